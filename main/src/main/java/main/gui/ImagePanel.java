package main.gui;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * A panel that paints an image as its backdrop, stretched to the panel's size, under its children.
 */
@SuppressWarnings("serial")
public class ImagePanel extends JPanel {

	private final Image image;

	public ImagePanel(Image img) {
		super();
		image = img;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null)
			g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
	}
}
