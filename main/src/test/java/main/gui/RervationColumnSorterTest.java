package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.swing.RowSorter;
import javax.swing.SortOrder;

import org.junit.jupiter.api.Test;

import main.global.GlobalVar;

import project.api.data.PacketReservation;

/** ReservationTable sorts its rows through RervationColumnSorter when a column header is sorted. */
class RervationColumnSorterTest
{
	private static PacketReservation reservation(long start, long end, String user)
	{
		PacketReservation r = new PacketReservation();
		r.setStartDateTime(start);
		r.setEndDateTime(end);
		r.setUserName(user);
		return r;
	}

	private static List<String> users(ReservationTable table)
	{
		List<String> names = new ArrayList<String>();
		for (int row = 0; row < table.getModel().getRowCount(); row++)
			names.add((String) table.getModel().getValueAt(row, 2));
		return names;
	}

	@Test
	void sortsByStartTimeAndByUser()
	{
		long hour = 60 * 60 * 1000L;
		// The logon sets the user's time zone, in which the table shows the times.
		GlobalVar.timeZoneSettings.setTimeZone(TimeZone.getTimeZone("UTC"));
		ReservationTable table = new ReservationTable();
		ArrayList<PacketReservation> resv = new ArrayList<PacketReservation>();
		// Early February, mid and late January: the start texts ("dd-MMM-yyyy ...") order
		// differently from the times.
		resv.add(reservation(32 * 24 * hour, 33 * 24 * hour, "bob"));
		resv.add(reservation(9 * 24 * hour, 10 * 24 * hour, "carol"));
		resv.add(reservation(30 * 24 * hour, 31 * 24 * hour, "alice"));
		table.addReservations(resv);

		// The table starts sorted on column 0 ascending; rows added later stay unsorted until the
		// sort order changes, as a header click does.
		RowSorter<?> sorter = table.getRowSorter();
		sorter.toggleSortOrder(0);
		assertEquals(List.of("bob", "alice", "carol"), users(table));

		sorter.toggleSortOrder(0);
		assertEquals(List.of("carol", "alice", "bob"), users(table));

		sorter.setSortKeys(List.of(new RowSorter.SortKey(2, SortOrder.ASCENDING)));
		assertEquals(List.of("alice", "bob", "carol"), users(table));
	}
}
