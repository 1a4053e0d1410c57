/*
 * Mirrors a device's state and exchanges ASCII commands with it over UDP, publishing decoded
 * values as property-change events. Setters update the mirror and enqueue a command in a bounded
 * ring buffer. run drains that buffer one entry per pass, retrying each command up to three times
 * until a reply of the matching Cmd kind arrives. When the buffer is empty, run does housekeeping
 * instead: pings, offline detection, and periodic GP and GS polls. Each datagram from the target
 * goes through ParsePackets to ProcessPacket, which updates fields, fires events and may enqueue
 * follow-up queries. setDeviceType and setIpAddress come first, because the type picks the dialect
 * and layouts and nothing is sent without a target.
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

/**
 * Runnable, so the exchange runs on one dedicated thread: run owns the socket reads and the read
 * side of the queue. Setters reach the queue only through the synchronized AddToFIFO.
 */
public class UDPComm implements Runnable {

//---- Enumerations
    public enum Cmd { 
        AA,AD,AM,
        BP,
        CFN,CM,CN,CNS,CO,CP,CS,CW, 
        DH,DLS,DLUS,DLA,DLD,DLP,DLUD,DLP_DSP,DLP_LCA,DLP_UCC,DN,DP,
        EA,
        FP,
        GA,GC,GM,GP,GS,GU,GW,
        HR,HT,
        IP,
        LG,LH,LP,LR,
        MA,MC,MM,MR,MT,MXM,MXO,MXP,MXV,
        NA,NE,NL,NM,NS,
        OM,OS,
        PC,PD,PF,PL,PN,PR,PS,PT,
        RB,RM,
        SC,SM,SNA,SNC,SND,SNE,SNL,SNN,SNR,SNS,SO,SP,SS,ST,SU,
        UP,
        VE,
        OK,
        ERROR,TIMEOUT};
    
    /**
     * The ordinals are the wire values: MANUAL 0, AUTOMIX 1, MUTE 2. setChannelMode and
     * setChannelPreset send them, and the decoders compare against them. NONE is never sent; it
     * serves as the old value of mode events, so those events always differ from the new value and
     * are delivered.
     */
    public enum ChMode {
        MANUAL,
        AUTOMIX,
        MUTE,
        NONE};
            
    /**
     * setDeviceType maps MODEL_E and MODEL_E1 to the older space-separated dialect and every other
     * type to the comma dialect. ProcessPacket and UpdateConfig also choose packet layouts and
     * query sets by this value.
     */
    public enum DevType { 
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
        MODEL_E3A};
    
//---- Public Constants
    public static final int BLOCK_SIZE = 0x200;
    public static final int N_CHANNELS_8 = 8;
    public static final int N_CHANNELS_16 = 16;

    public static final int N_E1_ANALOG_CHANNELS = 8;
    public static final int N_E2_ANALOG_CHANNELS = 12;
    public static final int N_E3_AES_CHANNELS = 14;
    public static final int N_E2A_ANALOG_CHANNELS = 12;
    public static final int N_E3A_AES_CHANNELS = 16;
    public static final int N_DANTE_CHANNELS = 64;
    public static final int N_MADI_CHANNELS = 64;
    public static final int MAX_DANTE_CHANNELS = 64;
    public static final int MAX_MADI_CHANNELS = 64;
    /**
     * Sets the length of every per-channel array. A channel number in a response must therefore
     * lie in 1..64; otherwise decoding throws, and ReadSocket logs it and returns ERROR.
     */
    public static final int MAX_CHANNELS = MAX_MADI_CHANNELS;
    /**
     * Per-model channel ceilings. They serve as maxChannels when walking the fixed-size GP and GS
     * blocks of MODEL_E2A and MODEL_E3A, so the fields of unused channels can be skipped.
     */
    public static final int MAX_E2A_CHANNELS = 28;
    public static final int MAX_E3A_CHANNELS = 32;
    
    /**
     * There are always three groups. The per-group arrays are allocated with length 3, and group
     * numbers from the device are one-based.
     */
    public static final int N_GROUPS = 3;
    public static final int E1_N_MIXES = 8;
    public static final int E2_N_MIXES = 4;
    public static final int E3_N_MIXES = 6;
    public static final int E2A_N_MIXES = 6;
    public static final int E3A_N_MIXES = 6;
    public static final int N_N_MIXES = 6;
    public static final int M_N_MIXES = 6;
    public static final int MAX_N_MIXES = 8;
    public static final int E3_MIXER_ROW_LEN = 48;
    public static final int E2A_MIXER_ROW_LEN = 56;
    public static final int E3A_MIXER_ROW_LEN = 64;
    public static final int N_MIXER_ROW_LEN = 144;
    public static final int M_MIXER_ROW_LEN = 144;
    public static final int MAX_MIXER_ROW_LEN = 144;
    public static final int MAX_MIXER_AUTO_MIXES = 32;

    public static final int nPresets = 32;
    /**
     * Width in bytes of each name field in the old-dialect GP block. FindLength also stops
     * counting at 16 bytes.
     */
    public static final int nameLen = 16;
    
    public static final int SOCKET_QUERY = 0x01;
    /**
     * All periods are in milliseconds and are compared with differences of
     * System.currentTimeMillis in DoChore. A ping goes out every 10 s, a config refresh every 30 s
     * and a status poll every 5 s. The online state is checked every second, and the unit counts
     * as offline after 10 s without a packet.
     */
    public static final int PING_PERIOD = 10000;
    public static final int CONFIG_QUERY = 30000;
    public static final int STATUS_QUERY = 5000;
    public static final int ONLINE_CHECK_PERIOD = 1000;
    public static final int OFFLINE_TIMEOUT = 10000;
    /**
     * Firmware thresholds, compared with getVersion, which is the version times 100: 110 stands
     * for 1.10 and 103 for 1.03. UpdateConfig sends MC only when the version is strictly above the
     * E2/E3 values, while HasMixer requires at least the M/N values.
     */
    public static final int e3NoChSelectVersion = 110;
    public static final int e2NoChSelectVersion = 103;
    public static final int modelNHasMixerVersion = 110;
    public static final int modelMHasMixerVersion = 110;
    
//---- Private Constants
    private static final int DUGAN_PORT = 9776;
    /**
     * Slot count of the command ring buffer. AddToFIFO refuses a command when advancing the write
     * index would meet the read index, so at most 511 commands can wait at once.
     */
    private static final int FIFO_CAPACITY = 512;
    
    /**
     * Blink phases in milliseconds: the on phase lasts 800 ms and the off phase 200 ms.
     */
    private static final int SYSTEM_BLINK_ON_PERIOD = 800;
    private static final int SYSTEM_BLINK_OFF_PERIOD = 200;
    /**
     * Largest number of scene names requested in one SNL block. Also the point at which
     * lastCmdIsGS wraps.
     */
    private static final int MAX_SCENES_RETRIEVED = 32;
    public static final int MAX_SCENES = 512;
    /**
     * When forceUpdateCnt reaches this value, the next GS reply is decoded as forced and fires
     * every status event, changed or not. The counter then restarts at 0, so one forced reply
     * follows every 100 ordinary ones.
     */
    private static final int FORCE_UPDATE_COUNT = 100;
    
    /**
     * Prefix of the link-group multicast address. The LG handler appends the group number as the
     * last octet, so link group 5 gives a last octet of 5.
     */
    private static final String MULTICAST_NETWORK = "237.1.4.";
    
//---- Private Variables
    private volatile boolean exitNow = false;

    private boolean adatAudio;
    private boolean useDHCP;
    private boolean headroom;
    private boolean cardMode;
    /**
     * Bitmask with one bit per group; bit n stands for group index n. setLastHold builds it, and
     * LH and GP replies deliver it whole.
     */
    private int lastHold = 0;
    private boolean masterMode;
    private boolean groupSpecificMaster;
    /**
     * systemMute, systemOverride and systemPreset hold one bit per group when groupSpecificMaster
     * is set; otherwise the decoders keep only bit 0. setChannelMode tests a channel's group bit
     * against the first two.
     */
    private int systemMute;
    private int systemOverride;
    private int systemPreset;
    
    /**
     * Firmware version as an integer, the reported version times 100, set through setVersion.
     */
    private int fwversion;
    
    private DevType devType;
    /**
     * Active channel count, taken from GP replies. Channel loops stop at this count, while the
     * arrays are always MAX_CHANNELS long.
     */
    private int nChannels;
    private boolean signalPresence[];
    private boolean signalClip[];
    private int musicInCh[];
    private int linkGroup;
    private String unitName;
    /**
     * Indexed by zero-based group, like musicThreshold, nomGainLimit, gainLimit and the two peak
     * arrays.
     */
    private double autoMixDepth[];
    private boolean bypass[];
    private ChMode channelPreset[];
    private ChMode channelMode[];
    private boolean channelOverride[];
    private double channelWeight[];
    /**
     * Zero-based group index per channel, 0..2. The device uses one-based groups, so GA replies
     * subtract 1 and setGroupAssign sends 1..3.
     */
    private int groupAssign[];
    private short gainCal[];
    private boolean nomEnable[];
    private boolean useMusicRef[];
    private double musicThreshold[];
    private double nomGainLimit[];
    /**
     * autoMixGain holds the converted gain, and iAutoMixGain the raw status byte last published
     * for each channel. That raw byte is the old value of the next event, so an unchanged gain
     * fires nothing.
     */
    private double autoMixGain[];
    private int iAutoMixGain[];
    private double gainLimit[];
    private int iGainLimit[];
    /**
     * Last raw peak bytes per group from GS replies. They start at -1, so the first report always
     * differs.
     */
    private int musicRefPeak[];
    private int signalRefPeak[];
    private int blinkMute;
    private String channelName[];
    /**
     * Text placed between the command letters and the first argument: a comma, or a space in the
     * old dialect. Set by setDeviceType.
     */
    private String cmdSeparator;

    /**
     * Raw peak bytes per channel, used as old values for the inputPeak and outputPeak events. They
     * start at -1.
     */
    private int inputLevel[];
    private int outputLevel[];

    /**
     * DoChore clears this after OFFLINE_TIMEOUT without a packet, and ParsePackets sets it again
     * on the next one. While it is false, run removes queued commands without sending them.
     */
    private boolean isOnline;
    /**
     * True for MODEL_E and MODEL_E1. It selects space separators, big-endian floats and the old GP
     * and GS layouts.
     */
    private boolean oldCmdSet;
    /**
     * Counts consecutive GS responses and wraps at MAX_SCENES_RETRIEVED. Any other response resets
     * it.
     */
    private int lastCmdIsGS;
    /**
     * Time of the last GP request or reply. Setting it to 0 makes the next DoChore pass call
     * UpdateConfig, because the gap then exceeds CONFIG_QUERY.
     */
    private long lastGPPacket;
    /**
     * Time of the last GS poll or reply. Zeroing it makes DoChore send GS on its next pass.
     */
    private long lastGSPacket;
    private long lastPacketAt;
    private long lastOnlineCheck;
    private long lastPing;
    private long nextBlinkAt;
    /**
     * A single socket serves every send and receive. Its read timeout is 1 ms after creation, 2 ms
     * inside SendBufferCmd and 5 ms for the read in DoChore.
     */
    private DatagramSocket querySocket;
    /**
     * Reused receive packet with a 1536-byte buffer. ParsePackets clones the data before decoding
     * it.
     */
    private DatagramPacket rcvrPacket;
    private InetAddress targetIP;
    private String targetIPAddress;
    private String targetNetmask;
    private String targetGateway;
    private String targetMAC;
    private byte[] macAddress;
    /**
     * cmdStrFIFO, cmdFIFO and cmdUseMulticast are parallel arrays. One slot holds the text to
     * send, the reply kind to wait for, and whether to address the link-group multicast group.
     */
    private String cmdStrFIFO[];
    private Cmd cmdFIFO[];
    private boolean cmdUseMulticast[];
    /**
     * Set by the LG handler from the link group. Only entries flagged for multicast use it.
     */
    private InetAddress multicastIP;
    /**
     * Write index of the ring buffer, pointing at the next free slot. fifoOutPtr is the read
     * index, and equal indexes mean the buffer is empty.
     */
    private int fifoInPtr;
    private int fifoOutPtr;
    /**
     * Current blink phase; true during the on phase.
     */
    private boolean blinkState = true;
    private boolean cp2Alive = false;
    private boolean adat16Ch = false;
    /**
     * The AM handler stores the reply times 8 here, while the GP handler of the newer layout
     * stores the raw byte. HasADATLink compares the value with 0 and 16.
     */
    private int adatEcho = 8;
    private boolean aes14Ch = false;
    /**
     * clockSource is the raw value from CS or GP replies. autoClockSource is decoded from GS
     * status bits and serves as the index of the ClockLocked event.
     */
    private int clockSource;
    private int autoClockSource;
    /**
     * Chooses which per-channel level the GS decoders publish: automix gain, input peak or output
     * peak. Set by SetBarMode.
     */
    private Channel.BarMode bargraphMode;
    private boolean nomShown = false;
    private boolean linkedToModelK = true;
    /**
     * Zero-based channel that DoChore re-queries next, or -1 for none. It is set when a BP or GA
     * reply changes a MODEL_M or MODEL_N channel; a later change overwrites an earlier one.
     */
    private int chToUpdate = -1;
    /**
     * Scene count from the last SNC reply. The SNL handler compares against it to find the last
     * block.
     */
    private int nScenes = 0;
    private ArrayList<String> scenes;
    private boolean sceneChanged = false;
    private String activeScene;
    /**
     * Starts at FORCE_UPDATE_COUNT, so the first GS reply is decoded as forced.
     */
    private int forceUpdateCnt = FORCE_UPDATE_COUNT;
    private boolean forceUpdateRequested = false;
    /**
     * Number of queued GP commands not yet sent. While it is above 0, AddToFIFO discards further
     * GPs yet reports success. run decrements it after sending a GP, which happens only while
     * online.
     */
    private int gpPending = 0;

    /**
     * Three 16-bit option words from the GP block of models that use neither the old dialect nor
     * the MODEL_M/N/E2A/E3A layout. Bit 0 of word 0 makes UpdateConfig fetch all names with one
     * CNS query instead of one CN per channel.
     */
    private int optionFlags[];
    
    /**
     * Slave count from GP or NS replies. When this unit is master and has no slaves, the system
     * setters skip their multicast copy.
     */
    private int nSlaves = 0;
    
//---- Events
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    
//---- Public Functions
    public UDPComm() {
        DEVICE_Initialize();
    }
    
    /**
     * Resets the mirror to defaults and opens the query socket. The per-channel arrays are sized
     * for MAX_CHANNELS whatever nChannels is, so a later, larger channel count needs no
     * reallocation.
     */
    private void DEVICE_Initialize() {
        int i;
        
        targetIP = null;
        targetIPAddress = "";
        nChannels = N_CHANNELS_8;
        unitName = "Unititled";
        adatAudio = false;
        useDHCP = false;
        headroom = false;
        cardMode = true;
        lastHold = 0x00;
        masterMode = true;
        oldCmdSet = false;
        cp2Alive = false;
        lastCmdIsGS = 0;
        cmdSeparator = ",";
        groupSpecificMaster = false;
        systemMute = 0;
        systemOverride = 0;
        systemPreset = 0;
        linkGroup = 0;
        blinkMute = -1;
        
        macAddress = new byte[6];
        
        signalPresence = new boolean[UDPComm.MAX_CHANNELS];
        signalClip = new boolean[UDPComm.MAX_CHANNELS];
        
        autoMixDepth = new double[3];
        
        bypass = new boolean[UDPComm.MAX_CHANNELS];
        channelPreset = new ChMode[UDPComm.MAX_CHANNELS];
        channelMode = new ChMode[UDPComm.MAX_CHANNELS];
        channelOverride = new boolean[UDPComm.MAX_CHANNELS];
        channelWeight = new double[UDPComm.MAX_CHANNELS];
        groupAssign = new int[UDPComm.MAX_CHANNELS];
        gainCal = new short[UDPComm.MAX_CHANNELS];
        nomEnable = new boolean[UDPComm.MAX_CHANNELS];
        useMusicRef = new boolean[UDPComm.MAX_CHANNELS];
        musicThreshold = new double[3];
        musicInCh = new int[3];
        nomGainLimit = new double[3];
        autoMixGain = new double[UDPComm.MAX_CHANNELS];
        iAutoMixGain = new int[UDPComm.MAX_CHANNELS];
        gainLimit = new double[3];
        iGainLimit = new int[3];
        musicRefPeak = new int[3];
        signalRefPeak = new int[3];
        
        blinkMute = -1;

        channelName = new String[UDPComm.MAX_CHANNELS];
        inputLevel = new int[UDPComm.MAX_CHANNELS];
        outputLevel = new int[UDPComm.MAX_CHANNELS];
        
        cmdStrFIFO = new String[FIFO_CAPACITY];
        cmdFIFO = new Cmd[FIFO_CAPACITY];
        cmdUseMulticast = new boolean[FIFO_CAPACITY];
        scenes = new ArrayList<>();

        fifoOutPtr = 0;
        fifoInPtr = 0;
        optionFlags = new int[3];        
        optionFlags[1] = optionFlags[2] = optionFlags[0] = 0;
        
        bargraphMode = Channel.BarMode.BAR_AUTOMIX_GAIN;
        
        for(i=0;i<UDPComm.MAX_CHANNELS;i++) {
            signalPresence[i] = signalClip[i] = false;
            bypass[i] = true;
            channelOverride[i] = false;
            channelMode[i] = ChMode.AUTOMIX;
            // Default names are one-based, so index 0 is named Channel 1.
            channelName[i] = String.format("Channel %d",i+1);
            channelPreset[i] = ChMode.AUTOMIX;
            channelWeight[i] = 0.0;
            groupAssign[i] = 0;
            nomEnable[i] = false;
            useMusicRef[i] = false;
            inputLevel[i] = outputLevel[i] = -1;
        }
        
        for(i=0;i<3;i++) {
            // Depth, NOM gain limit and music threshold start at -60.0 in every group until a GP
            // reply replaces them.
            autoMixDepth[i] = nomGainLimit[i] = musicThreshold[i] = -60.0;
            musicRefPeak[i] = signalRefPeak[i] = -1;
        }
        // Starts online with lastPacketAt set to now. DoChore therefore declares the unit offline
        // only after a full OFFLINE_TIMEOUT without replies.
        isOnline = true;
        gpPending = 0;
        // Timestamps start at the current time, so the first periodic config refresh waits
        // CONFIG_QUERY unless something zeroes lastGPPacket first, as setIpAddress does.
        lastGPPacket = System.currentTimeMillis();
        lastGSPacket = System.currentTimeMillis();
        lastPacketAt = System.currentTimeMillis();
        lastPing = System.currentTimeMillis();
        nextBlinkAt = System.currentTimeMillis();
        
        try {
            // Bound to any free local port. setIpAddress may replace it with a socket bound to a
            // chosen local address.
            querySocket = new DatagramSocket();
            // A 1 ms read timeout makes receive poll: when no datagram arrives it throws
            // SocketTimeoutException, which ReadSocket turns into TIMEOUT.
            querySocket.setSoTimeout(1);
        } catch (SocketException ex) {
            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // receive cuts datagrams longer than 1536 bytes to the buffer size.
        rcvrPacket = new DatagramPacket(new byte[1536],1536);
    }

    /**
     * Only raises the flag. run notices it at the top of its next pass, then sends a final SU,0
     * and returns.
     */
    public void exit() {
        exitNow = true;
    }
    
    /**
     * Each pass updates the blink, then either sends the oldest queued command and waits for its
     * reply or, with the queue empty, runs DoChore. Most of a pass is spent in that reply wait or
     * in one short socket read.
     */
    @Override
    public void run() {
        while(!exitNow) {
            
            CheckSystemBlink();
            
            if(fifoInPtr != fifoOutPtr) {
                int timeout;
                
                // EA gets a wait budget of ONLINE_CHECK_PERIOD, 1000 reads per try, instead of
                // 200.
                if(cmdFIFO[fifoOutPtr] == Cmd.EA)
                    timeout = ONLINE_CHECK_PERIOD;
                else timeout = 200;
                // While offline the entry is still removed below but never sent, so commands
                // queued during an outage are lost.
                if(isOnline) {
                    byte[] outbuf = cmdStrFIFO[fifoOutPtr].getBytes();
                    // Up to three sends. The boolean result is not used, so a command whose reply
                    // never comes is simply passed over.
                    SendBufferCmd(outbuf,outbuf.length,cmdFIFO[fifoOutPtr],timeout,3,cmdUseMulticast[fifoOutPtr]);
                    // Frees the GP slot, so AddToFIFO will accept a new GP.
                    if(cmdFIFO[fifoOutPtr] == Cmd.GP) gpPending--;
                }
                // Advances the read index with wrap-around, from 511 back to 0.
                fifoOutPtr = (fifoOutPtr+1)%FIFO_CAPACITY;
            }
            else DoChore();
        }

        // Sent directly rather than queued, since the loop that drains the queue has ended.
        SendString("SU,0\r\n");
        exit();
    }
    
    /**
     * While any system mute or override bit is set, flips blinkState each time its deadline passes
     * and fires SystemBlink with the new state. Example: in the on phase at time 1000 it fires
     * false and sets the deadline to 1200; at 1201 it fires true and sets 2001. With both values
     * clear nothing fires and the phase is kept.
     */
    void CheckSystemBlink() {
        // MODEL_K units never blink.
        if(devType == DevType.MODEL_K) return;
        
        if(systemMute != 0 || (systemOverride != 0)) {
            long currentTime = System.currentTimeMillis();
            if(currentTime > nextBlinkAt) {
                if(blinkState) {
                    nextBlinkAt = currentTime + SYSTEM_BLINK_OFF_PERIOD;
                    propertyChangeSupport.firePropertyChange("SystemBlink",true,false);
                }
                else {
                    nextBlinkAt = currentTime + SYSTEM_BLINK_ON_PERIOD;
                    propertyChangeSupport.firePropertyChange("SystemBlink",false,true);
                }
                blinkState = !blinkState;                
            }
        }

    }
    
    /**
     * Housekeeping for an empty queue: pings the unit, detects loss of contact, schedules config
     * and status polls, refreshes one flagged channel, and finally reads one incoming datagram.
     * For MODEL_K only the ping and the read happen.
     */
    public void DoChore() {
        long currentTime = System.currentTimeMillis();
        // Sent directly, bypassing the queue, so the ping goes out even while offline.
        if(currentTime - lastPing > PING_PERIOD) {
            lastPing = currentTime;
            SendString("PN");
        }
        
        // No polling for a Model K
        if(devType == DevType.MODEL_K) ;
        else {
            // Checked at most once per ONLINE_CHECK_PERIOD. lastOnlineCheck starts at 0, so the
            // first pass checks at once.
            if(currentTime - lastOnlineCheck > ONLINE_CHECK_PERIOD) {
                lastOnlineCheck = currentTime;
                if(isOnline && (currentTime - lastPacketAt > OFFLINE_TIMEOUT)) {
                    isOnline = false;
                    propertyChangeSupport.firePropertyChange("offline",false,true);
                }
            }
            // Queues a full config refresh once 30 s have passed since the last GP, or at once
            // after lastGPPacket was zeroed.
            if(currentTime - lastGPPacket > CONFIG_QUERY) {
                lastGPPacket = System.currentTimeMillis();
                UpdateConfig();
            }
            // A forced update resets forceUpdateCnt, so the GS reply republishes every status
            // value. It takes precedence over the periodic poll.
            if(forceUpdateRequested) {
                forceUpdateRequested = false;
                lastGSPacket = System.currentTimeMillis();
                forceUpdateCnt = FORCE_UPDATE_COUNT;
                SendString("GS\r\n");
            }
            else if(currentTime - lastGSPacket > STATUS_QUERY) {
                lastGSPacket = System.currentTimeMillis();
                SendString("GS\r\n");
            }
            
            // Refreshes at most one channel per pass, the one chosen by the BP and GA handlers.
            if(chToUpdate >= 0) {
                UpdateChannel(chToUpdate);
                chToUpdate = -1;
            }
        }
        // Sets the read timeout back to 5 ms for the single read below.
        try {
            querySocket.setSoTimeout(5);
        } catch (SocketException ex) {
            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Decodes at most one datagram per pass. The result is not used, because ProcessPacket has
        // already applied its effects.
        ReadSocket(25);
    }

    /**
     * Listeners may subscribe to all events or to one name. Events from decoding fire on the
     * thread that runs run.
     */
    public void addPropertyChangeListener(PropertyChangeListener l){
      propertyChangeSupport.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l){
      propertyChangeSupport.removePropertyChangeListener(l);
    }

    public void addPropertyChangeListener(String propertyName,PropertyChangeListener l){
      propertyChangeSupport.addPropertyChangeListener(propertyName,l);
    }
    
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener l){
      propertyChangeSupport.removePropertyChangeListener(propertyName,l);
    }

    /**
     * Queues the full configuration query set for the current device type, starting with SU,0 and
     * ending with SU,2 so the unit receives them in that order. devType must already be set, since
     * switching on a null enum throws NullPointerException.
     */
    public void UpdateConfig() {
        // The old dialect uses a space in SU, sends NA without a line ending, and has no LG query.
        if(oldCmdSet) {
            AddToFIFO("SU 0\r\n",Cmd.SU,false);
            AddToFIFO("NA",Cmd.NA,false);
        }
        else {
            AddToFIFO("SU,0\r\n",Cmd.SU,false);
            AddToFIFO("LG\r\n",Cmd.LG,false);
            AddToFIFO("NA\r\n",Cmd.NA,false);
        }
        // AddToFIFO drops this GP if one is already waiting in the queue.
        AddToFIFO("GP\r\n",Cmd.GP,false);
        AddToFIFO("VE\r\n",Cmd.VE,false);
        AddToFIFO("MM\r\n",Cmd.MM,false);
        
        // Per-model additions. Channel names come either from one bulk CNS query or from one CN
        // query per channel.
        switch(devType) {
            case MODEL_E2: {
                AddToFIFO("HR\r\n",Cmd.HR,false);
                if(getVersion() > UDPComm.e2NoChSelectVersion) {
                    // Three MC queries in one datagram, joined by semicolons. The entry waits for
                    // an MC reply, and ParsePackets splits a starred reply at the semicolons.
                    AddToFIFO("MC,1;MC,2;MC,3\r\n",Cmd.MC,false);
                }
                AddToFIFO("GM\r\n",Cmd.GM,false);
                // Bit 0 of option word 0 selects the bulk query; CNS,1,n asks for names 1 to n.
                if((optionFlags[0] & 1) != 0) {
                    AddToFIFO(String.format("CNS,1,%d\r\n",nChannels),Cmd.CNS,false);
                }
                else {
                    for(int i=0;i<nChannels;i++)
                        // Get channel name
                        AddToFIFO(String.format("CN,%d\r\n",i+1),Cmd.CN,false);
                }
                break;
            }
            case MODEL_E3: {
                // Get music reference channels
                if(getVersion() > UDPComm.e3NoChSelectVersion) {
                    AddToFIFO("MC,1;MC,2;MC,3\r\n",Cmd.MC,false);
                }
                AddToFIFO("GM\r\n",Cmd.GM,false);
                if((optionFlags[0] & 1) != 0) {
                    AddToFIFO(String.format("CNS,1,%d\r\n",nChannels),Cmd.CNS,false);
                }
                else {
                    for(int i=0;i<nChannels;i++) {
                        // Get channel name
                        AddToFIFO(String.format("CN,%d\r\n",i+1),Cmd.CN,false);
                    }
                }
                break;
            }
            // MODEL_M and MODEL_N also fetch the active scene and the scene count, and fetch the
            // mixer only when HasMixer accepts the firmware.
            case MODEL_M:
            case MODEL_N: {
                AddToFIFO("SNA\r\n",Cmd.SNA,false);
                AddToFIFO("SNC\r\n",Cmd.SNC,false);
                if(HasMixer()) 
                    AddToFIFO("GM\r\n",Cmd.GM,false);
                // Asks for names in blocks of at most 16: with 40 channels it queues CNS,1,16,
                // then CNS,17,16, then CNS,33,8.
                int k = nChannels;
                for(int i=1,j;k>0;k-=j) {
                    if(k >= 16) j = 16;
                    else j=k;
                    AddToFIFO(String.format("CNS,%d,%d\r\n",i,j),Cmd.CNS,false);
                    i += j;
                }
                break;
            }
            // Same as MODEL_M and MODEL_N, except that GM is always queued.
            case MODEL_E2A:
            case MODEL_E3A:{
                AddToFIFO("SNA\r\n",Cmd.SNA,false);
                AddToFIFO("SNC\r\n",Cmd.SNC,false);
                AddToFIFO("GM\r\n",Cmd.GM,false);
                int k = nChannels;
                for(int i=1,j;k>0;k-=j) {
                    if(k >= 16) j = 16;
                    else j=k;
                    AddToFIFO(String.format("CNS,%d,%d\r\n",i,j),Cmd.CNS,false);
                    i += j;
                }
                break;
            }
            // All other types. Names are queried only in the comma dialect.
            default:
                AddToFIFO("HR\r\n",Cmd.HR,false);
                // Get channel names
                if(!oldCmdSet) {
                    if((optionFlags[0] & 1) != 0)
                        AddToFIFO(String.format("CNS,1,%d\r\n",nChannels),Cmd.CNS,false);
                    else {
                        for(int i=0;i<nChannels;i++) {
                            // Get channel name
                            AddToFIFO(String.format("CN,%d\r\n",i+1),Cmd.CN,false);
                        }
                    }
                }
                break;
        }
        // Closes the batch with SU,2 in the matching dialect.
        if(oldCmdSet) 
            AddToFIFO("SU 2\r\n",Cmd.SU,false);
        else AddToFIFO("SU,2\r\n",Cmd.SU,false);
    }

    /**
     * Re-queries one channel's bypass, weight, mode, override, preset, group, music reference and
     * NOM enable, between SU,0 and SU,2 like UpdateConfig. whichCh is zero-based and sent
     * one-based, so 0 yields BP,1 and so on. Always uses the comma dialect.
     */
    public void UpdateChannel(int whichCh) {
        whichCh++;
        AddToFIFO("SU,0\r\n",Cmd.SU,false);
        AddToFIFO(String.format("BP,%d\r\n",whichCh),Cmd.BP,false);
        AddToFIFO(String.format("CW,%d\r\n",whichCh),Cmd.CW,false);
        AddToFIFO(String.format("CM,%d\r\n",whichCh),Cmd.CM,false);
        AddToFIFO(String.format("CO,%d\r\n",whichCh),Cmd.CO,false);
        AddToFIFO(String.format("CP,%d\r\n",whichCh),Cmd.CP,false);
        AddToFIFO(String.format("GA,%d\r\n",whichCh),Cmd.GA,false);
        AddToFIFO(String.format("MR,%d\r\n",whichCh),Cmd.MR,false);
        AddToFIFO(String.format("NE,%d\r\n",whichCh),Cmd.NE,false);
        AddToFIFO("SU,2\r\n",Cmd.SU,false);
    }
    
    /**
     * Sends length bytes of buf to the target, or to the link-group multicast address when
     * useMulticastIP is set. With no target it returns true without sending, so callers see
     * success. It returns false only when the socket send throws IOException.
     */
    private boolean SendBuffer(byte[] buf, int length, boolean useMulticastIP) {
        DatagramPacket p;

        if(targetIP == null) return true;
       
        if(useMulticastIP)
            p = new DatagramPacket(buf,length,multicastIP,DUGAN_PORT);
        else p = new DatagramPacket(buf,length,targetIP,DUGAN_PORT);
        try {
            querySocket.send(p);
        } catch (IOException ex) {
            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
        return true;
    }
    
    /**
     * Sends without waiting for a reply. The byte count is the string length, which equals the
     * byte count for the ASCII commands used here.
     */
    private boolean SendString(String str) {
        return SendBuffer(str.getBytes(),str.length(),false);
    }
    
    /**
     * Polls for one datagram with the socket's current timeout. Returns TIMEOUT when none arrived
     * and the decoded kind for a packet longer than 2 bytes. Shorter packets, and any exception
     * thrown while receiving or decoding, give ERROR; exceptions are also logged.
     */
    private Cmd ReadSocket(int timeOut) {
        boolean gotPacket = false;
        try {
            try {
                querySocket.receive(rcvrPacket);
                gotPacket = true;
            } catch (SocketTimeoutException ex) {
            }
            if(!gotPacket) return Cmd.TIMEOUT;
            else if(rcvrPacket.getLength() > 2) {
                return ParsePackets(rcvrPacket);
            }
        } catch (Exception ex) {Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
        }
        return Cmd.ERROR;
    }
    
    /**
     * Sends a command and waits for a reply of kind cmd, sending up to nTries times. Each try
     * allows timeOut reads; a reply of another kind is still decoded but uses two units of the
     * budget. With a budget of 200 and three tries, a silent unit costs about 1.2 s before false
     * is returned. Returns true without sending when no target is set.
     */
    private boolean SendBufferCmd(byte[] buf, int length, Cmd cmd, int timeOut, int nTries, boolean useMulticastIP) {
        Cmd ret;
        if(targetIP == null) return true;
        
        try {
            // A 2 ms read timeout sets the length of one unit of the wait budget.
            querySocket.setSoTimeout(2);
        } catch (SocketException ex) {
            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);        }
        for(int i=0;i<nTries;i++) {
            SendBuffer(buf,length,useMulticastIP);
            for(int j=0;j<timeOut;j++) {
                ret = ReadSocket(2);
                // A matching reply ends the wait at once. A timeout uses one unit of the budget
                // and any other reply uses two.
                if(ret == cmd) return true;
                else if(ret != Cmd.TIMEOUT) j++;
            }
        }
        // Logs the time of day in milliseconds since midnight UTC, the remainder of the epoch time
        // divided by 86400000.
        System.out.printf("    Timeout waiting for response for command %s at %d\n",cmd.name(),System.currentTimeMillis()%86400000);

        return false;
    }

    /**
     * Stores one SNL block, whose fields are a one-based start, a count and then names. A block
     * past the end of the list is appended. An overlapping block overwrites in place and appends
     * the rest. Example: with 32 names stored, 33,2,X,Y appends X and Y.
     */
    private void ParseScene(String inStr) {
        String strs[] = inStr.split(",");
        // Needs a start, a count and at least one name; a start below 1 is ignored below.
        if(strs.length < 3) return;
        int start = Integer.parseInt(strs[0])-1;
        if(start < 0) return;
        int ns = Integer.parseInt(strs[1]);
        // The names present win over the stated count: 5,3,A,B stores only A and B.
        if(ns != strs.length-2) ns = strs.length-2;
        if(start == 0) scenes.clear();
        // The list is cleared when a block starting at position 0 arrives.
        if(start >= scenes.size()) {
            for(int i=0;i<ns;i++) {
                scenes.add(strs[i+2]);
            }
        }
        else {
            // Overwrites from start while start is inside the list, then appends once it runs past
            // the end.
            for(int i=0;i<ns;i++) {
                if(start < scenes.size()) scenes.set(start,strs[i+2]);
                else scenes.add(strs[i+2]);
                start++;
            }
        }
    }
    
    /**
     * Assembles four bytes into IEEE-754 float bits, big-endian in the old dialect and
     * little-endian otherwise. Example: the new-dialect bytes 00 00 80 3F give 0x3F800000, which
     * is 1.0.
     */
    private float BytesToFloat(byte[] val, int start) {
        int iVal;
        if(oldCmdSet) {
            iVal = val[start++] & 0xFF;
            iVal = (iVal << 8) | (val[start++] & 0xFF);
            iVal = (iVal << 8) | (val[start++] & 0xFF);
            iVal = (iVal << 8) | (val[start] & 0xFF);
        }
        else {
            iVal = val[start++] & 0xFF;
            iVal += (val[start++] & 0xFF) << 8;
            iVal += (val[start++] & 0xFF) << 16;
            iVal += (val[start++] & 0xFF) << 24;
        }
        return Float.intBitsToFloat(iVal);
    }
    
    /**
     * Counts bytes up to a zero byte, the end of the buffer, or 16 bytes, whichever comes first,
     * so a full 16-byte name field needs no terminator.
     */
    private int FindLength(byte[] inbuf, int start) {
        int len = 0;
        for(int i=start;i<inbuf.length;i++) {
            if(inbuf[i] == 0x00) break;
            len++;
            if(len >= 16) break;
        }
        return len;
    }
    
    // A received packet may hold several responses separated by semicolons.
    private Cmd ParsePackets(DatagramPacket pkt) {
        // Ignores packets from any host other than the target. Any other packet refreshes the
        // online state, and its payload goes to ProcessPacket either whole or split. Returns the
        // kind of the first response, which is what SendBufferCmd matches.
        byte[] inbuf;
        String[] strs;
        String fullStr, srcIP;
        int inLen;
        Cmd ret;
        
        // A copy, because ProcessPacket rewrites the leading bytes and the receive buffer is
        // reused. The copy is the full buffer, so its length exceeds the datagram's length.
        inbuf = pkt.getData().clone();
        inLen = pkt.getLength();
        // The source is compared as text with targetIPAddress, so the target must be given in the
        // numeric form that getHostAddress returns, not as a host name.
        srcIP = pkt.getAddress().getHostAddress();
        if(srcIP.compareTo(targetIPAddress) != 0) {
            System.out.printf("Target IP mismatch!\n");
            return Cmd.ERROR;
        }
        // Any packet from the target counts as a sign of life for the offline check in DoChore.
        lastPacketAt = System.currentTimeMillis();
        // Coming back online fires offline from true to false and queues a full config refresh.
        if(!isOnline) {
            isOnline = true;
            propertyChangeSupport.firePropertyChange("offline",true,false);
            UpdateConfig();
        }
        
        // A packet without the '*' marker is decoded as a single response, with no splitting.
        if(inbuf[0] != (byte)'*') 
            return ProcessPacket(srcIP,inbuf,inLen);

        // Extended GP, GS and GM packets carry binary data and are not split.
        else if(inbuf[1] == 'G' && (inbuf[2] == 'P' || inbuf[2] == 'S' || inbuf[2] == 'M')) {
            ret = ProcessPacket(srcIP,inbuf,inLen);
            // After a GP reply the next status poll is pulled forward: lastGSPacket is set 4900 ms
            // in the past, so DoChore sends GS about 100 ms later.
            if(ret == Cmd.GP) lastGSPacket = System.currentTimeMillis()-(STATUS_QUERY-100);
            return ret;
        }
        
        // The trimmed text is split at semicolons. Only the first part's kind is returned; the
        // other parts are decoded only for their effects.
        fullStr = new String(inbuf,0,inLen).trim();
        strs = fullStr.split(";");
        if(strs.length == 0) return Cmd.ERROR;
        
        // The first part keeps the '*' marker, so ProcessPacket treats it as extended; the later
        // parts carry no marker.
        inbuf = strs[0].getBytes();
        ret = ProcessPacket(srcIP,inbuf,inbuf.length);
        
        for(int i=1;i<strs.length;i++) {
            inbuf = strs[i].getBytes();
            ProcessPacket(srcIP,inbuf,inbuf.length);
        }
        return ret;
    }

    /**
     * Decodes one response and applies it. The command is the first two or three letters, and the
     * rest is comma-separated text or, for GP, GS and GM, binary data. Each branch stores values,
     * fires events and returns its Cmd kind; unknown commands and too few arguments give ERROR.
     * Malformed numbers, or channel and group indexes outside the arrays, throw; ReadSocket
     * catches that, and fields set before the throw keep their new values.
     */
    private Cmd ProcessPacket(String srcIP, byte[] inbuf, int inLen) {
        String strs[], inStr, fullStr;
        int i,j,k,iVal;
        // Scratch space for bitmap bytes. 64 slots are more than the 16 bytes needed for two bits
        // per channel at 64 channels.
        int tmpValues[] = new int[MAX_CHANNELS];    // For reading bitmaps
        boolean bOld,bVal,bForceGS = false;
        double dVal;
        
        // Kept only for log messages.
        fullStr = new String(inbuf,0,inLen).trim();
        int offset;
        // Check for extended data
        if(inbuf[0] == (byte)'*') {
            // Extended response: the letters after '*' are shifted into positions 0 and 1. A comma
            // or carriage return in byte 3 means a two-letter command, with arguments from byte 3.
            // Otherwise byte 3 is a third letter, moved into position 2, and arguments start at
            // byte 4. Example: *SNL,... leaves S, N and L in bytes 0 to 2.
            inbuf[0] = inbuf[1];
            inbuf[1] = inbuf[2];
            if(inbuf[3] == (byte)',' ||inbuf[3] == (byte)'\r'  ) {
                inStr = new String(inbuf,3,inLen - 3).trim();
            }
            else {
                inbuf[2] = inbuf[3];
                inStr = new String(inbuf,4,inLen - 4).trim();
            } 
            // offset 1 accounts for the marker in the old-dialect binary layouts, which index from
            // offset. The newer layouts reset offset to 4.
            offset = 1;
        }
        else {
            // Plain response: two letters, then the arguments from byte 2.
            inStr = new String(inbuf,2,inLen-2).trim();
            offset = 0;
        }
        // Drops the comma after the command, so BP,3,1 gives the argument text 3,1 and strs[0] is
        // the first argument.
        if(inStr.indexOf(",") == 0) inStr = inStr.substring(1);
        // Any response whose argument text contains Error is rejected. Only PS errors are also
        // published, as an error event carrying the text. This test runs before the letters are
        // upper-cased.
        if(inStr.contains("Error")) {
            if(inbuf[0] == (byte)'P' && (inbuf[1] == (byte)'S')) {
                propertyChangeSupport.firePropertyChange("error","",inStr);
            }
            System.out.printf("ProcessPacket Error: %s",fullStr);
            return Cmd.ERROR;
        }
        
        // For binary responses these fields are not used.
        strs = inStr.split(",");

        // Convert the command letters to upper case
        if(inbuf[0] >= 'a' && inbuf[0] <= 'z')
            inbuf[0] = (byte)((inbuf[0] - 'a')+'A');
        if(inbuf[1] >= 'a' && inbuf[1] <= 'z')
            inbuf[1] = (byte)((inbuf[1] - 'a')+'A');
        if(inbuf[2] >= 'a' && inbuf[2] <= 'z')
            inbuf[2] = (byte)((inbuf[2] - 'a')+'A');

        // Counts consecutive GS replies and wraps to 0 on reaching MAX_SCENES_RETRIEVED. Any other
        // reply resets it.
        if(inbuf[0] == 'G' && inbuf[1] == 'S') {
            if(++lastCmdIsGS >= MAX_SCENES_RETRIEVED) {
                lastCmdIsGS = 0;
            }
        }
        else {
            lastCmdIsGS = 0;
        }

        // Dispatches on the first letter, then on the second and sometimes the third. Unknown
        // letters fall through to the shared error log.
        switch(inbuf[0]) {
            case 'A':
                switch(inbuf[1]) {
                    // Any non-zero value turns ADAT audio on. The event's old value is the
                    // negation, so it always fires.
                    case 'A': { // AA,state
                        if(strs.length < 1) return Cmd.ERROR;
                        i=Integer.parseInt(strs[0]);
                        bOld = adatAudio;
                        bVal = i != 0;
                        adatAudio = bVal;
                        propertyChangeSupport.firePropertyChange("adatAudio",!bVal,bVal);
                        return Cmd.AA; }
                    // Group 1..3 maps to index 0..2; any other group throws.
                    case 'D': { // AD,group,depth
                        if(strs.length < 2) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0])-1;
                        dVal = Double.parseDouble(strs[1]);
                        autoMixDepth[i] = dVal;
                        propertyChangeSupport.fireIndexedPropertyChange("autoMixDepth",i,dVal-1,dVal);
                        return Cmd.AD; }
                    // For MODEL_M and MODEL_N the meaning depends on adatAudio. With ADAT audio
                    // on, 2 means 16 channels. With it off, the value times 8 becomes adatEcho, so
                    // 2 gives 16, and the event reports whether it is 16. Other models use only
                    // the 16-channel reading.
                    case 'M':
                        if(strs.length < 1) return Cmd.ERROR;
                        if((devType == DevType.MODEL_M) || (devType == DevType.MODEL_N)) {
                            if(adatAudio) {
                                adat16Ch = Integer.parseInt(strs[0]) == 2;
                                propertyChangeSupport.firePropertyChange("Adat16Channels",!adat16Ch,adat16Ch);
                            }
                            else {
                                adatEcho = Integer.parseInt(strs[0]) * 8;
                                propertyChangeSupport.firePropertyChange("Adat16Channels",adatEcho == 8,adatEcho == 16);
                            }
                            // Forces a config refresh on the next DoChore pass.
                            lastGPPacket = 0;
                        }
                        else {
                            adat16Ch = Integer.parseInt(strs[0]) == 2;
                            propertyChangeSupport.firePropertyChange("Adat16Channels",!adat16Ch,adat16Ch);
                        }
                        return Cmd.AM;
                    default:
                        break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            case 'B':
                switch(inbuf[1]) {
                    // The events fire before the mirror is updated. For MODEL_M and MODEL_N, an
                    // actual change also schedules that channel's refresh through chToUpdate.
                    case 'P': { // BP,channel,state
                        if(strs.length < 2) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0])-1;
                        j = Integer.parseInt(strs[1]);
                        bVal = j != 0;
                        propertyChangeSupport.firePropertyChange(String.format("bypass%d",i),!bVal,bVal);
                        propertyChangeSupport.fireIndexedPropertyChange("bypass",i,!bVal,bVal);
                        if(devType == DevType.MODEL_M || devType == DevType.MODEL_N) {
                            if(bypass[i] != bVal) chToUpdate = i;
                        }
                        bypass[i] = bVal;
                        return Cmd.BP; }
                    default: break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            case 'C':
                switch(inbuf[1]) {
                    case 'F': {
                        if(inbuf[2] == 'N') {
                            // CFN,numChannels
                            if(strs.length != 1) return Cmd.ERROR;
                            // Exactly one argument is allowed. The count is only published;
                            // nChannels itself is updated by the GP reply that the zeroed
                            // timestamp brings about.
                            i=Integer.parseInt(strs[0]);
                            propertyChangeSupport.firePropertyChange("nChannels",0,i);
                            // Force config update
                            lastGPPacket = 0;
                            return Cmd.CFN;
                        }
                        return Cmd.ERROR; }
                    // 0 is MANUAL, 1 is AUTOMIX and any other value is MUTE. The mode is always
                    // stored, but its events are held back while the channel is bypassed.
                    case 'M': {
                        if(strs.length < 2) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0])-1;
                        j = Integer.parseInt(strs[1]);
                        ChMode cmVal;

                        if(j == ChMode.MANUAL.ordinal()) {
                            cmVal = ChMode.MANUAL;
                        } else if(j == ChMode.AUTOMIX.ordinal()) {
                            cmVal = ChMode.AUTOMIX;
                        } else {
                            cmVal = ChMode.MUTE;
                        }
                        channelMode[i] = cmVal;
                        if(!bypass[i]) {
                            propertyChangeSupport.firePropertyChange(String.format("channelMode%d",i),ChMode.NONE,cmVal);
                            propertyChangeSupport.fireIndexedPropertyChange("channelMode",i,ChMode.NONE,cmVal);
                        }
                        return Cmd.CM; }
                    // CNS carries a one-based start, a count and then names, and stores
                    // consecutive names using the names present rather than the stated count.
                    // Example: CNS,17,2,A,B sets zero-based channels 16 and 17. CN carries a
                    // channel and a single name.
                    case 'N':
                        if(inbuf[2] == 'S') {
                            j = Integer.parseInt(strs[0])-1;
                            // Rejects a start below 1, or a run of names that would pass the end
                            // of the 64-slot array.
                            if(j < 0 || j + (strs.length-2) > MAX_CHANNELS) return Cmd.ERROR;
                            for(i=0;i<(strs.length-2);i++,j++) {
                                channelName[j] = strs[i+2];
                                propertyChangeSupport.firePropertyChange(String.format("channelName%d",j),"",strs[i+2]);
                            }
                            return Cmd.CNS;
                        }
                        else {
                            if(strs.length < 2) return Cmd.ERROR;
                            i = Integer.parseInt(strs[0])-1;
                            channelName[i] = strs[1];
                            propertyChangeSupport.firePropertyChange(String.format("channelName%d",i),"",strs[1]);
                            return Cmd.CN;
                        }
                    // Always stored, but published only for channels that are not bypassed.
                    case 'O': { // CO,channel,on
                        if(strs.length < 2) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0])-1;
                        j = Integer.parseInt(strs[1]);
                        bVal = j != 0;
                        channelOverride[i] = bVal;
                        if(!bypass[i]) 
                            propertyChangeSupport.firePropertyChange(String.format("channelOverride%d",i),!bVal,bVal);
                        return Cmd.CO; }
                    // Same value mapping and bypass rule as CM, but only the per-channel event
                    // fires.
                    case 'P': {
                        if(strs.length < 2) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0])-1;
                        j = Integer.parseInt(strs[1]);
                        ChMode cmVal;
                        if(j == ChMode.MANUAL.ordinal()) {
                            cmVal = ChMode.MANUAL;
                        } else if(j == ChMode.AUTOMIX.ordinal()) {
                            cmVal = ChMode.AUTOMIX;
                        } else {
                            cmVal = ChMode.MUTE;
                        }
                        channelPreset[i] = cmVal;
                        if(!bypass[i]) 
                            propertyChangeSupport.firePropertyChange(String.format("channelPreset%d",i),ChMode.NONE,cmVal);
                        return Cmd.CP; }
                    // Raw clock source number, stored and published.
                    case 'S':   // CS,source
                        if(strs.length < 1) return Cmd.ERROR;
                        clockSource = Integer.parseInt(strs[0]);
                        propertyChangeSupport.firePropertyChange("ClockSource",clockSource-1,clockSource);
                        return Cmd.CS;
                    // The weight is parsed as a decimal number, stored, and fired with an old
                    // value one lower.
                    case 'W': { // CW,channel,weight
                        if(strs.length < 2) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0])-1;
                        dVal = Double.parseDouble(strs[1]);
                        channelWeight[i] = dVal;
                        propertyChangeSupport.firePropertyChange(String.format("channelWeight%d",i),dVal-1,dVal);
                        return Cmd.CW; }
                    default: break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;

            case 'D':
                switch(inbuf[1]) {
                    // The whole argument text is parsed, so exactly one number is expected. Unlike
                    // most handlers, it fires only on a real change and with the true old value.
                    case 'H': { // DH,state
                        i=Integer.parseInt(inStr);
                        bOld = useDHCP;
                        bVal = i != 0;
                        if((bOld && !bVal) || (!bOld && bVal)) {
                            useDHCP = bVal;
                            propertyChangeSupport.firePropertyChange("dhcp",bOld,bVal);
                        }
                        return Cmd.DH; }
                    // Both arguments must be numeric. The first, 0..8, selects the returned Cmd;
                    // the second is not used further.
                    case 'L':
                        i = Integer.parseInt(strs[0]);
                        j = Integer.parseInt(strs[1]);
                        switch(i) {
                            case 0:{
                                return Cmd.DLS;
                            }
                            case 1:{
                                return Cmd.DLA;
                            }
                            case 2:{
                                return Cmd.DLD;
                            }
                            case 3: {
                                return Cmd.DLP_DSP;
                            }
                            case 4: {
                                return Cmd.DLP_LCA;
                            }
                            case 5:{
                                return Cmd.DLUS;
                            }
                            case 6:{
                                return Cmd.DLUD;
                            }
                            case 7: {
                                return Cmd.DLP_UCC;
                            }
                            case 8: {
                                return Cmd.DLP;
                            }
                            default: break;
                        }
                        System.out.printf("ProcessPacket Error: %s\n",fullStr);
                        return Cmd.ERROR;
                    case 'N':
                        return Cmd.DN;
                    // A reply containing OK is an acknowledgement. Otherwise the first two
                    // arguments are joined by a comma and published as displayChange.
                    case 'P': {
                        if(strs[0].contains("OK")) 
                            return Cmd.DP;
                        if(strs.length < 2) return Cmd.ERROR;
                        propertyChangeSupport.firePropertyChange("displayChange","",strs[0]+","+strs[1]);
                        return Cmd.DP;
                    }
                    default: break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            case 'E':
                switch(inbuf[1]) {
                    // Non-zero selects 14-channel AES mode.
                    case 'A':
                        if(strs.length < 1) return Cmd.ERROR;
                        aes14Ch = Integer.parseInt(strs[0]) != 0;
                        propertyChangeSupport.firePropertyChange("AES14Channels",!aes14Ch,aes14Ch);
                        return Cmd.EA;
                    default:
                        break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            case 'F':
                switch(inbuf[1]) {
                    case 'P': 
                        return Cmd.FP;
                    default: break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            case 'G':
                switch(inbuf[1]) {
                    // Both values are one-based, and the stored group is zero-based. Only a change
                    // fires an event, carrying the old and new one-based groups, and for MODEL_M
                    // and MODEL_N it schedules the channel's refresh. Group counts are republished
                    // either way.
                    case 'A': { // GA,channel,group
                        if(strs.length < 2) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0])-1;
                        j = Integer.parseInt(strs[1]);
                        k = groupAssign[i]+1;
                        if(j != k) {
                            groupAssign[i] = j-1;
                            propertyChangeSupport.firePropertyChange(String.format("groupAssign%d",i),k,j);
                            if((devType == DevType.MODEL_M) || (devType == DevType.MODEL_N)) chToUpdate = i;
                        }
                        CheckGroups();
                        return Cmd.GA; }
                    // The array index is zero-based, but the event is indexed by the one-based
                    // channel number. The value is kept as a short.
                    case 'C':   // GC,channel,value
                        if(strs.length < 2) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0]);
                        j = Integer.parseInt(strs[1]);
                        gainCal[i-1] = (short)j;
                        propertyChangeSupport.fireIndexedPropertyChange("gainCal",i,j-1,j);
                        return Cmd.GC;
                    // The mixer block is not decoded here. The whole buffer, with its letters
                    // already shifted, goes to listeners as mixerParams, and the null old value
                    // makes the event always fire.
                    case 'M': { // GM
                        propertyChangeSupport.firePropertyChange("mixerParams",null,inbuf);
                        return Cmd.GM; }
                    // Three layouts: the old dialect, the MODEL_M/N/E2A/E3A layout, and the layout
                    // of all other models. Each one republishes every field with a made-up old
                    // value, so listeners receive the full state.
                    case 'P': { // GP, binary configuration block
                        lastGPPacket = System.currentTimeMillis();
                        if(oldCmdSet) {
                            if(inbuf.length < 248) return Cmd.ERROR;
                            // The old layout always describes 8 channels.
                            nChannels = N_CHANNELS_8;
                            propertyChangeSupport.firePropertyChange("nChannels",0,nChannels);
                            // Flag byte: bit 0 master, bit 1 headroom, bit 2 system mute, bit 3
                            // override, bit 4 preset.
                            i = inbuf[offset+3] & 0x0FF;
                            bVal = (i & 1) != 0;
                            masterMode = bVal;
                            propertyChangeSupport.firePropertyChange("master",!bVal,bVal);
                            bVal = (i & 2) != 0;
                            headroom = bVal;
                            propertyChangeSupport.firePropertyChange("headroom",!bVal,bVal);
                            bVal = (i & 4) != 0;
                            systemMute = (bVal ? 1 : 0);
                            propertyChangeSupport.firePropertyChange("systemMute",-1,systemMute);
                            bVal = (i & 8) != 0;
                            systemOverride = (bVal ? 1 : 0);
                            propertyChangeSupport.firePropertyChange("systemOverride",-1,systemOverride);
                            bVal = (i & 16) != 0;
                            systemPreset = (bVal ? 1 : 0);
                            propertyChangeSupport.firePropertyChange("systemPreset",-1,systemPreset);
                            
                            // One mode byte per channel from offset+4. A value outside 0..2 leaves
                            // that channel unchanged and unpublished.
                            for(i=0;i<nChannels;i++) {
                                iVal = inbuf[offset+4+i];
                                ChMode cmVal;
                                if(iVal == ChMode.MANUAL.ordinal()) {
                                    cmVal = ChMode.MANUAL;
                                } else if(iVal == ChMode.AUTOMIX.ordinal()) {
                                    cmVal = ChMode.AUTOMIX;
                                } else if(iVal == ChMode.MUTE.ordinal()) {
                                    cmVal = ChMode.MUTE;
                                } else continue;
                                channelMode[i] = cmVal;
                                if(!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(String.format("channelMode%d",i),ChMode.NONE,cmVal);
                                    propertyChangeSupport.fireIndexedPropertyChange("channelMode",i,ChMode.NONE,cmVal);
                                }
                            }
                            
                            // After the mode bytes, one 16-byte name field is skipped; eight
                            // 16-byte channel names follow it.
                            j = offset+4+nChannels;
                            // Channel names
                            j += nameLen;
                            for(i=0;i<nChannels;i++) {
                                String str = new String(inbuf,j,FindLength(inbuf,j));
                                inStr = channelName[i];
                                channelName[i] = str;
                                propertyChangeSupport.firePropertyChange(String.format("channelName%d",i),"",str);
                                j += nameLen;
                            }
                            
                            // Then come single bytes: the ADAT audio flag, the last-hold mask, and
                            // bitmaps for bypass, NOM enable and music reference, with bit n for
                            // channel n.
                            bVal = inbuf[j++] != 0;
                            adatAudio = bVal;
                            propertyChangeSupport.firePropertyChange("adatAudio",!bVal,bVal);
                            iVal = inbuf[j++];
                            lastHold = iVal;
                            propertyChangeSupport.firePropertyChange("lastHold",iVal-1,iVal);
                            iVal = inbuf[j++];
                            for(i=0;i<nChannels;i++) {
                                bVal = (iVal & 1) != 0;
                                bypass[i] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("bypass%d",i),!bVal,bVal);
                                propertyChangeSupport.fireIndexedPropertyChange("bypass",i,!bVal,bVal);
                                iVal >>= 1;
                            }
                            iVal = inbuf[j++];
                            for(i=0;i<nChannels;i++) {
                                bVal = (iVal & 1) != 0;
                                nomEnable[i] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("nomEnable%d",i),!bVal,bVal);
                                iVal >>= 1;
                            }
                            iVal = inbuf[j++];
                            for(i=0;i<nChannels;i++) {
                                bVal = (iVal & 1) != 0;
                                useMusicRef[i] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("useMusicRef%d",i),!bVal,bVal);
                                iVal >>= 1;
                            }
                            // This byte is read but not kept; the override bitmap follows it.
                            bVal = inbuf[j++] != 0;
                            iVal = inbuf[j++];
                            for(i=0;i<nChannels;i++) {
                                bVal = (iVal & 1) != 0;
                                channelOverride[i] = bVal;
                                if(!bypass[i]) 
                                    propertyChangeSupport.firePropertyChange(String.format("channelOverride%d",i),!bVal,bVal);
                                iVal >>= 1;
                            }
                            // Group assignments, two bits per channel
                            k = 0xFF & inbuf[j];
                            // Two bytes, high byte first, with channel 0 in the lowest bits.
                            // Example: 0x0024 puts channel 0 in group 0, channel 1 in group 1 and
                            // channel 2 in group 2. The event reports the one-based group as its
                            // new value.
                            k = k*256 + (0xFF & inbuf[j+1]);
                            j += 2;
                            for(i=0;i<nChannels;i++) {
                                iVal = k & 3;
                                groupAssign[i] = iVal;
                                propertyChangeSupport.firePropertyChange(String.format("groupAssign%d",i),iVal,iVal+1);
                                k >>= 2;
                            }
                            CheckGroups();
                            // Channel presets, two bits per channel
                            k = 0xFF & inbuf[j];
                            // Same packing as the groups. Code 3 maps to no mode and leaves that
                            // channel unchanged.
                            k = k*256 + (0xFF & inbuf[j+1]);
                            j += 2;
                            for(i=0;i<nChannels;i++) {
                                iVal = k & 3;
                                k >>= 2;
                                ChMode cmVal;
                                if(iVal == ChMode.MANUAL.ordinal()) {
                                    cmVal = ChMode.MANUAL;
                                } else if(iVal == ChMode.AUTOMIX.ordinal()) {
                                    cmVal = ChMode.AUTOMIX;
                                } else if(iVal == ChMode.MUTE.ordinal()) {
                                    cmVal = ChMode.MUTE;
                                } else continue;
                                channelPreset[i] = cmVal;
                                if(!bypass[i])
                                    propertyChangeSupport.firePropertyChange(String.format("channelPreset%d",i),ChMode.NONE,cmVal);
                            }
                            // Four bytes are skipped before the big-endian floats: the safety and
                            // hold thresholds, eight weights, then three music thresholds, three
                            // depths and three NOM gain limits.
                            j += 4;
                            dVal = BytesToFloat(inbuf,j);   // safety threshold
                            j += 4;
                            propertyChangeSupport.firePropertyChange("safetyThreshold",dVal+1,dVal);
                            dVal = BytesToFloat(inbuf,j);   // hold threshold
                            j += 4;
                            propertyChangeSupport.firePropertyChange("holdThreshold",dVal+1,dVal);
                            for(i=0;i<nChannels;i++) {
                                dVal = BytesToFloat(inbuf,j);
                                j += 4;
                                channelWeight[i] = dVal;
                                propertyChangeSupport.firePropertyChange(String.format("channelWeight%d",i),dVal+1,dVal);
                            }
                            for(i=0;i<3;i++) {
                                dVal = BytesToFloat(inbuf,j);
                                j += 4;
                                musicThreshold[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("musicThreshold",i,dVal+1,dVal);
                            }
                            for(i=0;i<3;i++) {
                                dVal = BytesToFloat(inbuf,j);   // autoMixDepth
                                j += 4;
                                autoMixDepth[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("autoMixDepth",i,dVal+1,dVal);
                            }
                            for(i=0;i<3;i++) {
                                dVal = BytesToFloat(inbuf,j);   // nomGainLimit
                                j += 4;
                                nomGainLimit[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("nomGainLimit",i,dVal+1,dVal);
                            }
                            
                        }
                        else if((devType == DevType.MODEL_M) || (devType == DevType.MODEL_N) ||
                                (devType == DevType.MODEL_E2A) || (devType == DevType.MODEL_E3A)) {
                            // Newer layout: fields are sized for the model's maximum channel
                            // count, so entries beyond nChannels are skipped.
                            int maxChannels;
                            switch(devType) {
                                case MODEL_M:
                                case MODEL_N:
                                    maxChannels = MAX_CHANNELS;
                                    break;
                                case MODEL_E2A:
                                    maxChannels = MAX_E2A_CHANNELS;
                                    break;
                                case MODEL_E3A:
                                    maxChannels = MAX_E3A_CHANNELS;
                                    break;
                                default:
                                    maxChannels = MAX_CHANNELS;
                                    break;
                            }
                            // Positions from here on are absolute; the first 4 bytes are the
                            // marker, the two letters and the byte after them.
                            offset = 4;
                            // The channel count sits just after the mode bytes, at byte 4 +
                            // maxChannels. 0 means the maximum, and a larger value rejects the
                            // block. Example: for MODEL_E2A it is byte 32.
                            j = inbuf[offset+maxChannels] & 0x0FF;    // channel count
                            if(j == 0) j=maxChannels;
                            else if(j > maxChannels) return Cmd.ERROR;
                            propertyChangeSupport.firePropertyChange("nChannels",0,j);
                            // nChannelsChange fires only when the count actually changes.
                            if(j != nChannels) {
                                nChannels = j; 
                                propertyChangeSupport.firePropertyChange("nChannelsChange",false,true);
                            }
                            // Mode bytes are decoded for the active channels. The remaining
                            // maxChannels slots and the count byte are then skipped.
                            for(i=0;i<nChannels;i++) {
                                j = inbuf[offset++] & 0x0FF;
                                ChMode cmVal;
                                if(j == ChMode.MANUAL.ordinal()) {
                                    cmVal = ChMode.MANUAL;
                                } else if(j == ChMode.AUTOMIX.ordinal()) {
                                    cmVal = ChMode.AUTOMIX;
                                } else if(j == ChMode.MUTE.ordinal()) {
                                    cmVal = ChMode.MUTE;
                                } else continue;
                                channelMode[i] = cmVal;
                                propertyChangeSupport.firePropertyChange(String.format("channelMode%d",i),ChMode.NONE,cmVal);
                                propertyChangeSupport.fireIndexedPropertyChange("channelMode",i,ChMode.NONE,cmVal);
                            }
                            offset += maxChannels-nChannels;
                            // Channel count byte
                            offset++;
                            // Each bitmap takes (maxChannels+7)/8 bytes, with channel i in bit i%8
                            // of byte i/8: 4 bytes for 28 channels, 8 for 64. The order is bypass,
                            // NOM enable, music reference, override.
                            for(i=0;i<(maxChannels+7)/8;i++) {
                                tmpValues[i] = 0x0FF & inbuf[offset++];
                            }
                            for(i=0;i<nChannels;i++) {
                                bVal = bypass[i] = (tmpValues[i/8] & (1<<(i%8))) != 0;
                                propertyChangeSupport.firePropertyChange(String.format("bypass%d",i),!bVal,bVal);
                                propertyChangeSupport.fireIndexedPropertyChange("bypass",i,!bVal,bVal);
                            }
                            for(i=0;i<(maxChannels+7)/8;i++) {
                                tmpValues[i] = 0x0FF & inbuf[offset++];
                            }
                            for(i=0;i<nChannels;i++) {
                                bVal = nomEnable[i] = (tmpValues[i/8] & (1<<(i%8))) != 0;
                                propertyChangeSupport.firePropertyChange(String.format("nomEnable%d",i),!bVal,bVal);
                            }
                            for(i=0;i<(maxChannels+7)/8;i++) {
                                tmpValues[i] = 0x0FF & inbuf[offset++];
                            }
                            for(i=0;i<nChannels;i++) {
                                bVal = useMusicRef[i] = (tmpValues[i/8] & (1<<(i%8))) != 0;
                                propertyChangeSupport.firePropertyChange(String.format("useMusicRef%d",i),!bVal,bVal);
                            }
                            propertyChangeSupport.firePropertyChange("CheckUseMusicRef",false,true);
                            
                            for(i=0;i<(maxChannels+7)/8;i++) {
                                tmpValues[i] = 0x0FF & inbuf[offset++];
                            }
                            for(i=0;i<nChannels;i++) {
                                bVal = channelOverride[i] = (tmpValues[i/8] & (1<<(i%8))) != 0;
                                propertyChangeSupport.firePropertyChange(String.format("channelOverride%d",i),!bVal,bVal);

                            }
                            // Two-bit fields take twice as many bytes, with channel i in bits
                            // 2*(i%4) of byte i/4. The group bytes come first, then the preset
                            // bytes.
                            for(i=0;i<2*((maxChannels+7)/8);i++) {
                                tmpValues[i] = 0x0FF & inbuf[offset++];
                            }
                            for(i=0;i<nChannels;i++) {
                                groupAssign[i] = (tmpValues[i/4] >> (2*(i%4)))&0x3;
                                propertyChangeSupport.firePropertyChange(String.format("groupAssign%d",i),groupAssign[i],groupAssign[i]+1);
                            }
                            for(i=0;i<2*((maxChannels+7)/8);i++) {
                                tmpValues[i] = 0x0FF & inbuf[offset++];
                            }
                            // Group counts are published once the groups are known; the preset
                            // bytes already read are decoded next.
                            CheckGroups();
                            for(i=0;i<nChannels;i++) {
                                iVal = (tmpValues[i/4] >> (2*(i%4)))&0x3;
                                ChMode cmVal;

                                if(iVal == ChMode.MANUAL.ordinal()) {
                                    cmVal = ChMode.MANUAL;
                                } else if(iVal == ChMode.AUTOMIX.ordinal()) {
                                    cmVal = ChMode.AUTOMIX;
                                } else if(iVal == ChMode.MUTE.ordinal()) {
                                    cmVal = ChMode.MUTE;
                                } else continue;
                                channelPreset[i] = cmVal;
                                if(!bypass[i]) 
                                    propertyChangeSupport.firePropertyChange(String.format("channelPreset%d",i),ChMode.NONE,cmVal);
                            }

                            // Little-endian floats: the safety and hold thresholds, one weight per
                            // active channel with the unused slots skipped, then three music
                            // thresholds, three depths and three NOM gain limits.
                            dVal = BytesToFloat(inbuf,offset);
                            offset += 4;
                            propertyChangeSupport.firePropertyChange("safetyThreshold",dVal+1,dVal);

                            dVal = BytesToFloat(inbuf,offset);
                            offset += 4;
                            propertyChangeSupport.firePropertyChange("holdThreshold",dVal+1,dVal);
                            for(i=0;i<nChannels;i++) {
                                dVal = BytesToFloat(inbuf,offset);
                                offset += 4;
                                channelWeight[i] = dVal;
                                propertyChangeSupport.firePropertyChange(String.format("channelWeight%d",i),dVal+1,dVal);
                            }
                            offset += 4*(maxChannels-nChannels);
                            for(i=0;i<3;i++) {
                                dVal = BytesToFloat(inbuf,offset);
                                offset += 4;
                                musicThreshold[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("musicThreshold",i,dVal+1,dVal);
                            }
                            for(i=0;i<3;i++) {
                                dVal = BytesToFloat(inbuf,offset);
                                offset += 4;
                                autoMixDepth[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("autoMixDepth",i,dVal+1,dVal);
                            }
                            for(i=0;i<3;i++) {
                                dVal = BytesToFloat(inbuf,offset);
                                offset += 4;
                                nomGainLimit[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("nomGainLimit",i,dVal+1,dVal);
                            }
                            // Trailing bytes: scene-changed flag, last-hold mask, clock source,
                            // the ADAT byte kept in tmp16, one byte not kept, three music input
                            // channels, and a flag byte.
                            sceneChanged = inbuf[offset++] != 0;
                            propertyChangeSupport.firePropertyChange("SceneChanged",!sceneChanged,sceneChanged);
                            iVal = inbuf[offset++] & 0x0FF;
                            lastHold = iVal;
                            propertyChangeSupport.firePropertyChange("lastHold",iVal-1,iVal);
                            // The clock source is stored for all four models but published only
                            // for MODEL_N, MODEL_M and MODEL_E3A.
                            clockSource = inbuf[offset++] & 0x0FF;
                            if(devType == DevType.MODEL_N || devType == DevType.MODEL_M || devType == DevType.MODEL_E3A)
                                propertyChangeSupport.firePropertyChange("ClockSource",clockSource-1,clockSource);
                            int tmp16 = inbuf[offset++] & 0x0FF;
                            iVal = inbuf[offset++] & 0x0FF;
                            for(i=0;i<3;i++) {
                                iVal = inbuf[offset++] & 0x0FF;
                                // An out-of-range value is only logged; it is stored and published
                                // unchanged.
                                if(iVal < 0 || iVal > 64) System.out.println("Illegal musicInCh\n");
                                musicInCh[i] = iVal;
                                propertyChangeSupport.fireIndexedPropertyChange("MusicInCh",i,iVal-1,iVal);
                            }
                            // Flag byte: bit 0 clear means master, bit 1 means ADAT audio, bit 2
                            // clear means headroom, bit 3 clear means card mode, and bit 4 is
                            // cp2Alive.
                            iVal = inbuf[offset++] & 0x0FF;
                            masterMode = (iVal & 1) == 0;
                            propertyChangeSupport.firePropertyChange("master",!masterMode,masterMode);
                            adatAudio = (iVal & 2) != 0;
                            propertyChangeSupport.firePropertyChange("adatAudio",!adatAudio,adatAudio);
                            headroom = (iVal & 4) == 0;
                            propertyChangeSupport.firePropertyChange("headroom",!headroom,headroom);
                            cardMode = (iVal & 8) == 0;
                            cp2Alive = (iVal & 0x10) != 0;
                            // These models always take the group-specific reading, so system mute,
                            // override and preset keep all their bits.
                            groupSpecificMaster = true;
                            propertyChangeSupport.firePropertyChange("GroupSpecific",!groupSpecificMaster,groupSpecificMaster);
                            // tmp16 is read like the AM reply: with ADAT audio on, non-zero means
                            // 16 channels; otherwise the byte becomes adatEcho as it is.
                            if(adatAudio) {
                                adat16Ch = tmp16 != 0;
                                propertyChangeSupport.firePropertyChange("Adat16Channels",!adat16Ch,adat16Ch);
                            }
                            else {
                                adatEcho = tmp16;
                                propertyChangeSupport.firePropertyChange("Adat16Channels",adatEcho == 8,adatEcho == 16);
                            }
                            // One more byte is skipped; the byte after it, if present, is the
                            // slave count.
                            offset++;
                            if(inbuf.length > offset)
                                nSlaves = inbuf[offset] & 0x0FF;
                        }
                        else {
                            // Other models: the flag byte sits at byte 154, with the same bits as
                            // above plus bit 7 for group-specific master. Byte 155 usually carries
                            // the channel count.
                            if(inbuf.length < 156) return Cmd.ERROR;
                            iVal = (inbuf[154] & 0x0FF);
                            masterMode = (iVal & 1) == 0;
                            propertyChangeSupport.firePropertyChange("master",!masterMode,masterMode);
                            adatAudio = (iVal & 2) != 0;
                            propertyChangeSupport.firePropertyChange("adatAudio",!adatAudio,adatAudio);
                            headroom = (iVal & 4) == 0;
                            propertyChangeSupport.firePropertyChange("headroom",!headroom,headroom);
                            cardMode = (iVal & 8) == 0;
                            propertyChangeSupport.firePropertyChange("cardMode",!cardMode,cardMode);
                            cp2Alive = (iVal & 0x10) != 0;
                            propertyChangeSupport.firePropertyChange("CP2Alive",!cp2Alive,cp2Alive);
                            groupSpecificMaster = (iVal & 0x80) != 0;
                            propertyChangeSupport.firePropertyChange("GroupSpecific",!groupSpecificMaster,groupSpecificMaster);
                            switch(devType) {
                                // MODEL_MY derives its count: 8 with ADAT audio on or headroom
                                // off, otherwise 16. When the packet is longer than 162 bytes,
                                // byte 162 holds the slave count.
                                case MODEL_MY:
                                    if(adatAudio) i = 8;
                                    else if(!headroom) i = 8;
                                    else i = 16;
                                    if(inLen > 162)
                                        nSlaves = (inbuf[162] & 0x0FF);
                                    break;
                                // MODEL_E1A has at least 8 channels. A packet of exactly 156 bytes
                                // has no ADAT byte, so 16-channel ADAT is reported as off.
                                case MODEL_E1A:
                                    i=inbuf[155]&0x0FF;
                                    if(i<8) i=8;
                                    if(inLen == 156) {
                                        propertyChangeSupport.firePropertyChange("Adat16Channels",true,false);
                                        adat16Ch = false;
                                    }
                                    else {
                                        adat16Ch = (inbuf[156]&0x0FF) != 0;
                                        propertyChangeSupport.firePropertyChange("Adat16Channels",!adat16Ch,adat16Ch);
                                    }
                                    break;
                                // MODEL_E2: a count of 0 means 12 channels. Bytes 157 and 158 give
                                // the ADAT 16-channel and AES 14-channel flags.
                                case MODEL_E2:
                                    i=inbuf[155]&0x0FF;
                                    if(i == 0) i=12;
                                    adat16Ch = (inbuf[157]&0x0FF) != 0;
                                    propertyChangeSupport.firePropertyChange("Adat16Channels",!adat16Ch,adat16Ch);
                                    aes14Ch = (inbuf[158]&0x0FF) != 0;
                                    propertyChangeSupport.firePropertyChange("AES14Channels",!aes14Ch,aes14Ch);
                                    if(inbuf.length > 162)
                                        nSlaves = (inbuf[162] & 0x0FF);
                                    break;
                                // MODEL_E3: a count of 0 means 14 channels. Byte 156 is the clock
                                // source, followed by the same ADAT and AES flags as MODEL_E2.
                                case MODEL_E3:
                                    i=inbuf[155]&0x0FF;
                                    if(i == 0) i=14;
                                    clockSource = inbuf[156] & 0x0FF;
                                    propertyChangeSupport.firePropertyChange("ClockSource",clockSource-1,clockSource);
                                    adat16Ch = (inbuf[157]&0x0FF) != 0;
                                    propertyChangeSupport.firePropertyChange("Adat16Channels",!adat16Ch,adat16Ch);
                                    aes14Ch = (inbuf[158]&0x0FF) != 0;
                                    propertyChangeSupport.firePropertyChange("AES14Channels",!aes14Ch,aes14Ch);
                                    if(inbuf.length > 162)
                                        nSlaves = (inbuf[162] & 0x0FF);
                                    break;
                                    
                                // MODEL_VN reads any count below 8 as 16.
                                case MODEL_VN:
                                    i=inbuf[155]&0x0FF;
                                    if(i<8) i=16;
                                    break;
                                // Any other model is fixed at 8 channels.
                                default: i=N_CHANNELS_8;
                                    break;
                            }
                            if(i > MAX_CHANNELS) return Cmd.ERROR;
                            propertyChangeSupport.firePropertyChange("nChannels",0,i);
                            if(i != nChannels) {
                                nChannels = i;
                                propertyChangeSupport.firePropertyChange("nChannelsChange",false,true);
                            }
                            // Mode bytes always span 16 slots starting at byte 4, whatever the
                            // channel count.
                            offset=4;
                            j=0;
                            for(i=0;i<N_CHANNELS_16;i++){
                                j = inbuf[offset++] & 0x0FF;
                                ChMode cmVal;

                                if(j == ChMode.MANUAL.ordinal()) {
                                    cmVal = ChMode.MANUAL;
                                } else if(j == ChMode.AUTOMIX.ordinal()) {
                                    cmVal = ChMode.AUTOMIX;
                                } else if(j == ChMode.MUTE.ordinal()) {
                                    cmVal = ChMode.MUTE;
                                } else continue;
                                channelMode[i] = cmVal;
                                propertyChangeSupport.firePropertyChange(String.format("channelMode%d",i),ChMode.NONE,cmVal);
                                propertyChangeSupport.fireIndexedPropertyChange("channelMode",i,ChMode.NONE,cmVal);
                            }
                            // Three little-endian 16-bit option words, later read by
                            // getOptionFlags and UpdateConfig.
                            for(i=0;i<3;i++) {
                                iVal = inbuf[offset++] & 0x0FF;
                                iVal += (inbuf[offset++] & 0x0FF)*256;
                                optionFlags[i] = iVal;
                            }
                            // 16-bit little-endian bitmaps with bit n for channel n: bypass, NOM
                            // enable, music reference, two skipped bytes, then override.
                            iVal = inbuf[offset++] & 0x0FF;
                            iVal += (inbuf[offset++] & 0x0FF)*256;
                            for(i=0;i<nChannels;i++) {
                                bVal = (iVal&1) != 0;
                                bypass[i] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("bypass%d",i),!bVal,bVal);
                                propertyChangeSupport.fireIndexedPropertyChange("bypass",i,!bVal,bVal);
                                iVal >>= 1;
                            }
                            iVal = inbuf[offset++] & 0x0FF;
                            iVal += (inbuf[offset++] & 0x0FF)*256;
                            for(i=0;i<nChannels;i++) {
                                bVal = (iVal&1) != 0;
                                nomEnable[i] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("nomEnable%d",i),!bVal,bVal);
                                iVal >>= 1;
                            }
                            iVal = inbuf[offset++] & 0x0FF;
                            iVal += (inbuf[offset++] & 0x0FF)*256;
                            for(i=0;i<nChannels;i++) {
                                bVal = (iVal&1) != 0;
                                useMusicRef[i] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("useMusicRef%d",i),!bVal,bVal);
                                iVal >>= 1;
                            }
                            propertyChangeSupport.firePropertyChange("CheckUseMusicRef",false,true);
                            // Skip two unused bytes
                            offset += 2;
                            iVal = inbuf[offset++] & 0x0FF;
                            iVal += (inbuf[offset++] & 0x0FF)*256;
                            for(i=0;i<nChannels;i++) {
                                bVal = (iVal&1) != 0;
                                channelOverride[i] = bVal;
                                propertyChangeSupport.firePropertyChange(String.format("channelOverride%d",i),!bVal,bVal);
                                iVal >>= 1;
                            }
                            // Groups and presets each come as a 32-bit little-endian word, with
                            // channel 0 in the lowest two bits.
                            iVal = inbuf[offset++] & 0x0FF;
                            iVal += (inbuf[offset++] & 0x0FF)*256;
                            iVal += (inbuf[offset++] & 0x0FF)*65536;
                            iVal += (inbuf[offset++] & 0x0FF)*16777216;
                            for(i=0;i<nChannels;i++) {
                                j = iVal&3;
                                groupAssign[i] = j;
                                propertyChangeSupport.firePropertyChange(String.format("groupAssign%d",i),j,j+1);
                                iVal >>= 2;
                            }
                            CheckGroups();
                            iVal = inbuf[offset++] & 0x0FF;
                            iVal += (inbuf[offset++] & 0x0FF)*256;
                            iVal += (inbuf[offset++] & 0x0FF)*65536;
                            iVal += (inbuf[offset++] & 0x0FF)*16777216;
                            for(i=0;i<nChannels;i++) {
                                j = iVal&3;
                                iVal >>= 2;
                                ChMode cmVal;
                                if(j == ChMode.MANUAL.ordinal()) {
                                    cmVal = ChMode.MANUAL;
                                } else if(j == ChMode.AUTOMIX.ordinal()) {
                                    cmVal = ChMode.AUTOMIX;
                                } else if(j == ChMode.MUTE.ordinal()) {
                                    cmVal = ChMode.MUTE;
                                } else continue;
                                channelPreset[i] = cmVal;
                                if(!bypass[i]) 
                                    propertyChangeSupport.firePropertyChange(String.format("channelPreset%d",i),ChMode.NONE,cmVal);
                            }
                            // Little-endian floats laid out for 16 channels: the thresholds, the
                            // weights with unused slots skipped, then the three per-group sets.
                            dVal = BytesToFloat(inbuf,offset);
                            offset += 4;
                            propertyChangeSupport.firePropertyChange("safetyThreshold",dVal+1,dVal);

                            dVal = BytesToFloat(inbuf,offset);
                            offset += 4;
                            propertyChangeSupport.firePropertyChange("holdThreshold",dVal+1,dVal);
                            for(i=0;i<nChannels;i++) {
                                dVal = BytesToFloat(inbuf,offset);
                                offset += 4;
                                channelWeight[i] = dVal;
                                propertyChangeSupport.firePropertyChange(String.format("channelWeight%d",i),dVal+1,dVal);
                            }
                            offset += 4*(16-nChannels);
                            for(i=0;i<3;i++) {
                                dVal = BytesToFloat(inbuf,offset);
                                offset += 4;
                                musicThreshold[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("musicThreshold",i,dVal+1,dVal);
                            }
                            for(i=0;i<3;i++) {
                                dVal = BytesToFloat(inbuf,offset);
                                offset += 4;
                                autoMixDepth[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("autoMixDepth",i,dVal+1,dVal);
                            }
                            for(i=0;i<3;i++) {
                                dVal = BytesToFloat(inbuf,offset);
                                offset += 4;
                                nomGainLimit[i] = dVal;
                                propertyChangeSupport.fireIndexedPropertyChange("nomGainLimit",i,dVal+1,dVal);
                            }
                        }
                        return Cmd.GP; }
                        
                    // Three layouts again. A forced reply fires every value with a made-up old
                    // value; otherwise the stored value is the old value, and unchanged values
                    // fire nothing. Per-channel events skip bypassed channels, whose stored values
                    // stay as they were.
                    case 'S': { // GS, binary status block
                        // Decided before decoding; the counter itself is updated at the end.
                        bForceGS = forceUpdateCnt >= FORCE_UPDATE_COUNT;
                        lastGSPacket = System.currentTimeMillis();
                        if(oldCmdSet) {
                            // Signal presence bits
                            iVal = (0x0FF & inbuf[offset+3]);
                            // Old layout: presence and clip bitmaps take one byte each, with bit n
                            // for channel n.
                            for(i=0;i<nChannels;i++) {
                                bVal = (iVal & (1<<i)) != 0;
                                if(!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(String.format("signalPresence%d",i),bForceGS ? !bVal : signalPresence[i],bVal);
                                    signalPresence[i] = bVal;
                                }
                            }
                            // Clip bits
                            iVal = (0x0FF & inbuf[offset+4]);
                            for(i=0;i<nChannels;i++) {
                                bVal = (iVal & (1<<i)) != 0;
                                if(!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(String.format("signalClip%d",i),bForceGS ? !bVal : signalClip[i],bVal);
                                    signalClip[i] = bVal;
                                }
                            }
                            // The whole raw gain array is published first; its null old value
                            // makes the event always fire.
                            propertyChangeSupport.firePropertyChange("autoMixGain",null,Arrays.copyOfRange(inbuf,offset+5, offset+5+nChannels));
                            for(i=0;i<nChannels;i++) {
                                iVal = 0xFF & inbuf[offset+5+i];
                                // Each raw step is -0.5, and 0xFF is the floor: 12 gives -6.0, and
                                // 0xFF gives -128.0. The events carry the raw byte.
                                if(iVal == 0xFF) dVal = -128.0;
                                else dVal = (-0.5f)*(0xFF & inbuf[offset+5+i]);
                                autoMixGain[i] = dVal;
                                if(!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(String.format("autoMixGain%d",i),bForceGS ? iVal-1 : iAutoMixGain[i],iVal);
                                    iAutoMixGain[i] = iVal;
                                }
                            }
                            for(i=0;i<3;i++) {
                                // Three group gain limits follow the eight gains and are decoded
                                // the same way.
                                iVal = 0xFF & inbuf[offset+5+8+i];
                                if(iVal == 0xFF) gainLimit[i] = -128.0;
                                else gainLimit[i] = (-0.5f)* iVal;
                                propertyChangeSupport.fireIndexedPropertyChange("gainLimit",i,bForceGS ? iVal-1 : iGainLimit[i],iVal);
                                iGainLimit[i] = iVal;
                            }
                        }
                        else if((devType == DevType.MODEL_M) || (devType == DevType.MODEL_N) ||
                                (devType == DevType.MODEL_E2A) || (devType == DevType.MODEL_E3A)) {
                            // Newer layout, sized by the model's maximum channel count as in the
                            // GP branch.
                            int maxChannels;
                            switch(devType) {
                                case MODEL_M:
                                case MODEL_N:
                                    maxChannels = MAX_CHANNELS;
                                    break;
                                case MODEL_E2A:
                                    maxChannels = MAX_E2A_CHANNELS;
                                    break;
                                case MODEL_E3A:
                                    maxChannels = MAX_E3A_CHANNELS;
                                    break;
                                default:
                                    maxChannels = MAX_CHANNELS;
                                    break;
                            }
                            offset = 4;
                            // Presence and clip bitmaps, with channel i in bit i%8 of byte i/8.
                            for(i=0;i<(maxChannels+7)/8;i++) {
                                tmpValues[i] = 0x0FF & inbuf[offset++];
                            }
                            for(i=0;i<nChannels;i++) {
                                bVal = (tmpValues[i/8] & (1<<(i%8))) != 0;
                                if(!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(String.format("signalPresence%d",i),bForceGS ? !bVal : signalPresence[i],bVal);
                                    signalPresence[i] = bVal;
                                }
                            }
                            for(i=0;i<(maxChannels+7)/8;i++) {
                                tmpValues[i] = 0x0FF & inbuf[offset++];
                            }
                            for(i=0;i<nChannels;i++) {
                                bVal = (tmpValues[i/8] & (1<<(i%8))) != 0;
                                if(!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(String.format("signalClip%d",i),bForceGS ? !bVal : signalClip[i],bVal);
                                    signalClip[i] = bVal;
                                }
                            }
                            // One byte between the clip bitmap and the gains is skipped.
                            offset++;
                            propertyChangeSupport.firePropertyChange("autoMixGain",null,Arrays.copyOfRange(inbuf,offset,offset+nChannels));
                            // Per-channel gain events fire only in automix-gain bar mode, but the
                            // stored gains are updated in every mode.
                            for(i=0;i<nChannels;i++) {
                                iVal = 0xFF & inbuf[offset];
                                if(iVal == 0xFF) dVal = -128.0;
                                else dVal = (-0.5f)*(0xFF & inbuf[offset]);
                                autoMixGain[i] = dVal;
                                if(!bypass[i]) {
                                    if(bargraphMode == Channel.BarMode.BAR_AUTOMIX_GAIN) 
                                        propertyChangeSupport.firePropertyChange(String.format("autoMixGain%d",i),bForceGS ? iVal-1 : iAutoMixGain[i],iVal);
                                    iAutoMixGain[i] = iVal;
                                }
                                offset++;
                            }
                            // Skips the unused gain slots; three group gain limits follow, then
                            // the system mute, override and preset bytes.
                            offset += maxChannels-nChannels;
                            for(i=0;i<3;i++) {
                                iVal = 0xFF & inbuf[offset++];  // autoMixLimit
                                propertyChangeSupport.fireIndexedPropertyChange("gainLimit",i,bForceGS ? iVal-1 : iGainLimit[i],iVal);
                                iGainLimit[i] = iVal;
                            }
                            iVal = inbuf[offset++] & 0x0FF; // systemMute
                            // Without group-specific master, only bit 0 of each system value is
                            // kept.
                            if(!groupSpecificMaster) iVal &= 1;
                            propertyChangeSupport.firePropertyChange("systemMute",bForceGS ? iVal-1 : systemMute,iVal);
                            systemMute = iVal;
                            iVal = inbuf[offset++] & 0x0FF; // systemOverride
                            if(!groupSpecificMaster) iVal &= 1;
                            propertyChangeSupport.firePropertyChange("systemOverride",bForceGS ? iVal-1 : systemOverride,iVal);
                            systemOverride = iVal;
                            iVal = inbuf[offset++] & 0x0FF;    // systemPreset
                            if(!groupSpecificMaster) iVal &= 1;
                            propertyChangeSupport.firePropertyChange("systemPreset",bForceGS ? iVal-1 : systemPreset,iVal);
                            systemPreset = iVal;
                            // The input and output peak blocks, maxChannels bytes each, are
                            // decoded only in their own bar mode and skipped otherwise.
                            if(bargraphMode == Channel.BarMode.BAR_INPUT_LEVEL) {
                                for(i=0;i<nChannels;i++) {
                                    iVal = 0x0FF & inbuf[offset++];
                                    propertyChangeSupport.firePropertyChange(String.format("inputPeak%d",i),bForceGS ? iVal-1 : inputLevel[i],iVal);
                                    inputLevel[i] = iVal;
                                }
                                offset += maxChannels-nChannels;
                            }
                            else offset += maxChannels;
                            if(bargraphMode == Channel.BarMode.BAR_OUTPUT_LEVEL) {
                                for(i=0;i<nChannels;i++) {
                                    iVal = 0x0FF & inbuf[offset++];
                                    propertyChangeSupport.firePropertyChange(String.format("outputPeak%d",i),bForceGS ? iVal-1 : outputLevel[i],iVal);
                                    outputLevel[i] = iVal;
                                }
                                offset += maxChannels-nChannels;
                            }
                            else offset += maxChannels;
                            // blinkMute, then one unused byte, then three music-reference and
                            // three signal-reference peaks, one byte per group.
                            iVal = 0x0FF & inbuf[offset++];
                            propertyChangeSupport.firePropertyChange("blinkMute",bForceGS ? iVal-1 : blinkMute,iVal);
                            blinkMute = iVal;
                            offset++;
                            iVal = 0x0FF & inbuf[offset++];    // musicRefPeak 0
                            propertyChangeSupport.fireIndexedPropertyChange("musicRefPeak",0,bForceGS ? iVal-1 : musicRefPeak[0],iVal);
                            musicRefPeak[0] = iVal;
                            iVal = 0x0FF & inbuf[offset++];    // musicRefPeak 1
                            propertyChangeSupport.fireIndexedPropertyChange("musicRefPeak",1,bForceGS ? iVal-1 : musicRefPeak[1],iVal);
                            musicRefPeak[1] = iVal;
                            iVal = 0x0FF & inbuf[offset++];    // musicRefPeak 2
                            propertyChangeSupport.fireIndexedPropertyChange("musicRefPeak",2,bForceGS ? iVal-1 : musicRefPeak[2],iVal);
                            musicRefPeak[2] = iVal;
                            iVal = 0x0FF & inbuf[offset++];    // signalRefPeak 0
                            propertyChangeSupport.fireIndexedPropertyChange("signalRefPeak",0,bForceGS ? iVal-1 : signalRefPeak[0],iVal);
                            signalRefPeak[0] = iVal;
                            iVal = 0x0FF & inbuf[offset++];    // signalRefPeak 1
                            propertyChangeSupport.fireIndexedPropertyChange("signalRefPeak",1,bForceGS ? iVal-1 : signalRefPeak[1],iVal);
                            signalRefPeak[1] = iVal;
                            iVal = 0x0FF & inbuf[offset++];    // signalRefPeak 2
                            propertyChangeSupport.fireIndexedPropertyChange("signalRefPeak",2,bForceGS ? iVal-1 : signalRefPeak[2],iVal);
                            signalRefPeak[2] = iVal;
                            // Per-mix peaks are not decoded here; listeners receive the buffer
                            // and, as the event index, the position of the next unread byte.
                            propertyChangeSupport.fireIndexedPropertyChange("mixPeaks",offset,null,inbuf);
                            // Six bytes further on sits the clock status. For MODEL_E3A, bit 7 is
                            // lock and the low 7 bits are the automatic clock source; the other
                            // models use bit 0 for lock and source 0. Bit 1 of the same byte is
                            // network audio presence.
                            if(devType == DevType.MODEL_E3A) {
                                offset += 6;
                                bVal = (inbuf[offset] & 0x080) != 0;
                                autoClockSource = inbuf[offset] & 0x07f;
                            }
                            else {
                                if(devType == DevType.MODEL_E2A) 
                                    offset += 6;
                                else offset += 6;
                                bVal = (inbuf[offset] & 0x01) != 0;
                                autoClockSource = 0;
                            }
                            propertyChangeSupport.fireIndexedPropertyChange("ClockLocked", autoClockSource, !bVal, bVal);
                            bVal = (inbuf[offset] & 0x02) != 0;
                            propertyChangeSupport.firePropertyChange("netAudioPresence",!bVal,bVal);
                        }
                        else {
                            // Other models: the 16-channel layout.
                            int iOld;
                            offset = 4;
                            // Signal presence bits
                            iVal = 0xFF & inbuf[offset++];
                            iVal += (0xFF & inbuf[offset++])*256;
                            // Clip bits
                            iOld = 0xFF & inbuf[offset++];
                            iOld += (0xFF & inbuf[offset++])*256;
                            for(i=0;i<nChannels;i++) {
                                bVal = (iVal & (1<<i)) != 0;
                                bOld = (iOld & (1<<i)) != 0;
                                if(!bypass[i]) {
                                    propertyChangeSupport.firePropertyChange(String.format("signalPresence%d",i),bForceGS ? !bVal : signalPresence[i],bVal);
                                    signalPresence[i] = bVal;
                                    propertyChangeSupport.firePropertyChange(String.format("signalClip%d",i),bForceGS ? !bOld : signalClip[i],bOld);
                                    signalClip[i] = bOld;
                                }
                            }
                            // After one skipped byte come gains in 16 slots, three gain limits,
                            // the system values, and input and output peaks in 16 slots each, in
                            // the same order as the newer layout.
                            offset++;
                            propertyChangeSupport.firePropertyChange("autoMixGain",null,Arrays.copyOfRange(inbuf,offset,offset+nChannels));
                            for(i=0;i<nChannels;i++) {
                                iVal = 0xFF & inbuf[offset];
                                if(iVal == 0xFF) dVal = -128.0;
                                else dVal = (-0.5f)*(0xFF & inbuf[offset]);
                                autoMixGain[i] = dVal;
                                if(!bypass[i]) {
                                    if(bargraphMode == Channel.BarMode.BAR_AUTOMIX_GAIN) 
                                        propertyChangeSupport.firePropertyChange(String.format("autoMixGain%d",i),bForceGS ? iVal-1 : iAutoMixGain[i],iVal);
                                    iAutoMixGain[i] = iVal;
                                }
                                offset++;
                            }
                            offset += 16-nChannels;
                            for(i=0;i<3;i++) {
                                iVal = 0xFF & inbuf[offset++];  // autoMixLimit
                                propertyChangeSupport.fireIndexedPropertyChange("gainLimit",i,bForceGS ? iVal-1 : iGainLimit[i],iVal);
                                iGainLimit[i] = iVal;
                            }
                            iVal = inbuf[offset++] & 0x0FF; // systemMute
                            if(!groupSpecificMaster) iVal &= 1;
                            propertyChangeSupport.firePropertyChange("systemMute",bForceGS ? iVal-1 : systemMute,iVal);
                            systemMute = iVal;
                            iVal = inbuf[offset++] & 0x0FF; // systemOverride
                            if(!groupSpecificMaster) iVal &= 1;
                            propertyChangeSupport.firePropertyChange("systemOverride",bForceGS ? iVal-1 : systemOverride,iVal);
                            systemOverride = iVal;
                            iVal = inbuf[offset++] & 0x0FF;    // systemPreset
                            if(!groupSpecificMaster) iVal &= 1;
                            propertyChangeSupport.firePropertyChange("systemPreset",bForceGS ? iVal-1 : systemPreset,iVal);
                            systemPreset = iVal;
                            if(bargraphMode == Channel.BarMode.BAR_INPUT_LEVEL) {
                                for(i=0;i<nChannels;i++) {
                                    iVal = 0x0FF & inbuf[offset++];
                                    propertyChangeSupport.firePropertyChange(String.format("inputPeak%d",i),bForceGS ? iVal-1 : inputLevel[i],iVal);
                                    inputLevel[i] = iVal;
                                }
                                offset += 16-nChannels;
                            }
                            else offset += 16;
                            if(bargraphMode == Channel.BarMode.BAR_OUTPUT_LEVEL) {
                                for(i=0;i<nChannels;i++) {
                                    iVal = 0x0FF & inbuf[offset++];
                                    propertyChangeSupport.firePropertyChange(String.format("outputPeak%d",i),bForceGS ? iVal-1 : outputLevel[i],iVal);
                                    outputLevel[i] = iVal;
                                }
                                offset += 16-nChannels;
                            }
                            else offset += 16;
                            // Only MODEL_E2 and MODEL_E3 carry the reference peaks. Other models
                            // may end with a blink byte, which is published but not stored.
                            if(devType != DevType.MODEL_E3 && devType != DevType.MODEL_E2) {
                                if(inbuf.length > offset) {
                                    iVal = 0x0FF & inbuf[offset];
                                    propertyChangeSupport.firePropertyChange("blinkMute",iVal-1,iVal);
                                }
                            }
                            else {
                                iVal = 0x0FF & inbuf[offset++];
                                propertyChangeSupport.firePropertyChange("blinkMute",bForceGS ? iVal-1 : blinkMute,iVal);
                                blinkMute = iVal;
                                offset++;
                                iVal = 0x0FF & inbuf[offset++];    // musicRefPeak 0
                                propertyChangeSupport.fireIndexedPropertyChange("musicRefPeak",0,bForceGS ? iVal-1 : musicRefPeak[0],iVal);
                                musicRefPeak[0] = iVal;
                                iVal = 0x0FF & inbuf[offset++];    // musicRefPeak 1
                                propertyChangeSupport.fireIndexedPropertyChange("musicRefPeak",1,bForceGS ? iVal-1 : musicRefPeak[1],iVal);
                                musicRefPeak[1] = iVal;
                                iVal = 0x0FF & inbuf[offset++];    // musicRefPeak 2
                                propertyChangeSupport.fireIndexedPropertyChange("musicRefPeak",2,bForceGS ? iVal-1 : musicRefPeak[2],iVal);
                                musicRefPeak[2] = iVal;
                                iVal = 0x0FF & inbuf[offset++];    // signalRefPeak 0
                                propertyChangeSupport.fireIndexedPropertyChange("signalRefPeak",0,bForceGS ? iVal-1 : signalRefPeak[0],iVal);
                                signalRefPeak[0] = iVal;
                                iVal = 0x0FF & inbuf[offset++];    // signalRefPeak 1
                                propertyChangeSupport.fireIndexedPropertyChange("signalRefPeak",1,bForceGS ? iVal-1 : signalRefPeak[1],iVal);
                                signalRefPeak[1] = iVal;
                                iVal = 0x0FF & inbuf[offset++];    // signalRefPeak 2
                                propertyChangeSupport.fireIndexedPropertyChange("signalRefPeak",2,bForceGS ? iVal-1 : signalRefPeak[2],iVal);
                                signalRefPeak[2] = iVal;
                                propertyChangeSupport.fireIndexedPropertyChange("mixPeaks",offset,null,inbuf);
                                // MODEL_E3 reports clock lock the same way as MODEL_E3A.
                                if(devType == DevType.MODEL_E3) {
                                    offset += 6;
                                    bVal = (inbuf[offset] & 0x080) != 0;
                                    autoClockSource = inbuf[offset] & 0x07f;
                                    propertyChangeSupport.fireIndexedPropertyChange("ClockLocked",autoClockSource,!bVal,bVal);
                                }
                            }
                        }
                        // Restarts the count after a forced reply; otherwise it steps towards the
                        // next forced one.
                        if(forceUpdateCnt >= FORCE_UPDATE_COUNT) forceUpdateCnt = 0;
                        else forceUpdateCnt++;
                        return Cmd.GS;
                        } // GS
                    case 'W':
                        return Cmd.GW;
                    default: break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            case 'H':
                switch(inbuf[1]) {
                    case 'R': {
                        // A Not Applicable reply is accepted as HR without changing headroom.
                        if(inStr.indexOf("Not Applicable") != -1) 
                            return Cmd.HR;
                        if(strs.length < 1) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0]);
                        bVal = i != 0;
                        headroom = bVal;
                        propertyChangeSupport.firePropertyChange("headroom",!bVal,bVal);
                        return Cmd.HR; }
                    // Published only, not stored.
                    case 'T': { // HT,threshold
                        if(strs.length < 1) return Cmd.ERROR;
                        dVal = Double.parseDouble(strs[0]);
                        propertyChangeSupport.firePropertyChange("holdThreshold",dVal-1,dVal);
                        return Cmd.HT; }
                    default: break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            case 'I':
                switch(inbuf[1]) {
                    case 'P': return Cmd.IP;
                    default: 
                        break;
                }
                return Cmd.ERROR;
            case 'L':
                switch(inbuf[1]) {
                    // Stores the link group and appends it to the prefix to form the multicast
                    // address. A failed lookup is logged, and multicastIP keeps its previous
                    // value.
                    case 'G':   // LG,group
                        if(strs.length < 1) return Cmd.ERROR;
                        linkGroup = Integer.parseInt(strs[0]);
                        try {
                            multicastIP = InetAddress.getByName(String.format("%s%d",MULTICAST_NETWORK,linkGroup));
                        } catch (UnknownHostException ex) {
                            Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        propertyChangeSupport.firePropertyChange("linkGroup",-1,linkGroup);
                        return Cmd.LG;
                    case 'H': { // LH,value
                        if(strs.length < 1) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0]);
                        lastHold = i;
                        propertyChangeSupport.firePropertyChange("lastHold",i-1,i);
                        return Cmd.LH; }
                    case 'P':
                        return Cmd.LP;
                    case 'R': // LR, link request from a Model K
                        // The modal dialog blocks this thread, so no command is sent and no reply
                        // is read until the user answers.
                        linkedToModelK = JOptionPane.showConfirmDialog(null,
                                "Link to Model K?",
                                "Model K link request",JOptionPane.YES_NO_OPTION,
                                JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
                        return Cmd.LR;
                    default:
                        break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            case 'M':
                switch(inbuf[1]) {
                    // The argument text is split at hyphens, and the first six fields are parsed
                    // as hex bytes into the reused macAddress array.
                    case 'A': // MA,xx-xx-xx-xx-xx-xx (MAC address)
                        strs = inStr.split("-");
                        if(strs.length < 6) return Cmd.ERROR;
                        for(i=0;i<6;i++)
                            macAddress[i] = (byte)(Integer.parseInt(strs[i],16));
                        propertyChangeSupport.firePropertyChange("macAddress",macAddress,macAddress);
                        return Cmd.MA;
                    // Both values are one-based and are stored zero-based.
                    case 'C': { // MC,group,channel
                        if(strs.length < 2) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0]) -1;
                        j = Integer.parseInt(strs[1])-1;
                        musicInCh[i] = j;
                        propertyChangeSupport.fireIndexedPropertyChange("MusicInCh",i,j-1,j);
                        return Cmd.MC; }
                    case 'M': { // MM,master
                        if(strs.length < 1) return Cmd.ERROR;
                        i=Integer.parseInt(strs[0]);
                        bVal = i != 0;
                        masterMode = bVal;
                        propertyChangeSupport.firePropertyChange("master",!bVal,bVal);
                        return Cmd.MM; }
                    // Besides the channel event, it asks listeners to re-check music-reference use
                    // and republishes the group counts.
                    case 'R': { // MR,channel,useMusicRef
                        if(strs.length < 2) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0])-1;
                        j = Integer.parseInt(strs[1]);
                        bVal = j != 0;
                        useMusicRef[i] = bVal;
                        propertyChangeSupport.firePropertyChange(String.format("useMusicRef%d",i),!bVal,bVal);
                        propertyChangeSupport.firePropertyChange("CheckUseMusicRef",false,true);
                        CheckGroups();
                        return Cmd.MR; }
                    case 'T': { // MT,group,threshold
                        if(strs.length < 2) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0])-1;
                        dVal = Double.parseDouble(strs[1]);
                        musicThreshold[i] = dVal;
                        propertyChangeSupport.fireIndexedPropertyChange("musicThreshold",i,dVal-1,dVal);
                        return Cmd.MT; }
                    // The first argument is a one-based mixer output that becomes the zero-based
                    // event index. These values are only published, not stored.
                    case 'X':   // MXx
                        if(strs.length < 2) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0])-1;
                        switch(inbuf[2]) {
                            case 'M':   // MXM
                                bVal = Integer.parseInt(strs[1]) != 0;
                                propertyChangeSupport.fireIndexedPropertyChange("mixerMute",i,!bVal,bVal);
                                return Cmd.MXM;
                            case 'O':   // MXO
                                if(strs.length < 2) return Cmd.ERROR;
                                j = Integer.parseInt(strs[1]);
                                propertyChangeSupport.fireIndexedPropertyChange("mixerOutputSelect",i,-1,j);
                                return Cmd.MXO;
                            case 'P':   // MXP
                                bVal = Integer.parseInt(strs[1]) != 0;
                                propertyChangeSupport.fireIndexedPropertyChange("mixerPolarity",i,!bVal,bVal);
                                return Cmd.MXP;
                            case 'V':   // MXV
                                dVal = Double.parseDouble(strs[1]);
                                propertyChangeSupport.fireIndexedPropertyChange("mixerVolume",i,dVal-1,dVal);
                                return Cmd.MXV;
                            default:
                                break;
                        }
                        return Cmd.ERROR;
                    default: break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            case 'N':
                switch(inbuf[1]) {
                    // The whole argument text is the name, commas included. nChannelsChange fires
                    // only when the name differs from the stored one.
                    case 'A': {   // NA,name
                        propertyChangeSupport.firePropertyChange("unitName","",inStr);
                        if(unitName.compareTo(inStr) != 0) {
                            unitName = inStr;
                            propertyChangeSupport.firePropertyChange("nChannelsChange",false,true);
                        }
                        return Cmd.NA; }
                    // Like MR, it also triggers the music-reference and group-count rechecks.
                    case 'E': { // NE,channel,state
                        if(strs.length < 2) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0])-1;
                        j = Integer.parseInt(strs[1]);
                        bVal = j != 0;
                        nomEnable[i] = bVal;
                        propertyChangeSupport.firePropertyChange(String.format("nomEnable%d",i),!bVal,bVal);
                        propertyChangeSupport.firePropertyChange("CheckUseMusicRef",false,true);
                        CheckGroups();
                        return Cmd.NE; }
                    case 'L': { // NL,group,limit
                        if(strs.length < 2) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0])-1;
                        dVal = Double.parseDouble(strs[1]);
                        nomGainLimit[i] = dVal;
                        propertyChangeSupport.fireIndexedPropertyChange("nomGainLimit",i,dVal-1,dVal);
                        return Cmd.NL; }
                    case 'M':   // NM
                        return Cmd.NM;
                    // Two arguments are required; only the first, the slave count, is used.
                    case 'S': { // NS,num
                        if(strs.length < 2) return Cmd.ERROR;
                        nSlaves = Integer.parseInt(strs[0]);
                        return Cmd.NS; }
                    default:
                        break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            case 'O':
                switch(inbuf[1]) {
                    case 'M': { // OM,output,input,value
                        if(strs.length < 3) return Cmd.ERROR;
                        i = Integer.parseInt(strs[0])-1;
                        j = Integer.parseInt(strs[1])-1;
                        dVal = Double.parseDouble(strs[2]);
                        // Packs both zero-based indexes as output*256+input, so OM,2,5 gives index
                        // 260.
                        propertyChangeSupport.fireIndexedPropertyChange("mixerCrossPoint",i*256+j,dVal-1,dVal);
                        return Cmd.OM; }
                    default: break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            case 'P':
                switch(inbuf[1]) {
                    // PD, and below it RM, SC and SNR, zero lastGPPacket, forcing a config refresh
                    // on the next DoChore pass.
                    case 'D': 
                        lastGPPacket = 0;
                        return Cmd.PD;
                    case 'F': 
                        return Cmd.PF;
                    case 'N':
                        return Cmd.PN;
                    default: break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            case 'R':
                switch(inbuf[1]) {
                    case 'M':   // RM, mixer reset
                        lastGPPacket = 0;
                        return Cmd.RM;
                    default: break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            case 'S':
                switch(inbuf[1]) {
                    case 'C': // SC, unit scan
                        // The argument text is published as newDevice.
                        propertyChangeSupport.firePropertyChange("newDevice","",inStr);
                        lastGPPacket = 0;
                        return Cmd.SC;
                    // SM, SO and SP store the system value, masked to bit 0 unless group-specific
                    // master is on, and fire with old value -1.
                    case 'M': { // SM,systemMute
                        if(strs.length < 1) return Cmd.ERROR;
                        systemMute = Integer.parseInt(strs[0]);
                        if(!groupSpecificMaster) systemMute &= 1;
                        propertyChangeSupport.firePropertyChange("systemMute",-1,systemMute);
                        return Cmd.SM; }
                    case 'N':   // Scene commands
                        switch(inbuf[2]) {
                            // The active scene name and number, plus the scene-changed flag when a
                            // third field is present.
                            case 'A': 
                                activeScene = strs[0];
                                i = Integer.parseInt(strs[1]);
                                propertyChangeSupport.fireIndexedPropertyChange("ActiveScene",i,"",strs[0]);
                                if(strs.length >= 3) {
                                    sceneChanged = Integer.parseInt(strs[2]) != 0;
                                    propertyChangeSupport.firePropertyChange("SceneChanged",!sceneChanged,sceneChanged);
                                }
                                return Cmd.SNA;
                            // Example: 70 scenes queue SNL,1,32, then SNL,33,32, then SNL,65,6.
                            // nScenes is kept so that SNL replies can spot the last block.
                            case 'C': {
                                // Request the scene names in blocks
                                k = nScenes = Integer.parseInt(strs[0]);
                                for(i=1,j=0;k>0;k-=j) {
                                    if(k >= MAX_SCENES_RETRIEVED) j = MAX_SCENES_RETRIEVED;
                                    else j=k;
                                    AddToFIFO(String.format("SNL,%d,%d\r\n",i,j),Cmd.SNL,false);
                                    i += j;
                                }
                                return Cmd.SNC; }
                            // Deleting, renaming, creating or saving a scene changes the list, so
                            // each of these replies re-queries the count, which in turn re-reads
                            // the names.
                            case 'D':
                                AddToFIFO("SNC\r\n",Cmd.SNC,false);
                                return Cmd.SND;
                            case 'E':
                                AddToFIFO("SNC\r\n",Cmd.SNC,false);
                                return Cmd.SNE;
                            case 'L':
                                ParseScene(inStr);
                                // Publish the scene names once the list is complete
                                i = Integer.parseInt(strs[0]);
                                j = Integer.parseInt(strs[1]);
                                // Completion test on the one-based start plus count. With 70
                                // scenes, block 65,6 gives 71 > 70; with exactly 32 scenes, block
                                // 1,32 gives 33 > 32.
                                if((i+j) > nScenes) {
                                    propertyChangeSupport.firePropertyChange("scenes",0,nScenes);
                                    AddToFIFO("SNA\r\n",Cmd.SNA,false);
                                }
                                return Cmd.SNL;
                            case 'N':
                                AddToFIFO("SNC\r\n",Cmd.SNC,false);
                                return Cmd.SNN;
                            // Loading a scene re-reads both the configuration and the active
                            // scene.
                            case 'R':   // Force everything to update
                                lastGPPacket = 0;
                                AddToFIFO("SNA\r\n",Cmd.SNA,false);
                                return Cmd.SNR;
                            case 'S':   // Save scene
                                AddToFIFO("SNC\r\n",Cmd.SNC,false);
                                return Cmd.SNS;
                            default:
                                break;
                        }
                        System.out.printf("ProcessPacket Error: %s\n",fullStr);
                        return Cmd.ERROR;
                    case 'O': { // SO,systemOverride
                        if(strs.length < 1) return Cmd.ERROR;
                        systemOverride = Integer.parseInt(strs[0]);
                        if(!groupSpecificMaster) systemOverride &= 1;
                        propertyChangeSupport.firePropertyChange("systemOverride",-1,systemOverride);
                        return Cmd.SO; }
                    case 'P': { // SP,systemPreset
                        if(strs.length < 1) return Cmd.ERROR;
                        systemPreset = Integer.parseInt(strs[0]);
                        if(!groupSpecificMaster) systemPreset &= 1;
                        propertyChangeSupport.firePropertyChange("systemPreset",-1,systemPreset);
                        return Cmd.SP;
                    }
                    case 'S': // Save system parameters
                        return Cmd.SS;
                    // Published only, not stored.
                    case 'T': { // ST,threshold
                        if(strs.length < 1) return Cmd.ERROR;
                        dVal = Double.parseDouble(strs[0]);
                        propertyChangeSupport.firePropertyChange("safetyThreshold",dVal-1,dVal);
                        return Cmd.ST; }
                    case 'U':
                        return Cmd.SU;
                    default: break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            case 'U':
                switch(inbuf[1]) {
                    case 'P':
                        return Cmd.UP;
                    default: break;
                }
                return Cmd.ERROR;
            case 'V':
                switch(inbuf[1]) {
                    // The two version strings become indexed events 1 and 2; fwversion is set
                    // separately through setVersion.
                    case 'E':   // VE,version1,version2
                        if(strs.length < 2) return Cmd.ERROR;
                        propertyChangeSupport.fireIndexedPropertyChange("version", 1, "", strs[0]);
                        propertyChangeSupport.fireIndexedPropertyChange("version", 2, "", strs[1]);
                        return Cmd.VE;
                    default: 
                        break;
                }
                System.out.printf("ProcessPacket Error: %s\n",fullStr);
                return Cmd.ERROR;
            default:
                break;
        }
        System.out.printf("ProcessPacket Error: %s\n",fullStr);
        return Cmd.ERROR;
    }

    /**
     * Updates the mirror at once and queues BP with a one-based channel: index 2 and true give
     * BP,3,1 in the comma dialect. The index must be below nChannels. A full queue throws
     * IOException with the mirror already changed. When the unit answers, the BP handler stores
     * the reported value.
     */
    public void setBypass(int index, boolean bypass) throws IOException {
        String outStr;
        
        if(index < 0 || index >= nChannels) throw new IndexOutOfBoundsException();
        this.bypass[index] = bypass;
        outStr = String.format("BP%s%d,%c\r\n", cmdSeparator,index+1,bypass ? '1' : '0');
        if(!AddToFIFO(outStr,Cmd.BP,false))
            throw new IOException("Failed to send bypass command to device. Command FIFO is full!");
    }
    
    /**
     * Same pattern as setBypass, with CO.
     */
    public void setChannelOverride(int index, boolean channelOverride) throws IOException {
        String outStr;
        if(index < 0 || index >= nChannels) throw new IndexOutOfBoundsException();
        this.channelOverride[index] = channelOverride;
        outStr = String.format("CO%s%d,%c\r\n", cmdSeparator,index+1,channelOverride ? '1' : '0');
        if(!AddToFIFO(outStr,Cmd.CO,false))
            throw new IOException("Failed to send channel override command to device. Command FIFO is full!");
    }
    
    /**
     * Same pattern as setBypass, with NE.
     */
    public void setChannelNOMEnable(int index, boolean nomEnable) throws IOException {
        String outStr;
        if(index < 0 || index >= nChannels) throw new IndexOutOfBoundsException();
        this.nomEnable[index] = nomEnable;
        outStr = String.format("NE%s%d,%c\r\n", cmdSeparator,index+1,nomEnable ? '1' : '0');
        if(!AddToFIFO(outStr,Cmd.NE,false))
            throw new IOException("Failed to send NOM Enable command to device. Command FIFO is full!");
    }
    
    /**
     * Same pattern as setBypass, with MR.
     */
    public void setChannelUseMusicRef(int index, boolean useMusicRef) throws IOException {
        String outStr;
        if(index < 0 || index >= nChannels) throw new IndexOutOfBoundsException();
        this.useMusicRef[index] = useMusicRef;
        outStr = String.format("MR%s%d,%c\r\n", cmdSeparator,index+1,useMusicRef ? '1' : '0');
        if(!AddToFIFO(outStr,Cmd.MR,false))
            throw new IOException("Failed to send Use Music Reference command to device. Command FIFO is full!");
    }
    
    /**
     * Not checked against nChannels; any index below MAX_CHANNELS returns the stored mode.
     */
    public ChMode getChannelMode(int index) {
        return channelMode[index];
    }
    
    /**
     * Queues CM with the mode's ordinal. A bypassed channel is un-bypassed first, so the unit
     * receives BP with 0 before CM.
     */
    public void setChannelMode(int index, ChMode channelMode) throws IOException {
        String outStr;
        int mask;

        if(index < 0 || index >= nChannels) throw new IndexOutOfBoundsException();
        // Ignored while the channel's group is under system override or system mute.
        mask = 1 << groupAssign[index];
        // Example: a channel in group index 1 gives mask 2. systemMute 2 blocks the change;
        // systemMute 1 does not.
        if((mask & systemOverride) != 0 || (mask & systemMute) != 0) return;
        if(bypass[index]) {
            bypass[index] = false;
            outStr = String.format("BP%s%d,0\r\n", cmdSeparator,index+1);
            if(!AddToFIFO(outStr,Cmd.BP,false))
                throw new IOException("Failed to send channel bypass commmand to device. Command FIFO is full!");
        }
        this.channelMode[index] = channelMode;
        outStr = String.format("CM%s%d,%d\r\n", cmdSeparator,index+1,channelMode.ordinal());
        if(!AddToFIFO(outStr,Cmd.CM,false))
            throw new IOException("Failed to send channel mode command to device. Command FIFO is full!");
    }
    
    /**
     * The group is one-based, 1..3. The mirror is not touched; the GA reply updates groupAssign.
     */
    public void setGroupAssign(int index, int groupAssign) throws IOException {
        String outStr;
        if(index < 0 || index >= nChannels) throw new IndexOutOfBoundsException();
        if(groupAssign < 1 || groupAssign > 3) throw new IndexOutOfBoundsException();
        outStr = String.format("GA%s%d,%d\r\n", cmdSeparator,index+1,groupAssign);
        if(!AddToFIFO(outStr,Cmd.GA,false))
            throw new IOException("Failed to send group assignment command to device. Command FIFO is full!");
    } 
    
    /**
     * Same pattern as setBypass, with CP and the preset's ordinal.
     */
    public void setChannelPreset(int index, ChMode channelPreset) throws IOException {
        String outStr;
        if(index < 0 || index >= nChannels) throw new IndexOutOfBoundsException();
        this.channelPreset[index] = channelPreset;
        outStr = String.format("CP%s%d,%d\r\n", cmdSeparator,index+1,channelPreset.ordinal());
        if(!AddToFIFO(outStr,Cmd.CP,false))
            throw new IOException("Failed to send channel preset command to device. Command FIFO is full!");
    }

    /**
     * Line separators are removed so the name cannot split the command. The old dialect sends no
     * line ending.
     */
    public void setChannelName(int index, String channelName) throws IOException {
        String outStr;
        if(index < 0 || index >= nChannels) throw new IndexOutOfBoundsException();
        channelName = channelName.replace(System.getProperty("line.separator"), "");
        this.channelName[index] = channelName;
        if(oldCmdSet) outStr = String.format("CN %d,%s",index+1,channelName);
        else outStr = String.format("CN,%d,%s\r\n",index+1,channelName);
        if(!AddToFIFO(outStr,Cmd.CN,false))
            throw new IOException("Failed to send channel name command to device. Command FIFO is full!");
    }

    /**
     * Locale.US forces a decimal point, so 3.5 is sent as 3.50 even where the default locale would
     * write 3,50 and add a comma to the comma-separated command.
     */
    public void setChannelWeight(int index, double channelWeight) throws IOException {
        String outStr;
        if(index < 0 || index >= nChannels) throw new IndexOutOfBoundsException();
        this.channelWeight[index] = channelWeight;
        outStr = String.format(Locale.US, "CW%s%d,%.2f\r\n", cmdSeparator,index+1,channelWeight);
        if(!AddToFIFO(outStr,Cmd.CW,false))
            throw new IOException("Failed to send channel weight command to device. Command FIFO is full!");
    }

    /**
     * The group-level setters take a zero-based group, 0..2, and send it one-based.
     */
    public void setNomGainLimit(int index, double ngl) throws IOException {
        String outStr;
        if(index < 0 || index >= 3) throw new IndexOutOfBoundsException();
        nomGainLimit[index] = ngl;
        outStr = String.format(Locale.US, "NL%s%d,%.2f\r\n", cmdSeparator,index+1,ngl);
        if(!AddToFIFO(outStr,Cmd.NL,false))
            throw new IOException("Failed to send NOM gain limit command to device. Command FIFO is full!");
    }

    public void setMusicThreshold(int index, double threshold) throws IOException {
        String outStr;
        if(index < 0 || index >= 3) throw new IndexOutOfBoundsException();
        musicThreshold[index] = threshold;
        outStr = String.format(Locale.US,"MT%s%d,%.2f\r\n",cmdSeparator,index+1,threshold);
        if(!AddToFIFO(outStr,Cmd.MT,false))
            throw new IOException("Failed to send music threshold command to device. Command FIFO is full!");
    }

    public void setAutoMixDepth(int index, double amd) throws IOException {
        String outStr;
        if(index < 0 || index >= 3) throw new IndexOutOfBoundsException();
        autoMixDepth[index] = amd;
        outStr = String.format(Locale.US, "AD%s%d,%.2f\r\n", cmdSeparator,index+1,amd);
        if(!AddToFIFO(outStr,Cmd.AD,false))
            throw new IOException("Failed to send auto mix depth command to device. Command FIFO is full!");
    }

    /**
     * Queues SC; the reply is published as newDevice and triggers a config refresh.
     */
    public void GetModel() throws IOException {
        if(!AddToFIFO("SC\r\n",Cmd.SC,false))
            throw new IOException("Unit scan failed. Command FIFO is full!");
    }
    
    /**
     * Unless this unit is master with no slaves, a copy flagged for multicast is queued first;
     * AddToFIFO addresses the group only when linkGroup is non-zero. The unicast copy follows. If
     * either enqueue fails, IOException is thrown.
     */
    public void setSystemOverride(int override) throws IOException {
        String outStr;
        
        systemOverride = override;
        outStr = String.format("SO%s%d\r\n", cmdSeparator,override);
        // && binds tighter than ||, so the multicast AddToFIFO runs only when this unit is a slave
        // or has slaves.
        if(masterMode && (nSlaves <= 0) || AddToFIFO(outStr,Cmd.SO,true)) {
            if(!AddToFIFO(outStr,Cmd.SO,false))
                throw new IOException("Failed to send System Override command to device. Command FIFO is full!");
        }
        else throw new IOException("Failed to send System Override command to device. Command FIFO is full!");
    }

    /**
     * group is a zero-based bit index, and the whole mask is sent. Example: with mask 0,
     * setLastHold(2, true) sends LH,4.
     */
    public void setLastHold(int group, boolean lastHold) throws IOException {
        String outStr;
        
        if(lastHold) this.lastHold |= 1<<group;
        else this.lastHold &= ~(1<<group);
        outStr = String.format("LH%s%d\r\n", cmdSeparator,this.lastHold);
        if(!AddToFIFO(outStr,Cmd.LH,false))
            throw new IOException("Failed to send System Last Hold command to device. Command FIFO is full!");
    }
    
    /**
     * Scene names are sent as given. The SND reply re-queries the scene count.
     */
    public void deleteScene(String scene) throws IOException {
        String outStr;
        
        outStr = String.format("SND%s%s\r\n",cmdSeparator,scene);
        if(!AddToFIFO(outStr,Cmd.SND,false))
            throw new IOException("Failed to send Delete Scene command to device. Command FIFO is full!");
    }
    
    /**
     * The SNR reply triggers a config refresh and an active-scene query.
     */
    public void loadScene(String scene) throws IOException {
        String outStr;
        
        outStr = String.format("SNR%s%s\r\n",cmdSeparator,scene);
        if(!AddToFIFO(outStr,Cmd.SNR,false))
            throw new IOException("Failed to send Load Scene command to device. Command FIFO is full!");
    }
    
    /**
     * The SNS reply re-queries the scene count.
     */
    public void saveScene(String scene) throws IOException {
        String outStr;
        
        outStr = String.format("SNS%s%s\r\n",cmdSeparator,scene);
        if(!AddToFIFO(outStr,Cmd.SNS,false))
            throw new IOException("Failed to send Save Scene command to device. Command FIFO is full!");
    }
    
    public void newScene() throws IOException {
        String outStr;
        
        outStr = "SNN\r\n";
        if(!AddToFIFO(outStr,Cmd.SNN,false))
            throw new IOException("Failed to send New Scene command to device. Command FIFO is full!");
    }
    
    /**
     * Same sequence as setSystemOverride, then asks for a GP so the preset's effect is read back.
     * That GP is dropped if one is already queued.
     */
    public void setSystemPreset(int preset) throws IOException {
        String outStr;

        systemPreset = preset;
        outStr = String.format("SP%s%d\r\n", cmdSeparator,preset);
        if(masterMode && (nSlaves <= 0) || AddToFIFO(outStr,Cmd.SP,true)) {
            if(!AddToFIFO(outStr,Cmd.SP,false))
                throw new IOException("Failed to send System Preset command to device. Command FIFO is full!");
            AddToFIFO("GP\r\n",Cmd.GP,true);
        }
        else throw new IOException("Failed to send System Preset command to device. Command FIFO is full!");
    }

    /**
     * Same multicast-then-unicast sequence as setSystemOverride, with SM.
     */
    public void setSystemMute(int mute) throws IOException {
        String outStr;
        
        systemMute = mute;
        outStr = String.format("SM%s%d\r\n", cmdSeparator,mute);
        if(masterMode && (nSlaves <= 0) || AddToFIFO(outStr,Cmd.SM,true)) {
            if(!AddToFIFO(outStr,Cmd.SM,false))
                throw new IOException("Failed to send System Mute command to device. Command FIFO is full!");
        }
        else throw new IOException("Failed to send System Mute command to device. Command FIFO is full!");
    }
    
    public int getLinkGroup() {
        return linkGroup;
    }
    
    /**
     * linkGroup changes only once the command is queued. multicastIP follows when the LG reply
     * arrives.
     */
    public void setLinkGroup(int lg) throws IOException {
        String outStr;

        outStr = String.format("LG%s%d\r\n", cmdSeparator,lg);
        if(!AddToFIFO(outStr,Cmd.LG,false))
            throw new IOException("Failed to send link group command to device.Command FIFO is full!");
        linkGroup = lg;
    }

    /**
     * clockSource changes only when a CS or GP reply arrives.
     */
    public void setClockSource(int which) throws IOException {
        String outStr;

        outStr = String.format("CS%s%d\r\n", cmdSeparator,which);
        if(!AddToFIFO(outStr,Cmd.CS,false))
            throw new IOException("Failed to send clock source change command to device. Command FIFO is full!");
    }
    
    public int getAdatEcho() {
        return adatEcho;
    }
    
    public boolean getAdatAudio() {
        return adatAudio;
    }
    
    /**
     * Updates the mirror first, then queues AA with 1 or 0.
     */
    public void setAdatAudio(boolean adatAudio) throws IOException {
        String outStr;
        
        this.adatAudio = adatAudio;
        outStr = String.format("AA%s%c\r\n", cmdSeparator,adatAudio ? '1' : '0');
        if(!AddToFIFO(outStr,Cmd.AA,false))
            throw new IOException("Failed to send ADAT audio command to device. Command FIFO is full!");
    }
    
    /**
     * Sends 2 for 16-channel mode and 1 otherwise.
     */
    public void setAdat16Ch(boolean is16Ch) throws IOException {
        String outStr;
        
        adat16Ch = is16Ch;
        outStr = String.format("AM%s%c\r\n", cmdSeparator,is16Ch ? '2' : '1');
        if(!AddToFIFO(outStr,Cmd.AM,false))
            throw new IOException("Failed to send ADAT 16 channel mode command to device. Command FIFO is full!");
    }

    /**
     * Sends 1 for 14-channel mode; run allows this command a longer reply wait.
     */
    public void setAes14Ch(boolean is14Ch) throws IOException {
        String outStr;

        aes14Ch = is14Ch;
        outStr = String.format("EA%s%c\r\n",cmdSeparator,is14Ch ? '1':'0');
        if(!AddToFIFO(outStr,Cmd.EA,false))
            throw new IOException("Failed to send AES 14 channel mode command to device. Command FIFO is full!");
    
    }
    
    /**
     * The mirror is not touched, and the reply changes nothing either.
     */
    public void FactoryPreset() throws IOException {
        if(!AddToFIFO("FP\r\n",Cmd.FP,false))
            throw new IOException("Failed to send factory preset command to device. Command FIFO is full!");
    }
    
    /**
     * The mixer setters take a zero-based output, send it one-based, and leave the mirror
     * unchanged.
     */
    public void setMixerMute(int which, boolean mute) throws IOException {
        String outStr;
        
        outStr = String.format("MXM%s%d,%d\r\n", cmdSeparator,which+1,mute ? 1 : 0);
        if(!AddToFIFO(outStr,Cmd.MXM,false))
            throw new IOException("Failed to send auxiliary mixer output mute command to device. Command FIFO is full!");
    }
    
    public void setMixerPolarity(int which, boolean flipped) throws IOException {
        String outStr;
        
        outStr = String.format("MXP%s%d,%d\r\n",cmdSeparator,which+1,flipped ? 1 : 0);
        if(!AddToFIFO(outStr,Cmd.MXP,false))
            throw new IOException("Failed to send auxiliary mixer output polarity command to device. Command FIFO is full!");
    }
    
    public void setMixerVolume(int which, double volume) throws IOException {
        String outStr;
        
        outStr = String.format(Locale.US,"MXV%s%d,%.2f\r\n",cmdSeparator,which+1,volume);
        if(!AddToFIFO(outStr,Cmd.MXV,false))
            throw new IOException("Failed to send auxiliary mixer output volume command to device. Command FIFO is full!");
    }

    /**
     * Both indexes are zero-based and sent one-based; Locale.US keeps the decimal point.
     */
    public void setMixerValue(int whichOutput, int whichInput, double val) throws IOException {
        String outStr;
        
        outStr = String.format(Locale.US,"OM%s%d,%d,%.2f\r\n",cmdSeparator,whichOutput+1,whichInput+1,val);
        if(!AddToFIFO(outStr,Cmd.OM,false))
            throw new IOException("Failed to send auxiliary mixer matrix cross point value to device. Command FIFO is full!");
    }
    
    /**
     * The RM reply forces a config refresh.
     */
    public void ResetMixer() throws IOException {
        if(!AddToFIFO("RM\r\n",Cmd.RM,false))
            throw new IOException("Failed to send mixer reset command to device. Command FIFO is full!");
    }
    
    public void GetMixer() throws IOException {
        if(!AddToFIFO("GM\r\n",Cmd.GM,false))
            throw new IOException("Failed to send get mixer command to device. Command FIFO is full!");
    }
    
    public boolean IsFIFOEmpty() {
        if(fifoInPtr == fifoOutPtr) return true;
        else return false;
    }
    
    /**
     * Appends one entry to the ring buffer. Synchronized so that producers, such as the setters
     * and the follow-up queries from ProcessPacket, get distinct slots; run is the only reader.
     * Returns false only when the buffer is full.
     */
    private synchronized boolean AddToFIFO(String cmdStr,Cmd cmd,boolean checkMulticast) {
        int newInPtr = (fifoInPtr+1)%FIFO_CAPACITY;
        // Full when the write index would catch the read index: with fifoOutPtr 0, fifoInPtr 511
        // cannot advance.
        if(newInPtr == fifoOutPtr) return false;

        // At most one GP waits at a time; a duplicate is reported as queued but discarded. Queuing
        // a GP also postpones the periodic refresh by a full CONFIG_QUERY.
        if(cmd == Cmd.GP) {
            if(gpPending > 0) {
                return true;
            }
            gpPending++;
            lastGPPacket = System.currentTimeMillis();
        }
        
        cmdStrFIFO[fifoInPtr] = cmdStr;
        cmdFIFO[fifoInPtr] = cmd;
        // With linkGroup 0, an entry flagged for multicast is sent to the target instead.
        cmdUseMulticast[fifoInPtr] = (checkMulticast && linkGroup != 0);
        fifoInPtr = newInPtr;
        return true;
    }
    
    /**
     * Makes the next DoChore pass send GS and republish every status value, changed or not.
     */
    public void GetCurrent() {
        forceUpdateRequested = true;
        lastGSPacket = 0;
    }
    
    /**
     * The next DoChore pass queues a full config refresh.
     */
    public void GetConfig() {
        lastGPPacket = 0;
    }
    
    public String getIpAddress() {
        return targetIPAddress;
    }
    
    /**
     * An empty string clears the target and stops all sending. Any other string is resolved. With
     * a non-null localAddress, the socket is replaced by one bound to that address on a free port.
     */
    public void setIpAddress(String ipAddress, InetAddress localAddress) {
        targetIPAddress = ipAddress;
        if(ipAddress.isEmpty()) targetIP = null;
        else {
            try {
                targetIP = InetAddress.getByName(ipAddress);
                // Zeroing lastGPPacket makes the next DoChore pass fetch the full configuration
                // from the new target.
                lastGPPacket = 0;
            } catch (UnknownHostException ex) {
                Logger.getLogger(UDPComm.class.getName()).log(Level.SEVERE, null, ex);
            }
            if(localAddress != null) {
                try {
                    // The new socket is opened before the old one is closed, so a failure leaves
                    // the old socket in use.
                    DatagramSocket newSocket = new DatagramSocket(0,localAddress);
                    if(querySocket != null) querySocket.close();
                    querySocket = newSocket;
                    querySocket.setSoTimeout(1);
                    System.out.printf("Unit IP: %s, bound to local address %s.\r\n",ipAddress,localAddress.getHostAddress());
                } catch (SocketException ex) {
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
    
    public UDPComm.DevType getDeviceType() {
        return devType;
    }
    
    /**
     * Returns the live list, which ParseScene changes on the run thread.
     */
    public ArrayList<String> getScenes() {
        return scenes;
    }
    
    /**
     * Call before queuing commands: this fixes the separator the setters use and the layouts the
     * decoders use.
     */
    public void setDeviceType(DevType type) {
        devType = type;
        switch(devType) {
            case MODEL_E:
            case MODEL_E1:
                oldCmdSet = true;
                cmdSeparator = " ";
                break;
            case MODEL_NONE:
            case MODEL_D3:
            case MODEL_D2:
            case MODEL_MY:
            case MODEL_E1A:
            case MODEL_E2:
            case MODEL_E3:
            case MODEL_VN:
            case MODEL_M:
            case MODEL_N:
            case MODEL_E2A:
            case MODEL_E3A:
                oldCmdSet = false;
                cmdSeparator = ",";
                break;
            default:
                oldCmdSet = false;
                cmdSeparator = ",";
                break;
        }
    }
    
    public int getNChannels() {
        return nChannels;
    }
    
    /**
     * Sets only the local name; nothing is sent.
     */
    public void assignUnitName(String name) {
        unitName = name;
    }
    
    /**
     * Queues NA with the name, followed by SS. unitName itself is updated by the NA reply.
     */
    public void setUnitName(String unitName) throws IOException {
        String outStr;
        
        // Line separators are removed, as in setChannelName.
        unitName = unitName.replace(System.getProperty("line.separator"), "");
        if(oldCmdSet) outStr = "NA " + unitName + "\r\n";
        else outStr = "NA," + unitName + "\r\n";
        if(!AddToFIFO(outStr,Cmd.NA,false))
            throw new IOException("Failed to send unit name change command to device. Command FIFO is full!");
        outStr = "SS\r\n";
        if(!AddToFIFO(outStr,Cmd.SS,false))
            throw new IOException("Failed to send save system parameters command to device. Command FIFO is full!");
    }
    
    /**
     * Always uses the comma dialect; the zero-based mix is sent one-based.
     */
    public void setMixBusOutputSelect(int whichMix, int outputSelect) throws IOException {
        if(!AddToFIFO(String.format("MXO,%d,%d\r\n",whichMix+1,outputSelect),Cmd.MXO,false))
            throw new IOException("Failed to send mix bus output select. Command FIFO is full!");
    }
    
    /**
     * If a GP is already waiting, nothing new is queued.
     */
    public void sendGP() throws IOException {
        if(!AddToFIFO("GP\r\n",Cmd.GP,false))
            throw new IOException("Failed to send a GP command to device. Command FIFO is full!");
    }
    
    /**
     * Two commands in one entry, separated by a line ending. run waits for the SNE reply, whose
     * handler queues another SNC.
     */
    public void sceneRename(String oldName, String newName) throws IOException {
        String outStr;
        
        outStr = String.format("SNE,%s,%s\r\nSNC\r\n", oldName, newName);
        if(!AddToFIFO(outStr,Cmd.SNE,false))
            throw new IOException("Failed to send SNE command to device. Command FIFO is full!");
    }
    
    /**
     * CFN followed by SNC in one entry. The CFN reply triggers a config refresh, which picks up
     * the new count.
     */
    public void setNChannels(int nChannels) throws IOException {
        String outStr;
        
        outStr = String.format("CFN,%d\r\nSNC\r\n", nChannels);
        if(!AddToFIFO(outStr,Cmd.CFN,false))
            throw new IOException("Failed to send CFN command to device. Command FIFO is full!");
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
     * Queues DP with the given device IP and the bank's first channel index, (bank-1)*8, so bank 3
     * gives 16. Nothing is queued unless linked to a Model K. The DP string has no line ending,
     * and the queue result is not checked.
     */
    public void bankChanged(String devIP, int bank) {
        String outStr; 

        if(!linkedToModelK) return;
        outStr = String.format("DP,%s,%d",devIP,(bank-1)*8);
        AddToFIFO(outStr,Cmd.DP,false);
        System.out.println("Bank changed!\n");
    }
    
    /**
     * Changing the bar mode forces the next GS to republish every level, since newly shown values
     * may equal the stored ones.
     */
    public void SetBarMode(Channel.BarMode barMode) {
        bargraphMode = barMode;
        forceUpdateCnt = FORCE_UPDATE_COUNT;
        lastGSPacket = 0;
    }
    
    public boolean getGroupSpecificMaster() {
        return groupSpecificMaster;
    }
    
    public boolean getSceneChanged() {
        return sceneChanged;
    }
    
    public String getActiveScene() {
        return activeScene;
    }
    
    public int getNScenes() {
        return nScenes;
    }
    
    /**
     * Queues GM without checking for a full queue.
     */
    public void getMixerParams() {
        AddToFIFO("GM\r\n",Cmd.GM,false);
    }
    
    /**
     * True only for MODEL_VN with a channel count of 0.
     */
    public boolean isADATCard() {
        if(devType == DevType.MODEL_VN && nChannels == 0) return true;
        else return false;
    }

    /**
     * Publishes how many active channels sit in each group, 8 bits per group: group 0 in bits 0-7,
     * group 1 in bits 8-15, group 2 in bits 16-23. Example: counts 5, 2 and 1 give 5 + 512 + 65536
     * = 66053. Without group-specific master it publishes nChannels instead. The old value -1
     * makes the event always fire.
     */
    public void CheckGroups() {
        int grpCount0,grpCount1,grpCount2;
        
        if(!groupSpecificMaster) {
            propertyChangeSupport.firePropertyChange("GroupCount",-1,nChannels);
            return;
        }
        grpCount0 = grpCount1 = grpCount2 = 0;
        for(int i=0;i<nChannels;i++) {
            switch(groupAssign[i]) {
                case 0: grpCount0++;
                    break;
                case 1: grpCount1++;
                    break;
                case 2: grpCount2++;
                    break;
                default: break;
            }
        }
        propertyChangeSupport.firePropertyChange("GroupCount",-1,grpCount0+(grpCount1<<8)+(grpCount2<<16));
        
    }
    
    /**
     * Cuts leading and trailing non-digits, parses the rest as a float, then scales by 100 with
     * rounding. Example: v1.10b gives 1.10, then 110. A string without digits gives 0. One with
     * two dots, such as 1.2.3, throws NumberFormatException.
     */
    public int GetVersion(String sversion) {
        int version;
        int i,j;
        j = sversion.length()-1;
        for(i=0;i<sversion.length() && !Character.isDigit(sversion.charAt(i));i++);
        for(;j>=0 && !Character.isDigit(sversion.charAt(j));j--);
        if(i>=sversion.length()) {
            version = 0;
        }
        else if(i > j) version = 0;
        else {
            float val = Float.parseFloat(sversion.substring(i,j+1));
            version = Math.round(val*100);
        }
        // A reported version of 25.50 is treated as unknown
        if(version == 2550) version = 0;
        return version;
    }
    
    /**
     * Stores the parsed version that UpdateConfig and HasMixer compare against.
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
     * group and inCh are zero-based and sent one-based. Nothing is sent when the stored channel
     * already matches.
     */
    public void setMusicInCh(int group, int inCh) throws IOException {
        if(musicInCh[group] == inCh) return;
        String outStr = String.format("MC%s%d,%d\r\n",cmdSeparator,group+1,inCh+1);
        if(!AddToFIFO(outStr,Cmd.MC,false))
            throw new IOException("Failed to send music input channel selection command to device. Command FIFO is full!");
    }
    
    /**
     * Based on the master flag from MM and GP replies.
     */
    public boolean isSlave() {
        return !masterMode;
    }

    /**
     * The next DoChore pass sends GS, and its reply is decoded as forced.
     */
    public void ForceGS() {
        forceUpdateCnt = FORCE_UPDATE_COUNT;
        lastGSPacket = 0;
    }
    
    /**
     * Scenes exist only on MODEL_M, MODEL_N, MODEL_E3A and MODEL_E2A.
     */
    public boolean SupportScene() {
        if((devType == DevType.MODEL_M) || (devType == DevType.MODEL_N) ||
            (devType == DevType.MODEL_E3A) || (devType == DevType.MODEL_E2A)) return true;
        else return false;
    }
    
    /**
     * True when any active channel in the group uses the music reference or has NOM enabled; group
     * 3 means any group. Example: if one channel in group index 1 has NOM enabled, groups 1 and 3
     * give true.
     */
    public boolean CheckUseMusicRef(int group) {
        if(group == 3) {
            for(int i=0;i<nChannels;i++) {
                if(useMusicRef[i] || nomEnable[i]) {
                    return true;
                }
            }
            return false;
        }
        for(int i=0;i<nChannels;i++) {
            if((groupAssign[i] == group) && (useMusicRef[i] || nomEnable[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact, case-sensitive match against the stored scene names.
     */
    public boolean HasScene(String name) {
        return scenes.contains(name);
    }
    
    public int getOptionFlags(int which) {
        return optionFlags[which];
    }

    /**
     * MODEL_E2, MODEL_E3, MODEL_E2A and MODEL_E3A always report a mixer. MODEL_M and MODEL_N need
     * getVersion of at least 110, that is firmware 1.10.
     */
    public boolean HasMixer() {
        switch(devType) {
            case MODEL_E2:
            case MODEL_E3:
                return true;
            case MODEL_M:
                if(fwversion >= modelMHasMixerVersion) return true;
                else return false;
            case MODEL_N:
                if(fwversion >= modelNHasMixerVersion) return true;
                else return false;
            case MODEL_E2A:
            case MODEL_E3A:
                return true;
            default: return false;
        }
    }
    
    /**
     * Combines master mode, model, ADAT settings and channel count. A slave, and any model not
     * listed, gets true.
     */
    public boolean HasADATLink() {
        int nativeChannels;

        if(!masterMode) return true;
        
        switch(devType) {
            case MODEL_E: nativeChannels = 12; break;
            case MODEL_E3: nativeChannels = N_E3_AES_CHANNELS; break;
            case MODEL_M:
            case MODEL_N:  nativeChannels = MAX_CHANNELS; break;
            case MODEL_E2A: nativeChannels = N_E2A_ANALOG_CHANNELS; break;
            case MODEL_E3A: nativeChannels = N_E3A_AES_CHANNELS; break;
            default: return true;
        }
        // With ADAT audio on, the answer is false only at exactly 16 channels.
        if(adatAudio) {
            if(nChannels == 16) return false;
            else return true;
        }
        // Compared with the model's native count: exactly 16 more gives false; at most native
        // gives false only when adatEcho is 16; in between, true only when adatEcho is 0. Example
        // for MODEL_E3 (14 native): 30 channels give false, 14 with adatEcho 8 true, and 20 with
        // adatEcho 8 false.
        if(nChannels == nativeChannels+16) return false;
        else if(nChannels <= nativeChannels) {
            if(adatEcho == 16) return false;
            else return true;
        }
        if(adatEcho == 0) return true;
        return false;
    }
}
