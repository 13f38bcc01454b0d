package project.api.data;

/**
 * XslTrunkAssociation code
 */
public class XSLTrunkAssociation extends BaseObject
{
	public XSLTrunkAssociation()
	{
		super();
	}

	/**
	 * Each of the four ports is copied into a new Port object. Only the ports and the switch
	 * handles are copied, so the name and size keep their defaults.
	 */
	public XSLTrunkAssociation(XSLTrunkAssociation other)
	{
		portA = new Port(other.portA);
		portB = new Port(other.portB);
		swiHandleA = other.getSwitchHandleA();
		swiHandleB = other.getSwitchHandleB();
		portConnA = new Port(other.portConnA);
		portConnB = new Port(other.portConnB);	
	}

	/**
	 * Writes into the existing Port objects, so references returned by the getters stay current.
	 */
	public void update (XSLTrunkAssociation other)
	{
		portA.update(other.portA);
		portB.update(other.portB);
		swiHandleA = other.getSwitchHandleA();
		swiHandleB = other.getSwitchHandleB();
		portConnA.update(other.portConnA);
		portConnB.update(other.portConnB);
	}

	/**
	 * Get portA object
	 */
	public Port getPortA()
	{
		return(this.portA);
	}

	/**
	 * Get portB object
	 */
	public Port getPortB()
	{
		return(this.portB);
	}
	
	/**
	 * Get portConnA object
	 */
	public Port getPortConnA()
	{
		return(this.portConnA);
	}

	/**
	 * Get portConnB object
	 */
	public Port getPortConnB()
	{
		return(this.portConnB);
	}
	
	/**
	 * Set portA object
	 */
	public void setPortA(Port port)
	{
		// Copies the values into the held Port rather than storing the argument. The same holds
		// for the other port setters.
		portA.update(port);
	}

	/**
	 * Set portB object
	 */
	public void setPortB(Port port)
	{
		portB.update(port);
	}

	/**
	 * Set portConnA object
	 */
	public void setPortConnA(Port port)
	{
		portConnA.update(port);
	}

	/**
	 * Set portConnB object
	 */
	public void setPortConnB(Port port)
	{
		portConnB.update(port);
	}

	/**
	 * Get switchHandleA
	 */
	public int getSwitchHandleA()
	{
		return(swiHandleA);
	}

	/**
	 * Set switchHandleA
	 */
	public void setSwitchHandleA(int hndl)
	{
		swiHandleA = hndl;
	}

	/**
	 * Get switchHandleB
	 */
	public int getSwitchHandleB()
	{
		return(swiHandleB);
	}

	/**
	 * Set switchHandleB 
	 */
	public void setSwitchHandleB(int hndl)
	{
		swiHandleB = hndl;
	}

	/**Get size of trunk that this association is a part of
	 * @return trunkSize
	 */
	public int getTrunkSize()
	{
		return trunkSize;
	}

	/**
	 * @param newSize the trunk size to set
	 */
	public void setTrunkSize(int newSize)
	{
		trunkSize = newSize;
	}
	
	/**
	 * Set trunk name.
	 */
	public void setTrunkName(String name)
	{
		trunkName.setLength(0);
		trunkName.append(name);
	}

	/**
	 * Get trunkName.
	 * @return trunkName
	 */
	public String getTrunkName()
	{
		return(trunkName.toString());
	}

	/**
	 * Convert class fields into a string
	 */
	@Override
	public String toString()
	{
		String portName=null;

		// Only portA and portB appear here; the connection ports are not shown.
		portName = portA.toString() + "  -  " + portB.toString();
		return(portName);
	}

	/**
	 * Displays the current member values of both ports.
	 * @return String containing the member values of portA and portB.
	 */
	public String getMemberValuesString()
	{
		StringBuffer debug = new StringBuffer (500);

		debug.append(portA.getMemberValuesString());
		debug.append("  -  ");
		debug.append(portB.getMemberValuesString());

		return (debug.toString());
	}

	private int swiHandleA = 0;
	private int swiHandleB = 0;
	private Port portA = new Port();
	private Port portB = new Port();	
	private Port portConnA = new Port();
	private Port portConnB = new Port();
	private StringBuffer trunkName = new StringBuffer(111);
	private int trunkSize = 0;

	private static final long serialVersionUID = 1L;
}
