/*
 * Swing panel that shows and edits a device's mix-bus matrix: up to eight output strips, each with
 * gain slider, gain text field, peak meter, clip LED, mute, polarity and output-select controls,
 * sit above a JTable whose cells are cross-point levels from each input column into each mix row.
 * Gain, mute, polarity and cross-point edits do not write the state arrays; they send requests
 * through UDPComm, and the device's answers arrive as property-change events whose listeners
 * update mute, phase, volume, outputSelect and xpoint and then the widgets. setUDPComm has to run
 * before the device-dependent paths: it moves the listeners onto the new connection, relabels and
 * hides columns and strips for the reported DevType, and sets nRows, which bounds the loops that
 * read peak and parameter buffers. The flags sliderChanging, selectChanged and ignoreChangeEvent
 * keep widget updates made from device data from being sent back as new user requests.
 */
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
import java.awt.Color;
import java.util.Locale;
import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.border.LineBorder;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

/**
 * Holds every widget and the mirrored device state for one mix page; one instance can be pointed
 * at another connection by calling setUDPComm again, which first detaches its listeners from the
 * previous UDPComm.
 */
public class MixMatrix extends javax.swing.JPanel 
{

    private static final long serialVersionUID = -1559253114566762748L;


	/**
	 * Upper and lower cross-point levels in dB; -96 is also the floor that the matrix shows as an
	 * empty cell and that blank or unparsable cell text maps to.
	 */
	public final static double MAX_MIXER_XPOINT_VAL = 15;

    public final static double MIN_MIXER_XPOINT_VAL = -96;

    
    /**
     * Fixed panel size; 1024 is also the width used to centre the visible strips in setUDPComm,
     * and 691 is the base height from which getPanelHeight subtracts unused rows.
     */
    public final static int PANEL_WIDTH  = 1024;

    public final static int PANEL_HEIGHT = 691;
    
    
    /**
     * Connection to the device; null until setUDPComm. Most send paths test it for null, while
     * MixOutputSelectActionPerformed depends instead on ignoreChangeEvent, which only setUDPComm
     * and ReorderOutputSelect clear.
     */
    private UDPComm m_udpComm = null;

    /**
     * nActiveChannels is how many leading automix columns stay visible (model columns below it);
     * nPrimaryInputs is how many primary input columns the MODEL_E2/MODEL_E3 layout shows after
     * them. They start at 16 and 14, and changing either through its setter rebuilds the columns.
     */
    private int nActiveChannels, nPrimaryInputs;
    
    /**
     * List model behind the row-header JList; entry n is the label shown left of matrix row n and
     * is rewritten whenever mix n's output selection changes, so rows are named after their
     * output.
     */
    private RowHeaderListModel m_matrixRowHeaderModel;

    
    /**
     * Every TableColumn the table started with, indexed by model column 0 to 143. ReorderColumns
     * removes them from the view and adds back a device-specific subset; JTable.removeColumn only
     * drops a column from the column model, so the data model and these indexes stay fixed.
     */
    private TableColumn columns[];
 
    
    /**
     * Last value read from UDPComm.HasADATLink. While true, one block of eight link input columns
     * is left out of the matrix and the output lists offer 8 ADAT outputs instead of 16.
     */
    private boolean hasADATLink = false;

    
    /**
     * Icons scaled in the constructor to the widget sizes initComponents set; the mute and phase
     * sets cover off, on and the pressed look for each state, and the listeners swap the pressed
     * icon to match the reported state.
     */
    private ImageIcon clipLEDOffIcon;

    private ImageIcon clipLEDRedIcon;

    private ImageIcon muteOnIcon, muteOffIcon, muteOnDownIcon, muteOffDownIcon;

    private ImageIcon phaseOnIcon, phaseOffIcon, phaseOnDownIcon, phaseOffDownIcon;

    /**
     * Icons for the set-to-defaults and close buttons, scaled to m_setToDefaults' size.
     */
    private ImageIcon led1OffIcon, led1OffDownIcon;


    /**
     * Per-strip widget arrays indexed by mix number 0 to 7, filled in the constructor from the
     * individually named fields so that shared handlers can find a strip by searching an array for
     * the event source.
     */
    private JButton muteButtons[];

    private JButton phaseButtons[];

    private JSlider volumeSliders[];

    
    private JLabel clipLEDs[];

    private JLabel mixMasterLabel[];

    
    /**
     * Maps a peak byte 0 to 120 to a bar height out of the meters' maximum of 120; built in the
     * constructor and read by UDPMixPeaksListener.
     */
    private int ioLevelTable[];

    
    /**
     * Last mute state reported by the device for each mix. The mute buttons send its inverse, so a
     * click toggles relative to what the device last confirmed, not relative to the button's look.
     */
    private boolean mute[];

    /**
     * Last polarity state reported by the device, used by the phase buttons in the same way as
     * mute.
     */
    private boolean phase[];

    /**
     * Combo index of each mix's output as last reported or accepted; 0 is each combo's first
     * entry, the mix bus itself, and a value above 0 may be held by only one mix at a time.
     */
    private int outputSelect[];

    /**
     * Set after a ResetMixer request is sent without error; the next ProcessMixerParams cancels
     * any open cell editor and then clears it.
     */
    private boolean resetMatrixRequested = false;

    
    /**
     * Borders the slider focus handlers swap in, so the slider holding keyboard focus shows a grey
     * outline.
     */
    private Border lineBorder;

    private Border emptyBorder;
    

    /**
     * True while device data is being written into a slider, so SliderStateChanged skips the
     * change event that write raises instead of sending the value back as a request.
     */
    private boolean sliderChanging = false;

    
    /**
     * Last gain per mix in dB as reported by the device; written only by UDPMixerVolumeListener,
     * ProcessMixerParams and the constructor, and used by the send paths to decide whether a new
     * value differs.
     */
    private double volume[];

    private JTextField volumeTF[];

    private JProgressBar peakBars[];

    private JPanel controlPanels[];

    private JComboBox<String> outputSelectCB[];

    /**
     * Cross-point levels indexed [mix row][model column], 8 by 144, holding the value last
     * reported by the device; a blank cell corresponds to -96.
     */
    private double xpoint[][];

    
    /**
     * Owner told to show its other panels when this panel is closed; may stay null, in which case
     * closing only hides this panel.
     */
    private DuganUI m_duganUI = null;
    
    /**
     * Number of mix rows and strips in use, 8 until setUDPComm picks a device-specific count;
     * bounds every per-row loop over device buffers and the duplicate-output check.
     */
    private int nRows;

    /**
     * Parser for user-typed numbers, chosen in the constructor so it uses the same decimal
     * separator that String.format produces for the default locale.
     */
    private NumberFormat decimalFormat;

    /**
     * Point of the last mouse press or drag event on a gain text field; each drag measures its
     * movement from here.
     */
    private Point mousePressedLocation;

    /**
     * Time of the last drag that was allowed to produce a volume request; reset to the epoch on
     * each press so the first drag is not throttled.
     */
    private Date lastDragUpdate;

    
    /**
     * Index of the mix whose combo is being set from device data, or -1.
     * MixOutputSelectActionPerformed consumes it to skip the action event that setSelectedIndex
     * raises.
     */
    private int selectChanged = -1;

    
    /**
     * Starts true so combo action events, including those raised while lists are filled, are
     * ignored; cleared only after a device type with selectable outputs has built its lists in
     * setUDPComm or ReorderOutputSelect.
     */
    private boolean ignoreChangeEvent = true;

    
    /**
     * Sends a user's cross-point edit to the device. Device updates also write to this model, but
     * they set xpoint first, so the parsed text matches xpoint and nothing is sent back; values
     * decoded in ProcessMixerParams are multiples of 0.5, which "%.1f" writes exactly, e.g. 3.5
     * becomes "3.5" and parses back to 3.5.
     */
    TableModelListener MatrixTableCellChanged = new TableModelListener() { @Override public void tableChanged(TableModelEvent e) 
    { 
        int selectedColumn = e.getColumn();
        int selectedRow    = e.getFirstRow();
        double dVal;
     
        // Structure changes and whole-row events carry -1 (TableModelEvent.HEADER_ROW or
        // ALL_COLUMNS), which do not name one cell.
        if(selectedRow == -1  || selectedColumn == -1) 
            return;
        
        // Skips events for rows that are no longer in the model, such as rows removed when
        // setRowCount shrinks the table.
        if(selectedRow >= m_matrix.getModel().getRowCount())
            return;
        
        // The column index here is a model index, so it addresses xpoint directly even when
        // ReorderColumns has hidden or moved columns in the view.
        String str = (String)m_matrix.getModel().getValueAt(selectedRow, selectedColumn);
        
        // A null or empty cell means no connection and maps to the -96 floor, the same value the
        // display uses for a blank cell.
        if(str == null) {
            dVal = -96.0;
        } else if(str.length() == 0) {
            dVal = -96.0;
        } else {
            try {
                // NumberFormat.parse reads only the leading number, so "6dB" gives 6; text with no
                // leading number throws ParseException, which is logged and treated as -96.
                dVal = decimalFormat.parse(str).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
                dVal = -96.0;
            }
        }
        
        // Only a change from the last reported level is sent. xpoint is not updated here, so the
        // cell keeps the typed text until the device reports the point back through
        // UDPMixerCrossPointListener, which rewrites it formatted.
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

    /**
     * Clip LEDs; m_clip1LED's bounds also fix the size the constructor scales both LED icons to.
     */
    private javax.swing.JLabel m_clip1LED;

    private javax.swing.JLabel m_clip2LED;

    private javax.swing.JLabel m_clip3LED;

    private javax.swing.JLabel m_clip4LED;

    private javax.swing.JLabel m_clip5LED;

    private javax.swing.JLabel m_clip6LED;

    private javax.swing.JLabel m_clip7LED;

    private javax.swing.JLabel m_clip8LED;

    private javax.swing.JButton m_close;

    /**
     * Cross-point table: rows are mixes, model columns are the 144 possible inputs; its row height
     * also sets the row-header cell height and the pane height.
     */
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

    /**
     * m_mute1BT's bounds set the size of all scaled mute icons, as m_phase1BT's do for the phase
     * icons.
     */
    private javax.swing.JButton m_mute1BT;

    private javax.swing.JButton m_mute2BT;

    private javax.swing.JButton m_mute3BT;

    private javax.swing.JButton m_mute4BT;

    private javax.swing.JButton m_mute5BT;

    private javax.swing.JButton m_mute6BT;

    private javax.swing.JButton m_mute7BT;

    private javax.swing.JButton m_mute8BT;

    /**
     * m_out1Panel's width and y position are used by setUDPComm to lay out every visible strip, so
     * all strips are assumed to share its size.
     */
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

    /**
     * Mirrors a mute change reported by the device for one mix; the indexed event's index is the
     * mix number, 0 to 7.
     */
    PropertyChangeListener UDPMixerMuteListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            // The cast requires UDPComm to fire an IndexedPropertyChangeEvent for this property; a
            // plain PropertyChangeEvent would throw ClassCastException.
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            int which = iEvt.getIndex();
            
            // Unboxing requires a Boolean new value. setSelected is what shows the on icon, since
            // a JButton does not change its selected state when clicked.
            mute[which] = (boolean)iEvt.getNewValue();
            muteButtons[which].setSelected(mute[which]);
            
            // The pressed icon follows the new state, so holding the button down shows the pressed
            // version of whichever state is current.
            if(mute[which])
                muteButtons[which].setPressedIcon(muteOnDownIcon);
            else
                muteButtons[which].setPressedIcon(muteOffDownIcon);                        
        }
    };

    
    /**
     * Mirrors a polarity change reported by the device, in the same way UDPMixerMuteListener
     * handles mute.
     */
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

    
    /**
     * Mirrors a gain change reported by the device into the stored volume, the slider position and
     * the text field.
     */
    PropertyChangeListener UDPMixerVolumeListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            int which = iEvt.getIndex();
            
            volume[which] = (double)iEvt.getNewValue();
            
            // At -30 dB or below the slider is pinned at 0 and the text field shows the actual
            // level.
            sliderChanging = true;
            if(volume[which] <= -30.0) {
                volumeSliders[which].setValue(0);
                volumeTF[which].setText(String.format("%.1f", volume[which]));
            } else {
                // Position is (volume + 30) * 2 rounded half up by the +0.5 and truncation: -12.0
                // gives 36, 0.0 gives 60, 15.0 gives 90, and -29.5 gives 1.
                volumeSliders[which].setValue((int)((volume[which] + 30.0) * 2.0 + 0.5));
                volumeTF[which].setText(String.format("%.1f", volume[which]));
            }
            // Also cleared here because setValue raises no change event when the slider already
            // holds the value, in which case SliderStateChanged never resets the flag itself.
            sliderChanging = false;
        }
    };
    
    
    /**
     * Updates each visible strip's peak bar and clip LED from one byte per mix; the event index is
     * the offset in the byte array of mix 0's byte, and the following nRows bytes belong to mixes
     * 0, 1, 2 and so on.
     */
    PropertyChangeListener UDPMixPeaksListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            byte buf[] = (byte[]) evt.getNewValue(); 
            int val, offset;

            offset = iEvt.getIndex();
            
            for(int i=0; i < nRows; i++, offset++) 
            {
                // Bytes are read unsigned, giving 0 to 255.
                val = 0xFF & buf[offset];

                // A byte of 0 is the only value that lights the LED, and it is also the value that
                // fills the bar to 120.
                if (val == 0) {  // check to see if any clipping has occured if true turn on red else off
                    clipLEDs[i].setIcon(clipLEDRedIcon);
                } else {
                    clipLEDs[i].setIcon(clipLEDOffIcon);
                }

                // Bytes above 120 fall outside ioLevelTable and empty the bar; otherwise, e.g., 10
                // gives 100, 30 gives 66 and 100 gives 10.
                if(val > 120)
                    peakBars[i].setValue(0);
                else
                    peakBars[i].setValue(ioLevelTable[val]);
            }                       
        }
    };

    
    /**
     * Mirrors one cross-point change reported by the device into xpoint and the table.
     */
    PropertyChangeListener UDPMixerCrossPointListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            double dVal;
            // The index packs two bytes: bits 0 to 7 are the input's model column and bits 8 to 15
            // the mix row, e.g. 0x0305 means row 3, column 5.
            int whichInput  = iEvt.getIndex() & 0x000000FF;
            int whichOutput = (iEvt.getIndex() >> 8) & 0x000000FF;
            
            // xpoint is written before the model so that MatrixTableCellChanged, which setValueAt
            // triggers synchronously, sees no difference and does not send the value back.
            xpoint[whichOutput][whichInput] = dVal = (double)iEvt.getNewValue(); 
            
            // Levels at or below -96 display as an empty cell, matching how blank cells are
            // parsed.
            if(dVal <= -96.0)
                m_matrix.getModel().setValueAt("", whichOutput, whichInput);
            else
                m_matrix.getModel().setValueAt(String.format("%.1f", dVal), whichOutput, whichInput);
        }
    };


    /**
     * Mirrors an output selection reported by the device; the low byte of the index is the mix and
     * the new value is the combo index.
     */
    PropertyChangeListener UDPMixerOutputSelectListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            IndexedPropertyChangeEvent iEvt = (IndexedPropertyChangeEvent)evt;
            int whichMix    = iEvt.getIndex() & 0x000000FF;
            int whichOutput = (int)iEvt.getNewValue(); 
            
            // Nothing is done when the combo already shows that output, which also leaves
            // selectChanged untouched.
            if(outputSelectCB[whichMix].getSelectedIndex() == whichOutput)
                return;
            
            // Marks this mix so the action event raised synchronously by setSelectedIndex is
            // discarded by MixOutputSelectActionPerformed instead of being sent back.
            selectChanged = whichMix;
            outputSelectCB[whichMix].setSelectedIndex(whichOutput);
            outputSelect[whichMix] = whichOutput;

            // The row-header label copies the combo's selected text, so the matrix row is named
            // after its output.
            m_matrixRowHeaderModel.setElementAt(whichMix, (String)outputSelectCB[whichMix].getSelectedItem());
            m_matrixPane.getRowHeader().repaint();
        }
    };

    
    /**
     * Whole-state dump from the device; ProcessMixerParams decodes the byte layout.
     */
    PropertyChangeListener UDPMixerParamsListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            ProcessMixerParams((byte[]) evt.getNewValue());
        }
    };
        
    
    /**
     * Rebuilds the columns when the device reports a different channel count.
     */
    PropertyChangeListener UDPNChannelListener = new PropertyChangeListener() 
    {
        @Override
        public void propertyChange (PropertyChangeEvent evt) 
        {
            int nc;
            DevType devType;
            
            devType = m_udpComm.getDeviceType();
            
            // Other device types ignore channel-count events; their column layout stays as
            // setUDPComm built it.
            if(devType != DevType.MODEL_E3 && devType != DevType.MODEL_E2 && devType != DevType.MODEL_E2A && devType != DevType.MODEL_E3A &&
               devType != DevType.MODEL_N && devType != DevType.MODEL_M && devType != DevType.MODEL_PY)
                return;

            nc = (int)evt.getNewValue();
           
            // Columns are rebuilt only when the count changes; the link state is then re-read, and
            // that rebuilds again only if it differs from hasADATLink.
            if(nc != nActiveChannels) {
                setNActiveChannels(nc);
                setHasADATLink();
            }
        }
    };
    
    
    /**
     * Re-reads the link state on an audio-link event; the event value is not used, and MODEL_PY is
     * not among the accepted types here, unlike in UDPNChannelListener.
     */
    PropertyChangeListener UDPAdatAudioListener = new PropertyChangeListener() 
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
      
    
    /**
     * Same handling as UDPAdatAudioListener for the 16-channel link event.
     */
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


    /**
     * Creates new form MixMatrix
     */
    public MixMatrix() {
        // initComponents must run first: the icon sizes below are read from the widget bounds it
        // sets, and every array below is filled from fields it creates.
        initComponents();

        // internationalise of the number format!
        if (String.format("%.1f", 1.5).contains(",")) {
            // If "%.1f" writes 1.5 as "1,5" in the default locale, typed text is parsed with a
            // comma decimal separator, otherwise with a point, so text produced by String.format
            // parses back to the same number.
            decimalFormat = NumberFormat.getInstance(Locale.FRANCE);
        } else {
            decimalFormat = NumberFormat.getInstance(Locale.US);
        }

        // Borders
        lineBorder = BorderFactory.createLineBorder(new Color(204, 204, 204));
        // Empty border used when a slider loses focus, paired with the grey line border used when
        // it gains focus.
        emptyBorder = BorderFactory.createEmptyBorder();

        // 8 rows until setUDPComm reduces them; 16 channels and 14 primary inputs are the starting
        // values ReorderColumns uses for the MODEL_E2/MODEL_E3 layout.
        nRows = 8;
        nActiveChannels = 16;
        nPrimaryInputs = 14;

        // Channel Control Icons
        clipLEDOffIcon = Channel.CreateImageIcon("/SelteVio/Images/led_off.png",
                m_clip1LED.getWidth(), m_clip1LED.getHeight(), "Off LED");
        // Icon sizes come from m_clip1LED's 24 by 12 bounds set in initComponents.
        clipLEDRedIcon = Channel.CreateImageIcon("/SelteVio/Images/led_red_on.png",
                m_clip1LED.getWidth(), m_clip1LED.getHeight(), "Red LED");

        muteOnIcon = Channel.CreateImageIcon("/SelteVio/Images/mute_on.png",
                m_mute1BT.getWidth(), m_mute1BT.getHeight(), "Mute On");
        muteOffIcon = Channel.CreateImageIcon("/SelteVio/Images/mute_off.png",
                m_mute1BT.getWidth(), m_mute1BT.getHeight(), "Mute Off");
        muteOnDownIcon = Channel.CreateImageIcon("/SelteVio/Images/mute_on_down.png",
                m_mute1BT.getWidth(), m_mute1BT.getHeight(), "Mute On Down");
        muteOffDownIcon = Channel.CreateImageIcon("/SelteVio/Images/mute_off_down.png",
                m_mute1BT.getWidth(), m_mute1BT.getHeight(), "Mute Off Down");

        phaseOnIcon = Channel.CreateImageIcon("/SelteVio/Images/phase_on.png",
                m_phase1BT.getWidth(), m_phase1BT.getHeight(), "phase On");
        phaseOffIcon = Channel.CreateImageIcon("/SelteVio/Images/phase_off.png",
                m_phase1BT.getWidth(), m_phase1BT.getHeight(), "phase Off");
        phaseOnDownIcon = Channel.CreateImageIcon("/SelteVio/Images/phase_on_down.png",
                m_phase1BT.getWidth(), m_phase1BT.getHeight(), "phase On Down");
        phaseOffDownIcon = Channel.CreateImageIcon("/SelteVio/Images/phase_off_down.png",
                m_phase1BT.getWidth(), m_phase1BT.getHeight(), "phase Off Down");

        led1OffIcon = Channel.CreateImageIcon("/SelteVio/Images/led1_off.png",
                m_setToDefaults.getWidth(), m_setToDefaults.getHeight(), "Off LED");
        led1OffDownIcon = Channel.CreateImageIcon("/SelteVio/Images/led1_off_down.png",
                m_setToDefaults.getWidth(), m_setToDefaults.getHeight(), "Off LED");


        // Assign control panels to array.
        controlPanels = new JPanel[8];
        controlPanels[0] = m_out1Panel;
        controlPanels[1] = m_out2Panel;
        controlPanels[2] = m_out3Panel;
        controlPanels[3] = m_out4Panel;
        controlPanels[4] = m_out5Panel;
        controlPanels[5] = m_out6Panel;
        controlPanels[6] = m_out7Panel;
        controlPanels[7] = m_out8Panel;

        muteButtons = new JButton[8];
        muteButtons[0] = m_mute1BT;
        muteButtons[1] = m_mute2BT;
        muteButtons[2] = m_mute3BT;
        muteButtons[3] = m_mute4BT;
        muteButtons[4] = m_mute5BT;
        muteButtons[5] = m_mute6BT;
        muteButtons[6] = m_mute7BT;
        muteButtons[7] = m_mute8BT;

        phaseButtons = new JButton[8];
        phaseButtons[0] = m_phase1BT;
        phaseButtons[1] = m_phase2BT;
        phaseButtons[2] = m_phase3BT;
        phaseButtons[3] = m_phase4BT;
        phaseButtons[4] = m_phase5BT;
        phaseButtons[5] = m_phase6BT;
        phaseButtons[6] = m_phase7BT;
        phaseButtons[7] = m_phase8BT;

        volumeSliders = new JSlider[8];
        volumeSliders[0] = m_volume1Slider;
        volumeSliders[1] = m_volume2Slider;
        volumeSliders[2] = m_volume3Slider;
        volumeSliders[3] = m_volume4Slider;
        volumeSliders[4] = m_volume5Slider;
        volumeSliders[5] = m_volume6Slider;
        volumeSliders[6] = m_volume7Slider;
        volumeSliders[7] = m_volume8Slider;

        volumeTF = new JTextField[8];
        volumeTF[0] = m_volume1TF;
        volumeTF[1] = m_volume2TF;
        volumeTF[2] = m_volume3TF;
        volumeTF[3] = m_volume4TF;
        volumeTF[4] = m_volume5TF;
        volumeTF[5] = m_volume6TF;
        volumeTF[6] = m_volume7TF;
        volumeTF[7] = m_volume8TF;

        peakBars = new JProgressBar[8];
        peakBars[0] = m_peak1Bar;
        peakBars[1] = m_peak2Bar;
        peakBars[2] = m_peak3Bar;
        peakBars[3] = m_peak4Bar;
        peakBars[4] = m_peak5Bar;
        peakBars[5] = m_peak6Bar;
        peakBars[6] = m_peak7Bar;
        peakBars[7] = m_peak8Bar;

        clipLEDs = new JLabel[8];
        clipLEDs[0] = m_clip1LED;
        clipLEDs[1] = m_clip2LED;
        clipLEDs[2] = m_clip3LED;
        clipLEDs[3] = m_clip4LED;
        clipLEDs[4] = m_clip5LED;
        clipLEDs[5] = m_clip6LED;
        clipLEDs[6] = m_clip7LED;
        clipLEDs[7] = m_clip8LED;

        mixMasterLabel = new JLabel[8];
        mixMasterLabel[0] = m_mixMaster1Label;
        mixMasterLabel[1] = m_mixMaster2Label;
        mixMasterLabel[2] = m_mixMaster3Label;
        mixMasterLabel[3] = m_mixMaster4Label;
        mixMasterLabel[4] = m_mixMaster5Label;
        mixMasterLabel[5] = m_mixMaster6Label;
        mixMasterLabel[6] = m_mixMaster7Label;
        mixMasterLabel[7] = m_mixMaster8Label;

        outputSelectCB = new JComboBox[8];
        outputSelectCB[0] = m_outputSelect_1;
        outputSelectCB[1] = m_outputSelect_2;
        outputSelectCB[2] = m_outputSelect_3;
        outputSelectCB[3] = m_outputSelect_4;
        outputSelectCB[4] = m_outputSelect_5;
        outputSelectCB[5] = m_outputSelect_6;
        outputSelectCB[6] = m_outputSelect_7;
        outputSelectCB[7] = m_outputSelect_8;

        // State arrays mirror what the device reports; they start at 0 dB, unmuted, normal
        // polarity and output index 0 until the first report arrives.
        volume = new double[8];
        mute = new boolean[8];
        phase = new boolean[8];
        outputSelect = new int[8];

        // Set control icons, initialise local memory to match
        for (int i = 0; i < 8; i++) {
            // Each button shows the off icon normally, the on icon when selected and the off
            // pressed icon until a device report says the state is on.
            muteButtons[i].setIcon(muteOffIcon);
            muteButtons[i].setSelectedIcon(muteOnIcon);
            muteButtons[i].setPressedIcon(muteOffDownIcon);

            phaseButtons[i].setIcon(phaseOffIcon);
            phaseButtons[i].setSelectedIcon(phaseOnIcon);
            phaseButtons[i].setPressedIcon(phaseOffDownIcon);

            volume[i] = 0.0;
            mute[i] = false;
            phase[i] = false;
            outputSelect[i] = 0;

            // Editable combos display through their editor component; the casts require the look
            // and feel to supply a JTextField editor, which is then coloured and centred.
            outputSelectCB[i].setEditable(true);
            ((JTextField) outputSelectCB[i].getEditor().getEditorComponent()).setBackground(Color.GRAY);
            ((JTextField) outputSelectCB[i].getEditor().getEditorComponent()).setForeground(new Color(248, 248, 248));
            ((JTextField) outputSelectCB[i].getEditor().getEditorComponent()).setHorizontalAlignment(JTextField.CENTER);
            ((JTextField) outputSelectCB[i].getEditor().getEditorComponent()).setBorder(new LineBorder(new Color(150, 150, 150), 2));
        }

        // Both side buttons use the same scaled off and pressed icons.
        m_setToDefaults.setIcon(led1OffIcon);
        m_setToDefaults.setPressedIcon(led1OffDownIcon);

        m_close.setIcon(led1OffIcon);
        m_close.setPressedIcon(led1OffDownIcon);

        // Next, make a list model for the row names
        m_matrixRowHeaderModel = new RowHeaderListModel();

        // The list's fixed cell height equals the table row height (32, set in initComponents) so
        // each header label lines up with its matrix row.
        JList<String> rowHeader = new JList<>(m_matrixRowHeaderModel);
        rowHeader.setFixedCellWidth(85);
        rowHeader.setFixedCellHeight(m_matrix.getRowHeight());

        // And add it to the JTable as a row header
        rowHeader.setCellRenderer(new RowHeaderRenderer(m_matrix));

        // Placing the list as the scroll pane's row header makes it scroll vertically with the
        // table while staying fixed horizontally.
        m_matrixPane.setRowHeaderView(rowHeader);

        // Setup default cell renderer for background colors
        CellRenderer renderer = new CellRenderer();
        // DefaultTableModel reports Object.class for every column, so registering the renderer for
        // column 1's class applies it to all cells.
        m_matrix.setDefaultRenderer(m_matrix.getColumnClass(1), renderer);

        // Added before the cells are blanked below; those writes reach the listener but parse to
        // -96, equal to xpoint, and m_udpComm is still null, so nothing is sent.
        m_matrix.getModel().addTableModelListener(MatrixTableCellChanged);

        // Prevent user moving the input busses to different places
        m_matrix.getTableHeader().setReorderingAllowed(false);
        // Sorting is switched off after initComponents enabled it, so view rows stay in model
        // order and keep matching the row-header list entries.
        m_matrix.setAutoCreateRowSorter(false);
        m_matrix.setRowSorter(null);

        // Store the columns for later use
        columns = new TableColumn[m_matrix.getColumnCount()];
        // Captured while all 144 columns are still in the view, so columns[i] is model column i.
        for (int i = 0; i < m_matrix.getColumnCount(); i++) {
            columns[i] = m_matrix.getColumnModel().getColumn(i);
        }

        // Lookup table giving a level for each fader position.
        ioLevelTable = new int[121];
        // Three falling segments: bytes 0 to 23 step by 2 from 120 to 74, 24 to 71 step by 1 from
        // 72 to 25, and 72 to 120 step by 0.5 (truncated) from 24 down to 0.
        for (int y = 0; y < 121; y++) {
            if (y < 24) {
                ioLevelTable[y] = 120 - 2 * y;
            } else if (y < 72) {
                ioLevelTable[y] = 96 - y;
            } else if (y <= 120) {
                ioLevelTable[y] = (int) (60 - 0.5 * y);
            } else {
                ioLevelTable[y] = 0;
            }
        }
        // Initialise the levels as dBFS and the jTable display as blank:
        xpoint = new double[8][144];
        // Every cell of the full 8 by 144 grid starts at the -96 floor and displays blank.
        for (int o = 0; o < 8; o++) {
            for (int i = 0; i < 144; i++) {
                xpoint[o][i] = -96D;
                m_matrix.getModel().setValueAt("", o, i);
            }
        }


    }


    /**
     * Builds and places every widget with absolute coordinates. The eight strips are built the
     * same way apart from their field names, the index stored as each gain text field's name and
     * small x offsets; strip labels, combo entries and column names set here are placeholders that
     * setUDPComm replaces for several device types.
     */
    private void initComponents() {
        m_out1Panel = new ImagePanel();
        m_volume1TF = new JTextField();
        m_volume1Slider = new JSlider();
        m_peak1Bar = new JProgressBar();
        m_clip1LED = new JLabel();
        jLabel3 = new JLabel();
        m_mixMaster1Label = new JLabel();
        m_bar1Label_0 = new JLabel();
        m_bar1Label_1 = new JLabel();
        m_bar1Label_2 = new JLabel();
        m_bar1Label_3 = new JLabel();
        m_bar1Label_4 = new JLabel();
        m_bar1Label_5 = new JLabel();
        jLabel19 = new JLabel();
        m_mute1BT = new JButton();
        m_phase1BT = new JButton();
        m_outputSelect_1 = new JComboBox<String>();
        m_out2Panel = new ImagePanel();
        m_volume2TF = new JTextField();
        m_volume2Slider = new JSlider();
        m_peak2Bar = new JProgressBar();
        m_clip2LED = new JLabel();
        jLabel11 = new JLabel();
        m_mixMaster2Label = new JLabel();
        m_barALabel_30 = new JLabel();
        m_barALabel_31 = new JLabel();
        m_barALabel_32 = new JLabel();
        m_barALabel_33 = new JLabel();
        m_barALabel_34 = new JLabel();
        m_barALabel_35 = new JLabel();
        jLabel18 = new JLabel();
        m_mute2BT = new JButton();
        m_phase2BT = new JButton();
        m_outputSelect_2 = new JComboBox<String>();
        m_out3Panel = new ImagePanel();
        m_volume3TF = new JTextField();
        m_volume3Slider = new JSlider();
        m_peak3Bar = new JProgressBar();
        m_clip3LED = new JLabel();
        jLabel9 = new JLabel();
        m_mixMaster3Label = new JLabel();
        m_barALabel_24 = new JLabel();
        m_barALabel_25 = new JLabel();
        m_barALabel_26 = new JLabel();
        m_barALabel_27 = new JLabel();
        m_barALabel_28 = new JLabel();
        m_barALabel_29 = new JLabel();
        jLabel17 = new JLabel();
        m_mute3BT = new JButton();
        m_phase3BT = new JButton();
        m_outputSelect_3 = new JComboBox<String>();
        m_out4Panel = new ImagePanel();
        m_volume4TF = new JTextField();
        m_volume4Slider = new JSlider();
        m_peak4Bar = new JProgressBar();
        m_clip4LED = new JLabel();
        jLabel7 = new JLabel();
        m_mixMaster4Label = new JLabel();
        m_barALabel_18 = new JLabel();
        m_barALabel_19 = new JLabel();
        m_barALabel_20 = new JLabel();
        m_barALabel_21 = new JLabel();
        m_barALabel_22 = new JLabel();
        m_barALabel_23 = new JLabel();
        jLabel16 = new JLabel();
        m_mute4BT = new JButton();
        m_phase4BT = new JButton();
        m_outputSelect_4 = new JComboBox<String>();
        m_out5Panel = new ImagePanel();
        m_volume5TF = new JTextField();
        m_volume5Slider = new JSlider();
        m_peak5Bar = new JProgressBar();
        m_clip5LED = new JLabel();
        jLabel5 = new JLabel();
        m_mixMaster5Label = new JLabel();
        m_barALabel_12 = new JLabel();
        m_barALabel_13 = new JLabel();
        m_barALabel_14 = new JLabel();
        m_barALabel_15 = new JLabel();
        m_barALabel_16 = new JLabel();
        m_barALabel_17 = new JLabel();
        jLabel15 = new JLabel();
        m_mute5BT = new JButton();
        m_phase5BT = new JButton();
        m_outputSelect_5 = new JComboBox<String>();
        m_out6Panel = new ImagePanel();
        m_volume6TF = new JTextField();
        m_volume6Slider = new JSlider();
        m_peak6Bar = new JProgressBar();
        m_clip6LED = new JLabel();
        jLabel4 = new JLabel();
        m_mixMaster6Label = new JLabel();
        m_barALabel_6 = new JLabel();
        m_barALabel_7 = new JLabel();
        m_barALabel_8 = new JLabel();
        m_barALabel_9 = new JLabel();
        m_barALabel_10 = new JLabel();
        m_barALabel_11 = new JLabel();
        jLabel14 = new JLabel();
        m_mute6BT = new JButton();
        m_phase6BT = new JButton();
        m_outputSelect_6 = new JComboBox<String>();
        m_matrixPane = new JScrollPane();
        m_matrix = new JTable();
        m_close = new JButton();
        m_title = new JLabel();
        m_title1 = new JLabel();
        m_out7Panel = new ImagePanel();
        m_volume7TF = new JTextField();
        m_volume7Slider = new JSlider();
        m_peak7Bar = new JProgressBar();
        m_clip7LED = new JLabel();
        jLabel31 = new JLabel();
        m_mixMaster7Label = new JLabel();
        m_barALabel_36 = new JLabel();
        m_barALabel_37 = new JLabel();
        m_barALabel_38 = new JLabel();
        m_barALabel_39 = new JLabel();
        m_barALabel_40 = new JLabel();
        m_barALabel_41 = new JLabel();
        jLabel33 = new JLabel();
        m_mute7BT = new JButton();
        m_phase7BT = new JButton();
        m_outputSelect_7 = new JComboBox<String>();
        m_out8Panel = new ImagePanel();
        m_volume8TF = new JTextField();
        m_volume8Slider = new JSlider();
        m_peak8Bar = new JProgressBar();
        m_clip8LED = new JLabel();
        jLabel36 = new JLabel();
        m_mixMaster8Label = new JLabel();
        m_barALabel_42 = new JLabel();
        m_barALabel_43 = new JLabel();
        m_barALabel_44 = new JLabel();
        m_barALabel_45 = new JLabel();
        m_barALabel_46 = new JLabel();
        m_barALabel_47 = new JLabel();
        jLabel38 = new JLabel();
        m_mute8BT = new JButton();
        m_phase8BT = new JButton();
        m_outputSelect_8 = new JComboBox<String>();
        m_setToDefaults = new JButton();

        setBackground(new java.awt.Color(50, 50, 50));
        setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        // Preferred height 768 is larger than PANEL_HEIGHT; getPanelHeight computes a separate
        // height from the current row count.
        setPreferredSize(new java.awt.Dimension(1024, 768));
        // Null layout: every child below is placed with setBounds, and setUDPComm later moves
        // strips with setLocation.
        setLayout(null);

        m_out1Panel.setImagePath("/SelteVio/Images/greyBG.jpg");
        m_out1Panel.setMinimumSize(new java.awt.Dimension(120, 280));
        m_out1Panel.setPreferredSize(new java.awt.Dimension(120, 280));
        m_out1Panel.setLayout(null);

        m_volume1TF.setBackground(new java.awt.Color(190, 190, 190));
        m_volume1TF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_volume1TF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // Placeholder shown until the first volume report replaces it.
        m_volume1TF.setText("-100.0");
        m_volume1TF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // The name is the mix index that MouseDraggedHandler parses; strips 2 to 8 use "1" to "7".
        m_volume1TF.setName("0");
        // Press, drag, focus-loss and key-release events all go to shared handlers that work out
        // the strip from the event source.
        m_volume1TF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_volume1TF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_volume1TF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                VolumeTFFocusLost(evt);
            }
        });
        m_volume1TF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                VolumeTFKeyReleased(evt);
            }
        });
        m_out1Panel.add(m_volume1TF);
        m_volume1TF.setBounds(59, 185, 45, 25);

        m_volume1Slider.setBackground(new java.awt.Color(38, 38, 38));
        m_volume1Slider.setForeground(new java.awt.Color(160, 160, 160));
        // Range 0 to 90 gives 0.5 dB steps from -29.5 at 1 up to +15.0 at 90, with 0 as the -100
        // floor; see SliderStateChanged.
        m_volume1Slider.setMaximum(90);
        m_volume1Slider.setOrientation(javax.swing.JSlider.VERTICAL);
        m_volume1Slider.setToolTipText("Control Click to reset to 0dB.");
        // 60 corresponds to 0 dB, the same position a ctrl-release restores in
        // SliderMouseReleased.
        m_volume1Slider.setValue(60);
        m_volume1Slider.setPreferredSize(new java.awt.Dimension(22, 118));
        m_volume1Slider.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                SliderMouseReleased(evt);
            }
        });
        // The change listener fires for user drags and for setValue calls made by the device
        // listeners; sliderChanging separates the two.
        m_volume1Slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                SliderStateChanged(evt);
            }
        });
        m_volume1Slider.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                SliderFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                SliderFocusLost(evt);
            }
        });
        m_out1Panel.add(m_volume1Slider);
        m_volume1Slider.setBounds(65, 52, 30, 130);

        m_peak1Bar.setBackground(new java.awt.Color(0, 0, 0));
        m_peak1Bar.setForeground(new java.awt.Color(0, 255, 204));
        // Maximum 120 matches the top of ioLevelTable, so a peak byte of 0 fills the bar.
        m_peak1Bar.setMaximum(120);
        // 1 is SwingConstants.VERTICAL, so the bar fills upward.
        m_peak1Bar.setOrientation(1);
        m_peak1Bar.setBorderPainted(false);
        m_peak1Bar.setFocusable(false);
        m_out1Panel.add(m_peak1Bar);
        m_peak1Bar.setBounds(32, 72, 14, 140);

        m_clip1LED.setBackground(new java.awt.Color(150, 150, 150));
        // Initial LED image; UDPMixPeaksListener later replaces it with the scaled off or red
        // icon.
        m_clip1LED.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/off_led.jpg"))); // NOI18N
        m_clip1LED.setFocusable(false);
        m_clip1LED.setIconTextGap(0);
        m_out1Panel.add(m_clip1LED);
        m_clip1LED.setBounds(25, 53, 24, 12);

        jLabel3.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel3.setForeground(new java.awt.Color(204, 204, 204));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("clip");
        jLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out1Panel.add(jLabel3);
        jLabel3.setBounds(19, 34, 36, 21);

        m_mixMaster1Label.setForeground(new java.awt.Color(204, 204, 204));
        m_mixMaster1Label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_mixMaster1Label.setText("aux out 1");
        m_out1Panel.add(m_mixMaster1Label);
        m_mixMaster1Label.setBounds(20, 14, 80, 16);

        m_bar1Label_0.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_bar1Label_0.setForeground(new java.awt.Color(204, 204, 204));
        m_bar1Label_0.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_bar1Label_0.setText("0");
        m_out1Panel.add(m_bar1Label_0);
        m_bar1Label_0.setBounds(5, 68, 20, 15);

        m_bar1Label_1.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_bar1Label_1.setForeground(new java.awt.Color(204, 204, 204));
        m_bar1Label_1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_bar1Label_1.setText("-6");
        m_out1Panel.add(m_bar1Label_1);
        m_bar1Label_1.setBounds(5, 95, 20, 15);

        m_bar1Label_2.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_bar1Label_2.setForeground(new java.awt.Color(204, 204, 204));
        m_bar1Label_2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_bar1Label_2.setText("-12");
        m_out1Panel.add(m_bar1Label_2);
        m_bar1Label_2.setBounds(5, 122, 20, 15);

        m_bar1Label_3.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_bar1Label_3.setForeground(new java.awt.Color(204, 204, 204));
        m_bar1Label_3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_bar1Label_3.setText("-24");
        m_out1Panel.add(m_bar1Label_3);
        m_bar1Label_3.setBounds(5, 149, 20, 15);

        m_bar1Label_4.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_bar1Label_4.setForeground(new java.awt.Color(204, 204, 204));
        m_bar1Label_4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_bar1Label_4.setText("-36");
        m_out1Panel.add(m_bar1Label_4);
        m_bar1Label_4.setBounds(5, 176, 20, 15);

        m_bar1Label_5.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_bar1Label_5.setForeground(new java.awt.Color(204, 204, 204));
        m_bar1Label_5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_bar1Label_5.setText("-60");
        m_out1Panel.add(m_bar1Label_5);
        m_bar1Label_5.setBounds(5, 203, 20, 15);

        jLabel19.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel19.setForeground(new java.awt.Color(204, 204, 204));
        jLabel19.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel19.setText("gain");
        jLabel19.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out1Panel.add(jLabel19);
        jLabel19.setBounds(60, 34, 36, 21);

        m_mute1BT.setBackground(new java.awt.Color(100, 100, 100));
        // These initial icons are replaced by the scaled ones in the constructor.
        m_mute1BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/mute_off.png"))); // NOI18N
        m_mute1BT.setToolTipText("Click to use or not use music reference."); // NOI18N
        m_mute1BT.setAlignmentY(0.0F);
        m_mute1BT.setBorder(null);
        m_mute1BT.setBorderPainted(false);
        m_mute1BT.setContentAreaFilled(false);
        m_mute1BT.setFocusable(false);
        // 0 is SwingConstants.CENTER.
        m_mute1BT.setHorizontalTextPosition(0);
        m_mute1BT.setIconTextGap(0);
        m_mute1BT.setInheritsPopupMenu(true);
        m_mute1BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_mute1BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_mute1BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_mute1BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_mute1BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_mute1BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_mute1BTActionPerformed(evt);
            }
        });
        m_out1Panel.add(m_mute1BT);
        // 50 by 50 bounds win over the preferred 37 by 37 because the layout is null, and the
        // constructor scales the mute icons to this size.
        m_mute1BT.setBounds(7, 230, 50, 50);

        m_phase1BT.setBackground(new java.awt.Color(100, 100, 100));
        m_phase1BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/phase_off.png"))); // NOI18N
        m_phase1BT.setToolTipText("Click to enable/disable  channel NOM.");
        m_phase1BT.setAlignmentY(0.0F);
        m_phase1BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_phase1BT.setBorderPainted(false);
        m_phase1BT.setContentAreaFilled(false);
        m_phase1BT.setFocusable(false);
        m_phase1BT.setHorizontalTextPosition(0);
        m_phase1BT.setIconTextGap(0);
        m_phase1BT.setInheritsPopupMenu(true);
        m_phase1BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_phase1BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_phase1BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_phase1BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_phase1BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_phase1BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_phase1BTActionPerformed(evt);
            }
        });
        m_out1Panel.add(m_phase1BT);
        m_phase1BT.setBounds(61, 230, 50, 50);

        m_outputSelect_1.setFont(new java.awt.Font("Lucida Grande", 0, 12)); // NOI18N
        // Placeholder entries; setUDPComm refills the list for MODEL_M, MODEL_N, MODEL_E2A,
        // MODEL_E3A and MODEL_PY and hides the combo for MODEL_E2 and MODEL_E3.
        m_outputSelect_1.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "analog out 16", "Item 3", "Item 4" }));
        // Registered after setModel, so filling the placeholder list raises no event here; later
        // events pass through the ignoreChangeEvent check.
        m_outputSelect_1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MixOutputSelectActionPerformed(evt);
            }
        });
        m_out1Panel.add(m_outputSelect_1);
        m_outputSelect_1.setBounds(5, 12, 108, 22);

        add(m_out1Panel);
        // Strips sit 118 pixels apart starting at x=40, which is (1024 - 8*118)/2; setUDPComm
        // recomputes x when fewer strips are shown.
        m_out1Panel.setBounds(40, 58, 118, 288);

        m_out2Panel.setImagePath("/SelteVio/Images/greyBG.jpg");
        m_out2Panel.setMinimumSize(new java.awt.Dimension(110, 280));
        m_out2Panel.setPreferredSize(new java.awt.Dimension(110, 280));
        m_out2Panel.setLayout(null);

        m_volume2TF.setBackground(new java.awt.Color(190, 190, 190));
        m_volume2TF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_volume2TF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_volume2TF.setText("-100.0");
        m_volume2TF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_volume2TF.setName("1");
        m_volume2TF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_volume2TF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_volume2TF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                VolumeTFFocusLost(evt);
            }
        });
        m_volume2TF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                VolumeTFKeyReleased(evt);
            }
        });
        m_out2Panel.add(m_volume2TF);
        m_volume2TF.setBounds(59, 185, 45, 25);

        m_volume2Slider.setBackground(new java.awt.Color(38, 38, 38));
        m_volume2Slider.setForeground(new java.awt.Color(160, 160, 160));
        m_volume2Slider.setMaximum(90);
        m_volume2Slider.setOrientation(javax.swing.JSlider.VERTICAL);
        m_volume2Slider.setToolTipText("Control Click to reset to 0dB.");
        m_volume2Slider.setValue(60);
        m_volume2Slider.setPreferredSize(new java.awt.Dimension(22, 118));
        m_volume2Slider.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                SliderMouseReleased(evt);
            }
        });
        m_volume2Slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                SliderStateChanged(evt);
            }
        });
        m_volume2Slider.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                SliderFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                SliderFocusLost(evt);
            }
        });
        m_out2Panel.add(m_volume2Slider);
        m_volume2Slider.setBounds(65, 52, 30, 130);

        m_peak2Bar.setBackground(new java.awt.Color(0, 0, 0));
        m_peak2Bar.setForeground(new java.awt.Color(0, 255, 204));
        m_peak2Bar.setMaximum(120);
        m_peak2Bar.setOrientation(1);
        m_peak2Bar.setBorderPainted(false);
        m_peak2Bar.setFocusable(false);
        m_out2Panel.add(m_peak2Bar);
        m_peak2Bar.setBounds(32, 72, 14, 140);

        m_clip2LED.setBackground(new java.awt.Color(150, 150, 150));
        m_clip2LED.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/off_led.jpg"))); // NOI18N
        m_clip2LED.setFocusable(false);
        m_clip2LED.setIconTextGap(0);
        m_out2Panel.add(m_clip2LED);
        m_clip2LED.setBounds(25, 53, 24, 12);

        jLabel11.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel11.setForeground(new java.awt.Color(204, 204, 204));
        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel11.setText("clip");
        jLabel11.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out2Panel.add(jLabel11);
        jLabel11.setBounds(19, 34, 36, 21);

        m_mixMaster2Label.setForeground(new java.awt.Color(204, 204, 204));
        m_mixMaster2Label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_mixMaster2Label.setText("aux out 2");
        m_out2Panel.add(m_mixMaster2Label);
        m_mixMaster2Label.setBounds(20, 14, 80, 16);

        m_barALabel_30.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_30.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_30.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_30.setText("0");
        m_out2Panel.add(m_barALabel_30);
        m_barALabel_30.setBounds(5, 68, 20, 15);

        m_barALabel_31.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_31.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_31.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_31.setText("-6");
        m_out2Panel.add(m_barALabel_31);
        m_barALabel_31.setBounds(5, 95, 20, 15);

        m_barALabel_32.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_32.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_32.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_32.setText("-12");
        m_out2Panel.add(m_barALabel_32);
        m_barALabel_32.setBounds(5, 122, 20, 15);

        m_barALabel_33.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_33.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_33.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_33.setText("-24");
        m_out2Panel.add(m_barALabel_33);
        m_barALabel_33.setBounds(5, 149, 20, 15);

        m_barALabel_34.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_34.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_34.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_34.setText("-36");
        m_out2Panel.add(m_barALabel_34);
        m_barALabel_34.setBounds(5, 176, 20, 15);

        m_barALabel_35.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_35.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_35.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_35.setText("-60");
        m_out2Panel.add(m_barALabel_35);
        m_barALabel_35.setBounds(5, 203, 20, 15);

        jLabel18.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel18.setForeground(new java.awt.Color(204, 204, 204));
        jLabel18.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel18.setText("gain");
        jLabel18.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out2Panel.add(jLabel18);
        jLabel18.setBounds(60, 34, 36, 21);

        m_mute2BT.setBackground(new java.awt.Color(100, 100, 100));
        m_mute2BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/mute_off.png"))); // NOI18N
        m_mute2BT.setToolTipText("Click to use or not use music reference."); // NOI18N
        m_mute2BT.setAlignmentY(0.0F);
        m_mute2BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_mute2BT.setBorderPainted(false);
        m_mute2BT.setContentAreaFilled(false);
        m_mute2BT.setFocusable(false);
        m_mute2BT.setHorizontalTextPosition(0);
        m_mute2BT.setIconTextGap(0);
        m_mute2BT.setInheritsPopupMenu(true);
        m_mute2BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_mute2BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_mute2BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_mute2BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_mute2BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_mute2BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_mute2BTActionPerformed(evt);
            }
        });
        m_out2Panel.add(m_mute2BT);
        m_mute2BT.setBounds(7, 230, 50, 50);

        m_phase2BT.setBackground(new java.awt.Color(100, 100, 100));
        m_phase2BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/phase_off.png"))); // NOI18N
        m_phase2BT.setToolTipText("Click to enable/disable  channel NOM.");
        m_phase2BT.setAlignmentY(0.0F);
        m_phase2BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_phase2BT.setBorderPainted(false);
        m_phase2BT.setContentAreaFilled(false);
        m_phase2BT.setFocusable(false);
        m_phase2BT.setHorizontalTextPosition(0);
        m_phase2BT.setIconTextGap(0);
        m_phase2BT.setInheritsPopupMenu(true);
        m_phase2BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_phase2BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_phase2BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_phase2BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_phase2BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_phase2BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_phase2BTActionPerformed(evt);
            }
        });
        m_out2Panel.add(m_phase2BT);
        m_phase2BT.setBounds(61, 230, 50, 50);

        m_outputSelect_2.setFont(new java.awt.Font("Lucida Grande", 0, 12)); // NOI18N
        m_outputSelect_2.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "analog out 16", "Item 3", "Item 4" }));
        m_outputSelect_2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MixOutputSelectActionPerformed(evt);
            }
        });
        m_out2Panel.add(m_outputSelect_2);
        m_outputSelect_2.setBounds(5, 12, 108, 22);

        add(m_out2Panel);
        // Each later strip is 118 pixels further right: 158, 276, 394, 512, 630, 748 and 866.
        m_out2Panel.setBounds(158, 58, 118, 288);

        m_out3Panel.setImagePath("/SelteVio/Images/greyBG.jpg");
        m_out3Panel.setMinimumSize(new java.awt.Dimension(110, 280));
        m_out3Panel.setPreferredSize(new java.awt.Dimension(110, 280));
        m_out3Panel.setLayout(null);

        m_volume3TF.setBackground(new java.awt.Color(190, 190, 190));
        m_volume3TF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_volume3TF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_volume3TF.setText("-100.0");
        m_volume3TF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_volume3TF.setName("2");
        m_volume3TF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_volume3TF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_volume3TF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                VolumeTFFocusLost(evt);
            }
        });
        m_volume3TF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                VolumeTFKeyReleased(evt);
            }
        });
        m_out3Panel.add(m_volume3TF);
        m_volume3TF.setBounds(59, 185, 45, 25);

        m_volume3Slider.setBackground(new java.awt.Color(38, 38, 38));
        m_volume3Slider.setForeground(new java.awt.Color(160, 160, 160));
        m_volume3Slider.setMaximum(90);
        m_volume3Slider.setOrientation(javax.swing.JSlider.VERTICAL);
        m_volume3Slider.setToolTipText("Control Click to reset to 0dB.");
        m_volume3Slider.setValue(60);
        m_volume3Slider.setPreferredSize(new java.awt.Dimension(22, 118));
        m_volume3Slider.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                SliderMouseReleased(evt);
            }
        });
        m_volume3Slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                SliderStateChanged(evt);
            }
        });
        m_volume3Slider.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                SliderFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                SliderFocusLost(evt);
            }
        });
        m_out3Panel.add(m_volume3Slider);
        m_volume3Slider.setBounds(65, 52, 30, 130);

        m_peak3Bar.setBackground(new java.awt.Color(0, 0, 0));
        m_peak3Bar.setForeground(new java.awt.Color(0, 255, 204));
        m_peak3Bar.setMaximum(120);
        m_peak3Bar.setOrientation(1);
        m_peak3Bar.setBorderPainted(false);
        m_peak3Bar.setFocusable(false);
        m_out3Panel.add(m_peak3Bar);
        m_peak3Bar.setBounds(32, 72, 14, 140);

        m_clip3LED.setBackground(new java.awt.Color(150, 150, 150));
        m_clip3LED.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/off_led.jpg"))); // NOI18N
        m_clip3LED.setFocusable(false);
        m_clip3LED.setIconTextGap(0);
        m_out3Panel.add(m_clip3LED);
        m_clip3LED.setBounds(25, 53, 24, 12);

        jLabel9.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel9.setForeground(new java.awt.Color(204, 204, 204));
        jLabel9.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel9.setText("clip");
        jLabel9.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out3Panel.add(jLabel9);
        jLabel9.setBounds(19, 34, 36, 21);

        m_mixMaster3Label.setForeground(new java.awt.Color(204, 204, 204));
        m_mixMaster3Label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_mixMaster3Label.setText("aux out 3");
        m_out3Panel.add(m_mixMaster3Label);
        m_mixMaster3Label.setBounds(20, 14, 80, 16);

        m_barALabel_24.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_24.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_24.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_24.setText("0");
        m_out3Panel.add(m_barALabel_24);
        m_barALabel_24.setBounds(5, 68, 20, 15);

        m_barALabel_25.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_25.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_25.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_25.setText("-6");
        m_out3Panel.add(m_barALabel_25);
        m_barALabel_25.setBounds(5, 95, 20, 15);

        m_barALabel_26.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_26.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_26.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_26.setText("-12");
        m_out3Panel.add(m_barALabel_26);
        m_barALabel_26.setBounds(5, 122, 20, 15);

        m_barALabel_27.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_27.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_27.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_27.setText("-24");
        m_out3Panel.add(m_barALabel_27);
        m_barALabel_27.setBounds(5, 149, 20, 15);

        m_barALabel_28.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_28.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_28.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_28.setText("-36");
        m_out3Panel.add(m_barALabel_28);
        m_barALabel_28.setBounds(5, 176, 20, 15);

        m_barALabel_29.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_29.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_29.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_29.setText("-60");
        m_out3Panel.add(m_barALabel_29);
        m_barALabel_29.setBounds(5, 203, 20, 15);

        jLabel17.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel17.setForeground(new java.awt.Color(204, 204, 204));
        jLabel17.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel17.setText("gain");
        jLabel17.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out3Panel.add(jLabel17);
        jLabel17.setBounds(60, 34, 36, 21);

        m_mute3BT.setBackground(new java.awt.Color(100, 100, 100));
        m_mute3BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/mute_off.png"))); // NOI18N
        m_mute3BT.setToolTipText("Click to use or not use music reference."); // NOI18N
        m_mute3BT.setAlignmentY(0.0F);
        m_mute3BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_mute3BT.setBorderPainted(false);
        m_mute3BT.setContentAreaFilled(false);
        m_mute3BT.setFocusable(false);
        m_mute3BT.setHorizontalTextPosition(0);
        m_mute3BT.setIconTextGap(0);
        m_mute3BT.setInheritsPopupMenu(true);
        m_mute3BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_mute3BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_mute3BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_mute3BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_mute3BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_mute3BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_mute3BTActionPerformed(evt);
            }
        });
        m_out3Panel.add(m_mute3BT);
        m_mute3BT.setBounds(7, 230, 50, 50);

        m_phase3BT.setBackground(new java.awt.Color(100, 100, 100));
        m_phase3BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/phase_off.png"))); // NOI18N
        m_phase3BT.setToolTipText("Click to enable/disable  channel NOM.");
        m_phase3BT.setAlignmentY(0.0F);
        m_phase3BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_phase3BT.setBorderPainted(false);
        m_phase3BT.setContentAreaFilled(false);
        m_phase3BT.setFocusable(false);
        m_phase3BT.setHorizontalTextPosition(0);
        m_phase3BT.setIconTextGap(0);
        m_phase3BT.setInheritsPopupMenu(true);
        m_phase3BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_phase3BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_phase3BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_phase3BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_phase3BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_phase3BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_phase3BTActionPerformed(evt);
            }
        });
        m_out3Panel.add(m_phase3BT);
        m_phase3BT.setBounds(61, 230, 50, 50);

        m_outputSelect_3.setFont(new java.awt.Font("Lucida Grande", 0, 12)); // NOI18N
        m_outputSelect_3.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "analog out 16", "Item 3", "Item 4" }));
        m_outputSelect_3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MixOutputSelectActionPerformed(evt);
            }
        });
        m_out3Panel.add(m_outputSelect_3);
        m_outputSelect_3.setBounds(5, 12, 108, 22);

        add(m_out3Panel);
        m_out3Panel.setBounds(276, 58, 118, 288);

        m_out4Panel.setImagePath("/SelteVio/Images/greyBG.jpg");
        m_out4Panel.setMinimumSize(new java.awt.Dimension(110, 280));
        m_out4Panel.setPreferredSize(new java.awt.Dimension(110, 280));
        m_out4Panel.setLayout(null);

        m_volume4TF.setBackground(new java.awt.Color(190, 190, 190));
        m_volume4TF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_volume4TF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_volume4TF.setText("-100.0");
        m_volume4TF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_volume4TF.setName("3");
        m_volume4TF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_volume4TF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_volume4TF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                VolumeTFFocusLost(evt);
            }
        });
        m_volume4TF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                VolumeTFKeyReleased(evt);
            }
        });
        m_out4Panel.add(m_volume4TF);
        m_volume4TF.setBounds(59, 185, 45, 25);

        m_volume4Slider.setBackground(new java.awt.Color(38, 38, 38));
        m_volume4Slider.setForeground(new java.awt.Color(160, 160, 160));
        m_volume4Slider.setMaximum(90);
        m_volume4Slider.setOrientation(javax.swing.JSlider.VERTICAL);
        m_volume4Slider.setToolTipText("Control Click to reset to 0dB.");
        m_volume4Slider.setValue(60);
        m_volume4Slider.setPreferredSize(new java.awt.Dimension(22, 118));
        m_volume4Slider.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                SliderMouseReleased(evt);
            }
        });
        m_volume4Slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                SliderStateChanged(evt);
            }
        });
        m_volume4Slider.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                SliderFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                SliderFocusLost(evt);
            }
        });
        m_out4Panel.add(m_volume4Slider);
        m_volume4Slider.setBounds(65, 52, 30, 130);

        m_peak4Bar.setBackground(new java.awt.Color(0, 0, 0));
        m_peak4Bar.setForeground(new java.awt.Color(0, 255, 204));
        m_peak4Bar.setMaximum(120);
        m_peak4Bar.setOrientation(1);
        m_peak4Bar.setBorderPainted(false);
        m_peak4Bar.setFocusable(false);
        m_out4Panel.add(m_peak4Bar);
        m_peak4Bar.setBounds(32, 72, 14, 140);

        m_clip4LED.setBackground(new java.awt.Color(150, 150, 150));
        m_clip4LED.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/off_led.jpg"))); // NOI18N
        m_clip4LED.setFocusable(false);
        m_clip4LED.setIconTextGap(0);
        m_out4Panel.add(m_clip4LED);
        m_clip4LED.setBounds(25, 53, 24, 12);

        jLabel7.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(204, 204, 204));
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel7.setText("clip");
        jLabel7.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out4Panel.add(jLabel7);
        jLabel7.setBounds(19, 34, 36, 21);

        m_mixMaster4Label.setForeground(new java.awt.Color(204, 204, 204));
        m_mixMaster4Label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_mixMaster4Label.setText("aux out 4");
        m_out4Panel.add(m_mixMaster4Label);
        m_mixMaster4Label.setBounds(20, 14, 80, 16);

        m_barALabel_18.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_18.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_18.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_18.setText("0");
        m_out4Panel.add(m_barALabel_18);
        m_barALabel_18.setBounds(5, 68, 20, 15);

        m_barALabel_19.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_19.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_19.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_19.setText("-6");
        m_out4Panel.add(m_barALabel_19);
        m_barALabel_19.setBounds(5, 95, 20, 15);

        m_barALabel_20.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_20.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_20.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_20.setText("-12");
        m_out4Panel.add(m_barALabel_20);
        m_barALabel_20.setBounds(5, 122, 20, 15);

        m_barALabel_21.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_21.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_21.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_21.setText("-24");
        m_out4Panel.add(m_barALabel_21);
        m_barALabel_21.setBounds(5, 149, 20, 15);

        m_barALabel_22.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_22.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_22.setText("-36");
        m_out4Panel.add(m_barALabel_22);
        m_barALabel_22.setBounds(5, 176, 20, 15);

        m_barALabel_23.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_23.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_23.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_23.setText("-60");
        m_out4Panel.add(m_barALabel_23);
        m_barALabel_23.setBounds(5, 203, 20, 15);

        jLabel16.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel16.setForeground(new java.awt.Color(204, 204, 204));
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel16.setText("gain");
        jLabel16.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out4Panel.add(jLabel16);
        jLabel16.setBounds(60, 34, 36, 21);

        m_mute4BT.setBackground(new java.awt.Color(100, 100, 100));
        m_mute4BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/mute_off.png"))); // NOI18N
        m_mute4BT.setToolTipText("Click to use or not use music reference."); // NOI18N
        m_mute4BT.setAlignmentY(0.0F);
        m_mute4BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_mute4BT.setBorderPainted(false);
        m_mute4BT.setContentAreaFilled(false);
        m_mute4BT.setFocusable(false);
        m_mute4BT.setHorizontalTextPosition(0);
        m_mute4BT.setIconTextGap(0);
        m_mute4BT.setInheritsPopupMenu(true);
        m_mute4BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_mute4BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_mute4BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_mute4BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_mute4BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_mute4BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_mute4BTActionPerformed(evt);
            }
        });
        m_out4Panel.add(m_mute4BT);
        m_mute4BT.setBounds(7, 230, 50, 50);

        m_phase4BT.setBackground(new java.awt.Color(100, 100, 100));
        m_phase4BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/phase_off.png"))); // NOI18N
        m_phase4BT.setToolTipText("Click to enable/disable  channel NOM.");
        m_phase4BT.setAlignmentY(0.0F);
        m_phase4BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_phase4BT.setBorderPainted(false);
        m_phase4BT.setContentAreaFilled(false);
        m_phase4BT.setFocusable(false);
        m_phase4BT.setHorizontalTextPosition(0);
        m_phase4BT.setIconTextGap(0);
        m_phase4BT.setInheritsPopupMenu(true);
        m_phase4BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_phase4BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_phase4BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_phase4BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_phase4BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_phase4BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_phase4BTActionPerformed(evt);
            }
        });
        m_out4Panel.add(m_phase4BT);
        m_phase4BT.setBounds(61, 230, 50, 50);

        m_outputSelect_4.setFont(new java.awt.Font("Lucida Grande", 0, 12)); // NOI18N
        m_outputSelect_4.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "analog out 16", "Item 3", "Item 4" }));
        m_outputSelect_4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MixOutputSelectActionPerformed(evt);
            }
        });
        m_out4Panel.add(m_outputSelect_4);
        m_outputSelect_4.setBounds(5, 12, 108, 22);

        add(m_out4Panel);
        m_out4Panel.setBounds(394, 58, 118, 288);

        m_out5Panel.setImagePath("/SelteVio/Images/greyBG.jpg");
        m_out5Panel.setMinimumSize(new java.awt.Dimension(110, 280));
        m_out5Panel.setPreferredSize(new java.awt.Dimension(110, 280));
        m_out5Panel.setLayout(null);

        m_volume5TF.setBackground(new java.awt.Color(190, 190, 190));
        m_volume5TF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_volume5TF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_volume5TF.setText("-100.0");
        m_volume5TF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_volume5TF.setName("4");
        m_volume5TF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_volume5TF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_volume5TF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                VolumeTFFocusLost(evt);
            }
        });
        m_volume5TF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                VolumeTFKeyReleased(evt);
            }
        });
        m_out5Panel.add(m_volume5TF);
        m_volume5TF.setBounds(59, 185, 45, 25);

        m_volume5Slider.setBackground(new java.awt.Color(38, 38, 38));
        m_volume5Slider.setForeground(new java.awt.Color(160, 160, 160));
        m_volume5Slider.setMaximum(90);
        m_volume5Slider.setOrientation(javax.swing.JSlider.VERTICAL);
        m_volume5Slider.setToolTipText("Control Click to reset to 0dB.");
        m_volume5Slider.setValue(60);
        m_volume5Slider.setPreferredSize(new java.awt.Dimension(22, 118));
        m_volume5Slider.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                SliderMouseReleased(evt);
            }
        });
        m_volume5Slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                SliderStateChanged(evt);
            }
        });
        m_volume5Slider.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                SliderFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                SliderFocusLost(evt);
            }
        });
        m_out5Panel.add(m_volume5Slider);
        m_volume5Slider.setBounds(65, 52, 30, 130);

        m_peak5Bar.setBackground(new java.awt.Color(0, 0, 0));
        m_peak5Bar.setForeground(new java.awt.Color(0, 255, 204));
        m_peak5Bar.setMaximum(120);
        m_peak5Bar.setOrientation(1);
        m_peak5Bar.setBorderPainted(false);
        m_peak5Bar.setFocusable(false);
        m_out5Panel.add(m_peak5Bar);
        m_peak5Bar.setBounds(32, 72, 14, 140);

        m_clip5LED.setBackground(new java.awt.Color(150, 150, 150));
        m_clip5LED.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/off_led.jpg"))); // NOI18N
        m_clip5LED.setFocusable(false);
        m_clip5LED.setIconTextGap(0);
        m_out5Panel.add(m_clip5LED);
        m_clip5LED.setBounds(25, 53, 24, 12);

        jLabel5.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(204, 204, 204));
        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("clip");
        jLabel5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out5Panel.add(jLabel5);
        jLabel5.setBounds(19, 34, 36, 21);

        m_mixMaster5Label.setForeground(new java.awt.Color(204, 204, 204));
        m_mixMaster5Label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_mixMaster5Label.setText("aux out 5");
        m_out5Panel.add(m_mixMaster5Label);
        m_mixMaster5Label.setBounds(20, 14, 80, 16);

        m_barALabel_12.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_12.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_12.setText("0");
        m_out5Panel.add(m_barALabel_12);
        m_barALabel_12.setBounds(5, 68, 20, 15);

        m_barALabel_13.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_13.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_13.setText("-6");
        m_out5Panel.add(m_barALabel_13);
        m_barALabel_13.setBounds(5, 95, 20, 15);

        m_barALabel_14.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_14.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_14.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_14.setText("-12");
        m_out5Panel.add(m_barALabel_14);
        m_barALabel_14.setBounds(5, 122, 20, 15);

        m_barALabel_15.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_15.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_15.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_15.setText("-24");
        m_out5Panel.add(m_barALabel_15);
        m_barALabel_15.setBounds(5, 149, 20, 15);

        m_barALabel_16.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_16.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_16.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_16.setText("-36");
        m_out5Panel.add(m_barALabel_16);
        m_barALabel_16.setBounds(5, 176, 20, 15);

        m_barALabel_17.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_17.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_17.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_17.setText("-60");
        m_out5Panel.add(m_barALabel_17);
        m_barALabel_17.setBounds(5, 203, 20, 15);

        jLabel15.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel15.setForeground(new java.awt.Color(204, 204, 204));
        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel15.setText("gain");
        jLabel15.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out5Panel.add(jLabel15);
        jLabel15.setBounds(60, 34, 36, 21);

        m_mute5BT.setBackground(new java.awt.Color(100, 100, 100));
        m_mute5BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/mute_off.png"))); // NOI18N
        m_mute5BT.setToolTipText("Click to use or not use music reference."); // NOI18N
        m_mute5BT.setAlignmentY(0.0F);
        m_mute5BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_mute5BT.setBorderPainted(false);
        m_mute5BT.setContentAreaFilled(false);
        m_mute5BT.setFocusable(false);
        m_mute5BT.setHorizontalTextPosition(0);
        m_mute5BT.setIconTextGap(0);
        m_mute5BT.setInheritsPopupMenu(true);
        m_mute5BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_mute5BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_mute5BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_mute5BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_mute5BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_mute5BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_mute5BTActionPerformed(evt);
            }
        });
        m_out5Panel.add(m_mute5BT);
        m_mute5BT.setBounds(7, 230, 50, 50);

        m_phase5BT.setBackground(new java.awt.Color(100, 100, 100));
        m_phase5BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/phase_off.png"))); // NOI18N
        m_phase5BT.setToolTipText("Click to enable/disable  channel NOM.");
        m_phase5BT.setAlignmentY(0.0F);
        m_phase5BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_phase5BT.setBorderPainted(false);
        m_phase5BT.setContentAreaFilled(false);
        m_phase5BT.setFocusable(false);
        m_phase5BT.setHorizontalTextPosition(0);
        m_phase5BT.setIconTextGap(0);
        m_phase5BT.setInheritsPopupMenu(true);
        m_phase5BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_phase5BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_phase5BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_phase5BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_phase5BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_phase5BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_phase5BTActionPerformed(evt);
            }
        });
        m_out5Panel.add(m_phase5BT);
        m_phase5BT.setBounds(61, 230, 50, 50);

        m_outputSelect_5.setFont(new java.awt.Font("Lucida Grande", 0, 12)); // NOI18N
        m_outputSelect_5.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "analog out 16", "Item 3", "Item 4" }));
        m_outputSelect_5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MixOutputSelectActionPerformed(evt);
            }
        });
        m_out5Panel.add(m_outputSelect_5);
        m_outputSelect_5.setBounds(5, 12, 108, 22);

        add(m_out5Panel);
        m_out5Panel.setBounds(512, 58, 118, 288);

        m_out6Panel.setImagePath("/SelteVio/Images/greyBG.jpg");
        m_out6Panel.setMinimumSize(new java.awt.Dimension(110, 280));
        m_out6Panel.setPreferredSize(new java.awt.Dimension(110, 280));
        m_out6Panel.setLayout(null);

        m_volume6TF.setBackground(new java.awt.Color(190, 190, 190));
        m_volume6TF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_volume6TF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_volume6TF.setText("-100.0");
        m_volume6TF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_volume6TF.setName("5");
        m_volume6TF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_volume6TF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_volume6TF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                VolumeTFFocusLost(evt);
            }
        });
        m_volume6TF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                VolumeTFKeyReleased(evt);
            }
        });
        m_out6Panel.add(m_volume6TF);
        // Strips 6 to 8 put the gain text field at x 61 instead of 59; the other positions match
        // strip 1.
        m_volume6TF.setBounds(61, 185, 45, 25);

        m_volume6Slider.setBackground(new java.awt.Color(38, 38, 38));
        m_volume6Slider.setForeground(new java.awt.Color(160, 160, 160));
        m_volume6Slider.setMaximum(90);
        m_volume6Slider.setOrientation(javax.swing.JSlider.VERTICAL);
        m_volume6Slider.setToolTipText("Control Click to reset to 0dB.");
        m_volume6Slider.setValue(60);
        m_volume6Slider.setPreferredSize(new java.awt.Dimension(22, 118));
        m_volume6Slider.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                SliderMouseReleased(evt);
            }
        });
        m_volume6Slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                SliderStateChanged(evt);
            }
        });
        m_volume6Slider.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                SliderFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                SliderFocusLost(evt);
            }
        });
        m_out6Panel.add(m_volume6Slider);
        m_volume6Slider.setBounds(65, 52, 30, 130);

        m_peak6Bar.setBackground(new java.awt.Color(0, 0, 0));
        m_peak6Bar.setForeground(new java.awt.Color(0, 255, 204));
        m_peak6Bar.setMaximum(120);
        m_peak6Bar.setOrientation(1);
        m_peak6Bar.setBorderPainted(false);
        m_peak6Bar.setFocusable(false);
        m_out6Panel.add(m_peak6Bar);
        m_peak6Bar.setBounds(32, 72, 14, 140);

        m_clip6LED.setBackground(new java.awt.Color(150, 150, 150));
        m_clip6LED.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/off_led.jpg"))); // NOI18N
        m_clip6LED.setFocusable(false);
        m_clip6LED.setIconTextGap(0);
        m_out6Panel.add(m_clip6LED);
        m_clip6LED.setBounds(25, 53, 24, 12);

        jLabel4.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(204, 204, 204));
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("gain");
        jLabel4.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out6Panel.add(jLabel4);
        jLabel4.setBounds(60, 34, 36, 21);

        m_mixMaster6Label.setForeground(new java.awt.Color(204, 204, 204));
        m_mixMaster6Label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_mixMaster6Label.setText("aux out 6");
        m_out6Panel.add(m_mixMaster6Label);
        m_mixMaster6Label.setBounds(16, 14, 80, 16);

        m_barALabel_6.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_6.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_6.setText("0");
        m_out6Panel.add(m_barALabel_6);
        m_barALabel_6.setBounds(5, 68, 20, 15);

        m_barALabel_7.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_7.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_7.setText("-6");
        m_out6Panel.add(m_barALabel_7);
        m_barALabel_7.setBounds(5, 95, 20, 15);

        m_barALabel_8.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_8.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_8.setText("-12");
        m_out6Panel.add(m_barALabel_8);
        m_barALabel_8.setBounds(5, 122, 20, 15);

        m_barALabel_9.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_9.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_9.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_9.setText("-24");
        m_out6Panel.add(m_barALabel_9);
        m_barALabel_9.setBounds(5, 149, 20, 15);

        m_barALabel_10.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_10.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_10.setText("-36");
        m_out6Panel.add(m_barALabel_10);
        m_barALabel_10.setBounds(5, 176, 20, 15);

        m_barALabel_11.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_11.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_11.setText("-60");
        m_out6Panel.add(m_barALabel_11);
        m_barALabel_11.setBounds(5, 203, 20, 15);

        jLabel14.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel14.setForeground(new java.awt.Color(204, 204, 204));
        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel14.setText("clip");
        jLabel14.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out6Panel.add(jLabel14);
        jLabel14.setBounds(19, 34, 36, 21);

        m_mute6BT.setBackground(new java.awt.Color(100, 100, 100));
        m_mute6BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/mute_off.png"))); // NOI18N
        m_mute6BT.setToolTipText("Click to use or not use music reference."); // NOI18N
        m_mute6BT.setAlignmentY(0.0F);
        m_mute6BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_mute6BT.setBorderPainted(false);
        m_mute6BT.setContentAreaFilled(false);
        m_mute6BT.setFocusable(false);
        m_mute6BT.setHorizontalTextPosition(0);
        m_mute6BT.setIconTextGap(0);
        m_mute6BT.setInheritsPopupMenu(true);
        m_mute6BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_mute6BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_mute6BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_mute6BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_mute6BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_mute6BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_mute6BTActionPerformed(evt);
            }
        });
        m_out6Panel.add(m_mute6BT);
        m_mute6BT.setBounds(7, 230, 50, 50);

        m_phase6BT.setBackground(new java.awt.Color(100, 100, 100));
        m_phase6BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/phase_off.png"))); // NOI18N
        m_phase6BT.setToolTipText("Click to enable/disable  channel NOM.");
        m_phase6BT.setAlignmentY(0.0F);
        m_phase6BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_phase6BT.setBorderPainted(false);
        m_phase6BT.setContentAreaFilled(false);
        m_phase6BT.setFocusable(false);
        m_phase6BT.setHorizontalTextPosition(0);
        m_phase6BT.setIconTextGap(0);
        m_phase6BT.setInheritsPopupMenu(true);
        m_phase6BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_phase6BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_phase6BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_phase6BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_phase6BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_phase6BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_phase6BTActionPerformed(evt);
            }
        });
        m_out6Panel.add(m_phase6BT);
        m_phase6BT.setBounds(61, 230, 50, 50);

        m_outputSelect_6.setFont(new java.awt.Font("Lucida Grande", 0, 12)); // NOI18N
        m_outputSelect_6.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "analog out 16", "Item 3", "Item 4" }));
        m_outputSelect_6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MixOutputSelectActionPerformed(evt);
            }
        });
        m_out6Panel.add(m_outputSelect_6);
        m_outputSelect_6.setBounds(5, 12, 108, 22);

        add(m_out6Panel);
        m_out6Panel.setBounds(630, 58, 118, 288);

        // The pane never scrolls vertically; setUDPComm sizes it to exactly the header plus the
        // visible rows.
        m_matrixPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        m_matrixPane.setWheelScrollingEnabled(false);

        // Turned off again by the constructor before any data is shown.
        m_matrix.setAutoCreateRowSorter(true);
        m_matrix.setBackground(new java.awt.Color(80, 80, 80));
        m_matrix.setForeground(new java.awt.Color(204, 204, 204));
        // Eight rows of 144 null cells; the constructor blanks them, and setUDPComm trims the rows
        // and relabels columns per device. Names beyond the first 64 are placeholders that some
        // device types rename.
        m_matrix.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                new Object[144], new Object[144], new Object[144], new Object[144],
                new Object[144], new Object[144], new Object[144], new Object[144]
            },
            new String [] {
                "automix 1", "automix 2", "automix 3", "automix 4", "automix 5", "automix 6", "automix 7",
                "automix 8", "automix 9", "automix 10", "automix 11", "automix 12", "automix 13", "automix 14",
                "automix 15", "automix 16", "automix 17", "automix 18", "automix 19", "automix 20", "automix 21",
                "automix 22", "automix 23", "automix 24", "automix 25", "automix 26", "automix 27", "automix 28",
                "automix 29", "automix 30", "auotmix 31", "automix 32", "aes in 1", "aes in 2", "aes in 3", "aes in 4",
                "aes in 5", "aes in 6", "aes in 7", "aes in 8", "MST in 1", "MST in 2", "MST in 3", "aes in 12", "DARS",
                "aes in 14", "aes in 15", "aes in 16", "adat1 in 1", "adat1 in 2", "adat1 in 3", "adat1 in 4",
                "adat1 in 5", "adat1 in 6", "adat1 in 7", "adat1 in 8", "adat2 in 1", "adat2 in 2", "adat2 in 3",
                "adat2 in 4", "adat2 in 5", "adat2 in 6", "adat2 in 7", "adat2 in 8", "Title 65", "Title 66",
                "Title 67", "Title 68", "Title 69", "Title 70", "Title 71", "Title 72", "Title 73", "Title 74",
                "Title 75", "Title 76", "Title 77", "Title 78", "Title 79", "Title 80", "Title 81", "Title 82",
                "Title 83", "Title 84", "Title 85", "Title 86", "Title 87", "Title 88", "Title 89", "Title 90",
                "Title 91", "Title 92", "Title 93", "Title 94", "Title 95", "Title 96", "Title 97", "Title 98",
                "Title 99", "Title 100", "Title 101", "Title 102", "Title 103", "Title 104", "Title 105", "Title 106",
                "Title 107", "Title 108", "Title 109", "Title 110", "Title 111", "Title 112", "Title 113", "Title 114",
                "Title 115", "Title 116", "Title 117", "Title 118", "Title 119", "Title 120", "Title 121", "Title 122",
                "Title 123", "Title 124", "Title 125", "Title 126", "Title 127", "Title 128", "Title 129", "Title 130",
                "Title 131", "Title 132", "Title 133", "Title 134", "Title 135", "Title 136", "Title 137", "Title 138",
                "Title 139", "Title 140", "Title 141", "Title 142", "Title 143", "Title 144"
            }
        ));
        // No auto-resize, so columns keep their widths and the table scrolls horizontally across
        // the visible inputs.
        m_matrix.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        m_matrix.setColumnSelectionAllowed(true);
        m_matrix.setGridColor(new java.awt.Color(150, 150, 150));
        // Row height 32 also fixes the row-header cell height, the pane height computed in
        // setUDPComm and the height from getPanelHeight.
        m_matrix.setRowHeight(32);
        m_matrixPane.setViewportView(m_matrix);

        add(m_matrixPane);
        // Initial bounds; setUDPComm keeps the width and shrinks the height to the visible rows.
        m_matrixPane.setBounds(1, 400, 1022, 290);

        m_close.setBackground(new java.awt.Color(80, 80, 80));
        m_close.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_close.setForeground(new java.awt.Color(180, 180, 180));
        m_close.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off.png"))); // NOI18N
        m_close.setText("close");
        m_close.setBorder(null);
        m_close.setBorderPainted(false);
        m_close.setContentAreaFilled(false);
        m_close.setHorizontalTextPosition(0);
        m_close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_closeActionPerformed(evt);
            }
        });
        add(m_close);
        m_close.setBounds(938, 10, 75, 45);

        m_title.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        m_title.setForeground(new java.awt.Color(180, 180, 180));
        m_title.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_title.setText("mix bus matrix (dB) ");
        add(m_title);
        m_title.setBounds(367, 360, 291, 24);

        m_title1.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        m_title1.setForeground(new java.awt.Color(180, 180, 180));
        m_title1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_title1.setText("mix bus masters");
        add(m_title1);
        m_title1.setBounds(368, 15, 291, 24);

        m_out7Panel.setImagePath("/SelteVio/Images/greyBG.jpg");
        m_out7Panel.setMinimumSize(new java.awt.Dimension(110, 280));
        m_out7Panel.setPreferredSize(new java.awt.Dimension(110, 280));
        m_out7Panel.setLayout(null);

        m_volume7TF.setBackground(new java.awt.Color(190, 190, 190));
        m_volume7TF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_volume7TF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_volume7TF.setText("-100.0");
        m_volume7TF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_volume7TF.setName("6");
        m_volume7TF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_volume7TF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_volume7TF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                VolumeTFFocusLost(evt);
            }
        });
        m_volume7TF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                VolumeTFKeyReleased(evt);
            }
        });
        m_out7Panel.add(m_volume7TF);
        m_volume7TF.setBounds(61, 185, 45, 25);

        m_volume7Slider.setBackground(new java.awt.Color(38, 38, 38));
        m_volume7Slider.setForeground(new java.awt.Color(160, 160, 160));
        m_volume7Slider.setMaximum(90);
        m_volume7Slider.setOrientation(javax.swing.JSlider.VERTICAL);
        m_volume7Slider.setToolTipText("Control Click to reset to 0dB.");
        m_volume7Slider.setValue(60);
        m_volume7Slider.setPreferredSize(new java.awt.Dimension(22, 118));
        m_volume7Slider.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                SliderMouseReleased(evt);
            }
        });
        m_volume7Slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                SliderStateChanged(evt);
            }
        });
        m_volume7Slider.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                SliderFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                SliderFocusLost(evt);
            }
        });
        m_out7Panel.add(m_volume7Slider);
        m_volume7Slider.setBounds(65, 52, 30, 130);

        m_peak7Bar.setBackground(new java.awt.Color(0, 0, 0));
        m_peak7Bar.setForeground(new java.awt.Color(0, 255, 204));
        m_peak7Bar.setMaximum(120);
        m_peak7Bar.setOrientation(1);
        m_peak7Bar.setBorderPainted(false);
        m_peak7Bar.setFocusable(false);
        m_out7Panel.add(m_peak7Bar);
        m_peak7Bar.setBounds(32, 72, 14, 140);

        m_clip7LED.setBackground(new java.awt.Color(150, 150, 150));
        m_clip7LED.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/off_led.jpg"))); // NOI18N
        m_clip7LED.setFocusable(false);
        m_clip7LED.setIconTextGap(0);
        m_out7Panel.add(m_clip7LED);
        m_clip7LED.setBounds(25, 53, 24, 12);

        jLabel31.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel31.setForeground(new java.awt.Color(204, 204, 204));
        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel31.setText("gain");
        jLabel31.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out7Panel.add(jLabel31);
        jLabel31.setBounds(60, 34, 36, 21);

        m_mixMaster7Label.setForeground(new java.awt.Color(204, 204, 204));
        m_mixMaster7Label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_mixMaster7Label.setText("aux out 7");
        m_out7Panel.add(m_mixMaster7Label);
        m_mixMaster7Label.setBounds(16, 14, 80, 16);

        m_barALabel_36.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_36.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_36.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_36.setText("0");
        m_out7Panel.add(m_barALabel_36);
        m_barALabel_36.setBounds(5, 68, 20, 15);

        m_barALabel_37.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_37.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_37.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_37.setText("-6");
        m_out7Panel.add(m_barALabel_37);
        m_barALabel_37.setBounds(5, 95, 20, 15);

        m_barALabel_38.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_38.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_38.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_38.setText("-12");
        m_out7Panel.add(m_barALabel_38);
        m_barALabel_38.setBounds(5, 122, 20, 15);

        m_barALabel_39.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_39.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_39.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_39.setText("-24");
        m_out7Panel.add(m_barALabel_39);
        m_barALabel_39.setBounds(5, 149, 20, 15);

        m_barALabel_40.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_40.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_40.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_40.setText("-36");
        m_out7Panel.add(m_barALabel_40);
        m_barALabel_40.setBounds(5, 176, 20, 15);

        m_barALabel_41.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_41.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_41.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_41.setText("-60");
        m_out7Panel.add(m_barALabel_41);
        m_barALabel_41.setBounds(5, 203, 20, 15);

        jLabel33.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel33.setForeground(new java.awt.Color(204, 204, 204));
        jLabel33.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel33.setText("clip");
        jLabel33.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out7Panel.add(jLabel33);
        jLabel33.setBounds(19, 34, 36, 21);

        m_mute7BT.setBackground(new java.awt.Color(100, 100, 100));
        m_mute7BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/mute_off.png"))); // NOI18N
        m_mute7BT.setToolTipText("Click to use or not use music reference."); // NOI18N
        m_mute7BT.setAlignmentY(0.0F);
        m_mute7BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_mute7BT.setBorderPainted(false);
        m_mute7BT.setContentAreaFilled(false);
        m_mute7BT.setFocusable(false);
        m_mute7BT.setHorizontalTextPosition(0);
        m_mute7BT.setIconTextGap(0);
        m_mute7BT.setInheritsPopupMenu(true);
        m_mute7BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_mute7BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_mute7BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_mute7BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_mute7BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_mute7BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_mute7BTActionPerformed(evt);
            }
        });
        m_out7Panel.add(m_mute7BT);
        m_mute7BT.setBounds(7, 230, 50, 50);

        m_phase7BT.setBackground(new java.awt.Color(100, 100, 100));
        m_phase7BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/phase_off.png"))); // NOI18N
        m_phase7BT.setToolTipText("Click to enable/disable  channel NOM.");
        m_phase7BT.setAlignmentY(0.0F);
        m_phase7BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_phase7BT.setBorderPainted(false);
        m_phase7BT.setContentAreaFilled(false);
        m_phase7BT.setFocusable(false);
        m_phase7BT.setHorizontalTextPosition(0);
        m_phase7BT.setIconTextGap(0);
        m_phase7BT.setInheritsPopupMenu(true);
        m_phase7BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_phase7BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_phase7BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_phase7BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_phase7BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_phase7BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_phase7BTActionPerformed(evt);
            }
        });
        m_out7Panel.add(m_phase7BT);
        m_phase7BT.setBounds(61, 230, 50, 50);

        m_outputSelect_7.setFont(new java.awt.Font("Lucida Grande", 0, 12)); // NOI18N
        m_outputSelect_7.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "analog out 16", "Item 3", "Item 4" }));
        m_outputSelect_7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MixOutputSelectActionPerformed(evt);
            }
        });
        m_out7Panel.add(m_outputSelect_7);
        m_outputSelect_7.setBounds(5, 12, 108, 22);

        add(m_out7Panel);
        m_out7Panel.setBounds(748, 58, 118, 288);

        m_out8Panel.setImagePath("/SelteVio/Images/greyBG.jpg");
        m_out8Panel.setMinimumSize(new java.awt.Dimension(110, 280));
        m_out8Panel.setPreferredSize(new java.awt.Dimension(110, 280));
        m_out8Panel.setLayout(null);

        m_volume8TF.setBackground(new java.awt.Color(190, 190, 190));
        m_volume8TF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_volume8TF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        m_volume8TF.setText("-100.0");
        m_volume8TF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        m_volume8TF.setName("7");
        m_volume8TF.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                MousePressedHandler(evt);
            }
        });
        m_volume8TF.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                MouseDraggedHandler(evt);
            }
        });
        m_volume8TF.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                VolumeTFFocusLost(evt);
            }
        });
        m_volume8TF.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                VolumeTFKeyReleased(evt);
            }
        });
        m_out8Panel.add(m_volume8TF);
        m_volume8TF.setBounds(61, 185, 45, 25);

        m_volume8Slider.setBackground(new java.awt.Color(38, 38, 38));
        m_volume8Slider.setForeground(new java.awt.Color(160, 160, 160));
        m_volume8Slider.setMaximum(90);
        m_volume8Slider.setOrientation(javax.swing.JSlider.VERTICAL);
        m_volume8Slider.setToolTipText("Control Click to reset to 0dB.");
        m_volume8Slider.setValue(60);
        m_volume8Slider.setPreferredSize(new java.awt.Dimension(22, 118));
        m_volume8Slider.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                SliderMouseReleased(evt);
            }
        });
        m_volume8Slider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                SliderStateChanged(evt);
            }
        });
        m_volume8Slider.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                SliderFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                SliderFocusLost(evt);
            }
        });
        m_out8Panel.add(m_volume8Slider);
        m_volume8Slider.setBounds(65, 52, 30, 130);

        m_peak8Bar.setBackground(new java.awt.Color(0, 0, 0));
        m_peak8Bar.setForeground(new java.awt.Color(0, 255, 204));
        m_peak8Bar.setMaximum(120);
        m_peak8Bar.setOrientation(1);
        m_peak8Bar.setBorderPainted(false);
        m_peak8Bar.setFocusable(false);
        m_out8Panel.add(m_peak8Bar);
        m_peak8Bar.setBounds(32, 72, 14, 140);

        m_clip8LED.setBackground(new java.awt.Color(150, 150, 150));
        m_clip8LED.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/off_led.jpg"))); // NOI18N
        m_clip8LED.setFocusable(false);
        m_clip8LED.setIconTextGap(0);
        m_out8Panel.add(m_clip8LED);
        m_clip8LED.setBounds(25, 53, 24, 12);

        jLabel36.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel36.setForeground(new java.awt.Color(204, 204, 204));
        jLabel36.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel36.setText("gain");
        jLabel36.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out8Panel.add(jLabel36);
        jLabel36.setBounds(60, 34, 36, 21);

        m_mixMaster8Label.setForeground(new java.awt.Color(204, 204, 204));
        m_mixMaster8Label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_mixMaster8Label.setText("aux out 8");
        m_out8Panel.add(m_mixMaster8Label);
        m_mixMaster8Label.setBounds(16, 14, 80, 16);

        m_barALabel_42.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_42.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_42.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_42.setText("0");
        m_out8Panel.add(m_barALabel_42);
        m_barALabel_42.setBounds(5, 68, 20, 15);

        m_barALabel_43.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_43.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_43.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_43.setText("-6");
        m_out8Panel.add(m_barALabel_43);
        m_barALabel_43.setBounds(5, 95, 20, 15);

        m_barALabel_44.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_44.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_44.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_44.setText("-12");
        m_out8Panel.add(m_barALabel_44);
        m_barALabel_44.setBounds(5, 122, 20, 15);

        m_barALabel_45.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_45.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_45.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_45.setText("-24");
        m_out8Panel.add(m_barALabel_45);
        m_barALabel_45.setBounds(5, 149, 20, 15);

        m_barALabel_46.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_46.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_46.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_46.setText("-36");
        m_out8Panel.add(m_barALabel_46);
        m_barALabel_46.setBounds(5, 176, 20, 15);

        m_barALabel_47.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_barALabel_47.setForeground(new java.awt.Color(204, 204, 204));
        m_barALabel_47.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_barALabel_47.setText("-60");
        m_out8Panel.add(m_barALabel_47);
        m_barALabel_47.setBounds(5, 203, 20, 15);

        jLabel38.setFont(new java.awt.Font("Lucida Grande", 1, 12)); // NOI18N
        jLabel38.setForeground(new java.awt.Color(204, 204, 204));
        jLabel38.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel38.setText("clip");
        jLabel38.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        m_out8Panel.add(jLabel38);
        jLabel38.setBounds(19, 34, 36, 21);

        m_mute8BT.setBackground(new java.awt.Color(100, 100, 100));
        m_mute8BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/mute_off.png"))); // NOI18N
        m_mute8BT.setToolTipText("Click to use or not use music reference."); // NOI18N
        m_mute8BT.setAlignmentY(0.0F);
        m_mute8BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_mute8BT.setBorderPainted(false);
        m_mute8BT.setContentAreaFilled(false);
        m_mute8BT.setFocusable(false);
        m_mute8BT.setHorizontalTextPosition(0);
        m_mute8BT.setIconTextGap(0);
        m_mute8BT.setInheritsPopupMenu(true);
        m_mute8BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_mute8BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_mute8BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_mute8BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_mute8BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_mute8BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_mute8BTActionPerformed(evt);
            }
        });
        m_out8Panel.add(m_mute8BT);
        m_mute8BT.setBounds(7, 230, 50, 50);

        m_phase8BT.setBackground(new java.awt.Color(100, 100, 100));
        m_phase8BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/phase_off.png"))); // NOI18N
        m_phase8BT.setToolTipText("Click to enable/disable  channel NOM.");
        m_phase8BT.setAlignmentY(0.0F);
        m_phase8BT.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
        m_phase8BT.setBorderPainted(false);
        m_phase8BT.setContentAreaFilled(false);
        m_phase8BT.setFocusable(false);
        m_phase8BT.setHorizontalTextPosition(0);
        m_phase8BT.setIconTextGap(0);
        m_phase8BT.setInheritsPopupMenu(true);
        m_phase8BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_phase8BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_phase8BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_phase8BT.setPreferredSize(new java.awt.Dimension(37, 37));
        m_phase8BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_phase8BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_phase8BTActionPerformed(evt);
            }
        });
        m_out8Panel.add(m_phase8BT);
        m_phase8BT.setBounds(61, 230, 50, 50);

        m_outputSelect_8.setFont(new java.awt.Font("Lucida Grande", 0, 12)); // NOI18N
        m_outputSelect_8.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "analog out 16", "Item 3", "Item 4" }));
        m_outputSelect_8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                MixOutputSelectActionPerformed(evt);
            }
        });
        m_out8Panel.add(m_outputSelect_8);
        m_outputSelect_8.setBounds(5, 12, 108, 22);

        add(m_out8Panel);
        m_out8Panel.setBounds(866, 58, 118, 288);

        m_setToDefaults.setBackground(new java.awt.Color(80, 80, 80));
        m_setToDefaults.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_setToDefaults.setForeground(new java.awt.Color(180, 180, 180));
        m_setToDefaults.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off.png"))); // NOI18N
        // HTML text lets the button label wrap onto two centred lines.
        m_setToDefaults.setText("<html><center>set to<br>defaults</center></html>");
        m_setToDefaults.setBorder(null);
        m_setToDefaults.setBorderPainted(false);
        m_setToDefaults.setContentAreaFilled(false);
        m_setToDefaults.setHorizontalTextPosition(0);
        m_setToDefaults.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off_down.png"))); // NOI18N
        m_setToDefaults.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_setToDefaultsActionPerformed(evt);
            }
        });
        add(m_setToDefaults);
        m_setToDefaults.setBounds(11, 10, 75, 45);
    }



    /**
     * Hides this panel and, if an owner was set, asks it to show all its panels again.
     */
    private void m_closeActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_closeActionPerformed
        setVisible(false);
        if (m_duganUI != null) {
            m_duganUI.ShowAllPanels(true);
        }
    }
// GEN-LAST:event_m_closeActionPerformed

    private void m_mute1BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute1BTActionPerformed
        // Requests the opposite of the last reported mute state for mix 0; the button's look
        // changes only when the device answers through UDPMixerMuteListener. A failed send is
        // logged and no state changes.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(0, !mute[0]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_mute1BTActionPerformed

    private void m_phase1BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase1BTActionPerformed
        // Requests the opposite of the last reported polarity for mix 0; the look changes when
        // UDPMixerPolarityListener receives the answer.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(0, !phase[0]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_phase1BTActionPerformed

    private void m_mute3BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute3BTActionPerformed
        // The handlers for strips 2 to 8 hard-code zero-based indexes 1 to 7, so m_mute3BT sends
        // for mix 2; they are declared out of strip order.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(2, !mute[2]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_mute3BTActionPerformed

    private void m_mute2BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute2BTActionPerformed
        // m_mute2BT sends for mix 1.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(1, !mute[1]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_mute2BTActionPerformed

    private void m_phase2BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase2BTActionPerformed
        // m_phase2BT sends for mix 1.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(1, !phase[1]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_phase2BTActionPerformed

    private void m_phase3BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase3BTActionPerformed
        // m_phase3BT sends for mix 2.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(2, !phase[2]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_phase3BTActionPerformed

    private void m_mute4BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute4BTActionPerformed
        // m_mute4BT sends for mix 3.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(3, !mute[3]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_mute4BTActionPerformed

    private void m_phase4BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase4BTActionPerformed
        // m_phase4BT sends for mix 3.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(3, !phase[3]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_phase4BTActionPerformed

    private void m_mute5BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute5BTActionPerformed
        // m_mute5BT sends for mix 4.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(4, !mute[4]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_mute5BTActionPerformed

    private void m_phase5BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase5BTActionPerformed
        // m_phase5BT sends for mix 4.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(4, !phase[4]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_phase5BTActionPerformed

    private void m_mute6BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute6BTActionPerformed
        // m_mute6BT sends for mix 5.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(5, !mute[5]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_mute6BTActionPerformed

    private void m_phase6BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase6BTActionPerformed
        // m_phase6BT sends for mix 5.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(5, !phase[5]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_phase6BTActionPerformed

    private void VolumeTFFocusLost(FocusEvent evt) {
        // Commits the text field's value when it loses focus, with the same steps Enter triggers
        // in VolumeTFKeyReleased.
        JTextField tf = (JTextField) evt.getSource();
        int i;
        // Finds which strip owns the field; a source outside volumeTF leaves i at 8 and is
        // ignored.
        for (i = 0; i < 8; ++i) {
            if (volumeTF[i] == tf) {
                break;
            }
        }
        if (i == 8) {
            return;
        }

        double vol;
        try {
            // Unparsable text falls back to the stored volume, so the comparison below sees no
            // change and nothing is sent.
            vol = decimalFormat.parse(tf.getText()).doubleValue();
        } catch (ParseException ex) {
            Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            vol = volume[i];
        }
        // The parsed value passes through Channel.BoundCheckWeight before it is shown and
        // compared, and the field is rewritten with one decimal place.
        vol = Channel.BoundCheckWeight(vol);
        tf.setText(String.format("%.1f", vol));
        // A request goes out only when the value differs from the last report; volume[i] is not
        // written here but by the listeners once the device reports the new gain.
        if (vol != volume[i]) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setMixerVolume(i, vol);
                } catch (IOException ex) {
                    Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                // With no connection the field goes back to the stored value, so it does not keep
                // showing a level that was not applied.
                tf.setText(String.format("%.1f", volume[i]));
            }
        }
        // Black marks the text as committed; VolumeTFKeyReleased turns it red while keys are
        // typed.
        tf.setForeground(Color.black);
    }


    /**
     * Commits on Enter, reverts on Escape, and marks the field as edited on any other key.
     */
    private void VolumeTFKeyReleased(KeyEvent evt) {
        double vol;

        JTextField tf = (JTextField) evt.getSource();
        int i;
        // Finds which strip owns the field; an unknown source leaves i at 8 and returns.
        for (i = 0; i < 8; ++i) {
            if (volumeTF[i] == tf) {
                break;
            }
        }
        if (i == 8) {
            return;
        }

        // Key code 10 is KeyEvent.VK_ENTER: parse, bound-check and send exactly as
        // VolumeTFFocusLost does.
        if (evt.getKeyCode() == 10) {
            try {
                vol = decimalFormat.parse(tf.getText()).doubleValue();
            } catch (ParseException ex) {
                Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                vol = volume[i];
            }
            vol = Channel.BoundCheckWeight(vol);
            tf.setText(String.format("%.1f", vol));
            if (vol != volume[i]) {
                if (m_udpComm != null) {
                    try {
                        m_udpComm.setMixerVolume(i, vol);
                    } catch (IOException ex) {
                        Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    tf.setText(String.format("%.1f", volume[i]));
                }
            }
            tf.setForeground(Color.black);
        } else if (evt.getKeyCode() == 27) {
            // Key code 27 is KeyEvent.VK_ESCAPE: the edit is discarded and the last reported
            // volume is shown again.
            tf.setText(String.format("%.1f", volume[i]));
            tf.setForeground(Color.black);
        } else {
            // Any other key, including arrows and modifiers, marks the text as edited but not yet
            // sent.
            tf.setForeground(Color.red);
        }
    }


    /**
     * Outlines a slider while it holds keyboard focus.
     */
    private void SliderFocusGained(FocusEvent evt) {
        ((JSlider) evt.getComponent()).setBorder(lineBorder);
    }


    /**
     * Removes the outline when the slider loses focus.
     */
    private void SliderFocusLost(FocusEvent evt) {
        ((JSlider) evt.getComponent()).setBorder(emptyBorder);
    }


    private void SliderMouseReleased(MouseEvent evt) {
        // Ctrl is read from the extended modifiers at release; setting 60 raises a change event,
        // so SliderStateChanged sends 0 dB if it differs from the stored volume.
        int modifiers = evt.getModifiersEx();
        // ctrl-click puts the slider back to its default position
        if ((modifiers & java.awt.event.InputEvent.CTRL_DOWN_MASK) != 0) {
            ((JSlider) evt.getComponent()).setValue(60);
        }
    }


    /**
     * Turns a user slider move into a volume request for the matching strip.
     */
    private void SliderStateChanged(ChangeEvent evt) {
        int i;
        JSlider slider = (JSlider) evt.getSource();
        for (i = 0; i < 8; ++i) {
            if (volumeSliders[i] == slider) {
                break;
            }
        }
        if (i == 8) {
            // The source is not one of the eight volume sliders.
            return;
        }
        // A state change raised while a device update sets a slider is skipped, so it is not
        // sent back.
        if (sliderChanging) {
            // Clearing the flag here means only the first change event after a device write is
            // skipped; later user moves are handled normally.
            sliderChanging = false;
            return;
        }
        int value = slider.getValue();
        double vol;
        if (value == 0) {
            vol = -100.0;
        } else {
            // Slider positions map to volumes in 0.5 steps: 1 gives -29.5, 60 gives 0.0 and 90
            // gives 15.0. Position 0 is a separate floor of -100.0 rather than -30.0.
            vol = 0.5 * value - 30.0;  // value/2 - 30
        }
        // Sends only on a change from the last report; during a drag each new position raises its
        // own change event and request, with no throttling here, unlike MouseDraggedHandler.
        if (vol != volume[i]) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setMixerVolume(i, vol);
                } catch (IOException ex) {
                    Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                // Without a connection the text field is reset to the stored volume, while the
                // slider keeps its new position.
                volumeTF[i].setText(String.format("%.1f", volume[i]));
            }
        }
    }


    /**
     * m_mute7BT sends for mix 6.
     */
    private void m_mute7BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute7BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(6, !mute[6]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_mute7BTActionPerformed

    private void m_phase7BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase7BTActionPerformed
        // m_phase7BT sends for mix 6.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(6, !phase[6]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_phase7BTActionPerformed

    private void m_mute8BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute8BTActionPerformed
        // m_mute8BT sends for mix 7.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(7, !mute[7]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_mute8BTActionPerformed

    private void m_phase8BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase8BTActionPerformed
        // m_phase8BT sends for mix 7.
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(7, !phase[7]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_phase8BTActionPerformed

    private void m_setToDefaultsActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_setToDefaultsActionPerformed
        // Asks the device to reset the mixer and marks the request, so the next parameter dump
        // cancels any cell editing in progress; the flag is not set if sending throws.
        if (m_udpComm != null) {
            try {
                m_udpComm.ResetMixer();
                resetMatrixRequested = true;
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
// GEN-LAST:event_m_setToDefaultsActionPerformed

    private void MouseDraggedHandler(MouseEvent evt) {
        // Dragging on a gain text field changes the volume without the slider; nothing happens
        // without a connection.
        if (m_udpComm == null) {
            return;
        }

        Point curLoc = evt.getPoint();

        // The source is the text field the listener was added to, so the cast holds for every
        // strip.
        JTextField tf = (JTextField) evt.getComponent();
        Date now = new Date();
        // throttle updates while dragging
        if (now.getTime() - lastDragUpdate.getTime() < 100) {
            // Skipped events still move the reference point, so motion during the 100 ms window is
            // discarded rather than carried into the next request.
            mousePressedLocation = curLoc;
            return;
        }

        // Also skips, again moving the reference point, while UDPComm.IsFIFOEmpty returns false.
        if (!m_udpComm.IsFIFOEmpty()) {
            mousePressedLocation = curLoc;
            return;
        }
        
        lastDragUpdate = now;
        // The strip index comes from the name set in initComponents, "0" to "7".
        int which = Integer.parseInt(tf.getName());
        // SmallMaster.DoDrag receives the previous and current points, the last reported volume
        // and the values 0.5, -60.0 and 15.0, and returns the volume to request; a request is sent
        // only if it differs from the stored one.
        double vol = SmallMaster.DoDrag(mousePressedLocation, curLoc, volume[which], 0.5, -60.0, 15.0);
        if (vol != volume[which]) {
            try {
                m_udpComm.setMixerVolume(which, vol);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        mousePressedLocation = curLoc;
    }


    private void MousePressedHandler(MouseEvent evt) {
        // Starts a drag from the press point.
        mousePressedLocation = evt.getPoint();
        // The epoch as last update time makes the first drag's 100 ms test pass.
        lastDragUpdate = new Date(0);
    }


    /**
     * Handles a user's pick in a mix's output combo: rejects an output another mix already uses,
     * sends the choice, records it and renames the matrix row.
     */
    private void MixOutputSelectActionPerformed(ActionEvent evt) {
        // Ignored while lists are being built and before a device type with selectable outputs has
        // been set.
        if (ignoreChangeEvent) {
            return;
        }

        int i;
        for (i = 0; i < 8; ++i) {
            if (evt.getSource() == outputSelectCB[i]) {
                break;
            }
        }

        if (i == 8) {
            return;
        }

        // An event caused by a device-driven setSelectedIndex is consumed once and not sent.
        if (selectChanged == i) {
            selectChanged = -1;
            return;
        }

        int selected = outputSelectCB[i].getSelectedIndex();
        // -1 means nothing is selected, for example while removeAllItems empties the list.
        if (selected == -1) {
            return;

        }
        // Only mixes below nRows are checked. Index 0 may repeat because each combo's first entry
        // is that mix's own bus; e.g. if mix 2 holds index 5, mix 0 cannot pick 5 but can pick 0.
        for (int j = 0; j < nRows; ++j) {
            if (i == j) {
                continue;
            }
            if (outputSelect[j] == selected && selected > 0) {
                JOptionPane.showMessageDialog(this, "Output is already assigned to another mixer channe!");
                // Restores the previous selection; this raises another action event, which comes
                // back through this method with the old index.
                outputSelectCB[i].setSelectedIndex(outputSelect[i]);

                return;
            }
        }

        try {
            // outputSelect is updated only when the send succeeds; the row header below is renamed
            // from the combo either way.
            m_udpComm.setMixBusOutputSelect(i, selected);
            outputSelect[i] = selected;
        } catch (IOException ex) {
            Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
        }
        m_matrixRowHeaderModel.setElementAt(i, (String) outputSelectCB[i].getSelectedItem());
        m_matrixPane.getRowHeader().repaint();
    }


    /**
     * Sets the owner that closing the panel reports back to.
     */
    public void setDuganUI(DuganUI ui) {
        m_duganUI = ui;
    }


    /**
     * Rebuilds the output lists of the first six combos after the link state changes, for device
     * types whose combos list link outputs.
     */
    private void ReorderOutputSelect() {
        String outName;
        int nOuts;
        // Only these four types are rebuilt here; MODEL_PY lists no link outputs and all other
        // types return at once.
        switch (m_udpComm.getDeviceType()) {
            case MODEL_M:
                outName = "madi out %d";
                nOuts = 64;
                break;
            case MODEL_N:
                outName = "dante out %d";
                nOuts = 64;
                break;
            case MODEL_E2A:
                outName = "analog out %d";
                nOuts = 12;
                break;
            case MODEL_E3A:
                outName = "aes out %d";
                nOuts = 16;
                break;
            default:
                return;
        }
        // Without a mixer the lists are left as they are, matching setUDPComm, which skips
        // building them in that case for MODEL_M and MODEL_N.
        if (!m_udpComm.HasMixer()) {
            return;
        }
        // Rebuild the output choices as setUDPComm does, with 8 ADAT outputs while the link takes
        // the other 8, and keep each mix on its output
        ignoreChangeEvent = true;
        for (int i = 0; i < 6; i++) {
            outputSelectCB[i].removeAllItems();
            outputSelectCB[i].addItem(String.format("mix bus %d", i + 1));
            for (int j = 0; j < nOuts; j++) {
                outputSelectCB[i].addItem(String.format(outName, j + 1));
            }
            // 8 link entries while linked, 16 otherwise; e.g. MODEL_E2A has 1 + 12 + 8 = 21
            // entries while linked and 29 without.
            for (int j = 0; j < (hasADATLink ? 8 : 16); j++) {
                outputSelectCB[i].addItem(String.format("adat out %d", j + 1));
            }
            // After removeAllItems the first added entry becomes selected, so a stored index
            // beyond the new list, such as 25 when 21 entries exist, leaves the combo on the bus
            // entry while outputSelect keeps 25.
            if (outputSelect[i] < outputSelectCB[i].getItemCount()) {
                outputSelectCB[i].setSelectedIndex(outputSelect[i]);
            }
        }
        ignoreChangeEvent = false;
    }


    /**
     * Rebuilds the visible columns for the device type. Model columns 0 to 7 stay; 8 to 143 are
     * removed from the view and the active automix columns and a per-device input block are added
     * back. addColumn appends at the right, so add order is display order, while model indexes,
     * and so xpoint indexes, stay unchanged.
     */
    private void ReorderColumns() {
        switch (m_udpComm.getDeviceType()) {
            case MODEL_E2:
            case MODEL_E3: {
                int i;
                // delete all columns after channel 8 and re-add only those needed
                for (i = 8; i < 144; ++i) {
                    m_matrix.removeColumn(columns[i]);
                }

                // Automix columns 8 up to nActiveChannels - 1; with 16 channels that is 8 to 15,
                // and with 8 or fewer none are added.
                for (i = 8; i < nActiveChannels; ++i) {
                    m_matrix.addColumn(columns[i]);
                }
                int j = 16;
                // Primary inputs start at model column 16; with 14 inputs columns 16 to 29 are
                // shown.
                for (i = 0; i < nPrimaryInputs; ++i) {
                    m_matrix.addColumn(columns[j++]);
                }
                // skip the unused primary inputs
                j += 16 - nPrimaryInputs;
                // j is 32 here whatever nPrimaryInputs is (16 + n + 16 - n), so link inputs 32 to
                // 39 follow and, without the link, 40 to 47; this matches the headers setUDPComm
                // gives MODEL_E2 and MODEL_E3 and rowLen 48 in ProcessMixerParams.
                for (i = 0; i < 8; ++i) {
                    m_matrix.addColumn(columns[j++]);
                }
                if (!hasADATLink) {
                    for (i = 0; i < 8; ++i) {
                        m_matrix.addColumn(columns[j++]);
                    }
                }
                break;
            }
            case MODEL_M:
            case MODEL_N: {
                // Without a mixer the view is left as it is.
                if (!(m_udpComm.HasMixer())) {
                    return;
                }
                int i;
                // delete all columns after channel 8 and re-add only those needed
                // also add back all columns after input channels
                for (i = 8; i < 144; ++i) {
                    m_matrix.removeColumn(columns[i]);
                }

                for (i = 8; i < nActiveChannels; ++i) {
                    m_matrix.addColumn(columns[i]);
                }

                // Inputs start at column 64; while Is96K is true 32 are shown (64 to 95),
                // otherwise 64 (64 to 127).
                int j = 64;
                for (i = 0; i < (m_udpComm.Is96K() ? 32 : 64); ++i) {
                    m_matrix.addColumn(columns[j++]);
                }

                // Link inputs 128 to 135, plus 136 to 143 without the link, so the full layout
                // uses all 144 columns.
                j = 128;
                for (i = 0; i < 8; ++i) {
                    m_matrix.addColumn(columns[j++]);
                }

                if (!hasADATLink) {
                    for (i = 0; i < 8; ++i) {
                        m_matrix.addColumn(columns[j++]);
                    }
                }

                break;
            }
            case MODEL_E2A: {
                int i;
                // delete all columns after channel 8 and re-add only those needed
                // also add back all columns after input channels
                for (i = 8; i < 144; ++i) {
                    m_matrix.removeColumn(columns[i]);
                }

                for (i = 8; i < nActiveChannels; ++i) {
                    m_matrix.addColumn(columns[i]);
                }
                // MODEL_E2A shows analog inputs 28 to 39, then link inputs 40 to 47 and, without
                // the link, 48 to 55, matching rowLen 56 in ProcessMixerParams.
                int j = 28;
                for (i = 0; i < 12; ++i) {
                    m_matrix.addColumn(columns[j++]);
                }
                j = 40;
                for (i = 0; i < 8; ++i) {
                    m_matrix.addColumn(columns[j++]);
                }
                if (!hasADATLink) {
                    for (i = 0; i < 8; ++i) {
                        m_matrix.addColumn(columns[j++]);
                    }
                }
                break;
            }
            case MODEL_E3A: {
                int i;
                // delete all columns after channel 8 and re-add only those needed
                for (i = 8; i < 144; ++i) {
                    m_matrix.removeColumn(columns[i]);
                }

                for (i = 8; i < nActiveChannels; ++i) {
                    m_matrix.addColumn(columns[i]);
                }
                // add back all columns after input channels
                int j = 32;
                // MODEL_E3A shows inputs 32 to 47, link inputs 48 to 55 and, without the link, 56
                // to 63, matching rowLen 64.
                for (i = 0; i < 16; ++i) {
                    m_matrix.addColumn(columns[j++]);
                }
                j = 48;
                for (i = 0; i < 8; ++i) {
                    m_matrix.addColumn(columns[j++]);
                }
                if (!hasADATLink) {
                    for (i = 0; i < 8; ++i) {
                        m_matrix.addColumn(columns[j++]);
                    }
                }
                break;
            }
            case MODEL_PY: {
                // Without a mixer the view is left as it is.
                if (!(m_udpComm.HasMixer())) {
                    return;
                }
                int i;
                // delete all columns after channel 8 and re-add only those needed
                for (i = 8; i < 144; ++i) {
                    m_matrix.removeColumn(columns[i]);
                }

                for (i = 8; i < nActiveChannels; ++i) {
                    m_matrix.addColumn(columns[i]);
                }

                // MODEL_PY shows as many input columns from 64 as there are active channels, e.g.
                // 16 channels show 64 to 79; the link state does not affect this type.
                int j = 64;
                for (i = 0; i < nActiveChannels; ++i) {
                    m_matrix.addColumn(columns[j++]);
                }
                break;
            }
            default:
                break;
        }
        // Revalidating makes the table lay out its changed column set.
        m_matrix.revalidate();
    }


    public void setNActiveChannels(int nChannels) {
        // Rebuilds only on a real change, so repeated reports of the same count cost nothing.
        if (nActiveChannels != nChannels) {
            nActiveChannels = nChannels;
            ReorderColumns();
        }
    }


    public void setNPrimaryInputs(int nInputs) {
        // Rebuilds only on a real change; the value affects only the MODEL_E2/MODEL_E3 layout.
        if (nPrimaryInputs != nInputs) {
            nPrimaryInputs = nInputs;
            ReorderColumns();
        }
    }


    public void setHasADATLink() {
        // m_udpComm must be set before this is called. A change rebuilds both the columns and the
        // output lists, since both depend on the link.
        boolean hasLink = m_udpComm.HasADATLink();
        if (hasADATLink != hasLink) {
            hasADATLink = hasLink;
            ReorderColumns();
            ReorderOutputSelect();
        }
    }

	
	/**
	 * Moves all device listeners to the new UDPComm and rebuilds the page for its device type:
	 * columns, header labels, strip labels or output lists, row count and strip positions. Passing
	 * null only detaches from the previous connection and leaves the layout as it was.
	 */
	public void setUDPComm(UDPComm udpComm) {
		if (m_udpComm != null) {
			// The same listener objects are removed and added again, so calling this twice with
			// one UDPComm does not register them twice.
			m_udpComm.removePropertyChangeListener("mixerMute", UDPMixerMuteListener);
			m_udpComm.removePropertyChangeListener("mixerPolarity", UDPMixerPolarityListener);
			m_udpComm.removePropertyChangeListener("mixerVolume", UDPMixerVolumeListener);
			m_udpComm.removePropertyChangeListener("mixPeaks", UDPMixPeaksListener);
			m_udpComm.removePropertyChangeListener("mixerCrossPoint", UDPMixerCrossPointListener);
			m_udpComm.removePropertyChangeListener("mixerParams", UDPMixerParamsListener);
			m_udpComm.removePropertyChangeListener("nChannels", UDPNChannelListener);
			m_udpComm.removePropertyChangeListener("adatAudio", UDPAdatAudioListener);
			m_udpComm.removePropertyChangeListener("Adat16Channels", UDPAdat16ChannelsListener);
			m_udpComm.removePropertyChangeListener("mixerOutputSelect", UDPMixerOutputSelectListener);
		}
		m_udpComm = udpComm;
		if (udpComm == null)
			return;
		m_udpComm.addPropertyChangeListener("mixerMute", UDPMixerMuteListener);	
		m_udpComm.addPropertyChangeListener("mixerPolarity", UDPMixerPolarityListener);
		m_udpComm.addPropertyChangeListener("mixerVolume", UDPMixerVolumeListener);
		m_udpComm.addPropertyChangeListener("mixPeaks", UDPMixPeaksListener);
		m_udpComm.addPropertyChangeListener("mixerCrossPoint", UDPMixerCrossPointListener);
		m_udpComm.addPropertyChangeListener("mixerParams", UDPMixerParamsListener);
		m_udpComm.addPropertyChangeListener("nChannels", UDPNChannelListener);
		m_udpComm.addPropertyChangeListener("adatAudio", UDPAdatAudioListener);
		m_udpComm.addPropertyChangeListener("Adat16Channels", UDPAdat16ChannelsListener);
        m_udpComm.addPropertyChangeListener("mixerOutputSelect", UDPMixerOutputSelectListener);
		// The channel count is assigned directly and the columns rebuilt once with the current
		// hasADATLink and nPrimaryInputs; the type branches then update those through setters that
		// rebuild again only on a change.
		nActiveChannels = udpComm.getNChannels();
		ReorderColumns();
		int rows,i,j;
		switch (udpComm.getDeviceType()) {
		// MODEL_E1A keeps 8 strips; ReorderColumns has no case for it, so only the automix headers
		// change.
		case MODEL_E1A:
			setNPrimaryInputs(8);
			rows = 8;
			// Automix
			for (i=8; i<16; i++) {
				columns[i].setHeaderValue(String.format("automix %d",i+1));
			}
			break;
		case MODEL_E2:
			// MODEL_E2 uses 4 strips; all eight strip labels and row-header entries become audio
			// out 9 to 16, though only the first four show, and the output combos are hidden.
			rows = 4;
			// Master label
			for (i=0; i<8; i++) {
				mixMasterLabel[i].setVisible(true);
				outputSelectCB[i].setVisible(false);
				mixMasterLabel[i].setText(String.format("audio out %d",i+9));
				m_matrixRowHeaderModel.setElementAt(i, String.format("audio out %d",i+9));
			}

			// Automix
			for (i=8; i<16; i++) {
				columns[i].setHeaderValue(String.format("automix %d",i+1));
			}

			// Analog ins
			for (i=16; i<28; i++) {
				columns[i].setHeaderValue(String.format("audio in %d",i-16+1));
			}
			
			// ADAT ins
			i+=4;
			// i is 28 after the analog-input loop and 32 after the skip, so the 16 link headers
			// land on 32 to 47, where ReorderColumns takes them from.
			for (j=0; j<16; j++) {
				columns[i++].setHeaderValue(String.format("adat in %d",j+1));
			}
			// The link state is read before setNPrimaryInputs, and each setter rebuilds only if
			// its value changed.
			setHasADATLink();
			m_matrix.getTableHeader().resizeAndRepaint();
			setNPrimaryInputs(12);
			break;
		case MODEL_E3:
			// MODEL_E3 uses 6 strips labelled aux out 1 to 8 in label and row header, with the
			// output combos hidden.
			rows = 6;
			
			// Master label
			for (i=0; i<8; i++) {
				mixMasterLabel[i].setVisible(true);
				outputSelectCB[i].setVisible(false);
				mixMasterLabel[i].setText(String.format("aux out %d",i+1));
				m_matrixRowHeaderModel.setElementAt(i, String.format("aux out %d",i+1));
			}

			// Automix
			for (i=8; i<16; i++) {
				columns[i].setHeaderValue(String.format("automix %d",i+1));
			}

			// AES ins
			for (i=16; i<30; i++) {
				columns[i].setHeaderValue(String.format("aes in %d",i-16+1));
			}
			
			// ADAT ins
			i+=2;
			// i is 30 after the input loop and 32 after the skip, so the link headers again land
			// on 32 to 47.
			for (j=0; j<16; j++) {
				columns[i++].setHeaderValue(String.format("adat in %d",j+1));
			}
			setHasADATLink();
			m_matrix.getTableHeader().resizeAndRepaint();
			setNPrimaryInputs(14);
			break;
		case MODEL_M:
			// MODEL_M without a mixer keeps 6 rows but none of the relabelling below.
			rows=6;
            if (!m_udpComm.HasMixer()) {
                break;
            }
			// Automix
			for (i=8; i<64; i++) {
				columns[i].setHeaderValue(String.format("automix %d",i+1));
			}

			// MADI inputs
			for (i=64,j=1; i<128; i++,j++) {
				columns[i].setHeaderValue(String.format("madi in %d",j));
			}
			
			// ADAT inputs
			for (j=1; i<144; j++,i++) {
				columns[i].setHeaderValue(String.format("adat in %d",j));
			}
			
			// Read before filling the combos so the number of link entries matches the current
			// link state.
			setHasADATLink();
			
			// Suppresses the action events that removeAllItems and addItem raise while the lists
			// are rebuilt.
			ignoreChangeEvent = true;
			for (i=0; i<6; i++) {
				outputSelectCB[i].removeAllItems();
				outputSelectCB[i].addItem(String.format("mix bus %d",i+1));
				for (j=0; j<64; j++) {
					outputSelectCB[i].addItem(String.format("madi out %d",j+1));
				}
				
				for (j=0; j<(hasADATLink ? 8 : 16); j++) {
					outputSelectCB[i].addItem(String.format("adat out %d",j+1));
				}
				mixMasterLabel[i].setVisible(false);
				outputSelectCB[i].setVisible(true);
				String label;
				// Strip labels decode the stored index against the list just built: 0 is the bus,
				// 1 to 64 are the 64 output entries, above that link outputs counted from 1; e.g.
				// 3 gives "madi out 3" and 70 gives "adat 6".
				if (outputSelect[i] == 0) {
					label = String.format("mix bus %d",i+1);
				} else if (outputSelect[i] <= 64) {
					label = String.format("madi out %d",outputSelect[i]);
				} else {
					label = String.format("adat %d",outputSelect[i]-64);
				}
				mixMasterLabel[i].setText(label);
				m_matrixRowHeaderModel.setElementAt(i, label);
			}
			// Column headers were changed in place, so the header is resized and repainted to show
			// them.
			m_matrix.getTableHeader().resizeAndRepaint();
			ignoreChangeEvent = false;
			break;
		case MODEL_N:
			// MODEL_N follows the same steps as MODEL_M with different input and output names.
			rows=6;
            if (!m_udpComm.HasMixer()) {
                break;
            }
			// Automix
			for (i=8; i<64; i++) {
				columns[i].setHeaderValue(String.format("automix %d",i+1));
			}

			// Dante inputs
			for (i=64,j=1; i<128; i++,j++) {
				columns[i].setHeaderValue(String.format("dante in %d",j));
			}
			
			// ADAT inputs
			for (j=1; i<144; j++,i++) {
				columns[i].setHeaderValue(String.format("adat in %d",j));
			}
			
			setHasADATLink();
			
			ignoreChangeEvent = true;
			for (i=0; i<6; i++) {
				outputSelectCB[i].removeAllItems();
				outputSelectCB[i].addItem(String.format("mix bus %d",i+1));
				for (j=0; j<64; j++) {
					outputSelectCB[i].addItem(String.format("dante out %d",j+1));
				}
				
				for (j=0; j<(hasADATLink ? 8 : 16); j++) {
					outputSelectCB[i].addItem(String.format("adat out %d",j+1));
				}
				mixMasterLabel[i].setVisible(false);
				outputSelectCB[i].setVisible(true);
				String label;
				// Same decoding as MODEL_M: 0 is the bus, 1 to 64 the outputs, higher values link
				// outputs counted from 1.
				if (outputSelect[i] == 0) {
					label = String.format("mix bus %d",i+1);
				} else if (outputSelect[i] <= 64) {
					label = String.format("dante out %d",outputSelect[i]);
				} else {
					label = String.format("adat %d",outputSelect[i]-64);
				}
				mixMasterLabel[i].setText(label);
				m_matrixRowHeaderModel.setElementAt(i, label);
			}
			m_matrix.getTableHeader().resizeAndRepaint();
			ignoreChangeEvent = false;
			break;
		case MODEL_E2A:
			// MODEL_E2A: automix headers 8 to 27, analog inputs 28 to 39 and link inputs 40 to 55;
			// the combos list 12 analog outputs.
			rows = 6;
			// Automix
			for (i=8; i<28; i++) {
				columns[i].setHeaderValue(String.format("automix %d",i+1));
			}
			
			// Analog inputs
			for (i=28,j=1; i<40; i++,j++) {
				columns[i].setHeaderValue(String.format("analog in %d",j));
			}

			// ADAT inputs
			for (j=1 ; i<56; j++,i++) {
				columns[i].setHeaderValue(String.format("adat in %d",j));
			}
			
			setHasADATLink();
			ignoreChangeEvent = true;
			for (i=0; i<6; i++) {
				outputSelectCB[i].removeAllItems();
				outputSelectCB[i].addItem(String.format("mix bus %d",i+1));
				for (j=0; j<12; j++) {
					outputSelectCB[i].addItem(String.format("analog out %d",j+1));
				}
				for (j=0; j<(hasADATLink ? 8 : 16); j++) {
					outputSelectCB[i].addItem(String.format("adat out %d",j+1));
				}
				mixMasterLabel[i].setVisible(false);
				outputSelectCB[i].setVisible(true);
				String label;
				// Indexes 1 to 12 are analog outputs and higher ones link outputs counted from 1,
				// e.g. 15 gives "adat out 3".
				if (outputSelect[i] == 0) {
					label = String.format("mix bus %d",i+1);
				} else if (outputSelect[i] <= 12) {
					label = String.format("analog out %d",outputSelect[i]);
				} else {
					label = String.format("adat out %d",outputSelect[i]-12);
				}
				mixMasterLabel[i].setText(label);
				m_matrixRowHeaderModel.setElementAt(i, label);
			}
			m_matrix.getTableHeader().resizeAndRepaint();
			ignoreChangeEvent = false;
			break;
		case MODEL_E3A:
			// MODEL_E3A: automix headers 8 to 31, inputs 32 to 47 and link inputs 48 to 63; the
			// combos list 16 outputs.
			rows = 6;
			// Automix
			for (i=8; i<32; i++) {
				columns[i].setHeaderValue(String.format("automix %d",i+1));
			}
			
			// AES inputs
			for (i=32,j=1; i<48; i++,j++) {
				columns[i].setHeaderValue(String.format("aes in %d",j));
			}

			// ADAT inputs
			for (j=1 ; i<64; j++,i++) {
				columns[i].setHeaderValue(String.format("adat in %d",j));
			}
			
			setHasADATLink();
			
			ignoreChangeEvent = true;
			for (i=0; i<6; i++) {
				outputSelectCB[i].removeAllItems();
				outputSelectCB[i].addItem(String.format("mix bus %d",i+1));
				for (j=0; j<16; j++) {
					outputSelectCB[i].addItem(String.format("aes out %d",j+1));
				}
				for (j=0; j<(hasADATLink ? 8 : 16); j++) {
					outputSelectCB[i].addItem(String.format("adat out %d",j+1));
				}
				mixMasterLabel[i].setVisible(false);
				outputSelectCB[i].setVisible(true);
				String label;
				// Indexes 1 to 16 are outputs and higher ones link outputs counted from 1, e.g. 20
				// gives "adat 4".
				if (outputSelect[i] == 0) {
					label = String.format("mix bus %d",i+1);
				} else if (outputSelect[i] <= 16) {
					label = String.format("aes out %d",outputSelect[i]);
				} else {
					label = String.format("adat %d",outputSelect[i]-16);
				}
				mixMasterLabel[i].setText(label);
				m_matrixRowHeaderModel.setElementAt(i, label);
			}
			m_matrix.getTableHeader().resizeAndRepaint();
			ignoreChangeEvent = false;
			break;
		case MODEL_PY:
			// MODEL_PY without a mixer keeps 6 rows but none of the relabelling.
			rows=6;
            if (!m_udpComm.HasMixer()) {
                break;
            }
			// Automix
			for (i=8; i<64; i++) {
				columns[i].setHeaderValue(String.format("automix %d",i+1));
			}

			// Inputs
			for (i=64,j=1; i<128; i++,j++) {
				columns[i].setHeaderValue(String.format("input %d",j));
			}
			
			// The link state is still read for this type, although its combos list no link outputs
			// and ReorderColumns ignores the link for it.
			setHasADATLink();
			
			ignoreChangeEvent = true;
			for (i=0; i<6; i++) {
				outputSelectCB[i].removeAllItems();
				outputSelectCB[i].addItem(String.format("mix bus %d",i+1));
				for (j=0; j<64; j++) {
					outputSelectCB[i].addItem(String.format("output %d",j+1));
				}
				
				mixMasterLabel[i].setVisible(false);
				outputSelectCB[i].setVisible(true);
				String label;
				// There are no link outputs here, so any index above 0 names an output directly.
				if (outputSelect[i] == 0) {
					label = String.format("mix bus %d",i+1);
				} else {
					label = String.format("output %d",outputSelect[i]);
				}
				mixMasterLabel[i].setText(label);
				m_matrixRowHeaderModel.setElementAt(i, label);
			}
			m_matrix.getTableHeader().resizeAndRepaint();
			ignoreChangeEvent = false;
			break;
		default:
			// Unknown types get 6 rows and 14 primary inputs with no relabelling.
			setNPrimaryInputs(14);
			rows = 6;
			break;
		}
		// Reposition panels
		int x=(1024 - (rows*m_out1Panel.getWidth()))/2;
		int y=m_out1Panel.getY();
		for (i=0; i<rows; i++) {
			controlPanels[i].setLocation(x,y);
			x+=m_out1Panel.getWidth();
		}
		
    	// Row-header list and table model are cut to the same row count so each label still sits
    	// next to its row.
    	m_matrixRowHeaderModel.setSize(rows);
    	DefaultTableModel model = (DefaultTableModel)m_matrix.getModel(); 
    	// setRowCount drops rows beyond the count; rows added back start with null cells, which
    	// read as the -96 floor.
    	model.setRowCount(rows);
    	
    	// Only strips between the old and new counts change visibility; the others keep their
    	// current state.
    	if (rows < nRows) {
    		for (i=rows; i<nRows; i++) {
    			controlPanels[i].setVisible(false);
    		}
    	} else if (rows > nRows) {
    		for (i=nRows; i<rows; i++) {
    			controlPanels[i].setVisible(true);
    		}
    	}
    	// Column header plus one row height per row plus 5 pixels: 6 rows give 7*32 + 5 = 229.
    	m_matrixPane.setSize(m_matrixPane.getWidth(),((rows+1)*m_matrix.getRowHeight()) + 5);
    	// nRows is updated last, after the visibility loops compared against the old value.
    	nRows = rows;	
	}


	/**
	 * 691 minus one row height per unused row: 8 rows give 691, 6 give 627, 4 give 563.
	 */
	public int getPanelHeight() {
		return 691-((8-nRows)*m_matrix.getRowHeight());
	}

	
	/**
	 * Applies a full state dump. After a 4-byte header come nRows rows of rowLen cross-point
	 * bytes, then nRows mute, nRows polarity and nRows volume bytes, and for types with output
	 * lists nRows output-select bytes; e.g. MODEL_E3 with 6 rows has mutes at 292, polarity at 298
	 * and volumes at 304 to 309. The buffer must hold all of these, or indexing throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void ProcessMixerParams(byte[] buf) {
		
		int k,rowLen;
		double val;
		
		// An empty buffer is ignored and leaves every control and the pending-reset flag
		// unchanged.
		if (buf.length == 0) {
			return;
		}
		
		UDPComm.DevType type = m_udpComm.getDeviceType();
		
		// rowLen is the number of cross-point bytes per mix, equal to the model columns that
		// type's layout uses: 48 is 16 automix, 16 primary and 16 link columns; 56 and 64 match
		// MODEL_E2A and MODEL_E3A.
		switch (type) {
		case MODEL_E2:
		case MODEL_E3:
			rowLen = 48;
			break;
		case MODEL_M:
			rowLen = 144;
			break;
		case MODEL_N:
			rowLen = 144;
			break;
		case MODEL_E2A:
			rowLen = 56;
			break;
		case MODEL_E3A:
			rowLen = 64;
			break;
		case MODEL_PY:
			rowLen = 144;
			break;
	    default:
			rowLen = 48;
	    	break;
		}
		
		// Cross points start after a 4 byte header
		k = 4;
		for (int j=0; j<nRows; j++) {
			for (int i=0; i<rowLen; i++,k++) {
				// While a reset is pending, an open cell editor is cancelled so its text is
				// dropped instead of committed over the new values; the check repeats per cell but
				// acts only while an editor is open.
				if (resetMatrixRequested) {
					TableCellEditor ed = m_matrix.getCellEditor();
					if (ed != null) {
						m_matrix.getCellEditor().cancelCellEditing();
					}
				}
				// Each unsigned byte is a level in 0.5 dB steps with 192 as 0.0: 0 gives -96.0,
				// 180 gives -6.0 and 222 gives +15.0.
				val = ((buf[k] & 0xFF) - 192)*0.5;
				// Only changed points are written, and xpoint is set before the model so
				// MatrixTableCellChanged sends nothing back.
				if (val != xpoint[j][i]) {
					xpoint[j][i] = val;
					if (val <= -96.0) {
						m_matrix.getModel().setValueAt("",j,i);
					} else {
						m_matrix.getModel().setValueAt(String.format("%.1f",val),j,i); 	
					}
				}
			}
		}
				
		// Mute Button
    	for (int i=0; i<nRows; i++,k++) {
    		// Any nonzero byte means on. The pressed icon follows the current state, as in the
    		// listeners.
    		mute[i] = (buf[k] != 0);
    		muteButtons[i].setSelected(mute[i]);
    		if (mute[i]) {
    			muteButtons[i].setPressedIcon(muteOnDownIcon);
    		} else {
    			muteButtons[i].setPressedIcon(muteOffDownIcon);
    		}
    	}
    	// Polarity bytes follow the mute bytes, with the same nonzero-means-on rule and
    	// pressed-icon handling.
    	for (int i=0; i<nRows; i++,k++) {
    		phase[i] = (buf[k] != 0);
    		phaseButtons[i].setSelected(phase[i]);
    		if (phase[i]) {
    			phaseButtons[i].setPressedIcon(phaseOnDownIcon);
    		} else {
    			phaseButtons[i].setPressedIcon(phaseOffDownIcon);
    		}
    	}
    	for (int i=0; i<nRows; i++,k++) {
    		// Volume bytes use the same decoding as cross points: 192 gives 0.0 dB, and 132 gives
    		// -30.0, which pins the slider at 0.
    		volume[i] = ((buf[k] & 0xff) - 192)*0.5;
    		// Set for each strip because each setValue that moves a slider makes
    		// SliderStateChanged clear it.
    		sliderChanging = true;
    		if (volume[i] <= -30) {
    			volumeSliders[i].setValue(0);
    		} else {
    			volumeSliders[i].setValue((int) (2.0*(volume[i]+30.0) + 0.5));
    		}
    		volumeTF[i].setText(String.format("%.1f", volume[i]));
    		sliderChanging = false;
   	}
    	if (type==UDPComm.DevType.MODEL_N || type==UDPComm.DevType.MODEL_M || type==UDPComm.DevType.MODEL_E2A
    			|| type==UDPComm.DevType.MODEL_E3A || type==UDPComm.DevType.MODEL_PY) {
    		for (int i=0; i<nRows; i++,k++) {
    			// Combo indexes are applied as sent, and selectChanged turns the resulting action
    			// event into a no-op so the value is not sent back.
    			outputSelect[i] = (buf[k] & 0xff);
    			selectChanged = i;
    			outputSelectCB[i].setSelectedIndex(outputSelect[i]);
    			m_matrixRowHeaderModel.setElementAt(i, (String) outputSelectCB[i].getSelectedItem());	
    			m_matrixPane.getRowHeader().repaint();   			
    		}
    		m_matrix.getTableHeader().resizeAndRepaint();
    	}
		// Any non-empty dump clears the pending-reset flag, so cell-editor cancelling happens at
		// most once per reset request.
		resetMatrixRequested = false;
		
	}

}
