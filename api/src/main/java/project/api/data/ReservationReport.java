package project.api.data;

import java.util.ArrayList;

/**
 * This class is used to create/manipulate a Reservation Report Object
 */
public class ReservationReport extends BaseObject {
	/**
	 * Default constructor
	 */
	public ReservationReport() {
		// Type code 137 marks reservation reports.
		setObjectType(OBJ_TYPE_RESERVATION_REPORT);
	} // End default constructor

	/**
	 * Copies one object into another
	 * 
	 * @param source
	 *            The object to copy.
	 */
	public ReservationReport(ReservationReport source) {
		this.setObjectName(source.getObjectName());
		this.setObjectId(source.getObjectId());
		this.setDescription(source.getDescription());
		this.setFilterIfc(source.getFilterIfc());
		this.setFilterName(source.getFilterName());
		this.setUserId(source.getUserId());
		this.setExcludeWeekends(source.getExcludeWeekends());
		this.setRangeType(source.getRangeType());
		this.setFromRange(source.getFromRange());
		this.setToRange(source.getToRange());
		this.setExcludeFromRange(source.getExcludeFromRange());
		this.setExcludeToRange(source.getExcludeToRange());
		// The member list is shared, not copied. Adding or removing members on either report
		// changes both.
		this.members = source.getMembers();
		setObjectType(OBJ_TYPE_RESERVATION_REPORT);
	} // End copy constructor

	/**
	 * Copies one object into another
	 * 
	 * @param source
	 *            The object to copy.
	 */
	public void update(ReservationReport source) {
		// Leaves the object id and the member list untouched; only the scalar and text fields are
		// refreshed.
		this.setObjectName(source.getObjectName());
		this.setDescription(source.getDescription());
		this.setFilterIfc(source.getFilterIfc());
		this.setFilterName(source.getFilterName());
		this.setUserId(source.getUserId());
		this.setExcludeWeekends(source.getExcludeWeekends());
		this.setRangeType(source.getRangeType());
		this.setFromRange(source.getFromRange());
		this.setToRange(source.getToRange());
		this.setExcludeFromRange(source.getExcludeFromRange());
		this.setExcludeToRange(source.getExcludeToRange());
	} // End update

	/**
	 * Returns the report name.
	 */
	public String toString() {
		return (this.getObjectName());
	}

	/**
	 * Get the report description.
	 * 
	 * @return Report description.
	 */
	public String getDescription() {
		return (this.desc.toString());
	}

	/**
	 * Sets report description.
	 * 
	 * @param n
	 *            Report description
	 */
	public void setDescription(String n) {
		this.desc.setLength(0); // erase buffer
		this.desc.append(n);
	}

	/**
	 * Gets all member IDs.
	 * 
	 * @return Member Ids.
	 */
	public ArrayList<Integer> getMembers() {
		// Returns the live list, so changes made through it change this report's members.
		return (this.members);
	}

	/**
	 * Returns a boolean if the id is a member of the members array.
	 * 
	 * @param id
	 *            Member id to compare.
	 * @return true or false
	 */
	public boolean isMember(int id) {
		// Linear scan. A null entry in the list throws here when it is unboxed.
		for (Integer member : this.members) {
			if (member.intValue() == id)
				return true;
		}
		return false;
	}

	/**
	 * Returns a boolean if the BaseObject is a member of the members array.
	 * This is an overloaded function of isMember(int id).
	 * 
	 * @param element
	 *            The member id to search.
	 * @return true or false
	 */
	public boolean isMember(BaseObject element) {
		// Compares by object id only; a null element throws.
		return (isMember(element.getObjectId()));
	}

	/**
	 * Adds all member IDs.
	 * 
	 * @param mbrs
	 *            New members database ids.
	 */
	public void setMembers(ArrayList<Integer> mbrs) {
		// Keeps the given list itself. A null list makes the other member methods throw.
		this.members = mbrs;
	}

	/**
	 * Adds a single member ID to the members collection.
	 * 
	 * @param id
	 *            New member database id.
	 */
	public void addMember(int id) {
		// There is no duplicate check, so the same id can appear more than once.
		this.members.add(Integer.valueOf(id));
	}

	/**
	 * Removes a single member ID from the members collection.
	 * 
	 * @param id
	 *            Member db id to remove.
	 */
	public void removeMember(int id) {
		// Removes only the first matching entry, and the break stops the loop once the list has
		// shifted. An id that isn't present is ignored.
		for (int i = 0; i < this.members.size(); i++) {
			if (this.members.get(i).intValue() == id) {
				this.members.remove(i);
				break;
			}
		}
	}

	/**
	 * Gets the size of the members array.
	 * 
	 * @return Member count for this report.
	 */
	public int getMemberCount() {
		return (this.members.size());
	}

	/**
	 * Gets report user.
	 * 
	 * @return Creator database id.
	 */
	public int getUserId() {
		return (this.user);
	}
	

	/**
	 * Sets report user.
	 * 
	 * @param val
	 *            Creator database id.
	 */
	public void setUserId(int val) {
		this.user = val;
	}

	/**
	 * Gets exclude weekends flag.
	 * 
	 * @return true or false.
	 */
	public boolean getExcludeWeekends() {
		return (this.excludeWeekends);
	}

	/**
	 * Sets exclude weekends flag.
	 * 
	 * @param val
	 *            true or false
	 */
	public void setExcludeWeekends(boolean val) {
		this.excludeWeekends = val;
	}

	/**
	 * Gets report range type flag.
	 * 
	 * @return Current range for this report. Defaults to 1.
	 */
	public int getRangeType() {
		return (this.rangeType);
	}

	/**
	 * Sets report range type flag.
	 * 
	 * @param val
	 *            Report range.
	 */
	public void setRangeType(int val) {
		this.rangeType = val;
	}

	/**
	 * Gets report start date.
	 * 
	 * @return Report start date.
	 */
	public long getFromRange() {
		return (this.fromRange);
	}

	/**
	 * Sets report start date.
	 * 
	 * @param val
	 *            Report start date.
	 */
	public void setFromRange(long val) {
		this.fromRange = val;
	}

	/**
	 * Gets report end date.
	 * 
	 * @return Report end date.
	 */
	public long getToRange() {
		return (this.toRange);
	}

	/**
	 * Sets report end date.
	 * 
	 * @param val
	 *            Report end date.
	 */
	public void setToRange(long val) {
		this.toRange = val;
	}

	/**
	 * Gets report exclude from range. Defaults to -1.
	 * 
	 * @return val
	 */
	public int getExcludeFromRange() {
		return (this.excludeFromRange);
	}

	/**
	 * Sets report exclude from range.
	 * 
	 * @param val
	 *            Value to set.
	 */
	public void setExcludeFromRange(int val) {
		this.excludeFromRange = val;
	}

	/**
	 * Gets report exclude to range. Defaults to -1.
	 * 
	 * @return val
	 */
	public int getExcludeToRange() {
		return (this.excludeToRange);
	}

	/**
	 * Sets report exclude to range.
	 * 
	 * @param val
	 *            Value to set.
	 */
	public void setExcludeToRange(int val) {
		this.excludeToRange = val;
	}

	/**
	 * Gets report filter name.
	 * 
	 * @return Current filter name.
	 */
	public String getFilterName() {
		return (this.filterName.toString());
	}

	/**
	 * Sets report filter name.
	 * 
	 * @param n
	 *            Filter name
	 */
	public void setFilterName(String n) {
		this.filterName.setLength(0);
		this.filterName.append(n);
	}

	/**
	 * Gets report filter interfaces.
	 * 
	 * @return Current filter interface list
	 */
	public String getFilterIfc() {
		return (this.filterIfc.toString());
	}
	

	/**
	 * Sets report filter interfaces.
	 * 
	 * @param n
	 *            Space separated filter interface list
	 */
	public void setFilterIfc(String n) {
		this.filterIfc.setLength(0);
		this.filterIfc.append(n);
	}

	/**
	 * Gets report filter interfaces.
	 * 
	 * @return Current filter interface list
	 */
	public ArrayList<Integer> getFilterIfcArrayList() {
		// Splitting on single spaces gives empty tokens for repeated spaces and for an empty
		// string, and those are skipped. Example: "3  7 12" gives [3, 7, 12], and "" gives an
		// empty list. Any non-numeric token throws NumberFormatException.
		String[] strIfc = getFilterIfc().split(" ");
		ArrayList<Integer> ifc = new ArrayList<Integer>();

		for (int x = 0; x < strIfc.length; x++) {
			if (!strIfc[x].isEmpty()) {
				ifc.add(Integer.parseInt(strIfc[x]));
			}
		}
		return (ifc);
	}

	/**
	 * Sets report filter interfaces.
	 * 
	 * @param ifc
	 *            Filter interface list
	 */
	public void setFilterIfcArrayList(ArrayList<Integer> ifc) {
		// Cleared first, so an empty list leaves an empty string, which reads back as an empty
		// list.
		this.filterIfc.setLength(0);
		if (ifc.size() > 0) {

			// space separated interface ids
			StringBuilder strIfc = new StringBuilder(500);
			for (int x = 0; x < ifc.size(); x++) {
				// Each id is followed by a space, and the trailing one is trimmed: [3, 7] becomes
				// "3 7". A null entry is written as "null" and fails when read back.
				strIfc.append("" + ifc.get(x) + " ");
			}
			this.filterIfc.append(strIfc.toString().trim());
		}
	}

	// Report description
	private StringBuffer desc = new StringBuffer(250);

	// Filter Name
	private StringBuffer filterName = new StringBuffer(50);

	// Filter Interfaces
	private StringBuffer filterIfc = new StringBuffer(500);

	// Members
	private ArrayList<Integer> members = new ArrayList<Integer>();

	// Report creator
	private int user;

	// Exclude weekends option
	private boolean excludeWeekends = false;

	// Report range type
	private int rangeType = 1;

	// Report start date
	private long fromRange = 0;

	// Report end date
	private long toRange = 0;

	// Exclude from range
	private int excludeFromRange = -1;

	// Exclude to range
	private int excludeToRange = -1;

	private static final long serialVersionUID = 1L;

} // End class ReservationReport
