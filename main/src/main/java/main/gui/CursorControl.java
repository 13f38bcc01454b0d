/*
 * Shows a wait cursor over a window by making its glass pane visible with an hourglass cursor and
 * an empty mouse listener. While the pane is shown, the listener swallows clicks meant for the
 * components below. The plain start and stop methods hand the component to InvokeLater with a true
 * or false flag. The Later variants change the glass pane directly on the component's window,
 * falling back to the main application window.
 */
package main.gui;

import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.RootPaneContainer;

import main.global.GlobalVar;
import main.gui.Common.InvokeLater;

/**
 * Provides cursor control 
 * to wait cursor and back to normal
 * 
 */
public class CursorControl {
	/**
	 * One shared listener, so the stop methods remove the same instance the start methods added.
	 */
	private static final MouseAdapter mouseAdapter = new MouseAdapter() {
	};

	private CursorControl() {
		// Make sure no instances are created
	}

	public static void startWaitCursor(JComponent component) {
		new InvokeLater(component, true);
	}

	public static void stopWaitCursor(JComponent component) {
		new InvokeLater(component, false);
	}

	public static void startWaitCursorLater(JComponent component)
	{
		RootPaneContainer root = (RootPaneContainer)component.getTopLevelAncestor();
		
		// A component not yet placed in a window puts the cursor on the main application window.
		if (root == null)
			root = GlobalVar.appMain;

		root.getGlassPane().setCursor(GlobalVar.hourGlassCursor);
		root.getGlassPane().addMouseListener(mouseAdapter);
		root.getGlassPane().setVisible(true);
	}

	public static void stopWaitCursorLater(JComponent component)
	{
		RootPaneContainer root = (RootPaneContainer)component.getTopLevelAncestor();
		
		if (root == null)
			root = GlobalVar.appMain;

		root.getGlassPane().setCursor(GlobalVar.normalCursor);
		root.getGlassPane().removeMouseListener(mouseAdapter);
		root.getGlassPane().setVisible(false);
	}
	
	public static void startWaitCursor(JDialog dialog) {
		startWaitCursor(dialog.getRootPane());
	}

	public static void stopWaitCursor(JDialog dialog) {
		stopWaitCursor(dialog.getRootPane());
	}
	
	public static void startWaitCursor(JFrame dialog) {
		startWaitCursor(dialog.getRootPane());
	}

	public static void stopWaitCursor(JFrame dialog) {
		stopWaitCursor(dialog.getRootPane());
	}
	
}
