package project.api.data;

import java.util.ArrayList;

/**
 *  A Packet Association Event may host a Packet Association as well as
 *  an arbitrary number of Trunk IDs from which stats may be obtained.
 *
 * 
 */
public class PacketAssociationEvent extends BaseObject
{
    /**
     * Default Constructor.
     */
    public PacketAssociationEvent()
    {
        // Object type code; the copy constructor gets it through update.
        setObjectType(OBJ_TYPE_PACKET_ASSOCIATION_EVT);
    }
    
    /**
     * Copy Constructor copies the data from the passed in Packet Association
     * Event into this one.
     * 
     * @param associationEvent The Packet Association Event from which to copy data.
     */
    public PacketAssociationEvent(PacketAssociationEvent associationEvent)
    {
        // Field initializers run first, and update then replaces them with the source's values.
        update(associationEvent);
    }
    
    /**
     * This method copies the data from the passed in Packet Association Event
     * into this one.
     * 
     * @param associationEvent The Packet Association Event from which to copy data.
     */
    public void update(PacketAssociationEvent associationEvent)
    {
        // The association and the trunk id list are shared with the source, not copied. A change
        // to either list is seen by both events.
        setAssociation(associationEvent.getAssociation());
        setTrunkIds(associationEvent.getTrunkIds());
        setObjectType(OBJ_TYPE_PACKET_ASSOCIATION_EVT);
    }

    /**
     * Get this object's name. Note, this does not include the network
     * association name.
     * 
     * @return The packet association event name.
     */
    @Override
    public String toString() 
    {
    	return("Association Event");
    }
    
    /**
     * Sets the network association for this Packet Association Event.
     * 
     * @param assoc Network association.
     */
     public void setAssociation(PacketAssociation assoc)
    {
        association = assoc;
    }
     
    /**
     * Gets the network association for this Packet Association Event.
     * 
     * @return The Packet Association for this Packet Association Event.
     */
    public PacketAssociation getAssociation()
    {
    	return(association);
    }
    
    /**
     * Sets the array of Trunk IDs associated with this Packet Association Event.
     * 
     * @param ids Integer array list of trunk IDs.
     */
    public void setTrunkIds(ArrayList<Integer> ids)
    {
        trunkIds = ids;
    }
    
    /**
     * Gets the array of Trunk IDs associated with this Packet Association Event.
     * 
     * @return Integer array list of trunk IDs.
     */
    public ArrayList<Integer> getTrunkIds()
    {
        return trunkIds;
    }
    
    private PacketAssociation association;
    /**
     * Starts empty, but setTrunkIds may replace it with any list, null included.
     */
    private ArrayList<Integer> trunkIds = new ArrayList<Integer>();
}
