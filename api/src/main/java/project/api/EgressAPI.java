package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.CommandError;
import project.api.data.Egress;
import project.api.data.EgressMember;

/**
 * Wraps the native egress and egress-member entry points. Each call builds JNIWrapper parameters,
 * invokes the named native function with the inherited _Status, then converts the results into
 * project data objects.
 */
public class EgressAPI extends BaseAPI {
	
	public EgressAPI() {
		super();
	}
	
	// ////////////////////////////////////////////////////
	//
	// Egress Commands
	//
	/////////////////////////////////////////////////////

	// This command begins by passing Status, hServer, pCount (zero) and then
	// pEgressArray - no 
	// instances exist so pointer length is zero. switch returns status, count, pEgressArray. 
	public ArrayList<Egress> getEgresses(int handle) {
		Int32 _hServer = new Int32(handle);     // server instance
		Int32 _count = new Int32(0);            // number of pointers
		Pointer _pCount = new Pointer(_count);
		// The output array starts empty at length 0. The native call writes the count and repoints
		// _pEgresses at memory it allocated, which getReturnEgresses reads and then frees.
		ComplexArray _egresses = new ComplexArray(new I_EGRESS(), 0);
		ExternalArrayPointer _pEgresses = new ExternalArrayPointer(_egresses);
		// The pointer is passed by address, so the callee can replace it with its own array.
		Pointer _ppEgresses = new Pointer(_pEgresses);
		
		Function _iGetEgresses = _ipath.getFunction("I_GetEgresses");
		
		_iGetEgresses.invoke(_Status, new Parameter[]{_hServer, _pCount, _ppEgresses});
	
		ArrayList<Egress> egresses = new ArrayList<Egress>();
		// Count and array are used only when the status is zero. For any other status an empty
		// list is returned and getServerError is called for this handle.
		if (_Status.getValue() == 0) {
			egresses.addAll(getReturnEgresses(_count, _pEgresses, _egresses));
		} else {
			this.getServerError(handle);
		}
		return egresses;
	}

	//  function I_AddEgresses(ByRef t_Status As LongPtr, ByVal hServer As LongPtr, ByVal Count As LongPtr, ByRef pEgress As I_EGRESS, ByRef pNumAdded As LongPtr, ByRef AddedArray As LongPtr, ByRef pNumErrors As LongPtr, ByRef ErrorArray As LongPtr) As LongPtr
	public ArrayList<Object> addEgresses(int handle, ArrayList<Egress> egresses) {
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(egresses.size());
		// Element i mirrors egresses.get(i), and _cnt tells the callee how many to read. An empty
		// input list sends a count of 0 with a zero-length array.
		ComplexArray _Members = new ComplexArray(new I_EGRESS(), egresses.size());
		for (int i = 0; i < egresses.size(); i++) {
			_Members.setElement(i, new I_EGRESS(egresses.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _EgressCount = new Int32(0);;
		Pointer _pEgressCount = new Pointer(_EgressCount);
		ComplexArray _Egresses = new ComplexArray(new I_EGRESS(), 0);
		ExternalArrayPointer _pEgresses = new ExternalArrayPointer(_Egresses);
		Pointer _ppEgresses = new Pointer(_pEgresses);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
			
		Function _iAddEgresses = _ipath.getFunction("I_AddEgresses");
        	
		// The parameter order must match the native signature: handle, input count, input array,
		// added count, added array, error count, error array.
		_iAddEgresses.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pEgressCount, _ppEgresses, _pErrorCount, _ppErrors});
        	
		ArrayList<Object> return_values = new ArrayList<Object>();	
		
		return_values.addAll(getReturnEgresses(_EgressCount, _pEgresses, _Egresses));
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));
		return return_values;
	}
	
	// function I_CopyEgresses(ByRef t_Status As LongPtr, ByVal hServer As LongPtr, ByVal Count As LongPtr, ByRef pEgress As I_EGRESS, ByRef pNumAdded As LongPtr, ByRef AddedArray As LongPtr, ByRef pNumErrors As LongPtr, ByRef ErrorArray As LongPtr) As LongPtr
	public ArrayList<Object> copyEgresses(int handle, ArrayList<Egress> egresses) {
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(egresses.size());
		ComplexArray _Members = new ComplexArray(new I_EGRESS(), egresses.size());
		for (int i = 0; i < egresses.size(); i++) {
			_Members.setElement(i, new I_EGRESS(egresses.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _EgressCount = new Int32(0);;
		Pointer _pEgressCount = new Pointer(_EgressCount);
		ComplexArray _Egresses = new ComplexArray(new I_EGRESS(), 0);
		ExternalArrayPointer _pEgresses = new ExternalArrayPointer(_Egresses);
		Pointer _ppEgresses = new Pointer(_pEgresses);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
			
		Function _iCopyEgresses = _ipath.getFunction("I_CopyEgresses");
        	
		_iCopyEgresses.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pEgressCount, _ppEgresses, _pErrorCount, _ppErrors});
        	
		ArrayList<Object> return_values = new ArrayList<Object>();	
		
		return_values.addAll(getReturnEgresses(_EgressCount, _pEgresses, _Egresses));
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));
		return return_values;
	}

 	// function I_ReviseEgresses(ByRef t_Status As LongPtr, ByVal hServer As LongPtr, ByVal Count As LongPtr, ByRef pEgress As I_EGRESS, ByRef pNumErrors As LongPtr, ByRef ErrorArray As LongPtr) As LongPtr
 	public ArrayList<CommandError> reviseEgresses(int handle, ArrayList<Egress> egresses) {
 		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(egresses.size());
		ComplexArray _Members = new ComplexArray(new I_EGRESS(), egresses.size());
		for (int i = 0; i < egresses.size(); i++) {
			_Members.setElement(i, new I_EGRESS(egresses.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iReviseEgresses = _ipath.getFunction("I_ReviseEgresses");
		
		_iReviseEgresses.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});
		
		return getErrors(_ErrorCount, _pErrors, _Errors);
 	}

	// function I_DeleteEgresses(ByRef t_Status As LongPtr, ByVal hServer As LongPtr, ByVal Count As LongPtr, ByRef pEgress As I_EGRESS, ByRef pNumErrors As LongPtr, ByRef ErrorArray As LongPtr) As LongPtr
	public ArrayList<CommandError> deleteEgresses(int handle, ArrayList<Egress> egresses) {
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(egresses.size());
		ComplexArray _Members = new ComplexArray(new I_EGRESS(), egresses.size());
		for (int i = 0; i < egresses.size(); i++) {
			_Members.setElement(i, new I_EGRESS(egresses.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iDeleteEgresses = _ipath.getFunction("I_DeleteEgresses");
		
		_iDeleteEgresses.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});
		
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}


	// ///////////////////////////////////////////////////
	//
	// Member Commands
	//
	// ///////////////////////////////////////////////////

	// function I_GetEgressMembers(ByRef t_Status As LongPtr, ByVal hServer As LongPtr, ByVal egressID As LongPtr, ByRef pMbrCount As LongPtr, ByRef ppMbrs As LongPtr) As LongPtr
	// INT32 egID, INT32 *pMbrCount, P_I_EGRESS_MEMBER *ppMbrs);               
	public ArrayList<EgressMember> getMembers(int handle, int egressId) {
		Int32 _hServer = new Int32(handle);     
		Int32 _egressId = new Int32(egressId);
		Int32 _mbrCount = new Int32(0);            
		Pointer _pMbrCount = new Pointer(_mbrCount);
		ComplexArray _Mbrs = new ComplexArray(new I_EGRESS_MEMBER(), 0);
		ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
		Pointer _ppMbrs = new Pointer(_pMbrs);
		
		Function _iGetMembers = _ipath.getFunction("I_GetEgressMembers");
        	
		_iGetMembers.invoke(_Status, new Parameter[]{_hServer, _egressId, _pMbrCount, _ppMbrs});
        	
		ArrayList<EgressMember> members = new ArrayList<EgressMember>();
		if (_Status.getValue() == 0) {
			members.addAll(getReturnMembers(_mbrCount, _pMbrs, _Mbrs));
		} else {
			this.getServerError(handle);
		}
		return members;
	}
	
	// function I_AddEgressMembers(ByRef t_Status As LongPtr, ByVal hServer As LongPtr, ByVal mbrCount As LongPtr, ByRef pEM As I_EGRESS_MEMBER, ByRef pNumErrors As LongPtr, ByRef ErrorArray As LongPtr) As LongPtr
	// INT32 mbrCount, P_I_EGRESS_MEMBER pMbrs, INT32 *pNumErrors, P_I_ERROR *ErrorArray);    
	public ArrayList<CommandError> addMembers(int handle, ArrayList<EgressMember> members) {
 		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(members.size());
		ComplexArray _Members = new ComplexArray(new I_EGRESS_MEMBER(), members.size());
		for (int i = 0; i < members.size(); i++) {
			_Members.setElement(i, new I_EGRESS_MEMBER(members.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iAddMember = _ipath.getFunction("I_AddEgressMembers");
		
		_iAddMember.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});
		
		return getErrors(_ErrorCount, _pErrors, _Errors);		
	}

	// function I_RemoveEgressMembers(ByRef t_Status As LongPtr, ByVal hServer As LongPtr, ByVal mbrCount As LongPtr, ByRef pEM As I_EGRESS_MEMBER, ByRef pNumErrors As LongPtr, ByRef ErrorArray As LongPtr) As LongPtr
	// INT32 mbrCount, P_I_EGRESS_MEMBER pMbrs, INT32 *pNumErrors, P_I_ERROR *ErrorArray);
	public ArrayList<CommandError> removeMembers(int handle, ArrayList<EgressMember> members) {
		Int32 _hServer = new Int32(handle);
		Int32 _nbrMbrs = new Int32(members.size());
		
		ComplexArray _Mbrs = new ComplexArray(new I_EGRESS_MEMBER(), members.size());
		for (int i = 0; i < members.size(); i++) {
			_Mbrs.setElement(i, new I_EGRESS_MEMBER(members.get(i)));
		}
		Pointer _pMbrs = new Pointer(_Mbrs);
		
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iRemoveMember = _ipath.getFunction("I_RemoveEgressMembers");
        	
		_iRemoveMember.invoke(_Status, new Parameter[]{_hServer, _nbrMbrs, _pMbrs, _pErrorCount, _ppErrors});
        	
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}

	// function I_ReviseEgressMembers(ByRef t_Status As LongPtr, ByVal hServer As LongPtr, ByVal mbrCount As LongPtr, ByRef pEM As I_EGRESS_MEMBER, ByRef pNumErrors As LongPtr, ByRef ErrorArray As LongPtr, ByVal Sign As LongPtr) As LongPtr
    // INT32 mbrCount, P_I_EGRESS_MEMBER pMbrs, INT32 *pNumErrors, P_I_ERROR *ErrorArray, INT32 p4);
	public ArrayList<CommandError> reviseMember(int handle, ArrayList<EgressMember> members, boolean notifyMe) {
		Int32 _hServer = new Int32(handle);
		Int32 _nbrMbrs = new Int32(members.size());
		ComplexArray _Mbrs = new ComplexArray(new I_EGRESS_MEMBER(), members.size());
		for (int i = 0; i < members.size(); i++) {
			_Mbrs.setElement(i, new I_EGRESS_MEMBER(members.get(i)));
		}
		Pointer _pMbrs = new Pointer(_Mbrs);
		// The native side takes an integer flag here, so true becomes 1 and false becomes 0.
		Int32 _notifyMe = new Int32(notifyMe ? 1 : 0);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iReviseMember = _ipath.getFunction("I_ReviseEgressMembers");
        	
		_iReviseMember.invoke(_Status, new Parameter[]{_hServer, _nbrMbrs, _pMbrs, _pErrorCount, _ppErrors, _notifyMe});
        	
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}


	
	// //////////////////////////////////////////////////////////////
	//
	// Private Functions.
	//
	// //////////////////////////////////////////////////////////////

	private ArrayList<Egress> getReturnEgresses(Int32 _EgressCount, ExternalArrayPointer _pEgresses, ComplexArray _Egresses) {
		
		ArrayList<Egress> egresses = new ArrayList<Egress>();
		// The count is the Int32 the native call filled in. Zero or less skips both reading and
		// I_MemFree, so nothing is freed when no array was returned.
		int i_count = (int)_EgressCount.getValue();

		if (i_count > 0) {
			// Read the array returned by the server
			_pEgresses.readArray(i_count);
			
			for (int i=0; i < i_count; i++) {
				// readArray has already pulled i_count elements from the returned memory into
				// _Egresses, so getElement sees the server's data.
				I_EGRESS _element = (I_EGRESS) _Egresses.getElement(i);
				egresses.add(_element.toObject());
			}
			
			// The array is native memory. Every element must be converted with toObject before
			// this free, because the Java objects are all that survive it.
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pEgresses);
		}
		
		return egresses;
		
	}
	
	/**
	 * Same read-convert-free pattern as getReturnEgresses, for member arrays. A count of zero or
	 * less returns an empty list without freeing.
	 */
	private ArrayList<EgressMember> getReturnMembers(Int32 _mbrCount, ExternalArrayPointer _pMbrs, ComplexArray _Mbrs) {
		ArrayList<EgressMember> members = new ArrayList<EgressMember>();
		int count = (int)_mbrCount.getValue();
		
		if (count > 0) {
			// Read the array returned by the server
			_pMbrs.readArray(count);
			
			for (int i=0; i < count; i++) {
				I_EGRESS_MEMBER _element = (I_EGRESS_MEMBER) _Mbrs.getElement(i);
				members.add(_element.toObject());
			}
			
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pMbrs);
		}
		
		return members;
	}
	


}
