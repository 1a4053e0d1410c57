package SelteVio;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

@SuppressWarnings("serial")
public class MixMatrix extends JPanel {
	private UDPComm m_udpComm = null;
	private JComboBox<String>[] outputSelectCB;
	
	private RowHeaderListModel m_matrixRowHeaderModel;
	private TableColumn[] columns;
	private boolean hasADATLink = false;
	private ImageIcon muteOffIcon;
	private ImageIcon muteOffDownIcon;
	private ImageIcon phaseOffIcon;
	private ImageIcon phaseOffDownIcon;
	private JButton[] muteButtons;
	private JButton[] phaseButtons;
	private JSlider[] volumeSliders;
    private JLabel[] mixMasterLabel;
	private boolean[] mute;
	private boolean[] phase;
	private int[] outputSelect;
	private boolean resetMatrixRequested = false;
	private boolean sliderChanging = false;
	private double[] volume;
	private JTextField[] volumeTF;
	private JPanel[] controlPanels; 

    private double xpoint[][];
	private int nRows;
	private int selectChanged = -1;
	private boolean ignoreChangeEvent = true;
	private JTable m_matrix;
	private JScrollPane m_matrixPane;
	private ImagePanel m_out1Panel;
	
	public void setUDPComm(UDPComm udpComm) {
		// The listeners are detached from the previous instance first, so it stops driving this
		// panel. Passing null only detaches.
		if (m_udpComm != null) {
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
		setNActiveChannels(udpComm.getNChannels());
		int rows,i,j;
		switch (udpComm.getDeviceType()) {
		case MODEL_E1A:
			setNPrimaryInputs(8);
			rows = 8;
			// Automix
			for (i=8; i<16; i++) {
				columns[i].setHeaderValue(String.format("automix %d",i+1));
			}
			break;
		case MODEL_E2:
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
			for (j=0; j<16; j++) {
				columns[i++].setHeaderValue(String.format("adat in %d",j+1));
			}
			setHasADATLink();
			m_matrix.getTableHeader().resizeAndRepaint();
			setNPrimaryInputs(12);
			break;
		case MODEL_E3:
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
			for (j=0; j<16; j++) {
				columns[i++].setHeaderValue(String.format("adat in %d",j+1));
			}
			setHasADATLink();
			m_matrix.getTableHeader().resizeAndRepaint();
			setNPrimaryInputs(14);
			break;
		case MODEL_M:
			rows=6;
            // Without a mixer, headers and output lists stay as they were. Only the row count and
            // the layout below change.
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
			
			setHasADATLink();
			
			// removeAllItems and addItem fire selection events, so the rebuild is bracketed by
			// this flag. Those events must not be taken as user choices.
			ignoreChangeEvent = true;
			for (i=0; i<6; i++) {
				outputSelectCB[i].removeAllItems();
				outputSelectCB[i].addItem(String.format("mix bus %d",i+1));
				for (j=0; j<64; j++) {
					outputSelectCB[i].addItem(String.format("madi out %d",j+1));
				}
				
				// This reads hasADATLink, so setHasADATLink has to run before the lists are
				// filled.
				for (j=0; j<(hasADATLink ? 8 : 16); j++) {
					outputSelectCB[i].addItem(String.format("adat out %d",j+1));
				}
				mixMasterLabel[i].setVisible(false);
				outputSelectCB[i].setVisible(true);
				String label;
				// This mapping must follow the order the items were added above: 0 is the mix bus,
				// 1 to 64 are the 64-entry block, and above that is ADAT. For example, 65 gives
				// "adat 1".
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
			m_matrix.getTableHeader().resizeAndRepaint();
			ignoreChangeEvent = false;
			break;
		case MODEL_N:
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
		
    	m_matrixRowHeaderModel.setSize(rows);
    	DefaultTableModel model = (DefaultTableModel)m_matrix.getModel(); 
    	model.setRowCount(rows);
    	
    	// Visibility is toggled only between the old and new counts, so nRows must match the
    	// panels currently shown.
    	if (rows < nRows) {
    		for (i=rows; i<nRows; i++) {
    			controlPanels[i].setVisible(false);
    		}
    	} else if (rows > nRows) {
    		for (i=nRows; i<rows; i++) {
    			controlPanels[i].setVisible(true);
    		}
    	}
    	// The pane is sized to one more row height than the row count, plus 5 pixels. For example,
    	// 6 rows of height 20 give 145.
    	m_matrixPane.setSize(m_matrixPane.getWidth(),((rows+1)*m_matrix.getRowHeight()) + 5);
    	nRows = rows;	
	}

	public int getPanelHeight() {
		// The height shrinks by one row height for each row below 8. For example, 6 rows of height
		// 20 give 651.
		return 691-((8-nRows)*m_matrix.getRowHeight());
	}
	
	PropertyChangeListener UDPMixerParamsListener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			ProcessMixerParams((byte[]) evt.getNewValue());
		}
	};
	
	private void ProcessMixerParams(byte[] buf) {
		
		int k,rowLen;
		double val;
		
		// An empty buffer is ignored; no other length is checked.
		if (buf.length == 0) {
			return;
		}
		
		UDPComm.DevType type = m_udpComm.getDeviceType();
		
		switch (type) {
		// rowLen must equal the number of cross points the device sends per row, and the table
		// needs at least that many columns.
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
				// While a reset is pending, any open cell editor is cancelled so its uncommitted
				// text cannot be written over the values coming from the device.
				if (resetMatrixRequested) {
					TableCellEditor ed = m_matrix.getCellEditor();
					if (ed != null) {
						m_matrix.getCellEditor().cancelCellEditing();
					}
				}
				// Each byte is a level in half-dB steps centred on 192. For example, 192 gives 0.0
				// dB, 180 gives -6.0, 255 gives +31.5, and 0 gives -96.0, which is the only byte
				// shown as an empty cell.
				val = ((buf[k] & 0xFF) - 192)*0.5;
				// xpoint caches the last value per cell, so only cells that changed are written to
				// the table model.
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
    		// Any nonzero byte means on. The pressed icon is swapped so that pressing shows the
    		// opposite state.
    		mute[i] = (buf[k] != 0);
    		muteButtons[i].setSelected(mute[i]);
    		if (mute[i]) {
    			muteButtons[i].setPressedIcon(muteOffDownIcon);
    		} else {
    			muteButtons[i].setPressedIcon(muteOffIcon);
    		}
    	}
    	for (int i=0; i<nRows; i++,k++) {
    		phase[i] = (buf[k] != 0);
    		phaseButtons[i].setSelected(phase[i]);
    		if (phase[i]) {
    			phaseButtons[i].setPressedIcon(phaseOffDownIcon);
    		} else {
    			phaseButtons[i].setPressedIcon(phaseOffIcon);
    		}
    	}
    	for (int i=0; i<nRows; i++,k++) {
    		volume[i] = ((buf[k] & 0xff) - 192)*0.5;
    		sliderChanging = true;
    		if (volume[i] <= -30) {
    			volumeSliders[i].setValue(0);
    		} else {
    			// The slider runs in half-dB steps from -30 dB. For example, -30 dB gives 0, 0 dB
    			// gives 60, and +10.5 dB gives 81; the +0.5 rounds before the cast truncates.
    			volumeSliders[i].setValue((int) (2.0*(volume[i]+30.0) + 0.5));
    		}
    		volumeTF[i].setText(String.format("%.1f", volume[i]));
   	}
    	// Only these models append output-select bytes after the volumes.
    	if (type==UDPComm.DevType.MODEL_N || type==UDPComm.DevType.MODEL_M || type==UDPComm.DevType.MODEL_E2A
    			|| type==UDPComm.DevType.MODEL_E3A || type==UDPComm.DevType.MODEL_PY) {
    		for (int i=0; i<nRows; i++,k++) {
    			outputSelect[i] = (buf[k] & 0xff);
    			// This is recorded before setSelectedIndex, because changing the selection fires
    			// the combo box listeners synchronously.
    			selectChanged = i;
    			// The device byte is used directly as the combo index, so it must be below the
    			// item count built in setUDPComm. Index 0 is the mix bus and the next items follow
    			// in the order they were added.
    			outputSelectCB[i].setSelectedIndex(outputSelect[i]);
    			m_matrixRowHeaderModel.setElementAt(i, (String) outputSelectCB[i].getSelectedItem());	
    			m_matrixPane.getRowHeader().repaint();   			
    		}
    		m_matrix.getTableHeader().resizeAndRepaint();
    	}
		// The reset request applies to one parameter buffer only.
		resetMatrixRequested = false;
		
	}

}
