/*
 * Wraps a native connection-management library. Each public method turns its Java arguments into
 * jniwrapper parameter objects, looks up a named export through the inherited _ipath, and invokes
 * it with the inherited _Status as the return slot. It then reads the status back, calls
 * getServerError on the same handle for most nonzero codes, and returns either the raw status or
 * converted data. List-returning methods pass pointers to a count and to an array pointer that the
 * library fills, read that many structures, convert each one with toObject, and release the native
 * block with I_MemFree. MultiConnect and MultiDisconnect also record queryIndex, and the group
 * methods can fill errorStr, so those values describe only the most recent such call on this
 * instance.
 */
package project.api;

import static project.api.constants.ConnectConstants.I_ERR_CONNECT_FAIL;
import static project.api.constants.ConnectConstants.I_ERR_CONNECT_FAIL_MULTIPLE;
import static project.api.constants.ConnectConstants.I_ERR_CONNECT_FAIL_QUERY;
import static project.api.constants.ConnectConstants.I_ERR_CONNECT_QUERY;
import static project.api.constants.ConnectConstants.I_ERR_STRING_LEN;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.LongInt;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;

import java.util.ArrayList;

import project.api.data.BaseObject;
import project.api.data.ConnSet;
import project.api.data.ConnSetSchedule;
import project.api.data.Connection;
import project.api.data.ConnectionGraphEdge;
import project.api.data.ConnectionGraphNode;
import project.api.data.ConnectionObject;
import project.api.data.ConnectionPathResult;
import project.api.data.MultiConnectResults;
import project.api.data.XSLTrunk;

/**
 * All methods write into the same inherited _Status and read it straight after their own invoke,
 * and queryIndex is plain instance state, so each call's outcome must be read before another call
 * on this instance begins.
 */
public class ConnectAPI extends BaseAPI {
	/**
	 * ConnectPorts Function call to I_ConnectPorts
	 */
	public long ConnectPorts(int handle, String portA, String portB,
			int conState, String connSetName, String JobId, String Comment) {
		// Returns the raw native status, where 0 is success. Any other value is first passed to
		// getServerError(handle) and then returned unchanged, so callers still get the code
		// itself.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _PortName1 = new AnsiString(portA);
		AnsiString _PortName2 = new AnsiString(portB);
		AnsiString _ConnSetName = new AnsiString(connSetName);
		Int32 _ConnectState = new Int32(conState);
		AnsiString _JobId = new AnsiString(JobId);
		AnsiString _Comment = new AnsiString(Comment);

		// The Parameter array must follow the native signature exactly: handle, both port names,
		// state, set name, job id, comment. Reordering entries here would send values into the
		// wrong native arguments without any Java-side error.
		Function _iConnectPorts = _ipath.getFunction("I_ConnectPorts");
		_iConnectPorts.invoke(_Status, new Parameter[] { _hServer, _PortName1,
				_PortName2, _ConnectState, _ConnSetName, _JobId, _Comment });

		// _Status is shared by every method of the class, so its value is copied into Stat
		// immediately after the call that set it.
		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * DisconnectPorts Function call to I_DisconnectPorts
	 */
	public long DisconnectPorts(int handle, String portA, int conState,
			String connSetName) {
		// Only one port name is sent, unlike ConnectPorts which sends both ends. The set name
		// comes after the state here, the same order the connect call uses.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _PortName1 = new AnsiString(portA);
		AnsiString _ConnSetName = new AnsiString(connSetName);
		Int32 _ConnectState = new Int32(conState);

		// This follows the same lookup-invoke-status pattern as ConnectPorts, but with four
		// parameters and no job id or comment.
		Function _iDisconnectPorts = _ipath.getFunction("I_DisconnectPorts");
		_iDisconnectPorts.invoke(_Status, new Parameter[] { _hServer,
				_PortName1, _ConnectState, _ConnSetName });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * ConnectSubports Function call to I_ConnectSubports
	 */
	public long ConnectSubports(int handle, String subportA, String subportB,
			int conState, String connSetName, String JobId, String Comment) {
		// Same shape as ConnectPorts, with subport names in the two name slots. The status is
		// handled identically: nonzero goes to getServerError and is returned.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _SubportName1 = new AnsiString(subportA);
		AnsiString _SubportName2 = new AnsiString(subportB);
		AnsiString _ConnSetName = new AnsiString(connSetName);
		Int32 _ConnectState = new Int32(conState);
		AnsiString _JobId = new AnsiString(JobId);
		AnsiString _Comment = new AnsiString(Comment);

		Function _iConnectSubports = _ipath.getFunction("I_ConnectSubports");
		_iConnectSubports.invoke(_Status, new Parameter[] { _hServer,
				_SubportName1, _SubportName2, _ConnectState, _ConnSetName,
				_JobId, _Comment });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * DisconnectSubports Function call to I_DisconnectSubports
	 */
	public long DisconnectSubports(int handle, String subportA, int conState,
			String connSetName) {
		// Mirrors DisconnectPorts for a single subport. The state and set name are sent in the
		// same relative order as in the connect call.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _SubportName1 = new AnsiString(subportA);
		AnsiString _ConnSetName = new AnsiString(connSetName);
		Int32 _ConnectState = new Int32(conState);

		Function _iDisconnectSubports = _ipath
				.getFunction("I_DisconnectSubports");
		_iDisconnectSubports.invoke(_Status, new Parameter[] { _hServer,
				_SubportName1, _ConnectState, _ConnSetName });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * ConnectBroadcast Function call to I_ConnectBroadcast
	 */
	public long ConnectBroadcast(int handle, String portName1,
			String[] portName2, int nbrRcvPorts, int connectState,
			int broadcastMode, String connSetName, String JobId, String Comment) {
		// Sends one source port and a list of receivers. The receivers are passed by pointer
		// together with an explicit count rather than as separate arguments.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _PortName1 = new AnsiString(portName1);
		AnsiString _ConnSetName = new AnsiString(connSetName);
		AnsiString _JobId = new AnsiString(JobId);
		AnsiString _Comment = new AnsiString(Comment);

		// The prototype AnsiString(51) fixes the slot width for every element of the ComplexArray,
		// and nbrRcvPorts fixes the number of slots.
		ComplexArray _PortName2 = new ComplexArray(new AnsiString(51),
				nbrRcvPorts);
		// Only the first nbrRcvPorts names are copied. portName2 must hold at least that many
		// entries or this loop throws ArrayIndexOutOfBoundsException, and any extra entries are
		// ignored. With a count of 0, an empty array is sent.
		for (int i = 0; i < nbrRcvPorts; i++) {
			AnsiString temp = new AnsiString(51);
			temp.setValue(portName2[i]);
			_PortName2.setElement(i, temp);
		}

		// The native side receives the array's address, and _NbrRcvPorts tells it how many 51-wide
		// slots to read from that address.
		Pointer _pPortName2 = new Pointer(_PortName2);

		Int32 _NbrRcvPorts = new Int32(nbrRcvPorts);
		Int32 _ConnectState = new Int32(connectState);
		Int32 _BroadcastMode = new Int32(broadcastMode);

		// The broadcast mode is sent after the state and before the set name, job id and comment.
		Function _iConnectBroadcast = _ipath.getFunction("I_ConnectBroadcast");
		_iConnectBroadcast
				.invoke(_Status, new Parameter[] { _hServer, _PortName1,
						_pPortName2, _NbrRcvPorts, _ConnectState,
						_BroadcastMode, _ConnSetName, _JobId, _Comment });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * DisconnectBroadcast Function call to I_DisconnectBroadcast
	 */
	public long DisconnectBroadcast(int handle, String portName1,
			int connectState, int broadcastMode, String connSetName) {
		// Undoing a broadcast needs only the source port plus the state, mode and set name; no
		// receiver list is sent.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _PortName1 = new AnsiString(portName1);
		Int32 _ConnectState = new Int32(connectState);
		Int32 _BroadcastMode = new Int32(broadcastMode);
		AnsiString _ConnSetName = new AnsiString(connSetName);

		Function _iDisconnectBroadcast = _ipath
				.getFunction("I_DisconnectBroadcast");
		_iDisconnectBroadcast.invoke(_Status, new Parameter[] { _hServer,
				_PortName1, _ConnectState, _BroadcastMode, _ConnSetName });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * ConnectMirror Function call to I_ConnectMirror
	 */
	public long ConnectMirror(int handle, String portName1,
			String[] portName2, int nbrRcvPorts, int connectState,
			String connSetName, String JobId, String Comment) {
		// Identical packing to ConnectBroadcast except that no mode argument is sent. Receivers
		// again travel as a counted array of fixed-width strings.
		long Stat = 0;
		// Set up the parameter objects
		Int32 _hServer = new Int32(handle);
		AnsiString _PortName1 = new AnsiString(portName1);
		AnsiString _ConnSetName = new AnsiString(connSetName);
		AnsiString _JobId = new AnsiString(JobId);
		AnsiString _Comment = new AnsiString(Comment);

		ComplexArray _PortName2 = new ComplexArray(new AnsiString(51),
				nbrRcvPorts);
		// As in ConnectBroadcast, portName2 must have at least nbrRcvPorts entries. Each entry
		// gets its own fixed-width AnsiString before it is placed in the array.
		for (int i = 0; i < nbrRcvPorts; i++) {
			AnsiString temp = new AnsiString(51);
			temp.setValue(portName2[i]);
			_PortName2.setElement(i, temp);
		}

		Pointer _pPortName2 = new Pointer(_PortName2);

		Int32 _NbrRcvPorts = new Int32(nbrRcvPorts);
		Int32 _ConnectState = new Int32(connectState);

		Function _iConnectMirror = _ipath.getFunction("I_ConnectMirror");
		_iConnectMirror.invoke(_Status, new Parameter[] { _hServer,
				_PortName1, _pPortName2, _NbrRcvPorts, _ConnectState,
				_ConnSetName, _JobId, _Comment });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * DisconnectMirror Function call to I_DisconnectMirror
	 */
	public long DisconnectMirror(int handle, String portName1,
			int connectState, String connSetName) {
		// Removes a mirror by its source port alone. Status handling matches the other single-call
		// wrappers.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _PortName1 = new AnsiString(portName1);
		Int32 _ConnectState = new Int32(connectState);
		AnsiString _ConnSetName = new AnsiString(connSetName);

		Function _iDisconnectMirror = _ipath.getFunction("I_DisconnectMirror");
		_iDisconnectMirror.invoke(_Status, new Parameter[] { _hServer,
				_PortName1, _ConnectState, _ConnSetName });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * ConnectMulticast Function call to I_ConnectMulticast
	 */
	public long ConnectMulticast(int handle, String subportName1,
			String[] subportName2, int nbrRcvSubports, int connectState,
			int multicastMode, String connSetName, String JobId, String Comment) {
		// Same counted-array technique as ConnectBroadcast, applied to subports, with the
		// multicast mode placed after the state.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _SubportName1 = new AnsiString(subportName1);
		AnsiString _ConnSetName = new AnsiString(connSetName);
		AnsiString _JobId = new AnsiString(JobId);
		AnsiString _Comment = new AnsiString(Comment);

		ComplexArray _SubportName2 = new ComplexArray(new AnsiString(51),
				nbrRcvSubports);
		// subportName2 must contain at least nbrRcvSubports names; only that many are copied into
		// 51-wide slots.
		for (int i = 0; i < nbrRcvSubports; i++) {
			AnsiString temp = new AnsiString(51);
			temp.setValue(subportName2[i]);
			_SubportName2.setElement(i, temp);
		}

		Pointer _pSubportName2 = new Pointer(_SubportName2);

		Int32 _NbrRcvSubports = new Int32(nbrRcvSubports);
		Int32 _ConnectState = new Int32(connectState);
		Int32 _MulticastMode = new Int32(multicastMode);

		Function _iConnectMulticast = _ipath.getFunction("I_ConnectMulticast");
		_iConnectMulticast.invoke(_Status, new Parameter[] { _hServer,
				_SubportName1, _pSubportName2, _NbrRcvSubports, _ConnectState,
				_MulticastMode, _ConnSetName, _JobId, _Comment });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * DisconnectMulticast Function call to I_DisconnectMulticast
	 */
	public long DisconnectMulticast(int handle, String portName1,
			int connectState, int broadcastMode, String connSetName) {
		// The mode argument is called broadcastMode here but fills the same slot that
		// ConnectMulticast uses for its multicast mode.
		long Stat = 0;

		Int32 _hServer = new Int32(handle);
		AnsiString _PortName1 = new AnsiString(portName1);
		Int32 _ConnectState = new Int32(connectState);
		Int32 _BroadcastMode = new Int32(broadcastMode);
		AnsiString _ConnSetName = new AnsiString(connSetName);

		Function _iDisconnectMulticast = _ipath
				.getFunction("I_DisconnectMulticast");
		_iDisconnectMulticast.invoke(_Status, new Parameter[] { _hServer,
				_PortName1, _ConnectState, _BroadcastMode, _ConnSetName });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * ConnectGroups Function call to I_ConnectGroups
	 */
	public long ConnectGroups(int handle, String groupA, String groupB,
			int conState, String connSetName, String JobId, String Comment,
			int memberCount) {
		// Unlike the port wrappers, the group calls take a member count and an extra out-parameter
		// through which the library can return a detail string on one specific failure code.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _GroupName1 = new AnsiString(groupA);
		AnsiString _GroupName2 = new AnsiString(groupB);
		AnsiString _ConnSetName = new AnsiString(connSetName);
		AnsiString _JobId = new AnsiString(JobId);
		AnsiString _Comment = new AnsiString(Comment);
		Int32 _ConnectState = new Int32(conState);
		Int32 _MemberCount = new Int32(memberCount);
		// _ppErrString gives the library the address of _pErrString, so it can store the address
		// of a string it allocated.
		ExternalStringPointer _pErrString = new ExternalStringPointer(false);
		Pointer _ppErrString = new Pointer(_pErrString);

		Function _iConnectGroups = _ipath.getFunction("I_ConnectGroups");
		_iConnectGroups.invoke(_Status, new Parameter[] { _hServer,
				_GroupName1, _GroupName2, _ConnectState, _ConnSetName, _JobId,
				_Comment, _MemberCount, _ppErrString });

		Stat = _Status.getValue();

		if (Stat != 0) {
			// Only I_ERR_CONNECT_FAIL_MULTIPLE produces a detail string. It is copied into the
			// inherited errorStr before I_MemFree releases the native buffer, so the read must
			// come first. Every other nonzero code falls back to getServerError, and errorStr is
			// then left as it was.
			if (Stat == I_ERR_CONNECT_FAIL_MULTIPLE) {
				errorStr = _pErrString.readString();
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pErrString);
			} else
				getServerError(handle);
		}

		return Stat;
	}

	/**
	 * DisconnectGroups Function call to I_DisconnectGroups
	 */
	public long DisconnectGroups(int handle, String groupA, int conState,
			String connSetName, int memberCount) {
		// Same error-string handling as ConnectGroups, with a single group name and no job id or
		// comment.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _GroupName1 = new AnsiString(groupA);
		Int32 _ConnectState = new Int32(conState);
		AnsiString _ConnSetName = new AnsiString(connSetName);
		Int32 _MemberCount = new Int32(memberCount);
		ExternalStringPointer _pErrString = new ExternalStringPointer(false);
		Pointer _ppErrString = new Pointer(_pErrString);

		Function _iDisconnectGroups = _ipath.getFunction("I_DisconnectGroups");
		_iDisconnectGroups.invoke(_Status, new Parameter[] { _hServer,
				_GroupName1, _ConnectState, _ConnSetName, _MemberCount,
				_ppErrString });

		Stat = _Status.getValue();

		if (Stat != 0) {
			// On the multiple-failure code, getServerError is not called, so errorStr holds the
			// library's own text for this call.
			if (Stat == I_ERR_CONNECT_FAIL_MULTIPLE) {
				errorStr = _pErrString.readString();
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pErrString);
			} else
				getServerError(handle);
		}

		return Stat;
	}

	/**
	 * ConnectSuperGroups Function call to I_ConnectSuperGroups
	 */
	public long ConnectSuperGroups(int handle, String groupA, String groupB,
			int conState, String connSetName, String JobId, String Comment,
			int memberCount) {
		// Follows the ConnectGroups pattern exactly, calling the I_ConnectSuperGroups export with
		// the same argument order.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _GroupName1 = new AnsiString(groupA);
		AnsiString _GroupName2 = new AnsiString(groupB);
		AnsiString _ConnSetName = new AnsiString(connSetName);
		AnsiString _JobId = new AnsiString(JobId);
		AnsiString _Comment = new AnsiString(Comment);
		Int32 _ConnectState = new Int32(conState);
		Int32 _MemberCount = new Int32(memberCount);
		ExternalStringPointer _pErrString = new ExternalStringPointer(false);
		Pointer _ppErrString = new Pointer(_pErrString);

		Function _iConnectSuperGroups = _ipath
				.getFunction("I_ConnectSuperGroups");
		_iConnectSuperGroups.invoke(_Status, new Parameter[] { _hServer,
				_GroupName1, _GroupName2, _ConnectState, _ConnSetName, _JobId,
				_Comment, _MemberCount, _ppErrString });

		Stat = _Status.getValue();

		if (Stat != 0) {
			// The detail string is read, then freed; skipping the free would leave the library's
			// buffer allocated.
			if (Stat == I_ERR_CONNECT_FAIL_MULTIPLE) {
				errorStr = _pErrString.readString();
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pErrString);
			} else
				getServerError(handle);
		}

		return Stat;
	}

	/**
	 * DisconnectSuperGroups Function call to I_DisconnectSuperGroups
	 */
	public long DisconnectSuperGroups(int handle, String groupA,
			int conState, String connSetName, int memberCount) {
		// Same as DisconnectGroups but calls I_DisconnectSuperGroups. The member count is sent
		// before the error-string pointer.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _GroupName1 = new AnsiString(groupA);
		Int32 _ConnectState = new Int32(conState);
		AnsiString _ConnSetName = new AnsiString(connSetName);
		Int32 _MemberCount = new Int32(memberCount);
		ExternalStringPointer _pErrString = new ExternalStringPointer(false);
		Pointer _ppErrString = new Pointer(_pErrString);

		Function _iDisconnectSuperGroups = _ipath
				.getFunction("I_DisconnectSuperGroups");
		_iDisconnectSuperGroups.invoke(_Status, new Parameter[] { _hServer,
				_GroupName1, _ConnectState, _ConnSetName, _MemberCount,
				_ppErrString });

		Stat = _Status.getValue();

		if (Stat != 0) {
			if (Stat == I_ERR_CONNECT_FAIL_MULTIPLE) {
				errorStr = _pErrString.readString();
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pErrString);
			} else
				getServerError(handle);
		}

		return Stat;
	}

	/**
	 * ConnectTest Function call to I_ConnectTest
	 */
	public long ConnectTest(int handle, String testName, String portName,
			int connectState, String connSetName, String JobId, String Comment) {
		// The test name goes in the first name slot and the port name in the second, followed by
		// state, set name, job id and comment.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _TestName = new AnsiString(testName);
		AnsiString _PortName = new AnsiString(portName);
		AnsiString _ConnSetName = new AnsiString(connSetName);
		AnsiString _JobId = new AnsiString(JobId);
		AnsiString _Comment = new AnsiString(Comment);
		Int32 _ConnectState = new Int32(connectState);

		Function _iConnectTest = _ipath.getFunction("I_ConnectTest");
		_iConnectTest.invoke(_Status, new Parameter[] { _hServer, _TestName,
				_PortName, _ConnectState, _ConnSetName, _JobId, _Comment });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * DisconnectTest Function call to I_DisconnectTest
	 */
	public long DisconnectTest(int handle, String testName, int connectState,
			String connSetName) {
		// Removes a test connection by test name; no port name is sent.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _TestName = new AnsiString(testName);
		Int32 _ConnectState = new Int32(connectState);
		AnsiString _ConnSetName = new AnsiString(connSetName);

		Function _iDisconnectTest = _ipath.getFunction("I_DisconnectTest");
		_iDisconnectTest.invoke(_Status, new Parameter[] { _hServer, _TestName,
				_ConnectState, _ConnSetName });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * ConnectMonitor Function call to I_ConnectMonitor
	 */
	public long ConnectMonitor(int handle, String testName, String portName,
			int conState, boolean disruptive, String connSet, String JobId,
			String Comment) {
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _PortName1 = new AnsiString(testName);
		AnsiString _PortName2 = new AnsiString(portName);
		Int32 _ConnectState = new Int32(conState);
		// The Java boolean is sent as a 32-bit int, 1 for true and 0 for false, placed between the
		// state and the connection set name.
		Int32 _Disruptive = new Int32((disruptive ? 1 : 0));
		AnsiString _ConnSet = new AnsiString(connSet);
		AnsiString _JobId = new AnsiString(JobId);
		AnsiString _Comment = new AnsiString(Comment);

		// The first AnsiString carries testName and the second carries portName, whatever the
		// local variable names suggest.
		Function _iConnectMonitor = _ipath.getFunction("I_ConnectMonitor");
		_iConnectMonitor
				.invoke(_Status, new Parameter[] { _hServer, _PortName1,
						_PortName2, _ConnectState, _Disruptive, _ConnSet,
						_JobId, _Comment });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * DisconnectMonitor Function call to I_DisconnectMonitor
	 */
	public long DisconnectMonitor(int handle, String portA, int conState,
			String connSetName) {
		// Removes a monitor using one name, the state and the set name, like the other
		// single-ended disconnects.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _PortName1 = new AnsiString(portA);
		Int32 _ConnectState = new Int32(conState);
		AnsiString _ConnSetName = new AnsiString(connSetName);

		Function _iDisconnectMonitor = _ipath
				.getFunction("I_DisconnectMonitor");
		_iDisconnectMonitor.invoke(_Status, new Parameter[] { _hServer,
				_PortName1, _ConnectState, _ConnSetName });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * Returns the index stored by the last MultiConnect or MultiDisconnect on this instance. It
	 * starts at 0 and keeps its old value after any call whose status is not one of the three
	 * query-related codes.
	 */
	public int getQueryIndex() {
		return queryIndex;
	}

	/**
	 * Written only inside MultiConnect and MultiDisconnect and read only through getQueryIndex.
	 */
	private int queryIndex = 0;

	/**
	 * MultiConnect Function call to I_MultiConnect
	 */
	public MultiConnectResults MultiConnect(int serverHandle,
			ConnectionObject[] conObjs, int conState, String connSetName,
			String JobId, String Comment) {
		long Stat = 0;
		// nbrBs totals the B-side objects of every connection. For example, three connections with
		// 1, 2 and 4 B objects give nbrBs 7, which sizes the flat _namesB array.
		int nbrConns = conObjs.length;
		int nbrBs = 0;
		for (int i = 0; i < conObjs.length; i++)
			nbrBs += conObjs[i].getObject2().size();

		Int32 _serverHandle = new Int32(serverHandle);
		// Parallel per-connection arrays: entry i of _conTypes, _bcastModes, _namesA and _nbrBs
		// all describe conObjs[i].
		PrimitiveArray _conTypes = new PrimitiveArray(new Int32(), nbrConns);
		PrimitiveArray _bcastModes = new PrimitiveArray(new Int32(), nbrConns);
		ComplexArray _namesA = new ComplexArray(new AnsiString(51), nbrConns);
		ComplexArray _namesB = new ComplexArray(new AnsiString(51), nbrBs);
		PrimitiveArray _nbrBs = new PrimitiveArray(new Int32(), nbrConns);
		AnsiString _JobId = new AnsiString(JobId);
		AnsiString _Comment = new AnsiString(Comment);

		// j is the running write position in the flattened _namesB and ends equal to nbrBs. With
		// per-connection counts [1,2], the names land as [c0b0, c1b0, c1b1], and _nbrBs [1,2] lets
		// the native side split the list back up.
		int j = 0;
		for (int i = 0; i < nbrConns; i++) {
			// Each A-side name is placed in a 51-wide slot matching the array prototype.
			_namesA.setElement(i, new AnsiString(conObjs[i].getObject1()
					.getObjectName(), 51));
			for (int x = 0; x < conObjs[i].getObject2().size(); x++) {
				_namesB.setElement(j, new AnsiString(conObjs[i]
						.getObject2().get(x).getObjectName(), 51));
				j++;
			}
			_nbrBs.setElement(i, new Int32(conObjs[i].getObject2().size()));
			// Each connection's type is passed through unchanged from getConType.
			_conTypes.setElement(i, new Int32(conObjs[i].getConType()));
			// Broadcast mode depends on the object types of both ends
			if (conObjs[i].getObject2().get(0).getObjectType() == BaseObject.OBJ_TYPE_GROUP) {
				if (conObjs[i].getObject1().getObjectType() == BaseObject.OBJ_TYPE_PORT) {
					_bcastModes.setElement(i, new Int32(2));
				} else {
					_bcastModes.setElement(i, new Int32(4));
				}
			} else {
				if (conObjs[i].getObject1().getObjectType() == BaseObject.OBJ_TYPE_PORT) {
					_bcastModes.setElement(i, new Int32(1));
				} else {
					_bcastModes.setElement(i, new Int32(3));
				}
			}
		}

		// Each array is passed by address; the counts in _nbrConns and _nbrBs tell the library how
		// far to read.
		Pointer _pNamesA = new Pointer(_namesA);
		Pointer _pNamesB = new Pointer(_namesB);
		Pointer _pConTypes = new Pointer(_conTypes);
		Pointer _pBcastModes = new Pointer(_bcastModes);
		Pointer _pNbrBs = new Pointer(_nbrBs);
		AnsiString _ConnSetName = new AnsiString(connSetName);
		Int32 _ConnectState = new Int32(conState);
		Int32 _nbrConns = new Int32(nbrConns);
		// The library writes the query index and error count into these Int32 values through their
		// pointers, and stores an array address in _pErrors through _ppErrors.
		Int32 _queryIndex = new Int32(0);
		Pointer _pQueryIndex = new Pointer(_queryIndex);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		// The error array starts empty because its length is only known after the call, when
		// readArray(count) pulls count strings of I_ERR_STRING_LEN width.
		ComplexArray _Errors = new ComplexArray(new AnsiString(I_ERR_STRING_LEN), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iConnect = _ipath.getFunction("I_MultiConnect");
		_iConnect.invoke(_Status, new Parameter[] { _serverHandle, _nbrConns,
				_pNamesA, _pNamesB, _pConTypes, _pBcastModes, _pNbrBs,
				_ConnectState, _ConnSetName, _JobId, _Comment, _pQueryIndex,
				_pErrorCount, _ppErrors });
		// results always carries the status code, whether or not an error list is attached.
		MultiConnectResults results = new MultiConnectResults();
		Stat = _Status.getValue();
		results.setErrorCode((int) Stat);
		// Only these three codes lead to reading the query index and error list. Every other
		// status, including 0, goes to getServerError, and queryIndex keeps its previous value.
		if (Stat == I_ERR_CONNECT_FAIL || Stat == I_ERR_CONNECT_QUERY || Stat == I_ERR_CONNECT_FAIL_QUERY) {
			queryIndex = (int) _queryIndex.getValue();
			int count = (int) _ErrorCount.getValue();
			// With a count of 0, no array is read, no I_MemFree call is made, and setErrors is
			// never called.
			if (count > 0) {
				_pErrors.readArray(count);
				String[] strings = new String[count];
				for (int i = 0; i < count; i++) {
					AnsiString _element = (AnsiString) _Errors.getElement(i);
					strings[i] = _element.getValue();
				}
				results.setErrors(strings);
				// The native block is freed only after every string has been copied into the Java
				// array.
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pErrors);
			}
		} else {
			getServerError(serverHandle);
		}

		return results;
	}

	/**
	 * MultiDisconnect Function call to I_MultiDisconnect
	 */
	public MultiConnectResults MultiDisconnect(int serverHandle,
			ConnectionObject[] conObjs, int conState, String connSetName) {
		// Packs the connection list exactly as MultiConnect does, but sends no job id or comment.
		long Stat = 0;
		int nbrConns = conObjs.length;
		int nbrBs = 0;
		for (int i = 0; i < conObjs.length; i++)
			nbrBs += conObjs[i].getObject2().size();

		Int32 _serverHandle = new Int32(serverHandle);
		PrimitiveArray _conTypes = new PrimitiveArray(new Int32(), nbrConns);
		PrimitiveArray _bcastModes = new PrimitiveArray(new Int32(), nbrConns);
		ComplexArray _namesA = new ComplexArray(new AnsiString(51), nbrConns);
		ComplexArray _namesB = new ComplexArray(new AnsiString(51), nbrBs);
		PrimitiveArray _nbrBs = new PrimitiveArray(new Int32(), nbrConns);

		int j = 0;
		for (int i = 0; i < nbrConns; i++) {
			_namesA.setElement(i, new AnsiString(conObjs[i].getObject1()
					.getObjectName(), 51));
			for (int x = 0; x < conObjs[i].getObject2().size(); x++) {
				_namesB.setElement(j, new AnsiString(conObjs[i]
						.getObject2().get(x).getObjectName(), 51));
				j++;
			}
			_nbrBs.setElement(i, new Int32(conObjs[i].getObject2().size()));
			_conTypes.setElement(i, new Int32(conObjs[i].getConType()));
			// Every connection gets mode 3 here, whatever its object types, so B lists are not
			// inspected and may be empty.
			_bcastModes.setElement(i, new Int32(3));
		}

		Pointer _pNamesA = new Pointer(_namesA);
		Pointer _pNamesB = new Pointer(_namesB);
		Pointer _pConTypes = new Pointer(_conTypes);
		Pointer _pBcastModes = new Pointer(_bcastModes);
		Pointer _pNbrBs = new Pointer(_nbrBs);
		AnsiString _ConnSetName = new AnsiString(connSetName);
		Int32 _ConnectState = new Int32(conState);
		Int32 _nbrConns = new Int32(nbrConns);
		Int32 _queryIndex = new Int32(0);
		Pointer _pQueryIndex = new Pointer(_queryIndex);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new AnsiString(I_ERR_STRING_LEN), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iMultiDisconnect = _ipath.getFunction("I_MultiDisconnect");
		_iMultiDisconnect.invoke(_Status, new Parameter[] { _serverHandle, _nbrConns,
				_pNamesA, _pNamesB, _pConTypes, _pBcastModes, _pNbrBs,
				_ConnectState, _ConnSetName, _pQueryIndex, _pErrorCount,
				_ppErrors });
		MultiConnectResults results = new MultiConnectResults();
		Stat = _Status.getValue();
		results.setErrorCode((int) Stat);
		// Status handling matches MultiConnect: the three query-related codes update queryIndex
		// and may attach errors, and all others go to getServerError.
		if (Stat == I_ERR_CONNECT_FAIL || Stat == I_ERR_CONNECT_QUERY || Stat == I_ERR_CONNECT_FAIL_QUERY) {
			queryIndex = (int) _queryIndex.getValue();
			int count = (int) _ErrorCount.getValue();
			if (count > 0) {
				_pErrors.readArray(count);
				String[] strings = new String[count];
				for (int i = 0; i < count; i++) {
					AnsiString _element = (AnsiString) _Errors.getElement(i);
					strings[i] = _element.getValue();
				}
				results.setErrors(strings);
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pErrors);
			}
		} else {
			getServerError(serverHandle);
		}

		return results;
	}

	/**
	 * ActivateConnSet Function call to I_ActivateConnectionSet
	 */
	public long ActivateConnSet(int handle, String connsetname, boolean bForce,
			String JobId, String Comment) {
		// The force flag travels as a native boolean int via IntBool. Job id and comment follow it
		// in the argument list.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _connsetname = new AnsiString(connsetname);
		AnsiString _JobId = new AnsiString(JobId);
		AnsiString _Comment = new AnsiString(Comment);
		IntBool _bForce = new IntBool(bForce);

		Function _iActConnSet = _ipath.getFunction("I_ActivateConnectionSet");
		_iActConnSet.invoke(_Status, new Parameter[] { _hServer, _connsetname,
				_bForce, _JobId, _Comment });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * DeactivateConnSet Function call to I_DeactivateConnectionSet
	 */
	public long DeactivateConnSet(int handle, String connsetname) {
		// Only the handle and the set name are sent; no force flag, job id or comment.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _connsetname = new AnsiString(connsetname);

		Function _iActConnSet = _ipath
				.getFunction("I_DeactivateConnectionSet");
		_iActConnSet
				.invoke(_Status, new Parameter[] { _hServer, _connsetname });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * ScheduleConnSet Function call to I_ScheduleConnectionSet
	 */
	public long ScheduleConnSet(int handle, String connsetname, int date,
			int time, int frequency, int interval, int action, boolean bForce) {
		// The int date and time are widened into LongInt slots; their encoding is left entirely to
		// the caller and the library.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _connsetname = new AnsiString(connsetname);
		LongInt _date = new LongInt(date);
		LongInt _time = new LongInt(time);
		Int32 _frequency = new Int32(frequency);
		Int32 _interval = new Int32(interval);
		Int32 _action = new Int32(action);
		IntBool _bForce = new IntBool(bForce);

		Function _iActConnSet = _ipath
				.getFunction("I_ScheduleConnectionSet");
		_iActConnSet.invoke(_Status, new Parameter[] { _hServer, _connsetname,
				_date, _time, _frequency, _interval, _action, _bForce });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * EditScheduledConnSet Function call to I_EditScheduledConnSet
	 */
	public long EditScheduledConnSet(int handle, String connsetname, int date,
			int time, int frequency, int interval, int action, boolean bForce,
			int newDate, int newTime) {
		// Takes the existing entry's date and time plus the replacement newDate and newTime.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _connsetname = new AnsiString(connsetname);
		LongInt _date = new LongInt(date);
		LongInt _time = new LongInt(time);
		Int32 _frequency = new Int32(frequency);
		Int32 _interval = new Int32(interval);
		Int32 _action = new Int32(action);
		IntBool _bForce = new IntBool(bForce);
		LongInt _newdate = new LongInt(newDate);
		LongInt _newtime = new LongInt(newTime);

		Function _iActConnSet = _ipath
				.getFunction("I_EditScheduledConnSet");
		// The native order differs from the Java order: the new date and time come directly after
		// the old ones and before frequency, interval, action and force. Keep this order if
		// parameters change.
		_iActConnSet.invoke(_Status, new Parameter[] { _hServer, _connsetname,
				_date, _time, _newdate, _newtime, _frequency, _interval,
				_action, _bForce });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * CancelScheduledConnSet Function call to I_CancelScheduledConnSet
	 */
	public long CancelScheduledConnSet(int handle, String connsetname,
			int date, int time) {
		// A schedule entry is identified by set name plus date and time, so these must match the
		// values used when it was scheduled.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _connsetname = new AnsiString(connsetname);
		LongInt _date = new LongInt(date);
		LongInt _time = new LongInt(time);

		Function _iActConnSet = _ipath
				.getFunction("I_CancelScheduledConnSet");
		_iActConnSet.invoke(_Status, new Parameter[] { _hServer, _connsetname,
				_date, _time });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * GetAllActiveConnections Function call to I_GetAllActiveConnections
	 */
	public Connection[] GetAllActiveConnections(int handle, boolean getGroups) {
		// Stays null unless the status is 0, so callers must check for null. A successful call
		// with zero connections returns an empty array instead.
		Connection[] connections = null;
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		IntBool _getGroups = new IntBool(getGroups);

		Int32 _ConnCount = new Int32(0);
		Pointer _pConnCount = new Pointer(_ConnCount);
		// A zero-length ComplexArray whose I_CONNECTION prototype defines the element layout; the
		// real elements arrive through readArray after the call.
		ComplexArray _Connections = new ComplexArray(
				new I_CONNECTION(), 0);
		ExternalArrayPointer _pConnections = new ExternalArrayPointer(
				_Connections);
		Pointer _ppConnections = new Pointer(_pConnections);

		Function _iGetAllConns = _ipath
				.getFunction("I_GetAllActiveConnections");
		_iGetAllConns.invoke(
				_Status,
				new Parameter[] { _hServer, _getGroups, _pConnCount,
						_ppConnections });

		Stat = _Status.getValue();

		if (Stat == 0) {
			int count = (int) _ConnCount.getValue();
			connections = new Connection[count];
			if (count > 0) {
				// readArray(count) sizes _Connections to count elements taken from the library's
				// block, and each element is then converted by toObject.
				_pConnections.readArray(count);
				for (int i = 0; i < count; i++) {
					I_CONNECTION _element = (I_CONNECTION) _Connections
							.getElement(i);

					connections[i] = _element
							.toObject();
				}
				// The block is freed only when count is positive, after the conversion loop
				// finishes.
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pConnections);
			}
		} else {
			getServerError(handle);
		}

		return connections;
	}

	/**
	 * CreateConnSet Function call to I_CreateConnectionSet
	 */
	public long CreateConnSet(int handle, String connsetname, String username,
			boolean globAccess) {
		// Creates an empty named set owned by the given user; globAccess is sent as an IntBool.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _connsetname = new AnsiString(connsetname);
		AnsiString _username = new AnsiString(username);
		IntBool _globAccess = new IntBool(globAccess);

		Function _iCreateConnSet = _ipath.getFunction("I_CreateConnectionSet");
		_iCreateConnSet.invoke(_Status, new Parameter[] { _hServer,
				_connsetname, _username, _globAccess });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * UpdateConnSet Function call to I_UpdateConnectionSet
	 */
	public long UpdateConnSet(int handle, String oldConnSetName,
			String connsetname, String username, boolean globAccess) {
		// The old name identifies the set, and the new name, user and access flag replace its
		// attributes.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _oldConnSetName = new AnsiString(oldConnSetName);
		AnsiString _connsetname = new AnsiString(connsetname);
		AnsiString _username = new AnsiString(username);
		IntBool _globAccess = new IntBool(globAccess);

		Function _iUpdateConnSet = _ipath.getFunction("I_UpdateConnectionSet");
		_iUpdateConnSet.invoke(_Status, new Parameter[] { _hServer,
				_oldConnSetName, _connsetname, _username, _globAccess });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * GetConnSets Function call to I_GetAllConnSets
	 */
	public ConnSet[] GetConnSets(int handle, String username) {
		// Follows the GetAllActiveConnections pattern: null on a nonzero status, and an array of
		// length count otherwise.
		ConnSet[] connSets = null;
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _userName = new AnsiString(username);

		Int32 _ConnCount = new Int32(0);
		Pointer _pConnCount = new Pointer(_ConnCount);
		ComplexArray _ConnSets = new ComplexArray(new I_CONNSET(), 0);
		ExternalArrayPointer _pConnSets = new ExternalArrayPointer(_ConnSets);
		Pointer _ppConnSets = new Pointer(_pConnSets);

		Function _iGetConnSets = _ipath.getFunction("I_GetAllConnSets");
		_iGetConnSets.invoke(_Status, new Parameter[] { _hServer, _userName,
				_pConnCount, _ppConnSets });

		Stat = _Status.getValue();

		// Count and element structures are read only on success; the I_CONNSET prototype controls
		// how each element is decoded.
		if (Stat == 0) {
			int count = (int) _ConnCount.getValue();
			connSets = new ConnSet[count];
			if (count > 0) {
				_pConnSets.readArray(count);
				for (int i = 0; i < count; i++) {
					I_CONNSET _element = (I_CONNSET) _ConnSets
							.getElement(i);

					connSets[i] = _element
							.toObject();
				}
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pConnSets);
			}
		} else {
			getServerError(handle);
		}

		return connSets;
	}

	/**
	 * GetConnSetSchedules Function call to I_GetAllConnSetSchedules
	 */
	public ConnSetSchedule[] GetConnSetSchedules(int handle, String username) {
		// Returns null on failure. On success, the array has one ConnSetSchedule per native
		// I_CONNSETSCHEDULE element.
		ConnSetSchedule[] schedules = null;
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _userName = new AnsiString(username);

		Int32 _SchedCount = new Int32(0);
		Pointer _pSchedCount = new Pointer(_SchedCount);
		ComplexArray _schedules = new ComplexArray(
				new I_CONNSETSCHEDULE(), 0);
		ExternalArrayPointer _pSchedules = new ExternalArrayPointer(_schedules);
		Pointer _ppSchedules = new Pointer(_pSchedules);

		Function _iGetConnSets = _ipath
				.getFunction("I_GetAllConnSetSchedules");
		_iGetConnSets.invoke(_Status, new Parameter[] { _hServer, _userName,
				_pSchedCount, _ppSchedules });

		Stat = _Status.getValue();

		if (Stat == 0) {
			int count = (int) _SchedCount.getValue();
			schedules = new ConnSetSchedule[count];
			if (count > 0) {
				_pSchedules.readArray(count);
				for (int i = 0; i < count; i++) {
					I_CONNSETSCHEDULE _element = (I_CONNSETSCHEDULE) _schedules
							.getElement(i);

					schedules[i] = _element
							.toObject();
				}
				// The schedule block is released once all elements are converted, and only when at
				// least one was returned.
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pSchedules);
			}
		} else {
			getServerError(handle);
		}

		return schedules;
	}

	/**
	 * DeleteConnSet Function call to I_DeleteConnectionSet
	 */
	public long DeleteConnSet(int handle, String connSetName) {
		// A plain status call: the set is identified by name only.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _connSetName = new AnsiString(connSetName);

		Function _iDelConnSetConn = _ipath
				.getFunction("I_DeleteConnectionSet");
		_iDelConnSetConn.invoke(_Status, new Parameter[] { _hServer,
				_connSetName });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * AddConnSetConn Function call to I_AddConnectionToConnSet
	 */
	public long AddConnSetConn(int handle, String connSetName, String name1,
			String name2, int contype) {
		// The name1, name2 and contype triple identifies one connection within the set;
		// DeleteConnSetConn takes the same triple to remove it.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _connSetName = new AnsiString(connSetName);
		AnsiString _name1 = new AnsiString(name1);
		AnsiString _name2 = new AnsiString(name2);
		Int32 _contype = new Int32(contype);

		Function _iAddConnSetConn = _ipath
				.getFunction("I_AddConnectionToConnSet");
		_iAddConnSetConn.invoke(_Status, new Parameter[] { _hServer,
				_connSetName, _name1, _name2, _contype });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * GetConnSetConns Function call to I_GetConnSetConnections
	 */
	public Connection[] GetConnSetConns(int handle, String name) {
		// Reads the stored connections of a named set using the same count and array-pointer
		// protocol as GetAllActiveConnections, including a null result on failure.
		Connection[] connections = null;
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _name = new AnsiString(name);

		Int32 _ConnCount = new Int32(0);
		Pointer _pConnCount = new Pointer(_ConnCount);
		ComplexArray _Connections = new ComplexArray(
				new I_CONNECTION(), 0);
		ExternalArrayPointer _pConnections = new ExternalArrayPointer(
				_Connections);
		Pointer _ppConnections = new Pointer(_pConnections);

		Function _iGetConns = _ipath.getFunction("I_GetConnSetConnections");
		_iGetConns.invoke(_Status, new Parameter[] { _hServer, _name,
				_pConnCount, _ppConnections });

		Stat = _Status.getValue();

		if (Stat == 0) {
			int count = (int) _ConnCount.getValue();
			connections = new Connection[count];
			if (count > 0) {
				_pConnections.readArray(count);
				for (int i = 0; i < count; i++) {
					I_CONNECTION _element = (I_CONNECTION) _Connections
							.getElement(i);

					connections[i] = _element
							.toObject();
				}
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pConnections);
			}
		} else {
			getServerError(handle);
		}

		return connections;
	}

	/**
	 * DeleteConnSetConn Function call to I_DelConnectionFromConnSet
	 */
	public long DeleteConnSetConn(int handle, String connSetName, String name1,
			String name2, int conType) {
		// Removes the connection matching name1, name2 and conType from the named set.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _connSetName = new AnsiString(connSetName);
		AnsiString _name1 = new AnsiString(name1);
		AnsiString _name2 = new AnsiString(name2);
		Int32 _conType = new Int32(conType);

		Function _iDelConnSetConn = _ipath
				.getFunction("I_DelConnectionFromConnSet");
		_iDelConnSetConn.invoke(_Status, new Parameter[] { _hServer,
				_connSetName, _name1, _name2, _conType });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * SaveAsConnSet Function call to I_SaveAsConnectionSet
	 */
	public long SaveAsConnSet(int handle, String connSetName,
			String newConnSetName) {
		// Copies an existing set under newConnSetName; both names are sent as ANSI strings.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _connSetName = new AnsiString(connSetName);
		AnsiString _newConnSetName = new AnsiString(newConnSetName);

		Function _iSaveAsConnSetConn = _ipath
				.getFunction("I_SaveAsConnectionSet");
		_iSaveAsConnSetConn.invoke(_Status, new Parameter[] { _hServer,
				_connSetName, _newConnSetName });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * SaveLiveAsConnSet Function call to I_SaveLiveAsConnectionSet
	 */
	public long SaveLiveAsConnSet(int handle, String newConnSetName,
			String username, boolean globAccess) {
		// Saves the current live state as a new set owned by username, with the given access flag.
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _newConnSetName = new AnsiString(newConnSetName);
		AnsiString _username = new AnsiString(username);
		IntBool _globAccess = new IntBool(globAccess);

		Function _iSaveAsConnSetConn = _ipath
				.getFunction("I_SaveLiveAsConnectionSet");
		_iSaveAsConnSetConn.invoke(_Status,
				new Parameter[] { _hServer, _newConnSetName, _username,
						_globAccess });

		Stat = _Status.getValue();

		if (Stat != 0) {
			getServerError(handle);
		}

		return Stat;
	}

	/**
	 * getConnectionPath Function call to I_GetConnectionPath
	 */
	public Object getConnectionPath(int handle, int memberId, int memberType) {
		// result is always returned and is a ConnectionPathResult despite the Object return type.
		// On failure its node and edge arrays are not assigned here.
		ConnectionPathResult result = new ConnectionPathResult();

		ConnectionGraphNode[] nodes = null;
		ConnectionGraphEdge[] edges = null;
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		Int32 _memberId = new Int32(memberId);
		Int32 _memberType = new Int32(memberType);
		Int32 _NodeCount = new Int32(0);
		Int32 _EdgeCount = new Int32(0);

		// Two independent count-and-array out-parameter pairs, one for nodes and one for edges,
		// filled by a single native call.
		Pointer _pNodeCount = new Pointer(_NodeCount);
		Pointer _pEdgeCount = new Pointer(_EdgeCount);
		ComplexArray _Nodes = new ComplexArray(
				new I_GRAPH_NODE(), 0);
		ExternalArrayPointer _pNodes = new ExternalArrayPointer(_Nodes);
		Pointer _ppNodes = new Pointer(_pNodes);
		ComplexArray _Edges = new ComplexArray(
				new I_GRAPH_EDGE(), 0);
		ExternalArrayPointer _pEdges = new ExternalArrayPointer(_Edges);
		Pointer _ppEdges = new Pointer(_pEdges);

		Function _iGetConnectionPath = _ipath
				.getFunction("I_GetConnectionPath");
		_iGetConnectionPath.invoke(_Status, new Parameter[] { _hServer,
				_memberId, _memberType, _pNodeCount, _ppNodes, _pEdgeCount,
				_ppEdges });

		Stat = _Status.getValue();

		if (Stat == 0) {
			// Nodes are read first and edges second, each using its own count; the counts are not
			// required to relate to each other.
			int nodeCount = (int) _NodeCount.getValue();
			nodes = new ConnectionGraphNode[nodeCount];
			_pNodes.readArray(nodeCount);
			for (int i = 0; i < nodeCount; i++) {
				I_GRAPH_NODE _element = (I_GRAPH_NODE) _Nodes
						.getElement(i);

				nodes[i] = _element
						.toObject();
			}

			int edgeCount = (int) _EdgeCount.getValue();
			_pEdges.readArray(edgeCount);
			edges = new ConnectionGraphEdge[edgeCount];

			for (int i = 0; i < edgeCount; i++) {
				I_GRAPH_EDGE _element = (I_GRAPH_EDGE) _Edges
						.getElement(i);

				edges[i] = _element
						.toObject();

			}

			result.edges = edges;
			result.nodes = nodes;
			// Both native blocks are released with the same I_MemFree function after conversion,
			// on every successful call.
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pNodes);
			_iMemFree.invoke(null, _pEdges);
		} else {
			getServerError(handle);
		}

		return result;
	}

	/**
	 * getConnectionTrunks Function call to I_GetTrunksForConnection
	 */
	public ArrayList<XSLTrunk> getConnectionTrunks(int handle, int connId) {
		// Returns an empty list, never null. On a nonzero status, getServerError is called and the
		// list stays empty.
		Int32 _hServer = new Int32(handle);
		Int32 _connId = new Int32(connId);
		// Pointer to trunks in the connection
		Int32 _xslTrunkCount = new Int32(0);
		Pointer _pxslTrunkCount = new Pointer(_xslTrunkCount);
		ComplexArray _xslTrunks = new ComplexArray(new I_XSL_TRUNK(),
				0);
		ExternalArrayPointer _pxslTrunks = new ExternalArrayPointer(_xslTrunks);
		Pointer _ppxslTrunks = new Pointer(_pxslTrunks);
		Function _iGetTrunksForAssoc = _ipath
				.getFunction("I_GetTrunksForConnection");
		_iGetTrunksForAssoc.invoke(_Status, new Parameter[] { _hServer, _connId,
				_pxslTrunkCount, _ppxslTrunks });

		/* Parse out the results */
		ArrayList<XSLTrunk> xslTrunks = new ArrayList<XSLTrunk>();

		// Reads _Status directly instead of copying it to a local first; no other native call runs
		// before this check.
		if (_Status.getValue() == 0) {
			int count = (int) _xslTrunkCount.getValue();
			if (count > 0) {
				_pxslTrunks.readArray(count);
				for (int i = 0; i < count; i++) {
					I_XSL_TRUNK _element = (I_XSL_TRUNK) _xslTrunks
							.getElement(i);
					XSLTrunk xsl_trunk = _element
							.toObject();
					xsl_trunk.setSwitchHandle(xsl_trunk.getSwitchHandleA());
					xsl_trunk.setSwitchHandle(xsl_trunk.getSwitchHandleB());
					// add(i, ...) appends here, because i equals the list's current size at every
					// step.
					xslTrunks.add(i, xsl_trunk);
				}
				// The trunk block is freed only when count is positive, after every element has
				// been converted and added.
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pxslTrunks);
			}
		} else {
			getServerError(handle);
		}

		return xslTrunks;
	}
}
