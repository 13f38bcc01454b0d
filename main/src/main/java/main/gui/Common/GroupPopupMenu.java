package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.PacketManager.PacketActions;

import project.api.data.BaseObject;

/**
 * Assigns popup menu components to create a popup menu for {@code Group}.
 */
public class GroupPopupMenu extends BasePopupMenu {

	/** Constructor
	 * @param s 	[in] Source object that group popup menu originated from.
	 * @param obj 	[in] Single object.
	 */
	public GroupPopupMenu (int s, BaseObject obj) {
		// Here source is an int, boxed to Integer, so the JTree check in the header fails and no
		// Rename item is added. This constructor adds nothing to selected itself.
		source = s;
		target = obj;
		buildPopupMenu();
	}
	
	/** Constructor
	 * @param s 	[in] Source object that group popup menu originated from.
	 * @param obj 	[in] Single object.
	 * @param selectedObjs	Array of selected objects.
	 */
	public GroupPopupMenu (Object s, ArrayList<BaseObject> selectedObjs, BaseObject obj) {	
		source = s;
		selected.addAll(selectedObjs);					//! Add ArrayList of objects to selected array
		target = obj;
		buildPopupMenu();
	}

	/**
	 * Customize {@code setUp} method.
	 * @see BasePopupMenu#setUp()
	 */
	@Override
	public boolean setUp() {
		// The single-selection rule is folded into canRevise here, not applied when the Rename
		// action is created.
		canRevise = GlobalVar.userSecurity.checkGroupSecurityBit (2) && !this.isMultiselect;
		canDelete = GlobalVar.userSecurity.checkGroupSecurityBit (4);
		
		// One secure group anywhere in the selection is enough to clear inDomain.
		for (int i = 0; i < selected.size(); i++) 
			if (selected.get(i).isSecure()) inDomain = false;
		
		return true;
	}

	@Override
	public void buildPopupHeader() {
		
		if (!selected.isEmpty()) {
			header.add(GuiActions.getCopyAction (new ArrayList<BaseObject>(selected)));
			// Paste is enabled only when the clipboard reports it can paste into a group.
			header.add(GuiActions.getPasteAction(new ArrayList<BaseObject>(selected), GlobalVar.clipboard.canPasteToGroup()));
			header.add(new JSeparator());
			header.add(GuiActions.getDeleteAction (source, new ArrayList<BaseObject>(selected), canDelete, "Delete"));
			if (source instanceof JTree) header.add(GuiActions.getRenameAction ((JTree)source, canRevise));
			header.add(new JSeparator());
		}
	}

	@Override
	public void buildPopupBody() {
	}

	@Override
	public void buildPopupFooter() {
		if (!selected.isEmpty()) {
			// Statistics actions cover the whole selection, while Goto and Properties below act
			// only on target and only for a single selection.
			footer.add(PacketActions.getStartStatisticsAction(new ArrayList<BaseObject>(selected), true));
			footer.add(PacketActions.getStopStatisticsAction(new ArrayList<BaseObject>(selected), true));
			footer.add(new JSeparator());
           	
			footer.add(GuiActions.getGotoAction(target, false, true, false, !this.isMultiselect));
			footer.add(GuiActions.getPropertiesAction(target, !this.isMultiselect, true)); 
		}
	}
}
