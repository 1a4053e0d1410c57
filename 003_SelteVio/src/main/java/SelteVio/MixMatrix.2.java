package SelteVio;

import java.awt.Color;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumn;

/**
 * Panel with eight per-output control strips (mute, phase, volume slider and field, peak bar, clip
 * LED, output select) beside a table with one row per output. All per-output arrays are indexed 0
 * to 7 in the same order as the numbered fields.
 */
public class MixMatrix extends javax.swing.JPanel {

    private int nActiveChannels;
    private int nPrimaryInputs;
    private RowHeaderListModel m_matrixRowHeaderModel;
    private TableColumn[] columns;
    private ImageIcon clipLEDOffIcon;
    private ImageIcon clipLEDRedIcon;
    private ImageIcon muteOnIcon;
    private ImageIcon muteOffIcon;
    private ImageIcon muteOnDownIcon;
    private ImageIcon muteOffDownIcon;
    private ImageIcon phaseOnIcon;
    private ImageIcon phaseOffIcon;
    private ImageIcon phaseOnDownIcon;
    private ImageIcon phaseOffDownIcon;
    private ImageIcon led1OffIcon;
    private ImageIcon led1OffDownIcon;
    private JButton[] muteButtons;
    private JButton[] phaseButtons;
    private JSlider[] volumeSliders;
    private JLabel[] clipLEDs;
    private JLabel[] mixMasterLabel;
    /**
     * Indexed by fader position 0 to 120. The values fall steadily from 120 at position 0 to 0 at
     * position 120.
     */
    private int[] ioLevelTable;
    private boolean[] mute;
    private boolean[] phase;
    private int[] outputSelect;
    private Border lineBorder;
    private Border emptyBorder;
    private double[] volume;
    private JTextField[] volumeTF;
    private JProgressBar[] peakBars;
    private JPanel[] controlPanels;
    private JComboBox<String>[] outputSelectCB;
    /**
     * Indexed [row 0..7][column 0..143]. Both sizes must fit the table model, because the
     * constructor writes every cell.
     */
    private double[][] xpoint;
    private int nRows;
    private NumberFormat decimalFormat;
    private JLabel m_clip1LED;
    private JLabel m_clip2LED;
    private JLabel m_clip3LED;
    private JLabel m_clip4LED;
    private JLabel m_clip5LED;
    private JLabel m_clip6LED;
    private JLabel m_clip7LED;
    private JLabel m_clip8LED;
    private JButton m_close;
    private JTable m_matrix;
    private JScrollPane m_matrixPane;
    private JLabel m_mixMaster1Label;
    private JLabel m_mixMaster2Label;
    private JLabel m_mixMaster3Label;
    private JLabel m_mixMaster4Label;
    private JLabel m_mixMaster5Label;
    private JLabel m_mixMaster6Label;
    private JLabel m_mixMaster7Label;
    private JLabel m_mixMaster8Label;
    private JButton m_mute1BT;
    private JButton m_mute2BT;
    private JButton m_mute3BT;
    private JButton m_mute4BT;
    private JButton m_mute5BT;
    private JButton m_mute6BT;
    private JButton m_mute7BT;
    private JButton m_mute8BT;
    private ImagePanel m_out1Panel;
    private ImagePanel m_out2Panel;
    private ImagePanel m_out3Panel;
    private ImagePanel m_out4Panel;
    private ImagePanel m_out5Panel;
    private ImagePanel m_out6Panel;
    private ImagePanel m_out7Panel;
    private ImagePanel m_out8Panel;
    private JComboBox<String> m_outputSelect_1;
    private JComboBox<String> m_outputSelect_2;
    private JComboBox<String> m_outputSelect_3;
    private JComboBox<String> m_outputSelect_4;
    private JComboBox<String> m_outputSelect_5;
    private JComboBox<String> m_outputSelect_6;
    private JComboBox<String> m_outputSelect_7;
    private JComboBox<String> m_outputSelect_8;
    private JProgressBar m_peak1Bar;
    private JProgressBar m_peak2Bar;
    private JProgressBar m_peak3Bar;
    private JProgressBar m_peak4Bar;
    private JProgressBar m_peak5Bar;
    private JProgressBar m_peak6Bar;
    private JProgressBar m_peak7Bar;
    private JProgressBar m_peak8Bar;
    private JButton m_phase1BT;
    private JButton m_phase2BT;
    private JButton m_phase3BT;
    private JButton m_phase4BT;
    private JButton m_phase5BT;
    private JButton m_phase6BT;
    private JButton m_phase7BT;
    private JButton m_phase8BT;
    private JButton m_setToDefaults;
    private JSlider m_volume1Slider;
    private JTextField m_volume1TF;
    private JSlider m_volume2Slider;
    private JTextField m_volume2TF;
    private JSlider m_volume3Slider;
    private JTextField m_volume3TF;
    private JSlider m_volume4Slider;
    private JTextField m_volume4TF;
    private JSlider m_volume5Slider;
    private JTextField m_volume5TF;
    private JSlider m_volume6Slider;
    private JTextField m_volume6TF;
    private JSlider m_volume7Slider;
    private JTextField m_volume7TF;
    private JSlider m_volume8Slider;
    private JTextField m_volume8TF;

    /**
     * Creates new form MixMatrix
     */
    public MixMatrix() {
        // Must run first, because every m_ field used below is created here.
        initComponents();

        // internationalise of the number format!
        if (String.format("%.1f", 1.5).contains(",")) {
            // Any locale whose default decimal separator is a comma gets French formatting (for
            // example "1,5"). Every other locale falls back to US formatting ("1.5").
            decimalFormat = NumberFormat.getInstance(Locale.FRANCE);
        } else {
            decimalFormat = NumberFormat.getInstance(Locale.US);
        }

        // Borders
        lineBorder = BorderFactory.createLineBorder(new Color(204, 204, 204));
        emptyBorder = BorderFactory.createEmptyBorder();

        // Must agree with the literal 8 used to size every per-output array below.
        nRows = 8;
        nActiveChannels = 16;
        nPrimaryInputs = 14;

        // Channel Control Icons
        clipLEDOffIcon = Channel.CreateImageIcon("/SelteVio/Images/led_off.png",
                m_clip1LED.getWidth(), m_clip1LED.getHeight(), "Off LED");
        // Icon sizes are read from the first control of each kind and reused for all eight, so all
        // eight must share that size.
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

        // m_close reuses these icons, so it is expected to match m_setToDefaults in size.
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

        // Java cannot create a generic array directly, so a raw JComboBox array is assigned. This
        // is an unchecked conversion.
        outputSelectCB = new JComboBox[8];
        outputSelectCB[0] = m_outputSelect_1;
        outputSelectCB[1] = m_outputSelect_2;
        outputSelectCB[2] = m_outputSelect_3;
        outputSelectCB[3] = m_outputSelect_4;
        outputSelectCB[4] = m_outputSelect_5;
        outputSelectCB[5] = m_outputSelect_6;
        outputSelectCB[6] = m_outputSelect_7;
        outputSelectCB[7] = m_outputSelect_8;

        volume = new double[8];
        mute = new boolean[8];
        phase = new boolean[8];
        outputSelect = new int[8];

        // Set control icons, initialise local memory to match
        for (int i = 0; i < 8; i++) {
            // The off icons shown here match the false mute and phase values stored below, so the
            // buttons start in agreement with local memory.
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

            // Editable comes first so the editor text field is used. The casts below assume the
            // look and feel supplies a JTextField as the editor component; otherwise they throw
            // ClassCastException.
            outputSelectCB[i].setEditable(true);
            ((JTextField) outputSelectCB[i].getEditor().getEditorComponent()).setBackground(Color.GRAY);
            ((JTextField) outputSelectCB[i].getEditor().getEditorComponent()).setForeground(new Color(248, 248, 248));
            ((JTextField) outputSelectCB[i].getEditor().getEditorComponent()).setHorizontalAlignment(JTextField.CENTER);
            ((JTextField) outputSelectCB[i].getEditor().getEditorComponent()).setBorder(new LineBorder(new Color(150, 150, 150), 2));
        }

        m_setToDefaults.setIcon(led1OffIcon);
        m_setToDefaults.setPressedIcon(led1OffDownIcon);

        m_close.setIcon(led1OffIcon);
        m_close.setPressedIcon(led1OffDownIcon);

        // Next, make a list model for the row names
        m_matrixRowHeaderModel = new RowHeaderListModel();

        JList<String> rowHeader = new JList<>(m_matrixRowHeaderModel);
        rowHeader.setFixedCellWidth(85);
        // The height is copied once, so header rows stay aligned with table rows only while the
        // table's row height is unchanged.
        rowHeader.setFixedCellHeight(m_matrix.getRowHeight());

        // And add it to the JTable as a row header
        rowHeader.setCellRenderer(new RowHeaderRenderer(m_matrix));

        m_matrixPane.setRowHeaderView(rowHeader);

        // Setup default cell renderer for background colors
        CellRenderer renderer = new CellRenderer();
        // Only columns reporting the same class as column 1 get this renderer. This needs at least
        // two columns.
        m_matrix.setDefaultRenderer(m_matrix.getColumnClass(1), renderer);

        // Registered before the initial fill below, so any change events from that fill reach this
        // listener.
        m_matrix.getModel().addTableModelListener(MatrixTableCellChanged);

        // Prevent user moving the input busses to different places
        m_matrix.getTableHeader().setReorderingAllowed(false);
        // With no sorter, view rows stay in model order, keeping each row aligned with its row
        // header entry and its output index.
        m_matrix.setAutoCreateRowSorter(false);

        // Store the columns for later use
        columns = new TableColumn[m_matrix.getColumnCount()];
        // Taken after reordering is disabled, so columns[i] is the model's column i.
        for (int i = 0; i < m_matrix.getColumnCount(); i++) {
            columns[i] = m_matrix.getColumnModel().getColumn(i);
        }

        // Lookup table giving a level for each fader position.
        ioLevelTable = new int[121];
        for (int y = 0; y < 121; y++) {
            if (y < 24) {
                // Positions 0 to 23 step down by 2: 0 gives 120, 23 gives 74.
                ioLevelTable[y] = 120 - 2 * y;
            } else if (y < 72) {
                // Positions 24 to 71 step down by 1: 24 gives 72, 71 gives 25.
                ioLevelTable[y] = 96 - y;
            } else if (y <= 120) {
                // Positions 72 to 120 step down by 0.5, and the int cast truncates: 72 gives 24,
                // 73 gives 23 (from 23.5), 120 gives 0.
                ioLevelTable[y] = (int) (60 - 0.5 * y);
            } else {
                ioLevelTable[y] = 0;
            }
        }
        // Initialise the levels as dBFS and the jTable display as blank:
        xpoint = new double[8][144];
        for (int o = 0; o < 8; o++) {
            for (int i = 0; i < 144; i++) {
                // Every cell starts at -96 with a blank display. That is 8 × 144 = 1152 cells, and
                // each setValueAt may notify the listener registered above.
                xpoint[o][i] = -96D;
                m_matrix.getModel().setValueAt("", o, i);
            }
        }


    }

}
