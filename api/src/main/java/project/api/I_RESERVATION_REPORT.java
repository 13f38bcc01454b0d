/*
 * Mirrors a native reservation-report settings record of twelve members and converts it to and
 * from ReservationReport. Both field-setting constructors register the members in one fixed order
 * with 1-byte alignment. The ReservationReport constructor copies each value in, turning the
 * weekend flag into 1 or 0. toObject builds a new ReservationReport from the stored values,
 * narrowing the signed fields to int and passing the two unsigned range fields on unnarrowed.
 * clone and the copy constructor duplicate values through initFrom.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

import project.api.data.ReservationReport;

class I_RESERVATION_REPORT extends Structure {
	public Int32 Id = new Int32(0);
	public AnsiString Name = new AnsiString(51);
	public AnsiString Desc = new AnsiString(251);
	public Int32 RangeType = new Int32(0);
	/**
	 * FromRange and ToRange are unsigned 32-bit, unlike the signed fields around them, so they can
	 * hold values above 2^31 − 1.
	 */
	public UInt32 FromRange = new UInt32(0);
	public UInt32 ToRange = new UInt32(0);
	public Int32 ExcludeFromRange = new Int32(0);
	public Int32 ExcludeToRange = new Int32(0);
	public Int32 ExcludeWeekends = new Int32(0);
	public Int32 UserId = new Int32(0);
	public AnsiString FilterName = new AnsiString(51);
	public AnsiString FilterIfc = new AnsiString(500 + 1);

	public I_RESERVATION_REPORT() {
		// The member order here is the native field order and must match the list in the
		// ReservationReport constructor.
		init(new Parameter[] { Id, Name, Desc, RangeType, FromRange, ToRange, ExcludeFromRange, ExcludeToRange,
				ExcludeWeekends, UserId, FilterName, FilterIfc }, (short) 1);
	}
	
	public I_RESERVATION_REPORT(I_RESERVATION_REPORT val) {
		this();
		initFrom(val);
	}

	public I_RESERVATION_REPORT(ReservationReport reportSettings) {
		init(new Parameter[] { Id, Name, Desc, RangeType, FromRange, ToRange, ExcludeFromRange, ExcludeToRange,
				ExcludeWeekends, UserId, FilterName, FilterIfc }, (short) 1);
		this.Id.setValue(reportSettings.getObjectId());
		this.Name.setValue(reportSettings.getObjectName());
		this.Desc.setValue(reportSettings.getDescription());
		this.RangeType.setValue(reportSettings.getRangeType());
		this.FromRange.setValue(reportSettings.getFromRange());
		this.ToRange.setValue(reportSettings.getToRange());
		this.ExcludeFromRange.setValue(reportSettings.getExcludeFromRange());
		this.ExcludeToRange.setValue(reportSettings.getExcludeToRange());
		// Stored as 1 for true and 0 for false.
		this.ExcludeWeekends.setValue(reportSettings.getExcludeWeekends() ? 1 : 0);
		this.UserId.setValue(reportSettings.getUserId());
		this.FilterName.setValue(reportSettings.getFilterName());
		this.FilterIfc.setValue(reportSettings.getFilterIfc());
	}

	public Object clone() {
		I_RESERVATION_REPORT that = new I_RESERVATION_REPORT();
		that.initFrom(this);
		return that;
	}

	public ReservationReport toObject() {
		ReservationReport reportSettings = new ReservationReport();
		
		reportSettings.setObjectId((int) Id.getValue());
		reportSettings.setObjectName(Name.getValue());
		reportSettings.setDescription(Desc.getValue());
		reportSettings.setRangeType((int) RangeType.getValue());
		// No int cast is applied to the UInt32 values, so a value such as 3000000000 is not
		// wrapped to a negative number at this step.
		reportSettings.setFromRange(FromRange.getValue());
		reportSettings.setToRange(ToRange.getValue());
		reportSettings.setExcludeFromRange((int) ExcludeFromRange.getValue());
		reportSettings.setExcludeToRange((int) ExcludeToRange.getValue());
		// Only an exact 1 reads as true; any other stored value, including 2, reads as false.
		reportSettings.setExcludeWeekends(ExcludeWeekends.getValue() == 1 ? true : false);
		reportSettings.setUserId((int) UserId.getValue());
		reportSettings.setFilterName(FilterName.getValue());
		reportSettings.setFilterIfc(FilterIfc.getValue());

		return reportSettings;
	}
}
