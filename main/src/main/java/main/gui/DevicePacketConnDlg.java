/*
 * Shows and edits the associations between the members of two devices in one topology. The
 * constructor stores the two packet member ids, both device packets and the topology id, builds
 * the widgets, then calls refresh, which reads the topology from GlobalVar.SystemData, keeps the
 * associations that isOurs accepts as table rows, and refills each member list with the members
 * not yet in the table. fromInstance and toInstance are shared by isOurs, by addRow's column order
 * and by each new association, so the first device is always the left side. Associate and Remove
 * send commands to the server and pass this dialog to them; refresh(ass) and update() are the
 * public ways to bring the table up to date afterwards.
 */
package main.gui;

import ipath.cmds.PacketAddAssociationCmd;
import ipath.cmds.PacketRemoveAssociationCmd;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import main.global.GlobalVar;
import main.gui.PacketManager.PacketActions;

import project.api.constants.PortConstants;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
import project.api.data.Packet;
import project.api.data.PacketAssociation;

/**
 * Connects the members of two devices placed in a topology. Each row of the table is one
 * association between a member of the first device and a member of the second; the lists show
 * the members not yet associated. Associate sends a new association (connection type 70, both
 * members mapped), Remove deletes the selected one, Activate and Deactivate switch it on and off.
 */
public class DevicePacketConnDlg extends JDialog {

	/**
	 * @param fromMemberId packet member holding the first device
	 * @param toMemberId   packet member holding the second device
	 */
	public DevicePacketConnDlg(int fromMemberId, int toMemberId, DevicePacket dpf, DevicePacket dpt, int packetId) {
		super(GlobalVar.appMain, true);
		fromInstance = fromMemberId;
		toInstance = toMemberId;
		fromDevice = dpf;
		toDevice = dpt;
		packet_id = packetId;

		// initComponents reads fromDevice and toDevice for the list titles, so the fields must be
		// set first.
		initComponents();
		setTitle("Device Connections: " + GlobalVar.SystemData.getDevice(dpf.getDeviceId()) + " - " + GlobalVar.SystemData.getDevice(dpt.getDeviceId()));
		// refresh needs the table and list models that initComponents creates.
		refresh();
		setSize(760, 520);
		setLocationRelativeTo(GlobalVar.appMain);
	}

	/**
	 * Rebuilds the table and the member lists from the topology's associations.
	 */
	public void refresh() {
		// Without this clear, every refresh would add each association a second time.
		table.tableModel.clear();
		Packet packet = GlobalVar.SystemData.getPacket(packet_id);
		if (packet != null) {
			for (PacketAssociation ass : packet.getAssociations()) {
				if (isOurs(ass)) {
					addRow(ass);
				}
			}
		}
		// The member lists are filled after the rows, because fillList drops the members the table
		// already holds.
		loadMembers();
		updateButtons();
	}

	/**
	 * Adds the association just created to the table.
	 */
	public void refresh(PacketAssociation ass) {
		// Appends a row without clearing, so the rows already shown stay; the lists are rebuilt so
		// the two newly associated members leave them.
		if (ass != null && isOurs(ass)) {
			addRow(ass);
		}
		loadMembers();
		updateButtons();
	}

	/**
	 * A port or subport changed: the association states are read again.
	 */
	public void update() {
		refresh();
	}

	/**
	 * Associations between the two device members of this dialog, in either direction.
	 */
	private boolean isOurs(PacketAssociation ass) {
		// For instances 3 and 7, an association from 3 to 7 and one from 7 to 3 both match.
		return (ass.getFromInstance() == fromInstance && ass.getToInstance() == toInstance)
				|| (ass.getFromInstance() == toInstance && ass.getToInstance() == fromInstance);
	}

	private void addRow(PacketAssociation ass) {
		// A reversed association is swapped so the left column always shows the first device's
		// member: for one stored from 7 to 3 with this dialog's first instance 3, forward is false
		// and getToId fills the left column.
		boolean forward = ass.getFromInstance() == fromInstance;
		DeviceMember left = GlobalVar.SystemData.getDeviceMember(forward ? ass.getFromId() : ass.getToId());
		DeviceMember right = GlobalVar.SystemData.getDeviceMember(forward ? ass.getToId() : ass.getFromId());
		// A member that SystemData cannot find leaves the association out of the table.
		if (left == null || right == null) {
			return;
		}
		ArrayList<Object> row = new ArrayList<Object>();
		// The first column numbers the rows in order of insertion: 0, 1, 2 and so on.
		row.add(table.tableModel.getRowCount());
		row.add(ass.isConnection() ? "Active" : "");
		row.add(left);
		row.add(right);
		// The interface text is taken from the left member only.
		row.add(PortConstants.IfcText[left.getInterface()]);
		// The association itself goes into the row; getSelectedAssociation reads it back from
		// ASS_COL.
		row.add(ass);
		table.tableModel.insertRow(row);
	}

	/**
	 * Lists the members of each device that are not in the table yet.
	 */
	private void loadMembers() {
		fillList(leftModel, fromDevice, true);
		fillList(rightModel, toDevice, false);
	}

	private void fillList(DefaultListModel model, DevicePacket dp, boolean left) {
		model.clear();
		for (Integer id : dp.getMembers()) {
			DeviceMember dm = GlobalVar.SystemData.getDeviceMember(id.intValue());
			// The left flag tells inTable which column to search, so each list is checked only
			// against its own side.
			if (dm != null && !table.inTable(dm, left)) {
				model.addElement(dm);
			}
		}
	}

	private PacketAssociation getSelectedAssociation() {
		ArrayList<Point> cells = table.getTableSelectionModel().getSelectedEntries();
		if (cells.isEmpty()) {
			return null;
		}
		// The first selected cell's row is a view index, turned into a model index before reading
		// the model.
		int row = table.convertRowIndexToModel(cells.get(0).x);
		Object obj = table.tableModel.getValueAt(row, table.ASS_COL);
		return (obj instanceof PacketAssociation) ? (PacketAssociation)obj : null;
	}

	/**
	 * Enables the buttons for the current selections; the table calls this on a mouse press.
	 */
	public void updateButtons() {
		// Without circuit security bit 2 all four action buttons stay disabled; Close is always
		// enabled.
		boolean canRevise = GlobalVar.userSecurity.checkCircuitSecurityBit(2);
		PacketAssociation ass = getSelectedAssociation();
		associateBtn.setEnabled(canRevise && leftList.getSelectedValue() != null && rightList.getSelectedValue() != null);
		// Remove and Activate are offered only for an inactive association, Deactivate only for an
		// active one.
		removeBtn.setEnabled(canRevise && ass != null && !ass.isConnection());
		activateBtn.setEnabled(canRevise && ass != null && !ass.isConnection());
		deactivateBtn.setEnabled(canRevise && ass != null && ass.isConnection());
	}

	private void associateActionPerformed() {
		DeviceMember left = (DeviceMember)leftList.getSelectedValue();
		DeviceMember right = (DeviceMember)rightList.getSelectedValue();
		if (left == null || right == null) {
			return;
		}
		// An unmapped member is refused before any request is sent.
		if (!left.isMapped() || !right.isMapped()) {
			JOptionPane.showMessageDialog(this, "Both device members must be mapped to a port!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		PacketAssociation association = new PacketAssociation();
		association.setPacketId(packet_id);
		association.setUserId(GlobalVar.currentUser.getUserId());
		association.setFromId(left.getObjectId());
		association.setFromType(left.getObjectType());
		// The left list holds only first-device members, so fromInstance always goes with the left
		// member here.
		association.setFromInstance(fromInstance);
		association.setToId(right.getObjectId());
		association.setToType(right.getObjectType());
		association.setToInstance(toInstance);
		association.setConnectionType(70);
		association.setTypeAssociation();

		// No row is added here; the table changes only when refresh(ass) or refresh() is called.
		CursorControl.startWaitCursor(this);
		PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(this, false, false, false);
		cmd.execute(GlobalVar.serverHandle, association);
	}

	private void removeActionPerformed() {
		PacketAssociation ass = getSelectedAssociation();
		if (ass == null) {
			return;
		}
		CursorControl.startWaitCursor(this);
		PacketRemoveAssociationCmd cmd = new PacketRemoveAssociationCmd(this);
		cmd.Execute(GlobalVar.serverHandle, ass);
	}

	private void initComponents() {
		leftModel = new DefaultListModel();
		rightModel = new DefaultListModel();
		leftList = new JList(leftModel);
		rightList = new JList(rightModel);
		table = new DeviceAssociationTable();
		// Gives the table this dialog, so a mouse press on a row can call updateButtons.
		table.setParent(this);
		associateBtn = new JButton("Associate");
		removeBtn = new JButton("Remove");
		activateBtn = new JButton("Activate");
		deactivateBtn = new JButton("Deactivate");
		closeBtn = new JButton("Close");

		leftList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		rightList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// One listener serves both lists, so Associate becomes enabled once each list has a
		// selection.
		ListSelectionListener selected = new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent evt) {
				updateButtons();
			}
		};
		leftList.addListSelectionListener(selected);
		rightList.addListSelectionListener(selected);

		associateBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				associateActionPerformed();
			}
		});
		removeBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				removeActionPerformed();
			}
		});
		activateBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				PacketAssociation ass = getSelectedAssociation();
				if (ass != null) {
					// Activation is handed to the shared packet action, with this dialog as its
					// owner.
					new PacketActions.ActivateAction(ass, DevicePacketConnDlg.this).execute();
				}
			}
		});
		deactivateBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				PacketAssociation ass = getSelectedAssociation();
				if (ass != null) {
					new PacketActions.DeactivateAction(ass, DevicePacketConnDlg.this).execute();
				}
			}
		});
		closeBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		JScrollPane leftScroll = new JScrollPane(leftList);
		// Each list is titled with its device, matching the two halves of the dialog title.
		leftScroll.setBorder(BorderFactory.createTitledBorder(GlobalVar.SystemData.getDevice(fromDevice.getDeviceId()).toString()));
		JScrollPane rightScroll = new JScrollPane(rightList);
		rightScroll.setBorder(BorderFactory.createTitledBorder(GlobalVar.SystemData.getDevice(toDevice.getDeviceId()).toString()));
		JPanel lists = new JPanel(new GridLayout(1, 2, 6, 6));
		lists.add(leftScroll);
		lists.add(rightScroll);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(associateBtn);
		buttons.add(removeBtn);
		buttons.add(activateBtn);
		buttons.add(deactivateBtn);
		buttons.add(closeBtn);

		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		content.add(lists, BorderLayout.NORTH);
		content.add(new JScrollPane(table), BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		// The lists keep a fixed height at the top; the table in the centre takes the remaining
		// space.
		lists.setPreferredSize(new java.awt.Dimension(700, 180));
		setContentPane(content);
	}

	/**
	 * The two packet member ids that isOurs, addRow and new associations compare against.
	 */
	private int fromInstance = 0;
	private int toInstance = 0;
	private int packet_id = 0;
	private DevicePacket fromDevice = null;
	private DevicePacket toDevice = null;

	private DefaultListModel leftModel;
	private DefaultListModel rightModel;
	JList leftList;
	JList rightList;
	private DeviceAssociationTable table;
	JButton associateBtn;
	JButton removeBtn;
	JButton activateBtn;
	JButton deactivateBtn;
	JButton closeBtn;
}
