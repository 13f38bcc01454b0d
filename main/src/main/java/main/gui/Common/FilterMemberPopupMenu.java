/*
 * Builds the context menu for filter members, which are rules placed at positions in a filter. The
 * header offers new rules or rule strings above or below the clicked member, plus moving, copying,
 * pasting clipboard rules and deleting. The body comes from a RulePopupMenu built over the
 * selected members' rules, and the footer goes to the member and shows the rule's properties.
 * Permissions come from rule and group security bits read in setUp, and the body and footer treat
 * target as a FilterMember.
 */
package main.gui.Common;

import ipath.cmds.FilterAddMemberCmd;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalVar;
import main.gui.GuiActions;
import main.gui.RulePropDialog;
import main.gui.RuleStringDlg;

import project.api.data.BaseObject;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Rule;

public class FilterMemberPopupMenu extends BasePopupMenu {
  /**
   * Set in setUp from group bit 8; without it the Paste Above and Paste Below items are left out
   * of the menu rather than disabled.
   */
  boolean canFilterAdd = false; // Paste FilterMembers from clipboard

  public FilterMemberPopupMenu(Object sor, BaseObject bo) {
    source = sor;
    target = bo;             // Single FilterMember Object
    buildPopupMenu();
  }

  public FilterMemberPopupMenu(Object sor, ArrayList<BaseObject> s, BaseObject f) {
    source = sor;
    selected.addAll(s);       // FilterMembers are in selected array
    target = f;
    buildPopupMenu();
  }

  @Override
  public boolean setUp() {
    // Adding and renaming rules use rule security bits 1 and 2. Pasting into the filter uses group
    // bit 8, deleting group bit 16 and moving group bit 32.
    canAdd = GlobalVar.userSecurity.checkRuleSecurityBit(1);
    canFilterAdd = GlobalVar.userSecurity.checkGroupSecurityBit(8);
    canRevise = GlobalVar.userSecurity.checkRuleSecurityBit(2);
    canDelete = GlobalVar.userSecurity.checkGroupSecurityBit(16);
    canMove = GlobalVar.userSecurity.checkGroupSecurityBit(32);

    // Need to see if at least one of the members in the Filter is not in the current domain
    for (int i = 0; i < selected.size(); i++) {
      // Only FilterMember entries are checked; if any referenced object is outside the partition,
      // inDomain becomes false and stays so.
      if (selected.get(i) instanceof FilterMember) {
        BaseObject oo = ((FilterMember) selected.get(i)).getMemberObject();
        if (!oo.inPartition()) { // Not in partition
          inDomain = false;
        }
      }
    }

    return true;
  }

  public void buildPopupHeader() {
    if (selected != null) {
      ArrayList<Rule> rules = new ArrayList<>();
      for (int i = 0; i < selected.size(); i++) {
        if (selected.get(i) instanceof FilterMember) {
          rules.add((Rule) ((FilterMember) selected.get(i)).getMemberObject());
        }
      }

      // Rule insertion and paste actions
      Action NewRuleAbove = new AbstractAction("New Rule Above...") {
        public void actionPerformed(ActionEvent e) {
          if (target instanceof FilterMember) {
            Rule x = new Rule();
            x.setType(0);
            new RulePropDialog(x, ((FilterMember)target).getFilterId(), ((FilterMember)target).getPosition());
          }
        }
      };

      Action NewRuleBelow = new AbstractAction("New Rule Below...") {
        public void actionPerformed(ActionEvent e) {
          if (target instanceof FilterMember) {
            Rule x = new Rule();
            x.setType(0);
            new RulePropDialog(x, ((FilterMember)target).getFilterId(), ((FilterMember)target).getPosition() + 1);
          }
        }
      };

      Action NewRuleStringAbove = new AbstractAction("Input Rule(s) String Above...") {
        public void actionPerformed(ActionEvent e) {
          if (target instanceof FilterMember) {
            Filter filter = GlobalVar.SystemData.getFilter(((FilterMember)target).getFilterId());
            int type = filter.getType();
            // Filter types 0 and 2 pass through and any other type becomes 1, so a filter of type
            // 5 opens the dialog with type 1.
            if(type == 0) type = 0;
            else if(type == 2) type = 2;
            else type = 1;
            new RuleStringDlg(filter, ((FilterMember)target).getPosition(), type);
          }
        }
      };

      Action NewRuleStringBelow = new AbstractAction("Input Rule(s) String Below...") {
        public void actionPerformed(ActionEvent e) {
          if (target instanceof FilterMember) {
            Filter filter = GlobalVar.SystemData.getFilter(((FilterMember)target).getFilterId());
            int type = filter.getType();
            if(type == 0) type = 0;
            else if(type == 2) type = 2;
            else type = 1;
            new RuleStringDlg(filter, ((FilterMember)target).getPosition() + 1, type);
          }
        }
      };

      Action PasteAbove = new AbstractAction("Paste Above") {
        public void actionPerformed(ActionEvent e) {
          if (!selected.isEmpty()) {
            // Each clipboard rule becomes a member at consecutive positions starting at the
            // target's position, and all of them are sent in one command. Three rules pasted above
            // a member at position 2 go to positions 2, 3 and 4.
            ArrayList<BaseObject> rules = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_RULE);
            Filter filter = GlobalVar.SystemData.getFilter(((FilterMember)target).getFilterId());
            ArrayList<FilterMember> members = new ArrayList<>();
            for (int i = 0; i < rules.size(); i++) {
              members.add(new FilterMember(filter.getObjectId(), rules.get(i).getObjectId(), 68, ((FilterMember)target).getPosition() + i));
            }

            FilterAddMemberCmd cmd2 = new FilterAddMemberCmd(false);
            cmd2.execute(GlobalVar.serverHandle, members);
          }
        }
      };

      Action PasteBelow = new AbstractAction("Paste Below") {
        public void actionPerformed(ActionEvent e) {
          if (!selected.isEmpty()) {
            ArrayList<BaseObject> rules = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_RULE);
            Filter filter = GlobalVar.SystemData.getFilter(((FilterMember)target).getFilterId());
            ArrayList<FilterMember> members = new ArrayList<>();
            for (int i = 0; i < rules.size(); i++) {
              // Below starts one position further down, so the same three rules go to positions 3,
              // 4 and 5.
              members.add(new FilterMember(filter.getObjectId(), rules.get(i).getObjectId(), 68, ((FilterMember)target).getPosition() + i + 1));
            }

            FilterAddMemberCmd cmd2 = new FilterAddMemberCmd(false);
            cmd2.execute(GlobalVar.serverHandle, members);
          }
        }
      };

      // Insertion items need rule bit 1 and a single selection, since the insert position is taken
      // from the one target member.
      if (!isMultiselect && canAdd) {
        header.add(NewRuleAbove);
        header.add(NewRuleBelow);
        header.add(new JSeparator());
        header.add(NewRuleStringAbove);
        header.add(NewRuleStringBelow);
        header.add(new JSeparator());
      }

      // Move Up + Down
      boolean up_active = true;
      boolean down_active = true;
      // Up is disabled at position 0 and Down at the last position. With 5 members, position 4
      // cannot move down. Both also require a single selection and group move permission.
      if (selected.get(0) instanceof FilterMember) {
        Filter flt = GlobalVar.SystemData.getFilter(((FilterMember) selected.get(0)).getFilterId());
        if (((FilterMember) selected.get(0)).getPosition() <= 0) {
          up_active = false;
        }
        if (((FilterMember) selected.get(0)).getPosition() >= (flt.getMemberCount() - 1)) {
          down_active = false;
        }
      }
      header.add(GuiActions.getMoveUpAction(selected.get(0), canMove && !isMultiselect && up_active));
      header.add(GuiActions.getMoveDownAction(selected.get(0), canMove && !isMultiselect && down_active));
      header.add(new JSeparator());

      // Copy + Paste + Delete
      header.add(GuiActions.getCopyAction(new ArrayList<>(selected)));
      if(canFilterAdd) header.add(PasteAbove);
      if(canFilterAdd) header.add(PasteBelow);
      header.add(new JSeparator());

      header.add(GuiActions.getDeleteAction(source, new ArrayList<>(selected), canDelete, "Delete from Filter"));
      if (source instanceof JTree) {
        // Rename requires rule bit 2 and a single selection, and only exists when the menu came
        // from a tree.
        header.add(GuiActions.getRenameAction((JTree) source, canRevise && !isMultiselect));
      }
      header.add(new JSeparator());
    }
  }

  public void buildPopupBody() {
    if (selected != null) {
      ArrayList<BaseObject> rules = new ArrayList<>();
      for (int i = 0; i < selected.size(); i++) {
        if (selected.get(i) instanceof FilterMember) {
          rules.add((Rule) ((FilterMember) selected.get(i)).getMemberObject());
        }
      }

      // When the target is a rule member, this menu's body is replaced by the body of a
      // RulePopupMenu over the selected rules, so the rule items appear alongside the member
      // items.
      if (((FilterMember)target).getMemberType() == BaseObject.OBJ_TYPE_RULE) {
        RulePopupMenu menu = new RulePopupMenu(source, rules, ((FilterMember) target).getMemberObject());
        body = menu.getBody();
      }
    }
  }

  public void buildPopupFooter() {
    if (selected != null) {
      // Goto works on the member itself, while Properties opens the object the member refers to;
      // both need a single selection.
      footer.add(GuiActions.getGotoAction(target, false, true, false, !isMultiselect));
      footer.add(GuiActions.getPropertiesAction(((FilterMember)target).getMemberObject(), !isMultiselect, true));
    }
  }
}
