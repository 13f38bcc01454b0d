/*
 * Holds the length limits, layout codes, packet type codes and LED-style status icons for packets.
 */
package project.api.constants;

import javax.swing.ImageIcon;

public class PacketConstants
{
   // Length constants
   public static final int I_MAX_PACKET_NAME_LEN = 50;
   public static final int I_MAX_TEXT_FLD_LEN = 50;
   public static final int I_MAX_REMARKS_LEN = 200;

   //Layouts
   public static final int I_LAYOUT_FREEFORM  = 0;
   /**
    * Layout codes run from 0 to 3: freeform, columns, radial and tiled.
    */
   public static final int I_LAYOUT_COLUMNS   = 1;
   public static final int I_LAYOUT_RADIAL    = 2;
   public static final int I_LAYOUT_TILED     = 3;

   /**
    * Packet type codes: 0 for a standard packet and 1 for a reservation packet.
    */
   public static final int I_PACKET_TYPE_STANDARD = 0;
   public static final int I_PACKET_TYPE_RESERVATION = 1;

   /**
    * Five LED icons show connection state: green for fully connected, yellow for partial, gray for
    * not connected, red for an error and orange for degraded.
    */
   public static final ImageIcon fully_connected  = new ImageIcon(PacketConstants.class.getClassLoader().getResource("main/Images/DGGreenLED16.gif"));
   public static final ImageIcon partial_connected  = new ImageIcon(PacketConstants.class.getClassLoader().getResource("main/Images/DGYellowLED16.gif"));
   public static final ImageIcon not_connected  = new ImageIcon(PacketConstants.class.getClassLoader().getResource("main/Images/DGGrayLED16.gif"));
   public static final ImageIcon error_connected  = new ImageIcon(PacketConstants.class.getClassLoader().getResource("main/Images/DGRedLED16.gif"));
   public static final ImageIcon degraded_connected  = new ImageIcon(PacketConstants.class.getClassLoader().getResource("main/Images/DGOrangeLED16.gif"));
}
