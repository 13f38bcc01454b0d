package project.api.data;

import java.io.Serializable;

/**
 * Ordered by switch, then chassis, pim and probe number; compareTo returns only -1, 0 or 1.
 */
public class ProbeAddress implements Serializable,Comparable<ProbeAddress>
{
	public ProbeAddress()
	{
	}

	public ProbeAddress(int chassisNumber, int pimNumber, int probeNumber)
	{
		this.chassis = chassisNumber;
		this.pim = pimNumber;
		this.probeNum = probeNumber;		
	}
	public ProbeAddress(int swi, int chassisNumber, int pimNumber, int probeNumber)
	{
		this.swiNbr = swi;
		this.chassis = chassisNumber;
		this.pim = pimNumber;
		this.probeNum = probeNumber;
	}

	public int getChassisNumber()
	{
		return chassis;
	}

	/**
	 * @param chassisNumber the chassis number to set
	 */
	public void setChassisNumber(int chassisNumber)
	{
		this.chassis = chassisNumber;
	}
	public int getSwitchNumber()
	{
		return swiNbr;
	}

	/**
	 * @param swiNumber the switch number to set
	 */
	public void setSwitchNumber(int swiNumber)
	{
		this.swiNbr = swiNumber;
	}

	/**
	 * @return the pimNumber
	 */
	public int getPimNumber()
	{
		return pim;
	}

	/**
	 * @param pimNumber the pim number to set
	 */
	public void setPimNumber(int pimNumber)
	{
		this.pim = pimNumber;
	}

	/**
	 * @return the probeNumber
	 */
	public int getProbeNumber()
	{
		return probeNum;
	}

	/**
	 * @param probeNumber the probe number to set
	 */
	public void setPortNumber(int probeNumber)
	{
		this.probeNum = probeNumber;
	}

	/**
	 * @return String
	 */
	@Override
	public String toString()
	{
		String swiStr;
		if (swiNbr < 10) {
			swiStr = "0" + swiNbr;
		} else {
			swiStr = "" + swiNbr;
		}

		String chassisStr;
		if (chassis < 10) {
			chassisStr = ".0" + chassis;
		} else {
			chassisStr = "." + chassis;
		}

		String pimStr;
		if (pim < 10) {
			pimStr = ".0" + pim;
		} else {
			pimStr = "." + pim;
		}

		String portStr;
		if (probeNum < 10) {
			portStr = ".0" + probeNum;
		} else {
			portStr = "." + probeNum;
		}

		return swiStr + chassisStr + pimStr + portStr;
	}

	public String getMemberValuesString()
	{		
		StringBuffer debug = new StringBuffer(100);

		debug.append("Chassis #: "      + chassis                     + '\n');
		debug.append("Pim: "           + pim                    + '\n');
		// The switch number is not included.
		debug.append("Scanner #: "   + probeNum                  + '\n');
		
		return debug.toString();
	}	


	@Override
	public boolean equals(Object o)
	{
		// Compares by value through the equals(ProbeAddress) overload.
		if (!(o instanceof ProbeAddress))
			return false;
		return equals((ProbeAddress) o);
	}

	@Override
	public int hashCode()
	{
		// Throws AssertionError when assertions are on; otherwise a constant hash, consistent with
		// equals.
		assert false : "hashCode not designed";
		return 42;
	}

		/**
		 * @return port object ID
		 */
		public int getObjectId() {
			// Switch in the top byte, then chassis, pim and probe each minus one. Switch 2,
			// chassis 1, pim 3, probe 5 gives (2<<24)|(0<<16)|(2<<8)|4 = 33554948. The last three
			// must be 1 to 256; a 0, the default, shifts -1 and sets every higher bit.
			return ((getSwitchNumber()<<24) | ((getChassisNumber()-1)<<16) | ((getPimNumber()-1)<<8) | (getProbeNumber()-1));
		}

	/**
	 * @param cmpPortAdr
	 * @return true/false
	 */
	public boolean equals(ProbeAddress cmpPortAdr)
	{
		boolean eq = false;
		if ((getSwitchNumber() == cmpPortAdr.getSwitchNumber()) &&
				(getChassisNumber() == cmpPortAdr.getChassisNumber()) && 
				(getPimNumber() == cmpPortAdr.getPimNumber()) && 
				(getProbeNumber() == cmpPortAdr.getProbeNumber()))
			eq = true;
		
		return eq;
	}
	
	@Override
	public int compareTo(ProbeAddress rhs)
	{
			if (this.swiNbr < rhs.swiNbr)
			{
				return -1;
			}
			else if(this.swiNbr == rhs.swiNbr)
			{
				if(this.chassis < rhs.chassis)
				{
					return -1;
				}
				else if(this.chassis == rhs.chassis)
				{
					if(this.pim < rhs.pim)
					{						
						return -1;
					}
					else if(this.pim == rhs.pim)
					{
						if(this.probeNum < rhs.probeNum)
						{
						return -1;// this should be less than rhs
						} 
						else if(this.probeNum == rhs.probeNum)
						{
						return 0; // this should be equal to rhs
						}
						else return 1; // this should be greater than rhs
					}
					else return 1; // this should be greater than rhs
				}
				else return 1; // this should be greater than rhs
			}
			else return 1; // this should be greater than rhs
	}	

	// Member data
	private int swiNbr = 0;		// number of the switch
	private int chassis = 0;    // chassis number
	private int pim = 0;          // chassis slot number
	private int probeNum = 0; // probe number

	private static final long serialVersionUID = 1L;
}  // end ProbeAddress.java
