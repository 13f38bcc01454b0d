/*
 * Builds a domain member holding a DPI protocol and renders it on the event thread through a fresh
 * tree node. It then checks the icon the renderer set for that cell.
 */
package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import project.api.constants.DpiProtocolConstants;
import project.api.data.DomainMember;
import project.api.data.DpiProtocol;

/**
 * The domain tree's renderer draws each member with its own object's icon.
 */
class DomainTreeRendererTest
{
	@Test
	void dpiProtocolMemberShowsTheProtocolIcon() throws Exception
	{
		DomainMember member = new DomainMember();
		member.setMemberObject(new DpiProtocol());
		SwingUtilities.invokeAndWait(() -> {
			DomainTreeRenderer renderer = new DomainTreeRenderer();
			// The arguments after the node are, per the Swing tree cell renderer contract, not
			// selected, not expanded, a leaf, row 0 and no focus.
			renderer.getTreeCellRendererComponent(new JTree(), new BaseTreeNode(member), false, false, true, 0, false);
			assertEquals(DpiProtocolConstants.dpi_icon, renderer.getIcon());
		});
	}
}
