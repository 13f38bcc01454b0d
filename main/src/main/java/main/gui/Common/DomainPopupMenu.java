/*
 * Builds the right-click menu for domains. setUp reads the group security bits, and the header
 * then adds copy, paste, delete and rename. The body and footer add nothing.
 */
package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;

import project.api.data.BaseObject;

public class DomainPopupMenu extends BasePopupMenu {

	public DomainPopupMenu(Object sor, BaseObject bo) {
		this.source = sor;
		this.target = bo;
		buildPopupMenu();
	}
	
	public DomainPopupMenu(Object sor, ArrayList<BaseObject> s, BaseObject f) {
		this.source = sor;
		this.selected.addAll(s);
		this.target = f;
		buildPopupMenu();
	}
	
	@Override
	public boolean setUp() {
		// Revising needs group security bit 2 and a single selection; deleting needs bit 4.
		this.canRevise = GlobalVar.userSecurity.checkGroupSecurityBit(2) && !isMultiselect;
		this.canDelete = GlobalVar.userSecurity.checkGroupSecurityBit(4);			
		return true;
	}

	@Override
	public void buildPopupHeader() {
		// building the header menu items
		if (!selected.isEmpty()) {
			// actions to apply to all domain types
			body.add(GuiActions.getCopyAction(new ArrayList<BaseObject>(selected)));
			// Paste is enabled only when the global clipboard reports that its contents can be
			// pasted into a domain.
			body.add(GuiActions.getPasteAction(new ArrayList<BaseObject>(selected), GlobalVar.clipboard.canPasteToDomain()));
			body.add(new JSeparator());

			body.add(GuiActions.getDeleteAction(this.source, new ArrayList<>(selected), canDelete, "Delete"));
			// Rename is tied to the JTree's own editing, so other sources do not get the item.
			if (this.source instanceof JTree) { 
				body.add(GuiActions.getRenameAction((JTree)this.source, this.canRevise));		
			}
		}
	}
	
	@Override
	public void buildPopupBody() {
		// building the body menu items
		if (!selected.isEmpty()) {			
			// nothing for now
		}
	}

	@Override
	public void buildPopupFooter() {
		// building the footer menu items
	}
}
