/*
 * Carries the settings for a link integrity test: pattern type, an eight-byte pattern, idle count,
 * loopback, port speed, duration and a list of Pim entries, plus the switch handle kept by
 * BaseObject. The copy constructor and update copy the same seven fields and the switch handle, so
 * a new field must be added to both. Both assign the pattern array and the Pim list by reference,
 * so the copy and its source share them and a change through one shows in the other.
 */
package project.api.data;

import java.util.ArrayList;

public class LinkIntegrityParms extends BaseObject
{
	
    private static final long serialVersionUID = 1L;  // For Java Serialization
    /**
     * Stays null until set or copied, so callers of getPimList must handle null.
     */
    private ArrayList<Pim> pimList = null;
    private int patType = 0;
    /**
     * Starts as eight zero bytes; setPat64 replaces the array itself, so its length is whatever
     * the caller passes.
     */
    private byte[] pat64  = new byte[8];
    private int numIdles = 0;
    private int loopBack = 0;
    private int portSped = 0;
    private int durTime = 0;
	
    public LinkIntegrityParms()
    {
	
    }

    public LinkIntegrityParms(LinkIntegrityParms a)
    {
	patType = a.patType;
	pat64  = a.pat64;
	numIdles = a.numIdles;
	loopBack = a.loopBack;
	portSped = a.portSped;
	durTime = a.durTime;	
	pimList = a.pimList ;
	setSwitchHandle(a.getSwitchHandle());
    }

    public void update(LinkIntegrityParms dpSetup)
    {
	patType = dpSetup.patType;
	pat64   = dpSetup.pat64;
	numIdles    = dpSetup.numIdles;
	loopBack = dpSetup.loopBack;
	portSped = dpSetup.portSped;
	durTime = dpSetup.durTime;
	pimList = dpSetup.pimList ;
	setSwitchHandle(dpSetup.getSwitchHandle());
    }

    @Override
    public String toString()
    {
	// Delegates to getMemberValuesString, so display text and debug text come from one place.
	return getMemberValuesString();
    }

    /** @return int Pattern Type */
    public int getPatternType() {
	return patType;
    }

    /** @param pat Pattern Type */
    public void setPatternType(int pat) {
	patType = pat;
    }

    /** @return array of bytes  Pattern Element 64 */
    public byte[] getPat64() {
	return pat64;
    }

    /** @param pat byte array of  Pattern Element 64 */
    public void setPat64(byte[]  pat) {
	pat64 = pat;
    }

    public  String  getMemberValuesString()
    {
	StringBuffer  debug = new StringBuffer(500);


	return debug.toString();
    }


    public int getDurTime() {
	return durTime;
    }

    public int getPortSped() {
	return portSped;
    }

    public int getLoopBack() {
	return loopBack;
    }

    public int getNumIdles() {
	return numIdles;
    }

    public void setDurTime(int durTime) {
	this.durTime = durTime;
    }

    public void setPortSped(int portSped) {
	this.portSped = portSped;

    }

    public void setLoopBack(int loopBack) {
	this.loopBack = loopBack;
    }

    public void setNumIdles(int numIdles) {
	this.numIdles = numIdles;
    }
	
    public ArrayList<Pim> getPimList() {
	return pimList;
    }

    public void setPimList(ArrayList<Pim> pimList) {
	this.pimList = pimList;
    }
	
	
}
