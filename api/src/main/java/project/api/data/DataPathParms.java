/*
 * Holds setup values for a data path test: a pattern type and eight-byte pattern, refresh,
 * loop-back, port speed and duration values, test path and pair numbers, a direction flag, and
 * lists of pims and ports. It is filled by setters, copied by the copy constructor, or refreshed
 * from another instance through update.
 */
package project.api.data;

import java.util.ArrayList;

public class DataPathParms extends BaseObject {
	
	// Methods
	public DataPathParms() {
		// No object type tag is set here or in the copy constructor.
		super();
	}

	public DataPathParms(DataPathParms pimParms) {
		super();

		// The copy constructor leaves portList null and bidirection false, while update copies
		// portList and neither copies bidirection; the lists and the pattern array are shared
		// rather than duplicated.
		patType      = pimParms.patType;
		pat64        = pimParms.pat64;
		refreshTime  = pimParms.refreshTime;
		loopBack     = pimParms.loopBack;
		portSped     = pimParms.portSped;
		durTime      = pimParms.durTime;
		pimList      = pimParms.pimList;
		testPath     = pimParms.testPath;
		testPair     = pimParms.testPair;
		
		this.setSwitchHandle(pimParms.getSwitchHandle());
	}
	
	public void update(DataPathParms dpSetup) {
		patType     = dpSetup.patType;
		pat64       = dpSetup.pat64;
		refreshTime = dpSetup.refreshTime;
		loopBack    = dpSetup.loopBack;
		portSped    = dpSetup.portSped;
		durTime     = dpSetup.durTime;
		pimList     = dpSetup.pimList;
		portList    = dpSetup.portList;
		testPath    = dpSetup.testPath;
		testPair    = dpSetup.testPair;
		this.setSwitchHandle(dpSetup.getSwitchHandle());
	}
	
    public String toString() {
        return getMemberValuesString();
    }  
    
	public int getPatternType() {
		return patType;
	}
	
	public void setPatternType(int patType) {
		this.patType = patType;
	}
	
	public byte[] getPat64() {
		return pat64;
	}
	
	public void setPat64(byte[] pat64) {
		this.pat64 = pat64;
	}
	
    /**
     * Returns an empty string, so toString also gives an empty string.
     */
    public String getMemberValuesString() {
        StringBuffer debug = new StringBuffer(500);
        return(debug.toString());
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

	public int getRefreshTime() {
		return refreshTime;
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

	public void setRefreshTime(int refreshTime) {
		this.refreshTime = refreshTime;
	}

	public ArrayList<Pim> getPimList() {
		return pimList;
	}
	
	public void setPimList(ArrayList<Pim> pimList) {
		this.pimList = pimList;
	}

	public ArrayList<Port> getPortList() {
		return portList;
	}
	public void setPortList(ArrayList<Port> portList) {
		this.portList = portList;
	}
	public int getTestPath() {
		return testPath;
	}
	public void setTestPath(int testPath) {
		this.testPath = testPath;
	}
	public int getTestPair() {
		return testPair;
	}
	public void setTestPair(int testPair) {
		this.testPair = testPair;
	}
	public boolean getBiDirection() {
		return bidirection;
	}

	public void setBiDirection(boolean bidirection) {
		this.bidirection = bidirection;
	}

	/**
	 * Both lists start null, so their getters return null until they are set.
	 */
	private ArrayList<Pim> pimList = null;
	private ArrayList<Port> portList = null;
    private int patType = 0;
    private byte pat64[] = new byte[8];
    private int refreshTime = 0;
    private int loopBack = 0;
    private int portSped = 0;
    private int durTime = 0;
    private int testPath = 0;
    private int testPair = 0;
    private boolean bidirection = false;
    private static final long serialVersionUID = 1L;
}
