package SelteVio;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/*
 * This file shows part of the SmallMaster class, a panel that presents a master unit's
 * controls. This part wires the panel to a UDPComm connection and lays out the controls
 * for each device type.
 *
 * Members used here, declared elsewhere in the class:
 *   void PopulateMusicInChMenu();
 *   PropertyChangeListener UDPAES14ChannelsListener;
 *   PropertyChangeListener UDPActiveSceneListener;
 *   PropertyChangeListener UDPAdat16ChannelsListener;
 *   PropertyChangeListener UDPAdatAudioListener;
 *   PropertyChangeListener UDPAutoMixDepthListener;
 *   PropertyChangeListener UDPCardModeListener;
 *   PropertyChangeListener UDPCheckUseMusicRef;
 *   PropertyChangeListener UDPClockLockedListener;
 *   PropertyChangeListener UDPClockSourceListener;
 *   PropertyChangeListener UDPGainLimitListener;
 *   PropertyChangeListener UDPGroupCountListener;
 *   PropertyChangeListener UDPHeadroomListener;
 *   PropertyChangeListener UDPLinkGroupListener;
 *   PropertyChangeListener UDPMasterListener;
 *   PropertyChangeListener UDPMusicInChListener;
 *   PropertyChangeListener UDPMusicRefPeakListener;
 *   PropertyChangeListener UDPMusicThresholdListener;
 *   PropertyChangeListener UDPNChannelsChangedListener;
 *   PropertyChangeListener UDPNetAudioPresenceListener;
 *   PropertyChangeListener UDPNomGainLimitListener;
 *   PropertyChangeListener UDPOfflineListener;
 *   PropertyChangeListener UDPSceneChangedListener;
 *   PropertyChangeListener UDPScenesListener;
 *   PropertyChangeListener UDPSystemBlinkListener;
 *   PropertyChangeListener UDPSystemMuteListener;
 *   PropertyChangeListener UDPSystemOverrideListener;
 *   PropertyChangeListener UDPSystemPresetListener;
 *   PropertyChangeListener UDPVersionListener;
 *   PropertyChangeListener UDPUnitNameListener;
 *   PropertyChangeListener UDPlastHoldListener;
 */
@SuppressWarnings("serial")
public class SmallMaster extends JPanel
{
    /**
     * Null until the first setUDPComm call with a non-null UDPComm, and set back to null when null
     * is passed.
     */
    private UDPComm m_udpComm = null;
    /**
     * Read only by the eTypeE1A layout, where it decides whether the channel-count controls
     * appear.
     */
    private boolean digitalAudio = false;
    private UDPComm.DevType devType;
	/**
	 * These base positions must be assigned before setUDPComm runs. Several cases read their x or
	 * y directly, which throws NullPointerException if a point is null.
	 */
	private Point   m_masterLocation;
	private Point   m_masterNormalLocation;
	private Point   m_masterSlaveLocation;
	private Point   m_nChannelSelLocation;
	private Point   m_cardModeNativeLocation;
    /**
     * Applied to m_online after a UDPComm is attached. If it is null, the label shows no icon.
     */
    private ImageIcon greenLEDIcon;

	// UI components
	private JLabel        m_48KLockLED;
	private JLabel        m_96KLockLED;
	private JLabel        m_audioSelect;
	private JLabel        m_audioSelectAnalog;
	private JLabel        m_audioSelectDigital;
	private JPanel        m_bottomControls;
	private JLabel        m_cardMode;
	private JLabel        m_cardModeEmulation;
	private JLabel        m_cardModeNative;
	private JLabel        m_clock48K1Label;
	private JLabel        m_clock48K2Label;
	private JLabel        m_clock96K1Label;
	private JLabel        m_clock96K2Label;
	private JLabel        m_clockLock1Label;
	private JLabel        m_clockLock2Label;
	private JPanel        m_clockPanel;
	private JLabel        m_headroom;
	private JLabel        m_headroomMinus10;
	private JLabel        m_headroomPlus4;
	private JPanel        m_linkGroupView;
	private JLabel        m_lockLED;
	private JLabel        m_master;
	private JLabel        m_masterNormal;
	private JLabel        m_masterSlave;
	private JButton       m_meterSelect;
	private JLabel        m_meterSelectLabel;
	private JLabel        m_mixerLabel;
	private JLabel        m_modelName;
	private JButton       m_musicInChA;
	private JButton       m_musicInChB;
	private JButton       m_musicInChC;
	private JButton       m_nChannelSel;
	private JPanel        m_netAudioPanel;
	private JLabel        m_netAudioText;
	private ImagePanel    m_nomView;
	private JLabel        m_online;
	private ImagePanel    m_scenePanel;
	private JButton       m_showMixer;
	private RotatedButton m_showModelK;
	private RotatedButton m_showNOM;
	private RotatedButton m_showScenePanel;
	
	// Get descriptions of changes from the UDPComm
	// We are responsible for propertyChangeListeners. 
	
	public void setUDPComm(UDPComm udpComm, UDPComm.DevType devType ) {
		// Moves every listener from the current UDPComm to udpComm, then lays out the controls for
		// devType. The same listener instances are passed to remove and add, so calling this twice
		// with the same UDPComm never registers a listener twice. devType is stored even when
		// udpComm is null. A null udpComm only detaches the listeners, and the panel keeps its
		// last layout and size.
		this.devType = devType;
		// Unhook previous comm from property change listeners
		if(m_udpComm != null) {
			// Remove pre-existing property listeners from udpComm
			m_udpComm.removePropertyChangeListener("version",          UDPVersionListener );
			// This list and the add list below must name the same properties in the same letter
			// case ("SystemBlink", "Adat16Channels", "nChannels"). Property names are matched
			// exactly, so a name that differs here leaves that listener attached to the old
			// UDPComm, where it keeps updating this panel.
			m_udpComm.removePropertyChangeListener("offline",          UDPOfflineListener );
			m_udpComm.removePropertyChangeListener("master", 	       UDPMasterListener);
			m_udpComm.removePropertyChangeListener("headroom", 	       UDPHeadroomListener);
			m_udpComm.removePropertyChangeListener("unitName", 	       UDPUnitNameListener);
			m_udpComm.removePropertyChangeListener("adatAudio", 	   UDPAdatAudioListener);
			m_udpComm.removePropertyChangeListener("systemMute", 	   UDPSystemMuteListener);
			m_udpComm.removePropertyChangeListener("systemOverride",   UDPSystemOverrideListener);
			m_udpComm.removePropertyChangeListener("systemPreset", 	   UDPSystemPresetListener);
			m_udpComm.removePropertyChangeListener("cardMode", 	       UDPCardModeListener);
			m_udpComm.removePropertyChangeListener("SystemBlink", 	   UDPSystemBlinkListener);
			m_udpComm.removePropertyChangeListener("Adat16Channels",   UDPAdat16ChannelsListener);
			m_udpComm.removePropertyChangeListener("AES14Channels",    UDPAES14ChannelsListener);
			m_udpComm.removePropertyChangeListener("ClockLocked",      UDPClockLockedListener);
			m_udpComm.removePropertyChangeListener("ClockSource",      UDPClockSourceListener);
			m_udpComm.removePropertyChangeListener("GroupCount",       UDPGroupCountListener);
			m_udpComm.removePropertyChangeListener("linkGroup",        UDPLinkGroupListener);

			m_udpComm.removePropertyChangeListener("GroupSpecific",    UDPGroupSpecificListener);
			
			m_udpComm.removePropertyChangeListener("musicThreshold",   UDPMusicThresholdListener);
			m_udpComm.removePropertyChangeListener("autoMixDepth",     UDPAutoMixDepthListener);
			m_udpComm.removePropertyChangeListener("nomGainLimit",     UDPNomGainLimitListener);
			m_udpComm.removePropertyChangeListener("gainLimit",        UDPGainLimitListener);
			m_udpComm.removePropertyChangeListener("musicRefPeak",     UDPMusicRefPeakListener);			
			m_udpComm.removePropertyChangeListener("signalRefPeak",    UDPSignalRefPeakListener);			
			m_udpComm.removePropertyChangeListener("scenes",           UDPScenesListener);
			m_udpComm.removePropertyChangeListener("error",            UDPErrorListener);	

			m_udpComm.removePropertyChangeListener("netAudioPresence", UDPNetAudioPresenceListener);			
			m_udpComm.removePropertyChangeListener("MusicInCh",        UDPMusicInChListener);			
			m_udpComm.removePropertyChangeListener("CheckUseMusicRef", UDPCheckUseMusicRef);			

			m_udpComm.removePropertyChangeListener("ActiveScene",      UDPActiveSceneListener);
			m_udpComm.removePropertyChangeListener("lastHold",         UDPlastHoldListener);			// Remember the last momentary button pressed. 
			m_udpComm.removePropertyChangeListener("SceneChanged",     UDPSceneChangedListener);
			m_udpComm.removePropertyChangeListener("nChannels",        UDPNChannelsChangedListener);
		}
						
		// Hook up new udpComm to property change listeners
		m_udpComm = udpComm;
		
		// No new UDPComm, nothing to hook up
		if(udpComm == null)
			return;
		
		// Register the pre-existing property listeners with the new udpComm
		m_udpComm.addPropertyChangeListener("version",          UDPVersionListener );
		m_udpComm.addPropertyChangeListener("offline",          UDPOfflineListener );
		m_udpComm.addPropertyChangeListener("master", 	        UDPMasterListener);
		m_udpComm.addPropertyChangeListener("headroom", 	    UDPHeadroomListener);
		m_udpComm.addPropertyChangeListener("unitName", 	    UDPUnitNameListener);
		m_udpComm.addPropertyChangeListener("adatAudio", 	    UDPAdatAudioListener);
		m_udpComm.addPropertyChangeListener("systemMute", 	    UDPSystemMuteListener);
		m_udpComm.addPropertyChangeListener("systemOverride", 	UDPSystemOverrideListener);
		m_udpComm.addPropertyChangeListener("systemPreset", 	UDPSystemPresetListener);
		m_udpComm.addPropertyChangeListener("cardMode", 	    UDPCardModeListener);
		m_udpComm.addPropertyChangeListener("SystemBlink", 	    UDPSystemBlinkListener);
		m_udpComm.addPropertyChangeListener("Adat16Channels",   UDPAdat16ChannelsListener);
		m_udpComm.addPropertyChangeListener("AES14Channels",    UDPAES14ChannelsListener);
		m_udpComm.addPropertyChangeListener("ClockLocked",      UDPClockLockedListener);
		m_udpComm.addPropertyChangeListener("ClockSource",      UDPClockSourceListener);
		m_udpComm.addPropertyChangeListener("GroupCount",       UDPGroupCountListener);
		m_udpComm.addPropertyChangeListener("linkGroup",        UDPLinkGroupListener);

		m_udpComm.addPropertyChangeListener("GroupSpecific",    UDPGroupSpecificListener);
		
		m_udpComm.addPropertyChangeListener("musicThreshold",   UDPMusicThresholdListener);
		m_udpComm.addPropertyChangeListener("autoMixDepth",     UDPAutoMixDepthListener);
		m_udpComm.addPropertyChangeListener("nomGainLimit",     UDPNomGainLimitListener);
		m_udpComm.addPropertyChangeListener("gainLimit",        UDPGainLimitListener);
		m_udpComm.addPropertyChangeListener("musicRefPeak",     UDPMusicRefPeakListener);			
		m_udpComm.addPropertyChangeListener("signalRefPeak",    UDPSignalRefPeakListener);			
		m_udpComm.addPropertyChangeListener("scenes",           UDPScenesListener);
		m_udpComm.addPropertyChangeListener("error",            UDPErrorListener);	
		
		m_udpComm.addPropertyChangeListener("netAudioPresence", UDPNetAudioPresenceListener);			
		m_udpComm.addPropertyChangeListener("MusicInCh",        UDPMusicInChListener);			
		m_udpComm.addPropertyChangeListener("CheckUseMusicRef", UDPCheckUseMusicRef);			
		m_udpComm.addPropertyChangeListener("ActiveScene",      UDPActiveSceneListener);
		m_udpComm.addPropertyChangeListener("lastHold",         UDPlastHoldListener);			// Remember the last momentary button pressed. 
		m_udpComm.addPropertyChangeListener("SceneChanged",     UDPSceneChangedListener);
		m_udpComm.addPropertyChangeListener("nChannels",        UDPNChannelsChangedListener);
		
		// Only the height is changed per device. The width is kept, and the whole size is applied
		// once at the end of the method.
		Dimension origSize = this.getSize();
		
		// Set some defaults/canned states.
		m_clockPanel.setVisible(false);
		// The defaults are set before the switch so that a case which does not touch these
		// controls still leaves them in a known state.
		m_nomView.setVisible(m_udpComm.IsNOMShown());
		m_scenePanel.setVisible(false);
		m_netAudioPanel.setVisible(false);
		m_musicInChA.setVisible(true);
		m_musicInChB.setVisible(true);
		m_musicInChC.setVisible(true);

		// devType must not be null when udpComm is non-null, because a switch on a null enum
		// throws NullPointerException. Each case sets the visibility it needs. Any control a case
		// leaves alone keeps the default set above or the value from the previous call. Every case
		// that shows the audio-select or headroom labels also sets their text, because eTypeY
		// writes "48k"/"96k" and "link"/"audio" into those same labels.
		switch(devType) {
        case eTypeEn:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(false);
        	m_cardModeEmulation.setVisible(false);
        	m_nChannelSel.setVisible(false);
        	m_headroom.setVisible(true);
        	m_headroomPlus4.setVisible(true);
        	m_headroomMinus10.setVisible(true);
        	m_headroomPlus4.setText("+4");
        	m_headroomMinus10.setText("-10");
        	m_audioSelect.setVisible(false);
        	m_audioSelectAnalog.setVisible(false);
        	m_audioSelectDigital.setVisible(false);
        	m_modelName.setText("Model E");
        	m_meterSelect.setVisible(false);
        	m_meterSelectLabel.setVisible(false);
        	origSize.height = 582;
			m_bottomControls.setLocation(0,336);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(false);
			m_showModelK.setLocation(160,114);
			m_audioSelect.setToolTipText("<html>Click to select between<br>ADAT or analog audio.</html>");
			m_linkGroupView.setVisible(false);
			m_showNOM.setVisible(false);
			m_showMixer.setVisible(false);
			m_mixerLabel.setVisible(false);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	break;
        case eTypeEn1:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(false);
        	m_cardModeEmulation.setVisible(false);
        	m_nChannelSel.setVisible(false);
        	m_headroom.setVisible(true);
        	m_headroomPlus4.setVisible(true);
        	m_headroomMinus10.setVisible(true);
        	m_headroomPlus4.setText("+4");
        	m_headroomMinus10.setText("-10");
        	m_audioSelect.setVisible(true);
        	m_audioSelectAnalog.setVisible(true);
        	m_audioSelectDigital.setVisible(true);
        	m_audioSelectAnalog.setText("analog");
        	m_audioSelectDigital.setText("digital");
        	m_modelName.setText("Model E-1");
        	m_meterSelect.setVisible(false);
        	m_meterSelectLabel.setVisible(false);
        	origSize.height = 582;
			m_bottomControls.setLocation(0,336);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(false);
			m_showModelK.setLocation(160,114);
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_linkGroupView.setVisible(false);
			m_showNOM.setVisible(false);
			m_showMixer.setVisible(false);
			m_mixerLabel.setVisible(false);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	break;
        case eTypeY:
        	m_cardMode.setVisible(true);
        	m_cardModeNative.setVisible(true);
        	m_cardModeNative.setLocation(m_cardModeNativeLocation);
        	m_cardModeEmulation.setVisible(true);
        	m_cardModeNative.setText("legacy");
        	m_cardModeEmulation.setText("native");
        	m_cardModeNative.setLocation(117,192);
        	m_cardMode.setLocation(125,215);
        	m_cardModeEmulation.setLocation(115,255);
        	m_nChannelSel.setVisible(false);
        	m_headroom.setVisible(true);
        	m_headroomPlus4.setVisible(true);
        	m_headroomMinus10.setVisible(true);
        	m_headroomPlus4.setText("48k");
        	m_headroomMinus10.setText("96k");
        	m_audioSelect.setVisible(true);
        	m_audioSelectAnalog.setVisible(true);
        	m_audioSelectDigital.setVisible(true);
        	m_audioSelectAnalog.setText("link");
        	m_audioSelectDigital.setText("audio");
        	m_modelName.setText("Dugan-MY16");
        	m_meterSelect.setVisible(true);
        	m_meterSelectLabel.setVisible(true);
        	origSize.height = 582;
			m_bottomControls.setLocation(0,336);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(false);
			m_showModelK.setLocation(160,114);
			m_showScenePanel.setLocation(160,170);
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_cardMode.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			// On eTypeY, eTypeE1A and eTypeYP the link-group view starts from
			// getGroupSpecificMaster(). UDPGroupSpecificListener can change its visibility
			// afterwards on any device type, including the types that hide it here.
			m_linkGroupView.setVisible(m_udpComm.getGroupSpecificMaster());
			m_linkGroupView.setLocation(58,197);
			m_showNOM.setVisible(false);
			m_showMixer.setVisible(false);
			m_mixerLabel.setVisible(false);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	break;
        case eTypeE1A:
        	m_cardMode.setVisible(false);
        	// Visibility follows digitalAudio as it is at the time of this call. A later change to
        	// digitalAudio is not reflected here until setUDPComm runs again.
        	m_cardModeNative.setVisible(digitalAudio);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x, 192);
        	m_nChannelSel.setVisible(digitalAudio);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x,214);
        	m_headroom.setVisible(true);
        	m_headroomPlus4.setVisible(true);
        	m_headroomMinus10.setVisible(true);
        	m_headroomPlus4.setText("+4");
        	m_headroomMinus10.setText("-10");
        	m_audioSelect.setVisible(true);
        	m_audioSelectAnalog.setVisible(true);
        	m_audioSelectDigital.setVisible(true);
        	m_audioSelectAnalog.setText("analog");
        	m_audioSelectDigital.setText("digital");
        	m_modelName.setText("Model E-1A");
        	m_meterSelect.setVisible(true);
        	m_meterSelectLabel.setVisible(true);
        	origSize.height = 582;
			m_bottomControls.setLocation(0,336);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(false);
			m_showModelK.setLocation(160,114);
			m_showScenePanel.setLocation(160,170);
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_cardMode.setToolTipText("<html>Click to switch between<br>8 or 16 channels of audio.</html>");
			m_linkGroupView.setVisible(m_udpComm.getGroupSpecificMaster());
			m_linkGroupView.setLocation(58,197);
			m_showNOM.setVisible(false);
			m_showMixer.setVisible(false);
			m_mixerLabel.setVisible(false);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	break;
        case eTypeE2:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(true);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	// Positions are offsets from the stored base locations. With a stored x of 100 for
        	// both, the label lands at x=75 and the selector at x=77, which puts the selector 2 px
        	// right of its label.
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x-25, 190);
        	m_nChannelSel.setVisible(true);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x-23,214);
        	m_headroom.setVisible(true);
        	m_headroomPlus4.setVisible(true);
        	m_headroomMinus10.setVisible(true);
        	m_headroomPlus4.setText("+4");
        	m_headroomMinus10.setText("-10");
        	m_audioSelect.setVisible(true);
        	m_audioSelectAnalog.setVisible(true);
        	m_audioSelectDigital.setVisible(true);
        	m_audioSelectAnalog.setText("analog");
        	m_audioSelectDigital.setText("digital");
        	m_modelName.setText("Model E-2");
        	m_meterSelect.setVisible(true);
        	m_meterSelectLabel.setVisible(true);
        	// The tall layout pairs a height of 602 with the bottom controls at y=380, and the
        	// short layout pairs 582 with y=336. Moving the controls to 380 without the taller
        	// height would shift them down 44 px while the panel grows only 20 px.
        	origSize.height = 602;
			m_bottomControls.setLocation(0,380);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(true);
			// The NOM button is shown only when CheckUseMusicRef(3) is true. That value is read
			// once here, so it does not follow later changes.
			m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
			m_showNOM.setLocation(160,114);
			m_showModelK.setLocation(160,163);
			m_showScenePanel.setLocation(160,219);
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_linkGroupView.setVisible(true);
			m_linkGroupView.setLocation(8,319);
			m_showMixer.setVisible(true);
			m_mixerLabel.setVisible(true);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			// The music-input buttons need a firmware version above 103 on this model. eTypeV uses
			// a threshold of 110, so a unit reporting 104 shows them here but not on eTypeV.
			m_musicInChA.setVisible(m_udpComm.getVersion()>103);
			m_musicInChB.setVisible(m_udpComm.getVersion()>103);
			m_musicInChC.setVisible(m_udpComm.getVersion()>103);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	PopulateMusicInChMenu();
        	break;
        case eTypeV:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(true);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	// The eTypeV, eTypeM, eTypeNx and eTypeAT3 layouts use the smaller offsets (-12 and
        	// -10) with y values 106 and 130. This places the channel-count controls above the
        	// clock panel at y=184.
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x-12,106);
        	m_nChannelSel.setVisible(true);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x-10,130);
        	m_headroom.setVisible(false);
        	m_headroomPlus4.setVisible(false);
        	m_headroomMinus10.setVisible(false);
        	m_audioSelect.setVisible(true);
        	m_audioSelectAnalog.setVisible(true);
        	m_audioSelectDigital.setVisible(true);
        	m_audioSelectAnalog.setText("aes");
        	m_audioSelectDigital.setText("adat");
        	m_modelName.setText("Model E-3");
        	m_meterSelect.setVisible(true);
        	m_meterSelectLabel.setVisible(true);
        	origSize.height = 602;
			m_bottomControls.setLocation(0,380);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
			m_showNOM.setLocation(160,114);
			m_showModelK.setLocation(160,163);
			m_showScenePanel.setLocation(160,219);
        	// The clock panel is hidden by default and shown only for eTypeV, eTypeM, eTypeNx and
        	// eTypeAT3. eTypeV shows the lock labels and LED. The other three show the 48K and 96K
        	// labels and LEDs instead.
        	m_clockPanel.setVisible(true);
        	m_clockPanel.setLocation(62,184);
        	// Show only the 1st set of lights	
        	m_clockLock1Label.setVisible(true);
        	m_clockLock2Label.setVisible(true);
        	m_lockLED.setVisible(true);
        	m_clock48K1Label.setVisible(false);
        	m_clock48K2Label.setVisible(false);
        	m_48KLockLED.setVisible(false);
        	m_clock96K1Label.setVisible(false);
        	m_clock96K2Label.setVisible(false);
        	m_96KLockLED.setVisible(false);
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_linkGroupView.setVisible(true);
			m_linkGroupView.setLocation(8,319);
			m_showMixer.setVisible(true);
			m_mixerLabel.setVisible(true);
   			m_master.setLocation(m_masterLocation.x,m_masterLocation.y);
			m_masterNormal.setLocation(m_masterNormalLocation.x,m_masterNormalLocation.y);
			m_masterSlave.setLocation(m_masterSlaveLocation.x,m_masterSlaveLocation.y);
			m_musicInChA.setVisible(m_udpComm.getVersion()>110);
			m_musicInChB.setVisible(m_udpComm.getVersion()>110);
			m_musicInChC.setVisible(m_udpComm.getVersion()>110);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	PopulateMusicInChMenu();
        	break;
        case eTypeYP:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(true);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x, 192);
        	m_nChannelSel.setVisible(true);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x,214);
        	m_cardModeNative.setText("#ch");
        	m_headroom.setVisible(false);
        	m_headroomPlus4.setVisible(false);
        	m_headroomMinus10.setVisible(false);
        	m_audioSelect.setVisible(false);
        	m_audioSelectAnalog.setVisible(false);
        	m_audioSelectDigital.setVisible(false);
        	m_audioSelectAnalog.setText("16 ch");
        	m_audioSelectDigital.setText("8 ch");
        	m_modelName.setText("Dugan-VN16");
        	m_meterSelect.setVisible(true);
        	m_meterSelectLabel.setVisible(true);
        	origSize.height = 582;
			m_bottomControls.setLocation(0,336);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(false);
			m_showModelK.setLocation(160,114);
			m_showScenePanel.setLocation(160,170);
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_linkGroupView.setVisible(m_udpComm.getGroupSpecificMaster());
			m_linkGroupView.setLocation(58,197);
			m_showNOM.setVisible(false);
			m_showMixer.setVisible(false);
			m_mixerLabel.setVisible(false);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
	    	break;
        // eTypePY hides the master and Model K controls but always shows the music-input buttons,
        // whatever the version. It does not call PopulateMusicInChMenu.
        case ePY:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(false);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x-25, 190);
        	m_nChannelSel.setVisible(false);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x-23,214);
        	m_headroom.setVisible(false);
        	m_headroomPlus4.setVisible(false);
        	m_headroomMinus10.setVisible(false);
        	m_headroomPlus4.setText("+4");
        	m_headroomMinus10.setText("-10");
        	m_audioSelect.setVisible(false);
        	m_audioSelectAnalog.setVisible(false);
        	m_audioSelectDigital.setVisible(false);
        	m_audioSelectAnalog.setText("analog");
        	m_audioSelectDigital.setText("digital");
        	m_modelName.setText("Model PY");
        	m_meterSelect.setVisible(true);
        	m_meterSelectLabel.setVisible(true);
        	origSize.height = 602;
			m_bottomControls.setLocation(0,380);
			m_showScenePanel.setVisible(false);
			m_showModelK.setVisible(false);
			m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
			m_showNOM.setLocation(160,114);
			m_showModelK.setLocation(160,163);
			m_showScenePanel.setLocation(160,219);
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_linkGroupView.setVisible(true);
			m_linkGroupView.setLocation(8,319);
			m_showMixer.setVisible(true);
			m_mixerLabel.setVisible(true);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(false);
			m_masterNormal.setVisible(false);
			m_masterSlave.setVisible(false);
			m_musicInChA.setVisible(true);
			m_musicInChB.setVisible(true);
			m_musicInChC.setVisible(true);
	    	break;
	    case eTypeM:
    		m_headroom.setVisible(false);
    		m_headroomPlus4.setVisible(false);
    		m_headroomMinus10.setVisible(false);
    		m_audioSelect.setVisible(true);
    		m_audioSelectAnalog.setVisible(true);
    		m_audioSelectDigital.setVisible(true);
    		m_audioSelectAnalog.setText("madi");
    		m_audioSelectDigital.setText("adat");
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(true);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x-12,106);
        	m_nChannelSel.setVisible(true);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x-10,130);
	    	m_meterSelect.setVisible(true);
	    	m_meterSelectLabel.setVisible(true);
        	origSize.height = 602;
			m_bottomControls.setLocation(0,380);
        	m_modelName.setText("Model M");
			m_showScenePanel.setVisible(true);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
			m_showNOM.setLocation(160,114);
			m_showModelK.setLocation(160,163);
			m_showScenePanel.setLocation(160,219);
        	m_clockPanel.setVisible(true);
        	m_clockPanel.setLocation(62,184);
        	m_clockLock1Label.setVisible(false);
        	m_clockLock2Label.setVisible(false);
        	m_lockLED.setVisible(false);
        	m_clock48K1Label.setVisible(true);
        	m_clock48K2Label.setVisible(false);
        	m_48KLockLED.setVisible(true);
        	m_clock96K1Label.setVisible(true);
        	m_clock96K2Label.setVisible(false);
        	m_96KLockLED.setVisible(true);

        	// The net-audio panel is hidden by default and shown only for eTypeM and eTypeNx. Each
        	// of these two cases writes its own text into it.
        	m_netAudioPanel.setVisible(true);
        	m_netAudioText.setText("madi");
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_linkGroupView.setVisible(true);
			m_linkGroupView.setLocation(8,319);
			// Mixer controls for eTypeM and eTypeNx depend on HasMixer() at the time of this call.
			// The other tall layouts always show them.
			m_showMixer.setVisible(m_udpComm.HasMixer());
			m_mixerLabel.setVisible(m_udpComm.HasMixer());
			// eTypeM and eTypeNx shift all three master labels 10 px left of their stored
			// positions. The other types use the stored positions unchanged.
			m_master.setLocation(m_masterLocation.x-10,m_masterLocation.y);
			m_masterNormal.setLocation(m_masterNormalLocation.x-10,m_masterNormalLocation.y);
			m_masterSlave.setLocation(m_masterSlaveLocation.x-10,m_masterSlaveLocation.y);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	PopulateMusicInChMenu();
    		break;
	    case eTypeNx:
    		m_headroom.setVisible(false);
    		m_headroomPlus4.setVisible(false);
    		m_headroomMinus10.setVisible(false);
    		m_audioSelect.setVisible(true);
    		m_audioSelectAnalog.setVisible(true);
    		m_audioSelectDigital.setVisible(true);
    		m_audioSelectAnalog.setText("dante");
    		m_audioSelectDigital.setText("adat");

        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(true);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x-12,106);
        	m_nChannelSel.setVisible(true);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x-10,130);
	    	m_meterSelect.setVisible(true);
	    	m_meterSelectLabel.setVisible(true);
        	origSize.height = 602;
			m_bottomControls.setLocation(0,380);
        	m_modelName.setText("Model N");
			m_showScenePanel.setVisible(true);
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
			m_showNOM.setLocation(160,114);
			m_showModelK.setLocation(160,163);
			m_showScenePanel.setLocation(160,219);
        	m_clockPanel.setVisible(true);
        	m_clockPanel.setLocation(62,184);
        	m_clockLock1Label.setVisible(false);
        	m_clockLock2Label.setVisible(false);
        	m_lockLED.setVisible(false);
        	m_clock48K1Label.setVisible(true);
        	m_clock48K2Label.setVisible(false);
        	m_48KLockLED.setVisible(true);
        	m_clock96K1Label.setVisible(true);
        	m_clock96K2Label.setVisible(false);
        	m_96KLockLED.setVisible(true);

        	m_netAudioPanel.setVisible(true);
        	m_netAudioText.setText("dante");
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			m_linkGroupView.setVisible(true);
			m_linkGroupView.setLocation(8,319);
			m_showMixer.setVisible(m_udpComm.HasMixer());
			m_mixerLabel.setVisible(m_udpComm.HasMixer());
			m_master.setLocation(m_masterLocation.x-10,m_masterLocation.y);
			m_masterNormal.setLocation(m_masterNormalLocation.x-10,m_masterNormalLocation.y);
			m_masterSlave.setLocation(m_masterSlaveLocation.x-10,m_masterSlaveLocation.y);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	PopulateMusicInChMenu();
    		break;
        case eTypeAT1:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(true);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x-25, 190);
        	m_nChannelSel.setVisible(true);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x-23,214);

        	m_headroom.setVisible(true);
        	m_headroomPlus4.setVisible(true);
        	m_headroomMinus10.setVisible(true);
        	m_headroomPlus4.setText("+4");
        	m_headroomMinus10.setText("-10");
        	
        	m_audioSelect.setVisible(true);
        	m_audioSelectAnalog.setVisible(true);
        	m_audioSelectDigital.setVisible(true);
        	m_audioSelectAnalog.setText("analog");
        	m_audioSelectDigital.setText("digital");
	    	
	    	m_meterSelect.setVisible(true);
	    	m_meterSelectLabel.setVisible(true);
	    	
	    	
        	origSize.height = 602;
			m_bottomControls.setLocation(0,380);
			
        	m_modelName.setText("Model E-2A");
			m_showScenePanel.setVisible(true);
			
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
			m_showNOM.setLocation(160,114);
			m_showModelK.setLocation(160,163);
			m_showScenePanel.setLocation(160,219);
			
			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			
			m_linkGroupView.setVisible(true);
			m_linkGroupView.setLocation(8,319);
			
			m_showMixer.setVisible(true);
			m_mixerLabel.setVisible(true);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	
        	PopulateMusicInChMenu();
        	break;
        case eTypeAT3:
        	m_cardMode.setVisible(false);
        	m_cardModeNative.setVisible(true);
        	m_cardModeEmulation.setVisible(false);
        	m_cardModeNative.setText("#ch");
        	m_cardModeNative.setLocation(m_cardModeNativeLocation.x-12,106);
        	m_nChannelSel.setVisible(true);
        	m_nChannelSel.setLocation(m_nChannelSelLocation.x-10,130);
        	m_headroom.setVisible(false);
        	m_headroomPlus4.setVisible(false);
        	m_headroomMinus10.setVisible(false);
        	
        	m_audioSelect.setVisible(true);
        	m_audioSelectAnalog.setVisible(true);
        	m_audioSelectDigital.setVisible(true);
        	m_audioSelectAnalog.setText("aes");
        	m_audioSelectDigital.setText("adat");
	    	
	    	m_meterSelect.setVisible(true);
	    	m_meterSelectLabel.setVisible(true);
	    	
	    	
        	origSize.height = 602;
			m_bottomControls.setLocation(0,380);
			
        	m_modelName.setText("Model E-3A");
			m_showScenePanel.setVisible(true);
			
			m_showModelK.setVisible(true);
			m_showNOM.setVisible(m_udpComm.CheckUseMusicRef(3));
			m_showNOM.setLocation(160,114);
			m_showModelK.setLocation(160,163);
			m_showScenePanel.setLocation(160,219);
			
			m_clockPanel.setVisible(true);
        	m_clockPanel.setLocation(62,184);
        	m_clockLock1Label.setVisible(false);
        	m_clockLock2Label.setVisible(false);
        	m_lockLED.setVisible(false);
        	m_clock48K1Label.setVisible(true);
        	m_clock48K2Label.setVisible(false);
        	m_48KLockLED.setVisible(true);
        	m_clock96K1Label.setVisible(true);
        	m_clock96K2Label.setVisible(false);
        	m_96KLockLED.setVisible(true);

			m_audioSelect.setToolTipText("<html>Read only.<br>Change at unit.</html>");
			
			m_linkGroupView.setVisible(true);
			m_linkGroupView.setLocation(8,319);
			
			m_showMixer.setVisible(true);
			m_mixerLabel.setVisible(true);
   			m_master.setLocation(m_masterLocation);
			m_masterNormal.setLocation(m_masterNormalLocation);
			m_masterSlave.setLocation(m_masterSlaveLocation);
			m_master.setVisible(true);
			m_masterNormal.setVisible(true);
			m_masterSlave.setVisible(true);
        	
        	PopulateMusicInChMenu();
        	break;
            // An unlisted device type gets only the defaults set before the switch. Every other
            // control keeps its state from the previous call, and the height is unchanged.
            default:
            	break;
		}

		
		// The online LED is set only after a non-null UDPComm is attached. Nothing in this method
		// turns it off.
		m_online.setIcon(greenLEDIcon);
		
		this.setSize(origSize);
	}
	
	// Property change listener for UDPComm, shows the link group view when group specific
	PropertyChangeListener UDPGroupSpecificListener =
		new PropertyChangeListener() {
		    @Override
		    public void propertyChange(PropertyChangeEvent evt) {
		    	// The new value must be a non-null Boolean. A null value throws
		    	// NullPointerException when it is unboxed, and any other type throws
		    	// ClassCastException.
		    	m_linkGroupView.setVisible((Boolean)evt.getNewValue());
		    }
		}; // UDPGroupSpecificListener
	
	// Property change listener for UDPComm, signal reference peak changes are ignored
	PropertyChangeListener UDPSignalRefPeakListener =
		new PropertyChangeListener() {
		    // signalRefPeak events are received and ignored. Removing the body would not change
		    // the display.
		    @Override
		    public void propertyChange(PropertyChangeEvent evt) {
		    }
		}; // UDPSignalRefPeakListener
	
	// Property change listener for UDPComm, fired in response to errors
	PropertyChangeListener UDPErrorListener =
		new PropertyChangeListener() {
		    @Override
		    public void propertyChange(java.beans.PropertyChangeEvent evt) {
		    	// If a general error, put up a dialog
		    	String errMessage = (String)evt.getNewValue();
		    	// The cast requires a String new value. The dialog is modal and has no parent, so
		    	// it blocks the thread that fired the event until it is closed. Each error event
		    	// opens its own dialog.
		    	JOptionPane.showMessageDialog(null, errMessage);
		    }
		}; // UDPErrorListener
}
