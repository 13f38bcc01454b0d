package main.gui;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import project.api.data.DeviceMember;

/**
 * Device member wizard panel descriptor for the name panel.
 */
class DeviceMemberWizardNameDfltText extends WizardPanelDescriptor {

	/**
	 * Wizard panel descriptor identifier for this panel
	 */
	public static final String IDENTIFIER = "NAME_REQ_TXT_PANEL";

	/**
	 * Neither used nor set within this class.
	 */
	public boolean optionalText = false;
	
	/** Constructor for device member wizard descriptor. */
	public DeviceMemberWizardNameDfltText(ArrayList<DeviceMember> dDeviceMembers, int focus_index) {

		// Always opens the name panel in single-member, writable mode.
		super(IDENTIFIER, new DeviceMemberPropNamePanel(dDeviceMembers, focus_index, false, true));
	}

	/**
	 * Returns the next panel to display
	 * 
	 * @return identifier of the next panel to display
	 */
	@Override
	public Object getNextPanelDescriptor() {
		// Must match the key the wizard registers for the settings panel.
		return "SETTINGS_PANEL";
	}

	/**
	 * Returns the previous panel identifier
	 * 
	 * @return null
	 */
	@Override
	public Object getBackPanelDescriptor() {
		// First page, so there is no back target.
		return null;
	}

	/**
	 * Requests completion of the name panel.
	 * 
	 * @return true if completed, false otherwise
	 */
	@Override
	public boolean nextButtonPressed() {
		
		boolean moveToNext = false;
		
		DeviceMemberPropNamePanel panel = (DeviceMemberPropNamePanel) getPanelComponent();
		
		// updateData writes into the shared member copies. On failure the page stays and the
		// panel's error text is shown.
		if (panel.updateData()) {
			
			moveToNext = true;
			
		} else {
			
			JOptionPane.showMessageDialog(
					getWizard().getDialog(),
					panel.getError(),
					"ERROR",
					JOptionPane.ERROR_MESSAGE);
		}
		
		return moveToNext;
	}
}
