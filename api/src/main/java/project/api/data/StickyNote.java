/*
 * Holds a note's text and an int id; the copy constructor and update copy only the text, not the
 * id, and the object id accessors read and write that same local id field.
 */
package project.api.data;

import java.awt.Color;

public class StickyNote extends BaseObject {
	
	public StickyNote( String text ) {
		this.text = text;
		setObjectType( OBJ_TYPE_STICKY_NOTE );
	}

	public StickyNote( StickyNote note ) {
		this.update( note );
		setObjectType( OBJ_TYPE_STICKY_NOTE );
	}

	public void update( StickyNote other ) {
		this.text = other.text;
	}

	public String toString() {
		return this.text;
	}

	public void setObjectId( int id ) {
		setId(id);
	}

	public int getObjectId() {
		return getId();
	}

	/**
	 * @param val
	 *            The id to set
	 */
	public void setId( int val ) {
		id = val;
	}

	/**
	 * @return Returns the id
	 */
	public int getId() {
		return id;
	}

	public void setText( String val ) {
		this.text = val;
	}

	public String getText() {
		return this.text;
	}
	
	/**
	 * Every note reports white, whatever its text or id.
	 */
	@Override
	public Color getColor() {
		return Color.WHITE;
	}

	private String text;
	private int id;


}
