package project.api.data;

/**
 * Pairs one report id with one device member id; both default to 0 until set.
 */
public class ReservationReportDeviceMember extends BaseObject {

	/**
	 * Default constructor
	 */
	public ReservationReportDeviceMember() {
		// Type code 138 marks this pairing. The class has no copy constructor or update method.
		setObjectType(OBJ_TYPE_RESERVATION_REPORT_DEVICE_MEMBER);
	} // End default constructor

	/**
	 * Gets report id.
	 * 
	 * @return Report database id.
	 */
	public int getReportId() {
		return (this.reportId);
	}

	/**
	 * Sets report id.
	 * 
	 * @param val
	 *            Report database id.
	 */
	public void setReportId(int val) {
		this.reportId = val;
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

	// report id
	private int reportId = 0;

	// device member id
	private int deviceMemberId = 0;
	
	private static final long serialVersionUID = 1L;
} // End class ReservationReportDeviceMember
