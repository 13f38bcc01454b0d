/*
 * A JList that shows each hovered element's object name as its tooltip and builds a CustomToolTip
 * for that element. getToolTipText records the mouse point, and createToolTip reuses that point,
 * so it depends on the text being asked for first. Every model element must be a BaseObject, or
 * the casts throw ClassCastException.
 */
package main.gui;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JToolTip;
import javax.swing.ToolTipManager;

import main.gui.Common.CustomToolTip;

import project.api.data.BaseObject;
import project.api.data.Port;

public class BaseList<E> extends JList<E>
{
	
	
	 public BaseList ()
	 {
	  ToolTipManager.sharedInstance().registerComponent(this);
	 }

	 
	 public String getToolTipText(MouseEvent event) 
	 {
       
		// Returning null text makes Swing show no tooltip at all.
		if( showtooltip == false )
		 return(null);
		 
	    String tip;
	    mouse_position = event.getPoint();
	    int location = locationToIndex(mouse_position);

	    // locationToIndex returns the nearest cell, so -1 only occurs when the list is empty; a
	    // point below the last row still maps to the last element.
	    if (location == -1)
	        return null;
	    else 
	    {
	        BaseObject bo = (BaseObject)getModel().getElementAt( location );
	        tip= (bo.getObjectName());
	    }
	    return(tip);
	 }
	 
	 public JToolTip createToolTip() 
	 {
        int location = locationToIndex(mouse_position);

        if (location == -1)
            return new CustomToolTip(null);
        else
        {
        	BaseObject obj = (BaseObject) this.getModel().getElementAt(location);
        
        	if (obj instanceof Port)
        	{
        		Port port = (Port) obj;
        		
                // Partner ports get a tooltip built from a fresh empty BaseObject instead of the
                // port itself.
                if( port.isPartner() == true )
                {
                	return new CustomToolTip(new BaseObject());
                }
                else
                	return new CustomToolTip(obj);
        	}
        	else
        		return new CustomToolTip(obj);
        }
	 }
	 
	 public void setToolTipEnabled(boolean val)
	 {
		 showtooltip = val;
	 }
	 
	 public boolean getToolTipEnabled(boolean val)
	 {
		 return showtooltip;
	 }
	 
     /**
      * Last point seen by getToolTipText; createToolTip reads it to find the hovered element.
      */
     Point mouse_position = new Point(0,0);
     boolean showtooltip = true;
 
}
