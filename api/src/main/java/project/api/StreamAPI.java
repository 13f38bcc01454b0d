/*
 * Wraps the native stream and stream-member calls of the library held in the inherited _ipath.
 * Each public method copies its Java arguments into JNIWrapper values, invokes one named native
 * function with the inherited _Status as its return slot, then reads back what the native side
 * wrote through out-pointers. Results arrive as a count plus a pointer to a natively allocated
 * array. getReturnStreams and getReturnMembers convert these into Stream and StreamMember objects
 * and pass the block to I_MemFree, while the inherited getErrors handles error arrays. Each call
 * builds its own locals, and only _ipath and _Status are shared across methods.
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
import project.api.data.Stream;
import project.api.data.StreamMember;

/**
 * all the APIs needed to get, add, revise, delete streams and members
 */
public class StreamAPI extends BaseAPI {
	
	/**
	 * gets an array of streams
	 * @param handle connection server handle
	 * @return array of streams
	 */
	public ArrayList<Stream> getStreams(int handle) {
		// The count and the array start empty and are passed by pointer, so the native call
		// overwrites the count and replaces the array pointer with its own allocation.
		Int32 _hServer = new Int32(handle);
		Int32 _count = new Int32(0);
		Pointer _pCount = new Pointer(_count);
		ComplexArray _streams = new ComplexArray(new I_STREAM(), 0);
		ExternalArrayPointer _pStreams = new ExternalArrayPointer(_streams);
		Pointer _ppStreams = new Pointer(_pStreams);
		Function _iGetStreams = _ipath.getFunction("I_GetStreams");
		_iGetStreams.invoke(_Status, new Parameter[]{_hServer, _pCount, _ppStreams});

		ArrayList<Stream> streams = new ArrayList<Stream>();
		// A nonzero status calls getServerError with the same handle and leaves the returned list
		// empty instead of throwing.
		if (_Status.getValue() == 0) {
			streams = getReturnStreams(_count, _pStreams, _streams);
			
		} else {
			getServerError(handle);
		}
		return streams;
	}

	public ArrayList<Object> addStreams(int handle, ArrayList<Stream> ss) {
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(ss.size());
		// Each input stream becomes an I_STREAM struct at the same index. An empty list sends a
		// count of zero and a zero-length array.
		ComplexArray _Members = new ComplexArray(new I_STREAM(), ss.size());
		for (int i = 0; i < ss.size(); i++) {
			_Members.setElement(i, new I_STREAM(ss.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _StreamCount = new Int32(0);
		Pointer _pStreamCount = new Pointer(_StreamCount);
		ComplexArray _Streams = new ComplexArray(new I_STREAM(), 0);
		ExternalArrayPointer _pStreams = new ExternalArrayPointer(_Streams);
		Pointer _ppStreams = new Pointer(_pStreams);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iAddStreams = _ipath.getFunction("I_AddStreams");
		// Argument order must match the native signature: handle, input count, input array,
		// out-count and out-array of resulting streams, then out-count and out-array of errors.
		_iAddStreams.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pStreamCount, _ppStreams, _pErrorCount, _ppErrors});

		// Streams come first in one list and CommandError objects after them. With two input
		// streams where the native side returns one stream and one error, the Stream sits at index
		// 0 and the CommandError at index 1, so callers must split the list by type.
		ArrayList return_values = new ArrayList();
		return_values.addAll(getReturnStreams(_StreamCount, _pStreams, _Streams));
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));
		return return_values;
	}
	
	/**
	 * Uses the same marshalling and return shape as addStreams, but invokes I_CopyStreams.
	 */
	public ArrayList<Object> copyStreams(int handle, ArrayList<Stream> s) {
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(s.size());
		ComplexArray _Members = new ComplexArray(new I_STREAM(), s.size());
		for (int i = 0; i < s.size(); i++) {
			_Members.setElement(i, new I_STREAM(s.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _StreamCount = new Int32(0);
		Pointer _pStreamCount = new Pointer(_StreamCount);
		ComplexArray _Streams = new ComplexArray(new I_STREAM(), 0);
		ExternalArrayPointer _pStreams = new ExternalArrayPointer(_Streams);
		Pointer _ppStreams = new Pointer(_pStreams);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		Function _iCopyStreams = _ipath.getFunction("I_CopyStreams");
		_iCopyStreams.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pStreamCount, _ppStreams, _pErrorCount, _ppErrors});
		
		ArrayList return_values = new ArrayList();
		return_values.addAll(getReturnStreams(_StreamCount, _pStreams, _Streams));
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));
		return return_values;
	}
	
	public ArrayList<CommandError> reviseStreams(int handle, ArrayList<Stream> ss) {
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(ss.size());
		ComplexArray _Members = new ComplexArray(new I_STREAM(), ss.size());
		for (int i = 0; i < ss.size(); i++) {
			_Members.setElement(i, new I_STREAM(ss.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iReviseStream = _ipath.getFunction("I_ReviseStreams");
		_iReviseStream.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

		// Errors are unpacked only when at least one was reported; otherwise a new empty list
		// comes back.
		if (_ErrorCount.getValue() > 0) {
			return getErrors(_ErrorCount, _pErrors, _Errors);
		}
		return new ArrayList<CommandError>();
	}

	public ArrayList<CommandError> deleteStream(int handle, ArrayList<Stream> ss) {
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(ss.size());
		ComplexArray _Members = new ComplexArray(new I_STREAM(), ss.size());
		for (int i = 0; i < ss.size(); i++) {
			_Members.setElement(i, new I_STREAM(ss.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		// Deletion returns no stream objects, so the error list is the whole outcome.
		Function _iDeleteStreams = _ipath.getFunction("I_DeleteStreams");
		_iDeleteStreams.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

		return getErrors(_ErrorCount, _pErrors, _Errors);
	}

    public ArrayList<StreamMember> getMembers(int handle, int id){
		Int32 _hServer = new Int32(handle);
		// The id is passed by value right after the handle, while the member count and array are
		// out-parameters.
		Int32 _id = new Int32(id);
		Int32 _mbrCount = new Int32(0);
		Pointer _pMbrCount = new Pointer(_mbrCount);
		ComplexArray _Mbrs = new ComplexArray(new I_STREAM_MEMBER(), 0);
		ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
		Pointer _ppMbrs = new Pointer(_pMbrs);
		
		Function _iGetMembers = _ipath.getFunction("I_GetStreamMembers");
		_iGetMembers.invoke(_Status, new Parameter[]{_hServer, _id, _pMbrCount, _ppMbrs});

		ArrayList<StreamMember> members = new ArrayList<StreamMember>();
		// On success the converted members are appended to the fresh list. On a nonzero status
		// getServerError is called and the list stays empty.
		if (_Status.getValue() == 0) {
			members.addAll(getReturnMembers(_mbrCount, _pMbrs, _Mbrs));
		} else {
			getServerError(handle);
		}
    	
    	return members;
    }

    public ArrayList<CommandError> addMembers(int handle, ArrayList<StreamMember> members){
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(members.size());
		// Members are copied into I_STREAM_MEMBER structs index by index, and only errors come
		// back from this call.
		ComplexArray _Members = new ComplexArray(new I_STREAM_MEMBER(), members.size());
		for (int i = 0; i < members.size(); i++) {
			_Members.setElement(i, new I_STREAM_MEMBER(members.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iAddMember = _ipath.getFunction("I_AddStreamMembers");
		_iAddMember.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

		return getErrors(_ErrorCount, _pErrors, _Errors);
    }

    public ArrayList<CommandError> removeMembers(int handle, ArrayList<StreamMember> members){
		Int32 _hServer = new Int32(handle);
		Int32 _nbrMbrs = new Int32(members.size());
		// Uses the same marshalling as addMembers, but the array is sent to I_RemoveStreamMembers.
		ComplexArray _Mbrs = new ComplexArray(new I_STREAM_MEMBER(), members.size());
		for (int i = 0; i < members.size(); i++) {
			_Mbrs.setElement(i, new I_STREAM_MEMBER(members.get(i)));
		}
		Pointer _pMbrs = new Pointer(_Mbrs);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		Function _iRemoveMember = _ipath.getFunction("I_RemoveStreamMembers");
		_iRemoveMember.invoke(_Status, new Parameter[]{_hServer, _nbrMbrs, _pMbrs, _pErrorCount, _ppErrors});

		return getErrors(_ErrorCount, _pErrors, _Errors);
    }
    
    public ArrayList<CommandError> reviseMembers(int handle, ArrayList<StreamMember> members, boolean notifyMe) {
		Int32 _hServer = new Int32(handle);
		Int32 _nbrMbrs = new Int32(members.size());
		ComplexArray _Mbrs = new ComplexArray(new I_STREAM_MEMBER(), members.size());
		for (int i = 0; i < members.size(); i++) {
			_Mbrs.setElement(i, new I_STREAM_MEMBER(members.get(i)));
		}
		Pointer _pMbrs = new Pointer(_Mbrs);
		// The flag is sent as 1 for true and 0 for false.
		Int32 _notifyMe = new Int32(notifyMe ? 1: 0);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		Function _iReviseMember = _ipath.getFunction("I_ReviseStreamMembers");
		// _notifyMe comes last, after the error out-pointers. Its position follows the native
		// signature, not the order of the Java parameters.
		_iReviseMember.invoke(_Status, new Parameter[]{_hServer, _nbrMbrs, _pMbrs, _pErrorCount, _ppErrors, _notifyMe});

		return getErrors(_ErrorCount, _pErrors, _Errors);
    }

	/**
	 * Shared by getStreams, addStreams and copyStreams. A count of zero or less skips both reading
	 * and freeing and yields an empty list.
	 */
	private ArrayList<Stream> getReturnStreams(Int32 _StreamCount, ExternalArrayPointer _pStream, ComplexArray _Stream) {
		ArrayList<Stream> ss = new ArrayList<Stream>();
		int i_count = (int) _StreamCount.getValue();
		if (i_count > 0) {
			// readArray copies i_count structs from the native block into _Stream, so the elements
			// are read from _Stream only after this copy.
			_pStream.readArray(i_count);
			for (int i=0; i < i_count; i++) {
				I_STREAM _element = (I_STREAM) _Stream.getElement(i);
				ss.add(_element.toObject());
			}
			// The native block is passed to I_MemFree once, after every element has been turned
			// into a Stream.
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pStream);
		}
		return ss;
	}
	
	/**
	 * Follows the same steps as getReturnStreams for I_STREAM_MEMBER structs, and is used only by
	 * getMembers.
	 */
	private ArrayList<StreamMember> getReturnMembers(Int32 _mbrCount, ExternalArrayPointer _pMbrs, ComplexArray _Mbrs){
		ArrayList<StreamMember> members = new ArrayList<StreamMember>();
		int count = (int) _mbrCount.getValue();
		if (count > 0) {
			_pMbrs.readArray(count);
			for (int i=0; i < count; i++) {
				I_STREAM_MEMBER _element = (I_STREAM_MEMBER) _Mbrs.getElement(i);
				members.add(_element.toObject());
			}
			// Freeing happens only when the count was positive, which is the case where a native
			// array was read.
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pMbrs);
		}

		return members;
	}

}
