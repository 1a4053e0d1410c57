/*
 * Lays out the menu's items itself, with ScrollLayout computing its size and positions. The menu's
 * height is the items' total height, capped at the screen height less 80 pixels. The scroll bar is
 * shown only when that cap is hit. Items are placed shifted up by the bar's value. Moving the bar
 * or turning the wheel changes that value, and the adjustment listener lays out and repaints so
 * the items follow.
 */
package SelteVio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;

import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;

/**
 * A popup menu that scrolls when it holds more items than fit on the screen:
 * it shows as many as fit, with a scroll bar and the mouse wheel to move.
 */
public class JScrollPopupMenu extends JPopupMenu {
    private static final long serialVersionUID = 1L;
    private final JScrollBar scrollBar = new JScrollBar();

    public JScrollPopupMenu() {
        // Added through super.add as a child; the layout skips it whenever it sums or places the
        // items.
        super.add(scrollBar);
        scrollBar.addAdjustmentListener(e -> {
            doLayout();
            repaint();
        });
        // Each wheel notch moves by one unit increment; JScrollBar keeps the value inside its
        // range.
        addMouseWheelListener(e -> scrollBar.setValue(scrollBar.getValue() + e.getWheelRotation() * scrollBar.getUnitIncrement()));
        setLayout(new ScrollLayout());
    }

    private int visibleHeight() {
        return Toolkit.getDefaultToolkit().getScreenSize().height - 80;
    }

    private class ScrollLayout implements LayoutManager {
        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        public Dimension preferredLayoutSize(Container parent) {
            int width = 0, height = 0;
            for (Component c : parent.getComponents())
                if (c != scrollBar && c.isVisible()) {
                    width = Math.max(width, c.getPreferredSize().width);
                    height += c.getPreferredSize().height;
                }
            Insets in = parent.getInsets();
            // The bar's visibility is set only here, so layoutContainer relies on the preferred
            // size having been computed before it.
            boolean scrolls = height > visibleHeight();
            scrollBar.setVisible(scrolls);
            return new Dimension(width + in.left + in.right + (scrolls ? scrollBar.getPreferredSize().width : 0),
                    Math.min(height, visibleHeight()) + in.top + in.bottom);
        }

        public Dimension minimumLayoutSize(Container parent) {
            return preferredLayoutSize(parent);
        }

        public void layoutContainer(Container parent) {
            Insets in = parent.getInsets();
            int total = 0;
            for (Component c : parent.getComponents())
                if (c != scrollBar && c.isVisible())
                    total += c.getPreferredSize().height;
            int shown = parent.getHeight() - in.top - in.bottom;
            int barWidth = scrollBar.isVisible() ? scrollBar.getPreferredSize().width : 0;
            int width = parent.getWidth() - in.left - in.right - barWidth;
            // Extent is the shown height and maximum the items' total, so the value runs from 0 to
            // total minus shown: 1200 px of items in 900 px reach 300.
            scrollBar.setValues(scrollBar.getValue(), shown, 0, total);
            // Average item height, the bar itself not counted: 10 items and the bar over 200 px
            // give 20 px per step; max(1, …) avoids dividing by zero in an empty menu.
            scrollBar.setUnitIncrement(total / Math.max(1, parent.getComponentCount() - 1));
            scrollBar.setBounds(in.left + width, in.top, barWidth, shown);
            // Items start above the top edge by the bar's value, so the scrolled-off part lies
            // outside the menu.
            int y = in.top - scrollBar.getValue();
            for (Component c : parent.getComponents())
                if (c != scrollBar && c.isVisible()) {
                    int h = c.getPreferredSize().height;
                    c.setBounds(in.left, y, width, h);
                    y += h;
                }
        }
    }
}
