package SelteVio;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel that paints the image named by setImagePath (a class path resource)
 * as its background, stretched to the panel's size.
 */
public class ImagePanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private Image image;

    public void setImagePath(String path) {
        image = new ImageIcon(getClass().getResource(path)).getImage();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null)
            g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
    }
}
