package project.api.constants;

import java.awt.Color;

import project.api.data.System_Data;

/**
 * TxtPacketBlade is set once, when this class initializes, by calling System_Data.isTestStream().
 * The other int and String constants are compile-time constants copied into callers, so changing
 * one needs its callers recompiled.
 */
public class ConnectConstants {
	// This is the size of the LastError string buffer
	public final static int  I_ERR_STRING_LEN       	=  2000;

	public final static String strActiveConnections         = "Live Connections";
	
	// Defines for the return values
	public final static int I_SUCCESS        = 0;
	/**
	 * Errors are negative. Only 0 means success.
	 */
	public final static int I_ERR_CONNECT_FAIL            = -300;
	public final static int I_ERR_CONNECT_QUERY           = -301;
	public final static int I_ERR_CONNECT_FAIL_QUERY      = -302;
	public final static int I_ERR_CONNECT_FAIL_MULTIPLE   = -303;

	// defines for the state values
	public final static int I_STATE_INIT                 = 0;
	/**
	 * States are plain values, compared with ==, not bits.
	 */
	public final static int I_CHECK_STATE                = 1;
	public final static int I_CONNECT_STATE              = 2;
	public final static int I_SECUR_STATE                = 3;
	public final static int I_DISCONNECT_STATE           = 4;
	public final static int I_CONNECT_CONTINUE_STATE     = 5;

	// Defines for connection types
	public final static int I_CT_PORT					 = 0x00;
	/**
	 * Types run from 0x00 to 0x4a, with gaps at 0x0d, 0x13 and 0x16 to 0x1f. All stay below
	 * 0x1000, so the flag bits further down can be ORed on without clashing: I_CT_DROP_INS |
	 * I_CT_ISSB_DCE gives 0x1014.
	 */
	public final static int I_CT_GROUP					 = 0x01;
	public final static int I_CT_SUPERGROUP				 = 0x02;
	public final static int I_CT_BCAST_DCE               = 0x03;
	public final static int I_CT_BCAST_DTE               = 0x04;
	public final static int I_CT_SPARE_DCE               = 0x05;
	public final static int I_CT_SPARE_DTE               = 0x06;
	public final static int I_CT_DIAG                    = 0x07;
	public final static int I_CT_DCE_DCE                 = 0x08;
	public final static int I_CT_DTE_DTE                 = 0x09;
	public final static int I_CT_BCAST_ALL               = 0x0a;
	public final static int I_CT_PORT_ALL                = 0x0b;
	public final static int I_CT_PORT_AND_BCAST          = 0x0c;
	public final static int I_CT_2WAY_MON                = 0x0e;
	public final static int I_CT_1WAY_MON                = 0x0f;
	public final static int I_CT_TEST_DCE                = 0x10;
	public final static int I_CT_TEST_DTE                = 0x11;
	public final static int I_CT_TEST_MON                = 0x12;
	public final static int I_CT_DROP_INS                = 0x14;
	public final static int I_CT_BCAST_GROUP             = 0x15;
	public final static int I_CT_SUBPORT                 = 0x20;
	public final static int I_CT_MCAST				     = 0x21;
	public final static int I_CT_MCAST_GROUP			 = 0x22;
	public final static int I_CT_MIRROR			         = 0x23;
	public final static int I_CT_EQUIPMENT			     = 0x24;
	public final static int I_CT_INGRESS			     = 0x25;
	public final static int I_CT_FILTER			         = 0x26;
	public final static int I_CT_EGRESS					 = 0x27;
	public final static int I_CT_RULE                    = 0x28;
	public final static int I_CT_PACKET                  = 0x29;
	public final static int I_CT_IEQUIPMENT			     = 0x2a;
	public final static int I_CT_FEQUIPMENT			     = 0x2b;
	public final static int I_CT_PACKET_ASSOCIATION      = 0x2c;
	public final static int I_CT_THRESHOLD			     = 0x2d;
	public final static int I_CT_EQUIPMENTF			     = 0x2e;
	public final static int I_CT_EQUIPMENTE			     = 0x2f;
	public final static int I_CT_MCAST_PEGRESS			 = 0x30;	/* Mcast to EGRESS association */
	public final static int I_CT_MCAST_SEGRESS			 = 0x31;	/* Mcast to SPORT EGRESS association */
	public final static int I_CT_PFILTER				 = 0x32;	/* assoc port to a filter */
	public final static int I_CT_FILTERP				 = 0x33;	/* assoc filter to a port */
	public final static int I_CT_SFILTER				 = 0x34;	/* assoc sport to filter */
	public final static int I_CT_FILTERS				 = 0x35;	/* assoc filter to sport */
    public final static int I_CT_INGRESS_PORT            = 0x36;    /* 3U ingress port type                 */

	public final static int I_CT_PIMPAIRMENT			 = 0x37;	
	public final static int I_CT_IMPAIRMENTP		     = 0x38;
	public final static int I_CT_SIMPAIRMENT			 = 0x39;
	public final static int I_CT_IMPAIRMENTS		     = 0x3a;
	public final static int I_CT_PIMPAIRMENT_GROUP		 = 0x3b;	
	public final static int I_CT_IMPAIRMENTP_GROUP		 = 0x3c;
	public final static int I_CT_SIMPAIRMENT_GROUP		 = 0x3d;
	public final static int I_CT_IMPAIRMENTS_GROUP		 = 0x3e;
	public final static int I_CT_IMPFILTER		         = 0x3f;	/* assoc Impairment to a filter */
	public final static int I_CT_FILTERIMP				 = 0x40;	/* assoc filter to Impairment */
	public final static int I_CT_IMPGFILTER			     = 0x41;	/* assoc Impairment to a group filter */
	public final static int I_CT_FILTERIMPG			     = 0x42;	/* assoc Impairment filter  to group */
	public final static int I_CT_STREAMGENP              = 0x43;
	public final static int I_CT_STREAMGENS              = 0x44;
	public final static int I_CT_STREAMGENFILTER         = 0x45;
	public final static int I_CT_DEVICE_MEMBER           = 0x46;	/* WDM device member connection type    */
    public final static int I_CT_DMIMPAIRMENT            = 0x47;    /* WDM Device Member to Impairment association */
    public final static int I_CT_IMPAIRMENTDM            = 0x48;    /* WDM Impairment to Device Member association */

    public final static int I_CT_PCEDM                   = 0x49;    /* WDM PCE to Device Member association */
    public final static int I_CT_DMPCE                   = 0x4a;    /* WDM Device Member to PCE association */
  
	// Flags used in drop insert connections
	public final static int I_CT_ISSB_DCE                = 0x1000;	// In single stage break DCE flag
	/**
	 * Each flag is a single bit between 0x1000 and 0x8000.
	 */
	public final static int I_CT_ISSB_DTE                = 0x2000;	// In single stage break DTE flag
	public final static int I_CT_MON_ONLY                = 0x4000;	// monitor only
	/**
	 * 0x8000 is also I_CT_PRIM_MIRROR and I_CT_PRIM_MCAST. The bit alone does not say which
	 * meaning applies, so the connection type decides how it is read.
	 */
	public final static int I_CT_2WAY_BCAST              = 0x8000;	// 2 way broadcast

	public final static int I_CT_PRIM_MIRROR             = 0x8000;	// This signals to closeout that the deleted mirror is
																	// not the secondary one, so use the stored handle for
																	// the deleted mirror, and not for the updated mirror.

	public final static int I_CT_PRIM_MCAST             = 0x8000;	// This signals to closeout that the deleted mcast group is
												// not the secondary one, so use the stored handle for
												// the deleted mcast, and not for the updated group.Using
												// this value for both the update connections for
												// delete is not conflicting.

	public final static int I_BCAST_NA              = 0x00;      // Not an active BCAST port
	/**
	 * These are counted values, not bits: 0x03 is not 0x01 | 0x02, so compare with ==.
	 */
	public final static int I_BCAST_PORT            = 0x01;      // This port is a Broadcast Source port
	public final static int I_BCAST_GROUP           = 0x02;      // This group in a Broadcast group
	public final static int I_MCAST_SUBPORT         = 0x03;      // This subport has an active Multicast connection
	public final static int I_MCAST_GROUP           = 0x04;      // This group has an active Multicast connection
	public final static int I_BCAST_GROUP_DISC      = 0x05;      // This group is a disconnected Broadcast group
	public final static int I_MCAST_GROUP_DISC      = 0x06;      // This group is a disconnected Multicast group

	public final static int I_MODE_CONNECT          = 0x01;      // In insert mode
	public final static int I_MODE_DISCONNECT       = 0x02;      // In remove mode

	public final static Color  I_COLOR_ALARMED           = Color.red;
	public final static Color  I_COLOR_CONNECTED         = new Color(0, 128, 64);
	public final static Color  I_COLOR_INACTIVE          = Color.lightGray;
	public final static Color  I_COLOR_NORMAL            = Color.black;
	public final static Color  I_COLOR_PARTIAL_CONNECT   = new Color(211, 173, 44);

	// strings to be displayed.
	public final static String TxtPort                 = "P";
	/**
	 * Labels repeat. "P" is both port and broadcast primary, "sP" both subport and multicast
	 * primary, "S" both supergroup and broadcast secondary, and "MT" both mirror tap and
	 * monitor-to. A label alone does not identify the kind.
	 */
	public final static String TxtSubport              = "sP";
	public final static String TxtGroup                = "G";
	public final static String TxtSuperGroup           = "S";
	public final static String TxtBCast                = "B";
	public final static String TxtMCast				   = "sM";
	public final static String TxtMCastPrim            = "sP";
	public final static String TxtMCastPrimPlus        = "sP+";
	public final static String TxtMCastSec		       = "sS";
	public final static String TxtTest                 = "T";
    public final static String DevPort          = "DP";
	public final static String TxtActive			   = "A";
	public final static String TxtInactive			   = "I";
	public final static String TxtBCastPrim		       = "P";
	public final static String TxtBCastPrimPlus		   = "P+";
	public final static String TxtBCastSec		       = "S";
	public final static String TxtMirrorTap		 	   = "MT";
	public final static String TxtMirrorTapPrim		   = "mP";
	public final static String TxtMirrorTapPrimPlus    = "mP+";
	public final static String TxtMirrorTapSec		   = "mS";
	public final static String TxtExpand			   = "E";
	public final static String TxtNotExpanded		   = "N";
	public final static String TxtMonitored            = "M";
	public final static String TxtMonitor              = "MM";
	public final static String TxtMonitoredBC          = "MB";
	public final static String TxtMonitoredBCPlus      = "MB+";
	public final static String TxtMonitorFrom          = "MF";
	public final static String TxtMonitorTo            = "MT";
	public final static String TxtMonitorDuplex        = "MD";
    /**
     * Decided once when the class loads. A later change to the test stream setting does not change
     * this label.
     */
    public final static String TxtPacketBlade          = (System_Data.isTestStream() ? "TO" : "PB");

	/**
	 * Each broadcast variant is the plain one plus 3: FROM 1 becomes FROM_BC 4, TO 2 becomes 5,
	 * and BOTH 3 becomes 6.
	 */
	public final static int I_MT_FROM                  = 1;      // Mon from
	public final static int I_MT_TO                    = 2;      // Mon to
	public final static int I_MT_BOTH                  = 3;      // Mon src and peers
	public final static int I_MT_FROM_BC               = 4;      // Mon from Broadcast
	public final static int I_MT_TO_BC                 = 5;      // Mon to Broadcast
	public final static int I_MT_BOTH_BC               = 6;      // Mon src and peers in Broadcast group
	
    public final static int CLEAN_CONNECT               = 1;
    /**
     * Reconcile choices 1 to 4. The RECONNECT values below reuse 1 and 2, so the same int means
     * different things by context.
     */
    public final static int DISCONNECT_ALL              = 2;
    public final static int DISCONNECT_NONE             = 3;
    public final static int CANCEL_RECONCILE            = 4;	
	
	public final static int RECONNECT_SWITCH			= 1;
	public final static int RECONNECT_PORT				= 2;

    // defines for port link propagation settings
    public final static int I_PORT_LINK_PROPAGATION_DISABLED    = 0;
    /**
     * 2 selects the default rather than an explicit on or off.
     */
    public final static int I_PORT_LINK_PROPAGATION_ENABLED     = 1;
    public final static int I_PORT_LINK_PROPAGATION_DEFAULT     = 2;


}
