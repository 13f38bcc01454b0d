/*
 * Last wizard step: it shows the optional-info panel for the shared port and, on Finish, copies
 * that port once per selected port, gives each copy its own address and sends all of them, with
 * the suffixes, in one PortConfigPortCmd. nextButtonPressed returns false in every case, even
 * after the command is sent.
 */
package main.gui;

import ipath.cmds.PortConfigPortCmd;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.Port;

class PortWizardOptInfo extends WizardPanelDescriptor {
	
	public static final String IDENTIFIER = "OPTINFO_PANEL";
	
	public PortWizardOptInfo(Port port){
		super(IDENTIFIER, new PortPropOptInfoPanel(port, false, true));
	}
	
	@Override
	public Object getNextPanelDescriptor() {
		return FINISH;
	}
	
	@Override
	public Object getBackPanelDescriptor() {
		PortWizard wiz = (PortWizard)getWizard();
        // Back leads to the alarms panel only for a non-optical port on a switch where that panel
        // was registered; in all other cases it leads to the settings panel.
        if (wiz.port.getInterface() != PortConstants.I_PORT_IFC_OPTICAL && wiz.swi.nonNetscoutSwitch() == false) {
			return PortWizardAlarms.IDENTIFIER;
		}
		return PortWizardSettings.IDENTIFIER;
	}
	
	@Override
	public boolean nextButtonPressed() {
		
		PortPropOptInfoPanel panel = (PortPropOptInfoPanel)getPanelComponent();
        if (panel.updateData()) {
            PortWizard wiz = (PortWizard)getWizard();
            Port[] myPorts = new Port[wiz.ports.length];
            for (int i=0;i < wiz.ports.length; i++) {
                // Each copy carries the settings made in the wizard; only its address comes from
                // the matching selected port.
                myPorts[i] = new Port(wiz.port);
                myPorts[i].setAddress(wiz.ports[i].getAddress());
            }
            CursorControl.startWaitCursor(wiz.getDialog());
            // disable x button
		    wiz.getDialog().setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            PortConfigPortCmd cmd = new PortConfigPortCmd(getWizard().getDialog(), false, true);
            // option is 0 for a single port and 1 for several.
            int option = (myPorts.length == 1) ? 0 : 1;
            cmd.Execute(myPorts, false, 0, option, "", 0, 0L, null, wiz.XmitSuffix, wiz.RcvSuffix);
        }
        else {
        	// When validation fails, the cursor is reset and the dialog enabled again before the
        	// error is shown.
        	getWizard().getDialog().setCursor(GlobalVar.normalCursor);
        	getWizard().getDialog().setEnabled(true);
			JOptionPane.showMessageDialog(getWizard().getDialog(),"Invalid WWN!", "ERROR", JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}
    @Override
    public void aboutToDisplayPanel() {
    }
}
