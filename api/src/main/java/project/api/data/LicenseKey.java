package project.api.data;

/**
 * License limits and feature switches, with object type 39. Until set, a key allows one switch,
 * one telnet session, one API client and four BERT ports, with domain security on. Every other
 * flag is off and every count is 0.
 */
public class LicenseKey extends BaseObject
{
	private static final long serialVersionUID = 1L;  // For Java Serialization

	public LicenseKey()
	{
		setObjectType(39);
	}

	public int getKeyType()
	{
		return keyType;
	}

	public void setKeyType(int lkey)
	{
		keyType = lkey;
	}

	public String getVersion()
	{
		// This returns a new String, so callers cannot change the stored version through it.
		return (version.toString());
	}

	/**
	 * The buffer is cleared before appending, so this replaces the version rather than extending
	 * it. Passing null stores the text "null".
	 */
	public void setVersion(String ver)
	{
		version.setLength(0);
		version.append(ver);
	}

	public int getSwitchCount()
	{
		return switchCount;
	}

	public void setSwitchCount(int cnt)
	{
		switchCount = cnt;
	}

	public int getTelnetSessions()
	{
		return telnetSessions;
	}

	public void setTelnetSessions(int cnt)
	{
		telnetSessions = cnt;
	}

	public int getApiClients()
	{
		return apiClients;
	}

	public void setApiClients(int cnt)
	{
		apiClients = cnt;
	}

	/**
	 * 0 until set.
	 */
	public int getNbrTrialDaysLeft()
	{
		return nbrTrialDaysLeft;
	}

	public void setNbrTrialDaysLeft(int cnt)
	{
		nbrTrialDaysLeft = cnt;
	}

	public int getBertPorts()
	{
		return bertPorts;
	}

	public void setBertPorts(int cnt)
	{
		bertPorts = cnt;
	}

	public boolean getDomainSecurityEnabled()
	{
		return domainSecurityEnabled;
	}

	public void setDomainSecurityEnabled(boolean enabled)
	{
		domainSecurityEnabled = enabled;
	}

	public boolean getRedundancyEnabled()
	{
		return redundancyEnabled;
	}

	public void setRedundancyEnabled(boolean enabled)
	{
		redundancyEnabled = enabled;
	}

	public int getXslCount()
	{
		return xslCount;
	}

	public void setXslCount(int cnt)
	{
		xslCount = cnt;
	}

	public boolean getAlertsEnabled()
	{
		return alertsEnabled;
	}

	public void setAlertsEnabled(boolean enabled)
	{
		alertsEnabled = enabled;
	}

	public boolean getGraphicalConnectsEnabled()
	{
		return guiConnectEnabled;
	}

	public void setGraphicalConnectsEnabled(boolean enabled)
	{
		guiConnectEnabled = enabled;
	}

	public boolean getAaaEnabled()
    {
		return aaaEnabled;
	}

	public void setAaaEnabled(boolean enabled)
    {
		aaaEnabled = enabled;
	}

	public boolean getPortLockingEnabled()
	{
		return portlockingEnabled;
	}

	public void setPortLockingEnabled(boolean enabled)
	{
		portlockingEnabled = enabled;
	}

	public boolean getSimplexEnabled()
	{
		return simplexEnabled;
	}

	public void setSimplexEnabled(boolean enabled)
	{
		simplexEnabled = enabled;
	}

	/**
	 * This returns the held object itself, so changes made through it change this key. It is null
	 * only if null was set.
	 */
	public SpeedLicense getSpeedLicense()
	{
		return speedLicense;
	}

	/**
	 * Stored by reference, not copied. The default is a fresh SpeedLicense, so the getter is
	 * non-null unless null is passed here.
	 */
	public void setSpeedLicense(SpeedLicense speedLic)
	{
		speedLicense = speedLic;
	}
	
	public boolean getVirtualServerEnabled()
	{
		return virtualserverEnabled;
	}

	public void setVirtualServerEnabled(boolean enabled)
	{
		virtualserverEnabled = enabled;
	}

	/**
	 * This uses the "is" prefix rather than "get" like most other flags, which matters for code
	 * that finds properties by name.
	 */
	public boolean isDeviceTopEnabled() {
		return deviceTopEnabled;
	}

	public void setDeviceTopEnabled(boolean enabled) {
		deviceTopEnabled = enabled;
	}
	
	public boolean isLabManager()
	{
		return labManager;
	}
	
	public void setLabManager(boolean enabled)
	{
		labManager = enabled;
	}
	
	/**
	 * This replaces any earlier value. Passing null stores the text "null".
	 */
	public void setMac(String val) {
		mac.setLength(0);
		mac.append(val);
	}

	public String getMac() {
		return mac.toString();
	}

	/**
	 * All reservation counts start at 0 and are stored exactly as passed.
	 */
	public int getReservationCount3901() {
		return r3901;
	}

	public int getReservationCount3903() {
		return r3903;
	}

	public int getReservationCount3912() {
		return r3912;
	}

    /** Get Reservation count of OS-96 switches */
    public int getReservationCountOS96() {
        return rOS96;
    }

    /** Get Reservation count of OS-192 switches */
    public int getReservationCountOS192() {
        return rOS192;
    }

    /** Get Reservation count of HS 3200 switches */
    public int getReservationCountHS3200() {
        return rHS3200;
    }

    /** Get Reservation count of HS 6400 switches */
    public int getReservationCountHS6400() {
        return rHS6400;
    }

    /** Get Reservation count of Polatis 32 switches */
    public int getReservationCountPolatis32() {
        return rPolatis_32;
    }

    /** Get Reservation count of Polatis 128 switches */
    public int getReservationCountPolatis128() {
        return rPolatis_128;
    }

    /** Get Reservation count of Polatis 192 switches */
    public int getReservationCountPolatis192() {
        return rPolatis_192;
    }

    /** Get Reservation count of Polatis 384 switches */
    public int getReservationCountPolatis384() {
        return rPolatis_384;
    }

    /** Get Reservation count of Polatis 640 switches */
    public int getReservationCountPolatis640() {
        return rPolatis_640;
    }

    /** Get Reservation count of Polatis 768 switches */
    public int getReservationCountPolatis768() {
        return rPolatis_768;
    }

    /** Get Reservation count of Mrv 4 switches */
    public int getReservationCountMrv4() {
        return rMrv_4;
    }

    /** Get Reservation count of Mrv 8 switches */
    public int getReservationCountMrv8() {
        return rMrv_8;
    }

    public void setReservationCount3901(int val) {
		r3901 = val;
	}

	public void setReservationCount3903(int val) {
		r3903 = val;
	}

	public void setReservationCount3912(int val) {
		r3912 = val;
	}

    /** Set Reservation count of OS-96 switches */
    public void setReservationCountOS96(int val) {
        rOS96 = val;
    }

    /** Set Reservation count of OS-192 switches */
    public void setReservationCountOS192(int val) {
        rOS192 = val;
    }

    /** Set Reservation count of HS 3200 switches */
    public void setReservationCountHS3200(int val) {
        rHS3200 = val;
    }

    /** Set Reservation count of HS 6400 switches */
    public void setReservationCountHS6400(int val) {
        rHS6400 = val;
    }

    /** Set Reservation count of Polatis 32 switches */
    public void setReservationCountPolatis32(int val) {
        rPolatis_32 = val;
    }

    /** Set Reservation count of Polatis 128 switches */
    public void setReservationCountPolatis128(int val) {
        rPolatis_128 = val;
    }

    /** Set Reservation count of Polatis 192 switches */
    public void setReservationCountPolatis192(int val) {
        rPolatis_192 = val;
    }

    /** Set Reservation count of Polatis 384 switches */
    public void setReservationCountPolatis384(int val) {
        rPolatis_384 = val;
    }

    /** Set Reservation count of Polatis 640 switches */
    public void setReservationCountPolatis640(int val) {
        rPolatis_640 = val;
    }

    /** Set Reservation count of Polatis 768 switches */
    public void setReservationCountPolatis768(int val) {
        rPolatis_768 = val;
    }

    /** Set Reservation count of Mrv 4 switches */
    public void setReservationCountMrv4(int val) {
        rMrv_4 = val;
    }

    /** Set Reservation count of Mrv 8 switches */
    public void setReservationCountMrv8(int val) {
        rMrv_8 = val;
    }

    /**
     * 0 until set; stored as given.
     */
    public int getTsMode() { return tsMode; }

	public void setTsMode(int val) {tsMode = val; }

	private int r3901=0;
	private int r3903=0;
	private int r3912=0;

    /** Number of reserved OS-96 coupons. */
	private int rOS96=0;

    /** Number of reserved OS-192 coupons. */
	private int rOS192=0;

    /** Number of reservation counts hi-speed switch for 3200 ports coupons. */
    private int rHS3200 = 0;

    /** Number of reservation counts hi-speed switch for 6400 ports coupons. */
    private int rHS6400 = 0;

    /** Number of reservation counts Polatis switch for 32 ports coupons. */
    private int rPolatis_32 = 0;

    /** Number of reservation counts Polatis switch for 128 ports coupons. */
    private int rPolatis_128 = 0;

    /** Number of reservation counts Polatis switch for 192 ports coupons. */
    private int rPolatis_192 = 0;

    /** Number of reservation counts Polatis switch for 384 ports coupons. */
    private int rPolatis_384 = 0;

    /** Number of reservation counts Polatis switch for 640 ports coupons. */
    private int rPolatis_640 = 0;

    /** Number of reservation counts Polatis switch for 768 ports coupons. */
    private int rPolatis_768 = 0;

    /** Number of reservation counts mrv switch for 4 ports coupons. */
    private int rMrv_4 = 0;

    /** Number of reservation counts mrv switch for 8 ports coupons. */
    private int rMrv_8 = 0;

	/**
	 * The StringBuffer capacities are only initial sizes. Longer values still fit.
	 */
	private StringBuffer keyVal = new StringBuffer(45);
	private int keyType = 0;
	private StringBuffer version = new StringBuffer(9);
	/**
	 * These defaults apply to any key whose fields have not been filled in.
	 */
	private int switchCount = 1;
	private int telnetSessions = 1;
	private int apiClients = 1;
	private boolean domainSecurityEnabled = true;
	private int bertPorts = 4;
	private boolean redundancyEnabled = false;
	private boolean alertsEnabled = false;
	private boolean guiConnectEnabled = false;
	private boolean aaaEnabled = false;
	private boolean portflappingEnabled = false;
	private boolean portlockingEnabled = false;
	private boolean simplexEnabled = false;
	private int nbrTrialDaysLeft = 0;
	private int xslCount = 0;
	private boolean virtualserverEnabled = false;
	private boolean deviceTopEnabled = false;	
	private boolean labManager = false;
	private int tsMode = 0;
	private StringBuffer mac = new StringBuffer(13);
	private SpeedLicense speedLicense = new SpeedLicense();
}
