package project.api.data;

/**
 * XslTrunkPacketConn code
 */
public class XSLTrunkPacketConn extends BaseObject
{
	/**
	* Basic constructor.
	*/
	public XSLTrunkPacketConn()
	{
		super();
	}

    /**
     * Copies the trunk and association ids only.
     */
    public XSLTrunkPacketConn(XSLTrunkPacketConn other)
    {
          trunkId = other.getTrunkId();
          associationId = other.getAssociationId();
    }

    public void update (XSLTrunkPacketConn other)
    {
          trunkId = other.getTrunkId();
          associationId = other.getAssociationId();        
    }
	 
	/**
	 * Get trunkId contents
	 */
	public int getTrunkId()
	{
		return(trunkId);
	}

	/**
	 * Get associationId contents
	 */
	public int getAssociationId()
	{
		return(associationId);
	}

	/**
	 * Set trunkId contents
	 */
	public void setTrunkId(int trunkId)
	{
		this.trunkId = trunkId;
	}

	/**
	 * Set associationId contents
	 */
	public void setAssociationId(int associationId)
	{
		this.associationId = associationId;
	}

	/**
	 * Convert class fields into a string
	 */
	@Override
	public String toString()
	{
		String desc=null;

		// For example, trunk 7 with association 3 gives "7  -  3".
		desc = Integer.toString(trunkId) + "  -  " + Integer.toString(associationId);
		return(desc);
	}

	private int trunkId = 0;
	private int associationId = 0;
}
