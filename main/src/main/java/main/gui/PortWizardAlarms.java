/*
 * Wraps an alarm-settings panel for the wizard's shared port copy as a page that leads back to
 * settings and forward to option info. Both Next and Back first commit the panel's fields through
 * updateData, and a failed commit shows an error and keeps the page open. Each time the page is
 * shown, the panel is reinitialised for the port's current line type, so a type chosen on the
 * settings page takes effect here.
 */
package main.gui;

import javax.swing.JOptionPane;

import project.api.constants.PortConstants;
import project.api.data.Port;

/**
 * Optional step between settings and option info; it exists only when PortWizard registered it.
 */
class PortWizardAlarms extends WizardPanelDescriptor {
	
	public static final String IDENTIFIER = "ALARMS_PANEL";
	
	public PortWizardAlarms(Port port){
		super(IDENTIFIER, new PortPropAlmSettingPanel(port, false, true));
	}
	
	@Override
	public Object getNextPanelDescriptor() {
		return PortWizardOptInfo.IDENTIFIER;
	}
	
	@Override
	public Object getBackPanelDescriptor() {
		return PortWizardSettings.IDENTIFIER;
	}

	@Override
	public boolean nextButtonPressed() {
		boolean moveToNext = false;
		PortPropAlmSettingPanel panel = (PortPropAlmSettingPanel)getPanelComponent();
        if (panel.updateData()) {
            moveToNext = true;
        } else {
			JOptionPane.showMessageDialog(getWizard().getDialog(), "Unknown Error!", "ERROR", JOptionPane.ERROR_MESSAGE);
		}
		return moveToNext;
	}
	
	@Override
	public boolean backButtonPressed() {
		boolean moveToPrev = false;
		PortPropAlmSettingPanel panel = (PortPropAlmSettingPanel)getPanelComponent();
        // Back commits as well, so edits made here survive the return to settings.
        if (panel.updateData()) {
            moveToPrev = true;
        } else {
			JOptionPane.showMessageDialog(getWizard().getDialog(), "Unknown Error!", "ERROR", JOptionPane.ERROR_MESSAGE);
		}
		return moveToPrev;
	}
	
	@Override
	public void aboutToDisplayPanel() {
        PortPropAlmSettingPanel panel = (PortPropAlmSettingPanel)getPanelComponent();
        panel.init();
        PortWizard wiz = (PortWizard)getWizard();
        panel.enableDisableAlarms(wiz.port.getType());
        // Only clone-type ports get their SFP-related alarms adjusted, using the port's
        // external-transmit setting.
        if (wiz.port.getType() == PortConstants.I_PORT_LINETYPE_CLONE) {
            panel.disableSFPRelatedAlarms(wiz.port.getEnableExternalTransmit());
        }
    }
}
