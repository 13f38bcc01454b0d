package main.gui.Common;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.DevicePacket;
import project.api.data.PacketAssociation;
import project.api.data.XSLTrunk;

/**
 *	The AssociationToolTip contains and describes the Tool Tip class associated
 * to a PacketAssociation object.
 */
public class AssociationToolTip extends BaseToolTip
{
	/***************************************************************************
	 * The constructor of the AssociationToolTip class creates a tool tip for a
	 * PacketAssociation object.
	 *
	 * @param association	The PacketAssociation to tool tip.
	 **************************************************************************/
	AssociationToolTip(PacketAssociation association)
	{
		// The object is set before any entry is built, so the tip refers to the association even
		// when neither end resolves.
		this.object = association;

		// Get the from and to objects associated with this Packet Association.
		int		step 	= 30, index;
		String	myName	= "";

		BaseObject	fobj	= GlobalVar.SystemData.getDataObject(association.getFromId(), association.getFromType());
		BaseObject	tobj	= GlobalVar.SystemData.getDataObject(association.getToId(), association.getToType());

		if(fobj != null && tobj != null)
		{
			// When both ends are device packets, the title names the devices that own them rather
			// than the packets themselves.
			if((fobj instanceof DevicePacket) && (tobj instanceof DevicePacket))
			{
				myName	= 	GlobalVar.SystemData.getDevice(((DevicePacket)fobj).getDeviceId()).getObjectName() + " Connected to "
						+ 	GlobalVar.SystemData.getDevice(((DevicePacket)tobj).getDeviceId()).getObjectName();
			}
			else
				myName	= fobj.getObjectName() + " Connected to " + tobj.getObjectName();
		}

		// Build the name of the connection for the tool tip title.
		ToolTipEntry title_tip = new ToolTipEntry(null, " ", myName);
		title_tip.setLineStyle(Color.BLACK, 1, 0, 12);
		title_tip.setAsTitle();
		addEntry(title_tip);

		//Get the trunks associated with this connection, only the first row carries the label.
		String trunkRowLabel = "Trunks:";

		ArrayList<XSLTrunk >trunks = association.getTrunks();
		// Sorts the list returned by getTrunks in place, so trunk rows follow XSLTrunk's natural
		// order.
		Collections.sort(trunks);

		Iterator itTrunks = trunks.iterator();

		while(itTrunks.hasNext())
		{
			XSLTrunk trunk = (XSLTrunk)itTrunks.next();

			ToolTipEntry trunks_tip = new ToolTipEntry(null, trunkRowLabel, trunk.getTrunkName());
			// Only the first trunk row carries the "Trunks:" label; later rows line up under it
			// with an empty key.
			trunkRowLabel = "";

			trunks_tip.setLineStyle(Color.BLACK, 0, indent, font_size);
			addEntry(trunks_tip);
		}

		//Build strings of the remarks associated with this connection to fit the tooltip screen.
		String rmk = association.getRemarks();

		index = 0;

		// Each row runs from index to the first space at or after index + step, so rows are at
		// least 30 characters and break on a space. With 70 characters and spaces at 33 and 65,
		// the rows are 0-33, 33-65 and 65-70. Empty remarks add no row.
		while(index < rmk.length())
		{
			if(rmk.length() >= index + step && rmk.indexOf(" ", index + step) > 0)
			{
				ToolTipEntry in_service = new ToolTipEntry(null, "Remarks", rmk.substring(index, rmk.indexOf(" ", index + step)));
				in_service.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(in_service);

				index = rmk.indexOf(" ", index + step);
			}
			else
			{
				ToolTipEntry in_service = new ToolTipEntry(null, (index == 0 ? "Remarks" : ""), rmk.substring(index, rmk.length()));
				in_service.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(in_service);

				index = rmk.length();
			}
		}

		//Set the precedence string
		if (association.getConnectionType() == 37
				|| association.getConnectionType() == 50
				|| association.getConnectionType() == 52)
		{
			// The stored precedence is shown one higher, so a stored 0 reads "1".
			Integer precedence = association.getPrecedence() + 1;
			ToolTipEntry in_service = new ToolTipEntry(null, "Precedence", precedence.toString());
			in_service.setLineStyle(Color.BLACK, 0, indent, font_size);
			addEntry(in_service);
		}

		if (association.getFromType() == BaseObject.OBJ_TYPE_FILTER && association.getToType() == BaseObject.OBJ_TYPE_FILTER && fobj != null && tobj != null)
		{
			String lineone = "Filter " + tobj.getObjectName() + " only receives traffic that does not match " + fobj.getObjectName() + "'s rules.";

			ToolTipEntry in_service = new ToolTipEntry(null, "Remark", lineone);
			in_service.setLineStyle(Color.BLACK, 0, indent, font_size);
			addEntry(in_service);
		}
	}
}
