package main.gui;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import project.api.data.BackupFile;

/**
 * Form for the new name and description of a backup on the server. Results are written into the
 * BackupFile the wizard shares with the confirmation step.
 */
public class DatabaseWizardEditPanel extends JPanel
{
	private BackupFile myBackupFile;
	private BackupFile[] myBackupFiles;
	private String origName = "";

	public DatabaseWizardEditPanel(BackupFile[] backupFiles, BackupFile backupFile)
	{
		initComponents();
		nameField.setBackupNameMode(true);
		myBackupFile = backupFile;
		myBackupFiles = backupFiles;

		// The same characters are kept out as when the backup is made
		((ExtDocument) nameField.getDocument()).addNoNoChar(':');
		((ExtDocument) descArea.getDocument()).addNoNoChar('\n');
	}

	/**
	 * Fills the fields from the shared BackupFile, which holds the backup chosen in the manage
	 * step; name is its name on the server.
	 */
	public void loadData(String name)
	{
		origName = name;
		nameField.setText(myBackupFile.getObjectName());
		descArea.setText(myBackupFile.getDescription());
	}

	/**
	 * Copies the fields into the shared BackupFile. Returns false, after telling the user, for an
	 * empty name or the name of another backup.
	 */
	public boolean updateData()
	{
		String name = nameField.getText();
		if (name.isEmpty())
		{
			JOptionPane.showMessageDialog(getParent(), "Must specify a name!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		for (BackupFile file : myBackupFiles)
		{
			if (!file.getObjectName().equals(origName) && file.getObjectName().equals(name))
			{
				JOptionPane.showMessageDialog(getParent(), "A backup named " + name + " already exists!",
						"ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		myBackupFile.setObjectName(name);
		myBackupFile.setDescription(descArea.getText());
		return true;
	}

	private void initComponents()
	{
		JLabel jLabel1 = new JLabel("Backup Name:");
		nameField = new ExtTextField();
		JLabel jLabel2 = new JLabel("Backup Description:");
		JScrollPane jScrollPane1 = new JScrollPane();
		descArea = new ExtTextArea();

		nameField.setTextLimit(50);
		descArea.setColumns(20);
		descArea.setLineWrap(true);
		descArea.setRows(5);
		descArea.setTextLimit(250);
		jScrollPane1.setViewportView(descArea);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(jLabel1)
			.addComponent(nameField, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)
			.addComponent(jLabel2)
			.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.addComponent(jLabel1)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addGap(18)
			.addComponent(jLabel2)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
		);
	}

	ExtTextField nameField;
	ExtTextArea descArea;
} // End class
