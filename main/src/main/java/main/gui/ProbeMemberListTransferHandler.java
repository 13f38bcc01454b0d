/*
 * Handles drag and drop for a list of probe members: it drags the selected list values as
 * BaseObjects, accepts dropped ports only while they pass every rule in canImport, and adds them
 * to the probe through ProbeAddMemberCmd. setProbe must be called first, since canImport refuses
 * every drop while probe is null.
 */
package main.gui;

import ipath.cmds.ProbeAddMemberCmd;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;

import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.Probe;
import project.api.data.ProbeMember;

/**
 * Implement drop behavior for list containing probe-members by extending Transfer Handler.
 */
class ProbeMemberListTransferHandler extends TransferHandler {
	/**
	 * Probe that dropped ports join; null until setProbe is called.
	 */
	private Probe probe;

	public ProbeMemberListTransferHandler() {
	}

	public void setProbe(Probe p) {
		probe = p;
	}

	@Override
    public boolean canImport(TransferHandler.TransferSupport data) {
		// The flavor check uses Port's data flavor, while the data itself is read below with
		// BaseObject's flavor.
		if (!data.isDataFlavorSupported(new Port().getDataFlavor())) {
			return false;
		}
		if (probe == null) {
			return false;
		}
		// A probe holds at most 12 members: a full probe refuses at once, and otherwise the drop
		// must fit; 10 members plus 3 ports gives 13 and is refused, while 10 plus 2 gives 12 and
		// is accepted.
		if (probe.getMemberCount() >= 12) {
			return false;
		}
		try {
			ArrayList<BaseObject> transferData;
			transferData = new ArrayList<BaseObject>();
			Transferable transferable = data.getTransferable();
			transferData.addAll((ArrayList<BaseObject>) transferable
					.getTransferData(new BaseObject().getDataFlavor()));
			if (probe.getMemberCount() + transferData.size() > 12) {
				return false;
			}

			for (int i = 0; i < transferData.size(); i++) {
				Port prt = (Port) transferData.get(i);
				// ports must be defined
				if (prt.isDefined() == false) {
					return false;
				}
				// ports must be on same blade as probe
				if (probe.getSwitchHandle() != prt.getSwitchHandle()
						|| probe.getAddress().getChassisNumber() != prt
								.getAddress().getChassisNumber()
						|| probe.getAddress().getPimNumber() != prt
								.getAddress().getPimNumber()) {
					return false;
				}
				// ports must have one of the accepted interfaces
				if (prt.getInterface() != PortConstants.I_PORT_IFC_ETH_10G_INTF
						&& prt.getInterface() != PortConstants.I_PORT_IFC_ETH_10G_CU
						&& prt.getInterface() != PortConstants.I_PORT_IFC_ETH_40G_INTF) {
					return false;
				}
				// ports must not be tap, mirror or ISL ports
				if (prt.isTap() || prt.isMirror() || prt.isIsl()) {
					return false;
				}
			}
			return true;
		} catch (UnsupportedFlavorException ex) {
			return false;
		} catch (IOException ex) {
			return false;
		}
	}

	@Override
    protected Transferable createTransferable(JComponent c) {
		BaseList list = (BaseList) c;
		Object[] values = list.getSelectedValues();
		ArrayList<BaseObject> baseObjs = new ArrayList<BaseObject>();
		for (int i = 0; i < values.length; i++) {
			baseObjs.add((BaseObject) values[i]);
		}

		return new BaseObjectTransferable(baseObjs);
	}

	@Override
    public int getSourceActions(JComponent c) {
		// Drags from this list may be copies or moves.
		return COPY_OR_MOVE;
	}

	@Override
    public boolean importData(TransferHandler.TransferSupport info) {
		// Only drops are handled; a paste into the list is refused.
		if (!info.isDrop()) {
			return false;
		}
		if (canImport(info)) {
			ArrayList<BaseObject> transferData;
			transferData = new ArrayList<BaseObject>();
			try {
                 JTree.DropLocation dl = (JTree.DropLocation)info.getDropLocation();
                 // New members take consecutive positions from the drop index: index 2 with three
                 // ports gives 2, 3 and 4; -1, meaning no child index, counts as 0.
                 int index = dl.getChildIndex();
                 if (index == -1) {
                     index = 0;
                 }
                 Transferable transferable = info.getTransferable();
                 transferData.addAll((ArrayList<BaseObject>) transferable
                         .getTransferData(new BaseObject().getDataFlavor()));
                 
                 ArrayList<ProbeMember> nmembers = new ArrayList<ProbeMember>();
                 for (int i = 0; i < transferData.size(); i++) { 
                     Port prt = (Port) transferData.get(i);
                     ProbeMember pm = new ProbeMember(probe.getObjectId(), prt.getObjectId(), (index + i));
                     nmembers.add(pm);
                 }
                 // call API
                 ProbeAddMemberCmd cmd = new ProbeAddMemberCmd(false);
                 cmd.execute(GlobalVar.serverHandle, nmembers);

			} catch (Exception e) {
				return false;
			}
			return true;
		}
		return false;
	}
}
