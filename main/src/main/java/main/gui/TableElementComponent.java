package main.gui;

import java.awt.Color;
import java.awt.event.MouseEvent;

import project.api.data.BaseObject;

/**
 * This is a baseline object for the table elements.
 *
 */
public class TableElementComponent {

	/**
	 * Only the source is kept; the table, colour and live-connect flag passed to the constructors
	 * are not stored.
	 */
	BaseObject source; 

	/**
	 * Base constructor for this class.
	 * 
	 * @param tbl the tabel for this element to be placed
	 * @param src the BaseObject that this element points to
	 * @param isLiveConnSet the live connect flag
	 */
	public TableElementComponent( BaseTable tbl, BaseObject src, boolean isLiveConnSet )
    {
		source = src;
    }
	
/**
 * Constructor that also takes a color.
 * 
 * @param tbl the table for this elemnet to be placed
 * @param src the BaseObject that this element points to
 * @param color the color of this element
 * @param isLiveConnSet the live connect flag
 */
	public TableElementComponent(BaseTable tbl, BaseObject src, Color color, boolean isLiveConnSet) {
		source = src;
	}
	

	/**
	 * This returns the source object contained within this element
	 * 
	 * @return BaseObject the source object
	 */
	public BaseObject getSource()
	{
		return source;
	}
	
	/**
	 * Base update call with nothing passed in
	 */
	public void update()
	{
		update((BaseObject) null);
	}
	
	/**
	 * Base update call; replaces the source object if one is given
	 * 
	 * @param obj the BaseObject to update
	 */
	public void update(BaseObject obj)
	{
		// A null argument keeps the current source, so update() never clears it.
		if (obj != null)
		{
			source = obj;
		}
	}
	
	/**
	 * Override of the string method for this object
	 * 
	 * @return String representation of this object
	 */
	@Override
	public String toString()
	{
		// Needs a non-null source.
		return source.getObjectName();
	}
	
	/**
	 * Mouse pressed method
	 * 
	 * @param me  the Mouse Event
	 */
	public void mousePressed(MouseEvent me)
	{
		
	}
	
	/**
	 * Mouse entered method
	 * @param me the Mouse Event
	 */
	public void mouseEntered(MouseEvent me)
	{
		
	}
	
	/**
	 * Mouse Exited method
	 * @param me	the Mouse event	
	 */
	public void mouseExited(MouseEvent me)
	{
		
	}
	
	/**
	 * Sets the object within this table element as selected
	 */
	public void setSelectedItem()
	{

	}
	
	/**
	 * Clears the selection of this object
	 */
	public void clearSelectedItem()
	{

	}

	/**
	 * Returns the object at the given y point; this base version always
	 * returns the source object
	 * 
	 * @param y the y point in question
	 * @return BaseObject the object at that point
	 */
	BaseObject getHitRow(int y) {
		// The base version ignores y.
		return getSource();
	}
}
