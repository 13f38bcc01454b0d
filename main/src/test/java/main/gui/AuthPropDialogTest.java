package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ipath.cmds.GetAAAParmsCmd;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import project.api.AAAParmAPI;
import project.api.data.AAAParm;

/**
 * Enabling TACACS+ in the authentication order of AuthPropDialog, opened by GetAAAParmsCmd as the
 * menu does, sends the new order to AAAParmAPI on the stand-in server (stubs/ipath).
 */
class AuthPropDialogTest
{
	@Test
	void editedOrderReachesAAAParmAPI() throws Exception
	{
		int server = connect();

		// Settings the server holds before the dialog opens: local logon only, valid servers.
		AAAParm parms = validParms();
		parms.setLocalPriority(1);
		assertTrue(new AAAParmAPI().reviseAAAParams(server, parms));

		AuthPropDialog dialog = open();
		SwingUtilities.invokeAndWait(() -> {
			button(dialog.getContentPane(), "TACACS+").doClick();
			button(dialog.getContentPane(), "OK").doClick();
		});

		assertTrue(waitFor(() -> !dialog.isDisplayable()));
		AAAParm sent = new AAAParmAPI().getAAAParms(server);
		assertEquals(1, sent.getLocalPriority());
		assertEquals(2, sent.getTacasPriority());
		assertEquals(0, sent.getRadiusPriority());
		assertEquals(5, sent.getTacasTimeout());
	}

	/** All four methods enabled, Active Directory last: it stays in the order when TACACS+ is dropped. */
	@Test
	void activeDirectoryInFourthPlaceIsKept() throws Exception
	{
		int server = connect();
		AAAParm parms = validParms();
		parms.setLocalPriority(1);
		parms.setRadiusPriority(2);
		parms.setTacasPriority(3);
		parms.setActiveDirectoryPriority(4);
		assertTrue(new AAAParmAPI().reviseAAAParams(server, parms));

		AuthPropDialog dialog = open();
		SwingUtilities.invokeAndWait(() -> {
			button(dialog.getContentPane(), "TACACS+").doClick();
			button(dialog.getContentPane(), "OK").doClick();
		});

		assertTrue(waitFor(() -> !dialog.isDisplayable()));
		AAAParm sent = new AAAParmAPI().getAAAParms(server);
		assertEquals(1, sent.getLocalPriority());
		assertEquals(2, sent.getRadiusPriority());
		assertEquals(0, sent.getTacasPriority());
		assertEquals(3, sent.getActiveDirectoryPriority());
	}

	/** A TACACS+ timeout typed with too many digits: OK shows the 1 - 10 error. */
	@Test
	void tooLongTacasTimeoutShowsTheError() throws Exception
	{
		int server = connect();
		AAAParm parms = validParms();
		parms.setLocalPriority(1);
		assertTrue(new AAAParmAPI().reviseAAAParams(server, parms));

		AuthPropDialog dialog = open();
		SwingUtilities.invokeAndWait(() -> find(find(dialog.getContentPane(), AuthPropTacasPanel.class, false),
				ExtTextField.class, f -> "5".equals(f.getText())).setText("12345678901"));
		SwingUtilities.invokeLater(() -> button(dialog.getContentPane(), "OK").doClick());

		JDialog[] error = new JDialog[1];
		assertTrue(waitFor(() -> (error[0] = showing(JDialog.class, "ERROR")) != null));
		SwingUtilities.invokeAndWait(() -> {
			error[0].dispose();
			dialog.dispose();
		});
	}

	/** Server and timeout settings that every page accepts; no method enabled. */
	private static AAAParm validParms()
	{
		AAAParm parms = new AAAParm();
		parms.setPrimRadiusPort(1812);
		parms.setSecRadiusPort(1812);
		parms.setRadiusTimeout(5);
		parms.setRadiusMaxRetransmit(3);
		parms.setPrimTacasPort(49);
		parms.setSecTacasPort(49);
		parms.setTacasTimeout(5);
		parms.setPrimRadiusSecret("");
		parms.setSecRadiusSecret("");
		parms.setPrimTacasSecret("");
		parms.setSecTacasSecret("");
		return parms;
	}

	/** The dialog as the menu opens it. */
	private static AuthPropDialog open() throws Exception
	{
		new GetAAAParmsCmd().Execute();
		AuthPropDialog[] dialog = new AuthPropDialog[1];
		waitFor(() -> (dialog[0] = showing(AuthPropDialog.class)) != null);
		return dialog[0];
	}
}
