package SelteVio;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JProgressBar;

/**
 * A progress bar that can fill from the other end: inverted, a vertical bar
 * grows down from the top and a horizontal one leftwards from the right.
 */
public class JProgressBarInverted extends JProgressBar {
    private static final long serialVersionUID = 1L;
    private boolean inverted = false;

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (!inverted) {
            super.paintComponent(g);
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        if (getOrientation() == VERTICAL) {
            g2.translate(0, getHeight());
            g2.scale(1, -1);
        } else {
            g2.translate(getWidth(), 0);
            g2.scale(-1, 1);
        }
        super.paintComponent(g2);
        g2.dispose();
    }
}
