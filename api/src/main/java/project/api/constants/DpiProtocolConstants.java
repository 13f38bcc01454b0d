/*
 * Holds the length limits, edit modes, value formats and icons for DPI protocol fields.
 */
package project.api.constants;

import javax.swing.ImageIcon;

public class DpiProtocolConstants
{
   // Length constants
   public static final int I_MAX_PROTOCOL_NAME_LEN = 51;
   public static final int I_MAX_PROTOCOL_DESCRIPTION_LEN = 251;

   // edit ID constants
   public static final int I_DPI_EDIT_STATIC = 0;
   public static final int I_DPI_EDIT_EDITABLE = 1;

   // format ID constants
    public static final int I_DPI_FORMAT_NUMERIC = 0;
    /**
     * Format codes 0 to 3 pick how a field value is shown: as a plain number, an IPv4 address, an
     * IPv6 address or a MAC address.
     */
    public static final int I_DPI_FORMAT_IPV4_ADDRESS = 1;
    public static final int I_DPI_FORMAT_IPV6_ADDRESS = 2;
    public static final int I_DPI_FORMAT_MAC_ADDRESS = 3;
    
    /**
     * A class literal such as FilterConstants.class does not initialize that class, so these lines
     * only borrow its class loader to find the image.
     */
    public static final ImageIcon dpi_icon = new ImageIcon(FilterConstants.class.getClassLoader().getResource("main/Images/dpi_icon.png"));
    public static final ImageIcon not_secure = new ImageIcon(IngressConstants.class.getClassLoader().getResource("main/Images/NotSecure16.png"));
}
