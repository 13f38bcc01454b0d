/*
 * Holds the length limits, member status codes and Swing icons used for devices and their members.
 * The icons are built once, when the class is first initialized, and each image path is resolved
 * through the class loader that loaded ImpairmentConstants.
 */
package project.api.constants;

import javax.swing.ImageIcon;

public class DeviceConstants
{
   // Length constants
   public static final int I_DEVICE_NAME_LEN = 51;
   public static final int I_DEVICE_MEMBER_NAME_LEN = 56;
   public static final int I_MAX_IMAGE_PATH_LEN = 201;
   public static final int I_DEVICE_DESC_LEN = 251;
   /**
    * Caps the ports on one device at 999, so a port count never needs more than three decimal
    * digits.
    */
   public static final int MAX_PORTS_PER_DEVICE = 999;
   
   public static final int I_DEVICE_MEMBER_STATUS_INIT = 0;
   public static final int I_DEVICE_MEMBER_STATUS_CONFIGURED = 1;
   
   /**
    * If an image is missing from the classpath, getResource returns null and the ImageIcon
    * constructor throws, so the class fails to initialize and every later use of an icon field
    * raises an error.
    */
   public static final ImageIcon deviceIcon16 = new ImageIcon(ImpairmentConstants.class.getClassLoader().getResource("main/Images/Device.png"));
   public static final ImageIcon deviceMemberIcon16 = new ImageIcon(ImpairmentConstants.class.getClassLoader().getResource("main/Images/DeviceMember16.png"));
   public static final ImageIcon deviceMemberMappedIcon16 = new ImageIcon(ImpairmentConstants.class.getClassLoader().getResource("main/Images/DeviceMemberMapped16.png"));
   public static final ImageIcon deviceMemberUndefinedIcon16 = new ImageIcon(ImpairmentConstants.class.getClassLoader().getResource("main/Images/DeviceMemberUndefined16.png"));
   public static final ImageIcon filtereddDeviceIcon = new ImageIcon(ImpairmentConstants.class.getClassLoader().getResource("main/Images/FilterDevice12.png"));

   public static final ImageIcon resvIcon =     new ImageIcon(ImpairmentConstants.class.getClassLoader().getResource("main/Images/decor_r.png"));
   public static final ImageIcon standardIcon = new ImageIcon(ImpairmentConstants.class.getClassLoader().getResource("main/Images/decor_s.png"));


}
