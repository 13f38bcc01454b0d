package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;

/**
 * This class contains the maintenance methods available with the native
 * API library.
 * 
 * Every switch method must have the Switch Handle (<em>h</em>Switch) of the switch 
 * involved with the operation. The XSL methods take a Server Handle instead.
 */

public class MaintenanceAPI extends BaseAPI {

	/**
	 * This method loads the switch connected to the server.
	 *
	 * @param	handle 	Switch Handle (<em>h</em>Switch) of the switch that is being loaded.
	 * @param	mode Load mode passed on to the library.
	 *
	 * @return	<b>0</b>, if success <br>
	 *          <b>non-zero error code</b>, if failed
	 */
	public int loadSwitch(int handle, int mode) {
		// The library takes plain 32-bit ints, so the handle and mode are wrapped before the call.
		Int32 _hSwitch	= new Int32(handle);
		Int32 _Mode = new Int32(mode);
		
		// The native function is looked up by name on every call, and its status lands in the
		// inherited _Status field, so that value only holds until the next invoke through this
		// object.
		Function _iLoadSwitch 		= _ipath.getFunction("I_LoadSwitch");
		_iLoadSwitch.invoke(_Status, new Parameter[]{_hSwitch, _Mode});
		
		// Success returns 0 directly; on failure getSwitchError is called with the same handle
		// before the failure code is returned.
		if(_Status.getValue()==0) {
			return 0;
		} else {
			getSwitchError(handle);
			return (int)_Status.getValue();
		}
	}

	/**
	 * This method starts the switch.
	 *
	 * @param	handle 	Switch Handle (<em>h</em>Switch) of the switch that is being started.
     *
	 * @return	<b>0</b>, if success <br>
	 *          <b>non-zero error code</b>, if failed
	 */
	public int startSwitch(int handle) {
		Int32 _hSwitch	= new Int32(handle);
		
		Function _iStartSwitch 		= _ipath.getFunction("I_StartSwitch");
		_iStartSwitch.invoke(_Status, new Parameter[]{_hSwitch});
		
		if(_Status.getValue()==0) {
			return 0;
		} else {
			getSwitchError(handle);
			return (int)_Status.getValue();
		}
	}

	/**
	 * This method stops the switch.
	 *
	 * @param	handle 	Switch Handle (<em>h</em>Switch) of the switch that is being stopped.
     *
	 * @return	<b>0</b>, if success <br>
	 *          <b>non-zero error code</b>, if failed
	 */
	public int stopSwitch(int handle) {
		Int32 _hSwitch	= new Int32(handle);
		
		Function _iStopSwitch 		= _ipath.getFunction("I_StopSwitch");
		_iStopSwitch.invoke(_Status, new Parameter[]{_hSwitch});
		
		if(_Status.getValue()==0) {
			return 0;
		} else {
			getSwitchError(handle);
			return (int)_Status.getValue();
		}
	}

	/**
	 * This method reads the board serialization data of the switch.
	 *
	 * @param	handle 	Switch Handle (<em>h</em>Switch) of the switch that is having the serialization read.
	 * @param	force Whether the read is forced.
	 * @param	autoCfgPimsPorts Whether PIM ports are configured automatically.
	 * @param	portPrefix Port name prefix.
     *
	 * @return	<b>0</b>, if success <br>
	 *          <b>non-zero error code</b>, if failed
	 */
	public int readBoardSerialization(int handle, boolean force, boolean autoCfgPimsPorts, String portPrefix) {
		Int32 _hSwitch	= new Int32(handle);
		// Both flags start at 0 and become 1 only when the matching boolean is true, because the
		// native call takes ints rather than booleans.
		Int32 _Force = new Int32(0);
		Int32 _AutoCfg = new Int32(0);
		// The prefix goes across as a pointer to an ANSI copy of the Java string.
		AnsiString _Prefix = new AnsiString(portPrefix);
		Pointer _pPrefix = new Pointer(_Prefix);
		
		if(force==true)
			_Force.setValue(1);
		if(autoCfgPimsPorts==true)
			_AutoCfg.setValue(1);

		Function _iReadBoardSerialization 		= _ipath.getFunction("I_ReadBoardSerialization");
		_iReadBoardSerialization.invoke(_Status, new Parameter[]{_hSwitch, _Force, _AutoCfg, _pPrefix});
		
		// The status is returned on both paths; the switch error lookup happens only when it is
		// non-zero.
		if(_Status.getValue() !=0) {
			getSwitchError(handle);
		}
		return (int)_Status.getValue();
	}

	/**
	 * This method clears connections on the switch or in the software database.
	 *
	 * @param	handle 	Switch Handle (<em>h</em>Switch) of the switch that is being operated on.
	 * @param	dbOnly false=clear connections on the switch, true=clear database connections only.
     *
	 * @return	<b>0</b>, if success <br>
	 *          <b>non-zero error code</b>, if failed
	 */
	public int cleanConnections(int handle, boolean dbOnly) {
		Int32 _hSwitch	= new Int32(handle);
		// dbOnly true is sent as 1, false as 0.
		Int32 _DbOnly = new Int32(0);

		if(dbOnly==true)
			_DbOnly.setValue(1);

		Function _iCleanConnections 		= _ipath.getFunction("I_CleanConnections");
		_iCleanConnections.invoke(_Status, new Parameter[]{_hSwitch, _DbOnly});
		
		if(_Status.getValue() !=0) {
			getSwitchError(handle);
		}
		return (int)_Status.getValue();
	}

	/**
	 * This method updates the software database with the connections that reside on the switch.
	 *
	 * @param	handle 	Switch Handle (<em>h</em>Switch) of the switch that is being operated on.
     *
	 * @return	<b>0</b>, if success <br>
	 *          <b>non-zero error code</b>, if failed
	 */
	public int retrieveConnections(int handle) {
		Int32 _hSwitch	= new Int32(handle);

		Function _iRetrieveConnections 		= _ipath.getFunction("I_RetrieveConnections");
		_iRetrieveConnections.invoke(_Status, new Parameter[]{_hSwitch});
		
		if(_Status.getValue() !=0) {
			getSwitchError(handle);
		}
		return (int)_Status.getValue();
	}

	/**
	 * This method verifies that connections on the switch are synchronized with the software database.
	 *
	 * @param	handle 	Switch Handle (<em>h</em>Switch) of the switch that is being operated on.
	 * @param	swiType Indicates the switch database to use.
     *
	 * @return	<b>0</b>, if success <br>
	 *          <b>non-zero error code</b>, if failed
	 */
	public int verifyConnections(int handle, int swiType) {
		Int32 _hSwitch	= new Int32(handle);
		Int32 _SwiType = new Int32(swiType);

		Function _iVerifyConnections 		= _ipath.getFunction("I_VerifyConnections");
		_iVerifyConnections.invoke(_Status, new Parameter[]{_hSwitch, _SwiType});
		
		if(_Status.getValue() !=0) {
			getSwitchError(handle);
		}
		return (int)_Status.getValue();
	}

	/**
	 * This method retrieves the contents of the requested switch file.
	 *
	 * @param	handle Handle passed on to the library. 
	 * @param	fileName Name of the requested file.
     *
	 * @return	<b>FileString</b>, if success <br>
	 *          <b>null</b>, if failed
	 */
	public String getFile(int handle, String fileName) {
		// Defaults to an unencrypted request.
		return getFile(handle, fileName, false);
	}
	/**
	 * This method retrieves the contents of the requested switch file.
	 *
	 * @param	handle Handle passed on to the library. 
	 * @param	fileName Name of the requested file.
	 * @param	encrypt Whether the file is requested encrypted.
     *
	 * @return	<b>FileString</b>, if success <br>
	 *          <b>null</b>, if failed
	 */
	public String getFile(int handle, String fileName, boolean encrypt) {
		String fileString = null;
		// This handle is sent as the server handle argument of I_GetFile.
		Int32 _hServer	= new Int32(handle);
		AnsiString _FileName = new AnsiString(fileName);
		Pointer _pFileName = new Pointer(_FileName);
		// The encrypt flag is sent as 1 or 0.
		Int32 _encrpty = new Int32(encrypt?1:0);
		// Out-parameter the library fills with the file length.
		Int32 _FileLength = new Int32(0);
		Pointer _pFileLength = new Pointer(_FileLength);
		
		// The library allocates the returned text, so this wrapper must not free it; it is
		// released through I_MemFree once it has been read.
		ExternalStringPointer _pFile = new ExternalStringPointer(false); //don't worry about deleting in this object
		Pointer _ppFile = new Pointer(_pFile);
		
		Function _iGetFile 		= _ipath.getFunction("I_GetFile");
		_iGetFile.invoke(_Status, new Parameter[]{_hServer, _pFileName, _encrpty, _pFileLength, _ppFile});
		
		// The text must be copied into a Java String before I_MemFree runs; on failure nothing is
		// read or freed and null is returned.
		if(_Status.getValue()==0){
			fileString = _pFile.readString();
			Function _iMemFree 		= _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pFile);
		}
		return fileString;
	}

	/**
	 * This method retrieves the MCM connect string of the requested board.
	 *
	 * @param	handle 	Switch Handle (<em>h</em>Switch) of the switch the board belongs to.
	 * @param	chassis Chassis number of the board.
	 * @param	board	Board number of the board.
     *
	 * @return	<b>String</b> result string, or null if failed
	 *        
	 */
	public String getMcmConnects(int handle, int chassis, int board) {
		String results = null;
		Int32 _hSwitch	= new Int32(handle);
		Int32 _Chassis = new Int32(chassis);
		Int32 _Board = new Int32(board);
		
		// As in getFile, the result string is owned by the library and is freed with I_MemFree
		// only after it has been copied.
		ExternalStringPointer _pResult = new ExternalStringPointer(false); //don't worry about deleting in this object
		Pointer _ppResult = new Pointer(_pResult);
		
		Function _iGetMcmConnects 		= _ipath.getFunction("I_GetMcmConnects");
		_iGetMcmConnects.invoke(_Status, new Parameter[]{_hSwitch, _Chassis, _Board, _ppResult});
		
		if(_Status.getValue()==0){
			results = _pResult.readString();
			Function _iMemFree 		= _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pResult);
		}
		return results;
	}

	/**
	 * This method moves the MCM connects to the given board.
	 *
	 * @param	handle 	Switch Handle (<em>h</em>Switch) of the switch the board belongs to.
	 * @param	chassis New chassis number of board. 
	 * @param	board	New board number of board.
     *
	 * @return	<b>0</b>, if success <br>
	 *          <b>non-zero error code</b>, if failed
	 */
	public int moveMcmConnects(int handle, int chassis, int board) {
		Int32 _hSwitch	= new Int32(handle);
		Int32 _Chassis = new Int32(chassis);
		Int32 _Board = new Int32(board);

		Function _iMoveMcmConnects 		= _ipath.getFunction("I_MoveMcmConnects");
		_iMoveMcmConnects.invoke(_Status, new Parameter[]{_hSwitch, _Chassis, _Board});
		
		if(_Status.getValue() !=0) {
			getSwitchError(handle);
		}
		return (int)_Status.getValue();
	}

	/**
	 * This method retrieves the connections of the XSL database.
	 *
	 * @param	handle 	Server Handle
	 * @param	swiHandles Set of switch handles for the XSL database.
     *
	 * @return	<b>0</b>, if success <br>
	 *          <b>non-zero error code</b>, if failed
	 */
	public int retrieveXslConnections(int handle, int[] swiHandles) {
		Int32 _hServer	= new Int32(handle);
		// The count is sent separately from the array; an empty array gives a count of 0 and a
		// zero-length native array, and a null array throws NullPointerException here.
		Int32 _handleCount = new Int32(swiHandles.length);
		
		// Each handle is copied into a native Int32 array, e.g. {3, 7} becomes a two-element array
		// sent with a count of 2.
		PrimitiveArray _swiHandles 		= new PrimitiveArray(new Int32(), swiHandles.length);
		for(int i=0;i<swiHandles.length;i++) {
			_swiHandles.setElement(i, new Int32(swiHandles[i]));
		}
		Pointer _pSwiHandles = new Pointer(_swiHandles);

		Function _iRetrieveXslConnections 		= _ipath.getFunction("I_RetrieveXslConnections");
		_iRetrieveXslConnections.invoke(_Status, new Parameter[]{_hServer, _handleCount, _pSwiHandles});
		
		if(_Status.getValue() !=0) {
			// These calls take a server handle, so the server error lookup is used rather than the
			// switch one.
			getServerError(handle);
		}
		return (int)_Status.getValue();
	}

	/**
	 * This method verifies connections in the XSL database.
	 *
	 * @param	handle 	Server Handle
	 * @param	swiHandles Set of switch handles for the XSL database.
     *
	 * @return	<b>0</b>, if success <br>
	 *          <b>non-zero error code</b>, if failed
	 */
	public int verifyXslConnections(int handle, int[] swiHandles) {
		Int32 _hServer	= new Int32(handle);
		// Same marshalling as retrieveXslConnections: count first, then a pointer to the copied
		// handles.
		Int32 _handleCount = new Int32(swiHandles.length);
		
		PrimitiveArray _swiHandles 		= new PrimitiveArray(new Int32(), swiHandles.length);
		for(int i=0;i<swiHandles.length;i++) {
			_swiHandles.setElement(i, new Int32(swiHandles[i]));
		}
		Pointer _pSwiHandles = new Pointer(_swiHandles);

		Function _iVerifyXslConnections 		= _ipath.getFunction("I_VerifyXslConnections");
		_iVerifyXslConnections.invoke(_Status, new Parameter[]{_hServer, _handleCount, _pSwiHandles});
		
		if(_Status.getValue() !=0) {
			getServerError(handle);
		}
		return (int)_Status.getValue();
	}
}
