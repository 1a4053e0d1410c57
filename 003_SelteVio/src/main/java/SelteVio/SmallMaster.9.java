package SelteVio;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.border.Border;

public class SmallMaster extends javax.swing.JPanel {

    private UDPComm m_udpComm = null;
    
    //State variables
    private int bOverride;
    private int bMute;
    
    /**
     * m_musicInChMap maps a menu index to a channel number, and m_musicInChReverseMap maps a
     * channel number back to a menu index.
     */
    private int m_musicInChMap[];
    private int m_musicInChReverseMap[];
    
    private double autoMixDepth[];
    private int musicInCh[];
    private boolean lastHold[];
    
    private int activeMusicInCh;
    
    /**
     * -1 means no slider change is pending suppression.
     */
    private int isEditDepthChange = -1;
    
    private Border lineBorder;
    private Border emptyBorder;
    
    private String musicInChText[];
    
    private void m_autoMixDepthSliderStateChanged(javax.swing.event.ChangeEvent evt) {
        
        JSlider slider = (JSlider)evt.getSource();
        int i;
        if(slider == m_autoMixDepthSliderA) i = 0;
        else if(slider == m_autoMixDepthSliderB) i = 1;
        else if(slider == m_autoMixDepthSliderC) i = 2;
        else return;
        
        // A change event from the slider whose index is stored here is consumed without sending
        // anything, and the stored index is cleared.
        if(isEditDepthChange == i) {
            isEditDepthChange = -1;
            return;
        }
        
        // -100dB to -30dB in 5dB steps, then 0.5dB steps above -30dB
        int depth = slider.getValue();
        double m;
        // Slider steps 0 to 14 cover -100 to -30 dB in 5 dB steps, and each step above 14 adds 0.5
        // dB, so 15 gives -29.5 dB and 20 gives -27 dB.
        if(depth <= 14) {
            m = depth * 5.0 - 100.0;
        } else {
            m = (((double) (depth-14)) * 0.5) + -30.0;
        }
        
        // Only a depth that differs from the cached value for this group is sent.
        if(m != autoMixDepth[i]) {
            if(m_udpComm != null) {
                try {
                    m_udpComm.setAutoMixDepth(i, m);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
                isEditDepthChange = i;
            } else {
                // With no connection the slider is put back to the last known depth, which
                // re-enters this handler with a new change event.
                slider.setValue(depthToSlider(autoMixDepth[i]));
            }
        }
        isEditDepthChange = -1;
    }
    
    private void m_autoMixDepthSliderAFocusGained(java.awt.event.FocusEvent evt) {
        m_autoMixDepthSliderA.setBorder(lineBorder);
    }
    private void m_autoMixDepthSliderAFocusLost(java.awt.event.FocusEvent evt) {
        m_autoMixDepthSliderA.setBorder(emptyBorder);
    }

    private void m_autoMixDepthSliderBMouseReleased(java.awt.event.MouseEvent evt) {
        int b = evt.getModifiersEx();
        
        if((b & java.awt.event.InputEvent.CTRL_DOWN_MASK) != 0) {
            // Ctrl-click resets this group's depth to -15 dB through the normal change handler.
            m_autoMixDepthSliderB.setValue(depthToSlider(-15.0));
        }
    }
    private void m_autoMixDepthSliderBFocusGained(java.awt.event.FocusEvent evt) {
        m_autoMixDepthSliderB.setBorder(lineBorder);
    }
    private void m_autoMixDepthSliderBFocusLost(java.awt.event.FocusEvent evt) {
        m_autoMixDepthSliderB.setBorder(emptyBorder);
    }
    
    private void m_autoMixDepthSliderCMouseReleased(java.awt.event.MouseEvent evt) {
        int b = evt.getModifiersEx();
        
        if((b & java.awt.event.InputEvent.CTRL_DOWN_MASK) != 0) {
            m_autoMixDepthSliderC.setValue(depthToSlider(-15.0));
        }
    }
    private void m_autoMixDepthSliderCFocusGained(java.awt.event.FocusEvent evt) {
        m_autoMixDepthSliderC.setBorder(lineBorder);
    }
    private void m_autoMixDepthSliderCFocusLost(java.awt.event.FocusEvent evt) {
        m_autoMixDepthSliderC.setBorder(emptyBorder);
    }

    private void m_musicInChAActionPerformed(java.awt.event.ActionEvent evt) {
        // The group index is set before the spinner value, because setting the value may fire the
        // spinner change handler, which sends to activeMusicInCh.
        activeMusicInCh = 0;
        // The stored channel is mapped back to its menu index to pick the spinner text.
        m_musicInSpinner.setValue(musicInChText[m_musicInChReverseMap[musicInCh[0]]]);
        m_musicInSelectLabel.setText("Group a music input");
        m_musicInPanel.setVisible(true);
    }
    private void m_musicInChBActionPerformed(java.awt.event.ActionEvent evt) {
        activeMusicInCh = 1;
        m_musicInSelectLabel.setText("Group b music input");
        m_musicInSpinner.setValue(musicInChText[m_musicInChReverseMap[musicInCh[1]]]);
        m_musicInPanel.setVisible(true);
    }
    private void m_musicInChCActionPerformed(java.awt.event.ActionEvent evt) {
        activeMusicInCh = 2;
        m_musicInSelectLabel.setText("Group c music input");
        m_musicInSpinner.setValue(musicInChText[m_musicInChReverseMap[musicInCh[2]]]);
        m_musicInPanel.setVisible(true);
    }
    
    private void m_closeMusicInSelectActionPerformed(java.awt.event.ActionEvent evt) {
        m_musicInPanel.setVisible(false);
    }
    
    private void m_newSceneActionPerformed(java.awt.event.ActionEvent evt) {
        // A message type of -1 is a plain dialog; cancelling returns null.
        String str = (String) javax.swing.JOptionPane.showInputDialog(this, "Scene name :", "Create New Scene", -1,null, null, m_duganUI.CreateSceneName());
        
        if(str == null) return;
        if(str.isEmpty()) return;
        // Scene names longer than 15 characters are cut to 15 before they are used.
        if(str.length() > 15) {
            str = str.substring(0, 15);
            JOptionPane.showMessageDialog((java.awt.Component) null, String.format("Scene name is too long. Truncated to %s", str));
        }
        
        if(m_globalScene.isSelected()) {
            // A global scene is passed to listeners as a SceneCommand at index 1 instead of being
            // saved on this unit.
            propertyChangeSupport.fireIndexedPropertyChange("SceneCommand", 1, "", str);
        } else {
            if(m_udpComm != null) {
                try {
                    m_udpComm.saveScene(str);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
    private void m_lastHoldAActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // This requests the opposite of the cached hold state; the lastHold array itself is
            // not changed here.
            m_udpComm.setLastHold(0, !lastHold[0]);
        } catch (IOException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    private void m_lastHoldBActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            m_udpComm.setLastHold(1, !lastHold[1]);
        } catch (IOException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    private void m_lastHoldCActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            m_udpComm.setLastHold(2, !lastHold[2]);
        } catch (IOException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private void m_musicInSpinnerStateChanged(javax.swing.event.ChangeEvent evt) {
        javax.swing.SpinnerListModel model = (javax.swing.SpinnerListModel)m_musicInSpinner.getModel();
        String str = (String)model.getValue();
        
        // The menu text is built on first use.
        if(musicInChText == null) PopulateMusicInChMenu();
        
        int i = 0;
        for(i=0; i < musicInChText.length; i++) {
            // This compares references, so only the very String object held in musicInChText
            // matches; an equal but distinct string counts as not found.
            if(musicInChText[i] == str) {
                break;
            }
        }
        if(i == musicInChText.length) return; // not found
        // This turns the menu index into the channel number that is sent to the unit.
        i = m_musicInChMap[i];
        
        if(m_udpComm != null) {
            try { 
                m_udpComm.setMusicInCh(activeMusicInCh, i);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
    }
    
    private void m_overrideMousePressed(java.awt.event.MouseEvent evt) {
        if(m_udpComm != null) {
            try { 
                // bOverride is a bit mask, and XOR flips only bit 0, so a mask of 5 is sent as 4;
                // the cached mask is not changed here.
                m_udpComm.setSystemOverride(bOverride ^ 1);
                // Listeners are told to refresh only after the send returned without an
                // IOException.
                propertyChangeSupport.firePropertyChange("UpdateConfig", false, true);
            }
            catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }
    }

    private void m_muteMousePressed(java.awt.event.MouseEvent evt) {
        if(m_udpComm != null) {
            try { 
                // bMute is a bit mask as well; this sends it with bit 0 flipped.
                m_udpComm.setSystemMute(bMute ^ 1);
            }
            catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void m_override1MousePressed(java.awt.event.MouseEvent evt) {
        if(m_udpComm != null) {
            try { 
                m_udpComm.setSystemOverride(bOverride ^ 2);
                propertyChangeSupport.firePropertyChange("UpdateConfig", false, true);
            }
            catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void m_mute1MousePressed(java.awt.event.MouseEvent evt) {
        if(m_udpComm != null) {
            try { 
                m_udpComm.setSystemMute(bMute ^ 2);
            }
            catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void m_override2MousePressed(java.awt.event.MouseEvent evt) {
        if(m_udpComm != null) {
            try { 
                m_udpComm.setSystemOverride(bOverride ^ 4);
                propertyChangeSupport.firePropertyChange("UpdateConfig", false, true);
            }
            catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    private void m_mute2MousePressed(java.awt.event.MouseEvent evt) {
        if(m_udpComm != null) {
            try { 
                m_udpComm.setSystemMute(bMute ^ 4);
            }
            catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    // Bind the form to the primary UI form
    private DuganUI m_duganUI = null;
    public void setDuganUI(DuganUI d) {
        m_duganUI = d;
    }

    private JSlider m_autoMixDepthSliderA;
    private JSlider m_autoMixDepthSliderB;
    private JSlider m_autoMixDepthSliderC;
    private JCheckBox m_globalScene;
    private JPanel m_musicInPanel;
    private JLabel m_musicInSelectLabel;
    private JSpinner m_musicInSpinner;

    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
}
