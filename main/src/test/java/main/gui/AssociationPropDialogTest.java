/*
 * The test builds a PacketAssociation with one trunk in memory and opens its properties dialog
 * without first connecting to a server. It waits for the dialog by title and reads the one text
 * area that cannot be edited.
 */
package main.gui;

import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import project.api.data.PacketAssociation;
import project.api.data.XSLTrunk;

/**
 * The association properties dialog that a topology's association opens.
 */
class AssociationPropDialogTest
{
	/** The Members page lists the trunks that carry the association, as loading sets them. */
	@Test
	void theMembersPageListsTheTrunks() throws Exception
	{
		XSLTrunk trunk = new XSLTrunk();
		trunk.setTrunkName("assoc-members-trunk");
		ArrayList<XSLTrunk> trunks = new ArrayList<XSLTrunk>();
		trunks.add(trunk);
		PacketAssociation association = new PacketAssociation();
		association.setTrunks(trunks);

		// The constructor shows the dialog by itself, so it runs on the event thread through
		// invokeLater while the test polls for it.
		SwingUtilities.invokeLater(() -> new AssociationPropDialog(association));
		JDialog[] dlg = new JDialog[1];
		assertTrue(waitFor(() -> (dlg[0] = showing(JDialog.class, "Association Properties")) != null));
		SwingUtilities.invokeAndWait(() -> {
			JTextArea members = GuiTestSupport.find(dlg[0], JTextArea.class, t -> !t.isEditable());
			// Each trunk is listed as three spaces, its name, then "\n\r".
			assertEquals("   assoc-members-trunk\n\r", members.getText());
			dlg[0].dispose();
		});
	}
}
