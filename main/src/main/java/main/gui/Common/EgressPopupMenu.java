/*
 * Builds the context menu for one or more destination groups. Each item is enabled from the user's
 * group security bits, the clipboard state and whether exactly one object is selected. Each
 * constructor stores the source component and the target, plus the selection when given, before
 * calling buildPopupMenu so the build steps can read them.
 */
package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.PacketManager.PacketActions;

import project.api.data.BaseObject;

public class EgressPopupMenu extends BasePopupMenu {
  public EgressPopupMenu(Object sor, BaseObject bo) {
    source = sor;
    target = bo;
    buildPopupMenu();
  }

  public EgressPopupMenu(Object sor, ArrayList<BaseObject> s, BaseObject f) {
    source = sor;
    selected.addAll(s);
    target = f;
    buildPopupMenu();
  }

  @Override
  public boolean setUp() {
    // Revise needs group bit 2 and a single selection; delete needs group bit 4.
    canRevise = GlobalVar.userSecurity.checkGroupSecurityBit(2) && !isMultiselect;
    canDelete = GlobalVar.userSecurity.checkGroupSecurityBit(4);

    for (int i = 0; i < selected.size(); i++) {
      // One secure object in the selection is enough to clear inDomain, and nothing here sets it
      // back.
      if (selected.get(i).isSecure()) { // Not in domain
        inDomain = false;
      }
    }
    return true;
  }

  public void buildPopupHeader() {
    if (!selected.isEmpty()) {

      // Copy + Paste
      header.add(GuiActions.getCopyAction(new ArrayList<>(selected)));
      header.add(GuiActions.getPasteAction(new ArrayList<>(selected), GlobalVar.clipboard.canPasteToEgress()));
      header.add(new JSeparator());

      header.add(GuiActions.getDeleteAction(source, new ArrayList<>(selected), canDelete, "Delete"));

      // Rename is only offered when the menu came from a tree, since the action is built from the
      // JTree.
      if (source instanceof JTree) {
        header.add(GuiActions.getRenameAction((JTree) source, canRevise));
      }
      header.add(new JSeparator());
    }
  }

  public void buildPopupBody() {
    if (!selected.isEmpty()) {

    }
  }

  public void buildPopupFooter() {
    if (!selected.isEmpty()) {
      // Statistics
      footer.add(PacketActions.getStartStatisticsAction(new ArrayList<>(selected), true));
      footer.add(PacketActions.getStopStatisticsAction(new ArrayList<>(selected), true));
      footer.add(new JSeparator());

      // Goto and Properties act on the first selected object only and are enabled only for a
      // single selection.
      footer.add(GuiActions.getGotoAction(selected.get(0), false, true, false, !isMultiselect));

      // Properties
      footer.add(GuiActions.getPropertiesAction(selected.get(0), !isMultiselect, true));
    }
  }
}
