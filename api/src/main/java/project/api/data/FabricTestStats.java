/*
 * Holds one port's fabric test counters: word, frame and error counts as longs, with the port
 * status and LOSCnt as bytes. The copy constructor reads the fields directly while update goes
 * through the getters, and both give the same values. toString always returns "Test" and
 * getMemberValuesString always returns an empty string.
 */
package project.api.data;

public class FabricTestStats extends BaseObject {
	
	public FabricTestStats() {
		setObjectType(OBJ_TYPE_FT_STATS);
	}
	
	/**
	 * The object id is not copied, only the counters and the object type.
	 */
	public FabricTestStats(FabricTestStats other) {
		LOSCnt = other.LOSCnt; 
		portStatus = other.portStatus; 
		rxCRCErrs = other.rxCRCErrs;
		rxCodeErrs = other.rxCodeErrs;
		rxFrames = other.rxFrames;
		txFrames = other.txFrames;
		rxWords = other.rxWords; 
		txWords = other.txWords;
		rxLostFrms = other.rxLostFrms;

		setObjectType(OBJ_TYPE_FT_STATS);
	}

	public void update(FabricTestStats stats) {
		LOSCnt = stats.getLOSCnt();
		portStatus = stats.getPortStatus();
		rxCRCErrs = stats.getRXCRCErrors();
		rxCodeErrs = stats.getRXCodeErrors();
		rxFrames = stats.getRXFrames();
		txFrames = stats.getTXFrames();
		rxWords = stats.getRXWords();
		txWords = stats.getTXWords();
		rxLostFrms = stats.getRXLostFrames();
	}
	
	@Override
	public String toString() { 
		// Every instance shows the same label, whatever its counters.
		return "Test";
	}

	public long getTXWords() {return txWords;}
	public void setTXWords(long words) {txWords = words;}

	public long getRXWords() {return rxWords;}
	public void setRXWords(long words) {rxWords = words;}

	public long getTXFrames() {return txFrames;}
	public void setTXFrames(long frames) {txFrames = frames;}

	public long getRXFrames() {return rxFrames;}
	public void setRXFrames(long frames) {rxFrames = frames;}

	public long getRXCodeErrors() {return rxCodeErrs;}
	public void setRXCodeErrors(long errs) {rxCodeErrs = errs;}

	public long getRXCRCErrors() {return rxCRCErrs;}
	public void setRXCRCErrors(long errs) {rxCRCErrs = errs;}

	public long getRXLostFrames() {return rxLostFrms;}
	public void setRXLostFrames(long errs) {rxLostFrms = errs;}

	public byte getPortStatus() {return portStatus;}
	public void setPortStatus(byte status) {portStatus = status;}

	public byte getLOSCnt() {return LOSCnt;}
	public void setLOSCnt(byte cnt) {LOSCnt = cnt;}
	
	/**
	 * Nothing is appended, so the result is always an empty string.
	 */
	public String getMemberValuesString() {
		StringBuffer debug = new StringBuffer(500);

		return debug.toString();
	}

	private long txWords;
	private long rxWords;
	private long txFrames;
	private long rxFrames;
	private long rxCodeErrs;
	private long rxCRCErrs;
	private long rxLostFrms;
	/**
	 * Byte fields hold -128 to 127, so callers must cast larger counts, e.g. 200 becomes -56.
	 */
	private byte LOSCnt;
	private byte portStatus;

	private static final long serialVersionUID = 1L;
}
