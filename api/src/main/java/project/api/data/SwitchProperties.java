/*
 * Stores a switch's type, model, configuration type, MAC, version and IP addresses for the switch,
 * two servers and a secondary switch. The copy constructor and update move these settings between
 * instances. Two helpers map a model constant to a connectivity type and to a chassis size from
 * SwitchConstants; neither reads instance state.
 */
package project.api.data;

import project.api.constants.SwitchConstants;

public class SwitchProperties extends BaseObject
{
	public SwitchProperties()
	{
		setObjectType(OBJ_TYPE_SWITCH_PROPERTIES);
	}
	
	/**
	 * Version and object id are not copied.
	 */
	public SwitchProperties( SwitchProperties source)
	{
		swiType = source.swiType;
		swiModel = source.swiModel;
		swiCfgType = source.swiCfgType;
		// Gives the copy its own buffer, so later setMac calls on either object leave the other
		// unchanged.
		swiMac = new StringBuffer(source.swiMac);	
		swiIpAddress = source.swiIpAddress;
		
		serverIpAddress1=source.serverIpAddress1;
		serverIpAddress2=source.serverIpAddress2;
		secSwitchIpAddress=source.secSwitchIpAddress;
		
		setObjectType(OBJ_TYPE_SWITCH_PROPERTIES);
	}
	
	/**
	 * Unlike the copy constructor, this keeps this object's version and object type. It assigns
	 * the source's StringBuffer itself, so afterwards both objects share one MAC buffer and a
	 * setMac on either changes both.
	 */
	public void update( SwitchProperties swi )
	{
		swiType = swi.swiType;
		swiModel = swi.swiModel;
		swiCfgType = swi.swiCfgType;
		swiIpAddress = swi.swiIpAddress;
		
		serverIpAddress1 = swi.serverIpAddress1;
		serverIpAddress2 = swi.serverIpAddress2;
		secSwitchIpAddress = swi.secSwitchIpAddress;
		
		swiMac = swi.swiMac;
	}
	
	public String toString()
	{
		return ( getObjectName() );
	
	}
	
	public int getType()
	{
		return swiType;
	}
	
	public void setType( int type )
	{
		swiType = type;
	}
	
	public int getModel()
	{
		return swiModel;
	}
	
	public void setModel( int model )
	{
		swiModel = model;
	}
	
	public int getConfigType()
	{
		return swiCfgType;
	}
	
	public void setConfigType( int type )
	{
		swiCfgType = type;
	}
	
	public String getMac()
	{
		return swiMac.toString();
	}
	
	/**
	 * Clears and refills the existing buffer in place rather than replacing it. A null mac appends
	 * the text null.
	 */
	public void setMac( String mac )
	{
		swiMac.setLength(0);
		swiMac.append(mac);
	}
	
        public int getVersion()
        {
           return version;
        }
        public void setVersion( int ver )
        {
           version = ver;
        }
        
	public int getIpAddress()
	{
		return swiIpAddress;
	}
	
	public void setIpAddress(int IpAddress)
	{
		swiIpAddress = IpAddress;
	}
	
	public int getServerIpAddress1()
	{
		return serverIpAddress1;
	}
	
	public void setServerIpAddress1(int IpAddress)
	{
		serverIpAddress1 = IpAddress;
	}
	
	public int getServerIpAddress2()
	{
		return serverIpAddress2;
	}
	
	public void setServerIpAddress2(int IpAddress)
	{
		serverIpAddress2 = IpAddress;
	}

	public void setSecSwitchIpAddress(int IpAddress)
	{
		secSwitchIpAddress = IpAddress;
	}

	public int getSecSwitchIpAddress()
	{
		return secSwitchIpAddress;
	}

	/**
	 * Omits version and the server and secondary switch addresses.
	 */
	public String getMemberValuesString()
	{
		StringBuffer debug = new StringBuffer( 1000 );
		
		debug.append("Type: " + swiType + '\n');
		debug.append("Model: " + swiModel + '\n');
		debug.append("CfgType: " + swiCfgType + '\n');
		debug.append("IpAddress: " + swiIpAddress + '\n');
		debug.append("MAC: " + swiMac);
		
		return debug.toString();
		
	}
	
	/**
	 * Models 3901R, HS_3200, 3901_100B and HS_6400 all share the 39R1 connectivity type. Any model
	 * not listed falls back to the 3901 connectivity type.
	 */
	public int getConnectivityFromModel( int model )
	{
		int conn;
		
        switch ( model )
        {
        	case SwitchConstants.I_SWITCH_MODEL_3901:
                conn = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3901;
                break;

        	case SwitchConstants.I_SWITCH_MODEL_3903:
                conn = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3903;
                break;

        	case SwitchConstants.I_SWITCH_MODEL_3912:
                conn = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3912;
                break;

        	case SwitchConstants.I_SWITCH_MODEL_3901R:
            case SwitchConstants.I_SWITCH_MODEL_HS_3200:
            case SwitchConstants.I_SWITCH_MODEL_3901_100B:
            case SwitchConstants.I_SWITCH_MODEL_HS_6400:
                conn = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_39R1;
                break;
                                
           default:
                conn = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3901;
                break;
        }
        return( conn );
	}
	
	/**
	 * Maps 3901 and 3901R to one slot, 3903 to three, and 3912 and every other model to twelve.
	 * For example, HS_3200 has its own connectivity case above but gets the twelve-slot default
	 * here.
	 */
	public int getSizeFromModel( int mod )
	{
		int swiSize;
	
        switch ( mod )
        {
          	case SwitchConstants.I_SWITCH_MODEL_3901:
                 swiSize = SwitchConstants.I_SWITCH_SIZE_1SLOT;
                 break;
                       
           	case SwitchConstants.I_SWITCH_MODEL_3903:
                swiSize = SwitchConstants.I_SWITCH_SIZE_3SLOT;
                break;

           	case SwitchConstants.I_SWITCH_MODEL_3912:
                swiSize = SwitchConstants.I_SWITCH_SIZE_12SLOT;
                break;
                	
	        case SwitchConstants.I_SWITCH_MODEL_3901R:
                swiSize = SwitchConstants.I_SWITCH_SIZE_1SLOT;
                break;
                
           default:
                swiSize = SwitchConstants.I_SWITCH_SIZE_12SLOT;
                break;
           }
		
		return (swiSize);
	}

	private int swiType = 0;
	private int swiModel = 0;
	private int swiCfgType = 0;
	private int swiIpAddress = 0;
	/**
	 * The value is only an initial capacity; the MAC text can be any length.
	 */
	private StringBuffer swiMac = new StringBuffer( 13 );
        private int version = 0;
	
	private int serverIpAddress1 = 0;
	private int serverIpAddress2 = 0;
	private int secSwitchIpAddress = 0;
	
	private static final long serialVersionUID = 1L;
	
}
