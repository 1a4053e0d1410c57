package SelteVio;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

public class SmallMaster extends JPanel {

    private static final String[] clockSrcNames = {"ADAT", "Automatic", "Word Clock", "DARS", "AES Inputs 1-2", "AES Inputs 3-4", "AES Inputs 5-6", "AES Inputs 7-8", "Music Sys Thresh 1-2", "Music Sys Thresh 3", "Internal"};
    /**
     * Positional partner of clockSrcNames: entry i is the code sent when menu item i is picked.
     */
    private static final int[] clockSrcIndex;

    private static final int[] E3AClockSrcIndex;

    private static final int[] E3ANChannelsSelect;
    private static final int[] NChannels64Select;
    private static final String[] E3ANChannelsText;

    private static final int[] E2ANChannelsSelect;
    private static final String[] E2ANChannelsText;
    private static final String[] MclockSrcNames;
    private static final int[] MclockSrcIndex;
    private static final String[] NclockSrcNames;
    private static final int[] NclockSrcIndex;

    private MasterBargraphType bargraphType;

    private ImageIcon muteOffIcon, muteOnIcon, muteOffDownIcon, muteOnDownIcon;
    private ImageIcon presetOffIcon, presetOnIcon;
    private ImageIcon overrideOffIcon, overrideOnIcon, overrideOffDownIcon, overrideOnDownIcon;
    private ImageIcon offLEDIcon, greenLEDIcon;
    private ImageIcon switchUpIcon, switchDownIcon;
    private ImageIcon factoryIcon, factoryDownIcon, presetIcon, presetDownIcon;
    private ImageIcon lastHoldOnIcon, lastHoldOffIcon, lastHoldOnDownIcon;
    private ImageIcon lastHoldOffDownIcon;
    private Image bgImage;
    private ImageIcon bgImageIcon;

    private UDPComm m_udpComm = null;

    private int bOverride;
    private int bMute;

    private int linkGroup; // what link group this unit is in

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

    private final JPopupMenu m_E3ANChannelsMenu;
    private final ButtonGroup m_E3ANChannelsBG;
    private JRadioButtonMenuItem[] m_E3ANChannelsItems;

    private final JPopupMenu m_E2ANChannelsMenu;
    private final ButtonGroup m_E2ANChannelsBG;
    private JRadioButtonMenuItem[] m_E2ANChannelsItems;

    private final JScrollPopupMenu m_MNChannelsMenu;
    private final ButtonGroup m_MNChannelsBG;
    private JRadioButtonMenuItem[] m_MNChannelsItems;

    private final JScrollPopupMenu m_NNChannelsMenu;
    private final ButtonGroup m_NNChannelsBG;
    private JRadioButtonMenuItem[] m_NNChannelsItems;

    private int m_musicInChMap[];
    private int m_musicInChReverseMap[];

    private double musicThreshold[], autoMixDepth[], nomGainLimit[];
    private int musicInCh[];
    private boolean lastHold[];

    private int ngLevelTable[];
    private final int refLevelTable[], musicRefLevelTable[];
    private int ngLevel[], mrefLevel[];  // where the actual levels are stored, in dB loss

    private int ngBarLevel[];
    private final int mrefBarLevel[], arefBarLevel[];  // where the levels are stored as bargraphs

    private Point m_masterLocation, m_masterNormalLocation, m_masterSlaveLocation;
    private Point m_nChannelSelLocation, m_cardModeNativeLocation;

    private NumberFormat decimalFormat;

    private ArrayList<String> scenes; // list of recently received scene names
    private ArrayList<UDPComm> modelKs;

    private Border lineBorder, emptyBorder;

    /**
     * all music channels. Some channels may be blank
     */
    private String musicInChButtonText[];

    private CustomFocusTraversalPolicy focusTraversalPolicy;

    private JLabel m_48KLockLED;
    private JLabel m_96KLockLED;
    private JLabel m_cardModeNative;
    private JButton m_clockSource;
    private JButton m_deleteScene;
    private JButton m_factoryDefault;
    private JLabel m_master;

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

        musicInChButtonText = new String[80];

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

}
