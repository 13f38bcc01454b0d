/*
 * Builds the context menu for filters. It offers copy, paste when the clipboard allows pasting
 * into a filter, delete and rename, and new-rule entries for a single selected filter. A footer
 * adds Find Ports, Goto and Properties for the target, and permissions come from filter and rule
 * security bits.
 */
package main.gui.Common;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.GuiActions;
import main.gui.RulePropDialog;
import main.gui.RuleStringDlg;

import project.api.data.BaseObject;
import project.api.data.Filter;
import project.api.data.Rule;

public class FilterPopupMenu extends BasePopupMenu {
  public FilterPopupMenu(Object sor, BaseObject bo) {
    source = sor;
    target = bo;
    buildPopupMenu();
  }

  public FilterPopupMenu(Object sor, ArrayList<BaseObject> s, BaseObject f) {
    source = sor;
    selected.addAll(s);
    target = f;
    buildPopupMenu();
  }

  @Override
  public boolean setUp() {
    // Delete uses filter bit 4 and revise uses filter bit 2; any secure selected filter clears
    // inDomain.
    canDelete = GlobalVar.userSecurity.checkFilterSecurityBit(4);
    canRevise = GlobalVar.userSecurity.checkFilterSecurityBit(2);

    for (int i = 0; i < selected.size(); i++) {
      if (selected.get(i).isSecure()) {
        inDomain = false;
      }
    }
    return true;
  }

  public void buildPopupHeader() {
    if (!selected.isEmpty()) {
      // Copy + Paste
      header.add(GuiActions.getCopyAction(new ArrayList<>(selected)));
      header.add(GuiActions.getPasteAction(new ArrayList<>(selected), GlobalVar.clipboard.canPasteToFilter()));
      header.add(new JSeparator());

      header.add(GuiActions.getDeleteAction(source, new ArrayList<>(selected), canDelete, "Delete"));
      if (source instanceof JTree) {
        header.add(GuiActions.getRenameAction((JTree) source, canRevise && !isMultiselect));
      }
      header.add(new JSeparator());
    }
  }

  public void buildPopupBody() {
    if (!selected.isEmpty()) {
      Action NewRule = new AbstractAction("New Rule...") {
        public void actionPerformed(ActionEvent e) {
          Rule x = new Rule();
          x.setType(0);
          // The new rule is a type 0 rule inserted at position 0 of the first selected filter.
          new RulePropDialog(x, selected.get(0).getObjectId(), 0);
        }
      };

      Action NewRuleString = new AbstractAction("Input Rule(s) String...") {
        public void actionPerformed(ActionEvent e) {
          int type = ((Filter)selected.get(0)).getType();
          // Types 0 and 2 are kept and anything else becomes 1, with the rule string inserted at
          // position 0.
          if(type == 0) type = 0;
          else if(type == 2) type = 2;
          else type = 1;
          new RuleStringDlg((Filter)selected.get(0), 0, type);
        }
      };

      // Shown only for exactly one selected filter when the user has rule bit 1.
      if (selected.size() == 1 && (GlobalVar.userSecurity.checkRuleSecurityBit(1))) {
        body.add(NewRule);
        body.add(NewRuleString);
        body.add(new JSeparator());
      }
    }
  }

  public void buildPopupFooter() {
    // Unlike the header and body, the footer runs even with an empty selection and casts target to
    // Filter.
    Filter filter = (Filter) target;
    // Find Ports is enabled only for a single selection when some port uses this filter as its
    // egress filter.
    boolean active = !isMultiselect
                     && GlobalVar.SystemData.anyPortsUsingEgressFilter(filter.getObjectId());
    // Goto's connection flag is off when the menu came from a table.
    boolean connection = !(source instanceof BaseTable);

    footer.add(GuiActions.getFindPortsAction(target, active));

    footer.add(GuiActions.getGotoAction(target, false, connection, false, !isMultiselect));
    footer.add(GuiActions.getPropertiesAction(target, !isMultiselect, true));
  }
}
