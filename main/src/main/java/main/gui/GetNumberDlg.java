/*
 * Asks the user for an integer within an inclusive range through a modal dialog, and returns the
 * accepted text. The static getNumber builds the dialog, places it over the given component or the
 * main window, shows it, and reads numberStr once the modal call returns. OK copies the field into
 * numberStr and closes only when the text parses to a number in min..max. Cancel and the window's
 * close box both leave the buffer empty, so the caller gets an empty string.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import main.global.GlobalVar;

public class GetNumberDlg extends JDialogX {

  public GetNumberDlg(String title, String text, int min, int max) {
    initComponents();
    // Makes Enter trigger OK, so Enter goes through the same range check.
    getRootPane().setDefaultButton(okButton);
    setTitle(title);
    // The range is appended directly to the caller's text: "Count " with 1 and 64 becomes "Count
    // (1-64):".
    this.jLabel1.setText(text + "(" + min + "-" + max + "):");
    this.numTextField.setDigitOnly(true);
    // The field is told only the upper bound; the lower bound is checked when OK is pressed.
    this.numTextField.setMaxValue(max);
    // Kept for the inclusive range test in okButtonActionPerformed.
    mymin=min;
    mymax=max;
  }

  public static String getNumber(String title, String text, int min, int max) {
    return getNumber(null, title, text, min, max);
  }

  /**
   * With a null component, the dialog is centred over GlobalVar.appMain instead.
   */
  public static String getNumber(Component c, String title, String text, int min, int max) {
    GetNumberDlg dlg = new GetNumberDlg(title, text, min, max);

    if (c == null) {
      dlg.setLocationRelativeTo(GlobalVar.appMain);
    } else {
      dlg.setLocationRelativeTo(c);
    }

    dlg.setModal(true);
    // Blocks here until an OK press with a valid value, Cancel, or the close box disposes the
    // dialog.
    dlg.setVisible(true);

    // Returns the validated digits, or "" if the user cancelled or closed the window.
    return dlg.getReturnValue();
  }

  private String getReturnValue() {
    return numberStr.toString();
  }

  private void initComponents() {//GEN-BEGIN:initComponents

        jPanel1 = new JPanel();
        numTextField = new ExtTextField();
        cancelButton = new JButton();
        okButton = new JButton();
        jLabel1 = new JLabel();

        // Closing from the title bar only disposes the dialog and never writes numberStr, so the
        // result is "".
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

        // Placeholder text; the constructor replaces it with the caller's prompt and range.
        jLabel1.setText("Enter a number (x-y):");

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
                        .addComponent(numTextField, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)))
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
                .addComponent(numTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(16, 16, 16)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addContainerGap(16, Short.MAX_VALUE))
        );

        getContentPane().add(jPanel1, BorderLayout.CENTER);
    }//GEN-END:initComponents

  private void cancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
    // Clears the buffer so a Cancel after a rejected attempt returns "".
    numberStr.setLength(0);
    dispose();
  }//GEN-LAST:event_cancelButtonActionPerformed

  private void okButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
    // Resets the buffer before copying so an earlier attempt cannot be appended to.
    numberStr.setLength(0);
    numberStr.append(numTextField.getText());
    if (numberStr.length() > 0) {
      // Example with a range of 1-100: "42" passes and closes the dialog; "0" fails the test
      // below.
      int num = Integer.parseInt(numberStr.toString());
      // A value outside min..max keeps the dialog open after the message, with the buffer cleared.
      if(num >=mymin && num <=mymax)
    	  dispose();
      else {
    	  numberStr.setLength(0);
    	  JOptionPane.showMessageDialog(this,"Number is not within range!", "ERROR", JOptionPane.ERROR_MESSAGE);
      }
    } else {
      // An empty field keeps the dialog open and returns focus to the field instead of returning.
      numTextField.requestFocus();
    }
  }//GEN-LAST:event_okButtonActionPerformed
      
  /**
   * Holds the dialog's result and is read after the modal call returns; it is empty unless OK
   * accepted a value.
   */
  private StringBuffer numberStr = new StringBuffer(20);

  /**
   * Inclusive bounds for the OK check, both set by the constructor.
   */
  private int mymax=0,mymin=0;
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private JButton cancelButton;
  private JLabel jLabel1;
  private JPanel jPanel1;
  private ExtTextField numTextField;
  private JButton okButton;
  // End of variables declaration//GEN-END:variables
}
