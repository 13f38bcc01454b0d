/*
 * Builds a non-resizable information dialog with an icon, a fixed three-line notice and an OK
 * button. The constructor lays the components out and then makes OK the default button, so Enter
 * and a click on OK both dispose the dialog, as the window's close box does.
 */
package main.gui;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import main.global.GlobalImages;

/**
 * Notice shown by the update wizard when a rollback completed without errors: the server has
 * been restarted on its previous software, and the client has to be restarted to connect again.
 * The client exits once it is closed.
 */
public class RollbackDlg extends JDialogX {

    public RollbackDlg(Dialog parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // This can only run after initComponents, because jOkButton is null until then.
        getRootPane().setDefaultButton(jOkButton);
    }

    private void initComponents() {
        jLabelIcon = new JLabel();
        jLabelNotice = new JLabel();
        jOkButton = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("INFORMATION");
        setResizable(false);

        jLabelIcon.setIcon(GlobalImages.infoIcon24);
        // The HTML line breaks fix the notice at three lines, so pack() can size the dialog to the
        // text.
        jLabelNotice.setText("<html>Rollback was successfully completed and the server has been restarted.<br>"
                + "To re-establish your connection with the server, you will need to<br>"
                + "refresh the Launch page and restart your client.</html>");

        jOkButton.setText("OK");
        jOkButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The icon sits on the left. The notice and the button share a trailing-aligned column, so
        // OK lines up with the right edge of the text.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelIcon)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelNotice)
                    .addComponent(jOkButton))
                .addContainerGap())
        );
        // The icon is centred vertically against the notice, and the button sits 18 pixels below
        // them.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelIcon)
                    .addComponent(jLabelNotice))
                .addGap(18, 18, 18)
                .addComponent(jOkButton)
                .addContainerGap())
        );

        // pack() runs after both layout groups are set, so the dialog takes the components'
        // preferred size.
        pack();
    }

    private JLabel jLabelIcon;
    private JLabel jLabelNotice;
    private JButton jOkButton;
}
