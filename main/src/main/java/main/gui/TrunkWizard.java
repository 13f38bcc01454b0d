package main.gui;

import ipath.cmds.XSLAddTrunkCmd;

import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JLabel;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Switch;
import project.api.data.XSLTrunk;

/**
 * Wizard used to configure a new xSL trunk between two switches. It subclasses Wizard.
 * The <code>registerWizardPanel()</code> method is used to add the name, domains and
 * thresholds panels to the Wizard.
 */
public class TrunkWizard extends Wizard
{
	/**
	 * Constructs a Wizard that will be used to configure a trunk between two switches.
	 */
	public TrunkWizard(XSLTrunkConMgrPanel  panel, Switch swiA, Switch swiB) {	
		// Store the switches and the panel object
		switchA = swiA;
		this.switchB = swiB;
		xSLPanel = panel;
		
		// Set the dialog title
		getDialog().setTitle("xSL Trunk Configuration Wizard");
		   
		// Register the trunk wizard panel object with the GlobalVar object
		GlobalVar.TrunkWizard = this;
		
		// One new trunk is shared by every panel. The same object also goes into trunks, so the
		// name, domains and thresholds panels all edit this instance and doIt adds it.
		trunk = new XSLTrunk();
		
		ArrayList<BaseObject> trunks = new ArrayList<BaseObject>();
		trunks.add(trunk);
	   	
	   	// For the current trunk during the wizard
		trunk.setSwitchHandleA(this.switchA.getSwitchHandle());
		trunk.setSwitchHandleB(this.switchB.getSwitchHandle());
		// Used to get Name, Type, Mode, and Congestion parameters
		TrunkWizardName name = new TrunkWizardName(trunk);
		registerWizardPanel("NAME_PANEL", name);
		// Domain stuff
		TrunkWizardDomains  domains = new TrunkWizardDomains(trunks);
		registerWizardPanel(TrunkWizardDomains.IDENTIFIER, domains);
		// Thresholds stuff
		TrunkWizardThresholds thresholds = new TrunkWizardThresholds(trunks);
		// Registered under the name the domains page's Back button returns to when the mode is
		// 201.
		registerWizardPanel("THRESHOLDS_PANEL", thresholds);
		
		// Set the current panel to the first panel.
		setCurrentPanel("NAME_PANEL");
		
		// Show the wizard (Modal action in this constructor).
		showModalDialog();
		
	}
	
	/**
	 * Set the domain panel from the wizard when the objects are done configuring.
	 * @param panel
	 */
	public void setDomainPanel(TrunkWizardDomainsPanel panel) {
		domainPanel = panel;
	}
	
	public TrunkWizardDomainsPanel getDomainPanel() {
		return domainPanel;
	}
	
	/**
	 * Method called when all panels are configured and the finished button is pressed
	 */
	public boolean doIt() {
		boolean moveToNext = false;
		// Set cursor to wait
		CursorControl.startWaitCursor(GlobalVar.xSLTrunkConMgrPnl);
		// Ignore window close requests while the trunk is being added
		getDialog().setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
       		// Write status to the status bar;	                        
   		statusWrite("xSL Trunk configuration in progress....please wait", GlobalImages.workingGif);
   		
		// Execute the XSLAddTrunkCmd
		XSLAddTrunkCmd trunkAdd = new XSLAddTrunkCmd(GlobalVar.xSLTrunkConMgrPnl);
		Switch swiA[] = new Switch[1];
		Switch swiB[] = new Switch[1];
		swiA[0] = getTrunkSwitchA();
		swiB[0] = getTrunkSwitchB();
		// Adds the single trunk built up by the wizard panels.
		trunkAdd.Execute(trunk);
		
		return moveToNext;
	}
	
	public WizardPanelDescriptor getSwitchWizName() {
		return getModel().getPanel("NAME_PANEL");
	}
	
	/**
	 * Close a trunk wizard
	 */
	public void close() {    
		
		// If the wizard ended with return code 1
		if (this.getReturnCode() == 1) {
			// Return code 1 also clears the connection panel's last trunk cell entered.
			if (xSLPanel != null) {
				xSLPanel.clearLastTrunkCellEntered();
			}
		}
		// Cleared on every close so later lookups do not reach a disposed wizard.
		GlobalVar.TrunkWizard = null;
    	getDialog().dispose();
    }
	
	public Switch getTrunkSwitchA() {
		return (this.switchA);
	}
	
	public Switch getTrunkSwitchB() {
		return (this.switchB);
	}	
	
	/**
	 * Get Image label
	 */
	@Override
	public JLabel getImageLabel() {
		JLabel lbl = new JLabel();
        lbl.setIcon(GlobalImages.ucmsGraphic);  
        return lbl;
	}
	
	// Data members
	public XSLTrunk trunk = null;
	public Switch switchA = null;
	public Switch switchB = null;	
	TrunkWizardDomainsPanel domainPanel = null;
	XSLTrunkConMgrPanel xSLPanel = null;
}
