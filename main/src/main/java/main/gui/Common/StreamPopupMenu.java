package main.gui.Common;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.PacketDefInputDlg;
import main.gui.PacketDefPropDialog;

import project.api.data.BaseObject;
import project.api.data.PacketDef;
import project.api.data.Stream;

/**
 * StreamPopupMenu: Shows copy, paste, delete, and various other actions
 * for Stream objects in the project tree window. This class extends upon
 * BasePopupMenu
 *
 * @see BasePopupMenu
 *
 */
public class StreamPopupMenu extends BasePopupMenu {

  public StreamPopupMenu(Object src, BaseObject obj) {
    source = src;
    target = obj;

    buildPopupMenu();
  }

  public StreamPopupMenu(Object src, ArrayList<BaseObject> items, BaseObject tgt) {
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
    // Delete and revise come from stream security bits. A single secure stream in the selection
    // clears inDomain.
    canDelete = GlobalVar.userSecurity.checkStreamSecurityBit(4);
    canRevise = GlobalVar.userSecurity.checkStreamSecurityBit(2);

    for (int i = 0; i < selected.size(); i++) {
      if (selected.get(i).isSecure()) {
        inDomain = false;
      }
    }

    return true;
  }

  /**
   * Adds Copy, Paste, Delete and Rename actions to the popup menu
   */
  @Override
  public void buildPopupHeader() {
    if (!selected.isEmpty()) {
      header.add(GuiActions.getCopyAction(new ArrayList<BaseObject>(selected)));

      // Paste is always listed and is enabled only when the clipboard holds something that can go
      // into a stream.
      header.add(GuiActions.getPasteAction(new ArrayList<BaseObject>(selected),
              GlobalVar.clipboard.canPasteToStream()));

      header.add(new JSeparator());

      header.add(GuiActions.getDeleteAction(source,
              new ArrayList<>(selected), canDelete, "Delete"));

      if (source instanceof JTree) {
        header.add(GuiActions.getRenameAction((JTree) source, canRevise && !isMultiselect));
      }

      header.add(new JSeparator());

    }
  }

  /**
   * Adds the New and Input Packet Definition actions to the popup menu
   */
  @Override
  public void buildPopupBody() {
    if (!selected.isEmpty()) {
      // Both actions insert the new packet definition at position 0 of the first selected stream.
      Action NewPacket = new AbstractAction("New Packet Definition...") {
        @Override
        public void actionPerformed(ActionEvent e) {
          PacketDef x = new PacketDef();
          new PacketDefPropDialog(x, ((Stream) selected.get(0)).getObjectId(), 0);
        }
      };
      Action InputPacket = new AbstractAction("Input Packet Definition...") {
        @Override
        public void actionPerformed(ActionEvent e) {
          PacketDef x = new PacketDef();
          new PacketDefInputDlg(x, ((Stream) selected.get(0)).getObjectId(), 0, true);
        }
      };

      boolean canAddPacketDef = GlobalVar.userSecurity.checkPacketDefSecurityBit(1);
      boolean canAddPacketMem = GlobalVar.userSecurity.checkStreamSecurityBit(8);

      // The actions appear only for exactly one selected stream, and only when the user may both
      // create packet definitions and add stream members.
      if (selected.size() == 1 && canAddPacketDef && canAddPacketMem) {
        body.add(NewPacket);
        body.add(InputPacket);

        body.add(new JSeparator());
      }

    }
  }

  /**
   * Adds the Goto and Properties to the final section of the popup menu
   */
  @Override
  public void buildPopupFooter() {
    // Unlike the header and body, the footer is built even when nothing is selected.
    footer.add(GuiActions.getGotoAction(target, false, false, false,
            !isMultiselect));
    footer.add(GuiActions.getPropertiesAction(target, !isMultiselect, true));
  }
}
