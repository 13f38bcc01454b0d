/*
 * Lists the status codes for a software update attempt, numbered from 0 to 14 with no gaps.
 */
package project.api.constants;

/**
 * The UpdateConstants class represents update status values.
 */
public class UpdateConstants {
	/** Status Code definitions */
	public static final int I_UPDATE_STATUS_NOT_UPDATED 			= 0;
	/**
	 * 0 means no update has been recorded and 1 means success. Each value from 2 to 14 names one
	 * distinct failure reason, from a timeout to a failed space check, so a status above 1
	 * indicates a failed attempt.
	 */
	public static final int I_UPDATE_STATUS_SUCCESS 				= 1;
	public static final int I_UPDATE_STATUS_TIMEOUT 				= 2;
	public static final int I_UPDATE_STATUS_NOT_PRESENT 			= 3;
	public static final int I_UPDATE_STATUS_COMM_ERROR 				= 4;
	public static final int I_UPDATE_STATUS_CARD_PREP_FAILED 		= 5;
	public static final int I_UPDATE_STATUS_COPY_FAILED 			= 6;
	public static final int I_UPDATE_STATUS_UNZIP_FAILED 			= 7;
	public static final int I_UPDATE_STATUS_INSTALLER_FAILED 		= 8;
	public static final int I_UPDATE_STATUS_COMM_ERROR_SERVER 		= 9;
	public static final int I_UPDATE_STATUS_SYS_CMD_FAILED 			= 10;
	public static final int I_UPDATE_STATUS_INVALID_SW_VERSION 		= 11;
	public static final int I_UPDATE_STATUS_REJECT_SW_VERSION 		= 12;
	public static final int I_UPDATE_STATUS_UNSUPPORTED_BLADE_TYPE 	= 13;
	public static final int I_UPDATE_STATUS_SPACE_CHECK_FAILED 		= 14;
	
}
