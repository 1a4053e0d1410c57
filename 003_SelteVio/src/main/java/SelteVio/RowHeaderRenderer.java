/*
 * One label takes the table header's colours and font and the look and feel's header cell border,
 * and renders every row name. Each call only changes its text, and a null name shows as empty.
 */
package SelteVio;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

/** Draws the mixer's row names like the table's column headers. */
public class RowHeaderRenderer extends JLabel implements ListCellRenderer<String> {
    private static final long serialVersionUID = 1L;

    public RowHeaderRenderer(JTable table) {
        JTableHeader header = table.getTableHeader();
        // Without opacity the header background would not be painted behind the name.
        setOpaque(true);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        setHorizontalAlignment(CENTER);
        setForeground(header.getForeground());
        setBackground(header.getBackground());
        setFont(header.getFont());
    }

    public Component getListCellRendererComponent(JList<? extends String> list, String value, int index,
                                                  boolean isSelected, boolean cellHasFocus) {
        setText(value == null ? "" : value);
        return this;
    }
}
