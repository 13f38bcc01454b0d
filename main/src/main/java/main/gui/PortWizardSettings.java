/*
 * Hosts the general-settings panel for the wizard's shared port copy, between the name page and
 * either alarms or option info. Next commits the panel through updateData and keeps the page open
 * with an error if that fails.
 */
package main.gui;

import javax.swing.JOptionPane;

import project.api.constants.PortConstants;
import project.api.data.Port;

/**
 * Second step: the port's general settings, with 40G/100G and smart options decided by PortWizard.
 */
class PortWizardSettings extends WizardPanelDescriptor {
	
	public static final String IDENTIFIER = "SETTINGS_PANEL";
	
	public PortWizardSettings(Port port, boolean is40GConfigurable, boolean is100GConfigurable, boolean isSmart) {
		super(IDENTIFIER, new PortPropGeneralPanel(port, false, null, null, null, is40GConfigurable, is100GConfigurable, true, isSmart, true));
	}
	
	@Override
	public Object getNextPanelDescriptor() {
		PortWizard wiz = (PortWizard)getWizard();
        // PortWizard registers the alarms page only when nonNetscoutSwitch() is false, and this
        // route also skips it for optical ports. PortWizardOptInfo's back route repeats the same
        // test and must stay in step with it.
        if ( wiz.port.getInterface() != PortConstants.I_PORT_IFC_OPTICAL && wiz.swi.nonNetscoutSwitch() == false) {
			return PortWizardAlarms.IDENTIFIER;
		}
		return PortWizardOptInfo.IDENTIFIER;
	}
	
	@Override
	public Object getBackPanelDescriptor() {
		return PortWizardName.IDENTIFIER;
	}
	
	@Override
	public boolean nextButtonPressed() {
		boolean moveToNext = false;
		PortPropGeneralPanel panel = (PortPropGeneralPanel)getPanelComponent();
        if (panel.updateData()) {
            moveToNext = true;
        } else {
			JOptionPane.showMessageDialog(getWizard().getDialog(), "Must select an interface!", "ERROR", JOptionPane.ERROR_MESSAGE);
		}
		return moveToNext;
	}
	
	@Override
	public void aboutToDisplayPanel() {
    }	
}
