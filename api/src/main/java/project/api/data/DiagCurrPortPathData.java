package project.api.data;

/**
 * @class DiagCurrPortPathData
 * @file DiagCurrPortPathData.java
 * 
 * @brief object for current path data in online diagnostic testing
 * 
 */
public class DiagCurrPortPathData extends BaseObject
{
	/**
	 * @function constructor
	 */
	public DiagCurrPortPathData()
	{
	}
	
	/**
	 * Port addresses are assigned by reference, so both objects share the same PortAddress
	 * instances afterwards. The object name and id are not copied.
	 */
	public void update(DiagCurrPortPathData diagCurrPortPathData)
	{
		startPortAddress = diagCurrPortPathData.startPortAddress;
		endPortAddress = diagCurrPortPathData.endPortAddress;
		csw = diagCurrPortPathData.csw;
		setSwitchHandle( diagCurrPortPathData.getSwitchHandle() );
	}
	
	/**
	 * @function toString
	 * 
	 * @brief to string call
	 * 
	 */
    @Override
	public String toString()
	{
		return getMemberValuesString();
	}
	
	/**
	 * @function getStartPortAddress
	 * 
	 * @brief gets the start port address
	 */		
	public PortAddress getStartPortAddress()
	{
		return startPortAddress;
	}
	
	/**
	 * @function setStartPortAddress
	 * 
	 * @brief sets the start port address
	 */	
	public void setStartPortAddress( PortAddress addr )
	{
		startPortAddress = addr;
	}
	
	/**
	 * @function getEndPortAddress
	 * 
	 * @brief gets the end port address
	 */	
	public PortAddress getEndPortAddress()
	{
		return endPortAddress;
	}
	
	/**
	 * @function setEndPortAddress
	 * 
	 * @brief sets the end port address
	 */		
	public void setEndPortAddress( PortAddress addr )
	{
		endPortAddress = addr;
	}
	
	/**
	 * @function getCsw
	 * 
	 * @brief gets current switch number
	 */	
	public int getCsw()
	{
		return csw;
	}
	
	/**
	 * @function setCsw
	 * 
	 * @brief sets the current switch number
	 */		
	public void setCsw( int val )
	{
		csw = val;
	}
	
	/**
	 * @function getMemberValuesString
	 * 
	 * @brief returns the values of this object as a string
	 * 
	 */
	public String getMemberValuesString()
	{
		// Output order is start port, csw, end port, one per line. Callers reading toString see
		// the same text.
		StringBuffer debug = new StringBuffer( 500 );
		
		debug.append("Start Port Address: " + startPortAddress + '\n');
		debug.append("csw:" + csw + '\n');			
		debug.append("End Port Address: " + endPortAddress + '\n');
				
		return debug.toString();		
	}
	
	/**
	 * Both addresses start as non-null zero addresses, so this text never prints null unless a
	 * setter was given null.
	 */
	private PortAddress startPortAddress = new PortAddress(0,0,0,0);
	private PortAddress endPortAddress = new PortAddress(0,0,0,0);
	private int csw = 0;
	private static final long serialVersionUID = 1L;
}
