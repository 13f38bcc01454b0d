/*
 * Holds the editable header values of one defined packet (MAC addresses, EtherType, two VLAN tags,
 * IPv4 and IPv6 addresses and header fields, ports and payload) together with its own name and
 * description. Text values live in private StringBuffers that setters clear and refill, and
 * getters return as fresh String snapshots; numeric values are plain ints. The no-arg constructor
 * fills neutral defaults, and the copy constructor and update move every header value from another
 * instance, which isEqual then compares. The layer3, layer4, isTcp and isUdp checks first read
 * EthType, then read either the IPv4 protocol field or the IPv6 next-header field.
 */
package project.api.data;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;

import javax.swing.ImageIcon;

import project.api.constants.PacketDefConstants;

/**
 * This class is used as a object to pass data between server and client.
 */

public class PacketDef  extends BaseObject
{
    /**
     * Creates a packet definition with default field values
     */
    public PacketDef() {
        // Field initializers have already run, so these calls override several of them: EthType
        // goes from 0 to -1, total size from 0 to 64 and payload type from 1 to 4.
        setObjectType(OBJ_TYPE_PACKET_DEF);
        // Registers the type with AWT data transfer as a reference to an object inside the same
        // JVM, rather than as serialized data.
        setDataFlavor(new DataFlavor(PacketDef.class,
                "application/x-java-jvm-local-objectref;class=project.api.data.PacketDef"));
        setTotalSize(64);
        setRawPacket(false);
        setSrcMac("00:00:00:00:00:00");
        setDstMac("00:00:00:00:00:00");
        // With EthType at -1, layer3, isIpV4 and isIpV6 are all false for a fresh instance, so
        // layer4, isTcp and isUdp are false too.
        setEthType(-1);
        setVlan1(-1);
        setVlan2(-1);
        setSrcIpV4("000.000.000.000");
        setDstIpV4("000.000.000.000");
        setSrcIpV6("0000:0000:0000:0000:0000:0000:0000:0000");
        setDstIpV6("0000:0000:0000:0000:0000:0000:0000:0000");
        setVersion1(4);
        setVersion2(6);
        setTimeToLive(0);
        setHopLimit(0);
        setL4Protocol(-1);
        setNextHeader(-1);
        setDscp("00000000");
        setTrafficClass("00000000");
        setFlowLabel(0);
        // Ports start at -1 here, although the field initializers use 0.
        setSrcPort(-1);
        setDstPort(-1);
        setPayloadType(4);
        // An empty payload gives payloadData length 0, while its large initial capacity stays
        // allocated.
        setPayloadData("");

    }

    @Override
    public String toString() {
        // Reads the same buffer as getObjectName, so any code that prints the object shows the
        // packet name.
        return name.toString();
    }

    /**
     * Constructor to set all common attributes
     */
    public PacketDef(PacketDef other) {
        // Each text value passes through a setter that appends into this instance's own buffer, so
        // later edits to other do not show up in the copy.
        setObjectName(other.getObjectName());
        setDescription(other.getDescription());
        setObjectId(other.getObjectId());
        // Object type and data flavor are set fresh instead of copied, so the copy always carries
        // the packet-definition type.
        setObjectType(OBJ_TYPE_PACKET_DEF);
        setDataFlavor(new DataFlavor(PacketDef.class,
                "application/x-java-jvm-local-objectref;class=project.api.data.PacketDef"));
        setTotalSize(other.getTotalSize());
        setRawPacket(other.isRawPacket());
        setSrcMac(other.getSrcMac());
        setDstMac(other.getDstMac());
        setEthType(other.getEthType());
        setVlan1(other.getVlan1());
        setVlan2(other.getVlan2());
        setSrcIpV4(other.getSrcIpV4());
        setDstIpV4(other.getDstIpV4());
        setSrcIpV6(other.getSrcIpV6());
        setDstIpV6(other.getDstIpV6());
        setVersion1(other.getVersion1());
        setVersion2(other.getVersion2());
        setTimeToLive(other.getTimeToLive());
        setHopLimit(other.getHopLimit());
        setL4Protocol(other.getL4Protocol());
        setNextHeader(other.getNextHeader());
        setDscp(other.getDscp());
        setTrafficClass(other.getTrafficClass());
        setFlowLabel(other.getFlowLabel());
        setSrcPort(other.getSrcPort());
        setDstPort(other.getDstPort());
        setPayloadType(other.getPayloadType());
        setPayloadData(other.getPayloadData());

    }

    /**
     * Copies the same values as the copy constructor, including the object id, but leaves this
     * instance's object type and data flavor unchanged.
     */
    public void update(PacketDef pktDef) {
        setObjectName(pktDef.getObjectName());
        setDescription(pktDef.getDescription());
        setObjectId(pktDef.getObjectId());
        setTotalSize(pktDef.getTotalSize());
        setRawPacket(pktDef.isRawPacket());
        setSrcMac(pktDef.getSrcMac());
        setDstMac(pktDef.getDstMac());
        setEthType(pktDef.getEthType());
        setVlan1(pktDef.getVlan1());
        setVlan2(pktDef.getVlan2());
        setSrcIpV4(pktDef.getSrcIpV4());
        setDstIpV4(pktDef.getDstIpV4());
        setSrcIpV6(pktDef.getSrcIpV6());
        setDstIpV6(pktDef.getDstIpV6());
        setVersion1(pktDef.getVersion1());
        setVersion2(pktDef.getVersion2());
        setTimeToLive(pktDef.getTimeToLive());
        setHopLimit(pktDef.getHopLimit());
        setL4Protocol(pktDef.getL4Protocol());
        setNextHeader(pktDef.getNextHeader());
        setDscp(pktDef.getDscp());
        setTrafficClass(pktDef.getTrafficClass());
        setFlowLabel(pktDef.getFlowLabel());
        setSrcPort(pktDef.getSrcPort());
        setDstPort(pktDef.getDstPort());
        setPayloadType(pktDef.getPayloadType());
        setPayloadData(pktDef.getPayloadData());
    }

    public boolean isEqual(PacketDef obj) {
    // Strings are compared with equals and numbers and the raw flag with ==. The object id is not
    // among the compared values, so two packets that differ only in id count as equal.
    if ( getObjectName().equals(obj.getObjectName()) &&
         getDescription().equals(obj.getDescription()) &&
         getTotalSize() == obj.getTotalSize() &&
         isRawPacket() == obj.isRawPacket() &&
         getSrcMac().equals(obj.getSrcMac()) &&
         getDstMac().equals(obj.getDstMac()) &&
         getEthType() == obj.getEthType() &&
         getVlan1() == obj.getVlan1() &&
         getVlan2() == obj.getVlan2() &&
         getSrcIpV4().equals(obj.getSrcIpV4()) &&
         getDstIpV4().equals(obj.getDstIpV4()) &&
         getSrcIpV6().equals(obj.getSrcIpV6()) &&
         getDstIpV6().equals(obj.getDstIpV6()) &&
         getVersion1() == obj.getVersion1() &&
         getVersion2() == obj.getVersion2() &&
         getTimeToLive() == obj.getTimeToLive() &&
         getHopLimit() == obj.getHopLimit() &&
         getL4Protocol() == obj.getL4Protocol() &&
         getNextHeader() == obj.getNextHeader() &&
         getDscp().equals(obj.getDscp()) &&
         getTrafficClass().equals(obj.getTrafficClass()) &&
         getFlowLabel() == obj.getFlowLabel() &&
         getSrcPort() == obj.getSrcPort() &&
         getDstPort() == obj.getDstPort() &&
         getPayloadType() == obj.getPayloadType() &&
         getPayloadData().equals(obj.getPayloadData()))
        return true;
    else
        return false;
    }

    @Override
    public String getObjectName() {
        return name.toString();
    }
    @Override
    public void setObjectName(String n) {
        // Clearing before appending replaces the old name instead of extending it;
        // StringBuffer.append writes the text "null" when given a null String.
        name.setLength(0);
        name.append(n);
    }

    public String getDescription() {
        return desc.toString();
    }
    public void setDescription(String n) {
        desc.setLength(0);
        desc.append(n);
    }

    @Override
    public ImageIcon getIcon() {
        // Every packet definition shares this one icon constant.
        return PacketDefConstants.packetDefIcon16;
    }

    @Override
    public Color getColor() {
        // The color has alpha 150 of 255, so it draws partly transparent.
        return color_yellow;
    }

    /**
     * The address is kept as text exactly as given, with no format check.
     */
    public void setSrcMac(String val) {
        SrcMac.setLength(0);
        SrcMac.append(val);
    }
    public void setDstMac(String val) {
        DstMac.setLength(0);
        DstMac.append(val);
    }
    public void setEthType(int val) {
        EthType = val;
    }
    public void setVlan1(int val) {
        Vlan1 = val;
    }
    public void setVlan2(int val) {
        Vlan2 = val;
    }
    public void setSrcIpV4(String val) {
        SrcIpV4.setLength(0);
        SrcIpV4.append(val);
    }
    public void setDstIpV4(String val) {
        DstIpV4.setLength(0);
        DstIpV4.append(val);
    }

    public void setSrcIpV6(String val) {
        SrcIpV6.setLength(0);
        SrcIpV6.append(val);
    }
    public void setDstIpV6(String val) {
        DstIpV6.setLength(0);
        DstIpV6.append(val);
    }
    public void setVersion1(int val) {
        version1 = val;
    }
    public void setTimeToLive(int val) {
        ttl = val;
    }
    public void setHopLimit(int val) {
        hopLimit = val;
    }
    public void setVersion2(int val) {
            version2 = val;
    }
    public void setL4Protocol(int val) {
        l4proto = val;
    }
    public void setNextHeader(int val) {
        nextheader = val;
    }
    /**
     * DSCP and traffic class are held as text; the constructors' default is eight '0' characters.
     */
    public void setDscp(String val) {
        dscp.setLength(0);
        dscp.append(val);
    }
    public void setTrafficClass(String val) {
        traffic.setLength(0);
        traffic.append(val);
    }
    public void setFlowLabel(int val) {
        flowLabel = val;
    }

    public void setSrcPort(int val) {
        srcPort = val;
    }
    public void setDstPort(int val) {
        dstPort = val;
    }
    /**
     * No range check is made; the value is stored as given.
     */
    public void setPayloadType(int val) {
        this.payloadType = val;
    }
    public void setPayloadData(String val) {
        payloadData.setLength(0);
        payloadData.append(val);
    }

    /**
     * Stored as given, with no link to the actual length of the payload text.
     */
    public void setTotalSize(int val) {
        totalsize = val;
    }

    public void setRawPacket(boolean val) {
        rawpacket = val;
    }

    // EtherType 0x0800 is IPv4, 0x86DD is IPv6
    public boolean layer3() {
            // Only the two EtherType constants count, so a packet whose EthType is -1 or any other
            // value is not treated as layer 3. The VLAN fields play no part.
            return ( (getEthType() == PacketDefConstants.I_PACKET_DEF_ETH_TYPE_IP) ||
                     (getEthType() == PacketDefConstants.I_PACKET_DEF_ETH_TYPE_IPV6));
    }

    public boolean isIpV4() {
        return (getEthType() == PacketDefConstants.I_PACKET_DEF_ETH_TYPE_IP);
    }

    public boolean isIpV6() {
        return (getEthType() == PacketDefConstants.I_PACKET_DEF_ETH_TYPE_IPV6);
    }

    // IP protocol number 6 is TCP, 17 is UDP
    public boolean layer4() {
        // The IPv4 branch reads only l4proto and the IPv6 branch reads only nextheader. For
        // example, EthType IPv6 with nextheader 17 and l4proto 6 gives true through the IPv6
        // branch, and l4proto is never read.
        if(isIpV4()) {
            return ((getL4Protocol() == 6) ||
                    (getL4Protocol() == 17));
        }
        else if(isIpV6()) {
            return ((getNextHeader() == 6) ||
                    (getNextHeader() == 17));
        }
        else
            return false;
    }

    /**
     * For that same example (IPv6, nextheader 17, l4proto 6) the result is false, because only
     * nextheader is checked on the IPv6 path.
     */
    public boolean isTcp() {
        if(isIpV4()) {
            return (getL4Protocol() == 6);
        }
        else if(isIpV6()) {
            return (getNextHeader() == 6);
        }
        else
            return false;
    }

    /**
     * For the same example the result is true. When EthType is neither IP constant, the protocol
     * fields are not read and the result is false.
     */
    public boolean isUdp() {
        if(isIpV4()) {
            return (getL4Protocol() == 17);
        }
        else if(isIpV6()) {
            return (getNextHeader() == 17);
        }
        else
            return false;
    }


    public int getTotalSize() {
        return totalsize;
    }

    public boolean isRawPacket() {
        return rawpacket;
    }

    /**
     * Each call builds a new String from the buffer, so callers cannot change the stored value
     * through the result.
     */
    public String getSrcMac() {
        return SrcMac.toString();
    }
    public String getDstMac() {
        return DstMac.toString();
    }
    public int getEthType() {
        return EthType;
    }
    public int getVlan1() {
        return Vlan1;
    }
    public int getVlan2() {
        return Vlan2;
    }
    public String getSrcIpV4() {
        return SrcIpV4.toString();
    }
    public String getDstIpV4() {
        return DstIpV4.toString();
    }
    public String getSrcIpV6() {
        return SrcIpV6.toString();
    }
    public String getDstIpV6() {
        return DstIpV6.toString();
    }

    public int getVersion1() {
        return version1;
    }

    public int getVersion2() {
            return version2;
    }

    public int getTimeToLive() {
        return ttl;
    }

    public int getHopLimit() {
        return hopLimit;
    }

    public int getL4Protocol() {
        return l4proto;
    }

    public int getNextHeader() {
        return nextheader;
    }

    public String getDscp() {
        return dscp.toString();
    }

    public String getTrafficClass() {
        return traffic.toString();
    }

    public int getFlowLabel() {
        return flowLabel;
    }

    public int getSrcPort() {
        return srcPort;
    }

    public int getDstPort() {
        return dstPort;
    }

     public int getPayloadType() {
        return payloadType;
    }

    public String getPayloadData() {
        return payloadData.toString();
    }

    /**************************************************************************/

    private Color color_yellow = new Color(250,250,167,150);

    /**
     * The sizes given to these StringBuffers are initial capacities only; longer text still fits
     * because the buffers grow.
     */
    private StringBuffer name = new StringBuffer(50);
    private StringBuffer desc = new StringBuffer(250);

    /**
     * Overwritten to 64 by the no-arg constructor and copied by the copy constructor, so this 0 is
     * never seen after construction.
     */
    private int totalsize = 0;
    private boolean rawpacket = false;

    private StringBuffer SrcMac = new StringBuffer(20);  // 6 bytes -> xx:xx:xx:xx:xx:xx
    private StringBuffer DstMac = new StringBuffer(20);  // 6 bytes -> xx:xx:xx:xx:xx:xx
    /**
     * Overwritten to -1 by the no-arg constructor.
     */
    private int EthType = 0;  // 2 bytes
    private int Vlan1 = -1;  // 2 bytes (12 bit VID),3 bits priority, 1 bit CFI
    private int Vlan2 = -1;   // 2 bytes (12 bit VID),3 bits priority, 1 bit CFI

    private StringBuffer SrcIpV4 = new StringBuffer(16); // 4 bytes -> xxx.xxx.xxx.xxx
    private StringBuffer DstIpV4 = new StringBuffer(16); // 4 bytes -> xxx.xxx.xxx.xxx
    private StringBuffer SrcIpV6 = new StringBuffer(40); // 16 bytes -> xxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx
    private StringBuffer DstIpV6 = new StringBuffer(40); // 16 bytes -> xxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx

    private int version1 = 4;   // 4 bits
    private int version2 = 6;       // 4 bits
    private int ttl = 0;              // 1 byte
    private int hopLimit = 0;        // 1 byte
    private int l4proto = 0;      // 1 byte
    private int nextheader = 0;  // 1 byte

    private StringBuffer dscp = new StringBuffer(10);      // 6 bits
    private StringBuffer traffic = new StringBuffer(10);   // 8 bits

    private int flowLabel = 0;    // 20 bits value

    private int srcPort = 0;    // 2 bytes
    private int dstPort = 0;    // 2 bytes

    /**
     * Overwritten to 4 by the no-arg constructor.
     */
    private int payloadType = 1;
    /**
     * This capacity is reserved for every instance, including ones whose payload is later set to
     * short text.
     */
    private StringBuffer payloadData = new StringBuffer(47592);

    /**
     *  Java serialization version id, used by object streams to serialize and deserialize object attributes
     */

     private static final long serialVersionUID = 1L;
}
