/*
 * Shows a modal dialog that asks for one line of text, with an optional starting value and a
 * length limit, and returns the text. fieldMode chooses how the text field restricts input:
 * SQL_MODE turns on base-object-name mode, and any other value turns on XML-safe mode. The static
 * overloads supply SQL_MODE and a null parent by default, then all go through the six-argument
 * getString. That method shows the dialog and reads the name buffer after the modal call returns.
 * OK accepts only non-empty text, and Cancel or the close box yield "".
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

public class GetStringDlg extends JDialogX {

  /**
   * Field modes for the constructor; only SQL_MODE is tested there, so XML_MODE or any other value
   * gives XML-safe input.
   */
  public final static int SQL_MODE = 1;
  public final static int XML_MODE = 2;

  public GetStringDlg(String title, String text, String initString, int stringLimit, int fieldMode) {
    initComponents();
    getRootPane().setDefaultButton(okButton);
    setTitle(title);
    this.jLabel1.setText(text);

    // The limit and mode are set before the initial text, so the starting value goes into a field
    // that is already configured.
    this.sgTextField.setTextLimit(stringLimit);
    // Example: passing XML_MODE, or any value other than 1, takes the else branch and enables
    // XML-safe mode.
    if (fieldMode == SQL_MODE) {
      this.sgTextField.setBaseObjNameMode(true);
    } else {
      this.sgTextField.setXMLSafeMode(true);
    }
    // Prefills the field, so pressing OK without edits returns initString when it is not empty.
    sgTextField.setText(initString);
  }

  /**
   * Shortest form: SQL_MODE, centred over the main window.
   */
  public static String getString(String title, String text, String initString, int stringLimit) {
    return getString(title, text, initString, stringLimit, SQL_MODE);
  }

  public static String getString(Component c,String title, String text, String initString, int stringLimit) {
    return getString(c,title, text, initString, stringLimit, SQL_MODE);
  }

  /**
   * Explicit mode, with no parent component.
   */
  public static String getString(String title, String text, String initString, int stringLimit, int fieldMode) {
    return getString(null,title,text,initString, stringLimit, fieldMode);
  }

  public static String getString(Component c,String title, String text, String initString, int stringLimit, int fieldMode) {
    GetStringDlg dlg = new GetStringDlg(title, text, initString, stringLimit, fieldMode);
    // A null component centres the dialog over GlobalVar.appMain.
    if(c==null){
      dlg.setLocationRelativeTo(GlobalVar.appMain);
    } else {
      dlg.setLocationRelativeTo(c);
    }
    dlg.setModal(true);    
    // Blocks until OK with text, Cancel, or the close box disposes the modal dialog.
    dlg.setVisible(true);

    // Returns the accepted text, or "" when the user cancelled or closed the window.
    return dlg.getReturnValue();
  }

  private String getReturnValue() {
    return name.toString();
  }

  private void initComponents() {//GEN-BEGIN:initComponents

        jPanel1 = new JPanel();
        sgTextField = new ExtTextField();
        cancelButton = new JButton();
        okButton = new JButton();
        jLabel1 = new JLabel();

        // The close box disposes the dialog without touching name, so the caller gets "".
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

        // Placeholder prompt; the constructor replaces it with the caller's text.
        jLabel1.setText("Please enter Super Group name:");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(62, 62, 62)
                        .addComponent(okButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelButton))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(sgTextField, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Gives OK and Cancel the same width.
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(8, 8, 8)
                .addComponent(sgTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(16, 16, 16)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap(16, Short.MAX_VALUE))
        );

        getContentPane().add(jPanel1, BorderLayout.CENTER);
    }//GEN-END:initComponents

  private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
    // Clears the buffer so Cancel always returns "", even after an OK press on an empty field.
    name.setLength(0);
    dispose();
  }//GEN-LAST:event_cancelButtonActionPerformed

  private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
    // Resets before copying so only the current field text is kept.
    name.setLength(0);
    name.append(sgTextField.getText());

    if (name.length() > 0) {
      dispose();
    } else {
      // Empty text is rejected by keeping the dialog open and focusing the field, so a non-empty
      // result always comes from OK.
      sgTextField.requestFocus();
    }
  }//GEN-LAST:event_okButtonActionPerformed
      
  /**
   * Result buffer read by getReturnValue after the modal call returns; it is empty unless OK
   * accepted text.
   */
  private StringBuffer name = new StringBuffer(20);

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton cancelButton;
  private JLabel jLabel1;
  private JPanel jPanel1;
  private JButton okButton;
  private ExtTextField sgTextField;
  // End of variables declaration//GEN-END:variables
}
