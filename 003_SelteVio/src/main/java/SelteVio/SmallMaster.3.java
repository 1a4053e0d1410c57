package SelteVio;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.ImageIcon;
import javax.swing.JRadioButtonMenuItem;

@SuppressWarnings("serial")
public class SmallMaster extends javax.swing.JPanel {
    static private final String[] clockSrcNames = { "ADAT", "Automatic", "Word Clock", "DARS", "AES Inputs 1-2", "AES Inputs 3-4", "AES Inputs 5-6", "AES Inputs 7-8", "Music Sys Thresh 1-2", "Music Sys Thresh 3", "Internal" };
    /**
     * The RevIndex tables map a device clock-source number to a position in the name, button-name
     * and menu-item arrays.
     */
    static private final int[] clockSrcRevIndex;
    static private final int[] E3AClockSrcRevIndex;
    static private final String[] MclockBtnNames;
    static private final int[] MclockSrcRevIndex;
    static private final String[] NclockBtnNames;
    static private final int[] NclockSrcRevIndex;
    
    private ImageIcon offLEDIcon, greenLEDIcon;
    private UDPComm m_udpComm = null;
    private boolean digitalAudio = false;
    private UDPComm.DevType devType;
    
    private int linkGroup;
    private boolean bCardMode = false, clock48K = true;
    /**
     * Stays -1 until the first clock-source event, so lock events before then never relabel the
     * auto entry.
     */
    private int m_currentClockSrc = -1;
    private JRadioButtonMenuItem[] m_clockSrcItems, m_E3AClockSrcItems, m_MclockSrcItems, m_NclockSrcItems, m_linkGroupItems;
    /**
     * Indices 0, 1 and 2 match the A, B and C controls.
     */
    private double[] musicThreshold, autoMixDepth;
    private int[] mrefLevel;
    /**
     * Index whose incoming device values are dropped; -1 drops none.
     */
    private int editingMusicThreshold = -1, editingAutoMixDepth = -1;
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel m_48KLockLED;
    private javax.swing.JLabel m_96KLockLED;
    private javax.swing.JTextField m_autoMixDepthATF;
    private javax.swing.JTextField m_autoMixDepthBTF;
    private javax.swing.JTextField m_autoMixDepthCTF;
    private javax.swing.JSlider m_autoMixDepthSliderA;
    private javax.swing.JSlider m_autoMixDepthSliderB;
    private javax.swing.JSlider m_autoMixDepthSliderC;
    private javax.swing.JLabel m_cardModeNative;
    private javax.swing.JButton m_clockSource;
    private javax.swing.JButton m_linkGroupBT;
    private javax.swing.JPanel m_linkGroupView;
    private javax.swing.JLabel m_lockLED;
    private javax.swing.JLabel m_mixerLabel;
    private javax.swing.JTextField m_musicThresholdATF;
    private javax.swing.JTextField m_musicThresholdBTF;
    private javax.swing.JTextField m_musicThresholdCTF;
    private javax.swing.JSlider m_musicThresholdSliderA;
    private javax.swing.JSlider m_musicThresholdSliderB;
    private javax.swing.JSlider m_musicThresholdSliderC;
    private javax.swing.JButton m_nChannelSel;
    private javax.swing.JLabel m_netAudioLED;
    private ImagePanel m_nomView;
    private javax.swing.JButton m_showMixer;
    private RotatedButton m_showNOM;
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
            // Link groups are 1-based: group 1 selects item 0. A group of 0, or above the item
            // count, throws.
            m_linkGroupItems[linkGroup-1].setSelected(true);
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

}
