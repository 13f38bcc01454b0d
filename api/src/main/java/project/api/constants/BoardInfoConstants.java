/*
 * Board type codes. Value 2 is not assigned, and MCM and CSSM share 6, so a stored 6 cannot tell
 * them apart.
 */
package project.api.constants;

public class BoardInfoConstants {

	public static final int I_BOARD_TYPE_SC     = 0;
 	public static final int I_BOARD_TYPE_PEERSC = 1;
 	public static final int I_BOARD_TYPE_CC     = 3;	 // const for Fabcom board
 	public static final int I_BOARD_TYPE_PEERCC = 4;
 	public static final int I_BOARD_TYPE_PIM    = 5;
 	public static final int I_BOARD_TYPE_MCM    = 6;
 	public static final int I_BOARD_TYPE_CSSM   = 6;

	
}
