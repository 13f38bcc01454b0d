/*
 * Dialog that starts one switch, asking whether its PIMs and ports should be configured
 * automatically and, if they should, which port prefix to use. The constructor builds the controls
 * and then forces the "No" choice, which disables the prefix field. Each radio button enables or
 * disables that field. The Start handler checks the input, runs MaintStartSwitchCmd with the
 * switch handle, the auto-configure flag and the prefix, and then closes the dialog through the
 * Cancel handler.
 */
package main.gui;

import ipath.cmds.MaintStartSwitchCmd;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import main.global.GlobalVar;

import project.api.data.Switch;

public class SwitchAutocfgDialog extends JDialogX {
    private ButtonGroup autoCfgButtonGroup;
    private JLabel autoCfgLabel;
    private JButton cancelButton;
    private JRadioButton noRadioButton;
    private JLabel prefixLabel;
    private ExtTextField prefixTextField;
    private JButton startButton;
    private JRadioButton yesRadioButton;

    public SwitchAutocfgDialog(Frame parent, boolean modal, Switch dSwitch) {
        super(parent, modal);
        initComponents();
        // Start is the root pane's default button, so pressing Enter anywhere in the dialog runs
        // the same checks and command as clicking Start.
        this.getRootPane().setDefaultButton(startButton);

        // swi and myParent are assigned only after initComponents, so nothing inside
        // initComponents may use them.
        swi = dSwitch;
        myParent = parent;
        setLocationRelativeTo(myParent);

        setTitle("Start Switch: " + swi.getObjectName());

        // setSelected does not fire action events, so the handler is called directly to disable
        // the prefix field to match the preselected "No". Passing null is fine because the handler
        // ignores its event.
        noRadioButton.setSelected(true);
        noRadioButtonActionPerformed(null);
    }

    private void initComponents() {
        autoCfgButtonGroup = new ButtonGroup();
        prefixLabel = new JLabel();
        autoCfgLabel = new JLabel();
        prefixTextField = new ExtTextField();
        startButton = new JButton();
        cancelButton = new JButton();
        yesRadioButton = new JRadioButton();
        noRadioButton = new JRadioButton();

        // Closing through the window frame disposes the dialog without running any command, the
        // same as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        prefixLabel.setText("Port Prefix:");
        autoCfgLabel.setText("AutoConfigure PIMs/Ports:");
        startButton.setText("Start");
        startButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                startButtonActionPerformed(evt);
            }
        });
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        autoCfgButtonGroup.add(yesRadioButton);
        yesRadioButton.setText("Yes");
        yesRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                yesRadioButtonActionPerformed(evt);
            }
        });
        autoCfgButtonGroup.add(noRadioButton);
        noRadioButton.setText("No");
        noRadioButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                noRadioButtonActionPerformed(evt);
            }
        });
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(autoCfgLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(yesRadioButton)
                            .addGap(10, 10, 10)
                            .addComponent(noRadioButton))
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                            .addComponent(startButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(cancelButton)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(prefixLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(prefixTextField, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Gives Start and Cancel the same width, whichever label is wider.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, startButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(autoCfgLabel)
                    .addComponent(yesRadioButton)
                    .addComponent(noRadioButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(prefixLabel)
                    .addComponent(prefixTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(22, 22, 22)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(startButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );
        pack();
    }

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Leaves the dialog open when validation fails, so the user can correct the prefix. On success
     * the dialog is disposed after the command has been issued.
     */
    private void startButtonActionPerformed(java.awt.event.ActionEvent evt) {
        boolean noErrors = true;
        String prefix;
        boolean doAutoCfg = yesRadioButton.isSelected();

        // The prefix is read only when auto-configure is selected. Otherwise an empty string is
        // sent, whatever the disabled field still holds.
        if (doAutoCfg) {
            prefix = prefixTextField.getText();

            // Only an empty prefix is rejected: a prefix made only of spaces has a nonzero length
            // and is passed to the command unchanged.
            if (prefix.length() == 0) {
                noErrors = false;
                JOptionPane.showMessageDialog(myParent, "AutoConfigure PIMs/Ports is enabled so port prefix cannot be empty!", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
        }
        else
            prefix = "";

        if (noErrors) {
            // A new command object is built on every Start, bound to the application's main frame
            // held in GlobalVar.appMain.
            MaintStartSwitchCmd cmd = new MaintStartSwitchCmd(GlobalVar.appMain, false, false);

            cmd.Execute(swi.getSwitchHandle(), doAutoCfg, prefix);
            // Reuses the Cancel handler to dispose the dialog once the command call returns.
            cancelButtonActionPerformed(evt);
        }
    }

    private void yesRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        prefixTextField.setEnabled(true);
    }

    private void noRadioButtonActionPerformed(java.awt.event.ActionEvent evt) {
        prefixTextField.setEnabled(false);
    }

    /**
     * Switch being started; it supplies both the title text and the handle passed to the command.
     */
    private Switch swi = null;
    /**
     * Owner frame, used to centre the dialog and as the parent of the error message box.
     */
    private Frame myParent = null;
}
