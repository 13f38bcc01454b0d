/*
 * Holds utilization counters for the PIM at one address: backplane and front-panel used counts
 * split by 10G/40G and L1/L1S, bridge counts plus a per-bridge stats list, delay totals, and two
 * short arrays sized eight by default. The copy constructor and update pull every value from
 * another instance through its getters; the copy constructor also sets the object type, while
 * update leaves it as is. In both, the address numbers are copied into this object's own
 * PimAddress, but the bridge list and both arrays are taken by reference, so source and copy then
 * share them.
 */
package project.api.data;

import java.util.ArrayList;

public class Sb2UtilizationStats extends BaseObject {
	public Sb2UtilizationStats() {
		setObjectType(OBJ_TYPE_SB2_UTIL);
	}
	/**
	 * Starts from the fresh PimAddress(0,0,0) field, then overwrites only its chassis and PIM
	 * numbers from s; s must have a non-null address.
	 */
	public Sb2UtilizationStats(Sb2UtilizationStats s) {
		pimAddr.setChassisNumber(s.pimAddr.getChassisNumber());
		pimAddr.setPimNumber(s.pimAddr.getPimNumber());
		setSwitchHandle(s.getSwitchHandle());
		setObjectType(OBJ_TYPE_SB2_UTIL);
		setBackplaneUsed10G_L1(s.getBackplaneUsed10G_L1());
		setBackplaneUsed40G_L1(s.getBackplaneUsed40G_L1());
		setBackplaneUsed10G_L1S(s.getBackplaneUsed10G_L1S());
		setBackplaneUsed40G_L1S(s.getBackplaneUsed40G_L1S());
		setFrontUsed10G_L1(s.getFrontUsed10G_L1());
		setFrontUsed40G_L1(s.getFrontUsed40G_L1());
		setFrontUsed10G_L1S(s.getFrontUsed10G_L1S());
		setFrontUsed40G_L1S(s.getFrontUsed40G_L1S());
		setBridges10G(s.getBridges10G());
		setBridges40G(s.getBridges40G());
		setBridgeStats(s.getBridgeStats());
		setDelayTotal(s.getDelayTotal());
		setDelayAvail(s.getDelayAvail());
		setDelayUsed(s.getDelayUsed());
		setProbeUsed(s.getProbeUsed());
	}
	/**
	 * Refreshes this instance in place from s without rewriting the object type; because the
	 * arrays themselves are shared, a later change to s's delayUsed array also shows up here.
	 */
	public void update(Sb2UtilizationStats s) {
		pimAddr.setChassisNumber(s.pimAddr.getChassisNumber());
		pimAddr.setPimNumber(s.pimAddr.getPimNumber());
		setSwitchHandle(s.getSwitchHandle());
		setBackplaneUsed10G_L1(s.getBackplaneUsed10G_L1());
		setBackplaneUsed40G_L1(s.getBackplaneUsed40G_L1());
		setBackplaneUsed10G_L1S(s.getBackplaneUsed10G_L1S());
		setBackplaneUsed40G_L1S(s.getBackplaneUsed40G_L1S());
		setFrontUsed10G_L1(s.getFrontUsed10G_L1());
		setFrontUsed40G_L1(s.getFrontUsed40G_L1());
		setFrontUsed10G_L1S(s.getFrontUsed10G_L1S());
		setFrontUsed40G_L1S(s.getFrontUsed40G_L1S());
		setBridges10G(s.getBridges10G());
		setBridges40G(s.getBridges40G());
		setBridgeStats(s.getBridgeStats());
		setDelayTotal(s.getDelayTotal());
		setDelayAvail(s.getDelayAvail());
		setDelayUsed(s.getDelayUsed());
		setProbeUsed(s.getProbeUsed());
	}
		
	public PimAddress getAddress() { return pimAddr; }
	/**
	 * Stores the given object itself, so a later update writes chassis and PIM numbers into the
	 * caller's PimAddress.
	 */
	public void setAddress(PimAddress address) { pimAddr = address; }
	
	private PimAddress pimAddr = new PimAddress(0,0,0);

	// Backplane Used
	private short		nBackplaneUsed10G_L1;
	private short		nBackplaneUsed40G_L1;
	private short		nBackplaneUsed10G_L1S;
	private short		nBackplaneUsed40G_L1S;
	// Front Panel Used
	private short		nFrontUsed10G_L1;
	private short		nFrontUsed40G_L1;
	private short		nFrontUsed10G_L1S;
	private short		nFrontUsed40G_L1S;
	   
	private short		nBridges10G;
	private short		nBridges40G;
	
	/**
	 * Null until set by setBridgeStats or a constructor taking a list; the default constructor
	 * leaves it null, so getBridgeStats may return null.
	 */
	private ArrayList<Sb2BridgeStat> bs;
	
	private short		nDelayTotal;
	private short		nDelayAvail;
	
	/**
	 * Eight slots each by default, but the setters and the full constructor swap in the caller's
	 * arrays as given, of any length; the getters return the live array, not a copy.
	 */
	private short[]	delayUsed = new short[8];
	private short[]	probeUsed = new short[8];
	
	public short getBackplaneUsed10G_L1() { return nBackplaneUsed10G_L1; }
	public short getBackplaneUsed40G_L1() { return nBackplaneUsed40G_L1; }
	
	public short getBackplaneUsed10G_L1S() { return nBackplaneUsed10G_L1S; }
	public short getBackplaneUsed40G_L1S() { return nBackplaneUsed40G_L1S; }

	public short getFrontUsed10G_L1() { return nFrontUsed10G_L1; }
	public short getFrontUsed40G_L1() { return nFrontUsed40G_L1; }

	public short getFrontUsed10G_L1S() { return nFrontUsed10G_L1S; }
	public short getFrontUsed40G_L1S() { return nFrontUsed40G_L1S; }
	
	public short getBridges10G() { return nBridges10G; }
	public short getBridges40G() { return nBridges40G; }
	/**
	 * Returns the stored list itself; adding or removing entries changes this object's bridge
	 * stats.
	 */
	public ArrayList<Sb2BridgeStat> getBridgeStats() { return bs; }
	
	public short getDelayTotal() { return nDelayTotal; }
	public short getDelayAvail() { return nDelayAvail; }
	
	public short[] getDelayUsed() { return delayUsed; }
	public short[] getProbeUsed() { return probeUsed; }


	public void setBackplaneUsed10G_L1(short val) { nBackplaneUsed10G_L1 = val; }
	public void setBackplaneUsed40G_L1(short val) { nBackplaneUsed40G_L1 = val; }
	   
	public void setBackplaneUsed10G_L1S(short val) { nBackplaneUsed10G_L1S = val; }
	public void setBackplaneUsed40G_L1S(short val) { nBackplaneUsed40G_L1S = val; }

	public void setFrontUsed10G_L1(short val) { nFrontUsed10G_L1 = val; }
	public void setFrontUsed40G_L1(short val) { nFrontUsed40G_L1 = val; }
	
	public void setFrontUsed10G_L1S(short val) { nFrontUsed10G_L1S = val; }
	public void setFrontUsed40G_L1S(short val) { nFrontUsed40G_L1S = val; }
	
	public void setBridges10G(short val) { nBridges10G = val; }
	public void setBridges40G(short val) { nBridges40G = val; }
	public void setBridgeStats(ArrayList<Sb2BridgeStat> val) { bs = val; }
	
	public void setDelayTotal(short val) { nDelayTotal = val; }
	public void setDelayAvail(short val) { nDelayAvail = val; }
	
	public void setDelayUsed(short[] val) { delayUsed = val; }
	public void setProbeUsed(short[] val) { probeUsed = val; }

	/**
	 * Fills only the counters, list and arrays; the address stays PimAddress(0,0,0), and no object
	 * type or switch handle is set here.
	 */
	public Sb2UtilizationStats(short nBackplaneUsed10G_L1, short nBackplaneUsed40G_L1,
			short nBackplaneUsed10G_L1S, short nBackplaneUsed40G_L1S,
			short nFrontUsed10G_L1, short nFrontUsed40G_L1, 
			short nFrontUsed10G_L1S, short nFrontUsed40G_L1S,
			short nBridges10G, short nBridges40G,
			ArrayList<Sb2BridgeStat> bs, short nDelayTotal, short nDelayAvail,
			short [] delayUsed, short [] probeUsed) {
		this.nBackplaneUsed10G_L1 = nBackplaneUsed10G_L1;
		this.nBackplaneUsed40G_L1 = nBackplaneUsed40G_L1;
		      
		this.nBackplaneUsed10G_L1S = nBackplaneUsed10G_L1S;
		this.nBackplaneUsed40G_L1S = nBackplaneUsed40G_L1S;
		
		this.nFrontUsed10G_L1S = nFrontUsed10G_L1S;
		this.nFrontUsed40G_L1S = nFrontUsed40G_L1S;

		this.nFrontUsed10G_L1 = nFrontUsed10G_L1;
		this.nFrontUsed40G_L1 = nFrontUsed40G_L1;
		
		this.nBridges10G = nBridges10G;
		this.nBridges40G = nBridges40G;
		this.bs = bs;
		
		this.nDelayTotal = nDelayTotal;
		this.nDelayAvail = nDelayAvail;
		
		this.delayUsed = delayUsed;
		this.probeUsed = probeUsed;
	}

	private static final long serialVersionUID = 1L;	// Standardized serial ID
}
