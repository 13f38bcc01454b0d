/*
 * Shows and edits either a switch's network settings (primary and secondary address, netmask and
 * gateway, plus two server addresses) or only a two-server redundancy setting with a TLS option.
 * The constructor picks one of three modes from the Switch argument and GlobalVar.externalServer,
 * turns OK off and runs the matching Get command with this dialog. setIPConfig or
 * setServerRedundancy then loads each value into both a working field and an orig* baseline. On
 * OK, ValidateInput reloads the working fields from the boxes and anythingChanged compares them
 * with the baselines. After one or two confirmations, the old and new values are written to a file
 * in the user's home directory and the matching Revise command is run.
 */
package main.gui;

import ipath.cmds.GetIPConfigCmd;
import ipath.cmds.GetIPConfigNoSwiDefCmd;
import ipath.cmds.GetServerRedundancyCmd;
import ipath.cmds.ReviseIPConfigCmd;
import ipath.cmds.ReviseIPConfigNoSwiDefCmd;
import ipath.cmds.ReviseServerRedundancyCmd;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JOptionPane;

import main.global.GlobalVar;

import project.api.data.IPConfigParm;
import project.api.data.Switch;

/**
 * Keeps two parallel sets of strings: the working values, which ValidateInput rewrites on every
 * OK, and the orig* values, which are fixed when the configuration is loaded. All change detection
 * compares these two sets.
 */
public class IPConfigDlg extends JDialogX {
    /**
     * Creates new form IPConfigDlg
     */
    public IPConfigDlg(Frame parent, boolean modal, Switch mySwitch) {
        super(parent, modal);
        // Must run before anything else here, because every box, panel and button used below is
        // created inside initComponents.
        initComponents();
        // Pressing Enter anywhere in the dialog fires OK. OK stays inert until enableButtons turns
        // it on.
        getRootPane().setDefaultButton(jButtonOk);
        
        // A null switch selects one of the two server modes below. The field is read again by the
        // OK handler to choose which Revise command to send.
        swi=mySwitch;
        
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres on the screen using the size from the pack in initComponents; for example, a
        // 1920x1080 screen and a 500x400 dialog give (710, 340).
        setLocation(d.width/2 - getWidth()/2, d.height/2 - getHeight()/2);   
        
	// Redundancy-only mode: hiding the switch panel and packing again shrinks the dialog to the
	// redundancy panel and the buttons. The location set above is kept.
	if ( swi == null && GlobalVar.externalServer ) {
	    // Let's us reuse code to have just one dialog
	    jPanelSpacedSwitchCfg.setVisible(false);
	    pack();
	}

	// default should be primary IP edit box
	iPAddressBoxPrimary.requestFocusAtStart();
	
	// Disable buttons
	updateDBOnly = false;
	// OK stays disabled and the wait cursor shows until the loaded values arrive through
	// enableButtons.
	jButtonOk.setEnabled(false);
	CursorControl.startWaitCursor(this);

	// Three modes: a switch (switch settings, no TLS), no switch and no external server (default
	// settings through the server handle, no TLS), and no switch with an external server
	// (redundancy only, TLS shown).
	if ( swi != null ) {
	    // No TLS for Spaced Switch
	    jCheckBoxTLS.setVisible(false);

	    // Get Switch IP Config
	    GetIPConfigCmd getParms = new GetIPConfigCmd(this);
	    // Queries the configuration for this switch's handle. The command is given this dialog so
	    // it can fill the boxes.
	    getParms.Execute(swi.getSwitchHandle());
	}
	else
	if ( !GlobalVar.externalServer ) {
	    // Get Default IP Config
            GetIPConfigNoSwiDefCmd getParms = new GetIPConfigNoSwiDefCmd(this);
            // Without a switch, the default configuration is read through the global server
            // handle.
            getParms.Execute(GlobalVar.serverHandle);

	    if ( !GlobalVar.externalServer )
		// No external server, no TLS support needed
	        jCheckBoxTLS.setVisible(false);
	}
	else
	{
	    // Local Spaces Server Redundancy
	    setTitle("Configure Server Redundancy");
	    // TLS is offered only in redundancy mode. Its initial checked state comes from
	    // setServerRedundancy.
	    jCheckBoxTLS.setVisible(true);
	    GetServerRedundancyCmd getRedundancy = new GetServerRedundancyCmd(this);
            getRedundancy.Execute();
	}
    }

    /**
     * When true, OK skips the reboot or restart question and, for a switch, sends the Revise
     * command with mode 1 instead of 0. It must be set before the user presses OK to take effect.
     */
    public void setDBUpdateOnly(boolean mode) {
        updateDBOnly = mode;
    }

    /**
     * Turns on the OK button that the constructor turned off while the configuration was loading.
     */
    public void enableButtons(boolean enable) {
	jButtonOk.setEnabled(true);
    }
    
    public void setIPConfig(String primIp,String mask1,String gate1,
			    String secIp,String mask2,String gate2,
			    String server1,String server2)  {
	// Initiialize current switch config
	origPrimaryIp = primaryIp = primIp.isEmpty() ? "0.0.0.0" : primIp;
	origSecondaryIp = secondaryIp = secIp.isEmpty() ? "0.0.0.0" : secIp;
	origNetMask1 = netMask1 = mask1.isEmpty() ? "0.0.0.0" : mask1;
	origNetMask2 = netMask2 = mask2.isEmpty() ? "0.0.0.0" : mask2;
	origGateWay1 = gateWay1 = gate1.isEmpty() ? "0.0.0.0" : gate1;
	origGateWay2 = gateWay2 = gate2.isEmpty() ? "0.0.0.0" : gate2;
	origServer1IP = Server1IP = server1.isEmpty() ? "0.0.0.0" : server1;
	origServer2IP = Server2IP = server2.isEmpty() ? "0.0.0.0" : server2;

	// Initiailize dialog
        iPAddressBoxServer1.setValue(Server1IP);    
	iPAddressBoxServer2.setValue(Server2IP);    
	iPAddressBoxPrimary.setValue(primaryIp);
	iPAddressBoxSecondary.setValue(secondaryIp);
	iPAddressBoxGateway1.setValue(gateWay1);     
	iPAddressBoxGateway2.setValue(gateWay2);     
	iPAddressBoxNetMask1.setValue(netMask1);     
	iPAddressBoxNetMask2.setValue(netMask2);   
    }  
    
    public void setServerRedundancy( String server1,String server2,boolean bTLS) {
	Server1IP = server1;
	origServer1IP = server1;
	Server2IP = server2;
	origServer2IP = server2;
	// Baseline for the TLS comparison in anythingChanged. The checkbox is set to match it just
	// below.
	enableTLS = bTLS;

	// Initiailize dialog
        iPAddressBoxServer1.setValue(Server1IP);    
	iPAddressBoxServer2.setValue(Server2IP);    
        jCheckBoxTLS.setSelected(enableTLS);
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Creates every control referenced elsewhere in the class. Each field must be assigned
        // here before the layout code below adds it.
        jPanelRedundancy = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        iPAddressBoxServer2 = new main.gui.Controls.IPAddressBox();
        iPAddressBoxServer1 = new main.gui.Controls.IPAddressBox();
        jLabel8 = new javax.swing.JLabel();
        jCheckBoxTLS = new javax.swing.JCheckBox();
        jPanelSpacedSwitchCfg = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        iPAddressBoxPrimary = new main.gui.Controls.IPAddressBox();
        jLabel2 = new javax.swing.JLabel();
        iPAddressBoxNetMask1 = new main.gui.Controls.IPAddressBox();
        iPAddressBoxGateway1 = new main.gui.Controls.IPAddressBox();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        iPAddressBoxSecondary = new main.gui.Controls.IPAddressBox();
        jLabel5 = new javax.swing.JLabel();
        iPAddressBoxNetMask2 = new main.gui.Controls.IPAddressBox();
        jLabel6 = new javax.swing.JLabel();
        iPAddressBoxGateway2 = new main.gui.Controls.IPAddressBox();
        jButtonOk = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();

        // Closing the window normally disposes it. The OK handler later switches this off once a
        // change is being committed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Switch/Server IP Configuration");
        setFocusable(false);
        setResizable(false);

        jPanelRedundancy.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "External Server Redundancy"));
        // Fixing the redundancy panel's height at 92 keeps it from stretching, including after the
        // switch panel is hidden and the dialog repacked.
        jPanelRedundancy.setMaximumSize(new java.awt.Dimension(32767, 92));
        jPanelRedundancy.setMinimumSize(new java.awt.Dimension(1, 92));

        jLabel7.setText("Server 1 IP Address:");

        jLabel8.setText("Server 2 IP Address:");

        jCheckBoxTLS.setText("TLS/SSL Secure Communication");

        javax.swing.GroupLayout jPanelRedundancyLayout = new javax.swing.GroupLayout(jPanelRedundancy);
        jPanelRedundancy.setLayout(jPanelRedundancyLayout);
        // The two server boxes sit in a column beside a fixed 136-pixel label column, and the TLS
        // checkbox spans beneath them.
        jPanelRedundancyLayout.setHorizontalGroup(
            jPanelRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelRedundancyLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jCheckBoxTLS)
                    .addGroup(jPanelRedundancyLayout.createSequentialGroup()
                        .addGroup(jPanelRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, 136, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel8, javax.swing.GroupLayout.PREFERRED_SIZE, 136, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanelRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(iPAddressBoxServer2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(iPAddressBoxServer1, javax.swing.GroupLayout.PREFERRED_SIZE, 142, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelRedundancyLayout.setVerticalGroup(
            jPanelRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelRedundancyLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel7)
                    .addComponent(iPAddressBoxServer1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanelRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel8)
                    .addComponent(iPAddressBoxServer2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jCheckBoxTLS)
                .addContainerGap(16, Short.MAX_VALUE))
        );

        jPanelSpacedSwitchCfg.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Switch IP Configuration"));

        jLabel1.setText("Primary IP Address:");

        jLabel2.setText("Netmask:");

        jLabel3.setText("Gateway:");

        jLabel4.setText("Secondary IP Address:");

        jLabel5.setText("Netmask:");

        jLabel6.setText("Gateway:");

        javax.swing.GroupLayout jPanelSpacedSwitchCfgLayout = new javax.swing.GroupLayout(jPanelSpacedSwitchCfg);
        jPanelSpacedSwitchCfg.setLayout(jPanelSpacedSwitchCfgLayout);
        // The Gateway and Netmask labels are indented by 29 pixels under the Primary and Secondary
        // labels. The boxes share one column whose width follows the widest box.
        jPanelSpacedSwitchCfgLayout.setHorizontalGroup(
            jPanelSpacedSwitchCfgLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSpacedSwitchCfgLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelSpacedSwitchCfgLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 130, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanelSpacedSwitchCfgLayout.createSequentialGroup()
                        .addGap(29, 29, 29)
                        .addGroup(jPanelSpacedSwitchCfgLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, 73, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, 78, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 58, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addGap(18, 18, 18)
                .addGroup(jPanelSpacedSwitchCfgLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(iPAddressBoxNetMask1, javax.swing.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .addComponent(iPAddressBoxGateway1, javax.swing.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .addComponent(iPAddressBoxSecondary, javax.swing.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .addComponent(iPAddressBoxNetMask2, javax.swing.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .addComponent(iPAddressBoxPrimary, javax.swing.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                    .addComponent(iPAddressBoxGateway2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(50, Short.MAX_VALUE))
        );
        // Labels and boxes are stacked in two separate vertical sequences with matching 18-pixel
        // gaps, which keeps each label level with its box.
        jPanelSpacedSwitchCfgLayout.setVerticalGroup(
            jPanelSpacedSwitchCfgLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSpacedSwitchCfgLayout.createSequentialGroup()
                .addGroup(jPanelSpacedSwitchCfgLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanelSpacedSwitchCfgLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel3)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel4)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel5)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel6))
                    .addGroup(jPanelSpacedSwitchCfgLayout.createSequentialGroup()
                        .addComponent(iPAddressBoxPrimary, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(iPAddressBoxNetMask1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(iPAddressBoxGateway1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(iPAddressBoxSecondary, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(iPAddressBoxNetMask2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(iPAddressBoxGateway2, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        jButtonOk.setText("OK");
        jButtonOk.setToolTipText("Updates the switch/server configuration  parameters with current values displayed.");
        // Every OK click goes to jButtonOkActionPerformed, which does the validation, confirmation
        // and commit.
        jButtonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });

        jButtonCancel.setText("Cancel");
        jButtonCancel.setToolTipText("Cancel changes and exit dialog.");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(181, 181, 181)
                                .addComponent(jButtonOk, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jButtonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 77, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jPanelSpacedSwitchCfg, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanelRedundancy, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Gives Cancel and OK the same width; the vertical link further down does the same for
        // height.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jButtonCancel, jButtonOk});

        // Stacks the switch panel, then the redundancy panel, then the button row. When the switch
        // panel is hidden, it takes no space after the constructor repacks.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelSpacedSwitchCfg, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanelRedundancy, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonOk, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jButtonCancel, jButtonOk});

        // Sizes the dialog to its preferred layout. The constructor relies on this size when it
        // centres the window.
        pack();
    }// </editor-fold>                        

    /**
     * Closes without sending anything to the switch or server.
     */
    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {                                              
        dispose();
    }                                             

    /**
     * The parameter shadows the field of the same name, and callers pass the field. Servers and
     * TLS are checked first; the six switch values count only outside redundancy-only mode.
     */
    private boolean anythingChanged(Switch swi) {
	if ( jCheckBoxTLS.isSelected() && (Server1IP.equals("0.0.0.0") || 
					   Server2IP.equals("0.0.0.0")) ) {
	    JOptionPane.showMessageDialog(this, "TLS/SSL has no affect on non-redundant server configuration!","INFORMATION", JOptionPane.INFORMATION_MESSAGE);
	    jCheckBoxTLS.setSelected(false);
	    return anythingChanged(swi);
	}

	if ( !origServer1IP.equals(Server1IP)        ||
	     !origServer2IP.equals(Server2IP)        ||
	     enableTLS != jCheckBoxTLS.isSelected() ) {
	    return true;
	}
	else
	if ( swi == null && GlobalVar.externalServer )
	    return false;
	else
	if (!origPrimaryIp.equals(primaryIp)     || 
	    !origSecondaryIp.equals(secondaryIp) ||
	    !origNetMask1.equals(netMask1)       || 
	    !origNetMask2.equals(netMask2)       ||
	    !origGateWay1.equals(gateWay1)       ||
	    !origGateWay2.equals(gateWay2) )
	    return true;
	else
	    return false;
    }
    
    public boolean ValidateInput()
    {
	primaryIp = "0.0.0.0";
	secondaryIp = "0.0.0.0";
	netMask1 = "0.0.0.0";
	netMask2 = "0.0.0.0";
	gateWay1 = "0.0.0.0";
	gateWay2 = "0.0.0.0";
	Server1IP = "0.0.0.0";
	Server2IP = "0.0.0.0";

	if ( !iPAddressBoxPrimary.getIPAddress().isEmpty() ) {
	    if (!iPAddressBoxPrimary.validateIpValues())
	    {
		JOptionPane.showMessageDialog(this,"Invalid Primary IP Address!","ERROR",JOptionPane.ERROR_MESSAGE);
		return false;
	    }
	    primaryIp = iPAddressBoxPrimary.getIPAddress();
	}
	
	if ( !iPAddressBoxNetMask1.getIPAddress().isEmpty() ) {
	    if (!iPAddressBoxNetMask1.validateIpValues())
	    {
		JOptionPane.showMessageDialog(this,"Invalid Primary Netmask!","ERROR",JOptionPane.ERROR_MESSAGE);
		return false;
	    }
	    netMask1 = iPAddressBoxNetMask1.getIPAddress();
	}
	
	if ( !iPAddressBoxGateway1.getIPAddress().isEmpty() ) {
	    if (!iPAddressBoxGateway1.validateIpValues())
	    {
		JOptionPane.showMessageDialog(this,"Invalid Primary Gateway!","ERROR",JOptionPane.ERROR_MESSAGE);
		return false;
	    }
	    gateWay1 = iPAddressBoxGateway1.getIPAddress();
	}
	
	if ( !iPAddressBoxSecondary.getIPAddress().isEmpty() ) {
	    if (!iPAddressBoxSecondary.validateIpValues())
	    {
		JOptionPane.showMessageDialog(this,"Invalid Secondary IP Address!","ERROR",JOptionPane.ERROR_MESSAGE);
		return false;
	    }
	    secondaryIp = iPAddressBoxSecondary.getIPAddress();
	}
	
	if ( !iPAddressBoxNetMask2.getIPAddress().isEmpty() ) {
	    if (!iPAddressBoxNetMask2.validateIpValues())
	    {
		JOptionPane.showMessageDialog(this,"Invalid Secondary Netmask!","ERROR",JOptionPane.ERROR_MESSAGE);
		return false;
	    }
	    netMask2 = iPAddressBoxNetMask2.getIPAddress();
	}
	
	if ( !iPAddressBoxGateway2.getIPAddress().isEmpty() ) {
	    if (!iPAddressBoxGateway2.validateIpValues())
	    {
		JOptionPane.showMessageDialog(this,"Invalid Secondary Gateway!","ERROR",JOptionPane.ERROR_MESSAGE);
		return false;
	    }
            gateWay2 = iPAddressBoxGateway2.getIPAddress();
	}
	
	// The server boxes are read in every mode, including switch mode, where both server addresses
	// are sent along with the switch settings.
	if ( !iPAddressBoxServer1.getIPAddress().isEmpty() ) {
	    if (!iPAddressBoxServer1.validateIpValues())
	    {
		JOptionPane.showMessageDialog(this,"Invalid Server 1 IP Address!","ERROR",JOptionPane.ERROR_MESSAGE);
		return false;
	    }
            Server1IP = iPAddressBoxServer1.getIPAddress();
	}
	
	if ( !iPAddressBoxServer2.getIPAddress().isEmpty() ) {
	    if (!iPAddressBoxServer2.validateIpValues())
	    {
		JOptionPane.showMessageDialog(this,"Invalid Server 2 IP Address!","ERROR",JOptionPane.ERROR_MESSAGE);
		return false;
	    }
            Server2IP = iPAddressBoxServer2.getIPAddress();
	}        
	
	return true;
    }
    
    /**
     * Runs in this order: validation, building the parameter object, change detection, a summary
     * confirmation, an optional reboot or restart confirmation, the change-log write and then the
     * Revise command for the current mode. If nothing changed or the summary is declined, the
     * dialog simply closes.
     */
    private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) {                                          
	IPConfigParm confParm = new IPConfigParm();

	// Input Validation
	if ( !ValidateInput() )
	    return;

	// Build new IP Config parameter structure
	confParm.setPrimaryIP(primaryIp);
	confParm.setSecondaryIP(secondaryIp);
	confParm.setNetMask1(netMask1);
	confParm.setNetMask2(netMask2);
	confParm.setGateway1(gateWay1);
	confParm.setGateway2(gateWay2);
	confParm.setServer1IP(Server1IP);
	confParm.setServer2IP(Server2IP);
	confParm.setTLS(jCheckBoxTLS.isSelected());
	
	// Anything changed ?
	if ( anythingChanged(swi) ) {
	    // Build question string
            String strNew = null;
	    // The switch panel is visible in both switch and default-server modes. In those modes the
	    // summary lists all eight values; otherwise it lists only the servers and TLS.
	    if ( jPanelSpacedSwitchCfg.isVisible() ) {
		strNew = "    Primary IP Address: " + primaryIp + "\n\n" +
		    "    Netmask: " + netMask1 + "\n\n" +
		    "    Gateway: " + gateWay1 + "\n\n" +
		    "    Secondary IP Address: " + secondaryIp + "\n\n" +
		    "    Netmask: " + netMask2 + "\n\n" +
		    "    Gateway: " + gateWay2 + "\n\n" +
		    "    Server 1 IP Address: " + Server1IP + "\n\n" +
		    "    Server 2 IP Address: " + Server2IP + "\n\n";
	    }
	    else {
		strNew = "    Server 1 IP Address: " + Server1IP + "\n\n" +
		    "    Server 2 IP Address: " + Server2IP + "\n\n";

		// TLS is reported as N/A and forced off whenever a server is unset, matching the rule that
		// anythingChanged enforces.
		if ( jCheckBoxTLS.isVisible() &&
		     (Server1IP.equals("0.0.0.0") || Server2IP.equals("0.0.0.0")) ) {
		    strNew += ("                    TLS/SSL:   N/A\n\n");
		    jCheckBoxTLS.setSelected(false);
		    confParm.setTLS(false);
		}
		else
		    strNew += ("                    TLS/SSL:   " + (jCheckBoxTLS.isSelected() ? "YES" : "NO") + "\n\n");
	    }
	    
	    String str = "" +
		"The following Configuration changes will be made. Do you wish to continue?\n\n" +
		strNew;

	    // Do we really want to commit the changes ?
	    int confirm = JOptionPane.showConfirmDialog(this, str, "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);  
	    // Answering No on the summary goes to the dispose below, so nothing is sent.
	    if ( confirm == JOptionPane.YES_OPTION ) {
		// We serious about commiting the change to the switch ?
                if ( !updateDBOnly ) {
			// When committing for real, a visible switch panel warns of a reboot. Otherwise, a
			// restart is asked about only when both servers are set. If neither question applies,
			// confirm keeps the YES from the summary.
			if ( jPanelSpacedSwitchCfg.isVisible() )
			    confirm = JOptionPane.showConfirmDialog(this, "Configuration changes require that the switch will be rebooted.  Do you wish to continue?", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);  
			else
		        if ( !Server1IP.equals("0.0.0.0") && !Server2IP.equals("0.0.0.0") )    
			    confirm = JOptionPane.showConfirmDialog(this, "Configuration changes require that the server be restarted.  Do you wish to continue?", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);  
                }
                else
                        confirm = JOptionPane.YES_OPTION;
		
		// Reached with YES only if both questions were accepted, or if the second was skipped.
		if ( confirm == JOptionPane.YES_OPTION) {
		    // Disable buttons
		    CursorControl.startWaitCursor(this);
		    // 0 is DO_NOTHING_ON_CLOSE, so the window's close button no longer disposes the dialog
		    // while the command runs. This path does not dispose the dialog itself.
		    setDefaultCloseOperation(0);
		    
		    // Check again
		    if (confirm == JOptionPane.YES_OPTION) {
			// Contruct old IP Config String and update log file
			String strOld = null;
			// The old-value text mirrors the layout of the new-value summary, so each line in the
			// log entry pairs up.
			if ( jPanelSpacedSwitchCfg.isVisible() ) {
			    strOld = "    Primary IP Address: " + origPrimaryIp + "\n\n" +
			        "    Netmask: " + origNetMask1 + "\n\n" +
			        "    Gateway: " + origGateWay1 + "\n\n" +
        			"    Secondary IP Address: " + origSecondaryIp + "\n\n" +
			        "    Netmask: " + origNetMask2 + "\n\n" +
			        "    Gateway: " + origGateWay2 + "\n\n" +
			        "    Server 1 IP Address: " + origServer1IP + "\n\n" +
			        "    Server 2 IP Address: " + origServer2IP + "\n\n";
			}
			else
			    strOld = "    Server 1 IP Address: " + origServer1IP + "\n\n" +
				"    Server 2 IP Address: " + origServer2IP + "\n\n";

			// Build log file entry
			String config = 
			    "OLD IP CONFIGURATION\n----------------------------------------------------\n" +
			    strOld + 
			    "NEW IP CONFIGURATION\n----------------------------------------------------\n" +
			    strNew;
			// FileWriter is opened without append, so each commit overwrites ipConfigChange.txt
			// and only the latest change is kept. Any failure is only printed to stderr, and the
			// commit below still runs.
			try{
			    FileWriter fstream;
			    // Create file 
			    String OSName = System.getProperty("os.name");
			    // Linux and SunOS get a "/" separator. Every other OS name gets the platform separator.
			    if ( OSName.equals("Linux") )
				fstream = new FileWriter(System.getProperty("user.home")+"/ipConfigChange.txt");
			    else
			    if ( OSName.equals("SunOS") )
				fstream = new FileWriter(System.getProperty("user.home")+"/ipConfigChange.txt");
			    else 
				fstream = new FileWriter(System.getProperty("user.home")+File.separator+"ipConfigChange.txt");
			
			    // Closing the writer flushes the buffered text to disk. If write throws, close is
			    // skipped and the exception is handled by the catch.
			    BufferedWriter out = new BufferedWriter(fstream);
			    out.write(config);
			    //Close the output stream             
			    out.close();
			}catch (Exception e){
			    System.err.println("Error: " + e.getMessage());
			}
			
			// Commit config update 
			if ( swi != null ) {
			    // Spaced Switch
			    ReviseIPConfigCmd setParms = new ReviseIPConfigCmd(this);
			    // Mode 0 applies the change to the switch; mode 1 is used when updateDBOnly is
			    // set.
			    int mode = 0;
			    if ( updateDBOnly )
				mode = 1;
			    setParms.Execute(swi.getSwitchHandle(), confParm, mode);
			}
			else			
			if ( !GlobalVar.externalServer ) {
			    // Default for SPACES sever
			    ReviseIPConfigNoSwiDefCmd setParms = new ReviseIPConfigNoSwiDefCmd(this);
			    // Default-server mode sends the parameters with the global server handle. Only the
			    // switch path takes a mode.
			    setParms.Execute(GlobalVar.serverHandle,confParm);
			}
			else {
			    // Local Spaces server redundancy
			    ReviseServerRedundancyCmd setParms = new ReviseServerRedundancyCmd(this);
			    setParms.Execute(confParm);
			}
		    }
		}
	    }
	    else
		// Just close dialog
		dispose();
	}
	else
	    // Just close dialog
	    dispose();
    }     
   
    /**
     * Controls created in initComponents. The eight address boxes supply values only through
     * getIPAddress and validateIpValues in ValidateInput.
     */
    private main.gui.Controls.IPAddressBox iPAddressBoxGateway1;
    private main.gui.Controls.IPAddressBox iPAddressBoxGateway2;
    private main.gui.Controls.IPAddressBox iPAddressBoxNetMask1;
    private main.gui.Controls.IPAddressBox iPAddressBoxNetMask2;
    private main.gui.Controls.IPAddressBox iPAddressBoxPrimary;
    private main.gui.Controls.IPAddressBox iPAddressBoxSecondary;
    private main.gui.Controls.IPAddressBox iPAddressBoxServer1;
    private main.gui.Controls.IPAddressBox iPAddressBoxServer2;
    private javax.swing.JButton jButtonCancel;
    private javax.swing.JButton jButtonOk;
    private javax.swing.JCheckBox jCheckBoxTLS;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel jPanelRedundancy;
    private javax.swing.JPanel jPanelSpacedSwitchCfg;
    // End of variables declaration                   
    private Switch swi = null;
    /**
     * Working values, set by setIPConfig or setServerRedundancy and then overwritten by every
     * ValidateInput call.
     */
    private String primaryIp = "";
    private String netMask1  = "";
    private String gateWay1 = "";
    private String secondaryIp = "";
    private String netMask2  = "";
    private String gateWay2 = "";
    private String Server1IP = "";
    private String Server2IP = "";
    /**
     * Baselines for change detection and for the OLD part of the log entry. They change only when
     * setIPConfig or setServerRedundancy is called.
     */
    private String origPrimaryIp = "";
    private String origNetMask1  = "";
    private String origGateWay1 = "";
    private String origSecondaryIp = "";
    private String origNetMask2  = "";
    private String origGateWay2 = "";
    private String origServer1IP = "";
    private String origServer2IP = "";
    /**
     * Set only by setDBUpdateOnly. The constructor sets it to false, so it must be set after
     * construction.
     */
    private boolean updateDBOnly;
    /**
     * Baseline TLS state from setServerRedundancy; it stays false in the other two modes.
     */
    private boolean enableTLS = false;
}
