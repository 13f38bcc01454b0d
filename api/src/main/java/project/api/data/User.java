package project.api.data;

/**
 * Name, security level and time zone id live in reused buffers. The capacities given are starting
 * sizes, not limits.
 */
public class User extends BaseObject 
{
	private int 				userId = 0;               // Key value 1++
	private int 				authType = 0;
	private int 				secTransId = 0;
	private int 				domain_id = 0;
	private StringBuffer		Name = new StringBuffer(51);         // Name of User
	private StringBuffer		SecurityLevel = new StringBuffer(15);         // Security Level of User
	private StringBuffer		TimeZoneId = new StringBuffer(101);         // Time Zone ID of User
        private int                             utcOffset = 0;                        // offset for timeZone
	private static final long serialVersionUID = 1L;

	public User()
	{
		setObjectType(OBJ_TYPE_USER);
	}
	/**
	 * Copies id, name, security level, domain, auth type and transaction id. Time zone id and UTC
	 * offset keep their defaults.
	 */
	public User(User a)
        {
		setUserId(a.getUserId());
                setObjectName(a.getObjectName());
                setSecurityLevel(a.getSecurityLevel());
                setDomain(a.getDomain());
                setAuthType(a.getAuthType());
		setSecTransId(a.getSecTransId());
                setObjectType(OBJ_TYPE_USER);
	}
        
        /**
         * Copies the same fields as the copy constructor into this instance. Time zone id, UTC
         * offset and object type are left as they are.
         */
        public void update(User usr)
        {
	        setUserId(usr.getUserId());
                setObjectName(usr.getObjectName());
                setSecurityLevel(usr.getSecurityLevel());
                setDomain(usr.getDomain());
                setAuthType(usr.getAuthType());
		setSecTransId(usr.getSecTransId());
        }
        @Override
        public String toString()
        {
            return getObjectName();
        }
	
	public String getSecurityLevel()
	{
		return SecurityLevel.toString();
	}
	/*--------------------------------------------------------------------------*/
	/**
	 * Sets the security level for this user
	 * @param level The new security level
	 */
	public void setSecurityLevel(String level)
	{
		// Clearing and then appending reuses the buffer. A null level is stored as the text
		// "null".
		SecurityLevel.setLength(0);
		SecurityLevel.append(level);
	}

	public int getDomain()
	{
		return domain_id;
	}
	/*--------------------------------------------------------------------------*/
	/**
	 * Sets the domain for this user
	 * @param domain The new domain id
	 */
	public void setDomain(int domain)
	{
		this.domain_id = domain;
	}
	
	public String getTimeZoneId()
	{
		return TimeZoneId.toString();
	}
	/*--------------------------------------------------------------------------*/
	/**
	 * Sets the Time Zone ID for this user
	 * @param tzId
	 */
	public void setTimeZoneId(String tzId)
	{
		// Clearing and then appending reuses the buffer. A null id is stored as the text "null".
		TimeZoneId.setLength(0);
		TimeZoneId.append(tzId);
	}

	public int getUserId()
	{
		return userId;
	}
	/*--------------------------------------------------------------------------*/
	/**
	 * Sets a new userId
	 * @param id The new userId
	 */
	public void setUserId(int id)
	{
		userId = id;
	}

	public int getAuthType()
	{
		return authType;
	}
	/*--------------------------------------------------------------------------*/
	/**
	 * Sets a new authentication type
	 * @param typ The new authentication type
	 */
	public void setAuthType(int typ)
	{
		authType = typ;
	}
	public int getSecTransId()
	{
		return(secTransId);
	}

        /*--------------------------------------------------------------------------*/
        /**
         * Sets the security transaction count associated with this user
	 *
         * @param id- security transaction id
         */
        public void setSecTransId(int id)
        {
                secTransId = id;
        }

	public int getUTCOffset()
	{
		return(utcOffset);
	}

	public void setUTCOffset(int offset)
	{
		utcOffset = offset;
	}
/*-------------------------------------------------------------------*/
/**
 * Returns whether this is a required default user account.
 * 
 * @return true if the account is a default account, false otherwise.
 */
	public boolean isDefaultAccount()
        {
		// The match on the object name is exact and case-sensitive and must pair with the fixed
		// id. A matching name with any other id is not a default account.
		if(("ADMIN".equals(getObjectName()) && userId == 1) ||  //ADMIN has userId of 1
				("ADMINISTRATOR".equals(getObjectName()) && userId == 1) ||  //ADMINISTRATOR has userId of 1
				("DIAG".equals(getObjectName()) && userId == 2))   //DIAG has userId of 2
			return true;
		
		return false;
	}
}
