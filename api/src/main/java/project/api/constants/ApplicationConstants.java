/*
 * Holds the application name length, the type codes (RDP, command, URL, SSH), the action codes and
 * one icon per type.
 */
package project.api.constants;

import javax.swing.ImageIcon;

public class ApplicationConstants
{
	/**
	 * Fifty name characters plus one extra position, giving 51.
	 */
	public final static int I_APPLICATION_NAME_LEN   = 50 + 1;

	public static final int TYPE_RDP				= 0;
	public static final int TYPE_CMD                = 1;
	public static final int TYPE_URL                = 2;
	public static final int TYPE_SSH                = 3;

	public static final int ACTION_NONE             = 0;
	public static final int ACTION_ADD				= 1;
	public static final int ACTION_REV				= 2;
	public static final int ACTION_DEL				= 3;
	
    /**
     * Each icon is loaded from the classpath root when this class is first initialized, so the
     * images must be packaged under main/Images.
     */
    public static final ImageIcon browser = new ImageIcon(ApplicationConstants.class.getClassLoader().getResource("main/Images/browser.png"));
    public static final ImageIcon cmdline = new ImageIcon(ApplicationConstants.class.getClassLoader().getResource("main/Images/cmdline.png"));
    public static final ImageIcon rdp = new ImageIcon(ApplicationConstants.class.getClassLoader().getResource("main/Images/rdp.png"));
    public static final ImageIcon ssh = new ImageIcon(ApplicationConstants.class.getClassLoader().getResource("main/Images/ssh.png"));


}
