/*
 * Mirrors a two-integer native record that pairs a reservation report id with a device member id,
 * and converts it into a ReservationReportDeviceMember. Members are registered as
 * ReservationReportId then DeviceMemberId with 1-byte alignment. The pair constructor fills both,
 * and the copy constructor and clone duplicate them through initFrom.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.ReservationReportDeviceMember;

class I_RESERVATION_REPORT_DEVICE_MEMBER extends Structure {

	public Int32 ReservationReportId = new Int32(0);
	public Int32 DeviceMemberId = new Int32(0);

	public I_RESERVATION_REPORT_DEVICE_MEMBER() {
		// This order must match both the native layout and the list in the pair constructor.
		init(new Parameter[] { ReservationReportId, DeviceMemberId }, (short) 1);
	}
	
	public I_RESERVATION_REPORT_DEVICE_MEMBER(I_RESERVATION_REPORT_DEVICE_MEMBER val) {
		this();
		initFrom(val);
	}

	/**
	 * Both parameters are int, so swapping the arguments compiles without warning and silently
	 * stores the ids in the wrong fields.
	 */
	public I_RESERVATION_REPORT_DEVICE_MEMBER(int reportId, int deviceMemberId) {
		init(new Parameter[] { ReservationReportId, DeviceMemberId }, (short) 1);
		this.ReservationReportId.setValue(reportId);
		this.DeviceMemberId.setValue(deviceMemberId);
	}

	public Object clone() {
		I_RESERVATION_REPORT_DEVICE_MEMBER that = new I_RESERVATION_REPORT_DEVICE_MEMBER();
		that.initFrom(this);
		return that;
	}

	public ReservationReportDeviceMember toObject() {
		ReservationReportDeviceMember reportDeviceMember = new ReservationReportDeviceMember();

		reportDeviceMember.setReportId((int) ReservationReportId.getValue());
		reportDeviceMember.setDeviceMemberId((int) DeviceMemberId.getValue());

		return reportDeviceMember;
	}
}
