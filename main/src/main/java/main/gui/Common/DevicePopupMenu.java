/*
 * Builds the right-click menu for one or more selected devices. Each constructor stores the source
 * component, the selection and the focused target before it calls the inherited buildPopupMenu,
 * because the overrides below read those fields. setUp sets the revise and delete flags from the
 * device security bits, and the header and footer then add actions that use those flags. The
 * header holds the copy, filter, delete and rename items. The footer holds the port, reservation,
 * goto and properties items.
 */
package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;

import project.api.data.BaseObject;
import project.api.data.Device;
import project.api.data.DeviceMember;

public class DevicePopupMenu extends BasePopupMenu {

	public DevicePopupMenu(Object sor, BaseObject bo) {
		this.source = sor;
		this.target = bo;
		buildPopupMenu();
	}
	
	public DevicePopupMenu(Object sor, ArrayList<BaseObject> s, BaseObject f) {
		this.source = sor;
		this.selected.addAll(s);
		this.target = f;
		buildPopupMenu();
	}
	
	@Override
	public boolean setUp() {
		// Renaming and revising need the device security bit 2 to be set and a single selection;
		// deletion depends only on bit 4.
		this.canRevise = GlobalVar.userSecurity.checkDeviceSecurityBit(2) && !isMultiselect;
		this.canDelete = GlobalVar.userSecurity.checkDeviceSecurityBit(4);			
		return true;
	}

	@Override
	public void buildPopupHeader() {
		// building the header menu items
		if (!selected.isEmpty()) {
			body.add(GuiActions.getCopyAction(new ArrayList<BaseObject>(selected)));		
			body.add(new JSeparator());
			// The filter actions get their own copy of the selection, so later changes to selected
			// do not reach them.
			body.add(GuiActions.getSetDeviceFilterAction(GlobalVar.devTreeFilterEngine, new ArrayList<>(selected), focus_index, true));
			body.add(GuiActions.getClearDeviceFilterAction(GlobalVar.devTreeFilterEngine, new ArrayList<>(selected), true));
			body.add(new JSeparator());
			body.add(GuiActions.getDeleteAction(this.source, new ArrayList<>(selected), canDelete, "Delete"));
			// Rename works through the tree's own selection, so it is offered only when the menu
			// was opened from a JTree.
			if (this.source instanceof JTree) { body.add(GuiActions.getRenameAction((JTree)this.source, canRevise)); }
			body.add(new JSeparator());
		}
	}
	
	@Override
	public void buildPopupBody() {
		// building the body menu items
	}

	@Override
	public void buildPopupFooter() {
		// building the footer menu items
		if (!selected.isEmpty()) {
			// actions to apply to all device types
			footer.add(GuiActions.getAddDevicePortsAction(this.target, this.canRevise));
			footer.add(new JSeparator());
			if (GlobalVar.tsLabManager) {
				// The target is cast to Device here, so this item assumes the focused object is a
				// device.
				footer.add(GuiActions.getEtAction((Device)target));
				footer.add(new JSeparator());
			}
			
			// Every member of every selected device is gathered. For example, two devices with 4
			// and 6 ports give 10 members to the reservation status action.
			ArrayList<DeviceMember> mems = new ArrayList<DeviceMember>();
			for (int i = 0; i < selected.size(); i++) {			
				mems.addAll(((Device)selected.get(i)).getMembers());
			}
			footer.add(GuiActions.getReservationStatusAction(mems, true));
			// The last flag enables goto only for a single selection.
			footer.add(GuiActions.getGotoAction(target, false, false, false, !isMultiselect));
			footer.add(GuiActions.getPropertiesAction(this.target, this.canRevise, true));
		}
	}
}
