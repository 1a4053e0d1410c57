package SelteVio;

import SelteVio.UDPComm.DevType;
import java.awt.Image;
import java.awt.Point;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import java.beans.PropertyChangeSupport;
import javax.swing.JOptionPane;
import javax.swing.SpinnerListModel;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import java.awt.Graphics;
import java.net.URL;
import java.text.ParseException;
import java.util.TreeMap;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

public class SmallMaster extends JPanel {

    /**
     * Selects what the three group bargraphs show: gain limiting or music reference level.
     */
    public enum MasterBargraphType {BARGRAPH_GAIN_LIMITING, BARGRAPH_MUSIC_REFERENCE};

    private static final long serialVersionUID = 8958084465742528925L;


    private static final int PANEL_HEIGHT = 582;


    /**
     * These counts must match the lengths of the matching name arrays.
     */
    private static final int N_CLOCK_SOURCES = 11, N_E3A_CLOCK_SOURCES = 13;

    private static final int N_MCLOCK_SOURCES = 4;

    private static final int N_NCLOCK_SOURCES = 4;

    private static final int N_LINKGROUPS = 16;

    private static final int MAX_BARGRAPH_LEVEL = 120;
  // maximum bargraph level
    /**
     * Each range below bounds the matching per-group array. The defaults fall inside their ranges:
     * 0 lies in -100..15 and -15 lies in -60..0.
     */
    private static final double MIN_NOM_GAIN_LIMIT = 1;

    private static final double MAX_NOM_GAIN_LIMIT = 10;

    private static final double MIN_MUSIC_THRESHOLD = -100;

    private static final double MAX_MUSIC_THRESHOLD = 15;

    private static final double MIN_AUTOMIX_DEPTH = -60;

    private static final double MAX_AUTOMIX_DEPTH = 0;

    private static final int PRESET_NAME_LEN = 15;

    private static final double DEFAULT_MUSIC_THRESHOLD = 0;

    private static final double DEFAULT_AUTOMIX_DEPTH = -15;


    /**
     * clockSrcNames and clockBtnNames are parallel. They must keep the same order and
     * N_CLOCK_SOURCES (11) entries each, so index i names the same source in the menu and on the
     * button.
     */
    private static final String[] clockSrcNames = {
	"ADAT",			// 0
	"Automatic",		// 1
	"Word Clock",		// 2
	"DARS",			// 3
	"AES Inputs 1-2",	// 4
	"AES Inputs 3-4",	// 5
	"AES Inputs 5-6",	// 6
	"AES Inputs 7-8",	// 7
	"Music Sys Thresh 1-2", // 8
	"Music Sys Thresh 3",	// 9
	"Internal"		// 10
    };

    /**
     * The E3A lists have no DARS or Music Sys Thresh entries, so the same index means a different
     * source than in clockSrcNames. Index 3 is DARS there but AES Inputs 1-2 here. These lists
     * hold N_E3A_CLOCK_SOURCES (13) entries.
     */
    private static final String[] E3AClockSrcNames = {
	"ADAT",			// 0
	"Automatic",		// 1
	"Word Clock",		// 2
	"AES Inputs 1-2",	// 3
	"AES Inputs 3-4",	// 4
	"AES Inputs 5-6",	// 5
	"AES Inputs 7-8",	// 6
	"AES Inputs 9-10",	// 7
	"AES Inputs 11-12",	// 8
	"AES Inputs 13-14",	// 9
	"AES Inputs 15-16",	// 10
	"Internal 48kHz",	// 11
	"Internal 96kHz"	// 12
    };

    /**
     * HTML labels let a two-word name wrap onto two centred lines inside a narrow button.
     */
    private static final String[] clockBtnNames = {
	"adat",			// 0
	"auto",			// 1
	"<html><center>word<br>clock</center></html>",	// 2
        "dars",                 // 3
	"<html><center>aes<br>1-2</center></html>",	// 4
	"<html><center>aes<br>3-4</center></html>",	// 5
	"<html><center>aes<br>5-6</center></html>",	// 6
	"<html><center>aes<br>7-8</center></html>",	// 7
	"<html><center>mst<br>1-2</center></html>",	// 8
	"<html><center>mst<br>3</center></html>",	// 9
	"intern"				// 10
    };

    /**
     * Must stay parallel to E3AClockSrcNames, with the same 13 entries in the same order.
     */
    private static final String[] E3AClockBtnNames = {
	"adat",			// 0
	"auto",			// 1
	"<html><center>word<br>clock</center></html>",	// 2
	"<html><center>aes<br>1-2</center></html>",	// 3
	"<html><center>aes<br>3-4</center></html>",	// 4
	"<html><center>aes<br>5-6</center></html>",	// 5
	"<html><center>aes<br>7-8</center></html>",	// 6
	"<html><center>aes<br>9-10</center></html>",	// 7
	"<html><center>aes<br>11-12</center></html>",// 8
	"<html><center>aes<br>13-14</center></html>",// 9
	"<html><center>aes<br>15-16</center></html>",// 10
	"<html><center>int48k</center></html>",	// 11
	"<html><center>int96k</center></html>"	// 12
    };

    private static final int[] clockSrcIndex;

    private static final int[] clockSrcRevIndex;

    private static final int[] E3AClockSrcIndex;

    private static final int[] E3AClockSrcRevIndex;

    private static final int[] E3ANChannelsSelect;

    private static final int[] E3ANChannelsRevSelect;

    private static final int[] NChannels64Select;

    private static final int[] NChannels64RevSelect;

    private static final String[] E3ANChannelsText;

    private static final int[] E2ANChannelsSelect;

    private static final int[] E2ANChannelsRevSelect;

    private static final String[] E2ANChannelsText;

    private static final String[] MclockSrcNames;

    private static final String[] MclockBtnNames;

    private static final int[] MclockSrcIndex;

    private static final int[] MclockSrcRevIndex;

    private static final String[] NclockSrcNames;

    private static final String[] NclockBtnNames;

    private static final int[] NclockSrcIndex;

    private static final int[] NclockSrcRevIndex;

    static {
        // Menu position -> clock source code the unit takes (code 0 is Automatic, 1 is ADAT)
        clockSrcIndex = new int[] {1, 0, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        E3AClockSrcIndex = new int[] {1, 0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        // M and N: codes in the order of MClockSources / NClockSources
        MclockSrcNames = new String[] {"MADI", "Word Clock", "Internal", "ADAT"};
        MclockBtnNames = new String[] {"madi", "<html><center>word<br>clock</center></html>", "intern", "adat"};
        MclockSrcIndex = new int[] {MClockSources.MCLOCK_MADI.ordinal(), MClockSources.MCLOCK_WORDCLOCK.ordinal(),
            MClockSources.MCLOCK_INTERNAL.ordinal(), MClockSources.MCLOCK_ADAT.ordinal()};
        NclockSrcNames = new String[] {"Dante", "Word Clock", "Internal", "ADAT"};
        NclockBtnNames = new String[] {"dante", "<html><center>word<br>clock</center></html>", "intern", "adat"};
        NclockSrcIndex = new int[] {NClockSources.NCLOCK_MADI.ordinal(), NClockSources.NCLOCK_WORDCLOCK.ordinal(),
            NClockSources.NCLOCK_INTERNAL.ordinal(), NClockSources.NCLOCK_ADAT.ordinal()};
        // Channel-count choices: what each menu item sends
        E2ANChannelsSelect = new int[] {8, 16, 24, 28};
        E3ANChannelsSelect = new int[] {8, 16, 24, 32};
        NChannels64Select = new int[] {8, 16, 24, 32, 40, 48, 56, 64};
        E2ANChannelsText = channelsText(E2ANChannelsSelect);
        E3ANChannelsText = channelsText(E3ANChannelsSelect);
        // Each Rev table is the inverse of its table
        clockSrcRevIndex = inverse(clockSrcIndex, clockSrcIndex.length);
        E3AClockSrcRevIndex = inverse(E3AClockSrcIndex, E3AClockSrcIndex.length);
        MclockSrcRevIndex = inverse(MclockSrcIndex, MclockSrcIndex.length);
        NclockSrcRevIndex = inverse(NclockSrcIndex, NclockSrcIndex.length);
        E2ANChannelsRevSelect = inverse(E2ANChannelsSelect, 28 + 1);
        E3ANChannelsRevSelect = inverse(E3ANChannelsSelect, 32 + 1);
        NChannels64RevSelect = inverse(NChannels64Select, 64 + 1);
    }

    // The menu text of each channel-count choice
    private static String[] channelsText(int[] counts) {
        String[] text = new String[counts.length];
        for (int i = 0; i < counts.length; i++)
            text[i] = String.format("%d Channels", counts[i]);
        return text;
    }

    // Value -> position in table; a value with no position of its own takes the nearest one below it
    private static int[] inverse(int[] table, int size) {
        int[] rev = new int[size];
        for (int v = 0, pos = 0; v < size; v++) {
            for (int i = 0; i < table.length; i++)
                if (table[i] == v)
                    pos = i;
            rev[v] = pos;
        }
        return rev;
    }


    // bargraph type
    private MasterBargraphType bargraphType;

    private ImageIcon muteOffIcon;

    private ImageIcon muteOnIcon;

    private ImageIcon muteOffDownIcon;

    private ImageIcon muteOnDownIcon;

    private ImageIcon presetOffIcon;

    private ImageIcon presetOnIcon;

    private ImageIcon overrideOffIcon;

    private ImageIcon overrideOnIcon;

    private ImageIcon overrideOffDownIcon;

    private ImageIcon overrideOnDownIcon;

    private ImageIcon offLEDIcon;

    private ImageIcon greenLEDIcon;

    private ImageIcon switchUpIcon;

    private ImageIcon switchDownIcon;

    private ImageIcon factoryIcon;

    private ImageIcon factoryDownIcon;

    private ImageIcon presetIcon;

    private ImageIcon presetDownIcon;

    private ImageIcon lastHoldOnIcon;

    private ImageIcon lastHoldOffIcon;

    private ImageIcon lastHoldOnDownIcon;

    private ImageIcon lastHoldOffDownIcon;

    private Image bgImage;

    private ImageIcon bgImageIcon;


    private UDPComm m_udpComm = null;

    private boolean digitalAudio = false;
   // does this device support digital audio?
    private DevType devType;

    private String targetIP;

    private String targetNetmask;

    private String targetGateway;

    private String targetMAC;

    private boolean useDHCP;

    private String unitName = "";

    private int bOverride;

    private int bMute;

    private int linkGroup;

    private boolean editingName = false;

    private boolean bCardMode = false;

    private int nAdatChannels;
  // number of ADAT channels
    /**
     * Defaults to 48 kHz. For the models listed in the headroom listener, the headroom switch
     * later sets this.
     */
    private boolean clock48K = true;

    private boolean isMaster = true;

    /**
     * -1 is outside every clock source index, so no source counts as current until one is set.
     */
    private int m_currentClockSrc = -1;

    private JPopupMenu m_clockSrcMenu;

    private ButtonGroup m_clockSrcBG;

    private JRadioButtonMenuItem[] m_clockSrcItems;

    private JPopupMenu m_E3AClockSrcMenu;

    private ButtonGroup m_E3AClockSrcBG;

    private JRadioButtonMenuItem[] m_E3AClockSrcItems;

    private JPopupMenu m_MclockSrcMenu;

    private ButtonGroup m_MclockSrcBG;

    private JRadioButtonMenuItem[] m_MclockSrcItems;

    private JPopupMenu m_NclockSrcMenu;

    private ButtonGroup m_NclockSrcBG;

    private JRadioButtonMenuItem[] m_NclockSrcItems;

    private JPopupMenu m_linkGroupMenu;

    private ButtonGroup m_linkGroupBG;

    private JRadioButtonMenuItem[] m_linkGroupItems;


    /**
     * These final menus and button groups must be assigned once in every constructor.
     */
    private final JPopupMenu m_E3ANChannelsMenu;

    private final ButtonGroup 	m_E3ANChannelsBG;

    private JRadioButtonMenuItem[] m_E3ANChannelsItems;

    private final JPopupMenu m_E2ANChannelsMenu;

    private final ButtonGroup 	m_E2ANChannelsBG;

    private JRadioButtonMenuItem[] m_E2ANChannelsItems;

    private final JScrollPopupMenu m_MNChannelsMenu;

    private final ButtonGroup m_MNChannelsBG;

    private JRadioButtonMenuItem[] m_MNChannelsItems;

    private final JScrollPopupMenu m_NNChannelsMenu;

    private final ButtonGroup m_NNChannelsBG;

    private JRadioButtonMenuItem[] m_NNChannelsItems;

    private int[] m_musicInChMap, m_musicInChReverseMap;
 // mapping between music input channels and menu entries
    private Channel.BarMode barMode = Channel.BarMode.BAR_AUTOMIX_GAIN;

    private double[] musicThreshold;

    private double[] autoMixDepth;

    private double[] nomGainLimit;

    private int[] musicInCh;

    private boolean[] lastHold;

    private int activeMusicInCh;


    private int[] ngLevelTable;
		// nominal gain limiting level table
    private final int[] refLevelTable;

    private final int[] musicRefLevelTable;

    private int[] ngLevel;
		// nominal gain limiting level
    private int[] mrefLevel;
		// music reference level for bargraph
    private int[] ngBarLevel;
		// ng bargraph level
    private final int[] mrefBarLevel;

						// music ref bargraph level
    private final int[] arefBarLevel;

						// auto mix ref bargraph level
    private int editingNomGainLimit = -1;

    private int editingMusicThreshold = -1;

    private int editingAutoMixDepth = -1;

    private int isEditThresholdChange = -1;

    private int isEditDepthChange = -1;

    private int activeSceneNo = 0;

    private boolean sceneChanged = false;


    private Point m_masterLocation;

    private Point m_masterNormalLocation;

    private Point m_masterSlaveLocation;

    private Point m_nChannelSelLocation;

    private Point m_cardModeNativeLocation;

    private Point mousePressedLocation;

    private Date lastDragUpdate;

    private NumberFormat decimalFormat;

    private ArrayList<String> scenes;

    private ArrayList<UDPComm> modelKs;

    private Border lineBorder;

    private Border emptyBorder;

    private String[] musicInChButtonText;

    private String[] musicInChText;


    private DuganUI m_duganUI = null;


    private CustomFocusTraversalPolicy focusTraversalPolicy;

    private JLabel jLabel1;

    private JLabel jLabel10;

    private JLabel jLabel2;

    private JLabel jLabel3;

    private JLabel jLabel4;

    private JLabel jLabel5;

    private JLabel jLabel6;

    private JScrollPane jScrollPane1;

    private JLabel m_48KLockLED;

    private JLabel m_96KLockLED;

    private JLabel m_activeScene;

    private JLabel m_audioSelect;

    private JLabel m_audioSelectAnalog;

    private JLabel m_audioSelectDigital;

    private JTextField m_autoMixDepthATF;

    private JTextField m_autoMixDepthBTF;

    private JTextField m_autoMixDepthCTF;

    private JSlider m_autoMixDepthSliderA;

    private JSlider m_autoMixDepthSliderB;

    private JSlider m_autoMixDepthSliderC;

    private JLabel m_barALabel_0;

    private JLabel m_barALabel_1;

    private JLabel m_barALabel_2;

    private JLabel m_barALabel_3;

    private JLabel m_barALabel_4;

    private JLabel m_barALabel_5;

    private JLabel m_barBLabel_0;

    private JLabel m_barBLabel_1;

    private JLabel m_barBLabel_2;

    private JLabel m_barBLabel_3;

    private JLabel m_barBLabel_4;

    private JLabel m_barBLabel_5;

    private JLabel m_barCLabel_0;

    private JLabel m_barCLabel_1;

    private JLabel m_barCLabel_2;

    private JLabel m_barCLabel_3;

    private JLabel m_barCLabel_4;

    private JLabel m_barCLabel_5;

    private JProgressBarInverted m_bargraphA;

    private JProgressBarInverted m_bargraphB;

    private JProgressBarInverted m_bargraphC;

    private JButton m_bargraphType;

    private JPanel m_bottomControls;

    private JPanel m_buttonsA;

    private JPanel m_buttonsB;

    private JPanel m_buttonsC;

    private JLabel m_cardMode;

    private JLabel m_cardModeEmulation;

    private JLabel m_cardModeNative;

    private JLabel m_clock48K1Label;

    private JLabel m_clock48K2Label;

    private JLabel m_clock96K1Label;

    private JLabel m_clock96K2Label;

    private JLabel m_clockLock1Label;

    private JLabel m_clockLock2Label;

    private JPanel m_clockPanel;

    private JButton m_clockSource;

    private JLabel m_clockSrc2Label;

    private RotatedButton m_closeModelK;

    private JButton m_closeMusicInSelect;

    private RotatedButton m_closeNOM;

    private RotatedButton m_closeScene;

    private JLabel m_cpjVersion;

    private JButton m_deleteScene;

    private JButton m_factoryDefault;

    private JLabel m_firmware;

    private JCheckBox m_globalScene;

    private JPanel m_groupAView;

    private JPanel m_groupBView;

    private JPanel m_groupCView;

    private JLabel m_grp1Label;

    private JLabel m_grp2Label;

    private JLabel m_grp3Label;

    private JLabel m_headroom;

    private JLabel m_headroomMinus10;

    private JLabel m_headroomPlus4;

    private ImagePanel m_keyboardPanel;

    private JButton m_lastHoldA;

    private JButton m_lastHoldB;

    private JButton m_lastHoldC;

    private JButton m_linkGroupBT;

    private JLabel m_linkGroupLabel;

    private JPanel m_linkGroupView;

    private JButton m_loadScene;

    private JLabel m_lockLED;

    private JLabel m_master;

    private JLabel m_masterNormal;

    private JLabel m_masterSlave;

    private JButton m_meterSelect;

    private JLabel m_meterSelectLabel;

    private JLabel m_mixerLabel;

    private JTable m_modelKList;

    private JLabel m_modelName;

    private JButton m_musicInChA;

    private JButton m_musicInChB;

    private JButton m_musicInChC;

    private JPanel m_musicInPanel;

    private JLabel m_musicInSelectLabel;

    private JSpinner m_musicInSpinner;

    private JLabel m_musicLEDA;

    private JLabel m_musicLEDB;

    private JLabel m_musicLEDC;

    private JTextField m_musicThresholdATF;

    private JTextField m_musicThresholdBTF;

    private JTextField m_musicThresholdCTF;

    private JSlider m_musicThresholdSliderA;

    private JSlider m_musicThresholdSliderB;

    private JSlider m_musicThresholdSliderC;

    private JButton m_mute;

    private JButton m_mute1;

    private JButton m_mute2;

    private JButton m_nChannelSel;

    private JLabel m_netAudioLED;

    private JPanel m_netAudioPanel;

    private JLabel m_netAudioText;

    private JButton m_newScene;

    private JTextField m_nomGainLimitATF;

    private JTextField m_nomGainLimitBTF;

    private JTextField m_nomGainLimitCTF;

    private ImagePanel m_nomView;

    private JLabel m_online;

    private JButton m_override;

    private JButton m_override1;

    private JButton m_override2;

    private JButton m_preset;

    private JButton m_preset1;

    private JButton m_preset2;

    private JButton m_saveScene;

    private ImagePanel m_scenePanel;

    private JScrollPane m_sceneScrollPane;

    private JTable m_sceneTable;

    private JButton m_showMixer;

    private RotatedButton m_showModelK;

    private RotatedButton m_showNOM;

    private RotatedButton m_showScenePanel;

    private JTextField m_unitName;

    private JLabel musicInChannelLabel;

    private JLabel musicThresholdLabel;

    private JLabel nomGainLimitLabel;

    private JLabel nomGainLimitLabel2;


    PropertyChangeListener UDPVersionListener = new PropertyChangeListener()
    {
        @Override
	public void propertyChange(PropertyChangeEvent evt)
        {
            // The cast throws ClassCastException if a plain PropertyChangeEvent arrives. Only
            // index 1 is treated as the firmware string, and every other index is ignored.
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
	    if (iEvt.getIndex() == 1)
	    {
		// A new value that is not a String throws ClassCastException here.
		m_firmware.setText("Firmware: " + (String)iEvt.getNewValue());
	    }
        }
    };


    PropertyChangeListener UDPOfflineListener = new PropertyChangeListener()
    {
        @Override
	public void propertyChange(PropertyChangeEvent evt)
        {
	    // Unboxing throws NullPointerException on a null new value. True means the device went
	    // offline.
	    if ((Boolean)evt.getNewValue())
	    {
		m_online.setIcon(offLEDIcon);
	    }
	    else
	    {
		m_online.setIcon(greenLEDIcon);
		// back online: request the device model
		if (m_udpComm != null)
		{
		    try
		    {
			// Asks for the model again each time the device comes back online. An IOException is
			// only logged, so the LED stays green even if the request was not sent.
			m_udpComm.GetModel();
		    }
		    catch (IOException ex)
		    {
			// The exception is logged with no message and not rethrown, so the listener never
			// fails back to the caller.
			Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
		    }
		}
	    }
        }
    };


    PropertyChangeListener UDPMasterListener = new PropertyChangeListener()
    {
        @Override
	public void propertyChange(PropertyChangeEvent evt)
        {
	    // isMaster is stored before UpdateSyncEnable runs so that call sees the new value.
	    isMaster = (Boolean)evt.getNewValue();
	    if (isMaster)
	    {
		m_master.setIcon(switchUpIcon);
                // Only MODEL_M and MODEL_N tie the channel-count button to master state. Other
                // types leave its enabled state unchanged.
                if (devType == DevType.MODEL_M || devType == DevType.MODEL_N)
                    m_nChannelSel.setEnabled(true);
            }
	    else
	    {
		m_master.setIcon(switchDownIcon);
                if (devType == DevType.MODEL_M || devType == DevType.MODEL_N)
                    m_nChannelSel.setEnabled(false);
            }
            UpdateSyncEnable();
        }
    };


    PropertyChangeListener UDPHeadroomListener = new PropertyChangeListener()
    {
        @Override
	public void propertyChange(PropertyChangeEvent evt)
        {
	    if ((Boolean)evt.getNewValue())
	    {
		m_headroom.setIcon(switchUpIcon);
                // Headroom drives clock48K only for these four models. Others keep their clock48K
                // and do not call UpdateSyncEnable.
                if (devType == DevType.MODEL_MY || 
                    devType == DevType.MODEL_N || 
                    devType == DevType.MODEL_M ||
					devType == DevType.MODEL_E3A)
                {
                    // Set before UpdateSyncEnable so the sync controls are refreshed from the new
                    // rate.
                    clock48K = true;
                    UpdateSyncEnable();
                }
            }
	    else
	    {
		m_headroom.setIcon(switchDownIcon);
                if (devType == DevType.MODEL_MY || 
                    devType == DevType.MODEL_N || 
                    devType == DevType.MODEL_M ||
					devType == DevType.MODEL_E3A)
                {
                    clock48K = false;
                    UpdateSyncEnable();
                }
            }
        }
    };


   // blink any muted/overridden buttons in the system
    PropertyChangeListener UDPSystemBlinkListener = new PropertyChangeListener()
    {
        @Override
	public void propertyChange(PropertyChangeEvent evt)
        {
            // bMute and bOverride are bit masks. Bit 0 is the main button, bit 1 the first extra
            // and bit 2 the second. Buttons whose bit is clear are left alone. For example, bMute
            // = 5 (binary 101) blinks m_mute and m_mute2 but not m_mute1.
            boolean newState = (Boolean)evt.getNewValue();
            if ((bMute & 1) != 0)
                m_mute.setSelected(newState);
            if ((bMute & 2) != 0)
                m_mute1.setSelected(newState);
            if ((bMute & 4) != 0)
                m_mute2.setSelected(newState);
            if ((bOverride & 1) != 0)
                m_override.setSelected(newState);
            if ((bOverride & 2) != 0)
                m_override1.setSelected(newState);
            if ((bOverride & 4) != 0)
                m_override2.setSelected(newState);
        }
    };


    PropertyChangeListener UDPCardModeListener = new PropertyChangeListener()
    {
        @Override
	public void propertyChange(PropertyChangeEvent evt)
        {
            // these models ignore card mode changes
            if (devType == DevType.MODEL_PY ||
                devType == DevType.MODEL_E3 ||
                devType == DevType.MODEL_E2 ||
                devType == DevType.MODEL_E2A ||
				devType == DevType.MODEL_E3A ||
                (devType == DevType.MODEL_E1A && digitalAudio))
                return;
            bCardMode = (Boolean)evt.getNewValue();
	    // The icon is the reverse of the master and headroom switches. Here true shows
	    // switchDownIcon and false shows switchUpIcon.
	    if (bCardMode)
	    {
		m_cardMode.setIcon(switchDownIcon);
            }
	    else
	    {
		m_cardMode.setIcon(switchUpIcon);
	    }
        }
    };


    PropertyChangeListener UDPUnitNameListener = new PropertyChangeListener()
    {
        @Override
	public void propertyChange(PropertyChangeEvent evt)
        {
            // Updates that arrive while the name is being edited are dropped, not queued. unitName
            // keeps its older value until the next update after editing ends.
            if (!editingName)
            {
                unitName = (String)evt.getNewValue();
                m_unitName.setText(unitName);
            }
        }
    };


	// Listener to handle 'Digital Mode' changes, updating the channel selection
	// and hiding or showing the mixer
	PropertyChangeListener UDPAdatAudioListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			// Remember the count before this event so the music-input menu is rebuilt only when
			// the count actually changes. Since nAdatChannels starts at 0, the first event that
			// sets it to 8 or 16 always rebuilds the menu.
			int lastNAdatChannels = SmallMaster.this.nAdatChannels;
			// Unboxing the new value throws a NullPointerException if the event carries null.
			boolean adatAudio = (Boolean) evt.getNewValue();
 
			// MODEL_PY returns before the icon or digitalAudio is touched, so both keep their
			// previous state.
			if (devType == UDPComm.DevType.MODEL_PY)
				return;

			if (!adatAudio) {
				m_audioSelect.setIcon(switchUpIcon);
				digitalAudio = false;
			}
			else {
				m_audioSelect.setIcon(switchDownIcon);
				digitalAudio = true;
			}
			if (devType == UDPComm.DevType.MODEL_E1A) {
				m_cardMode.setVisible(false);
				m_nChannelSel.setVisible(digitalAudio);
				m_cardModeNative.setVisible(digitalAudio);
				m_cardModeEmulation.setVisible(false);
			}
			else if (devType == UDPComm.DevType.MODEL_E2) {
				if (digitalAudio) {
					m_nChannelSel.setToolTipText("<html>Click to switch between<br>"
						+ "8 or 16 channels of ADAT audio.</html>");	
					m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
					m_cardModeNative.setVisible(true);
					m_nChannelSel.setVisible(true);
					m_master.setLocation(m_masterLocation);
					m_masterNormal.setLocation(m_masterNormalLocation);
					m_masterSlave.setLocation(m_masterSlaveLocation);
				}
				else {
					m_nChannelSel.setToolTipText("<html>Click to switch between<br>"
						+ "8 or 12 channels of Analog audio.</html>");
					if (m_udpComm.CheckUseMusicRef(3))
						m_showNOM.setVisible(true);
					else {
						m_nomView.setVisible(false);
						m_showNOM.setVisible(false);
						if (m_udpComm != null)
							m_udpComm.SetNOMShown(false);
					}
					m_master.setLocation(m_masterLocation);
					m_masterNormal.setLocation(m_masterNormalLocation);
					m_masterSlave.setLocation(m_masterSlaveLocation);
				}
				// The mixer button and label are hidden only in analog mode with card mode on.
				m_showMixer.setVisible(digitalAudio ||
					!bCardMode);
				m_mixerLabel.setVisible(digitalAudio ||
					!bCardMode);
				// Here the channel count follows bCardMode in both digital and analog mode.
				if (bCardMode) {
					m_nChannelSel.setText("16");
					nAdatChannels = 16;
				}
				else {
					m_nChannelSel.setText("8");
					nAdatChannels = 8;
				}
				if (nAdatChannels != lastNAdatChannels)
					PopulateMusicInChMenu();	
			}
			else if (devType == UDPComm.DevType.MODEL_E3) {
				if (digitalAudio) {
					m_nChannelSel.setToolTipText("<html>Click to switch between<br>"
						+ "8 or 16 channels of ADAT audio.</html>");	
					m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
					m_cardModeNative.setVisible(true);
					m_nChannelSel.setVisible(true);
					// Offsets are always taken from the stored base points, so repeated events
					// keep x at base minus 10 instead of drifting further left.
					m_master.setLocation(m_masterLocation.x - 10,
						m_masterLocation.y);
					m_masterNormal.setLocation(m_masterNormalLocation.x - 10,
						m_masterNormalLocation.y);
					m_masterSlave.setLocation(m_masterSlaveLocation.x - 10,
						m_masterSlaveLocation.y);
				}
				else {
					m_nChannelSel.setToolTipText("<html>Click to switch between<br>"
						+ "8 or 14 channels of AES audio.</html>");
					if (m_udpComm.CheckUseMusicRef(3))
						m_showNOM.setVisible(true);
					else {
						m_nomView.setVisible(false);
						m_showNOM.setVisible(false);
						if (m_udpComm != null)
							m_udpComm.SetNOMShown(false);
					}
					m_master.setLocation(m_masterLocation.x - 10,
						m_masterLocation.y);
					m_masterNormal.setLocation(m_masterNormalLocation.x - 10,
						m_masterNormalLocation.y);
					m_masterSlave.setLocation(m_masterSlaveLocation.x - 10,
						m_masterSlaveLocation.y);
				}
				m_showMixer.setVisible(digitalAudio ||
					!bCardMode);
				m_mixerLabel.setVisible(digitalAudio ||
					!bCardMode);
				if (bCardMode) {
					m_nChannelSel.setText("16");
					nAdatChannels = 16;
				}
				else {
					m_nChannelSel.setText("8");
					nAdatChannels = 8;
				}
				if (nAdatChannels != lastNAdatChannels)
					PopulateMusicInChMenu();	
			}
			else if (devType == UDPComm.DevType.MODEL_M || devType == UDPComm.DevType.MODEL_N) {

				m_masterNormal.setLocation(m_masterNormalLocation.x - 10,
					m_masterNormalLocation.y);
				m_masterSlave.setLocation(m_masterSlaveLocation.x - 10,
					m_masterSlaveLocation.y);
				m_master.setLocation(m_masterLocation.x - 10,
					m_masterLocation.y);

				if (digitalAudio) {
					m_nChannelSel.setToolTipText("<html>Click to switch between<br>"
						+ "8 or 16 channels of ADAT audio.</html>");
					m_showNOM.setVisible(false);
				}
				else {
					m_nChannelSel.setToolTipText("<html>Click to select number of automix channels.</html>");
				}
				m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
				if (digitalAudio) {
					if (bCardMode) {
						m_nChannelSel.setText("16");
						nAdatChannels = 16;
					}
					else {
						m_nChannelSel.setText("8");
						nAdatChannels = 8;
					}
				}
				else {
					// Analog mode
					m_nChannelSel.setText(String.format("%d", m_udpComm.getNChannels()));
					// The reverse-select table is indexed by the device's channel count, so
					// getNChannels() must stay within that array's bounds.
					if (devType == UDPComm.DevType.MODEL_M)
						m_MNChannelsItems[NChannels64RevSelect[m_udpComm.getNChannels()]].setSelected(true);
					else
						m_NNChannelsItems[NChannels64RevSelect[m_udpComm.getNChannels()]].setSelected(true);
				}
				// The analog branch leaves nAdatChannels unchanged, so only a digital-mode change
				// can trigger a rebuild here.
				if (nAdatChannels != lastNAdatChannels)
					PopulateMusicInChMenu();	
			}
			else if (devType == UDPComm.DevType.MODEL_E2A || devType == UDPComm.DevType.MODEL_E3A) {

				// MODEL_E2A keeps the master labels wherever they already are; only MODEL_E3A
				// shifts them 10 pixels left.
				if (devType != UDPComm.DevType.MODEL_E2A) {
					m_masterNormal.setLocation(m_masterNormalLocation.x - 10,
						m_masterNormalLocation.y);
					m_masterSlave.setLocation(m_masterSlaveLocation.x - 10,
						m_masterSlaveLocation.y);
					m_master.setLocation(m_masterLocation.x - 10,
						m_masterLocation.y);
				}
				if (digitalAudio) {
					m_nChannelSel.setToolTipText("<html>Click to switch between<br>"
						+ "8 or 16 channels of ADAT audio.</html>");
					m_showNOM.setVisible(false);
				}
				else {
					m_nChannelSel.setToolTipText("<html>Click to select number of automix channels.</html>");
				}
				m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
				if (digitalAudio) {
					if (bCardMode) {
						m_nChannelSel.setText("16");
						nAdatChannels = 16;
					}
					else {
						m_nChannelSel.setText("8");
						nAdatChannels = 8;
					}
				}
				else {
					// Analog mode
					m_nChannelSel.setText(String.format("%d", m_udpComm.getNChannels()));
					if (devType == UDPComm.DevType.MODEL_E2A) {
						m_E2ANChannelsItems[E2ANChannelsRevSelect[m_udpComm.getNChannels()]].setSelected(true);
					}
					else
						m_E3ANChannelsItems[E3ANChannelsRevSelect[m_udpComm.getNChannels()]].setSelected(true);
				}
				if (nAdatChannels != lastNAdatChannels)
					PopulateMusicInChMenu();	
			}
			else if (devType == UDPComm.DevType.MODEL_VN) {
				// MODEL_VN only relabels the selector and leaves nAdatChannels and the menu as
				// they are.
				m_nChannelSel.setText(digitalAudio ? "8/8" : "16");
			}
		}
	};

	
	/**
	 * Bits 0x01, 0x02 and 0x04 drive m_mute, m_mute1 and m_mute2. A cleared bit deselects its
	 * button, but a set bit never selects it.
	 */
	PropertyChangeListener UDPSystemMuteListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			int newValue = (Integer) evt.getNewValue();
	    	Boolean bValue = (newValue & 0x01) != 0;
	    	if (!bValue) {
				m_mute.setSelected(false);
	    	}
			
	    	// Only change the icon if value bit actually changed.
	    	if (((newValue ^ bMute) & 0x01) != 0) {
	    		if (bValue)
	    			m_mute.setPressedIcon(muteOnDownIcon);
	    		else
	    			m_mute.setPressedIcon(muteOffDownIcon);
	    	}
	    	bValue = (newValue & 0x02) != 0;
	    	if (!bValue)
	    		m_mute1.setSelected(false);
	    	if (((newValue ^ bMute) & 0x02) != 0) {
	    		if (bValue)
	    			m_mute1.setPressedIcon(muteOnDownIcon);
	    		else
	    			m_mute1.setPressedIcon(muteOffDownIcon);
	    	}
	    	bValue = (newValue & 0x04) != 0;
	    	if (!bValue)
	    		m_mute2.setSelected(false);
	    	if (((newValue ^ bMute) & 0x04) != 0) {
	    		if (bValue)
	    			m_mute2.setPressedIcon(muteOnDownIcon);
	    		else
	    			m_mute2.setPressedIcon(muteOffDownIcon);
	    	}
			// Store the value only after every bit has been compared with the old one.
			bMute = newValue;
		}
	};

	
	/**
	 * Uses the same bit layout and change-only icon rule as the mute listener.
	 */
	PropertyChangeListener UDPSystemOverrideListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			int newValue = (Integer) evt.getNewValue();
	    	Boolean bValue = (newValue & 0x01) != 0;
	    	if (!bValue) {
				m_override.setSelected(false);
	    	}
			
	    	// Only change the icon if value bit actually changed.
	    	if (((newValue ^ bOverride) & 0x01) != 0) {
	    		if (bValue)
	    			m_override.setPressedIcon(overrideOnDownIcon);
	    		else
	    			m_override.setPressedIcon(overrideOffDownIcon);
	    	}
	    	bValue = (newValue & 0x02) != 0;
	    	if (!bValue)
	    		m_override1.setSelected(false);
	    	if (((newValue ^ bOverride) & 0x02) != 0) {
	    		if (bValue)
	    			m_override1.setPressedIcon(overrideOnDownIcon);
	    		else
	    			m_override1.setPressedIcon(overrideOffDownIcon);
	    	}
	    	bValue = (newValue & 0x04) != 0;
	    	if (!bValue)
	    		m_override2.setSelected(false);
	    	if (((newValue ^ bOverride) & 0x04) != 0) {
	    		if (bValue)
	    			m_override2.setPressedIcon(overrideOnDownIcon);
	    		else
	    			m_override2.setPressedIcon(overrideOffDownIcon);
	    	}
			bOverride = newValue;
		}
	};

	
	// Support for the Preset buttons
	
	PropertyChangeListener UDPSystemPresetListener = new PropertyChangeListener() {
		// Unlike mute and override, presets mirror each bit both ways, selecting as well as
		// deselecting.
		public void propertyChange(PropertyChangeEvent evt) {
			int newValue = (Integer) evt.getNewValue();
			m_preset.setSelected((newValue & 0x01) != 0);
			m_preset1.setSelected((newValue & 0x02) != 0);
			m_preset2.setSelected((newValue & 0x04) != 0);
		}
	};

	
	/**
	 * Applies the 16-channel flag to bCardMode. MODEL_E1A and MODEL_VN take it in any mode, while
	 * E2, E3, E2A, E3A, M and N take it only in digital mode. Other models ignore the flag.
	 */
	PropertyChangeListener UDPAdat16ChannelsListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			int lastNAdatChannels = SmallMaster.this.nAdatChannels;

    		// E2A and E3A match none of the later tests, so this block is their only handling.
    		if ((devType == UDPComm.DevType.MODEL_E2A || devType == UDPComm.DevType.MODEL_E3A) && digitalAudio) {
    			bCardMode = ((Boolean)evt.getNewValue()).booleanValue();
    			if (bCardMode) {
    				m_nChannelSel.setText("16");
    				nAdatChannels = 16;
    			}
    			else {
    				m_nChannelSel.setText("8");
    				nAdatChannels = 8;
    			}
				if (nAdatChannels != lastNAdatChannels)
					PopulateMusicInChMenu();	
    		}
    		
			if (devType == UDPComm.DevType.MODEL_M || devType == UDPComm.DevType.MODEL_N) {
				if (digitalAudio) {
					bCardMode = ((Boolean) evt.getNewValue()).booleanValue();
					if (bCardMode) {
						m_nChannelSel.setText("16");
						nAdatChannels = 16;
					}
					else {
						m_nChannelSel.setText("8");
						nAdatChannels = 8;
					}
					if (nAdatChannels != lastNAdatChannels)
						PopulateMusicInChMenu();	
				}
			}	
			else if (devType == UDPComm.DevType.MODEL_E1A || 
					(digitalAudio && (devType == UDPComm.DevType.MODEL_E2 || 
							devType == UDPComm.DevType.MODEL_E3)) || 
							devType == UDPComm.DevType.MODEL_VN) {
				bCardMode = ((Boolean) evt.getNewValue()).booleanValue();
				if (bCardMode) {
					m_nChannelSel.setText("16");
					nAdatChannels = 16;
				}
				else {
					m_nChannelSel.setText("8");
					nAdatChannels = 8;
				}
				if (nAdatChannels != lastNAdatChannels)
					PopulateMusicInChMenu();	
			}
		}
	};

    // End of variables declaration//GEN-END:variables
 
    PropertyChangeListener UDPAES14ChannelsListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // With digital audio on, the card-mode value is ignored and bCardMode keeps its old
            // value.
            if (devType == UDPComm.DevType.MODEL_E3 ) {
                if ( ! digitalAudio ) {
                    bCardMode = (Boolean)evt.getNewValue();
                    // Card mode shows 14 channels on E3 (12 on E2, below); otherwise 8.
                    m_nChannelSel.setText( bCardMode? "14" : "8");
                    if (m_udpComm.CheckUseMusicRef(3) ) {
                        m_showNOM.setVisible(true);
                    } else {
                        m_showNOM.setVisible(false);
                        m_nomView.setVisible(false);                    
                        if ( m_udpComm != null ) m_udpComm.SetNOMShown(false);
                    }
                }
                // The mixer is available with digital audio, or when not in card mode.
                m_showMixer.setVisible( digitalAudio || !bCardMode );
                m_mixerLabel.setVisible( digitalAudio || !bCardMode );
            } else if (devType == UDPComm.DevType.MODEL_E2 ) {
                if ( ! digitalAudio ) {
                    bCardMode = (Boolean)evt.getNewValue();
                    m_nChannelSel.setText( bCardMode? "12" : "8");
                    if (m_udpComm.CheckUseMusicRef(3) ) {
                        m_showNOM.setVisible(true);
                    } else {
                        m_showNOM.setVisible(false);
                        m_nomView.setVisible(false);                    
                        if ( m_udpComm != null ) m_udpComm.SetNOMShown(false);
                    }
                }
                m_showMixer.setVisible( digitalAudio || !bCardMode );
                m_mixerLabel.setVisible( digitalAudio || !bCardMode );
            }
        }
    };

    
    PropertyChangeListener UDPClockLockedListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // The event must be indexed; its index is the clock source actually locked, in device
            // numbering.
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            int clkSrc  = iEvt.getIndex();
            switch (devType) {
                case MODEL_E3:
                    m_lockLED.setIcon(((Boolean)iEvt.getNewValue())? greenLEDIcon : offLEDIcon);
                    // Only while the selected source is 0 (auto) does the locked source get shown:
                    // the auto item reads "<auto name> - <locked name>" and the button shows
                    // "auto" over the locked source.
                    if (m_currentClockSrc == 0) {
                        m_clockSrcItems[clockSrcRevIndex[0]].setText( String.format("%s - %s", clockSrcNames[clockSrcRevIndex[0]], clockSrcNames[clockSrcRevIndex[iEvt.getIndex()]]));
                        m_clockSource.setText(String.format("<html><center>auto<br>%s</center></html>", clockBtnNames[clockSrcRevIndex[clkSrc]]));
                    }
                    break;
                case MODEL_E3A:
                    if (m_currentClockSrc == 0) {
                        m_E3AClockSrcItems[E3AClockSrcRevIndex[0]].setText( String.format("%s - %s", E3AClockSrcNames[E3AClockSrcRevIndex[0]], E3AClockSrcNames[E3AClockSrcRevIndex[clkSrc]]));
                        m_clockSource.setText(String.format("<html><center>auto<br>%s</center></html>", E3AClockBtnNames[E3AClockSrcRevIndex[clkSrc]]));
                    }
                    // E3A also updates the sample-rate lock LEDs below
                case MODEL_M:
                case MODEL_N:
                    // Only one of the two rate LEDs can be lit; the other is forced off. The
                    // card-mode label and channel selector are shown only at 48K.
                    if (clock48K) {
                        m_48KLockLED.setIcon(((Boolean)iEvt.getNewValue())? greenLEDIcon : offLEDIcon);
                        m_96KLockLED.setIcon(offLEDIcon);
                    } else {
                        m_96KLockLED.setIcon(((Boolean)iEvt.getNewValue())? greenLEDIcon : offLEDIcon);
                        m_48KLockLED.setIcon(offLEDIcon);
                    }
                    m_cardModeNative.setVisible(clock48K);
                    m_nChannelSel.setVisible(clock48K);
                    break;
                default:
                    break;
            }
        }
    };

    
    PropertyChangeListener UDPNetAudioPresenceListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            m_netAudioLED.setIcon(((Boolean)evt.getNewValue())? greenLEDIcon : offLEDIcon);
        }
    };

    
    PropertyChangeListener UDPClockSourceListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // The device number goes through the matching RevIndex table to find the menu item and
            // name.
            m_currentClockSrc = (Integer)evt.getNewValue();
            switch (devType) {
                case MODEL_E3:
                    m_clockSrcItems[clockSrcRevIndex[m_currentClockSrc]].setSelected(true);
                    // For source 0 the labels are left to UDPClockLockedListener. Any other source
                    // restores the plain auto label and names the chosen source on the button.
                    if (m_currentClockSrc != 0) {
                        m_clockSrcItems[clockSrcRevIndex[0]].setText(clockSrcNames[clockSrcRevIndex[0]]);
                        m_clockSource.setText(clockBtnNames[clockSrcRevIndex[m_currentClockSrc]]);
                    }
                    break;
                case MODEL_M:
                    // M and N have no auto relabelling; the button always names the selected
                    // source.
                    m_MclockSrcItems[MclockSrcRevIndex[m_currentClockSrc]].setSelected(true);
                    m_clockSource.setText(MclockBtnNames[MclockSrcRevIndex[m_currentClockSrc]]);
                    break;
                case MODEL_N:
                    m_NclockSrcItems[NclockSrcRevIndex[m_currentClockSrc]].setSelected(true);
                    m_clockSource.setText(NclockBtnNames[NclockSrcRevIndex[m_currentClockSrc]]);
                    break;
                case MODEL_E3A:
                    m_E3AClockSrcItems[E3AClockSrcRevIndex[m_currentClockSrc]].setSelected(true);
                    if (m_currentClockSrc != 0) {
                        m_E3AClockSrcItems[E3AClockSrcRevIndex[0]].setText(E3AClockSrcNames[E3AClockSrcRevIndex[0]]);
                        m_clockSource.setText(E3AClockBtnNames[E3AClockSrcRevIndex[m_currentClockSrc]]);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    
    PropertyChangeListener UDPLinkGroupListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            linkGroup = (Integer)evt.getNewValue();
            m_linkGroupBT.setText(String.format("%d",linkGroup));
            // Link groups are 1-based: group 1 selects item 0. A group of 0 clears the selection;
            // a group above the item count throws.
            if (linkGroup > 0)
                m_linkGroupItems[linkGroup-1].setSelected(true);
            else
                m_linkGroupBG.clearSelection();
        }
    };

    PropertyChangeListener UDPGroupSpecificListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            m_linkGroupView.setVisible((Boolean)evt.getNewValue());
        }
    };


    PropertyChangeListener UDPMusicThresholdListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            int i = iEvt.getIndex();
            // While the user is editing this threshold, values coming back from the device are
            // dropped so they don't overwrite the field or slider mid-edit.
            if (editingMusicThreshold == i) return;
            double value = (double)(Double)iEvt.getNewValue();
            // An unchanged value returns early, so the text, slider and music reference bar are
            // not reset.
            if (value == musicThreshold[i]) return;
            musicThreshold[i] = value;
            switch (i) {
                case 0:
                    m_musicThresholdATF.setText(String.format("%.1f",musicThreshold[0]));
                    m_musicThresholdSliderA.setValue(thresholdToSlider(musicThreshold[0]));
                    break;
                case 1:
                    m_musicThresholdBTF.setText(String.format("%.1f",musicThreshold[1]));
                    m_musicThresholdSliderB.setValue(thresholdToSlider(musicThreshold[1]));
                    break;
                case 2:
                    m_musicThresholdCTF.setText(String.format("%.1f",musicThreshold[2]));
                    m_musicThresholdSliderC.setValue(thresholdToSlider(musicThreshold[2]));
                    break;
                default:
                    break;
            }
            // A new threshold changes how the last reference level is drawn, so the bar is redrawn
            // with the stored level for this index.
            UpdateMusicRefBar(i, mrefLevel[i]);
        }
    };


    PropertyChangeListener UDPAutoMixDepthListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            int i = iEvt.getIndex();
            // Same rule as the music threshold: updates for the depth being edited are ignored.
            if (editingAutoMixDepth == i) return;
            double value = (double)(Double)iEvt.getNewValue();
            // Unlike the threshold, depth has no reference bar to redraw.
            if (autoMixDepth[i] == value) return;
            autoMixDepth[i] = value;
            switch (i) {
                case 0:
                    m_autoMixDepthATF.setText(String.format("%.1f",autoMixDepth[0]));
                    m_autoMixDepthSliderA.setValue(depthToSlider(autoMixDepth[0]));
                    break;
                case 1:
                    m_autoMixDepthBTF.setText(String.format("%.1f",autoMixDepth[1]));
                    m_autoMixDepthSliderB.setValue(depthToSlider(autoMixDepth[1]));
                    break;
                case 2:
                    m_autoMixDepthCTF.setText(String.format("%.1f",autoMixDepth[2]));
                    m_autoMixDepthSliderC.setValue(depthToSlider(autoMixDepth[2]));
                    break;
                default:
                    break;
            }
        }
    };

    
    PropertyChangeListener UDPNomGainLimitListener = 
        new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                IndexedPropertyChangeEvent iEvt =
                        (IndexedPropertyChangeEvent)evt;
                int i = iEvt.getIndex();
                
                // While group i's field is being edited, device updates for that index are dropped
                // so they do not overwrite the typed text.
                if(editingNomGainLimit == i) return; // don't loop
                
                // The new value must be a boxed Double; an Integer here throws ClassCastException
                // on the cast.
                nomGainLimit[i] = (double) iEvt.getNewValue();
        
                // Only indices 0 to 2 have a text field; any other index is stored but shown
                // nowhere.
                switch (i) {
                    case 0:
                        // Adding 0.5 before the int cast rounds half up for non-negative values,
                        // 12.5 shows as 13 and 12.4 as 12. Negative values truncate toward zero,
                        // so -2.7 shows as -2.
                        m_nomGainLimitATF.setText(String.format("%d",
                                (int)(nomGainLimit[i]+0.5)));
                        break;
                    case 1:
                        m_nomGainLimitBTF.setText(String.format("%d", 
                                (int)(nomGainLimit[i]+0.5)));
                        break;
                    case 2:
                        m_nomGainLimitCTF.setText(String.format("%d",
                                (int)(nomGainLimit[i]+0.5)));
                }
            }
        };

    
    PropertyChangeListener UDPGainLimitListener =
        new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {

                // In music-reference mode these events are ignored completely, so ngLevel also
                // stops tracking the device.
                if(bargraphType != MasterBargraphType.BARGRAPH_GAIN_LIMITING)
                    return;
                
                IndexedPropertyChangeEvent iEvt =
                    (IndexedPropertyChangeEvent)evt;
                int i = iEvt.getIndex();
                int val = (int) iEvt.getNewValue();
                
                ngLevel[i] = val;
                // ngLevel keeps the raw value. Values above 120 blank the bar, and 0 to 120 index
                // ngLevelTable, which needs at least 121 entries. A negative value throws.
                if(val > 120) val = ngBarLevel[i] = 0;
                else val = ngBarLevel[i] = ngLevelTable[val];
                // Any index other than 0 or 1 drives bargraph C.
                if(i == 0) m_bargraphA.setValue(val);
                else
                if(i == 1) m_bargraphB.setValue(val);
                else m_bargraphC.setValue(val);
        }};

    
    PropertyChangeListener UDPMusicRefPeakListener = 
        new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                IndexedPropertyChangeEvent iEvt = 
                    (IndexedPropertyChangeEvent) evt;
                int i = iEvt.getIndex();
                int val = (int) iEvt.getNewValue();
                UpdateMusicRefBar(i, val);
        }};


    PropertyChangeListener UDPSignalRefPeakListener = 
        new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {

        }};

    
    PropertyChangeListener UDPErrorListener =
        new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Modal dialog with no parent, centred on screen; it blocks the calling thread
                // until dismissed.
                JOptionPane.showMessageDialog(null, (String) evt.getNewValue());
        }};

       
    PropertyChangeListener UDPActiveSceneListener =
        new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                IndexedPropertyChangeEvent iEvt =
                    (IndexedPropertyChangeEvent) evt;
                // In this event the index carries the scene number, not a group.
                activeSceneNo = iEvt.getIndex();
                m_activeScene.setText((String)iEvt.getNewValue());
        }};


    PropertyChangeListener UDPNChannelsChangedListener =
        new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                
                if(digitalAudio) return; // not for digital audio devices
                
                if(m_udpComm == null) return;
                
                int nChannels = (int)evt.getNewValue();
                
                // This local shadows the devType field and reads the type currently reported by
                // m_udpComm.
                UDPComm.DevType devType = m_udpComm.getDeviceType();
                switch(devType)
                {
                    case MODEL_N:
                        m_nChannelSel.setText(String.format(
                                "%d", nChannels));
                        if(!digitalAudio)
                            m_NNChannelsItems[NChannels64RevSelect
                            [nChannels]].setSelected(true);
                        break;

                    case MODEL_M:
                        m_nChannelSel.setText(String.format(
                                "%d", nChannels));
                        if(!digitalAudio)
                            m_MNChannelsItems[NChannels64RevSelect
                                [nChannels]].setSelected(true);
                        break;
                        
                    case MODEL_E2A:
                        m_nChannelSel.setText(String.format(
                                "%d", nChannels));
                        if(!digitalAudio)
                            m_E2ANChannelsItems[E2ANChannelsRevSelect
                                [nChannels]].setSelected(true);
                        break;

                    case MODEL_E3A:
                        m_nChannelSel.setText(String.format(
                                "%d", nChannels));
                        if(!digitalAudio)
                            m_E3ANChannelsItems[E3ANChannelsRevSelect
                                [nChannels]].setSelected(true);
                        break;

                    default:
                        break;
                }
            }};

        
        // for changes made at the devices
        PropertyChangeListener UDPSceneChangedListener =
        new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                
                if(m_udpComm == null) return;
                
                boolean changed = (boolean) evt.getNewValue();
                
                if(changed) {
                    // Asterisks around the name mark a scene modified at the device.
                    m_activeScene.setText("*" +
                        m_udpComm.getActiveScene() + "*");
                    sceneChanged = true;
                }
                else {
                    m_activeScene.setText(m_udpComm.getActiveScene());
                    sceneChanged = false;
                }
                
                UpdateSaveSceneButton();
        }};

        
    PropertyChangeListener UDPlastHoldListener =
        new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                
                int lh = (int) evt.getNewValue();

                // Bit 0 is group A, bit 1 B and bit 2 C; higher bits are ignored. For example, lh
                // = 5 (binary 101) holds A and C and releases B.
                for(int i = 0; i < 3; i++)
                    lastHold[i] = ((lh & (1 << i)) != 0);
                
                m_lastHoldA.setSelected(lastHold[0]);
                // The pressed icon follows the hold state so the button looks right while held
                // down.
                if(lastHold[0])
                    m_lastHoldA.setPressedIcon(lastHoldOnDownIcon);
                else
                    m_lastHoldA.setPressedIcon(lastHoldOffDownIcon);
                
                m_lastHoldB.setSelected(lastHold[1]);
                if(lastHold[1])
                    m_lastHoldB.setPressedIcon(lastHoldOnDownIcon);
                else
                    m_lastHoldB.setPressedIcon(lastHoldOffDownIcon);
                
                m_lastHoldC.setSelected(lastHold[2]);
                if(lastHold[2])
                    m_lastHoldC.setPressedIcon(lastHoldOnDownIcon);
                else
                    m_lastHoldC.setPressedIcon(lastHoldOffDownIcon);
        }};
    

    PropertyChangeListener UDPScenesListener =
        new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt)
            {
                // The list is replaced on every event but only rebuilt once it holds at least
                // getNScenes() entries, so partial lists do not trigger a rebuild.
                scenes = m_udpComm.getScenes();
                if(scenes.size() >= m_udpComm.getNScenes())
                    UpdateSceneList();
        }};

    
    PropertyChangeListener UDPGroupCountListener =
        new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                int newVal = (int) evt.getNewValue();
                // One byte per group: bits 0-7 A, 8-15 B, 16-23 C; the top byte is ignored. For
                // example, 0x020001 gives A = 1, B = 0, C = 2.
                int grp1 = newVal & 0xff;
                int grp2 = (newVal >> 8) & 0xff;
                int grp3 = (newVal >> 16) & 0xff;
                
                // Button visibility depends only on the group count; group views below also
                // require that the group uses the music reference.
                m_buttonsA.setVisible(grp1 != 0);
                m_buttonsB.setVisible(grp2 != 0);
                m_buttonsC.setVisible(grp3 != 0);
                
                // x offsets: three groups sit at 0, 55 and 110, two at 20 and 93, one alone at 55.
                if(grp1 != 0)
                {
                    if(grp2 != 0)
                        if(grp3 != 0)
                        {
                            m_buttonsA.setLocation(0, 0);
                            m_buttonsB.setLocation(55, 0);
                            m_buttonsC.setLocation(110, 0);
                        }
                        else
                        {
                            m_buttonsA.setLocation(20, 0);
                            m_buttonsB.setLocation(93, 0);
                        }
                    else
                        if(grp3 != 0)
                        {
                            m_buttonsA.setLocation(20, 0);
                            m_buttonsC.setLocation(93, 0);
                        }
                        else
                            m_buttonsA.setLocation(55, 0);
                }
                else
                {
                    if(grp2 != 0)
                        if(grp3 != 0)
                        {
                            m_buttonsB.setLocation(20, 0);
                            m_buttonsC.setLocation(93, 0);
                        }
                        else
                            m_buttonsB.setLocation(55, 0);
                    else
                        if(grp3 != 0)
                            m_buttonsC.setLocation(55, 0);
                }
                
                // groups that don't use the music reference get no group view
                grp1 = m_udpComm.CheckUseMusicRef(0)? grp1 : 0;
                // This must follow the button layout above, which has already used the unmasked
                // counts.
                grp2 = m_udpComm.CheckUseMusicRef(1)? grp2 : 0;
                grp3 = m_udpComm.CheckUseMusicRef(2)? grp3 : 0;
                
                // set the groupA,B,C Group Views
                m_groupAView.setVisible(grp1 != 0);
                m_groupBView.setVisible(grp2 != 0);
                m_groupCView.setVisible(grp3 != 0);
                // This listener only hides the NOM view and its toggle; it never shows them again.
                if(grp1 == 0 && grp2 == 0 && grp3 == 0)
                {
                    m_nomView.setVisible(false);
                    m_showNOM.setVisible(false);
                    if( m_udpComm != null)
                            m_udpComm.SetNOMShown(false);
                }

                // Group views sit 1 px right of their buttons: 1, 56, 111 for three, 21 and 94 for
                // two, 56 alone.
                if(grp1 != 0)
                {
                    if(grp2 != 0)
                        if(grp3 != 0)
                        {
                            m_groupAView.setLocation(1, 0);
                            m_groupBView.setLocation(56, 0);
                            m_groupCView.setLocation(111, 0);
                        }
                        else
                        {
                            m_groupAView.setLocation(21, 0);
                            m_groupBView.setLocation(94, 0);
                        }
                    else
                        if(grp3 != 0)
                        {
                            m_groupAView.setLocation(21, 0);
                            m_groupCView.setLocation(94, 0);
                        }
                        else
                            m_groupAView.setLocation(56, 0);
                }
                else
                {
                    if(grp2 != 0)
                        if(grp3 != 0)
                        {
                            m_groupBView.setLocation(21, 0);
                            m_groupCView.setLocation(94, 0);
                        }
                        else
                            m_groupBView.setLocation(56, 0);
                    else
                        if(grp3 != 0)
                            m_groupCView.setLocation(56, 0);
                }
        }};


    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    
    PropertyChangeListener UDPCheckUseMusicRef = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if(m_udpComm == null) return;
            
            if(devType == UDPComm.DevType.MODEL_M
                    || devType == UDPComm.DevType.MODEL_N)
                m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
            else
                m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
        }
    };

    
    PropertyChangeListener UDPMusicInChListener =
            new PropertyChangeListener()
    {
        
        @Override
            public void propertyChange(PropertyChangeEvent evt) 
            {
                IndexedPropertyChangeEvent iEvt = 
                    (IndexedPropertyChangeEvent)evt;
                int i = iEvt.getIndex();
                int val = (int) iEvt.getNewValue();
                
                musicInCh[i] = val;
                
                if(i == activeMusicInCh)
                {
                    // Menu text is built lazily on the first event for the active group.
                    if(musicInChText == null) PopulateMusicInChMenu();
                    try {
                        // The comparison is by object identity, not text.
                        // SpinnerListModel.setValue throws IllegalArgumentException for a value
                        // not in its list; that and out-of-range map lookups end in the catch
                        // below.
                        if(((SpinnerListModel)m_musicInSpinner.getModel()).
                        getValue() != musicInChText[
                                m_musicInChReverseMap[musicInCh[i]]])
                            ((SpinnerListModel)m_musicInSpinner.getModel()).
                                setValue(
                                musicInChText[m_musicInChReverseMap[
                                musicInCh[i]]]);
                    }
                    catch(Exception ex)
                    {
                        // Diagnostics only: after logging, the listener continues to the button
                        // update.
                        System.out.printf("UDPMusicInChListener:: unit %s, nChannels = %d\n",
                            m_udpComm.getUnitName(), m_udpComm.getNChannels());
                        System.out.printf("UDPMusicInChListener:: unit %s, musicInCh[0] = %d, musicInCh[1] = %d, musicInCh[2] = %d\n",
                                m_udpComm.getUnitName(), musicInCh[0], musicInCh[1], musicInCh[2]);
                        if(musicInChText == null)
                            System.out.printf("UDPMusicInChListener:: unit %s, group = %d, value = %d, musicInChText is null!\n",
                                m_udpComm.getUnitName(), i, val);
                        else
                            System.out.printf("UDPMusicInChListener:: unit %s, group = %d, value = %d\n",
                                m_udpComm.getUnitName(), i, val);
                        Logger.getLogger(UDPComm.class.getName()).
                            log(Level.SEVERE, null, ex);
                    }
                }
                
                // The lazy menu build above runs only for the active group, so this lookup relies
                // on musicInChButtonText and m_musicInChReverseMap already being filled and
                // covering val. Indices other than 0 to 2 update no button.
                switch(i)
                {
                    case 0:
                        m_musicInChA.setText(musicInChButtonText[
                                m_musicInChReverseMap[val]]);
                        break;
                    case 1:
                        m_musicInChB.setText(musicInChButtonText[
                                m_musicInChReverseMap[val]]);
                        break;
                    case 2:
                        m_musicInChC.setText(musicInChButtonText[
                                m_musicInChReverseMap[val]]);
                        break;
                }
        }
    };


    /** Creates new form SmallMaster */
    public SmallMaster() {
        // This must come first: components read below, such as m_master, are assigned nowhere else
        // in this constructor and would otherwise be null.
        initComponents();
        // hide the music input panel
        m_musicInPanel.setVisible(false);
        // create a new list of scenes
        scenes = new ArrayList<String>();
        modelKs = new ArrayList<UDPComm>();

        musicInChButtonText = new String[86];

        // create mapping for music channel assignments
        m_musicInChMap = new int[192];
        // The reverse map is the same size as the forward map, so a lookup in either direction
        // covers all 192 slots.
        m_musicInChReverseMap = new int[192];

        // depending on language, create the right decimal format
        if (String.format("%.1f", 1.5).contains(",")) {
            // String.format uses the default locale, so 1.5 comes out as "1,5" wherever comma is
            // the decimal separator. In that case the French number format is used so that
            // formatted values use the same comma; otherwise the US format with a point is used.
            decimalFormat = NumberFormat.getInstance(Locale.FRANCE);
        } else {
            decimalFormat = NumberFormat.getInstance(Locale.US);
        }

        m_nomView.setVisible(false);
        m_scenePanel.setVisible(false);

        m_keyboardPanel.setVisible(false);

        bargraphType = MasterBargraphType.BARGRAPH_GAIN_LIMITING;

        // figure out where things should normally be
        m_masterLocation = m_master.getLocation();
        // These are read straight after initComponents, so they record the positions from the
        // initial layout before anything moves these components.
        m_masterNormalLocation = m_masterNormal.getLocation();
        m_masterSlaveLocation = m_masterSlave.getLocation();
        m_nChannelSelLocation = m_nChannelSel.getLocation();
        m_cardModeNativeLocation = m_cardModeNative.getLocation();

        // LOAD IN IMAGES
        this.muteOnIcon = CreateImageIcon("/SelteVio/Images/mute_uc_on.png",
                m_mute.getWidth(), m_mute.getHeight(), "Mute On");
        this.muteOffIcon = CreateImageIcon("/SelteVio/Images/mute_uc_off.png",
                m_mute.getWidth(), m_mute.getHeight(), "Mute Off");
        this.muteOnDownIcon = CreateImageIcon("/SelteVio/Images/mute_uc_on_down.png",
                m_mute.getWidth(), m_mute.getHeight(), "Mute On Down");
        this.muteOffDownIcon = CreateImageIcon("/SelteVio/Images/mute_uc_off_down.png",
                m_mute.getWidth(), m_mute.getHeight(), "Mute Off Down");

        this.presetOnIcon = CreateImageIcon("/SelteVio/Images/preset_on_down.png",
                m_preset.getWidth(), m_preset.getHeight(), "Preset On");
        this.presetOffIcon = CreateImageIcon("/SelteVio/Images/preset_off.png",
                m_preset.getWidth(), m_preset.getHeight(), "Preset Off");

        // LOAD IN IMAGES
        this.overrideOnIcon = CreateImageIcon("/SelteVio/Images/override_on.png",
                m_override.getWidth(), m_override.getHeight(), "Override On");
        this.overrideOffIcon = CreateImageIcon("/SelteVio/Images/override_off.png",
                m_override.getWidth(), m_override.getHeight(), "Override Off");
        this.overrideOnDownIcon = CreateImageIcon("/SelteVio/Images/override_on_down.png",
                m_override.getWidth(), m_override.getHeight(), "Override On Down");
        this.overrideOffDownIcon = CreateImageIcon("/SelteVio/Images/override_off_down.png",
                m_override.getWidth(), m_override.getHeight(), "Override Off Down");

        this.offLEDIcon = CreateImageIcon("/SelteVio/Images/led_off.png",
                m_online.getWidth(), m_online.getHeight(), "Off LED");
        this.greenLEDIcon = CreateImageIcon("/SelteVio/Images/led_green_on.png",
                m_online.getWidth(), m_online.getHeight(), "Green LED");

        this.switchUpIcon = CreateImageIcon("/SelteVio/Images/switch_up.jpg",
                m_master.getWidth(), m_master.getHeight(), "Switch Up");
        this.switchDownIcon = CreateImageIcon("/SelteVio/Images/switch_down.jpg",
                m_master.getWidth(), m_master.getHeight(), "Switch Down");


        this.factoryIcon = CreateImageIcon("/SelteVio/Images/led1_off.png",
                m_factoryDefault.getWidth(), m_factoryDefault.getHeight(), "Factory");
        this.factoryDownIcon = CreateImageIcon("/SelteVio/Images/led1_off_down.png",
                m_factoryDefault.getWidth(), m_factoryDefault.getHeight(), "Factory Down");
        this.presetIcon = CreateImageIcon("/SelteVio/Images/led1_off.png",
                m_loadScene.getWidth(), m_loadScene.getHeight(), "Preset");
        this.presetDownIcon = CreateImageIcon("/SelteVio/Images/led1_off_down.png",
                m_loadScene.getWidth(), m_loadScene.getHeight(), "Preset Down");

        this.bgImageIcon = CreateImageIcon("/SelteVio/Images/woodgrain.jpg", this.getWidth(), this.getHeight(), "Background");

        this.lastHoldOnIcon = CreateImageIcon("/SelteVio/Images/lasthold_on.png",
                m_lastHoldA.getWidth(), m_lastHoldA.getHeight(), "Last Hold On");
        this.lastHoldOffIcon = CreateImageIcon("/SelteVio/Images/lasthold_off.png",
                m_lastHoldA.getWidth(), m_lastHoldA.getHeight(), "Last Hold Off");
        this.lastHoldOnDownIcon = CreateImageIcon("/SelteVio/Images/lasthold_on_down.png",
                m_lastHoldA.getWidth(), m_lastHoldA.getHeight(), "Last Hold On Down");
        this.lastHoldOffDownIcon = CreateImageIcon("/SelteVio/Images/lasthold_off_down.png",
                m_lastHoldA.getWidth(), m_lastHoldA.getHeight(), "Last Hold Off Down");

        // This depends on bgImageIcon having been created above.
        this.bgImage = this.bgImageIcon.getImage();

        lineBorder = BorderFactory.createLineBorder(new Color(204, 204, 204));
        emptyBorder = BorderFactory.createEmptyBorder();

        // set initial button icons
        m_mute.setIcon(muteOffIcon);
        m_mute.setSelectedIcon(muteOnIcon);
        m_mute.setPressedIcon(muteOffDownIcon);

        // set initial button icons
        m_mute1.setIcon(muteOffIcon);
        m_mute1.setSelectedIcon(muteOnIcon);
        m_mute1.setPressedIcon(muteOffDownIcon);

        // set initial button icons
        m_mute2.setIcon(muteOffIcon);
        m_mute2.setSelectedIcon(muteOnIcon);
        m_mute2.setPressedIcon(muteOffDownIcon);

        // set initial button icons
        m_preset.setIcon(presetOffIcon);
        m_preset.setSelectedIcon(presetOnIcon);
        // Preset buttons show the "on" image while pressed and have no separate pressed image.
        m_preset.setPressedIcon(presetOnIcon);

        // set initial button icons
        m_preset1.setIcon(presetOffIcon);
        m_preset1.setSelectedIcon(presetOnIcon);
        m_preset1.setPressedIcon(presetOnIcon);

        // set initial button icons
        m_preset2.setIcon(presetOffIcon);
        m_preset2.setSelectedIcon(presetOnIcon);
        m_preset2.setPressedIcon(presetOnIcon);

        // set initial button icons
        m_override.setIcon(overrideOffIcon);
        m_override.setSelectedIcon(overrideOnIcon);
        m_override.setPressedIcon(overrideOffDownIcon);

        // set initial button icons
        m_override1.setIcon(overrideOffIcon);
        m_override1.setSelectedIcon(overrideOnIcon);
        m_override1.setPressedIcon(overrideOffDownIcon);

        // set initial button icons
        m_override2.setIcon(overrideOffIcon);
        m_override2.setSelectedIcon(overrideOnIcon);
        m_override2.setPressedIcon(overrideOffDownIcon);

        // set initial icons for LEDs
        m_online.setIcon(offLEDIcon);
        m_musicLEDA.setIcon(offLEDIcon);
        m_musicLEDB.setIcon(offLEDIcon);
        m_musicLEDC.setIcon(offLEDIcon);

        // set initial icons for presets buttons
        m_factoryDefault.setIcon(factoryIcon);
        m_factoryDefault.setPressedIcon(factoryDownIcon);
        // With the content area unfilled, only the icon is drawn and no button background shows.
        m_factoryDefault.setContentAreaFilled(false);

        // set initial icons for presets buttons
        m_meterSelect.setIcon(factoryIcon);
        m_meterSelect.setPressedIcon(factoryDownIcon);
        m_meterSelect.setContentAreaFilled(false);

        m_loadScene.setIcon(presetIcon);
        m_loadScene.setPressedIcon(presetDownIcon);
        m_loadScene.setContentAreaFilled(false);

        m_saveScene.setIcon(presetIcon);
        m_saveScene.setPressedIcon(presetDownIcon);
        m_saveScene.setContentAreaFilled(false);

        m_deleteScene.setIcon(presetIcon);
        m_deleteScene.setPressedIcon(presetDownIcon);
        m_deleteScene.setContentAreaFilled(false);

        m_newScene.setIcon(presetIcon);
        m_newScene.setPressedIcon(presetDownIcon);
        m_newScene.setContentAreaFilled(false);

        m_nChannelSel.setIcon(factoryIcon);
        m_nChannelSel.setPressedIcon(factoryDownIcon);
        m_nChannelSel.setContentAreaFilled(false);

        m_clockSource.setIcon(factoryIcon);
        m_clockSource.setPressedIcon(factoryDownIcon);
        m_clockSource.setContentAreaFilled(false);

        m_linkGroupBT.setIcon(factoryIcon);
        m_linkGroupBT.setPressedIcon(factoryDownIcon);
        m_linkGroupBT.setContentAreaFilled(false);

        m_showMixer.setIcon(factoryIcon);
        m_showMixer.setPressedIcon(factoryDownIcon);

        // set initial icons for music input buttons
        m_musicInChA.setIcon(factoryIcon);
        m_musicInChA.setPressedIcon(factoryDownIcon);
        m_musicInChA.setContentAreaFilled(false);

        m_musicInChB.setIcon(factoryIcon);
        m_musicInChB.setPressedIcon(factoryDownIcon);
        m_musicInChB.setContentAreaFilled(false);

        m_musicInChC.setIcon(factoryIcon);
        m_musicInChC.setPressedIcon(factoryDownIcon);
        m_musicInChC.setContentAreaFilled(false);

        m_lastHoldA.setIcon(lastHoldOffIcon);
        m_lastHoldA.setSelectedIcon(lastHoldOnIcon);
        m_lastHoldA.setPressedIcon(lastHoldOffDownIcon);

        m_lastHoldB.setIcon(lastHoldOffIcon);
        m_lastHoldB.setSelectedIcon(lastHoldOnIcon);
        m_lastHoldB.setPressedIcon(lastHoldOffDownIcon);

        m_lastHoldC.setIcon(lastHoldOffIcon);
        m_lastHoldC.setSelectedIcon(lastHoldOnIcon);
        m_lastHoldC.setPressedIcon(lastHoldOffDownIcon);

        bMute = 0;
        bOverride = 0;

        // Removing the header leaves only the scene names visible.
        m_sceneTable.setTableHeader(null);
        // center the text in scene table
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        m_sceneTable.setDefaultRenderer(String.class, centerRenderer);

        ActionListener clockSrcListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                if (m_udpComm == null) {
                    return;
                }

                // make sure that we can send the clock source
                if (m_udpComm.getAdatAudio() || m_udpComm.isSlave()) {
                    // Under ADAT audio, or when the unit is a slave, the picked source is not
                    // sent. The menu is instead reset to item 0, ADAT.
                    m_clockSrcItems[0].setSelected(true);
                } else {

                    // interate through clock sources to determine which one is clicked
                    for (int i = 0; i < m_clockSrcItems.length; i++) {
                        // The ButtonGroup allows at most one selected item, so the first match is
                        // the one picked. Its menu position maps through clockSrcIndex to the code
                        // that is sent.
                        if (m_clockSrcItems[i].isSelected()) {
                            try {
                                m_udpComm.setClockSource(clockSrcIndex[i]);
                            } catch (IOException ex) {
                                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                            }

                            break;
                        }
                    }
                }
            }
        };

        ActionListener E3AClockSrcListener = new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                if (m_udpComm == null) {
                    return;
                }

                // interate through clock sources to determine which one is clicked
                for (int i = 0; i < m_E3AClockSrcItems.length; i++) {
                    if (m_E3AClockSrcItems[i].isSelected()) {
                        try {
                            m_udpComm.setClockSource(E3AClockSrcIndex[i]);
                        } catch (IOException ex) {
                            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        break;
                    }
                }
            }
        };

        ActionListener MclockSrcListener = new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                if (m_udpComm == null) {
                    return;
                }

                // make sure that we can send the clock source
                if (m_udpComm.getAdatAudio()) {
                    // This relies on the order of MClockSources matching the order of
                    // MclockSrcNames and the menu items.
                    m_MclockSrcItems[MClockSources.MCLOCK_ADAT.ordinal()].setSelected(true);
                } else {

                    // interate through clock sources to determine which one is clicked
                    for (int i = 0; i < m_MclockSrcItems.length; i++) {
                        if (m_MclockSrcItems[i].isSelected()) {
                            try {
                                m_udpComm.setClockSource(MclockSrcIndex[i]);

                            } catch (IOException ex) {
                                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            break;
                        }
                    }
                }
            }
        };

        ActionListener NclockSrcListener = new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                if (m_udpComm == null) {
                    return;
                }

                // interate through clock sources to determine which one is clicked
                for (int i = 0; i < m_NclockSrcItems.length; i++) {
                    if (m_NclockSrcItems[i].isSelected()) {
                        try {
                            m_udpComm.setClockSource(NclockSrcIndex[i]);

                        } catch (IOException ex) {
                            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        break;
                    }
                }
            }
        };


        m_sceneTable.getModel().addTableModelListener(new TableModelListener() {

            // Listen for changes in table, editing of scene names
            public void tableChanged(TableModelEvent e) {

                int row = e.getFirstRow();

                // if we're trying to access something that out of range...
                if (row >= m_sceneTable.getModel().getRowCount()) {
                    return;
                }

                String newName = (String) (m_sceneTable.getModel().getValueAt(row, 0)); // get new name
                // Table rows and the scenes list share the same order, so row i's previous name is
                // scenes.get(i).
                String oldName = (String) scenes.get(row); // get old name

                // if a comma is found, we need to reject the new name and revert to old name
                if (newName.contains(",")) {
                    // change value back to old name
                    m_sceneTable.getModel().setValueAt(oldName, row, 0);
                    // show message dialog
                    JOptionPane.showMessageDialog(null, "Sorry, comma is not allowed in scene names!");
                    // If the model fires this listener again for the revert, that pass sees the
                    // old name as the new one, finds no change and sends nothing.
                    return;
                }

                // check to see if value has changed
                if (newName.compareTo(oldName) != 0) // value has changed
                {
                    if (m_globalScene.isSelected()) {
                        // For a global scene the rename is handed to property change listeners as
                        // an indexed "SceneCommand" event with index 4, carrying the old and new
                        // names. It is not sent to this unit directly.
                        propertyChangeSupport.fireIndexedPropertyChange("SceneCommand", 4,
                                oldName, newName);
                    } else {

                        try {
                            // For a local scene the rename goes only to the unit this panel is
                            // attached to.
                            m_udpComm.sceneRename(oldName, newName);
                        } catch (IOException ex) {
                            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }
        });

        m_sceneTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                int selectedRow = m_sceneTable.getSelectedRow();

                // can't delete factory reset!
                m_deleteScene.setEnabled((selectedRow != 0));

                // depending on whether or not we've made changes,
                // we should or shouldn't be able to save changes

                UpdateSaveSceneButton();
            }
        });

        // create clock source menu
        m_clockSrcMenu = new JPopupMenu();
        m_clockSrcBG = new ButtonGroup();
        // 11 matches the length of clockSrcNames. clockSrcIndex must have at least 11 entries, one
        // per menu position.
        m_clockSrcItems = new JRadioButtonMenuItem[11];
        // The title label is the popup's first component, so a menu item's component index is its
        // array index plus one.
        m_clockSrcMenu.add(new JLabel("Clock Sources"));
        for (int i = 0; i < m_clockSrcItems.length; i++) {
            m_clockSrcItems[i] = new JRadioButtonMenuItem(clockSrcNames[i]);
            m_clockSrcMenu.add(m_clockSrcItems[i]);
            m_clockSrcBG.add(m_clockSrcItems[i]);

            if (i == 0) {
                // ADAT gets no listener, so picking it never sends anything. It only becomes
                // selected through the reset in clockSrcListener.
                continue;   // don't add a listener to ADAT
            }
            m_clockSrcItems[i].addActionListener(clockSrcListener);
        }
        m_clockSrcMenu.setBorder(new javax.swing.border.BevelBorder(BevelBorder.RAISED));

        // create clock source menu
        m_E3AClockSrcMenu = new JPopupMenu();
        m_E3AClockSrcBG = new ButtonGroup();
        // E3AClockSrcNames and E3AClockSrcIndex must each have at least 13 entries, since item i
        // uses element i of both.
        m_E3AClockSrcItems = new JRadioButtonMenuItem[13];
        m_E3AClockSrcMenu.add(new JLabel("Clock Sources"));
        for (int i = 0; i < m_E3AClockSrcItems.length; i++) {
            m_E3AClockSrcItems[i] = new JRadioButtonMenuItem(E3AClockSrcNames[i]);
            m_E3AClockSrcMenu.add(m_E3AClockSrcItems[i]);
            m_E3AClockSrcBG.add(m_E3AClockSrcItems[i]);

            m_E3AClockSrcItems[i].addActionListener(E3AClockSrcListener);
        }
        m_E3AClockSrcMenu.setBorder(new javax.swing.border.BevelBorder(BevelBorder.RAISED));

        // create clock source menu
        m_MclockSrcMenu = new JPopupMenu();
        m_MclockSrcBG = new ButtonGroup();
        // MclockSrcNames and MclockSrcIndex must each have at least 4 entries.
        m_MclockSrcItems = new JRadioButtonMenuItem[4];
        m_MclockSrcMenu.add(new JLabel("Clock Sources"));
        for (int i = 0; i < m_MclockSrcItems.length; i++) {
            m_MclockSrcItems[i] = new JRadioButtonMenuItem(MclockSrcNames[i]);
            m_MclockSrcMenu.add(m_MclockSrcItems[i]);
            m_MclockSrcBG.add(m_MclockSrcItems[i]);
            m_MclockSrcItems[i].addActionListener(MclockSrcListener);
        }
        m_MclockSrcMenu.setBorder(new javax.swing.border.BevelBorder(BevelBorder.RAISED));

        // create clock source menu
        m_NclockSrcMenu = new JPopupMenu();
        m_NclockSrcBG = new ButtonGroup();
        // NclockSrcNames and NclockSrcIndex must each have at least 4 entries.
        m_NclockSrcItems = new JRadioButtonMenuItem[4];
        m_NclockSrcMenu.add(new JLabel("Clock Sources"));
        for (int i = 0; i < m_NclockSrcItems.length; i++) {
            m_NclockSrcItems[i] = new JRadioButtonMenuItem(NclockSrcNames[i]);
            m_NclockSrcMenu.add(m_NclockSrcItems[i]);
            m_NclockSrcBG.add(m_NclockSrcItems[i]);
            m_NclockSrcItems[i].addActionListener(NclockSrcListener);
        }
        m_NclockSrcMenu.setBorder(new javax.swing.border.BevelBorder(BevelBorder.RAISED));


        // set clock lock LEDs to off at start
        m_lockLED.setIcon(offLEDIcon);
        m_48KLockLED.setIcon(offLEDIcon);
        m_96KLockLED.setIcon(offLEDIcon);

        // create listener for link group menu
        ActionListener linkGroupListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                if (m_udpComm == null) {
                    return;
                }

                // 16 must match the length of m_linkGroupItems. Item i stands for group i + 1,
                // because group 0 means "not in a group" and has no menu item.
                for (int i = 0; i < 16; i++) {
                    if (m_linkGroupItems[i].isSelected()) {
                        try {
                            m_udpComm.setLinkGroup(i + 1);

                        } catch (IOException ex) {
                            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                        }

                        break;
                    }
                }
            }
        };

        // link group 0 means "not in a group"
        linkGroup = 0;

        //create link group menu
        m_linkGroupMenu = new JPopupMenu();
        m_linkGroupBG = new ButtonGroup();
        m_linkGroupItems = new JRadioButtonMenuItem[16];
        m_linkGroupMenu.add(new JLabel("System ID"));
        for (int i = 0; i < m_linkGroupItems.length; i++) {
            // Labels run from 1 to 16, the same numbers that are sent by setLinkGroup.
            m_linkGroupItems[i] = new JRadioButtonMenuItem(String.format("%d", (i + 1)));
            m_linkGroupMenu.add(m_linkGroupItems[i]);
            m_linkGroupBG.add(m_linkGroupItems[i]);
            m_linkGroupItems[i].addActionListener(linkGroupListener);
        }
        // 0 is the value of BevelBorder.RAISED, so this border matches the clock source menus.
        m_linkGroupMenu.setBorder(new BevelBorder(0));



        ActionListener E2ANChannelsListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                if (m_udpComm == null) {
                    return;
                }

                for (int i = 0; i < E2ANChannelsSelect.length; i++) {
                    if (m_E2ANChannelsItems[i].isSelected()) {
                        try {
                            m_udpComm.setNChannels(E2ANChannelsSelect[i]);

                        } catch (IOException ex) {
                            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                        }

                        break;
                    }
                }

            }
        };

        ActionListener E3ANChannelsListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                if (m_udpComm == null) {
                    return;
                }

                for (int i = 0; i < E3ANChannelsSelect.length; i++) {
                    if (m_E3ANChannelsItems[i].isSelected()) {
                        try {
                            m_udpComm.setNChannels(E3ANChannelsSelect[i]);

                        } catch (IOException ex) {
                            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        break;
                    }

                }
            }
        };

        ActionListener MNChannelsListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                if (m_udpComm == null) {
                    return;
                }

                for (int i = 0; i < NChannels64Select.length; i++) {
                    if (m_MNChannelsItems[i].isSelected()) {
                        try {
                            m_udpComm.setNChannels(NChannels64Select[i]);

                        } catch (IOException ex) {
                            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        break;
                    }
                }
            }
        };

        ActionListener NNChannelsListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                if (m_udpComm == null) {
                    return;
                }

                for (int i = 0; i < NChannels64Select.length; i++) {
                    if (m_NNChannelsItems[i].isSelected()) {
                        try {
                            m_udpComm.setNChannels(NChannels64Select[i]);

                        } catch (IOException ex) {
                            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        break;
                    }
                }
            }
        };


        // set up number of channels menu
        m_E3ANChannelsMenu = new JPopupMenu();
        m_E3ANChannelsBG = new ButtonGroup();
        // The item array is sized from E3ANChannelsSelect, so item i sends E3ANChannelsSelect[i].
        // E3ANChannelsText must be at least as long.
        m_E3ANChannelsItems = new JRadioButtonMenuItem[E3ANChannelsSelect.length];
        m_E3ANChannelsMenu.add(new JLabel("# Automix Channels"));
        for (int i = 0; i < E3ANChannelsSelect.length; i++) {
            m_E3ANChannelsItems[i] = new JRadioButtonMenuItem(E3ANChannelsText[i]);
            m_E3ANChannelsMenu.add(m_E3ANChannelsItems[i]);
            m_E3ANChannelsBG.add(m_E3ANChannelsItems[i]);
            m_E3ANChannelsItems[i].addActionListener(E3ANChannelsListener);
        }

        // set up number of channels menu
        m_E2ANChannelsMenu = new JPopupMenu();
        m_E2ANChannelsBG = new ButtonGroup();
        // The item array is sized from E2ANChannelsSelect, so item i sends E2ANChannelsSelect[i].
        // E2ANChannelsText must be at least as long.
        m_E2ANChannelsItems = new JRadioButtonMenuItem[E2ANChannelsSelect.length];
        m_E2ANChannelsMenu.add(new JLabel("# Automix Channels"));
        for (int i = 0; i < E2ANChannelsSelect.length; i++) {
            m_E2ANChannelsItems[i] = new JRadioButtonMenuItem(E2ANChannelsText[i]);
            m_E2ANChannelsMenu.add(m_E2ANChannelsItems[i]);
            m_E2ANChannelsBG.add(m_E2ANChannelsItems[i]);
            m_E2ANChannelsItems[i].addActionListener(E2ANChannelsListener);
        }

        // set up scrolling MADI channels menu
        m_MNChannelsMenu = new JScrollPopupMenu();
        m_MNChannelsBG = new ButtonGroup();
        // The MADI and Dante menus share NChannels64Select. Each label shows the same count that
        // its item sends.
        m_MNChannelsItems = new JRadioButtonMenuItem[NChannels64Select.length];
        m_MNChannelsMenu.add(new JLabel("# Automix Channels"));
        for (int i = 0; i < NChannels64Select.length; i++) {
            m_MNChannelsItems[i] = new JRadioButtonMenuItem(String.format("%d MADI", NChannels64Select[i]));
            m_MNChannelsMenu.add(m_MNChannelsItems[i]);
            m_MNChannelsBG.add(m_MNChannelsItems[i]);
            m_MNChannelsItems[i].addActionListener(MNChannelsListener);
        }

        // set up scrolling Dante channels menu
        m_NNChannelsMenu = new JScrollPopupMenu();
        m_NNChannelsBG = new ButtonGroup();
        m_NNChannelsItems = new JRadioButtonMenuItem[NChannels64Select.length];
        m_NNChannelsMenu.add(new JLabel("# Automix Channels"));
        for (int i = 0; i < NChannels64Select.length; i++) {
            m_NNChannelsItems[i] = new JRadioButtonMenuItem(String.format("%d Dante", NChannels64Select[i]));
            m_NNChannelsMenu.add(m_NNChannelsItems[i]);
            m_NNChannelsBG.add(m_NNChannelsItems[i]);
            m_NNChannelsItems[i].addActionListener(NNChannelsListener);
        }


        // initialize variables
        musicThreshold = new double[3];
        autoMixDepth = new double[3];
        nomGainLimit = new double[3];
        musicInCh = new int[3];
        ngLevel = new int[3];
        mrefLevel = new int[3];

        this.ngBarLevel = new int[3];
        arefBarLevel = new int[3];
        mrefBarLevel = new int[3];

        for (int i = 0; i < 3; i++) {
            ngBarLevel[i] = mrefBarLevel[i] = arefBarLevel[i] = musicInCh[i] = 0;
            musicThreshold[i] = autoMixDepth[i] = nomGainLimit[i] = -1000;
        }

        // 121 entries so that every input from 0 to 120 inclusive has a slot.
        ngLevelTable = new int[121];
        refLevelTable = new int[121];
        musicRefLevelTable = new int[121];

        // this takes in an integer from 0-120, and returns the reference gain level
        for (int i = 0; i < 121; i++) {

            if (i > 30) {
                ngLevelTable[i] = 0;
            } else {
                // Inputs 0 to 30 scale linearly onto 0 to 120, at 4 per step (i = 15 gives 60, i =
                // 30 gives 120). Every input above 30 gives 0, so the table drops from 120 at i =
                // 30 to 0 at i = 31.
                ngLevelTable[i] = (int) (120 * i / 30.0);
            }

            if (i < 24) {
                // Three falling segments that meet almost end to end: 120 - 2i from 120 down to 74
                // (i = 0 to 23), then 96 - i from 72 down to 25 (i = 24 to 71), then 60 - i/2
                // truncated from 24 down to 0 (i = 72 to 120, e.g. i = 73 gives 23.5, stored as
                // 23).
                refLevelTable[i] = 120 - 2 * i;
            } else if (i < 72) {
                refLevelTable[i] = 96 - i;
            } else if (i <= 120) {
                refLevelTable[i] = (int) (60 - (i / 2.0));
            } else // error case
            {
                refLevelTable[i] = 0;
            }

            if (i < 24) {
                // Same curve as refLevelTable, kept as its own table so the two can be changed
                // independently.
                musicRefLevelTable[i] = 120 - 2 * i;
            } else if (i < 72) {
                musicRefLevelTable[i] = 96 - i;
            } else if (i <= 120) {
                musicRefLevelTable[i] = (int) (60 - (i / 2.0));
            } else // error case
            {
                musicRefLevelTable[i] = 0;
            }
        }

        setBargraphType(MasterBargraphType.BARGRAPH_GAIN_LIMITING);

        m_modelKList.setModel(new ModelKTableModel());

        // set up column widths and rendering
        m_modelKList.getColumnModel().getColumn(0).setPreferredWidth(45);
        m_modelKList.getColumnModel().getColumn(1).setPreferredWidth(110);

        // center the text in the table
        DefaultTableCellRenderer cr = new DefaultTableCellRenderer();
        cr.setHorizontalAlignment(SwingConstants.CENTER);
        // Only column 1 is centered; column 0 keeps the default renderer.
        m_modelKList.getColumnModel().getColumn(1).setCellRenderer(cr);

        focusTraversalPolicy = new CustomFocusTraversalPolicy();
        // All four views share a single focus traversal policy instance.
        m_nomView.setFocusTraversalPolicy(focusTraversalPolicy);
        m_groupAView.setFocusTraversalPolicy(focusTraversalPolicy);
        m_groupBView.setFocusTraversalPolicy(focusTraversalPolicy);
        m_groupCView.setFocusTraversalPolicy(focusTraversalPolicy);

        // One last-hold flag per group A, B and C.
        lastHold = new boolean[3];
    }


    /**
     * Creates, styles, positions and wires every child of this panel. It must run exactly once. A
     * second call would assign fresh components to the fields but leave the old ones attached as
     * children, so each control would appear twice and the old copies would still fire the old
     * listeners. Like any Swing construction, it belongs on the event dispatch thread.
     */
    private void initComponents() {
        // Every component is created before any is configured. Because of this, the styling,
        // nesting and add calls below can be reordered without touching a field that is still
        // null.
        this.m_nomView = new ImagePanel();
        this.m_musicInPanel = new JPanel();
        this.m_closeMusicInSelect = new JButton();
        this.m_musicInSelectLabel = new JLabel();
        this.m_musicInSpinner = new JSpinner();
        this.musicInChannelLabel = new JLabel();
        this.nomGainLimitLabel = new JLabel();
        this.musicThresholdLabel = new JLabel();
        this.nomGainLimitLabel2 = new JLabel();
        this.m_bargraphType = new JButton();
        this.m_groupAView = new JPanel();
        this.jLabel1 = new JLabel();
        this.m_musicLEDA = new JLabel();
        this.m_barALabel_0 = new JLabel();
        this.m_barALabel_1 = new JLabel();
        this.m_barALabel_2 = new JLabel();
        this.m_barALabel_3 = new JLabel();
        this.m_barALabel_4 = new JLabel();
        this.m_barALabel_5 = new JLabel();
        this.m_nomGainLimitATF = new JTextField();
        this.m_musicThresholdATF = new JTextField();
        this.m_autoMixDepthATF = new JTextField();
        this.m_bargraphA = new JProgressBarInverted();
        this.m_musicThresholdSliderA = new JSlider();
        this.m_autoMixDepthSliderA = new JSlider();
        this.m_musicInChA = new JButton();
        this.m_lastHoldA = new JButton();
        this.m_groupBView = new JPanel();
        this.jLabel2 = new JLabel();
        this.m_musicLEDB = new JLabel();
        this.m_barBLabel_0 = new JLabel();
        this.m_barBLabel_1 = new JLabel();
        this.m_barBLabel_2 = new JLabel();
        this.m_barBLabel_3 = new JLabel();
        this.m_barBLabel_4 = new JLabel();
        this.m_barBLabel_5 = new JLabel();
        this.m_nomGainLimitBTF = new JTextField();
        this.m_musicThresholdBTF = new JTextField();
        this.m_autoMixDepthBTF = new JTextField();
        this.m_bargraphB = new JProgressBarInverted();
        this.m_musicThresholdSliderB = new JSlider();
        this.m_autoMixDepthSliderB = new JSlider();
        this.m_musicInChB = new JButton();
        this.m_lastHoldB = new JButton();
        this.m_groupCView = new JPanel();
        this.jLabel3 = new JLabel();
        this.m_musicLEDC = new JLabel();
        this.m_barCLabel_0 = new JLabel();
        this.m_barCLabel_1 = new JLabel();
        this.m_barCLabel_2 = new JLabel();
        this.m_barCLabel_3 = new JLabel();
        this.m_barCLabel_4 = new JLabel();
        this.m_barCLabel_5 = new JLabel();
        this.m_nomGainLimitCTF = new JTextField();
        this.m_musicThresholdCTF = new JTextField();
        this.m_autoMixDepthCTF = new JTextField();
        this.m_bargraphC = new JProgressBarInverted();
        this.m_musicThresholdSliderC = new JSlider();
        this.m_autoMixDepthSliderC = new JSlider();
        this.m_musicInChC = new JButton();
        this.m_lastHoldC = new JButton();
        this.m_closeNOM = new RotatedButton();
        this.m_keyboardPanel = new ImagePanel();
        this.jScrollPane1 = new JScrollPane();
        this.m_modelKList = new JTable();
        this.m_closeModelK = new RotatedButton();
        this.jLabel4 = new JLabel();
        this.m_scenePanel = new ImagePanel();
        this.m_loadScene = new JButton();
        this.m_saveScene = new JButton();
        this.m_deleteScene = new JButton();
        this.m_closeScene = new RotatedButton();
        this.jLabel5 = new JLabel();
        this.m_globalScene = new JCheckBox();
        this.m_sceneScrollPane = new JScrollPane();
        this.m_sceneTable = new JTable();
        this.m_newScene = new JButton();
        this.m_activeScene = new JLabel();
        this.m_modelName = new JLabel();
        this.m_linkGroupView = new JPanel();
        this.m_linkGroupLabel = new JLabel();
        this.m_linkGroupBT = new JButton();
        this.m_clockPanel = new JPanel();
        this.m_lockLED = new JLabel();
        this.m_clockLock1Label = new JLabel();
        this.m_clockLock2Label = new JLabel();
        this.m_clockSrc2Label = new JLabel();
        this.m_clockSource = new JButton();
        this.m_clock48K1Label = new JLabel();
        this.m_clock48K2Label = new JLabel();
        this.m_48KLockLED = new JLabel();
        this.m_clock96K1Label = new JLabel();
        this.m_clock96K2Label = new JLabel();
        this.m_96KLockLED = new JLabel();
        this.m_firmware = new JLabel();
        this.m_online = new JLabel();
        this.m_showMixer = new JButton();
        this.jLabel6 = new JLabel();
        this.m_master = new JLabel();
        this.m_headroom = new JLabel();
        this.m_masterNormal = new JLabel();
        this.m_masterSlave = new JLabel();
        this.m_headroomMinus10 = new JLabel();
        this.m_unitName = new JTextField();
        this.m_cpjVersion = new JLabel();
        this.m_audioSelectAnalog = new JLabel();
        this.m_audioSelect = new JLabel();
        this.m_audioSelectDigital = new JLabel();
        this.m_factoryDefault = new JButton();
        this.jLabel10 = new JLabel();
        this.m_cardMode = new JLabel();
        this.m_cardModeNative = new JLabel();
        this.m_cardModeEmulation = new JLabel();
        this.m_meterSelect = new JButton();
        this.m_meterSelectLabel = new JLabel();
        this.m_bottomControls = new JPanel();
        this.m_buttonsA = new JPanel();
        this.m_grp1Label = new JLabel();
        this.m_override = new JButton();
        this.m_preset = new JButton();
        this.m_mute = new JButton();
        this.m_buttonsB = new JPanel();
        this.m_grp2Label = new JLabel();
        this.m_override1 = new JButton();
        this.m_preset1 = new JButton();
        this.m_mute1 = new JButton();
        this.m_buttonsC = new JPanel();
        this.m_grp3Label = new JLabel();
        this.m_override2 = new JButton();
        this.m_preset2 = new JButton();
        this.m_mute2 = new JButton();
        this.m_mixerLabel = new JLabel();
        this.m_nChannelSel = new JButton();
        this.m_headroomPlus4 = new JLabel();
        this.m_showNOM = new RotatedButton();
        this.m_showScenePanel = new RotatedButton();
        this.m_showModelK = new RotatedButton();
        this.m_netAudioPanel = new JPanel();
        this.m_netAudioLED = new JLabel();
        this.m_netAudioText = new JLabel();
        // The same 38-grey is used for the sliders and the unit name field, so those blend into
        // the panel.
        this.setBackground(new Color(38, 38, 38));
        // Minimum and maximum are equal, so any layout that honours them cannot stretch or shrink
        // this panel.
        this.setMaximumSize(new Dimension(173, 586));
        this.setMinimumSize(new Dimension(173, 586));
        this.setPreferredSize(new Dimension(173, 582));
        // With a null layout, each child's place and size come only from setBounds. The setSize,
        // setPreferredSize, setMinimumSize and setMaximumSize calls on children below have no
        // effect on placement here. A child added without setBounds stays 0 x 0 and never shows.
        this.setLayout(null);
        this.m_nomView.setBackground(new Color(0, 0, 0));
        // As a focus cycle root, Tab and Shift-Tab from the value fields cycle among this view's
        // own descendants instead of leaving for the controls underneath.
        this.m_nomView.setFocusCycleRoot(true);
        this.m_nomView.setImagePath("/SelteVio/Images/greyBG.jpg");
        this.m_nomView.setPreferredSize(new Dimension(173, 647));
        this.m_nomView.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                m_nomViewMouseClicked(evt);
            }
        });
        this.m_nomView.setLayout(null);
        this.m_musicInPanel.setBorder(BorderFactory.createBevelBorder(0));
        this.m_musicInPanel.setLayout(null);
        this.m_closeMusicInSelect.setText("Close");
        this.m_closeMusicInSelect.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_closeMusicInSelectActionPerformed(evt);
            }
        });
        this.m_musicInPanel.add(this.m_closeMusicInSelect);
        this.m_closeMusicInSelect.setBounds(32, 76, 79, 29);
        this.m_musicInSelectLabel.setHorizontalAlignment(0);
        this.m_musicInSelectLabel.setText("Group a music input");
        this.m_musicInPanel.add(this.m_musicInSelectLabel);
        this.m_musicInSelectLabel.setBounds(10, 5, 132, 33);
        // SpinnerListModel rejects an empty list with IllegalArgumentException, so the array must
        // keep at least one entry. The change listener is attached after the model is set, so
        // installing the model fires no callback.
        this.m_musicInSpinner.setModel(new SpinnerListModel(new String[]{"Item 0", "Item 1", "Item 2", "Item 3"}));
        this.m_musicInSpinner.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent evt) {
                m_musicInSpinnerStateChanged(evt);
            }
        });
        this.m_musicInPanel.add(this.m_musicInSpinner);
        this.m_musicInSpinner.setBounds(14, 36, 130, 28);
        // Added to the music view before any other child, so this pop-up panel paints above the
        // group columns. Its band at y 300..419 covers the music threshold sliders at 304..394 in
        // all three columns.
        this.m_nomView.add(this.m_musicInPanel);
        this.m_musicInPanel.setBounds(10, 300, 156, 119);
        // Style 1 is Font.BOLD. If Tahoma is not installed, AWT substitutes a default font and the
        // fixed bounds may clip wider glyphs.
        this.musicInChannelLabel.setFont(new Font("Tahoma", 1, 12));
        this.musicInChannelLabel.setForeground(new Color(204, 204, 204));
        this.musicInChannelLabel.setHorizontalAlignment(0);
        this.musicInChannelLabel.setText("music thresh input ch.");
        // 3 is SwingConstants.BOTTOM, so the text rests on the lower edge of its 21-pixel strip,
        // just above the row it labels.
        this.musicInChannelLabel.setVerticalAlignment(3);
        this.musicInChannelLabel.setVerticalTextPosition(3);
        this.m_nomView.add(this.musicInChannelLabel);
        this.musicInChannelLabel.setBounds(0, 215, 174, 21);
        this.nomGainLimitLabel.setFont(new Font("Tahoma", 1, 12));
        this.nomGainLimitLabel.setForeground(new Color(204, 204, 204));
        this.nomGainLimitLabel.setHorizontalAlignment(0);
        this.nomGainLimitLabel.setText("NOM gain limit");
        this.nomGainLimitLabel.setVerticalAlignment(3);
        this.nomGainLimitLabel.setInheritsPopupMenu(false);
        this.nomGainLimitLabel.setVerticalTextPosition(3);
        this.m_nomView.add(this.nomGainLimitLabel);
        // These captions belong to the music view, not to the group columns, so they do not move
        // with a column. Each sits about 25 pixels above the row it names: NOM gain 167 above the
        // fields at 192, input channel 215 above the buttons at 240, threshold 269 above the LEDs
        // at 293, and auto mix depth 472 above the sliders at 483.
        this.nomGainLimitLabel.setBounds(0, 167, 174, 21);
        this.musicThresholdLabel.setFont(new Font("Tahoma", 1, 12));
        this.musicThresholdLabel.setForeground(new Color(204, 204, 204));
        this.musicThresholdLabel.setHorizontalAlignment(0);
        this.musicThresholdLabel.setText("music system threshold");
        this.musicThresholdLabel.setVerticalAlignment(3);
        this.musicThresholdLabel.setInheritsPopupMenu(false);
        this.musicThresholdLabel.setVerticalTextPosition(3);
        this.m_nomView.add(this.musicThresholdLabel);
        this.musicThresholdLabel.setBounds(0, 269, 174, 21);
        this.nomGainLimitLabel2.setFont(new Font("Tahoma", 1, 12));
        this.nomGainLimitLabel2.setForeground(new Color(204, 204, 204));
        this.nomGainLimitLabel2.setHorizontalAlignment(0);
        this.nomGainLimitLabel2.setText("auto mix depth");
        // 1 is SwingConstants.TOP, unlike the other three captions, so this text rests on the
        // upper edge of its strip.
        this.nomGainLimitLabel2.setVerticalAlignment(1);
        this.nomGainLimitLabel2.setInheritsPopupMenu(false);
        this.nomGainLimitLabel2.setVerticalTextPosition(3);
        this.m_nomView.add(this.nomGainLimitLabel2);
        this.nomGainLimitLabel2.setBounds(0, 472, 174, 21);
        this.m_bargraphType.setBackground(new Color(80, 80, 80));
        this.m_bargraphType.setFont(new Font("Tahoma", 1, 12));
        this.m_bargraphType.setForeground(new Color(204, 204, 204));
        // getResource returns null when the image is not on the class path. ImageIcon then throws
        // NullPointerException on the null URL, which aborts construction with only part of the
        // panel built. Every icon path below has the same rule.
        this.m_bargraphType.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led_off.png")));
        this.m_bargraphType.setText("NOM gain limiting");
        this.m_bargraphType.setToolTipText("Change bargraph mode");
        // SoftBevelBorder(0) is RAISED. The value fields use 1, LOWERED, so they read as sunken.
        this.m_bargraphType.setBorder(new SoftBevelBorder(0));
        this.m_bargraphType.setHorizontalTextPosition(0);
        // Pressed and selected use the same image, so a selected button looks held down.
        this.m_bargraphType.setPressedIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led_off_down.png")));
        this.m_bargraphType.setSelectedIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led_off_down.png")));
        this.m_bargraphType.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_bargraphTypeActionPerformed(evt);
            }
        });
        this.m_nomView.add(this.m_bargraphType);
        // 7 + 160 = 167, leaving 6 pixels free on the right of the 173-pixel view.
        this.m_bargraphType.setBounds(7, 25, 160, 22);
        // Non-opaque, so the music view's own painting shows through everywhere this column has no
        // child.
        this.m_groupAView.setOpaque(false);
        // Replaced by the setBounds call when the column is added to the view.
        this.m_groupAView.setSize(new Dimension(58, 640));
        this.m_groupAView.setLayout(null);
        this.jLabel1.setFont(new Font("Tahoma", 1, 12));
        this.jLabel1.setForeground(new Color(204, 204, 204));
        this.jLabel1.setHorizontalAlignment(0);
        this.jLabel1.setText("a");
        this.m_groupAView.add(this.jLabel1);
        this.jLabel1.setBounds(0, 4, 58, 21);
        this.m_musicLEDA.setForeground(new Color(255, 255, 255));
        this.m_musicLEDA.setHorizontalAlignment(0);
        this.m_musicLEDA.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led_off.png")));
        this.m_musicLEDA.setFocusable(false);
        this.m_musicLEDA.setIconTextGap(0);
        this.m_groupAView.add(this.m_musicLEDA);
        // The LED sits at y 293..305, directly above the threshold slider that starts at 304.
        this.m_musicLEDA.setBounds(17, 293, 24, 12);
        this.m_barALabel_0.setFont(new Font("Tahoma", 1, 10));
        this.m_barALabel_0.setForeground(new Color(204, 204, 204));
        // 4 is SwingConstants.RIGHT. The numbers end at x 20, flush against the bar that starts at
        // x 27.
        this.m_barALabel_0.setHorizontalAlignment(4);
        this.m_barALabel_0.setText("0");
        this.m_groupAView.add(this.m_barALabel_0);
        // The scale labels are hand-placed beside a bar that spans y 56..161. They step 0, -3 …
        // -15 at y 50, 67, 89, 111, 135 and 155. Moving or resizing the bar means moving all six
        // labels by hand, in all three groups.
        this.m_barALabel_0.setBounds(0, 50, 20, 15);
        this.m_barALabel_1.setFont(new Font("Tahoma", 1, 10));
        this.m_barALabel_1.setForeground(new Color(204, 204, 204));
        this.m_barALabel_1.setHorizontalAlignment(4);
        this.m_barALabel_1.setText("-3");
        this.m_groupAView.add(this.m_barALabel_1);
        this.m_barALabel_1.setBounds(0, 67, 20, 15);
        this.m_barALabel_2.setFont(new Font("Tahoma", 1, 10));
        this.m_barALabel_2.setForeground(new Color(204, 204, 204));
        this.m_barALabel_2.setHorizontalAlignment(4);
        this.m_barALabel_2.setText("-6");
        this.m_groupAView.add(this.m_barALabel_2);
        this.m_barALabel_2.setBounds(0, 89, 20, 15);
        this.m_barALabel_3.setFont(new Font("Tahoma", 1, 10));
        this.m_barALabel_3.setForeground(new Color(204, 204, 204));
        this.m_barALabel_3.setHorizontalAlignment(4);
        this.m_barALabel_3.setText("-9");
        this.m_groupAView.add(this.m_barALabel_3);
        this.m_barALabel_3.setBounds(0, 111, 20, 15);
        this.m_barALabel_4.setFont(new Font("Tahoma", 1, 10));
        this.m_barALabel_4.setForeground(new Color(204, 204, 204));
        this.m_barALabel_4.setHorizontalAlignment(4);
        this.m_barALabel_4.setText("-12");
        this.m_groupAView.add(this.m_barALabel_4);
        this.m_barALabel_4.setBounds(0, 135, 20, 15);
        this.m_barALabel_5.setFont(new Font("Tahoma", 1, 10));
        this.m_barALabel_5.setForeground(new Color(204, 204, 204));
        this.m_barALabel_5.setHorizontalAlignment(4);
        this.m_barALabel_5.setText("-15");
        this.m_groupAView.add(this.m_barALabel_5);
        this.m_barALabel_5.setBounds(0, 155, 20, 15);
        this.m_nomGainLimitATF.setBackground(new Color(190, 190, 190));
        this.m_nomGainLimitATF.setFont(new Font("Tahoma", 1, 12));
        this.m_nomGainLimitATF.setHorizontalAlignment(0);
        this.m_nomGainLimitATF.setText("1");
        this.m_nomGainLimitATF.setBorder(new SoftBevelBorder(1));
        this.m_nomGainLimitATF.setMinimumSize(new Dimension(45, 20));
        // The three NOM gain fields share every handler, and this name is the one value set here
        // that differs between them. Names follow a base per kind plus a group offset. NOM gain
        // uses base 0, music threshold base 4 and auto mix depth base 8; groups a, b and c add 0,
        // 1 and 2. For example, group c's music threshold is 4 + 2 = 6.
        this.m_nomGainLimitATF.setName("0");
        this.m_nomGainLimitATF.setPreferredSize(new Dimension(45, 20));
        this.m_nomGainLimitATF.setSize(new Dimension(45, 20));
        // Press and drag on all nine value fields go to the same two handlers. The source
        // component, and its name, is what distinguishes them.
        this.m_nomGainLimitATF.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        this.m_nomGainLimitATF.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseDragged(MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        // Losing focus is one of two paths into the NOM gain handlers. Many buttons in this panel
        // are non-focusable, and clicking them does not take focus from this field, so such a
        // click does not trigger this handler.
        this.m_nomGainLimitATF.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                NomGainLimitFocusLost(evt);
            }
        });
        // keyReleased fires for every key, including arrows, Shift and Tab, not only Enter. The
        // handler receives each of them.
        this.m_nomGainLimitATF.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                NomGainLimitKeyReleased(evt);
            }
        });
        this.m_groupAView.add(this.m_nomGainLimitATF);
        this.m_nomGainLimitATF.setBounds(7, 192, 45, 20);
        this.m_musicThresholdATF.setBackground(new Color(190, 190, 190));
        this.m_musicThresholdATF.setFont(new Font("Tahoma", 1, 10));
        this.m_musicThresholdATF.setHorizontalAlignment(0);
        this.m_musicThresholdATF.setText("-100.0");
        this.m_musicThresholdATF.setBorder(new SoftBevelBorder(1));
        this.m_musicThresholdATF.setMinimumSize(new Dimension(45, 20));
        // Music threshold kind, base 4, group a offset 0.
        this.m_musicThresholdATF.setName("4");
        // No preferred size is set here. Under the null layout, the bounds below are all that
        // count.
        this.m_musicThresholdATF.setSize(new Dimension(45, 20));
        this.m_musicThresholdATF.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        this.m_musicThresholdATF.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseDragged(MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        this.m_musicThresholdATF.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                MusicThresholdFocusLost(evt);
            }
        });
        this.m_musicThresholdATF.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                MusicThresholdKeyReleased(evt);
            }
        });
        this.m_groupAView.add(this.m_musicThresholdATF);
        this.m_musicThresholdATF.setBounds(7, 392, 45, 20);
        this.m_autoMixDepthATF.setBackground(new Color(190, 190, 190));
        this.m_autoMixDepthATF.setFont(new Font("Tahoma", 1, 10));
        this.m_autoMixDepthATF.setHorizontalAlignment(0);
        this.m_autoMixDepthATF.setText("-100.0");
        this.m_autoMixDepthATF.setBorder(new SoftBevelBorder(1));
        this.m_autoMixDepthATF.setMinimumSize(new Dimension(45, 20));
        // Auto mix depth kind, base 8, group a offset 0.
        this.m_autoMixDepthATF.setName("8");
        this.m_autoMixDepthATF.setPreferredSize(new Dimension(45, 20));
        this.m_autoMixDepthATF.setSize(new Dimension(45, 20));
        this.m_autoMixDepthATF.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        this.m_autoMixDepthATF.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseDragged(MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        this.m_autoMixDepthATF.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                AutoMixDepthFocusLost(evt);
            }
        });
        this.m_autoMixDepthATF.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                AutoMixDepthKeyReleased(evt);
            }
        });
        this.m_groupAView.add(this.m_autoMixDepthATF);
        this.m_autoMixDepthATF.setBounds(7, 570, 45, 20);
        this.m_bargraphA.setBackground(new Color(0, 0, 0));
        this.m_bargraphA.setBorder(null);
        this.m_bargraphA.setForeground(new Color(255, 102, 0));
        // The bar keeps the default minimum of 0. The maximum is raised to 120 before the value is
        // set, so values above the default 100 are not clamped.
        this.m_bargraphA.setMaximum(120);
        // 1 is SwingConstants.VERTICAL, so the bar runs along the 105-pixel height.
        this.m_bargraphA.setOrientation(1);
        // The starting fill is 96 / 120 = 80% of the bar. Groups b and c start at 60 / 120 = 50%.
        this.m_bargraphA.setValue(96);
        this.m_bargraphA.setBorderPainted(false);
        this.m_bargraphA.setMinimumSize(new Dimension(20, 105));
        this.m_bargraphA.setPreferredSize(new Dimension(20, 105));
        this.m_groupAView.add(this.m_bargraphA);
        // Only these bounds, 14 x 105, take effect. The 20-pixel minimum and preferred widths
        // above are ignored by the null layout.
        this.m_bargraphA.setBounds(27, 56, 14, 105);
        // The slider background matches the panel's 38-grey. The track and knob show against it in
        // the lighter foreground.
        this.m_musicThresholdSliderA.setBackground(new Color(38, 38, 38));
        this.m_musicThresholdSliderA.setForeground(new Color(160, 160, 160));
        // The maximum is set before the value so the model does not clamp it against the default
        // range. The slider keeps the default minimum of 0, so 0..104 gives 105 positions.
        this.m_musicThresholdSliderA.setMaximum(104);
        this.m_musicThresholdSliderA.setOrientation(1);
        this.m_musicThresholdSliderA.setToolTipText("Control Click to reset to 0dB.");
        // The value is set before the change listener is attached three statements down, so
        // building the panel does not call the shared state-changed handler. Moving setValue after
        // addChangeListener would run that handler during construction.
        this.m_musicThresholdSliderA.setValue(60);
        this.m_musicThresholdSliderA.setMinimumSize(new Dimension(29, 94));
        this.m_musicThresholdSliderA.setPreferredSize(new Dimension(22, 90));
        this.m_musicThresholdSliderA.setSize(new Dimension(22, 90));
        this.m_musicThresholdSliderA.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_musicThresholdSliderAMouseReleased(evt);
            }
        });
        // All three music threshold sliders use this same handler, and the sliders carry no name.
        // The event's source is the only way to tell a, b and c apart. Swing fires this on every
        // step of a drag, not just when the knob is released.
        this.m_musicThresholdSliderA.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent evt) {
                m_musicThresholdSliderStateChanged(evt);
            }
        });
        this.m_musicThresholdSliderA.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
                m_musicThresholdSliderAFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                m_musicThresholdSliderAFocusLost(evt);
            }
        });
        this.m_groupAView.add(this.m_musicThresholdSliderA);
        // The slider spans y 304..394; its value field at 392 sits directly beneath it.
        this.m_musicThresholdSliderA.setBounds(17, 304, 22, 90);
        this.m_autoMixDepthSliderA.setBackground(new Color(38, 38, 38));
        this.m_autoMixDepthSliderA.setForeground(new Color(160, 160, 160));
        // With the default minimum of 0, the auto mix depth slider has 75 positions, 0..74. The
        // maximum is set before the value for the same clamping reason as the threshold slider.
        this.m_autoMixDepthSliderA.setMaximum(74);
        this.m_autoMixDepthSliderA.setOrientation(1);
        this.m_autoMixDepthSliderA.setToolTipText("Control Click to reset to 0dB.");
        this.m_autoMixDepthSliderA.setValue(60);
        this.m_autoMixDepthSliderA.setMinimumSize(new Dimension(29, 92));
        this.m_autoMixDepthSliderA.setPreferredSize(new Dimension(22, 90));
        this.m_autoMixDepthSliderA.setSize(new Dimension(22, 90));
        this.m_autoMixDepthSliderA.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_autoMixDepthSliderAMouseReleased(evt);
            }
        });
        // Shared by all three auto mix depth sliders, so the event source identifies the group. It
        // is attached after setValue, so construction fires nothing.
        this.m_autoMixDepthSliderA.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent evt) {
                m_autoMixDepthSliderStateChanged(evt);
            }
        });
        this.m_autoMixDepthSliderA.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
                m_autoMixDepthSliderAFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                m_autoMixDepthSliderAFocusLost(evt);
            }
        });
        this.m_groupAView.add(this.m_autoMixDepthSliderA);
        // The slider spans y 483..573; its value field at 570 sits directly beneath it.
        this.m_autoMixDepthSliderA.setBounds(17, 483, 22, 90);
        this.m_musicInChA.setBackground(new Color(100, 100, 100));
        this.m_musicInChA.setFont(new Font("Tahoma", 1, 10));
        this.m_musicInChA.setForeground(new Color(204, 204, 204));
        this.m_musicInChA.setToolTipText("<html><center>Click to view or change<br>music threshold input selection..</center></html>");
        this.m_musicInChA.setBorder(null);
        this.m_musicInChA.setBorderPainted(false);
        // Non-focusable, so clicking this button leaves keyboard focus, and any pending focus-lost
        // commit, with whatever field had it.
        this.m_musicInChA.setFocusable(false);
        this.m_musicInChA.setHorizontalTextPosition(0);
        this.m_musicInChA.setIconTextGap(0);
        this.m_musicInChA.setMargin(new Insets(0, 0, 0, 0));
        // The maximum here is smaller than the minimum. Only the 44 x 29 bounds below apply, so
        // none of these three sizes changes the result.
        this.m_musicInChA.setMaximumSize(new Dimension(36, 36));
        this.m_musicInChA.setMinimumSize(new Dimension(44, 29));
        this.m_musicInChA.setPreferredSize(new Dimension(44, 29));
        this.m_musicInChA.setSize(new Dimension(44, 29));
        this.m_musicInChA.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_musicInChAActionPerformed(evt);
            }
        });
        this.m_groupAView.add(this.m_musicInChA);
        this.m_musicInChA.setBounds(7, 240, 44, 29);
        this.m_lastHoldA.setBackground(new Color(0, 0, 0));
        this.m_lastHoldA.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/lasthold_off.png")));
        this.m_lastHoldA.setToolTipText("Click to toggle last hold.");
        this.m_lastHoldA.setAlignmentY(0.0f);
        this.m_lastHoldA.setBorder(null);
        // Without a filled content area, only the icon paints and the black background never
        // shows.
        this.m_lastHoldA.setContentAreaFilled(false);
        this.m_lastHoldA.setFocusable(false);
        this.m_lastHoldA.setHorizontalTextPosition(0);
        this.m_lastHoldA.setIconTextGap(0);
        this.m_lastHoldA.setMargin(new Insets(0, 0, 0, 0));
        this.m_lastHoldA.setMaximumSize(new Dimension(48, 48));
        this.m_lastHoldA.setMinimumSize(new Dimension(48, 48));
        this.m_lastHoldA.setPreferredSize(new Dimension(48, 48));
        this.m_lastHoldA.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_lastHoldAActionPerformed(evt);
            }
        });
        this.m_groupAView.add(this.m_lastHoldA);
        // The bounds are 50 x 50, which override the 48-pixel size hints above.
        this.m_lastHoldA.setBounds(5, 419, 50, 50);
        this.m_nomView.add(this.m_groupAView);
        // The left column starts at x 1. See the column steps on group b's bounds.
        this.m_groupAView.setBounds(1, 0, 58, 640);
        this.m_groupBView.setOpaque(false);
        this.m_groupBView.setSize(new Dimension(58, 640));
        this.m_groupBView.setLayout(null);
        this.jLabel2.setFont(new Font("Tahoma", 1, 12));
        this.jLabel2.setForeground(new Color(204, 204, 204));
        this.jLabel2.setHorizontalAlignment(0);
        this.jLabel2.setText("b");
        this.m_groupBView.add(this.jLabel2);
        this.jLabel2.setBounds(0, 4, 58, 21);
        this.m_musicLEDB.setForeground(new Color(255, 255, 255));
        this.m_musicLEDB.setHorizontalAlignment(0);
        this.m_musicLEDB.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led_off.png")));
        this.m_musicLEDB.setFocusable(false);
        this.m_musicLEDB.setIconTextGap(0);
        this.m_groupBView.add(this.m_musicLEDB);
        this.m_musicLEDB.setBounds(17, 293, 24, 12);
        this.m_barBLabel_0.setFont(new Font("Tahoma", 1, 10));
        this.m_barBLabel_0.setForeground(new Color(204, 204, 204));
        this.m_barBLabel_0.setHorizontalAlignment(4);
        this.m_barBLabel_0.setText("0");
        this.m_groupBView.add(this.m_barBLabel_0);
        this.m_barBLabel_0.setBounds(0, 50, 20, 15);
        this.m_barBLabel_1.setFont(new Font("Tahoma", 1, 10));
        this.m_barBLabel_1.setForeground(new Color(204, 204, 204));
        this.m_barBLabel_1.setHorizontalAlignment(4);
        this.m_barBLabel_1.setText("-3");
        this.m_groupBView.add(this.m_barBLabel_1);
        this.m_barBLabel_1.setBounds(0, 67, 20, 15);
        this.m_barBLabel_2.setFont(new Font("Tahoma", 1, 10));
        this.m_barBLabel_2.setForeground(new Color(204, 204, 204));
        this.m_barBLabel_2.setHorizontalAlignment(4);
        this.m_barBLabel_2.setText("-6");
        this.m_groupBView.add(this.m_barBLabel_2);
        this.m_barBLabel_2.setBounds(0, 89, 20, 15);
        this.m_barBLabel_3.setFont(new Font("Tahoma", 1, 10));
        this.m_barBLabel_3.setForeground(new Color(204, 204, 204));
        this.m_barBLabel_3.setHorizontalAlignment(4);
        this.m_barBLabel_3.setText("-9");
        this.m_groupBView.add(this.m_barBLabel_3);
        this.m_barBLabel_3.setBounds(0, 111, 20, 15);
        this.m_barBLabel_4.setFont(new Font("Tahoma", 1, 10));
        this.m_barBLabel_4.setForeground(new Color(204, 204, 204));
        this.m_barBLabel_4.setHorizontalAlignment(4);
        this.m_barBLabel_4.setText("-12");
        this.m_groupBView.add(this.m_barBLabel_4);
        this.m_barBLabel_4.setBounds(0, 135, 20, 15);
        this.m_barBLabel_5.setFont(new Font("Tahoma", 1, 10));
        this.m_barBLabel_5.setForeground(new Color(204, 204, 204));
        this.m_barBLabel_5.setHorizontalAlignment(4);
        this.m_barBLabel_5.setText("-15");
        this.m_groupBView.add(this.m_barBLabel_5);
        this.m_barBLabel_5.setBounds(0, 155, 20, 15);
        this.m_nomGainLimitBTF.setBackground(new Color(190, 190, 190));
        this.m_nomGainLimitBTF.setFont(new Font("Tahoma", 1, 12));
        this.m_nomGainLimitBTF.setHorizontalAlignment(0);
        this.m_nomGainLimitBTF.setText("1");
        this.m_nomGainLimitBTF.setBorder(new SoftBevelBorder(1));
        this.m_nomGainLimitBTF.setMinimumSize(new Dimension(45, 20));
        // NOM gain kind, group b: 0 + 1.
        this.m_nomGainLimitBTF.setName("1");
        this.m_nomGainLimitBTF.setPreferredSize(new Dimension(45, 20));
        this.m_nomGainLimitBTF.setSize(new Dimension(45, 20));
        this.m_nomGainLimitBTF.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        this.m_nomGainLimitBTF.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseDragged(MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        this.m_nomGainLimitBTF.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                NomGainLimitFocusLost(evt);
            }
        });
        this.m_nomGainLimitBTF.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                NomGainLimitKeyReleased(evt);
            }
        });
        this.m_groupBView.add(this.m_nomGainLimitBTF);
        this.m_nomGainLimitBTF.setBounds(7, 192, 45, 20);
        this.m_musicThresholdBTF.setBackground(new Color(190, 190, 190));
        this.m_musicThresholdBTF.setFont(new Font("Tahoma", 1, 10));
        this.m_musicThresholdBTF.setHorizontalAlignment(0);
        this.m_musicThresholdBTF.setText("-100.0");
        this.m_musicThresholdBTF.setBorder(new SoftBevelBorder(1));
        this.m_musicThresholdBTF.setMinimumSize(new Dimension(45, 20));
        // Music threshold kind, group b: 4 + 1.
        this.m_musicThresholdBTF.setName("5");
        this.m_musicThresholdBTF.setSize(new Dimension(45, 20));
        this.m_musicThresholdBTF.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        this.m_musicThresholdBTF.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseDragged(MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        this.m_musicThresholdBTF.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                MusicThresholdFocusLost(evt);
            }
        });
        this.m_musicThresholdBTF.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                MusicThresholdKeyReleased(evt);
            }
        });
        this.m_groupBView.add(this.m_musicThresholdBTF);
        this.m_musicThresholdBTF.setBounds(7, 392, 45, 20);
        this.m_autoMixDepthBTF.setBackground(new Color(190, 190, 190));
        this.m_autoMixDepthBTF.setFont(new Font("Tahoma", 1, 10));
        this.m_autoMixDepthBTF.setHorizontalAlignment(0);
        this.m_autoMixDepthBTF.setText("-100.0");
        this.m_autoMixDepthBTF.setBorder(new SoftBevelBorder(1));
        this.m_autoMixDepthBTF.setMinimumSize(new Dimension(45, 20));
        // Auto mix depth kind, group b: 8 + 1.
        this.m_autoMixDepthBTF.setName("9");
        this.m_autoMixDepthBTF.setPreferredSize(new Dimension(45, 20));
        this.m_autoMixDepthBTF.setSize(new Dimension(45, 20));
        this.m_autoMixDepthBTF.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        this.m_autoMixDepthBTF.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseDragged(MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        this.m_autoMixDepthBTF.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                AutoMixDepthFocusLost(evt);
            }
        });
        this.m_autoMixDepthBTF.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                AutoMixDepthKeyReleased(evt);
            }
        });
        this.m_groupBView.add(this.m_autoMixDepthBTF);
        this.m_autoMixDepthBTF.setBounds(7, 570, 45, 20);
        this.m_bargraphB.setBackground(new Color(0, 0, 0));
        this.m_bargraphB.setBorder(null);
        this.m_bargraphB.setForeground(new Color(255, 102, 0));
        this.m_bargraphB.setMaximum(120);
        this.m_bargraphB.setOrientation(1);
        // Group b starts at 50% fill (60 / 120), against 80% for group a.
        this.m_bargraphB.setValue(60);
        this.m_bargraphB.setBorderPainted(false);
        this.m_bargraphB.setMinimumSize(new Dimension(20, 105));
        this.m_bargraphB.setPreferredSize(new Dimension(20, 105));
        this.m_groupBView.add(this.m_bargraphB);
        this.m_bargraphB.setBounds(27, 56, 14, 105);
        this.m_musicThresholdSliderB.setBackground(new Color(38, 38, 38));
        this.m_musicThresholdSliderB.setForeground(new Color(160, 160, 160));
        this.m_musicThresholdSliderB.setMaximum(104);
        this.m_musicThresholdSliderB.setOrientation(1);
        this.m_musicThresholdSliderB.setToolTipText("Control Click to reset to 0dB.");
        this.m_musicThresholdSliderB.setValue(60);
        this.m_musicThresholdSliderB.setMinimumSize(new Dimension(29, 94));
        this.m_musicThresholdSliderB.setPreferredSize(new Dimension(22, 90));
        this.m_musicThresholdSliderB.setSize(new Dimension(22, 90));
        this.m_musicThresholdSliderB.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_musicThresholdSliderBMouseReleased(evt);
            }
        });
        // Same shared threshold handler as groups a and c; the source is slider B.
        this.m_musicThresholdSliderB.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent evt) {
                m_musicThresholdSliderStateChanged(evt);
            }
        });
        this.m_musicThresholdSliderB.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
                m_musicThresholdSliderBFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                m_musicThresholdSliderBFocusLost(evt);
            }
        });
        this.m_groupBView.add(this.m_musicThresholdSliderB);
        this.m_musicThresholdSliderB.setBounds(17, 304, 22, 90);
        this.m_autoMixDepthSliderB.setBackground(new Color(38, 38, 38));
        this.m_autoMixDepthSliderB.setForeground(new Color(160, 160, 160));
        this.m_autoMixDepthSliderB.setMaximum(74);
        this.m_autoMixDepthSliderB.setOrientation(1);
        this.m_autoMixDepthSliderB.setToolTipText("Control Click to reset to 0dB.");
        this.m_autoMixDepthSliderB.setValue(60);
        this.m_autoMixDepthSliderB.setMinimumSize(new Dimension(29, 92));
        this.m_autoMixDepthSliderB.setPreferredSize(new Dimension(22, 90));
        this.m_autoMixDepthSliderB.setSize(new Dimension(22, 90));
        this.m_autoMixDepthSliderB.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_autoMixDepthSliderBMouseReleased(evt);
            }
        });
        this.m_autoMixDepthSliderB.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent evt) {
                // Same shared auto mix depth handler as groups a and c.
                m_autoMixDepthSliderStateChanged(evt);
            }
        });
        this.m_autoMixDepthSliderB.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
                m_autoMixDepthSliderBFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                m_autoMixDepthSliderBFocusLost(evt);
            }
        });
        this.m_groupBView.add(this.m_autoMixDepthSliderB);
        this.m_autoMixDepthSliderB.setBounds(17, 483, 22, 90);
        this.m_musicInChB.setBackground(new Color(100, 100, 100));
        this.m_musicInChB.setFont(new Font("Tahoma", 1, 10));
        this.m_musicInChB.setForeground(new Color(204, 204, 204));
        this.m_musicInChB.setToolTipText("<html><center>Click to view or change<br>music threshold input selection..</center></html>");
        this.m_musicInChB.setBorder(null);
        this.m_musicInChB.setBorderPainted(false);
        this.m_musicInChB.setFocusable(false);
        this.m_musicInChB.setHorizontalTextPosition(0);
        this.m_musicInChB.setIconTextGap(0);
        this.m_musicInChB.setMargin(new Insets(0, 0, 0, 0));
        this.m_musicInChB.setMaximumSize(new Dimension(36, 36));
        this.m_musicInChB.setMinimumSize(new Dimension(44, 29));
        this.m_musicInChB.setPreferredSize(new Dimension(44, 29));
        this.m_musicInChB.setSize(new Dimension(44, 29));
        this.m_musicInChB.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_musicInChBActionPerformed(evt);
            }
        });
        this.m_groupBView.add(this.m_musicInChB);
        this.m_musicInChB.setBounds(7, 240, 44, 29);
        this.m_lastHoldB.setBackground(new Color(0, 0, 0));
        this.m_lastHoldB.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/lasthold_off.png")));
        this.m_lastHoldB.setToolTipText("Click to toggle last hold.");
        this.m_lastHoldB.setAlignmentY(0.0f);
        this.m_lastHoldB.setBorder(null);
        this.m_lastHoldB.setContentAreaFilled(false);
        this.m_lastHoldB.setFocusable(false);
        this.m_lastHoldB.setHorizontalTextPosition(0);
        this.m_lastHoldB.setIconTextGap(0);
        this.m_lastHoldB.setMargin(new Insets(0, 0, 0, 0));
        this.m_lastHoldB.setMaximumSize(new Dimension(48, 48));
        this.m_lastHoldB.setMinimumSize(new Dimension(48, 48));
        this.m_lastHoldB.setPreferredSize(new Dimension(48, 48));
        this.m_lastHoldB.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_lastHoldBActionPerformed(evt);
            }
        });
        this.m_groupBView.add(this.m_lastHoldB);
        this.m_lastHoldB.setBounds(5, 419, 50, 50);
        this.m_nomView.add(this.m_groupBView);
        // The columns step 55 pixels, x 1, 56 and 111, while each is 58 wide. Neighbours therefore
        // overlap by 3 pixels, with column a above b above c in z-order.
        this.m_groupBView.setBounds(56, 0, 58, 640);
        // An empty accessible name gives assistive tools no label for this column.
        this.m_groupBView.getAccessibleContext().setAccessibleName("");
        this.m_groupCView.setOpaque(false);
        this.m_groupCView.setSize(new Dimension(58, 640));
        this.m_groupCView.setLayout(null);
        this.jLabel3.setFont(new Font("Tahoma", 1, 12));
        this.jLabel3.setForeground(new Color(204, 204, 204));
        this.jLabel3.setHorizontalAlignment(0);
        this.jLabel3.setText("c");
        this.m_groupCView.add(this.jLabel3);
        this.jLabel3.setBounds(0, 4, 58, 21);
        this.m_musicLEDC.setForeground(new Color(255, 255, 255));
        this.m_musicLEDC.setHorizontalAlignment(0);
        this.m_musicLEDC.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led_off.png")));
        this.m_musicLEDC.setFocusable(false);
        this.m_musicLEDC.setIconTextGap(0);
        this.m_groupCView.add(this.m_musicLEDC);
        this.m_musicLEDC.setBounds(17, 293, 24, 12);
        this.m_barCLabel_0.setFont(new Font("Tahoma", 1, 10));
        this.m_barCLabel_0.setForeground(new Color(204, 204, 204));
        this.m_barCLabel_0.setHorizontalAlignment(4);
        this.m_barCLabel_0.setText("0");
        this.m_groupCView.add(this.m_barCLabel_0);
        this.m_barCLabel_0.setBounds(0, 50, 20, 15);
        this.m_barCLabel_1.setFont(new Font("Tahoma", 1, 10));
        this.m_barCLabel_1.setForeground(new Color(204, 204, 204));
        this.m_barCLabel_1.setHorizontalAlignment(4);
        this.m_barCLabel_1.setText("-3");
        this.m_groupCView.add(this.m_barCLabel_1);
        this.m_barCLabel_1.setBounds(0, 67, 20, 15);
        this.m_barCLabel_2.setFont(new Font("Tahoma", 1, 10));
        this.m_barCLabel_2.setForeground(new Color(204, 204, 204));
        this.m_barCLabel_2.setHorizontalAlignment(4);
        this.m_barCLabel_2.setText("-6");
        this.m_groupCView.add(this.m_barCLabel_2);
        this.m_barCLabel_2.setBounds(0, 89, 20, 15);
        this.m_barCLabel_3.setFont(new Font("Tahoma", 1, 10));
        this.m_barCLabel_3.setForeground(new Color(204, 204, 204));
        this.m_barCLabel_3.setHorizontalAlignment(4);
        this.m_barCLabel_3.setText("-9");
        this.m_groupCView.add(this.m_barCLabel_3);
        this.m_barCLabel_3.setBounds(0, 111, 20, 15);
        this.m_barCLabel_4.setFont(new Font("Tahoma", 1, 10));
        this.m_barCLabel_4.setForeground(new Color(204, 204, 204));
        this.m_barCLabel_4.setHorizontalAlignment(4);
        this.m_barCLabel_4.setText("-12");
        this.m_groupCView.add(this.m_barCLabel_4);
        this.m_barCLabel_4.setBounds(0, 135, 20, 15);
        this.m_barCLabel_5.setFont(new Font("Tahoma", 1, 10));
        this.m_barCLabel_5.setForeground(new Color(204, 204, 204));
        this.m_barCLabel_5.setHorizontalAlignment(4);
        this.m_barCLabel_5.setText("-15");
        this.m_groupCView.add(this.m_barCLabel_5);
        this.m_barCLabel_5.setBounds(0, 155, 20, 15);
        this.m_nomGainLimitCTF.setBackground(new Color(190, 190, 190));
        this.m_nomGainLimitCTF.setFont(new Font("Tahoma", 1, 12));
        this.m_nomGainLimitCTF.setHorizontalAlignment(0);
        this.m_nomGainLimitCTF.setText("1");
        this.m_nomGainLimitCTF.setBorder(new SoftBevelBorder(1));
        this.m_nomGainLimitCTF.setMinimumSize(new Dimension(45, 20));
        // NOM gain kind, group c: 0 + 2.
        this.m_nomGainLimitCTF.setName("2");
        this.m_nomGainLimitCTF.setPreferredSize(new Dimension(45, 20));
        this.m_nomGainLimitCTF.setSize(new Dimension(45, 20));
        this.m_nomGainLimitCTF.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        this.m_nomGainLimitCTF.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseDragged(MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        this.m_nomGainLimitCTF.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                NomGainLimitFocusLost(evt);
            }
        });
        this.m_nomGainLimitCTF.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                NomGainLimitKeyReleased(evt);
            }
        });
        this.m_groupCView.add(this.m_nomGainLimitCTF);
        this.m_nomGainLimitCTF.setBounds(7, 192, 45, 20);
        this.m_musicThresholdCTF.setBackground(new Color(190, 190, 190));
        this.m_musicThresholdCTF.setFont(new Font("Tahoma", 1, 10));
        this.m_musicThresholdCTF.setHorizontalAlignment(0);
        this.m_musicThresholdCTF.setText("-100.0");
        this.m_musicThresholdCTF.setBorder(new SoftBevelBorder(1));
        this.m_musicThresholdCTF.setMinimumSize(new Dimension(45, 20));
        // Music threshold kind, group c: 4 + 2.
        this.m_musicThresholdCTF.setName("6");
        this.m_musicThresholdCTF.setPreferredSize(new Dimension(45, 25));
        this.m_musicThresholdCTF.setSize(new Dimension(45, 20));
        this.m_musicThresholdCTF.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        this.m_musicThresholdCTF.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseDragged(MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        this.m_musicThresholdCTF.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                MusicThresholdFocusLost(evt);
            }
        });
        this.m_musicThresholdCTF.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                MusicThresholdKeyReleased(evt);
            }
        });
        this.m_groupCView.add(this.m_musicThresholdCTF);
        this.m_musicThresholdCTF.setBounds(7, 392, 45, 20);
        this.m_autoMixDepthCTF.setBackground(new Color(190, 190, 190));
        this.m_autoMixDepthCTF.setFont(new Font("Tahoma", 1, 10));
        this.m_autoMixDepthCTF.setHorizontalAlignment(0);
        this.m_autoMixDepthCTF.setText("-100.0");
        this.m_autoMixDepthCTF.setBorder(new SoftBevelBorder(1));
        this.m_autoMixDepthCTF.setMinimumSize(new Dimension(45, 20));
        // Auto mix depth kind, group c: 8 + 2.
        this.m_autoMixDepthCTF.setName("10");
        this.m_autoMixDepthCTF.setPreferredSize(new Dimension(45, 20));
        this.m_autoMixDepthCTF.setSize(new Dimension(45, 20));
        this.m_autoMixDepthCTF.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        this.m_autoMixDepthCTF.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseDragged(MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        this.m_autoMixDepthCTF.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                AutoMixDepthFocusLost(evt);
            }
        });
        this.m_autoMixDepthCTF.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                AutoMixDepthKeyReleased(evt);
            }
        });
        this.m_groupCView.add(this.m_autoMixDepthCTF);
        this.m_autoMixDepthCTF.setBounds(7, 570, 45, 20);
        this.m_bargraphC.setBackground(new Color(0, 0, 0));
        this.m_bargraphC.setBorder(null);
        this.m_bargraphC.setForeground(new Color(255, 102, 0));
        this.m_bargraphC.setMaximum(120);
        this.m_bargraphC.setOrientation(1);
        this.m_bargraphC.setValue(60);
        this.m_bargraphC.setBorderPainted(false);
        this.m_bargraphC.setMinimumSize(new Dimension(20, 105));
        this.m_bargraphC.setPreferredSize(new Dimension(20, 105));
        this.m_groupCView.add(this.m_bargraphC);
        this.m_bargraphC.setBounds(27, 56, 14, 105);
        this.m_musicThresholdSliderC.setBackground(new Color(38, 38, 38));
        this.m_musicThresholdSliderC.setForeground(new Color(160, 160, 160));
        this.m_musicThresholdSliderC.setMaximum(104);
        this.m_musicThresholdSliderC.setOrientation(1);
        this.m_musicThresholdSliderC.setToolTipText("Control Click to reset to 0dB.");
        this.m_musicThresholdSliderC.setValue(60);
        this.m_musicThresholdSliderC.setMinimumSize(new Dimension(29, 94));
        this.m_musicThresholdSliderC.setPreferredSize(new Dimension(22, 90));
        this.m_musicThresholdSliderC.setSize(new Dimension(22, 90));
        this.m_musicThresholdSliderC.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_musicThresholdSliderCMouseReleased(evt);
            }
        });
        // Same shared threshold handler as groups a and b; the source is slider C.
        this.m_musicThresholdSliderC.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent evt) {
                m_musicThresholdSliderStateChanged(evt);
            }
        });
        this.m_musicThresholdSliderC.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
                m_musicThresholdSliderCFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                m_musicThresholdSliderCFocusLost(evt);
            }
        });
        this.m_groupCView.add(this.m_musicThresholdSliderC);
        this.m_musicThresholdSliderC.setBounds(17, 304, 22, 90);
        this.m_autoMixDepthSliderC.setBackground(new Color(38, 38, 38));
        this.m_autoMixDepthSliderC.setForeground(new Color(160, 160, 160));
        this.m_autoMixDepthSliderC.setMaximum(74);
        this.m_autoMixDepthSliderC.setOrientation(1);
        this.m_autoMixDepthSliderC.setToolTipText("Control Click to reset to 0dB.");
        this.m_autoMixDepthSliderC.setValue(60);
        this.m_autoMixDepthSliderC.setMinimumSize(new Dimension(29, 92));
        this.m_autoMixDepthSliderC.setPreferredSize(new Dimension(22, 90));
        this.m_autoMixDepthSliderC.setSize(new Dimension(22, 90));
        this.m_autoMixDepthSliderC.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_autoMixDepthSliderCMouseReleased(evt);
            }
        });
        this.m_autoMixDepthSliderC.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent evt) {
                // Same shared auto mix depth handler as groups a and b.
                m_autoMixDepthSliderStateChanged(evt);
            }
        });
        this.m_autoMixDepthSliderC.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent evt) {
                m_autoMixDepthSliderCFocusGained(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {
                m_autoMixDepthSliderCFocusLost(evt);
            }
        });
        this.m_groupCView.add(this.m_autoMixDepthSliderC);
        this.m_autoMixDepthSliderC.setBounds(17, 483, 22, 90);
        this.m_musicInChC.setBackground(new Color(100, 100, 100));
        this.m_musicInChC.setFont(new Font("Tahoma", 1, 10));
        this.m_musicInChC.setForeground(new Color(204, 204, 204));
        this.m_musicInChC.setToolTipText("<html><center>Click to view or change<br>music threshold input selection..</center></html>");
        this.m_musicInChC.setBorder(null);
        this.m_musicInChC.setBorderPainted(false);
        this.m_musicInChC.setFocusable(false);
        this.m_musicInChC.setHorizontalTextPosition(0);
        this.m_musicInChC.setIconTextGap(0);
        this.m_musicInChC.setMargin(new Insets(0, 0, 0, 0));
        this.m_musicInChC.setMaximumSize(new Dimension(36, 36));
        this.m_musicInChC.setMinimumSize(new Dimension(44, 29));
        this.m_musicInChC.setPreferredSize(new Dimension(44, 29));
        this.m_musicInChC.setSize(new Dimension(44, 29));
        this.m_musicInChC.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_musicInChCActionPerformed(evt);
            }
        });
        this.m_groupCView.add(this.m_musicInChC);
        this.m_musicInChC.setBounds(7, 240, 44, 29);
        this.m_lastHoldC.setBackground(new Color(0, 0, 0));
        this.m_lastHoldC.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/lasthold_off.png")));
        this.m_lastHoldC.setToolTipText("Click to toggle last hold.");
        this.m_lastHoldC.setAlignmentY(0.0f);
        this.m_lastHoldC.setBorder(null);
        this.m_lastHoldC.setContentAreaFilled(false);
        this.m_lastHoldC.setFocusable(false);
        this.m_lastHoldC.setHorizontalTextPosition(0);
        this.m_lastHoldC.setIconTextGap(0);
        this.m_lastHoldC.setMargin(new Insets(0, 0, 0, 0));
        this.m_lastHoldC.setMaximumSize(new Dimension(48, 48));
        this.m_lastHoldC.setMinimumSize(new Dimension(48, 48));
        this.m_lastHoldC.setPreferredSize(new Dimension(48, 48));
        this.m_lastHoldC.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_lastHoldCActionPerformed(evt);
            }
        });
        this.m_groupCView.add(this.m_lastHoldC);
        this.m_lastHoldC.setBounds(5, 419, 50, 50);
        this.m_nomView.add(this.m_groupCView);
        // 111 + 58 = 169, which stays inside the 173-pixel view.
        this.m_groupCView.setBounds(111, 0, 58, 640);
        this.m_closeNOM.setBackground(new Color(80, 80, 80));
        this.m_closeNOM.setBorder(new SoftBevelBorder(0));
        this.m_closeNOM.setForeground(new Color(204, 204, 204));
        this.m_closeNOM.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led1_off.png")));
        this.m_closeNOM.setText("close");
        this.m_closeNOM.setToolTipText("Close Music window");
        this.m_closeNOM.setFont(new Font("Tahoma", 1, 12));
        this.m_closeNOM.setHorizontalTextPosition(0);
        this.m_closeNOM.setIconTextGap(0);
        this.m_closeNOM.setPressedIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led1_off_down.png")));
        this.m_closeNOM.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_closeNOMActionPerformed(evt);
            }
        });
        this.m_nomView.add(this.m_closeNOM);
        // 160 + 13 = 173, so the tab sits flush with the right edge. At y 113 inside the music
        // view, which starts at the origin, it lands one pixel above the "music" tab on the main
        // panel at y 114.
        this.m_closeNOM.setBounds(160, 113, 13, 47);
        // The music view is the first child added, so it holds z-order index 0 and paints above
        // every later sibling it overlaps. At 173 x 647 from the origin, that covers the whole
        // panel: the switches, group buttons and the other overlays all sit underneath it.
        this.add(this.m_nomView);
        // The view is 647 tall inside a panel limited to 586, so anything below y 586 is clipped.
        this.m_nomView.setBounds(0, 0, 173, 647);
        this.m_keyboardPanel.setBackground(new Color(0, 0, 0));
        this.m_keyboardPanel.setImagePath("/SelteVio/Images/greyBG.jpg");
        this.m_keyboardPanel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                m_keyboardPanelMouseClicked(evt);
            }
        });
        this.m_keyboardPanel.setLayout(null);
        this.jScrollPane1.setBackground(new Color(204, 204, 204));
        this.jScrollPane1.setBorder(new SoftBevelBorder(0));
        // 31 is HORIZONTAL_SCROLLBAR_NEVER and the next line's 21 is VERTICAL_SCROLLBAR_NEVER.
        // Together with the disabled wheel, rows or columns that do not fit in the 147 x 190 pane
        // cannot be scrolled into view.
        this.jScrollPane1.setHorizontalScrollBarPolicy(31);
        this.jScrollPane1.setVerticalScrollBarPolicy(21);
        this.jScrollPane1.setFont(new Font("Tahoma", 0, 12));
        this.jScrollPane1.setPreferredSize(new Dimension(143, 190));
        this.jScrollPane1.setSize(new Dimension(147, 190));
        this.jScrollPane1.setWheelScrollingEnabled(false);
        this.m_modelKList.setBorder(BorderFactory.createEtchedBorder());
        // Four rows of nulls across two columns. The Boolean column draws null as an unchecked
        // box. DefaultTableModel lets every cell be edited.
        this.m_modelKList.setModel(new DefaultTableModel(new Object[][]{new Object[2], new Object[2], new Object[2], new Object[2]}, new String[]{"Paired", "Name"}) {
            private static final long serialVersionUID = 8754102340175868400L;
            // Must hold one entry per column name. Adding a third column name without extending
            // this array makes getColumnClass throw ArrayIndexOutOfBoundsException.
            Class<?>[] classes = new Class<?>[]{Boolean.class, String.class};

            @Override
            public Class<?> getColumnClass(int columnIndex) {
                return this.classes[columnIndex];
            }
        });
        // 0 is AUTO_RESIZE_OFF, so each column keeps the default TableColumn width of 75. Two
        // columns take 150 pixels; the viewport is narrower than the 147-pixel pane because of its
        // border, and with no horizontal bar the right edge is cut off.
        this.m_modelKList.setAutoResizeMode(0);
        this.jScrollPane1.setViewportView(this.m_modelKList);
        this.m_keyboardPanel.add(this.jScrollPane1);
        // Only these bounds count. The earlier 143-pixel preferred width and the 147-pixel setSize
        // are overridden or ignored.
        this.jScrollPane1.setBounds(7, 65, 147, 190);
        this.m_closeModelK.setBackground(new Color(80, 80, 80));
        this.m_closeModelK.setBorder(new SoftBevelBorder(0));
        this.m_closeModelK.setForeground(new Color(204, 204, 204));
        this.m_closeModelK.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led1_off.png")));
        this.m_closeModelK.setText("close");
        this.m_closeModelK.setToolTipText("Close Model-K window");
        this.m_closeModelK.setFont(new Font("Tahoma", 1, 12));
        this.m_closeModelK.setHorizontalTextPosition(0);
        this.m_closeModelK.setIconTextGap(0);
        this.m_closeModelK.setPressedIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led1_off_down.png")));
        this.m_closeModelK.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_closeModelKActionPerformed(evt);
            }
        });
        this.m_keyboardPanel.add(this.m_closeModelK);
        // Inside a panel placed at y 115, this tab lands at 115 + 48 = 163 on the main panel, the
        // same height as the "model k" tab there.
        this.m_closeModelK.setBounds(160, 48, 13, 47);
        this.jLabel4.setFont(new Font("Tahoma", 1, 14));
        this.jLabel4.setForeground(new Color(204, 204, 204));
        this.jLabel4.setText("Model K Devices");
        this.m_keyboardPanel.add(this.jLabel4);
        this.jLabel4.setBounds(28, 25, 120, 16);
        // Added second, so it paints beneath the music view but above everything added later,
        // including the scene panel at almost the same rectangle. Moving this add call changes
        // which overlay shows when two are visible together.
        this.add(this.m_keyboardPanel);
        // 115 + 487 = 602, so the bottom 16 pixels of this panel fall outside the 586-pixel host.
        this.m_keyboardPanel.setBounds(0, 115, 173, 487);
        this.m_scenePanel.setBackground(new Color(0, 0, 0));
        this.m_scenePanel.setImagePath("/SelteVio/Images/greyBG.jpg");
        this.m_scenePanel.setMaximumSize(new Dimension(173, 487));
        this.m_scenePanel.setLayout(null);
        this.m_loadScene.setBackground(new Color(100, 100, 100));
        this.m_loadScene.setFont(new Font("Tahoma", 1, 14));
        this.m_loadScene.setForeground(new Color(204, 204, 204));
        this.m_loadScene.setText("Recall");
        this.m_loadScene.setBorderPainted(false);
        this.m_loadScene.setHorizontalTextPosition(0);
        this.m_loadScene.setMaximumSize(new Dimension(106, 28));
        this.m_loadScene.setMinimumSize(new Dimension(106, 28));
        this.m_loadScene.setPreferredSize(new Dimension(106, 28));
        this.m_loadScene.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_loadSceneActionPerformed(evt);
            }
        });
        this.m_scenePanel.add(this.m_loadScene);
        // The buttons are stacked by y, not by the order they are added. Recall is at 324, Save
        // 354, New 384 and Delete 414, each 30 pixels apart. New is added after the table but
        // still shows third.
        this.m_loadScene.setBounds(36, 324, 106, 25);
        this.m_saveScene.setBackground(new Color(100, 100, 100));
        this.m_saveScene.setFont(new Font("Tahoma", 1, 14));
        this.m_saveScene.setForeground(new Color(204, 204, 204));
        this.m_saveScene.setText("Save");
        this.m_saveScene.setBorder(null);
        this.m_saveScene.setBorderPainted(false);
        this.m_saveScene.setHorizontalTextPosition(0);
        this.m_saveScene.setMaximumSize(new Dimension(106, 28));
        this.m_saveScene.setMinimumSize(new Dimension(106, 28));
        this.m_saveScene.setPreferredSize(new Dimension(106, 28));
        this.m_saveScene.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_saveSceneActionPerformed(evt);
            }
        });
        this.m_scenePanel.add(this.m_saveScene);
        this.m_saveScene.setBounds(36, 354, 106, 25);
        this.m_deleteScene.setBackground(new Color(100, 100, 100));
        this.m_deleteScene.setFont(new Font("Tahoma", 1, 14));
        this.m_deleteScene.setForeground(new Color(204, 204, 204));
        this.m_deleteScene.setText("Delete");
        this.m_deleteScene.setBorderPainted(false);
        this.m_deleteScene.setHorizontalTextPosition(0);
        this.m_deleteScene.setMaximumSize(new Dimension(106, 28));
        this.m_deleteScene.setMinimumSize(new Dimension(106, 28));
        this.m_deleteScene.setPreferredSize(new Dimension(106, 28));
        this.m_deleteScene.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_deleteSceneActionPerformed(evt);
            }
        });
        this.m_scenePanel.add(this.m_deleteScene);
        this.m_deleteScene.setBounds(36, 414, 106, 25);
        this.m_closeScene.setBackground(new Color(80, 80, 80));
        this.m_closeScene.setBorder(new SoftBevelBorder(0));
        this.m_closeScene.setForeground(new Color(204, 204, 204));
        this.m_closeScene.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led1_off.png")));
        this.m_closeScene.setText("close");
        this.m_closeScene.setToolTipText("Close Model-K window");
        this.m_closeScene.setFont(new Font("Tahoma", 1, 12));
        this.m_closeScene.setHorizontalTextPosition(0);
        this.m_closeScene.setIconTextGap(0);
        this.m_closeScene.setPreferredSize(new Dimension(13, 52));
        this.m_closeScene.setPressedIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led1_off_down.png")));
        this.m_closeScene.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_closeSceneActionPerformed(evt);
            }
        });
        this.m_scenePanel.add(this.m_closeScene);
        // Inside a panel placed at y 112, this tab lands at 112 + 107 = 219 on the main panel, the
        // same height as the "scenes" tab there.
        this.m_closeScene.setBounds(160, 107, 13, 52);
        this.jLabel5.setFont(new Font("Tahoma", 1, 14));
        this.jLabel5.setForeground(new Color(204, 204, 204));
        this.jLabel5.setText("Scenes");
        this.m_scenePanel.add(this.jLabel5);
        this.jLabel5.setBounds(61, 5, 52, 17);
        this.m_globalScene.setFont(new Font("Tahoma", 1, 12));
        this.m_globalScene.setForeground(new Color(204, 204, 204));
        // Starts checked. No listener is attached to it here, so toggling it triggers nothing
        // through this panel's wiring.
        this.m_globalScene.setSelected(true);
        this.m_globalScene.setText("Global");
        this.m_globalScene.setBorder(null);
        this.m_globalScene.setContentAreaFilled(false);
        this.m_scenePanel.add(this.m_globalScene);
        this.m_globalScene.setBounds(52, 444, 74, 18);
        // Starts with zero rows and one column with an empty header. As with the Model K table,
        // the classes array must match the column count.
        this.m_sceneTable.setModel(new DefaultTableModel(new Object[0][], new String[]{""}) {
            private static final long serialVersionUID = 1L;
            Class<?>[] classes = new Class<?>[]{String.class};

            @Override
            public Class<?> getColumnClass(int columnIndex) {
                return this.classes[columnIndex];
            }
        });
        this.m_sceneTable.setRowHeight(20);
        // 0 is SINGLE_SELECTION, so at most one scene row is selected at a time.
        this.m_sceneTable.setSelectionMode(0);
        this.m_sceneTable.setShowHorizontalLines(false);
        this.m_sceneTable.setShowVerticalLines(false);
        this.m_sceneScrollPane.setViewportView(this.m_sceneTable);
        this.m_scenePanel.add(this.m_sceneScrollPane);
        // This pane keeps the default as-needed scroll bar policies, so unlike the Model K list it
        // scrolls once rows pass its 258-pixel height.
        this.m_sceneScrollPane.setBounds(20, 54, 134, 258);
        this.m_newScene.setBackground(new Color(100, 100, 100));
        this.m_newScene.setFont(new Font("Tahoma", 1, 14));
        this.m_newScene.setForeground(new Color(204, 204, 204));
        this.m_newScene.setText("New");
        this.m_newScene.setBorderPainted(false);
        this.m_newScene.setHorizontalTextPosition(0);
        this.m_newScene.setMaximumSize(new Dimension(106, 28));
        this.m_newScene.setMinimumSize(new Dimension(106, 28));
        this.m_newScene.setPreferredSize(new Dimension(106, 28));
        this.m_newScene.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_newSceneActionPerformed(evt);
            }
        });
        this.m_scenePanel.add(this.m_newScene);
        this.m_newScene.setBounds(36, 384, 106, 25);
        this.m_activeScene.setFont(new Font("Tahoma", 1, 12));
        this.m_activeScene.setForeground(new Color(204, 204, 204));
        this.m_activeScene.setHorizontalAlignment(0);
        this.m_activeScene.setText("Factory Defaults");
        this.m_activeScene.setMinimumSize(new Dimension(134, 18));
        this.m_activeScene.setPreferredSize(new Dimension(134, 18));
        this.m_scenePanel.add(this.m_activeScene);
        this.m_activeScene.setBounds(20, 25, 130, 18);
        // Added third, so it paints beneath both the music view and the Model K panel. Its
        // rectangle from y 112 overlaps the Model K panel from y 115 almost completely.
        this.add(this.m_scenePanel);
        // 182 pixels wide in a 173-pixel host, so the rightmost 9 pixels are clipped.
        this.m_scenePanel.setBounds(0, 112, 182, 490);
        this.m_modelName.setFont(new Font("Tahoma", 1, 14));
        this.m_modelName.setForeground(new Color(204, 204, 204));
        this.m_modelName.setHorizontalAlignment(0);
        this.m_modelName.setText("Dugan-MY16");
        this.m_modelName.setFocusable(false);
        // The header labels stack by y: model name at 2, firmware at 20, version at 35, unit name
        // field at 54 and "online" at 70.
        this.add(this.m_modelName);
        this.m_modelName.setBounds(10, 2, 155, 26);
        this.m_linkGroupView.setOpaque(false);
        this.m_linkGroupView.setLayout(null);
        this.m_linkGroupLabel.setFont(new Font("Tahoma", 1, 12));
        this.m_linkGroupLabel.setForeground(new Color(204, 204, 204));
        this.m_linkGroupLabel.setHorizontalAlignment(0);
        this.m_linkGroupLabel.setText("system");
        this.m_linkGroupView.add(this.m_linkGroupLabel);
        // A negative y puts the top 5 pixels of this label outside its parent, so that strip is
        // clipped.
        this.m_linkGroupLabel.setBounds(8, -5, 44, 26);
        this.m_linkGroupBT.setBackground(new Color(100, 100, 100));
        this.m_linkGroupBT.setFont(new Font("Tahoma", 1, 12));
        this.m_linkGroupBT.setForeground(new Color(204, 204, 204));
        this.m_linkGroupBT.setText("off");
        this.m_linkGroupBT.setToolTipText("Assign unit to a system");
        this.m_linkGroupBT.setBorder(null);
        this.m_linkGroupBT.setBorderPainted(false);
        this.m_linkGroupBT.setFocusable(false);
        this.m_linkGroupBT.setHorizontalTextPosition(0);
        this.m_linkGroupBT.setMaximumSize(new Dimension(42, 24));
        this.m_linkGroupBT.setMinimumSize(new Dimension(42, 24));
        this.m_linkGroupBT.setPreferredSize(new Dimension(44, 44));
        this.m_linkGroupBT.setSelected(true);
        this.m_linkGroupBT.setSize(new Dimension(44, 44));
        this.m_linkGroupBT.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_linkGroupBTActionPerformed(evt);
            }
        });
        this.m_linkGroupView.add(this.m_linkGroupBT);
        this.m_linkGroupBT.setBounds(8, 17, 44, 44);
        this.add(this.m_linkGroupView);
        // The button's absolute position is 59 + 8 = 67 across and 197 + 17 = 214 down.
        this.m_linkGroupView.setBounds(59, 197, 60, 75);
        this.m_clockPanel.setOpaque(false);
        this.m_clockPanel.setLayout(null);
        this.m_lockLED.setForeground(new Color(255, 255, 255));
        this.m_lockLED.setHorizontalAlignment(0);
        this.m_lockLED.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/green_led.jpg")));
        this.m_lockLED.setFocusable(false);
        this.m_lockLED.setIconTextGap(0);
        this.m_clockPanel.add(this.m_lockLED);
        this.m_lockLED.setBounds(40, 44, 24, 12);
        this.m_clockLock1Label.setFont(new Font("Tahoma", 1, 12));
        this.m_clockLock1Label.setForeground(new Color(204, 204, 204));
        this.m_clockLock1Label.setHorizontalAlignment(0);
        this.m_clockLock1Label.setText("clock");
        this.m_clockLock1Label.setFocusable(false);
        this.m_clockPanel.add(this.m_clockLock1Label);
        this.m_clockLock1Label.setBounds(27, 8, 50, 26);
        this.m_clockLock2Label.setFont(new Font("Tahoma", 1, 12));
        this.m_clockLock2Label.setForeground(new Color(204, 204, 204));
        this.m_clockLock2Label.setHorizontalAlignment(0);
        this.m_clockLock2Label.setText("lock");
        this.m_clockLock2Label.setFocusable(false);
        this.m_clockPanel.add(this.m_clockLock2Label);
        this.m_clockLock2Label.setBounds(27, 21, 50, 26);
        this.m_clockSrc2Label.setFont(new Font("Tahoma", 1, 12));
        this.m_clockSrc2Label.setForeground(new Color(204, 204, 204));
        this.m_clockSrc2Label.setHorizontalAlignment(0);
        this.m_clockSrc2Label.setText("clock");
        this.m_clockSrc2Label.setFocusable(false);
        this.m_clockPanel.add(this.m_clockSrc2Label);
        this.m_clockSrc2Label.setBounds(27, 70, 50, 26);
        this.m_clockSource.setBackground(new Color(100, 100, 100));
        this.m_clockSource.setFont(new Font("Tahoma", 1, 10));
        this.m_clockSource.setForeground(new Color(204, 204, 204));
        this.m_clockSource.setToolTipText("<html><center>Click to view or<br>change clock source.</center></html>");
        this.m_clockSource.setBorder(null);
        this.m_clockSource.setBorderPainted(false);
        this.m_clockSource.setFocusable(false);
        this.m_clockSource.setHorizontalTextPosition(0);
        this.m_clockSource.setIconTextGap(0);
        this.m_clockSource.setMargin(new Insets(0, 0, 0, 0));
        this.m_clockSource.setMaximumSize(new Dimension(36, 36));
        this.m_clockSource.setMinimumSize(new Dimension(36, 36));
        this.m_clockSource.setPreferredSize(new Dimension(44, 44));
        this.m_clockSource.setSize(new Dimension(44, 44));
        this.m_clockSource.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_clockSourceActionPerformed(evt);
            }
        });
        this.m_clockPanel.add(this.m_clockSource);
        // The absolute position is 62 + 32 = 94 across and 184 + 91 = 275 down.
        this.m_clockSource.setBounds(32, 91, 44, 44);
        this.m_clock48K1Label.setFont(new Font("Tahoma", 1, 12));
        this.m_clock48K1Label.setForeground(new Color(204, 204, 204));
        this.m_clock48K1Label.setHorizontalAlignment(0);
        this.m_clock48K1Label.setText("48K");
        this.m_clock48K1Label.setFocusable(false);
        this.m_clockPanel.add(this.m_clock48K1Label);
        // Reading order comes from y, not from the 1/2 suffix. "lock" at y 25 shows above "48K" at
        // y 38, and the same holds for 96K.
        this.m_clock48K1Label.setBounds(5, 38, 50, 26);
        this.m_clock48K2Label.setFont(new Font("Tahoma", 1, 12));
        this.m_clock48K2Label.setForeground(new Color(204, 204, 204));
        this.m_clock48K2Label.setHorizontalAlignment(0);
        this.m_clock48K2Label.setText("lock");
        this.m_clock48K2Label.setFocusable(false);
        this.m_clockPanel.add(this.m_clock48K2Label);
        this.m_clock48K2Label.setBounds(5, 25, 50, 26);
        this.m_48KLockLED.setForeground(new Color(255, 255, 255));
        this.m_48KLockLED.setHorizontalAlignment(0);
        this.m_48KLockLED.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/green_led.jpg")));
        this.m_48KLockLED.setFocusable(false);
        this.m_48KLockLED.setIconTextGap(0);
        this.m_clockPanel.add(this.m_48KLockLED);
        this.m_48KLockLED.setBounds(18, 59, 24, 12);
        this.m_clock96K1Label.setFont(new Font("Tahoma", 1, 12));
        this.m_clock96K1Label.setForeground(new Color(204, 204, 204));
        this.m_clock96K1Label.setHorizontalAlignment(0);
        this.m_clock96K1Label.setText("96K");
        this.m_clock96K1Label.setFocusable(false);
        this.m_clockPanel.add(this.m_clock96K1Label);
        this.m_clock96K1Label.setBounds(48, 38, 50, 26);
        this.m_clock96K2Label.setFont(new Font("Tahoma", 1, 12));
        this.m_clock96K2Label.setForeground(new Color(204, 204, 204));
        this.m_clock96K2Label.setHorizontalAlignment(0);
        this.m_clock96K2Label.setText("lock");
        this.m_clock96K2Label.setFocusable(false);
        this.m_clockPanel.add(this.m_clock96K2Label);
        this.m_clock96K2Label.setBounds(48, 25, 50, 26);
        this.m_96KLockLED.setForeground(new Color(255, 255, 255));
        this.m_96KLockLED.setHorizontalAlignment(0);
        this.m_96KLockLED.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/green_led.jpg")));
        this.m_96KLockLED.setFocusable(false);
        this.m_96KLockLED.setIconTextGap(0);
        this.m_clockPanel.add(this.m_96KLockLED);
        this.m_96KLockLED.setBounds(61, 59, 24, 12);
        // The clock panel (y 184..366), the link group view (197..272) and the net audio panel
        // (170..234) overlap. The link group view was added earliest of the three, so it paints
        // above the other two.
        this.add(this.m_clockPanel);
        this.m_clockPanel.setBounds(62, 184, 88, 182);
        this.m_firmware.setFont(new Font("Tahoma", 1, 12));
        this.m_firmware.setForeground(new Color(204, 204, 204));
        this.m_firmware.setHorizontalAlignment(0);
        this.m_firmware.setText("Firmware: V1.0");
        this.m_firmware.setFocusable(false);
        this.add(this.m_firmware);
        this.m_firmware.setBounds(10, 20, 155, 26);
        this.m_online.setForeground(new Color(255, 255, 255));
        this.m_online.setHorizontalAlignment(0);
        this.m_online.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/green_led.jpg")));
        this.m_online.setFocusable(false);
        this.m_online.setIconTextGap(0);
        this.add(this.m_online);
        // The LED spans x 75..99 (centre 87). The "online" text is centred in 10..165 (centre
        // 87.5), so the LED sits centred under it.
        this.m_online.setBounds(75, 93, 24, 12);
        this.m_showMixer.setBackground(new Color(100, 100, 100));
        this.m_showMixer.setToolTipText("<html><center>Click to view or<br>change clock source.</center></html>");
        this.m_showMixer.setBorder(null);
        this.m_showMixer.setBorderPainted(false);
        this.m_showMixer.setContentAreaFilled(false);
        this.m_showMixer.setFocusable(false);
        this.m_showMixer.setHorizontalTextPosition(0);
        this.m_showMixer.setIconTextGap(0);
        this.m_showMixer.setMargin(new Insets(0, 0, 0, 0));
        this.m_showMixer.setMaximumSize(new Dimension(36, 36));
        this.m_showMixer.setMinimumSize(new Dimension(36, 36));
        this.m_showMixer.setPreferredSize(new Dimension(44, 44));
        this.m_showMixer.setSize(new Dimension(44, 44));
        this.m_showMixer.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_showMixerActionPerformed(evt);
            }
        });
        this.add(this.m_showMixer);
        this.m_showMixer.setBounds(94, 336, 44, 44);
        this.jLabel6.setFont(new Font("Tahoma", 1, 12));
        this.jLabel6.setForeground(new Color(204, 204, 204));
        this.jLabel6.setHorizontalAlignment(0);
        this.jLabel6.setText("online");
        this.jLabel6.setFocusable(false);
        this.add(this.jLabel6);
        this.jLabel6.setBounds(10, 70, 155, 26);
        this.m_master.setBackground(new Color(30, 30, 30));
        this.m_master.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/switch_up.jpg")));
        // The switch images are labels, not buttons. The tooltip marks them read-only, and only
        // mouseClicked is wired.
        this.m_master.setToolTipText("<html>Read only.<br>Change at unit.</html>");
        this.m_master.setBorder(BorderFactory.createBevelBorder(1));
        this.m_master.setFocusable(false);
        this.m_master.setMaximumSize(new Dimension(24, 45));
        this.m_master.setMinimumSize(new Dimension(24, 45));
        this.m_master.setPreferredSize(new Dimension(24, 45));
        this.m_master.setSize(new Dimension(24, 45));
        // mouseClicked fires only when press and release happen without the pointer moving. A
        // slight drag gives no click.
        this.m_master.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                m_masterMouseClicked(evt);
            }
        });
        this.add(this.m_master);
        // The three switches sit at x 21, 75 and 125, all at y 129..174. Their captions are above
        // at y 106 and below at y 169.
        this.m_master.setBounds(75, 129, 24, 45);
        this.m_headroom.setBackground(new Color(30, 30, 30));
        this.m_headroom.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/switch_up.jpg")));
        this.m_headroom.setToolTipText("<html>Read only.<br>Change at unit.</html>");
        this.m_headroom.setBorder(BorderFactory.createBevelBorder(1));
        this.m_headroom.setFocusable(false);
        this.m_headroom.setMaximumSize(new Dimension(24, 45));
        this.m_headroom.setMinimumSize(new Dimension(24, 45));
        this.m_headroom.setPreferredSize(new Dimension(24, 45));
        this.m_headroom.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                m_headroomMouseClicked(evt);
            }
        });
        this.add(this.m_headroom);
        this.m_headroom.setBounds(125, 129, 24, 45);
        this.m_masterNormal.setFont(new Font("Tahoma", 1, 12));
        this.m_masterNormal.setForeground(new Color(204, 204, 204));
        this.m_masterNormal.setHorizontalAlignment(0);
        this.m_masterNormal.setText("master");
        this.m_masterNormal.setFocusable(false);
        this.add(this.m_masterNormal);
        this.m_masterNormal.setBounds(65, 106, 45, 26);
        this.m_masterSlave.setFont(new Font("Tahoma", 1, 12));
        this.m_masterSlave.setForeground(new Color(204, 204, 204));
        this.m_masterSlave.setHorizontalAlignment(0);
        this.m_masterSlave.setText("slave");
        this.m_masterSlave.setFocusable(false);
        this.add(this.m_masterSlave);
        this.m_masterSlave.setBounds(63, 169, 46, 26);
        this.m_headroomMinus10.setFont(new Font("Tahoma", 1, 12));
        this.m_headroomMinus10.setForeground(new Color(204, 204, 204));
        this.m_headroomMinus10.setHorizontalAlignment(0);
        this.m_headroomMinus10.setText("96k");
        this.m_headroomMinus10.setFocusable(false);
        this.add(this.m_headroomMinus10);
        this.m_headroomMinus10.setBounds(114, 169, 45, 26);
        this.m_unitName.setBackground(new Color(38, 38, 38));
        this.m_unitName.setFont(new Font("Tahoma", 1, 14));
        this.m_unitName.setForeground(new Color(255, 255, 51));
        this.m_unitName.setHorizontalAlignment(0);
        this.m_unitName.setText("My Unit");
        this.m_unitName.setBorder(null);
        // The caret and selection colours are set for the dark 38-grey background. Selected text
        // shows dark on white, the reverse of normal text.
        this.m_unitName.setCaretColor(new Color(255, 255, 255));
        this.m_unitName.setSelectedTextColor(new Color(51, 51, 51));
        this.m_unitName.setSelectionColor(new Color(255, 255, 255));
        // Losing focus is one path into the unit name handler. Clicks on non-focusable buttons do
        // not move focus, so they do not trigger it.
        this.m_unitName.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                m_unitNameFocusLost(evt);
            }
        });
        // Fires for every released key, not only Enter.
        this.m_unitName.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                m_unitNameKeyReleased(evt);
            }
        });
        this.add(this.m_unitName);
        // 7 + 160 = 167, centred in the 173-pixel panel with 6 pixels spare on the right.
        this.m_unitName.setBounds(7, 54, 160, 26);
        this.m_cpjVersion.setFont(new Font("Tahoma", 1, 12));
        this.m_cpjVersion.setForeground(new Color(204, 204, 204));
        this.m_cpjVersion.setHorizontalAlignment(0);
        this.m_cpjVersion.setText("CP-J: V2.41");
        this.m_cpjVersion.setToolTipText("");
        this.m_cpjVersion.setFocusable(false);
        this.add(this.m_cpjVersion);
        this.m_cpjVersion.setBounds(10, 35, 155, 26);
        this.m_audioSelectAnalog.setFont(new Font("Tahoma", 1, 12));
        this.m_audioSelectAnalog.setForeground(new Color(204, 204, 204));
        this.m_audioSelectAnalog.setHorizontalAlignment(0);
        this.m_audioSelectAnalog.setText("analog");
        this.m_audioSelectAnalog.setFocusable(false);
        this.add(this.m_audioSelectAnalog);
        this.m_audioSelectAnalog.setBounds(11, 106, 45, 26);
        this.m_audioSelect.setBackground(new Color(30, 30, 30));
        this.m_audioSelect.setForeground(new Color(50, 50, 50));
        this.m_audioSelect.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/switch_up.jpg")));
        this.m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
        this.m_audioSelect.setBorder(BorderFactory.createBevelBorder(1));
        this.m_audioSelect.setFocusable(false);
        this.m_audioSelect.setMaximumSize(new Dimension(24, 45));
        this.m_audioSelect.setMinimumSize(new Dimension(24, 45));
        this.m_audioSelect.setPreferredSize(new Dimension(24, 45));
        this.m_audioSelect.setSize(new Dimension(24, 45));
        this.m_audioSelect.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                m_audioSelectMouseClicked(evt);
            }
        });
        this.add(this.m_audioSelect);
        this.m_audioSelect.setBounds(21, 129, 24, 45);
        this.m_audioSelectDigital.setFont(new Font("Tahoma", 1, 12));
        this.m_audioSelectDigital.setForeground(new Color(204, 204, 204));
        this.m_audioSelectDigital.setHorizontalAlignment(0);
        this.m_audioSelectDigital.setText("digital");
        this.m_audioSelectDigital.setFocusable(false);
        this.add(this.m_audioSelectDigital);
        this.m_audioSelectDigital.setBounds(11, 169, 45, 26);
        this.m_factoryDefault.setBackground(new Color(100, 100, 100));
        // The foreground matches the background, so any text put on this button would not be
        // readable. Only an icon would show.
        this.m_factoryDefault.setForeground(new Color(100, 100, 100));
        this.m_factoryDefault.setToolTipText("<html><center>Click to reset unit<br> to factory defaults. </center></html>");
        this.m_factoryDefault.setBorder(null);
        this.m_factoryDefault.setBorderPainted(false);
        this.m_factoryDefault.setFocusable(false);
        this.m_factoryDefault.setHorizontalTextPosition(0);
        this.m_factoryDefault.setIconTextGap(0);
        this.m_factoryDefault.setMargin(new Insets(0, 0, 0, 0));
        this.m_factoryDefault.setMaximumSize(new Dimension(36, 36));
        this.m_factoryDefault.setMinimumSize(new Dimension(36, 36));
        this.m_factoryDefault.setPreferredSize(new Dimension(44, 44));
        this.m_factoryDefault.setSize(new Dimension(44, 44));
        this.m_factoryDefault.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_factoryDefaultActionPerformed(evt);
            }
        });
        this.add(this.m_factoryDefault);
        this.m_factoryDefault.setBounds(16, 214, 44, 44);
        this.jLabel10.setFont(new Font("Tahoma", 1, 12));
        this.jLabel10.setForeground(new Color(204, 204, 204));
        this.jLabel10.setHorizontalAlignment(0);
        this.jLabel10.setText("reset");
        this.add(this.jLabel10);
        this.jLabel10.setBounds(15, 192, 45, 26);
        this.m_cardMode.setBackground(new Color(30, 30, 30));
        this.m_cardMode.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/switch_up.jpg")));
        this.m_cardMode.setToolTipText("<html>Read only.<br>Change at unit.</html>");
        this.m_cardMode.setBorder(BorderFactory.createBevelBorder(1));
        this.m_cardMode.setFocusable(false);
        this.m_cardMode.setMaximumSize(new Dimension(24, 45));
        this.m_cardMode.setMinimumSize(new Dimension(24, 45));
        this.m_cardMode.setPreferredSize(new Dimension(24, 45));
        this.m_cardMode.setSize(new Dimension(24, 45));
        this.m_cardMode.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                m_cardModeMouseClicked(evt);
            }
        });
        this.add(this.m_cardMode);
        // The captions are "native" at y 192 above and "legacy" at y 255 below the 45-pixel switch
        // at 215.
        this.m_cardMode.setBounds(125, 215, 24, 45);
        this.m_cardModeNative.setFont(new Font("Tahoma", 1, 12));
        this.m_cardModeNative.setForeground(new Color(204, 204, 204));
        this.m_cardModeNative.setHorizontalAlignment(0);
        this.m_cardModeNative.setText("native");
        this.m_cardModeNative.setFocusable(false);
        this.add(this.m_cardModeNative);
        this.m_cardModeNative.setBounds(118, 192, 45, 26);
        this.m_cardModeEmulation.setFont(new Font("Tahoma", 1, 12));
        this.m_cardModeEmulation.setForeground(new Color(204, 204, 204));
        this.m_cardModeEmulation.setHorizontalAlignment(0);
        this.m_cardModeEmulation.setText("legacy");
        this.m_cardModeEmulation.setFocusable(false);
        this.add(this.m_cardModeEmulation);
        this.m_cardModeEmulation.setBounds(115, 255, 45, 26);
        this.m_meterSelect.setBackground(new Color(100, 100, 100));
        this.m_meterSelect.setFont(new Font("Tahoma", 1, 10));
        this.m_meterSelect.setForeground(new Color(51, 255, 0));
        this.m_meterSelect.setText("gain");
        this.m_meterSelect.setToolTipText("Click to change meter mode.");
        this.m_meterSelect.setBorder(null);
        this.m_meterSelect.setBorderPainted(false);
        this.m_meterSelect.setFocusable(false);
        this.m_meterSelect.setHorizontalTextPosition(0);
        this.m_meterSelect.setMaximumSize(new Dimension(42, 24));
        this.m_meterSelect.setMinimumSize(new Dimension(42, 24));
        this.m_meterSelect.setPreferredSize(new Dimension(44, 44));
        this.m_meterSelect.setSelected(true);
        this.m_meterSelect.setSize(new Dimension(44, 44));
        this.m_meterSelect.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_meterSelectActionPerformed(evt);
            }
        });
        this.add(this.m_meterSelect);
        this.m_meterSelect.setBounds(16, 275, 44, 44);
        this.m_meterSelectLabel.setFont(new Font("Tahoma", 1, 12));
        this.m_meterSelectLabel.setForeground(new Color(204, 204, 204));
        this.m_meterSelectLabel.setHorizontalAlignment(0);
        this.m_meterSelectLabel.setText("meters");
        this.add(this.m_meterSelectLabel);
        this.m_meterSelectLabel.setBounds(15, 253, 45, 26);
        this.m_bottomControls.setOpaque(false);
        this.m_bottomControls.setPreferredSize(new Dimension(158, 250));
        // Only the bounds at the add call count; this 173-pixel size and the 158-pixel preferred
        // width have no effect.
        this.m_bottomControls.setSize(new Dimension(173, 250));
        this.m_bottomControls.setLayout(null);
        this.m_buttonsA.setOpaque(false);
        this.m_buttonsA.setLayout(null);
        this.m_grp1Label.setFont(new Font("Tahoma", 1, 12));
        this.m_grp1Label.setForeground(new Color(204, 204, 204));
        this.m_grp1Label.setHorizontalAlignment(0);
        this.m_grp1Label.setText("a");
        this.m_grp1Label.setVerticalAlignment(1);
        this.m_buttonsA.add(this.m_grp1Label);
        this.m_grp1Label.setBounds(7, 1, 50, 18);
        this.m_override.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/override_off.png")));
        this.m_override.setToolTipText("");
        this.m_override.setBorder(null);
        this.m_override.setContentAreaFilled(false);
        // Cursor type 0 is DEFAULT_CURSOR.
        this.m_override.setCursor(new Cursor(0));
        this.m_override.setFocusable(false);
        this.m_override.setMargin(new Insets(0, 0, 0, 0));
        // Press and release are handled separately instead of through an ActionListener. An action
        // fires once, on release, and only if the pointer is still over the button. Swing delivers
        // mouseReleased to the pressed component even when the pointer has left it, so every press
        // is matched by a release callback.
        this.m_override.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                m_overrideMousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_overrideMouseReleased(evt);
            }
        });
        this.m_buttonsA.add(this.m_override);
        // The buttons stack at y 19, 77 and 135, a step of 58. With 50-pixel buttons, that leaves
        // an 8-pixel gap between each.
        this.m_override.setBounds(7, 19, 50, 50);
        this.m_preset.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/preset_off.png")));
        this.m_preset.setToolTipText("");
        this.m_preset.setBorder(null);
        this.m_preset.setContentAreaFilled(false);
        this.m_preset.setFocusable(false);
        this.m_preset.setMargin(new Insets(0, 0, 0, 0));
        // Same press/release pairing as the override button, so each edge of the press reaches its
        // own handler.
        this.m_preset.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                m_presetMousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_presetMouseReleased(evt);
            }
        });
        this.m_buttonsA.add(this.m_preset);
        this.m_preset.setBounds(7, 77, 50, 50);
        this.m_mute.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/mute_uc_off.png")));
        this.m_mute.setToolTipText("");
        this.m_mute.setBorderPainted(false);
        this.m_mute.setContentAreaFilled(false);
        this.m_mute.setFocusable(false);
        this.m_mute.setMargin(new Insets(0, 0, 0, 0));
        // Same press/release pairing as the override and preset buttons.
        this.m_mute.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                m_muteMousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_muteMouseReleased(evt);
            }
        });
        this.m_buttonsA.add(this.m_mute);
        this.m_mute.setBounds(7, 135, 50, 50);
        this.m_bottomControls.add(this.m_buttonsA);
        // Each button column is 59 x 191, so its three 50-pixel buttons end at 135 + 50 = 185.
        this.m_buttonsA.setBounds(0, 0, 59, 191);
        this.m_buttonsB.setOpaque(false);
        this.m_buttonsB.setLayout(null);
        this.m_grp2Label.setFont(new Font("Tahoma", 1, 12));
        this.m_grp2Label.setForeground(new Color(204, 204, 204));
        this.m_grp2Label.setHorizontalAlignment(0);
        this.m_grp2Label.setText("b");
        this.m_grp2Label.setVerticalAlignment(1);
        this.m_buttonsB.add(this.m_grp2Label);
        this.m_grp2Label.setBounds(7, 1, 50, 18);
        this.m_override1.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/override_off.png")));
        this.m_override1.setToolTipText("");
        this.m_override1.setBorder(null);
        this.m_override1.setContentAreaFilled(false);
        this.m_override1.setCursor(new Cursor(0));
        this.m_override1.setFocusable(false);
        this.m_override1.setMargin(new Insets(0, 0, 0, 0));
        this.m_override1.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                m_override1MousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_override1MouseReleased(evt);
            }
        });
        this.m_buttonsB.add(this.m_override1);
        this.m_override1.setBounds(7, 19, 50, 50);
        this.m_preset1.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/preset_off.png")));
        this.m_preset1.setToolTipText("");
        this.m_preset1.setBorder(null);
        this.m_preset1.setContentAreaFilled(false);
        this.m_preset1.setFocusable(false);
        this.m_preset1.setMargin(new Insets(0, 0, 0, 0));
        this.m_preset1.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                m_preset1MousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_preset1MouseReleased(evt);
            }
        });
        this.m_buttonsB.add(this.m_preset1);
        this.m_preset1.setBounds(7, 77, 50, 50);
        this.m_mute1.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/mute_uc_off.png")));
        this.m_mute1.setToolTipText("");
        this.m_mute1.setBorderPainted(false);
        this.m_mute1.setContentAreaFilled(false);
        this.m_mute1.setFocusable(false);
        this.m_mute1.setMargin(new Insets(0, 0, 0, 0));
        this.m_mute1.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                m_mute1MousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_mute1MouseReleased(evt);
            }
        });
        this.m_buttonsB.add(this.m_mute1);
        this.m_mute1.setBounds(7, 135, 50, 50);
        this.m_bottomControls.add(this.m_buttonsB);
        // Columns step 55 while each is 59 wide, so neighbouring columns overlap by 4 pixels.
        this.m_buttonsB.setBounds(55, 0, 59, 191);
        this.m_buttonsC.setOpaque(false);
        this.m_buttonsC.setLayout(null);
        this.m_grp3Label.setFont(new Font("Tahoma", 1, 12));
        this.m_grp3Label.setForeground(new Color(204, 204, 204));
        this.m_grp3Label.setHorizontalAlignment(0);
        this.m_grp3Label.setText("c");
        this.m_grp3Label.setVerticalAlignment(1);
        this.m_buttonsC.add(this.m_grp3Label);
        this.m_grp3Label.setBounds(7, 1, 50, 18);
        this.m_override2.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/override_off.png")));
        this.m_override2.setToolTipText("");
        this.m_override2.setBorder(null);
        this.m_override2.setContentAreaFilled(false);
        this.m_override2.setCursor(new Cursor(0));
        this.m_override2.setFocusable(false);
        this.m_override2.setMargin(new Insets(0, 0, 0, 0));
        this.m_override2.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                m_override2MousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_override2MouseReleased(evt);
            }
        });
        this.m_buttonsC.add(this.m_override2);
        this.m_override2.setBounds(7, 19, 50, 50);
        this.m_preset2.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/preset_off.png")));
        this.m_preset2.setToolTipText("");
        this.m_preset2.setBorder(null);
        this.m_preset2.setContentAreaFilled(false);
        this.m_preset2.setFocusable(false);
        this.m_preset2.setMargin(new Insets(0, 0, 0, 0));
        this.m_preset2.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                m_preset2MousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_preset2MouseReleased(evt);
            }
        });
        this.m_buttonsC.add(this.m_preset2);
        this.m_preset2.setBounds(7, 77, 50, 50);
        this.m_mute2.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/mute_uc_off.png")));
        this.m_mute2.setToolTipText("");
        this.m_mute2.setBorderPainted(false);
        this.m_mute2.setContentAreaFilled(false);
        this.m_mute2.setFocusable(false);
        this.m_mute2.setMargin(new Insets(0, 0, 0, 0));
        this.m_mute2.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                m_mute2MousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                m_mute2MouseReleased(evt);
            }
        });
        this.m_buttonsC.add(this.m_mute2);
        this.m_mute2.setBounds(7, 135, 50, 50);
        this.m_bottomControls.add(this.m_buttonsC);
        // 110 + 59 = 169, inside the 173-pixel width.
        this.m_buttonsC.setBounds(110, 0, 59, 191);
        this.add(this.m_bottomControls);
        // 380 + 250 = 630, past the 586-pixel panel. The buttons inside end at 380 + 191 = 571, so
        // they stay visible.
        this.m_bottomControls.setBounds(0, 380, 173, 250);
        this.m_mixerLabel.setFont(new Font("Tahoma", 1, 12));
        this.m_mixerLabel.setForeground(new Color(204, 204, 204));
        this.m_mixerLabel.setHorizontalAlignment(0);
        this.m_mixerLabel.setText("mix bus");
        this.m_mixerLabel.setFocusable(false);
        this.add(this.m_mixerLabel);
        this.m_mixerLabel.setBounds(85, 314, 60, 26);
        this.m_nChannelSel.setBackground(new Color(100, 100, 100));
        this.m_nChannelSel.setFont(new Font("Tahoma", 1, 14));
        this.m_nChannelSel.setForeground(new Color(204, 204, 204));
        this.m_nChannelSel.setText("16");
        this.m_nChannelSel.setToolTipText("Click to change meter mode.");
        this.m_nChannelSel.setBorder(null);
        this.m_nChannelSel.setBorderPainted(false);
        this.m_nChannelSel.setFocusable(false);
        this.m_nChannelSel.setHorizontalTextPosition(0);
        this.m_nChannelSel.setMaximumSize(new Dimension(42, 24));
        this.m_nChannelSel.setMinimumSize(new Dimension(42, 24));
        this.m_nChannelSel.setPreferredSize(new Dimension(44, 44));
        this.m_nChannelSel.setSelected(true);
        this.m_nChannelSel.setSize(new Dimension(44, 44));
        this.m_nChannelSel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_nChannelSelActionPerformed(evt);
            }
        });
        this.add(this.m_nChannelSel);
        // This 44 x 44 button at 117..161 covers the same area as the headroom switch at 125..149.
        // The switch was added earlier, so it paints above this button and takes clicks where they
        // overlap.
        this.m_nChannelSel.setBounds(117, 130, 44, 44);
        this.m_headroomPlus4.setFont(new Font("Tahoma", 1, 12));
        this.m_headroomPlus4.setForeground(new Color(204, 204, 204));
        this.m_headroomPlus4.setHorizontalAlignment(0);
        this.m_headroomPlus4.setText("48k");
        this.m_headroomPlus4.setFocusable(false);
        this.add(this.m_headroomPlus4);
        // This caption shares its spot at y 106 with the headroom switch column at x 125.
        this.m_headroomPlus4.setBounds(114, 106, 45, 26);
        this.m_showNOM.setBackground(new Color(80, 80, 80));
        this.m_showNOM.setBorder(new SoftBevelBorder(0));
        this.m_showNOM.setForeground(new Color(204, 204, 204));
        this.m_showNOM.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led1_off.png")));
        this.m_showNOM.setText("music");
        this.m_showNOM.setToolTipText("Show Music window");
        this.m_showNOM.setFont(new Font("Tahoma", 1, 12));
        this.m_showNOM.setHorizontalTextPosition(0);
        this.m_showNOM.setIconTextGap(0);
        this.m_showNOM.setPressedIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led1_off_down.png")));
        this.m_showNOM.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_showNOMActionPerformed(evt);
            }
        });
        this.add(this.m_showNOM);
        // Lines up with the music view's "close" tab at y 113, so the close and open tabs occupy
        // the same strip at the right edge.
        this.m_showNOM.setBounds(160, 114, 13, 47);
        this.m_showScenePanel.setBackground(new Color(80, 80, 80));
        this.m_showScenePanel.setBorder(new SoftBevelBorder(0));
        this.m_showScenePanel.setForeground(new Color(204, 204, 204));
        this.m_showScenePanel.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led1_off.png")));
        this.m_showScenePanel.setText("scenes");
        this.m_showScenePanel.setFont(new Font("Tahoma", 1, 12));
        this.m_showScenePanel.setHorizontalTextPosition(0);
        this.m_showScenePanel.setIconTextGap(0);
        this.m_showScenePanel.setPressedIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led1_off_down.png")));
        this.m_showScenePanel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_showScenePanelActionPerformed(evt);
            }
        });
        this.add(this.m_showScenePanel);
        // Lines up with the scene panel's "close" tab: 112 + 107 = 219.
        this.m_showScenePanel.setBounds(160, 219, 13, 52);
        this.m_showModelK.setBackground(new Color(80, 80, 80));
        this.m_showModelK.setBorder(new SoftBevelBorder(0));
        this.m_showModelK.setForeground(new Color(204, 204, 204));
        this.m_showModelK.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led1_off.png")));
        this.m_showModelK.setText("model k");
        this.m_showModelK.setFont(new Font("Tahoma", 1, 12));
        this.m_showModelK.setHorizontalTextPosition(0);
        this.m_showModelK.setIconTextGap(0);
        this.m_showModelK.setPressedIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/led1_off_down.png")));
        this.m_showModelK.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                m_showModelKActionPerformed(evt);
            }
        });
        this.add(this.m_showModelK);
        // Lines up with the Model K panel's "close" tab: 115 + 48 = 163.
        this.m_showModelK.setBounds(160, 163, 13, 54);
        this.m_netAudioPanel.setOpaque(false);
        this.m_netAudioPanel.setLayout(null);
        this.m_netAudioLED.setForeground(new Color(255, 255, 255));
        this.m_netAudioLED.setHorizontalAlignment(0);
        this.m_netAudioLED.setIcon(new ImageIcon(this.getClass().getResource("/SelteVio/Images/green_led.jpg")));
        this.m_netAudioLED.setFocusable(false);
        this.m_netAudioLED.setIconTextGap(0);
        this.m_netAudioPanel.add(this.m_netAudioLED);
        this.m_netAudioLED.setBounds(40, 42, 24, 12);
        this.m_netAudioText.setFont(new Font("Tahoma", 1, 12));
        this.m_netAudioText.setForeground(new Color(204, 204, 204));
        this.m_netAudioText.setHorizontalAlignment(0);
        this.m_netAudioText.setText("madi");
        this.m_netAudioText.setFocusable(false);
        this.m_netAudioPanel.add(this.m_netAudioText);
        this.m_netAudioText.setBounds(27, 21, 50, 26);
        // Added last of the three overlapping panels, so it paints beneath the link group view and
        // the clock panel. Its LED at absolute (102, 212) shares space with the clock lock LED at
        // (102, 228).
        this.add(this.m_netAudioPanel);
        this.m_netAudioPanel.setBounds(62, 170, 88, 64);
    }

    // End of variables declaration                   





      
    /**
     * The background image is stretched to the panel's current size on every paint. With a null
     * image, only the default painting is done.
     */
    public void paintComponent(Graphics g) {
		super.paintComponent(g);

		if (bgImage != null) {
			g.drawImage(bgImage, 0, 0, getWidth(), getHeight(), this);
		}
	}

	
	/**
	 * The path is resolved against Channel's class, not this one, and a missing resource returns
	 * null. Scaling happens only when both w and h are nonzero. For example, w=0, h=40 returns the
	 * image at its own size.
	 */
	protected static ImageIcon CreateImageIcon(String path, int w, int h, String description) {
        URL imgURL = Channel.class.getResource(path);
        if (imgURL == null)
            return null;
        else {
            ImageIcon icon = new ImageIcon(imgURL);
            if (w!=0 && h!=0)
                return new ImageIcon(icon.getImage().getScaledInstance(w, h, Image.SCALE_SMOOTH));
            else
                return icon;
        }
    }


    
    private void m_presetMousePressed(MouseEvent evt) {
        if (m_udpComm != null) {
            try {
                // The preset value and then 0 are sent back to back on press. The release handler
                // does nothing. If the first send throws, the 0 is not sent.
                m_udpComm.setSystemPreset(1);
                m_udpComm.setSystemPreset(0);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
                             

    private void m_presetMouseReleased(MouseEvent evt) {                               
        
    }
                              

    /**
     * The name is sent only when the text differs from unitName, and unitName is not updated here.
     * With no connection, the text reverts. The yellow colour marks committed text; red marks text
     * being edited.
     */
    private void m_unitNameFocusLost(FocusEvent evt) {                                     
        // Apply unit name, return to default text color and editing -> false
        
        // Send to master
        if (!unitName.equals(m_unitName.getText())) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setUnitName(m_unitName.getText());
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {  // restore original text
                m_unitName.setText(unitName);
            }
        }
        
        editingName = false;
        m_unitName.setForeground(new java.awt.Color(255, 255, 51));
    }
                                    

    /**
     * Any key other than Enter or Escape marks the name as being edited, including keys that do
     * not change the text.
     */
    private void m_unitNameKeyReleased(KeyEvent evt) {                                       
        // ENTER pressed -> apply unit name (set color to default, reset editingName)
        // ESC pressed -> restore old unit name (set text, color, editingName)
        // char pressed -> set text color to red, editingName = true
        
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (!unitName.equals(m_unitName.getText())) {
                // Send to master
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setUnitName(m_unitName.getText());
                    } catch (IOException ex) {
                        Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    m_unitName.setText(unitName);
                }
            }
            m_unitName.setForeground(new java.awt.Color(255, 255, 51));
            editingName = false;
        }
        //if ESC
        else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // revert unit name
            m_unitName.setText(unitName);
            m_unitName.setForeground(new java.awt.Color(255, 255, 51));
            editingName = false;
        } else {
            m_unitName.setForeground(java.awt.Color.red);
            editingName=true;
        }
    }
                                      

    /**
     * Nothing happens unless there is a connection and the user answers Yes.
     */
    private void m_factoryDefaultActionPerformed(ActionEvent evt) {                                         
        // Confirm complete hardware reset
    	if (m_udpComm == null) return;
        if (JOptionPane.showConfirmDialog(this, "Proceed to reset unit to factory defaults?",
                "Unit Reset Confirmation", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            // Reset the unit
            
            if (m_udpComm != null) {
                try {
                    // GetCurrent runs right after the reset. If FactoryPreset throws, GetCurrent
                    // is skipped.
                    m_udpComm.FactoryPreset();
                    m_udpComm.GetCurrent();
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            }            
        }    
    }
                                        

    /**
     * Each press moves barMode to the mode named in the matching case and updates the button's
     * colour and label. If no case matches, barMode and the button stay as they were.
     */
    private void m_meterSelectActionPerformed(ActionEvent evt) {                                              
        // Cycle through meter bar modes
        Channel.BarMode oldMode = barMode;
        switch (barMode) {
            case BAR_AUTOMIX_GAIN:
                barMode = Channel.BarMode.BAR_INPUT_LEVEL;
                m_meterSelect.setForeground(new java.awt.Color(255, 255, 0));
                m_meterSelect.setText("input");
                break;
            case BAR_INPUT_LEVEL:
                barMode = Channel.BarMode.BAR_OUTPUT_LEVEL;
                m_meterSelect.setForeground(new java.awt.Color(0, 255, 204));
                m_meterSelect.setText("output");
                break;
            case BAR_OUTPUT_LEVEL:
                barMode = Channel.BarMode.BAR_AUTOMIX_GAIN;
                m_meterSelect.setForeground(new java.awt.Color(51, 255, 0));
                m_meterSelect.setText("gain");
                break;
            default:
                break;
        }
        
        // PropertyChangeSupport fires nothing when the old and new values are equal, so listeners
        // hear only about a real mode change. SetBarMode is still sent in every case.
        propertyChangeSupport.firePropertyChange("MeterMode", oldMode, barMode);

        if (m_udpComm != null) {
            m_udpComm.SetBarMode(barMode);
        }
    }
                                             

    private void m_audioSelectMouseClicked(MouseEvent evt) {                                           
        // Only Model E can switch between analog and digital audio remotely
        if (devType != UDPComm.DevType.MODEL_E) {
            JOptionPane.showMessageDialog(null, "Please change the setting at the back of the unit.");
            return;
        }
        
        if (m_udpComm != null) {
            try {
                // The request is the inverse of digitalAudio. digitalAudio is not changed here, so
                // a second click before it changes sends the same request again.
                m_udpComm.setAdatAudio(!digitalAudio);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
                                          

    /**
     * devType must be set before this fires, because its ordinal selects the menu. Device types
     * without a case show no menu.
     */
    private void m_clockSourceActionPerformed(ActionEvent evt) {                                              
        // Show the clock source menu matching the device type
        switch (devType) {
            case MODEL_E3:
                m_clockSrcMenu.show(m_clockPanel, m_clockSource.getX(), m_clockSource.getY());
                break;
            case MODEL_M:
                m_MclockSrcMenu.show(m_clockPanel, m_clockSource.getX(), m_clockSource.getY());
                break;
            case MODEL_N:
                m_NclockSrcMenu.show(m_clockPanel, m_clockSource.getX(), m_clockSource.getY());
                break;
            case MODEL_E3A:
                m_E3AClockSrcMenu.show(m_clockPanel, m_clockSource.getX(), m_clockSource.getY());
                break;
            default:
                break;
        }
    }
                                             

    private void m_cardModeMouseClicked(MouseEvent evt) {                                          
        // Card mode can only be changed on the card
        JOptionPane.showMessageDialog(null, "Please change the setting on the card.");
    }
                                         

    private void m_preset1MousePressed(MouseEvent evt) {                               
        if (m_udpComm != null) {
            try {
                // The three preset buttons send 1, 2 and 4, each followed by 0.
                m_udpComm.setSystemPreset(2);
                m_udpComm.setSystemPreset(0);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
                              

    private void m_preset1MouseReleased(MouseEvent evt) {                                
        
    }
                               

    private void m_preset2MousePressed(MouseEvent evt) {                               
        if (m_udpComm != null) {
            try {
                m_udpComm.setSystemPreset(4);
                m_udpComm.setSystemPreset(0);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
                              

    private void m_preset2MouseReleased(MouseEvent evt) {                                
        
    }
                               

    private void m_overrideMouseReleased(MouseEvent evt) {                                
        
    }
                               

    private void m_muteMouseReleased(MouseEvent evt) {                               
        
    }
                              

    private void m_override1MouseReleased(MouseEvent evt) {                                
        
    }
                               

    private void m_mute1MouseReleased(MouseEvent evt) {                                
        
    }
                               

    private void m_override2MouseReleased(MouseEvent evt) {                                
        
        
    }
                               

    private void m_mute2MouseReleased(MouseEvent evt) {                               
        
    }
                              

    private void m_linkGroupBTActionPerformed(ActionEvent evt) {                                              
        // Show the link group menu
        m_linkGroupMenu.show(m_linkGroupView, m_linkGroupBT.getX(), m_linkGroupBT.getY());
    }
                                             

    private void m_masterMouseClicked(MouseEvent evt) {                                      
        // Can only change master mode at the back of the unit
        JOptionPane.showMessageDialog(null, "Please change the setting at the back of the unit.");
    }
                                     

    private void m_headroomMouseClicked(MouseEvent evt) {                                        
        // Models M and N take the sample frequency from the incoming audio;
        // other models are set at the back of the unit
        if (devType == UDPComm.DevType.MODEL_M || devType == UDPComm.DevType.MODEL_N)
            JOptionPane.showMessageDialog(null, "Sample frequency is determined by incoming audio.");
        else
            JOptionPane.showMessageDialog(null, "Please change the setting at the back of the unit.");
    }
                                       

    /**
     * Only the three nominal gain limit fields are handled; any other source returns at once. Text
     * that fails to parse, such as an empty field, falls back to the stored value.
     * NumberFormat.parse reads only the leading number, so "5x" becomes 5.
     */
    private void NomGainLimitFocusLost(FocusEvent evt) {                                       
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        
        if (tf == m_nomGainLimitATF) which = 0;
        else if (tf == m_nomGainLimitBTF) which = 1;
        else if (tf == m_nomGainLimitCTF) which = 2;
        else return;
        
        double ngl;

        try {
            ngl = decimalFormat.parse(tf.getText()).doubleValue();
        } catch (ParseException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            ngl = nomGainLimit[which];
        }
        // clamp to the valid range
        if (ngl < MIN_NOM_GAIN_LIMIT) ngl = MIN_NOM_GAIN_LIMIT;
        if (ngl > MAX_NOM_GAIN_LIMIT) ngl = MAX_NOM_GAIN_LIMIT;

        // The field shows the value rounded half up, but the unrounded value is compared and sent.
        // For example, "3.6" shows "4", while 3.6 goes to the unit.
        tf.setText(String.format("%d", (int)(ngl+0.5)));

        // if the value changed, send it to the unit
        if (ngl != nomGainLimit[which]) {
            // With no connection, the field shows the stored value again instead of the rejected
            // entry.
            if (m_udpComm != null) {
                try {
                    m_udpComm.setNomGainLimit(which, ngl);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else {
                // revert to the stored value
                tf.setText(String.format("%d", (int)(nomGainLimit[which]+0.5)));
            }

        }

        tf.setForeground(java.awt.Color.black);
        // Leaving the field always ends editing, whether or not anything was sent.
        editingNomGainLimit = -1;
    }
                                      

    /**
     * Enter commits exactly as losing focus does, Escape restores the stored value, and any other
     * key marks the field as being edited.
     */
    private void NomGainLimitKeyReleased(KeyEvent evt) {
        JTextField tf = (JTextField)evt.getComponent();   
        int which;
        
        if (tf == m_nomGainLimitATF) which = 0;
        else if (tf == m_nomGainLimitBTF) which = 1;
        else if (tf == m_nomGainLimitCTF) which = 2;
        else return;
        
        // ENTER pressed -> apply nominal gain limit
        // ESC pressed -> restore old value
        // char key pressed -> set text color to red, mark as editing

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            double ngl;
            try {
                ngl = decimalFormat.parse(tf.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE,
                                                                  null, ex);
                ngl = nomGainLimit[which];
            }
            // clamp to the valid range
            if (ngl < MIN_NOM_GAIN_LIMIT) ngl = MIN_NOM_GAIN_LIMIT;
            if (ngl > MAX_NOM_GAIN_LIMIT) ngl = MAX_NOM_GAIN_LIMIT;
            
            tf.setText(String.format("%d", (int)(ngl+0.5)));

            // if the value changed, send it to the unit
            if (ngl != nomGainLimit[which]) {
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setNomGainLimit(which, ngl);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE,
                                                                          null, ex);
                    }
                }
                else {
                    // restore the stored value
                    tf.setText(String.format("%d", (int)(nomGainLimit[which]+0.5)));
                }

            }            

            tf.setForeground(java.awt.Color.black);
            editingNomGainLimit = -1;

        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // revert to the stored value
            tf.setText(String.format("%d", (int)(nomGainLimit[which]+0.5)));
            tf.setForeground(java.awt.Color.black);
            editingNomGainLimit = -1;
        } else {
            tf.setForeground(java.awt.Color.red);
            // Remembers which field holds uncommitted text.
            editingNomGainLimit = which;
        }
    }
                                      

    /**
     * Same flow as the gain limit, but for the three music threshold fields, shown with one
     * decimal place.
     */
    private void MusicThresholdFocusLost(FocusEvent evt) {                                       
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        
        if (tf == m_musicThresholdATF) which = 0;
        else if (tf == m_musicThresholdBTF) which = 1;
        else if (tf == m_musicThresholdCTF) which = 2;
        else return;
        
        double mt;

        try {
            mt = decimalFormat.parse(tf.getText()).doubleValue();
        } catch (ParseException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            mt = musicThreshold[which];
        }
        // clamp to the valid range
        if (mt < MIN_MUSIC_THRESHOLD) mt = MIN_MUSIC_THRESHOLD;
        if (mt > MAX_MUSIC_THRESHOLD) mt = MAX_MUSIC_THRESHOLD;

        tf.setText(String.format("%.1f", mt));

        // if the value changed, send it to the unit
        if (mt != musicThreshold[which]) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setMusicThreshold(which, mt);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }            
                // The change is recorded only when a connection exists. With no connection, the
                // text reverts instead.
                isEditThresholdChange = which;
            }
            else {
                // revert to the stored value
                tf.setText(String.format("%.1f", musicThreshold[which]));
            }

        }

        tf.setForeground(java.awt.Color.black);
        editingMusicThreshold = -1;
    }


    /**
     * Enter commits exactly as losing focus does, Escape restores the stored threshold, and any
     * other key marks the field red.
     */
    private void MusicThresholdKeyReleased(KeyEvent evt) {
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        
        if (tf == m_musicThresholdATF) which = 0;
        else if (tf == m_musicThresholdBTF) which = 1;
        else if (tf == m_musicThresholdCTF) which = 2;
        else return;
        
        //ENTER pressed -> apply music threshold
        //ESC pressed -> restore old value
        //char key pressed -> set text color to red, mark as editing

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            double mt;
            try {
                mt = decimalFormat.parse(tf.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE,
                                                                  null, ex);
                mt = musicThreshold[which];
            }
            // clamp to the valid range
            if (mt < MIN_MUSIC_THRESHOLD) mt = MIN_MUSIC_THRESHOLD;
            if (mt > MAX_MUSIC_THRESHOLD) mt = MAX_MUSIC_THRESHOLD;

            tf.setText(String.format("%.1f", mt));

            // if the value changed, send it to the unit
            if (mt != musicThreshold[which]) {
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setMusicThreshold(which, mt);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE,
                                                                          null, ex);
                    }
                    isEditThresholdChange = which;
                }
                else {
                    // restore the stored value
                    tf.setText(String.format("%.1f", musicThreshold[which]));
                }

            }

            tf.setForeground(java.awt.Color.black);
            editingMusicThreshold = -1;

        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // revert to the stored value
            tf.setText(String.format("%.1f", musicThreshold[which]));
            tf.setForeground(java.awt.Color.black);
            editingMusicThreshold = -1;
        } else {
            tf.setForeground(java.awt.Color.red);
            editingMusicThreshold = which;
        }
    }


    /**
     * Same flow for the three automix depth fields, shown with one decimal place.
     */
    private void AutoMixDepthFocusLost(FocusEvent evt) {
    	JTextField tf = (JTextField)evt.getComponent();
    	int which;
    	
    	if (tf == m_autoMixDepthATF) which = 0;
    	else if (tf == m_autoMixDepthBTF) which = 1;
    	else if (tf == m_autoMixDepthCTF) which = 2;
    	else return;
    	
    	double amd;
    	
    	try {
            amd = decimalFormat.parse(tf.getText()).doubleValue();
        } catch (ParseException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            amd = autoMixDepth[which];
        }
        // clamp to the valid range
        if (amd < MIN_AUTOMIX_DEPTH) amd = MIN_AUTOMIX_DEPTH;
        if (amd > MAX_AUTOMIX_DEPTH) amd = MAX_AUTOMIX_DEPTH;

        tf.setText(String.format("%.1f", amd));

        // if the value changed, send it to the unit
        if (amd != autoMixDepth[which]) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setAutoMixDepth(which, amd);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }            
                // The change is recorded only when a connection exists, even if the send threw.
                isEditDepthChange = which;
            }
            else {
                // revert to the stored value
                tf.setText(String.format("%.1f", autoMixDepth[which]));
            }

        }

        tf.setForeground(java.awt.Color.black);
        editingAutoMixDepth = -1;
    }


    /**
     * Enter commits exactly as losing focus does, Escape restores the stored depth, and any other
     * key marks the field red.
     */
    private void AutoMixDepthKeyReleased(KeyEvent evt) {
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        
        if (tf == m_autoMixDepthATF) which = 0;
        else if (tf == m_autoMixDepthBTF) which = 1;
        else if (tf == m_autoMixDepthCTF) which = 2;
        else return;

        //ENTER pressed -> apply automix depth
        //ESC pressed -> restore old value
        //char key pressed -> set text color to red, mark as editing

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            double amd;
            try {
                amd = decimalFormat.parse(tf.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE,
                                                                  null, ex);
                amd = autoMixDepth[which];
            }
            // clamp to the valid range
            if (amd < MIN_AUTOMIX_DEPTH) amd = MIN_AUTOMIX_DEPTH;
            if (amd > MAX_AUTOMIX_DEPTH) amd = MAX_AUTOMIX_DEPTH;

            tf.setText(String.format("%.1f", amd));

            // if the value changed, send it to the unit
            if (amd != autoMixDepth[which]) {
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setAutoMixDepth(which, amd);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE,
                                                                          null, ex);
                    }
                    isEditDepthChange = which;
                }
                else {
                    // restore the stored value
                    tf.setText(String.format("%.1f", autoMixDepth[which]));
                }

            }

            tf.setForeground(java.awt.Color.black);
            editingAutoMixDepth = -1;

        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // revert to the stored value
            tf.setText(String.format("%.1f", autoMixDepth[which]));
            tf.setForeground(java.awt.Color.black);
            editingAutoMixDepth = -1;
        } else {
            tf.setForeground(java.awt.Color.red);
            editingAutoMixDepth = which;
        }
    }


    
    /**
     * Switches the three bars between inverted orange gain limiting (0 to -15 in 3 dB steps) and
     * upright yellow music reference (0 to -60, uneven steps). It then shows the level cached for
     * the new mode. Each level array needs at least three entries.
     */
    private void setBargraphType(MasterBargraphType type) {
        bargraphType = type;
        switch (bargraphType) {
            case BARGRAPH_GAIN_LIMITING:
                m_bargraphA.setInverted(true);
                m_bargraphB.setInverted(true);
                m_bargraphC.setInverted(true);
                m_bargraphA.setForeground(new Color(255, 102, 0));
                m_bargraphB.setForeground(new Color(255, 102, 0));
                m_bargraphC.setForeground(new Color(255, 102, 0));
                m_bargraphType.setText("NOM gain limiting");
                m_barALabel_0.setText("0");
                m_barBLabel_0.setText("0");
                m_barCLabel_0.setText("0");
                m_barALabel_1.setText("-3");
                m_barBLabel_1.setText("-3");
                m_barCLabel_1.setText("-3");
                m_barALabel_2.setText("-6");
                m_barBLabel_2.setText("-6");
                m_barCLabel_2.setText("-6");
                m_barALabel_3.setText("-9");
                m_barBLabel_3.setText("-9");
                m_barCLabel_3.setText("-9");
                m_barALabel_4.setText("-12");
                m_barBLabel_4.setText("-12");
                m_barCLabel_4.setText("-12");
                m_barALabel_5.setText("-15");
                m_barBLabel_5.setText("-15");
                m_barCLabel_5.setText("-15");
                m_bargraphA.setValue(ngBarLevel[0]);
                m_bargraphB.setValue(ngBarLevel[1]);
                m_bargraphC.setValue(ngBarLevel[2]);
                break;
            case BARGRAPH_MUSIC_REFERENCE:
                m_bargraphA.setInverted(false);
                m_bargraphB.setInverted(false);
                m_bargraphC.setInverted(false);
                m_bargraphA.setForeground(new Color(255, 255, 0));
                m_bargraphB.setForeground(new Color(255, 255, 0));
                m_bargraphC.setForeground(new Color(255, 255, 0));
                m_bargraphType.setText("music threshold level");
                m_barALabel_0.setText("0");
                m_barBLabel_0.setText("0");
                m_barCLabel_0.setText("0");
                m_barALabel_1.setText("-6");
                m_barBLabel_1.setText("-6");
                m_barCLabel_1.setText("-6");
                m_barALabel_2.setText("-12");
                m_barBLabel_2.setText("-12");
                m_barCLabel_2.setText("-12");
                m_barALabel_3.setText("-24");
                m_barBLabel_3.setText("-24");
                m_barCLabel_3.setText("-24");
                m_barALabel_4.setText("-36");
                m_barBLabel_4.setText("-36");
                m_barCLabel_4.setText("-36");
                m_barALabel_5.setText("-60");
                m_barBLabel_5.setText("-60");
                m_barCLabel_5.setText("-60");
                m_bargraphA.setValue(mrefBarLevel[0]);
                m_bargraphB.setValue(mrefBarLevel[1]);
                m_bargraphC.setValue(mrefBarLevel[2]);
                break;
        }
    }

    
                            
    private void m_bargraphTypeActionPerformed(ActionEvent evt) {                               
        // bargraphType must already be set, since a switch on a null enum throws.
        switch (bargraphType) {
            case BARGRAPH_GAIN_LIMITING:
                setBargraphType(MasterBargraphType.BARGRAPH_MUSIC_REFERENCE);
                break;
            case BARGRAPH_MUSIC_REFERENCE:
                setBargraphType(MasterBargraphType.BARGRAPH_GAIN_LIMITING);
                break;
        }
        if (m_udpComm != null) {
            m_udpComm.GetCurrent();
        }
    }
                              

    
    private void m_showMixerActionPerformed(ActionEvent evt) {                                            
        // Old and new values differ, so listeners always get this event.
        propertyChangeSupport.firePropertyChange("showMixer", false, true);
        if (m_udpComm != null) {
            try {
                m_udpComm.GetMixer();
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
                                           

    
    private void m_nomViewMouseClicked(MouseEvent evt) {
    }

    
                                        
    private void m_nChannelSelActionPerformed(ActionEvent evt) {                                              
        boolean	isSlave = m_udpComm.isSlave();
        switch (devType)
        {
            // Flips the 16-channel ADAT mode against the current card mode.
            case MODEL_E1A:
                try {
                    m_udpComm.setAdat16Ch(!bCardMode);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
                break;
            // Both types pick ADAT or AES by digitalAudio, and in either case flip against the
            // card mode.
            case MODEL_E2:
            case MODEL_E3:
                try {
                    if (digitalAudio)
                        m_udpComm.setAdat16Ch(!bCardMode);
                    else
                        m_udpComm.setAes14Ch(!bCardMode);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
                break;
            case MODEL_VN:
                try {
                    // Asks for ADAT audio unless the device already reports 8 channels.
                    m_udpComm.setAdatAudio(m_udpComm.getNChannels() != 8);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
                break;
            // Cases 12-15 share one rule: digital audio toggles ADAT 16-channel, with a slave
            // always forced to false; otherwise a per-type channel menu pops up at the button's
            // position.
            case MODEL_M:
                if (digitalAudio)
                {
                    try {
                        if (isSlave)
                            m_udpComm.setAdat16Ch(false);
                        else
                            m_udpComm.setAdat16Ch(!bCardMode);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else
                    m_MNChannelsMenu.show(SmallMaster.this, m_nChannelSel.getX(), m_nChannelSel.getY());
                break;
            case MODEL_N:
                if (digitalAudio)
                {
                    try {
                        if (isSlave)
                            m_udpComm.setAdat16Ch(false);
                        else
                            m_udpComm.setAdat16Ch(!bCardMode);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else
                    m_NNChannelsMenu.show(SmallMaster.this, m_nChannelSel.getX(), m_nChannelSel.getY());
                break;
            case MODEL_E2A:
                if (digitalAudio)
                {
                    try {
                        if (isSlave)
                            m_udpComm.setAdat16Ch(false);
                        else
                            m_udpComm.setAdat16Ch(!bCardMode);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else
                    m_E2ANChannelsMenu.show(SmallMaster.this, m_nChannelSel.getX(), m_nChannelSel.getY());
                break;
            case MODEL_E3A:
                if (digitalAudio)
                {
                    try {
                        if (isSlave)
                            m_udpComm.setAdat16Ch(false);
                        else
                            m_udpComm.setAdat16Ch(!bCardMode);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else
                    m_E3ANChannelsMenu.show(SmallMaster.this, m_nChannelSel.getX(), m_nChannelSel.getY());
                break;
            default:
                break;
        }
    }
                                             

    
    private void MousePressedHandler(MouseEvent evt) {
        mousePressedLocation = evt.getPoint();
        // The epoch time makes the first drag after a press pass the 100 ms check.
        lastDragUpdate = new Date(0);
    }

    
    
    private void MouseDraggedHandler(MouseEvent evt) {
        if (m_udpComm == null)
            return;
    
        Point curLoc = evt.getPoint();
    
        JTextField tf = (JTextField)evt.getComponent();
    
        // limit to once every 100 ms
        Date now = new Date();
        // On a skipped event the start point still moves to the cursor, so movement made during
        // the 100 ms window is dropped rather than saved up.
        if (now.getTime() - lastDragUpdate.getTime() < 100)
        {
            mousePressedLocation = curLoc;// reset
            return;
        }
    
        // Waiting for an empty FIFO keeps drags from queuing commands faster than the device takes
        // them.
        if (!m_udpComm.IsFIFOEmpty())
        {
            mousePressedLocation = curLoc;// reset
            return;
        }
        lastDragUpdate = now;
    
        // the field's name holds the group in bits 0-1 and the value type in bits 2-3
        int whichType = Integer.parseInt(tf.getName());
        int whichGrp = whichType & 3;
        whichType = (whichType >> 2) & 3;
    
        double curVal;
        switch (whichType)
        {
            case 0:// gain limits
                        curVal = DoDrag(mousePressedLocation, curLoc,
                                        nomGainLimit[whichGrp], 1.0, MIN_NOM_GAIN_LIMIT, MAX_NOM_GAIN_LIMIT);
                        // Sends only when the dragged value differs from the cached one. The
                        // cached arrays are not written here.
                        if (curVal != nomGainLimit[whichGrp])
                        {
                            try {
                                m_udpComm.setNomGainLimit(whichGrp, curVal);
                            } catch (IOException ex) {
                                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        break;
            case 1:// music thresholds
                        curVal = DoDrag(mousePressedLocation, curLoc,
                                        musicThreshold[whichGrp], 0.5, MIN_MUSIC_THRESHOLD, MAX_MUSIC_THRESHOLD);
                        if (curVal != musicThreshold[whichGrp])
                        {
                            try {
                                m_udpComm.setMusicThreshold(whichGrp, curVal);
                            } catch (IOException ex) {
                                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        break;
            case 2:// auto-mixer depth
                        curVal = DoDrag(mousePressedLocation, curLoc,
                                        autoMixDepth[whichGrp], 0.5, MIN_AUTOMIX_DEPTH, MAX_AUTOMIX_DEPTH);
                        if (curVal != autoMixDepth[whichGrp])
                        {
                            try {
                                m_udpComm.setAutoMixDepth(whichGrp, curVal);
                            } catch (IOException ex) {
                                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        break;
        }
    
        // and finally, reset
        mousePressedLocation = curLoc;
    }


    
    private void m_deleteSceneActionPerformed(ActionEvent evt) {
        int selectedRow = m_sceneTable.getSelectedRow();
        if (selectedRow == -1) {
            JOptionPane.showMessageDialog(null, "Please select a scene first!");
            return;
        }
        
        int result = JOptionPane.showConfirmDialog(null, "Are you sure?",
                "Confirm delete", JOptionPane.YES_NO_OPTION);
        if (result != JOptionPane.YES_OPTION)
            return;
        
        String scene = (String) m_sceneTable.getModel().getValueAt(selectedRow, 0);
        // Global scenes go out as an indexed property change: index 0 loads, 1 saves, 2 deletes,
        // with the scene name as the new value.
        if (m_globalScene.isSelected())
            propertyChangeSupport.fireIndexedPropertyChange("SceneCommand", 2, "", scene);
        else if (m_udpComm != null)
        {
            try {
                m_udpComm.deleteScene(scene);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // scenes is indexed like the table rows. The entry is removed even if the device call
        // failed and only logged.
        scenes.remove(selectedRow);
        // Keeps the selection on the same row or the new last one. With an empty list the row
        // becomes 0, which fails the range check, so nothing is selected.
        if (selectedRow >= scenes.size())
            selectedRow = scenes.size() - 1;
        if (selectedRow < 0)
            selectedRow = 0;
        if ((selectedRow >= 0) && (selectedRow < scenes.size()))
            m_sceneTable.setRowSelectionInterval(selectedRow, selectedRow);
        UpdateSceneList();
    }


    
    private void m_loadSceneActionPerformed(ActionEvent evt) {
        int selectedRow = m_sceneTable.getSelectedRow();
        if (selectedRow == -1) {
            JOptionPane.showMessageDialog(null, "Please select a scene first!");
            return;
        }
        String scene = (String) m_sceneTable.getModel().getValueAt(selectedRow, 0);
        if (m_globalScene.isSelected())
            propertyChangeSupport.fireIndexedPropertyChange("SceneCommand", 0, "", scene);
        else if (m_udpComm != null)
        {
            try {
                m_udpComm.loadScene(scene);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    

    }


    
    private void m_saveSceneActionPerformed(ActionEvent evt) {
         
        int selectedRow = m_sceneTable.getSelectedRow();
        if (selectedRow == -1)
        {
            JOptionPane.showMessageDialog(SmallMaster.this, "Please select a scene first.");
            return;
        }
        
        String lastScene = (String) m_sceneTable.getModel().getValueAt(selectedRow, 0);
        // Overwriting the active scene needs no confirmation; any other row asks first.
        if (selectedRow != activeSceneNo)
        {
            int result = JOptionPane.showConfirmDialog(null, String.format("Are you sure to overwrite %s?", lastScene),
                "Confirm Overwrite", JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.NO_OPTION)
                return;
        }
        if (m_globalScene.isSelected())
            propertyChangeSupport.fireIndexedPropertyChange("SceneCommand", 1, "", lastScene);
        else if (m_udpComm != null)
        {
            try {
                m_udpComm.saveScene(lastScene);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    
    }


    private void m_showNOMActionPerformed(ActionEvent evt) {
        m_nomView.setVisible(true);
        m_showNOM.setVisible(false);
        // Showing NOM also hides the music-in panel, and closing NOM does not show it again.
        m_musicInPanel.setVisible(false);
        if (m_udpComm != null)
            m_udpComm.SetNOMShown(true);
    }


    private void m_showScenePanelActionPerformed(ActionEvent evt) {
        m_scenePanel.setVisible(true);
        m_showScenePanel.setVisible(false);
    }


    
    private void m_closeNOMActionPerformed(ActionEvent evt) {
        m_nomView.setVisible(false);
        m_showNOM.setVisible(true);
        if (m_udpComm != null)
            m_udpComm.SetNOMShown(false);
    }


    
    private void m_closeModelKActionPerformed(ActionEvent evt) {
        m_keyboardPanel.setVisible(false);
        m_showModelK.setVisible(true);
    }


    
    private void m_showModelKActionPerformed(ActionEvent evt) {

        m_keyboardPanel.setVisible(true);
        m_showModelK.setVisible(false);

    }


    
    private void m_closeSceneActionPerformed(ActionEvent evt) {
        m_scenePanel.setVisible(false);
        m_showScenePanel.setVisible(true);
    }

   
    
    private void m_keyboardPanelMouseClicked(MouseEvent evt) {
   }


    
    private void m_musicThresholdSliderAMouseReleased(java.awt.event.MouseEvent evt) {                                                

        int modifiers = evt.getModifiersEx();
        // Ctrl-release resets the threshold to 0.0, slider position 74. The resulting change event
        // sends it to the device.
        if ((modifiers & MouseEvent.CTRL_DOWN_MASK) != 0)
            m_musicThresholdSliderA.setValue(thresholdToSlider(0.0));
    }
                                               

    
    /**
     * Slider positions 0-14 step 5 dB from -100 to -30, and above 14 step 0.5 dB from -30. Adding
     * 14.5 or 0.5 before the int cast rounds to the nearest position, so 0.0 gives 74 and -60
     * gives 8. Exactly -30 falls to the lower branch and gives 14.
     */
    private int thresholdToSlider(double fvalue)
    {
        if (fvalue > -30.0)
            return (int)((fvalue + 30.0) * 2.0 + 14.5);
        return (int)((fvalue + 100.0) / 5.0 + 0.5);
    }


    
    private void m_musicThresholdSliderStateChanged(ChangeEvent evt) {
        JSlider slider = (JSlider)evt.getSource();
        
        int which;
        if (slider == m_musicThresholdSliderA)
            which = 0;
        else if (slider == m_musicThresholdSliderB)
            which = 1;
        else if (slider == m_musicThresholdSliderC)
            which = 2;
        else
            return;
        
        // A group index here means the next change event from that slider is swallowed once and
        // then cleared, so a programmatic setValue is not sent back to the device.
        if (isEditThresholdChange == which)
        {
            isEditThresholdChange = -1;// reset
            return;
        }

        int value = slider.getValue();
        double threshold;
        // Inverse of thresholdToSlider, so the two must change together. 74 gives 0.0, 14 gives
        // -30, 8 gives -60, and 15 gives -29.5.
        if (value <= 14)
            threshold = (value * 5.0) - 100.0;
        else
            threshold = (value - 14.0) * 0.5 - 30.0;
        if (threshold != musicThreshold[which])
        {
                if (m_udpComm != null)
                {
                    try {
                        m_udpComm.setMusicThreshold(which, threshold);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    isEditThresholdChange = which;
                }
                else
                    slider.setValue(thresholdToSlider(musicThreshold[which]));
        }
        isEditThresholdChange = -1;// reset
     }


    
    private void m_musicThresholdSliderAFocusGained(FocusEvent evt) {                                                    
        // The line border marks the focused slider; it goes back to empty on focus loss.
        m_musicThresholdSliderA.setBorder(lineBorder);
    }
                                                   

    
    private void m_musicThresholdSliderAFocusLost(FocusEvent evt) {                                                  
        m_musicThresholdSliderA.setBorder(emptyBorder);

    }
                                                 

    private void m_musicThresholdSliderBMouseReleased(java.awt.event.MouseEvent evt) {                                                

        int modifiers = evt.getModifiersEx();
        // Ctrl-release resets group B to 0.0 dB, slider position 74.
        if ((modifiers & MouseEvent.CTRL_DOWN_MASK) != 0)
            m_musicThresholdSliderB.setValue(thresholdToSlider(0.0));

    }
                                               

    private void m_musicThresholdSliderBFocusGained(FocusEvent evt) {                                                    
        m_musicThresholdSliderB.setBorder(lineBorder);
    }
                                                   

    private void m_musicThresholdSliderBFocusLost(FocusEvent evt) {                                                  
        m_musicThresholdSliderB.setBorder(emptyBorder);
    }
                                                 

    private void m_musicThresholdSliderCMouseReleased(java.awt.event.MouseEvent evt) {                                                

        int modifiers = evt.getModifiersEx();

        // Ctrl-release resets group C to 0.0 dB, slider position 74.
        if ((modifiers & MouseEvent.CTRL_DOWN_MASK) != 0)
            m_musicThresholdSliderC.setValue(thresholdToSlider(0.0));
    }
                                               

    private void m_musicThresholdSliderCFocusGained(FocusEvent evt) {                                                    
        m_musicThresholdSliderC.setBorder(lineBorder);
    }
                                                   

    private void m_musicThresholdSliderCFocusLost(FocusEvent evt) {                                                  
        m_musicThresholdSliderC.setBorder(emptyBorder);
    }
                                                 

    /**
     * Same piecewise mapping as thresholdToSlider, in float constants.
     */
    private int depthToSlider(double  fvalue)
    {
        if (fvalue > -30.0f)
            return (int)((fvalue+30.0f)*2.0f+14.5f);
        return (int)((fvalue+100.0f)/5.0f+0.5f);
    }


    private void m_autoMixDepthSliderAMouseReleased(java.awt.event.MouseEvent evt) {                                                

        int modifiers = evt.getModifiersEx();
        // Ctrl-release resets depth to -15, slider position 44.
        if ((modifiers & MouseEvent.CTRL_DOWN_MASK) != 0)
            m_autoMixDepthSliderA.setValue(depthToSlider(-15.0f));
    }

    
    private void m_autoMixDepthSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        
        JSlider slider = (JSlider)evt.getSource();
        int i;
        if(slider == m_autoMixDepthSliderA) i = 0;
        else if(slider == m_autoMixDepthSliderB) i = 1;
        else if(slider == m_autoMixDepthSliderC) i = 2;
        else return;
        
        // A change event from the slider whose index is stored here is consumed without sending
        // anything, and the stored index is cleared.
        if(isEditDepthChange == i) {
            isEditDepthChange = -1;
            return;
        }
        
        // -100dB to -30dB in 5dB steps, then 0.5dB steps above -30dB
        int depth = slider.getValue();
        double m;
        // Slider steps 0 to 14 cover -100 to -30 dB in 5 dB steps, and each step above 14 adds 0.5
        // dB, so 15 gives -29.5 dB and 20 gives -27 dB.
        if(depth <= 14) {
            m = depth * 5.0 - 100.0;
        } else {
            m = (((double) (depth-14)) * 0.5) + -30.0;
        }
        
        // Only a depth that differs from the cached value for this group is sent.
        if(m != autoMixDepth[i]) {
            if(m_udpComm != null) {
                try {
                    m_udpComm.setAutoMixDepth(i, m);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
                isEditDepthChange = i;
            } else {
                // With no connection the slider is put back to the last known depth, which
                // re-enters this handler with a new change event.
                slider.setValue(depthToSlider(autoMixDepth[i]));
            }
        }
        isEditDepthChange = -1;
    }

    
    private void m_autoMixDepthSliderAFocusGained(java.awt.event.FocusEvent evt) {
        m_autoMixDepthSliderA.setBorder(lineBorder);
    }

    private void m_autoMixDepthSliderAFocusLost(java.awt.event.FocusEvent evt) {
        m_autoMixDepthSliderA.setBorder(emptyBorder);
    }


    private void m_autoMixDepthSliderBMouseReleased(java.awt.event.MouseEvent evt) {
        int b = evt.getModifiersEx();
        
        if((b & java.awt.event.InputEvent.CTRL_DOWN_MASK) != 0) {
            // Ctrl-click resets this group's depth to -15 dB through the normal change handler.
            m_autoMixDepthSliderB.setValue(depthToSlider(-15.0));
        }
    }

    private void m_autoMixDepthSliderBFocusGained(java.awt.event.FocusEvent evt) {
        m_autoMixDepthSliderB.setBorder(lineBorder);
    }

    private void m_autoMixDepthSliderBFocusLost(java.awt.event.FocusEvent evt) {
        m_autoMixDepthSliderB.setBorder(emptyBorder);
    }

    
    private void m_autoMixDepthSliderCMouseReleased(java.awt.event.MouseEvent evt) {
        int b = evt.getModifiersEx();
        
        if((b & java.awt.event.InputEvent.CTRL_DOWN_MASK) != 0) {
            m_autoMixDepthSliderC.setValue(depthToSlider(-15.0));
        }
    }

    private void m_autoMixDepthSliderCFocusGained(java.awt.event.FocusEvent evt) {
        m_autoMixDepthSliderC.setBorder(lineBorder);
    }

    private void m_autoMixDepthSliderCFocusLost(java.awt.event.FocusEvent evt) {
        m_autoMixDepthSliderC.setBorder(emptyBorder);
    }


    private void m_musicInChAActionPerformed(java.awt.event.ActionEvent evt) {
        // The group index is set before the spinner value, because setting the value may fire the
        // spinner change handler, which sends to activeMusicInCh.
        activeMusicInCh = 0;
        // The stored channel is mapped back to its menu index to pick the spinner text.
        m_musicInSpinner.setValue(musicInChText[m_musicInChReverseMap[musicInCh[0]]]);
        m_musicInSelectLabel.setText("Group a music input");
        m_musicInPanel.setVisible(true);
    }

    private void m_musicInChBActionPerformed(java.awt.event.ActionEvent evt) {
        activeMusicInCh = 1;
        m_musicInSelectLabel.setText("Group b music input");
        m_musicInSpinner.setValue(musicInChText[m_musicInChReverseMap[musicInCh[1]]]);
        m_musicInPanel.setVisible(true);
    }

    private void m_musicInChCActionPerformed(java.awt.event.ActionEvent evt) {
        activeMusicInCh = 2;
        m_musicInSelectLabel.setText("Group c music input");
        m_musicInSpinner.setValue(musicInChText[m_musicInChReverseMap[musicInCh[2]]]);
        m_musicInPanel.setVisible(true);
    }

    
    private void m_closeMusicInSelectActionPerformed(java.awt.event.ActionEvent evt) {
        m_musicInPanel.setVisible(false);
    }

    
    private void m_newSceneActionPerformed(java.awt.event.ActionEvent evt) {
        // A message type of -1 is a plain dialog; cancelling returns null.
        String str = (String) javax.swing.JOptionPane.showInputDialog(this, "Scene name :", "Create New Scene", -1,null, null, m_duganUI.CreateSceneName());
        
        if(str == null) return;
        if(str.isEmpty()) return;
        // Scene names longer than 15 characters are cut to 15 before they are used.
        if(str.length() > 15) {
            str = str.substring(0, 15);
            JOptionPane.showMessageDialog((java.awt.Component) null, String.format("Scene name is too long. Truncated to %s", str));
        }
        
        if(m_globalScene.isSelected()) {
            // A global scene is passed to listeners as a SceneCommand at index 1 instead of being
            // saved on this unit.
            propertyChangeSupport.fireIndexedPropertyChange("SceneCommand", 1, "", str);
        } else {
            if(m_udpComm != null) {
                try {
                    m_udpComm.saveScene(str);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    
    private void m_lastHoldAActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_udpComm == null) return;
        try {
            // This requests the opposite of the cached hold state; the lastHold array itself is
            // not changed here.
            m_udpComm.setLastHold(0, !lastHold[0]);
        } catch (IOException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void m_lastHoldBActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_udpComm == null) return;
        try {
            m_udpComm.setLastHold(1, !lastHold[1]);
        } catch (IOException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void m_lastHoldCActionPerformed(java.awt.event.ActionEvent evt) {
        if (m_udpComm == null) return;
        try {
            m_udpComm.setLastHold(2, !lastHold[2]);
        } catch (IOException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    
    private void m_musicInSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        javax.swing.SpinnerListModel model = (javax.swing.SpinnerListModel)m_musicInSpinner.getModel();
        String str = (String)model.getValue();
        
        // The menu text is built on first use.
        if(musicInChText == null) PopulateMusicInChMenu();
        
        int i = 0;
        for(i=0; i < musicInChText.length; i++) {
            // This compares references, so only the very String object held in musicInChText
            // matches; an equal but distinct string counts as not found.
            if(musicInChText[i] == str) {
                break;
            }
        }
        if(i == musicInChText.length) return; // not found
        // This turns the menu index into the channel number that is sent to the unit.
        i = m_musicInChMap[i];
        
        if(m_udpComm != null) {
            try { 
                m_udpComm.setMusicInCh(activeMusicInCh, i);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
    }

    
    private void m_overrideMousePressed(java.awt.event.MouseEvent evt) {
        if(m_udpComm != null) {
            try { 
                // bOverride is a bit mask, and XOR flips only bit 0, so a mask of 5 is sent as 4;
                // the cached mask is not changed here.
                m_udpComm.setSystemOverride(bOverride ^ 1);
                // Listeners are told to refresh only after the send returned without an
                // IOException.
                propertyChangeSupport.firePropertyChange("UpdateConfig", false, true);
            }
            catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }
    }


    private void m_muteMousePressed(java.awt.event.MouseEvent evt) {
        if(m_udpComm != null) {
            try { 
                // bMute is a bit mask as well; this sends it with bit 0 flipped.
                m_udpComm.setSystemMute(bMute ^ 1);
            }
            catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }


    private void m_override1MousePressed(java.awt.event.MouseEvent evt) {
        if(m_udpComm != null) {
            try { 
                m_udpComm.setSystemOverride(bOverride ^ 2);
                propertyChangeSupport.firePropertyChange("UpdateConfig", false, true);
            }
            catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }


    private void m_mute1MousePressed(java.awt.event.MouseEvent evt) {
        if(m_udpComm != null) {
            try { 
                m_udpComm.setSystemMute(bMute ^ 2);
            }
            catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }


    private void m_override2MousePressed(java.awt.event.MouseEvent evt) {
        if(m_udpComm != null) {
            try { 
                m_udpComm.setSystemOverride(bOverride ^ 4);
                propertyChangeSupport.firePropertyChange("UpdateConfig", false, true);
            }
            catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }


    private void m_mute2MousePressed(java.awt.event.MouseEvent evt) {
        if(m_udpComm != null) {
            try { 
                m_udpComm.setSystemMute(bMute ^ 4);
            }
            catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void setDuganUI(DuganUI d) {
        m_duganUI = d;
    }
 // UDPErrorListener

	
	// Get descriptions of changes from the UDPComm
	// We are responsible for propertyChangeListeners. 
	
	public void setUDPComm(UDPComm udpComm, UDPComm.DevType devType ) {
		// Moves every listener from the current UDPComm to udpComm, then lays out the controls for
		// devType. The same listener instances are passed to remove and add, so calling this twice
		// with the same UDPComm never registers a listener twice. devType is stored even when
		// udpComm is null. A null udpComm only detaches the listeners, and the panel keeps its
		// last layout and size.
		this.devType = devType;
		// Unhook previous comm from property change listeners
		if(m_udpComm != null) {
			// Remove pre-existing property listeners from udpComm
			m_udpComm.removePropertyChangeListener("version",          UDPVersionListener );
			// This list and the add list below must name the same properties in the same letter
			// case ("SystemBlink", "Adat16Channels", "nChannels"). Property names are matched
			// exactly, so a name that differs here leaves that listener attached to the old
			// UDPComm, where it keeps updating this panel.
			m_udpComm.removePropertyChangeListener("offline",          UDPOfflineListener );
			m_udpComm.removePropertyChangeListener("master", 	       UDPMasterListener);
			m_udpComm.removePropertyChangeListener("headroom", 	       UDPHeadroomListener);
			m_udpComm.removePropertyChangeListener("unitName", 	       UDPUnitNameListener);
			m_udpComm.removePropertyChangeListener("adatAudio", 	   UDPAdatAudioListener);
			m_udpComm.removePropertyChangeListener("systemMute", 	   UDPSystemMuteListener);
			m_udpComm.removePropertyChangeListener("systemOverride",   UDPSystemOverrideListener);
			m_udpComm.removePropertyChangeListener("systemPreset", 	   UDPSystemPresetListener);
			m_udpComm.removePropertyChangeListener("cardMode", 	       UDPCardModeListener);
			m_udpComm.removePropertyChangeListener("SystemBlink", 	   UDPSystemBlinkListener);
			m_udpComm.removePropertyChangeListener("Adat16Channels",   UDPAdat16ChannelsListener);
			m_udpComm.removePropertyChangeListener("AES14Channels",    UDPAES14ChannelsListener);
			m_udpComm.removePropertyChangeListener("ClockLocked",      UDPClockLockedListener);
			m_udpComm.removePropertyChangeListener("ClockSource",      UDPClockSourceListener);
			m_udpComm.removePropertyChangeListener("GroupCount",       UDPGroupCountListener);
			m_udpComm.removePropertyChangeListener("linkGroup",        UDPLinkGroupListener);

			m_udpComm.removePropertyChangeListener("GroupSpecific",    UDPGroupSpecificListener);
			
			m_udpComm.removePropertyChangeListener("musicThreshold",   UDPMusicThresholdListener);
			m_udpComm.removePropertyChangeListener("autoMixDepth",     UDPAutoMixDepthListener);
			m_udpComm.removePropertyChangeListener("nomGainLimit",     UDPNomGainLimitListener);
			m_udpComm.removePropertyChangeListener("gainLimit",        UDPGainLimitListener);
			m_udpComm.removePropertyChangeListener("musicRefPeak",     UDPMusicRefPeakListener);			
			m_udpComm.removePropertyChangeListener("signalRefPeak",    UDPSignalRefPeakListener);			
			m_udpComm.removePropertyChangeListener("scenes",           UDPScenesListener);
			m_udpComm.removePropertyChangeListener("error",            UDPErrorListener);	

			m_udpComm.removePropertyChangeListener("netAudioPresence", UDPNetAudioPresenceListener);			
			m_udpComm.removePropertyChangeListener("MusicInCh",        UDPMusicInChListener);			
			m_udpComm.removePropertyChangeListener("CheckUseMusicRef", UDPCheckUseMusicRef);			

			m_udpComm.removePropertyChangeListener("ActiveScene",      UDPActiveSceneListener);
			m_udpComm.removePropertyChangeListener("lastHold",         UDPlastHoldListener);			// Remember the last momentary button pressed. 
			m_udpComm.removePropertyChangeListener("SceneChanged",     UDPSceneChangedListener);
			m_udpComm.removePropertyChangeListener("nChannels",        UDPNChannelsChangedListener);
		}
						
		// Hook up new udpComm to property change listeners
		m_udpComm = udpComm;
		
		// No new UDPComm, nothing to hook up
		if(udpComm == null)
			return;
		
		// Register the pre-existing property listeners with the new udpComm
		m_udpComm.addPropertyChangeListener("version",          UDPVersionListener );
		m_udpComm.addPropertyChangeListener("offline",          UDPOfflineListener );
		m_udpComm.addPropertyChangeListener("master", 	        UDPMasterListener);
		m_udpComm.addPropertyChangeListener("headroom", 	    UDPHeadroomListener);
		m_udpComm.addPropertyChangeListener("unitName", 	    UDPUnitNameListener);
		m_udpComm.addPropertyChangeListener("adatAudio", 	    UDPAdatAudioListener);
		m_udpComm.addPropertyChangeListener("systemMute", 	    UDPSystemMuteListener);
		m_udpComm.addPropertyChangeListener("systemOverride", 	UDPSystemOverrideListener);
		m_udpComm.addPropertyChangeListener("systemPreset", 	UDPSystemPresetListener);
		m_udpComm.addPropertyChangeListener("cardMode", 	    UDPCardModeListener);
		m_udpComm.addPropertyChangeListener("SystemBlink", 	    UDPSystemBlinkListener);
		m_udpComm.addPropertyChangeListener("Adat16Channels",   UDPAdat16ChannelsListener);
		m_udpComm.addPropertyChangeListener("AES14Channels",    UDPAES14ChannelsListener);
		m_udpComm.addPropertyChangeListener("ClockLocked",      UDPClockLockedListener);
		m_udpComm.addPropertyChangeListener("ClockSource",      UDPClockSourceListener);
		m_udpComm.addPropertyChangeListener("GroupCount",       UDPGroupCountListener);
		m_udpComm.addPropertyChangeListener("linkGroup",        UDPLinkGroupListener);

		m_udpComm.addPropertyChangeListener("GroupSpecific",    UDPGroupSpecificListener);
		
		m_udpComm.addPropertyChangeListener("musicThreshold",   UDPMusicThresholdListener);
		m_udpComm.addPropertyChangeListener("autoMixDepth",     UDPAutoMixDepthListener);
		m_udpComm.addPropertyChangeListener("nomGainLimit",     UDPNomGainLimitListener);
		m_udpComm.addPropertyChangeListener("gainLimit",        UDPGainLimitListener);
		m_udpComm.addPropertyChangeListener("musicRefPeak",     UDPMusicRefPeakListener);			
		m_udpComm.addPropertyChangeListener("signalRefPeak",    UDPSignalRefPeakListener);			
		m_udpComm.addPropertyChangeListener("scenes",           UDPScenesListener);
		m_udpComm.addPropertyChangeListener("error",            UDPErrorListener);	
		
		m_udpComm.addPropertyChangeListener("netAudioPresence", UDPNetAudioPresenceListener);			
		m_udpComm.addPropertyChangeListener("MusicInCh",        UDPMusicInChListener);			
		m_udpComm.addPropertyChangeListener("CheckUseMusicRef", UDPCheckUseMusicRef);			
		m_udpComm.addPropertyChangeListener("ActiveScene",      UDPActiveSceneListener);
		m_udpComm.addPropertyChangeListener("lastHold",         UDPlastHoldListener);			// Remember the last momentary button pressed. 
		m_udpComm.addPropertyChangeListener("SceneChanged",     UDPSceneChangedListener);
		m_udpComm.addPropertyChangeListener("nChannels",        UDPNChannelsChangedListener);
		
		// Only the height is changed per device. The width is kept, and the whole size is applied
		// once at the end of the method.
		Dimension origSize = this.getSize();
		
		// Set some defaults/canned states.
		m_clockPanel.setVisible(false);
		// The defaults are set before the switch so that a case which does not touch these
		// controls still leaves them in a known state.
		m_nomView.setVisible(m_udpComm.IsNOMShown());
		m_scenePanel.setVisible(false);
		m_netAudioPanel.setVisible(false);
		m_musicInChA.setVisible(true);
		m_musicInChB.setVisible(true);
		m_musicInChC.setVisible(true);

		// devType must not be null when udpComm is non-null, because a switch on a null enum
		// throws NullPointerException. Each case sets the visibility it needs. Any control a case
		// leaves alone keeps the default set above or the value from the previous call. Every case
		// that shows the audio-select or headroom labels also sets their text, because eTypeY
		// writes "48k"/"96k" and "link"/"audio" into those same labels.
		switch(devType) {
        case MODEL_E:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(false);
        	m_cardModeEmulation.setVisible(false);
        	m_nChannelSel.setVisible(false);
        	m_headroom.setVisible(true);
        	m_headroomPlus4.setVisible(true);
        	m_headroomMinus10.setVisible(true);
        	m_headroomPlus4.setText("+4");
        	m_headroomMinus10.setText("-10");
        	m_audioSelect.setVisible(false);
        	m_audioSelectAnalog.setVisible(false);
        	m_audioSelectDigital.setVisible(false);
        	m_modelName.setText("Model E");
        	m_meterSelect.setVisible(false);
        	m_meterSelectLabel.setVisible(false);
        	origSize.height = 582;
			m_bottomControls.setLocation(0,336);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(false);
			m_showModelK.setLocation(160,114);
			m_audioSelect.setToolTipText("<html>Click to select between<br>ADAT or analog audio.</html>");
			m_linkGroupView.setVisible(false);
			m_showNOM.setVisible(false);
			m_showMixer.setVisible(false);
			m_mixerLabel.setVisible(false);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	break;
        case MODEL_E1:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(false);
        	m_cardModeEmulation.setVisible(false);
        	m_nChannelSel.setVisible(false);
        	m_headroom.setVisible(true);
        	m_headroomPlus4.setVisible(true);
        	m_headroomMinus10.setVisible(true);
        	m_headroomPlus4.setText("+4");
        	m_headroomMinus10.setText("-10");
        	m_audioSelect.setVisible(true);
        	m_audioSelectAnalog.setVisible(true);
        	m_audioSelectDigital.setVisible(true);
        	m_audioSelectAnalog.setText("analog");
        	m_audioSelectDigital.setText("digital");
        	m_modelName.setText("Model E-1");
        	m_meterSelect.setVisible(false);
        	m_meterSelectLabel.setVisible(false);
        	origSize.height = 582;
			m_bottomControls.setLocation(0,336);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(false);
			m_showModelK.setLocation(160,114);
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_linkGroupView.setVisible(false);
			m_showNOM.setVisible(false);
			m_showMixer.setVisible(false);
			m_mixerLabel.setVisible(false);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	break;
        case MODEL_MY:
        	m_cardMode.setVisible(true);
        	m_cardModeNative.setVisible(true);
        	m_cardModeNative.setLocation(m_cardModeNativeLocation);
        	m_cardModeEmulation.setVisible(true);
        	m_cardModeNative.setText("legacy");
        	m_cardModeEmulation.setText("native");
        	m_cardModeNative.setLocation(117,192);
        	m_cardMode.setLocation(125,215);
        	m_cardModeEmulation.setLocation(115,255);
        	m_nChannelSel.setVisible(false);
        	m_headroom.setVisible(true);
        	m_headroomPlus4.setVisible(true);
        	m_headroomMinus10.setVisible(true);
        	m_headroomPlus4.setText("48k");
        	m_headroomMinus10.setText("96k");
        	m_audioSelect.setVisible(true);
        	m_audioSelectAnalog.setVisible(true);
        	m_audioSelectDigital.setVisible(true);
        	m_audioSelectAnalog.setText("link");
        	m_audioSelectDigital.setText("audio");
        	m_modelName.setText("Dugan-MY16");
        	m_meterSelect.setVisible(true);
        	m_meterSelectLabel.setVisible(true);
        	origSize.height = 582;
			m_bottomControls.setLocation(0,336);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(false);
			m_showModelK.setLocation(160,114);
			m_showScenePanel.setLocation(160,170);
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_cardMode.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			// On eTypeY, eTypeE1A and eTypeYP the link-group view starts from
			// getGroupSpecificMaster(). UDPGroupSpecificListener can change its visibility
			// afterwards on any device type, including the types that hide it here.
			m_linkGroupView.setVisible(m_udpComm.getGroupSpecificMaster());
			m_linkGroupView.setLocation(58,197);
			m_showNOM.setVisible(false);
			m_showMixer.setVisible(false);
			m_mixerLabel.setVisible(false);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	break;
        case MODEL_E1A:
        	m_cardMode.setVisible(false);
        	// Visibility follows digitalAudio as it is at the time of this call. A later change to
        	// digitalAudio is not reflected here until setUDPComm runs again.
        	m_cardModeNative.setVisible(digitalAudio);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x, 192);
        	m_nChannelSel.setVisible(digitalAudio);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x,214);
        	m_headroom.setVisible(true);
        	m_headroomPlus4.setVisible(true);
        	m_headroomMinus10.setVisible(true);
        	m_headroomPlus4.setText("+4");
        	m_headroomMinus10.setText("-10");
        	m_audioSelect.setVisible(true);
        	m_audioSelectAnalog.setVisible(true);
        	m_audioSelectDigital.setVisible(true);
        	m_audioSelectAnalog.setText("analog");
        	m_audioSelectDigital.setText("digital");
        	m_modelName.setText("Model E-1A");
        	m_meterSelect.setVisible(true);
        	m_meterSelectLabel.setVisible(true);
        	origSize.height = 582;
			m_bottomControls.setLocation(0,336);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(false);
			m_showModelK.setLocation(160,114);
			m_showScenePanel.setLocation(160,170);
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_cardMode.setToolTipText("<html>Click to switch between<br>8 or 16 channels of audio.</html>");
			m_linkGroupView.setVisible(m_udpComm.getGroupSpecificMaster());
			m_linkGroupView.setLocation(58,197);
			m_showNOM.setVisible(false);
			m_showMixer.setVisible(false);
			m_mixerLabel.setVisible(false);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	break;
        case MODEL_E2:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(true);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	// Positions are offsets from the stored base locations. With a stored x of 100 for
        	// both, the label lands at x=75 and the selector at x=77, which puts the selector 2 px
        	// right of its label.
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x-25, 190);
        	m_nChannelSel.setVisible(true);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x-23,214);
        	m_headroom.setVisible(true);
        	m_headroomPlus4.setVisible(true);
        	m_headroomMinus10.setVisible(true);
        	m_headroomPlus4.setText("+4");
        	m_headroomMinus10.setText("-10");
        	m_audioSelect.setVisible(true);
        	m_audioSelectAnalog.setVisible(true);
        	m_audioSelectDigital.setVisible(true);
        	m_audioSelectAnalog.setText("analog");
        	m_audioSelectDigital.setText("digital");
        	m_modelName.setText("Model E-2");
        	m_meterSelect.setVisible(true);
        	m_meterSelectLabel.setVisible(true);
        	// The tall layout pairs a height of 602 with the bottom controls at y=380, and the
        	// short layout pairs 582 with y=336. Moving the controls to 380 without the taller
        	// height would shift them down 44 px while the panel grows only 20 px.
        	origSize.height = 602;
			m_bottomControls.setLocation(0,380);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(true);
			// The NOM button is shown only when CheckUseMusicRef(3) is true. That value is read
			// once here, so it does not follow later changes.
			m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
			m_showNOM.setLocation(160,114);
			m_showModelK.setLocation(160,163);
			m_showScenePanel.setLocation(160,219);
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_linkGroupView.setVisible(true);
			m_linkGroupView.setLocation(8,319);
			m_showMixer.setVisible(true);
			m_mixerLabel.setVisible(true);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			// The music-input buttons need a firmware version above 103 on this model. eTypeV uses
			// a threshold of 110, so a unit reporting 104 shows them here but not on eTypeV.
			m_musicInChA.setVisible(m_udpComm.getVersion()>103);
			m_musicInChB.setVisible(m_udpComm.getVersion()>103);
			m_musicInChC.setVisible(m_udpComm.getVersion()>103);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	PopulateMusicInChMenu();
        	break;
        case MODEL_E3:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(true);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	// The eTypeV, eTypeM, eTypeNx and eTypeAT3 layouts use the smaller offsets (-12 and
        	// -10) with y values 106 and 130. This places the channel-count controls above the
        	// clock panel at y=184.
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x-12,106);
        	m_nChannelSel.setVisible(true);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x-10,130);
        	m_headroom.setVisible(false);
        	m_headroomPlus4.setVisible(false);
        	m_headroomMinus10.setVisible(false);
        	m_audioSelect.setVisible(true);
        	m_audioSelectAnalog.setVisible(true);
        	m_audioSelectDigital.setVisible(true);
        	m_audioSelectAnalog.setText("aes");
        	m_audioSelectDigital.setText("adat");
        	m_modelName.setText("Model E-3");
        	m_meterSelect.setVisible(true);
        	m_meterSelectLabel.setVisible(true);
        	origSize.height = 602;
			m_bottomControls.setLocation(0,380);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
			m_showNOM.setLocation(160,114);
			m_showModelK.setLocation(160,163);
			m_showScenePanel.setLocation(160,219);
        	// The clock panel is hidden by default and shown only for eTypeV, eTypeM, eTypeNx and
        	// eTypeAT3. eTypeV shows the lock labels and LED. The other three show the 48K and 96K
        	// labels and LEDs instead.
        	m_clockPanel.setVisible(true);
        	m_clockPanel.setLocation(62,184);
        	// Show only the 1st set of lights	
        	m_clockLock1Label.setVisible(true);
        	m_clockLock2Label.setVisible(true);
        	m_lockLED.setVisible(true);
        	m_clock48K1Label.setVisible(false);
        	m_clock48K2Label.setVisible(false);
        	m_48KLockLED.setVisible(false);
        	m_clock96K1Label.setVisible(false);
        	m_clock96K2Label.setVisible(false);
        	m_96KLockLED.setVisible(false);
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_linkGroupView.setVisible(true);
			m_linkGroupView.setLocation(8,319);
			m_showMixer.setVisible(true);
			m_mixerLabel.setVisible(true);
   			m_master.setLocation(m_masterLocation.x,m_masterLocation.y);
			m_masterNormal.setLocation(m_masterNormalLocation.x,m_masterNormalLocation.y);
			m_masterSlave.setLocation(m_masterSlaveLocation.x,m_masterSlaveLocation.y);
			m_musicInChA.setVisible(m_udpComm.getVersion()>110);
			m_musicInChB.setVisible(m_udpComm.getVersion()>110);
			m_musicInChC.setVisible(m_udpComm.getVersion()>110);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	PopulateMusicInChMenu();
        	break;
        case MODEL_VN:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(true);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x, 192);
        	m_nChannelSel.setVisible(true);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x,214);
        	m_cardModeNative.setText("#ch");
        	m_headroom.setVisible(false);
        	m_headroomPlus4.setVisible(false);
        	m_headroomMinus10.setVisible(false);
        	m_audioSelect.setVisible(false);
        	m_audioSelectAnalog.setVisible(false);
        	m_audioSelectDigital.setVisible(false);
        	m_audioSelectAnalog.setText("16 ch");
        	m_audioSelectDigital.setText("8 ch");
        	m_modelName.setText("Dugan-VN16");
        	m_meterSelect.setVisible(true);
        	m_meterSelectLabel.setVisible(true);
        	origSize.height = 582;
			m_bottomControls.setLocation(0,336);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(false);
			m_showModelK.setLocation(160,114);
			m_showScenePanel.setLocation(160,170);
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_linkGroupView.setVisible(m_udpComm.getGroupSpecificMaster());
			m_linkGroupView.setLocation(58,197);
			m_showNOM.setVisible(false);
			m_showMixer.setVisible(false);
			m_mixerLabel.setVisible(false);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
	    	break;
        // eTypePY hides the master and Model K controls but always shows the music-input buttons,
        // whatever the version. It does not call PopulateMusicInChMenu.
        case MODEL_PY:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(false);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x-25, 190);
        	m_nChannelSel.setVisible(false);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x-23,214);
        	m_headroom.setVisible(false);
        	m_headroomPlus4.setVisible(false);
        	m_headroomMinus10.setVisible(false);
        	m_headroomPlus4.setText("+4");
        	m_headroomMinus10.setText("-10");
        	m_audioSelect.setVisible(false);
        	m_audioSelectAnalog.setVisible(false);
        	m_audioSelectDigital.setVisible(false);
        	m_audioSelectAnalog.setText("analog");
        	m_audioSelectDigital.setText("digital");
        	m_modelName.setText("Model PY");
        	m_meterSelect.setVisible(true);
        	m_meterSelectLabel.setVisible(true);
        	origSize.height = 602;
			m_bottomControls.setLocation(0,380);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(false);
			m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
			m_showNOM.setLocation(160,114);
			m_showModelK.setLocation(160,163);
			m_showScenePanel.setLocation(160,219);
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_linkGroupView.setVisible(true);
			m_linkGroupView.setLocation(8,319);
			m_showMixer.setVisible(true);
			m_mixerLabel.setVisible(true);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(false);
			m_masterNormal.setVisible(false);
			m_masterSlave.setVisible(false);
			m_musicInChA.setVisible(true);
			m_musicInChB.setVisible(true);
			m_musicInChC.setVisible(true);
	    	break;
	    case MODEL_M:
    		m_headroom.setVisible(false);
    		m_headroomPlus4.setVisible(false);
    		m_headroomMinus10.setVisible(false);
    		m_audioSelect.setVisible(true);
    		m_audioSelectAnalog.setVisible(true);
    		m_audioSelectDigital.setVisible(true);
    		m_audioSelectAnalog.setText("madi");
    		m_audioSelectDigital.setText("adat");
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(true);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x-12,106);
        	m_nChannelSel.setVisible(true);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x-10,130);
	    	m_meterSelect.setVisible(true);
	    	m_meterSelectLabel.setVisible(true);
        	origSize.height = 602;
			m_bottomControls.setLocation(0,380);
        	m_modelName.setText("Model M");
			m_showScenePanel.setVisible(true);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
			m_showNOM.setLocation(160,114);
			m_showModelK.setLocation(160,163);
			m_showScenePanel.setLocation(160,219);
        	m_clockPanel.setVisible(true);
        	m_clockPanel.setLocation(62,184);
        	m_clockLock1Label.setVisible(false);
        	m_clockLock2Label.setVisible(false);
        	m_lockLED.setVisible(false);
        	m_clock48K1Label.setVisible(true);
        	m_clock48K2Label.setVisible(false);
        	m_48KLockLED.setVisible(true);
        	m_clock96K1Label.setVisible(true);
        	m_clock96K2Label.setVisible(false);
        	m_96KLockLED.setVisible(true);

        	// The net-audio panel is hidden by default and shown only for eTypeM and eTypeNx. Each
        	// of these two cases writes its own text into it.
        	m_netAudioPanel.setVisible(true);
        	m_netAudioText.setText("madi");
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_linkGroupView.setVisible(true);
			m_linkGroupView.setLocation(8,319);
			// Mixer controls for eTypeM and eTypeNx depend on HasMixer() at the time of this call.
			// The other tall layouts always show them.
			m_showMixer.setVisible(m_udpComm.HasMixer());
			m_mixerLabel.setVisible(m_udpComm.HasMixer());
			// eTypeM and eTypeNx shift all three master labels 10 px left of their stored
			// positions. The other types use the stored positions unchanged.
			m_master.setLocation(m_masterLocation.x-10,m_masterLocation.y);
			m_masterNormal.setLocation(m_masterNormalLocation.x-10,m_masterNormalLocation.y);
			m_masterSlave.setLocation(m_masterSlaveLocation.x-10,m_masterSlaveLocation.y);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	PopulateMusicInChMenu();
    		break;
	    case MODEL_N:
    		m_headroom.setVisible(false);
    		m_headroomPlus4.setVisible(false);
    		m_headroomMinus10.setVisible(false);
    		m_audioSelect.setVisible(true);
    		m_audioSelectAnalog.setVisible(true);
    		m_audioSelectDigital.setVisible(true);
    		m_audioSelectAnalog.setText("dante");
    		m_audioSelectDigital.setText("adat");

        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(true);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x-12,106);
        	m_nChannelSel.setVisible(true);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x-10,130);
	    	m_meterSelect.setVisible(true);
	    	m_meterSelectLabel.setVisible(true);
        	origSize.height = 602;
			m_bottomControls.setLocation(0,380);
        	m_modelName.setText("Model N");
			m_showScenePanel.setVisible(true);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
			m_showNOM.setLocation(160,114);
			m_showModelK.setLocation(160,163);
			m_showScenePanel.setLocation(160,219);
        	m_clockPanel.setVisible(true);
        	m_clockPanel.setLocation(62,184);
        	m_clockLock1Label.setVisible(false);
        	m_clockLock2Label.setVisible(false);
        	m_lockLED.setVisible(false);
        	m_clock48K1Label.setVisible(true);
        	m_clock48K2Label.setVisible(false);
        	m_48KLockLED.setVisible(true);
        	m_clock96K1Label.setVisible(true);
        	m_clock96K2Label.setVisible(false);
        	m_96KLockLED.setVisible(true);

        	m_netAudioPanel.setVisible(true);
        	m_netAudioText.setText("dante");
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_linkGroupView.setVisible(true);
			m_linkGroupView.setLocation(8,319);
			m_showMixer.setVisible(m_udpComm.HasMixer());
			m_mixerLabel.setVisible(m_udpComm.HasMixer());
			m_master.setLocation(m_masterLocation.x-10,m_masterLocation.y);
			m_masterNormal.setLocation(m_masterNormalLocation.x-10,m_masterNormalLocation.y);
			m_masterSlave.setLocation(m_masterSlaveLocation.x-10,m_masterSlaveLocation.y);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	PopulateMusicInChMenu();
    		break;
        case MODEL_E2A:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(true);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x-25, 190);
        	m_nChannelSel.setVisible(true);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x-23,214);

        	m_headroom.setVisible(true);
        	m_headroomPlus4.setVisible(true);
        	m_headroomMinus10.setVisible(true);
        	m_headroomPlus4.setText("+4");
        	m_headroomMinus10.setText("-10");
        	
        	m_audioSelect.setVisible(true);
        	m_audioSelectAnalog.setVisible(true);
        	m_audioSelectDigital.setVisible(true);
        	m_audioSelectAnalog.setText("analog");
        	m_audioSelectDigital.setText("digital");
	    	
	    	m_meterSelect.setVisible(true);
	    	m_meterSelectLabel.setVisible(true);
	    	
	    	
        	origSize.height = 602;
			m_bottomControls.setLocation(0,380);
			
        	m_modelName.setText("Model E-2A");
			m_showScenePanel.setVisible(true);
			
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
			m_showNOM.setLocation(160,114);
			m_showModelK.setLocation(160,163);
			m_showScenePanel.setLocation(160,219);
			
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			
			m_linkGroupView.setVisible(true);
			m_linkGroupView.setLocation(8,319);
			
			m_showMixer.setVisible(true);
			m_mixerLabel.setVisible(true);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	
        	PopulateMusicInChMenu();
        	break;
        case MODEL_E3A:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(true);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x-12,106);
        	m_nChannelSel.setVisible(true);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x-10,130);
        	m_headroom.setVisible(false);
        	m_headroomPlus4.setVisible(false);
        	m_headroomMinus10.setVisible(false);
        	
        	m_audioSelect.setVisible(true);
        	m_audioSelectAnalog.setVisible(true);
        	m_audioSelectDigital.setVisible(true);
        	m_audioSelectAnalog.setText("aes");
        	m_audioSelectDigital.setText("adat");
	    	
	    	m_meterSelect.setVisible(true);
	    	m_meterSelectLabel.setVisible(true);
	    	
	    	
        	origSize.height = 602;
			m_bottomControls.setLocation(0,380);
			
        	m_modelName.setText("Model E-3A");
			m_showScenePanel.setVisible(true);
			
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
			m_showNOM.setLocation(160,114);
			m_showModelK.setLocation(160,163);
			m_showScenePanel.setLocation(160,219);
			
			m_clockPanel.setVisible(true);
        	m_clockPanel.setLocation(62,184);
        	m_clockLock1Label.setVisible(false);
        	m_clockLock2Label.setVisible(false);
        	m_lockLED.setVisible(false);
        	m_clock48K1Label.setVisible(true);
        	m_clock48K2Label.setVisible(false);
        	m_48KLockLED.setVisible(true);
        	m_clock96K1Label.setVisible(true);
        	m_clock96K2Label.setVisible(false);
        	m_96KLockLED.setVisible(true);

			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			
			m_linkGroupView.setVisible(true);
			m_linkGroupView.setLocation(8,319);
			
			m_showMixer.setVisible(true);
			m_mixerLabel.setVisible(true);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	
        	PopulateMusicInChMenu();
        	break;
            // An unlisted device type gets only the defaults set before the switch. Every other
            // control keeps its state from the previous call, and the height is unchanged.
            default:
            	break;
		}

		
		// The online LED is set only after a non-null UDPComm is attached. Nothing in this method
		// turns it off.
		m_online.setIcon(greenLEDIcon);
		
		this.setSize(origSize);
	}


    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
    	propertyChangeSupport.addPropertyChangeListener(l);
    }

    
    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
    	propertyChangeSupport.removePropertyChangeListener(l);
    }

    
    @Override
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
    	propertyChangeSupport.addPropertyChangeListener(propertyName, l);
    }

    
    @Override
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
    	propertyChangeSupport.removePropertyChangeListener(propertyName, l);
    }

	
    public String getIP() {
    	return targetIP;
    }

    
    public void setIP(String ip) {
    	targetIP = ip;
    }

    
    public String getNetmask() {
    	return targetNetmask;
    }

    
    public void setNetmask(String netmask) {
    	targetNetmask = netmask;
    }

    
    public String getGateway() {
    	return targetGateway;
    }

    
    public void setGateway(String gateway) {
    	targetGateway = gateway;
    }

    
    public String getMAC() {
    	return targetMAC;
    }

    
    public void setMAC(String mac) {
    	targetMAC = mac;
    }

    
    public boolean getDHCP() {
    	return useDHCP;
    }

    
    public void setDHCP(boolean dhcp) {
    	useDHCP = dhcp;
    }

    
    /**
     * Keeps the stored name and the text field in step.
     */
    public void setUnitName(String name) {
    	unitName = name;
    	m_unitName.setText(name);
    }

    
    /**
     * Reads the field devType, which setDevType does not assign. Types other than E3, E3A, M and N
     * leave the menu items untouched.
     */
    public void UpdateSyncEnable() {
        switch (devType) {
        case MODEL_E3:
            // For E3, item 0 and all the other items are always enabled oppositely: item 0 only
            // when this unit is not master or ADAT audio is on.
            if (isMaster && !m_udpComm.getAdatAudio()) {
                m_clockSrcItems[0].setEnabled(false);
                for (int i = 1; i < m_clockSrcItems.length; ++i)
                    m_clockSrcItems[i].setEnabled(true);
            } else {
                m_clockSrcItems[0].setEnabled(true);
                for (int i = 1; i < m_clockSrcItems.length; ++i)
                    m_clockSrcItems[i].setEnabled(false);
            }
            break;
        case MODEL_E3A:
            if (isMaster) {
                m_E3AClockSrcItems[0].setEnabled(false);
                // The E3A menu is assumed to hold at least 13 items.
                for (int i = 1; i < 13; ++i)
                    m_E3AClockSrcItems[i].setEnabled(true);
            }
            // This is a separate if, not an else. For a master with ADAT audio, both blocks run
            // and this one's settings win.
            if (!isMaster || m_udpComm.getAdatAudio()) {
                m_E3AClockSrcItems[0].setEnabled(true);
                m_E3AClockSrcItems[1].setEnabled(false);
                m_E3AClockSrcItems[2].setEnabled(true);
                for (int i = 3; i < 13; ++i)
                    m_E3AClockSrcItems[i].setEnabled(false);
            }
            break;
        case MODEL_M:
        	if (digitalAudio) {
        		// Disable AES/EBU as an input
        		m_MclockSrcItems[0].setEnabled(false);
        		// Enable AES/EBU as an output
        		m_MclockSrcItems[1].setEnabled(true);
        		// Disable word clock as an input
        		m_MclockSrcItems[2].setEnabled(false);
        		// Enable word clock as an output
        		m_MclockSrcItems[3].setEnabled(true);
        	} else if (isMaster) {
        		// AES/EBU is an input if this is a master
        		m_MclockSrcItems[0].setEnabled(true);
        		// BNC is an output if this is a master
        		m_MclockSrcItems[1].setEnabled(true);
        		// ADAT is an output if this is a master
        		m_MclockSrcItems[2].setEnabled(true);
        		// WC is an input if this is a master
        		m_MclockSrcItems[3].setEnabled(false);
        	} else {
        		// AES/EBU is an input
        		m_MclockSrcItems[0].setEnabled(true);
        		// BNC is an output
        		m_MclockSrcItems[1].setEnabled(true);
        		// ADAT is disabled
        		m_MclockSrcItems[2].setEnabled(false);
        		// WC only at 48 kHz
        		m_MclockSrcItems[3].setEnabled(clock48K);
        	}
        	break;
        case MODEL_N:
        	if (digitalAudio) {
        		// Disable AES/EBU as an input
        		m_NclockSrcItems[0].setEnabled(false);
        		// Enable AES/EBU as an output
        		m_NclockSrcItems[1].setEnabled(true);
        		// Disable word clock as an input
        		m_NclockSrcItems[2].setEnabled(false);
        		// Enable word clock as an output
        		m_NclockSrcItems[3].setEnabled(true);
        	} else if (isMaster) {
        		// AES/EBU is an input if this is a master
        		m_NclockSrcItems[0].setEnabled(true);
        		// BNC is an output if this is a master
        		m_NclockSrcItems[1].setEnabled(true);
        		// ADAT is an output if this is a master
        		m_NclockSrcItems[2].setEnabled(true);
        		// WC is an input if this is a master
        		m_NclockSrcItems[3].setEnabled(false);
        	} else {
        		// AES/EBU is an input
        		m_NclockSrcItems[0].setEnabled(true);
        		// BNC is an output
        		m_NclockSrcItems[1].setEnabled(true);
        		// ADAT is disabled
        		m_NclockSrcItems[2].setEnabled(false);
        		// WC only at 48 kHz
        		m_NclockSrcItems[3].setEnabled(clock48K);
        	}
        	break;
        default:
        	break;
        }
    }

    
    
    public void setDevType(UDPComm.DevType devType) {
        // The parameter shadows the devType field; this method only changes the model label and
        // control visibility.
        switch (devType) {
        case MODEL_E:
            m_modelName.setText("Model E");
            m_meterSelect.setVisible(false);
            m_meterSelectLabel.setVisible(false);
            m_showNOM.setVisible(false);
            break;
        case MODEL_E1:
            m_modelName.setText("Model E-1");
            m_meterSelect.setVisible(false);
            m_meterSelectLabel.setVisible(false);
            m_showNOM.setVisible(false);
            break;
        case MODEL_E1A:
            m_modelName.setText("Model E-1A");
            m_meterSelect.setVisible(false);
            m_meterSelectLabel.setVisible(true);
            m_showNOM.setVisible(false);
            break;
        case MODEL_E2:
            m_modelName.setText("Model E-2");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            // On these models the NOM button is shown only when CheckUseMusicRef(3) is true for
            // the current connection, so m_udpComm must be set first.
            if (m_udpComm.CheckUseMusicRef(3)) {
                m_showNOM.setVisible(true);
            } else {
                m_showNOM.setVisible(false);
            }
            break;
        case MODEL_E2A:
            m_modelName.setText("Model E-2A");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            if (m_udpComm.CheckUseMusicRef(3)) {
                m_showNOM.setVisible(true);
            } else {
                m_showNOM.setVisible(false);
            }
            break;
        case MODEL_E3:
            m_modelName.setText("Model E-3");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            if (m_udpComm.CheckUseMusicRef(3)) {
                m_showNOM.setVisible(true);
            } else {
                m_showNOM.setVisible(false);
            }
            break;
        case MODEL_E3A:
            m_modelName.setText("Model E-3A");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            if (m_udpComm.CheckUseMusicRef(3)) {
            	m_showNOM.setVisible(true);
            } else {
            	m_showNOM.setVisible(false);
            }
            break;
        case MODEL_M:
            m_modelName.setText("Model M");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            if (m_udpComm.CheckUseMusicRef(3)) {
            	m_showNOM.setVisible(true);
            } else {
            	m_showNOM.setVisible(false);
            }
            break;
        case MODEL_N:
            m_modelName.setText("Model N");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            if (m_udpComm.CheckUseMusicRef(3)) {
            	m_showNOM.setVisible(true);
            } else {
            	m_showNOM.setVisible(false);
            }
            break;
        case MODEL_PY:
            m_modelName.setText("Model PY");
            m_meterSelect.setVisible(true);
            m_showNOM.setVisible(false);
            m_meterSelectLabel.setVisible(true);
            break;
        case MODEL_MY:
            m_modelName.setText("Dugan-MY16");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            m_showNOM.setVisible(false);
            break;
        case MODEL_VN:
            m_modelName.setText("Dugan-VN16");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            m_showNOM.setVisible(false);
            break;
        // Unlike the known types, the default case leaves m_meterSelectLabel visibility as it was.
        default:
            m_modelName.setText("Unknown");
            m_meterSelect.setVisible(false);
            m_showNOM.setVisible(false);
        }
    }

    
    /**
     * Clamps negative readings to 0 and stores the level before anything else. A which of 0 drives
     * meter A, 1 drives meter B, and any other index drives meter C, but mrefLevel, mrefBarLevel
     * and musicThreshold are all indexed by which.
     */
    void UpdateMusicRefBar(int which, int val) {
        if (val < 0)
            val = 0;
        mrefLevel[which] = val;
        // Update the music LED
        ImageIcon icon;
        // Exactly 120 turns the LED off yet still falls through to the bar calculation below; only
        // values above 120 zero the bar.
        if (val < 120)
            icon = greenLEDIcon;
        else
            icon = offLEDIcon;
        if (which == 0) {
            m_musicLEDA.setIcon(icon);
        } else if (which == 1) {
            m_musicLEDB.setIcon(icon);
        } else {
            m_musicLEDC.setIcon(icon);
        }
        // Update the bar graph
        if (val > 120) {
            mrefBarLevel[which] = 0;
        } else {
            // The threshold counts double against the reading and is rounded to the nearest step.
            // With val 50 and threshold 10, (int)(50 - 20 + 0.5) gives index 30.
            int temp = (int) (val - 2.0 * musicThreshold[which] + 0.5);
            if (temp < 0)
                temp = 0;
            // The index is kept within 0..119, so musicRefLevelTable needs at least 120 entries.
            if (temp >= 120)
                temp = 119;
            temp = musicRefLevelTable[temp];
            mrefBarLevel[which] = (int)temp;
        }
        // The stored bar level is updated even when the music reference bargraph is not shown, so
        // mrefBarLevel always holds the latest values.
        if (bargraphType != MasterBargraphType.BARGRAPH_MUSIC_REFERENCE)
            return;
        if (which == 0) {
            m_bargraphA.setValue(mrefBarLevel[which]);
        } else if (which == 1) {
            m_bargraphB.setValue(mrefBarLevel[which]);
        } else {
            m_bargraphC.setValue(mrefBarLevel[which]);
        }
    }

    
    void UpdateSceneList() {
        DefaultTableModel sceneTableModel = (DefaultTableModel) m_sceneTable.getModel();
        if (scenes.isEmpty()) {
            // Clear the table
            int nRows = sceneTableModel.getRowCount();
            for (int i = nRows - 1; i >= 0; --i)
                sceneTableModel.removeRow(i);
            return;
        }
        int selectedIndex = m_sceneTable.getSelectedRow();
        String selected;
        if (selectedIndex != -1)
            selected = (String) sceneTableModel.getValueAt(selectedIndex, 0);
        else
            selected = null;
        // The selection is tracked by scene name, not by row, so it follows the scene if the list
        // is reordered. With no selection, the first row gets selected. If the selected name has
        // disappeared, indexOf returns -1 and nothing is reselected.
        selectedIndex = selected != null ? scenes.indexOf(selected) : 0;
        // Does the table need to be expanded or contracted?
        int nRows = sceneTableModel.getRowCount();
        int nscenes = scenes.size();
        // Existing rows are overwritten in place; the table is then grown or trimmed at the end.
        int cnt = nRows > nscenes ? nscenes : nRows;
        int i;
        for (i = 0; i < cnt; ++i)
            sceneTableModel.setValueAt(scenes.get(i), i, 0);
        if (nscenes > nRows) {
            while (i < nscenes) {
                Object rec[] = new Object[1];
                rec[0] = scenes.get(i);
                sceneTableModel.addRow(rec);
                ++i;
            }
        } else if (nRows > nscenes) {
            // Rows are removed from the last one down so the indices still to be removed stay
            // valid.
            for (i = nRows - 1; i >= nscenes; --i)
                sceneTableModel.removeRow(i);
        }
        if (selectedIndex >= 0 && selectedIndex < sceneTableModel.getRowCount())
            m_sceneTable.setRowSelectionInterval(selectedIndex, selectedIndex);
    }

    
    void UpdateSaveSceneButton() {
        int selectedRow = m_sceneTable.getSelectedRow();
        // Saving is only enabled for a selected row past the first one, and only after a scene
        // change. Row 0 and no selection (-1) both disable it.
        if (selectedRow > 0 && sceneChanged)
            m_saveScene.setEnabled(true);
        else
            m_saveScene.setEnabled(false);
    }

    
    /**
     * Each call moves the value by one step of delta at most, whatever the drag distance. The
     * result is always clamped to [min, max], even when the pointer did not move.
     */
    public static double DoDrag(Point lastLoc, Point curLoc, double currentVal, double delta, double min, double max) {
        double val = currentVal;
        
        // Drag up or to the right increases
        // Drag down or to the left decreases
        int xdiff = curLoc.x - lastLoc.x;
        int ydiff = curLoc.y - lastLoc.y;
        // The axis with the larger movement decides the direction. A tie goes to the vertical
        // branch. For example, moving from (10,10) to (13,11) adds delta.
        if (Math.abs(xdiff) > Math.abs(ydiff)) {
            if (xdiff > 0)
                val += delta;
            else if (xdiff < 0)
                val -= delta;
        } else {
            // Screen y grows downward, so a negative ydiff means an upward drag.
            if (ydiff < 0)
                val += delta;
            else if (ydiff > 0)
                val -= delta;
        }
        if (val < min)
            val = min;
        else if (val > max)
            val = max;
        return val;
    }


    public void UpdateModelK(TreeMap<Detected, Detected> devices) {
    	DefaultTableModel dm = (DefaultTableModel)m_modelKList.getModel();
    	modelKs.clear();
    	// modelKs and the table rows are rebuilt together so that list entry i matches table row
    	// i.
    	dm.setNumRows(0);
    	
    	// Devices come in TreeMap key order. Null devices, and devices without a UDPComm, get
    	// neither a list entry nor a row.
    	for (Detected dev : devices.values()) {
    		if (dev == null)
				continue;
    		UDPComm udpComm = dev.getUDPComm();
    		if (udpComm == null)
    			continue;
    		modelKs.add(udpComm);
    		dm.addRow(new Object[] {
    			udpComm.getLinkedToModelK(),
    			udpComm.getUnitName(),
    		});
    	}
    }

    public enum NClockSources {
        NCLOCK_MADI,
        NCLOCK_WORDCLOCK,
        NCLOCK_INTERNAL,
        NCLOCK_ADAT
    }

    public enum MClockSources {
        MCLOCK_MADI,
        MCLOCK_WORDCLOCK,
        MCLOCK_INTERNAL,
        MCLOCK_ADAT
    }

    
    /**
     * Rebuilds the music-input menu for the unit's device type. musicInChText holds the spinner
     * entries. m_musicInChMap turns a menu index into a destination channel, and
     * m_musicInChReverseMap turns a destination channel back into a menu index. Destination slots
     * with no menu entry map to the menu index of the next entry that has one.
     */
    public void PopulateMusicInChMenu(){
        // With no connection the menu and both maps keep their previous contents.
        if (m_udpComm == null){
            return;
        }
        boolean hasAdatLink = m_udpComm.HasADATLink();
        int nChannels = m_udpComm.getNChannels();
        // A unit reporting no channels leaves the previous menu and maps untouched, whatever its
        // device type.
        if (nChannels == 0){
            System.out.printf("PopulateMusicInChMenu:: unit %s nChannels == 0!\n", m_udpComm.getUnitName());
            return;
        }
        switch(m_udpComm.getDeviceType()) {
            case MODEL_N: {
                int i, j, k;
                if (m_udpComm.HasMixer()) {
                    // Menu length is the channel count, then 8 adat entries with the link or 16
                    // without, then 6 mixers. For example, 32 channels with the link give 46
                    // entries.
                    musicInChText = new String[nChannels+(hasAdatLink ? 8 : 16)+6];
                }
                else {
                    musicInChText = new String[nChannels];
                }
                // dante
                for (i=0; i<nChannels; i++) {
                    musicInChText[i] = String.format("dante %d", i+1);
                    musicInChButtonText[i] = String.format("<html><center>dante<br>%d</center></html>", i+1);
                    m_musicInChMap[i] = i;
                    m_musicInChReverseMap[i] = i;
                }
                if (m_udpComm.HasMixer()) {
                    // Pads the dante block out to 64 destinations. With 32 channels, destinations
                    // 32..63 select adat 1 and adat starts at 64. With 64 or more channels no
                    // padding is added.
                    j = i;
                    for (k=i; k<64; k++, j++) {
                        m_musicInChReverseMap[j] = i;
                    }
                    // adat
                    for (k=0; k<(hasAdatLink ? 8 : 16); k++, i++, j++) {
                        musicInChText[i] = String.format("adat %d", k+1);
                        musicInChButtonText[i] = String.format("<html><center>adat<br>%d</center></html>", k+1);
                        m_musicInChMap[i] = j;
                        m_musicInChReverseMap[j] = i;
                    }
                    // With the link only 8 adat entries exist, but the next 8 destinations stay
                    // reserved, so the mixers keep the destinations they would have with 16 adat
                    // inputs.
                    if (hasAdatLink) {
                        for (k=0; k<8; k++, j++) {
                            m_musicInChReverseMap[j] = i;
                        }
                    }
                    // mixer
                    for (k=0; k<6; k++, i++, j++) {
                        musicInChText[i] = String.format("mixer %d", k+1);
                        musicInChButtonText[i] = String.format("<html><center>mixer<br>%d</center></html>", k+1);
                        m_musicInChMap[i] = j;
                        m_musicInChReverseMap[j] = i;
                    }
                }
                m_musicInSpinner.setModel(new SpinnerListModel(musicInChText));
                break;
            }
            case MODEL_M: {
                int i, j, k;
                if (m_udpComm.HasMixer()) {
                    musicInChText = new String[nChannels+(hasAdatLink ? 8 : 16)+6];
                }
                else {
                    musicInChText = new String[nChannels];
                }
                // madi
                for (i=0; i<nChannels; i++) {
                    musicInChText[i] = String.format("madi %d", i+1);
                    musicInChButtonText[i] = String.format("<html><center>madi<br>%d</center></html>", i+1);
                    m_musicInChMap[i] = i;
                    m_musicInChReverseMap[i] = i;
                }
                if (m_udpComm.HasMixer()) {
                    j = i;
                    for (k=i; k<64; k++, j++) {
                        m_musicInChReverseMap[j] = i;
                    }
                    // adat
                    for (k=0; k<(hasAdatLink ? 8 : 16); k++, i++, j++) {
                        musicInChText[i] = String.format("adat %d", k+1);
                        musicInChButtonText[i] = String.format("<html><center>adat<br>%d</center></html>", k+1);
                        m_musicInChMap[i] = j;
                        m_musicInChReverseMap[j] = i;
                    }
                    if (hasAdatLink) {
                        for (k=0; k<8; k++, j++) {
                            m_musicInChReverseMap[j] = i;
                        }
                    }
                    // mixer
                    for (k=0; k<6; k++, i++, j++) {
                        musicInChText[i] = String.format("mixer %d", k+1);
                        musicInChButtonText[i] = String.format("<html><center>mixer<br>%d</center></html>", k+1);
                        m_musicInChMap[i] = j;
                        m_musicInChReverseMap[j] = i;
                    }
                }
                m_musicInSpinner.setModel(new SpinnerListModel(musicInChText));
                break;
            }
            case MODEL_PY: {
                 musicInChText = new String[nChannels];
                // "input 1", ..., "input n"
                int i;
                for (i = 0; i<nChannels; i++) {
                    musicInChText[i] = String.format("input %d", i+1);
                    musicInChButtonText[i] = String.format("<html><center>input<br>%d</center></html>", i+1);
                    m_musicInChMap[i] = i;
                    m_musicInChReverseMap[i] = i;
                 }
                 m_musicInSpinner.setModel(new SpinnerListModel(musicInChText));
                 // Returns instead of breaking, so the spinner model is set only once for this
                 // type.
                 return;
            }
            case MODEL_E3: {
                int i;
                int j;
                int k;
                musicInChText = new String[28];
                // "aes 1","aes 2","aes 3","aes 4","aes 5","aes 6","aes 7","aes 8","aes 9","aes 10","aes 11","aes 12","aes 13","aes 14","adat 1", ..., "adat 8"
                for (i = 0; i<14; i++) {
                    musicInChText[i] = String.format("aes %d", i+1);
                    musicInChButtonText[i] = String.format("<html><center>aes<br>%d</center></html>", i+1);
                    m_musicInChMap[i] = i;
                    m_musicInChReverseMap[i] = i;
                }
                // Destinations 14 and 15 have no aes entry and select adat 1, so adat starts at
                // destination 16. Menu 14..21 map to 16..23, 24..31 fall through to mixer 1 at
                // menu 22, and mixers sit at 32..37.
                j = i; // ok to start at 14 destination mapping
                for (; j<16; j++) {
                    m_musicInChReverseMap[j] = i;
                }
                for (k = 0; k<8; k++, i++, j++) {
                    musicInChText[i] = String.format("adat %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>adat<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                for (k = 0; k<8; k++, j++) {
                    m_musicInChReverseMap[j] = i;
                }
                // "mixer 1", ..., "mixer 6"
                for (k = 0; k<6; k++, i++, j++) {
                    musicInChText[i] = String.format("mixer %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>mixer<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                break;
            }
            case MODEL_E2: {
                int i;
                int j;
                int k;
                musicInChText = new String[28];
                // "analog 1","analog 2","analog 3","analog 4","analog 5","analog 6","analog 7", ...
                // "analog 8","analog 9","analog 10","analog 11","analog 12", "adat 1", ...
                // "adat 8", "mixer 1", ..., "mixer 4"
                for (i = 0; i<12; i++) {
                    musicInChText[i] = String.format("analog %d", i+1);
                    musicInChButtonText[i] = String.format("<html><center>analog<br>%d</center></html>", i+1);
                    m_musicInChMap[i] = i;
                    m_musicInChReverseMap[i] = i;
                }
                // Destinations 12..15 select adat 1, so adat sits at 16..23, 24..31 fall through
                // to mixer 1, and mixers sit at 32..35.
                j = i; // ok to start at 12 destination mapping
                for (; j<16; j++) {
                    m_musicInChReverseMap[j] = i;
                }
                for (k = 0; k<8; k++, i++, j++) {
                    musicInChText[i] = String.format("adat %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>adat<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                for (k = 0; k<8; k++, j++) {
                    m_musicInChReverseMap[j] = i;
                }
                for (k = 0; k<4; k++, i++, j++) {
                    musicInChText[i] = String.format("mixer %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>mixer<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                break;
            }
            case MODEL_E2A: {
                int i, j, k;
                musicInChText = new String[12+(hasAdatLink ? 8 : 16)+6];
                // analog
                for (i=0; i<12; i++) {
                    musicInChText[i] = String.format("analog %d", i+1);
                    musicInChButtonText[i] = String.format("<html><center>analog<br>%d</center></html>", i+1);
                    m_musicInChMap[i] = i;
                    m_musicInChReverseMap[i] = i;
                }
                // adat
                j = i;
                for (k=0; k<(hasAdatLink ? 8 : 16); k++, i++, j++) {
                    musicInChText[i] = String.format("adat %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>adat<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                // Mixer destinations start at 28 with or without the ADAT link. With the link,
                // adat 1..8 take destinations 12..19, 20..27 fall through to menu index 20 (mixer
                // 1), mixers take 28..33, and the menu holds 26 entries. Without the link, 16 adat
                // entries fill 12..27 directly.
                if (hasAdatLink) {
                    for (k=0; k<8; k++, j++) {
                        m_musicInChReverseMap[j] = i;
                    }
                }
                // mixer
                for (k=0; k<6; k++, i++, j++) {
                    musicInChText[i] = String.format("mixer %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>mixer<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                break;
            }
            case MODEL_E3A: {
                int i, j, k;
                musicInChText = new String[16+(hasAdatLink ? 8 : 16)+6];
                // aes
                for (i=0; i<16; i++) {
                    musicInChText[i] = String.format("aes %d", i+1);
                    musicInChButtonText[i] = String.format("<html><center>aes<br>%d</center></html>", i+1);
                    m_musicInChMap[i] = i;
                    m_musicInChReverseMap[i] = i;
                }
                // adat
                j = i;
                for (k=0; k<(hasAdatLink ? 8 : 16); k++, i++, j++) {
                    musicInChText[i] = String.format("adat %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>adat<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                // Mixer destinations always start at 32 here. With the link, adat takes 16..23 and
                // 24..31 fall through to mixer 1.
                if (hasAdatLink) {
                    for (k=0; k<8; k++, j++) {
                        m_musicInChReverseMap[j] = i;
                    }
                }
                // mixer
                for (k=0; k<6; k++, i++, j++) {
                    musicInChText[i] = String.format("mixer %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>mixer<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                break;
            }

            // Other device types leave musicInChText as the previous call left it, and the spinner
            // is reset to that list.
            default:
                break;
        }
        m_musicInSpinner.setModel(new SpinnerListModel(musicInChText));
    }

    
    /**
     * Table of up to four paired units. The four empty rows only fix the row count. Cell values
     * are read from and written to modelKs, and rows past its end show empty cells and ignore
     * edits.
     */
    private class ModelKTableModel extends DefaultTableModel {
        private static final long serialVersionUID = -3490622996776768079L;
        public ModelKTableModel() {
            super(new Object[][]{
                new Object[2],
                new Object[2],
                new Object[2],
                new Object[2]
            }, new String[] {"Paired", "Name"});
        }
        /**
         * Declaring Boolean for column 0 lets JTable draw the Paired column as a check box, so
         * edits arrive as Boolean.
         */
        Class<?>[] classes = { Boolean.class, String.class };

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return classes[columnIndex];
        }
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            if (modelKs == null) return null;
            if (rowIndex >= modelKs.size()) return null;
            UDPComm udpC = modelKs.get(rowIndex);
            if (udpC == null) return null;
            if (columnIndex == 0) return udpC.getLinkedToModelK();
            if (columnIndex == 1) return udpC.getUnitName();
            return null;
        }

        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            if (modelKs == null) return;
            if (rowIndex >= modelKs.size()) return;
            UDPComm udpC = modelKs.get(rowIndex);
            if (udpC == null) return;
            if (columnIndex == 0) {
                udpC.setLinkedToModelK((Boolean) value);
            }
            else if (columnIndex == 1) {
                // A failed rename is logged. The cell update still fires, so the table re-reads
                // the name from the unit.
                try {
                    udpC.setUnitName((String) value);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else {
                // Only the two known columns notify listeners.
                return;
            }
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }


    /**
     * Tab order over the nine limit, threshold and depth fields. It skips fields inside hidden
     * containers and wraps at either end.
     */
    private class CustomFocusTraversalPolicy extends FocusTraversalPolicy {
        // List containing the desired order
        private ArrayList<Component> order;
        /**
         * Checks only the ancestors. A field hidden by its own setVisible(false) still counts as
         * visible here.
         */
        private boolean isVisible(Component c) {
          Container walk = c.getParent();
          while (walk != null) {
            if (!walk.isVisible()) return(false);
            walk = walk.getParent();
          }
          return(true);
        }

        /**
         * The list takes the field references as they are now, so the fields must already be
         * created. A field assigned later is not seen by the policy.
         */
        public CustomFocusTraversalPolicy() {
            order = new ArrayList<Component>();
            order.add(m_nomGainLimitATF);
            order.add(m_nomGainLimitBTF);
            order.add(m_nomGainLimitCTF);
            order.add(m_musicThresholdATF);
            order.add(m_musicThresholdBTF);
            order.add(m_musicThresholdCTF);
            order.add(m_autoMixDepthATF);
            order.add(m_autoMixDepthBTF);
            order.add(m_autoMixDepthCTF);
        }
        @Override
        public Component getComponentAfter(Container aContainer, Component aComponent) {
            int index = order.indexOf(aComponent);
            // A component outside the list has no successor.
            if (index == -1) return(null);
            index = (index + 1) % order.size();
            Component next = order.get(index);
            while (!isVisible(next)) {
                index = (index + 1) % order.size();
                next = order.get(index);
                // Stops after a full lap, so the loop ends when no other field is visible, and
                // then no component follows.
                if (next == aComponent) return(null);
            }
            return(next);
        }
        
        @Override
        public Component getComponentBefore(Container aContainer, Component aComponent) {
            int index = order.indexOf(aComponent);
            // A component outside the list has no predecessor.
            if (index == -1) return(null);
            index = (index + order.size() - 1) % order.size();
            Component before = order.get(index);
            while (!isVisible(before)) {
                index = (index + order.size() - 1) % order.size();
                before = order.get(index);
                // Same full-lap stop as in the forward direction.
                if (before == aComponent) return(null);
            }
            return(before);
        }
        @Override
        public Component getFirstComponent(Container aContainer) {
            // Return the first visible component
            int index = 0;
            Component first = order.get(index);
            while (!isVisible(first)) {
                index = (index + 1) % order.size();
                // Wrapping back to index 0 means no field is visible.
                if (index == 0) return(null);
                first = order.get(index);
            }
            return(first);
        }

        @Override
        public Component getLastComponent(Container aContainer) {
            // Return the last visible component
            int index = order.size() - 1;
            Component last = order.get(index);
            while (!isVisible(last)) {
                index = (index + order.size() - 1) % order.size();
                // Wrapping back to the last index means no field is visible.
                if (index == order.size() - 1) return(null);
                last = order.get(index);
            }
            return(last);
        }

        @Override
        public Component getDefaultComponent(Container aContainer) {
            return(getFirstComponent(aContainer));
        }
    }

}
