/*
 * Works RulePropDialog and RuleTree on the Swing event thread, with each test connecting and
 * loading first. The dialog test fills the name panel and the L2, L3 and L4 settings panels, calls
 * onOk, and reads the rule text back through RuleAPI. The drag tests build a RuleTree from
 * RuleTree.Build and call drag, which feeds the tree's DropTarget synthetic drag-enter, drag-over
 * or drop events carrying the rules directly. Dropping a rule that was added on the server brings
 * up a name prompt, and a rule of type 2 then appears under the new name. A rule whose recorded
 * server address differs shows an ERROR dialog only on the drop.
 */
package main.gui;

import static main.gui.GuiTestSupport.button;
import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.RuleAPI;
import project.api.data.BaseObject;
import project.api.data.Rule;

/**
 * Layer 2, 3 and 4 settings entered on the tabs of RulePropDialog make up the text of the rule
 * that RuleAddRuleCmd sends through RuleAPI, against the stand-in server (stubs/ipath). A rule
 * dragged onto the templates folder of the rule tree is copied there as a template under the name
 * given; one from another server is refused once, when it is dropped.
 */
class RulePropDialogTest
{
	@Test
	void layerSettingsReachRuleApiAsEntered() throws Exception
	{
		int server = connect();
		load(0, true, false);

		Rule rule = new Rule();
		rule.setType(0);
		// The dialog is modal, so it is opened from a later event and found among the windows.
		SwingUtilities.invokeLater(() -> new RulePropDialog(rule));
		RulePropDialog[] dialog = new RulePropDialog[1];
		// The result of waitFor is ignored here; the assertNotNull on the next line is what fails
		// if the dialog never showed.
		waitFor(() -> (dialog[0] = showing(RulePropDialog.class)) != null);
		assertNotNull(dialog[0]);

		SwingUtilities.invokeAndWait(() -> {
			RulePropNamePanel name = find(dialog[0].getContentPane(), RulePropNamePanel.class, false);
			RulePropSettingsL2Panel l2 = find(dialog[0].getContentPane(), RulePropSettingsL2Panel.class, false);
			RulePropSettingsL3Panel l3 = find(dialog[0].getContentPane(), RulePropSettingsL3Panel.class, false);
			RulePropSettingsL4Panel l4 = find(dialog[0].getContentPane(), RulePropSettingsL4Panel.class, false);
			name.nameTextField.setText("web-rule");
			name.permitRadio.doClick();

			l2.srcMacCheck.doClick();
			l2.srcMacText.setText("00:11:22:33:44:55");
			// postActionEvent commits the typed value as Enter would, after the check box has
			// enabled the setting.
			l2.srcMacText.postActionEvent();
			l2.vlanCheck.doClick();
			l2.vlanText.setText("100-200");
			l2.vlanText.postActionEvent();
			l3.ttlCheck.doClick();
			l3.ttlText.setText("64");
			l3.ttlText.postActionEvent();
			l4.dstPortCombo.getEditor().setItem("80");
			l4.dstPortCheck.doClick();

			// onOk is called directly, and the rule list is read right after without polling, so
			// the test relies on the send finishing inside this invokeAndWait.
			dialog[0].onOk();
		});

		Rule sent = null;
		for (Rule r : new RuleAPI().getRules(server))
			if (r.getObjectName().equals("web-rule"))
				sent = r;
		assertNotNull(sent);
		// Each setting appears in tab order after the permit action, joined by "&&": srcmac, vlan,
		// ttl, then dstport 80.
		assertEquals("permit srcmac 00:11:22:33:44:55 && vlan 100-200 && ttl 64 && dstport 80", sent.getRuleText());
	}

	@Test
	void aRuleDroppedOnTheTemplatesFolderIsCopiedAsATemplate() throws Exception
	{
		int server = connect();
		load(0, true, false);
		Rule rule = new Rule();
		rule.setObjectName("r52-dragged");
		rule.setRuleText("permit all");
		// The drag uses the server's returned copy rather than the local object.
		Rule made = (Rule) new RuleAPI().addRules(server, new ArrayList<Rule>(List.of(rule)), false).get(0);
		RuleTree tree = ruleTree();

		// Drag and drop go in one later event because the drop opens the modal name prompt.
		SwingUtilities.invokeLater(() -> {
			drag(tree, false, made);
			drag(tree, true, made);
		});
		GetStringDlg[] dialog = new GetStringDlg[1];
		assertTrue(waitFor(() -> (dialog[0] = showing(GetStringDlg.class)) != null), "the drop asks no name");
		SwingUtilities.invokeAndWait(() -> {
			find(dialog[0].getContentPane(), ExtTextField.class, false).setText("r52-template");
			button(dialog[0], "OK").doClick();
		});
		assertTrue(waitFor(() -> new RuleAPI().getRules(server).stream()
				.anyMatch(r -> r.getObjectName().equals("r52-template") && r.getType() == 2)));
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	@Test
	void aRuleFromAnotherServerIsRefusedOnceWhenDropped() throws Exception
	{
		connect();
		load(0, true, false);
		// The server address is changed only while the rule is constructed, so this rule records
		// the other address while later objects use the connected server's.
		BaseObject.setServerIP("10.52.0.1");
		Rule elsewhere = new Rule();
		BaseObject.setServerIP(GlobalVar.ServerIpAddress);
		elsewhere.setObjectName("r52-elsewhere");
		RuleTree tree = ruleTree();

		SwingUtilities.invokeLater(() -> drag(tree, false, elsewhere));
		// An empty invokeAndWait waits until the queued drag has run, so the check that follows
		// sees its outcome.
		SwingUtilities.invokeAndWait(() -> {});
		assertNull(showing(JDialog.class, "ERROR"), "the refusal shows while the rule is only moved");
		SwingUtilities.invokeLater(() -> drag(tree, true, elsewhere));
		JDialog[] refusal = new JDialog[1];
		assertTrue(waitFor(() -> (refusal[0] = showing(JDialog.class, "ERROR")) != null), "the drop is refused without a word");
		SwingUtilities.invokeAndWait(() -> button(refusal[0], "OK").doClick());
		SwingUtilities.invokeAndWait(() -> GlobalVar.appMain.dispose());
	}

	/** A rule tree as the logon builds it: the defined rules, with their named and template folders. */
	private static RuleTree ruleTree() throws Exception
	{
		// A one-element array carries the tree built on the event thread out of the lambda.
		RuleTree[] tree = new RuleTree[1];
		SwingUtilities.invokeAndWait(() -> {
			tree[0] = new RuleTree();
			tree[0].setModel(new BaseTreeModel(RuleTree.Build(), tree[0]));
		});
		return tree[0];
	}

	/** The rules dragged in over the templates folder of the tree and moved there, or, with drop, dropped there. */
	private static void drag(RuleTree tree, boolean drop, Rule... rules)
	{
		Transferable t = new BaseObjectTransferable(new ArrayList<BaseObject>(List.of(rules)));
		// Only the first rule's flavor is offered, so every rule passed must share it.
		DataFlavor flavor = rules[0].getDataFlavor();
		DropTarget target = tree.getDropTarget();
		// The target is the root's second child (index 1); the point five pixels inside its bounds
		// lies on that node's row.
		Rectangle r = tree.getPathBounds(new TreePath(((BaseTreeNode) ((BaseTreeNode) tree.getModel().getRoot()).getChildAt(1)).getPath()));
		Point p = new Point(r.x + 5, r.y + 5);
		int copy = DnDConstants.ACTION_COPY;
		if (drop)
			target.drop(new DropTargetDropEvent(target.getDropTargetContext(), p, copy, copy) {
				public Transferable getTransferable() { return t; }
				public boolean isDataFlavorSupported(DataFlavor f) { return flavor.equals(f); }
			});
		else
			for (int move = 0; move < 3; move++)
			{
				DropTargetDragEvent over = new DropTargetDragEvent(target.getDropTargetContext(), p, copy, copy) {
					public Transferable getTransferable() { return t; }
					public boolean isDataFlavorSupported(DataFlavor f) { return flavor.equals(f); }
				};
				if (move == 0)
					target.dragEnter(over);
				else
					target.dragOver(over);
			}
	}
}
