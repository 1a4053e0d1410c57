package SelteVio;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerListModel;

/**
 * Panel with master controls for up to three groups, A, B and C, kept in step with the device
 * through the UDP property-change listeners below. The indexed listeners cast every event to
 * IndexedPropertyChangeEvent and throw ClassCastException on a plain PropertyChangeEvent.
 */
public class SmallMaster extends javax.swing.JPanel {
    
    // channel count -> menu item index, -1 where no item exists
    private static final int [] E3ANChannelsRevSelect;
    
    private static final int [] NChannels64RevSelect;
    
    private static final int [] E2ANChannelsRevSelect;
    
    public enum MasterBargraphType
    { BARGRAPH_GAIN_LIMITING,
      BARGRAPH_MUSIC_REFERENCE };
    
    private MasterBargraphType bargraphType;
    private ImageIcon lastHoldOnDownIcon;
    private ImageIcon lastHoldOffDownIcon;
    
    private UDPComm m_udpComm = null;
    private boolean digitalAudio = false;
    private UDPComm.DevType devType;
    
    private JRadioButtonMenuItem [] m_E3ANChannelsItems;
    private JRadioButtonMenuItem [] m_E2ANChannelsItems;
    private JRadioButtonMenuItem [] m_MNChannelsItems;
    private JRadioButtonMenuItem [] m_NNChannelsItems;
    
    private int [] m_musicInChReverseMap;   // to get number of rows in menu from device channel
        
    private double [] nomGainLimit;
    private int [] musicInCh;
    private boolean [] lastHold;
    private int activeMusicInCh;
    private int [] ngLevelTable;
    private int [] ngLevel;
    private int [] ngBarLevel;
   
    /**
     * Index 0 to 2 of the gain-limit text field the user is typing in, or -1 when none is being
     * edited.
     */
    private int editingNomGainLimit = -1;
    private int activeSceneNo = 0;

    private boolean sceneChanged = false;
    
    private ArrayList<String> scenes; 
    
    private String [] musicInChButtonText;
    private String [] musicInChText;     // channel sequence-dependent
    
    private JLabel m_activeScene;
    private JProgressBarInverted m_bargraphA;
    private JProgressBarInverted m_bargraphB;
    private JProgressBarInverted m_bargraphC;
    private JPanel m_buttonsA;
    private JPanel m_buttonsB;
    private JPanel m_buttonsC;
    private JPanel m_groupAView;
    private JPanel m_groupBView;
    private JPanel m_groupCView;
    private JButton m_lastHoldA;
    private JButton m_lastHoldB;
    private JButton m_lastHoldC;
    private JButton m_musicInChA;
    private JButton m_musicInChB;
    private JButton m_musicInChC;
    private JSpinner m_musicInSpinner;
    private JButton m_nChannelSel;
    private JTextField m_nomGainLimitATF;
    private JTextField m_nomGainLimitBTF;
    private JTextField m_nomGainLimitCTF;
    private ImagePanel m_nomView;
    private RotatedButton m_showNOM;
    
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
}
