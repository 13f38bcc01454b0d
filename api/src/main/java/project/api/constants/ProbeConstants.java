/*
 * Probe name and description size limits, and the probe icon, which is loaded from the classpath
 * when the class is initialized.
 */
package project.api.constants;

import javax.swing.ImageIcon;

public class ProbeConstants
{
    public static final int I_PROBE_NAME_LEN			= 51;
    public static final int I_PROBE_DESC_LEN			= 250;

    public static final ImageIcon probe16   = new ImageIcon(PimConstants.class.getClassLoader().getResource("main/Images/probemgr16.png"));
}
