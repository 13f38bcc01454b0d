/*
 * Holds the length limits, status codes, type codes, icons and load-balance-group state labels for
 * egress objects.
 */
package project.api.constants;

import javax.swing.ImageIcon;

public class EgressConstants
{
   // Length constants
   public static final int I_MAX_IMAGE_PATH_LEN = 201;
   public static final int I_MAX_EGRESS_NAME_LEN = 51;
   public static final int I_MAX_TEXT_FLD_LEN = 50;
   public static final int I_MAX_REMARKS_LEN = 200;
   /**
    * Limits a dedupe rule to at most five matching criteria.
    */
   public static final int MAX_DEDUPE_MATCHING_CRITERIA = 5;
    
   /**
    * Status codes run from 1 to 3, so 0 is not a defined status, and they match the status values
    * in EquipmentConstants and IngressConstants.
    */
   public static final int I_STATUS_PRODUCTION      = 1;
   public static final int I_STATUS_SPARE           = 2;
   public static final int I_STATUS_TEST            = 3;
    
   /**
    * Egress type codes: 0 for multicast and 1 for a load-balance group.
    */
   public static final int I_EGRESS_MULTICAST       = 0;
   public static final int I_EGRESS_LBG             = 1;
    
   public static final ImageIcon egress_image       = new ImageIcon(EgressConstants.class.getClassLoader().getResource("main/Images/egress_object.png"));
   public static final ImageIcon equipment_image    = new ImageIcon(EgressConstants.class.getClassLoader().getResource("main/Images/equipment_image.png"));
   public static final ImageIcon folder             = new ImageIcon(EgressConstants.class.getClassLoader().getResource("main/Images/Group16.png"));
   public static final ImageIcon not_secure             = new ImageIcon(EgressConstants.class.getClassLoader().getResource("main/Images/NotSecure16.png"));
   public static final ImageIcon decor_locked         =   new ImageIcon(EgressConstants.class.getClassLoader().getResource("main/Images/decor_locked.png"));

     /**
      * Maps a status code to its label by array index, from 0 for "None" to 9 for "Deactivated",
      * so any code outside 0 to 9 throws ArrayIndexOutOfBoundsException.
      */
     public static final String[] LBFStatus =
{
"None",
"LBG Normal",
"Failover Pending",
"Failover Active",
"Failback Pending",
"Failover Pending and Failover Active",
"Failback Pending and Failover Active",
"Failover Pending and Failback Pending",
"Failover Pending, Failback Pending and Failover Active",
"Deactivated"
};


}
