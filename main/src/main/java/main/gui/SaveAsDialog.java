/*
 * Modal dialog that asks for a name, pre-filled with the current set's name. On OK it checks that
 * name against the parent panel's sets, then passes the old and new names to SaveAsConnSetCmd and
 * closes.
 */
package main.gui;

import ipath.cmds.SaveAsConnSetCmd;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import main.global.GlobalVar;

import project.api.data.ConnSet;

/**
 * Asks for a new name and saves the connection set under it (SaveAsConnSetCmd); the server's
 * event then adds the new set to the Connection Manager.
 */
@SuppressWarnings("serial")
public class SaveAsDialog extends JDialogX {

	private final ConMgrPanel parent;
	/**
	 * The name of the set being copied, sent to the command as the source name.
	 */
	private final String connSetName;
	private final ExtTextField nameField = new ExtTextField();

	public SaveAsDialog(ConMgrPanel myParent, String name) {
		super(GlobalVar.appMain, true);
		parent = myParent;
		connSetName = name;
		setTitle("Save Connection Set As");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);

		nameField.setTextLimit(50);
		nameField.setColumns(22);
		nameField.setText(name);

		JPanel center = new JPanel(new BorderLayout(0, 5));
		center.setBorder(BorderFactory.createEmptyBorder(15, 20, 5, 20));
		center.add(new JLabel("Save \"" + name + "\" as:"), BorderLayout.NORTH);
		center.add(nameField, BorderLayout.CENTER);

		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				okPressed();
			}
		});
		cancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 10));
		buttons.add(ok);
		buttons.add(cancel);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Pressing Enter in the name field triggers OK.
		getRootPane().setDefaultButton(ok);
		// Sizes the dialog to its content; setColumns(22) gives the name field its width.
		pack();
	}

	/**
	 * The new name must be given and must not name a set that exists already.
	 */
	private void okPressed() {
		// The name is trimmed before both checks and before it is sent.
		String newName = nameField.getText().trim();
		if (newName.isEmpty()) {
			JOptionPane.showMessageDialog(this, "Please enter a name for the connection set!", "ERROR",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		ArrayList<ConnSet> connSets = parent.getConnSets();
		for (int i = 0; i < connSets.size(); i++) {
			// The match is exact and case-sensitive against the sets the panel holds, so with
			// "Lab" present, "lab" is still accepted.
			if (connSets.get(i).getObjectName().equals(newName)) {
				JOptionPane.showMessageDialog(this, "A connection set named \"" + newName + "\" already exists!",
						"ERROR", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		SaveAsConnSetCmd cmd = new SaveAsConnSetCmd(parent);
		cmd.Execute(GlobalVar.serverHandle, connSetName, newName);
		// Closed right after Execute returns; nothing here reads a result from the command.
		dispose();
	}
}
