/*
 * Loads the current security policy once, when the dialog is built, into two spinners and two
 * check boxes. Save builds a fresh SecurityPolicy from those four controls and sends it with
 * reviseSecurityPolicy. Both the load and the save use a new SysParmAPI, and a failed call is
 * reported with that same instance's getErrorString.
 */
package main.gui;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

import main.global.GlobalVar;

import project.api.SysParmAPI;
import project.api.data.SecurityPolicy;

/**
 * Edits the server's password policy: failed logons before an account locks, the minimum
 * password length, whether passwords must be complex and whether a user may be logged on only
 * once. Like AccessLevelDialog beside it, it reads and saves through the API directly.
 */
public class SecurityPolicyDialog extends JDialogX
{
	/**
	 * The dialog is placed relative to the given parent dialog, which also owns the error message
	 * if loading fails.
	 */
	public SecurityPolicyDialog(Dialog parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
		// Pressing Enter triggers Save.
		getRootPane().setDefaultButton(saveButton);
		// initComponents has already packed the dialog, so its size is known when it is centred on
		// the parent.
		setLocationRelativeTo(parent);
		setTitle("Security Policy");

		SysParmAPI api = new SysParmAPI();
		// Null means the read failed, and the reason is then read from this same api object.
		SecurityPolicy policy = api.getSecurityPolicy(GlobalVar.serverHandle);
		if (policy != null)
		{
			lockoutSpinner.setValue(policy.getPasswordLockout());
			minLengthSpinner.setValue(policy.getMinimumPassword());
			complexBox.setSelected(policy.isComplexPassword());
			singleLoginBox.setSelected(policy.isSingleLogin());
		}
		else
		{
			// Without the current policy nothing can be saved over it.
			saveButton.setEnabled(false);
			JOptionPane.showMessageDialog(parent, api.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void initComponents()
	{
		JLabel lockoutLbl = new JLabel("Failed logons before lockout (0 = never):");
		JLabel minLengthLbl = new JLabel("Minimum password length:");
		// The lockout count runs from 0 to 100 and starts at 0; the minimum length runs from 1 to
		// 96 and starts at 1, both in steps of 1. These start values stay on screen only when
		// loading fails.
		lockoutSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100, 1));
		minLengthSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 96, 1));
		complexBox = new JCheckBox("Require complex passwords");
		singleLoginBox = new JCheckBox("Allow a user only one logon at a time");
		saveButton = new JButton("Save");
		JButton cancelButton = new JButton("Cancel");

		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveButtonActionPerformed(evt);
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		layout.setAutoCreateGaps(true);
		// Labels and spinners form two aligned columns, with the spinners fixed at 60 pixels. The
		// check boxes sit under them, and the two 85-pixel buttons are pushed to the right edge.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(lockoutLbl)
					.addComponent(minLengthLbl))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(lockoutSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
					.addComponent(minLengthSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
			.addComponent(complexBox)
			.addComponent(singleLoginBox)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
				.addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
		);
		// From top to bottom: each label on the baseline of its spinner, the two check boxes, a
		// wider gap, then both buttons on one baseline.
		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(lockoutLbl)
				.addComponent(lockoutSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(minLengthLbl)
				.addComponent(minLengthSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addComponent(complexBox)
			.addComponent(singleLoginBox)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(saveButton)
				.addComponent(cancelButton))
		);
		pack();
	}

	/**
	 * The dialog closes once the server accepts the policy; on failure it stays open with the
	 * server's error.
	 */
	private void saveButtonActionPerformed(ActionEvent evt)
	{
		SecurityPolicy policy = new SecurityPolicy();
		// Spinner values are read as Number and narrowed to int. The policy read at open is not
		// reused; only these four setters are called on the new object.
		policy.setPasswordLockout(((Number) lockoutSpinner.getValue()).intValue());
		policy.setMinimumPassword(((Number) minLengthSpinner.getValue()).intValue());
		policy.setComplexPassword(complexBox.isSelected());
		policy.setSingleLogin(singleLoginBox.isSelected());

		SysParmAPI api = new SysParmAPI();
		// True means the server accepted the policy.
		if (api.reviseSecurityPolicy(GlobalVar.serverHandle, policy))
			dispose();
		else
			JOptionPane.showMessageDialog(this, api.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
	}

	JSpinner lockoutSpinner;
	JSpinner minLengthSpinner;
	JCheckBox complexBox;
	JCheckBox singleLoginBox;
	JButton saveButton;
}
