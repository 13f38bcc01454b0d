/*
 * Lays out an instruction label, two read-only ID fields and a Close button, then runs
 * GetProductIdCmd with itself as the target. The command's response fills the fields through
 * GetProdIdField, so the fields must exist before the command runs.
 */
package main.gui;

import ipath.cmds.GetProductIdCmd;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Shows the two product IDs the server reports, which the user sends with the license request.
 * The license file that comes back is entered through EnterLicenseKeyDialog; this dialog makes and
 * accepts nothing. The IDs arrive from GetProductIdCmd through GetProductIdRsp.
 */
public class RequestLicenseKeyDialog extends JDialogX
{
	public RequestLicenseKeyDialog(Dialog parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
		// Set after initComponents, because the button is created there; Enter then closes the
		// dialog.
		getRootPane().setDefaultButton(closeButton);
		// initComponents has already packed the dialog, so it is centred on the parent using its
		// real size.
		setLocationRelativeTo(parent);

		// Until the response arrives, both fields stay empty.
		GetProductIdCmd cmd = new GetProductIdCmd(this);
		cmd.Execute();
	}

	/**
	 * Field 1 or 2 of the product ID; GetProductIdRsp writes into them.
	 */
	public JTextField GetProdIdField(int index)
	{
		// Any index other than 1 returns the second field; for example, 0 or 3 both give
		// prodId2Field.
		return (index == 1) ? prodId1Field : prodId2Field;
	}

	private void initComponents()
	{
		// The HTML <br> tags break the text into three lines, and the label's width sets the
		// dialog's minimum width.
		JLabel infoLabel = new JLabel("<html>To obtain a license, send both product IDs below with your<br>"
				+ "license request. You will receive a license file in return.<br>Enter it with the "
				+ "\"Browse\" and \"OK\" buttons of the license dialog.</html>");
		JLabel prodId1Lbl = new JLabel("Product ID 1:");
		JLabel prodId2Lbl = new JLabel("Product ID 2:");
		prodId1Field = new JTextField();
		prodId2Field = new JTextField();
		// Not editable, but selectable so the IDs can be copied into the request.
		prodId1Field.setEditable(false);
		prodId2Field.setEditable(false);
		closeButton = new JButton("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		// Closing from the title bar disposes the dialog, like Close.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Request License");
		setResizable(false);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		layout.setAutoCreateGaps(true);
		// The ID fields prefer 350 pixels and may grow up to Short.MAX_VALUE. The Close button is
		// fixed at 85 pixels and aligned to the trailing edge.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(infoLabel)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(prodId1Lbl)
					.addComponent(prodId2Lbl))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(prodId1Field, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
					.addComponent(prodId2Field, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)))
			.addComponent(closeButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
		);
		// Baseline alignment lines each label up with its field's text, and unrelated-size gaps
		// set the fields apart from the text and the button.
		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.addComponent(infoLabel)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(prodId1Lbl)
				.addComponent(prodId1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(prodId2Lbl)
				.addComponent(prodId2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addComponent(closeButton)
		);
		pack();
	}

	/**
	 * Created in initComponents.
	 */
	private JTextField prodId1Field;
	private JTextField prodId2Field;
	private JButton closeButton;
}
