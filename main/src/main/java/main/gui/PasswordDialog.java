/*
 * Modal dialog with three password fields in a three-row grid, where OK is the default button, so
 * Enter also calls okPressed. okPressed checks only that the new password is non-empty and typed
 * alike twice. It then calls UserAPI.reviseUserPassword with the user's name, the current password
 * and the new one. On success it clears GlobalVar.requirePasswordReset and closes. On failure it
 * shows the API's error and stays open. In required mode there is no Cancel button and closing the
 * window does nothing, so only a successful change closes the dialog.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import main.global.GlobalVar;

import project.api.UserAPI;

/**
 * Lets the logged-on user change the password: the current one, then the new one twice. When the
 * server requires a new password at logon (bRequired) the dialog can't be cancelled or closed
 * until the password is changed.
 */
@SuppressWarnings("serial")
public class PasswordDialog extends JDialogX {

	private final ExtPasswordField currentField = new ExtPasswordField(20);
	private final ExtPasswordField newField = new ExtPasswordField(20);
	private final ExtPasswordField confirmField = new ExtPasswordField(20);

	public PasswordDialog(boolean bRequired) {
		super(GlobalVar.appMain, true);
		setTitle(bRequired ? "Password Change Required" : "Change Password");
		// With bRequired, the window's close button is ignored.
		setDefaultCloseOperation(bRequired ? DO_NOTHING_ON_CLOSE : DISPOSE_ON_CLOSE);
		setResizable(false);

		JPanel fields = new JPanel(new GridLayout(3, 2, 5, 5));
		fields.setBorder(BorderFactory.createEmptyBorder(15, 15, 5, 15));
		fields.add(new JLabel("Current password:"));
		fields.add(currentField);
		fields.add(new JLabel("New password:"));
		fields.add(newField);
		fields.add(new JLabel("Confirm new password:"));
		fields.add(confirmField);

		JPanel north = new JPanel(new BorderLayout());
		if (bRequired) {
			JLabel note = new JLabel("Your password must be changed before you continue.");
			note.setBorder(BorderFactory.createEmptyBorder(10, 15, 0, 15));
			north.add(note, BorderLayout.NORTH);
		}
		north.add(fields, BorderLayout.CENTER);

		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				okPressed();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 10));
		buttons.add(ok);
		if (!bRequired) {
			JButton cancel = new JButton("Cancel");
			cancel.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					dispose();
				}
			});
			buttons.add(cancel);
		}

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(north, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Pressing Enter in any field triggers OK.
		getRootPane().setDefaultButton(ok);
		pack();
	}

	/**
	 * The new password must be given twice alike; the server checks the current one and its rules.
	 */
	private void okPressed() {
		char[] newPassword = newField.getPassword();
		char[] confirm = confirmField.getPassword();
		// An empty new password is rejected here, but the current password is not checked locally
		// and goes to the server even when empty.
		if (newPassword.length == 0) {
			JOptionPane.showMessageDialog(this, "Please enter a new password!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Arrays.equals compares the characters one by one: "abc" against "abd" differs, so
		// nothing is sent.
		if (!Arrays.equals(newPassword, confirm)) {
			JOptionPane.showMessageDialog(this, "The new passwords do not match!", "ERROR", JOptionPane.ERROR_MESSAGE);
			return;
		}
		UserAPI userApi = new UserAPI();
		if (userApi.reviseUserPassword(GlobalVar.serverHandle, GlobalVar.currentUser.getName(),
				new String(currentField.getPassword()), new String(newPassword))) {
			// Cleared only after the server accepts the change.
			GlobalVar.requirePasswordReset = false;
			JOptionPane.showMessageDialog(this, "Your password has been changed.", "INFORMATION",
					JOptionPane.INFORMATION_MESSAGE);
			dispose();
		} else {
			// The dialog stays open with its fields as typed, so the user can correct them and
			// retry.
			JOptionPane.showMessageDialog(this, userApi.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
		}
	}
}
