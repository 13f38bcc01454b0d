/*
 * Fills a tooltip for a source group. A group that is not secure gets a title line, a member
 * count, and one indented line per member that resolves to a port or subport, showing its name and
 * interface text. A secure group gets a single red line with a shield-decorated icon instead.
 */
package main.gui.Common;

import java.awt.Color;
import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

public class IngressToolTip extends BaseToolTip
{
/************************************************************************************************************
	* Constructor 
	*************************************************************************************************************/
	IngressToolTip(Ingress ingress)
	{
		object = ingress;
		
		if (!ingress.isSecure())
		{
			ToolTipEntry ingress_name = new ToolTipEntry(ingress.getIcon(), "Source Group", ingress.getObjectName());
			ingress_name.setLineStyle(Color.BLACK, 1, 0, 12);
			ingress_name.setAsTitle();															
			addEntry(ingress_name);												
																						
		   	ToolTipEntry member_count = new ToolTipEntry(null, "Member Count", Integer.toString(ingress.getMemberCount()));
	    	member_count.setLineStyle(Color.BLACK, 0, indent, font_size); 		
			addEntry(member_count);

			ArrayList<IngressMember> members = ingress.getMembers();
			if (members.size() > 0)
			{
				addSpace();
				
				for (int i = 0; i < members.size(); i++)
				{
					// The member object is fetched by id and type; members that resolve to neither
					// Port nor Subport add no line.
					BaseObject obj = GlobalVar.SystemData.getDataObject(members.get(i).getMemberId(), members.get(i).getMemberType());
					
					if (obj instanceof Port)
					{
						Port prt = (Port) obj;
						// The port icon depends on the PIM the port sits in.
						Pim pim  = GlobalVar.SystemData.getPim(prt);
							
					    // IfcText is indexed by the interface code, so that code must lie within
					    // the array's bounds.
					    ToolTipEntry port = new ToolTipEntry(prt.getIcon(false, pim), ((Port) obj).getObjectName(), PortConstants.IfcText[((Port) obj).getInterface()]);			    
					    // Members are indented twice as far as the count line so they read as its
					    // children.
					    port.setLineStyle(Color.BLACK, 0, (indent * 2), font_size);											    
						addEntry(port); 		
					}
					else if (obj instanceof Subport)
					{
						Port parent = GlobalVar.SystemData.getPort(((Subport) obj).getParent());
						// A subport's PIM is found through its parent port's switch handle,
						// chassis number and PIM number.
						Pim  pim    = GlobalVar.SystemData.getPim(parent.getSwitchHandle(),parent.getAddress().getChassisNumber(), parent.getAddress().getPimNumber());
							
					    ToolTipEntry subport = new ToolTipEntry(((Subport) obj).getIcon(false, parent, null, pim), ((Subport) obj).getObjectName(),  PortConstants.IfcText[((Subport) obj).getInterface()]);
					    subport.setLineStyle(Color.BLACK, 0, (indent * 2), font_size);       
					    addEntry(subport); 	
					}
				}
			}
		}
		else
		{
		   	ToolTipEntry domain = new ToolTipEntry(ImageClass.mergeIcons(ingress.getIcon(), PortConstants.decor_shield), "Source Group not in Domain", "");
	    	domain.setLineStyle(Color.red, 1, indent, font_size);
			addEntry(domain);
	    }
	}
}
