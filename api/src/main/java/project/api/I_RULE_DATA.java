/*
 * Translates between RuleData and a flat packet-match structure. The structure holds type
 * counters, MAC and EtherType strings with masks, VLAN, IP, TTL and L4 port ranges, protocol, DSCP
 * and TCP flag values with masks, a block of Int32 in-use flags, and two DPI byte arrays. Both
 * field-setting constructors register the same 46 members with 1-byte alignment. The RuleData
 * constructor copies every value, turning booleans into 1 or 0 and DPI bytes into UInt8 elements
 * one by one. toObject reverses this into a new RuleData. InPartition and DpiId are left out of
 * the registered list, so they travel only on the Java object.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;

import project.api.data.RuleData;

/*
 * Native layout of a permit/filter rule. InPartition and DpiId are not
 * part of the registered native layout.
 */

class I_RULE_DATA extends Structure {
	/**
	 * MAX_DPI_DATA_C sets the element count of both DPI arrays, so changing it changes the native
	 * size. MAX_IP_RANGE_LEN here is independent of the constant with the same name in I_RULE and
	 * has a different value.
	 */
	static final int MAX_DPI_DATA_C = 40;
	static final int MAX_RANGE_LEN = 51;
	static final int MAX_IP_RANGE_LEN = 800;

	public Int32 PermitType = new Int32(0);
	public Int32 FrameType = new Int32(0);

	/**
	 * The two hardware rule counts are plain integers, copied unchanged in both directions apart
	 * from narrowing to int on the way out.
	 */
	public Int32 HwRuleCountConnFilter = new Int32(0);
	public Int32 HwRuleCountDestFilter = new Int32(0);

	/**
	 * Every string capacity below is part of the layout, so resizing one shifts the offset of
	 * every later member, including the flag block and the DPI arrays.
	 */
	public AnsiString SrcMac = new AnsiString(18);
	public AnsiString SrcMacMask = new AnsiString(18);
	public AnsiString DstMac = new AnsiString(18);
	public AnsiString DstMacMask = new AnsiString(18);
	public AnsiString EthType = new AnsiString(50);
	public AnsiString EthTypeMask = new AnsiString(6);

	/**
	 * MAX_RANGE_LEN sizes the four VLAN ranges and the TTL range, while MAX_IP_RANGE_LEN sizes
	 * only the source and destination IP ranges.
	 */
	public AnsiString VlanIdRange = new AnsiString(MAX_RANGE_LEN);
	public AnsiString VlanPriRange = new AnsiString(MAX_RANGE_LEN);
	public AnsiString VlanId2Range = new AnsiString(MAX_RANGE_LEN);
	public AnsiString VlanPri2Range = new AnsiString(MAX_RANGE_LEN);

	public AnsiString SrcIpRange = new AnsiString(MAX_IP_RANGE_LEN);
	public AnsiString DstIpRange = new AnsiString(MAX_IP_RANGE_LEN);
	public AnsiString TimeToLiveRange = new AnsiString(MAX_RANGE_LEN);

	public AnsiString Protocol = new AnsiString(50);
	public AnsiString ProtocolMask = new AnsiString(6);

	public AnsiString Dscp = new AnsiString(6);
	public AnsiString DscpMask = new AnsiString(6);

	public AnsiString L4SrcPortRange = new AnsiString(100);
	public AnsiString L4DstPortRange = new AnsiString(100);

	public AnsiString TcpFlags = new AnsiString(6);
	public AnsiString TcpFlagsMask = new AnsiString(6);

	/**
	 * Each in-use flag is written as 1 or 0 from a RuleData boolean; on the way back only 1 counts
	 * as true.
	 */
	public Int32 SrcMacInUse = new Int32(0);
	public Int32 DstMacInUse = new Int32(0);
	public Int32 EthTypeInUse = new Int32(0);
	public Int32 VlanIdInUse = new Int32(0);
	public Int32 VlanPriorityInUse = new Int32(0);
	public Int32 VlanId2InUse = new Int32(0);
	public Int32 VlanPriority2InUse = new Int32(0);
	public Int32 SrcIpInUse = new Int32(0);
	public Int32 DstIpInUse = new Int32(0);
	/**
	 * This flag is exchanged with RuleData through its IsSrcAndDstIp accessors.
	 */
	public Int32 IsSrcOrDstIp = new Int32(0);
	public Int32 TimeToLiveInUse = new Int32(0);
	public Int32 ProtocolInUse = new Int32(0);
	public Int32 DscpInUse = new Int32(0);
	public Int32 L4SrcPortInUse = new Int32(0);
	public Int32 L4SrcPortMaskInUse = new Int32(0);
	public Int32 L4DstPortInUse = new Int32(0);
	public Int32 L4DstPortMaskInUse = new Int32(0);
	public Int32 IsSrcOrDstL4Port = new Int32(0);
	public Int32 TcpFlagsInUse = new Int32(0);

	/**
	 * Each DPI array is MAX_DPI_DATA_C unsigned bytes stored inline; they are the last registered
	 * members.
	 */
	public PrimitiveArray DpiData = new PrimitiveArray(UInt8.class, MAX_DPI_DATA_C);
	public PrimitiveArray DpiMask = new PrimitiveArray(UInt8.class, MAX_DPI_DATA_C);
	
	/**
	 * Being unregistered, these add nothing to the native size, and native calls do not change
	 * them.
	 */
	public IntBool InPartition = new IntBool(false);
	public Int32 DpiId = new Int32(0);
	

	public I_RULE_DATA() {
		// The array order is the native field order and must stay identical to the list in the
		// RuleData constructor; inserting a member in one list but not the other gives two
		// different layouts.
		init(new Parameter[] { PermitType, FrameType, HwRuleCountConnFilter, HwRuleCountDestFilter, SrcMac,
				SrcMacMask, DstMac, DstMacMask, EthType, EthTypeMask, VlanIdRange, VlanPriRange, VlanId2Range,
				VlanPri2Range, SrcIpRange, DstIpRange, TimeToLiveRange, Protocol, ProtocolMask, Dscp, DscpMask,
				L4SrcPortRange, L4DstPortRange, TcpFlags, TcpFlagsMask, SrcMacInUse, DstMacInUse, EthTypeInUse,
				VlanIdInUse, VlanPriorityInUse, VlanId2InUse, VlanPriority2InUse, SrcIpInUse, DstIpInUse,
				IsSrcOrDstIp, TimeToLiveInUse, ProtocolInUse, DscpInUse, L4SrcPortInUse, L4SrcPortMaskInUse,
				L4DstPortInUse, L4DstPortMaskInUse, IsSrcOrDstL4Port, TcpFlagsInUse, DpiData, DpiMask }, (short) 1);
	}

	public I_RULE_DATA(I_RULE_DATA val) {
		this();
		initFrom(val);
	}

	public I_RULE_DATA(RuleData rule) {
		init(new Parameter[] { PermitType, FrameType, HwRuleCountConnFilter, HwRuleCountDestFilter, SrcMac,
				SrcMacMask, DstMac, DstMacMask, EthType, EthTypeMask, VlanIdRange, VlanPriRange, VlanId2Range,
				VlanPri2Range, SrcIpRange, DstIpRange, TimeToLiveRange, Protocol, ProtocolMask, Dscp, DscpMask,
				L4SrcPortRange, L4DstPortRange, TcpFlags, TcpFlagsMask, SrcMacInUse, DstMacInUse, EthTypeInUse,
				VlanIdInUse, VlanPriorityInUse, VlanId2InUse, VlanPriority2InUse, SrcIpInUse, DstIpInUse,
				IsSrcOrDstIp, TimeToLiveInUse, ProtocolInUse, DscpInUse, L4SrcPortInUse, L4SrcPortMaskInUse,
				L4DstPortInUse, L4DstPortMaskInUse, IsSrcOrDstL4Port, TcpFlagsInUse, DpiData, DpiMask }, (short) 1);
		PermitType.setValue(rule.getPermitType());
		FrameType.setValue(rule.getFrameType());

		HwRuleCountConnFilter.setValue(rule.getHwRuleCountConnFilter());
		HwRuleCountDestFilter.setValue(rule.getHwRuleCountDestFilter());

		SrcMac.setValue(rule.getSrcMac());
		SrcMacMask.setValue(rule.getSrcMacMask());
		DstMac.setValue(rule.getDstMac());
		DstMacMask.setValue(rule.getDstMacMask());
		EthType.setValue(rule.getEthType());
		EthTypeMask.setValue(rule.getEthTypeMask());

		// The RuleData VLAN getters have no Range suffix, while toObject writes back through
		// setVlanIdRange and the matching setters.
		VlanIdRange.setValue(rule.getVlanId());
		VlanPriRange.setValue(rule.getVlanPriority());
		VlanId2Range.setValue(rule.getVlanId2());
		VlanPri2Range.setValue(rule.getVlanPriority2());

		SrcIpRange.setValue(rule.getSrcIpRange());
		DstIpRange.setValue(rule.getDstIpRange());
		TimeToLiveRange.setValue(rule.getTimeToLiveRange());

		Protocol.setValue(rule.getProtocol());
		ProtocolMask.setValue(rule.getProtocolMask());

		Dscp.setValue(rule.getDscp());
		DscpMask.setValue(rule.getDscpMask());

		L4SrcPortRange.setValue(rule.getL4SrcPortRange());
		L4DstPortRange.setValue(rule.getL4DstPortRange());

		TcpFlags.setValue(rule.getTcpFlags());
		TcpFlagsMask.setValue(rule.getTcpFlagsMask());

		// Each boolean becomes 1 or 0; for example a true source-MAC flag is stored as 1.
		SrcMacInUse.setValue(rule.getSrcMacInUse() ? 1 : 0);
		DstMacInUse.setValue(rule.getDstMacInUse() ? 1 : 0);
		EthTypeInUse.setValue(rule.getEthTypeInUse() ? 1 : 0);
		VlanIdInUse.setValue(rule.getVlanIdInUse() ? 1 : 0);
		VlanPriorityInUse.setValue(rule.getVlanPriorityInUse() ? 1 : 0);
		VlanId2InUse.setValue(rule.getVlanId2InUse() ? 1 : 0);
		VlanPriority2InUse.setValue(rule.getVlanPriority2InUse() ? 1 : 0);
		SrcIpInUse.setValue(rule.getSrcIpInUse() ? 1 : 0);
		DstIpInUse.setValue(rule.getDstIpInUse() ? 1 : 0);
		// The flag is filled from getIsSrcAndDstIp and read back in toObject through
		// setIsSrcAndDstIp.
		IsSrcOrDstIp.setValue(rule.getIsSrcAndDstIp() ? 1 : 0);
		TimeToLiveInUse.setValue(rule.getTimeToLiveInUse() ? 1 : 0);
		ProtocolInUse.setValue(rule.getProtocolInUse() ? 1 : 0);
		DscpInUse.setValue(rule.getDscpInUse() ? 1 : 0);
		L4SrcPortInUse.setValue(rule.getL4SrcPortInUse() ? 1 : 0);
		L4SrcPortMaskInUse.setValue(rule.getL4SrcPortMaskInUse() ? 1 : 0);
		L4DstPortInUse.setValue(rule.getL4DstPortInUse() ? 1 : 0);
		L4DstPortMaskInUse.setValue(rule.getL4DstPortMaskInUse() ? 1 : 0);
		// Filled from getIsL4SrcAndDstPort and read back in toObject through setL4SrcAndDstPort.
		IsSrcOrDstL4Port.setValue(rule.getIsL4SrcAndDstPort() ? 1 : 0);
		TcpFlagsInUse.setValue(rule.getTcpFlagsInUse() ? 1 : 0);

		// Only the first tmp.length slots are written, so a 10-byte input leaves slots 10 to 39 at
		// their constructed values. The input is expected to hold at most MAX_DPI_DATA_C bytes.
		byte[] tmp = rule.getDpiData();
        for (int i = 0; i < tmp.length; i++) 
           DpiData.setElement(i, new UInt8(tmp[i]));

        // tmp is reused for the mask, and the same first-length-only rule applies, so data and
        // mask lengths need not match.
        tmp = rule.getDpiMask();
        for (int i = 0; i < tmp.length; i++)	
           DpiMask.setElement(i, new UInt8(tmp[i]));
	}

	public Object clone() {
		I_RULE_DATA that = new I_RULE_DATA();
		that.initFrom(this);
		return that;
	}

	/**
	 * Builds a new RuleData from the current member values; it does not touch native memory
	 * itself, so any native call must already have filled the structure.
	 */
	public RuleData toObject() {
		RuleData ruleData = new RuleData();

		// Int32 values come back as long and are narrowed to int for every integer field.
		ruleData.setPermitType((int) PermitType.getValue());
		ruleData.setFrameType((int) FrameType.getValue());

		ruleData.setHwRuleCountConnFilter((int) HwRuleCountConnFilter.getValue());
        ruleData.setHwRuleCountDestFilter((int) HwRuleCountDestFilter.getValue());
		
		ruleData.setSrcMac(SrcMac.getValue());
		ruleData.setSrcMacMask(SrcMacMask.getValue());
		ruleData.setDstMac(DstMac.getValue());
		ruleData.setDstMacMask(DstMacMask.getValue());
		ruleData.setEthType(EthType.getValue());
		ruleData.setEthTypeMask(EthTypeMask.getValue());

		ruleData.setVlanIdRange(VlanIdRange.getValue());
		ruleData.setVlanPriorityRange(VlanPriRange.getValue());
		ruleData.setVlanId2Range(VlanId2Range.getValue());
		ruleData.setVlanPriority2Range(VlanPri2Range.getValue());

		ruleData.setSrcIpRange(SrcIpRange.getValue());
		ruleData.setDstIpRange(DstIpRange.getValue());
		ruleData.setTimeToLiveRange(TimeToLiveRange.getValue());

		ruleData.setProtocol(Protocol.getValue());
		ruleData.setProtocolMask(ProtocolMask.getValue());

		ruleData.setDscp(Dscp.getValue());
		ruleData.setDscpMask(DscpMask.getValue());

		ruleData.setL4SrcPortRange(L4SrcPortRange.getValue());
		ruleData.setL4DstPortRange(L4DstPortRange.getValue());

		ruleData.setTcpFlags(TcpFlags.getValue());
		ruleData.setTcpFlagsMask(TcpFlagsMask.getValue());

		// Only an exact 1 becomes true; a stored 2 or -1 becomes false.
		ruleData.setSrcMacInUse(SrcMacInUse.getValue() == 1 ? true : false);
		ruleData.setDstMacInUse(DstMacInUse.getValue() == 1 ? true : false);
		ruleData.setEthTypeInUse(EthTypeInUse.getValue() == 1 ? true : false);
		ruleData.setVlanIdInUse(VlanIdInUse.getValue() == 1 ? true : false);
		ruleData.setVlanPriorityInUse(VlanPriorityInUse.getValue() == 1 ? true : false);
		ruleData.setVlanId2InUse(VlanId2InUse.getValue() == 1 ? true : false);
		ruleData.setVlanPriority2InUse(VlanPriority2InUse.getValue() == 1 ? true : false);
		ruleData.setSrcIpInUse(SrcIpInUse.getValue() == 1 ? true : false);
		ruleData.setDstIpInUse(DstIpInUse.getValue() == 1 ? true : false);
		ruleData.setIsSrcAndDstIp(IsSrcOrDstIp.getValue() == 1 ? true : false);
		ruleData.setTimeToLiveInUse(TimeToLiveInUse.getValue() == 1 ? true : false);
		ruleData.setProtocolInUse(ProtocolInUse.getValue() == 1 ? true : false);
		ruleData.setDscpInUse(DscpInUse.getValue() == 1 ? true : false);
		ruleData.setL4SrcPortInUse(L4SrcPortInUse.getValue() == 1 ? true : false);
		ruleData.setL4DstPortInUse(L4DstPortInUse.getValue() == 1 ? true : false);
		ruleData.setL4SrcAndDstPort(IsSrcOrDstL4Port.getValue() == 1 ? true : false);
		ruleData.setTcpFlagsInUse(TcpFlagsInUse.getValue() == 1 ? true : false);
		
		// getBytes returns the array's whole storage, not only the length first supplied, so a
		// rule built from 10 DPI bytes comes back with all slots, the trailing ones as stored.
		byte[] temp = DpiData.getBytes();
		ruleData.setDpiData(temp);
		
		temp = DpiMask.getBytes();
		ruleData.setDpiMask(temp);
		
		// These two come from the Java-side fields only, because they are not registered with the
		// structure.
		ruleData.setInPartition(InPartition.getBooleanValue());
		ruleData.setDpiId((int) DpiId.getValue());
		
		return ruleData;
	}
}
