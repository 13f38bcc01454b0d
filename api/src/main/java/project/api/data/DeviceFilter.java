/*
 * Holds three optional device filter criteria: a name filter, an array of interfaces and a list of
 * ranges. Each criterion counts as active when the name is non-empty, the interface array is
 * non-null, or the range list is non-empty, and a new filter has none active.
 */
package project.api.data;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;

/**
 *
 * A device filter
 *
 */
public class DeviceFilter extends BaseObject
{
	public DeviceFilter()
	{
		setDataFlavor(new DataFlavor (DeviceFilter.class,"application/x-java-jvm-local-objectref;class=project.api.data.DeviceFilter"));
	}

	public boolean isNameFiltered()
	{
		// After setNameFilter(null) this throws NullPointerException.
		return !nameFilter.isEmpty();
	}

	public void setNameFilter(String val)
	{
		nameFilter = val;
	}

	public String getNameFilter()
	{
		return nameFilter;
	}

	/**
	 * A non-null but empty array still counts as an active interface filter.
	 */
	public boolean isIfcFiltered()
	{
		return ifcFilter != null;
	}

	public void setIfcFilter(Object[] val)
	{
		ifcFilter = val;
	}

	public Object[] getIfcFilter()
	{
		return ifcFilter;
	}

	/**
	 * After setRangeFilter(null) this throws NullPointerException.
	 */
	public boolean isRangeFiltered()
	{
		return !ranges.isEmpty();
	}

	public void setRangeFilter(ArrayList<Pair> val)
	{
		ranges = val;
	}

	public ArrayList<Pair> getRangeFilter()
	{
		return ranges;
	}

	private String nameFilter = "";                 // Name filter
	private Object[] ifcFilter = null;              // Interface filter
	private ArrayList<Pair> ranges = new ArrayList<Pair>(); // Range filters

	private static final long serialVersionUID = 1L;
}
