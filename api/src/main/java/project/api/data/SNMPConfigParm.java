package project.api.data;

import java.io.Serializable;

/**
 * Holds up to three SNMP manager addresses with a community string each, one port, a version and
 * version 3 credentials. Each object starts with every address and the port at 0, version 2, empty
 * strings and all managers disabled.
 */
public class SNMPConfigParm implements Serializable {

	// Constructor
	public SNMPConfigParm () {
	}
	
	// return SNMP Manager1 IP Address
	public long getServerIP() {
		return snmpServerIP;
	}
	
	// set SNMP Manager1 IP Address
	public void setServerIP(long ip) {
		// Stored as given, with no range check against the IPv4 range.
		snmpServerIP = ip;
	}
    
	// return SNMP Manager2 IP Address
	public long getServer2IP() {
		return snmpServer2IP;
	}
	
	// set SNMP Manager2 IP Address
	public void setServer2IP(long ip) {
		snmpServer2IP = ip;
	}

	// return SNMP Manager3 IP Address
	public long getServer3IP() {
		return snmpServer3IP;
	}
	
	// set SNMP Manager3 IP Address
	public void setServer3IP(long ip) {
		snmpServer3IP = ip;
	}
    
	// return Port Number
	public int getPort() {
		return port;
	}
	
	// set Port Number
	public void setPort(int prt) {
		// Stored as given; 0 is the default and is not checked against the valid port range.
		port = prt;
	}
    
	// return Version
	public int getVersion() {
		return version;
	}
	
	// set Version
	public void setVersion(int vers) {
		// Only the value 3 changes the output of getMemberValuesString; no other value is checked.
		version = vers;
	}
    
	// return Community String
	public String getCommunityString() {
		return community;
	}
	
	// set Community String
	public void setCommunityString(String comm) {
		// Null is accepted and replaces the empty-string default, so readers may get null.
		community = comm;
	}
    
	// return Community 2 String
	public String getCommunity2String() {
		return community2;
	}
	
	// set Community 2 String
	public void setCommunity2String(String comm) {
		community2 = comm;
	}
	
	// return Community 3 String
	public String getCommunity3String() {
		return community3;
	}
	
	// set Community 3 String
	public void setCommunity3String(String comm) {
		community3 = comm;
	}
	
	// return Username
	public String getUsername() {
		return username;
	}
	
	// set Username
	public void setUsername(String user) {
		username = user;
	}

	// return Password
	public String getPassword() {
		return password;
	}
	
	// set Password
	public void setPassword(String pswd) {
		password = pswd;
	}
	
	// return Encryption Password
	public String getEncryptionPassword() {
		return encPassword;
	}
	
	// set Encryption Password
	public void setEncryptionPassword(String pswd) {
		encPassword = pswd;
	}
    
	// set enabled 1
	public void setEnabled1(boolean enab) {
		enabled1 = enab;
	}
	
	public boolean getEnabled1() {
		return enabled1;
	}
    
	public void setEnabled2(boolean enab) {
		enabled2 = enab;
	}
	
	public boolean getEnabled2() {
		return enabled2;
	}
	
	public void setEnabled3(boolean enab) {
		enabled3 = enab;
	}
	
	public boolean getEnabled3() {
		return enabled3;
	}
	
	/**
	 * Puts all SNMPConfigParm parameters names and their values in a string.
	 * 
	 * @return A string containing all of the SNMPConfigParm parameters names and their values.
	 */
	public String toString() {
		// Delegates so that logging and string concatenation show the same text as
		// getMemberValuesString.
		return getMemberValuesString();
	}
	
	/**
	 * Puts all SNMPConfigParm parameters names and their values in a string.
	 * 
	 * @return A string containing all of the SNMPConfigParm parameters names and their values.
	 */
	public String getMemberValuesString() {
		// The buffer starts at 100 characters and grows as needed.
		StringBuffer debug = new StringBuffer(100);

		// Only the first manager address and community are listed; managers 2 and 3 and the
		// enabled flags never appear.
		debug.append("SNMP Manager IP Address    : "+snmpServerIP+'\n');
		debug.append("SNMP Manager port          : "+port+'\n');
		debug.append("SNMP Version               : "+version+'\n');
		debug.append("SNMP Community String      : "+community+'\n');
		// Credential lines are added only for version 3, and the values are printed as stored.
		if (version == 3) {
			debug.append("SNMP Username           : "+username+'\n');
			debug.append("SNMP Password           : "+password+'\n');
			debug.append("SNMP Encryption Password:         : "+encPassword+'\n');
		}

		return debug.toString();
	}

	// Variables
	private long snmpServerIP	= 0;
	private long snmpServer2IP	= 0;
	private long snmpServer3IP	= 0;
	private int port			= 0;
	private int version			= 2;
	private String community	= "";
	private String community2	= "";
	private String community3	= "";
	private String username		= "";
	private String password		= "";
	private String encPassword	= "";
	private boolean enabled1	= false;
	private boolean enabled2	= false;
	private boolean enabled3	= false;

	/**
	 * Changing this stops older serialized forms of this class from being read back.
	 */
	private static final long serialVersionUID = 0x01L;	// Standardized serial ID
}
