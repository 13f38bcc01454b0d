/*
 * Form for a new backup: a name, a description, an optional export directory and a debug-log
 * checkbox. updateData writes the form into the BackupFile given at construction. It then checks
 * that the name is not empty, that an export has a directory, and whether a zip of that name
 * already exists there, asking before going on. The export checkbox toggles the Browse button and,
 * on test streams, the debug-log checkbox. Browse fills the label that becomes the export path.
 */
package main.gui;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import main.global.GlobalVar;

import project.api.data.BackupFile;

public class DatabaseWizardBackupPanel extends JPanel
{
	/**
	 * The BackupFile that updateData fills; it is the same instance the caller passed in, so the
	 * caller sees the entered values.
	 */
	private BackupFile myBackupFile;
	private BackupFile[] myBackupFiles;

	private JButton browseBtn;
	private JCheckBox dbgLogs;
	private ExtTextArea descArea;
	private JCheckBox exportCheck;
	private JLabel exportLbl;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JScrollPane jScrollPane1;
	private ExtTextField nameField;

	public DatabaseWizardBackupPanel(BackupFile[] backupFiles, BackupFile backupFile)
	{
		initComponents();
		nameField.setBackupNameMode(true);
		myBackupFile = backupFile;
		myBackupFiles = backupFiles;
        // Browse starts disabled because export starts unchecked; exportCheckActionPerformed flips
        // it on each toggle.
        browseBtn.setEnabled(false);

        // Prevent characters from being entered
        ((ExtDocument) nameField.getDocument()).addNoNoChar(':');
        ((ExtDocument) descArea.getDocument()).addNoNoChar('\n');

        // On a test system, note that the backup is not kept on the server
		if (GlobalVar.isTestStream)
			exportCheck.setText(exportCheck.getText()+ "  (Note: the backup will not be stored on the server)");
	}

	// Update data from the dialog
	public boolean updateData()
	{
		// All fields are copied before validation, so the BackupFile holds the entered values even
		// when false is returned.
		boolean ret = true;

		// Set fields
		myBackupFile.setObjectName(nameField.getText());
		myBackupFile.setDescription(descArea.getText());
		// The path comes from the label, which stays empty until Browse picks an existing
		// directory. Toggling export clears it again.
		myBackupFile.setPath(exportLbl.getText());
		// Off a test stream the debug-log box is never enabled, so this is false there.
		myBackupFile.setBackupLogs(dbgLogs.isSelected());

		// Check for valid name
		if (myBackupFile.getObjectName().isEmpty() == true )
		{
			// An empty name stops here; because of the else-if, the export checks are then
			// skipped.
			JOptionPane.showMessageDialog(getParent(), "Must specify a name!",
					"ERROR", JOptionPane.ERROR_MESSAGE);
			ret = false;
		}

		// Check for valid export location
    	else if ( exportCheck.isSelected() == true )
    	{

	    	// Ensure export location if doing an export
	    	if (myBackupFile.getPath().isEmpty() == true )
	    	{

	    		// Export was checked but no directory was picked; ret is now false, which also
	    		// stops the existence check below.
	    		JOptionPane.showMessageDialog(getParent(), "Must specify an export location!",
	    				"ERROR", JOptionPane.ERROR_MESSAGE);
	    		ret = false;
	    	}

	    	// Check if backup name already exists at location
	    	boolean exists = ret && (new File(myBackupFile.getPath(), myBackupFile.getObjectName()+".zip")).exists();
	    	if ( exists )
	    	{
	    		String warning = myBackupFile.getPath() + " already exists. \nDo you wish to overwrite it?";
				int confirm = JOptionPane.OK_OPTION;
				// Only an explicit Yes lets the step continue. Closing the dialog returns CLOSED_OPTION and
				// stops it.
				confirm = JOptionPane.showConfirmDialog(getParent(), warning, "QUESTION",
	    				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

				// Do not continue if not confirmed
				if (confirm != JOptionPane.YES_OPTION)
					ret = false;
	    	}
    	}

		// True only when the name is set and, for an export, a directory is set and any existing
		// zip was approved for overwrite.
		return ret;
	}

	private void initComponents()
	{
		jLabel1 = new JLabel();
		nameField = new ExtTextField();
		jLabel2 = new JLabel();
		jScrollPane1 = new JScrollPane();
		descArea = new ExtTextArea();
		exportCheck = new JCheckBox();
		exportLbl = new JLabel();
		browseBtn = new JButton();
		dbgLogs = new JCheckBox();

		jLabel1.setText("Backup Name:");

		nameField.setTextLimit(50);

		jLabel2.setText("Backup Description:");

		descArea.setColumns(20);
		descArea.setLineWrap(true);
		descArea.setRows(5);
		descArea.setTextLimit(250);
		jScrollPane1.setViewportView(descArea);

		exportCheck.setText("Export upon completion");
		exportCheck.setMargin(new Insets(2, 0, 2, 2));
		exportCheck.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				exportCheckActionPerformed(evt);
			}
		});

		exportLbl.setBorder(BorderFactory.createEtchedBorder());

		browseBtn.setText("Browse");
		browseBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				browseBtnActionPerformed(evt);
			}
		});

		dbgLogs.setText("Backup Debug Logs");
		// Starts disabled; only the test-stream branch of exportCheckActionPerformed ever enables
		// it.
		dbgLogs.setEnabled(false);
		dbgLogs.setMargin(new Insets(2, 0, 2, 2));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(nameField, GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)
							.addComponent(jLabel1)
							.addComponent(jLabel2))
						.addContainerGap())
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addComponent(exportLbl, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE)
							.addComponent(exportCheck, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE))
						.addGap(10, 10, 10)
						.addComponent(browseBtn))
					.addGroup(layout.createSequentialGroup()
						.addComponent(dbgLogs)
						.addGap(270, 270, 270)))
				)
			);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLabel1)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(18, 18, 18)
				.addComponent(jLabel2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(exportCheck)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(exportLbl, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
					.addComponent(browseBtn, GroupLayout.Alignment.TRAILING))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(dbgLogs)
				.addGap(33, 33, 33))
			);
	}

    private void exportCheckActionPerformed(ActionEvent evt)
    {
    	// The button is flipped relative to its current state rather than read from the checkbox.
    	// It stays in step because each check or uncheck fires exactly one event.
    	browseBtn.setEnabled(!browseBtn.isEnabled());
    	// Clearing the label and path on every toggle keeps a directory chosen earlier from
    	// surviving an uncheck and recheck.
    	exportLbl.setText("");
    	myBackupFile.setPath("");

    	// On a test system, debug logs can only be backed up along with an export
    	if ( GlobalVar.isTestStream)
    	{
    		// On a test stream the debug-log box follows the same flip, and is cleared when
    		// disabled, so logs are only backed up together with an export.
    		dbgLogs.setEnabled(!dbgLogs.isEnabled());
    		if (dbgLogs.isEnabled() == false )
    			dbgLogs.setSelected(false);
    	}
    }

    private void browseBtnActionPerformed(ActionEvent evt)
    {
        JDirectoryChooser chooser = new JDirectoryChooser();
        chooser.setCurrentDirectory(new File("."));
        chooser.setDialogTitle("Select Export Directory");
        chooser.setCurrentDirectory(new File("."));

        // If the user cancels, the label keeps its old value. If the chosen directory does not
        // exist, an error shows and the label is left unchanged.
        if( chooser.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
        {
        	if( chooser.getSelectedFile().exists() == false )
				JOptionPane.showMessageDialog(getParent().getParent(), "Directory does not exist!",
						"ERROR", JOptionPane.ERROR_MESSAGE);
        	else
        		exportLbl.setText(chooser.getSelectedFile().getPath());
        }
    }

    // Whether to export upon completion
    public boolean isExport()
    {
    	// DatabaseWizardBackup uses this to exempt exports from the test-stream backup limit.
    	return exportCheck.isSelected();
    }
} // End class
