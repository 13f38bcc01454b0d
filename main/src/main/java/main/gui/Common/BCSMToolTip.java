package main.gui.Common;

import java.awt.Color;

import project.api.constants.PimConstants;
import project.api.data.Pim;

/**
 *	The BCSMToolTip contains and describes the Tool Tip class associated
 * to a BCSM object.
 */
public class BCSMToolTip extends BaseToolTip
{
	/***************************************************************************
	 * The constructor of the BCSMToolTip class creates a tool tip for a PIM
	 * object.
	 *
	 * @param pim	The Pim to tool tip.
	 **************************************************************************/
	BCSMToolTip(Pim pim)
	{
		this.object = pim;

		// A null pim leaves the tip with no entries. The title shows the pim number less 12 while
		// the address shows it raw, so pim 13 on chassis 1 reads "SFM 1" and "1.13".
		if(pim != null)
		{
			// Build the name of the SFM for the tool tip title.
			ToolTipEntry pim_name = new ToolTipEntry(pim.getIcon(), "SFM", Integer.toString(pim.getAddress().getPimNumber() - 12));
			pim_name.setLineStyle(Color.BLACK, 1, 0, 12);
			pim_name.setAsTitle();
			addEntry(pim_name);

			// Add the address.
			ToolTipEntry pim_address = new ToolTipEntry(null, "Address",
					pim.getAddress().getChassisNumber() + "." + pim.getAddress().getPimNumber());
			pim_address.setLineStyle(Color.BLACK, 0, indent, font_size);
			addEntry(pim_address);

			// The Type and In Service rows appear only for a defined pim.
			if(pim.isDefined())
			{
				// Create the type of this SFMBladeSlot.
				String sfmType	= "Standard";

				// Only this one type reads "Pro"; every other defined type reads "Standard".
				if(pim.getType() == PimConstants.I_PIM_TYPE_SFM2)
					sfmType = "Pro";

				// Add the SFMBladeSlot type.
				ToolTipEntry type = new ToolTipEntry(null, "Type", sfmType);
				type.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(type);

				// Add the In Service.
				ToolTipEntry in_service = new ToolTipEntry(null, "In Service", pim.isInService()?"Yes":"No");
				in_service.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(in_service);
			}
		}
	}
}
