/*
 * Dialog for viewing and changing the server's logon message: its text, whether it shows before or
 * after logon, and whether it is enabled. The constructor reads the current message from the
 * server into the shared GlobalVar.logonMsg and loads the editor, radio buttons and checkbox from
 * it. OK passes this dialog to ReviseLogonMsgCmd and hands it the edited text, a display mode (1
 * for before, 2 for after) and the enabled flag. Cancel simply disposes the dialog.
 */
package main.gui;

import ipath.cmds.ReviseLogonMsgCmd;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import main.global.GlobalVar;

import project.api.LogonMsgAPI;

public class LogonMsgDialog extends JDialogX {

	/** Creates new form LogonMsgDialog */
	public LogonMsgDialog(Frame parent, boolean modal) {
		super(parent, modal);
		// This must run before anything below, because every component field is null until this
		// call creates it.
		initComponents();

		getRootPane().setDefaultButton(jButtonOk);
		extEditorPaneLogMsg.setTextLimit(79999);
		jLabelDisplay.setVisible(true);
		jRadioButtonAfter.setVisible(true);
		jRadioButtonBefore.setVisible(true);
		// Both buttons share buttonGroupDisplay, so at most one stays selected. The mode check
		// below decides which one ends up on.
		jRadioButtonAfter.setSelected(false);
		jRadioButtonBefore.setSelected(false);
		LogonMsgAPI logApi = new LogonMsgAPI();
		// Stored in the shared GlobalVar.logonMsg rather than a local, so the fetched message is
		// visible outside this dialog. The lines below read the display mode, text and enabled
		// flag from it.
		GlobalVar.logonMsg = logApi.getLogonMsg(GlobalVar.serverHandle);
		// display mode 2 means the message is shown after logon
		if (GlobalVar.logonMsg.getDisplayMode() == 2) {
			jRadioButtonAfter.setSelected(true);
		} else {
			// Any mode other than 2, including 1, selects Before Logon. OK sends 1 for that
			// button, so a mode of 0 or 3 read here is written back as 1.
			jRadioButtonBefore.setSelected(true);
		}
		extEditorPaneLogMsg.setText(GlobalVar.logonMsg.getLogonMsg());
		jCheckBoxEnabled.setSelected(GlobalVar.logonMsg.getEnabled());
		// Moves the caret to the start so a long message opens scrolled to its first line instead
		// of wherever setText left the caret.
		extEditorPaneLogMsg.setCaretPosition(0);
		// The OK handler passes this reference to the wait cursor and to the revise command.
		myRef = this;
		// Centres the packed dialog on the screen. Example: with a 1920x1080 screen and a 1000x420
		// dialog, the top-left corner lands at (460, 330).
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((d.width / 2) - (getWidth() / 2), (d.height / 2)
				- (getHeight() / 2));
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {
		// Builds every component, lays them out with GroupLayout and packs. The constructor fills
		// in the values afterwards.
		buttonGroupDisplay = new ButtonGroup();
		jLabelLogonMsg = new JLabel();
		jRadioButtonBefore = new JRadioButton();
		jRadioButtonAfter = new JRadioButton();
		jCheckBoxEnabled = new JCheckBox();
		jLabelDisplay = new JLabel();
		jButtonOk = new JButton();
		jButtonCancel = new JButton();
		jScrollPane1 = new JScrollPane();
		extEditorPaneLogMsg = new main.gui.ExtEditorPane();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Configure Logon Message");

		jLabelLogonMsg.setText("Logon Message");

		// Grouping the two buttons makes them mutually exclusive. Before Logon starts selected
		// until the constructor applies the server's mode.
		buttonGroupDisplay.add(jRadioButtonBefore);
		jRadioButtonBefore.setSelected(true);
		jRadioButtonBefore.setText("Before Logon");

		buttonGroupDisplay.add(jRadioButtonAfter);
		jRadioButtonAfter.setText("After Logon");

		jCheckBoxEnabled.setText("Enable");

		jLabelDisplay.setText("Display:");

		jButtonOk.setText("OK");
		jButtonOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonOkActionPerformed(evt);
			}
		});

		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonCancelActionPerformed(evt);
			}
		});

		// Style 0 is Font.PLAIN, so this is plain Courier New at 11 points. The fixed-width font
		// keeps the message's characters in aligned columns.
		extEditorPaneLogMsg.setFont(new Font("Courier New", 0, 11)); // NOI18N

		jScrollPane1.setViewportView(extEditorPaneLogMsg);

		GroupLayout layout = new GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		// The editor's scroll pane is laid out at a fixed 955 pixels wide, between a left gap of
		// 28 and a right gap of 21. The labels and radio buttons sit at fixed widths above it.
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(
								GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addGap(28, 28, 28)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																layout
																		.createSequentialGroup()
																		.addComponent(
																				jCheckBoxEnabled)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				jButtonOk)
																		.addGap(
																				50,
																				50,
																				50)
																		.addComponent(
																				jButtonCancel)
																		.addGap(
																				55,
																				55,
																				55))
														.addGroup(
																GroupLayout.Alignment.TRAILING,
																layout
																		.createSequentialGroup()
																		.addGap(
																				0,
																				0,
																				Short.MAX_VALUE)
																		.addGroup(
																				layout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								jLabelLogonMsg,
																								GroupLayout.PREFERRED_SIZE,
																								150,
																								GroupLayout.PREFERRED_SIZE)
																						.addGroup(
																								layout
																										.createSequentialGroup()
																										.addComponent(
																												jRadioButtonBefore,
																												GroupLayout.PREFERRED_SIZE,
																												139,
																												GroupLayout.PREFERRED_SIZE)
																										.addGap(
																												32,
																												32,
																												32)
																										.addComponent(
																												jRadioButtonAfter,
																												GroupLayout.PREFERRED_SIZE,
																												149,
																												GroupLayout.PREFERRED_SIZE))
																						.addComponent(
																								jLabelDisplay,
																								GroupLayout.PREFERRED_SIZE,
																								53,
																								GroupLayout.PREFERRED_SIZE)
																						.addComponent(
																								jScrollPane1,
																								GroupLayout.PREFERRED_SIZE,
																								955,
																								GroupLayout.PREFERRED_SIZE))
																		.addGap(
																				21,
																				21,
																				21)))));
		layout.linkSize(SwingConstants.HORIZONTAL,
				new Component[] { jButtonCancel, jButtonOk });

		// Vertically, the scroll pane is set to grow with the dialog from a preferred height of
		// 275 pixels, while the gaps around it stay fixed.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGap(21, 21, 21).addComponent(
						jLabelLogonMsg).addPreferredGap(
						LayoutStyle.ComponentPlacement.UNRELATED).addComponent(
						jScrollPane1,
						GroupLayout.DEFAULT_SIZE, 275,
						Short.MAX_VALUE).addGap(18, 18, 18).addComponent(jLabelDisplay)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(
								layout
										.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
										.addComponent(jRadioButtonBefore).addComponent(
												jRadioButtonAfter)).addGap(18, 18,
								18).addGroup(
								layout
										.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
										.addComponent(jCheckBoxEnabled).addComponent(jButtonOk)
										.addComponent(jButtonCancel)).addGap(25, 25, 25)));

		pack();
	}// </editor-fold>//GEN-END:initComponents

	private void jButtonOkActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButtonOkActionPerformed
		// Nothing in this method restores the cursor or closes the dialog.
		CursorControl.startWaitCursor(myRef);
		ReviseLogonMsgCmd revCmd = new ReviseLogonMsgCmd(myRef);
		// Mode 1 means Before Logon and 2 means After Logon, the same codes the constructor reads
		// back. The text is sent as typed.
		revCmd.Execute(extEditorPaneLogMsg.getText(),
				jRadioButtonBefore.isSelected() ? 1 : 2,
				jCheckBoxEnabled.isSelected());

	}// GEN-LAST:event_jButtonOkActionPerformed

	private void jButtonCancelActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButtonCancelActionPerformed
		dispose();
	}// GEN-LAST:event_jButtonCancelActionPerformed

	/**
	 * Its null initializer runs before the constructor body, so the assignment there is what the
	 * OK handler sees.
	 */
	LogonMsgDialog myRef = null;
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private ButtonGroup buttonGroupDisplay;
	private main.gui.ExtEditorPane extEditorPaneLogMsg;
	private JButton jButtonCancel;
	private JButton jButtonOk;
	private JCheckBox jCheckBoxEnabled;
	private JLabel jLabelDisplay;
	private JLabel jLabelLogonMsg;
	private JRadioButton jRadioButtonAfter;
	private JRadioButton jRadioButtonBefore;
	private JScrollPane jScrollPane1;
	// End of variables declaration//GEN-END:variables

}
