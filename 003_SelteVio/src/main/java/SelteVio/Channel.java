/*
 * Shows and drives one mixer channel strip as a fixed-size Swing panel whose controls mirror what
 * a UDPComm connection reports for one channel index. SetUDPComm registers the listener fields
 * under per-channel property names such as "bypass3", plus a few shared names. Each listener
 * stores the reported value and redraws the matching buttons, meters, LED or text. Button presses,
 * weight and name edits, drags and slider moves send a request through UDPComm rather than
 * changing the stored fields; those fields change when the matching property change comes back
 * through the same listeners. The flags editingName, editingWeight, isEditChange, bypass and
 * lastBlinkMute decide whether an incoming value is shown, stored for later or swallowed, and
 * setDevType decides which controls and meter views a model gets.
 */
package SelteVio;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

/**
 * The panel uses absolute positioning, and its three meter panels share one rectangle with only
 * one visible at a time. The stored fields keep the last device-reported values so that bypass,
 * blink and device-type changes can redraw the strip without asking the device again.
 */
public class Channel extends javax.swing.JPanel {

    private static final long serialVersionUID = -3567447463000942940L;
    
    /**
     * Chooses which of the three stacked meter panels is visible. Double-clicking the visible
     * meter steps auto mix gain → input level → output level → auto mix gain.
     */
    public enum BarMode { BAR_AUTOMIX_GAIN, BAR_INPUT_LEVEL, BAR_OUTPUT_LEVEL };

    /**
     * BoundCheckWeight clamps every weight to WEIGHT_MIN..WEIGHT_MAX. The slider reaches
     * WEIGHT_MAX at its top value 90 (0.5*90-30 = 15) and maps its bottom value 0 straight to
     * WEIGHT_MIN instead of to -30.
     */
    public static final double WEIGHT_MAX = 15;
    public static final double WEIGHT_MIN = -100;

    public static final int LONG_FORM_OFFSET = 20;

    /**
     * Each toggle has an off image, an on image shown while the button is selected, and a pressed
     * image for each. The listeners swap the pressed image with setPressedIcon when the state
     * changes, so pressing a lit button shows the lit-down image.
     */
    private final ImageIcon muteOnIcon;
    private final ImageIcon muteOffIcon;
    private final ImageIcon muteOnDownIcon;
    private final ImageIcon muteOffDownIcon;
    private final ImageIcon overrideOnIcon;
    private final ImageIcon overrideOffIcon;
    private ImageIcon overrideOnDownIcon;
    private ImageIcon overrideOffDownIcon;

    private final ImageIcon manualOnIcon;
    private final ImageIcon manualOffIcon;
    private final ImageIcon manualOnDownIcon;
    private final ImageIcon manualOffDownIcon;
    private final ImageIcon autoOnIcon;
    private final ImageIcon autoOffIcon;
    private final ImageIcon autoOnDownIcon;
    private final ImageIcon autoOffDownIcon;
    private final ImageIcon bypassOnIcon;
    private final ImageIcon bypassOffIcon;
    private final ImageIcon bypassOnDownIcon;
    private final ImageIcon bypassOffDownIcon;
    /**
     * offLEDIcon, greenLEDIcon and redLEDIcon are scaled to the signal LED label's 24x12 bounds
     * and chosen by UpdateSignalLED. The preset LED set is scaled to 5x5 and used by the preset,
     * music and NOM buttons.
     */
    private final ImageIcon offLEDIcon;
    private final ImageIcon greenLEDIcon;
    private final ImageIcon redLEDIcon;
    private final ImageIcon presetOffLEDIcon;
    private ImageIcon presetOffLEDDownIcon;
    private final ImageIcon presetYellowLEDIcon;
    private ImageIcon presetYellowLEDDownIcon;
    private final ImageIcon presetRedLEDIcon;
    private final ImageIcon presetRedLEDDownIcon;
    private final ImageIcon presetGreenLEDIcon;
    private final ImageIcon presetGreenLEDDownIcon;

    /**
     * Holds the last name reported by the device, or "Channel 1" before one arrives. Edits compare
     * their text against it, and Escape restores it. It changes only through the channelName
     * listener, and only while no name edit is in progress.
     */
    private String channelName;

    /**
     * Zero-based index used in every outgoing request and as the suffix of the per-channel
     * property names. The number label shows it plus one.
     */
    private int m_channelNo;
    /**
     * Stays null until SetUDPComm receives a connection. Every request handler checks it first.
     * The weight and name commit paths put the old text back when it is null, because no echo will
     * come to restore the field.
     */
    private UDPComm m_udpComm = null;
    
    /**
     * While true, setChannelMode and setChannelPreset only store their argument and preset clicks
     * are ignored. setBypass(false) redraws from the stored values.
     */
    private boolean bypass = false;
    private boolean nomEnable = false;
    private boolean useMusicRef = false;
    private UDPComm.ChMode channelMode = UDPComm.ChMode.MUTE;
    private UDPComm.ChMode channelPreset = UDPComm.ChMode.AUTOMIX;
    private boolean channelOverride = false;
    /**
     * autoMixGain, inputLevel and outputLevel hold bar positions already mapped through
     * agLevelTable or ioLevelTable, not the raw device values. This lets setBypass(false) write
     * them straight back to the bars.
     */
    private int autoMixGain = 0;
    private int inputLevel = 0;
    private int outputLevel = 0;
    private boolean signalClip = false;
    private boolean signalPresence = false;
    /**
     * Holds the raw group number from the device. paintComponent draws the green background for 2,
     * the blue one for 3 and the grey one for any other value. The group button cycles it 1→2→3→1.
     */
    private int groupAssign = 1;
    /**
     * Holds the last weight reported by the device, after BoundCheckWeight rounding. Text, slider
     * and drag edits are sent only when their value differs from it.
     */
    private double channelWeight = 0;
    private BarMode barMode = BarMode.BAR_AUTOMIX_GAIN;
    /**
     * Makes the next slider change event return without sending, so a slider move that only
     * displays a value is not sent back to the device as a new request.
     */
    private boolean isEditChange = false;
    private UDPComm.DevType devType;
    /**
     * Checked only by the first double-click step, from auto mix gain to input level. setDevType
     * sets it per model.
     */
    private boolean allowBargraphChange = false;
    
    /**
     * The backgrounds are loaded at their natural size and stretched to the panel's current size
     * on each paint.
     */
    private final java.awt.Image bgImage;
    private final java.awt.Image bgBlueImage;
    private final java.awt.Image bgGreenImage;

    /**
     * Parses the weight field. The constructor picks it to match the decimal separator that
     * String.format writes in the default locale, so text written with %.1f parses back to the
     * same number.
     */
    private final NumberFormat decimalFormat;

    /**
     * The listeners are kept in fields so SetUDPComm can remove the exact instances it added. This
     * one hands the value to setBypass, which also clears or restores every mode, preset, meter
     * and LED display.
     */
    PropertyChangeListener UDPBypassListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            setBypass((boolean)evt.getNewValue());
        }
    };

    /**
     * Stores the reported override flag and lights the button. It also swaps the pressed image to
     * the yellow-down or off-down image so a press matches the new state.
     */
    PropertyChangeListener UDPOverrideListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            channelOverride = (boolean)evt.getNewValue();
            m_override.setSelected(channelOverride);
            if(channelOverride) {
                m_override.setPressedIcon(overrideOnDownIcon);
            } else {
                m_override.setPressedIcon(overrideOffDownIcon);
            }
        }
    };

    /**
     * Handles the NOM flag the same way as override, using the yellow preset LED images.
     */
    PropertyChangeListener UDPNOMEnableListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            nomEnable = (boolean)evt.getNewValue();
            m_nomEnable.setSelected(nomEnable);
            if(nomEnable) {
                m_nomEnable.setPressedIcon(presetYellowLEDDownIcon);
            } else {
                m_nomEnable.setPressedIcon(presetOffLEDDownIcon);
            }
        }
    };

    /**
     * Stores the music reference flag and lights its button. The weight label reads "thresh" only
     * when the music reference is on and ADAT audio is off; in every other case it reads "weight".
     */
    PropertyChangeListener UDPUseMusicRefListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            useMusicRef = (boolean)evt.getNewValue();
            m_musicEnable.setSelected(useMusicRef);
            if(useMusicRef && !adatAudio) {
                m_musicEnable.setPressedIcon(presetYellowLEDDownIcon);
                m_weightLabel.setText("thresh");
            } else {
                m_musicEnable.setPressedIcon(presetOffLEDDownIcon);
                m_weightLabel.setText("weight");
            }
        }
    };

    /**
     * Incoming names are dropped while editingName is set, so a name being typed is not
     * overwritten. A name that arrives during editing is not queued, and the field later compares
     * against the older channelName.
     */
    PropertyChangeListener UDPChannelNameListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if(editingName)
                return;
            channelName = (String)evt.getNewValue();
            m_channelName.setText(channelName);
        }
    };

    /**
     * Clip and presence are stored separately and UpdateSignalLED recomputes the LED from both.
     * Clip therefore wins over presence whichever event arrived last.
     */
    PropertyChangeListener UDPSignalClipListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            signalClip = (boolean)evt.getNewValue();
            UpdateSignalLED();
        }
    };

    PropertyChangeListener UDPSignalPresenceListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            signalPresence = (boolean)evt.getNewValue();
            UpdateSignalLED();
        }
    };

    /**
     * setChannelPreset both stores and draws the preset, and it stores the value even while
     * bypassed. The event value must be a UDPComm.ChMode for the cast to succeed.
     */
    PropertyChangeListener UDPChannelPresetListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            setChannelPreset((UDPComm.ChMode)evt.getNewValue());
        }
    };

    PropertyChangeListener UDPChannelModeListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            setChannelMode((UDPComm.ChMode)evt.getNewValue());
        }
    };

    /**
     * The raw gain is mapped through setAutoMixGain's lookup table. The (int) cast unboxes an
     * Integer payload.
     */
    PropertyChangeListener UDPAutoMixGainListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            setAutoMixGain((int)evt.getNewValue());
        }
    };

    /**
     * The raw input and output peaks are mapped through ioLevelTable by their setters before they
     * reach the bars.
     */
    PropertyChangeListener UDPInputPeakListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            setInputLevel((int)evt.getNewValue());
        }
    };

    PropertyChangeListener UDPOutputPeakListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            setOutputLevel((int)evt.getNewValue());
        }
    };

    /**
     * groupAssign is stored before UpdateGroup runs, so the repaint triggered there draws the
     * background for the new group.
     */
    PropertyChangeListener UDPGroupAssignListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            groupAssign = (int)evt.getNewValue();
            UpdateGroup(groupAssign);
        }
    };

    /**
     * Incoming weights are dropped while the weight field is being typed in; otherwise
     * setChannelWeight rounds the value, stores it and moves the text and slider.
     */
    PropertyChangeListener UDPChannelWeightListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            if(editingWeight)
                return;
            setChannelWeight((double)evt.getNewValue());
        }
    };

    /**
     * While the flag is true, the slider is disabled and the weight field is read-only. Mouse
     * drags on the field go through their own handler, which does not check this flag.
     */
    PropertyChangeListener UDPCP2AliveListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            boolean cp2Alive = (boolean)evt.getNewValue();
            m_channelWeightSlider.setEnabled(!cp2Alive);
            m_channelWeightEdit.setEditable(!cp2Alive);
        }
    };

    /**
     * Ignores the event's value and re-applies ExtendedForm from the stored adatAudio flag,
     * whatever the device type.
     */
    PropertyChangeListener UDPAES14ChannelsListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            ExtendedForm(!adatAudio);
        }
    };

    /**
     * Stores the flag for every model but re-lays out the strip only for MODEL_E3. Other models
     * keep the form that setDevType chose.
     */
    PropertyChangeListener UDPAdatAudioListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            adatAudio = (boolean)evt.getNewValue();
            if(devType == UDPComm.DevType.MODEL_E3) {
                ExtendedForm(!adatAudio);
            }
        }
    };

    /**
     * Holds the last blinkMute value seen. While it is non-zero, setChannelMode only stores the
     * mode, so the three mode buttons stay under this listener's control.
     */
    private int lastBlinkMute = 0;
    /**
     * blinkMute has no channel suffix, so every strip on the same connection reacts to it.
     */
    PropertyChangeListener UDPBlinkMuteListener = new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
            int blinkMute = (int)evt.getNewValue();

            switch(blinkMute)
            {
                case 0:
                {
                    // lastBlinkMute is reset before calling setChannelMode, because setChannelMode
                    // returns early while it is non-zero. The stored channelMode is then redrawn.
                    // A repeated 0 does nothing.
                    if(lastBlinkMute != 0)
                    {
                        lastBlinkMute = 0;
                        setChannelMode(channelMode);
                    }
                    break;
                }
                case 1:
                {
                    // Value 1 darkens all three mode buttons.
                    m_manualMode.setSelected(false);
                    m_autoMode.setSelected(false);
                    m_muteMode.setSelected(false);
                    break;
                }
                case 2:
                {
                    // Value 2 lights only the mute button, so alternating 1 and 2 switches the
                    // mute light off and on.
                    m_manualMode.setSelected(false);
                    m_autoMode.setSelected(false);
                    m_muteMode.setSelected(true);
                    break;
                }
            }
            // Recorded for every value, including values with no case above, so any non-zero value
            // keeps setChannelMode from drawing.
            lastBlinkMute = blinkMute;
        }
    };

    /**
     * Creates new form Channel
     */
    public Channel()
    {
        // initComponents must run first. The icon scaling below reads the component sizes set by
        // its setBounds calls, and every later step uses the components it creates.
        initComponents();
        
        // In a locale that formats 1.5 as "1,5", the FRANCE format parses "-12,5". Otherwise the
        // US format parses "-12.5".
        if(String.format("%.1f", 1.5).contains(",")) {
            decimalFormat = NumberFormat.getInstance(Locale.FRANCE);
        }
        else {
            decimalFormat = NumberFormat.getInstance(Locale.US);
        }
        
        int width = 5;
        int height = 5;

        // m_channelNo is still 0 here, so the starting name is "Channel 1". It replaces the
        // generated text and is what Escape restores until the device sends a name.
        channelName = String.format("Channel %d", m_channelNo+1);
        m_channelName.setText(channelName);
        m_channelName.setOpaque(false);

        // The mode and bypass images are scaled to their buttons' 50x50 bounds from
        // initComponents.
        muteOnIcon = CreateImageIcon("/SelteVio/Images/mute_on.png", m_muteMode.getWidth(), m_muteMode.getHeight(), "Mute On");
        muteOffIcon = CreateImageIcon("/SelteVio/Images/mute_off.png", m_muteMode.getWidth(), m_muteMode.getHeight(), "Mute Off");
        muteOnDownIcon = CreateImageIcon("/SelteVio/Images/mute_on_down.png", m_muteMode.getWidth(), m_muteMode.getHeight(), "Mute On Down");
        muteOffDownIcon = CreateImageIcon("/SelteVio/Images/mute_off_down.png", m_muteMode.getWidth(), m_muteMode.getHeight(), "Mute Off Down");

        // The override LED uses the 5x5 size set above.
        overrideOnIcon = CreateImageIcon("/SelteVio/Images/led_yellow_on.png", width, height, "override On");
        overrideOffIcon = CreateImageIcon("/SelteVio/Images/led_off.png", width, height, "override Off");
        overrideOnDownIcon = CreateImageIcon("/SelteVio/Images/led_yellow_down.png", width, height, "override On Down");
        overrideOffDownIcon = CreateImageIcon("/SelteVio/Images/led_off_down.png", width, height, "override Off Down");

        manualOnIcon = CreateImageIcon("/SelteVio/Images/manual_on.png", m_manualMode.getWidth(), m_manualMode.getHeight(), "Manual On");
        manualOffIcon = CreateImageIcon("/SelteVio/Images/manual_off.png", m_manualMode.getWidth(), m_manualMode.getHeight(), "Manual Off");
        manualOnDownIcon = CreateImageIcon("/SelteVio/Images/manual_on_down.png", m_manualMode.getWidth(), m_manualMode.getHeight(), "Manual On Down");
        manualOffDownIcon = CreateImageIcon("/SelteVio/Images/manual_off_down.png", m_manualMode.getWidth(), m_manualMode.getHeight(), "Manual Off Down");

        autoOnIcon = CreateImageIcon("/SelteVio/Images/auto_on.png", m_autoMode.getWidth(), m_autoMode.getHeight(), "Auto On");
        autoOffIcon = CreateImageIcon("/SelteVio/Images/auto_off.png", m_autoMode.getWidth(), m_autoMode.getHeight(), "Auto Off");
        autoOnDownIcon = CreateImageIcon("/SelteVio/Images/auto_on_down.png", m_autoMode.getWidth(), m_autoMode.getHeight(), "Auto On Down");
        autoOffDownIcon = CreateImageIcon("/SelteVio/Images/auto_off_down.png", m_autoMode.getWidth(), m_autoMode.getHeight(), "Auto Off Down");

        bypassOnIcon = CreateImageIcon("/SelteVio/Images/bypass_on.png", m_bypass.getWidth(), m_bypass.getHeight(), "Bypass On");
        bypassOffIcon = CreateImageIcon("/SelteVio/Images/bypass_off.png", m_bypass.getWidth(), m_bypass.getHeight(), "Bypass Off");
        bypassOnDownIcon = CreateImageIcon("/SelteVio/Images/bypass_on_down.png", m_bypass.getWidth(), m_bypass.getHeight(), "Bypass On Down");
        bypassOffDownIcon = CreateImageIcon("/SelteVio/Images/bypass_off_down.png", m_bypass.getWidth(), m_bypass.getHeight(), "Bypass Off Down");

        // The signal LED images are scaled to the label's 24x12 bounds.
        offLEDIcon = CreateImageIcon("/SelteVio/Images/led_off.png", m_signalLED.getWidth(), m_signalLED.getHeight(), "Off LED");
        greenLEDIcon = CreateImageIcon("/SelteVio/Images/led_green_on.png", m_signalLED.getWidth(), m_signalLED.getHeight(), "Off LED");
        redLEDIcon = CreateImageIcon("/SelteVio/Images/led_red_on.png", m_signalLED.getWidth(), m_signalLED.getHeight(), "Red LED");

        // The panel has no size during construction, so width and height are 0 and CreateImageIcon
        // returns the images unscaled. bgImageIcon is reused as a temporary holder for all three
        // loads.
        bgImageIcon = CreateImageIcon("/SelteVio/Images/greyBG.jpg", this.getWidth(), this.getHeight(), "Background");
        bgImage = bgImageIcon.getImage();
        bgImageIcon = CreateImageIcon("/SelteVio/Images/blueGrain.jpg", this.getWidth(), this.getHeight(), "Background");
        bgBlueImage = bgImageIcon.getImage();
        bgImageIcon = CreateImageIcon("/SelteVio/Images/greenGrain.jpg", this.getWidth(), this.getHeight(), "Background");
        bgGreenImage = bgImageIcon.getImage();

        presetOffLEDIcon = CreateImageIcon("/SelteVio/Images/led_off.png", width, height, "Off LED");
        presetGreenLEDIcon = CreateImageIcon("/SelteVio/Images/led_green_on.png", width, height, "Off LED");
        presetRedLEDIcon = CreateImageIcon("/SelteVio/Images/led_red_on.png", width, height, "Red LED");
        presetYellowLEDIcon = CreateImageIcon("/SelteVio/Images/led_yellow_on.png", width, height, "Red LED");
        presetOffLEDDownIcon = CreateImageIcon("/SelteVio/Images/led_off.png", width, height, "Off LED Down");
        presetGreenLEDDownIcon = CreateImageIcon("/SelteVio/Images/led_green_on.png", width, height, "Off LED Down");
        presetRedLEDDownIcon = CreateImageIcon("/SelteVio/Images/led_red_on.png", width, height, "Red LED Down");
        presetYellowLEDDownIcon = CreateImageIcon("/SelteVio/Images/led_yellow_on.png", width, height, "Red LED Down");

        // These calls replace the generated icons with the scaled ones. Swing shows the selected
        // icon whenever a listener marks a button selected. Each pressed icon starts as the
        // off-down image and is swapped by the listeners when that state turns on.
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

        m_musicEnable.setIcon(presetOffLEDIcon);
        m_musicEnable.setSelectedIcon(presetYellowLEDIcon);
        m_musicEnable.setPressedIcon(presetOffLEDDownIcon);

        m_nomEnable.setIcon(presetOffLEDIcon);
        m_nomEnable.setSelectedIcon(presetYellowLEDIcon);
        m_nomEnable.setPressedIcon(presetOffLEDDownIcon);

        // The slider focus handlers switch between these two borders, so only a focused slider
        // shows a line.
        lineBorder = BorderFactory.createLineBorder(new java.awt.Color(204,204,204));
        emptyBorder = BorderFactory.createEmptyBorder();

        // Shows the auto mix gain panel and hides the other two, to match the default barMode.
        setBarMode(barMode);

        // Both tables have 121 entries, so raw values 0..120 index them directly. The setters
        // handle larger values before the lookup.
        ioLevelTable = new int[121];
        agLevelTable = new int[121];
        for (int i=0; i<=120; ++i) {
            double tmp;
            // Auto mix gain falls linearly from the top of m_bargraph at index 0 to its bottom at
            // index 30 and stays there. With the progress bar's default 0..100 range: i=0 gives
            // 100.5 → 100; i=10 gives (15-5)/15*100+0.5 = 67.17 → 67; i=30 gives 0.5 → 0.
            if(i > 30) {
                tmp = 0;
            }
            else {
                tmp = (15-0.5*i)/15.0;
            }
            tmp = (m_bargraph.getMaximum()-m_bargraph.getMinimum())*tmp
                    + m_bargraph.getMinimum() + 0.5;
            agLevelTable[i] = (int)tmp;

            // Input and output levels map onto the 0..120 bars in three straight segments that
            // fall 2, 1 and 0.5 steps per index: i=0 → 120, i=23 → 74, i=24 → 72, i=71 → 25, i=72
            // → 24, i=120 → 0.
            if(i < 24) {
                ioLevelTable[i] = 120-2*i;
            }
            else if (i < 72) {
                ioLevelTable[i] = 96-i;
            }
            else if (i <= 120) {
                ioLevelTable[i] = (int)(60-.5*i);
            }
            else {
                ioLevelTable[i] = 0;
            }
        }
        
        // A non-opaque slider lets the strip's background image show through.
        m_channelWeightSlider.setOpaque(false);
        // Maps the left and right arrow keys to "none" in the slider's parent input map, which
        // comes from the look and feel and may be shared with other sliders. The up and down keys
        // still move the slider.
        InputMap im = m_channelWeightSlider.getInputMap();
        InputMap parent = im.getParent();
        parent.put(KeyStroke.getKeyStroke("pressed LEFT"), "none");
        parent.put(KeyStroke.getKeyStroke("pressed RIGHT"), "none");
    }

    private ImageIcon bgImageIcon;

    /**
     * super paints the plain background colour first, and the group's image is then stretched over
     * the whole panel. Child components are painted after this method, so they appear on top. The
     * null checks skip the drawing when an image is absent.
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        switch(groupAssign)
        {
            case 2:
            {
                if(bgGreenImage != null)
                    g.drawImage(bgGreenImage, 0, 0, getWidth(), getHeight(), this);
                break;
            }
            case 3:
            {
                if(bgBlueImage != null)
                    g.drawImage(bgBlueImage, 0, 0, getWidth(), getHeight(), this);
                break;
            }
            default:
            {
                if(bgImage != null)
                    g.drawImage(bgImage, 0, 0, getWidth(), getHeight(), this);
                break;
            }
        }
    }

    /**
     * These getters return the live components, so a caller's changes bypass this class's editing
     * flags.
     */
    public int GetChannelNumber() {
        return m_channelNo;
    }

    public java.awt.Component GetChannelWeightEdit() {
        return m_channelWeightEdit;
    }

    public java.awt.Component GetChannelWeightSlider() {
        return m_channelWeightSlider;
    }

    public java.awt.Component GetChannelNameEdit() {
        return m_channelName;
    }

    /** Returns an ImageIcon, or null if the path was invalid. */
    public static ImageIcon CreateImageIcon(String path, int width, int height,
                                               String description) {
        // Resolved through Channel.class. A path starting with '/' is absolute on the classpath;
        // any other path is relative to the SelteVio package.
        java.net.URL imgURL = Channel.class.getResource(path);
        if (imgURL == null) {
            return null;
        }
        ImageIcon icon = new ImageIcon(imgURL);
        // A zero width or height keeps the image's natural size. Otherwise the image is resampled
        // with SCALE_SMOOTH to exactly width x height, whatever its aspect ratio, as the 5x5 LEDs
        // are.
        if(width == 0 || height == 0)
            return icon;
        else {
            return new ImageIcon(icon.getImage().getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH));
        }
    }

    /**
     * Detaches every listener from the previous connection under the old m_channelNo, because the
     * property names carry that index, and then attaches them to the new connection under the new
     * index. Passing null detaches and stops, leaving m_channelNo and the number label unchanged.
     * The removal runs first, so calling this again with the same connection does not register the
     * listeners twice.
     */
    public void SetUDPComm(int whichChannel, UDPComm udpComm){
        if(m_udpComm != null) {
            m_udpComm.removePropertyChangeListener(String.format("bypass%d",m_channelNo), UDPBypassListener);
            m_udpComm.removePropertyChangeListener(String.format("channelOverride%d", m_channelNo), UDPOverrideListener);
            m_udpComm.removePropertyChangeListener(String.format("channelMode%d", m_channelNo), UDPChannelModeListener);
            m_udpComm.removePropertyChangeListener(String.format("channelPreset%d", m_channelNo), UDPChannelPresetListener);
            m_udpComm.removePropertyChangeListener(String.format("autoMixGain%d", m_channelNo), UDPAutoMixGainListener);
            m_udpComm.removePropertyChangeListener(String.format("signalPresence%d", m_channelNo), UDPSignalPresenceListener);
            m_udpComm.removePropertyChangeListener(String.format("signalClip%d", m_channelNo), UDPSignalClipListener);
            m_udpComm.removePropertyChangeListener(String.format("channelName%d", m_channelNo), UDPChannelNameListener);
            m_udpComm.removePropertyChangeListener(String.format("inputPeak%d", m_channelNo), UDPInputPeakListener);
            m_udpComm.removePropertyChangeListener(String.format("outputPeak%d", m_channelNo), UDPOutputPeakListener);
            m_udpComm.removePropertyChangeListener(String.format("groupAssign%d", m_channelNo), UDPGroupAssignListener);
            m_udpComm.removePropertyChangeListener(String.format("channelWeight%d", m_channelNo), UDPChannelWeightListener);
            m_udpComm.removePropertyChangeListener(String.format("nomEnable%d", m_channelNo), UDPNOMEnableListener);
            m_udpComm.removePropertyChangeListener(String.format("useMusicRef%d", m_channelNo), UDPUseMusicRefListener);
            // These four property names have no channel suffix, so every strip on the same
            // connection receives them.
            m_udpComm.removePropertyChangeListener("AES14Channels", UDPAES14ChannelsListener);
            m_udpComm.removePropertyChangeListener("adatAudio", UDPAdatAudioListener);
            m_udpComm.removePropertyChangeListener("blinkMute", UDPBlinkMuteListener);
            m_udpComm.removePropertyChangeListener("CP2Alive", UDPCP2AliveListener);
        }
        m_udpComm = udpComm;
        if(udpComm == null)
            return;

        // m_channelNo must be updated before the add calls so the names carry the new index. For
        // example, whichChannel 3 subscribes to "bypass3" and the label shows "4".
        m_channelNo = whichChannel;
        m_channelNumber.setText(String.format("%d", m_channelNo+1));
        m_udpComm.addPropertyChangeListener(String.format("bypass%d",m_channelNo), UDPBypassListener);
        m_udpComm.addPropertyChangeListener(String.format("channelOverride%d", m_channelNo), UDPOverrideListener);
        m_udpComm.addPropertyChangeListener(String.format("channelMode%d", m_channelNo), UDPChannelModeListener);
        m_udpComm.addPropertyChangeListener(String.format("channelPreset%d", m_channelNo), UDPChannelPresetListener);
        m_udpComm.addPropertyChangeListener(String.format("autoMixGain%d", m_channelNo), UDPAutoMixGainListener);
        m_udpComm.addPropertyChangeListener(String.format("signalPresence%d", m_channelNo), UDPSignalPresenceListener);
        m_udpComm.addPropertyChangeListener(String.format("signalClip%d", m_channelNo), UDPSignalClipListener);
        m_udpComm.addPropertyChangeListener(String.format("channelName%d", m_channelNo), UDPChannelNameListener);
        m_udpComm.addPropertyChangeListener(String.format("inputPeak%d", m_channelNo), UDPInputPeakListener);
        m_udpComm.addPropertyChangeListener(String.format("outputPeak%d", m_channelNo), UDPOutputPeakListener);
        m_udpComm.addPropertyChangeListener(String.format("groupAssign%d", m_channelNo), UDPGroupAssignListener);
        m_udpComm.addPropertyChangeListener(String.format("channelWeight%d", m_channelNo), UDPChannelWeightListener);
        m_udpComm.addPropertyChangeListener(String.format("nomEnable%d", m_channelNo), UDPNOMEnableListener);
        m_udpComm.addPropertyChangeListener(String.format("useMusicRef%d", m_channelNo), UDPUseMusicRefListener);
        m_udpComm.addPropertyChangeListener("AES14Channels", UDPAES14ChannelsListener);
        m_udpComm.addPropertyChangeListener("adatAudio", UDPAdatAudioListener);
        m_udpComm.addPropertyChangeListener("blinkMute", UDPBlinkMuteListener);
        m_udpComm.addPropertyChangeListener("CP2Alive", UDPCP2AliveListener);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        m_bypass = new javax.swing.JButton();
        m_channelWeightSlider = new javax.swing.JSlider();
        m_channelWeightEdit = new javax.swing.JTextField();
        m_override = new javax.swing.JButton();
        m_signalLED = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        jOutputPeak = new javax.swing.JPanel();
        jLabel37 = new javax.swing.JLabel();
        jLabel38 = new javax.swing.JLabel();
        jLabel39 = new javax.swing.JLabel();
        jLabel40 = new javax.swing.JLabel();
        jLabel41 = new javax.swing.JLabel();
        jLabel42 = new javax.swing.JLabel();
        jLabel43 = new javax.swing.JLabel();
        jLabel44 = new javax.swing.JLabel();
        m_outputBar = new javax.swing.JProgressBar();
        jAutoMixGain = new javax.swing.JPanel();
        jLabel22 = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        jLabel20 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        m_bargraph = new javax.swing.JProgressBar();
        jInputPeak = new javax.swing.JPanel();
        jLabel29 = new javax.swing.JLabel();
        jLabel30 = new javax.swing.JLabel();
        jLabel31 = new javax.swing.JLabel();
        jLabel32 = new javax.swing.JLabel();
        jLabel33 = new javax.swing.JLabel();
        jLabel34 = new javax.swing.JLabel();
        jLabel35 = new javax.swing.JLabel();
        jLabel36 = new javax.swing.JLabel();
        m_inputBar = new javax.swing.JProgressBar();
        m_overrideLabel = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        m_weightLabel = new javax.swing.JLabel();
        m_groupBtn = new javax.swing.JButton();
        m_groupLabel = new javax.swing.JLabel();
        m_nomEnable = new javax.swing.JButton();
        m_nomEnableLabel = new javax.swing.JLabel();
        m_musicEnable = new javax.swing.JButton();
        m_musicEnableLabel = new javax.swing.JLabel();
        m_bottomControls = new javax.swing.JPanel();
        m_manualMode = new javax.swing.JButton();
        m_autoMode = new javax.swing.JButton();
        m_muteMode = new javax.swing.JButton();
        m_presetManualLabel = new javax.swing.JLabel();
        m_presetManual = new javax.swing.JButton();
        m_presetAutoLabel = new javax.swing.JLabel();
        m_presetAuto = new javax.swing.JButton();
        m_presetMuteLabel = new javax.swing.JLabel();
        m_presetMute = new javax.swing.JButton();
        m_modeSeparator = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();
        m_channelNumber = new javax.swing.JLabel();
        m_channelName = new javax.swing.JTextField();

        // Fixed 108x582 size with no layout manager: every child is placed with setBounds. Moving
        // a control means changing its bounds here and in any code that relocates it, such as
        // ExtendedForm for m_bottomControls.
        setBackground(new java.awt.Color(38, 38, 38));
        setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        setForeground(new java.awt.Color(255, 255, 255));
        setMaximumSize(new java.awt.Dimension(108, 582));
        setMinimumSize(new java.awt.Dimension(108, 582));
        setPreferredSize(new java.awt.Dimension(108, 582));
        setLayout(null);

        m_bypass.setBackground(new java.awt.Color(0, 0, 0));
        // The constructor replaces the icons set here with scaled versions.
        m_bypass.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/bypass_off.png"))); // NOI18N
        m_bypass.setToolTipText("Click to bypass channel.");
        m_bypass.setAlignmentY(0.0F);
        m_bypass.setBorder(null);
        m_bypass.setContentAreaFilled(false);
        m_bypass.setFocusable(false);
        m_bypass.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_bypass.setIconTextGap(0);
        m_bypass.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_bypass.setMaximumSize(new java.awt.Dimension(36, 36));
        m_bypass.setMinimumSize(new java.awt.Dimension(36, 36));
        m_bypass.setPreferredSize(new java.awt.Dimension(24, 24));
        m_bypass.setSize(new java.awt.Dimension(50, 50));
        m_bypass.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bypassActionPerformed(evt);
            }
        });
        add(m_bypass);
        m_bypass.setBounds(46, 8, 50, 50);

        m_channelWeightSlider.setBackground(new java.awt.Color(38, 38, 38));
        m_channelWeightSlider.setForeground(new java.awt.Color(160, 160, 160));
        // The slider range is 0..90, with the minimum left at 0. Position 60 is 0.5*60-30 = 0 dB,
        // which is also the control-click reset value.
        m_channelWeightSlider.setMaximum(90);
        m_channelWeightSlider.setOrientation(javax.swing.JSlider.VERTICAL);
        m_channelWeightSlider.setToolTipText("Control Click to reset to 0dB.");
        m_channelWeightSlider.setValue(60);
        m_channelWeightSlider.setPreferredSize(new java.awt.Dimension(22, 118));
        m_channelWeightSlider.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                m_channelWeightSliderMouseReleased(evt);
            }
        });
        m_channelWeightSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_channelWeightSliderStateChanged(evt);
            }
        });
        m_channelWeightSlider.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                m_channelWeightSliderFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_channelWeightSliderFocusLost(evt);
            }
        });
        add(m_channelWeightSlider);
        m_channelWeightSlider.setBounds(60, 88, 30, 128);

        m_channelWeightEdit.setBackground(new java.awt.Color(190, 190, 190));
        m_channelWeightEdit.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_channelWeightEdit.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder text; setChannelWeight overwrites it when the first weight arrives.
        m_channelWeightEdit.setText("-100.0");
        m_channelWeightEdit.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_channelWeightEdit.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                m_channelWeightEditMousePressed(evt);
            }
        });
        m_channelWeightEdit.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                m_channelWeightEditMouseDragged(evt);
            }
        });
        m_channelWeightEdit.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_channelWeightEditFocusLost(evt);
            }
        });
        m_channelWeightEdit.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                m_channelWeightEditKeyReleased(evt);
            }
        });
        add(m_channelWeightEdit);
        m_channelWeightEdit.setBounds(50, 217, 50, 25);

        m_override.setBackground(new java.awt.Color(100, 100, 100));
        m_override.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_override.setToolTipText("Click to change channel override.");
        m_override.setAlignmentY(0.0F);
        m_override.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_override.setFocusable(false);
        m_override.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_override.setIconTextGap(0);
        m_override.setInheritsPopupMenu(true);
        m_override.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_override.setMaximumSize(new java.awt.Dimension(36, 36));
        m_override.setMinimumSize(new java.awt.Dimension(36, 36));
        m_override.setOpaque(true);
        m_override.setPreferredSize(new java.awt.Dimension(37, 37));
        m_override.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_override.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_overrideActionPerformed(evt);
            }
        });
        add(m_override);
        m_override.setBounds(58, 274, 42, 24);

        m_signalLED.setBackground(new java.awt.Color(150, 150, 150));
        // The constructor replaces this icon with offLEDIcon.
        m_signalLED.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/off_led.jpg"))); // NOI18N
        m_signalLED.setFocusable(false);
        m_signalLED.setIconTextGap(0);
        add(m_signalLED);
        m_signalLED.setBounds(11, 36, 24, 12);

        jSeparator1.setBackground(new java.awt.Color(100, 100, 100));
        jSeparator1.setForeground(new java.awt.Color(100, 100, 100));
        jSeparator1.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED, java.awt.Color.gray, java.awt.Color.gray, java.awt.Color.black, java.awt.Color.black));
        add(jSeparator1);
        jSeparator1.setBounds(1, 254, 105, 2);

        jOutputPeak.setBackground(new java.awt.Color(38, 38, 38));
        jOutputPeak.setForeground(new java.awt.Color(255, 255, 255));
        jOutputPeak.setOpaque(false);
        jOutputPeak.setLayout(null);

        jLabel37.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel37.setForeground(new java.awt.Color(204, 204, 204));
        jLabel37.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel37.setText("output");
        jLabel37.setFocusable(false);
        jOutputPeak.add(jLabel37);
        jLabel37.setBounds(4, 0, 54, 15);

        jLabel38.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel38.setForeground(new java.awt.Color(204, 204, 204));
        jLabel38.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel38.setText("level");
        jLabel38.setFocusable(false);
        jOutputPeak.add(jLabel38);
        jLabel38.setBounds(16, 12, 30, 15);

        jLabel39.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel39.setForeground(new java.awt.Color(204, 204, 204));
        jLabel39.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel39.setText("0");
        jOutputPeak.add(jLabel39);
        jLabel39.setBounds(0, 26, 18, 15);

        jLabel40.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel40.setForeground(new java.awt.Color(204, 204, 204));
        jLabel40.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel40.setText("-6");
        jOutputPeak.add(jLabel40);
        jLabel40.setBounds(0, 54, 18, 15);

        jLabel41.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel41.setForeground(new java.awt.Color(204, 204, 204));
        jLabel41.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel41.setText("-12");
        jOutputPeak.add(jLabel41);
        jLabel41.setBounds(0, 84, 18, 15);

        jLabel42.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel42.setForeground(new java.awt.Color(204, 204, 204));
        jLabel42.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel42.setText("-24");
        jOutputPeak.add(jLabel42);
        jLabel42.setBounds(0, 114, 18, 15);

        jLabel43.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel43.setForeground(new java.awt.Color(204, 204, 204));
        jLabel43.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel43.setText("-36");
        jOutputPeak.add(jLabel43);
        jLabel43.setBounds(0, 144, 18, 15);

        jLabel44.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel44.setForeground(new java.awt.Color(204, 204, 204));
        jLabel44.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel44.setText("-60");
        jOutputPeak.add(jLabel44);
        jLabel44.setBounds(0, 174, 18, 15);

        m_outputBar.setBackground(new java.awt.Color(0, 0, 0));
        m_outputBar.setForeground(new java.awt.Color(0, 255, 204));
        // The input and output bars run 0..120, matching the range of ioLevelTable.
        m_outputBar.setMaximum(120);
        m_outputBar.setOrientation(1);
        m_outputBar.setBorderPainted(false);
        m_outputBar.setFocusable(false);
        m_outputBar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_outputBarMouseClicked(evt);
            }
        });
        jOutputPeak.add(m_outputBar);
        m_outputBar.setBounds(24, 32, 14, 150);

        add(jOutputPeak);
        // jOutputPeak, jAutoMixGain and jInputPeak all occupy the same rectangle (3,62,58,189).
        // setBarMode keeps exactly one of them visible.
        jOutputPeak.setBounds(3, 62, 58, 189);

        jAutoMixGain.setBackground(new java.awt.Color(38, 38, 38));
        jAutoMixGain.setForeground(new java.awt.Color(255, 255, 255));
        jAutoMixGain.setOpaque(false);
        jAutoMixGain.setLayout(null);

        jLabel22.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel22.setForeground(new java.awt.Color(204, 204, 204));
        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel22.setText("auto mix");
        jLabel22.setFocusable(false);
        jAutoMixGain.add(jLabel22);
        jLabel22.setBounds(0, 0, 54, 15);

        jLabel23.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel23.setForeground(new java.awt.Color(204, 204, 204));
        jLabel23.setText("gain");
        jLabel23.setFocusable(false);
        jAutoMixGain.add(jLabel23);
        jLabel23.setBounds(16, 12, 30, 15);

        jLabel16.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel16.setForeground(new java.awt.Color(204, 204, 204));
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel16.setText("0");
        jAutoMixGain.add(jLabel16);
        jLabel16.setBounds(0, 26, 18, 15);

        jLabel17.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel17.setForeground(new java.awt.Color(204, 204, 204));
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel17.setText("-3");
        jAutoMixGain.add(jLabel17);
        jLabel17.setBounds(0, 54, 18, 15);

        jLabel18.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel18.setForeground(new java.awt.Color(204, 204, 204));
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel18.setText("-6");
        jAutoMixGain.add(jLabel18);
        jLabel18.setBounds(0, 84, 18, 15);

        jLabel19.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel19.setForeground(new java.awt.Color(204, 204, 204));
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel19.setText("-9");
        jAutoMixGain.add(jLabel19);
        jLabel19.setBounds(0, 114, 18, 15);

        jLabel20.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel20.setForeground(new java.awt.Color(204, 204, 204));
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel20.setText("-12");
        jAutoMixGain.add(jLabel20);
        jLabel20.setBounds(0, 144, 18, 15);

        jLabel21.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel21.setForeground(new java.awt.Color(204, 204, 204));
        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel21.setText("-15");
        jAutoMixGain.add(jLabel21);
        jLabel21.setBounds(0, 174, 18, 15);

        // m_bargraph keeps the default 0..100 range, which the agLevelTable formula reads through
        // getMinimum and getMaximum.
        m_bargraph.setBackground(new java.awt.Color(0, 0, 0));
        m_bargraph.setForeground(new java.awt.Color(51, 255, 0));
        m_bargraph.setOrientation(1);
        m_bargraph.setBorderPainted(false);
        m_bargraph.setFocusable(false);
        m_bargraph.setOpaque(true);
        m_bargraph.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_bargraphMouseClicked(evt);
            }
        });
        jAutoMixGain.add(m_bargraph);
        m_bargraph.setBounds(24, 32, 14, 150);

        add(jAutoMixGain);
        jAutoMixGain.setBounds(3, 62, 58, 189);

        jInputPeak.setBackground(new java.awt.Color(38, 38, 38));
        jInputPeak.setForeground(new java.awt.Color(255, 255, 255));
        jInputPeak.setOpaque(false);
        jInputPeak.setLayout(null);

        jLabel29.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel29.setForeground(new java.awt.Color(204, 204, 204));
        jLabel29.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel29.setText("input");
        jLabel29.setFocusable(false);
        jInputPeak.add(jLabel29);
        jLabel29.setBounds(4, 0, 54, 15);

        jLabel30.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel30.setForeground(new java.awt.Color(204, 204, 204));
        jLabel30.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel30.setText("level");
        jLabel30.setFocusable(false);
        jInputPeak.add(jLabel30);
        jLabel30.setBounds(16, 12, 30, 15);

        jLabel31.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel31.setForeground(new java.awt.Color(204, 204, 204));
        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel31.setText("0");
        jInputPeak.add(jLabel31);
        jLabel31.setBounds(0, 26, 18, 15);

        jLabel32.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel32.setForeground(new java.awt.Color(204, 204, 204));
        jLabel32.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel32.setText("-6");
        jInputPeak.add(jLabel32);
        jLabel32.setBounds(0, 54, 18, 15);

        jLabel33.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel33.setForeground(new java.awt.Color(204, 204, 204));
        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel33.setText("-12");
        jInputPeak.add(jLabel33);
        jLabel33.setBounds(0, 84, 18, 15);

        jLabel34.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel34.setForeground(new java.awt.Color(204, 204, 204));
        jLabel34.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel34.setText("-24");
        jInputPeak.add(jLabel34);
        jLabel34.setBounds(0, 114, 18, 15);

        jLabel35.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel35.setForeground(new java.awt.Color(204, 204, 204));
        jLabel35.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel35.setText("-36");
        jInputPeak.add(jLabel35);
        jLabel35.setBounds(0, 144, 18, 15);

        jLabel36.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        jLabel36.setForeground(new java.awt.Color(204, 204, 204));
        jLabel36.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel36.setText("-60");
        jInputPeak.add(jLabel36);
        jLabel36.setBounds(0, 174, 18, 15);

        m_inputBar.setBackground(new java.awt.Color(0, 0, 0));
        m_inputBar.setForeground(new java.awt.Color(255, 255, 0));
        m_inputBar.setMaximum(120);
        m_inputBar.setOrientation(1);
        m_inputBar.setBorderPainted(false);
        m_inputBar.setFocusable(false);
        m_inputBar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_inputBarMouseClicked(evt);
            }
        });
        jInputPeak.add(m_inputBar);
        m_inputBar.setBounds(24, 32, 14, 150);

        add(jInputPeak);
        jInputPeak.setBounds(3, 62, 58, 189);

        m_overrideLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_overrideLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_overrideLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_overrideLabel.setText("override");
        add(m_overrideLabel);
        m_overrideLabel.setBounds(54, 254, 50, 21);

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel3.setForeground(new java.awt.Color(204, 204, 204));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("level");
        jLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        add(jLabel3);
        jLabel3.setBounds(5, 14, 36, 21);

        m_weightLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_weightLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_weightLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_weightLabel.setText("weight");
        m_weightLabel.setPreferredSize(new java.awt.Dimension(42, 21));
        add(m_weightLabel);
        m_weightLabel.setBounds(56, 64, 49, 21);

        m_groupBtn.setBackground(new java.awt.Color(100, 100, 100));
        m_groupBtn.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        m_groupBtn.setForeground(new java.awt.Color(255, 255, 0));
        m_groupBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        // Placeholder letter; UpdateGroup replaces it with a, b or c.
        m_groupBtn.setText("a");
        m_groupBtn.setToolTipText("Click to change group assignment.");
        m_groupBtn.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_groupBtn.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_groupBtn.setSelected(true);
        m_groupBtn.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_groupBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_groupBtnActionPerformed(evt);
            }
        });
        add(m_groupBtn);
        m_groupBtn.setBounds(7, 274, 42, 24);

        m_groupLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_groupLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_groupLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_groupLabel.setText("group");
        add(m_groupLabel);
        m_groupLabel.setBounds(6, 254, 42, 21);

        m_nomEnable.setBackground(new java.awt.Color(100, 100, 100));
        m_nomEnable.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_nomEnable.setToolTipText("Click to enable/disable  channel NOM.");
        m_nomEnable.setAlignmentY(0.0F);
        m_nomEnable.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_nomEnable.setFocusable(false);
        m_nomEnable.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_nomEnable.setIconTextGap(0);
        m_nomEnable.setInheritsPopupMenu(true);
        m_nomEnable.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_nomEnable.setMaximumSize(new java.awt.Dimension(36, 36));
        m_nomEnable.setMinimumSize(new java.awt.Dimension(36, 36));
        m_nomEnable.setOpaque(true);
        m_nomEnable.setPreferredSize(new java.awt.Dimension(37, 37));
        m_nomEnable.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_nomEnable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_nomEnableActionPerformed(evt);
            }
        });
        add(m_nomEnable);
        m_nomEnable.setBounds(58, 318, 42, 24);

        m_nomEnableLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_nomEnableLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_nomEnableLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_nomEnableLabel.setText("NOM");
        add(m_nomEnableLabel);
        m_nomEnableLabel.setBounds(59, 302, 42, 12);

        m_musicEnable.setBackground(new java.awt.Color(100, 100, 100));
        m_musicEnable.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_musicEnable.setToolTipText("Switch between Speech System and Music System.");
        m_musicEnable.setAlignmentY(0.0F);
        m_musicEnable.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_musicEnable.setFocusable(false);
        m_musicEnable.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);
        m_musicEnable.setIconTextGap(0);
        m_musicEnable.setInheritsPopupMenu(true);
        m_musicEnable.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_musicEnable.setMaximumSize(new java.awt.Dimension(36, 36));
        m_musicEnable.setMinimumSize(new java.awt.Dimension(36, 36));
        m_musicEnable.setOpaque(true);
        m_musicEnable.setPreferredSize(new java.awt.Dimension(37, 37));
        m_musicEnable.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_musicEnable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_musicEnableActionPerformed(evt);
            }
        });
        add(m_musicEnable);
        m_musicEnable.setBounds(7, 318, 42, 24);

        m_musicEnableLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_musicEnableLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_musicEnableLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_musicEnableLabel.setText("Music");
        add(m_musicEnableLabel);
        m_musicEnableLabel.setBounds(3, 298, 48, 21);

        // m_bottomControls groups the mode, preset and name controls so that ExtendedForm can move
        // them as one block.
        m_bottomControls.setOpaque(false);
        m_bottomControls.setLayout(null);

        m_manualMode.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        m_manualMode.setForeground(new java.awt.Color(255, 255, 255));
        m_manualMode.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/manual_off.png"))); // NOI18N
        m_manualMode.setToolTipText("");
        m_manualMode.setBorder(null);
        m_manualMode.setContentAreaFilled(false);
        m_manualMode.setFocusable(false);
        m_manualMode.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_manualMode.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_manualMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_manualModeActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_manualMode);
        m_manualMode.setBounds(5, 59, 50, 50);

        m_autoMode.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/auto_off.png"))); // NOI18N
        m_autoMode.setToolTipText("");
        m_autoMode.setBorder(null);
        m_autoMode.setContentAreaFilled(false);
        m_autoMode.setFocusable(false);
        m_autoMode.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_autoMode.setSelected(true);
        m_autoMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_autoModeActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_autoMode);
        m_autoMode.setBounds(5, 117, 50, 50);

        m_muteMode.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/mute_off.png"))); // NOI18N
        m_muteMode.setToolTipText("Click to select Mute Mode.");
        m_muteMode.setBorder(null);
        m_muteMode.setContentAreaFilled(false);
        m_muteMode.setFocusable(false);
        m_muteMode.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_muteMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_muteModeActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_muteMode);
        m_muteMode.setBounds(5, 175, 50, 50);

        m_presetManualLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_presetManualLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_presetManualLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_presetManualLabel.setText("preset");
        m_bottomControls.add(m_presetManualLabel);
        m_presetManualLabel.setBounds(58, 57, 46, 21);

        m_presetManual.setBackground(new java.awt.Color(100, 100, 100));
        m_presetManual.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_presetManual.setToolTipText("Click to change preset to Manual.");
        m_presetManual.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_presetManual.setFocusable(false);
        m_presetManual.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_presetManual.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_presetManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_presetManualActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_presetManual);
        m_presetManual.setBounds(61, 76, 40, 24);

        m_presetAutoLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_presetAutoLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_presetAutoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_presetAutoLabel.setText("preset");
        m_bottomControls.add(m_presetAutoLabel);
        m_presetAutoLabel.setBounds(58, 115, 46, 21);

        m_presetAuto.setBackground(new java.awt.Color(100, 100, 100));
        m_presetAuto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_presetAuto.setToolTipText("Click to change preset to Automatic.");
        m_presetAuto.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_presetAuto.setFocusable(false);
        m_presetAuto.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_presetAuto.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_green_on.png"))); // NOI18N
        m_presetAuto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_presetAutoActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_presetAuto);
        m_presetAuto.setBounds(61, 134, 40, 24);

        m_presetMuteLabel.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_presetMuteLabel.setForeground(new java.awt.Color(204, 204, 204));
        m_presetMuteLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_presetMuteLabel.setText("preset");
        m_bottomControls.add(m_presetMuteLabel);
        m_presetMuteLabel.setBounds(58, 173, 46, 21);

        m_presetMute.setBackground(new java.awt.Color(100, 100, 100));
        m_presetMute.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_off.png"))); // NOI18N
        m_presetMute.setToolTipText("Click to change preset to Mute.");
        m_presetMute.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_presetMute.setFocusable(false);
        m_presetMute.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_presetMute.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_red_on.png"))); // NOI18N
        m_presetMute.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_presetMuteActionPerformed(evt);
            }
        });
        m_bottomControls.add(m_presetMute);
        m_presetMute.setBounds(61, 192, 40, 24);

        m_modeSeparator.setBackground(new java.awt.Color(100, 100, 100));
        m_modeSeparator.setForeground(new java.awt.Color(100, 100, 100));
        m_modeSeparator.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED, java.awt.Color.gray, java.awt.Color.gray, java.awt.Color.black, java.awt.Color.black));
        m_bottomControls.add(m_modeSeparator);
        m_modeSeparator.setBounds(1, 48, 105, 2);

        jSeparator2.setBackground(new java.awt.Color(100, 100, 100));
        jSeparator2.setForeground(new java.awt.Color(100, 100, 100));
        jSeparator2.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED, java.awt.Color.gray, java.awt.Color.gray, java.awt.Color.black, java.awt.Color.black));
        m_bottomControls.add(jSeparator2);
        jSeparator2.setBounds(1, 8, 105, 2);

        m_channelNumber.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        m_channelNumber.setForeground(new java.awt.Color(204, 204, 204));
        m_channelNumber.setText("1");
        m_channelNumber.setFocusable(false);
        m_bottomControls.add(m_channelNumber);
        m_channelNumber.setBounds(5, 10, 28, 21);

        m_channelName.setBackground(new java.awt.Color(38, 38, 38));
        m_channelName.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_channelName.setForeground(new java.awt.Color(255, 255, 51));
        m_channelName.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Placeholder name; the constructor replaces it.
        m_channelName.setText("Center Stage");
        m_channelName.setToolTipText("Click to edit channel name.");
        m_channelName.setBorder(null);
        m_channelName.setCaretColor(new java.awt.Color(255, 255, 255));
        m_channelName.setSelectedTextColor(new java.awt.Color(51, 51, 51));
        m_channelName.setSelectionColor(new java.awt.Color(255, 255, 255));
        m_channelName.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                m_channelNameFocusLost(evt);
            }
        });
        m_channelName.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                m_channelNameKeyReleased(evt);
            }
        });
        m_bottomControls.add(m_channelName);
        m_channelName.setBounds(6, 30, 97, 19);

        add(m_bottomControls);
        // y=340 is the long-form position; ExtendedForm moves the block to 296 for the short form.
        m_bottomControls.setBounds(0, 340, 108, 265);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Requests the opposite of the last reported bypass state. A plain JButton does not toggle its
     * own selected flag, so the button changes only when UDPBypassListener receives the answer.
     * Two clicks before the answer both request the same value. An IOException is logged and
     * nothing else changes.
     */
    private void m_bypassActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bypassActionPerformed
        if(m_udpComm != null) {
            try {
                m_udpComm.setBypass(m_channelNo, !bypass);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_bypassActionPerformed

    /**
     * Mode requests are sent even while bypassed, unlike preset requests. The lit mode button
     * changes only when channelMode comes back.
     */
    private void m_manualModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_manualModeActionPerformed
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelMode(m_channelNo, UDPComm.ChMode.MANUAL);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_manualModeActionPerformed

    private void m_autoModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_autoModeActionPerformed
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelMode(m_channelNo, UDPComm.ChMode.AUTOMIX);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_autoModeActionPerformed

    private void m_muteModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_muteModeActionPerformed
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelMode(m_channelNo, UDPComm.ChMode.MUTE);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_muteModeActionPerformed

    /**
     * Set from the first ordinary key press in the weight field until Enter, Escape or focus loss.
     * While it is set, incoming weights are dropped.
     */
    private boolean editingWeight = false;

    /**
     * Commits the typed weight the same way as Enter. NumberFormat.parse reads a leading number
     * and may ignore trailing text, so "3dB" gives 3. Empty or non-numeric text throws, and the
     * current weight is used instead.
     */
    private void m_channelWeightEditFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_m_channelWeightEditFocusLost
        double weight;

        try {
            weight = decimalFormat.parse(m_channelWeightEdit.getText()).doubleValue();
        } catch (ParseException ex) {
            Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            weight = channelWeight;
        }
        // Clamping and rounding examples: 20 → 15.0, -7.3 → -7.5, and 2.2 → 2.0. The rounded value
        // is shown at once; if it equals a current 2.0, it is not sent.
        weight = BoundCheckWeight(weight);
        m_channelWeightEdit.setText(String.format("%.1f", weight));
        if(weight != channelWeight) {
            if(m_udpComm != null) {
                try {
                    m_udpComm.setChannelWeight(m_channelNo, weight);
                } catch (IOException ex) {
                    Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Marks the slider move that will come from the device's echo (setChannelWeight →
                // UpdateSlider) so it is not sent back as another request.
                isEditChange = true;
            }
            else {
                // With no connection, no echo will restore the field, so the committed text is put
                // back to the stored weight.
                m_channelWeightEdit.setText(String.format("%.1f", channelWeight));
            }
        }
        // Red marks text that is still being typed; black means the field holds a committed or
        // restored value.
        m_channelWeightEdit.setForeground(java.awt.Color.black);
        editingWeight = false;
    }//GEN-LAST:event_m_channelWeightEditFocusLost

    /**
     * Enter commits like focus loss and Escape restores the stored weight. Any other key,
     * including arrows and modifiers, marks the field as being edited.
     */
    private void m_channelWeightEditKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_m_channelWeightEditKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            double weight;

            try {
                weight = decimalFormat.parse(m_channelWeightEdit.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                weight = channelWeight;
            }
            weight = BoundCheckWeight(weight);
            m_channelWeightEdit.setText(String.format("%.1f", weight));
            if(weight != channelWeight) {
                if(m_udpComm != null) {
                    try {
                        m_udpComm.setChannelWeight(m_channelNo, weight);
                    } catch (IOException ex) {
                        Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    isEditChange = true;
                }
                else {
                    m_channelWeightEdit.setText(String.format("%.1f", channelWeight));
                }
            }
            m_channelWeightEdit.setForeground(java.awt.Color.black);
            editingWeight = false;
        }
        else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            m_channelWeightEdit.setText(String.format("%.1f", channelWeight));
            m_channelWeightEdit.setForeground(java.awt.Color.black);
            editingWeight = false;
        }
        else {
            m_channelWeightEdit.setForeground(java.awt.Color.red);
            editingWeight = true;
        }
    }//GEN-LAST:event_m_channelWeightEditKeyReleased

    /**
     * Sends the text only when it differs from the stored name, and an empty field counts as a
     * different name. channelName itself is not updated here; it changes when the device sends the
     * name back. With no connection the text reverts.
     */
    private void m_channelNameFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_m_channelNameFocusLost
        if(!channelName.equals(m_channelName.getText())) {
            if(m_udpComm != null) {
                try {
                    m_udpComm.setChannelName(m_channelNo, m_channelName.getText());
                } catch (IOException ex) {
                    Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else {
                m_channelName.setText(channelName);
            }
        }
        m_channelName.setForeground(new java.awt.Color(255,255,51));
        editingName = false;
    }//GEN-LAST:event_m_channelNameFocusLost

    /**
     * Set by any ordinary key press in the name field. It keeps the name listener from overwriting
     * the text until Enter, Escape or focus loss clears it.
     */
    private boolean editingName = false;

    /**
     * Follows the same Enter, Escape and other-key pattern as the weight field. The committed
     * colour is the name's yellow rather than black.
     */
    private void m_channelNameKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_m_channelNameKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if(!channelName.equals(m_channelName.getText())) {
                if(m_udpComm != null) {
                    try {
                        m_udpComm.setChannelName(m_channelNo, m_channelName.getText());
                    } catch (IOException ex) {
                        Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else {
                    m_channelName.setText(channelName);
                }
            }
            m_channelName.setForeground(new java.awt.Color(255,255,51));
            editingName = false;
        }
        else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            m_channelName.setText(channelName);
            m_channelName.setForeground(new java.awt.Color(255,255,51));
            editingName = false;
        }
        else {
            m_channelName.setForeground(java.awt.Color.red);
            editingName = true;
        }
    }//GEN-LAST:event_m_channelNameKeyReleased

    /**
     * Requests the opposite of the last reported override state; the LED changes only when
     * UDPOverrideListener receives the answer.
     */
    private void m_overrideActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_overrideActionPerformed
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelOverride(m_channelNo, !channelOverride);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_overrideActionPerformed

    private void m_bargraphMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_bargraphMouseClicked
        if(allowBargraphChange) {
            // getClickCount() ≥ 2, so a triple click also switches meters. Only this first step
            // checks allowBargraphChange.
            if(evt.getClickCount() >= 2) {
                setBarMode(BarMode.BAR_INPUT_LEVEL);
            }
        }
    }//GEN-LAST:event_m_bargraphMouseClicked

    private void m_outputBarMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_outputBarMouseClicked
        // Double-clicking the output meter returns to auto mix gain, closing the cycle.
        if(evt.getClickCount() >= 2) {
            setBarMode(BarMode.BAR_AUTOMIX_GAIN);
        }
    }//GEN-LAST:event_m_outputBarMouseClicked

    private void m_inputBarMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_inputBarMouseClicked
        // Double-clicking the input meter moves on to the output meter.
        if(evt.getClickCount() >= 2) {
            setBarMode(BarMode.BAR_OUTPUT_LEVEL);
        }
    }//GEN-LAST:event_m_inputBarMouseClicked

    private void m_presetManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_presetManualActionPerformed
        // Preset clicks are ignored while bypassed, unlike mode clicks.
        if(bypass)
            return;
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelPreset(m_channelNo, UDPComm.ChMode.MANUAL);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_presetManualActionPerformed

    private void m_presetAutoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_presetAutoActionPerformed
        if(bypass)
            return;
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelPreset(m_channelNo, UDPComm.ChMode.AUTOMIX);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_presetAutoActionPerformed

    private void m_presetMuteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_presetMuteActionPerformed
        if(bypass)
            return;
        if(m_udpComm != null) {
            try {
                m_udpComm.setChannelPreset(m_channelNo, UDPComm.ChMode.MUTE);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_presetMuteActionPerformed

    private void m_channelWeightSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_m_channelWeightSliderStateChanged
        // Set after a weight was sent from the text field, or while UpdateSlider parks the slider
        // at 0. The first slider change after that returns here and clears the flag, so it is not
        // sent again as a slider move.
        if(isEditChange) {
            isEditChange = false;
            return;
        }
        // Slider positions map to weights in 0.5 steps: 60 → 0.0, 40 → -10.0, 1 → -29.5 and 90 →
        // 15.0. Position 0 jumps to -100 (WEIGHT_MIN).
        int value = m_channelWeightSlider.getValue();
        double weight;
        if(value == 0)
            weight = -100;
        else
            weight = 0.5*value - 30.0;
        // During a drag, each change event sends a request whenever its weight differs from the
        // last reported one. With no connection, the text is reset to the stored weight and the
        // slider stays where it was moved.
        if(weight != channelWeight) {
            if(m_udpComm != null) {
                try {
                    m_udpComm.setChannelWeight(m_channelNo, weight);
                } catch (IOException ex) {
                    Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                }
                isEditChange = true;
            }
            else {
                m_channelWeightEdit.setText(String.format("%.1f", channelWeight));
            }
        }
        isEditChange = false;
    }//GEN-LAST:event_m_channelWeightSliderStateChanged

    /**
     * The border shows which strip's slider has keyboard focus.
     */
    private void m_channelWeightSliderFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_m_channelWeightSliderFocusGained
        m_channelWeightSlider.setBorder(lineBorder);
    }//GEN-LAST:event_m_channelWeightSliderFocusGained

    private void m_channelWeightSliderFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_m_channelWeightSliderFocusLost
        m_channelWeightSlider.setBorder(emptyBorder);
    }//GEN-LAST:event_m_channelWeightSliderFocusLost

    private void m_groupBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_groupBtnActionPerformed
        if(m_udpComm == null)
            return;
        // Cycles from the last reported group: 1 → 2, 2 → 3, and 3 → 1 (3 % 3 = 0, plus 1). An
        // out-of-range 4 becomes 2. The label changes only when the device sends groupAssign back.
        int grp = groupAssign % 3;
        grp = grp + 1;
        try {
            m_udpComm.setGroupAssign(m_channelNo, grp);
        } catch (IOException ex) {
            Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_m_groupBtnActionPerformed

    private void m_channelWeightSliderMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_channelWeightSliderMouseReleased
        int modifiers = evt.getModifiersEx();
        
        // Control-click resets the weight to 0 dB
        if((modifiers & InputEvent.CTRL_DOWN_MASK) != 0) {
            // setValue(60) fires the change handler, which sends 0.0 if that differs from the
            // stored weight. If the slider is already at 60, no event fires and nothing is sent.
            m_channelWeightSlider.setValue(60);
        }
    }//GEN-LAST:event_m_channelWeightSliderMouseReleased

    private void m_nomEnableActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_nomEnableActionPerformed
        if(m_udpComm != null) {
            try {
                // Requests the opposite of the last reported NOM flag; the LED follows the echo.
                m_udpComm.setChannelNOMEnable(m_channelNo, !nomEnable);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_nomEnableActionPerformed

    private void m_musicEnableActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_musicEnableActionPerformed
        if(m_udpComm != null) {
            try {
                // Requests the opposite of the last reported music reference flag. The LED and the
                // weight/thresh label follow the echo.
                m_udpComm.setChannelUseMusicRef(m_channelNo, !useMusicRef);
            } catch (IOException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_m_musicEnableActionPerformed

    private void m_channelWeightEditMousePressed(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_channelWeightEditMousePressed
        // Starting lastDragUpdate at time 0 lets the first drag event pass the 100 ms check
        // immediately.
        mousePressedLocation = evt.getPoint();
        lastDragUpdate = new java.util.Date(0);
    }//GEN-LAST:event_m_channelWeightEditMousePressed

    private Point mousePressedLocation;
    private java.util.Date lastDragUpdate;
    /**
     * Turns a drag on the weight field into weight requests, at most one per 100 ms and only while
     * IsFIFOEmpty() returns true. The reference point moves to the current point on every path, so
     * movement during a skipped event is not added to the next step.
     */
    private void m_channelWeightEditMouseDragged(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_channelWeightEditMouseDragged
        if(m_udpComm == null)
            return;
        double weight;
        Point currentLoc = evt.getPoint();
        java.util.Date now = new java.util.Date();
        if(now.getTime() - lastDragUpdate.getTime() < 100)
        {
            mousePressedLocation = currentLoc;
            return;
        }
        if(!m_udpComm.IsFIFOEmpty()) {
            mousePressedLocation = currentLoc;
            return;
        }
        lastDragUpdate = now;

        // DoDrag receives the previous and current points, the current weight, 0.5 and the range
        // -60..WEIGHT_MAX, and returns the weight to send. It starts from channelWeight, the last
        // reported value, so a step taken before the device answers builds on the older weight.
        weight = SmallMaster.DoDrag(mousePressedLocation, currentLoc, channelWeight, 0.5, -60, WEIGHT_MAX);
        if(weight == channelWeight) {
            mousePressedLocation = currentLoc;
            return;
        }

        try {
            m_udpComm.setChannelWeight(m_channelNo, weight);
        } catch (IOException ex) {
            Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
        }
        mousePressedLocation = currentLoc;
    }//GEN-LAST:event_m_channelWeightEditMouseDragged

    /**
     * Stores the mode and makes its panel the only visible one of the three stacked meter panels.
     */
    public final void setBarMode(BarMode mode)
    {
        barMode = mode;
        switch(barMode) {
            case BAR_AUTOMIX_GAIN: {
                jAutoMixGain.setVisible(true);
                jInputPeak.setVisible(false);
                jOutputPeak.setVisible(false);
                break;
            }
            case BAR_INPUT_LEVEL: {
                jAutoMixGain.setVisible(false);
                jInputPeak.setVisible(true);
                jOutputPeak.setVisible(false);
                break;
            }
            case BAR_OUTPUT_LEVEL: {
                jAutoMixGain.setVisible(false);
                jInputPeak.setVisible(false);
                jOutputPeak.setVisible(true);
                break;
            }
        }
    }

    /**
     * Stores the mode in every case, but draws it only when not bypassed and with no blink
     * running. setBypass(false) and the blink listener's return to 0 call it again with the stored
     * mode. Each case lights one button with the on-down pressed image and gives the other two the
     * off-down image.
     */
    public void setChannelMode(UDPComm.ChMode channelMode)
    {
        this.channelMode = channelMode;
        if(bypass)
            return;
        if(lastBlinkMute != 0)
            return;
        switch(channelMode) {
            case MANUAL: {
                m_manualMode.setSelected(true);
                m_manualMode.setPressedIcon(manualOnDownIcon);
                m_autoMode.setSelected(false);
                m_autoMode.setPressedIcon(autoOffDownIcon);
                m_muteMode.setSelected(false);
                m_muteMode.setPressedIcon(muteOffDownIcon);
                break;
            }
            case AUTOMIX: {
                m_manualMode.setSelected(false);
                m_manualMode.setPressedIcon(manualOffDownIcon);
                m_autoMode.setSelected(true);
                m_autoMode.setPressedIcon(autoOnDownIcon);
                m_muteMode.setSelected(false);
                m_muteMode.setPressedIcon(muteOffDownIcon);
                break;
            }
            case MUTE: {
                m_manualMode.setSelected(false);
                m_manualMode.setPressedIcon(manualOffDownIcon);
                m_autoMode.setSelected(false);
                m_autoMode.setPressedIcon(autoOffDownIcon);
                m_muteMode.setSelected(true);
                m_muteMode.setPressedIcon(muteOnDownIcon);
                break;
            }
        }
    }

    /**
     * Stores the preset in every case and draws it unless bypassed. The lit preset gets its
     * colour's down image and the other two get the off-down image, so a press matches what is
     * shown.
     */
    public void setChannelPreset(UDPComm.ChMode channelPreset)
    {
        this.channelPreset = channelPreset;
        if(bypass)
            return;
        switch(channelPreset) {
            case MANUAL: {
                m_presetManual.setSelected(true);
                m_presetManual.setPressedIcon(presetYellowLEDDownIcon);
                m_presetAuto.setSelected(false);
                m_presetAuto.setPressedIcon(presetOffLEDDownIcon);
                m_presetMute.setSelected(false);
                m_presetMute.setPressedIcon(presetOffLEDDownIcon);
                break;
            }
            case AUTOMIX: {
                m_presetManual.setSelected(false);
                m_presetManual.setPressedIcon(presetOffLEDDownIcon);
                m_presetAuto.setSelected(true);
                m_presetAuto.setPressedIcon(presetGreenLEDDownIcon);
                m_presetMute.setSelected(false);
                m_presetMute.setPressedIcon(presetOffLEDDownIcon);
                break;
            }
            case MUTE: {
                m_presetManual.setSelected(false);
                m_presetManual.setPressedIcon(presetOffLEDDownIcon);
                m_presetAuto.setSelected(false);
                m_presetAuto.setPressedIcon(presetOffLEDDownIcon);
                m_presetMute.setSelected(true);
                m_presetMute.setPressedIcon(presetRedLEDDownIcon);
                break;
            }
        }
    }

    public final void setBypass(boolean bypass)
    {
        this.bypass = bypass;
        m_bypass.setSelected(bypass);
        // Darkens every mode, preset and override light, drops the three meters to their minimum
        // and turns the LED off. The stored values are not touched.
        if(bypass)
        {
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
        }
        else
        {
            // Redraws from the stored fields. setChannelMode still draws nothing while a blink is
            // running.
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

    private void UpdateSignalLED()
    {
        // Clip takes priority: clip gives red, otherwise presence gives green, otherwise the LED
        // is off.
        if(signalClip)
        {
            m_signalLED.setIcon(redLEDIcon);
        }
        else
        {
            if(signalPresence)
            {
                m_signalLED.setIcon(greenLEDIcon);
            }
            else
            {
                m_signalLED.setIcon(offLEDIcon);
            }
        }
    }

    /**
     * Stores and shows a bar position, not the raw gain. Values above 30 give 0, the same as 30.
     * Values 0..30 use agLevelTable, so 10 → 67. The lookup needs gain ≥ 0.
     */
    public void setAutoMixGain(int gain)
    {
        if(gain > 30) {
            autoMixGain = 0;
            m_bargraph.setValue(0);
        }
        else {
            autoMixGain = agLevelTable[gain];
            m_bargraph.setValue(autoMixGain);
        }
    }

    /**
     * Values above 120 give 0. Values 0..120 use ioLevelTable, so 30 → 66 and 100 → 10. The lookup
     * needs level ≥ 0.
     */
    public void setInputLevel(int level)
    {
        if(level > 120) {
            inputLevel = 0;
            m_inputBar.setValue(0);
        }
        else {
            inputLevel = ioLevelTable[level];
            m_inputBar.setValue(inputLevel);
        }
    }

    /**
     * Uses the same mapping as setInputLevel, for the output bar.
     */
    public void setOutputLevel(int level)
    {
        if(level > 120) {
            outputLevel = 0;
            m_outputBar.setValue(0);
        }
        else {
            outputLevel = ioLevelTable[level];
            m_outputBar.setValue(outputLevel);
        }
    }

    private void UpdateGroup(int grp)
    {
        // When the connection reports no group-specific master, the label shows "a" whatever the
        // stored group, while groupAssign keeps the real value for the background and the next
        // click. The only caller is the groupAssign listener, which is registered only while
        // m_udpComm is set.
        if(!m_udpComm.getGroupSpecificMaster())
            grp = 1;
        switch(grp) {
            case 1:
                m_groupBtn.setText("a");
                break;
            case 2:
                m_groupBtn.setText("b");
                break;
            case 3:
                m_groupBtn.setText("c");
                break;
        }

        // updateUI reinstalls the panel's look-and-feel delegate, which revalidates and repaints,
        // so the group background is redrawn.
        updateUI();
    }

    /**
     * Clamps to WEIGHT_MIN..WEIGHT_MAX, then rounds to the nearest 0.5 with halves rounded away
     * from zero. Examples: 2.3 → 4.6+0.5 = 5.1 → 5 → 2.5; -2.3 → -5.1 → -5 → -2.5; 0.25 → 1.0 →
     * 0.5; 0.1 → 0.7 → 0 → 0.0; 100 → 15.0.
     */
    public static double BoundCheckWeight(double weight)
    {
        if(weight < WEIGHT_MIN)
            weight = WEIGHT_MIN;
        if(weight > WEIGHT_MAX)
            weight = WEIGHT_MAX;
        weight = 0.5*(int)(2.0*weight + (weight > 0 ? 0.5 : -0.5));
        return weight;
    }
    /**
     * Weights at or below -30 park the slider at position 0. isEditChange is raised around that
     * move so the change handler does not turn position 0 into a -100 request; otherwise a stored
     * -40 would be sent back as -100. Other weights map back as 2*(w+30) rounded, so 0.0 → 60,
     * -10.0 → 40 and 15.0 → 90.
     */
    private void UpdateSlider()
    {
        if(channelWeight <= -30) {
            isEditChange = true;
            m_channelWeightSlider.setValue(0);
            isEditChange = false;
        }
        else
            m_channelWeightSlider.setValue((int)(2.0*(channelWeight+30)+0.5));
    }

    /**
     * The weight is rounded and stored before UpdateSlider runs. The slider change handler then
     * computes the same weight, compares it with channelWeight, and sends nothing, so a value the
     * slider can show exactly is not echoed back. For example, -7.3 arrives and is stored and
     * shown as -7.5.
     */
    private void setChannelWeight(double channelWeight)
    {
        double weight = BoundCheckWeight(channelWeight);
        this.channelWeight = weight;
        m_channelWeightEdit.setText(String.format("%.1f", this.channelWeight));
        UpdateSlider();
    }

    /**
     * Both tables are indexed by the raw device value, and each entry is the bar position to show.
     */
    private final int[] ioLevelTable; 
    private final int[] agLevelTable;

    private final Border lineBorder;
    private final Border emptyBorder;

    /**
     * The long form shows the music and NOM toggles and puts the bottom block at y=340. The short
     * form hides them and moves the block 44 pixels up to y=296, into their space. The label reads
     * "thresh" only in the long form with the music reference on.
     */
    public void ExtendedForm(boolean isLong)
    {
        if(isLong) {
            m_musicEnable.setVisible(true);
            m_musicEnableLabel.setVisible(true);
            m_nomEnable.setVisible(true);
            m_nomEnableLabel.setVisible(true);
            m_bottomControls.setLocation(0, 340);
            if(useMusicRef)
                m_weightLabel.setText("thresh");
            else
                m_weightLabel.setText("weight");
        }
        else {
            m_musicEnable.setVisible(false);
            m_musicEnableLabel.setVisible(false);
            m_nomEnable.setVisible(false);
            m_nomEnableLabel.setVisible(false);
            m_bottomControls.setLocation(0, 296);
            m_weightLabel.setText("weight");
        }
    }

    /**
     * Set only by the adatAudio listener. It decides both the short form on MODEL_E3 and whether
     * the music reference changes the weight label.
     */
    private boolean adatAudio = false;
    /**
     * Sets the group controls, meter switching and long or short form for each model. The weight
     * label is reset first, and ExtendedForm(true) may set it back to "thresh". Every model
     * re-applies barMode except MODEL_E1 and MODEL_E, which show auto mix gain but then put the
     * old barMode back into the field.
     */
    public void setDevType(UDPComm.DevType type) {
        devType = type;
        m_weightLabel.setText("weight");
        switch(devType) {
            case MODEL_M:
            case MODEL_N:
            case MODEL_E2:
            case MODEL_E2A:
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                setBarMode(barMode);
                ExtendedForm(true);
                break;
            case MODEL_E3:
            case MODEL_E3A:
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                setBarMode(barMode);
                ExtendedForm(true); // will be modified by Adat Audio...
                break;
            case MODEL_E1:
                m_groupBtn.setVisible(false);
                m_groupLabel.setVisible(false);
                allowBargraphChange = false;
                // Keeping the earlier barMode means that switching later to a model that allows
                // meter switching brings back the meter that was showing before.
                BarMode oldBarMode = barMode;
                setBarMode(BarMode.BAR_AUTOMIX_GAIN);
                barMode = oldBarMode;
                ExtendedForm(false);
                break;
            case MODEL_E:
                m_groupBtn.setVisible(false);
                m_groupLabel.setVisible(false);
                allowBargraphChange = false;
                oldBarMode = barMode;
                setBarMode(BarMode.BAR_AUTOMIX_GAIN);
                barMode = oldBarMode;
                ExtendedForm(false);
                break;
            case MODEL_E1A:
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                setBarMode(barMode);
                ExtendedForm(false);
                break;
            case MODEL_MY:
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                setBarMode(barMode);
                ExtendedForm(false);
                break;
            case MODEL_VN:
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                setBarMode(barMode);
                ExtendedForm(false);
                break;
            case MODEL_PY:
                m_groupBtn.setVisible(true);
                m_groupLabel.setVisible(true);
                allowBargraphChange = true;
                setBarMode(barMode);
                ExtendedForm(true);
                break;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jAutoMixGain;
    private javax.swing.JPanel jInputPeak;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel29;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel30;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel34;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel37;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel39;
    private javax.swing.JLabel jLabel40;
    private javax.swing.JLabel jLabel41;
    private javax.swing.JLabel jLabel42;
    private javax.swing.JLabel jLabel43;
    private javax.swing.JLabel jLabel44;
    private javax.swing.JPanel jOutputPeak;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JButton m_autoMode;
    private javax.swing.JProgressBar m_bargraph;
    /**
     * m_bottomControls is the container that ExtendedForm moves between the long and short
     * positions.
     */
    private javax.swing.JPanel m_bottomControls;
    private javax.swing.JButton m_bypass;
    private javax.swing.JTextField m_channelName;
    private javax.swing.JLabel m_channelNumber;
    private javax.swing.JTextField m_channelWeightEdit;
    private javax.swing.JSlider m_channelWeightSlider;
    private javax.swing.JButton m_groupBtn;
    private javax.swing.JLabel m_groupLabel;
    private javax.swing.JProgressBar m_inputBar;
    private javax.swing.JButton m_manualMode;
    private javax.swing.JSeparator m_modeSeparator;
    private javax.swing.JButton m_musicEnable;
    private javax.swing.JLabel m_musicEnableLabel;
    private javax.swing.JButton m_muteMode;
    private javax.swing.JButton m_nomEnable;
    private javax.swing.JLabel m_nomEnableLabel;
    private javax.swing.JProgressBar m_outputBar;
    private javax.swing.JButton m_override;
    private javax.swing.JLabel m_overrideLabel;
    private javax.swing.JButton m_presetAuto;
    private javax.swing.JLabel m_presetAutoLabel;
    private javax.swing.JButton m_presetManual;
    private javax.swing.JLabel m_presetManualLabel;
    private javax.swing.JButton m_presetMute;
    private javax.swing.JLabel m_presetMuteLabel;
    private javax.swing.JLabel m_signalLED;
    private javax.swing.JLabel m_weightLabel;
    // End of variables declaration//GEN-END:variables
}
