/*
 * Gives the upper limits on user field lengths and the numeric access levels that users can hold.
 */
package project.api.constants;

/**
 * This class contains the constants necessary for use with CamStruct Users
 */
public class UserConstants {

	/** User constants */
	public final static int I_MAX_USERID_LEN			= 50;
	/**
	 * Unlike the length limits in SwitchConstants, these values carry no extra one.
	 */
	public final static int I_MAX_PASSWORD_LEN			= 96;
	public final static int I_MAX_SECURITY_LEVEL_LEN	= 14;
	public final static int I_MAX_DOMAIN_LEN			= 50;
	public final static int I_MAX_TIMEZONE_LEN			= 100;

	/** User Access Levels */

	public final static int I_USER_ACCESS_LEVEL_ADMIN		= 1;
	/**
	 * Access levels run from 1 to 8 with no gap, with admin first. 0 is not a level, so an unset
	 * field matches none of them.
	 */
	public final static int I_USER_ACCESS_LEVEL_OPERATOR 	= 2;
	public final static int I_USER_ACCESS_LEVEL_VIEWER		= 3;
	public final static int I_USER_ACCESS_LEVEL_DASH		= 4;
	public final static int I_USER_ACCESS_LEVEL_CUSTOM1		= 5;
	public final static int I_USER_ACCESS_LEVEL_CUSTOM2		= 6;
	public final static int I_USER_ACCESS_LEVEL_CUSTOM3		= 7;
	public final static int I_USER_ACCESS_LEVEL_CUSTOM4		= 8;
}
