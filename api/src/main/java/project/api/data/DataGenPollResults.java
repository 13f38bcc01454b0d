/*
 * Holds one poll result for a pim: a result code, a status byte array, an error count array and
 * the pim address. Its text forms show only the address.
 */
package project.api.data;

public class DataGenPollResults extends BaseObject {
    
    // Methods
    public DataGenPollResults() {
        super();
        
        this.setObjectType(OBJ_TYPE_DG_POLL_RESULTS);
    }
    public DataGenPollResults(DataGenPollResults pollResults) {
        super();
        
        // Unlike setAddress, the address numbers are copied into this object's own PimAddress,
        // while the status and count arrays are shared with the source.
        resultCode  = pollResults.resultCode;
        pimAddr.setChassisNumber(pollResults.pimAddr.getChassisNumber());
        pimAddr.setPimNumber(pollResults.pimAddr.getPimNumber());
        PortStatus  = pollResults.PortStatus;
        errCount    = pollResults.errCount;
        this.setObjectType(OBJ_TYPE_DG_POLL_RESULTS);
    }
    public void update(DataGenPollResults pollResults) {
        resultCode  = pollResults.resultCode;
        pimAddr.setChassisNumber(pollResults.pimAddr.getChassisNumber());
        pimAddr.setPimNumber(pollResults.pimAddr.getPimNumber());
        PortStatus  = pollResults.PortStatus;
        errCount    = pollResults.errCount;
    }
    public String toString() {
        return pimAddr.getMemberValuesString();
    }
    public PimAddress getAddress() { 
    	return pimAddr; 
    }
    /**
     * Replaces the held address object with the caller's, so later changes the caller makes to it
     * show here.
     */
    public void setAddress(PimAddress pimAddr) { 
    	this.pimAddr = pimAddr; 
    }
    public int getResultCode() { 
    	return resultCode; 
    }
    public void setResultCode(int resultCode) { 
    	this.resultCode = resultCode; 
    }
    public byte[] getPortStatus() { 
    	return PortStatus; 
    }
    public void setPortStatus(byte[] portStatus) { 
    	PortStatus = portStatus; 
    }
    public long[] getErrCount() { 
    	return errCount; 
    }
    public void setErrCount(long[] errCount) { 
    	this.errCount = errCount; 
    }
    
    public String getMemberValuesString() {
        StringBuffer debug = new StringBuffer(500);
        debug.append(pimAddr.getMemberValuesString());
        return(debug.toString());
    }

    // Member variables
    private PimAddress pimAddr = new PimAddress((byte)0,(byte)0,(byte)0);
    private int resultCode;
    /**
     * Both arrays start with 48 slots and are replaced whole by their setters.
     */
    private byte PortStatus[] = new byte[48];
    private long errCount[] = new long[48];
    private static final long serialVersionUID = 1L;
}
