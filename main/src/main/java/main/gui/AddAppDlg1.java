/*
 * Shows a dialog for adding or editing one application entry of four kinds, picked by the entry's
 * type number 0 to 3, each kind with its own card of inputs in a CardLayout panel. One constructor
 * ties the dialog to a device tools panel, the other to a tree model and node, and both then run
 * init. init builds the components, locks the inputs when the current user may not revise the
 * entry, and loads the entry's values. On OK the handler checks the required fields for the type,
 * builds a new Application from the inputs and hands it on. A tree-bound dialog updates the shown
 * tree and a freshly loaded full tree, then saves; a panel-bound dialog calls the panel's add or
 * revise method. The fields myType, addMode and myNode are set once and steer the card shown, the
 * checks run and the route taken on OK.
 */
package main.gui;

import java.awt.CardLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultTreeModel;

import main.global.GlobalVar;
import main.gui.Controls.IPAddressBox;

import project.api.data.Application;
import project.api.data.User;

/** This class is the dialog used to add or edit a user application item.
 *
 */
public class AddAppDlg1 extends JDialogX{

    /** Creates new application dialog - used with a device tools panel */
    public AddAppDlg1(boolean add, JDialog parent, DeviceToolsPanel panel, Application app) {
        super(parent, true);
        // myParent is read by setLocationRelativeTo in init, so it must be set before init runs.
        myParent = parent;
        // This constructor leaves myNode null, so the OK handler sends the result to this panel's
        // addApplication or reviseApplication instead of updating a tree.
        myPanel = panel;;
        addMode = add;
        // init reads addMode and myParent, so the assignments above must come first.
        init(app);

    }
    /** Creates new application dialog - used for editing tree */
    public AddAppDlg1(boolean add, JDialog parent,  DefaultTreeModel model, ApplicationsTreeNode node, Application app) {
        super(parent, true);
        myParent = parent;
        addMode = add;
        // A non-null node selects the tree route on OK: when adding it is the folder that receives
        // the new child, and when editing it is the node whose user object is replaced.
        myNode = node;
        // The OK handler tells this model about each node change so the shown tree redraws.
        myModel = model;
        init(app);
    }

    /** Does common initialization
     * @param app application that is to be added or edited
     */
    private void init(Application app){
        // The type stays fixed for the dialog's life and selects the card, the fields loadApp
        // fills, the checks on OK and the setters used; cards are named "0" to "3" to match.
        myType = app.getType();
        // The name at opening is later passed to saveModel as the last argument, beside the new
        // name, so the save can refer to the entry by the name it had before an edit.
        oldName = app.getName();
        // A new entry belongs to the current user, while an edit keeps the original owner's id,
        // which is copied into the new Application on OK.
        if(addMode)
            myUserId = GlobalVar.currentUser.getUserId();
        else
            myUserId = app.getUserId();
        // The configuration calls that follow all act on components created here, so they must
        // come after this call or they would hit null fields.
        initComponents();
        // Both timeout fields take digits only, up to 999; the OK handler also uses 999 when a
        // timeout field is left empty.
        cmdLineWaitTimeout.setDigitOnly(true);
        cmdLineWaitTimeout.setMaxValue(999);
        sshWaitTimeout.setDigitOnly(true);
        sshWaitTimeout.setMaxValue(999);

        // Pressing Enter in the dialog triggers the OK button.
        getRootPane().setDefaultButton(jButtonOk);
        jTextCmdline.removeAllNoNoChars();
        // Digits only; the maximum of 65535 is set in initComponents.
        portTextField.setDigitOnly(true);
        setLocationRelativeTo(myParent);
        jPanel1.setVisible(true);
        // The card is chosen by name from the type number; for example type 3 shows the panel with
        // IP address, port, credentials and command line.
        CardLayout cl = (CardLayout)(jPanel1.getLayout());
        cl.show(jPanel1, "" + myType);

        if(addMode){
            setTitle("Add Application (" + app.getTypeText()+ ")");
            userLbl.setText("Created By: " + GlobalVar.currentUser.getName());
        }else{
            setTitle("Edit Application (" + app.getTypeText() + ")");
            // The owner is looked up by the stored user id; when no user is found the label shows
            // UNKNOWN and ownership cannot match.
            User usr = GlobalVar.SystemData.getUser(app.getUserId());
            userLbl.setText("Created By: " + ((usr!=null)? usr.getName() : "UNKNOWN"));
            // Revision is allowed when the current user's name equals the owner's name, or when
            // the current security level is exactly "Administrator"; an unknown owner with level
            // "User", for instance, gives false and every input below becomes locked.
            boolean canRevise = ((usr != null && GlobalVar.currentUser.getName().equals(usr.getName())) || GlobalVar.currentUser.getSecurityLevel().equals("Administrator"));
            // Checkboxes are switched off with setEnabled and text inputs made read-only with
            // setEditable; whether OK itself is enabled is decided separately at the end of init.
            globalCheckBox.setEnabled(canRevise);
            cmdLineWaitCheckBox.setEnabled(canRevise);
            cmdLineWaitTimeout.setEnabled(canRevise);
            computerTextField.setEditable(canRevise);
            globalCheckBox.setEnabled(canRevise);
            ipBox.setEditable(canRevise);
            jTextCmdline.setEditable(canRevise);
            jTextName.setEditable(canRevise);
            jTextURL.setEditable(canRevise);
            passwordTextField.setEditable(canRevise);
            portTextField.setEditable(canRevise);
            sshCmdLine.setEditable(canRevise);
            sshWaitCheckBox.setEnabled(canRevise);
            sshWaitTimeout.setEditable(canRevise);
            userTextField.setEditable(canRevise);
            usernameTextField.setEditable(canRevise);
            userpasswordTextField.setEditable(canRevise);
        }
        // Values are loaded after the locks are set, and loadApp fills the fields whether or not
        // they are editable.
        loadApp(app);
        // The window icon comes from the entry itself.
        setIconImage(app.getIcon().getImage());

        // OK is enabled only when security bit 2 checks true, in add and edit mode alike, so
        // without that bit the dialog can only be cancelled.
        jButtonOk.setEnabled(GlobalVar.userSecurity.checkPimSecurityBit(2));
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jLabel1 = new JLabel();
        jButtonOk = new JButton();
        jButtonCancel = new JButton();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        computerTextField = new ExtTextField();
        jLabel9 = new JLabel();
        usernameTextField = new ExtTextField();
        jLabel10 = new JLabel();
        userpasswordTextField = new ExtPasswordField();
        jPanel3 = new JPanel();
        jLabel7 = new JLabel();
        jScrollPane3 = new JScrollPane();
        jTextCmdline = new ExtTextArea();
        cmdLineWaitCheckBox = new JCheckBox();
        cmdLineWaitTimeout = new ExtTextField();
        jLabel12 = new JLabel();
        jPanel4 = new JPanel();
        jLabel8 = new JLabel();
        jScrollPane4 = new JScrollPane();
        jTextURL = new ExtTextArea();
        jPanel5 = new JPanel();
        jLabel3 = new JLabel();
        ipBox = new IPAddressBox();
        portTextField = new ExtTextField();
        jLabel5 = new JLabel();
        userTextField = new ExtTextField();
        jLabel6 = new JLabel();
        passwordTextField = new ExtPasswordField();
        jLabel4 = new JLabel();
        jLabel11 = new JLabel();
        jScrollPane1 = new JScrollPane();
        sshCmdLine = new ExtTextArea();
        sshWaitCheckBox = new JCheckBox();
        sshWaitTimeout = new ExtTextField();
        jLabel13 = new JLabel();
        jTextName = new ExtTextField();
        userLbl = new JLabel();
        globalCheckBox = new JCheckBox();

        // Closing the window disposes it the same way Cancel does, so nothing is saved.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // This title is replaced by init with an add or edit title carrying the type text.
        setTitle("Add Favorite");
        setResizable(false);

        jLabel1.setText("Name:");

        jButtonOk.setText("OK");
        // Each button listener only forwards to its handler method below.
        jButtonOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });

        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        // jPanel1 holds the four type cards, added below under the names "0", "1", "2" and "3";
        // init shows the one whose name equals myType.
        jPanel1.setLayout(new CardLayout());

        jLabel2.setText("Computer:");

        // Computer, username and password inputs on the type 0 card each accept at most 100
        // characters.
        computerTextField.setTextLimit(100);

        jLabel9.setText("Username:");

        usernameTextField.setTextLimit(100);

        jLabel10.setText("Password:");

        userpasswordTextField.setTextLimit(100);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(computerTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(usernameTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 285, Short.MAX_VALUE))
                    .addComponent(userpasswordTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(computerTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(usernameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel10)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(userpasswordTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Card "0", for type 0: computer, username and password.
        jPanel1.add(jPanel2, "0");

        jLabel7.setText("Cmdline:");

        jTextCmdline.setColumns(20);
        jTextCmdline.setLineWrap(true);
        jTextCmdline.setRows(5);
        // The command line area accepts at most 8190 characters.
        jTextCmdline.setTextLimit(8190);
        jScrollPane3.setViewportView(jTextCmdline);

        cmdLineWaitCheckBox.setText("Wait for completion. Timeout after");
        cmdLineWaitCheckBox.setMargin(new Insets(2, 0, 2, 2));

        jLabel12.setText("minutes");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 423, Short.MAX_VALUE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(cmdLineWaitCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cmdLineWaitTimeout, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                        .addGap(101, 101, 101)))));
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(cmdLineWaitCheckBox)
                    .addComponent(cmdLineWaitTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12)))
        );

        // Card "1", for type 1: command line plus a wait checkbox and a timeout in minutes.
        jPanel1.add(jPanel3, "1");

        jLabel8.setText("URL:");

        jTextURL.setColumns(20);
        jTextURL.setLineWrap(true);
        jTextURL.setRows(5);
        // The URL area accepts at most 2047 characters.
        jTextURL.setTextLimit(2047);
        jScrollPane4.setViewportView(jTextURL);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 423, Short.MAX_VALUE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(jLabel8)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE))
        );

        // Card "2", for type 2: only the URL area.
        jPanel1.add(jPanel4, "2");

        jLabel3.setText("IP Address:");

        ipBox.setBorder(BorderFactory.createEtchedBorder());
        // The IP box takes its foreground colour from the look and feel's internal frame border
        // colour.
        ipBox.setForeground(UIManager.getDefaults().getColor("InternalFrame.borderColor"));

        portTextField.setHorizontalAlignment(ExtTextField.CENTER);
        // With a limit of 5 characters and digits only, the largest number that fits is 99999, so
        // the 65535 maximum is the bound that keeps the value within the port range.
        portTextField.setMaxValue(65535L);
        portTextField.setName("");
        portTextField.setTextLimit(5);
        portTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                portTextFieldActionPerformed(evt);
            }
        });

        jLabel5.setText("Username:");

        userTextField.setTextLimit(100);

        jLabel6.setText("Password:");

        jLabel4.setText("Port:");

        jLabel11.setText("Cmdline:");

        sshCmdLine.setColumns(20);
        sshCmdLine.setLineWrap(true);
        sshCmdLine.setRows(5);
        // The SSH command area shares the 8190 character limit of the type 1 command line.
        sshCmdLine.setTextLimit(8190);
        jScrollPane1.setViewportView(sshCmdLine);

        sshWaitCheckBox.setText("Wait for completion. Timeout after");
        sshWaitCheckBox.setMargin(new Insets(2, 0, 2, 2));

        jLabel13.setText("minutes");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ipBox, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                    .addComponent(portTextField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                .addGap(136, 136, 136))
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(passwordTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(userTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jScrollPane1))
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(sshWaitCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(sshWaitTimeout, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                .addGap(101, 101, 101))
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 254, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(ipBox, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addComponent(portTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(userTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7)
                .addComponent(jLabel6)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(passwordTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel11)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                .addGap(7, 7, 7)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(sshWaitCheckBox)
                    .addComponent(sshWaitTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel13)))
        );

        // Card "3", for type 3: IP address, port, username, password, command line and a wait
        // checkbox with timeout.
        jPanel1.add(jPanel5, "3");

        // Entry names accept at most 50 characters.
        jTextName.setTextLimit(50);

        userLbl.setText("Created By:");

        globalCheckBox.setText("Visible to all users");
        globalCheckBox.setMargin(new Insets(2, 0, 2, 2));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(userLbl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(globalCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButtonOk, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButtonCancel, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(jTextName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // jPanel1 gets a fixed height of 259 in the vertical group, so every card is laid out in
        // the same space under the name field.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 259, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jButtonOk)
                            .addComponent(jButtonCancel))
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(userLbl)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(globalCheckBox)
                        .addContainerGap(33, Short.MAX_VALUE))))
        );

        // pack sizes the dialog to its layout before init centres it on the parent, so the
        // centring uses the packed size.
        pack();
    }

    /** Called to load the application into the dialog
     */
    public void loadApp(Application app){
        // Name and global visibility are filled for every type; the switch then fills only the
        // card selected by myType, not by the argument's own type.
        jTextName.setText(app.getName());
        globalCheckBox.setSelected(app.isVisableToAll());
        // There is no default branch, so a type outside 0 to 3 leaves every type-specific input
        // empty.
        switch (myType){
            case 0:
                computerTextField.setText(app.getComputer());
                usernameTextField.setText(app.getUserName());
                userpasswordTextField.setText(app.getUserPassword());
            break;
            case 1:
                jTextCmdline.setText(app.getCmdLine());
                cmdLineWaitCheckBox.setSelected(app.isWaitForCompletion());
                // The integer timeout is shown as decimal text, for example 15 becomes "15".
                cmdLineWaitTimeout.setText("" + app.getTimeout());
            break;
            case 2:
                jTextURL.setText(app.getURL());
            break;
            case 3:
                ipBox.setValue(app.getIpAddress());
                // The port is stored and shown as text.
                portTextField.setText(app.getPort());
                userTextField.setText(app.getUserName());
                passwordTextField.setText(app.getUserPassword());
                // Type 3 reuses the user name, password, command line, wait flag and timeout
                // properties that types 0 and 1 also use, each shown on a different card.
                sshCmdLine.setText(app.getCmdLine());
                sshWaitCheckBox.setSelected(app.isWaitForCompletion());
                sshWaitTimeout.setText("" + app.getTimeout());
            break;

        }
    }

    /** Validates the input, then adds or revises the application
     */
    private void jButtonOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonOkActionPerformed
        // The try only serves the URL parse of type 2; each failed check below shows a message,
        // focuses the offending input and returns with the dialog still open.
        try{
            // isEmpty is a plain length test, so a name of spaces alone passes.
            if(jTextName.getText().isEmpty()){
                JOptionPane.showMessageDialog(this, "Must enter a name.");
                jTextName.requestFocusInWindow();
                return;
            }
            // Uniqueness is checked only when adding, so an edit may keep its current name.
            if(addMode && ApplicationsTree.exists(jTextName.getText())){
                JOptionPane.showMessageDialog(this, "Name already in use!", "ERROR", JOptionPane.ERROR_MESSAGE);
                jTextName.requestFocusInWindow();
                return;
            }
            // Only the required inputs of the dialog's own type are checked; for type 3 the order
            // is IP address, port, username, password, command, and only the first empty one is
            // reported.
            if(myType == 2 && jTextURL.getText().isEmpty()){
                JOptionPane.showMessageDialog(this, "Must enter a URL!", "ERROR", JOptionPane.ERROR_MESSAGE);
                jTextURL.requestFocusInWindow();
                return;
            }else if(myType == 1 && jTextCmdline.getText().isEmpty()){
                JOptionPane.showMessageDialog(this, "Must enter a Cmdline!", "ERROR", JOptionPane.ERROR_MESSAGE);
                jTextCmdline.requestFocusInWindow();
                return;
            }else if(myType == 0 && computerTextField.getText().isEmpty()){
                JOptionPane.showMessageDialog(this, "Must enter a Computer!", "ERROR", JOptionPane.ERROR_MESSAGE);
                computerTextField.requestFocusInWindow();
                return;
            }else if(myType == 3){
                if(ipBox.getValue().isEmpty()){
                    JOptionPane.showMessageDialog(this, "Must enter an IP Address!", "ERROR", JOptionPane.ERROR_MESSAGE);
                    ipBox.requestFocusInWindow();
                    return;
                }else if(portTextField.getText().isEmpty()){
                    JOptionPane.showMessageDialog(this, "Must enter a Port!", "ERROR", JOptionPane.ERROR_MESSAGE);
                    portTextField.requestFocusInWindow();
                    return;
                }else if(userTextField.getText().isEmpty()){
                    JOptionPane.showMessageDialog(this, "Must enter a Username!", "ERROR", JOptionPane.ERROR_MESSAGE);
                    userTextField.requestFocusInWindow();
                    return;
                }else if(new String(passwordTextField.getPassword()).isEmpty()){
                    JOptionPane.showMessageDialog(this, "Must enter a Password!", "ERROR", JOptionPane.ERROR_MESSAGE);
                    passwordTextField.requestFocusInWindow();
                    return;
                }else if(sshCmdLine.getText().isEmpty()){
                    JOptionPane.showMessageDialog(this, "Must enter a Cmd!", "ERROR", JOptionPane.ERROR_MESSAGE);
                    sshCmdLine.requestFocusInWindow();
                    return;
                }
            }
            // A fresh Application is built instead of changing the one passed in; on an edit it
            // replaces the old object in the tree nodes or is handed to reviseApplication.
            Application app  = new Application();
            app.setName(jTextName.getText());
            app.setVisableToAll(globalCheckBox.isSelected());
            // The owner id fixed in init is copied, so an edit never changes ownership.
            app.setUserId(myUserId);
            app.setType(myType);
            switch (myType){
                case 0:
                    app.setComputer(computerTextField.getText());
                    app.setUserName(usernameTextField.getText());
                    app.setUserPassword(new String(userpasswordTextField.getPassword()));
                break;
                case 1:
                    app.setCmdLine(jTextCmdline.getText());
                    app.setWaitForCompletion(cmdLineWaitCheckBox.isSelected());
                    // An empty timeout becomes 999, otherwise the text is parsed; "15" gives 15
                    // and "" gives 999.
                    app.setTimeout(cmdLineWaitTimeout.getText().isEmpty()? 999: Integer.parseInt(cmdLineWaitTimeout.getText()));
                break;
                case 2:
                    // Text the URL constructor cannot parse, such as a bare host name with no
                    // protocol, throws MalformedURLException and lands in the catch below with
                    // nothing saved.
                    URL url = new URL(jTextURL.getText());
                    // The stored URL is the parsed URL's string form.
                    app.setURL(url.toString());
                break;
                case 3:
                    app.setIpAddress(ipBox.getValue());
                    app.setPort(portTextField.getText());
                    app.setUserName(userTextField.getText());
                    app.setUserPassword(new String(passwordTextField.getPassword()));
                    app.setCmdLine(sshCmdLine.getText());
                    app.setWaitForCompletion(sshWaitCheckBox.isSelected());
                    // The SSH timeout uses the same rule as the command line one: empty gives 999,
                    // otherwise the parsed number.
                    app.setTimeout(sshWaitTimeout.getText().isEmpty()? 999: Integer.parseInt(sshWaitTimeout.getText()));
                break;
            }
            // A dialog opened from the tree constructor updates trees and saves; one opened from
            // the panel constructor leaves saving to the panel.
            if(myNode != null){
                // A second, full tree is loaded here; each change is applied both to the shown
                // model and to this tree, and this tree is the one passed to saveModel.
                ApplicationsTree fullTree = new ApplicationsTree();
                fullTree.loadModel(false);
                if(addMode){
                    // The new entry gets its own node in the shown tree under myNode, and
                    // nodeStructureChanged refreshes that folder.
                    ApplicationsTreeNode node = new ApplicationsTreeNode();
                    node.setUserObject(app);
                    myNode.add(node);
                    myModel.nodeStructureChanged(myNode);
                    ApplicationsTreeNode node1 = new ApplicationsTreeNode();
                    // A separate copy goes into the full tree so that each tree holds its own node
                    // object.
                    node1.copy(node);
                    // The parent folder is found in the full tree by its path of names.
                    ApplicationsTreeNode n = ApplicationsTree.findPath(fullTree, myNode.getPath());
                    n.add(node1);
                    ((DefaultTreeModel)fullTree.getModel()).nodeStructureChanged(n);
                } else{
                    // The entry is found in the full tree by its path before the user object is
                    // replaced, because after setUserObject the path gives the new name and the
                    // lookup in the full tree would miss the entry being edited.
                    ApplicationsTreeNode n = ApplicationsTree.findPath(fullTree, myNode.getPath());
                    myNode.setUserObject(app);
                    myModel.nodeChanged(myNode);
                    // After an edit both trees' nodes point at the same new Application object.
                    n.setUserObject(app);
                    ((DefaultTreeModel)fullTree.getModel()).nodeChanged(n);
                }                
                // The save receives 1 for an add or 2 for an edit, with the new and old names; on
                // an add the old name is the name of the entry the dialog was opened with.
                fullTree.saveModel(this, (addMode ? 1 : 2), app.getName(), oldName);
            } else {
                if (addMode) {
                    // Panel route: the panel receives the finished entry and does its own adding
                    // or revising.
                    myPanel.addApplication(app);
                } else {
                    myPanel.reviseApplication(app);
                }
            }
            // The dialog closes only after the checks have passed and the entry has been handed
            // on.
            dispose();
        } catch (MalformedURLException ex){
            // The message repeats the entered text, and the dialog stays open with focus on the
            // URL so it can be corrected.
            String errorMsg = "Malformed URL - '" + jTextURL.getText() + "'!";
            JOptionPane.showMessageDialog(this, errorMsg);
            jTextURL.requestFocusInWindow();
        return;
        }
        dispose();

    }//GEN-LAST:event_jButtonOkActionPerformed

    private void jButtonCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        // Cancel closes the dialog without building or saving an entry.
        dispose();
    }//GEN-LAST:event_jButtonCancelActionPerformed

    private void portTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_portTextFieldActionPerformed
    }//GEN-LAST:event_portTextFieldActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JDialog myParent = null;
    /**
     * Set only by the panel constructor and used only when myNode is null.
     */
    private DeviceToolsPanel myPanel = null;
    /**
     * Type number 0 to 3, matching the card names in jPanel1.
     */
    private int myType;
    /**
     * Set once by either constructor; it chooses the title, the name uniqueness check, and add or
     * revise on OK.
     */
    private final boolean addMode;
    /**
     * Set only by the tree constructor; its being non-null chooses the tree route on OK.
     */
    private ApplicationsTreeNode myNode = null;
    /**
     * Model of the shown tree, notified of changes to myNode.
     */
    private DefaultTreeModel myModel = null;
    /**
     * Name of the entry when the dialog opened.
     */
    private String oldName;
    /**
     * Owner id copied into the saved entry.
     */
    private int myUserId;
    private JCheckBox cmdLineWaitCheckBox;
    /**
     * Timeout for type 1 in minutes, per the label beside it.
     */
    private ExtTextField cmdLineWaitTimeout;
    private ExtTextField computerTextField;
    private JCheckBox globalCheckBox;
    /**
     * IP address input of the type 3 card; an empty value blocks OK for that type.
     */
    private IPAddressBox ipBox;
    private JButton jButtonCancel;
    private JButton jButtonOk;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ExtTextArea jTextCmdline;
    private ExtTextField jTextName;
    private ExtTextArea jTextURL;
    private ExtPasswordField passwordTextField;
    /**
     * Port input of the type 3 card, held as text.
     */
    private ExtTextField portTextField;
    private ExtTextArea sshCmdLine;
    private JCheckBox sshWaitCheckBox;
    /**
     * Timeout for type 3 in minutes, read the same way as the type 1 timeout.
     */
    private ExtTextField sshWaitTimeout;
    /**
     * Shows the creator's name, or UNKNOWN when the owner lookup fails.
     */
    private JLabel userLbl;
    private ExtTextField userTextField;
    private ExtTextField usernameTextField;
    private ExtPasswordField userpasswordTextField;
    // End of variables declaration//GEN-END:variables
}
