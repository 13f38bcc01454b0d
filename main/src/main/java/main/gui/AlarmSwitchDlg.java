/*
 * Lets the user pick switches from a list built from an alarm table model, then reports which ones
 * were chosen. With a table model, getModel reads column 2 of every row. Switches from the global
 * system data whose object id matches a Switch in that column come first, followed by one new
 * Switch per distinct TSS name. The model-taking constructor then selects every entry. OK, Cancel
 * and window closing all go through doClose, after which the caller reads getReturnStatus and
 * queries the list selection through isSelected, hasSelected or getSelected.
 */
package main.gui;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import main.global.GlobalVar;

import project.api.data.Switch;

public class AlarmSwitchDlg extends JDialogX {

	/**
	 * A return status code - returned if Cancel button has been pressed
	 */
	public static final int RET_CANCEL = 0;
	/**
	 * A return status code - returned if OK button has been pressed
	 */
	public static final int RET_OK = 1;

	/**
	 * Creates new form AlarmSwitchDlg
	 */
	public AlarmSwitchDlg(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// Enter triggers OK; with this constructor table_model is null, so the list starts empty.
		getRootPane().setDefaultButton(okButton);
	}

	public AlarmSwitchDlg(Frame parent, boolean modal,
			BaseTableModel model) {
		super(parent, modal);
		// Must be assigned before initComponents, because initComponents calls getModel, which
		// returns the empty model while table_model is still null.
		this.table_model = model;
		initComponents();
		getRootPane().setDefaultButton(okButton);
		// Builds every index so all listed switches start selected; for 3 entries this is {0, 1,
		// 2}.
		int indices[] = new int[jList1.getModel().getSize()];
		for (int idx = 0; idx < jList1.getModel().getSize(); idx++) {
			indices[idx] = idx;
		}
        jList1.setSelectedIndices(indices);
		setLocationRelativeTo(parent);
	}

	/**
	 * @return the return status of this dialog - one of RET_OK or RET_CANCEL
	 */
	public int getReturnStatus() {
		return returnStatus;
	}

	/**
	 * Called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		okButton = new JButton();
		cancelButton = new JButton();
		jScrollPane1 = new JScrollPane();
		jList1 = new JList();

		setTitle("Acknowledge Events");
		setResizable(false);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});

		jList1.setModel(getModel());
		jList1.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				jList1ValueChanged(evt);
			}
		});
		jScrollPane1.setViewportView(jList1);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addGap(65)
										.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
										.addGap(28)
										.addComponent(cancelButton))
										.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
												.addContainerGap()
												.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 284, Short.MAX_VALUE)))
												.addContainerGap())
				);
		layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});
		layout.setVerticalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
						.addGap(18)
						.addGroup(layout.createParallelGroup(Alignment.BASELINE)
								.addComponent(okButton)
								.addComponent(cancelButton))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		pack();
	}

	private void okButtonActionPerformed(ActionEvent evt) {
		doClose(RET_OK);
	}

	private void cancelButtonActionPerformed(ActionEvent evt) {
		doClose(RET_CANCEL);
	}

	/**
	 * Closes the dialog
	 */
	private void closeDialog(WindowEvent evt) {
		doClose(RET_CANCEL);
	}

	private void jList1ValueChanged(ListSelectionEvent evt) {
	}

	/**
	 * returnStatus outlives dispose, so callers can read it after the dialog has closed; it stays
	 * RET_CANCEL unless OK was pressed.
	 */
	private void doClose(int retStatus) {
		returnStatus = retStatus;
		setVisible(false);
		dispose();
	}

	private JButton cancelButton;
	private JList jList1;
	private JScrollPane jScrollPane1;
	private JButton okButton;

	private int returnStatus = RET_CANCEL;
	private DefaultListModel model = new DefaultListModel();
	private BaseTableModel table_model;

	/**
	 * Entries are appended in two passes, with j as the next free slot: matched switches in
	 * system-data order, then orphans. If 2 switches match and 3 orphan names exist, the model
	 * ends with 5 entries at indices 0 to 4. Each call appends again to the same model field.
	 */
	DefaultListModel getModel() {
		if (table_model == null) {
			return model;
		}
		ArrayList<Switch> switch_list = GlobalVar.SystemData.getAllSwitches();
		int j = 0;
		for (int i = 0; i < switch_list.size(); i++) {
			if (isInAlarmList(switch_list.get(i))) {
				model.add(j, switch_list.get(i));
				j++;
			}
		}
		// getOrphaned returns null rather than an empty array when column 2 holds no TSS, hence
		// the null check below.
		Switch orphaned[] = getOrphaned(switch_list.toArray(new Switch[switch_list.size()]));
		if (orphaned != null) {
			for (int k= 0; k < orphaned.length; k++) {
				model.add(j, orphaned[k]);
				j++;
			}
		}
		return model;
	}
	
	/**
	 * Walks column 2 of the table model and turns each TSS into a placeholder Switch that carries
	 * only its name. A name already collected is skipped by comparing it against getObjectName, so
	 * repeats across rows yield one entry. The result keeps first-seen row order.
	 */
	Switch[] getOrphaned(Switch mySwitch_list[]) {
		Switch[] orphans = null;
		ArrayList<Switch> vorphans = new ArrayList<Switch>();
		boolean new_add = true;
		for  (int j = 0; j < table_model.getRowCount(); j++) {
			Object obj = table_model.getValueAt(j, 2);
			if (obj instanceof TSS) {
				TSS Alarmed_switch = (TSS) obj;
				new_add = true;
				for (int k = 0; (k < vorphans.size()) && (new_add); k++) {
					if (vorphans.get(k).getObjectName().equals(Alarmed_switch.getName())) {
						new_add = false;
					}
				}
				if (new_add) {
					Switch new_switch = new Switch();
					new_switch.setObjectName(Alarmed_switch.getName());
					vorphans.add(new_switch);
				}
			}
		}
		if (!vorphans.isEmpty()) { 
			orphans = new Switch[vorphans.size()];
			for (int k = 0; k < orphans.length; k++) {
				orphans[k] = vorphans.get(k);
			}
		}
		return orphans;
	}
	
	/**
	 * True as soon as any row's column 2 holds a Switch with the same object id; rows holding
	 * other types are ignored, and an empty table gives false.
	 */
	boolean isInAlarmList(Switch mySwitch) {
		for (int j = 0; j < table_model.getRowCount(); j++) {
			Object obj = table_model.getValueAt(j, 2);
			if (obj instanceof Switch) {
				Switch Alarmed_switch = (Switch) obj;
				if (Alarmed_switch.getObjectId() == mySwitch.getObjectId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Matches by object id against the selected entries only; the cast holds because every entry,
	 * orphan or not, is a Switch.
	 */
	boolean isSelected(Switch mySwitch) {
		int switch_index[] = jList1.getSelectedIndices();
		for (int i = 0; i < switch_index.length; i++) {
			if (mySwitch.getObjectId() == ((Switch)jList1.getModel().getElementAt(switch_index[i])).getObjectId()) {
				return true;
			}
		}
		return false;
	}
	
	boolean hasSelected() {
		int switch_index[] = jList1.getSelectedIndices();
		return switch_index.length > 0;
	}
	
	/**
	 * Returns the selected entries in ascending list order, as getSelectedIndices reports them;
	 * with nothing selected the array is empty, not null.
	 */
	Switch[] getSelected() {
		int switch_index[] = jList1.getSelectedIndices();
		Switch[] switch_list = new Switch[switch_index.length];
		for (int i = 0; i < switch_index.length; i++) {
			switch_list[i] = (Switch)jList1.getModel().getElementAt(switch_index[i]);
		}
		return switch_list;
	}
}
