package SelteVio;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;

public class SmallMaster extends javax.swing.JPanel {
    
    public static enum MasterBargraphType {
        BARGRAPH_GAIN_LIMITING,
        BARGRAPH_MUSIC_REFERENCE
    };
    private MasterBargraphType bargraphType;
    private UDPComm m_udpComm = null;
    private boolean digitalAudio = false;
    private UDPComm.DevType devType;
    private boolean	bCardMode = false;
    private final JPopupMenu m_E3ANChannelsMenu;
    private final JPopupMenu m_E2ANChannelsMenu;
    private final JScrollPopupMenu m_MNChannelsMenu;
    private final JScrollPopupMenu m_NNChannelsMenu;
    private double[] musicThreshold;
    private double[] autoMixDepth;
    private double[] nomGainLimit;
    private int[] ngBarLevel;
    /**
     * Cached bar levels per group, shown again whenever the bar mode switches.
     */
    private final int[] mrefBarLevel;
    /**
     * -1 when no slider change is to be ignored; otherwise the group index 0-2 whose next change
     * is swallowed.
     */
    private int isEditThresholdChange = -1;
    /**
     * Table row of the active scene; saving to this row skips the overwrite prompt.
     */
    private int activeSceneNo = 0;
    private Point mousePressedLocation;
    private Date lastDragUpdate;
    private ArrayList<String> scenes;
    private Border lineBorder;
    private Border emptyBorder;
    private JSlider m_autoMixDepthSliderA;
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
    private JCheckBox m_globalScene;
    private ImagePanel m_keyboardPanel;
    private JPanel m_musicInPanel;
    private JSlider m_musicThresholdSliderA;
    private JSlider m_musicThresholdSliderB;
    private JSlider m_musicThresholdSliderC;
    private JButton m_nChannelSel;
    private ImagePanel m_nomView;
    private ImagePanel m_scenePanel;
    private JTable m_sceneTable;
    private RotatedButton m_showModelK;
    private RotatedButton m_showNOM;
    private RotatedButton m_showScenePanel;
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    
    /**
     * Switches the three bars between inverted orange gain limiting (0 to -15 in 3 dB steps) and
     * upright yellow music reference (0 to -60, uneven steps). It then shows the level cached for
     * the new mode. Each level array needs at least three entries.
     */
    private void setBargraphType(MasterBargraphType type) {
        bargraphType = type;
        switch (bargraphType) {
            case BARGRAPH_GAIN_LIMITING:
                m_bargraphA.setInverted(true);
                m_bargraphB.setInverted(true);
                m_bargraphC.setInverted(true);
                m_bargraphA.setForeground(new Color(255, 102, 0));
                m_bargraphB.setForeground(new Color(255, 102, 0));
                m_bargraphC.setForeground(new Color(255, 102, 0));
                m_bargraphType.setText("NOM gain limiting");
                m_barALabel_0.setText("0");
                m_barBLabel_0.setText("0");
                m_barCLabel_0.setText("0");
                m_barALabel_1.setText("-3");
                m_barBLabel_1.setText("-3");
                m_barCLabel_1.setText("-3");
                m_barALabel_2.setText("-6");
                m_barBLabel_2.setText("-6");
                m_barCLabel_2.setText("-6");
                m_barALabel_3.setText("-9");
                m_barBLabel_3.setText("-9");
                m_barCLabel_3.setText("-9");
                m_barALabel_4.setText("-12");
                m_barBLabel_4.setText("-12");
                m_barCLabel_4.setText("-12");
                m_barALabel_5.setText("-15");
                m_barBLabel_5.setText("-15");
                m_barCLabel_5.setText("-15");
                m_bargraphA.setValue(ngBarLevel[0]);
                m_bargraphB.setValue(ngBarLevel[1]);
                m_bargraphC.setValue(ngBarLevel[2]);
                break;
            case BARGRAPH_MUSIC_REFERENCE:
                m_bargraphA.setInverted(false);
                m_bargraphB.setInverted(false);
                m_bargraphC.setInverted(false);
                m_bargraphA.setForeground(new Color(255, 255, 0));
                m_bargraphB.setForeground(new Color(255, 255, 0));
                m_bargraphC.setForeground(new Color(255, 255, 0));
                m_bargraphType.setText("music threshold level");
                m_barALabel_0.setText("0");
                m_barBLabel_0.setText("0");
                m_barCLabel_0.setText("0");
                m_barALabel_1.setText("-6");
                m_barBLabel_1.setText("-6");
                m_barCLabel_1.setText("-6");
                m_barALabel_2.setText("-12");
                m_barBLabel_2.setText("-12");
                m_barCLabel_2.setText("-12");
                m_barALabel_3.setText("-24");
                m_barBLabel_3.setText("-24");
                m_barCLabel_3.setText("-24");
                m_barALabel_4.setText("-36");
                m_barBLabel_4.setText("-36");
                m_barCLabel_4.setText("-36");
                m_barALabel_5.setText("-60");
                m_barBLabel_5.setText("-60");
                m_barCLabel_5.setText("-60");
                m_bargraphA.setValue(mrefBarLevel[0]);
                m_bargraphB.setValue(mrefBarLevel[1]);
                m_bargraphC.setValue(mrefBarLevel[2]);
                break;
        }
    }
    
                            
    private void m_bargraphTypeActionPerformed(ActionEvent evt) {                               
        // bargraphType must already be set, since a switch on a null enum throws.
        switch (bargraphType) {
            case BARGRAPH_GAIN_LIMITING:
                setBargraphType(MasterBargraphType.BARGRAPH_MUSIC_REFERENCE);
                break;
            case BARGRAPH_MUSIC_REFERENCE:
                setBargraphType(MasterBargraphType.BARGRAPH_GAIN_LIMITING);
                break;
        }
        if (m_udpComm != null) {
            m_udpComm.GetCurrent();
        }
    }                              

    
    private void m_showMixerActionPerformed(ActionEvent evt) {                                            
        // Old and new values differ, so listeners always get this event.
        propertyChangeSupport.firePropertyChange("showMixer", false, true);
        if (m_udpComm != null) {
            try {
                m_udpComm.GetMixer();
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }                                           

    
    private void m_nomViewMouseClicked(MouseEvent evt) {
    }
    
                                        
    private void m_nChannelSelActionPerformed(ActionEvent evt) {                                              
        boolean	isSlave = m_udpComm.isSlave();
        // The case numbers are what the mapping table returns for devType's ordinal, not the
        // ordinals themselves.
        switch ($SWITCH_TABLE$SelteVio$UDPComm$DevType()[devType.ordinal()])
        {
            // Flips the 16-channel ADAT mode against the current card mode.
            case 7:
                try {
                    m_udpComm.setAdat16Ch(!bCardMode);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
                break;
            // Both types pick ADAT or AES by digitalAudio, and in either case flip against the
            // card mode.
            case 8:
            case 9:
                try {
                    if (digitalAudio)
                        m_udpComm.setAdat16Ch(!bCardMode);
                    else
                        m_udpComm.setAes14Ch(!bCardMode);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
                break;
            case 10:
                try {
                    // Asks for ADAT audio unless the device already reports 8 channels.
                    m_udpComm.setAdatAudio(m_udpComm.getNChannels() != 8);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
                break;
            // Cases 12-15 share one rule: digital audio toggles ADAT 16-channel, with a slave
            // always forced to false; otherwise a per-type channel menu pops up at the button's
            // position.
            case 12:
                if (digitalAudio)
                {
                    try {
                        if (isSlave)
                            m_udpComm.setAdat16Ch(false);
                        else
                            m_udpComm.setAdat16Ch(!bCardMode);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else
                    m_MNChannelsMenu.show(SmallMaster.this, m_nChannelSel.getX(), m_nChannelSel.getY());
                break;
            case 13:
                if (digitalAudio)
                {
                    try {
                        if (isSlave)
                            m_udpComm.setAdat16Ch(false);
                        else
                            m_udpComm.setAdat16Ch(!bCardMode);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else
                    m_NNChannelsMenu.show(SmallMaster.this, m_nChannelSel.getX(), m_nChannelSel.getY());
                break;
            case 14:
                if (digitalAudio)
                {
                    try {
                        if (isSlave)
                            m_udpComm.setAdat16Ch(false);
                        else
                            m_udpComm.setAdat16Ch(!bCardMode);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else
                    m_E2ANChannelsMenu.show(SmallMaster.this, m_nChannelSel.getX(), m_nChannelSel.getY());
                break;
            case 15:
                if (digitalAudio)
                {
                    try {
                        if (isSlave)
                            m_udpComm.setAdat16Ch(false);
                        else
                            m_udpComm.setAdat16Ch(!bCardMode);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else
                    m_E3ANChannelsMenu.show(SmallMaster.this, m_nChannelSel.getX(), m_nChannelSel.getY());
                break;
            default:
                break;
        }
    }                                             

    
    private void MousePressedHandler(MouseEvent evt) {
        mousePressedLocation = evt.getPoint();
        // The epoch time makes the first drag after a press pass the 100 ms check.
        lastDragUpdate = new Date(0);
    }
    
    
    private void MouseDraggedHandler(MouseEvent evt) {
        if (m_udpComm == null)
            return;
    
        Point curLoc = evt.getPoint();
    
        JTextField tf = (JTextField)evt.getComponent();
    
        // limit to once every 100 ms
        Date now = new Date();
        // On a skipped event the start point still moves to the cursor, so movement made during
        // the 100 ms window is dropped rather than saved up.
        if (now.getTime() - lastDragUpdate.getTime() < 100)
        {
            mousePressedLocation = curLoc;// reset
            return;
        }
    
        // Waiting for an empty FIFO keeps drags from queuing commands faster than the device takes
        // them.
        if (!m_udpComm.IsFIFOEmpty())
        {
            mousePressedLocation = curLoc;// reset
            return;
        }
        lastDragUpdate = now;
    
        // the field's name holds the group in bits 0-1 and the value type in bits 2-3
        int whichType = Integer.parseInt(tf.getName());
        int whichGrp = whichType & 3;
        whichType = (whichType >> 2) & 3;
    
        double curVal;
        switch (whichType)
        {
            case 0:// gain limits
                        curVal = DoDrag(mousePressedLocation, curLoc,
                                        nomGainLimit[whichGrp], 1.0, 1, 10);
                        // Sends only when the dragged value differs from the cached one. The
                        // cached arrays are not written here.
                        if (curVal != nomGainLimit[whichGrp])
                        {
                            try {
                                m_udpComm.setNomGainLimit(whichGrp, curVal);
                            } catch (IOException ex) {
                                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        break;
            case 1:// music thresholds
                        curVal = DoDrag(mousePressedLocation, curLoc,
                                        musicThreshold[whichGrp], 0.5, -60.0, 15.0);
                        if (curVal != musicThreshold[whichGrp])
                        {
                            try {
                                m_udpComm.setMusicThreshold(whichGrp, curVal);
                            } catch (IOException ex) {
                                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        break;
            case 2:// auto-mixer depth
                        curVal = DoDrag(mousePressedLocation, curLoc,
                                        autoMixDepth[whichGrp], 0.5, -60.0, 0.0);
                        if (curVal != autoMixDepth[whichGrp])
                        {
                            try {
                                m_udpComm.setAutoMixDepth(whichGrp, curVal);
                            } catch (IOException ex) {
                                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        break;
        }
    
        // and finally, reset
        mousePressedLocation = curLoc;
    }

    
    private void m_deleteSceneActionPerformed(ActionEvent evt) {
        int selectedRow = m_sceneTable.getSelectedRow();
        if (selectedRow == -1) {
            JOptionPane.showMessageDialog(null, "Please select a scene first!");
            return;
        }
        
        int result = JOptionPane.showConfirmDialog(null, "Are you sure?",
                "Confirm delete", JOptionPane.YES_NO_OPTION);
        if (result == JOptionPane.NO_OPTION)
            return;
        
        String scene = (String) m_sceneTable.getModel().getValueAt(selectedRow, 0);
        // Global scenes go out as an indexed property change: index 0 loads, 1 saves, 2 deletes,
        // with the scene name as the new value.
        if (m_globalScene.isSelected())
            propertyChangeSupport.fireIndexedPropertyChange("SceneCommand", 2, "", scene);
        else if (m_udpComm != null)
        {
            try {
                m_udpComm.deleteScene(scene);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // scenes is indexed like the table rows. The entry is removed even if the device call
        // failed and only logged.
        scenes.remove(selectedRow);
        // Keeps the selection on the same row or the new last one. With an empty list the row
        // becomes 0, which fails the range check, so nothing is selected.
        if (selectedRow >= scenes.size())
            selectedRow = scenes.size() - 1;
        if (selectedRow < 0)
            selectedRow = 0;
        if ((selectedRow >= 0) && (selectedRow < scenes.size()))
            m_sceneTable.setRowSelectionInterval(selectedRow, selectedRow);
        UpdateSceneList();
    }

    
    private void m_loadSceneActionPerformed(ActionEvent evt) {
        int selectedRow = m_sceneTable.getSelectedRow();
        if (selectedRow == -1) {
            JOptionPane.showMessageDialog(null, "Please select a scene first!");
            return;
        }
        String scene = (String) m_sceneTable.getModel().getValueAt(selectedRow, 0);
        if (m_globalScene.isSelected())
            propertyChangeSupport.fireIndexedPropertyChange("SceneCommand", 0, "", scene);
        else if (m_udpComm != null)
        {
            try {
                m_udpComm.loadScene(scene);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    

    }

    
    private void m_saveSceneActionPerformed(ActionEvent evt) {
         
        int selectedRow = m_sceneTable.getSelectedRow();
        if (selectedRow == -1)
        {
            JOptionPane.showMessageDialog(SmallMaster.this, "Please select a scene first.");
            return;
        }
        
        String lastScene = (String) m_sceneTable.getModel().getValueAt(selectedRow, 0);
        // Overwriting the active scene needs no confirmation; any other row asks first.
        if (selectedRow != activeSceneNo)
        {
            int result = JOptionPane.showConfirmDialog(null, String.format("Are you sure to overwrite %s?", lastScene),
                "Confirm Overwrite", JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.NO_OPTION)
                return;
        }
        if (m_globalScene.isSelected())
            propertyChangeSupport.fireIndexedPropertyChange("SceneCommand", 1, "", lastScene);
        else if (m_udpComm != null)
        {
            try {
                m_udpComm.saveScene(lastScene);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    
    }

    private void m_showNOMActionPerformed(ActionEvent evt) {
        m_nomView.setVisible(true);
        m_showNOM.setVisible(false);
        // Showing NOM also hides the music-in panel, and closing NOM does not show it again.
        m_musicInPanel.setVisible(false);
        if (m_udpComm != null)
            m_udpComm.SetNOMShown(true);
    }

    private void m_showScenePanelActionPerformed(ActionEvent evt) {
        m_scenePanel.setVisible(true);
        m_showScenePanel.setVisible(false);
    }

    
    private void m_closeNOMActionPerformed(ActionEvent evt) {
        m_nomView.setVisible(false);
        m_showNOM.setVisible(true);
        if (m_udpComm != null)
            m_udpComm.SetNOMShown(false);
    }

    
    private void m_closeModelKActionPerformed(ActionEvent evt) {
        m_keyboardPanel.setVisible(false);
        m_showModelK.setVisible(true);
    }

    
    private void m_showModelKActionPerformed(ActionEvent evt) {

        m_keyboardPanel.setVisible(true);
        m_showModelK.setVisible(false);

    }

    
    private void m_closeSceneActionPerformed(ActionEvent evt) {
        m_scenePanel.setVisible(false);
        m_showScenePanel.setVisible(true);
    }
   
    
    private void m_keyboardPanelMouseClicked(MouseEvent evt) {
   }

    
    private void m_musicThresholdSliderAMouseReleased(java.awt.event.MouseEvent evt) {                                                

        int modifiers = evt.getModifiersEx();
        // Ctrl-release resets the threshold to 0.0, slider position 74. The resulting change event
        // sends it to the device.
        if ((modifiers & MouseEvent.CTRL_DOWN_MASK) != 0)
            m_musicThresholdSliderA.setValue(thresholdToSlider(0.0));
    }                                               

    
    /**
     * Slider positions 0-14 step 5 dB from -100 to -30, and above 14 step 0.5 dB from -30. Adding
     * 14.5 or 0.5 before the int cast rounds to the nearest position, so 0.0 gives 74 and -60
     * gives 8. Exactly -30 falls to the lower branch and gives 14.
     */
    private int thresholdToSlider(double fvalue)
    {
        if (fvalue > -30.0)
            return (int)((fvalue + 30.0) * 2.0 + 14.5);
        return (int)((fvalue + 100.0) / 5.0 + 0.5);
    }

    
    private void m_musicThresholdSliderStateChanged(ChangeEvent evt) {
        JSlider slider = (JSlider)evt.getSource();
        
        int which;
        if (slider == m_musicThresholdSliderA)
            which = 0;
        else if (slider == m_musicThresholdSliderB)
            which = 1;
        else if (slider == m_musicThresholdSliderC)
            which = 2;
        else
            return;
        
        // A group index here means the next change event from that slider is swallowed once and
        // then cleared, so a programmatic setValue is not sent back to the device.
        if (isEditThresholdChange == which)
        {
            isEditThresholdChange = -1;// reset
            return;
        }

        int value = slider.getValue();
        double threshold;
        // Inverse of thresholdToSlider, so the two must change together. 74 gives 0.0, 14 gives
        // -30, 8 gives -60, and 15 gives -29.5.
        if (value <= 14)
            threshold = (value * 5.0) - 100.0;
        else
            threshold = (value - 14.0) * 0.5 - 30.0;
        if (threshold != musicThreshold[which])
        {
                if (m_udpComm != null)
                {
                    try {
                        m_udpComm.setMusicThreshold(which, threshold);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    isEditThresholdChange = which;
                }
                else
                    slider.setValue(thresholdToSlider(musicThreshold[which]));
        }
        isEditThresholdChange = -1;// reset
     }

    
    private void m_musicThresholdSliderAFocusGained(FocusEvent evt) {                                                    
        // The line border marks the focused slider; it goes back to empty on focus loss.
        m_musicThresholdSliderA.setBorder(lineBorder);
    }                                                   

    
    private void m_musicThresholdSliderAFocusLost(FocusEvent evt) {                                                  
        m_musicThresholdSliderA.setBorder(emptyBorder);

    }                                                 

    private void m_musicThresholdSliderBMouseReleased(java.awt.event.MouseEvent evt) {                                                

        int modifiers = evt.getModifiersEx();
        // Ctrl-release resets group B to 0.0 dB, slider position 74.
        if ((modifiers & MouseEvent.CTRL_DOWN_MASK) != 0)
            m_musicThresholdSliderB.setValue(thresholdToSlider(0.0));

    }                                               

    private void m_musicThresholdSliderBFocusGained(FocusEvent evt) {                                                    
        m_musicThresholdSliderB.setBorder(lineBorder);
    }                                                   

    private void m_musicThresholdSliderBFocusLost(FocusEvent evt) {                                                  
        m_musicThresholdSliderB.setBorder(emptyBorder);
    }                                                 

    private void m_musicThresholdSliderCMouseReleased(java.awt.event.MouseEvent evt) {                                                

        int modifiers = evt.getModifiersEx();

        // Ctrl-release resets group C to 0.0 dB, slider position 74.
        if ((modifiers & MouseEvent.CTRL_DOWN_MASK) != 0)
            m_musicThresholdSliderC.setValue(thresholdToSlider(0.0));
    }                                               

    private void m_musicThresholdSliderCFocusGained(FocusEvent evt) {                                                    
        m_musicThresholdSliderC.setBorder(lineBorder);
    }                                                   

    private void m_musicThresholdSliderCFocusLost(FocusEvent evt) {                                                  
        m_musicThresholdSliderC.setBorder(emptyBorder);
    }                                                 

    /**
     * Same piecewise mapping as thresholdToSlider, in float constants.
     */
    private int depthToSlider(double  fvalue)
    {
        if (fvalue > -30.0f)
            return (int)((fvalue+30.0f)*2.0f+14.5f);
        return (int)((fvalue+100.0f)/5.0f+0.5f);
    }

    private void m_autoMixDepthSliderAMouseReleased(java.awt.event.MouseEvent evt) {                                                

        int modifiers = evt.getModifiersEx();
        // Ctrl-release resets depth to -15, slider position 44.
        if ((modifiers & MouseEvent.CTRL_DOWN_MASK) != 0)
            m_autoMixDepthSliderA.setValue(depthToSlider(-15.0f));
    }
    
}
