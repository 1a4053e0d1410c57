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

/**
 * Master control panel for one unit. The listeners below copy device state, received as property
 * change events, onto the panel's switches, LEDs and fields.
 */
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
    private static final int MAX_BARGRAPH_LEVEL = 120;  // maximum bargraph level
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
    /**
     * These static finals have no initializer here, so Java requires a static initializer to
     * assign each one exactly once.
     */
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
    private boolean digitalAudio = false;   // does this device support digital audio?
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
    private int nAdatChannels;  // number of ADAT channels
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
    private int[] m_musicInChMap, m_musicInChReverseMap; // mapping between music input channels and menu entries
    private Channel.BarMode barMode = Channel.BarMode.BAR_AUTOMIX_GAIN;
    private double[] musicThreshold;
    private double[] autoMixDepth;
    private double[] nomGainLimit;
    private int[] musicInCh;
    private boolean[] lastHold;
    private int activeMusicInCh;

    private int[] ngLevelTable;		// nominal gain limiting level table
    private final int[] refLevelTable;
    private final int[] musicRefLevelTable;
    private int[] ngLevel;		// nominal gain limiting level
    private int[] mrefLevel;		// music reference level for bargraph
    private int[] ngBarLevel;		// ng bargraph level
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

}
