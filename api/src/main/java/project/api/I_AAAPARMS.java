/*
 * Mirrors a native parameter block of Radius, Tacas, Active Directory and local authentication
 * settings, and converts it to and from an AAAParm. The no-argument constructor allocates every
 * field and registers fields with init in a fixed order that forms the native layout. The other
 * constructors build on it, either copying values from an AAAParm or copying the contents of
 * another instance. toObject() performs the reverse mapping after native code has filled the
 * structure.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;

import project.api.data.AAAParm;

class I_AAAPARMS extends Structure
{
	/*****************************************************************************
	 * Radius / Tacas parameters                                                 *
	 *****************************************************************************/

	// Radius
	public UInt32		radiusPrimIpv4;
	public UInt16		radiusPrimPort;
	public AnsiString 	radiusPrimSecret;
	public UInt32		radiusSecIpv4;
	public UInt16		radiusSecPort;
	public AnsiString 	radiusSecSecret;
	public UInt32		radiusTimeout;
	public UInt32		radiusMaxRetrans;
	public UInt32		radiusPriority;

	// TACAS
	public UInt32		tacasPrimIpv4;
	public UInt16		tacasPrimPort;
	public AnsiString   tacasPrimSecret;
	public UInt32		tacasSecIpv4;
	public UInt16		tacasSecPort;
	public AnsiString   tacasSecSecret;
	public UInt32		tacasTimeout;
	public UInt32		tacasMaxRetrans;
	public UInt32		tacasPriority;

	// ActiveDirectory
	public AnsiString	adPrimaryFqdn;
	public AnsiString	adSecondaryFqdn;
	public AnsiString	adRealm;
	public AnsiString	adKeytabUser;
	public AnsiString	adKeytabPassword;
	public AnsiString	adKeytabEncryption;
	public UInt32		adPriority;

	// Local
	public UInt32		localPriority;

	/*****************************************************************************
	 * Constructors                                                              *
	 *****************************************************************************/
	public I_AAAPARMS()
	{
		radiusPrimIpv4	= new UInt32();
		radiusPrimPort	= new UInt16();
		// String capacities are part of the structure's byte layout, so changing any of them
		// shifts every later field as native code sees it.
		radiusPrimSecret= new AnsiString(65);

		radiusSecIpv4	= new UInt32();
		radiusSecPort	= new UInt16();
		radiusSecSecret	= new AnsiString(65);

		radiusTimeout	= new UInt32();
		radiusMaxRetrans = new UInt32();
		radiusPriority	= new UInt32();

		tacasPrimIpv4	= new UInt32();
		tacasPrimPort	= new UInt16();
		tacasPrimSecret = new AnsiString(65);

		tacasSecIpv4	= new UInt32();
		tacasSecPort	= new UInt16();
		tacasSecSecret	= new AnsiString(65);

		tacasTimeout	= new UInt32();
		tacasMaxRetrans	= new UInt32();
		tacasPriority	= new UInt32();

		// The Active Directory string buffers are 48 bytes each, except the keytab password, which
		// gets 97. These sizes must match the native definition.
		adPrimaryFqdn		= new AnsiString(48);
		adSecondaryFqdn		= new AnsiString(48);
		adRealm				= new AnsiString(48);
		adKeytabUser		= new AnsiString(48);
		adKeytabPassword	= new AnsiString(97);
		adKeytabEncryption	= new AnsiString(48);
		adPriority			= new UInt32();

		localPriority = new UInt32();

		// The order of this array, not the order of the field declarations, defines the memory
		// layout, and only the fields listed here are part of the native structure. The second
		// argument is the structure alignment, here 1.
		init(new Parameter[] { radiusPrimIpv4, radiusPrimPort,	radiusPrimSecret,
							   radiusSecIpv4,  radiusSecPort,	radiusSecSecret,
							   radiusTimeout,  radiusMaxRetrans, radiusPriority,
							   
						  	   tacasPrimIpv4, tacasPrimPort,	tacasPrimSecret,
							   tacasSecIpv4,  tacasSecPort,		tacasSecSecret,
							   tacasTimeout,  tacasPriority,

							   adPrimaryFqdn, adSecondaryFqdn, adRealm, adKeytabUser, adKeytabPassword, adKeytabEncryption, adPriority,
							   
							   localPriority }, (short) 1);
	}

	/**
	 * Starts from the empty allocation above, then copies the AAAParm's values in field by field.
	 */
	public I_AAAPARMS(AAAParm aaaParm)
	{
        this();

        // IP values come from the getters as numbers, not dotted strings, and are stored directly
        // into the 32-bit fields.
        radiusPrimIpv4.setValue(aaaParm.getPrimRadiusIP());
        radiusPrimPort.setValue(aaaParm.getPrimRadiusPort());
        radiusPrimSecret.setValue(aaaParm.getPrimRadiusSecret());

        radiusSecIpv4.setValue(aaaParm.getSecRadiusIP());
        radiusSecPort.setValue(aaaParm.getSecRadiusPort());
        radiusSecSecret.setValue(aaaParm.getSecRadiusSecret());

        radiusTimeout.setValue(aaaParm.getRadiusTimeout());
        radiusMaxRetrans.setValue(aaaParm.getRadiusMaxRetransmit());
        radiusPriority.setValue(aaaParm.getRadiusPriority());

        tacasPrimIpv4.setValue(aaaParm.getPrimTacasIP());
        tacasPrimPort.setValue(aaaParm.getPrimTacasPort());
        tacasPrimSecret.setValue(aaaParm.getPrimTacasSecret());

        tacasSecIpv4.setValue(aaaParm.getSecTacasIP());
        tacasSecPort.setValue(aaaParm.getSecTacasPort());
        tacasSecSecret.setValue(aaaParm.getSecTacasSecret());

        tacasTimeout.setValue(aaaParm.getTacasTimeout());
        tacasPriority.setValue(aaaParm.getTacasPriority());

        adPrimaryFqdn.setValue(aaaParm.getActiveDirectoryPrimaryFqdn());
        adSecondaryFqdn.setValue(aaaParm.getActiveDirectorySecondaryFqdn());
        adRealm.setValue(aaaParm.getActiveDirectoryRealm());
        adKeytabUser.setValue(aaaParm.getActiveDirectoryKeyTabUser());
        adKeytabPassword.setValue(aaaParm.getActiveDirectoryKeyTabPassword());
        adKeytabEncryption.setValue(aaaParm.getActiveDirectoryKeyTabEncryption());
        adPriority.setValue(aaaParm.getActiveDirectoryPriority());

        // Local authentication carries only a priority value.
        localPriority.setValue(aaaParm.getLocalPriority());
    }

	/**
	 * Copy constructor: it allocates a fresh layout and then copies the contents of that into it.
	 */
	public I_AAAPARMS(I_AAAPARMS that)
	{
		this();

		initFrom(that);
	}

	/*****************************************************************************
	 * Overrides                                                                 *
	 *****************************************************************************/
	public Object clone()
	{
		// Builds a new instance with its own fields and copies this structure's contents into it,
		// just as the copy constructor does.
		I_AAAPARMS clone = new I_AAAPARMS();
		clone.initFrom(this);
		return clone;
	}

	/**
	 * Reads the current values back into a new AAAParm. Timeouts and priorities are read as long
	 * from UInt32 and narrowed with an int cast, so 4294967295 becomes -1. Ports fit in an int
	 * unchanged, and IP addresses are passed on as the raw long.
	 */
	public AAAParm toObject()
	{
		AAAParm aaaParm = new AAAParm();

        aaaParm.setPrimRadiusIP(this.radiusPrimIpv4.getValue());
        aaaParm.setPrimRadiusPort((int)this.radiusPrimPort.getValue());
        aaaParm.setPrimRadiusSecret(this.radiusPrimSecret.getValue());

        aaaParm.setSecRadiusIP(this.radiusSecIpv4.getValue());
        aaaParm.setSecRadiusPort((int)this.radiusSecPort.getValue());
        aaaParm.setSecRadiusSecret(this.radiusSecSecret.getValue());

        aaaParm.setRadiusTimeout((int)this.radiusTimeout.getValue());
        aaaParm.setRadiusMaxRetransmit((int)this.radiusMaxRetrans.getValue());
        aaaParm.setRadiusPriority((int)this.radiusPriority.getValue());

        aaaParm.setPrimTacasIP(this.tacasPrimIpv4.getValue());
        aaaParm.setPrimTacasPort((int)this.tacasPrimPort.getValue());
        aaaParm.setPrimTacasSecret(this.tacasPrimSecret.getValue());

        aaaParm.setSecTacasIP(this.tacasSecIpv4.getValue());
        aaaParm.setSecTacasPort((int)this.tacasSecPort.getValue());
        aaaParm.setSecTacasSecret(this.tacasSecSecret.getValue());

        aaaParm.setTacasTimeout((int)this.tacasTimeout.getValue());
        aaaParm.setTacasPriority((int)this.tacasPriority.getValue());

		aaaParm.setActiveDirectoryPrimaryFqdn(this.adPrimaryFqdn.getValue());
		aaaParm.setActiveDirectorySecondaryFqdn(this.adSecondaryFqdn.getValue());
		aaaParm.setActiveDirectoryRealm(this.adRealm.getValue());
		aaaParm.setActiveDirectoryKeyTabUser(this.adKeytabUser.getValue());
		aaaParm.setActiveDirectoryKeyTabPassword(this.adKeytabPassword.getValue());
		aaaParm.setActiveDirectoryKeyTabEncryption(this.adKeytabEncryption.getValue());
		aaaParm.setActiveDirectoryPriority((int)this.adPriority.getValue());

        aaaParm.setLocalPriority((int)this.localPriority.getValue());

		return aaaParm;
	}
}
