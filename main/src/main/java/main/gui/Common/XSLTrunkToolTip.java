/*
 * Builds the hover tooltip for an xSL trunk. When the trunk is not secure it lists the trunk's
 * switches, size, mode, congestion alarm and a combined live state. It then adds the member count
 * and one line per member that resolves to a Port, looked up through GlobalVar.SystemData. A
 * secure trunk shows only one red warning line with a shield-decorated icon. Entries appear in the
 * order of the addEntry and addSpace calls.
 */
package main.gui.Common;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Switch;
import project.api.data.XSLTrunk;
import project.api.data.XSLTrunkMember;

public class XSLTrunkToolTip extends BaseToolTip
{
    XSLTrunkToolTip(XSLTrunk xslTrunk)
    {
        object = xslTrunk;

        if(!xslTrunk.isSecure())
        {
            // The trunk icon is chosen by whether the current user's security level is
            // "Administrator".
            ToolTipEntry trunk_name = new ToolTipEntry(
                    xslTrunk.getIcon(GlobalVar.currentUser.getSecurityLevel().equals("Administrator")),
                    "xSL Trunk", xslTrunk.getTrunkName()); 
            trunk_name.setLineStyle(Color.BLACK, Font.BOLD, 0, 12);
            trunk_name.setAsTitle();
            addEntry(trunk_name);

            Switch swiA = GlobalVar.SystemData.getSwitch(xslTrunk.getSwitchHandleA());
            Switch swiB = GlobalVar.SystemData.getSwitch(xslTrunk.getSwitchHandleB());

            ToolTipEntry switches = new ToolTipEntry(null, "Switches", swiA.getName() + " - " + swiB.getName());
            switches.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
            addEntry(switches);

            // The raw size is divided by 1000: a size of 10000 shows as "10.0 GB".
            ToolTipEntry trunkSize = new ToolTipEntry(null, "Size", String.valueOf(xslTrunk.getTrunkSize() / 1000.0F) + " GB");
            trunkSize.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
            addEntry(trunkSize);

            // Only mode 201 is named "Aggregation"; every other value shows as "Guaranteed", and
            // only aggregation trunks get the balancing-type line.
            ToolTipEntry mode = new ToolTipEntry(null, "Mode", xslTrunk.getTrunkMode() == 201 ? "Aggregation": "Guaranteed");
            mode.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
            addEntry(mode);
            if(xslTrunk.getTrunkMode() == 201)
            {
                ToolTipEntry balType = new ToolTipEntry(null, "Type", xslTrunk.getTrunkType() == 2 ? "Equal Distributiom": "Session-based");
                balType.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
                addEntry(balType);
            }
            ToolTipEntry congEnabled = new ToolTipEntry(null, "Congestion Alarm", xslTrunk.getCongestionEnabled() ? "Enabled" : "Disabled");
            congEnabled.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
            addEntry(congEnabled);

            int stateA = xslTrunk.getTrunkStateA().getLiveState();
            int stateB = xslTrunk.getTrunkStateB().getLiveState();
            String strState = "Normal";
            Color textColor = Color.BLACK;
            // live state 5 is degraded, 4 is failed
            if(stateA == 5 || stateB == 5)
            {
                strState = "Degraded";
                textColor = new Color(255, 100,0);
            }
            // This check runs after the degraded one, so if either side is failed the line shows
            // "Failed" in red even when the other side is degraded.
            if(stateA == 4 || stateB == 4)
            {
                strState = "Failed";
                textColor = Color.RED;
            }

            ToolTipEntry trunkState = new ToolTipEntry(null, "State", strState);
            // Key and value are styled separately so that only the state word takes the warning
            // colour.
            trunkState.setKeyStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
            trunkState.setValueStyle(textColor, Font.PLAIN, indent * 2, font_size); 
            addEntry(trunkState);

            addSpace();
            //  member count

            ToolTipEntry member_count = new ToolTipEntry(null, "Member Count", Integer.toString(xslTrunk.getMemberCount()));
            member_count.setLineStyle(Color.BLACK, Font.PLAIN, indent, font_size); 
            addEntry(member_count);
            ArrayList<XSLTrunkMember> members = xslTrunk.getMembers();
            if(members.size() > 0)
            {
                addSpace();
            }
            for(int i = 0; i < members.size(); i++)
            {
                // Members are resolved by id and type; only those that resolve to a Port add a
                // line, so the lines listed can be fewer than the member count shown above.
                BaseObject obj = GlobalVar.SystemData.getDataObject(members.get(i).getMemberId(), members.get(i).getMemberType());
                String state = "";
                if(obj instanceof Port)
                {
                    Port prt = (Port)obj;
                    Pim pim = GlobalVar.SystemData.getPim(prt);
                    // The colour is reset for each port so a red state from the previous member
                    // does not carry over. State text is filled only for defined ports on an
                    // Ethernet blade, with power-off taking precedence over link state.
                    textColor = Color.BLACK;
                    if(pim.isEthernetBlade() && prt.isDefined())
                    {
                        if(prt.isPoweredOff())
                        {
                            state = "Powered Off";
                            textColor = Color.RED;
                        }
                        else
                        {
                            state = prt.isLinkDown() ? "Link Down" : "Link Up";
                            if(prt.isLinkDown())
                            {
                                textColor = Color.RED;
                            }
                        }
                    }
                    ToolTipEntry port = new ToolTipEntry(prt.getIcon(false, pim), 
                            (((Port)obj).getObjectName()),
                            state); 
                    // setLineStyle colours the key, so the port name turns red for power-off or
                    // link-down while the state text keeps the default value colour.
                    port.setLineStyle(textColor, Font.PLAIN, indent *2, font_size); 
                    addEntry(port);
                }
            }
        }
        else
        {
            // A secure trunk gets only this line, with a shield decoration merged onto the trunk
            // icon and no value text.
            ToolTipEntry domain = new ToolTipEntry(ImageClass.mergeIcons(
                    xslTrunk.getIcon(GlobalVar.currentUser.getSecurityLevel().equals("Administrator")), 
                    PortConstants.decor_shield), 
                    "xSL Trunk not in Domain", ""); 
            domain.setLineStyle(Color.red, Font.BOLD, indent, font_size); 
            addEntry(domain);
        }
    }
}
