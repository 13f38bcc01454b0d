package main.gui;

import java.awt.Image;
import java.util.List;

import javax.swing.JFrame;

/**
 * An invisible, undecorated frame that owns a dialog so the dialog gets a task-bar entry with a
 * title and icons of its own. JDialogX disposes it when its dialog hides.
 */
@SuppressWarnings("serial")
public class DummyFrame extends JFrame {

	public DummyFrame(String title, List<? extends Image> iconImages) {
		super(title);
		setUndecorated(true);
		setIconImages(iconImages);
		setSize(0, 0);
		setLocationRelativeTo(null);
		setVisible(true);
	}
}
