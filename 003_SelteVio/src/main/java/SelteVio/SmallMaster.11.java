package SelteVio;
import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.TreeMap;
import javax.swing.ImageIcon;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.table.DefaultTableModel;

public class SmallMaster extends javax.swing.JPanel {
    public enum MasterBargraphType {
        BARGRAPH_GAIN_LIMITING,
        BARGRAPH_MUSIC_REFERENCE
    };
    
    private MasterBargraphType bargraphType;
    private ImageIcon offLEDIcon;
    private ImageIcon greenLEDIcon;
	
    private UDPComm m_udpComm = null;
    private boolean digitalAudio = false;
    private UDPComm.DevType devType;
    private String targetIP;
    private String targetNetmask;
    private String targetGateway;
    private String targetMAC;
    private boolean useDHCP;
    private String unitName = "";
    private boolean clock48K = true;
    private boolean isMaster = true;
    private JRadioButtonMenuItem m_clockSrcItems[];
    private JRadioButtonMenuItem m_E3AClockSrcItems[];
    private JRadioButtonMenuItem m_MclockSrcItems[];
    private JRadioButtonMenuItem m_NclockSrcItems[];
    private double[] musicThreshold;
	private final int[] musicRefLevelTable;
	private int[] mrefLevel;
	private final int[] mrefBarLevel;
	private boolean sceneChanged = false;
    private ArrayList<String> scenes;
    private ArrayList<UDPComm> modelKs;
	private JProgressBarInverted m_bargraphA;
	private JProgressBarInverted m_bargraphB;
	private JProgressBarInverted m_bargraphC;
	private javax.swing.JButton m_meterSelect;
	private javax.swing.JLabel m_meterSelectLabel;
	private javax.swing.JTable m_modelKList;
	private javax.swing.JLabel m_modelName;
	private javax.swing.JLabel m_musicLEDA;
	private javax.swing.JLabel m_musicLEDB;
	private javax.swing.JLabel m_musicLEDC;
	private javax.swing.JButton m_saveScene;
	private javax.swing.JTable m_sceneTable;
	private RotatedButton m_showNOM;
	private javax.swing.JTextField m_unitName;
    /**
     * Listeners added through the overrides below are held here rather than by JComponent's own
     * support, so property changes must be fired through this object to reach them.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
    	propertyChangeSupport.addPropertyChangeListener(l);
    }
    
    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
    	propertyChangeSupport.removePropertyChangeListener(l);
    }
    
    @Override
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
    	propertyChangeSupport.addPropertyChangeListener(propertyName, l);
    }
    
    @Override
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
    	propertyChangeSupport.removePropertyChangeListener(propertyName, l);
    }
	
    public String getIP() {
    	return targetIP;
    }
    
    public void setIP(String ip) {
    	targetIP = ip;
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
    
    public String getMAC() {
    	return targetMAC;
    }
    
    public void setMAC(String mac) {
    	targetMAC = mac;
    }
    
    public boolean getDHCP() {
    	return useDHCP;
    }
    
    public void setDHCP(boolean dhcp) {
    	useDHCP = dhcp;
    }
    
    /**
     * Keeps the stored name and the text field in step.
     */
    public void setUnitName(String name) {
    	unitName = name;
    	m_unitName.setText(name);
    }
    
    /**
     * Reads the field devType, which setDevType does not assign. Types other than E3, E3A, M and N
     * leave the menu items untouched.
     */
    public void UpdateSyncEnable() {
        switch (devType) {
        case DEV_E3:
            // For E3, item 0 and all the other items are always enabled oppositely: item 0 only
            // when this unit is not master or ADAT audio is on.
            if (isMaster && !m_udpComm.getAdatAudio()) {
                m_clockSrcItems[0].setEnabled(false);
                for (int i = 1; i < m_clockSrcItems.length; ++i)
                    m_clockSrcItems[i].setEnabled(true);
            } else {
                m_clockSrcItems[0].setEnabled(true);
                for (int i = 1; i < m_clockSrcItems.length; ++i)
                    m_clockSrcItems[i].setEnabled(false);
            }
            break;
        case DEV_E3A:
            if (isMaster) {
                m_E3AClockSrcItems[0].setEnabled(false);
                // The E3A menu is assumed to hold at least 13 items.
                for (int i = 1; i < 13; ++i)
                    m_E3AClockSrcItems[i].setEnabled(true);
            }
            // This is a separate if, not an else. For a master with ADAT audio, both blocks run
            // and this one's settings win.
            if (!isMaster || m_udpComm.getAdatAudio()) {
                m_E3AClockSrcItems[0].setEnabled(true);
                m_E3AClockSrcItems[1].setEnabled(false);
                m_E3AClockSrcItems[2].setEnabled(true);
                for (int i = 3; i < 13; ++i)
                    m_E3AClockSrcItems[i].setEnabled(false);
            }
            break;
        case DEV_M:
        	if (digitalAudio) {
        		// Disable AES/EBU as an input
        		m_NclockSrcItems[0].setEnabled(false);
        		// Enable AES/EBU as an output
        		m_NclockSrcItems[1].setEnabled(true);
        		// Disable word clock as an input
        		m_NclockSrcItems[2].setEnabled(false);
        		// Enable word clock as an output
        		m_NclockSrcItems[3].setEnabled(true);
        	} else if (isMaster) {
        		// AES/EBU is an input if this is a master
        		m_NclockSrcItems[0].setEnabled(true);
        		// BNC is an output if this is a master
        		m_MclockSrcItems[1].setEnabled(true);
        		// ADAT is an output if this is a master
        		m_MclockSrcItems[2].setEnabled(true);
        		// WC is an input if this is a master
        		m_MclockSrcItems[3].setEnabled(false);
        	} else {
        		// AES/EBU is an input
        		m_NclockSrcItems[0].setEnabled(true);
        		// BNC is an output
        		m_MclockSrcItems[1].setEnabled(true);
        		// ADAT is disabled
        		m_MclockSrcItems[2].setEnabled(false);
        		// WC only at 48 kHz
        		m_MclockSrcItems[3].setEnabled(clock48K);
        	}
        	break;
        case DEV_N:
        	if (digitalAudio) {
        		// Disable AES/EBU as an input
        		m_NclockSrcItems[0].setEnabled(false);
        		// Enable AES/EBU as an output
        		m_NclockSrcItems[1].setEnabled(true);
        		// Disable word clock as an input
        		m_NclockSrcItems[2].setEnabled(false);
        		// Enable word clock as an output
        		m_NclockSrcItems[3].setEnabled(true);
        	} else if (isMaster) {
        		// AES/EBU is an input if this is a master
        		m_NclockSrcItems[0].setEnabled(true);
        		// BNC is an output if this is a master
        		m_NclockSrcItems[1].setEnabled(true);
        		// ADAT is an output if this is a master
        		m_NclockSrcItems[2].setEnabled(true);
        		// WC is an input if this is a master
        		m_NclockSrcItems[3].setEnabled(false);
        	} else {
        		// AES/EBU is an input
        		m_NclockSrcItems[0].setEnabled(true);
        		// BNC is an output
        		m_NclockSrcItems[1].setEnabled(true);
        		// ADAT is disabled
        		m_NclockSrcItems[2].setEnabled(false);
        		// WC only at 48 kHz
        		m_NclockSrcItems[3].setEnabled(clock48K);
        	}
        	break;
        default:
        	break;
        }
    }
    
    
    public void setDevType(UDPComm.DevType devType) {
        // The parameter shadows the devType field; this method only changes the model label and
        // control visibility.
        switch (devType) {
        case DEV_E:
            m_modelName.setText("Model E");
            m_meterSelect.setVisible(false);
            m_meterSelectLabel.setVisible(false);
            m_showNOM.setVisible(false);
            break;
        case DEV_E1:
            m_modelName.setText("Model E-1");
            m_meterSelect.setVisible(false);
            m_meterSelectLabel.setVisible(false);
            m_showNOM.setVisible(false);
            break;
        case DEV_E1A:
            m_modelName.setText("Model E-1A");
            m_meterSelect.setVisible(false);
            m_meterSelectLabel.setVisible(true);
            m_showNOM.setVisible(false);
            break;
        case DEV_E2:
            m_modelName.setText("Model E-2");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            // On these models the NOM button is shown only when CheckUseMusicRef(3) is true for
            // the current connection, so m_udpComm must be set first.
            if (m_udpComm.CheckUseMusicRef(3)) {
                m_showNOM.setVisible(true);
            } else {
                m_showNOM.setVisible(false);
            }
            break;
        case DEV_E2A:
            m_modelName.setText("Model E-2A");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            if (m_udpComm.CheckUseMusicRef(3)) {
                m_showNOM.setVisible(true);
            } else {
                m_showNOM.setVisible(false);
            }
            break;
        case DEV_E3:
            m_modelName.setText("Model E-3");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            if (m_udpComm.CheckUseMusicRef(3)) {
                m_showNOM.setVisible(true);
            } else {
                m_showNOM.setVisible(false);
            }
            break;
        case DEV_E3A:
            m_modelName.setText("Model E-3A");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            if (m_udpComm.CheckUseMusicRef(3)) {
            	m_showNOM.setVisible(true);
            } else {
            	m_showNOM.setVisible(false);
            }
            break;
        case DEV_M:
            m_modelName.setText("Model M");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            if (m_udpComm.CheckUseMusicRef(3)) {
            	m_showNOM.setVisible(true);
            } else {
            	m_showNOM.setVisible(false);
            }
            break;
        case DEV_N:
            m_modelName.setText("Model N");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            if (m_udpComm.CheckUseMusicRef(3)) {
            	m_showNOM.setVisible(true);
            } else {
            	m_showNOM.setVisible(false);
            }
            break;
        case DEV_PY:
            m_modelName.setText("Model PY");
            m_meterSelect.setVisible(true);
            m_showNOM.setVisible(false);
            m_meterSelectLabel.setVisible(true);
            break;
        case DEV_MY16:
            m_modelName.setText("Dugan-MY16");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            m_showNOM.setVisible(false);
            break;
        case DEV_VN16:
            m_modelName.setText("Dugan-VN16");
            m_meterSelect.setVisible(true);
            m_meterSelectLabel.setVisible(true);
            m_showNOM.setVisible(false);
            break;
        // Unlike the known types, the default case leaves m_meterSelectLabel visibility as it was.
        default:
            m_modelName.setText("Unknown");
            m_meterSelect.setVisible(false);
            m_showNOM.setVisible(false);
        }
    }
    
    /**
     * Clamps negative readings to 0 and stores the level before anything else. A which of 0 drives
     * meter A, 1 drives meter B, and any other index drives meter C, but mrefLevel, mrefBarLevel
     * and musicThreshold are all indexed by which.
     */
    void UpdateMusicRefBar(int which, int val) {
        if (val < 0)
            val = 0;
        mrefLevel[which] = val;
        // Update the music LED
        ImageIcon icon;
        // Exactly 120 turns the LED off yet still falls through to the bar calculation below; only
        // values above 120 zero the bar.
        if (val < 120)
            icon = greenLEDIcon;
        else
            icon = offLEDIcon;
        if (which == 0) {
            m_musicLEDA.setIcon(icon);
        } else if (which == 1) {
            m_musicLEDB.setIcon(icon);
        } else {
            m_musicLEDC.setIcon(icon);
        }
        // Update the bar graph
        if (val > 120) {
            mrefBarLevel[which] = 0;
        } else {
            // The threshold counts double against the reading and is rounded to the nearest step.
            // With val 50 and threshold 10, (int)(50 - 20 + 0.5) gives index 30.
            int temp = (int) (val - 2.0 * musicThreshold[which] + 0.5);
            if (temp < 0)
                temp = 0;
            // The index is kept within 0..119, so musicRefLevelTable needs at least 120 entries.
            if (temp >= 120)
                temp = 119;
            temp = musicRefLevelTable[temp];
            mrefBarLevel[which] = (int)temp;
        }
        // The stored bar level is updated even when the music reference bargraph is not shown, so
        // mrefBarLevel always holds the latest values.
        if (bargraphType != MasterBargraphType.BARGRAPH_MUSIC_REFERENCE)
            return;
        if (which == 0) {
            m_bargraphA.setValue(mrefBarLevel[which]);
        } else if (which == 1) {
            m_bargraphB.setValue(mrefBarLevel[which]);
        } else {
            m_bargraphC.setValue(mrefBarLevel[which]);
        }
    }
    
    void UpdateSceneList() {
        DefaultTableModel sceneTableModel = (DefaultTableModel) m_sceneTable.getModel();
        if (scenes.isEmpty()) {
            // Clear the table
            int nRows = sceneTableModel.getRowCount();
            for (int i = nRows - 1; i >= 0; --i)
                sceneTableModel.removeRow(i);
            return;
        }
        int selectedIndex = m_sceneTable.getSelectedRow();
        String selected;
        if (selectedIndex != -1)
            selected = (String) sceneTableModel.getValueAt(selectedIndex, 0);
        else
            selected = null;
        // The selection is tracked by scene name, not by row, so it follows the scene if the list
        // is reordered. With no selection, the first row gets selected. If the selected name has
        // disappeared, indexOf returns -1 and nothing is reselected.
        selectedIndex = selected != null ? scenes.indexOf(selected) : 0;
        // Does the table need to be expanded or contracted?
        int nRows = sceneTableModel.getRowCount();
        int nscenes = scenes.size();
        // Existing rows are overwritten in place; the table is then grown or trimmed at the end.
        int cnt = nRows > nscenes ? nscenes : nRows;
        int i;
        for (i = 0; i < cnt; ++i)
            sceneTableModel.setValueAt(scenes.get(i), i, 0);
        if (nscenes > nRows) {
            while (i < nscenes) {
                Object rec[] = new Object[1];
                rec[0] = scenes.get(i);
                sceneTableModel.addRow(rec);
                ++i;
            }
        } else if (nRows > nscenes) {
            // Rows are removed from the last one down so the indices still to be removed stay
            // valid.
            for (i = nRows - 1; i >= nscenes; --i)
                sceneTableModel.removeRow(i);
        }
        if (selectedIndex >= 0 && selectedIndex < sceneTableModel.getRowCount())
            m_sceneTable.setRowSelectionInterval(selectedIndex, selectedIndex);
    }
    
    void UpdateSaveSceneButton() {
        int selectedRow = m_sceneTable.getSelectedRow();
        // Saving is only enabled for a selected row past the first one, and only after a scene
        // change. Row 0 and no selection (-1) both disable it.
        if (selectedRow > 0 && sceneChanged)
            m_saveScene.setEnabled(true);
        else
            m_saveScene.setEnabled(false);
    }
    
    /**
     * Each call moves the value by one step of delta at most, whatever the drag distance. The
     * result is always clamped to [min, max], even when the pointer did not move.
     */
    public static double DoDrag(Point lastLoc, Point curLoc, double currentVal, double delta, double min, double max) {
        double val = currentVal;
        
        // Drag up or to the right increases
        // Drag down or to the left decreases
        int xdiff = curLoc.x - lastLoc.x;
        int ydiff = curLoc.y - lastLoc.y;
        // The axis with the larger movement decides the direction. A tie goes to the vertical
        // branch. For example, moving from (10,10) to (13,11) adds delta.
        if (Math.abs(xdiff) > Math.abs(ydiff)) {
            if (xdiff > 0)
                val += delta;
            else if (xdiff < 0)
                val -= delta;
        } else {
            // Screen y grows downward, so a negative ydiff means an upward drag.
            if (ydiff < 0)
                val += delta;
            else if (ydiff > 0)
                val -= delta;
        }
        if (val < min)
            val = min;
        else if (val > max)
            val = max;
        return val;
    }

    public void UpdateModelK(TreeMap<Detected, Detected> devices) {
    	DefaultTableModel dm = (DefaultTableModel)m_modelKList.getModel();
    	modelKs.clear();
    	// modelKs and the table rows are rebuilt together so that list entry i matches table row
    	// i.
    	dm.setNumRows(0);
    	
    	// Devices come in TreeMap key order. Null devices, and devices without a UDPComm, get
    	// neither a list entry nor a row.
    	for (Detected dev : devices.values()) {
    		if (dev == null)
				continue;
    		UDPComm udpComm = dev.getUDPComm();
    		if (udpComm == null)
    			continue;
    		modelKs.add(udpComm);
    		dm.addRow(new Object[] {
    			udpComm.getLinkedToModelK(),
    			udpComm.getUnitName(),
    		});
    	}
    }
}
