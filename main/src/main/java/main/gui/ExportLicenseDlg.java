/*
 * Shows a modal dialog where the user picks a local directory and then passes a file name built
 * from the license key's MAC value, together with that directory, to SftpWrapper.Get. The
 * constructor builds the widgets, centers the dialog on the main window and shows it; because the
 * dialog is modal, the constructor returns only after the dialog is closed. The Browse handler
 * stores the chosen path as the text of exportLbl, and the Export handler later reads that text as
 * the target, so the label is the only state the two handlers share. A failed export leaves the
 * dialog open for another attempt, while a successful one disposes it.
 */
package main.gui;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import main.global.GlobalVar;

public class ExportLicenseDlg extends javax.swing.JDialog {
    
    /**
     * Description of ExportLicenseDlg Class
     * This is a class to export server license
     */ 
    
    public ExportLicenseDlg() {
        // The dialog is modal and owned by the main window, so input to that window is blocked
        // until the dialog closes.
        super(GlobalVar.appMain, true);
        initComponents();
        setTitle("Export Server License");
        setLocationRelativeTo(GlobalVar.appMain);
        // Must stay the last step: for a modal dialog this call blocks until the dialog is
        // disposed, so anything placed after it would run only once the user has finished.
        setVisible(true);
    }
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        exportLbl = new javax.swing.JLabel();
        browseBtn = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();

        // Closing the window frees the dialog in the same way the Cancel button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        jLabel1.setText("Select Export Location:");

        // The etched border makes the read-only label look like an input field; only the Browse
        // handler fills in its text.
        exportLbl.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        browseBtn.setText("Browse");
        browseBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseBtnActionPerformed(evt);
            }
        });

        jButton1.setText("Export");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Cancel");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 274, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(exportLbl, javax.swing.GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE)
                        .addGap(10, 10, 10)
                        .addComponent(browseBtn))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jButton1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButton2)))
                .addContainerGap())
        );

        // Gives Browse, Export and Cancel one common width.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {browseBtn, jButton1, jButton2});

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(exportLbl, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(browseBtn, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 29, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Starts the chooser in the process working directory. Only an existing selection replaces the
     * label text, so an earlier valid choice survives a cancelled or failed pick.
     */
    private void browseBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_browseBtnActionPerformed
        
        JDirectoryChooser fcWindow = new JDirectoryChooser();
        fcWindow.setCurrentDirectory (new File ("."));  
        fcWindow.setDialogTitle ("Select Export Directory");      
        fcWindow.setCurrentDirectory (new File ("."));
        
        // Show the directory select dialog box.
       if(fcWindow.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
           // check if the directory exists
           if(!fcWindow.getSelectedFile().exists()) {
                    JOptionPane.showMessageDialog(this.getParent().getParent(), "Directory does not exist!",
                    "ERROR", JOptionPane.ERROR_MESSAGE); 
           } else {
               exportLbl.setText(fcWindow.getSelectedFile().getPath());
           }
        
       }
    }//GEN-LAST:event_browseBtnActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // cancel button pushed
        dispose();
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Reads the target directory straight from exportLbl; if Browse never succeeded, the label's
     * unset text is passed on unchanged.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // export button pushed

        CursorControl.startWaitCursor(this);  
        SftpWrapper sftp = new SftpWrapper();
        // The code below treats a null result as success and any other result as a message to
        // show.
        String error = sftp.Get("msrv"+ GlobalVar.licenseKey.getMac()+ ".mlf", exportLbl.getText(), 1);
        // The wait cursor covers only the Get call, which runs on the event thread, so the dialog
        // does not repaint until that call returns.
        CursorControl.stopWaitCursor(this);
        
        if (error != null) {
            // The dialog stays open after a failure, so the user can pick another directory or
            // retry.
            JOptionPane.showMessageDialog(this, error, "ERROR", JOptionPane.ERROR_MESSAGE);   
        } else {
            JOptionPane.showMessageDialog(this, "Export was successful", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
            dispose();
        }

    }//GEN-LAST:event_jButton1ActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton browseBtn;
    private javax.swing.JLabel exportLbl;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel1;
    // End of variables declaration//GEN-END:variables

}
