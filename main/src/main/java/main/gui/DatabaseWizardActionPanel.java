/*
 * Selection panel with three radio buttons, Backup, Restore and Manage, each placed beside an
 * icon. On creation it writes an audit message. It then enables only the buttons allowed by the
 * user's database security bits and selects one of them. The buttons are not put in a ButtonGroup
 * here, so the three click handlers keep exactly one selected by hand. getActionType turns the
 * selection into the 0/1/2 code that DatabaseWizardAction stores in the wizard.
 */
package main.gui;

import ipath.cmds.AuditMsgCmd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import main.global.GlobalVar;

public class DatabaseWizardActionPanel extends JPanel
{
	private JLabel BackupIcon;
	private JLabel ManageIcon;
	private JLabel RestoreIcon;
	private JRadioButton backupAction;
	private JLabel jLabel1;
	private JRadioButton manageAction;
	private JRadioButton restoreAction;

	public DatabaseWizardActionPanel()
	{
		initComponents();

		AuditMsgCmd auditCmd = new AuditMsgCmd();
		// The audit is written each time the panel is built, before the security checks run.
		auditCmd.Execute(2, "Launched backup application ");

		// Initialize all to false
		manageAction.setEnabled(false);
		restoreAction.setEnabled(false);
		backupAction.setEnabled(false);

		// Set user security (4 = manage, 2 = restore, 1 = backup)
		if (GlobalVar.userSecurity.checkDatabaseSecurityBit( 4))
		{
			// The bits are tested in the order manage, restore, backup, and each allowed button is
			// selected in turn, so the last allowed one wins. For example, bits 4 and 2 leave
			// Restore selected. With no bits set, all three stay disabled and unselected, and
			// getActionType falls through to 2.
			manageAction.setEnabled(true);
			manageActionActionPerformed(null);
		}
		if (GlobalVar.userSecurity.checkDatabaseSecurityBit( 2))
		{
			restoreAction.setEnabled(true);
			restoreActionActionPerformed(null);
		}
		if (GlobalVar.userSecurity.checkDatabaseSecurityBit( 1))
		{
			backupAction.setEnabled(true);
			backupActionActionPerformed(null);
		}
	}

	private void initComponents()
	{
		jLabel1 = new JLabel();
		backupAction = new JRadioButton();
		restoreAction = new JRadioButton();
		manageAction = new JRadioButton();
		BackupIcon = new JLabel();
		RestoreIcon = new JLabel();
		ManageIcon = new JLabel();

		jLabel1.setText("Select Database Action:");

		backupAction.setText("Backup");
		// Each listener forwards to a handler that the constructor also calls directly with a null
		// event; the event is never read.
		backupAction.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				backupActionActionPerformed(evt);
			}
		});

		restoreAction.setText("Restore");
		restoreAction.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				restoreActionActionPerformed(evt);
			}
		});

		manageAction.setText("Manage");
		manageAction.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				manageActionActionPerformed(evt);
			}
		});

		BackupIcon.setIcon(new ImageIcon(getClass().getResource("/main/Images/DatabaseBackup32.png")));

		RestoreIcon.setIcon(new ImageIcon(getClass().getResource("/main/Images/DatabaseRestore32.png")));

		ManageIcon.setIcon(new ImageIcon(getClass().getResource("/main/Images/DatabaseManage32.png")));

		// Icons form one column and buttons a second column, 18 pixels to the right. Vertically,
		// each icon and its button share a centred row, in the order Backup, Restore, Manage.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(BackupIcon)
							.addComponent(RestoreIcon)
							.addComponent(ManageIcon))
						.addGap(18, 18, 18)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(manageAction)
							.addComponent(restoreAction)
							.addComponent(backupAction))))
				.addContainerGap(45, Short.MAX_VALUE))
			);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLabel1)
				.addGap(18, 18, 18)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(BackupIcon)
					.addComponent(backupAction))
				.addGap(18, 18, 18)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(RestoreIcon)
					.addComponent(restoreAction))
				.addGap(18, 18, 18)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(ManageIcon)
					.addComponent(manageAction))
				.addContainerGap(29, Short.MAX_VALUE))
			);
	}

    private void backupActionActionPerformed(ActionEvent evt)
    {
    	// Without a group, clicking an already-selected radio button toggles it off; setting it
    	// back to true here keeps one option always chosen.
    	backupAction.setSelected(true);
    	restoreAction.setSelected(false);
    	manageAction.setSelected(false);
    }

    private void restoreActionActionPerformed(ActionEvent evt)
    {
    	backupAction.setSelected(false);
    	restoreAction.setSelected(true);
    	manageAction.setSelected(false);
    }

    private void manageActionActionPerformed(ActionEvent evt)
    {
    	backupAction.setSelected(false);
    	restoreAction.setSelected(false);
    	manageAction.setSelected(true);
    }

    // 0 = backup, 1 = restore, 2 = manage
    public int getActionType()
    {
    	// Tested in order, so if more than one were somehow selected, Backup would win over
    	// Restore and Restore over Manage.
    	if ( backupAction.isSelected() )
    		return 0;
    	else if ( restoreAction.isSelected())
    		return 1;
    	else // manageAction.isSelected()
    		return 2;
    }
} // End class
