/*
 * Prompts for a password in a modal dialog and returns what was typed as a String. The static
 * getPassword builds the dialog, centres it over a component or the main window, shows it modally,
 * and reads the password buffer after the dialog closes. OK accepts only a non-empty entry. Cancel
 * and the close box return an empty string, so an empty result means the user gave no password.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import main.global.GlobalVar;

public class GetPasswordDlg extends JDialogX {

  public GetPasswordDlg(String title, String text, int stringLimit) {
    initComponents();
    // Enter triggers OK, so pressing Enter applies the same non-empty check.
    getRootPane().setDefaultButton(okButton);
    setTitle(title);
    this.jLabel1.setText(text);
    // The maximum input length is enforced by the password field itself.
    this.passwordTextField.setTextLimit(stringLimit);
  }

  public static String getPassword(String title, String text, int stringLimit) {
    return getPassword(null, title, text, stringLimit);
  }

  /**
   * A null component centres the dialog over GlobalVar.appMain.
   */
  public static String getPassword(Component c, String title, String text, int stringLimit) {
    GetPasswordDlg dlg = new GetPasswordDlg(title, text, stringLimit);

    if (c == null) {
      dlg.setLocationRelativeTo(GlobalVar.appMain);
    } else {
      dlg.setLocationRelativeTo(c);
    }

    dlg.setModal(true);
    // The dialog is modal, so this blocks until OK with text, Cancel, or the close box disposes
    // it.
    dlg.setVisible(true);

    // Gives the typed password, or "" when the user cancelled or closed the window.
    return dlg.getReturnValue();
  }

  private String getReturnValue() {
    return password.toString();
  }

  private void initComponents() {//GEN-BEGIN:initComponents

        jPanel1 = new JPanel();
        cancelButton = new JButton();
        okButton = new JButton();
        jLabel1 = new JLabel();
        passwordTextField = new ExtPasswordField();

        // The close box disposes the dialog without filling the buffer, so the caller receives "".
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new Dimension(280, 140));
        setResizable(false);
        jPanel1.setMinimumSize(new Dimension(60, 100));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        okButton.setText("OK");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        // Placeholder prompt; the constructor overwrites it with the caller's text.
        jLabel1.setText("Please enter Super Group name:");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 301, Short.MAX_VALUE)
                    .addComponent(passwordTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(okButton)
                .addGap(18, 18, 18)
                .addComponent(cancelButton)
                .addGap(57, 57, 57))
        );
        
        // Gives OK and Cancel the same width.
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(passwordTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(jPanel1, BorderLayout.CENTER);
    }//GEN-END:initComponents

  private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
    // Empties the buffer so Cancel returns "" even after an earlier OK press on an empty field.
    password.setLength(0);
    dispose();
  }//GEN-LAST:event_cancelButtonActionPerformed

  private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
    // Resets before appending so repeated OK presses do not pile up characters.
    password.setLength(0);
    // getPassword returns a char array, which StringBuffer.append adds character by character.
    password.append(passwordTextField.getPassword());

    if (password.length() > 0) {
      dispose();
    } else {
      // An empty password keeps the dialog open and puts focus back in the field.
      passwordTextField.requestFocus();
    }
  }//GEN-LAST:event_okButtonActionPerformed
      
  /**
   * Holds the result between the OK press and the caller's read once the modal call returns.
   */
  private StringBuffer password = new StringBuffer(100);

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton cancelButton;
  private JLabel jLabel1;
  private JPanel jPanel1;
  private JButton okButton;
  private ExtPasswordField passwordTextField;
  // End of variables declaration//GEN-END:variables
}
