/*
 * Fills the tooltip for a connection group with entries added in display order through addEntry. A
 * group that is not secure gets a title with its name, a member count line, a blank space when it
 * has members, and then one indented line per member that resolves to a port or subport, showing
 * its icon, name and interface text. A secure group instead gets one red line whose icon is the
 * group icon overlaid with the shield decoration by ImageClass.mergeIcons.
 */
package main.gui.Common;

import java.awt.Color;
import java.util.concurrent.CopyOnWriteArrayList;

import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

/**
 * Tooltip used for group objects.
 * <br><br>Displays group name, member count and the member ports and subports.
 */
public class GroupToolTip extends BaseToolTip {

	/**
	 * Constructor
	 * @param grp	Group object
	 */
	GroupToolTip (final Group grp) {
		this.object = grp;
		
		// Secure groups show no name or members, only the warning entry in the else branch.
		if (!grp.isSecure()) {
			ToolTipEntry group_name = new ToolTipEntry(grp.getIcon(),"Connection Group", grp.getObjectName());
			group_name.setLineStyle(Color.BLACK,1,0,12);
			group_name.setAsTitle();
			addEntry(group_name);
			ToolTipEntry member_count = new ToolTipEntry(null, "Member Count", Integer.toString(grp.getMemberCount()));
			member_count.setLineStyle(Color.BLACK,0,indent,font_size);
			addEntry(member_count);
			CopyOnWriteArrayList<GroupMember> members = grp.getMembers();
			// The spacer separates the count from the member list and is skipped for an empty
			// group.
			if (members.size()>0) addSpace();
			for (int i=0; i<members.size(); i++) {
				// Members are looked up by id and type; a result that is neither Port nor Subport,
				// including null, adds no line.
				BaseObject obj = GlobalVar.SystemData.getDataObject(members.get(i).getMemberId(), members.get(i).getMemberType());
				if (obj instanceof Port) {
					Port prt = (Port)obj;
					Pim pim = GlobalVar.SystemData.getPim(prt);
					ToolTipEntry port = new ToolTipEntry(prt.getIcon(false,pim),((Port)obj).getObjectName(), PortConstants.IfcText[((Port)obj).getInterface()]);
					port.setLineStyle(Color.BLACK,0,indent*2,font_size);
					addEntry(port);
				} else if (obj instanceof Subport) {
					// A subport's PIM is found through its parent port's switch handle, chassis
					// and PIM numbers, and the parent is also passed in to build the icon.
					Port parent = GlobalVar.SystemData.getPort(((Subport)obj).getParent());
					Pim pim = GlobalVar.SystemData.getPim(parent.getSwitchHandle(), parent.getAddress().getChassisNumber(), parent.getAddress().getPimNumber());
					ToolTipEntry subport = new ToolTipEntry(((Subport)obj).getIcon(false, parent, null, pim),((Subport)obj).getObjectName(), PortConstants.IfcText[((Subport)obj).getInterface()]);
					subport.setLineStyle(Color.BLACK,0,indent*2,font_size);
					addEntry(subport);
				}
			}
		} else {
			ToolTipEntry domain = new ToolTipEntry(ImageClass.mergeIcons(grp.getIcon(),PortConstants.decor_shield),"Connection Group not in Domain", "");
			domain.setLineStyle(Color.red,1,indent,font_size);
			addEntry(domain);
		}
	}

}
