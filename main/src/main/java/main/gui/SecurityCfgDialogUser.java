/*
 * Shows a form that creates a user account, or changes an existing one, depending on whether the
 * constructor received a user. The constructor fills the security-level list from the server and
 * the domain list with "NONE" followed by each domain name. It then picks defaults for a new
 * account, or loads the given user's name, level and domain. The OK handler reads the three
 * fields, turns "NONE" into an empty domain string, and calls the add or revise operation of the
 * user API. Success closes the dialog; failure shows the API's error text and leaves the dialog
 * open for another try.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import main.global.GlobalVar;

import project.api.DomainAPI;
import project.api.UserAPI;
import project.api.data.Domain;
import project.api.data.User;

/**
 * A dialog whose parent must be the user accounts list, since the constructor casts its parent to
 * that type.
 */
public class SecurityCfgDialogUser extends JDialogX {

    /**
     * The widgets must be built first because every later step reads them. A null user selects add
     * mode. Any other parent than the accounts dialog makes the cast below throw
     * ClassCastException.
     */
    public SecurityCfgDialogUser(Dialog parent, boolean modal, User user) {
        super(parent, modal);
        initComponents();
        getRootPane().setDefaultButton(OkButton);
        myUser = user;
        UserListDlg = (SecurityCfgDialogUserAccounts)parent;
        setLocationRelativeTo(GlobalVar.appMain);
        setTitle("User Information"); 
        UserAPI userApi = new UserAPI();
        // The server's order is kept, so in add mode the first level it returns becomes the
        // default for a new user.
        String[] levels = userApi.getUserSecurityLevels(GlobalVar.serverHandle);
        for ( int i=0;i<levels.length; i++ ) {
            secLevelComboBox.addItem(levels[i]);
        }

        DomainAPI domainApi = new DomainAPI();
        // "NONE" is added before the server's domains so that it is always present and means "no
        // domain". If the server returns null, it is the only choice.
        domainComboBox.addItem("NONE");
        ArrayList<Domain> domains = domainApi.getAllDomains(GlobalVar.serverHandle); 
        if(domains!=null){
            for (Domain d:domains) {
                domainComboBox.addItem(d.getObjectName());
            }
        }
        UserIdText.addNoNoChar('=');
        
        // Selecting a level fires secLevelComboBoxActionPerformed, which re-enables the domain
        // list for any level other than "Administrator". The domain list is therefore disabled
        // only after the level is set; otherwise a new user could pick a domain here.
        if(user==null){
            addMode = true;
            secLevelComboBox.setSelectedItem(levels[0]);
            domainComboBox.setSelectedItem("NONE");
            domainComboBox.setEnabled(false);
        }
        else{
            // The password note only matters when an account is created, so it is hidden when
            // editing. The dialog is made 20 pixels shorter to take up the freed space.
            passwordLabel.setVisible(false);
            Dimension d = this.getSize();
            this.setSize(d.width, d.height-20);         // Hide the password label

            UserIdText.setText(user.getObjectName());            
            // This selection also runs the level listener. For "Administrator" the listener
            // already hides the domain list and forces "NONE", and the next lines disable it as
            // well.
            secLevelComboBox.setSelectedItem(user.getSecurityLevel());
            if(user.getSecurityLevel().equals("Administrator")){
                domainComboBox.setEnabled(false);
            }
            
            // A domain id of 0 means the user has no domain. Any other id is resolved through the
            // shared system data, and its name is selected among the names loaded above.
            if(user.getDomain()==0){
                domainComboBox.setSelectedItem("NONE");
            }
            else{
                Domain domain = GlobalVar.SystemData.getDomain( user.getDomain() );
                domainComboBox.setSelectedItem(domain.getObjectName());
            }
        }
    }
    
    
    /**
     * Creates, wires and lays out every widget. The constructor runs it before touching any field,
     * and the final pack fixes the size that edit mode later trims.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        UserIdLabel = new JLabel();
        UserIdText = new ExtTextField();
        OkButton = new JButton();
        CancelButton = new JButton();
        securityLevelLabel = new JLabel();
        secLevelComboBox = new JComboBox<>();
        domainLabel = new JLabel();
        domainComboBox = new JComboBox<>();
        passwordLabel = new JLabel();
        naLabel = new JLabel();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(false);
        // Sets the panel's preferred size of 380 by 260, which pack uses to size the whole dialog.
        jPanel1.setPreferredSize(new Dimension(380, 260));
        UserIdLabel.setText("Username:");

        // A username can hold at most 50 characters, and OK requires at least 1, so valid names
        // run from 1 to 50 characters.
        UserIdText.setTextLimit(50);

        OkButton.setText("OK");
        OkButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                OkButtonActionPerformed(evt);
            }
        });

        CancelButton.setText("Cancel");
        CancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                CancelButtonActionPerformed(evt);
            }
        });

        securityLevelLabel.setText("Security Level:");

        // Runs on every level change, including the selections the constructor makes while filling
        // and presetting the list.
        secLevelComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                secLevelComboBoxActionPerformed(evt);
            }
        });

        domainLabel.setText("Domain:");

        passwordLabel.setText("Password: \"<default-password>\" (case sensitive)");

        naLabel.setText("Not Applicable to Administrator Level");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(naLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(passwordLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(UserIdText, GroupLayout.DEFAULT_SIZE, 225, Short.MAX_VALUE)
                            .addComponent(secLevelComboBox, 0, 355, Short.MAX_VALUE)
                            .addComponent(domainComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(securityLevelLabel)
                            .addComponent(domainLabel)
                            .addComponent(UserIdLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(113, 113, 113)
                        .addComponent(OkButton, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(CancelButton)))
                .addContainerGap(35, Short.MAX_VALUE))
        );

        // Keeps OK and Cancel the same width whatever their labels measure.
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {CancelButton, OkButton});

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(UserIdLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(UserIdText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(11, 11, 11)
                .addComponent(passwordLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(securityLevelLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(secLevelComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(domainLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(domainComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(naLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 78, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(CancelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(OkButton))
                .addContainerGap())
        );

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    /**
     * Validates the form, sends it to the server and closes the dialog only when the server
     * accepts it.
     */
    private void OkButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_OkButtonActionPerformed
        boolean stat = false;
        String  level,domain;
        String userName = UserIdText.getText();
        // An empty username is rejected here, before any server call.
        if(userName.length()==0){
            JOptionPane.showMessageDialog(this, "Minimum length of username is 1.", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }

        level = (String)secLevelComboBox.getSelectedItem();
        // The server receives an empty string, not the word "NONE", when no domain is chosen.
        if(((String)domainComboBox.getSelectedItem()).equals("NONE"))
            domain = "";
        else
            domain = (String)domainComboBox.getSelectedItem();
        
        // The call below runs on the event thread. The dialog is disabled and shows a wait cursor
        // until the call returns, and both are restored on either outcome.
        this.setEnabled(false);
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        
        UserAPI userApi = new UserAPI();
        // When editing, the old name from myUser is sent along with the typed name, so the
        // username can be changed in the same request as the level and domain.
        if(addMode)
            stat = userApi.addUser(GlobalVar.serverHandle, userName, level, domain);   
        else
            stat =  userApi.reviseUser(GlobalVar.serverHandle, myUser.getObjectName(), userName, level, domain);
            
        if(stat) {      // User added/revised successfully
            this.setEnabled(true);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            dispose();
        }
        else {          // Error
            this.setEnabled(true);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            // The error text is read from the same UserAPI instance that made the failed call.
            JOptionPane.showMessageDialog(this, userApi.getErrorString(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_OkButtonActionPerformed

    private void CancelButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_CancelButtonActionPerformed
        dispose();
    }//GEN-LAST:event_CancelButtonActionPerformed

    /**
     * "Administrator" forces the domain to "NONE" and replaces the list with the not-applicable
     * note. Any other level shows the list again and enables it.
     */
    private void secLevelComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_secLevelComboBoxActionPerformed
        String level = (String)secLevelComboBox.getSelectedItem();
        if(level.equals("Administrator")){
            domainComboBox.setSelectedItem("NONE");
            domainComboBox.setVisible(false);
            naLabel.setVisible(true);
            
        }
        else{
            naLabel.setVisible(false);
            domainComboBox.setVisible(true);
            domainComboBox.setEnabled(true);
        }
    }//GEN-LAST:event_secLevelComboBoxActionPerformed
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton CancelButton;
    private JButton OkButton;
    private JLabel UserIdLabel;
    private ExtTextField UserIdText;
    private JComboBox domainComboBox;
    private JLabel domainLabel;
    private JPanel jPanel1;
    private JLabel naLabel;
    private JLabel passwordLabel;
    private JComboBox secLevelComboBox;
    private JLabel securityLevelLabel;
    // End of variables declaration//GEN-END:variables

    private SecurityCfgDialogUserAccounts UserListDlg = null;
    /**
     * True only when the constructor received a null user. It decides between the add and revise
     * calls in OkButtonActionPerformed.
     */
    private boolean        addMode = false;
    /**
     * The user being edited, kept so its original name can be sent with a revise request. It is
     * null in add mode.
     */
    private User         myUser = null;
}
