/*
 * Holds the length limits, status codes and icons for equipment; the image path limit is 200 here
 * but 201 in DeviceConstants and IngressConstants, so take each limit from the class of the object
 * it applies to.
 */
package project.api.constants;

import javax.swing.ImageIcon;

public class EquipmentConstants
{
   public static final int I_MAX_EQUIP_NAME_LEN = 50;
   public static final int I_MAX_IMAGE_PATH_LEN = 200;
   public static final int I_MAX_URL_NAME_LEN = 100;
   public static final int I_MAX_URL_PATH_LEN = 512;
   public static final int I_MAX_TEXT_FLD_LEN = 50;
   public static final int I_MAX_REMARKS_LEN = 200;
    
   public static final int I_STATUS_PRODUCTION      = 1;
   public static final int I_STATUS_SPARE           = 2;
   public static final int I_STATUS_TEST            = 3;

	/**
	 * equipment_image and equiptest load the same file as two separate ImageIcon instances.
	 */
	public static final ImageIcon equipment_image = new ImageIcon(EquipmentConstants.class.getClassLoader().getResource("main/Images/equipment_image.png"));
	public static final ImageIcon equiptest = new ImageIcon(EquipmentConstants.class.getClassLoader().getResource("main/Images/equipment_image.png"));
	public static final ImageIcon equipment16 = new ImageIcon(EquipmentConstants.class.getClassLoader().getResource("main/Images/Equipment16.png"));
           
}
