/*
 * Builds a hover tooltip that shows a device's name, with the device icon as the title line, and
 * its port count, which comes from getMemberCount.
 */
package main.gui.Common;

import java.awt.Color;

import project.api.data.Device;

public class DeviceToolTip extends BaseToolTip {

	DeviceToolTip(Device device) {
		super();
		this.object = device;

		ToolTipEntry dev_name = new ToolTipEntry(device.getIcon(), "Device", device.getObjectName());
		dev_name.setLineStyle(Color.BLACK, 1, 0, 12);
		dev_name.setAsTitle();
		addEntry(dev_name);		

		ToolTipEntry member_count = new ToolTipEntry(null, "Port Count", Integer.toString(device.getMemberCount()));
		member_count.setLineStyle(Color.BLACK, 0, indent, this.font_size);
		addEntry(member_count);
	}
}
