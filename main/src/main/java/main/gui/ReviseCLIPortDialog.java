/*
 * Loads the system's remote access settings into a form, lets the user edit them, checks the edits
 * and submits them. The constructor builds the form and issues GetSystemParmsCmd with this dialog.
 * setSysParameters stores a SysParm as origSysParm and writes each value into the form through the
 * public setters, and the enable setters keep each text field's enabled state matched to its check
 * box. On OK, jButtonReviseActionPerformed builds a new SysParm from origSysParm and the form,
 * then checks required fields, reserved ports and duplicate ports. It warns about sessions that
 * would be cut and, once the user confirms, hands the result to ReviseCliPortCmd. Cancel disposes
 * the dialog without sending anything.
 */
package main.gui;

import ipath.cmds.GetSystemParmsCmd;
import ipath.cmds.ReviseCliPortCmd;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import main.global.GlobalVar;

import project.api.constants.PimConstants;
import project.api.data.Pim;
import project.api.data.SysParm;

/**
 * <p>Overview: Dialog used to allow configuration of CLI and HTTP/S Ports</p>
 *
 */

public class ReviseCLIPortDialog extends JDialogX 
{

	/**
	 * Constructor
	 */
	public ReviseCLIPortDialog(java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
		// initComponents must run first, because every field configured below is created there.
		// The OK button becomes the root pane's default, so pressing Enter goes through the same
		// validation path as clicking it.
		initComponents();
		getRootPane().setDefaultButton(jButtonRevise);
		
		// Each of the six port fields accepts only digits and is bounded to 1 through 65535, the
		// nonzero TCP port range. The three timeout fields are made digit-only in initComponents
		// but get no bounds.
		extTextFieldCliPort.setDigitOnly(true);
		extTextFieldCliPort.setMinValue(1);
		extTextFieldCliPort.setMaxValue(65535);
		extTextFieldSshPort.setDigitOnly(true);
		extTextFieldSshPort.setMinValue(1);
		extTextFieldSshPort.setMaxValue(65535);
		extTextFieldHttpPort.setDigitOnly(true);
		extTextFieldHttpPort.setMinValue(1);
		extTextFieldHttpPort.setMaxValue(65535);
		extTextFieldHttpsPort.setDigitOnly(true);
		extTextFieldHttpsPort.setMinValue(1);
		extTextFieldHttpsPort.setMaxValue(65535);
		extTextFieldRestPort.setDigitOnly(true);
		extTextFieldRestPort.setMinValue(1);
		extTextFieldRestPort.setMaxValue(65535);
		extTextFieldRestsPort.setDigitOnly(true);
		extTextFieldRestsPort.setMinValue(1);
		extTextFieldRestsPort.setMaxValue(65535);

		// The dialog is centred on the application's main window, not on the parent passed to the
		// constructor.
		setLocationRelativeTo(GlobalVar.appMain);
		// The wait cursor is started before the fetch command runs. GetSystemParmsCmd receives
		// this dialog, and setSysParameters is the public entry that fills the form from a
		// SysParm.
		CursorControl.startWaitCursor(this);
		GetSystemParmsCmd getParms = new GetSystemParmsCmd(this);
		getParms.Execute();
	}

	/**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() 
    {
        // All components are created before any is configured, because the layout groups below
        // refer to every one of them.
        jButtonRevise = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();
        jPanelCLI = new javax.swing.JPanel();
        extTextFieldCliPort = new main.gui.ExtTextField();
        jCheckBoxCLI = new javax.swing.JCheckBox();
        jCheckBoxSSH = new javax.swing.JCheckBox();
        extTextFieldSshPort = new main.gui.ExtTextField();
        jCheckBoxCliTerminate = new javax.swing.JCheckBox();
        extTextTimeOut = new main.gui.ExtTextField();
        jLabel2 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jCheckBoxHTTP = new javax.swing.JCheckBox();
        extTextFieldHttpPort = new main.gui.ExtTextField();
        jCheckBoxHTTPs = new javax.swing.JCheckBox();
        extTextFieldHttpsPort = new main.gui.ExtTextField();
        jCheckBoxWebTerminate = new javax.swing.JCheckBox();
        extTextClientTimeOut = new main.gui.ExtTextField();
        jLabel3 = new javax.swing.JLabel();
        jCheckBoxTls = new javax.swing.JCheckBox();
        jPanel3 = new javax.swing.JPanel();
        jCheckBoxRest = new javax.swing.JCheckBox();
        extTextFieldRestPort = new main.gui.ExtTextField();
        jCheckBoxRests = new javax.swing.JCheckBox();
        extTextFieldRestsPort = new main.gui.ExtTextField();
        jCheckBoxWebTerminate1 = new javax.swing.JCheckBox();
        extTextClientTimeOut1 = new main.gui.ExtTextField();
        jLabel4 = new javax.swing.JLabel();

        // Closing the window disposes the dialog, which has the same effect as Cancel: nothing is
        // submitted.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Remote Access Configuration");
        setResizable(false);

        // Although the field is named for revising, the button is labelled OK, and it drives all
        // validation and submission.
        jButtonRevise.setText("OK");
        jButtonRevise.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonReviseActionPerformed(evt);
            }
        });

        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jPanelCLI.setBorder(javax.swing.BorderFactory.createTitledBorder("CLI Access"));

        // Telnet, Web HTTP and REST HTTP start selected and the other boxes start unselected.
        // These are only defaults until setSysParameters applies the loaded values.
        jCheckBoxCLI.setSelected(true);
        jCheckBoxCLI.setText("Enable Telnet Port:");
        // Each check box listener only switches the enabled state of its paired text field.
        // Nothing is validated until OK is pressed.
        jCheckBoxCLI.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxCLIActionPerformed(evt);
            }
        });

        jCheckBoxSSH.setText("Enable SSH Port:");
        jCheckBoxSSH.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxSSHActionPerformed(evt);
            }
        });

        jCheckBoxCliTerminate.setText("Terminate if idle time exceeds:");
        jCheckBoxCliTerminate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxCliTerminateActionPerformed(evt);
            }
        });

        // The CLI idle timeout defaults to 30 minutes. It is digit-only with no upper or lower
        // limit.
        extTextTimeOut.setText("30");
        extTextTimeOut.setDigitOnly(true);

        jLabel2.setText("minutes");

        // The CLI panel has the three check boxes in a left column sized to the widest label, and
        // the port and timeout fields in a right column, with a "minutes" label beside the
        // timeout.
        javax.swing.GroupLayout jPanelCLILayout = new javax.swing.GroupLayout(jPanelCLI);
        jPanelCLI.setLayout(jPanelCLILayout);
        jPanelCLILayout.setHorizontalGroup(
            jPanelCLILayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelCLILayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelCLILayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jCheckBoxCliTerminate, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jCheckBoxCLI, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jCheckBoxSSH, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelCLILayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(extTextFieldCliPort, javax.swing.GroupLayout.PREFERRED_SIZE, 89, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanelCLILayout.createSequentialGroup()
                        .addGroup(jPanelCLILayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(extTextTimeOut, javax.swing.GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                            .addComponent(extTextFieldSshPort, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 52, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(20, Short.MAX_VALUE))
        );
        // Vertically, each check box is centred on the same row as its field, and the rows are
        // separated by unrelated-component gaps.
        jPanelCLILayout.setVerticalGroup(
            jPanelCLILayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelCLILayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelCLILayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jCheckBoxCLI)
                    .addComponent(extTextFieldCliPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelCLILayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jCheckBoxSSH)
                    .addComponent(extTextFieldSshPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelCLILayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jCheckBoxCliTerminate)
                    .addComponent(extTextTimeOut, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Web Access"));

        jCheckBoxHTTP.setSelected(true);
        jCheckBoxHTTP.setText("Enable HTTP Port:");
        jCheckBoxHTTP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxHTTPActionPerformed(evt);
            }
        });

        jCheckBoxHTTPs.setText("Enable HTTPS Port:");
        jCheckBoxHTTPs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxHTTPsActionPerformed(evt);
            }
        });

        jCheckBoxWebTerminate.setText("Terminate if idle time exceeds:");
        jCheckBoxWebTerminate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxWebTerminateActionPerformed(evt);
            }
        });

        // The Web idle timeout also defaults to 30 minutes. setClientTimeOut resets the field to
        // this value whenever the stored timeout is 0.
        extTextClientTimeOut.setText("30");
        extTextClientTimeOut.setDigitOnly(true);

        jLabel3.setText("minutes");

        // The TLS box has no listener because it has no paired field. Its selection is read
        // directly when OK is pressed.
        jCheckBoxTls.setText("Enable Client TLS");

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The Web panel has the same two-column arrangement as the CLI panel, with the TLS box
        // added under the timeout row in the left column.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jCheckBoxTls, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jCheckBoxWebTerminate, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jCheckBoxHTTP, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jCheckBoxHTTPs, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(extTextFieldHttpPort, javax.swing.GroupLayout.PREFERRED_SIZE, 93, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(extTextClientTimeOut, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                            .addComponent(extTextFieldHttpsPort, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 52, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(18, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckBoxHTTP, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(extTextFieldHttpPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckBoxHTTPs)
                    .addComponent(extTextFieldHttpsPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jCheckBoxWebTerminate)
                    .addComponent(extTextClientTimeOut, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jCheckBoxTls)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The REST panel reuses the "Enable HTTP Port:" and "Enable HTTPS Port:" labels from the
        // Web panel. Only the titled border tells the two panels apart.
        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("REST API Access"));

        jCheckBoxRest.setSelected(true);
        jCheckBoxRest.setText("Enable HTTP Port:");
        jCheckBoxRest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxRestActionPerformed(evt);
            }
        });

        jCheckBoxRests.setText("Enable HTTPS Port:");
        jCheckBoxRests.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxRestsActionPerformed(evt);
            }
        });

        // This terminate box controls the REST idle timeout, not the Web one, even though its name
        // is built on WebTerminate.
        jCheckBoxWebTerminate1.setText("Terminate if idle time exceeds:");
        jCheckBoxWebTerminate1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxWebTerminate1ActionPerformed(evt);
            }
        });

        // The REST idle timeout defaults to 30 minutes, and setClientTimeOut1 restores this value
        // when the stored timeout is 0.
        extTextClientTimeOut1.setText("30");
        extTextClientTimeOut1.setDigitOnly(true);

        jLabel4.setText("minutes");

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jCheckBoxWebTerminate1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jCheckBoxRests, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jCheckBoxRest, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(extTextFieldRestPort, javax.swing.GroupLayout.PREFERRED_SIZE, 93, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(extTextClientTimeOut1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                            .addComponent(extTextFieldRestsPort, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 52, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(18, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckBoxRest, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(extTextFieldRestPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckBoxRests)
                    .addComponent(extTextFieldRestsPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(jCheckBoxWebTerminate1)
                    .addComponent(extTextClientTimeOut1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Horizontally, the CLI panel, the Web panel and the right-aligned button row share one
        // branch. The REST panel sits in a second parallel branch with the same container gaps, so
        // all three panels end up the same width.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jButtonRevise)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jButtonCancel))
                    .addComponent(jPanelCLI, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jPanel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        // Linking the two buttons horizontally gives OK and Cancel equal widths.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jButtonCancel, jButtonRevise});

        // Vertically, the first branch stacks the CLI panel, an 18-pixel gap, the Web panel, a
        // stretchable gap of at least 154 pixels, and then the buttons. The second branch starts
        // the REST panel 324 pixels from the top, so it sits inside that stretchable gap above the
        // buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelCLI, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 154, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jButtonRevise)
                    .addComponent(jButtonCancel))
                .addContainerGap())
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(324, 324, 324)
                    .addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(46, Short.MAX_VALUE)))
        );

        // pack sizes the dialog to its preferred layout size. Because setResizable(false) was
        // called, that size is final.
        pack();
    }

    /**
     * Returns false when any two of the six ports share a nonzero value, whether or not their
     * services are enabled. The nested loops compare every ordered pair with i != j and stop at
     * the first match. Example: CLI 23 and SSH 23 match at i=0, j=1 and give false. A port of 0
     * never counts as a duplicate, so two zero ports still pass.
     */
    private boolean PortValuesUnique(SysParm val) {
        boolean bUnique = true;

        // The slot order only decides which pair is found first; the true or false result is the
        // same for any order.
        int portValues[] = new int[6];
        portValues[0] = val.getCliPort();
        portValues[1] = val.getSshPort();
        portValues[2] = val.getHttpPort();
        portValues[3] = val.getHttpsPort();
        portValues[4] = val.getRestPort();
        portValues[5] = val.getRestsPort();

        for (int i = 0; i < portValues.length && bUnique; i++) {
            for (int j = 0; j < portValues.length && bUnique; j++) {
                if ((j != i) && (portValues[i] == portValues[j]) && (portValues[i] != 0)) {
                    bUnique = false;
                } 
            }
        }

        return bUnique;
    }
    /**
     * Validates every section in turn and returns early, leaving the dialog open, at the first
     * error shown to the user. If nothing changed it returns silently. Otherwise it checks
     * reserved and duplicate ports, collects session warnings, asks for confirmation when needed
     * and submits.
     */
    private void jButtonReviseActionPerformed(ActionEvent evt) {

        // Every field's text is read up front. A port or timeout text is used only when its check
        // box is selected.
        String cliPortStr = extTextFieldCliPort.getText();
        String sshPortStr = extTextFieldSshPort.getText();
        String httpPortStr = extTextFieldHttpPort.getText();
        String httpsPortStr = extTextFieldHttpsPort.getText();
        String restPortStr = extTextFieldRestPort.getText();
        String restsPortStr = extTextFieldRestsPort.getText();
        String timeOutStr = extTextTimeOut.getText();
        String clientTimeOutStr = extTextClientTimeOut.getText();
        String restTimeOutStr = extTextClientTimeOut1.getText();
        // The edited SysParm is built from origSysParm, so setSysParameters must have run before
        // OK is handled. The port of a disabled service is not set below and keeps whatever the
        // constructor took from origSysParm, and that value still counts in PortValuesUnique.
        SysParm sysParm = new SysParm(origSysParm);
        
        // The enabled flags and TLS are stored first because the port checks below branch on
        // sysParm's enabled getters, not on the check boxes.
        sysParm.setCliEnabled(jCheckBoxCLI.isSelected());
        sysParm.setSshEnabled(jCheckBoxSSH.isSelected());
        sysParm.setHttpEnabled(jCheckBoxHTTP.isSelected());
        sysParm.setHttpsEnabled(jCheckBoxHTTPs.isSelected());
        sysParm.setRestEnabled(jCheckBoxRest.isSelected());
        sysParm.setRestsEnabled(jCheckBoxRests.isSelected());
        sysParm.setClientTLS(jCheckBoxTls.isSelected());
        
        // An enabled service with an empty port field stops with an error. A non-empty port text
        // goes straight to parseInt, within the digit-only, 1 to 65535 rules set on the field.
        if (sysParm.getCliEnabled() ) {
            if (cliPortStr.isEmpty()) {
                JOptionPane.showMessageDialog(this.getParent(), "CLI port must be entered!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }
            sysParm.setCliPort(Integer.parseInt(cliPortStr)); 
        }
        if (sysParm.getSshEnabled() ) {
            if (sshPortStr.isEmpty()) {
                JOptionPane.showMessageDialog(this.getParent(), "SSH port must be entered!!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // SSH is the only service with an extra check here: port 22 is refused before the port
            // is stored.
            int sshPortVal = Integer.parseInt(sshPortStr);
            if (sshPortVal == 22) {
                JOptionPane.showMessageDialog(this.getParent(), "Cannot use port 22 for SSH!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }
            sysParm.setSshPort(sshPortVal);
        }
        if (sysParm.getHttpEnabled()) {
            if (httpPortStr.isEmpty()) {
                JOptionPane.showMessageDialog(this.getParent(), "Web Access HTTP port must be entered!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            } 
            sysParm.setHttpPort(Integer.parseInt(httpPortStr));
        }
        if (sysParm.getHttpsEnabled()) {
            if (httpsPortStr.isEmpty()) {
                JOptionPane.showMessageDialog(this.getParent(), "Web Access HTTPS port must be entered!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            } 
            sysParm.setHttpsPort(Integer.parseInt(httpsPortStr));
        }
        if (sysParm.getRestEnabled()) {
            if (restPortStr.isEmpty()) {
                JOptionPane.showMessageDialog(this.getParent(), "REST API Access HTTP port must be entered!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }
            sysParm.setRestPort(Integer.parseInt(restPortStr));
        }
        if (sysParm.getRestsEnabled()) {
            if (restsPortStr.isEmpty()) {
                JOptionPane.showMessageDialog(this.getParent(), "REST API Access HTTPS port must be entered!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            } 
            sysParm.setRestsPort(Integer.parseInt(restsPortStr));
        }

        // An unchecked terminate box stores 0, which setCliTimeOut later reads back by clearing
        // the box. A checked box needs a parseable value. A NumberFormatException, for example
        // from a digit string beyond the int range, is reported as invalid instead of propagating.
        if (jCheckBoxCliTerminate.isSelected()) {
            if (timeOutStr.isEmpty()) {
                JOptionPane.showMessageDialog(this.getParent(), "CLI Access timeout must be enetered!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }
            try {
                sysParm.setCliTimeOut(Integer.parseInt(timeOutStr));
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(this.getParent(), "CLI Access timeout is not valid!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }
        } else {
            sysParm.setCliTimeOut(0);
        }

        // The Web idle timeout follows the same pattern: empty text is an error, unparseable text
        // is an error, and an unchecked box stores 0.
        if (jCheckBoxWebTerminate.isSelected()) {
            if (clientTimeOutStr.isEmpty()) {
                JOptionPane.showMessageDialog(this.getParent(), "Web Access timeout must be entered!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }  
            try {
                sysParm.setClientTimeOut(Integer.parseInt(clientTimeOutStr));
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(this.getParent(), "Web Access timeout is not valid!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }
        } else {
            sysParm.setClientTimeOut(0);
        }

        // The REST idle timeout comes from the REST panel's timeout field and its terminate box,
        // using the same empty, invalid and zero rules.
        if (jCheckBoxWebTerminate1.isSelected()) {
            if (restTimeOutStr.isEmpty()) {
                JOptionPane.showMessageDialog(this.getParent(), "REST API Access timeout must be entered!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }  
            try {
                sysParm.setRestTimeOut(Integer.parseInt(restTimeOutStr));
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(this.getParent(), "REST API Access timeout is not valid!", "ERROR", JOptionPane.ERROR_MESSAGE);
                return;
            }
        } else {
            sysParm.setRestTimeOut(0);
        }
        
        // When the edited SysParm equals origSysParm according to SysParm.equals, the handler
        // returns. The dialog stays open and no command is sent.
        if (origSysParm.equals(sysParm)) return; // Nothing has been changed
        
        String errorStr;
        // Reserved ports are checked before duplicates, so a reserved-port message takes priority
        // when both problems are present.
        if ( (errorStr = checkForCommonPorts(sysParm)) != null) {
            JOptionPane.showMessageDialog(this.getParent(), errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }

        if (! PortValuesUnique(sysParm)) {
            JOptionPane.showMessageDialog(this.getParent(), "Ports must be uniquely configured!", "ERROR", JOptionPane.ERROR_MESSAGE);
            return;
        }
   
        // Build a warning message based on what changed and then prompt the customer that they will terminate active sessions etc.
        int confirm = JOptionPane.YES_OPTION;
        // Each flag records that a warning line was already added for that session type, so later
        // checks do not add a second line for the same type.
        boolean cliChange = false;
        boolean sshChange = false;
        boolean clientChange = false;
        boolean restChange = false;
        String warningMessage = "";

        // CLI is flagged when its port changed, or when it was enabled and is now disabled.
        // Turning on a previously disabled service does not warn by itself. Example: originally
        // enabled on 23 and now disabled on 23 gives a warning, but originally disabled and now
        // enabled on 23 gives none.
        if ( (sysParm.getCliPort() != origSysParm.getCliPort()) || (sysParm.getCliEnabled() != origSysParm.getCliEnabled() && origSysParm.getCliEnabled()) ) {
            cliChange = true;
            warningMessage += "Revising CLI parameters will terminate any outstanding CLI sessions.\r\n";
        }
        // SSH uses the same rule as CLI: a changed port, or a change from enabled to disabled.
        if ( (sysParm.getSshPort() != origSysParm.getSshPort()) || (sysParm.getSshEnabled() != origSysParm.getSshEnabled() && origSysParm.getSshEnabled()) ) {
            sshChange = true;
            warningMessage += "Revising SSH parameters will terminate any outstanding SSH sessions.\r\n";
        }
        // A CLI timeout change flags CLI and SSH separately. Each is flagged only when that
        // service was enabled both before and after and has no warning yet. The SSH line names the
        // CLI idle timeout because that single value triggers both warnings.
        if (sysParm.getCliTimeOut() != origSysParm.getCliTimeOut()) {
            if (origSysParm.getCliEnabled() && sysParm.getCliEnabled() && ! cliChange) {
                cliChange = true;
                warningMessage += "Revising CLI idle timeout will terminate any outstanding CLI sessions.\r\n";
            }
            if (origSysParm.getSshEnabled() && sysParm.getSshEnabled() && ! sshChange) {
                sshChange = true;
                warningMessage += "Revising CLI idle timeout will terminate any outstanding SSH sessions.\r\n";
            }
        }
        // The Web idle timeout warning ignores the enabled states. Changes to the Web HTTP, HTTPS
        // or TLS settings add no warning in this handler.
        if (sysParm.getClientTimeOut() != origSysParm.getClientTimeOut()) {
            clientChange = true;
            warningMessage += "Revising Web idle timeout parameter will terminate any outstanding Client sessions.\r\n";
        }
        
        // One REST flag covers both REST ports. It is set by a port change on either, or by either
        // service changing from enabled to disabled.
        if ((sysParm.getRestPort() != origSysParm.getRestPort()) || (sysParm.getRestEnabled() != origSysParm.getRestEnabled() &&
        		origSysParm.getRestEnabled()) || (sysParm.getRestsPort() != origSysParm.getRestsPort()) ||
        		(sysParm.getRestsEnabled() != origSysParm.getRestsEnabled() && origSysParm.getRestsEnabled())) {
            restChange = true;
            warningMessage += "Revising REST API parameters will terminate any outstanding REST API sessions.\r\n";
        }
        
        // A REST timeout change adds its own line only when the REST ports have not already
        // flagged a REST warning.
        if (sysParm.getRestTimeOut() != origSysParm.getRestTimeOut() && ! restChange) {
        	restChange = true;
        	warningMessage += "Revising REST API idle timeout parameter will terminate any outstanding REST API sessions.\r\n";
        }
        
        // The question is appended only when at least one warning line exists. The confirm dialog
        // is parented to the main application window.
        if (cliChange || sshChange || clientChange || restChange) {
        	warningMessage += "Do you wish to continue?";
        	
            confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                    warningMessage, "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        }
    
        // confirm starts as YES_OPTION, so when no warning was raised the command is sent without
        // a prompt. Answering No leaves the dialog open with the edits in place. On Yes the wait
        // cursor starts and ReviseCliPortCmd receives this dialog and the edited SysParm; the
        // dialog itself is not disposed here.
        if (confirm == JOptionPane.YES_OPTION) {
            CursorControl.startWaitCursor(this);
            ReviseCliPortCmd cliCmd = new ReviseCliPortCmd(this);
            cliCmd.Execute(sysParm);
        }
    }

    /**
     * Each check names one port that belongs to one service and returns an error if any other
     * enabled service uses that port. The owning service is left out of its own check, and
     * disabled services are ignored. Checks run in a fixed order and the first hit wins, so null
     * means none matched. Example: HTTPS enabled on 80 returns the HTTP message, while HTTP on 80
     * passes.
     */
    String checkForCommonPorts(SysParm val) {
        boolean cliEnabled = val.getCliEnabled();
        boolean sshEnabled = val.getSshEnabled();
        boolean httpEnabled = val.getHttpEnabled();
        boolean httpsEnabled = val.getHttpsEnabled();
        boolean restEnabled = val.getRestEnabled();
        boolean restsEnabled = val.getRestsEnabled();

        int cliPort = val.getCliPort();
        int sshPort = val.getSshPort();
        int httpPort = val.getHttpPort();
        int httpsPort = val.getHttpsPort();
        int restPort = val.getRestPort();
        int restsPort = val.getRestsPort();
        
        // Port 22022 is refused for every enabled service except SSH.
        if ((cliEnabled && (cliPort == 22022)) || (httpEnabled && (httpPort == 22022)) || (httpsEnabled && (httpsPort == 22022)) ||
        		(restEnabled && (restPort == 22022)) || (restsEnabled && (restsPort == 22022))) {
            return "Port 22022 is reserved for the SSH CLI port!";
        } 
        // Port 80 is refused for every enabled service except Web HTTP. The parentheses group
        // differently from the other checks, but each term still requires its own enabled flag.
        if ((cliEnabled  && (cliPort == 80)) || (sshEnabled && (sshPort == 80)) || (httpsEnabled && (httpsPort == 80)
        		|| (restEnabled && (restPort == 80)) || (restsEnabled && (restsPort == 80)))) {
            return "Port 80 is reserved for the HTTP port!";
        } 
        // Port 443 is refused for every enabled service except Web HTTPS.
        if ((cliEnabled && (cliPort == 443)) || (httpEnabled && (httpPort == 443)) || (sshEnabled && (sshPort == 443)) ||
        		(restEnabled && (restPort == 443)) || (restsEnabled && (restsPort == 443))) {
            return "Port 443 is reserved for the HTTPS port!";
        } 
        // Port 8080 is refused for every enabled service except REST HTTP.
        if ((cliEnabled && (cliPort == 8080)) || (httpEnabled && (httpPort == 8080)) || (httpsEnabled && (httpsPort == 8080)) ||
        		(sshEnabled && (sshPort == 8080)) || (restsEnabled && (restsPort == 8080))) {
            return "Port 8080 is reserved for the REST API HTTP port!";
        } 
        // Port 8443 is refused for every enabled service except REST HTTPS.
        if ((cliEnabled && (cliPort == 8443)) || (httpEnabled && (httpPort == 8443)) || (httpsEnabled && (httpsPort == 8443)) ||
        		((restEnabled && (restPort == 8443)) || (sshEnabled && (sshPort == 8443)))) {
            return "Port 8443 is reserved for the REST API HTTPS port!";
        }
        // Port 53058 is refused for every enabled service except CLI (Telnet).
        if ((sshEnabled && (sshPort == 53058)) || (httpEnabled && (httpPort == 53058)) || (httpsEnabled && (httpsPort == 53058)) ||
        		(restEnabled && (restPort == 53058)) || (restsEnabled && (restsPort == 53058))) {
            return "Port 53058 is reserved for the CLI port!";
        }

        return null;
    }
    /**
     * Disposing discards every edit. origSysParm is not touched and no command is issued.
     */
    private void jButtonCancelActionPerformed(ActionEvent evt) {
        dispose();
    }
    /**
     * Selecting or clearing the Telnet box enables or disables its port field. The text is kept
     * either way and is ignored on OK while the box is clear.
     */
    private void jCheckBoxCLIActionPerformed(ActionEvent evt) {
        extTextFieldCliPort.setEnabled(jCheckBoxCLI.isSelected());
    }
    private void jCheckBoxSSHActionPerformed(ActionEvent evt) {
        extTextFieldSshPort.setEnabled(jCheckBoxSSH.isSelected());
    }
    /**
     * The CLI timeout field follows its terminate box. When the box is clear, OK stores 0 whatever
     * the field shows.
     */
    private void jCheckBoxCliTerminateActionPerformed(ActionEvent evt) {
        extTextTimeOut.setEnabled(jCheckBoxCliTerminate.isSelected());
    }
    private void jCheckBoxHTTPActionPerformed(ActionEvent evt) {
        extTextFieldHttpPort.setEnabled(jCheckBoxHTTP.isSelected());
    }
    private void jCheckBoxHTTPsActionPerformed(ActionEvent evt) {
        extTextFieldHttpsPort.setEnabled(jCheckBoxHTTPs.isSelected());
    }
    private void jCheckBoxWebTerminateActionPerformed(ActionEvent evt) {
        extTextClientTimeOut.setEnabled(jCheckBoxWebTerminate.isSelected());
    }
    /**
     * This listener pairs the REST HTTP box with its port field, in the same way as the Web HTTP
     * pair.
     */
    private void jCheckBoxRestActionPerformed(ActionEvent evt) {
        extTextFieldRestPort.setEnabled(jCheckBoxRest.isSelected());
    }
    private void jCheckBoxRestsActionPerformed(ActionEvent evt) {
        extTextFieldRestsPort.setEnabled(jCheckBoxRests.isSelected());
    }
    /**
     * This listener pairs the REST terminate box with the REST timeout field.
     */
    private void jCheckBoxWebTerminate1ActionPerformed(ActionEvent evt) {
        extTextClientTimeOut1.setEnabled(jCheckBoxWebTerminate1.isSelected());
    }

    /**
     * This is the public switch other code uses to enable or disable OK. Nothing else in this
     * class changes the OK button's enabled state.
     */
    public void enableRevise(boolean enable) {
        jButtonRevise.setEnabled(enable);
    }

 
    /**
     * The port setters write text only. The field's enabled state is set by the matching enable
     * setter, which setSysParameters calls right after.
     */
    public void setCliPort(int port) {
        extTextFieldCliPort.setText(Integer.toString(port));
    }

    public void setSshPort(int port) {
        extTextFieldSshPort.setText(Integer.toString(port));
    }

    public void setHttpPort(int port) {
        extTextFieldHttpPort.setText(Integer.toString(port));
    }

    public void setHttpsPort(int port) {
        extTextFieldHttpsPort.setText(Integer.toString(port));
    }

    /**
     * Despite the name, this setter fills the REST API HTTP port field.
     */
    public void setHttpPort1(int port) {
        extTextFieldRestPort.setText(Integer.toString(port));
    }

    /**
     * Despite the name, this setter fills the REST API HTTPS port field.
     */
    public void setHttpsPort1(int port) {
        extTextFieldRestsPort.setText(Integer.toString(port));
    }
 
    /**
     * The value is written even when it is 0, so a disabled CLI timeout shows "0". Any nonzero
     * value selects the box and enables the field. Example: 15 gives a selected box and an enabled
     * field showing 15.
     */
    public void setCliTimeOut(int mytimeout) {
        extTextTimeOut.setText(Integer.toString(mytimeout));
        
        if ( mytimeout == 0 ) {
            jCheckBoxCliTerminate.setSelected(false);
            extTextTimeOut.setEnabled(false);
        } else {
            jCheckBoxCliTerminate.setSelected(true);
            extTextTimeOut.setEnabled(true);
        }
    }
    /**
     * Unlike the CLI timeout, a Web timeout of 0 shows 30 in the disabled field. Selecting the box
     * later offers 30 instead of 0.
     */
    public void setClientTimeOut(int idleTimeout) {
        if ( idleTimeout == 0) {
            jCheckBoxWebTerminate.setSelected(false);
            extTextClientTimeOut.setText(Integer.toString(30));
            extTextClientTimeOut.setEnabled(false);
        } else {
           extTextClientTimeOut.setText(Integer.toString(idleTimeout));    
           jCheckBoxWebTerminate.setSelected(true);
           extTextClientTimeOut.setEnabled(true);
        }
    }

    /**
     * The REST timeout uses the same zero rule as the Web timeout: 0 clears the box and shows 30
     * in the disabled field.
     */
    public void setClientTimeOut1(int idleTimeout) {
        if (idleTimeout == 0) {
        	jCheckBoxWebTerminate1.setSelected(false);
        	extTextClientTimeOut1.setText(Integer.toString(30));
        	extTextClientTimeOut1.setEnabled(false);
        } else {
        	extTextClientTimeOut1.setText(Integer.toString(idleTimeout));
        	jCheckBoxWebTerminate1.setSelected(true);
        	extTextClientTimeOut1.setEnabled(true);
        }
    }
    
    /**
     * Only the TLS box selection is set, because there is no field to enable or disable.
     */
    public void setClientTLS(boolean enabled) {jCheckBoxTls.setSelected(enabled);}

    /**
     * Each enable setter selects the box and sets the paired field's enabled state, leaving the
     * same form state a user click would.
     */
    public void setCliEnabled(boolean enabled) {jCheckBoxCLI.setSelected(enabled); extTextFieldCliPort.setEnabled(enabled);}

    public void setSshEnabled(boolean enabled) {
        jCheckBoxSSH.setSelected(enabled);
        extTextFieldSshPort.setEnabled(enabled);
    }

    public void setHttpEnabled(boolean enabled) {
        jCheckBoxHTTP.setSelected(enabled);
        extTextFieldHttpPort.setEnabled(enabled);
    }

    public void setHttpsEnabled(boolean enabled) {
        jCheckBoxHTTPs.setSelected(enabled);
        extTextFieldHttpsPort.setEnabled(enabled);
    }

    /**
     * Despite the name, this setter controls the REST API HTTP box and its port field.
     */
    public void setHttpEnabled1(boolean enabled) {
        jCheckBoxRest.setSelected(enabled);
        extTextFieldRestPort.setEnabled(enabled);
    }

    public void setHttpsEnabled1(boolean enabled) {
        /*
         * On a local server with the REST HTTPS port disabled, an S-blade PIM in
         * slot 1 or 2 locks the REST API controls
         */
        if (!GlobalVar.externalServer && !enabled) {
            // Slot 1 is checked before slot 2, and a null Pim counts as empty. Either slot holding
            // a Pim of type BPIM or GPIM sets the flag.
            boolean sbladePresent = false;
            Pim pim1 = GlobalVar.SystemData.getPim(GlobalVar.SystemData.getSwitch().getSwitchHandle(), 1, 1);
            Pim pim2 = GlobalVar.SystemData.getPim(GlobalVar.SystemData.getSwitch().getSwitchHandle(), 1, 2);
            if (pim1 != null && (pim1.getType() == PimConstants.I_PIM_TYPE_BPIM || pim1.getType() == PimConstants.I_PIM_TYPE_GPIM)) {
                sbladePresent = true;
            } else if (pim2 != null && (pim2.getType() == PimConstants.I_PIM_TYPE_BPIM || pim2.getType() == PimConstants.I_PIM_TYPE_GPIM)) {
                sbladePresent = true;
            }
            // When the flag is set, the REST boxes, the REST port fields and the REST terminate
            // box are disabled. The method then returns before updating jCheckBoxRests, so that
            // box keeps its current selection.
            if (sbladePresent) {
                jCheckBoxRest.setEnabled(false);
                extTextFieldRestPort.setEnabled(false);
                jCheckBoxRests.setEnabled(false);
                extTextFieldRestsPort.setEnabled(false);
                jCheckBoxWebTerminate1.setEnabled(false);
                return;
            }
        }

        // On an external server, when REST HTTPS is enabled, or when neither slot qualifies, the
        // box and its field simply follow the enabled argument.
        jCheckBoxRests.setSelected(enabled);
        extTextFieldRestsPort.setEnabled(enabled);
    }

    /**
     * Stores a reference to val as origSysParm, which OK uses as the base for the edited copy, the
     * no-change test and every warning comparison. For each service the port text is written
     * before the enable setter runs. The REST HTTPS enable setter runs before the REST timeout
     * setter.
     */
    public void setSysParameters (SysParm val) {
        origSysParm = val;
        setCliPort(origSysParm.getCliPort());
        setCliEnabled(origSysParm.getCliEnabled());
        
        setCliTimeOut(origSysParm.getCliTimeOut());
        setSshPort(origSysParm.getSshPort());
        setSshEnabled(origSysParm.getSshEnabled());
        setHttpPort(origSysParm.getHttpPort());
        setHttpEnabled(origSysParm.getHttpEnabled());
        setHttpsPort(origSysParm.getHttpsPort());
        setHttpsEnabled(origSysParm.getHttpsEnabled());
        setClientTimeOut(origSysParm.getClientTimeOut());
        setClientTLS(origSysParm.getClientTLS());
        setHttpPort1(origSysParm.getRestPort());
        setHttpEnabled1(origSysParm.getRestEnabled());
        setHttpsPort1(origSysParm.getRestsPort());
        setHttpsEnabled1(origSysParm.getRestsEnabled());
        setClientTimeOut1(origSysParm.getRestTimeOut());
    }

    /**
     * origSysParm stays null until setSysParameters runs, and the OK handler reads it without a
     * null check.
     */
    private SysParm origSysParm = null;
    /**
     * extTextClientTimeOut holds the Web idle timeout, and extTextClientTimeOut1 holds the REST
     * idle timeout. Their terminate boxes are jCheckBoxWebTerminate and jCheckBoxWebTerminate1.
     */
    private ExtTextField extTextClientTimeOut;
    private ExtTextField extTextClientTimeOut1;
    private ExtTextField extTextFieldCliPort;
    private ExtTextField extTextFieldHttpPort;
    private ExtTextField extTextFieldHttpsPort;
    private ExtTextField extTextFieldRestPort;
    private ExtTextField extTextFieldRestsPort;
    private ExtTextField extTextFieldSshPort;
    /**
     * extTextTimeOut holds the CLI idle timeout, which applies to both Telnet and SSH sessions, as
     * the OK handler's warnings show.
     */
    private ExtTextField extTextTimeOut;
    private JButton jButtonCancel;
    private JButton jButtonRevise;
    private JCheckBox jCheckBoxCLI;
    private JCheckBox jCheckBoxCliTerminate;
    private JCheckBox jCheckBoxHTTP;
    private JCheckBox jCheckBoxHTTPs;
    /**
     * jCheckBoxRest and jCheckBoxRests enable the REST HTTP and REST HTTPS ports.
     */
    private JCheckBox jCheckBoxRest;
    private JCheckBox jCheckBoxRests;
    private JCheckBox jCheckBoxSSH;
    private JCheckBox jCheckBoxTls;
    private JCheckBox jCheckBoxWebTerminate;
    private JCheckBox jCheckBoxWebTerminate1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanelCLI;
}
