/*
 * Describes a packet definition as a byte-packed native structure of twenty-seven members and
 * converts it to and from PacketDef. The members cover Ethernet, VLAN, IPv4/IPv6 and layer-4
 * header fields plus a payload. Text fields travel in fixed-capacity AnsiString buffers and
 * numbers in Int32 members, and the boolean raw-packet flag is carried as an int. The no-arg and
 * PacketDef constructors repeat the same init member list, and toObject reads every member back
 * into a new PacketDef.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.PacketDef;

class I_PACKET_DEF extends Structure 
{
	public Int32 Id = new Int32(0);
    public AnsiString Name = new AnsiString(51);
    public AnsiString Description = new AnsiString(250);
    public Int32 TotalSize = new Int32(0);
    /**
     * Holds the raw-packet boolean as an int, because the structure carries it in an Int32 rather
     * than an IntBool.
     */
    public Int32 RawPacket = new Int32(0);
    /**
     * Capacity 18 is one more than the 17 characters of a colon-separated MAC text such as
     * 00:11:22:33:44:55.
     */
    public AnsiString SrcMac = new AnsiString(18);
    public AnsiString DstMac = new AnsiString(18);
    public Int32 EthType = new Int32(0);
    public Int32 Vlan1 = new Int32(0);
    public Int32 Vlan2 = new Int32(0);
    /**
     * 16 is one more than the 15 characters of the longest dotted IPv4 text, 255.255.255.255.
     */
    public AnsiString SrcIpV4 = new AnsiString(16);
    public AnsiString DstIpV4 = new AnsiString(16);
    /**
     * 40 is one more than the 39 characters of a full IPv6 text with eight four-digit groups and
     * seven colons.
     */
    public AnsiString SrcIpV6 = new AnsiString(40);
    public AnsiString DstIpV6 = new AnsiString(40);
    /**
     * The defaults 4 and 6 survive only in structures built with the no-arg constructor. The
     * PacketDef constructor overwrites both from the data object, and initFrom overwrites them in
     * copies.
     */
    public Int32 Version1 = new Int32(4);
    public Int32 Version2 = new Int32(6);
    public Int32 Ttl = new Int32(0);
    public Int32 HopLimit = new Int32(0);
    public Int32 L4proto = new Int32(0);
    public Int32 Nextheader = new Int32(0);
    public AnsiString Dscp = new AnsiString(10);
    public AnsiString TrafficClass = new AnsiString(10);
    public Int32  FlowLabel = new Int32(0);
    public Int32 SrcPort = new Int32(0);
    public Int32 DstPort = new Int32(0);
    public Int32 PayloadType = new Int32(0);
    /**
     * Far larger than any other member, so this buffer dominates the record size. Every instance,
     * including those made by clone and the copy constructor, carries a buffer of this capacity.
     */
    public AnsiString PayloadData = new AnsiString(47592);

    public I_PACKET_DEF()
    {
        // This list and the one in the PacketDef constructor must stay identical in order.
        // Alignment 1 packs the 27 members back to back, so one swapped entry shifts every later
        // offset.
        init(new Parameter[]{Id, Name, Description, TotalSize, RawPacket, SrcMac, DstMac, EthType, Vlan1, 
                Vlan2, SrcIpV4, DstIpV4, SrcIpV6, DstIpV6, Version1, Version2, Ttl, HopLimit, L4proto, Nextheader, Dscp, 
                TrafficClass, FlowLabel, SrcPort, DstPort, PayloadType, PayloadData}, (short) 1);
    }

    public I_PACKET_DEF(I_PACKET_DEF _data)
    {
        this();
        initFrom(_data);
    }

    public I_PACKET_DEF(PacketDef _data)
    {
        init(new Parameter[]{Id, Name, Description, TotalSize, RawPacket, SrcMac, DstMac, EthType, Vlan1, 
                Vlan2, SrcIpV4, DstIpV4, SrcIpV6, DstIpV6, Version1, Version2, Ttl, HopLimit, L4proto, Nextheader, Dscp, 
                TrafficClass, FlowLabel,SrcPort, DstPort, PayloadType, PayloadData}, (short) 1);
        Id.setValue(_data.getObjectId());
        Name.setValue(_data.getObjectName());
        Description.setValue(_data.getDescription());
        TotalSize.setValue(_data.getTotalSize());
        // The boolean is written as 1 for true and 0 for false.
        RawPacket.setValue(_data.isRawPacket()?1:0);
        SrcMac.setValue(_data.getSrcMac());
        DstMac.setValue(_data.getDstMac());
        EthType.setValue(_data.getEthType());
        Vlan1.setValue(_data.getVlan1());
        Vlan2.setValue(_data.getVlan2());
        SrcIpV4.setValue(_data.getSrcIpV4());
        DstIpV4.setValue(_data.getDstIpV4());
        SrcIpV6.setValue(_data.getSrcIpV6());
        DstIpV6.setValue(_data.getDstIpV6());
        Version1.setValue(_data.getVersion1());
        Version2.setValue(_data.getVersion2());
        Ttl.setValue(_data.getTimeToLive());
        HopLimit.setValue(_data.getHopLimit());
        L4proto.setValue(_data.getL4Protocol());
        Nextheader.setValue(_data.getNextHeader());
        Dscp.setValue(_data.getDscp());
        TrafficClass.setValue(_data.getTrafficClass());
        FlowLabel.setValue(_data.getFlowLabel());
        SrcPort.setValue(_data.getSrcPort());
        DstPort.setValue(_data.getDstPort());
        PayloadType.setValue(_data.getPayloadType());
        PayloadData.setValue(_data.getPayloadData());
    }

    @Override
    public Object clone()
    {
        I_PACKET_DEF cloned = new I_PACKET_DEF();
        cloned.initFrom(this);
        return cloned;
    }

    public PacketDef toObject()
    {
		PacketDef pd = new PacketDef(); 
		// The int casts narrow the long that Int32 returns, so values the constructor wrote come
		// back unchanged.
		pd.setObjectId((int)this.Id.getValue()); 
		pd.setObjectName(this.Name.getValue()); 
		pd.setDescription(this.Description.getValue()); 
		pd.setTotalSize((int)this.TotalSize.getValue()); 
		// Only the value 1 maps back to true; 0, 2 or -1 from the native side all yield false.
		pd.setRawPacket((this.RawPacket.getValue()==1)?true:false); 
		pd.setSrcMac(this.SrcMac.getValue()); 
		pd.setDstMac(this.DstMac.getValue()); 
		pd.setEthType((int)this.EthType.getValue()); 
		pd.setVlan1((int)this.Vlan1.getValue()); 
		pd.setVlan2((int)this.Vlan2.getValue()); 
		pd.setSrcIpV4(this.SrcIpV4.getValue()); 
		pd.setDstIpV4(this.DstIpV4.getValue()); 
		pd.setSrcIpV6(this.SrcIpV6.getValue()); 
		pd.setDstIpV6(this.DstIpV6.getValue()); 
		pd.setVersion1((int)this.Version1.getValue()); 
		pd.setVersion2((int)this.Version2.getValue()); 
		pd.setTimeToLive((int)this.Ttl.getValue()); 
		pd.setHopLimit((int)this.HopLimit.getValue()); 
		pd.setL4Protocol((int)this.L4proto.getValue()); 
		pd.setNextHeader((int)this.Nextheader.getValue()); 
	    pd.setDscp(this.Dscp.getValue()); 
	    pd.setTrafficClass(this.TrafficClass.getValue()); 
	    pd.setFlowLabel((int)this.FlowLabel.getValue()); 
		pd.setSrcPort((int)this.SrcPort.getValue()); 
		pd.setDstPort((int)this.DstPort.getValue()); 
		pd.setPayloadType((int)this.PayloadType.getValue()); 
		pd.setPayloadData(this.PayloadData.getValue()); 
		
		return pd;
    }
}
