/*
 * Listener contract: returning true marks the query as handled and stops further listeners from
 * being asked.
 */
package main.gui;

import java.util.EventListener;

interface FloatingQueryListener extends EventListener {
	
	public boolean FloatingQueryOccurred(FloatingQuery evt);
	
}
