package project.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import project.api.constants.ConnectConstants;
import project.api.data.Connection;
import project.api.data.Port;

/** A connection made through ConnectAPI, against the stand-in server (stubs/ipath). */
class StandInConnectionTest
{
	@BeforeAll
	static void loadLibrary()
	{
		assertNull(new InitAPI().init("lib", "1"));
	}

	private static List<String> connected(ConnectAPI api, int server)
	{
		List<String> names = new ArrayList<String>();
		for (Connection c : api.GetAllActiveConnections(server, false))
			names.add(c.getLeftName() + "-" + c.getRightName());
		return names;
	}

	@Test
	void connectionIsListedUntilDisconnected()
	{
		int server = StandInServerTest.logOn();
		int handle = StandInSwitchTest.addSwitch(server, "lab-b");
		ArrayList<Port> ports = new PortAPI().getAllPorts(handle);
		String a = ports.get(0).getObjectName(), b = ports.get(1).getObjectName();
		ConnectAPI api = new ConnectAPI();

		assertEquals(0, api.ConnectPorts(server, a, b, ConnectConstants.I_CONNECT_STATE, "", "", ""));
		assertEquals(List.of(a + "-" + b), connected(api, server));

		assertEquals(0, api.DisconnectPorts(server, a, ConnectConstants.I_DISCONNECT_STATE, ""));
		assertEquals(List.of(), connected(api, server));
	}
}
