/*
 * Holds the name and text length limits for filters plus two icons, the second resolved through
 * IngressConstants' class loader.
 */
package project.api.constants;

import javax.swing.ImageIcon;

public class FilterConstants
{
   public static final int I_MAX_FILTER_NAME_LEN = 51;
   public static final int I_MAX_TEXT_FLD_LEN = 50;
   public static final int I_MAX_REMARKS_LEN = 200;

   public static final ImageIcon filterIcon16 =  new ImageIcon(FilterConstants.class.getClassLoader().getResource("main/Images/filter_object16.png"));
   public static final ImageIcon not_secure             = new ImageIcon(IngressConstants.class.getClassLoader().getResource("main/Images/NotSecure16.png"));
}
