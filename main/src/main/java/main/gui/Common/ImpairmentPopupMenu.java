package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;

import project.api.data.BaseObject;

/**
 * Assigns popup menu components to create a popup menu for impairments.
 */
public class ImpairmentPopupMenu extends BasePopupMenu {

	/** Constructor
	 * @param s 	[in] Source object that impairment popup menu originated from.
	 * @param obj 	[in] Single object.
	 */
	public ImpairmentPopupMenu (Object s, BaseObject obj) {
		source = s;
		target = obj;
		buildPopupMenu();
	}
	
	/** Constructor
	 * @param s 	[in] Source object that impairment popup menu originated from.
	 * @param obj 	[in] Single object.
	 * @param selectedObjs	Array of selected objects.
	 */
	public ImpairmentPopupMenu (Object s, ArrayList<BaseObject> selectedObjs, BaseObject obj) {	
		source = s;
		// The entries are copied into selected; the caller's list is not kept.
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
		// Delete and rename read the impairment security bits, not the group ones.
		canDelete = GlobalVar.userSecurity.checkImpairmentSecurityBit (4);
		canRevise = GlobalVar.userSecurity.checkImpairmentSecurityBit (2);
		return true;
	}

	@Override
	public void buildPopupHeader() {
		if (!selected.isEmpty()) {
			header.add(GuiActions.getCopyAction (new ArrayList<BaseObject>(selected)));
			header.add(new JSeparator());
			header.add(GuiActions.getDeleteAction (source, new ArrayList<BaseObject>(selected), canDelete, "Delete"));
			// Rename needs a JTree source and a single selection.
			if (source instanceof JTree) header.add(GuiActions.getRenameAction ((JTree)source, canRevise && !this.isMultiselect));
			header.add(new JSeparator());
		}
	}

	@Override
	public void buildPopupBody() {
		if (!selected.isEmpty()) {
		}
	}

	@Override
	public void buildPopupFooter() {
		if (!selected.isEmpty()) {
			// Goto and Properties act only on target and are enabled only for a single selection.
			footer.add(GuiActions.getGotoAction(target, false, false, false, !this.isMultiselect));
			footer.add(GuiActions.getPropertiesAction(target, !this.isMultiselect, true)); 
		}
	}
}
