package main.gui;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Timer;

/**
 * Runs an action (the automatic log off) once the user has done nothing for the given number of
 * minutes: any key or mouse input in the program, and every command sent to the server
 * (restartTimer), starts the count again.
 */
public class InactivityListener implements ActionListener, AWTEventListener {

	private static final long EVENT_MASK = AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK
			| AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK;

	private final Window window;
	private final Action action;
	private final Timer timer;

	/**
	 * @param window the main window, the source of the action's event
	 * @param action what to do when the time runs out
	 * @param minutes the time without input, in minutes
	 */
	public InactivityListener(Window window, Action action, int minutes) {
		this.window = window;
		this.action = action;
		timer = new Timer(minutes * 60 * 1000, this);
		timer.setRepeats(false);
	}

	public void start() {
		Toolkit.getDefaultToolkit().addAWTEventListener(this, EVENT_MASK);
		timer.start();
	}

	public void stop() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(this);
		timer.stop();
	}

	public void restartTimer() {
		timer.restart();
	}

	/**
	 * The time ran out.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		action.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, "inactivity"));
	}

	@Override
	public void eventDispatched(AWTEvent event) {
		timer.restart();
	}
}
