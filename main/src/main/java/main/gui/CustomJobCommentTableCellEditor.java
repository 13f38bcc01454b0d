/*
 * Edits the job ID and comment cells of the connection table as plain text and sends the new text
 * to the server when the editor's value is read. Starting an edit records the view row and column.
 * getCellEditorValue later converts them to model indices and reads the connection ID, the types
 * and both endpoints from fixed model columns. It then calls reviseJobId for model column 13 and
 * reviseComment for any other column. The value it returns is the model's current cell, not the
 * typed text. setPanel must be given the ConnectionTable before any value is read.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import main.global.GlobalVar;

import project.api.PacketAPI;
import project.api.data.BaseObject;
import project.api.data.DeviceMember;
import project.api.data.Egress;
import project.api.data.Group;
import project.api.data.Ingress;
import project.api.data.Port;
import project.api.data.Subport;

/**
 * 
 * Defines an editor for the comment
 * 
 */
public class CustomJobCommentTableCellEditor extends DefaultCellEditor {
	protected JTextField textField;
	private Object panel = null;
	private ConnectionTable ConTable = null;
	/**
	 * The view cell from the latest getTableCellEditorComponent call, read later when the value is
	 * collected.
	 */
	private int savRow = 0;
	private int savCol = 0;

	public CustomJobCommentTableCellEditor() {
		super(new JTextField());

		final JTextField editor = (JTextField) getComponent();
		editor.setName("Table.editor");
		editor.setBorder(new LineBorder(Color.black));

		// Selecting all on focus lets typing replace the old text. Losing focus ends the edit,
		// which leads the table to read the editor value and so sends the update.
		editor.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
				editor.selectAll();
			}

			public void focusLost(FocusEvent e) {
				stopCellEditing();
			}
		});
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		textField = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);

		// The cell value must be a String.
		String s = (String) value;

		textField.setText(s);

		savRow = row;
		savCol = column;

		Runnable task = new Runnable() {
			public void run() {
				textField.requestFocusInWindow();
			}
		};

		// Requests focus after the current event has finished, once the table has placed the
		// editor.
		SwingUtilities.invokeLater(task);

		return textField;
	}

	public void setPanel(Object myPanel) {
		panel = myPanel;
	}

	/**
	 * Stops editing and notifies the listeners so that the table takes the
	 * value of the cell.
	 * 
	 * @return always true
	 */
	public boolean stopCellEditing() {
		// Accepts every edit without validation.
		fireEditingStopped();

		return true;
	}

	/**
	 * Sends the edited job ID or comment to the server and returns the value
	 * currently in the model.
	 * 
	 */
	public Object getCellEditorValue() {
		int connid;
		int conType;
		String name = textField.getText();
		int modelRow;
		int modelCol;
		int PBladeConnType;
		ConnectionType ConnType;
		BaseObject fromObj;
		BaseObject toObj;
		Object fObj;
		Object tObj;
		PacketAPI pktApi;

		// The panel must be a ConnectionTable.
		ConTable = (ConnectionTable) panel;
		BaseTable table = ConTable.getTable();

		BaseTableModel model = (BaseTableModel) table.getModel();

		// Use the row and column saved when editing started
		int col = savCol;
		int row = savRow;

		modelCol = table.convertColumnIndexToModel(col);
		modelRow = table.convertRowIndexToModel(row);

		// Get the connection ID and the packet blade connection type
		connid = (Integer) model.getValueAt(modelRow, 21);

		PBladeConnType = (Integer) model.getValueAt(modelRow, 22);
		// Clear the 0x8000 flag bit
		if (PBladeConnType != -1)
			PBladeConnType &= ~0x8000;

		// Column 2 holds the ConnectionType, and columns 3 and 6 wrap the from and to objects.
		ConnType = (ConnectionType) model.getValueAt(modelRow, 2);

		// Get the from and to objects
		fObj = model.getValueAt(modelRow, 3);
		tObj = model.getValueAt(modelRow, 6);

		fromObj = ((TableElementComponent) fObj).getSource();
		toObj = ((TableElementComponent) tObj).getSource();

		// Only when neither one is null
		if (fromObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT && toObj.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
			// The IDs stay 0 unless a branch below sets them.
			int p1 = 0;
			int p2 = 0;
			int source = 0;
			int dest = 0;

			// The packet-blade path sends group, ingress or egress IDs as source and dest. Types
			// 0, 32, 33 and 35, and -1 unless the connection type is 1, 2 or 34, take the port path below.
			if (PBladeConnType != 0 && PBladeConnType != 32 && PBladeConnType != 35 && PBladeConnType != 33
					&& (PBladeConnType != -1 || ConnType.getConnectionType() == 1
							|| ConnType.getConnectionType() == 2 || ConnType.getConnectionType() == 34)) {
				// With no packet-blade type and connection type 2 or 34, the from port goes in p1
				// and the to group in dest. For example, port 7 to group 12 sends p1 7, dest 12,
				// and 0 for source and p2.
				if (PBladeConnType == -1 &&
						(ConnType.getConnectionType() == 2 ||
						ConnType.getConnectionType() == 34)) {
					Port fPort = (Port) fromObj;
					p1 = fPort.getObjectId();

					Group grp = (Group) toObj;
					dest = grp.getObjectId();
					source = 0;
					p2 = 0;
				} else {
					if (fromObj instanceof Ingress) {
						Ingress ingress = (Ingress) fromObj;
						source = ingress.getObjectId();
					} else if (fromObj instanceof Group) {
						Group grpA = (Group) fromObj;
						source = grpA.getObjectId();
						// A group source also replaces the connection ID with the group's own ID.
						connid = grpA.getObjectId();
					} else
						source = 0;

					if (toObj instanceof Egress) {
						Egress egress = (Egress) toObj;
						dest = egress.getObjectId();
					} else if (toObj instanceof Group) {
						Group grpA = (Group) toObj;
						dest = grpA.getObjectId();
					} else
						dest = 0;
				}
			} else {
				// On the port path, each end resolves to a port ID. A subport uses its parent, and
				// a device member either is a port or names a subport whose parent is looked up in
				// the system data.
				if (fromObj instanceof Port) {
					Port fPort = (Port) fromObj;
					p1 = fPort.getObjectId();
				} else if (fromObj instanceof Subport) {
					Subport fPort = (Subport) fromObj;
					p1 = fPort.getParent();
				} else {
					DeviceMember dm = (DeviceMember) fromObj;
					if (dm.getMemberType() == BaseObject.OBJ_TYPE_PORT)
						p1 = dm.getMemberId();
					else {
						Subport sp;
						sp = GlobalVar.SystemData.getSubport(dm.getMemberId());
						p1 = sp.getParent();
					}
				}

				if (toObj instanceof Port) {
					Port ePort = (Port) toObj;
					p2 = ePort.getObjectId();
				} else if (toObj instanceof Subport) {
					Subport eSubport = (Subport) toObj;
					p2 = eSubport.getParent();
				} else {
					DeviceMember dm = (DeviceMember) toObj;
					if (dm.getMemberType() == BaseObject.OBJ_TYPE_PORT)
						p2 = dm.getMemberId();
					else {
						Subport sp;
						sp = GlobalVar.SystemData.getSubport(dm.getMemberId());
						p2 = sp.getParent();
					}
				}
				source = 0;
				dest = 0;
			}

			conType = ConnType.getConnectionType();

			// When a packet-blade type is present, the sent type becomes 41 unless it is already
			// 41 or 1; for example, type 32 with packet-blade type 5 is sent as 41.
			if (PBladeConnType != -1 && conType != 41 &&
					conType != 1)
				conType = 41;

			pktApi = new PacketAPI();

			// Model column 13 is the job ID; every other edited column is sent as a comment.
			if (modelCol == 13)
				pktApi.reviseJobId(GlobalVar.serverHandle, connid, conType, PBladeConnType, source, dest, p1, p2, name);
			else
				pktApi.reviseComment(GlobalVar.serverHandle, connid, conType, PBladeConnType, source, dest, p1, p2, name);
		}

		// The model value is returned even when no server call was made.
		return model.getValueAt(modelRow, modelCol);
	}
}
