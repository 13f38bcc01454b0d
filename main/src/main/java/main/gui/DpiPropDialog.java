/*
 * Edits a DPI protocol in a two-tab properties dialog: a name panel and a table of field rows. OK
 * validates the name panel, then the table, turning rows into entry objects, and only then calls
 * the server, with the wait cursor on and closing blocked. A protocol whose object id is 0 is
 * added on a worker thread, and its fields are then added under the new id on the event thread. An
 * existing one is compared with the entries it opened with, so only changed, new and deleted
 * fields are sent before the protocol itself is revised. origEntries is that opening snapshot and
 * also seeds the table.
 */
package main.gui;

import ipath.cmds.DpiProtocolAddEntryCmd;
import ipath.cmds.DpiProtocolDeleteEntryCmd;
import ipath.cmds.DpiProtocolReviseDpiProtocolCmd;
import ipath.cmds.DpiProtocolReviseEntryCmd;
import ipath.cmds.ErrorHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.DpiProtocolAPI;
import project.api.data.DpiProtocol;
import project.api.data.DpiProtocolEntry;

/**
 * Properties of a DPI protocol definition: its name and description, and its fields, each a
 * named run of bytes (offset and length within the 40 bytes a rule can match) with a type and
 * display format. A new protocol is added first and then gets its fields; an existing one is
 * revised, and its fields added, revised or removed as edited.
 */
public class DpiPropDialog extends PropertiesDialog {

	private static final int MAX_DPI_BYTES = 40;

	/** A new protocol. */
	public DpiPropDialog() {
		doIt(new DpiProtocol());
	}

	public DpiPropDialog(DpiProtocol dProtocol) {
		doIt(dProtocol);
	}

	private void doIt(DpiProtocol dProtocol) {
		// Editing needs rule security bit 2 and, for an existing protocol, that it is editable;
		// without it both panels are disabled and the title says Read Only.
		setPermissions(GlobalVar.userSecurity.checkRuleSecurityBit(2) && (dProtocol.getObjectId() == 0 || dProtocol.isEditable()));
		protocol = new DpiProtocol(dProtocol);
		origEntries = new ArrayList<DpiProtocolEntry>();
		// A protocol with no entry list starts with no fields rather than failing.
		if (dProtocol.getEntries() != null) {
			origEntries.addAll(dProtocol.getEntries());
		}

		namePanel = new NamePanel();
		entriesPanel = new EntriesPanel();
		addProperty("General", "", GlobalImages.settingsIcon24, namePanel);
		addProperty("Fields", "", GlobalImages.layerDpiIcon24, entriesPanel);

		String s = m_canRevise ? "" : " (Read Only)";
		setTitle((protocol.getObjectId() == 0 ? "DPI Protocol" : "DPI Protocol - " + protocol.getObjectName()) + s);
		setSize(760, 560);
		setVisible(true);
	}

	@Override
	public void onOk() {
		// The name is checked before the fields; the first failure is shown in red and the dialog
		// stays open with nothing sent.
		if (!namePanel.updateData()) {
			statusWrite(namePanel.getErrorString(), null, java.awt.Color.RED);
			return;
		}
		if (!entriesPanel.updateData()) {
			statusWrite(entriesPanel.getErrorString(), null, java.awt.Color.RED);
			return;
		}
		// Set only once both panels are valid; the add path restores the cursor and the close
		// behaviour itself when the server refuses.
		CursorControl.startWaitCursor(this);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// Id 0 is the same test the constructor uses for a new protocol.
		if (protocol.getObjectId() == 0) {
			addProtocol();
		} else {
			reviseProtocol();
		}
	}

	/**
	 * No command adds a protocol, so the API is called on a worker thread as the commands do;
	 * the fields follow once the new protocol's id is known.
	 */
	private void addProtocol() {
		final DpiPropDialog dialog = this;
		Thread runThread = new Thread(new Runnable() {
			public void run() {
				DpiProtocolAPI api = new DpiProtocolAPI();
				// Runs off the event thread; a null result is taken as failure, with the reason in
				// the API's error string.
				final DpiProtocol added = api.addDpiProtocol(GlobalVar.serverHandle, protocol);
				if (added == null) {
					SwingUtilities.invokeLater(new ErrorHandler(api.getErrorString(), dialog, false));
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							CursorControl.stopWaitCursor(dialog);
							setDefaultCloseOperation(DISPOSE_ON_CLOSE);
						}
					});
					return;
				}
				// Back on the event thread before touching the entries, which onOk's updateData
				// has just built.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						ArrayList<DpiProtocolEntry> entries = entriesPanel.getEntries();
						for (DpiProtocolEntry e : entries) {
							// The entries were built while the id was still 0, so each now gets
							// the added protocol's id.
							e.setDpiId(added.getObjectId());
						}
						// With no fields nothing more is sent, so the cursor is stopped and the
						// dialog closed here.
						if (entries.isEmpty()) {
							CursorControl.stopWaitCursor(dialog);
							dispose();
						} else {
							DpiProtocolAddEntryCmd cmd = new DpiProtocolAddEntryCmd(dialog, false, true);
							cmd.Execute(entries.toArray(new DpiProtocolEntry[0]));
						}
					}
				});
			}
		});
		runThread.start();
	}

	private void reviseProtocol() {
		ArrayList<DpiProtocolEntry> entries = entriesPanel.getEntries();
		ArrayList<DpiProtocolEntry> added = new ArrayList<DpiProtocolEntry>();
		ArrayList<DpiProtocolEntry> removed = new ArrayList<DpiProtocolEntry>(origEntries);
		// Each row is matched to an original entry by a nonzero object id; rows with no original
		// are added. E.g. originals 5 and 7 with rows 5 (edited) and one new row: 5 is revised,
		// the new row added and 7 deleted.
		for (DpiProtocolEntry e : entries) {
			e.setDpiId(protocol.getObjectId());
			DpiProtocolEntry orig = null;
			for (DpiProtocolEntry o : origEntries) {
				if (e.getObjectId() != 0 && o.getObjectId() == e.getObjectId()) {
					orig = o;
				}
			}
			if (orig == null) {
				added.add(e);
			} else {
				removed.remove(orig);
				// Unchanged fields are not sent.
				if (!orig.equals(e)) {
					new DpiProtocolReviseEntryCmd(this, false, false).Execute(GlobalVar.serverHandle, e);
				}
			}
		}
		// Whatever original no row claimed was removed in the table.
		if (!removed.isEmpty()) {
			new DpiProtocolDeleteEntryCmd(this, false, false).Execute(GlobalVar.serverHandle,
					removed.toArray(new DpiProtocolEntry[0]), 0, 0, "", 0);
		}
		if (!added.isEmpty()) {
			new DpiProtocolAddEntryCmd(this, false, false).Execute(added.toArray(new DpiProtocolEntry[0]));
		}
		// Sent after the field commands, and the only one built with its last flag true.
		new DpiProtocolReviseDpiProtocolCmd(this, false, true).Execute(GlobalVar.serverHandle, protocol);
	}

	@Override
	public void onCancel() {
		dispose();
	}

	/** Name and description. */
	class NamePanel extends PropertiesPanel {
		NamePanel() {
			nameTextField.setTextLimit(50);
			nameTextField.setBaseObjNameMode(true);
			descTextField.setTextLimit(249);
			descTextField.setRows(5);
			descTextField.setLineWrap(true);
			nameTextField.setText(protocol.getObjectName());
			descTextField.setText(protocol.getDescription());

			setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.insets = new Insets(6, 6, 6, 6);
			c.anchor = GridBagConstraints.NORTHWEST;
			c.gridx = 0; c.gridy = 0;
			add(new JLabel("Name:"), c);
			c.gridx = 1; c.weightx = 1; c.fill = GridBagConstraints.HORIZONTAL;
			add(nameTextField, c);
			c.gridx = 0; c.gridy = 1; c.weightx = 0; c.fill = GridBagConstraints.NONE;
			add(new JLabel("Description:"), c);
			c.gridx = 1; c.weightx = 1; c.fill = GridBagConstraints.HORIZONTAL;
			add(new JScrollPane(descTextField), c);
			c.gridy = 2; c.weighty = 1;
			add(new JPanel(), c);
			// A read-only dialog disables every control in the panel.
			if (!m_canRevise) {
				enableComponents(this, false);
			}
		}

		@Override
		public boolean updateData() {
			String name = nameTextField.getText().trim();
			if (name.isEmpty()) {
				setErrorString("Must specify a protocol name!");
				return false;
			}
			protocol.setObjectName(name);
			protocol.setDescription(descTextField.getText().trim());
			return true;
		}

		ExtTextField nameTextField = new ExtTextField();
		ExtTextArea descTextField = new ExtTextArea();
	}

	/** The fields, one table row each. */
	class EntriesPanel extends PropertiesPanel {
		EntriesPanel() {
			// The last column carries the original entry, or null for a row added here, so
			// updateData can tell edits from new fields; it is never editable.
			model = new DefaultTableModel(new Object[] {"Name", "Offset", "Length", "Type", "Format", "Tooltip", ""}, 0) {
				@Override
				public boolean isCellEditable(int row, int col) {
					return m_canRevise && col < 6;
				}
			};
			for (DpiProtocolEntry e : origEntries) {
				model.addRow(new Object[] {e.getObjectName(), Integer.toString(e.getOffset()), Integer.toString(e.getLength()),
						e.getType().toString(), e.getFormat().toString(), e.getTooltip(), e});
			}
			table = new JTable(model);
			// Removed from the view only; the model still holds column 6, and view columns 0 to 5
			// keep their indices for the editors below.
			table.getColumnModel().removeColumn(table.getColumnModel().getColumn(6));
			// Type and format cells are edited through combo boxes of the enum names, which
			// setType and setFormat take back as strings; Unknown is not offered.
			JComboBox types = new JComboBox();
			for (DpiProtocolEntry.DPI_TYPE_T t : DpiProtocolEntry.DPI_TYPE_T.values()) {
				if (t != DpiProtocolEntry.DPI_TYPE_T.Unknown) {
					types.addItem(t.toString());
				}
			}
			table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(types));
			JComboBox formats = new JComboBox();
			for (DpiProtocolEntry.DPI_FORMAT_T f : DpiProtocolEntry.DPI_FORMAT_T.values()) {
				formats.addItem(f.toString());
			}
			table.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(formats));

			addButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evt) {
					// New rows start as a 1-byte decimal number at offset 0 with no original
					// entry.
					model.addRow(new Object[] {"", "0", "1", DpiProtocolEntry.DPI_TYPE_T.Number.toString(),
							DpiProtocolEntry.DPI_FORMAT_T.Decimal.toString(), "", null});
				}
			});
			removeButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evt) {
					// With no sorter set, the selected view row is also the model row.
					int row = table.getSelectedRow();
					if (row != -1) {
						model.removeRow(row);
					}
				}
			});

			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
			buttons.add(addButton);
			buttons.add(removeButton);
			setLayout(new BorderLayout(6, 6));
			add(new JScrollPane(table), BorderLayout.CENTER);
			add(buttons, BorderLayout.SOUTH);
			if (!m_canRevise) {
				enableComponents(this, false);
			}
		}

		/**
		 * Builds the entries from the rows; false with the error set when a field does not fit
		 * the 40 bytes.
		 */
		@Override
		public boolean updateData() {
			// Commits a cell still being edited, otherwise its typed value would be missed.
			if (table.isEditing()) {
				table.getCellEditor().stopCellEditing();
			}
			entries = new ArrayList<DpiProtocolEntry>();
			for (int i = 0; i < model.getRowCount(); i++) {
				String name = model.getValueAt(i, 0).toString().trim();
				int offset;
				int length;
				try {
					offset = Integer.parseInt(model.getValueAt(i, 1).toString().trim());
					length = Integer.parseInt(model.getValueAt(i, 2).toString().trim());
				} catch (NumberFormatException e) {
					setErrorString("Row " + (i + 1) + ": offset and length must be numbers!");
					return false;
				}
				if (name.isEmpty()) {
					setErrorString("Row " + (i + 1) + ": must specify a field name!");
					return false;
				}
				// A field must end by byte 40: offset 36 with length 4 passes, while offset 37
				// with length 4 reaches 41 and is refused.
				if (offset < 0 || length < 1 || offset + length > MAX_DPI_BYTES) {
					setErrorString("Row " + (i + 1) + ": the field must lie within bytes 0 to " + (MAX_DPI_BYTES - 1) + "!");
					return false;
				}
				DpiProtocolEntry old = (DpiProtocolEntry)model.getValueAt(i, 6);
				// An edited row is built from its original entry, whose object id reviseProtocol
				// uses to match it.
				DpiProtocolEntry e = old == null ? new DpiProtocolEntry() : new DpiProtocolEntry(old);
				e.setObjectName(name);
				e.setOffset(offset);
				e.setLength(length);
				e.setType(model.getValueAt(i, 3).toString());
				e.setFormat(model.getValueAt(i, 4).toString());
				e.setToolTip(model.getValueAt(i, 5).toString());
				// For a new protocol this is still 0; addProtocol replaces it once the id is
				// known.
				e.setDpiId(protocol.getObjectId());
				entries.add(e);
			}
			return true;
		}

		/**
		 * The rows as of the last successful updateData, empty before any.
		 */
		ArrayList<DpiProtocolEntry> getEntries() {
			return entries;
		}

		private ArrayList<DpiProtocolEntry> entries = new ArrayList<DpiProtocolEntry>();
		DefaultTableModel model;
		JTable table;
		JButton addButton = new JButton("Add Field");
		JButton removeButton = new JButton("Remove Field");
	}

	private DpiProtocol protocol = null;
	private ArrayList<DpiProtocolEntry> origEntries = null;
	private NamePanel namePanel = null;
	private EntriesPanel entriesPanel = null;
}
