/*
 * Builds the tooltip rows for a Rule. A rule inside the partition gets a bold title row with its
 * name and a row with its rule text; any other rule gets one red row saying it is not in the
 * domain.
 */
package main.gui.Common;

import java.awt.Color;

import main.global.GlobalVar;

import project.api.data.Rule;

/**
 * RuleToolTip: Class used for displaying Rule information in tooltips
 *
 */
public class RuleToolTip extends BaseToolTip {

  RuleToolTip(Rule rule) {

    object = rule;
    if (rule.inPartition()) {
      // The icon variant passed in depends on whether the current user's security level is exactly
      // "Administrator".
      ToolTipEntry rule_name
              = new ToolTipEntry(rule.getIcon(GlobalVar.currentUser.getSecurityLevel().
                      equals("Administrator")),
                      "Rule", rule.getObjectName());
      rule_name.setLineStyle(Color.BLACK, 1, 0, 12);
      rule_name.setAsTitle();
      addEntry(rule_name);

      // Shows the rule text under the "Value" label, using the base class indent and font size.
      ToolTipEntry member_count
              = new ToolTipEntry(null, "Value", rule.getRuleText());
      member_count.setLineStyle(Color.BLACK, 0, indent, font_size);

      addEntry(member_count);
    } else {
      ToolTipEntry domain
              = new ToolTipEntry(rule.getIcon(GlobalVar.currentUser.getSecurityLevel().
                      equals("Administrator")),
                      "Rule not in Domain", "");
      domain.setLineStyle(Color.red, 1, indent, font_size);
      addEntry(domain);
    }
  }

}
