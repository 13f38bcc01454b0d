package project.api.constants;

import javax.swing.ImageIcon;

public class GroupConstants
{
   // Length Constants
   public static final int I_GROUP_NAME_LEN = 51;

   // Network Group status flags
   public static final int I_GROUP_STATUS_CONNECTED = 0x00000001;  // fully connected network group (real world & logical)
   public static final int I_GROUP_STATUS_ALARMED = 0x00000002;  // network group has alarmed ports - in NOC
   public static final int I_GROUP_STATUS_GRP_MEMBER = 0x00000020;  // network group is a member of other network group
   public static final int I_GROUP_STATUS_ARMED = 0x00000040;  // alarms in network group are enabled
   public static final int I_GROUP_STATUS_AUTOARM = 0x00000080;  // alarms in network group loaded via match
   public static final int I_GROUP_STATUS_SECURITY_GROUP = 0x00000400;  // Network group is a security group
   public static final int I_GROUP_STATUS_PARTIAL_CONNECT = 0x00000400;	// partial network group (real world & logical)
   public static final int I_GROUP_STATUS_ALERTED = 0x00000800;	// network group has alerted ports - sent by PE
   
   /**
    * Created once at class initialisation and shared. A missing resource makes the constructor
    * throw and the class fail to load.
    */
   public static final ImageIcon group_image= new ImageIcon(GroupConstants.class.getClassLoader().getResource("main/Images/Network_group.png"));
   public static final ImageIcon groupConnectedIcon16 = new ImageIcon(GroupConstants.class.getClassLoader().getResource("main/Images/GroupConnected16.png"));
   public static final ImageIcon groupNotConnectedIcon16 = new ImageIcon(GroupConstants.class.getClassLoader().getResource("main/Images/GroupNotConnected16.png"));
   public static final ImageIcon groupAlarmedIcon16 = new ImageIcon(GroupConstants.class.getClassLoader().getResource("main/Images/GroupAlarmed16.png"));
   public static final ImageIcon groupIcon16 = new ImageIcon(GroupConstants.class.getClassLoader().getResource("main/Images/Group16.png"));
   public static final ImageIcon groupNoSecGrpAccessIcon16 = new ImageIcon(GroupConstants.class.getClassLoader().getResource("main/Images/GroupNoSecGrpAccess16.png"));
   public static final ImageIcon noSecGrpAccessIcon16 = new ImageIcon(GroupConstants.class.getClassLoader().getResource("main/Images/NoSecGrpAccess16.png"));
   
   public static final ImageIcon decor_error =          new ImageIcon(GroupConstants.class.getClassLoader().getResource("main/Images/decor_error_highlight.png"));
   public static final ImageIcon decor_locked =         new ImageIcon(GroupConstants.class.getClassLoader().getResource("main/Images/decor_locked.png"));
   public static final ImageIcon decor_active =         new ImageIcon(GroupConstants.class.getClassLoader().getResource("main/Images/decor_check.png"));
   /**
    * Same loading rule as the icons above. Decorations are separate instances from those in other
    * classes.
    */
   public static final ImageIcon decor_lbf_triangle = new ImageIcon(GroupConstants.class.getClassLoader().getResource("main/Images/decor_lbf_state1.png"));
   
}
