/*
 * Holds a switch, chassis and pim number as mutable ints and renders the chassis and pim as text.
 * Equality comes in two forms: the Object override matches only the same instance, while the
 * PimAddress overload compares chassis and pim values.
 */
package project.api.data;

import java.io.Serializable;

public class PimAddress implements Serializable {

	/**
	 * The switch number keeps its default of 0 with this constructor.
	 */
	public PimAddress(int chassisNumber, int pimNumber) {
		chassis = chassisNumber;
		pim = pimNumber;
	}

	public PimAddress(int swiNbr, int chassisNumber, int pimNumber) {
		this.swiNbr = swiNbr;
		chassis = chassisNumber;
		pim = pimNumber;
	}
    @Override
	public boolean equals(Object o) {
        return this==o;
    }

    @Override
	public int hashCode() {
        assert false : "hashCode not designed";
        return 42; // any arbitrary constant will do
    }

	/**
	 * Java picks this overload only when the argument's static type is PimAddress. The switch
	 * number is not compared, and a null argument throws NullPointerException.
	 */
	public boolean equals(PimAddress cmpAddr) {
		if ((cmpAddr.getChassisNumber() == this.chassis) && (cmpAddr.getPimNumber() == this.pim))
			return true;
		else
			return false;
	}

	public int getChassisNumber() {
		return chassis;
	}

	public void setChassisNumber(int chassisNumber) {
		chassis = chassisNumber;
	}

	public int getSwitchNumber() {
		return swiNbr;
	}

	public void setSwitchNumber(int swiNumber) {
		swiNbr = swiNumber;
	}


	public int getPimNumber() {
		return pim;
	}

	public void setPimNumber(int pimNumber) {
		pim = pimNumber;
	}

	@Override
	public String toString() {
		// For chassis 3 and pim 7 this gives "3.7", with no padding and no switch number.
		String pimStr = ("." + pim);
		return chassis + pimStr;
	}

	public String getMemberValuesString() {
		StringBuffer debug = new StringBuffer(100);

		debug.append("Chassis #: " + chassis + '\n');
		debug.append("Pim #: " + pim + '\n');

		return debug.toString();
	}

	/** The swi nbr. */
	private int swiNbr = 0;

	/** The chassis. */
	private int chassis = 0;

	/** The pim. */
	private int pim = 0;

	private static final long serialVersionUID = 1L;
}
