/*
 * Size limits for reservation report names, descriptions and filters, and the codes for a report's
 * time range.
 */
package project.api.constants;

public class ReservationReportConstants
{
    public static final int I_RESERVATION_REPORT_NAME_LEN					= 51;
    public static final int I_RESERVATION_REPORT_DESC_LEN					= 251;

    public static final int I_RESERVATION_REPORT_FILTER_NAME_LEN			= 51;
    public static final int I_RESERVATION_REPORT_FILTER_IFC_LEN				= 501;

    /**
     * Range codes run from 0x01 to 0x05 with no zero, so an int left at 0 matches none of them.
     */
    public static final int I_RESERVATION_REPORT_RANGE_CUSTOM				= 0x01;
    public static final int I_RESERVATION_REPORT_RANGE_DAY					= 0x02;
    public static final int I_RESERVATION_REPORT_RANGE_WEEK					= 0x03;
    public static final int I_RESERVATION_REPORT_RANGE_MONTH				= 0x04;
    public static final int I_RESERVATION_REPORT_RANGE_YEAR					= 0x05;
}
