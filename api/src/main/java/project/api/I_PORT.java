/*
 * Mirrors one native port record as a packed JNIWrapper structure and converts it to and from the
 * Java Port data object. The Port constructor walks each nested section of the Port (address, port
 * data, connection, ACP and lock info) and writes every value into the matching native field,
 * while toObject reads those fields back into a fresh Port. Both directions encode booleans as
 * Int32 1 or 0, and split 64-bit masks into the High and Low halves of I_INT64. The two ACP alarm
 * masks instead travel as four-byte big-endian arrays.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;

import project.api.data.Port;

/**
 * The order of the array handed to init, not the order of the field declarations, fixes the native
 * memory layout, so it must match the native record member for member.
 */
class I_PORT extends Structure
{
    
    /**
     * Builds a record with every field at its initializer default; clone relies on this before
     * copying values in. Field initializers run before this body, so the members passed to init
     * are already non-null.
     */
    public I_PORT()
    {
        // The trailing (short) 1 is the structure alignment, so members are laid out back to back
        // with no padding between them.
        init(new Parameter[]{
            PortId, 
                    PortAddr, 
                    PortData, 
                    Defined, 
                    InPartition,
                    PortConn,
                    EquipName,
                    AcpData,
                    LockData,
                    ClonedName,
                    ClonedType,
                    PortSfpPresent,
                    PimType,
                    DeviceMemberId
                    
        }, (short) 1);
        
    }
    
    /**
     * Fills the native record from p. The nested objects p returns (address, extended info,
     * connection info, ACP info and lock info) are each dereferenced, so none of them may be null
     * or a NullPointerException is thrown.
     */
    public I_PORT(Port p) {
        
        // Same member list and order as the no-argument constructor; the two lists must stay in
        // step with each other and with the native layout.
        init(new Parameter[]{
            PortId, 
                    PortAddr, 
                    PortData, 
                    Defined, 
                    InPartition,
                    PortConn,
                    EquipName,
                    AcpData,
                    LockData, 
                    ClonedName,
                    ClonedType,
                    PortSfpPresent,
                    PimType,
                    DeviceMemberId
        }, (short) 1);
        
        PortId.setValue(p.getObjectId());
        PortAddr.Swi.setValue(p.getAddress().getSwitchNumber());
        PortAddr.Chassis.setValue(p.getAddress().getChassisNumber());
        PortAddr.Pim.setValue(p.getAddress().getPimNumber());
        PortAddr.Port.setValue(p.getAddress().getPortNumber());
        PortData.PortName.setValue(p.getObjectName());
        PortData.PortActualIfc.setValue(p.getActualInterface());
        PortData.PortActualSfp.setValue(p.getActualSfp());
        PortData.PortLinkPropagation.setValue(p.getLinkPropagation());
        PortData.PortIfc.setValue(p.getInterface());
        PortData.PortSpeed.setValue(p.getSpeed());
        PortData.PortProctocol.setValue(p.getProtocol());
        PortData.PortLineType.setValue(p.getType());
        PortData.PortNumLines.setValue(p.getNumLines());
        // Each I_INT64 mask is split in two: the getter called with false feeds High and the one
        // called with true feeds Low; toObject reverses exactly this pairing.
        PortData.PortAlarmMask.High.setValue(p.getAlarmMask(false));
        PortData.PortAlarmMask.Low.setValue(p.getAlarmMask(true));
        PortData.PortAlertMask.High.setValue(p.getAlertMask(false));
        PortData.PortAlertMask.Low.setValue(p.getAlertMask(true));
        PortData.PortCfgAlmMask.High.setValue(p.getCfgMask(false));
        PortData.PortCfgAlmMask.Low.setValue(p.getCfgMask(true));
        PortData.PortStatusMask.High.setValue(p.getStatusMask(false));
        PortData.PortStatusMask.Low.setValue(p.getStatusMask(true));
        // Booleans cross the boundary as Int32 1 or 0; toObject treats only a stored 1 as true.
        if (p.getSfpDiags()) {
            PortData.SFPDiags.setValue(1);
        } else {
            PortData.SFPDiags.setValue(0);
        }
        PortData.PortOptInfo.Name.setValue(p.getExtendedInfo().getIdName());
        PortData.PortOptInfo.Telephone.setValue(p.getExtendedInfo().getTelephoneNumber());
        PortData.PortOptInfo.Contact.setValue(p.getExtendedInfo().getContact());
        PortData.PortOptInfo.PortNum.setValue(p.getExtendedInfo().getPortNumber());
        PortData.PortOptInfo.Comment.setValue(p.getExtendedInfo().getComment());
        if (p.getEnableEgressTagging()) {
            PortData.EnableEgressTagging.setValue(1);
        } else {
            PortData.EnableEgressTagging.setValue(0);
        }
        PortData.IngressTagging.setValue(p.getIngressTagging());
        PortData.PortIngressTag.setValue(p.getIngressPortTag());
        PortData.TagTypeValue.setValue(p.getTagTypeValue());
        PortData.VnTagStripping.setValue(p.getVNTagStripping());
        if (p.getDropAlarm()) {
            PortData.DropAlarm.setValue(1);
        } else {
            PortData.DropAlarm.setValue(0);
        }
        PortData.NanoTimeStamping.setValue(p.isNanoStampingSet() ? 1 : 0);
        PortData.PacketSlicing.setValue(p.isPacketSlicingSet() ? 1 : 0);
        PortData.DstFilterId.setValue(p.getDstFilterId());
        if (p.getAutoNegotiate()) {
            PortData.AutoNegotiate.setValue(1);
        } else {
            PortData.AutoNegotiate.setValue(0);
        }
        PortData.ConDirection.setValue(p.getConDirection());
        // The congestion timestamp reuses an I_INT64 pair, with the date in High and the time in
        // Low.
        PortData.congestion_timestamp.High.setValue(p.getCongestionTimestampDate());
        PortData.congestion_timestamp.Low.setValue(p.getCOngestionTimestampTime());
        PortData.pktMatchingCriteria.setValue(p.getPktMatchingCriteria());
        PortData.pktBufferDepth.setValue(p.getPktBufferDepth());
        PortData.LoadBalancing.setValue(p.getLBFStatus());
        PortData.Power.setValue(p.getPowerOption());
        PortData.collectStats.setValue(p.getHistoricalStats());
        PortData.sb2collecting.setValue(p.isSb2Collecting()?1:0);
        PortData.sb2util.setValue(p.getSb2Utilization());
        PortData.ImpairmentMask.setValue(p.getImpairmentMask());
        PortData.ImpairmentDelay.setValue(p.getImpairmentDelay());
        PortData.ImpairmentLoss.setValue(p.getImpairmentLoss());
        PortData.odmLanes.setValue(p.getOdmLanes());
        PortData.layer.setValue(p.getLayer());
        if (p.isDefined())
            Defined.setValue(1);
        else
            Defined.setValue(0);
        if (p.inPartition())
            InPartition.setValue(1);
        else
            InPartition.setValue(0);
        PortConn.conUserid.setValue(p.getConnInfo().getUserId());
        PortConn.conDate.setValue(p.getConnInfo().getConnDate());
        PortConn.conTime.setValue(p.getConnInfo().getConnTime());
        PortConn.Name.setValue(p.getConnInfo().getConnectedToName());
        PortConn.Name2.setValue(p.getConnInfo().getConnectedToName2());
        if (p.getConnInfo().getRightPort())
        {
            PortConn.RightPort.setValue(1);
        } else
        {
            PortConn.RightPort.setValue(0);
        }
        PortConn.ConnLinkProp.setValue(p.getConnInfo().getConnLinkProp());
        EquipName.setValue(p.getEquipName());
        AcpData.acpName.setValue(p.getACPInfo().getACPName());
        AcpData.acpTapName.setValue(p.getACPInfo().getACPTapName());
        // Store the alarm masks as big-endian byte arrays
        int acpAlm = p.getACPInfo().getAlarmMask(false);
        // Walks from the last byte to the first, taking the low byte each time, so the most
        // significant byte lands at index 0; 0x12345678 becomes 0x12, 0x34, 0x56, 0x78 at indices
        // 0 to 3. The >>= is an arithmetic shift, but only four bytes are taken, so sign fill
        // never reaches the array.
        for (int i = 3; i >= 0; --i)
        {
            AcpData.acpAlmMask1.setElement(i, new UInt8((short)((acpAlm & 0xff))));
            acpAlm >>= 8;
        }

        // The second ACP mask uses the same big-endian packing, fed from the getter's true
        // variant.
        acpAlm = p.getACPInfo().getAlarmMask(true);
        for (int i = 3; i >= 0; --i)
        {
            AcpData.acpAlmMask2.setElement(i, new UInt8((short)((acpAlm & 0xff))));
            acpAlm >>= 8;
        }

        if (p.getLockInfo().getLockOn())
        {
            LockData.LockOn.setValue(1);
        } else
        {
            LockData.LockOn.setValue(0);
        }
        LockData.StartDate.setValue(p.getLockInfo().getStartDate());
        LockData.StartTime.setValue(p.getLockInfo().getStartTime());
        LockData.ExpDate.setValue(p.getLockInfo().getExpDate());
        LockData.ExpTime.setValue(p.getLockInfo().getExpTime());
        LockData.LockedBy.setValue(p.getLockInfo().getLockedByUserId());
        LockData.LockComment.setValue(p.getLockInfo().getLockComment());
        ClonedName.setValue(p.getClonedName());
        ClonedType.setValue(p.getClonedType());
        PortSfpPresent.setValue(p.isSfpPresent()?1:0);
        DeviceMemberId.setValue(p.getDeviceMemberId());
    }

    /**
     * Creates a default I_PORT and fills it from this one through initFrom, returned typed as
     * Object as the clone contract requires.
     */
    public Object clone()
    {
        I_PORT i_port = new I_PORT();
        i_port.initFrom(this);
        return i_port;
    }
    
    /**
     * Builds a new Port from whatever the native fields currently hold, so it is meaningful only
     * after native code or the Port constructor has filled the structure.
     */
    public Port toObject() {
        Port p = new Port();
        
        p.setObjectId((int)PortId.getValue());
        // The single Swi value is used twice: as the Port's switch handle and as the switch number
        // in its address.
        p.setSwitchHandle((int)PortAddr.Swi.getValue());
        p.getAddress().setSwitchNumber((int)PortAddr.Swi.getValue());
        p.getAddress().setChassisNumber((int)PortAddr.Chassis.getValue());
        p.getAddress().setPimNumber((int)PortAddr.Pim.getValue());
        p.getAddress().setPortNumber((int)PortAddr.Port.getValue());
        p.setObjectName(PortData.PortName.getValue());
        p.setInterface((int)PortData.PortIfc.getValue());
        p.setActualInterface((int)PortData.PortActualIfc.getValue());
        p.setActualSfp((int)PortData.PortActualSfp.getValue());
        p.setLinkPropagation((int)PortData.PortLinkPropagation.getValue());
        p.setSpeed((int)PortData.PortSpeed.getValue());
        p.setProtocol((int)PortData.PortProctocol.getValue());
        p.setType((int)PortData.PortLineType.getValue());
        p.setNumLines((int)PortData.PortNumLines.getValue());
        p.setAlarmMask(false, (int)PortData.PortAlarmMask.High.getValue());
        p.setAlarmMask(true, (int)PortData.PortAlarmMask.Low.getValue());
        p.setAlertMask(false, (int)PortData.PortAlertMask.High.getValue());
        p.setAlertMask(true, (int)PortData.PortAlertMask.Low.getValue());
        p.setCfgMask(false, (int)PortData.PortCfgAlmMask.High.getValue());
        p.setCfgMask(true, (int)PortData.PortCfgAlmMask.Low.getValue());
        p.setStatusMask(false, (int)PortData.PortStatusMask.High.getValue());
        p.setStatusMask(true, (int)PortData.PortStatusMask.Low.getValue());
        p.getExtendedInfo().setIdName(PortData.PortOptInfo.Name.getValue());
        p.getExtendedInfo().setTelephoneNumber(PortData.PortOptInfo.Telephone.getValue());
        p.getExtendedInfo().setContact(PortData.PortOptInfo.Contact.getValue());
        p.getExtendedInfo().setPortNumber(PortData.PortOptInfo.PortNum.getValue());
        p.getExtendedInfo().setComment(PortData.PortOptInfo.Comment.getValue());
        // Any stored value other than exactly 1, including garbage from native code, becomes false
        // here and in the other flag checks below.
        if (Defined.getValue()==1)
            p.setDefined(true);
        else p.setDefined(false);
        if (InPartition.getValue()==1)
            p.setInPartition(true);
        else
            p.setInPartition(false);
        if (PortData.SFPDiags.getValue()==1)
            p.setSfpDiags(true);
        else
            p.setSfpDiags(false);
        if (PortData.EnableEgressTagging.getValue()==1) {
            p.setEnableEgressTagging(true);
        }
        else {
            p.setEnableEgressTagging(false);
        }
        p.setIngressTagging((int)PortData.IngressTagging.getValue());
        p.setVNTagStripping((int)PortData.VnTagStripping.getValue());
        if (PortData.DropAlarm.getValue()==1) {
            p.setDropAlarm(true);
        }
        else {
            p.setDropAlarm(false);
        }
        p.setCongestionTimestampDate((int)PortData.congestion_timestamp.High.getValue());
        p.setCongestionTimestampTime((int)PortData.congestion_timestamp.Low.getValue());
        p.setPktMatchingCriteria((int)PortData.pktMatchingCriteria.getValue());
        p.setPktBufferDepth((int)PortData.pktBufferDepth.getValue());
        p.setImpairmentMask((int)PortData.ImpairmentMask.getValue());
        p.setImpairmentDelay((int)PortData.ImpairmentDelay.getValue());
        p.setImpairmentLoss((int)PortData.ImpairmentLoss.getValue());
        p.setNanoStamping(PortData.NanoTimeStamping.getValue() == 1);
        p.setPacketSlicing(PortData.PacketSlicing.getValue() == 1);
        p.setDstFilterId((int)PortData.DstFilterId.getValue());
        p.setIngressPortTag((int)PortData.PortIngressTag.getValue());
        p.setTagTypeValue((int)PortData.TagTypeValue.getValue());
        
        p.setLBFStatus((int)PortData.LoadBalancing.getValue());
        p.setPowerOption((int)PortData.Power.getValue());
        p.setHistoricalStats((int)PortData.collectStats.getValue());
        p.setSb2Collecting(PortData.sb2collecting.getValue() == 1);
        p.setSb2Utilization((int)PortData.sb2util.getValue());
        p.setOdmLanes((int)PortData.odmLanes.getValue());
        p.setLayer((int)PortData.layer.getValue());
        if (PortData.AutoNegotiate.getValue()==1) {
            p.setAutoNegotiate(true);
        }
        else {
            p.setAutoNegotiate(false);
        }
        p.setConDirection((int)PortData.ConDirection.getValue());
        p.getConnInfo().setUserId(PortConn.conUserid.getValue());
        p.getConnInfo().setConnDate(PortConn.conDate.getValue());
        p.getConnInfo().setConnTime(PortConn.conTime.getValue());
        p.getConnInfo().setConnectedToName(PortConn.Name.getValue());
        p.getConnInfo().setConnectedToName2(PortConn.Name2.getValue());
        if (PortConn.RightPort.getValue()==1) {
            p.getConnInfo().setRightPort(true);
        }
        else {
            p.getConnInfo().setRightPort(false);
        }
        p.getConnInfo().setConnLinkProp((int)PortConn.ConnLinkProp.getValue());
        if (LockData.LockOn.getValue()==1) {
            p.getLockInfo().setLockOn(true);
        }
        else {
            p.getLockInfo().setLockOn(false);
        }
        p.getLockInfo().setLockedByUserId(LockData.LockedBy.getValue());
        p.getLockInfo().setLockComment(LockData.LockComment.getValue());
        p.getLockInfo().setExpDate(LockData.ExpDate.getValue());
        p.getLockInfo().setExpTime(LockData.ExpTime.getValue());
        p.getLockInfo().setStartDate(LockData.StartDate.getValue());
        p.getLockInfo().setStartTime(LockData.StartTime.getValue());
        p.setEquipName(EquipName.getValue());
        p.getACPInfo().setACPName(AcpData.acpName.getValue());
        p.getACPInfo().setACPTapName(AcpData.acpTapName.getValue());
        // Rebuild the alarm masks from big-endian byte arrays
        int acpAlm = 0;
        // Reassembles the big-endian bytes: index 3 is the low byte and index 0 is shifted into
        // the top eight bits, so 0x12, 0x34, 0x56, 0x78 rebuild 0x12345678. A top byte of 0x80 or
        // more yields a negative int, the same value the constructor split apart.
        acpAlm = (int)((UInt8)AcpData.acpAlmMask1.getElement(3)).getValue();
        acpAlm |= ((int)((UInt8)AcpData.acpAlmMask1.getElement(2)).getValue())<<8;
        acpAlm |= ((int)((UInt8)AcpData.acpAlmMask1.getElement(1)).getValue())<<16;
        acpAlm |= ((int)((UInt8)AcpData.acpAlmMask1.getElement(0)).getValue())<<24;
        p.getACPInfo().setAlarmMask(false,acpAlm);
        acpAlm = 0;
        acpAlm = (int)((UInt8)AcpData.acpAlmMask2.getElement(3)).getValue();
        acpAlm |= ((int)((UInt8)AcpData.acpAlmMask2.getElement(2)).getValue())<<8;
        acpAlm |= ((int)((UInt8)AcpData.acpAlmMask2.getElement(1)).getValue())<<16;
        acpAlm |= ((int)((UInt8)AcpData.acpAlmMask2.getElement(0)).getValue())<<24;
        p.getACPInfo().setAlarmMask(true, acpAlm);
        
        // PoweredOff and LinkDown are only read back here; the Port constructor leaves them at
        // their initial 0.
        p.setPoweredOff(PortData.PoweredOff.getValue() == 1);
        p.setLinkDown(PortData.LinkDown.getValue() == 1);
        p.setClonedName(ClonedName.getValue());
        // ClonedType is an Int16, so the double cast narrows its value to the short the setter
        // takes.
        p.setClonedType((short)(int)ClonedType.getValue());
        p.setSfpPresent(PortSfpPresent.getValue()==1);
        p.setPimType((int)PimType.getValue());
        p.setDeviceMemberId((int)DeviceMemberId.getValue());
        return p;
    }
    /**
     * PortId carries the Port's object id in both directions.
     */
    public Int32 PortId = new Int32();
    public I_PORT_ADDR PortAddr = new I_PORT_ADDR();
    public I_PORT_DATA PortData = new I_PORT_DATA();
    /**
     * Defined and InPartition start at 0, so a record that was never filled reads back as false
     * for both.
     */
    public Int32 Defined = new Int32(0);
    public Int32 InPartition = new Int32(0);
    public I_CONN_DATA PortConn = new I_CONN_DATA();
    /**
     * Fixed 51-byte ANSI buffer, sized the same as ClonedName.
     */
    public AnsiString EquipName = new AnsiString(51);
    public I_ACP_DATA AcpData = new I_ACP_DATA();
    public I_LOCK_DATA LockData = new I_LOCK_DATA();
    public AnsiString ClonedName = new AnsiString(51);
    public Int16 ClonedType = new Int16();
    public Int32 PortSfpPresent = new Int32();
    public Int32 PimType = new Int32();
    public Int32 DeviceMemberId = new Int32();
    

}
