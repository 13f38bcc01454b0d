/*
 * Models a named stream as an ordered list of StreamMember entries, and accepts only PacketDef
 * objects as new members. Members are looked up by member id, and removal needs both the member id
 * and the position to match. Name and description live in reused StringBuffers, and each
 * constructor sets a data flavor so instances can be carried as local object references.
 */
package project.api.data;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import project.api.constants.StreamConstants;

public class Stream extends BaseObject {

	
    public Stream() {
    	setObjectType( OBJ_TYPE_STREAM );
  		setDataFlavor( new DataFlavor( Stream.class, "application/x-java-jvm-local-objectref;class=project.api.data.Stream" ) );
    	
    }
    
    public String toString() {
    	return this.name.toString();
    }
    
    public Stream( Stream that ) {
    	this.setObjectName( that.getObjectName() );
    	this.setDescription( that.getDescription() );
    	this.setObjectId( that.getObjectId() );
    	this.setObjectType( OBJ_TYPE_STREAM );
    	// The copy takes the same members list object as the source, so adding or removing members
    	// through either stream changes both.
    	this.members = that.getMembers();
    	
    	setDataFlavor( new DataFlavor( Stream.class, "application/x-java-jvm-local-objectref;class=project.api.data.Stream" ) );
    }

    /**
     * Copies name, description, id and type, but leaves this stream's members untouched.
     */
    public void update( Stream updateObject ) {
    	this.setObjectName( updateObject.getObjectName() );
    	this.setDescription( updateObject.getDescription() );
    	this.setObjectId( updateObject.getObjectId() );
    	this.setObjectType( updateObject.getObjectType() );
    }
    
	/**
	 * @return Returns the name.
	 */
	public String getObjectName() {
		return name.toString();
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setObjectName( String name ) {
		// Clearing and refilling the buffer keeps one StringBuffer per instance; a null name is
		// appended as the text null.
		this.name.setLength(0);
		this.name.append(name);
	}

	public ImageIcon getIcon() {
		return StreamConstants.streamIcon16;
	}

	public boolean canAddMember( BaseObject bo ) {
		boolean flag = false;
		if( bo instanceof PacketDef ) {
			flag = true;
		}
		return flag;
	}
	
	
	
	public ImageIcon resizeIcon( ImageIcon icon, int width, int height ) {
	    Image img = icon.getImage();  
		Image newimg = img.getScaledInstance( width, height,  java.awt.Image.SCALE_SMOOTH ); 
		return new ImageIcon(newimg);
	}
	
	/**
	 * Returns the first member whose member id matches, or null when none does, for example on an
	 * empty list.
	 */
	public StreamMember getMember( int objectId ) {
		StreamMember member = null;
		for( StreamMember aMember : members ) {
			if( aMember.getMemberId() == objectId ) {
				member = aMember;
				break;
			}
		}
		
		return member;
	}
	
	public ArrayList<StreamMember> getMembers() {
		return members;
	}

	public boolean isMember( int objectId ) {
		boolean exists = false;
		for( StreamMember aMember : members ) {
			if( aMember.getMemberId() == objectId ) {
				exists = true;
				break;
			}
		}
		
		return exists;
	}
	
	public boolean isMember( BaseObject bo ) {
		return isMember( bo.getObjectId() );
	}
	
	/**
	 * Appends to the current members instead of replacing them, so calling it twice with the same
	 * list holds each entry twice.
	 */
	public void setMembers( ArrayList<StreamMember> members ) {
		this.members.addAll( members );
	}

	public boolean equals( Object that ) {
		return this == that;
	}
	
	/**
	 * With assertions enabled this throws AssertionError; otherwise every instance hashes to 42,
	 * which still agrees with the identity equals above.
	 */
	public int hashCode() {
		assert false : "hashCode not designed";
		return 42; // any arbitrary constant will do
	}
	
	/**
	 * This overload is picked only when the argument's static type is Stream, and it compares
	 * object ids rather than identity.
	 */
	public boolean equals( Stream that ) {
		return this.getObjectId() == that.getObjectId();
	}
	
	public void addMember( StreamMember member ) {
		this.members.add( member );
	}
	
	public void addMember( StreamMember member, int index ) {
		this.members.add(index, member );
	}
	
	public void removeMember( StreamMember member ) {
		this.removeMember(member.getMemberId(), member.getPosition());
	}
	
	/**
	 * Removes at most one entry, the first matching both id and position; if nothing matches, the
	 * list is unchanged.
	 */
	public void removeMember( int objectId, int position ) {
		for( int i = 0; i < this.members.size(); i++ ) {  	
	    	if( this.members.get(i).getMemberId() == objectId && this.members.get(i).getPosition() == position ) {
	    		this.members.remove(i);
	    		break;
	    	}
	    }
	}

	public int getMemberCount() {
		return this.members.size();
	}
	
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return desc.toString();
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription( String description ) {
		this.desc.setLength(0);
		this.desc.append(description);
	}
	

	private StringBuffer name = new StringBuffer(50);
	private StringBuffer desc = new StringBuffer(250);
	
	private ArrayList<StreamMember> members = new ArrayList<StreamMember>();

	private static final long serialVersionUID = 1L;
}
