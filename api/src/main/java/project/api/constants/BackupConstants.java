/*
 * Maximum lengths for a backup's name (56) and description (256).
 */
package project.api.constants;

public class BackupConstants 
{
	public final static int I_MAX_BACKUP_NAME_LEN    = 56;
	public final static int I_MAX_BACKUP_DESC_LEN    = 256;

}
