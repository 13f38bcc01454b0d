package project.api.data;

/**
 * Holds one utilization value for one device member; both default to 0 until set.
 */
public class ReservationReportUtil extends BaseObject {

	/**
	 * Default constructor
	 */
	public ReservationReportUtil() {
		// Type code 139 marks these values. The class has no copy constructor or update method.
		setObjectType(OBJ_TYPE_RESERVATION_REPORT_UTIL);
	} // End default constructor

	/**
	 * Gets the utilization value.
	 * 
	 * @return Utilization value.
	 */
	public int getUtil() {
		return (this.util);
	}

	/**
	 * Sets the utilization value.
	 * 
	 * @param val
	 *            Utilization value.
	 */
	public void setUtil(int val) {
		this.util = val;
	}

	/**
	 * Gets device member's id.
	 * 
	 * @return Device member's database id.
	 */
	public int getDeviceMemberId() {
		return (this.deviceMemberId);
	}

	/**
	 * Sets device member id.
	 * 
	 * @param val
	 *            Device member's database id.
	 */
	public void setDeviceMemberId(int val) {
		this.deviceMemberId = val;
	}

	// value
	private int util = 0;

	// device member id
	private int deviceMemberId = 0;
	
	private static final long serialVersionUID = 1L;
} // End class ReservationReportUtil
