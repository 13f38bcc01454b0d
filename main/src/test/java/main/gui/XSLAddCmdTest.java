package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.LoadSystemData;
import ipath.cmds.XSLAddCmd;
import ipath.cmds.XSLDeleteCmd;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.Common.CustomToolTip;

import org.junit.jupiter.api.Test;

import project.api.PortAPI;
import project.api.SwitchAPI;
import project.api.constants.SwitchConstants;
import project.api.data.BaseObject;
import project.api.data.Port;
import project.api.data.Switch;
import project.api.data.XSLAssociation;
import project.api.data.XSLTrunk;

/**
 * An xSL association between two switches, added with XSLAddCmd as the L1 xSL manager does, marks
 * both ports xSL associated on the stand-in server (stubs/ipath), is read back into the manager
 * when it opens again, and XSLDeleteCmd removes it. A trunk made in the trunk wizard shows in the
 * trunk manager; Finish with no name is refused and makes none. Deleting a switch removes its
 * associations. An empty cell of the trunk manager's members table has its popup menu.
 */
class XSLAddCmdTest
{
	@Test
	void associationIsReadBackAndRemovedAndTheWizardsTrunkIsListed() throws Exception
	{
		connect();
		ConnectCmdTest.endPreviousQueue();
		int[] h = {addSwitch("xsl-lab-a"), addSwitch("xsl-lab-b")};
		load(h[0], true, true);
		new LoadSystemData(null).build(h[1]);
		ConnectCmdTest.trees();
		// Port 1.1.1 of each switch made an xSL port, as its Properties page does.
		Port[] ports = new Port[2];
		for (int i = 0; i < 2; i++)
		{
			Port p = new Port(GlobalVar.SystemData.getPort(h[i], 1, 1, 1));
			p.setType(4);
			assertTrue(new PortAPI().revisePort(h[i], p, "", ""));
			int id = p.getObjectId();
			assertTrue(waitFor(() -> GlobalVar.SystemData.getPort(id).isxSL()));
			ports[i] = GlobalVar.SystemData.getPort(id);
		}
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.GPATabbedPane.addTab("xSL Configuration", GlobalVar.XSLPnl = new XSLPanel("xSL Configuration", null)));
		XSLAssociation[] assoc = {new XSLAssociation()};
		assoc[0].setSwitchHandleA(h[0]);
		assoc[0].setSwitchHandleB(h[1]);
		assoc[0].setPortA(ports[0]);
		assoc[0].setPortB(ports[1]);

		SwingUtilities.invokeAndWait(() -> new XSLAddCmd(GlobalVar.xSLConMgrPnl).Execute(assoc, 1, 101, 0, false, 0, 0, 0));
		assertTrue(waitFor(() -> GlobalVar.SystemData.getPort(ports[0].getObjectId()).isxSLAssociated()
				&& GlobalVar.SystemData.getPort(ports[1].getObjectId()).isxSLAssociated()));
		// Reopened, the L1 manager reads the association back.
		SwingUtilities.invokeAndWait(() -> GlobalVar.xSLConMgrPnl = new XSLConMgrPanel(null));
		BaseTableModel l1 = (BaseTableModel) GlobalVar.xSLConMgrPnl.getTable().getModel();
		assertTrue(waitFor(() -> l1.findObject(ports[0].getName(), 1) != -1 && l1.findObject(ports[1].getName(), 2) != -1));

		SwingUtilities.invokeAndWait(() -> new XSLDeleteCmd(GlobalVar.xSLConMgrPnl).Execute(assoc, 1, 101, 0, false, 0, 0, "", 0, 0));
		assertTrue(waitFor(() -> !GlobalVar.SystemData.getPort(ports[0].getObjectId()).isxSLAssociated()
				&& !GlobalVar.SystemData.getPort(ports[1].getObjectId()).isxSLAssociated()));
		assertTrue(waitFor(() -> l1.findObject(ports[0].getName(), 1) == -1));

		// The trunk wizard for the two switches, named and finished as a user does.
		SwingUtilities.invokeLater(() -> new TrunkWizard(GlobalVar.xSLTrunkConMgrPnl, GlobalVar.SystemData.getSwitch(h[0]), GlobalVar.SystemData.getSwitch(h[1])));
		assertTrue(waitFor(() -> GlobalVar.TrunkWizard != null && GlobalVar.TrunkWizard.getDialog().isShowing()));
		// Finish with no name first: refused, with no trunk made.
		SwingUtilities.invokeLater(() -> button(GlobalVar.TrunkWizard.getDialog(), "Finish").doClick());
		JDialog[] error = new JDialog[1];
		assertTrue(waitFor(() -> (error[0] = showing(JDialog.class, "ERROR")) != null));
		SwingUtilities.invokeAndWait(() -> button(error[0], "OK").doClick());
		SwingUtilities.invokeAndWait(() -> {
			find(GlobalVar.TrunkWizard.getDialog(), JTextField.class, true).setText("lab-trunk");
			button(GlobalVar.TrunkWizard.getDialog(), "Finish").doClick();
		});
		BaseTableModel trunks = (BaseTableModel) GlobalVar.xSLTrunkConMgrPnl.getTrunkTable().getModel();
		assertTrue(waitFor(() -> trunks.findObject("lab-trunk", XSLTrunkConMgrPanel.NAME_COL) != -1));
		for (int row = 0; row < trunks.getRowCount(); row++)
			if (trunks.getValueAt(row, XSLTrunkConMgrPanel.NAME_COL) instanceof XSLTrunk)
				assertNotEquals("", trunks.getValueAt(row, XSLTrunkConMgrPanel.NAME_COL).toString());

		// Associated again, then switch B deleted as its Delete menu item does: the association goes with it.
		SwingUtilities.invokeAndWait(() -> new XSLAddCmd(GlobalVar.xSLConMgrPnl).Execute(assoc, 1, 101, 0, false, 0, 0, 0));
		assertTrue(waitFor(() -> l1.findObject(ports[0].getName(), 1) != -1));
		SwingUtilities.invokeLater(() -> new JMenuItem(GuiActions.getDeleteSwitchAction(GlobalVar.SystemData.getSwitch(h[1]), true)).doClick());
		assertTrue(waitFor(() -> showing(JDialog.class, "WARNING") != null));
		SwingUtilities.invokeAndWait(() -> button(showing(JDialog.class, "WARNING"), "Yes").doClick());
		assertTrue(waitFor(() -> l1.findObject(ports[0].getName(), 1) == -1 && !GlobalVar.SystemData.getPort(ports[0].getObjectId()).isxSLAssociated()));

		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/**
	 * Started from a later association, as XSLAddRsp starts it after the user skips one, the command
	 * adds only the associations from there on: the skipped one is not made.
	 */
	@Test
	void aLaterStartLeavesTheSkippedAssociationOut() throws Exception
	{
		Port[][] p = xslPorts("xsl-skip-a", "xsl-skip-b");
		XSLAssociation[] assoc = {association(p[0][0], p[1][0]), association(p[0][1], p[1][1])};
		try
		{
			SwingUtilities.invokeAndWait(() -> new XSLAddCmd(GlobalVar.xSLConMgrPnl).Execute(assoc, 1, 101, 0, false, 1, 0, 1));
			assertTrue(waitFor(() -> GlobalVar.SystemData.getPort(p[0][1].getObjectId()).isxSLAssociated()));
			for (Port port : new PortAPI().getAllPorts(p[0][0].getSwitchHandle()))
				if (port.getObjectId() == p[0][0].getObjectId())
					assertFalse(port.isxSLAssociated(), "the skipped association was made");
		}
		finally
		{
			removeAll(assoc);
		}
	}

	/**
	 * An association added a second time is refused; the L1 manager it was added from then reads
	 * the overview again and still lists the association.
	 */
	@Test
	void aRefusedAddLeavesTheAssociationListed() throws Exception
	{
		Port[][] p = xslPorts("xsl-again-a", "xsl-again-b");
		XSLAssociation[] assoc = {association(p[0][0], p[1][0])};
		try
		{
			SwingUtilities.invokeAndWait(() -> new XSLAddCmd(GlobalVar.xSLConMgrPnl).Execute(assoc, 1, 101, 0, false, 0, 0, 0));
			BaseTableModel added = (BaseTableModel) GlobalVar.xSLConMgrPnl.getTable().getModel();
			assertTrue(waitFor(() -> added.findObject(p[0][0].getName(), 1) != -1));
			// Reopened, the manager's own read lists it with the bandwidth cells left empty; the
			// overview read after the refusal writes them ("---": none allocated).
			SwingUtilities.invokeAndWait(() -> GlobalVar.xSLConMgrPnl = new XSLConMgrPanel(null));
			BaseTableModel l1 = (BaseTableModel) GlobalVar.xSLConMgrPnl.getTable().getModel();
			assertTrue(waitFor(() -> l1.findObject(p[0][0].getName(), 1) != -1));

			SwingUtilities.invokeAndWait(() -> new XSLAddCmd(GlobalVar.xSLConMgrPnl).Execute(assoc, 1, 101, 0, false, 0, 0, 0));
			JDialog[] error = new JDialog[1];
			assertTrue(waitFor(() -> (error[0] = showing(JDialog.class, "Error")) != null));
			SwingUtilities.invokeAndWait(() -> button(error[0], "Close").doClick());
			assertTrue(waitFor(() -> {
				int row = l1.findObject(p[0][0].getName(), 1);
				return row != -1 && "---".equals(l1.getValueAt(row, XSLConMgrPanel.A2B_BW_MB_COL));
			}));
		}
		finally
		{
			removeAll(assoc);
		}
	}

	/**
	 * In the trunk manager, a right-click on an empty xSL A cell of the members table shows that
	 * cell's popup menu, with Paste.
	 */
	@Test
	void anEmptyMemberCellHasItsPopup() throws Exception
	{
		connect();
		ConnectCmdTest.endPreviousQueue();
		load(0, true, true);
		UCMSClientLoginTest.behindTheLicence();
		SwingUtilities.invokeAndWait(() -> {
			XSLPanel xsl = new XSLPanel("xSL Configuration", null);
			GlobalVar.appMain.GPATabbedPane.addTab("xSL Configuration", GlobalVar.XSLPnl = xsl);
			GlobalVar.appMain.GPATabbedPane.setSelectedComponent(xsl);
			xsl.getTabbedPane().setSelectedComponent(GlobalVar.xSLTrunkConMgrPnl);
		});
		BaseTable members = GlobalVar.xSLTrunkConMgrPnl.getTable();
		int[] row = {-1};
		assertTrue(waitFor(() -> {
			for (row[0] = 0; row[0] < members.getRowCount(); row[0]++)
				if (((BaseObject) members.getModel().getValueAt(members.convertRowIndexToModel(row[0]), XSLTrunkConMgrPanel.XSLA_COL)).getObjectType() == 0)
					return members.isShowing();
			return false;
		}));
		SwingUtilities.invokeAndWait(() -> {
			int col = members.convertColumnIndexToView(XSLTrunkConMgrPanel.XSLA_COL);
			members.changeSelection(row[0], col, false, false);
			Rectangle r = members.getCellRect(row[0], col, false);
			members.dispatchEvent(new MouseEvent(members, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
		});
		JPopupMenu popup = null;
		for (Window w : Window.getWindows())
			if (popup == null && w.isShowing())
				popup = find(w, JPopupMenu.class, true);
		assertNotNull(popup, "no popup menu shows");
		assertNotNull(button(popup, "Paste"));
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/**
	 * An association added into a trunk makes its two ports members of that trunk: the tooltip of
	 * either port, as the trees show it, names the trunk.
	 */
	@Test
	void aTrunkMembersToolTipNamesItsTrunk() throws Exception
	{
		Port[][] p = xslPorts("xsl-tip-a", "xsl-tip-b");
		XSLAssociation[] assoc = {association(p[0][0], p[1][0])};
		XSLTrunk trunk = new XSLTrunk();
		trunk.setTrunkName("tip-trunk");
		trunk.setSwitchHandleA(p[0][0].getSwitchHandle());
		trunk.setSwitchHandleB(p[1][0].getSwitchHandle());
		int id = new PortAPI().addXSLTrunks(GlobalVar.serverHandle, new XSLTrunk[] {trunk}).getErrorCode();
		try
		{
			assertTrue(waitFor(() -> GlobalVar.SystemData.getXSLTrunk(id) != null));
			SwingUtilities.invokeAndWait(() -> new XSLAddCmd(GlobalVar.xSLConMgrPnl).Execute(assoc, 1, 101, id, false, 0, 0, 0));
			assertTrue(waitFor(() -> GlobalVar.SystemData.getXSLTrunk(id).getMemberCount() == 2
					&& GlobalVar.SystemData.getPort(p[0][0].getObjectId()).isxSLAssociated()));
			String tip = new CustomToolTip(GlobalVar.SystemData.getPort(p[0][0].getObjectId())).getTipText();
			assertTrue(tip.contains("tip-trunk"), tip);
		}
		finally
		{
			new PortAPI().deleteXSLTrunks(GlobalVar.serverHandle, new int[] {id});
			removeAll(assoc);
		}
	}

	/** The associations removed on the server, so that no later test's read meets them; the window closed. */
	private static void removeAll(XSLAssociation[] assoc) throws Exception
	{
		new PortAPI().deleteXSLAssociations(GlobalVar.serverHandle, 1, 101, 0, assoc);
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/**
	 * Two switches added and loaded, with ports 1.1.1 and 1.1.2 of each made xSL ports as their
	 * Properties page does, and the xSL pages open: the ports, by switch and port.
	 */
	private static Port[][] xslPorts(String a, String b) throws Exception
	{
		connect();
		ConnectCmdTest.endPreviousQueue();
		int[] h = {addSwitch(a), addSwitch(b)};
		load(h[0], true, true);
		new LoadSystemData(null).build(h[1]);
		ConnectCmdTest.trees();
		Port[][] ports = new Port[2][2];
		for (int i = 0; i < 2; i++)
			for (int n = 0; n < 2; n++)
			{
				Port port = new Port(GlobalVar.SystemData.getPort(h[i], 1, 1, n + 1));
				port.setType(4);
				assertTrue(new PortAPI().revisePort(h[i], port, "", ""));
				int id = port.getObjectId();
				assertTrue(waitFor(() -> GlobalVar.SystemData.getPort(id).isxSL()));
				ports[i][n] = GlobalVar.SystemData.getPort(id);
			}
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.GPATabbedPane.addTab("xSL Configuration", GlobalVar.XSLPnl = new XSLPanel("xSL Configuration", null)));
		return ports;
	}

	private static XSLAssociation association(Port a, Port b)
	{
		XSLAssociation assoc = new XSLAssociation();
		assoc.setSwitchHandleA(a.getSwitchHandle());
		assoc.setSwitchHandleB(b.getSwitchHandle());
		assoc.setPortA(a);
		assoc.setPortB(b);
		return assoc;
	}

	/** A switch of model 3903 (S-Blade ports, which can be xSL ports) added on the server: its handle. */
	private static int addSwitch(String name)
	{
		Switch swi = new Switch();
		swi.setObjectName(name);
		swi.setModel(SwitchConstants.I_SWITCH_MODEL_3903);
		return new SwitchAPI().addSwitch(GlobalVar.serverHandle, swi);
	}
}
