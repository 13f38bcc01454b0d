/*
 * Models a named impairment with a type, a description, a delay value, a loss value and a bit mask
 * of enabled impairments. The name and description live in reused StringBuffers, so the setters
 * clear and refill them and the getters return fresh strings. Each enable setter sets or clears
 * one mask bit, which its matching is...Enabled method reads. Both constructors register a local
 * object-reference data flavor for data transfer. update copies the values but leaves the flavor
 * and object type untouched.
 */
package project.api.data;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;

import javax.swing.ImageIcon;

import project.api.constants.ImpairmentConstants;

public class Impairment extends BaseObject {

	public Impairment() {
		setObjectType(OBJ_TYPE_IMPAIRMENT);
		setDataFlavor(new DataFlavor(
				"application/x-java-jvm-local-objectref;class=project.api.data.Impairment", "Impairment"));
	}
	
	public String toString()
	{
		// Returns the same text as getObjectName, so an empty name gives an empty string.
		return(name.toString());
	}
	
	public Impairment(Impairment other)
	{
		this.setObjectName(other.getObjectName());
		this.setType(other.getType());
		this.setDescription(other.getDescription());
		this.setImpairmentMask(other.getImpairmentMask());
		this.setImpairmentDelay(other.getImpairmentDelay());
		this.setImpairmentLoss(other.getImpairmentLoss());
		this.setObjectId(other.getObjectId());
		this.setObjectType(OBJ_TYPE_IMPAIRMENT);
		this.setDataFlavor(new DataFlavor(
				"application/x-java-jvm-local-objectref;class=project.api.data.Impairment", "Impairment"));
	}
	
	public void update(Impairment impairment)
	{
		this.setObjectName(impairment.getObjectName());
		this.setType(impairment.getType());
		this.setDescription(impairment.getDescription());
		this.setImpairmentMask(impairment.getImpairmentMask());
		this.setImpairmentDelay(impairment.getImpairmentDelay());
		this.setImpairmentLoss(impairment.getImpairmentLoss());
		this.setObjectId(impairment.getObjectId());
	}
	
	public String getObjectName() {
		return name.toString();
	}

	public void setObjectName(String objectName) {
		// Clearing first makes this a replacement rather than an append. A null argument is
		// appended by StringBuffer as the text null.
		name.setLength(0);
		name.append(objectName);
	}

	public void setType(int impairmentType) {
		type = impairmentType;
	}

	public int getType() {
		return type;
	}
	
	public boolean isLocal() {
		return (getType() == ImpairmentConstants.I_IMPAIRMENT_GL_TYPE_LOCAL ? true : false);
	}
	
	public boolean isGlobal() {
		return (getType() == ImpairmentConstants.I_IMPAIRMENT_GL_TYPE_GLOBAL ? true : false);
	}

	public String getDescription() {
		return desc.toString();
	}

	public void setDescription(String description) {
		desc.setLength(0);
		desc.append(description);
	}
	
	public ImageIcon getIcon()
    {
        return (ImpairmentConstants.impIcon16);
    }
	
	public Color getColor()
	{
		return(color_yellow);
	}
	
	/**
	 * Bit 0x01 enables delay, 0x02 enables loss out of N and 0x04 enables loss percent. Setting
	 * the mask directly replaces all three bits at once.
	 */
	public void setImpairmentMask(int val) {
		impairmentEnabledMask = val;
	}

	public int getImpairmentMask() {
		return impairmentEnabledMask;
	}
	
	public void setImpairmentDelayEnabled(boolean state) {
		if (state) {
			impairmentEnabledMask |= 0x01;
		} else {
			impairmentEnabledMask &= ~0x01;
		}
	}
	
	public boolean isImpairmentDelayEnabled() {
		return (impairmentEnabledMask & 0x01) == 0x01 ? true : false;
	}

	public void setImpairmentDelay(long val) {
		impairmentDelay = val;
	}

	public long getImpairmentDelay() {
		return impairmentDelay;
	}

	public void setImpairmentLossOutOfNEnabled(boolean state) {
		if (state) {
			impairmentEnabledMask |= 0x02;
		} else {
			impairmentEnabledMask &= ~0x02;
		}
	}
	
	public boolean isImpairmentLossOutOfNEnabled() {
		return (impairmentEnabledMask & 0x02) == 0x02 ? true : false;
	}
	
	public void setImpairmentLoss(long val) {
		impairmentLoss = val;
	}

	public long getImpairmentLoss() {
		return impairmentLoss;
	}
	
	public void setImpairmentLossPercentEnabled(boolean state) {
		if (state) {
			impairmentEnabledMask |= 0x04;
		} else {
			impairmentEnabledMask &= ~0x04;
		}
	}
	
	public boolean isImpairmentLossPercentEnabled() {
		return (impairmentEnabledMask & 0x04) == 0x04 ? true : false;
	}
	
	/**
	 * Reads impairmentLoss in ten-thousandths of a percent. 12345 splits into 1 and 2345 and
	 * prints 1.2345%. 50 splits into 0 and 50, and the 0000 prefix with substring pads the
	 * fraction to four digits, giving 0.0050%.
	 */
	public String getImpairmentLossPercentString()
	{
		String text1 = ""+(impairmentLoss/10000);
		String text2 = ""+(impairmentLoss-(impairmentLoss/10000)*10000);
		return(text1+"."+("0000"+text2).substring(text2.length())+"%");
	}
	
	/**
	 * Translucent yellow with alpha 150 of 255, returned for every impairment.
	 */
	private Color color_yellow = new Color(250, 250, 167, 150);
	
	private StringBuffer name = new StringBuffer(50);
	private int type = 0;
	private StringBuffer desc = new StringBuffer(250);
	private int impairmentEnabledMask = 0;
	private long impairmentDelay = 0;
	private long impairmentLoss = 0;
	
	private static final long serialVersionUID = 1L;
}
