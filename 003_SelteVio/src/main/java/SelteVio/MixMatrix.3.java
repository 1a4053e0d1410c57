package SelteVio;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Control panel for eight output strips above a routing matrix, laid out entirely with fixed pixel
 * bounds. Each strip repeats the same widgets at the same offsets inside its own ImagePanel, so a
 * change to one strip's geometry or listeners has to be copied to the other seven by hand.
 */
public class MixMatrix extends javax.swing.JPanel {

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
        // 1024 x 768 covers the widest placements below: the strips end at x 984 and the matrix
        // pane spans x 1 to 1023.
        setPreferredSize(new java.awt.Dimension(1024, 768));
        // With a null layout nothing is sized automatically. Each child shows only once its
        // setBounds call runs, and the preferred size set above is all an enclosing layout learns
        // about this panel.
        setLayout(null);

        m_out1Panel.setImagePath("/SelteVio/Images/greyBG.jpg");
        // Strip 1's hints are 120 wide and the others' are 110. Like the other size hints here,
        // they are overridden by the bounds set after add().
        m_out1Panel.setMinimumSize(new java.awt.Dimension(120, 280));
        m_out1Panel.setPreferredSize(new java.awt.Dimension(120, 280));
        // Children of the strip panel are also placed by absolute bounds. The minimum and
        // preferred sizes above are only hints to this panel's parent, which likewise uses a null
        // layout, so the setBounds call after add() decides the real 118 x 288 size.
        m_out1Panel.setLayout(null);

        m_volume1TF.setBackground(new java.awt.Color(190, 190, 190));
        // Font style 1 is Font.BOLD; the combo boxes further down use 0, Font.PLAIN.
        m_volume1TF.setFont(new java.awt.Font("Tahoma", 1, 10)); // NOI18N
        m_volume1TF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        // The field shows this text until something writes a real value into it.
        m_volume1TF.setText("-100.0");
        m_volume1TF.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        // The field name is the strip index counted from zero: strip 1 is "0" and strip 8 is "7".
        // All eight volume fields share the same handler methods and differ only by this name and
        // their parent panel, so keep each value unique and in step with strip order.
        m_volume1TF.setName("0");
        // Mouse press, drag, focus loss and key release all go to handlers shared by the eight
        // strips; only the name set above differs between them.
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
        // The minimum stays at the JSlider default of 0, so the slider covers 0 to 90. The maximum
        // is set before the value so that 60 lies inside the range; a maximum below the current
        // value would make the model clamp the value down.
        m_volume1Slider.setMaximum(90);
        m_volume1Slider.setOrientation(javax.swing.JSlider.VERTICAL);
        m_volume1Slider.setToolTipText("Control Click to reset to 0dB.");
        // This value is set before the change listener is attached, so the starting position never
        // reaches SliderStateChanged. Later setValue calls from code do fire it.
        m_volume1Slider.setValue(60);
        // This size hint is not used for placement; the 30 x 130 bounds set after add() decide the
        // slider's size.
        m_volume1Slider.setPreferredSize(new java.awt.Dimension(22, 118));
        // Release is reported once per press, separately from the stream of change events below.
        m_volume1Slider.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                SliderMouseReleased(evt);
            }
        });
        // This fires on every model change, including each step of a drag and any programmatic
        // setValue, not only when the drag ends.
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
        // The slider spans y 52 to 182 and ends just above the volume field at y 185.
        m_volume1Slider.setBounds(65, 52, 30, 130);

        m_peak1Bar.setBackground(new java.awt.Color(0, 0, 0));
        m_peak1Bar.setForeground(new java.awt.Color(0, 255, 204));
        // The minimum stays at the JProgressBar default of 0, so the meter range is 0 to 120.
        m_peak1Bar.setMaximum(120);
        // 1 is SwingConstants.VERTICAL, so the bar fills from the bottom up.
        m_peak1Bar.setOrientation(1);
        m_peak1Bar.setBorderPainted(false);
        m_peak1Bar.setFocusable(false);
        m_out1Panel.add(m_peak1Bar);
        // The bar spans y 72 to 212, next to the scale labels placed from y 68 to y 218.
        m_peak1Bar.setBounds(32, 72, 14, 140);

        m_clip1LED.setBackground(new java.awt.Color(150, 150, 150));
        // getResource returns null for a path that is not on the classpath, and an ImageIcon built
        // from a null URL throws NullPointerException. Every icon path in this method must
        // therefore exist, or construction fails here. The paths are absolute from the classpath
        // root.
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
        // Scale labels sit 27 px apart (y 68, 95, 122, 149, 176, 203) while their dB steps are 6,
        // 6, 12, 12 and 24. These are fixed pixel positions, not derived from the bar's value, so
        // moving or resizing the peak bar means moving all six labels by hand.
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
        m_mute1BT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/mute_off.png"))); // NOI18N
        m_mute1BT.setToolTipText("Click to use or not use music reference."); // NOI18N
        // Under the strip panel's null layout, the alignment, margin and minimum, maximum and
        // preferred sizes below play no part in placement; the 50 x 50 bounds set after add() fix
        // the button's size.
        m_mute1BT.setAlignmentY(0.0F);
        m_mute1BT.setBorder(null);
        m_mute1BT.setBorderPainted(false);
        m_mute1BT.setContentAreaFilled(false);
        // The button is not focusable, so clicking it leaves keyboard focus where it was, for
        // example in a volume field.
        m_mute1BT.setFocusable(false);
        // 0 is SwingConstants.CENTER, which centers any text over the icon.
        m_mute1BT.setHorizontalTextPosition(0);
        m_mute1BT.setIconTextGap(0);
        // With no popup menu of its own, the button uses its parent's popup menu.
        m_mute1BT.setInheritsPopupMenu(true);
        m_mute1BT.setMargin(new java.awt.Insets(0, 0, 0, 0));
        m_mute1BT.setMaximumSize(new java.awt.Dimension(36, 36));
        m_mute1BT.setMinimumSize(new java.awt.Dimension(36, 36));
        m_mute1BT.setPreferredSize(new java.awt.Dimension(37, 37));
        // A JButton does not toggle its selected state when clicked. This yellow LED icon
        // therefore appears only after code calls setSelected(true) on the button.
        m_mute1BT.setSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led_yellow_on.png"))); // NOI18N
        m_mute1BT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_mute1BTActionPerformed(evt);
            }
        });
        m_out1Panel.add(m_mute1BT);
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
        // Every strip gets the same three entries, and the first one is selected by default. The
        // listener is added after the model, so filling the list does not call
        // MixOutputSelectActionPerformed; a later setSelectedIndex or setSelectedItem from code
        // does.
        m_outputSelect_1.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "analog out 16", "Item 3", "Item 4" }));
        m_outputSelect_1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // All eight output boxes share this handler, and unlike the volume fields they are
                // given no name.
                MixOutputSelectActionPerformed(evt);
            }
        });
        m_out1Panel.add(m_outputSelect_1);
        m_outputSelect_1.setBounds(5, 12, 108, 22);

        add(m_out1Panel);
        // Strips are placed 118 px apart, the same as their width, so they abut at x 40, 158, 276,
        // 394, 512, 630, 748 and 866. The last one ends at 984; a ninth would reach 1102, past the
        // 1024 px panel.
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
        // Strip 2's index, one less than its strip number.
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

        // Strip 2's scale labels are numbers 30 to 35; see the field declarations for how the
        // other blocks map to strips.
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
        // Strip 3's index, one less than its strip number.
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
        // Strip 4's index, one less than its strip number.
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
        // Strip 5's index, one less than its strip number.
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
        // Strip 6's index, one less than its strip number.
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
        // Strips 6 to 8 place the volume field at x 61 rather than 59, and their aux-out label at
        // x 16 rather than 20.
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

        // In strips 6 to 8 the first caption label created holds "gain" and the second holds
        // "clip", the reverse of strips 1 to 5. The bounds, not the jLabel numbers, decide which
        // caption sits over which control.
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

        // The vertical scrollbar is off and wheel scrolling is disabled, so the pane shows only
        // what fits in its 290 px height. The eight 32 px rows take 256 px before the header and
        // any horizontal scrollbar, so a taller or extra row can be cut off with no way to scroll
        // to it.
        m_matrixPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        m_matrixPane.setWheelScrollingEnabled(false);

        // Clicking a column header sorts the rows. After that a view row index need not equal the
        // model row index, so convert with convertRowIndexToModel before using a selected row
        // against the model.
        m_matrix.setAutoCreateRowSorter(true);
        m_matrix.setBackground(new java.awt.Color(80, 80, 80));
        m_matrix.setForeground(new java.awt.Color(204, 204, 204));
        // Eight rows of 144 empty cells under 144 column names. DefaultTableModel pads or
        // truncates every row to the number of column names, so a row array of another length is
        // resized silently rather than rejected. Cells start as null and render empty. Data is
        // addressed by column index, so renaming a header moves nothing, but inserting or removing
        // a name shifts every column after it.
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
        // Columns keep their default 75 px width instead of being squeezed into the view. That
        // gives 144 x 75 = 10,800 px, so the pane's default as-needed horizontal scrollbar
        // appears.
        m_matrix.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        // Row selection is already on by default. Allowing column selection as well makes a click
        // select a single cell.
        m_matrix.setColumnSelectionAllowed(true);
        m_matrix.setGridColor(new java.awt.Color(150, 150, 150));
        // 8 rows x 32 px = 256 px of row area inside the pane.
        m_matrix.setRowHeight(32);
        m_matrixPane.setViewportView(m_matrix);

        add(m_matrixPane);
        // x 1 and width 1022 leave one pixel on each side inside the 1024 px panel.
        m_matrixPane.setBounds(1, 400, 1022, 290);

        m_close.setBackground(new java.awt.Color(80, 80, 80));
        m_close.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        m_close.setForeground(new java.awt.Color(180, 180, 180));
        m_close.setIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off.png"))); // NOI18N
        m_close.setText("close");
        m_close.setBorder(null);
        m_close.setBorderPainted(false);
        m_close.setContentAreaFilled(false);
        // 0 is SwingConstants.CENTER, so "close" is drawn centered over the LED icon rather than
        // beside it.
        m_close.setHorizontalTextPosition(0);
        m_close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_closeActionPerformed(evt);
            }
        });
        add(m_close);
        // Pinned to the top right: 938 + 75 = 1013, 11 px inside the panel's right edge.
        m_close.setBounds(938, 10, 75, 45);

        m_title.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        m_title.setForeground(new java.awt.Color(180, 180, 180));
        m_title.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        m_title.setText("mix bus matrix (dB) ");
        add(m_title);
        // The matrix title sits between the bottom of the strips at y 346 and the top of the
        // matrix pane at y 400.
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
        // Strip 7's index, one less than its strip number.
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
        // Strip 8's index, one less than its strip number.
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
        // The HTML text breaks the caption onto two centered lines inside the 75 px wide button.
        m_setToDefaults.setText("<html><center>set to<br>defaults</center></html>");
        m_setToDefaults.setBorder(null);
        m_setToDefaults.setBorderPainted(false);
        m_setToDefaults.setContentAreaFilled(false);
        m_setToDefaults.setHorizontalTextPosition(0);
        // Only this button has a pressed icon; the close button keeps the same icon while pressed.
        m_setToDefaults.setPressedIcon(new javax.swing.ImageIcon(getClass().getResource("/SelteVio/Images/led1_off_down.png"))); // NOI18N
        m_setToDefaults.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_setToDefaultsActionPerformed(evt);
            }
        });
        add(m_setToDefaults);
        // This mirrors the close button in the top left corner, with the same 75 x 45 size.
        m_setToDefaults.setBounds(11, 10, 75, 45);
    }

    /**
     * Strip panels 1 to 8, left to right at the x positions set in initComponents.
     */
    private SelteVio.ImagePanel m_out1Panel;
    private SelteVio.ImagePanel m_out2Panel;
    private SelteVio.ImagePanel m_out3Panel;
    private SelteVio.ImagePanel m_out4Panel;
    private SelteVio.ImagePanel m_out5Panel;
    private SelteVio.ImagePanel m_out6Panel;
    private SelteVio.ImagePanel m_out7Panel;
    private SelteVio.ImagePanel m_out8Panel;
    private javax.swing.JButton m_close;
    private javax.swing.JLabel m_clip1LED;
    private javax.swing.JLabel m_clip2LED;
    private javax.swing.JLabel m_clip3LED;
    private javax.swing.JLabel m_clip4LED;
    private javax.swing.JLabel m_clip5LED;
    private javax.swing.JLabel m_clip6LED;
    private javax.swing.JLabel m_clip7LED;
    private javax.swing.JLabel m_clip8LED;
    /**
     * These are the "clip" and "gain" captions of the strips. Their numbers follow neither strip
     * order nor role, so check which panel each one is added to.
     */
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JLabel jLabel33;
    /**
     * Strip 1's scale labels use the m_bar1Label prefix. Every other strip uses m_barALabel with a
     * block of six numbers that does not follow strip order: strip 2 is 30-35, strip 3 is 24-29,
     * strip 4 is 18-23, strip 5 is 12-17, strip 6 is 6-11, strip 7 is 36-41 and strip 8 is 42-47.
     */
    private javax.swing.JLabel m_bar1Label_0;
    private javax.swing.JLabel m_bar1Label_1;
    private javax.swing.JLabel m_bar1Label_2;
    private javax.swing.JLabel m_bar1Label_3;
    private javax.swing.JLabel m_bar1Label_4;
    private javax.swing.JLabel m_bar1Label_5;
    private javax.swing.JLabel m_barALabel_6;
    private javax.swing.JLabel m_barALabel_7;
    private javax.swing.JLabel m_barALabel_8;
    private javax.swing.JLabel m_barALabel_9;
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
    private javax.swing.JLabel jLabel36;
    private javax.swing.JLabel m_mixMaster1Label;
    private javax.swing.JLabel m_mixMaster2Label;
    private javax.swing.JLabel m_mixMaster3Label;
    private javax.swing.JLabel m_mixMaster4Label;
    private javax.swing.JLabel m_mixMaster5Label;
    private javax.swing.JLabel m_mixMaster6Label;
    private javax.swing.JLabel m_mixMaster7Label;
    private javax.swing.JLabel m_mixMaster8Label;
    private javax.swing.JLabel m_barALabel_42;
    private javax.swing.JLabel m_barALabel_43;
    private javax.swing.JLabel m_barALabel_44;
    private javax.swing.JLabel m_barALabel_45;
    private javax.swing.JLabel m_barALabel_46;
    private javax.swing.JLabel m_barALabel_47;
    private javax.swing.JLabel jLabel38;
    /**
     * Routing grid: 8 rows by 144 named columns, sortable by header.
     */
    private javax.swing.JTable m_matrix;
    private javax.swing.JScrollPane m_matrixPane;
    private javax.swing.JButton m_mute1BT;
    private javax.swing.JButton m_mute2BT;
    private javax.swing.JButton m_mute3BT;
    private javax.swing.JButton m_mute4BT;
    private javax.swing.JButton m_mute5BT;
    private javax.swing.JButton m_mute6BT;
    private javax.swing.JButton m_mute7BT;
    private javax.swing.JButton m_mute8BT;
    private javax.swing.JButton m_phase1BT;
    private javax.swing.JButton m_phase2BT;
    private javax.swing.JButton m_phase3BT;
    private javax.swing.JButton m_phase4BT;
    private javax.swing.JButton m_phase5BT;
    private javax.swing.JButton m_phase6BT;
    private javax.swing.JButton m_phase7BT;
    private javax.swing.JButton m_phase8BT;
    private JComboBox<String> m_outputSelect_1;
    private JComboBox<String> m_outputSelect_2;
    private JComboBox<String> m_outputSelect_3;
    private JComboBox<String> m_outputSelect_4;
    private JComboBox<String> m_outputSelect_5;
    private JComboBox<String> m_outputSelect_6;
    private JComboBox<String> m_outputSelect_7;
    private JComboBox<String> m_outputSelect_8;
    private javax.swing.JProgressBar m_peak1Bar;
    private javax.swing.JProgressBar m_peak2Bar;
    private javax.swing.JProgressBar m_peak3Bar;
    private javax.swing.JProgressBar m_peak4Bar;
    private javax.swing.JProgressBar m_peak5Bar;
    private javax.swing.JProgressBar m_peak6Bar;
    private javax.swing.JProgressBar m_peak7Bar;
    private javax.swing.JProgressBar m_peak8Bar;
    private javax.swing.JButton m_setToDefaults;
    private javax.swing.JLabel m_title;
}
