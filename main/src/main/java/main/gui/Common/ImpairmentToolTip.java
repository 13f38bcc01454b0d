/*
 * Fills the tooltip for an impairment: inside the partition it adds a title, the description
 * wrapped over several lines, and one line each for the delay and the loss modes whose flags are
 * set; outside it adds only a red not-in-domain line.
 */
package main.gui.Common;

import java.awt.Color;

import project.api.data.Impairment;

/**
 * Tooltip used to display impairment settings.
 * <br><br>Displays impairment name, description, delay and loss settings.
 */
public class ImpairmentToolTip extends BaseToolTip {

	/**
	 * Constructor
	 * @param imp Impairment object
	 */
	ImpairmentToolTip (final Impairment imp) {
		this.object = imp;

		if(imp.inPartition()) {
			ToolTipEntry impairment_name = new ToolTipEntry(imp.getIcon(),"Impairment",imp.getObjectName());
			impairment_name.setLineStyle(Color.BLACK,1,0,12);
			impairment_name.setAsTitle();
			addEntry(impairment_name);
			// description, wrapped at the first space after every 40 characters
			String rmk = imp.getDescription();
			int step = 40;
			int i = 0;
			// Each line runs from i to the first space at or after i+40, and the next line starts
			// at that space; only the first line is labelled. Example: 100 chars with spaces at 45
			// and 90 gives 0-45, 45-90 and 90-100. An empty description adds no lines.
			while (i<rmk.length()){	
				if((rmk.length()>=i+step) && (rmk.indexOf(" ", i+step))>0){
					ToolTipEntry in_service = new ToolTipEntry(null, (i==0 ? "Description" : ""), rmk.substring(i,rmk.indexOf(" ", i+step)));
					in_service.setLineStyle(Color.BLACK,0,indent,font_size);
					addEntry(in_service);	
					i = rmk.indexOf(" ", i+step);
				}
				else{
					ToolTipEntry in_service = new ToolTipEntry(null, (i==0 ? "Description" : ""), rmk.substring(i,rmk.length()));
					in_service.setLineStyle(Color.BLACK,0,indent,font_size);
					addEntry(in_service);	
					i = rmk.length();
				}
			}

			if (imp.isImpairmentDelayEnabled()){
				// The stored delay is shown with one decimal place, e.g. 123 becomes 12.3ms.
				String val = "" + imp.getImpairmentDelay()/10 + "." + (imp.getImpairmentDelay()-(imp.getImpairmentDelay()/10)*10) + "ms";
				ToolTipEntry delay = new ToolTipEntry(null,"Delay",val);
				delay.setLineStyle(Color.BLACK,0,indent,font_size);
				addEntry(delay);
			}
			// The two loss checks are independent, so both loss lines appear if both flags are
			// set.
			if (imp.isImpairmentLossOutOfNEnabled()) {
				ToolTipEntry lossN = new ToolTipEntry(null,"Loss","1 out of every " + imp.getImpairmentLoss() + " packets");
				lossN.setLineStyle(Color.BLACK,0,indent,font_size);
				addEntry(lossN);
			}
			if (imp.isImpairmentLossPercentEnabled()) {
				ToolTipEntry lossP = new ToolTipEntry(null,"Loss",""+imp.getImpairmentLossPercentString());
				lossP.setLineStyle(Color.BLACK,0,indent,font_size);
				addEntry(lossP);
			}
		} else {
			ToolTipEntry domain = new ToolTipEntry(imp.getIcon(),"Impairment not in Domain","");
			domain.setLineStyle(Color.red,1,indent,font_size);
			addEntry(domain);
		}
	}
}
