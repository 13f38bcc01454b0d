/*
 * Mirrors a byte-packed native record describing the link between two switches: two switch
 * handles, the port structure at each end, bandwidth in each direction, total bandwidth and a
 * trunk id. Each constructor builds nested port structures and then registers the fields with init
 * in the native order (handle A, port A, handle B, port B, the three bandwidths, trunk id). The
 * copy constructor and clone copy native contents through initFrom. toObject converts the native
 * values into an XSLAssocOverview, turning 0x1 flags into booleans and rebuilding 32-bit ACP alarm
 * masks from byte arrays.
 */
package project.api;

import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;

import project.api.data.XSLAssocOverview;

/**
 * This class indicates the structure of Xsl association. This class contains all the information regarding an Overview association.
 */
class I_XSL_ASSOC_OVERVIEW
    extends Structure
{
    /**
     * handle of A-switch
     */
    public Int32 swiHandleA = new Int32(0);
    /**
     * handle of B-switch
     */
    public Int32 swiHandleB = new Int32(0);
    /**
     * A-side Port
     */
    public I_PORT PortA;
    /**
     * B-side Port
     */
    public I_PORT PortB;
    /**
     * Bandwidth for A to B virtual link
     */
    public Int32 A2bBwMb = new Int32(0);
    /**
     * Bandwidth for B to A virtual link
     */
    public Int32 B2aBwMb = new Int32(0);
    /**
     * A-B trunk overall bandwidth (MB)
     */
    public Int32 TotalBwMb = new Int32(0);
    /**
     * A-B trunk id
     */
    public Int16 TrunkId = new Int16(0);
    /**
     * Mode of xsl association
     */
    public Int32 xslMode = new Int32(0);
    /**
      * Instantiates a newly allocated object
     */
    public I_XSL_ASSOC_OVERVIEW()
    {
        // Empty structure for the native side to fill. Nested ports must exist before init,
        // because init registers the current field objects as the members of the layout.
        super();
        // create new Port object for Port A
        PortA = new I_PORT();
        // create new Port object for Port B
        PortB = new I_PORT();

        // The order here sets the native layout. Handle A, then port A, then handle B, then port
        // B. This does not match the order in which the fields are declared. The second argument,
        // 1, gives byte packing with no padding between members.
        init(new Parameter[] {
            swiHandleA,
            PortA,
            swiHandleB,
            PortB,
            A2bBwMb,
            B2aBwMb,
            TotalBwMb,
            TrunkId},
             (short) 1);
    }

    /**
     * Instantiates a newly allocated object as a copy of the given structure
     * @param xslAssoc the structure to copy.
     */
    public I_XSL_ASSOC_OVERVIEW(I_XSL_ASSOC_OVERVIEW xslAssoc)
    {
        // this() builds and registers the layout first, so initFrom has a matching set of members
        // to copy the other structure's contents into.
        this();
        initFrom(xslAssoc);
    }
    /**
     * Instantiates a newly allocated object by using the given xslAssociation object
     * @param xslAssoc the specified XSLAssoc object.
     */
    public I_XSL_ASSOC_OVERVIEW(XSLAssocOverview xslAssoc)
    {
        // Unlike the no-argument constructor, this one creates the ports from the given object's
        // port data. The ports are assigned before init runs, so the registered members are these
        // populated instances.
        super();

        // copy handles
        this.swiHandleA.setValue(xslAssoc.getSwitchHandleA());
        this.swiHandleB.setValue(xslAssoc.getSwitchHandleB());

        // create new Port object for Port A
        this.PortA = new I_PORT(xslAssoc.getPortA());

        // create new Port object for Port B
        this.PortB = new I_PORT(xslAssoc.getPortB());

        // The bandwidths are copied as int values into 32-bit native fields.
        this.A2bBwMb.setValue(xslAssoc.getA2bBwMb());
        this.B2aBwMb.setValue(xslAssoc.getB2aBwMb());
        this.TotalBwMb.setValue(xslAssoc.getTotalBwMb());
        // The trunk id goes into a 16-bit native field. toObject widens it back to int.
        this.TrunkId.setValue(xslAssoc.getTrunkId());

        // Same member order and packing as the no-argument constructor, so both ways of building
        // give an identical native layout.
        init(new Parameter[] {
            swiHandleA,
            PortA,
            swiHandleB,
            PortB,
            A2bBwMb,
            B2aBwMb,
            TotalBwMb,
            TrunkId},
             (short) 1);
        }

        /**
         * Creates and returns a copy of this object
         *
         * @return a clone of this instance.
         */
       public Object clone()
       {
           // The copy gets its own freshly registered layout before its contents are copied from
           // this one. Changes to the clone's fields therefore do not reach this instance's field
           // objects.
           I_XSL_ASSOC_OVERVIEW copy = new I_XSL_ASSOC_OVERVIEW();
        copy.initFrom(this);
        return copy;
       }

       /**
        * Creates and returns XSLAssocOverview object from this class
        * @return a new XSLAssocOverview object.
        */
	public XSLAssocOverview toObject()
       {
		   // A new XSLAssocOverview is filled from the current native values. This relies on its
		   // getPortA and getPortB returning existing port objects, because their address,
		   // extended, connection and ACP parts are written through getters rather than replaced.
		   XSLAssocOverview xslAssoc = new XSLAssocOverview();

           // Each numeric field is read as a wide value and narrowed to int for the Java setters.
           xslAssoc.setSwitchHandleA((int)this.swiHandleA. getValue());
           xslAssoc.setSwitchHandleB((int)this.swiHandleB.getValue());
           xslAssoc.setA2bBwMB((int)this.A2bBwMb.getValue());
           xslAssoc.setB2aBwMb((int)this.B2aBwMb.getValue());
           xslAssoc.setTotalBwMb((int)this.TotalBwMb.getValue());
           xslAssoc.setTrunkId((int)this.TrunkId.getValue());

           // Chassis, PIM and port numbers are copied for both ports together. The remaining port
           // data is then copied one port at a time, first A and then B.
           xslAssoc.getPortA().getAddress().setChassisNumber((int)this.PortA.PortAddr.Chassis.getValue());
           xslAssoc.getPortB().getAddress().setChassisNumber((int)this.PortB.PortAddr.Chassis.getValue());
           xslAssoc.getPortA().getAddress().setPimNumber((int)this.PortA.PortAddr.Pim.getValue());
           xslAssoc.getPortB().getAddress().setPimNumber((int)this.PortB.PortAddr.Pim.getValue());
           xslAssoc.getPortA().getAddress().setPortNumber((int)this.PortA.PortAddr.Port.getValue());
           xslAssoc.getPortB().getAddress().setPortNumber((int)this.PortB.PortAddr.Port.getValue());
           // The port name from the native data becomes the object name of the Java port.
           xslAssoc.getPortA().setObjectName(this.PortA.PortData.PortName.getValue());
           xslAssoc.getPortA().setInterface((int)this.PortA.PortData.PortIfc.getValue());

           xslAssoc.getPortA().setSpeed((int)this.PortA.PortData.PortSpeed.getValue());
           xslAssoc.getPortA().setProtocol((int)this.PortA.PortData.PortProctocol.getValue());
           xslAssoc.getPortA().setType((int)this.PortA.PortData.PortLineType.getValue());
           xslAssoc.getPortA().setNumLines((int)this.PortA.PortData.PortNumLines.getValue());
           // Each mask is split into two halves. A false flag stores the High half and a true flag
           // stores the Low half, and the same pairing is used for the alarm, config, alert and
           // status masks.
           xslAssoc.getPortA().setAlarmMask(false, (int)this.PortA.PortData.PortAlarmMask.High.getValue());
           xslAssoc.getPortA().setAlarmMask(true, (int)this.PortA.PortData.PortAlarmMask.Low.getValue());
           xslAssoc.getPortA().setCfgMask(false, (int)this.PortA.PortData.PortCfgAlmMask.High.getValue());
           xslAssoc.getPortA().setCfgMask(true, (int)this.PortA.PortData.PortCfgAlmMask.Low.getValue());
           xslAssoc.getPortA().setAlertMask(false, (int)this.PortA.PortData.PortAlertMask.High.getValue());
           xslAssoc.getPortA().setAlertMask(true, (int)this.PortA.PortData.PortAlertMask.Low.getValue());
           xslAssoc.getPortA().setStatusMask(false, (int)this.PortA.PortData.PortStatusMask.High.getValue());
           xslAssoc.getPortA().setStatusMask(true, (int)this.PortA.PortData.PortStatusMask.Low.getValue());
           // Free-text extended info (name, telephone, contact, port number, comment) is copied
           // straight from the native strings.
           xslAssoc.getPortA().getExtendedInfo().setIdName(this.PortA.PortData.PortOptInfo.Name.getValue());
           xslAssoc.getPortA().getExtendedInfo().setTelephoneNumber(this.PortA.PortData.PortOptInfo.Telephone.getValue());

           xslAssoc.getPortA().getExtendedInfo().setContact(this.PortA.PortData.PortOptInfo.Contact.getValue());
           xslAssoc.getPortA().getExtendedInfo().setPortNumber(this.PortA.PortData.PortOptInfo.PortNum.getValue());
           xslAssoc.getPortA().getExtendedInfo().setComment(this.PortA.PortData.PortOptInfo.Comment.getValue());
           // set the Defined and InPartition properties based on their int representation
           if (this.PortA.Defined.getValue() == 0x1){
               // A flag counts as true only when the native value is exactly 0x1. A value of 0, 2
               // or anything else gives false.
               xslAssoc.getPortA().setDefined(true);
           }
           else{
               xslAssoc.getPortA().setDefined(false);
           }
           if (this.PortA.InPartition.getValue() == 0x1){
               xslAssoc.getPortA().setInPartition(true);
           }
           else{
               xslAssoc.getPortA().setInPartition(false);
           }
           // SFP diagnostics follow the same rule: only 0x1 is true.
           if (this.PortA.PortData.SFPDiags.getValue() == 0x1){
               xslAssoc.getPortA().setSfpDiags(true);
           }
           else{
                xslAssoc.getPortA().setSfpDiags(false);
           }
           // Connection info (user id, date, time and both connected-to names) is copied as
           // strings, with no parsing.
           xslAssoc.getPortA().getConnInfo().setUserId(this.PortA.PortConn.conUserid.getValue());
           xslAssoc.getPortA().getConnInfo().setConnDate(this.PortA.PortConn.conDate.getValue());
           xslAssoc.getPortA().getConnInfo().setConnTime(this.PortA.PortConn.conTime.getValue());
           xslAssoc.getPortA().getConnInfo().setConnectedToName(this.PortA.PortConn.Name.getValue());
           xslAssoc.getPortA().getConnInfo().setConnectedToName2(this.PortA.PortConn.Name2.getValue());

           // Equipment name and ACP names come from fields that sit outside PortData on the native
           // port.
           xslAssoc.getPortA().setEquipName(this.PortA.EquipName.getValue());
           xslAssoc.getPortA().getACPInfo().setACPName(this.PortA.AcpData.acpName.getValue());
           xslAssoc.getPortA().getACPInfo().setACPTapName(this.PortA.AcpData.acpTapName.getValue());
           // EnableEgress attribute
           if (this.PortA.PortData.EnableEgressTagging.getValue() == 0x1){
               xslAssoc.getPortA().setEnableEgressTagging(true);
           }else{
               xslAssoc.getPortA().setEnableEgressTagging(false);
           }
           if (this.PortA.PortData.AutoNegotiate.getValue() == 0x1){
               xslAssoc.getPortA().setAutoNegotiate(true);
           }else{
               xslAssoc.getPortA().setAutoNegotiate(false);
           }

           // Ingress tag and tag type are numeric values narrowed to int, not flags.
           xslAssoc.getPortA().setIngressPortTag((int)this.PortA.PortData.PortIngressTag.getValue());
           xslAssoc.getPortA().setTagTypeValue((int)this.PortA.PortData.TagTypeValue.getValue());
           // multi-packet parameters
           xslAssoc.getPortA().setPktMatchingCriteria((int)this.PortA.PortData.pktMatchingCriteria.getValue());
           xslAssoc.getPortA().setPktBufferDepth((int)this.PortA.PortData.pktBufferDepth.getValue());

           // ACP alarm masks are assembled from four bytes, most significant byte first
           int acpAlmHigh = 0;
           // Byte 0 of acpAlmMask1 is the most significant. For bytes {0x12, 0x34, 0x56, 0x78} the
           // result is 0x12345678. A byte of 0x80 or more at index 0 sets bit 31, so the int comes
           // out negative.
           acpAlmHigh = (int)((UInt8)this.PortA.AcpData.acpAlmMask1.getElement(3)).getValue();
           acpAlmHigh |= (((int)((UInt8)this.PortA.AcpData.acpAlmMask1.getElement(2)).getValue()) << 8);
           acpAlmHigh |= (((int)((UInt8)this.PortA.AcpData.acpAlmMask1.getElement(1)).getValue()) << 16);
           acpAlmHigh |= (((int)((UInt8)this.PortA.AcpData.acpAlmMask1.getElement(0)).getValue()) << 24);
           // acpAlmMask1 supplies the high half of the ACP alarm mask (flag false) and acpAlmMask2
           // the low half (flag true).
           xslAssoc.getPortA().getACPInfo().setAlarmMask(false, acpAlmHigh);
           int acpAlmLow = 0;
           acpAlmLow = (int)((UInt8)this.PortA.AcpData.acpAlmMask2.getElement(3)).getValue();
           acpAlmLow |= (((int)((UInt8)this.PortA.AcpData.acpAlmMask2.getElement(2)).getValue()) << 8);
           acpAlmLow |= (((int)((UInt8)this.PortA.AcpData.acpAlmMask2.getElement(1)).getValue()) << 16);
           acpAlmLow |= (((int)((UInt8)this.PortA.AcpData.acpAlmMask2.getElement(0)).getValue()) << 24);
           xslAssoc.getPortA().getACPInfo().setAlarmMask(true, acpAlmLow);

           // set Load Balancing information
           xslAssoc.getPortA().setLBFStatus((int)this.PortA.PortData.LoadBalancing.getValue());

           // From here the Port A sequence is repeated for Port B. Some groups come in a different
           // order, but each setter writes its own field, so the order does not change the result.
           xslAssoc.getPortB().setObjectName(this.PortB.PortData.PortName.getValue());
           xslAssoc.getPortB().setInterface((int)this.PortB.PortData.PortIfc.getValue());

           xslAssoc.getPortB().setSpeed((int)this.PortB.PortData.PortSpeed.getValue());
           xslAssoc.getPortB().setProtocol((int)this.PortB.PortData.PortProctocol.getValue());
           xslAssoc.getPortB().setType((int)this.PortB.PortData.PortLineType.getValue());
           xslAssoc.getPortB().setNumLines((int)this.PortB.PortData.PortNumLines.getValue());

           // Same High/Low pairing as Port A: false takes High and true takes Low for every mask.
           xslAssoc.getPortB().setAlarmMask(false, (int)this.PortB.PortData.PortAlarmMask.High.getValue());
           xslAssoc.getPortB().setAlarmMask(true, (int)this.PortB.PortData.PortAlarmMask.Low.getValue());
           xslAssoc.getPortB().setAlertMask(false, (int)this.PortB.PortData.PortAlertMask.High.getValue());
           xslAssoc.getPortB().setAlertMask(true, (int)this.PortB.PortData.PortAlertMask.Low.getValue());
           xslAssoc.getPortB().setCfgMask(false, (int)this.PortB.PortData.PortCfgAlmMask.High.getValue());
           xslAssoc.getPortB().setCfgMask(true, (int)this.PortB.PortData.PortCfgAlmMask.Low.getValue());
           xslAssoc.getPortB().setStatusMask(false, (int)this.PortB.PortData.PortStatusMask.High.getValue());
           xslAssoc.getPortB().setStatusMask(true, (int)this.PortB.PortData.PortStatusMask.Low.getValue());

           xslAssoc.getPortB().getExtendedInfo().setIdName(this.PortB.PortData.PortOptInfo.Name.getValue());
           xslAssoc.getPortB().getExtendedInfo().setTelephoneNumber(this.PortB.PortData.PortOptInfo.Telephone.getValue());

           xslAssoc.getPortB().getExtendedInfo().setContact(this.PortB.PortData.PortOptInfo.Contact.getValue());
           xslAssoc.getPortB().getExtendedInfo().setPortNumber(this.PortB.PortData.PortOptInfo.PortNum.getValue());
           xslAssoc.getPortB().getExtendedInfo().setComment(this.PortB.PortData.PortOptInfo.Comment.getValue());

           // set the Defined and InPartition properties based on their int representation
           if (this.PortB.Defined.getValue() == 0x1){
               xslAssoc.getPortB().setDefined(true);
           }
           else{
               xslAssoc.getPortB().setDefined(false);
           }
           if (this.PortB.InPartition.getValue() == 0x1){
               xslAssoc.getPortB().setInPartition(true);
           }
           else{
               xslAssoc.getPortB().setInPartition(false);
           }
           if (this.PortB.PortData.SFPDiags.getValue() == 0x1){
               xslAssoc.getPortB().setSfpDiags(true);
           }
           else{
                xslAssoc.getPortB().setSfpDiags(false);
           }
           // Port B's connection info is copied as plain strings, the same way as Port A's.
           xslAssoc.getPortB().getConnInfo().setUserId(this.PortB.PortConn.conUserid.getValue());
           xslAssoc.getPortB().getConnInfo().setConnDate(this.PortB.PortConn.conDate.getValue());
           xslAssoc.getPortB().getConnInfo().setConnTime(this.PortB.PortConn.conTime.getValue());

           xslAssoc.getPortB().getConnInfo().setConnectedToName(this.PortB.PortConn.Name.getValue());
           xslAssoc.getPortB().getConnInfo().setConnectedToName2(this.PortB.PortConn.Name2.getValue());
           xslAssoc.getPortB().setEquipName(this.PortB.EquipName.getValue());
           xslAssoc.getPortB().getACPInfo().setACPName(this.PortB.AcpData.acpName.getValue());
           xslAssoc.getPortB().getACPInfo().setACPTapName(this.PortB.AcpData.acpTapName.getValue());
           // ACP alarm masks are assembled from four bytes, most significant byte first
           acpAlmHigh = 0;
           // The two accumulators are reused from Port A. The first assignment overwrites any
           // earlier value, so the reset to 0 just above is not what clears it. The byte order is
           // again index 0 as the most significant.
           acpAlmHigh = (int)((UInt8)this.PortB.AcpData.acpAlmMask1.getElement(3)).getValue();
           acpAlmHigh |= (((int)((UInt8)this.PortB.AcpData.acpAlmMask1.getElement(2)).getValue()) << 8);
           acpAlmHigh |= (((int)((UInt8)this.PortB.AcpData.acpAlmMask1.getElement(1)).getValue()) << 16);
           acpAlmHigh |= (((int)((UInt8)this.PortB.AcpData.acpAlmMask1.getElement(0)).getValue()) << 24);
           xslAssoc.getPortB().getACPInfo().setAlarmMask(false, acpAlmHigh);
           acpAlmLow = 0;
           acpAlmLow = (int)((UInt8)this.PortB.AcpData.acpAlmMask2.getElement(3)).getValue();
           acpAlmLow |= (((int)((UInt8)this.PortB.AcpData.acpAlmMask2.getElement(2)).getValue()) << 8);
           acpAlmLow |= (((int)((UInt8)this.PortB.AcpData.acpAlmMask2.getElement(1)).getValue()) << 16);
           acpAlmLow |= (((int)((UInt8)this.PortB.AcpData.acpAlmMask2.getElement(0)).getValue()) << 24);
           xslAssoc.getPortB().getACPInfo().setAlarmMask(true, acpAlmLow);
           // EnableEgress attribute
           if (this.PortB.PortData.EnableEgressTagging.getValue() == 0x1){
               xslAssoc.getPortB().setEnableEgressTagging(true);
           }else{
               xslAssoc.getPortB().setEnableEgressTagging(false);
           }
           if (this.PortB.PortData.AutoNegotiate.getValue() == 0x1){
               xslAssoc.getPortB().setAutoNegotiate(true);
           }else{
               xslAssoc.getPortB().setAutoNegotiate(false);
           }

           xslAssoc.getPortB().setIngressPortTag((int)this.PortB.PortData.PortIngressTag.getValue());
           xslAssoc.getPortB().setTagTypeValue((int)this.PortB.PortData.TagTypeValue.getValue());
           // multi-packet parameters
           xslAssoc.getPortB().setPktMatchingCriteria((int)this.PortB.PortData.pktMatchingCriteria.getValue());
           xslAssoc.getPortB().setPktBufferDepth((int)this.PortB.PortData.pktBufferDepth.getValue());

           // set Load Balancing information for Port B
           xslAssoc.getPortB().setLBFStatus((int)this.PortB.PortData.LoadBalancing.getValue());
           // The returned object holds both ports and the link-level values. It is filled from
           // native fields only and keeps no reference to this structure.
           return xslAssoc;
   }
}
