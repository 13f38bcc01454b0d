/*
 * Fills a tooltip describing a destination group. For a group that is not secure it lists a title,
 * the member count and one indented line per port or subport member, each resolved from the global
 * system data by id and type. A secure group gets a single red not-in-domain line instead.
 */
package main.gui.Common;

import java.awt.Color;
import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

public class EgressToolTip extends BaseToolTip {

  EgressToolTip(Egress egress) {
    object = egress;

    if (!egress.isSecure()) {
      // Egress name
      ToolTipEntry egress_name = new ToolTipEntry(egress.getIcon(), "Destination Group", egress.getObjectName());
      egress_name.setLineStyle(Color.BLACK, 1, 0, 12);
      egress_name.setAsTitle();
      addEntry(egress_name);

      // Number of members
      ToolTipEntry member_count = new ToolTipEntry(null, "Member Count", Integer.toString(egress.getMemberCount()));
      member_count.setLineStyle(Color.BLACK, 0, indent, font_size);
      addEntry(member_count);

      // Members
      ArrayList<EgressMember> members = egress.getMembers();
      if (members.size() > 0) {
        // Blank Entry
        addSpace();
      }

      for (int i = 0; i < members.size(); i++) {
        // Get the data item for the member
        BaseObject obj = GlobalVar.SystemData.getDataObject(members.get(i).getMemberId(), members.get(i).getMemberType());
        if (obj instanceof Port) {
          String st = "";
          Port prt = (Port) obj;
          // The LB status text is appended only for values 1 through 9 on a packet-connected port.
          // Status 3, for example, appends six spaces, "LB " and LBFStatus[3], while 0 or 10
          // appends nothing.
          if ((prt.getLBFStatus() > 0) && (prt.getLBFStatus() <= 9) && prt.isPacketConnected()) {
            st = "      LB " + PortConstants.LBFStatus[prt.getLBFStatus()];
          }
          Pim pim = GlobalVar.SystemData.getPim(prt);
          ToolTipEntry port = new ToolTipEntry(prt.getIcon(false, pim), ((Port) obj).getObjectName(), PortConstants.IfcText[((Port) obj).getInterface()] + "" + st);
          port.setLineStyle(Color.BLACK, 0, indent * 2, font_size);
          addEntry(port);
        } else if (obj instanceof Subport) {
          // A subport's PIM is found through its parent port's switch handle, chassis number and
          // PIM number, and the parent is also passed when building the subport icon.
          Port parent = GlobalVar.SystemData.getPort(((Subport) obj).getParent());
          Pim pim = GlobalVar.SystemData.getPim(parent.getSwitchHandle(), parent.getAddress().getChassisNumber(), parent.getAddress().getPimNumber());
          ToolTipEntry subport = new ToolTipEntry(((Subport) obj).getIcon(false, parent, null, pim), ((Subport) obj).getObjectName(), PortConstants.IfcText[((Subport) obj).getInterface()]);
          subport.setLineStyle(Color.BLACK, 0, indent * 2, font_size);
          addEntry(subport);
        }
      }
    } else { // Member is not in current domain
      // Egress name
      ToolTipEntry domain = new ToolTipEntry(ImageClass.mergeIcons(egress.getIcon(), PortConstants.decor_shield),
                                             "Destination Group not in Domain", "");

      // Drawn in red at the normal indent, unlike the black title of the in-domain view.
      domain.setLineStyle(Color.red, 1, indent, font_size);
      addEntry(domain);
    }
  }
}
