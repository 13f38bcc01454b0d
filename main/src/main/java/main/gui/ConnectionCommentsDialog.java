/*
 * Fills GlobalVar.Connection_JobId and GlobalVar.Connection_Comment for the command that follows:
 * OK copies the two field texts, while Cancel and a close from the title bar empty both, and each
 * of these then disposes the dialog. The fields are length-limited by the documents set in the
 * constructor.
 */
package main.gui;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import main.global.GlobalVar;

/**
 * Asks for the job ID and comment of the connection about to be made. Shown, while connection
 * comments are enabled, before a connect or activate command; the command then sends
 * GlobalVar.Connection_JobId and GlobalVar.Connection_Comment, which OK sets from the fields and
 * Cancel clears.
 */
public class ConnectionCommentsDialog extends JDialogX {

    /**
     * The parent is the main window, a dialog or a panel inside one; the dialog is owned by the
     * window that holds it.
     */
    public ConnectionCommentsDialog(Component parent, boolean modal) {
        // getWindowAncestor yields null for a component that is in no window, and that null is
        // what the superclass then receives.
        super(parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent), modal);

        initComponents();
        // The lengths of the job ID and comment fields of the connection record.
        jTextFieldJobId.setDocument(new jTextFieldMaxLength(30));
        jTextFieldComment.setDocument(new jTextFieldMaxLength(80));
        // With OK as default button, Enter in either text field runs the same code as clicking OK.
        getRootPane().setDefaultButton(jOkButton);
    }

    private void initComponents() {
        jLabelJobId = new JLabel();
        jTextFieldJobId = new JTextField();
        jLabelComment = new JLabel();
        jTextFieldComment = new JTextField();
        jOkButton = new JButton();
        jCancelButton = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // DISPOSE_ON_CLOSE closes the window anyway; the listener makes a title-bar close also
        // clear the job ID and comment, exactly as Cancel does, so values left from an earlier
        // connection are not sent.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                // Null is passed because the Cancel handler never reads its event.
                jCancelButtonActionPerformed(null);
            }
        });
        setTitle("Connection Comments");
        setResizable(false);

        jLabelJobId.setText("Job ID:");
        jLabelComment.setText("Comment:");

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
        // Labels form one column and the fields a second, at least 320 pixels wide and stretching
        // with the window, with OK and Cancel right-aligned under the fields.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelJobId)
                    .addComponent(jLabelComment))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTextFieldJobId, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                    .addComponent(jTextFieldComment, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jOkButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jCancelButton)))
                .addContainerGap())
        );

        // Gives OK and Cancel the same width, that of the wider one.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jCancelButton, jOkButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelJobId)
                    .addComponent(jTextFieldJobId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelComment)
                    .addComponent(jTextFieldComment, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jOkButton)
                    .addComponent(jCancelButton))
                .addContainerGap())
        );

        // Since the dialog cannot be resized, pack fixes its size from the layout's preferred
        // sizes.
        pack();
    }

    private void jOkButtonActionPerformed(ActionEvent evt) {
        // The texts are stored as typed, without trimming.
        GlobalVar.Connection_JobId = jTextFieldJobId.getText();
        GlobalVar.Connection_Comment = jTextFieldComment.getText();
        dispose();
    }

    /**
     * The connection is still made, with no job ID or comment, so none from an earlier
     * connection is sent with it.
     */
    private void jCancelButtonActionPerformed(ActionEvent evt) {
        GlobalVar.Connection_JobId = "";
        GlobalVar.Connection_Comment = "";
        dispose();
    }

    /**
     * Package-private, unlike the labels and the Cancel button, so other classes of main.gui can
     * reach the two fields and the OK button directly.
     */
    JTextField jTextFieldJobId;
    JTextField jTextFieldComment;
    JButton jOkButton;
    private JButton jCancelButton;
    private JLabel jLabelJobId;
    private JLabel jLabelComment;
}
