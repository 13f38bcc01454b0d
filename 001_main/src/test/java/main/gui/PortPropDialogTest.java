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
import java.util.List;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import org.junit.jupiter.api.Test;

import project.api.FilterAPI;
import project.api.PortAPI;
import project.api.RuleAPI;
import project.api.ThresholdApi;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Threshold;

/**
 * The time stamping, filtering and threshold settings entered in PortPropDialog go out through the
 * port configure command (PortAPI) and the threshold commands (ThresholdApi), against the
 * stand-in server (stubs/ipath): a filter fit for egress is chosen and kept as the port's
 * destination filter.
 */
class PortPropDialogTest
{
	@Test
	void filterThresholdAndTimeStampReachTheServer() throws Exception
	{
		int server = connect();
		int swiHandle = addSwitch("port-lab");
		load(swiHandle, true, false);
		Port port = GlobalVar.SystemData.getAllPorts().get(0);
		Filter egress = egressFilter(server);

		SwingUtilities.invokeLater(() -> new PortPropDialog(port));
		PortPropDialog[] dialog = new PortPropDialog[1];
		waitFor(() -> (dialog[0] = showing(PortPropDialog.class)) != null && button(dialog[0], "OK").isEnabled());
		assertNotNull(dialog[0]);

		boolean stamped = !port.isNanoStampingSet();
		SwingUtilities.invokeAndWait(() -> {
			dialog[0].timeStampPanel.jCheckBoxNanoStamp.doClick();
			dialog[0].thresholdPanel.rxSettings.highAlarmText.setText("80");
			dialog[0].thresholdPanel.rxSettings.highResetText.setText("70");
			dialog[0].thresholdPanel.rxSettings.highArmCheck.setSelected(true);
			// The filter is offered for egress (a greyed one can't be chosen) and chosen.
			find(dialog[0].filteringPanel, DisabledItemsComboBox.class, false).setSelectedItem(egress);
			dialog[0].onOk();
		});

		Port[] revised = new Port[1];
		Threshold[] sent = new Threshold[1];
		waitFor(() -> {
			for (Port p : new PortAPI().getAllPorts(swiHandle))
				if (p.getObjectId() == port.getObjectId() && p.isNanoStampingSet() == stamped && p.getDstFilterId() == egress.getObjectId())
					revised[0] = p;
			for (Threshold t : new ThresholdApi().getThresholds(server))
				if (t.getHighAlarm() == 80)
					sent[0] = t;
			return revised[0] != null && sent[0] != null;
		});
		assertNotNull(revised[0]);
		assertNotNull(sent[0]);
		assertEquals(70, sent[0].getHighAlarmReset());
		assertTrue(sent[0].isHighArmed());
	}

	/** A filter of a permit rule and a deny rule, made on the server and loaded as the logon loads filters. */
	private static Filter egressFilter(int server)
	{
		ArrayList<Rule> rules = new ArrayList<Rule>();
		for (String text : new String[] {"permit vlan 10", "deny all"})
		{
			Rule r = new Rule();
			r.setObjectName("egress-" + text);
			r.setRuleText(text);
			rules.add(r);
		}
		Filter f = new Filter();
		f.setObjectName("egress-lab");
		Filter made = (Filter) new FilterAPI().addFilters(server, new ArrayList<Filter>(List.of(f))).get(0);
		ArrayList<FilterMember> members = new ArrayList<FilterMember>();
		for (Object o : new RuleAPI().addRules(server, rules, false))
			members.add(new FilterMember(made.getObjectId(), ((Rule) o).getObjectId(), 68, members.size()));
		new FilterAPI().addMembers(server, members);
		for (Filter loaded : new FilterAPI().getFilters(server))
			if (loaded.getObjectId() == made.getObjectId())
				GlobalVar.SystemData.addDataObject(made = loaded);
		return made;
	}
}
