/*
 * Builds the hover tooltip for a switch as a list of ToolTipEntry lines handed to addEntry from
 * BaseToolTip, so the order of the addEntry calls is the order the lines appear. A bold title line
 * comes first, then plain lines for id, model name, IP address, auto-discrepancy and license.
 * Later lines depend on the switch: model-based and status-mask checks decide whether MAC, code
 * version, halted status and fabric-mode lines appear. Two private helpers turn raw values into
 * text: one formats the packed integer address, the other maps a model constant to its display
 * string.
 */
package main.gui.Common;

import java.awt.Color;
import java.awt.Font;

import main.global.SwitchItemObjects;

import project.api.constants.SwitchConstants;
import project.api.data.Switch;

public class SwitchToolTip extends BaseToolTip
{
    /**
     * All work happens here, so the tooltip content is fixed at construction; the switch's state
     * is read once and later changes are not reflected.
     */
    SwitchToolTip(Switch swi)
    {
        object = swi;
        swi.getPrimaryLink();

        // The title keeps indent 0 and size 12, unlike the other lines, which use the inherited
        // indent and font_size so they sit under the heading.
        ToolTipEntry group_name = new ToolTipEntry(swi.getIcon(), "Switch", swi.getObjectName() ); 
        group_name.setLineStyle(Color.BLACK, Font.BOLD, 0, 12);
        group_name.setAsTitle();
        addEntry(group_name);

        ToolTipEntry switch_id = new ToolTipEntry(null, "Switch Id", Integer.toString(swi.getObjectId()));
        switch_id.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
        addEntry(switch_id);

        ToolTipEntry switch_type = new ToolTipEntry(null, "Switch Type", getModelString(swi.getModel()));
        switch_type.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
        addEntry(switch_type);

        ToolTipEntry ip_address = new ToolTipEntry(null, "IP Address", getIPDottedNotation((int)swi.getIpAddress()));
        ip_address.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
        addEntry(ip_address);

        // MAC address and code version are shown only when both model checks are false; optical
        // switches and switches flagged by the second check get neither line.
        if(!(swi.opticalSwitch() || swi.nonNetscoutSwitch()))
        {
            ToolTipEntry mac_address = new ToolTipEntry(null, "MAC Address", swi.getMacAddress());
            mac_address.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
            addEntry(mac_address);

            int vers = swi.getVersion();
            String strCodeVersion = ((vers >>> 24) & 0xff) + "." + ((vers >>> 16) & 0xff) + "." + ((vers >>> 8) & 0xff) + "." + (vers & 0xff);

            ToolTipEntry code_version = new ToolTipEntry(null, "Code Version", strCodeVersion);
            code_version.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
            addEntry(code_version);
        }

        ToolTipEntry auto_detect = new ToolTipEntry(null, "Auto Discrepancy", swi.isAutoDiscrepancyOn() ? "Yes" : "No");
        auto_detect.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
        addEntry(auto_detect);

        if(swi.needsLicense())
        {
            // The value is empty, so only the red key text "Needs License" is drawn; setLineStyle
            // colours the key, not the value.
            ToolTipEntry lic = new ToolTipEntry(null, "Needs License", "");
            lic.setLineStyle(Color.RED, Font.PLAIN, indent, font_size); 
            addEntry(lic);
        }
        // bit 4 of the status mask marks a halted switch
        if((swi.getStatusMask(false) & 4) == 4)
        {
            ToolTipEntry stat = new ToolTipEntry(null, "Status", "Halted");
            stat.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
            addEntry(stat);
        }
        // Both 3903 and 3912 models get the external fabric mode line, and only the 3912 adds the
        // name line, so a 3903 ends up with two fabric lines once the next block runs.
        if(swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3903 || swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3912)
        {
            ToolTipEntry xfm_mode = new ToolTipEntry(null, "SFM Pro External Fabric Mode", swi.isSfmProExternalFabricMode() ? "Enabled" : "Disabled");
            xfm_mode.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
            addEntry(xfm_mode);
            if(swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3912)
            {
                ToolTipEntry xfm_name = new ToolTipEntry(null, "3903 Switch Name", swi.getSfmProExternalFabricName());
                xfm_name.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
                addEntry(xfm_name);
            }
        }
        if(swi.getModel() == SwitchConstants.I_SWITCH_MODEL_3903)
        {
            ToolTipEntry xfm_mode = new ToolTipEntry(null, "SFM Pro Extended Fabric Mode", swi.isExtendedFabricMode() ? "Enabled" : "Disabled");
            xfm_mode.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
            addEntry(xfm_mode);
        }
    }
    private String getIPDottedNotation(int ip) 
    {
        return (ip & 0xff) + "." + ((ip >>> 8) & 0xff)
                + "." + ((ip >>> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
    }
    /**
     * Each known model constant maps to the toString of one SwitchItemObjects item; any other
     * value, including a new model constant not listed here, shows as "UNKNOWN".
     */
    String getModelString(int modelType)
    {
        String model;
        
        switch(modelType)
        {
        case SwitchConstants.I_SWITCH_MODEL_3901:
            model = SwitchItemObjects.model3901.toString();
            break;
        case SwitchConstants.I_SWITCH_MODEL_3903:
            model = SwitchItemObjects.model3903.toString();
            break;
        case SwitchConstants.I_SWITCH_MODEL_3912:
            model = SwitchItemObjects.model3912.toString();
            break;
        case SwitchConstants.I_SWITCH_MODEL_3901R:
            model = SwitchItemObjects.model3901R.toString();
            break;
        case SwitchConstants.I_SWITCH_MODEL_3901_O:
            model = SwitchItemObjects.model3901O.toString();
            break;
        case SwitchConstants.I_SWITCH_MODEL_3903_O:
            model = SwitchItemObjects.model3903O.toString();
            break;
        case SwitchConstants.I_SWITCH_MODEL_HS_3200:
            model = SwitchItemObjects.model3901A.toString();
            break;
        case SwitchConstants.I_SWITCH_MODEL_3901_100B:
            model = SwitchItemObjects.model3901B.toString();
            break;
        case SwitchConstants.I_SWITCH_MODEL_HS_6400:
            model = SwitchItemObjects.model3901C.toString();
            break;
        case SwitchConstants.I_SWITCH_MODEL_MRV:
            model = SwitchItemObjects.modelMRV.toString();
            break;
        case SwitchConstants.I_SWITCH_MODEL_POLATIS:
            model = SwitchItemObjects.modelPolatis.toString();
            break;
        default:
            model = "UNKNOWN";
            break;
        }
        return model;
    }
}
