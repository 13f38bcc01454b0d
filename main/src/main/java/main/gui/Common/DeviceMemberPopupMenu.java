/*
 * Builds the context menu for one or more selected device members. The constructor records whether
 * any selection has a parent, resolves each Port or Subport member into members, takes the
 * configured state from the first selection, and then calls buildPopupMenu. setUp sets the add,
 * revise and delete permissions from security bits. The header offers configure or remove for
 * unconfigured members, and copy, paste and tree editing for configured ones. The body holds
 * properties, diagnostics, statistics and reservation actions, and the footer holds goto and
 * properties. Body and footer stay empty unless the first member is configured.
 */
package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.PacketManager.PacketActions;

import project.api.data.BaseObject;
import project.api.data.DeviceMember;
import project.api.data.Port;
import project.api.data.Subport;

public class DeviceMemberPopupMenu extends BasePopupMenu
{
    /**
     * Set when any selected member has a non-zero parent id; it hides paste, the tree editing
     * actions and properties.
     */
    private boolean hasParent = false;
    /**
     * Only members of port or subport type are added, so this list can be shorter than the
     * selection.
     */
    private ArrayList<BaseObject> members = new ArrayList<BaseObject>();
    /**
     * Read from the first selection only, so a mixed selection is treated by the state of its
     * first item.
     */
    private boolean bMemberConfigured;

    public DeviceMemberPopupMenu(Object source, ArrayList<BaseObject> selected, BaseObject target)
    {
        this.source = source;
        this.selected.addAll(selected);
        this.target = target;
        // Every selected item is cast to DeviceMember, so any other type throws ClassCastException
        // here.
        for (int i = 0; i < this.selected.size(); i++)
        {
            if (((DeviceMember)this.selected.get(i)).getParentId() != 0)
                hasParent = true;
            
            if (((DeviceMember)this.selected.get(i)).getMemberType() == BaseObject.OBJ_TYPE_PORT)
            {
                members.add(GlobalVar.SystemData.getPort(((DeviceMember)this.selected.get(i)).getMemberId()));
            }
            else if (((DeviceMember)this.selected.get(i)).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT)
            {
                members.add(GlobalVar.SystemData.getSubport(((DeviceMember)this.selected.get(i)).getMemberId()));
            }
        }
        // Needs a non-empty selection; with none, get(0) throws IndexOutOfBoundsException.
        bMemberConfigured = ((DeviceMember)this.selected.get(0)).isConfigured();
        // All fields are filled before the menu is built, because the build methods read them.
        buildPopupMenu();
    }
    
    @Override
    public boolean setUp()
    {
        // Adding is governed by a group security bit, while revising and deleting use device-port
        // bits 2 and 4.
        canAdd = GlobalVar.userSecurity.checkGroupSecurityBit(1);
        canRevise = GlobalVar.userSecurity.checkDevicePortSecurityBit(2);
        canDelete = GlobalVar.userSecurity.checkDevicePortSecurityBit(4);
        return true;
    }
    
    public void buildPopupHeader()
    {
        if (!selected.isEmpty())
        {
            if (!bMemberConfigured)
            {
                // An unconfigured member offers only configure, then remove after a separator.
                header.add(GuiActions.getConfigureAction(new ArrayList<>(selected), focus_index, canAdd));
                header.add(new JSeparator());
                header.add(GuiActions.getRemoveAction(source, new ArrayList<BaseObject>(selected), canDelete, GlobalImages.delete_icon));
            }
            else
            {
                    header.add(GuiActions.getCopyAction(new ArrayList<BaseObject>(selected)));
                    
                    // Paste is offered only when no selected member has a parent, and is enabled
                    // by enablePaste.
                    if (!hasParent)
                        header.add(GuiActions.getPasteAction(new ArrayList<BaseObject>(selected), enablePaste()));
                    
                    // These actions need a JTree source because rename takes the tree, and rename
                    // is disabled for multiple selections.
                    if ((source instanceof JTree) && (!hasParent))
                    {
                        header.add(new JSeparator());
                        header.add(GuiActions.getRemoveAction(source, new ArrayList<BaseObject>(selected), canDelete, GlobalImages.delete_icon));
                        header.add(GuiActions.getUnconfigureAction(new ArrayList<>(selected), canRevise));
                        header.add(GuiActions.getUnmapAction(new ArrayList<>(selected), canRevise));
                        header.add(GuiActions.getRenameAction((JTree)source, canRevise && !isMultiselect));
                    }
                        
                    header.add(new JSeparator());
            }
        }
    }
    
    @Override
    public void buildPopupBody()
    {
        if (bMemberConfigured)
        {
            // With one resolved member, diagnostics go to the port itself, or for a subport to its
            // parent port.
            if (members.size() == 1)
            {
                body.add(GuiActions.getMappedPropertiesAction(members.get(0), true, true));
                
                if (members.get(0) instanceof Port)
                    body.add(GuiActions.getDiagnosticsStatusAction(members.get(0), this, true));
                else
                {
                    Port p = GlobalVar.SystemData.getPort(((Subport)members.get(0)).getParent());
                    body.add(GuiActions.getDiagnosticsStatusAction(p, this, true));
                }
            }
            else
            {
                // With several members, both actions receive a new Port and their single-item flag
                // is false.
                body.add(GuiActions.getMappedPropertiesAction(new Port(), false, true));
                body.add(GuiActions.getDiagnosticsStatusAction(new Port(), this, false));
            }
            body.add(new JSeparator());
            
            // Statistics actions appear only when noSbladeInArray accepts the resolved members.
            if (noSbladeInArray(members))
            {
                body.add(PacketActions.getStartStatisticsAction(members, true));
                body.add(PacketActions.getStopStatisticsAction(members, true));
                body.add(new JSeparator());
            }
            
            if (GlobalVar.tsLabManager)
            {
                // The ET action targets the device of the first selected member only.
                body.add(GuiActions.getEtAction(GlobalVar.SystemData.getDevice(((DeviceMember)this.selected.get(0)).getDeviceId())));
                body.add(new JSeparator());
            }            
            // The reservation action needs a DeviceMember list, so the selection is copied with a
            // cast.
            ArrayList<DeviceMember> ms = new ArrayList<DeviceMember>();            
            for (int i = 0; i < selected.size(); i++)
                ms.add((DeviceMember)selected.get(i));
            
            body.add(GuiActions.getReservationStatusAction(ms, true));
        }
    }
    
    @Override
    public void buildPopupFooter()
    {
        if (!selected.isEmpty() && bMemberConfigured)
        {
            // Goto is enabled only for a single selection; properties are added only when no
            // member has a parent.
            footer.add(GuiActions.getGotoAction(target, false, false, false, !isMultiselect));
            if (!hasParent)
                footer.add(GuiActions.getPropertiesAction(new ArrayList<BaseObject>(selected), focus_index, canRevise, true, true));
        }
    }
    
    public boolean enablePaste()
    {
        boolean val = false;
        
        // Paste needs a port or subport on the clipboard, revise rights, and a configured,
        // unmapped target. It is then allowed only for exactly one port or exactly one subport, so
        // two ports and no subports gives false.
        if ((GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PORT) || GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_SUBPORT)) 
                && canRevise && ((DeviceMember)target).isConfigured() && !((DeviceMember)target).isMapped())
        {
            if (GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT).size() == 1)
                return true;
            
            else if (GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_SUBPORT).size() == 1)
                return true;
        }
        
        return val;
    }
}
