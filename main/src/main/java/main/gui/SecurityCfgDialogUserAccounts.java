/*
 * Lists user accounts and lets the operator add, edit or delete the selected account, or reset its
 * password. Two more buttons open the security levels dialog and the security policy dialog. The
 * list holds User objects taken from the shared system data, leaving out any account named DIAG in
 * any letter case. Add and Edit open the single-user dialog modally with this dialog as its
 * parent. Delete and Reset Password ask for confirmation first and then call the user API; a
 * successful delete removes the entry from the list directly. While open, the dialog stores itself
 * in GlobalVar.SecurityCfgDialog, and dispose clears that reference.
 */
package main.gui;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import main.global.GlobalVar;

import project.api.UserAPI;
import project.api.data.User;

public class SecurityCfgDialogUserAccounts extends JDialogX {

    /**
     * The DefaultListModel must be installed before refresh, which casts the list's model to that
     * type. The dialog registers itself in the global field only after the list is filled.
     */
    public SecurityCfgDialogUserAccounts(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        DefaultListModel model = new DefaultListModel();                
        UserList.setModel(model);
        
        setLocationRelativeTo(GlobalVar.appMain);
        setTitle("User Accounts"); 

        refresh();
        GlobalVar.SecurityCfgDialog = this;
    }

    /**
     * Rebuilds the list from the shared system data rather than from the server. It is public so
     * other code can ask an open dialog to reload.
     */
    public void refresh() {
        ArrayList<User> users = GlobalVar.SystemData.getAllUsers();
        DefaultListModel model   = (DefaultListModel)UserList.getModel();
        model.removeAllElements();
        if(users != null){
            for (int i=0; i<users.size(); i++) {
                // The name check ignores case, so "diag" and "Diag" are hidden too.
                if(!users.get(i).getObjectName().equalsIgnoreCase("DIAG")){ // Don't show DIAG account
                   model.addElement(users.get(i));  
                }

            }
        
        // Selecting the first entry runs UserListValueChanged, which sets Edit and Delete for that
        // account. On an empty list this selects nothing.
        UserList.setSelectedIndex(0);
        }
    }
    
    /**
     * Creates, wires and lays out every widget before the constructor installs the list model.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new JScrollPane();
        UserList = new JList<>();
        AddButton = new JButton();
        EditButton = new JButton();
        DeleteButton = new JButton();
        CancelButton = new JButton();
        resetPasswordButton = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(false);
        // Single selection means each action below works on exactly the one selected user.
        UserList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        UserList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                UserListValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(UserList);

        AddButton.setText("Add");
        AddButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                AddButtonActionPerformed(evt);
            }
        });

        EditButton.setText("Edit");
        EditButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                EditButtonActionPerformed(evt);
            }
        });

        DeleteButton.setText("Delete");
        DeleteButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                DeleteButtonActionPerformed(evt);
            }
        });

        CancelButton.setText("Close");
        CancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        resetPasswordButton.setText("Reset Password");
        resetPasswordButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                resetPasswordButtonActionPerformed(evt);
            }
        });

        jButton2.setText("Security Levels");
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("Security Policy");
        jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(AddButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(EditButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(DeleteButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(resetPasswordButton)))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 80, Short.MAX_VALUE)
                        .addComponent(CancelButton)))
                .addContainerGap())
        );

        // Gives Add, Edit, Delete, Reset Password and Close one shared width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {AddButton, CancelButton, DeleteButton, EditButton, resetPasswordButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(AddButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(EditButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(DeleteButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(resetPasswordButton))
                    .addComponent(jScrollPane1, 0, 0, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 38, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(CancelButton)
                    .addComponent(jButton2)
                    .addComponent(jButton3))
                .addContainerGap())
        );

        pack();
    }//GEN-END:initComponents

    /**
     * A null user opens the single-user dialog in add mode. setVisible returns only after that
     * modal dialog closes.
     */
    private void AddButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_AddButtonActionPerformed
        SecurityCfgDialogUser dlg = new SecurityCfgDialogUser(this, true, null);
        dlg.setVisible(true);
    }//GEN-LAST:event_AddButtonActionPerformed

    /**
     * Loads a fresh copy of the selected user from the server by name, so the edit form shows the
     * server's current level and domain instead of the list entry's.
     */
    private void EditButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_EditButtonActionPerformed
        UserAPI userApi = new UserAPI();
        User user =  userApi.getUser( GlobalVar.serverHandle, ((User)UserList.getSelectedValue()).getName());
        SecurityCfgDialogUser dlg = new SecurityCfgDialogUser(this, true, user);        
        dlg.setVisible(true);
    }//GEN-LAST:event_EditButtonActionPerformed

    /**
     * Asks for confirmation, then asks the server to delete with the flag false. A status of 0
     * means success, -301 leads to a second confirmation showing the server's message, and any
     * other value is reported as an error.
     */
    private void DeleteButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_DeleteButtonActionPerformed
        long   stat;

        User selUser =  (User)UserList.getSelectedValue();        

        int confirm = JOptionPane.showConfirmDialog(this, "Are you sure you want to delete user \"" + selUser.getObjectName() + "\"", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if(confirm==JOptionPane.YES_OPTION) {
            // The dialog is disabled while the blocking delete call runs and enabled again before
            // any message box appears.
            this.setEnabled(false);
            CursorControl.startWaitCursor(this);
            UserAPI userApi = new UserAPI();
            stat = userApi.deleteUser(GlobalVar.serverHandle, selUser.getObjectName(), false);
            CursorControl.stopWaitCursor(this);
            this.setEnabled(true);
         
            // The server asks for confirmation; on yes the delete is repeated with the flag set
            if(stat==-301L) {
                int prompt = 0;
                prompt = JOptionPane.showConfirmDialog(this, userApi.getErrorString(), "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if(prompt == JOptionPane.YES_OPTION) {
                    CursorControl.startWaitCursor(this);
                    // The repeat passes true as the last argument, and only a status of 0 counts
                    // as success.
                    stat = userApi.deleteUser(GlobalVar.serverHandle, selUser.getObjectName(), true);
                    CursorControl.stopWaitCursor(this);
                    if(stat != 0L) {
                        JOptionPane.showMessageDialog(this, userApi.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    // Remove user from list
                    DefaultListModel model = (DefaultListModel)UserList.getModel();
                    // The entry is removed from the list directly rather than by calling refresh.
                    // The first entry is then selected and scrolled into view.
                    model.removeElement(selUser);
                    UserList.setSelectedIndex(0);
                    UserList.ensureIndexIsVisible(0);
                }
            }
            else if(stat != 0L) {
                JOptionPane.showMessageDialog(this, userApi.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            else {
                // Remove user from list
                DefaultListModel model = (DefaultListModel)UserList.getModel();
                model.removeElement(selUser);                
                UserList.setSelectedIndex(0);
                UserList.ensureIndexIsVisible(0);
            }
        }
    }//GEN-LAST:event_DeleteButtonActionPerformed

    private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    /**
     * Resets the selected user's password on the server after confirmation, then reports success
     * or the API's error text.
     */
    private void resetPasswordButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_resetPasswordButtonActionPerformed
        User selUser =  (User)UserList.getSelectedValue();        

        String msg = "Are you sure you want to reset the password for user \"" + selUser.getObjectName() + "\" back to the default of \"<default-password>\"?";
        int confirm = JOptionPane.showConfirmDialog(this, msg, "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if(confirm==JOptionPane.YES_OPTION) {
            // The dialog is disabled and shows a wait cursor while the call runs, and both are
            // restored before the result is shown.
            this.setEnabled(false);
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            UserAPI userApi = new UserAPI();
            boolean stat = userApi.resetUserPassword(GlobalVar.serverHandle, selUser.getObjectName());
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            this.setEnabled(true);
         
            if(!stat) {
                JOptionPane.showMessageDialog(this, userApi.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            else {
                JOptionPane.showMessageDialog(this, "The password has been reset.", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
            }
        }
        
    }//GEN-LAST:event_resetPasswordButtonActionPerformed

    /**
     * Opens the security levels dialog modally with this dialog as its parent.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        AccessLevelDialog dlg = new AccessLevelDialog(this, true);
        dlg.setVisible(true);
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Default accounts cannot be edited or deleted, so both buttons are disabled for them. A null
     * selection, such as while refresh clears the list, leaves the buttons as they were. Reset
     * Password is never disabled here.
     */
    private void UserListValueChanged(ListSelectionEvent evt) {
        User selUser =  (User)UserList.getSelectedValue();        
        if(selUser != null){                                        // Don't enable buttons if list is empty
            if(selUser.isDefaultAccount()){
                DeleteButton.setEnabled( false);
                EditButton.setEnabled( false);
            }
            else{
                DeleteButton.setEnabled( true);
                EditButton.setEnabled( true);
            }
        }
    }

    /**
     * Opens the security policy dialog modally with this dialog as its parent.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        SecurityPolicyDialog dlg = new SecurityPolicyDialog(this, true);
        dlg.setVisible(true);
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Window closing uses DISPOSE_ON_CLOSE, so this override also runs when the title-bar close is
     * used. The global reference is cleared before the dialog is released, so code that checks it
     * never sees a disposed dialog.
     */
    @Override
    public void dispose() {
        GlobalVar.SecurityCfgDialog = null;
        super.dispose();
    }
    
    
    
// Variables declaration - do not modify//GEN-BEGIN:variables
private JButton AddButton;
private JButton CancelButton;
private JButton DeleteButton;
private JButton EditButton;
/**
 * Declared without a type argument; its entries are User objects, which the handlers cast back
 * from getSelectedValue.
 */
private JList UserList;
/**
 * The "Security Levels" button.
 */
private JButton jButton2;
/**
 * The "Security Policy" button.
 */
private JButton jButton3;
private JScrollPane jScrollPane1;
private JButton resetPasswordButton;
// End of variables declaration//GEN-END:variables

}
