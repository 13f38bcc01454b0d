/*
 * Drives SysParmAPI, UserAPI, GroupAPI, EventManager and FilterParserAPI through the jniwrapper
 * classes into JniTestLibrary, which stores what each call passes in its static kept map and hands
 * stored values back on the matching get call. Each test either checks the map after a call, or
 * seeds it and checks what the api returns; event tests fire the stored callback themselves.
 */
package project.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jniwrapper.Callback;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.IntegerParameter;
import com.jniwrapper.Library;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import project.api.constants.EventConstants;
import project.api.data.Group;
import project.api.data.PceStatistics;
import project.api.data.RuleData;
import project.api.data.SecurityPolicy;

/**
 * project.api calling a library through the jniwrapper replacement (stubs/jniwrapper), against the
 * test-only JniTestLibrary.
 */
class JniWrapperReplacementTest
{
	@BeforeEach
	void loadTestLibrary()
	{
		// As InitAPI.init does, under the test library's name.
		iPathLibVar._iPathLibrary = new Library(JniTestLibrary.NAME, (byte) 1);
		iPathLibVar._iPathLibrary.load();
		// kept is static and shared by all tests, so it is emptied before each; the groups array
		// is not reset here and is set by the test that reads it.
		JniTestLibrary.kept.clear();
	}

	private static Group group(int id, String name)
	{
		Group group = new Group();
		group.setObjectId(id);
		group.setObjectName(name);
		return group;
	}

	@Test
	void securityPolicyReachesTheLibraryMemberByMemberAndComesBack()
	{
		SecurityPolicy policy = new SecurityPolicy();
		policy.setPasswordLockout(3);
		policy.setMinimumPassword(8);
		policy.setComplexPassword(true);
		SysParmAPI api = new SysParmAPI();

		// The test library sets every return value to 0, which this call reports as true. The
		// stored clone lists its members in order, with true arriving as 1 and the fourth member
		// left at 0.
		assertTrue(api.reviseSecurityPolicy(1, policy));
		List<Long> kept = new ArrayList<Long>();
		for (Parameter member : ((Structure) JniTestLibrary.kept.get("SecurityPolicy")).getMembers())
			kept.add(((IntegerParameter) member).getValue());
		assertEquals(Arrays.asList(3L, 8L, 1L, 0L), kept);

		// The library's get call copies the stored structure into the one the api reads, so the
		// values make a full round trip.
		SecurityPolicy back = api.getSecurityPolicy(1);
		assertEquals(3, back.getPasswordLockout());
		assertEquals(8, back.getMinimumPassword());
		assertTrue(back.isComplexPassword());
	}

	@Test
	void aSecurityLevelReadAndSavedBackKeepsItsImpairmentGroupPermission()
	{
		I_SECURITY level = new I_SECURITY();
		level.ImpairmentGroup.setValue(3);
		JniTestLibrary.kept.put("Security", level);
		UserAPI api = new UserAPI();

		// getSecurity copies the seeded structure out and setSecurity stores a clone of what it is
		// given, so the 3 must survive the trip through whatever getSecurity returns.
		assertTrue(api.setSecurity(1, "Lab", api.getSecurity(1, "Lab")));
		assertEquals(3, ((I_SECURITY) JniTestLibrary.kept.get("Security")).ImpairmentGroup.getValue());
	}

	@Test
	void groupsHandedBackWithACountAreRead()
	{
		// The library reports groups.length, here 2, as the count and these elements as the array;
		// the checks below show their order is kept.
		JniTestLibrary.groups = new Parameter[] { new I_GROUP(group(11, "alpha")), new I_GROUP(group(12, "beta")) };

		ArrayList<Group> groups = new GroupAPI().getAllGroups(1);

		assertEquals(2, groups.size());
		assertEquals("alpha", groups.get(0).getObjectName());
		assertEquals(12, groups.get(1).getObjectId());
	}

	@Test
	void groupEventFiresIntoTheEventManagersHandler()
	{
		List<String> seen = new ArrayList<String>();
		EventManager events = new EventManager()
		{
			public void GroupEventsCallback(int action, Group group)
			{
				seen.add(action + " " + group.getObjectName() + " on " + group.getSwitchHandle());
			}
		};
		events.registerForCallbacks(1);

		// The library fires the event: it sets the callback's parameters, then calls it.
		Callback callback = (Callback) JniTestLibrary.kept.get("I_RegisterGroupEventCallback");
		// params[0] carries the switch handle 5, which shows up as the group's switch handle in
		// the expected string; params[2] points at the structure the handler's Group is read from.
		Parameter[] params = callback.getParameters();
		((IntegerParameter) params[0]).setValue(5);
		((IntegerParameter) params[1]).setValue(EventConstants.I_EVENT_ACTION_ADD);
		((Structure) ((Pointer) params[2]).getReferencedObject()).initFrom(new I_GROUP(group(11, "alpha")));
		callback.callback();

		assertEquals(Arrays.asList(EventConstants.I_EVENT_ACTION_ADD + " alpha on 5"), seen);
	}

	@Test
	void pceStatisticsEventCarriesItsTimestampAndValidity()
	{
		List<String> seen = new ArrayList<String>();
		EventManager events = new EventManager()
		{
			public void PceStatisticsEventsCallback(int action, PceStatistics statistics)
			{
				seen.add(statistics.getTimestamp() + " " + statistics.getNumber_threshold_alarms() + " " + statistics.isValid());
			}
		};
		events.registerForCallbacks(1);

		Callback callback = (Callback) JniTestLibrary.kept.get("I_RegisterPceStatisticsEventCallback");
		Parameter[] params = callback.getParameters();
		((IntegerParameter) params[1]).setValue(EventConstants.I_EVENT_ACTION_REVISE);
		// Here the referenced structure's members are set directly instead of copied in with
		// initFrom, and params[0] is left as the callback built it.
		I_PCE_STATISTICS statistics = (I_PCE_STATISTICS) ((Pointer) params[2]).getReferencedObject();
		statistics.timestamp.setValue(1234);
		statistics.number_threshold_alarms.setValue(2);
		statistics.valid.setBooleanValue(false);
		callback.callback();

		assertEquals(Arrays.asList("1234 2 false"), seen);
	}

	@Test
	void revisedGroupsStatusMaskReachesTheLibrary()
	{
		Group group = group(11, "alpha");
		group.setStatusMask(false, 0x0403);

		new GroupAPI().reviseGroups(1, new ArrayList<Group>(Arrays.asList(group)));

		// reviseGroups passes a ComplexArray whose first element carries the mask set with flag
		// false in its High member, while the Group itself still returns 0x0403.
		I_GROUP kept = (I_GROUP) ((ComplexArray) JniTestLibrary.kept.get("Groups")).getElement(0);
		assertEquals(0x0403, kept.GrpStatusMask.High.getValue());
		assertEquals(0x0403, group.getStatusMask(false));
	}

	@Test
	void ruleDataReachesTheLibraryWithItsFilterSettings()
	{
		RuleData rule = new RuleData();
		rule.setSrcIpRange("10.0.0.1");
		rule.setSrcIpInUse(true);
		rule.setDpiData(new byte[] { 1 });
		rule.setDpiMask(new byte[] { 1 });

		new FilterParserAPI().GetTextFromRuleForDpi(rule);

		I_RULE_DATA kept = (I_RULE_DATA) JniTestLibrary.kept.get("RuleData");
		// The test sets no PermitType, so the 2 comes from FilterParserAPI; SrcIpInUse set to true
		// arrives as 1.
		assertEquals(2, kept.PermitType.getValue());
		assertEquals("10.0.0.1", kept.SrcIpRange.getValue());
		assertEquals(1, kept.SrcIpInUse.getValue());
	}
}
