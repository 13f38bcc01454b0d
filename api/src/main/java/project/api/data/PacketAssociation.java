package project.api.data;

import project.api.constants.XSLConstants;

import java.util.ArrayList;

/**
 * The PacketAssociation class contains data about a network link, the links
 * from and to elements, as well any connections for that link.
 * 
 *
 */
public class PacketAssociation extends BaseObject
{
	/**
	 * Default constructor.
	 */
	public PacketAssociation()
	{
		// Object type code, also set by the copy constructor; update does not reset it.
		setObjectType(OBJ_TYPE_PACKET_ASSOCIATION);
	}

	/**
	 * Copy constructor copies the values from the specified association.
	 *
	 * @param  association  The association containing the values to be copied
	 *      into this one.
	 */
	public PacketAssociation(PacketAssociation association)
	{
		// The trunks list is shared with the source, not copied. Remarks and the ghost flag are
		// not copied, so the copy starts with empty remarks and is not a ghost.
		setPacketId(association.getPacketId());
		setUserId(association.getUserId());
		setFromId(association.getFromId());
		setFromType(association.getFromType());
		setFromInstance(association.getFromInstance());
		setToId(association.getToId());
		setToType(association.getToType());
		setToInstance(association.getToInstance());
		setConnectionType(association.getConnectionType());
		setFromParent(association.getFromParent());
		setToParent(association.getToParent());
		setPrecedence(association.getPrecedence());
		setTrunks(association.getTrunks());
		// Read from the field directly, so the count is copied as it is, without recounting.
		liveConns = association.liveConns;
		// The live flag follows the source, independent of the copied count.
		if (association.isConnection())
			setTypeConnection();
		else
			setTypeAssociation();
		setObjectId(association.getObjectId());
		setObjectType(OBJ_TYPE_PACKET_ASSOCIATION);
	}

	/**
	 * Copies the values from the passed in association to this association.
	 *
	 * @param  association  the association containing the values to be copied.
	 */
	public void update(PacketAssociation association)
	{
		setPacketId(association.getPacketId());
		setUserId(association.getUserId());
		setFromId(association.getFromId());
		setFromType(association.getFromType());
		setFromInstance(association.getFromInstance());
		setToId(association.getToId());
		setToType(association.getToType());
		setToInstance(association.getToInstance());
		setConnectionType(association.getConnectionType());
		setFromParent(association.getFromParent());
		setToParent(association.getToParent());
		setPrecedence(association.getPrecedence());
		setTrunks(association.getTrunks());
		liveConns = association.liveConns;
		if (association.isConnection())
			setTypeConnection();
		else
			setTypeAssociation();
		setObjectId(association.getObjectId());
		// Every update clears the ghost flag, whatever the source holds.
		setGhost(false);
	}

	/**
	 * Gets the Association name.
	 *
         * @return    The assoc name.
	 */
    @Override
	public String toString()
	{
		return "Association";
	}

	/**
	 * Sets the packet identifier.
	 *
	 * @param  id  the packet identifier.
	 */
	public void setPacketId(int id)
	{
		packetId = id;
	}

	/**
	 * Gets the packet identifier.
	 *
         * @return    The packet identifier.
	 */
	public int getPacketId()
	{
		return packetId;
	}

	/**
	 * Sets the User identifier of the association creator.
	 *
	 * @param  id  the user identifier of the association creator.
	 */
	public void setUserId(int id)
	{
		userId = id;
	}

	/**
	 * Gets the User identifier of the creator.
	 *
         * @return    The value of the user identifier.
	 */
	public int getUserId()
	{
		return userId;
	}

	/**
	 * Sets the from element identifier.
	 *
	 * @param  id  the from element identifier.
	 */
	public void setFromId(int id)
	{
		fromId = id;
	}

	/**
	 * Gets the from element identifier.
	 *
         * @return    The from element identifier.
	 */
	public int getFromId()
	{
		return fromId;
	}

	/**
	 * sets the from element type.
	 *
	 * @param  type  the from element type.
	 */
	public void setFromType(int type)
	{
		fromType = type;
	}

	/**
	 * Gets the from element associated with the connection.
	 *
         * @return    The from element type
	 */
	public int getFromType()
	{
		return fromType;
	}

	/**
	 * Sets the from element instance for the connection.
	 *
	 * @param  instance  The from element instance.
	 */
	public void setFromInstance(int instance)
	{
		fromInstance = instance;
	}

	/**
	 * Gets the from element instance of the connection.
	 *
         * @return    The from element instance.
	 */
	public int getFromInstance()
	{
		return fromInstance;
	}

	/**
	 * Sets the to element identifier of the connection.
	 *
	 * @param  id  The element identifier for the to end of the connection.
	 */
	public void setToId(int id)
	{
		toId = id;
	}

	/**
	 * Gets the to element identifier of the connection.
	 *
         * @return    The to element id.
	 */
	public int getToId()
	{
		return toId;
	}

	/**
	 * Sets the to element objectType for the connection.
	 *
	 * @param  type  The object type of the to element.
	 */
	public void setToType(int type)
	{
		toType = type;
	}

	/**
	 * Gets the to element objectType for the connection.
	 *
         * @return    The type of element associated with the to end of this
         *      connection.
	 */
	public int getToType()
	{
		return toType;
	}

	/**
	 * Sets the instance of the to element.
	 *
	 * @param  instance  the instance of the to element.
	 */
	public void setToInstance(int instance)
	{
		toInstance = instance;
	}

	/**
	 * Gets the instance of the to element.
	 *
         * @return    The to element instance.
	 */
	public int getToInstance()
	{
		return toInstance;
	}

	/**
	 * Sets the connection type.
	 *
	 * @param  type  the connection type.
	 */
	public void setConnectionType(int type)
	{
		connectionType = type;
	}

	/**
	 * Gets the connection type.
	 *
         * @return    the value of the connection type.
	 */
	public int getConnectionType()
	{
		return connectionType;
	}

	/**
	 * Identifies this association as a live connection.
	 */
	public void setTypeConnection()
	{
		live = true;
	}

	/**
	 * Identifies this association as not a live connection.
	 */
	public void setTypeAssociation()
	{
		live = false;
	}
        
	/**
	 * Determines whether it is a live connection or not.
	 *
         * @return    true, if a live connection; false, otherwise.
	 */
	public boolean isConnection()
	{
		return live;
	}

	/**
	 * Counts the live connections of the packet between the end points of
	 * this association and marks this association as a connection if any.
	 *
	 * @param  packet  The packet containing the association.
	 */
	public void setConnectionCount(Packet packet)
	{
		// Counts the live associations of the packet joining the same two end points in either
		// direction. The other association's instances are compared with this one's ids. Example:
		// with fromId 5 and toId 7, live associations with instances 5 to 7 and 7 to 5 give a
		// count of 2. If this association is in the packet and matches, its current live flag is
		// counted too.
		liveConns = 0;
	    ArrayList<PacketAssociation> ass=packet.getAssociations();
	    for (PacketAssociation other : ass) {
                if (((other.getFromInstance() == getFromId()) && (other.getToInstance() == getToId()))
                ||
                   ((other.getFromInstance() == getToId()) && (other.getToInstance() == getFromId()))) {

                   if (other.isConnection()) {

                      liveConns++;

                   }
                }
            }
	    // The live flag is then set from the count alone, so an association with no matching live
	    // peer becomes non-live.
	    if (liveConns == 0) {

                setTypeAssociation();
	    }
	    else {

                setTypeConnection();
	    }
	}

	/**
	 *  Gets the number of live connections for this association.
	 *
         *@return    The connection count.
	 */
	public int getConnectionCount()
	{
		return liveConns;
	}

	/**
	 * Sets the connection precedence.
	 *
	 * @param  value  the numerical value of the precedence.
	 */
	public void setPrecedence(int value)
	{
		precedence = value;
	}

	/**
	 * Gets the precedence value of this connection.
	 *
         *@return    The precedence value.
	 */
	public int getPrecedence()
	{
		return precedence;
	}

	/**
	 * Sets the parent who initiated the connection ie. initiated from which
     * object.
	 *
	 * @param  parent  The BaseObject containing the from data for this
     * connection.
	 */
	public void setFromParent(BaseObject parent)
	{
		from_parent = parent;
	}

	/**
	 * Gets the parent object who initiated the connection.
	 *
         * @return    The parent object who initiated connection e.g., initiated
         *      from this object.
	 */
	public BaseObject getFromParent()
	{
		return from_parent;
	}

	/**
	 * Sets the parent object initiated to object.
	 *
	 * @param  parent  the BaseObject containing the to data for this
     * 
     * connection.
	 */
	public void setToParent(BaseObject parent)
	{
		to_parent = parent;
	}

	/**
	 * Gets to parent of this connection.
	 *
	 *@return    the BaseObject to parent for this connection.
	 */
	public BaseObject getToParent()
	{
		return to_parent;
	}

	/**
	 * Sets the association remarks property.
	 *
	 * @param  value  containing the remarks on the association.
	 */
	public void setRemarks(String value)
	{
		remarks = value;
	}

	/**
	 * Gets the association remarks property.
	 *
         *@return    containing the association remarks.
	 */
	public String getRemarks()
	{
		return remarks;
	}

	/**
	 * Determines whether this association is a ghost (hidden).
	 *
	 *@return    true, if a ghost; false, otherwise.
	 */
	public boolean isGhost()
	{
		return ghost;
	}

	/**
	 * Sets to true if this association is a ghost.
	 *
	 *@param  value  true, if this association is a ghost; false,
     * otherwise.
	 */
	public void setGhost(boolean value)
	{
		ghost = value;
	}

	/**
	 * Sets the trunks associated with this connection.
	 *
	 * @param  value  the collection of trunks associated with this connection.
	 */
	public void setTrunks(ArrayList<XSLTrunk> value)
	{
		trunks = value;
	}

	/**
	 * Gets the trunks associated with this network link/connection.
	 *
         * @return    an array list of trunk data objects.
	 */
	public ArrayList<XSLTrunk> getTrunks()
	{
		return trunks;
	}

	/**
	 * Retrieves the overall state of this association using the trunk stateA
     * and trunk stateB's.
	 *
	 *@return    the overall state of this association: 4 if any trunk end is
     * failed, else 5 if any trunk end is degraded, else 9.
	 */
	public int getTrunkLiveState()
	{
            // With no trunks the result stays 9.
            int nState = 9;

            TrunkState stA;
            TrunkState stB;

            for (XSLTrunk trunk: trunks) 
            {
                stA = trunk.getTrunkStateA();
                stB = trunk.getTrunkStateB();


                // State 4 on either end wins and ends the loop. State 5 is kept unless a later
                // trunk has 4. Example: trunk ends (5, 9) then (9, 4) give 4; (5, 9) then (9, 9)
                // give 5.
                if ((stA.getLiveState() == XSLConstants.XSL_TRUNK_STATE_FAILED) ||
                    (stB.getLiveState() == XSLConstants.XSL_TRUNK_STATE_FAILED)) 
		{
		   nState = 4;
		   break;
		}
		else if ((stA.getLiveState() == XSLConstants.XSL_TRUNK_STATE_DEGRADED) ||
		         (stB.getLiveState() == XSLConstants.XSL_TRUNK_STATE_DEGRADED)) 
		{
	           nState = 5;             
		}
            }
            return nState;
	}
	
    /**
     * Determines if any trunk on this association is in a congestion alarm
     * state.
     *
     * @return true, if a trunk is in a congestion alarm state; false
     * otherwise.
     */
	public boolean isLiveCongestionAlarmState() 
	{
	   // An empty trunk list gives false.
	   for (XSLTrunk trunk: trunks) 
		{
                    if (trunk.isLiveCongestionAlarmState())
                        return true;
                }	
                return false;
	}


    /**
     * Determines if the current trunks on this association are in a 
     * threshold alarm state.
     *
     * @return true, if the trunks are in a threshold alarm state; false 
     * otherwise.
     */
	public boolean isLiveThresholdAlarmState()
	{
            for (XSLTrunk trunk: trunks) 
		{
                    if (trunk.isLiveThresholdAlarmState())
                        return true;
                }	
                return false;
	}

	/**
	 * Determines whether one of the trunks is configured in alarm.
	 *
	 * @return true if one trunk is configured in alarm.
	 */
    public boolean isAlarmed()
	{
            for (XSLTrunk trunk: trunks) 
		{
		   if (trunk.isAlarmed())
		   	return true;
		}	
            return false;
	}

	/**
	 * Fields without an initializer start at 0 or null. The from and to parents stay null until
	 * set.
	 */
	private boolean live = false;
	private int precedence = 0;
	private String remarks = "";
	private boolean ghost = false;
	private ArrayList<XSLTrunk> trunks = new ArrayList<XSLTrunk>();
	private int packetId;
	private int userId;
	private int fromId;
	private int fromType;
	private int fromInstance;
	private BaseObject from_parent;
	private int toId;
	private int toType;
	private int toInstance;
	private BaseObject to_parent;
	private int connectionType;
	private int liveConns = 0;
    private static final long serialVersionUID = 1L;

}
