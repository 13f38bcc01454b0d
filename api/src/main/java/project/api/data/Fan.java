/*
 * Records one chassis fan by chassis id and fan number, with flags for presence and service.
 * update refreshes only those two flags; the number can be changed through its setter, while the
 * chassis id is fixed at construction.
 */
package project.api.data;

import java.awt.Color;

import javax.swing.ImageIcon;

import project.api.constants.ChassisConstants;

public class Fan extends BaseObject {
	 
	/**
	 * Presence and service are independent flags; nothing stops a fan from being in service while
	 * absent.
	 */
	public Fan(int chassisId, int fanNumber, boolean isPresent, boolean isInService) {
		chassis_id = chassisId;
		fan_number = fanNumber;
		present = isPresent;
		inservice = isInService;
	}

	public void update(boolean isPresent, boolean isInService) {
		present = isPresent;
		inservice = isInService;
	}

	/* Overrides */
	@Override
	public String toString() { return "Fan " + fan_number; }
	
	/* Accessors */
	public void setFanNumber(int number) { fan_number = number; }
	public int getFanNumber() { return fan_number; }

	public boolean isPresent() { return present; }
	public boolean isInService() { return inservice; }
	
	public int getChassisId() { return chassis_id; }
	
	@Override
	public ImageIcon getIcon() { return ChassisConstants.fan16; }
	@Override
	public Color getColor() { return color; }
	
	/* Access Data Members */
	private int fan_number = 0;
	private int chassis_id = 0;
	private boolean present = false;
	private boolean inservice = false;
	
	/**
	 * Opaque dark grey, alpha 0xff.
	 */
	private Color color = new Color(0x44, 0x4f, 0x51, 0xff);

	private static final long serialVersionUID = 1L;	
}
