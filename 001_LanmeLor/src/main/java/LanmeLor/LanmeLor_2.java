/*
 * Discovers controller units over UDP, lists them in a Swing window, and updates their firmware,
 * web files and network settings. An SC query broadcast on each local IPv4 interface draws replies
 * that ProcessPacket turns into rows, with devices and listModel kept index-aligned. Replies with
 * 8 fields select the older command set, where files go as numbered UDP DL blocks; replies with 11
 * or more fields select the newer one, which uses FTP with SITE commands. All UDP traffic shares
 * querySocket, which a 50 ms timer drains unless allowReadSocket is cleared during an update.
 * GetLocalAddresses must fill the interface arrays before any scan.
 */
package LanmeLor;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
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
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Main window that holds all the logic. It is built on the event thread by main and owns the
 * socket, the poll timer and the discovered-unit list. Firmware updates run on a separate thread
 * started by the Update Firmware button. Everything else runs directly on the event thread,
 * including the web file store, the network parameter change and the More Info query.
 */
public class LanmeLor_2 extends javax.swing.JFrame {
    private static final long serialVersionUID = 1L;
    
    /**
     * Each target version string is paired with the integer that GetVersion would give for it, and
     * the update checks compare against that integer. "V2.3" skips its non-digit prefix and gives
     * round(2.3 × 100) = 230; "FW V1.15" gives 115. A component is offered an update when its
     * reported version maps below the integer here.
     */
    public static final String MODEL_E_UCC  = "V2.3";
    public static final int MODEL_E_UCC_Version = 230;
    public static final String MODEL_E_DSP  = "V1.7";
    public static final int MODEL_E_DSP_Version = 170;
    public static final String MODEL_E1_UCC = "V1.6";
    public static final int MODEL_E1_UCC_Version = 160;
    public static final String MODEL_E1_DSP = "V1.7";
    public static final int MODEL_E1_DSP_Version = 170;
    public static final String MODEL_MY_UCC = "FW V1.15";
    public static final int MODEL_MY_UCC_Version = 115;
    /**
     * A MODEL_MY unit whose reported firmware maps to this value or less is forced in
     * DoFirmwareUpdate. "FW V1.08" gives 108, for example. For such a unit both the
     * microcontroller and FPGA files are sent, and the first firmware transfer uses RFMT instead
     * of deleting the old file.
     */
    public static final int MODEL_MY_UCC_OLD = 108;
    public static final String MODEL_MY_LCA = "FP V1.5";
    public static final int MODEL_MY_LCA_Version = 150;
    public static final int MODEL_MY_LCA_OLD = 130;
    public static final String MODEL_E1A_UCC = "FW V3.22";
    public static final int MODEL_E1A_UCC_Version = 322;
    public static final String MODEL_E1A_LCA = "FP V3.3";
    public static final int MODEL_E1A_LCA_Version = 330;
    public static final String MODEL_E2_UCC = "FW V1.09";
    public static final int MODEL_E2_UCC_Version = 109;
    public static final String MODEL_E2_LCA = "FP V0.1";
    public static final int MODEL_E2_LCA_Version = 10;
    /**
     * When true, DoFirmwareUpdate sends an FP command after the unit answers VE following the
     * microcontroller step. Of the model reset flags, only this one is true.
     */
    public static final boolean MODEL_E2_RESET = true;
    public static final String MODEL_E2A_UCC = "FW V1.04";
    public static final int MODEL_E2A_UCC_Version = 104;
    public static final String MODEL_E2A_LCA = "FP V0.4";
    public static final int MODEL_E2A_LCA_Version = 40;
    public static final boolean MODEL_E2A_RESET = false;
    public static final String MODEL_E3_UCC = "FW V1.17";
    public static final int MODEL_E3_UCC_Version = 117;
    public static final String MODEL_E3_LCA = "FP V0.7";
    public static final int MODEL_E3_LCA_Version = 70;
    public static final boolean MODEL_E3_RESET = false;
    public static final String MODEL_E3A_UCC = "FW V1.14";
    public static final int MODEL_E3A_UCC_Version = 114;
    public static final String MODEL_E3A_LCA = "FP V0.8";
    public static final int MODEL_E3A_LCA_Version = 80;
    public static final boolean MODEL_E3A_RESET = false;
    public static final String MODEL_VN_UCC = "FW V1.03";
    public static final int MODEL_VN_UCC_Version = 103;
    public static final String MODEL_VN_LCA = "FP V1.4";
    public static final int MODEL_VN_LCA_Version = 140;
    public static final String MODEL_K_UCC = "FW V0.60";
    public static final int MODEL_K_UCC_Version = 60;
    public static final boolean MODEL_K_RESET = false;
    public static final String MODEL_M_UCC = "FW V1.16";
    public static final int MODEL_M_UCC_Version = 116;
    public static final String MODEL_M_LCA = "FP V0.80";
    public static final int MODEL_M_LCA_Version = 80;
    public static final boolean MODEL_M_RESET = false;
    public static final String MODEL_N_UCC = "FW V1.18";
    public static final int MODEL_N_UCC_Version = 118;
    public static final String MODEL_N_LCA = "FP V0.70";
    public static final int MODEL_N_LCA_Version = 70;
    public static final boolean MODEL_N_RESET = false;
    
    /**
     * These names are looked up with getClass().getResourceAsStream without a leading slash, so
     * each one resolves relative to this class's package on the classpath. The .hex files go to
     * DownloadToUCC and the .ldr files to DownloadToSDF. The .dli and .bin files are sent over FTP
     * as firmware.dli and fpga.bin.
     */
    public static final String MODEL_E_UCC_FIRMWARE = "dugane_v230.hex";
    public static final String MODEL_E_DSP_FIRMWARE = "dugane_v170.ldr";
    public static final String MODEL_E1_UCC_FIRMWARE = "dugane1_v160.hex";
    public static final String MODEL_E1_DSP_FIRMWARE = "dugane_v170.ldr";
    public static final String MODEL_MY_UCC_FIRMWARE = "duganmy_v115.dli";
    public static final String MODEL_MY_LCA_FIRMWARE_V13 = "duganmy_v13.bin";
    public static final String MODEL_MY_LCA_FIRMWARE = "duganmy_v15.bin";
    public static final String MODEL_E1A_UCC_FIRMWARE = "pn10137_v322.dli";
    public static final String MODEL_E1A_LCA_FIRMWARE = "pn10137_v33.bin";
    public static final String MODEL_E2_UCC_FIRMWARE = "pn10262_v109.dli";
    public static final String MODEL_E2_LCA_FIRMWARE = "pn10262_v01.bin";
    public static final String MODEL_E2A_UCC_FIRMWARE = "ModelE2A_v104.dli";
    public static final String MODEL_E2A_LCA_FIRMWARE = "ModelE2A_fpga_v040.bin";
    public static final String MODEL_E3_UCC_FIRMWARE = "pn10255_v117.dli";
    public static final String MODEL_E3_LCA_FIRMWARE = "pn10255_v07_crc.bin";
    public static final String MODEL_E3A_UCC_FIRMWARE = "ModelE3A_v114.dli";
    public static final String MODEL_E3A_LCA_FIRMWARE = "ModelE3A_fpga_v080.bin";
    public static final String MODEL_VN_UCC_FIRMWARE = "pn10256_v103.dli";
    public static final String MODEL_VN_LCA_FIRMWARE = "pn10256_v14_crc.bin";
    public static final String MODEL_K_UCC_FIRMWARE = "pn10272_v060.dli";
    public static final String MODEL_M_UCC_FIRMWARE = "pn10275_v115.dli";
    public static final String MODEL_M_LCA_FIRMWARE = "pn10275_crc_v08.bin";
    public static final String MODEL_N_UCC_FIRMWARE = "pn10282_v118.dli";
    public static final String MODEL_N_LCA_FIRMWARE = "pn10282_crc_v07.bin";
    
    /**
     * The MODEL_E and MODEL_E1 web files are written page by page into the SDF by ProgramSDF,
     * starting at WEB_START_PAGE. The three MODEL_MY_WEB files are sent over FTP into 0:/WebUI by
     * UpdateNewWebPages. That happens for every new-command-set model except MODEL_K, not only for
     * MODEL_MY.
     */
    public static final String MODEL_E_WEB  = "dugane_v150.wdl";
    public static final String MODEL_E1_WEB = "dugane_v150.wdl";
    public static final String MODEL_E1_WEB_NEW = "dugane_v150.wdl";
    public static final String MODEL_MY_WEB_INDEX = "duganmy_v200/index.htm";
    public static final String MODEL_MY_WEB_JAR = "duganmy_v200/SelteVio.jar";
    public static final String MODEL_MY_WEB_ICO = "duganmy_v200/favicon.ico";
    
    public static final String title = "Mixwell Automatic Mixing Controller Utility - September 6, 2019";
    /**
     * UDP port for every query, command and reply exchanged with the units. ScanIt, SendCmd,
     * SendBufferCmd, BroadcastNC and the old-set parameter packet all send to it, while the local
     * side binds an ephemeral port.
     */
    public static final int DUGAN_PORT = 9776;

    /**
     * Device type codes, compared with the first comma field of a unit's SC reply. ProcessPacket
     * turns them into display names, and DoFirmwareUpdate chooses its update sequence by them.
     */
    public static final int MODEL_E     = 1;
    public static final int MODEL_D2    = 2;
    public static final int MODEL_D3    = 3;
    public static final int MODEL_E1    = 4;
    public static final int MODEL_MY    = 5;
    public static final int MODEL_E1A   = 6;
    public static final int MODEL_E2    = 7;
    public static final int MODEL_E3    = 8;
    public static final int MODEL_VN    = 9;
    public static final int MODEL_K     = 10;
    public static final int MODEL_M     = 11;
    public static final int MODEL_N     = 12;
    public static final int MODEL_E2A   = 13;
    public static final int MODEL_E3A   = 14;
    
    /**
     * Data bytes carried by each DL2 and DL6 block. The send buffers are BLOCK_SIZE + 30 bytes so
     * that a text header such as "DL6,65024,512," fits in front of the data.
     */
    public static final int BLOCK_SIZE  = 512;
    /**
     * First SDF page number that ProgramSDF writes. Each later 264-byte page of the web file goes
     * to the next page number.
     */
    private static final int WEB_START_PAGE = 256;
    /**
     * Bytes per DL8 page in ProgramSDF. A file of 10,000 bytes yields 37 full pages (9,768 bytes),
     * and the remaining 232 bytes are not sent.
     */
    private static final int SDF_PAGE_SIZE = 264;
    /**
     * Passed to SendCmd as the try count, with a 1000 ms timeout per try, when waiting for VE
     * after a reboot. A static-IP unit therefore gets about 30 s to answer and a DHCP unit about
     * 180 s.
     */
    private static final int STATIC_IP_REBOOT_WAIT = 30;
    private static final int DHCP_REBOOT_WAIT = 180;

    /**
     * Shared UDP socket used by the poll timer, SendCmd, SendBufferCmd and the old-set parameter
     * packet. ScanIt closes and replaces it, so no code may hold on to a reference across a scan.
     */
    private DatagramSocket querySocket;
    /**
     * Single 1536-byte receive packet reused by ReadSocket. ProcessPacket edits its bytes in
     * place. SC replies are copied into a new packet before being stored, so reusing this one does
     * not disturb the list.
     */
    private DatagramPacket rcvrPacket;
    
    /**
     * Timer action that drains one waiting datagram per tick. This is how replies that arrive
     * after a scan's own read window still reach ProcessPacket and become rows.
     */
    private ActionListener queryTask;
    private javax.swing.Timer queryTimer;
    /**
     * Holds one entry per row of listModel, at the same index. Each entry's data array holds the
     * trimmed SC reply text, and its address and port are those of the replying unit. Readers
     * parse getData() and never use the packet length, which is set to 1.
     */
    private ArrayList<DatagramPacket> devices;
    private DefaultListModel<String> listModel;
    /**
     * Space-separated IPv4 addresses of this computer, shown in m_localIP.
     */
    private String m_pcAddresses;
    private InetAddress[] m_localAddresses;
    private InetAddress[] m_broadcastAddresses;
    /**
     * Result codes of ReadSocket and ProcessPacket. TIMEOUT and ERROR come from ReadSocket or from
     * unrecognized replies. The DL entries are chosen by the number in a DL reply: 0 DLS, 1 DLA, 2
     * DLD, 3 DLP_DSP, 4 DLP_LCA, 5 DLUS, 6 DLUD, 7 DLP_UCC, 8 DLP. The others are chosen by the
     * reply's two letters. ProcessPacket has no case that yields REBOOT.
     */
    private enum Cmd {  DLA,
                        DLD,
                        DLP,
                        DLP_DSP,
                        DLP_LCA,
                        DLP_UCC,
                        DLS,
                        DLUD,
                        DLUS,
                        ERROR,
                        FS,
                        NC,
                        NS,
                        FP,
                        RB,
                        REBOOT,
                        SC,
                        SU,
                        TIMEOUT,
                        VE,
                        WD};
    /**
     * Count of usable entries in m_localAddresses and m_broadcastAddresses. The loops in ScanIt
     * and BroadcastNC stop here rather than at the array length.
     */
    private int m_nIFAddress = 0;
    /**
     * Chooses the packet format that Reboot sends. m_unitListValueChanged sets it to true for
     * 8-field replies and to false for the known new-set types, so it reflects the last selected
     * unit.
     */
    private boolean oldCmdSet = false;
    /**
     * Ctrl state of the click that started an update. It is written on the event thread before the
     * worker starts, and DoFirmwareUpdate copies it into a local.
     */
    private boolean forcedUpdate = false;
    /**
     * Prevents a second update from starting while one runs. It is set on the event thread and
     * reset on DoFirmwareUpdate's return paths. A Ctrl-click reaches the update handler from both
     * the action listener and the mouse listener, and this flag makes the later of the two calls
     * return at once.
     */
    private boolean updating = false;
    /**
     * Held false while the firmware worker runs, so the poll timer does not consume the replies
     * that SendCmd and SendBufferCmd are waiting for on the same socket.
     */
    private boolean allowReadSocket = true;
    /**
     * Reply text of the last FTP command that returned a non-2xx code in FTPTransfer. It is shown
     * in the failure dialog when prompting is on.
     */
    private String ftpErrorMsg = "";
    /**
     * Display strings filled from the selected unit's reply by m_unitListValueChanged and read
     * back by m_moreInfoActionPerformed. They always describe the last selected row.
     */
    private String currentMac = "";
    private String currentFWVersion = "";
    private String currentFPVersion = "";
    private int currentDevType = 0;
    private String currentHardwareRevision = "";
    private String currentSerialNumber = "";
    /**
     * Set by ProcessPacket only when the WD payload has exactly two comma fields. It holds the
     * second field, whose two tab-separated values m_moreInfoActionPerformed prints as seconds.
     */
    private String returnedWD;  // Timeout values from the most recent WD reply
    /**
     * First comma field of the last FS reply, after ProcessPacket has dropped the two command
     * letters. m_moreInfoActionPerformed skips two more characters and parses the rest as
     * hexadecimal status bits.
     */
    private String returnedFS;
    
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton m_addUnit;
    private javax.swing.JButton m_exit;
    private javax.swing.JLabel m_localIP;
    private javax.swing.JButton m_moreInfo;
    private javax.swing.JPanel m_networkPanel;
    private javax.swing.JLabel m_progress;
    private javax.swing.JButton m_refreshList;
    private javax.swing.JTextField m_unitGateway;
    private javax.swing.JTextField m_unitIP;
    private javax.swing.JList<String> m_unitList;
    private javax.swing.JTextField m_unitNetmask;
    private javax.swing.JLabel m_unitReachable;
    private javax.swing.JCheckBox m_unitUseDHCP;
    private javax.swing.JButton m_updateFirmware;
    private javax.swing.JButton m_updateParams;
    private javax.swing.JButton m_updateWebUI;
    
    // Get numerical form of software version
    public int GetVersion(String sversion)
    {
        int version;
        int i;
        // Skips the non-digit prefix. For "FW V1.15" the loop stops at index 4, on the '1'.
        for (i = 0; !Character.isDigit(sversion.charAt(i)); i++)
            ;
        if (i >= sversion.length())
            version = 0;
        else
            version = Math.round(Float.parseFloat(sversion.substring(i)) * 100F);
        // A result of exactly 2550 is reported as 0. That is below every target version here, so
        // that component always compares as out of date.
        if (version == 2550)
            version = 0;
        return version;
    }

    /**
     * Creates new form LanmeLor_2
     */
    public LanmeLor_2() {
        
        // Use Java's cross platform look and feel
        try {
            // A failure to switch the look and feel is only logged, and the window keeps the
            // default look and feel.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Creates every component. All later setup, GetLocalAddresses included, writes to these
        // fields, so this call must run first.
        initComponents();

        // Setup custom look
        String os = System.getProperty("os.name").toLowerCase();
        // When the OS name contains "mac", only the menu properties are set. On other systems the
        // bundled image becomes the window icon.
        boolean isMac = os.contains("mac");
        ImageIcon icon = new ImageIcon(getClass().getResource("/LanmeLor/DD_app_512x512.png"));
        if (isMac){
            System.setProperty("apple.laf.useScreenMenuBar","true");
            System.setProperty("com.apple.mrj.application.apple.menu.about.name", "Mixwell CP-J");;
        } else
            setIconImage(icon.getImage());

        // Replaces the title that initComponents set.
        setTitle(LanmeLor_2.title);
        
        // The Store button stays hidden. The firmware and parameter buttons stay disabled until a
        // row is selected and m_unitListValueChanged decides their state.
        m_updateWebUI.setVisible(false);
        m_updateWebUI.setEnabled(false);
        m_updateParams.setEnabled(false);
        m_updateFirmware.setEnabled(false);
        
        listModel = new DefaultListModel<String>();
        m_unitList.setModel(listModel);
        
        // Kept index-aligned with listModel: ScanIt clears both together and ProcessPacket appends
        // to both together.
        devices = new ArrayList<DatagramPacket>();
        
        // Must run before ScanIt, which loops over the interface arrays filled here.
        GetLocalAddresses();
        
        try {
            // Provisional socket on any free port with a 1 ms receive timeout. The initial ScanIt
            // replaces it.
            querySocket = new DatagramSocket(0);    // Can be anywhere!
            querySocket.setSoTimeout(1);
        } catch (SocketException ex) {
            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // A datagram longer than 1536 bytes is truncated by receive to fit this buffer.
        rcvrPacket = new DatagramPacket(new byte[1536], 1536);
        queryTask = new ActionListener()
            {
                // Check for incoming query results on timer event.
                public void actionPerformed(ActionEvent evt)
                {
                    // Skipped while a firmware update runs, so the worker's SendCmd calls see the
                    // replies instead.
                    if (allowReadSocket)
                        ReadSocket(1);
                }
            };
        // Swing timer actions run on the event thread, so a tick never overlaps a handler that is
        // itself reading the socket on that thread. Each tick waits at most 1 ms for one datagram.
        queryTimer = new javax.swing.Timer(50, queryTask);  // Poll every 50 msec
        queryTimer.start();
        
        // Broadcasts the first SC query as soon as the window is built.
        ScanIt(null);   // Initialize and send scan command
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        m_unitList = new javax.swing.JList<>();
        m_refreshList = new javax.swing.JButton();
        m_updateFirmware = new javax.swing.JButton();
        m_networkPanel = new javax.swing.JPanel();
        m_updateParams = new javax.swing.JButton();
        m_unitIP = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        m_unitNetmask = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        m_unitGateway = new javax.swing.JTextField();
        m_unitUseDHCP = new javax.swing.JCheckBox();
        m_unitReachable = new javax.swing.JLabel();
        m_exit = new javax.swing.JButton();
        m_moreInfo = new javax.swing.JButton();
        m_updateWebUI = new javax.swing.JButton();
        m_addUnit = new javax.swing.JButton();
        m_progress = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        m_localIP = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Mixwell Mixer Firmware Update");
        setMinimumSize(new java.awt.Dimension(636, 450));
        setPreferredSize(new java.awt.Dimension(636, 460));
        setResizable(false);
        // Absolute positioning: every component below is given explicit bounds.
        getContentPane().setLayout(null);

        m_unitList.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_unitList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                m_unitListValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(m_unitList);

        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(10, 21, 480, 202);

        m_refreshList.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_refreshList.setText("<html>\n<center>\nRefresh<br />List\n</center>\n</html>"); // NOI18N
        m_refreshList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_refreshListActionPerformed(evt);
            }
        });
        getContentPane().add(m_refreshList);
        m_refreshList.setBounds(500, 20, 118, 48);

        m_updateFirmware.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_updateFirmware.setText("<html>\n<center>\nUpdate<br />\nFirmware\n</center>\n</html>"); // NOI18N
        m_updateFirmware.setToolTipText("Use Ctrl-Click to force an update.");
        // Ctrl-click path. The mouse listener forwards Ctrl-clicks to the action handler with the
        // Ctrl bit in the modifiers, while the action listener below handles every click.
        m_updateFirmware.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_updateFirmwareMouseClicked(evt);
            }
        });
        m_updateFirmware.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_updateFirmwareActionPerformed(evt);
            }
        });
        getContentPane().add(m_updateFirmware);
        m_updateFirmware.setBounds(502, 123, 118, 48);

        m_networkPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Network Parameters", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 12))); // NOI18N
        m_networkPanel.setLayout(null);

        m_updateParams.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_updateParams.setText("<html>\n<center>\nSend New<br />\nParams To Unit\n</center>\n</html>"); // NOI18N
        m_updateParams.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_updateParamsActionPerformed(evt);
            }
        });
        m_networkPanel.add(m_updateParams);
        m_updateParams.setBounds(469, 71, 127, 40);

        m_unitIP.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Typing in the address fields enables the Send button. The netmask field uses keyTyped;
        // the IP and gateway fields use keyReleased.
        m_unitIP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                m_unitIPKeyReleased(evt);
            }
        });
        m_networkPanel.add(m_unitIP);
        m_unitIP.setBounds(85, 31, 119, 30);

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("IP Address:");
        m_networkPanel.add(jLabel1);
        jLabel1.setBounds(5, 41, 70, 15);

        m_unitNetmask.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_unitNetmask.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                m_unitNetmaskKeyTyped(evt);
            }
        });
        m_networkPanel.add(m_unitNetmask);
        m_unitNetmask.setBounds(289, 32, 116, 30);

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Netmask:");
        m_networkPanel.add(jLabel2);
        jLabel2.setBounds(219, 42, 60, 15);

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("Gateway:");
        m_networkPanel.add(jLabel3);
        jLabel3.setBounds(404, 41, 70, 15);

        m_unitGateway.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_unitGateway.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                m_unitGatewayKeyReleased(evt);
            }
        });
        m_networkPanel.add(m_unitGateway);
        m_unitGateway.setBounds(484, 31, 112, 30);

        m_unitUseDHCP.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        // Starts checked. m_unitListValueChanged overwrites it with the selected unit's DHCP flag.
        m_unitUseDHCP.setSelected(true);
        m_unitUseDHCP.setText("Use DHCP:");
        m_unitUseDHCP.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        m_unitUseDHCP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_unitUseDHCPActionPerformed(evt);
            }
        });
        m_networkPanel.add(m_unitUseDHCP);
        m_unitUseDHCP.setBounds(30, 70, 90, 23);

        m_unitReachable.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_unitReachable.setText("Unit Reachable: Yes");
        m_networkPanel.add(m_unitReachable);
        m_unitReachable.setBounds(150, 70, 130, 20);

        getContentPane().add(m_networkPanel);
        m_networkPanel.setBounds(8, 235, 610, 122);

        m_exit.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_exit.setText("EXIT");
        m_exit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_exitActionPerformed(evt);
            }
        });
        getContentPane().add(m_exit);
        m_exit.setBounds(507, 397, 90, 30);

        m_moreInfo.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_moreInfo.setText("<html> <center> More <br /> Info </center> </html>");
        m_moreInfo.setToolTipText("Use Ctrl-Click to force an update.");
        m_moreInfo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_moreInfoActionPerformed(evt);
            }
        });
        getContentPane().add(m_moreInfo);
        m_moreInfo.setBounds(502, 175, 118, 48);

        m_updateWebUI.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_updateWebUI.setText("<html>\n<center>\nStore CP-J<br />\nTo Unit\n</center>\n</html>"); // NOI18N
        m_updateWebUI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_updateWebUIActionPerformed(evt);
            }
        });
        getContentPane().add(m_updateWebUI);
        m_updateWebUI.setBounds(501, 150, 118, 55);

        m_addUnit.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        m_addUnit.setText("<html>\n<center>\nManually<br />\nAdd Unit\n</center>\n</html>");
        m_addUnit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_addUnitActionPerformed(evt);
            }
        });
        getContentPane().add(m_addUnit);
        m_addUnit.setBounds(501, 71, 118, 48);

        m_progress.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        m_progress.setText("Ready");
        getContentPane().add(m_progress);
        m_progress.setBounds(14, 397, 463, 22);

        jLabel4.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel4.setText("This Computer's IP Address:");
        getContentPane().add(jLabel4);
        jLabel4.setBounds(14, 364, 162, 30);

        m_localIP.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        getContentPane().add(m_localIP);
        m_localIP.setBounds(172, 364, 422, 30);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void m_refreshListActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_refreshListActionPerformed
        // Clears the list and rebroadcasts the SC query on every interface.
        ScanIt(null);
    }//GEN-LAST:event_m_refreshListActionPerformed

    private void m_updateFirmwareActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_updateFirmwareActionPerformed
        // A second trigger while an update runs returns here. The flag is set on the event thread
        // before the worker starts, so two quick clicks cannot both get past this check.
        if (updating) return;
        updating = true;
        // Accepts both the CTRL_MASK bit, which a normal Ctrl-click action event carries, and
        // CTRL_DOWN_MASK, which arrives when m_updateFirmwareMouseClicked builds the event from
        // getModifiersEx.
        forcedUpdate = (evt.getModifiers() & (ActionEvent.CTRL_MASK | InputEvent.CTRL_DOWN_MASK)) != 0;
        // The update runs on its own thread because it waits seconds or minutes for replies and
        // reboots. ScanIt hands its work back to the event thread when it is called from here.
        Thread thread = new Thread(new Runnable() {
            public void run()
            {
                // The poll timer stays off the socket for the whole update and is let back on when
                // DoFirmwareUpdate returns.
                allowReadSocket = false;
                DoFirmwareUpdate();
                allowReadSocket = true;
            }
        });
        thread.start();
    }//GEN-LAST:event_m_updateFirmwareActionPerformed

    /**
     * Runs on the worker thread. It checks the selection, reachability and the user's
     * confirmation, then walks the update sequence for the unit's model. Each component's reported
     * version is compared with its target, and up-to-date parts are skipped unless the update is
     * forced. Each early return clears updating so the button works again.
     */
    private void DoFirmwareUpdate() {//GEN-FIRST:event_DoFirmwareUpdate

        DatagramPacket pkt;
        int which;

        // Local copy, so the MODEL_MY branch can force its own run without changing forcedUpdate.
        boolean forced = forcedUpdate;

        // The row index doubles as the index into devices; -1 means nothing is selected.
        which = m_unitList.getSelectedIndex();  // Get the selected unit, which unit to update
        if (which == -1) {
            JOptionPane.showMessageDialog(this, "Please select an online unit first!");
            updating = false;
            return;
        }
        pkt = devices.get(which);   // Get the DP for this unit
        if (pkt == null) {
            updating = false;
            return;
        }
        // Ping or same-subnet check; updates are refused for a unit this computer cannot reach.
        if (!IsReachable(pkt)) {
            JOptionPane.showMessageDialog(this, "Unit is not reachable. Firmware update aborted.");
            updating = false;
            return;
        }

        // Try count for the post-update VE wait, at 1 s per try: 180 with DHCP, 30 with a static
        // address.
        int rebootWait;
        if (m_unitUseDHCP.isSelected()) {
            rebootWait = DHCP_REBOOT_WAIT;
            if (JOptionPane.showConfirmDialog(this, "<html>It is not recommended to perform firmware update in DHCP mode. If a DHCP server is not available, <br>you may experience lengthy IP address acquisition delay between the update processes.<br>If you get a failed to reboot message, please switch to static IP mode and try again.<br>Proceed anyway?</html>", "Firmware Update DHCP Warning", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.NO_OPTION) {
                updating = false;
                return;
            }
        } else {
            rebootWait = STATIC_IP_REBOOT_WAIT;
            if (JOptionPane.showConfirmDialog(this, "Proceed to update firmware?", "Firmware Update Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.NO_OPTION) {
                updating = false;
                return;
            }
        }

        // The stored data array is the trimmed SC reply text. Splitting it on commas gives the
        // same fields ProcessPacket saw, with the device type first.
        byte[] inbuf = pkt.getData();
        String inStr = (new String(inbuf)).trim();
        String[] strs = inStr.split(",");
        int devType = Integer.parseInt(strs[0]);
        // Set after steps that need an explicit Reboot, which are the SDF writes and the FTP FPGA
        // loads. Cleared after microcontroller steps, which are followed by a VE wait instead. The
        // final block reboots only when the flag is still set.
        boolean needReboot = false;

        // Perform the firmware update
        if (strs.length == 8) {
            // Old command set
            if (devType == MODEL_E) {
                // Old-format fields: strs[2] is the microcontroller version and strs[3] the DSP
                // version, the same two values shown as FW and DP in the list row. The DSP step
                // runs when forced or when strs[3] maps below 170.
                if ((forced) || (GetVersion(strs[3]) < MODEL_E_DSP_Version)) {
                    try {
                        m_progress.setText("Updating DSP firmware ...");
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        // The DSP image goes to the SDF as DL0/DL2 blocks followed by a DL3
                        // program command. No reboot is done here, because the later steps reboot
                        // once.
                        DownloadToSDF(pkt.getAddress(), MODEL_E_DSP_FIRMWARE, Cmd.DLP_DSP, false);
                        needReboot = true;
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(this, String.format("Download DSP firmware failed. Err: %s", ex.getMessage()));
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        updating = false;
                        return;
                    } finally {
                        setCursor(Cursor.getDefaultCursor());
                        m_progress.setText("Ready");
                    }
                }
                if ((forced) || (GetVersion(strs[2]) < MODEL_E_UCC_Version)) {
                    try {
                        m_progress.setText("Updating microcontroller firmware ...");
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        // Parses the HEX resource, checks that its signature matches MODEL_E, and
                        // sends it with DL5/DL6/DL7. The VE wait that follows lets the unit come
                        // back before the next step.
                        DownloadToUCC(pkt.getAddress(), MODEL_E_UCC_FIRMWARE, MODEL_E);
                        m_progress.setText("Rebooting ...");
                        if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                            JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                        // Cleared after the microcontroller load, but the web page step below sets
                        // it again. For MODEL_E the sequence therefore always ends with a Reboot.
                        needReboot = false;
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(this, String.format("Download firmware failed. Err: %s", ex.getMessage()));
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        updating = false;
                        return;
                    } finally {
                        setCursor(Cursor.getDefaultCursor());
                        m_progress.setText("Ready");
                    }
                }
                // Load the web pages
                try {
                    m_progress.setText("Updating control panel web pages ...");
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    // The web pages are written on every MODEL_E update, with no version check.
                    ProgramSDF(pkt.getAddress(), MODEL_E_WEB, WEB_START_PAGE, false);
                    needReboot = true;
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, String.format("Download Control Panel Interface file failed. Err: %s", ex.getMessage()));
                    Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    updating = false;
                    return;
                } finally {
                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (needReboot) {
                    m_progress.setText("Rebooting ...");
                    Reboot(pkt.getAddress());
                }
                // Waits up to rebootWait seconds for the unit to answer VE after the reboot.
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                // Refreshes the list; ScanIt runs this on the event thread through invokeAndWait.
                ScanIt(null);   // All done -- now get new device info for display
                setCursor(Cursor.getDefaultCursor());
                m_progress.setText("Ready");
            } else  if (devType == MODEL_E1) {
                // Load the web pages first
                try {
                    // For MODEL_E1 the web pages go first, then the DSP and microcontroller
                    // images, which is the reverse of the MODEL_E order.
                    m_progress.setText("Updating contorl panel web pages ...");
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    ProgramSDF(pkt.getAddress(), MODEL_E1_WEB, WEB_START_PAGE, false);
                    needReboot = true;
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, String.format("Download Control Panel Interface file failed. Err: %s", ex.getMessage()));
                    Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    updating = false;
                    return;
                } finally {
                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");
                }
                if ((forced) || (GetVersion(strs[3]) < MODEL_E1_DSP_Version)) {
                    try {
                        m_progress.setText("Updating DSP firmware ...");
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        DownloadToSDF(pkt.getAddress(), MODEL_E1_DSP_FIRMWARE, Cmd.DLP_DSP, false);
                        needReboot = true;
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(this, String.format("Download DSP firmware failed. Err: %s", ex.getMessage()));
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        updating = false;
                        return;
                    } finally {
                        setCursor(Cursor.getDefaultCursor());
                        m_progress.setText("Ready");
                    }
                }
                if ((forced) || (GetVersion(strs[2]) < MODEL_E1_UCC_Version)) {
                    try {
                        m_progress.setText("Updating microcontroller firmware ...");
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        DownloadToUCC(pkt.getAddress(), MODEL_E1_UCC_FIRMWARE, MODEL_E1);
                        // When the microcontroller step runs, it clears the flag set by the web
                        // and DSP steps, so no Reboot is sent and only the VE wait follows.
                        // Otherwise the final block reboots for the web write.
                        needReboot = false; // Don't need to reboot here
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(this, String.format("Download firmware failed. Err: %s", ex.getMessage()));
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        updating = false;
                        return;
                    } finally {
                        setCursor(Cursor.getDefaultCursor());
                        m_progress.setText("Rebooting");
                    }
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (needReboot) {
                    m_progress.setText("Rebooting ...");
                    Reboot(pkt.getAddress());
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);   // All done -- now get new device info for display
                setCursor(Cursor.getDefaultCursor());
                m_progress.setText("Ready");
            } else {
                    // Unknown
                    JOptionPane.showMessageDialog(this, "Unknown device type!");
                    updating = false;
                    return;
            }
        } else {
            // New command set
            if (strs.length < 11) {
                // New-format replies need at least 11 fields. The selection handler reads up to
                // field 10, and this method reads fields 3 and 4.
                JOptionPane.showMessageDialog(this, "Selected unit has wrong network info!");
                updating = false;
                return;
            }

            // New-format fields: strs[3] is the microcontroller version and strs[4] the FPGA
            // version. Each model below follows one pattern: SU,0; an FTP load of firmware.dli
            // followed by SITE FLSH; a VE wait; SU,0 again; an FTP load of fpga.bin followed by
            // SITE TLCA; a Reboot; and a final VE wait. The SU,0 reply is never checked.
            if (devType == MODEL_E1A) {
                // Model E-1A
                // Issue SU command before the transfer
                SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);

                // Runs when forced or when the reported microcontroller version maps below 322.
                // "FW V3.20" gives 320, for example.
                if ((forced) || (GetVersion(strs[3]) < MODEL_E1A_UCC_Version)) {
                    m_progress.setText("Updating microntroller firmware ...");
                    // Asks Swing to refresh the label's look; the label text itself is set from
                    // this worker thread.
                    m_progress.updateUI();
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    // Sends the resource to 0:/firmware.dli on the unit. A forced update first
                    // issues SITE RFMT and a normal one SITE DELE firmware.old, and SITE FLSH
                    // follows the upload. The first try shows no dialogs.
                    int ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E1A_UCC_FIRMWARE, 1, forced?"RFMT":"DELE firmware.old", "FLSH", false);
                    if (ret != 0) {
                        // -1 means the FTP connection or the login failed, which ends the whole
                        // update. -2 and -3 are retried.
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            // After the 1 s pause, the retry uses RFMT before the upload even when
                            // the first try used DELE firmware.old.
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E1A_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E1A_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                            // The third try lets FTPTransfer show its own error dialogs. If that
                            // try also fails, this message is shown and the sequence goes on to
                            // the VE wait and the FPGA step rather than returning.
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    m_progress.setText("Rebooting ...");
                    // No Reboot follows the microcontroller load; the VE wait below covers the
                    // unit's restart.
                    needReboot = false; // Don't need to reboot here
                }
                // Runs whether or not the microcontroller step ran. A unit that was not restarted
                // answers on the first 1 s try.
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                m_progress.setText("Ready");
                // The FPGA step runs when forced or when strs[4] maps below 330; "FP V3.2" gives
                // 320, for example.
                if ((forced) || (GetVersion(strs[4]) < MODEL_E1A_LCA_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating FPGA firmware ...");
                    // The FPGA image goes to 0:/fpga.bin, with SITE DELE fpga.old before and SITE
                    // TLCA after. The retries below send no SITE command before the upload.
                    int ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E1A_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E1A_LCA_FIRMWARE, 1, null, "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E1A_LCA_FIRMWARE, 1, null, "TLCA", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                            }
                        }
                    }

                    // An FPGA load needs the explicit Reboot in the final block, and the 1 s pause
                    // comes before it.
                    needReboot = true;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (needReboot) {
                    m_progress.setText("Rebooting ...");
                    Reboot(pkt.getAddress());
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                // Refreshes the list so it shows the unit's new versions after the reboot.
                ScanIt(null);   // All done -- now get new device info for display
                setCursor(Cursor.getDefaultCursor());
                m_progress.setText("Ready");
            } else if (devType == MODEL_MY) {
                // MY16
                // Units with old firmware always get a forced update.
                boolean oldMYFirmware = false;
                // Forcing here also covers the FPGA step, because both checks below test forced
                // first. The field forcedUpdate stays unchanged.
                if (GetVersion(strs[3]) <= MODEL_MY_UCC_OLD) {
                    oldMYFirmware = true;
                    forced = true;
                }

                // Target 115: "FW V1.12" gives 112 and is updated, while "FW V1.15" is updated
                // only when forced.
                if ((forced) || (GetVersion(strs[3]) < MODEL_MY_UCC_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating microcontroller firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_MY_UCC_FIRMWARE, 1, forced?"RFMT":"DELE firmware.old", "FLSH", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_MY_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_MY_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    needReboot = false;
                    m_progress.setText("Rebooting ...");
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                m_progress.setText("Ready");

                // FPGA target 150. When the old-firmware check set forced, this step runs whatever
                // FPGA version the unit reports.
                if ((forced) || (GetVersion(strs[4]) < MODEL_MY_LCA_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating FPGA firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_MY_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_MY_LCA_FIRMWARE, 1, null, "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_MY_LCA_FIRMWARE, 1, null, "TLCA", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                            }
                        }
                    }

                    needReboot = true;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (needReboot) {
                    m_progress.setText("Rebooting ...");
                    Reboot(pkt.getAddress());
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);   // All done -- now get new device info for display
                setCursor(Cursor.getDefaultCursor());
                m_progress.setText("Ready");
            } else if (devType == MODEL_VN) {
                // VN16
                if ((forced) || (GetVersion(strs[3]) < MODEL_VN_UCC_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating microcontroller firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_VN_UCC_FIRMWARE, 1, forced?"RFMT":"DELE firmware.old", "FLSH", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_VN_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_VN_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    needReboot = false;
                    m_progress.setText("Rebooting ...");
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                m_progress.setText("Ready");

                // The FPGA step runs when forced or below 140; "FP V1.3" gives 130 and is updated.
                if ((forced) || (GetVersion(strs[4]) < MODEL_VN_LCA_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating FPGA firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_VN_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_VN_LCA_FIRMWARE, 1, null, "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_VN_LCA_FIRMWARE, 1, null, "TLCA", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                            }
                        }
                    }

                    needReboot = true;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (needReboot) {
                    m_progress.setText("Rebooting ...");
                    Reboot(pkt.getAddress());
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);   // All done -- now get new device info for display
                setCursor(Cursor.getDefaultCursor());
                m_progress.setText("Ready");
            } else if (devType == MODEL_E3) {
                // Model E-3
                if ((forced) || (GetVersion(strs[3]) < MODEL_E3_UCC_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating microcontroller firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E3_UCC_FIRMWARE, 1, forced?"RFMT":"DELE firmware.old", "FLSH", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E3_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E3_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    needReboot = false;
                    m_progress.setText("Rebooting ...");
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                m_progress.setText("Ready");

                // FPGA target 70: "FP V0.6" gives 60 and is updated, while "FP V0.7" is updated
                // only when forced.
                if ((forced) || (GetVersion(strs[4]) < MODEL_E3_LCA_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating FPGA firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E3_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E3_LCA_FIRMWARE, 1, null, "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E3_LCA_FIRMWARE, 1, null, "TLCA", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                            }
                        }
                    }

                    needReboot = true;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (needReboot) {
                    m_progress.setText("Rebooting ...");
                    Reboot(pkt.getAddress());
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);   // All done -- now get new device info for display
                setCursor(Cursor.getDefaultCursor());
                m_progress.setText("Ready");
            } else if (devType == MODEL_E3A) {
                // Model E-3A
                if ((forced) || (GetVersion(strs[3]) < MODEL_E3A_UCC_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating microcontroller firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E3A_UCC_FIRMWARE, 1, forced?"RFMT":"DELE firmware.old", "FLSH", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E3A_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E3A_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    needReboot = false;
                    m_progress.setText("Rebooting ...");
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                m_progress.setText("Ready");

                if ((forced) || (GetVersion(strs[4]) < MODEL_E3A_LCA_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating FPGA firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E3A_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E3A_LCA_FIRMWARE, 1, null, "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E3A_LCA_FIRMWARE, 1, null, "TLCA", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                            }
                        }
                    }

                    needReboot = true;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (needReboot) {
                    m_progress.setText("Rebooting ...");
                    Reboot(pkt.getAddress());
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);   // All done -- now get new device info for display
                setCursor(Cursor.getDefaultCursor());
                m_progress.setText("Ready");
            } else if (devType == MODEL_E2) {
                // Model E-2
                if ((forced) || (GetVersion(strs[3]) < MODEL_E2_UCC_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating microcontroller firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E2_UCC_FIRMWARE, 1, forced?"RFMT":"DELE firmware.old", "FLSH", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E2_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E2_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    needReboot = false;
                    m_progress.setText("Rebooting ...");
                }
                // FP is sent only when the unit answered VE, and its reply is not checked.
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                else if (MODEL_E2_RESET)    // Send FP when the model needs a reset
                    SendCmd(pkt.getAddress(), "FP\r\n", Cmd.FP, 100, 3);
                m_progress.setText("Ready");

                // FPGA target 10, so a unit reporting "FP V0.0", or a version mapped from 2550 to
                // 0, gets this step.
                if ((forced) || (GetVersion(strs[4]) < MODEL_E2_LCA_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating FPGA firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E2_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E2_LCA_FIRMWARE, 1, null, "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E2_LCA_FIRMWARE, 1, null, "TLCA", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                            }
                        }
                    }

                    needReboot = true;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (needReboot) {
                    m_progress.setText("Rebooting ...");
                    Reboot(pkt.getAddress());
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);   // All done -- now get new device info for display
                setCursor(Cursor.getDefaultCursor());
                m_progress.setText("Ready");
            } else if (devType == MODEL_E2A) {
                // Model E-2A
                if ((forced) || (GetVersion(strs[3]) < MODEL_E2A_UCC_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating microcontroller firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E2A_UCC_FIRMWARE, 1, forced?"RFMT":"DELE firmware.old", "FLSH", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E2A_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_E2A_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    needReboot = false;
                    m_progress.setText("Rebooting ...");
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                else if (MODEL_E2A_RESET)    // Send FP when the model needs a reset
                    SendCmd(pkt.getAddress(), "FP\r\n", Cmd.FP, 100, 3);
                m_progress.setText("Ready");

                if ((forced) || (GetVersion(strs[4]) < MODEL_E2A_LCA_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating FPGA firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E2A_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E2A_LCA_FIRMWARE, 1, null, "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_E2A_LCA_FIRMWARE, 1, null, "TLCA", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                            }
                        }
                    }

                    needReboot = true;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (needReboot) {
                    m_progress.setText("Rebooting ...");
                    Reboot(pkt.getAddress());
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);   // All done -- now get new device info for display
                setCursor(Cursor.getDefaultCursor());
                m_progress.setText("Ready");
            } else if (devType == MODEL_M) {
                // Model M
                if ((forced) || (GetVersion(strs[3]) < MODEL_M_UCC_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating microcontroller firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_M_UCC_FIRMWARE, 1, forced?"RFMT":"DELE firmware.old", "FLSH", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_M_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_M_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    needReboot = false;
                    m_progress.setText("Rebooting ...");
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                else if (MODEL_M_RESET)    // Send FP when the model needs a reset
                    SendCmd(pkt.getAddress(), "FP\r\n", Cmd.FP, 100, 3);
                m_progress.setText("Ready");

                if ((forced) || (GetVersion(strs[4]) < MODEL_M_LCA_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating FPGA firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_M_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_M_LCA_FIRMWARE, 1, null, "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_M_LCA_FIRMWARE, 1, null, "TLCA", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                            }
                        }
                    }

                    needReboot = true;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (needReboot) {
                    m_progress.setText("Rebooting ...");
                    Reboot(pkt.getAddress());
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);   // All done -- now get new device info for display
                setCursor(Cursor.getDefaultCursor());
                m_progress.setText("Ready");
            } else if (devType == MODEL_N) {
                // Model N
                if ((forced) || (GetVersion(strs[3]) < MODEL_N_UCC_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating microcontroller firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_N_UCC_FIRMWARE, 1, forced?"RFMT":"DELE firmware.old", "FLSH", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_N_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_N_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    needReboot = false;
                    m_progress.setText("Rebooting ...");
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                else if (MODEL_N_RESET)    // Send FP when the model needs a reset
                    SendCmd(pkt.getAddress(), "FP\r\n", Cmd.FP, 100, 3);
                m_progress.setText("Ready");

                if ((forced) || (GetVersion(strs[4]) < MODEL_N_LCA_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating FPGA firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_N_LCA_FIRMWARE, 1, "DELE fpga.old", "TLCA", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_N_LCA_FIRMWARE, 1, null, "TLCA", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/fpga.bin", MODEL_N_LCA_FIRMWARE, 1, null, "TLCA", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update FPGA firmware!");
                            }
                        }
                    }

                    needReboot = true;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (needReboot) {
                    m_progress.setText("Rebooting ...");
                    Reboot(pkt.getAddress());
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                ScanIt(null);   // All done -- now get new device info for display
                setCursor(Cursor.getDefaultCursor());
                m_progress.setText("Ready");
            } else if (devType == MODEL_K) {
                // Model K
                if ((forced) || (GetVersion(strs[3]) < MODEL_K_UCC_Version)) {
                    // Issue SU command before the transfer
                    SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating microcontroller firmware ...");
                    int ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_K_UCC_FIRMWARE, 1, forced?"RFMT":"DELE firmware.old", "FLSH", false);
                    if (ret != 0) {
                        if (ret == -1) {
                            setCursor(Cursor.getDefaultCursor());
                            JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                            m_progress.setText("Ready");
                            updating = false;
                            return; // Serious error -- no FTP connection
                        }
                        // If not permitted at the first try, try again after 1 second.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_K_UCC_FIRMWARE, 1, "RFMT", "FLSH", false);
                        if (ret != 0) {
                            if (ret == -1) {
                                setCursor(Cursor.getDefaultCursor());
                                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                                m_progress.setText("Ready");
                                updating = false;
                                return; // Give up.
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Last try, with error prompts
                            ret = FTPTransfer(pkt.getAddress(), "0:/firmware.dli", MODEL_K_UCC_FIRMWARE, 1, "RFMT", "FLSH", true);
                            if (ret != 0) {
                                // If still failed, give up and alert user
                                JOptionPane.showMessageDialog(null, "Failed to update processor firmware!");
                            }
                        }
                    }
                    needReboot = false;
                    m_progress.setText("Rebooting ...");
                }
                if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, rebootWait))
                    JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
                else if (MODEL_K_RESET)    // Send FP when the model needs a reset
                    SendCmd(pkt.getAddress(), "FP\r\n", Cmd.FP, 100, 3);
                // The list is refreshed right after the VE wait.
                ScanIt(null);   // All done -- now get new device info for display
                setCursor(Cursor.getDefaultCursor());
                m_progress.setText("Ready");
            } else {
                // Unknown
                JOptionPane.showMessageDialog(this, "Unknown device type!");
                updating = false;
                return;
            }
            // Every other new-format model also receives the three web files over FTP after its
            // firmware steps. Failures there show dialogs but do not stop the closing message
            // below.
            if (devType != MODEL_K) {
                // Store the CP-J web pages; Model K gets none
                m_progress.setText("Storing MixwellCP-J to unit ...");
                UpdateNewWebPages(pkt);
            }
            m_progress.setText("Ready");
        }
        // Reached by every branch that did not return early, including branches that showed a
        // last-try failure dialog. The list is refreshed once more before the closing message.
        ScanIt(null);
        JOptionPane.showMessageDialog(this, "Firmware updated!");
        m_progress.setText("Ready");
        // Cleared last, after the closing dialog has been dismissed.
        updating = false;
    }//GEN-LAST:event_DoFirmwareUpdate

    /**
     * Sends the edited address, netmask, gateway and DHCP choice to the selected unit. It runs on
     * the event thread, so the poll timer cannot read during it. Old models get a binary packet
     * and new ones a text NC command. Both are broadcast rather than sent to the unit's address,
     * and the unit is named only by the MAC address inside the packet.
     */
    private void m_updateParamsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_updateParamsActionPerformed
        DatagramPacket pkt;
        int which;

        which = m_unitList.getSelectedIndex();  // Get the selected unit, which unit to update params
        if (which == -1) {
            JOptionPane.showMessageDialog(this, "Please select an online unit first!");
            return;
        }
        pkt = devices.get(which);   // Get the DP for this unit
        if (pkt == null) {
            return;
        }
        // Declining the confirmation returns before anything is parsed or sent.
        if (JOptionPane.showConfirmDialog(this, "Proceed to change network parameters?", "Network Parameters Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.NO_OPTION) {
            return;
        }
        byte[] inbuf = pkt.getData();
        String inStr = (new String(inbuf)).trim();
        String[] strs = inStr.split(",");
        int devType = Integer.parseInt(strs[0]);
        // Applies to MODEL_E and MODEL_E1 in either reply format; only the MAC field differs
        // between the formats.
        if ((devType == MODEL_E1) || (devType == MODEL_E)) {
            // Send update params UDP packet
            byte[] ipb = null;
            byte[] nmb = null;
            byte[] gwb = null;
            byte[] buf = new byte[64];
            String[] mac;
            
            // 8-field replies carry the MAC in field 4, separated by colons; newer replies carry
            // it in field 6, separated by dashes. Either way it splits into six hex octets.
            if (strs.length == 8)
                mac = strs[4].split(":");
            else
                mac = strs[6].split("-");
            try {
                // getByName accepts a dotted address or a host name. An entry it cannot resolve
                // aborts with a dialog before anything is sent.
                ipb = InetAddress.getByName(m_unitIP.getText()).getAddress();
                nmb = InetAddress.getByName(m_unitNetmask.getText()).getAddress();
                gwb = InetAddress.getByName(m_unitGateway.getText()).getAddress();
            } catch (UnknownHostException ex) {
                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Invalid IP address, netmask or gateway!");
                return;
            }
            // Packet layout: bytes 0-1 are 'n','s'; bytes 2-3 are two fixed bytes; bytes 4-9 hold
            // the MAC, 10-13 the IP, 14-17 the netmask and 18-21 the gateway; byte 22 is the DHCP
            // flag. That makes 23 bytes in all.
            buf[0] = 'n';
            buf[1] = 's';
            buf[2] = (byte)0xbb;
            buf[3] = (byte)0x1e;
            // Each MAC octet is parsed as hexadecimal, so "0A" becomes 10.
            buf[4] = (byte)Integer.parseInt(mac[0], 16);
            buf[5] = (byte)Integer.parseInt(mac[1], 16);
            buf[6] = (byte)Integer.parseInt(mac[2], 16);
            buf[7] = (byte)Integer.parseInt(mac[3], 16);
            buf[8] = (byte)Integer.parseInt(mac[4], 16);
            buf[9] = (byte)Integer.parseInt(mac[5], 16);
            System.arraycopy(ipb, 0, buf, 10, 4);
            System.arraycopy(nmb, 0, buf, 14, 4);
            System.arraycopy(gwb, 0, buf, 18, 4);
            buf[22] = (byte)(m_unitUseDHCP.isSelected() ? 1 : 0);
            try {
                pkt = new DatagramPacket(buf, 23, InetAddress.getByName("255.255.255.255"), DUGAN_PORT);
                try {
                    querySocket.send(pkt);
                    JOptionPane.showMessageDialog(this, "Please wait for unit finshed rebooting and then click the Refresh button.");
                } catch (IOException ex) {
                    Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    JOptionPane.showMessageDialog(this, "Failed to send network parameters to unit!");
                }
            } catch (UnknownHostException ex1) {
                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex1);
                JOptionPane.showMessageDialog(this, "Failed to send network parameters to unit!");
            }
        } else if ((devType == MODEL_E1A) || (devType == MODEL_MY) || (devType == MODEL_E3) || (devType == MODEL_E3A) || (devType == MODEL_E2) || (devType == MODEL_E2A) || (devType == MODEL_VN) || (devType == MODEL_K) || (devType == MODEL_M) || (devType == MODEL_N)) {
            String s;
            // Send UDP packet to change parameters
            s = String.format("NC,%s,%s,%s,%s,%s\r\n", strs[6].replace('-',','), (m_unitUseDHCP.isSelected()?"1":"0"), m_unitIP.getText().replace('.', ','), m_unitNetmask.getText().replace('.', ','), m_unitGateway.getText().replace('.', ','));
            BroadcastNC(s); // Need special treatment here since change might be sent to different subnet
            // Waits 1 ms for one reply; anything arriving later is left for the scans below or for
            // the poll timer.
            ReadSocket(1);
            // Scans now and again after 2 s, giving the unit 2 s more to answer at its new
            // address. The sleep holds the event thread for that time.
            ScanIt(null);   // Refresh the list and status
            try {
                Thread.sleep(2000);
                ScanIt(null);   // Refresh the list and status
            } catch (InterruptedException ex) {
                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // Unknown MODEL!!!
            JOptionPane.showMessageDialog(this, "Selected unit has an unknown model number!");
            return;
        }
    }//GEN-LAST:event_m_updateParamsActionPerformed

    private void m_exitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_exitActionPerformed
        System.exit(0);
    }//GEN-LAST:event_m_exitActionPerformed

    /**
     * Fills the network panel and sets the version-dependent button states from the selected row's
     * stored reply. It also runs when ProcessPacket selects the first row of a fresh list, so each
     * scan pings that unit through IsReachable.
     */
    private void m_unitListValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_m_unitListValueChanged
        DatagramPacket pkt;
        int which;
        
        which = m_unitList.getSelectedIndex();
        // -1 after the list is cleared or the selection removed.
        if (which == -1) return;
        pkt = devices.get(which);
        if (pkt == null) return;

        m_networkPanel.setVisible(true);
        // Enables the Store button, which the constructor hid.
        m_updateWebUI.setEnabled(true);
        
        // See if the unit is reachable
        boolean reachable = IsReachable(pkt);
        // Reachability also gates the Update Firmware button below: an out-of-date but unreachable
        // unit leaves it disabled.
        if (reachable)
            m_unitReachable.setText("Unit Reachable: YES");
        else
            m_unitReachable.setText("Unit Reachable: NO");

        // The IP field takes the reply's source address, not a reply field.
        m_unitIP.setText(pkt.getAddress().getHostAddress());
        byte[] inbuf = pkt.getData();
        String inStr = (new String(inbuf)).trim();
        String[] strs = inStr.split(",");
        int devType = Integer.parseInt(strs[0]);
        currentDevType = devType;
        
        // Old 8-field layout: fields 2 and 3 are the microcontroller and DSP versions, 4 the MAC,
        // 5 the DHCP flag (nonzero means on), 6 the netmask and 7 the gateway.
        if (strs.length == 8) {
            oldCmdSet = true;
            m_unitNetmask.setText(strs[6]);
            m_unitGateway.setText(strs[7]);
            m_unitUseDHCP.setSelected(Integer.parseInt(strs[5]) != 0);
            currentFWVersion = "UCC Firmware " + strs[2];
            currentFPVersion = "DSP Firmware " + strs[3];
            currentMac = strs[4];
            // The button is disabled when both components meet their targets; otherwise it follows
            // reachability.
            if (devType == MODEL_E) {
                // Check if the current firmware has all the bits
                if ((GetVersion(strs[2]) >= MODEL_E_UCC_Version) && (GetVersion(strs[3]) >= MODEL_E_DSP_Version))
                    m_updateFirmware.setEnabled(false);
                else
                    m_updateFirmware.setEnabled(reachable);
            } else if (devType == MODEL_E1) {
                // Check if the current firmware has all the bits
                if ((GetVersion(strs[2]) >= MODEL_E1_UCC_Version) && (GetVersion(strs[3]) >= MODEL_E1_DSP_Version))
                    m_updateFirmware.setEnabled(false);
                else
                    m_updateFirmware.setEnabled(reachable);
            }
        } else {
            // New layout: 2 is the serial number, 3 and 4 the firmware and FPGA versions, 5 the
            // hardware field, 6 the MAC, 8 the netmask, 9 the gateway and 10 the DHCP flag. For
            // display, the version strings lose their first two characters and the hardware field
            // its first seven. The comparisons use the full strings.
            m_unitNetmask.setText(strs[8]);
            m_unitGateway.setText(strs[9]);
            m_unitUseDHCP.setSelected(Integer.parseInt(strs[10]) != 0);
            currentFWVersion = "UCC Firmware  " + strs[3].substring(2);
            currentFPVersion = "FPGA Firmware " + strs[4].substring(2);
            currentMac = strs[6];
            currentHardwareRevision = "Hardware Rev. " + strs[5].substring(7);
            currentSerialNumber = strs[2];
            // Each known new type sets oldCmdSet to false. An unlisted type leaves both oldCmdSet
            // and the update button as the previous selection set them.
            if (devType == MODEL_E1A) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_E1A_UCC_Version) && (GetVersion(strs[4]) >= MODEL_E1A_LCA_Version))
                    m_updateFirmware.setEnabled(false);
                else
                    m_updateFirmware.setEnabled(reachable);
            } else if (devType == MODEL_MY) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_MY_UCC_Version) && (GetVersion(strs[4]) >= MODEL_MY_LCA_Version))
                    m_updateFirmware.setEnabled(false);
                else
                    m_updateFirmware.setEnabled(reachable);
            } else if (devType == MODEL_VN) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_VN_UCC_Version) && (GetVersion(strs[4]) >= MODEL_VN_LCA_Version))
                    m_updateFirmware.setEnabled(false);
                else
                    m_updateFirmware.setEnabled(reachable);
            } else if (devType == MODEL_E2) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_E2_UCC_Version) && (GetVersion(strs[4]) >= MODEL_E2_LCA_Version))
                    m_updateFirmware.setEnabled(false);
                else
                    m_updateFirmware.setEnabled(reachable);
            } else if (devType == MODEL_E2A) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_E2A_UCC_Version) && (GetVersion(strs[4]) >= MODEL_E2A_LCA_Version))
                    m_updateFirmware.setEnabled(false);
                else
                    m_updateFirmware.setEnabled(reachable);
            } else if (devType == MODEL_E3) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_E3_UCC_Version) && (GetVersion(strs[4]) >= MODEL_E3_LCA_Version))
                    m_updateFirmware.setEnabled(false);
                else
                    m_updateFirmware.setEnabled(reachable);
            } else if (devType == MODEL_E3A) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_E3A_UCC_Version) && (GetVersion(strs[4]) >= MODEL_E3A_LCA_Version))
                    m_updateFirmware.setEnabled(false);
                else
                    m_updateFirmware.setEnabled(reachable);
            } else if (devType == MODEL_M) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_M_UCC_Version) && (GetVersion(strs[4]) >= MODEL_M_LCA_Version))
                    m_updateFirmware.setEnabled(false);
                else
                    m_updateFirmware.setEnabled(reachable);
            } else if (devType == MODEL_N) {
                oldCmdSet = false;
                if ((GetVersion(strs[3]) >= MODEL_N_UCC_Version) && (GetVersion(strs[4]) >= MODEL_N_LCA_Version))
                    m_updateFirmware.setEnabled(false);
                else
                    m_updateFirmware.setEnabled(reachable);
            } else if (devType == MODEL_K) {
                // MODEL_K has no FPGA target, so only the microcontroller version is checked.
                oldCmdSet = false;
                if (GetVersion(strs[3]) >= MODEL_K_UCC_Version)
                    m_updateFirmware.setEnabled(false);
                else
                    m_updateFirmware.setEnabled(reachable);
            }
        }
        // The address fields are editable only for a static configuration.
        if (m_unitUseDHCP.isSelected()) {
            m_unitIP.setEnabled(false);
            m_unitNetmask.setEnabled(false);
            m_unitGateway.setEnabled(false);
        } else {
            m_unitIP.setEnabled(true);
            m_unitNetmask.setEnabled(true);
            m_unitGateway.setEnabled(true);
        }
        // Setting the text from code fires no key events, so the Send button stays disabled until
        // the user edits a field or toggles DHCP.
        m_updateParams.setEnabled(false);
}//GEN-LAST:event_m_unitListValueChanged

    private void m_unitIPKeyReleased(KeyEvent evt) {//GEN-FIRST:event_m_unitIPKeyReleased
        m_updateParams.setEnabled(true);
    }//GEN-LAST:event_m_unitIPKeyReleased

    private void m_unitNetmaskKeyTyped(KeyEvent evt) {//GEN-FIRST:event_m_unitNetmaskKeyTyped
        m_updateParams.setEnabled(true);
    }//GEN-LAST:event_m_unitNetmaskKeyTyped

    private void m_unitGatewayKeyReleased(KeyEvent evt) {//GEN-FIRST:event_m_unitGatewayKeyReleased
        m_updateParams.setEnabled(true);
    }//GEN-LAST:event_m_unitGatewayKeyReleased

    private void m_unitUseDHCPActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_unitUseDHCPActionPerformed
        m_updateParams.setEnabled(true);
        // Mirrors the DHCP rule in m_unitListValueChanged.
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
     * Stores index.htm, favicon.ico and SelteVio.jar into 0:/WebUI on the unit over FTP, one file
     * at a time, with a 1 s pause between files and no SITE commands. Each file gets up to three
     * tries. A -1 result or a failed third try ends the method and skips the remaining files.
     */
    private void UpdateNewWebPages(DatagramPacket pkt) {//GEN-FIRST:event_UpdateNewWebPages
        // Issue SU command before the transfer
        SendCmd(pkt.getAddress(), "SU,0\r\n", Cmd.SU, 100, 3);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The first try shows no dialogs; only the third try passes prompt = true, so that
        // FTPTransfer reports the cause.
        int ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/index.htm", MODEL_MY_WEB_INDEX, 1, null, null, false);
        if (ret != 0) {
            if (ret == -1) {
                setCursor(Cursor.getDefaultCursor());
                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                return; // Serious error -- no FTP connection
            }
            // If not permitted at the first try, try again after 1 second.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            }
            ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/index.htm", MODEL_MY_WEB_INDEX, 1, null, null, false);
            if (ret != 0) {
                if (ret == -1) {
                    setCursor(Cursor.getDefaultCursor());
                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                    return; // Give up.
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Last try, with error prompts
                ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/index.htm", MODEL_MY_WEB_INDEX, 1, null, null, true);
                if (ret != 0) {
                    // If still failed, give up
                    setCursor(Cursor.getDefaultCursor());
                    // Returns without its own dialog because the third try already showed
                    // FTPTransfer's.
                    return;
                }
            }
        }
        
        // Store favicon.ico
        try {
            // Pause before opening the next FTP session.
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        }
        ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/favicon.ico", MODEL_MY_WEB_ICO, 1, null, null, false);
        if (ret != 0) {
            if (ret == -1) {
                setCursor(Cursor.getDefaultCursor());
                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                return; // Serious error -- no FTP connection
            }
            // If not permitted at the first try, try again after 1 second.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            }
            ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/favicon.ico", MODEL_MY_WEB_ICO, 1, null, null, false);
            if (ret!= 0) {
                if (ret == -1) {
                    setCursor(Cursor.getDefaultCursor());
                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                    return; // Give up.
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Last try, with error prompts
                ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/favicon.ico", MODEL_MY_WEB_ICO, 1, null, null, true);
                if (ret != 0) {
                    // If still failed, give up
                    setCursor(Cursor.getDefaultCursor());
                    return;
                }
            }
        }
    
        // Store SelteVio.jar
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        }
        ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/SelteVio.jar", MODEL_MY_WEB_JAR, 1, null, null, false);
        if (ret != 0) {
            if (ret == -1) {
                setCursor(Cursor.getDefaultCursor());
                JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                return; // Serious error -- no FTP connection
            }
            // If not permitted at the first try, try again after 1 second.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            }
            ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/SelteVio.jar", MODEL_MY_WEB_JAR, 1, null, null, false);
            if (ret != 0) {
                if (ret == -1) {
                    setCursor(Cursor.getDefaultCursor());
                    JOptionPane.showMessageDialog(null, "Failed to connect to the controller!", "Connection Failure", JOptionPane.ERROR_MESSAGE);
                    return; // Give up.
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Last try, with error prompts
                ret = FTPTransfer(pkt.getAddress(), "0:/WebUI/SelteVio.jar", MODEL_MY_WEB_JAR, 1, null, null, true);
                if (ret != 0) {
                    // If still failed, give up
                    setCursor(Cursor.getDefaultCursor());
                    return;
                }
            }
        }

        // Each return above also restores the cursor.
        setCursor(Cursor.getDefaultCursor());
    }//GEN-LAST:event_UpdateNewWebPages

    /**
     * Queries a single address that the user types, for units a broadcast does not reach. ScanIt
     * with a target keeps the existing list and only appends to it, and HasDevice drops a
     * duplicate reply.
     */
    private void m_addUnitActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_addUnitActionPerformed
        InetAddress targetIP;
        String ipStr = JOptionPane.showInputDialog(this, "Unit IP Address :", "Add Unit Manually", JOptionPane.PLAIN_MESSAGE);
        // null means the dialog was cancelled.
        if (ipStr == null) return;
        if (ipStr.isEmpty()) return;
        try {
            // A host name is resolved as well; a failed lookup is only logged.
            targetIP = InetAddress.getByName(ipStr);
            ScanIt(targetIP);
        } catch (UnknownHostException ex) {
            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_m_addUnitActionPerformed

    /**
     * Forwards Ctrl-clicks only; every click also reaches m_updateFirmwareActionPerformed through
     * the action listener.
     */
    private void m_updateFirmwareMouseClicked(MouseEvent evt) {//GEN-FIRST:event_m_updateFirmwareMouseClicked
        int modifiers = evt.getModifiersEx();
        // The rebuilt ActionEvent carries getModifiersEx, so the Ctrl bit arrives as
        // CTRL_DOWN_MASK.
        if ((modifiers & InputEvent.CTRL_DOWN_MASK) != 0)
            m_updateFirmwareActionPerformed(new ActionEvent(evt.getSource(), evt.getID(), evt.paramString(), evt.getModifiersEx()));
    }//GEN-LAST:event_m_updateFirmwareMouseClicked

    /**
     * Stores only the web interface files. It runs on the event thread, so the poll timer cannot
     * read replies meanwhile and allowReadSocket is left alone. Old-format MODEL_E and MODEL_E1
     * units get SDF pages and then a reboot with a fixed 30-try VE wait. The listed new-format
     * models get the FTP files and no reboot.
     */
    private void m_updateWebUIActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_updateWebUIActionPerformed
        DatagramPacket pkt;
        int which;

        which = m_unitList.getSelectedIndex();
        if (which == -1) {
            JOptionPane.showMessageDialog(this, "Please select an online unit first!");
            return;
        }
        pkt = devices.get(which);   // Get the DP for this unit
        if (pkt == null) {
            return;
        }
        if (JOptionPane.showConfirmDialog(this, "Proceed to store Control Panel to unit?", "Control Panel Update Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.NO_OPTION) {
            return;
        }

        byte[] inbuf = pkt.getData();
        String inStr = (new String(inbuf)).trim();
        String[] strs = inStr.split(",");
        int devType = Integer.parseInt(strs[0]);
        boolean needReboot = false;

        // Perform the web pages update
        if (strs.length == 8) {
            // Old command set
            if (devType == MODEL_E) {
                try {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating control panel web pages ...");
                    ProgramSDF(pkt.getAddress(), MODEL_E_WEB, WEB_START_PAGE, false);
                    needReboot = true;
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, String.format("Download Control Panel Interface file failed. Err: %s", ex.getMessage()));
                    Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    return;
                } finally {
                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");
                }
            } else  if (devType == MODEL_E1) {
                try {
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    m_progress.setText("Updating control panel web pages ...");
                    ProgramSDF(pkt.getAddress(), MODEL_E1_WEB, WEB_START_PAGE, false);
                    needReboot = true;
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(this, String.format("Download Control Panel Interface file failed. Err: %s", ex.getMessage()));
                    Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    return;
                } finally {
                    setCursor(Cursor.getDefaultCursor());
                    m_progress.setText("Ready");
                }
            }
        } else {
            // New command set
            if (strs.length < 11) {
                JOptionPane.showMessageDialog(this, "Selected unit has wrong network info!");
                return;
            }

            // MODEL_K and unlisted types fall through with nothing sent, and the success message
            // below still appears. The same holds for old-format types other than MODEL_E and
            // MODEL_E1.
            if ((devType == MODEL_MY) || (devType == MODEL_E1A) || (devType == MODEL_E3) || (devType == MODEL_E3A) || (devType == MODEL_E2) || (devType == MODEL_E2A) || (devType == MODEL_VN) || (devType == MODEL_M) || (devType == MODEL_N)) {
                m_progress.setText("Sending MixwellCP-J to unit ...");
                UpdateNewWebPages(pkt);
                needReboot = false;
                m_progress.setText("Ready");
            }
        }

        if (needReboot) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            m_progress.setText("Rebooting ...");
            Reboot(pkt.getAddress());
            // Uses the static-address wait whatever the DHCP setting is.
            if (!SendCmd(pkt.getAddress(), "VE\r\n", Cmd.VE, 1000, STATIC_IP_REBOOT_WAIT))
                JOptionPane.showMessageDialog(this, "Unit failed to reboot!");
            ScanIt(null);   // All done -- now get new device info for display
            setCursor(Cursor.getDefaultCursor());
        }
        // Shown after every path that did not return early, including paths where
        // UpdateNewWebPages gave up.
        JOptionPane.showMessageDialog(this, "Control Panel files downloaded successfully.");
        m_progress.setText("Ready");
    }//GEN-LAST:event_m_updateWebUIActionPerformed

    /**
     * Shows details of the selected row. New-format units are also asked for their WD values, and
     * MODEL_VN units for their FS status bits. It runs on the event thread, so each SendCmd here
     * blocks the window for up to about 300 ms.
     */
    private void m_moreInfoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_moreInfoActionPerformed
        DatagramPacket pkt;
        int which;

        which = m_unitList.getSelectedIndex();
        if (which == -1) {
            JOptionPane.showMessageDialog(this, "Please select an online unit first!");
            return;
        }
        pkt = devices.get(which);
        if (pkt == null)
            return;

        byte[] inbuf = pkt.getData();
        String inStr = (new String(inbuf)).trim();
        String[] strs = inStr.split(",");

        String msg;
        // The text comes from the current* fields set when this row was selected; only the field
        // count is taken from the stored reply.
        if (strs.length == 8)
            msg = "Mac Address " + currentMac + "\r\n" + currentFWVersion + "\r\n" + currentFPVersion + "\r\n";
        else {
            msg = "Serial Number " + currentSerialNumber + "\r\n" +
            "Mac Address " + currentMac + "\r\n" +
            currentHardwareRevision + "\r\n" +
            currentFWVersion + "\r\n" +
            currentFPVersion + "\r\n";

            // Read the WD timeout values
            if (SendCmd(pkt.getAddress(), "WD\r\n", Cmd.WD, 100, 3)) {
                // Splits the WD payload on a tab and prints each of the two values followed by
                // "seconds".
                strs = returnedWD.split("\t");
                msg += strs[0] + " seconds\r\n" + strs[1] + " seconds\r\n";
            }

            // Read the FS status bits for a VN16 unit
            if (currentDevType == MODEL_VN) {
                if (SendCmd(pkt.getAddress(), "FS\r\n", Cmd.FS, 100, 3)) {
                    // Skips the first two characters of the stored field and parses the rest as
                    // hexadecimal. For a status of 0x0A, bits 0x02 and 0x08 are set, so ADAT 1 and
                    // the console clock report present and the rest report absent. Bit 0x01 is not
                    // reported.
                    int status = Integer.parseInt(returnedFS.substring(2), 16);
                    msg += (status & 0x02) != 0 ? "ADAT 1 signal present\r\n" : "ADAT 1 no signal\r\n";
                    msg += (status & 0x04) != 0 ? "ADAT 2 signal present\r\n" : "ADAT 2 no signal\r\n";
                    msg += (status & 0x08) != 0 ? "Console Clock Detected\r\n" : "Console Clock not present\r\n";
                    msg += (status & 0x10) != 0 ? "Console AES 1 Detected\r\n" : "Console AES 1 not present\r\n";
                    msg += (status & 0x20) != 0 ? "Console AES 2 Detected\r\n" : "Console AES 2 not present\r\n";
                    msg += (status & 0x40) != 0 ? "Console AES 3 Detected\r\n" : "Console AES 3 not present\r\n";
                    msg += (status & 0x80) != 0 ? "Console AES 4 Detected\r\n" : "Console AES 4 not present\r\n";
                }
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
            // The frame is created and shown on the event thread, as Swing requires.
            public void run() {
                new LanmeLor_2().setVisible(true);
            }
        });
    }

    /**
     * Waits up to timeOut ms for one datagram on querySocket and returns what ProcessPacket made
     * of it. It returns TIMEOUT when nothing arrived and ERROR on a socket error or an empty
     * datagram. Every receive goes through here into ProcessPacket, so SC replies that arrive
     * during any wait still become list rows.
     */
    private Cmd ReadSocket (int timeOut){
        try {
            // The timeout is set on every call because callers use different waits: 1 ms for the
            // timer and the scans, 5 ms in SendCmd and SendBufferCmd.
            querySocket.setSoTimeout(timeOut);
            try {
                querySocket.receive(rcvrPacket);
                if (rcvrPacket.getLength() > 0)
                    return ProcessPacket(rcvrPacket);   // Process
            } catch (SocketTimeoutException ex) {
                return Cmd.TIMEOUT;
            }
        } catch (IOException ex) {
            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                return Cmd.ERROR;
        }
        return Cmd.ERROR;
    }
    
    // Process UDP packet and return command processed
    private Cmd ProcessPacket(DatagramPacket pkt){
        // Decodes a reply. The first two letters pick the command, and inStr holds the
        // comma-separated payload that follows them. SC replies also update devices and listModel,
        // and FS and WD replies leave their values in returnedFS and returnedWD.
        byte[] inbuf = pkt.getData();
        int inLen = pkt.getLength();
        String srcIP = pkt.getAddress().getHostAddress();
        // Each reply is printed to standard output.
        System.out.printf("Packet from %s: %s", srcIP, new String(inbuf, 0, inLen));
        String inStr;
        // With a leading '*', the letters at bytes 1-2 are shifted down to bytes 0-1, and the
        // payload starts at byte 3 once a comma there is blanked. "*SC,5,..." dispatches on
        // 'S','C' and gives inStr "5,...". Without a '*', the payload is everything after the
        // first two bytes.
        if (inbuf[0] == '*'){
            // Packet with a leading '*': command letters follow it
            inbuf[0] = inbuf[1];
            inbuf[1] = inbuf[2];
            if (inbuf[3] == (byte)',')
                inbuf[3] = ' ';
            inStr = (new String(inbuf, 3, inLen-3)).trim();
        } else
            inStr = (new String(inbuf, 2, inLen-2)).trim();
        // Any payload containing "Error" maps to ERROR, so a waiting SendCmd keeps reading instead
        // of matching.
        if (inStr.indexOf("Error") != -1) return Cmd.ERROR;
        String[] strs = inStr.split(",");
        // The command letters are upper-cased in place, so a lower-case reply such as "ve"
        // dispatches the same way.
        if ((inbuf[0] >= 'a') && (inbuf[0] <= 'z'))
            inbuf[0] = (byte)('A' + (inbuf[0] - 'a'));
        if ((inbuf[1] >= 'a') && (inbuf[1] <= 'z'))
            inbuf[1] = (byte)('A' + (inbuf[1] - 'a'));
        switch (inbuf[0]){
            case 'D':
                switch (inbuf[1]){
                    case 'L':
                        // The first payload field selects the Cmd, and each sender waits for the
                        // one matching the number of the command it sent. DL0 waits for DLS, DL2
                        // for DLD, DL3 and DL4 for DLP_DSP and DLP_LCA, DL5 for DLUS, DL6 for
                        // DLUD, DL7 for DLP_UCC and DL8 for DLP.
                        switch (Integer.parseInt(strs[0])){
                            case 0:
                                return Cmd.DLS;
                            case 1:
                                return Cmd.DLA;
                            case 2:
                                return Cmd.DLD;
                            case 3:
                                return Cmd.DLP_DSP;
                            case 4:
                                return Cmd.DLP_LCA;
                            case 5:
                                return Cmd.DLUS;
                            case 6:
                                return Cmd.DLUD;
                            case 7:
                                return Cmd.DLP_UCC;
                            case 8:
                                return Cmd.DLP;
                            default:
                                return Cmd.ERROR;
                        }
                }
                break;
            case 'F':
                switch(inbuf[1]){
                    case 'S':
                        returnedFS = strs[0];
                        return Cmd.FS;
                }
                break;
            case 'N':
                switch (inbuf[1]){
                    case 'C':
                        return Cmd.NC;
                    case 'S':
                        return Cmd.NS;
                }
                break;
            case 'R':
                switch (inbuf[1]){
                    case 'B':
                        return Cmd.RB;
                }
                break;
            case 'S':
                switch (inbuf[1]){
                    case 'C':
                        // A unit already listed under the same address and port is acknowledged as
                        // SC without adding a row, so replies that arrive through several
                        // interfaces are not duplicated.
                        if (HasDevice(pkt))
                            return Cmd.SC;
                        // Only the 8-field layout and the 11- or 12-field layouts are accepted.
                        if ((strs.length != 8) && (strs.length != 11) && (strs.length != 12)) return Cmd.ERROR;
                        InetAddress ipAddr = pkt.getAddress();
                        // Stores a fresh packet built over the payload bytes, with the reply's
                        // source address and port, so later reuse of rcvrPacket does not touch it.
                        // Readers use getData(), not the length of 1.
                        DatagramPacket pkt1 = new DatagramPacket(inStr.getBytes(), 1, ipAddr, pkt.getPort());
                        devices.add(pkt1);
                        int devType = Integer.parseInt(strs[0]);
                        if (strs.length == 8){
                            // Old device
                            switch(Integer.parseInt(strs[0])){
                                case MODEL_E:
                                    strs[0] = "Model E";
                                    break;
                                case MODEL_D2:
                                    strs[0] = "Model D-2";
                                    break;
                                case MODEL_D3:
                                    strs[0] = "Model D-3";
                                    break;
                                case MODEL_E1:
                                    strs[0] = "Model E-1";
                                    break;
                                default:
                                    strs[0] = "Unknown Model";
                            }
                            // Old-format row: field 1, then the model name, then the
                            // microcontroller and DSP versions.
                            inStr = strs[1] + " --- " + strs[0] + ", FW " + strs[2] + ", DP " + strs[3];
                        } else{
                            // New device
                            switch(devType){
                                case MODEL_E:
                                    strs[0] = "Model E";
                                    break;
                                case MODEL_D2:
                                    strs[0] = "Model D-2";
                                    break;
                                case MODEL_D3:
                                    strs[0] = "Model D-3";
                                    break;
                                case MODEL_MY:
                                    strs[0] = "Mixwell-MY16";
                                    break;
                                case MODEL_VN:
                                    strs[0] = "Mixwell-VN16";
                                    break;
                                // In the new layout, MODEL_E1 gets the same label as MODEL_E1A.
                                case MODEL_E1:
                                case MODEL_E1A:
                                    strs[0] = "Model E-1A";
                                    break;
                                case MODEL_E2:
                                    strs[0] = "Model E-2";
                                    break;
                                case MODEL_E2A:
                                    strs[0] = "Model E-2A";
                                    break;
                                case MODEL_E3:
                                    strs[0] = "Model E-3";
                                    break;
                                case MODEL_E3A:
                                    strs[0] = "Model E-3A";
                                    break;
                                case MODEL_M:
                                    strs[0] = "Model M";
                                    break;
                                case MODEL_N:
                                    strs[0] = "Model N";
                                    break;
                                case MODEL_K:
                                    strs[0] = "Model K";
                                    break;
                                default:
                                    strs[0] = "Unknown Model";
                            }
                            // New-format row: field 1, the model name, the firmware and FPGA
                            // versions, the serial number and the hardware field.
                            inStr = strs[1] + " --- " + strs[0] + ", " + strs[3] + ", " + strs[4] + ", SN:" + strs[2] + ", " + strs[5];
                        }
                        listModel.addElement(inStr);
                        // Selecting the first row fires m_unitListValueChanged, which fills the
                        // panel and pings that unit.
                        if (listModel.size() == 1)
                            m_unitList.setSelectedIndex(0);
                        return Cmd.SC;
                    case 'U':
                        return Cmd.SU;
                }
                break;
            case 'V':
                switch (inbuf[1]){
                    case 'E':
                        System.out.printf("   Processed VE from %s\n", srcIP);
                        return Cmd.VE;
                }
                break;
            case 'W':
                switch (inbuf[1]){
                    case 'D':
                        // returnedWD is updated only for a two-field payload, but WD is returned
                        // either way.
                        if (strs.length == 2)
                            returnedWD = strs[1];
                        return Cmd.WD;
                }
        }
        return Cmd.ERROR;
    }
    
    /**
     * Sends the SC query. With target null it clears the list and broadcasts on every interface;
     * with a target it sends to that one address and keeps the list. Replies are read inline for a
     * short window after each send. Later replies are picked up by the poll timer on the socket
     * left open at the end.
     */
    private void ScanIt(InetAddress target){
        if (!SwingUtilities.isEventDispatchThread()) {
            // The list and its model belong to the event thread; a firmware update thread scans there
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        ScanIt(target);
                    }
                });
            } catch (Exception ex) {
                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            }
            return;
        }
        // Only the first four bytes are sent: S, C, CR and LF.
        byte[] buf = new byte[10];

        if (target == null){
            // devices and listModel are cleared together so that the row indexes stay aligned.
            devices.clear();
            listModel.clear();
            m_networkPanel.setVisible(false);
            m_unitList.updateUI();
        }
        
        buf[0] = 'S';
        buf[1] = 'C';
        buf[2] = 13;
        buf[3] = 10;
        try {
            if (target == null){
                // Broadcast requested (startup or refresh clicked)
                for (int i = 0; i < m_nIFAddress; i++) {
                    try {
                        // Broadcast over each active interface
                        DatagramPacket pkt = new DatagramPacket(buf, 4, m_broadcastAddresses[i], DUGAN_PORT);
                        if (querySocket != null)
                            querySocket.close();
                        querySocket = new DatagramSocket(0, m_localAddresses[i]);    // Can be anywhere!
                        querySocket.setSoTimeout(1);
                        querySocket.send(pkt);
                        // Reads for about 10 × (20 ms sleep + up to 1 ms wait), roughly 210 ms per
                        // interface. During this the event thread is held, so the timer cannot
                        // run.
                        for (int j = 0; j < 10; j++){
                            try {
                                Thread.sleep(20);   // sleep for 20 msecs
                            } catch (InterruptedException ex) {
                                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            ReadSocket(1);
                        }
                    } catch (SocketException ex) {
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (IOException ex) {
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                try {
                    if (querySocket != null)
                        querySocket.close();
                    querySocket = new DatagramSocket();
                    querySocket.setSoTimeout(1);
                    InetAddress broadcast = InetAddress.getByName("255.255.255.255");
                    DatagramPacket pkt = new DatagramPacket(buf, 4, broadcast, DUGAN_PORT);
                    try {
                        querySocket.send(pkt);
                    } catch (IOException ex) {
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch (SocketException ex) {
                    Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                }
                return;
            } else {
                // Targeted Add Unit
                DatagramPacket pkt = new DatagramPacket(buf, 4, target, DUGAN_PORT);
                // Unless there is exactly one interface address, the targeted query goes out of
                // each address in turn. It reads for up to about 1 s per address and stops early
                // at the first SC. With exactly one address, the query is sent from the current
                // socket and the reply is left to the timer.
                if (m_nIFAddress != 1) {
                    for (int i = 0; i < m_nIFAddress; i++) {
                        try {
                            // Send from each active interface
                            if (querySocket != null)
                                querySocket.close();
                            querySocket = new DatagramSocket(0, m_localAddresses[i]);    // Can be anywhere!
                            querySocket.setSoTimeout(1);
                            querySocket.send(pkt);
                            for (int j = 0; j < 10; j++){
                                try {
                                    Thread.sleep(100);   // sleep for 100 msecs
                                } catch (InterruptedException ex) {
                                    Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                                }
                                if (ReadSocket(1) == Cmd.SC)
                                    break;
                            }
                        } catch (SocketException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IOException ex) {
                            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                    try {
                        if (querySocket != null)
                            querySocket.close();
                        // Leaves a fresh unbound socket for later commands.
                        querySocket = new DatagramSocket();
                        querySocket.setSoTimeout(1);
                    } catch (SocketException ex) {
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    try {
                        querySocket.send(pkt);
                    } catch (IOException ex) {
                        Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void BroadcastNC(String cmd) {
        byte[] buf = cmd.getBytes();

        try {
            for (int i = 0; i < m_nIFAddress; i++) {
                DatagramSocket sock = null;
                try {
                    DatagramPacket pkt = new DatagramPacket(buf, buf.length, m_broadcastAddresses[i], LanmeLor_2.DUGAN_PORT);
                    sock = new DatagramSocket(0, m_localAddresses[i]);
                    sock.setSoTimeout(1);
                    sock.send(pkt);
                    System.out.printf("NC sent to broadcast address %s on interface %s\n", m_broadcastAddresses[i].getHostAddress(), m_localAddresses[i].getHostAddress());
                } catch (Exception ex) {
                    Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                } finally {
                    if (sock != null)
                        sock.close();
                }
            }
            try {
                InetAddress broadcast = InetAddress.getByName("255.255.255.255");
                DatagramPacket pkt = new DatagramPacket(buf, buf.length, broadcast, LanmeLor_2.DUGAN_PORT);
                try {
                    querySocket.send(pkt);
                    System.out.printf("Broadcast packet sent\n");
                } catch (IOException ex) {
                    Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                }
            } catch (Exception ex) {
                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (Exception ex) {
            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // See if we already have this device in the list
    private boolean HasDevice(DatagramPacket pkt){
        // Matches on source address and port, not on the reply text, so within one scan a unit is
        // listed once however many of its replies arrive.
        for (int i = 0; i < devices.size(); i++){
            DatagramPacket p = devices.get(i);
            if ((pkt.getPort() == p.getPort()) && (pkt.getAddress().equals(p.getAddress())))
                return true;
        }
        return false;
    }
    
    // Get the local addresses for available interfaces
    private void GetLocalAddresses(){
        try {
            Enumeration<NetworkInterface> en;
            int j = 0;
            en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()){
                NetworkInterface iface = en.nextElement();
                if (!iface.isUp()) continue;
                List<InterfaceAddress> addresses = iface.getInterfaceAddresses();
                j += addresses.size();               
            }
            m_nIFAddress = 0;
            if (j == 0){
                m_localAddresses = null;
                return;
            }
            en = NetworkInterface.getNetworkInterfaces();
            m_localAddresses = new InetAddress[j];
            m_broadcastAddresses = new InetAddress[j];
            m_pcAddresses = "";            
            while (en.hasMoreElements()){
                NetworkInterface iface = en.nextElement();
                if (!iface.isUp()) continue;
                List<InterfaceAddress> addresses = iface.getInterfaceAddresses();
                for (int i = 0; i < addresses.size(); i++){
                    InetAddress addr = addresses.get(i).getAddress();
                    if (addr instanceof Inet6Address)
                        continue;
                    if (addr.getHostAddress().compareToIgnoreCase("127.0.0.1") == 0)
                        continue;
                    if (!addr.isLoopbackAddress())
                        m_pcAddresses += addr.getHostAddress() + "  ";
                    m_localAddresses[m_nIFAddress] = addr;
                    m_broadcastAddresses[m_nIFAddress] = addresses.get(i).getBroadcast();
                    m_nIFAddress ++;
                }
            }
            m_localIP.setText(m_pcAddresses);
        } catch (SocketException ex) {
            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    // Send UDP command to device
    private boolean SendCmd(InetAddress targetIP, String cmdStr, Cmd cmd, int timeOut, int nTries){
        // Sends cmdStr up to nTries times. After each send it reads in 5 ms slices until the
        // expected Cmd arrives or timeOut ms pass, and it returns true at the first match. With
        // timeOut 100 and nTries 3 that is 20 reads per try and about 300 ms in all. The reboot
        // wait, with 1000 ms and 30 tries, polls for about 30 s.
        System.out.printf("Packet sent: %s", cmdStr);
        // The packet length is the string length, which equals the byte count for the ASCII
        // commands used here.
        DatagramPacket pkt = new DatagramPacket(cmdStr.getBytes(), cmdStr.length(), targetIP, DUGAN_PORT);
        for (int i = 0; i < nTries; i++){
            // Ceiling division: 100 ms gives 20 reads, 1000 ms gives 200 and 3000 ms gives 600.
            int nReads = (timeOut + 5 - 1) / 5;
            try {
                // A failed send is logged, and the reads for that try still run.
                querySocket.send(pkt);
            } catch (IOException ex) {
                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            }
            for (int j = 0; j < nReads; j++){
                Cmd ret = ReadSocket(5);  // 5 msec for each timeout
                if (ret == cmd)
                    return true;
                // Replies other than the expected one are still processed by ProcessPacket and
                // logged, and the wait continues.
                if (ret != Cmd.TIMEOUT)
                    System.out.printf("Expected %s. ReadSocket returned %s\n", cmd.name(), ret.name());
            }
        }
        return false;
    }

    // See if the device is reachable based on its netmask and the current local
    // addresses in range
    private boolean IsReachable(DatagramPacket pkt){
        // A unit counts as reachable if it answers InetAddress.isReachable within 250 ms, or if
        // its address shares a subnet with a local address under the unit's own netmask.
        // isReachable uses ICMP echo when the process is allowed to, otherwise a TCP probe of the
        // echo port.
        if (m_localAddresses.length == 0)
            return false;
        byte[] inbuf = pkt.getData();
        String inStr = (new String(inbuf)).trim();
        String[] strs = inStr.split(",");
        InetAddress ip = pkt.getAddress();
        
        // Try a ping on the device IP first; fall back to the netmask check
        // if there is no reply.
        try {
            if (ip.isReachable(250))
                return true;
        } catch (IOException ex) {
            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        String[] netmask;
        // The netmask is field 6 in the old layout and field 8 in the new one.
        if (strs.length == 8)
            netmask = strs[6].split("\\.");
        else if (strs.length >= 11)  // new device type, different command format
            netmask = strs[8].split("\\.");
        else
            return false;   // Unknown format
        byte[] nmask = new byte[4];
        nmask[0] = (byte)Integer.parseInt(netmask[0]);
        nmask[1] = (byte)Integer.parseInt(netmask[1]);
        nmask[2] = (byte)Integer.parseInt(netmask[2]);
        nmask[3] = (byte)Integer.parseInt(netmask[3]);
        byte[] newIP = pkt.getAddress().getAddress();
        for (int i = 0; i < m_localAddresses.length; i++){
            // Skips the null slots past m_nIFAddress and any loopback address.
            if (m_localAddresses[i] == null)
                continue;
            if (m_localAddresses[i].isLoopbackAddress()) continue;
            byte[] localAddress = m_localAddresses[i].getAddress();
            if (((nmask[0] & newIP[0]) == (nmask[0] & localAddress[0])) &&
                    ((nmask[1] & newIP[1]) == (nmask[1] & localAddress[1])) &&
                    ((nmask[2] & newIP[2]) == (nmask[2] & localAddress[2])) &&
                    ((nmask[3] & newIP[3]) == (nmask[3] & localAddress[3])))
                return true;
        }
        return false;
    }
    
    // Transfer a file to (isSend != 0) or from the unit over FTP.
    // Returns 0 on success, -1 if the FTP connection or login failed,
    // -2 if the transfer failed, -3 if the server rejected the transfer
    // or the SITE command after it.
    // siteCmdBefore and siteCmdAfter, when not null, are sent as SITE
    // commands before and after the transfer.
    // Error dialogs are shown only when prompt is set.
    public int FTPTransfer(InetAddress server, String remoteFile, String localFile, int isSend, String siteCmdBefore, String siteCmdAfter, boolean prompt) {
        int ret = 0;        // Return value
        String username = "<ftp-username>";
        String password = "<ftp-password>";
        // Each call creates its own client and opens and closes its own control connection.
        FTPClient ftp = new FTPClient();

        try {
            // Connects to the default FTP port, 21.
            ftp.connect(server);
            int reply = ftp.getReplyCode();
            // A non-2xx greeting counts as a connection failure, -1, which DoFirmwareUpdate treats
            // as fatal.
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
                    // do nothing
                }
            }
            if (prompt)
                JOptionPane.showMessageDialog(null, "Could not connect to controller with FTP!", "FTP No Connection", JOptionPane.ERROR_MESSAGE);
            return -1;
        }

        try {
            // A failed login also gives -1.
            if (!ftp.login(username, password)) {
                if (prompt)
                    JOptionPane.showMessageDialog(null, "Could not login to controller with FTP!", "FTP Login", JOptionPane.ERROR_MESSAGE);
                try {
                    ftp.disconnect();
                } catch (IOException ex) {
                    // do nothing
                }
                return -1;
            }
            // Only an IOException from this SITE command is caught. Its reply code is not checked,
            // so the upload goes ahead after a refused RFMT or DELE.
            if (siteCmdBefore != null) {
                try {
                    ftp.sendSiteCommand(siteCmdBefore);
                } catch (IOException ex) {
                    if (prompt)
                        JOptionPane.showMessageDialog(null, "Site command before file transfer failed! Error: " + ex.getMessage(), "FTP Transfer", JOptionPane.ERROR_MESSAGE);
                }
            }
            // Binary mode, so the firmware bytes are stored unchanged.
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            if (isSend != 0) {
                // Send a resource file to the unit
                InputStream input = getClass().getResourceAsStream(localFile);
                if (input == null) {
                    String msg = String.format("Cannot open resource file %s", localFile);
                    if (prompt)
                        JOptionPane.showMessageDialog(null, msg, "FTP Transfer", JOptionPane.ERROR_MESSAGE);
                    // Time to quit here
                    try {
                        ftp.quit();
                        ftp.disconnect();
                    } catch (IOException ex) {
                        // no problem
                    }
                    // A missing resource gives -2, which DoFirmwareUpdate retries like a failed
                    // transfer.
                    ret = -2;
                    return ret;
                }
                try {
                    ftp.storeFile(remoteFile, input);
                    int reply = ftp.getReplyCode();
                    // An upload that completes with a non-2xx final reply gives -3.
                    if (!FTPReply.isPositiveCompletion(reply)) {
                        ftpErrorMsg = ftp.getReplyString();
                        if (prompt)
                            JOptionPane.showMessageDialog(null, "File transfer failed - " + ftpErrorMsg);
                        System.out.println(ftp.getReplyString());
                        ret = -3;
                    }
                } catch (IOException ex) {
                    if (prompt)
                        JOptionPane.showMessageDialog(null, "File transfer failed - " + ex.getLocalizedMessage(), "FTP_Transfer", JOptionPane.ERROR_MESSAGE);
                    input.close();
                    ret = -2;
                }
                input.close();
            } else {
                // Fetch file from target device
                OutputStream output = new FileOutputStream(localFile);
                ftp.retrieveFile(remoteFile, output);
                output.close();
            }

            // If a SITE command for after the transfer is given, send it now.
            if (siteCmdAfter != null) {
                try {
                    ftp.sendSiteCommand(siteCmdAfter);
                    int reply = ftp.getReplyCode();
                    if (!FTPReply.isPositiveCompletion(reply)) {
                        ftpErrorMsg = ftp.getReplyString();
                        if (prompt)
                            JOptionPane.showMessageDialog(null, "File transfer failed - " + ftpErrorMsg);
                        System.out.println(ftp.getReplyString());
                        ret = -3;
                    }
                } catch (IOException ex) {
                    // After FLSH, an IOException whose message is exactly "Connection reset",
                    // ignoring case, leaves ret unchanged, so the transfer still counts as a
                    // success. Any other exception quits, disconnects and sets -3.
                    if (siteCmdAfter.equalsIgnoreCase("FLSH")) {
                        // A connection reset after FLSH is not treated as an error
                        System.out.println(ex.getMessage());
                        if (ex.getMessage().compareToIgnoreCase("Connection reset") != 0) {
                            ftp.quit();
                            ftp.disconnect();
                            ret = -3;
                        }
                    } else {
                        // For SITE commands other than FLSH, an exception only shows a dialog, and
                        // ret keeps its earlier value.
                        if (prompt)
                            JOptionPane.showMessageDialog(null, "File transfer succeeded. But site command failed!", "FTP Transfer", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        } catch (IOException ex) {
            // Any other I/O failure during login, upload or SITE handling gives -2. The dialog
            // text depends on whether the message mentions a connection reset.
            if (!ex.getMessage().contains("Connection reset")) {
                if (prompt)
                    JOptionPane.showMessageDialog(null, "File transfer failed!", "FTP Transfer", JOptionPane.ERROR_MESSAGE);
            } else {
                if (prompt)
                    JOptionPane.showMessageDialog(null, "File transfer failed - " + ex.getLocalizedMessage(), "FTP_Transfer", JOptionPane.ERROR_MESSAGE);
            }
            Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
            ret = -2;
        } finally {
            // Closes the session on every path that reaches here with the connection still open.
            if (ftp.isConnected()) {
                try {
                    ftp.quit();
                    ftp.disconnect();
                } catch (IOException ex) {
                    // do nothing
                }
            }
        }

        return ret;
    }

    /**
     * Perform a firmware download to UCC Flash
     * 
     * @param targetIP
     * @param f
     * @param model
     * @throws IOException 
     */
    private void DownloadToUCC(InetAddress targetIP, String f, int model) throws IOException {
        int i, j, len, fileModel;
        int nBlocks, remains, address, addressMax, nBytes, cmd;
        byte chksum, inChksum, val;
        byte[] buf = new byte[BLOCK_SIZE+30];    // Up to 512 bytes per block plus the command header
        // Image of the 64 KB address space. It is zero-filled first so that gaps between records
        // read as 0 in the signature search and the checksum.
        byte[] inbuf = new byte[65536]; // Up to 64k bytes
        BufferedReader br = null;
        String outStr;
        String str;
        
        Arrays.fill(inbuf, (byte)0);  // Initialize input buffer
        addressMax = 0;
        try {
            // Reads the HEX file line by line from the classpath resource; each line is one
            // record.
            br = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(f)));
            outStr = br.readLine();
            while (outStr != null) {
                // Format of HEX file records is:
                // :bbaaaatt[dd just of nBytes][cc]
                // bb   - number of data bytes
                // aaaa - address
                // tt   - command type: 00 - more data, 01 => end record follows
                // dd   - nBytes of data as bytes
                // cc   - two's complement checksum of previus bytes
                // Need at leat 11 chars
                if (outStr.length() < 11)
                    throw new IOException("Incorrect file format detected!");
                // start with ":"
                if (!outStr.startsWith(":"))
                    throw new IOException("Incorrect file format detected!");
                // Get number of data bytes
                nBytes = Integer.parseInt(outStr.substring(1, 3), 16);
                // Get the address
                address = Integer.parseInt(outStr.substring(3, 7), 16);
                // Get the command
                cmd = Integer.parseInt(outStr.substring(7, 9), 16);
                // Init checksum
                chksum = (byte)(nBytes + cmd + (address & 0xFF) + (address / 256));
                // Record checksum: the two's complement of the byte sum of the count, the two
                // address bytes, the type and the data. For ":0300300002337A1E" the sum is
                // 03+00+30+00+02+33+7A = 0xE2, and its complement 0x1E matches. The end record
                // ":00000001FF" sums to 01 and gives 0xFF.
                if (cmd == 1) {
                    // End of file record. Make sure the check sum is right.
                    // First, get two's complement checksum
                    chksum = (byte)((~chksum + 1) & 0xFF);
                    inChksum = (byte)Integer.parseInt(outStr.substring(9, 11), 16);
                    if (chksum != inChksum)
                        throw new IOException("EOF record has wrong check sum!");
                    // Matched -- all done
                    break;
                } else if (cmd == 0) {
                    // OK, sum up this line, and then read it into the buffer.
                    // j is used to track offset in input buffer
                    j = 9;
                    for (i = 0; i < nBytes; i++) {
                        val = (byte)Integer.parseInt(outStr.substring(j, j+2), 16);
                        // Data is placed at its absolute record address, so the records may come
                        // in any order.
                        inbuf[address++] = val;
                        chksum += val;
                        j += 2;
                    }
                    // Next, get two's complement checksum
                    chksum = (byte)((~chksum + 1) & 0xFF);
                    // Get check sum from inupt as well, and then compare
                    inChksum = (byte)Integer.parseInt(outStr.substring(j, j+2), 16);
                    if (chksum != inChksum)
                        throw new IOException("Record has wrong check sum!");
                    // OK, matches
                    if (address < 65535) {
                        // Record the max address
                        if (address > addressMax)
                            addressMax = address;
                    }
                }
                // Record types other than 00 and 01 are skipped without a checksum check.
                outStr = br.readLine();
            }
        } catch (IOException ex) {
            throw ex;
        } finally {
            // All done -- close file
            if (br != null)
                br.close();
        }

        // Make sure this file is for a Model E or Model E-1
        fileModel = -1;
        // For records ending below 65535, addressMax is one past the highest data byte written. A
        // last 16-byte record at 0x1FF0 leaves it at 0x2000, which is 8192. The signature search
        // reads 9 bytes at each offset below it, looking for "Model E-1" or "Model E-0".
        for (i = 0; i < addressMax; i++) {
            str = new String(inbuf, i, 9);
            if (str.compareTo("Model E-1") == 0) {
                fileModel = MODEL_E1;
                // Found a match
                break;
            } else if (str.compareTo("Model E-0") == 0) {
                fileModel = MODEL_E;
                // Found a match
                break;
            }
        }
        // No signature found
        if (fileModel == -1)
            throw new IOException("File does not have a valid signature!");
        // Does the file match the unit model?
        if (fileModel != model)
            throw new IOException("File signature does not match the unit model!");
        // All ok -- time to program the unit
        chksum = 0;
        // The checksum is the low 8 bits of the sum of every byte from 0 to addressMax - 1, gaps
        // included. It is sent with DL7 as a decimal number.
        for (i = 0; i < addressMax; i++)
            chksum += inbuf[i];
        // Send DL5 to set up the download, then send all blocks with DL6,
        // and then send DL7 to direct the unit to reprogram.
        nBlocks = addressMax / BLOCK_SIZE;
        // 8192 bytes give nBlocks 16 and remains 0, so the loop sends 16 full blocks and then a
        // last DL6 of length 0. 8300 bytes give 16 full blocks and a last one of 108 bytes.
        remains = addressMax % BLOCK_SIZE;
        // Make sure the unit talked to me
        SendCmd(targetIP, "VE\r\n", Cmd.VE, 100, 3);
        // First, send DL5 to set up the download
        outStr = String.format("DL5,%d", addressMax);
        // DL5 announces the total length. It must be answered with a DL reply numbered 5 within
        // five 100 ms tries, or the download stops with an exception.
        if (!SendCmd(targetIP, outStr, Cmd.DLUS, 100, 5))
            throw new IOException("Failed to send Download UCC Setup command to device!");
        // Second, download the blocks
        for (i = 0; i < nBlocks+1; i++) {
            if (i < nBlocks)
                len = BLOCK_SIZE;
            else
                len = remains;
            // The block header "DL6,offset,length," is copied in front of the data, for example
            // "DL6,1024,512," for the third block. The packet length is the header plus the data.
            outStr = String.format("DL6,%d,%d,", i * BLOCK_SIZE, len);
            System.arraycopy(outStr.getBytes(), 0, buf, 0, outStr.length());
            System.arraycopy(inbuf, i * BLOCK_SIZE, buf, outStr.length(), len);
            len += outStr.length();
            // Each block must be answered as DLUD within three 100 ms tries; otherwise the
            // download aborts before DL7.
            if (!SendBufferCmd(targetIP, buf, len, Cmd.DLUD, 100, 3))
                throw new IOException(String.format("Failed to send block %d of %d", i+1, nBlocks+1));
        }
        // Now, send DL7 command to program the UCC FLASH with the received blocks
        outStr = String.format("DL7,%d", chksum & 0xFF);
        // The result of DL7 is not checked; the caller's VE wait follows.
        SendCmd(targetIP, outStr, Cmd.DLP_UCC, 100, 5);
    }
    
    /**
     * Reboot the target device
     * @param targetIP
     * @return 
     */
    private boolean Reboot(InetAddress targetIP) {
        // Sends the reboot request in the format that oldCmdSet chose from the last selection.
        byte[] buf = new byte[8];
        
        // Old set: four bytes, 'R','B' and two fixed bytes. It waits up to five 100 ms tries for
        // an RB reply and returns whether one came.
        if (oldCmdSet) {
            buf[0] = 'R';
            buf[1] = 'B';
            buf[2] = (byte)0xbb;
            buf[3] = (byte)0x1e;
            return (SendBufferCmd(targetIP, buf, 4, Cmd.RB, 100, 5));
        } else {
            // New set: the text "Reboot" followed by CR LF. ProcessPacket has no case that yields
            // REBOOT, so the call spends all three 100 ms tries, and the method returns true
            // without a reply.
            buf[0] = 'R';
            buf[1] = 'e';
            buf[2] = 'b';
            buf[3] = 'o';
            buf[4] = 'o';
            buf[5] = 't';
            buf[6] = 13;
            buf[7] = 10;
            SendBufferCmd(targetIP, buf, 8, Cmd.REBOOT, 100, 3);
            return true;
        }
    }

    // Send a buffered UDP command
    private boolean SendBufferCmd(InetAddress targetIP, byte[] buf, int length, Cmd cmd, int timeOut, int nTries) {
        // Same wait scheme as SendCmd for a prebuilt byte buffer: nTries sends, each followed by
        // reads in 5 ms slices for timeOut ms. Unlike SendCmd, a failed send skips the reads for
        // that try.
        int nReads = (timeOut + 5 - 1) / 5;
        // The packet refers to the caller's buffer directly. Each send has finished with it before
        // this method returns, so callers reuse buf for the next block.
        DatagramPacket p = new DatagramPacket(buf, length, targetIP, LanmeLor_2.DUGAN_PORT);

        for (int i = 0; i < nTries; i++) {
            try {
                querySocket.send(p);
            } catch (IOException ex) {
                Logger.getLogger(LanmeLor_2.class.getName()).log(Level.SEVERE, null, ex);
                continue;
            }
            for (int j = 0; j < nReads; j++){
                if (ReadSocket(5) == cmd)
                    return true;
            }
        }
        return false;
    }
    
    /**
     * Program a file into the SDF as a web UI page.
     * @param targetIP
     * @param f file to program
     * @param startPage page to start programming
     * @param needReboot whether need reboot after update is done
     * @throws IOException
     */
    private void ProgramSDF(InetAddress targetIP, String f, int startPage, boolean needReboot) throws IOException {
        // Writes a web file into consecutive SDF pages with DL8 commands; each page must be
        // answered by a DL reply numbered 8, which is DLP.
        int nBlocks, byteRead;
        byte[] buf = new byte[SDF_PAGE_SIZE+30];

        /* Make sure the unit talked to me */
        SendCmd(targetIP, "VE\r\n", Cmd.VE, 100, 3);
        
        /* Send the file page by page */
        InputStream fis = getClass().getResourceAsStream(f);
        // available() is taken as the whole size of the resource.
        nBlocks = fis.available() / SDF_PAGE_SIZE;
        try {
            for (int i = 0; i < nBlocks; i++){
                // The header "DL8,page," goes in front of each 264-byte page; with startPage 256
                // the pages go to 256, 257 and so on.
                String outStr = String.format("DL8,%d,", startPage);
                System.arraycopy(outStr.getBytes(), 0, buf, 0, outStr.length());
                byteRead = 0;
                // read may return fewer bytes than asked for, so the loop repeats until the page
                // is full.
                while (byteRead < SDF_PAGE_SIZE)
                {
                    byteRead += fis.read(buf, outStr.length()+byteRead, SDF_PAGE_SIZE-byteRead);
                }
                if (!SendBufferCmd(targetIP, buf, outStr.length()+SDF_PAGE_SIZE, Cmd.DLP, 100, 3))
                    throw new IOException(String.format("Failed to send block %d of %d", i+1, nBlocks+1));
                startPage ++;
            }
        } catch (IOException e) {
            throw e;
        } finally {
            fis.close();
        }
        // DoFirmwareUpdate and m_updateWebUIActionPerformed pass false and handle the reboot
        // themselves.
        if (needReboot) {
            Reboot(targetIP);
            if (!SendCmd(targetIP, "VE\r\n", Cmd.VE, 1000, STATIC_IP_REBOOT_WAIT))
                throw new IOException("Unit reboot failed!");
            ScanIt(null);   // All done -- now get new device info for display
        }
    }
    
    /** Download a file from resource and store it to device
     * 
     * @param targetIP Address of the device to receive the file to be programmed
     * @param f Name of the file to download
     * @param cmd Kind of file to send (so that the final program command is issued)
     * @param reboot Whether perform a software reset after the store
     * @throws java.io.IOException Throws IOException on error 
     */
    private void DownloadToSDF(InetAddress targetIP, String f, Cmd cmd, boolean reboot) throws IOException {
        // Sends a DSP or LCA image to the SDF in three stages: DL0 with the total size, DL2 blocks
        // of up to 512 bytes, then DL3 or DL4 with the checksum. Each stage waits for the matching
        // DL reply.
        int i, j, len, byteRead, nBlocks, remains, chksum;
        byte[] buf = new byte[BLOCK_SIZE+30];

        /* Open the file to send to the SDF */
        InputStream fis = getClass().getResourceAsStream(f);

        /* Make sure the unit talked to me */
        SendCmd(targetIP, "VE\r\n", Cmd.VE, 100, 3);
        
        // 1300 bytes give nBlocks 2 and remains 276: blocks of 512 bytes at offsets 0 and 512,
        // then 276 bytes at 1024.
        nBlocks = fis.available() / BLOCK_SIZE;
        remains = fis.available() % BLOCK_SIZE;
        // Send DL0 to initialize download process
        String outStr = String.format("DL0,%d", fis.available());
        // If DL0 goes unanswered after five 100 ms tries, the stream is closed and the download
        // aborts.
        if (!SendCmd(targetIP, outStr, Cmd.DLS, 100, 5)) {
            fis.close();
            throw new IOException("Failed to send Download Setup command to device!");
        }
        chksum = 0;
        try {
            for (i = 0; i < nBlocks+1; i++) {
                if (i < nBlocks)
                    len = BLOCK_SIZE;
                else
                    len = remains;
                outStr = String.format("DL2,%d,%d,", i * BLOCK_SIZE, len);
                System.arraycopy(outStr.getBytes(), 0, buf, 0, outStr.length());
                byteRead = 0;
                while (byteRead < len) {
                    byteRead += fis.read(buf, outStr.length()+byteRead, len-byteRead);
                }
                len += outStr.length();
                // The checksum sums only the data bytes, not the headers, as signed values. Its
                // low 8 bits equal those of the unsigned sum: bytes 0xFF and 0x02 give -1 + 2 = 1,
                // and 255 + 2 = 257 is also 1 mod 256.
                for (j = outStr.length(); j < len; j++)
                    chksum += buf[j];
                if (!SendBufferCmd(targetIP, buf, len, Cmd.DLD, 100, 3))
                    throw new IOException(String.format("Failed to send block %d of %d", i+1, nBlocks+1));
            }
        } catch (IOException e) {
            throw e;
        } finally {
            fis.close();
        }
        // The program command number comes from cmd: 3 for DLP_DSP and 4 for DLP_LCA. Any other
        // cmd throws, but only after all blocks have been sent.
        if (cmd == Cmd.DLP_DSP)
            j = 3;
        else if (cmd == Cmd.DLP_LCA)
            j = 4;
        else
            throw new IOException("Unknown download type!");
        // Finally, tell the SDF to program the received code into DSP or LCA
        outStr = String.format("DL%d,%d", j, chksum & 0xFF);
        // The program command waits up to five tries of 3 s each, much longer per try than the 100
        // ms used for the blocks.
        if (!SendCmd(targetIP, outStr, cmd, 3000, 5))
            throw new IOException("Failed to send the program command!");
        
        // Finally, reboot the unit if needed
        if (reboot) {
            // DoFirmwareUpdate passes false and reboots the unit later itself.
            Reboot(targetIP);
            if (!SendCmd(targetIP, "VE\r\n", Cmd.VE, 1000, STATIC_IP_REBOOT_WAIT))
                throw new IOException("Unit reboot failed!");
            ScanIt(null);   // All done -- now get new device info for display
        }
    }
}
