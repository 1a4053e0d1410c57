package SelteVio;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableColumn;

public class MixMatrix extends JPanel {
    private UDPComm m_udpComm = null;
    private int nActiveChannels; // number of actively-used channels
    private int nPrimaryInputs; // number of primary inputs, used to support hiding unused inputs
    private RowHeaderListModel m_matrixRowHeaderModel;
    private TableColumn[] columns; // save the columns for rearranging

    private boolean hasADATLink = false;

    private JSlider[] volumeSliders;
    private boolean[] mute; // tracks enable status from messages
    private boolean[] phase; // track the phase setting from messages
    private int[] outputSelect; // track the output select from messages

    private boolean resetMatrixRequested = false; // set once a mixer reset has been requested

    // border for focused controls
    private Border lineBorder;
    private Border emptyBorder;
    private boolean sliderChanging = false;
    
    private double volume[]; // tracks volume setting from messages
    private JTextField volumeTF[];
    private JComboBox<String>[] outputSelectCB;

    private DuganUI m_duganUI = null;
    
    private int nRows;
    
    private NumberFormat decimalFormat;

    private Point mousePressedLocation;
    private Date lastDragUpdate; 
    private int selectChanged = -1;

    private boolean ignoreChangeEvent = true;
    private JTable m_matrix;
    private JScrollPane m_matrixPane;
    private static int[] $SWITCH_TABLE$SelteVio$UDPComm$DevType;

    private void m_closeActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_closeActionPerformed
        // Hiding this panel brings the other panels back when a DuganUI has been attached.
        setVisible(false);
        if (m_duganUI != null) {
            m_duganUI.ShowAllPanels(true);
        }
    }// GEN-LAST:event_m_closeActionPerformed

    private void m_mute1BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute1BTActionPerformed
        if (m_udpComm != null) {
            try {
                // Sends the inverse of the last reported mute state without changing mute[]. Two
                // clicks before a report arrives both send the same value.
                m_udpComm.setMixerMute(0, !mute[0]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_mute1BTActionPerformed

    private void m_phase1BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase1BTActionPerformed
        if (m_udpComm != null) {
            try {
                // Sends the inverse of the last reported polarity. phase[] is left for incoming
                // messages to update.
                m_udpComm.setMixerPolarity(0, !phase[0]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_phase1BTActionPerformed

    private void m_mute3BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute3BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(2, !mute[2]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_mute3BTActionPerformed

    private void m_mute2BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute2BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(1, !mute[1]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_mute2BTActionPerformed

    private void m_phase2BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase2BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(1, !phase[1]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_phase2BTActionPerformed

    private void m_phase3BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase3BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(2, !phase[2]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_phase3BTActionPerformed

    private void m_mute4BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute4BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(3, !mute[3]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_mute4BTActionPerformed

    private void m_phase4BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase4BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(3, !phase[3]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_phase4BTActionPerformed

    private void m_mute5BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute5BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(4, !mute[4]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_mute5BTActionPerformed

    private void m_phase5BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase5BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(4, !phase[4]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_phase5BTActionPerformed

    private void m_mute6BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute6BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(5, !mute[5]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_mute6BTActionPerformed

    private void m_phase6BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase6BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(5, !phase[5]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_phase6BTActionPerformed

    private void VolumeTFFocusLost(FocusEvent evt) {
        JTextField tf = (JTextField) evt.getSource();
        int i;
        // Only the first eight fields are searched. Reaching 8 means the source is not one of
        // them.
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
            vol = decimalFormat.parse(tf.getText()).doubleValue();
        } catch (ParseException ex) {
            Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
            // Unparsable text falls back to the last reported volume, so no send happens and the
            // field is redrawn with that value.
            vol = volume[i];
        }
        vol = Channel.BoundCheckWeight(vol);
        // The field shows one decimal, but the unrounded value is compared and sent. For example,
        // 3.14 is sent as 3.14 and shown as 3.1.
        tf.setText(String.format("%.1f", vol));
        // volume[i] is not changed here. It is only compared against, as the last value reported
        // back.
        if (vol != volume[i]) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setMixerVolume(i, vol);
                } catch (IOException ex) {
                    Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                // Without a connection, the edit is discarded and the last reported volume is
                // shown again.
                tf.setText(String.format("%.1f", volume[i]));
            }
        }
        tf.setForeground(Color.black);
    }

    private void VolumeTFKeyReleased(KeyEvent evt) {
        double vol;

        JTextField tf = (JTextField) evt.getSource();
        int i;
        for (i = 0; i < 8; ++i) {
            if (volumeTF[i] == tf) {
                break;
            }
        }
        if (i == 8) {
            return;
        }

        // 10 is the Enter key code and 27 is Escape. Any other key turns the text red to mark an
        // edit that has not been sent.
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
            tf.setText(String.format("%.1f", volume[i]));
            tf.setForeground(Color.black);
        } else {
            tf.setForeground(Color.red);
        }
    }

    private void SliderFocusGained(FocusEvent evt) {
        ((JSlider) evt.getComponent()).setBorder(lineBorder);
    }

    private void SliderFocusLost(FocusEvent evt) {
        ((JSlider) evt.getComponent()).setBorder(emptyBorder);
    }

    private void SliderMouseReleased(MouseEvent evt) {
        int modifiers = evt.getModifiersEx();
        // ctrl-click puts the slider back to its default position
        if ((modifiers & java.awt.event.InputEvent.CTRL_DOWN_MASK) != 0) {
            ((JSlider) evt.getComponent()).setValue(60);
        }
    }

    private void SliderStateChanged(ChangeEvent evt) {
        int i;
        JSlider slider = (JSlider) evt.getSource();
        for (i = 0; i < 8; ++i) {
            if (volumeSliders[i] == slider) {
                break;
            }
        }
        if (i == 8) {
            // The next state change after a send is skipped once, whichever of the eight sliders
            // raises it, so that one event does not send a second volume.
            return;
        }
        if (sliderChanging) {
            sliderChanging = false;
            return;
        }
        int value = slider.getValue();
        double weight;
        if (value == 0) {
            weight = -100.0;
        } else {
            // Slider positions map to weights in 0.5 steps: 1 gives -29.5, 60 gives 0.0 and 90
            // gives 15.0. Position 0 is a separate floor of -100.0 rather than -30.0.
            weight = 0.5 * value - 30.0;  // value/2 - 30
        }
        if (weight != volume[i]) {
            if (m_udpComm != null) {
                try {
                    m_udpComm.setMixerVolume(i, weight);
                } catch (IOException ex) {
                    Logger.getLogger(Channel.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Set only after a send was attempted. With no connection nothing is sent and the
                // flag stays clear.
                sliderChanging = true;
            } else {
                volumeTF[i].setText(String.format("%.1f", volume[i]));
            }
        }
    }

    private void m_mute7BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute7BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(6, !mute[6]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_mute7BTActionPerformed

    private void m_phase7BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase7BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(6, !phase[6]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_phase7BTActionPerformed

    private void m_mute8BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_mute8BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerMute(7, !mute[7]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_mute8BTActionPerformed

    private void m_phase8BTActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_phase8BTActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.setMixerPolarity(7, !phase[7]);
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_phase8BTActionPerformed

    private void m_setToDefaultsActionPerformed(ActionEvent evt) {// GEN-FIRST:event_m_setToDefaultsActionPerformed
        if (m_udpComm != null) {
            try {
                m_udpComm.ResetMixer();
                // Set only when the reset request went out without throwing.
                resetMatrixRequested = true;
            } catch (IOException ex) {
                Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }// GEN-LAST:event_m_setToDefaultsActionPerformed

    private void MouseDraggedHandler(MouseEvent evt) {
        if (m_udpComm == null) {
            return;
        }

        Point curLoc = evt.getPoint();

        JTextField tf = (JTextField) evt.getComponent();
        Date now = new Date();
        // throttle updates while dragging
        if (now.getTime() - lastDragUpdate.getTime() < 100) {
            // Skipped events still move the reference point, so pointer movement made while
            // updates are held back is dropped rather than added to the next step.
            mousePressedLocation = curLoc;
            return;
        }

        // Volume changes are also held back while the outgoing queue still has data.
        if (!m_udpComm.IsFIFOEmpty()) {
            mousePressedLocation = curLoc;
            return;
        }
        
        lastDragUpdate = now;
        // Each dragged text field's name must be its channel index as a decimal string, or
        // parseInt throws.
        int which = Integer.parseInt(tf.getName());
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
        mousePressedLocation = evt.getPoint();
        // A start time of 0 lets the first drag event pass the 100 ms throttle at once.
        lastDragUpdate = new Date(0);
    }

    private void MixOutputSelectActionPerformed(ActionEvent evt) {
        // Starts true, so selection events are ignored until this flag is cleared.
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

        // A channel index stored in selectChanged makes its next action event be ignored once, and
        // the marker is then cleared.
        if (selectChanged == i) {
            selectChanged = -1;
            return;
        }

        int selected = outputSelectCB[i].getSelectedIndex();
        if (selected == -1) {
            return;

        }
        for (int j = 0; j < nRows; ++j) {
            if (i == j) {
                continue;
            }
            // Selection 0 may be shared by any number of channels. Every other output may belong
            // to only one of the first nRows channels.
            if (outputSelect[j] == selected && selected > 0) {
                JOptionPane.showMessageDialog(this, "Output is already assigned to another mixer channe!");
                // Puts the box back to the last accepted selection, which raises another action
                // event for this box.
                outputSelectCB[i].setSelectedIndex(outputSelect[i]);

                return;
            }
        }

        try {
            m_udpComm.setMixBusOutputSelect(i, selected);
            // outputSelect only records a selection once the send has not thrown.
            outputSelect[i] = selected;
        } catch (IOException ex) {
            Logger.getLogger(MixMatrix.class.getName()).log(Level.SEVERE, null, ex);
        }
        m_matrixRowHeaderModel.setElementAt(i, (String) outputSelectCB[i].getSelectedItem());
        m_matrixPane.getRowHeader().repaint();
    }

    public void setDuganUI(DuganUI ui) {
        m_duganUI = ui;
    }

    private void ReorderOutputSelect() {
        switch ($SWITCH_TABLE$SelteVio$UDPComm$DevType()[m_udpComm.getDeviceType().ordinal()]) {
            default:
                return;
        }
    }

    private void ReorderColumns() {
        // case labels are the device-type switch table values
        switch ($SWITCH_TABLE$SelteVio$UDPComm$DevType()[m_udpComm.getDeviceType().ordinal()]) {
            case 8:
            case 9: {
                int i;
                // delete all columns after channel 8 and re-add only those needed
                for (i = 8; i < 144; ++i) {
                    m_matrix.removeColumn(columns[i]);
                }

                for (i = 8; i < nActiveChannels; ++i) {
                    m_matrix.addColumn(columns[i]);
                }
                int j = 16;
                for (i = 0; i < nPrimaryInputs; ++i) {
                    m_matrix.addColumn(columns[j++]);
                }
                // skip the unused primary inputs
                j += 16 - nPrimaryInputs;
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
            case 12:
            case 13: {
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

                int j = 64;
                // At 96K only columns 64..95 are shown; otherwise 64..127 are shown. The next
                // block always starts at 128 regardless.
                for (i = 0; i < (m_udpComm.Is96K() ? 32 : 64); ++i) {
                    m_matrix.addColumn(columns[j++]);
                }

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
            case 14: {
                int i;
                // delete all columns after channel 8 and re-add only those needed
                // also add back all columns after input channels
                for (i = 8; i < 144; ++i) {
                    m_matrix.removeColumn(columns[i]);
                }

                for (i = 8; i < nActiveChannels; ++i) {
                    m_matrix.addColumn(columns[i]);
                }
                int j = 28;
                // Shows 28..39, then 40..47, and 48..55 only without an ADAT link.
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
            case 15: {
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
            case 16: {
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

                int j = 64;
                // This block is sized by nActiveChannels starting at 64. Unlike the other cases,
                // it has no fixed tail and no ADAT-dependent columns.
                for (i = 0; i < nActiveChannels; ++i) {
                    m_matrix.addColumn(columns[j++]);
                }
                break;
            }
            default:
                break;
        }
        m_matrix.revalidate();
    }

    public void setNActiveChannels(int nChannels) {
        // Columns are rearranged only when the count actually changes. Passing the current value
        // does nothing.
        if (nActiveChannels != nChannels) {
            nActiveChannels = nChannels;
            ReorderColumns();
        }
    }

    public void setNPrimaryInputs(int nInputs) {
        if (nPrimaryInputs != nInputs) {
            nPrimaryInputs = nInputs;
            ReorderColumns();
        }
    }

    public void setHasADATLink() {
        // m_udpComm must be set before this is called, since the link state is read from it.
        boolean hasLink = m_udpComm.HasADATLink();
        if (hasADATLink != hasLink) {
            hasADATLink = hasLink;
            ReorderColumns();
            ReorderOutputSelect();
        }
    }

}
