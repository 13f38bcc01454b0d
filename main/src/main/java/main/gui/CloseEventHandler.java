package main.gui;

import javax.swing.event.EventListenerList;

/**
 * Hands a CloseEvent to every registered listener, as GlobalVar.close_handler does for the
 * floating panels.
 */
public class CloseEventHandler {

	protected EventListenerList listenerList = new EventListenerList();

	public CloseEventHandler() {}

	public void addCloseEventListener(CloseEventListener listener) {
		listenerList.add(CloseEventListener.class, listener);
	}

	public void removeCloseEventListener(CloseEventListener listener) {
		listenerList.remove(CloseEventListener.class, listener);
	}

	/**
	 * Offers the event to each listener in the order they were added. A listener may remove
	 * itself while handling it, so the list is copied first.
	 */
	public void fireCloseEvent(CloseEvent evt) {
		Object[] listeners = listenerList.getListenerList();
		// The array holds class/listener pairs, hence the step of two.
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i] == CloseEventListener.class) {
				((CloseEventListener) listeners[i + 1]).CloseEventOccurred(evt);
			}
		}
	}
}
