package main.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.RowSorter;
import javax.swing.SortOrder;

import org.junit.jupiter.api.Test;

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
		ReservationTable table = new ReservationTable();
		ArrayList<PacketReservation> resv = new ArrayList<PacketReservation>();
		// Early February, mid and late January: the start texts ("dd-MMM-yyyy ...") order
		// differently from the times.
		resv.add(reservation(32 * 24 * hour, 33 * 24 * hour, "bob"));
		resv.add(reservation(9 * 24 * hour, 10 * 24 * hour, "carol"));
		resv.add(reservation(30 * 24 * hour, 31 * 24 * hour, "alice"));
		table.addReservations(resv);

		RowSorter<?> sorter = table.getRowSorter();
		sorter.setSortKeys(List.of(new RowSorter.SortKey(0, SortOrder.ASCENDING)));
		assertEquals(List.of("carol", "alice", "bob"), users(table));

		sorter.setSortKeys(List.of(new RowSorter.SortKey(0, SortOrder.DESCENDING)));
		assertEquals(List.of("bob", "alice", "carol"), users(table));

		sorter.setSortKeys(List.of(new RowSorter.SortKey(2, SortOrder.ASCENDING)));
		assertEquals(List.of("alice", "bob", "carol"), users(table));
	}
}
