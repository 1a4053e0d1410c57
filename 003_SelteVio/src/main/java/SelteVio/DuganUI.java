package SelteVio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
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
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Dugan Automixing Controller
 */
public class DuganUI extends javax.swing.JPanel {

	private static final long serialVersionUID = 8533655943858903981L;

    /**
     * Preference key for the comma-separated list of manually added addresses, stored under the
     * COM_DUGAN_SELTEVIO node; SHIFT-click on the add button writes an empty string to it.
     */
    public static final String prefName = "Manual IPs";
	/**
	 * Preference key for the auto-search switch; CTRL-click on the add button stores it as "1" or
	 * "0".
	 */
	public static final String allowSearchName = "Allow Search";
	public static final String COM_DUGAN_SELTEVIO = "/com/dugan/SelteVio";
    /**
     * Upper limit in ms of the gap between periodic scans; the timer task starts at 1 s and raises
     * the gap by 1 s per scan until it reaches this value.
     */
    public final static int SCAN_PERIOD = 5000;
    /**
     * Time in ms that each timer tick waits on the shared query socket for one reply; it blocks
     * the Swing event thread for up to this long.
     */
    public final static int READ_SOCKET_PERIOD = 100;
    /**
     * A unit that is not reachable and has not answered for more than this many ms is removed by
     * CheckStale or CheckModelKStale.
     */
    public final static int DEVICE_STALE_PERIOD = 15000;
    /**
     * Time in ms after a manual add before the timer shows the "No response" dialog, unless an SC
     * reply has cleared scanStartedAt first.
     */
    public final static int SCAN_TIMEOUT = 3000;
    /**
     * UDP port that every scan request is sent to, on both broadcast and targeted paths.
     */
    public final static int DUGAN_PORT=9776;
    /**
     * Channel panel height for most unit types; ShowDevice adds 20 to this for the taller unit
     * types.
     */
    public final static int CHANNEL_PANEL_HEIGHT = 570;
    public final static int CHANNEL_FRAME_HEIGHT = 570;
    /**
     * Base size of this panel; ShowDevice applies it, plus 20 in height for the taller unit types.
     */
    public final static int DUGAN_UI_WIDTH = 1025;
    public final static int DUGAN_UI_HEIGHT = 738;
    /**
     * Outer window sizes returned by DefaultWindowRect, chosen by whether os.name contains "mac".
     */
    public final static int MAC_WINDOW_WIDTH = 1030;
    public final static int MAC_WINDOW_HEIGHT = 746;
    public final static int PC_WINDOW_WIDTH = 1042;
    public final static int PC_WINDOW_HEIGHT = 774;
    /**
     * Width in pixels of one channel strip; it must match the 107 used in initComponents, because
     * scroll offsets are computed as bank * 8 * CHANNEL_WIDTH.
     */
    public static final int CHANNEL_WIDTH = 107;
    public final String multicastIP = "237.1.3.1";

    private DatagramSocket querySocket;	// broadcast socket
    /**
     * One socket per kept IPv4 address, bound to that address; index i matches m_localAddresses[i]
     * and m_broadcastAddresses[i] for i below m_nIFAddress.
     */
    private ArrayList<DatagramSocket> netQuerySockets;	// special sockets for all the network interfaces
    /**
     * Single receive buffer shared by every ReadSocket call, so each receive overwrites the
     * previous reply; ProcessPacket must finish with it before the next read.
     */
    private DatagramPacket rcvrPacket;
    private ActionListener queryTask;
    private Timer queryTimer;
    /**
     * Time of the last periodic scan; starting at 0 makes the first timer tick scan at once.
     */
    private long lastScan = 0;
    /**
     * Current gap in ms between periodic scans; it grows from 1000 toward SCAN_PERIOD.
     */
    private long scanPeriod = 1000L;
    private String m_pcAddresses;
    private InetAddress[] m_localAddresses;
    private InetAddress[] m_broadcastAddresses;
    /**
     * Number of IPv4 addresses kept by GetLocalAddresses; 0 makes the timer look up interfaces
     * again before each scan.
     */
    private int m_nIFAddress = 0;
    /**
     * Non-MODEL_K units, each mapped to itself and ordered by the shared comparator; ResortList
     * replaces this map, so code must not hold on to the old reference.
     */
    private TreeMap<Detected, Detected> devices;	// detected devices other than Model K
    private TreeMap<Detected, Detected> modelKDevices;	// detected Model K
    private boolean isStandAloneApp = false;
    
    /**
     * Unit whose channels are shown, or null when none is; many methods return early on null.
     */
    private Detected currentDevice = null;
    /**
     * One-based bank of currentDevice that is shown, set by ChangeBank; 0 means no bank is
     * selected.
     */
    private int currentBank = 0;
    private DetectedComparator comparator;
    private Channel[] channels;
    private javax.swing.JScrollBar channelScrollBar;
    /**
     * Meter mode last chosen on the master section; ShowDevice passes it to each newly shown unit.
     */
    private Channel.BarMode currentBarMode = Channel.BarMode.BAR_AUTOMIX_GAIN;
    private ImageIcon logoIcon;
    private ImageIcon plusIcon;
    private ImageIcon plusDownIcon;
    /**
     * Time a manual add began, or 0 when no targeted scan is pending; both the timeout check and
     * the SC reply handler reset it to 0.
     */
    private long scanStartedAt;
    private DuganUI myself;
    /**
     * Address text typed in the add dialog, kept so the timeout message can name it.
     */
    private String requestedIP;
    /**
     * Width of 8 channel strips plus the master section; ResizeWindows stretches the layout only
     * when the parent is at least 10 px wider than this.
     */
    private int minWindowWidth;
    /**
     * Number of channel strips bound to currentDevice; strips from this index to 63 are hidden and
     * unbound.
     */
    private int nActiveChannels;
    /**
     * Target of the most recent ScanIt call, or null after a broadcast scan; ProcessPacket marks a
     * new unit as manually added when its source address equals this.
     */
    private InetAddress scanTarget = null;
    /**
     * Saved manual addresses; null and empty both mean none, but UpdateAddDevice prints "None"
     * only for null.
     */
    private java.util.List<String> manuallyAddedIP = null;
    private MixMatrix m_mixerPanel;
    /**
     * When false, ScanIt skips broadcast scans, while targeted scans of typed or saved addresses
     * still run.
     */
    private boolean allowSearch = true;
    private CustomFocusTraversalPolicy focusTraversalPolicy;

    /** Creates new form DuganGUI */
    public DuganUI()
    {
    	// set look and feel
        try
        {
            // Selects the cross-platform look and feel before any component exists; initRun
            // selects it again before changing its defaults.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex)
        {
            Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Keeps tooltips, such as the long add-button help, on screen for 10 seconds.
        ToolTipManager.sharedInstance().setDismissDelay(10 * 1000);

		setBackground(Color.black);

		// Builds the panel directly when constructed on the event thread; otherwise invokeAndWait
		// builds it there and blocks until it is done, so the constructor returns only with a
		// complete panel.
		try
        {
			// GUI can be run as an applet or as a stand alone application
			isStandAloneApp = SwingUtilities.isEventDispatchThread();
			// The isStandAloneApp result also decides later whether the button's CTRL/SHIFT
			// modifiers act and whether the window title and frame height are set.
			if(isStandAloneApp)
			{
				// stand alone application
				initRun();
			}
			else
			{
		        // An interrupt or an exception thrown by initRun here is only logged, which can
		        // leave a partly built panel.
		        java.awt.EventQueue.invokeAndWait( new Runnable()
		        {
		            public void run()
		            {
		            	initRun();
		            }
		        });
			}
        } catch (InterruptedException | InvocationTargetException ex)
        {
        	Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /** Create the form */
    public void initRun()
    {
        // Resets the look and feel so the gradient lists read below come from its defaults; the
        // index writes that follow need each list to hold at least five colours.
        try
        {
        	// reset look and feel to default
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex)
        {
        	// if reset failed, log the error
            Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        ToolTipManager.sharedInstance().setDismissDelay(10 * 1000);
        
        // change some predefined colors
        @SuppressWarnings("unchecked")
		List<Color> sliderGradient = (List<Color>)UIManager.get("Slider.gradient");
        // Replaces colours 2 to 4 of the slider gradient in place, then stores the list under both
        // the normal and focused slider keys.
        sliderGradient.set(2, new Color(140, 155, 169));
        sliderGradient.set(3, new Color(180, 180, 180));
        sliderGradient.set(4, new Color(128, 145, 160));
        UIManager.put("Slider.gradient", sliderGradient);
        UIManager.put("Slider.focusGradient", sliderGradient);
        UIManager.put("Slider.altTrackColor", new Color( 180, 180, 180));
        UIManager.put("Slider.highlight", new Color( 200, 200, 200));
        UIManager.put("Button.select", Color.gray);
        UIManager.put("MenuBar.highlight", Color.RED);
        UIManager.put("ScrollBar.background", new Color( 180, 180, 180));
        UIManager.put("TabbedPane.contentOpaque", Boolean.FALSE);

        @SuppressWarnings("unchecked")
		List<Color> scrollBarGradient = (List<Color>)UIManager.get("ScrollBar.gradient");
        // The scroll bar gradient list is changed in place and not put back, so the change applies
        // only through the list object held in the defaults.
        scrollBarGradient.set(2, new Color(141, 149, 155));
        scrollBarGradient.set(3, new Color(163, 163, 163));
        scrollBarGradient.set(4, new Color(118, 133, 146));

        // create components
        initComponents();
        
		// Make logo fit the required width and height
		logoIcon = CreateImageIcon("/SelteVio/Images/logo.png", m_logo.getWidth(), m_logo.getHeight(), "Logo");
		// Scaling uses the button and logo sizes set in initComponents, so this must run after it;
		// a missing image gives a null icon.
		plusIcon = CreateImageIcon("/SelteVio/Images/plus.png", m_addDevice.getWidth(), m_addDevice.getHeight(), "Logo");
		plusDownIcon = CreateImageIcon("/SelteVio/Images/plus_down.png", m_addDevice.getWidth(), m_addDevice.getHeight(), "Logo");
		m_logo.setIcon(logoIcon);
		m_vnIOModeText.setVisible(false);
		m_addDevice.setIcon(plusIcon);
		m_addDevice.setPressedIcon(plusDownIcon);
		// Needs isStandAloneApp, which the constructor sets before calling initRun, to choose the
		// tooltip text.
		UpdateAddDevice();

		// set up scroll bar
		channelScrollBar = m_channelFrame.getHorizontalScrollBar();
        // Attaches the listener to the channel view's horizontal scroll bar.
        channelScrollBar.addAdjustmentListener(adjustmemtListener);

        // set up channels
        channels = new Channel[64];
        channels[0] = channel1;
        channels[1] = channel2;
        channels[2] = channel3;
        channels[3] = channel4;
        channels[4] = channel5;
        channels[5] = channel6;
        channels[6] = channel7;
        channels[7] = channel8;
        channels[8] = channel9;
        channels[9] = channel10;
        channels[10] = channel11;
        channels[11] = channel12;
        channels[12] = channel13;
        channels[13] = channel14;
        channels[14] = channel15;
        channels[15] = channel16;
        channels[16] = channel17;
        channels[17] = channel18;
        channels[18] = channel19;
        channels[19] = channel20;
        channels[20] = channel21;
        channels[21] = channel22;
        channels[22] = channel23;
        channels[23] = channel24;
        channels[24] = channel25;
        channels[25] = channel26;
        channels[26] = channel27;
        channels[27] = channel28;
        channels[28] = channel29;
        channels[29] = channel30;
        channels[30] = channel31;
        channels[31] = channel32;
        channels[32] = channel33;
        channels[33] = channel34;
        channels[34] = channel35;
        channels[35] = channel36;
        channels[36] = channel37;
        channels[37] = channel38;
        channels[38] = channel39;
        channels[39] = channel40;
        channels[40] = channel41;
        channels[41] = channel42;
        channels[42] = channel43;
        channels[43] = channel44;
        channels[44] = channel45;
        channels[45] = channel46;
        channels[46] = channel47;
        channels[47] = channel48;
        channels[48] = channel49;
        channels[49] = channel50;
        channels[50] = channel51;
        channels[51] = channel52;
        channels[52] = channel53;
        channels[53] = channel54;
        channels[54] = channel55;
        channels[55] = channel56;
        channels[56] = channel57;
        channels[57] = channel58;
        channels[58] = channel59;
        channels[59] = channel60;
        channels[60] = channel61;
        channels[61] = channel62;
        channels[62] = channel63;
        channels[63] = channel64;
        
        // One policy is shared by the channel panel and every strip, so Tab moves between the same
        // kind of control on neighbouring strips.
        focusTraversalPolicy = new CustomFocusTraversalPolicy();
        
        // Registration order fixes Tab order: strip 0's controls come first in each of the
        // policy's three lists.
        for( int i = 0; i < 64; ++i )
        {
        	focusTraversalPolicy.AddComponent(channels[i]);
        	channels[i].setFocusTraversalPolicy(focusTraversalPolicy);
        }
        
    	// The channel panel is a focus cycle root (set in initComponents), so this policy controls
    	// Tab inside it.
    	m_channelPanel.setFocusTraversalPolicy(focusTraversalPolicy);

        // initialize variables
		scanStartedAt = 0;

        // get all the local addresses
        netQuerySockets = new ArrayList<DatagramSocket>();
        // netQuerySockets must exist first, because GetLocalAddresses clears it and fills it with
        // one socket per address.
        GetLocalAddresses();

        // The same comparator orders both maps and the copy made by ResortList.
        comparator = new DetectedComparator();
        devices = new TreeMap<Detected, Detected>(comparator);
        modelKDevices = new TreeMap<Detected, Detected>(comparator);

		// The inner classes use this reference to reach the panel.
		myself = this;

        try
        {
            // A socket error is only logged and leaves querySocket null, so later sends and polls
            // on it fail.
            querySocket = new DatagramSocket();
            querySocket.setSoTimeout(1);
        } catch (SocketException ex)
        {
            Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
        }

        // receive buffer for scan responses
        rcvrPacket = new DatagramPacket(new byte[1536], 1536);

        // Runs on the Swing event thread at each timer tick. When the scan gap has passed it
        // refreshes interfaces if none are known, removes stale units, rescans and widens the gap.
        // It checks the manual-add timeout and then waits up to 100 ms for one reply. Gap trace:
        // the first tick scans at once (gap 1000 becomes 2000), then scans follow after more than
        // 2, 3, 4 and 5 s, and every 5 s from then on.
        queryTask = new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
		        long currentTime = System.currentTimeMillis();
				if(currentTime - lastScan > scanPeriod)
				{
					if(m_nIFAddress == 0)
						GetLocalAddresses();	// refresh local addresses
					CheckStale();				// check stale for non Model K
					CheckModelKStale();			// check stale for Model K
					lastScan = currentTime;
		        	ScanIt(null);				// scan for devices
		        	ScanManuallyAdded();		// scan for manually added devices if they are found
		        	if(scanPeriod < SCAN_PERIOD)
		        		scanPeriod += 1000L;	// accelerate scanning at the beginning
				}
				// show error if a specific IP scan failed
				if(scanStartedAt != 0 && currentTime - scanStartedAt > SCAN_TIMEOUT)
				{
					// Resetting scanStartedAt before the modal dialog keeps the next tick from
					// showing the same message again.
					myself.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					scanStartedAt = 0;
					JOptionPane.showMessageDialog(null, String.format("No response from the device %s", requestedIP));
				}
			    // try receive in 100 ms
				ReadSocket(querySocket, READ_SOCKET_PERIOD, false);
			}
		};

		// create a timer with a high resolution
		queryTimer = new Timer(100, queryTask);

		// keep the channel and master panels hidden until a device is shown
        m_channelFrame.setVisible(false);
        // The master section sends config, meter-mode, mixer and scene requests back to this panel
        // through these four property names.
        m_smallMaster.setDuganUI(this);
        m_smallMaster.setVisible(false);
        m_smallMaster.addPropertyChangeListener("UpdateConfig", UpdateConfigListener);
        m_smallMaster.addPropertyChangeListener("MeterMode", MeterModeListener);
        m_smallMaster.addPropertyChangeListener("showMixer", ShowMixerListener);
        m_smallMaster.addPropertyChangeListener("SceneCommand", SceneCommandListener);
        m_detectedFrame.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    	// Makes the tile strip's horizontal bar 10 px tall, keeping its current width.
    	Dimension dim = m_detectedFrame.getHorizontalScrollBar().getSize();
    	dim.height = 10;
    	m_detectedFrame.getHorizontalScrollBar().setPreferredSize(dim);
        m_noDeviceDetected.setBounds(177, 50, 450, 45);
        m_noDeviceDetected.setVisible(true);
        
        // The panel uses a null layout, so its own size must be set explicitly.
        setBounds(0, 0, DUGAN_UI_WIDTH, DUGAN_UI_HEIGHT);

        // get minimum window width
        Rectangle channelBounds = channels[0].getBounds();		// channel panel (8 visible)
        // Worked value: 107 * 8 = 856, plus the master section's width of 173 from initComponents,
        // gives 1029.
        minWindowWidth = channelBounds.width * 8;
        Rectangle smallMasterBounds = m_smallMaster.getBounds();
        minWindowWidth += smallMasterBounds.width;
        
        // The mix matrix is created here but added as the last child at the end of initRun;
        // ShowMixerListener shows and hides it.
        m_mixerPanel = new MixMatrix();
        m_mixerPanel.setDuganUI(this);

        // scan at the beginning
        ScanIt(null);
        
        if(manuallyAddedIP != null && !manuallyAddedIP.isEmpty())
        {
        	// need to scan manually added devices at the beginning as well
	        for(int i = 0; i < manuallyAddedIP.size(); ++i)
	        {
	        	String str = manuallyAddedIP.get(i);
	        	if(str.length() > 0)
	            {
					try
					{
						ScanIt( InetAddress.getByName(str) );
					} catch (UnknownHostException ex)
					{
						Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
					}
	            }
	        }
        }

        // Replaces the tile strip's arrow-key scroll actions: left and right step through banks
        // and units with ScrollBank, and up and down are swallowed.
        ActionMap am = m_detectedFrame.getActionMap();
        am.put("unitScrollRight", new AbstractAction()
        {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
            {
                ScrollBank(1);
            }
        });
        
        am.put("unitScrollLeft", new AbstractAction()
        {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
            {
                ScrollBank(-1);
            }
        });
        
        am.put("unitScrollUp", new AbstractAction()
        {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
            {
                // do nothing
            }
        });
        
        am.put("unitScrollDown", new AbstractAction()
        {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e)
            {
                // do nothing
            }
        });

        // Adding the mixer last puts it at the end of the child list, after every panel created in
        // initComponents.
        add(m_mixerPanel);
		m_detectedFrame.grabFocus();
        // Starting the timer last means no tick can run before the sockets, maps and strips exist.
        queryTimer.start();
    }

	/**
	 * Orders Tab focus across the 64 strips in three separate rings: weight edit fields, weight
	 * sliders and name fields. Tab stays in the ring of the focused control, wraps at the ends,
	 * and skips controls with a hidden ancestor. Before a control in a scrolled-off strip gets
	 * focus, isVisible moves the channel view to the next or previous bank.
	 */
	@SuppressWarnings("serial")
	class CustomFocusTraversalPolicy extends FocusTraversalPolicy
	{
		/**
		 * The three lists run in parallel: index i of each holds the matching control of
		 * channels[i].
		 */
		private final ArrayList<Component> editOrder = new ArrayList<Component>();
		private final ArrayList<Component> sliderOrder = new ArrayList<Component>();
		private final ArrayList<Component> nameOrder = new ArrayList<Component>();

		public CustomFocusTraversalPolicy()
		{
			
		}

		/**
		 * Must be called in strip order; it adds the same strip's three controls at the same index
		 * in each list.
		 */
		public void AddComponent( Channel ch )
		{
			editOrder.add(ch.GetChannelWeightEdit());
			sliderOrder.add(ch.GetChannelWeightSlider());
			nameOrder.add(ch.GetChannelNameEdit());
		}

		/**
		 * Returns false when any ancestor is hidden, such as a strip hidden for an unused channel.
		 * When the control's strip is scrolled out of view, it switches display before returning
		 * true. Forward from bank 2 of 4 (display 1) it goes to display 2, and from the last bank
		 * it wraps to display 0. Backward it goes to the previous display but stays at 0.
		 */
		private boolean isVisible( Component component, boolean isForward )
		{
			Channel ch = null;

			for( Container c = component.getParent(); c != null; c = c.getParent() )
			{
				if( !c.isVisible() )
					return false;

				if( c instanceof Channel )
					ch = (Channel)c;
			}

	        // An empty visible rectangle means the strip lies outside the scrolled part of the
	        // channel view.
	        if( ch != null && ch.getVisibleRect().isEmpty() )
			{
		        int next = currentDevice.getCurrentBank() - 1;
		        int nBanks = currentDevice.getNBanks();

		        if( isForward )
		        {
		            ++next;

			        if( next >= nBanks )
			        	next = 0;
		        }
		        else
		        {
		            --next;

			        if( next < 0 )
			        	next = 0;
		        }

				// Passing true also sends the new bank to MODEL_K units through ChangeBank.
				myself.ChangeDisplay(currentDevice, next, true );
			}

			return true;
		}

		/**
		 * Finds which list holds the component and returns the next visible entry in that list. It
		 * returns null when the component is in none of them or when a full lap finds nothing
		 * visible.
		 */
		public Component getComponentAfter(Container aContainer, Component aComponent)
		{
			int index = editOrder.indexOf(aComponent);
			ArrayList<Component> order;

			if( index == -1 )
			{
				index = sliderOrder.indexOf(aComponent);

				if( index == -1 )
				{
					index = nameOrder.indexOf(aComponent);

					if( index == -1 )
						return null;
					else
						order = nameOrder;
				}
				else
					order = sliderOrder;
			}
			else
				order = editOrder;

			// Wraps forward: with 64 entries, index 63 becomes (63 + 1) % 64 = 0.
			index = (index+1) % order.size();

			Component after = order.get(index);

			for(;;)
			{
				if( isVisible(after, true) )
					return after;

				index = (index+1) % order.size();
				after = order.get(index);

				// Reaching the starting component again means a full lap found nothing visible.
				if( after == aComponent )
					return null;
			}
		}

		/**
		 * Mirror of getComponentAfter that walks the same ring backward.
		 */
		public Component getComponentBefore(Container aContainer, Component aComponent)
		{
			int index = editOrder.indexOf(aComponent);
			ArrayList<Component> order;

			if( index == -1 )
			{
				index = sliderOrder.indexOf(aComponent);

				if( index == -1 )
				{
					index = nameOrder.indexOf(aComponent);

					if( index == -1 )
						return null;
					else
						order = nameOrder;
				}
				else
					order =sliderOrder ;
			}
			else
				order = editOrder;

			// Adds the list size before subtracting so the index never goes negative: index 0 of
			// 64 gives (0 + 63) % 64 = 63.
			index = (index + order.size() - 1) % order.size();

			Component before = order.get(index);

			for(;;)
			{
				if( isVisible(before, false) )
					return before;

				index = (index + order.size() - 1) % order.size();
				before = order.get(index);

				if( before == aComponent )
					return null;
			}
		}

		/**
		 * Uses only the edit-field ring: it returns the first visible edit field from strip 0
		 * onward, or null after a full lap. The list must not be empty, because get(0) runs first.
		 */
		public Component getFirstComponent(Container aContainer)
		{
			int index = 0;
			Component first = editOrder.get(index);

			for(;;)
			{
				if( isVisible(first, true) )
					return first;

				index = (index+1) % editOrder.size();

				if( index == 0 )
					return null;

				first = editOrder.get(index);
			}
		}

		/**
		 * Walks the edit-field ring backward from the last strip and returns null when it wraps
		 * back to the last index.
		 */
		public Component getLastComponent(Container aContainer)
		{
			int index = editOrder.size() - 1;
			Component last = editOrder.get(index);

			for(;;)
			{
				if( isVisible(last, false) )
					return last;

				index = (index + editOrder.size() - 1) % editOrder.size();

				if( index == editOrder.size() - 1 )
					return null;

				last = editOrder.get(index);
			}
		}

		public Component getDefaultComponent(Container aContainer)
		{
			return getFirstComponent(aContainer);
		}
	}

    AdjustmentListener adjustmemtListener = new AdjustmentListener()
    {
        public void adjustmentValueChanged( AdjustmentEvent e )
        {
            if( currentDevice == null )
                return;

            if( currentDevice.getNChannels() == 8 )
                return;

            if( e.getSource().equals( channelScrollBar ) )
            {
            }
        }
    };

    /**
     * A true value shows only the mix matrix at full panel width and hides the five other panels;
     * false removes it and shows them again. The remove before add keeps the matrix from being
     * added twice and moves it to the end of the child list.
     */
    PropertyChangeListener ShowMixerListener = new PropertyChangeListener()
    {
        public void propertyChange( PropertyChangeEvent evt )
        {
            boolean show = (Boolean) evt.getNewValue();

            if( show )
            {
                remove(m_mixerPanel);
                add(m_mixerPanel);
                m_mixerPanel.setBounds(0, 0, 1024, m_mixerPanel.getPanelHeight());
                m_mixerPanel.setVisible(true);
                ShowAllPanels(false);
            }
            else
            {
                remove(m_mixerPanel);
                m_mixerPanel.setVisible(false);
                ShowAllPanels(true);
            }
        }
    };

    /**
     * Stores the chosen meter mode and applies it to the strips of the current unit's channel
     * count; ShowDevice later passes the stored mode to any unit shown afterward.
     */
    PropertyChangeListener MeterModeListener = new PropertyChangeListener()
    {
        public void propertyChange( PropertyChangeEvent evt )
        {
            if( currentDevice == null )
                return;

            currentBarMode = (Channel.BarMode)evt.getNewValue();

            for( int i = 0; i < currentDevice.getNChannels(); ++i )
            {
                channels[i].setBarMode(currentBarMode);
            }
        }
    };

    /**
     * Fired by a non-MODEL_K UDPComm when its channel count changes. It redraws the tile strip
     * and, when the current unit's count differs from nActiveChannels, rebinds the strips. Strips
     * 0 to 7 are never touched here. A change from 16 to 8 skips the first loop and unbinds and
     * hides strips 8 to 63.
     */
    PropertyChangeListener NChannelsChangeListener = new PropertyChangeListener()
    {
        public void propertyChange( PropertyChangeEvent evt )
        {
            UpdateDetectedList();

            if( currentDevice == null )		// none shown yet: ShowDevice sets up the channels
            	return;

            if( currentDevice.getUDPComm().getNChannels() == nActiveChannels ) // nothing to do if the channel count is unchanged
            	return;
            
            nActiveChannels = currentDevice.getUDPComm().getNChannels();

            int i;

            for( i = 8; i < nActiveChannels; ++i )
            {
            	channels[i].setVisible(true);
				channels[i].SetUDPComm(i, currentDevice.getUDPComm());
				channels[i].setDevType(currentDevice.getUDPComm().getDeviceType());
            }

            for( ; i < 64; ++ i )
            {
            	channels[i].setVisible(false);
            	channels[i].SetUDPComm(i, null);
            }

            m_vnIOModeText.setVisible(currentDevice.isADATCard());

            javax.swing.JScrollBar scrollBar = m_channelFrame.getHorizontalScrollBar();
            // The channel view scrolls only when there are more than 8 channels.
            scrollBar.setEnabled(nActiveChannels > 8);
        }
    };

    /**
     * Sleeps 40 ms on the thread that fired the event, then asks every non-MODEL_K unit, not only
     * the current one, to send its configuration with sendGP; a send error on one unit is logged
     * and the loop goes on.
     */
    PropertyChangeListener UpdateConfigListener = new PropertyChangeListener()
    {
        public void propertyChange( PropertyChangeEvent evt )
        {
            try
            {
		        // GUI thread wait for 40ms
                Thread.sleep(40);
            } catch (InterruptedException ex)
            {
                Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
            }

            Iterator<Detected> it = devices.values().iterator();

            while(it.hasNext())
            {
                Detected dev = it.next();

                if( dev == null )
                	continue;

                UDPComm udpComm = dev.getUDPComm();

                if( udpComm == null )
                	continue;

                try {
					udpComm.sendGP();
				} catch (IOException ex) {
					Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
				}
            }
        }
    };

    /**
     * Handles a MODEL_K request to show a unit. The value is "<address>,<channel>", and the
     * channel divided by 8 gives the display: channel 17 gives 17 / 8 = 2, the third bank. Values
     * that are not exactly two fields, have an empty address or name an unknown unit are ignored,
     * and no bank change is sent back.
     */
    PropertyChangeListener DisplayChangeListener = new PropertyChangeListener()
    {
        public void propertyChange( PropertyChangeEvent evt )
        {
            // the new value is the device IP and a channel number (divided by 8 gives the display)
            String[] strs = ((String)evt.getNewValue()).split(",");

            if( strs.length != 2 )
                return;

            if( strs[0].isEmpty() )
                return;

            Detected dev = HasDevice(strs[0]);

            if( dev == null )
                return;

            int which = Integer.parseInt(strs[1]) / 8;

			ChangeDisplay(dev, which, false);
        }
    };

    /**
     * Fired by a tile with the chosen display as its index; it shows that display, sends the bank
     * to MODEL_K units, and gives focus back to the tile strip so arrow keys keep working.
     */
    PropertyChangeListener DetectedShowChannelsListener = new PropertyChangeListener()
    {
        public void propertyChange( PropertyChangeEvent evt )
        {
            Detected d = (Detected)evt.getSource();
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            int which = iEvt.getIndex();

			ChangeDisplay(d, which, true);
			m_detectedFrame.grabFocus();
        }
    };
    
    /**
     * Sends a scene command to every scene-capable unit in the current unit's link group, the
     * current unit included. The index selects the action: 0 load, 1 save, 2 delete, 3 new, 4
     * rename from the old value to the new one. Any other index sends nothing. currentDevice must
     * be set, because its UDPComm supplies the link group.
     */
    PropertyChangeListener SceneCommandListener = new PropertyChangeListener()
    {
        public void propertyChange( PropertyChangeEvent evt )
        {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            int cmd = iEvt.getIndex();
            String scene = (String)iEvt.getNewValue();
            String oldScene = (String)iEvt.getOldValue();
            UDPComm udpComm = currentDevice.getUDPComm();
            int linkGroup = udpComm.getLinkGroup();
            Detected dev; 

            Iterator<Detected> it = devices.values().iterator();

            while(it.hasNext())
            {
                dev = it.next();

                if( dev == null )
                        continue;

                udpComm = dev.getUDPComm();
                
                if( udpComm == null || !udpComm.SupportScene() )
                	continue;

                if( udpComm.getLinkGroup() == linkGroup )
				{
					try {
						switch( cmd )
						{
						case 0:
							udpComm.loadScene(scene);
							break;
						case 1:
							udpComm.saveScene(scene);
							break;
						case 2:
							udpComm.deleteScene(scene);
							break;
						case 3:
							udpComm.newScene();
							break;
						case 4:
							udpComm.sceneRename(oldScene, scene);
							break;
						}

					} catch (IOException ex) {
						Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
					}
				}
            }
        }
    };

    /** Creates new form DuganUI */
    private void initComponents() {
        // Creates every child and places each one by explicit bounds, because this panel and its
        // containers use null layouts.
        m_detectedFrame = new javax.swing.JScrollPane();
        m_detectedPanel = new ImagePanel();
        m_noDeviceDetected = new javax.swing.JLabel();
        m_channelFrame = new javax.swing.JScrollPane();
        m_channelPanel = new javax.swing.JPanel();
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
        m_vnIOModeText = new javax.swing.JLabel();
        m_addDeviceFrame = new javax.swing.JPanel();
        m_addDevice = new javax.swing.JButton();
        m_logoFrame = new ImagePanel();
        m_logo = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();

        setBackground(new java.awt.Color(0, 0, 0));
        // Minimum size sits above the sizes that setBounds applies later, so a layout manager
        // asking for it gets the larger value.
        setMinimumSize(new java.awt.Dimension(1050, 768));
        setName("m_mainFrame"); // NOI18N
        // Parent resizes reach formAncestorResized, which calls ResizeWindows once a unit is
        // shown.
        addHierarchyBoundsListener(new java.awt.event.HierarchyBoundsListener() {
            public void ancestorMoved(java.awt.event.HierarchyEvent evt) {
            }
            public void ancestorResized(java.awt.event.HierarchyEvent evt) {
                formAncestorResized(evt);
            }
        });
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
        // This starting width is replaced by UpdateDetectedList, which sizes the panel to the
        // tiles it places.
        m_detectedPanel.setPreferredSize(new java.awt.Dimension(1600, 150));
        m_detectedPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_detectedPanelMouseClicked(evt);
            }
        });
        m_detectedPanel.setLayout(null);

        m_noDeviceDetected.setFont(new java.awt.Font("Tahoma", 1, 24));
        m_noDeviceDetected.setForeground(new java.awt.Color(204, 0, 0));
        m_noDeviceDetected.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_noDeviceDetected.setText("No Device Detected");
        m_noDeviceDetected.setFocusable(false);
        m_noDeviceDetected.setRequestFocusEnabled(false);
        // The "No Device Detected" label is a child of the tile panel; UpdateDetectedList removes
        // all children and adds it back only when no unit is known.
        m_detectedPanel.add(m_noDeviceDetected);
        m_noDeviceDetected.setBounds(177, 50, 450, 45);

        m_detectedFrame.setViewportView(m_detectedPanel);

        add(m_detectedFrame);
        // Tile strip along the top, 814 px wide, next to the 40 px add button.
        m_detectedFrame.setBounds(0, 0, 814, 150);

        m_channelFrame.setBackground(new java.awt.Color(0, 0, 0));
        m_channelFrame.setBorder(null);
        // The channel view always shows a horizontal bar; ShowDevice and ChangeDisplay only enable
        // or disable it.
        m_channelFrame.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        m_channelFrame.setMinimumSize(new java.awt.Dimension(856, 602));
        m_channelFrame.setOpaque(false);
        m_channelFrame.setPreferredSize(new java.awt.Dimension(856, 602));

        m_channelPanel.setBackground(new java.awt.Color(38, 38, 38));
        m_channelPanel.setFocusCycleRoot(true);
        m_channelPanel.setMaximumSize(new java.awt.Dimension(6850, 400));
        m_channelPanel.setMinimumSize(new java.awt.Dimension(864, 400));
        // Preferred width 6850 just covers 64 strips of 107 px, which is 6848.
        m_channelPanel.setPreferredSize(new java.awt.Dimension(6850, 410));
        m_channelPanel.setRequestFocusEnabled(false);
        m_channelPanel.setLayout(null);

        channel1.setMaximumSize(new java.awt.Dimension(107, 582));
        channel1.setMinimumSize(new java.awt.Dimension(107, 582));
        channel1.setPreferredSize(new java.awt.Dimension(107, 582));
        m_channelPanel.add(channel1);
        // Each strip sits at x = index * 107 with the same 107 by 582 size, so strip n starts
        // where strip n-1 ends.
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
        // channel9 at 856 = 8 * 107 is the first strip past the 856 px viewport, which is why
        // displays are counted in groups of 8.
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
        // The last strip starts at 63 * 107 = 6741 and ends at 6848.
        channel64.setBounds(6741, 0, 107, 582);

        m_channelFrame.setViewportView(m_channelPanel);

        add(m_channelFrame);
        // The channel view sits below the 150 px top row and is 856 px wide, showing exactly 8
        // strips.
        m_channelFrame.setBounds(0, 150, 856, 588);

        m_smallMaster.setPreferredSize(new java.awt.Dimension(158, 602));
        add(m_smallMaster);
        // The master section sits right of the channel view in the same row; ResizeWindows moves
        // it when the window widens.
        m_smallMaster.setBounds(857, 150, 173, 602);

        m_vnIOModeText.setFont(new java.awt.Font("Tahoma", 1, 24));
        m_vnIOModeText.setForeground(new java.awt.Color(204, 0, 0));
        m_vnIOModeText.setText("Dugan-VN16 is in 16-channel ADAT I/O mode");
        add(m_vnIOModeText);
        // The channel-mode notice is hidden by initRun and shown by NChannelsChangeListener or
        // UpdateDetectedList when isADATCard is true.
        m_vnIOModeText.setBounds(150, 400, 561, 39);

        m_addDeviceFrame.setBackground(new java.awt.Color(38, 38, 38));
        m_addDeviceFrame.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_addDeviceFrame.setPreferredSize(new java.awt.Dimension(40, 150));
        m_addDeviceFrame.setSize(new java.awt.Dimension(40, 150));
        m_addDeviceFrame.setLayout(null);

        m_addDevice.setBackground(new java.awt.Color(38, 38, 38));
        m_addDevice.setFont(new java.awt.Font("Tahoma", 1, 24));
        m_addDevice.setForeground(new java.awt.Color(240, 240, 240));
        // These icons are replaced in initRun by the scaled plus images.
        m_addDevice.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off.png"))); // NOI18N
        m_addDevice.setText("+");
        m_addDevice.setToolTipText("Add device manually.");
        m_addDevice.setBorderPainted(false);
        m_addDevice.setContentAreaFilled(false);
        m_addDevice.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_addDevice.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_addDevice.setMaximumSize(new java.awt.Dimension(40, 150));
        m_addDevice.setMinimumSize(new java.awt.Dimension(40, 150));
        m_addDevice.setPreferredSize(new java.awt.Dimension(40, 150));
        m_addDevice.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off_down.png"))); // NOI18N
        m_addDevice.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off_down.png"))); // NOI18N
        m_addDevice.setSize(new java.awt.Dimension(40, 150));
        m_addDevice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_addDeviceActionPerformed(evt);
            }
        });
        m_addDeviceFrame.add(m_addDevice);
        m_addDevice.setBounds(0, 0, 40, 150);

        add(m_addDeviceFrame);
        // The add button sits between the tile strip and the logo, from x 816 to 856.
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

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel2.setForeground(new java.awt.Color(204, 204, 204));
        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("Example Audio");
        jLabel2.setFocusable(false);
        m_logoFrame.add(jLabel2);
        jLabel2.setBounds(34, 104, 109, 17);

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 14));
        jLabel3.setForeground(new java.awt.Color(204, 204, 204));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("Sound Design");
        jLabel3.setFocusable(false);
        m_logoFrame.add(jLabel3);
        jLabel3.setBounds(34, 120, 104, 17);

        add(m_logoFrame);
        // The logo box takes the top of the master section's column.
        m_logoFrame.setBounds(857, 0, 173, 150);
    }// </editor-fold>//GEN-END:initComponents

	/**
	 * In the standalone case only, CTRL-click toggles auto-search and SHIFT-click forgets every
	 * manually added unit. A plain click, or any click when embedded, asks for an address and
	 * starts a targeted scan. Both modifier paths return before the prompt.
	 */
	private void m_addDeviceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_addDeviceActionPerformed
		if( isStandAloneApp )
		{
			int modifiers = evt.getModifiers();
	
	    	if ((modifiers & ActionEvent.CTRL_MASK) != 0) {
	    		// The new value is saved at once, so the switch is kept the next time the user
	    		// preferences are read.
	    		allowSearch = !allowSearch;
	            Preferences prefs = Preferences.userRoot().node(COM_DUGAN_SELTEVIO);
				prefs.put(allowSearchName, String.format("%s", allowSearch ? "1" : "0" ));
				UpdateAddDevice();
				return;
	    	}
	
	    	if ((modifiers & ActionEvent.SHIFT_MASK) != 0) {
	    		if(manuallyAddedIP != null)
				{
					if( !manuallyAddedIP.isEmpty() )
					{
						// Removes the entries from the end; the list is then set to null, which
						// UpdateAddDevice shows as "None".
						for(int i = manuallyAddedIP.size() - 1; i >= 0; --i )
							manuallyAddedIP.remove(i);
					}
					else
					{
						JOptionPane.showMessageDialog(this, "No manually added devices found.");
						return;
					}

					manuallyAddedIP = null;

					// remove devices that were manually added
		            Iterator<Detected> it = devices.values().iterator();

		            while(it.hasNext())
		            {
		                Detected dev = it.next();

		                if( dev == null || !dev.getManuallyAdded() )
		                	continue;

		                // Removing the shown unit unbinds the master section, mixer and all 64
		                // strips before closing its link, so no control keeps using it.
		                if( dev == currentDevice )
		                {
		                    UDPComm udpComm = dev.getUDPComm();
		                    dev.setUDPComm(null, nActiveChannels);
		                    currentDevice = null;
		                    m_smallMaster.setUDPComm(null, UDPComm.DevType.MODEL_E);
		                    m_mixerPanel.setUDPComm(null);

		                    for( int i = 0; i < 64; ++i )
		                        channels[i].SetUDPComm(i, null);

		                    udpComm.exit();
		                }

		                // Iterator.remove is the only way to drop entries while walking the
		                // TreeMap without a ConcurrentModificationException.
		                it.remove();
		            }

		            UpdateDetectedList();
		            UpdateAddDevice();
		            // Clears the stored list so the removed addresses are not loaded again.
		            Preferences prefs = Preferences.userRoot().node(COM_DUGAN_SELTEVIO);
					prefs.put(prefName, "");
					JOptionPane.showMessageDialog(this, "Manually added devices removed.");
					return;
	    		}
				else
				{
					JOptionPane.showMessageDialog(this, "No manually added devices found.");
					return;
				}
	    	}
		}

		// A null return means the dialog was cancelled; both cancel and empty input end without
		// scanning.
		requestedIP = JOptionPane.showInputDialog(this, "Device IP Address :", "Add Device Manually", JOptionPane.PLAIN_MESSAGE);
		
		if( requestedIP == null )
			return;
		
		if(requestedIP.isEmpty())
			return;
		
		try
		{
			// getByName takes a dotted address or a host name, and a name may need a lookup; a
			// name that cannot be resolved reaches the message below.
			InetAddress targetIP = InetAddress.getByName(requestedIP);
			// Set before ScanIt because ScanIt may process the reply at once, and the SC handler
			// clears this field and the wait cursor.
			scanStartedAt = System.currentTimeMillis();
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			ScanIt(targetIP);
		} catch (UnknownHostException ex)
		{
			JOptionPane.showMessageDialog(this, String.format("Device name %s cannot be resolved into an IP address", requestedIP));
			Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
		}
	}//GEN-LAST:event_m_addDeviceActionPerformed

	/**
	 * Resizing before a unit is shown is ignored, because ResizeWindows reads currentDevice.
	 */
	private void formAncestorResized(java.awt.event.HierarchyEvent evt) {//GEN-FIRST:event_formAncestorResized
		if( currentDevice == null )
			return;
		
		Rectangle newRect = getParent().getBounds();
					
		ResizeWindows(newRect);
	}//GEN-LAST:event_formAncestorResized

	/**
	 * Clicking empty space in the strip moves focus back to it so the arrow-key bindings apply.
	 */
	private void m_detectedPanelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_detectedPanelMouseClicked
		m_detectedFrame.grabFocus();
	}//GEN-LAST:event_m_detectedPanelMouseClicked

    //Returns an ImageIcon, or null if the path was invalid. 
	protected static ImageIcon CreateImageIcon(String path, int width, int height, String description)
	{
		// The path starts with "/", so it is looked up from the classpath root, not relative to
		// Channel's package.
		URL imgURL = Channel.class.getResource(path);
		if (imgURL != null)
		{
			ImageIcon icon = new ImageIcon(imgURL);
			// A zero width or height returns the image at its own size; otherwise it is smoothly
			// scaled, for example the logo to the label's 108 by 108.
			if (width != 0 && height != 0)
				return new ImageIcon(icon.getImage().getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH));	// resize the icon to fit the given width and height
			else
				return icon;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Waits up to timeOut ms for one datagram and returns -1 when none came (timeout or read
	 * error), 0 for a reply of two bytes or fewer, a socket option error or an ignored reply, and
	 * 1 when ProcessPacket handled an SC reply. Callers drain a socket with while (ReadSocket(...)
	 * >= 0), and targeted scans treat > 0 as "target answered".
	 */
	private int ReadSocket( DatagramSocket sock, int timeOut, boolean forceReachable )
	{
		boolean gotPacket = false;

		try
		{
			// The timeout is set on every call because the same socket is read with 1 ms and 100
			// ms waits.
			sock.setSoTimeout(timeOut);

			try {
				sock.receive(rcvrPacket);
				gotPacket = true;
			}
			catch( SocketTimeoutException e )
			{
			} catch( IOException ex ) {
				Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
			}

			if( !gotPacket )
				return -1;	// nothing waiting

			// Two bytes hold only the command letters, so such a reply has no fields to parse.
			if( rcvrPacket.getLength() <= 2 )
				return 0;

			return ProcessPacket(rcvrPacket, forceReachable);
		} catch (SocketException ex)
		{
			Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
		}

		return 0;
	}

	/**
	 * Parses a reply made of two command letters, optionally preceded by '*', followed by
	 * comma-separated fields. Only SC (scan) replies are handled, and the letters are matched
	 * without regard to case. It returns 1 when the reply was used to add a unit or refresh a
	 * known one, and 0 otherwise. The unit's type comes from strs[0] as an index into
	 * UDPComm.DevType, and each type has its own field positions.
	 */
	private int ProcessPacket( DatagramPacket pkt, boolean forceReachable )
	{
		byte inbuf[] = pkt.getData();
		int inLen = pkt.getLength();
		// The whole trimmed text is kept only for the error print below.
		String fullStr = new String(inbuf, 0, inLen).trim();
		String srcIP = pkt.getAddress().getHostAddress();
		String inStr;

		// A leading '*' moves both letters down so the checks below always read them at index 0
		// and 1: "*sc,..." becomes letters 's','c' with fields from offset 3.
		if( inbuf[0] == '*' )
		{
			inbuf[0] = inbuf[1];
			inbuf[1] = inbuf[2];
			inStr = new String(inbuf, 3, inLen - 3).trim();
		}
		else
			inStr = new String(inbuf, 2, inLen - 2).trim();

		// A reply containing "Error" anywhere after the letters is printed and dropped.
		if( inStr.contains("Error") )
		{
			System.out.printf("ProcessPacket Error: %s\n", fullStr);
			return 0;
		}

		// Drops one leading comma so strs[0] is the first field: ",4,name,..." splits to "4",
		// "name", ...
		if( inStr.indexOf(",") == 0 )
			inStr = inStr.substring(1);

		String[] strs = inStr.split(",");

		// Uppercases ASCII letters only; any other byte is left as it is.
		if( inbuf[0] >= 'a' && inbuf[0] <= 'z' )
			inbuf[0] = (byte)(inbuf[0] - 'a' + 'A');

		if( inbuf[1] >= 'a' && inbuf[1] <= 'z' )
			inbuf[1] = (byte)(inbuf[1] - 'a' + 'A');

		switch (inbuf[0])
		{
			case 'S':
				switch (inbuf[1])
				{
					case 'C':
						// Any SC reply ends a pending manual add, even one from another unit.
						if( scanStartedAt != 0 )
						{
							scanStartedAt = 0;
							this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						}

						// Index of the local address on the same subnet, worked out with the
						// netmask the unit reports, or -1. It is kept because it also chooses the
						// local address the new UDPComm uses.
						int localAddrPtr = IsReachable(pkt.getAddress().getAddress(), strs);
						boolean reachable = localAddrPtr >= 0;

						if( !reachable )	// if the packet was received from the specific target, forceReachable is true, otherwise it's false
							reachable = forceReachable;

						// Already-listed units are handled first. One already marked reachable is
						// ignored; if it is still not reachable, only its last-seen time is
						// refreshed. If it has become reachable, it is removed here and built
						// again below with a live link.
						Detected newDev = HasDevice(srcIP);

						if( newDev != null)
						{
							if (newDev.getReachable())
								return 1;

							if( !reachable )
							{
								newDev.UpdateDetected();
								return 1;
							}

							RemoveDevice(newDev);
						}

						// Only when the address is not among the other units is the MODEL_K map
						// checked, with the same three outcomes.
						if( newDev == null)
						{
							newDev = HasModelKDevice(srcIP);

							if( newDev != null)
							{
								if (newDev.getReachable())
									return 1;

								if( !reachable )
								{
									newDev.UpdateDetected();
									return 1;
								}

								RemoveModelKDevice(newDev);
							}
						}

						// strs[0] is the type index: "3" selects the fourth DevType constant, and
						// a value outside the enum drops the reply.
						int i = Integer.parseInt(strs[0]);

						if (i < 0 || i >= UDPComm.DevType.values().length)
							return 0;

						UDPComm.DevType devType = UDPComm.DevType.values()[i];
						String unitName, serialNo, mac, netmask, gateway, fwversion;
						int nChannels;
						boolean useDHCP;

						// Two field layouts exist. The 8-field form (MODEL_E, MODEL_E1) has
						// firmware at 2, MAC at 4, DHCP at 5, netmask at 6 and gateway at 7. The
						// longer form has serial at 2, firmware at 3, MAC at 6, netmask at 8,
						// gateway at 9 and DHCP at 10, with an optional channel count at 11 that
						// is read only when exactly 12 fields arrive. IsReachable reads the
						// netmask at the same positions.
						switch( devType )
						{
							case MODEL_E:
								nChannels = 8;
								unitName = strs[1];
								serialNo = "";
								mac = strs[4];
								useDHCP = Integer.parseInt(strs[5]) != 0;
								netmask = strs[6];
								gateway = strs[7];
								fwversion = strs[2];
								break;

							case MODEL_E1:
								nChannels = 8;
								unitName = strs[1];
								serialNo = "";
								mac = strs[4];
								useDHCP = Integer.parseInt(strs[5]) != 0;
								netmask = strs[6];
								gateway = strs[7];
								fwversion = strs[2];
								break;

							// Without a twelfth field this type defaults to 16 channels.
							case MODEL_MY:
								if( strs.length == 12 )
									nChannels = Integer.parseInt(strs[11]);
								else
									nChannels = 16;

								unitName = strs[1];
								serialNo = strs[2];
								mac = strs[6];
								useDHCP = Integer.parseInt(strs[10]) != 0;
								netmask = strs[8];
								gateway = strs[9];
								fwversion = strs[3];
								break;

							case MODEL_E1A:
								if( strs.length == 12 )
									nChannels = Integer.parseInt(strs[11]);
								else
									nChannels = 8;

								unitName = strs[1];
								serialNo = strs[2];
								mac = strs[6];
								useDHCP = Integer.parseInt(strs[10]) != 0;
								netmask = strs[8];
								gateway = strs[9];
								fwversion = strs[3];
								break;

							case MODEL_E2:
							case MODEL_E3:
								nChannels = 8;
								unitName = strs[1];
								serialNo = strs[2];
								mac = strs[6];
								useDHCP = Integer.parseInt(strs[10]) != 0;
								netmask = strs[8];
								gateway = strs[9];
								fwversion = strs[3];
								break;

							// These types default to 64 channels, both when the count is missing
							// and when it is reported as 0.
							case MODEL_N:
							case MODEL_M:
							case MODEL_PY:
								if( strs.length == 12 )
								{
									nChannels = Integer.parseInt(strs[11]);

									if( nChannels == 0 )
										nChannels = 64;
								}
								else
									nChannels = 64;

								unitName = strs[1];
								serialNo = strs[2];
								mac = strs[6];
								useDHCP = Integer.parseInt(strs[10]) != 0;
								netmask = strs[8];
								gateway = strs[9];
								fwversion = strs[3];
								break;

							// A missing or zero count gives 28 channels for MODEL_E2A and 32 for
							// MODEL_E3A.
							case MODEL_E2A:
							case MODEL_E3A:
								if( strs.length == 12 )
								{
									nChannels = Integer.parseInt(strs[11]);

									if( nChannels == 0 )
									{
										if( devType == UDPComm.DevType.MODEL_E2A )
											nChannels = 28;
										else
											nChannels = 32;
									}
								}
								else
								{
									if( devType == UDPComm.DevType.MODEL_E2A )
										nChannels = 28;
									else
										nChannels = 32;
								}

								unitName = strs[1];
								serialNo = strs[2];
								mac = strs[6];
								useDHCP = Integer.parseInt(strs[10]) != 0;
								netmask = strs[8];
								gateway = strs[9];
								fwversion = strs[3];
								break;

							case MODEL_VN:
								if( strs.length == 12 )
									nChannels = Integer.parseInt(strs[11]);
								else
									nChannels = 16;

								// A reported count of 0 lists the unit as not reachable, so no
								// link thread starts and selecting it shows a message instead of
								// channels.
								if( nChannels == 0 )
									reachable = false;

								unitName = strs[1];
								serialNo = strs[2];
								mac = strs[6];
								useDHCP = Integer.parseInt(strs[10]) != 0;
								netmask = strs[8];
								gateway = strs[9];
								fwversion = strs[3];
								break;

							// MODEL_K units have no channel strips; they go to their own map and
							// the master section.
							case MODEL_K:
								nChannels = 0;
								unitName = strs[1];
								serialNo = strs[2];
								mac = strs[6];
								useDHCP = Integer.parseInt(strs[10]) != 0;
								netmask = strs[8];
								gateway = strs[9];
								fwversion = strs[3];
								break;

							// Any type without a layout here is ignored.
							default:
								return 0;
						}

						// A MAC already held by a listed non-MODEL_K unit means a second address
						// for a known unit, so the reply is dropped; the match also refreshes that
						// unit's last-seen time.
						newDev = HasSameMAC(mac);

						if( newDev != null )
							return 0;

						newDev = new Detected();

						if( devType != UDPComm.DevType.MODEL_K )
						{
							if( scanTarget == null )
								newDev.setManuallyAdded(false);
							else
							{
								// Only a reply whose source address equals the latest scan target
								// counts as manually added; its address is saved once so
								// ScanManuallyAdded keeps probing it.
								newDev.setManuallyAdded(srcIP.compareToIgnoreCase(scanTarget.getHostAddress()) == 0);

								if( newDev.getManuallyAdded() )
								{
									if( manuallyAddedIP == null )
										manuallyAddedIP = new ArrayList<>();

									if( !manuallyAddedIP.contains(scanTarget.getHostAddress()) )
										manuallyAddedIP.add(scanTarget.getHostAddress());

									UpdateAddDevice();
								}
							}	
						}

						newDev.setUnitName(unitName);
						newDev.setIP(srcIP);
						newDev.setNetmask(netmask);
						newDev.setGateway(gateway);
						newDev.setMAC(mac);
						newDev.setDHCP(useDHCP);
						// An unreachable unit still gets a tile and a link object, but the link's
						// thread is not started below.
						newDev.setReachable(reachable);
						newDev.setSerialNo(serialNo);
						newDev.UpdateDetected();

						if( devType != UDPComm.DevType.MODEL_K )
						{
							newDev.setNChannels(nChannels);
							newDev.updateTipString();
							newDev.addPropertyChangeListener("showChannels", DetectedShowChannelsListener);
							// Each unit is its own key and value, ordered by the comparator.
							devices.put(newDev, newDev);
						}
						else
							modelKDevices.put(newDev, newDev);

						UDPComm udpComm = new UDPComm();
						udpComm.assignUnitName(unitName);

						// Non-MODEL_K links report channel-count changes; MODEL_K links report
						// display requests, which DisplayChangeListener turns into bank changes.
						if( devType != UDPComm.DevType.MODEL_K )
							udpComm.addPropertyChangeListener("nChannelsChange", NChannelsChangeListener);
						else
							udpComm.addPropertyChangeListener("displayChange", DisplayChangeListener);

						udpComm.setNetmask(netmask);
						udpComm.setGateway(gateway);
						udpComm.setDeviceType(devType);
						udpComm.setMAC(mac);
						udpComm.setVersion(fwversion);

						// When the subnet check failed (for example a forced target), no local
						// address is given to the link.
						if( localAddrPtr < 0 )
							udpComm.setIpAddress(srcIP, null);
						else
							udpComm.setIpAddress(srcIP, m_localAddresses[localAddrPtr]);

						newDev.setUDPComm(udpComm, nChannels);

						if( reachable )
						{
							// Each reachable unit gets its own thread running its UDPComm;
							// non-MODEL_K units are also asked for their current state at once.
							new Thread(udpComm).start();

							if(  devType != UDPComm.DevType.MODEL_K )
								udpComm.GetCurrent();
						}

						// A new non-MODEL_K unit rebuilds the tile strip, which may show it if
						// nothing is shown yet.
						if( devType != UDPComm.DevType.MODEL_K )
						{
							UpdateDetectedList();
						}
						else
						{
							// Gives the master section the new MODEL_K list, then resends the
							// current bank so the new MODEL_K unit learns it; ChangeBank returns
							// at once if no unit is shown.
							m_smallMaster.UpdateModelK(modelKDevices);
		                    ChangeBank(currentDevice, currentBank);
						}

						return 1;
				}
		}

		return 0;
	}

    // send scan request to all local interfaces regardless of netmask
    private void ScanIt( InetAddress target )
    {
		// Sends the 4-byte request "SC\r\n"; only the first 4 bytes of the 10-byte buffer go out.
		byte[] buf = new byte[10];

		buf[0] = 'S';
		buf[1] = 'C';
		buf[2] = '\r';
		buf[3] = '\n';

		try
		{
			// Recorded before any reply is read, so ProcessPacket can mark replies from this
			// target as manually added; a broadcast scan sets it back to null.
			scanTarget = target;

			if( target == null )
			{
				// With auto-search off, broadcast scans do nothing, while the targeted path below
				// still runs.
				if( !allowSearch )
					return;

				// Sends once per interface to its subnet broadcast address from the socket bound
				// to that address, waits 100 ms and reads every waiting reply; each interface
				// blocks the calling thread for at least 100 ms.
				for(int i = 0; i < m_nIFAddress; ++i)
				{
					DatagramPacket pkt = new DatagramPacket(buf, 4, m_broadcastAddresses[i], DUGAN_PORT);

					try {
						DatagramSocket sock = netQuerySockets.get(i);
						sock.send(pkt);

						try
						{
							Thread.sleep(100);		// wait 100 ms for response
						} catch (InterruptedException ex)
						{
							Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
						}

						while( ReadSocket(sock, 1, false) >= 0 );	// take every reply waiting, so none is left for a later scan
					} catch (Exception ex) {
						System.out.printf("ScanIt: send to specific target %s with interface %s failed\n", m_broadcastAddresses[i].getHostAddress(), m_localAddresses[i].getHostAddress());
					}
				}

		        // Also sends a general broadcast from the shared socket; its replies are collected
		        // by the timer's 100 ms poll, not here.
		        InetAddress broadcast = InetAddress.getByName("255.255.255.255");
		        DatagramPacket pkt = new DatagramPacket(buf, 4, broadcast, DUGAN_PORT);

				try {
			        querySocket.send(pkt);
				} catch (Exception ex) {
					System.out.println("ScanIt: general broadcast send failed!");
					Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
			else
			{
				DatagramPacket pkt = new DatagramPacket(buf, 4, target, DUGAN_PORT);

				// With one interface, the shared socket sends and one reply is read with
				// forceReachable true, so the target is listed as reachable even when the subnet
				// check fails.
				if( m_nIFAddress == 1 )
				{
					try {
						querySocket.send(pkt);

						// wait for the response here, so it is handled as a reply from this target
						{
							try
							{
								Thread.sleep(100);		// wait 100 ms for response
							} catch (InterruptedException ex)
							{
								System.out.printf("ScanIt: send to specific target %s failed\n", target.getHostAddress());
								Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
							}

							ReadSocket(querySocket, 1, true);
						}

						System.out.printf("ScanIt: send to specific target %s\n", target.getHostAddress());
					} catch (Exception ex) {
						System.out.printf("ScanIt: send to specific target %s failed\n", target.getHostAddress());

						if( !ex.getMessage().contains("No route to host") )
							Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
					}
				}
				else
				{
					// With several interfaces, each interface socket is tried in turn, and the
					// loop stops at the first one whose reply ProcessPacket accepts.
					for(int i = 0; i < m_nIFAddress; ++i)
					{
						try {
							DatagramSocket sock = netQuerySockets.get(i);
							sock.send(pkt);

							try
							{
								Thread.sleep(100);		// wait 100 ms for response
							} catch (InterruptedException ex)
							{
								Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
							}

							// The read is forced reachable: a unit behind a router still counts as
							// reachable once it answers a direct request.
							if( ReadSocket(sock, 1, true) > 0 )	// target found
								break;
							else
								System.out.printf("ScanIt: send to specific target %s with interface %s failed\n", target.getHostAddress(), m_localAddresses[i].getHostAddress());
						} catch (Exception ex) {
							System.out.printf("ScanIt: send to specific target %s with interface %s failed\n", target.getHostAddress(), m_localAddresses[i].getHostAddress());

							if( !ex.getMessage().contains("No route to host") )
								Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
						}
					}

				}
			}
		} catch (Exception ex)
		{
			Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
		}
    }

    // get all local IPv4 addresses
    private void GetLocalAddresses()
    {
	    try
	    {
		    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
		    int j = 0;

		    while (en.hasMoreElements())
		    {
		        NetworkInterface iface = (NetworkInterface)en.nextElement();

		        if( !iface.isUp() )
		        	continue;

		        List<InterfaceAddress> addresses = iface.getInterfaceAddresses();
		        j += addresses.size();
		    }

		    // Reset before the early return so the timer refreshes again when no address was
		    // found.
		    m_nIFAddress = 0;

		    if( j == 0 )
			{
		    	m_localAddresses = null;
		    	return;
		    }

		    // Second pass over a fresh enumeration, because the first one is used up.
		    en = NetworkInterface.getNetworkInterfaces();
		    m_localAddresses = new InetAddress[j];
		    m_broadcastAddresses = new InetAddress[j];
		    m_pcAddresses = "";
		    // The socket list is rebuilt together with the address arrays so the three stay
		    // index-aligned.
		    netQuerySockets.clear();

		    while (en.hasMoreElements())
		    {
		        NetworkInterface iface = (NetworkInterface)en.nextElement();

		        if( !iface.isUp() )
		        	continue;

		        List<InterfaceAddress> addresses = iface.getInterfaceAddresses();

		        for (j = 0; j < addresses.size(); j++)
	            {
	                InetAddress addr = addresses.get(j).getAddress();
	                
	                if (!(addr instanceof Inet6Address) && addr.getHostAddress().compareToIgnoreCase("127.0.0.1") != 0)
	                {
	                	if( !addr.isLoopbackAddress() )
	                		m_pcAddresses = new StringBuilder(String.valueOf(m_pcAddresses)).append(addr.getHostAddress()).append("  ").toString();

	                	m_localAddresses[m_nIFAddress] = addr;
	                	m_broadcastAddresses[m_nIFAddress] = addresses.get(j).getBroadcast();

	                	// An address with no broadcast address, such as a point-to-point link,
	                	// sends its scans to its own address.
	                	if( m_broadcastAddresses[m_nIFAddress] == null )
	                		m_broadcastAddresses[m_nIFAddress] = addresses.get(j).getAddress();

	    		        System.out.printf("Local interface address %s with broadcast address %s\n", addr.getHostAddress(), m_broadcastAddresses[m_nIFAddress].getHostAddress());

	                	// Port 0 binds an ephemeral port on this address, so scans sent through it
	                	// leave from that interface; the 1 ms timeout is replaced on each read.
	                	DatagramSocket sock = new DatagramSocket(0, addr);
	    				sock.setReuseAddress(true);
	    				sock.setSoTimeout(1);
	    				netQuerySockets.add(sock);

	                	// Counts only kept addresses; this is the bound for the socket and
	                	// broadcast loops in ScanIt.
	                	++m_nIFAddress;
	                }
	            }
		    }
	    } catch (SocketException ex)
	    {
	    	Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
	    }
    }

    // check if the two IP addresses have same network address based on the subnet mask
    private int IsReachable( byte[] newIP, String[] strs )
    {
        String netmask[];

        // Returns the index of the first non-loopback local address that shares a subnet with
        // newIP under the unit's reported mask, or -1.
        if( m_localAddresses.length == 0 )
            return -1;

        // The netmask position follows the reply layout: strs[6] for the 8-field form, strs[8] for
        // the form with at least 11 fields; other lengths count as not reachable.
        if( strs.length == 8 )
            netmask = strs[6].split("\\.");
        else if( strs.length >= 11 )
            netmask = strs[8].split("\\.");
        else
            return -1;

        // Each dotted part becomes a byte; values up to 255 wrap to negative bytes, which leaves
        // the bit pattern for masking unchanged.
        byte nmask[] = new byte[4];

        nmask[0] = (byte)Integer.parseInt(netmask[0]);
        nmask[1] = (byte)Integer.parseInt(netmask[1]);
        nmask[2] = (byte)Integer.parseInt(netmask[2]);
        nmask[3] = (byte)Integer.parseInt(netmask[3]);

        for (int i = 0; i < m_localAddresses.length; i++)
        {
            if( m_localAddresses[i] == null || m_localAddresses[i].isLoopbackAddress() )
            	continue;

            byte localAddress[] = m_localAddresses[i].getAddress();

            // With mask octets 255,255,255,0, only the first three octets must match; units that
            // differ only in the last octet count as reachable.
            if( (nmask[0] & newIP[0]) == (nmask[0] & localAddress[0]) &&
            	(nmask[1] & newIP[1]) == (nmask[1] & localAddress[1]) &&
            	(nmask[2] & newIP[2]) == (nmask[2] & localAddress[2]) &&
            	(nmask[3] & newIP[3]) == (nmask[3] & localAddress[3]) )
			{
            	return i;	// at least one of the network interfaces is reachable from the target
			}
        }

        return -1;	// none of the network interfaces is reachable from the target
    }

    /**
     * Returns the unit right after (offset 1) or right before (offset -1) curDev in sorted order,
     * or null at the ends, for a unit not in the map, or for any other offset.
     */
    private Detected FindNeighborDevice( Detected curDev, int offset )
    {
        Detected previousDev = null;
        Iterator<Detected> it = devices.values().iterator();

        while(it.hasNext())
        {
            Detected dev = it.next();

            // previousDev is the unit seen on the step before, so a match on it makes the current
            // one the next unit.
            if( previousDev == curDev && offset == 1)
                return dev;

            if( dev == curDev && offset == -1)
                return previousDev;

            previousDev = dev;
        }

        return null;
    }

    // remove the device from the list without checking all information
    private void RemoveDevice( Detected oldDev )
    {
        // Matches by identity and removes at most one entry. If it was the shown unit, every
        // control is unbound and its link closed. The tile strip is not rebuilt here; the caller
        // is expected to do that.
        Iterator<Detected> it = devices.values().iterator();

        while(it.hasNext())
        {
            Detected dev = it.next();

            if( dev == null || dev != oldDev )
                continue;

            if( dev == currentDevice )
            {
                UDPComm udpComm = dev.getUDPComm();
                dev.setUDPComm(null, nActiveChannels);
                currentDevice = null;
                m_smallMaster.setUDPComm(null, UDPComm.DevType.MODEL_E);
                m_mixerPanel.setUDPComm(null);

                for(int i = 0; i < 64; ++i)
                    channels[i].SetUDPComm(i, null);

                udpComm.exit();
            }

            // Removal goes through the iterator, and the loop stops right after it, so no further
            // step runs after the change.
            it.remove();
            break;
        }
    }

    /**
     * Removes one MODEL_K unit by identity, closing its link when it is the current unit, and
     * gives the master section the shorter list.
     */
    private void RemoveModelKDevice( Detected oldDev )
    {
        Iterator<Detected> it = modelKDevices.values().iterator();

        while(it.hasNext())
        {
            Detected dev = it.next();

            if( dev == null || dev != oldDev )
                continue;

            if( dev == currentDevice )
            {
                UDPComm udpComm = dev.getUDPComm();
                dev.setUDPComm(null, 0);
                udpComm.exit();
            }

            it.remove();
            m_smallMaster.UpdateModelK(modelKDevices);
            return;
        }
    }

    /**
     * Case-insensitive MAC lookup among the non-MODEL_K units; a match also refreshes that unit's
     * last-seen time.
     */
    private Detected HasSameMAC( String mac )
    {
        Iterator<Detected> it = devices.values().iterator();

        while(it.hasNext())
        {
            Detected dev = it.next();

            if( dev == null )
            	continue;

            if( dev.getMAC().compareToIgnoreCase(mac) == 0 )
            {
                dev.UpdateDetected();
                return dev;
            }

        }

        return null;
    }

    /**
     * Address lookup among MODEL_K units only; unlike HasDevice it does not refresh the last-seen
     * time.
     */
    private Detected HasModelKDevice( String srcIP )
    {
        Iterator<Detected> it = modelKDevices.values().iterator();

        while(it.hasNext())
        {
            Detected dev = it.next();

            if( dev == null )
            	continue;

            if( dev.getIP().compareToIgnoreCase(srcIP) == 0 )
                return dev;

        }

        return null;
    }

    /**
     * Case-insensitive address lookup among non-MODEL_K units. A match refreshes the unit's
     * last-seen time, so every caller, including DisplayChangeListener and ScanManuallyAdded, also
     * keeps the unit from going stale.
     */
    private Detected HasDevice( String srcIP )
    {
        Iterator<Detected> it = devices.values().iterator();

        while(it.hasNext())
        {
            Detected dev = it.next();

            if( dev == null )
            	continue;

            if( dev.getIP().compareToIgnoreCase(srcIP) == 0 )
            {
                dev.UpdateDetected();
                return dev;
            }

        }

        return null;
    }

    /**
     * Removes MODEL_K units whose link reports offline, and unreachable ones unseen for more than
     * 15 s. The master section gets the new list after each removal.
     */
    private void CheckModelKStale()
    {
        Iterator<Detected> it = modelKDevices.values().iterator();

        while(it.hasNext())
        {
            Detected dev = it.next();

            if( dev == null )
            	continue;

            UDPComm udpComm = dev.getUDPComm();

            if( udpComm == null )
            	continue;

            // An offline link is closed and the entry removed through the iterator at once.
            if (!udpComm.IsOnline())
            {
                System.out.printf("\nDuganUI:: Device %s became stale.\n", dev.getIP());
                dev.setUDPComm(null, 0);
                udpComm.exit();
                it.remove();
                m_smallMaster.UpdateModelK(modelKDevices);
                continue;
            }

            if(udpComm.IsOnline() && !dev.getReachable() && dev.sinceLastDetected() > DEVICE_STALE_PERIOD )
            {
                System.out.printf("\nDuganUI:: Device %s is offline. It is removed.\n", dev.getIP());
                udpComm = dev.getUDPComm();
                dev.setUDPComm(null, 0);
                udpComm.exit();
                it.remove();
                m_smallMaster.UpdateModelK(modelKDevices);
            }
        }
    }

    /**
     * Removes non-MODEL_K units that are unreachable and unseen for more than 15 s. When it meets
     * an offline link, it hands over to UpdateDetectedList, which drops offline units, and returns
     * before checking any later units this round.
     */
    private void CheckStale()
    {
        Detected dev;
        boolean deviceRemoved = false;

        Iterator<Detected> it = devices.values().iterator();

        while(it.hasNext())
        {
            dev = it.next();

            if( dev == null )
            	continue;

            UDPComm udpComm = dev.getUDPComm();

            if( udpComm == null )
            	continue;

            if (!udpComm.IsOnline())
            {
                System.out.printf("\nDuganUI:: Device %s became stale.\n", dev.getIP());
                UpdateDetectedList();
                return;
            }

            // A removed shown unit has all controls unbound and its link closed first, so no strip
            // keeps a closed link.
            if(!dev.getReachable() && dev.sinceLastDetected() > DEVICE_STALE_PERIOD )
            {
                System.out.printf("\nDuganUI:: Device %s is offline and removed.\n", dev.getIP());

                if( dev == currentDevice )
                {
                    udpComm = dev.getUDPComm();
                    dev.setUDPComm(null, nActiveChannels);
                    currentDevice = null;
                    m_smallMaster.setUDPComm(null, UDPComm.DevType.MODEL_E);
                    m_mixerPanel.setUDPComm(null);

                    for(int i = 0; i < 64; ++i)
                        channels[i].SetUDPComm(i, null);

                    udpComm.exit();
                }

                it.remove();
                deviceRemoved = true;
            }
        }

        // Also rebuilds when the tile count no longer matches the map size, for example while the
        // "No Device Detected" label is the only child and the map is empty.
        if( deviceRemoved || devices.size() != m_detectedPanel.getComponentCount() )
            UpdateDetectedList();

        m_detectedPanel.updateUI();
    }

    /**
     * Rebuilds the tile strip from the map. It drops units whose link is offline and places the
     * rest left to right. When nothing is shown it shows the first reachable unit; if there is
     * none, it hides the channel view and shows a status message.
     */
    private void UpdateDetectedList()
    {
        Detected dev;
        UDPComm udpComm;
        int nextXPos = 4;

        // Clearing first keeps a removed unit's tile from staying on screen.
        m_detectedPanel.removeAll();
        m_detectedPanel.updateUI();
        // Re-sorting before layout keeps tile order in step with the comparator even when a unit's
        // sort values changed after insertion.
        ResortList();

        Iterator<Detected> it = devices.values().iterator();

        while(it.hasNext())
        {
            dev = it.next();

            if( dev == null )
            	continue;

            udpComm = dev.getUDPComm();

            if( udpComm == null )
            	continue;

            if (!udpComm.IsOnline())
            {
                System.out.printf("\nDuganUI:: Device %s is offline and removed.\n", dev.getIP());

                if( dev ==  currentDevice )
                {
                    dev.setUDPComm(null, nActiveChannels);
                    currentDevice = null;
                    m_smallMaster.setUDPComm(null, UDPComm.DevType.MODEL_E);
                    m_mixerPanel.setUDPComm(null);

                    for(int i = 0; i < 64; ++i)
                        channels[i].SetUDPComm(i, null);
                }

                udpComm.exit();
                it.remove();
                continue;
            }

            // Other units get bank 0, which clears their highlighted bank and, with bank 0, sends
            // nothing to MODEL_K units.
            if( dev != currentDevice )
            	ChangeBank(dev, 0);

			// Tiles are 142 px tall, and each starts 4 px after the previous one: two 200 px tiles
			// sit at x 4 and 208, leaving nextXPos at 412.
			dev.setBounds( nextXPos, 0, dev.getWidth(), 142);
            m_detectedPanel.add(dev);

            nextXPos += dev.getWidth() + 4;
        }

        Dimension dim = m_detectedPanel.getPreferredSize();

        // The panel is at least the frame width minus 5 (809 for the 814 px frame), so a short
        // strip does not scroll.
        if( nextXPos < m_detectedFrame.getWidth() )
            dim.width = m_detectedFrame.getWidth() - 5;
        else
            dim.width = nextXPos;

        m_detectedPanel.setPreferredSize(dim);
        m_detectedPanel.updateUI();

        if( currentDevice != null)
            return;

        Detected dev1 = null;

        it = devices.values().iterator();

        while(it.hasNext())
        {
            dev = it.next();

            if( dev == null )
            	continue;

            // Only a reachable unit is shown automatically; an unreachable one stays a tile until
            // it answers.
            if( dev.getReachable() )
            {
                dev1 = dev;
                break;
            }
        }

        if( dev1 != null )
        {
            ShowDevice(dev1, true);
            return;
        }

        // Reached only when no reachable unit exists, so no channels stay visible for a unit that
        // cannot be controlled.
        m_channelFrame.setVisible(false);
        m_smallMaster.setVisible(false);

        if( devices.size() == 0 )
        {
            m_detectedPanel.add(m_noDeviceDetected);
            m_noDeviceDetected.setBounds( 177, 50, 450, 45);
            m_noDeviceDetected.setVisible(true);
            m_vnIOModeText.setVisible(false);
        }
        else if( devices.size() == 1 )
        {
            it = devices.values().iterator();
            dev1 = it.next();

            // A single known unit for which isADATCard is true gets the channel-mode notice
            // instead of channels.
            if( dev1 != null && dev1.isADATCard() )
                m_vnIOModeText.setVisible(true);
        }
    }

    /**
     * Steps one bank left or right and moves to the neighbouring unit at the ends. With 4 banks,
     * offset 1 from bank 4 goes to the next unit's bank 1; offset -1 from bank 1 goes to the
     * previous unit's last bank; otherwise the bank moves by offset. Nothing happens past the
     * first or last unit.
     */
    private void ScrollBank( int offset)
    {
        if( currentDevice == null )
            return;

        int nBanks = currentDevice.getNBanks();
        Detected dev;
        int nextBank;

        if( currentBank == nBanks && offset == 1)
        {
            dev = FindNeighborDevice(currentDevice, offset);

            if( dev == null)
                return;

            nextBank = 1;
        }
        else if( currentBank == 1 && offset == -1 )
        {
            dev = FindNeighborDevice(currentDevice, offset);

            if( dev == null )
                return;

            // Moving back enters the previous unit at its last bank.
            nextBank = dev.getNBanks();
        }
        else
        {
            dev = currentDevice;
            nextBank = currentBank + offset;
        }

        // ChangeDisplay takes a zero-based display, so one-based bank 3 is display 2.
        ChangeDisplay(dev, nextBank - 1, true);
    }

    /**
     * Marks a bank on a unit's tile; bank 0 means none and is not sent to MODEL_K units. Any other
     * bank is sent with the unit's address to every MODEL_K link. currentBank follows only the
     * shown unit.
     */
    private void ChangeBank(Detected dev, int bank )
    {
        if( dev == null)
            return;

        if( bank != 0)
        {
            Iterator<Detected> it = modelKDevices.values().iterator();

            while(it.hasNext())
            {
                Detected modelKDev = it.next();

                if( modelKDev == null)
                    continue;

                UDPComm com = modelKDev.getUDPComm();

                if( com == null)
                    continue;

                // Every MODEL_K unit is told, not only those linked to this unit.
                com.bankChanged(dev.getIP(), bank );
            }
        }

        dev.selectBank(m_detectedFrame, bank );
        if( dev == currentDevice )
            currentBank = bank;
    }

    /**
     * Binds the panel to a unit. It clears the old unit's bank, binds strips 0 to n-1 and hides
     * the rest, and sizes the channel panel and window for the unit type. It then binds the master
     * section and the mixer (for some types), lays out, and asks the unit for state. setBank true
     * also selects and announces bank 1. Needs a parent, since it reads the parent's bounds.
     */
    private void ShowDevice(Detected dev, boolean setBank )
    {
    	UDPComm udpComm;
    	boolean forceGP = false;

        if( getParent() == null )	// found by the first scan, before DuganUI is in its window: show it once it is
        {
            SwingUtilities.invokeLater(this::UpdateDetectedList);
            return;
        }

        // Switching units clears the old unit's bank highlight and forces a full configuration
        // request below.
        if( currentDevice != dev )
        {
            if( currentDevice != null)
                ChangeBank(currentDevice, 0);

            currentDevice = dev;
            forceGP = true;
        }

        if( setBank )
            ChangeBank(dev, 1);

        udpComm = dev.getUDPComm();

        if( udpComm == null )
            return;

        udpComm.SetBarMode(currentBarMode);

        m_channelFrame.setVisible(true);
        m_noDeviceDetected.setVisible(false);

        // A count of 0 from the link, before it has reported, falls back to the count parsed from
        // the scan reply.
        nActiveChannels = udpComm.getNChannels();

        if( nActiveChannels == 0 )
        	nActiveChannels = dev.getNChannels();

        UDPComm.DevType devType = udpComm.getDeviceType();
        int i;

        for( i = 0; i < nActiveChannels; ++i)
        {
            channels[i].SetUDPComm(i, udpComm);
            channels[i].setVisible(true);
            channels[i].setDevType(devType);
        }

        // Strips past the channel count are unbound as well as hidden, so they stop acting on the
        // unit.
        for( ; i < 64; ++i)
        {
            channels[i].SetUDPComm(i, null);
            channels[i].setVisible(false);
        }

        Rectangle bounds = m_channelPanel.getBounds();
        Dimension size = m_channelFrame.getSize();

        javax.swing.JScrollBar scrollBar = m_channelFrame.getHorizontalScrollBar();

        // Eight channels use the 864 px panel that fits the view without scrolling.
        if( nActiveChannels == 8 )
        {
            bounds.width = 864;
            scrollBar.setEnabled(false);
        }
        else
        {
        	// Other counts use n * 107 + 18: 32 channels give 3424 + 18 = 3442 px.
        	bounds.width = nActiveChannels * CHANNEL_WIDTH + 6 * 3;
            scrollBar.setEnabled(true);
        }

        // These types get a channel panel and window 20 px taller; in standalone mode the
        // enclosing frame is told through SetFrameHeight, and it is told 0 again for other types.
        if( devType == UDPComm.DevType.MODEL_E2 || devType == UDPComm.DevType.MODEL_E3 ||
        	devType == UDPComm.DevType.MODEL_M  || devType == UDPComm.DevType.MODEL_N  ||
        	devType == UDPComm.DevType.MODEL_E2A|| devType == UDPComm.DevType.MODEL_E3A||
			devType == UDPComm.DevType.MODEL_PY )
        {
        	bounds.height = CHANNEL_PANEL_HEIGHT + 20;
        	size.height = CHANNEL_FRAME_HEIGHT + 20;
            setBounds(0, 0, DUGAN_UI_WIDTH, DUGAN_UI_HEIGHT + 20 );

    		if(isStandAloneApp)
    		{
    			JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(this);

    			if( frame != null )
    				((Dugan_Control_Panel)frame).SetFrameHeight(20);
    		}
        }
        else
        {
        	bounds.height = CHANNEL_PANEL_HEIGHT;
        	size.height = CHANNEL_FRAME_HEIGHT;
            setBounds(0, 0, DUGAN_UI_WIDTH, DUGAN_UI_HEIGHT);

    		if(isStandAloneApp)
    		{
    			JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(this);

    			if( frame != null )
    				((Dugan_Control_Panel)frame).SetFrameHeight(0);
    		}
        }

        // The panel and view sizes are set only after both branches have chosen the heights.
        m_channelPanel.setBounds(bounds);
        m_channelFrame.setSize(size);

        m_smallMaster.setUDPComm(udpComm, udpComm.getDeviceType());
        m_smallMaster.setUnitName(dev.getUnitName());
        m_smallMaster.setVisible(true);

		// Only these types get the mix matrix; others unbind it.
		if( devType == UDPComm.DevType.MODEL_E3 || devType == UDPComm.DevType.MODEL_E2 ||
			devType == UDPComm.DevType.MODEL_E2A|| devType == UDPComm.DevType.MODEL_E3A||
			devType == UDPComm.DevType.MODEL_N  || devType == UDPComm.DevType.MODEL_M  ||
			devType == UDPComm.DevType.MODEL_PY )
		{
            m_mixerPanel.setUDPComm(udpComm);
        }
		else
            m_mixerPanel.setUDPComm(null);

		bounds = getParent().getBounds();

        ResizeWindows(bounds);

        // A full configuration request goes out only when the shown unit changed; current state is
        // asked for every time.
        if( forceGP )
        	udpComm.GetConfig();

        udpComm.GetCurrent();

		if(isStandAloneApp)
			SetPageTitle("Dugan Automatic Mixing Controller - " + dev.getUnitName());
		else
			SetPageTitle("DDSD - " + dev.getUnitName());
    }

    /**
     * Shows or hides the five top-level panels together; the mix matrix is handled separately by
     * ShowMixerListener.
     */
    public void ShowAllPanels( boolean show )
    {
        m_smallMaster.setVisible(show);
        m_logoFrame.setVisible(show);
        m_channelFrame.setVisible(show);
        m_detectedFrame.setVisible(show);
        m_addDeviceFrame.setVisible(show);
    }

    /**
     * Shows zero-based display which of dev. It shows the unit first if it is not current, scrolls
     * the channel view to strip which * 8, and marks bank which + 1. When sendBankChange is true
     * the bank also goes to MODEL_K units; false is used for requests that came from a MODEL_K
     * unit. Units with 8 or fewer channels always show display 0.
     */
    void ChangeDisplay(Detected dev, int which, boolean sendBankChange)
    {
		// An unreachable unit only gets a message: the channel-mode text when isADATCard is true,
		// the network message otherwise.
		if( dev.getReachable() == false )
		{
			if( dev.isADATCard() )
				JOptionPane.showMessageDialog(null, "Dugan-VN16 is in 16-channel ADAT I/O mode.");
			else
				JOptionPane.showMessageDialog(null, "The selected device is not reachable with the current network configurations.");

			return;
		}

		if( dev != currentDevice )
        	ShowDevice(dev, sendBankChange);

        int nChannels = dev.getNChannels();

        if( nChannels <= 8 )
        	which = 0;

        JScrollBar scrollBar = m_channelFrame.getHorizontalScrollBar();

        if( which == 0)
        {
            scrollBar.setValue(0);

            if( nChannels == 8 )
                scrollBar.setEnabled(false);
            else
                scrollBar.setEnabled(true);

            if( sendBankChange )
            	ChangeBank(dev, 1);
            else
                dev.selectBank(m_detectedFrame, 1);
        }
        else
        {
            scrollBar.setEnabled(true);
            // Scroll position is the first strip of the bank: display 2 gives 2 * 107 * 8 = 1712,
            // the x of channel17.
            scrollBar.setValue(which * CHANNEL_WIDTH * 8);

            if( sendBankChange )
            	ChangeBank(dev, which + 1);
            else
            	dev.selectBank(m_detectedFrame, which + 1);
        }

		// Asks the unit to send fresh values after the view moved.
		UDPComm com = dev.getUDPComm();

		if(com != null)
			com.ForceGS();
    }

    /**
     * Only a standalone frame gets a title; embedded, the call does nothing.
     */
    private void SetPageTitle( String title)
    {
		if(isStandAloneApp)
		{
			JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(this);

			if( frame != null )
				frame.setTitle(title);
		}
    }

    /**
    	Resort the detected panel list
    */
    private void ResortList()
    {
        // TreeMap order is fixed when an entry is inserted, so the map is rebuilt by re-inserting
        // every unit with the same comparator.
        TreeMap<Detected, Detected> newList = new TreeMap<Detected, Detected>(comparator);
        Detected dev;
        Iterator<Detected> it = devices.values().iterator();

        while(it.hasNext())
            newList.put((dev = it.next()), dev);

        devices = newList;
    }

    /**
     * Outer window size by platform: 1030 by 746 when os.name contains "mac", else 1042 by 774.
     */
    public Rectangle DefaultWindowRect()
    {
    	String os = System.getProperty("os.name").toLowerCase();
    	boolean isMac = os.contains("mac");
    	
    	if( isMac )
    		return new Rectangle(0, 0, MAC_WINDOW_WIDTH, MAC_WINDOW_HEIGHT);
    	else
    		return new Rectangle(0, 0, PC_WINDOW_WIDTH, PC_WINDOW_HEIGHT);
    }

    /**
     * Lays out for parent bounds b. With more than 8 channels and room of at least 10 px over
     * minWindowWidth, it stretches: master section and logo go to the right edge, the channel view
     * fills what is left, and the tile strip ends at the add button. Otherwise it uses the compact
     * 8-strip layout. currentDevice must not be null.
     */
    public void ResizeWindows(Rectangle b)
    {
        if( currentDevice.getNChannels() != 8 && b.width - minWindowWidth >= 10 )
        {
            // the window can be wider
            Rectangle r = getBounds();

            // Parent 1400 wide with x 0 gives this panel 1400; the 173 px master section then
            // starts at 1227, the channel view is 1227 wide, the logo starts at 1227, the add
            // button at 1187, and the tile strip is 1187 wide.
            r.width = b.width - r.x;		// resize MainFrame (this)
            setBounds(r);

            if( currentDevice.getNChannels() == 8 )
                r.width = minWindowWidth;

            Rectangle bounds = m_smallMaster.getBounds();
            bounds.x = r.width - bounds.width;	// move smallMaster to right side of the window
            m_smallMaster.setBounds(bounds);
        	System.out.printf("smallMaster.x = %d\r\n", bounds.x);

            bounds = m_channelFrame.getBounds();
            // Each step reads the bounds just set by the step before, so the order is needed.
            bounds.width = m_smallMaster.getBounds().x - bounds.x;
            m_channelFrame.setBounds(bounds);
        	System.out.printf("channelFrame.width = %d\r\n", bounds.width);

            bounds = m_logoFrame.getBounds();
            bounds.x = m_smallMaster.getBounds().x;
            m_logoFrame.setBounds(bounds);

            bounds = m_addDeviceFrame.getBounds();
            bounds.x = m_logoFrame.getBounds().x - bounds.width;
            m_addDeviceFrame.setBounds(bounds);

            bounds = m_detectedFrame.getBounds();
            bounds.width = m_addDeviceFrame.getBounds().x - bounds.x;
            m_detectedFrame.setBounds(bounds);
        }
        else
        {
            Rectangle cf = m_channelFrame.getBounds();
            Rectangle sm = m_smallMaster.getBounds();
            Rectangle ch1 = channels[0].getBounds();

            // Compact layout: the channel view is 8 strips, 856 px; the master section starts at
            // 856, the tile strip is 856 - 40 = 816 wide, the add button is at 816 and the logo at
            // 856.
            cf.width = ch1.width * 8;
            m_channelFrame.setBounds(cf);

            sm.x = cf.x + cf.width;
            m_smallMaster.setBounds(sm);

            Rectangle add = m_addDeviceFrame.getBounds();
            Rectangle df = m_detectedFrame.getBounds();
            df.width = cf.width - add.width;
            m_detectedFrame.setBounds(df);

            add.x = df.x + df.width;
            m_addDeviceFrame.setBounds(add);

            Rectangle lf = m_logoFrame.getBounds();
            lf.x = add.x + add.width;
            m_logoFrame.setBounds(lf);

            Rectangle r = getBounds();

            // This panel still follows the parent's width even in the compact layout.
            r.width = b.width - r.x;		// resize MainFrame (this)
            setBounds(r);
        }
    }

	// get a list of user added devices which are assembled as a string with "," as delimiter
    public String AssembleUserAddedDevices()
    {
    	// Joins, in map order, the addresses of listed units marked as manually added, such as
    	// "a,b"; it returns "" when there are none. Unlike getManuallyAddedIP, saved addresses
    	// that have not answered are left out.
    	String ret = "";
        Iterator<Detected> it = devices.values().iterator();

        while(it.hasNext())
        {
            Detected dev = it.next();

            if( dev == null || !dev.getManuallyAdded() )
            	continue;

	        if( ret.length() == 0 )
	        {
	        	ret = dev.getIP();
	    		continue;
	        }

	        ret = String.format("%s,%s", ret, dev.getIP() );
        }

        return ret;
    }
    
    /**
     * Returns "Scene N", starting from the current unit's scene count. For each scene-capable unit
     * in the same link group, N goes up until that unit has no scene of that name. With a count of
     * 3, a unit that already has "Scene 3" gives "Scene 4", and the next unit is checked from 4. N
     * only ever goes up.
     */
    public String CreateSceneName( )
    {
    	UDPComm udpComm = currentDevice.getUDPComm();
		int cnt = udpComm.getNScenes();
		String name = String.format("Scene %d", cnt);
		int linkGroup = udpComm.getLinkGroup();
		Detected dev; 
		
        Iterator<Detected> it = devices.values().iterator();

        while(it.hasNext())
        {
            dev = it.next();

            if( dev == null )
	            continue;

	        udpComm = dev.getUDPComm();

            if( udpComm == null || !udpComm.SupportScene() )
            	continue;

            if( udpComm.getLinkGroup() == linkGroup )
            {
            	for(;;)
				{
            		name = String.format("Scene %d", cnt);
            		
            		if( udpComm.HasScene( name ) )
            			++cnt;
            		else
            			break;
				}
            }
        }
        
        return name;
    }

    /**
     * Closes the link of every listed non-MODEL_K unit.
     */
    public void Exit()
    {
        Iterator<Detected> it = devices.values().iterator();

        while(it.hasNext())
        {
            Detected dev = it.next();

            if( dev == null )
            	continue;

            UDPComm udpComm = dev.getUDPComm();

            if( udpComm == null )
            	continue;

            udpComm.exit();
        }
    }

	/**
	 * Loads the saved list: "" gives null, and "a,b" gives a growable list ["a","b"];
	 * Arrays.asList alone is fixed-size, so the ArrayList copy lets ProcessPacket add to it.
	 */
	public void setManuallyAddedIP(String ip) 
	{
		if( ip.isEmpty() )
			this.manuallyAddedIP = null;
		else
			this.manuallyAddedIP = new ArrayList<>(Arrays.asList(ip.split(",")));
	}

	/**
	 * Returns the saved list joined with commas, the form setManuallyAddedIP reads; both null and
	 * empty give "".
	 */
	String getManuallyAddedIP()
	{
		if (manuallyAddedIP == null) 
		{
			return "";
		}
		else
		{
			if (manuallyAddedIP.isEmpty())
				return "";
			
			String str = manuallyAddedIP.get(0);
			
			for (int i = 1; i < manuallyAddedIP.size(); ++i)
			{
				str = str.concat(",");
				str = str.concat(manuallyAddedIP.get(i));
			}
			
			return str;
		}
	}

	/**
	 * Updates the field and the add button's look; unlike CTRL-click, it does not write the
	 * preference.
	 */
	public void setAllowSearch(boolean allow)
	{
		this.allowSearch = allow;
		UpdateAddDevice();
	}
	
	public boolean isAllowSearch() 
	{
		return this.allowSearch;
	}

	/**
	 * Standalone: the button colour, the no-device text and a tooltip listing the saved addresses
	 * all show whether auto-search is on. Embedded: fixed text and the short tooltip.
	 */
	private void UpdateAddDevice()
	{
		if( isStandAloneApp )
		{
			String tip;
			
			if(allowSearch)
			{
				m_noDeviceDetected.setText("No Device Detected");
				m_addDevice.setForeground(new Color(240, 240, 240));
				// The tooltip is HTML so its lines break with <br>; Swing renders text starting
				// with <html> as HTML.
				tip = "<html>Add device manually.<br>CTRL-Click to disable Auto-Search.<br>SHIFT-Click to remove manually added devices.";
			}
			else
			{
				m_noDeviceDetected.setText("Auto Detect Disabled");
				m_addDevice.setForeground(Color.red);
				tip = "<html>Add device manually.<br>CTRL-Click to enable Auto-Search.<br>SHIFT-Click to remove manually added devices.";
			}
			
			tip = tip.concat("<br><br>Manually added devices:");
			
			if(manuallyAddedIP != null)
			{
				for(int i = 0; i < manuallyAddedIP.size(); ++i)
					tip = tip.concat( String.format("<br>&nbsp;&nbsp;&nbsp;&nbsp;%s", manuallyAddedIP.get(i)));
			}
			else
				tip = tip.concat( String.format("<br>&nbsp;&nbsp;&nbsp;&nbsp;None"));
			
			tip = tip.concat("</html>");
			m_addDevice.setToolTipText(tip);
		}
		else
		{
			m_noDeviceDetected.setText("No Device Detected");
			m_addDevice.setForeground(new Color(240, 240, 240));
			m_addDevice.setToolTipText("Add device manually.");
		}
	}

	/**
	 * Sends a targeted scan to each saved address that is not listed now. Each address is resolved
	 * with getByName, and each scan blocks the event thread at least 100 ms per interface.
	 */
	private void ScanManuallyAdded() 
	{
		if (manuallyAddedIP == null)
			return;

        for(int i = 0; i < manuallyAddedIP.size(); ++i)
        {
        	String ip = manuallyAddedIP.get(i);
			
        	// Finding the unit also refreshes its last-seen time, so only missing addresses are
        	// probed.
        	if(HasDevice(ip) == null)
			{
				try 
				{
					ScanIt( InetAddress.getByName(ip) );
				} catch (UnknownHostException ex)
				{
					Logger.getLogger(DuganUI.class.getName()).log(Level.SEVERE, null, ex);
				}
			}		            	
        }
	}

    // Variables declaration - do not modify
    private Channel channel1;
    /**
     * The 64 strips created in initComponents; all code after initRun reaches them through the
     * channels array by index.
     */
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
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JButton m_addDevice;
    private javax.swing.JPanel m_addDeviceFrame;
    private javax.swing.JScrollPane m_channelFrame;
    private javax.swing.JPanel m_channelPanel;
    private javax.swing.JScrollPane m_detectedFrame;
    private ImagePanel m_detectedPanel;
    private javax.swing.JLabel m_logo;
    private ImagePanel m_logoFrame;
    private javax.swing.JLabel m_noDeviceDetected;
    private SmallMaster m_smallMaster;
    private javax.swing.JLabel m_vnIOModeText;
    // End of variables declaration//GEN-END:variables

}
