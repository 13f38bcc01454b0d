package project.api.data;

import java.io.Serializable;

/**
 * The Class PortAddress.
 */
public class PortAddress implements Serializable, Comparable<PortAddress> {

	/**
	 * Instantiates a new port address.
	 * 
	 * @param chassisNumber
	 *            the chassis
	 * @param pimNumber
	 *            the pim
	 * @param portNumber
	 *            the port
	 */
	public PortAddress(int chassisNumber, int pimNumber, int portNumber) {

		chassis = chassisNumber;
		pim = pimNumber;
		port = portNumber;

	}

	public PortAddress(int swi, int chassisNumber, int pimNumber, int portNumber) {
		swiNbr = swi;
		chassis = chassisNumber;
		pim = pimNumber;
		port = portNumber;

	}

	/**
	 * Gets the chassis number.
	 * 
	 * @return int
	 */
	public int getChassisNumber() {
		return chassis;
	}

	/**
	 * Sets the chassis number.
	 * 
	 * @param chassisNumber
	 *            the new chassis number
	 */
	public void setChassisNumber(int chassisNumber) {
		chassis = chassisNumber;
	}

	public int getSwitchNumber() {
		return swiNbr;
	}

	public void setSwitchNumber(int swiNumber) {
		swiNbr = swiNumber;
	}

	/**
	 * Gets the pim number.
	 * 
	 * @return int
	 */
	public int getPimNumber() {
		return pim;
	}

	/**
	 * Sets the pim number.
	 * 
	 * @param pimNumber
	 *            the new pim number
	 */
	public void setPimNumber(int pimNumber) {
		pim = pimNumber;
	}

	/**
	 * Gets the port number.
	 * 
	 * @return the int
	 */
	public int getPortNumber() {
		return port;
	}

	/**
	 * Sets the port number.
	 * 
	 * @param portNumber
	 *            the new port number
	 */
	public void setPortNumber(int portNumber) {
		port = portNumber;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {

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
			chassisStr = ("." + chassis);
		}

		String pimStr;
		if (pim < 10) {
			pimStr = ".0" + pim;
		} else {
			pimStr = ("." + pim);
		}

		String portStr;
		if (port < 10) {
			portStr = ".0" + port;
		} else {
			portStr = ("." + port);
		}

		return swiStr + chassisStr + pimStr + portStr;
	}

	public boolean isTrunkId() {
		// Chassis number 136 marks a trunk id
		return (getChassisNumber() == 136);
	}

	public int getTrunkId() {
		if (isTrunkId()) {
			// Pim goes above bit 8 and port is added into the low byte. Example: pim 2, port 5
			// gives 2*256+5 = 517. A port above 255 carries into the pim bits. Non-trunk addresses
			// return 0.
			return ((getPimNumber() << 8) + getPortNumber());
		} else
			return 0;
	}

	public String getMemberValuesString() {
		StringBuffer debug = new StringBuffer(100);

		debug.append("Chassis #: " + chassis + '\n');
		debug.append("Pim: " + pim + '\n');
		debug.append("Port: " + port + '\n');

		return debug.toString();
	}

	@Override
	public boolean equals(Object o) {
		// Compares by value through the equals(PortAddress) overload.
		if (!(o instanceof PortAddress))
			return false;
		return equals((PortAddress) o);
	}

	@Override
	public int hashCode() {
		assert false : "hashCode not designed";
		return 42; // any arbitrary constant will do
	}

	public int getObjectId() {
		// One byte per field, with chassis, pim and port stored minus one. Example: switch 1,
		// chassis 1, pim 4, port 12 gives (1<<24)|(0<<16)|(3<<8)|11 = 16777995. Any of them at 0
		// gives -1, which sets all higher bits.
		return ((getSwitchNumber() << 24) | ((getChassisNumber() - 1) << 16) | ((getPimNumber() - 1) << 8) | (getPortNumber() - 1));
	}

	public boolean equals(PortAddress cmpPortAdr) {
		boolean eq = false;
		// All four fields, switch included, must match; PimAddress.equals ignores the switch.
		if ((getSwitchNumber() == cmpPortAdr.getSwitchNumber()) && (getChassisNumber() == cmpPortAdr.getChassisNumber())
				&& (getPimNumber() == cmpPortAdr.getPimNumber()) && (getPortNumber() == cmpPortAdr.getPortNumber()))
			eq = true;

		return eq;
	}

	@Override
	public int compareTo(PortAddress rhs) {

		// Orders by switch, then chassis, pim and port. It returns 0 exactly when
		// equals(PortAddress) and equals(Object) are true.
		if (this.swiNbr < rhs.swiNbr) {
			return -1;
		} else if (this.swiNbr == rhs.swiNbr) {
			if (this.chassis < rhs.chassis) {
				return -1;
			} else if (this.chassis == rhs.chassis) {
				if (this.pim < rhs.pim) {
					return -1;
				} else if (this.pim == rhs.pim) {
					if (this.port < rhs.port) {
						return -1;
					} else if (this.port == rhs.port) {
						return 0;
					}
				}
			}
		}

		return 1;
	}

	private int swiNbr = 0;

	/** The chassis address of the pim */
	private int chassis = 0;

	/** The address of the pim */
	private int pim = 0;

	/** The port address */
	private int port = 0;

	private static final long serialVersionUID = 1L;

}
