package main.gui.Common;

import java.util.ArrayList;

import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;

import project.api.data.BaseObject;

/**
 * RulePopupMenu: Shows copy, delete, and rename actions for Rule
 * objects in the project tree window.
 *
 */
public class RulePopupMenu extends BasePopupMenu {

  public RulePopupMenu(Object src, BaseObject obj) {
    source = src;
    target = obj;

    buildPopupMenu();
  }

  public RulePopupMenu(Object src, ArrayList<BaseObject> items, BaseObject tgt) {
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
    // Delete and rename are each gated by their own rule security bit, read once when the menu is
    // built.
    canDelete = GlobalVar.userSecurity.checkRuleSecurityBit(4);
    canRevise = GlobalVar.userSecurity.checkRuleSecurityBit(2);

    return true;
  }

  /**
   * Adds Copy, Delete and Rename actions to the popup menu
   */
  @Override
  public void buildPopupHeader() {
    // With nothing selected the header stays empty, and the body and footer below do the same.
    if (!selected.isEmpty()) {
      // Copy and delete get their own copy of the selection, so later changes to selected do not
      // alter them.
      header.add(GuiActions.getCopyAction(new ArrayList<BaseObject>(selected)));

      header.add(new JSeparator());

      header.add(GuiActions.getDeleteAction(source,
              new ArrayList<>(selected), canDelete, "Delete"));

      // Rename needs the tree itself, so it appears only when the menu was opened from a JTree. It
      // is enabled only for a single selection by a user who may revise.
      if (source instanceof JTree) {
        header.add(GuiActions.getRenameAction((JTree) source, canRevise && !isMultiselect));
      }

      header.add(new JSeparator());

    }
  }

  /**
   * Rules add nothing to the second section of their menu
   */
  @Override
  public void buildPopupBody() {
    if (!selected.isEmpty()) {
    }
  }

  /**
   * Adds the Goto and Properties to the final section of the popup menu
   */
  @Override
  public void buildPopupFooter() {
    if (!selected.isEmpty()) {
      footer.add(GuiActions.getGotoAction(target, false, true, false,
              !isMultiselect));
      footer.add(GuiActions.getPropertiesAction(target, !isMultiselect, true));
    }
  }
}
