/*
 * Converts a logged-in user record (name, IP address, connection type, domain and numeric id)
 * between LoggedUser and a native structure. The LoggedUser constructor fills the members from its
 * getters, and toObject builds a new LoggedUser from them.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.LoggedUser;

// Mirrors the native LOGGED_USER structure; member order matters.
class I_LOGGED_USER extends Structure
{
	public AnsiString  Name = new AnsiString(51);
	public AnsiString IpAddress = new AnsiString(256);
	public AnsiString TcpType = new AnsiString(256);
	public AnsiString DomainName = new AnsiString(51);
	public Int32 Id = new Int32(0);

	public I_LOGGED_USER ()
	{
        init 
        	( 
        		new Parameter[] 
        	        	      {
	       	  	Name,
	       	  	IpAddress,
	       	  	TcpType,
	       	  	DomainName,
	       	  	Id
        	        	      }
        , (short) 1);
    }

	public I_LOGGED_USER (I_LOGGED_USER rhl)
	{ this (); initFrom (rhl);}

	@Override
	public Object clone ()
	{
		I_LOGGED_USER clone = new I_LOGGED_USER ();
		clone.initFrom (this);
		return clone;
	}

	/**
	 * Repeats the member list instead of calling this(); the order must match the no-argument
	 * constructor exactly.
	 */
	public I_LOGGED_USER ( LoggedUser loUsrP)
	{
		init 
    		( 
    				new Parameter[] 
    				          {
    						  Name,
    						  IpAddress,
    						  TcpType,
    						  DomainName,
    						  Id
    				          }
   		, (short) 1);

    	Name.setValue		(loUsrP.getObjectName());
    	IpAddress.setValue	(loUsrP.getIpAddress());
    	TcpType.setValue	(loUsrP.getTcpType());
    	Id.setValue 		(loUsrP.getObjectId());
    	DomainName.setValue (loUsrP.getDomainName());
	}

	public LoggedUser toObject()
	{
		LoggedUser loUsrP = new LoggedUser();

		loUsrP.setObjectName ( Name.getValue() );
		loUsrP.setTcpType    ( TcpType.getValue() );
		loUsrP.setIpAddress  ( IpAddress.getValue() );
		// Int32.getValue returns a long, so it is narrowed to int; the id read from getObjectId
		// goes back through setId.
		loUsrP.setId         ( (int) Id.getValue());
		loUsrP.setDomainName( DomainName.getValue() );

		return loUsrP;
	}
}
