/*
 * Builds the tooltip for a filter: a title, the member count and one indented line per member that
 * resolves to a rule, or a single red not-in-domain line when the filter is secure.
 */
package main.gui.Common;

import java.awt.Color;
import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Rule;

public class FilterToolTip extends BaseToolTip {

  FilterToolTip(Filter filter) {
    object = filter;

    if (!filter.isSecure()) {
      // Filter name
      ToolTipEntry filter_name = new ToolTipEntry(filter.getIcon(), "Filter", filter.getObjectName());
      filter_name.setLineStyle(Color.BLACK, 1, 0, 12);
      filter_name.setAsTitle();
      addEntry(filter_name);

      // Number of members
      ToolTipEntry member_count = new ToolTipEntry(null, "Member Count", Integer.toString(filter.getMemberCount()));
      member_count.setLineStyle(Color.BLACK, 0, indent, font_size);
      addEntry(member_count);

      // Members
      ArrayList<FilterMember> members = filter.getMembers();
      if (members.size() > 0) {
        // Blank Entry
        addSpace();
      }

      for (int i = 0; i < members.size(); i++) {
        // Get the data item for the member
        BaseObject obj = GlobalVar.SystemData.getDataObject(members.get(i).getMemberId(), members.get(i).getMemberType());
        if (obj instanceof Rule) {
          // The rule icon variant depends on whether the current user's security level is exactly
          // the string Administrator.
          ToolTipEntry rule = new ToolTipEntry(((Rule) obj).getIcon(GlobalVar.currentUser.getSecurityLevel().equals("Administrator")), ((Rule) obj).getObjectName(), "");
          rule.setLineStyle(Color.BLACK, 0, indent * 2, font_size);
          addEntry(rule);
        }
      }
    } else { // Member is not in current domain
      // Filter name
      ToolTipEntry domain = new ToolTipEntry(ImageClass.mergeIcons(filter.getIcon(), PortConstants.decor_shield),
                                             "Filter not in Domain", "");

      // Red at the normal indent, and shown in place of every other line.
      domain.setLineStyle(Color.red, 1, indent, font_size);
      addEntry(domain);
    }
  }
}
