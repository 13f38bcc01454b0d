package main.gui;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * An empty, see-through panel of a fixed size that keeps space between the panels of a layout.
 */
@SuppressWarnings("serial")
public class JSpacerPanel extends JPanel {

	public JSpacerPanel(int width, int height) {
		super();
		Dimension size = new Dimension(width, height);
		setOpaque(false);
		setPreferredSize(size);
		setMinimumSize(size);
		setMaximumSize(size);
	}
}
