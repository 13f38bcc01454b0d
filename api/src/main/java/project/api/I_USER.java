package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.User;

/**
 * Internal-use Structure for transferring in and out data.
 * 
 */
class I_USER extends Structure
{
    public Int32     Id                         = new Int32(0);
    public AnsiString   Name                       = new AnsiString(51);
    public AnsiString   SecurityLevel              = new AnsiString(14);
    public AnsiString   Domain                     = new AnsiString(51);
    public AnsiString   TimeZoneId                 = new AnsiString(101);
    public Int32     UtcOffset                  = new Int32(0);
    public Int32     AuthType                   = new Int32(0);
    public Int32     SecTransId                 = new Int32(0);
    public Int32     DomainId                   = new Int32(0);
    public Int32     AccountLocked              = new Int32(0); 
    
    
    /**
     * Default constructor.
     */
    public I_USER()
    {
        super();
        // Only the fields listed here make up the native layout, packed with no padding in this
        // order.
        init(new Parameter[]{Id, Name, SecurityLevel, TimeZoneId, UtcOffset, AuthType, SecTransId, DomainId, AccountLocked}, 
             (short) 1);
        
    }
    
    /**
     * Copy Constructor.
     * 
     * @param that I_USER object to copy
     */    
    public I_USER(I_USER that)
    {
        this();
        initFrom(that);
        
    }
    
    /**
     * Constructor with User object as parameter.
     * 
     * @param user User object
     */    
    public I_USER(User user)
    {    	
        init(new Parameter[]{Id, Name, SecurityLevel, TimeZoneId, UtcOffset, AuthType, SecTransId, DomainId, AccountLocked}, 
             (short) 1);

        Id.setValue(user.getUserId());
        Name.setValue(user.getObjectName());        
        SecurityLevel.setValue(user.getSecurityLevel());        
        TimeZoneId.setValue(user.getTimeZoneId());
        UtcOffset.setValue(user.getUTCOffset());
        AuthType.setValue(user.getAuthType());
        SecTransId.setValue(user.getSecTransId());
        // User exposes its domain as an int through getDomain and setDomain, and it travels in
        // DomainId.
        DomainId.setValue(user.getDomain());
        // AccountLocked is always sent as 0 from this constructor. toObject does not copy it back
        // into the User.
        AccountLocked.setValue(0L);

    }
    
    /**
     * Creates and returns a copy of this object.
     * 
     * @return a clone of this instance.
     */        
    public Object clone()
    {
        I_USER that = new I_USER();

        that.initFrom(this);
        
        return that;
    }    

    /**
     * Converts this object to User Object.
     * 
     * @return  User a new instance of User object
     */
    public User toObject()
    {
    	User user = new User();
    	
    	
    	// Each Int32 value is narrowed from long to int without loss.
    	user.setUserId((int)Id.getValue());
    	user.setObjectName(Name.getValue());
    	user.setSecurityLevel(SecurityLevel.getValue());
    	user.setDomain((int)DomainId.getValue());
    	user.setTimeZoneId(TimeZoneId.getValue());
    	user.setUTCOffset((int)UtcOffset.getValue());
    	user.setAuthType((int)AuthType.getValue());
    	user.setSecTransId((int)SecTransId.getValue());
        
        
        return user;
    }

}
