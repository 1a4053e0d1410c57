package SelteVio;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerListModel;
import javax.swing.table.DefaultTableModel;

public class SmallMaster extends JPanel {
    public enum NClockSources {
        NCLOCK_MADI,
        NCLOCK_WORDCLOCK,
        NCLOCK_INTERNAL,
        NCLOCK_ADAT
    }
    public enum MClockSources {
        MCLOCK_MADI,
        MCLOCK_WORDCLOCK,
        MCLOCK_INTERNAL,
        MCLOCK_ADAT
    }
    
    public enum MasterBargraphType {
        BARGRAPH_GAIN_LIMITING,
        BARGRAPH_MUSIC_REFERENCE
    }
    private UDPComm m_udpComm;
    private int []m_musicInChMap;
    private int []m_musicInChReverseMap;
    private String[] musicInChText;
    private String[] musicInChButtonText;
    
    /**
     * Rebuilds the music-input menu for the unit's device type. musicInChText holds the spinner
     * entries. m_musicInChMap turns a menu index into a destination channel, and
     * m_musicInChReverseMap turns a destination channel back into a menu index. Destination slots
     * with no menu entry map to the menu index of the next entry that has one.
     */
    public void PopulateMusicInChMenu(){
        // With no connection the menu and both maps keep their previous contents.
        if (m_udpComm == null){
            return;
        }
        boolean hasAdatLink = m_udpComm.HasADATLink();
        int nChannels = m_udpComm.getNChannels();
        // A unit reporting no channels leaves the previous menu and maps untouched, whatever its
        // device type.
        if (nChannels == 0){
            System.out.printf("PopulateMusicInChMenu:: unit %s nChannels == 0!\n", m_udpComm.getUnitName());
            return;
        }
        switch(m_udpComm.getDeviceType()) {
            case MODEL_N: {
                int i, j, k;
                if (m_udpComm.HasMixer()) {
                    // Menu length is the channel count, then 8 adat entries with the link or 16
                    // without, then 6 mixers. For example, 32 channels with the link give 46
                    // entries.
                    musicInChText = new String[nChannels+(hasAdatLink ? 8 : 16)+6];
                }
                else {
                    musicInChText = new String[nChannels];
                }
                // dante
                for (i=0; i<nChannels; i++) {
                    musicInChText[i] = String.format("dante %d", i+1);
                    musicInChButtonText[i] = String.format("<html><center>dante<br>%d</center></html>", i+1);
                    m_musicInChMap[i] = i;
                    m_musicInChReverseMap[i] = i;
                }
                if (m_udpComm.HasMixer()) {
                    // Pads the dante block out to 64 destinations. With 32 channels, destinations
                    // 32..63 select adat 1 and adat starts at 64. With 64 or more channels no
                    // padding is added.
                    j = i;
                    for (k=i; k<64; k++, j++) {
                        m_musicInChReverseMap[j] = i;
                    }
                    // adat
                    for (k=0; k<(hasAdatLink ? 8 : 16); k++, i++, j++) {
                        musicInChText[i] = String.format("adat %d", k+1);
                        musicInChButtonText[i] = String.format("<html><center>adat<br>%d</center></html>", k+1);
                        m_musicInChMap[i] = j;
                        m_musicInChReverseMap[j] = i;
                    }
                    // With the link only 8 adat entries exist, but the next 8 destinations stay
                    // reserved, so the mixers keep the destinations they would have with 16 adat
                    // inputs.
                    if (hasAdatLink) {
                        for (k=0; k<8; k++, j++) {
                            m_musicInChReverseMap[j] = i;
                        }
                    }
                    // mixer
                    for (k=0; k<6; k++, i++, j++) {
                        musicInChText[i] = String.format("mixer %d", k+1);
                        musicInChButtonText[i] = String.format("<html><center>mixer<br>%d</center></html>", k+1);
                        m_musicInChMap[i] = j;
                        m_musicInChReverseMap[j] = i;
                    }
                }
                m_musicInSpinner.setModel(new SpinnerListModel(musicInChText));
                break;
            }
            case MODEL_M: {
                int i, j, k;
                if (m_udpComm.HasMixer()) {
                    musicInChText = new String[nChannels+(hasAdatLink ? 8 : 16)+6];
                }
                else {
                    musicInChText = new String[nChannels];
                }
                // madi
                for (i=0; i<nChannels; i++) {
                    musicInChText[i] = String.format("madi %d", i+1);
                    musicInChButtonText[i] = String.format("<html><center>madi<br>%d</center></html>", i+1);
                    m_musicInChMap[i] = i;
                    m_musicInChReverseMap[i] = i;
                }
                if (m_udpComm.HasMixer()) {
                    j = i;
                    for (k=0; k<64; k++, j++) {
                        m_musicInChReverseMap[j] = i;
                    }
                    // adat
                    for (k=0; k<(hasAdatLink ? 8 : 16); k++, i++, j++) {
                        musicInChText[i] = String.format("adat %d", k+1);
                        musicInChButtonText[i] = String.format("<html><center>adat<br>%d</center></html>", k+1);
                        m_musicInChMap[i] = j;
                        m_musicInChReverseMap[j] = i;
                    }
                    if (hasAdatLink) {
                        for (k=0; k<8; k++, j++) {
                            m_musicInChReverseMap[j] = i;
                        }
                    }
                    // mixer
                    for (k=0; k<6; k++, i++, j++) {
                        musicInChText[i] = String.format("mixer %d", k+1);
                        musicInChButtonText[i] = String.format("<html><center>mixer<br>%d</center></html>", k+1);
                        m_musicInChMap[i] = j;
                        m_musicInChReverseMap[j] = i;
                    }
                }
                m_musicInSpinner.setModel(new SpinnerListModel(musicInChText));
                break;
            }
            case MODEL_PY: {
                 musicInChText = new String[nChannels];
                // "input 1", ..., "input n"
                int i;
                for (i = 0; i<nChannels; i++) {
                    musicInChText[i] = String.format("input %d", i+1);
                    musicInChButtonText[i] = String.format("<html><center>input<br>%d</center></html>", i+1);
                    m_musicInChMap[i] = i;
                    m_musicInChReverseMap[i] = i;
                 }
                 m_musicInSpinner.setModel(new SpinnerListModel(musicInChText));
                 // Returns instead of breaking, so the spinner model is set only once for this
                 // type.
                 return;
            }
            case MODEL_E3: {
                int i;
                int j;
                int k;
                musicInChText = new String[28];
                // "aes 1","aes 2","aes 3","aes 4","aes 5","aes 6","aes 7","aes 8","aes 9","aes 10","aes 11","aes 12","aes 13","aes 14","adat 1", ..., "adat 8"
                for (i = 0; i<14; i++) {
                    musicInChText[i] = String.format("aes %d", i+1);
                    musicInChButtonText[i] = String.format("<html><center>aes<br>%d</center></html>", i+1);
                    m_musicInChMap[i] = i;
                    m_musicInChReverseMap[i] = i;
                }
                // Destinations 14 and 15 have no aes entry and select adat 1, so adat starts at
                // destination 16. Menu 14..21 map to 16..23, 24..31 fall through to mixer 1 at
                // menu 22, and mixers sit at 32..37.
                j = i; // ok to start at 14 destination mapping
                for (; j<16; j++) {
                    m_musicInChReverseMap[j] = i;
                }
                for (k = 0; k<8; k++, i++, j++) {
                    musicInChText[i] = String.format("adat %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>adat<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                for (k = 0; k<8; k++, j++) {
                    m_musicInChReverseMap[j] = i;
                }
                // "mixer 1", ..., "mixer 6"
                for (k = 0; k<6; k++, i++, j++) {
                    musicInChText[i] = String.format("mixer %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>mixer<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                break;
            }
            case MODEL_E2: {
                int i;
                int j;
                int k;
                musicInChText = new String[28];
                // "analog 1","analog 2","analog 3","analog 4","analog 5","analog 6","analog 7", ...
                // "analog 8","analog 9","analog 10","analog 11","analog 12", "adat 1", ...
                // "adat 8", "mixer 1", ..., "mixer 4"
                for (i = 0; i<12; i++) {
                    musicInChText[i] = String.format("analog %d", i+1);
                    musicInChButtonText[i] = String.format("<html><center>analog<br>%d</center></html>", i+1);
                    m_musicInChMap[i] = i;
                    m_musicInChReverseMap[i] = i;
                }
                // Destinations 12..15 select adat 1, so adat sits at 16..23, 24..31 fall through
                // to mixer 1, and mixers sit at 32..35.
                j = i; // ok to start at 12 destination mapping
                for (; j<16; j++) {
                    m_musicInChReverseMap[j] = i;
                }
                for (k = 0; k<8; k++, i++, j++) {
                    musicInChText[i] = String.format("adat %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>adat<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                for (k = 0; k<8; k++, j++) {
                    m_musicInChReverseMap[j] = i;
                }
                for (k = 0; k<4; k++, i++, j++) {
                    musicInChText[i] = String.format("mixer %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>mixer<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                break;
            }
            case MODEL_E2A: {
                int i, j, k;
                musicInChText = new String[12+(hasAdatLink ? 8 : 16)+6];
                // analog
                for (i=0; i<12; i++) {
                    musicInChText[i] = String.format("analog %d", i+1);
                    musicInChButtonText[i] = String.format("<html><center>analog<br>%d</center></html>", i+1);
                    m_musicInChMap[i] = i;
                    m_musicInChReverseMap[i] = i;
                }
                // adat
                j = i;
                for (k=0; k<(hasAdatLink ? 8 : 16); k++, i++, j++) {
                    musicInChText[i] = String.format("adat %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>adat<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                // Mixer destinations start at 28 with or without the ADAT link. With the link,
                // adat 1..8 take destinations 12..19, 20..27 fall through to menu index 20 (mixer
                // 1), mixers take 28..33, and the menu holds 26 entries. Without the link, 16 adat
                // entries fill 12..27 directly.
                if (hasAdatLink) {
                    for (k=0; k<8; k++, j++) {
                        m_musicInChReverseMap[j] = i;
                    }
                }
                // mixer
                for (k=0; k<6; k++, i++, j++) {
                    musicInChText[i] = String.format("mixer %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>mixer<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                break;
            }
            case MODEL_E3A: {
                int i, j, k;
                musicInChText = new String[16+(hasAdatLink ? 8 : 16)+6];
                // aes
                for (i=0; i<16; i++) {
                    musicInChText[i] = String.format("aes %d", i+1);
                    musicInChButtonText[i] = String.format("<html><center>aes<br>%d</center></html>", i+1);
                    m_musicInChMap[i] = i;
                    m_musicInChReverseMap[i] = i;
                }
                // adat
                j = i;
                for (k=0; k<(hasAdatLink ? 8 : 16); k++, i++, j++) {
                    musicInChText[i] = String.format("adat %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>adat<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                // Mixer destinations always start at 32 here. With the link, adat takes 16..23 and
                // 24..31 fall through to mixer 1.
                if (hasAdatLink) {
                    for (k=0; k<8; k++, j++) {
                        m_musicInChReverseMap[j] = i;
                    }
                }
                // mixer
                for (k=0; k<6; k++, i++, j++) {
                    musicInChText[i] = String.format("mixer %d", k+1);
                    musicInChButtonText[i] = String.format("<html><center>mixer<br>%d</center></html>", k+1);
                    m_musicInChMap[i] = j;
                    m_musicInChReverseMap[j] = i;
                }
                break;
            }

            // Other device types leave musicInChText as the previous call left it, and the spinner
            // is reset to that list.
            default:
                break;
        }
        m_musicInSpinner.setModel(new SpinnerListModel(musicInChText));
    }
    private ArrayList<UDPComm> modelKs;
    
    /**
     * Table of up to four paired units. The four empty rows only fix the row count. Cell values
     * are read from and written to modelKs, and rows past its end show empty cells and ignore
     * edits.
     */
    private class ModelKTableModel extends DefaultTableModel {
        private static final long serialVersionUID = -3490622996776768079L;
        public ModelKTableModel() {
            super(new Object[][]{
                new Object[2],
                new Object[2],
                new Object[2],
                new Object[2]
            }, new String[] {"Paired", "Name"});
        }
        /**
         * Declaring Boolean for column 0 lets JTable draw the Paired column as a check box, so
         * edits arrive as Boolean.
         */
        Class<?>[] classes = { Boolean.class, String.class };

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return classes[columnIndex];
        }
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            if (modelKs == null) return null;
            if (rowIndex >= modelKs.size()) return null;
            UDPComm udpC = modelKs.get(rowIndex);
            if (udpC == null) return null;
            if (columnIndex == 0) return udpC.getLinkedToModelK();
            if (columnIndex == 1) return udpC.getUnitName();
            return null;
        }

        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            if (modelKs == null) return;
            if (rowIndex >= modelKs.size()) return;
            UDPComm udpC = modelKs.get(rowIndex);
            if (udpC == null) return;
            if (columnIndex == 0) {
                udpC.setLinkedToModelK((Boolean) value);
            }
            else if (columnIndex == 1) {
                // A failed rename is logged. The cell update still fires, so the table re-reads
                // the name from the unit.
                try {
                    udpC.setUnitName((String) value);
                } catch (IOException ex) {
                    Logger.getLogger(SmallMaster.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else {
                // Only the two known columns notify listeners.
                return;
            }
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }
    
    private JSpinner m_musicInSpinner;
    private JTextField m_nomGainLimitATF;
    private JTextField m_nomGainLimitBTF;
    private JTextField m_nomGainLimitCTF;
    private JTextField m_musicThresholdATF;
    private JTextField m_musicThresholdBTF;
    private JTextField m_musicThresholdCTF;
    private JTextField m_autoMixDepthATF;
    private JTextField m_autoMixDepthBTF;
    private JTextField m_autoMixDepthCTF;

    /**
     * Tab order over the nine limit, threshold and depth fields. It skips fields inside hidden
     * containers and wraps at either end.
     */
    private class CustomFocusTraversalPolicy extends FocusTraversalPolicy {
        // List containing the desired order
        private ArrayList<Component> order;
        /**
         * Checks only the ancestors. A field hidden by its own setVisible(false) still counts as
         * visible here.
         */
        private boolean isVisible(Component c) {
          Container walk = c.getParent();
          while (walk != null) {
            if (!walk.isVisible()) return(false);
            walk = walk.getParent();
          }
          return(true);
        }

        /**
         * The list takes the field references as they are now, so the fields must already be
         * created. A field assigned later is not seen by the policy.
         */
        public CustomFocusTraversalPolicy() {
            order = new ArrayList<Component>();
            order.add(m_nomGainLimitATF);
            order.add(m_nomGainLimitBTF);
            order.add(m_nomGainLimitCTF);
            order.add(m_musicThresholdATF);
            order.add(m_musicThresholdBTF);
            order.add(m_musicThresholdCTF);
            order.add(m_autoMixDepthATF);
            order.add(m_autoMixDepthBTF);
            order.add(m_autoMixDepthCTF);
        }
        @Override
        public Component getComponentAfter(Container aContainer, Component aComponent) {
            int index = order.indexOf(aComponent);
            // A component outside the list has no successor.
            if (index == -1) return(null);
            index = (index + 1) % order.size();
            Component next = order.get(index);
            while (!isVisible(next)) {
                index = (index + 1) % order.size();
                next = order.get(index);
                // Stops after a full lap, so the loop ends when no other field is visible, and
                // then no component follows.
                if (next == aComponent) return(null);
            }
            return(next);
        }
        
        @Override
        public Component getComponentBefore(Container aContainer, Component aComponent) {
            int index = order.indexOf(aComponent);
            // A component outside the list has no predecessor.
            if (index == -1) return(null);
            index = (index + order.size() - 1) % order.size();
            Component before = order.get(index);
            while (!isVisible(before)) {
                index = (index + order.size() - 1) % order.size();
                before = order.get(index);
                // Same full-lap stop as in the forward direction.
                if (before == aComponent) return(null);
            }
            return(before);
        }
        @Override
        public Component getFirstComponent(Container aContainer) {
            // Return the first visible component
            int index = 0;
            Component first = order.get(index);
            while (!isVisible(first)) {
                index = (index + 1) % order.size();
                // Wrapping back to index 0 means no field is visible.
                if (index == 0) return(null);
                first = order.get(index);
            }
            return(first);
        }

        @Override
        public Component getLastComponent(Container aContainer) {
            // Return the last visible component
            int index = order.size() - 1;
            Component last = order.get(index);
            while (!isVisible(last)) {
                index = (index + order.size() - 1) % order.size();
                // Wrapping back to the last index means no field is visible.
                if (index == order.size() - 1) return(null);
                last = order.get(index);
            }
            return(last);
        }

        @Override
        public Component getDefaultComponent(Container aContainer) {
            return(getFirstComponent(aContainer));
        }
    }

    
}
