package project.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import project.api.constants.SwitchConstants;
import project.api.data.Port;
import project.api.data.Switch;

/** A switch added through SwitchAPI, against the stand-in server (stubs/ipath). */
class StandInSwitchTest
{
	@BeforeAll
	static void loadLibrary()
	{
		assertNull(new InitAPI().init("lib", "1"));
	}

	static int addSwitch(int server, String name)
	{
		Switch swi = new Switch();
		swi.setObjectName(name);
		swi.setModel(SwitchConstants.I_SWITCH_MODEL_3901);
		int handle = new SwitchAPI().addSwitch(server, swi);
		assertNotEquals(0, handle);
		return handle;
	}

	@Test
	void addedSwitchComesBackWithItsPorts()
	{
		int server = StandInServerTest.logOn();
		int handle = addSwitch(server, "lab-a");

		Switch swi = new SwitchAPI().getSwitch(handle);
		assertEquals("lab-a", swi.getObjectName());
		assertEquals(SwitchConstants.I_SWITCH_MODEL_3901, swi.getModel());

		// models.txt: the 3901 has 1 blade of 32 ports.
		ArrayList<Port> ports = new PortAPI().getAllPorts(handle);
		assertEquals(32, ports.size());
		assertEquals(handle, ports.get(0).getSwitchHandle());
	}
}
