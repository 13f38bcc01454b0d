package main.gui;

import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import project.api.data.BackupFile;

/**
 * Lists the backups on the server and lets the user choose one and what to do with it: edit its
 * name and description, delete it, or export it. The choice is written into the BackupFile the
 * wizard shares with the later steps.
 */
public class DatabaseWizardManagePanel extends JPanel
{
	private BackupFile myBackupFile;
	private DefaultTableModel model;

	public DatabaseWizardManagePanel(BackupFile[] backupFiles, BackupFile backupFile)
	{
		initComponents();
		myBackupFile = backupFile;
		model = (DefaultTableModel) table.getModel();
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int row = table.getSelectedRow();
				if (row != -1)
					descLabel.setText("<html>Description: " + ((BackupFile) model.getValueAt(row, 0)).getDescription() + "</html>");
			}
		});
		// Column 0 holds the BackupFile itself; its toString is the backup name.
		for (int i = 0; i < backupFiles.length; i++)
			model.addRow(new Object[] { backupFiles[i], backupFiles[i].getDateTimeTxt(), backupFiles[i].getUser() });
		if (backupFiles.length > 0)
			table.setRowSelectionInterval(0, 0);
		editBtn.setSelected(true);
	}

	/**
	 * Copies the chosen backup into the shared BackupFile. Returns false, after telling the user,
	 * when no backup is chosen.
	 */
	public boolean updateData()
	{
		int row = table.getSelectedRow();
		if (row == -1)
		{
			JOptionPane.showMessageDialog(getParent(), "Must select a backup!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		myBackupFile.update((BackupFile) model.getValueAt(row, 0));
		return true;
	}

	// 0 = edit, 1 = delete, 2 = export, as DatabaseWizardConfirm counts them
	public int getManageType()
	{
		if (editBtn.isSelected())
			return 0;
		else if (deleteBtn.isSelected())
			return 1;
		else
			return 2;
	}

	/**
	 * Name of the chosen backup on the server, or an empty string with none chosen.
	 */
	public String getSelectedName()
	{
		int row = table.getSelectedRow();
		return (row == -1) ? "" : ((BackupFile) model.getValueAt(row, 0)).getObjectName();
	}

	private void initComponents()
	{
		JLabel jLabel1 = new JLabel("Select Backup:");
		table = new JTable();
		JScrollPane jScrollPane1 = new JScrollPane();
		descLabel = new JLabel("Description: ");
		JLabel jLabel2 = new JLabel("Select Action:");
		editBtn = new JRadioButton("Edit");
		deleteBtn = new JRadioButton("Delete");
		exportBtn = new JRadioButton("Export");
		ButtonGroup group = new ButtonGroup();
		group.add(editBtn);
		group.add(deleteBtn);
		group.add(exportBtn);
		editBtn.setMargin(new Insets(2, 0, 2, 2));
		deleteBtn.setMargin(new Insets(2, 0, 2, 2));
		exportBtn.setMargin(new Insets(2, 0, 2, 2));

		table.setModel(new DefaultTableModel(new Object[][] {}, new String[] { "Name", "Date", "Username" }) {
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return false;
			}
		});
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getTableHeader().setReorderingAllowed(false);
		jScrollPane1.setViewportView(table);
		descLabel.setVerticalAlignment(SwingConstants.TOP);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(jLabel1)
			.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
			.addComponent(descLabel, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
			.addComponent(jLabel2)
			.addGroup(layout.createSequentialGroup()
				.addComponent(editBtn)
				.addGap(18)
				.addComponent(deleteBtn)
				.addGap(18)
				.addComponent(exportBtn))
		);
		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.addComponent(jLabel1)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(descLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addComponent(jLabel2)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(editBtn)
				.addComponent(deleteBtn)
				.addComponent(exportBtn))
		);
	}

	JTable table;
	private JLabel descLabel;
	JRadioButton editBtn;
	JRadioButton deleteBtn;
	JRadioButton exportBtn;
} // End class
