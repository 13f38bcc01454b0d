/*
 * Native block of per-port configuration and status values that I_PORT embeds as PortData. It
 * defines only layout and copying; I_PORT does all conversion to and from Port.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.PortConstants;

class I_PORT_DATA extends Structure
{

    public I_PORT_DATA()
    {
        // The native layout follows this array, not the field declarations below: PortActualSfp
        // and PortLinkPropagation sit after PortOptInfo, and PortCfgAlmMask after
        // NanoTimeStamping. A new field must be added here at its native position and with its
        // exact width.
        init(new Parameter[]
        {
            PortName, PortIfc, PortActualIfc, PortSpeed, PortProctocol, PortLineType, PortNumLines,
            PortAlarmMask, PortAlertMask, PortStatusMask, SFPDiags, PortOptInfo, PortActualSfp, PortLinkPropagation,
            PortIngressTag, EnableEgressTagging, AutoNegotiate,ConDirection, PoweredOff, LinkDown,
            TagTypeValue, IngressTagging, VnTagStripping, DropAlarm, NanoTimeStamping, PortCfgAlmMask,
            congestion_timestamp, PacketSlicing, DstFilterId, pktMatchingCriteria, pktBufferDepth, LoadBalancing,
            ImpairmentMask, ImpairmentDelay, ImpairmentLoss, Power, collectStats, sb2collecting,
            sb2util, odmLanes, layer
        }, (short) 1);
    }

    /**
     * Copy constructor runs this() first so the members are registered before initFrom copies
     * other's values into them.
     */
    public I_PORT_DATA(I_PORT_DATA other)
    {
        this();
        initFrom(other);
    }

    public Object clone()
    {
        I_PORT_DATA copy = new I_PORT_DATA();
        copy.initFrom(this);
        return copy;
    }

    /**
     * The buffer length for the port name comes from PortConstants.I_PORT_NAME_LEN.
     */
    public AnsiString PortName = new AnsiString(PortConstants.I_PORT_NAME_LEN);
    public Int32 PortIfc = new Int32(0);
    public Int32 PortActualIfc = new Int32(0);
    public Int32 PortSpeed = new Int32(0);
    public Int32 PortProctocol = new Int32(0);
    public Int32 PortLineType = new Int32(0);
    public Int32 PortNumLines = new Int32(0);
    public I_INT64 PortAlarmMask = new I_INT64();
    public I_INT64 PortAlertMask = new I_INT64();
    public I_INT64 PortStatusMask = new I_INT64();
    public Int32 SFPDiags = new Int32(0);
    public I_PORT_OPT_INFO PortOptInfo = new I_PORT_OPT_INFO();
    public Int32 PortActualSfp = new Int32(0);
    public Int32 PortLinkPropagation = new Int32(0);
    /**
     * PortIngressTag, like layer, is an Int16 among Int32 neighbours, so with alignment 1 it takes
     * exactly two bytes in the layout.
     */
    public Int16 PortIngressTag = new Int16(0);
    public Int32 EnableEgressTagging = new Int32(0);
    public Int32 AutoNegotiate = new Int32(0);
    public Int32 ConDirection = new Int32(0);
    public Int32 PoweredOff = new Int32(0);
    public Int32 LinkDown = new Int32(0);
    public Int32 TagTypeValue = new Int32(0);
    public Int32 IngressTagging = new Int32(0);
    public Int32 VnTagStripping = new Int32(0);
    public Int32 DropAlarm = new Int32(0);
    public Int32 NanoTimeStamping = new Int32(0);
    public I_INT64 PortCfgAlmMask = new I_INT64();
    public I_INT64 congestion_timestamp = new I_INT64();
    public Int32 PacketSlicing = new Int32(0);
    public Int32 DstFilterId = new Int32(0);
    public Int32 pktMatchingCriteria = new Int32(0);
    public Int32 pktBufferDepth = new Int32(0);
    public Int32 LoadBalancing = new Int32(0);
    public Int32 ImpairmentMask = new Int32(0);
    public Int32 ImpairmentDelay = new Int32(0);
    public Int32 ImpairmentLoss = new Int32(0);
    public Int32 Power = new Int32(0);
    public Int32 collectStats = new Int32(0);
    public Int32 sb2collecting = new Int32(0);
    public Int32 sb2util = new Int32(0);
    public Int32 odmLanes = new Int32(0);
    public Int16 layer = new Int16(0);
    
    

}
