package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.LoadSystemData;

import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.SwitchManager.BladeRenderer;
import main.gui.SwitchManager.LedComponent;

import org.junit.jupiter.api.Test;

import project.api.SwitchAPI;
import project.api.constants.SwitchConstants;
import project.api.data.Port;
import project.api.data.Switch;

/**
 * The switch view: Go to ... > Switch Graphic on a port (the port popup's item) opens the Switch
 * Graphic tab on that port's switch; picking the other switch in its Switch combo opens that
 * switch's graphic beside it, and picking an open one again opens no second tab, nor does
 * deleting another switch, against the stand-in server (stubs/ipath). An S-Blade 2 port whose
 * link is up shows its LED lit.
 */
class SwitchGraphicTest
{
	@Test
	void goToSwitchGraphicShowsThePortsSwitchAndAnotherOnRequest() throws Exception
	{
		connect();
		load(addSwitch("graphic-lab-a"), true, false);
		new LoadSystemData(null).build(addSwitch("graphic-lab-b"));
		Port port = GlobalVar.SystemData.getPort("graphic-lab-a.1.3");
		assertNotNull(port);

		SwingUtilities.invokeAndWait(() -> {
			JMenu goTo = GuiActions.getGotoAction(port, true, true, true, true);
			for (Component item : goTo.getMenuComponents())
				if (item instanceof JMenuItem && "Switch Graphic".equals(((JMenuItem) item).getText()))
					((JMenuItem) item).doClick();
		});

		SwitchManagerPanel graphic = GlobalVar.SwitchManagerPanel;
		assertNotNull(graphic);
		assertEquals(graphic, GlobalVar.appMain.GPATabbedPane.getSelectedComponent());
		TabbedPaneWithCloseButton switches = graphic.getTabbedPane();
		assertEquals(1, switches.getTabCount());
		assertEquals("graphic-lab-a", switches.getTitleAt(0));

		JComboBox<?> combo = GuiTestSupport.find(graphic, JComboBox.class, false);
		SwingUtilities.invokeAndWait(() -> combo.setSelectedItem(GlobalVar.SystemData.getSwitch("graphic-lab-b")));
		assertEquals(2, switches.getTabCount());
		assertEquals("graphic-lab-b", switches.getTitleAt(switches.getSelectedIndex()));

		// Picking the switch already shown goes back to its tab.
		SwingUtilities.invokeAndWait(() -> combo.setSelectedItem(GlobalVar.SystemData.getSwitch("graphic-lab-a")));
		assertEquals(2, switches.getTabCount());
		assertEquals("graphic-lab-a", switches.getTitleAt(switches.getSelectedIndex()));

		SwingUtilities.invokeAndWait(() -> {
			graphic.TabClosing();
			GlobalVar.appMain.dispose();
		});
	}

	@Test
	void deletingAnotherSwitchOpensNoTab() throws Exception
	{
		connect();
		ConnectCmdTest.endPreviousQueue();
		int[] h = {addSwitch("graphic-del-a"), addSwitch("graphic-del-b"), addSwitch("graphic-del-c")};
		load(h[0], true, true);
		new LoadSystemData(null).build(h[1]);
		new LoadSystemData(null).build(h[2]);
		ConnectCmdTest.trees();
		Port port = GlobalVar.SystemData.getPort("graphic-del-b.1.3");
		SwingUtilities.invokeAndWait(() -> {
			JMenu goTo = GuiActions.getGotoAction(port, true, true, true, true);
			for (Component item : goTo.getMenuComponents())
				if (item instanceof JMenuItem && "Switch Graphic".equals(((JMenuItem) item).getText()))
					((JMenuItem) item).doClick();
		});
		TabbedPaneWithCloseButton switches = GlobalVar.SwitchManagerPanel.getTabbedPane();
		assertEquals(1, switches.getTabCount());

		// Switch c deleted on the server: its event refills the Switch combo.
		assertTrue(new SwitchAPI().deleteSwitch(h[2], true));
		assertTrue(waitFor(() -> GlobalVar.SystemData.getSwitch("graphic-del-c") == null));
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(1, switches.getTabCount());
		assertEquals("graphic-del-b", switches.getTitleAt(switches.getSelectedIndex()));

		SwingUtilities.invokeAndWait(() -> {
			GlobalVar.SwitchManagerPanel.TabClosing();
			GlobalVar.appMain.dispose();
		});
	}

	@Test
	void linkUpPortOfAnSBlade2ShowsItsLedLit() throws Exception
	{
		connect();
		System.setProperty("standin.ipath.model", "3903-SB2");
		try
		{
			Switch swi = new Switch();
			swi.setObjectName("graphic-sb2");
			swi.setModel(SwitchConstants.I_SWITCH_MODEL_3903);
			int hSwitch = new SwitchAPI().addSwitch(GlobalVar.serverHandle, swi);
			load(hSwitch, true, false);
			// The stand-in's ports are all up, and none is powered off.
			Port port = GlobalVar.SystemData.getAllPortsForPim(hSwitch, 1, 1).get(0);
			assertTrue(!port.isLinkDown() && !port.isPoweredOff());
			SwingUtilities.invokeAndWait(() -> {
				JMenu goTo = GuiActions.getGotoAction(port, true, true, true, true);
				for (Component item : goTo.getMenuComponents())
					if (item instanceof JMenuItem && "Switch Graphic".equals(((JMenuItem) item).getText()))
						((JMenuItem) item).doClick();
				GlobalVar.appMain.setVisible(true);
			});
			// The graphic builds its blades when it is first drawn; a blade's first LED is its port 1's.
			BladeRenderer[] blade = new BladeRenderer[1];
			assertTrue(waitFor(() -> (blade[0] = GuiTestSupport.find(GlobalVar.SwitchManagerPanel, BladeRenderer.class, false)) != null));
			LedComponent led = GuiTestSupport.find(blade[0], LedComponent.class, false);
			BufferedImage image = new BufferedImage(led.getWidth(), led.getHeight(), BufferedImage.TYPE_INT_RGB);
			SwingUtilities.invokeAndWait(() -> led.paint(image.getGraphics()));
			boolean lit = false;
			for (int x = 0; x < image.getWidth(); x++)
				for (int y = 0; y < image.getHeight(); y++)
					lit |= image.getRGB(x, y) == 0xFF00FF00;
			assertTrue(lit);
		}
		finally
		{
			System.clearProperty("standin.ipath.model");
			SwingUtilities.invokeAndWait(() -> {
				if (GlobalVar.SwitchManagerPanel != null)
					GlobalVar.SwitchManagerPanel.TabClosing();
				GlobalVar.appMain.dispose();
			});
		}
	}
}
