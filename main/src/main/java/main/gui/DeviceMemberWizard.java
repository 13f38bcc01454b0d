/*
 * Builds and opens a modal wizard that edits copies of the given device members, then exposes them
 * through public fields. The name panel is registered and made current first, and it names
 * "SETTINGS_PANEL" as its next step, which is the key the settings panel is registered under.
 * Results are read from deviceMembers after the dialog closes.
 */
package main.gui;

import java.awt.Point;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import main.global.GlobalImages;

import project.api.data.DeviceMember;

/** A device member configuration wizard implementation. */

public class DeviceMemberWizard extends Wizard {
	
	/**
	 * Holds copies in input order, so an index into the caller's array picks the same member here.
	 */
	public ArrayList<DeviceMember> deviceMembers = new ArrayList<DeviceMember>();
	
    public DeviceMember deviceMember = null;
    
	public Point point = null;

	/**
	 * Convenience constructor.
	 * 
	 * @param dDeviceMembers
	 *            device members to configure; copies are edited.
	 * @param focus_index
	 *            index of the focused device member.
	 */
	public DeviceMemberWizard(DeviceMember[] dDeviceMembers, int focus_index) {
		
		getDialog().setTitle("Device Port Configuration Wizard");
		
		// Copies are edited, so the caller's DeviceMember objects are not changed by the wizard's
		// panels.
		for (int i = 0; i < dDeviceMembers.length; i++)
			deviceMembers.add(new DeviceMember(dDeviceMembers[i]));
		
		// focus_index must be valid for the input array, or get throws IndexOutOfBoundsException.
		deviceMember = deviceMembers.get(focus_index);
		
		// The name panel receives the list of copies and writes its results into them on Next.
		DeviceMemberWizardNameDfltText nameDfltTxt = new DeviceMemberWizardNameDfltText(deviceMembers, focus_index);
		registerWizardPanel(DeviceMemberWizardNameDfltText.IDENTIFIER, nameDfltTxt);
		// Makes the name panel the starting page; it has no back page.
		setCurrentPanel(DeviceMemberWizardNameDfltText.IDENTIFIER);
		
		DevMemberWizardSettings settings = new DevMemberWizardSettings(deviceMember);
		// This key must match the one returned by the name panel's getNextPanelDescriptor, or Next
		// has nowhere to go.
		registerWizardPanel("SETTINGS_PANEL", settings);
        
		showModalDialog();

	}
	
	@Override
	public JLabel getImageLabel() {
		// Returns a new label on each call, holding the shared GlobalImages icon.
		ImageIcon icon = GlobalImages.ucmsGraphic;
		JLabel lbl = new JLabel();
        lbl.setIcon(icon);
        return lbl;
	}

}
