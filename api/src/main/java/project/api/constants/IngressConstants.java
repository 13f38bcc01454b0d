/*
 * Holds the length limits, status codes and icons for ingress objects; several other constant
 * classes also resolve their NotSecure16.png icon through this class's loader.
 */
package project.api.constants;

import javax.swing.ImageIcon;

public class IngressConstants
{
   // Length constants
   public static final int I_MAX_INGRESS_NAME_LEN = 51;
   public static final int I_MAX_TEXT_FLD_LEN = 50;
   public static final int I_MAX_REMARKS_LEN = 200;
   public static final int I_MAX_IMAGE_PATH_LEN = 201;

   /**
    * Status codes run from 1 to 3 with no code for 0, and they match the values in EgressConstants
    * and EquipmentConstants.
    */
   public static final int I_STATUS_PRODUCTION  = 1;
   public static final int I_STATUS_SPARE       = 2;
   public static final int I_STATUS_TEST        = 3;
   
   public static final ImageIcon ingress_image = new ImageIcon(IngressConstants.class.getClassLoader().getResource("main/Images/ingress_object.png"));
   /**
    * The folder icon reuses Group16.png, the same image EgressConstants uses for its folder.
    */
   public static final ImageIcon folder =        new ImageIcon(IngressConstants.class.getClassLoader().getResource("main/Images/Group16.png"));
   public static final ImageIcon not_secure =       new ImageIcon(IngressConstants.class.getClassLoader().getResource("main/Images/NotSecure16.png"));
   public static final ImageIcon decor_locked =         new ImageIcon(IngressConstants.class.getClassLoader().getResource("main/Images/decor_locked.png"));

}
