/*
 * Fills a tooltip for a device member with a titled line holding its icon and name, then lines for
 * its device and configured state. Configured members add their interface and whether they are
 * mapped, and mapped members add the name of the mapped object.
 */
package main.gui.Common;

import java.awt.Color;

import javax.swing.ImageIcon;

import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Device;
import project.api.data.DeviceMember;

public class DeviceMemberToolTip extends BaseToolTip
{
    DeviceMemberToolTip(DeviceMember deviceMember)
    {
        object = deviceMember;
        // Stays null for unmapped members, and getIcon receives it that way.
        BaseObject o = null;

        if (deviceMember.isMapped())
        {
            if (deviceMember.getMemberType() == BaseObject.OBJ_TYPE_PORT)
                o = GlobalVar.SystemData.getPort(deviceMember.getMemberId());
            else
                o = GlobalVar.SystemData.getSubport(deviceMember.getMemberId());
        }

        ImageIcon icon = deviceMember.getIcon(o, GlobalVar.SystemData);
        ToolTipEntry dev_name = new ToolTipEntry(icon, "Device Member", deviceMember.getObjectName());
        // The title line gets width 1, no indent and size 12; the other lines use the inherited
        // indent and font_size.
        dev_name.setLineStyle(Color.BLACK, 1, 0, 12);
        dev_name.setAsTitle();
        addEntry(dev_name);
        Device d = GlobalVar.SystemData.getDevice(deviceMember.getDeviceId());
        ToolTipEntry device = new ToolTipEntry(null, "Device", d.getObjectName());
        device.setLineStyle(Color.BLACK, 0, indent, font_size);
        addEntry(device);

        ToolTipEntry configured = new ToolTipEntry(null, "Configured", deviceMember.isConfigured() ? "Yes" : "No");
        configured.setLineStyle(Color.BLACK, 0, indent, font_size);
        addEntry(configured);
        if (deviceMember.isConfigured())
        {
            // The interface value is used as an index into the text table, so it must lie within
            // that array.
            ToolTipEntry ifc = new ToolTipEntry(null, "Interface", PortConstants.IfcText[deviceMember.getInterface()]);
            ifc.setLineStyle(Color.BLACK, 0, indent, font_size);
            addEntry(ifc);

            ToolTipEntry mapped = new ToolTipEntry(null, "Mapped", deviceMember.isMapped() ? "Yes" : "No");
            mapped.setLineStyle(Color.BLACK, 0, indent, font_size);
            addEntry(mapped);

            if (deviceMember.isMapped())
            {
                // Looked up generically by id and type, unlike the port or subport split used for
                // the icon.
                BaseObject b = GlobalVar.SystemData.getDataObject(deviceMember.getMemberId(), deviceMember.getMemberType());
                ToolTipEntry map = new ToolTipEntry(null, "Mapped To", b.getObjectName());
                map.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(map);
            }
        }
    }
}
