/*
 * Size limits for a remote execution profile's name, command and description.
 */
package project.api.constants;

public class RemoteExecProfileConstants
{
	public static final int I_REMOTE_EXEC_PROFILE_NAME_LEN			= 51;
	public static final int I_REMOTE_EXEC_PROFILE_CMD_LEN			= 513;
	public static final int I_REMOTE_EXEC_PROFILE_DESC_LEN			= 251;

}
