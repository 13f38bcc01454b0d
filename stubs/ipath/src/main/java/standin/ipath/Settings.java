package standin.ipath;

import com.jniwrapper.Structure;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: how the server runs and the
 * settings it keeps. The Java system property standin.externalServer=true, read at the stand-in's
 * start, makes it an external server: the logon says so, and the switches it discovers have
 * addresses on this machine's loopback network (127.0.x.y, x and y the last two bytes of their MAC)
 * and name the server's address the client connected to. The system parameters
 * I_ReviseSystemParams sends as separate values are kept as the record I_GetSystemParams hands
 * back; authentication starts with local logon enabled.
 */
final class Settings
{
	static final boolean EXTERNAL = Boolean.getBoolean("standin.externalServer");
	/** The server's address the client connected to: IPv4, first octet in the lowest byte (0 unknown). */
	private static long serverAddress = 0;

	private Settings()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		// The order I_ReviseSystemParams takes its values in, after the server handle.
		String[] members = {"cliPort", "cliEnabled", "cliTimeOut", "sshPort", "sshEnabled", "httpPort", "httpEnabled", "httpsPort",
				"httpsEnabled", "sshPassword", "clientTimeOut", "clientTLS", "restPort", "restEnabled", "restsPort", "restsEnabled",
				"restTimeOut"};
		h.put("I_ReviseSystemParams", c -> {
			Store.Item kept = Store.get("I_SYSPARMS", c.handle());
			Structure s = kept == null ? Structs.make("I_SYSPARMS") : (Structure) kept.data.clone();
			for (int i = 0; i < members.length; i++)
				if (members[i].equals("sshPassword"))
					Structs.str(s, members[i], c.string(0));
				else
					Structs.num(s, members[i], c.num(i + 1));
			keep(c.handle(), s);
			return 0;
		});
	}

	/** Keeps the record as the server's (or a switch's) settings of its kind. */
	private static void keep(int handle, Structure s)
	{
		Store.Item kept = Store.get(Structs.type(s), handle);
		if (kept != null)
		{
			Store.revise(kept, s);
			return;
		}
		Store.Item item = new Store.Item(handle, handle, s);
		Store.kind(Structs.type(s)).put(handle, item);
		Store.fire(Store.REVISE, item);
	}

	/**
	 * At a logon to the server: whether it is an external server, the address the client
	 * connected to, and the authentication settings the server starts with (local logon first,
	 * the usual RADIUS and TACACS+ ports, timeouts and retransmissions).
	 */
	static void logon(Call c, int server)
	{
		c.num(3, EXTERNAL ? 1 : 0);
		serverAddress = address(Structs.str((Structure) c.arg(0), "ProxyIPAdr"));
		if (Store.get("I_AAAPARMS", server) != null)
			return;
		Structure aaa = Structs.make("I_AAAPARMS");
		Structs.num(aaa, "localPriority", 1);
		for (String radius : new String[] {"radiusPrimPort", "radiusSecPort"})
			Structs.num(aaa, radius, 1812);
		for (String tacacs : new String[] {"tacasPrimPort", "tacasSecPort"})
			Structs.num(aaa, tacacs, 49);
		Structs.num(aaa, "radiusTimeout", 5);
		Structs.num(aaa, "radiusMaxRetrans", 3);
		Structs.num(aaa, "tacasTimeout", 5);
		keep(server, aaa);
	}

	/** A discovered switch's address on the loopback network: 127.0 and the MAC's last two bytes. */
	static void discovered(Structure properties, String mac)
	{
		if (!EXTERNAL)
			return;
		long x = Long.parseLong(mac.substring(8, 10), 16), y = Long.parseLong(mac.substring(10, 12), 16);
		Structs.num(properties, "IpAddress", 127 | x << 16 | y << 24);
		Structs.num(properties, "Server1IpAddress", serverAddress);
	}

	/** The IPv4 address of a host name or address, first octet in the lowest byte; 0 if it has none. */
	private static long address(String host)
	{
		try
		{
			InetAddress a = InetAddress.getByName(host);
			if (!(a instanceof Inet4Address))
				return 0;
			byte[] b = a.getAddress();
			return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (long) (b[3] & 0xff) << 24;
		}
		catch (IOException e)
		{
			return 0;
		}
	}
}
