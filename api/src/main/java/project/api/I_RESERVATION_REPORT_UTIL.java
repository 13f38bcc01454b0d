/*
 * Mirrors a two-integer native record that pairs a device member id with a Util value, and
 * converts it into a ReservationReportUtil. Members are registered as DeviceMemberId then Util
 * with 1-byte alignment. The copy constructor and clone duplicate values through initFrom.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.ReservationReportUtil;

class I_RESERVATION_REPORT_UTIL extends Structure {

	public Int32 DeviceMemberId = new Int32(0);
	public Int32 Util = new Int32(0);

	public I_RESERVATION_REPORT_UTIL() {
		init(new Parameter[] { DeviceMemberId, Util }, (short) 1);
	}

	
	public I_RESERVATION_REPORT_UTIL(I_RESERVATION_REPORT_UTIL val) {
		this();
		initFrom(val);
	}

	/**
	 * The argument order follows the layout order, device member id first, and the init list must
	 * stay the same as in the no-argument constructor.
	 */
	public I_RESERVATION_REPORT_UTIL(int deviceMemberId, int util) {
		init(new Parameter[] { DeviceMemberId, Util }, (short) 1);
		this.DeviceMemberId.setValue(deviceMemberId);
		this.Util.setValue(util);
	}

	public Object clone() {
		I_RESERVATION_REPORT_UTIL that = new I_RESERVATION_REPORT_UTIL();
		that.initFrom(this);
		return that;
	}

	public ReservationReportUtil toObject() {
		ReservationReportUtil reportDeviceMember = new ReservationReportUtil();

		// The setters run in the reverse of layout order; this is harmless because each one reads
		// a single independent field.
		reportDeviceMember.setUtil((int) Util.getValue());
		reportDeviceMember.setDeviceMemberId((int) DeviceMemberId.getValue());

		return reportDeviceMember;
	}
}
