/*
 * Paints the whole button itself, without the look and feel's painter. It fills the background
 * when the content area is filled, then centres the pressed or normal icon. Last it draws the text
 * turned a quarter to the left and centred in both directions.
 */
package SelteVio;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button for the narrow side tabs: its icon is centred and its label is drawn
 * turned a quarter to the left, reading upwards.
 */
public class RotatedButton extends JButton {
    private static final long serialVersionUID = 1L;

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        int w = getWidth(), h = getHeight();
        if (isContentAreaFilled()) {
            g2.setColor(getBackground());
            g2.fillRect(0, 0, w, h);
        }
        // The pressed icon is used only while pressed and when one is set.
        Icon icon = getModel().isPressed() && getPressedIcon() != null ? getPressedIcon() : getIcon();
        if (icon != null)
            icon.paintIcon(this, g2, (w - icon.getIconWidth()) / 2, (h - icon.getIconHeight()) / 2);
        String text = getText();
        if (text != null && !text.isEmpty()) {
            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setFont(getFont());
            // Disabled text is drawn in a darker shade of the background.
            g2.setColor(isEnabled() ? getForeground() : getBackground().darker());
            int tw = g2.getFontMetrics().stringWidth(text);
            g2.rotate(-Math.PI / 2);
            // After the rotation x runs up the height: with h 100 and text width 40, x = -70 puts
            // the text from 70 px down to 30 px down, centred; y centres the glyphs across the
            // width.
            g2.drawString(text, -(h + tw) / 2, (w + g2.getFontMetrics().getAscent() - g2.getFontMetrics().getDescent()) / 2);
        }
        g2.dispose();
    }
}
