package standin.ipath;

import com.jniwrapper.Structure;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library and its server: reservations and the
 * reservation reports computed from them. A reservation is kept with the times it was given and
 * the user logged on when it was made (id and name). A report is kept with its device ports
 * (report device members, which name the report once it has an id); its utilization is, per port,
 * the share (percent) of the report's range that the port's reservations cover, as the client
 * draws it: a reservation of the port itself, or of a topology (member 0) that holds the port in
 * one of its device packets, made by the report's user (0: anyone); the excluded daily range
 * (seconds of the UTC day, -1: none) and weekends (UTC) count neither way.
 */
final class Reservations
{
	private static final long DAY = 24 * 60 * 60 * 1000L;
	/** The object type of a device packet among a topology's members (DevicePacket's type code). */
	private static final int DEVICE_PACKET = 131;

	private Reservations()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		h.put("I_AddPacketReservation", c -> {
			Structure r = (Structure) c.structs().get(0).clone();
			for (Store.Item u : Store.items("I_USER"))
				if (Structs.str(u.data, "Name").equals(Store.user))
				{
					Structs.num(r, "userId", u.handle);
					Structs.str(r, "userName", Store.user);
				}
			Store.add(r, c.handle());
			return 0;
		});
		// Server, the report, the count of its device ports, the ports.
		h.put("I_AddReservationReport", c -> {
			Store.Item report = Store.add(c.structs().get(0), c.handle());
			members(report.handle, c.structs(), c.handle());
			return 0;
		});
		h.put("I_ReviseReservationReport", c -> {
			Store.Item report = Store.find(c.structs().get(0));
			if (report == null)
				return Store.fail("No reservation report with id " + Structs.id(c.structs().get(0)));
			Store.revise(report, c.structs().get(0));
			for (Store.Item m : members(report.handle))
				Store.delete(m);
			members(report.handle, c.structs(), c.handle());
			return 0;
		});
		// Its ports leave first, while the client still holds the report they name.
		h.put("I_DeleteReservationReport", c -> {
			Store.Item report = Store.find(c.structs().get(0));
			if (report == null)
				return Store.fail("No reservation report with id " + Structs.id(c.structs().get(0)));
			for (Store.Item m : members(report.handle))
				Store.delete(m);
			Store.delete(report);
			return 0;
		});
		// Server, report id, then the count and the utilization of each of its ports.
		h.put("I_GetReservationReportUtilzation", c -> {
			Store.Item report = Store.get("I_RESERVATION_REPORT", (int) c.num(1));
			if (report == null)
				return Store.fail("No reservation report with id " + c.num(1));
			List<Structure> utils = new ArrayList<Structure>();
			for (Store.Item m : members(report.handle))
			{
				Structure u = Structs.make("I_RESERVATION_REPORT_UTIL");
				long port = Structs.num(m.data, "DeviceMemberId");
				Structs.num(u, "DeviceMemberId", port);
				Structs.num(u, "Util", util(report.data, port));
				utils.add(u);
			}
			c.out(0, utils);
			return 0;
		});
	}

	private static List<Store.Item> members(int reportId)
	{
		List<Store.Item> list = new ArrayList<Store.Item>();
		for (Store.Item m : Store.items("I_RESERVATION_REPORT_DEVICE_MEMBER"))
			if (Structs.num(m.data, "ReservationReportId") == reportId)
				list.add(m);
		return list;
	}

	/** The report device members sent, under the report's id. */
	private static void members(int reportId, List<Structure> sent, int scope)
	{
		for (Structure s : sent)
			if (Structs.type(s).equals("I_RESERVATION_REPORT_DEVICE_MEMBER"))
			{
				Structure m = (Structure) s.clone();
				Structs.num(m, "ReservationReportId", reportId);
				Store.add(m, scope);
			}
	}

	/** The percent of the report's counted time that the port is reserved. */
	private static long util(Structure report, long port)
	{
		long now = Store.now(0).getTime();
		long from, to = now;
		switch ((int) Structs.num(report, "RangeType"))
		{
		case 1:
			from = Structs.num(report, "FromRange") * 1000;
			to = Structs.num(report, "ToRange") * 1000;
			break;
		case 2:
			from = now - DAY;
			break;
		case 3:
			from = now - 7 * DAY;
			break;
		case 4:
			from = now - 30 * DAY;
			break;
		case 5:
			from = now - 365 * DAY;
			break;
		default:
			from = now;
		}
		List<long[]> reserved = reserved(port, Structs.num(report, "UserId"));
		long total = 0, covered = 0;
		for (long[] part : counted(report, from, to))
		{
			total += part[1] - part[0];
			for (long[] r : reserved)
				covered += Math.max(0, Math.min(r[1], part[1]) - Math.max(r[0], part[0]));
		}
		return total == 0 ? 0 : Math.round(covered * 100.0 / total);
	}

	/** The port's reserved spans (start, end in ms), merged so none overlap. */
	private static List<long[]> reserved(long port, long user)
	{
		List<long[]> spans = new ArrayList<long[]>();
		for (Store.Item r : Store.items("I_PACKET_RESERVATION"))
		{
			long member = Structs.num(r.data, "memberid");
			if ((user == 0 || Structs.num(r.data, "userId") == user)
					&& (member == port || member == 0 && inTopology(port, Structs.num(r.data, "packetid"))))
				spans.add(new long[] {Structs.num(r.data, "startDateTime"), Structs.num(r.data, "endDateTime")});
		}
		spans.sort((a, b) -> Long.compare(a[0], b[0]));
		List<long[]> merged = new ArrayList<long[]>();
		for (long[] s : spans)
			if (!merged.isEmpty() && s[0] <= merged.get(merged.size() - 1)[1])
				merged.get(merged.size() - 1)[1] = Math.max(merged.get(merged.size() - 1)[1], s[1]);
			else if (s[1] > s[0])
				merged.add(s.clone());
		return merged;
	}

	/** Whether the topology holds the port in one of its device packets. */
	private static boolean inTopology(long port, long packetId)
	{
		for (Store.Item pm : Store.items("I_PACKET_MEMBER"))
			if (Structs.num(pm.data, "packetId") == packetId && Structs.num(pm.data, "memberType") == DEVICE_PACKET)
				for (Store.Item dpm : Store.items("I_DEVICE_PACKET_MEMBER"))
					if (Structs.num(dpm.data, "DevicePacketId") == Structs.num(pm.data, "memberId")
							&& Structs.num(dpm.data, "DeviceMemberId") == port)
						return true;
		return false;
	}

	/** The parts of from..to that count: day by day (UTC), without weekends or the daily range if excluded. */
	private static List<long[]> counted(Structure report, long from, long to)
	{
		long exFrom = Structs.num(report, "ExcludeFromRange") * 1000, exTo = Structs.num(report, "ExcludeToRange") * 1000;
		boolean weekends = Structs.num(report, "ExcludeWeekends") != 0;
		List<long[]> parts = new ArrayList<long[]>();
		for (long day = Math.floorDiv(from, DAY) * DAY; day < to; day += DAY)
		{
			int weekday = Store.utc(new java.util.Date(day)).get(Calendar.DAY_OF_WEEK);
			if (weekends && (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY))
				continue;
			List<long[]> kept = new ArrayList<long[]>();
			if (exFrom < 0 || exTo < 0 || exFrom == exTo)
				kept.add(new long[] {day, day + DAY});
			else if (exFrom < exTo)
			{
				kept.add(new long[] {day, day + exFrom});
				kept.add(new long[] {day + exTo, day + DAY});
			}
			else
				kept.add(new long[] {day + exTo, day + exFrom});
			for (long[] k : kept)
				if (Math.min(k[1], to) > Math.max(k[0], from))
					parts.add(new long[] {Math.max(k[0], from), Math.min(k[1], to)});
		}
		return parts;
	}
}
