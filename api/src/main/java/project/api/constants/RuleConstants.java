package project.api.constants;

import javax.swing.ImageIcon;

/**
 *	Contains various constants used in the <code>Rule</code> class.
 *
 *	@see			Rule
 */
public class RuleConstants
{
    /**
     * '\0'-terminated ascii string of Rule name length.
     *
     * @see javax.la.persist.model.Rule
     */
    public static final int I_RULE_NAME_LEN							= 51;

    /**
     * PERMIT_ALL is 0, so an int field left at its default value reads as permit-all.
     */
    public static final int I_RULE_PERMIT_TYPE_PERMIT_ALL			= 0x00000000;
    public static final int I_RULE_PERMIT_TYPE_DENY_ALL				= 0x00000001;
    public static final int I_RULE_PERMIT_TYPE_PERMIT_BY_CRITERIA	= 0x00000002;
    public static final int I_RULE_PERMIT_TYPE_DENY_BY_CRITERIA		= 0x00000003;

    // frame type		0 for none, 4 for IPv4, 6 for IPv6
    public static final int I_RULE_FRAME_TYPE_NONE					= 0x0000;
    public static final int I_RULE_FRAME_TYPE_IPV4					= 0x0004;
    public static final int I_RULE_FRAME_TYPE_IPV6					= 0x0006;

    /**
     * These labels embed the values of I_PACKET_DEF_ETH_TYPE_IP, _IPV6, I_PACKET_DEF_PROTO_TCP and
     * _UDP (0x11 is 17), so change them together.
     */
    public static final String	IPV4STRING = "IP (0x0800)";
    public static final String	IPV6STRING = "IPV6 (0x86DD)";
    public static final String	TCPSTRING = "TCP (6)";
    public static final String	UDPSTRING = "UDP (17)";

    /**
     * See <code>ImageIO</code>[<code>class loader</code>]<code>.getResource(String)</code><br/>
     */
    public static final ImageIcon ruleIcon          = new ImageIcon(RuleConstants.class.getClassLoader().getResource("main/Images/rule_icon.png"));
    public static final ImageIcon decor_shield      = new ImageIcon(PortConstants.class.getClassLoader().getResource("main/Images/decor_shield.png"));

}
