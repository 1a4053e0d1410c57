/*
 * Finds mixing controllers on the local IPv4 networks by UDP broadcast, lists them in a Swing
 * window, and lets the user change a unit's network settings, update its firmware and store
 * web-panel files on it. Replies reach ProcessPacket through ReadSocket, which is polled by a 50
 * ms Swing timer, by ScanIt and by the command helpers. Each new unit is appended to devices and
 * listModel together, so list row i matches devices.get(i). Eight-field units are programmed with
 * numbered DL packets over UDP, and newer units by FTP uploads plus site commands. All unit
 * traffic shares querySocket, which ScanIt closes and reopens.
 */
package LanmeLor;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Every handler reads the current list selection, takes the saved discovery reply at the same
 * index in devices and reparses its comma-separated text. The list model and devices must
 * therefore only ever be changed together, as ProcessPacket and ScanIt do.
 */
public class LanmeLor_2 extends javax.swing.JFrame {

    private static final long serialVersionUID = 1L;

    // Firmware revisions and file names:
    // Model E:
    public final static String MODEL_E_UCC = "V2.3";
    /**
     * Each *_Version int is what GetVersion returns for the string just above it: "V2.3" loses its
     * leading letter, parses as 2.3, and times 100 gives 230. Update decisions compare a unit's
     * reported version against these ints, so a new release needs the string, the int and the
     * firmware file name changed together.
     */
    public final static int MODEL_E_UCC_Version = 230;
    /**
     * Model E DSP target: "V1.7" gives 170. A unit reporting "V1.6" (160) gets its DSP image
     * reloaded, while one at "V1.7" is left alone unless the update is forced.
     */
    public final static String MODEL_E_DSP = "V1.7";
    public final static int MODEL_E_DSP_Version = 170;

    // Model E-1:
    public final static String MODEL_E1_UCC = "V1.6";
    /**
     * Model E-1 microcontroller target: "V1.6" gives 160. The same 170 DSP target as Model E
     * applies just below.
     */
    public final static int MODEL_E1_UCC_Version = 160;
    public final static String MODEL_E1_DSP = "V1.7";
    public final static int MODEL_E1_DSP_Version = 170;
    
    // Model MY16
    public final static String MODEL_MY_UCC = "FW V1.14";
    /**
     * "FW V1.14": GetVersion skips the four non-digit characters "FW V" and parses 1.14, giving
     * 114.
     */
    public final static int MODEL_MY_UCC_Version = 114;
    /**
     * Threshold below which DoFirmwareUpdate treats a Model MY unit as forced. A unit reporting
     * 1.08 or lower (108) gets both images reloaded, and its firmware upload is preceded by RFMT
     * instead of the delete command.
     */
    public final static int MODEL_MY_UCC_OLD = 108;
    public final static String MODEL_MY_LCA = "FP V1.5";
    /**
     * "FP V1.5" gives 150, so an FPGA string of "FP V1.3" (130) falls below it and is updated.
     */
    public final static int MODEL_MY_LCA_Version = 150;
    public final static int MODEL_MY_LCA_OLD = 130;
    
    // Model E-1A
    public final static String MODEL_E1A_UCC = "FW V3.22";
    /**
     * "FW V3.22" gives 322; the FPGA target below, "FP V3.3", gives 330.
     */
    public final static int MODEL_E1A_UCC_Version = 322;
    public final static String MODEL_E1A_LCA = "FP V3.3";
    public final static int MODEL_E1A_LCA_Version = 330;

    // Model E-2
    public final static String MODEL_E2_UCC = "FW V1.09";
    public final static int MODEL_E2_UCC_Version = 109;
    public final static String MODEL_E2_LCA = "FP V0.1";
    /**
     * Versions under 1.0 give small ints: "FP V0.1" is 0.1 times 100, so 10. Only a unit reporting
     * less than that, or a forced update, reloads the E-2 FPGA image.
     */
    public final static int MODEL_E2_LCA_Version = 10;
    /**
     * When true, the E-2 path sends an FP command right after the unit answers VE following the
     * firmware step. That command is skipped if the VE wait failed.
     */
    public final static boolean MODEL_E2_RESET = true;

    // Model E-2A
    public final static String MODEL_E2A_UCC = "FW V1.03";
    /**
     * E-2A firmware target: "FW V1.03" gives 103. Its FPGA target, "FP V0.4", gives 40.
     */
    public final static int MODEL_E2A_UCC_Version = 103;
    public final static String MODEL_E2A_LCA = "FP V0.4";
    public final static int MODEL_E2A_LCA_Version = 40;
    public final static boolean MODEL_E2A_RESET = false;

    // Model E-3
    public final static String MODEL_E3_UCC = "FW V1.17";
    /**
     * E-3 targets: "FW V1.17" gives 117 and "FP V0.7" gives 70.
     */
    public final static int MODEL_E3_UCC_Version = 117;
    public final static String MODEL_E3_LCA = "FP V0.7";
    public final static int MODEL_E3_LCA_Version = 70;
    public final static boolean MODEL_E3_RESET = false;

    // Model E-3A
    public final static String MODEL_E3A_UCC = "FW V1.13";
    /**
     * E-3A targets: "FW V1.13" gives 113 and "FP V0.8" gives 80.
     */
    public final static int MODEL_E3A_UCC_Version = 113;
    public final static String MODEL_E3A_LCA = "FP V0.8";
    public final static int MODEL_E3A_LCA_Version = 80;
    public final static boolean MODEL_E3A_RESET = false;
    
    // Model VN16
    public final static String MODEL_VN_UCC = "FW V1.03";
    /**
     * VN targets: "FW V1.03" gives 103 and "FP V1.4" gives 140.
     */
    public final static int MODEL_VN_UCC_Version = 103;
    public final static String MODEL_VN_LCA = "FP V1.4";
    public final static int MODEL_VN_LCA_Version = 140;
    
    // Model K
    public final static String MODEL_K_UCC = "FW V0.60";
    /**
     * "FW V0.60" gives 60. Model K has no FPGA target, and its update path uploads only the
     * firmware file and skips the web files.
     */
    public final static int MODEL_K_UCC_Version = 60;
    public final static boolean MODEL_K_RESET = false;

    // Model M
    public final static String MODEL_M_UCC = "FW V1.14";
    /**
     * M targets: "FW V1.14" gives 114, and "FP V0.70" gives 70, the same int that "FP V0.7" would
     * give.
     */
    public final static int MODEL_M_UCC_Version = 114;
    public final static String MODEL_M_LCA = "FP V0.70";
    public final static int MODEL_M_LCA_Version = 70;
    public final static boolean MODEL_M_RESET = false;

    // Model N
    public final static String MODEL_N_UCC = "FW V1.16";
    /**
     * N targets: "FW V1.16" gives 116 and "FP V0.60" gives 60.
     */
    public final static int MODEL_N_UCC_Version = 116;
    public final static String MODEL_N_LCA = "FP V0.60";
    public final static int MODEL_N_LCA_Version = 60;
    public final static boolean MODEL_N_RESET = false;

    // Firmware file for Model E:
    public final static String MODEL_E_UCC_FIRMWARE = "dugane_v230.hex";
    /**
     * Resource names without a leading slash are resolved by getResourceAsStream inside this
     * class's package directory on the classpath. The .hex image is parsed record by record by
     * DownloadToUCC. The .ldr image is sent unchanged in 512-byte blocks by DownloadToSDF with the
     * DSP program request.
     */
    public final static String MODEL_E_DSP_FIRMWARE = "dugane_v170.ldr";

    // Firmware file for Model E-1:
    public final static String MODEL_E1_UCC_FIRMWARE = "dugane1_v160.hex";
    /**
     * The E-1 DSP image is the same resource as Model E's.
     */
    public final static String MODEL_E1_DSP_FIRMWARE = "dugane_v170.ldr";

    // Firmware file for Model MY16
    public final static String MODEL_MY_UCC_FIRMWARE = "duganmy_v114.dli";
    public final static String MODEL_MY_LCA_FIRMWARE_V13 = "duganmy_v13.bin";
    /**
     * For the newer models, FTPTransfer uploads each .dli image to 0:/firmware.dli and each .bin
     * image to 0:/fpga.bin. This constant is the image used for MY FPGA updates.
     */
    public final static String MODEL_MY_LCA_FIRMWARE = "duganmy_v15.bin";
    
    // Firmware file for Model E-1A
    public final static String MODEL_E1A_UCC_FIRMWARE = "pn10137_v322.dli";
    public final static String MODEL_E1A_LCA_FIRMWARE = "pn10137_v33.bin";
    
    // Firmware file for Model E-2
    public final static String MODEL_E2_UCC_FIRMWARE = "pn10262_v109.dli";
    public final static String MODEL_E2_LCA_FIRMWARE = "pn10262_v01.bin";

    // Firmware file for Model E-2A
    public final static String MODEL_E2A_UCC_FIRMWARE = "ModelE2A_v103.dli";
    public final static String MODEL_E2A_LCA_FIRMWARE = "ModelE2A_fpga_v040.bin";

    // Firmware file for Model E-3
    public final static String MODEL_E3_UCC_FIRMWARE = "pn10255_v117.dli";
    public final static String MODEL_E3_LCA_FIRMWARE = "pn10255_v07_crc.bin";

    // Firmware file for Model E-3A
    public final static String MODEL_E3A_UCC_FIRMWARE = "ModelE3A_v113.dli";
    public final static String MODEL_E3A_LCA_FIRMWARE = "ModelE3A_fpga_v080.bin";
    
    // Firmware file for Model VN16
    public final static String MODEL_VN_UCC_FIRMWARE = "pn10256_v103.dli";
    public final static String MODEL_VN_LCA_FIRMWARE = "pn10256_v14_crc.bin";
    
    // Firmware file for Model K
    public final static String MODEL_K_UCC_FIRMWARE = "pn10272_v060.dli";

    // Firmware file for Model M
    public final static String MODEL_M_UCC_FIRMWARE = "pn10275_v114.dli";
    public final static String MODEL_M_LCA_FIRMWARE = "pn10275_crc_v07.bin";

    // Firmware file for Model N
    public final static String MODEL_N_UCC_FIRMWARE = "pn10282_v116.dli";
    public final static String MODEL_N_LCA_FIRMWARE = "pn10282_crc_v06.bin";

    // Model E and E-1 Web page files
    public final static String MODEL_E_WEB = "dugane_v150.wdl";
    /**
     * Web-page image for the eight-field units, written by ProgramSDF in 264-byte pages starting
     * at page 256. Model E uses the constant above and E-1 this one; both name the same resource.
     */
    public final static String MODEL_E1_WEB = "dugane_v150.wdl";
    public final static String MODEL_E1_WEB_NEW = "dugane_v150.wdl";

    // Model MY16 Web page files
    public final static String MODEL_MY_WEB_INDEX = "duganmy_v200/index.htm";
    /**
     * These three paths are relative to this package. UpdateNewWebPages uploads them to 0:/WebUI/
     * for every newer model except K, not only for MY.
     */
    public final static String MODEL_MY_WEB_JAR = "duganmy_v200/SelteVio.jar";
    public final static String MODEL_MY_WEB_ICO = "duganmy_v200/favicon.ico";

    /**
     * Applied by the constructor's setTitle, which replaces the title set in initComponents.
     */
    public final static String title = "Veramix Automatic Mixing Controller Utility - April 18, 2019";
    
    /**
     * UDP port for every command, discovery query and NC broadcast. Replies come back to whatever
     * local port querySocket is bound to at that moment.
     */
    public final static int DUGAN_PORT = 9776;
    
    // Supported model types:
    public final static int MODEL_E = 1;
    /**
     * Model codes are the first comma field of every discovery reply. D2 and D3 only get list
     * labels; no update or parameter path handles them.
     */
    public final static int MODEL_D2 = 2;
    public final static int MODEL_D3 = 3;
    public final static int MODEL_E1 = 4;
    public final static int MODEL_MY = 5;
    public final static int MODEL_E1A = 6;
    public final static int MODEL_E2 = 7;
    public final static int MODEL_E3 = 8;
    public final static int MODEL_VN = 9;
    public final static int MODEL_K = 10;
    public final static int MODEL_M = 11;
    public final static int MODEL_N = 12;
    public final static int MODEL_E2A = 13;
    public final static int MODEL_E3A = 14;

    // Block size for downloading:
    public final static int BLOCK_SIZE = 512;
    /**
     * Page number 256, where ProgramSDF writes the first web-page block. BLOCK_SIZE above is the
     * payload per DL2 or DL6 packet; the send buffers add 30 bytes for the ASCII header, e.g.
     * "DL6,65024,512," is 14 characters.
     */
    private final static int WEB_START_PAGE = 0x100;
    /**
     * Each page sent by ProgramSDF is 264 bytes. The page count uses integer division, so a
     * resource that is not a multiple of 264 has its tail left unsent.
     */
    private final static int SDF_PAGE_SIZE = 0x108;
    
    /**
     * These are counts of SendCmd tries with a 1000 ms read window each. The wait for a VE reply
     * after a reboot is therefore up to about 30 s with a static IP and about 180 s with DHCP.
     */
    private final static int STATIC_IP_REBOOT_WAIT = 30;
    private final static int DHCP_REBOOT_WAIT = 180;
    
    // Sockets, timer and discovered devices:
    private DatagramSocket querySocket;
    /**
     * Single receive packet with a 1536-byte buffer, reused by every ReadSocket call. Each receive
     * overwrites the previous reply, so anything kept must be copied out, as ProcessPacket does
     * for new units.
     */
    private DatagramPacket rcvrPacket;
    private ActionListener queryTask;
    /**
     * Fires queryTask every 50 ms on the event thread.
     */
    private Timer queryTimer;
    /**
     * Saved discovery replies, one per listed unit, in list order. Each holds the reply text
     * without its two-letter prefix; callers parse getData(), not getLength().
     */
    private ArrayList<DatagramPacket> devices;
    /**
     * Display strings shown in m_unitList, kept in step with devices.
     */
    private DefaultListModel<String> listModel;
    /**
     * Space-separated local IPv4 addresses shown next to "This Computer's IP Address".
     */
    private String m_pcAddresses;
    /**
     * Parallel arrays: entry i is a local IPv4 address and its subnet broadcast address. Only the
     * first m_nIFAddress entries are filled, because the arrays are sized by the count of all
     * addresses, IPv6 included.
     */
    private InetAddress[] m_localAddresses;
    private InetAddress[] m_broadcastAddresses;
    
    // Command enum:
    private enum Cmd { DLA, DLD, DLP, DLP_DSP, DLP_LCA, DLP_UCC,
                    /**
                     * The DL* members name download replies by the number after DL: 0 DLS, 1 DLA,
                     * 2 DLD, 3 DLP_DSP, 4 DLP_LCA, 5 DLUS, 6 DLUD, 7 DLP_UCC, 8 DLP. TIMEOUT and
                     * ERROR come from ReadSocket itself, not from a reply.
                     */
                    DLS, DLUD, DLUS, ERROR, FS, NC, NS, FP, RB,
                    REBOOT, SC, SU, TIMEOUT, VE, WD };
    
     // Number of local interface addresses:
    private int m_nIFAddress = 0;
    
    // IF there is an old command set:
    private boolean oldCmdSet = false;
    
    // Force update the FPGA and the processor firmware:
    private boolean forcedUpdate = false;
    
    // Set while a firmware update is in progress:
    private boolean updating = false;
    
    // Flag to allow or disallow query from the UI thread:
    private boolean allowReadSocket = true;
    /**
     * Reply string of the last FTP command whose reply code was not a positive completion.
     */
    private String ftpErrorMsg = "";
    
    // Strings holding current unit model and firmware versions:
    private String currentMac = "";
    /**
     * Cached from the last selected unit by m_unitListValueChanged and shown by More Info, which
     * does not reparse them.
     */
    private String currentFWVersion = "";
    private String currentFPVersion = "";
    /**
     * Model code of the last selected unit. More Info queries FPGA status only when it equals
     * MODEL_VN.
     */
    private int currentDevType = 0;
    /**
     * Filled only for units with the longer reply layout, as is the serial number below.
     */
    private String currentHardwareRevision = "";
    private String currentSerialNumber = "";
    
    // String holding the returned watchdog info:
    private String returnedWD;
    
    // String holding the returned FPGA status code:
    private String returnedFS;
    
    /**
     * Turns a version string into an int scaled by 100. It skips leading non-digit characters,
     * parses the rest as a float, multiplies by 100 and rounds. "FW V1.14" gives 114 and "V2.3"
     * gives 230, so results compare directly with the *_Version constants. The string needs at
     * least one digit.
     */
    public int GetVersion(String sversion)
    {
        int i = 0;
        while (!Character.isDigit(sversion.charAt(i))) {
            i++;
        }
        int version;
        if (i >= sversion.length()) {
            version = 0;
        } else {
            // Math.round rather than a cast, because a value such as 1.14 is not exact in binary
            // and the product can land just under 114.
            version = Math.round(Float.parseFloat(sversion.substring(i)) * 100);
        }
        
        // A parsed 25.5 (2550) is returned as 0. That is below every target constant, so such a
        // unit is treated as needing every update.
        if (version == 255 * 10) {
            version = 0;
        }
        return version;
    }
    
    /**
     * Creates new form LanmeLor_2
     */
    public LanmeLor_2() {
        // The look and feel is set before initComponents so the new components pick it up. Any
        // failure is only logged, and the default look stays.
        try {
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        //initialize UI components:
        initComponents();

        // On macOS the frame icon is not set; two system properties are set instead.
        final String os = System.getProperty("os.name").toLowerCase();
        final boolean isMac = os.contains("mac");
        ImageIcon icon = new ImageIcon(getClass().getResource("/LanmeLor/DD_app_512x512.png"));
        if (isMac) {
            System.setProperty("apple.laf.useScreenMenuBar", "true");
            System.setProperty("com.apple.mrj.application.apple.menu.about.name","Veramix CP-J");
        } else {
            setIconImage(icon.getImage());
        }
        
        // Replaces the title given in initComponents.
        setTitle(title);
        // The Store button stays hidden. Send Params and Update Firmware stay disabled until a
        // unit is selected and either found out of date or edited.
        m_updateWebUI.setVisible(false);
        m_updateWebUI.setEnabled(false);
        m_updateParams.setEnabled(false);
        m_updateFirmware.setEnabled(false);
        
        // The model and the devices list start empty; ProcessPacket fills both together.
        listModel = new DefaultListModel<>();
        m_unitList.setModel(listModel);
        
        devices = new ArrayList<>();
        // Must run before ScanIt, which loops over the local and broadcast address arrays.
        GetLocalAddresses();
       
        try {
            // Port 0 lets the system pick a free port, and the 1 ms timeout keeps reads short.
            // ScanIt later replaces this socket, so code must always use the field, never a saved
            // reference.
            querySocket = new DatagramSocket(0);
            querySocket.setSoTimeout(1);
            
        } catch (SocketException ex) {
            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        }

         //Create a packet for receiving status messages:
        rcvrPacket = new DatagramPacket(new byte[1536], 1536);
        // Timer task reading at most one pending reply per tick, so discovery replies that arrive
        // after ScanIt has returned are still listed. It skips reading while allowReadSocket is
        // cleared during a firmware update, leaving replies for the update thread.
        queryTask = new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent evt) {
                if (allowReadSocket) {
                    ReadSocket(1);
                }
            }
                        
        };
        
        // The timer fires on the event thread, so any long handler running there also stops these
        // reads until it returns.
        queryTimer = new Timer(50, queryTask);
        //start the Timer:
        queryTimer.start();
        
        // Initial full scan, so the list is populated when the window appears.
        ScanIt(null);
    }
    
     /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content
     * of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed"
    // desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated form: every component is created first, then each is configured, given
        // listeners and placed with absolute bounds.
        jScrollPane1 = new JScrollPane();
        m_unitList = new JList<>();
        m_refreshList = new JButton();
        m_updateFirmware = new JButton();
        m_networkPanel = new JPanel();
        m_updateParams = new JButton();
        m_unitIP = new JTextField();
        jLabel1 = new JLabel();
        m_unitNetmask = new JTextField();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        m_unitGateway = new JTextField();
        m_unitUseDHCP = new JCheckBox();
        m_unitReachable = new JLabel();
        m_exit = new JButton();
        m_moreInfo = new JButton();
        m_updateWebUI = new JButton();
        m_addUnit = new JButton();
        m_progress = new JLabel();
        jLabel4 = new JLabel();
        m_localIP = new JLabel();

        // Closing the window ends the JVM, the same as the EXIT button.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Veramix Mixer Firmware Update");
        setMinimumSize(new Dimension(636, 450));
        setPreferredSize(new Dimension(636, 460));
        setResizable(false);
        // Null layout: every component below is placed with setBounds in pixels. The frame is not
        // resizable, so positions never adapt.
        getContentPane().setLayout(null);

        m_unitList.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        // Selecting a row, including the automatic first-row selection in ProcessPacket, runs
        // m_unitListValueChanged.
        m_unitList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                m_unitListValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(m_unitList);

        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(10, 21, 480, 202);

        m_refreshList.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        m_refreshList.setText("<html>\n<center>\nRefresh<br />List\n</center>\n</html>");
        m_refreshList.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_refreshListActionPerformed(evt);
            }
        });
        getContentPane().add(m_refreshList);
        m_refreshList.setBounds(500, 20, 118, 48);

        m_updateFirmware.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        m_updateFirmware.setText("<html>\n<center>\nUpdate<br />\nFirmware\n</center>\n</html>");
        // A Ctrl-click reaches the update handler through both listeners below. The updating flag
        // makes whichever call comes second return at once.
        m_updateFirmware.setToolTipText("Use Ctrl-Click to force an update.");
        // The mouse listener acts only on Ctrl-clicks and turns them into an action call carrying
        // the extended modifiers.
        m_updateFirmware.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent evt) {
                m_updateFirmwareMouseClicked(evt);
            }
           });
        m_updateFirmware.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_updateFirmwareActionPerformed(evt);
            }
        });
        getContentPane().add(m_updateFirmware);
        m_updateFirmware.setBounds(502, 123, 118, 48);

        // The panel is hidden by each full scan and shown again when a row is selected.
        m_networkPanel.setBorder(BorderFactory.createTitledBorder(null, "Network Parameters", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 12)));
        m_networkPanel.setLayout(null);

        m_updateParams.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        m_updateParams.setText("<html>\n<center>\nSend New<br />\nParams To Unit\n</center>\n</html>");
        m_updateParams.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_updateParamsActionPerformed(evt);
            }
        });
        m_networkPanel.add(m_updateParams);
        m_updateParams.setBounds(469, 71, 127, 40);

        m_unitIP.setHorizontalAlignment(JTextField.CENTER);
        // The IP and gateway fields enable Send Params on key release; the netmask field does so
        // on keyTyped.
        m_unitIP.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                m_unitIPKeyReleased(evt);
            }
        });
        m_networkPanel.add(m_unitIP);
        m_unitIP.setBounds(85, 31, 119, 30);

        jLabel1.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("IP Address:");
        m_networkPanel.add(jLabel1);
        jLabel1.setBounds(5, 41, 70, 15);

        m_unitNetmask.setHorizontalAlignment(JTextField.CENTER);
        // keyTyped fires only for keys that produce a character, unlike the key-release handlers
        // of the other two fields.
        m_unitNetmask.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                m_unitNetmaskKeyTyped(evt);
            }
        });
        m_networkPanel.add(m_unitNetmask);
        m_unitNetmask.setBounds(289, 32, 116, 30);

        jLabel2.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Netmask:");
        m_networkPanel.add(jLabel2);
        jLabel2.setBounds(219, 42, 60, 15);

        jLabel3.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel3.setText("Gateway:");
        m_networkPanel.add(jLabel3);
        jLabel3.setBounds(404, 41, 70, 15);

        m_unitGateway.setHorizontalAlignment(JTextField.CENTER);
        m_unitGateway.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                m_unitGatewayKeyReleased(evt);
            }
        });
        m_networkPanel.add(m_unitGateway);
        m_unitGateway.setBounds(484, 31, 112, 30);

        m_unitUseDHCP.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        // DHCP starts checked, but the address fields stay enabled until a selection or a toggle
        // applies the checkbox state to them.
        m_unitUseDHCP.setSelected(true);
        m_unitUseDHCP.setText("Use DHCP:");
        m_unitUseDHCP.setHorizontalTextPosition(SwingConstants.LEFT);
        m_unitUseDHCP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_unitUseDHCPActionPerformed(evt);
            }
        });
        m_networkPanel.add(m_unitUseDHCP);
        m_unitUseDHCP.setBounds(30, 70, 90, 23);

        m_unitReachable.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        // Initial text; a selection replaces it with YES or NO.
        m_unitReachable.setText("Unit Reachable: Yes");
        m_networkPanel.add(m_unitReachable);
        m_unitReachable.setBounds(150, 70, 130, 20);

        getContentPane().add(m_networkPanel);
        m_networkPanel.setBounds(8, 235, 610, 122);

        m_exit.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        m_exit.setText("EXIT");
        m_exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_exitActionPerformed(evt);
            }
        });
        getContentPane().add(m_exit);
        m_exit.setBounds(507, 397, 90, 30);

        m_moreInfo.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        m_moreInfo.setText("<html> <center> More <br /> Info </center> </html>");
        // Same tooltip as Update Firmware, although the More Info handler never reads the
        // modifiers.
        m_moreInfo.setToolTipText("Use Ctrl-Click to force an update.");
        m_moreInfo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_moreInfoActionPerformed(evt);
            }
        });
        getContentPane().add(m_moreInfo);
        m_moreInfo.setBounds(502, 175, 118, 48);

        // Its bounds overlap More Info; the constructor hides this button.
        m_updateWebUI.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        m_updateWebUI.setText("<html>\n<center>\nStore CP-J<br />\nTo Unit\n</center>\n</html>");
        m_updateWebUI.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_updateWebUIActionPerformed(evt);
            }
        });
        getContentPane().add(m_updateWebUI);
        m_updateWebUI.setBounds(501, 150, 118, 55);

        m_addUnit.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        m_addUnit.setText("<html>\n<center>\nManually<br />\nAdd Unit\n</center>\n</html>");
        m_addUnit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_addUnitActionPerformed(evt);
            }
        });
        getContentPane().add(m_addUnit);
        m_addUnit.setBounds(501, 71, 118, 48);

        // The update routines write progress here and reset it to "Ready" after each step.
        m_progress.setFont(new Font("Tahoma", 0, 14)); //NOI18N
        m_progress.setText("Ready");
        getContentPane().add(m_progress);
        m_progress.setBounds(14, 397, 463, 22);

        jLabel4.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        jLabel4.setText("This Computer's IP Address:");
        getContentPane().add(jLabel4);
        jLabel4.setBounds(14, 364, 162, 30);

        m_localIP.setFont(new Font("Tahoma", 0, 12)); //NOI18N
        getContentPane().add(m_localIP);
        m_localIP.setBounds(172, 364, 422, 30);

        // pack sizes the frame from its preferred size, 636 by 460.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Full rescan: it clears the list and devices, so the current selection is lost.
     */
    private void m_refreshListActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_refreshListActionPerformed
        ScanIt(null);
    }//GEN-LAST:event_m_refreshListActionPerformed

    /**
     * Returns at once if an update is already running. Otherwise it records whether Ctrl was held
     * and starts a worker thread, so the event thread stays free while transfers block.
     */
    private void m_updateFirmwareActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_updateFirmwareActionPerformed
        if (updating) {
            return;
        }
        updating = true;
        
        // Detect if Ctrl key is pressed when the button is used.
        forcedUpdate = (evt.getModifiers() & (ActionEvent.CTRL_MASK | InputEvent.CTRL_DOWN_MASK)) != 0;

        // forcedUpdate tests both the old CTRL_MASK and the extended CTRL_DOWN_MASK. A normal
        // click with Ctrl and the mouse handler's built event therefore both set it.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Clearing allowReadSocket makes the timer skip its reads, so replies go to the
                // SendCmd and SendBufferCmd loops on this thread. It is set back after
                // DoFirmwareUpdate returns.
                allowReadSocket = false;
                DoFirmwareUpdate();
                allowReadSocket = true;
            }

        });
        thread.start();
    }//GEN-LAST:event_m_updateFirmwareActionPerformed

    /**
     * Updates the selected unit step by step and ends by rescanning and reporting. The saved reply
     * picks the path: eight fields mean the UDP DL protocol for Model E or E-1, and eleven or more
     * mean FTP uploads for the newer models. A component is updated only if its reported version
     * is below the target or the update is forced. Each return clears updating.
     */
    private void DoFirmwareUpdate() {
        // Local copy, so the MY path can widen it for old firmware without changing forcedUpdate.
        boolean forced = forcedUpdate;
        String[] strs;
        int ret;
        
        // Look for selected device packet:
        int which = m_unitList.getSelectedIndex();
        // With no row selected the list reports -1.
        if (which == -1) {
            JOptionPane.showMessageDialog(this, "Please select an online unit first!");
            updating = false;
            return;
        }
        
        // The row index is also the devices index, because both lists are filled together in
        // ProcessPacket.
        DatagramPacket pkt = devices.get(which);
        if (pkt == null) {
            updating = false;
            return;
        }
        
        // Pings first, then falls back to a subnet check; see IsReachable.
        if (!IsReachable(pkt)) {
            JOptionPane.showMessageDialog(this, "Unit is not reachable. Firmware update aborted.");
            updating = false;
            return;
        }
        
        int rebootWait;
        
        // The DHCP choice also sets how long to wait for the unit after each reboot: 180 VE tries
        // instead of 30.
        if (m_unitUseDHCP.isSelected()) {
            rebootWait = DHCP_REBOOT_WAIT;
            if (JOptionPane.showConfirmDialog(this, "<html>It is not recommended to perform firmware update in DHCP mode. If a DHCP server is not available, <br>you may experience lengthy IP address acquisition delay between the update processes.<br>If you get a failed to reboot message, please switch to static IP mode and try again.<br>Proceed anyway?</html>", "Firmware Update DHCP Warning", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.NO_OPTION) {
                updating = false;
                return;
            }
        } else {
            // Ask the user to confirm if (s)he is sure about the firmware update:
             rebootWait = STATIC_IP_REBOOT_WAIT;
             if (JOptionPane.showConfirmDialog(this, "Proceed to update firmware?", "Firmware Update Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.NO_OPTION) {
                updating = false;
                return;
            }
        }
        
        // Extract the info string from the packet:
        byte[] inbuf = pkt.getData();
        // The saved buffer holds only the reply text. trim drops surrounding whitespace and
        // control characters before the split.
        String inStr = new String(inbuf).trim();
        strs = inStr.split(",");
        // Field 0 is the model code; a non-numeric field throws here.
        int devType = Integer.parseInt(strs[0]);
        boolean needReboot = false;
        
        // Eight-field layout: [2] microcontroller version, [3] DSP version, [4] colon-separated
        // MAC, [5] DHCP flag, [6] netmask, [7] gateway.
        if (strs.length == 8)
        {
            // Model E order: DSP image, then microcontroller image with a VE wait, then web pages
            // unconditionally, then one reboot and VE wait. Example: a unit at UCC "V2.2" (220)
            // and DSP "V1.7" (170) skips the DSP step, because 170 is not below 170, and runs the
            // other three.
            if (devType == MODEL_E) {
                // Model E: Update the DSP firmware if current version older than V1.70:
                if (forced || GetVersion(strs[3]) < MODEL_E_DSP_Version) {
                    try {
                        m_progress.setText("Updating DSP firmware ...");
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        // reboot=false, so the single reboot at the end covers both the DSP image
                        // and the web pages.
                        DownloadToSDF(pkt.getAddress(), MODEL_E_DSP_FIRMWARE, Cmd.DLP_DSP, false);
                        needReboot = true;
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(this, String.format("Download DSP firmware failed. Err: %s", ex.getMessage()));
                        java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        updating = false;
                        return;
                    } finally {
                        setCursor(Cursor.getDefaultCursor());
                        m_progress.setText("Ready");
                    }
                }
                
                // Update the microcontroller firmware if older than desired:
                if (forced || GetVersion(strs[2]) < MODEL_E_UCC_Version) {
                    // Nested try: the inner catch reports the error and returns, and the outer
                    // finally still restores the cursor and "Ready" on that return.
                    try {
                        try {
                            m_progress.setText("Updating microcontroller firmware ...");
                            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                            DownloadToUCC(pkt.getAddress(), MODEL_E_UCC_FIRMWARE, MODEL_E);
                            m_progress.setText("Rebooting ...");
                            // Waits up to rebootWait tries of about 1 s for a VE reply after the
                            // microcontroller download. A failure is only reported, and the update
                            // continues.
                            if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                                JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                            }
                        } catch (IOException ex) {
                            JOptionPane.showMessageDialog(this, String.format("Download firmware failed. Err: %s", ex.getMessage()));
                            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            updating = false;
                            return;
                        }
                        // Cleared here, but the web-page step below sets it again when it succeeds
                        // and returns when it fails. Model E therefore always ends with a reboot.
                        needReboot = false;
                    } finally {
                        setCursor(Cursor.getDefaultCursor());
                        m_progress.setText("Ready");
                    }
                }
                
                try {
                    m_progress.setText("Updating control panel web pages ...");
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    // Web pages are rewritten on every Model E update, with no version check.
                    ProgramSDF(pkt.getAddress(), MODEL_E_WEB, WEB_START_PAGE, false);
                    needReboot = true;
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, String.format("Download Control Panel Interface file failed. Err: %s", ex.getMessage()));
                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    updating = false;
                    return;
                } finally {
                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");
                }
                
                // The wait cursor is kept through the reboot and VE wait, which can take up to
                // rebootWait seconds.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                
                if (needReboot) {
                    m_progress.setText("Rebooting ...");
                    Reboot(pkt.getAddress());
                }
                
                // Wait for unit to come back online:
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                }
                
                // Rescans so the list shows the versions the unit now reports.
                ScanIt(null);
                
                setCursor(Cursor.getDefaultCursor());
                m_progress.setText("Ready");
                
            } else if (devType == MODEL_E1) { // Model E-1
                // Model E-1 writes the web pages first, then the DSP image, then the
                // microcontroller image. The reboot at the end is skipped only when the
                // microcontroller step ran.
                try {
                    m_progress.setText("Updating contorl panel web pages ...");
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    ProgramSDF(pkt.getAddress(), MODEL_E1_WEB, WEB_START_PAGE, false);
                    needReboot = true;
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, String.format("Download Control Panel Interface file failed. Err: %s", ex.getMessage()));
                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    updating = false;
                    return;
                } finally {
                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");
                }
                
                // Update the DSP firmware if current version older than V1.7:
                if (forced || GetVersion(strs[3]) < MODEL_E1_DSP_Version) {
                    try {
                        m_progress.setText("Updating DSP firmware ...");
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        // Same DSP resource and DL3 program request as Model E.
                        DownloadToSDF(pkt.getAddress(), MODEL_E1_DSP_FIRMWARE, Cmd.DLP_DSP, false);
                        needReboot = true;
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(this, String.format("Download DSP firmware failed. Err: %s", ex.getMessage()));
                        java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        updating = false;
                        return;
                    } finally {
                        setCursor(Cursor.getDefaultCursor());
                        m_progress.setText("Ready");
                    }
                }

                // Update the microcontroller firmware if older than desired:
                if (forced || GetVersion(strs[2]) < MODEL_E1_UCC_Version) {
                    try {
                        m_progress.setText("Updating microcontroller firmware ...");
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        DownloadToUCC(pkt.getAddress(), MODEL_E1_UCC_FIRMWARE, MODEL_E1);
                        // A completed microcontroller download clears needReboot, so only the VE
                        // wait below runs. When this step is skipped, the web-page step has left
                        // it set and the unit is rebooted.
                        needReboot = false;
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(this, String.format("Download firmware failed. Err: %s", ex.getMessage()));
                        java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        updating = false;
                        return;
                    } finally {
                        setCursor(Cursor.getDefaultCursor());
                        // This finally shows "Rebooting" even when the catch above is returning
                        // after a failure.
                        m_progress.setText("Rebooting");
                    }
                }
                
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                
                if (needReboot) {
                    m_progress.setText("Rebooting ...");
                    Reboot(pkt.getAddress());
                }
                
                // Wait for unit to come back online:
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                }
                
                ScanIt(null);
                
                setCursor(Cursor.getDefaultCursor());
                m_progress.setText("Ready");
            } else {
                // In the eight-field layout, only Model E and E-1 have an update path.
                JOptionPane.showMessageDialog(this, "Unknown device type!");
                updating = false;
                return;
            }
        } else {
           // The longer layout needs fields up to [10]: [3] firmware version, [4] FPGA version,
           // [8] netmask, [9] gateway and [10] DHCP flag.
           if (strs.length < 11) {
                JOptionPane.showMessageDialog(this, "Selected unit has wrong network info!");
                updating = false;
                return;
            } else {
                // E-1A sequence: upload firmware if below 322 or forced, wait for VE, upload the
                // FPGA image if below 330 or forced, reboot if the FPGA step ran, then wait again
                // and rescan. The web files follow after all model branches.
                if (devType == MODEL_E1A) {
                    // Unit Index
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    
                    // Model E-1A: Update the firmware if older than V3.22:
                    if (forced || GetVersion(strs[3]) < MODEL_E1A_UCC_Version) {
                        // Each FTP upload group is preceded by an SU,0 command whose result is
                        // ignored.
                        m_progress.setText("Updating microntroller firmware ...");
                        // Forces the label to refresh; only this branch does so.
                        m_progress.updateUI();
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        // Uploads the resource to 0:/firmware.dli. Before the transfer it sends
                        // RFMT when forced and the delete command otherwise, and after it sends
                        // FLSH. The first two attempts do not prompt, so failures there stay
                        // silent.
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E1A_UCC_FIRMWARE, 1, forced ? "RFMT" : "DELE firmware.old", "FLSH", false);
                        // Retry ladder: -1 (no connection or login) aborts the whole update, while
                        // any other non-zero result waits 1 s and tries again, up to three
                        // attempts.
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }                            
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Retries always send RFMT before the upload, whatever forced was.
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E1A_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                            if (ret != 0) {
                                if (ret == -1) {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException ex) {
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                                // The third attempt passes prompt=true, so FTPTransfer shows its
                                // own error dialog. A failure here is reported, but the update
                                // carries on.
                                ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E1A_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                                if (ret != 0) {
                                    JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                                }
                            }
                        }
                        
                        // needReboot stays false after the firmware step. The VE loop below ends
                        // at the first reply, so only an unresponsive unit costs the full
                        // rebootWait tries.
                        needReboot = false;
                        m_progress.setText("Rebooting ...");
                    }
                    
                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }
                    m_progress.setText("Ready");
                    
                    // The FPGA step reads field [4] and runs after the VE wait, so the unit is
                    // answering again before the next FTP session opens.
                    if (forced || GetVersion(strs[4]) < MODEL_E1A_LCA_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                        
                        // Model E-1A: Update the FPGA firmware if older than desired:
                        // Clear FPGA firmware first:
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        
                        m_progress.setText("Updating FPGA firmware ...");
                        
                        // The first FPGA attempt deletes fpga.old before uploading and sends TLCA
                        // afterwards. The retries send no command before the upload.
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E1A_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }                            
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E1A_LCA_FIRMWARE, 1, null, "TLCA", false);
                            if (ret != 0) {
                                if (ret == -1) {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException ex) {
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                                ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E1A_LCA_FIRMWARE, 1, null, "TLCA", true);
                                if (ret != 0) {
                                    JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                                }
                            }
                        }
                        // Set even if all three FPGA attempts failed, so a reboot is still sent.
                        needReboot = true;
                        
                        // One-second pause before the reboot command.
                        try {
                            // Wait for erase to happen:
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    
                    // Reboot sends the text "Reboot" form here, because selecting a long-layout
                    // E-1A unit cleared oldCmdSet.
                    if (needReboot) {
                        m_progress.setText("Rebooting ...");
                        Reboot(pkt.getAddress());
                    }
                    
                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }

                    // Rescans so the list shows the new versions before the web files are stored.
                    ScanIt(null);

                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");

                } else if (devType == MODEL_MY) {
                    // Model MY-16: Update the firmware if older than V1.14; old firmware is always force-updated
                    boolean oldMYFirmware = GetVersion(strs[3]) <= MODEL_MY_UCC_OLD;
                    // Example: a unit reporting "FW V1.08" gives 108, which is not above
                    // MODEL_MY_UCC_OLD, so forced becomes true. That unit gets RFMT before its
                    // upload and also has its FPGA image reloaded below, whatever FPGA version it
                    // reports.
                    forced = forced || oldMYFirmware;

                    // Without forcing, firmware 1.10 (110) is below 114 and is updated, while 1.14
                    // is skipped.
                    if (forced || GetVersion(strs[3]) < MODEL_MY_UCC_Version)
                    {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        m_progress.setText("Updating microcontroller firmware ...");
                        // Same three-attempt FTP ladder as E-1A: -1 aborts, other failures retry
                        // after 1 s, and the last attempt prompts.
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_MY_UCC_FIRMWARE, 1, forced ? "RFMT" : "DELE firmware.old", "FLSH", false);
                        if (ret != 0)
                        {
                            if (ret == -1)
                            {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            try{
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex){
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_MY_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                            if (ret != 0) 
                            {
                                if (ret == -1)
                                {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure",JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try{
                                    Thread.sleep(1000);
                                }
                                catch (InterruptedException ex){
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                                }   
                                ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_MY_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                                if (ret != 0) 
                                {
                                    JOptionPane.showMessageDialog(null,"Failed to update processor firmware!");
                                }
                            }
                        }
                        // The VE wait below runs whether or not this step uploaded anything.
                        needReboot = false;

                        m_progress.setText("Rebooting ...");
                    } 

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }
                    m_progress.setText("Ready");
                    
                    // Because forced may have been widened above, an old MY unit reloads its FPGA
                    // image even when it already reports 150.
                    if (forced || GetVersion(strs[4]) < MODEL_MY_LCA_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        // Model MY-16: Update the FPGA firmware if older than desired:
                        // Clear FPGA firmware first:
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        m_progress.setText("Updating FPGA firmware ...");
                        // The first attempt deletes fpga.old, and TLCA is sent after the upload;
                        // the retries send only TLCA.
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_MY_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                        if (ret != 0)
                        {
                            if (ret == -1)
                            {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }                            
                            try{
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex){
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_MY_LCA_FIRMWARE, 1, null, "TLCA", false);
                            if (ret != 0) 
                            {
                                if (ret == -1)
                                {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure",JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try{
                                    Thread.sleep(1000);
                                }
                                catch (InterruptedException ex){
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                                }   
                                ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_MY_LCA_FIRMWARE, 1, null, "TLCA", true);
                                if (ret != 0) 
                                {
                                    JOptionPane.showMessageDialog(null,"Failed to update FPGA firmware!");
                                }
                            }
                        }
                        
                        // Marks that a reboot must follow the FPGA step, even after three failed
                        // attempts.
                        needReboot = true;
                    
                        try {
                            // Wait for erase to happen:
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    
                    if (needReboot) {
                        m_progress.setText("Rebooting ...");
                        Reboot(pkt.getAddress());
                    }

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }
                    
                    // Refresh the unit list
                    ScanIt(null);
                    
                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");
                } else if (devType == MODEL_VN) {
                    // VN: firmware below 103, e.g. "FW V1.02" (102), or a forced update triggers
                    // the upload.
                    if (forced || GetVersion(strs[3]) < MODEL_VN_UCC_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        m_progress.setText("Updating microcontroller firmware ...");
                        // The upload target and site commands match the other FTP models; only the
                        // resource differs.
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_VN_UCC_FIRMWARE, 1, forced ? "RFMT" : "DELE firmware.old", "FLSH", false);
                        if (ret != 0)
                        {
                            if (ret == -1)
                            {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            try{
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex){
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_VN_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                            if (ret != 0) 
                            {
                                if (ret == -1)
                                {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure",JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try{
                                    Thread.sleep(1000);
                                }
                                catch (InterruptedException ex){
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                                }   
                                ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_VN_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                                if (ret != 0) 
                                {
                                    JOptionPane.showMessageDialog(null,"Failed to update processor firmware!");
                                }
                            }
                        }
                        needReboot = false;

                        m_progress.setText("Rebooting ...");
                    } 

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }

                    m_progress.setText("Ready");

                    // The VN FPGA target is 140, so "FP V1.3" (130) is reloaded.
                    if (forced || GetVersion(strs[4]) < MODEL_VN_LCA_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        // Model VN-16: Update the FPGA firmware if older than desired:
                        // Clear FPGA firmware first:
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        
                        m_progress.setText("Updating FPGA firmware ...");
                        
                        // First FPGA attempt for VN: delete fpga.old, upload, then TLCA. Two
                        // silent retries send no command before the upload.
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_VN_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }                            
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_VN_LCA_FIRMWARE, 1, null, "TLCA", false);
                            if (ret != 0) {
                                if (ret == -1) {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException ex) {
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                               ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_VN_LCA_FIRMWARE, 1, null, "TLCA", true);
                                if (ret != 0) {
                                    JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                                }
                            }
                        }
                        // Set whatever the FPGA attempts returned, so the reboot below always
                        // follows a VN FPGA step.
                        needReboot = true;

                        try {
                            // Wait for erase to happen:
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    if (needReboot) {
                        m_progress.setText("Rebooting ...");
                        Reboot(pkt.getAddress());
                    }

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }
                    ScanIt(null);

                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");
                } else if (devType == MODEL_E3) {
                    // E-3: firmware below 117, e.g. "FW V1.16" (116), is uploaded.
                    if (forced || GetVersion(strs[3]) < MODEL_E3_UCC_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        m_progress.setText("Updating microcontroller firmware ...");
                        // The forced choice only affects this first attempt's command before the
                        // upload; retries use RFMT.
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E3_UCC_FIRMWARE, 1, forced ? "RFMT" : "DELE firmware.old", "FLSH", false);
                        if (ret != 0)
                        {
                            if (ret == -1)
                            {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            try{
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex){
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E3_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                            if (ret != 0) 
                            {
                                if (ret == -1)
                                {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure",JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try{
                                    Thread.sleep(1000);
                                }
                                catch (InterruptedException ex){
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                                }   
                                ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E3_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                                if (ret != 0) 
                                {
                                    JOptionPane.showMessageDialog(null,"Failed to update processor firmware!");
                                }
                            }
                        }
                        needReboot = false;

                        m_progress.setText("Rebooting ...");
                    } 

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }

                    m_progress.setText("Ready");

                    // E-3 FPGA below 70, e.g. "FP V0.6" (60), is uploaded.
                    if (forced || GetVersion(strs[4]) < MODEL_E3_LCA_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        // Model E-3: Update the FPGA firmware if older than desired:
                        // Clear FPGA firmware first:
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        
                        m_progress.setText("Updating FPGA firmware ...");
                        
                        // Same delete, upload and TLCA sequence as the other FTP models, with the
                        // E-3 image.
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E3_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }                            
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E3_LCA_FIRMWARE, 1, null, "TLCA", false);
                            if (ret != 0) {
                                if (ret == -1) {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException ex) {
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                               ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E3_LCA_FIRMWARE, 1, null, "TLCA", true);
                                if (ret != 0) {
                                    JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                                }
                            }
                        }
                        needReboot = true;

                        try {
                            // Wait for erase to happen:
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    if (needReboot) {
                        m_progress.setText("Rebooting ...");
                        Reboot(pkt.getAddress());
                    }

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }

                    ScanIt(null);

                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");

                } else if (devType == MODEL_E2) {
                    // E-2: firmware below 109, e.g. "FW V1.08" (108), is uploaded.
                    if (forced || GetVersion(strs[3]) < MODEL_E2_UCC_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        m_progress.setText("Updating microcontroller firmware ...");
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E2_UCC_FIRMWARE, 1, forced ? "RFMT" : "DELE firmware.old", "FLSH", false);
                        if (ret != 0)
                        {
                            if (ret == -1)
                            {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            try{
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex){
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E2_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                            if (ret != 0) 
                            {
                                if (ret == -1)
                                {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure",JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try{
                                    Thread.sleep(1000);
                                }
                                catch (InterruptedException ex){
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                                }   
                                ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E2_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                                if (ret != 0) 
                                {
                                    JOptionPane.showMessageDialog(null,"Failed to update processor firmware!");
                                }
                            }
                        }
                        needReboot = false;

                        m_progress.setText("Rebooting ...");
                    } 

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    } else if (MODEL_E2_RESET) {
                        SendCmd(pkt.getAddress(), "FP\r\n", Cmd.FP, 100, 3);
                    }

                    m_progress.setText("Ready");

                    // The E-2 FPGA target is 10, so only a reported version under 0.1 or a forced
                    // update reloads it.
                    if (forced || GetVersion(strs[4]) < MODEL_E2_LCA_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        // Model E-2: Update the FPGA firmware if older than desired:
                        // Clear FPGA firmware first:
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        
                        m_progress.setText("Updating FPGA firmware ...");
                        
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E2_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }                            
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E2_LCA_FIRMWARE, 1, null, "TLCA", false);
                            if (ret != 0) {
                                if (ret == -1) {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException ex) {
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                                ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E2_LCA_FIRMWARE, 1, null, "TLCA", true);
                                if (ret != 0) {
                                    JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                                }
                            }
                        }
                        needReboot = true;

                        try {
                            // Wait for erase to happen:
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    if (needReboot) {
                        m_progress.setText("Rebooting ...");
                        Reboot(pkt.getAddress());
                    }

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }
                    ScanIt(null);

                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");

                } else if (devType == MODEL_E2A) {
                    // E-2A: firmware below 103 is uploaded. Unlike E-2, no FP command follows the
                    // VE wait.
                    if (forced || GetVersion(strs[3]) < MODEL_E2A_UCC_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        m_progress.setText("Updating microcontroller firmware ...");
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E2A_UCC_FIRMWARE, 1, forced ? "RFMT" : "DELE firmware.old", "FLSH", false);
                        if (ret != 0)
                        {
                            if (ret == -1)
                            {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            try{
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex){
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E2A_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                            if (ret != 0) 
                            {
                                if (ret == -1)
                                {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure",JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try{
                                    Thread.sleep(1000);
                                }
                                catch (InterruptedException ex){
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                                }   
                                ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E2A_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                                if (ret != 0) 
                                {
                                    JOptionPane.showMessageDialog(null,"Failed to update processor firmware!");
                                }
                            }
                        }
                        needReboot = false;

                        m_progress.setText("Rebooting ...");
                    } 

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    } 

                    m_progress.setText("Ready");

                    // E-2A FPGA below 40, e.g. "FP V0.3" (30), is reloaded.
                    if (forced || GetVersion(strs[4]) < MODEL_E2A_LCA_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        // Model E-2A: Update the FPGA firmware if older than desired:
                        // Clear FPGA firmware first:
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        
                        m_progress.setText("Updating FPGA firmware ...");
                        
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E2A_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }                            
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E2A_LCA_FIRMWARE, 1, null, "TLCA", false);
                            if (ret != 0) {
                                if (ret == -1) {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException ex) {
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                               ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E2A_LCA_FIRMWARE, 1, null, "TLCA", true);
                                if (ret != 0) {
                                    JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                                }
                            }
                        }
                        needReboot = true;

                        try {
                            // Wait for erase to happen:
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    if (needReboot) {
                        m_progress.setText("Rebooting ...");
                        Reboot(pkt.getAddress());
                    }

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }

                    ScanIt(null);

                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");

                } else if (devType == MODEL_M) {
                    // Model M: firmware below 114, e.g. "FW V1.13" (113), is uploaded.
                    if (forced || GetVersion(strs[3]) < MODEL_M_UCC_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        m_progress.setText("Updating microcontroller firmware ...");
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_M_UCC_FIRMWARE, 1, forced ? "RFMT" : "DELE firmware.old", "FLSH", false);
                        if (ret != 0)
                        {
                            if (ret == -1)
                            {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            try{
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex){
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_M_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                            if (ret != 0) 
                            {
                                if (ret == -1)
                                {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure",JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try{
                                    Thread.sleep(1000);
                                }
                                catch (InterruptedException ex){
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                                }   
                                ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_M_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                                if (ret != 0) 
                                {
                                    JOptionPane.showMessageDialog(null,"Failed to update processor firmware!");
                                }
                            }
                        }
                        needReboot = false;

                        m_progress.setText("Rebooting ...");
                    } 

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    } 

                    m_progress.setText("Ready");

                    // Model M FPGA below 70, e.g. "FP V0.60" (60), is reloaded.
                    if (forced || GetVersion(strs[4]) < MODEL_M_LCA_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        // Model M: Update the FPGA firmware if older than desired:
                        // Clear FPGA firmware first:
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        
                        m_progress.setText("Updating FPGA firmware ...");
                        
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_M_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }                            
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_M_LCA_FIRMWARE, 1, null, "TLCA", false);
                            if (ret != 0) {
                                if (ret == -1) {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException ex) {
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                                ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_M_LCA_FIRMWARE, 1, null, "TLCA", true);
                                if (ret != 0) {
                                    JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                                }
                            }
                        }
                        needReboot = true;

                        try {
                            // Wait for erase to happen:
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    if (needReboot) {
                        m_progress.setText("Rebooting ...");
                        Reboot(pkt.getAddress());
                    }

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }

                    ScanIt(null);

                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");

                } else if (devType == MODEL_N) {
                    // Model N: firmware below 116 is uploaded.
                    if (forced || GetVersion(strs[3]) < MODEL_N_UCC_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        m_progress.setText("Updating microcontroller firmware ...");
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_N_UCC_FIRMWARE, 1, forced ? "RFMT" : "DELE firmware.old", "FLSH", false);
                        if (ret != 0)
                        {
                            if (ret == -1)
                            {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            try{
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex){
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_N_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                            if (ret != 0) 
                            {
                                if (ret == -1)
                                {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure",JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try{
                                    Thread.sleep(1000);
                                }
                                catch (InterruptedException ex){
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                                }   
                                ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_N_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                                if (ret != 0) 
                                {
                                    JOptionPane.showMessageDialog(null,"Failed to update processor firmware!");
                                }
                            }
                        }
                        needReboot = false;

                        m_progress.setText("Rebooting ...");
                    } 

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    } 

                    m_progress.setText("Ready");

                    // Model N FPGA below 60, e.g. "FP V0.50" (50), is reloaded.
                    if (forced || GetVersion(strs[4]) < MODEL_N_LCA_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        // Model N: Update the FPGA firmware if older than desired:
                        // Clear FPGA firmware first:
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        
                        m_progress.setText("Updating FPGA firmware ...");
                        
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_N_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }                            
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_N_LCA_FIRMWARE, 1, null, "TLCA", false);
                            if (ret != 0) {
                                if (ret == -1) {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException ex) {
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                                ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_N_LCA_FIRMWARE, 1, null, "TLCA", true);
                                if (ret != 0) {
                                    JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                                }
                            }
                        }
                        needReboot = true;

                        try {
                            // Wait for erase to happen:
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    if (needReboot) {
                        m_progress.setText("Rebooting ...");
                        Reboot(pkt.getAddress());
                    }

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }

                    ScanIt(null);

                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");

                } else if (devType == MODEL_K) {
                    // Model K has only the firmware step: a version below 60 or a forced update
                    // uploads it, followed by the VE wait and a rescan. No reboot command is sent.
                    if (forced || GetVersion(strs[3]) < MODEL_K_UCC_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        m_progress.setText("Updating microcontroller firmware ...");
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_K_UCC_FIRMWARE, 1, forced ? "RFMT" : "DELE firmware.old", "FLSH", false);
                        if (ret != 0)
                        {
                            if (ret == -1)
                            {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            try{
                                Thread.sleep(1000);
                            }
                            catch (InterruptedException ex){
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_K_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                            if (ret != 0) 
                            {
                                if (ret == -1)
                                {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure",JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try{
                                    Thread.sleep(1000);
                                }
                                catch (InterruptedException ex){
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                                }   
                                ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_K_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                                if (ret != 0) 
                                {
                                    JOptionPane.showMessageDialog(null,"Failed to update processor firmware!");
                                }
                            }
                        }
                        needReboot = false;

                        m_progress.setText("Rebooting ...");
                    } 

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }

                    // Rescans right after the VE wait; K then also skips the web-file step below.
                    ScanIt(null);

                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");

                } else if (devType == MODEL_E3A) {
                    // E-3A: firmware below 113 is uploaded.
                    if (forced || GetVersion(strs[3]) < MODEL_E3A_UCC_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        m_progress.setText("Updating microcontroller firmware ...");
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E3A_UCC_FIRMWARE, 1, forced ? "RFMT" : "DELE firmware.old", "FLSH", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E3A_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                            if (ret != 0) {
                                if (ret == -1) {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException ex) {
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                                ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E3A_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                                if (ret != 0) {
                                    JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                                }
                            }
                        }
                        needReboot = false;
                        
                        m_progress.setText("Rebooting ...");
                    }

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }

                    m_progress.setText("Ready");

                    // E-3A FPGA below 80, e.g. "FP V0.7" (70), is reloaded.
                    if (forced || GetVersion(strs[4]) < MODEL_E3A_LCA_Version) {
                        // Unit Index
                        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                        // Model E-3A: Update the FPGA firmware if older than desired:
                        // Clear FPGA firmware first:
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        
                        m_progress.setText("Updating FPGA firmware ...");
                        
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E3A_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return;
                            }                            
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E3A_LCA_FIRMWARE, 1, null, "TLCA", false);
                            if (ret != 0) {
                                if (ret == -1) {
                                    setCursor(Cursor.getDefaultCursor());
                                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                    m_progress.setText("Ready");
                                    updating = false;
                                    return;
                                }                                
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException ex) {
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                               ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E3A_LCA_FIRMWARE, 1, null, "TLCA", true);
                                if (ret != 0) {
                                    JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                                }
                            }
                        }
                        needReboot = true;

                        try {
                            // Wait for erase to happen:
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    if (needReboot) {
                        m_progress.setText("Rebooting ...");
                        Reboot(pkt.getAddress());
                    }

                    // Wait for unit to come back online:
                    if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait)) {
                        JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                    }

                    ScanIt(null);

                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");

                } else {
                    // Model codes outside the listed models stop here without touching the unit.
                    JOptionPane.showMessageDialog(this, "Unknown device type!");
                    updating = false;
                    return;
                }
                
                // Every newer model except K then gets the web files, even when no firmware step
                // ran. Failures there show dialogs but do not stop the final rescan and message.
                if (devType != MODEL_K) {
                    m_progress.setText("Storing VeramixCP-J to unit ...");
                    UpdateNewWebPages(pkt);
                }
                m_progress.setText("Ready");
            }
        }
        // The final rescan and message run on every path that did not return early.
        ScanIt(null);
        JOptionPane.showMessageDialog(this, "Firmware updated!");
        m_progress.setText("Ready");
        // Clears the guard, so the button can start another update.
        updating = false;
    }

    /**
     * Sends the edited address settings for the selected unit: a binary packet for Model E and
     * E-1, an NC text command for the newer models. Both go out as broadcasts rather than to the
     * unit's current address, and the list is refreshed afterwards.
     */
    private void m_updateParamsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_updateParamsActionPerformed
        String[] strs;
        
        // Look for selected device packet:
        int which = m_unitList.getSelectedIndex();
        if (which == -1) {
            JOptionPane.showMessageDialog(this, "Please select an online unit first!");
            return;
        }
        
        DatagramPacket pkt = devices.get(which);
        if (pkt == null) {
            return;
        }
   
        // Ask the user to confirm if (s)he is sure about the param update:
        if (JOptionPane.showConfirmDialog(this, "Proceed to change network parameters?", "Network Parameters Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.NO_OPTION) 
        {
            return;
        }
  
        // Do the param update on unit
        byte[] inbuf = pkt.getData();
        String inStr = new String(inbuf).trim();
        strs = inStr.split(",");
        int devType = Integer.parseInt(strs[0]);
  
        // Model E and E-1 may report either layout, so the MAC comes from field 4
        // (colon-separated) or field 6 (dash-separated).
        if ((devType == MODEL_E) || (devType == MODEL_E1)) {
            byte[] buf = new byte[64];
            byte[] ipb = null;
            byte[] nmb = null;
            byte[] gwb = null;
            String[] mac;
            
            if (strs.length == 8) {
                mac = strs[4].split(":");
            } else {
                mac = strs[6].split("-");
            }
            
            // Convert new network IPs to byte buffers:
            try {
                // getByName also accepts host names. Any text that cannot be resolved aborts with
                // a dialog before a packet is built.
                ipb = InetAddress.getByName(m_unitIP.getText()).getAddress();
                nmb = InetAddress.getByName(m_unitNetmask.getText()).getAddress();
                gwb = InetAddress.getByName(m_unitGateway.getText()).getAddress();
            } catch (UnknownHostException ex) {
                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Invalid IP address, netmask or gateway!");
                return;
            }
            
            // Packet for model e or e-1
            buf[0] = (byte) 'n';
            buf[1] = (byte) 's';
            buf[2] = (byte) 0xbb;
            buf[3] = (byte) 0x1e;
            // Each MAC part is parsed as hex and cast: "F0" gives 240, stored as byte -16 with the
            // same bits.
            buf[4] = (byte) Integer.parseInt(mac[0], 16);
            buf[5] = (byte) Integer.parseInt(mac[1], 16);
            buf[6] = (byte) Integer.parseInt(mac[2], 16);
            buf[7] = (byte) Integer.parseInt(mac[3], 16);
            buf[8] = (byte) Integer.parseInt(mac[4], 16);
            buf[9] = (byte) Integer.parseInt(mac[5], 16);
            // Copies four address bytes of each setting in network order.
            System.arraycopy(ipb, 0, buf, 10, 4);
            System.arraycopy(nmb, 0, buf, 14, 4);
            System.arraycopy(gwb, 0, buf, 18, 4);
            buf[22] = m_unitUseDHCP.isSelected() ? (byte) 1 : (byte) 0;
            
            // Send packet to broadcast address:
            try {
                pkt = new DatagramPacket(buf, 23, InetAddress.getByName("255.255.255.255"), DUGAN_PORT);
                try {
                    querySocket.send(pkt);
                    // Success here only means the datagram left; no reply is awaited.
                    JOptionPane.showMessageDialog(this, "Please wait for unit finshed rebooting and then click the Refresh button.");
                } catch (IOException ex) {
                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(this, "Failed to send network parameters to unit!");
                }
            } catch (UnknownHostException ex) {
                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Failed to send network parameters to unit!");
            }
        } else if ((devType == MODEL_E1A) || (devType == MODEL_MY) || (devType == MODEL_E3) ||
                (devType == MODEL_E3A) || (devType == MODEL_E2) || (devType == MODEL_E2A) ||
                (devType == MODEL_VN) || (devType == MODEL_K) || (devType == MODEL_M) ||
                (devType == MODEL_N)) {
            strs[0] = m_unitIP.getText().replace('.', ',');
            strs[6] = strs[6].replace('-', ',');
            strs[8] = m_unitNetmask.getText().replace('.', ',');
            strs[9] = m_unitGateway.getText().replace('.', ',');
            
            // Build NC command:
            String cmd = new StringBuilder().append("NC,").append(strs[6]).append(",").append(m_unitUseDHCP.isSelected()? "1" : "0").append(",").append(strs[0]).append(",").append(strs[8]).append(",").append(strs[9]).append("\r\n").toString();
            
            // Send NC command:
            BroadcastNC(cmd);
            
            // Read socket to empty queue:
            ReadSocket(1);
            
            // Rescan for new IP address:
            ScanIt(null);
            
            // A second rescan after 2 s lists units that reply later. The sleep runs on the event
            // thread, so the window neither repaints nor polls during it.
            try {
                Thread.sleep(2*1000);
                ScanIt(null);
            } catch (InterruptedException ex) {
                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Selected unit has an unknown model number!");
            return;
        }
    }//GEN-LAST:event_m_updateParamsActionPerformed

    /**
     * Ends the JVM directly, the same as closing the window.
     */
    private void m_exitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_exitActionPerformed
        System.exit(0);
    }//GEN-LAST:event_m_exitActionPerformed

    /**
     * Fills the network panel and the cached info fields from the selected unit's saved reply. It
     * enables Update Firmware only for a reachable unit below a target version. Clicks and
     * ProcessPacket's automatic first-row selection both run it.
     */
    private void m_unitListValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_m_unitListValueChanged
        boolean reachable;
        
        int which = m_unitList.getSelectedIndex();
        // An empty selection, such as after a full scan clears the list, reports -1 and changes
        // nothing.
        if (which == -1) {
            return;
        }
        
        DatagramPacket pkt = devices.get(which);
        if (pkt == null) {
            return;
        }
        
        m_networkPanel.setVisible(true);
        // Enables the Store button, which the constructor keeps hidden.
        m_updateWebUI.setEnabled(true);
        // May block the event thread for up to 250 ms while the ping runs.
        reachable = IsReachable(pkt);
        if (reachable) {
            m_unitReachable.setText("Unit Reachable: YES");
        } else {
            m_unitReachable.setText("Unit Reachable: NO");
        }
        
        // The IP field shows the address the reply came from, not a field of the reply.
        m_unitIP.setText(pkt.getAddress().getHostAddress());
        byte[] inbuf = pkt.getData();
        String inStr = new String(inbuf).trim();
        String[] strs = inStr.split(",");
        int devType = Integer.parseInt(strs[0]);
        currentDevType = devType;
        
        // Eight-field units use the older RB reboot packet and the older field order.
        if (strs.length == 8) {
            oldCmdSet = true;
            m_unitNetmask.setText(strs[6]);
            m_unitGateway.setText(strs[7]);
            // Field 5 is the DHCP flag. setSelected does not fire the checkbox's ActionListener,
            // so Send Params stays disabled.
            m_unitUseDHCP.setSelected(Integer.parseInt(strs[5]) != 0);
            currentFWVersion = new StringBuilder().append("UCC Firmware ").append(strs[2]).toString();
            currentFPVersion = new StringBuilder().append("DSP Firmware ").append(strs[3]).toString();
            currentMac = strs[4];
            
            // Example: UCC "V2.3" (230) with DSP "V1.6" (160) fails the DSP test, because 160 is
            // below 170, so the button follows reachability.
            if (devType == MODEL_E) {
                // Model E:
                // If all firmware is already at desired version, or can't reach it
                // don't allow update firmware:
                if ((GetVersion(strs[2]) >= MODEL_E_UCC_Version) && (GetVersion(strs[3]) >= MODEL_E_DSP_Version)) {
                    m_updateFirmware.setEnabled(false);
                } else {
                    m_updateFirmware.setEnabled(reachable);
                }
            } else if (devType == MODEL_E1) {
                // Model E-1:
                // If all firmware is already at desired version, or can't reach it
                // don't allow update firmware:
                if ((GetVersion(strs[2]) >= MODEL_E1_UCC_Version) && (GetVersion(strs[3]) >= MODEL_E1_DSP_Version)) {
                    m_updateFirmware.setEnabled(false);
                } else {
                    m_updateFirmware.setEnabled(reachable);
                }
            }
        } else {
            // Longer layout: netmask [8], gateway [9], DHCP flag [10].
            m_unitNetmask.setText(strs[8]);
            m_unitGateway.setText(strs[9]);
            m_unitUseDHCP.setSelected(Integer.parseInt(strs[10]) != 0);
            // Before display, both version fields lose their first two characters and field 5
            // loses its first seven.
            currentFWVersion = new StringBuilder().append("UCC Firmware  ").append(strs[3].substring(2)).toString();
            currentFPVersion = new StringBuilder().append("FPGA Firmware ").append(strs[4].substring(2)).toString();
            currentMac = strs[6];
            currentHardwareRevision = new StringBuilder().append("Hardware Rev. ").append(strs[5].substring(7)).toString();
            // The serial number is field 2.
            currentSerialNumber = strs[2];
            
            // Each known newer model clears oldCmdSet, so Reboot sends the text form. A model code
            // not listed here leaves oldCmdSet and the Update Firmware state as the previous
            // selection set them.
            if (devType == MODEL_E1A) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_E1A_UCC_Version) && (GetVersion(strs[4]) >= MODEL_E1A_LCA_Version)) {
                    m_updateFirmware.setEnabled(false);
                } else {
                    m_updateFirmware.setEnabled(reachable);
                }
            } else if (devType == MODEL_MY) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_MY_UCC_Version) && (GetVersion(strs[4]) >= MODEL_MY_LCA_Version)) {
                    m_updateFirmware.setEnabled(false);
                } else {
                    m_updateFirmware.setEnabled(reachable);
                }
            } else if (devType == MODEL_VN) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_VN_UCC_Version) && (GetVersion(strs[4]) >= MODEL_VN_LCA_Version)) {
                    m_updateFirmware.setEnabled(false);
                } else {
                    m_updateFirmware.setEnabled(reachable);
                }
            } else if (devType == MODEL_E2) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_E2_UCC_Version) && (GetVersion(strs[4]) >= MODEL_E2_LCA_Version)) {
                    m_updateFirmware.setEnabled(false);
                } else {
                    m_updateFirmware.setEnabled(reachable);
                }
            } else if (devType == MODEL_E2A) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_E2A_UCC_Version) && (GetVersion(strs[4]) >= MODEL_E2A_LCA_Version)) {
                    m_updateFirmware.setEnabled(false);
                } else {
                    m_updateFirmware.setEnabled(reachable);
                }
            } else if (devType == MODEL_E3) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_E3_UCC_Version) && (GetVersion(strs[4]) >= MODEL_E3_LCA_Version)) {
                    m_updateFirmware.setEnabled(false);
                } else {
                    m_updateFirmware.setEnabled(reachable);
                }
            } else if (devType == MODEL_M) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_M_UCC_Version) && (GetVersion(strs[4]) >= MODEL_M_LCA_Version)) {
                    m_updateFirmware.setEnabled(false);
                } else {
                    m_updateFirmware.setEnabled(reachable);
                }
            } else if (devType == MODEL_N) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_N_UCC_Version) && (GetVersion(strs[4]) >= MODEL_N_LCA_Version)) {
                    m_updateFirmware.setEnabled(false);
                } else {
                    m_updateFirmware.setEnabled(reachable);
                }
            } else if (devType == MODEL_E3A) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_E3A_UCC_Version) && (GetVersion(strs[4]) >= MODEL_E3A_LCA_Version)) {
                    m_updateFirmware.setEnabled(false);
                } else {
                    m_updateFirmware.setEnabled(reachable);
                }
            } else if (devType == MODEL_K) {
                oldCmdSet = false;
                // K has no FPGA field check; only the firmware version decides.
                if (GetVersion(strs[3]) >= MODEL_K_UCC_Version) {
                    m_updateFirmware.setEnabled(false);
                } else {
                    m_updateFirmware.setEnabled(reachable);
                }
            }
        }
        
        // With DHCP on, the address fields are disabled, but their text is still sent by Send
        // Params.
        if (m_unitUseDHCP.isSelected()) {
            m_unitIP.setEnabled(false);
            m_unitNetmask.setEnabled(false);
            m_unitGateway.setEnabled(false);
        } else {
            m_unitIP.setEnabled(true);
            m_unitNetmask.setEnabled(true);
            m_unitGateway.setEnabled(true);
        }
        
        // Disabled last, so filling the fields above does not count as an edit. Only key events or
        // a DHCP toggle enable it again.
        m_updateParams.setEnabled(false);
    }//GEN-LAST:event_m_unitListValueChanged

    /**
     * Any keystroke in the IP field enables Send Params. The text is checked only when sending.
     */
    private void m_unitIPKeyReleased(KeyEvent evt) {//GEN-FIRST:event_m_unitIPKeyReleased
        m_updateParams.setEnabled(true);
    }//GEN-LAST:event_m_unitIPKeyReleased

    /**
     * Netmask edits enable Send Params the same way, but only through character-producing keys.
     */
    private void m_unitNetmaskKeyTyped(KeyEvent evt) {//GEN-FIRST:event_m_unitNetmaskKeyTyped
        m_updateParams.setEnabled(true);
    }//GEN-LAST:event_m_unitNetmaskKeyTyped

    private void m_unitGatewayKeyReleased(KeyEvent evt) {//GEN-FIRST:event_m_unitGatewayKeyReleased
        m_updateParams.setEnabled(true);
    }//GEN-LAST:event_m_unitGatewayKeyReleased

    /**
     * A toggle counts as an edit and applies the same field enabling that a selection does.
     */
    private void m_unitUseDHCPActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_unitUseDHCPActionPerformed
        m_updateParams.setEnabled(true);
        
        if (m_unitUseDHCP.isSelected()) {
            m_unitIP.setEnabled(false);
            m_unitNetmask.setEnabled(false);
            m_unitGateway.setEnabled(false);
        } else {
            m_unitIP.setEnabled(true);
            m_unitNetmask.setEnabled(true);
            m_unitGateway.setEnabled(true);
        }
    }//GEN-LAST:event_m_unitUseDHCPActionPerformed
                                          	        
    /**
     * Uploads the three web files to the unit's 0:/WebUI/ folder in order: index.htm, favicon.ico,
     * SelteVio.jar. Each file gets up to three FTP attempts 1 s apart, with no site commands. -1
     * ends the method with a dialog, and a third failure ends it silently after restoring the
     * cursor, so later files are skipped.
     */
    private void UpdateNewWebPages(DatagramPacket pkt)
    {
        int ret;
        
        // Unit Index
        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        // Update index.htm
        ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/index.htm", MODEL_MY_WEB_INDEX, 1, null, null, false);
        
        if (ret != 0)
        {
            if (ret == -1)
            {
                setCursor(Cursor.getDefaultCursor());
                JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                return;
            }
            try{
                Thread.sleep(1000);
            }
            catch (InterruptedException ex){
                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            }   
            ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/index.htm", MODEL_MY_WEB_INDEX, 1, null, null, false);
            if (ret != 0)
            {
                if (ret == -1)
                {
                    setCursor(Cursor.getDefaultCursor());
                    JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                try{
                    Thread.sleep(1000);
                }
                catch (InterruptedException ex){
                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                }   
                // The last attempt prompts, so FTPTransfer reports the cause itself.
                ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/index.htm", MODEL_MY_WEB_INDEX, 1, null, null, true);
                if (ret != 0)
                {
                    setCursor(Cursor.getDefaultCursor());
                    return;
                }
            }
        } 
        // Add a little delay between the file update
        try{
            // One-second gap before the next FTP session.
            Thread.sleep(1000);
        }
        catch (InterruptedException ex){
            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Update favicon.ico
        ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/favicon.ico", MODEL_MY_WEB_ICO, 1, null, null, false);
        
        if (ret != 0)
        {
            if (ret == -1)
            {
                setCursor(Cursor.getDefaultCursor());
                JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                return;
            }
            try{
                Thread.sleep(1000);
            }
            catch (InterruptedException ex){
                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            }   
            ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/favicon.ico", MODEL_MY_WEB_ICO, 1, null, null, false);
            if (ret != 0)
            {
                if (ret == -1)
                {
                    setCursor(Cursor.getDefaultCursor());
                    JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                try{
                    Thread.sleep(1000);
                }
                catch (InterruptedException ex){
                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                }   
                ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/favicon.ico", MODEL_MY_WEB_ICO, 1, null, null, true);
                if (ret != 0)
                {
                    setCursor(Cursor.getDefaultCursor());
                    return;
                }
            }
        }
        // Add a little delay between the file update
        try{
            Thread.sleep(1000);
        }
        catch (InterruptedException ex){
            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Update SelteVio.jar
        ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/SelteVio.jar", MODEL_MY_WEB_JAR, 1, null, null, false);
        
        if (ret != 0)
        {
            if (ret == -1)
            {
                setCursor(Cursor.getDefaultCursor());
                JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                return;
            }
            try{
                Thread.sleep(1000);
            }
            catch (InterruptedException ex){
                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            }   
            ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/SelteVio.jar", MODEL_MY_WEB_JAR, 1, null, null, false);
            if (ret != 0)
            {
                if (ret == -1)
                {
                    setCursor(Cursor.getDefaultCursor());
                    JOptionPane.showMessageDialog(null,"Failed to connect to the controller!","Connection Failure", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                try{
                    Thread.sleep(1000);
                }
                catch (InterruptedException ex){
                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                }   
                ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/SelteVio.jar", MODEL_MY_WEB_JAR, 1, null, null, true);
                if (ret != 0)
                {
                    setCursor(Cursor.getDefaultCursor());
                    return;
                }
            }
        }
        
        // The cursor is restored on success; each early return restores it too.
        setCursor(Cursor.getDefaultCursor());
    }
    
    /**
     * Asks for an address and runs a targeted scan, which adds the unit without clearing the list.
     * Cancel (null) or empty input does nothing.
     */
    private void m_addUnitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_addUnitActionPerformed
        String ipStr = JOptionPane.showInputDialog(this, "Unit IP Address :", "Add Unit Manually", JOptionPane.PLAIN_MESSAGE);
        if (ipStr == null) {
            return;
        }
        
        if (ipStr.isEmpty()) {
            return;
        }
        
        try {
            // Accepts host names too; a name that does not resolve is only logged.
            InetAddress targetIP = InetAddress.getByName(ipStr);
            // The reply is read inside ScanIt when there is more than one local address, and
            // otherwise by the timer afterwards.
            ScanIt(targetIP);
        } catch (UnknownHostException ex) {
            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_m_addUnitActionPerformed

    /**
     * Turns Ctrl-clicks into an update call whose modifiers carry CTRL_DOWN_MASK, which the action
     * handler tests. Plain clicks are left to the action listener.
     */
    private void m_updateFirmwareMouseClicked(MouseEvent evt) {//GEN-FIRST:event_m_updateFirmwareMouseClicked
        // Detect if Ctrl key is pressed when button is clicked.
        final int modifiers = evt.getModifiersEx();
        final boolean isCtrlPressed = (modifiers & InputEvent.CTRL_DOWN_MASK) != 0;

        // Do the firmware update:
        if (isCtrlPressed) {
            // The built event keeps the click's source, id and extended modifiers; only the
            // modifiers matter to the handler.
            m_updateFirmwareActionPerformed(new ActionEvent(evt.getSource(), evt.getID(), evt.paramString(), evt.getModifiersEx()));
        }
    }//GEN-LAST:event_m_updateFirmwareMouseClicked

    /**
     * Stores the control-panel files on the selected unit, all on the event thread. Model E and
     * E-1 get them by ProgramSDF plus a reboot, and the listed newer models by UpdateNewWebPages.
     * The Swing timer cannot fire while this runs, so replies reach SendCmd without clearing
     * allowReadSocket.
     */
    private void m_updateWebUIActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_updateWebUIActionPerformed
        // Look for selected device packet:
        int which = m_unitList.getSelectedIndex();
        if (which == -1) {
            JOptionPane.showMessageDialog(this, "Please select an online unit first!");
            return;
        }
        
        DatagramPacket pkt = devices.get(which);
        if (pkt == null) {
            return;
        }
        
        if (JOptionPane.showConfirmDialog(this, "Proceed to store Control Panel to unit?", "Control Panel Update Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.NO_OPTION) {
            return;
        }
        
        // Extract the info string from the packet:
        byte[] inbuf = pkt.getData();
        String inStr = new String(inbuf).trim();
        String[] strs = inStr.split(",");
        int devType = Integer.parseInt(strs[0]);
        
        boolean needReboot = false;
        
        // Eight-field units get their web pages as 264-byte pages over UDP and then need a reboot.
        if (strs.length == 8) {
            if (devType == MODEL_E) {
                try {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating control panel web pages ...");
                    ProgramSDF(pkt.getAddress(), MODEL_E_WEB, WEB_START_PAGE, false);
                    needReboot = true;
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, String.format("Download Control Panel Interface file failed. Err: %s", ex.getMessage()));
                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    return;
                } finally {
                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");
                }
            } else if (devType == MODEL_E1) {
                try {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating control panel web pages ...");
                    ProgramSDF(pkt.getAddress(), MODEL_E1_WEB, WEB_START_PAGE, false);
                    needReboot = true;
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, String.format("Download Control Panel Interface file failed. Err: %s", ex.getMessage()));
                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    return;
                } finally {
                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");
                }
            }
        } else {
            if (strs.length < 11) {
                JOptionPane.showMessageDialog(this, "Selected unit has wrong network info!");
                return;
            } else {
                // Model K is not in this list, so a K unit gets no upload here.
                if ((devType == MODEL_MY) || (devType == MODEL_E1A) || (devType == MODEL_E3) || (devType == MODEL_E3A) || (devType == MODEL_E2) || (devType == MODEL_E2A) || (devType == MODEL_VN) || (devType == MODEL_M) || (devType == MODEL_N)) {
                    m_progress.setText("Sending VeramixCP-J to unit ...");
                    UpdateNewWebPages(pkt);
                    needReboot = false;
                    m_progress.setText("Ready");
                }
            }
        }
        
        if (needReboot) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            m_progress.setText("Rebooting ...");
            Reboot(pkt.getAddress());
            // Uses the static-IP wait of 30 tries regardless of the DHCP checkbox.
            if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, STATIC_IP_REBOOT_WAIT)) {
                JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
            }

            ScanIt(null);

            setCursor(Cursor.getDefaultCursor());
        }
        
        JOptionPane.showMessageDialog(this, "Control Panel files downloaded successfully.");
        m_progress.setText("Ready");
    }//GEN-LAST:event_m_updateWebUIActionPerformed

    /**
     * Shows the cached details of the selected unit. The current* fields were filled when the row
     * was selected, so this relies on m_unitListValueChanged having run for the same row.
     */
    private void m_moreInfoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_moreInfoActionPerformed
        // Look for selected device packet:
        int which = m_unitList.getSelectedIndex();
        if (which == -1) {
            JOptionPane.showMessageDialog(this, "Please select an online unit first!");
            return;
        }
        
        DatagramPacket pkt = devices.get(which);
        if (pkt == null) {
            return;
        }
        
        // Extract the info string from the packet:
        byte[] inbuf = pkt.getData();
        String inStr = new String(inbuf).trim();
        String[] strs = inStr.split(",");
        
        String msg;
        // Eight-field units show only the MAC and the two versions.
        if (strs.length == 8) {
            msg = new StringBuilder().append("Mac Address ").append(currentMac).append("\r\n").append(currentFWVersion).append("\r\n").
                append(currentFPVersion).append("\r\n").toString();
        } else {
            msg = new StringBuilder().append("Serial Number ").append(currentSerialNumber).append("\r\n").append("Mac Address ").
                    append(currentMac).append("\r\n").append(currentHardwareRevision).append("\r\n").
                    append(currentFWVersion).append("\r\n").append(currentFPVersion).append("\r\n").toString();
            
            // Append watchdog timer info if available
            if (SendCmd(pkt.getAddress(), "WD\r\n", Cmd.WD, 100, 3))
            {
                // ProcessPacket stored the second field of the WD reply. It is split on a tab into
                // two values, each shown followed by "seconds".
                strs = returnedWD.split("\t");
                
                msg = new StringBuilder().append(msg).append(strs[0]).append(" seconds\r\n").append(strs[1]).append(" seconds\r\n").toString();
            }
            
            // Append FPGA status info if available
            if ((currentDevType == MODEL_VN) && (SendCmd(pkt.getAddress(), "FS\r\n",Cmd.FS,100, 3))) {
                int status;
                // The status is parsed as hex after its first two characters. Example: "0A" gives
                // 10, with bits 0x02 and 0x08 set, so the lines read "ADAT 1 signal present" and
                // "Console Clock Detected" and every other line reports absence.
                status = Integer.parseInt(returnedFS.substring(2), 16);
                msg = new StringBuilder().append(msg).append(((status & 0x02) != 0) ? "ADAT 1 signal present\r\n" : "ADAT 1 no signal\r\n").toString();
                msg = new StringBuilder().append(msg).append(((status & 0x04) != 0) ? "ADAT 2 signal present\r\n" : "ADAT 2 no signal\r\n").toString();
                msg = new StringBuilder().append(msg).append(((status & 0x08) != 0) ? "Console Clock Detected\r\n" : "Console Clock not present\r\n").toString();
                msg = new StringBuilder().append(msg).append(((status & 0x10) != 0) ? "Console AES 1 Detected\r\n" : "Console AES 1 not present\r\n").toString();
                msg = new StringBuilder().append(msg).append(((status & 0x20) != 0) ? "Console AES 2 Detected\r\n" : "Console AES 2 not present\r\n").toString();
                msg = new StringBuilder().append(msg).append(((status & 0x40) != 0) ? "Console AES 3 Detected\r\n" : "Console AES 3 not present\r\n").toString();
                msg = new StringBuilder().append(msg).append(((status & 0x80) != 0) ? "Console AES 4 Detected\r\n" : "Console AES 4 not present\r\n").toString();
            }
        }
        
        JOptionPane.showMessageDialog(null, msg, "Unit Info", JOptionPane.PLAIN_MESSAGE);
    }//GEN-LAST:event_m_moreInfoActionPerformed
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Creates the frame on the event thread. The constructor itself starts the timer
                // and the first scan.
                new LanmeLor_2().setVisible(true);
            }
        });
    }
        
    /**
     * Waits up to timeOut ms for one datagram on querySocket. It returns what ProcessPacket makes
     * of it, TIMEOUT when nothing arrived, or ERROR for socket errors and zero-length datagrams.
     */
    private Cmd ReadSocket(int timeOut) 
    {
        // The shared packet is refilled by every receive; ProcessPacket keeps only the copies it
        // makes itself.
        DatagramPacket pkt = rcvrPacket;
        
        try {
            // Set receive timeout:
            querySocket.setSoTimeout(timeOut);
            try {
                querySocket.receive(pkt);
                if (pkt.getLength() > 0)
                {
                    return(ProcessPacket(pkt));
                }
            } catch (SocketTimeoutException ex) {
                return Cmd.TIMEOUT;
            }
        } catch (IOException ex) {
            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            return Cmd.ERROR;
        }
        return Cmd.ERROR;
    }
    
    /**
     * Classifies one reply by its first two letters, case-insensitively, and returns the matching
     * Cmd. Side effects: SC replies from new sources are added to devices and the list, and FS and
     * WD replies store their values in returnedFS and returnedWD.
     */
    private Cmd ProcessPacket(DatagramPacket pkt)
	{
		byte[] inbuf = pkt.getData();
        int inLen = pkt.getLength();
		String srcIP = pkt.getAddress().getHostAddress();
	
        // Every reply is echoed to standard output before it is classified.
        System.out.printf("Packet from %s: %s", srcIP, new String (inbuf, 0, inLen));

		String inStr;
		// A leading '*' moves the two command letters to the front. Example: "*SC,5,..." leaves
		// "SC" in bytes 0-1, blanks the comma at offset 3, and trims the rest to "5,...". Without
		// '*', the payload starts right after the letters at offset 2.
		if (inbuf[0] == (byte)'*')
		{
			inbuf[0] = inbuf[1];
			inbuf[1] = inbuf[2];
			if (inbuf[3] == (byte)',')
				inbuf[3] = (byte)' ';
			inStr = new String(inbuf, 3, inLen-3).trim();
		}
		else
			inStr = new String(inbuf, 2, inLen-2).trim();
		
		// Any reply containing "Error" anywhere maps to ERROR before the letters are checked.
		if (inStr.indexOf("Error") != -1)
			return Cmd.ERROR;
		String[] strs = inStr.split(",");
        
       
		// Upper-cases the two letters in place, so "ve" and "VE" dispatch alike.
		if (inbuf[0] >= (byte)'a' && inbuf[0] <= (byte)'z')
            inbuf[0] = (byte)((byte)inbuf[0] - (byte)'a' + (byte)'A');
        if (inbuf[1] >= (byte)'a' && inbuf [1] <= (byte)'z')
            inbuf[1] = (byte)((byte)inbuf[1] - (byte)'a' + (byte)'A');

        switch (inbuf[0])
        {
            case 'D':
                switch (inbuf[1])
                {
                    case 'L':
						// The number after DL picks the reply type. For example, a payload
						// starting with 5 confirms DownloadToUCC's DL5 setup as DLUS. A
						// non-numeric payload throws NumberFormatException.
						switch (Integer.parseInt(strs[0]))
						{
							case 0:	return Cmd.DLS;
							case 1:	return Cmd.DLA;
							case 2:	return Cmd.DLD;
							case 3:	return Cmd.DLP_DSP;
							case 4:	return Cmd.DLP_LCA;
							case 5:	return Cmd.DLUS;
							case 6:	return Cmd.DLUD;
							case 7:	return Cmd.DLP_UCC;
							case 8: return Cmd.DLP;
						}
						return Cmd.ERROR;
                }
                break;
            case 'F':
                switch (inbuf[1])
                {
                    case 'S':
						// The FS value is kept for More Info.
						returnedFS = strs[0];
						return Cmd.FS;
                }
                break;
            case 'N':
                switch (inbuf[1])
                {
                    case 'C':
						return Cmd.NC;
                    case 'S':
						return Cmd.NS;
                }
                break;
            case 'R':
                switch (inbuf[1])
                {
                    case 'B':
						return Cmd.RB;
                }
                break;
            case 'S':
                switch (inbuf[1])
                {
                    case 'C':
                    {
						// A source address and port already in devices is answered with SC and no
						// second entry, so repeated scans do not duplicate units.
						if (HasDevice(pkt))
							return Cmd.SC;
						
						// Only the old (8 fields) and newer (11 or 12 fields) formats are understood:
						if (strs.length != 8 && strs.length != 11 && strs.length != 12)
							return Cmd.ERROR;

						InetAddress ipAddr = pkt.getAddress();

						// Save a copy of the the packet for device selection later:
                        DatagramPacket pkt1 = new DatagramPacket(inStr.getBytes(), 1, ipAddr, pkt.getPort());
						// Saves a new packet over the reply text bytes. Its length is 1, but every
						// reader parses getData(), the whole array.
						devices.add(pkt1);

						int devType = Integer.parseInt(strs[0]);
						
						String str;
						// Old-fashioned model display:
						if (strs.length == 8)
						{
							// The old layout labels only E, D-2, D-3 and E-1.
							switch (Integer.parseInt(strs[0]))
							{
								case MODEL_E:	strs[0] = "Model E";	break;
								case MODEL_D2:	strs[0] = "Model D-2";	break;
								case MODEL_D3:	strs[0] = "Model D-3";	break;
								case MODEL_E1:	strs[0] = "Model E-1";	break;
								default:	strs[0] = "Unknown Model";
							}
							// Start with the ip address:
							str = new StringBuilder().append(strs[1]).append(" --- ").append(strs[0]).append(", FW ").append(strs[2]).append(", DP ").append(strs[3]).toString();
						}
						else
						{
							switch (devType)
							{
								case MODEL_E:	strs[0] = "Model E";	break;
								case MODEL_D2:	strs[0] = "Model D-2";	break;
								case MODEL_D3:	strs[0] = "Model D-3";	break;
								// E-1 falls through here and is labelled "Model E-1A" in the
								// longer layout.
								case MODEL_E1:
                                case MODEL_E1A: strs[0] = "Model E-1A";
                           							break;
								case MODEL_MY:
                                    strs[0] = "Veramix-MY16";
                                    break;
								case MODEL_E2:
                                    strs[0] = "Model E-2";
                                    break;
								case MODEL_E3:
                                    strs[0] = "Model E-3";
                                    break;
								case MODEL_VN:
                                    strs[0] = "Veramix-VN16";
                                    break;
								case MODEL_K:
                                    strs[0] = "Model K";
                                    break;
								case MODEL_M:
                                    strs[0] = "Model M";
                                    break;
								case MODEL_N:
                                    strs[0] = "Model N";
                                    break;
								case MODEL_E2A:
                                    strs[0] = "Model E-2A";
                                    break;
								case MODEL_E3A:
                                    strs[0] = "Model E-3A";
                                    break;
								default:	strs[0] = "Unknown Model";
							}
							// Example line: "<field 1> --- Model E-3, <field 3>, <field 4>,
							// SN:<field 2>, <field 5>".
							str = new StringBuilder().append(strs[1]).append(" --- ").append(strs[0]).append(", ").append(strs[3]).append(", ").append(strs[4]).append(", SN:").append(strs[2]).append(", ").append(strs[5]).toString();
						}
						
						// Add the entry to the unit list:
						listModel.addElement(str);
                        
                        // The first unit listed is selected automatically, which runs
                        // m_unitListValueChanged.
                        if (listModel.size() == 1)
                            m_unitList.setSelectedIndex(0);
						
                        return Cmd.SC;
                    }
                    case 'U':
						return Cmd.SU;
                }
                break;
            case 'V':
                switch (inbuf[1])
                {
                    case 'E':
						System.out.printf("   Processed VE from %s\n", srcIP);
						return Cmd.VE;
                }
                break;
            case 'W':
                switch (inbuf[1])
                {
                    case 'D':
						// The WD value is stored only from a two-field reply. Otherwise the
						// previous value is kept, while WD is still returned.
						if (strs.length == 2)
							returnedWD = strs[1];
						return Cmd.WD;
                }
                break;
        }
		return Cmd.ERROR;  // Unknown or error response
    }
    
    private void ScanIt(InetAddress target){
        // Swing state is changed below, so calls from the update thread are run on the event
        // thread with invokeAndWait, which blocks the caller until the scan finishes.
        if (!SwingUtilities.isEventDispatchThread()) {
            final InetAddress scanTarget = target;
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        ScanIt(scanTarget);
                    }
                });
            } catch (Exception ex) {
                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            }
            return;
        }
        // Only the first 4 bytes, "SC\r\n", are sent.
        byte[] buf = new byte[10];      //SC buffer size 10 Bytes
     
        if (target == null)
        {
            devices.clear();        //clear out unit info arraylist
            listModel.clear();
            m_networkPanel.setVisible(false);
            m_unitList.updateUI();
        }
        
        buf[0] = (byte)'S';
        buf[1] = (byte)'C';
        buf[2] = (byte)'\r';
        buf[3] = (byte)'\n';
        
        // Send an SC query on each local interface, then to the global broadcast address:
        try{
            if (target == null){
                // Entry i pairs a local address with its subnet broadcast address.
                for (int i = 0; i < m_nIFAddress; i++)
                {
                    try{
                        DatagramPacket pkt = new DatagramPacket(buf, 4,m_broadcastAddresses[i], DUGAN_PORT);
                        if (querySocket != null) querySocket.close();
                        // Binding to the interface's own address makes the broadcast leave from
                        // that address and the replies return to this socket. Closing the previous
                        // socket loses any replies still queued on it.
                        querySocket = new DatagramSocket(0, m_localAddresses[i]);
                        querySocket.setSoTimeout(1);
                        querySocket.send(pkt);
                        // Each interface gets about 10 × (20 ms sleep + up to 1 ms read), all on
                        // the event thread, and at most ten replies are read before the socket is
                        // replaced. Example: three local addresses block the window for roughly
                        // 0.6 s.
                        for (int j=0; j < 10; j++){      // Poll for responses for about 200 ms per interface
                            try{
                                Thread.sleep(20);
                            }catch (InterruptedException ex){
                                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                            }
                            ReadSocket(1);       //timeout is 1 ms   
                    
                        }
                    }catch (SocketException ex){
                        java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                    }catch (IOException ex){
                        java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                    }
                }
                
                //Send a SC query to broadcast address 255.255.255.255  
                try{
                    if (querySocket != null) querySocket.close();
                    // The final broadcast uses an unbound socket, which stays as querySocket, so
                    // its replies are read later by the timer or by SendCmd.
                    querySocket = new DatagramSocket();
                    querySocket.setSoTimeout(1);
                    InetAddress broadcast = InetAddress.getByName("255.255.255.255");
                    DatagramPacket pkt = new DatagramPacket(buf,4,broadcast,DUGAN_PORT);
                    try{
                        querySocket.send(pkt);
                    }catch (IOException ex){
                        java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                    }     
                }catch (SocketException ex){
                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                }
            }else {
                DatagramPacket pkt = new DatagramPacket(buf,4,target,DUGAN_PORT);
                // With several local addresses, the query is sent from each in turn. Polling for
                // an address stops at its first SC reply or after 10 × 100 ms.
                if (m_nIFAddress != 1){
                    for (int i=0; i < m_nIFAddress; i++){
                        try{
                            if (querySocket != null) querySocket.close();
                            querySocket = new DatagramSocket(0, m_localAddresses[i]);
                            querySocket.setSoTimeout(1);
                            querySocket.send(pkt);
                        
                            for (int j=0; j <10; j++){
                                try{
                                    Thread.sleep(100);
                                }catch (InterruptedException ex){
                                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                                }
                                if(ReadSocket(1) == Cmd.SC)  
                                    break;
                            }
                        } catch (SocketException ex){
                            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                        } catch (IOException ex){
                            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                        }
                    }   
                    
                    try{
                        if (querySocket != null) querySocket.close();
                        // Afterwards an unbound socket becomes querySocket again, as after a full
                        // scan.
                        querySocket = new DatagramSocket();
                        querySocket.setSoTimeout(1);
                    } catch (SocketException ex){
                        java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                    }
                    
                } else{
                    try{
                        // With one local address, the current socket sends the query and the reply
                        // is left to the timer.
                        querySocket.send(pkt);
                    } catch (IOException ex){
                        java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                    }
                }
               
                
            }
        }catch (Exception ex){
            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
	    }   
    }
    
    private void BroadcastNC(String cmd)
	{
		byte[] buf = cmd.getBytes();
		
		try
		{
			for (int i=0; i < m_nIFAddress; i++)
			{
				try
				{
					DatagramPacket pkt = new DatagramPacket(buf, buf.length, m_broadcastAddresses[i], DUGAN_PORT);

					// A separate socket per interface, closed in the finally, so querySocket keeps
					// its binding and its queued replies.
					DatagramSocket sock = new DatagramSocket(0, m_localAddresses[i]);
					try {
						sock.setSoTimeout(1);
						sock.send(pkt);
					} finally {
						sock.close();
					}

					System.out.printf("NC sent to broadcast address %s on interface %s\n", m_broadcastAddresses[i].getHostAddress(),m_localAddresses[i].getHostAddress());
				} catch (Exception ex){
					java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                }
			}

			try {
				InetAddress broadcast = InetAddress.getByName("255.255.255.255");
				DatagramPacket pkt = new DatagramPacket(buf, buf.length, broadcast, DUGAN_PORT);
                            
				try {
					querySocket.send(pkt);
					System.out.printf("Broadcast packet sent\n");
				} catch (IOException ex) {
					java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
				}
			} catch (Exception ex) {
				java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
			}
		} catch (Exception ex) {
			java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
    
    /**
     * True when a saved reply came from the same address and port; a linear search over devices.
     */
    private boolean HasDevice(DatagramPacket pkt){
        int i;
        for (i = 0; i < devices.size(); i++) {
            DatagramPacket p = devices.get(i);
            if (pkt.getPort() == p.getPort() && pkt.getAddress().equals(p.getAddress())) {
                return true;
            }
        }
		return false;
    }
    
    /**
     * Collects the IPv4 addresses of up interfaces and their broadcast addresses into the parallel
     * arrays, and shows them in the window. The first pass only counts addresses to size the
     * arrays; the second fills them.
     */
    private void GetLocalAddresses() {
        Enumeration<NetworkInterface> en;
        int j = 0;
        try {
            en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements())
            {
                NetworkInterface iface = en.nextElement();
                if (!iface.isUp()) {
                    continue;
                }               
                List<InterfaceAddress> addresses = iface.getInterfaceAddresses();
                // Counts every address, IPv6 included, so the arrays can be longer than
                // m_nIFAddress.
                j += addresses.size();
            }
            m_nIFAddress = 0;
            // No addresses at all leaves m_localAddresses null, which IsReachable treats as not
            // reachable.
            if (j==0) {
                m_localAddresses = null;
                return;
            }
            
            // A fresh enumeration is needed because the first one is used up.
            en = NetworkInterface.getNetworkInterfaces();
            
            m_localAddresses = new InetAddress[j];
            m_broadcastAddresses = new InetAddress[j];
            m_pcAddresses = "";
            
            while (en.hasMoreElements()) {
                NetworkInterface iface = en.nextElement();
                if (!iface.isUp()) {
                    continue;
                }
                List<InterfaceAddress> addresses = iface.getInterfaceAddresses();
                for (int i = 0; i < addresses.size(); i++) {
                    InetAddress addr = addresses.get(i).getAddress();
                    if (addr instanceof Inet6Address)
                        continue;
                    if (addr.getHostAddress().compareToIgnoreCase("127.0.0.1") != 0) {
                        if(!addr.isLoopbackAddress())
                            m_pcAddresses += addr.getHostAddress() + "  ";                
                        m_localAddresses[m_nIFAddress] = addr;
                        m_broadcastAddresses[m_nIFAddress] = addresses.get(i).getBroadcast();
                        m_nIFAddress++;
                    }
                }
            }
            m_localIP.setText(m_pcAddresses);
            
        } catch (SocketException ex) {
            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
        }
    }
    
    /**
     * Sends cmdStr to the unit up to nTries times and, after each send, reads replies for about
     * timeOut ms. It returns true at the first reply of type cmd. Example: timeOut 1000 gives
     * (1000+4)/5 = 200 reads of up to 5 ms each, so VE with 30 tries waits up to about 30 s.
     */
    private boolean SendCmd(InetAddress targetIP, String cmdStr, Cmd cmd, int timeOut, int nTries)
	{
        System.out.printf("Packet sent: %s", cmdStr);
		
		// Build datagram to send
		DatagramPacket pkt = new DatagramPacket(cmdStr.getBytes(), cmdStr.length(), targetIP, DUGAN_PORT);
		for (int i=0; i < nTries; ++i)
		{
			// The +4 rounds up, so a 1 ms timeout still gets one read.
			int nReads = (timeOut+4)/ 5;
			try{
				// A failed send is logged, and the read loop still runs for this try.
				querySocket.send(pkt);
			}catch (IOException ex){
                java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
            }       
			for (int j=0; j < nReads; ++j)
			{
				// Replies of other types are consumed and dropped here, though SC replies still
				// get listed by ProcessPacket on the way.
				Cmd ret = ReadSocket(5);
				if (ret == cmd)
					return true;
				
				if (ret != Cmd.TIMEOUT)
					System.out.printf("Expected %s. ReadSocket returned %s\n",cmd.name(), ret.name());
			}
		}
		return false;
	}
    

    /* Check if the unit is reachable.
	   Return true if the new IP is reachable, return false otherwise.
	*/
    private boolean IsReachable (DatagramPacket pkt){
        // Without a known local address there is no subnet to compare against.
        if (m_localAddresses == null || m_localAddresses.length == 0)
            return false;

        byte[] inbuf = pkt.getData();
        String inStr = new String(inbuf).trim();
        String[] strs = inStr.split(",");
        
        boolean pingSucceed = false;
        
        InetAddress ip = pkt.getAddress();
        
        try {
            // InetAddress.isReachable with a 250 ms timeout. An exception is logged and treated as
            // no answer.
            if (ip.isReachable(250)) {
                pingSucceed = true;
            }
        } catch (IOException ex) {
            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        if (pingSucceed)
            return true;

        String[] netmask;
        
        // The netmask comes from field 6 in the old layout and field 8 in the newer one.
        if (strs.length == 8) {
            netmask = strs[6].split("\\.");
        } else if (strs.length >= 11) {
            netmask = strs[8].split("\\.");
        } else {
            return false;
        }
        
        byte[] nmask = new byte[4];
        
        // Each decimal part is cast to a byte: 255 becomes -1 with the same bits, so the masking
        // below still works.
        nmask[0] = (byte) Integer.parseInt(netmask[0]);
        nmask[1] = (byte) Integer.parseInt(netmask[1]);
        nmask[2] = (byte) Integer.parseInt(netmask[2]);
        nmask[3] = (byte) Integer.parseInt(netmask[3]);
        
        byte[] newIP = pkt.getAddress().getAddress();
        
        for (int i = 0; i < m_localAddresses.length; ++i)
        {
            if (m_localAddresses[i] == null)
                continue;
            
            if (m_localAddresses[i].isLoopbackAddress())
                continue;
            
            byte[] localAddress = m_localAddresses[i].getAddress();
            
            if ((nmask[0] & newIP[0]) == (nmask[0] & localAddress[0]) &&
					(nmask[1] & newIP[1]) == (nmask[1] & localAddress[1]) &&
					(nmask[2] & newIP[2]) == (nmask[2] & localAddress[2]) &&
					(nmask[3] & newIP[3]) == (nmask[3] & localAddress[3]))
                return true;
        }
        return false;
    }
    
   // The FTP command implementation using Apache Commons Net library.
    // Returns 0 on success, -1 if connecting or logging in failed, -2 on a transfer error
    // and -3 if the controller rejected the transfer or the site command.
    public int FTPTransfer(InetAddress server, String remoteFile, String localFile, int isSend, String siteCmdBefore, String siteCmdAfter, boolean prompt) {
        int ret = 0;  // Return value

        String username = "USERNAME_PLACEHOLDER";
        String password = "PASSWORD_PLACEHOLDER";

        FTPClient ftp = new FTPClient();
       
        try {
            // connect uses the default FTP port, 21.
            ftp.connect(server);
            int reply = ftp.getReplyCode();
            // A negative greeting disconnects and returns -1.
            if (!FTPReply.isPositiveCompletion(reply)) {
                ftp.disconnect();
                if (prompt)
                    JOptionPane.showMessageDialog(null, "Controller refused FTP connection!", "FTP No Connection", JOptionPane.ERROR_MESSAGE);
                return -1;
            }
        } catch (IOException e) {
            if (ftp.isConnected()) {
                try {
                    ftp.disconnect();
                } catch (IOException f) {
                    // Do nothing
                }                
            }
            if (prompt)
                JOptionPane.showMessageDialog(null, "Could not connect to controller with FTP!", "FTP No Connection", JOptionPane.ERROR_MESSAGE);
            return -1;
        }
        
         try {
            // A rejected login also returns -1, so callers abort as they do for no connection.
            if (!ftp.login(username, password)) {
                if (prompt)
                    JOptionPane.showMessageDialog(null, "Could not login to controller with FTP!", "FTP Login", JOptionPane.ERROR_MESSAGE);
                    try {
                        ftp.disconnect();
                    } catch (IOException e) {
                        // Do nothing
                    }
                return -1;
            }
            
            if (siteCmdBefore != null) {
                try {
                    // A failed before-command only prompts. ret is unchanged, and the upload goes
                    // ahead.
                    ftp.sendSiteCommand(siteCmdBefore);
                } catch (IOException ex) {
                    if (prompt)
                        JOptionPane.showMessageDialog(null, new StringBuilder().append("Site command before file transfer failed! Error: ").append(ex.getMessage()).toString(), "FTP Transfer", JOptionPane.ERROR_MESSAGE);
                }
            }

            // Binary type, so images are sent byte for byte.
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            if (isSend != 0) {
                InputStream input;

                // Need to use getClass().getResourceAsStream since we need to access files in the jar:
                input = getClass().getResourceAsStream(localFile);
                // A missing resource returns -2, which callers retry.
                if (input == null) {
                    String msg = String.format("Cannot open resource file %s", localFile);
                    if (prompt)
                        JOptionPane.showMessageDialog(null, msg, "FTP Transfer", JOptionPane.ERROR_MESSAGE);
                    try {
                        ftp.quit();
                        ftp.disconnect();
                    } catch (IOException e) {
                        // Do nothing
                    }
                    ret = -2;
                    return ret;
                }
                try {                   
                    ftp.storeFile(remoteFile, input);
                    
                    int reply = ftp.getReplyCode();
                    // storeFile's reply code decides the result. A negative reply sets -3 and
                    // keeps the reply text in ftpErrorMsg.
                    if (!FTPReply.isPositiveCompletion(reply)) {
                        // failure
                        ftpErrorMsg = ftp.getReplyString();
                        if (prompt)
                            JOptionPane.showMessageDialog(null, new StringBuilder().append("File transfer failed - ").append(ftpErrorMsg).toString());
                        System.out.println(ftp.getReplyString());
                        ret = -3;
                    }
                } catch (IOException ex) {
                    if (prompt) {
                        JOptionPane.showMessageDialog(null, new StringBuilder().append("File transfer failed - ").append(ex.getLocalizedMessage()).toString(), "FTP_Transfer", JOptionPane.ERROR_MESSAGE);
                    }
                    input.close();                  
                    ret = -2;
                }
                input.close();
            } else {
                OutputStream output;
                // Download branch: remoteFile is written to a file at path localFile on disk.
                output = new FileOutputStream(localFile);
                ftp.retrieveFile(remoteFile, output);
                output.close();
            }
 
            // The after-command runs even when the upload set -3, and its success does not clear
            // that earlier code.
            if (siteCmdAfter != null) {
                try {
                    ftp.sendSiteCommand(siteCmdAfter);
                   
                    int reply = ftp.getReplyCode();
                    if (!FTPReply.isPositiveCompletion(reply)) {
                        // failure
                        ftpErrorMsg = ftp.getReplyString();
                        if (prompt)
                            JOptionPane.showMessageDialog(null, new StringBuilder().append("File transfer failed - ").append(ftpErrorMsg).toString());
                        System.out.println(ftp.getReplyString());
                        ret = -3;
                    }
                } catch (IOException ex) {
                    // For FLSH, an IOException whose message is exactly "Connection reset"
                    // (ignoring case) leaves ret unchanged, while any other message closes the
                    // session and gives -3. For other commands the exception only prompts.
                    if (siteCmdAfter.equalsIgnoreCase("FLSH")) {
                        System.out.println(ex.getMessage());
                        if (ex.getMessage().compareToIgnoreCase("Connection reset") != 0) {
                            ftp.quit();
                            ftp.disconnect();
                            ret = -3;
                        } // end if Connection reset
                    } else if (prompt) {
                        JOptionPane.showMessageDialog(null, "File transfer succeeded. But site command failed!", "FTP Transfer", JOptionPane.ERROR_MESSAGE);
                    }     
                }
            }
        } catch (IOException ex) {
            // Errors outside the guarded steps give -2. The dialog wording depends on whether the
            // message mentions a connection reset.
            if (!ex.getMessage().contains("Connection reset")) {
                if (prompt) {
                    JOptionPane.showMessageDialog(null, "File transfer failed!", "FTP Transfer", JOptionPane.ERROR_MESSAGE);
                }
            } else if (prompt) {
                JOptionPane.showMessageDialog(null, new StringBuilder().append("File transfer failed - ").append(ex.getLocalizedMessage()).toString(), "FTP_Transfer", JOptionPane.ERROR_MESSAGE);
            }   
            java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            
            ret = -2;
        } finally {
            // The session is closed on every path that reaches here still connected.
            if (ftp.isConnected()) {
                try {
                    ftp.quit();
                    ftp.disconnect();
                } catch (IOException f) {
                    // Do nothing
                }
            }
        }
        return ret;
    }
    
    /**
     * Parses an Intel HEX resource into a 64 KiB image and checks each record's checksum and the
     * model signature. It then sends DL5 with the size, DL6 blocks of up to 512 bytes, and DL7
     * with an 8-bit sum. It throws IOException on format, checksum or signature errors and on an
     * unanswered setup or block.
     */
    private void DownloadToUCC(InetAddress targetIP, String resourceName, int model) throws IOException
	{
		final byte[] buf = new byte[BLOCK_SIZE + 30];
		final byte[] inbuf = new byte[65536];
		
		// Bytes never written stay 0 in both the image and the checksum.
		Arrays.fill(inbuf, (byte)0);
		
		BufferedReader br = null;
		int addressMax = 0;
		try {
			br = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(resourceName)));
			String outStr = br.readLine();
			
			while (outStr != null)
			{
				// The shortest record is ':', two count digits, four address digits, two type
				// digits and two checksum digits: 11 characters.
				if (outStr.length() < 11)
					throw new IOException("Incorrect file format detected!");
				
				if (!outStr.startsWith(":"))
					throw new IOException("Incorrect file format detected!");
				
				int nBytes = Integer.parseInt(outStr.substring(1, 3), 16);
				int address = Integer.parseInt(outStr.substring(3, 7), 16);
				int cmd = Integer.parseInt(outStr.substring(7, 9), 16);
				
				// The record checksum covers the count, both address bytes, the type and the data.
				// Example ":0100000041BE": 1+0+0+0+0x41 = 0x42, whose two's complement 0xBE
				// matches.
				byte chksum = (byte)(nBytes + cmd + (address & 0xFF) + (address / 256));
				// Type 1 ends the file; ":00000001FF" passes, since the complement of 1 is 0xFF.
				if (cmd == 1)	// EOF record
				{
					chksum = (byte)(((~chksum) + 1) & 0xff);
					byte inChksum = (byte)Integer.parseInt(outStr.substring(9, 11), 16);
					if (chksum != inChksum)
						throw new IOException("EOF record has wrong check sum!");
					break;
				}
				
				// Other record types, such as extended-address records, are skipped, so only the
				// 16-bit address field places data.
				if (cmd != 0) // Ignore anything except data records
				{
					outStr = br.readLine();	// Get next line in the hex file
					continue;
				}
				
				int j = 9;
				for (int i=0; i < nBytes; ++i)
				{
					byte val = (byte)Integer.parseInt(outStr.substring(j, j+2), 16);
					// address advances past each byte, so after the loop it is one past the
					// record's last byte; addressMax is therefore the image length.
					inbuf[address++] = val;
					chksum += val;
					j += 2;
				}
				
				// Read back check sum:
				chksum = (byte)(((~chksum) + 1) & 0xff);
				byte inChksum = (byte)(Integer.parseInt(outStr.substring(j, j+2), 16));
				if (chksum != inChksum)
					throw new IOException("Record has wrong check sum!");
				
				// Keep track of highest address written below 0xFFFF:
				if (address < 0xFFFF && address > addressMax)
					addressMax = address;
				
				outStr = br.readLine();	// Get next line in the hex file
			}
		} catch (IOException ex) {
			throw ex;
		}finally {
            if (br != null) {
                br.close();
            }
		}
		
		// Look for the model signature in the image:
		int fileModel = -1, i;
		// Scans the image for the 9-character text "Model E-1" or "Model E-0" and maps it to
		// MODEL_E1 or MODEL_E.
		for (i=0; i < addressMax; ++i)
		{
			final String str = new String(inbuf, i, 9);
			if (str.compareTo("Model E-1") == 0)
			{
				fileModel = MODEL_E1;
				break;
			}
			if (str.compareTo("Model E-0") == 0)
			{
				fileModel = MODEL_E;
				break;
			}
		}
		
		if (fileModel == -1)
			throw new IOException("File does not have a valid signature!");
		
		// The caller passes the unit's model, so an E-1 image is refused for a Model E unit and
		// the reverse.
		if (fileModel != model)
			throw new IOException("File signature does not match the unit model!");
		
		// Calculate Check Sum:
		byte chksum = 0;
		// Sum of all image bytes below addressMax, kept as a wrapping byte; DL7 sends it as 0-255.
		for (i=0; i < addressMax; ++i)
			chksum += inbuf[i];
		
		// Example: addressMax 1300 gives 2 full blocks and 276 remaining bytes, sent as three DL6
		// packets at offsets 0, 512 and 1024. When addressMax is a multiple of 512, the last
		// packet carries a header only.
		final int nBlocks = addressMax / BLOCK_SIZE;	// Number of 512 byte blocks
		final int remains = addressMax % BLOCK_SIZE;	// Remaining bytes
		
		// Reset device connection to target device:
		SendCmd(targetIP, "VE\r\n", Cmd.VE, 100, 3);
		
		String outStr = String.format("DL5,%d", addressMax);
		// The setup must be answered with DLUS within 5 tries of 100 ms.
		if (!SendCmd(targetIP, outStr, Cmd.DLUS, 100, 5))
			throw new IOException("Failed to send Download UCC Setup command to device!");
		
		// Send up to end of SDF with address and length:
		for (i=0; i < nBlocks + 1; ++i)
		{
			int len;
			
			if (i < nBlocks)
				len = BLOCK_SIZE;
			else
				len = remains;
			
			outStr = String.format("DL6,%d,%d,", i * BLOCK_SIZE, len);
			// Header and data share one buffer: the ASCII header first, then len image bytes from
			// offset i*512.
			System.arraycopy(outStr.getBytes(), 0, buf, 0, outStr.length());
			
			System.arraycopy(inbuf, i * BLOCK_SIZE, buf, outStr.length(), len);
			len += outStr.length();
			
			// Each block needs a DLUD reply within 3 tries of 100 ms, or the download stops.
			if (!SendBufferCmd(targetIP, buf, len, Cmd.DLUD, 100, 3))
				throw new IOException(String.format("Failed to send block %d of %d", i + 1, nBlocks + 1));
		}
		
		// Send Programming Request and Check Sum:
		outStr = String.format("DL7,%d", chksum & 0xFF);
		SendCmd(targetIP, outStr, Cmd.DLP_UCC, 100, 5);	// Result ignored
	}
    
    /**
     * Sends the reboot form that matches oldCmdSet, which the last selection set. The eight-field
     * form waits for an RB reply and returns that result; the text form's result is ignored and
     * true is returned.
     */
    private boolean Reboot(InetAddress targetIP)
	{
		final byte[] buf = new byte[8];
		
        if (oldCmdSet)
        {
            buf[0] = (byte)'R';
            buf[1] = (byte)'B';
            buf[2] = (byte)0xbb;
            buf[3] = (byte)0x1e;
            return SendBufferCmd(targetIP, buf, 4, Cmd.RB, 100, 5);
        }
        else
        {
            buf[0] = (byte)'R';
            buf[1] = (byte)'e';
            buf[2] = (byte)'b';
            buf[3] = (byte)'o';
            buf[4] = (byte)'o';
            buf[5] = (byte)'t';
            buf[6] = (byte)'\r';
            buf[7] = (byte)'\n';
            // ProcessPacket has no case returning REBOOT, so this call finds no match and runs
            // through its three tries before returning.
            SendBufferCmd(targetIP, buf, 8, Cmd.REBOOT, 100, 3);
            return true;
        }		
	}
    
    /**
     * Like SendCmd, but sends the first length bytes of a prepared buffer. A failed send skips
     * that try's reads. Returns true at the first reply of type cmd.
     */
    private boolean SendBufferCmd(InetAddress targetIP, byte[] buf, int length, Cmd cmd, int timeOut, int nTries)
	{
            
            // Example: timeOut 100 gives 20 reads of up to 5 ms per try.
            int nReads = (timeOut+4) / 5;
            DatagramPacket p = new DatagramPacket(buf, length, targetIP, DUGAN_PORT);
            for (int i=0; i < nTries; ++i)
            {
                try {
                    querySocket.send(p);
                } catch (IOException ex) {
                    java.util.logging.Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null,ex);
                    continue;
                }
                for (int j= 0; j < nReads; ++j)
                {
                    Cmd c = ReadSocket(5);
                    if (c == cmd)
                        return true;
                }            
            }
            return false;
	}
 
     
     /**
      * Sends a resource as DL8 pages of 264 bytes, numbered from startPage, each answered with a
      * DLP reply. It can then reboot, wait for VE and rescan.
      */
     private void ProgramSDF(InetAddress targetIP, String resourceName, int startPage, boolean needReboot) throws IOException
	{
		final byte[] buf = new byte[SDF_PAGE_SIZE+30];
		
		// Reset device connection to target device:
		SendCmd(targetIP, "VE\r\n", Cmd.VE, 100, 3);
		
		InputStream fis = this.getClass().getResourceAsStream(resourceName);
		// available() is taken as the resource size, and the page count rounds down.
		final int nBlocks = fis.available() / SDF_PAGE_SIZE;	// Number of SDF pages
		
		try{
			for (int i=0; i < nBlocks; ++i)
			{
				// Send one page with its page number:
				final String outStr = String.format("DL8,%d,", startPage);
				System.arraycopy(outStr.getBytes(), 0, buf, 0, outStr.length());
				
				int byteRead = 0;
				// Loops because read may return fewer bytes than asked for.
				while (byteRead < SDF_PAGE_SIZE)
					byteRead += fis.read(buf, outStr.length() + byteRead, SDF_PAGE_SIZE - byteRead);
				
				// Each page needs a DLP reply within 3 tries of 100 ms.
				if (!SendBufferCmd(targetIP, buf, outStr.length() + SDF_PAGE_SIZE, Cmd.DLP, 100, 3))
					throw new IOException(String.format("Failed to send block %d of %d", i+1, nBlocks + 1));
				
				startPage++;
			}
		} catch (IOException ex) {
			throw ex;
		} finally {
			fis.close();
		}
		
		// The update paths pass false and reboot once themselves.
		if (needReboot)
		{
			// Reboot the unit:
			Reboot(targetIP);

			// Wait for unit to come back online:
			if (!SendCmd(targetIP, "VE\r\n", Cmd.VE, 1000, STATIC_IP_REBOOT_WAIT))
				throw new IOException("Unit reboot failed!");		

			ScanIt(null);
		}
	}
    
    /**
     * Sends a resource as a DL0 setup carrying its size, then DL2 blocks of up to 512 bytes. It
     * ends with a DL3 (DSP) or DL4 (FPGA) program request carrying the low byte of the data sum,
     * allowed 5 tries of 3 s. Any unanswered step throws IOException.
     */
    private void DownloadToSDF(InetAddress targetIP, String resourceName, Cmd cmd, boolean reboot) throws IOException
	{
		final byte[] buf = new byte[BLOCK_SIZE + 30];
		
		InputStream fis = this.getClass().getResourceAsStream(resourceName);
            
		// Reset device connection to target device:
		SendCmd(targetIP, "VE\r\n", Cmd.VE, 100, 3);
		
		// Example: 1300 bytes give 2 full blocks and 276 remaining bytes, and the loop sends
		// nBlocks+1 packets.
		final int nBlocks = fis.available() / BLOCK_SIZE;	// Number of 512 byte blocks
		final int remains = fis.available() % BLOCK_SIZE;	// Remaining bytes
		
		// Send setup command to allocate space:
		String outStr = String.format("DL0,%d", fis.available());
		// The stream is closed before throwing here; later exits close it in the finally.
		if (!SendCmd(targetIP, outStr, Cmd.DLS, 100, 5)) {
			fis.close();
			throw new IOException("Failed to send Download Setup command to device!");
		}
		
		// Send up to end of SDF with address and length:
		int chksum = 0;
		try{
			for (int i=0; i < nBlocks + 1; ++i)
			{
				int len;
				
				if (i < nBlocks)
					len = BLOCK_SIZE;
				else
					len = remains;
				
				outStr = String.format("DL2,%d,%d,", i * BLOCK_SIZE, len);
				
				System.arraycopy(outStr.getBytes(), 0, buf, 0, outStr.length());
				
				int byteRead = 0;
				while (byteRead < len)
					byteRead += fis.read(buf, outStr.length() + byteRead, len - byteRead);
				// The checksum adds payload bytes as signed values; only the low 8 bits are sent
				// later.
				len += outStr.length();
				
				// Calculate the block's check sum:
				for (int j=outStr.length(); j < len; ++j)
					chksum += buf[j];
				
				if (!SendBufferCmd(targetIP, buf, len, Cmd.DLD, 100, 3))
					throw new IOException(String.format("Failed to send block %d of %d", i + 1, nBlocks + 1));
			}
		} catch (IOException ex) {
			throw ex;
		}finally {
			fis.close();
		}
		
		int j;
		// Only DSP and FPGA requests are accepted, and the type is checked only after all blocks
		// were sent.
		if (cmd == Cmd.DLP_DSP)
			j = 3;
		else if (cmd == Cmd.DLP_LCA)
			j = 4;
		else
			throw new IOException("Unknown download type!");
		
		// Send Programming Request and Check Sum:
		outStr = String.format("DL%d,%d", j, chksum & 0xFF);
		// The program reply gets a longer 3000 ms window per try.
		if (!SendCmd(targetIP, outStr, cmd, 3000, 5))
			throw new IOException("Failed to send the program command!");
		
		if (reboot)
		{
			// Reboot the unit:
			Reboot(targetIP);

			// Wait for unit to come back online:
			if (!SendCmd(targetIP, "VE\r\n", Cmd.VE, 1000, STATIC_IP_REBOOT_WAIT))
				throw new IOException("Unit reboot failed!");		

			ScanIt(null);
		}
	}
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JButton m_addUnit;
    private JButton m_exit;
    private JLabel m_localIP;
    private JButton m_moreInfo;
    private JPanel m_networkPanel;
    private JLabel m_progress;
    private JButton m_refreshList;
    private JTextField m_unitGateway;
    private JTextField m_unitIP;
    /**
     * Its selection index also indexes devices.
     */
    private JList<String> m_unitList;
    private JTextField m_unitNetmask;
    private JLabel m_unitReachable;
    private JCheckBox m_unitUseDHCP;
    private JButton m_updateFirmware;
    private JButton m_updateParams;
    private JButton m_updateWebUI;
    // End of variables declaration//GEN-END:variables
}
