package project.api.data;

/**
 * XslTrunkAssociation Overview code
 */
public class XSLTrunkAssocOverview extends BaseObject
{
	/**
	 * Object type code 104 marks an XSL trunk association overview.
	 */
	public XSLTrunkAssocOverview()
	{
		super();
		// object type code for XSL trunk association overviews
		setObjectType(OBJ_TYPE_XLS_TRUNK_ASSOC_OVERVIEW);
	}

	/**
	 * Each port is copied into a new Port object, so the copy never shares a Port instance with
	 * other.
	 */
	public XSLTrunkAssocOverview(XSLTrunkAssocOverview other)
	{
		portA = new Port(other.portA);
		portB = new Port(other.portB);
		swiHandleA = other.getSwitchHandleA();
		swiHandleB = other.getSwitchHandleB();
		a2b_bw_mb = other.getA2bBwMb();
		b2a_bw_mb = other.getB2aBwMb();
		total_bw_mb = other.getTotalBwMb();
		setTrunkName(other.getTrunkName());
		trunkId = other.getTrunkId();
		setObjectType(OBJ_TYPE_XLS_TRUNK_ASSOC_OVERVIEW);
	}

	/**
	 * Writes into the existing Port objects instead of replacing them, so Port references already
	 * handed out by the getters stay current. The trunk id and object type are left as they are.
	 */
	public void update (XSLTrunkAssocOverview other)
	{
		portA.update(other.portA);
		portB.update(other.portB);
		swiHandleA = other.getSwitchHandleA();
		swiHandleB = other.getSwitchHandleB();
		a2b_bw_mb = other.getA2bBwMb();
		b2a_bw_mb = other.getB2aBwMb();
		total_bw_mb = other.getTotalBwMb();
		setTrunkName(other.getTrunkName());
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
	 * Get a2b_bw_mb value
	 */	
	public int getA2bBwMb()
	{
		return(this.a2b_bw_mb);
	}

	/**
	 * Get b2a_bw_mb value
	 */	
	public int getB2aBwMb()
	{
		return(this.b2a_bw_mb);
	}

	/**
	 * Get total_bw_mb value
	 */
	public int getTotalBwMb()
	{
		return(this.total_bw_mb);
	}

	/**
	 * Set portA object
	 */
	public void setPortA(Port port)
	{
		// Copies the given port's values into the held Port. This object keeps its own Port
		// instance rather than storing the argument.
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
	 * Set a2b_bw_mb value
	 */
	public void setA2bBwMB(int value)
	{
		a2b_bw_mb = value;
	}

	/**
	 * Set b2a_bw_mb value
	 */
	public void setB2aBwMb(int value)
	{
		b2a_bw_mb = value;
	}

	/**
	 * Set total_bw_mb value
	 */
	public void setTotalBwMb(int value)
	{
		total_bw_mb = value;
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

	/**XslTrunk Id that this association is a part of
	 * @return trunkId
	 */
	public int getTrunkId()
	{
		return trunkId;
	}

	/**
	 * @param trnkId the trunkId to set
	 */
	public void setTrunkId(int trnkId)
	{
		this.trunkId=trnkId;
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
	 * Set trunkName
	 */
	public void setTrunkName(String name)
	{
		trunkName.setLength(0);
		trunkName.append(name);
	}

	/**
	 * Convert class fields into a string
	 */
	@Override
	public String toString()
	{
		String portName=null;

		// For example, "A  -  B", with two spaces on each side of the dash.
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
	private int a2b_bw_mb = 0;
	private int b2a_bw_mb = 0;
	private int total_bw_mb = 0;
	private StringBuffer trunkName = new StringBuffer(110);
	private int trunkId = 0;

	private static final long serialVersionUID = 1L;
}
