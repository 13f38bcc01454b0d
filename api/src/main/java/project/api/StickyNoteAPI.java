/*
 * Wraps the native sticky-note calls of the library held in the inherited _ipath. Each public
 * method packs its arguments into JNIWrapper values, invokes one named native function with the
 * inherited _Status as its return slot, then unpacks what the native side wrote back through
 * out-pointers. Notes sent to the library are copied element by element into a ComplexArray of
 * I_STICKY_NOTE structs. Results come back as a count plus a pointer to a natively allocated
 * array. getReturnNotes turns such a pair into StickyNote objects and passes the block to
 * I_MemFree, and the inherited getErrors is used the same way for error arrays.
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
import project.api.data.StickyNote;

public class StickyNoteAPI extends BaseAPI {
	
	public ArrayList<StickyNote> getNotes(int handle) {
		// The count starts at zero and the array is empty. Both are passed by pointer so the
		// native call can overwrite the count and replace the array pointer with its own
		// allocation.
		Int32 _hServer = new Int32(handle);
		Int32 _count = new Int32(0);
		Pointer _pCount = new Pointer(_count);
		ComplexArray _notes = new ComplexArray(new I_STICKY_NOTE(), 0);
		ExternalArrayPointer _pNotes = new ExternalArrayPointer(_notes);
		Pointer _ppNotes = new Pointer(_pNotes);
		Function _iGetNotes = _ipath.getFunction("I_GetNotes");
		_iGetNotes.invoke(_Status, new Parameter[]{_hServer, _pCount, _ppNotes});
		
		ArrayList<StickyNote> notes = new ArrayList<StickyNote>();
		// Only a zero status counts as success. Otherwise getServerError is called with the same
		// handle and the empty list is returned, so callers get no notes rather than an exception.
		if (_Status.getValue() == 0) {
			notes = getReturnNotes(_count, _pNotes, _notes);
		} else {
			getServerError(handle);
		}
		return notes;
	}

	public ArrayList<Object> addNotes(int handle, ArrayList<StickyNote> notes) {
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(notes.size());
		// Each input note becomes a native struct at the same index. An empty list sends a count
		// of zero and a zero-length array.
		ComplexArray _Members = new ComplexArray(new I_STICKY_NOTE(), notes.size());
		for (int i = 0; i < notes.size(); i++) {
			_Members.setElement(i, new I_STICKY_NOTE(notes.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _NoteCount = new Int32(0);
		Pointer _pNoteCount = new Pointer(_NoteCount);
		ComplexArray _Notes = new ComplexArray(new I_STICKY_NOTE(), 0);
		ExternalArrayPointer _pNotes = new ExternalArrayPointer(_Notes);
		Pointer _ppNotes = new Pointer(_pNotes);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iAddNotes = _ipath.getFunction("I_AddNotes");
		// Argument order must match the native signature: handle, input count, input array, then
		// the out-count and out-array of resulting notes, then the out-count and out-array of
		// errors.
		_iAddNotes.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pNoteCount, _ppNotes, _pErrorCount, _ppErrors});

		// Resulting StickyNote objects come first in one list, followed by CommandError objects.
		// For example, if three notes are sent and the native side reports two notes and one
		// error, the list holds the notes at indexes 0 and 1 and the error at index 2. Callers
		// must therefore separate the entries by type.
		ArrayList return_values = new ArrayList();
		return_values.addAll(getReturnNotes(_NoteCount, _pNotes, _Notes));
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));
		return return_values;
	}
	
	/**
	 * Uses the same marshalling and return layout as addNotes, but invokes I_CopyNotes.
	 */
	public ArrayList<Object> copyNotes(int handle, ArrayList<StickyNote> notes) {
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(notes.size());
		ComplexArray _Members = new ComplexArray(new I_STICKY_NOTE(), notes.size());
		for (int i = 0; i < notes.size(); i++) {
			_Members.setElement(i, new I_STICKY_NOTE(notes.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _NoteCount = new Int32(0);
		Pointer _pNoteCount = new Pointer(_NoteCount);
		ComplexArray _Notes = new ComplexArray(new I_STICKY_NOTE(), 0);
		ExternalArrayPointer _pNotes = new ExternalArrayPointer(_Notes);
		Pointer _ppNotes = new Pointer(_pNotes);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		Function _iCopyNotes = _ipath.getFunction("I_CopyNotes");
		_iCopyNotes.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pNoteCount, _ppNotes, _pErrorCount, _ppErrors});

		ArrayList return_values = new ArrayList();
		return_values.addAll(getReturnNotes(_NoteCount, _pNotes, _Notes));
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));
		return return_values;
	}
	
	public ArrayList<CommandError> reviseNotes(int handle, ArrayList<StickyNote> notes) {

		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(notes.size());
		ComplexArray _Members = new ComplexArray(new I_STICKY_NOTE(), notes.size());
		for (int i = 0; i < notes.size(); i++) {
			_Members.setElement(i, new I_STICKY_NOTE(notes.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iReviseNotes = _ipath.getFunction("I_ReviseNotes");
		_iReviseNotes.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

		// Errors are unpacked only when the native side reported at least one; otherwise a fresh
		// empty list is returned.
		if (_ErrorCount.getValue() > 0) {
			return getErrors(_ErrorCount, _pErrors, _Errors);
		}
		return new ArrayList<CommandError>();
	}

	public ArrayList<CommandError> deleteNotes(int handle, ArrayList<StickyNote> notes) {

		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(notes.size());
		ComplexArray _Members = new ComplexArray(new I_STICKY_NOTE(), notes.size());
		for (int i = 0; i < notes.size(); i++) {
			_Members.setElement(i, new I_STICKY_NOTE(notes.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iDeleteNotes = _ipath.getFunction("I_DeleteNotes");
		// No result array is requested, so the outcome of the deletion is carried entirely by the
		// error list.
		_iDeleteNotes.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

		return getErrors(_ErrorCount, _pErrors, _Errors);
	}

	private ArrayList<StickyNote> getReturnNotes(Int32 _NoteCount, ExternalArrayPointer _pNotes, ComplexArray _Notes) {
		ArrayList<StickyNote> notes = new ArrayList<StickyNote>();
		// Reads the count the native call wrote. When it is zero or negative, nothing is read or
		// freed and an empty list comes back.
		int i_count = (int) _NoteCount.getValue();
		if (i_count > 0) {
			// readArray copies i_count structs from the native block into _Notes, so the elements
			// are read from _Notes only after this copy.
			_pNotes.readArray(i_count);
			for (int i=0; i < i_count; i++) {
				I_STICKY_NOTE _element = (I_STICKY_NOTE) _Notes.getElement(i);
				notes.add(_element.toObject());
			}

			// The native array goes to I_MemFree only after the loop has turned every element into
			// a StickyNote, and only when a block was actually read.
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pNotes);
		}
		return notes;
	}

}
