/*
 * Checks drag-and-drop edits to an xSL trunk association table and turns accepted port pairs into
 * add or delete commands. Callers check a drop with ValidPortDrop or ValidSwitchDrop. Each runs a
 * fixed chain of checks; the first one that fails shows an error dialog and returns false. The
 * trunk's two switch handles, id, mode and name are fields set by the caller. The switch handles
 * must be set before port drops are checked, because a dropped port must sit on one of them.
 * doConnect and doDisconnect pack index-matched port arrays into XSLAssociation objects for
 * XSLAddCmd or XSLDeleteCmd.
 */
package main.gui;

import ipath.cmds.XSLAddCmd;
import ipath.cmds.XSLDeleteCmd;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import main.global.GlobalVar;

import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.constants.XSLConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Switch;
import project.api.data.XSLAssociation;

@SuppressWarnings("serial")
public class XSLTrunkConnManager {
	/**
	 * Texts for the modal error dialogs, each tied to one rejecting branch of the drop checks.
	 */
	private final static String szDuplicateEntry = "xSL already exists in table!";
	private final static String szSameSubSwitchErr = "Cannot create a trunk on the same switch!";
	private final static String szSameSwitchErr = "Cannot associate xSLs on the on the same switch!";
	private final static String szSameBladeErr = "Cannot associate xSLs on the same blade!";
	private final static String szNotxSL = "Cannot drop a non-xSL Port into table!";
	private final static String szCannotConnect = "Cannot associate xSLs of unlike types!";
	private final static String szCannotTrunk = "Association is not supported!";
	private final static String szIncompatibleSwiVersions = "Cannot associate xSL trunks on switches with incompatible software versions! ";
	private final static String szWrongSwitchErr = "One or more ports is not on a switch on this trunk!";
	private final static String szNoTrunkSelectedErr = "No trunk selected! Please select a trunk from the trunk table above.";
	private final static String szNoSecurityErr = "No security for this function!";

	private XSLTrunkConMgrPanel conMgrFrm;
	/**
	 * Switch handles of the selected trunk's two ends; they start at 0, and a dropped port's
	 * switch handle must equal one of them.
	 */
	private int trunkSwitchA;
	private int trunkSwitchB;
	/**
	 * Trunk identifier passed to the add and delete commands; doDisconnect reads it through
	 * getTrunkId.
	 */
	private int trunkId;
	private int trunkMode;
	private String trunkName;

	public XSLTrunkConnManager(XSLTrunkConMgrPanel conMgr) {
		conMgrFrm = conMgr;
	}

	/**
	 * Searches model columns 1 and then 2 for the port's object name and stops at the first hit;
	 * findObject returns -1 when the name is absent. For example, a port found only in column 2 is
	 * caught on the second pass and gives true.
	 */
	public boolean DuplicateEntry(BaseTable jTable, Port port1, int row) {
		int i = 1;
		boolean bDuplicateEntry = false;

		BaseTableModel model = (BaseTableModel) jTable.getModel();
		while ((i <= 2) && (!bDuplicateEntry)) {
			int objLocation = model.findObject(port1.getObjectName(), i);
			if (objLocation != -1) {
				bDuplicateEntry = true;
			}
			i = i + 1;
		}
		return bDuplicateEntry;
	}

	public void setTrunkSwitchA(int swiA) {
		trunkSwitchA = swiA;
	}

	public int getTrunkSwitchA() {
		return trunkSwitchA;
	}

	public void setTrunkId(int trunk) {
		trunkId = trunk;
	}

	public int getTrunkId() {
		return trunkId;
	}

	public void setTrunkMode(int mode) {
		trunkMode = mode;
	}

	public int getTrunkMode() {
		return trunkMode;
	}

	public void setTrunkName(String tName) {
		trunkName = tName;
	}

	public String getTrunkName() {
		return trunkName;
	}

	public void setTrunkSwitchB(int swiB) {
		trunkSwitchB = swiB;
	}

	public int getTrunkSwitchB() {
		return trunkSwitchB;
	}

	/**
	 * Returns true only for the listed numeric codes; any other value, including 0 or a negative,
	 * gives false.
	 */
	public boolean ValidOpticalIfc(int ifc) {
		boolean bOk = false;
		// interface codes accepted as optical
		if (ifc == 90 || ifc == 79 || ifc == 80 || ifc == 81 || ifc == 87 || ifc == 93 || ifc == 91 || ifc == 77
				|| ifc == 78 || ifc == 83 || ifc == 82 || ifc == 85 || ifc == 113 || ifc == 101) {
			bOk = true;
		}
		return bOk;
	}

	/**
	 * Equal interface class strings always pass. Unequal classes pass only for the optical-to-ODM
	 * pairing below, which is checked in both directions so argument order does not matter.
	 * port1's class must not be null, since equals is called on it.
	 */
	public boolean CompatibleXsls(Port port1, Port port2) {
		boolean bOk = false;
		String ifc1 = port1.getInterfaceClass();
		String ifc2 = port2.getInterfaceClass();
		if (!ifc1.equals(ifc2)) {
			// an optical xSL may only pair with ports of these two ODM types
			if (ifc1.equals("Optical")
					&& (port2.isOdmPort(PimConstants.I_PIM_TYPE_M100x32) || port2.isOdmPort(PimConstants.I_PIM_TYPE_M100x64))) {
				bOk = true;
			} else if (ifc2.equals("Optical")
					&& (port1.isOdmPort(PimConstants.I_PIM_TYPE_M100x32) || port1.isOdmPort(PimConstants.I_PIM_TYPE_M100x64))) {
				bOk = true;
			}
		} else {
			bOk = true;
		}
		return bOk;
	}

	/**
	 * Accepts the pair when at least one port's parent PIM, looked up in the global system data,
	 * is an Ethernet blade; two non-Ethernet blades are rejected.
	 */
	public boolean trunkCompatible(Port port1, Port port2) {
		boolean bOk = false;
		Pim p1 = GlobalVar.SystemData.getPim(port1.getParent());
		Pim p2 = GlobalVar.SystemData.getPim(port2.getParent());
		if (p1.isEthernetBlade() || p2.isEthernetBlade()) {
			bOk = true;
		}
		return bOk;
	}

	/**
	 * Resolves both ports' switches through the global system data and defers to the Switch
	 * overload.
	 */
	public boolean compatibleSwitchVersions(Port portA, Port portB) {
		Switch SwiA = GlobalVar.SystemData.getSwitch(portA.getSwitchHandle());
		Switch SwiB = GlobalVar.SystemData.getSwitch(portB.getSwitchHandle());

		return compatibleSwitchVersions(SwiA, SwiB);
	}

	/**
	 * Returns true for every pair of switches.
	 */
	public boolean compatibleSwitchVersions(Switch SwiA, Switch SwiB) {
		return true;

	}

	/**
	 * Decides whether a port may go into an xSL cell by comparing it with whatever sits in the
	 * opposite xSL column of the same model row. The checks run in this order: security bit, xSL
	 * type, a selected trunk, trunk switch membership, duplicates, then the pairing rules. Only
	 * the security failure also removes the row.
	 */
	public boolean ValidPortDrop(JTable table, int modelRow, int modelCol, Port port) {
		int altCol;
		BaseTableModel model = (BaseTableModel) table.getModel();
		// Any column other than XSLB_COL is treated as the A side, so the partner is read from
		// XSLB_COL.
		if (modelCol == XSLTrunkConMgrPanel.XSLB_COL)
			altCol = XSLTrunkConMgrPanel.XSLA_COL;
		else
			altCol = XSLTrunkConMgrPanel.XSLB_COL;

		BaseObject port2 = (BaseObject) model.getValueAt(modelRow, altCol);

		boolean fgOptic;

		if (!GlobalVar.userSecurity.checkConnectionSecurityBit(16)) {
			JOptionPane.showMessageDialog(this.conMgrFrm, szNoSecurityErr, "ERROR", JOptionPane.ERROR_MESSAGE);
			model.removeRow(modelRow);
			return false;
		} else if (!port.isxSL()) {
			JOptionPane.showMessageDialog(this.conMgrFrm, szNotxSL, "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		} else if (this.conMgrFrm.getSelectedTrunkId() == 0) {
			JOptionPane.showMessageDialog(this.conMgrFrm, szNoTrunkSelectedErr, "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		} else if ((port.getSwitchHandle() != this.trunkSwitchA) && (port.getSwitchHandle() != this.trunkSwitchB)) {
			JOptionPane.showMessageDialog(this.conMgrFrm, szWrongSwitchErr, "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		} else if (DuplicateEntry((BaseTable) table, port, modelRow)) {
			JOptionPane.showMessageDialog(this.conMgrFrm, szDuplicateEntry, "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		} else if (port2.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) {
			return true;
		} else if (port.getSwitchHandle() == ((Port) port2).getSwitchHandle()) {
			fgOptic = (port.getInterface() == PortConstants.I_PORT_IFC_OPTICAL) || (((Port) port2).getInterface() == PortConstants.I_PORT_IFC_OPTICAL);
			if (fgOptic) {
				if ((port.getAddress().getChassisNumber() == ((Port) port2).getAddress().getChassisNumber())
						&& (port.getAddress().getPimNumber() == ((Port) port2).getAddress().getPimNumber())) {
					JOptionPane.showMessageDialog(this.conMgrFrm, szSameBladeErr, "ERROR", JOptionPane.ERROR_MESSAGE);
					return false;
				} else {
					return true;
				}
			} else {
				JOptionPane.showMessageDialog(this.conMgrFrm, szSameSwitchErr, "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		} else if (!trunkCompatible(port, (Port) port2)) {
			JOptionPane.showMessageDialog(this.conMgrFrm, szCannotTrunk, "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		} else if (!CompatibleXsls(port, (Port) port2)) {
			JOptionPane.showMessageDialog(this.conMgrFrm, szCannotConnect, "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		} else if (!compatibleSwitchVersions(port, (Port) port2)) {
			JOptionPane.showMessageDialog(this.conMgrFrm, szIncompatibleSwiVersions, "ERROR",
					JOptionPane.ERROR_MESSAGE);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Works like the port check, but for switch cells. After the security check, a drop is refused
	 * only when the opposite switch column already holds a switch with the same handle. An empty
	 * placeholder partner always passes.
	 */
	public boolean ValidSwitchDrop(JTable table, int modelRow, int modelCol, Switch swi) {
		int altCol;
		BaseTableModel model = (BaseTableModel) table.getModel();
		if (modelCol == XSLTrunkConMgrPanel.SWITCH_B_COL)
			altCol = XSLTrunkConMgrPanel.SWITCH_A_COL;
		else
			altCol = XSLTrunkConMgrPanel.SWITCH_B_COL;

		BaseObject swi2 = (BaseObject) model.getValueAt(modelRow, altCol);

		if (!GlobalVar.userSecurity.checkConnectionSecurityBit(16)) {
			JOptionPane.showMessageDialog(this.conMgrFrm, szNoSecurityErr, "ERROR", JOptionPane.ERROR_MESSAGE);
			model.removeRow(modelRow);
			return false;
		} else if ((swi2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT)
				&& (swi.getSwitchHandle() == ((Switch) swi2).getSwitchHandle())) {
			JOptionPane.showMessageDialog(this.conMgrFrm, szSameSubSwitchErr, "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		} else {
			return true;
		}
	}

	public void addTrunk(Switch[] swiA, Switch[] swiB) {
	}

	/**
	 * Builds one association per index, pairing portA[i] with portB[i]. portB must be at least as
	 * long as portA, and any extra portB entries are ignored. An empty portA still issues the
	 * command, with an empty array.
	 */
	public void doConnect(int trunkMode, Port[] portA, Port[] portB) {
		XSLAssociation[] conObjs = new XSLAssociation[portA.length];

		for (int i = 0; i < conObjs.length; i++) {
			conObjs[i] = new XSLAssociation();
			conObjs[i].setSwitchHandleA(portA[i].getSwitchHandle());
			conObjs[i].setSwitchHandleB(portB[i].getSwitchHandle());
			conObjs[i].setPortA(portA[i]);
			conObjs[i].setPortB(portB[i]);
		}

		XSLAddCmd iXSLAdd = new XSLAddCmd(conMgrFrm);

		BaseTableModel trunkModel = (BaseTableModel) conMgrFrm.getTrunkTable().getModel();
		String strTrunkMode = (String) trunkModel.getValueAt(conMgrFrm.getSelectedTrunkRow(), XSLTrunkConMgrPanel.TYPE_COL);
		// The mode sent comes from the selected trunk row's type column and replaces the trunkMode
		// argument. "Aggregation" selects aggregation mode; any other text selects guaranteed
		// mode. A trunk row must be selected for this lookup.
		trunkMode = (strTrunkMode.equals("Aggregation")) ? XSLConstants.XSL_AGGREGATION_MODE_E : XSLConstants.XSL_GUARANTEED_MODE_E;
		iXSLAdd.Execute(conObjs, 1, trunkMode, this.trunkId, false, 0, 0, 0);
	}

	/**
	 * Uses the same index pairing as doConnect, but sends the caller's trunkMode unchanged, with
	 * the stored trunk id, to XSLDeleteCmd.
	 */
	public void doDisconnect(int trunkMode, Port[] portA, Port[] portB, int selRow) {
		XSLAssociation[] conObjs = new XSLAssociation[portA.length];

		for (int i = 0; i < conObjs.length; i++) {
			conObjs[i] = new XSLAssociation();
			conObjs[i].setSwitchHandleA(portA[i].getSwitchHandle());
			conObjs[i].setSwitchHandleB(portB[i].getSwitchHandle());
			conObjs[i].setPortA(portA[i]);
			conObjs[i].setPortB(portB[i]);
		}

		XSLDeleteCmd iXSLDel = new XSLDeleteCmd(conMgrFrm);
		iXSLDel.Execute(conObjs, 1, trunkMode, this.getTrunkId(), false, 0, 0, "", 0, 0);
	}
}
