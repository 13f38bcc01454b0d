/*
 * Builds a domain's hover tooltip. It starts with a title line and a member count. After a spacer,
 * it adds one line per member, and each line's icon and text are looked up from the system data by
 * the member's id and type. Ports and subports show their interface text, and XSL trunks show
 * their mode.
 */
package main.gui.Common;

import java.awt.Color;
import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Domain;
import project.api.data.DomainMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.XSLTrunk;

public class DomainToolTip extends BaseToolTip {

	DomainToolTip(Domain domain) {
		super();
		this.object = domain;

		ToolTipEntry egress_name = new ToolTipEntry(null, "Domain", domain.getObjectName());
		egress_name.setLineStyle(Color.BLACK, 1, 0, 12);
		egress_name.setAsTitle();
		addEntry(egress_name);		
		
		ToolTipEntry member_count = new ToolTipEntry(null, "Member Count", Integer.toString(domain.getMemberCount()));
		member_count.setLineStyle(Color.BLACK, 0, indent, this.font_size);
		addEntry(member_count);
		
		ArrayList<DomainMember> members = domain.getMembers();
		// The spacer is added only when there is at least one member line to separate from the
		// count.
		if (members.size() > 0) { addSpace(); }
		for (int i = 0; i < members.size(); i++) {
			// Each member is looked up again by id and type, so the line shows the current object
			// rather than the domain's stored reference.
			BaseObject obj = GlobalVar.SystemData.getDataObject(members.get(i).getMemberId(), members.get(i).getMemberType());
			
			// Members of any other object type fall through the switch and get no line.
			switch (obj.getObjectType()) {
				case BaseObject.OBJ_TYPE_PORT:
					Port prt = (Port)obj;
					Pim pim = GlobalVar.SystemData.getPim(prt);
					// The interface code is used directly as an index into PortConstants.IfcText
					// to get the label text.
					ToolTipEntry port = new ToolTipEntry(prt.getIcon(false, pim), ((Port)obj).getObjectName(), PortConstants.IfcText[((Port)obj).getInterface()]);
					port.setLineStyle(Color.BLACK, 0, indent*2, this.font_size);
					addEntry(port);					
					break;
				case BaseObject.OBJ_TYPE_SUBPORT:
					Port parent = GlobalVar.SystemData.getPort(((Subport)obj).getParent());
					// A subport's PIM is found from its parent port's switch handle, chassis
					// number and PIM number, and the subport icon needs both the parent and that
					// PIM.
					pim = GlobalVar.SystemData.getPim(parent.getSwitchHandle(), parent.getAddress().getChassisNumber(), parent.getAddress().getPimNumber());
					ToolTipEntry subport = new ToolTipEntry(((Subport)obj).getIcon(false, parent , null, pim), ((Subport)obj).getObjectName(), PortConstants.IfcText[((Subport)obj).getInterface()]);
					subport.setLineStyle(Color.BLACK, 0, indent*2, this.font_size);
					addEntry(subport);					
					break;
				case BaseObject.OBJ_TYPE_XSLTRUNK:
					XSLTrunk xslTrunk = (XSLTrunk)obj;					
					ToolTipEntry trunk = new ToolTipEntry(xslTrunk.getIcon(GlobalVar.currentUser.getSecurityLevel().equals("Administrator")), 
							xslTrunk.getTrunkName(), 
							xslTrunk.getTrunkMode() == 201 ? "Aggregation" : "Guaranteed"); 
					trunk.setLineStyle(Color.BLACK, 0, indent*2, this.font_size);
					addEntry(trunk);
					break;					
			}
		}
	}
}
