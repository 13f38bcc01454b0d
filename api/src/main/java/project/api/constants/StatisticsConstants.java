/*
 * Codes for the statistics type and for which statistics a TELNET request covers, plus the
 * statistics icon.
 */
package project.api.constants;

import javax.swing.ImageIcon;

public class StatisticsConstants
{
    public static final int I_STATISTICS_TYPE_REALTIME		= 0x00000000;
    public static final int I_STATISTICS_TYPE_HISTORICAL	= 0x00000001;

    /**
     * See <code>ImageIO</code>[<code>class loader</code>]<code>.getResource(String)</code><br/>
     */
    public static final ImageIcon statisticsIcon    = new ImageIcon(SubportConstants.class.getClassLoader().getResource("main/Images/rule_object.png"));

    // used by TELNET
    public static final int	NORMAL_STATS							= 0x00000001;
    public static final int	PCE_STATS								= 0x00000002;
    /**
     * ALL_STATS is 0x3, which equals NORMAL_STATS | PCE_STATS, so it selects both.
     */
    public static final int	ALL_STATS								= 0x00000003;

}
