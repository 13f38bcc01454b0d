/*
 * Builds a label, one checkbox and OK/Cancel buttons in a GroupLayout, and sends the checkbox
 * state as a single boolean. The dialog only reads GlobalVar.ConnectionComments, once, when it
 * opens; it never sets it. Cancel and the window's close box both dispose of the dialog without
 * sending anything.
 */
package main.gui;

import ipath.cmds.ReviseConnCommentCmd;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import main.global.GlobalVar;

/**
 * Modal dialog that turns the connection comments mode on or off. OK sends the new mode through
 * ReviseConnCommentCmd, whose response disposes this dialog; the server's parameter event then
 * updates GlobalVar.ConnectionComments.
 */
public class CfgCommentsDialog extends JDialogX {

    public CfgCommentsDialog(Window parent, boolean modal) {
        super(parent, modal);

        // Must run first, so that jOkButton and jCheckBoxEnable exist before the next lines use
        // them.
        initComponents();
        // Pressing Enter triggers OK.
        getRootPane().setDefaultButton(jOkButton);
        // The checkbox opens showing the current mode.
        jCheckBoxEnable.setSelected(GlobalVar.ConnectionComments);
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        jCheckBoxEnable = new JCheckBox();
        jOkButton = new JButton();
        jCancelButton = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Configure Connection Comments Mode");
        // Not resizable, so the size that pack() gives is the one the dialog keeps.
        setResizable(false);

        // The html wrapper lets the text wrap within the 340-pixel width the layout gives the
        // label, instead of running on as one line.
        jLabel1.setText("<html>While selected, a job ID and comment are asked for with every connection.</html>");

        jCheckBoxEnable.setText("Enable Connection Comments");

        jOkButton.setText("OK");
        jOkButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jOkButtonActionPerformed(evt);
            }
        });

        jCancelButton.setText("Cancel");
        jCancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jCancelButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The label and checkbox are indented 20 pixels and the buttons 109. The trailing
        // container gap can grow, so any extra width ends up on the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jCheckBoxEnable)
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(109, 109, 109)
                        .addComponent(jOkButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jCancelButton)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Keeps OK and Cancel the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jCancelButton, jOkButton});

        // The label gets a fixed height of 45 pixels. The gap above the buttons starts at 34 and
        // can grow, so any extra height lands between the checkbox and the buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                .addGap(27, 27, 27)
                .addComponent(jCheckBoxEnable)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 34, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jOkButton)
                    .addComponent(jCancelButton))
                .addContainerGap())
        );

        pack();
    }

    /**
     * The dialog stays open until the response disposes it; on failure the error is shown and the
     * dialog stays.
     */
    private void jOkButtonActionPerformed(ActionEvent evt) {
        // Nothing in this class stops the wait cursor, and OK stays enabled while the request is
        // out.
        CursorControl.startWaitCursor(this);
        // The command keeps this dialog, which is the window its response disposes or shows an
        // error over.
        ReviseConnCommentCmd revCmd = new ReviseConnCommentCmd(this);
        // Sends the checkbox state as it is now, even when it equals the current mode; the local
        // mode is left as it is.
        revCmd.Execute(jCheckBoxEnable.isSelected());
    }

    private void jCancelButtonActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Created in initComponents; null until it has run.
     */
    private JButton jCancelButton;
    private JCheckBox jCheckBoxEnable;
    private JLabel jLabel1;
    private JButton jOkButton;
}
