package main.gui;

import ipath.cmds.EgressAddEgressCmd;
import ipath.cmds.EgressReviseEgressCmd;

import java.awt.Point;
import java.util.ArrayList;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.SecurityConstants;
import project.api.data.Egress;

/**
 * Edits a destination group (Egress) through General and Members tabs. OK revises it, or adds it
 * when its id is 0; the mirror of IngressPropDialog.
 */
public class EgressPropDialog extends PropertiesDialog {

	/**
	 * packet_id and point tell which topology and where the group was asked for. The dialog does
	 * not place the group there: the caller reads getReturnedObjects() and places the new group
	 * itself (PacketActions.newEgressAction), so placing it here too would add it twice.
	 */
	public EgressPropDialog(Egress degress, boolean bShowName, int packet_id, Point point) {
		// Id 0 means a new object, so OK adds instead of revising.
		if (degress.getObjectId() == 0) {
			reviseIt = false;
		}

		showName = bShowName;

		// should only be one object
		Egress[] egress = new Egress[1];
		egress[0] = degress;

		init(egress, 0);
	}

	private void init(Egress[] dEgress, int focusIndex) {
		boolean multiRevise = false;

		fIndex = focusIndex;

		this.setPermissions(GlobalVar.userSecurity
				.checkGroupSecurityBit(SecurityConstants.I_SECURITY_GROUP_REVISE));

		// The panels work on the copies built here, not on the objects passed in.
		egresses = new Egress[dEgress.length];
		for (int i = 0; i < dEgress.length; i++) {
			egresses[i] = new Egress(dEgress[i]);
		}
		if (egresses.length > 1) {
			multiRevise = true;
		}

		// Load in Tabs
		general_panel = new EgressPropGeneralPanel(this, egresses[fIndex],
				multiRevise, this.m_canRevise, showName);
		this.addProperty("General", "", GlobalImages.settingsIcon24,
				general_panel);

		members_panel = new EgressPropMemberPanel(egresses[fIndex]);
		this.addProperty("Members", "", GlobalImages.portIcon24, members_panel);

		// Set Title
		String s = (!m_canRevise) ? " (Read Only)" : "";
		setTitle("Destination Group Properties" + s);
		setSize(700, 600);
		setVisible(true);
	}

	@Override
	public void onOk() {
		// When updateData returns false, no command is sent.
		if (general_panel.updateData()) {

			if (egresses.length > 0) {
				CursorControl.startWaitCursor(this);
			}
			// Revise All Objects
			for (int i = 0; i < egresses.length; i++) {

				if (reviseIt) {
					EgressReviseEgressCmd cmd = new EgressReviseEgressCmd(
							this, false, true, false);
					cmd.execute(GlobalVar.serverHandle, egresses[i]);
				} else {
					EgressAddEgressCmd egress_cmd = new EgressAddEgressCmd(
							this, false, true, false);
					egress_cmd.execute(GlobalVar.serverHandle, egresses[i]);
					// The command fills this list when the server answers; the dialog is
					// disposed on success, so it is filled by the time the caller reads it.
					negress = egress_cmd.getReturnedObjects();
				}

			}
		}

		userSelectedOk = true;
	}

	@Override
	public void onCancel() {
		userSelectedOk = false;
		this.dispose();
	}


	/**
	 * Returns null unless OK added a new group.
	 */
	public ArrayList<Egress> getReturnedObjects() {
		return negress;
	}

	public boolean userHitOk() {
		return userSelectedOk;
	}

	// Private Variables
	private Egress[] egresses = null;

	// Information for Add
	ArrayList<Egress> negress = null;

	private boolean reviseIt = true;

	private int fIndex = 0; // initial focus index

	private boolean showName = true;

	private boolean userSelectedOk = false;


	// Tabs
	private EgressPropGeneralPanel general_panel = null;
	private EgressPropMemberPanel members_panel = null;
}
