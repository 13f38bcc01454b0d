package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.CommandError;
import project.api.data.ReservationReport;
import project.api.data.ReservationReportDeviceMember;
import project.api.data.ReservationReportUtil;

/**
 * Wrappers over the native reservation report functions. Add and revise report problems through an
 * error list. The other methods use _Status, where zero means success.
 */
public class ReservationReportAPI extends BaseAPI {
	/**
	 * Adds a reservation report.
	 * 
	 * @param handle
	 *            Handle to the switch.
	 * @param report
	 *            Contains information for add a reservation report.
	 * @return An empty Arraylist if succeed. If error happens, the non-empty
	 *         ArrayList<CommandError> stores the error information about how to
	 *         validate the report parameters.
	 */
	public ArrayList<CommandError> addReservationReport(int handle,
			ReservationReport report) {
		// input: hServer as Integer
		Int32 _hServer = new Int32(handle);

		// input: pReservationReport as I_RESERVATION_REPORT
		I_RESERVATION_REPORT _Report = new I_RESERVATION_REPORT(report);
		Pointer _pReport = new Pointer(_Report);

		// input: pnReservationReportDeviceMemberCount as Integer
		// input: ppReservationReportDeviceMember as
		// I_RESERVATION_REPORT_DEVICE_MEMBER
		ArrayList<Integer> mems = report.getMembers();
		// The count is passed by value next to the array. It must equal the number of elements set
		// below.
		Int32 _Count = new Int32(mems.size());
		ComplexArray _Members = new ComplexArray(
				new I_RESERVATION_REPORT_DEVICE_MEMBER(), mems.size());
		// Each member becomes one native struct pairing the report's object id with a member id.
		// For example, members [5, 9] of report 3 give (3,5) and (3,9).
		for (int i = 0; i < mems.size(); ++i) {
			_Members.setElement(i,
					new I_RESERVATION_REPORT_DEVICE_MEMBER(report.getObjectId(),
							mems.get(i)));
		}
		// With no members, this points at a zero-length array and _Count is zero.
		Pointer _pMembers = new Pointer(_Members);

		// output: pnErrorCount as Integer
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		// Empty until the native call. If errors are reported, the call sets this array and
		// _ErrorCount.
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		// call the remote function
		Function _iAdd = _ipath.getFunction("I_AddReservationReport");
		_iAdd.invoke(_Status, new Parameter[] {_hServer, _pReport, _Count, _pMembers, _pErrorCount, _ppErrors});
		
		// The outcome comes from the error list, not _Status. An empty list means success.
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}

	/**
	 * Revises a reservation report.
	 * 
	 * @param handle
	 *            Handle to the switch.
	 * @param report
	 *            Contains information for revise a reservation report.
	 * @return An empty Arraylist if succeed. If error happens, the non-empty
	 *         ArrayList<CommandError> stores the error information about how to
	 *         validate the report parameters.
	 */
	public ArrayList<CommandError> reviseReservationReport(int handle,
			ReservationReport report) {
		// input: hServer as Integer
		Int32 _hServer = new Int32(handle);

		// input: pReservationReport as I_RESERVATION_REPORT
		I_RESERVATION_REPORT _Report = new I_RESERVATION_REPORT(report);
		Pointer _pReport = new Pointer(_Report);

		// input: pnReservationReportDeviceMemberCount as Integer
		// input: ppReservationReportDeviceMember as
		// I_RESERVATION_REPORT_DEVICE_MEMBER
		ArrayList<Integer> mems = report.getMembers();
		Int32 _Count = new Int32(mems.size());
		ComplexArray _Members = new ComplexArray(
				new I_RESERVATION_REPORT_DEVICE_MEMBER(), mems.size());
		for (int i = 0; i < mems.size(); ++i) {
			_Members.setElement(i,
					new I_RESERVATION_REPORT_DEVICE_MEMBER(report.getObjectId(),
							mems.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);

		// output: pnErrorCount as Integer
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		// call the remote function
		Function _iRevise = _ipath.getFunction("I_ReviseReservationReport");
		_iRevise.invoke(_Status, new Parameter[] {_hServer, _pReport, _Count, _pMembers, _pErrorCount, _ppErrors});

		// Same as add: the returned list, not _Status, tells whether the revise worked.
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}

	/**
	 * Deletes a reservation report.
	 * 
	 * @param handle
	 *            Handle to the switch.
	 * @param report
	 *            Contains information for delete a reservation report.
	 * @return If the report is deleted successfully.
	 */
	public boolean deleteReservationReport(int handle, ReservationReport report) {
		boolean success = false;

		// input: hServer as Integer
		Int32 _hServer = new Int32(handle);

		// input: pReservationReport as I_RESERVATION_REPORT
		I_RESERVATION_REPORT _Report = new I_RESERVATION_REPORT(report);
		Pointer _pReport = new Pointer(_Report);

		// call the remote function
		Function _iDelete = _ipath.getFunction("I_DeleteReservationReport");
		_iDelete.invoke(_Status, new Parameter[] {_hServer, _pReport });

		// Unlike add and revise, delete reports through the status code and fetches the server
		// error on failure.
		if(_Status.getValue() == 0)
			success = true;
		else
			getServerError(handle);

		return success;
	}

    public ArrayList<ReservationReport> getAllReservationReports(int handle) 
    {
    	// input: hServer as Integer
        Int32 _hServer = new Int32(handle);

        // input: pReservationReportCount as Integer
        Int32 _Count = new Int32(0);
        Pointer _pCount = new Pointer(_Count);
        
        // output: ppReservationReport as I_RESERVATION_REPORT
        ComplexArray _Reports = new ComplexArray(new I_RESERVATION_REPORT(), 0);
        ExternalArrayPointer _pReports = new ExternalArrayPointer(_Reports);
        Pointer _ppReports = new Pointer(_pReports);

        // call the remote function
        Function _iGetAll = _ipath.getFunction("I_GetReservationReport");
        _iGetAll.invoke(_Status, new Parameter[]{ _hServer, _pCount, _ppReports});
        
        ArrayList<ReservationReport> reports = new ArrayList<ReservationReport>();
        I_RESERVATION_REPORT _element = null;
        if(_Status.getValue() == 0)
        {
        	int count = (int)_Count.getValue();
        	if(count > 0) // records
        	{
        		// Fills _Reports with count elements from the native array. getElement before this
        		// sees an empty array.
        		_pReports.readArray(count);
        		for(int i=0; i<count; i++)
        		{
        			_element = (I_RESERVATION_REPORT)_Reports.getElement(i);
        			reports.add(_element.toObject());
        		}
        		
        		// free the array memory allocated by the library
        		Function _iMemFree = _ipath.getFunction("I_MemFree");
        		// The library's array is released only after every record is converted, and only
        		// when count is positive.
        		_iMemFree.invoke(null, _pReports);
        	}
        }
        else // error occurred
        {
        	getServerError(handle);
        }
        
        // Empty both on error and when there are no reports.
        return reports;
    }

	/**
	 * Retrieves all reservation report device members.
	 * 
	 * @param handle
	 *            Handle to the switch.
	 * @return An ArrayList of ReservationReportDeviceMember if the call is
	 *         succeeded. Null if error happens.
	 */
    public ArrayList<ReservationReportDeviceMember> getAllReservationReportDeviceMembers(int handle) 
    {
    	// Stays null unless the call succeeds. Null means error; an empty list means no members.
    	ArrayList<ReservationReportDeviceMember> deviceMembers = null;
    	
    	// input: hServer as Integer
        Int32 _hServer = new Int32(handle);

        // input: pReservationReportDeviceMemberCount as Integer
        Int32 _Count = new Int32(0);
        Pointer _pCount = new Pointer(_Count);
        
        // output: ppReservationReportDeviceMember as I_RESERVATION_REPORT_DEVICE_MEMBER
        ComplexArray _DeviceMembers = new ComplexArray(new I_RESERVATION_REPORT_DEVICE_MEMBER(), 0);
        ExternalArrayPointer _pDeviceMembers = new ExternalArrayPointer(_DeviceMembers);
        Pointer _ppDeviceMembers = new Pointer(_pDeviceMembers);

        // call the remote function
        Function _iGetAll = _ipath.getFunction("I_GetReservationReportDeviceMembers");
        _iGetAll.invoke(_Status, new Parameter[]{ _hServer, _pCount, _ppDeviceMembers});
        
        I_RESERVATION_REPORT_DEVICE_MEMBER _element = null;
        if(_Status.getValue() == 0)
        {
        	// Created only on success, unlike getAllReservationReports, which returns an empty
        	// list on error too.
        	deviceMembers = new ArrayList<ReservationReportDeviceMember>();
        	int count = (int)_Count.getValue();
        	if(count > 0) // records
        	{
        		_pDeviceMembers.readArray(count);
        		for(int i=0; i<count; i++)
        		{
        			_element = (I_RESERVATION_REPORT_DEVICE_MEMBER)_DeviceMembers.getElement(i);
        			deviceMembers.add(_element.toObject());
        		}
        		
        		// free the array memory allocated by the library
        		Function _iMemFree = _ipath.getFunction("I_MemFree");
        		// Freed after conversion, and skipped when count is zero.
        		_iMemFree.invoke(null, _pDeviceMembers);
        	}
        }
        else // error occurred
        {
        	getServerError(handle);
        }
        
        return deviceMembers;
    }

	/**
	 * Retrieves a reservation report's utilization given a reservation report
	 * ID.
	 * 
	 * @param handle
	 *            Handle to the switch.
	 * @param reportId
	 *            The report ID you want to retrieve.
	 * @return An ArrayList of ReservationReportUtil if the call is succeeded.
	 *         Null if error happens.
	 */
    public ArrayList<ReservationReportUtil> getReservationReportUtil(int handle, int reportId) 
    {
    	ArrayList<ReservationReportUtil> utils = null;
    	
    	// input: hServer as Integer
        Int32 _hServer = new Int32(handle);
        
        // input: nReservationReportId as Integer
        Int32 _ReportId = new Int32(reportId);

        // input: pnReservationReportUtilizationCount as Integer
        Int32 _Count = new Int32(0);
        Pointer _pCount = new Pointer(_Count);
        
        // output: ppReservationReportUtilization as I_RESERVATION_REPORT_UTIL
        ComplexArray _Utils = new ComplexArray(new I_RESERVATION_REPORT_UTIL(), 0);
        ExternalArrayPointer _pUtils = new ExternalArrayPointer(_Utils);
        Pointer _ppUtils = new Pointer(_pUtils);

        // call the remote function
        Function _iGetReport = _ipath.getFunction("I_GetReservationReportUtilzation");
        // The report id goes by value. The native side writes only the count and the array.
        _iGetReport.invoke(_Status, new Parameter[]{ _hServer, _ReportId, _pCount, _ppUtils});
        
        I_RESERVATION_REPORT_UTIL _element = null;
        if(_Status.getValue() == 0)
        {
        	// An empty list here means the report has no utilization records. Null means the call
        	// failed.
        	utils = new ArrayList<ReservationReportUtil>();
        	int count = (int)_Count.getValue();
        	if(count > 0) // records
        	{
        		_pUtils.readArray(count);
        		for(int i=0; i<count; i++)
        		{
        			_element = (I_RESERVATION_REPORT_UTIL)_Utils.getElement(i);
        			utils.add(_element.toObject());
        		}
        		
        		// free the array memory allocated by the library
        		Function _iMemFree = _ipath.getFunction("I_MemFree");
        		// Released only once every record is converted, and only when count is positive.
        		_iMemFree.invoke(null, _pUtils);
        	}
        }
        else // error occurred
        {
        	getServerError(handle);
        }
        
        return utils;
    }
}
