package main.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import project.api.data.BackupFile;

/**
 * Lets the user choose the directory a backup is exported to. The directory is written into the
 * path of the BackupFile the wizard shares with the confirmation step.
 */
public class DatabaseWizardExportPanel extends JPanel
{
	private BackupFile myBackupFile;

	public DatabaseWizardExportPanel(BackupFile backupFile)
	{
		initComponents();
		myBackupFile = backupFile;
	}

	/**
	 * Returns false, after telling the user, with no directory chosen or when the user declines
	 * to overwrite a file of the backup's name there.
	 */
	public boolean updateData()
	{
		String path = exportLbl.getText();
		if (path.isEmpty())
		{
			JOptionPane.showMessageDialog(getParent(), "Must specify an export location!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		File target = new File(path, myBackupFile.getObjectName() + ".zip");
		if (target.exists())
		{
			String warning = target.getPath() + " already exists. \nDo you wish to overwrite it?";
			int confirm = JOptionPane.showConfirmDialog(getParent(), warning, "QUESTION",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (confirm != JOptionPane.YES_OPTION)
				return false;
		}

		myBackupFile.setPath(path);
		return true;
	}

	private void initComponents()
	{
		JLabel jLabel1 = new JLabel("Export Location:");
		exportLbl = new JLabel();
		browseBtn = new JButton("Browse");

		exportLbl.setBorder(BorderFactory.createEtchedBorder());
		browseBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				browseBtnActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(jLabel1)
			.addGroup(layout.createSequentialGroup()
				.addComponent(exportLbl, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE)
				.addGap(10)
				.addComponent(browseBtn))
		);
		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.addComponent(jLabel1)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(exportLbl, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
				.addComponent(browseBtn))
		);
	}

	private void browseBtnActionPerformed(ActionEvent evt)
	{
		JDirectoryChooser chooser = new JDirectoryChooser();
		chooser.setCurrentDirectory(new File("."));
		chooser.setDialogTitle("Select Export Directory");

		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			// A typed name may not exist on disk
			if (chooser.getSelectedFile().exists() == false)
				JOptionPane.showMessageDialog(getParent(), "Directory does not exist!", "ERROR", JOptionPane.ERROR_MESSAGE);
			else
				exportLbl.setText(chooser.getSelectedFile().getPath());
		}
	}

	JLabel exportLbl;
	private JButton browseBtn;
} // End class
