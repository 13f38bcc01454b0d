/*
 * Holds setup values for one pim: the port configuration, a pattern type with an eight-byte
 * pattern, an idle count, a sample rate, a port mask and the pim address. An instance is filled by
 * setters or by the copy constructor, or refreshed from another through update. The copy
 * constructor sets the object type tag, and update leaves it as it was.
 */
package project.api.data;

public class DataGenParms extends BaseObject {
    
    // Methods
    public DataGenParms() {
        super();
        
        this.setObjectType(OBJ_TYPE_DG_PIM_SETUP);
    }
    public DataGenParms(DataGenParms pimParms) {
        super();
        
        // pat64 and pimAddress are taken by reference, so the copy and the source share the same
        // pattern array and the same address object.
        portConfig      = pimParms.getPortConfig();
        patType 		= pimParms.patType;
        pat64			= pimParms.pat64;
        numIdles		= pimParms.numIdles;
        sampleRate      = pimParms.sampleRate;
        portMask        = pimParms.portMask;
        pimAddress      = pimParms.pimAddress;
        this.setSwitchHandle(pimParms.getSwitchHandle());
        this.setObjectType(OBJ_TYPE_DG_PIM_SETUP);
    }
    public void update(DataGenParms pimParms) {
        portConfig      = pimParms.getPortConfig();
        patType 		= pimParms.patType;
        pat64			= pimParms.pat64;
        numIdles	    = pimParms.numIdles;
        sampleRate      = pimParms.sampleRate;
        pimAddress      = pimParms.pimAddress;
        portMask        = pimParms.portMask;
        this.setSwitchHandle(pimParms.getSwitchHandle());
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
    public long getPortMask() {
        return(portMask);
    }
    public void setPortMask(long portMask) {
        this.portMask = portMask;
    }
    public PimAddress getAddress() {
    	return pimAddress; 
    }
    public void setAddress(PimAddress pimAddr) {
    	// Copies only the chassis and pim numbers into the address object already held, so any
    	// object sharing it, such as one made by the copy constructor, sees the change too.
    	pimAddress.setChassisNumber(pimAddr.getChassisNumber());
    	pimAddress.setPimNumber(pimAddr.getPimNumber());
    }
    public int getSampleRate() { 
    	return sampleRate; 
    }
    public void setSampleRate(int nSampleRate) { 
    	sampleRate = nSampleRate; 
    }
    public int getNbrIdles() { 
    	return numIdles; 
    }
    public void setNbrIdles(int numIdles) { 
    	this.numIdles = numIdles; 
    }
    public int getPortConfig() { 
    	return portConfig; 
    }
    public void setPortConfig(int portconfig) { 
    	portConfig = portconfig; 
    }
    public byte[] getPat64() { 
    	return pat64; 
    }
    public void setPat64(byte[] pat64) { 
    	this.pat64 = pat64; 
    }

    /**
     * Lists the port config, pattern type, idle count, sample rate and the mask in hex, so a mask
     * of 255 prints as ff; the pattern bytes and the address are left out.
     */
    public String getMemberValuesString() {
        StringBuffer debug = new StringBuffer(500);
        debug.append("Port Config: " + portConfig + '\n');
        debug.append("Pattern Type:" + patType + '\n');
        debug.append("# Idles: " + numIdles + '\n');
        debug.append("Sample Rate: " + sampleRate + '\n');
        debug.append("Mask: " + Long.toHexString(portMask));
        return(debug.toString());
    }

    private PimAddress pimAddress = new PimAddress((byte)0,(byte)0,(byte)0);
    private long portMask = 0;
    private int portConfig = 0;
    private int patType = 0;
    private byte pat64[] = new byte[8];
    private int numIdles = 0;
    private int sampleRate = 0;
    private static final long serialVersionUID = 1L;
}
