package SelteVio;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * Panel for unit-wide controls: unit name, presets, factory reset, meter mode, audio and clock
 * source, link group, and the per-field A/B/C values for nominal gain limit, music threshold and
 * automix depth. Every send to the unit is skipped while m_udpComm is null.
 */
public class SmallMaster extends javax.swing.JPanel {
	private Image bgImage;

    
    private UDPComm m_udpComm = null;   
    private boolean digitalAudio = false;
    private UDPComm.DevType devType;
        
    private String unitName = "";
    
    private boolean editingName = false;
    
    private JPopupMenu m_clockSrcMenu;    // Clock source
    private JPopupMenu m_E3AClockSrcMenu;
    private JPopupMenu m_MclockSrcMenu;
    private JPopupMenu m_NclockSrcMenu;
    private JPopupMenu m_linkGroupMenu;
    
    private Channel.BarMode barMode = Channel.BarMode.BAR_AUTOMIX_GAIN;
    
    /**
     * These three arrays are indexed 0, 1 and 2 for the A, B and C text fields. The handlers below
     * compare against them and fall back to them, but never write to them.
     */
    private double[] musicThreshold;
    private double[] autoMixDepth;
    private double[] nomGainLimit;
    /**
     * The editing* fields hold the index (0..2) of the field whose text is uncommitted and shown
     * red, or -1 when none is.
     */
    private int editingNomGainLimit = -1;
    private int editingMusicThreshold = -1;
    private int editingAutoMixDepth = -1;

    /**
     * Index of the last field whose change was sent. It is set even when the send threw an
     * IOException, and -1 means none.
     */
    private int isEditThresholdChange = -1;
    private int isEditDepthChange = -1;

    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
   	private NumberFormat decimalFormat;

    // Enum switch lookup tables
    private static int[] $SWITCH_TABLE$SelteVio$Channel$BarMode;
    private static int[] $SWITCH_TABLE$SelteVio$UDPComm$DevType;
      
    /**
     * The background image is stretched to the panel's current size on every paint. With a null
     * image, only the default painting is done.
     */
    public void paintComponent(Graphics g) {
		super.paintComponent(g);

		if (bgImage != null) {
			g.drawImage(bgImage, 0, 0, getWidth(), getHeight(), this);
		}
	}
	
	/**
	 * The path is resolved against Channel's class, not this one, and a missing resource returns
	 * null. Scaling happens only when both w and h are nonzero. For example, w=0, h=40 returns the
	 * image at its own size.
	 */
	protected static ImageIcon CreateImageIcon(String path, int w, int h, String description) {
        URL imgURL = Channel.class.getResource(path);
        if (imgURL == null)
            return null;
        else {
            ImageIcon icon = new ImageIcon(imgURL);
            if (w!=0 && h!=0)
                return new ImageIcon(icon.getImage().getScaledInstance(w, h, Image.SCALE_SMOOTH));
            else
                return icon;
        }
    }

    
    private void m_presetMousePressed(MouseEvent evt) {
        if (m_udpComm != null) {
            try {
                // The preset value and then 0 are sent back to back on press. The release handler
                // does nothing. If the first send throws, the 0 is not sent.
                m_udpComm.setSystemPreset(1);
                m_udpComm.setSystemPreset(0);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }                             

    private void m_presetMouseReleased(MouseEvent evt) {                               
        
    }                              

    /**
     * The name is sent only when the text differs from unitName, and unitName is not updated here.
     * With no connection, the text reverts. The yellow colour marks committed text; red marks text
     * being edited.
     */
    private void m_unitNameFocusLost(FocusEvent evt) {                                     
        // Apply unit name, return to default text color and editing -> false
        
        // Send to master
        if (!unitName.equals(m_unitName.getText())) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setUnitName(m_unitName.getText());
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {  // restore original text
                m_unitName.setText(unitName);
            }
        }
        
        editingName = false;
        m_unitName.setForeground(new java.awt.Color(255, 255, 51));
    }                                    

    /**
     * Any key other than Enter or Escape marks the name as being edited, including keys that do
     * not change the text.
     */
    private void m_unitNameKeyReleased(KeyEvent evt) {                                       
        // ENTER pressed -> apply unit name (set color to default, reset editingName)
        // ESC pressed -> restore old unit name (set text, color, editingName)
        // char pressed -> set text color to red, editingName = true
        
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (!unitName.equals(m_unitName.getText())) {
                // Send to master
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setUnitName(m_unitName.getText());
                    } catch (IOException ex) {
                        Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    m_unitName.setText(unitName);
                }
            }
            m_unitName.setForeground(new java.awt.Color(255, 255, 51));
            editingName = false;
        }
        //if ESC
        else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // revert unit name
            m_unitName.setText(unitName);
            m_unitName.setForeground(new java.awt.Color(255, 255, 51));
            editingName = false;
        } else {
            m_unitName.setForeground(java.awt.Color.red);
            editingName=true;
        }
    }                                      

    /**
     * Nothing happens unless there is a connection and the user answers Yes.
     */
    private void m_factoryDefaultActionPerformed(ActionEvent evt) {                                         
        // Confirm complete hardware reset
    	if (m_udpComm == null) return;
        if (JOptionPane.showConfirmDialog(this, "Proceed to reset unit to factory defaults?",
                "Unit Reset Confirmation", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            // Reset the unit
            
            if (m_udpComm != null) {
                try {
                    // GetCurrent runs right after the reset. If FactoryPreset throws, GetCurrent
                    // is skipped.
                    m_udpComm.FactoryPreset();
                    m_udpComm.GetCurrent();
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            }            
        }    
    }                                        

    /**
     * Each press moves barMode to the mode named in the matching case and updates the button's
     * colour and label. If no case matches, barMode and the button stay as they were.
     */
    private void m_meterSelectActionPerformed(ActionEvent evt) {                                              
        // Cycle through meter bar modes
        Channel.BarMode oldMode = barMode;
        switch ($SWITCH_TABLE$SelteVio$Channel$BarMode()[barMode.ordinal()]) {
            case 1:
                barMode = Channel.BarMode.BAR_INPUT_LEVEL;
                m_meterSelect.setForeground(new java.awt.Color(255, 255, 0));
                m_meterSelect.setText("input");
                break;
            case 2:
                barMode = Channel.BarMode.BAR_OUTPUT_LEVEL;
                m_meterSelect.setForeground(new java.awt.Color(0, 255, 204));
                m_meterSelect.setText("output");
                break;
            case 3:
                barMode = Channel.BarMode.BAR_AUTOMIX_GAIN;
                m_meterSelect.setForeground(new java.awt.Color(51, 255, 0));
                m_meterSelect.setText("gain");
                break;
            default:
                break;
        }
        
        // PropertyChangeSupport fires nothing when the old and new values are equal, so listeners
        // hear only about a real mode change. SetBarMode is still sent in every case.
        propertyChangeSupport.firePropertyChange("MeterMode", oldMode, barMode);

        if (m_udpComm != null) {
            m_udpComm.SetBarMode(barMode);
        }
    }                                             

    private void m_audioSelectMouseClicked(MouseEvent evt) {                                           
        // Only Model E can switch between analog and digital audio remotely
        if (devType != UDPComm.DevType.MODEL_E) {
            JOptionPane.showMessageDialog(null, "Please change the setting at the back of the unit.");
            return;
        }
        
        if (m_udpComm != null) {
            try {
                // The request is the inverse of digitalAudio. digitalAudio is not changed here, so
                // a second click before it changes sends the same request again.
                m_udpComm.setAdatAudio(!digitalAudio);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }                                          

    /**
     * devType must be set before this fires, because its ordinal selects the menu. Device types
     * without a case show no menu.
     */
    private void m_clockSourceActionPerformed(ActionEvent evt) {                                              
        // Show the clock source menu matching the device type
        switch ($SWITCH_TABLE$SelteVio$UDPComm$DevType()[devType.ordinal()]) {
            case 9:
                m_clockSrcMenu.show(m_clockPanel, m_clockSource.getX(), m_clockSource.getY());
                break;
            case 12:
                m_MclockSrcMenu.show(m_clockPanel, m_clockSource.getX(), m_clockSource.getY());
                break;
            case 13:
                m_NclockSrcMenu.show(m_clockPanel, m_clockSource.getX(), m_clockSource.getY());
                break;
            case 15:
                m_E3AClockSrcMenu.show(m_clockPanel, m_clockSource.getX(), m_clockSource.getY());
                break;
            default:
                break;
        }
    }                                             

    private void m_cardModeMouseClicked(MouseEvent evt) {                                          
        // Card mode can only be changed on the card
        JOptionPane.showMessageDialog(null, "Please change the setting on the card.");
    }                                         

    private void m_preset1MousePressed(MouseEvent evt) {                               
        if (m_udpComm != null) {
            try {
                // The three preset buttons send 1, 2 and 4, each followed by 0.
                m_udpComm.setSystemPreset(2);
                m_udpComm.setSystemPreset(0);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }                              

    private void m_preset1MouseReleased(MouseEvent evt) {                                
        
    }                               

    private void m_preset2MousePressed(MouseEvent evt) {                               
        if (m_udpComm != null) {
            try {
                m_udpComm.setSystemPreset(4);
                m_udpComm.setSystemPreset(0);
            } catch (IOException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }                              

    private void m_preset2MouseReleased(MouseEvent evt) {                                
        
    }                               

    private void m_overrideMouseReleased(MouseEvent evt) {                                
        
    }                               

    private void m_muteMouseReleased(MouseEvent evt) {                               
        
    }                              

    private void m_override1MouseReleased(MouseEvent evt) {                                
        
    }                               

    private void m_mute1MouseReleased(MouseEvent evt) {                                
        
    }                               

    private void m_override2MouseReleased(MouseEvent evt) {                                
        
        
    }                               

    private void m_mute2MouseReleased(MouseEvent evt) {                               
        
    }                              

    private void m_linkGroupBTActionPerformed(ActionEvent evt) {                                              
        // Show the link group menu
        m_linkGroupMenu.show(m_linkGroupView, m_linkGroupBT.getX(), m_linkGroupBT.getY());
    }                                             

    private void m_masterMouseClicked(MouseEvent evt) {                                      
        // Can only change master mode at the back of the unit
        JOptionPane.showMessageDialog(null, "Please change the setting at the back of the unit.");
    }                                     

    private void m_headroomMouseClicked(MouseEvent evt) {                                        
        // Models M and N take the sample frequency from the incoming audio;
        // other models are set at the back of the unit
        if (devType == UDPComm.DevType.MODEL_M || devType == UDPComm.DevType.MODEL_N)
            JOptionPane.showMessageDialog(null, "Sample frequency is determined by incoming audio.");
        else
            JOptionPane.showMessageDialog(null, "Please change the setting at the back of the unit.");
    }                                       

    /**
     * Only the three nominal gain limit fields are handled; any other source returns at once. Text
     * that fails to parse, such as an empty field, falls back to the stored value.
     * NumberFormat.parse reads only the leading number, so "5x" becomes 5.
     */
    private void NomGainLimitFocusLost(FocusEvent evt) {                                       
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        
        if (tf == m_nomGainLimitATF) which = 0;
        else if (tf == m_nomGainLimitBTF) which = 1;
        else if (tf == m_nomGainLimitCTF) which = 2;
        else return;
        
        double ngl;

        try {
            ngl = decimalFormat.parse(tf.getText()).doubleValue();
        } catch (ParseException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            ngl = nomGainLimit[which];
        }
        // clamp to the valid range
        if (ngl < 1.0) ngl = 1.0;
        if (ngl > 10.0) ngl = 10.0;

        // The field shows the value rounded half up, but the unrounded value is compared and sent.
        // For example, "3.6" shows "4", while 3.6 goes to the unit.
        tf.setText(String.format("%d", (int)(ngl+0.5)));

        // if the value changed, send it to the unit
        if (ngl != nomGainLimit[which]) {
            // With no connection, the field shows the stored value again instead of the rejected
            // entry.
            if (m_udpComm != null) {
                try {
                    m_udpComm.setNomGainLimit(which, ngl);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else {
                // revert to the stored value
                tf.setText(String.format("%d", (int)(nomGainLimit[which]+0.5)));
            }

        }

        tf.setForeground(java.awt.Color.black);
        // Leaving the field always ends editing, whether or not anything was sent.
        editingNomGainLimit = -1;
    }                                      

    /**
     * Enter commits exactly as losing focus does, Escape restores the stored value, and any other
     * key marks the field as being edited.
     */
    private void NomGainLimitKeyReleased(KeyEvent evt) {
        JTextField tf = (JTextField)evt.getComponent();   
        int which;
        
        if (tf == m_nomGainLimitATF) which = 0;
        else if (tf == m_nomGainLimitBTF) which = 1;
        else if (tf == m_nomGainLimitCTF) which = 2;
        else return;
        
        // ENTER pressed -> apply nominal gain limit
        // ESC pressed -> restore old value
        // char key pressed -> set text color to red, mark as editing

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            double ngl;
            try {
                ngl = decimalFormat.parse(tf.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE,
                                                                  null, ex);
                ngl = nomGainLimit[which];
            }
            // clamp to the valid range
            if (ngl < 1.0) ngl = 1.0;
            if (ngl > 10.0) ngl = 10.0;
            
            tf.setText(String.format("%d", (int)(ngl+0.5)));

            // if the value changed, send it to the unit
            if (ngl != nomGainLimit[which]) {
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setNomGainLimit(which, ngl);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE,
                                                                          null, ex);
                    }
                }
                else {
                    // restore the stored value
                    tf.setText(String.format("%d", (int)(nomGainLimit[which]+0.5)));
                }

            }            

            tf.setForeground(java.awt.Color.black);
            editingNomGainLimit = -1;

        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // revert to the stored value
            tf.setText(String.format("%d", (int)(nomGainLimit[which]+0.5)));
            tf.setForeground(java.awt.Color.black);
            editingNomGainLimit = -1;
        } else {
            tf.setForeground(java.awt.Color.red);
            // Remembers which field holds uncommitted text.
            editingNomGainLimit = which;
        }
    }                                      

    /**
     * Same flow as the gain limit, but for the three music threshold fields, shown with one
     * decimal place.
     */
    private void MusicThresholdFocusLost(FocusEvent evt) {                                       
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        
        if (tf == m_musicThresholdATF) which = 0;
        else if (tf == m_musicThresholdBTF) which = 1;
        else if (tf == m_musicThresholdCTF) which = 2;
        else return;
        
        double mt;

        try {
            mt = decimalFormat.parse(tf.getText()).doubleValue();
        } catch (ParseException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            mt = musicThreshold[which];
        }
        // clamp to the valid range
        if (mt < -100.0) mt = -100.0;
        if (mt > 15.0) mt = 15.0;

        tf.setText(String.format("%.1f", mt));

        // if the value changed, send it to the unit
        if (mt != musicThreshold[which]) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setMusicThreshold(which, mt);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }            
                // The change is recorded only when a connection exists. With no connection, the
                // text reverts instead.
                isEditThresholdChange = which;
            }
            else {
                // revert to the stored value
                tf.setText(String.format("%.1f", musicThreshold[which]));
            }

        }

        tf.setForeground(java.awt.Color.black);
        editingMusicThreshold = -1;
    }

    /**
     * Enter commits exactly as losing focus does, Escape restores the stored threshold, and any
     * other key marks the field red.
     */
    private void MusicThresholdKeyReleased(KeyEvent evt) {
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        
        if (tf == m_musicThresholdATF) which = 0;
        else if (tf == m_musicThresholdBTF) which = 1;
        else if (tf == m_musicThresholdCTF) which = 2;
        else return;
        
        //ENTER pressed -> apply music threshold
        //ESC pressed -> restore old value
        //char key pressed -> set text color to red, mark as editing

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            double mt;
            try {
                mt = decimalFormat.parse(tf.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE,
                                                                  null, ex);
                mt = musicThreshold[which];
            }
            // clamp to the valid range
            if (mt < -100.0) mt = -100.0;
            if (mt > 15.0) mt = 15.0;

            tf.setText(String.format("%.1f", mt));

            // if the value changed, send it to the unit
            if (mt != musicThreshold[which]) {
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setMusicThreshold(which, mt);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE,
                                                                          null, ex);
                    }
                    isEditThresholdChange = which;
                }
                else {
                    // restore the stored value
                    tf.setText(String.format("%.1f", musicThreshold[which]));
                }

            }

            tf.setForeground(java.awt.Color.black);
            editingMusicThreshold = -1;

        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // revert to the stored value
            tf.setText(String.format("%.1f", musicThreshold[which]));
            tf.setForeground(java.awt.Color.black);
            editingMusicThreshold = -1;
        } else {
            tf.setForeground(java.awt.Color.red);
            editingMusicThreshold = which;
        }
    }

    /**
     * Same flow for the three automix depth fields, shown with one decimal place.
     */
    private void AutoMixDepthFocusLost(FocusEvent evt) {
    	JTextField tf = (JTextField)evt.getComponent();
    	int which;
    	
    	if (tf == m_autoMixDepthATF) which = 0;
    	else if (tf == m_autoMixDepthBTF) which = 1;
    	else if (tf == m_autoMixDepthCTF) which = 2;
    	else return;
    	
    	double amd;
    	
    	try {
            amd = decimalFormat.parse(tf.getText()).doubleValue();
        } catch (ParseException ex) {
            Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
            amd = autoMixDepth[which];
        }
        // clamp to the valid range
        if (amd < -60.0) amd = -60.0;
        if (amd > 0.0) amd = 0.0;

        tf.setText(String.format("%.1f", amd));

        // if the value changed, send it to the unit
        if (amd != autoMixDepth[which]) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setAutoMixDepth(which, amd);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }            
                // The change is recorded only when a connection exists, even if the send threw.
                isEditDepthChange = which;
            }
            else {
                // revert to the stored value
                tf.setText(String.format("%.1f", autoMixDepth[which]));
            }

        }

        tf.setForeground(java.awt.Color.black);
        editingAutoMixDepth = -1;
    }

    /**
     * Enter commits exactly as losing focus does, Escape restores the stored depth, and any other
     * key marks the field red.
     */
    private void AutoMixDepthKeyReleased(KeyEvent evt) {
        JTextField tf = (JTextField)evt.getComponent();
        int which;
        
        if (tf == m_autoMixDepthATF) which = 0;
        else if (tf == m_autoMixDepthBTF) which = 1;
        else if (tf == m_autoMixDepthCTF) which = 2;
        else return;

        //ENTER pressed -> apply automix depth
        //ESC pressed -> restore old value
        //char key pressed -> set text color to red, mark as editing

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            double amd;
            try {
                amd = decimalFormat.parse(tf.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE,
                                                                  null, ex);
                amd = autoMixDepth[which];
            }
            // clamp to the valid range
            if (amd < -60.0) amd = -60.0;
            if (amd > 0.0) amd = 0.0;

            tf.setText(String.format("%.1f", amd));

            // if the value changed, send it to the unit
            if (amd != autoMixDepth[which]) {
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setAutoMixDepth(which, amd);
                    } catch (IOException ex) {
                        Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE,
                                                                          null, ex);
                    }
                    isEditDepthChange = which;
                }
                else {
                    // restore the stored value
                    tf.setText(String.format("%.1f", autoMixDepth[which]));
                }

            }

            tf.setForeground(java.awt.Color.black);
            editingAutoMixDepth = -1;

        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // revert to the stored value
            tf.setText(String.format("%.1f", autoMixDepth[which]));
            tf.setForeground(java.awt.Color.black);
            editingAutoMixDepth = -1;
        } else {
            tf.setForeground(java.awt.Color.red);
            editingAutoMixDepth = which;
        }
    }
    
    // Variables declaration - do not modify                     
    private JTextField m_autoMixDepthATF;
    private JTextField m_autoMixDepthBTF;
    private JTextField m_autoMixDepthCTF;
    private JPanel m_clockPanel;
    private JButton m_clockSource;
    private JButton m_linkGroupBT;
    private JPanel m_linkGroupView;
    private JButton m_meterSelect;
    private JTextField m_musicThresholdATF;
    private JTextField m_musicThresholdBTF;
    private JTextField m_musicThresholdCTF;
    private JTextField m_nomGainLimitATF;
    private JTextField m_nomGainLimitBTF;
    private JTextField m_nomGainLimitCTF;
    private JTextField m_unitName;
    // End of variables declaration                   

}
