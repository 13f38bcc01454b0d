/*
 * Builds the right-click menu for one or more subports. Each constructor stores the source
 * component, the target subport, the selection and the debug flag before calling buildPopupMenu,
 * so the overridden hooks read fields that are already set. setUp derives the add, delete and
 * revise rights from port security bits and caches the target's pim. buildPopupFooter compares
 * that pim against every selected subport. The body adds path and debug actions only for a single
 * selection.
 */
package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.DeviceTree;
import main.gui.GuiActions;
import main.gui.PacketManager.PacketActions;

import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.SubportAddress;

public class SubportPopupMenu extends BasePopupMenu {
    /**
     * Pim of the target subport, cached in setUp; buildPopupFooter reads its type, so setUp must
     * run before the footer is built.
     */
    Pim pim=null;

	public SubportPopupMenu(Object sourceObj, Subport targetSubport) {
		this(sourceObj, targetSubport, false);
	}

	public SubportPopupMenu(Object sourceObj, Subport targetSubport, boolean debugMode) {
		source = sourceObj;
		target = targetSubport;
		isDebug = debugMode;
		buildPopupMenu();
	}

	public SubportPopupMenu(Object sourceObj, ArrayList<Subport> selectedSubports, Subport targetSubport) {
		this(sourceObj, selectedSubports, targetSubport, false);
	}

	public SubportPopupMenu(Object sourceObj, ArrayList<Subport> selectedSubports, Subport targetSubport,
			boolean debugMode) {
		source = sourceObj;
		selected.addAll(selectedSubports);
		target = targetSubport;
		isDebug = debugMode;
		buildPopupMenu();
	}

	@Override
	public boolean setUp() {
		canAdd = GlobalVar.userSecurity.checkPortSecurityBit(1);
		canDelete = GlobalVar.userSecurity.checkPortSecurityBit(4);
		canRevise = GlobalVar.userSecurity.checkPortSecurityBit(2);
        pim=GlobalVar.SystemData.getPim(target);
		// inDomain is cleared as soon as any one selected subport is outside the partition;
		// nothing here sets it back to true.
		for (int i = 0; i < selected.size(); i++) {
			if (!selected.get(i).inPartition()) {
				inDomain = false;
			}
		}
		return true;
	}

	@Override
	public void buildPopupHeader() {
		if (selected != null) {
			header.add(GuiActions.getCopyAction(new ArrayList<BaseObject>(selected)));

			if (source instanceof JTree) {
				header.add(new JSeparator());
				if(source instanceof DeviceTree){
					header.add(GuiActions.getRemoveDeviceMemberAction(new ArrayList<>(selected), canDelete));
				}
				header.add(GuiActions.getRenameAction((JTree) source, canRevise && !isMultiselect));
			}
		}
	}

	@Override
	public void buildPopupBody() {
		// Path and debug actions need exactly one subport; its parent port is found from the
		// address's switch, chassis, pim and port numbers.
		if (selected != null && selected.size() == 1) {
			Subport subport = (Subport) selected.get(0);
            SubportAddress address=subport.getAddress();
            Port port=GlobalVar.SystemData.getPort(address.getSwitchNumber(),address.getChassisNumber(),address.getPimNumber(),address.getPortNumber());
            // View Path appears only when the port is found and ingress connected, the subport is
            // not transmit, and test-stream mode is off.
            if (null != port  && !GlobalVar.isTestStream && port.isIngressConnected() && !subport.isTx()) {
                body.add(GuiActions.getViewPathAction(port, true, true));
            }
            if(null != port && isDebug) {
                body.add(PacketActions.getXslRoutingDebugInfoAction(port,true));
            }
		}
	}

	@Override
	public void buildPopupFooter() {
		if (selected != null) {
			// Properties are combined only when all selected subports sit on the same pim type
			boolean addProp = true;
			// Every selected subport is compared with the target's pim type.
			for (int i = 0; i < selected.size(); i++) {
				if (pim.getType() != GlobalVar.SystemData.getPim(selected.get(i)).getType()) {
					// For example, if the second of three selected subports sits on a pim of
					// another type than the target's, the loop stops at index 1 and properties are
					// not combined.
					addProp = false;
					break;
				}
			}
			
			// Start and stop statistics are offered only when noSbladeInArray accepts the whole
			// selection.
			if(noSbladeInArray(selected)){
			footer.add(new JSeparator());
			footer.add(PacketActions.getStartStatisticsAction(new ArrayList<BaseObject>(selected),true));
			footer.add(PacketActions.getStopStatisticsAction(new ArrayList<BaseObject>(selected),true));
			}

			footer.add(new JSeparator());
			// Goto is enabled only for a single selection, while Properties gets the whole
			// selection plus the combine flag computed above.
			footer.add(GuiActions.getGotoAction(target, true, true, true, !isMultiselect));
			footer.add(GuiActions.getPropertiesAction(new ArrayList<BaseObject>(selected), focus_index, addProp, true, true));
		}
	}
}
