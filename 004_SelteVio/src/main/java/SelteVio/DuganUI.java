package SelteVio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FocusTraversalPolicy;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Every area uses a null layout with hard-coded bounds, so each position below is absolute. The
 * javax.swing.Timer task runs on the event dispatch thread, so the scanning, socket reads and
 * packet handling it starts all share that thread with the rest of the UI and can stall it.
 */
public class DuganUI extends JPanel {
  private static final long serialVersionUID = 8533655943858903981L;
  
  /**
   * Preferences key, under the node COM_DUGAN_SELTEVIO, for the list of manually added addresses;
   * the SHIFT-click handler clears it by storing an empty string.
   */
  public static final String prefName = "Manual IPs";
  /**
   * Preferences key for the auto-search flag; the CTRL-click handler stores "1" when search is on
   * and "0" when it is off.
   */
  public static final String allowSearchName = "Allow Search";
  /**
   * Node path passed to Preferences.userRoot().node for both keys above.
   */
  public static final String COM_DUGAN_SELTEVIO = "/com/dugan/SelteVio" ;
  
  /**
   * Upper bound for scanPeriod. The period starts at 1000 ms and grows by 1000 after each timed
   * scan, so the gaps between timed scans run just over 2, 3, 4 and 5 s and then stay at 5 s.
   */
  public static final int SCAN_PERIOD = 5000;             // scan delay period
  /**
   * Timer tick in ms. It is also the receive timeout used on each tick and the pause after every
   * per-interface scan send before a reply is read.
   */
  public static final int READ_SOCKET_PERIOD = 100;       // read socket timer period
  /**
   * Age in ms after which CheckStale and CheckModelKStale drop an entry that is not reachable;
   * reachable entries are never aged out by this test.
   */
  public static final int DEVICE_STALE_PERIOD = 15000;    // stale threshold
  /**
   * Time in ms the timer waits after a manual add for an SC reply before showing the no-response
   * dialog.
   */
  public static final int SCAN_TIMEOUT = 3000;            // scan device timeout
  /**
   * Destination UDP port of every scan request that ScanIt sends.
   */
  public static final int DUGAN_PORT = 9776;              // Dugan UDP port
  
  /**
   * Channel panel height for most models; ShowDevice adds 20 for MODEL_E2, MODEL_E3, MODEL_M,
   * MODEL_N, MODEL_E2A and MODEL_E3A.
   */
  public static final int CHANNEL_PANEL_HEIGHT = 570;     // channel panel height 
  /**
   * Height given to the channel scroll pane by ShowDevice, plus 20 for the same six models.
   */
  public static final int CHANNEL_FRAME_HEIGHT = 570;     // channel panel height 
  
  /**
   * Panel bounds set by initRun and ShowDevice; ShowDevice adds 20 to the height for the six
   * taller models.
   */
  public static final int DUGAN_UI_WIDTH = 1025;          // widith of DuganUI with all panels displayed
  public static final int DUGAN_UI_HEIGHT = 738;          // height of DuganUI with all panels displayed
  
  /**
   * Window sizes returned by DefaultWindowRect, which picks the Mac pair when the os.name property
   * contains "mac" and the PC pair otherwise.
   */
  public static final int MAC_WINDOW_WIDTH = 1030;        // minimum window width on Mac
  public static final int MAC_WINDOW_HEIGHT = 746;        // minimum window height on Mac
  public static final int PC_WINDOW_WIDTH = 1042;         // minimum window width on PC
  public static final int PC_WINDOW_HEIGHT = 774;         // minimum window height on PC
  public static final int CHANNEL_WIDTH = 107;            // width of a Channel object
  
  public final String multicastIP = "237.1.3.1";   // multicast IP address
  /**
   * Used both to send scans and to receive replies. ScanIt closes and recreates it, sometimes
   * bound to one local address, so ReadSocket always reads from whichever instance is current at
   * that moment.
   */
  private DatagramSocket querySocket;              // query socket
  /**
   * One reusable receive buffer of 1536 bytes. DatagramSocket truncates longer datagrams to it,
   * and ProcessPacket rewrites its first bytes in place.
   */
  private DatagramPacket rcvrPacket = null;        // receive packet
  private ActionListener queryTask;                // query task
  private Timer queryTimer;                        // query timer
  /**
   * Zero makes the first timer tick scan at once, because any current time minus zero exceeds
   * scanPeriod.
   */
  private long lastScan = 0;                       // last scan time stamp
  private long scanPeriod = 1000;                  // actual scan period
  private String m_pcAddresses;                    // local interface addresses
  private InetAddress[] m_localAddresses;          // local interface addresses
  private InetAddress[] m_broadcastAddresses;      // local broadcast addresses
  /**
   * Zero means no usable IPv4 interface was found, and the timer then calls GetLocalAddresses
   * again before each timed scan.
   */
  private int m_nIFAddress = 0;                    // number of local interface addresses
  
  /**
   * Keyed by the Detected itself through DetectedComparator, so iteration order is both the
   * left-to-right tile order and the order FindNeighborDevice walks. Two devices the comparator
   * ranks equal share one entry, and ResortList rebuilds the map so that changed keys move to
   * their new position.
   */
  private TreeMap <Detected, Detected> devices;    // detected devices
  /**
   * MODEL_K devices are kept apart: they get no tile or channel strips, the whole map is handed to
   * m_smallMaster, and each one's UDPComm receives bankChanged calls from ChangeBank.
   */
  private TreeMap <Detected, Detected> modelKDevices; // detected ModelK devices
  
  /**
   * Set in the constructor from whether it runs on the event thread. When true, CTRL and SHIFT
   * clicks on the add button, the longer tooltip, frame titles and frame height changes are
   * enabled.
   */
  private boolean isStandAloneApp = false;         // true if running as stand-alone Application
  /**
   * The device whose channels are shown, or null. ResizeWindows, CreateSceneName,
   * NChannelsChangeListener and SceneCommandListener dereference it without a check, so they may
   * only run while a device is shown.
   */
  private Detected currentDevice = null;           // current device selected
  /**
   * Bank of the shown device, counted from 1. ChangeBank writes it only when called for
   * currentDevice, and ScrollBank compares it with 1 and with the device's bank count.
   */
  private int currentBank = 0;                     // current channel bank
  private DetectedComparator comparator;           // DetectedComparator object
  /**
   * Strip i displays channel i of the shown device; the index passed to SetUDPComm is this array
   * index.
   */
  private Channel[] channels;                      // array of Channel objects
  private JScrollBar channelScrollBar;             // Channel scroll bar
  /**
   * Applied to each newly shown device's UDPComm in ShowDevice and to the visible strips by
   * MeterModeListener.
   */
  private Channel.BarMode currentBarMode = Channel.BarMode.BAR_AUTOMIX_GAIN; // overall meter mode
  private ImageIcon logoIcon;                      // logo ImageIcon
  private ImageIcon plusIcon;                      // plus ImageIcon
  private ImageIcon plusDownIcon;                  // plus down ImageIcon
  /**
   * Nonzero while a manual add waits for a reply: set just before the unicast scan, cleared by the
   * first SC reply processed or by the timer after SCAN_TIMEOUT.
   */
  private long scanStartedAt;                      // scan started at this time stamp
  /**
   * Reference to this panel for inner and anonymous classes, where this would name the inner
   * object.
   */
  private DuganUI myself;                          // myself
  /**
   * Text the user typed in the add dialog, kept for the timeout message.
   */
  private String requestedIP;                      // requested IP address to be scanned
  /**
   * Width below which ResizeWindows uses its compact layout; initRun sets it to eight strip widths
   * plus the width of m_smallMaster.
   */
  private int minWindowWidth;                      // minimum window width
  /**
   * Number of strips bound for the shown device; ShowDevice sets it, and NChannelsChangeListener
   * compares the UDPComm's count with it to decide whether strips must be rebound.
   */
  private int nActiveChannels;                     // number of active channels
  /**
   * Target of the most recent ScanIt call, null for a broadcast. ProcessPacket flags a reply as
   * manually added only if its source equals this address at the moment the reply is processed.
   */
  private InetAddress scanTarget = null;           // device IP address to scan to
  /**
   * Manually added addresses as strings, or null when there are none; setManuallyAddedIP fills it
   * from a comma list and ProcessPacket appends addresses of new manual replies.
   */
  private List <String> manuallyAddedIP = null;    // manually added device IP addresses
  private MixMatrix m_mixerPanel;                  // mixer panel
  /**
   * When false, ScanIt(null) sends nothing, so only the manually added addresses are queried.
   */
  private boolean allowSearch = true;
  private CustomFocusTraversalPolicy focusTraversalPolicy;
  
  /**
   * Builds the panel on the event thread in both modes: directly when already on it, otherwise
   * through invokeAndWait, which blocks the calling thread until initRun finishes. Failures are
   * only logged, not rethrown.
   */
  public DuganUI() {
    try { UIManager.setLookAndFeel (UIManager.getCrossPlatformLookAndFeelClassName ()); } // use the cross-platform Look & Feel
    catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) { Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex); }
    ToolTipManager.sharedInstance ().setDismissDelay (10000);                     // Keep tooltips visible for 10 seconds
    setBackground (Color.black);                                                  // set background color to black
    try {
      // We have to deal with running standalone and as an applet
      isStandAloneApp = SwingUtilities.isEventDispatchThread ();                  // If we are in the AWT event thread, we are stand alone!
      if (isStandAloneApp)                                                        // run initRun() if we are stand alone
        initRun ();
      else EventQueue.invokeAndWait (new Runnable () {                            // run it on Swing event thread if we are an applet
        @Override public void run () {
          initRun ();
        }
      });
    } catch (InterruptedException | InvocationTargetException ex) { Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex); }
  }
  
  /**
   * Does the whole setup in a fixed order: look-and-feel tweaks, components, icons sized from
   * those components, the channel array and focus policy, local addresses and device maps, the
   * socket and timer task, an initial scan, arrow-key bindings, and finally the timer start, so no
   * tick runs before the state it uses exists. The constructor runs it on the event thread.
   */
  public void initRun () {
    try { UIManager.setLookAndFeel (UIManager.getCrossPlatformLookAndFeelClassName ()); } // use the cross-platform Look & Feel
    catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) { Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex); }
    ToolTipManager.sharedInstance ().setDismissDelay (10000);                     // Keep tooltips visible for 10 seconds
    // Under the Metal look-and-feel these gradient entries are lists whose first two items are
    // ratios and whose items 2 to 4 are colors; only the colors are replaced, and the same list is
    // then stored for the focused slider too.
    List<Color> sliderGradient = (List) UIManager.get("Slider.gradient");
    sliderGradient.set(2, new Color(140, 155, 169));
    sliderGradient.set(3, new Color(180, 180, 180));
    sliderGradient.set(4, new Color(128, 145, 160));
    UIManager.put("Slider.gradient", sliderGradient);
    UIManager.put("Slider.focusGradient", sliderGradient);
    UIManager.put("Slider.altTrackColor", new Color(180, 180, 180));
    UIManager.put("Slider.highlight", new Color(200, 200, 200));
    UIManager.put ("Button.select", Color.gray);
    UIManager.put ("MenuBar.highlight", Color.RED);
    UIManager.put ("ScrollBar.background", new Color(180, 180, 180));
    UIManager.put ("TabbedPane.contentOpaque", Boolean.FALSE);
    // The scroll bar gradient list is changed in place and is not stored back with put.
    List<Color> scrollBarGradient = (List) UIManager.get("ScrollBar.gradient");
    scrollBarGradient.set(2, new Color(141, 149, 155));
    scrollBarGradient.set(3, new Color(163, 163, 163));
    scrollBarGradient.set(4, new Color(118, 133, 146));
    // Must come before the icon creation below, which reads the sizes of m_logo and m_addDevice
    // from the bounds set in here.
    initComponents ();                                                            // Initializes the components
    // Scaled to the label's 108 x 108 bounds; the two plus images below are scaled to the button's
    // 40 x 150.
    logoIcon = CreateImageIcon ("/SelteVio/Images/logo.png", m_logo.getWidth (), m_logo.getHeight (), "Logo"); // Create new ImageIcon object for m_logo
    plusIcon = CreateImageIcon ("/SelteVio/Images/plus.png", m_addDevice.getWidth (), m_addDevice.getHeight (), "Logo"); // Create new ImageIcon object for m_addDevice
    plusDownIcon = CreateImageIcon ("/SelteVio/Images/plus_down.png", m_addDevice.getWidth (), m_addDevice.getHeight (), "Logo"); // Create new ImageIcon object for m_addDevice
    m_logo.setIcon (logoIcon);                                                    // Sets the Dugan logo onto the Logo Icon
    m_vnIOModeText.setVisible(false);                                             // Hide the m_vnIOModeText text
    // Replaces the icons assigned in initComponents with the scaled plus images; the pressed icon
    // shows while the button is held down.
    m_addDevice.setIcon(plusIcon); 
    m_addDevice.setPressedIcon (plusDownIcon);
    // Sets the button's text color, the empty-state label text and the tooltip from allowSearch
    // and the manual list.
    UpdateAddDevice();
    channelScrollBar = m_channelFrame.getHorizontalScrollBar ();
    channelScrollBar.addAdjustmentListener (adjustmemtListener);
    // Collects the 64 strips in channel order so the rest of the code can address them by index.
    channels = new Channel[64];                                                   // Creates a new Channel array
    channels[0] = channel1;                                                       // Makes channel1 the first element in the array
    channels[1] = channel2;                                                       // Makes channel2 the second element in the array
    channels[2] = channel3;                                                       // Makes channel3 the third element in the array
    channels[3] = channel4;                                                       // Makes channel4 the fourth element in the array
    channels[4] = channel5;                                                       // Makes channel5 the fifth element in the array
    channels[5] = channel6;                                                       // Makes channel6 the sixth element in the array
    channels[6] = channel7;                                                       // Makes channel7 the seventh element in the array
    channels[7] = channel8;                                                       // Makes channel8 the eighth element in the array
    channels[8] = channel9;                                                       // Makes channel9 the ninth element in the array
    channels[9] = channel10;                                                      // Makes channel10 the tenth element in the array
    channels[10] = channel11;                                                     // Makes channel11 the eleventh element in the array
    channels[11] = channel12;                                                     // Makes channel12 the twelfth element in the array
    channels[12] = channel13;                                                     // Makes channel13 the thirteenth element in the array
    channels[13] = channel14;                                                     // Makes channel14 the fourteenth element in the array
    channels[14] = channel15;                                                     // Makes channel15 the fifteenth element in the array
    channels[15] = channel16;                                                     // Makes channel16 the sixteenth element in the array
    channels[16] = channel17;                                                     // Makes channel17 the seventeenth element in the array
    channels[17] = channel18;                                                     // Makes channel18 the eighteenth element in the array
    channels[18] = channel19;                                                     // Makes channel19 the nineteenth element in the array
    channels[19] = channel20;                                                     // Makes channel20 the twentieth element in the array
    channels[20] = channel21;                                                     // Makes channel21 the twenty-first element in the array
    channels[21] = channel22;                                                     // Makes channel22 the twenty-second element in the array
    channels[22] = channel23;                                                     // Makes channel23 the twenty-third element in the array
    channels[23] = channel24;                                                     // Makes channel24 the twenty-fourth element in the array
    channels[24] = channel25;                                                     // Makes channel25 the twenty-fifth element in the array
    channels[25] = channel26;                                                     // Makes channel26 the twenty-sixth element in the array
    channels[26] = channel27;                                                     // Makes channel27 the twenty-seventh element in the array
    channels[27] = channel28;                                                     // Makes channel28 the twenty-eighth element in the array
    channels[28] = channel29;                                                     // Makes channel29 the twenty-ninth element in the array
    channels[29] = channel30;                                                     // Makes channel30 the thirtieth element in the array
    channels[30] = channel31;                                                     // Makes channel31 the thirty-first element in the array
    channels[31] = channel32;                                                     // Makes channel32 the thirty-second element in the array
    channels[32] = channel33;                                                     // Makes channel33 the thirty-third element in the array
    channels[33] = channel34;                                                     // Makes channel34 the thirty-fourth element in the array
    channels[34] = channel35;                                                     // Makes channel35 the thirty-fifth element in the array
    channels[35] = channel36;                                                     // Makes channel36 the thirty-sixth element in the array
    channels[36] = channel37;                                                     // Makes channel37 the thirty-seventh element in the array
    channels[37] = channel38;                                                     // Makes channel38 the thirty-eighth element in the array
    channels[38] = channel39;                                                     // Makes channel39 the thirty-ninth element in the array
    channels[39] = channel40;                                                     // Makes channel40 the fortieth element in the array
    channels[40] = channel41;                                                     // Makes channel41 the forty-first element in the array
    channels[41] = channel42;                                                     // Makes channel42 the forty-second element in the array
    channels[42] = channel43;                                                     // Makes channel43 the forty-third element in the array
    channels[43] = channel44;                                                     // Makes channel44 the forty-fourth element in the array
    channels[44] = channel45;                                                     // Makes channel45 the forty-fifth element in the array
    channels[45] = channel46;                                                     // Makes channel46 the forty-sixth element in the array
    channels[46] = channel47;                                                     // Makes channel47 the forty-seventh element in the array
    channels[47] = channel48;                                                     // Makes channel48 the forty-eighth element in the array
    channels[48] = channel49;                                                     // Makes channel49 the forty-ninth element in the array
    channels[49] = channel50;                                                     // Makes channel50 the fiftieth element in the array
    channels[50] = channel51;                                                     // Makes channel51 the fifty-first element in the array
    channels[51] = channel52;                                                     // Makes channel52 the fifty-second element in the array
    channels[52] = channel53;                                                     // Makes channel53 the fifty-third element in the array
    channels[53] = channel54;                                                     // Makes channel54 the fifty-fourth element in the array
    channels[54] = channel55;                                                     // Makes channel55 the fifty-fifth element in the array
    channels[55] = channel56;                                                     // Makes channel56 the fifty-sixth element in the array
    channels[56] = channel57;                                                     // Makes channel57 the fifty-seventh element in the array
    channels[57] = channel58;                                                     // Makes channel58 the fifty-eighth element in the array
    channels[58] = channel59;                                                     // Makes channel59 the fifty-ninth element in the array
    channels[59] = channel60;                                                     // Makes channel60 the sixtieth element in the array
    channels[60] = channel61;                                                     // Makes channel61 the sixty-first element in the array
    channels[61] = channel62;                                                     // Makes channel62 the sixty-second element in the array
    channels[62] = channel63;                                                     // Makes channel63 the sixty-third element in the array
    channels[63] = channel64;                                                     // Makes channel64 the sixty-fourth element in the array
    
    // One shared policy instance: each strip contributes its weight field, weight slider and name
    // field in channel order, and the same policy is set on every strip and on m_channelPanel,
    // which initComponents marks as a focus cycle root.
    focusTraversalPolicy = new CustomFocusTraversalPolicy();
    int i;
    for (i = 0; i < 64; i++) {
      focusTraversalPolicy.AddComponent(channels[i]);
      channels[i].setFocusTraversalPolicy(focusTraversalPolicy);
    }
    m_channelPanel.setFocusTraversalPolicy(focusTraversalPolicy);
    
    
    scanStartedAt = 0;                                                            // No manual scan pending yet
    // Fills the interface arrays before the socket is created and before the first ScanIt, both of
    // which use them.
    GetLocalAddresses ();                                                         // Gets the network address
    comparator = new DetectedComparator ();                                       // Creates a new detected comparator
    // Both maps share one comparator, so channel devices and MODEL_K devices sort by the same
    // rule.
    devices = new TreeMap<> (comparator);                                         // Creates a new map of devices
    modelKDevices = new TreeMap<> (comparator);                                   // Creates a new map of model K devices
    myself = this;
    
    try {
      // Unbound socket on an ephemeral port; ScanIt replaces it during scans, and ReadSocket sets
      // its timeout again on every call.
      querySocket = new DatagramSocket ();                                        // Creates a new ds object
      querySocket.setSoTimeout (1);                                               // Sets the timeout of paackets to 0x01 ms
    }
    catch (SocketException ex) { Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex); }
    rcvrPacket = new DatagramPacket (new byte[1536], 1536);                       // Creates a new dp packet receiver object
    // Runs on each timer tick: a timed scan once scanPeriod has passed, the manual-add timeout
    // check, then one read. Example: with scanPeriod at 3000 and lastScan at 10000, ticks up to
    // 13000 only read, and the first tick after 13000 scans and raises the period to 4000.
    queryTask = new ActionListener () {                                           // Creates a new action lister for the query task
      @Override
      public void actionPerformed (ActionEvent evt) {
        long currentTime = System.currentTimeMillis ();                           // Stores the values in the current time
        if ((currentTime - lastScan) > scanPeriod) {                              // Time for the next scan
          // Retries interface discovery when none was found, for example when the program started
          // with no network up.
          if (m_nIFAddress == 0)
            GetLocalAddresses ();                                                 // If there are no network address assigned yet, get the local address
          // Both maps are checked for offline and aged-out entries before the new scan is sent.
          CheckStale ();                                                          // Check for stale connections in the network
          CheckModelKStale();
          lastScan = currentTime;                                                 // The last scan was this time
          // Broadcast scan first, then a unicast scan to each manually added address that has no
          // entry yet; each call can block the event thread for READ_SOCKET_PERIOD per interface
          // tried.
          ScanIt (null);                                                          // Scan the network
          ScanManuallyAdded();                                                    // Scan the manually added devices
          if (scanPeriod < SCAN_PERIOD) scanPeriod += 1000;                       // If the scan period is less than the set scan period, add one second
        }
        // ProcessPacket clears scanStartedAt on any SC reply it handles, so the dialog appears
        // only when no SC reply at all was processed within SCAN_TIMEOUT of the add.
        if (scanStartedAt != 0)                                                   // A manual scan is pending
          if ((currentTime - scanStartedAt) > SCAN_TIMEOUT) {                     // No reply within the scan timeout
            myself.setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));// Set the cursor to the default cursor
            scanStartedAt = 0;                                                    // Clear the pending scan
            JOptionPane.showMessageDialog (null, String.format ("No response from the device %s", requestedIP)); // Display an error message with the IP address requested
          }
        // Reads and processes at most one datagram per tick, blocking up to READ_SOCKET_PERIOD ms;
        // replies read here pass forceReachable false, so their reachability comes only from the
        // subnet test in IsReachable.
        ReadSocket (READ_SOCKET_PERIOD, false);                                   // Read UDP packets in specified delay time
      }
    };
    // Created here but started only at the end of initRun.
    queryTimer = new Timer (READ_SOCKET_PERIOD, queryTask);                       // New timer task with 100ms delay
    m_channelFrame.setVisible (false);                                            // Does not allow the frame containing all of the channels to be visible yet
    m_smallMaster.setDuganUI  (this);                                             // Sets the UI for the small master
    m_smallMaster.setVisible (false);                                             // Sets small master to invisible
    // m_smallMaster signals through named property events: UpdateConfig makes every channel
    // device's UDPComm call sendGP, MeterMode changes the strip meters, showMixer toggles the
    // mixer overlay and SceneCommand runs a scene operation across the link group.
    m_smallMaster.addPropertyChangeListener ("UpdateConfig", UpdateConfigListener); // When changes are detected in the configuration, this code executes
    m_smallMaster.addPropertyChangeListener ("MeterMode", MeterModeListener);
    m_smallMaster.addPropertyChangeListener ("showMixer", ShowMixerListener);
    m_smallMaster.addPropertyChangeListener ("SceneCommand", SceneCommandListener);
    m_detectedFrame.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_NEVER);// Allows vertical scroll bar to never show
    // Keeps the current width of the horizontal bar and asks for a preferred height of 10 pixels.
    Dimension dim = m_detectedFrame.getHorizontalScrollBar ().getSize ();           // the dimension of the size of the horizontal scroll bar
    dim.height = 10;                                                              // Sets the scroll bar height to 10
    m_detectedFrame.getHorizontalScrollBar ().setPreferredSize (dim);                     // Use a thin horizontal scroll bar
    m_noDeviceDetected.setBounds (177, 50, 450, 45);                              // set default bounds for no device detected
    m_noDeviceDetected.setVisible (true);                                         // Sets that a message for no device detected will show. 
    setBounds (0, 0, DUGAN_UI_WIDTH, DUGAN_UI_HEIGHT);                            // Sets the default bounds of this panel
    // Example: channel1 is 107 wide and m_smallMaster 173, so minWindowWidth becomes 856 + 173 =
    // 1029.
    Rectangle rect = channels[0].getBounds ();                                      // Get the first channel bounds
    minWindowWidth = rect.width * 8;                                              // Get the window width
    rect = m_smallMaster.getBounds ();
    minWindowWidth += rect.width;
    // The mixer panel lives as long as this panel; ShowDevice hands it a UDPComm only for the
    // models that have a mixer.
    m_mixerPanel = new MixMatrix();
    m_mixerPanel.setDuganUI (this);
    // Initial broadcast: ScanIt reads one reply itself after each per-interface send, and replies
    // to its final general broadcast wait in the socket until the timer reads them.
    ScanIt(null);                                                                 // Scan the network
    // Unicast scan to each stored manual address, skipping empty entries; a name that cannot be
    // resolved is logged and skipped.
    if (manuallyAddedIP != null && !manuallyAddedIP.isEmpty ()) {                 // Scan the manually added devices
      for (i = 0; i < manuallyAddedIP.size (); i++) {
        String str = manuallyAddedIP.get(i);
        if (str.length() > 0)
          try {
            ScanIt (InetAddress.getByName (str));                                 // Scan device for display 
          }
          catch (UnknownHostException ex) { Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex); }
      }
    }
    // The scroll pane's action map holds the arrow-key actions installed by its Swing UI under
    // these names; replacing them makes Left and Right page through banks with ScrollBank and
    // turns Up and Down into no-ops.
    ActionMap am = m_detectedFrame.getActionMap ();
    am.put ("unitScrollRight", new AbstractAction () {
    private static final long serialVersionUID = 1L;
    public void actionPerformed (ActionEvent e) {
        ScrollBank(1);
      }
    });
    am.put ("unitScrollLeft", new AbstractAction () {
      private static final long serialVersionUID = 1L;
      public void actionPerformed (ActionEvent e) {
        ScrollBank(-1);
      }
    });
    am.put ("unitScrollUp", new AbstractAction () {
      private static final long serialVersionUID = 1L;
      public void actionPerformed (ActionEvent e) {
      }
    });
    am.put ("unitScrollDown", new AbstractAction () {
      private static final long serialVersionUID = 1L;
      public void actionPerformed (ActionEvent e) {
      }
    });
    add(m_mixerPanel);
    // Focus goes to the tile strip so the arrow-key actions above work without a click first.
    m_detectedFrame.grabFocus();
    // Started last so the first tick finds the socket, maps and components already in place.
    queryTimer.start ();                                                          // Start the polling timer
  }
  
  /**
   * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
   */
  //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    m_detectedFrame = new JScrollPane();
    m_detectedPanel = new ImagePanel();
    m_noDeviceDetected = new JLabel();
    m_channelFrame = new JScrollPane();
    m_channelPanel = new JPanel();
    channel1 = new Channel();
    channel2 = new Channel();
    channel3 = new Channel();
    channel4 = new Channel();
    channel5 = new Channel();
    channel6 = new Channel();
    channel7 = new Channel();
    channel8 = new Channel();
    channel9 = new Channel();
    channel10 = new Channel();
    channel11 = new Channel();
    channel12 = new Channel();
    channel13 = new Channel();
    channel14 = new Channel();
    channel15 = new Channel();
    channel16 = new Channel();
    channel17 = new Channel();
    channel18 = new Channel();
    channel19 = new Channel();
    channel20 = new Channel();
    channel21 = new Channel();
    channel22 = new Channel();
    channel23 = new Channel();
    channel24 = new Channel();
    channel25 = new Channel();
    channel26 = new Channel();
    channel27 = new Channel();
    channel28 = new Channel();
    channel29 = new Channel();
    channel30 = new Channel();
    channel31 = new Channel();
    channel32 = new Channel();
    channel33 = new Channel();
    channel34 = new Channel();
    channel35 = new Channel();
    channel36 = new Channel();
    channel37 = new Channel();
    channel38 = new Channel();
    channel39 = new Channel();
    channel40 = new Channel();
    channel41 = new Channel();
    channel42 = new Channel();
    channel43 = new Channel();
    channel44 = new Channel();
    channel45 = new Channel();
    channel46 = new Channel();
    channel47 = new Channel();
    channel48 = new Channel();
    channel49 = new Channel();
    channel50 = new Channel();
    channel51 = new Channel();
    channel52 = new Channel();
    channel53 = new Channel();
    channel54 = new Channel();
    channel55 = new Channel();
    channel56 = new Channel();
    channel57 = new Channel();
    channel58 = new Channel();
    channel59 = new Channel();
    channel60 = new Channel();
    channel61 = new Channel();
    channel62 = new Channel();
    channel63 = new Channel();
    channel64 = new Channel();
    m_smallMaster = new SmallMaster();
    m_vnIOModeText = new JLabel();
    m_addDeviceFrame = new JPanel();
    m_addDevice = new JButton();
    m_logoFrame = new ImagePanel();
    m_logo = new JLabel();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    
    setBackground(new java.awt.Color(0, 0, 0));
    setMinimumSize(new java.awt.Dimension(1050, 768));
    setName("m_mainFrame"); // NOI18N
    // Window resizes reach formAncestorResized through this listener.
    addHierarchyBoundsListener(new java.awt.event.HierarchyBoundsListener() {
      public void ancestorMoved(java.awt.event.HierarchyEvent evt) {
      }
      public void ancestorResized(java.awt.event.HierarchyEvent evt) {
        formAncestorResized(evt);
      }
    });
    // Absolute layout; every child below gets explicit bounds.
    setLayout(null);
    
    m_detectedFrame.setBackground(new java.awt.Color(38, 38, 38));
    m_detectedFrame.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    m_detectedFrame.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
    m_detectedFrame.setAutoscrolls(true);
    m_detectedFrame.setMaximumSize(new java.awt.Dimension(823, 150));
    m_detectedFrame.setMinimumSize(new java.awt.Dimension(823, 150));
    m_detectedFrame.setOpaque(false);
    m_detectedFrame.setPreferredSize(new java.awt.Dimension(823, 150));
    
    m_detectedPanel.setBackground(new java.awt.Color(0, 0, 0));
    m_detectedPanel.setAutoscrolls(true);
    m_detectedPanel.setImagePath("/SelteVio/Images/woodgrain_h.jpg");
    m_detectedPanel.setMaximumSize(new java.awt.Dimension(3200, 150));
    m_detectedPanel.setMinimumSize(new java.awt.Dimension(823, 150));
    m_detectedPanel.setPreferredSize(new java.awt.Dimension(1600, 150));
    // A click on the tile strip background moves focus to its scroll pane so the arrow-key bank
    // actions respond.
    m_detectedPanel.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        m_detectedPanelMouseClicked(evt);
      }
    });
    m_detectedPanel.setLayout(null);
    
    m_noDeviceDetected.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
    m_noDeviceDetected.setForeground(new java.awt.Color(204, 0, 0));
    m_noDeviceDetected.setHorizontalAlignment(SwingConstants.CENTER);
    m_noDeviceDetected.setText("No Device Detected");
    m_noDeviceDetected.setFocusable(false);
    m_noDeviceDetected.setRequestFocusEnabled(false);
    m_detectedPanel.add(m_noDeviceDetected);
    m_noDeviceDetected.setBounds(177, 50, 450, 45);
    
    m_detectedFrame.setViewportView(m_detectedPanel);
    
    add(m_detectedFrame);
    m_detectedFrame.setBounds(0, 0, 814, 150);
    
    m_channelFrame.setBackground(new java.awt.Color(0, 0, 0));
    m_channelFrame.setBorder(null);
    m_channelFrame.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    m_channelFrame.setMinimumSize(new java.awt.Dimension(856, 602));
    m_channelFrame.setOpaque(false);
    m_channelFrame.setPreferredSize(new java.awt.Dimension(856, 602));
    
    m_channelPanel.setBackground(new java.awt.Color(38, 38, 38));
    // Makes this panel the focus cycle root whose policy initRun replaces with
    // CustomFocusTraversalPolicy.
    m_channelPanel.setFocusCycleRoot(true);
    m_channelPanel.setMaximumSize(new java.awt.Dimension(6850, 400));
    m_channelPanel.setMinimumSize(new java.awt.Dimension(864, 400));
    // Wide enough for all 64 strips, 64 * 107 = 6848, plus 2; ShowDevice narrows it to the active
    // channel count.
    m_channelPanel.setPreferredSize(new java.awt.Dimension(6850, 400));
    m_channelPanel.setRequestFocusEnabled(false);
    m_channelPanel.setLayout(null);
    
    channel1.setMaximumSize(new java.awt.Dimension(107, 582));
    channel1.setMinimumSize(new java.awt.Dimension(107, 582));
    channel1.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel1);
    // Each strip is 107 x 582 and sits directly right of the previous one, at x = 107 * (n - 1)
    // for channel n; the same pattern repeats for all 64.
    channel1.setBounds(0, 0, 107, 582);
    
    channel2.setMaximumSize(new java.awt.Dimension(107, 582));
    channel2.setMinimumSize(new java.awt.Dimension(107, 582));
    channel2.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel2);
    channel2.setBounds(107, 0, 107, 582);
    
    channel3.setMaximumSize(new java.awt.Dimension(107, 582));
    channel3.setMinimumSize(new java.awt.Dimension(107, 582));
    channel3.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel3);
    channel3.setBounds(214, 0, 107, 582);
    
    channel4.setMaximumSize(new java.awt.Dimension(107, 582));
    channel4.setMinimumSize(new java.awt.Dimension(107, 582));
    channel4.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel4);
    channel4.setBounds(321, 0, 107, 582);
    
    channel5.setMaximumSize(new java.awt.Dimension(107, 582));
    channel5.setMinimumSize(new java.awt.Dimension(107, 582));
    channel5.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel5);
    channel5.setBounds(428, 0, 107, 582);
    
    channel6.setMaximumSize(new java.awt.Dimension(107, 582));
    channel6.setMinimumSize(new java.awt.Dimension(107, 582));
    channel6.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel6);
    channel6.setBounds(535, 0, 107, 582);
    
    channel7.setMaximumSize(new java.awt.Dimension(107, 582));
    channel7.setMinimumSize(new java.awt.Dimension(107, 582));
    channel7.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel7);
    channel7.setBounds(642, 0, 107, 582);
    
    channel8.setMaximumSize(new java.awt.Dimension(107, 582));
    channel8.setMinimumSize(new java.awt.Dimension(107, 582));
    channel8.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel8);
    channel8.setBounds(749, 0, 107, 582);
    
    channel9.setMaximumSize(new java.awt.Dimension(107, 582));
    channel9.setMinimumSize(new java.awt.Dimension(107, 582));
    channel9.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel9);
    // Channel 9 at x 856 = 107 * 8 begins the second bank of eight, the scroll value ChangeDisplay
    // uses for bank index 1.
    channel9.setBounds(856, 0, 107, 582);
    
    channel10.setMaximumSize(new java.awt.Dimension(107, 582));
    channel10.setMinimumSize(new java.awt.Dimension(107, 582));
    channel10.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel10);
    channel10.setBounds(963, 0, 107, 582);
    
    channel11.setMaximumSize(new java.awt.Dimension(107, 582));
    channel11.setMinimumSize(new java.awt.Dimension(107, 582));
    channel11.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel11);
    channel11.setBounds(1070, 0, 107, 582);
    
    channel12.setMaximumSize(new java.awt.Dimension(107, 582));
    channel12.setMinimumSize(new java.awt.Dimension(107, 582));
    channel12.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel12);
    channel12.setBounds(1177, 0, 107, 582);
    
    channel13.setMaximumSize(new java.awt.Dimension(107, 582));
    channel13.setMinimumSize(new java.awt.Dimension(107, 582));
    channel13.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel13);
    channel13.setBounds(1284, 0, 107, 582);
    
    channel14.setMaximumSize(new java.awt.Dimension(107, 582));
    channel14.setMinimumSize(new java.awt.Dimension(107, 582));
    channel14.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel14);
    channel14.setBounds(1391, 0, 107, 582);
    
    channel15.setMaximumSize(new java.awt.Dimension(107, 582));
    channel15.setMinimumSize(new java.awt.Dimension(107, 582));
    channel15.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel15);
    channel15.setBounds(1498, 0, 107, 582);
    
    channel16.setMaximumSize(new java.awt.Dimension(107, 582));
    channel16.setMinimumSize(new java.awt.Dimension(107, 582));
    channel16.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel16);
    channel16.setBounds(1605, 0, 107, 582);
    
    channel17.setMaximumSize(new java.awt.Dimension(107, 582));
    channel17.setMinimumSize(new java.awt.Dimension(107, 582));
    channel17.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel17);
    channel17.setBounds(1712, 0, 107, 582);
    
    channel18.setMaximumSize(new java.awt.Dimension(107, 582));
    channel18.setMinimumSize(new java.awt.Dimension(107, 582));
    channel18.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel18);
    channel18.setBounds(1819, 0, 107, 582);
    
    channel19.setMaximumSize(new java.awt.Dimension(107, 582));
    channel19.setMinimumSize(new java.awt.Dimension(107, 582));
    channel19.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel19);
    channel19.setBounds(1926, 0, 107, 582);
    
    channel20.setMaximumSize(new java.awt.Dimension(107, 582));
    channel20.setMinimumSize(new java.awt.Dimension(107, 582));
    channel20.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel20);
    channel20.setBounds(2033, 0, 107, 582);
    
    channel21.setMaximumSize(new java.awt.Dimension(107, 582));
    channel21.setMinimumSize(new java.awt.Dimension(107, 582));
    channel21.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel21);
    channel21.setBounds(2140, 0, 107, 582);
    
    channel22.setMaximumSize(new java.awt.Dimension(107, 582));
    channel22.setMinimumSize(new java.awt.Dimension(107, 582));
    channel22.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel22);
    channel22.setBounds(2247, 0, 107, 582);
    
    channel23.setMaximumSize(new java.awt.Dimension(107, 582));
    channel23.setMinimumSize(new java.awt.Dimension(107, 582));
    channel23.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel23);
    channel23.setBounds(2354, 0, 107, 582);
    
    channel24.setMaximumSize(new java.awt.Dimension(107, 582));
    channel24.setMinimumSize(new java.awt.Dimension(107, 582));
    channel24.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel24);
    channel24.setBounds(2461, 0, 107, 582);
    
    channel25.setMaximumSize(new java.awt.Dimension(107, 582));
    channel25.setMinimumSize(new java.awt.Dimension(107, 582));
    channel25.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel25);
    channel25.setBounds(2568, 0, 107, 582);
    
    channel26.setMaximumSize(new java.awt.Dimension(107, 582));
    channel26.setMinimumSize(new java.awt.Dimension(107, 582));
    channel26.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel26);
    channel26.setBounds(2675, 0, 107, 582);
    
    channel27.setMaximumSize(new java.awt.Dimension(107, 582));
    channel27.setMinimumSize(new java.awt.Dimension(107, 582));
    channel27.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel27);
    channel27.setBounds(2782, 0, 107, 582);
    
    channel28.setMaximumSize(new java.awt.Dimension(107, 582));
    channel28.setMinimumSize(new java.awt.Dimension(107, 582));
    channel28.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel28);
    channel28.setBounds(2889, 0, 107, 582);
    
    channel29.setMaximumSize(new java.awt.Dimension(107, 582));
    channel29.setMinimumSize(new java.awt.Dimension(107, 582));
    channel29.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel29);
    channel29.setBounds(2996, 0, 107, 582);
    
    channel30.setMaximumSize(new java.awt.Dimension(107, 582));
    channel30.setMinimumSize(new java.awt.Dimension(107, 582));
    channel30.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel30);
    channel30.setBounds(3103, 0, 107, 582);
    
    channel31.setMaximumSize(new java.awt.Dimension(107, 582));
    channel31.setMinimumSize(new java.awt.Dimension(107, 582));
    channel31.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel31);
    channel31.setBounds(3210, 0, 107, 582);
    
    channel32.setMaximumSize(new java.awt.Dimension(107, 582));
    channel32.setMinimumSize(new java.awt.Dimension(107, 582));
    channel32.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel32);
    channel32.setBounds(3317, 0, 107, 582);
    
    channel33.setMaximumSize(new java.awt.Dimension(107, 582));
    channel33.setMinimumSize(new java.awt.Dimension(107, 582));
    channel33.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel33);
    channel33.setBounds(3424, 0, 107, 582);
    
    channel34.setMaximumSize(new java.awt.Dimension(107, 582));
    channel34.setMinimumSize(new java.awt.Dimension(107, 582));
    channel34.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel34);
    channel34.setBounds(3531, 0, 107, 582);
    
    channel35.setMaximumSize(new java.awt.Dimension(107, 582));
    channel35.setMinimumSize(new java.awt.Dimension(107, 582));
    channel35.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel35);
    channel35.setBounds(3638, 0, 107, 582);
    
    channel36.setMaximumSize(new java.awt.Dimension(107, 582));
    channel36.setMinimumSize(new java.awt.Dimension(107, 582));
    channel36.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel36);
    channel36.setBounds(3745, 0, 107, 582);
    
    channel37.setMaximumSize(new java.awt.Dimension(107, 582));
    channel37.setMinimumSize(new java.awt.Dimension(107, 582));
    channel37.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel37);
    channel37.setBounds(3852, 0, 107, 582);
    
    channel38.setMaximumSize(new java.awt.Dimension(107, 582));
    channel38.setMinimumSize(new java.awt.Dimension(107, 582));
    channel38.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel38);
    channel38.setBounds(3959, 0, 107, 582);
    
    channel39.setMaximumSize(new java.awt.Dimension(107, 582));
    channel39.setMinimumSize(new java.awt.Dimension(107, 582));
    channel39.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel39);
    channel39.setBounds(4066, 0, 107, 582);
    
    channel40.setMaximumSize(new java.awt.Dimension(107, 582));
    channel40.setMinimumSize(new java.awt.Dimension(107, 582));
    channel40.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel40);
    channel40.setBounds(4173, 0, 107, 582);
    
    channel41.setMaximumSize(new java.awt.Dimension(107, 582));
    channel41.setMinimumSize(new java.awt.Dimension(107, 582));
    channel41.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel41);
    channel41.setBounds(4280, 0, 107, 582);
    
    channel42.setMaximumSize(new java.awt.Dimension(107, 582));
    channel42.setMinimumSize(new java.awt.Dimension(107, 582));
    channel42.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel42);
    channel42.setBounds(4387, 0, 107, 582);
    
    channel43.setMaximumSize(new java.awt.Dimension(107, 582));
    channel43.setMinimumSize(new java.awt.Dimension(107, 582));
    channel43.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel43);
    channel43.setBounds(4494, 0, 107, 582);
    
    channel44.setMaximumSize(new java.awt.Dimension(107, 582));
    channel44.setMinimumSize(new java.awt.Dimension(107, 582));
    channel44.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel44);
    channel44.setBounds(4601, 0, 107, 582);
    
    channel45.setMaximumSize(new java.awt.Dimension(107, 582));
    channel45.setMinimumSize(new java.awt.Dimension(107, 582));
    channel45.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel45);
    channel45.setBounds(4708, 0, 107, 582);
    
    channel46.setMaximumSize(new java.awt.Dimension(107, 582));
    channel46.setMinimumSize(new java.awt.Dimension(107, 582));
    channel46.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel46);
    channel46.setBounds(4815, 0, 107, 582);
    
    channel47.setMaximumSize(new java.awt.Dimension(107, 582));
    channel47.setMinimumSize(new java.awt.Dimension(107, 582));
    channel47.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel47);
    channel47.setBounds(4922, 0, 107, 582);
    
    channel48.setMaximumSize(new java.awt.Dimension(107, 582));
    channel48.setMinimumSize(new java.awt.Dimension(107, 582));
    channel48.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel48);
    channel48.setBounds(5029, 0, 107, 582);
    
    channel49.setMaximumSize(new java.awt.Dimension(107, 582));
    channel49.setMinimumSize(new java.awt.Dimension(107, 582));
    channel49.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel49);
    channel49.setBounds(5136, 0, 107, 582);
    
    channel50.setMaximumSize(new java.awt.Dimension(107, 582));
    channel50.setMinimumSize(new java.awt.Dimension(107, 582));
    channel50.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel50);
    channel50.setBounds(5243, 0, 107, 582);
    
    channel51.setMaximumSize(new java.awt.Dimension(107, 582));
    channel51.setMinimumSize(new java.awt.Dimension(107, 582));
    channel51.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel51);
    channel51.setBounds(5350, 0, 107, 582);
    
    channel52.setMaximumSize(new java.awt.Dimension(107, 582));
    channel52.setMinimumSize(new java.awt.Dimension(107, 582));
    channel52.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel52);
    channel52.setBounds(5457, 0, 107, 582);
    
    channel53.setMaximumSize(new java.awt.Dimension(107, 582));
    channel53.setMinimumSize(new java.awt.Dimension(107, 582));
    channel53.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel53);
    channel53.setBounds(5564, 0, 107, 582);
    
    channel54.setMaximumSize(new java.awt.Dimension(107, 582));
    channel54.setMinimumSize(new java.awt.Dimension(107, 582));
    channel54.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel54);
    channel54.setBounds(5671, 0, 107, 582);
    
    channel55.setMaximumSize(new java.awt.Dimension(107, 582));
    channel55.setMinimumSize(new java.awt.Dimension(107, 582));
    channel55.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel55);
    channel55.setBounds(5778, 0, 107, 582);
    
    channel56.setMaximumSize(new java.awt.Dimension(107, 582));
    channel56.setMinimumSize(new java.awt.Dimension(107, 582));
    channel56.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel56);
    channel56.setBounds(5885, 0, 107, 582);
    
    channel57.setMaximumSize(new java.awt.Dimension(107, 582));
    channel57.setMinimumSize(new java.awt.Dimension(107, 582));
    channel57.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel57);
    channel57.setBounds(5992, 0, 107, 582);
    
    channel58.setMaximumSize(new java.awt.Dimension(107, 582));
    channel58.setMinimumSize(new java.awt.Dimension(107, 582));
    channel58.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel58);
    channel58.setBounds(6099, 0, 107, 582);
    
    channel59.setMaximumSize(new java.awt.Dimension(107, 582));
    channel59.setMinimumSize(new java.awt.Dimension(107, 582));
    channel59.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel59);
    channel59.setBounds(6206, 0, 107, 582);
    
    channel60.setMaximumSize(new java.awt.Dimension(107, 582));
    channel60.setMinimumSize(new java.awt.Dimension(107, 582));
    channel60.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel60);
    channel60.setBounds(6313, 0, 107, 582);
    
    channel61.setMaximumSize(new java.awt.Dimension(107, 582));
    channel61.setMinimumSize(new java.awt.Dimension(107, 582));
    channel61.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel61);
    channel61.setBounds(6420, 0, 107, 582);
    
    channel62.setMaximumSize(new java.awt.Dimension(107, 582));
    channel62.setMinimumSize(new java.awt.Dimension(107, 582));
    channel62.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel62);
    channel62.setBounds(6527, 0, 107, 582);
    
    channel63.setMaximumSize(new java.awt.Dimension(107, 582));
    channel63.setMinimumSize(new java.awt.Dimension(107, 582));
    channel63.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel63);
    channel63.setBounds(6634, 0, 107, 582);
    
    channel64.setMaximumSize(new java.awt.Dimension(107, 582));
    channel64.setMinimumSize(new java.awt.Dimension(107, 582));
    channel64.setPreferredSize(new java.awt.Dimension(107, 582));
    m_channelPanel.add(channel64);
    channel64.setBounds(6741, 0, 107, 582);
    
    m_channelFrame.setViewportView(m_channelPanel);
    
    add(m_channelFrame);
    // Channel area below the 150 pixel tile strip; ResizeWindows later changes its width.
    m_channelFrame.setBounds(0, 150, 856, 588);
    
    m_smallMaster.setPreferredSize(new java.awt.Dimension(158, 602));
    add(m_smallMaster);
    // Starts right of eight visible strips; ResizeWindows moves it to the right edge when the
    // window is wide.
    m_smallMaster.setBounds(857, 150, 173, 602);
    
    m_vnIOModeText.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
    m_vnIOModeText.setForeground(new java.awt.Color(204, 0, 0));
    m_vnIOModeText.setText("Dugan-VN16 is in 16-channel ADAT I/O mode");
    add(m_vnIOModeText);
    // initRun hides this text; it is shown when a device's isADATCard reports true.
    m_vnIOModeText.setBounds(150, 400, 561, 39);
    
    m_addDeviceFrame.setBackground(new java.awt.Color(38, 38, 38));
    m_addDeviceFrame.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    m_addDeviceFrame.setPreferredSize(new java.awt.Dimension(40, 150));
    m_addDeviceFrame.setSize(new java.awt.Dimension(40, 150));
    m_addDeviceFrame.setLayout(null);
    
    m_addDevice.setBackground(new java.awt.Color(38, 38, 38));
    m_addDevice.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
    m_addDevice.setForeground(new java.awt.Color(240, 240, 240));
    // Placeholder icons; initRun replaces the default and pressed icons with scaled plus images.
    m_addDevice.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led1_off.png"))); // NOI18N
    m_addDevice.setText("+");
    m_addDevice.setToolTipText("Add device manually.");
    m_addDevice.setBorderPainted(false);
    m_addDevice.setContentAreaFilled(false);
    m_addDevice.setHorizontalTextPosition(SwingConstants.CENTER);
    m_addDevice.setMargin(new java.awt.Insets(0, 0, 0, 0));
    m_addDevice.setMaximumSize(new java.awt.Dimension(40, 150));
    m_addDevice.setMinimumSize(new java.awt.Dimension(40, 150));
    m_addDevice.setPreferredSize(new java.awt.Dimension(40, 150));
    m_addDevice.setPressedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led1_off_down.png"))); // NOI18N
    m_addDevice.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led1_off_down.png"))); // NOI18N
    m_addDevice.setSize(new java.awt.Dimension(40, 150));
    m_addDevice.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        m_addDeviceActionPerformed(evt);
      }
    });
    m_addDeviceFrame.add(m_addDevice);
    m_addDevice.setBounds(0, 0, 40, 150);
    
    add(m_addDeviceFrame);
    // The add button column sits between the tile strip, which spans 0 to 814, and the logo frame
    // at 857.
    m_addDeviceFrame.setBounds(816, 0, 40, 150);
    
    m_logoFrame.setBackground(new java.awt.Color(38, 38, 38));
    m_logoFrame.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
    m_logoFrame.setImagePath("/SelteVio/Images/woodgrain.jpg");
    m_logoFrame.setMaximumSize(new java.awt.Dimension(120, 104));
    m_logoFrame.setMinimumSize(new java.awt.Dimension(120, 104));
    m_logoFrame.setPreferredSize(new java.awt.Dimension(120, 104));
    m_logoFrame.setLayout(null);
    
    m_logo.setFocusable(false);
    m_logoFrame.add(m_logo);
    m_logo.setBounds(34, 4, 108, 108);
    
    jLabel2.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
    jLabel2.setForeground(new java.awt.Color(204, 204, 204));
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setText("Sam Rowan");
    jLabel2.setFocusable(false);
    m_logoFrame.add(jLabel2);
    jLabel2.setBounds(34, 104, 109, 17);
    
    jLabel3.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
    jLabel3.setForeground(new java.awt.Color(204, 204, 204));
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setText("Sound Design");
    jLabel3.setFocusable(false);
    m_logoFrame.add(jLabel3);
    jLabel3.setBounds(34, 120, 104, 17);
    
    add(m_logoFrame);
    m_logoFrame.setBounds(857, 0, 173, 150);
    
  }//</editor-fold>//GEN-END:initComponents

  /**
   * In standalone mode a CTRL-click toggles auto-search and stores it, and a SHIFT-click forgets
   * all manually added devices; CTRL is tested first, so CTRL+SHIFT toggles search. A plain click,
   * and every click in the other mode, asks for an address and starts a unicast scan.
   */
  private void m_addDeviceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_addDeviceActionPerformed
    if (isStandAloneApp) {
      int modifiers;
      modifiers = evt.getModifiers();
      if ((modifiers & ActionEvent.CTRL_MASK) != 0) {
        allowSearch = !allowSearch; 
        Preferences prefs = Preferences.userRoot().node(COM_DUGAN_SELTEVIO);
        // Stored as "1" or "0" under allowSearchName.
        prefs.put(allowSearchName, String.format("%s", allowSearch ? "1" : "0"));
        UpdateAddDevice();
        return;
      }
      if ((modifiers & ActionEvent.SHIFT_MASK) != 0) {
        if (manuallyAddedIP != null) {
          if (manuallyAddedIP.isEmpty()) {
            JOptionPane.showMessageDialog (this, "No manually added devices found.");
            return;
          }
          else {
            // The list is emptied and then dropped; null is the no-manual-devices state, which
            // UpdateAddDevice shows as None.
            for (int i = manuallyAddedIP.size() - 1; i >= 0; i--)
              manuallyAddedIP.remove(i);
            manuallyAddedIP = null;
            // Removes each manually added entry through the iterator; when it is the shown device,
            // strips, m_smallMaster and the mixer are detached from its UDPComm before that
            // UDPComm is told to exit.
            for (Iterator<Detected> it = devices.values ().iterator(); it.hasNext ();) {
              Detected dev = it.next ();
              if (dev == null)
                continue;
              if (!dev.getManuallyAdded()) continue;
              if (dev == currentDevice) {
                UDPComm udpComm = dev.getUDPComm ();
                dev.setUDPComm (null, nActiveChannels);
                currentDevice = null;
                m_smallMaster.setUDPComm (null, UDPComm.DevType.MODEL_E);
                m_mixerPanel. setUDPComm (null);
                for (int i = 0; i < 64; i++)
                  channels[i].SetUDPComm (i, null);
                udpComm.exit ();
              }
              it.remove ();
            }
            // Rebuilding the tiles can show another reachable device in place of a removed current
            // one.
            UpdateDetectedList ();
            UpdateAddDevice();
            Preferences prefs = Preferences.userRoot().node(COM_DUGAN_SELTEVIO);
            // Persists the cleared list as an empty string under prefName.
            prefs.put(prefName, "");
            JOptionPane.showMessageDialog (this, "Manually added devices removed.");
            return;
          }
        }
        else {
          JOptionPane.showMessageDialog (this, "No manually added devices found.");
          return;
        }
      }
    }
    // Returns null on Cancel; both null and an empty entry return without scanning.
    requestedIP = JOptionPane.showInputDialog (this, "Device IP Address :", "Add Device Manually", JOptionPane.PLAIN_MESSAGE);
    if (requestedIP == null)
      return;
    else if (requestedIP.isEmpty ())
      return;
    try {
      // Accepts host names as well as literal addresses; a name lookup can block the event thread.
      InetAddress targetIP = InetAddress.getByName (requestedIP);
      // Set before ScanIt because ScanIt may read and process the reply itself, and ProcessPacket
      // then clears it and restores the cursor; setting it afterwards would leave the wait pending
      // and fire the timeout dialog despite the reply.
      scanStartedAt = System.currentTimeMillis ();
      setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
      ScanIt (targetIP);
    }
    catch (UnknownHostException ex) {
      JOptionPane.showMessageDialog (this, String.format ("Device name %s cannot be resolved into an IP address", requestedIP));
      Logger.getLogger (UDPComm.class.getName ()).log (Level.SEVERE, null, ex);
    }
  }//GEN-LAST:event_m_addDeviceActionPerformed

  /**
   * Relays out only while a device is shown, because ResizeWindows reads the current device's
   * channel count; the new layout follows the parent container's bounds.
   */
  private void formAncestorResized (java.awt.event.HierarchyEvent evt) {//GEN-FIRST:event_formAncestorResized
    if (currentDevice == null)
      return;
    Rectangle newRect = getParent().getBounds();
    ResizeWindows(newRect);
  }//GEN-LAST:event_formAncestorResized

  private void m_detectedPanelMouseClicked (java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_detectedPanelMouseClicked
    m_detectedFrame.grabFocus();
  }//GEN-LAST:event_m_detectedPanelMouseClicked
  
  
  /**
   * Loads a classpath resource by absolute path and optionally scales it smoothly; a zero width or
   * height returns the image at natural size, and a missing resource returns null. Example: a 40 x
   * 150 request for the plus image yields a 40 x 150 icon whatever the file's own size.
   */
  protected static ImageIcon CreateImageIcon (String path, int width, int height, String description) {
    URL imgURL = Channel.class.getResource (path);
    if (imgURL != null) {
      ImageIcon new_icon = new ImageIcon (imgURL);      // Stores the image path as an icon
      if (width != 0 && height != 0)          // If width and height are not equal to zero...
        return new ImageIcon(new_icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));       // Scale the image to the requested size
      else return new_icon;
    }
    else return null;                 // No image found at this path
  }
  
  /**
   * Read received UDP packets, process them if any
   * @param timeOut set socket timeout
   * @return number of packets processed
   */
  private int ReadSocket (int timeOut, boolean forceReachable) {
    // forceReachable is passed on to ProcessPacket: ScanIt passes true for replies it reads
    // straight after its own sends, the timer passes false.
    boolean gotPacket = false;
    
    try {
      // Set on every call because ScanIt reads with 1 ms and the timer with READ_SOCKET_PERIOD on
      // the same socket field.
      querySocket.setSoTimeout (timeOut);
      try {
        // Blocks the event thread until a datagram arrives or the timeout passes; a timeout is the
        // normal no-data case and is silent.
        querySocket.receive (rcvrPacket);           // Reads the socket
        gotPacket = true;
      }
      catch (SocketTimeoutException e) { }
      catch (IOException ex) { Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex); }
      if (gotPacket == false)
        return 0;
      // ProcessPacket reads two command bytes and slices fields from offset 2 or 3, so datagrams
      // of two bytes or fewer are dropped here.
      if (rcvrPacket.getLength () <= 2)
        return 0;
      return ProcessPacket (rcvrPacket, forceReachable);          // Process the received packet
    }
    catch (SocketException ex) {
      // Reached when the timeout cannot be set, for example on a closed socket.
      Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex);
    }
    return 0;
  }
  
  /**
   * Process a received UDP packet, adding or updating the device that answered a scan request
   * @param pkt incoming UDP packet
   * @return number of packets processes
   */
  private int ProcessPacket (DatagramPacket pkt, boolean forceReachable) {
    // Replies are text: two command letters, optionally preceded by '*', then comma-separated
    // fields. Only SC replies are handled; they create or refresh entries in devices or
    // modelKDevices and return 1, while anything else returns 0.
    byte[] inbuf = pkt.getData ();      // Required - for receiving of UDP packets
    int inLen = pkt.getLength ();
    // Decoded with the platform charset; only used for the error printout.
    String fullStr = new String (inbuf, 0, inLen).trim();// The string is all of the data on the socket (beginning of string to end)
    String srcIP = pkt.getAddress ().getHostAddress ();    // Returns address that sent the packet as an IP String
    String inStr;
    
    // With a '*' prefix the command letters are shifted into bytes 0 and 1, so the switch below
    // reads them from the same place, and the fields start at offset 3 instead of 2.
    if (inbuf[0] == '*') {
      inbuf[0] = inbuf[1]; 
      inbuf[1] = inbuf[2];
      inStr = new String (inbuf, 3, inLen - 3).trim ();
    }
    else
      inStr = new String (inbuf, 2, inLen - 2).trim();
    // A reply whose field text contains Error anywhere is printed and ignored.
    if (inStr.contains("Error")) {
      System.out.printf("ProcessPacket Error: %s\n", fullStr);
      return 0;
    }
    // Drops the comma that follows the command letters. Example: SC,5,Name,... gives fields 5,
    // Name, ..., so strs[0] holds the device type index.
    if (inStr.indexOf(",") == 0)
      inStr = inStr.substring(1);
    String[] strs = inStr.split(",");
    // ASCII lowercase to uppercase so sc and SC match the same case: 's' is 115, and 115 - 97 + 65
    // = 83, which is 'S'.
    if (inbuf[0] >= 'a' && inbuf[0] <= 'z')
      inbuf[0] = (byte) (inbuf[0] - 'a' + 'A');
    if (inbuf[1] >= 'a' && inbuf[1] <= 'z')
      inbuf[1] = (byte) (inbuf[1] - 'a' + 'A');
    switch (inbuf[0]) {
    case 'S':
      switch (inbuf[1]) {
      case 'C':
      {
        // Any SC reply ends a pending manual add, even one from a different device.
        if (scanStartedAt != 0) {
          scanStartedAt = 0;
          setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
        }
        
        // Index of the local address on the same subnet as the sender, judged by the netmask in
        // the reply itself, or -1.
        int localAddrPtr = IsReachable(pkt.getAddress().getAddress(), strs);
        boolean reachable = localAddrPtr >= 0;
        // Replies read straight after ScanIt's sends count as reachable even from another subnet.
        if (!reachable)
          reachable = forceReachable;
        
        // Check it is a new device, if it has same IP . If yes, return true to indicate that we found a new device and skip rest of the method.
        Detected newDev = HasDevice(srcIP);
        // For an address already listed: a reachable entry is left as it is; an unreachable one is
        // only refreshed if this reply is also unreachable, and is replaced by a new entry when
        // the device has become reachable.
        if (newDev != null) {
          if (newDev.getReachable())
            return 1;
          if (reachable == false) {
            newDev.UpdateDetected();
            return 1;
          }
          else
            RemoveDevice(newDev);
        }
        if (newDev == null) {
          // Checked only when the address is not already a channel device; the same three cases
          // apply to MODEL_K entries.
          newDev = HasModelKDevice(srcIP);
          if (newDev != null) {
            if (newDev.getReachable())
              return 1;
            if (reachable == false) {
              newDev.UpdateDetected();
              return 1;
            }
            else
              RemoveModelKDevice(newDev);
          }
        }

        // Field 0 indexes UDPComm.DevType.values(); an out-of-range index leaves both switches and
        // the method returns 0.
        int i = Integer.parseInt(strs[0]);
        if (i < 0 || i >= UDPComm.DevType.values().length)
          break;
        int nChannels;
        UDPComm.DevType devType = UDPComm.DevType.values()[i];
        String unitName;
        String mac;
        boolean useDHCP;
        String netmask;
        String gateway;
        String fwversion;
        String serialNo;
        // Two field layouts: MODEL_E and MODEL_E1 send name, firmware, MAC at 4, DHCP at 5,
        // netmask at 6 and gateway at 7 with no serial; the other types send name, serial,
        // firmware at 3, MAC at 6, netmask at 8, gateway at 9, DHCP at 10 and, when there are 12
        // fields, a channel count at 11. IsReachable reads the netmask from the same positions.
        switch (devType) {
          case MODEL_E:
            nChannels = 8;
            unitName = strs[1];
            mac = strs[4];
            useDHCP = Integer.parseInt(strs[5]) == 0 ? false : true;
            netmask = strs[6];
            gateway = strs[7];
            fwversion = strs[2];
            serialNo = "";
            break;
          case MODEL_E1:
            nChannels = 8;
            unitName = strs[1];
            mac = strs[4];
            useDHCP = Integer.parseInt(strs[5]) == 0 ? false : true;
            netmask = strs[6];
            gateway = strs[7];
            fwversion = strs[2];
            serialNo = "";
            break;
          case MODEL_MY:
            // Field 11 replaces the default of 16 only when present, and a reported 0 stays 0.
            if (strs.length == 12)
              nChannels = Integer.parseInt(strs[11]);
            else nChannels = 16;
            unitName = strs[1];
            serialNo = strs[2];
            mac = strs[6];
            useDHCP = Integer.parseInt(strs[10]) == 0 ? false : true;
            netmask = strs[8];
            gateway = strs[9];
            fwversion = strs[3];
            break;
          case MODEL_E1A:
            // Same layout as MODEL_MY, with a default count of 8.
            if (strs.length == 12)
              nChannels = Integer.parseInt(strs[11]);
            else nChannels = 8;
            unitName = strs[1];
            serialNo = strs[2];
            mac = strs[6];
            useDHCP = Integer.parseInt(strs[10]) == 0 ? false : true;
            netmask = strs[8];
            gateway = strs[9];
            fwversion = strs[3];
            break;
          case MODEL_E2:
            nChannels = 8;
            unitName = strs[1];
            serialNo = strs[2];
            mac = strs[6];
            useDHCP = Integer.parseInt(strs[10]) == 0 ? false : true;
            netmask = strs[8];
            gateway = strs[9];
            fwversion = strs[3];
            break;
          case MODEL_E3:
            nChannels = 8;
            unitName = strs[1];
            serialNo = strs[2];
            mac = strs[6];
            useDHCP = Integer.parseInt(strs[10]) == 0 ? false : true;
            netmask = strs[8];
            gateway = strs[9];
            fwversion = strs[3];
            break;
          case MODEL_VN:
            // A reported count of 0 marks the device unreachable, so selecting its tile later
            // shows a dialog instead of channels.
            if (strs.length == 12) {
              nChannels = Integer.parseInt(strs[11]);
            }
            else nChannels = 16;
            if (nChannels == 0)
              reachable = false;
            unitName = strs[1];
            serialNo = strs[2];
            mac = strs[6];
            useDHCP = Integer.parseInt(strs[10]) == 0 ? false : true;
            netmask = strs[8];
            gateway = strs[9];
            fwversion = strs[3];
            break;
          case MODEL_K:
            // Has no channel strips; it is stored in modelKDevices further down.
            nChannels = 0;
            unitName = strs[1];
            serialNo = strs[2];
            mac = strs[6];
            useDHCP = Integer.parseInt(strs[10]) == 0 ? false : true;
            netmask = strs[8];
            gateway = strs[9];
            fwversion = strs[3];
            break;
          case MODEL_M:
          case MODEL_N:
            // Both a missing field 11 and a reported 0 give 64 channels.
            if (strs.length == 12) {
              nChannels = Integer.parseInt(strs[11]);
              if (nChannels == 0)
                nChannels = 64;
            }
            else nChannels = 64;
            unitName = strs[1];
            serialNo = strs[2];
            mac = strs[6];
            useDHCP = Integer.parseInt(strs[10]) == 0 ? false : true;
            netmask = strs[8];
            gateway = strs[9];
            fwversion = strs[3];
            break;
          case MODEL_E2A:
          case MODEL_E3A:
            // A missing or zero count defaults to 28 for MODEL_E2A and 32 for MODEL_E3A.
            if (strs.length == 12) {
              nChannels = Integer.parseInt(strs[11]);
              if (nChannels == 0)
                nChannels = devType == UDPComm.DevType.MODEL_E2A ? 28 : 32;
            }
            else nChannels = devType == UDPComm.DevType.MODEL_E2A ? 28 : 32;
            unitName = strs[1];
            serialNo = strs[2];
            mac = strs[6];
            useDHCP = Integer.parseInt(strs[10]) == 0 ? false : true;
            netmask = strs[8];
            gateway = strs[9];
            fwversion = strs[3];
            break;
          // Any other device type is ignored.
          default:
            return 0;
        }

        // The count must fit the 64 strips; for example a reported 70 discards the reply.
        if (nChannels < 0 || nChannels > channels.length)
          return 0;

        // Check it is a new device, if it has same MAC . If yes, check reachable flag. If not forced, ignore it.
        newDev = HasSameMAC(mac);
        // An entry with the same MAC under another address is replaced, unless this reply came
        // from a forced read and the sender is off every local subnet, in which case the reply is
        // dropped and the existing entry stays. Only channel devices are searched here.
        if (newDev != null) {
          if (localAddrPtr == -1 && forceReachable)
            return 0;
          RemoveDevice(newDev);
        }

        newDev = new Detected ();
        // Manual status comes from comparing the source with scanTarget; a new match is appended
        // to manuallyAddedIP once and the button tooltip is refreshed.
        if (devType != UDPComm.DevType.MODEL_K) {
          if (scanTarget == null)
            newDev.setManuallyAdded(false);
          else {
            newDev.setManuallyAdded(srcIP.compareToIgnoreCase(scanTarget.getHostAddress()) == 0);
            if (newDev.getManuallyAdded()) {
              if (manuallyAddedIP == null)
                manuallyAddedIP = new ArrayList();
              if (!manuallyAddedIP.contains(scanTarget.getHostAddress ()))
                manuallyAddedIP.add(scanTarget.getHostAddress ());
              UpdateAddDevice();
            }
          }
        }
        newDev.setUnitName (unitName);
        newDev.setIP (srcIP);
        newDev.setNetmask (netmask);
        newDev.setGateway (gateway);
        newDev.setMAC (mac);
        newDev.setDHCP (useDHCP);
        newDev.setReachable(reachable);
        newDev.setSerialNo(serialNo);
        // Also called on every later re-detection; CheckStale ages entries through
        // sinceLastDetected.
        newDev.UpdateDetected();
        if (devType != UDPComm.DevType.MODEL_K) {
          newDev.setNChannels(nChannels);
          newDev.updateTipString();
          // Tile clicks arrive as indexed showChannels events handled by
          // DetectedShowChannelsListener.
          newDev.addPropertyChangeListener ("showChannels", DetectedShowChannelsListener);
          devices.put (newDev, newDev);  // Adds the new device into the Tree Map of devices found on the network
        }
        else modelKDevices.put(newDev, newDev);  // Adds the new device into the Tree Map of ModelK devices found on the network

        // Each detected device gets its own UDPComm; channel devices report channel-count changes
        // and MODEL_K devices report display requests.
        UDPComm udpComm = new UDPComm ();
        udpComm.assignUnitName (unitName);
        if (devType != UDPComm.DevType.MODEL_K)
          udpComm.addPropertyChangeListener ("nChannelsChange", NChannelsChangeListener);
        else
          udpComm.addPropertyChangeListener ("displayChange", DisplayChangeListener);
        udpComm.setNetmask (netmask);
        udpComm.setGateway (gateway);
        udpComm.setDeviceType (devType);
        udpComm.setMAC (mac);
        udpComm.setVersion(fwversion);
        // The matching local address is passed when the sender is on a local subnet, otherwise
        // null.
        if (localAddrPtr < 0)
          udpComm.setIpAddress (srcIP, null);
        else udpComm.setIpAddress (srcIP, m_localAddresses[localAddrPtr]);
        newDev.setUDPComm(udpComm, nChannels);
        // Only reachable devices get a running UDPComm thread and, for channel devices, an initial
        // GetCurrent; unreachable ones appear as tiles only.
        if (reachable) {
          new Thread (udpComm).start ();
          if (devType != UDPComm.DevType.MODEL_K)
            udpComm.GetCurrent ();
        }
        // A channel device rebuilds the tile strip, which shows this device if none is shown yet;
        // a new MODEL_K device refreshes m_smallMaster's list and has the current bank sent again
        // to all MODEL_K devices.
        if (devType != UDPComm.DevType.MODEL_K)
          UpdateDetectedList();
        else {
          m_smallMaster.UpdateModelK(modelKDevices);
          ChangeBank (currentDevice, currentBank);
        }
        return 1;
      }
      default:
        break;
      }
    default :
      break;
    }
    return 0;
  }
  
  /**
   * Sends a scan request, either to the broadcast addresses of all local interfaces or to a single device,
   * and reads any replies.
   * @param target device IP address, if 0 or NULL, scan broadcast address, otherwise actual unicast address
   */
  private void ScanIt (InetAddress target) {
    // The payload is S, C, carriage return, line feed; the array is longer, but each packet sends
    // only its first 4 bytes.
    byte[] buf = new byte[10];
    buf[0] = 'S'; buf[1] = 'C'; buf[2] = '\r'; buf[3] = '\n';
    try {
      // Recorded before sending so replies processed during this call can be compared with it.
      scanTarget = target;
      if (target == null) {
        // With auto-search off, a broadcast scan sends nothing at all.
        if (allowSearch) {    
          // Per interface: the socket is rebound to that local address on an ephemeral port, the
          // subnet broadcast is sent, and after a 100 ms pause one reply is read with
          // forceReachable true. Example: three interfaces block the event thread for at least 300
          // ms.
          for (int i = 0; i < m_nIFAddress; i++) {
            DatagramPacket pkt = new DatagramPacket (buf, 4, m_broadcastAddresses[i], DUGAN_PORT); // Stores the ip in the datagram packet to send over the socket
            try {
              if (querySocket != null) querySocket.close ();
              querySocket = new DatagramSocket (0, m_localAddresses[i]);
              querySocket.setSoTimeout (1);
              querySocket.send (pkt);
              try { Thread.sleep (READ_SOCKET_PERIOD); }
              catch (InterruptedException ex) { Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex); }
              ReadSocket (1, true);
            }
            catch (Exception ex) { System.out.printf ("ScanIt: send to specific target %s with interface %s failed\n", m_broadcastAddresses[i].getHostAddress (), m_localAddresses[i].getHostAddress ()); } // print failure
          }
          try {
            if (querySocket != null) querySocket.close ();
            querySocket = new DatagramSocket ();                                      // New datagram socket to send for broadcast
            querySocket.setSoTimeout (1);
            InetAddress broadcast = InetAddress.getByName ("255.255.255.255");          // Searches all network broadcast addresses for a device
            DatagramPacket pkt = new DatagramPacket (buf, 4, broadcast, DUGAN_PORT);         // Stores the ip in the datagram packet to send over the socket
            try { querySocket.send (pkt); }
            catch (Exception ex) {
              System.out.println ("ScanIt: general broadcast send failed!");                      //print failure
              Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex);   // logs failure message
            }
          }
          catch (SocketException | UnknownHostException ex) { Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex); }
        }
      }
      else {
        // Unicast scan of a single device.
        DatagramPacket pkt = new DatagramPacket (buf, 4, target, DUGAN_PORT);         // Stores the ip in the datagram packet to send over the socket
        // With several interfaces each local address is tried in turn until one yields a processed
        // reply, then a fresh unbound socket is restored; with zero interfaces the loop sends
        // nothing and only the socket is reset.
        if (m_nIFAddress != 1) {
          for (int i = 0; i < m_nIFAddress; i++) {
            try {
              if (querySocket != null) querySocket.close ();
              querySocket = new DatagramSocket (0, m_localAddresses[i]);
              querySocket.setSoTimeout (1);
              querySocket.send (pkt);
              try { Thread.sleep (READ_SOCKET_PERIOD); }
              catch (InterruptedException ex) { Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex); }
              // ReadSocket returns 1 only when the reply was processed as an SC reply.
              int nDevices = ReadSocket (1, true);
              if (nDevices != 0)
                break;
              else System.out.printf ("ScanIt: send to specific target %s with interface %s failed\n", target.getHostAddress (), m_localAddresses[i].getHostAddress ()); // print failure
            }
            catch (Exception ex) {
              System.out.printf ("ScanIt: send to specific target %s with interface %s failed\n", target.getHostAddress (), m_localAddresses[i].getHostAddress ()); // print failure
              if (!ex.getMessage ().contains ("No route to host"))
                Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex);   // logs failure message
            }
          }
          try {
            if (querySocket != null) querySocket.close ();
            querySocket = new DatagramSocket ();                                      // Restore the default socket
            querySocket.setSoTimeout (1);
          }
          catch (Exception ex) {
            Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex);   // logs failure message
          }
        }
        else {
          // With exactly one interface the current socket sends; the reply is read here only
          // before the timer has started, otherwise the timer reads it later with forceReachable
          // false, by which time scanTarget may point elsewhere.
          try {
            querySocket.send (pkt);
            if (!queryTimer.isRunning ()) { // Read the reply now if the polling timer is not running yet
              try { Thread.sleep (READ_SOCKET_PERIOD); }
              catch (InterruptedException ex) {
                System.out.printf ("ScanIt: send to specific target %s failed\n", target.getHostAddress ()); // print failure
                Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex);
              }
              ReadSocket (1, true);
            }
            System.out.printf ("ScanIt: send to specific target %s\n", target.getHostAddress ()); // print success
          }
          catch (Exception ex) {
            System.out.printf ("ScanIt: send to specific target %s failed\n", target.getHostAddress ()); // print failure
            if (!ex.getMessage ().contains ("No route to host"))
              Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex);
          }
        }
      }
    }
    catch (Exception ex) { Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex); } // If it fails to scan the network of connected devices
  }
  
  /**
   * Collects the local IPv4 interface addresses and their broadcast addresses.
   */
  private void GetLocalAddresses () {
    // Two passes: the first counts every address on up interfaces, IPv6 and loopback included, to
    // size the arrays; the second stores only IPv4 addresses other than 127.0.0.1. Example: one up
    // interface with one IPv4 and one IPv6 address, plus a loopback with one of each, gives arrays
    // of length 4 and m_nIFAddress 1.
    int j = 0;
    try {
      Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces ();
      while (en.hasMoreElements ()) {
        NetworkInterface iface = en.nextElement ();
        if (!iface.isUp ())
          continue;
        List<InterfaceAddress> addresses = iface.getInterfaceAddresses ();
        j += addresses.size ();
      }
      // Reset before refilling so repeated calls from the timer start at slot 0; with no addresses
      // at all the local array becomes null.
      m_nIFAddress = 0;
      if (j == 0) {
        m_localAddresses = null;
        return;
      }
      en = NetworkInterface.getNetworkInterfaces ();
      m_localAddresses = new InetAddress[j];
      m_broadcastAddresses = new InetAddress[j];
      m_pcAddresses = "";
      while (en.hasMoreElements ()) {
        NetworkInterface iface = en.nextElement ();
        if (!iface.isUp ())
          continue;
        List<InterfaceAddress> addresses = iface.getInterfaceAddresses ();
        for (int i = 0; i < addresses.size (); i++) {
          InetAddress addr = addresses.get (i).getAddress ();
          if (addr instanceof Inet6Address)
            continue;
          if (addr.getHostAddress ().compareToIgnoreCase ("127.0.0.1") == 0)
            continue;
          // Other loopback addresses are still stored for scanning but left out of the
          // m_pcAddresses text.
          if (!addr.isLoopbackAddress ())
            m_pcAddresses += addr.getHostAddress () + "  ";
          m_localAddresses[m_nIFAddress] = addr;
          m_broadcastAddresses[m_nIFAddress] = addresses.get (i).getBroadcast ();
          // When the interface reports no broadcast address, its own address is used as the scan
          // destination.
          if (m_broadcastAddresses[m_nIFAddress] == null)
            m_broadcastAddresses[m_nIFAddress] = addresses.get (i).getAddress ();
          System.out.printf ("Local interface address %s with broadcast address %s\n", addr.getHostAddress (), m_broadcastAddresses[m_nIFAddress].getHostAddress ());
          m_nIFAddress++;
        }
      }
    }
    catch (SocketException ex) { Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex); }
  }
  
  
  /**
   * Returns the index in m_localAddresses of the first non-loopback local address that shares the
   * sender's network under the netmask the device reported, or -1 when the field layout carries no
   * netmask or nothing matches.
   */
  private int IsReachable (byte[] newIP, String[] strs) {
    String[] netmask;
    byte[] nmask;
    int i;
    
    if (m_localAddresses.length == 0) {
      return -1;
    }
    // Eight fields is the MODEL_E layout with the netmask at 6; eleven or more is the longer
    // layout with it at 8; nine or ten fields give -1.
    if (strs.length == 8)
      netmask = strs[6].split("\\.");
    else if (strs.length >= 11)
      netmask = strs[8].split("\\.");
    else return -1;
    nmask = new byte[4];
    // Each octet is parsed as an int and narrowed to a byte, so 255 becomes -1 with all bits set.
    nmask[0] = (byte) Integer.parseInt(netmask[0]);
    nmask[1] = (byte) Integer.parseInt(netmask[1]);
    nmask[2] = (byte) Integer.parseInt(netmask[2]);
    nmask[3] = (byte) Integer.parseInt(netmask[3]);
    for (i = 0; i < m_localAddresses.length; i++) {
      if (m_localAddresses[i] == null)
        continue;
      if (m_localAddresses[i].isLoopbackAddress ())
        continue;
      byte[] localAddress = m_localAddresses[i].getAddress ();
      // Bytes are sign-extended to int, but both sides are masked by the same extended mask, so
      // each test equals an unsigned octet compare. Example: a mask of 255, 255, 255, 0 matches
      // when the first three octets are equal, whatever the last one is.
      if (((int) nmask[0] & (int) newIP[0]) != ((int) nmask[0] & (int) localAddress[0]))
        continue;
      if (((int) nmask[1] & (int) newIP[1]) != ((int) nmask[1] & (int) localAddress[1]))
        continue;
      if (((int) nmask[2] & (int) newIP[2]) != ((int) nmask[2] & (int) localAddress[2]))
        continue;
      if (((int) nmask[3] & (int) newIP[3]) != ((int) nmask[3] & (int) localAddress[3]))
        continue;
      return i;
    }
    return -1;
  }
  
  
  /**
   * Walks devices in map order: offset 1 returns the entry after curDev and -1 the one before;
   * null at either end or for any other offset. Example: for order A, B, C and curDev B, 1 gives C
   * and -1 gives A; for A and -1 the previous entry is still null.
   */
  private Detected FindNeighborDevice (Detected curDev, int offset) {
    Detected dev, previousDev;

    previousDev = null;
    for (Iterator<Detected> it = devices.values().iterator (); it.hasNext ();) {
      dev = it.next ();
      if (previousDev == curDev && offset == 1)
        return dev;
      if (dev == curDev && offset == -1)
        return previousDev;
      previousDev = dev;
    }
    return null;
  }
  
  /**
   * Removes the given device from the detected device list
   *
   * @param oldDev device to remove
   */
  private void RemoveDevice (Detected oldDev) {
    // Matches by identity. If the entry is the shown device, strips, m_smallMaster and the mixer
    // are detached before its UDPComm is told to exit; the tile strip is not rebuilt here.
    Detected dev;

    for (Iterator<Detected> it = devices.values ().iterator (); it.hasNext ();) {
      dev = it.next ();
      if (dev == null)
        continue;
      if (dev != oldDev) continue;
      UDPComm udpComm = dev.getUDPComm ();
      if (dev == currentDevice) {
        dev.setUDPComm (null, nActiveChannels);
        currentDevice = null;
        m_smallMaster.setUDPComm (null, UDPComm.DevType.MODEL_E);
        m_mixerPanel. setUDPComm (null);
        for (int i = 0; i < 64; i++)
          channels[i].SetUDPComm (i, null);
      }
      if (udpComm != null)
        udpComm.exit ();          // set exit flag
      it.remove ();  // If the device is on the list of networked devices, remove from connected device list
    }
  }
  
  /**
   * Removes the first identical entry, stopping its UDPComm only when it is currentDevice, and
   * then refreshes the MODEL_K list in m_smallMaster in every case.
   */
  private void RemoveModelKDevice (Detected oldDev) {
    Detected dev;
    
    for (Iterator<Detected> it = modelKDevices.values().iterator (); it.hasNext ();) {
      dev = it.next ();
      if (dev == null)
        continue;
      if (dev != oldDev) continue;
      if (dev == currentDevice) {
        UDPComm udpComm = dev.getUDPComm ();
        dev.setUDPComm (null, 0);
        udpComm.exit ();          // set exit flag
      }
      it.remove ();  // If the device is on the list of networked devices, remove from connected device list
      break;
    }
    m_smallMaster.UpdateModelK(modelKDevices);
  }
  
  /**
   * Case-insensitive MAC lookup among channel devices; a hit also calls UpdateDetected on the
   * entry, as a re-detection would.
   */
  private Detected HasSameMAC(String mac) {
    Detected dev;
    
    for (Iterator<Detected> it = devices.values().iterator(); it.hasNext();) {
      dev = (Detected) it.next();
      if (dev == null)
        continue;
      if (dev.getMAC().compareToIgnoreCase (mac) != 0) continue;
      dev.UpdateDetected ();
      return dev;
    }
    return null;                  // If no device is elsewhere on the network
  }
  
  /**
   * Case-insensitive address lookup among MODEL_K entries; unlike HasDevice it does not call
   * UpdateDetected.
   */
  private Detected HasModelKDevice(String srcIP) {
    Detected dev;
    
    for (Iterator<Detected> it = modelKDevices.values().iterator(); it.hasNext();) {
      dev = it.next();
      if (dev == null)
        continue;
      if (dev.getIP().compareToIgnoreCase(srcIP) != 0) continue;
      return dev;                 // If the current device is already on the network
    }
    return null;
  }
  
  /**
   * Case-insensitive address lookup among channel devices; a hit calls UpdateDetected, so lookups
   * from ScanManuallyAdded and DisplayChangeListener count as detections as well.
   */
  private Detected HasDevice(String srcIP) {
    Detected dev;
    
    for (Iterator<Detected> it = devices.values().iterator(); it.hasNext();) {
      dev = it.next();
      if (dev == null)
        continue;
      if (dev.getIP().compareToIgnoreCase(srcIP) != 0) continue;
      dev.UpdateDetected ();
      return dev;                 // If the current device is already on the network
    }
    return null;
  }
  
  /**
   * An offline UDPComm is stopped, its entry removed and the lists refreshed, and the method
   * returns, so at most one offline entry is handled per call; otherwise entries that are
   * unreachable and not detected within DEVICE_STALE_PERIOD are stopped and removed.
   */
  private void CheckModelKStale() {
    Detected dev;

    for (Iterator<Detected> it = modelKDevices.values().iterator(); it.hasNext();) {
      dev = it.next();                                    // Assigns the next of the next detected device to dev
      if (dev == null)
        continue;
      if (dev.getUDPComm () == null)
        continue;
      if (!dev.getUDPComm ().IsOnline ()) {                 // Checks connection to old device
        System.out.printf ("\nDuganUI:: Device %s became stale.\n", dev.getIP ());
        UDPComm staleComm = dev.getUDPComm ();
        dev.setUDPComm (null, 0);
        staleComm.exit ();          // set exit flag
        it.remove ();
        m_smallMaster.UpdateModelK(modelKDevices);
        UpdateDetectedList ();                                 // Update the GUI with detected devices
        return;
      }
      // IsOnline is already known to be true here, so the test reduces to reachable or recently
      // detected.
      if (dev.getUDPComm ().IsOnline() && (dev.getReachable() || dev.sinceLastDetected() <= DEVICE_STALE_PERIOD))
        continue;                                       // Keep reachable or recently detected devices
      System.out.printf ("\nDuganUI:: Device %s is offline. It is removed.\n", dev.getIP ());
      UDPComm udpComm = dev.getUDPComm ();
      dev.setUDPComm (null, 0);
      udpComm.exit ();          // set exit flag
      it.remove ();
    }
  }

  /**
   * On the first offline UDPComm it rebuilds the tile strip, where UpdateDetectedList performs the
   * removal, and returns; otherwise it removes unreachable entries older than DEVICE_STALE_PERIOD,
   * detaching the view first when the entry is the shown device.
   */
  private void CheckStale () {
    Detected dev;
    boolean deviceRemoved = false;

    for (Iterator<Detected> it = devices.values().iterator(); it.hasNext();) {
      dev = it.next();                                    // Assigns the next of the next detected device to dev
      if (dev == null)
        continue;
      if (dev.getUDPComm () == null)
        continue;
      if (!dev.getUDPComm ().IsOnline ()) {                 // Checks connection to old device
        System.out.printf ("\nDuganUI:: Device %s became stale.\n", dev.getIP ());
        UpdateDetectedList ();                                 // Update the GUI with detected devices
        return;
      }
      if (dev.getReachable() || dev.sinceLastDetected() <= DEVICE_STALE_PERIOD)
        continue;                                       // Keep reachable or recently detected devices
      System.out.printf ("\nDuganUI:: Device %s is offline and removed.\n", dev.getIP ());
      if (dev == currentDevice) {
        UDPComm udpComm = dev.getUDPComm ();
        dev.setUDPComm (null, nActiveChannels);
        currentDevice = null;
        m_smallMaster.setUDPComm (null, UDPComm.DevType.MODEL_E);
        m_mixerPanel  .setUDPComm (null);
        for (int i = 0; i < 64; i++)
          channels[i].SetUDPComm (i, null);
        udpComm.exit ();          // set exit flag
      }
      it.remove ();
      deviceRemoved = true;
    }
    // Also rebuilds when the tile count disagrees with the map. Example: with no devices the panel
    // still holds the empty-state label, so 0 differs from 1 and the strip is rebuilt on every
    // call.
    if (deviceRemoved || (devices.size() != m_detectedPanel.getComponentCount()))
      UpdateDetectedList ();
    m_detectedPanel.updateUI ();
  }
  
  /**
   * Rebuilds the tile strip in map order: tiles start at x 4 with a 4 pixel gap and height 142,
   * offline UDPComm objects are stopped and their entries dropped on the way, and tiles other than
   * the shown one get bank 0. With no device shown it shows the first reachable entry; if there is
   * none it hides the channel area and m_smallMaster.
   */
  private void UpdateDetectedList () {
    Detected dev;
    int nextXPos = 4;

    m_detectedPanel.removeAll ();                           // Removes all of the devices detected
    m_detectedPanel.updateUI ();                                   // Updates the user interface for the detected devices
    // Re-sorting first lets entries whose comparator keys changed move to their new place.
    ResortList ();                                               // Sorts the list of devices connected to the network
    for (Iterator<Detected> it = devices.values().iterator(); it.hasNext();) {  // Checks through the detected devices
      dev = it.next();                                // Assigns the next of the next detected device to dev
      if (dev == null)
        continue;
      UDPComm udpComm = dev.getUDPComm ();
      if (udpComm == null)
        continue;
      if (!udpComm.IsOnline ()) {                         // Checks connection to old device
        System.out.printf ("\nDuganUI:: Device %s is offline and removed.\n", dev.getIP ());
        if (dev == currentDevice) {
          dev.setUDPComm (null, nActiveChannels);
          currentDevice = null;
          m_smallMaster.setUDPComm (null, UDPComm.DevType.MODEL_E);
          m_mixerPanel.setUDPComm (null);
          for (int i = 0; i < 64; i++)
            channels[i].SetUDPComm (i, null);
        }
        udpComm.exit ();      // set exit flag
        it.remove ();
        continue;
      }
      // Bank 0 clears the bank highlight on every tile except the shown one; ChangeBank sends
      // nothing to MODEL_K devices for bank 0.
      if (dev != currentDevice)
        ChangeBank (dev, 0);
      dev.setBounds(nextXPos, 0, dev.getWidth (), 142);
      m_detectedPanel.add (dev);
      nextXPos += dev.getWidth () + 4;
    }
    // Example: two tiles 200 wide end at 4 + 204 + 204 = 412, narrower than an 814 wide frame, so
    // the panel width becomes 809; wider content keeps its full width and scrolls.
    Dimension dim = m_detectedPanel.getPreferredSize ();    // Keeps track of the x and y dimensions
    if (nextXPos < m_detectedFrame.getWidth ())
      dim.width = m_detectedFrame.getWidth () - 5;
    else dim.width = nextXPos;
    m_detectedPanel.setPreferredSize (dim);
    m_detectedPanel.updateUI ();                                   // Updates the UI
    if (currentDevice != null)                                    // A device is already shown
      return;
    for (Iterator<Detected> it = devices.values().iterator(); it.hasNext();) {
      dev = it.next();
      if (dev == null)
        continue;
      // Unreachable entries are never shown automatically.
      if (!dev.getReachable()) continue;
      ShowDevice(dev, true);
      return;
    }
    m_channelFrame.setVisible (false);                    // Does not allow the frame containing all of the channels to be visible yet
    m_smallMaster.setVisible(false);              // No reachable device to show
    if (devices.size () == 0) {                           // If there are no devices connected, then
      // removeAll above also took the label out, so it is added back.
      m_detectedPanel.add (m_noDeviceDetected);               // Show the "No Device Detected" label
      m_noDeviceDetected.setBounds (177, 50, 450, 45);
      m_noDeviceDetected.setVisible (true);
      m_vnIOModeText.setVisible(false);
    }
    else if (devices.size() == 1) {
      Iterator<Detected> it = devices.values().iterator();
      dev = it.next();
      // A single remaining tile whose isADATCard is true shows the mode text instead.
      if (dev != null && dev.isADATCard())
        m_vnIOModeText.setVisible(true);
    }
  }
  
  /**
   * Moves one bank left or right and crosses into the neighbouring device at either end; banks
   * count from 1 here, while ChangeDisplay takes them from 0. Example: a 32-channel device has 4
   * banks; from bank 2, +1 calls ChangeDisplay with index 2; from bank 4, +1 moves to the next
   * device's first bank, or does nothing at the last device.
   */
  private void ScrollBank(int offset) {
    if (currentDevice == null)
      return;
    int nBanks = currentDevice.getNBanks();
    Detected dev;
    int nextBank;
    
    if (currentBank == nBanks && offset == 1) {
        dev = FindNeighborDevice(currentDevice, offset);
        if (dev == null)
          return;
        nextBank = 1;
      } else if (currentBank == 1 && offset == -1) {
        dev = FindNeighborDevice(currentDevice, offset);
        if (dev == null)
          return;
        nextBank = dev.getNBanks();
      } else {
        dev = currentDevice;
        nextBank = currentBank + offset;
      }
    ChangeDisplay(dev, nextBank - 1, true);
  }
  
  /**
   * Bank 0 only clears the tile's highlight; a nonzero bank is first announced to every MODEL_K
   * UDPComm together with the device's address. The bank is recorded in currentBank only for the
   * shown device.
   */
  private void ChangeBank(Detected dev, int bank) {
    if (dev == null)
      return;
    if (bank != 0) {
      for (Iterator<Detected> it = modelKDevices.values().iterator(); it.hasNext();) {
        Detected modelKDev = it.next();
        if (modelKDev == null)
          continue;
        UDPComm com = modelKDev.getUDPComm ();
        if (com == null)
          continue;
        com.bankChanged (dev.getIP (), bank);
      }
    }
    // Bank tracker selection cursor
    dev.selectBank(m_detectedFrame, bank);
    if (dev == currentDevice)
      currentBank = bank;
  }
  
  /**
   * Makes dev the shown device and binds the view to its UDPComm: the previous device's highlight
   * is cleared, strips up to the active count get the UDPComm and the rest are hidden, sizes
   * follow the count and model, and a device switch requests the configuration before the state
   * query.
   */
  private void ShowDevice(Detected dev, boolean setBank) {
    boolean forceGP = false;
    
    if (currentDevice != dev) {       
      if (currentDevice != null)
        ChangeBank(currentDevice, 0);
      currentDevice = dev;
      forceGP = true;
    }
    if (setBank)
      ChangeBank(dev, 1);
    UDPComm udpComm = dev.getUDPComm ();
    if (udpComm == null)
      return;
    udpComm.SetBarMode(currentBarMode);
    m_channelFrame.setVisible(true);                                 // Shows the channel that there is currently a device connected to
    m_noDeviceDetected.setVisible(false);                              // System message that tells the user that there is no Dugan unit detected is hidden
    // The UDPComm's count wins; the count parsed from the scan reply is the fallback while the
    // UDPComm reports 0.
    nActiveChannels = udpComm.getNChannels();
    if (nActiveChannels == 0)
      nActiveChannels = dev.getNChannels();
    UDPComm.DevType devType = udpComm.getDeviceType();
    int i;
    for (i = 0; i < nActiveChannels && i < channels.length; i++) {
      channels[i].SetUDPComm(i, udpComm);
      channels[i].setVisible(true);
      channels[i].setDevType(devType);
    }
    for (; i < 64; i++) {
      channels[i].SetUDPComm(i, null);
      channels[i].setVisible(false);           // Hides the unused channels
    }
    
    Rectangle bounds = m_channelPanel.getBounds(); // Sets the size of the channel panel
    Dimension size = m_channelFrame.getSize();     // Sets the size of the channel frame
    JScrollBar scrollBar = m_channelFrame.getHorizontalScrollBar();
    // Eight channels fit without scrolling, so the panel is fixed at 864 and the bar disabled;
    // otherwise it is 107 per channel plus 18, for example 1730 for 16 channels and 3442 for 32.
    if (nActiveChannels == 8) {
      bounds.width = 864;
      scrollBar.setEnabled(false);
    }
    else {
      bounds.width = 107 * nActiveChannels + 18;
      scrollBar.setEnabled(true);
    }
    // These models get 20 extra pixels of strip height, the panel grows by 20, and in standalone
    // mode the frame is told to add 20 as well.
    if (devType == UDPComm.DevType.MODEL_E2 || devType == UDPComm.DevType.MODEL_E3 ||
        devType == UDPComm.DevType.MODEL_M  || devType == UDPComm.DevType.MODEL_N ||
        devType == UDPComm.DevType.MODEL_E2A || devType == UDPComm.DevType.MODEL_E3A) {
      bounds.height = CHANNEL_PANEL_HEIGHT + 20;
      size .height = CHANNEL_FRAME_HEIGHT + 20;
      setBounds(0, 0, DUGAN_UI_WIDTH, DUGAN_UI_HEIGHT + 20);
      if (isStandAloneApp) {
          // The window ancestor is cast to Dugan_Control_Panel, so in standalone mode this panel
          // must sit inside that frame type.
          JFrame frame = (JFrame)javax.swing.SwingUtilities.getWindowAncestor(this);
          if (frame != null)
            (((Dugan_Control_Panel) frame)).SetFrameHeight(20);
      }
    }
    else {
      bounds.height = CHANNEL_PANEL_HEIGHT;
      size .height = CHANNEL_FRAME_HEIGHT;
      setBounds(0, 0, DUGAN_UI_WIDTH, DUGAN_UI_HEIGHT);
      if (isStandAloneApp) {
          JFrame frame = (JFrame)javax.swing.SwingUtilities.getWindowAncestor(this);
          if (frame != null)
            (((Dugan_Control_Panel) frame)).SetFrameHeight(0);
      }
    }
    m_channelPanel.setBounds (bounds);
    m_channelFrame.setSize   (size);
    m_smallMaster.setUDPComm(udpComm, udpComm.getDeviceType());
    m_smallMaster.setUnitName(dev.getUnitName());
    m_smallMaster.setVisible(true);
    
    // The mixer is only available on these models
    if (devType == UDPComm.DevType.MODEL_E3 || devType == UDPComm.DevType.MODEL_E2 ||
        devType == UDPComm.DevType.MODEL_E2A || devType == UDPComm.DevType.MODEL_E3A ||
        devType == UDPComm.DevType.MODEL_N || devType == UDPComm.DevType.MODEL_M) {
      // The mixer receives a UDPComm only for these six models and is cleared otherwise, so it
      // never keeps a previous device's UDPComm.
      m_mixerPanel. setUDPComm (udpComm);
    }
    else
      m_mixerPanel.setUDPComm(null);
    
    // The layout follows the parent's current bounds, so this panel must already be added to a
    // container.
    bounds = getParent().getBounds();
    ResizeWindows(bounds);
    // GetConfig is requested only when the shown device changed; GetCurrent is requested on every
    // call.
    if (forceGP)
      udpComm.GetConfig();
    udpComm.GetCurrent();
    if (isStandAloneApp)
      SetPageTitle("Dugan Automatic Mixing Controller - " + dev.getUnitName());
    else SetPageTitle("DDSD - " + dev.getUnitName());
  }
  
  /**
   * Toggles the five fixed areas together; the mixer overlay hides them while it is open and shows
   * them again when it closes.
   */
  public void ShowAllPanels(boolean show) {
    m_smallMaster.setVisible(show);
    m_logoFrame.setVisible(show);
    m_channelFrame.setVisible(show);
    m_detectedFrame.setVisible(show);
    m_addDeviceFrame.setVisible(show);
  }
  
  /**
   * Shows bank which, counted from 0, of dev: an unreachable device only gets a dialog, another
   * device is shown first, a device with 8 or fewer channels always uses bank 0, and the strip
   * area scrolls to 107 * 8 * which. Example: which 2 scrolls to 1712, where channel 17 starts.
   */
  void ChangeDisplay (Detected dev, int which, boolean sendBankChange) {   
    if (!dev.getReachable()) {
      if (dev.isADATCard())
        JOptionPane.showMessageDialog(null, "Dugan-VN16 is in 16-channel ADAT I/O mode.");
      else JOptionPane.showMessageDialog(null, "The selected device is not reachable with the current network configurations.");
      return;
    }
    
    if (dev != currentDevice)
      ShowDevice(dev, sendBankChange);
    
    int nChannels = dev.getNChannels();
    if (nChannels <= 8)
      which = 0;
    JScrollBar scrollBar = m_channelFrame.getHorizontalScrollBar ();
    if (which == 0) {
      scrollBar.setValue(0);
      if (nChannels == 8)
        scrollBar.setEnabled(false);
      else scrollBar.setEnabled(true);
      // With sendBankChange true the bank goes out to MODEL_K devices; false, used for requests
      // that come from a MODEL_K device, only moves the tile highlight.
      if (sendBankChange)
        ChangeBank(dev, 1);
      else dev.selectBank(m_detectedFrame, 1);
    }
    else {
      scrollBar.setEnabled(true);
      scrollBar.setValue(107 * which * 8);
      if (sendBankChange)
        ChangeBank(dev, which + 1);
      else dev.selectBank(m_detectedFrame, which + 1);
    }

    UDPComm com = dev.getUDPComm();
    if (com != null)
      com.ForceGS();
  }
  
  /**
   * Only a standalone frame gets a title; in the other mode the call has no effect.
   */
  private void SetPageTitle(String title) {
    if (isStandAloneApp) {
      JFrame frame = (JFrame)javax.swing.SwingUtilities.getWindowAncestor(this);
      if (frame != null)
          frame.setTitle(title);
    }
  }
  
  /**
   * TreeMap positions are fixed at insertion, so the map is rebuilt by reinserting every entry
   * with the same comparator.
   */
  private void ResortList() {
    TreeMap <Detected, Detected> newList = new TreeMap (comparator);
    for (Iterator<Detected> it = devices.values().iterator(); it.hasNext();) {
      Detected dev = it.next();
      newList.put(dev, dev);
    }
    devices = newList;
  }
  
  public Rectangle DefaultWindowRect() {
    String os = System.getProperty("os.name").toLowerCase();
    boolean isMac = os.contains("mac");
    if (isMac)
      return new Rectangle(0, 0, MAC_WINDOW_WIDTH, MAC_WINDOW_HEIGHT);
    return new Rectangle(0, 0, PC_WINDOW_WIDTH, PC_WINDOW_HEIGHT);
  }
  
  /**
   * Two layouts. Compact, used for 8-channel devices or when the width is under minWindowWidth +
   * 10: eight strips wide, m_smallMaster right after them, tile strip plus add button the same
   * width, logo above m_smallMaster. Wide: m_smallMaster and the logo are pinned to the right edge
   * and the channel area and tile strip stretch up to them. A device must be shown.
   */
  public void ResizeWindows(Rectangle newBounds) {
    if (currentDevice.getNChannels() == 8 || newBounds.width - minWindowWidth < 10) {
      Rectangle rect1 = m_channelFrame.getBounds();
      Rectangle rect2 = m_smallMaster.getBounds();
      rect1.width = channels[0].getBounds().width * 8;
      m_channelFrame.setBounds(rect1);
      rect2.x = rect1.x + rect1.width;
      m_smallMaster.setBounds(rect2);
      
      rect2 = m_addDeviceFrame.getBounds();
      rect1 = m_detectedFrame.getBounds();
      // Example: 856 minus the 40 pixel add button leaves the tile strip 816 wide, and the button
      // starts at 816.
      rect1.width = channels[0].getBounds().width * 8 - rect2.width;
      m_detectedFrame.setBounds(rect1);
      rect2.x = rect1.x + rect1.width;
      m_addDeviceFrame.setBounds(rect2);
      
      rect1 = m_logoFrame.getBounds();
      rect1.x = rect2.x + rect2.width;
      m_logoFrame.setBounds(rect1);
      
      rect2 = getBounds();
      rect2.width = newBounds.width - rect2.x;
      setBounds(rect2);
    }
    else {
      // Example: a 1400 wide parent with x 0 puts the 173 wide m_smallMaster at 1227, makes the
      // channel area 1227 wide, puts the logo at 1227 and the add button at 1187, and makes the
      // tile strip 1187 wide.
      Rectangle rect2 = getBounds();
      rect2.width = newBounds.width - rect2.x;
      setBounds(rect2);
      if (currentDevice.getNChannels() == 8)
        rect2.width = minWindowWidth;

      Rectangle rect1 = m_smallMaster.getBounds();
      rect1.x = rect2.width - rect1.width;
      m_smallMaster.setBounds(rect1);
      System.out.printf("smallMaster.x = %d\r\n", rect1.x);

      Rectangle rect = m_channelFrame.getBounds();
      rect.width = rect1.x - rect.x;
      m_channelFrame.setBounds(rect);
      System.out.printf("channelFrame.width = %d\r\n", rect.width);

      rect = m_logoFrame.getBounds();
      rect.x = rect1.x;
      m_logoFrame.setBounds(rect);
      
      rect1 = m_addDeviceFrame.getBounds();
      rect1.x = rect.x - rect1.width;
      m_addDeviceFrame.setBounds(rect1);

      rect = m_detectedFrame.getBounds();
      rect.width = rect1.x - rect.x;
      m_detectedFrame.setBounds(rect);
    } 
  }
  
  /**
   * Comma list of the addresses of entries in devices flagged as manually added, in map order, or
   * an empty string; unlike getManuallyAddedIP it leaves out stored addresses that are not
   * currently detected.
   */
  public String AssembleUserAddedDevices() {
    String ret = "";
            
    for (Iterator<Detected> it = devices.values().iterator(); it.hasNext();) {
      Detected dev = it.next();
      if (dev == null)
        continue;
      if (!dev.getManuallyAdded()) continue;
      if (ret.length() == 0)
        ret = dev.getIP();
      else ret = String.format("%s,%s", ret, dev.getIP());
    }
    return ret;
  }
  
  /**
   * Starts from Scene N, N being the shown device's scene count, and raises N while the name
   * exists on any scene-capable device in the same link group, checked in map order; N never goes
   * back down. Example: with count 3 and a linked device holding Scene 3 and Scene 4, the result
   * is Scene 5.
   */
  public String CreateSceneName() {
    UDPComm udpComm = currentDevice.getUDPComm();
    int cnt = udpComm.getNScenes();
    
    String name = String.format("Scene %d", cnt);
    int linkGroup = udpComm.getLinkGroup();
    for (Iterator<Detected> it = devices.values().iterator(); it.hasNext();) {
      Detected dev = it.next();
      if (dev == null)
        continue;
      udpComm = dev.getUDPComm();
      if (udpComm == null || !udpComm.SupportScene())
        continue;
      if (udpComm.getLinkGroup() != linkGroup)
        continue;
      for (;;) {
        name = String.format("Scene %d", cnt);
        if (!udpComm.HasScene(name))
          break;
        cnt++;
      }
    }
    return name;
  }
  
  /**
   * Tells the UDPComm of every entry in devices to exit; entries in modelKDevices are not visited
   * here.
   */
  public void Exit() {
    for (Iterator<Detected> it = devices.values().iterator (); it.hasNext ();) {
      Detected dev = it.next();
      if (dev == null)
        continue;
      UDPComm udpComm = dev.getUDPComm ();
      if (udpComm == null)
        continue;
      udpComm.exit();
    }
  }
  
  /**
   * Parses a comma list without trimming, and an empty string means none; for example "a,b" gives
   * two entries. It neither refreshes the tooltip nor scans; the next timed scan uses the new
   * list.
   */
  public void setManuallyAddedIP(String ip) {
    if (ip.isEmpty())
      manuallyAddedIP = null;
    else manuallyAddedIP = new ArrayList(Arrays.asList(ip.split(",")));
  }
  
  /**
   * Joins the list back with commas, the inverse of setManuallyAddedIP; null and an empty list
   * both give an empty string.
   */
  String getManuallyAddedIP() {
    if (manuallyAddedIP == null)
      return "";
    else if (manuallyAddedIP.isEmpty())
      return "";
    String str = manuallyAddedIP.get(0);
    for (int i = 1; i < manuallyAddedIP.size(); i++) {
      str = str.concat(",");
      str = str.concat(manuallyAddedIP.get(i));
    }
    return str;
  }
  
  /**
   * Only sets the flag; the button and tooltip change on the next UpdateAddDevice call, and
   * nothing is written to preferences.
   */
  public void setAllowSearch(boolean allow) {
    allowSearch = allow;
  }
  
  public boolean isAllowSearch() {
    return allowSearch;
  }
  
  /**
   * In standalone mode the search state shows in the button color, the empty-state label and an
   * HTML tooltip that lists the manual addresses, or None when the list is null; the other mode
   * uses fixed text.
   */
  private void UpdateAddDevice() {
    if (isStandAloneApp) {
      String tip;

      if (allowSearch) {
        m_noDeviceDetected.setText("No Device Detected");
        m_addDevice.setForeground(new java.awt.Color(240, 240, 240));
        tip = "<html>Add device manually.<br>CTRL-Click to disable Auto-Search.<br>SHIFT-Click to remove manually added devices.";
      }
      else {
        m_noDeviceDetected.setText("Auto Detect Disabled");
        m_addDevice.setForeground(Color.red);
        tip = "<html>Add device manually.<br>CTRL-Click to enable Auto-Search.<br>SHIFT-Click to remove manually added devices.";
      }
      tip = tip.concat("<br><br>Manually added devices:");
      if (manuallyAddedIP != null)
        for (int i = 0; i < manuallyAddedIP.size(); i++)
          tip = tip.concat(String.format("<br>&nbsp;&nbsp;&nbsp;&nbsp;%s", manuallyAddedIP.get(i)));
      else tip = tip.concat("<br>&nbsp;&nbsp;&nbsp;&nbsp;None");
      tip = tip.concat("</html>");
      m_addDevice.setToolTipText(tip);
    }
    else {
      m_noDeviceDetected.setText("No Device Detected");
      m_addDevice.setForeground(new java.awt.Color(240, 240, 240));
      m_addDevice.setToolTipText("Add device manually.");
    }
  }
  
  /**
   * Unicast scan only for stored addresses without an entry in devices; for addresses that do have
   * one, the HasDevice check itself counts as a detection. An unresolvable name is logged and
   * skipped.
   */
  private void ScanManuallyAdded() {
    if (manuallyAddedIP == null)
      return;
    for (int i = 0; i < manuallyAddedIP.size(); i++) {
      String ip = manuallyAddedIP.get(i);
      if (HasDevice(ip) == null)
        try { ScanIt (InetAddress.getByName (ip)); }
        catch (UnknownHostException ex) { Logger.getLogger (DuganUI.class.getName ()).log (Level.SEVERE, null, ex); }
    }
  }
  
  // Variables declaration - do not modify//GEN-BEGIN:variables
  AdjustmentListener adjustmemtListener = new AdjustmentListener () {
    public void adjustmentValueChanged(AdjustmentEvent e) {
      if (currentDevice == null)
        return;
      if (currentDevice.getNChannels() == 8)
        return;
      if (e.getSource().equals(channelScrollBar)) { }
    }
  };
  private Channel channel1;
  private Channel channel10;
  private Channel channel11;
  private Channel channel12;
  private Channel channel13;
  private Channel channel14;
  private Channel channel15;
  private Channel channel16;
  private Channel channel17;
  private Channel channel18;
  private Channel channel19;
  private Channel channel2;
  private Channel channel20;
  private Channel channel21;
  private Channel channel22;
  private Channel channel23;
  private Channel channel24;
  private Channel channel25;
  private Channel channel26;
  private Channel channel27;
  private Channel channel28;
  private Channel channel29;
  private Channel channel3;
  private Channel channel30;
  private Channel channel31;
  private Channel channel32;
  private Channel channel33;
  private Channel channel34;
  private Channel channel35;
  private Channel channel36;
  private Channel channel37;
  private Channel channel38;
  private Channel channel39;
  private Channel channel4;
  private Channel channel40;
  private Channel channel41;
  private Channel channel42;
  private Channel channel43;
  private Channel channel44;
  private Channel channel45;
  private Channel channel46;
  private Channel channel47;
  private Channel channel48;
  private Channel channel49;
  private Channel channel5;
  private Channel channel50;
  private Channel channel51;
  private Channel channel52;
  private Channel channel53;
  private Channel channel54;
  private Channel channel55;
  private Channel channel56;
  private Channel channel57;
  private Channel channel58;
  private Channel channel59;
  private Channel channel6;
  private Channel channel60;
  private Channel channel61;
  private Channel channel62;
  private Channel channel63;
  private Channel channel64;
  private Channel channel7;
  private Channel channel8;
  private Channel channel9;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JButton m_addDevice;
  private JPanel m_addDeviceFrame;
  private JScrollPane m_channelFrame;
  private JPanel m_channelPanel;
  private JScrollPane m_detectedFrame;
  private ImagePanel m_detectedPanel;
  private JLabel m_logo;
  private ImagePanel m_logoFrame;
  private JLabel m_noDeviceDetected;
  private SmallMaster m_smallMaster;
  private JLabel m_vnIOModeText;
  /**
   * true detaches and re-attaches the mixer so it is added exactly once, sizes it 1024 wide by its
   * own height and hides the fixed areas; false removes it and shows those areas again.
   */
  PropertyChangeListener ShowMixerListener = new PropertyChangeListener() {
    public void propertyChange(PropertyChangeEvent evt) {
      Boolean show = (Boolean) evt.getNewValue();
      if (show) {
        remove(m_mixerPanel);
        add(m_mixerPanel);
        m_mixerPanel.setBounds(0, 0, 1024, m_mixerPanel.getPanelHeight());
        m_mixerPanel.setVisible(true);
        ShowAllPanels(false);
      }
      else {
        remove(m_mixerPanel);
        m_mixerPanel.setVisible(false);
        ShowAllPanels(true);
      }
    }  
  };
  /**
   * With no device shown the event is ignored and the mode is not kept; otherwise the new mode is
   * stored for later ShowDevice calls and applied to the shown device's strips.
   */
  PropertyChangeListener MeterModeListener = new PropertyChangeListener() {
    public void propertyChange(PropertyChangeEvent evt) {
      if (currentDevice == null)
        return;
      currentBarMode = (Channel.BarMode) evt.getNewValue();
      for (int i = 0; i < currentDevice.getNChannels() && i < channels.length; i++)
        channels[i].setBarMode(currentBarMode);
    }
  };
  /**
   * Fired by any channel device's UDPComm. Rebuilds the tiles; then, if the shown device's UDPComm
   * reports a count other than nActiveChannels, strips from index 8 up are rebound or hidden to
   * match while the first eight stay as they are. A device must be shown.
   */
  PropertyChangeListener NChannelsChangeListener = new PropertyChangeListener() {
    public void propertyChange(PropertyChangeEvent evt) {
      UpdateDetectedList();
      if (currentDevice.getUDPComm().getNChannels() == nActiveChannels)
          return;
      nActiveChannels = currentDevice.getUDPComm().getNChannels();
      int i;
      for (i = 8; i < nActiveChannels && i < channels.length; i++) {
        channels[i].setVisible(true);
        channels[i].SetUDPComm(i, currentDevice.getUDPComm());
        channels[i].setDevType(currentDevice.getUDPComm().getDeviceType());
      }
      for (; i < 64; i++) {
        channels[i].setVisible(false);
        channels[i].SetUDPComm(i, null);
      }
      m_vnIOModeText.setVisible(currentDevice.isADATCard());
      JScrollBar scrollBar = m_channelFrame.getHorizontalScrollBar ();
      scrollBar.setEnabled(nActiveChannels > 8);
    }
  };
  
  /**
   * Pauses 40 ms on the event thread, then calls sendGP on every channel device's UDPComm; a
   * failure on one is logged and the loop goes on.
   */
  PropertyChangeListener UpdateConfigListener = new PropertyChangeListener() {
    public void propertyChange(PropertyChangeEvent evt) {
      try { Thread.sleep(40); }
      catch (InterruptedException ex) { Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex); }
      for (Iterator<Detected> it = devices.values().iterator (); it.hasNext ();) {
        Detected dev = it.next ();
        if (dev == null)
          continue;
        UDPComm udpComm = dev.getUDPComm ();
        if (udpComm == null)
          continue;
        try { udpComm.sendGP (); }
        catch (IOException ex) { Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);  }
      }
    }
  };
  
  /**
   * MODEL_K devices send an address and a channel separated by a comma, and the channel divided by
   * 8 gives the bank index; for example a channel of 17 gives index 2, the third bank. Passing
   * false keeps the change from being sent back to MODEL_K devices. Any value other than two
   * fields with a non-empty address is ignored.
   */
  PropertyChangeListener DisplayChangeListener = new PropertyChangeListener() {
    public void propertyChange(PropertyChangeEvent evt) {
      String[] strs = ((String) evt.getNewValue()).split(",");
      if (strs.length != 2)
          return;
      if (strs[0].isEmpty())
          return;
      Detected dev = HasDevice (strs[0]);
      if (dev == null)
          return;
      int which = Integer.parseInt (strs[1]) / 8;
      ChangeDisplay (dev, which, false);
    }
  };
  
  /**
   * The tile sends the clicked bank as the event index, counted from 0; the change is announced to
   * MODEL_K devices, and focus returns to the tile strip for arrow-key paging.
   */
  PropertyChangeListener DetectedShowChannelsListener = new PropertyChangeListener() {
    public void propertyChange(PropertyChangeEvent evt) {
      Detected dev = (Detected) evt.getSource();
      IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent) evt;
      int which = iEvt.getIndex();
      ChangeDisplay(dev, which, true);
      m_detectedFrame.grabFocus();
    }
  };
  
  /**
   * The event index selects the operation: 0 load, 1 save, 2 delete, 3 new, 4 rename from the old
   * value to the new one; other indexes do nothing. It runs on every scene-capable device in the
   * shown device's link group, that device included, and an IOException on one device is logged
   * before the next is tried.
   */
  PropertyChangeListener SceneCommandListener = new PropertyChangeListener() {
    public void propertyChange(PropertyChangeEvent evt) {
      IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent) evt;
      final int cmd = iEvt.getIndex();
      String scene = (String) iEvt.getNewValue();
      String oldScene = (String) iEvt.getOldValue();
      UDPComm udpComm = currentDevice.getUDPComm();
      int linkGroup = udpComm.getLinkGroup();
      for (Iterator<Detected> it = devices.values().iterator(); it.hasNext();) {
        Detected dev = it.next();
        if (dev == null)
          continue;
        udpComm = dev.getUDPComm();
        if (udpComm == null || !udpComm.SupportScene())
          continue;
        if (udpComm.getLinkGroup() != linkGroup)
          continue;
        try {
          switch (cmd) {
            case 0 : udpComm.loadScene(scene);
              break;
            case 1 : udpComm.saveScene(scene);
              break;
            case 2 :
              udpComm.deleteScene(scene);
              break;
            case 3 : udpComm.newScene();
              break;
            case 4 : udpComm.sceneRename(oldScene, scene);
              break;
          }
        }
        catch (IOException ex) { Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex); }
      }
    }
  };
  
  /**
   * Tab order across the 64 strips stays within one kind of field, weight field to weight field,
   * slider to slider, name to name, wrapping at both ends. Fields in hidden strips are skipped,
   * and reaching a strip scrolled out of view changes the displayed bank.
   */
  class CustomFocusTraversalPolicy extends FocusTraversalPolicy {
    /**
     * Parallel lists filled by AddComponent in channel order, so index i in each list belongs to
     * strip i.
     */
    private final ArrayList <Component> editOrder   = new ArrayList();
    private final ArrayList <Component> sliderOrder = new ArrayList();
    private final ArrayList <Component> nameOrder   = new ArrayList();

    public CustomFocusTraversalPolicy() {
      super();
    }
    
    public void AddComponent(Channel ch) {
      editOrder.add  (ch.GetChannelWeightEdit());
      sliderOrder.add(ch.GetChannelWeightSlider());
      nameOrder.add  (ch.GetChannelNameEdit());
    }
    
    /**
     * False when any ancestor is hidden, as for strips beyond the active count. A field in a strip
     * with an empty visible rectangle counts as visible but first switches bank: forward goes to
     * the next bank, wrapping to the first; backward goes to the previous, stopping at the first.
     * Example: with 2 banks and bank 2 shown, forward gives index 0, the first bank.
     */
    private boolean isVisible(Component component, boolean isForward) {
      Channel ch = null;
      Container c = component.getParent();
      while (c != null) {
        if (!c.isVisible())
          return false;
        if (c instanceof Channel)
          ch = (Channel) c;
        c = c.getParent();
      }
      if (ch != null) 
        if (ch.getVisibleRect().isEmpty()) {
          int next = currentDevice.getCurrentBank() - 1;
          int nBanks = currentDevice.getNBanks();
          if (isForward) {
            next++;
            if (next >= nBanks)
              next = 0;
          }
          else {
            next--;
            if (next < 0)
              next = 0;
          }
          myself.ChangeDisplay(currentDevice, next, true);
        }
      return true;
    }
    
    /**
     * Finds which list holds the component and steps forward with wraparound until a visible field
     * turns up; null if the component is in no list or the search comes back to it. Example: index
     * 63 steps to 0.
     */
    public Component getComponentAfter(Container aContainer, Component aComponent) {
      int index = editOrder.indexOf(aComponent);
      ArrayList<Component> order;
      if (index == -1) {
        index = sliderOrder.indexOf(aComponent);
        if (index == -1) {
          index = nameOrder.indexOf(aComponent);
          if (index == -1)
            return null;
          order = nameOrder;
        }
        else order = sliderOrder;
      }
      else order = editOrder;
      index = (index + 1) % order.size();
      Component after = order.get(index);
      do {
        if (isVisible(after, true))
          return after;
        index = (index + 1) % order.size();
        after = order.get(index);
      } while (after != aComponent);
      return null;
    }

    public Component getComponentBefore(Container aContainer, Component aComponent) {
      int index = editOrder.indexOf(aComponent);
      ArrayList<Component> order;
      if (index == -1) {
        index = sliderOrder.indexOf(aComponent);
        if (index == -1) {
          index = nameOrder.indexOf(aComponent);
          if (index == -1)
            return null;
          order = nameOrder;
        }
        else order = sliderOrder;
      }
      else order = editOrder;
      // Adding the size before subtracting 1 keeps the index non-negative, so index 0 steps back
      // to 63.
      index = (index + order.size() - 1) % order.size();
      Component before = order.get(index);
      do {
        if (isVisible(before, false))
          return before;
        index = (index + order.size() - 1) % order.size();
        before = order.get(index);
      } while (before != aComponent);
      return null;
    }


    /**
     * First visible weight field from strip 1 on; null if the search wraps round to index 0.
     */
    public Component getFirstComponent(Container aContainer) {
      int index = 0;
      Component first = editOrder.get(index);
      while (!isVisible(first, true)) {
        index = (index + 1) % editOrder.size();
        if (index == 0)
          return null;
        first = editOrder.get(index);
      }
      return first;
    }


    /**
     * Searches backwards from the last weight field; null if the search wraps round to the last
     * index again.
     */
    public Component getLastComponent(Container aContainer) {
      int index = editOrder.size() - 1;
      Component last = editOrder.get(index);
      while (!isVisible(last, false)) {
        index = (index + editOrder.size() - 1) % editOrder.size();
        if (index == editOrder.size() - 1)
          return null;
        last = editOrder.get(index);
      }
      return last;
    }


    public Component getDefaultComponent(Container aContainer) {
      return getFirstComponent(aContainer);
    }
  }
}
