package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Library;

import java.util.ArrayList;

import project.api.data.CommandError;

/*
 * This is base class that provides basic functionality for dealing with the errors
 * associated with the DLL implementation.
 * 
 * It also provides a global variable for use by the child classes
 */
public class BaseAPI {
	/**
	 * Package-private, so only classes in this package can create instances.
	 */
	BaseAPI() {
	}

	// routine to get the last error string assocaited with the server. It
	// stores the error into the base class's error string.
	void getServerError(int handle) {
		Int32 _hServer = new Int32( handle );
		ExternalStringPointer _pErrorMessage = new ExternalStringPointer(false);

		Function _iGetLastErrorText = _ipath.getFunction("I_GetLastServerErrorText");
		_iGetLastErrorText.invoke(_pErrorMessage, _hServer );
		// Overwrites errorStr, so only the text of the most recent failure is kept.
		errorStr = _pErrorMessage.readString();
	}
	// routine to get the last error string assocaited with the switch. It
	// stores the error into the base class's error string.
	void getSwitchError(int handle) {
		Int32 _hServer = new Int32(handle);
		ExternalStringPointer _pErrorMessage = new ExternalStringPointer(false);

		Function _iGetLastErrorText = _ipath.getFunction("I_GetLastSwitchErrorText");
		_iGetLastErrorText.invoke(_pErrorMessage, _hServer );
		// Overwrites the same errorStr as getServerError, so whichever ran last wins.
		errorStr = _pErrorMessage.readString();
	}

	// contains the status from the server.
	Int32 _Status = new Int32(0);
	// error string for any error that occurs.
	String errorStr = "";
	// this library is singular.
	Library _ipath = iPathLibVar._iPathLibrary;

	/*
	 * used by any of the child classes to get the error string.
	 */
	public String getErrorString() {
		return errorStr;
	}
	
	/**
	 * Status of the most recent invoke on this object, shared by all of its methods.
	 */
	public long getStatus() {
		return _Status.getValue();
	}

	/*
	 * routine to access the error list from the API routines.
	 */
	public ArrayList<CommandError> getErrors( Int32 _ErrorCount, ExternalArrayPointer _pErrors, ComplexArray _Errors ) {
		ArrayList<CommandError> command_errors = new ArrayList<CommandError>();

		// Relies on _Status still holding the result of the call that filled these arrays. On
		// success the list stays empty and the arrays are never read.
		if (_Status.getValue() != 0) {
			// error occurred so process all errors.
			int count = (int) _ErrorCount.getValue();
			if (count > 0) {
				_pErrors.readArray(count);
				for (int i = 0; i < count; i++) {
					I_ERROR _element = (I_ERROR) _Errors.getElement(i);
					command_errors.add(_element.toObject());
				}
				// The native error array is freed only after every element is converted, and only
				// when the count is above zero.
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pErrors);
			}
		}

		return command_errors;
	}
}
