package project.api.data;

/**
 * Tagged 37. The four ports are owned objects: the setters and update refresh them in place and
 * never store the argument.
 */
public class XSLAssociation extends BaseObject
{
private int              swiHandleA = 0;
private int              swiHandleB = 0;
private Port 		portA = new Port();
private Port 		portB = new Port();
private Port 		portConnA = new Port();
private Port 		portConnB = new Port();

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
	public XSLAssociation()
	{
		setObjectType(OBJ_TYPE_XSLASSOCIATION);
	}

	/****************************************************************************
 	 * 
 	 *    C O P Y   C O N S T R U C T O R
 	 *
 	 *****************************************************************************/
	/*--------------------------------------------------------------------------*/
	/**
	 * Copy Constructor from pre-existing XSLAssociation class
	 * 
	 * @param a An example XSLAssociation class to be copied
	 * 
	 * The data passed in is not validated in any way
	 */
	public XSLAssociation(XSLAssociation a)
	{
		// All four ports are newly built, so the copy shares none with the source.
		portA = new Port(a.portA);
		portB = new Port(a.portB);
		swiHandleA = a.getSwitchHandleA();
		swiHandleB = a.getSwitchHandleB();
		portConnA = new Port(a.portConnA);
		portConnB = new Port(a.portConnB);
		setObjectType(OBJ_TYPE_XSLASSOCIATION);
	}
	
	/**
	 * The existing ports are updated in place, so references returned earlier by the getters stay
	 * attached to this object.
	 */
	public void update(XSLAssociation xSLAssoc)
	{
		portA.update(xSLAssoc.portA);
		portB.update(xSLAssoc.portB);
		this.swiHandleA = xSLAssoc.getSwitchHandleA();
		this.swiHandleB = xSLAssoc.getSwitchHandleB();
		portConnA.update(xSLAssoc.portConnA);
		portConnB.update(xSLAssoc.portConnB);
	}

	public Port getPortA()
	{
		return portA;
	}
	
	public Port getPortB()
	{
		return portB;
	}
	
	/**
	 * Returns the owned port itself, so changes made through it alter this object.
	 */
	public Port getPortConnA()
	{
		return portConnA;
	}
	
	public Port getPortConnB()
	{
		return portConnB;
	}
	
	/*--------------------------------------------------------------------------*/
	/**
	 * Changes the portA data member
	 * 
	 * @param port The new value of portA
	 */
	public void setPortA(Port port)
	{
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
		portB.update(port);
	}
	/*--------------------------------------------------------------------------*/
	/**
	 * Changes the portConnA data member
	 * 
	 * @param port The new value of portConnA
	 */
	public void setPortConnA(Port port)
	{
		portConnA.update(port);
	}
	/*--------------------------------------------------------------------------*/
	/**
	 * Changes the portConnB data member
	 * 
	 * @param port The new value of portConnB
	 */
	public void setPortConnB(Port port)
	{
		portConnB.update(port);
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
	 * Gets the text representation for this object:
	 * the portA string and the portB string joined by a dash.
	 *
	 * @return The text representation for this object
	 */
	public String toString()
	{
		String portName = null;
		
		// Only portA and portB appear here; the connection ports are left out.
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
		// The connection ports are not included. 500 is only a starting capacity.
		StringBuffer debug = new StringBuffer(500);

			debug.append(portA.getMemberValuesString());
			debug.append("  -  ");
			debug.append(portB.getMemberValuesString());
		return(debug.toString());
	}
}
