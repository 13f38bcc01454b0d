/*
 * Keeps a registry of FloatingQueryListeners and hands each FloatingQuery to them one at a time
 * until one of them claims it.
 */
package main.gui;

import javax.swing.event.EventListenerList;

public class FloatingQueryHandler {
	
	protected EventListenerList listenerList = new EventListenerList();
	
	public FloatingQueryHandler() {}
	
	public void addFloatingQueryListener(FloatingQueryListener listener) {
		listenerList.add(FloatingQueryListener.class, listener);
	}
	
	public void removeFloatingQueryListener(FloatingQueryListener listener) {
		listenerList.remove(FloatingQueryListener.class, listener);
	}
	
	/**
	 * EventListenerList stores class/listener pairs, so the loop steps by two. The first listener
	 * that returns true stops the search and makes the call return true; false means none handled
	 * it.
	 */
	public boolean fireFloatingQuery(FloatingQuery evt){
		Object[] listeners = listenerList.getListenerList();
		for (int i = 0; i < listeners.length; i+=2) {
			if(listeners[i] == FloatingQueryListener.class){
				if(((FloatingQueryListener)listeners[i+1]).FloatingQueryOccurred(evt)){
					return true;
				}
			}
		}
		return false;
	}
}
