/*
 * Identifies a subport by switch, chassis, pim, port and subport numbers and renders it as a
 * dotted address string. There are two equality checks. equals(Object) compares identity, while
 * the overload taking a SubportAddress compares all five numbers, and Java picks between them by
 * the argument's static type.
 */
package project.api.data;

import java.io.Serializable;

public class SubportAddress implements Serializable
{
	public SubportAddress(int swi, int chassisNumber, int pimNumber, int portNumber, int subportNumber)
	{
		swiNbr = swi;
		chassis = chassisNumber;
		pim = pimNumber;
		port = portNumber;
		subport = subportNumber;
	}

	public int getChassisNumber()
	{
		return chassis;
	}
	
	public void setChassisNumber(int chassisNumber)
	{
		chassis = chassisNumber;
	}

	public int getSwitchNumber()
	{
		return swiNbr;
	}
	
	public void setSwitchNumber(int swiNumber)
	{
		swiNbr = swiNumber;
	}

	public int getPimNumber()
	{
		return pim;
	}
	
	public void setPimNumber(int pimNumber)
	{
		pim = pimNumber;
	}

	public int getPortNumber()
	{
		return port;
	}
	
	public void setPortNumber(int portNumber)
	{
		port = portNumber;
	}

	public int getSubportNumber()
	{
		return subport;
	}
	
	public void setSubportNumber(int subportNumber)
	{
		subport = subportNumber;
	}
	
	/**
	 * Pim, port and subport are padded to two digits, chassis always gets a leading 0, and the
	 * switch number is left out. Example: chassis 1, pim 2, port 13, subport 4 gives 01.02.13.04.
	 */
	public String toString()
	{
		String pimStr, portStr, subportStr, subportAddrStr;
		
		pimStr = (pim < 10) ? (".0" + pim) : ("." + pim);
		portStr = (port < 10) ? (".0" + port) : ("." + port);
		subportStr = (subport < 10) ? (".0" + subport) : ("." + subport);
		
		subportAddrStr = "0"+chassis + pimStr + portStr + subportStr;
		
		return subportAddrStr;
	}

	/**
	 * Lists chassis, pim, port and subport, one per line; the switch number is not included.
	 */
	public String getMemberValuesString()
	{
		StringBuffer debug = new StringBuffer( 100 );
		
		debug.append("Chassis #: " + chassis+ '\n');
		debug.append("Pim: " + pim + '\n');
		debug.append("port: " + port + '\n');
		debug.append("Subport: " + subport + '\n');

		return debug.toString();
	}
	
	public boolean equals(Object o)
    {
			return this == o;
    }

    /**
     * Every instance hashes to 42. When assertions are enabled, the assert throws AssertionError
     * first.
     */
    public int hashCode()
    {
        assert false : "hashCode not designed";
        return 42; // any arbitrary constant will do 
    }
    
    /**
     * Passing null throws NullPointerException at the first getter call.
     */
    public boolean equals(SubportAddress cmpSubportAdr)
    {
    	if(  ( this.getSwitchNumber() == cmpSubportAdr.getSwitchNumber() )
    	  && ( this.getChassisNumber() == cmpSubportAdr.getChassisNumber() )
    	  && ( this.getPimNumber() == cmpSubportAdr.getPimNumber() )
    	  && ( this.getPortNumber() == cmpSubportAdr.getPortNumber() )
    	  && ( this.getSubportNumber() == cmpSubportAdr.getSubportNumber() ) )
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
	
	// Members variables
	private int swiNbr = 0;
	private int chassis = 0;
	private int pim = 0;
	private int port = 0;
	private int subport = 0;
	
	private static final long serialVersionUID = 1L;

}
