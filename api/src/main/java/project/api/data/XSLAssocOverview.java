package project.api.data;

/**
 * Tagged 91. The two ports are owned objects: the setters and update refresh them in place and
 * never replace them.
 */
public class XSLAssocOverview extends BaseObject
{
private int              swiHandleA = 0;
private int              swiHandleB = 0;
private int              a2b_bw_mb = 0;
private int              b2a_bw_mb = 0;
private int              total_bw_mb = 0;
private int              trunkId = 0;
private Port 		portA = new Port();
private Port 		portB = new Port();

private static final long serialVersionUID = 1L;
	/******************************************************************************
 	 * 
 	 * D e f a u l t   C o n s t r u c t o r
 	 * 
 	 * 
 	 *****************************************************************************/
	/*--------------------------------------------------------------------------*/
	/**
	 * Constructor with no parameters
	 */
	public XSLAssocOverview()
	{
		setObjectType(OBJ_TYPE_XSL_ASSOC_OVERVIEW);
	}

	/****************************************************************************
 	 * 
 	 *    C O P Y   C O N S T R U C T O R
 	 *
 	 *****************************************************************************/
	/*--------------------------------------------------------------------------*/
	/**
	 * Copy Constructor from pre-existing XSLAssocOverview class
	 * 
	 * @param a An example XSLAssocOverview class to be copied
	 * 
	 * The data passed in is not validated in any way
	 */
	public XSLAssocOverview(XSLAssocOverview a)
	{
		// New Port objects are built so the copy shares no port with the source.
		portA = new Port(a.portA);
		portB = new Port(a.portB);
		swiHandleA = a.getSwitchHandleA();
		swiHandleB = a.getSwitchHandleB();
		a2b_bw_mb = a.getA2bBwMb();
		b2a_bw_mb = a.getB2aBwMb();
		total_bw_mb = a.getTotalBwMb();
		trunkId = a.getTrunkId();
		setObjectType(OBJ_TYPE_XSL_ASSOC_OVERVIEW);
	}
	
	/**
	 * The existing ports are updated in place, so Port references already returned by getPortA or
	 * getPortB stay attached to this object.
	 */
	public void update(XSLAssocOverview xSLAssoc)
	{
		portA.update(xSLAssoc.portA);
		portB.update(xSLAssoc.portB);
		this.swiHandleA = xSLAssoc.getSwitchHandleA();
		this.swiHandleB = xSLAssoc.getSwitchHandleB();	
		this.a2b_bw_mb = xSLAssoc.getA2bBwMb();
		this.b2a_bw_mb = xSLAssoc.getB2aBwMb();
		this.total_bw_mb = xSLAssoc.getTotalBwMb();
		this.trunkId = xSLAssoc.getTrunkId();
	}

	/**
	 * Returns the owned port itself, so changes made through it alter this object.
	 */
	public Port getPortA()
	{
		return portA;
	}
	
	public Port getPortB()
	{
		return portB;
	}
	
	public int getA2bBwMb()
	{
		return a2b_bw_mb;
	}
	
	public int getB2aBwMb()
	{
		return b2a_bw_mb;
	}
	
	/**
	 * Stored as given. It is not computed from the two directional values.
	 */
	public int getTotalBwMb()
	{
		return total_bw_mb;
	}
	/*--------------------------------------------------------------------------*/
	/**
	 * Changes the portA data member
	 * 
	 * @param port The new value of portA
	 */
	public void setPortA(Port port)
	{
		// The existing portA object is kept and updated from the argument. The argument itself is
		// never stored.
		portA.update(port);
	}
	/*--------------------------------------------------------------------------*/
	/**
	 * Changes the portB data member
	 * 
	 * @param port The new value of portB
	 */
	public void setPortB(Port port)
	{
		// The existing portB object is kept and updated from the argument. The argument itself is
		// never stored.
		portB.update(port);
	}
	/*--------------------------------------------------------------------------*/
	/**
	 * Changes the a2b bandwidth member
	 * 
	 * @param value to a2b link
	 */
	public void setA2bBwMB(int value)
	{
		a2b_bw_mb = value;
	}
	
	/*--------------------------------------------------------------------------*/
	/**
	 * Changes the b2a bandwidth member
	 * 
	 * @param value to b2a link
	 */
	public void setB2aBwMb(int value )
	{
		b2a_bw_mb = value;
	}
	
	/*--------------------------------------------------------------------------*/
	/**
	 * Changes the total bandwidth member
	 * 
	 * @param value of total link
	 */
	public void setTotalBwMb(int value )
	{
		total_bw_mb = value;
	}
	
	/*--------------------------------------------------------------------------*/
	/**
	 * Gets the switch handle for portA
	 *
	 * @return The switch handle for portA
	 */
	public int getSwitchHandleA()
	{
		return swiHandleA;
	}
	/*--------------------------------------------------------------------------*/
	/**
	 * Changes the switch handle for portA
	 *
	 * @param hndl The new value of switch handle for portA
	 */
	public void setSwitchHandleA(int hndl)
	{
		swiHandleA = hndl;
	}

	/*--------------------------------------------------------------------------*/
	/**
	 * Gets the switch handle for portB
	 *
	 * @return The switch handle for portB
	 */
	public int getSwitchHandleB()
	{
		return swiHandleB;
	}
	/*--------------------------------------------------------------------------*/
	/**
	 * Changes the switch handle for portB
	 *
	 * @param hndl The new value of switch handle for portB
	 */
	public void setSwitchHandleB(int hndl)
	{
		swiHandleB = hndl;
	}
	
		/*--------------------------------------------------------------------------*/
	/**
	 * Gets the trunk_id for this xSL association
	 *
	 * @return The trunk_id for this xSL association
	 */
	public int getTrunkId()
	{
		return trunkId;
	}
	/*--------------------------------------------------------------------------*/
	/**
	 * Changes the trunk_id for this xSL association
	 *
	 * @param trnkId The new value of the trunk_id
	 */
	public void setTrunkId(int trnkId)
	{
		trunkId = trnkId;
	}
	/*--------------------------------------------------------------------------*/
	/**
	 * Gets the text representation for this object:
	 * the portA string and the portB string joined by a dash.
	 *
	 * @return The text representation for this object
	 */
    @Override
	public String toString()
	{
		String portName = null;
		
		// For example, ports "A1" and "B2" give "A1  -  B2".
		portName = portA.toString() + "  -  " + portB.toString();
		return(portName);
	}
	
	/*--------------------------------------------------------------------------*/
	/**
	 * Gets the values for members of portA and portB
	 * formatted in a single string.
	 *
	 * @return The member values of portA and portB joined by a dash
	 */
	public String getMemberValuesString()
	{
		// 500 is only a starting capacity; the buffer grows as needed.
		StringBuffer debug = new StringBuffer(500);

			debug.append(portA.getMemberValuesString());
			debug.append("  -  ");
			debug.append(portB.getMemberValuesString());
		return(debug.toString());
	}
}
