package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.StatisticsActivateStatisticsCmd;

import java.math.BigInteger;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.SubportAPI;
import project.api.data.Heading;
import project.api.data.LockInfo;
import project.api.data.Subport;
import project.api.data.TimeStamp;

/**
 * The Statistics page of a subport's properties: the counters the stand-in server (stubs/ipath)
 * reports once the subport's statistics are activated reach the page through the statistics event
 * while the dialog shows; closing the dialog leaves no page to fill.
 */
class SubportStatisticsPageTest
{
	@Test
	void statisticsPageShowsTheSubportsCounters() throws Exception
	{
		connect();
		int hSwitch = addSwitch("subport-statistics-lab");
		load(hSwitch, true, true);
		Subport subport = GlobalVar.SystemData.getPort(hSwitch, 1, 1, 7).getSubport(0);

		SwingUtilities.invokeLater(() -> new SubportPropDialog(subport));
		String title = "Subport Properties: " + subport;
		assertTrue(waitFor(() -> showing(SubportPropDialog.class, title) != null));
		SubportPropDialog dialog = showing(SubportPropDialog.class, title);
		assertEquals(0, dialog.statsPanel.model.getRowCount());

		Heading heading = new Heading();
		heading.setSourceId(subport.getObjectId());
		heading.setSourceType(51);
		new StatisticsActivateStatisticsCmd(GlobalVar.appMain, false, false).Execute(GlobalVar.serverHandle, new Heading[] {heading});
		assertTrue(waitFor(() -> dialog.statsPanel.model.getRowCount() > 0));
		assertEquals("Total Packets", dialog.statsPanel.model.getValueAt(0, 0));
		assertEquals(BigInteger.ZERO, dialog.statsPanel.model.getValueAt(0, 1));

		SwingUtilities.invokeAndWait(() -> button(dialog, "Cancel").doClick());
		assertNull(GlobalVar.StatisticsPanel);
	}

	/**
	 * An interface chosen on the General page is still an edit after another page was opened
	 * (leaving the page writes it into the subport), so OK sends it to the server.
	 */
	@Test
	void interfaceChosenBeforeLeavingTheGeneralPageIsSent() throws Exception
	{
		connect();
		int hSwitch = addSwitch("subport-interface-lab");
		load(hSwitch, true, false);
		Subport subport = GlobalVar.SystemData.getPort(hSwitch, 1, 1, 3).getSubport(0);

		SubportPropDialog dialog = openReady(subport);
		JComboBox<?> ifc = find(dialog.genPanel, JComboBox.class, false);
		long chosen = ((ItemObject) ifc.getItemAt(1)).getValue();
		SwingUtilities.invokeAndWait(() -> {
			ifc.setSelectedIndex(1);
			button(dialog, "<html><center>Thresholds </center></html>").doClick();
			dialog.onOk();
		});

		assertTrue(waitFor(() -> onServer(hSwitch, subport).getInterface() == chosen), "the chosen interface did not reach the server");
	}

	/**
	 * A subport locked by another user until a set time keeps that user as the lock's owner when its
	 * Properties are confirmed with the lock left as it was.
	 */
	@Test
	void lockUntilASetTimeKeepsItsOwnerWhenLeftAsItWas() throws Exception
	{
		connect();
		int hSwitch = addSwitch("subport-lock-lab");
		Subport locked = new SubportAPI().getAllSubports(hSwitch)[0];
		TimeStamp until = new TimeStamp();
		until.setYear(50);
		until.setMonth(6);
		until.setDay(15);
		until.setHour(14);
		until.setMinute(30);
		LockInfo lock = locked.getLockInfo();
		lock.setLockOn(true);
		lock.setLockedByUserId("operator");
		lock.setLockComment("");
		lock.setExpDate(until.getDate());
		lock.setExpTime(until.getTime());
		assertTrue(new SubportAPI().reviseSubport(hSwitch, locked));
		load(hSwitch, true, false);
		Subport subport = GlobalVar.SystemData.getSubport(locked.getObjectId());

		SubportPropDialog dialog = openReady(subport);
		SwingUtilities.invokeAndWait(() -> dialog.onOk());
		assertTrue(waitFor(() -> !dialog.isShowing()));

		assertEquals("operator", onServer(hSwitch, subport).getLockInfo().getLockedByUserId());
	}

	/** The subport's Properties, opened as the tree's menu opens them, once its OK can be pressed. */
	private static SubportPropDialog openReady(Subport subport) throws Exception
	{
		SwingUtilities.invokeLater(() -> new SubportPropDialog(subport));
		String title = "Subport Properties: " + subport;
		SubportPropDialog[] dialog = new SubportPropDialog[1];
		assertTrue(waitFor(() -> (dialog[0] = showing(SubportPropDialog.class, title)) != null && button(dialog[0], "OK").isEnabled()));
		return dialog[0];
	}

	/** The subport as the server holds it now. */
	private static Subport onServer(int hSwitch, Subport subport)
	{
		for (Subport s : new SubportAPI().getAllSubports(hSwitch))
			if (s.getObjectId() == subport.getObjectId())
				return s;
		return null;
	}
}
