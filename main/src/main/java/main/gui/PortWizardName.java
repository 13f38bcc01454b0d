/*
 * First wizard step: it has no back step and always leads to the settings panel. On Next it
 * validates the name panel, shows the panel's error in a dialog when that fails, and copies the
 * panel's transmit and receive suffixes into the PortWizard in either case.
 */
package main.gui;

import javax.swing.JOptionPane;

import project.api.data.Port;

class PortWizardName extends WizardPanelDescriptor {
	
	public static final String IDENTIFIER = "NAME_PANEL";
	
	public PortWizardName(Port port, boolean multi) {
		super(IDENTIFIER, new PortWizardNamePanel(port, multi));
	}
	
	@Override
    public Object getNextPanelDescriptor() {
		return PortWizardSettings.IDENTIFIER;
	}
	
	@Override
    public Object getBackPanelDescriptor() {
		return null;
	}
	
	@Override
    public boolean nextButtonPressed() {
		boolean moveToNext = false;
        PortWizard wiz = (PortWizard) getWizard();
		PortWizardNamePanel panel = (PortWizardNamePanel)getPanelComponent();
        if (panel.updateData()) {
            moveToNext = true;
        } else {
			JOptionPane.showMessageDialog(getWizard().getDialog(), panel.getError(), "ERROR", JOptionPane.ERROR_MESSAGE);
		}
        wiz.XmitSuffix = panel.getTransmitSuffix();
        wiz.RcvSuffix = panel.getReceiveSuffix();
		return moveToNext;
	}
	
}
