/*
 * Builds the context menu for one or more StreamMember entries of a stream. setUp reads the packet
 * definition and stream permission bits, and clears inDomain if any selected member's object lies
 * outside the partition. The header offers, relative to the target's position, new or input packet
 * definition actions, move up and down, copy, paste above and below from the clipboard, delete and
 * rename. The body is taken from a PacketDefPopupMenu built over the members' PacketDef objects.
 * The footer holds Goto for the member and Properties for its object. Both constructors set their
 * fields before buildPopupMenu runs, because the overridden methods read them.
 */
package main.gui.Common;

import ipath.cmds.StreamAddMemberCmd;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.PacketDefInputDlg;
import main.gui.PacketDefPropDialog;

import project.api.data.BaseObject;
import project.api.data.PacketDef;
import project.api.data.Stream;
import project.api.data.StreamMember;

/**
 * StreamMemberPopupMenu: Shows copy, paste, delete, and various other actions
 * for StreamMember objects in the project tree window.
 * 
 */
public class StreamMemberPopupMenu extends BasePopupMenu {
    /**
     * Set from stream bit 8 in setUp; it alone decides whether Paste Above and Paste Below are
     * added to the header.
     */
    boolean canPacketDefAdd = false;
    
    /**
     * Sets only source and target; selected is not filled here, so any entries in it come from the
     * base class.
     */
    public StreamMemberPopupMenu(Object src, BaseObject obj) {
        source = src;
        target = obj;
        
        buildPopupMenu();
    }

    /**
     * Copies items into selected. tgt is the entry the positioned actions and the footer work on,
     * so it is expected to be a StreamMember.
     */
    public StreamMemberPopupMenu(Object src, ArrayList<BaseObject> items, BaseObject tgt) {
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
        // Creating and revising use packet definition bits, while adding, deleting and moving
        // members use stream bits.
        canAdd = GlobalVar.userSecurity.checkPacketDefSecurityBit(1);
        // Adding members to a stream (stream bit 8) is tracked separately from creating packet
        // definitions (packet definition bit 1, stored in canAdd).
        canPacketDefAdd = GlobalVar.userSecurity.checkStreamSecurityBit(8);
        canRevise = GlobalVar.userSecurity.checkPacketDefSecurityBit(2);
        canDelete = GlobalVar.userSecurity.checkStreamSecurityBit(16);
        canMove = GlobalVar.userSecurity.checkStreamSecurityBit(32);
        
        // inDomain is only ever cleared here, never set back: one member whose object is outside
        // the partition is enough. Entries that are not StreamMembers are ignored.
        for(int i = 0; i < selected.size(); i++) {
            if(selected.get(i) instanceof StreamMember) {
                BaseObject memberObj = ((StreamMember)selected.get(i)).getMemberObject();
                if(!memberObj.inPartition()) {
                    inDomain = false;
                }
            }
        }
        
        return true;
    }
    
    /**
     * Adds New, Input, Move, Copy, Paste, Delete and Rename actions to the popup menu
     */
    @Override
    public void buildPopupHeader() {
        if(selected != null) {
            // The new definition is given the target's own position, so it takes the target's
            // slot; the Below variant passes position + 1.
            Action NewPacketDefAbove = new AbstractAction("New Packet Definition Above...") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (target instanceof StreamMember) {
                        Stream stream = GlobalVar.SystemData.getStream(((StreamMember)target).getStreamId());
                        int prompt = 0;
                        
                        // prompt starts at 0 and stays 0 when the stream has no active connection,
                        // so the dialog opens at once. showConfirmDialog returns 0 only for Yes;
                        // No (1) or closing the dialog (-1) stops here.
                        if (GuiActions.isActiveConnection(stream)) {
                            prompt = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                                    "Stream \""+ stream.getObjectName() + "\" is currently in use "
                                    + "and cannot be modified! \nDo you wish to continue?", "QUESTION",
                                    JOptionPane.YES_NO_OPTION , JOptionPane.QUESTION_MESSAGE);
                        }
                        
                        if (prompt == 0) {
                            PacketDef x = new PacketDef();
                            new PacketDefPropDialog(x, ((StreamMember)target).getStreamId(),
                                    ((StreamMember)target).getPosition());
                        }
                    }
                }
            };
            // Same check as the Above action, but it inserts after the target by passing position
            // + 1.
            Action NewPacketDefBelow = new AbstractAction("New Packet Definition Below...") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (target instanceof StreamMember) {
                        Stream stream = GlobalVar.SystemData.getStream(((StreamMember)target).getStreamId());
                        int prompt = 0;
                        
                        if (GuiActions.isActiveConnection(stream)) {
                            prompt = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                                    "Stream \""+ stream.getObjectName() + "\" is currently in use "
                                    + "and cannot be modified! \nDo you wish to continue?", "QUESTION",
                                    JOptionPane.YES_NO_OPTION , JOptionPane.QUESTION_MESSAGE);
                        }
                        
                        if (prompt == 0) {
                            PacketDef x = new PacketDef();
                            new PacketDefPropDialog(x, ((StreamMember)target).getStreamId(),
                                    ((StreamMember)target).getPosition() + 1);
                        }
                    }
                }
            };
            
            // Same in-use confirmation as the New actions, but it opens PacketDefInputDlg with the
            // flag true instead of the property dialog.
            Action InputPacketDefAbove = new AbstractAction("Input Packet Definition Above...") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (target instanceof StreamMember) {
                        Stream stream = GlobalVar.SystemData.getStream(((StreamMember)target).getStreamId());
                        int prompt = 0;
                        
                        if (GuiActions.isActiveConnection(stream)) {
                            prompt = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                                    "Stream \""+ stream.getObjectName() + "\" is currently in use "
                                    + "and cannot be modified! \nDo you wish to continue?", "QUESTION",
                                    JOptionPane.YES_NO_OPTION , JOptionPane.QUESTION_MESSAGE);
                        }
                        
                        if (prompt == 0) {
                            PacketDef x = new PacketDef();
                            new PacketDefInputDlg(x, ((StreamMember)target).getStreamId(),
                                    ((StreamMember)target).getPosition(), true);
                        }
                    }
                }
            };
            // Input variant that inserts after the target at position + 1.
            Action InputPacketDefBelow = new AbstractAction("Input Packet Definition Below...") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (target instanceof StreamMember) {
                        Stream stream = GlobalVar.SystemData.getStream(((StreamMember)target).getStreamId());
                        int prompt = 0;
                        
                        if (GuiActions.isActiveConnection(stream)) {
                            prompt = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                                    "Stream \""+ stream.getObjectName() + "\" is currently in use "
                                    + "and cannot be modified! \nDo you wish to continue?", "QUESTION",
                                    JOptionPane.YES_NO_OPTION , JOptionPane.QUESTION_MESSAGE);
                        }
                        
                        if (prompt == 0) {
                            PacketDef x = new PacketDef();
                            new PacketDefInputDlg(x, ((StreamMember)target).getStreamId(),
                                    ((StreamMember)target).getPosition() + 1, true);
                        }
                    }                }
            };
            
            // Each packet definition on the clipboard becomes a member at the target's position
            // plus its clipboard index, so the clipboard order is kept. With the target at 3 and
            // two definitions, the new positions are 3 and 4; Paste Below adds one more, giving 4
            // and 5. All new members are sent in a single StreamAddMemberCmd to
            // GlobalVar.serverHandle.
            Action PasteAbove = new AbstractAction("Paste Above") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if(!selected.isEmpty()) {
                        ArrayList<BaseObject> packetdefs = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PACKET_DEF);

                        // target is cast to StreamMember without a check, unlike the New and Input
                        // actions.
                        Stream stream = GlobalVar.SystemData.getStream(((StreamMember)target).getStreamId());

                        ArrayList<StreamMember> members = new ArrayList<>();

                        for(int i = 0; i < packetdefs.size(); i++) {
                            members.add(new StreamMember(stream.getObjectId(), packetdefs.get(i).getObjectId(), ((StreamMember)target).getPosition() + i));
                        }

                        StreamAddMemberCmd cmd2 = new StreamAddMemberCmd(false);

                        cmd2.execute(GlobalVar.serverHandle, members);
                    }
                }
            };

            Action PasteBelow = new AbstractAction("Paste Below") {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if(!selected.isEmpty()) {
                        ArrayList<BaseObject> packetdefs = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PACKET_DEF);

                        Stream stream = GlobalVar.SystemData.getStream(((StreamMember)target).getStreamId());

                        ArrayList<StreamMember> members = new ArrayList<>();

                        for(int i = 0; i < packetdefs.size(); i++) {
                            members.add(new StreamMember(stream.getObjectId(), packetdefs.get(i).getObjectId(), ((StreamMember)target).getPosition() + i + 1));
                        }

                        StreamAddMemberCmd cmd2 = new StreamAddMemberCmd(false);

                        cmd2.execute(GlobalVar.serverHandle, members);
                    }
                }
            };
            
            // New and Input are offered only for a single selection, and only with the packet
            // definition create bit.
            if (!isMultiselect && canAdd) {
                header.add(NewPacketDefAbove);
                header.add(NewPacketDefBelow);
                header.add(InputPacketDefAbove);
                header.add(InputPacketDefBelow);
                
                header.add(new JSeparator());
            }
            
            // Only the first selected entry is checked. Up is disabled at position 0 or less, and
            // down at the last position: with 5 members, position 4 >= 5-1, so down is off. For a
            // multiselect both are disabled anyway, by !isMultiselect.
            boolean up_active = true;
            boolean down_active = true;
            if(selected.get(0) instanceof StreamMember) {
                Stream stream = GlobalVar.SystemData.getStream(((StreamMember)selected.get(0)).getStreamId());
                if(((StreamMember)selected.get(0)).getPosition() <= 0)
                    up_active = false;

                if(((StreamMember)selected.get(0)).getPosition() >= stream.getMemberCount()-1)
                    down_active = false;
            }
            header.add(GuiActions.getMoveUpAction(selected.get(0), canMove && !isMultiselect && up_active));
            header.add(GuiActions.getMoveDownAction(selected.get(0), canMove && !isMultiselect && down_active));
            header.add(new JSeparator());
            
            
            header.add(GuiActions.getCopyAction(new ArrayList<>(selected)));

            // The paste actions are added only with the stream add-member bit. They are then
            // disabled when the clipboard holds no packet definition, so they show but cannot be
            // used.
            if(canPacketDefAdd){
                header.add(PasteAbove);
                header.add(PasteBelow);

                if(!GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PACKET_DEF)) {
                    PasteAbove.setEnabled(false);
                    PasteBelow.setEnabled(false);
                }                
            }
            
            header.add(new JSeparator());
            
            // Delete receives a copy of the selection, so later changes to selected do not reach
            // it.
            header.add(GuiActions.getDeleteAction(source, new ArrayList<>(selected), canDelete, "Delete"));
            
            // Rename needs a JTree to edit in, so it is left out when the menu comes from any
            // other source.
            if(source instanceof JTree) {
                header.add(GuiActions.getRenameAction((JTree)source, canRevise && !isMultiselect));
            }
            
            header.add(new JSeparator());
        }
    }

    /**
     * Uses the body of the PacketDef popup menu for the selected members
     */
    @Override
    public void buildPopupBody() {
        // Only members whose object is a PacketDef are collected, so the reused menu acts on those
        // definitions, not on the members.
        if(selected != null) {
            ArrayList<BaseObject> packetdefs = new ArrayList<>();
            
            for(int i = 0; i < selected.size(); i++) {
                if(selected.get(i) instanceof StreamMember) {
                    // Each selected member's object that is a PacketDef is collected, so the reused
                    // menu acts on the definitions, not the members.
                    BaseObject memberObj = ((StreamMember)selected.get(i)).getMemberObject();
                    if(memberObj instanceof PacketDef) {
                        packetdefs.add((PacketDef)memberObj);
                    }
                }
            }

            // The body is replaced by the PacketDef menu's body only when the target's member is a
            // packet definition; otherwise the body stays as the base class built it. Creating
            // that menu also runs its own permission and section building.
            if(((StreamMember)target).getMemberType() == BaseObject.OBJ_TYPE_PACKET_DEF) {
                PacketDefPopupMenu menu = new PacketDefPopupMenu(source, packetdefs, ((StreamMember)target).getMemberObject());
                this.body = menu.getBody();
            }
        }
    }

    /**
     * Adds the Goto and Properties to the final section of the popup menu
     */
    @Override
    public void buildPopupFooter() {
        if(selected != null) {
            // Goto gets the member itself, while Properties gets the member's object, so the
            // properties shown are those of the packet definition.
            footer.add(GuiActions.getGotoAction(target, false, false, false, !isMultiselect));
            footer.add(GuiActions.getPropertiesAction(((StreamMember)target).getMemberObject(), !isMultiselect, true));
        }
    }
}
