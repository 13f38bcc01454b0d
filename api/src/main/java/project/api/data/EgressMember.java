/*
 * Links a destination group to one Port or Subport member through the group's id, the member's id
 * and type, its list position and a status, plus an optional reference to the member object
 * itself. Egress matches entries by member id and type, while its status queries read the member
 * object. The partition, partner and backport checks pass on to the wrapped Port or Subport, with
 * fixed answers for any other or missing object.
 */
package project.api.data;

public class EgressMember extends BaseObject {
	
	public EgressMember() { setObjectType(OBJ_TYPE_EGRESS_MEMBER); }
	/**
	 * The object id is forced to 0 for a newly built link.
	 */
	public EgressMember(int gid, int mid, int mtype, int mposition) { 
		setEgressId(gid);
		setMemberId(mid);
		setMemberType(mtype);
		setPosition(mposition);
		setObjectId(0);
		setObjectType(OBJ_TYPE_EGRESS_MEMBER); 
	}
	/**
	 * The member object is shared by reference, not copied.
	 */
	public EgressMember(EgressMember other) {
		setEgressId(other.getEgressId());
		setMemberId(other.getMemberId());
		setMemberType(other.getMemberType());
		setPosition(other.getPosition());
		setMemberObject(other.getMemberObject());
		setStatus(other.getStatus());
		setObjectId(other.getObjectId());
		setObjectType(OBJ_TYPE_EGRESS_MEMBER);	}
		
	/**
	 * The member object reference is not copied, so the existing link keeps its current Port or
	 * Subport.
	 */
	public void update(EgressMember member) {
		setObjectId(member.getObjectId());
		setEgressId(member.getEgressId());
		setMemberId(member.getMemberId());
		setMemberType(member.getMemberType());
		setPosition(member.getPosition());
		setStatus(member.getStatus());
	}
	
	public int getEgressId() { return egress_id; }
	public void setEgressId(int id) { egress_id = id; }
	
	public int getMemberId() { return member_id; }
	public void setMemberId(int id) { member_id = id; }
	
	@Override
	public String toString() { 
		if ( getMemberObject() != null  ) {
			return getMemberObject().toString();
		}
		return "";
	}
	
	public int getMemberType() { return member_type; }
	public void setMemberType(int membertype) { member_type = membertype; }
	
	public int getPosition() { return position; }
	public void setPosition(int newPosition) { position = newPosition; }
	
	public BaseObject getMemberObject() {
		return member;		
	}
	public void setMemberObject(BaseObject new_member) {
		member = new_member;
	}
	
	public int getStatus() { return status; }
	public void setStatus(int newStatus) { status = newStatus; }
	/**
	 * Status 1 is a conflict and 2 a failure; any other value is neither.
	 */
	public boolean isConflict() { return ( status == 1 ); }
	public boolean isFailure() { return ( status == 2 ); }


    /***
    * inPartition delegates to the port or subport member
    *
    */
    @Override
    public boolean inPartition(){
    	// A null member or one that is neither Port nor Subport counts as in the partition.
    	if(member instanceof Port){
        	return ((Port)member).inPartition();
    	} else if ( member instanceof Subport) {
        	return ((Subport)member).inPartition();
    	}
    return true;
    }

    /***
    * isPartner determines if a port member is a partner; subports never are
    *
    */

    public boolean isPartner(){
    	// Ports answer for themselves, Subports always return false, and any other or null member
    	// returns true.
    	if(member instanceof Port){
        	return ((Port)member).isPartner();
    	} else if ( member instanceof Subport) {
        	return false;
    	}
    return true;
    }

    /***
     * isMuxedToBackport determines if a member following the muxToBackport logic
     */

    public boolean isMuxedToBackport(Port parentPort){
        // A Subport member takes the answer from the caller's parentPort, which must then be
        // non-null.
        if(member instanceof Port){
            return ((Port)member).isMuxedToBackport();
        } else if ( member instanceof Subport) {
            return parentPort.isMuxedToBackport();
        }
        return true;
    }
	
	private int egress_id = 0;
	private int member_id = 0;
	private int member_type = 0;
	private int position = 0;
	private BaseObject member;
	private int status = 0;
	
	private static final long serialVersionUID = 1L;

}
