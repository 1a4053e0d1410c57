package SelteVio;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;

public class SmallMaster extends JPanel {

	// Support for the Adat/Analog switch
	private UDPComm m_udpComm = null;

	private boolean digitalAudio = false;

	// Listener to handle 'Digital Mode' changes, updating the channel selection
	// and hiding or showing the mixer
	PropertyChangeListener UDPAdatAudioListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			// Remember the count before this event so the music-input menu is rebuilt only when
			// the count actually changes. Since nAdatChannels starts at 0, the first event that
			// sets it to 8 or 16 always rebuilds the menu.
			int lastNAdatChannels = SmallMaster.this.nAdatChannels;
			// Unboxing the new value throws a NullPointerException if the event carries null.
			boolean adatAudio = (Boolean) evt.getNewValue();
 
			// MODEL_PY returns before the icon or digitalAudio is touched, so both keep their
			// previous state.
			if (devType == UDPComm.DevType.MODEL_PY)
				return;

			if (!adatAudio) {
				m_audioSelect.setIcon(switchUpIcon);
				digitalAudio = false;
			}
			else {
				m_audioSelect.setIcon(switchDownIcon);
				digitalAudio = true;
			}
			if (devType == UDPComm.DevType.MODEL_E1A) {
				m_cardMode.setVisible(false);
				m_nChannelSel.setVisible(digitalAudio);
				m_cardModeNative.setVisible(digitalAudio);
				m_cardModeEmulation.setVisible(false);
			}
			else if (devType == UDPComm.DevType.MODEL_E2) {
				if (digitalAudio) {
					m_nChannelSel.setToolTipText("<html>Click to switch between<br>"
						+ "8 or 16 channels of ADAT audio.</html>");	
					m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
					m_cardModeNative.setVisible(true);
					m_nChannelSel.setVisible(true);
					m_master.setLocation(m_masterLocation);
					m_masterNormal.setLocation(m_masterNormalLocation);
					m_masterSlave.setLocation(m_masterSlaveLocation);
				}
				else {
					m_nChannelSel.setToolTipText("<html>Click to switch between<br>"
						+ "8 or 12 channels of Analog audio.</html>");
					if (m_udpComm.CheckUseMusicRef(3))
						m_showNOM.setVisible(true);
					else {
						m_nomView.setVisible(false);
						m_showNOM.setVisible(false);
						if (m_udpComm != null)
							m_udpComm.SetNOMShown(false);
					}
					m_master.setLocation(m_masterLocation);
					m_masterNormal.setLocation(m_masterNormalLocation);
					m_masterSlave.setLocation(m_masterSlaveLocation);
				}
				// The mixer button and label are hidden only in analog mode with card mode on.
				m_showMixer.setVisible(digitalAudio ||
					!bCardMode);
				m_mixerLabel.setVisible(digitalAudio ||
					!bCardMode);
				// Here the channel count follows bCardMode in both digital and analog mode.
				if (bCardMode) {
					m_nChannelSel.setText("16");
					nAdatChannels = 16;
				}
				else {
					m_nChannelSel.setText("8");
					nAdatChannels = 8;
				}
				if (nAdatChannels != lastNAdatChannels)
					PopulateMusicInChMenu();	
			}
			else if (devType == UDPComm.DevType.MODEL_E3) {
				if (digitalAudio) {
					m_nChannelSel.setToolTipText("<html>Click to switch between<br>"
						+ "8 or 16 channels of ADAT audio.</html>");	
					m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
					m_cardModeNative.setVisible(true);
					m_nChannelSel.setVisible(true);
					// Offsets are always taken from the stored base points, so repeated events
					// keep x at base minus 10 instead of drifting further left.
					m_master.setLocation(m_masterLocation.x - 10,
						m_masterLocation.y);
					m_masterNormal.setLocation(m_masterNormalLocation.x - 10,
						m_masterNormalLocation.y);
					m_masterSlave.setLocation(m_masterSlaveLocation.x - 10,
						m_masterSlaveLocation.y);
				}
				else {
					m_nChannelSel.setToolTipText("<html>Click to switch between<br>"
						+ "8 or 14 channels of AES audio.</html>");
					if (m_udpComm.CheckUseMusicRef(3))
						m_showNOM.setVisible(true);
					else {
						m_nomView.setVisible(false);
						m_showNOM.setVisible(false);
						if (m_udpComm != null)
							m_udpComm.SetNOMShown(false);
					}
					m_master.setLocation(m_masterLocation.x - 10,
						m_masterLocation.y);
					m_masterNormal.setLocation(m_masterNormalLocation.x - 10,
						m_masterNormalLocation.y);
					m_masterSlave.setLocation(m_masterSlaveLocation.x - 10,
						m_masterSlaveLocation.y);
				}
				m_showMixer.setVisible(digitalAudio ||
					!bCardMode);
				m_mixerLabel.setVisible(digitalAudio ||
					!bCardMode);
				if (bCardMode) {
					m_nChannelSel.setText("16");
					nAdatChannels = 16;
				}
				else {
					m_nChannelSel.setText("8");
					nAdatChannels = 8;
				}
				if (nAdatChannels != lastNAdatChannels)
					PopulateMusicInChMenu();	
			}
			else if (devType == UDPComm.DevType.MODEL_M || devType == UDPComm.DevType.MODEL_N) {

				m_masterNormal.setLocation(m_masterNormalLocation.x - 10,
					m_masterNormalLocation.y);
				m_masterSlave.setLocation(m_masterSlaveLocation.x - 10,
					m_masterSlaveLocation.y);
				m_master.setLocation(m_masterLocation.x - 10,
					m_masterLocation.y);

				if (digitalAudio) {
					m_nChannelSel.setToolTipText("<html>Click to switch between<br>"
						+ "8 or 16 channels of ADAT audio.</html>");
					m_showNOM.setVisible(false);
				}
				else {
					m_nChannelSel.setToolTipText("<html>Click to select number of automix channels.</html>");
				}
				m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
				if (digitalAudio) {
					if (bCardMode) {
						m_nChannelSel.setText("16");
						nAdatChannels = 16;
					}
					else {
						m_nChannelSel.setText("8");
						nAdatChannels = 8;
					}
				}
				else {
					// Analog mode
					m_nChannelSel.setText(String.format("%d", m_udpComm.getNChannels()));
					// The reverse-select table is indexed by the device's channel count, so
					// getNChannels() must stay within that array's bounds.
					if (devType == UDPComm.DevType.MODEL_M)
						m_MNChannelsItems[NChannels64RevSelect[m_udpComm.getNChannels()]].setSelected(true);
					else
						m_NNChannelsItems[NChannels64RevSelect[m_udpComm.getNChannels()]].setSelected(true);
				}
				// The analog branch leaves nAdatChannels unchanged, so only a digital-mode change
				// can trigger a rebuild here.
				if (nAdatChannels != lastNAdatChannels)
					PopulateMusicInChMenu();	
			}
			else if (devType == UDPComm.DevType.MODEL_E2A || devType == UDPComm.DevType.MODEL_E3A) {

				// MODEL_E2A keeps the master labels wherever they already are; only MODEL_E3A
				// shifts them 10 pixels left.
				if (devType != UDPComm.DevType.MODEL_E2A) {
					m_masterNormal.setLocation(m_masterNormalLocation.x - 10,
						m_masterNormalLocation.y);
					m_masterSlave.setLocation(m_masterSlaveLocation.x - 10,
						m_masterSlaveLocation.y);
					m_master.setLocation(m_masterLocation.x - 10,
						m_masterLocation.y);
				}
				if (digitalAudio) {
					m_nChannelSel.setToolTipText("<html>Click to switch between<br>"
						+ "8 or 16 channels of ADAT audio.</html>");
					m_showNOM.setVisible(false);
				}
				else {
					m_nChannelSel.setToolTipText("<html>Click to select number of automix channels.</html>");
				}
				m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
				if (digitalAudio) {
					if (bCardMode) {
						m_nChannelSel.setText("16");
						nAdatChannels = 16;
					}
					else {
						m_nChannelSel.setText("8");
						nAdatChannels = 8;
					}
				}
				else {
					// Analog mode
					m_nChannelSel.setText(String.format("%d", m_udpComm.getNChannels()));
					if (devType == UDPComm.DevType.MODEL_E2A) {
						m_E2ANChannelsItems[E2ANChannelsRevSelect[m_udpComm.getNChannels()]].setSelected(true);
					}
					else
						m_E3ANChannelsItems[E3ANChannelsRevSelect[m_udpComm.getNChannels()]].setSelected(true);
				}
				if (nAdatChannels != lastNAdatChannels)
					PopulateMusicInChMenu();	
			}
			else if (devType == UDPComm.DevType.MODEL_VN) {
				// MODEL_VN only relabels the selector and leaves nAdatChannels and the menu as
				// they are.
				m_nChannelSel.setText(digitalAudio ? "8/8" : "16");
			}
		}
	};
	
	// Support for the Mute buttons
	private int bMute;
	
	/**
	 * Bits 0x01, 0x02 and 0x04 drive m_mute, m_mute1 and m_mute2. A cleared bit deselects its
	 * button, but a set bit never selects it.
	 */
	PropertyChangeListener UDPSystemMuteListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			int newValue = (Integer) evt.getNewValue();
	    	Boolean bValue = (newValue & 0x01) != 0;
	    	if (!bValue) {
				m_mute.setSelected(false);
	    	}
			
	    	// Only change the icon if value bit actually changed.
	    	if (((newValue ^ bMute) & 0x01) != 0) {
	    		if (bValue)
	    			m_mute.setPressedIcon(muteOnDownIcon);
	    		else
	    			m_mute.setPressedIcon(muteOffDownIcon);
	    	}
	    	bValue = (newValue & 0x02) != 0;
	    	if (!bValue)
	    		m_mute1.setSelected(false);
	    	if (((newValue ^ bMute) & 0x02) != 0) {
	    		if (bValue)
	    			m_mute1.setPressedIcon(muteOnDownIcon);
	    		else
	    			m_mute1.setPressedIcon(muteOffDownIcon);
	    	}
	    	bValue = (newValue & 0x04) != 0;
	    	if (!bValue)
	    		m_mute2.setSelected(false);
	    	if (((newValue ^ bMute) & 0x04) != 0) {
	    		if (bValue)
	    			m_mute2.setPressedIcon(muteOnDownIcon);
	    		else
	    			m_mute2.setPressedIcon(muteOffDownIcon);
	    	}
			// Store the value only after every bit has been compared with the old one.
			bMute = newValue;
		}
	};
	
	// Support for the Override buttons
	private int bOverride;
	
	/**
	 * Uses the same bit layout and change-only icon rule as the mute listener.
	 */
	PropertyChangeListener UDPSystemOverrideListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			int newValue = (Integer) evt.getNewValue();
	    	Boolean bValue = (newValue & 0x01) != 0;
	    	if (!bValue) {
				m_override.setSelected(false);
	    	}
			
	    	// Only change the icon if value bit actually changed.
	    	if (((newValue ^ bOverride) & 0x01) != 0) {
	    		if (bValue)
	    			m_override.setPressedIcon(overrideOnDownIcon);
	    		else
	    			m_override.setPressedIcon(overrideOffDownIcon);
	    	}
	    	bValue = (newValue & 0x02) != 0;
	    	if (!bValue)
	    		m_override1.setSelected(false);
	    	if (((newValue ^ bOverride) & 0x02) != 0) {
	    		if (bValue)
	    			m_override1.setPressedIcon(overrideOnDownIcon);
	    		else
	    			m_override1.setPressedIcon(overrideOffDownIcon);
	    	}
	    	bValue = (newValue & 0x04) != 0;
	    	if (!bValue)
	    		m_override2.setSelected(false);
	    	if (((newValue ^ bOverride) & 0x04) != 0) {
	    		if (bValue)
	    			m_override2.setPressedIcon(overrideOnDownIcon);
	    		else
	    			m_override2.setPressedIcon(overrideOffDownIcon);
	    	}
			bOverride = newValue;
		}
	};
	
	// Support for the Preset buttons
	
	PropertyChangeListener UDPSystemPresetListener = new PropertyChangeListener() {
		// Unlike mute and override, presets mirror each bit both ways, selecting as well as
		// deselecting.
		public void propertyChange(PropertyChangeEvent evt) {
			int newValue = (Integer) evt.getNewValue();
			m_preset.setSelected((newValue & 0x01) != 0);
			m_preset1.setSelected((newValue & 0x02) != 0);
			m_preset2.setSelected((newValue & 0x04) != 0);
		}
	};
	
	/**
	 * Applies the 16-channel flag to bCardMode. MODEL_E1A and MODEL_VN take it in any mode, while
	 * E2, E3, E2A, E3A, M and N take it only in digital mode. Other models ignore the flag.
	 */
	PropertyChangeListener UDPAdat16ChannelsListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			int lastNAdatChannels = SmallMaster.this.nAdatChannels;

    		// E2A and E3A match none of the later tests, so this block is their only handling.
    		if ((devType == UDPComm.DevType.MODEL_E2A || devType == UDPComm.DevType.MODEL_E3A) && digitalAudio) {
    			bCardMode = ((Boolean)evt.getNewValue()).booleanValue();
    			if (bCardMode) {
    				m_nChannelSel.setText("16");
    				nAdatChannels = 16;
    			}
    			else {
    				m_nChannelSel.setText("8");
    				nAdatChannels = 8;
    			}
				if (nAdatChannels != lastNAdatChannels)
					PopulateMusicInChMenu();	
    		}
    		
			if (devType == UDPComm.DevType.MODEL_M || devType == UDPComm.DevType.MODEL_N) {
				if (digitalAudio) {
					bCardMode = ((Boolean) evt.getNewValue()).booleanValue();
					if (bCardMode) {
						m_nChannelSel.setText("16");
						nAdatChannels = 16;
					}
					else {
						m_nChannelSel.setText("8");
						nAdatChannels = 8;
					}
					if (nAdatChannels != lastNAdatChannels)
						PopulateMusicInChMenu();	
				}
			}	
			else if (devType == UDPComm.DevType.MODEL_E1A || 
					(digitalAudio && (devType == UDPComm.DevType.MODEL_E2 || 
							devType == UDPComm.DevType.MODEL_E3)) || 
							devType == UDPComm.DevType.MODEL_VN) {
				bCardMode = ((Boolean) evt.getNewValue()).booleanValue();
				if (bCardMode) {
					m_nChannelSel.setText("16");
					nAdatChannels = 16;
				}
				else {
					m_nChannelSel.setText("8");
					nAdatChannels = 8;
				}
				if (nAdatChannels != lastNAdatChannels)
					PopulateMusicInChMenu();	
			}
		}
	};

    private ImageIcon muteOffDownIcon;
    private ImageIcon muteOnDownIcon; 
    private ImageIcon overrideOffDownIcon; 
    private ImageIcon overrideOnDownIcon;
    private ImageIcon switchUpIcon;
    private ImageIcon switchDownIcon;
	
	private UDPComm.DevType devType;
	
	/**
	 * When true, the digital listeners set 16 channels; when false, they set 8.
	 */
	private boolean bCardMode = false;
	
	/**
	 * Starts at 0 until the first listener assigns it.
	 */
	private int nAdatChannels; // 8 or 16
	
	/**
	 * Each table maps a channel count to the index of its radio item in the matching menu array.
	 */
	private static final int[] NChannels64RevSelect;
	private static final int[] E3ANChannelsRevSelect;
	private static final int[] E2ANChannelsRevSelect;

    private JLabel m_master;
    /**
     * The base position. MODEL_E3, M, N and E3A place the label 10 pixels left of it.
     */
    private Point  m_masterLocation;

    private JLabel m_masterNormal;
    private Point m_masterNormalLocation;

    private JLabel m_masterSlave;
    private Point m_masterSlaveLocation;
    
    private JLabel m_audioSelect;
    private JButton m_nChannelSel;

    private JLabel m_cardMode;
    private JLabel m_cardModeEmulation;
    private JLabel m_cardModeNative;

    private JButton m_mute;
    private JButton m_override;

    private JButton m_mute1;
    private JButton m_override1;

    private JButton m_mute2;
    private JButton m_override2;

    private JButton m_preset;
    private JButton m_preset1;
    private JButton m_preset2;

    private RotatedButton m_showNOM;
    private JLabel m_mixerLabel;
    private JButton m_showMixer;
    private ImagePanel m_nomView;

	private JRadioButtonMenuItem[] 
	m_E3ANChannelsItems;

	private JRadioButtonMenuItem[] 
	m_E2ANChannelsItems;

	private JRadioButtonMenuItem[] 
	m_MNChannelsItems;
	private JRadioButtonMenuItem[] 
	m_NNChannelsItems;
	
}
