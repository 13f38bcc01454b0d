package project.api.data;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;

import project.api.constants.DeviceConstants;
import project.api.constants.PacketConstants;
import project.api.constants.XSLConstants;

/**
 * The packet data object is the high-level structure that represents a
 * collection of members, schedules and associateions.
 *
 */
public class Packet extends BaseObject
{
	/**
	 * Default constructor.
	 */
	public Packet()
	{
		// Object type code shared by every constructor of this class; update does not reset it.
		setObjectType(OBJ_TYPE_PACKET);
	}

	/**
	 * A flag is passed indicating whether the packet is private (personal) or
	 * shared (global) .
	 *
	 *@param  isPrivate boolean value where true = private.
	 */
	public Packet(boolean isPrivate)
	{
		// Only this constructor sets the private flag. The other constructors, including the copy
		// constructor, leave it false. It is separate from globalAccess, which stays true by
		// default.
		privateset = isPrivate;
		setObjectType(OBJ_TYPE_PACKET);
	}

	/**
	 * This is a "copy constructor" that copies all the fields of the new
	 * packet with the same field values as the original packet.
	 *
	 *@param  other  the original packet to be copied into the new packet.
	 */
	public Packet(Packet other)
	{
		// The member, schedule and association lists and the external tools list are taken by
		// reference. The copy and the original share them, so a change through either packet is
		// seen by both. The user name is copied into this packet's own buffer. The private flag is
		// not copied and stays false.
		setObjectName(other.getObjectName());
		remarks = other.getRemarks();
		userId = other.getUserId();
		globalAccess = other.getGlobalAccess();
		members = other.getMembers();
		schedules = other.getSchedules();
		associations = other.getAssociations();
		columns = other.getColumns();
		pkttype = other.getPacketType();
		setUserName(other.getUserName());
		setExternalTools(other.getExternalTools());
		hideFaaFolders = other.getHideFaaFolders();
		setObjectId(other.getPacketId());
		setObjectType(OBJ_TYPE_PACKET);
	}

	/**
	 * Copies all fields of the passed in packet into the calling packet.
	 *
	 *@param  packet  the packet containing the values to be copied.
	 *
	 */
	public void update(Packet packet)
	{
		// Only scalar fields are copied. Members, schedules, associations and external tools are
		// kept as they are, and the object type is not reset.
		setPacketId(packet.getPacketId());
		setObjectName(packet.getObjectName());
		setRemarks(packet.getRemarks());
		setUserId(packet.getUserId());
		setGlobalAccess(packet.getGlobalAccess());
		setColumns(packet.getColumns());
		setPacketType(packet.getPacketType());
		setUserName(packet.getUserName());
		setHideFaaFolders(packet.getHideFaaFolders());
	}

	/**
	 * Retrieves the packet name.
	 *
	 *
	 *@return    The packet name.
	 */
	public String toString()
	{
		return getObjectName();
	}

	/**
	 * Sets the packet identifier.
	 *
	 *@param  id  the packet identifier value.
	 */
	public void setPacketId(int id)
	{
		setObjectId(id);
	}

	/**
	 * Retrieves the packet identifier.
	 *
	 *
	 *@return    The packet identifier.
	 */
	public int getPacketId()
	{
		return getObjectId();
	}

	/**
	 * Sets the packet remarks field.
	 *
	 *@param  value  containing remarks about the packet.
	 */
	public void setRemarks(String value)
	{
		remarks = value;
	}

	/**
	 * Retrieves the packet remarks field.
	 *
	 *
	 *@return    packet remarks field.
	 */
	public String getRemarks()
	{
		return remarks;
	}

	/**
	 * Gets a list of all the members associated with this packet.
	 *
	 * @return    A list of packet members.
	 */
	public ArrayList<PacketMember> getMembers()
	{
		return members;
	}

        /**
	 * Gets a list of all the member objects for this packet.
	 *
	 * @return    A list of packet members.
	 */
	public ArrayList<BaseObject> getMyMembers()
	{
            // Returns a new list, so adding to or removing from it does not change the packet. The
            // member objects themselves are still shared.
            return new ArrayList<BaseObject>(members);
	}
        
	/**
	 * Determines if specified member id, member type is in this packet.
	 *
	 *@param  id  the member identifier.
     *@param  type the member type.
	 *
     *
	 *@return    true, if a member; false, otherwise.
	 */
	public boolean isMember(int id, int type)
	{
            // Matches on member id and member type together; the same id with a different type is
            // not a match.
            for (PacketMember s : members) {
                if (s.getMemberId() == id && s.getMemberType() == type)
                    return true;
            }
            return false;
	}

	/**
	 * Determines if specified device or group id is in this packet.
	 *
	 *@param  id  the device identifier or group identifier.
	 *
     *
	 *@return    true, if a member; false, otherwise.
	 */
	public boolean isMember(int id)
	{
            // Compares the member's own object id, not getMemberId, and ignores the member type.
            for (PacketMember s : members) {
                if (s.getObjectId() == id )
                    return true;
            }
            return false;
	}

	/**
	 * Determines if specified member is in this packet.
	 *
	 *@param  id  the device identifier or group identifier.
     *@param  type the member type.
     *@param sysData the system data used to look up streams.
	 *
     *
	 *@return    true, if a member; false, otherwise.
	 */
	public boolean isInMember(int id, int type, System_Data sysData)
	{
            // The codes below are object type codes of the searched object
            // and of the packet members that may contain it.
            for (PacketMember s : members)
            {
                // Each branch casts the member object to the class expected for that member type
                // code, so a member whose object does not fit its code throws ClassCastException.
                // sysData is read only when type is 116 or 119, so callers searching other types
                // may pass null. A type that matches no branch yields false.
                if (type == OBJ_TYPE_RULE && s.getMemberType() == OBJ_TYPE_FILTER) {
                    if(((Filter )s.getMemberObject()).isMember(id, type))
                        return true;
                }
                else if (type == OBJ_TYPE_PORT || type == OBJ_TYPE_SUBPORT) {
                    if (s.getMemberType() == OBJ_TYPE_INGRESS) {
                        if(((Ingress )s.getMemberObject()).isMember(id, type))
                            return true;
                    }
                    else if (s.getMemberType() == OBJ_TYPE_EGRESS) {
                        if(((Egress )s.getMemberObject()).isMember(id, type))
                            return true;
                    }
                    else if (s.getMemberType() == OBJ_TYPE_GROUP) {
                        if(((Group )s.getMemberObject()).isMember(id, type))
                            return true;
                    }
                }
                else if ((type == OBJ_TYPE_PACKET_DEF || type == OBJ_TYPE_STREAM_MEMBER) && s.getMemberType() == OBJ_TYPE_STREAM_GENERATOR) {
                    // Looks up the stream of the generator by its id and asks that stream whether
                    // the id belongs to it.
                    if(sysData.getStream(((StreamGenerator )s.getMemberObject()).getStreamId()).isMember(id))
                                return true;
                }
                else if (type == OBJ_TYPE_STREAM && s.getMemberType() == OBJ_TYPE_STREAM_GENERATOR) {
                    // For this type the id is compared with the generator's stream id itself, not
                    // with its contents.
                    if(((StreamGenerator )s.getMemberObject()).getStreamId()==id)
                        return true;
                }
                else if (type == OBJ_TYPE_DEVICE_MEMBER && s.getMemberType() == OBJ_TYPE_DEVICE_PACKET) {
                    if(((DevicePacket)s.getMemberObject()).isMember(id))
                        return true;
                }
            }
            return false;
	}

        
	/**
	 * Adds the given members to the list of packet members.
	 *
	 *@param mbrs    the list of packet members.
	 */
	public void setMembers(ArrayList<PacketMember> mbrs)
	{
            // Appends to the existing members rather than replacing them. Calling this twice with
            // the same list adds each member twice.
            members.addAll(mbrs);
	}

        /**
         * All packets are assumed to be unique.
         * @param o
         * @return 
         */
        @Override
	public boolean equals(Object o)
	{
            // Identity only: two packets with identical fields are still unequal, so lists and
            // maps find a packet only by the same instance.
            return this == o;
	}

        /**
         * No hash code intended.
         * @return
         */
        @Override
        public int hashCode() {
            assert false : "hashCode not designed";
            return 42; // any arbitrary constant will do
        }

	/**
	 * Determines whether object name, remarks, global access, external tools
	 * and the Hide FAA Folders flag are the same as the passed in Packet.
	 *
	 *@param  tstPkt  the packet to be compared.
	 * 
         *@return    true, if all the fields are the same; false, otherwise.
	 */
	public boolean equals(Packet tstPkt)
	{
            // This overload is chosen only when the argument's static type is Packet. Collections
            // and callers holding an Object use the identity equals above. Name, remarks and
            // external tools are dereferenced on this packet, so a null in any of them throws
            // NullPointerException.
            return  getObjectName().equals(tstPkt.getObjectName()) &&
			getRemarks().equals(tstPkt.getRemarks()) &&
			getGlobalAccess() == tstPkt.getGlobalAccess() &&
                        getExternalTools().equals(tstPkt.getExternalTools()) &&
                        getHideFaaFolders() == tstPkt.getHideFaaFolders();               
	}

	/**
	 * Adds a member to this packet.
	 *
	 *@param  mbr  the member to be added to this packet.
	 */
	public void addMember(PacketMember mbr)
	{
		members.add(mbr);
	}

	/**
	 * Removes a packet member from this packet.
	 *
	 *@param  member  the member to be removed.
	 */
	public void removeMember(PacketMember member)
	{
            // Removes by object id rather than by instance.
            removeMember(member.getObjectId());
	}
        
	/**
	 * Removes a packet member from this packet.
	 *
	 *@param  memberId the member identifier specifying the member id to be removed.
	 */
	public void removeMember(int memberId)
	{
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getObjectId() == memberId)
                    members.remove(i--);
            }           
	}

	/**
	 * Replaces old packet member object with the new packet member.
	 *
	 *@param  mbr  The new data object that replaces the old.
	 */
	public void reviseMember(PacketMember mbr)
	{
            for (int i = 0; i < members.size(); i++) {
                if(members.get(i).equals(mbr)){
                    members.remove(i);
                    members.add(i,mbr);
                }
            }
	}

	/**
	 * Retrieves a packet member.
	 *
	 *@param  id  the member identifier.
	 *
	 *@return     the packet member.
	 */
	public PacketMember getMember(int id)
	{
            // Returns the first member with that object id, or null when none matches.
            for (PacketMember s : members) {
                if(s.getObjectId() == id)
                        return s;
            }
		return null;
	}

	/**
	 * Retrieves an ArrayList of subports.
	 *
	 *@return     the ArrayList of subports.
	 */
	public ArrayList<Subport> getMySubports()
	{
            // Ports are gathered first and expanded into subports after the loop. Members of other
            // classes are ignored. Duplicates are not removed, so a subport reached through two
            // members appears twice.
            ArrayList<Port> ports=new ArrayList<Port>();
            ArrayList<Subport> subports=new ArrayList<Subport>();
            for (PacketMember s : members)
            {
                if (s.getMemberObject() instanceof Port)
                    ports.add((Port)s.getMemberObject());
                else if (s.getMemberObject() instanceof Ingress)
                {
                    Ingress igs = (Ingress)s.getMemberObject();
                    ports.addAll(igs.getAllPorts());
                }
                else if (s.getMemberObject() instanceof Egress)
                {
                    Egress egr = (Egress)s.getMemberObject();
                    ports.addAll(egr.getAllPorts());
                }
                else if (s.getMemberObject() instanceof Group)
                {
                    Group grp = (Group)s.getMemberObject();
                    subports.addAll(grp.getAllSubports());
                }
                else if (s.getMemberObject() instanceof Subport)
                {
                    Subport sp = (Subport)s.getMemberObject();
                    subports.add(sp);
                }
            }
            for (Port port: ports)
            {
                subports.addAll(port.getSubports());
            }
            return subports;
	}        

	/**
	 * Gets the count of members associated with this packet.
	 *
	 *@return    The member count value.
	 */
	public int getMemberCount()
	{
            return members.size();
	}

	/**
	 * Retrieves the creator of the packet.
	 *
	 *@return    The user identifier of the creator.
	 */
	public int getUserId()
	{
            return userId;
	}

	/**
	 * Sets the user identifier that created this packet.
	 *
	 *@param  id  the user identifier.
	 */
	public void setUserId(int id)
	{
            userId=id;
	}

	/**
	 * Retrieves the user name who created this packet.
	 *
	 *@return    the user name who created this packet.
	 */
	public String getUserName()
	{
		return userName.toString();
	}

	/**
	 * Sets the user name of the creator of the packet.
	 *
	 *@param  val  the user name.
	 */
	public void setUserName(String val)
	{
            // Clears the buffer before appending so the old name is replaced.
            // StringBuffer.append(null) stores the text "null".
            userName.setLength(0);
            userName.append(val);
	}

	/**
	 * Sets a flag indicating whether this packet is private or global.
	 *
	 *@param  access  boolean value where true=global setting.
	 */
	public void setGlobalAccess(boolean access)
	{
		globalAccess = access;
	}

	/**
	 * Retrieves a flag indicating whether this packet is private or global access.
	 *
	 *
	 *@return    true, if an global access packet;false, if a private access packet.
	 */
	public boolean getGlobalAccess()
	{
		return globalAccess;
	}

	/**
	 * Adds a schedule to this packet.
	 *
	 *@param  schedule  the schedule to be added to this packet.
	 */
	public void addSchedule(PacketSchedule schedule)
	{
            schedules.add(schedule);
	}

	/**
	 * Sets the schedules for this packet.
	 *
	 *@param  newSchedules  an arraylist of new schedules for this packet.
	 */
	public void setSchedules(ArrayList<PacketSchedule> newSchedules)
	{
            // Replaces the list reference, unlike setMembers and setAssociations, which append.
            schedules = newSchedules;
	}

	/**
	 * Gets the schedules for this packet.
	 *
	 *
	 *@return    The list of schedules for this packet.
	 */
	public ArrayList<PacketSchedule> getSchedules()
	{
		return schedules;
	}

	/**
	 * Removes a schedule from this packet.
	 *
	 *@param  schedule  the schedule to be removed.
	 */
	public void removeSchedule(PacketSchedule schedule)
	{
            // List.remove removes only the first schedule that equals the argument.
            schedules.remove(schedule);
	}

	/**
	 * Adds an association to this packet.
	 *
	 *@param  association  the association to be added to this packet.
	 */
	public void addAssociation(PacketAssociation association)
	{
            associations.add(association);
	}

	/**
	 * Adds the given associations to the existing associations of this packet.
	 *
	 *@param  newAssociations  the list of new associatons for this packet.
	 */
	public void setAssociations(ArrayList<PacketAssociation> newAssociations)
	{
            // Appends to the existing associations; nothing is replaced or de-duplicated.
            associations.addAll(newAssociations);
	}

	/**
	 * Gets the address of the associations for this packet.
	 *
	 *
	 *@return    The associations value.
	 */
	public ArrayList<PacketAssociation> getAssociations()
	{
		return associations;
	}

	/**
	 * Removes an association from this packet.
	 *
	 *@param  association  the association to be removed.
	 */
	public void removeAssociation(PacketAssociation association)
	{
            // Matches by object id, not by instance.
            for (int i = 0; i < associations.size(); i++) {
                if(associations.get(i).getObjectId()==association.getObjectId())
                    associations.remove(i);
            }
	}

	/**
	 * If a matching id is found, record is replaced with new data.
	 *
	 *@param  newAssociation  the new data to be associated with an existing
	 *      association record.
	 */
	public void reviseAssociation(PacketAssociation newAssociation)
	{
            // A null argument is ignored. The first association with the same object id is updated
            // in place, so references already held to it stay valid. If none matches, nothing is
            // added.
            if (newAssociation != null) {
                for (PacketAssociation a : associations) {
                    if(a.getObjectId() == newAssociation.getObjectId()){
                        a.update(newAssociation);
                        break;
                    }
                }
            }
	}

	/**
	 * Records whether the packet columns have been resized.
	 *
	 *@param  c  true, if the packet columns have been resized; false, otherwise.
	 */
	public void setColumns(boolean c)
	{
		columns = c;
	}

	/**
	 * Determines whether the packet columns have been resized.
	 *
	 *@return    true, if the packet columns have been resized; false, otherwise.
	 */
	public boolean getColumns()
	{
		return columns;
	}

	/**
	 * Gets private flag.
	 *
	 *@return    true, if set as private; false, otherwise.
	 */
	public boolean isPrivate(){
	   return privateset;
	}

    /**
     * Local method to check whether this packet is fully connected.
     *
     * @return    true, if fully connected; false, otherwise.
     */
	private boolean isFullyConnected()
	{
            // A packet with no associations counts as not fully connected, and one non-live
            // association is enough to fail the check.
            if (associations.size() > 0) {
                for (PacketAssociation conn : associations) {
                    if (!conn.isConnection()) {
                        return false;
                    }
                }
                return true;
            }
            else {
                return false;
            }
	}

    /**
     * Determines whether there are any Alarm Enabled devices in the Packet.
     *
     * @return true if the Packet has one or more Member or Network Association
     * devices with an Alarm status enabled
     */
    private boolean hasAlarms() {
        //  Inspect Network Associations for attached devices configured with
        //  an alarm status.
        Iterator<PacketAssociation> pAss = associations.iterator();
        PacketAssociation currAss;
        // Associations are checked before members; the first alarmed one ends the search.
        while (pAss.hasNext()) {
            currAss = pAss.next();
            if (currAss.isAlarmed()) {
                return true;
            }
        }
        Iterator<PacketMember> pMbrs = members.iterator();
        PacketMember currMbr;
        while (pMbrs.hasNext()) {
            currMbr = pMbrs.next();
            if (currMbr.isAlarmed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local method to check whether this packet is partially connected.
     *
     * @return    true, if partially connected; false otherwise.
     */
	private boolean isPartialConnected()
	{
		// True once any association is live. getIcon asks this only after isFullyConnected has
		// returned false.
		for (PacketAssociation conn : associations) {
                    if (conn.isConnection()) {
                        return true;
                    }
		}
		return false;
	}

        
    /**
     * Local method to check whether this packet has any failure.
     *
     * @return true if it has any failure
     */
	private boolean hasFailure()
	{
		return false;
	}
        
    /**
     * Determines whether there is a secure device in this packet.
     *
     * @return true if any member device is secure.
     */
	@Override
    public boolean isSecure() {
        for (PacketMember member : members) {
            if (member.getMemberObject().isSecure()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the connection icon representing the status of the Packet
     * connections.
     *
     * @return The corresponding Packet ImageIcon.
     */
	@Override
    public ImageIcon getIcon() 
    {
            ImageIcon icon1;

            // This default is kept when no association is live.
            icon1 = PacketConstants.not_connected;
            
            // The order of checks sets priority. Error states win over degraded, and degraded wins
            // over connected. A fully connected packet with a degraded trunk therefore shows the
            // degraded icon.
            if (hasFailedOrCongestedTrunk()) {
                icon1 = PacketConstants.error_connected;
            } else if (hasFailure()) {
                icon1 = PacketConstants.error_connected;
            } else if (hasMemberDownState()) {
                icon1 = PacketConstants.error_connected;
            } else if (hasDegradedOrThresholdTrunk()) {
                icon1 = PacketConstants.degraded_connected;
            } else if (isFullyConnected()) {
                icon1 = PacketConstants.fully_connected;
            } else if (isPartialConnected()) {
                icon1 = PacketConstants.partial_connected;
            }

            // The alarm decoration is added on top of whichever connection icon was chosen.
            if (hasAlarms()) {
                icon1 = mergeIcons(icon1, XSLConstants.decor_alarm);
            }

            // 36 by 16 ARGB canvas. The base icon for the packet type is drawn at the origin and
            // the connection icon one pixel lower on top of it, since later draws paint over
            // earlier ones.
            Image image = new BufferedImage(36, 16, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2 = (Graphics2D)image.getGraphics();
            if (getPacketType() == PacketConstants.I_PACKET_TYPE_RESERVATION) {
                // Render the reservation packet icon under the connection icon.
                g2.drawImage(DeviceConstants.resvIcon.getImage(), 0, 0, null);
                
            } else {
                g2.drawImage(DeviceConstants.standardIcon.getImage(), 0, 0, null);
            }
            g2.drawImage(icon1.getImage(), 0, 1, null);
            // Releases the graphics context; the image stays usable for the returned icon.
            g2.dispose();

            return new ImageIcon(image);
    }
        
	/**
	 * Get packet association via its object id.
	 *
         * @param id
	 * @return PacketAssociation
	 */
	public PacketAssociation getAssociation(int id)
	{
            // Returns null when no association has that id.
            for(PacketAssociation a: associations)
            {
                if(a.getObjectId() == id)
                    return a;
            }
            return null;
	}

    /**
     * Local method to check whether this packet contains any failed or
     * congested trunk connections.
     *
     * @return true if it has any failed or congested trunk connections
     */
	private boolean hasFailedOrCongestedTrunk() 
	{
		//Iterate over all associations (links) and return true if any of their
        //trunks are failed (state 4) or in a congestion alarm.
        for(PacketAssociation s:associations)
        {
            // State 4 is the failed state as computed by getTrunkLiveState, where failure outranks
            // degradation.
            if (s.getTrunkLiveState() == 4 ||
                s.isLiveCongestionAlarmState())
                return true;
        }
        return false;
	}

    /**
     * Local method to check whether this packet contains any degraded or
     * threshold alarmed trunk connections.
     *
     * @return true if it has any degraded or threshold alarmed trunk connections
     * 
     */
	private boolean hasDegradedOrThresholdTrunk() 
	{
		//Iterate over all associations (links) and return true if any of their
        //trunks are degraded (state 5) or in a threshold alarm.
        for(PacketAssociation s:associations)
        {
            // State 5 is the degraded state as computed by getTrunkLiveState.
            if (s.getTrunkLiveState() == 5 ||
                s.isLiveThresholdAlarmState())
                return true;
        }
        return false;
	}
        
    /**
     * Local method to determine if any of its members are in a failure state.
     *
     * @return true if any member has a failed interface state
     */
	private boolean hasMemberDownState()
	{
		//Iterate over all members and return true if they have a down state.
        for(PacketMember s:members)
        {
            if(s.hasDownState())
                return true;
        }
        return false;
	}
        
	/**
	 * Gets the type of Packet.
	 *
	 *@return 0 normal Packet; 1 Resevable Packet;
	 */
        public int getPacketType()
        {
            return pkttype;
        }
        
        /**
         * Sets the Packet type.
         * @param val 0 normal Packet; 1 Resevable Packet;
         */
	public void setPacketType(int val)
        {
            pkttype = val;
        }
        
	/**
	 * Sets the External Tools for this packet.
	 *
	 *@param  val  the list of new External Tools for this packet.
	 */
        public void setExternalTools(ArrayList<String> val)
        {
            // Stores the caller's list itself. Later changes to it are seen by the packet, and
            // getExternalTools hands out the same list.
            tools = val;
        }
        
	/**
	 * Gets the List of External Tools for this packet.
	 *
     * @return    The List of External Tools for this packet not returned as a copy.
	 */
	public ArrayList<String> getExternalTools() 
        {
            return tools;
        }
        
        /**
         * Adds External Tool to the packet.
     * @param val
         */
        public void addExternalTool(String val)
        {
            tools.add(val);
        }
        
        /**
         * Removes External Tool from the packet.
     * @param val
         */
        public void removeExternalTool(String val)
        {
            // Removes only the first string equal to val.
            tools.remove(val);
        }        
        
        /**
         * Returns if this External Tool is a member of the packet.
         *
     * @param val
         */
        public boolean isExternalToolMember(String val)
        {
            return tools.contains(val);
        }
        
	/**
	 * Gets the Hide FAA Folders flag for this packet.
	 *
     * 
         *@return    The Hide FAA Folders flag for this packet.
	 */
        public boolean getHideFaaFolders()
        {
            return hideFaaFolders;
        }
        
        /**
         * Sets the Hide FAA Folders flag for this packet.
         *
     * @param val
         */
        public void setHideFaaFolders(boolean val)
        {
            hideFaaFolders = val;
        }        
        
    /**
     * Field initializers run before each constructor body. Every packet therefore starts with
     * empty lists, global access on and the Hide FAA Folders flag set.
     */
    private int pkttype=0;
	private String remarks = "";
    private int userId = 0;
	private boolean globalAccess = true;
	private boolean columns = false;
	private boolean privateset = false;
    /**
     * Each packet owns its own buffer; setUserName rewrites it instead of keeping the caller's
     * text.
     */
    private StringBuffer userName = new StringBuffer();
	private ArrayList<PacketMember> members = new ArrayList<PacketMember>();
	private ArrayList<PacketSchedule> schedules = new ArrayList<PacketSchedule>();
	private ArrayList<PacketAssociation> associations = new ArrayList<PacketAssociation>();
        private ArrayList<String> tools = new ArrayList<String>();
        private boolean hideFaaFolders=true;

    private static final long serialVersionUID = 1L;
}
