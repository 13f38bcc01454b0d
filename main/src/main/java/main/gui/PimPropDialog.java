package main.gui;

import ipath.cmds.PimConfigPimCmd;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.Pim;

/**
 * Blade (PIM) properties dialog: one General page (PimPropGeneralPanel) with the blade type, the
 * Packet Conditioning Engine and the bridge lanes. OK sends PimConfigPimCmd, which revises a
 * defined blade and adds (configures) one that is not yet defined.
 */
public class PimPropDialog extends PropertiesDialog
{
	/**
	 * A single blade is wrapped in a one-element array and gets the focus at index 0.
	 */
	public PimPropDialog(Pim dPim) {
		Pim[] pims = new Pim[1];
		pims[0] = dPim;

		init(pims, 0);
	}

	/**
	 * Several blades are configured together with the settings chosen for the one at focusIndex.
	 */
	public PimPropDialog(Pim[] dPim, int focusIndex) {

		init(dPim, focusIndex);
	}

	private void init(Pim[] dPim, int focusIndex) {
		fIndex = focusIndex;

		// create a local reference - revise a copy while user is working with it
		pim = new Pim[dPim.length];
		for(int i = 0; i < dPim.length; i++) {
			pim[i] = new Pim(dPim[i]);
		}

		// Revising a defined blade needs the revise right (2), defining a new one the add right (1).
		setPermissions(GlobalVar.userSecurity.checkPimSecurityBit(pim[fIndex].isDefined() ? 2 : 1));

		genPanel = new PimPropGeneralPanel(pim[fIndex], this);
		addProperty("General", "", GlobalImages.settingsIcon24, genPanel);

		String s = "";
		if(!m_canRevise) s = " (Read Only)";
		setTitle("Blade Properties: " + pim[fIndex].getObjectName() + s);
		setSize(700, 500);
		setVisible(true);
	}

	// Called by the PropertiesDialog when OK button is pressed
	@Override
	public void onOk() {
		// Nothing changed: just close.
		if(!genPanel.anythingChanged()) {
			dispose();
			return;
		}
		// The panel has shown its own message when it refuses.
		if(!genPanel.updateData())
			return;

		// The other blades take the settings chosen for the focused one.
		for(int i = 0; i < pim.length; i++) {
			if(i != fIndex) {
				pim[i].setType(pim[fIndex].getType());
				pim[i].setPCE(pim[fIndex].getPCE());
				pim[i].setUtlLane(pim[fIndex].getUtlLane());
			}
		}

		CursorControl.startWaitCursor(this);
		// Closing the window is blocked while the command runs; PimConfigPimRsp allows it again.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// Prompt 1 ("Yes to All") sends every blade without asking again.
		PimConfigPimCmd cmd = new PimConfigPimCmd(this, false, true);
		cmd.Execute(pim, false, 0, 1, "", 0);
	}

	@Override
	public void onCancel() {
		dispose();
	}

	private Pim[] pim = null;
	private int fIndex = 0;
	PimPropGeneralPanel genPanel = null;
}
