/*
 * Builds a fixed-size Swing strip for one channel and keeps it in step with a UDPComm instance.
 * After construction, SetUDPComm subscribes a set of PropertyChangeListener fields to per-channel
 * property names, which carry the channel index as a suffix, and to four shared names. Each
 * listener stores the new value in a field and redraws the matching button, bar, LED or text. User
 * actions flow the other way: the button, slider, text-field and drag handlers send requests
 * through UDPComm setters, and the buttons change their look only when the resulting property
 * change comes back. setDevType and ExtendedForm decide which controls are visible and where the
 * lower block of controls sits.
 */
package SelteVio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.SoftBevelBorder;

/**
 * Panel of 108 by 582 pixels with a null layout. Every child position comes from the setBounds
 * calls in initComponents, and ExtendedForm later moves only the lower block as a whole.
 */
public class Channel extends javax.swing.JPanel {
    private static final long serialVersionUID = -3567447463000942940L;
    /**
     * Limits that BoundCheckWeight clamps every typed or received weight to before it is shown or
     * stored.
     */
    public static final double WEIGHT_MAX = 15.0;
    public static final double WEIGHT_MIN = -100.0;
    /**
     * Added to 320 in ExtendedForm, so the long form places the lower block at y = 340, the spot
     * initComponents already gives it. The short form uses 296.
     */
    public static final int LONG_FORM_OFFSET = 20;

    /**
     * Each mode button gets four icons. The off image is the normal icon, the on image is the
     * selected icon, and one of the two Down images is the pressed icon, which setChannelMode
     * swaps so the pressed look matches the current state.
     */
    private final ImageIcon muteOnIcon;
    private final ImageIcon muteOffIcon;
    private final ImageIcon muteOnDownIcon;
    private final ImageIcon muteOffDownIcon;

    private final ImageIcon overrideOnIcon;
    private final ImageIcon overrideOffIcon;
    /**
     * Pressed icons for the override button, chosen by UDPOverrideListener from the received
     * override state.
     */
    private ImageIcon overrideOnDownIcon;
    private ImageIcon overrideOffDownIcon;

    /**
     * Manual and auto icons are scaled to the 50 by 50 bounds that initComponents gives
     * m_manualMode and m_autoMode.
     */
    private final ImageIcon manualOnIcon;
    private final ImageIcon manualOffIcon;
    private final ImageIcon manualOnDownIcon;
    private final ImageIcon manualOffDownIcon;

    private final ImageIcon autoOnIcon;
    private final ImageIcon autoOffIcon;
    private final ImageIcon autoOnDownIcon;
    private final ImageIcon autoOffDownIcon;

    /**
     * Bypass icons follow the same four-image scheme; setBypass swaps the pressed icon between the
     * two Down images.
     */
    private final ImageIcon bypassOnIcon;
    private final ImageIcon bypassOffIcon;
    private final ImageIcon bypassOnDownIcon;
    private final ImageIcon bypassOffDownIcon;

    /**
     * Images for m_signalLED, scaled to that label's 24 by 12 bounds. UpdateSignalLED picks red
     * for clip, green for presence and off otherwise.
     */
    private final ImageIcon offLEDIcon;
    private final ImageIcon greenLEDIcon;
    private final ImageIcon redLEDIcon;

    /**
     * Small LED icons scaled to 5 by 5 and shared by the three preset buttons and the NOM and
     * music buttons. Each Down variant is loaded from the same file as its plain variant and
     * differs only in its description text.
     */
    private final ImageIcon presetOffLEDIcon;
    private ImageIcon presetOffLEDDownIcon;
    private final ImageIcon presetYellowLEDIcon;
    private ImageIcon presetYellowLEDDownIcon;
    private final ImageIcon presetRedLEDIcon;
    private final ImageIcon presetRedLEDDownIcon;
    private final ImageIcon presetGreenLEDIcon;
    private final ImageIcon presetGreenLEDDownIcon;

    /**
     * Last name received from the device. It stays null until UDPChannelNameListener runs, and the
     * name handlers send nothing while it is null.
     */
    private String channelName;

    /**
     * Zero-based index used in property names and UDPComm calls; the number label shows it plus
     * one.
     */
    private int m_channelNo;
    /**
     * Null until SetUDPComm receives a non-null instance. Most handlers then either do nothing or
     * put the field back to the stored value.
     */
    private UDPComm m_udpComm = null;

    /**
     * Last values received from the device. They are kept even while bypass blanks the display, so
     * setBypass(false) can redraw every control from these fields alone.
     */
    private boolean bypass = false;
    private boolean nomEnable = false;
    private boolean useMusicRef = false;
    /**
     * channelMode starts as MUTE and channelPreset as AUTOMIX until the device reports its own
     * values.
     */
    private UDPComm.ChMode channelMode = UDPComm.ChMode.MUTE;
    private UDPComm.ChMode channelPreset = UDPComm.ChMode.AUTOMIX;
    private boolean channelOverride = false;
    /**
     * autoMixGain, inputLevel and outputLevel hold bar positions already mapped through
     * agLevelTable or ioLevelTable, not the raw received indices. This lets setBypass pass them
     * straight to setValue.
     */
    private int autoMixGain = 0;
    private int inputLevel = 0;
    private int outputLevel = 0;
    private boolean signalClip = false;
    private boolean signalPresence = false;
    /**
     * Group number as received. paintComponent picks the background from it, and
     * m_groupBtnActionPerformed derives the next group from it.
     */
    private int groupAssign = 1;
    /**
     * Changed only through setChannelWeight, so after the first update it is a multiple of 0.5
     * inside WEIGHT_MIN to WEIGHT_MAX. Every weight handler compares against it to decide whether
     * anything needs sending.
     */
    private double channelWeight = 0;

    /**
     * Records which of the three overlapping bar panels the user last chose. setDevType may show
     * the auto-mix panel while leaving this field at an earlier value.
     */
    private BarMode barMode = BarMode.BAR_AUTOMIX_GAIN;

    /**
     * When true, the next slider change event is swallowed without sending. It is set after a
     * typed weight is sent, so that when the slider later moves to follow the device's reply, that
     * move is not read as a new request.
     */
    private boolean isEditChange = false;

    /**
     * Each constant selects one of jAutoMixGain, jInputPeak or jOutputPeak in setBarMode.
     * Double-clicking the visible bar steps to the next one.
     */
    public enum BarMode {
        BAR_AUTOMIX_GAIN, BAR_INPUT_LEVEL, BAR_OUTPUT_LEVEL
    }

    /**
     * Null until setDevType runs. UDPAdatAudioListener compares it with MODEL_E3 to decide whether
     * the form changes.
     */
    private UDPComm.DevType devType;

    /**
     * Gates only the step from the auto-mix bar to the input bar; the other two double-click steps
     * always run. It stays false until setDevType sets it, and it is false for MODEL_E1 and
     * MODEL_E, which keeps those devices on the auto-mix view.
     */
    private boolean allowBargraphChange = false;

    /**
     * Backgrounds drawn by paintComponent: the grey one for group 1 and any unlisted value, green
     * for 2 and blue for 3.
     */
    private final Image bgImage;
    private final Image bgBlueImage;
    private final Image bgGreenImage;

    /**
     * Reused as a temporary holder while the three backgrounds load; after the constructor it
     * still refers to the green one.
     */
    private ImageIcon bgImageIcon;

    /**
     * Line border shown around the weight slider while it has focus, swapped for the empty border
     * when focus leaves.
     */
    private final Border lineBorder;
    private final Border emptyBorder;

    /**
     * Most recent blinkMute value. While it is non-zero, setChannelMode only records the mode and
     * leaves the three mode buttons to the blink listener.
     */
    private int lastBlinkMute = 0;

    /**
     * Set while the user has typed into the name or weight field without confirming. The matching
     * listener then ignores device updates, so unconfirmed typing is not overwritten.
     */
    private boolean editingName = false;
    private boolean editingWeight = false;

    /**
     * Lookup tables with 121 entries each, filled in the constructor. They turn received indices
     * into bar positions.
     */
    private final int[] ioLevelTable;
    private final int[] agLevelTable;

    /**
     * Last adatAudio value. When true, AES14 updates and MODEL_E3 updates choose the short form,
     * and the music listener keeps the label at weight.
     */
    private boolean adatAudio = false;

    /**
     * Anchor point of a weight drag and the time of the last drag step that was acted on; both are
     * reset on mouse press.
     */
    private Point mousePressedLocation;
    private Date lastDragUpdate;

    /**
     * Parser for typed weights, chosen in the constructor to match the decimal mark of the default
     * locale.
     */
    private final java.text.NumberFormat decimalFormat;

    /**
     * Creates new form Channel
     */
    public Channel() {
        // initComponents must run first. The icon sizes below are read from the bounds it sets,
        // and every child field it creates is used immediately afterwards.
        initComponents();

        // Checks whether the default locale writes 1.5 with a comma. The String.format calls that
        // display weights use that same default locale, so parsing with a French or US format lets
        // typed text and shown text share one decimal mark.
        if (String.format("%.1f", 1.5).contains(",")) { //$NON-NLS-1$
            decimalFormat = java.text.NumberFormat.getInstance(java.util.Locale.FRANCE);
        } else {
            decimalFormat = java.text.NumberFormat.getInstance(java.util.Locale.US);
        }

        // Size for the small LED icons; the mode, bypass and signal icons instead take their size
        // from the component they are placed on.
        int width = 5;
        int height = 5;
        // m_channelNo is still 0 here, so the name field reads Channel 1 until SetUDPComm and a
        // received name replace it.
        m_channelName.setText(String.format("Channel %d", m_channelNo + 1)); //$NON-NLS-1$
        m_channelName.setOpaque(false);

        // m_muteMode has 50 by 50 bounds from initComponents, so each mute icon is scaled to 50 by
        // 50.
        muteOnIcon = CreateImageIcon("/SelteVio/Images/mute_on.png", //$NON-NLS-1$
                m_muteMode.getWidth(), m_muteMode.getHeight(), "Mute On"); //$NON-NLS-1$
        muteOffIcon = CreateImageIcon("/SelteVio/Images/mute_off.png", //$NON-NLS-1$
                m_muteMode.getWidth(), m_muteMode.getHeight(), "Mute Off"); //$NON-NLS-1$
        muteOnDownIcon = CreateImageIcon("/SelteVio/Images/mute_on_down.png", //$NON-NLS-1$
                m_muteMode.getWidth(), m_muteMode.getHeight(), "Mute On Down"); //$NON-NLS-1$
        muteOffDownIcon = CreateImageIcon(
                "/SelteVio/Images/mute_off_down.png", m_muteMode.getWidth(), //$NON-NLS-1$
                m_muteMode.getHeight(), "Mute Off Down"); //$NON-NLS-1$

        // Override LEDs use the small 5 by 5 size rather than the button's 42 by 24 bounds.
        overrideOnIcon = CreateImageIcon("/SelteVio/Images/led_yellow_on.png", //$NON-NLS-1$
                width, height, "override On"); //$NON-NLS-1$
        overrideOffIcon = CreateImageIcon("/SelteVio/Images/led_off.png", width, //$NON-NLS-1$
                height, "override Off"); //$NON-NLS-1$
        overrideOnDownIcon = CreateImageIcon(
                "/SelteVio/Images/led_yellow_down.png", width, height, //$NON-NLS-1$
                "override On Down"); //$NON-NLS-1$
        overrideOffDownIcon = CreateImageIcon("/SelteVio/Images/led_off_down.png", //$NON-NLS-1$
                width, height, "override Off Down"); //$NON-NLS-1$

        manualOnIcon = CreateImageIcon("/SelteVio/Images/manual_on.png", //$NON-NLS-1$
                m_manualMode.getWidth(), m_manualMode.getHeight(), "Manual On"); //$NON-NLS-1$
        manualOffIcon = CreateImageIcon("/SelteVio/Images/manual_off.png",
                m_manualMode.getWidth(), m_manualMode.getHeight(), "Manual Off"); //$NON-NLS-1$
        manualOnDownIcon = CreateImageIcon(
                "/SelteVio/Images/manual_on_down.png", m_manualMode.getWidth(), //$NON-NLS-1$
                m_manualMode.getHeight(), "Manual On Down"); //$NON-NLS-1$
        manualOffDownIcon = CreateImageIcon(
                "/SelteVio/Images/manual_off_down.png", //$NON-NLS-1$
                m_manualMode.getWidth(), m_manualMode.getHeight(), "Manual Off Down"); //$NON-NLS-1$

        autoOnIcon = CreateImageIcon("/SelteVio/Images/auto_on.png",
                m_autoMode.getWidth(), m_autoMode.getHeight(), "Auto On"); //$NON-NLS-1$
        autoOffIcon = CreateImageIcon("/SelteVio/Images/auto_off.png",
                m_autoMode.getWidth(), m_autoMode.getHeight(), "Auto Off"); //$NON-NLS-1$
        autoOnDownIcon = CreateImageIcon("/SelteVio/Images/auto_on_down.png", //$NON-NLS-1$
                m_autoMode.getWidth(), m_autoMode.getHeight(), "Auto On Down"); //$NON-NLS-1$
        autoOffDownIcon = CreateImageIcon(
                "/SelteVio/Images/auto_off_down.png", m_autoMode.getWidth(), //$NON-NLS-1$
                m_autoMode.getHeight(), "Auto Off Down"); //$NON-NLS-1$

        bypassOnIcon = CreateImageIcon("/SelteVio/Images/bypass_on.png", //$NON-NLS-1$
                m_bypass.getWidth(), m_bypass.getHeight(), "Bypass On"); //$NON-NLS-1$
        bypassOffIcon = CreateImageIcon("/SelteVio/Images/bypass_off.png", //$NON-NLS-1$
                m_bypass.getWidth(), m_bypass.getHeight(), "Bypass Off"); //$NON-NLS-1$
        bypassOnDownIcon = CreateImageIcon(
                "/SelteVio/Images/bypass_on_down.png", //$NON-NLS-1$
                m_bypass.getWidth(), m_bypass.getHeight(), "Bypass On Down"); //$NON-NLS-1$
        bypassOffDownIcon = CreateImageIcon(
                "/SelteVio/Images/bypass_off_down.png", //$NON-NLS-1$
                m_bypass.getWidth(), m_bypass.getHeight(), "Bypass Off Down"); //$NON-NLS-1$

        // Sized from m_signalLED, whose bounds are 24 by 12.
        offLEDIcon = CreateImageIcon("/SelteVio/Images/led_off.png", //$NON-NLS-1$
                m_signalLED.getWidth(), m_signalLED.getHeight(), "Off LED"); //$NON-NLS-1$
        greenLEDIcon = CreateImageIcon("/SelteVio/Images/led_green_on.png", //$NON-NLS-1$
                m_signalLED.getWidth(), m_signalLED.getHeight(), "Off LED"); //$NON-NLS-1$
        redLEDIcon = CreateImageIcon("/SelteVio/Images/led_red_on.png", //$NON-NLS-1$
                m_signalLED.getWidth(), m_signalLED.getHeight(), "Red LED"); //$NON-NLS-1$

        // If the panel has not been sized yet, getWidth and getHeight return 0 and CreateImageIcon
        // keeps the image at its file size. paintComponent stretches it to the panel on every
        // paint in either case.
        bgImageIcon = CreateImageIcon("/SelteVio/Images/greyBG.jpg", //$NON-NLS-1$
                getWidth(), getHeight(), "Background"); //$NON-NLS-1$
        bgImage = bgImageIcon.getImage();

        bgImageIcon = CreateImageIcon("/SelteVio/Images/blueGrain.jpg", //$NON-NLS-1$
                getWidth(), getHeight(), "Background"); //$NON-NLS-1$
        bgBlueImage = bgImageIcon.getImage();

        bgImageIcon = CreateImageIcon("/SelteVio/Images/greenGrain.jpg", //$NON-NLS-1$
                getWidth(), getHeight(), "Background"); //$NON-NLS-1$
        bgGreenImage = bgImageIcon.getImage();

        // The eight preset LED icons come from three files. Each Down icon repeats its plain
        // icon's file at the same size.
        presetOffLEDIcon = CreateImageIcon("/SelteVio/Images/led_off.png", //$NON-NLS-1$
                width, height, "Off LED"); //$NON-NLS-1$
        presetGreenLEDIcon = CreateImageIcon(
                "/SelteVio/Images/led_green_on.png", width, height, "Off LED"); //$NON-NLS-1$ //$NON-NLS-2$
        presetRedLEDIcon = CreateImageIcon("/SelteVio/Images/led_red_on.png", //$NON-NLS-1$
                width, height, "Red LED"); //$NON-NLS-1$
        presetYellowLEDIcon = CreateImageIcon(
                "/SelteVio/Images/led_yellow_on.png", width, height, "Red LED"); //$NON-NLS-1$ //$NON-NLS-2$
        presetOffLEDDownIcon = CreateImageIcon("/SelteVio/Images/led_off.png", //$NON-NLS-1$
                width, height, "Off LED Down"); //$NON-NLS-1$
        presetGreenLEDDownIcon = CreateImageIcon(
                "/SelteVio/Images/led_green_on.png", width, height, //$NON-NLS-1$
                "Off LED Down"); //$NON-NLS-1$
        presetRedLEDDownIcon = CreateImageIcon("/SelteVio/Images/led_red_on.png", //$NON-NLS-1$
                width, height, "Red LED Down"); //$NON-NLS-1$
        presetYellowLEDDownIcon = CreateImageIcon(
                "/SelteVio/Images/led_yellow_on.png", width, height, //$NON-NLS-1$
                "Red LED Down"); //$NON-NLS-1$

        // The selected icon shows the on state and the pressed icon starts as the off-down image.
        // setChannelMode later swaps in the on-down image for whichever mode is active.
        m_muteMode.setIcon(muteOffIcon);
        m_muteMode.setSelectedIcon(muteOnIcon);
        m_muteMode.setPressedIcon(muteOffDownIcon);

        m_manualMode.setIcon(manualOffIcon);
        m_manualMode.setSelectedIcon(manualOnIcon);
        m_manualMode.setPressedIcon(manualOffDownIcon);

        m_autoMode.setIcon(autoOffIcon);
        m_autoMode.setSelectedIcon(autoOnIcon);
        m_autoMode.setPressedIcon(autoOffDownIcon);

        m_bypass.setIcon(bypassOffIcon);
        m_bypass.setSelectedIcon(bypassOnIcon);
        m_bypass.setPressedIcon(bypassOffDownIcon);

        m_signalLED.setIcon(offLEDIcon);

        // Preset LEDs light yellow for manual, green for auto and red for mute; setChannelPreset
        // swaps the pressed icons to match.
        m_presetManual.setIcon(presetOffLEDIcon);
        m_presetManual.setSelectedIcon(presetYellowLEDIcon);
        m_presetManual.setPressedIcon(presetOffLEDDownIcon);

        m_presetAuto.setIcon(presetOffLEDIcon);
        m_presetAuto.setSelectedIcon(presetGreenLEDIcon);
        m_presetAuto.setPressedIcon(presetOffLEDDownIcon);

        m_presetMute.setIcon(presetOffLEDIcon);
        m_presetMute.setSelectedIcon(presetRedLEDIcon);
        m_presetMute.setPressedIcon(presetOffLEDDownIcon);

        m_override.setIcon(overrideOffIcon);
        m_override.setSelectedIcon(overrideOnIcon);
        m_override.setPressedIcon(overrideOffDownIcon);

        // The music and NOM buttons reuse the preset yellow LED; their listeners swap the pressed
        // icon to yellow-down or off-down.
        m_musicEnable.setIcon(presetOffLEDIcon);
        m_musicEnable.setSelectedIcon(presetYellowLEDIcon);
        m_musicEnable.setPressedIcon(presetOffLEDDownIcon);

        m_nomEnable.setIcon(presetOffLEDIcon);
        m_nomEnable.setSelectedIcon(presetYellowLEDIcon);
        m_nomEnable.setPressedIcon(presetOffLEDDownIcon);

        // The light grey line border is created once and reused on every focus gain.
        lineBorder = BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204));
        emptyBorder = BorderFactory.createEmptyBorder();

        // initComponents leaves all three bar panels visible on top of each other, so this call
        // hides all but the auto-mix one.
        setBarMode(barMode);

        ioLevelTable = new int[121];
        agLevelTable = new int[121];

        // Fills both tables in one pass. Each index from 0 to 120 gets an auto-mix bar position
        // and an input/output bar position.
        for (int i = 0; i < 121; i++) {
            double tmp;
            // Auto-mix part: indices 0 to 30 fall linearly from the bar's maximum to its minimum,
            // 1/30 of the range per step, and above 30 the factor is 0. On m_bargraph's default 0
            // to 100 range, index 10 gives (15 - 5) / 15 = 0.667, times 100 plus 0.5 for rounding,
            // so 67. Index 30 gives 0.
            if (i > 30) {
                tmp = 0;
            } else {
                tmp = (15.0 - 0.5 * i) / 15.0;
            }
            tmp = (m_bargraph.getMaximum() - m_bargraph.getMinimum()) * tmp + m_bargraph.getMinimum() + .5;
            agLevelTable[i] = (int) tmp;

            // Input/output part in three linear pieces: 2 bar units per step for indices 0 to 23,
            // 1 unit for 24 to 71 and 0.5 unit for 72 to 120. Index 0 gives 120, 23 gives 74, 24
            // gives 72, 71 gives 25, 72 gives 24 and 120 gives 0, which spans the 0 to 120 range
            // of m_inputBar and m_outputBar.
            if (i < 24) {
                ioLevelTable[i] = 120 - 2 * i;
            } else if (i < 72) {
                ioLevelTable[i] = 96 - i;
            } else if (i <= 120) {
                ioLevelTable[i] = (int) (60 - 0.5 * i);
            } else {
                ioLevelTable[i] = 0;
            }
        }

        // Not opaque, so the group background painted by paintComponent shows through the slider.
        m_channelWeightSlider.setOpaque(false);
        // disable the slider arrows and allow them to propagate
        InputMap im = m_channelWeightSlider.getInputMap();
        InputMap parent = im.getParent();
        parent.put(KeyStroke.getKeyStroke("pressed LEFT"), "none"); //$NON-NLS-1$ //$NON-NLS-2$
        parent.put(KeyStroke.getKeyStroke("pressed RIGHT"), "none"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")//GEN-BEGIN:initComponents
    // <editor-fold defaultstate="expanded" desc="Generated Code">
    private void initComponents() {

        // Creates every child and places it with absolute bounds. The constructor replaces most of
        // the icons set here with scaled copies.
        m_bypass = new JButton();
        m_channelWeightSlider = new JSlider();
        m_channelWeightEdit = new JTextField();
        m_override = new JButton();
        m_signalLED = new JLabel();
        jSeparator1 = new JSeparator();
        jOutputPeak = new JPanel();
        jLabel37 = new JLabel();
        jLabel38 = new JLabel();
        jLabel39 = new JLabel();
        jLabel40 = new JLabel();
        jLabel41 = new JLabel();
        jLabel42 = new JLabel();
        jLabel43 = new JLabel();
        jLabel44 = new JLabel();
        m_outputBar = new JProgressBar();
        jAutoMixGain = new JPanel();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        m_bargraph = new JProgressBar();
        jInputPeak = new JPanel();
        jLabel29 = new JLabel();
        jLabel30 = new JLabel();
        jLabel31 = new JLabel();
        jLabel32 = new JLabel();
        jLabel33 = new JLabel();
        jLabel34 = new JLabel();
        jLabel35 = new JLabel();
        jLabel36 = new JLabel();
        m_inputBar = new JProgressBar();
        m_overrideLabel = new JLabel();
        jLabel3 = new JLabel();
        m_weightLabel = new JLabel();
        m_groupBtn = new JButton();
        m_groupLabel = new JLabel();
        m_nomEnable = new JButton();
        m_nomEnableLabel = new JLabel();
        m_musicEnable = new JButton();
        m_musicEnableLabel = new JLabel();
        m_bottomControls = new JPanel();
        m_manualMode = new JButton();
        m_autoMode = new JButton();
        m_muteMode = new JButton();
        m_presetManualLabel = new JLabel();
        m_presetManual = new JButton();
        m_presetAutoLabel = new JLabel();
        m_presetAuto = new JButton();
        m_presetMuteLabel = new JLabel();
        m_presetMute = new JButton();
        m_modeSeparator = new JSeparator();
        jSeparator2 = new JSeparator();
        m_channelNumber = new JLabel();
        m_channelName = new JTextField();

        setBackground(new java.awt.Color(38, 38, 38));
        setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        setForeground(new java.awt.Color(255, 255, 255));
        setMaximumSize(new java.awt.Dimension(108, 582));
        setMinimumSize(new java.awt.Dimension(108, 582));
        setPreferredSize(new java.awt.Dimension(108, 582));
        // With a null layout every child is placed by setBounds. jAutoMixGain, jInputPeak and
        // jOutputPeak all get the same rectangle, so only setBarMode's visibility switching
        // decides which one is seen.
        setLayout(null);

        m_bypass.setBackground(new java.awt.Color(0, 0, 0));
        m_bypass.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/bypass_off.png"))); // NOI18N
        m_bypass.setToolTipText("Click to bypass channel.");
        m_bypass.setAlignmentY(0.0F);
        m_bypass.setBorder(null);
        m_bypass.setContentAreaFilled(false);
        m_bypass.setFocusable(false);
        m_bypass.setHorizontalTextPosition(SwingConstants.CENTER);
        m_bypass.setIconTextGap(0);
        m_bypass.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_bypass.setMaximumSize(new java.awt.Dimension(36, 36));
        m_bypass.setMinimumSize(new java.awt.Dimension(36, 36));
        m_bypass.setPreferredSize(new java.awt.Dimension(24, 24));
        m_bypass.setSize(new java.awt.Dimension(50, 50));
        // Clicking only sends a request; the button's selected state changes only when the bypass
        // property comes back through setBypass.
        m_bypass.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bypassActionPerformed(evt);
            }
        });
        add(m_bypass);
        m_bypass.setBounds(46, 8, 50, 50);

        m_channelWeightSlider.setBackground(new java.awt.Color(38, 38, 38));
        m_channelWeightSlider.setForeground(new java.awt.Color(160, 160, 160));
        // The slider's range of 0 to 90 maps to weights as 0.5 * value - 30, with 0 standing for
        // -100. The starting value of 60 is a weight of 0, which is also the value a Ctrl-release
        // restores.
        m_channelWeightSlider.setMaximum(90);
        m_channelWeightSlider.setOrientation(SwingConstants.VERTICAL);
        m_channelWeightSlider.setToolTipText("Control Click to reset to 0dB.");
        m_channelWeightSlider.setValue(60);
        m_channelWeightSlider.setPreferredSize(new java.awt.Dimension(22, 118));
        m_channelWeightSlider.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                m_channelWeightSliderMouseReleased(evt);
            }
        });
        // Every value change, whether from the user, setValue in UpdateSlider or the Ctrl reset,
        // goes through m_channelWeightSliderStateChanged.
        m_channelWeightSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            @Override
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_channelWeightSliderStateChanged(evt);
            }
        });
        m_channelWeightSlider.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                m_channelWeightSliderFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_channelWeightSliderFocusLost(evt);
            }
        });
        add(m_channelWeightSlider);
        m_channelWeightSlider.setBounds(60, 88, 30, 128);

        m_channelWeightEdit.setBackground(new java.awt.Color(190, 190, 190));
        m_channelWeightEdit.setFont(new java.awt.Font("Tahoma", Font.BOLD, 10));
        m_channelWeightEdit.setHorizontalAlignment(JTextField.CENTER);
        // Placeholder only; setChannelWeight overwrites it when the first weight arrives.
        m_channelWeightEdit.setText("-100.0");
        m_channelWeightEdit.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
        // Pressing and dragging on the text field adjusts the weight with the mouse, while focus
        // loss and key release handle typed values.
        m_channelWeightEdit.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                m_channelWeightEditMousePressed(evt);
            }
        });
        m_channelWeightEdit.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                m_channelWeightEditMouseDragged(evt);
            }
        });
        m_channelWeightEdit.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_channelWeightEditFocusLost(evt);
            }
        });
        m_channelWeightEdit.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                m_channelWeightEditKeyReleased(evt);
            }
        });
        add(m_channelWeightEdit);
        m_channelWeightEdit.setBounds(50, 217, 50, 25);

        m_override.setBackground(new java.awt.Color(100, 100, 100));
        // The constructor replaces this icon with the scaled overrideOffIcon, and it does the same
        // for the other buttons whose icons it sets again.
        m_override.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_override.setToolTipText("Click to change channel override.");
        m_override.setAlignmentY(0.0F);
        m_override.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_override.setFocusable(false);
        m_override.setHorizontalTextPosition(SwingConstants.CENTER);
        m_override.setIconTextGap(0);
        m_override.setInheritsPopupMenu(true);
        m_override.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_override.setMaximumSize(new java.awt.Dimension(36, 36));
        m_override.setMinimumSize(new java.awt.Dimension(36, 36));
        m_override.setOpaque(true);
        m_override.setPreferredSize(new java.awt.Dimension(37, 37));
        m_override.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_override.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_overrideActionPerformed(evt);
            }
        });
        add(m_override);
        m_override.setBounds(58, 274, 42, 24);

        m_signalLED.setBackground(new java.awt.Color(150, 150, 150));
        // Replaced by offLEDIcon in the constructor; UpdateSignalLED and setBypass change it
        // afterwards.
        m_signalLED.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/off_led.jpg"))); // NOI18N
        m_signalLED.setFocusable(false);
        m_signalLED.setIconTextGap(0);
        add(m_signalLED);
        m_signalLED.setBounds(11, 36, 24, 12);

        jSeparator1.setBackground(new java.awt.Color(100, 100, 100));
        jSeparator1.setForeground(new java.awt.Color(100, 100, 100));
        jSeparator1.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED, Color.gray, Color.gray, Color.black, Color.black));
        add(jSeparator1);
        jSeparator1.setBounds(1, 254, 105, 2);

        jOutputPeak.setBackground(new java.awt.Color(38, 38, 38));
        jOutputPeak.setForeground(new java.awt.Color(255, 255, 255));
        jOutputPeak.setOpaque(false);
        jOutputPeak.setLayout(null);

        jLabel37.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel37.setForeground(new java.awt.Color(204, 204, 204));
        jLabel37.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel37.setText("output");
        jLabel37.setFocusable(false);
        jOutputPeak.add(jLabel37);
        jLabel37.setBounds(4, 0, 54, 15);

        jLabel38.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel38.setForeground(new java.awt.Color(204, 204, 204));
        jLabel38.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel38.setText("level");
        jLabel38.setFocusable(false);
        jOutputPeak.add(jLabel38);
        jLabel38.setBounds(16, 12, 30, 15);

        jLabel39.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel39.setForeground(new java.awt.Color(204, 204, 204));
        jLabel39.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel39.setText("0");
        jOutputPeak.add(jLabel39);
        jLabel39.setBounds(0, 26, 18, 15);

        jLabel40.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel40.setForeground(new java.awt.Color(204, 204, 204));
        jLabel40.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel40.setText("-6");
        jOutputPeak.add(jLabel40);
        jLabel40.setBounds(0, 54, 18, 15);

        jLabel41.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel41.setForeground(new java.awt.Color(204, 204, 204));
        jLabel41.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel41.setText("-12");
        jOutputPeak.add(jLabel41);
        jLabel41.setBounds(0, 84, 18, 15);

        jLabel42.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel42.setForeground(new java.awt.Color(204, 204, 204));
        jLabel42.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel42.setText("-24");
        jOutputPeak.add(jLabel42);
        jLabel42.setBounds(0, 114, 18, 15);

        jLabel43.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel43.setForeground(new java.awt.Color(204, 204, 204));
        jLabel43.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel43.setText("-36");
        jOutputPeak.add(jLabel43);
        jLabel43.setBounds(0, 144, 18, 15);

        jLabel44.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel44.setForeground(new java.awt.Color(204, 204, 204));
        jLabel44.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel44.setText("-60");
        jOutputPeak.add(jLabel44);
        jLabel44.setBounds(0, 174, 18, 15);

        m_outputBar.setBackground(new java.awt.Color(0, 0, 0));
        m_outputBar.setForeground(new java.awt.Color(0, 255, 204));
        // A maximum of 120 matches the top entry of ioLevelTable.
        m_outputBar.setMaximum(120);
        m_outputBar.setOrientation(SwingConstants.VERTICAL);
        m_outputBar.setBorderPainted(false);
        m_outputBar.setFocusable(false);
        // Double-clicking the output bar returns the view to the auto-mix bar.
        m_outputBar.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_outputBarMouseClicked(evt);
            }
        });
        jOutputPeak.add(m_outputBar);
        m_outputBar.setBounds(24, 32, 14, 150);

        add(jOutputPeak);
        jOutputPeak.setBounds(3, 62, 58, 189);

        jAutoMixGain.setBackground(new java.awt.Color(38, 38, 38));
        jAutoMixGain.setForeground(new java.awt.Color(255, 255, 255));
        jAutoMixGain.setOpaque(false);
        jAutoMixGain.setLayout(null);

        jLabel22.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel22.setForeground(new java.awt.Color(204, 204, 204));
        jLabel22.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel22.setText("auto mix");
        jLabel22.setFocusable(false);
        jAutoMixGain.add(jLabel22);
        jLabel22.setBounds(0, 0, 54, 15);

        jLabel23.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel23.setForeground(new java.awt.Color(204, 204, 204));
        jLabel23.setText("gain");
        jLabel23.setFocusable(false);
        jAutoMixGain.add(jLabel23);
        jLabel23.setBounds(16, 12, 30, 15);

        jLabel16.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel16.setForeground(new java.awt.Color(204, 204, 204));
        jLabel16.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel16.setText("0");
        jAutoMixGain.add(jLabel16);
        jLabel16.setBounds(0, 26, 18, 15);

        jLabel17.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel17.setForeground(new java.awt.Color(204, 204, 204));
        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("-3");
        jAutoMixGain.add(jLabel17);
        jLabel17.setBounds(0, 54, 18, 15);

        jLabel18.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel18.setForeground(new java.awt.Color(204, 204, 204));
        jLabel18.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel18.setText("-6");
        jAutoMixGain.add(jLabel18);
        jLabel18.setBounds(0, 84, 18, 15);

        jLabel19.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel19.setForeground(new java.awt.Color(204, 204, 204));
        jLabel19.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel19.setText("-9");
        jAutoMixGain.add(jLabel19);
        jLabel19.setBounds(0, 114, 18, 15);

        jLabel20.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel20.setForeground(new java.awt.Color(204, 204, 204));
        jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel20.setText("-12");
        jAutoMixGain.add(jLabel20);
        jLabel20.setBounds(0, 144, 18, 15);

        jLabel21.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel21.setForeground(new java.awt.Color(204, 204, 204));
        jLabel21.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel21.setText("-15");
        jAutoMixGain.add(jLabel21);
        jLabel21.setBounds(0, 174, 18, 15);

        // No range is set here, so the bar keeps the default 0 to 100 that the constructor reads
        // when building agLevelTable.
        m_bargraph.setBackground(new java.awt.Color(0, 0, 0));
        m_bargraph.setForeground(new java.awt.Color(51, 255, 0));
        m_bargraph.setOrientation(SwingConstants.VERTICAL);
        m_bargraph.setBorderPainted(false);
        m_bargraph.setFocusable(false);
        m_bargraph.setOpaque(true);
        m_bargraph.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_bargraphMouseClicked(evt);
            }
        });
        jAutoMixGain.add(m_bargraph);
        m_bargraph.setBounds(24, 32, 14, 150);

        add(jAutoMixGain);
        // Same rectangle as jOutputPeak and jInputPeak; the three panels overlap exactly.
        jAutoMixGain.setBounds(3, 62, 58, 189);

        jInputPeak.setBackground(new java.awt.Color(38, 38, 38));
        jInputPeak.setForeground(new java.awt.Color(255, 255, 255));
        jInputPeak.setOpaque(false);
        jInputPeak.setLayout(null);

        jLabel29.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel29.setForeground(new java.awt.Color(204, 204, 204));
        jLabel29.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel29.setText("input");
        jLabel29.setFocusable(false);
        jInputPeak.add(jLabel29);
        jLabel29.setBounds(4, 0, 54, 15);

        jLabel30.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel30.setForeground(new java.awt.Color(204, 204, 204));
        jLabel30.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel30.setText("level");
        jLabel30.setFocusable(false);
        jInputPeak.add(jLabel30);
        jLabel30.setBounds(16, 12, 30, 15);

        jLabel31.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel31.setForeground(new java.awt.Color(204, 204, 204));
        jLabel31.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel31.setText("0");
        jInputPeak.add(jLabel31);
        jLabel31.setBounds(0, 26, 18, 15);

        jLabel32.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel32.setForeground(new java.awt.Color(204, 204, 204));
        jLabel32.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel32.setText("-6");
        jInputPeak.add(jLabel32);
        jLabel32.setBounds(0, 54, 18, 15);

        jLabel33.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel33.setForeground(new java.awt.Color(204, 204, 204));
        jLabel33.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel33.setText("-12");
        jInputPeak.add(jLabel33);
        jLabel33.setBounds(0, 84, 18, 15);

        jLabel34.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel34.setForeground(new java.awt.Color(204, 204, 204));
        jLabel34.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel34.setText("-24");
        jInputPeak.add(jLabel34);
        jLabel34.setBounds(0, 114, 18, 15);

        jLabel35.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel35.setForeground(new java.awt.Color(204, 204, 204));
        jLabel35.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel35.setText("-36");
        jInputPeak.add(jLabel35);
        jLabel35.setBounds(0, 144, 18, 15);

        jLabel36.setFont(new Font("Tahoma", Font.BOLD, 10));
        jLabel36.setForeground(new java.awt.Color(204, 204, 204));
        jLabel36.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel36.setText("-60");
        jInputPeak.add(jLabel36);
        jLabel36.setBounds(0, 174, 18, 15);

        m_inputBar.setBackground(new java.awt.Color(0, 0, 0));
        m_inputBar.setForeground(new java.awt.Color(255, 255, 0));
        // Shares ioLevelTable with the output bar, hence the same maximum of 120.
        m_inputBar.setMaximum(120);
        m_inputBar.setOrientation(SwingConstants.VERTICAL);
        m_inputBar.setBorderPainted(false);
        m_inputBar.setFocusable(false);
        m_inputBar.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_inputBarMouseClicked(evt);
            }
        });
        jInputPeak.add(m_inputBar);
        m_inputBar.setBounds(24, 32, 14, 150);

        add(jInputPeak);
        jInputPeak.setBounds(3, 62, 58, 189);

        m_overrideLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
        m_overrideLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_overrideLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_overrideLabel.setText("override");
        add(m_overrideLabel);
        m_overrideLabel.setBounds(54, 254, 50, 21);

        jLabel3.setFont(new Font("Tahoma", Font.BOLD, 12));
        jLabel3.setForeground(new java.awt.Color(204, 204, 204));
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setText("level");
        jLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
        add(jLabel3);
        jLabel3.setBounds(5, 14, 36, 21);

        m_weightLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
        m_weightLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_weightLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_weightLabel.setText("weight");
        m_weightLabel.setPreferredSize(new java.awt.Dimension(42, 21));
        add(m_weightLabel);
        m_weightLabel.setBounds(56, 64, 49, 21);

        m_groupBtn.setBackground(new java.awt.Color(100, 100, 100));
        m_groupBtn.setFont(new java.awt.Font("Tahoma", Font.BOLD, 18));
        m_groupBtn.setForeground(new java.awt.Color(255, 255, 0));
        m_groupBtn.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        // The letters a to c stand for groups 1 to 3. UpdateGroup changes only this text, and both
        // icons stay led_off.
        m_groupBtn.setText("a");
        m_groupBtn.setToolTipText("Click to change group assignment.");
        m_groupBtn.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_groupBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        m_groupBtn.setSelected(true);
        m_groupBtn.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_groupBtn.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_groupBtnActionPerformed(evt);
            }
        });
        add(m_groupBtn);
        m_groupBtn.setBounds(7, 274, 42, 24);

        m_groupLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
        m_groupLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_groupLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_groupLabel.setText("group");
        add(m_groupLabel);
        m_groupLabel.setBounds(6, 254, 42, 21);

        m_nomEnable.setBackground(new java.awt.Color(100, 100, 100));
        m_nomEnable.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        // NOM and music controls are hidden by ExtendedForm(false) and shown only in the long
        // form.
        m_nomEnable.setToolTipText("Click to enable/disable  channel NOM.");
        m_nomEnable.setAlignmentY(0.0F);
        m_nomEnable.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_nomEnable.setFocusable(false);
        m_nomEnable.setHorizontalTextPosition(SwingConstants.CENTER);
        m_nomEnable.setIconTextGap(0);
        m_nomEnable.setInheritsPopupMenu(true);
        m_nomEnable.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_nomEnable.setMaximumSize(new java.awt.Dimension(36, 36));
        m_nomEnable.setMinimumSize(new java.awt.Dimension(36, 36));
        m_nomEnable.setOpaque(true);
        m_nomEnable.setPreferredSize(new java.awt.Dimension(37, 37));
        m_nomEnable.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_nomEnable.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_nomEnableActionPerformed(evt);
            }
        });
        add(m_nomEnable);
        m_nomEnable.setBounds(58, 318, 42, 24);

        m_nomEnableLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
        m_nomEnableLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_nomEnableLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_nomEnableLabel.setText("NOM");
        add(m_nomEnableLabel);
        m_nomEnableLabel.setBounds(59, 302, 42, 12);

        m_musicEnable.setBackground(new java.awt.Color(100, 100, 100));
        m_musicEnable.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_musicEnable.setToolTipText("Switch between Speech System and Music System.");
        m_musicEnable.setAlignmentY(0.0F);
        m_musicEnable.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_musicEnable.setFocusable(false);
        m_musicEnable.setHorizontalTextPosition(SwingConstants.LEADING);
        m_musicEnable.setIconTextGap(0);
        m_musicEnable.setInheritsPopupMenu(true);
        m_musicEnable.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_musicEnable.setMaximumSize(new java.awt.Dimension(36, 36));
        m_musicEnable.setMinimumSize(new java.awt.Dimension(36, 36));
        m_musicEnable.setOpaque(true);
        m_musicEnable.setPreferredSize(new java.awt.Dimension(37, 37));
        m_musicEnable.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_musicEnable.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_musicEnableActionPerformed(evt);
            }
        });
        add(m_musicEnable);
        m_musicEnable.setBounds(7, 318, 42, 24);

        m_musicEnableLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
        m_musicEnableLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_musicEnableLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_musicEnableLabel.setText("Music");
        add(m_musicEnableLabel);
        m_musicEnableLabel.setBounds(3, 298, 48, 21);

        // Holds the mode buttons, preset buttons, channel number and name field, so ExtendedForm
        // can move them as one block.
        m_bottomControls.setOpaque(false);
        m_bottomControls.setLayout(null);

        m_manualMode.setFont(new Font("Tahoma", Font.BOLD, 14)); // NOI18N
        m_manualMode.setForeground(new java.awt.Color(255, 255, 255));
        m_manualMode.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/manual_off.png"))); // NOI18N
        m_manualMode.setToolTipText("");
        m_manualMode.setBorder(null);
        m_manualMode.setContentAreaFilled(false);
        m_manualMode.setFocusable(false);
        m_manualMode.setHorizontalTextPosition(SwingConstants.CENTER);
        m_manualMode.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_manualMode.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_manualModeActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_manualMode);
        m_manualMode.setBounds(5, 59, 50, 50);

        m_autoMode.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/auto_off.png"))); // NOI18N
        m_autoMode.setToolTipText("");
        m_autoMode.setBorder(null);
        m_autoMode.setContentAreaFilled(false);
        m_autoMode.setFocusable(false);
        m_autoMode.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_autoMode.setSelected(true);
        m_autoMode.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_autoModeActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_autoMode);
        m_autoMode.setBounds(5, 117, 50, 50);

        m_muteMode.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/mute_off.png"))); // NOI18N
        m_muteMode.setToolTipText("Click to select Mute Mode.");
        m_muteMode.setBorder(null);
        m_muteMode.setContentAreaFilled(false);
        m_muteMode.setFocusable(false);
        m_muteMode.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_muteMode.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_muteModeActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_muteMode);
        m_muteMode.setBounds(5, 175, 50, 50);

        m_presetManualLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
        m_presetManualLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_presetManualLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_presetManualLabel.setText("preset");
        m_bottomControls.add(m_presetManualLabel);
        m_presetManualLabel.setBounds(58, 57, 46, 21);

        m_presetManual.setBackground(new java.awt.Color(100, 100, 100));
        m_presetManual.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_presetManual.setToolTipText("Click to change preset to Manual.");
        m_presetManual.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        m_presetManual.setFocusable(false);
        m_presetManual.setHorizontalTextPosition(SwingConstants.CENTER);
        m_presetManual.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_presetManual.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_presetManualActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_presetManual);
        m_presetManual.setBounds(61, 76, 40, 24);

        m_presetAutoLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
        m_presetAutoLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_presetAutoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_presetAutoLabel.setText("preset");
        m_bottomControls.add(m_presetAutoLabel);
        m_presetAutoLabel.setBounds(58, 115, 46, 21);

        m_presetAuto.setBackground(new java.awt.Color(100, 100, 100));
        m_presetAuto.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_presetAuto.setToolTipText("Click to change preset to Automatic.");
        m_presetAuto.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_presetAuto.setFocusable(false);
        m_presetAuto.setHorizontalTextPosition(SwingConstants.CENTER);
        m_presetAuto.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_green_on.png"))); // NOI18N
        m_presetAuto.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_presetAutoActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_presetAuto);
        m_presetAuto.setBounds(61, 134, 40, 24);

        m_presetMuteLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
        m_presetMuteLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_presetMuteLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_presetMuteLabel.setText("preset");
        m_bottomControls.add(m_presetMuteLabel);
        m_presetMuteLabel.setBounds(58, 173, 46, 21);

        m_presetMute.setBackground(new java.awt.Color(100, 100, 100));
        m_presetMute.setIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_presetMute.setToolTipText("Click to change preset to Mute.");
        m_presetMute.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_presetMute.setFocusable(false);
        m_presetMute.setHorizontalTextPosition(SwingConstants.CENTER);
        m_presetMute.setSelectedIcon(new ImageIcon(getClass().getResource("/SelteVio/Images/led_red_on.png"))); // NOI18N
        m_presetMute.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_presetMuteActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_presetMute);
        m_presetMute.setBounds(61, 192, 40, 24);

        m_modeSeparator.setBackground(new java.awt.Color(100, 100, 100));
        m_modeSeparator.setForeground(new java.awt.Color(100, 100, 100));
        m_modeSeparator.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED, Color.gray, Color.gray, Color.black, Color.black));
        m_bottomControls.add(m_modeSeparator);
        m_modeSeparator.setBounds(1, 48, 105, 2);

        jSeparator2.setBackground(new java.awt.Color(100, 100, 100));
        jSeparator2.setForeground(new java.awt.Color(100, 100, 100));
        jSeparator2.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED, Color.gray, Color.gray, Color.black, Color.black));
        m_bottomControls.add(jSeparator2);
        jSeparator2.setBounds(1, 8, 105, 2);

        m_channelNumber.setFont(new java.awt.Font("Tahoma", Font.BOLD, 18)); // NOI18N
        m_channelNumber.setForeground(new java.awt.Color(204, 204, 204));
        m_channelNumber.setText("1");
        m_channelNumber.setFocusable(false);
        m_bottomControls.add(m_channelNumber);
        m_channelNumber.setBounds(5, 10, 28, 21);

        m_channelName.setBackground(new java.awt.Color(38, 38, 38));
        m_channelName.setFont(new Font("Tahoma", Font.BOLD, 12));
        m_channelName.setForeground(new java.awt.Color(255, 255, 51));
        m_channelName.setHorizontalAlignment(JTextField.CENTER);
        // Overwritten by the constructor with Channel 1 and later by each received name.
        m_channelName.setText("Center Stage");
        m_channelName.setToolTipText("Click to edit channel name.");
        m_channelName.setBorder(null);
        m_channelName.setCaretColor(new java.awt.Color(255, 255, 255));
        m_channelName.setSelectedTextColor(new java.awt.Color(51, 51, 51));
        m_channelName.setSelectionColor(new java.awt.Color(255, 255, 255));
        m_channelName.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_channelNameFocusLost(evt);
            }
        });
        m_channelName.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                m_channelNameKeyReleased(evt);
            }
        });
        m_bottomControls.add(m_channelName);
        m_channelName.setBounds(6, 30, 97, 19);

        add(m_bottomControls);
        // Starts at y = 340, the position ExtendedForm(true) also uses; the short form moves it up
        // to 296.
        m_bottomControls.setBounds(0, 340, 108, 265);
    }// </editor-fold>

    /**
     * Draws the background chosen by groupAssign after the default painting: 2 is green, 3 is blue
     * and any other value is grey. Each image is stretched to the current panel size, and a
     * missing image leaves the plain background colour. Swing paints the children afterwards, so
     * they sit on top of the image.
     */
    @Override
    public void paintComponent(java.awt.Graphics g) {
        super.paintComponent(g);

        switch (groupAssign) {
            case 2:
                if (bgGreenImage != null) {
                    g.drawImage(bgGreenImage, 0, 0, getWidth(), getHeight(), this);
                }
                break;
            case 3:
                if (bgBlueImage != null) {
                    g.drawImage(bgBlueImage, 0, 0, getWidth(), getHeight(), this);
                }
                break;
            default:
                if (bgImage != null) {
                    g.drawImage(bgImage, 0, 0, getWidth(), getHeight(), this);
                }
                break;
        }
    }

    /**
     * Returns the zero-based index last set by SetUDPComm, or 0 before that.
     */
    public int GetChannelNumber() {
        return m_channelNo;
    }

    /**
     * These getters return the live child components themselves, so callers act on the same
     * widgets the panel uses.
     */
    public Component GetChannelWeightEdit() {
        return m_channelWeightEdit;
    }

    public Component GetChannelWeightSlider() {
        return m_channelWeightSlider;
    }

    public Component GetChannelNameEdit() {
        return m_channelName;
    }

    /**
     * Loads a classpath resource relative to Channel and returns null when the resource is absent.
     * A width or height of 0 keeps the file's own size; any other pair rescales with smooth
     * filtering into a new icon.
     */
    public static ImageIcon CreateImageIcon(String path, int width, int height,
            String description) {
        java.net.URL imgURL = Channel.class.getResource(path);

        if (imgURL == null) {
            return null;
        } else {
            ImageIcon icon = new ImageIcon(imgURL);
            if (width != 0 && height != 0) {
                icon = new ImageIcon(icon.getImage().getScaledInstance(width,
                        height, Image.SCALE_SMOOTH));
            }
            return icon;
        }
    }

    /**
     * Each listener is held in a field so SetUDPComm can pass the very same instance to
     * removePropertyChangeListener later. Each one expects getNewValue to be of the type it casts
     * to.
     */
    PropertyChangeListener UDPBypassListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // setBypass does the full redraw, not just the button.
            setBypass((Boolean) evt.getNewValue());
        }
    };
    PropertyChangeListener UDPOverrideListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Stored first so that m_overrideActionPerformed sends the opposite of this value on
            // the next click; the pressed icon follows the state.
            channelOverride = (Boolean) evt.getNewValue();
            m_override.setSelected(channelOverride);
            if (channelOverride) {
                m_override.setPressedIcon(overrideOnDownIcon);
            } else {
                m_override.setPressedIcon(overrideOffDownIcon);
            }
        }
    };
    PropertyChangeListener UDPNOMEnableListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Stored so that m_nomEnableActionPerformed toggles from it; the pressed icon follows
            // the new state.
            nomEnable = (Boolean) evt.getNewValue();
            m_nomEnable.setSelected(nomEnable);
            if (nomEnable) {
                m_nomEnable.setPressedIcon(presetYellowLEDDownIcon);
            } else {
                m_nomEnable.setPressedIcon(presetOffLEDDownIcon);
            }
        }
    };
    PropertyChangeListener UDPUseMusicRefListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // With adatAudio set, the button still shows as selected but keeps the off-down
            // pressed icon and the weight label. Only when adatAudio is false does the label
            // change to thresh.
            useMusicRef = (Boolean) evt.getNewValue();
            m_musicEnable.setSelected(useMusicRef);
            if (useMusicRef) {
                if (!adatAudio) {
                    m_musicEnable.setPressedIcon(presetYellowLEDDownIcon);
                    m_weightLabel.setText("thresh"); //$NON-NLS-1$
                } else {
                    m_musicEnable.setPressedIcon(presetOffLEDDownIcon);
                    m_weightLabel.setText("weight"); //$NON-NLS-1$
                }
            } else {
                m_musicEnable.setPressedIcon(presetOffLEDDownIcon);
                m_weightLabel.setText("weight"); //$NON-NLS-1$
            }
        }
    };
    PropertyChangeListener UDPChannelNameListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Skipped while editingName is true. The received name is then not stored either, so
            // channelName keeps its previous value until the next update.
            if (!editingName) {
                channelName = (String) evt.getNewValue();
                m_channelName.setText(channelName);
            }
        }
    };
    PropertyChangeListener UDPSignalClipListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Clip and presence are stored separately and combined by UpdateSignalLED, where clip
            // takes precedence.
            signalClip = (Boolean) evt.getNewValue();
            UpdateSignalLED();
        }
    };
    PropertyChangeListener UDPSignalPresenceListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            signalPresence = (Boolean) evt.getNewValue();
            UpdateSignalLED();
        }
    };
    PropertyChangeListener UDPChannelPresetListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // setChannelPreset stores the value and redraws the three preset LEDs.
            setChannelPreset(((UDPComm.ChMode) evt.getNewValue()));
        }
    };
    PropertyChangeListener UDPChannelModeListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // setChannelMode stores the value even when bypass or a blink keeps the buttons from
            // changing.
            setChannelMode(((UDPComm.ChMode) evt.getNewValue()));
        }
    };
    PropertyChangeListener UDPAutoMixGainListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // The received value is an index; setAutoMixGain maps it to a bar position.
            setAutoMixGain((Integer) evt.getNewValue());
        }
    };
    PropertyChangeListener UDPInputPeakListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            setInputLevel((Integer) evt.getNewValue());
        }
    };
    PropertyChangeListener UDPOutputPeakListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            setOutputLevel((Integer) evt.getNewValue());
        }
    };
    PropertyChangeListener UDPGroupAssignListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Stored before UpdateGroup so paintComponent reads the new group on the next paint,
            // even when UpdateGroup forces the letter to a.
            groupAssign = ((Integer) evt.getNewValue());
            UpdateGroup(groupAssign);
        }
    };
    PropertyChangeListener UDPChannelWeightListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Skipped while the user is typing a weight; that update is not stored, and the field
            // waits for the next one.
            if (!editingWeight) {
                setChannelWeight((Double) evt.getNewValue());
            }
        }
    };
    PropertyChangeListener UDPCP2AliveListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // While true, both the slider and the text field refuse user input; false enables them
            // again.
            boolean cp2Alive = ((Boolean) evt.getNewValue());
            m_channelWeightSlider.setEnabled(!cp2Alive);
            m_channelWeightEdit.setEditable(!cp2Alive);
        }
    };
    PropertyChangeListener UDPAES14ChannelsListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Ignores the event's value and re-applies the long or short form from adatAudio
            // alone, whatever the device type.
            ExtendedForm(!adatAudio);
        }
    };
    PropertyChangeListener UDPAdatAudioListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            adatAudio = (Boolean) evt.getNewValue();
            // Only MODEL_E3 changes form here; for other types the value is just stored for later
            // use by the music and AES14 listeners.
            if (devType == UDPComm.DevType.MODEL_E3) {
                ExtendedForm(!adatAudio);
            }
        }
    };
    PropertyChangeListener UDPBlinkMuteListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Drives the mode buttons directly, without going through setChannelMode, so
            // channelMode is left untouched.
            int blinkMute = (Integer) evt.getNewValue();
            switch (blinkMute) {
                case 0:
                    // lastBlinkMute must be cleared before calling setChannelMode, which returns
                    // early while it is non-zero. The restore runs only for the first 0 after a
                    // blink value.
                    if (lastBlinkMute != 0) {
                        lastBlinkMute = 0;
                        setChannelMode(channelMode);
                    }
                    break;
                // 1 turns all three mode buttons off and 2 lights only mute, so alternating 1 and
                // 2 flashes the mute button.
                case 1:
                    m_manualMode.setSelected(false);
                    m_autoMode.setSelected(false);
                    m_muteMode.setSelected(false);
                    break;
                case 2:
                    m_manualMode.setSelected(false);
                    m_autoMode.setSelected(false);
                    m_muteMode.setSelected(true);
                    break;
                // Other values change no button but are still stored, so setChannelMode stays
                // blocked until a 0 arrives.
                default:
                    break;
            }
            lastBlinkMute = blinkMute;
        }
    };

    /**
     * Detaches every listener from the previous instance using the old m_channelNo, which is why
     * the index is replaced only after removal. Passing null leaves the panel detached and keeps
     * the old index. Per-channel names carry the zero-based index, so index 2 listens on bypass2,
     * channelMode2 and so on; the last four names are shared by every channel.
     */
    public void SetUDPComm(int whichChannel, UDPComm udpComm) {
        if (m_udpComm != null) {
            m_udpComm.removePropertyChangeListener(String.format("bypass%d", //$NON-NLS-1$
                    m_channelNo), UDPBypassListener);
            m_udpComm.removePropertyChangeListener(String.format(
                    "channelOverride%d", m_channelNo), //$NON-NLS-1$
                    UDPOverrideListener);
            m_udpComm.removePropertyChangeListener(String.format(
                    "channelMode%d", m_channelNo), //$NON-NLS-1$
                    UDPChannelModeListener);
            m_udpComm.removePropertyChangeListener(String.format(
                    "channelPreset%d", m_channelNo), //$NON-NLS-1$
                    UDPChannelPresetListener);
            m_udpComm.removePropertyChangeListener(String.format(
                    "autoMixGain%d", m_channelNo), //$NON-NLS-1$
                    UDPAutoMixGainListener);
            m_udpComm.removePropertyChangeListener(String.format(
                    "signalPresence%d", m_channelNo), //$NON-NLS-1$
                    UDPSignalPresenceListener);
            m_udpComm.removePropertyChangeListener(String.format(
                    "signalClip%d", m_channelNo), //$NON-NLS-1$
                    UDPSignalClipListener);
            m_udpComm.removePropertyChangeListener(String.format(
                    "channelName%d", m_channelNo), //$NON-NLS-1$
                    UDPChannelNameListener);
            m_udpComm.removePropertyChangeListener(String.format(
                    "inputPeak%d", m_channelNo), //$NON-NLS-1$
                    UDPInputPeakListener);
            m_udpComm.removePropertyChangeListener(String.format(
                    "outputPeak%d", m_channelNo), //$NON-NLS-1$
                    UDPOutputPeakListener);
            m_udpComm.removePropertyChangeListener(String.format(
                    "groupAssign%d", m_channelNo), //$NON-NLS-1$
                    UDPGroupAssignListener);
            m_udpComm.removePropertyChangeListener(String.format(
                    "channelWeight%d", m_channelNo), //$NON-NLS-1$
                    UDPChannelWeightListener);
            m_udpComm.removePropertyChangeListener(String.format(
                    "nomEnable%d", m_channelNo), //$NON-NLS-1$
                    UDPNOMEnableListener);
            m_udpComm.removePropertyChangeListener(String.format(
                    "useMusicRef%d", m_channelNo), //$NON-NLS-1$
                    UDPUseMusicRefListener);
            m_udpComm.removePropertyChangeListener("AES14Channels", //$NON-NLS-1$
                    UDPAES14ChannelsListener);
            m_udpComm.removePropertyChangeListener("adatAudio", //$NON-NLS-1$
                    UDPAdatAudioListener);
            m_udpComm.removePropertyChangeListener("blinkMute", //$NON-NLS-1$
                    UDPBlinkMuteListener);
            m_udpComm.removePropertyChangeListener("CP2Alive", //$NON-NLS-1$
                    UDPCP2AliveListener);
        }

        // Assigned before the null check, so a null argument also clears the reference that the
        // handlers test.
        m_udpComm = udpComm;
        if (udpComm == null) {
            return;
        }

        m_channelNo = whichChannel;
        // Shown one-based: index 0 is displayed as 1.
        m_channelNumber.setText(String.format("%d", (m_channelNo + 1))); //$NON-NLS-1$

        m_udpComm.addPropertyChangeListener(String.format("bypass%d", //$NON-NLS-1$
                m_channelNo), UDPBypassListener);
        m_udpComm.addPropertyChangeListener(String.format(
                "channelOverride%d", m_channelNo), //$NON-NLS-1$
                UDPOverrideListener);
        m_udpComm.addPropertyChangeListener(String.format("channelMode%d", //$NON-NLS-1$
                m_channelNo), UDPChannelModeListener);
        m_udpComm.addPropertyChangeListener(String.format(
                "channelPreset%d", m_channelNo), //$NON-NLS-1$
                UDPChannelPresetListener);
        m_udpComm.addPropertyChangeListener(String.format("autoMixGain%d", //$NON-NLS-1$
                m_channelNo), UDPAutoMixGainListener);
        m_udpComm.addPropertyChangeListener(String.format(
                "signalPresence%d", m_channelNo), //$NON-NLS-1$ 
                UDPSignalPresenceListener);
        m_udpComm.addPropertyChangeListener(String.format("signalClip%d", //$NON-NLS-1$
                m_channelNo), UDPSignalClipListener);
        m_udpComm.addPropertyChangeListener(String.format("channelName%d", //$NON-NLS-1$
                m_channelNo), UDPChannelNameListener);
        m_udpComm.addPropertyChangeListener(String.format("inputPeak%d", //$NON-NLS-1$
                m_channelNo), UDPInputPeakListener);
        m_udpComm.addPropertyChangeListener(String.format("outputPeak%d", //$NON-NLS-1$
                m_channelNo), UDPOutputPeakListener);
        m_udpComm.addPropertyChangeListener(String.format("groupAssign%d", //$NON-NLS-1$
                m_channelNo), UDPGroupAssignListener);
        m_udpComm.addPropertyChangeListener(String.format("channelWeight%d", //$NON-NLS-1$
                m_channelNo), UDPChannelWeightListener);
        m_udpComm.addPropertyChangeListener(String.format("nomEnable%d", //$NON-NLS-1$
                m_channelNo), UDPNOMEnableListener);
        m_udpComm.addPropertyChangeListener(String.format("useMusicRef%d", //$NON-NLS-1$
                m_channelNo), UDPUseMusicRefListener);
        // These four properties are not per channel, so every channel panel subscribed to the same
        // UDPComm receives them.
        m_udpComm.addPropertyChangeListener("AES14Channels", //$NON-NLS-1$
                UDPAES14ChannelsListener);
        m_udpComm.addPropertyChangeListener("adatAudio", //$NON-NLS-1$
                UDPAdatAudioListener);
        m_udpComm.addPropertyChangeListener("blinkMute", //$NON-NLS-1$
                UDPBlinkMuteListener);
        m_udpComm.addPropertyChangeListener("CP2Alive", //$NON-NLS-1$
                UDPCP2AliveListener);
    }

    /**
     * Sends the opposite of the last received bypass state. Send failures are logged and otherwise
     * ignored; the display does not change until a reply arrives.
     */
    private void m_bypassActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (m_udpComm != null) {
            try {
                m_udpComm.setBypass(m_channelNo, !bypass);
            } catch (IOException ex) {
                java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                        java.util.logging.Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * The three mode handlers send a fixed mode without checking bypass, unlike the preset
     * handlers. The buttons redraw through setChannelMode when channelMode comes back.
     */
    private void m_manualModeActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (m_udpComm != null) {
            try {
                m_udpComm.setChannelMode(m_channelNo, UDPComm.ChMode.MANUAL);
            } catch (IOException ex) {
                java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                        java.util.logging.Level.SEVERE, null, ex);
            }
        }
    }

    private void m_autoModeActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (m_udpComm != null) {
            try {
                m_udpComm.setChannelMode(m_channelNo, UDPComm.ChMode.AUTOMIX);
            } catch (IOException ex) {
                java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                        java.util.logging.Level.SEVERE, null, ex);
            }
        }
    }

    private void m_muteModeActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (m_udpComm != null) {
            try {
                m_udpComm.setChannelMode(m_channelNo, UDPComm.ChMode.MUTE);
            } catch (IOException ex) {
                java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                        java.util.logging.Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Confirms the typed weight when the field loses focus, using the same steps as Enter in
     * m_channelWeightEditKeyReleased. It parses the text, falls back to the stored weight if no
     * number can be read, snaps with BoundCheckWeight and shows the snapped text. For example, 3.3
     * is shown and sent as 3.5, and 40 as 15.0.
     */
    private void m_channelWeightEditFocusLost(
            java.awt.event.FocusEvent evt) {
        double weight;
        try {
            // NumberFormat.parse reads the longest leading number and ignores the rest, so 3.5dB
            // parses as 3.5 in the US format. With the French format a typed 3.5 parses as 3,
            // because the point ends the number. Text with no leading number throws
            // ParseException.
            weight = decimalFormat.parse(m_channelWeightEdit.getText()).doubleValue();
        } catch (ParseException ex) {
            java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                    java.util.logging.Level.SEVERE, null, ex);
            weight = channelWeight;
        }
        weight = BoundCheckWeight(weight);
        m_channelWeightEdit.setText(String.format("%.1f", weight)); //$NON-NLS-1$
        // Only a changed value is sent. With a UDPComm present, the text keeps the new value until
        // the reply calls setChannelWeight; without one, the text goes back to the stored weight.
        if (weight != channelWeight) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setChannelWeight(m_channelNo, weight);
                } catch (IOException ex) {
                    java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                            java.util.logging.Level.SEVERE, null, ex);
                }
                // Marks the next slider change as an echo, so the slider moving to follow the
                // reply is not sent back as a new request.
                isEditChange = true;
            } else {
                m_channelWeightEdit.setText(String.format("%.1f", channelWeight)); //$NON-NLS-1$
            }
        }
        // Clearing editingWeight lets UDPChannelWeightListener update the field again.
        m_channelWeightEdit.setForeground(java.awt.Color.black);
        editingWeight = false;
    }

    /**
     * Enter commits just as focus loss does, and Escape restores the stored weight. Any other key,
     * including arrows and modifier keys, marks the text as being edited: it turns red and
     * editingWeight is set.
     */
    private void m_channelWeightEditKeyReleased(
            java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            double weight;
            try {
                weight = decimalFormat.parse(m_channelWeightEdit.getText()).doubleValue();
            } catch (ParseException ex) {
                java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                        java.util.logging.Level.SEVERE, null, ex);
                weight = channelWeight;
            }
            weight = BoundCheckWeight(weight);
            m_channelWeightEdit.setText(String.format("%.1f", weight)); //$NON-NLS-1$
            if (weight != channelWeight) {
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setChannelWeight(m_channelNo, weight);
                    } catch (IOException ex) {
                        java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                                java.util.logging.Level.SEVERE, null, ex);
                    }
                    isEditChange = true;
                } else {
                    m_channelWeightEdit.setText(String.format("%.1f", channelWeight)); //$NON-NLS-1$
                }
            }
            m_channelWeightEdit.setForeground(java.awt.Color.black);
            editingWeight = false;
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Escape sends nothing; it only shows the stored weight again.
            m_channelWeightEdit.setText(String.format("%.1f", channelWeight)); //$NON-NLS-1$
            m_channelWeightEdit.setForeground(java.awt.Color.black);
            editingWeight = false;
        } else {
            m_channelWeightEdit.setForeground(java.awt.Color.red);
            editingWeight = true;
        }
    }

    private void m_channelNameFocusLost(
            java.awt.event.FocusEvent evt) {
        // channelName holds the last name from the device; only UDPChannelNameListener assigns
        // it. Until a name has been received, nothing is sent.
        if (channelName != null && !channelName.equals(m_channelName.getText())) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setChannelName(m_channelNo, m_channelName.getText());
                } catch (IOException ex) {
                    java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                            java.util.logging.Level.SEVERE, null, ex);
                }
            } else {
                m_channelName.setText(channelName);
            }
        }
        // Returns the text to its normal yellow and lets received names update the field again.
        m_channelName.setForeground(new java.awt.Color(255, 255, 51));
        editingName = false;
    }

    /**
     * Enter commits a changed name and Escape restores the last received name. Any other key marks
     * editing with red text, which also holds off UDPChannelNameListener.
     */
    private void m_channelNameKeyReleased(
            java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (channelName != null && !channelName.equals(m_channelName.getText())) {
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setChannelName(m_channelNo, m_channelName.getText());
                    } catch (IOException ex) {
                        java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                                java.util.logging.Level.SEVERE, null, ex);
                    }
                } else {
                    m_channelName.setText(channelName);
                }
            }
            m_channelName.setForeground(new java.awt.Color(255, 255, 51));
            editingName = false;
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            m_channelName.setText(channelName);
            m_channelName.setForeground(new java.awt.Color(255, 255, 51));
            editingName = false;
        } else {
            m_channelName.setForeground(java.awt.Color.red);
            editingName = true;
        }
    }

    /**
     * Sends the opposite of the last received override state; UDPOverrideListener redraws the
     * button when the property comes back.
     */
    private void m_overrideActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (m_udpComm != null) {
            try {
                m_udpComm.setChannelOverride(m_channelNo, !channelOverride);
            } catch (IOException ex) {
                java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                        java.util.logging.Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Double-clicks step the view from auto-mix to input, from input to output, and from output
     * back to auto-mix. Only this first step needs allowBargraphChange. Any click count of 2 or
     * more triggers a step.
     */
    private void m_bargraphMouseClicked(
            java.awt.event.MouseEvent evt) {
        if (allowBargraphChange && evt.getClickCount() >= 2) {
            setBarMode(BarMode.BAR_INPUT_LEVEL);
        }
    }

    private void m_outputBarMouseClicked(
            java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() >= 2) {
            setBarMode(BarMode.BAR_AUTOMIX_GAIN);
        }
    }

    private void m_inputBarMouseClicked(
            java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() >= 2) {
            setBarMode(BarMode.BAR_OUTPUT_LEVEL);
        }
    }

    /**
     * Ignored while bypassed. Otherwise it sends the fixed preset, and the LEDs change only
     * through setChannelPreset when the property comes back.
     */
    private void m_presetManualActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (bypass) {
            return;
        }
        if (m_udpComm != null) {
            try {
                m_udpComm.setChannelPreset(m_channelNo, UDPComm.ChMode.MANUAL);
            } catch (IOException ex) {
                java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                        java.util.logging.Level.SEVERE, null, ex);
            }
        }
    }

    private void m_presetAutoActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (bypass) {
            return;
        }
        if (m_udpComm != null) {
            try {
                m_udpComm.setChannelPreset(m_channelNo, UDPComm.ChMode.AUTOMIX);
            } catch (IOException ex) {
                java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                        java.util.logging.Level.SEVERE, null, ex);
            }
        }
    }

    private void m_presetMuteActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (bypass) {
            return;
        }
        if (m_udpComm != null) {
            try {
                m_udpComm.setChannelPreset(m_channelNo, UDPComm.ChMode.MUTE);
            } catch (IOException ex) {
                java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                        java.util.logging.Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Maps the slider value to a weight and sends it when it differs from the stored one: 0 means
     * -100, otherwise 0.5 * value - 30, so 61 gives 0.5 and 90 gives 15. When setChannelWeight
     * moves the slider, channelWeight already holds the new weight, so for received weights from
     * -29.5 to 15 the computed value matches and nothing is sent.
     */
    private void m_channelWeightSliderStateChanged(
            javax.swing.event.ChangeEvent evt) {
        // Consumes one change after a typed weight was sent, then clears the flag so later changes
        // are handled normally.
        if (isEditChange) {
            isEditChange = false;
            return;
        }
        int value = m_channelWeightSlider.getValue();
        double weight;
        if (value == 0) {
            weight = -100.0;
        } else {
            weight = 0.5 * value - 30;
        }
        if (weight != channelWeight) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setChannelWeight(m_channelNo, weight);
                } catch (IOException ex) {
                    java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                            java.util.logging.Level.SEVERE, null, ex);
                }
                // The flag set here is cleared again at the end of the method, so after a
                // slider-driven send no later change event is skipped.
                isEditChange = true;
            } else {
                // Without UDPComm, only the text field is reset; the slider itself stays where the
                // user left it.
                m_channelWeightEdit.setText(String.format("%.1f", channelWeight)); //$NON-NLS-1$
            }
        }
        isEditChange = false;
    }

    /**
     * The border marks keyboard focus, because the slider's own arrow-key bindings were replaced
     * in the constructor.
     */
    private void m_channelWeightSliderFocusGained(
            java.awt.event.FocusEvent evt) {
        m_channelWeightSlider.setBorder(lineBorder);
    }

    private void m_channelWeightSliderFocusLost(
            java.awt.event.FocusEvent evt) {
        m_channelWeightSlider.setBorder(emptyBorder);
    }

    /**
     * Does nothing until SetUDPComm has supplied an instance. The button text and the background
     * change only after the groupAssign property comes back.
     */
    private void m_groupBtnActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (m_udpComm == null) {
            return;
        }
        // cycle through groups 1 - 3
        int grp = ((groupAssign % 3) + 1);
        try {
            m_udpComm.setGroupAssign(m_channelNo, grp);
        } catch (IOException ex) {
            java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                    java.util.logging.Level.SEVERE, null, ex);
        }
    }

    /**
     * Setting 60 fires the change listener, which sends a weight of 0 if the stored weight
     * differs. If the slider already sits at 60, no change event fires and nothing is sent.
     */
    private void m_channelWeightSliderMouseReleased(
            java.awt.event.MouseEvent evt) {
        int modifiers = evt.getModifiersEx();
        if ((modifiers & MouseEvent.CTRL_DOWN_MASK) != 0) {
            m_channelWeightSlider.setValue(60);
        }
    }

    /**
     * Sends the opposite of the last received NOM state; UDPNOMEnableListener redraws the button.
     */
    private void m_nomEnableActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (m_udpComm != null) {
            try {
                m_udpComm.setChannelNOMEnable(m_channelNo, !nomEnable);
            } catch (IOException ex) {
                java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                        java.util.logging.Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Sends the opposite of the last received useMusicRef state; UDPUseMusicRefListener updates
     * the button and the weight label.
     */
    private void m_musicEnableActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (m_udpComm != null) {
            try {
                m_udpComm.setChannelUseMusicRef(m_channelNo, !useMusicRef);
            } catch (IOException ex) {
                java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                        java.util.logging.Level.SEVERE, null, ex);
            }
        }
    }

    private void m_channelWeightEditMousePressed(
            java.awt.event.MouseEvent evt) {
        //get starting drag point
        mousePressedLocation = evt.getPoint();
        // A time of 0 lets the first drag event pass the 100 ms check at once.
        lastDragUpdate = new Date(0);
    }

    /**
     * Acts at most once per 100 ms, and only when m_udpComm.IsFIFOEmpty() returns true. On a
     * skipped event the anchor still moves to the current point, so movement made during skipped
     * events is dropped rather than carried into the next step.
     */
    private void m_channelWeightEditMouseDragged(
            java.awt.event.MouseEvent evt) {
        if (m_udpComm == null) {
            return;
        }
        //current drag location
        Point currentLoc = evt.getPoint();
        Date now = new Date();
        if (now.getTime() - lastDragUpdate.getTime() < 100) {
            mousePressedLocation = currentLoc;
            return;
        }

        //dragging too fast, need to flow control.
        if (!m_udpComm.IsFIFOEmpty()) {
            mousePressedLocation = currentLoc;
            return;
        }
        lastDragUpdate = now;

        // SmallMaster.DoDrag computes the new weight from the anchor, the current point, the
        // stored weight and the three numbers passed. The result is sent only when it differs, and
        // the display follows when the reply arrives.
        double weight = SmallMaster.DoDrag(mousePressedLocation, currentLoc, channelWeight, 0.5, -60, 15);

        if (weight != channelWeight) {
            try {
                m_udpComm.setChannelWeight(m_channelNo, weight);
            } catch (IOException ex) {
                java.util.logging.Logger.getLogger(Channel.class.getName()).log(
                        java.util.logging.Level.SEVERE, null, ex);
            }
        }
        //reset drag point
        mousePressedLocation = currentLoc;
    }

    /**
     * barMode is assigned before the panels switch, so a caller such as setDevType can overwrite
     * it afterwards to remember a different mode from the one shown.
     */
    public final void setBarMode(BarMode mode) {
        barMode = mode;
        switch (barMode) {
            case BAR_AUTOMIX_GAIN:
                this.jAutoMixGain.setVisible(true);
                this.jInputPeak.setVisible(false);
                this.jOutputPeak.setVisible(false);
                break;
            case BAR_INPUT_LEVEL:
                this.jAutoMixGain.setVisible(false);
                this.jInputPeak.setVisible(true);
                this.jOutputPeak.setVisible(false);
                break;
            case BAR_OUTPUT_LEVEL:
                this.jAutoMixGain.setVisible(false);
                this.jInputPeak.setVisible(false);
                this.jOutputPeak.setVisible(true);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the mode before the early returns, so setBypass(false) and a blinkMute of 0 can
     * redraw it later. Exactly one mode button ends up selected, and only that button gets the
     * on-down pressed icon.
     */
    public void setChannelMode(UDPComm.ChMode channelMode) {
        this.channelMode = channelMode;
        if (bypass) {
            return;
        }
        if (lastBlinkMute != 0) {
            return;
        }
        switch (channelMode) {
            case MANUAL:
                m_manualMode.setSelected(true);
                m_manualMode.setPressedIcon(manualOnDownIcon);
                m_autoMode.setSelected(false);
                m_autoMode.setPressedIcon(autoOffDownIcon);
                m_muteMode.setSelected(false);
                m_muteMode.setPressedIcon(muteOffDownIcon);
                break;
            case AUTOMIX:
                m_manualMode.setSelected(false);
                m_manualMode.setPressedIcon(manualOffDownIcon);
                m_autoMode.setSelected(true);
                m_autoMode.setPressedIcon(autoOnDownIcon);
                m_muteMode.setSelected(false);
                m_muteMode.setPressedIcon(muteOffDownIcon);
                break;
            case MUTE:
                m_manualMode.setSelected(false);
                m_manualMode.setPressedIcon(manualOffDownIcon);
                m_autoMode.setSelected(false);
                m_autoMode.setPressedIcon(autoOffDownIcon);
                m_muteMode.setSelected(true);
                m_muteMode.setPressedIcon(muteOnDownIcon);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike setChannelMode it does not check bypass, so a preset received during bypass lights
     * its LED at once.
     */
    public void setChannelPreset(UDPComm.ChMode channelPreset) {
        this.channelPreset = channelPreset;
        switch (channelPreset) {
            case MANUAL:
                m_presetManual.setSelected(true);
                m_presetManual.setPressedIcon(presetYellowLEDDownIcon);
                m_presetAuto.setSelected(false);
                m_presetAuto.setPressedIcon(presetOffLEDDownIcon);
                m_presetMute.setSelected(false);
                m_presetMute.setPressedIcon(presetOffLEDDownIcon);
                break;
            case AUTOMIX:
                m_presetManual.setSelected(false);
                m_presetManual.setPressedIcon(presetOffLEDDownIcon);
                m_presetAuto.setSelected(true);
                m_presetAuto.setPressedIcon(presetGreenLEDDownIcon);
                m_presetMute.setSelected(false);
                m_presetMute.setPressedIcon(presetOffLEDDownIcon);
                break;
            case MUTE:
                m_presetManual.setSelected(false);
                m_presetManual.setPressedIcon(presetOffLEDDownIcon);
                m_presetAuto.setSelected(false);
                m_presetAuto.setPressedIcon(presetOffLEDDownIcon);
                m_presetMute.setSelected(true);
                m_presetMute.setPressedIcon(presetRedLEDDownIcon);
                break;
            default:
                break;
        }
    }

    /**
     * Turning bypass on clears every mode, preset and override selection, drops all three bars to
     * their minimum and switches the signal LED off, without touching the stored fields. Turning
     * it off redraws each control from those fields through setChannelMode, which still defers to
     * a pending blink.
     */
    public final void setBypass(boolean bypass) {
        this.bypass = bypass;
        m_bypass.setSelected(bypass);
        if (bypass) {
            m_manualMode.setSelected(false);
            m_autoMode.setSelected(false);
            m_muteMode.setSelected(false);
            m_presetManual.setSelected(false);
            m_presetAuto.setSelected(false);
            m_presetMute.setSelected(false);
            m_override.setSelected(false);
            m_bargraph.setValue(m_bargraph.getMinimum());
            m_inputBar.setValue(m_inputBar.getMinimum());
            m_outputBar.setValue(m_outputBar.getMinimum());
            m_bypass.setPressedIcon(bypassOnDownIcon);
            m_signalLED.setIcon(offLEDIcon);
        } else {
            setChannelMode(channelMode);
            setChannelPreset(channelPreset);
            m_override.setSelected(channelOverride);
            m_bargraph.setValue(autoMixGain);
            m_inputBar.setValue(inputLevel);
            m_outputBar.setValue(outputLevel);
            m_bypass.setPressedIcon(bypassOffDownIcon);
            UpdateSignalLED();
        }
    }

    /**
     * Clip takes precedence over presence; with neither set the LED is off.
     */
    private void UpdateSignalLED() {
        if (signalClip) {
            m_signalLED.setIcon(redLEDIcon);
        } else {
            if (signalPresence) {
                m_signalLED.setIcon(greenLEDIcon);
            } else {
                m_signalLED.setIcon(offLEDIcon);
            }
        }
    }

    /**
     * Indices above 30 show 0, and 0 to 30 go through agLevelTable. For example, 15 gives (15 -
     * 7.5) / 15 = 0.5 of the default 0 to 100 range, so 50.
     */
    public void setAutoMixGain(int gain) {
        if (gain > 30) {
            autoMixGain = 0;
            m_bargraph.setValue(0);
        } else {
            autoMixGain = agLevelTable[gain];
            m_bargraph.setValue(autoMixGain);
        }
    }

    /**
     * Indices above 120 show 0, and the rest go through ioLevelTable. For example, 30 falls in the
     * middle piece and gives 96 - 30 = 66.
     */
    public void setInputLevel(int level) {
        if (level > 120) {
            inputLevel = 0;
            m_inputBar.setValue(0);
        } else {
            inputLevel = ioLevelTable[level];
            m_inputBar.setValue(inputLevel);
        }
    }

    /**
     * Uses the same table and limits as setInputLevel, but draws on m_outputBar.
     */
    public void setOutputLevel(int level) {
        if (level > 120) {
            outputLevel = 0;
            m_outputBar.setValue(0);
        } else {
            outputLevel = ioLevelTable[level];
            m_outputBar.setValue(outputLevel);
        }
    }

    /**
     * Only the button text is forced to a; groupAssign keeps the received number, so
     * paintComponent still picks the green or blue background. Numbers outside 1 to 3 leave the
     * text unchanged. The panel's updateUI is called after the text changes.
     */
    private void UpdateGroup(int grp) {
        //grp is 1 to 3 - display as a to c
        //if not group specific force a
        if (!m_udpComm.getGroupSpecificMaster()) {
            grp = 1;
        }
        switch (grp) {
            case 1:
                m_groupBtn.setText("a"); //$NON-NLS-1$
                break;
            case 2:
                m_groupBtn.setText("b"); //$NON-NLS-1$
                break;
            case 3:
                m_groupBtn.setText("c"); //$NON-NLS-1$
                break;
            default:
                break;
        }
        updateUI();
    }

    /**
     * Clamps to WEIGHT_MIN..WEIGHT_MAX and then rounds to the nearest 0.5, with halves going away
     * from zero. 3.3 becomes (int)(6.6 + 0.5) = 7, so 3.5; -3.2 becomes (int)(-6.4 - 0.5) = -6, so
     * -3.0; -120 becomes -100.0.
     */
    public static double BoundCheckWeight(double weight) {
        if (weight < WEIGHT_MIN) {
            weight = WEIGHT_MIN;
        }
        if (weight > WEIGHT_MAX) {
            weight = WEIGHT_MAX;
        }
        //force to multiple of .5
        weight = .5 * (int) ((weight * 2.0) + (weight > 0 ? .5 : -.5));
        return weight;
    }

    /**
     * Weights at or below -30 put the slider at 0. Others give (w + 30) * 2 rounded, so 0 gives 60
     * and 15 gives 90, the inverse of the mapping in m_channelWeightSliderStateChanged.
     */
    private void UpdateSlider() {
        if (channelWeight <= -30) {
            m_channelWeightSlider.setValue(0);
        } else {
            m_channelWeightSlider.setValue((int) ((channelWeight + 30.0) * 2.0 + .5));
        }
    }

    /**
     * Snaps the value, stores it and then updates the text and the slider. Storing before
     * UpdateSlider lets the slider's change event compare against the new weight.
     */
    private void setChannelWeight(double channelWeight) {
        double weight = BoundCheckWeight(channelWeight);
        this.channelWeight = weight;
        m_channelWeightEdit.setText(String.format("%.1f", this.channelWeight)); //$NON-NLS-1$
        UpdateSlider();
    }

    /**
     * The long form shows the music and NOM controls and moves the lower block to y = 340. The
     * short form hides them, moves the block up to 296 and always labels the weight as weight.
     */
    public void ExtendedForm(boolean isLong) {
        if (isLong) {
            m_musicEnable.setVisible(true);
            m_musicEnableLabel.setVisible(true);
            m_nomEnable.setVisible(true);
            m_nomEnableLabel.setVisible(true);
            m_bottomControls.setLocation(0, 320 + LONG_FORM_OFFSET);
            // In the long form the label reads thresh whenever useMusicRef is set; adatAudio is
            // not consulted here.
            if (useMusicRef) {
                m_weightLabel.setText("thresh"); //$NON-NLS-1$
            } else {
                m_weightLabel.setText("weight"); //$NON-NLS-1$
            }
        } else {
            m_musicEnable.setVisible(false);
            m_musicEnableLabel.setVisible(false);
            m_nomEnable.setVisible(false);
            m_nomEnableLabel.setVisible(false);
            m_bottomControls.setLocation(0, 296);
            m_weightLabel.setText("weight"); //$NON-NLS-1$
        }
    }

    /**
     * Resets the label to weight, then, depending on the model, sets group-control visibility,
     * whether the bar view may change, and the long or short form. A type with no matching case
     * changes only devType and the label.
     */
    public void setDevType(UDPComm.DevType type) {
        devType = type;
        m_weightLabel.setText("weight"); //$NON-NLS-1$
        switch (devType) {
            case MODEL_E1:
            case MODEL_E:
                m_groupBtn.setVisible(false);
                m_groupLabel.setVisible(false);
                allowBargraphChange = false;
                // MODEL_E1 and MODEL_E show the auto-mix panel but restore barMode afterwards, so
                // a later setDevType for another model brings back the view chosen before.
                BarMode oldBarMode = barMode;
                setBarMode(BarMode.BAR_AUTOMIX_GAIN);
                barMode = oldBarMode;
                ExtendedForm(false);
                break;
            case MODEL_MY:
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                // The other models re-show whichever bar view barMode records, including one kept
                // from an earlier MODEL_E1 or MODEL_E setting.
                setBarMode(barMode);
                ExtendedForm(false);
                break;
            case MODEL_E1A:
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                setBarMode(barMode);
                ExtendedForm(false);
                break;
            case MODEL_E2:
            case MODEL_E3:
            case MODEL_N:
            case MODEL_E2A:
            case MODEL_E3A:
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                setBarMode(barMode);
                ExtendedForm(true);
                break;
            case MODEL_M:
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                setBarMode(barMode);
                ExtendedForm(true);
                break;
            case MODEL_VN:
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                setBarMode(barMode);
                ExtendedForm(false);
                break;
            default:
                break;
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton m_autoMode;
    private JPanel m_bottomControls;
    /**
     * The auto-mix gain bar inside jAutoMixGain, filled from agLevelTable on its default 0 to 100
     * range.
     */
    private JProgressBar m_bargraph;
    private JButton m_bypass;
    private JTextField m_channelName;
    private JLabel m_channelNumber;
    /**
     * Text field showing the weight with one decimal; it turns red while editingWeight is set.
     */
    private JTextField m_channelWeightEdit;
    /**
     * Vertical slider from 0 to 90, kept in step with channelWeight by UpdateSlider.
     */
    private JSlider m_channelWeightSlider;
    private JButton m_groupBtn;
    private JLabel m_groupLabel;
    private JProgressBar m_inputBar;
    private JButton m_manualMode;
    private JSeparator m_modeSeparator;
    private JButton m_musicEnable;
    private JLabel m_musicEnableLabel;
    private JButton m_muteMode;
    private JButton m_nomEnable;
    private JLabel m_nomEnableLabel;
    private JProgressBar m_outputBar;
    private JButton m_override;
    private JLabel m_overrideLabel;
    private JButton m_presetAuto;
    private JLabel m_presetAutoLabel;
    private JButton m_presetManual;
    private JLabel m_presetManualLabel;
    private JButton m_presetMute;
    private JLabel m_presetMuteLabel;
    /**
     * Label whose icon alone shows clip, presence or nothing.
     */
    private JLabel m_signalLED;
    private JLabel m_weightLabel;
    /**
     * Overlapping bar panels; setBarMode keeps exactly one of them visible.
     */
    private JPanel jAutoMixGain;
    private JPanel jInputPeak;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel29;
    private JLabel jLabel3;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel37;
    private JLabel jLabel38;
    private JLabel jLabel39;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel43;
    private JLabel jLabel44;
    private JPanel jOutputPeak;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    // End of variables declaration//GEN-END:variables

}
