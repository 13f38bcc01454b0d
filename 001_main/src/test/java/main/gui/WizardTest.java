package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import project.api.data.Switch;

/**
 * The update switch wizard walks its three pages: Next, Back, the warning page that keeps Next off
 * until it is acknowledged, Finish on the last page, and Cancel ending it with the cancel code.
 */
class WizardTest
{
	@Test
	void walksNextBackAndFinishOverItsPages() throws Exception
	{
		UpdateSwitchWizard[] wiz = new UpdateSwitchWizard[1];
		SwingUtilities.invokeLater(() -> wiz[0] = new UpdateSwitchWizard(new ArrayList<Switch>()));
		JDialog dlg = null;
		for (int wait = 0; dlg == null && wait < 200; wait++)
		{
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "Update Switch Wizard".equals(((JDialog)w).getTitle()))
					dlg = (JDialog)w;
		}
		assertNotNull(dlg);
		JDialog d = dlg;
		JButton back = PacketWizardTest.findButton(d, Wizard.BACK_TEXT);
		JButton next = PacketWizardTest.findButton(d, Wizard.NEXT_TEXT);
		JButton cancel = PacketWizardTest.findButton(d, Wizard.CANCEL_TEXT);

		SwingUtilities.invokeAndWait(() -> {
			assertFalse(back.isEnabled());                       // first page: nothing before it
			next.doClick();                                       // -> warning page
			assertTrue(back.isEnabled());
			assertFalse(next.isEnabled());                        // waits for the acknowledgement
			back.doClick();                                       // -> update page again
			assertFalse(back.isEnabled());
			next.doClick();
			RulePropDialogTest.find(RulePropDialogTest.find(d.getContentPane(), UpdateSwitchWizardWarningPanel.class),
					JCheckBox.class).doClick();
			assertTrue(next.isEnabled());
			next.doClick();                                       // -> confirm, the last page
			assertEquals(Wizard.FINISH_TEXT, next.getText());
			cancel.doClick();
		});
		for (int wait = 0; wiz[0] == null && wait < 100; wait++)
			Thread.sleep(50);
		assertFalse(d.isShowing());
		assertEquals(Wizard.CANCEL_RETURN_CODE, wiz[0].getReturnCode());
	}
}
