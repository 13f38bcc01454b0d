package main.gui.Common;

import com.googlecode.ipv6.IPv6Address;

import java.util.regex.Pattern;

/**
 * A collection of common IP address utilities.
 *
 */
public class IPAddressUtilities
{
	/**
	 * These defaults are the unspecified addresses, with prefix length 0.
	 */
	public static String defaultIPv4 = "0.0.0.0";
	public static String defaultIPv6 = "::" ;
	public static int defaultIPv6Prefix = 0 ;

	/**
	 * Determines if a given IPv4 address is valid.
	 * @param ipAddress the IPv4 address
	 * @return true if the address is valid, otherwise false
	 */
	public static boolean validIPv4Address(String ipAddress)
	{
		String IPADDR_PATTERN =
				"^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
						"([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
						"([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
						"([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";	


		Pattern ipAdd = Pattern.compile(IPADDR_PATTERN);

		return ipAdd.matcher(ipAddress).matches();
	}

	/**
	 * Determines if a given IPv6 address is valid.
	 * @param ipAddress the IPv6 address
	 * @return true if the address is valid, otherwise false
	 */
	public static boolean validIPv6Address(String ipAddress)
	{
		boolean validIPv6 = false;
		
		try {
			// Any exception while parsing means the address is invalid.
			IPv6Address.fromString(ipAddress);
			validIPv6 = true;
		}
		catch (Exception ex){validIPv6 = false;}

		return validIPv6;
	}
	
	/**
	 * This method determines if a given IPv6 address is valid and isnt
	 *  link local address (fe80::/10)
	 * @param ipAddress the IPv6 address
	 * @return true if the address is valid, otherwise false
	 */

	public static boolean validIPv6AddressNotLinkLocal(String ipAddress)
	{
		boolean validIPv6 = false;
		
		try {
			IPv6Address tempIpv6 = IPv6Address.fromString(ipAddress);
			long tempHi = tempIpv6.getHighBits();
			// The mask keeps the top 10 bits. fe80::1 and febf::1 both equal 0xFE80000000000000
			// after masking and are rejected. fec0::1 masks to 0xFEC0000000000000 and is accepted.
			// Unparsable input stays false.
			if ( (tempHi & 0xFFC0000000000000L) != 0xFE80000000000000L )
				validIPv6 = true;
		}
		catch (Exception ex){validIPv6 = false;}

		return validIPv6;
	}
	
	/**
	 * Determines if a given IP Address is valid.
	 * @param ipAddress the IP address (v4 or v6)
	 * @return true if the address is valid, otherwise false
	 */
	public static boolean validIPAddress(String ipAddress)
	{
		return( validIPv4Address(ipAddress) || validIPv6Address(ipAddress) );
	}
	
	/**
	 * Convert an IPv4 address in number format to its String equivalent
	 * @param ipAddr the IP address in number format
	 * @return the IP address in string format
	 */
	public static String getIPv4Address(long ipAddr)
	{	
		// LSB first in string.
		return (ipAddr & 0xFF) + "."+(ipAddr >>> 8 & 0xFF)+ "."+(ipAddr >>> 16 & 0xFF)+ "."+ (ipAddr >>> 24 & 0xFF);
	}
	
	/**
	 * Convert an IPv4 address in string format to its number equivalent
	 * @param ipAddressStr IP address in string format
	 * @return IP address in number format
	 */
	public static long getIPv4Address (String ipAddressStr)
	{
		long IpAddr = 0L;
		
		// Null or empty input gives 0.
		if(ipAddressStr != null && !ipAddressStr.isEmpty())
		{
			int index = ipAddressStr.indexOf (".");  //get first byte
			int ip1, ip2, ip3, ip4;
			String temp = ipAddressStr.substring (0,index);
			if (!(temp.isEmpty()))
			ip1 = new Integer (temp);
			else ip1 = 0;	//leading octet is 0
			String next = ipAddressStr.substring (index+1);
			index = next.indexOf (".");
			temp = next.substring(0,index);
			if (!(temp.isEmpty()))
			ip2 = new Integer (temp);
			else ip2 = 0;	//2nd leading octet is 0
			next = next.substring (index+1);
			index = next.indexOf (".");
			temp = next.substring(0,index);
			if (!(temp.isEmpty()))
				ip3 = new Integer (temp);
			else ip3 = 0;	//3rd leading octet is 0
			next = next.substring (index+1);
			if (!(next.isEmpty()))
				ip4 = new Integer (next);
			else ip4 = 0;	//4th leading octet is 0
			// LSB first in string.
			IpAddr = ip1 + ((long) ip2 << 8) + ((long) ip3 << 16) + ((long) ip4 << 24);
		}
		return IpAddr;
	}
	
	/**
	 * Get IP address preferred string.  For IPv4 returns same string passed in.
	 * For IPv6 it compresses IPv6 address. 
	 * @param ipAddrStr	IP address string.
	 * @return	Preferred IP address string.
	 */
	public static String getPreferredIPAddressString(String ipAddrStr)
	{
		String prefIPString;
		
		prefIPString = ipAddrStr;
		
		// Anything that is not valid IPv6, including invalid text, is returned unchanged.
		if(validIPv6Address(ipAddrStr))
		{
			// The validity check just passed, so parsing again here does not return null.
			IPv6Address ipv6 = getIPv6Address(ipAddrStr);
			prefIPString = ipv6.toString();			
		}
		
		return prefIPString;
	}

	/**
	 * Get IP address long string.  For IPv4 returns same string passed in.
	 * For IPv6 it persists the full IPv6 address. 
	 * @param ipAddrStr	IP address string.
	 * @return	IP address long string.
	 */
	public static String getLongIpAddressString(String ipAddrStr)
	{
		String longIpStr;
		
		longIpStr = ipAddrStr;
		
		if(validIPv6Address(ipAddrStr))
		{
			IPv6Address ipv6 = getIPv6Address(ipAddrStr);
			// toLongString writes every group in full, with no "::" compression.
			longIpStr = ipv6.toLongString();				
		}
		
		return longIpStr;
	}

	/**
	 * Get an IPv6 object given the IPv6 address string.
	 * @param ipAddressStr IPv6 address string
	 * @return IPv6 object or null if the IP address string was invalid.
	 */
	public static IPv6Address getIPv6Address (String ipAddressStr)
	{
		IPv6Address ipv6Addr = null;
		
		// Parse exceptions are swallowed; a null return is how callers detect an invalid address.
		try{ipv6Addr = IPv6Address.fromString(ipAddressStr);}
		catch (Exception e){}
		
		return ipv6Addr;
	}
}
