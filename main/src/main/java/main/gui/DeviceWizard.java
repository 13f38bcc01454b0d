/*
 * Opens the device configuration wizard for a new Device. Every registered panel edits the same
 * Device instance, starting at the name panel and moving on to settings; the tool panels are added
 * only when GlobalVar.tsLabManager is set.
 */
package main.gui;

import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.Device;

/**
* Implements the device configuration wizard.
*/
@SuppressWarnings({"serial", "rawtypes" })
public class DeviceWizard extends Wizard
{
	public Device device = null;
	public Point point = null;
	
	public DeviceWizard()
	{
		// Construction runs setup, so creating the wizard builds its panels and shows the dialog.
		setup();
	}

	public void setup()
	{
		getDialog().setTitle("Device Configuration Wizard");

		device = new Device();
		
		DeviceWizardNameDfltText nameDfltTxt = new DeviceWizardNameDfltText(device);
		registerWizardPanel("NAME_REQ_TXT_PANEL", nameDfltTxt);

		// These keys must match the ones the panels return as their next and back descriptors.
		setCurrentPanel("NAME_REQ_TXT_PANEL");
		
		DevWizardSettings settings = new DevWizardSettings(getDialog(), device);
		registerWizardPanel("SETTINGS_PANEL", settings);
		
		if(GlobalVar.tsLabManager)
		{
			DevWizardExternalTools extTools = new DevWizardExternalTools(getDialog(), device);
			registerWizardPanel("EXTTOOLS_PANEL", extTools);
			DevWizardTools tools = new DevWizardTools(getDialog(), device);
			registerWizardPanel("TOOLS_PANEL", tools);
		}
		
		showModalDialog();
	}

	@Override
	public JLabel getImageLabel()
	{
		ImageIcon icon = GlobalImages.ucmsGraphic;
		
		JLabel lbl = new JLabel();
		lbl.setIcon(icon);
		return lbl;
	}
}
