/*
 * Describes a generator by name, description, the id of a stream and an int speed, and supplies
 * its icon, colour and drag-and-drop data flavor. The copy constructor and update both copy every
 * one of these fields, and update also takes the object type from its argument.
 */
package project.api.data;

import java.awt.Color;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;

import javax.swing.ImageIcon;

import project.api.constants.StreamConstants;

public class StreamGenerator extends BaseObject {

	
    public StreamGenerator() {
    	setObjectType( OBJ_TYPE_STREAM_GENERATOR );
  		setDataFlavor( new DataFlavor( StreamGenerator.class, "application/x-java-jvm-local-objectref;class=project.api.data.Stream" ) );
    	
    }
    
    public String toString() {
    	return this.name.toString();
    }
    
    public StreamGenerator( StreamGenerator that ) {
    	this.setObjectName( that.getObjectName() );
    	this.setDescription( that.getDescription() );
    	this.setStreamId( that.getStreamId() );
    	this.setSpeed( that.getSpeed() );
    	this.setObjectId( that.getObjectId() );
    	this.setObjectType( OBJ_TYPE_STREAM_GENERATOR );
    	
    	setDataFlavor( new DataFlavor( StreamGenerator.class, "application/x-java-jvm-local-objectref;class=project.api.data.Stream" ) );
    	
    }

    public void update( StreamGenerator updateStreamGenerator ) {
    	this.setObjectName( updateStreamGenerator.getObjectName() );
    	this.setDescription( updateStreamGenerator.getDescription() );
    	this.setStreamId( updateStreamGenerator.getStreamId() );
    	this.setSpeed( updateStreamGenerator.getSpeed() );
    	this.setObjectId( updateStreamGenerator.getObjectId() );
    	this.setObjectType( updateStreamGenerator.getObjectType() );
    	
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
		this.name.setLength(0);
		this.name.append(name);
	}

	public ImageIcon getIcon() {
		// Each call scales the generator icon to 16 by 16 pixels and wraps it in a new ImageIcon.
		return resizeIcon(StreamConstants.generatorIcon, 16, 16);
	}

	public ImageIcon resizeIcon( ImageIcon icon, int width, int height ) {
	    Image img = icon.getImage();  
		// SCALE_SMOOTH asks for image quality over scaling speed.
		Image newimg = img.getScaledInstance( width, height,  java.awt.Image.SCALE_SMOOTH ); 
		return new ImageIcon(newimg);
	}
	
	/**
	 * Equality is identity only, so two generators with the same id and fields are not equal.
	 */
	public boolean equals( Object that ) {
		return this == that;
	}
	
	/**
	 * With assertions enabled this throws AssertionError; otherwise all instances share the hash
	 * 42.
	 */
	public int hashCode() {
		assert false : "hashCode not designed";
		return 42; // any arbitrary constant will do
	}
	
	public String getDescription() {
		return desc.toString();
	}

	public void setDescription( String description ) {
		// Reuses one buffer per instance; the initial capacity of 250 is not a length limit.
		this.desc.setLength(0);
		this.desc.append(description);
	}

	public void setStreamId( int id ) {
		this.streamId = id;
	}

	public int getStreamId() {
		return this.streamId;
	}
	
	public void setSpeed( int speed ) {
		this.speed = speed;
	}

	public int getSpeed() {
		return this.speed;
	}
	
	public Color getColor() {
		
		return color_cream;
	}

	
	/**
	 * Pale cream with alpha 150 of 255, so it draws partly transparent.
	 */
	private Color color_cream = new Color( 250, 235, 177, 150 );
	
	private int streamId = 0;
	private StringBuffer name = new StringBuffer(50);
	private StringBuffer desc = new StringBuffer(250);
	private int speed = 0;
	

	private static final long serialVersionUID = 1L;
}
