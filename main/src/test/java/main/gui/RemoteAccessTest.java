package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.web.WebView;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import main.event.EventMgrQueue;
import main.global.GlobalVar;
import main.gui.PacketManager.PacketActions;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import project.api.ConnectAPI;
import project.api.data.Port;

/**
 * Remote access against the stand-in server (stubs/ipath) and its host's SSH service: a backup
 * made in the Database wizard is exported over SFTP into the folder picked, and the web view tabs
 * (destination path, xSL routing debug info) show what the server computes from the connections;
 * the stunnel configuration of the TLS logon (_TLS_) offers TLSv1.2 or later only.
 */
class RemoteAccessTest
{
	private EventMgrQueue events;

	/** The events of this test's changes are held back from the windows other tests left behind. */
	@BeforeEach
	void holdEvents()
	{
		events = GlobalVar.eventMgrQueue;
		GlobalVar.eventMgrQueue = new EventMgrQueue();
	}

	@AfterEach
	void passEvents()
	{
		GlobalVar.eventMgrQueue = events;
	}

	@Test
	void backupMadeInTheWizardArrivesInTheFolderPicked() throws Exception
	{
		connect();
		load(0, false, false);
		String name = "sftp" + System.nanoTime();
		File dir = Files.createTempDirectory("export").toFile();
		// The key is fetched afresh, as at the program's start; the host's SSH service starts then.
		GlobalVar.serverKey = null;
		String err = withStderr(() -> {
			JDialog wiz = DatabaseWizardManageTest.open(new project.api.data.BackupFile[0]);
			DatabaseWizardManageTest.click(wiz, Wizard.NEXT_TEXT);
			SwingUtilities.invokeAndWait(() -> {
				find(wiz, ExtTextField.class, true).setText(name);
				find(wiz, ExtTextArea.class, true).setText("before sftp");
				button(wiz.getContentPane(), "Export upon completion  (Note: the backup will not be stored on the server)").doClick();
			});
			SwingUtilities.invokeLater(() -> button(wiz.getContentPane(), "Browse").doClick());
			JDialog[] chooser = new JDialog[1];
			assertTrue(waitFor(() -> (chooser[0] = showing(JDialog.class, "Select Export Directory")) != null));
			SwingUtilities.invokeAndWait(() -> {
				JFileChooser c = find(chooser[0], JFileChooser.class, false);
				c.setSelectedFile(dir);
				c.approveSelection();
			});
			DatabaseWizardManageTest.click(wiz, Wizard.NEXT_TEXT);
			DatabaseWizardManageTest.click(wiz, Wizard.FINISH_TEXT);
			waitFor(() -> !wiz.isDisplayable() || showing(JDialog.class, "ERROR") != null);
			JDialog error = showing(JDialog.class, "ERROR");
			if (error != null)
				SwingUtilities.invokeAndWait(() -> error.dispose());
		});
		Assumptions.assumeFalse(err.contains("port 22"), "port 22 is held by another process: " + err);
		File exported = new File(dir, name + ".zip");
		assertTrue(exported.isFile(), err);
		try (ZipFile zip = new ZipFile(exported))
		{
			// The log the restore wizard reads when the file is imported again.
			String text = new String(zip.getInputStream(zip.getEntry("matrix_db.log")).readAllBytes());
			assertTrue(text.startsWith("Backup=" + name + "\n") && text.contains("\nDescription=before sftp\n"), text);
		}

		// A backup no longer on the server: the export reports the transfer's error.
		String gone = "gone" + System.nanoTime();
		SftpWrapper sftp = new SftpWrapper();
		String error = sftp.Get(gone, dir.getPath(), SftpWrapper.SFTP_BACKUP);
		assertNotNull(error);
		assertTrue(error.startsWith("Error Transferring File"), error);
		assertFalse(new File(dir, gone + ".zip").exists());
		exported.delete();
		dir.delete();
	}

	@Test
	void webViewTabsShowThePathAndRoutingOfTheConnectionsMade() throws Exception
	{
		connect();
		String sw = "web" + System.nanoTime() % 100000;
		int hSwitch = addSwitch(sw);
		ConnectAPI api = new ConnectAPI();
		assertEquals(0, api.ConnectPorts(GlobalVar.serverHandle, sw + ".1.1", sw + ".1.2", 0, "", "", ""));
		assertEquals(0, api.ConnectPorts(GlobalVar.serverHandle, sw + ".1.3", sw + ".1.4", 0, "", "", ""));
		load(hSwitch, true, false);
		Port port = GlobalVar.SystemData.getPort(hSwitch, 1, 1, 1);

		// Show Destination Path, as the port popup runs it: one hop, to the port it is connected to.
		SwingUtilities.invokeAndWait(() -> GuiActions.getViewPathAction(port, true, true).actionPerformed(menuItem()));
		String path = page("Destination Path", "hop(s)");
		assertTrue(path.contains("Path of " + sw + ".1.1: 1 hop(s).") && path.contains(sw + ".1.2") && path.contains("Live Connections"), path);
		assertFalse(path.contains(sw + ".1.4"), path);

		// xSL Routing Debug Info: the server's routing data of the same port.
		SwingUtilities.invokeAndWait(() -> PacketActions.getXslRoutingDebugInfoAction(port, true).actionPerformed(menuItem()));
		String routing = page("Routing Debug Info", "connections");
		assertTrue(routing.contains("\"to\": \"" + sw + ".1.2\"") && routing.contains("\"route\""), routing);
		assertFalse(routing.contains(sw + ".1.3"), routing);
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/** The stunnel configuration that the TLS logon writes offers no protocol older than TLSv1.2. */
	@Test
	void theTunnelConfigurationDisablesTheObsoleteProtocols() throws Exception
	{
		String conf = GlobalVar.PFSConf;
		File file = File.createTempFile("PFS", ".conf");
		GlobalVar.PFSConf = file.getPath();
		try
		{
			assertTrue(new StunnelManager().buildStunnelConfig());
			String text = Files.readString(file.toPath());
			for (String option : new String[] {"NO_SSLv2", "NO_SSLv3", "NO_TLSv1", "NO_TLSv1_1"})
				assertTrue(text.contains("options = " + option + "\r\n"), text);
		}
		finally
		{
			GlobalVar.PFSConf = conf;
			file.delete();
		}
	}

	/** What a popup menu item sends when it is chosen. */
	private static ActionEvent menuItem()
	{
		return new ActionEvent(new JMenuItem(), ActionEvent.ACTION_PERFORMED, "");
	}

	/** The text of the web view tab with the title, once it contains the text expected. */
	private static String page(String title, String expected) throws Exception
	{
		String[] text = {""};
		waitFor(() -> {
			int tab = GlobalVar.appMain.GPATabbedPane.indexOfTab(title);
			if (tab < 0)
				return false;
			JFXPanel fx = find((SimpleSwingBrowserPanel) GlobalVar.appMain.GPATabbedPane.getComponentAt(tab), JFXPanel.class, false);
			CompletableFuture<String> body = new CompletableFuture<String>();
			Platform.runLater(() -> {
				Object v = fx.getScene() == null ? "" : ((WebView) fx.getScene().getRoot()).getEngine()
						.executeScript("document.body ? document.body.innerText : ''");
				body.complete(String.valueOf(v));
			});
			try
			{
				text[0] = body.get(5, TimeUnit.SECONDS);
			}
			catch (Exception e)
			{
				return false;
			}
			return text[0].contains(expected);
		});
		return text[0];
	}

	interface Steps
	{
		void run() throws Exception;
	}

	/** Runs the steps, with what is written to stderr meanwhile also kept: that text. */
	private static String withStderr(Steps steps) throws Exception
	{
		PrintStream err = System.err;
		ByteArrayOutputStream kept = new ByteArrayOutputStream();
		System.setErr(new PrintStream(new OutputStream()
		{
			public void write(int b)
			{
				err.write(b);
				kept.write(b);
			}
		}, true));
		try
		{
			steps.run();
		}
		finally
		{
			System.setErr(err);
		}
		return kept.toString();
	}
}
