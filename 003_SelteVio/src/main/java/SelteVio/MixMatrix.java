package SelteVio;
import java.awt.Point;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import SelteVio.UDPComm.DevType;

public class MixMatrix extends javax.swing.JPanel 
{

    private static final long serialVersionUID = -1559253114566762748L;

	/**
	 * Crosspoint limits in the units shown in the matrix. The floor of -96 is also used as the off
	 * value that displays as a blank cell.
	 */
	public final static double MAX_MIXER_XPOINT_VAL = 15;
    public final static double MIN_MIXER_XPOINT_VAL = -96;
    
    public final static int PANEL_WIDTH  = 1024;
    public final static int PANEL_HEIGHT = 691;    
    
    private UDPComm m_udpComm = null;
    private int nActiveChannels, nPrimaryInputs;    
    private RowHeaderListModel m_matrixRowHeaderModel;
    
    private TableColumn columns[]; 
    
    private boolean hasADATLink = false;
    
    private ImageIcon clipLEDOffIcon;
    private ImageIcon clipLEDRedIcon;
    private ImageIcon muteOnIcon, muteOffIcon, muteOnDownIcon, muteOffDownIcon;
    private ImageIcon phaseOnIcon, phaseOffIcon, phaseOnDownIcon, phaseOffDownIcon;
    private ImageIcon led1OffIcon, led1OffDownIcon;

    private JButton muteButtons[];
    private JButton phaseButtons[];
    private JSlider volumeSliders[];
    
    private JLabel clipLEDs[];
    private JLabel mixMasterLabel[];
    
    private int ioLevelTable[];
    
    private boolean mute[];
    private boolean phase[];
    private int outputSelect[];
    private boolean resetMatrixRequested = false;
    
    private Border lineBorder;
    private Border emptyBorder;    

    private boolean sliderChanging = false;
    
    private double volume[];
    private JTextField volumeTF[];
    private JProgressBar peakBars[];
    private JPanel controlPanels[];
    private JComboBox<String> outputSelectCB[];
    private double xpoint[][];
    
    private DuganUI m_duganUI = null;    
    private int nRows;
    private NumberFormat decimalFormat;
    private Point mousePressedLocation;
    private Date lastDragUpdate;
    
    private int selectChanged = -1;
    
    private boolean ignoreChangeEvent = true;
    
    /**
     * Called for each edited matrix cell. Row is the output mix and column is the input, the same
     * order used for xpoint and setMixerValue.
     */
    TableModelListener MatrixTableCellChanged = new TableModelListener() { @Override public void tableChanged(TableModelEvent e) 
    { 
        int selectedColumn = e.getColumn();
        int selectedRow    = e.getFirstRow();
        double dVal;
     
        // Swing reports -1 for header-row or all-column events, which name no single cell.
        if(selectedRow == -1  || selectedColumn == -1) 
            return;
        
        // The event row can be past the end of the model if rows were removed after the event was
        // raised.
        if(selectedRow >= m_matrix.getModel().getRowCount())
            return;
        
        // Cells are assumed to hold Strings. Any other type throws ClassCastException here.
        String str = (String)m_matrix.getModel().getValueAt(selectedRow, selectedColumn);
        
        // A blank or null cell means the crosspoint is off and is sent as -96, the same floor that
        // UDPMixerCrossPointListener shows as a blank cell.
        if(str == null) {
            dVal = -96.0;
        } else if(str.length() == 0) {
            dVal = -96.0;
        } else {
            try {
                dVal = decimalFormat.parse(str).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
                dVal = -96.0;
            }
        }
        
        // Only a real change is sent. When a device update writes xpoint first and then the cell,
        // this test sees equal values, so the echo is not sent back.
        if(dVal != xpoint[selectedRow][selectedColumn] && m_udpComm != null) {
            try {
                m_udpComm.setMixerValue(selectedRow, selectedColumn, dVal);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }        
    }
};    
    
    // Variables declaration         
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel33;
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel jLabel38;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel m_bar1Label_0;
    private javax.swing.JLabel m_bar1Label_1;
    private javax.swing.JLabel m_bar1Label_2;
    private javax.swing.JLabel m_bar1Label_3;
    private javax.swing.JLabel m_bar1Label_4;
    private javax.swing.JLabel m_bar1Label_5;
    private javax.swing.JLabel m_barALabel_10;
    private javax.swing.JLabel m_barALabel_11;
    private javax.swing.JLabel m_barALabel_12;
    private javax.swing.JLabel m_barALabel_13;
    private javax.swing.JLabel m_barALabel_14;
    private javax.swing.JLabel m_barALabel_15;
    private javax.swing.JLabel m_barALabel_16;
    private javax.swing.JLabel m_barALabel_17;
    private javax.swing.JLabel m_barALabel_18;
    private javax.swing.JLabel m_barALabel_19;
    private javax.swing.JLabel m_barALabel_20;
    private javax.swing.JLabel m_barALabel_21;
    private javax.swing.JLabel m_barALabel_22;
    private javax.swing.JLabel m_barALabel_23;
    private javax.swing.JLabel m_barALabel_24;
    private javax.swing.JLabel m_barALabel_25;
    private javax.swing.JLabel m_barALabel_26;
    private javax.swing.JLabel m_barALabel_27;
    private javax.swing.JLabel m_barALabel_28;
    private javax.swing.JLabel m_barALabel_29;
    private javax.swing.JLabel m_barALabel_30;
    private javax.swing.JLabel m_barALabel_31;
    private javax.swing.JLabel m_barALabel_32;
    private javax.swing.JLabel m_barALabel_33;
    private javax.swing.JLabel m_barALabel_34;
    private javax.swing.JLabel m_barALabel_35;
    private javax.swing.JLabel m_barALabel_36;
    private javax.swing.JLabel m_barALabel_37;
    private javax.swing.JLabel m_barALabel_38;
    private javax.swing.JLabel m_barALabel_39;
    private javax.swing.JLabel m_barALabel_40;
    private javax.swing.JLabel m_barALabel_41;
    private javax.swing.JLabel m_barALabel_42;
    private javax.swing.JLabel m_barALabel_43;
    private javax.swing.JLabel m_barALabel_44;
    private javax.swing.JLabel m_barALabel_45;
    private javax.swing.JLabel m_barALabel_46;
    private javax.swing.JLabel m_barALabel_47;
    private javax.swing.JLabel m_barALabel_6;
    private javax.swing.JLabel m_barALabel_7;
    private javax.swing.JLabel m_barALabel_8;
    private javax.swing.JLabel m_barALabel_9;
    private javax.swing.JLabel m_clip1LED;
    private javax.swing.JLabel m_clip2LED;
    private javax.swing.JLabel m_clip3LED;
    private javax.swing.JLabel m_clip4LED;
    private javax.swing.JLabel m_clip5LED;
    private javax.swing.JLabel m_clip6LED;
    private javax.swing.JLabel m_clip7LED;
    private javax.swing.JLabel m_clip8LED;
    private javax.swing.JButton m_close;
    private javax.swing.JTable m_matrix;
    private javax.swing.JScrollPane m_matrixPane;
    private javax.swing.JLabel m_mixMaster1Label;
    private javax.swing.JLabel m_mixMaster2Label;
    private javax.swing.JLabel m_mixMaster3Label;
    private javax.swing.JLabel m_mixMaster4Label;
    private javax.swing.JLabel m_mixMaster5Label;
    private javax.swing.JLabel m_mixMaster6Label;
    private javax.swing.JLabel m_mixMaster7Label;
    private javax.swing.JLabel m_mixMaster8Label;
    private javax.swing.JButton m_mute1BT;
    private javax.swing.JButton m_mute2BT;
    private javax.swing.JButton m_mute3BT;
    private javax.swing.JButton m_mute4BT;
    private javax.swing.JButton m_mute5BT;
    private javax.swing.JButton m_mute6BT;
    private javax.swing.JButton m_mute7BT;
    private javax.swing.JButton m_mute8BT;
    private ImagePanel m_out1Panel;
    private ImagePanel m_out2Panel;
    private ImagePanel m_out3Panel;
    private ImagePanel m_out4Panel;
    private ImagePanel m_out5Panel;
    private ImagePanel m_out6Panel;
    private ImagePanel m_out7Panel;
    private ImagePanel m_out8Panel;
    private javax.swing.JComboBox<String> m_outputSelect_1;
    private javax.swing.JComboBox<String> m_outputSelect_2;
    private javax.swing.JComboBox<String> m_outputSelect_3;
    private javax.swing.JComboBox<String> m_outputSelect_4;
    private javax.swing.JComboBox<String> m_outputSelect_5;
    private javax.swing.JComboBox<String> m_outputSelect_6;
    private javax.swing.JComboBox<String> m_outputSelect_7;
    private javax.swing.JComboBox<String> m_outputSelect_8;
    private javax.swing.JProgressBar m_peak1Bar;
    private javax.swing.JProgressBar m_peak2Bar;
    private javax.swing.JProgressBar m_peak3Bar;
    private javax.swing.JProgressBar m_peak4Bar;
    private javax.swing.JProgressBar m_peak5Bar;
    private javax.swing.JProgressBar m_peak6Bar;
    private javax.swing.JProgressBar m_peak7Bar;
    private javax.swing.JProgressBar m_peak8Bar;
    private javax.swing.JButton m_phase1BT;
    private javax.swing.JButton m_phase2BT;
    private javax.swing.JButton m_phase3BT;
    private javax.swing.JButton m_phase4BT;
    private javax.swing.JButton m_phase5BT;
    private javax.swing.JButton m_phase6BT;
    private javax.swing.JButton m_phase7BT;
    private javax.swing.JButton m_phase8BT;
    private javax.swing.JButton m_setToDefaults;
    private javax.swing.JLabel m_title;
    private javax.swing.JLabel m_title1;
    private javax.swing.JSlider m_volume1Slider;
    private javax.swing.JTextField m_volume1TF;
    private javax.swing.JSlider m_volume2Slider;
    private javax.swing.JTextField m_volume2TF;
    private javax.swing.JSlider m_volume3Slider;
    private javax.swing.JTextField m_volume3TF;
    private javax.swing.JSlider m_volume4Slider;
    private javax.swing.JTextField m_volume4TF;
    private javax.swing.JSlider m_volume5Slider;
    private javax.swing.JTextField m_volume5TF;
    private javax.swing.JSlider m_volume6Slider;
    private javax.swing.JTextField m_volume6TF;
    private javax.swing.JSlider m_volume7Slider;
    private javax.swing.JTextField m_volume7TF;
    private javax.swing.JSlider m_volume8Slider;
    private javax.swing.JTextField m_volume8TF;
    PropertyChangeListener UDPMixerMuteListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            // Every indexed listener here assumes an IndexedPropertyChangeEvent. A plain event
            // throws ClassCastException, and the index must be within the per-channel arrays.
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            int which = iEvt.getIndex();
            
            // The new value is unboxed, so a null value throws NullPointerException before the
            // button is touched.
            mute[which] = (boolean)iEvt.getNewValue();
            muteButtons[which].setSelected(mute[which]);
            
            // The pressed icon follows the current state, so pressing the button shows the
            // matching pressed image.
            if(mute[which])
                muteButtons[which].setPressedIcon(muteOnDownIcon);
            else
                muteButtons[which].setPressedIcon(muteOffDownIcon);                        
        }
    };
    
    PropertyChangeListener UDPMixerPolarityListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            int which = iEvt.getIndex();
            
            phase[which] = (boolean)iEvt.getNewValue();
            phaseButtons[which].setSelected(phase[which]);
            
            if(phase[which])
                phaseButtons[which].setPressedIcon(phaseOnDownIcon);
            else
                phaseButtons[which].setPressedIcon(phaseOffDownIcon);                        
        }
    };
    
    PropertyChangeListener UDPMixerVolumeListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            int which = iEvt.getIndex();
            
            volume[which] = (double)iEvt.getNewValue();
            
            // At -30 dB or below the slider is pinned at 0 and the text field shows "0.0", not the
            // actual level.
            if(volume[which] <= -30.0) {
                volumeSliders[which].setValue(0);
                volumeTF[which].setText("0.0");
            } else {
                // The slider runs in half-dB steps from -30 dB, rounded to the nearest step. For
                // example, -10.0 dB gives (20 * 2) + 0.5 = 40.5, which becomes 40, and 0.0 dB
                // gives 60.
                volumeSliders[which].setValue((int)((volume[which] + 30.0) * 2.0 + 0.5));
                volumeTF[which].setText(String.format("%.1f", volume[which]));
            }
        }
    };    
    
    PropertyChangeListener UDPMixPeaksListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            byte buf[] = (byte[]) evt.getNewValue(); 
            int val, offset;

            offset = iEvt.getIndex();
            
            // One byte per row is read, starting at the event index, so buf must hold at least
            // index + nRows bytes.
            for(int i=0; i < nRows; i++, offset++) 
            {
                // Masking turns the signed byte into 0..255.
                val = 0xFF & buf[offset];

                // A raw value of 0 lights the clip LED for that row.
                if (val == 0) {  // check to see if any clipping has occured if true turn on red else off
                    clipLEDs[i].setIcon(clipLEDRedIcon);
                } else {
                    clipLEDs[i].setIcon(clipLEDOffIcon);
                }

                // Values above 120 empty the bar. Values 0..120 are looked up in ioLevelTable,
                // which therefore needs at least 121 entries.
                if(val > 120)
                    peakBars[i].setValue(0);
                else
                    peakBars[i].setValue(ioLevelTable[val]);
            }                       
        }
    };
    
    PropertyChangeListener UDPMixerCrossPointListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            double dVal;
            // The index packs two bytes: the input in the low byte and the output in the next
            // byte. For example, 0x0203 is output 2, input 3.
            int whichInput  = iEvt.getIndex() & 0x000000FF;
            int whichOutput = (iEvt.getIndex() >> 8) & 0x000000FF;
            
            // xpoint must be updated before setValueAt. setValueAt fires MatrixTableCellChanged,
            // which would otherwise see a difference and send the value straight back to the
            // device.
            xpoint[whichOutput][whichInput] = dVal = (double)iEvt.getNewValue(); 
            
            // Values at or below -96 show as an empty cell. The table listener reads an empty cell
            // back as -96.
            if(dVal <= -96.0)
                m_matrix.getModel().setValueAt("", whichOutput, whichInput);
            else
                m_matrix.getModel().setValueAt(String.format("%.1f", dVal), whichOutput, whichInput);
        }
    };

    PropertyChangeListener UDPMixerOutputSelectListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            // Only the low byte of the index selects the mix. The new value is the combo index of
            // the output.
            int whichMix    = iEvt.getIndex() & 0x000000FF;
            int whichOutput = (int)iEvt.getNewValue(); 
            
            // Returning when the combo already shows this output avoids refiring its selection
            // listeners and repainting the row header.
            if(outputSelectCB[whichMix].getSelectedIndex() == whichOutput)
                return;
            
            // setSelectedIndex fires the combo's listeners synchronously, so selectChanged must
            // name this mix before the call.
            selectChanged = whichMix;
            outputSelectCB[whichMix].setSelectedIndex(whichOutput);
            outputSelect[whichMix] = whichOutput;

            // The row header is updated from the combo's item text, so it matches what the combo
            // shows.
            m_matrixRowHeaderModel.setElementAt(whichMix, (String)outputSelectCB[whichMix].getSelectedItem());
            m_matrixPane.getRowHeader().repaint();
        }
    };
    
    PropertyChangeListener UDPMixerParamsListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            // The raw parameter block is handed on whole. Its layout is decoded by
            // ProcessMixerParams.
            ProcessMixerParams((byte[]) evt.getNewValue());
        }
    };        
    
    PropertyChangeListener UDPNChannelListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            int nc;
            DevType devType;
            
            devType = m_udpComm.getDeviceType();
            
            // Only these device models react to a channel-count change. Any other type leaves the
            // layout as it is.
            if(devType != DevType.MODEL_E3 && devType != DevType.MODEL_E2 && devType != DevType.MODEL_E2A && devType != DevType.MODEL_E3A &&
               devType != DevType.MODEL_N && devType != DevType.MODEL_M)
                return;

            nc = (int)evt.getNewValue();
           
            // The panel is reconfigured only when the count differs, so repeated reports of the
            // same count do nothing.
            if(nc != nActiveChannels) {
                setNActiveChannels(nc);
                setHasADATLink();
            }
        }
    };    
    
    PropertyChangeListener UDPAdatAudioListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            DevType devType;
            
            devType = m_udpComm.getDeviceType();
            
            // The ADAT state is rechecked only for the same device models as the channel-count
            // listener.
            if(devType != DevType.MODEL_E3 && devType != DevType.MODEL_E2 && devType != DevType.MODEL_E2A && devType != DevType.MODEL_E3A &&
               devType != DevType.MODEL_N && devType != DevType.MODEL_M)
                return;

            setHasADATLink();  
        }
    };      
    
    PropertyChangeListener UDPAdat16ChannelsListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            DevType devType;
            
            devType = m_udpComm.getDeviceType();
            
            if(devType != DevType.MODEL_E3 && devType != DevType.MODEL_E2 && devType != DevType.MODEL_E2A && devType != DevType.MODEL_E3A &&
               devType != DevType.MODEL_N && devType != DevType.MODEL_M)
                return;

            setHasADATLink();
        }
    };    
    
}
