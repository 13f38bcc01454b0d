package project.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import project.api.constants.EventConstants;
import project.api.data.Group;

/** An object added through project.api fires its event callback, against the stand-in server. */
class StandInEventTest
{
	@BeforeAll
	static void loadLibrary()
	{
		assertNull(new InitAPI().init("lib", "1"));
	}

	@Test
	void addedGroupFiresItsEvent()
	{
		int server = StandInServerTest.logOn();
		List<String> events = new ArrayList<String>();
		EventManager manager = new EventManager()
		{
			public void GroupEventsCallback(int action, Group group)
			{
				events.add(action + " " + group.getObjectName());
			}
		};
		manager.registerForCallbacks(server);

		Group group = new Group();
		group.setObjectName("east-taps");
		ArrayList<Group> groups = new ArrayList<Group>();
		groups.add(group);
		new GroupAPI().addGroups(server, groups);

		assertEquals(List.of(EventConstants.I_EVENT_ACTION_ADD + " east-taps"), events);
	}
}
