package main.gui;

import javax.swing.event.EventListenerList;

public class LogoffEventHandler {
	
	 protected EventListenerList listenerList = new EventListenerList();
	
	public void addLogoffEventListener(LogoffEventListener listener)
	 {
	   listenerList.add(LogoffEventListener.class, listener);
	 }
	
	
	public void removeLogoffEventListener(LogoffEventListener listener)
	 {
	   listenerList.remove(LogoffEventListener.class, listener);
	 }
	
	
	/**
	 * Each listener runs on the calling thread, in the order it was added.
	 */
	void fireLogoffEvent(LogoffEvent evt)
	 {
	   // Guaranteed to return a non-null array
	   Object[] listeners = listenerList.getListenerList();
	   // Process the listeners first to last, notifying
	   // those that are interested in this event
	   for (int i=0; i<listeners.length; i+=2)
	   {
	     // The list holds class/listener pairs, so a class sits in each even slot and its listener
	     // in the slot after it.
	     if (listeners[i]==LogoffEventListener.class )
	     {
	       ((LogoffEventListener)listeners[i+1]).LogoffEventOccurred(evt);
	     }
	   }
	 }
	
	
}
