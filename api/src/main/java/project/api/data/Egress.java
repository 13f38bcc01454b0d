/*
 * Models a destination group as an ordered list of EgressMember entries, each wrapping a Port or
 * Subport, together with a load-balancing hash, a multiplier, a threshold, an image path and
 * dedupe settings. Members are found, tested and removed by the pair of member id and member type,
 * never by object identity. The Has… and is…Connected queries walk the list and inspect each
 * wrapped member object, and getIcon combines several of those queries to choose icon decorations.
 * canAddMember is the check to call before adding a member, with getAddErrorString giving the
 * reason for a refusal; addMember itself performs no check.
 */
package project.api.data;

import java.awt.Color;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import project.api.constants.EgressConstants;
import project.api.constants.GenConstants;
import project.api.constants.GroupConstants;
import project.api.constants.PortConstants;

public class Egress extends BaseObject {

	/**
	 * The hash is set to 1, so a new group reports isLoadbalanced() true; the type keeps its field
	 * default of 1.
	 */
	public Egress() {
		setHash(1);
		setObjectType(OBJ_TYPE_EGRESS);
		// A DataFlavor with the JVM-local object reference MIME type lets drag and drop inside the
		// same JVM hand over this Egress instance itself.
		setDataFlavor(new DataFlavor(project.api.data.Egress.class, "application/x-java-jvm-local-objectref;class=project.api.data.Egress"));
	}
	
	public Egress(int ntype) {
		setType(ntype);
		setHash(1);
		setObjectType(OBJ_TYPE_EGRESS);
		setDataFlavor(new DataFlavor(project.api.data.Egress.class, "application/x-java-jvm-local-objectref;class=project.api.data.Egress"));
	}
	
	public Egress(int ntype, int hash) {
		setType(ntype);
		setHash(hash);
		setObjectType(OBJ_TYPE_EGRESS);
		setDataFlavor(new DataFlavor(project.api.data.Egress.class, "application/x-java-jvm-local-objectref;class=project.api.data.Egress"));
	}
	
	/**
	 * The members list and the threshold are taken by reference, so this copy and the source share
	 * one member list, and adding or removing through either shows in both; errString and the
	 * colour are not copied.
	 */
	public Egress(Egress other) {
		setObjectName(other.getObjectName());
		hash = other.getHash();
		multiplier = other.getMultiplier();
		imagePath = other.getImagePath();
		members = other.getMembers();
		threshold = other.getThreshold();
		type = other.getType();
		dedupe_enable = other.getDedupeEnable();
		dedupe_history_depth = other.getDedupeHistoryDepth();
		dedupe_timeout = other.getDedupeTimeout();
		dedupe_matching_criteria = other.getDedupeMatchingCriteria();
		setObjectId(other.getObjectId());
		setObjectType(OBJ_TYPE_EGRESS);
		setDataFlavor(new DataFlavor(project.api.data.Egress.class, "application/x-java-jvm-local-objectref;class=project.api.data.Egress"));
	}
	
	/**
	 * Copies the scalar settings and the threshold reference but leaves the member list and the
	 * object id unchanged.
	 */
	public void update(Egress source) {	
		setObjectName(source.getObjectName());
		setHash(source.getHash());
		setImagePath(source.getImagePath());
		setMultiplier(source.getMultiplier());
		setThreshold(source.getThreshold());
		setType(source.getType());
		setDedupeEnable(source.getDedupeEnable());
		setDedupeHistoryDepth(source.getDedupeHistoryDepth());
		setDedupeTimeout(source.getDedupeTimeout());
		setDedupeMatchingCriteria(source.getDedupeMatchingCriteria());
		setObjectType(OBJ_TYPE_EGRESS);
	}
	
	@Override
	public String toString() {
		// Falls back to the first member's text, or to "ANOM" when the name and the member list
		// are both empty.
		String name = getObjectName();
		if ( name.isEmpty() ) {
			if ( members.size() > 0 ) {
				return members.get(0).toString();
			} else {
				return "ANOM";
			}
		} else {
			return name;
		}
	}

	public void setHash(int id) {hash = id;}
	public int getHash() {return hash;}
	public void setMultiplier(int x) {multiplier = x;}
	public int getMultiplier() {return multiplier;}
	
	/**
	 * A hash above 0 means load-balanced and exactly 0 means multicast, so a negative hash is
	 * neither.
	 */
	public boolean isLoadbalanced() {return ( hash > 0 );}
	public boolean isMulticast() {return ( hash == 0 );}	
	public boolean isTemplate() {return (getType() == GenConstants.I_OBJECT_SCOPE_TEMPLATE);}
	public boolean isLocal() {return (getType() == GenConstants.I_OBJECT_SCOPE_LOCAL);}
	public boolean isGlobal() {return (getType() == GenConstants.I_OBJECT_SCOPE_GLOBAL);}

	public void setType(int ntype) { type = ntype; }
	public int getType() { return type; }
	
	/**
	 * Linear search that returns the first entry matching both id and type, or null when none
	 * matches.
	 */
	public EgressMember getMember(int iid, int itype) {
		for ( EgressMember member : members ) {
			if ( member.getMemberId() == iid && member.getMemberType() == itype ) { return member; }
		}
		return null;
	}
	
	public ArrayList<EgressMember> getMembers() {
		return members;
	}
	
	/**
	 * Casts the member object to Port for entries typed OBJ_TYPE_PORT, so the stored object must
	 * agree with that type or a ClassCastException follows.
	 */
	public ArrayList<Port> getAllPorts() {
        ArrayList<Port> ports = new ArrayList<Port>();
        for(EgressMember member: members) {
                if(member.getMemberType() == OBJ_TYPE_PORT) {
                        ports.add((Port)member.getMemberObject());
                }
        }
        return ports;
	}
	
	public boolean isMember(int iid, int itype) {
		for ( EgressMember member : members ) {
			if ( member.getMemberId() == iid && member.getMemberType() == itype ) { 
				return true; 
			}
		}
		return false;
	}
	
	public boolean isMember(BaseObject element){
		return isMember(element.getObjectId(), element.getObjectType());
	}

	/**
	 * Appends rather than replaces, so calling this twice with the same list duplicates every
	 * entry.
	 */
	public void setMembers(ArrayList<EgressMember> mbrs) {
		members.addAll(mbrs);
	}
	
	/**
	 * equals(Object) is identity; the equals(Egress) overload below compares object ids and is
	 * picked only when the argument's static type is Egress, so collections compare groups by
	 * identity.
	 */
	@Override
	public boolean equals(Object o){
      return this == o;
   }
	
	@Override
	public int hashCode() {
	  // With assertions enabled any call fails here; otherwise every instance hashes to 42, which
	  // stays consistent with identity equals.
	  assert false : "hashCode not designed";
	  return 42;
	}

	/**
	 * Compare an Egress to another by object id
	 */
	public boolean equals(Egress other) {
		return getObjectId() == other.getObjectId();
	}

	/**
	 * Add Member
	 */
	public void addMember(EgressMember member) { members.add(member); }
	/**
	 * An index at or past the end appends, e.g. index 5 on a 3-member list adds at position 3; a
	 * negative index reaches ArrayList.add and throws IndexOutOfBoundsException.
	 */
	public void addMember(EgressMember member, int index) {
		if ( index >= members.size() ) {
			members.add(member);
		} else {
			members.add( (index), member );
		}
	}
	
	/**
	 * Remove Member based on comparing ID & Type
	 */
	public void removeMember(EgressMember member) {
		removeMember(member.getMemberId(), member.getMemberType());
	}
	/**
	 * Removes every matching entry; the i-- after a removal re-checks the element that slid into
	 * slot i, so adjacent matches at 1 and 2 are both removed.
	 */
	public void removeMember(int iid, int itype) {
		for ( int i = 0; i < members.size(); i++ ) {
			if ( members.get(i).getMemberId() == iid && members.get(i).getMemberType() == itype ) { 
				members.remove(i--); 
			}
		}
	}
	
	/**
	 * The new entry inherits the member object held by the old one, then is reinserted at
	 * element.getPosition(), which must lie between 0 and the list size after the removal.
	 */
	public void reviseMember(EgressMember element) {
		for(int i = 0; i < members.size(); i++){
			if( members.get(i).getMemberId() == element.getMemberId() && 
				members.get(i).getMemberType() == element.getMemberType()	)
			{
				element.setMemberObject(members.get(i).getMemberObject());
				members.remove(i);
				members.add(element.getPosition(), element);
			}
		}
	}
	
	public int getMemberCount() { return members.size(); }
	
	/**
	 * True as soon as any member object reports secure; every entry must hold a non-null member
	 * object.
	 */
	@Override
	public boolean isSecure(){
		for( EgressMember member : members ){
			if( member.getMemberObject().isSecure() ){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Verify Tree Actions
	 */
	public boolean canAddMember(BaseObject element) {
		if ( element instanceof Port ) {
			if(((Port)element).isxSL()){
				errString = "Cannot add XSL port " + element.toString() + " to destination groups!";
				return false;
			} else if(((Port)element).isSpan()) {
				errString = "Cannot add mirror port " + element.toString() + " to destination groups!";
				return false;
			} else { 
				return true; 
			}
		} else if ( element instanceof Subport ) {
			if(!((Subport)element).isTx()){
				errString = "Cannot add receive " + element.toString() + " to destination groups!";
				return false;
			} else { 
				return true; 
			}
		}
		return false;
	}
	
	/***
	* Indicates that at least one member in the group is connected
	* but not all members are fully connected
	*
	*/
	public boolean isPartialConnected() { return HasConnected() && !isfullyConnected(); }
	
	/***
	* Fully connected indicates that all port and subport members
	* are packet connected
	*
	*/
	public boolean isfullyConnected() {
		// Members wrapping neither a Port nor a Subport are skipped, so an empty group counts as
		// fully connected and therefore never as partially connected.
		for ( EgressMember member : members ) {
			if ( member.getMemberObject() instanceof Port ) {
				/* Fully connected dictates that all members are fully connected */
				if ( !((Port)member.getMemberObject()).isPacketConnected() ) { return false; }
			} else if ( member.getMemberObject() instanceof Subport ) {
				if ( !((Subport)member.getMemberObject()).isPacketConnected() ) { return false; }
			}
		}
		return true;
	}
	
	/***
	* Returns true if any member passes isConnected() or isPacketConnected()
	*
	*/
	public boolean HasConnected() {
		// An empty group, or one whose objects are neither Port nor Subport, has no connected
		// member.
		for ( EgressMember member : members ) {
			if ( member.getMemberObject() instanceof Port ) {
				if ( ((Port)member.getMemberObject()).isConnected() || ((Port)member.getMemberObject()).isPacketConnected()) { return true; }
			} else if ( member.getMemberObject() instanceof Subport ) {
				if ( ((Subport)member.getMemberObject()).isConnected() || ((Subport)member.getMemberObject()).isPacketConnected()) { return true; }
			}
		}
		return false;
	}
	
	/***
	* Returns Locked true if any member passes the method isLocked()
	*
	*/
	public boolean HasLockedMember() {
		for ( EgressMember member : members ) {
			if ( member.getMemberObject() instanceof Port ) {
				// A port counts as locked when it is locked itself or when any of its subports is
				// locked.
				if ( ((Port)member.getMemberObject()).isLocked() || ((Port)member.getMemberObject()).AnySubportsLocked() ) { return true; }
			} else if ( member.getMemberObject() instanceof Subport ) {
				if ( ((Subport)member.getMemberObject()).isLocked() ) { return true; }
			}
		}
		return false;
	}
	
	/***
	* Returns alarmed true if any member passes the method isAlarmed()
	*
	*/
	public boolean HasAlarmedMember() {
		for ( EgressMember member : members ) {
			if ( member.getMemberObject() instanceof Port ) {
				if ( ((Port)member.getMemberObject()).isAlarmed() ) { return true; }
			} else if ( member.getMemberObject() instanceof Subport ) {
				if ( ((Subport)member.getMemberObject()).isAlarmed() ) { return true; }
			}
		}
		return false;
	}

	/***
	* Returns LBF alarmed true if any member passes the method isLBFAlarmed()
	*
	*/
	public boolean HasLBFAlarmedMember() {
		// Only Port members are checked; Subport members never make this true.
		for ( EgressMember member : members ) {
			if ( member.getMemberObject() instanceof Port ) {
				if ( ((Port)member.getMemberObject()).isLBFAlarmed() ) { return true; }
			}
		}
		return false;
	}

	/***
	* Returns the combined load balancing failover status of the port members
	*
	*/
	public int getLBGStatus() {
		// Each port's LBF status raises one flag (0 none, 9 active, 5 failover pending, 4 failover
		// active, 7 failback pending), and the combination of flags is mapped onto the codes
		// declared here.
		int LBG_None					 						= 0;
		int LBG_Active                                          = 1;
		int Failover_Pending                                    = 2;
		int Failover_Active                                     = 3;
		int Failover_Active_and_Failover_Pending                = 4;
		int Failover_Active_and_Failback_Pending                = 5;
		int Failover_Pending_and_Failback_Pending               = 6;
		int Deactivated                                         = 7;
		int LB_None										= 0;
		int LB_Active									= 0;
		int LB_Failover_Pending							= 0;
		int LB_Failover_Active							= 0;
		int LB_Failback_Pending							= 0;
		
		for ( EgressMember member : members ) {
			if ( member.getMemberObject() instanceof Port ) {
				if ( ((Port)member.getMemberObject()).getLBFStatus() == 0 ) { LB_None = 1; }
				else if( ((Port)member.getMemberObject()).getLBFStatus() == 9 ) { LB_Active = 1; }
				else if( ((Port)member.getMemberObject()).getLBFStatus() == 5 ) { LB_Failover_Pending = 1; }
				else if( ((Port)member.getMemberObject()).getLBFStatus() == 4 ) { LB_Failover_Active = 1; }
				else if( ((Port)member.getMemberObject()).getLBFStatus() == 7 ) { LB_Failback_Pending = 1; }
			}
		}
		
		// Example: ports with statuses 5 and 7 raise the pending and failback flags and fall
		// through to return 6; a group with only status 7, or only 9, matches no branch and
		// returns 0.
		if( LB_Failover_Pending == 1 && LB_Failover_Active == 0 && LB_Failback_Pending == 0){
			return Failover_Pending;
		}
		else if ( LB_Failover_Pending == 1 && LB_Failover_Active == 1 ){
			return Failover_Active_and_Failover_Pending;
		}
		else if ( LB_Failover_Pending == 0 && LB_Failover_Active == 1 && LB_Failback_Pending == 0){
			return Failover_Active;
		}
		else if ( LB_Failover_Pending == 0 && LB_Failover_Active == 1 && LB_Failback_Pending == 1){
			return Failover_Active_and_Failback_Pending;
		}
		else if ( LB_Failover_Pending == 1 && LB_Failover_Active == 0 && LB_Failback_Pending == 1){
			return Failover_Pending_and_Failback_Pending;
		}
		
		return LBG_None;
		
	}


	
	/***
	* Returns true if any port or subport within the group is in conflict
	*
	*/
	public boolean HasConflictedMember() {
		for ( EgressMember member : members ) {
			if ( member.getMemberObject() instanceof Port ) {
				if ( ((Port)member.getMemberObject()).isIfcConflict() ) { return true; }
			} else if ( member.getMemberObject() instanceof Subport ) {
				if ( ((Subport)member.getMemberObject()).isIfcConflict() ) { return true; }
			}
		}
		return false;
	}

	public boolean HasNanoStampingMember() {
		for ( EgressMember member: members ) {
			if ( member.getMemberObject() instanceof Port ) {
				if( ((Port) member.getMemberObject()).isNanoStampingSet() ) { return true; }
			}
		}
		return false;
	}
	
	public boolean HasPacketSlicingMember() {
		for ( EgressMember member: members ) {
			if ( member.getMemberObject() instanceof Port ) {
				if( ((Port) member.getMemberObject()).isPacketSlicingSet() ) { return true; }
			}
		}
		return false;
	}

	/**
	 * Any port member with a non-zero destination filter id counts as having an egress filter.
	 */
	public boolean HasEgressFilter() {
		for ( EgressMember member: members ) {
			if ( member.getMemberObject() instanceof Port ) {
				if( ((Port) member.getMemberObject()).getDstFilterId() != 0 ) { return true; }
			}
		}
		return false;
	}

	public boolean HasVnTagStrippingMember() {
		for ( EgressMember member: members ) {
			if ( member.getMemberObject() instanceof Port ) {
				if( ((Port) member.getMemberObject()).isStrippingSet() ) { return true; }
			}
		}
		return false;
	}
	
	@Override
	public ImageIcon getIcon() {
		// The LBF triangle is added only when the group is load-balanced, fully connected and has
		// an LBF-alarmed port; a secure group returns a shield-decorated port icon instead,
		// discarding the triangle and skipping the lock decoration.
		ImageIcon icon = EgressConstants.folder;
		if ( HasLBFAlarmedMember() && isLoadbalanced() && isfullyConnected() ) {
			icon = mergeIcons(icon, GroupConstants.decor_lbf_triangle, icon.getIconWidth(), icon.getIconHeight(), 0, 0, 0, 0, 20);
		}

		if ( isSecure() ) {
			return mergeIcons(PortConstants.portIcon10G16, PortConstants.decor_shield, true, false);
		} else {
			if ( HasLockedMember() ) {
				icon = mergeIcons(icon, EgressConstants.decor_locked);
			}
		}		
		return icon;
	}
	
	public ImageIcon getIcon(String server_address) {
		// With the default image path the URL is the server address followed by
		// "/images/EquipImages/Miscellaneous/TestEquipment.png"; only spaces are encoded, as %20.
		String urlStr = server_address +  "/images" + getImagePath();
		
		String newUrlStr = urlStr.replaceAll(" ", "%20");
		try {
			BufferedImage img = ImageIO.read(new URL(newUrlStr));
			if (img != null) {
				return new ImageIcon(img);
			}
		} catch (Exception e) {
		}
		
		return EgressConstants.egress_image;
	}
	
	public ImageIcon resizeIcon(ImageIcon icon, int width, int height) {
		Image img = icon.getImage();
		// Uses no instance state; the returned icon wraps a smoothly scaled copy of the given
		// icon's image.
		Image newimg = img.getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH);
		return new ImageIcon(newimg);
	}

	public String getImagePath() { return imagePath; }
	public void setImagePath(String dImagePath) { imagePath = dImagePath; }
	
	public Threshold getThreshold() { return threshold; }
	public void setThreshold(Threshold newThreshold) { threshold = newThreshold; }

	/**
	 * The argument is ignored; the threshold is always reset to a fresh Threshold.
	 */
	public void deleteThreshold(Threshold oldThreshold) { 
		threshold = new Threshold(); 
	}
	
	@Override
	public Color getColor() { return color_blue; }
	
	public int getDedupeEnable() { return dedupe_enable; }
	public void setDedupeEnable(int dedupeEN) { dedupe_enable = dedupeEN; }
	
	public int getDedupeHistoryDepth() { return dedupe_history_depth; }
	public void setDedupeHistoryDepth(int dedupeHISDP) { dedupe_history_depth = dedupeHISDP; }

	public int getDedupeTimeout() { return dedupe_timeout; }
	public void setDedupeTimeout(int dedupeTMOT) { dedupe_timeout = dedupeTMOT; }

	public String getDedupeMatchingCriteria() { return dedupe_matching_criteria; }
	public void setDedupeMatchingCriteria(String dedupeMTCR) { dedupe_matching_criteria = dedupeMTCR; }	
	
	/**
	 * Only canAddMember sets this message, and only when it refuses a Port or Subport.
	 */
	public String getAddErrorString() { return errString;	}	
			
	private int hash;
	private int multiplier;
	/**
	 * List order is the member order; addMember(member, index) and reviseMember insert by position
	 * into it.
	 */
	private ArrayList<EgressMember> members = new ArrayList<EgressMember>();
	private Threshold threshold = new Threshold();
	
	private int type= 1;
	
	private String errString = null;
	
	private String imagePath = "/EquipImages/Miscellaneous/TestEquipment.png";
	/**
	 * Translucent light blue with alpha 150 of 255.
	 */
	private Color color_blue = new Color(177, 200, 250, 150);
	
	/**
	 * Dedupe starts disabled, with history depth 20, timeout 1 and matching criteria "L3".
	 */
	private int dedupe_enable = 0;
	private int dedupe_history_depth = 20;
	private int dedupe_timeout = 1;
	private String dedupe_matching_criteria = "L3";

	private static final long serialVersionUID = 1L;
}
