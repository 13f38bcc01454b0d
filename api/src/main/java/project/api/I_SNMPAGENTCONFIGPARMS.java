/*
 * Mirrors a native SNMP agent configuration record as a JNIWrapper Structure, so one block of
 * memory can be handed to native code and read back. One constructor copies a Java
 * SNMPAgentConfigParm into the structure's members, and toObject copies those members back out
 * into a fresh SNMPAgentConfigParm. The member order and buffer sizes given to init fix the byte
 * layout, so both must match what the native side expects. The copy constructor and clone
 * duplicate a record by allocating the same layout and filling it through initFrom.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

import project.api.data.SNMPAgentConfigParm;

/**
 * Package-private, so only code in project.api builds or reads this record. The public fields are
 * the same objects registered with init, so a setValue on one writes into the structure itself.
 */
class I_SNMPAGENTCONFIGPARMS extends Structure
{

	/**
	 * Numeric settings are held as UInt32. toObject narrows each one to int, so a stored value
	 * above 2147483647 comes back negative: 4294967295 becomes -1.
	 */
	public UInt32		snmpAgentEnable;
	public AnsiString	snmpAgentSystemLocation;
	public AnsiString	snmpAgentSystemContact;
	public AnsiString	snmpAgentCommunityName;
	public AnsiString	snmpAgentUsername;
	public UInt32		snmpAgentAuthenticationProtocol;
	public AnsiString	snmpAgentAuthenticationPassword;
	public AnsiString	snmpAgentAuthenticationOldPassword;
	public UInt32		snmpAgentPrivacyProtocol;
	public AnsiString	snmpAgentPrivacyPassword;
	public AnsiString	snmpAgentPrivacyOldPassword;
	public AnsiString	snmpAgentSwitchName;
	public UInt32		snmpAgentConfOverWrite;
	/**
	 * The nine Warn members are text buffers of size 52, the same as snmpAgentSwitchName. They
	 * travel with the settings in both directions, like every other member.
	 */
	public AnsiString	snmpAgentEnableSNMPWarn;
	public AnsiString	snmpAgentSystemLocationWarn;
	public AnsiString	snmpAgentSystemContactWarn;
	public AnsiString	snmpAgentCommunityNameWarn;
	public AnsiString	snmpAgentUserNameWarn;
	public AnsiString	snmpAgentAuthenticationProtocolWarn;
	public AnsiString	snmpAgentAuthenticationPasswordWarn;
	public AnsiString	snmpAgentPrivacyProtocolWarn;
	public AnsiString	snmpAgentPrivacyPasswordWarn;

    /**
     * Builds an empty record: the four numbers start at 0 and each string buffer is allocated at
     * its fixed size, ready to be filled by native code or by initFrom.
     */
    public I_SNMPAGENTCONFIGPARMS()
    {
		snmpAgentEnable = new UInt32(0);
		snmpAgentSystemLocation = new AnsiString(256);
		snmpAgentSystemContact = new AnsiString(256);
		snmpAgentCommunityName = new AnsiString(256);
		snmpAgentUsername = new AnsiString(33);
		snmpAgentAuthenticationProtocol = new UInt32(0);
		snmpAgentAuthenticationPassword = new AnsiString(65);
		snmpAgentAuthenticationOldPassword = new AnsiString(65);
		snmpAgentPrivacyProtocol = new UInt32(0);
		snmpAgentPrivacyPassword = new AnsiString(65);
		snmpAgentPrivacyOldPassword = new AnsiString(65);
		snmpAgentSwitchName = new AnsiString(52);
		snmpAgentConfOverWrite = new UInt32(0);
		snmpAgentEnableSNMPWarn = new AnsiString(52);
		snmpAgentSystemLocationWarn = new AnsiString(52);
		snmpAgentSystemContactWarn = new AnsiString(52);
		snmpAgentCommunityNameWarn = new AnsiString(52);
		snmpAgentUserNameWarn = new AnsiString(52);
		snmpAgentAuthenticationProtocolWarn = new AnsiString(52);
		snmpAgentAuthenticationPasswordWarn = new AnsiString(52);
		snmpAgentPrivacyProtocolWarn = new AnsiString(52);
		snmpAgentPrivacyPasswordWarn = new AnsiString(52);

		// Array order is memory order. Inserting, removing or reordering an entry, or changing a
		// buffer size above, shifts the offset of every later member and breaks agreement with the
		// native record. The second argument is the alignment passed to Structure.init, and it
		// must match the other constructor's.
		super.init( new Parameter[]
		{
			snmpAgentEnable,
			snmpAgentSystemLocation,
			snmpAgentSystemContact,
			snmpAgentCommunityName,
			snmpAgentUsername,
			snmpAgentAuthenticationProtocol,
			snmpAgentAuthenticationPassword,
			snmpAgentAuthenticationOldPassword,
			snmpAgentPrivacyProtocol,
			snmpAgentPrivacyPassword,
			snmpAgentPrivacyOldPassword,
			snmpAgentSwitchName,
			snmpAgentConfOverWrite,
			snmpAgentEnableSNMPWarn,
			snmpAgentSystemLocationWarn,
			snmpAgentSystemContactWarn,
			snmpAgentCommunityNameWarn,
			snmpAgentUserNameWarn,
			snmpAgentAuthenticationProtocolWarn,
			snmpAgentAuthenticationPasswordWarn,
			snmpAgentPrivacyProtocolWarn,
			snmpAgentPrivacyPasswordWarn,
		}, (short)1);
    }

	/**
	 * Builds the record from a Java value object. The members are created inside the init array,
	 * so each field and its registered member are the same object. The sizes here must stay
	 * identical to the default constructor's, or records from the two constructors would not line
	 * up. snmpAgentParm must not be null, because its getters are called right away.
	 */
	public I_SNMPAGENTCONFIGPARMS( SNMPAgentConfigParm snmpAgentParm )
	{
		
		super.init( new Parameter[]
		{
			snmpAgentEnable = new UInt32(),
			snmpAgentSystemLocation = new AnsiString(256),
			snmpAgentSystemContact = new AnsiString(256),
			snmpAgentCommunityName = new AnsiString(256),
			snmpAgentUsername = new AnsiString(33),
			snmpAgentAuthenticationProtocol = new UInt32(),
			snmpAgentAuthenticationPassword = new AnsiString(65),
			snmpAgentAuthenticationOldPassword = new AnsiString(65),
			snmpAgentPrivacyProtocol  = new UInt32(),
			snmpAgentPrivacyPassword = new AnsiString(65),
			snmpAgentPrivacyOldPassword = new AnsiString(65),
			snmpAgentSwitchName = new AnsiString(52),
			snmpAgentConfOverWrite = new UInt32(),
			snmpAgentEnableSNMPWarn = new AnsiString(52),
			snmpAgentSystemLocationWarn = new AnsiString(52),
			snmpAgentSystemContactWarn = new AnsiString(52),
			snmpAgentCommunityNameWarn = new AnsiString(52),
			snmpAgentUserNameWarn = new AnsiString(52),
			snmpAgentAuthenticationProtocolWarn = new AnsiString(52),
			snmpAgentAuthenticationPasswordWarn = new AnsiString(52),
			snmpAgentPrivacyProtocolWarn = new AnsiString(52),
			snmpAgentPrivacyPasswordWarn  = new AnsiString(52),

		}, (short)1);
		
		// The copies must come after init, because the fields are still null until that call
		// assigns them. Each string must fit its buffer (256, 33, 65 or 52), so the limits on the
		// value object need to agree with these sizes.
		snmpAgentEnable.setValue(snmpAgentParm.getSNMPAgentEnable());
		snmpAgentSystemLocation.setValue(snmpAgentParm.getSNMPAgentSystemLocation());
		snmpAgentSystemContact.setValue(snmpAgentParm.getSNMPAgentSystemContact());
		snmpAgentCommunityName.setValue(snmpAgentParm.getSNMPAgentCommunityName());
		snmpAgentUsername.setValue(snmpAgentParm.getSNMPAgentUsername());
		snmpAgentAuthenticationProtocol.setValue(snmpAgentParm.getSNMPAgentAuthenticationProtocol());
		snmpAgentAuthenticationPassword.setValue(snmpAgentParm.getSNMPAgentAuthenticationPassword());
		snmpAgentAuthenticationOldPassword.setValue(snmpAgentParm.getSNMPAgentAuthenticationOldPassword());
		snmpAgentPrivacyProtocol.setValue(snmpAgentParm.getSNMPAgentPrivacyProtocol());
		snmpAgentPrivacyPassword.setValue(snmpAgentParm.getSNMPAgentPrivacyPassword());
		snmpAgentPrivacyOldPassword.setValue(snmpAgentParm.getSNMPAgentPrivacyOldPassword());
		snmpAgentSwitchName.setValue(snmpAgentParm.getSNMPAgentSwitchName());
		snmpAgentConfOverWrite.setValue(snmpAgentParm.getSNMPAgentConfOverWrite());
		snmpAgentEnableSNMPWarn.setValue(snmpAgentParm.getSNMPAgentEnableSNMPWarn());
		snmpAgentSystemLocationWarn.setValue(snmpAgentParm.getSNMPAgentSystemLocationWarn());
		snmpAgentSystemContactWarn.setValue(snmpAgentParm.getSNMPAgentSystemContactWarn());
		snmpAgentCommunityNameWarn.setValue(snmpAgentParm.getSNMPAgentCommunityNameWarn());
		snmpAgentUserNameWarn.setValue(snmpAgentParm.getSNMPAgentUserNameWarn());
		snmpAgentAuthenticationProtocolWarn.setValue(snmpAgentParm.getSNMPAgentAuthenticationProtocolWarn());
		snmpAgentAuthenticationPasswordWarn.setValue(snmpAgentParm.getSNMPAgentAuthenticationPasswordWarn());
		snmpAgentPrivacyProtocolWarn.setValue(snmpAgentParm.getSNMPAgentPrivacyProtocolWarn());
		snmpAgentPrivacyPasswordWarn.setValue(snmpAgentParm.getSNMPAgentPrivacyPasswordWarn());
	}	

	/**
	 * this() first allocates a full set of members in the same layout, and initFrom then copies
	 * the contents of value into them. The new record therefore holds none of value's member
	 * objects.
	 */
	public I_SNMPAGENTCONFIGPARMS(I_SNMPAGENTCONFIGPARMS value)
    {
        this();
        initFrom(value);
    }

    /**
     * Returns an independent copy by the same route as the copy constructor: a fresh empty record
     * filled through initFrom.
     */
    public Object clone()
    {
        I_SNMPAGENTCONFIGPARMS s = new I_SNMPAGENTCONFIGPARMS();
        s.initFrom(this);
        return s;
    }

	/**
	 * Reads every member back into a new SNMPAgentConfigParm, pairing each field with the same
	 * getter and setter used by the constructor above. The only conversion is the int narrowing of
	 * the four UInt32 values. Strings come back as whatever the buffers currently hold, which
	 * includes any values written by native code.
	 */
	public SNMPAgentConfigParm toObject()
	{
	    SNMPAgentConfigParm snmpAgentParm = new SNMPAgentConfigParm ();
		
		snmpAgentParm.setSNMPAgentEnable((int)snmpAgentEnable.getValue());
		snmpAgentParm.setSNMPAgentSystemLocation(snmpAgentSystemLocation.getValue());
		snmpAgentParm.setSNMPAgentSystemContact (snmpAgentSystemContact.getValue());
		snmpAgentParm.setSNMPAgentCommunityName (snmpAgentCommunityName.getValue());
		snmpAgentParm.setSNMPAgentUsername(snmpAgentUsername.getValue());
		snmpAgentParm.setSNMPAgentAuthenticationProtocol((int)snmpAgentAuthenticationProtocol.getValue());
		snmpAgentParm.setSNMPAgentAuthenticationPassword(snmpAgentAuthenticationPassword.getValue());
		snmpAgentParm.setSNMPAgentAuthenticationOldPassword(snmpAgentAuthenticationOldPassword.getValue());
		snmpAgentParm.setSNMPAgentPrivacyProtocol((int)snmpAgentPrivacyProtocol.getValue());
		snmpAgentParm.setSNMPAgentPrivacyPassword(snmpAgentPrivacyPassword.getValue());
		snmpAgentParm.setSNMPAgentPrivacyOldPassword(snmpAgentPrivacyOldPassword.getValue());
		snmpAgentParm.setSNMPAgentSwitchName(snmpAgentSwitchName.getValue());
		snmpAgentParm.setSNMPAgentConfOverWrite((int)snmpAgentConfOverWrite.getValue());
		snmpAgentParm.setSNMPAgentEnableSNMPWarn(snmpAgentEnableSNMPWarn.getValue());
		snmpAgentParm.setSNMPAgentSystemLocationWarn(snmpAgentSystemLocationWarn.getValue());
		snmpAgentParm.setSNMPAgentSystemContactWarn(snmpAgentSystemContactWarn.getValue());
		snmpAgentParm.setSNMPAgentCommunityNameWarn(snmpAgentCommunityNameWarn.getValue());
		snmpAgentParm.setSNMPAgentUserNameWarn(snmpAgentUserNameWarn.getValue());
		snmpAgentParm.setSNMPAgentAuthenticationProtocolWarn(snmpAgentAuthenticationProtocolWarn.getValue());
		snmpAgentParm.setSNMPAgentAuthenticationPasswordWarn(snmpAgentAuthenticationPasswordWarn.getValue());
		snmpAgentParm.setSNMPAgentPrivacyProtocolWarn(snmpAgentPrivacyProtocolWarn.getValue());
		snmpAgentParm.setSNMPAgentPrivacyPasswordWarn(snmpAgentPrivacyPasswordWarn.getValue());


	    return snmpAgentParm;
	}

}
