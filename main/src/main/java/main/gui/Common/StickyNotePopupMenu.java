package main.gui.Common;

import java.util.ArrayList;

import main.global.GlobalVar;
import main.gui.GuiActions;

import project.api.data.BaseObject;

/**
 * StickyNotePopupMenu: Shows the delete action for StickyNote objects in the
 * project tree window.
 * 
 */
public class StickyNotePopupMenu extends BasePopupMenu {
    
    public StickyNotePopupMenu(Object src, BaseObject obj) {
        source = src;
        target = obj;
        
        buildPopupMenu();
    }

    public StickyNotePopupMenu(Object src, ArrayList<BaseObject> items, BaseObject tgt) {
        source = src;
        selected.addAll(items);
        target = tgt;
        
        buildPopupMenu();
        
    }

    /**
     * Initialise class variables and set up needed security permissions
     */
    @Override
    public boolean setUp() {
        // The delete permission is taken from a circuit security bit, not a sticky note one.
        canDelete = GlobalVar.userSecurity.checkCircuitSecurityBit(2);

        return true;
    }
    
    /**
     * Adds the Delete action to the popup menu
     */
    @Override
    public void buildPopupBody() {
        // Delete is the only action and it sits in the body section. An empty selection yields an
        // empty menu.
        if (!selected.isEmpty()) {
        

            body.add(GuiActions.getDeleteAction(source, new ArrayList<>(selected), canDelete, "Delete"));
        }
    }
}
