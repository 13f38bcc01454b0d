/*
 * Background thread that drains a queue of update events and hands each one to the Swing event
 * thread with invokeLater. Producers call addEvent from any thread. The loop polls every 10 ms and
 * takes at most one event per pass. While the flag set through setEventInProgress is true, it
 * takes no events. Interrupting the thread ends the loop.
 */
package main.event;

import ipath.cmds.LoadSystemData;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.SwingUtilities;

public class EventMgrQueue extends  Thread {
	
	 private ConcurrentLinkedQueue<EventUpdateBase> q =
	         new ConcurrentLinkedQueue<EventUpdateBase>();
		  
	 public EventMgrQueue () {}
	 
	 /**
	  * Returns null instead of throwing when the queue is empty.
	  */
	 public EventUpdateBase getEvent () {
		 if (!q.isEmpty()) 
		     return q.remove();
		 else
			 return null;
	 }
	 
	 public void addEvent (EventUpdateBase evt) {
		 q.add(evt);	 
	 }
	 

	 /**
	  * progLock is static, so all instances share one lock, while each instance has its own inprog
	  * flag.
	  */
	 private static final Object progLock = new Object();
	 private boolean inprog;

	 private boolean eventInProgress() {
	   boolean inprog;
	   synchronized(progLock) {
	        inprog = this.inprog;
	   }
	   return inprog;
	 }
	 
	 public void setEventInProgress(boolean val) {
	    synchronized (progLock) {
	        this.inprog = val;
	    }
	 }
	 
	 public void run() {
	     while(!Thread.currentThread().isInterrupted()) {

	        if (!eventInProgress()) {
		        final EventUpdateBase evt = getEvent();
		        if (evt != null) {
		        	// For a switch add, LoadSystemData.build runs on this background thread before
		        	// the event is posted. The loading call therefore returns before the event's
		        	// Swing work is scheduled.
		        	if (evt instanceof EventSwitchUpdate)
		        		if (((EventSwitchUpdate) evt).getEventType() == 1) { // Add
		        			LoadSystemData lsd = new LoadSystemData(null);
		        			lsd.build( ((EventSwitchUpdate) evt).swi.getSwitchHandle());
			        	}
		        	SwingUtilities.invokeLater(evt);
		        }
	        }
	        // The sleep keeps the loop from spinning while the queue is empty or an event is in
	        // progress.
	        try {
	            Thread.sleep(10);
	        } catch (InterruptedException ignore) {
	            // restore the flag so the loop condition sees the interrupt
	            Thread.currentThread().interrupt();
	        }
	    }
	 }
	 
}
