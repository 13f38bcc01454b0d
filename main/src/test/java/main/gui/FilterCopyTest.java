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
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.FilterAPI;
import project.api.RuleAPI;
import project.api.data.BaseObject;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Rule;
import project.api.data.Subport;

/**
 * A filter copied and pasted on the filters folder is copied on the server under the name the
 * user gives, with its rules in their places, against the stand-in server (stubs/ipath). A source
 * group cloned the same way leaves the members of the group it was cloned from as they were.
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
}
