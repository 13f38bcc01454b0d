package main.gui;

import javax.swing.JDialog;

import project.api.data.Device;

/**
 * This panel uses the common DeviceEtPanel to allow for editing external tools.
 */
class DevWizardExternalTools extends WizardPanelDescriptor {

	public static final String IDENTIFIER = "EXTTOOLS_PANEL";

	/**
	 * Constructor
	 * 
	 * @param dlg
	 *            The current dialog
	 * @param dev
	 *            The device to edit
	 */
	public DevWizardExternalTools(JDialog dlg, Device dev) {
		super(IDENTIFIER, new DeviceEtPanel(dlg, dev, null, true));
	}

	@Override
	public Object getNextPanelDescriptor() {
		// These identifiers must match the IDENTIFIER strings of the neighbouring panels.
		return "TOOLS_PANEL";
	}

	@Override
	public Object getBackPanelDescriptor() {
		return "SETTINGS_PANEL";
	}

	@Override
	public boolean nextButtonPressed() {
		boolean moveToNext = false;
		DeviceEtPanel panel = (DeviceEtPanel) getPanelComponent();
		// Advances only when the panel accepts its input.
		if (panel.updateData()) {
			moveToNext = true;
		}

		return moveToNext;
	}
}
