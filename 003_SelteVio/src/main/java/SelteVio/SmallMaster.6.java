package SelteVio;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerListModel;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

/**
 * Fixed-width control panel for one unit. Every child is placed by absolute pixel bounds. Siblings
 * overlap on purpose, so the order in which they are added decides which one paints on top. The
 * music view, the Model K panel and the scene panel are full-width overlays stacked above the main
 * switches and buttons.
 */
public class SmallMaster extends javax.swing.JPanel
{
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
}
