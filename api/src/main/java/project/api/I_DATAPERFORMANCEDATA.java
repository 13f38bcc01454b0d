package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Int64;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.DataPerformanceData;

/**
* This class is used to access the Data Performance Data for an Object.
*/
class I_DATAPERFORMANCEDATA extends Structure
{
    /**
     * This is the port that the data was collected on.
     *
     * SerialKey: FaaApiDataPerformanceData.ApiPortName
     */
	public AnsiString      	portName = new AnsiString( 51);

    /**
     * This is the interface of the port data was collected on.
     *
     * SerialKey: FaaApiDataPerformanceData.Interface
     */
	public Int16         	ifcType = new Int16( 0);		// E_FaaApiInterfaceType

    /**
     * This is the time data was accessed and placed in the collection view.
     *
     * SerialKey: FaaApiDataPerformanceData.TimeStamp
     */
	public Int64          	timeStamp = new Int64( 0);

    /**
     * This is the duration of time that the data was collected and the port was in the testing condition.
     *
     * SerialKey: FaaApiDataPerformanceData.Duration
     */
	public Int32          	duration = new Int32( 0);

    /**
     * This is an integer value of the count of link Up to Down state transitions. This is a unit counter only and does not identify cumulative
     * downtime duration.
     *
     * SerialKey: FaaApiDataPerformanceData.LnkFailCnt
     */
	public Int32          	lnkFailCnt = new Int32( 0);

    /**
     * This is an integer value that shows how long a link was in the down condition over the reporting
     * period (value = seconds). A blank value should report if no downtime occurred over the reporting period.
     *
     * SerialKey: FaaApiDataPerformanceData.DowntimeDuration
     */
	public Int32          	downTime = new Int32( 0);

    /**
     * These are the number of invalid words detected while transmitting data at the line rate.
     *
     * SerialKey: FaaApiDataPerformanceData.InvalidWordTX
     */
	public Int64         	invWordTx = new Int64( 0);

    /**
     * These are the number of CRC error frames detected while transmitting data at the line rate.
     *
     * SerialKey: FaaApiDataPerformanceData.CRCErrorsTX
     */
	public Int64          	crcErrorsTx = new Int64( 0);

    /**
     * These are the number of frames transmitted while transmitting data at the line rate.
     *
     * SerialKey: FaaApiDataPerformanceData.TotalFramesTX
     */
	public Int64          	totFramesTx = new Int64( 0);

    /**
     * These are the number of byte transmitted while transmitting data at the line rate.
     *
     * SerialKey: FaaApiDataPerformanceData.TrafficVolumeTX
     */
	public Int64        	totVolumeTx = new Int64( 0);

    /**
     * These are the number of invalid words detected while receiving data at the line rate.
     *
     * SerialKey: FaaApiDataPerformanceData.InvalidWordRX
     */
	public Int64         	invWordRx = new Int64( 0);

    /**
     * These are the number of CRC error frames detected while receiving data at the line rate.
     *
     * SerialKey: FaaApiDataPerformanceData.CRCErrorsRX
     */
	public Int64         	crcErrorsRx = new Int64( 0);

    /**
     * These are the number of frames received while transmitting data at the line rate.
     *
     * SerialKey: FaaApiDataPerformanceData.TotalFramesRX
     */
	public Int64          	totFramesRx = new Int64( 0);

    /**
     * These are the number of bytes received while transmitting data at the line rate.
     *
     * SerialKey: FaaApiDataPerformanceData.TrafficVolumeRX
     */
	public Int64          	totVolumeRx = new Int64( 0);

    /**
     * Default constructor for reading performance data from native code. The array order below is
     * the native field order.
     */
    public I_DATAPERFORMANCEDATA()
    {
        super();

        // Alignment 1 packs the fields with no padding, so the 64-bit counters directly follow the
        // 16-bit ifcType and the 32-bit fields. Reordering entries or resizing portName moves
        // every later counter.
        init(new Parameter[] {
                    portName,
                    ifcType,
                    timeStamp,
                    duration,
                    lnkFailCnt,
                    downTime,
                    invWordTx,
                    crcErrorsTx,
                    totFramesTx,
                    totVolumeTx,
                    invWordRx,
                    crcErrorsRx,
                    totFramesRx,
                    totVolumeRx,
        },  
        (short) 1);
    }

    /**
     * Lays out the fields first, then takes their values from rhs.
     */
    public I_DATAPERFORMANCEDATA( I_DATAPERFORMANCEDATA rhs)
    {
        this();

        initFrom( rhs);
    }

	/**
	 * Builds the native form from a data object. This member list must stay identical to the one
	 * in the default constructor.
	 */
	public I_DATAPERFORMANCEDATA(DataPerformanceData data)
	{
        init(new Parameter[] {
                    portName,
                    ifcType,
                    timeStamp,
                    duration,
                    lnkFailCnt,
                    downTime,
                    invWordTx,
                    crcErrorsTx,
                    totFramesTx,
                    totVolumeTx,
                    invWordRx,
                    crcErrorsRx,
                    totFramesRx,
                    totVolumeRx,
        },  
        (short) 1);

		portName.setValue(data.getObjectName());
		ifcType.setValue(data.getInterface());
		// timeStamp and the eight traffic counters are 64-bit, so byte and frame totals beyond
		// 2^31 fit without wrapping.
		timeStamp.setValue(data.getTimeStamp());
		duration.setValue(data.getDuration());
		lnkFailCnt.setValue(data.getLnkFailCnt());
		// downTime holds seconds of link down time over the reporting period. lnkFailCnt counts
		// up-to-down transitions and carries no duration.
		downTime.setValue(data.getDowntimeDuration());
		invWordTx.setValue(data.getInvalidWordTX());
		crcErrorsTx.setValue(data.getCRCErrorsTX());
		totFramesTx.setValue(data.getTotalFramesTX());
		totVolumeTx.setValue(data.getTrafficVolumeTX());
		invWordRx.setValue(data.getInvalidWordRX());
		crcErrorsRx.setValue(data.getCRCErrorsRX());
		totFramesRx.setValue(data.getTotalFramesRX());
		totVolumeRx.setValue(data.getTrafficVolumeRX());
	}

    /**
     * Returns a separate structure holding the same field values.
     */
    public Object clone()
    {
        final I_DATAPERFORMANCEDATA ret = new I_DATAPERFORMANCEDATA();
        ret.initFrom(this);
        return ret;
    }

	/**
	 * Converts to a data object. The 64-bit counters pass through as longs. ifcType, duration,
	 * lnkFailCnt and downTime are narrowed to int, which holds any value of their 16- or 32-bit
	 * native fields.
	 */
	public DataPerformanceData toObject()
	{
		DataPerformanceData data = new DataPerformanceData();
		data.setPortName(portName.getValue());
		data.setInterface((int) ifcType.getValue());
		data.setDuration((int) duration.getValue());
		data.setDowntimeDuration((int) downTime.getValue());
		data.setLnkFailCnt((int) lnkFailCnt.getValue());
		data.setCRCErrorsRX(crcErrorsRx.getValue());
		data.setCRCErrorsTX(crcErrorsTx.getValue());
		data.setInvalidWordRX(invWordRx.getValue());
		data.setInvalidWordTX(invWordTx.getValue());
		data.setTimeStamp(timeStamp.getValue());
		data.setTotalFramesRX(totFramesRx.getValue());
		data.setTotalFramesTX(totFramesTx.getValue());
		data.setTrafficVolumeRX(totVolumeRx.getValue());
		data.setTrafficVolumeTX(totVolumeTx.getValue());
		return data;
	}
}
