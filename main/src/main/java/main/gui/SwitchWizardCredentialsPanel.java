/*
 * Edits the username and password stored on a switch, loading them from the given Switch and
 * writing them back to it. It serves both the switch wizard and a properties dialog: the non-null
 * one of the two references becomes the parent of its error dialogs, so a caller passes one of
 * them and null for the other. The constructor saves a copy of the stored values so
 * anyFieldsChanged can compare against them, and updateData checks the form while copying it into
 * the switch.
 */
package main.gui;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import project.api.data.Switch;

public class SwitchWizardCredentialsPanel extends PropertiesPanel {
    /**
     * The switch is edited in place, since updateData writes straight into it.
     */
    private Switch swi = null;
    /**
     * The password as loaded at construction, used as the baseline for anyFieldsChanged; nothing
     * shown here updates it after updateData.
     */
    private final String strPasssword;
    private final String strUsername;
    private SwitchWizard myWiz = null;
    private PropertiesDialog myProp = null;
    
    /** Creates new form SwitchWizardCredentialsPanel */
    public SwitchWizardCredentialsPanel(Switch dSwitch, SwitchWizard wiz, PropertiesDialog prop) {
        // initComponents must run first because the fields used below are created there.
        initComponents();
        swi = dSwitch;
        myWiz = wiz;
        myProp = prop;
        // Input caps are 51 characters for the username and 96 for each password field.
        tpUserName.setTextLimit(51);
        tpPswd.setTextLimit(96);
        tpPswd1.setTextLimit(96);
        tpUserName.setText(swi.getTpartyUsername());
        // Both password fields start with the stored password, so an untouched form passes the
        // match check in updateData.
        tpPswd.setText(swi.getTpartyPswd());
        tpPswd1.setText(swi.getTpartyPswd());
        strUsername = swi.getTpartyUsername();
        strPasssword = swi.getTpartyPswd();
    }
    
    /**
     * Returns true if the username text or the first password field differs from the values loaded
     * at construction. The confirmation field is not compared, so a change to it alone reports no
     * change. Example: stored user "admin" with the field now reading "admin2" gives true.
     */
    public boolean anyFieldsChanged() {
        boolean fChanged = false;
        if (!strUsername.equals(tpUserName.getText())) {
            fChanged = true;
        }
        String pswd = new String(tpPswd.getPassword());
        if (!strPasssword.equals(pswd)) {
            fChanged = true;
        }
        return fChanged;
    }
    
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        jPanel4 = new JPanel();
        jLabelPswd = new JLabel();
        tpPswd = new ExtPasswordField();
        jLabelPswd1 = new JLabel();
        tpPswd1 = new ExtPasswordField();
        jLabel1 = new JLabel();
        tpUserName = new ExtTextField();
        
        jPanel4.setBorder(BorderFactory.createTitledBorder("Login Credentials"));
        
        jLabelPswd.setText("Password:");
        
        jLabelPswd1.setText("Confirm Password:");
        
        jLabel1.setText("Username:");
        
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The labels share one right-aligned column 113 pixels wide, and the input fields take a
        // second column that stretches with the panel.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelPswd, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelPswd1, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(tpPswd, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
                    .addComponent(tpPswd1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(tpUserName, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel1)
                    .addComponent(tpUserName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelPswd)
                    .addComponent(tpPswd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabelPswd1)
                    .addComponent(tpPswd1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(51, 51, 51))
        );
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(47, Short.MAX_VALUE))
        );
    }
    
    @Override
    public boolean updateData() {
        // ret is never reassigned, so reaching the end always returns true.
        boolean ret = true;
        // The username is stored on the switch before it is checked, so an empty entry is already
        // on the switch when false is returned.
        swi.setTpartyUsername(tpUserName.getText());
        if (swi.getTpartyUsername().isEmpty()) {
            if (myWiz != null) {
                JOptionPane.showMessageDialog(myWiz.getDialog(), "Must specify a Username!", "ERROR", JOptionPane.ERROR_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(myProp, "Must specify a Username!", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }
        // getPassword returns char arrays, which are turned into Strings so they can be compared
        // with equals.
        String strPswd = new String(this.tpPswd.getPassword());
        String strPswd1 = new String (this.tpPswd1.getPassword());
        // The first password is stored before the match check, so a mismatch returns false with
        // that value already set. Example: "abc" and "abd" leaves "abc" on the switch and shows
        // "Passwords do not match!".
        swi.setTpartyPswd(strPswd);
        
        if (!strPswd.equals(strPswd1)) {
            if (myWiz != null) {
                JOptionPane.showMessageDialog(myWiz.getDialog(), "Passwords do not match!", "ERROR", JOptionPane.ERROR_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(myProp, "Passwords do not match!", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            return false;
        }
        return ret;
    }
    
    
    // Variables declaration                   
    private ButtonGroup buttonGroup1;
    private JLabel jLabel1;
    private JLabel jLabelPswd;
    private JLabel jLabelPswd1;
    private JPanel jPanel4;
    private ExtPasswordField tpPswd;
    private ExtPasswordField tpPswd1;
    private ExtTextField tpUserName;
    // End of variables declaration                   
    
}
