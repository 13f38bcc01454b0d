/*
 * First wizard page, wrapping a DevicePropNamePanel for the device; Next goes to "SETTINGS_PANEL"
 * only after the panel's data is accepted, and the page has no Back.
 */
package main.gui;

import javax.swing.JOptionPane;

import project.api.data.Device;

/**
 * Device wizard first panel descriptor class for name and default text
 */
 class DeviceWizardNameDfltText extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "NAME_REQ_TXT_PANEL";

	@SuppressWarnings("unchecked")
	public DeviceWizardNameDfltText(Device device)
	{
		super(IDENTIFIER, new DevicePropNamePanel(device, true));
	}
	
	@Override
	public Object getNextPanelDescriptor()
	{
		return "SETTINGS_PANEL";
	}
	
	@Override
	public Object getBackPanelDescriptor()
	{
		return null;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean nextButtonPressed()
	{
		boolean moveToNext = false;
	
		DevicePropNamePanel panel = (DevicePropNamePanel)getPanelComponent();
		
		// updateData must return true to leave the page; otherwise the panel's error text is shown
		// and the wizard stays here.
		if(panel.updateData())
		{
			moveToNext = true;
		}
		else
		{
			JOptionPane.showMessageDialog(this.getWizard().getDialog(), panel.getError(), "ERROR", JOptionPane.ERROR_MESSAGE);
		}
		return moveToNext;
	}
}
