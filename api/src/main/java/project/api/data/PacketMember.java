package project.api.data;

/**
 * This class is used as a object to pass data between server and client.
 */

public class PacketMember extends BaseObject 
{
    
    /**
     * Constructor
     */
    public PacketMember() { 
        // Type 59 marks a packet member. The copy constructor sets it again after copying the
        // object id.
        setObjectType(OBJ_TYPE_PACKET_MEMBER);
    }

    /**
     * Constructor to set all common attributes
     */    
    public PacketMember(PacketMember other) {
        // The member object and system data are not copied. The copy starts with an empty
        // BaseObject member and no system data, so hasDownState returns false for it.
        setPacketId(other.getPacketId());
        setMemberId(other.getMemberId());
    	setMemberType(other.getMemberType());
    	setXPosition(other.getXPosition());
    	setYPosition(other.getYPosition());
    	setWidth(other.getWidth());
    	setHeight(other.getHeight());
    	setCollapsed(other.getCollapsed());
    	setStatus(other.getStatus());
    	setConflict(other.getConflict());
    	setObjectId(other.getObjectId());
        setObjectType(OBJ_TYPE_PACKET_MEMBER);
    }

    public void update(PacketMember other) {
        // Unlike the copy constructor, this leaves the object id, object type, member object and
        // system data unchanged.
        setPacketId(other.getPacketId());
    	setMemberId(other.getMemberId());
    	setMemberType(other.getMemberType());
    	setXPosition(other.getXPosition());
    	setYPosition(other.getYPosition());
    	setWidth(other.getWidth());
    	setHeight(other.getHeight());
    	setCollapsed(other.getCollapsed());
    	setStatus(other.getStatus());
    	setConflict(other.getConflict());
    }

    /**
     * Sets the identifier of the packet this member belongs to
     *
     * @param id    packet identifier
     */
    public void setPacketId(int id) { packet_id = id; }
    public int getPacketId() { return packet_id; }
    
    /**
     * Sets the identifier of the member object
     *
     * @param id
     */
    public void setMemberId(int id) { member_id = id; }
    public int getMemberId() { return member_id; }    
    
    /**
    * Gets the name of the member
    *
    * @return member name
    */
   public String getMemberName() {
	   
       // The member starts as a plain BaseObject from the initializer, so it is non-null unless
       // setMemberObject(null) is called.
       if(member instanceof Ingress) 
    	   return ((Ingress)member).toString();
       else if(member instanceof Egress) 
    	   return ((Egress)member).toString();
       else if(member instanceof Filter)
    	   return ((Filter)member).toString();
           
       else return member.toString();
   }
   
    /**
     * Sets the type of the member
     *
     * @param membertype 
     */
    public void setMemberType(int membertype) { member_type = membertype; }
    public int getMemberType() { return member_type; }

    /**
     * Sets the x-coordinate of the position of the member in the canvas
     *
     * @param position
     */
    public void setXPosition(int position) { xposition = position; }
    public int getXPosition() { return xposition; }

    /**
     * Sets the y-coordinate of the position of the member in the canvas
     *
     * @param position
     */
    public void setYPosition(int position) { yposition = position; }
    public int getYPosition() { return yposition; }

    /**
     * Sets the width of the member's bounds
     *
     * @param w
     */
    public void setWidth(int w) { width = w; }
    public int getWidth() { return width; }

    /**
     * Sets the height of the member's bounds
     *
     * @param h
     */
    public void setHeight(int h) { height = h; }
    public int getHeight() { return height; }

    /**
     * Sets the collapsed status of the member
     *
     * @param c
     */
    public void setCollapsed(boolean c) { collapsed = c; }
    public boolean getCollapsed() { return collapsed; }

    /**
     * Gets the member object
     *
     * @return memberObject
     */
    public BaseObject getMemberObject() {
        return this.member;
    }

    /**
     * Sets the member object
     */
    public void setMemberObject(BaseObject mbr) {
    	this.member = mbr;
    }

    /**
     * Sets the Status of the Member
     */
    public void setStatus(int s) {
    	this.status = s;
    }

    /**
     * Gets the Status of the Member
     */
    public int getStatus(){
    	return this.status;
    }

    /**
     * Sets the Conflict type of the Member
     */
    public void setConflict(int s) {
        this.conflict = s;
    }
    /**
     * Gets the Conflict type of the Member
     */
    public int getConflict(){
            return this.conflict;
    }

    public boolean isConflict(){
        // Any nonzero conflict value counts as a conflict.
        return (conflict != 0);
    }

    /**
     * Whether the member is in the failed state
     */
    public boolean isFailure(){
        // Only status 3 counts as failed. No other status value is interpreted here.
        return (status == 3);
    }

    /**
     * Whether a packet-connected port of the member has its link down
     */

    public boolean hasDownState() {
        // Only packet-connected ports count, so a down link on an unconnected port is ignored. The
        // first match returns true.
        if(member instanceof Ingress) {
                for(Port port: ((Ingress)member).getAllPorts()) {
                    if(port.isPacketConnected() && port.isLinkDown())
                        return true;
                }
        }
        else if(member instanceof Egress) {
                for(Port port: ((Egress)member).getAllPorts()) {
                    if(port.isPacketConnected() && port.isLinkDown())
                        return true;
                }
        }
        else if(member instanceof Group) {
                for(Port port : ((Group)member).getAllPorts()) {
                    if(port.isPacketConnected() && port.isLinkDown())
                    return true;
                }
        }
        else if(member instanceof Port) {
                return (((Port)member).isPacketConnected() && ((Port)member).isLinkDown());
        }
        else if(member instanceof Subport) {
                // A Subport is checked through its parent port, and finding that port needs system
                // data. Without system data the result is false.
                if(null == systemData) {
                        return false;
                }
                Port port = systemData.getPort(((Subport)member).getParent());
                return (port.isPacketConnected() && port.isLinkDown());
        }
        return false;
    }

   /**
    * Only the Subport case of hasDownState reads this value.
    */
   public void setSystemData(System_Data data) {
           this.systemData = data;
   }
    /**
     * Gets the Alarm Status of the Member
     */
    public boolean isAlarmed() {

        // Ingress, Egress and Group defer to HasAlarmedMember, and Port and Subport report their
        // own flag. Any other member type is never alarmed.
        if(member instanceof Ingress) {
			return ((Ingress)member).HasAlarmedMember();
		}
		else if(member instanceof Egress) {
			return ((Egress)member).HasAlarmedMember();
		}
		else if(member instanceof Group) {
			return ((Group)member).HasAlarmedMember();
		}
		else if(member instanceof Port) {
			return ((Port)member).isAlarmed();
		}
                else if(member instanceof Subport) {
                        return ((Subport)member).isAlarmed();
                }
		else
                        return false;
    }

   /**
    * identifier of the packet this member belongs to
    */

   private int packet_id = 0;
   private int member_id = 0;
   private int member_type = 0;
    private int    xposition = 0;
    private int    yposition = 0;
    private int    width = 0;
    private int    height = 0;
    private boolean collapsed = false;

    private BaseObject member;
    {
    	member = new BaseObject();
    }

	private int status = 0;
	private int conflict = 0;

	private System_Data systemData;

    /**
	 *  Java serialization version id, used by object streams to serialize and deserialize object attributes
	 */

 	private static final long serialVersionUID = 1L;  
}


// End of PacketMember.java
