/*
 * Defines the name length, mode codes, a bit mask of revisable fields, the state codes and the
 * icons for XSL trunks. The revise mask lets one update mark exactly which trunk fields it
 * changes. The icons load once when the class initializes.
 */
package project.api.constants;

import javax.swing.ImageIcon;

/**
 * This class contains the constants necessary for use with CamStruct xsl trunks
 */
public class XSLConstants {


	/** XSL Trunk constants */
	public static final int I_MAX_TRUNK_NAME_LEN			= 110 + 1;

	public static final int XSL_GUARANTEED_MODE_E			= 101;
	public static final int XSL_AGGREGATION_MODE_E			= 201;
	
	/** XSL revise field mask values */
	public static final int I_XSL_REVISE_FIELD_MODE                   = 0x0001;
	/**
	 * Each revise field is a single bit, so an update marks several fields by OR-ing them: MODE |
	 * CONGESTION is 0x0005, for example.
	 */
	public static final int I_XSL_REVISE_FIELD_TYPE                   = 0x0002;
	public static final int I_XSL_REVISE_FIELD_CONGESTION             = 0x0004;
	public static final int I_XSL_REVISE_FIELD_HIGH_THRESHOLD_ARMED   = 0x0008;
	public static final int I_XSL_REVISE_FIELD_HIGH_THRESHOLD_ALARM   = 0x0010;
	public static final int I_XSL_REVISE_FIELD_HIGH_THRESHOLD_RESET   = 0x0020;
	/**
	 * Adds up to 0x0038 (0x08 | 0x10 | 0x20), so (mask & I_XSL_REVISE_ANY_THRESHOLD_FIELD) != 0 is
	 * true when any of the three high-threshold fields is marked.
	 */
	public static final int I_XSL_REVISE_ANY_THRESHOLD_FIELD          = (I_XSL_REVISE_FIELD_HIGH_THRESHOLD_ALARM | I_XSL_REVISE_FIELD_HIGH_THRESHOLD_ARMED | I_XSL_REVISE_FIELD_HIGH_THRESHOLD_RESET);
	
	/** XSL states */
	
	public static final int XSL_TRUNK_STATE_NORMAL		= 9;
	/**
	 * Trunk states are plain values rather than bits, so they are compared with == and cannot be
	 * combined.
	 */
	public static final int XSL_TRUNK_STATE_DEGRADED	= 5;
	public static final int XSL_TRUNK_STATE_FAILED		= 4;
	
	/**
	 * 0 is kept for undefined, so a zeroed state field never reads as normal, degraded or failed.
	 */
	public static final int XSL_TRUNK_STATE_UNDEFINED	= 0;
	
	public static final ImageIcon xslTrunkIcon = new ImageIcon(
            RuleConstants.class.getClassLoader().getResource("main/Images/trunk_arrow_16.png"));

    /**
     * These are separate instances from the like-named circle icons in SwitchConstants, although
     * they load the same image files.
     */
    public static final ImageIcon decor_circle_small_black = new ImageIcon(
            XSLConstants.class.getClassLoader().getResource("main/Images/decor_circle_small_black.png"));
    public static final ImageIcon decor_circle_small_gray = new ImageIcon(
            XSLConstants.class.getClassLoader().getResource("main/Images/decor_circle_small_gray.png"));
    public static final ImageIcon decor_circle_small_orange = new ImageIcon(
            XSLConstants.class.getClassLoader().getResource("main/Images/decor_circle_small_orange.png"));
    public static final ImageIcon decor_circle_small_red = new ImageIcon(
            XSLConstants.class.getClassLoader().getResource("main/Images/decor_circle_small_red.png"));
    public static final ImageIcon decor_shield = new ImageIcon(
            PortConstants.class.getClassLoader().getResource("main/Images/decor_shield.png"));
    public static final ImageIcon decor_alarm = new ImageIcon(
            PortConstants.class.getClassLoader().getResource("main/Images/decor_error_highlight.png"));
}
