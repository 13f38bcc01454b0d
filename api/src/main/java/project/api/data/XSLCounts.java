package project.api.data;

/**
 * Object to hold XSL Trunk and XSL Trunk Association counts.
 */
public class XSLCounts extends BaseObject
{
	/**
	 * Object type code 44 marks this as an XSL counts object.
	 */
	public XSLCounts()
	{
		super();
		// object type code for XSL counts
		setObjectType(OBJ_TYPE_XSL_COUNTS);
	}

	/**
	 * Copies all three counts. The type code is set again because this constructor does not run
	 * the no-argument one.
	 */
	public XSLCounts(XSLCounts other)
	{
		inUseCount=other.getInUseCount();
		assocCount=other.getAssocCount();
		cfgCount = other.getCfgCount();
		setObjectType(OBJ_TYPE_XSL_COUNTS);
	}

	/**
	 * Overwrites all three counts from other. The object type is left as it is.
	 */
	public void update (XSLCounts other)
	{
		inUseCount=other.getInUseCount();
		assocCount=other.getAssocCount();
		cfgCount=other.getCfgCount();
	}

	/**
	 * @return field 'inUseCount'.  For this class, the field is used to track
	 * XSL trunks in use.
	 */
	public  int  getInUseCount()
	{
		return inUseCount;
	}
	
	/**
	 * @param cnt  should equal to number of XslTrunks in use
	 */
	public  void setInUseCount(int cnt)
	{
		inUseCount=cnt;
	}
	
	/**
	 * @return field 'cfgCount'.  For this class, the field is used to track
	 * configured XSL trunks.
	 */
	public  int  getCfgCount()
	{
		return cfgCount;
	}
	
	/**
	 * @param cnt  should equal to number of XslTrunks configured
	 */
	public  void setCfgCount(int cnt)
	{
		cfgCount=cnt;
	}
	
	/**
	 * @return field 'assocCount'.  For this class, the field is used to track
	 * XSL trunk associations in use.
	 */
	public  int  getAssocCount()
	{
		return assocCount;
	}

	/**
	 * @param cnt  should equal to number of XslTrunkAssociations in use
	 */
	public  void setAssocCount(int cnt)
	{
		assocCount=cnt;
	}
	
	@Override
	public String toString()
	{
		String  Name=null;
		// Only the in-use and association counts are reported, for example "3, 5". The configured
		// count is left out.
		Name = inUseCount+", "+assocCount;
		return Name;
	}

	/**
	 * @return an empty string; no member values are reported
	 */
	public String getMemberValuesString()
	{
		StringBuffer debug = new StringBuffer (500);
		
		return (debug.toString());
		
	}
   
    private int inUseCount=0;
    private int assocCount=0;
    private int cfgCount=0;
     
	private static final long serialVersionUID = 1L;  
}
