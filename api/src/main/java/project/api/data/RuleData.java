/*
 * Holds one packet-matching rule as a BaseObject: criteria for MAC, EtherType, two VLAN tags, IP
 * ranges, TTL, protocol, DSCP, L4 ports and TCP flags are kept as text in reusable StringBuffers,
 * each with a boolean in-use flag, alongside permit and frame types, two hardware rule counts, a
 * DPI id and DPI data and mask byte arrays. Setters empty a buffer and append the new text, and
 * getters return a fresh String snapshot. updateRuleData copies criteria, flags, types, counts and
 * DPI arrays from another rule; update also copies name, partition flag and DPI id; the copy
 * constructor copies only partition flag, DPI id and object id.
 */
package project.api.data;

import java.awt.datatransfer.DataFlavor;

import javax.swing.ImageIcon;

import project.api.constants.RuleConstants;

public class RuleData extends BaseObject
{
    /**
     * Fixed at 1 so the serialization version check stays the same when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A new rule gets the rule object type, a transfer flavor and permit type 2; every other field
     * keeps its declared default: empty text, false flags, DPI id 1 and zero-filled 40-byte DPI
     * arrays.
     */
    public RuleData()
    {
	setObjectType(OBJ_TYPE_RULE_DATA);
	// This is the DataFlavor(Class, String) constructor, so Rule is the representation class and
	// the string is the human-presentable name, not the MIME type.
	setDataFlavor(new DataFlavor(Rule.class,
	    "application/x-java-jvm-local-objectref;class=project.api.data.RuleData"));
        setPermitType(2);
    }

    /**
     * Copies only the partition flag, DPI id and object id of source; the name and match fields
     * are not copied, and permit type stays at its field default of 0 rather than the 2 the
     * no-argument constructor sets.
     */
    public RuleData(RuleData source)
    {
	setInPartition(source.inPartition());
	setDpiId(source.getDpiId());
	setObjectId(source.getObjectId());
	setObjectType(OBJ_TYPE_RULE_DATA);
	setDataFlavor(new DataFlavor(Rule.class,
	    "application/x-java-jvm-local-objectref;class=project.api.data.RuleData"));
    }

    /**
     * Copies name, partition flag and DPI id, then hands the rest to updateRuleData; object id and
     * object type of this instance are kept, so the rule takes on another rule's settings without
     * changing its identity.
     */
    public void update(RuleData ruleData)
    {
	setObjectName(ruleData.getObjectName());
	setInPartition(ruleData.inPartition());
	setDpiId(ruleData.getDpiId());
	updateRuleData(ruleData);
    }
   
    /**
     * Criterion strings are copied as text into this rule's own buffers, so later edits to either
     * rule's strings stay separate; the DPI data and mask arrays are taken by reference instead.
     */
    public void updateRuleData(RuleData ruleData)
    {
	setPermitType(ruleData.getPermitType());
	setFrameType(ruleData.getFrameType());
	setHwRuleCountConnFilter(ruleData.getHwRuleCountConnFilter());
	setHwRuleCountDestFilter(ruleData.getHwRuleCountDestFilter());

        setSrcMac(ruleData.getSrcMac());
	    setSrcMacMask(ruleData.getSrcMacMask());
        setDstMac(ruleData.getDstMac());
	    setDstMacMask(ruleData.getDstMacMask());
        setEthType(ruleData.getEthType());
	    setEthTypeMask(ruleData.getEthTypeMask());
        setVlanIdRange(ruleData.getVlanId());
        setVlanPriorityRange(ruleData.getVlanPriority());
	    setVlanId2Range(ruleData.getVlanId2()); 
	    setVlanPriority2Range(ruleData.getVlanPriority2());
            
	    setSrcIpRange(ruleData.getSrcIpRange());
	    setDstIpRange(ruleData.getDstIpRange());
	    setTimeToLiveRange(ruleData.getTimeToLiveRange());

            setProtocol(ruleData.getProtocol());
	    setProtocolMask(ruleData.getProtocolMask());
            setDscp(ruleData.getDscp());
	    setDscpMask(ruleData.getDscpMask());

	    setL4SrcPortRange(ruleData.getL4SrcPortRange());
	    setL4DstPortRange(ruleData.getL4DstPortRange());
	    setTcpFlags(ruleData.getTcpFlags());
	    setTcpFlagsMask(ruleData.getTcpFlagsMask());

	    setSrcMacInUse(ruleData.getSrcMacInUse());
	    setDstMacInUse(ruleData.getDstMacInUse());
	    setEthTypeInUse(ruleData.getEthTypeInUse());
	    setVlanIdInUse(ruleData.getVlanIdInUse());
	    setVlanPriorityInUse(ruleData.getVlanPriorityInUse());
	    setVlanId2InUse(ruleData.getVlanId2InUse());
	    setVlanPriority2InUse(ruleData.getVlanPriority2InUse());

	    setSrcIpInUse(ruleData.getSrcIpInUse());
	    setDstIpInUse(ruleData.getDstIpInUse());
	    setIsSrcAndDstIp(ruleData.getIsSrcAndDstIp());
	    setTimeToLiveInUse(ruleData.getTimeToLiveInUse());

	    setProtocolInUse(ruleData.getProtocolInUse());
	    setDscpInUse(ruleData.getDscpInUse());

	    setL4SrcPortInUse(ruleData.getL4SrcPortInUse());
	    setL4DstPortInUse(ruleData.getL4DstPortInUse());

	    setL4SrcAndDstPort(ruleData.getIsL4SrcAndDstPort());

	    setTcpFlagsInUse(ruleData.getTcpFlagsInUse());
	    // Array references are assigned, not cloned: after this, a change to the bytes of either
	    // rule's DPI data or mask is seen by both.
	    setDpiData(ruleData.getDpiData());
	    setDpiMask(ruleData.getDpiMask());
    }

    public boolean inPartion()
    {
	return true;
    }

    /**
     * Defaults to 1 until set; the copy constructor and update copy it, updateRuleData does not.
     */
    public int getDpiId()
    {
	return dpi_id;
    }

    public void setDpiId(int id)
    {
	dpi_id = id;
    }

    public int getFrameType()
    {
	return frameType;
    }
    
    public void setFrameType(int fType)
    {
	frameType = fType;
    }

    public void setPermitType(int val)
    {
	PermitType = val;
    }

    public int getPermitType()
    {
	return PermitType;
    }

    /**
     * Each text setter empties its buffer with setLength(0) and appends the new value, so the
     * buffer object is reused and only its contents change; a null argument appends the four
     * characters null, as StringBuffer.append does.
     */
    public void setSrcMac(String val)
    {
	SrcMac.setLength(0);
	SrcMac.append(val);
    }

    public void setSrcMacMask(String val)
    {
	SrcMacMask.setLength(0);
	SrcMacMask.append(val);
    }

    public void setDstMac(String val)
    {
	DstMac.setLength(0);
	DstMac.append(val);
    }

    public void setDstMacMask(String val)
    {
	DstMacMask.setLength(0);
	DstMacMask.append(val);
    }

    /**
     * An EtherType of exactly "0x0" counts as unset: the buffer is cleared first and the early
     * return skips the append, so setEthType("0x0") leaves getEthType() returning "". Other
     * spellings such as "0x0000" or "0" are stored as given.
     */
    public void setEthType(String val)
    {
	EthType.setLength(0);
        String zeroEthType = "0x0";
        if(zeroEthType.equals(val)) return;
	EthType.append(val);
    }

    public void setEthTypeMask(String val)
    {
	EthTypeMask.setLength(0);
	EthTypeMask.append(val);
    }

    /**
     * Range setters store the text verbatim; no parsing, format check or bounds check happens
     * here.
     */
    public void setVlanIdRange(String val)
    {
	VlanId.setLength(0);
	VlanId.append(val);
    }

    public void setVlanPriorityRange(String val)
    {
	VlanPriority.setLength(0);
	VlanPriority.append(val);
    }

    public void setVlanId2Range(String val)
    {
	VlanId2.setLength(0);
	VlanId2.append(val);
    }

    public void setVlanPriority2Range(String val)
    {
	VlanPriority2.setLength(0);
	VlanPriority2.append(val);
    }

    public void setSrcIpRange(String val)
    {
	SrcIpRange.setLength(0);
	SrcIpRange.append(val);
    }

    public void setDstIpRange(String val)
    {
	DstIpRange.setLength(0);
	DstIpRange.append(val);
    }

    public void setTimeToLiveRange(String val)
    {
	TimeToLiveRange.setLength(0);
	TimeToLiveRange.append(val);
    }
   
    public void setProtocol(String val)
    {
	Protocol.setLength(0);
	Protocol.append(val);
    }

    public void setProtocolMask(String val)
    {
	ProtocolMask.setLength(0);
	ProtocolMask.append(val);
    }

    public void setDscp(String val)
    {
	Dscp.setLength(0);
	Dscp.append(val);
    }

    public void setDscpMask(String val)
    {
	DscpMask.setLength(0);
	DscpMask.append(val);
    }

    public void setL4SrcPortRange(String val)
    {
	L4SrcPortRange.setLength(0);
	L4SrcPortRange.append(val);
    }

    public void setL4DstPortRange(String val)
    {
	L4DstPortRange.setLength(0);
	L4DstPortRange.append(val);
    }

    public void setTcpFlags(String val)
    {
	TcpFlags.setLength(0);
	TcpFlags.append(val);
    }

    public void setTcpFlagsMask(String val)
    {
	TcpFlagsMask.setLength(0);
	TcpFlagsMask.append(val);
    }

    /**
     * Each getter builds a new String from its buffer, so the caller gets a snapshot that later
     * setter calls do not change.
     */
    public String getSrcMac()
    {
	return SrcMac.toString();
    }

    public String getSrcMacMask()
    {
	return SrcMacMask.toString();
    }

    public String getDstMac()
    {
	return DstMac.toString();
    }

    public String getDstMacMask()
    {
	return DstMacMask.toString();
    }

    public String getEthType()
    {
	return EthType.toString();
    }

    public String getVlanId()
    {
	return VlanId.toString();
    }

    public String getEthTypeMask()
    {
	return EthTypeMask.toString();
    }

    public String getVlanPriority()
    {
	return VlanPriority.toString();
    }

    public String getVlanId2()
    {
	return VlanId2.toString();
    }

    public String getVlanPriority2()
    {
	return VlanPriority2.toString();
    }

    public String getSrcIpRange()
    {
	return SrcIpRange.toString();
    }

    public String getDstIpRange()
    {
	return DstIpRange.toString();
    }

    public String getTimeToLiveRange()
    {
	return TimeToLiveRange.toString();
    }

    public String getProtocol()
    {
	return Protocol.toString();
    } 

    public String getProtocolMask()
    {
	return ProtocolMask.toString();
    }

    public String getDscp()
    {
	return Dscp.toString();
    }

    public String getDscpMask()
    {
	return DscpMask.toString();
    }

    public String getL4SrcPortRange()
    {
	return L4SrcPortRange.toString();
    }

    public String getL4DstPortRange()
    {
	return L4DstPortRange.toString();
    }
   
    public String getTcpFlags()
    {
	return TcpFlags.toString();
    }
    
    public String getTcpFlagsMask()
    {
	return TcpFlagsMask.toString();
    }

    /**
     * In-use flags are independent of the text values: setting a flag neither clears nor checks
     * the matching buffer, and changing a buffer does not reset its flag.
     */
    public void setSrcMacInUse(boolean val)
    {
	SrcMacInUse = val;
    }

    public void setDstMacInUse(boolean val)
    {
	DstMacInUse = val;
    }

    public void setEthTypeInUse(boolean val)
    {
	EthTypeInUse = val;
    }

    public void setVlanIdInUse(boolean val)
    {
	VlanIdInUse = val;
    }

    public void setVlanPriorityInUse(boolean val)
    {
	VlanPriorityInUse = val;
    }

    public void setVlanId2InUse(boolean val)
    {
	VlanId2InUse = val;
    }

    public void setVlanPriority2InUse(boolean val)
    {
	VlanPriority2InUse = val;
    }

    public void setSrcIpInUse(boolean val)
    {
	SrcIpInUse = val;
    }

    public void setDstIpInUse(boolean val)
    {
	DstIpInUse = val;
    }

    public void setTimeToLiveInUse(boolean val)
    {
	TimeToLiveInUse = val;
    }

    public void setProtocolInUse(boolean val)
    {
	ProtocolInUse = val;
    }

    public void setDscpInUse(boolean val)
    {
	DscpInUse = val;
    }

    public void setL4SrcPortInUse(boolean val)
    {
	L4SrcPortInUse = val;
    }

    public void setL4DstPortInUse(boolean val)
    {
	L4DstPortInUse = val;
    }

    /**
     * Writes IsSrcOrDstL4Port, the flag read by getIsL4SrcAndDstPort.
     */
    public void setL4SrcAndDstPort(boolean val)
    {
	IsSrcOrDstL4Port = val;
    }

    public void setTcpFlagsInUse(boolean val)
    {
	TcpFlagsInUse = val;
    }

    public boolean getSrcMacInUse()
    {
	return SrcMacInUse;
    }

    public boolean getDstMacInUse()
    {
	return DstMacInUse;
    }

    public boolean getEthTypeInUse()
    {
	return EthTypeInUse;
    }

    public boolean getVlanIdInUse()
    {
	return VlanIdInUse;
    }

    public boolean getVlanPriorityInUse()
    {
	return VlanPriorityInUse;
    }

    public boolean getVlanId2InUse()
    {
	return VlanId2InUse;
    }

    public boolean getVlanPriority2InUse()
    {
	return VlanPriority2InUse;
    }

    public boolean getSrcIpInUse()
    {
	return SrcIpInUse;
    }

    public boolean getDstIpInUse()
    {
	return DstIpInUse;
    }

    public boolean getTimeToLiveInUse()
    {
	return TimeToLiveInUse;
    }

    public boolean getProtocolInUse()
    {
	return ProtocolInUse;
    }

    public boolean getDscpInUse()
    {
	return DscpInUse;
    }

    public boolean getL4SrcPortInUse()
    {
	return L4SrcPortInUse;
    }

    public boolean getL4SrcPortMaskInUse()
    {
	return L4SrcPortMaskInUse;
    }

    public boolean getL4DstPortInUse()
    {
	return L4DstPortInUse;
    }

    public boolean getL4DstPortMaskInUse()
    {
	return L4DstPortMaskInUse;
    }

    public boolean getIsL4SrcAndDstPort()
    {
	return IsSrcOrDstL4Port;
    }
   
    public boolean getTcpFlagsInUse()
    {
	return TcpFlagsInUse;
    }

    /**
     * Returns true with no state check; getIcon and isSecure both read it, so for this class
     * getIcon returns the plain rule icon and isSecure returns false.
     */
    @Override
    public boolean inPartition()
    {
	return true;
    }

    /**
     * Starts from the shared RuleConstants.ruleIcon and merges the shield decorator onto it only
     * when the object is outside a partition; otherwise the shared icon itself is returned.
     */
    @Override
    public ImageIcon getIcon()
    {
	ImageIcon image = RuleConstants.ruleIcon; 

	// Add any additional decorators to the image if required
	if (!inPartition())
	    image = mergeIcons(image, RuleConstants.decor_shield);

	return image;
    }

    /**
     * Secure is defined as the negation of inPartition, so its answer changes only where
     * inPartition returns false.
     */
    @Override
    public boolean isSecure()
    {
	return !inPartition();
    }

    /**
     * Returns the stored array itself, so writes through it change this rule's DPI data.
     */
    public byte[] getDpiData()
    {
	return DpiData;
    }

    /**
     * Keeps the caller's array with no length check against the 40-byte default; passing null
     * stores null.
     */
    public void setDpiData(byte[] vals)
    {
	DpiData = vals;
    }

    public byte[] getDpiMask()
    {
	return DpiMask;
    }

    public void setDpiMask(byte[] vals)
    {
	DpiMask = vals;
    }

    public int getHwRuleCountConnFilter()
    {
	return HwRuleCountConnFilter;
    }

    public void setHwRuleCountConnFilter(int value)
    {
	HwRuleCountConnFilter = value;
    }

    public int getHwRuleCountDestFilter()
    {
	return HwRuleCountDestFilter;
    }

    public void setHwRuleCountDestFilter(int value)
    {
	HwRuleCountDestFilter = value;
    }

    /**
     * Reads IsSrcOrDstIp, which setIsSrcAndDstIp writes and updateRuleData copies.
     */
    public boolean getIsSrcAndDstIp()
    {
	return IsSrcOrDstIp;
    }

    public void setIsSrcAndDstIp(boolean val)
    {
	IsSrcOrDstIp = val;
    }

    /**
     * The 0 here is replaced by 2 in the no-argument constructor but kept by the copy constructor.
     */
    private int PermitType = 0;
    private int frameType = 0;

    private int HwRuleCountConnFilter = 0;
    private int HwRuleCountDestFilter = 0;

    /**
     * These capacities are only initial sizes; StringBuffer grows as needed, so longer values are
     * stored in full.
     */
    private StringBuffer SrcMac = new StringBuffer(20);
    private StringBuffer SrcMacMask = new StringBuffer(20);
    private StringBuffer DstMac = new StringBuffer(20);
    private StringBuffer DstMacMask = new StringBuffer(20);
    private StringBuffer EthType = new StringBuffer(50);
    private StringBuffer EthTypeMask = new StringBuffer(6);
    private StringBuffer VlanId = new StringBuffer(6);
    private StringBuffer VlanPriority = new StringBuffer(6);
    private StringBuffer VlanId2 = new StringBuffer(6);
    private StringBuffer VlanPriority2 = new StringBuffer(6);
    private StringBuffer SrcIpRange = new StringBuffer(40);
    private StringBuffer DstIpRange = new StringBuffer(40);
    private StringBuffer TimeToLiveRange = new StringBuffer(6);
    private StringBuffer Protocol = new StringBuffer(50);
    private StringBuffer ProtocolMask = new StringBuffer(6);
    private StringBuffer Dscp = new StringBuffer(10);
    private StringBuffer DscpMask = new StringBuffer(10);
    private StringBuffer L4SrcPortRange = new StringBuffer(100);
    private StringBuffer L4DstPortRange = new StringBuffer(100);
    private StringBuffer TcpFlags = new StringBuffer(10);
    private StringBuffer TcpFlagsMask = new StringBuffer(10);

    /**
     * All flags start false, so a new rule has no criterion marked in use.
     */
    private boolean SrcMacInUse = false;
    private boolean DstMacInUse = false;
    private boolean EthTypeInUse = false;
    private boolean VlanIdInUse = false;
    private boolean VlanPriorityInUse = false;
    private boolean VlanId2InUse = false;
    private boolean VlanPriority2InUse = false;
    private boolean SrcIpInUse = false;
    private boolean DstIpInUse = false;
    private boolean IsSrcOrDstIp = false;
    private boolean TimeToLiveInUse = false;
    private boolean ProtocolInUse = false;
    private boolean DscpInUse = false;
    private boolean L4SrcPortInUse = false;
    private boolean L4SrcPortMaskInUse = false;
    private boolean L4DstPortInUse = false;
    private boolean L4DstPortMaskInUse = false;
    private boolean IsSrcOrDstL4Port = false; 
    private boolean TcpFlagsInUse = false; 

    /**
     * The two 40-byte arrays start zero-filled and are replaced as a whole, never resized, by
     * setDpiData and setDpiMask.
     */
    private int dpi_id = 1; 
    private byte [] DpiData = new byte[40];
    private byte [] DpiMask = new byte[40];
}
