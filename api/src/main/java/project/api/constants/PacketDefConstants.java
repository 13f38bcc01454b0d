/*
 * Packet definition constants: a name size limit, payload pattern codes, the EtherType and IP
 * protocol numbers a definition can use, and its icon.
 */
package project.api.constants;

import javax.swing.ImageIcon;

public class PacketDefConstants
{
    public static final int	I_PACKET_DEF_NAME_LEN						= 51;

    public static final int	I_PACKET_DEF_PAYLOAD_TYPE_INC				= 2;							// 101, 102, 103, 104, 105, ...
    public static final int	I_PACKET_DEF_PAYLOAD_TYPE_REPEAT			= 3;							// 101, 102, 101, 102, 101, ...
    public static final int	I_PACKET_DEF_PAYLOAD_TYPE_RANDOM			= 4;							// rand() repeat
    public static final int	I_PACKET_DEF_PAYLOAD_TYPE_USER				= 5;

    /**
     * 0x0800 and 0x86DD are the standard EtherType values for IPv4 and IPv6.
     */
    public static final int	I_PACKET_DEF_ETH_TYPE_IP					= 0x0800;
    public static final int	I_PACKET_DEF_ETH_TYPE_IPV6					= 0x86DD;

    /**
     * These are IP protocol numbers: 0x0006 is 6 for TCP and 0x0011 is 17 for UDP.
     */
    public static final int	I_PACKET_DEF_PROTO_TCP						= 0x0006;
    public static final int	I_PACKET_DEF_PROTO_UDP						= 0x0011;

    public static final ImageIcon	packetDefIcon16	=
        new ImageIcon( ImpairmentConstants.class.getClassLoader().getResource( "main/Images/packet-def-16px.png" ) );

}
