/*
 * Compares two table rows, each an ArrayList, by the cell at one column index, in either
 * direction. Before comparing, it normalizes each cell to a comparable value or to null, and nulls
 * always go last.
 */
package main.gui.PacketManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.JTable;

import project.api.data.Subport;

class ColumnSorter implements Comparator {
	int colIndex;
	boolean ascending;
	JTable table;
	ColumnSorter(int colIndex, boolean ascending, JTable t) {
		this.colIndex = colIndex;
		this.ascending = ascending;
		table = t;
	}
	@SuppressWarnings("rawtypes")
	@Override
	public int compare(Object a, Object b) {
		ArrayList v1 = (ArrayList) a;
		ArrayList v2 = (ArrayList) b;
		Object o1 = v1.get(colIndex);
		Object o2 = v2.get(colIndex);

		if (o1 == null || o2 == null) {
		} else if (colIndex == 0) {
			if (table instanceof DashboardRealTimeTable) {
				if (!(v1.get(2) instanceof Subport))
					o1 = null;
				if (!(v2.get(2) instanceof Subport))
					o2 = null;
			} else {
				if (!(v1.get(3) instanceof Subport))
					o1 = null;
				if (!(v2.get(3) instanceof Subport))
					o2 = null;
			}
		} else if ((o1.toString().contains("%") || o2.toString().contains("%"))) {
			if (o1 instanceof String) {
				if (o1.toString().isEmpty() || !o1.toString().contains("%"))
					o1 = null;
				else {
					o1 = new BigDecimal(((String) o1).trim().replace("%", "")).divide(BigDecimal.valueOf(100));
				}
			}
			if (o2 instanceof String) {
				if (o2.toString().isEmpty() || !o2.toString().contains("%"))
					o2 = null;
				else {
					o2 = new BigDecimal(((String) o2).trim().replace("%", "")).divide(BigDecimal.valueOf(100));
				}
			}
		} else if (o1 instanceof StatsObject || o2 instanceof StatsObject) {
			if (o1 instanceof StatsObject) {
				o1 = ((StatsObject)o1).getValue();
			} else {
				o1 = null;
			}
			if (o2 instanceof StatsObject) {
				o2 = ((StatsObject)o2).getValue();
			} else {
				o2 = null;
			}
		} else {
			// Empty strings count as null so blank cells sink to the end.
			if (o1.toString().length() == 0)
				o1 = null;
			if (o2.toString().length() == 0)
				o2 = null;
		}
		// The null checks come before the direction is applied, so missing values stay last in
		// both ascending and descending order.
		if (o1 == null && o2 == null)
			return 0;

		if (o1 == null)
			return 1;
		if (o2 == null)
			return -1;

		// Comparable values use their natural order. Anything else falls back to comparing
		// toString text.
		if (o1 instanceof Comparable) {
			if (ascending) {
				return ((Comparable) o1).compareTo(o2);
			} else {
				return ((Comparable) o2).compareTo(o1);
			}
		}
		if (ascending) {
			return o1.toString().compareTo(o2.toString());
		} else {
			return o2.toString().compareTo(o1.toString());
		}
	}
}
