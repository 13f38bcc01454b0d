package project.api.data;

import java.io.Serializable;

/**
 * @class DiagPortAddress
 * @file DiagPortAddress.java
 * 
 * @brief Port address for a port
 * 
 */
public class DiagPortAddress implements Serializable
{
	/**
	 * @function constructor
	 * 
	 * @brief Constructs a default port address
	 */
	public DiagPortAddress( int chassisNumber, int pimNumber, int portNumber )
	{
		// This form leaves the switch number at 0.
		chassis = chassisNumber;
		pim = pimNumber;
		port = portNumber;
	}
	
	/**
	 * @function constructor
	 * 
	 * @brief Constructs a default port address
	 */
	public DiagPortAddress( int swi, int chassisNumber, int pimNumber, int portNumber )
	{
		swiNbr = swi;
		chassis = chassisNumber;
		pim = pimNumber;
		port = portNumber;
	}
	
	/**
	 * @function getSwitchNumber
	 * 
	 * @brief gets the switch number
	 */
	public int getSwitchNumber()
	{
		return swiNbr;
	}
	
	/**
	 * @function setSwitchNumber
	 * 
	 * @brief sets the switch number
	 */
	public void setSwitchNumber( int swiNumber )
	{
		swiNbr = swiNumber;
	}
	
	/**
	 * @function getChassisNumber
	 * 
	 * @brief gets the chassis number
	 */
	public int getChassisNumber()
	{
		return chassis;
	}
	
	/**
	 * @function setChassisNumber
	 * 
	 * @brief sets the chassis number
	 */
	public void setChassisNumber( int chassisNumber )
	{
		chassis = chassisNumber;
	}
	
	/**
	 * @function getPimNumber
	 * 
	 * @brief gets the pim number
	 */
	public int getPimNumber()
	{
		return pim;
	}
	
	/**
	 * @function setPimNumber
	 * 
	 * @brief sets the pim number
	 */
	public void setPimNumber( int pimNumber )
	{
		pim = pimNumber;
	}
	
	/**
	 * @function getPortNumber
	 * 
	 * @brief gets the port number
	 */
	public int getPortNumber()
	{
		return port;
	}
	
	/**
	 * @function setPortNumber
	 * 
	 * @brief sets the port number
	 */
	public void setPortNumber( int portNumber )
	{
		port = portNumber;
	}
	
	/**
	 * @function toString
	 * 
	 * @brief Returns a formated port address for display
	 * 
	 */
    @Override
	public String toString()
	{
		String pimStr;
		String portStr;
		String portAddrStr;
		
		// Pim and port are zero-padded to two digits and chassis is always prefixed with "0". For
		// example, chassis 1, pim 3, port 12 gives "01.03.12", and chassis 12 gives "012.03.12".
		// Values of 100 or more print all their digits.
		if( pim < 10 )
		{
			pimStr = ".0" + pim;
		}
		else
		{
			pimStr = "." + pim;
		}
		
		if( port < 10 )
		{
			portStr = ".0" + port;
		}
		else
		{
			portStr = "." + port;
		}
		
		portAddrStr = "0" + chassis + pimStr + portStr;
		
		return portAddrStr;
	}
	
	/**
	 * @function getMemberValuesString
	 * 
	 * @brief returns the members values for debug
	 * 
	 */
	public String getMemberValuesString()
	{
		StringBuffer debug = new StringBuffer(100);
		
		debug.append("Switch #: " + swiNbr + '\n');
		debug.append("Chassis #: " + chassis + '\n');			
		debug.append("Pim: " + pim + '\n');
		debug.append("Port: " + port + '\n');
				
		return debug.toString();
	}
	
    @Override
	public boolean equals(Object o)
	{
		// Collections use this identity check, not the field comparison below.
		return this == o;
	}
	
    @Override
	public int hashCode()
	{
		assert (false) : "hashCode not designed";
		return 42;
	}
	
	/**
	 * This overload compares chassis, pim and port but ignores the switch number. It runs only
	 * when the argument's static type is DiagPortAddress. A null argument throws
	 * NullPointerException.
	 */
	public boolean equals(DiagPortAddress cmpPortAdr)
	{
	    boolean eq = false;

	    if( (this.getChassisNumber() == cmpPortAdr.getChassisNumber()) 
	         && (this.getPimNumber() == cmpPortAdr.getPimNumber())
	         && (this.getPortNumber() == cmpPortAdr.getPortNumber()) )
	    {
		eq = true;
	    }

	    return eq;
	}
	
	private int swiNbr = 0;
	private int chassis = 0;
	private int pim = 0;
	private int port = 0;
	private static final long serialVersionUID = 1L;

}
