/*
 * Fills its fields from the given profile, checks on OK that a name, a server and a command are
 * present, then copies what was entered into a new RemoteExecProfile and passes it to the add or
 * the revise command, depending on whether a profile was given. The server choices come from
 * GlobalVar.SystemData. A profile refers to its server by object id, which is looked up again to
 * select the server in the combo box.
 */
package main.gui;

import ipath.cmds.RemoteExecProfileAddCmd;
import ipath.cmds.RemoteExecProfileReviseCmd;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import main.global.GlobalVar;

import project.api.data.RemoteExecProfile;
import project.api.data.RemoteServer;

/**
 * Modal dialog that adds a remote execution profile when given null, or revises the given one: its
 * name, the remote server it runs on, the command and a description. The add and revise commands
 * dispose it once the server accepts the profile; on an error it stays open.
 */
public class RemoteExecProfileDlg extends javax.swing.JDialog {

    /**
     * Null means add; otherwise the profile being revised. The dialog only reads it, and OK uses
     * it to choose between the add and revise commands.
     */
    private final RemoteExecProfile profile;

    public RemoteExecProfileDlg(RemoteExecProfile rep) {
        super(GlobalVar.appMain, true);
        profile = rep;
        initComponents();

        // Runs after initComponents, which creates the fields. The limits are 50 characters for
        // the name, 512 for the command and 250 for the description.
        nameTextField.setTextLimit(50);
        cmdTextField.setTextLimit(512);
        descTextField.setTextLimit(250);
        for (RemoteServer rs : GlobalVar.SystemData.getAllRemoteServers())
            serverComboBox.addItem(rs);
        // Adding the first item selects it, so the index is reset to -1. A new profile then starts
        // with no server, and OK refuses it until one is chosen.
        serverComboBox.setSelectedIndex(-1);

        if (rep != null) {
            nameTextField.setText(rep.getObjectName());
            // The profile keeps only the server's object id, so the matching RemoteServer is
            // fetched to select it in the combo box.
            serverComboBox.setSelectedItem(GlobalVar.SystemData.getRemoteServer(rep.getRemoteServer()));
            cmdTextField.setText(rep.getCmd());
            descTextField.setText(rep.getDescription());
        }
        // Sizes the dialog before centring it on the main window, so the centring uses its real
        // size.
        pack();
        setLocationRelativeTo(GlobalVar.appMain);
    }

    private void initComponents() {
        nameTextField = new ExtTextField();
        serverComboBox = new JComboBox<RemoteServer>();
        cmdTextField = new ExtTextField();
        descTextField = new ExtTextField();
        nameTextField.setColumns(30);
        JButton okButton = new JButton("OK");
        JButton cancelButton = new JButton("Cancel");

        // Closing from the title bar disposes the dialog without saving, the same as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Remote Execution Profile");

        // Labels in one column, their fields beside them.
        JPanel labels = new JPanel(new GridLayout(0, 1, 6, 6));
        JPanel fields = new JPanel(new GridLayout(0, 1, 6, 6));
        labels.add(new JLabel("Name:"));
        fields.add(nameTextField);
        labels.add(new JLabel("Remote Server:"));
        fields.add(serverComboBox);
        labels.add(new JLabel("Command:"));
        fields.add(cmdTextField);
        labels.add(new JLabel("Description:"));
        fields.add(descTextField);
        // The label column keeps its own width in WEST, the fields take the rest of the width in
        // CENTER, and a 10-pixel gap separates them.
        JPanel form = new JPanel(new BorderLayout(10, 0));
        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        form.add(labels, BorderLayout.WEST);
        form.add(fields, BorderLayout.CENTER);

        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okButtonActionPerformed();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);

        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Enter in any field presses OK.
        getRootPane().setDefaultButton(okButton);
    }

    /**
     * A profile needs a name, a remote server and a command; the server checks the rest.
     */
    private void okButtonActionPerformed() {
        // The checks run in order and only the first failure is shown. Text is trimmed, so a name
        // of "   " counts as empty and gives "Invalid profile name!".
        String error = null;
        if (nameTextField.getText().trim().isEmpty())
            error = "Invalid profile name!";
        else if (serverComboBox.getSelectedItem() == null)
            error = "Must select a Remote Server!";
        else if (cmdTextField.getText().trim().isEmpty())
            error = "Must enter a command!";
        // Returns with the dialog still open and the entered values kept, so the user can correct
        // them.
        if (error != null) {
            JOptionPane.showMessageDialog(this, error, "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The values are written into this new object; profile itself is never changed here.
        RemoteExecProfile temp = profile == null ? new RemoteExecProfile() : new RemoteExecProfile(profile);
        temp.setObjectName(nameTextField.getText().trim());
        // The check above rules out a null selection, so the selected RemoteServer's object id is
        // stored.
        temp.setRemoteServer(((RemoteServer) serverComboBox.getSelectedItem()).getObjectId());
        temp.setCmd(cmdTextField.getText().trim());
        temp.setDescription(descTextField.getText().trim());

        // The wait cursor starts before the command runs; this method does not reset it.
        CursorControl.startWaitCursor(this);
        if (profile == null)
            new RemoteExecProfileAddCmd(this).Execute(temp);
        else
            new RemoteExecProfileReviseCmd(this).Execute(temp);
    }

    /**
     * Created in initComponents and null before it runs.
     */
    private ExtTextField nameTextField;
    private JComboBox<RemoteServer> serverComboBox;
    private ExtTextField cmdTextField;
    private ExtTextField descTextField;
}
