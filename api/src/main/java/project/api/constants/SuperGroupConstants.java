/*
 * Supergroup name size limit and the icons for supergroup connection, alarm and access states, all
 * read from the classpath when the class is first initialized.
 */
package project.api.constants;

import javax.swing.ImageIcon;

/**
 *	Contains various constants used in the <code>SuperGroup</code> class.
 *
 *	@see			SuperGroup
 */

public class SuperGroupConstants
{
	/**
	 *	'\0'-terminated ascii string of SuperGroup name length.
	 *
	 *	@see			javax.la.persist.model.SuperGroup
	 */
	public static final int I_SUPERGROUP_NAME_LEN 					= 51;

    /**
     * See <code>ImageIO</code>[<code>class loader</code>]<code>.getResource(String)</code><br/>
     */;
    /**
     * Each icon is loaded once into a shared static ImageIcon. If a file is absent, getResource
     * yields null and the ImageIcon constructor throws, so the class fails to initialize and none
     * of these icons are available.
     */
    public static final ImageIcon sGroupConnectedIcon16 	 = new ImageIcon(SuperGroupConstants.class.getClassLoader().getResource("main/Images/SGroupConnected16.png"));
    public static final ImageIcon sGroupNotConnectedIcon16	 = new ImageIcon(SuperGroupConstants.class.getClassLoader().getResource("main/Images/SGroupNotConnected16.png"));;
    public static final ImageIcon sGroupAlarmedIcon16	 	 = new ImageIcon(SuperGroupConstants.class.getClassLoader().getResource("main/Images/SGroupAlarmed16.png"));
    public static final ImageIcon sGroupIcon16	 	 		 = new ImageIcon(SuperGroupConstants.class.getClassLoader().getResource("main/Images/SGroup16.png"));
    public static final ImageIcon sGroupNoSecGrpAccessIcon16 = new ImageIcon(SuperGroupConstants.class.getClassLoader().getResource("main/Images/SGroupNoSecGrpAccess16.png"));
    public static final ImageIcon noSecGrpAccessIcon16 		 = new ImageIcon(SuperGroupConstants.class.getClassLoader().getResource("main/Images/NoSecGrpAccess16.png"));

}
