/*
 * Puts an alarm panel in the second tab of an unshown frame, tears it out, then closes its
 * floating window. The test checks the panel's floating state, its tab index, its parent and the
 * global floating list and query handler at each stage. Everything runs in one event-thread task,
 * so no other event interleaves between the steps.
 */
package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

/**
 * An alarm panel torn out of its tab floats in a window of its own, answers the floating query by
 * its title, and docks back into its tab when that window closes.
 */
class FloatablePanelTest
{
	@Test
	void tearsOutAndClosesBackIntoItsTab() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			JTabbedPane tabs = new JTabbedPane();
			AlarmPanel panel = new AlarmPanel("Alarms");
			tabs.addTab("Other", new javax.swing.JPanel());
			tabs.addTab("Alarms", panel);
			frame.add(tabs);
			frame.pack();
			try {
				assertTrue(panel.isTearoutEnabled());
				panel.Tearout();
				assertTrue(panel.isFloating());
				// An index of -1 means the tabbed pane no longer holds the panel.
				assertEquals(-1, tabs.indexOfComponent(panel));
				assertTrue(GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Alarms")));
				Window own = panel.getWindow();
				assertTrue(own.isShowing());

				// dispatchEvent delivers the closing event synchronously, so the asserts below
				// already see the docked state.
				own.dispatchEvent(new WindowEvent(own, WindowEvent.WINDOW_CLOSING));
				assertFalse(panel.isFloating());
				assertFalse(own.isDisplayable());
				// Index 1 means the panel is back in its old slot, after the "Other" tab at 0.
				assertEquals(1, tabs.indexOfComponent(panel));
				assertSame(tabs, panel.getParent());
				assertFalse(GlobalVar.floatingPanels.contains(panel));
				assertFalse(GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Alarms")));
			} finally {
				// Disposing of the frame in finally releases it even when an assert throws.
				frame.dispose();
			}
		});
	}
}
