package main.gui;

import ipath.cmds.DeviceReviseDeviceMemberCmd;

import javax.swing.WindowConstants;

import main.global.GlobalVar;

import project.api.data.DeviceMember;

/**
 * Wizard panel for editing device member settings, which are then applied to
 * all device members of the wizard.
 */
class DevMemberWizardSettings extends WizardPanelDescriptor {

	public static final String IDENTIFIER = "SETTINGS_PANEL";
	public boolean optionalText = false;

	/**
	 * Constructor
	 * 
	 * @param deviceMember
	 *            The deviceMember to edit
	 */
	public DevMemberWizardSettings(DeviceMember deviceMember) {
		super(IDENTIFIER, new DeviceMemberSettingsPanel(deviceMember, true));
	}

	@Override
	public Object getNextPanelDescriptor() {
		// Last panel: next leads to the wizard's finish.
		return FINISH;
	}

	@Override
	public Object getBackPanelDescriptor() {
		return "NAME_REQ_TXT_PANEL";
	}

	@Override
	public boolean nextButtonPressed() {
		// Stays false even on success, so the wizard does not advance from here. The revise
		// command runs instead.
		boolean moveToNext = false;
		DeviceMemberSettingsPanel panel = (DeviceMemberSettingsPanel) getPanelComponent();
		if (panel.updateData()) {
			DeviceMemberWizard wiz = (DeviceMemberWizard) getWizard();

			CursorControl.startWaitCursor(wiz.getDialog());
			// Closing the dialog is blocked while the revise command runs.
			wiz.getDialog().setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

			// Apply the edited settings to every member but keep each member's own name
			for (int i = 0; i < wiz.deviceMembers.size(); i++) {
				// update() also copies the object name, so each member's own name is saved and put
				// back.
				String name = wiz.deviceMembers.get(i).getObjectName();
				wiz.deviceMembers.get(i).update(wiz.deviceMember);
				wiz.deviceMembers.get(i).setObjectName(name);
			}

			DeviceReviseDeviceMemberCmd cmd = new DeviceReviseDeviceMemberCmd(wiz.getDialog(), false, true, true);
			cmd.execute(GlobalVar.serverHandle, wiz.deviceMembers);
		}

		return moveToNext;
	}
}
