/*
 * Size limits for remote server names, user names and passwords, and the codes for SSH or Telnet
 * access.
 */
package project.api.constants;

public class RemoteServerConstants
{
	public static final int I_REMOTE_SERVER_NAME_LEN		= 51;
	public static final int I_REMOTE_SERVER_USER_NAME_LEN	= 51;
	public static final int I_REMOTE_SERVER_PASSWORD_LEN	= 97;

	public static final int I_REMOTE_ACCESS_TYPE_SSH		= 0x01;
	public static final int I_REMOTE_ACCESS_TYPE_TELNET		= 0x02;

}
