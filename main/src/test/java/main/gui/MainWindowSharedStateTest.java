package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.data.BaseObject;
import project.api.data.DefinedDevice;
import project.api.data.Device;
import project.api.data.DeviceFilter;
import project.api.data.DeviceMember;
import project.api.data.Switch;

/**
 * What the main window and the wizards hand to GlobalVar for the parts that read it there: the
 * device tree's filter engine, the Ctrl and Alt keys, the wizard that shows.
 */
class MainWindowSharedStateTest
{
	/**
	 * A filter set on a device (as the device filter dialog's OK sets it) shows the filtered copy
	 * of the main window's device tree; the device tree's Clear Filter shows the whole tree again.
	 */
	@Test
	void theDeviceTreeFilterShowsTheMatchingPortsInTheMainWindow() throws Exception
	{
		connect();
		load(0, true, false);
		Device device = new Device();
		device.setObjectName("filter-lab");
		SwingUtilities.invokeAndWait(() -> {
			DeviceTreeNode root = new DeviceTreeNode(new DefinedDevice());
			root.setFolder(true);
			DeviceTreeNode deviceNode = new DeviceTreeNode(device);
			for (String name : new String[] {"eth0", "mgmt0"})
			{
				DeviceMember port = new DeviceMember();
				port.setObjectName(name);
				deviceNode.add(new DeviceTreeNode(port));
			}
			root.add(deviceNode);
			((DefaultTreeModel) GlobalVar.appMain.getDeviceTree().getModel()).setRoot(root);
		});
		// Card "1" holds the whole tree, card "2" the filtered copy.
		Container cards = GlobalVar.appMain.getDeviceTree().getParent().getParent().getParent();
		DeviceTree filtered = (DeviceTree) ((JScrollPane) cards.getComponent(1)).getViewport().getView();

		SwingUtilities.invokeAndWait(() -> {
			DeviceFilter filter = new DeviceFilter();
			filter.setNameFilter("eth");
			device.setFilter(filter);
			GlobalVar.devTreeFilterEngine.applyFilter();
		});
		assertTrue(cards.getComponent(1).isVisible());
		BaseTreeNode shown = (BaseTreeNode) ((BaseTreeNode) filtered.getModel().getRoot()).getChildAt(0);
		assertEquals(1, shown.getChildCount());
		assertEquals("eth0", shown.getChildAt(0).toString());

		ArrayList<BaseObject> devices = new ArrayList<BaseObject>();
		devices.add(device);
		SwingUtilities.invokeAndWait(() -> GuiActions.getClearDeviceFilterAction(GlobalVar.devTreeFilterEngine, devices, true)
				.actionPerformed(new ActionEvent(GlobalVar.appMain.getDeviceTree(), ActionEvent.ACTION_PERFORMED, "Clear Filter")));
		assertNull(device.getFilter());
		assertFalse(cards.getComponent(1).isVisible());
		assertTrue(cards.getComponent(0).isVisible());

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/**
	 * A Ctrl or Alt click reaches GlobalVar before the component clicked on sees it.
	 */
	@Test
	void aModifierClickIsInGlobalVarWhenTheComponentSeesIt() throws Exception
	{
		connect();
		load(0, true, false);
		DeviceTree tree = GlobalVar.appMain.getDeviceTree();
		boolean[] seen = new boolean[2];
		tree.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e)
			{
				seen[0] = GlobalVar.ctrl_down;
				seen[1] = GlobalVar.alt_down;
			}
		});
		SwingUtilities.invokeAndWait(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
		assertTrue(seen[0]);
		assertFalse(seen[1]);
		SwingUtilities.invokeAndWait(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), InputEvent.ALT_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
		assertFalse(seen[0]);
		assertTrue(seen[1]);

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/**
	 * While a wizard shows, GlobalVar.wizardDlg is its dialog, for a server shutdown to close it.
	 */
	@Test
	void theShowingWizardIsTheOneAShutdownCloses() throws Exception
	{
		SwingUtilities.invokeLater(() -> new UpdateSwitchWizard(new ArrayList<Switch>()));
		JDialog[] dlg = new JDialog[1];
		waitFor(() -> (dlg[0] = showing(JDialog.class, "Update Switch Wizard")) != null);
		assertNotNull(dlg[0]);
		assertSame(dlg[0], GlobalVar.wizardDlg);

		SwingUtilities.invokeAndWait(() -> button(dlg[0], Wizard.CANCEL_TEXT).doClick());
		waitFor(() -> GlobalVar.wizardDlg == null);
		assertNull(GlobalVar.wizardDlg);
	}
}
