/*
 * Mirrors a native association record so it can be passed through JNIWrapper and turned into an
 * XSLAssociation data object and back. The record is laid out from two 32-bit switch handles and
 * four nested I_PORT records: the two ports of the association and the two ports they connect to.
 * The XSLAssociation constructor copies a data object into native fields, and toObject copies them
 * back out field by field. Both directions must follow the same member order passed to init,
 * because that order, not field declaration order, sets the native layout.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;

import project.api.data.XSLAssociation;

class I_XSL_ASSOCIATION extends Structure {
    /**
     * Switch handles for each side, stored as signed 32-bit values and narrowed to int when read
     * back in toObject.
     */
    public Int32 swiHandleA = new Int32(0);
    public Int32 swiHandleB = new Int32(0);
    /**
     * The four port records are not created inline; each constructor either allocates empty ones
     * or builds them from data before calling init.
     */
    public I_PORT PortA;
    public I_PORT PortB;
    public I_PORT PortConnA;
    public I_PORT PortConnB;

    public I_XSL_ASSOCIATION() {
        // Add structure members to structure container
        // in same order as in SDK structure
        PortA = new I_PORT();
        PortB = new I_PORT();
        PortConnA = new I_PORT();
        PortConnB = new I_PORT();
        // Handles and ports are interleaved as handle A, port A, handle B, port B, then both
        // connected ports, with an alignment of 1 so no padding is added between members.
        init(new Parameter[] { swiHandleA, PortA, swiHandleB, PortB, PortConnA, PortConnB }, (short) 1);

    }

    /**
     * Builds an empty layout first so initFrom has matching members to copy the prototype's
     * contents into.
     */
    public I_XSL_ASSOCIATION(I_XSL_ASSOCIATION that) {
        this();

        // Initializes itself from prototype
        initFrom(that);
    }

    /**
     * The handle values are set on the Int32 objects created by the field initializers, which init
     * then registers as members.
     */
    public I_XSL_ASSOCIATION(XSLAssociation xslAssoc) {

        this.swiHandleA.setValue(xslAssoc.getSwitchHandleA());
        this.swiHandleB.setValue(xslAssoc.getSwitchHandleB());

        // The port fields are replaced before init runs, so init registers these populated I_PORT
        // objects; calling init first would leave it holding the discarded empty ones.
        this.PortA = new I_PORT(xslAssoc.getPortA());
        this.PortB = new I_PORT(xslAssoc.getPortB());
        this.PortConnA = new I_PORT(xslAssoc.getPortConnA());
        this.PortConnB = new I_PORT(xslAssoc.getPortConnB());

        init(new Parameter[] { swiHandleA, PortA, swiHandleB, PortB, PortConnA, PortConnB }, (short) 1);
    }

    /*
     * Overrides/implements Structure.clone() method
     */
    @Override
    public Object clone() {
        // A fresh instance supplies the same layout, and initFrom copies this structure's current
        // contents into it, so the clone does not share member objects with the original.
        I_XSL_ASSOCIATION clone = new I_XSL_ASSOCIATION();
        // Clones from itself
        clone.initFrom(this);

        return clone;
    }

    /**
     * Reads every native field into a new XSLAssociation; ports A and B are copied member by
     * member, while the connected ports are converted with I_PORT.toObject only when they carry a
     * name.
     */
    public XSLAssociation toObject() {

        XSLAssociation xslAssoc = new XSLAssociation();

        xslAssoc.setSwitchHandleA((int) this.swiHandleA.getValue());
        xslAssoc.setSwitchHandleB((int) this.swiHandleB.getValue());

        // Chassis, PIM and port numbers form the address of each side and are copied for A and B
        // together before the rest of each port.
        xslAssoc.getPortA().getAddress().setChassisNumber((int) this.PortA.PortAddr.Chassis.getValue());
        xslAssoc.getPortB().getAddress().setChassisNumber((int) this.PortB.PortAddr.Chassis.getValue());
        xslAssoc.getPortA().getAddress().setPimNumber((int) this.PortA.PortAddr.Pim.getValue());
        xslAssoc.getPortB().getAddress().setPimNumber((int) this.PortB.PortAddr.Pim.getValue());
        xslAssoc.getPortA().getAddress().setPortNumber((int) this.PortA.PortAddr.Port.getValue());
        xslAssoc.getPortB().getAddress().setPortNumber((int) this.PortB.PortAddr.Port.getValue());

        // Port A's descriptive data comes from its PortData block; the same sequence is repeated
        // for port B further down.
        xslAssoc.getPortA().setObjectName(this.PortA.PortData.PortName.getValue());
        xslAssoc.getPortA().setInterface((int) this.PortA.PortData.PortIfc.getValue());
        xslAssoc.getPortA().setSpeed((int) this.PortA.PortData.PortSpeed.getValue());
        xslAssoc.getPortA().setProtocol((int) this.PortA.PortData.PortProctocol.getValue());
        xslAssoc.getPortA().setType((int) this.PortA.PortData.PortLineType.getValue());
        xslAssoc.getPortA().setNumLines((int) this.PortA.PortData.PortNumLines.getValue());
        // Each mask has a high and a low half; the boolean argument selects the half, with false
        // taking High and true taking Low, and the same pairing holds for the alert, configuration
        // and status masks.
        xslAssoc.getPortA().setAlarmMask(false, (int) this.PortA.PortData.PortAlarmMask.High.getValue());
        xslAssoc.getPortA().setAlarmMask(true, (int) this.PortA.PortData.PortAlarmMask.Low.getValue());

        xslAssoc.getPortA().setAlertMask(false, (int) this.PortA.PortData.PortAlertMask.High.getValue());
        xslAssoc.getPortA().setAlertMask(true, (int) this.PortA.PortData.PortAlertMask.Low.getValue());
        xslAssoc.getPortA().setCfgMask(false, (int) this.PortA.PortData.PortCfgAlmMask.High.getValue());
        xslAssoc.getPortA().setCfgMask(true, (int) this.PortA.PortData.PortCfgAlmMask.Low.getValue());
        xslAssoc.getPortA().setStatusMask(false, (int) this.PortA.PortData.PortStatusMask.High.getValue());
        xslAssoc.getPortA().setStatusMask(true, (int) this.PortA.PortData.PortStatusMask.Low.getValue());

        // Optional identification text is copied into the port's extended info object rather than
        // onto the port itself.
        xslAssoc.getPortA().getExtendedInfo().setIdName(this.PortA.PortData.PortOptInfo.Name.getValue());
        xslAssoc.getPortA().getExtendedInfo().setTelephoneNumber(this.PortA.PortData.PortOptInfo.Telephone.getValue());
        xslAssoc.getPortA().getExtendedInfo().setContact(this.PortA.PortData.PortOptInfo.Contact.getValue());
        xslAssoc.getPortA().getExtendedInfo().setPortNumber(this.PortA.PortData.PortOptInfo.PortNum.getValue());
        xslAssoc.getPortA().getExtendedInfo().setComment(this.PortA.PortData.PortOptInfo.Comment.getValue());

        // Only a stored value of exactly 1 becomes true; 0 and any other value become false, and
        // this rule applies to every flag converted below.
        if (this.PortA.Defined.getValue() == 1)
            xslAssoc.getPortA().setDefined(true);
        else
            xslAssoc.getPortA().setDefined(false);

        if (this.PortA.InPartition.getValue() == 1)
            xslAssoc.getPortA().setInPartition(true);
        else
            xslAssoc.getPortA().setInPartition(false);

        if (this.PortA.PortData.SFPDiags.getValue() == 1)
            xslAssoc.getPortA().setSfpDiags(true);
        else
            xslAssoc.getPortA().setSfpDiags(false);

        // Connection details for the port come from its PortConn block and go into the port's
        // connection info object.
        xslAssoc.getPortA().getConnInfo().setUserId(this.PortA.PortConn.conUserid.getValue());
        xslAssoc.getPortA().getConnInfo().setConnDate(this.PortA.PortConn.conDate.getValue());
        xslAssoc.getPortA().getConnInfo().setConnTime(this.PortA.PortConn.conTime.getValue());
        xslAssoc.getPortA().getConnInfo().setConnectedToName(this.PortA.PortConn.Name.getValue());
        xslAssoc.getPortA().getConnInfo().setConnectedToName2(this.PortA.PortConn.Name2.getValue());

        xslAssoc.getPortA().setEquipName(this.PortA.EquipName.getValue());

        xslAssoc.getPortA().getACPInfo().setACPName(this.PortA.AcpData.acpName.getValue());
        xslAssoc.getPortA().getACPInfo().setACPTapName(this.PortA.AcpData.acpTapName.getValue());

        // Ingress tagging is a numeric setting copied as an int, unlike the egress and
        // auto-negotiate flags that follow, which are booleans.
        xslAssoc.getPortA().setIngressTagging((int) this.PortA.PortData.IngressTagging.getValue());

        if (this.PortA.PortData.EnableEgressTagging.getValue() == 1)
            xslAssoc.getPortA().setEnableEgressTagging(true);
        else
            xslAssoc.getPortA().setEnableEgressTagging(false);

        if (this.PortA.PortData.AutoNegotiate.getValue() == 1)
            xslAssoc.getPortA().setAutoNegotiate(true);
        else
            xslAssoc.getPortA().setAutoNegotiate(false);

        xslAssoc.getPortA().setIngressPortTag((int) this.PortA.PortData.PortIngressTag.getValue());
        xslAssoc.getPortA().setTagTypeValue((int) this.PortA.PortData.TagTypeValue.getValue());

        // ACP alarm masks are stored as 4 bytes, most significant byte first
        int acpAlmHigh = 0;
        // Element 0 is shifted into the top byte and element 3 stays in the bottom byte, so bytes
        // 0x12, 0x34, 0x56, 0x78 in elements 0 to 3 give 0x12345678.
        acpAlmHigh = (int) ((UInt8) this.PortA.AcpData.acpAlmMask1.getElement(3)).getValue();
        acpAlmHigh |= (int) ((UInt8) this.PortA.AcpData.acpAlmMask1.getElement(2)).getValue() << 8;
        acpAlmHigh |= (int) ((UInt8) this.PortA.AcpData.acpAlmMask1.getElement(1)).getValue() << 16;
        acpAlmHigh |= (int) ((UInt8) this.PortA.AcpData.acpAlmMask1.getElement(0)).getValue() << 24;
        xslAssoc.getPortA().getACPInfo().setAlarmMask(false, acpAlmHigh);
        // The second four-byte array is assembled the same way and stored as the low half of the
        // ACP alarm mask.
        int acpAlmLow = 0;
        acpAlmLow = (int) ((UInt8) this.PortA.AcpData.acpAlmMask2.getElement(3)).getValue();
        acpAlmLow |= (int) ((UInt8) this.PortA.AcpData.acpAlmMask2.getElement(2)).getValue() << 8;
        acpAlmLow |= (int) ((UInt8) this.PortA.AcpData.acpAlmMask2.getElement(1)).getValue() << 16;
        acpAlmLow |= (int) ((UInt8) this.PortA.AcpData.acpAlmMask2.getElement(0)).getValue() << 24;
        xslAssoc.getPortA().getACPInfo().setAlarmMask(true, acpAlmLow);
        // The load balancing setting is copied as a raw int status.
        xslAssoc.getPortA().setLBFStatus((int) this.PortA.PortData.LoadBalancing.getValue());

        // Port B is copied with the same field mapping as port A; the only difference is that its
        // tagging, auto-negotiate and load balancing values are set after the connected ports are
        // converted.
        xslAssoc.getPortB().setObjectName(this.PortB.PortData.PortName.getValue());
        xslAssoc.getPortB().setInterface((int) this.PortB.PortData.PortIfc.getValue());
        xslAssoc.getPortB().setSpeed((int) this.PortB.PortData.PortSpeed.getValue());
        xslAssoc.getPortB().setProtocol((int) this.PortB.PortData.PortProctocol.getValue());
        xslAssoc.getPortB().setType((int) this.PortB.PortData.PortLineType.getValue());
        xslAssoc.getPortB().setNumLines((int) this.PortB.PortData.PortNumLines.getValue());
        xslAssoc.getPortB().setAlarmMask(false, (int) this.PortB.PortData.PortAlarmMask.High.getValue());
        xslAssoc.getPortB().setAlarmMask(true, (int) this.PortB.PortData.PortAlarmMask.Low.getValue());

        xslAssoc.getPortB().setAlertMask(false, (int) this.PortB.PortData.PortAlertMask.High.getValue());
        xslAssoc.getPortB().setAlertMask(true, (int) this.PortB.PortData.PortAlertMask.Low.getValue());
        xslAssoc.getPortB().setCfgMask(false, (int) this.PortB.PortData.PortCfgAlmMask.High.getValue());
        xslAssoc.getPortB().setCfgMask(true, (int) this.PortB.PortData.PortCfgAlmMask.Low.getValue());
        xslAssoc.getPortB().setStatusMask(false, (int) this.PortB.PortData.PortStatusMask.High.getValue());
        xslAssoc.getPortB().setStatusMask(true, (int) this.PortB.PortData.PortStatusMask.Low.getValue());

        xslAssoc.getPortB().getExtendedInfo().setIdName(this.PortB.PortData.PortOptInfo.Name.getValue());
        xslAssoc.getPortB().getExtendedInfo().setTelephoneNumber(this.PortB.PortData.PortOptInfo.Telephone.getValue());
        xslAssoc.getPortB().getExtendedInfo().setContact(this.PortB.PortData.PortOptInfo.Contact.getValue());
        xslAssoc.getPortB().getExtendedInfo().setPortNumber(this.PortB.PortData.PortOptInfo.PortNum.getValue());
        xslAssoc.getPortB().getExtendedInfo().setComment(this.PortB.PortData.PortOptInfo.Comment.getValue());

        if (this.PortB.Defined.getValue() == 1)
            xslAssoc.getPortB().setDefined(true);
        else
            xslAssoc.getPortB().setDefined(false);

        if (this.PortB.InPartition.getValue() == 1)
            xslAssoc.getPortB().setInPartition(true);
        else
            xslAssoc.getPortB().setInPartition(false);

        if (this.PortB.PortData.SFPDiags.getValue() == 1)
            xslAssoc.getPortB().setSfpDiags(true);
        else
            xslAssoc.getPortB().setSfpDiags(false);

        xslAssoc.getPortB().getConnInfo().setUserId(this.PortB.PortConn.conUserid.getValue());
        xslAssoc.getPortB().getConnInfo().setConnDate(this.PortB.PortConn.conDate.getValue());
        xslAssoc.getPortB().getConnInfo().setConnTime(this.PortB.PortConn.conTime.getValue());
        xslAssoc.getPortB().getConnInfo().setConnectedToName(this.PortB.PortConn.Name.getValue());
        xslAssoc.getPortB().getConnInfo().setConnectedToName2(this.PortB.PortConn.Name2.getValue());

        xslAssoc.getPortB().setEquipName(this.PortB.EquipName.getValue());

        xslAssoc.getPortB().getACPInfo().setACPName(this.PortB.AcpData.acpName.getValue());
        xslAssoc.getPortB().getACPInfo().setACPTapName(this.PortB.AcpData.acpTapName.getValue());

        // Both accumulators are reused for port B; the first assignment overwrites them entirely,
        // so leftover bits from port A cannot carry over.
        acpAlmHigh = 0;
        acpAlmHigh = (int) ((UInt8) this.PortB.AcpData.acpAlmMask1.getElement(3)).getValue();
        acpAlmHigh |= (int) ((UInt8) this.PortB.AcpData.acpAlmMask1.getElement(2)).getValue() << 8;
        acpAlmHigh |= (int) ((UInt8) this.PortB.AcpData.acpAlmMask1.getElement(1)).getValue() << 16;
        acpAlmHigh |= (int) ((UInt8) this.PortB.AcpData.acpAlmMask1.getElement(0)).getValue() << 24;
        xslAssoc.getPortB().getACPInfo().setAlarmMask(false, acpAlmHigh);
        acpAlmLow = 0;
        acpAlmLow = (int) ((UInt8) this.PortB.AcpData.acpAlmMask2.getElement(3)).getValue();
        acpAlmLow |= (int) ((UInt8) this.PortB.AcpData.acpAlmMask2.getElement(2)).getValue() << 8;
        acpAlmLow |= (int) ((UInt8) this.PortB.AcpData.acpAlmMask2.getElement(1)).getValue() << 16;
        acpAlmLow |= (int) ((UInt8) this.PortB.AcpData.acpAlmMask2.getElement(0)).getValue() << 24;
        xslAssoc.getPortB().getACPInfo().setAlarmMask(true, acpAlmLow);

        // An empty port name marks an unused connected-port record, in which case setPortConnA is
        // not called and the data object keeps whatever value it already holds.
        if (!this.PortConnA.PortData.PortName.getValue().isEmpty())
            xslAssoc.setPortConnA(this.PortConnA.toObject());

        if (!this.PortConnB.PortData.PortName.getValue().isEmpty())
            xslAssoc.setPortConnB(this.PortConnB.toObject());

        // Converted with the same rule as for port A: only a stored 1 becomes true.
        if (this.PortB.PortData.EnableEgressTagging.getValue() == 1)
            xslAssoc.getPortB().setEnableEgressTagging(true);
        else
            xslAssoc.getPortB().setEnableEgressTagging(false);

        if (this.PortB.PortData.AutoNegotiate.getValue() == 1)
            xslAssoc.getPortB().setAutoNegotiate(true);
        else
            xslAssoc.getPortB().setAutoNegotiate(false);

        // Final numeric settings for port B, matching the values copied for port A earlier.
        xslAssoc.getPortB().setIngressTagging((int) this.PortB.PortData.IngressTagging.getValue());
        xslAssoc.getPortB().setIngressPortTag((int) this.PortB.PortData.PortIngressTag.getValue());
        xslAssoc.getPortB().setTagTypeValue((int) this.PortB.PortData.TagTypeValue.getValue());
        xslAssoc.getPortB().setLBFStatus((int) this.PortB.PortData.LoadBalancing.getValue());
        // The returned object is newly built on each call, so later changes to this structure do
        // not reach it.
        return xslAssoc;

    }
}
