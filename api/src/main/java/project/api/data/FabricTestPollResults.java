/*
 * Holds one fabric test poll reply: a result code, a PIM address, a port mask and twelve
 * FabricTestStats slots. The copy constructor and update copy these values from another reply, and
 * the debug string shows only the address.
 */
package project.api.data;

public class FabricTestPollResults extends BaseObject {
	
	public FabricTestPollResults() {
		setObjectType(OBJ_TYPE_FT_POLL_RESULTS);
	}
	
	/**
	 * The address fields are copied into this object's own PimAddress, but the stats slots end up
	 * holding the same FabricTestStats references as the source.
	 */
	public FabricTestPollResults(FabricTestPollResults other) {
		resultCode = other.resultCode;
		
		pimAddr.setChassisNumber(other.pimAddr.getChassisNumber()); 
		pimAddr.setPimNumber(other.pimAddr.getPimNumber()); 
		
		portMask = other.portMask;
		// Assumes the source's stats array has at least 12 entries; one shortened through
		// setPortStats throws ArrayIndexOutOfBoundsException here.
		for(int i=0 ; i<12 ; i++) stats[i] = other.stats[i];

		setObjectType(OBJ_TYPE_FT_POLL_RESULTS);
	}

	public void update(FabricTestPollResults pollResults) {
		resultCode = pollResults.resultCode;

		pimAddr.setChassisNumber(pollResults.pimAddr.getChassisNumber()); 
		pimAddr.setPimNumber(pollResults.pimAddr.getPimNumber()); 
		portMask = pollResults.portMask;
		for(int i=0 ; i<12 ; i++) stats[i] = pollResults.stats[i];
	}
	
	@Override
	public String toString() {
		return pimAddr.getMemberValuesString();
	}

	public PimAddress getAddress() { return pimAddr; }
	/**
	 * Replaces the PimAddress object, whereas update copies values into the one already held.
	 */
	public void setAddress(PimAddress address) { pimAddr = address; }
	
	public int getPortMask() { return portMask; }
	public void setPortMask(int mask) { portMask = mask; }

	public int getResultCode() { return resultCode; }
	public void setResultCode(int result) { resultCode = result; }

	public FabricTestStats[] getPortStats() { return stats; }
	public void setPortStats(FabricTestStats[] portStats) { stats = portStats; }


	/**
	 * Only the address contributes to this debug text.
	 */
	public String getMemberValuesString() {
		StringBuffer debug = new StringBuffer(500);

		debug.append(pimAddr.getMemberValuesString());

		return debug.toString();
	}
	
	private int resultCode;
	private PimAddress pimAddr = new PimAddress(0, 0, 0);
	private int portMask;
	/**
	 * Starts with 12 null slots until stats are assigned.
	 */
	private FabricTestStats[] stats = new FabricTestStats[12];

	private static final long serialVersionUID = 1L;
}
