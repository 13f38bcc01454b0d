package project.api.data;

/**
* The <code>BackplaneUsage</code> models the entity that describes the current usage of a blade backplane
*
*/

public class BackplaneUsage extends BaseObject {

	public BackplaneUsage() {
		setObjectType(OBJ_TYPE_BACKPLANE_USAGE);
	}

	public BackplaneUsage(BackplaneUsage backplaneUsage) {
		setObjectType(OBJ_TYPE_BACKPLANE_USAGE);
		// Copies only the switch handle and slots; connection counts, bandwidth and maximum
		// connection size stay at 0 in the copy.
		update(backplaneUsage);
	}

	/**
	 * Gets the switch Handle
	 * 
	 * @return  switchHandle
	 * 
	 */
	@Override
	public int getSwitchHandle() {
		// Reads and writes go to this class's own field rather than whatever BaseObject stores for
		// the handle.
		return switchHandle;
	}

	/**
	 * Sets the switch Handle
	 * 
	 * @param switchHandle
	 * 
	 */
	@Override
	public void setSwitchHandle(int switchHandle) {
		this.switchHandle = switchHandle;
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
	
	public int getNConnections1G() {
		return nConnections1G;
	}

	public void setNConnections1G(int nConnections1G) {
		this.nConnections1G = nConnections1G;
	}

	public int getNConnections10G() {
		return nConnections10G;
	}

	public void setNConnections10G(int nConnections10G) {
		this.nConnections10G = nConnections10G;
	}
	
	public int getNConnections40G() {
		return nConnections40G;
	}

	public void setNConnections40G(int nConnections40G) {
		this.nConnections40G = nConnections40G;
	}
	
	/**
	 * Available counts are set independently of the connection counts; nothing here keeps an
	 * available count at or below its total.
	 */
	public int getNAvailConnections1G() {
		return nAvailConnections1G;
	}

	public void setNAvailConnections1G(int nAvailConnections1G) {
		this.nAvailConnections1G = nAvailConnections1G;
	}

	public int getNAvailConnections10G() {
		return nAvailConnections10G;
	}

	public void setNAvailConnections10G(int nAvailConnections10G) {
		this.nAvailConnections10G = nAvailConnections10G;
	}
	
	public int getNAvailConnections40G() {
		return nAvailConnections40G;
	}

	public void setNAvailConnections40G(int nAvailConnections40G) {
		this.nAvailConnections40G = nAvailConnections40G;
	}
	
	public int getTotalBandwidth() {
		return totalBandwidth;
	}

	public void setTotalBandwidth(int totalBandwidth) {
		this.totalBandwidth = totalBandwidth;
	}
	
	public int getMaxConnectionSize() {
		return maxConnectionSize;
	}

	public void setMaxConnectionSize(int maxConnectionSize) {
		this.maxConnectionSize = maxConnectionSize;
	}

	/**
	 * This method will update this instance's switch handle and slots to be the same as those in
	 * the BackplaneUsage param
	 * 
	 */
	public void update(BackplaneUsage backplaneUsage) {
		// Slot addresses are shared by reference, so later changes to them through either object
		// show in both.
		switchHandle = backplaneUsage.getSwitchHandle();
		fromSlot = backplaneUsage.getFromSlot();
		toSlot = backplaneUsage.getToSlot();
	}
	
	@Override
	public String getObjectName() {
		// Same format as BackplaneState, so a usage and a state for the same pair of slots get the
		// same name.
		return "Blade " + fromSlot.toString() + " to " + toSlot.toString() + " " + "Backplane";
	}
	
	@Override
	public String toString() {
		return getObjectName();
	}
	

	private int switchHandle = 0;
	/**
	 * Default addresses let getObjectName build a name before any slot has been set.
	 */
	private PimAddress fromSlot = new PimAddress( 0, 0 );
	private PimAddress toSlot = new PimAddress( 0, 0 );
	private int nConnections1G = 0;
	private int nConnections10G = 0;
	private int nConnections40G = 0;
	private int nAvailConnections1G = 0;
	private int nAvailConnections10G = 0;
	private int nAvailConnections40G = 0;
	private int totalBandwidth = 0;
	private int maxConnectionSize = 0;

}
