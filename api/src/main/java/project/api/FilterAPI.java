/*
 * Exposes native filter and filter-member operations on a server handle, looked up by name through
 * _ipath, and converts between Java Filter/FilterMember lists and native arrays. Each public
 * method wraps its arguments in jniwrapper types, copies any input list element by element into a
 * ComplexArray, and passes pointers through which the native side writes output counts and array
 * addresses. The call's return value lands in the inherited _Status field, which only the two
 * "get" methods read. Outputs are turned back into Java lists by getReturnFilters,
 * getReturnMembers or the inherited getErrors.
 */
package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.CommandError;
import project.api.data.Filter;
import project.api.data.FilterMember;

public class FilterAPI extends BaseAPI {	
	/**
	 * Returns the filters that I_GetFilters reports for the server; on a non-zero status it calls
	 * getServerError with the same handle and returns an empty list.
	 */
	public ArrayList<Filter> getFilters(int handle) {
		Int32 _hServer	= new Int32(handle);
		// Out-parameter: the native call writes the number of returned filters here through
		// _pCount, and getReturnFilters uses it to size the read.
		Int32 _count	= new Int32(0);
		Pointer _pCount		= new Pointer(_count);
		// A zero-length array: the native call points _pFilters at its own allocation, and
		// _ppFilters is the out-parameter that receives that address.
		ComplexArray _filters	= new ComplexArray(new I_FILTER(), 0);
		ExternalArrayPointer _pFilters	= new ExternalArrayPointer(_filters);
		Pointer _ppFilters = new Pointer(_pFilters);
		Function _iGetFilters = _ipath.getFunction("I_GetFilters");
		_iGetFilters.invoke(_Status, new Parameter[] {
				_hServer, _pCount, _ppFilters });
		ArrayList<Filter> filters = new ArrayList<Filter>();
		// _Status was filled by invoke just above, so it must be checked before any other native
		// call on this object overwrites it.
		if (_Status.getValue() == 0) {
			filters = getReturnFilters(_count, _pFilters, _filters);
		} else {
			getServerError(handle);
		}
		return filters;
	}
	
	/**
	 * Returns one untyped list: the filters written back by I_AddFilters first, then the
	 * CommandError entries. For example, with a returned filter count of 2 and an error count of
	 * 1, the list is Filter, Filter, CommandError, so callers must test each element's type.
	 * _Status is not examined here.
	 */
	public ArrayList<Object> addFilters(int handle, ArrayList<Filter> filters) {
		Int32 _hServer			= new Int32(handle);
		// The count passed to native code and the input array length both come from
		// filters.size(), so they always agree.
		Int32 _cnt				= new Int32(filters.size());
		ComplexArray _Members	= new ComplexArray(new I_FILTER(), filters.size());
		for (int i = 0; i < filters.size(); i++) {
			_Members.setElement(i, new I_FILTER(filters.get(i)));
		}
		// The input array is Java-allocated and passed by plain Pointer, unlike the outputs, whose
		// storage the native side supplies.
		Pointer _pMembers			= new Pointer(_Members);
		Int32 _FilterCount			= new Int32(0);
		Pointer _pFilterCount		= new Pointer(_FilterCount);
		ComplexArray _Filters		= new ComplexArray(new I_FILTER(), 0);
		ExternalArrayPointer _pFilters	= new ExternalArrayPointer(_Filters);
		Pointer _ppFilters			= new Pointer(_pFilters);
		Int32 _ErrorCount			= new Int32(0);
		Pointer _pErrorCount		= new Pointer(_ErrorCount);
		ComplexArray _Errors		= new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors	= new ExternalArrayPointer(_Errors);
		Pointer _ppErrors		= new Pointer(_pErrors);
		Function _iAddFilters = _ipath.getFunction("I_AddFilters");
		_iAddFilters.invoke(_Status, new Parameter[] {
				_hServer, _cnt, _pMembers, _pFilterCount, _ppFilters, _pErrorCount, _ppErrors });
		
		// Raw ArrayList because it holds both Filter and CommandError objects.
		ArrayList return_values = new ArrayList();
		return_values.addAll(getReturnFilters(_FilterCount, _pFilters, _Filters));
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));
		return return_values;
	}
		
	/**
	 * Same marshalling and result layout as addFilters, through I_CopyFilters: returned filters
	 * first, then errors.
	 */
	public ArrayList<Object> copyFilters(int handle, ArrayList<Filter> filters) {
		Int32 _hServer			= new Int32(handle);
		Int32 _cnt				= new Int32(filters.size());
		ComplexArray _Members	= new ComplexArray(new I_FILTER(), filters.size());
		for (int i = 0; i < filters.size(); i++) {
			_Members.setElement(i, new I_FILTER(filters.get(i)));
		}
		Pointer _pMembers			= new Pointer(_Members);
		Int32 _FilterCount			= new Int32(0);
		Pointer _pFilterCount		= new Pointer(_FilterCount);
		ComplexArray _Filters		= new ComplexArray(new I_FILTER(), 0);
		ExternalArrayPointer _pFilters	= new ExternalArrayPointer(_Filters);
		Pointer _ppFilters			= new Pointer(_pFilters);
		Int32 _ErrorCount			= new Int32(0);
		Pointer _pErrorCount		= new Pointer(_ErrorCount);
		ComplexArray _Errors		= new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors	= new ExternalArrayPointer(_Errors);
		Pointer _ppErrors		= new Pointer(_pErrors);
		Function _iCopyFilters = _ipath.getFunction("I_CopyFilters");
		_iCopyFilters.invoke(_Status, new Parameter[] {
				_hServer, _cnt, _pMembers, _pFilterCount, _ppFilters, _pErrorCount, _ppErrors });
		
		ArrayList return_values = new ArrayList();
		return_values.addAll(getReturnFilters(_FilterCount, _pFilters, _Filters));
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));
		return return_values;
	}
	
	/**
	 * Returns only the errors from I_ReviseFilters; when the reported error count is zero or
	 * negative it returns a new empty list without calling getErrors.
	 */
	public ArrayList<CommandError> reviseFilters(int handle, ArrayList<Filter> filters) {
		Int32 _hServer			= new Int32(handle);
		Int32 _cnt				= new Int32(filters.size());
		ComplexArray _Members	= new ComplexArray(new I_FILTER(), filters.size());
		for (int i = 0; i < filters.size(); i++) {
			_Members.setElement(i, new I_FILTER(filters.get(i)));
		}
		Pointer _pMembers			= new Pointer(_Members);
		Int32 _ErrorCount			= new Int32(0);
		Pointer _pErrorCount		= new Pointer(_ErrorCount);
		ComplexArray _Errors		= new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors	= new ExternalArrayPointer(_Errors);
		Pointer _ppErrors		= new Pointer(_pErrors);
		Function _iReviseFilters = _ipath.getFunction("I_ReviseFilters");
		_iReviseFilters.invoke(_Status, new Parameter[] {
				_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors });
		
		if (_ErrorCount.getValue() > 0)
			return getErrors(_ErrorCount, _pErrors, _Errors);
		else 
			return new ArrayList<CommandError>();
	}

	/**
	 * Returns whatever getErrors builds from the reported error count, with no check of _Status or
	 * of the count.
	 */
	public ArrayList<CommandError> deleteFilters(int handle, ArrayList<Filter> filters) {
		Int32 _hServer			= new Int32(handle);
		Int32 _cnt				= new Int32(filters.size());
		ComplexArray _Members	= new ComplexArray(new I_FILTER(), filters.size());
		for (int i = 0; i < filters.size(); i++) {
			_Members.setElement(i, new I_FILTER(filters.get(i)));
		}
		Pointer _pMembers			= new Pointer(_Members);
		Int32 _ErrorCount			= new Int32(0);
		Pointer _pErrorCount		= new Pointer(_ErrorCount);
		ComplexArray _Errors		= new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors	= new ExternalArrayPointer(_Errors);
		Pointer _ppErrors			= new Pointer(_pErrors);
		Function _iDeleteFilters = _ipath.getFunction("I_DeleteFilters");
		_iDeleteFilters.invoke(_Status, new Parameter[] {
				_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors });
		
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}

	/**
	 * Lists the members of one filter id; like getFilters, a non-zero status leads to
	 * getServerError and an empty list.
	 */
	public ArrayList<FilterMember> getMembers(int handle, int filterId) {
		Int32 _hServer			= new Int32(handle);
		Int32 _filterId			= new Int32(filterId);
		Int32 _mbrCount = new Int32(0);
		Pointer _pMbrCount = new Pointer(_mbrCount);
		ComplexArray _Mbrs = new ComplexArray(new I_FILTER_MEMBER(), 0);
		ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
		Pointer _ppMbrs = new Pointer(_pMbrs);
		Function _iGetMembers = _ipath.getFunction("I_GetFilterMembers");
		_iGetMembers.invoke(_Status, new Parameter[] {
				_hServer, _filterId, _pMbrCount, _ppMbrs });
		ArrayList<FilterMember> members = new ArrayList<FilterMember>();
		if (_Status.getValue() == 0) {
			members.addAll(getReturnMembers(_mbrCount, _pMbrs, _Mbrs));
		} else 
			getServerError(handle);
		return members;
	}
	
	/**
	 * Sends the members to I_AddFilterMembers and returns the error list built by getErrors.
	 */
	public ArrayList<CommandError> addMembers(int handle, ArrayList<FilterMember> members) {
		Int32 _hServer			= new Int32(handle);
		Int32 _cnt				= new Int32(members.size());
		ComplexArray _Members	= new ComplexArray(new I_FILTER_MEMBER(), members.size());
		for (int i = 0; i < members.size(); i++) {
			_Members.setElement(i, new I_FILTER_MEMBER(members.get(i)));
		}
		Pointer _pMembers			= new Pointer(_Members);
		Int32 _ErrorCount			= new Int32(0);
		Pointer _pErrorCount		= new Pointer(_ErrorCount);
		ComplexArray _Errors		= new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors	= new ExternalArrayPointer(_Errors);
		Pointer _ppErrors			= new Pointer(_pErrors);
		Function _iAddMember = _ipath.getFunction("I_AddFilterMembers");
		_iAddMember.invoke(_Status, new Parameter[] {
				_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors });
		
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	
	/**
	 * Same layout as addMembers, through I_RemoveFilterMembers.
	 */
	public ArrayList<CommandError> removeMembers(int handle, ArrayList<FilterMember> members) {
		Int32 _hServer			= new Int32(handle);
		Int32 _nbrMbrs			= new Int32(members.size());
		ComplexArray _Mbrs		= new ComplexArray(new I_FILTER_MEMBER(), members.size());
		for (int i = 0; i < members.size(); i++) {
			_Mbrs.setElement(i, new I_FILTER_MEMBER(members.get(i)));
		}
		Pointer _pMbrs			= new Pointer(_Mbrs);
		Int32 _ErrorCount			= new Int32(0);
		Pointer _pErrorCount		= new Pointer(_ErrorCount);
		ComplexArray _Errors		= new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors	= new ExternalArrayPointer(_Errors);
		Pointer _ppErrors		= new Pointer(_pErrors);
		Function _iRemoveMember = _ipath.getFunction("I_RemoveFilterMembers");
		_iRemoveMember.invoke(_Status, new Parameter[] {
				_hServer, _nbrMbrs, _pMbrs, _pErrorCount, _ppErrors });
		
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	
	/**
	 * The boolean goes to native code as 1 or 0 and is passed last, after the error
	 * out-parameters, so this order must match the native argument order.
	 */
	public ArrayList<CommandError> reviseMembers(int handle, 
			ArrayList<FilterMember> members, boolean notifyMe) {
		Int32 _hServer				= new Int32(handle);
		Int32 _nbrMbrs				= new Int32(members.size());
		ComplexArray _Mbrs			= new ComplexArray(new I_FILTER_MEMBER(), members.size());
		for (int i = 0; i < members.size(); i++) {
			_Mbrs.setElement(i, new I_FILTER_MEMBER(members.get(i)));
		}
		Pointer _pMbrs				= new Pointer(_Mbrs);
		Int32 _notifyMe 			= new Int32((notifyMe) ? 1 : 0);
		Int32 _ErrorCount			= new Int32(0);
		Pointer _pErrorCount		= new Pointer(_ErrorCount);
		ComplexArray _Errors		= new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors	= new ExternalArrayPointer(_Errors);
		Pointer _ppErrors			= new Pointer(_pErrors);
		Function _iReviseMember = _ipath.getFunction("I_ReviseFilterMembers");
		_iReviseMember.invoke(_Status, new Parameter[] {
				_hServer, _nbrMbrs, _pMbrs, _pErrorCount, _ppErrors, _notifyMe });
		
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	
	/**
	 * Copies a native filter array into Java objects. The count written by the native call decides
	 * how many elements are read; when it is 0 or negative, nothing is read or freed and an empty
	 * list is returned.
	 */
	private ArrayList<Filter> getReturnFilters(Int32 _FilterCount, 
			ExternalArrayPointer _pFilters, ComplexArray _Filters) {
		ArrayList<Filter> filters = new ArrayList<Filter>();
		// Check the filter count	
		int i_count = (int) _FilterCount.getValue();
		if (i_count > 0) {
			// readArray loads count elements from the native address into _Filters, the array
			// _pFilters wraps, so getElement below only sees data after this call.
			_pFilters.readArray(i_count);
			for (int i = 0; i < i_count; i++) {
				I_FILTER _element = (I_FILTER) _Filters.getElement(i);
				filters.add(_element.toObject());
			}
			// The native buffer is released with I_MemFree only after every element has been
			// converted by toObject.
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pFilters);
		}
		return filters;
	}
	
	/**
	 * Same read, convert and free sequence as getReturnFilters, for I_FILTER_MEMBER elements.
	 */
	private ArrayList<FilterMember> getReturnMembers(Int32 _mbrCount, ExternalArrayPointer _pMbrs, 
			ComplexArray _Mbrs) {
		ArrayList<FilterMember> members = new ArrayList<FilterMember>();
		int count = (int) _mbrCount.getValue();
		if (count > 0) {
			_pMbrs.readArray(count);
			for (int i = 0; i < count; i++) {
				I_FILTER_MEMBER _element = (I_FILTER_MEMBER) _Mbrs.getElement(i);
				members.add(_element.toObject());
			}
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pMbrs);
		}
		return members;
	}
}
