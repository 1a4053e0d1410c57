/*
 * Keeps a local mirror of one networked audio device's state and exchanges text and binary
 * messages with it over a single UDP socket. Callers use the setters and query methods to queue
 * command strings into a ring FIFO through AddToFIFO. run, a Runnable loop meant for its own
 * thread, sends one queued entry at a time with SendBufferCmd and retries until a reply of the
 * matching Cmd is parsed; when the queue is empty it calls DoChore, which pings, tracks online
 * state, schedules config and status queries and reads the socket. Every received datagram passes
 * through ReadSocket, then ParsePackets (source check, online tracking, splitting on ';'), then
 * ProcessPacket, which decodes the reply into the fields and fires PropertyChangeSupport events
 * for listeners. setIpAddress must be called before anything is sent, and setDeviceType before
 * UpdateConfig runs, because UpdateConfig and ProcessPacket branch on devType and a switch on a
 * null enum throws.
 */
package SelteVio;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

// Layer 3 UDP communications to a single Dugan device.
public class UDPComm implements Runnable {

    // Define various device constants that should probably go elsewhere...
    public final static int BLOCK_SIZE = 512;
    /**
     * N_CHANNELS_8 is the starting nChannels set in DEVICE_Initialize, the fixed count used when
     * parsing an old command set GP reply, and the minimum the GP parser applies to MODEL_E1A and
     * MODEL_VN counts.
     */
    public final static int N_CHANNELS_8 = 8;
    public final static int N_CHANNELS_16 = 16;
    public final static int N_E1_ANALOG_CHANNELS = 8;
    public final static int N_E2_ANALOG_CHANNELS = 12;
    public final static int N_E3_AES_CHANNELS = 14;
    public final static int N_E2A_ANALOG_CHANNELS = 12;
    public final static int N_E3A_AES_CHANNELS = 16;
    public final static int N_DANTE_CHANNELS = 64;
    public final static int N_MADI_CHANNELS = 64;
    public final static int MAX_DANTE_CHANNELS = 64;
    public final static int MAX_MADI_CHANNELS = 64;
    /**
     * Every per-channel array is sized by MAX_CHANNELS, so each channel index taken from a reply
     * is checked against it before it is stored, and a GP reply that reports a larger count is
     * rejected as ERROR.
     */
    public final static int MAX_CHANNELS = 64;           // MADI = DANTE for now.
    public final static int N_96K_CHANNELS = 32;
    /**
     * The MAX_E2A and MAX_E3A counts serve as iMax when decoding GP and GS replies from those
     * models. iMax sets how many bytes each packed flag block takes: (28 + 7) / 8 = 4 bytes for
     * E2A and (32 + 7) / 8 = 4 bytes for E3A.
     */
    public final static int MAX_E2A_CHANNELS = 28;
    public final static int MAX_E3A_CHANNELS = 32;
    public final static int MAX_PY_CHANNELS = 64;
    /**
     * N_GROUPS sizes every per-group array. Group numbers travel as 1..3 in text commands and are
     * stored as 0..2, so a reply naming group 4 or group 0 is rejected as ERROR.
     */
    public final static int N_GROUPS = 3;
    public final static int E1_N_MIXES = 8;
    public final static int E2_N_MIXES = 4;
    public final static int E3_N_MIXES = 6;
    public final static int E2A_N_MIXES = 6;
    public final static int E3A_N_MIXES = 6;
    public final static int N_N_MIXES = 6;
    public final static int M_N_MIXES = 6;
    public final static int PY_N_MIXES = 6;
    public final static int MAX_N_MIXES = 8;        // for E1
    public final static int E3_MIXER_ROW_LEN = 48;
    public final static int E2A_MIXER_ROW_LEN = 56;
    public final static int E3A_MIXER_ROW_LEN = 64;
    public final static int N_MIXER_ROW_LEN = 144;
    public final static int M_MIXER_ROW_LEN = 144;    // M and N use the same number of mixes
    public final static int PY_MIXER_ROW_LEN = 144;
    public final static int MAX_MIXER_ROW_LEN = 144;
    public final static int MAX_MIXER_AUTO_MIXES = 4 * 8;
    public final static int nPresets = 32;
    /**
     * nameLen caps FindLength, so each fixed-width name in a binary GP reply yields at most 16
     * characters.
     */
    public final static int nameLen = 16;
    /**
     * SOCKET_QUERY is the receive timeout in milliseconds set on every new socket. DoChore lowers
     * it to 5 ms and SendBufferCmd to 2 ms before they read, so the value in force depends on
     * which of them ran last.
     */
    public final static int SOCKET_QUERY = 1;
    /**
     * PING_PERIOD, CONFIG_QUERY, STATUS_QUERY, ONLINE_CHECK_PERIOD and OFFLINE_TIMEOUT are
     * millisecond intervals compared against System.currentTimeMillis differences in DoChore: a
     * ping every 10 s, a config refresh every 30 s, a status query every 5 s, an online check each
     * second, and offline after 10 s with no packet from the target.
     */
    public final static int PING_PERIOD = 10 * 1000;
    public final static int CONFIG_QUERY = 30 * 1000;
    public final static int STATUS_QUERY = 5 * 1000;
    public final static int ONLINE_CHECK_PERIOD = 1000;
    public final static int OFFLINE_TIMEOUT = 10000;
    public final static int e3NoChSelectVersion = 110;
    public final static int e2NoChSelectVersion = 103;
    /**
     * HasMixer compares these against fwversion, which GetVersion stores as the version number
     * times 100. A version string of 1.10 therefore gives 110 and passes, while 1.09 gives 109 and
     * does not.
     */
    public final static int modelNHasMixerVersion = 110;
    public final static int modelMHasMixerVersion = 110;

    /**
     * The device types that the protocol can communicate with.
     */
    public enum DevType {

        /**
         * setDeviceType puts MODEL_E and MODEL_E1 on the old command set with a space separator.
         * Every other value, MODEL_NONE included, uses the comma-separated command set.
         */
        MODEL_NONE,
        MODEL_E,
        MODEL_D2,
        MODEL_D3,
        MODEL_E1,
        MODEL_MY,
        MODEL_E1A,
        MODEL_E2,
        MODEL_E3,
        MODEL_VN,
        MODEL_K,
        MODEL_M,
        MODEL_N,
        MODEL_E2A,
        MODEL_E3A,
        MODEL_PY,
    }

    /**
     * Channel automix mode settings
     */
    public enum ChMode {

        /**
         * The ordinals of MANUAL, AUTOMIX and MUTE (0, 1, 2) are the wire values. setChannelMode
         * and setChannelPreset send the ordinal, and the CM, CP and GP parsers map received
         * numbers back the same way.
         */
        MANUAL,
        AUTOMIX,
        MUTE,
        /**
         * NONE is never sent. It only serves as the old value in channel mode and preset events,
         * so the old value always differs from the new one and the event is always delivered.
         */
        NONE,
    }

    /**
     * Commands recognized by protocol
     */
    public enum Cmd {

        /**
         * Each constant names the reply that ProcessPacket returns after parsing. SendBufferCmd
         * compares that result with the Cmd stored beside the queued string to decide when to stop
         * retrying, so a setter must queue the Cmd whose reply the device actually sends back.
         */
        AA,
        AD,
        AM,
        BP,
        CFN,
        CM,
        CN,
        CNS,
        CO,
        CP,
        CS,
        CW,
        DH,
        /**
         * The DL constants are produced only by the data-line notification, where the first
         * numeric field from 0 to 8 selects which one is returned.
         */
        DLS,
        DLUS,
        DLA,
        DLD,
        DLP,
        DLUD,
        DLP_DSP,
        DLP_LCA,
        DLP_UCC,
        DN,
        DP,
        EA,
        FP,
        GA,
        GC,
        GM,
        GP,
        GS,
        GU,
        GW,
        HR,
        HT,
        IP,
        LG,
        LH,
        LP,
        LR,
        MA,
        MC,
        MM,
        MR,
        MT,
        MXM,
        MXO,
        MXP,
        MXV,
        NA,
        NE,
        NL,
        NM,
        NS,
        OM,
        OS,
        PC,
        PD,
        PF,
        PL,
        PN,
        PR,
        PS,
        PT,
        RB,
        RM,
        SC,
        SM,
        SNA,
        SNC,
        SND,
        SNE,
        SNL,
        SNN,
        SNR,
        SNS,
        SO,
        SP,
        SS,
        ST,
        SU,
        UP,
        VE,
        OK,
        /**
         * ERROR is returned for malformed, unknown, short or foreign-source packets, and it never
         * equals a queued command, so SendBufferCmd keeps waiting when it sees it.
         */
        ERROR,
        /**
         * TIMEOUT comes only from ReadSocket when the receive times out. SendBufferCmd counts it
         * as a single wait step, while other results count as two.
         */
        TIMEOUT,
    }
    /**
     * exitNow is written by exit from another thread and polled by the run loop; volatile makes
     * the write visible to that loop.
     */
    private volatile boolean exitNow = false;
    private boolean adatAudio;
    private boolean useDHCP;
    private boolean headroom;
    private boolean cardMode;
    /**
     * lastHold is a per-group bit mask. setLastHold sets or clears bit 1 << group and sends the
     * whole mask, and the GP and LH replies overwrite it.
     */
    private int lastHold = 0;
    private boolean masterMode;
    private boolean groupSpecificMaster;
    /**
     * systemMute, systemOverride and systemPreset hold one bit per group when groupSpecificMaster
     * is set; otherwise every parser masks them to bit 0. setChannelMode tests 1 << groupAssign
     * against the mute and override values.
     */
    private int systemMute;
    private int systemOverride;
    private int systemPreset;
    /**
     * fwversion holds the version times 100 as returned by GetVersion, for example 110 for 1.10,
     * and is 0 until setVersion is called.
     */
    private int fwversion;
    private DevType devType;
    private int nChannels;
    /**
     * The per-channel arrays are always sized MAX_CHANNELS, but only indices below nChannels are
     * filled from GP and GS replies and accepted by the setters.
     */
    private boolean[] signalPresence;
    private boolean[] signalClip;
    private int musicInCh[];
    private int linkGroup;
    private String unitName;
    private double[] autoMixDepth;
    private boolean[] bypass;
    private ChMode[] channelPreset;
    private ChMode[] channelMode;
    private boolean[] channelOverride;
    private double[] channelWeight;
    private int[] groupAssign;
    private short gainCal[]; // new for E Series
    private boolean nomEnable[];

    private boolean useMusicRef[];  // For M/N, this actually enables music reference detection

    private double[] musicThreshold;
    private double[] nomGainLimit;
    private double[] autoMixGain;
    /**
     * iAutoMixGain keeps the raw gain byte last reported for each channel. It is passed as the old
     * value of the next autoMixGain event, so listeners hear only changes unless a forced GS is in
     * progress.
     */
    private int iAutoMixGain[];
    private double[] gainLimit;
    /**
     * iGainLimit keeps the raw per-group limit byte from the last GS reply, and serves as the old
     * value of the next gainLimit event in the same way.
     */
    private int iGainLimit[];
    private int musicRefPeak[];
    private int signalRefPeak[];
    /**
     * blinkMute starts at -1, so the first reported byte (0..255) always differs from it and its
     * event fires.
     */
    private int blinkMute;
    private String[] channelName;
    /**
     * cmdSeparator is put between the command letters and the first argument by most setters.
     * setDeviceType sets it to a space for the old command set and to a comma otherwise, so the
     * same channel 2 bypass becomes "BP 2,1" or "BP,2,1".
     */
    private String cmdSeparator;
    /**
     * Both level arrays start at -1, so the first reported peak byte for each channel always
     * differs from the stored value and produces an event.
     */
    private int inputLevel[], outputLevel[];
    private boolean isOnline;
    private boolean oldCmdSet;
    /**
     * lastCmdIsGS counts consecutive GS replies from 0 to 31 and wraps, and any other reply resets
     * it to 0.
     */
    private int lastCmdIsGS;
    /**
     * These are millisecond timestamps. Setting lastGPPacket or lastGSPacket to 0 makes the next
     * DoChore see a huge elapsed time, and that is how many handlers force a config or status
     * refresh. lastOnlineCheck starts at 0, so the first online check runs at once.
     */
    private long lastGPPacket, lastGSPacket, lastPacketAt, lastOnlineCheck, lastPing, nextBlinkAt;
    /**
     * One socket both sends commands and receives replies. setIpAddress may replace it with a
     * socket bound to a chosen local address, and run closes it on exit.
     */
    private DatagramSocket querySocket;
    /**
     * rcvrPacket and its 1536-byte buffer are reused for every receive, which is why ParsePackets
     * clones the data before parsing it.
     */
    private DatagramPacket rcvrPacket;
    private InetAddress targetIP;
    private String targetIPAddress;
    private String targetNetmask;
    private String targetGateway;
    private String targetMAC;
    /**
     * macAddress is filled in place by the MA reply, six bytes parsed from hexadecimal text.
     */
    private byte[] macAddress;
    /**
     * The three FIFO arrays run in parallel: the entry at one index is the command text, the Cmd
     * whose reply ends the wait, and whether to send it to the multicast address.
     */
    private String cmdStrFIFO[];
    private Cmd[] cmdFIFO;
    private boolean[] cmdUseMulticast;
    /**
     * multicastIP is built from MULTICAST_NETWORK and the group number in the LG reply. SendBuffer
     * uses it for entries queued with their multicast flag set.
     */
    private InetAddress multicastIP;
    /**
     * fifoInPtr is advanced only by AddToFIFO, which is synchronized and may be called from any
     * thread. fifoOutPtr is advanced only by the run thread. The ring is empty when the two are
     * equal.
     */
    private volatile int fifoInPtr, fifoOutPtr;
    private boolean blinkState = true;
    private boolean cp2Alive = false;
    private boolean adat16Ch = false;

    /**
     * adatEcho holds either the AM reply value times 8 on MODEL_M and MODEL_N (so 2 gives 16) or
     * the raw byte from a mixer-type GP reply. HasADATLink checks it against 0 and 16.
     */
    private int adatEcho = 8;

    private boolean aes14Ch = false;  // E3 Only
    /**
     * clockSource is stored from the CS reply and from GP replies on E3 and the mixer-type models,
     * and it is reported through the ClockSource event.
     */
    private int clockSource;
    private int autoClockSource;  // E3 Automatic

    /**
     * bargraphMode decides which per-channel GS block produces events: automix gain, input level
     * or output level. The other blocks are still stepped over so the offsets stay aligned.
     */
    private Channel.BarMode bargraphMode;
    private boolean nomShown = false;
    /**
     * linkedToModelK starts true and is changed by the LR handler or setLinkedToModelK.
     * bankChanged does nothing while it is false.
     */
    private boolean linkedToModelK = true;
    /**
     * chToUpdate is -1 when no channel needs a refresh. BP and GA replies on MODEL_M and MODEL_N
     * set it to a 0-based channel, and DoChore consumes it by calling UpdateChannel.
     */
    private int chToUpdate = -1;

    // for N/M & E2A/E3A Scene Handling
    private int nScenes = 0;
    /**
     * The scenes list is rebuilt by ParseScene from SNL replies on the run thread, and getScenes
     * hands out this same list object.
     */
    private ArrayList<String> scenes;
    /**
     * sceneChanged is set by the mixer-type GP reply and by the optional third field of the SNA
     * reply.
     */
    private boolean sceneChanged = false;
    private String activeScene;

    // Force GS update when its counter gets to 100
    private int forceUpdateCnt = 100;
    /**
     * forceUpdateRequested is set by GetCurrent and cleared by DoChore when it sends the forced GS
     * query.
     */
    private boolean forceUpdateRequested = false;

    /**
     * gpPending counts queued GP entries. AddToFIFO increments it and refuses a second GP, and run
     * decrements it after sending; both happen while holding this object's lock.
     */
    private int gpPending = 0;
    /**
     * optionFlags holds three 16-bit words from the E-series GP reply. UpdateConfig tests bit 0 of
     * word 0 to choose one bulk CNS request instead of one CN request per channel.
     */
    private int[] optionFlags;
    /**
     * nSlaves comes from GP or NS replies. A non-zero value makes setSystemOverride,
     * setSystemPreset and setSystemMute also queue a multicast copy even in master mode.
     */
    private int nSlaves = 0;
    /**
     * clockIs48k is updated only by mixer-type GP replies, from the headroom bit, except on
     * MODEL_E2A. It stays true until such a reply arrives.
     */
    private boolean clockIs48k = true;
    /**
     * Every packet, unicast or multicast, is sent to this one destination port.
     */
    private final static int DUGAN_PORT = 9776;
    /**
     * The ring holds 512 slots, but one is always kept empty so a full ring can be told apart from
     * an empty one, which leaves at most 511 queued commands.
     */
    private final static int FIFO_CAPACITY = BLOCK_SIZE;
    /**
     * The two blink phases are not equal: after a SystemBlink event with new value false the next
     * toggle comes 200 ms later, and after one with new value true it comes 800 ms later.
     */
    private final static int SYSTEM_BLINK_ON_PERIOD = 800, SYSTEM_BLINK_OFF_PERIOD = 200;
    /**
     * An SNC reply splits the scene list request into SNL blocks of at most 32. For example 70
     * scenes give SNL,1,32 then SNL,33,32 then SNL,65,6.
     */
    private final static int MAX_SCENES_RETRIEVED = 32;
    public final static int MAX_SCENES = 512;
    private final static int FORCE_UPDATE_COUNT = 100;  // GS packets between forced updates

    /**
     * The LG handler appends the link group number to this prefix, so group 5 gives the multicast
     * address 237.1.4.5.
     */
    private final static String MULTICAST_NETWORK = "237.1.4.";
    /**
     * PropertyChangeSupport calls listeners synchronously on the thread that fires, which for
     * parsed replies is the run thread. It skips an event whose old and new values are equal and
     * non-null, which is why most handlers pass a made-up old value such as value - 1, !value or
     * NONE.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * UDPComm constructor -- at instanciation a new UDPComm object calls
     * DEVICE_Initialize(). It's also the case in DEVICE_Initialize() that it's
     * responsible for establishing a UDP port over which the protocol can flow.
     */
    public UDPComm() {

        // All state setup and socket creation happen in DEVICE_Initialize. The object sends
        // nothing until setIpAddress supplies a target.
        DEVICE_Initialize();
    } // UDPComm()

    /**
     * Initializes useful data variables during instantiation, too.
     */
    private void DEVICE_Initialize() {

        // Local variables
        int i;

        // Initialize key variables
        targetIP = null;
        // With targetIP null every send is skipped and reported as success. With an empty
        // targetIPAddress no received packet's source matches, so ParsePackets returns ERROR for
        // every packet.
        targetIPAddress = "";

        // Default to ModelE parameters until we hear otherwise
        nChannels = N_CHANNELS_8;
        // The placeholder name stays until an NA reply or assignUnitName replaces it.
        unitName = "Unititled";

        // Other various initializations...
        adatAudio = false;
        useDHCP = false;
        headroom = false;
        cardMode = true;
        lastHold = 0;
        masterMode = true;
        oldCmdSet = false;
        cp2Alive = false;
        lastCmdIsGS = 0;
        // The comma separator applies until setDeviceType chooses the separator for the real
        // model.
        cmdSeparator = ",";
        groupSpecificMaster = false;
        systemMute = 0;
        systemOverride = 0;
        systemPreset = 0;
        linkGroup = 0;
        // The second assignment of blinkMute below repeats this one with the same value.
        blinkMute = -1;

        // The array is created once and later filled in place by the MA reply.
        macAddress = new byte[6];

        signalPresence = new boolean[MAX_CHANNELS];
        signalClip = new boolean[MAX_CHANNELS];
        autoMixDepth = new double[N_GROUPS];
        bypass = new boolean[MAX_CHANNELS];
        channelPreset = new ChMode[MAX_CHANNELS];
        channelMode = new ChMode[MAX_CHANNELS];
        channelOverride = new boolean[MAX_CHANNELS];
        channelWeight = new double[MAX_CHANNELS];
        groupAssign = new int[MAX_CHANNELS];
        gainCal = new short[MAX_CHANNELS];
        nomEnable = new boolean[MAX_CHANNELS];
        useMusicRef = new boolean[MAX_CHANNELS];
        musicThreshold = new double[N_GROUPS];
        musicInCh = new int[N_GROUPS];
        nomGainLimit = new double[N_GROUPS];
        autoMixGain = new double[MAX_CHANNELS];
        iAutoMixGain = new int[MAX_CHANNELS];
        gainLimit = new double[N_GROUPS];
        iGainLimit = new int[N_GROUPS];
        musicRefPeak = new int[N_GROUPS];
        signalRefPeak = new int[N_GROUPS];
        blinkMute = -1;

        channelName = new String[MAX_CHANNELS];
        inputLevel = new int[MAX_CHANNELS];
        outputLevel = new int[MAX_CHANNELS];
        cmdStrFIFO = new String[FIFO_CAPACITY];
        cmdFIFO = new Cmd[FIFO_CAPACITY];
        cmdUseMulticast = new boolean[FIFO_CAPACITY];
        scenes = new ArrayList<>();

        // Initialize FIFO pointers
        fifoOutPtr = fifoInPtr = 0;

        // Initialize option flags
        optionFlags = new int[3];
        // With every option bit clear, UpdateConfig asks for names with one CN request per channel
        // until a GP reply sets bit 0 of word 0.
        optionFlags[0] = optionFlags[1] = optionFlags[2] = 0;
        // Input level and output level events stay silent until SetBarMode selects one of them.
        bargraphMode = Channel.BarMode.BAR_AUTOMIX_GAIN;

        // Initialize arrays of data
        for (i = 0; i < MAX_CHANNELS; i++) {
            signalPresence[i] = false;
            signalClip[i] = false;
            // Every channel starts bypassed, so mode, override, preset and signal events are held
            // back until a GP or BP reply reports the real bypass state.
            bypass[i] = true;
            channelOverride[i] = false;
            channelMode[i] = ChMode.AUTOMIX;
            // The default names are 1-based ("Channel 1" through "Channel 64") while the array
            // index is 0-based.
            channelName[i] = String.format("Channel %d", i + 1);
            channelPreset[i] = ChMode.AUTOMIX;
            channelWeight[i] = 0;
            groupAssign[i] = 0;
            nomEnable[i] = false;
            useMusicRef[i] = false;
            // -1 is outside the 0..255 byte range, so the first level report for each channel
            // always counts as a change.
            inputLevel[i] = outputLevel[i] = -1;
        } // for (...)

        for (i = 0; i < N_GROUPS; i++) {
            // All three groups start at -60 for depth, NOM limit and music threshold until a GP,
            // AD, NL or MT reply replaces them.
            autoMixDepth[i] = -60.0;
            nomGainLimit[i] = -60;
            musicThreshold[i] = -60;
            musicRefPeak[i] = signalRefPeak[i] = -1;
        } // for (...)

        // Initially assume we're online
        isOnline = true;

        // Reset packet parsing stuff
        gpPending = 0;
        // Starting the timestamps at now delays the first config query by 30 s, the first status
        // query by 5 s and the first ping by 10 s, unless setIpAddress, GetConfig or GetCurrent
        // reset them.
        lastGPPacket = System.currentTimeMillis();
        lastGSPacket = System.currentTimeMillis();
        lastPacketAt = System.currentTimeMillis();
        lastPing = System.currentTimeMillis();
        nextBlinkAt = System.currentTimeMillis();

        // Initialize socket for communicating with the device
        try {
            // Open a datagram socket with a short receive timeout
            querySocket = new DatagramSocket();
            // The 1 ms timeout keeps receive calls from blocking; later readers set their own
            // timeout before reading.
            querySocket.setSoTimeout(SOCKET_QUERY);
        } // try
        catch (SocketException ex) {
            // If the socket cannot be opened, querySocket stays null; run checks for null before
            // closing it.
            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
        } // catch (...)
        // Datagrams longer than 1536 bytes are cut to the buffer length by DatagramSocket.receive.
        rcvrPacket = new DatagramPacket(new byte[1536], 1536);
    } // DEVICE_Initialize()

    /**
     * Only sets the flag. run finishes its current pass, then sends SU,0 directly and closes the
     * socket.
     */
    public void exit() {
        exitNow = true;
    }

    /**
     * Single consumer of the command FIFO. Each pass updates the blink state, then either sends
     * exactly one queued entry and waits for its reply, or runs DoChore when the queue is empty,
     * so periodic chores never interleave with a command that is waiting for its reply.
     */
    @Override
    public void run() {

        int timeout;

        while (!exitNow) {
            // Blinking is checked every pass, so its timing is only as fine as one pass, which can
            // be long while a command waits for its reply.
            CheckSystemBlink();

            // Comparing the two pointers reads a snapshot; an entry added during this pass is
            // picked up on the next one.
            if (fifoInPtr != fifoOutPtr) {
                if (cmdFIFO[fifoOutPtr] == Cmd.EA) {
                    // The timeout counts read attempts, not milliseconds. With the 2 ms socket
                    // timeout, EA waits up to about 2 s per try and every other command about 0.4
                    // s, each over 3 tries.
                    timeout = 1000;
                } else {
                    timeout = 200;
                }
                // While offline the entry is still removed without being sent, so the queue drains
                // while the device is away, and the reconnect path in ParsePackets queues a fresh
                // UpdateConfig.
                if (isOnline) {
                    byte[] outbuf = cmdStrFIFO[fifoOutPtr].getBytes();
                    // run does not check the result, so after three unanswered tries the entry is
                    // simply dropped.
                    SendBufferCmd(outbuf, outbuf.length, cmdFIFO[fifoOutPtr], timeout, 3, cmdUseMulticast[fifoOutPtr]);

                    // gpPending is decremented after the GP is sent, so AddToFIFO accepts a new GP
                    // only once the previous one has left the queue.
                    if (cmdFIFO[fifoOutPtr] == Cmd.GP) {
                        synchronized (this) {
                            gpPending--;
                        }
                    }
                }

                // The modulo wraps the out pointer from 511 back to 0, matching the same
                // arithmetic in AddToFIFO.
                fifoOutPtr = (fifoOutPtr + 1) % FIFO_CAPACITY;
            } else {
                // Chores, including reading unsolicited packets, only run while nothing is queued.
                DoChore();
            }
        } // while (...)
        // This SU,0 goes out once with no retry and no wait for a reply, since the loop has
        // already stopped.
        SendString("SU,0\r\n");
        exit();
        if (querySocket != null) {
            querySocket.close();
        }
    }

    /**
     * Toggles a SystemBlink event while any group's system mute or override bit is set. The event
     * pairs are (true, false) and (false, true), so each is delivered. When both masks clear, no
     * closing event is fired and blinkState keeps its last value.
     */
    void CheckSystemBlink() {

        // MODEL_K devices never blink, whatever their mute or override state.
        if (devType == DevType.MODEL_K) {
            return;
        }
        if (systemMute != 0 || systemOverride != 0) {
            long currentTime = System.currentTimeMillis();

            if (currentTime > nextBlinkAt) {
                // Starting from blinkState true, the first toggle fires new value false and waits
                // 200 ms, then fires new value true and waits 800 ms, and so on.
                if (blinkState) {
                    nextBlinkAt = currentTime + SYSTEM_BLINK_OFF_PERIOD;
                    propertyChangeSupport.firePropertyChange("SystemBlink", true, false);
                } else {
                    nextBlinkAt = currentTime + SYSTEM_BLINK_ON_PERIOD;
                    propertyChangeSupport.firePropertyChange("SystemBlink", false, true);
                }
                blinkState = !blinkState;
            }
        }
    }

    // Periodic housekeeping: ping, online check, status and configuration queries
    public void DoChore() {

        long currentTime;       // Timing and scheduling

        currentTime = System.currentTimeMillis();
        // The ping goes out directly without CRLF and without waiting. Any reply from the target
        // updates lastPacketAt in ParsePackets, which keeps the unit counted as online.
        if (currentTime - lastPing > PING_PERIOD) {
            lastPing = currentTime;
            SendString("PN");
        }
        // Model K devices skip the periodic queries
        if (devType != DevType.MODEL_K) {
            // Check if unit is online
            if (currentTime - lastOnlineCheck > ONLINE_CHECK_PERIOD) {
                lastOnlineCheck = currentTime;

                // The offline event fires once per transition; ParsePackets fires the opposite
                // event and queues UpdateConfig when packets resume.
                if (isOnline && currentTime - lastPacketAt > OFFLINE_TIMEOUT) {
                    isOnline = false;
                    propertyChangeSupport.firePropertyChange("offline", false, true);
                }
            }

            // Check if we need to issue any queries
            if (currentTime - lastGPPacket > CONFIG_QUERY) {
                // Many handlers and setIpAddress set lastGPPacket to 0 to force this refresh on
                // the next chore. Queuing a GP through AddToFIFO also restarts this 30 s timer.
                lastGPPacket = System.currentTimeMillis();
                UpdateConfig();
            }

            // A forced request sets forceUpdateCnt to FORCE_UPDATE_COUNT, so the next GS reply is
            // parsed with bForceGS true and every listener receives a changed old value.
            if (forceUpdateRequested) {
                forceUpdateRequested = false;
                lastGSPacket = System.currentTimeMillis();
                forceUpdateCnt = FORCE_UPDATE_COUNT;
                SendString("GS\r\n");
            } else if (currentTime - lastGSPacket > STATUS_QUERY) {
                lastGSPacket = System.currentTimeMillis();
                SendString("GS\r\n");
            }

            // Check if a specific channel needs updating
            if (chToUpdate >= 0) {
                // chToUpdate is cleared after queuing, so a BP or GA reply that arrives during the
                // queued exchange can schedule another refresh.
                UpdateChannel(chToUpdate);
                chToUpdate = -1;
            } // if (...)
        }
        // Read the socket
        try {
            // The 5 ms timeout bounds how long the single read below blocks, and so how often the
            // loop comes back to check the FIFO.
            querySocket.setSoTimeout(5);
        } // try
        catch (SocketException ex) {
            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
        } // catch (...)
        // Only one datagram is read per chore. Several pending replies are drained over successive
        // idle passes.
        ReadSocket(25);
    } // DoChore().

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {

        propertyChangeSupport.removePropertyChangeListener(l);
    }

    /**
     * A listener registered under a name receives only events with exactly that name, for example
     * "bypass3" for the fourth channel, since per-channel names are built with String.format and a
     * 0-based index.
     */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {

        propertyChangeSupport.addPropertyChangeListener(propertyName, l);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {

        propertyChangeSupport.removePropertyChangeListener(propertyName, l);
    }

    /**
     * Queues a full state refresh bracketed by SU,0 and SU,2. The run thread sends the requests in
     * order and the replies update the fields through ProcessPacket. The requests depend on
     * oldCmdSet and devType, and names are fetched either in blocks of at most 16 with CNS, in one
     * CNS for all channels, or with one CN per channel.
     */
    public void UpdateConfig() {

        int i, j, k;

        // The old command set takes a space after SU and no CRLF on NA, and it is not sent LG.
        if (oldCmdSet) {
            AddToFIFO("SU 0\r\n", Cmd.SU, false);  // enter update mode
            AddToFIFO("NA", Cmd.NA, false);
        } else {
            AddToFIFO("SU,0\r\n", Cmd.SU, false);  // enter update mode
            AddToFIFO("LG\r\n", Cmd.LG, false);
            AddToFIFO("NA\r\n", Cmd.NA, false);
        }
        // If a GP is already queued, AddToFIFO reports success without adding a second one.
        AddToFIFO("GP\r\n", Cmd.GP, false);

        AddToFIFO("VE\r\n", Cmd.VE, false);
        AddToFIFO("MM\r\n", Cmd.MM, false);

        // Models without their own case, such as MODEL_E, MODEL_K or MODEL_NONE, reach the default
        // branch, since default catches every value not listed.
        switch (devType) {
            case MODEL_M:
            case MODEL_N:
                AddToFIFO("SNA\r\n", Cmd.SNA, false);
                AddToFIFO("SNC\r\n", Cmd.SNC, false);
                if (HasMixer()) {
                    AddToFIFO("GM\r\n", Cmd.GM, false);
                }

                // Names are requested in blocks of at most 16. For 40 channels this queues
                // CNS,1,16 then CNS,17,16 then CNS,33,8, and the CNS reply handler stores each
                // block from its start index.
                i = 1;
                k = nChannels;
                while (k > 0) {
                    if (k >= 16) {
                        j = 16;
                    } else {
                        j = k;
                    }
                    AddToFIFO(String.format("CNS,%d,%d\r\n", i, j), Cmd.CNS, false);
                    i += j;
                    k -= j;
                }
                break;

            case MODEL_E2A:
            case MODEL_E3A:
                AddToFIFO("SNA\r\n", Cmd.SNA, false);
                AddToFIFO("SNC\r\n", Cmd.SNC, false);
                AddToFIFO("GM\r\n", Cmd.GM, false);

                i = 1;
                k = nChannels;
                while (k > 0) {
                    if (k >= 16) {
                        j = 16;
                    } else {
                        j = k;
                    }
                    AddToFIFO(String.format("CNS,%d,%d\r\n", i, j), Cmd.CNS, false);
                    i += j;
                    k -= j;
                }
                break;

            case MODEL_PY:
                AddToFIFO("GM\r\n", Cmd.GM, false);

                i = 1;
                k = nChannels;
                while (k > 0) {
                    if (k >= 16) {
                        j = 16;
                    } else {
                        j = k;
                    }
                    AddToFIFO(String.format("CNS,%d,%d\r\n", i, j), Cmd.CNS, false);
                    i += j;
                    k -= j;
                }
                break;

            case MODEL_E1:
            case MODEL_MY:
            case MODEL_VN:
            case MODEL_E1A:
            // The case labels above default list models that share the default handling; they and
            // every unlisted model get HR plus name queries.
            default:
                AddToFIFO("HR\r\n", Cmd.HR, false);

                // The old command set gets no name queries here, because its GP reply carries the
                // eight names in 16-byte fields.
                if (!oldCmdSet) {
                    // Bit 0 of the first option word, taken from an earlier GP reply, selects one
                    // bulk CNS for all channels; until it is set, one CN request per channel is
                    // queued.
                    if ((optionFlags[0] & 1) != 0) // Bulk set names 
                    {
                        AddToFIFO(String.format("CNS,1,%d\r\n", nChannels), Cmd.CNS, false);
                    } else {
                        for (i = 0; i < nChannels; i++) {
                            AddToFIFO(String.format("CN,%d\r\n", i + 1), Cmd.CN, false);
                        } // for (...)
                    }
                }
                break;

            case MODEL_E2:
                AddToFIFO("HR\r\n", Cmd.HR, false);

                // MC queries are queued only when the firmware version is above 103, that is above
                // 1.03 as GetVersion counts it. The three requests share one datagram separated by
                // ';', and ParsePackets splits the reply blocks the same way.
                if (getVersion() > 103) {
                    AddToFIFO("MC,1;MC,2;MC,3\r\n", Cmd.MC, false);
                }
                AddToFIFO("GM\r\n", Cmd.GM, false);  // fetch mixer parameters

                if ((optionFlags[0] & 1) != 0) // Bulk set names 
                {
                    AddToFIFO(String.format("CNS,1,%d\r\n", nChannels), Cmd.CNS, false);
                } else {
                    for (i = 0; i < nChannels; i++) {
                        AddToFIFO(String.format("CN,%d\r\n", i + 1), Cmd.CN, false);
                    } // for (...)
                }
                break;

            case MODEL_E3:
                // E3 firmware must be above 110 (1.10) before MC queries are queued.
                if (getVersion() > 110) {
                    AddToFIFO("MC,1;MC,2;MC,3\r\n", Cmd.MC, false);
                }
                AddToFIFO("GM\r\n", Cmd.GM, false);  // fetch mixer parameters

                if ((optionFlags[0] & 1) != 0) // Bulk set names 
                {
                    AddToFIFO(String.format("CNS,1,%d\r\n", nChannels), Cmd.CNS, false);
                } else {
                    for (i = 0; i < nChannels; i++) {
                        AddToFIFO(String.format("CN,%d\r\n", i + 1), Cmd.CN, false);
                    } // for (...)
                }
                break;

        } // switch
        // exit update mode
        if (oldCmdSet) {
            // The closing SU matches the opening one, using the same separator form.
            AddToFIFO("SU 2\r\n", Cmd.SU, false);
        } else {
            AddToFIFO("SU,2\r\n", Cmd.SU, false);
        }
    } // UpdateConfig()

    /**
     * Queues queries for one channel's bypass, weight, mode, override, preset, group, music
     * reference and NOM flag, between SU,0 and SU,2. It always uses the comma form, whatever
     * oldCmdSet says.
     */
    public void UpdateChannel(int whichCh) {
        // Callers pass a 0-based index; the wire uses 1-based channel numbers, so channel index 0
        // is sent as 1.
        whichCh++;
        AddToFIFO("SU,0\r\n", Cmd.SU, false);  // enter update mode
        AddToFIFO(String.format("BP,%d\r\n", whichCh), Cmd.BP, false);
        AddToFIFO(String.format("CW,%d\r\n", whichCh), Cmd.CW, false);
        AddToFIFO(String.format("CM,%d\r\n", whichCh), Cmd.CM, false);
        AddToFIFO(String.format("CO,%d\r\n", whichCh), Cmd.CO, false);
        AddToFIFO(String.format("CP,%d\r\n", whichCh), Cmd.CP, false);
        AddToFIFO(String.format("GA,%d\r\n", whichCh), Cmd.GA, false);

        AddToFIFO(String.format("MR,%d\r\n", whichCh), Cmd.MR, false);
        AddToFIFO(String.format("NE,%d\r\n", whichCh), Cmd.NE, false);
        AddToFIFO("SU,2\r\n", Cmd.SU, false);  // exit update mode
    } // UpdateChannel()

    // Send a buffer once to a target address.
    private boolean SendBuffer(byte[] buf, int length, boolean useMulticastIP) {
        DatagramPacket p;

        // If no target IP address, no packet sent, so return true.
        if (targetIP == null) {
            // A missing target is reported as success, so callers treat nothing to send like a
            // completed send.
            return true;
        }

        // The multicast flag is true only for entries queued with checkMulticast while linkGroup
        // was non-zero, and multicastIP is set by the LG reply.
        if (useMulticastIP) {
            p = new DatagramPacket(buf, length, multicastIP, DUGAN_PORT);
        } // if (...)
        else {
            p = new DatagramPacket(buf, length, targetIP, DUGAN_PORT);
        } // else

        try {
            querySocket.send(p);
            return true;
        } // try
        catch (IOException ex) {
            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
        } // catch (...)
        // false means the send threw an IOException, which has been logged.
        return false;
    } // SendBuffer()

    // Send out a string to the target address and port
    private boolean SendString(String str) {
        // SendString is used for PN, GS and the exit SU. These bypass the FIFO, are sent once, and
        // wait for no reply.
        return SendBuffer(str.getBytes(), str.length(), false);
    } // SendString()

    // Read the UDP socket once. Returns command if one received in response.
    private Cmd ReadSocket(int timeOut) {
        boolean gotPacket = false;
        try {
            try {
                // Blocks at most for the socket's current timeout, which the caller has just set.
                querySocket.receive(rcvrPacket);
                gotPacket = true;
            } // try
            catch (SocketTimeoutException ex) {
            } // catch (...)

            if (gotPacket) {
                // Datagrams of 2 bytes or fewer are refused, because ParsePackets and
                // ProcessPacket read at least the first three bytes.
                if (rcvrPacket.getLength() > 2) {
                    return ParsePackets(rcvrPacket);
                } else {
                    return Cmd.ERROR;
                } // else
            } else {
                // No data yet
                return Cmd.TIMEOUT;
            }
        } // try
        catch (Exception ex) {
            // Any parse failure, such as NumberFormatException or ArrayIndexOutOfBoundsException
            // from a short or malformed reply, is logged here and becomes ERROR, so one bad packet
            // does not end the run thread.
            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
        } // catch (...)
        return Cmd.ERROR;
    } // ReadSocket()

    // Send a buffer to a device via UDP and await response
    private boolean SendBufferCmd(byte[] buf, int length, Cmd cmd, int timeOut, int nTries, boolean useMulticastIP) {
        Cmd ret;
        int i, j;

        // If no target IP address, no packet sent, so return true.
        if (targetIP == null) {
            // With no target, nothing is sent and the entry counts as done, which lets the queue
            // drain before setIpAddress is called.
            return true;
        }

        try {
            // The 2 ms timeout makes each inner wait step last at most about 2 ms when nothing
            // arrives.
            querySocket.setSoTimeout(2);
        } // try
        catch (SocketException ex) {
            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
        } // catch (...)

        // Attempt to send and wait for a response
        for (i = 0; i < nTries; i++) {
            // Every try sends the whole buffer again, so the device may receive the same command
            // up to nTries times.
            SendBuffer(buf, length, useMulticastIP);

            // Unrelated replies and unsolicited packets are still fully parsed here, so status and
            // config updates keep flowing while a command waits for its answer.
            for (j = 0; j < timeOut; j++) {
                ret = ReadSocket(2);
                // Any reply whose parsed Cmd equals the queued one counts as the answer, even if
                // it is really an unsolicited packet of the same kind.
                if (ret == cmd) {
                    return true;
                }
                // Other responses use up the wait budget twice as fast
                if (ret != Cmd.TIMEOUT) {
                    j++;
                }
            } // for (...)
        } // for (...)
        // The printed time is milliseconds since midnight UTC, because a day has 86,400,000 ms.
        System.out.printf("    Timeout waiting for response for command %s at %d\n", cmd.name(), System.currentTimeMillis() % 86400000L);
        // false is returned only after every try has used up its full wait budget.
        return false;
    } // SendBufferCmd()

    /**
     * The reply text is start, count, names. Start is 1-based, and the count is replaced by the
     * number of names actually present. Start 1 clears the list first. A start at or past the end
     * of the list appends; a lower start replaces the entries from there, so a block that comes
     * again is not listed twice. For example, "1,3,A,B,C" leaves [A, B, C], and "4,2,D,E" then
     * appends to give five.
     */
    private void ParseScene(String inStr) {
        String strs[];
        int start, ns;

        strs = inStr.split(",");
        // A reply with fewer than three fields carries no names and is ignored.
        if (strs.length < 3) {
            return;
        }
        // Start 0 or below is ignored, so the 1-based start must be at least 1.
        start = Integer.parseInt(strs[0]) - 1;
        if (start < 0) {
            return;
        }

        ns = Integer.parseInt(strs[1]);
        // The number of names present wins over the stated count. For example "3,5,C,D" gives ns =
        // 2.
        if (ns != strs.length - 2) {
            ns = strs.length - 2;
        }
        // A block that starts at 1 begins a fresh listing, so the list is cleared before it is
        // filled.
        if (start == 0) {
            scenes.clear();
        }

        // The first block after a clear and every block whose start lies past the current end are
        // appended in order.
        if (start >= scenes.size()) {
            for (int i = 0; i < ns; i++) {
                scenes.add(strs[i + 2]);
            }

        } else {
            // A block that starts inside the list overwrites from there and appends whatever runs
            // past the end. For example [A, B, C, D, E] with "2,2,X,Y" gives [A, X, Y, D, E].
            for (int i = 0; i < ns; i++) {
                if (start < scenes.size()) {
                    scenes.set(start, strs[i + 2]);
                } else {
                    scenes.add(strs[i + 2]);
                }
                start++;
            }
        }

    }

    // Convert a 32 bit IEEE float into a java float from the length 4 byte
    // buffer val starting at start. The old command set is big endian, the
    // newer one little endian.
    private float BytesToFloat(byte val[], int start) {
        int iVal;

        // Do the conversion
        if (oldCmdSet) {
            // On the old command set the first byte is the most significant. For example bytes 3F
            // 80 00 00 give the bit pattern 0x3F800000, which is 1.0f.
            iVal = val[start++] & 0xff;
            iVal = (iVal << 8) | (val[start++] & 0xff);
            iVal = (iVal << 8) | (val[start++] & 0xff);
            iVal = (iVal << 8) | (val[start] & 0xff);
        } // if (...)
        else {
            // On the newer command set the first byte is the least significant, so bytes 00 00 80
            // 3F also give 1.0f. The caller advances its own offset by 4 after each call.
            iVal = val[start++] & 0xff;
            iVal += (val[start++] & 0xff) << 8;
            iVal += (val[start++] & 0xff) << 16;
            iVal += (val[start++] & 0xff) << 24;
        } // else
        // intBitsToFloat reads the assembled 32 bits as an IEEE 754 single-precision value.
        return Float.intBitsToFloat(iVal);
    } // BytesToFloat()

    // Find the length of the name in the buffer inbuf.  It ends at the first
    // null and is sixteen bytes long at maximum.
    private int FindLength(byte[] inbuf, int start) {
        int len = 0;

        // Counts bytes from start up to the first zero byte, the end of the buffer, or 16 bytes.
        // For example "Vox" followed by a zero gives 3, and twenty non-zero bytes give 16.
        for (int i = start; i < inbuf.length; i++) {
            if (inbuf[i] == 0) {
                break;
            } // if (...)
            len++;
            if (len >= nameLen) {
                break;
            } // if (...)
        } // for (...)
        return len;
    } // FindLength()

    // Parse the bytes in the packet buf and if anything meaningful is contained
    // within it, adjust the device variables accordingly.
    private Cmd ParsePackets(DatagramPacket pkt) {
        Cmd ret;
        int inLen;
        String srcIP, fullStr;
        byte inbuf[];
        String strs[];

        // Make a byte clone of the packet's contents
        inbuf = pkt.getData().clone();
        inLen = pkt.getLength();

        // Does the source IP address match?
        srcIP = pkt.getAddress().getHostAddress();
        // The sender must match targetIPAddress character for character, so the target has to be
        // given in the same textual form that getHostAddress produces, for example a dotted IPv4
        // address rather than a host name.
        if (srcIP.compareTo(targetIPAddress) != 0) {
            System.out.printf("Target IP mismatch!\n");
            return Cmd.ERROR;
        } // if (...)

        // Update seen time
        lastPacketAt = System.currentTimeMillis();
        // Only packets from the target count as activity. Coming back online fires the reverse of
        // DoChore's offline event and queues a full UpdateConfig to resynchronize.
        if (!isOnline) {
            isOnline = true;
            propertyChangeSupport.firePropertyChange("offline", true, false);
            // Get configuration if we were offline for awhile
            UpdateConfig();
        }

        // Short-circuit the split if string doesn't start with asterisk
        if (inbuf[0] != '*') {
            // Packets without a leading asterisk go to ProcessPacket whole, with no splitting on
            // ';'.
            return ProcessPacket(srcIP, inbuf, inLen);
        } // if (...)

        // Short-circuit the split for "*GP", "*GS" and "*GM"
        if (inbuf[1] == 'G' && (inbuf[2] == 'P' || inbuf[2] == 'S' || inbuf[2] == 'M')) {
            // GP, GS and GM replies carry binary payloads that may contain the ';' byte, so they
            // are parsed whole.
            ret = ProcessPacket(srcIP, inbuf, inLen);
            if (ret == Cmd.GP) {
                // After a GP reply lastGSPacket is set to now - STATUS_QUERY + 100, so DoChore's
                // check (now - lastGSPacket > STATUS_QUERY) passes once about 100 ms more have
                // gone by, and a GS query follows soon after the config.
                lastGSPacket = System.currentTimeMillis() - STATUS_QUERY + 100;
            }
            return ret;
        } // if (...)

        // Parse multiple blocks
        fullStr = new String(inbuf, 0, inLen);
        // Text replies may carry several blocks separated by ';', for example the answer to
        // "MC,1;MC,2;MC,3". Only the first block's result is returned to the waiting
        // SendBufferCmd.
        strs = fullStr.split(";");
        if (strs.length == 0) {
            return Cmd.ERROR;
        } // if (...)
        // Each block is re-encoded to bytes, so the blocks after the first lack the leading
        // asterisk and ProcessPacket reads their first two characters as the command.
        inbuf = strs[0].getBytes();
        ret = ProcessPacket(srcIP, inbuf, inbuf.length);
        // Parse continuation blocks
        for (int i = 1; i < strs.length; i++) {
            // Continuation blocks are parsed only for their effect on fields and events; their
            // results are discarded.
            inbuf = strs[i].getBytes();
            ProcessPacket(srcIP, inbuf, inbuf.length);
        } // for (...)
        return ret;
    } // ParsePackets()

    /**
     * Decodes one reply block and returns its Cmd. It rewrites the command letters into
     * inbuf[0..2] in upper case, cuts out the argument text as inStr and splits it on commas into
     * strs, then dispatches on the first and second letter and sometimes the third. Text handlers
     * validate 1-based indices, store the value and fire events. The GP and GS handlers walk fixed
     * binary layouts with a running offset, so every field width in those branches must match the
     * device's layout exactly.
     */
    private Cmd ProcessPacket(String srcIP, byte[] inbuf, int inLen) {
        int offset;
        String inStr, fullStr;
        String[] strs;
        int i, j, k, iVal, iOld, iMax;
        boolean bVal, bOld;
        double dVal;
        ChMode cmVal;
        boolean bForceGS = false;

        // tmpValues holds one packed flag block at a time; 64 entries is more than the 16 bytes
        // that the largest group or preset block needs.
        int tmpValues[] = new int[MAX_CHANNELS];

        // fullStr keeps the whole block as text only for the error messages printed below.
        fullStr = new String(inbuf, 0, inLen).trim();

        // Handle old-style command that puts star on the front
        if (inbuf[0] == '*') {
            // In the starred form the command letters start at byte 1. After the shuffle they sit
            // at bytes 0-2, and offset 1 tells the old-set GP and GS parsers where the payload
            // sits.
            offset = 1;
            // Reshuffle old-style commands
            inbuf[0] = inbuf[1];
            inbuf[1] = inbuf[2];
            // A comma or CR at byte 3 means a two-letter command, so the arguments start at byte
            // 3. Otherwise the third letter moves to byte 2 and the arguments start at byte 4. For
            // example "*CNS,1,3,A,B,C" gives the letters CNS and the arguments ",1,3,A,B,C".
            if (inbuf[3] == ',' || inbuf[3] == 0x0d) {
                inStr = new String(inbuf, 3, inLen - 3).trim();
            } else {
                inbuf[2] = inbuf[3];
                inStr = new String(inbuf, 4, inLen - 4).trim();
            } // else
        } // if (...)
        else {
            // Unstarred blocks carry a two-letter command at bytes 0-1, with the arguments from
            // byte 2 on. For example "GA,3,2" gives ",3,2".
            offset = 0;
            inStr = new String(inbuf, 2, inLen - 2).trim();
        } // else

        // Error bounds check
        if (inStr.indexOf(",") == 0) {
            // The leading comma left by both forms is removed, so ",3,2" becomes "3,2" before
            // splitting.
            inStr = inStr.substring(1);
        }
        if (inStr.contains("Error")) {
            // Any reply whose argument text contains "Error" returns ERROR, but only a PS error is
            // passed on to listeners as an "error" event.
            if (inbuf[0] == (byte) 'P' && inbuf[1] == (byte) 'S') {
                propertyChangeSupport.firePropertyChange("error", "", inStr);
            }
            System.out.printf("ProcessPacket Error: %s", fullStr);
            return Cmd.ERROR;
        } // if (...)

        // Split into fields
        strs = inStr.split(",");

        // Upper case the command letters so we don't have to worry about
        // case after this
        if (inbuf[0] >= 'a' && inbuf[0] <= 'z') {
            // Upper-casing the three command letters lets the switch below compare against
            // upper-case letters only, so lower-case replies dispatch the same way.
            inbuf[0] = (byte) ((inbuf[0] - 'a') + 'A');
        } // if (...)
        if (inbuf[1] >= 'a' && inbuf[1] <= 'z') {
            inbuf[1] = (byte) ((inbuf[1] - 'a') + 'A');
        } // if (...)
        if (inbuf[2] >= 'a' && inbuf[2] <= 'z') {
            inbuf[2] = (byte) ((inbuf[2] - 'a') + 'A');
        } // if (...)

        // lastCmdIsGS counts consecutive GS blocks, wraps from 32 to 0, and is reset by any other
        // command.
        if (inbuf[0] == 'G' && inbuf[1] == 'S') {
            lastCmdIsGS++;
            if (lastCmdIsGS >= 32) {
                lastCmdIsGS = 0;
            }
        } // if (...)
        else {
            lastCmdIsGS = 0;
        } // else

        // Parse current command
        switch (inbuf[0]) {
            // An unknown second letter under a known first letter prints the block and returns
            // ERROR; an unknown first letter reaches the final ERROR after the switch.
            case 'A':
                // Command ADAT audio
                switch (inbuf[1]) {
                    case 'A':
                        if (strs.length < 1) {
                            return Cmd.ERROR;
                        } // if (...)
                        // split always returns at least one field, so a non-numeric or empty first
                        // field reaches the exception handler in ReadSocket rather than the length
                        // check.
                        i = Integer.parseInt(strs[0]);
                        bOld = adatAudio;
                        bVal = (i != 0);
                        adatAudio = bVal;
                        propertyChangeSupport.firePropertyChange("adatAudio", !bVal, bVal);
                        return Cmd.AA;

                    // Command Automix Depth
                    case 'D':
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        // Groups are 1..3 on the wire and stored 0..2, so "2,-20" writes
                        // autoMixDepth[1] = -20.
                        i = Integer.parseInt(strs[0]) - 1;
                        if (i < 0 || i >= N_GROUPS) {
                            return Cmd.ERROR;
                        } // if (...)
                        dVal = Double.parseDouble(strs[1]);
                        autoMixDepth[i] = dVal;
                        // The old value dVal - 1 is always different, so the event is delivered
                        // even when the depth has not changed.
                        propertyChangeSupport.fireIndexedPropertyChange("autoMixDepth", i, dVal - 1, dVal);
                        return Cmd.AD;

                    case 'M':
                        // Command AM
                        if (strs.length < 1) {
                            return Cmd.ERROR;
                        } // if (...)
                        // On MODEL_M and MODEL_N the meaning of the value depends on the current
                        // adatAudio flag, which must already be correct when the AM reply arrives.
                        if (devType == DevType.MODEL_M || devType == DevType.MODEL_N) {
                            if (adatAudio) {
                                // With ADAT audio on, 2 selects the 16-channel mode and any other
                                // value selects the 8-channel mode.
                                adat16Ch = (Integer.parseInt(strs[0]) == 2);
                                propertyChangeSupport.firePropertyChange("Adat16Channels", !adat16Ch, adat16Ch);
                            } else {
                                // Without ADAT audio the value times 8 becomes adatEcho, so 0
                                // gives 0, 1 gives 8 and 2 gives 16.
                                adatEcho = Integer.parseInt(strs[0]) * 8;
                                // The old value is (adatEcho == 8) and the new one (adatEcho ==
                                // 16). At 8 or 16 they differ and the event fires; at 0 both are
                                // false and PropertyChangeSupport drops it.
                                propertyChangeSupport.firePropertyChange("Adat16Channels", adatEcho == 8, adatEcho == 16);
                            }
                            // Zeroing lastGPPacket makes the next DoChore run UpdateConfig, so the
                            // channel count that follows from the new ADAT setting is reread.
                            lastGPPacket = 0;  // Force update to set adat echo or which mode (8 or 16)
                        } // if (...)
                        else {
                            adat16Ch = (Integer.parseInt(strs[0]) == 2);
                            propertyChangeSupport.firePropertyChange("Adat16Channels", !adat16Ch, adat16Ch);
                        }
                        return Cmd.AM;
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                }
                // Reached when the second letter is not A, D or M.
                return Cmd.ERROR;

            case 'B':
                switch (inbuf[1]) {
                    case 'P':
                        // Command Bypass
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        // Channel numbers 1..64 are accepted and stored 0-based; anything outside
                        // that range is rejected as ERROR.
                        i = Integer.parseInt(strs[0]) - 1;
                        if (i < 0 || i >= MAX_CHANNELS) {
                            return Cmd.ERROR;
                        } // if (...)
                        j = Integer.parseInt(strs[1]);
                        bVal = (j != 0);
                        // Both the per-channel event ("bypass0", "bypass1", ...) and the indexed
                        // "bypass" event fire, each with a negated old value so both are always
                        // delivered.
                        propertyChangeSupport.firePropertyChange(String.format("bypass%d", i), !bVal, bVal);
                        propertyChangeSupport.fireIndexedPropertyChange("bypass", i, !bVal, bVal);

                        // since we are separate from GS 
                        if ((devType == DevType.MODEL_M || devType == DevType.MODEL_N) && bypass[i] != bVal) {
                            // On MODEL_M and MODEL_N a bypass change schedules a full
                            // UpdateChannel for that channel. The comparison above must come
                            // before the store below, or no change would ever be seen.
                            chToUpdate = i;  // Give that channel a little friendly attention.
                        }
                        bypass[i] = bVal;
                        return Cmd.BP;

                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }

            case 'C':
                switch (inbuf[1]) {
                    case 'F':
                        if (inbuf[2] == 'N') {
                            // Command CFN
                            if (strs.length != 1) {
                                return Cmd.ERROR;
                            } // if (...)
                            // The count may be 0..64, one more than the index check used
                            // elsewhere. It is only reported through the event and not stored in
                            // nChannels.
                            i = Integer.parseInt(strs[0]);
                            if (i < 0 || i > MAX_CHANNELS) {
                                return Cmd.ERROR;
                            } // if (...)
                            propertyChangeSupport.firePropertyChange("nChannels", 0, i);
                            // The next chore's UpdateConfig sends a GP, whose reply updates
                            // nChannels and the per-channel data.
                            lastGPPacket = 0; // Get entire model response
                            return Cmd.CFN;
                        }
                        return Cmd.ERROR;
                    case 'M':
                        // Command Channel Mode
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        i = Integer.parseInt(strs[0]) - 1;
                        if (i < 0 || i >= MAX_CHANNELS) {
                            return Cmd.ERROR;
                        } // if (...)
                        j = Integer.parseInt(strs[1]);
                        // Wire value 0 gives MANUAL, 1 gives AUTOMIX, and every other number gives
                        // MUTE.
                        if (j == ChMode.MANUAL.ordinal()) {
                            cmVal = ChMode.MANUAL;
                        } else {
                            if (j == ChMode.AUTOMIX.ordinal()) {
                                cmVal = ChMode.AUTOMIX;
                            } else {
                                cmVal = ChMode.MUTE;
                            }
                        }
                        // The mode is stored even for bypassed channels, while the events below
                        // fire only for channels that are not bypassed.
                        channelMode[i] = cmVal;
                        if (!bypass[i]) {
                            propertyChangeSupport.firePropertyChange(String.format("channelMode%d", i), ChMode.NONE, cmVal);
                            propertyChangeSupport.fireIndexedPropertyChange("channelMode", i, ChMode.NONE, cmVal);

                        }// if (...)
                        return Cmd.CM;

                    case 'N':
                        if (inbuf[2] == 'S') {
                            // The CNS reply is start, count and names. The count field is not
                            // used; the names from the third field onward are stored from the
                            // 1-based start. For example "1,3,Vox,Gtr,Kbd" names channels 0, 1 and
                            // 2.
                            i = Integer.parseInt(strs[0]) - 1;
                            if (i < 0) {
                                return Cmd.ERROR;
                            } // if (...)

                            // Names that would land at or past MAX_CHANNELS are dropped.
                            for (j = 0; j < strs.length - 2 && i < MAX_CHANNELS; j++) {
                                channelName[i] = strs[j + 2];
                                propertyChangeSupport.firePropertyChange(String.format("channelName%d", i), "", strs[j + 2]);

                                i++;  // Go to next name in list
                            } // for (...
                            return Cmd.CNS;

                        } else //Command Channel Name

                        {
                            // A CN reply needs the channel and the name; a name containing commas
                            // keeps only its first part, since strs[1] is used.
                            if (strs.length < 2) {
                                return Cmd.ERROR;
                            } // if (...)
                            i = Integer.parseInt(strs[0]) - 1;
                            if (i < 0 || i >= MAX_CHANNELS) {
                                return Cmd.ERROR;
                            } // if (...)
                            channelName[i] = strs[1];
                            propertyChangeSupport.firePropertyChange(String.format("channelName%d", i), "", strs[1]);
                            return Cmd.CN;
                        }

                    case 'O':
                        // Command Channel Override
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        i = Integer.parseInt(strs[0]) - 1;
                        if (i < 0 || i >= MAX_CHANNELS) {
                            return Cmd.ERROR;
                        } // if (...)
                        // Any non-zero value turns override on.
                        j = Integer.parseInt(strs[1]);
                        bVal = (j != 0);
                        channelOverride[i] = bVal;
                        if (!bypass[i]) {
                            propertyChangeSupport.firePropertyChange(String.format("channelOverride%d", i), !bVal, bVal);
                        } // if (...)
                        return Cmd.CO;

                    case 'P':
                        // Command Channel Preset
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        i = Integer.parseInt(strs[0]) - 1;
                        if (i < 0 || i >= MAX_CHANNELS) {
                            return Cmd.ERROR;
                        } // if (...)
                        // CP maps its value like CM: 0 gives MANUAL, 1 gives AUTOMIX, and anything
                        // else gives MUTE.
                        j = Integer.parseInt(strs[1]);
                        if (j == ChMode.MANUAL.ordinal()) {
                            cmVal = ChMode.MANUAL;
                        } else {
                            if (j == ChMode.AUTOMIX.ordinal()) {
                                cmVal = ChMode.AUTOMIX;
                            } else {
                                cmVal = ChMode.MUTE;
                            }
                        }

                        channelPreset[i] = cmVal;
                        if (!bypass[i]) {
                            propertyChangeSupport.firePropertyChange(String.format("channelPreset%d", i), ChMode.NONE, cmVal);

                        } // if (...)
                        return Cmd.CP;

                    case 'S':
                        // Command Clock Source
                        if (strs.length < 1) {
                            return Cmd.ERROR;
                        } // if (...)
                        // The old value clockSource - 1 forces delivery even when the source has
                        // not changed.
                        clockSource = Integer.parseInt(strs[0]);
                        propertyChangeSupport.firePropertyChange("ClockSource", clockSource - 1, clockSource);
                        return Cmd.CS;

                    // Command Channel Weight
                    case 'W':
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        i = Integer.parseInt(strs[0]) - 1;
                        if (i < 0 || i >= MAX_CHANNELS) {
                            return Cmd.ERROR;
                        } // if (...)
                        // Weights are parsed as decimal text, so "3,-6.5" stores -6.5 for channel
                        // index 2.
                        dVal = Double.parseDouble(strs[1]);
                        channelWeight[i] = dVal;
                        propertyChangeSupport.firePropertyChange(String.format("channelWeight%d", i), dVal - 1, dVal);
                        return Cmd.CW;

                }
                // Unknown C commands, including CF without a third letter N, end here or just
                // above with ERROR.
                System.out.printf("ProcessPacket Error: %s\n", fullStr);
                return Cmd.ERROR;
            case 'D':
                switch (inbuf[1]) {
                    case 'H':
                        // Command DHCP
                        i = Integer.parseInt(inStr);
                        // DH parses the whole argument text as one integer, and its event fires
                        // only when the stored flag actually changes.
                        bOld = useDHCP;
                        bVal = (i != 0);
                        if ((bOld && !bVal) || (!bOld && bVal)) {
                            useDHCP = bVal;
                            propertyChangeSupport.firePropertyChange("dhcp", bOld, bVal);
                        } // if (...)
                        return Cmd.DH;

                    case 'L':
                        // Command DLx - Data line change notification
                        i = Integer.parseInt(strs[0]);
                        // Both fields must be numeric, though only the first decides which DL
                        // result is returned.
                        j = Integer.parseInt(strs[1]);
                        // Values outside 0..8 fall through to the ERROR path below.
                        switch (i) {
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

                        }
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);

                        return Cmd.ERROR;
                    case 'N':
                        // Command DN
                        return Cmd.DN;

                    case 'P':
                        // Command DP
                        if (strs[0].contains("OK")) {
                            // An OK acknowledgement returns at once; any other DP reply must have
                            // two fields, which are sent on to listeners joined as "first,second".
                            return Cmd.DP;
                        } // if (...)
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        propertyChangeSupport.firePropertyChange("displayChange", "", strs[0] + "," + strs[1]);
                        return Cmd.DP;

                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }

            case 'E':
                switch (inbuf[1]) {
                    case 'A':
                        // Command EA - E3 Only
                        if (strs.length < 1) {
                            return Cmd.ERROR;
                        } // if (...)
                        // Any non-zero value means the 14-channel AES mode.
                        aes14Ch = (Integer.parseInt(strs[0]) != 0);
                        propertyChangeSupport.firePropertyChange("AES14Channels", !aes14Ch, aes14Ch);
                        return Cmd.EA;
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }

            case 'F':
                switch (inbuf[1]) {

                    case 'P':
                        // FP is acknowledged without changing any state.
                        return Cmd.FP;
                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }

            case 'G':
                switch (inbuf[1]) {
                    case 'A':
                        // Command Group Assign
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        // Channel numbers 1..64 are accepted and stored 0-based.
                        i = Integer.parseInt(strs[0]) - 1;
                        if (i < 0 || i >= MAX_CHANNELS) {
                            return Cmd.ERROR;
                        } // if (...)
                        j = Integer.parseInt(strs[1]);
                        // k is the stored group as a 1-based number, to compare with the reply.
                        // For example groupAssign[4] = 0 and the reply "5,2" give k = 1 and j = 2,
                        // so group 1 is stored and "groupAssign4" fires 1 to 2.
                        k = groupAssign[i] + 1;
                        if (j != k) {
                            groupAssign[i] = j - 1;
                            propertyChangeSupport.firePropertyChange(String.format("groupAssign%d", i), k, j);

                            // On MODEL_M and MODEL_N a group change also schedules a full
                            // UpdateChannel for that channel.
                            if (devType == DevType.MODEL_M || devType == DevType.MODEL_N) {
                                chToUpdate = i;
                            }
                        } // if (...)
                        // Group counts are recomputed after every GA reply, whether or not the
                        // group changed.
                        CheckGroups();
                        return Cmd.GA;

                    case 'C':
                        // Command Gain Calibration
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        // Channel 1..64 is accepted; the value is stored at index i - 1, while the
                        // event index stays the 1-based channel number.
                        i = Integer.parseInt(strs[0]);
                        if (i < 1 || i > MAX_CHANNELS) {
                            return Cmd.ERROR;
                        } // if (...)
                        j = Integer.parseInt(strs[1]);
                        // The value is cut to 16 bits by the short cast.
                        gainCal[i - 1] = (short) j;
                        propertyChangeSupport.fireIndexedPropertyChange("gainCal", i, j - 1, j);
                        return Cmd.GC;

                    case 'M':
                        // Command GM
                        propertyChangeSupport.firePropertyChange("mixerParams", null, inbuf);

                        // The whole block buffer, with its command letters already rewritten, goes
                        // to listeners as the new value; the null old value guarantees delivery.
                        return Cmd.GM;

                    case 'P':
                        // Command GP
                        lastGPPacket = System.currentTimeMillis();
                        // Three GP layouts follow: the old command set, the earlier E-series
                        // models, and the mixer-type models (M, N, E2A, E3A, PY). Each walks a
                        // fixed byte layout with its own offsets.
                        if (oldCmdSet) {
                            // The old layout ends at byte 248. With offset 1 the flag byte sits at
                            // 4, eight mode bytes at 5..12, 16 skipped bytes, eight 16-byte names
                            // at 29..156, then single flag bytes at 157..163, groups at 164-165,
                            // presets at 166-167, four skipped bytes, two thresholds, eight
                            // weights and three groups of three floats from 172 to 247.
                            if (inLen < 248) {
                                return Cmd.ERROR;
                            } // if (...)
                            // The old set always has eight channels, so the count is fixed rather
                            // than read from the packet.
                            nChannels = N_CHANNELS_8;
                            propertyChangeSupport.firePropertyChange("nChannels", 0, nChannels);
                            // Bit 0 of the flag byte is master mode, bit 1 headroom, bit 2 system
                            // mute, bit 3 system override and bit 4 system preset.
                            i = 0xff & (int) inbuf[offset + 3];
                            bVal = (i & 0x01) != 0;
                            masterMode = bVal;
                            propertyChangeSupport.firePropertyChange("master", !bVal, bVal);
                            bVal = (i & 0x02) != 0;
                            headroom = bVal;
                            propertyChangeSupport.firePropertyChange("headroom", !bVal, bVal);
                            bVal = (i & 0x04) != 0;
                            systemMute = bVal ? 1 : 0;
                            propertyChangeSupport.firePropertyChange("systemMute", -1, systemMute);
                            bVal = (i & 0x08) != 0;
                            systemOverride = bVal ? 1 : 0;
                            propertyChangeSupport.firePropertyChange("systemOverride", -1, systemOverride);
                            bVal = (i & 0x10) != 0;
                            systemPreset = bVal ? 1 : 0;
                            propertyChangeSupport.firePropertyChange("systemPreset", -1, systemPreset);
                            for (i = 0; i < nChannels; i++) {
                                // The mode bytes are read as signed Java bytes; values other than
                                // 0, 1 and 2 leave that channel's mode as it was.
                                iVal = (int) inbuf[offset + 4 + i];
                                if (iVal == ChMode.MANUAL.ordinal()) {
                                    cmVal = ChMode.MANUAL;
                                } // if (...)
                                else if (iVal == ChMode.AUTOMIX.ordinal()) {
                                    cmVal = ChMode.AUTOMIX;
                                } // else if (...)
                                else if (iVal == ChMode.MUTE.ordinal()) {
                                    cmVal = ChMode.MUTE;
                                } // else if (...)
                                else {
                                    continue;
                                } // else
                                channelMode[i] = cmVal;
                                if (!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(String.format("channelMode%d", i), ChMode.NONE, cmVal);
                                    propertyChangeSupport.fireIndexedPropertyChange("channelMode", i, ChMode.NONE, cmVal);

                                } // if (...)
                            } // for (...)
                            j = offset + 4 + nChannels;
                            // 16 bytes are skipped between the mode bytes and the first name.
                            j += 16;
                            for (i = 0; i < nChannels; i++) {
                                // Each name is a 16-byte field whose text ends at its first zero
                                // byte.
                                String str = new String(inbuf, j, FindLength(inbuf, j));
                                inStr = channelName[i];
                                channelName[i] = str;

                                propertyChangeSupport.firePropertyChange(String.format("channelName%d", i), "", str);
                                j += 16;
                            } // for (...)

                            // Single bytes follow in order: ADAT audio, last hold, then the
                            // bypass, NOM enable and music reference bit masks, one bit per
                            // channel with channel 0 in bit 0.
                            bVal = ((int) inbuf[j++] != 0);
                            adatAudio = bVal;
                            propertyChangeSupport.firePropertyChange("adatAudio", !bVal, bVal);
                            iVal = (int) inbuf[j++];
                            lastHold = iVal;
                            propertyChangeSupport.firePropertyChange("lastHold", iVal - 1, iVal);
                            // One byte covers all eight channels. For example 0x05 bypasses
                            // channels 0 and 2.
                            iVal = (int) inbuf[j++]; // gets the bypass
                            for (i = 0; i < nChannels; i++) {
                                bVal = (iVal & 1) != 0;
                                bypass[i] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("bypass%d", i), !bVal, bVal);
                                propertyChangeSupport.fireIndexedPropertyChange("bypass", i, !bVal, bVal);

                                iVal >>= 1;
                            } // for (...)

                            iVal = (int) inbuf[j++]; //gets the NOM enable
                            for (i = 0; i < nChannels; i++) {
                                bVal = (iVal & 1) != 0;
                                nomEnable[i] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("nomEnable%d", i), !bVal, bVal);
                                iVal >>= 1;
                            } // for (...)

                            iVal = (int) inbuf[j++];  // Get the Use Music Ref
                            for (i = 0; i < nChannels; i++) {
                                bVal = (iVal & 1) != 0;
                                useMusicRef[i] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("useMusicRef%d", i), !bVal, bVal);
                                iVal >>= 1;
                            } // for (...)

                            // This byte is read and its value is replaced before use; the read
                            // only keeps j on the next field.
                            bVal = (inbuf[j++] != 0);
                            iVal = (int) inbuf[j++];  // get channel overrides
                            for (i = 0; i < nChannels; i++) {
                                bVal = (iVal & 1) != 0;
                                channelOverride[i] = bVal;
                                if (!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(String.format("channelOverride%d", i), !bVal, bVal);
                                } // if (...)
                                iVal >>= 1;
                            } // for (...)

                            // The group field is 16 bits big-endian, two bits per channel with
                            // channel 0 in the lowest pair. For example 0x0009 gives channel 0
                            // group 1 and channel 1 group 2.
                            k = 0xff & inbuf[j];
                            k = k * 256 + (0xff & inbuf[j + 1]);
                            j += 2;
                            for (i = 0; i < nChannels; i++) {
                                iVal = k & 3;
                                groupAssign[i] = iVal;

                                // The event's old value iVal and new value iVal + 1 always differ,
                                // so it fires for every channel; the new value is the 1-based
                                // group.
                                propertyChangeSupport.firePropertyChange(String.format("groupAssign%d", i), iVal, iVal + 1);
                                k >>= 2;
                            } // for (...)

                            // Groups must be stored before CheckGroups counts them.
                            CheckGroups();

                            // Presets use the same 16-bit, two-bits-per-channel layout. A pair
                            // holding 3 is skipped, but k is still shifted so the next channel
                            // reads its own pair.
                            k = 0xff & inbuf[j];
                            k = k * 256 + (0xff & inbuf[j + 1]);
                            j += 2;
                            for (i = 0; i < nChannels; i++) {
                                iVal = k & 3;
                                // bitfield fully occupied so no need for mask
                                if (iVal == ChMode.MANUAL.ordinal()) {
                                    cmVal = ChMode.MANUAL;
                                } // if (...)
                                else if (iVal == ChMode.AUTOMIX.ordinal()) {
                                    cmVal = ChMode.AUTOMIX;
                                } // else if (...)
                                else if (iVal == ChMode.MUTE.ordinal()) {
                                    cmVal = ChMode.MUTE;
                                } // else if (...)
                                else {
                                    k >>= 2;
                                    continue;
                                } // else
                                channelPreset[i] = cmVal;
                                if (!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(String.format("channelPreset%d", i), ChMode.NONE, cmVal);

                                } // if (...)
                                k >>= 2;
                            } // for (...)
                            // Four bytes sit between the preset field and the thresholds and are
                            // skipped.
                            j += 4;

                            // Floats are read with the old set's big-endian order, since oldCmdSet
                            // is true on this path.
                            dVal = BytesToFloat(inbuf, j);
                            j += 4;
                            propertyChangeSupport.firePropertyChange("safetyThreshold", dVal + 1, dVal);
                            dVal = BytesToFloat(inbuf, j);
                            j += 4;
                            propertyChangeSupport.firePropertyChange("holdThreshold", dVal + 1, dVal);
                            for (i = 0; i < nChannels; i++) {
                                dVal = BytesToFloat(inbuf, j);
                                j += 4;
                                channelWeight[i] = dVal;

                                propertyChangeSupport.firePropertyChange(String.format("channelWeight%d", i), dVal + 1, dVal);
                            } // for (...)
                            for (i = 0; i < N_GROUPS; i++) {
                                dVal = BytesToFloat(inbuf, j);
                                j += 4;
                                musicThreshold[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("musicThreshold", i, dVal + 1, dVal);

                            } // for (...)
                            for (i = 0; i < N_GROUPS; i++) {
                                dVal = BytesToFloat(inbuf, j);
                                j += 4;
                                autoMixDepth[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("autoMixDepth", i, dVal + 1, dVal);
                            } // for (...)
                            for (i = 0; i < N_GROUPS; i++) {
                                dVal = BytesToFloat(inbuf, j);
                                j += 4;
                                nomGainLimit[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("nomGainLimit", i, dVal + 1, dVal);
                            } // for (...)

                        } // if (...)
                        else if (devType != DevType.MODEL_M
                                && devType != DevType.MODEL_N
                                && devType != DevType.MODEL_E2A
                                && devType != DevType.MODEL_E3A
                                && devType != DevType.MODEL_PY) {
                            // The earlier E-series layout needs at least 156 bytes, because the
                            // flag byte is at 154 and the channel count at 155.
                            if (inLen < 156) {
                                return Cmd.ERROR;
                            } // if (...)
                            // In this flag byte a clear bit 0 means master, a set bit 1 means ADAT
                            // audio, a clear bit 2 means headroom, a clear bit 3 means card mode,
                            // a set bit 4 means CP2 alive, and a set bit 7 means group-specific
                            // master.
                            iVal = (int) (inbuf[154] & 0xff);
                            masterMode = ((iVal & 1) == 0) ? true : false;
                            propertyChangeSupport.firePropertyChange("master", !masterMode, masterMode);
                            adatAudio = ((iVal & 2) != 0) ? true : false;
                            propertyChangeSupport.firePropertyChange("adatAudio", !adatAudio, adatAudio);
                            headroom = ((iVal & 4) == 0) ? true : false;
                            propertyChangeSupport.firePropertyChange("headroom", !headroom, headroom);
                            cardMode = ((iVal & 8) == 0) ? true : false;
                            propertyChangeSupport.firePropertyChange("cardMode", !cardMode, cardMode);
                            cp2Alive = ((iVal & 16) != 0) ? true : false;
                            propertyChangeSupport.firePropertyChange("CP2Alive", !cp2Alive, cp2Alive);
                            groupSpecificMaster = ((iVal & 128) != 0) ? true : false;
                            propertyChangeSupport.firePropertyChange("GroupSpecific", !groupSpecificMaster, groupSpecificMaster);
                            // The channel count is worked out per model before the per-channel
                            // blocks, because their loops run over nChannels.
                            switch (devType) {
                                case MODEL_E2:
                                    // On E2 a count byte of 0 means 12 channels; bytes 157 and 158
                                    // hold the ADAT 16 and AES 14 flags, and byte 162, when the
                                    // packet is long enough, holds the slave count.
                                    i = (int) inbuf[155] & 0xff;
                                    if (i == 0) {
                                        i = N_E2_ANALOG_CHANNELS;
                                    } // if (...)
                                    // skip FPGA version and get Dante status
                                    adat16Ch = ((int) inbuf[157] & 0xff) != 0;
                                    propertyChangeSupport.firePropertyChange("Adat16Channels", !adat16Ch, adat16Ch);

                                    aes14Ch = ((int) inbuf[158] & 0xff) != 0;
                                    propertyChangeSupport.firePropertyChange("AES14Channels", !aes14Ch, aes14Ch);
                                    // Byte 162 is read only when the packet has at least 163
                                    // bytes.
                                    if (inLen > 162) {
                                        nSlaves = (int) inbuf[162] & 0xff;
                                    }
                                    break;
                                case MODEL_E1A:
                                    // On E1A counts below 8 are raised to 8. A packet of exactly
                                    // 156 bytes has no byte 156, so the ADAT 16-channel flag is
                                    // then taken as false.
                                    i = (int) inbuf[155] & 0xff;
                                    if (i < N_CHANNELS_8) {
                                        i = N_CHANNELS_8;
                                    }
                                    if (inLen == 156) {
                                        propertyChangeSupport.firePropertyChange("Adat16Channels", true, false);
                                        adat16Ch = false;
                                    } else {
                                        adat16Ch = ((int) inbuf[156] & 0xff) != 0;
                                        propertyChangeSupport.firePropertyChange("Adat16Channels", !adat16Ch, adat16Ch);
                                    }
                                    break;
                                case MODEL_E3:
                                    i = (int) inbuf[155] & 0xff;
                                    if (i == 0) {
                                        i = N_E3_AES_CHANNELS;
                                    } // if (...)
                                    clockSource = (int) inbuf[156] & 0xff;
                                    propertyChangeSupport.firePropertyChange("ClockSource", clockSource - 1, clockSource);
                                    adat16Ch = ((int) inbuf[157] & 0xff) != 0;
                                    propertyChangeSupport.firePropertyChange("Adat16Channels", !adat16Ch, adat16Ch);

                                    aes14Ch = ((int) inbuf[158] & 0xff) != 0;
                                    propertyChangeSupport.firePropertyChange("AES14Channels", !aes14Ch, aes14Ch);
                                    if (inLen > 162) {
                                        nSlaves = (int) inbuf[162] & 0xff;
                                    }

                                    break;
                                case MODEL_MY:
                                    // MODEL_MY takes no count from the packet: ADAT audio gives 8,
                                    // otherwise headroom gives 16 and no headroom gives 8. It
                                    // relies on the flags decoded just above.
                                    if (adatAudio) {
                                        i = N_CHANNELS_8;
                                    } // if (...)
                                    else if (headroom) {
                                        i = N_CHANNELS_16;
                                    } // else if (...)
                                    else {
                                        i = N_CHANNELS_8;
                                    } // else
                                    if (inLen > 162) {
                                        nSlaves = (int) inbuf[162] & 0xff;
                                    }
                                    break;
                                case MODEL_VN:
                                    // On VN any count below 8 becomes 16.
                                    i = (int) inbuf[155] & 0xff;
                                    if (i < N_CHANNELS_8) {
                                        i = N_CHANNELS_16;
                                    } // if (...)
                                    break;
                                default:
                                    // Any other model reaching this branch is treated as eight
                                    // channels.
                                    i = 8;
                                    break;
                            } // switch

                            // A count above 64 rejects the packet before nChannels or any
                            // per-channel field is touched.
                            if (i > MAX_CHANNELS) {
                                return Cmd.ERROR;
                            } // if (...)
                            // The nChannels event fires on every GP reply, while nChannelsChange
                            // fires only when the count actually changes.
                            propertyChangeSupport.firePropertyChange("nChannels", 0, i);
                            if (i != nChannels) {
                                nChannels = i;
                                propertyChangeSupport.firePropertyChange("nChannelsChange", false, true);

                            }
                            // The payload starts after the four bytes "*GP " at 0..3, and the
                            // sixteen mode bytes at 4..19 are always present whatever the channel
                            // count.
                            offset = 4;
                            // Every one of the 16 mode bytes is decoded, even past nChannels.
                            for (i = 0; i < 16; i++) {
                                j = (int) inbuf[offset++] & 0xff;

                                if (j == ChMode.MANUAL.ordinal()) {
                                    cmVal = ChMode.MANUAL;
                                } // if (...)
                                else if (j == ChMode.AUTOMIX.ordinal()) {
                                    cmVal = ChMode.AUTOMIX;
                                } // else if (...)
                                else if (j == ChMode.MUTE.ordinal()) {
                                    cmVal = ChMode.MUTE;
                                } // else if (...)
                                else {
                                    continue;
                                } // else
                                channelMode[i] = cmVal;
                                propertyChangeSupport.firePropertyChange(String.format("channelMode%d", i), ChMode.NONE, cmVal);
                                propertyChangeSupport.fireIndexedPropertyChange("channelMode", i, ChMode.NONE, cmVal);
                            }

                            // Three little-endian 16-bit option words at 20..25; bytes 01 00 give
                            // 1, which enables bulk name requests in UpdateConfig.
                            iMax = 3;
                            for (i = 0; i < iMax; i++) {
                                iVal = (int) inbuf[offset++] & 0xff;
                                iVal += ((int) inbuf[offset++] & 0xff) * 256; // option flags, 16 bits each
                                optionFlags[i] = iVal;
                            }

                            // The 16-bit little-endian masks follow: bypass at 26-27, NOM enable
                            // at 28-29, music reference at 30-31, two skipped bytes, then override
                            // at 34-35.
                            iVal = (int) inbuf[offset++] & 0xff;   // Bypass Flags
                            iVal += ((int) inbuf[offset++] & 0xff) * 256;

                            for (i = 0; i < nChannels; i++) {
                                bVal = (iVal & 1) != 0;
                                bypass[i] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("bypass%d", i), !bVal, bVal);
                                propertyChangeSupport.fireIndexedPropertyChange("bypass", i, !bVal, bVal);

                                iVal >>= 1;
                            } // for (...)

                            // The NOM enable mask uses the same little-endian 16-bit layout, with
                            // channel 0 in bit 0.
                            iVal = (int) inbuf[offset++] & 0xff;
                            iVal += ((int) inbuf[offset++] & 0xff) * 256;
                            for (i = 0; i < nChannels; i++) {
                                bVal = (iVal & 1) != 0;
                                nomEnable[i] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("nomEnable%d", i), !bVal, bVal);
                                iVal >>= 1;
                            } // for (...)

                            // Music reference flags come next in the same 16-bit form.
                            iVal = (int) inbuf[offset++] & 0xff;
                            iVal += ((int) inbuf[offset++] & 0xff) * 256;
                            for (i = 0; i < nChannels; i++) {
                                bVal = (iVal & 1) != 0;
                                useMusicRef[i] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("useMusicRef%d", i), !bVal, bVal);
                                iVal >>= 1;
                            } // for (...)
                            // CheckUseMusicRef carries no data; listeners are expected to call
                            // CheckUseMusicRef again after the flags change.
                            propertyChangeSupport.firePropertyChange("CheckUseMusicRef", false, true);

                            // These two bytes are skipped so that the override mask is read from
                            // 34-35.
                            offset += 2; // skip unused flags

                            iVal = (int) inbuf[offset++] & 0xff;
                            iVal += ((int) inbuf[offset++] & 0xff) * 256;
                            for (i = 0; i < nChannels; i++) {
                                bVal = (iVal & 1) != 0;
                                channelOverride[i] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("channelOverride%d", i), !bVal, bVal);
                                iVal >>= 1;
                            } // for (...)

                            // The group assignments take 32 bits little-endian at 36..39, two bits
                            // per channel, which covers up to 16 channels.
                            iVal = (int) inbuf[offset++] & 0xff;
                            iVal += ((int) inbuf[offset++] & 0xff) * 256;
                            iVal += ((int) inbuf[offset++] & 0xff) * 65536;
                            iVal += ((int) inbuf[offset++] & 0xff) * 16777216;
                            for (i = 0; i < nChannels; i++) {
                                j = iVal & 3;
                                // bitfield fully occupied so no need for mask

                                groupAssign[i] = j;

                                propertyChangeSupport.firePropertyChange(String.format("groupAssign%d", i), j, j + 1);
                                iVal >>= 2;
                            } // for (...)

                            CheckGroups();

                            // Presets take the next 32 bits at 40..43, in the same two-bit layout;
                            // a pair holding 3 leaves the channel unchanged but still shifts.
                            iVal = (int) inbuf[offset++] & 0xff;
                            iVal += ((int) inbuf[offset++] & 0xff) * 256;
                            iVal += ((int) inbuf[offset++] & 0xff) * 65536;
                            iVal += ((int) inbuf[offset++] & 0xff) * 16777216;
                            for (i = 0; i < nChannels; i++) {
                                j = iVal & 3;
                                // bitfield fully occupied so no need for mask
                                if (j == ChMode.MANUAL.ordinal()) {
                                    cmVal = ChMode.MANUAL;
                                } // if (...)
                                else if (j == ChMode.AUTOMIX.ordinal()) {
                                    cmVal = ChMode.AUTOMIX;
                                } // else if (...)
                                else if (j == ChMode.MUTE.ordinal()) {
                                    cmVal = ChMode.MUTE;
                                } // else if (...)
                                else {
                                    iVal >>= 2;
                                    continue;
                                } // else
                                channelPreset[i] = cmVal;
                                if (!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(String.format("channelPreset%d", i), ChMode.NONE, cmVal);

                                } // if (...)
                                iVal >>= 2;
                            }

                            // The little-endian floats follow: safety threshold at 44, hold
                            // threshold at 48, and channel weights from 52.
                            dVal = BytesToFloat(inbuf, offset);
                            offset += 4;

                            propertyChangeSupport.firePropertyChange("safetyThreshold", dVal + 1, dVal);

                            dVal = BytesToFloat(inbuf, offset);
                            offset += 4;

                            propertyChangeSupport.firePropertyChange("holdThreshold", dVal + 1, dVal);
                            for (i = 0; i < nChannels; i++) {
                                dVal = BytesToFloat(inbuf, offset);
                                offset += 4;
                                channelWeight[i] = dVal;

                                propertyChangeSupport.firePropertyChange(String.format("channelWeight%d", i), dVal + 1, dVal);
                            }
                            // Weights always take 16 slots, so for 12 channels 16 bytes of padding
                            // are skipped and the music thresholds start at 116, followed by depth
                            // at 128 and NOM limit at 140.
                            offset += 4 * (16 - nChannels);  // skip padding for unused channels

                            for (i = 0; i < N_GROUPS; i++) {
                                dVal = BytesToFloat(inbuf, offset);
                                offset += 4;
                                musicThreshold[i] = dVal;

                                propertyChangeSupport.fireIndexedPropertyChange("musicThreshold", i, dVal + 1, dVal);
                            } // for (...)
                            for (i = 0; i < N_GROUPS; i++) {
                                dVal = BytesToFloat(inbuf, offset);
                                offset += 4;
                                autoMixDepth[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("autoMixDepth", i, dVal + 1, dVal);
                            } // for (...)
                            for (i = 0; i < N_GROUPS; i++) {
                                dVal = BytesToFloat(inbuf, offset);
                                offset += 4;
                                nomGainLimit[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("nomGainLimit", i, dVal + 1, dVal);
                            } // for (...)

                        } else { // E3A etc. These pack the flags into bit fields
                            // Mixer-type models use iMax-wide blocks. M, N and PY use 64, E2A 28
                            // and E3A 32, so each packed flag block takes (iMax + 7) / 8 bytes.
                            switch (devType) {
                                case MODEL_M:
                                    iMax = MAX_CHANNELS;
                                    break;
                                case MODEL_N:
                                    iMax = MAX_CHANNELS;
                                    break;

                                case MODEL_E2A:
                                    iMax = MAX_E2A_CHANNELS;
                                    break;

                                case MODEL_E3A:
                                    iMax = MAX_E3A_CHANNELS;
                                    break;

                                case MODEL_PY:
                                    iMax = MAX_PY_CHANNELS;
                                    break;

                                default:
                                    iMax = MAX_CHANNELS;
                            }

                            // Mode bytes start at 4, one per possible channel up to iMax, followed
                            // by the count byte.
                            offset = 4;  // just past the GP and space separator
                            // The count byte follows the iMax mode bytes; on E3A that is byte 4 +
                            // 32 = 36.
                            i = ((int) inbuf[offset + iMax]) & 0xff;
                            // A count byte of 0 stands for the full iMax, so 0 on E2A means 28
                            // channels.
                            if (i == 0) {
                                i = iMax;    // zero means the maximum count
                            }
                            if (i > iMax) {
                                return Cmd.ERROR;
                            } // if (...)

                            // nChannels is updated before the loops below, which use it.
                            propertyChangeSupport.firePropertyChange("nChannels", 0, i);
                            if (i != nChannels) {
                                nChannels = i;
                                propertyChangeSupport.firePropertyChange("nChannelsChange", false, true);

                            }
                            // Only the first nChannels mode bytes are decoded; values other than
                            // 0, 1 and 2 leave the mode unchanged.
                            for (i = 0; i < nChannels; i++) {
                                j = (int) inbuf[offset++] & 0xff;

                                if (j == ChMode.MANUAL.ordinal()) {
                                    cmVal = ChMode.MANUAL;
                                } // if (...)
                                else if (j == ChMode.AUTOMIX.ordinal()) {
                                    cmVal = ChMode.AUTOMIX;
                                } // else if (...)
                                else if (j == ChMode.MUTE.ordinal()) {
                                    cmVal = ChMode.MUTE;
                                } // else if (...)
                                else {
                                    continue;
                                } // else
                                channelMode[i] = cmVal;
                                propertyChangeSupport.firePropertyChange(String.format("channelMode%d", i), ChMode.NONE, cmVal);
                                propertyChangeSupport.fireIndexedPropertyChange("channelMode", i, ChMode.NONE, cmVal);
                            }
                            // The unused mode bytes are skipped so that the count byte and the
                            // flag blocks stay aligned.
                            offset += iMax - nChannels;

                            // Steps over the count byte already read above.
                            offset++;
                            // Bypass Flags
                            for (i = 0; i < (iMax + 7) / 8; i++) {
                                // Each flag block is (iMax + 7) / 8 bytes: 8 for 64 channels and 4
                                // for 28 or 32.
                                tmpValues[i] = 0xFF & inbuf[offset++];
                            }

                            // Channel i sits in byte i / 8, bit i % 8, so channel 10 is bit 2 of
                            // the second byte.
                            for (i = 0; i < nChannels; i++) {
                                bypass[i] = bVal = (tmpValues[i / 8] & (1 << i % 8)) != 0;
                                propertyChangeSupport.firePropertyChange(String.format("bypass%d", i), !bVal, bVal);
                                propertyChangeSupport.fireIndexedPropertyChange("bypass", i, !bVal, bVal);

                            } // for (...)

                            // NOM Enable Flags
                            for (i = 0; i < (iMax + 7) / 8; i++) {
                                tmpValues[i] = 0xFF & inbuf[offset++];
                            }

                            // NOM enable, music reference and override blocks use the same byte
                            // and bit layout as the bypass block.
                            for (i = 0; i < nChannels; i++) {
                                nomEnable[i] = bVal = (tmpValues[i / 8] & (1 << i % 8)) != 0;
                                propertyChangeSupport.firePropertyChange(String.format("nomEnable%d", i), !bVal, bVal);
                            } // for (...)

                            // Use Music Ref Flags
                            for (i = 0; i < (iMax + 7) / 8; i++) {
                                tmpValues[i] = 0xFF & inbuf[offset++];
                            }

                            for (i = 0; i < nChannels; i++) {
                                useMusicRef[i] = bVal = (tmpValues[i / 8] & (1 << i % 8)) != 0;
                                propertyChangeSupport.firePropertyChange(String.format("useMusicRef%d", i), !bVal, bVal);
                            } // for (...)
                            propertyChangeSupport.firePropertyChange("CheckUseMusicRef", false, true);

                            // Override Flags
                            for (i = 0; i < (iMax + 7) / 8; i++) {
                                tmpValues[i] = 0xFF & inbuf[offset++];
                            }

                            for (i = 0; i < nChannels; i++) {
                                channelOverride[i] = bVal = (tmpValues[i / 8] & (1 << i % 8)) != 0;
                                propertyChangeSupport.firePropertyChange(String.format("channelOverride%d", i), !bVal, bVal);

                            } // for

                            // Group Assignments
                            for (i = 0; i < 2 * ((iMax + 7) / 8); i++) {
                                // Group assignments pack four channels per byte, so the block is
                                // twice as long as a flag block: 16 bytes for 64 channels.
                                tmpValues[i] = 0xFF & inbuf[offset++];
                            }
                            // Prints an empty line on every mixer-type GP reply.
                            System.out.printf("\n");
                            for (i = 0; i < nChannels; i++) {
                                // Channel i takes the bits 2 * (i % 4) and up in byte i / 4, so
                                // channel 5 reads bits 2-3 of the second byte.
                                groupAssign[i] = iVal = (tmpValues[i / 4] >> 2 * (i % 4)) & 3;
                                propertyChangeSupport.firePropertyChange(String.format("groupAssign%d", i), iVal, iVal + 1);

                            } // for (...)

                            // The preset block is loaded here and decoded after CheckGroups, which
                            // needs only the groups stored above.
                            for (i = 0; i < 2 * ((iMax + 7) / 8); i++) {
                                tmpValues[i] = 0xFF & inbuf[offset++];
                            }
                            // CheckGroups uses the just-stored groupAssign values and the new
                            // nChannels.
                            CheckGroups();

                            // Preset Flags
                            for (i = 0; i < nChannels; i++) {
                                // Presets use the same four-per-byte layout as groups; a value of
                                // 3 leaves that channel's preset unchanged.
                                iVal = (tmpValues[i / 4] >> 2 * (i % 4)) & 3;
                                if (iVal == ChMode.MANUAL.ordinal()) {
                                    cmVal = ChMode.MANUAL;
                                } // if (...)
                                else if (iVal == ChMode.AUTOMIX.ordinal()) {
                                    cmVal = ChMode.AUTOMIX;
                                } // else if (...)
                                else if (iVal == ChMode.MUTE.ordinal()) {
                                    cmVal = ChMode.MUTE;
                                } // else if (...)
                                else {
                                    continue;
                                } // else
                                channelPreset[i] = cmVal;
                                if (!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(String.format("channelPreset%d", i), ChMode.NONE, cmVal);

                                } // if (...)

                            }

                            // Safety and hold thresholds
                            dVal = BytesToFloat(inbuf, offset);
                            // The thresholds and weights are little-endian floats, because this
                            // path is never on the old command set.
                            offset += 4;
                            propertyChangeSupport.firePropertyChange("safetyThreshold", dVal + 1, dVal);

                            dVal = BytesToFloat(inbuf, offset);
                            offset += 4;
                            propertyChangeSupport.firePropertyChange("holdThreshold", dVal + 1, dVal);

                            // Channel weights
                            for (i = 0; i < nChannels; i++) {
                                dVal = BytesToFloat(inbuf, offset);
                                offset += 4;
                                channelWeight[i] = dVal;

                                propertyChangeSupport.firePropertyChange(String.format("channelWeight%d", i), dVal + 1, dVal);
                            } // for (...)
                            // Weights take iMax slots, so the unused ones are skipped before the
                            // three groups of three floats.
                            offset += 4 * (iMax - nChannels);  // align for the MT1-3's


                            // MT1-3
                            for (i = 0; i < N_GROUPS; i++) {
                                // Three floats per kind follow: music thresholds, automix depths,
                                // then NOM gain limits.
                                dVal = BytesToFloat(inbuf, offset);
                                offset += 4;
                                musicThreshold[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("musicThreshold", i, dVal + 1, dVal);

                            } // for (...)

                            // AD1-3
                            for (i = 0; i < N_GROUPS; i++) {
                                dVal = BytesToFloat(inbuf, offset);
                                offset += 4;
                                autoMixDepth[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("autoMixDepth", i, dVal + 1, dVal);
                            } // for (...)

                            // NL1-3
                            for (i = 0; i < N_GROUPS; i++) {
                                dVal = BytesToFloat(inbuf, offset);
                                offset += 4;
                                nomGainLimit[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("nomGainLimit", i, dVal + 1, dVal);
                            } // for (...)

                            // Single bytes follow the floats: scene changed, last hold, clock
                            // source, an ADAT byte whose meaning depends on the flag byte read
                            // later, a blink mute byte, three music reference input channels, the
                            // flag byte, one skipped byte, then an optional slave count.
                            sceneChanged = (inbuf[offset++] != 0);
                            propertyChangeSupport.firePropertyChange("SceneChanged", !sceneChanged, sceneChanged);

                            iVal = (int) inbuf[offset++] & 0xff;
                            lastHold = iVal;
                            propertyChangeSupport.firePropertyChange("lastHold", iVal - 1, iVal);
                            // The clock source is stored for every mixer-type model, while the
                            // event fires only on N, M and E3A.
                            clockSource = (int) inbuf[offset++] & 0xff;
                            if (devType == DevType.MODEL_N || devType == DevType.MODEL_M || devType == DevType.MODEL_E3A) {
                                propertyChangeSupport.firePropertyChange("ClockSource", clockSource - 1, clockSource);
                            }
                            // This byte is held until the flag byte below gives adatAudio, which
                            // decides whether it is the 16-channel flag or the echo count.
                            int tmp16 = inbuf[offset++] & 0xff;

                            // This byte is read only to advance the offset; the loop below
                            // overwrites iVal.
                            iVal = (int) inbuf[offset++] & 0xff; //BlinkMute
                            for (i = 0; i < 3; i++) { // music reference inputs

                                // Each music reference input channel number is stored as received.
                                iVal = (int) inbuf[offset++] & 0xff;
                                // A value above 64 is reported on the console but is still stored
                                // and sent out.
                                if ((iVal < 0) || (iVal > 64)) {
                                    System.out.println("Illegal musicInCh\n");
                                }
                                musicInCh[i] = iVal;
                                propertyChangeSupport.fireIndexedPropertyChange("MusicInCh", i, iVal - 1, iVal);
                            } // for (...)

                            // flag bits
                            iVal = (int) inbuf[offset++] & 0xff;
                            // The flag byte has the same bit meanings as in the E-series layout: a
                            // clear bit 0 means master, a set bit 1 ADAT audio, a clear bit 2
                            // headroom, a clear bit 3 card mode, a set bit 4 CP2 alive.
                            masterMode = ((iVal & 1) == 0) ? true : false;
                            propertyChangeSupport.firePropertyChange("master", !masterMode, masterMode);
                            adatAudio = ((iVal & 2) != 0) ? true : false;
                            propertyChangeSupport.firePropertyChange("adatAudio", !adatAudio, adatAudio);
                            headroom = ((iVal & 4) == 0) ? true : false;
                            // On every mixer-type model except E2A the headroom bit also sets the
                            // 48 kHz flag read by Is48K and Is96K.
                            if (devType != DevType.MODEL_E2A) {
                                clockIs48k = headroom;
                            }
                            propertyChangeSupport.firePropertyChange("headroom", !headroom, headroom);
                            cardMode = ((iVal & 8) == 0) ? true : false;
                            cp2Alive = ((iVal & 16) != 0) ? true : false;
                            // groupSpecificMaster is forced true here, so later GS, SM, SO and SP
                            // values from these models keep all their group bits.
                            groupSpecificMaster = true;  // Always group specific on these models
                            propertyChangeSupport.firePropertyChange("GroupSpecific", !groupSpecificMaster, groupSpecificMaster);

                            // With ADAT audio any non-zero byte means 16-channel ADAT; otherwise
                            // the byte is stored as adatEcho, such as 8 or 16.
                            if (adatAudio) {
                                adat16Ch = tmp16 != 0;
                                propertyChangeSupport.firePropertyChange("Adat16Channels", !adat16Ch, adat16Ch);
                            } else {
                                adatEcho = tmp16;
                                propertyChangeSupport.firePropertyChange("Adat16Channels", adatEcho == 8, adatEcho == 16);
                            }

                            // One byte is skipped before the optional slave count.
                            offset++; //skip over NP byte
                            // The slave count is read only if the packet extends past the skipped
                            // byte.
                            if (inLen > offset) {
                                nSlaves = (int) inbuf[offset] & 0xff;
                            }

                        }

                        return Cmd.GP;

                    // Three status layouts follow, matching the GP branches. A status event fires
                    // only for channels that are not bypassed, and forced updates replace each old
                    // value with one that differs from the new one.
                    case 'S':
                        /**
                         * Command GS. Server report
                         */
                        // On a forced update the previous values are made not to match so every listener gets notified
                        bForceGS = forceUpdateCnt >= FORCE_UPDATE_COUNT;
                        // Recording the reply time holds off DoChore's next GS query for another 5
                        // s.
                        lastGSPacket = System.currentTimeMillis();

                        // The old-set status layout begins after the asterisk, so offset is 1
                        // here.
                        if (oldCmdSet) {
                            // The presence byte is at 4 and the clip byte at 5, with channel i in
                            // bit i; an update reaches the stored flags only for channels that are
                            // not bypassed.
                            iVal = (int) inbuf[offset + 3] & 0xff;
                            for (i = 0; i < nChannels; i++) {
                                bVal = (iVal & (1 << i)) != 0;
                                if (!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("signalPresence%d", i), (bForceGS) ? !bVal
                                            : signalPresence[i], bVal);
                                    signalPresence[i] = bVal;
                                } // if (...)
                            } // for (...)

                            iVal = (int) inbuf[offset + 4] & 0xff;
                            for (i = 0; i < nChannels; i++) {
                                bVal = (iVal & (1 << i)) != 0;
                                if (!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("signalClip%d", i), (bForceGS) ? !bVal
                                            : signalClip[i], bVal);
                                    signalClip[i] = bVal;
                                } // if (...)
                            } // for (...)

                            // The raw gain bytes for all channels go out once as one array event
                            // before the per-channel events.
                            propertyChangeSupport.firePropertyChange("autoMixGain", null,
                                    Arrays.copyOfRange(inbuf, offset + 5, offset + 5 + nChannels));
                            for (i = 0; i < nChannels; i++) {
                                iVal = 0xff & (int) inbuf[offset + 5 + i];
                                // A byte of 255 stores -128; any other byte n stores -0.5 * n, so
                                // 20 gives -10.0.
                                if (iVal == 255) {
                                    dVal = -128;
                                } // if (...)
                                else {
                                    dVal = -0.5 * iVal;
                                } // else

                                autoMixGain[i] = dVal;

                                if (!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("autoMixGain%d", i), (bForceGS) ? iVal - 1
                                            : iAutoMixGain[i], iVal);
                                    iAutoMixGain[i] = iVal;

                                } // if (...)
                            } // for (...)
                            for (i = 0; i < N_GROUPS; i++) {
                                // Gain limits sit after a fixed eight gain bytes, at bytes 14..16
                                // for offset 1.
                                iVal = 0xff & (int) inbuf[offset + 5 + 8 + i];

                                if (iVal == 255) {
                                    gainLimit[i] = -128;
                                } // if (...)
                                else {
                                    gainLimit[i] = -0.5 * iVal;
                                } // else
                                propertyChangeSupport.fireIndexedPropertyChange("gainLimit", i, (bForceGS) ? iVal - 1
                                        : iGainLimit[i], iVal);
                                iGainLimit[i] = iVal;
                            } // for (...)
                        } // if (...)
                        else if (devType != DevType.MODEL_M && devType != DevType.MODEL_N
                                && devType != DevType.MODEL_E2A && devType != DevType.MODEL_E3A
                                && devType != DevType.MODEL_PY) {// E1, E2, E3 update

                            // E-series status layout: presence 16 bits at 4-5, clip at 6-7, one
                            // skipped byte, 16 gain bytes at 9..24, three limits at 25..27, mute,
                            // override and preset at 28..30, 16 input bytes at 31, 16 output bytes
                            // at 47, and the E2 and E3 extras from 63.
                            offset = 4; // Skip "*GS "

                            iVal = 0xff & (int) inbuf[offset++];
                            iVal += (0xff & (int) inbuf[offset++]) * 256;
                            // The second 16-bit word holds the clip bits and is stored in
                            // signalClip.
                            iOld = 0xff & (int) inbuf[offset++];
                            iOld += (0xff & (int) inbuf[offset++]) * 256;
                            for (i = 0; i < nChannels; i++) {
                                bVal = (iVal & (1 << i)) != 0;
                                bOld = (iOld & (1 << i)) != 0;
                                if (!bypass[i]) {
                                    // signal presence and clip are separate events
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("signalPresence%d", i), (bForceGS) ? !bVal
                                            : signalPresence[i], bVal);
                                    signalPresence[i] = bVal;
                                    propertyChangeSupport.firePropertyChange(
                                            String.format("signalClip%d", i), (bForceGS) ? !bOld
                                            : signalClip[i], bOld);

                                    signalClip[i] = bOld;
                                } // if (...)
                            } // for (...)

                            // One byte is skipped between the clip word and the gain bytes.
                            offset += 1; // skip over GR

                            // The array event always carries raw bytes, whatever the bargraph
                            // mode.
                            propertyChangeSupport.firePropertyChange("autoMixGain", null, Arrays.copyOfRange(inbuf, offset, offset + nChannels));
                            for (i = 0; i < nChannels; i++) {
                                iVal = 0xff & (int) inbuf[offset];
                                if (iVal == 255) {
                                    dVal = -128;
                                } // if (...)
                                else {
                                    dVal = -0.5 * (0xff & (int) inbuf[offset]);
                                } // else
                                autoMixGain[i] = dVal;

                                if (!bypass[i]) {
                                    // bargraphMode determines which bargraph data to update
                                    if (bargraphMode == Channel.BarMode.BAR_AUTOMIX_GAIN) {

                                        // Gain events fire only in automix-gain bar mode, but
                                        // iAutoMixGain is updated in every mode, so switching back
                                        // reports only later changes unless SetBarMode forces a
                                        // GS.
                                        propertyChangeSupport.firePropertyChange(
                                                String.format("autoMixGain%d", i), (bForceGS) ? iVal - 1
                                                : iAutoMixGain[i], iVal);

                                    } // if (...)
                                    iAutoMixGain[i] = iVal;

                                } // if (...)
                                offset++;
                            } // for (...)
                            // Gain bytes always take 16 slots, so the unused ones are skipped.
                            offset += 16 - nChannels;  // skip unused channels

                            for (i = 0; i < N_GROUPS; i++) {
                                iVal = 0xff & (int) inbuf[offset++];

                                propertyChangeSupport.fireIndexedPropertyChange("gainLimit", i, (bForceGS) ? iVal - 1
                                        : iGainLimit[i], iVal);
                                iGainLimit[i] = iVal;
                            } // for (...)
                            // Mute, override and preset each take one byte; without group-specific
                            // master only bit 0 is kept, so 0b101 becomes 1.
                            iVal = (int) inbuf[offset++] & 0xff;
                            if (!groupSpecificMaster) {
                                iVal &= 1;
                            }
                            propertyChangeSupport.firePropertyChange("systemMute", (bForceGS) ? iVal - 1
                                    : systemMute, iVal);
                            systemMute = iVal;
                            iVal = (int) inbuf[offset++] & 0xff;
                            if (!groupSpecificMaster) {
                                iVal &= 1;
                            }
                            propertyChangeSupport.firePropertyChange("systemOverride", (bForceGS) ? iVal - 1
                                    : systemOverride, iVal);
                            systemOverride = iVal;
                            iVal = (int) inbuf[offset++] & 0xff;
                            if (!groupSpecificMaster) {
                                iVal &= 1;
                            }
                            propertyChangeSupport.firePropertyChange("systemPreset", (bForceGS) ? iVal - 1
                                    : systemPreset, iVal);
                            systemPreset = iVal;

                            // The input and output level blocks take 16 bytes each and are decoded
                            // only when their bar mode is selected; otherwise they are skipped
                            // whole to keep later bytes aligned.
                            if (bargraphMode == Channel.BarMode.BAR_INPUT_LEVEL) {
                                for (i = 0; i < nChannels; i++) {
                                    iVal = 0xff & (int) inbuf[offset++];

                                    propertyChangeSupport.firePropertyChange(
                                            String.format("inputPeak%d", i), (bForceGS) ? iVal - 1
                                            : inputLevel[i], iVal);
                                    inputLevel[i] = iVal;
                                } // for (...)
                                offset += 16 - nChannels;
                            } // if (...)
                            else {
                                offset += 16;
                            } // else

                            if (bargraphMode == Channel.BarMode.BAR_OUTPUT_LEVEL) {
                                for (i = 0; i < nChannels; i++) {
                                    iVal = 0xff & (int) inbuf[offset++];
                                    propertyChangeSupport.firePropertyChange(String.format("outputPeak%d", i), (bForceGS) ? iVal - 1
                                            : outputLevel[i], iVal);
                                    outputLevel[i] = iVal;
                                } // for (...)
                                offset += 16 - nChannels;
                            } // if (...)
                            else {
                                offset += 16;
                            } // else
                            // Except on E2 and E3, an optional blink mute byte is only reported
                            // and not stored, with an old value that always differs.
                            if ((devType != DevType.MODEL_E3) && (devType != DevType.MODEL_E2)) {
                                if (inLen > offset) {
                                    iVal = 0xff & (int) inbuf[offset];
                                    propertyChangeSupport.firePropertyChange("blinkMute", iVal - 1, iVal);
                                } // if (...)
                            } // if (...)
                            else {
                                // On E2 and E3 the blink mute byte at 63 is stored, byte 64 is
                                // skipped, and the three music reference peaks and three signal
                                // reference peaks follow at 65..70.
                                iVal = 0xff & (int) inbuf[offset++];
                                propertyChangeSupport.firePropertyChange("blinkMute", (bForceGS) ? iVal - 1 : blinkMute, iVal);
                                blinkMute = iVal;

                                offset++; // skip over skip byte

                                iVal = 0xff & (int) inbuf[offset++];
                                propertyChangeSupport.fireIndexedPropertyChange("musicRefPeak", 0, (bForceGS) ? iVal - 1
                                        : musicRefPeak[0], iVal);
                                musicRefPeak[0] = iVal;
                                iVal = 0xff & (int) inbuf[offset++];
                                propertyChangeSupport.fireIndexedPropertyChange("musicRefPeak", 1, (bForceGS) ? iVal - 1
                                        : musicRefPeak[1], iVal);
                                musicRefPeak[1] = iVal;
                                iVal = 0xff & (int) inbuf[offset++];
                                propertyChangeSupport.fireIndexedPropertyChange("musicRefPeak", 2, (bForceGS) ? iVal - 1
                                        : musicRefPeak[2], iVal);
                                musicRefPeak[2] = iVal;
                                iVal = 0xff & (int) inbuf[offset++];
                                propertyChangeSupport.fireIndexedPropertyChange("signalRefPeak", 0, (bForceGS) ? iVal - 1
                                        : signalRefPeak[0], iVal);
                                signalRefPeak[0] = iVal;
                                iVal = 0xff & (int) inbuf[offset++];
                                propertyChangeSupport.fireIndexedPropertyChange("signalRefPeak", 1, (bForceGS) ? iVal - 1
                                        : signalRefPeak[1], iVal);
                                signalRefPeak[1] = iVal;
                                iVal = 0xff & (int) inbuf[offset++];
                                propertyChangeSupport.fireIndexedPropertyChange("signalRefPeak", 2, (bForceGS) ? iVal - 1
                                        : signalRefPeak[2], iVal);
                                signalRefPeak[2] = iVal;

                                // The mixPeaks event passes the whole buffer as the new value and
                                // the offset of the remaining bytes as the index, so listeners
                                // decode the mix data from there; the null old value guarantees
                                // delivery.
                                propertyChangeSupport.fireIndexedPropertyChange("mixPeaks", offset, null, inbuf);
                                // On E3, after six skipped bytes, the clock byte at 77 holds the
                                // lock flag in bit 7 and the automatic clock source in bits 0-6;
                                // the event index carries the source.
                                if (devType == DevType.MODEL_E3) {
                                    offset += 6; //skip NOM gains
                                    // the event carries the state of the lock bit and the clock source
                                    bVal = (inbuf[offset] & 128) != 0;
                                    autoClockSource = inbuf[offset] & 127;
                                    propertyChangeSupport.fireIndexedPropertyChange("ClockLocked", autoClockSource, !bVal, bVal);

                                }
                            } // else

                        } else { // MIXERS
                            // The mixer-type status uses the same iMax per model as the GP parser,
                            // so both block widths agree.
                            switch (devType) {
                                case MODEL_M:
                                    iMax = MAX_CHANNELS;
                                    break;
                                case MODEL_N:
                                    iMax = MAX_CHANNELS;
                                    break;
                                case MODEL_E2A:
                                    iMax = MAX_E2A_CHANNELS;
                                    break;
                                case MODEL_E3A:
                                    iMax = MAX_E3A_CHANNELS;
                                    break;
                                case MODEL_PY:
                                    iMax = MAX_PY_CHANNELS;
                                    break;
                                default:
                                    iMax = MAX_CHANNELS;
                            }

                            // With iMax 64 the layout runs: presence at 4..11, clip at 12..19, a
                            // skipped byte, gains at 21..84, limits at 85..87, mute, override and
                            // preset at 88..90, input at 91..154, output at 155..218, blink mute
                            // at 219, a skipped byte at 220, and six peak bytes at 221..226.
                            offset = 4;

                            // Signal presence flags
                            for (i = 0; i < (iMax + 7) / 8; i++) {
                                // Presence flags use the flag-block layout: channel i in byte i /
                                // 8, bit i % 8.
                                tmpValues[i] = 0xFF & inbuf[offset++];
                            }
                            for (i = 0; i < nChannels; i++) {
                                bVal = (tmpValues[i / 8] & (1 << i % 8)) != 0;
                                if (!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(String.format("signalPresence%d", i), (bForceGS) ? !bVal : signalPresence[i], bVal);
                                    signalPresence[i] = bVal;
                                } // if (...)
                            } // for (...)

                            // Signal clip flags
                            for (i = 0; i < (iMax + 7) / 8; i++) {
                                tmpValues[i] = 0xFF & inbuf[offset++];
                            }

                            for (i = 0; i < nChannels; i++) {
                                bVal = (tmpValues[i / 8] & (1 << i % 8)) != 0;
                                if (!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(String.format("signalClip%d", i),
                                            (bForceGS) ? !bVal : signalClip[i], bVal);
                                    signalClip[i] = bVal;

                                } // if (...)
                            } // for (...)

                            // One byte is skipped between the clip block and the gain bytes.
                            offset++; // skip over GR

                            // The raw gain bytes are published as one array whatever the bar mode;
                            // only the per-channel events depend on it.
                            propertyChangeSupport.firePropertyChange("autoMixGain", null, Arrays.copyOfRange(inbuf, offset, offset + nChannels));
                            for (i = 0; i < nChannels; i++) {
                                iVal = 0xff & (int) inbuf[offset];
                                if (iVal == 255) {
                                    dVal = -128;
                                } // if (...)
                                else {
                                    dVal = -0.5 * (0xff & (int) inbuf[offset]);
                                } // else
                                autoMixGain[i] = dVal;

                                if (!bypass[i]) {
                                    // bargraphMode determines which bargraph data to update
                                    if (bargraphMode == Channel.BarMode.BAR_AUTOMIX_GAIN) {
                                       
                                        propertyChangeSupport.firePropertyChange(
                                                String.format("autoMixGain%d", i), (bForceGS) ? iVal - 1
                                                : iAutoMixGain[i], iVal);

                                    } // if (...)
                                    iAutoMixGain[i] = iVal;

                                } // if (...)
                                offset++;
                            } // for (...)
                            // Gain bytes take iMax slots, so the unused ones are skipped before
                            // the three group limits.
                            offset += iMax - nChannels;  // skip unused channels

                            // Group limit bytes are reported raw and, unlike in the old-set
                            // layout, not stored in gainLimit.
                            for (i = 0; i < N_GROUPS; i++) {
                                iVal = 0xff & (int) inbuf[offset++];

                                propertyChangeSupport.fireIndexedPropertyChange("gainLimit", i, (bForceGS) ? iVal - 1
                                        : iGainLimit[i], iVal);
                                iGainLimit[i] = iVal;
                            } // for (...)

                            // The three system bytes keep all their bits here, since
                            // groupSpecificMaster was forced true by the mixer-type GP reply.
                            iVal = (int) inbuf[offset++] & 0xff;
                            if (!groupSpecificMaster) {
                                iVal &= 1;
                            }
                            propertyChangeSupport.firePropertyChange("systemMute", (bForceGS) ? iVal - 1
                                    : systemMute, iVal);
                            systemMute = iVal;

                            iVal = (int) inbuf[offset++] & 0xff;
                            if (!groupSpecificMaster) {
                                iVal &= 1;
                            }
                            propertyChangeSupport.firePropertyChange("systemOverride", (bForceGS) ? iVal - 1
                                    : systemOverride, iVal);
                            systemOverride = iVal;

                            iVal = (int) inbuf[offset++] & 0xff;
                            if (!groupSpecificMaster) {
                                iVal &= 1;
                            }
                            propertyChangeSupport.firePropertyChange("systemPreset", (bForceGS) ? iVal - 1
                                    : systemPreset, iVal);
                            systemPreset = iVal;

                            // Each level block is iMax bytes and is skipped whole unless its bar
                            // mode is selected.
                            if (bargraphMode == Channel.BarMode.BAR_INPUT_LEVEL) {
                                for (i = 0; i < nChannels; i++) {
                                    iVal = 0xff & (int) inbuf[offset++];

                                    propertyChangeSupport.firePropertyChange(
                                            String.format("inputPeak%d", i), (bForceGS) ? iVal - 1
                                            : inputLevel[i], iVal);
                                    inputLevel[i] = iVal;
                                } // for (...)
                                offset += iMax - nChannels;
                            } // if (...)
                            else {
                                offset += iMax;
                            } // else

                            if (bargraphMode == Channel.BarMode.BAR_OUTPUT_LEVEL) {
                                for (i = 0; i < nChannels; i++) {
                                    iVal = 0xff & (int) inbuf[offset++];
                                    propertyChangeSupport.firePropertyChange(String.format("outputPeak%d", i), (bForceGS) ? iVal - 1
                                            : outputLevel[i], iVal);
                                    outputLevel[i] = iVal;
                                } // for (...)
                                offset += iMax - nChannels;
                            } // if (...)
                            else {
                                offset += iMax;
                            } // else

                            // Blink mute is stored here for every mixer-type model.
                            iVal = 0xff & (int) inbuf[offset++];
                            propertyChangeSupport.firePropertyChange("blinkMute", (bForceGS) ? iVal - 1
                                    : blinkMute, iVal);
                            blinkMute = iVal;

                            // One byte is skipped between blink mute and the six peak bytes.
                            offset++; // skip over skip byte

                            iVal = 0xff & (int) inbuf[offset++];
                            propertyChangeSupport.fireIndexedPropertyChange("musicRefPeak", 0, (bForceGS) ? iVal - 1
                                    : musicRefPeak[0], iVal);
                            musicRefPeak[0] = iVal;

                            iVal = 0xff & (int) inbuf[offset++];
                            propertyChangeSupport.fireIndexedPropertyChange("musicRefPeak", 1, (bForceGS) ? iVal - 1
                                    : musicRefPeak[1], iVal);
                            musicRefPeak[1] = iVal;

                            iVal = 0xff & (int) inbuf[offset++];
                            propertyChangeSupport.fireIndexedPropertyChange("musicRefPeak", 2, (bForceGS) ? iVal - 1
                                    : musicRefPeak[2], iVal);
                            musicRefPeak[2] = iVal;
                            iVal = 0xff & (int) inbuf[offset++];
                            propertyChangeSupport.fireIndexedPropertyChange("signalRefPeak", 0, (bForceGS) ? iVal - 1
                                    : signalRefPeak[0], iVal);
                            signalRefPeak[0] = iVal;
                            iVal = 0xff & (int) inbuf[offset++];
                            propertyChangeSupport.fireIndexedPropertyChange("signalRefPeak", 1, (bForceGS) ? iVal - 1
                                    : signalRefPeak[1], iVal);
                            signalRefPeak[1] = iVal;
                            iVal = 0xff & (int) inbuf[offset++];
                            propertyChangeSupport.fireIndexedPropertyChange("signalRefPeak", 2, (bForceGS) ? iVal - 1
                                    : signalRefPeak[2], iVal);
                            signalRefPeak[2] = iVal;

                            // As in the E-series branch, the event index carries the offset where
                            // the bytes after the peaks begin.
                            propertyChangeSupport.fireIndexedPropertyChange("mixPeaks", offset, null, inbuf);

                            // Six bytes after the peaks sit the clock flags: on E3A bit 7 is lock
                            // and bits 0-6 the automatic source; on the other models bit 0 is lock
                            // and the source is reported as 0.
                            if (devType == DevType.MODEL_E3A) {
                                offset += 6; //skip NOM gains
                                bVal = (inbuf[offset] & 128) != 0;
                                autoClockSource = inbuf[offset] & 127;

                            } else {
                                if (devType == DevType.MODEL_E2A) {
                                    offset += 6; //skip NOM gains
                                } else {
                                    offset += 6;
                                }
                                bVal = (inbuf[offset] & 1) != 0;
                                autoClockSource = 0;
                            }
                            propertyChangeSupport.fireIndexedPropertyChange("ClockLocked", autoClockSource, !bVal, bVal);

                            // Bit 1 of the same clock byte is reported as network audio presence
                            // on all mixer-type models.
                            bVal = (inbuf[offset] & 2) != 0;
                            propertyChangeSupport.firePropertyChange("netAudioPresence", !bVal, bVal);

                        }
                        // The counter is reset on a forced reply and otherwise counts up to 100,
                        // so a forced refresh happens once every 101 GS replies unless SetBarMode,
                        // ForceGS or GetCurrent force one sooner.
                        if (forceUpdateCnt >= FORCE_UPDATE_COUNT) {
                            forceUpdateCnt = 0;
                        } else {
                            forceUpdateCnt++;
                        }
                        return Cmd.GS;

                    case 'W':
                        // Command GW
                        return Cmd.GW;

                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }

            case 'H':

                switch (inbuf[1]) {
                    case 'R':
                        // Command HR
                        if (inStr.indexOf("Not Applicable") != -1) {
                            // A "Not Applicable" answer counts as the HR reply but changes
                            // nothing.
                            return Cmd.HR;
                        } // if (...)
                        if (strs.length < 1) {
                            return Cmd.ERROR;
                        } // if (...)
                        // Any non-zero value means headroom is on.
                        i = Integer.parseInt(strs[0]);
                        bVal = (i != 0);

                        headroom = bVal;
                        propertyChangeSupport.firePropertyChange("headroom", !bVal, bVal);
                        return Cmd.HR;

                    case 'T':
                        // Command HT
                        if (strs.length < 1) {
                            return Cmd.ERROR;
                        } // if (...)
                        // The hold threshold is only sent out as an event and is not stored.
                        dVal = Double.parseDouble(strs[0]);
                        propertyChangeSupport.firePropertyChange("holdThreshold", dVal - 1, dVal);

                        return Cmd.HT;

                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }

            case 'I':
                switch (inbuf[1]) {
                    // IP is acknowledged without storing anything.
                    case 'P':
                        // Command IP
                        return Cmd.IP;

                    default:
                        return Cmd.ERROR;
                }

            case 'L':
                switch (inbuf[1]) {
                    case 'G':
                        // Command LG
                        if (strs.length < 1) {
                            return Cmd.ERROR;
                        } // if (...)
                        // The link group number is stored first, then turned into the multicast
                        // address that linked commands use.
                        linkGroup = Integer.parseInt(strs[0]);
                        try {
                            multicastIP = InetAddress.getByName(String.format("%s%d", MULTICAST_NETWORK, linkGroup));
                        } catch (UnknownHostException ex) {
                            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        // The fixed old value -1 makes sure the event is delivered.
                        propertyChangeSupport.firePropertyChange("linkGroup", -1, linkGroup);
                        return Cmd.LG;
                    case 'R':
                        // Ask the user whether to link to the Model K
                        int choice = JOptionPane.showConfirmDialog(null, "Link to Model K?",
                                "Model K link request", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

                        // The confirm dialog is modal and runs on the run thread, so no commands
                        // are sent and no packets are read until the user answers. Only a Yes
                        // answer links.
                        linkedToModelK = (choice == JOptionPane.YES_OPTION);
                        return Cmd.LR;
                    case 'P':
                        // Command LP
                        return Cmd.LP;

                    case 'H':
                        if (strs.length < 1) {
                            return Cmd.ERROR;
                        } // if (...)
                        i = Integer.parseInt(strs[0]);
                        // LH stores the whole group mask as received.
                        lastHold = i;
                        propertyChangeSupport.firePropertyChange("lastHold", lastHold - 1, lastHold);
                        return Cmd.LH;

                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }

            case 'M':
                switch (inbuf[1]) {
                    case 'A':
                        // Command MA command
                        strs = inStr.split("-");
                        // The MAC text is split on '-' into six hexadecimal fields, such as
                        // "00-1A-2B-3C-4D-5E".
                        if (strs.length < 6) {
                            return Cmd.ERROR;
                        } // if (...)

                        for (i = 0; i < 6; i++) {
                            // Each field is parsed in base 16 and cut to a byte, so "FF" is stored
                            // as -1.
                            macAddress[i] = (byte) Integer.parseInt(strs[i], 16);
                        } // for (...)
                        propertyChangeSupport.firePropertyChange("macAddress", macAddress, macAddress);
                        return Cmd.MA;

                    case 'C':
                        // Command MC
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        // Group 1..3 is stored 0-based; other groups are rejected.
                        i = Integer.parseInt(strs[0]) - 1;
                        if (i < 0 || i >= N_GROUPS) {
                            return Cmd.ERROR;
                        } // if (...)
                        // The input channel is stored 0-based, matching setMusicInCh, which adds 1
                        // when sending.
                        j = Integer.parseInt(strs[1]) - 1;
                        musicInCh[i] = j;
                        propertyChangeSupport.fireIndexedPropertyChange("MusicInCh", i, j - 1, j);
                        return Cmd.MC;

                    case 'M':
                        // Command MM
                        if (strs.length < 1) {
                            return Cmd.ERROR;
                        } // if (...)
                        // Any non-zero value means master mode, so isSlave returns false.
                        i = Integer.parseInt(strs[0]);
                        bVal = (i != 0);
                        masterMode = bVal;
                        propertyChangeSupport.firePropertyChange("master", !bVal, bVal);
                        return Cmd.MM;

                    case 'R':
                        // Command MR
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        i = Integer.parseInt(strs[0]) - 1;
                        if (i < 0 || i >= MAX_CHANNELS) {
                            return Cmd.ERROR;
                        } // if (...)
                        j = Integer.parseInt(strs[1]);
                        bVal = (j != 0);
                        // After the flag is stored, listeners are told to recheck music reference
                        // use and the group counts are recomputed.
                        useMusicRef[i] = bVal;
                        propertyChangeSupport.firePropertyChange(String.format("useMusicRef%d", i), !bVal, bVal);
                        propertyChangeSupport.firePropertyChange("CheckUseMusicRef", false, true);
                        CheckGroups();
                        return Cmd.MR;

                    case 'T':
                        // Command MT
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        // The group is range-checked as 1..3 and the threshold stored at the
                        // 0-based index.
                        i = Integer.parseInt(strs[0]) - 1;
                        if (i < 0 || i >= N_GROUPS) {
                            return Cmd.ERROR;
                        } // if (...)
                        dVal = Double.parseDouble(strs[1]);
                        musicThreshold[i] = dVal;
                        propertyChangeSupport.fireIndexedPropertyChange("musicThreshold", i, dVal - 1, dVal);

                        return Cmd.MT;

                    // Mixer commands
                    case 'X':
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)

                        // The mix number is made 0-based without a range check; the third letter
                        // picks the parameter, and nothing is stored, only reported.
                        i = Integer.parseInt(strs[0]) - 1;

                        // M gives mute, O output select, P polarity and V volume; any other third
                        // letter returns ERROR.
                        switch (inbuf[2]) {
                            case 'M':
                                bVal = (Integer.parseInt(strs[1]) != 0);
                                propertyChangeSupport.fireIndexedPropertyChange("mixerMute", i, !bVal, bVal);
                                return Cmd.MXM;

                            case 'O':
                                if (strs.length < 2) {
                                    return Cmd.ERROR;
                                } // if (...)
                                // The output select event uses -1 as its old value, so it is
                                // always delivered.
                                j = Integer.parseInt(strs[1]);
                                propertyChangeSupport.fireIndexedPropertyChange("mixerOutputSelect", i, -1, j);
                                return Cmd.MXO;

                            case 'P':
                                bVal = (Integer.parseInt(strs[1]) != 0);
                                propertyChangeSupport.fireIndexedPropertyChange("mixerPolarity", i, !bVal, bVal);

                                return Cmd.MXP;

                            case 'V':
                                dVal = Double.parseDouble(strs[1]);

                                propertyChangeSupport.fireIndexedPropertyChange("mixerVolume", i, dVal - 1, dVal);

                                return Cmd.MXV;
                        }
                        return Cmd.ERROR;

                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }

            case 'N':
                switch (inbuf[1]) {
                    case 'A':
                        // Command NA

                        propertyChangeSupport.firePropertyChange("unitName", "", inStr);

                        // The unitName event always fires with the whole argument text, commas
                        // included. nChannelsChange fires only when the name differs from the
                        // stored one.
                        if (unitName.compareTo(inStr) != 0) {
                            unitName = inStr;
                            propertyChangeSupport.firePropertyChange("nChannelsChange", false, true);
                        }
                        return Cmd.NA;

                    case 'E':
                        // Command NE
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        i = Integer.parseInt(strs[0]) - 1;
                        if (i < 0 || i >= MAX_CHANNELS) {
                            return Cmd.ERROR;
                        } // if (...)
                        // Any non-zero value enables NOM for the channel.
                        j = Integer.parseInt(strs[1]);
                        bVal = (j != 0);
                        nomEnable[i] = bVal;
                        propertyChangeSupport.firePropertyChange(String.format("nomEnable%d", i), !bVal, bVal);
                        // As with MR, the recheck event and CheckGroups follow the store.
                        propertyChangeSupport.firePropertyChange("CheckUseMusicRef", false, true);

                        CheckGroups();
                        return Cmd.NE;

                    case 'L':
                        // Command NL
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        // Group 1..3 is stored 0-based, and the NOM gain limit is taken from
                        // decimal text.
                        i = Integer.parseInt(strs[0]) - 1;
                        if (i < 0 || i >= N_GROUPS) {
                            return Cmd.ERROR;
                        } // if (...)
                        dVal = Double.parseDouble(strs[1]);
                        nomGainLimit[i] = dVal;
                        propertyChangeSupport.fireIndexedPropertyChange("nomGainLimit", i, dVal - 1, dVal);

                        return Cmd.NL;

                    case 'M':
                        // Command NM
                        return Cmd.NM;

                    case 'S':
                        // Command NS
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        // The reply must have two fields, but only the first, the slave count, is
                        // stored.
                        nSlaves = Integer.parseInt(strs[0]);
                        return Cmd.NS;

                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }

            case 'O':
                switch (inbuf[1]) {
                    /* Mixer Commands */
                    case 'M':
                        // Mixer cross point: output, input, value
                        if (strs.length < 3) {
                            return Cmd.ERROR;
                        } // if (...)
                        // Output and input are 1-based on the wire and made 0-based here.
                        i = Integer.parseInt(strs[0]) - 1;
                        j = Integer.parseInt(strs[1]) - 1;
                        dVal = Double.parseDouble(strs[2]);

                        // The event index packs both numbers as output * 256 + input, so output 2
                        // and input 5 give 1 * 256 + 4 = 260.
                        propertyChangeSupport.fireIndexedPropertyChange("mixerCrossPoint", i * 256 + j, dVal - 1, dVal);

                        return Cmd.OM;

                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }

            case 'P':
                switch (inbuf[1]) {
                    case 'D':
                        // Command PD
                        lastGPPacket = 0; // Force update to set names
                        // A PD reply zeroes lastGPPacket, so the next chore reloads the
                        // configuration.
                        return Cmd.PD;

                    case 'F':
                        // Command PF
                        return Cmd.PF;

                    case 'N':
                        return Cmd.PN;

                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }

            case 'R':
                switch (inbuf[1]) {
                    case 'M':
                        // Command RM
                        lastGPPacket = 0; // Force update to set names
                        // An RM reply triggers the same reload.
                        return Cmd.RM;

                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }

            case 'S':

                switch (inbuf[1]) {
                    case 'C':
                        // Command SC
                        propertyChangeSupport.firePropertyChange("newDevice", "", inStr);
                        // SC reports the raw reply text as newDevice and forces a config reload on
                        // the next chore.
                        lastGPPacket = 0; // Update configuration
                        return Cmd.SC;
                    case 'M':
                        // Command SM
                        if (strs.length < 1) {
                            return Cmd.ERROR;
                        } // if (...)
                        // SM stores the raw value, keeping only bit 0 unless the device uses
                        // group-specific masters.
                        systemMute = Integer.parseInt(strs[0]);
                        // For example 6 becomes 0 and 5 becomes 1 without group-specific masters.
                        if (!groupSpecificMaster) {
                            systemMute &= 1;
                        }

                        propertyChangeSupport.firePropertyChange("systemMute", -1, systemMute);
                        return Cmd.SM;
                    case 'O':
                        // Command SO
                        if (strs.length < 1) {
                            return Cmd.ERROR;
                        } // if (...)
                        systemOverride = Integer.parseInt(strs[0]);
                        if (!groupSpecificMaster) {
                            systemOverride &= 1;
                        }
                        propertyChangeSupport.firePropertyChange("systemOverride", -1, systemOverride);
                        return Cmd.SO;
                    case 'P':
                        // Command SP
                        if (strs.length < 1) {
                            return Cmd.ERROR;
                        } // if (...)
                        systemPreset = Integer.parseInt(strs[0]);
                        if (!groupSpecificMaster) {
                            systemPreset &= 1;
                        }
                        propertyChangeSupport.firePropertyChange("systemPreset", -1, systemPreset);
                        return Cmd.SP;
                    case 'S':
                        // Command SS
                        return Cmd.SS;

                    case 'T':
                        // Command ST
                        if (strs.length < 1) {
                            return Cmd.ERROR;
                        } // if (...)
                        dVal = Double.parseDouble(strs[0]);

                        propertyChangeSupport.firePropertyChange("safetyThreshold", dVal - 1, dVal);
                        return Cmd.ST;
                    case 'U':
                        // Command SU
                        return Cmd.SU;
                    case 'N':
                        switch (inbuf[2]) {
                            case 'A':  //active scene
                                // strs[0] is the active scene name and strs[1] its numeric index,
                                // which becomes the event index.
                                activeScene = strs[0];
                                i = Integer.parseInt(strs[1]);
                                propertyChangeSupport.fireIndexedPropertyChange("ActiveScene", i, "", strs[0]);
                                // A third field, when present, updates sceneChanged.
                                if (strs.length >= 3) {
                                    sceneChanged = Integer.parseInt(strs[2]) != 0;
                                    propertyChangeSupport.firePropertyChange("SceneChanged", !sceneChanged, sceneChanged);
                                }

                                return Cmd.SNA;

                            case 'C':  // scenes count
                                // The count decides how many SNL requests are queued, in blocks of
                                // at most MAX_SCENES_RETRIEVED.
                                nScenes = Integer.parseInt(strs[0]);
                                i = 1;
                                k = nScenes;
                                while (k > 0) {
                                    if (k >= MAX_SCENES_RETRIEVED) {
                                        j = MAX_SCENES_RETRIEVED;
                                    } else {
                                        j = k;
                                    }
                                    AddToFIFO(String.format("SNL,%d,%d\r\n", i, j), Cmd.SNL, false); // request list of scenes
                                    i += j;
                                    k -= j;
                                }

                                return Cmd.SNC;
                            case 'D':// delete scene;
                                // Deleting, renaming, adding or saving a scene each re-request the
                                // count, whose reply queues a fresh listing.
                                AddToFIFO("SNC\r\n", Cmd.SNC, false); //update total count
                                return Cmd.SND;

                            case 'E': // rename scene   
                                AddToFIFO("SNC\r\n", Cmd.SNC, false); //update total count
                                return Cmd.SNE;
                            case 'L': // scene list
                                // The list is updated first; the start and count parsed below
                                // decide whether this was the last block.
                                ParseScene(inStr);
                                i = Integer.parseInt(strs[0]);
                                j = Integer.parseInt(strs[1]);
                                // The last block is the one whose 1-based start plus count passes
                                // nScenes. With 70 scenes, "65,6" gives 71 > 70, while "33,32"
                                // gives 65 and does not.
                                if (i + j > nScenes) {  // last block of the list received
                                    propertyChangeSupport.firePropertyChange("scenes", 0, nScenes);
                                    AddToFIFO("SNA\r\n", Cmd.SNA, false); //update active scene 
                                }
                                return Cmd.SNL;
                            case 'N': //new scene  
                                AddToFIFO("SNC\r\n", Cmd.SNC, false); //update total count
                                return Cmd.SNN;

                            case 'R': //recall scene
                                // After a recall the GP refresh reads the recalled settings, and
                                // SNA picks up the new active scene.
                                lastGPPacket = 0; // Force GP update after a scene recall
                                AddToFIFO("SNA\r\n", Cmd.SNA, false); //update active scene 
                                return Cmd.SNR;
                            case 'S': // save scene
                                AddToFIFO("SNC\r\n", Cmd.SNC, false); //update total count
                                return Cmd.SNS;
                        }
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;

                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }

            case 'U':
                // Command U
                switch (inbuf[1]) {
                    case 'P':
                        // Command UP
                        return Cmd.UP;

                    default:
                        return Cmd.ERROR;
                }

            case 'V':
                switch (inbuf[1]) {
                    case 'E':
                        // Command VE
                        if (strs.length < 2) {
                            return Cmd.ERROR;
                        } // if (...)
                        // The two fields go out as indexed events 1 and 2 with their raw text; no
                        // version is stored here.
                        propertyChangeSupport.fireIndexedPropertyChange("version", 1, "", strs[0]);  // Encoded Version
                        propertyChangeSupport.fireIndexedPropertyChange("version", 2, "", strs[1]);  // firmware version
                        return Cmd.VE;

                    default:
                        System.out.printf("ProcessPacket Error: %s\n", fullStr);
                        return Cmd.ERROR;
                }
        } // switch

        // Reached only when the first command letter matches none of the cases.
        System.out.printf("ProcessPacket Error: %s\n", fullStr);
        return Cmd.ERROR;
    } // ProcessPacket()

    /**
     * @param index the index of the channel to set
     * @param bypass whether to set bypass off or on
     */
    public void setBypass(int index, boolean bypass) throws IOException {
        // Indices must be below the current nChannels, not just below the array size.
        if (index < 0 || index >= nChannels) {
            throw new IndexOutOfBoundsException();
        }

        // The local flag changes before the command is queued; a later BP or GP reply overwrites
        // it with the device's value.
        this.bypass[index] = bypass;
        // For index 2 set to true this gives "BP,3,1" on the comma command set and "BP 3,1" on the
        // old one.
        String outStr = String.format("BP%s%d,%c\r\n", cmdSeparator, index + 1, (bypass ? '1' : '0'));

        // When the FIFO is full the exception is thrown after the local flag has already been
        // changed.
        if (!AddToFIFO(outStr, Cmd.BP, false)) {
            throw new IOException("Failed to send bypass command to device. Command FIFO is full!");
        }
    }

    /**
     * @param index the index of the channel to set
     * @param channelOverride whether to set override off or on
     */
    public void setChannelOverride(int index, boolean channelOverride) throws IOException {
        if (index < 0 || index >= nChannels) {
            throw new IndexOutOfBoundsException();
        }

        this.channelOverride[index] = channelOverride;
        String outStr = String.format("CO%s%d,%c\r\n", cmdSeparator, index + 1, (channelOverride ? '1' : '0'));

        if (!AddToFIFO(outStr, Cmd.CO, false)) {
            throw new IOException("Failed to send channel override command to device. Command FIFO is full!");
        }
    }

    /**
     * @param index the index of the channel to set
     * @param nomEnable whether to set the channel NOM enabled or disabled
     */
    public void setChannelNOMEnable(int index, boolean nomEnable) throws IOException {
        if (index < 0 || index >= nChannels) {
            throw new IndexOutOfBoundsException();
        }

        this.nomEnable[index] = nomEnable;
        String outStr = String.format("NE%s%d,%c\r\n", cmdSeparator, index + 1, (nomEnable ? '1' : '0'));

        if (!AddToFIFO(outStr, Cmd.NE, false)) {
            throw new IOException("Failed to send NOM Enable command to device. Command FIFO is full!");
        }
    }

    public void setChannelUseMusicRef(int index, boolean useMusicRef) throws IOException {

        if (index < 0 || index >= nChannels) {
            throw new IndexOutOfBoundsException();
        }

        this.useMusicRef[index] = useMusicRef;
        // Two commands share one datagram, separated by CRLF, and are queued under Cmd.MR, so the
        // wait ends on the MR reply; the CW line carries only the channel number.
        String outStr = String.format("MR%s%d,%c\r\nCW%s%d\r\n", cmdSeparator, index + 1,
                (useMusicRef ? '1' : '0'), cmdSeparator, index + 1);

        if (!AddToFIFO(outStr, Cmd.MR, false)) {
            throw new IOException("Failed to send Use Music Reference command to device. Command FIFO is full!");
        }
    }

    /**
     * @param index the index of the channel to get
     * @return the mode of the channel
     */
    public ChMode getChannelMode(int index) {
        // Only the array bounds limit the index here, so indices up to 63 return stored or default
        // modes.
        return channelMode[index];
    }

    /**
     * @param index the index of the channel to set
     * @param channelMode the mode to the assign the channel
     */
    public void setChannelMode(int index, ChMode channelMode) throws IOException {
        if (index < 0 || index >= nChannels) {
            throw new IndexOutOfBoundsException();
        }

        // The channel's group picks one bit of the system masks. For example group 2 gives mask 4,
        // and a systemMute of 0b100 makes the call return with nothing queued and no exception.
        int mask = 1 << groupAssign[index];
        if (((mask & systemOverride) != 0) || ((mask & systemMute) != 0)) {
            return;
        }
        // Bypass needs to be turned off before changing mode
        if (bypass[index]) {
            // Clearing bypass is queued before the mode command, so the run thread sends BP first
            // in FIFO order.
            bypass[index] = false;
            String outStr = String.format("BP%s%d,0\r\n", cmdSeparator, index + 1);
            if (!AddToFIFO(outStr, Cmd.BP, false)) {
                throw new IOException("Failed to send channel bypass commmand to device. Command FIFO is full!");
            }
        }
        this.channelMode[index] = channelMode;

        // The mode goes out as its ordinal, so AUTOMIX is sent as 1.
        String outStr = String.format("CM%s%d,%d\r\n", cmdSeparator, index + 1, channelMode.ordinal());
        if (!AddToFIFO(outStr, Cmd.CM, false)) {
            throw new IOException("Failed to send channel mode command to device. Command FIFO is full!");
        }
    }

    /**
     * @param index the index of the channel to be assigned
     * @param groupAssign the group to assign the channel to
     */
    public void setGroupAssign(int index, int groupAssign) throws IOException {
        if (index < 0 || index >= nChannels) {
            throw new IndexOutOfBoundsException();
        }
        // The group is 1-based here, unlike the stored groupAssign values.
        if (groupAssign < 1 || groupAssign > N_GROUPS) {
            throw new IndexOutOfBoundsException();
        }

        // Group numbers here are 1..3, as sent on the wire. groupAssign keeps the group the device
        // reports, stored 0-based when its GA answer arrives, which then tells the listeners.
        String outStr = String.format("GA%s%d,%d\r\n", cmdSeparator, index + 1, groupAssign);

        if (!AddToFIFO(outStr, Cmd.GA, false)) {
            throw new IOException("Failed to send group assignment command to device. Command FIFO is full!");
        }
    }

    /**
     * @param index the index of the channel to set
     * @param channelPreset the preset to assign
     */
    public void setChannelPreset(int index, ChMode channelPreset) throws IOException {
        if (index < 0 || index >= nChannels) {
            throw new IndexOutOfBoundsException();
        }

        this.channelPreset[index] = channelPreset;

        String outStr = String.format("CP%s%d,%d\r\n", cmdSeparator, index + 1, channelPreset.ordinal());

        if (!AddToFIFO(outStr, Cmd.CP, false)) {
            throw new IOException("Failed to send channel preset command to device. Command FIFO is full!");
        }
    }

    /**
     * @param index the index of the channel to name
     * @param channelName the name of the channel
     */
    public void setChannelName(int index, String channelName) throws IOException {
        if (index < 0 || index >= nChannels) {
            throw new IndexOutOfBoundsException();
        }

        // We don't want users entering terminating line characters as those would
        // mess up the protocol!
        channelName = channelName.replace(System.getProperty("line.separator"), "");
        // The cleaned name is stored locally before queuing.
        this.channelName[index] = channelName;

        String outStr;

        if (oldCmdSet) {
            // The old command set uses a space and no CRLF, while the comma set always separates
            // with a comma and ends with CRLF.
            outStr = String.format("CN %d,%s", index + 1, channelName);
        } // if (...)
        else {
            outStr = String.format("CN,%d,%s\r\n", index + 1, channelName);
        } // else

        if (!AddToFIFO(outStr, Cmd.CN, false)) {
            throw new IOException("Failed to send channel name command to device. Command FIFO is full!");
        }
    }

    /**
     * @param index the index of the channel to be weighted
     * @param channelWeight the weighting to apply
     */
    public void setChannelWeight(int index, double channelWeight) throws IOException {
        if (index < 0 || index >= nChannels) {
            throw new IndexOutOfBoundsException();
        }

        this.channelWeight[index] = channelWeight;

        // Locale.US forces a '.' decimal point, so -3.5 for index 1 is sent as "CW,2,-3.50".
        String outStr = String.format(Locale.US, "CW%s%d,%.2f\r\n", cmdSeparator, index + 1, channelWeight);

        if (!AddToFIFO(outStr, Cmd.CW, false)) {
            throw new IOException("Failed to send channel weight command to device. Command FIFO is full!");
        }
    }

    /**
     * @param index the index of group to use the NGL
     * @param ngl the NOM gain limiter value
     */
    public void setNomGainLimit(int index, double ngl) throws IOException {
        // Group indices are 0..2 here and are sent as 1..3.
        if (index < 0 || index >= N_GROUPS) {
            throw new IndexOutOfBoundsException();
        }

        nomGainLimit[index] = ngl;
        String outStr = String.format(Locale.US, "NL%s%d,%.2f\r\n", cmdSeparator, index + 1, ngl);

        if (!AddToFIFO(outStr, Cmd.NL, false)) {
            throw new IOException("Failed to send NOM gain limit command to device. Command FIFO is full!");
        }
    }

    /**
     * @param index the index of group to use threshold
     * @param threshold the music threshold
     */
    public void setMusicThreshold(int index, double threshold) throws IOException {
        if (index < 0 || index >= N_GROUPS) {
            throw new IndexOutOfBoundsException();
        }

        musicThreshold[index] = threshold;

        String outStr = String.format(Locale.US, "MT%s%d,%.2f\r\n", cmdSeparator, index + 1, threshold);

        if (!AddToFIFO(outStr, Cmd.MT, false)) {
            throw new IOException("Failed to send music threshold command to device. Command FIFO is full!");
        }
    }

    /**
     * @param index the index of the group to use the AMD
     * @param amd the automix depth value
     */
    public void setAutoMixDepth(int index, double amd) throws IOException {
        if (index < 0 || index >= N_GROUPS) {
            throw new IndexOutOfBoundsException();
        }

        autoMixDepth[index] = amd;
        String outStr = String.format(Locale.US, "AD%s%d,%.2f\r\n", cmdSeparator, index + 1, amd);

        if (!AddToFIFO(outStr, Cmd.AD, false)) {
            throw new IOException("Failed to send auto mix depth command to device. Command FIFO is full!");
        }
    }

    public void GetModel() throws IOException {
        // Queues an SC query, whose reply the SC handler reports as newDevice and follows with a
        // config reload.
        if (!AddToFIFO("SC\r\n", Cmd.SC, false)) {
            throw new IOException("Unit scan failed. Command FIFO is full!");
        }
    }

    /**
     * Queues the override for the unit, and first a linked copy when this unit is a slave or a
     * master with slaves. The linked copy goes to the multicast address only if linkGroup is
     * non-zero when queued; otherwise it goes to the unit too.
     */
    public void setSystemOverride(int override) throws IOException {
        systemOverride = override;
        String outStr = String.format("SO%s%d\r\n", cmdSeparator, override);

        // Also send to the link group unless this is a master without slaves
        if (!masterMode || nSlaves > 0) {
            if (!AddToFIFO(outStr, Cmd.SO, true)) {
                throw new IOException("Failed to send System Override command to device. Command FIFO is full!");
            }
        }

        // The unicast copy is always queued, after any linked copy.
        if (!AddToFIFO(outStr, Cmd.SO, false)) {
            throw new IOException("Failed to send System Override command to device. Command FIFO is full!");
        }
    }

    /**
     * group is a 0-based bit position. For example a mask of 0b001 with group 2 set gives 0b101,
     * sent as "LH,5".
     */
    public void setLastHold(int group, boolean lastHold) throws IOException {
        if (lastHold) {
            this.lastHold |= (1 << group);
        } else {
            this.lastHold &= ~(1 << group);
        }
        String outStr = String.format("LH%s%d\r\n", cmdSeparator, this.lastHold);

        if (!AddToFIFO(outStr, Cmd.LH, false)) {
            throw new IOException("Failed to send System Last Hold command to device. Command FIFO is full!");
        }
    }

    /**
     * The scene name goes out as given after the separator, and the reply handler re-requests the
     * scene count.
     */
    public void deleteScene(String scene) throws IOException {

        String outStr = String.format("SND%s%s\r\n", cmdSeparator, scene);

        if (!AddToFIFO(outStr, Cmd.SND, false)) {
            throw new IOException("Failed to send Delete Scene command to device. Command FIFO is full!");
        }
    }

    public void loadScene(String scene) throws IOException {

        String outStr = String.format("SNR%s%s\r\n", cmdSeparator, scene);

        if (!AddToFIFO(outStr, Cmd.SNR, false)) {
            throw new IOException("Failed to send Load Scene command to device. Command FIFO is full!");
        }
    }

    public void saveScene(String scene) throws IOException {

        String outStr = String.format("SNS%s%s\r\n", cmdSeparator, scene);

        if (!AddToFIFO(outStr, Cmd.SNS, false)) {
            throw new IOException("Failed to send Save Scene command to device. Command FIFO is full!");
        }
    }

    public void newScene() throws IOException {
        if (!AddToFIFO("SNN\r\n", Cmd.SNN, false)) {
            throw new IOException("Failed to send New Scene command to device. Command FIFO is full!");
        }
    }

    /**
     * Sends the preset the same way as setSystemOverride: a linked copy when needed, then the unit
     * copy.
     */
    public void setSystemPreset(int preset) throws IOException {
        systemPreset = preset;
        String outStr = String.format("SP%s%d\r\n", cmdSeparator, preset);

        // Also send to the link group unless this is a master without slaves
        if (!masterMode || nSlaves > 0) {
            if (!AddToFIFO(outStr, Cmd.SP, true)) {
                throw new IOException("Failed to send System Preset command to device. Command FIFO is full!");
            }
        }

        if (!AddToFIFO(outStr, Cmd.SP, false)) {
            throw new IOException("Failed to send System Preset command to device. Command FIFO is full!");
        }

        // A GP is queued to read back the preset's effect. Its multicast flag is set, and
        // AddToFIFO skips it when a GP is already pending.
        AddToFIFO("GP\r\n", Cmd.GP, true);
    }

    /**
     * The mute mask is stored locally and then sent like the override and preset, including the
     * linked copy rule.
     */
    public void setSystemMute(int mute) throws IOException {
        systemMute = mute;
        String outStr = String.format("SM%s%d\r\n", cmdSeparator, mute);

        // Also send to the link group unless this is a master without slaves
        if (!masterMode || nSlaves > 0) {
            if (!AddToFIFO(outStr, Cmd.SM, true)) {
                throw new IOException("Failed to send System Mute command to device. Command FIFO is full!");
            }
        }
        if (!AddToFIFO(outStr, Cmd.SM, false)) {
            throw new IOException("Failed to send System Mute command to device. Command FIFO is full!");
        }
    }

    public int getLinkGroup() {
        return linkGroup;
    }

    public void setLinkGroup(int lg) throws IOException {

        String outStr = String.format("LG%s%d\r\n", cmdSeparator, lg);
        if (!AddToFIFO(outStr, Cmd.LG, false)) {
            throw new IOException("Failed to send link group command to device.Command FIFO is full!");
        }

        // The local group changes only after the command has been queued; the LG reply later
        // rebuilds multicastIP.
        this.linkGroup = lg;
    }

    public void setClockSource(int which) throws IOException {

        String outStr = String.format("CS%s%d\r\n", cmdSeparator, which);

        if (!AddToFIFO(outStr, Cmd.CS, false)) {
            throw new IOException("Failed to send clock source change command to device. Command FIFO is full!");
        }

    }

    public int getAdatEcho() {
        return adatEcho;

    }

    public boolean getAdatAudio() {
        return adatAudio;

    }

    /**
     * The local flag is set first; an AA reply later confirms or corrects it.
     */
    public void setAdatAudio(boolean adatAudio) throws IOException {
        this.adatAudio = adatAudio;

        String outStr = String.format("AA%s%c\r\n", cmdSeparator, (adatAudio ? '1' : '0'));

        if (!AddToFIFO(outStr, Cmd.AA, false)) {
            throw new IOException("Failed to send ADAT audio command to device. Command FIFO is full!");
        }
    }

    public void setAdat16Ch(boolean is16Ch) throws IOException {
        this.adat16Ch = is16Ch;
        // 16-channel mode is sent as 2 and 8-channel mode as 1, the same values the AM reply
        // parser reads back.
        String outStr = String.format("AM%s%c\r\n", cmdSeparator, (is16Ch ? '2' : '1'));

        if (!AddToFIFO(outStr, Cmd.AM, false)) {
            throw new IOException("Failed to send ADAT 16 channel mode command to device. Command FIFO is full!");
        }
    }

    /**
     * EA replies get the longer wait budget in run.
     */
    public void setAes14Ch(boolean is14Ch) throws IOException {
        this.aes14Ch = is14Ch;
        String outStr = String.format("EA%s%c\r\n", cmdSeparator, (is14Ch ? '1' : '0'));

        if (!AddToFIFO(outStr, Cmd.EA, false)) {
            throw new IOException("Failed to send AES 14 channel mode command to device. Command FIFO is full!");
        }
    }

    public void FactoryPreset() throws IOException {
        if (!AddToFIFO("FP\r\n", Cmd.FP, false)) {
            throw new IOException("Failed to send factory preset command to device. Command FIFO is full!");
        }

    }

    public void setMixerMute(int which, boolean mute) throws IOException {
        String outStr = String.format("MXM%s%d,%d\r\n", cmdSeparator, which + 1, mute ? 1 : 0);

        if (!AddToFIFO(outStr, Cmd.MXM, false)) {
            throw new IOException("Failed to send auxiliary mixer output mute command to device. Command FIFO is full!");
        }
    }

    public void setMixerPolarity(int which, boolean flipped) throws IOException {
        String outStr = String.format("MXP%s%d,%d\r\n", cmdSeparator, which + 1, flipped ? 1 : 0);

        if (!AddToFIFO(outStr, Cmd.MXP, false)) {
            throw new IOException("Failed to send auxiliary mixer output polarity command to device. Command FIFO is full!");
        }
    }

    public void setMixerVolume(int which, double volume) throws IOException {
        String outStr = String.format(Locale.US, "MXV%s%d,%.2f\r\n", cmdSeparator, which + 1, volume);
        if (!AddToFIFO(outStr, Cmd.MXV, false)) {
            throw new IOException("Failed to send auxiliary mixer output volume command to device. Command FIFO is full!");
        }
    }

    public void setMixerValue(int whichOutput, int whichInput, double val) throws IOException {

        // Output and input are 0-based here and sent 1-based, the reverse of the OM reply parser.
        String outStr = String.format(Locale.US, "OM%s%d,%d,%.2f\r\n", cmdSeparator, whichOutput + 1, whichInput + 1, val);
        if (!AddToFIFO(outStr, Cmd.OM, false)) {
            throw new IOException("Failed to send auxiliary mixer matrix cross point value to device. Command FIFO is full!");
        }
    }

    public void ResetMixer() throws IOException {
        if (!AddToFIFO("RM\r\n", Cmd.RM, false)) {
            throw new IOException("Failed to send mixer reset command to device. Command FIFO is full!");
        }
    }

    public void GetMixer() throws IOException {
        if (!AddToFIFO("GM\r\n", Cmd.GM, false)) {
            throw new IOException("Failed to send get mixer command to device. Command FIFO is full!");
        }
    }

    /**
     * Reads the two volatile pointers without locking, so the result is a snapshot that may change
     * right away.
     */
    public boolean IsFIFOEmpty() {
        if (fifoInPtr == fifoOutPtr) {
            return true;
        }
        return false;
    }

    /**
     * Adds one entry under this object's lock. It returns false only when the ring is full; a GP
     * while another is pending is dropped but still reported as success. The run thread is the
     * only reader and never holds the lock while reading an entry.
     */
    private synchronized boolean AddToFIFO(String cmdStr, Cmd cmd, boolean checkMulticast) {
        // One slot stays unused: with fifoInPtr 511 and fifoOutPtr 0 the new pointer wraps to 0,
        // equals the out pointer, and the ring counts as full.
        int newInPtr = (fifoInPtr + 1) % FIFO_CAPACITY;

        if (newInPtr == fifoOutPtr) {
            return false;
        }
        // Only one GP request may be pending at a time
        if (cmd == Cmd.GP) {
            // Only one GP may wait in the queue; run decrements gpPending after sending it.
            if (gpPending > 0) {
                return true;
            }
            gpPending++;
            // Queuing a GP restarts DoChore's 30 s config timer, so a GP queued by a setter holds
            // off the periodic refresh.
            lastGPPacket = System.currentTimeMillis();
        }

        cmdStrFIFO[fifoInPtr] = cmdStr;
        cmdFIFO[fifoInPtr] = cmd;
        // The multicast choice is fixed at queue time, so a later change of linkGroup does not
        // affect entries already queued.
        cmdUseMulticast[fifoInPtr] = (checkMulticast) && (linkGroup != 0);
        // The in pointer is published last, after the entry is complete; because it is volatile,
        // the run thread sees the whole entry once it sees the new pointer.
        fifoInPtr = newInPtr;

        return true;
    }

    /**
     * The next DoChore sends a GS at once and parses its reply as forced, so every status listener
     * gets a changed value.
     */
    public void GetCurrent() {
        forceUpdateRequested = true;
        lastGSPacket = 0;
    }

    /**
     * The next DoChore queues a full UpdateConfig.
     */
    public void GetConfig() {
        lastGPPacket = 0;
    }

    public String getIpAddress() {
        return targetIPAddress;
    }

    /**
     * Sets the device's address. An empty string disables sending and leaves no source that
     * ParsePackets will accept. Any other text is resolved and a config reload is scheduled, and
     * with a local address the socket is replaced by one bound to an ephemeral port on that
     * address.
     */
    public void setIpAddress(String ipAddress, InetAddress localAddress) {
        targetIPAddress = ipAddress;

        // The text is kept as given, because ParsePackets compares it character for character with
        // each sender's address.
        if (ipAddress.isEmpty()) {
            targetIP = null;
        } else {
            try {
                targetIP = InetAddress.getByName(ipAddress);
                // lastGPPacket is zeroed only when the address resolves, so the next chore queues
                // UpdateConfig.
                lastGPPacket = 0;
            } catch (UnknownHostException ex) {
                Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (localAddress != null) {
                try {
                    DatagramSocket oldSocket = querySocket;
                    // The new socket is made before the old one is closed, so querySocket is never
                    // left pointing at a closed socket when the bind succeeds.
                    querySocket = new DatagramSocket(0, localAddress);
                    if (oldSocket != null) {
                        oldSocket.close();
                    }
                    // The new socket gets the same 1 ms timeout that DEVICE_Initialize sets.
                    querySocket.setSoTimeout(SOCKET_QUERY);
                    System.out.printf("Unit IP: %s, bound to local address %s.\r\n", ipAddress, localAddress.getHostAddress());
                } // try
                catch (SocketException ex) {
                    Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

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

    public boolean getDHCP() {
        return useDHCP;
    }

    public String getMAC() {
        return targetMAC;
    }

    public void setMAC(String mac) {
        targetMAC = mac;
    }

    public DevType getDeviceType() {
        return devType;
    }

    /**
     * Returns the live list that ParseScene changes on the run thread, not a copy.
     */
    public ArrayList<String> getScenes() {
        return scenes;
    }

    /**
     * Sets the model and the command syntax that goes with it: MODEL_E and MODEL_E1 use the old
     * command set with a space separator, and every other value uses the comma form.
     */
    public void setDeviceType(DevType type) {
        devType = type;
        switch (devType) {
            case MODEL_E1:      // "classic" E models use the old command set
            case MODEL_E:
                oldCmdSet = true;
                cmdSeparator = " ";
                break;
            case MODEL_E1A:
            case MODEL_E2:
            case MODEL_E3:
            case MODEL_VN:
            case MODEL_MY:
            case MODEL_M:
            case MODEL_E2A:
            case MODEL_E3A:
            case MODEL_N:
            case MODEL_PY:
                oldCmdSet = false;
                cmdSeparator = ",";
                break;
            default:        // blank or unknown models
                oldCmdSet = false;
                cmdSeparator = ",";
        } // switch
    }

    public int getNChannels() {
        return nChannels;
    }

    /**
     * Stores the name locally only; nothing is sent to the device.
     */
    public void assignUnitName(String name) {
        unitName = name;
    }

    public void setUnitName(String unitName) throws IOException {

        // Line separators are removed so the name cannot split the command; NA is then followed by
        // SS in a separate entry.
        unitName = unitName.replace(System.getProperty("line.separator"), "");

        String outStr;

        if (oldCmdSet) {
            outStr = new StringBuilder("NA ").append(unitName).append("\r\n").toString();
        } // if (...)
        else {
            outStr = new StringBuilder("NA,").append(unitName).append("\r\n").toString();
        } // else

        if (!AddToFIFO(outStr, Cmd.NA, false)) {
            throw new IOException("Failed to send unit name change command to device. Command FIFO is full!");
        } // if (...)

        outStr = "SS\r\n";

        if (!AddToFIFO(outStr, Cmd.SS, false)) {
            throw new IOException("Failed to send save system parameters command to device. Command FIFO is full!");
        }

    }

    public void setMixBusOutputSelect(int whichMix, int outputSelect) throws IOException {

        // This command is always built with a comma, whatever cmdSeparator holds.
        if (!AddToFIFO(String.format("MXO,%d,%d\r\n", whichMix + 1, outputSelect), Cmd.MXO, false)) {
            throw new IOException("Failed to send mix bus output select. Command FIFO is full!");
        }

    }

    /**
     * Fails with IOException only when the ring is full; a GP already pending makes this a silent
     * no-op.
     */
    public void sendGP() throws IOException {

        if (!AddToFIFO("GP\r\n", Cmd.GP, false)) {
            throw new IOException("Failed to send a GP command to device. Command FIFO is full!");
        }

    }

    public void sceneRename(String oldName, String newName) throws IOException {

        // The rename and a count request share one datagram under Cmd.SNE, so the wait ends on the
        // SNE reply.
        String outStr = String.format("SNE,%s,%s\r\nSNC\r\n", oldName, newName);
        if (!AddToFIFO(outStr, Cmd.SNE, false)) {
            throw new IOException("Failed to send SNE command to device. Command FIFO is full!");
        }

    }

    public void setNChannels(int nChannels) throws IOException {

        // The count is sent with CFN and the datagram also carries SNC; the CFN reply then forces
        // a GP that reloads nChannels.
        String outStr = String.format("CFN,%d\r\nSNC\r\n", nChannels);
        if (!AddToFIFO(outStr, Cmd.CFN, false)) {
            throw new IOException("Failed to send CFN command to device. Command FIFO is full!");
        }

    }

    public String getUnitName() {
        return unitName;
    }

    public boolean getLinkedToModelK() {
        return linkedToModelK;
    }

    public void setLinkedToModelK(boolean linked) {
        linkedToModelK = linked;
    }

    public boolean IsOldCmdSet() {
        return oldCmdSet;
    }

    public boolean IsNOMShown() {
        return nomShown;
    }

    public void SetNOMShown(boolean shown) {
        nomShown = shown;
    }

    public boolean IsOnline() {
        return isOnline;
    }

    /**
     * Sends the first channel of the bank to the given address when linked. Banks are 1-based with
     * 8 channels each, so bank 3 gives channel offset 16. The command is queued without CRLF.
     */
    public void bankChanged(String devIP, int bank) {
        if (!linkedToModelK) {
            return;
        }

        final int CHANNEL_OFFSET = 8;   // channels per bank

        String outStr = String.format("DP,%s,%d", devIP, (bank - 1) * CHANNEL_OFFSET);
        AddToFIFO(outStr, Cmd.DP, false);

        System.out.println("Bank changed!\n");
    }

    /**
     * Changing the bar mode forces the next GS to be parsed as a full refresh and schedules that
     * GS on the next chore, so the newly selected data fires for every channel.
     */
    public void SetBarMode(Channel.BarMode barMode) {

        bargraphMode = barMode;

        forceUpdateCnt = FORCE_UPDATE_COUNT;
        lastGSPacket = 0;   // Display refresh on next run.
    }

    public boolean getGroupSpecificMaster() {

        return groupSpecificMaster;
    }
    // Scene stuff

    public boolean getSceneChanged() {
        return sceneChanged;
    }

    public String getActiveScene() {
        return activeScene;
    }

    public int getNScenes() {
        return nScenes;
    }

    public void getMixerParams() {
        AddToFIFO("GM\r\n", Cmd.GM, false);

    }

    // ADAT-only "VN" devices report no channel count
    public boolean isADATCard() {
        // True only for MODEL_VN while nChannels is 0. GP replies from VN raise any count below 8
        // to 16, so this holds only before such a reply or after another source sets the count.
        if ((devType == DevType.MODEL_VN) && (nChannels == 0)) {
            return true;
        } // if (...)

        return false;
    }

    /**
     * Fires GroupCount. Without group-specific masters it reports nChannels; otherwise it counts
     * the first nChannels channels per group and packs the three counts into one int, 8 bits each.
     */
    public void CheckGroups() {
        if (!groupSpecificMaster) {
            propertyChangeSupport.firePropertyChange("GroupCount", -1, nChannels);
            return;
        }
        int grpCount[] = new int[N_GROUPS];

        for (int i = 0; i < nChannels; i++) {

            // Values other than 0, 1 and 2 are not counted in any group.
            switch (groupAssign[i]) {
                case 0:
                    grpCount[0]++;
                    break;
                case 1:
                    grpCount[1]++;
                    break;
                case 2:
                    grpCount[2]++;
                    break;
            }
        }

        // Pack the three group counts into one value, 8 bits each
        propertyChangeSupport.firePropertyChange("GroupCount", -1, grpCount[0] + (grpCount[1] << 8) + (grpCount[2] << 16));
    }

    /**
     * Turns a version string into a whole number times 100. It takes the text from the first digit
     * to the last digit, so "V1.10b" gives "1.10" and 110. The string must contain at least one
     * digit and its numeric part must parse as a float.
     */
    public int GetVersion(String sversion) {

        int i = 0;
        int j = sversion.length() - 1;
        int version;

        while (true) {
            if (Character.isDigit(sversion.charAt(i))) {
                break;
            } else {
                i++;
            }
        }

        while (true) {
            if (Character.isDigit(sversion.charAt(j))) {
                break;
            } else {
                j--;
            }
        }
        // These checks give 0 when no digit span was found.
        if (i >= sversion.length()) {
            version = 0;
        } else if (i > j) {
            version = 0;
        } else {
            // Math.round removes float error, so "1.10" becomes 110 and not 109.
            version = Math.round(Float.parseFloat(sversion.substring(i, j + 1)) * 100);
        }

        // The value 2550 is treated as no version.
        if (version == 2550) {
            version = 0;  // 25.50 is treated as no valid version
        }

        return version;
    }

    /**
     * Stores the computed value for HasMixer and UpdateConfig, which compare it with thresholds
     * such as 103 and 110.
     */
    public void setVersion(String version) {

        fwversion = GetVersion(version);
    }

    public int getVersion() {
        return fwversion;
    }

    public int getMusicInCh(int group) {
        return musicInCh[group];

    }

    /**
     * group is 0-based and inCh 0-based; both are sent 1-based. The local array is not changed
     * here, because the MC reply stores the device's value.
     */
    public void setMusicInCh(int group, int inCh) throws IOException {
        // Nothing is queued when the stored channel already matches.
        if (musicInCh[group] == inCh) {
            return;
        }
        String outStr = String.format("MC%s%d,%d\r\n", cmdSeparator, group + 1, inCh + 1);

        if (!AddToFIFO(outStr, Cmd.MC, false)) {
            throw new IOException("Failed to send music input channel selection command to device. Command FIFO is full!");
        }

    }

    public boolean isSlave() {
        return !masterMode;
    }

    /**
     * Like SetBarMode without changing the mode: the next GS reply is parsed as forced and its
     * query goes out on the next chore.
     */
    public void ForceGS() {
        forceUpdateCnt = FORCE_UPDATE_COUNT;
        lastGSPacket = 0;
    }

    /**
     * True only for MODEL_M, MODEL_N, MODEL_E3A and MODEL_E2A.
     */
    public boolean SupportScene() {
        // add additional Scene-ful models here
        if ((devType != DevType.MODEL_M)
                && (devType != DevType.MODEL_N)
                && (devType != DevType.MODEL_E3A)
                && (devType != DevType.MODEL_E2A)) {
            return false;
        }
        return true;
    }

    /**
     * group is 0..2 to test one group, or 3 to test every channel. It returns true as soon as a
     * matching channel has music reference or NOM enabled.
     */
    public boolean CheckUseMusicRef(int group) {
        if (group == 3) {  // check all channels if 3
            for (int i = 0; i < nChannels; i++) {
                if (useMusicRef[i] || nomEnable[i]) {
                    return true;
                }
            }
            return false;
        }
        // A group value other than 0..3 matches no channel and returns false.
        for (int i = 0; i < nChannels; i++) {  // test just the group otherwise

            if (groupAssign[i] == group) {
                if (useMusicRef[i] || nomEnable[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean HasScene(String name) {
        return scenes.contains(name);

    }

    public int getOptionFlags(int which) {
        return optionFlags[which];

    }

    /**
     * E2, E3, E3A, E2A and PY always report a mixer; M and N only when fwversion is at least 110,
     * so setVersion must run before this answer is right for them.
     */
    public boolean HasMixer() {// add additional models with mixers here
        switch (devType) {
            case MODEL_E2:
            case MODEL_E3:
            case MODEL_E3A:
            case MODEL_E2A:
            case MODEL_PY:
                return true;

            case MODEL_M:
                if (fwversion >= modelMHasMixerVersion) {
                    return true;
                } else {
                    return false;
                }

            case MODEL_N:
                if (fwversion >= modelNHasMixerVersion) {
                    return true;
                } else {
                    return false;
                }

            default:
                return false;
        }
    }

    /**
     * Is48K and Is96K are opposites of one flag that only mixer-type GP replies update, so both
     * report 48 kHz until such a reply arrives.
     */
    public boolean Is48K() {
        return clockIs48k;
    }

    public boolean Is96K() {
        return !clockIs48k;

    }

    /**
     * Slaves always report an ADAT link. For masters the answer depends on the model's native
     * channel count, adatAudio, nChannels and adatEcho. MODEL_PY never reports a link, and models
     * without a native count always do.
     */
    public boolean HasADATLink() {
        if (!masterMode) {
            return true;
        }

        int nativeChannels;

        // The native counts are 12 for MODEL_E, 14 for E3, 64 for M and N, 12 for E2A and 16 for
        // E3A.
        switch (devType) {
            case MODEL_E:
                nativeChannels = 12;
                break;
            case MODEL_E3:
                nativeChannels = N_E3_AES_CHANNELS;
                break;
            case MODEL_M:
            case MODEL_N:
                nativeChannels = MAX_CHANNELS;
                break;
            case MODEL_E2A:
                nativeChannels = N_E2A_ANALOG_CHANNELS;
                break;
            case MODEL_E3A:
                nativeChannels = N_E3A_AES_CHANNELS;
                break;
            case MODEL_PY:
                return false;
            default:
                return true;
        }

        // With ADAT audio, a link is reported unless the unit has exactly 16 channels.
        if (adatAudio) {
            if (nChannels != 16) {
                return true;
            } else {
                return false;
            }
        } else {
            // Without ADAT audio, exactly native + 16 channels (for example 14 + 16 = 30 on E3)
            // means no link. Up to the native count a link is reported unless adatEcho is 16.
            // Above it a link is reported only when adatEcho is 0, so E2A with 20 channels and
            // adatEcho 8 returns false.
            if (nChannels == nativeChannels + 16) {
                return false;
            } else {
                if (nChannels <= nativeChannels) {
                    if (adatEcho != 16) {
                        return true;
                    } else {
                        return false;
                    }
                } else { // nchannels > nativeChannels
                    if (adatEcho == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
    }
}
