/*
 * Holds a group of ports and subports as GroupMember entries keyed by member id and member type,
 * together with two status bit masks, a ConnInfo, a scope type and display settings. isAlarmed,
 * isConnected and isPartialConnect read the masks directly. The Has* checks, isfullyConnected and
 * isPartialConnected instead walk the members' Port and Subport objects. getIcon combines both
 * sources to build the tree icon. Members should have their object attached before isSecure runs,
 * because it dereferences each one without a check.
 */
package project.api.data;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ImageIcon;

import project.api.constants.GenConstants;
import project.api.constants.GroupConstants;
import project.api.constants.PortConstants;

public class Group extends BaseObject {


    /**
     * Registers a JVM-local object-reference DataFlavor, so drag and drop within the JVM passes
     * this Group instance itself.
     */
    public Group(){
        super.setObjectType(OBJ_TYPE_GROUP);
        super.setDataFlavor(new DataFlavor(Group.class, 
        "application/x-java-jvm-local-objectref;class=project.api.data.Group"));
    }

    public Group(int ntype){
        this.setType(ntype);
        super.setObjectType(OBJ_TYPE_GROUP);
        super.setDataFlavor(new DataFlavor(Group.class, 
        "application/x-java-jvm-local-objectref;class=project.api.data.Group"));
    }

    /**
     * ConnInfo gets its own copy, but the member list is shared with other, so member edits
     * through either group show up in both.
     */
    public Group(Group other){
        this.grpAlarmThreshold = other.grpAlarmThreshold;
        this.grpStatusMaskHigh = other.grpStatusMaskHigh;
        this.grpStatusMaskLow = other.grpStatusMaskLow;
        this.grpLineType = other.grpLineType;
        this.grpAutoArm = other.grpAutoArm;
        this.grpConnInfo = new ConnInfo( other.grpConnInfo );
        this.members = other.getMembers();
        this.type =  other.getType();
        this.imagePath =  other.getImagePath();
        this.setObjectName(other.getObjectName()) ;
        this.setSwitchHandle(other.getSwitchHandle());
        this.setObjectId(other.getObjectId());
        super.setObjectType(OBJ_TYPE_GROUP);
        super.setDataFlavor(new DataFlavor(Group.class, 
        "application/x-java-jvm-local-objectref;class=project.api.data.Group"));
    }

    /**
     * Refreshes the scalar fields from group and takes a fresh ConnInfo copy; the member list is
     * not touched.
     */
    public void update(Group group){
       
      this.setObjectName(group.getObjectName()) ;
      this.setSwitchHandle(group.getSwitchHandle());  
      this.grpAlarmThreshold = group.grpAlarmThreshold;
      this.grpStatusMaskHigh = group.grpStatusMaskHigh;
      this.grpStatusMaskLow = group.grpStatusMaskLow;
      this.grpLineType = group.grpLineType;
      this.grpAutoArm = group.grpAutoArm;
      this.grpConnInfo = new ConnInfo( group.grpConnInfo );
      this.type =  group.getType();
      this.imagePath =  group.getImagePath();
      this.setObjectId(group.getObjectId());
    }

      
    @Override
   public boolean equals( Object o )
   {
      // Identity equality, paired with the constant hashCode below.
      return this == o;
   }
   
	@Override
   public int hashCode(){
      // With assertions enabled (-ea) this throws AssertionError; otherwise every group hashes to
      // 42, which still agrees with identity equals.
      assert false : "hashCode not designed" ;
      return 42 ; //  any arbitrary constant will do
	}
   
   /**
    * Overload picked only when the argument's static type is Group; it compares object ids,
    * whereas collections call equals(Object).
    */
   public boolean equals(  Group gp )
   {
      if( this.getObjectId() == gp.getObjectId()){
         return true;
      } else {
         return false;
      }
   }      
    
    @Override
    public String toString(){
        return this.getObjectName();
    }

    public void setLineType(int linetype ){
        grpLineType = linetype;
    }
    
    public int getLineType(){
         return grpLineType ;
    }
    
    public void setAutoArm(boolean state){
        grpAutoArm = state;
    }
    
    public boolean isAutoArm(){
         return grpAutoArm ;
    }

    public boolean isAlarmed(){
        // Reads bit 0x02 of the high mask, the same bit getIcon tests for its error decoration.
        if((grpStatusMaskHigh & 0x02) == 0x02 ){
            return true;
        } else {
            return false;
        }
    }
    
    public boolean isConnected(){
        // Connected when bit 0x01 of the high mask or bit 0x010000 or 0x020000 of the low mask is
        // set; high 0 with low 0x020000 gives true.
        if((grpStatusMaskHigh & 0x01) == 0x01 || 
            (grpStatusMaskLow & 0x010000) == 0x010000 ||
            (grpStatusMaskLow & 0x020000) == 0x020000){
            return true;
        } else {
            return false;
        }
    }

    public boolean isPartialConnect(){
        // Reads only bit 0x0400 of the high mask, unlike isPartialConnected, which derives its
        // answer from the member ports and subports.
        if((grpStatusMaskHigh & 0x0400) == 0x0400 ){
            return true;
        } else {
            return false;
        }
    }

    public int getAlarmThreshold( ){
        return grpAlarmThreshold ;
    }

    public void setAlarmThreshold( int alarmThreshold ){
        grpAlarmThreshold = alarmThreshold ;
    }

    /**
     * The flag selects which mask is read; setStatusMask with the same flag replaces that whole
     * mask.
     */
    public int getStatusMask( boolean low ){
        return low ? grpStatusMaskLow : grpStatusMaskHigh;
    }
    
    public void setStatusMask( boolean low, int statusMask  ){
        if( low ){
            grpStatusMaskLow = statusMask;
        }else {
            grpStatusMaskHigh = statusMask ;
        }
    }

    public ConnInfo getConnInfo(){
        return grpConnInfo ;
    }
    
    @Override
    public boolean isSecure(){
        // Stops at the first secure member; each member must have its object attached, because it
        // is dereferenced without a check.
        for(GroupMember member : members){
            if( member.getMemberObject().isSecure() ){
                return true;
            }
        }    
        
        return false;
    }

    /**
     * Ports are accepted unless isxSL is true, subports always, and every other kind, groups
     * included, is rejected.
     */
    public boolean canAddMember(BaseObject m){  
        if( m instanceof Port ){
            Port port = (Port) m ;
            if( port.isxSL() ) {
                return false;
            }else {
                return true;
            }
        } else if( m instanceof Subport ){
            return true;
        } else {
            return false;
        }
    }
    
    public boolean isPartialConnected()
    {
        // True only when some, but not all, Port or Subport members are connected; two ports with
        // one connected give true, while both or neither give false.
        if( HasConnected() && !isfullyConnected() )
            return true;
        else 
            return false;
    }
    
    public boolean isfullyConnected()
    {
        // Starts true, so an empty group, or one with no Port or Subport members, counts as fully
        // connected; the first member that is neither connected nor packet-connected returns false
        // at once.
        boolean state= true;
        for( GroupMember member : getMembers()){
            if( member.getMemberObject() instanceof Port )
            {
               Port port = ((Port) member.getMemberObject()) ;
               if( port.isPacketConnected() || port.isConnected())
                   state &= true;
               else 
                   return false;
            } else if(member.getMemberObject() instanceof Subport )
            {
              Subport subport = ((Subport) member.getMemberObject()) ;
              if( subport.isPacketConnected() || subport.isConnected())
                   state &= true;
               else 
                   return false;
            }
        }
        return state;
    }
    
    public boolean HasConnected()
    {
        // Scans every member without stopping early; a member counts when it is connected or
        // packet-connected, and an empty group gives false.
        boolean state= false;
        for( GroupMember member : getMembers()){
            if( member.getMemberObject() instanceof Port )
            {
               Port port = ((Port) member.getMemberObject()) ;
               if( port.isConnected() || port.isPacketConnected())
                   state |= true;
            } else if(member.getMemberObject() instanceof Subport )
            {
                Subport subport = ((Subport) member.getMemberObject()) ;
                if( subport.isConnected() || subport.isPacketConnected()  )
                    state |= true;
            }
        }
        
        return state;
    }
    
    public boolean HasLockedMember()
    {
        // Once a locked member found, stop the itteration and return TRUE
        // To be used to set Group icon
        for( GroupMember member : getMembers()){
            if( member.getMemberObject() instanceof Port )
            {
               Port port = ((Port) member.getMemberObject()) ;
               // For a port, a lock on any of its subports counts as well as the port's own lock.
               if( port.isLocked() || port.AnySubportsLocked())
               {
                   return true;
               }
            } else if(member.getMemberObject() instanceof Subport )
            {
                Subport subport = ((Subport) member.getMemberObject()) ;
                if( subport.isLocked() )
                    return true;
            }
        } 
        return false;
    }

    public boolean HasAlarmedMember()
    {
        // Once a alarmed member found, stop the itteration and return TRUE
        // To be used to set Group icon
        for( GroupMember member : getMembers()){
            if( member.getMemberObject() instanceof Port )
            {
               Port port = ((Port) member.getMemberObject()) ;
               if( port.isAlarmed() )
               {
                   return true;
               }
            } else if(member.getMemberObject() instanceof Subport )
            {
                Subport subport = ((Subport) member.getMemberObject()) ;
                if( subport.isAlarmed() )
                    return true;
            }
        } 
        return false;
    }
    
    public boolean HasLBFAlarmedMember()
    {
        // Once a LBF alarmed member found, stop the itteration and return TRUE
        // To be used to set Group icon
        for( GroupMember member : getMembers()){
            // Only Port members are checked, so subports never make this true.
            if( member.getMemberObject() instanceof Port )
            {
               Port port = ((Port) member.getMemberObject()) ;
               if( port.isLBFAlarmed() )
               {
                   return true;
               }
            } 
        } 
        return false;
    }

    
    public boolean HasConflictedMember()
    {
        // Once a member with an IFC conflict is detected, stop the iteration and return TRUE
        // To be used to set Group icon
        for( GroupMember member : getMembers()){
            if( member.getMemberObject() instanceof Port )
            {
               Port port = ((Port) member.getMemberObject()) ;
               if( port.isIfcConflict() )
               {
                   return true;
               }
            } else if(member.getMemberObject() instanceof Subport )
            {
                Subport subport = ((Subport) member.getMemberObject()) ;
                if( subport.isIfcConflict() )
                    return true;
            }
        } 
        return false;
    }
    
    public boolean HasNanoStampingMember() {
        // Once a NanoStamping member is detected, stop the iteration and return TRUE 
        for (GroupMember member : getMembers()) {
            // Only Port members are tested here, as in the packet-slicing and VN-tag-stripping
            // checks below.
            if (member.getMemberObject() instanceof Port) {
                Port port = ((Port) member.getMemberObject());
                if (port.isNanoStampingSet()) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public boolean HasPacketSlicingMember() {
    	// Once a PacketSlicing member is detected, stop the iteration and return TRUE 
        for (GroupMember member : getMembers()) {
            if (member.getMemberObject() instanceof Port) {
                Port port = ((Port) member.getMemberObject());
                if (port.isPacketSlicingSet()) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public boolean HasVnTagStrippingMember() {
	 	// Once a PortStripping member is detected, stop the iteration and return TRUE 
	     for (GroupMember member : getMembers()) {
	         if (member.getMemberObject() instanceof Port) {
	             Port port = ((Port) member.getMemberObject());
	             if (port.isStrippingSet()) {
	                 return true;
	             }
	         }
	     }
	     return false;
    }
    
    // Checks whether any member port has an egress filter set
    public boolean HasEgressFilters(){
        for(GroupMember member : getMembers())
        {
            // A nonzero destination filter id on a Port member counts as an egress filter; subport
            // members are not looked at.
            if ((member.getMemberObject() instanceof Port) && 
                ((Port) member.getMemberObject()).getDstFilterId() != 0) 
            {
                return true;
            } 
        }
        return false;
    }


    @Override
    public ImageIcon getIcon() {
        int hiStatus = this.getStatusMask(false);
        int lowStatus = this.getStatusMask(true);
        // Shifts the low mask so its bits 0x010000 and 0x020000 land on 0x0001 and 0x0002;
        // 0x020000 becomes 0x0002 and triggers the active decoration below.
        lowStatus >>= 16;

        // A secure group shows the port icon with the shield decoration
        if( this.isSecure() ){
            // Returns at once, so a secure group shows no alarm, connection or lock decorations.
            return mergeIcons(PortConstants.portIcon10G16,
                    PortConstants.decor_shield, true, false);
        }
        
        ImageIcon icon_base = GroupConstants.groupIcon16;
        // Error decoration when the group is alarmed
        if ((hiStatus & 0x02) == 0x02) {
            icon_base = mergeIcons(icon_base, GroupConstants.decor_active == null ? GroupConstants.decor_error : GroupConstants.decor_error);
        }
        
        // Active decoration for partial, packet or full connection
       if (((hiStatus & 0x0400) == 0x0400) || ((lowStatus & 0x0001) == 0x0001) 
            || ((lowStatus & 0x0002) == 0x0002)) {
            // The partial-connect bit, either shifted low-mask bit and the high-mask bit 0x01 all
            // add the same active decoration, and only one branch runs, so it is applied at most
            // once.
            icon_base = mergeIcons(icon_base, GroupConstants.decor_active);
        } else if ((hiStatus & 0x01) == 0x01) {
            icon_base = mergeIcons(icon_base, GroupConstants.decor_active);
        }
        
        // Add decorator when any member is locked
        if (HasLockedMember()) {
            // Walks the members, so lock state comes from the member objects rather than from the
            // masks.
            icon_base = mergeIcons(icon_base, GroupConstants.decor_locked);
        }
        return icon_base;
    }
    
    public String getImagePath(){
        return imagePath;
    }
    
    public void setImagePath(String dImagePath){
        imagePath = dImagePath;
    }

    public void setConnInfo(ConnInfo connInfo){
        grpConnInfo = connInfo;
    }
    
    public boolean isNull(){
        // A group marked by setNull carries this sentinel name, and any later rename clears the
        // mark.
        return this.getObjectName().equals("***  NULL  ***");
    }
    
    public void setNull(){
        this.setObjectName("***  NULL  ***");
        // Also changes the line type, which isNull does not check.
        this.grpLineType = 10;
    }
    
    public GroupMember getMember( int iid, int itype  ){
        
        // Returns the first entry with the given id and type, or null.
        for (GroupMember member : members) {
            if( member.getMemberId()==iid && member.getMemberType() == itype){
                return member;
            }
        }
        return null;
    }
    
    public  CopyOnWriteArrayList<GroupMember> getMembers(){
        return members;
    }

    public ArrayList<Port> getAllPorts() {
        ArrayList<Port> ports = new ArrayList<Port>();

        for (GroupMember member : members) {
            // Selects by member type and casts the object, so a port-typed entry whose object is
            // not a Port throws ClassCastException.
            if (member.getMemberType() == OBJ_TYPE_PORT) {
                ports.add((Port) member.getMemberObject());
            }
        }

        return ports;
    }

    public ArrayList<Subport> getAllSubports() {
        ArrayList<Subport> subports = new ArrayList<Subport>();

        for (GroupMember member : members) {
            // Port members contribute all of their subports and subport members are added
            // directly, so a subport reachable both ways appears twice.
            if (member.getMemberType() == OBJ_TYPE_PORT) {
                Port port = (Port)member.getMemberObject();
                subports.addAll(port.getSubports());
            } else if (member.getMemberType() == OBJ_TYPE_SUBPORT) {
                subports.add((Subport)member.getMemberObject());
            }
        }

        return subports;
    }

    public boolean isLocal (){ return this.getType() == GenConstants.I_OBJECT_SCOPE_LOCAL; }      
    
    public boolean isGlobal (){ return this.getType() == GenConstants.I_OBJECT_SCOPE_GLOBAL; } 

    public void setType(int ntype){  type = ntype;   }
    
    public int getType(){ return type;  }

    public boolean isMember( int iid, int itype  ){
        for (GroupMember member : members) {
            if( member.getMemberId()==iid && member.getMemberType() == itype){
                return true;
            }
        }
        return false;
    }
    
    public boolean isMember( BaseObject element ){
        return isMember( element.getObjectId(), element.getObjectType()  );
    }
    
    public void setMembers(ArrayList<GroupMember> mbrs){
        // Appends to the current list rather than replacing it.
        members.addAll(mbrs);
    }
    
    public void addMember(GroupMember member){
        members.add( member);
    }
    public void addMember(GroupMember member, int p){
        // Positions at or past the end append, so an oversized p is tolerated; a negative p still
        // throws IndexOutOfBoundsException.
        if( p >= members.size() ) {
            members.add( member);
        } else {
            members.add(p, member);
        }
    }

    public void removeMember(GroupMember member){
        removeMember(member.getMemberId(), member.getMemberType());
    }

    public void removeMember(int iid, int itype){
        // Walks from the end so removing index i never shifts an entry not yet visited; every
        // match is removed.
        for (int i=members.size()-1; i>=0; i--) {
            if( members.get(i).getMemberId() == iid &&  members.get(i).getMemberType() == itype){
                members.remove(i);               
            }
        }    
    }
    
    /**
     * Swaps element in for the stored entry with the same id and type, keeping the stored member
     * object, and re-inserts it at element.getPosition(), which must lie within 0..size after the
     * removal.
     */
    public void reviseMember(GroupMember element){
        for (int i=0; i<members.size(); i++) {
            if( members.get(i).getMemberId() == element.getMemberId() &&  members.get(i).getMemberType() == element.getMemberType()){
                 element.setMemberObject(members.get(i).getMemberObject());
                 members.remove(i); 
                 members.add(element.getPosition(), element);               
            }
        }  
    }
    
    public int getMemberCount(){
        return members.size();
    }

    @Override
    public Color getColor(){
        return color_cream;
    }
    
    /**
     * True as soon as any member object is itself a Group; the initial false is only returned for
     * empty or group-free lists.
     */
    public boolean isSuperGroup(){
        boolean state = false;
        for(GroupMember member : getMembers()){
            if((member.getMemberObject() instanceof Group)){
                return true;
            }
        }
        return state;
    }

    /***********************************************************
     * 
     * Data
     * 
     **********************************************************/
    
    private int grpAlarmThreshold = 0;
    /**
     * Status bit masks written by setStatusMask and read by the status checks and getIcon.
     */
    private int grpStatusMaskHigh = 0;
    private int grpStatusMaskLow = 0;
    /**
     * New groups default to line type 1 with auto-arm on.
     */
    private int grpLineType = 1;
    private boolean grpAutoArm = true;
    private ConnInfo grpConnInfo = new ConnInfo();
    /**
     * Copy-on-write list: each edit copies the array and loops iterate a snapshot, so edits during
     * the member walks do not throw ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<GroupMember> members = new CopyOnWriteArrayList<GroupMember>();
    private Color color_cream = new Color (250,235,177,150);  
    private int type;
    /**
     * Returned by getImagePath until setImagePath or the copy constructor replaces it.
     */
    private String imagePath = "/EquipImages/Miscellaneous/TestEquipment.png";
    private static final long serialVersionUID = 1L;
}
