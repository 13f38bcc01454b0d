/*
 * Base for update events run as Runnables on the Swing event dispatch thread. run() marks the
 * event queue busy and checks the thread. Unless a logoff is in progress, it then calls the
 * subclass's runX under a shared mutex, and clears the busy flag afterwards.
 */
package main.event;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

public abstract class EventUpdateBase implements Runnable {
	protected void ensureEventThread() {
		if (!SwingUtilities.isEventDispatchThread())
			throw new RuntimeException("Not in Event Dispatch Thread");
	}

	@Override
	public void run() {
		GlobalVar.eventMgrQueue.setEventInProgress(true);
		boolean logEvt = false;
		ensureEventThread();
		// Logging is on when variable eventlog, or EVENTLOG if eventlog is unset, equals "on" in
		// any letter case. The lowercase name wins when both are set.
		String value = System.getenv("eventlog");
		if (value == null)
			value = System.getenv("EVENTLOG");
		if (value != null)
			logEvt = value.equalsIgnoreCase("on");
		if (logEvt)
			System.out.println("Event: " + toString() + " - Starting");

		// During logoff runX is skipped, but the queue's in-progress flag is still cleared below.
		if (!GlobalVar.LogoffInProgress)
			synchronized (GlobalVar.EventInProgressMutex) {
				if (logEvt)
					System.out.println("Running event thread...");
				runX();
			}

		if (logEvt)
			System.out.println("Event: " + toString() + " - Complete");
		GlobalVar.eventMgrQueue.setEventInProgress(false);
	}

	public abstract void turnOffWorking();

	public abstract void runX();
}
