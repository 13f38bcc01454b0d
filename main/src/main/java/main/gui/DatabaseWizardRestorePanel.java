/*
 * Lets the user pick a backup to restore, either a row from a table of server backups or a zip
 * file on disk whose embedded log supplies the name, description, date and user. The constructor
 * fills the table and picks the starting radio button by whether any server backups exist. The
 * radio handlers keep the two buttons exclusive, toggle Browse and clear the path. Browse fills
 * myImportBackupFile from the chosen zip. updateData() then copies the chosen backup into the
 * caller's BackupFile, or shows an error and returns false when nothing usable was picked.
 */
package main.gui;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import project.api.data.BackupFile;

/**
 * Panel for choosing a backup to restore, either from the server or from a file.
 */
public class DatabaseWizardRestorePanel extends JPanel {

	/**
	 * Caller-owned object that updateData() writes the chosen backup into; the panel never
	 * replaces the reference and only calls update() and setPath() on it.
	 */
	private BackupFile myBackupFile;

	/**
	 * Create a new DatabaseWizardRestorePanel
	 * 
	 * @param backupFiles
	 *            the list of backups currently available
	 * @param backupFile
	 *            the backup file to save the information to
	 */
	public DatabaseWizardRestorePanel(BackupFile[] backupFiles, BackupFile backupFile) {
		// initComponents() must run first because it creates the table and buttons. The listener
		// is added before any rows so the preselection below fires it and fills the description
		// label.
		initComponents();
		table.getSelectionModel().addListSelectionListener(new SelectionListener());
		myBackupFile = backupFile;
		model = (DefaultTableModel) table.getModel();
		for (int i = 0; i < backupFiles.length; i++) {
			// Row i mirrors backupFiles[i]: column 0 holds the BackupFile object itself, which
			// updateData() and the selection listener cast back, and columns 1 and 2 hold its date
			// text and user.
			model.insertRow(i, new Object[] { backupFiles[i], backupFiles[i].getDateTimeTxt(), backupFiles[i].getUser() });
		}
		// With at least one backup, server mode is the default and row 0 is preselected; with
		// none, the server button is disabled, leaving the other location as the only choice.
		if (backupFiles.length > 0) {
			serverBtn.setSelected(true);
			browseBtn.setEnabled(false);
			table.setRowSelectionInterval(0, 0);
		}
		else {
			serverBtn.setEnabled(false);
			otherBtn.setSelected(true);
		}
	}

	/**
	 * Update the DatabaseWizardRestorePanel
	 * 
	 * @return true if successful; false otherwise
	 */
	public boolean updateData() {
		boolean ret = true;

		if (serverBtn.isSelected()) {
			BackupFile bkFile = null;

			// getSelectedRow() gives -1 when no row is selected, which leaves bkFile null and
			// leads to the error below.
			if (table.getSelectedRow() != -1) {
				bkFile = (BackupFile) model.getValueAt(table.getSelectedRow(), 0);
			}

			if (bkFile != null) {
				myBackupFile.update(bkFile);
			}
			else {
				// getParent().getParent() centres the dialog on the panel's grandparent, so the
				// panel must be nested at least two containers deep when this runs.
				JOptionPane.showMessageDialog(getParent().getParent(), "Must specify a backup to restore!", "ERROR",
						JOptionPane.ERROR_MESSAGE);
				ret = false;
			}
		}
		else { // Other
			// File mode takes its details from myImportBackupFile as Browse last filled it. The
			// path comes from the label, so a label that was never set, or was cleared by the
			// server button or a read failure, gives the error below.
			myBackupFile.update(myImportBackupFile);
			// The path is set after update() so the label's text is what ends up in myBackupFile.
			myBackupFile.setPath(exportLbl.getText());
			if (myBackupFile.getPath().isEmpty()) {
				JOptionPane.showMessageDialog(getParent().getParent(), "Must specify a backup to restore!", "ERROR",
						JOptionPane.ERROR_MESSAGE);
				ret = false;
			}
		}

		return ret;
	}

	// TABLE CODE
	// ///////////////////////
	class SelectionListener implements ListSelectionListener {
		@Override
		public void valueChanged(ListSelectionEvent e) {
			// The event also fires when the selection is cleared, which gives -1 here.
			int row = table.getSelectedRow();
			if (row == -1) {
				return;
			}
			BackupFile temp = (BackupFile) model.getValueAt(row, 0);
			// The HTML wrapper lets a long description wrap inside the label's fixed 77-pixel
			// height.
			descLabel.setText("<html>Description: " + temp.getDescription() + "</html>");
		}
	}

	// Accepts directories and zip files containing the backup log
	class MyFilter extends FileFilter {

		@Override
		public boolean accept(File file) {
			// Directories are accepted so the chooser can navigate into them.
			if (file.isDirectory()) {
				return true;
			}

			// Only a zip that holds an entry named logFile is listed. A zip without that entry, or
			// one that fails to open, is hidden.
			if (file.getName().toLowerCase().endsWith(".zip")) {
				try {
					boolean ourZip = false;
					ZipFile zf = new ZipFile(file);
					if (zf.getEntry(logFile) != null) {
						ourZip = true;
					}
					zf.close();
					return ourZip;
				}
				catch (Exception ex) {
					return false;
				}

			}
			else {
				return false;
			}
		}

		@Override
		public String getDescription() {
			return " TestStream\u2122 Server Backup";
		}
	}

	/**
	 * Filled by browseBtnActionPerformed() and read by updateData(); it starts as an empty
	 * BackupFile.
	 */
	private BackupFile myImportBackupFile = new BackupFile();
	
	DefaultTableModel model;
	/**
	 * Name of the zip entry that both MyFilter and browseBtnActionPerformed() look for.
	 */
	protected String logFile = "matrix_db.log";

	/**
	 * Initializes the form components and layout.
	 */
	private void initComponents() {

		serverBtn = new JRadioButton();
		otherBtn = new JRadioButton();
		exportLbl = new JLabel();
		browseBtn = new JButton();
		jScrollPane1 = new JScrollPane();
		table = new JTable();
		descLabel = new JLabel();

		serverBtn.setText("Restore from server:");
		serverBtn.setMargin(new Insets(2, 0, 2, 2));
		serverBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				serverBtnActionPerformed(evt);
			}
		});

		otherBtn.setText("Restore from other location:");
		otherBtn.setMargin(new Insets(2, 0, 2, 2));
		otherBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				otherBtnActionPerformed(evt);
			}
		});

		exportLbl.setBorder(BorderFactory.createEtchedBorder());

		browseBtn.setText("Browse");
		browseBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				browseBtnActionPerformed(evt);
			}
		});

		// canEdit makes all three columns read-only, so the table is only used for selection.
		table.setModel(new DefaultTableModel(new Object[][] {}, new String[] { "Name", "Date", "Username" }) {
			boolean[] canEdit = new boolean[] { false, false, false };

			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		table.getTableHeader().setReorderingAllowed(false);
		jScrollPane1.setViewportView(table);

		descLabel.setText("Description: ");
		descLabel.setVerticalAlignment(SwingConstants.TOP);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGroup(
						layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
								layout.createSequentialGroup().addContainerGap().addComponent(serverBtn).addGap(324, 324, 324)).addGroup(
								layout.createSequentialGroup().addContainerGap().addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(otherBtn).addGroup(
												layout.createSequentialGroup().addGap(19, 19, 19)
														.addComponent(exportLbl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED).addComponent(browseBtn)).addGroup(
								layout.createSequentialGroup().addGap(27, 27, 27).addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(descLabel,
												GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jScrollPane1,
												GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))).addContainerGap()));
		// The table is fixed at 95 pixels and the description at 77, and the bottom gap stretches.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(serverBtn).addGap(5, 5, 5).addComponent(jScrollPane1,
						GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(descLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE).addPreferredGap(
								LayoutStyle.ComponentPlacement.UNRELATED).addComponent(otherBtn).addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED).addGroup(
								layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(exportLbl,
										GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(
										browseBtn, GroupLayout.Alignment.TRAILING)).addContainerGap(38, Short.MAX_VALUE)));
	}

	private void serverBtnActionPerformed(ActionEvent evt) {
		// The radio buttons have no shared group, so each handler deselects the other by hand.
		// Clearing the path stops an earlier file choice from being used in server mode.
		serverBtn.setSelected(true);
		otherBtn.setSelected(false);
		browseBtn.setEnabled(false);
		exportLbl.setText("");
	}

	private void otherBtnActionPerformed(ActionEvent evt) {
		serverBtn.setSelected(false);
		otherBtn.setSelected(true);
		// Re-enabling Browse does not bring back a path cleared earlier, so the user must browse
		// again.
		browseBtn.setEnabled(true);
	}

	private void browseBtnActionPerformed(ActionEvent evt) {
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory(new File("."));
		chooser.setDialogTitle("Select Backup");
		// With FILES_ONLY, the directories MyFilter lets through can be opened but not chosen.
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setFileFilter(new MyFilter());
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			// A typed name that does not exist only shows an error and leaves the label as it was.
			if (!chooser.getSelectedFile().exists()) {
				JOptionPane.showMessageDialog(getParent().getParent(), "Invalid file selected!", "ERROR", JOptionPane.ERROR_MESSAGE);
			}
			else {
				// The path is shown before the zip is read; a read failure below clears it again.
				exportLbl.setText(chooser.getSelectedFile().getPath());

				try (ZipFile zf = new ZipFile(chooser.getSelectedFile())) {
					ZipEntry ze = zf.getEntry(logFile);
					if (ze != null) {
						BufferedReader zipReader = new BufferedReader(new InputStreamReader(zf.getInputStream(ze)));
						zipReader.readLine();
						zipReader.readLine();
						zipReader.readLine();
						String desc = zipReader.readLine();
						String dateTime = zipReader.readLine();
						String user = zipReader.readLine();

						zipReader.close();
						String name = chooser.getSelectedFile().getName();
						// The name drops the extension: "backup1.zip" becomes "backup1".
						myImportBackupFile.setObjectName(name.substring(0, name.lastIndexOf('.')));
						// Only the text after the first '=' is kept: "desc=Nightly run" gives
						// "Nightly run". A line with no '=' gives indexOf -1, plus 1 is 0, so the
						// whole line is kept.
						myImportBackupFile.setDescription(desc.substring(desc.indexOf('=') + 1));
						myImportBackupFile.setDateTimeTxt(dateTime.substring(dateTime.indexOf('=') + 1));
						myImportBackupFile.setUser(user.substring(user.indexOf('=') + 1));
					}
					zf.close();
				}
				catch (IOException ex) {
					// A read error marks every field "ERROR", tells the user and clears the path,
					// so updateData() refuses it until a readable backup is chosen.
					myImportBackupFile.setObjectName("ERROR");
					myImportBackupFile.setDescription("ERROR");
					myImportBackupFile.setDateTimeTxt("ERROR");
					myImportBackupFile.setUser("ERROR");
					exportLbl.setText("");
					JOptionPane.showMessageDialog(getParent().getParent(), "Invalid file selected!", "ERROR", JOptionPane.ERROR_MESSAGE);

				}
			}
		}
	}

	private javax.swing.JButton browseBtn;
	private javax.swing.JLabel descLabel;
	private javax.swing.JLabel exportLbl;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JRadioButton otherBtn;
	private javax.swing.JRadioButton serverBtn;
	private javax.swing.JTable table;
}
