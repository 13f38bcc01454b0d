/*
 * Holds one port's performance counters for an aggregation interval: receive and transmit CRC
 * errors, invalid words, frames and traffic volume, plus link-failure count, downtime, interval
 * duration, interface type and a timestamp. The copy constructor and update copy every counter
 * field and give the port name its own new buffer, so the result shares no mutable state with its
 * source. Both constructors set the object type to the performance-data type, while update leaves
 * the type as it already was. Each field is otherwise read and written through a plain getter and
 * setter.
 */
package project.api.data;

/**
 *
 * The summary port data for performance monitoring.
 *
 */
public class DataPerformanceData extends BaseObject
{
	public DataPerformanceData()
	{
		setObjectType(OBJ_TYPE_DATA_PERF_DATA);
	}

	/**
	 * Copies the name into a fresh StringBuffer, so a later setPortName on either object leaves
	 * the other unchanged; other must not be null.
	 */
	public DataPerformanceData(DataPerformanceData other)
	{
		portName = new StringBuffer(other.portName);
		lnkFailCnt = other.lnkFailCnt;
		downtimeDuration = other.downtimeDuration;
		ifcType = other.ifcType;
		duration = other.duration;
		timeStamp = other.timeStamp;
		crcErrorRx = other.crcErrorRx;
		crcErrorTx = other.crcErrorTx;
		invalidWordRx = other.invalidWordRx;
		invalidWordTx = other.invalidWordTx;
		totFramesRx = other.totFramesRx;
		totFramesTx = other.totFramesTx;
		totTrafficVolumeRx = other.totTrafficVolumeRx;
		totTrafficVolumeTx = other.totTrafficVolumeTx;
		setObjectType(OBJ_TYPE_DATA_PERF_DATA);
	}

	/**
	 * Same copy as the copy constructor except that the object type is not reset, so this object
	 * keeps whatever type it was built with.
	 */
	public void update(DataPerformanceData other)
	{
		portName = new StringBuffer(other.portName);
		lnkFailCnt = other.lnkFailCnt;
		downtimeDuration = other.downtimeDuration;
		ifcType = other.ifcType;
		duration = other.duration;
		timeStamp = other.timeStamp;
		crcErrorRx = other.crcErrorRx;
		crcErrorTx = other.crcErrorTx;
		invalidWordRx = other.invalidWordRx;
		invalidWordTx = other.invalidWordTx;
		totFramesRx = other.totFramesRx;
		totFramesTx = other.totFramesTx;
		totTrafficVolumeRx = other.totTrafficVolumeRx;
		totTrafficVolumeTx = other.totTrafficVolumeTx;
	}

	/**
	 * Used as the display label, for example a port named A1 shows as "Port: A1".
	 */
	@Override
	public String toString()
	{
		return "Port: " + portName;
	}

	public int getDuration()
	{
		return duration;
	}

	public void setDuration(int dur)
	{
		duration = dur;
	}

	public int getDowntimeDuration()
	{
		return downtimeDuration;
	}

	public void setDowntimeDuration(int dur)
	{
		downtimeDuration = dur;
	}

	public int getLnkFailCnt()
	{
		return lnkFailCnt;
	}

	public void setLnkFailCnt(int cnt)
	{
		lnkFailCnt = cnt;
	}

	public long getTimeStamp()
	{
		return timeStamp;
	}

	public void setTimeStamp(long myTimeStamp)
	{
		timeStamp = myTimeStamp;
	}

	public String getPortName()
	{
		return portName.toString();
	}

	/**
	 * Reuses the existing buffer instead of replacing it; a null name is appended by StringBuffer
	 * as the text "null".
	 */
	public void setPortName(String name)
	{
		portName.setLength(0);
		portName.append(name);
	}

	public int getInterface()
	{
		return ifcType;
	}

	public void setInterface(int ifc)
	{
		ifcType = ifc;
	}

	public long getCRCErrorsTX()
	{
		return crcErrorTx;
	}

	public void setCRCErrorsTX(long cnt)
	{
		crcErrorTx = cnt;
	}

	public long getCRCErrorsRX()
	{
		return crcErrorRx;
	}

	public void setCRCErrorsRX(long cnt)
	{
		crcErrorRx = cnt;
	}

	public long getInvalidWordTX()
	{
		return invalidWordTx;
	}

	public void setInvalidWordTX(long cnt)
	{
		invalidWordTx = cnt;
	}

	public long getInvalidWordRX()
	{
		return invalidWordRx;
	}

	public void setInvalidWordRX(long cnt)
	{
		invalidWordRx = cnt;
	}

	public long getTotalFramesTX()
	{
		return totFramesTx;
	}

	public void setTotalFramesTX(long cnt)
	{
		totFramesTx = cnt;
	}

	public long getTotalFramesRX()
	{
		return totFramesRx;
	}

	public void setTotalFramesRX(long cnt)
	{
		totFramesRx = cnt;
	}

	public long getTrafficVolumeRX()
	{
		return totTrafficVolumeRx;
	}

	public void setTrafficVolumeRX(long cnt)
	{
		totTrafficVolumeRx = cnt;
	}

	public long getTrafficVolumeTX()
	{
		return totTrafficVolumeTx;
	}

	public void setTrafficVolumeTX(long cnt)
	{
		totTrafficVolumeTx = cnt;
	}

	public String getMemberValuesString() {

		StringBuffer debug = new StringBuffer(500);
		return debug.toString();
	}

	private int ifcType;                        // Interface type
	private long timeStamp;                     // Time stamp of the data

	/**
	 * 51 is only the initial capacity; longer names make the buffer grow.
	 */
	private StringBuffer portName = new StringBuffer(51);  // Source name

	private int duration;                       // Duration over which the results are calculated
	private int lnkFailCnt;                     // Failed link count during the aggregation interval
	private int downtimeDuration;               // Downtime within the last aggregation interval
	private long invalidWordTx;                 // Invalid word send
	private long crcErrorTx;                    // CRC errors send
	private long totFramesTx;                   // Total number of frames send
	private long totTrafficVolumeTx;            // Total traffic volume send
	private long invalidWordRx;                 // Invalid word received
	private long crcErrorRx;                    // CRC errors received
	private long totFramesRx;                   // Total number of frames received
	private long totTrafficVolumeRx;            // Total traffic volume received

	private static final long serialVersionUID = 1L;
}
