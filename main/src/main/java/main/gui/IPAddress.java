/*
 * Holds an IPv4 address both as dotted text and as an int whose lowest byte is the first octet.
 * Each constructor and setter fills one form from the other. The getOctet methods re-parse the
 * text, not the int.
 */
package main.gui;

public class IPAddress {
	public IPAddress() {
	}
	
	public  IPAddress(String text) {
		if (text==null || text.isEmpty()) {
			IpAddrs = 0;
		}
		else {
			strIpAddrs = text.trim();
			text = strIpAddrs;
			int index = text.indexOf(".");
			String temp = text.substring(0,index);
			int ip1;
			if (!temp.isEmpty())
				ip1 = new Integer(temp);
			else
				ip1 = 0;
			String next = text.substring(index+1);
			index = next.indexOf(".");
			 temp = next.substring(0,index);
			 int ip2;
				if (!temp.isEmpty())
					ip2 = new Integer(temp);
				else
					ip2 = 0;
			
			next = next.substring(index+1);
			 index = next.indexOf(".");
			 temp = next.substring(0,index);
			 int ip3;
				if (!temp.isEmpty())
					ip3 = new Integer(temp);
				else
					ip3 = 0;
				next = next.substring(index+1);
			int ip4;
			if (!next.isEmpty())
				ip4 = new Integer(next);
			else
				ip4 = 0;
			IpAddrs = ip1 + (ip2<<8) + (ip3<<16) + (ip4<<24);
		
		}
		
	}
	
	public IPAddress(int ip) {
		IpAddrs = ip;
		if (ip !=0)
			strIpAddrs = (ip&0xff) + "." + ((ip>>>8)&0xff) + "." + ((ip>>>16)&0xff) + "." + ((ip>>>24)&0xff) ;
		else
			strIpAddrs = "";
	}
	
	/**
	 * Same formatting as the int constructor.
	 */
	void setIpAddress(int ip) {
		IpAddrs = ip;
		if (ip !=0)
			strIpAddrs = (ip&0xff) + "." + ((ip>>>8)&0xff) + "." + ((ip>>>16)&0xff) + "." + ((ip>>>24)&0xff) ;
		else
			strIpAddrs = "";
	}
	
	public int getIpAddress() {
		return IpAddrs;
	}
	
	/**
	 * Uses the same byte order as the constructor. Null or empty text sets the value to 0 and
	 * leaves the old text in place.
	 */
	void setIpAddressText(String addr) {
		
		if (addr!=null && !addr.isEmpty()) {
			strIpAddrs = addr.trim();
			addr = strIpAddrs;
			int index = addr.indexOf(".");
			String temp = addr.substring(0,index);
			int ip1 = new Integer(temp);
			String next = addr.substring(index+1);
			index = next.indexOf(".");
			 temp = next.substring(0,index);
			int ip2 = new Integer(temp);
			next = next.substring(index+1);
			 index = next.indexOf(".");
			 temp = next.substring(0,index);
			int ip3 = new Integer(temp);
			next = next.substring(index+1);
			int ip4 = new Integer(next);
			IpAddrs = ip1 + (ip2<<8) + (ip3<<16) + (ip4<<24);
		}
		else {
		  IpAddrs = 0;
		}
	
	}
	
	String getIpAddressText() {
		return strIpAddrs;
	}
	
	public String toString() {
	   return strIpAddrs;	
	}
	
	
	/**
	 * Each octet getter returns 255 when the text is null or empty; otherwise it walks the dots of
	 * the stored text.
	 */
	public int getOctet1() {
		int ip1;
		String text = strIpAddrs;
		if (text==null || text.isEmpty()) {
			ip1 = 255 ;
		}
		else {
			strIpAddrs = text.trim();
			int index = text.indexOf(".");
			String temp = text.substring(0,index);
			ip1 = new Integer(temp);
			
		}
		return ip1;
	
	}
	public int getOctet2() {
		int ip2;
		String text = strIpAddrs;
		if (text==null || text.isEmpty()) {
			ip2 = 255;
		}
		else {
			strIpAddrs = text.trim();
			int index = text.indexOf(".");
			String next = text.substring(index+1);
			index = next.indexOf(".");
			String temp = next.substring(0,index);
			ip2= new Integer(temp);

			
		}
		return ip2;
			}
	
	public int getOctet3() {
		int ip3;
		String text = strIpAddrs;
		if (text==null || text.isEmpty()) {
			ip3 = 255 ;
		}
		else {
			strIpAddrs = text.trim();
			int index = text.indexOf(".");
			String next = text.substring(index+1);
			index = next.indexOf(".");
			next = next.substring(index+1);
			index = next.indexOf(".");
			String temp = next.substring(0,index);
			ip3 = new Integer(temp);
		}
		return ip3;
	}

	public int getOctet4() {
		int ip4;
		String text = strIpAddrs;
		if (text==null || text.isEmpty()) {
			ip4 = 255;
		}
		else {
			strIpAddrs = text.trim();
			int index = text.indexOf(".");
			String next = text.substring(index+1);
			index = next.indexOf(".");
			next = next.substring(index+1);
			index = next.indexOf(".");
			next = next.substring(index+1);
			ip4 = new Integer(next);
		}
		return ip4;
			}
	
	private String strIpAddrs = null;
	private int IpAddrs = 0;
	
}
