package project.api.data;

import project.api.constants.XSLConstants;

/**
* The <code>BackplaneState</code> models the entity that describes the current state of a blade backplane
* 
*/
public class BackplaneState extends BaseObject {

	/**
	 * This is the default constructor
	 */
	public BackplaneState() {
		setObjectType(OBJ_TYPE_BACKPLANE_STATE); //Backplanestate
	}

	public BackplaneState(BackplaneState state) {
		setObjectType(OBJ_TYPE_BACKPLANE_STATE); //Backplanestate
		update(state);
	}

	/**
	 * Gets the switch ID for this backplane state
	 * 
	 * @return  switchID
	 * 
	 */
	public long getSwitchId() {
		return switchId;
	}

	/**
	 * Sets the switch ID for the backplane state
	 * 
	 * @param switchId
	 * 
	 */
	public void setSwitchId(int switchId) {
		this.switchId = switchId;
	}

	/**
	 * Sets the PIM address for the slot where the blade is pulling a trunk from.
	 * 
	 * @param pimAddress
	 * 
	 */
	public void setFromSlot(PimAddress pimAddress) {
		this.fromSlot = pimAddress;
	}

	/**
	 * Gets the PIM address for the slot where the blade is pulling a trunk from.
	 * 
	 * @return PimAddress
	 * 
	 */
	public PimAddress getFromSlot() {
		return fromSlot;
	}

	/**
	 * Sets the PIM address for the slot where the blade is pulling a trunk to.
	 * 
	 * @param pimAddress
	 * 
	 */
	public void setToSlot(PimAddress pimAddress) {
		this.toSlot = pimAddress;
	}

	/**
	 * Gets the PIM address for the slot where the blade is pulling a trunk to.
	 * 
	 * @return PimAddress
	 * 
	 */
	public PimAddress getToSlot() {
		return toSlot;
	}

	/**
	 * Sets a trunk state from a slot to a slot.
	 * 
	 * @param trunkState
	 * 
	 */
	public void setTrunkState(TrunkState trunkState) {
		this.trunkState = trunkState;
	}

	/**
	 * Gets a trunk state from a slot to a slot.
	 * 
	 * @return TrunkState
	 * 
	 */
	public TrunkState getTrunkState() {
		return trunkState;
	}
	
	/**
	 * This method will update this instance properties to be the same as those in
	 * the BackplaneState param
	 * 
	 * @param backplaneState
	 * 
	 */
	public void update(BackplaneState backplaneState) {
		// The setter takes an int and the getter only widens it to long, so this cast never loses
		// a value.
		switchId = (int) backplaneState.getSwitchId();
		// Slot addresses and the trunk state are shared by reference, so later changes to them
		// through either object show in both.
		fromSlot = backplaneState.getFromSlot();
		toSlot = backplaneState.getToSlot();
		trunkState = backplaneState.getTrunkState();
	}
	
	/** Gets the alarm state
	 * 
	 * @return alarmState
	 * 
	 */

	public boolean isAlarmed() {
		// Depends on trunkState being non-null; a null passed to setTrunkState makes this,
		// getState and the live alarm checks throw NullPointerException.
		return trunkState.isAlarmed();
	}
	

	public int getFromIdx() {
		// Index counts down from the PIM number: PIM 3 gives 0, PIM 0 gives 3.
		return 3-fromSlot.getPimNumber();
	}
	
	public int getToIdx() {
		return 3-toSlot.getPimNumber();
	}

	public int getState() {
		return trunkState.getLiveState();
	}

	public boolean isLiveCongestionAlarmState() {
		return trunkState.isLiveCongestionAlarmState();
	}

	public boolean isLiveThresholdAlarmState() {
		return trunkState.isLiveThresholdAlarmState();
	}

	@Override
	public String getObjectName() {
		return "Blade " + fromSlot.toString() + " to " + toSlot.toString() + " " + "Backplane";
	}
	@Override
	public String toString() {
		return getObjectName();
	}
	public String getStateDesc() {
		String stateDesc; 
		// Only live state codes 4, 5 and 9 have a description; any other code gives "Undefined".
		switch (getState()) {
	      case XSLConstants.XSL_TRUNK_STATE_FAILED: 
	        stateDesc = "Failed";
	        break;    
	      case XSLConstants.XSL_TRUNK_STATE_DEGRADED: 
		        stateDesc = "Degraded";
		        break; 
	      case XSLConstants.XSL_TRUNK_STATE_NORMAL: 
		       stateDesc = "Normal";
		       break;
		       default: stateDesc =  "Undefined";
		        break;
		 }
		return stateDesc;
	}


	private int switchId = 0;
	/**
	 * Default addresses let getObjectName build a name before any slot has been set.
	 */
	private PimAddress fromSlot = new PimAddress( 0, 0 ); 
	private PimAddress toSlot = new PimAddress( 0, 0 );
	private TrunkState trunkState = new TrunkState();

}
