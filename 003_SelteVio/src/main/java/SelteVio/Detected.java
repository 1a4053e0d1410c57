/*
 * Shows one device as a fixed-layout Swing panel: up to 64 vertical meters in eight groups of
 * eight, each with a small square above for bypass and one below for channel mode, and a name
 * label. The constructor builds the widgets and indexes them into arrays, slot i holding channel
 * i+1; setNChannels then hides unused groups and narrows the panel. setUDPComm subscribes
 * listeners to a UDPComm object whose property events drive meters, squares, name and channel
 * count. A click on a group fires an indexed showChannels event to this panel's listeners, and
 * selectBank highlights one group.
 */
package SelteVio;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

import SelteVio.UDPComm.ChMode;

public class Detected extends JPanel {
	private static final long serialVersionUID = 8519655556367140396L;
	/**
	 * Yellowish colour painted on all four bevel edges of the border that marks the group chosen
	 * by selectBank; every group that is not chosen gets the plain border captured from ch1to8
	 * instead.
	 */
	public static final Color activeBorderColor = new Color (204,204,0);
	/**
	 * Device link whose property events feed this panel; null until setUDPComm receives one. Most
	 * readers check it for null before use, while the blink-mute listener calls it directly and
	 * relies on only being attached to the object held here.
	 */
	private UDPComm m_udpComm = null;
	/**
	 * Number of channels currently shown. The constructor sets 16 without changing any visibility,
	 * so until setNChannels runs every meter built by initComponents stays visible while this
	 * field reads 16. The blink-mute listener paints only channels below this count.
	 */
	private int nChannels;
	/**
	 * Number of visible eight-channel groups: nChannels divided by 8 rounded up, raised to 1 when
	 * that gives 0. It stays 0 until the first setNChannels call and is what getNBanks reports to
	 * callers.
	 */
	private int nBlocks;
	/**
	 * The eight group panels in channel order: entry k covers channels 8k+1 to 8k+8, so entry 0 is
	 * channels 1 to 8 and entry 7 is channels 57 to 64.
	 */
	private JPanel[] blocks;
	/**
	 * One meter per channel, slot i for channel i+1. The listeners index this array directly with
	 * the channel number carried in each event or the byte position in the gain array, so the
	 * order filled in the constructor must not change.
	 */
	private JProgressBar[] channels;
	/**
	 * Square above each meter. It starts black, turns yellow when a bypass event switches the
	 * channel on and dark gray when bypass is released.
	 */
	private JLabel[] bypasses;
	/**
	 * Square below each meter whose colour encodes the channel mode through setMode, or shows the
	 * blink colour while blink-mute is active.
	 */
	private JLabel[] chModes;
	/**
	 * Meter value range, read once from channel1 after construction; with the settings made in
	 * initComponents this is 0 to 90. The gain listener scales its result into this range.
	 */
	private int barMin,barMax;
	/**
	 * Reachability flag set by callers through setReachable. It colours the name label, appears in
	 * the tooltip, and getReachable hides it for ADAT cards.
	 */
	private boolean isReachable = false;
	/**
	 * Time in milliseconds of the last detection, set by setUDPComm for devices other than MODEL_K
	 * and by UpdateDetected; it stays 0 before either call.
	 */
	private long lastDetected;

    /**
     * Network and identity details that are only stored and returned here; updateTipString formats
     * them into the tooltip.
     */
    private String targetIP, targetNetmask, targetGateway, targetMAC, serialNo;
    private boolean useDHCP;
    /**
     * Last mode reported per channel. Entries stay null until a channelMode event arrives or a
     * bypass release fills one in. Bypass never writes NONE into this array, so the real mode
     * survives a bypass and can be painted again afterwards.
     */
    private UDPComm.ChMode[] channelMode;
    private boolean[] bypass;
    /**
     * autoMixGain holds the last meter value computed per channel and is used to restore the bar
     * when bypass is released; autoMixGainRaw holds the last raw byte (0 to 255, or 255 for a
     * bypassed channel) so repeated values are skipped.
     */
    private int[] autoMixGain, autoMixGainRaw;
	/**
	 * normalBorder is the border ch1to8 was built with, reused for every unselected group;
	 * selectedBorder has the same bevel type but paints all edges in activeBorderColor.
	 */
	private BevelBorder selectedBorder, normalBorder;
	/**
	 * Last HTML text built by updateTipString; it is set on both the panel and the name label.
	 */
	private String tipString="";
	/**
	 * Flag that is only stored and returned; nothing in this class reads it for its own behaviour.
	 */
	private boolean manuallyAdded=false;
	
    /**
     * Widgets created by initComponents, one per channel for meters, bypass squares and mode
     * squares. The constructor copies them into the arrays above, and the rest of the class works
     * through those arrays rather than these names.
     */
    private javax.swing.JLabel bypass1;
    private javax.swing.JLabel bypass10;
    private javax.swing.JLabel bypass11;
    private javax.swing.JLabel bypass12;
    private javax.swing.JLabel bypass13;
    private javax.swing.JLabel bypass14;
    private javax.swing.JLabel bypass15;
    private javax.swing.JLabel bypass16;
    private javax.swing.JLabel bypass17;
    private javax.swing.JLabel bypass18;
    private javax.swing.JLabel bypass19;
    private javax.swing.JLabel bypass2;
    private javax.swing.JLabel bypass20;
    private javax.swing.JLabel bypass21;
    private javax.swing.JLabel bypass22;
    private javax.swing.JLabel bypass23;
    private javax.swing.JLabel bypass24;
    private javax.swing.JLabel bypass25;
    private javax.swing.JLabel bypass26;
    private javax.swing.JLabel bypass27;
    private javax.swing.JLabel bypass28;
    private javax.swing.JLabel bypass29;
    private javax.swing.JLabel bypass3;
    private javax.swing.JLabel bypass30;
    private javax.swing.JLabel bypass31;
    private javax.swing.JLabel bypass32;
    private javax.swing.JLabel bypass33;
    private javax.swing.JLabel bypass34;
    private javax.swing.JLabel bypass35;
    private javax.swing.JLabel bypass36;
    private javax.swing.JLabel bypass37;
    private javax.swing.JLabel bypass38;
    private javax.swing.JLabel bypass39;
    private javax.swing.JLabel bypass4;
    private javax.swing.JLabel bypass40;
    private javax.swing.JLabel bypass41;
    private javax.swing.JLabel bypass42;
    private javax.swing.JLabel bypass43;
    private javax.swing.JLabel bypass44;
    private javax.swing.JLabel bypass45;
    private javax.swing.JLabel bypass46;
    private javax.swing.JLabel bypass47;
    private javax.swing.JLabel bypass48;
    private javax.swing.JLabel bypass49;
    private javax.swing.JLabel bypass5;
    private javax.swing.JLabel bypass50;
    private javax.swing.JLabel bypass51;
    private javax.swing.JLabel bypass52;
    private javax.swing.JLabel bypass53;
    private javax.swing.JLabel bypass54;
    private javax.swing.JLabel bypass55;
    private javax.swing.JLabel bypass56;
    private javax.swing.JLabel bypass57;
    private javax.swing.JLabel bypass58;
    private javax.swing.JLabel bypass59;
    private javax.swing.JLabel bypass6;
    private javax.swing.JLabel bypass60;
    private javax.swing.JLabel bypass61;
    private javax.swing.JLabel bypass62;
    private javax.swing.JLabel bypass63;
    private javax.swing.JLabel bypass64;
    private javax.swing.JLabel bypass7;
    private javax.swing.JLabel bypass8;
    private javax.swing.JLabel bypass9;
    /**
     * Group panels, one per eight channels, placed side by side at x = 6 + 75k inside this panel.
     */
    private javax.swing.JPanel ch17to24;
    private javax.swing.JPanel ch1to8;
    private javax.swing.JPanel ch25to32;
    private javax.swing.JPanel ch33to40;
    private javax.swing.JPanel ch41to48;
    private javax.swing.JPanel ch49to56;
    private javax.swing.JPanel ch57to64;
    private javax.swing.JPanel ch9to16;
    private javax.swing.JLabel chMode1;
    private javax.swing.JLabel chMode10;
    private javax.swing.JLabel chMode11;
    private javax.swing.JLabel chMode12;
    private javax.swing.JLabel chMode13;
    private javax.swing.JLabel chMode14;
    private javax.swing.JLabel chMode15;
    private javax.swing.JLabel chMode16;
    private javax.swing.JLabel chMode17;
    private javax.swing.JLabel chMode18;
    private javax.swing.JLabel chMode19;
    private javax.swing.JLabel chMode2;
    private javax.swing.JLabel chMode20;
    private javax.swing.JLabel chMode21;
    private javax.swing.JLabel chMode22;
    private javax.swing.JLabel chMode23;
    private javax.swing.JLabel chMode24;
    private javax.swing.JLabel chMode25;
    private javax.swing.JLabel chMode26;
    private javax.swing.JLabel chMode27;
    private javax.swing.JLabel chMode28;
    private javax.swing.JLabel chMode29;
    private javax.swing.JLabel chMode3;
    private javax.swing.JLabel chMode30;
    private javax.swing.JLabel chMode31;
    private javax.swing.JLabel chMode32;
    private javax.swing.JLabel chMode33;
    private javax.swing.JLabel chMode34;
    private javax.swing.JLabel chMode35;
    private javax.swing.JLabel chMode36;
    private javax.swing.JLabel chMode37;
    private javax.swing.JLabel chMode38;
    private javax.swing.JLabel chMode39;
    private javax.swing.JLabel chMode4;
    private javax.swing.JLabel chMode40;
    private javax.swing.JLabel chMode41;
    private javax.swing.JLabel chMode42;
    private javax.swing.JLabel chMode43;
    private javax.swing.JLabel chMode44;
    private javax.swing.JLabel chMode45;
    private javax.swing.JLabel chMode46;
    private javax.swing.JLabel chMode47;
    private javax.swing.JLabel chMode48;
    private javax.swing.JLabel chMode49;
    private javax.swing.JLabel chMode5;
    private javax.swing.JLabel chMode50;
    private javax.swing.JLabel chMode51;
    private javax.swing.JLabel chMode52;
    private javax.swing.JLabel chMode53;
    private javax.swing.JLabel chMode54;
    private javax.swing.JLabel chMode55;
    private javax.swing.JLabel chMode56;
    private javax.swing.JLabel chMode57;
    private javax.swing.JLabel chMode58;
    private javax.swing.JLabel chMode59;
    private javax.swing.JLabel chMode6;
    private javax.swing.JLabel chMode60;
    private javax.swing.JLabel chMode61;
    private javax.swing.JLabel chMode62;
    private javax.swing.JLabel chMode63;
    private javax.swing.JLabel chMode64;
    private javax.swing.JLabel chMode7;
    private javax.swing.JLabel chMode8;
    private javax.swing.JLabel chMode9;
    private javax.swing.JProgressBar channel1;
    private javax.swing.JProgressBar channel10;
    private javax.swing.JProgressBar channel11;
    private javax.swing.JProgressBar channel12;
    private javax.swing.JProgressBar channel13;
    private javax.swing.JProgressBar channel14;
    private javax.swing.JProgressBar channel15;
    private javax.swing.JProgressBar channel16;
    private javax.swing.JProgressBar channel17;
    private javax.swing.JProgressBar channel18;
    private javax.swing.JProgressBar channel19;
    private javax.swing.JProgressBar channel2;
    private javax.swing.JProgressBar channel20;
    private javax.swing.JProgressBar channel21;
    private javax.swing.JProgressBar channel22;
    private javax.swing.JProgressBar channel23;
    private javax.swing.JProgressBar channel24;
    private javax.swing.JProgressBar channel25;
    private javax.swing.JProgressBar channel26;
    private javax.swing.JProgressBar channel27;
    private javax.swing.JProgressBar channel28;
    private javax.swing.JProgressBar channel29;
    private javax.swing.JProgressBar channel3;
    private javax.swing.JProgressBar channel30;
    private javax.swing.JProgressBar channel31;
    private javax.swing.JProgressBar channel32;
    private javax.swing.JProgressBar channel33;
    private javax.swing.JProgressBar channel34;
    private javax.swing.JProgressBar channel35;
    private javax.swing.JProgressBar channel36;
    private javax.swing.JProgressBar channel37;
    private javax.swing.JProgressBar channel38;
    private javax.swing.JProgressBar channel39;
    private javax.swing.JProgressBar channel4;
    private javax.swing.JProgressBar channel40;
    private javax.swing.JProgressBar channel41;
    private javax.swing.JProgressBar channel42;
    private javax.swing.JProgressBar channel43;
    private javax.swing.JProgressBar channel44;
    private javax.swing.JProgressBar channel45;
    private javax.swing.JProgressBar channel46;
    private javax.swing.JProgressBar channel47;
    private javax.swing.JProgressBar channel48;
    private javax.swing.JProgressBar channel49;
    private javax.swing.JProgressBar channel5;
    private javax.swing.JProgressBar channel50;
    private javax.swing.JProgressBar channel51;
    private javax.swing.JProgressBar channel52;
    private javax.swing.JProgressBar channel53;
    private javax.swing.JProgressBar channel54;
    private javax.swing.JProgressBar channel55;
    private javax.swing.JProgressBar channel56;
    private javax.swing.JProgressBar channel57;
    private javax.swing.JProgressBar channel58;
    private javax.swing.JProgressBar channel59;
    private javax.swing.JProgressBar channel6;
    private javax.swing.JProgressBar channel60;
    private javax.swing.JProgressBar channel61;
    private javax.swing.JProgressBar channel62;
    private javax.swing.JProgressBar channel63;
    private javax.swing.JProgressBar channel64;
    private javax.swing.JProgressBar channel7;
    private javax.swing.JProgressBar channel8;
    private javax.swing.JProgressBar channel9;
    /**
     * Name label under the groups; its text follows unitName events and setUnitName, and its
     * colour follows setReachable.
     */
    private javax.swing.JLabel unitName;
    
	/**
	 * Blink-mute state from the last blinkMute event. 0 means normal display; while it is nonzero
	 * setMode returns without painting, so mode and bypass events cannot overwrite the blink
	 * colours.
	 */
	private int lastBlinkMute=0;
	/**
	 * Listener list for the showChannels events this panel fires. The add and remove methods below
	 * override Component's, so listeners registered through them hear only these events and not
	 * Swing's own bound-property changes, which Component fires through its separate support
	 * object.
	 */
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	
	/**
	 * Builds the widgets first, because every array fill below reads fields that initComponents
	 * assigns; calling it later would store nulls in the arrays and the listeners would fail on
	 * the first event.
	 */
	public Detected() {
	    initComponents();
	    
	    channels = new JProgressBar[64];
	    bypasses = new JLabel[64];
	    chModes = new JLabel[64];
	    blocks = new JPanel[8];
	    // The cast holds because BorderFactory.createBevelBorder with colour arguments returns a
	    // BevelBorder; giving ch1to8 another kind of border would make this line throw
	    // ClassCastException. Copying getBevelType keeps the selected border lowered like the
	    // normal one.
	    normalBorder = (BevelBorder)ch1to8.getBorder();
	    selectedBorder = new BevelBorder(normalBorder.getBevelType(),activeBorderColor,activeBorderColor,activeBorderColor,activeBorderColor);
	    // Only the field is set; groups and meters keep their initial visibility until
	    // setNChannels runs.
	    nChannels = 16;
	    // Group order matters: setNChannels shows the first nBlocks entries and selectBank maps
	    // bank number n to blocks[n-1], so entry k must be the panel for channels 8k+1 to 8k+8.
	    blocks[0]=ch1to8;
	    blocks[1]=ch9to16;
	    blocks[2]=ch17to24;
	    blocks[3]=ch25to32;
	    blocks[4]=ch33to40;
	    blocks[5]=ch41to48;
	    blocks[6]=ch49to56;
	    blocks[7]=ch57to64;
	    
	    // Slot i must hold channel i+1: event indexes and byte positions in the gain array are
	    // used directly as array indexes, so a swapped entry would light the wrong meter.
	    channels[0]=channel1;
	    channels[1]=channel2;
	    channels[2]=channel3;
	    channels[3]=channel4;
	    channels[4]=channel5;
	    channels[5]=channel6;
	    channels[6]=channel7;
	    channels[7]=channel8;
	    channels[8]=channel9;
	    channels[9]=channel10;
	    channels[10]=channel11;
	    channels[11]=channel12;
	    channels[12]=channel13;
	    channels[13]=channel14;
	    channels[14]=channel15;
	    channels[15]=channel16;
	    channels[16]=channel17;
	    channels[17]=channel18;
	    channels[18]=channel19;
	    channels[19]=channel20;
	    channels[20]=channel21;
	    channels[21]=channel22;
	    channels[22]=channel23;
	    channels[23]=channel24;
	    channels[24]=channel25;
	    channels[25]=channel26;
	    channels[26]=channel27;
	    channels[27]=channel28;
	    channels[28]=channel29;
	    channels[29]=channel30;
	    channels[30]=channel31;
	    channels[31]=channel32;
	    channels[32]=channel33;
	    channels[33]=channel34;
	    channels[34]=channel35;
	    channels[35]=channel36;
	    channels[36]=channel37;
	    channels[37]=channel38;
	    channels[38]=channel39;
	    channels[39]=channel40;
	    channels[40]=channel41;
	    channels[41]=channel42;
	    channels[42]=channel43;
	    channels[43]=channel44;
	    channels[44]=channel45;
	    channels[45]=channel46;
	    channels[46]=channel47;
	    channels[47]=channel48;
	    channels[48]=channel49;
	    channels[49]=channel50;
	    channels[50]=channel51;
	    channels[51]=channel52;
	    channels[52]=channel53;
	    channels[53]=channel54;
	    channels[54]=channel55;
	    channels[55]=channel56;
	    channels[56]=channel57;
	    channels[57]=channel58;
	    channels[58]=channel59;
	    channels[59]=channel60;
	    channels[60]=channel61;
	    channels[61]=channel62;
	    channels[62]=channel63;
	    channels[63]=channel64;
	    
	    // Same one-to-one mapping for the bypass squares, read by the bypass listener and by
	    // setNChannels.
	    bypasses[0] = bypass1;
	    bypasses[1] = bypass2;
	    bypasses[2] = bypass3;
	    bypasses[3] = bypass4;
	    bypasses[4] = bypass5;
	    bypasses[5] = bypass6;
	    bypasses[6] = bypass7;
	    bypasses[7] = bypass8;
	    bypasses[8] = bypass9;
	    bypasses[9] = bypass10;
	    bypasses[10] = bypass11;
	    bypasses[11] = bypass12;
	    bypasses[12] = bypass13;
	    bypasses[13] = bypass14;
	    bypasses[14] = bypass15;
	    bypasses[15] = bypass16;
	    bypasses[16] = bypass17;
	    bypasses[17] = bypass18;
	    bypasses[18] = bypass19;
	    bypasses[19] = bypass20;
	    bypasses[20] = bypass21;
	    bypasses[21] = bypass22;
	    bypasses[22] = bypass23;
	    bypasses[23] = bypass24;
	    bypasses[24] = bypass25;
	    bypasses[25] = bypass26;
	    bypasses[26] = bypass27;
	    bypasses[27] = bypass28;
	    bypasses[28] = bypass29;
	    bypasses[29] = bypass30;
	    bypasses[30] = bypass31;
	    bypasses[31] = bypass32;
	    bypasses[32] = bypass33;
	    bypasses[33] = bypass34;
	    bypasses[34] = bypass35;
	    bypasses[35] = bypass36;
	    bypasses[36] = bypass37;
	    bypasses[37] = bypass38;
	    bypasses[38] = bypass39;
	    bypasses[39] = bypass40;
	    bypasses[40] = bypass41;
	    bypasses[41] = bypass42;
	    bypasses[42] = bypass43;
	    bypasses[43] = bypass44;
	    bypasses[44] = bypass45;
	    bypasses[45] = bypass46;
	    bypasses[46] = bypass47;
	    bypasses[47] = bypass48;
	    bypasses[48] = bypass49;
	    bypasses[49] = bypass50;
	    bypasses[50] = bypass51;
	    bypasses[51] = bypass52;
	    bypasses[52] = bypass53;
	    bypasses[53] = bypass54;
	    bypasses[54] = bypass55;
	    bypasses[55] = bypass56;
	    bypasses[56] = bypass57;
	    bypasses[57] = bypass58;
	    bypasses[58] = bypass59;
	    bypasses[59] = bypass60;
	    bypasses[60] = bypass61;
	    bypasses[61] = bypass62;
	    bypasses[62] = bypass63;
	    bypasses[63] = bypass64;

	    // Same mapping for the mode squares, painted by setMode and by the blink-mute listener.
	    chModes[0]=chMode1 ;
	    chModes[1]=chMode2 ;
	    chModes[2]=chMode3 ;
	    chModes[3]=chMode4 ;
	    chModes[4]=chMode5 ;
	    chModes[5]=chMode6 ;
	    chModes[6]=chMode7 ;
	    chModes[7]=chMode8 ;
	    chModes[8]=chMode9 ;
	    chModes[9]=chMode10;
	    chModes[10]=chMode11;
	    chModes[11]=chMode12;
	    chModes[12]=chMode13;
	    chModes[13]=chMode14;
	    chModes[14]=chMode15;
	    chModes[15]=chMode16;
	    chModes[16]=chMode17;
	    chModes[17]=chMode18;
	    chModes[18]=chMode19;
	    chModes[19]=chMode20;
	    chModes[20]=chMode21;
	    chModes[21]=chMode22;
	    chModes[22]=chMode23;
	    chModes[23]=chMode24;
	    chModes[24]=chMode25;
	    chModes[25]=chMode26;
	    chModes[26]=chMode27;
	    chModes[27]=chMode28;
	    chModes[28]=chMode29;
	    chModes[29]=chMode30;
	    chModes[30]=chMode31;
	    chModes[31]=chMode32;
	    chModes[32]=chMode33;
	    chModes[33]=chMode34;
	    chModes[34]=chMode35;
	    chModes[35]=chMode36;
	    chModes[36]=chMode37;
	    chModes[37]=chMode38;
	    chModes[38]=chMode39;
	    chModes[39]=chMode40;
	    chModes[40]=chMode41;
	    chModes[41]=chMode42;
	    chModes[42]=chMode43;
	    chModes[43]=chMode44;
	    chModes[44]=chMode45;
	    chModes[45]=chMode46;
	    chModes[46]=chMode47;
	    chModes[47]=chMode48;
	    chModes[48]=chMode49;
	    chModes[49]=chMode50;
	    chModes[50]=chMode51;
	    chModes[51]=chMode52;
	    chModes[52]=chMode53;
	    chModes[53]=chMode54;
	    chModes[54]=chMode55;
	    chModes[55]=chMode56;
	    chModes[56]=chMode57;
	    chModes[57]=chMode58;
	    chModes[58]=chMode59;
	    chModes[59]=chMode60;
	    chModes[60]=chMode61;
	    chModes[61]=chMode62;
	    chModes[62]=chMode63;
	    chModes[63]=chMode64;

	    // Modes start as null, meaning not yet reported; the bypass listener and the blink-mute
	    // listener both test for that before painting.
	    channelMode = new ChMode[64];
	    bypass = new boolean[64];
	    autoMixGain = new int[64];
	    autoMixGainRaw = new int[64];
	    // -1 can never equal a masked byte, which lies between 0 and 255, so the first gain event
	    // redraws every channel its array covers.
	    for(int i=0;i<64;i++) autoMixGainRaw[i]=-1;
	    // Read once: changing a meter's maximum later would not change the scaling the gain
	    // listener uses, which would then overfill or underfill the bar.
	    barMin = channel1.getMinimum();
	    barMax = channel1.getMaximum();

	}
	
	/**
	 * Creates every widget with absolute positions inside a fixed 616 by 144 panel. Each group
	 * panel is 68 by 111; inside it meter j (0 to 7) is a 1-pixel-wide, 84-high vertical bar at x
	 * = 5 + 8j, y = 14, its 3 by 3 bypass square sits at x = 4 + 8j, y = 8, and its mode square at
	 * the same x, y = 102. The order widgets are created or added in has no effect on placement,
	 * which comes only from setBounds.
	 */
	private void initComponents() {
        unitName = new javax.swing.JLabel();
        ch1to8 = new javax.swing.JPanel();
        channel4 = new javax.swing.JProgressBar();
        channel1 = new javax.swing.JProgressBar();
        channel2 = new javax.swing.JProgressBar();
        channel3 = new javax.swing.JProgressBar();
        channel8 = new javax.swing.JProgressBar();
        bypass1 = new javax.swing.JLabel();
        channel5 = new javax.swing.JProgressBar();
        channel6 = new javax.swing.JProgressBar();
        channel7 = new javax.swing.JProgressBar();
        bypass2 = new javax.swing.JLabel();
        bypass3 = new javax.swing.JLabel();
        bypass4 = new javax.swing.JLabel();
        bypass5 = new javax.swing.JLabel();
        bypass6 = new javax.swing.JLabel();
        bypass7 = new javax.swing.JLabel();
        bypass8 = new javax.swing.JLabel();
        chMode1 = new javax.swing.JLabel();
        chMode2 = new javax.swing.JLabel();
        chMode3 = new javax.swing.JLabel();
        chMode4 = new javax.swing.JLabel();
        chMode5 = new javax.swing.JLabel();
        chMode6 = new javax.swing.JLabel();
        chMode7 = new javax.swing.JLabel();
        chMode8 = new javax.swing.JLabel();
        ch9to16 = new javax.swing.JPanel();
        channel12 = new javax.swing.JProgressBar();
        channel9 = new javax.swing.JProgressBar();
        channel10 = new javax.swing.JProgressBar();
        channel11 = new javax.swing.JProgressBar();
        channel16 = new javax.swing.JProgressBar();
        channel13 = new javax.swing.JProgressBar();
        channel14 = new javax.swing.JProgressBar();
        channel15 = new javax.swing.JProgressBar();
        bypass9 = new javax.swing.JLabel();
        bypass10 = new javax.swing.JLabel();
        bypass11 = new javax.swing.JLabel();
        bypass12 = new javax.swing.JLabel();
        bypass13 = new javax.swing.JLabel();
        bypass14 = new javax.swing.JLabel();
        bypass15 = new javax.swing.JLabel();
        bypass16 = new javax.swing.JLabel();
        chMode9 = new javax.swing.JLabel();
        chMode10 = new javax.swing.JLabel();
        chMode11 = new javax.swing.JLabel();
        chMode12 = new javax.swing.JLabel();
        chMode13 = new javax.swing.JLabel();
        chMode14 = new javax.swing.JLabel();
        chMode15 = new javax.swing.JLabel();
        chMode16 = new javax.swing.JLabel();
        ch17to24 = new javax.swing.JPanel();
        channel17 = new javax.swing.JProgressBar();
        channel18 = new javax.swing.JProgressBar();
        channel19 = new javax.swing.JProgressBar();
        channel20 = new javax.swing.JProgressBar();
        channel21 = new javax.swing.JProgressBar();
        bypass17 = new javax.swing.JLabel();
        channel22 = new javax.swing.JProgressBar();
        channel23 = new javax.swing.JProgressBar();
        channel24 = new javax.swing.JProgressBar();
        bypass18 = new javax.swing.JLabel();
        bypass19 = new javax.swing.JLabel();
        bypass20 = new javax.swing.JLabel();
        bypass21 = new javax.swing.JLabel();
        bypass22 = new javax.swing.JLabel();
        bypass23 = new javax.swing.JLabel();
        bypass24 = new javax.swing.JLabel();
        chMode17 = new javax.swing.JLabel();
        chMode18 = new javax.swing.JLabel();
        chMode19 = new javax.swing.JLabel();
        chMode20 = new javax.swing.JLabel();
        chMode21 = new javax.swing.JLabel();
        chMode22 = new javax.swing.JLabel();
        chMode23 = new javax.swing.JLabel();
        chMode24 = new javax.swing.JLabel();
        ch25to32 = new javax.swing.JPanel();
        channel25 = new javax.swing.JProgressBar();
        channel26 = new javax.swing.JProgressBar();
        channel27 = new javax.swing.JProgressBar();
        channel28 = new javax.swing.JProgressBar();
        channel29 = new javax.swing.JProgressBar();
        channel30 = new javax.swing.JProgressBar();
        channel31 = new javax.swing.JProgressBar();
        channel32 = new javax.swing.JProgressBar();
        bypass25 = new javax.swing.JLabel();
        bypass26 = new javax.swing.JLabel();
        bypass27 = new javax.swing.JLabel();
        bypass28 = new javax.swing.JLabel();
        bypass29 = new javax.swing.JLabel();
        bypass30 = new javax.swing.JLabel();
        bypass31 = new javax.swing.JLabel();
        bypass32 = new javax.swing.JLabel();
        chMode25 = new javax.swing.JLabel();
        chMode26 = new javax.swing.JLabel();
        chMode27 = new javax.swing.JLabel();
        chMode28 = new javax.swing.JLabel();
        chMode29 = new javax.swing.JLabel();
        chMode30 = new javax.swing.JLabel();
        chMode31 = new javax.swing.JLabel();
        chMode32 = new javax.swing.JLabel();
        ch33to40 = new javax.swing.JPanel();
        channel33 = new javax.swing.JProgressBar();
        channel34 = new javax.swing.JProgressBar();
        channel35 = new javax.swing.JProgressBar();
        channel36 = new javax.swing.JProgressBar();
        channel37 = new javax.swing.JProgressBar();
        bypass33 = new javax.swing.JLabel();
        channel38 = new javax.swing.JProgressBar();
        channel39 = new javax.swing.JProgressBar();
        channel40 = new javax.swing.JProgressBar();
        bypass34 = new javax.swing.JLabel();
        bypass35 = new javax.swing.JLabel();
        bypass36 = new javax.swing.JLabel();
        bypass37 = new javax.swing.JLabel();
        bypass38 = new javax.swing.JLabel();
        bypass39 = new javax.swing.JLabel();
        bypass40 = new javax.swing.JLabel();
        chMode33 = new javax.swing.JLabel();
        chMode34 = new javax.swing.JLabel();
        chMode35 = new javax.swing.JLabel();
        chMode36 = new javax.swing.JLabel();
        chMode37 = new javax.swing.JLabel();
        chMode38 = new javax.swing.JLabel();
        chMode39 = new javax.swing.JLabel();
        chMode40 = new javax.swing.JLabel();
        ch41to48 = new javax.swing.JPanel();
        channel41 = new javax.swing.JProgressBar();
        channel42 = new javax.swing.JProgressBar();
        channel43 = new javax.swing.JProgressBar();
        channel44 = new javax.swing.JProgressBar();
        channel45 = new javax.swing.JProgressBar();
        channel46 = new javax.swing.JProgressBar();
        channel47 = new javax.swing.JProgressBar();
        channel48 = new javax.swing.JProgressBar();
        bypass41 = new javax.swing.JLabel();
        bypass42 = new javax.swing.JLabel();
        bypass43 = new javax.swing.JLabel();
        bypass44 = new javax.swing.JLabel();
        bypass45 = new javax.swing.JLabel();
        bypass46 = new javax.swing.JLabel();
        bypass47 = new javax.swing.JLabel();
        bypass48 = new javax.swing.JLabel();
        chMode41 = new javax.swing.JLabel();
        chMode42 = new javax.swing.JLabel();
        chMode43 = new javax.swing.JLabel();
        chMode44 = new javax.swing.JLabel();
        chMode45 = new javax.swing.JLabel();
        chMode46 = new javax.swing.JLabel();
        chMode47 = new javax.swing.JLabel();
        chMode48 = new javax.swing.JLabel();
        ch49to56 = new javax.swing.JPanel();
        channel49 = new javax.swing.JProgressBar();
        channel50 = new javax.swing.JProgressBar();
        channel51 = new javax.swing.JProgressBar();
        channel52 = new javax.swing.JProgressBar();
        channel53 = new javax.swing.JProgressBar();
        bypass49 = new javax.swing.JLabel();
        channel54 = new javax.swing.JProgressBar();
        channel55 = new javax.swing.JProgressBar();
        channel56 = new javax.swing.JProgressBar();
        bypass50 = new javax.swing.JLabel();
        bypass51 = new javax.swing.JLabel();
        bypass52 = new javax.swing.JLabel();
        bypass53 = new javax.swing.JLabel();
        bypass54 = new javax.swing.JLabel();
        bypass55 = new javax.swing.JLabel();
        bypass56 = new javax.swing.JLabel();
        chMode49 = new javax.swing.JLabel();
        chMode50 = new javax.swing.JLabel();
        chMode51 = new javax.swing.JLabel();
        chMode52 = new javax.swing.JLabel();
        chMode53 = new javax.swing.JLabel();
        chMode54 = new javax.swing.JLabel();
        chMode55 = new javax.swing.JLabel();
        chMode56 = new javax.swing.JLabel();
        ch57to64 = new javax.swing.JPanel();
        channel57 = new javax.swing.JProgressBar();
        channel58 = new javax.swing.JProgressBar();
        channel59 = new javax.swing.JProgressBar();
        channel60 = new javax.swing.JProgressBar();
        channel61 = new javax.swing.JProgressBar();
        channel62 = new javax.swing.JProgressBar();
        channel63 = new javax.swing.JProgressBar();
        channel64 = new javax.swing.JProgressBar();
        bypass57 = new javax.swing.JLabel();
        bypass58 = new javax.swing.JLabel();
        bypass59 = new javax.swing.JLabel();
        bypass60 = new javax.swing.JLabel();
        bypass61 = new javax.swing.JLabel();
        bypass62 = new javax.swing.JLabel();
        bypass63 = new javax.swing.JLabel();
        bypass64 = new javax.swing.JLabel();
        chMode57 = new javax.swing.JLabel();
        chMode58 = new javax.swing.JLabel();
        chMode59 = new javax.swing.JLabel();
        chMode60 = new javax.swing.JLabel();
        chMode61 = new javax.swing.JLabel();
        chMode62 = new javax.swing.JLabel();
        chMode63 = new javax.swing.JLabel();
        chMode64 = new javax.swing.JLabel();

        // Dark panel with a raised soft bevel. The minimum, preferred and maximum sizes set here
        // stay 616 by 144 even after setNChannels narrows the bounds.
        setBackground(java.awt.Color.darkGray);
        setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        setMaximumSize(new java.awt.Dimension(616, 144));
        setMinimumSize(new java.awt.Dimension(616, 144));
        setPreferredSize(new java.awt.Dimension(616, 144));
        setSize(new java.awt.Dimension(616, 144));
        setVerifyInputWhenFocusTarget(false);
        // Null layout: a child is placed only where setBounds puts it, which is why every add
        // below is followed by setBounds.
        setLayout(null);

        // Bold 12-point label that starts red, the same colour setReachable uses for unreachable;
        // the text is a placeholder until a name arrives from the device link or setUnitName.
        unitName.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        unitName.setForeground(new java.awt.Color(255, 0, 0));
        unitName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        unitName.setText("MyUnit");
        // Clicking the name behaves like clicking the first group and fires showChannels with
        // index 0.
        unitName.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        add(unitName);
        // Placed just below the groups, which end at 6 + 111 = 117; setNChannels moves it to stay
        // centred once the panel width is known.
        unitName.setBounds(6, 119, 142, 16);

        // Group styling repeated for all eight groups: near-black background so the 1-pixel meters
        // stand out.
        ch1to8.setBackground(new java.awt.Color(25, 25, 25));
        // Lowered bevel (type 1) whose null outer colours are derived from the component; the
        // constructor takes this border from ch1to8 as normalBorder for every group.
        ch1to8.setBorder(javax.swing.BorderFactory.createBevelBorder(1,null,java.awt.Color.darkGray,null,java.awt.Color.black));
        // Clicks on the group background go to its handler; every meter inside registers the same
        // handler, so a click on a bar selects the same group as a click beside it.
        ch1to8.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        // Null layout again, so each meter and square is placed by its own setBounds call.
        ch1to8.setLayout(null);

        // Meter settings repeated for all 64 channels: green bar on gray, maximum 90 with the
        // minimum left at JProgressBar's default 0, vertical so the bar fills from the bottom, and
        // no border so the single pixel of width is all bar.
        channel4.setBackground(new java.awt.Color(85, 85, 85));
        channel4.setForeground(new java.awt.Color(51, 255, 0));
        channel4.setMaximum(90);
        channel4.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel4.setBorder(null);
        channel4.setBorderPainted(false);
        channel4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel4);
        // Meter j of a group sits at x = 5 + 8j; channel 4 is j = 3, so x = 29.
        channel4.setBounds(29, 14, 1, 84);

        channel1.setBackground(new java.awt.Color(85, 85, 85));
        channel1.setForeground(new java.awt.Color(51, 255, 0));
        channel1.setMaximum(90);
        channel1.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel1.setBorder(null);
        channel1.setBorderPainted(false);
        channel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel1);
        channel1.setBounds(5, 14, 1, 84);

        channel2.setBackground(new java.awt.Color(85, 85, 85));
        channel2.setForeground(new java.awt.Color(51, 255, 0));
        channel2.setMaximum(90);
        channel2.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel2.setBorder(null);
        channel2.setBorderPainted(false);
        channel2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel2);
        channel2.setBounds(13, 14, 1, 84);

        channel3.setBackground(new java.awt.Color(85, 85, 85));
        channel3.setForeground(new java.awt.Color(51, 255, 0));
        channel3.setMaximum(90);
        channel3.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel3.setBorder(null);
        channel3.setBorderPainted(false);
        channel3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel3);
        channel3.setBounds(21, 14, 1, 84);

        channel8.setBackground(new java.awt.Color(85, 85, 85));
        channel8.setForeground(new java.awt.Color(51, 255, 0));
        channel8.setMaximum(90);
        channel8.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel8.setBorder(null);
        channel8.setBorderPainted(false);
        channel8.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel8);
        channel8.setBounds(61, 14, 1, 84);

        // Bypass square settings: opaque so the background colour is painted, black until the
        // first bypass event. The 4 by 4 size hints have no effect under the null layout;
        // setBounds makes it 3 by 3.
        bypass1.setBackground(new java.awt.Color(0, 0, 0));
        bypass1.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass1.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass1.setOpaque(true);
        ch1to8.add(bypass1);
        // x = 4 + 8j puts the 3-pixel square one pixel left of its 1-pixel meter, centring it over
        // the bar.
        bypass1.setBounds(4, 8, 3, 3);

        channel5.setBackground(new java.awt.Color(85, 85, 85));
        channel5.setForeground(new java.awt.Color(51, 255, 0));
        channel5.setMaximum(90);
        channel5.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel5.setBorder(null);
        channel5.setBorderPainted(false);
        channel5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel5);
        channel5.setBounds(37, 14, 1, 84);

        channel6.setBackground(new java.awt.Color(85, 85, 85));
        channel6.setForeground(new java.awt.Color(51, 255, 0));
        channel6.setMaximum(90);
        channel6.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel6.setBorder(null);
        channel6.setBorderPainted(false);
        channel6.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel6);
        channel6.setBounds(45, 14, 1, 84);

        channel7.setBackground(new java.awt.Color(85, 85, 85));
        channel7.setForeground(new java.awt.Color(51, 255, 0));
        channel7.setMaximum(90);
        channel7.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel7.setBorder(null);
        channel7.setBorderPainted(false);
        channel7.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch1to8MouseClicked(evt);
            }
        });
        ch1to8.add(channel7);
        channel7.setBounds(53, 14, 1, 84);

        bypass2.setBackground(new java.awt.Color(0, 0, 0));
        bypass2.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass2.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass2.setOpaque(true);
        ch1to8.add(bypass2);
        bypass2.setBounds(12, 8, 3, 3);

        bypass3.setBackground(new java.awt.Color(0, 0, 0));
        bypass3.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass3.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass3.setOpaque(true);
        ch1to8.add(bypass3);
        bypass3.setBounds(20, 8, 3, 3);

        bypass4.setBackground(new java.awt.Color(0, 0, 0));
        bypass4.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass4.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass4.setOpaque(true);
        ch1to8.add(bypass4);
        bypass4.setBounds(28, 8, 3, 3);

        bypass5.setBackground(new java.awt.Color(0, 0, 0));
        bypass5.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass5.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass5.setOpaque(true);
        ch1to8.add(bypass5);
        bypass5.setBounds(36, 8, 3, 3);

        bypass6.setBackground(new java.awt.Color(0, 0, 0));
        bypass6.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass6.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass6.setOpaque(true);
        ch1to8.add(bypass6);
        bypass6.setBounds(44, 8, 3, 3);

        bypass7.setBackground(new java.awt.Color(0, 0, 0));
        bypass7.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass7.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass7.setOpaque(true);
        ch1to8.add(bypass7);
        bypass7.setBounds(52, 8, 3, 3);

        bypass8.setBackground(new java.awt.Color(0, 0, 0));
        bypass8.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass8.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass8.setOpaque(true);
        ch1to8.add(bypass8);
        bypass8.setBounds(60, 8, 3, 3);

        // Mode square settings: starts green, the colour setMode uses for AUTOMIX, so channels
        // look automixed before any mode is reported.
        chMode1.setBackground(new java.awt.Color(0, 255, 0));
        chMode1.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode1.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode1.setOpaque(true);
        ch1to8.add(chMode1);
        // y = 102 places the mode square under the meter, whose bar spans y = 14 to 98.
        chMode1.setBounds(4, 102, 3, 3);

        chMode2.setBackground(new java.awt.Color(0, 255, 0));
        chMode2.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode2.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode2.setOpaque(true);
        ch1to8.add(chMode2);
        chMode2.setBounds(12, 102, 3, 3);

        chMode3.setBackground(new java.awt.Color(0, 255, 0));
        chMode3.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode3.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode3.setOpaque(true);
        ch1to8.add(chMode3);
        chMode3.setBounds(20, 102, 3, 3);

        chMode4.setBackground(new java.awt.Color(0, 255, 0));
        chMode4.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode4.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode4.setOpaque(true);
        ch1to8.add(chMode4);
        chMode4.setBounds(28, 102, 3, 3);

        chMode5.setBackground(new java.awt.Color(0, 255, 0));
        chMode5.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode5.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode5.setOpaque(true);
        ch1to8.add(chMode5);
        chMode5.setBounds(36, 102, 3, 3);

        chMode6.setBackground(new java.awt.Color(0, 255, 0));
        chMode6.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode6.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode6.setOpaque(true);
        ch1to8.add(chMode6);
        chMode6.setBounds(44, 102, 3, 3);

        chMode7.setBackground(new java.awt.Color(0, 255, 0));
        chMode7.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode7.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode7.setOpaque(true);
        ch1to8.add(chMode7);
        chMode7.setBounds(52, 102, 3, 3);

        chMode8.setBackground(new java.awt.Color(0, 255, 0));
        chMode8.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode8.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode8.setOpaque(true);
        ch1to8.add(chMode8);
        chMode8.setBounds(60, 102, 3, 3);

        // First group at (6, 6); later groups step 75 pixels right, leaving a 7-pixel gap between
        // 68-wide panels.
        add(ch1to8);
        ch1to8.setBounds(6, 6, 68, 111);

        ch9to16.setBackground(new java.awt.Color(25, 25, 25));
        ch9to16.setBorder(javax.swing.BorderFactory.createBevelBorder(1,null,java.awt.Color.darkGray,null,java.awt.Color.black));
        // Clicks on the second group, or on any of its meters, go to the handler that fires index
        // 1.
        ch9to16.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.setLayout(null);

        channel12.setBackground(new java.awt.Color(85, 85, 85));
        channel12.setForeground(new java.awt.Color(51, 255, 0));
        channel12.setMaximum(90);
        channel12.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel12.setBorder(null);
        channel12.setBorderPainted(false);
        channel12.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel12);
        channel12.setBounds(29, 14, 1, 84);

        channel9.setBackground(new java.awt.Color(85, 85, 85));
        channel9.setForeground(new java.awt.Color(51, 255, 0));
        channel9.setMaximum(90);
        channel9.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel9.setBorder(null);
        channel9.setBorderPainted(false);
        channel9.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel9);
        channel9.setBounds(5, 14, 1, 84);

        channel10.setBackground(new java.awt.Color(85, 85, 85));
        channel10.setForeground(new java.awt.Color(51, 255, 0));
        channel10.setMaximum(90);
        channel10.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel10.setBorder(null);
        channel10.setBorderPainted(false);
        channel10.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel10);
        channel10.setBounds(13, 14, 1, 84);

        channel11.setBackground(new java.awt.Color(85, 85, 85));
        channel11.setForeground(new java.awt.Color(51, 255, 0));
        channel11.setMaximum(90);
        channel11.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel11.setBorder(null);
        channel11.setBorderPainted(false);
        channel11.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel11);
        channel11.setBounds(21, 14, 1, 84);

        channel16.setBackground(new java.awt.Color(85, 85, 85));
        channel16.setForeground(new java.awt.Color(51, 255, 0));
        channel16.setMaximum(90);
        channel16.setOrientation(javax.swing.JProgressBar.VERTICAL);
        // Channel 16 starts at 50 of 90 instead of 0, as do channels 29, 45 and 61. The value
        // stays until a gain or bypass event for that channel replaces it.
        channel16.setValue(50);
        channel16.setBorder(null);
        channel16.setBorderPainted(false);
        channel16.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel16);
        channel16.setBounds(61, 14, 1, 84);

        channel13.setBackground(new java.awt.Color(85, 85, 85));
        channel13.setForeground(new java.awt.Color(51, 255, 0));
        channel13.setMaximum(90);
        channel13.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel13.setBorder(null);
        channel13.setBorderPainted(false);
        channel13.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel13);
        channel13.setBounds(37, 14, 1, 84);

        channel14.setBackground(new java.awt.Color(85, 85, 85));
        channel14.setForeground(new java.awt.Color(51, 255, 0));
        channel14.setMaximum(90);
        channel14.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel14.setBorder(null);
        channel14.setBorderPainted(false);
        channel14.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel14);
        channel14.setBounds(45, 14, 1, 84);

        channel15.setBackground(new java.awt.Color(85, 85, 85));
        channel15.setForeground(new java.awt.Color(51, 255, 0));
        channel15.setMaximum(90);
        channel15.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel15.setBorder(null);
        channel15.setBorderPainted(false);
        channel15.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch9to16MouseClicked(evt);
            }
        });
        ch9to16.add(channel15);
        channel15.setBounds(53, 14, 1, 84);

        bypass9.setBackground(new java.awt.Color(0, 0, 0));
        bypass9.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass9.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass9.setOpaque(true);
        ch9to16.add(bypass9);
        bypass9.setBounds(4, 8, 3, 3);

        bypass10.setBackground(new java.awt.Color(0, 0, 0));
        bypass10.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass10.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass10.setOpaque(true);
        ch9to16.add(bypass10);
        bypass10.setBounds(12, 8, 3, 3);

        bypass11.setBackground(new java.awt.Color(0, 0, 0));
        bypass11.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass11.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass11.setOpaque(true);
        ch9to16.add(bypass11);
        bypass11.setBounds(20, 8, 3, 3);

        bypass12.setBackground(new java.awt.Color(0, 0, 0));
        bypass12.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass12.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass12.setOpaque(true);
        ch9to16.add(bypass12);
        bypass12.setBounds(28, 8, 3, 3);

        bypass13.setBackground(new java.awt.Color(0, 0, 0));
        bypass13.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass13.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass13.setOpaque(true);
        ch9to16.add(bypass13);
        bypass13.setBounds(36, 8, 3, 3);

        bypass14.setBackground(new java.awt.Color(0, 0, 0));
        bypass14.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass14.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass14.setOpaque(true);
        ch9to16.add(bypass14);
        bypass14.setBounds(44, 8, 3, 3);

        bypass15.setBackground(new java.awt.Color(0, 0, 0));
        bypass15.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass15.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass15.setOpaque(true);
        ch9to16.add(bypass15);
        bypass15.setBounds(52, 8, 3, 3);

        bypass16.setBackground(new java.awt.Color(0, 0, 0));
        bypass16.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass16.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass16.setOpaque(true);
        ch9to16.add(bypass16);
        bypass16.setBounds(60, 8, 3, 3);

        chMode9.setBackground(new java.awt.Color(0, 255, 0));
        chMode9.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode9.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode9.setOpaque(true);
        ch9to16.add(chMode9);
        chMode9.setBounds(4, 102, 3, 3);

        chMode10.setBackground(new java.awt.Color(0, 255, 0));
        chMode10.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode10.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode10.setOpaque(true);
        ch9to16.add(chMode10);
        chMode10.setBounds(12, 102, 3, 3);

        chMode11.setBackground(new java.awt.Color(0, 255, 0));
        chMode11.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode11.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode11.setOpaque(true);
        ch9to16.add(chMode11);
        chMode11.setBounds(20, 102, 3, 3);

        chMode12.setBackground(new java.awt.Color(0, 255, 0));
        chMode12.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode12.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode12.setOpaque(true);
        ch9to16.add(chMode12);
        chMode12.setBounds(28, 102, 3, 3);

        chMode13.setBackground(new java.awt.Color(0, 255, 0));
        chMode13.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode13.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode13.setOpaque(true);
        ch9to16.add(chMode13);
        chMode13.setBounds(36, 102, 3, 3);

        chMode14.setBackground(new java.awt.Color(0, 255, 0));
        chMode14.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode14.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode14.setOpaque(true);
        ch9to16.add(chMode14);
        chMode14.setBounds(44, 102, 3, 3);

        chMode15.setBackground(new java.awt.Color(0, 255, 0));
        chMode15.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode15.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode15.setOpaque(true);
        ch9to16.add(chMode15);
        chMode15.setBounds(52, 102, 3, 3);

        chMode16.setBackground(new java.awt.Color(0, 255, 0));
        chMode16.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode16.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode16.setOpaque(true);
        ch9to16.add(chMode16);
        chMode16.setBounds(60, 102, 3, 3);

        add(ch9to16);
        // Second group at x = 6 + 75 = 81.
        ch9to16.setBounds(81, 6, 68, 111);

        ch17to24.setBackground(new java.awt.Color(25, 25, 25));
        ch17to24.setBorder(javax.swing.BorderFactory.createBevelBorder(1,null,java.awt.Color.darkGray,null,java.awt.Color.black));
        // Clicks on the third group and its meters fire index 2.
        ch17to24.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.setLayout(null);

        channel17.setBackground(new java.awt.Color(85, 85, 85));
        channel17.setForeground(new java.awt.Color(51, 255, 0));
        channel17.setMaximum(90);
        channel17.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel17.setBorder(null);
        channel17.setBorderPainted(false);
        channel17.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel17);
        channel17.setBounds(5, 14, 1, 84);

        channel18.setBackground(new java.awt.Color(85, 85, 85));
        channel18.setForeground(new java.awt.Color(51, 255, 0));
        channel18.setMaximum(90);
        channel18.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel18.setBorder(null);
        channel18.setBorderPainted(false);
        channel18.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel18);
        channel18.setBounds(13, 14, 1, 84);

        channel19.setBackground(new java.awt.Color(85, 85, 85));
        channel19.setForeground(new java.awt.Color(51, 255, 0));
        channel19.setMaximum(90);
        channel19.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel19.setBorder(null);
        channel19.setBorderPainted(false);
        channel19.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel19);
        channel19.setBounds(21, 14, 1, 84);

        channel20.setBackground(new java.awt.Color(85, 85, 85));
        channel20.setForeground(new java.awt.Color(51, 255, 0));
        channel20.setMaximum(90);
        channel20.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel20.setBorder(null);
        channel20.setBorderPainted(false);
        channel20.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel20);
        channel20.setBounds(29, 14, 1, 84);

        channel21.setBackground(new java.awt.Color(85, 85, 85));
        channel21.setForeground(new java.awt.Color(51, 255, 0));
        channel21.setMaximum(90);
        channel21.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel21.setBorder(null);
        channel21.setBorderPainted(false);
        channel21.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel21);
        channel21.setBounds(37, 14, 1, 84);

        bypass17.setBackground(new java.awt.Color(0, 0, 0));
        bypass17.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass17.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass17.setOpaque(true);
        ch17to24.add(bypass17);
        bypass17.setBounds(4, 8, 3, 3);

        channel22.setBackground(new java.awt.Color(85, 85, 85));
        channel22.setForeground(new java.awt.Color(51, 255, 0));
        channel22.setMaximum(90);
        channel22.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel22.setBorder(null);
        channel22.setBorderPainted(false);
        channel22.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel22);
        channel22.setBounds(45, 14, 1, 84);

        channel23.setBackground(new java.awt.Color(85, 85, 85));
        channel23.setForeground(new java.awt.Color(51, 255, 0));
        channel23.setMaximum(90);
        channel23.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel23.setBorder(null);
        channel23.setBorderPainted(false);
        channel23.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel23);
        channel23.setBounds(53, 14, 1, 84);

        channel24.setBackground(new java.awt.Color(85, 85, 85));
        channel24.setForeground(new java.awt.Color(51, 255, 0));
        channel24.setMaximum(90);
        channel24.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel24.setBorder(null);
        channel24.setBorderPainted(false);
        channel24.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch17to24MouseClicked(evt);
            }
        });
        ch17to24.add(channel24);
        channel24.setBounds(61, 14, 1, 84);

        bypass18.setBackground(new java.awt.Color(0, 0, 0));
        bypass18.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass18.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass18.setOpaque(true);
        ch17to24.add(bypass18);
        bypass18.setBounds(12, 8, 3, 3);

        bypass19.setBackground(new java.awt.Color(0, 0, 0));
        bypass19.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass19.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass19.setOpaque(true);
        ch17to24.add(bypass19);
        bypass19.setBounds(20, 8, 3, 3);

        bypass20.setBackground(new java.awt.Color(0, 0, 0));
        bypass20.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass20.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass20.setOpaque(true);
        ch17to24.add(bypass20);
        bypass20.setBounds(28, 8, 3, 3);

        bypass21.setBackground(new java.awt.Color(0, 0, 0));
        bypass21.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass21.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass21.setOpaque(true);
        ch17to24.add(bypass21);
        bypass21.setBounds(36, 8, 3, 3);

        bypass22.setBackground(new java.awt.Color(0, 0, 0));
        bypass22.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass22.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass22.setOpaque(true);
        ch17to24.add(bypass22);
        bypass22.setBounds(44, 8, 3, 3);

        bypass23.setBackground(new java.awt.Color(0, 0, 0));
        bypass23.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass23.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass23.setOpaque(true);
        ch17to24.add(bypass23);
        bypass23.setBounds(52, 8, 3, 3);

        bypass24.setBackground(new java.awt.Color(0, 0, 0));
        bypass24.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass24.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass24.setOpaque(true);
        ch17to24.add(bypass24);
        bypass24.setBounds(60, 8, 3, 3);

        chMode17.setBackground(new java.awt.Color(0, 255, 0));
        chMode17.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode17.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode17.setOpaque(true);
        ch17to24.add(chMode17);
        chMode17.setBounds(4, 102, 3, 3);

        chMode18.setBackground(new java.awt.Color(0, 255, 0));
        chMode18.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode18.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode18.setOpaque(true);
        ch17to24.add(chMode18);
        chMode18.setBounds(12, 102, 3, 3);

        chMode19.setBackground(new java.awt.Color(0, 255, 0));
        chMode19.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode19.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode19.setOpaque(true);
        ch17to24.add(chMode19);
        chMode19.setBounds(20, 102, 3, 3);

        chMode20.setBackground(new java.awt.Color(0, 255, 0));
        chMode20.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode20.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode20.setOpaque(true);
        ch17to24.add(chMode20);
        chMode20.setBounds(28, 102, 3, 3);

        chMode21.setBackground(new java.awt.Color(0, 255, 0));
        chMode21.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode21.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode21.setOpaque(true);
        ch17to24.add(chMode21);
        chMode21.setBounds(36, 102, 3, 3);

        chMode22.setBackground(new java.awt.Color(0, 255, 0));
        chMode22.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode22.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode22.setOpaque(true);
        ch17to24.add(chMode22);
        chMode22.setBounds(44, 102, 3, 3);

        chMode23.setBackground(new java.awt.Color(0, 255, 0));
        chMode23.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode23.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode23.setOpaque(true);
        ch17to24.add(chMode23);
        chMode23.setBounds(52, 102, 3, 3);

        chMode24.setBackground(new java.awt.Color(0, 255, 0));
        chMode24.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode24.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode24.setOpaque(true);
        ch17to24.add(chMode24);
        chMode24.setBounds(60, 102, 3, 3);

        add(ch17to24);
        // Third group at x = 6 + 2 * 75 = 156.
        ch17to24.setBounds(156, 6, 68, 111);

        ch25to32.setBackground(new java.awt.Color(25, 25, 25));
        ch25to32.setBorder(javax.swing.BorderFactory.createBevelBorder(1,null,java.awt.Color.darkGray,null,java.awt.Color.black));
        // Clicks on the fourth group and its meters fire index 3.
        ch25to32.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.setLayout(null);

        channel25.setBackground(new java.awt.Color(85, 85, 85));
        channel25.setForeground(new java.awt.Color(51, 255, 0));
        channel25.setMaximum(90);
        channel25.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel25.setBorder(null);
        channel25.setBorderPainted(false);
        channel25.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel25);
        channel25.setBounds(5, 14, 1, 84);

        channel26.setBackground(new java.awt.Color(85, 85, 85));
        channel26.setForeground(new java.awt.Color(51, 255, 0));
        channel26.setMaximum(90);
        channel26.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel26.setBorder(null);
        channel26.setBorderPainted(false);
        channel26.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel26);
        channel26.setBounds(13, 14, 1, 84);

        channel27.setBackground(new java.awt.Color(85, 85, 85));
        channel27.setForeground(new java.awt.Color(51, 255, 0));
        channel27.setMaximum(90);
        channel27.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel27.setBorder(null);
        channel27.setBorderPainted(false);
        channel27.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel27);
        channel27.setBounds(21, 14, 1, 84);

        channel28.setBackground(new java.awt.Color(85, 85, 85));
        channel28.setForeground(new java.awt.Color(51, 255, 0));
        channel28.setMaximum(90);
        channel28.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel28.setBorder(null);
        channel28.setBorderPainted(false);
        channel28.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel28);
        channel28.setBounds(29, 14, 1, 84);

        channel29.setBackground(new java.awt.Color(85, 85, 85));
        channel29.setForeground(new java.awt.Color(51, 255, 0));
        channel29.setMaximum(90);
        channel29.setOrientation(javax.swing.JProgressBar.VERTICAL);
        // Preset to 50, as described for channel 16.
        channel29.setValue(50);
        channel29.setBorder(null);
        channel29.setBorderPainted(false);
        channel29.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel29);
        channel29.setBounds(37, 14, 1, 84);

        channel30.setBackground(new java.awt.Color(85, 85, 85));
        channel30.setForeground(new java.awt.Color(51, 255, 0));
        channel30.setMaximum(90);
        channel30.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel30.setBorder(null);
        channel30.setBorderPainted(false);
        channel30.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel30);
        channel30.setBounds(45, 14, 1, 84);

        channel31.setBackground(new java.awt.Color(85, 85, 85));
        channel31.setForeground(new java.awt.Color(51, 255, 0));
        channel31.setMaximum(90);
        channel31.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel31.setBorder(null);
        channel31.setBorderPainted(false);
        channel31.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel31);
        channel31.setBounds(53, 14, 1, 84);

        channel32.setBackground(new java.awt.Color(85, 85, 85));
        channel32.setForeground(new java.awt.Color(51, 255, 0));
        channel32.setMaximum(90);
        channel32.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel32.setBorder(null);
        channel32.setBorderPainted(false);
        channel32.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch25to32MouseClicked(evt);
            }
        });
        ch25to32.add(channel32);
        channel32.setBounds(61, 14, 1, 84);

        bypass25.setBackground(new java.awt.Color(0, 0, 0));
        bypass25.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass25.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass25.setOpaque(true);
        ch25to32.add(bypass25);
        bypass25.setBounds(4, 8, 3, 3);

        bypass26.setBackground(new java.awt.Color(0, 0, 0));
        bypass26.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass26.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass26.setOpaque(true);
        ch25to32.add(bypass26);
        bypass26.setBounds(12, 8, 3, 3);

        bypass27.setBackground(new java.awt.Color(0, 0, 0));
        bypass27.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass27.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass27.setOpaque(true);
        ch25to32.add(bypass27);
        bypass27.setBounds(20, 8, 3, 3);

        bypass28.setBackground(new java.awt.Color(0, 0, 0));
        bypass28.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass28.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass28.setOpaque(true);
        ch25to32.add(bypass28);
        bypass28.setBounds(28, 8, 3, 3);

        bypass29.setBackground(new java.awt.Color(0, 0, 0));
        bypass29.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass29.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass29.setOpaque(true);
        ch25to32.add(bypass29);
        bypass29.setBounds(36, 8, 3, 3);

        bypass30.setBackground(new java.awt.Color(0, 0, 0));
        bypass30.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass30.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass30.setOpaque(true);
        ch25to32.add(bypass30);
        bypass30.setBounds(44, 8, 3, 3);

        bypass31.setBackground(new java.awt.Color(0, 0, 0));
        bypass31.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass31.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass31.setOpaque(true);
        ch25to32.add(bypass31);
        bypass31.setBounds(52, 8, 3, 3);

        bypass32.setBackground(new java.awt.Color(0, 0, 0));
        bypass32.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass32.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass32.setOpaque(true);
        ch25to32.add(bypass32);
        bypass32.setBounds(60, 8, 3, 3);

        chMode25.setBackground(new java.awt.Color(0, 255, 0));
        chMode25.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode25.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode25.setOpaque(true);
        ch25to32.add(chMode25);
        chMode25.setBounds(4, 102, 3, 3);

        chMode26.setBackground(new java.awt.Color(0, 255, 0));
        chMode26.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode26.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode26.setOpaque(true);
        ch25to32.add(chMode26);
        chMode26.setBounds(12, 102, 3, 3);

        chMode27.setBackground(new java.awt.Color(0, 255, 0));
        chMode27.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode27.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode27.setOpaque(true);
        ch25to32.add(chMode27);
        chMode27.setBounds(20, 102, 3, 3);

        chMode28.setBackground(new java.awt.Color(0, 255, 0));
        chMode28.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode28.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode28.setOpaque(true);
        ch25to32.add(chMode28);
        chMode28.setBounds(28, 102, 3, 3);

        chMode29.setBackground(new java.awt.Color(0, 255, 0));
        chMode29.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode29.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode29.setOpaque(true);
        ch25to32.add(chMode29);
        chMode29.setBounds(36, 102, 3, 3);

        chMode30.setBackground(new java.awt.Color(0, 255, 0));
        chMode30.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode30.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode30.setOpaque(true);
        ch25to32.add(chMode30);
        chMode30.setBounds(44, 102, 3, 3);

        chMode31.setBackground(new java.awt.Color(0, 255, 0));
        chMode31.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode31.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode31.setOpaque(true);
        ch25to32.add(chMode31);
        chMode31.setBounds(52, 102, 3, 3);

        chMode32.setBackground(new java.awt.Color(0, 255, 0));
        chMode32.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode32.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode32.setOpaque(true);
        ch25to32.add(chMode32);
        chMode32.setBounds(60, 102, 3, 3);

        add(ch25to32);
        // Fourth group at x = 231.
        ch25to32.setBounds(231, 6, 68, 111);

        ch33to40.setBackground(new java.awt.Color(25, 25, 25));
        ch33to40.setBorder(javax.swing.BorderFactory.createBevelBorder(1,null,java.awt.Color.darkGray,null,java.awt.Color.black));
        // Clicks on the fifth group and its meters fire index 4.
        ch33to40.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.setLayout(null);

        channel33.setBackground(new java.awt.Color(85, 85, 85));
        channel33.setForeground(new java.awt.Color(51, 255, 0));
        channel33.setMaximum(90);
        channel33.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel33.setBorder(null);
        channel33.setBorderPainted(false);
        channel33.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel33);
        channel33.setBounds(5, 14, 1, 84);

        channel34.setBackground(new java.awt.Color(85, 85, 85));
        channel34.setForeground(new java.awt.Color(51, 255, 0));
        channel34.setMaximum(90);
        channel34.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel34.setBorder(null);
        channel34.setBorderPainted(false);
        channel34.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel34);
        channel34.setBounds(13, 14, 1, 84);

        channel35.setBackground(new java.awt.Color(85, 85, 85));
        channel35.setForeground(new java.awt.Color(51, 255, 0));
        channel35.setMaximum(90);
        channel35.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel35.setBorder(null);
        channel35.setBorderPainted(false);
        channel35.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel35);
        channel35.setBounds(21, 14, 1, 84);

        channel36.setBackground(new java.awt.Color(85, 85, 85));
        channel36.setForeground(new java.awt.Color(51, 255, 0));
        channel36.setMaximum(90);
        channel36.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel36.setBorder(null);
        channel36.setBorderPainted(false);
        channel36.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel36);
        channel36.setBounds(29, 14, 1, 84);

        channel37.setBackground(new java.awt.Color(85, 85, 85));
        channel37.setForeground(new java.awt.Color(51, 255, 0));
        channel37.setMaximum(90);
        channel37.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel37.setBorder(null);
        channel37.setBorderPainted(false);
        channel37.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel37);
        channel37.setBounds(37, 14, 1, 84);

        bypass33.setBackground(new java.awt.Color(0, 0, 0));
        bypass33.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass33.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass33.setOpaque(true);
        ch33to40.add(bypass33);
        bypass33.setBounds(4, 8, 3, 3);

        channel38.setBackground(new java.awt.Color(85, 85, 85));
        channel38.setForeground(new java.awt.Color(51, 255, 0));
        channel38.setMaximum(90);
        channel38.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel38.setBorder(null);
        channel38.setBorderPainted(false);
        channel38.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel38);
        channel38.setBounds(45, 14, 1, 84);

        channel39.setBackground(new java.awt.Color(85, 85, 85));
        channel39.setForeground(new java.awt.Color(51, 255, 0));
        channel39.setMaximum(90);
        channel39.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel39.setBorder(null);
        channel39.setBorderPainted(false);
        channel39.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel39);
        channel39.setBounds(53, 14, 1, 84);

        channel40.setBackground(new java.awt.Color(85, 85, 85));
        channel40.setForeground(new java.awt.Color(51, 255, 0));
        channel40.setMaximum(90);
        channel40.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel40.setBorder(null);
        channel40.setBorderPainted(false);
        channel40.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch33to40MouseClicked(evt);
            }
        });
        ch33to40.add(channel40);
        channel40.setBounds(61, 14, 1, 84);

        bypass34.setBackground(new java.awt.Color(0, 0, 0));
        bypass34.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass34.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass34.setOpaque(true);
        ch33to40.add(bypass34);
        bypass34.setBounds(12, 8, 3, 3);

        bypass35.setBackground(new java.awt.Color(0, 0, 0));
        bypass35.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass35.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass35.setOpaque(true);
        ch33to40.add(bypass35);
        bypass35.setBounds(20, 8, 3, 3);

        bypass36.setBackground(new java.awt.Color(0, 0, 0));
        bypass36.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass36.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass36.setOpaque(true);
        ch33to40.add(bypass36);
        bypass36.setBounds(28, 8, 3, 3);

        bypass37.setBackground(new java.awt.Color(0, 0, 0));
        bypass37.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass37.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass37.setOpaque(true);
        ch33to40.add(bypass37);
        bypass37.setBounds(36, 8, 3, 3);

        bypass38.setBackground(new java.awt.Color(0, 0, 0));
        bypass38.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass38.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass38.setOpaque(true);
        ch33to40.add(bypass38);
        bypass38.setBounds(44, 8, 3, 3);

        bypass39.setBackground(new java.awt.Color(0, 0, 0));
        bypass39.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass39.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass39.setOpaque(true);
        ch33to40.add(bypass39);
        bypass39.setBounds(52, 8, 3, 3);

        bypass40.setBackground(new java.awt.Color(0, 0, 0));
        bypass40.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass40.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass40.setOpaque(true);
        ch33to40.add(bypass40);
        bypass40.setBounds(60, 8, 3, 3);

        chMode33.setBackground(new java.awt.Color(0, 255, 0));
        chMode33.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode33.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode33.setOpaque(true);
        ch33to40.add(chMode33);
        chMode33.setBounds(4, 102, 3, 3);

        chMode34.setBackground(new java.awt.Color(0, 255, 0));
        chMode34.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode34.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode34.setOpaque(true);
        ch33to40.add(chMode34);
        chMode34.setBounds(12, 102, 3, 3);

        chMode35.setBackground(new java.awt.Color(0, 255, 0));
        chMode35.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode35.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode35.setOpaque(true);
        ch33to40.add(chMode35);
        chMode35.setBounds(20, 102, 3, 3);

        chMode36.setBackground(new java.awt.Color(0, 255, 0));
        chMode36.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode36.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode36.setOpaque(true);
        ch33to40.add(chMode36);
        chMode36.setBounds(28, 102, 3, 3);

        chMode37.setBackground(new java.awt.Color(0, 255, 0));
        chMode37.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode37.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode37.setOpaque(true);
        ch33to40.add(chMode37);
        chMode37.setBounds(36, 102, 3, 3);

        chMode38.setBackground(new java.awt.Color(0, 255, 0));
        chMode38.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode38.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode38.setOpaque(true);
        ch33to40.add(chMode38);
        chMode38.setBounds(44, 102, 3, 3);

        chMode39.setBackground(new java.awt.Color(0, 255, 0));
        chMode39.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode39.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode39.setOpaque(true);
        ch33to40.add(chMode39);
        chMode39.setBounds(52, 102, 3, 3);

        chMode40.setBackground(new java.awt.Color(0, 255, 0));
        chMode40.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode40.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode40.setOpaque(true);
        ch33to40.add(chMode40);
        chMode40.setBounds(60, 102, 3, 3);

        add(ch33to40);
        // Fifth group at x = 306.
        ch33to40.setBounds(306, 6, 68, 111);

        ch41to48.setBackground(new java.awt.Color(25, 25, 25));
        ch41to48.setBorder(javax.swing.BorderFactory.createBevelBorder(1,null,java.awt.Color.darkGray,null,java.awt.Color.black));
        // Clicks on the sixth group and its meters fire index 5.
        ch41to48.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.setLayout(null);

        channel41.setBackground(new java.awt.Color(85, 85, 85));
        channel41.setForeground(new java.awt.Color(51, 255, 0));
        channel41.setMaximum(90);
        channel41.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel41.setBorder(null);
        channel41.setBorderPainted(false);
        channel41.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel41);
        channel41.setBounds(5, 14, 1, 84);

        channel42.setBackground(new java.awt.Color(85, 85, 85));
        channel42.setForeground(new java.awt.Color(51, 255, 0));
        channel42.setMaximum(90);
        channel42.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel42.setBorder(null);
        channel42.setBorderPainted(false);
        channel42.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel42);
        channel42.setBounds(13, 14, 1, 84);

        channel43.setBackground(new java.awt.Color(85, 85, 85));
        channel43.setForeground(new java.awt.Color(51, 255, 0));
        channel43.setMaximum(90);
        channel43.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel43.setBorder(null);
        channel43.setBorderPainted(false);
        channel43.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel43);
        channel43.setBounds(21, 14, 1, 84);

        channel44.setBackground(new java.awt.Color(85, 85, 85));
        channel44.setForeground(new java.awt.Color(51, 255, 0));
        channel44.setMaximum(90);
        channel44.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel44.setBorder(null);
        channel44.setBorderPainted(false);
        channel44.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel44);
        channel44.setBounds(29, 14, 1, 84);

        channel45.setBackground(new java.awt.Color(85, 85, 85));
        channel45.setForeground(new java.awt.Color(51, 255, 0));
        channel45.setMaximum(90);
        channel45.setOrientation(javax.swing.JProgressBar.VERTICAL);
        // Preset to 50, as described for channel 16.
        channel45.setValue(50);
        channel45.setBorder(null);
        channel45.setBorderPainted(false);
        channel45.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel45);
        channel45.setBounds(37, 14, 1, 84);

        channel46.setBackground(new java.awt.Color(85, 85, 85));
        channel46.setForeground(new java.awt.Color(51, 255, 0));
        channel46.setMaximum(90);
        channel46.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel46.setBorder(null);
        channel46.setBorderPainted(false);
        channel46.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel46);
        channel46.setBounds(45, 14, 1, 84);

        channel47.setBackground(new java.awt.Color(85, 85, 85));
        channel47.setForeground(new java.awt.Color(51, 255, 0));
        channel47.setMaximum(90);
        channel47.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel47.setBorder(null);
        channel47.setBorderPainted(false);
        channel47.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel47);
        channel47.setBounds(53, 14, 1, 84);

        channel48.setBackground(new java.awt.Color(85, 85, 85));
        channel48.setForeground(new java.awt.Color(51, 255, 0));
        channel48.setMaximum(90);
        channel48.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel48.setBorder(null);
        channel48.setBorderPainted(false);
        channel48.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch41to48MouseClicked(evt);
            }
        });
        ch41to48.add(channel48);
        channel48.setBounds(61, 14, 1, 84);

        bypass41.setBackground(new java.awt.Color(0, 0, 0));
        bypass41.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass41.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass41.setOpaque(true);
        ch41to48.add(bypass41);
        bypass41.setBounds(4, 8, 3, 3);

        bypass42.setBackground(new java.awt.Color(0, 0, 0));
        bypass42.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass42.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass42.setOpaque(true);
        ch41to48.add(bypass42);
        bypass42.setBounds(12, 8, 3, 3);

        bypass43.setBackground(new java.awt.Color(0, 0, 0));
        bypass43.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass43.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass43.setOpaque(true);
        ch41to48.add(bypass43);
        bypass43.setBounds(20, 8, 3, 3);

        bypass44.setBackground(new java.awt.Color(0, 0, 0));
        bypass44.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass44.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass44.setOpaque(true);
        ch41to48.add(bypass44);
        bypass44.setBounds(28, 8, 3, 3);

        bypass45.setBackground(new java.awt.Color(0, 0, 0));
        bypass45.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass45.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass45.setOpaque(true);
        ch41to48.add(bypass45);
        bypass45.setBounds(36, 8, 3, 3);

        bypass46.setBackground(new java.awt.Color(0, 0, 0));
        bypass46.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass46.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass46.setOpaque(true);
        ch41to48.add(bypass46);
        bypass46.setBounds(44, 8, 3, 3);

        bypass47.setBackground(new java.awt.Color(0, 0, 0));
        bypass47.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass47.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass47.setOpaque(true);
        ch41to48.add(bypass47);
        bypass47.setBounds(52, 8, 3, 3);

        bypass48.setBackground(new java.awt.Color(0, 0, 0));
        bypass48.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass48.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass48.setOpaque(true);
        ch41to48.add(bypass48);
        bypass48.setBounds(60, 8, 3, 3);

        chMode41.setBackground(new java.awt.Color(0, 255, 0));
        chMode41.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode41.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode41.setOpaque(true);
        ch41to48.add(chMode41);
        chMode41.setBounds(4, 102, 3, 3);

        chMode42.setBackground(new java.awt.Color(0, 255, 0));
        chMode42.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode42.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode42.setOpaque(true);
        ch41to48.add(chMode42);
        chMode42.setBounds(12, 102, 3, 3);

        chMode43.setBackground(new java.awt.Color(0, 255, 0));
        chMode43.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode43.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode43.setOpaque(true);
        ch41to48.add(chMode43);
        chMode43.setBounds(20, 102, 3, 3);

        chMode44.setBackground(new java.awt.Color(0, 255, 0));
        chMode44.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode44.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode44.setOpaque(true);
        ch41to48.add(chMode44);
        chMode44.setBounds(28, 102, 3, 3);

        chMode45.setBackground(new java.awt.Color(0, 255, 0));
        chMode45.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode45.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode45.setOpaque(true);
        ch41to48.add(chMode45);
        chMode45.setBounds(36, 102, 3, 3);

        chMode46.setBackground(new java.awt.Color(0, 255, 0));
        chMode46.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode46.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode46.setOpaque(true);
        ch41to48.add(chMode46);
        chMode46.setBounds(44, 102, 3, 3);

        chMode47.setBackground(new java.awt.Color(0, 255, 0));
        chMode47.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode47.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode47.setOpaque(true);
        ch41to48.add(chMode47);
        chMode47.setBounds(52, 102, 3, 3);

        chMode48.setBackground(new java.awt.Color(0, 255, 0));
        chMode48.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode48.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode48.setOpaque(true);
        ch41to48.add(chMode48);
        chMode48.setBounds(60, 102, 3, 3);

        add(ch41to48);
        // Sixth group at x = 381.
        ch41to48.setBounds(381, 6, 68, 111);

        ch49to56.setBackground(new java.awt.Color(25, 25, 25));
        ch49to56.setBorder(javax.swing.BorderFactory.createBevelBorder(1,null,java.awt.Color.darkGray,null,java.awt.Color.black));
        // Clicks on the seventh group and its meters fire index 6.
        ch49to56.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.setLayout(null);

        channel49.setBackground(new java.awt.Color(85, 85, 85));
        channel49.setForeground(new java.awt.Color(51, 255, 0));
        channel49.setMaximum(90);
        channel49.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel49.setBorder(null);
        channel49.setBorderPainted(false);
        channel49.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel49);
        channel49.setBounds(5, 14, 1, 84);

        channel50.setBackground(new java.awt.Color(85, 85, 85));
        channel50.setForeground(new java.awt.Color(51, 255, 0));
        channel50.setMaximum(90);
        channel50.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel50.setBorder(null);
        channel50.setBorderPainted(false);
        channel50.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel50);
        channel50.setBounds(13, 14, 1, 84);

        channel51.setBackground(new java.awt.Color(85, 85, 85));
        channel51.setForeground(new java.awt.Color(51, 255, 0));
        channel51.setMaximum(90);
        channel51.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel51.setBorder(null);
        channel51.setBorderPainted(false);
        channel51.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel51);
        channel51.setBounds(21, 14, 1, 84);

        channel52.setBackground(new java.awt.Color(85, 85, 85));
        channel52.setForeground(new java.awt.Color(51, 255, 0));
        channel52.setMaximum(90);
        channel52.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel52.setBorder(null);
        channel52.setBorderPainted(false);
        channel52.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel52);
        channel52.setBounds(29, 14, 1, 84);

        channel53.setBackground(new java.awt.Color(85, 85, 85));
        channel53.setForeground(new java.awt.Color(51, 255, 0));
        channel53.setMaximum(90);
        channel53.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel53.setBorder(null);
        channel53.setBorderPainted(false);
        channel53.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel53);
        channel53.setBounds(37, 14, 1, 84);

        bypass49.setBackground(new java.awt.Color(0, 0, 0));
        bypass49.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass49.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass49.setOpaque(true);
        ch49to56.add(bypass49);
        bypass49.setBounds(4, 8, 3, 3);

        channel54.setBackground(new java.awt.Color(85, 85, 85));
        channel54.setForeground(new java.awt.Color(51, 255, 0));
        channel54.setMaximum(90);
        channel54.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel54.setBorder(null);
        channel54.setBorderPainted(false);
        channel54.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel54);
        channel54.setBounds(45, 14, 1, 84);

        channel55.setBackground(new java.awt.Color(85, 85, 85));
        channel55.setForeground(new java.awt.Color(51, 255, 0));
        channel55.setMaximum(90);
        channel55.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel55.setBorder(null);
        channel55.setBorderPainted(false);
        channel55.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel55);
        channel55.setBounds(53, 14, 1, 84);

        channel56.setBackground(new java.awt.Color(85, 85, 85));
        channel56.setForeground(new java.awt.Color(51, 255, 0));
        channel56.setMaximum(90);
        channel56.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel56.setBorder(null);
        channel56.setBorderPainted(false);
        channel56.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch49to56MouseClicked(evt);
            }
        });
        ch49to56.add(channel56);
        channel56.setBounds(61, 14, 1, 84);

        bypass50.setBackground(new java.awt.Color(0, 0, 0));
        bypass50.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass50.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass50.setOpaque(true);
        ch49to56.add(bypass50);
        bypass50.setBounds(12, 8, 3, 3);

        bypass51.setBackground(new java.awt.Color(0, 0, 0));
        bypass51.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass51.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass51.setOpaque(true);
        ch49to56.add(bypass51);
        bypass51.setBounds(20, 8, 3, 3);

        bypass52.setBackground(new java.awt.Color(0, 0, 0));
        bypass52.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass52.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass52.setOpaque(true);
        ch49to56.add(bypass52);
        bypass52.setBounds(28, 8, 3, 3);

        bypass53.setBackground(new java.awt.Color(0, 0, 0));
        bypass53.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass53.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass53.setOpaque(true);
        ch49to56.add(bypass53);
        bypass53.setBounds(36, 8, 3, 3);

        bypass54.setBackground(new java.awt.Color(0, 0, 0));
        bypass54.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass54.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass54.setOpaque(true);
        ch49to56.add(bypass54);
        bypass54.setBounds(44, 8, 3, 3);

        bypass55.setBackground(new java.awt.Color(0, 0, 0));
        bypass55.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass55.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass55.setOpaque(true);
        ch49to56.add(bypass55);
        bypass55.setBounds(52, 8, 3, 3);

        bypass56.setBackground(new java.awt.Color(0, 0, 0));
        bypass56.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass56.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass56.setOpaque(true);
        ch49to56.add(bypass56);
        bypass56.setBounds(60, 8, 3, 3);

        chMode49.setBackground(new java.awt.Color(0, 255, 0));
        chMode49.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode49.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode49.setOpaque(true);
        ch49to56.add(chMode49);
        chMode49.setBounds(4, 102, 3, 3);

        chMode50.setBackground(new java.awt.Color(0, 255, 0));
        chMode50.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode50.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode50.setOpaque(true);
        ch49to56.add(chMode50);
        chMode50.setBounds(12, 102, 3, 3);

        chMode51.setBackground(new java.awt.Color(0, 255, 0));
        chMode51.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode51.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode51.setOpaque(true);
        ch49to56.add(chMode51);
        chMode51.setBounds(20, 102, 3, 3);

        chMode52.setBackground(new java.awt.Color(0, 255, 0));
        chMode52.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode52.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode52.setOpaque(true);
        ch49to56.add(chMode52);
        chMode52.setBounds(28, 102, 3, 3);

        chMode53.setBackground(new java.awt.Color(0, 255, 0));
        chMode53.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode53.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode53.setOpaque(true);
        ch49to56.add(chMode53);
        chMode53.setBounds(36, 102, 3, 3);

        chMode54.setBackground(new java.awt.Color(0, 255, 0));
        chMode54.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode54.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode54.setOpaque(true);
        ch49to56.add(chMode54);
        chMode54.setBounds(44, 102, 3, 3);

        chMode55.setBackground(new java.awt.Color(0, 255, 0));
        chMode55.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode55.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode55.setOpaque(true);
        ch49to56.add(chMode55);
        chMode55.setBounds(52, 102, 3, 3);

        chMode56.setBackground(new java.awt.Color(0, 255, 0));
        chMode56.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode56.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode56.setOpaque(true);
        ch49to56.add(chMode56);
        chMode56.setBounds(60, 102, 3, 3);

        add(ch49to56);
        // Seventh group at x = 456.
        ch49to56.setBounds(456, 6, 68, 111);

        ch57to64.setBackground(new java.awt.Color(25, 25, 25));
        ch57to64.setBorder(javax.swing.BorderFactory.createBevelBorder(1,null,java.awt.Color.darkGray,null,java.awt.Color.black));
        // Clicks on the eighth group and its meters fire index 7.
        ch57to64.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.setLayout(null);

        channel57.setBackground(new java.awt.Color(85, 85, 85));
        channel57.setForeground(new java.awt.Color(51, 255, 0));
        channel57.setMaximum(90);
        channel57.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel57.setBorder(null);
        channel57.setBorderPainted(false);
        channel57.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel57);
        channel57.setBounds(5, 14, 1, 84);

        channel58.setBackground(new java.awt.Color(85, 85, 85));
        channel58.setForeground(new java.awt.Color(51, 255, 0));
        channel58.setMaximum(90);
        channel58.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel58.setBorder(null);
        channel58.setBorderPainted(false);
        channel58.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel58);
        channel58.setBounds(13, 14, 1, 84);

        channel59.setBackground(new java.awt.Color(85, 85, 85));
        channel59.setForeground(new java.awt.Color(51, 255, 0));
        channel59.setMaximum(90);
        channel59.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel59.setBorder(null);
        channel59.setBorderPainted(false);
        channel59.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel59);
        channel59.setBounds(21, 14, 1, 84);

        channel60.setBackground(new java.awt.Color(85, 85, 85));
        channel60.setForeground(new java.awt.Color(51, 255, 0));
        channel60.setMaximum(90);
        channel60.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel60.setBorder(null);
        channel60.setBorderPainted(false);
        channel60.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel60);
        channel60.setBounds(29, 14, 1, 84);

        channel61.setBackground(new java.awt.Color(85, 85, 85));
        channel61.setForeground(new java.awt.Color(51, 255, 0));
        channel61.setMaximum(90);
        channel61.setOrientation(javax.swing.JProgressBar.VERTICAL);
        // Preset to 50, as described for channel 16.
        channel61.setValue(50);
        channel61.setBorder(null);
        channel61.setBorderPainted(false);
        channel61.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel61);
        channel61.setBounds(37, 14, 1, 84);

        channel62.setBackground(new java.awt.Color(85, 85, 85));
        channel62.setForeground(new java.awt.Color(51, 255, 0));
        channel62.setMaximum(90);
        channel62.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel62.setBorder(null);
        channel62.setBorderPainted(false);
        channel62.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel62);
        channel62.setBounds(45, 14, 1, 84);

        channel63.setBackground(new java.awt.Color(85, 85, 85));
        channel63.setForeground(new java.awt.Color(51, 255, 0));
        channel63.setMaximum(90);
        channel63.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel63.setBorder(null);
        channel63.setBorderPainted(false);
        channel63.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel63);
        channel63.setBounds(53, 14, 1, 84);

        channel64.setBackground(new java.awt.Color(85, 85, 85));
        channel64.setForeground(new java.awt.Color(51, 255, 0));
        channel64.setMaximum(90);
        channel64.setOrientation(javax.swing.JProgressBar.VERTICAL);
        channel64.setBorder(null);
        channel64.setBorderPainted(false);
        channel64.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ch57to64MouseClicked(evt);
            }
        });
        ch57to64.add(channel64);
        channel64.setBounds(61, 14, 1, 84);

        bypass57.setBackground(new java.awt.Color(0, 0, 0));
        bypass57.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass57.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass57.setOpaque(true);
        ch57to64.add(bypass57);
        bypass57.setBounds(4, 8, 3, 3);

        bypass58.setBackground(new java.awt.Color(0, 0, 0));
        bypass58.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass58.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass58.setOpaque(true);
        ch57to64.add(bypass58);
        bypass58.setBounds(12, 8, 3, 3);

        bypass59.setBackground(new java.awt.Color(0, 0, 0));
        bypass59.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass59.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass59.setOpaque(true);
        ch57to64.add(bypass59);
        bypass59.setBounds(20, 8, 3, 3);

        bypass60.setBackground(new java.awt.Color(0, 0, 0));
        bypass60.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass60.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass60.setOpaque(true);
        ch57to64.add(bypass60);
        bypass60.setBounds(28, 8, 3, 3);

        bypass61.setBackground(new java.awt.Color(0, 0, 0));
        bypass61.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass61.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass61.setOpaque(true);
        ch57to64.add(bypass61);
        bypass61.setBounds(36, 8, 3, 3);

        bypass62.setBackground(new java.awt.Color(0, 0, 0));
        bypass62.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass62.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass62.setOpaque(true);
        ch57to64.add(bypass62);
        bypass62.setBounds(44, 8, 3, 3);

        bypass63.setBackground(new java.awt.Color(0, 0, 0));
        bypass63.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass63.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass63.setOpaque(true);
        ch57to64.add(bypass63);
        bypass63.setBounds(52, 8, 3, 3);

        bypass64.setBackground(new java.awt.Color(0, 0, 0));
        bypass64.setMaximumSize(new java.awt.Dimension(4, 4));
        bypass64.setMinimumSize(new java.awt.Dimension(4, 4));
        bypass64.setOpaque(true);
        ch57to64.add(bypass64);
        bypass64.setBounds(60, 8, 3, 3);

        chMode57.setBackground(new java.awt.Color(0, 255, 0));
        chMode57.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode57.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode57.setOpaque(true);
        ch57to64.add(chMode57);
        chMode57.setBounds(4, 102, 3, 3);

        chMode58.setBackground(new java.awt.Color(0, 255, 0));
        chMode58.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode58.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode58.setOpaque(true);
        ch57to64.add(chMode58);
        chMode58.setBounds(12, 102, 3, 3);

        chMode59.setBackground(new java.awt.Color(0, 255, 0));
        chMode59.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode59.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode59.setOpaque(true);
        ch57to64.add(chMode59);
        chMode59.setBounds(20, 102, 3, 3);

        chMode60.setBackground(new java.awt.Color(0, 255, 0));
        chMode60.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode60.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode60.setOpaque(true);
        ch57to64.add(chMode60);
        chMode60.setBounds(28, 102, 3, 3);

        chMode61.setBackground(new java.awt.Color(0, 255, 0));
        chMode61.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode61.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode61.setOpaque(true);
        ch57to64.add(chMode61);
        chMode61.setBounds(36, 102, 3, 3);

        chMode62.setBackground(new java.awt.Color(0, 255, 0));
        chMode62.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode62.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode62.setOpaque(true);
        ch57to64.add(chMode62);
        chMode62.setBounds(44, 102, 3, 3);

        chMode63.setBackground(new java.awt.Color(0, 255, 0));
        chMode63.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode63.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode63.setOpaque(true);
        ch57to64.add(chMode63);
        chMode63.setBounds(52, 102, 3, 3);

        chMode64.setBackground(new java.awt.Color(0, 255, 0));
        chMode64.setMaximumSize(new java.awt.Dimension(4, 4));
        chMode64.setMinimumSize(new java.awt.Dimension(4, 4));
        chMode64.setOpaque(true);
        ch57to64.add(chMode64);
        chMode64.setBounds(60, 102, 3, 3);

        add(ch57to64);
        // Last group at x = 531, ending at 599; with all eight groups shown setNChannels sets the
        // panel width to 599 + 6 = 605.
        ch57to64.setBounds(531, 6, 68, 111);
    }

	/**
	 * Fires showChannels with group index 0. PropertyChangeSupport drops events whose old and new
	 * values are equal, so passing false and true makes every click reach the listeners. The index
	 * here is the 0-based group, while selectBank takes a 1-based number.
	 */
	private void ch1to8MouseClicked(java.awt.event.MouseEvent evt) {
		propertyChangeSupport.fireIndexedPropertyChange("showChannels", 0, false, true);
		
	}

	/**
	 * Group index 1, channels 9 to 16.
	 */
	private void ch9to16MouseClicked(java.awt.event.MouseEvent evt) {
		propertyChangeSupport.fireIndexedPropertyChange("showChannels", 1, false, true);
	}

	/**
	 * Group index 2, channels 17 to 24.
	 */
	private void ch17to24MouseClicked(java.awt.event.MouseEvent evt) {
		propertyChangeSupport.fireIndexedPropertyChange("showChannels", 2, false, true);
	}

	/**
	 * Group index 3, channels 25 to 32.
	 */
	private void ch25to32MouseClicked(java.awt.event.MouseEvent evt) {
		propertyChangeSupport.fireIndexedPropertyChange("showChannels", 3, false, true);
	}

	/**
	 * Group index 4, channels 33 to 40.
	 */
	private void ch33to40MouseClicked(java.awt.event.MouseEvent evt) {
		propertyChangeSupport.fireIndexedPropertyChange("showChannels", 4, false, true);
	}

	/**
	 * Group index 5, channels 41 to 48.
	 */
	private void ch41to48MouseClicked(java.awt.event.MouseEvent evt) {
		propertyChangeSupport.fireIndexedPropertyChange("showChannels", 5, false, true);
	}

	/**
	 * Group index 6, channels 49 to 56.
	 */
	private void ch49to56MouseClicked(java.awt.event.MouseEvent evt) {
		propertyChangeSupport.fireIndexedPropertyChange("showChannels", 6, false, true);
	}

	/**
	 * Group index 7, channels 57 to 64.
	 */
	private void ch57to64MouseClicked(java.awt.event.MouseEvent evt) {
		propertyChangeSupport.fireIndexedPropertyChange("showChannels", 7, false, true);		
	}

	/**
	 * Registers for every event fired through the private support object, which in this class is
	 * only showChannels.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l){
		propertyChangeSupport.addPropertyChangeListener(l);
	}

	/**
	 * Removes a listener added through the method above; listeners added to the component's own
	 * list are not affected.
	 */
	public void removePropertyChangeListener(PropertyChangeListener l){
		propertyChangeSupport.removePropertyChangeListener(l);
	}

	/**
	 * Registers for one named property; "showChannels" is the only name this class fires.
	 */
	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener l) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, l);
		
	}

	/**
	 * Removes a listener registered for the given property name only.
	 */
	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener l) {
		propertyChangeSupport.removePropertyChangeListener(propertyName,l);
		
	}

	/**
	 * Returns the count last passed to setNChannels, or 16 before any call.
	 */
	public int getNChannels() { return nChannels; }

	/**
	 * Shows the first ceil(n/8) groups and the first n meters with their squares, hides the rest,
	 * and narrows the panel to end 6 pixels after the last visible group. n must be at most 64: 65
	 * gives nBlocks 9 and indexes past the eight-entry blocks array. Example n = 20: nBlocks = 27
	 * / 8 = 3, groups 1 to 3 shown, and channels 21 to 24 hidden inside group 3.
	 */
	public void setNChannels(int nChannels) { 
		this.nChannels = nChannels;
		nBlocks=(nChannels+7)/8;
		// n = 0 gives 0 blocks; one group is kept visible so the panel keeps a width, although the
		// loops below hide all of its meters.
		if(nBlocks==0) nBlocks=1;
		int i;
		for(i=0;i<nBlocks;i++) blocks[i].setVisible(true);
		for(;i<8;i++) blocks[i].setVisible(false);
		// Width comes from the last visible group: for n = 16 that is ch9to16 at x = 81 with width
		// 68, so the panel becomes 81 + 68 + 6 = 155 wide.
		i=nBlocks-1;
		Rectangle rt1 = blocks[i].getBounds();
		// Only the width of the current bounds changes; position and height are kept.
		Rectangle rt2 = getBounds();
		rt2.width=rt1.x+rt1.width+6;
		setBounds(rt2);
		// Centres the 142-wide name label: for width 155, x = (155 - 142) / 2 = 6; for a single
		// group the width is 80 and x = -31, so the label reaches past both edges and is clipped.
		rt1=unitName.getBounds();
		rt1.x = (rt2.width-rt1.width)/2;
		unitName.setBounds(rt1);
		// The name font drops to 10 point on every call, from the 12 point set at construction.
		unitName.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N

		// Channels at or beyond n are hidden with both squares, including those inside the last
		// visible group.
		for(i=0;i<nChannels;i++) {
			channels[i].setVisible(true);
			bypasses[i].setVisible(true);
			chModes[i].setVisible(true);
		}
		for(;i<64;i++) {
			channels[i].setVisible(false);
			bypasses[i].setVisible(false);
			chModes[i].setVisible(false);
		}
	}

	public UDPComm getUDPComm() { return m_udpComm; }

	/**
	 * Replaces the device link. The same listener field instances are used to attach and detach,
	 * which is what lets removePropertyChangeListener find them on the old object. Passing null
	 * detaches the old link, applies the given channel count and marks a detection.
	 */
	public void setUDPComm(UDPComm udpComm,int nChannels) { 
	     // The previous object's listeners go first. For a MODEL_K device the new object is then
	     // only stored: no listeners are attached, the channel count is not applied, and
	     // lastDetected is not updated.
	     if(m_udpComm!=null) {
	    	 m_udpComm.removePropertyChangeListener("autoMixGain", UDPAutoMixGainListener);
	    	 m_udpComm.removePropertyChangeListener("nChannels", UDPnChannelsListener);
	    	 m_udpComm.removePropertyChangeListener("unitName", UDPUnitNameListener);
	    	 m_udpComm.removePropertyChangeListener("channelMode", UDPChannelModeListener);
	    	 m_udpComm.removePropertyChangeListener("bypass", UDPBypassListener);
	    	 m_udpComm.removePropertyChangeListener("blinkMute", UDPBlinkMuteListener);
	     }
	     if(udpComm!=null && udpComm.getDeviceType()==UDPComm.DevType.MODEL_K) {
	    	 m_udpComm = udpComm;
	    	 return;
	     }
	     // Layout is applied before the new object is stored and before listeners attach, so the
	     // given count takes effect first; a later nChannels event from the link can change it
	     // again.
	     setNChannels(nChannels);
		 m_udpComm = udpComm; 
		 if(m_udpComm!=null) {
			 m_udpComm.addPropertyChangeListener("autoMixGain", UDPAutoMixGainListener); 
			 m_udpComm.addPropertyChangeListener("nChannels", UDPnChannelsListener); 
			 m_udpComm.addPropertyChangeListener("unitName", UDPUnitNameListener); 
			 m_udpComm.addPropertyChangeListener("channelMode",UDPChannelModeListener);
			 m_udpComm.addPropertyChangeListener("bypass", UDPBypassListener); 
			 m_udpComm.addPropertyChangeListener("blinkMute", UDPBlinkMuteListener); 
		 }
		 // Counts as a fresh detection for sinceLastDetected.
		 lastDetected = System.currentTimeMillis();
	}

	/**
	 * Accessors for the network details; nothing here checks the strings, and the tooltip shows
	 * new values only after updateTipString is called again.
	 */
	public String getIP(){ return targetIP; }

	public void setIP(String ip){targetIP=ip;}

	public String getNetmask(){ return targetNetmask; }

	public void setNetmask(String netmask){ targetNetmask=netmask; }

	public String getGateway(){ return targetGateway; }

	public void setGateway(String gateway){ targetGateway=gateway; }

	public String getMAC(){ return targetMAC; }

	public void setMAC(String mac){ targetMAC=mac; }

	public String getSerialNo(){ return serialNo; }

	public void setSerialNo(String serial){ serialNo=serial; }

	/**
	 * Shown as On or OFF in the tooltip.
	 */
	public boolean getDHCP(){ return useDHCP; }

	public void setDHCP(boolean dhcp){ useDHCP=dhcp; }
	
	/**
	 * Stored only for callers.
	 */
	public void setManuallyAdded(boolean manual) { manuallyAdded=manual; }
	
	public boolean getManuallyAdded() { return manuallyAdded; }

	/**
	 * Builds an HTML tooltip from the stored details and sets it on both the panel and the name
	 * label, because the label covers part of the panel and shows its own tooltip there. serialNo
	 * must be non-null: isEmpty is called on it directly, so a null serial throws
	 * NullPointerException. An empty serial drops the SN line; other null strings print as the
	 * word null through String.format.
	 */
	public void updateTipString() {
		if(serialNo.isEmpty())
			tipString=String.format("<html>  IP: %s<br>  NM: %s<br>  GW: %s<br>DHCP: %s<br> Reachable: %s</html>", 
					targetIP, targetNetmask, targetGateway, useDHCP?"On":"OFF", isReachable?"YES":"NO");
		else
			tipString=String.format("<html>  SN: %s<BR>  IP: %s<br>  NM: %s<br>  GW: %s<br>DHCP: %s<br> Reachable: %s</html>", 
					serialNo, targetIP, targetNetmask, targetGateway, useDHCP?"On":"OFF", isReachable?"YES":"NO");
		setToolTipText(tipString);
		unitName.setToolTipText(tipString);
	}

	/**
	 * Prefers the name held by the device link, otherwise the label text. The name must be
	 * non-null because isEmpty is called on it. An empty name falls back to the stored IP string,
	 * which is also written into the label, so the display and the return value match.
	 */
	public String getUnitName() { 
		String name;
		if(m_udpComm!=null)
			name = m_udpComm.getUnitName();
		else
			name = unitName.getText();
		if(name.isEmpty()) {
			name = targetIP;
			unitName.setText(name);
		}
		return name;
	}

	/**
	 * Sets the label directly; the next unitName event from the device link overwrites it.
	 */
	public void setUnitName(String name){ unitName.setText(name); }

	/**
	 * Colours the name white when reachable and red when not; the tooltip text is not rebuilt
	 * here, so callers call updateTipString to refresh it.
	 */
	public void setReachable(boolean reachable) {
		isReachable=reachable;
		if(reachable) unitName.setForeground(java.awt.Color.white);
		else unitName.setForeground(java.awt.Color.red);
	}

	/**
	 * With a device link that reports an ADAT card the answer is false whatever the stored flag
	 * says; without a link the flag is returned as set.
	 */
	public boolean getReachable() {
		if(m_udpComm==null)
			return isReachable;
		return !m_udpComm.isADATCard()?isReachable:false;
	}
	
	/**
	 * Reports false when no device link is set; otherwise passes on the link's answer.
	 */
	public boolean isADATCard() {
		if(m_udpComm==null) return false;
		else return m_udpComm.isADATCard();
	}
	
	/**
	 * Milliseconds since the last detection; before any detection lastDetected is 0, so this
	 * returns the whole current epoch time, a very large number that reads as long overdue.
	 */
	public long sinceLastDetected() { return System.currentTimeMillis()-lastDetected; }
	
	/**
	 * Refreshes the detection time without touching the device link or its listeners.
	 */
	public void UpdateDetected() { lastDetected=System.currentTimeMillis(); }

	/**
	 * 1-based group number last passed to selectBank, or 0 before any selection.
	 */
	public int getCurrentBank() { return currentBank; }

	/**
	 * Equals the visible group count; 0 before setNChannels has run.
	 */
	public int getNBanks() { return nBlocks; } 

	/**
	 * Marks group which (1-based, 1 to 8) with the highlight border and gives every other group
	 * the normal border; any other value, such as 0, clears the highlight on all groups. If the
	 * chosen group is entirely out of view, the horizontal scroll bar of scrollPane moves to the
	 * group's left edge; scrollPane is read only in that case.
	 */
	public void selectBank(JScrollPane scrollPane, int which) {
		currentBank = which;
		for(int i=1;i<=blocks.length;i++) {
			if(i==which) {
				blocks[i-1].setBorder(selectedBorder);
				// An empty visible rectangle means no part of the group is showing, so groups
				// already partly in view do not move the scroll bar.
				if(blocks[i-1].getVisibleRect().isEmpty()) {
					Rectangle rect = blocks[i-1].getBounds();
					// The group's parent is this panel, so adding this panel's location turns the
					// group x into a position in this panel's parent. Example: group 3 at x = 156
					// with this panel at x = 620 gives 776 as the scroll bar value; the vertical
					// bar is left alone.
					Point parentLoc = blocks[i-1].getParent().getLocation();
					rect.x += parentLoc.x;
					rect.y += parentLoc.y;
					scrollPane.getHorizontalScrollBar().setValue(rect.x);
				}
			}
			else blocks[i-1].setBorder(normalBorder);
		}		
	}

	/**
	 * Reapplies layout when the device reports a new channel count; the new value must be a
	 * non-null Integer because it is unboxed, and must not exceed 64.
	 */
	PropertyChangeListener UDPnChannelsListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			setNChannels((Integer) evt.getNewValue());
		}
	};

	/**
	 * Turns one gain byte per channel into a meter value. Byte k belongs to channel k+1 and the
	 * array must hold at most 64 bytes, since bypass and the widget arrays have 64 slots. Channels
	 * whose raw value has not changed since the last event are skipped, and hidden channels are
	 * updated like visible ones.
	 */
	PropertyChangeListener UDPAutoMixGainListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			byte[] bytes = (byte[]) evt.getNewValue();
			for(int whichCh=0;whichCh<bytes.length;whichCh++) {
				int itmp;
				// A bypassed channel is treated as raw 255, which is above 30 and empties its
				// meter whatever the device sent.
				if(bypass[whichCh]) itmp=255;
				else itmp=0xff&bytes[whichCh];
				// Masking turns the signed byte into 0 to 255; comparing with the stored raw value
				// skips channels that did not change.
				if(itmp!=autoMixGainRaw[whichCh]) {
					autoMixGainRaw[whichCh]=itmp;
					// The constructor fills every slot, so this guard matters only if the arrays
					// are replaced.
					if(channels[whichCh]==null) continue;
					double tmp;
					// Raw values above 30 show an empty meter. Otherwise each raw step removes
					// 0.5/15 of full scale: raw 0 gives 1.0, raw 10 gives 10/15 = 0.667, raw 30
					// gives 0.
					if(itmp>30) tmp=0.0;
					else tmp = ((15.0-0.5*itmp)/15.0);
					// Scales into the meter range and rounds by adding 0.5 before truncating: raw
					// 10 with range 0 to 90 gives about 60.0 + 0.5, stored as 60; raw 3 gives 81;
					// so each raw step moves the bar by 3.
					tmp = tmp*(barMax-barMin)+barMin+0.5;
					itmp=(int)tmp;
					channels[whichCh].setValue(itmp);
					// The computed meter value, not the raw byte, is kept for restoring after
					// bypass; a gain event that arrives during bypass stores the minimum here.
					autoMixGain[whichCh]=itmp;
				}
			}
		}
	};

	/**
	 * Shows the name the device reports; the value must be a String, and a later setUnitName call
	 * can replace it.
	 */
	PropertyChangeListener UDPUnitNameListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			unitName.setText((String) evt.getNewValue());
		}
	};

	/**
	 * Expects an indexed event whose index is the 0-based channel; a plain PropertyChangeEvent
	 * fails the cast. The new value must be a non-null Boolean because it is unboxed.
	 */
	PropertyChangeListener UDPBypassListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
			int i = iEvt.getIndex();
			bypass[i]=(Boolean)iEvt.getNewValue();
			// Bypass on: mode square dark gray unless blink-mute is active, meter emptied, bypass
			// square yellow. channelMode keeps its entry so the real mode can be shown again
			// later.
			if(bypass[i]) {
				setMode(i,ChMode.NONE);
				channels[i].setValue(channels[i].getMinimum());
				bypasses[i].setBackground(Color.yellow);
			}
			else {
				// No mode reported yet: ask the device link, or assume AUTOMIX when there is none,
				// and remember the answer for later events.
				if(channelMode[i] == null)
				{
					if(m_udpComm!=null)
						channelMode[i] = m_udpComm.getChannelMode(i);
					else
						channelMode[i] = ChMode.AUTOMIX;
				}
				setMode(i,channelMode[i]);
				// Restores the last computed gain value, which is the minimum if a gain event
				// arrived while the channel was bypassed.
				channels[i].setValue(autoMixGain[i]);
				// A released bypass shows dark gray, not the black the square had before the first
				// bypass event.
				bypasses[i].setBackground(Color.darkGray);
			}
		}
	};

	/**
	 * Paints a channel's mode square: yellow for MANUAL, green for AUTOMIX, red for MUTE, dark
	 * gray for NONE. It does nothing while blink-mute is active, and mode must not be null, since
	 * a switch on a null enum throws NullPointerException.
	 */
	private void setMode(int ch,ChMode mode) {
		if(lastBlinkMute!=0) return;
		switch(mode) {
		case MANUAL:
			chModes[ch].setBackground(Color.yellow);
			break;
		case AUTOMIX:
			chModes[ch].setBackground(Color.green);
			break;
		case MUTE:
			chModes[ch].setBackground(Color.red);
			break;
		case NONE:
			chModes[ch].setBackground(Color.darkGray);
			break;
		}
	}

	/**
	 * Group last chosen with selectBank, 1-based; 0 means none has been chosen.
	 */
	int currentBank=0;
	/**
	 * Records each reported mode even during blink-mute, when setMode paints nothing, so the
	 * blink-off path can repaint from channelMode.
	 */
	PropertyChangeListener UDPChannelModeListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
			int ch = iEvt.getIndex();
			channelMode[ch] = (ChMode) iEvt.getNewValue();
			setMode(ch,channelMode[ch]);
		}
	};

	/**
	 * Handles the device's blink-mute state: 0 is normal, 1 paints the visible mode squares dark
	 * gray, 2 paints them red. Other nonzero values paint nothing but still count as active, so
	 * setMode stays suppressed. Only channels below nChannels are painted.
	 */
	PropertyChangeListener UDPBlinkMuteListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			int blinkMute=(Integer)evt.getNewValue();
			int prevBlinkMute=lastBlinkMute;
			switch(blinkMute) {
			case 0:
				if(prevBlinkMute!=0) {
					// Cleared before repainting because setMode returns early while lastBlinkMute
					// is nonzero; without this the modes would not be redrawn when blinking stops.
					lastBlinkMute=0;
					// Channels with no reported mode keep their blink colour; bypassed ones are
					// painted as NONE.
					for(int ch=0;ch<nChannels;ch++) 
						if(channelMode[ch]!=null) setMode(ch,bypass[ch]?ChMode.NONE:channelMode[ch]);
				}
				break;
			case 1:
				// Each state-1 event paints dark gray and each state-2 event paints red, so the
				// squares follow whatever sequence of states the device sends.
				for(int ch=0;ch<nChannels;ch++) chModes[ch].setBackground(Color.darkGray);
				break;
			case 2:
				for(int ch=0;ch<nChannels;ch++) chModes[ch].setBackground(Color.red);
				break;
			}
			// Entering blink-mute from normal calls ForceGS once; moving between 1 and 2 calls
			// nothing. Within this class the listener is attached only to the object held in
			// m_udpComm, which is how these calls find it set.
			if(prevBlinkMute==0 && blinkMute!=0) m_udpComm.ForceGS();
			if(prevBlinkMute!=0 && blinkMute == 0){
				// Leaving blink-mute calls GetConfig and then ForceGS, in that order.
				m_udpComm.GetConfig();
				m_udpComm.ForceGS();
			}
			   // The new value is kept for the next event; the checks above compare against the
			   // previous state.
			   lastBlinkMute = blinkMute;
		}
	};
	
	/**
	 * Loads an image from the classpath and returns it as an icon, or null when the resource does
	 * not exist. The path is resolved relative to the SelteVio package unless it starts with "/".
	 */
	protected static ImageIcon CreateImageIcon(String path,int width,int height, String description) {
		// Class.getResource returns null for a missing resource, which leads to the null return
		// below.
		java.net.URL imgURL = Detected.class.getResource(path);
		ImageIcon icon;
		if (imgURL != null) {
			icon =  new ImageIcon(imgURL);
			// Scaling happens only when both sizes are nonzero; a zero in either keeps the image's
			// own size.
			if(width!=0 && height!=0) {
				// SCALE_SMOOTH favours quality over speed; the scaled image is wrapped in a new
				// icon rather than changing the first one.
				icon =  new ImageIcon(icon.getImage().getScaledInstance(width,height,Image.SCALE_SMOOTH));
			}
			return icon;
		}
		return null;
	}
}
