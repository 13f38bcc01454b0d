/*
 * Shows a block of text in a read-only, scrollable dialog and lets the user either close it or
 * write the text to a chosen file. The constructor builds the controls, packs them and centres the
 * window on the screen. Callers then pass the text, title and size through setLogData, which
 * stores the text for the save action and repacks the dialog. Saving writes the stored text rather
 * than reading it back from the text area, and the dialog closes once the write succeeds.
 */
package main.gui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * ConnectionLogDialog is a dialog box that displays log text and lets the user
 * save it to a file.
 * 
 */
public class ConnectionLogDialog extends JDialogX {

	private JButton jButtonClose;
	/**
	 * Despite its name, this button saves the log to a file.
	 */
	private JButton jButtonClose1;
	private JScrollPane jScrollPane1;
	private JTextArea jTextArea1;
	/**
	 * Kept apart from the text area so the save action writes exactly what setLogData received.
	 */
	private String logData;

	/** Creates new form ConnectionLogDialog */
	public ConnectionLogDialog(java.awt.Frame parent, boolean modal) {
		super(parent, modal);

		// The components must be built and packed before centring, because getWidth and getHeight
		// are zero until pack has run.
		initComponents();

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the window; for example, a 600x560 dialog on a 1920x1080 screen gets its
		// top-left corner at 660, 260.
		setLocation(d.width / 2 - getWidth() / 2, d.height / 2 - getHeight() / 2);
	}

	// GEN-BEGIN:initComponents
	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		jTextArea1 = new JTextArea();
		jButtonClose = new JButton();
		jButtonClose1 = new JButton();

		// Closing from the title bar disposes the dialog, the same as the Close button.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);

		jTextArea1.setEditable(false);

		jTextArea1.setColumns(20);
		// A monospaced font keeps column-aligned log text lined up.
		jTextArea1.setFont(new java.awt.Font("Courier New", 0, 13));
		jTextArea1.setRows(5);

		jScrollPane1.setViewportView(jTextArea1);

		jButtonClose.setText("Close");
		jButtonClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonCloseActionPerformed(evt);
			}
		});

		jButtonClose1.setText("Save to File");
		jButtonClose1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonClose1ActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Horizontally the scroll pane fills the width with a preferred 573 pixels, and below it
		// the two buttons sit right of a stretchable gap, 29 pixels apart.
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
							.addContainerGap()
							.addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 573, Short.MAX_VALUE))
						.addGroup(layout.createSequentialGroup()
							.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(jButtonClose1)
							.addGap(29, 29, 29)
							.addComponent(jButtonClose)
							.addGap(0, 0, Short.MAX_VALUE)))
					.addContainerGap())
		);
		// Vertically the scroll pane prefers 485 pixels and absorbs any extra height, followed by
		// a fixed 59-pixel gap and the buttons aligned on their text baseline.
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 485, Short.MAX_VALUE)
					.addGap(59, 59, 59)
					.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
						.addComponent(jButtonClose1)
						.addComponent(jButtonClose))
					.addContainerGap())
		);
		// Sizes the dialog from the preferred sizes above, which the constructor needs before it
		// centres the window.
		pack();
	}// GEN-END:initComponents

	// GEN-FIRST:event_jButtonCloseActionPerformed
	private void jButtonCloseActionPerformed(java.awt.event.ActionEvent evt) {
		dispose();
	}// GEN-LAST:event_jButtonCloseActionPerformed

	// GEN-FIRST:event_jButtonClose1ActionPerformed
	private void jButtonClose1ActionPerformed(java.awt.event.ActionEvent evt) {
		FileWriter out = null;
		JFileChooser fileChooser = new JFileChooser();
		// Blocks until the user picks a file or cancels; cancelling leaves the dialog open and
		// writes nothing.
		int choice = fileChooser.showSaveDialog(this);

		if (choice == JFileChooser.APPROVE_OPTION) {
			try {
				File selectedFile = fileChooser.getSelectedFile();
				// FileWriter replaces any existing file at that path.
				out = new FileWriter(selectedFile.getPath());
				out.write(logData);
				out.close();

				// The dialog closes only after a successful write; if an IOException is thrown, it
				// is logged at SEVERE and the dialog stays open.
				dispose();
			} catch (IOException ex) {
				Logger.getLogger(ConnectionLogDialog.class.getName()).log(Level.SEVERE, null, ex);
			} finally {
				try {
					// Releases the file when opening succeeded but writing threw.
					if (out != null) {
						out.close();
					}
				} catch (IOException ex) {
					Logger.getLogger(ConnectionLogDialog.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}
	}// GEN-LAST:event_jButtonClose1ActionPerformed

	/**
	 * Sets the log data and adjusts the controls.
	 * 
	 */
	public void setLogData(String logData, String title, int width, int height) {
		this.logData = logData;

		// Reset the text area text
		jTextArea1.setText(logData);
		// Moves the caret to the start so the top of the log is shown rather than the end.
		jTextArea1.setCaretPosition(0);

		// Set the title
		this.setTitle(title);

		// Set the size
		jTextArea1.setSize(width, height);
		// Marks the layout stale so the following pack lays the dialog out again.
		jTextArea1.invalidate();

		// The window is not re-centred, so it grows or shrinks from its current top-left corner.
		pack();
	}
}
