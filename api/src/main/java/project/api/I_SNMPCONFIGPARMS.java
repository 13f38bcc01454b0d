/*
 * Mirrors a native SNMP settings record as a JNIWrapper Structure. The record holds a port and a
 * version, then three server slots (each an enable flag, a 32-bit address and a community string),
 * then a username and two passwords. The SNMPConfigParm constructor fills the members from a value
 * object, and toObject builds a new one from them. The member order and sizes passed to init
 * define the native layout.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int16;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;

import project.api.data.SNMPConfigParm;

class I_SNMPCONFIGPARMS extends Structure
{
    /**
     * The port is unsigned 16-bit (0 to 65535) and the version is signed 16-bit. toObject casts
     * both to int, which holds either range, so no value is lost on the way out.
     */
    public UInt16	port;
	public Int16	version;

	/**
	 * Each slot keeps its flag, address and community next to each other in memory. All three
	 * slots repeat that pattern, and both init calls must list them identically.
	 */
	public IntBool	enabled1;
    public UInt32	ipAddress;
    public AnsiString community;

	public IntBool	enabled2;
    public UInt32	ipAddress2;   
    public AnsiString community2;

	public IntBool	enabled3;
    public UInt32	ipAddress3;
    public AnsiString community3;
    
	public AnsiString    username;
    public AnsiString    password;
    public AnsiString    encPassword;

    
    public I_SNMPCONFIGPARMS()
    {
        port = new UInt16(0);
        version = new Int16(0);
        enabled1 = new IntBool();
        ipAddress = new UInt32(0);
        community = new AnsiString(256);

        enabled2 = new IntBool();
        ipAddress2 = new UInt32(0);
        community2 = new AnsiString(256);
        
        enabled3 = new IntBool();
        ipAddress3 = new UInt32(0);
        community3 = new AnsiString(256);

        username = new AnsiString(33);
        password = new AnsiString(65);
        encPassword = new AnsiString(65);
        
		// Both constructors must list the same members in the same order with the same sizes.
		// Otherwise records made by one would not line up with records made by the other.
		super.init(new Parameter[]
		{
			port, 
			version,
			enabled1,
			ipAddress,
			community,
			enabled2,
			ipAddress2,
			community2,
			enabled3,
			ipAddress3,
			community3,
			username,
			password,
			encPassword
		}, (short)1);
    }

	public I_SNMPCONFIGPARMS(SNMPConfigParm snmpParm)
    {
		super.init(new Parameter[]
		{
			port = new UInt16(), 
			version = new Int16(),
			enabled1 = new IntBool(),
			ipAddress = new UInt32(),
			community = new AnsiString(256),
			enabled2 = new IntBool(),
			ipAddress2 = new UInt32(),
			community2 =  new AnsiString(256),
			enabled3 = new IntBool(),
			ipAddress3 = new UInt32(),
			community3 =  new AnsiString(256),
			username = new AnsiString(33),
			password = new AnsiString(65),
			encPassword =  new AnsiString(65)
		}, (short)1);
		
		  // Values are copied only after init has created the fields. The IntBool flags take Java
		  // booleans through setBooleanValue. snmpParm must not be null.
		  enabled1.setBooleanValue(snmpParm.getEnabled1());
		  enabled2.setBooleanValue(snmpParm.getEnabled2());
		  enabled3.setBooleanValue(snmpParm.getEnabled3());
		  port.setValue(snmpParm.getPort());
		  version.setValue(snmpParm.getVersion());
		  ipAddress.setValue(snmpParm.getServerIP());
		  community.setValue(snmpParm.getCommunityString());
		  ipAddress2.setValue(snmpParm.getServer2IP());
		  community2.setValue(snmpParm.getCommunity2String());
		  ipAddress3.setValue(snmpParm.getServer3IP());
		  community3.setValue(snmpParm.getCommunity3String());
		  username.setValue(snmpParm.getUsername());
		  password.setValue(snmpParm.getPassword());
		  encPassword.setValue(snmpParm.getEncryptionPassword());
    }
    
    /**
     * this() allocates a fresh layout, and initFrom copies the contents of value into it. clone
     * below follows the same route.
     */
    public I_SNMPCONFIGPARMS(I_SNMPCONFIGPARMS value)
    {
        this();
        initFrom(value);
    }

    public Object clone()
    {
        I_SNMPCONFIGPARMS s = new I_SNMPCONFIGPARMS();
        s.initFrom(this);
        return s;
    }

    /**
     * Builds a fresh SNMPConfigParm from the current member contents. Each address is passed
     * through as the number read from its UInt32, with no reformatting.
     */
    public SNMPConfigParm toObject()
    {
        SNMPConfigParm snmpParm = new SNMPConfigParm();
        
        snmpParm.setEnabled1(enabled1.getBooleanValue());
        snmpParm.setEnabled2(enabled2.getBooleanValue());
        snmpParm.setEnabled3(enabled3.getBooleanValue());
        snmpParm.setPort((int)port.getValue());
        snmpParm.setVersion((int)version.getValue());
        snmpParm.setServerIP(ipAddress.getValue());
        snmpParm.setCommunityString(community.getValue());
        snmpParm.setServer2IP(ipAddress2.getValue());
        snmpParm.setCommunity2String(community2.getValue());
        snmpParm.setServer3IP(ipAddress3.getValue());
        snmpParm.setCommunity3String(community3.getValue());
        snmpParm.setUsername(username.getValue());
        snmpParm.setPassword(password.getValue());
        snmpParm.setEncryptionPassword(encPassword.getValue());

        return snmpParm;
    }
}
