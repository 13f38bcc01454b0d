package main.gui;

import static main.gui.GuiTestSupport.connect;
import static main.gui.GuiTestSupport.find;
import static main.gui.GuiTestSupport.load;
import static main.gui.GuiTestSupport.showing;
import static main.gui.GuiTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import project.api.RuleAPI;
import project.api.data.Rule;

/**
 * Layer 2, 3 and 4 settings entered on the tabs of RulePropDialog make up the text of the rule
 * that RuleAddRuleCmd sends through RuleAPI, against the stand-in server (stubs/ipath).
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
			l2.srcMacText.postActionEvent();
			l2.vlanCheck.doClick();
			l2.vlanText.setText("100-200");
			l2.vlanText.postActionEvent();
			l3.ttlCheck.doClick();
			l3.ttlText.setText("64");
			l3.ttlText.postActionEvent();
			l4.dstPortCombo.getEditor().setItem("80");
			l4.dstPortCheck.doClick();

			dialog[0].onOk();
		});

		Rule sent = null;
		for (Rule r : new RuleAPI().getRules(server))
			if (r.getObjectName().equals("web-rule"))
				sent = r;
		assertNotNull(sent);
		assertEquals("permit srcmac 00:11:22:33:44:55 && vlan 100-200 && ttl 64 && dstport 80", sent.getRuleText());
	}
}
