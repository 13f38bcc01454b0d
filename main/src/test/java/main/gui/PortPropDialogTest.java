package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.FilterAPI;
import project.api.PimAPI;
import project.api.PortAPI;
import project.api.RuleAPI;
import project.api.ThresholdApi;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Threshold;
import project.api.data.TimeStamp;

/**
 * The time stamping, filtering and threshold settings entered in PortPropDialog go out through the
 * port configure command (PortAPI) and the threshold commands (ThresholdApi), against the
 * stand-in server (stubs/ipath): a filter fit for egress is chosen and kept as the port's
 * destination filter.
 */
class PortPropDialogTest
{
	@Test
	void filterThresholdAndTimeStampReachTheServer() throws Exception
	{
		int server = connect();
		int swiHandle = addSwitch("port-lab");
		load(swiHandle, true, false);
		Port port = GlobalVar.SystemData.getAllPorts().get(0);
		Filter egress = egressFilter(server);

		PortPropDialog dialog = open(port);
		boolean stamped = !port.isNanoStampingSet();
		SwingUtilities.invokeAndWait(() -> {
			dialog.timeStampPanel.jCheckBoxNanoStamp.doClick();
			dialog.thresholdPanel.rxSettings.highAlarmText.setText("80");
			dialog.thresholdPanel.rxSettings.highResetText.setText("70");
			dialog.thresholdPanel.rxSettings.highArmCheck.setSelected(true);
			// The filter is offered for egress (a greyed one can't be chosen) and chosen.
			find(dialog.filteringPanel, DisabledItemsComboBox.class, false).setSelectedItem(egress);
			dialog.onOk();
		});

		Port[] revised = new Port[1];
		Threshold[] sent = new Threshold[1];
		waitFor(() -> {
			for (Port p : new PortAPI().getAllPorts(swiHandle))
				if (p.getObjectId() == port.getObjectId() && p.isNanoStampingSet() == stamped && p.getDstFilterId() == egress.getObjectId())
					revised[0] = p;
			for (Threshold t : new ThresholdApi().getThresholds(server))
				if (t.getHighAlarm() == 80)
					sent[0] = t;
			return revised[0] != null && sent[0] != null;
		});
		assertNotNull(revised[0]);
		assertNotNull(sent[0]);
		assertEquals(70, sent[0].getHighAlarmReset());
		assertTrue(sent[0].isHighArmed());
	}

	/**
	 * The T-Blade's engine port (76, on the stand-in's 3901-PCE) shows once the blade's Properties
	 * enable the engine, in its switch's Clone folder of the Ports tree, and leaves when disabled; a
	 * refused loss shows its message, and a delay set on its Impairment page shows when the page
	 * opens again.
	 */
	@Test
	void impairmentOfAnEnginePortIsKept() throws Exception
	{
		connect();
		System.setProperty("standin.ipath.model", "3901-PCE");
		try
		{
			ConnectCmdTest.endPreviousQueue();
			int swiHandle = addSwitch("pce-lab");
			load(swiHandle, true, true);
			ConnectCmdTest.trees();
			Port port = GlobalVar.SystemData.getPort(swiHandle, 1, 1, 76);
			assertNull(GlobalVar.appMain.getSystemTree().searchNode(null, port.getObjectId(), 3));
			Pim blade = new Pim(GlobalVar.SystemData.getPim(swiHandle, 1, 1));
			blade.setPCE(true);
			assertTrue(new PimAPI().revisePim(swiHandle, blade, false).isEmpty());
			assertTrue(waitFor(() -> GlobalVar.appMain.getSystemTree().searchNode(null, port.getObjectId(), 3) != null));
			PortTree ports = GlobalVar.appMain.getPortTree();
			assertTrue(waitFor(() -> ports.searchNode(null, port.getObjectId(), 3) != null));
			TreeNode folder = ports.searchNode(null, port.getObjectId(), 3).getParent();
			assertEquals("Clone", folder.toString());
			assertSame(ports.searchNode(null, swiHandle, 1), folder.getParent());
			PortPropDialog dialog = open(port);
			assertTrue(button(dialog, "<html><center>Packet Impairment</center></html>").isEnabled());
			// A loss over 100 percent is refused with its message; the dialog stays and nothing is kept.
			SwingUtilities.invokeAndWait(() -> {
				button(dialog.packetImpairmentPanel, "Lose percent:").doClick();
				find(dialog.packetImpairmentPanel, ExtTextField.class, ExtTextField::isEnabled).setText("150");
			});
			SwingUtilities.invokeLater(() -> dialog.onOk());
			JDialog[] error = new JDialog[1];
			assertTrue(waitFor(() -> (error[0] = showing(JDialog.class, "ERROR")) != null));
			assertEquals("The loss percent cannot be more than 100!", find(error[0].getContentPane(), JOptionPane.class, true).getMessage());
			SwingUtilities.invokeAndWait(() -> button(error[0], "OK").doClick());
			assertTrue(dialog.isShowing());
			assertEquals(0, GlobalVar.SystemData.getPort(port.getObjectId()).getImpairmentLoss());
			SwingUtilities.invokeAndWait(() -> button(dialog.packetImpairmentPanel, "No Loss").doClick());
			SwingUtilities.invokeAndWait(() -> {
				button(dialog.packetImpairmentPanel, "Delay:").doClick();
				find(dialog.packetImpairmentPanel, ExtTextField.class, false).setText("250");
				dialog.onOk();
			});
			assertTrue(waitFor(() -> !dialog.isShowing() && GlobalVar.SystemData.getPort(port.getObjectId()).getImpairmentDelay() == 250));
			PortPropDialog again = open(GlobalVar.SystemData.getPort(swiHandle, 1, 1, 76));
			assertTrue(button(again.packetImpairmentPanel, "Delay:").isSelected());
			assertEquals("250", find(again.packetImpairmentPanel, ExtTextField.class, false).getText());
			SwingUtilities.invokeAndWait(() -> again.dispose());
			blade.setPCE(false);
			assertTrue(new PimAPI().revisePim(swiHandle, blade, false).isEmpty());
			assertTrue(waitFor(() -> ports.searchNode(null, port.getObjectId(), 3) == null));
		}
		finally
		{
			System.clearProperty("standin.ipath.model");
		}
	}

	/**
	 * A port name left empty is refused with its message; once a valid name is typed, OK renames
	 * the port on the server.
	 */
	@Test
	void nameCanBeFixedAfterAnEmptyOneIsRefused() throws Exception
	{
		connect();
		int swiHandle = addSwitch("name-lab");
		load(swiHandle, true, false);
		Port port = GlobalVar.SystemData.getAllPorts().get(0);
		PortPropDialog dialog = open(port);
		ExtTextField name = find(dialog.genPanel, ExtTextField.class, f -> port.getObjectName().equals(f.getText()));
		SwingUtilities.invokeAndWait(() -> name.setText(""));
		SwingUtilities.invokeLater(() -> dialog.onOk());
		JDialog[] error = new JDialog[1];
		assertTrue(waitFor(() -> (error[0] = showing(JDialog.class, "ERROR")) != null));
		assertEquals("Invalid port name!", find(error[0].getContentPane(), JOptionPane.class, true).getMessage());
		SwingUtilities.invokeAndWait(() -> button(error[0], "OK").doClick());
		SwingUtilities.invokeAndWait(() -> name.setText("renamed-lab"));
		SwingUtilities.invokeLater(() -> dialog.onOk());
		assertTrue(waitFor(() -> {
			for (Port p : new PortAPI().getAllPorts(swiHandle))
				if (p.getObjectId() == port.getObjectId())
					return "renamed-lab".equals(p.getObjectName());
			return false;
		}));
		assertTrue(waitFor(() -> !dialog.isShowing()));
	}

	/**
	 * A port locked by another user, with no expiry or with one, keeps its lock owner when an
	 * administrator changes something else in its Properties and leaves the lock page as it was.
	 */
	@Test
	void lockOwnerIsKeptWhenTheLockIsNotEdited() throws Exception
	{
		connect();
		int swiHandle = addSwitch("lock-lab");
		load(swiHandle, true, false);
		TimeStamp expiry = new TimeStamp();
		expiry.setYear(2040 - 1980);
		expiry.setMonth(6);
		expiry.setDay(15);
		expiry.setHour(12);
		expiry.setMinute(30);
		for (int i = 0; i < 2; i++)
		{
			Port port = GlobalVar.SystemData.getAllPorts().get(i);
			port.getLockInfo().setLockOn(true);
			port.getLockInfo().setLockedByUserId("operator");
			port.getLockInfo().setExpDate(i == 0 ? 0 : expiry.getDate());
			port.getLockInfo().setExpTime(i == 0 ? 0 : expiry.getTime());
			assertTrue(new PortAPI().revisePort(swiHandle, port, "", ""));
			PortPropDialog dialog = open(port);
			boolean stamped = !port.isNanoStampingSet();
			SwingUtilities.invokeAndWait(() -> {
				dialog.timeStampPanel.jCheckBoxNanoStamp.doClick();
				dialog.onOk();
			});
			assertEquals("operator", revised(swiHandle, port, stamped).getLockInfo().getLockedByUserId());
			assertTrue(waitFor(() -> !dialog.isShowing()));
		}
	}

	/**
	 * A revise of two ports at once that changes their time stamping, where the congestion alarm
	 * was changed and its revise box then unticked again, keeps the congestion alarm the port had.
	 */
	@Test
	void multiPortReviseKeepsAnUnrevisedCongestionAlarm() throws Exception
	{
		connect();
		int swiHandle = addSwitch("alarm-lab");
		load(swiHandle, true, false);
		Port port = new Port(GlobalVar.SystemData.getAllPorts().get(0));
		port.setDropAlarm(true);
		assertTrue(new PortAPI().revisePort(swiHandle, port, "", ""));
		Port[] ports = {port, GlobalVar.SystemData.getAllPorts().get(1)};
		PortPropDialog dialog = open(() -> new PortPropDialog(ports, 0));
		boolean stamped = !port.isNanoStampingSet();
		SwingUtilities.invokeAndWait(() -> {
			JCheckBox congestion = (JCheckBox) button(dialog.almPanel, "Congestion Alarm");
			JCheckBox revise = find(dialog.almPanel, JCheckBox.class, b -> b.getText().isEmpty() && b.getY() == congestion.getY());
			revise.doClick();
			congestion.doClick();
			revise.doClick();
			dialog.timeStampPanel.jCheckBoxRevise.doClick();
			dialog.timeStampPanel.jCheckBoxNanoStamp.doClick();
			dialog.onOk();
		});
		assertTrue(revised(swiHandle, port, stamped).getDropAlarm());
		assertTrue(waitFor(() -> !dialog.isShowing()));
	}

	private static PortPropDialog open(Port port) throws Exception
	{
		return open(() -> new PortPropDialog(port));
	}

	/** The port dialog that create opens, once its OK button is enabled. */
	private static PortPropDialog open(Runnable create) throws Exception
	{
		SwingUtilities.invokeLater(create);
		PortPropDialog[] dialog = new PortPropDialog[1];
		assertTrue(waitFor(() -> (dialog[0] = showing(PortPropDialog.class)) != null && button(dialog[0], "OK").isEnabled()));
		return dialog[0];
	}

	/** The port as the server holds it once its revise, which set its time stamping to stamped, is in. */
	private static Port revised(int swiHandle, Port port, boolean stamped) throws Exception
	{
		Port[] revised = new Port[1];
		assertTrue(waitFor(() -> {
			for (Port p : new PortAPI().getAllPorts(swiHandle))
				if (p.getObjectId() == port.getObjectId() && p.isNanoStampingSet() == stamped)
					revised[0] = p;
			return revised[0] != null;
		}));
		return revised[0];
	}

	/** A filter of a permit rule and a deny rule, made on the server and loaded as the logon loads filters. */
	private static Filter egressFilter(int server)
	{
		ArrayList<Rule> rules = new ArrayList<Rule>();
		for (String text : new String[] {"permit vlan 10", "deny all"})
		{
			Rule r = new Rule();
			r.setObjectName("egress-" + text);
			r.setRuleText(text);
			rules.add(r);
		}
		Filter f = new Filter();
		f.setObjectName("egress-lab");
		Filter made = (Filter) new FilterAPI().addFilters(server, new ArrayList<Filter>(List.of(f))).get(0);
		ArrayList<FilterMember> members = new ArrayList<FilterMember>();
		for (Object o : new RuleAPI().addRules(server, rules, false))
			members.add(new FilterMember(made.getObjectId(), ((Rule) o).getObjectId(), 68, members.size()));
		new FilterAPI().addMembers(server, members);
		for (Filter loaded : new FilterAPI().getFilters(server))
			if (loaded.getObjectId() == made.getObjectId())
				GlobalVar.SystemData.addDataObject(made = loaded);
		return made;
	}
}
