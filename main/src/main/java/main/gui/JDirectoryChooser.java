package main.gui;

import javax.swing.JFileChooser;

/**
 * A file chooser that picks a directory, not a file.
 */
@SuppressWarnings("serial")
public class JDirectoryChooser extends JFileChooser {

	public JDirectoryChooser() {
		super();
		setFileSelectionMode(DIRECTORIES_ONLY);
		setAcceptAllFileFilterUsed(false);
	}
}
