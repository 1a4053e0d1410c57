package SelteVio;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The mixer's crosspoint cells: centred levels; a blank cell is an open
 * crosspoint (off) and is drawn dark, a set level is drawn lit.
 */
public class CellRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    public CellRenderer() {
        setHorizontalAlignment(CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        boolean off = value == null || value.toString().isEmpty();
        if (!isSelected) {
            setBackground(off ? new Color(40, 40, 40) : new Color(0, 90, 60));
            setForeground(off ? Color.LIGHT_GRAY : Color.WHITE);
        }
        return this;
    }
}
