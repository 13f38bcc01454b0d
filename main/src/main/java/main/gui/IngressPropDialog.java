/*
 * Shows the properties of one or more Ingress objects in a dialog titled for source groups, with
 * General and Members tabs. init copies each input, builds both panels for the object at the focus
 * index and makes the dialog visible. onOk lets the general panel validate and write its fields,
 * then sends either a revise or an add command to the server for each copy. The single-object
 * constructor picks add over revise from the object id, while the array constructor keeps the
 * revise default. Without the group revise permission, m_canRevise is false, the title gains a
 * read-only suffix and the general panel disables its components.
 */
package main.gui;

import ipath.cmds.IngressAddIngressCmd;
import ipath.cmds.IngressReviseIngressCmd;

import java.util.ArrayList;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.SecurityConstants;
import project.api.data.Ingress;

public class IngressPropDialog extends PropertiesDialog {


	public IngressPropDialog(Ingress dingress, boolean bShowName) {
		// An id of 0 switches onOk from revising to adding.
		if (dingress.getObjectId() == 0) {
			reviseIt = false;
		}

		showName = bShowName;

		// should only be one object
		Ingress[] ingress = new Ingress[1];
		ingress[0] = dingress;

		init(ingress, 0);
	}


	public IngressPropDialog(Ingress[] dIngress, int focusIndex,
			boolean bShowName) {

		showName = bShowName;

		init(dIngress, focusIndex);
	}

	private void init(Ingress[] dIngress, int focusIndex) {
		boolean multiRevise = false;

		fIndex = focusIndex;

		this.setPermissions(GlobalVar.userSecurity
				.checkGroupSecurityBit(SecurityConstants.I_SECURITY_GROUP_REVISE));

		ingresses = new Ingress[dIngress.length];
		for (int i = 0; i < dIngress.length; i++) {
			// Each input goes through the Ingress copy constructor, and the dialog edits and sends
			// those results.
			ingresses[i] = new Ingress(dIngress[i]);
		}
		if (ingresses.length > 1) {
			multiRevise = true;
		}

		// Load in Tabs
		general_panel = new IngressPropGeneralPanel(this, ingresses[fIndex],
				multiRevise, this.m_canRevise, showName);
		this.addProperty("General", "", GlobalImages.settingsIcon24,
				general_panel);

		members_panel = new IngressPropMemberPanel(ingresses[fIndex]);
		this.addProperty("Members", "", GlobalImages.portIcon24, members_panel);

		// Set Title
		String s = (!m_canRevise) ? " (Read Only)" : "";
		setTitle("Source Group Properties" + s);
		setSize(700, 600);
		setVisible(true);
	}

	@Override
	public void onOk() {
		// The general panel writes only into the focused copy, yet the loop sends every copy;
		// userSelectedOk becomes true after this block whether or not updateData accepted the
		// input.
		if (general_panel.updateData()) {

			if (ingresses.length > 0) {
				CursorControl.startWaitCursor(this);
			}
			// Revise All Objects
			for (int i = 0; i < ingresses.length; i++) {

				if (reviseIt) {
					IngressReviseIngressCmd cmd = new IngressReviseIngressCmd(
							this, false, true, false);
					cmd.execute(GlobalVar.serverHandle, ingresses[i]);
				} else {
					IngressAddIngressCmd ingress_cmd = new IngressAddIngressCmd(
							this, false, true, false);
					ingress_cmd.execute(GlobalVar.serverHandle, ingresses[i]);
					// ningress is replaced on each pass, so after the loop it holds what the last
					// add returned.
					ningress = ingress_cmd.getReturnedObjects();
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
	 * Null unless an add ran in onOk.
	 */
	public ArrayList<Ingress> getReturnedObjects() {
		return ningress;
	}

	public boolean userHitOk() {
		return userSelectedOk;
	}

	// Private Variables
	private Ingress[] ingresses = null;
	
	// Informatio for Add
	ArrayList<Ingress> ningress = null;

	private boolean reviseIt = true;

	private int fIndex = 0; // initial focus index

	private boolean showName = true;
	
	private boolean userSelectedOk = false;


	// Tabs
	private IngressPropGeneralPanel general_panel = null;
	private IngressPropMemberPanel members_panel = null;
}
