package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import javax.swing.AbstractButton;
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
		JDialog[] dlg = new JDialog[1];
		waitFor(() -> (dlg[0] = showing(JDialog.class, "Update Switch Wizard")) != null);
		assertNotNull(dlg[0]);
		JDialog d = dlg[0];
		AbstractButton back = button(d, Wizard.BACK_TEXT);
		AbstractButton next = button(d, Wizard.NEXT_TEXT);
		AbstractButton cancel = button(d, Wizard.CANCEL_TEXT);

		SwingUtilities.invokeAndWait(() -> {
			assertFalse(back.isEnabled());                       // first page: nothing before it
			next.doClick();                                       // -> warning page
			assertTrue(back.isEnabled());
			assertFalse(next.isEnabled());                        // waits for the acknowledgement
			back.doClick();                                       // -> update page again
			assertFalse(back.isEnabled());
			next.doClick();
			find(find(d.getContentPane(), UpdateSwitchWizardWarningPanel.class, false), JCheckBox.class, false).doClick();
			assertTrue(next.isEnabled());
			next.doClick();                                       // -> confirm, the last page
			assertEquals(Wizard.FINISH_TEXT, next.getText());
			cancel.doClick();
		});
		waitFor(() -> wiz[0] != null);
		assertFalse(d.isShowing());
		assertEquals(Wizard.CANCEL_RETURN_CODE, wiz[0].getReturnCode());
	}
}
