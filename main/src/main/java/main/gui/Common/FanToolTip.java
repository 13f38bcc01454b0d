/*
 * Builds the tooltip for a fan: a title with its number, a Present line and, for a present fan
 * only, an In Service line that turns red when the fan is out of service; a null fan leaves the
 * tooltip empty.
 */
package main.gui.Common;

import java.awt.Color;

import project.api.data.Fan;

public class FanToolTip extends BaseToolTip {

  FanToolTip(Fan fan) {
    object = fan;
    if (fan != null) {
      // Fan number
      ToolTipEntry pim_name = new ToolTipEntry(fan.getIcon(), "Fan", Integer.toString(fan.getFanNumber()));
      pim_name.setLineStyle(Color.BLACK, 1, 0, 12);
      pim_name.setAsTitle();
      addEntry(pim_name);

      // Present
      ToolTipEntry is_present = new ToolTipEntry(null, "Present", fan.isPresent() ? "Yes": "No");
      is_present.setLineStyle(Color.BLACK, 0, indent, font_size);
      addEntry(is_present);

      if (fan.isPresent()) {
        ToolTipEntry is_in_service = new ToolTipEntry(null, "In Service", fan.isInService() ? "Yes" : "No");
        is_in_service.setLineStyle(fan.isInService() ? Color.BLACK : Color.RED, 0, indent, font_size);
        addEntry(is_in_service);
      }
    }
  }
}
