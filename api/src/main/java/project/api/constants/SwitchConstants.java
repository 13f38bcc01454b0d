/*
 * Collects the fixed codes, bit flags, label tables and Swing icons that describe switches. The
 * int fields are compile-time constants that callers copy in, so reading them does not initialize
 * the class. Touching an array or icon field does, and that loads every icon below from
 * main/Images on the classpath at once. The label arrays are read by code, so their order must
 * follow the matching int codes.
 */
package project.api.constants;

import javax.swing.ImageIcon;

/**
 * Interface with the camstruct switch constants
 */
public class SwitchConstants {
	/**
	 * Internal Switch database constants
	 */

	public static final int I_SWITCH_NAME_LEN = 50 + 1;

	/**
	 * The type codes index SwiTypeText directly, and this one is its last entry, so a new type
	 * needs a label at the matching position.
	 */
	public static final int I_SWITCH_TYPE_BLAZE = 14;

	public static final int I_SWITCH_SB2_MODE_L1 = 0;
	public static final int I_SWITCH_SB2_MODE_STATS = 1;
	public static final int I_SWITCH_SB2_MODE_SMART = 2;

	public static final int I_SWITCH_SBP_AUTO_40G = 0;
	public static final int I_SWITCH_SBP_AUTO_10G = 1;
	public static final int I_SWITCH_SBP_AUTO_FC = 2;

	public static final int I_SWITCH_SFM2_NONE = 0;
	public static final int I_SWITCH_SFM2 = 1;
	public static final int I_SWITCH_SFM2_T40 = 2;
	public static final int I_SWITCH_SFM2_3912 = 3;

	/**
	 * Read as SwiTypeText[code]; the 15 entries allow codes 0 to 14, e.g. code 9 gives 2800 SP.
	 * Codes without a model here read Not Supported, and any code outside 0 to 14 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String SwiTypeText[] = { "Not Supported",
			"Not Supported", "Not Supported", "Not Supported",
			"Not Supported", "Not Supported", "2700 SP", // 6
			"Not Supported", "Not Supported", "2800 SP", // 9
			"2900 SP, 1.5V Compatible", // 10
			"2900 SP, 1.8V Compatible", "2900 SP, Any Voltage", "xUCS", // 13
			"3900" // 14 - blaze
	};

	public static final int I_SWITCH_RESET_HARD = 0;
	public static final int I_SWITCH_RESET_SOFT = 1;

	public static final int I_SWITCH_SFP_ETHERNET = 0;
	public static final int I_SWITCH_SFP_FIBRE = 1;
	public static final int I_SWITCH_SFP_OC = 2;

	public static final int I_SWITCH_LINK_PROP_DISABLED = 0;
	public static final int I_SWITCH_LINK_PROP_ENABLED = 1;

	public static final int INTERNAL_SWITCH_NBR = 32;

	/** Switch sizes. */
	public static final int I_SWITCH_SIZE_1SLOT = 1;
	/**
	 * Size codes start at 1. Codes 1 to 4 line up with SwiSizeTextBlaze, while the OBLADE codes 5
	 * to 7 have no label there.
	 */
	public static final int I_SWITCH_SIZE_3SLOT = 2;
	public static final int I_SWITCH_SIZE_12SLOT = 3;
	public static final int I_SWITCH_SIZE_4SLOT = 4;
	public static final int I_SWITCH_SIZE_1SLOT_OBLADE = 5;
	public static final int I_SWITCH_SIZE_2SLOT_OBLADE = 6;
	public static final int I_SWITCH_SIZE_4SLOT_OBLADE = 7;

	/**
	 * Read as SwiSizeTextBlaze[code]; index 0 is empty and code 3 gives 12 Slot, for example. Only
	 * codes 0 to 4 fit, and code 5 or above throws.
	 */
	public static final String SwiSizeTextBlaze[] = { "", "1 Slot", "3 Slot",
			"12 Slot", "4 Slot" };

	/** Switch connectivity types. */
	public static final int I_SWITCH_CONNECTIVITY_TYPE_UNDEFINED = 0;
	/**
	 * Values 1 to 6 are not defined here, and the series then runs without gaps from 7 to 20.
	 */
	public static final int I_SWITCH_CONNECTIVITY_TYPE_3901 = 7;
	public static final int I_SWITCH_CONNECTIVITY_TYPE_3903 = 8;
	public static final int I_SWITCH_CONNECTIVITY_TYPE_3912 = 9;
	public static final int I_SWITCH_CONNECTIVITY_TYPE_39R1 = 10;
	public static final int I_SWITCH_CONNECTIVITY_TYPE_3903_NEBS = 11;
	public static final int I_SWITCH_CONNECTIVITY_TYPE_3901_O = 12;
	public static final int I_SWITCH_CONNECTIVITY_TYPE_3903_O = 13;
	public static final int I_SWITCH_CONNECTIVITY_TYPE_OS_96 = 14;
	public static final int I_SWITCH_CONNECTIVITY_TYPE_OS_384 = 15;
	public static final int I_SWITCH_CONNECTIVITY_TYPE_HS_3200 = 16;
	public static final int I_SWITCH_CONNECTIVITY_TYPE_HS_6400 = 17;
	public static final int I_SWITCH_CONNECTIVITY_TYPE_POLATIS_CONT = 18;
	public static final int I_SWITCH_CONNECTIVITY_TYPE_POLATIS_SKIP = 19;
	public static final int I_SWITCH_CONNECTIVITY_TYPE_MRV = 20;

	/** Switch models. */
	public static final int I_SWITCH_MODEL_UNKNOWN = 1;
	/**
	 * Model codes skip 2 to 5 and 11, and they differ from the connectivity codes of the same
	 * name: 3901 is model 6 but connectivity 7.
	 */
	public static final int I_SWITCH_MODEL_3901 = 6;
	public static final int I_SWITCH_MODEL_3903 = 7;
	public static final int I_SWITCH_MODEL_3912 = 8;
	public static final int I_SWITCH_MODEL_3912S = 9;
	public static final int I_SWITCH_MODEL_3901R = 10;
	public static final int I_SWITCH_MODEL_3901_O = 12;
	public static final int I_SWITCH_MODEL_3903_O = 13;
	public static final int I_SWITCH_MODEL_OS_96 = 14;
	public static final int I_SWITCH_MODEL_OS_384 = 15;
	public static final int I_SWITCH_MODEL_HS_3200 = 16;
	public static final int I_SWITCH_MODEL_3901_100B = 17;
	public static final int I_SWITCH_MODEL_HS_6400 = 18;
	public static final int I_SWITCH_MODEL_MRV = 19;
	public static final int I_SWITCH_MODEL_POLATIS = 20;
	
	
	/** Switch status flags. */
	
	public final static int I_SWITCH_STATUS_ALARMED			= 0x00000002;
	/**
	 * Each switch status flag is one distinct bit, so several can share one status word: ALARMED |
	 * SHUTDOWN is 0x6, and (status & I_SWITCH_STATUS_SHUTDOWN) != 0 tests one flag whatever the
	 * others are.
	 */
	public final static int I_SWITCH_STATUS_SHUTDOWN		= 0x00000004;
	public final static int I_SWITCH_STATUS_VERFAILED		= 0x00000010;
	public final static int I_SWITCH_STATUS_NO_LICENSE 		= 0x00000080;
	public final static int I_SWITCH_STATUS_FAILOVER        = 0x00000400;
	public final static int I_SWITCH_STATUS_HWRESET_DONE	= 0x00001000;

	/** Switch module status flags. */

	public final static int I_SWITCH_STATUS_SCFAILED		= 0x0002;
	/**
	 * Module flags reuse the bit positions of the switch flags above: 0x0002 is both SCFAILED and
	 * ALARMED, and 0x0080 is both NOT_AVAILABLE and NO_LICENSE. A module status word must
	 * therefore not be tested with switch flags, nor the other way round.
	 */
	public final static int I_SWITCH_STATUS_SW___OVER		= 0x0008;
	public final static int I_SWITCH_STATUS_AUOTMOV_STAT	= 0x0010;
	public final static int I_SWITCH_STATUS_VERIFY_HW		= 0x0020;
	public final static int I_SWITCH_STATUS_UPDATING		= 0x0040;
	public final static int I_SWITCH_STATUS_NOT_AVAILABLE 	= 0x0080;	
	
	public final static int I_LBG_HASH_NONE 				= 0x0000;
	public final static int I_LBG_HASH_SYMMETRIC_L234 		= 0x0001;
	public final static int I_LBG_HASH_RANDOM		 		= 0x0002;
	
	/**
	 * Because 0 is the invalid mode, a zeroed field never reads as guaranteed mode.
	 */
	public final static int I_BACKPLANE_INVALID_MODE = 0;
	public final static int I_BACKPLANE_GUARANTEED_MODE = 1;

	/**
	 * Enabled is 1 and disabled is 2, so 0 matches neither; the CFP pair below uses the same
	 * scheme.
	 */
	public final static int I_VNTAG_INSPECTION_ENABLED = 1;
	public final static int I_VNTAG_INPSECTION_DISABLED = 2;

	public final static int I_CFP_PROCESSING_ENABLED = 1;
	public final static int I_CFP_PROCESSING_DISABLED = 2;


	/** Switch icons. */

	public static final ImageIcon switch16 = new ImageIcon(SwitchConstants.class.getClassLoader().getResource("main/Images/Switch16.png"));

	/**
	 * Each icon here is built once when the class initializes, and the same instance is shared by
	 * every caller.
	 */
	public static final ImageIcon decor_maint = new ImageIcon(
			SwitchConstants.class.getClassLoader().getResource("main/Images/decor_maint.png"));
	public static final ImageIcon decor_conflict = new ImageIcon(
			SwitchConstants.class.getClassLoader().getResource("main/Images/decor_wrench.png"));
	public static final ImageIcon decor_version = new ImageIcon(
			SwitchConstants.class.getClassLoader().getResource("main/Images/decor_version.png"));
	
	public static final ImageIcon decor_error = new ImageIcon(
            SwitchConstants.class.getClassLoader().getResource("main/Images/decor_error_highlight.png"));
	public static final ImageIcon decor_shutdown = new ImageIcon(
            SwitchConstants.class.getClassLoader().getResource("main/Images/decor_shutdown.png"));

    /**
     * These are separate instances from the like-named circle icons in XSLConstants, although each
     * pair loads the same image file.
     */
    public static final ImageIcon decor_circle_small_black = new ImageIcon(
            XSLConstants.class.getClassLoader().getResource("main/Images/decor_circle_small_black.png"));
    public static final ImageIcon decor_circle_small_gray = new ImageIcon(
            XSLConstants.class.getClassLoader().getResource("main/Images/decor_circle_small_gray.png"));
    public static final ImageIcon decor_circle_small_orange = new ImageIcon(
            XSLConstants.class.getClassLoader().getResource("main/Images/decor_circle_small_orange.png"));
    public static final ImageIcon decor_circle_small_yellow = new ImageIcon(
            XSLConstants.class.getClassLoader().getResource("main/Images/decor_circle_small_yellow.png"));
    public static final ImageIcon decor_circle_small_red = new ImageIcon(
            XSLConstants.class.getClassLoader().getResource("main/Images/decor_circle_small_red.png"));
    public static final ImageIcon decor_circle_small = new ImageIcon(
            XSLConstants.class.getClassLoader().getResource("main/Images/decor_circle_small.png"));


	public static final int I_1MS = 1;
	public static final int I_10MS = 10;
	public static final int I_100MS = 100;
	public static final int I_500MS = 500;
	public static final int I_1000MS = 1000;

	/**
	 * Field values for DB switch operation to only update IP address in the database
	 */
	public static final int NORMAL_IP_UPDATE = 0;
	/**
	 * 0 asks for the normal IP update, and 1 limits the change to the database record.
	 */
	public static final int UPDATE_IP_DBONLY = 1;

	/** Max string lengths */
	public static final int MAX_CONSOLE_PSWD_LEN = 64+1;
	
	/**
	 * Each length is the stated maximum plus one, e.g. 50 becomes 51, as with the console password
	 * length above.
	 */
	public static final int MAX_TPARTY_USER_LEN = 50+1;
	public static final int MAX_TPARTY_PSWD_LEN = 96+1;
	
	/** LBG failure actions */
	public static final int LBG_F_MANUAL = 0;
	public static final int LBG_F_AUTOMATIC = 1;
}
