/*
 * Models one power supply unit in a chassis: its switch handle, chassis id, unit number, presence,
 * in-service flag, type and a battery-low flag. The full constructor and update both derive
 * batteryLow from the in-service flag, so an out-of-service unit reads as battery low until
 * setBatteryLow overrides it; the short constructor starts every flag false and the type at zero.
 * Icon and colour are the same for every instance.
 */
package project.api.data;

import java.awt.Color;

import javax.swing.ImageIcon;

import project.api.constants.ChassisConstants;

public class PowerSupply extends BaseObject 
{
	public PowerSupply(int swi, int cid, int pid)
	{
		this.setSwitchHandle(swi);
		chassis_id = cid;
		psu_number = pid;
		present = false;
		inservice = false;
		psu_type = 0;
		batteryLow = false;
	}
	
	public PowerSupply(int swi, int cid, int pid,
			           boolean p, boolean is, int t)
	{
		this.setSwitchHandle(swi);
		chassis_id = cid;
		psu_number = pid;
		present = p;
		inservice = is;
		psu_type = t;
		batteryLow = !is;
	}
	
	public void update(boolean p, boolean is, int t)
	{
		present = p;
		inservice = is;
		psu_type = t;
		// Example: update(true, false, 2) leaves present true, inservice false, type 2 and
		// batteryLow true.
		batteryLow = !is;
	}
	
	@Override
	public String toString()
	{
		return "Power Supply " + psu_number;
	}
	
	public void setPowerSupplyNumber(int number)
	{
		this.psu_number = number;
	}
	
	public int getPowerSupplyNumber()
	{
		return this.psu_number;
	}
	
	public boolean isPresent()
	{
		return this.present;
	}
	
	public boolean isInService()
	{
		return this.inservice;
	}
	
	public boolean isBatteryLow() 
	{
		return this.batteryLow;
	}

	public void setBatteryLow(boolean lowBattery) 
	{
		this.batteryLow = lowBattery;
	}
	
	public int getChassisId()
	{
		return this.chassis_id;
	}
	
	@Override
	public ImageIcon getIcon() 
	{
		return ChassisConstants.power_supply16;
	}
	
	@Override
	public Color getColor() 
	{
		return this.color;
	}

	public int getType()
	{
		return this.psu_type;
	}
	public void setType(int ty)
	{
		this.psu_type = ty;
	}
	
	private int psu_number = 0;
	private int chassis_id = 0;
	private boolean present = false;
	private boolean inservice = false;
	private int psu_type = 0;
	private boolean batteryLow = false;
	private Color color = new Color(68,79,81,255);
	private static final long serialVersionUID = 1L;
}// end PowerSupply.java
