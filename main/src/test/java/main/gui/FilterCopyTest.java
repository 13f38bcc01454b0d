package main.gui;

import static main.gui.GuiTestSupport.addSwitch;
import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.menuWithoutRights;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import main.global.GlobalVar;
import main.gui.Common.CustomPopupMenu;
import main.gui.PacketManager.PacketActions;

import org.junit.jupiter.api.Test;

import project.api.FilterAPI;
import project.api.PacketAPI;
import project.api.RuleAPI;
import project.api.data.BaseObject;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Packet;
import project.api.data.PacketMember;
import project.api.data.Rule;
import project.api.data.Subport;

/**
 * A filter copied and pasted on the filters folder is copied on the server under the name the
 * user gives, with its rules in their places, against the stand-in server (stubs/ipath); pasted on
 * the template filters folder, it is copied with its rules as a template. A source group cloned
 * the same way leaves the members of the group it was cloned from as they were. A user without
 * group move rights cannot move a filter's rule from its menu. Use As Local on a global filter in a
 * topology copies its rules to the local filter and leaves them in the global one.
 */
class FilterCopyTest
{
	@Test
	void pastedFilterIsCopiedWithItsRules() throws Exception
	{
		int server = connect();
		load(0, true, false);

		ArrayList<Rule> rules = new ArrayList<Rule>();
		for (String name : new String[] {"copy-permit", "copy-deny"})
		{
			Rule r = new Rule();
			r.setObjectName(name);
			r.setRuleText(name.equals("copy-permit") ? "permit all" : "deny all");
			rules.add(r);
		}
		ArrayList<Integer> ruleIds = new ArrayList<Integer>();
		for (Object o : new RuleAPI().addRules(server, rules, false))
			if (o instanceof Rule)
				ruleIds.add(((Rule) o).getObjectId());
		Filter f = new Filter();
		f.setObjectName("copy-source");
		ArrayList<Filter> filters = new ArrayList<Filter>();
		filters.add(f);
		// As the logon loads it for the filter tree.
		Filter source = new Filter((Filter) new FilterAPI().addFilters(server, filters).get(0));
		GlobalVar.SystemData.addDataObject(source);
		ArrayList<FilterMember> members = new ArrayList<FilterMember>();
		for (int i = 0; i < ruleIds.size(); i++)
			members.add(new FilterMember(source.getObjectId(), ruleIds.get(i), 68, i));
		new FilterAPI().addMembers(server, members);

		// Copy on the filter, then Paste on the filters folder, as the filter tree's menus do.
		ArrayList<BaseObject> copied = new ArrayList<BaseObject>();
		copied.add(source);
		SwingUtilities.invokeAndWait(() -> new JMenuItem(GuiActions.getCopyAction(copied)).doClick());
		SwingUtilities.invokeLater(() -> new JMenuItem(GuiActions.getCloneAction(GlobalVar.clipboard.get(64), true)).doClick());
		GetStringDlg[] dialog = new GetStringDlg[1];
		assertTrue(waitFor(() -> (dialog[0] = showing(GetStringDlg.class)) != null));
		SwingUtilities.invokeAndWait(() -> {
			find(dialog[0].getContentPane(), ExtTextField.class, false).setText("copy-pasted");
			button(dialog[0], "OK").doClick();
		});

		// The copy is made on the event thread: wait until it stands with its rules.
		Filter[] copy = new Filter[1];
		waitFor(() -> {
			for (Filter made : new FilterAPI().getFilters(server))
				if (made.getObjectName().equals("copy-pasted"))
					copy[0] = made;
			return copy[0] != null && new FilterAPI().getMembers(server, copy[0].getObjectId()).size() == 2;
		});
		assertNotNull(copy[0], "the filter was not copied");
		ArrayList<FilterMember> copiedRules = new FilterAPI().getMembers(server, copy[0].getObjectId());
		assertEquals(2, copiedRules.size());
		for (FilterMember m : copiedRules)
			assertEquals((int) ruleIds.get(m.getPosition()), m.getMemberId());
	}

	@Test
	void aFilterPastedOnTheTemplatesFolderIsCopiedWithItsRules() throws Exception
	{
		int server = connect();
		load(0, true, true);
		UCMSClientLoginTest.behindTheLicence();
		ArrayList<BaseObject> copied = new ArrayList<BaseObject>();
		copied.add(filterWithRules(server, "template-source", "permit all", "deny all"));
		FilterTree tree = GlobalVar.appMain.getFiltersTree();
		SwingUtilities.invokeAndWait(() -> {
			new JMenuItem(GuiActions.getCopyAction(copied)).doClick();
			((JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, tree))
					.setSelectedComponent(SwingUtilities.getAncestorOfClass(JScrollPane.class, tree));
		});
		assertTrue(waitFor(tree::isShowing));

		// Paste on the menu a right-click on the template filters folder shows.
		SwingUtilities.invokeAndWait(() -> {
			Rectangle r = tree.getPathBounds(new TreePath(((BaseTreeNode) ((BaseTreeNode) tree.getModel().getRoot()).getChildAt(1)).getPath()));
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
		});
		JPopupMenu[] popup = new JPopupMenu[1];
		assertTrue(waitFor(() -> {
			for (Window w : Window.getWindows())
				if (popup[0] == null && w.isShowing())
					popup[0] = find(w, JPopupMenu.class, true);
			return popup[0] != null;
		}), "no popup menu shows");
		SwingUtilities.invokeLater(() -> button(popup[0], "Paste").doClick());
		FilterPropDialog[] dlg = new FilterPropDialog[1];
		assertTrue(waitFor(() -> (dlg[0] = showing(FilterPropDialog.class)) != null));

		// The pasted filter stands while its properties dialog shows; Cancel discards it.
		Filter pasted = dlg[0].filter;
		int rules = new FilterAPI().getMembers(server, pasted.getObjectId()).size();
		SwingUtilities.invokeAndWait(() -> button(dlg[0], "Cancel").doClick());
		assertEquals(2, pasted.getType());
		assertEquals(2, rules, "the pasted filter lacks the rules of the filter copied");
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	@Test
	void withoutMoveRightsAMiddleRuleCannotBeMoved() throws Exception
	{
		int server = connect();
		load(0, true, false);
		Filter filter = filterWithRules(server, "move-source", "permit all", "permit all", "deny all");
		// As the logon loads it for the filter tree.
		GlobalVar.SystemData.addDataObject(filter);
		CustomPopupMenu menu = menuWithoutRights(GlobalVar.appMain.getFiltersTree(), filter.getMembers().get(1));
		assertFalse(button(menu, "Move Up").isEnabled());
		assertFalse(button(menu, "Move Down").isEnabled());
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	@Test
	void aClonedSourceGroupLeavesTheSourcesSubportMember() throws Exception
	{
		connect();
		int hSwitch = addSwitch("clone-subport-lab");
		load(hSwitch, true, false);
		Subport subport = GlobalVar.SystemData.getPort(hSwitch, 1, 1, 7).getSubport(0);
		Ingress source = new Ingress(0);
		source.setObjectName("clone-source");
		IngressMember member = new IngressMember(source.getObjectId(), subport.getObjectId(), 51, 0);
		member.setObjectName(subport.getObjectName());
		source.getMembers().add(member);

		// Clone on the source group, then its name in the new group's properties dialog.
		SwingUtilities.invokeLater(() -> new GuiActions.CloneAction(source).execute());
		JDialog[] dlg = new JDialog[1];
		assertTrue(waitFor(() -> (dlg[0] = showing(JDialog.class, "Source Group Properties")) != null));
		SwingUtilities.invokeAndWait(() -> {
			find(dlg[0].getContentPane(), ExtTextField.class, true).setText("clone-copy");
			button(dlg[0], "OK").doClick();
		});
		assertTrue(waitFor(() -> !dlg[0].isShowing()));
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(51, member.getMemberType());
		assertEquals(subport.getObjectId(), member.getMemberId());
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	@Test
	void useAsLocalOnAGlobalFilterLeavesItsRulesInIt() throws Exception
	{
		int server = connect();
		load(0, true, false);
		Filter global = filterWithRules(server, "r54-global", "permit all", "deny all");
		Packet topology = new Packet();
		topology.setObjectName("r54-topology");
		Packet made = (Packet) new PacketAPI().addPackets(server, new ArrayList<Packet>(List.of(topology))).get(0);
		GlobalVar.SystemData.addDataObject(made);
		PacketMember pm = new PacketMember();
		pm.setMemberId(global.getObjectId());
		pm.setMemberType(BaseObject.OBJ_TYPE_FILTER);
		pm.setPacketId(made.getPacketId());
		PacketMember placed = (PacketMember) new PacketAPI().addMembers(server, new ArrayList<PacketMember>(List.of(pm))).get(0);
		placed.setMemberObject(global);

		// Use As Local on the filter's popup in the topology.
		SwingUtilities.invokeAndWait(() -> new PacketActions.GlobalToLocalAction(placed).execute());
		for (FilterMember m : global.getMembers())
			assertEquals(global.getObjectId(), m.getFilterId(), "a rule of the global filter was moved to the local one");
		assertTrue(waitFor(() -> new FilterAPI().getFilters(server).stream().anyMatch(f -> f.getObjectName().equals("r54-global_")
				&& new FilterAPI().getMembers(server, f.getObjectId()).size() == 2)), "the local filter lacks the rules");
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/** A filter made on the server with a rule of each text in turn, its members holding their rules. */
	private static Filter filterWithRules(int server, String name, String... texts)
	{
		ArrayList<Rule> rules = new ArrayList<Rule>();
		for (String text : texts)
		{
			Rule r = new Rule();
			r.setObjectName(name + "-" + rules.size());
			r.setRuleText(text);
			rules.add(r);
		}
		Filter f = new Filter();
		f.setObjectName(name);
		ArrayList<Filter> filters = new ArrayList<Filter>();
		filters.add(f);
		Filter made = new Filter((Filter) new FilterAPI().addFilters(server, filters).get(0));
		ArrayList<FilterMember> members = new ArrayList<FilterMember>();
		for (Object o : new RuleAPI().addRules(server, rules, false))
		{
			FilterMember m = new FilterMember(made.getObjectId(), ((Rule) o).getObjectId(), 68, members.size());
			m.setMemberObject((Rule) o);
			members.add(m);
		}
		new FilterAPI().addMembers(server, members);
		members.forEach(made::addMember);
		return made;
	}
}
