package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;

import java.util.ArrayList;

import project.api.data.LoggedUser;

/**
 * Wraps the native server and session calls reached through _ipath. Every call writes its result
 * code into _Status, where 0 means success. The connection flags and reconcile handles are kept
 * per instance, so one instance reflects the most recent connection it made.
 */
public class LibraryAPI extends BaseAPI {

   /* This function establishes a connection to a single Server or to a Proxy
    * Server.  The connection is authenticated using the user name and password
    * given.
    * 
    * @param userName - User name for desired user.
    * @param password - Password for desired user.
    * @param ipAddress - IP address of the server to connect to.
    * @param port - Port number of the server to connect to.
    * @param pollPort - Port number the receiving end of the event has to use.
    * @param productType - Product type of server to connect to.
    * @param activePolling - Indicate whether connection is active polling.
    * @return - Array of handles, element 0 is the server handle and the rest are
    * the handles of switches that need reconciling, or null on failure. 
    */
	public int[] serverConnect(String userName, String password, String ipAddress, int port,
			int pollPort, int productType, int activePolling) {
		
		int[] handles = null;
		I_CONN_INFO _ConnInfo = new I_CONN_INFO();
		_ConnInfo.ProductType.setValue(productType);
		_ConnInfo.ProxyIPAdr.setValue(ipAddress);
		_ConnInfo.SocketPort.setValue(port);
		_ConnInfo.PollPort.setValue(pollPort);
		_ConnInfo.UserId.setValue(userName);
		_ConnInfo.Password.setValue(password);
		_ConnInfo.ActivePolling.setValue(activePolling);
		Pointer _pConnInfo = new Pointer(_ConnInfo);
		
		Int32 _ServerHandle = new Int32(0);
		Pointer _pServerHandle = new Pointer(_ServerHandle);
		Int32 _TermId = new Int32(0);
		Pointer _pTermId = new Pointer(_TermId);
		Int32 _LocalUDBServ = new Int32(0);
		Pointer _pLocalUdbServ = new Pointer(_LocalUDBServ);
		Int32 _PmInformer = new Int32(0);
		Pointer _pPmInformer = new Pointer(_PmInformer);
		Int32 _HandleCount = new Int32(0);
		Pointer _pHandleCount = new Pointer(_HandleCount);
		Int32 _RequirePasswordReset = new Int32(0);
		Pointer _pRequirePasswordReset = new Pointer(_RequirePasswordReset);
		
		// The array starts empty on purpose. The native side returns the handle list through
		// _ppHandles, and its length is only known from _HandleCount after the call.
		PrimitiveArray _Handles = new PrimitiveArray(Int32.class, 0);
		ExternalArrayPointer _pHandles = new ExternalArrayPointer(_Handles);
		Pointer _ppHandles = new Pointer(_pHandles);
		
		Int32 _ErrorCode = new Int32(0);
		Pointer _pErrorCode = new Pointer(_ErrorCode);
		ExternalStringPointer _pErrorMessage = new ExternalStringPointer(false);
		Pointer _ppErrorMessage = new Pointer(_pErrorMessage);
		
		Function _iConnect = _ipath.getFunction("I_ServerConnect");
		// The parameters must stay in the native signature's order. Note that
		// _pRequirePasswordReset comes before _pHandleCount here, which differs from the order
		// they are declared above.
		_iConnect.invoke(_Status, new Parameter[] {_pConnInfo, _pServerHandle, _pTermId,
				_pLocalUdbServ, _pPmInformer, _pRequirePasswordReset, _pHandleCount, _ppHandles, _pErrorCode,
				_ppErrorMessage});
		if (_Status.getValue() == 0L) {
			clientId = (int)_TermId.getValue();
			// The flags are reset first so that values from an earlier connection don't survive.
			// Each flag is set only when the native value is exactly 1.
			pmInformer = false;
			localUDBServ = false;
			requirePasswordReset = false;
			if (_LocalUDBServ.getValue() == 1) {
				localUDBServ = true;
			}
			if (_PmInformer.getValue() == 1) {
				pmInformer = true;
			}
			if (_RequirePasswordReset.getValue() == 1) {
				requirePasswordReset = true;
			}

			int count = (int) _HandleCount.getValue();
			
			if (count > 0) {
				// Copies count elements out of native memory into _Handles. getElement below
				// depends on this having run.
				_pHandles.readArray(count);
			}
			
			// Array contains all the handles for switches needing Reconcile. Need to prepend the server handle to this list for processing.
			handles = new int[count+1];
			// Example: with count 2 the result is {server, switchA, switchB}. With count 0 it is
			// just {server}.
			handles[0] =(int)_ServerHandle.getValue();
			for (int i = 0;i < count; i++) {
				Int32 _hSwitch = (Int32)_Handles.getElement(i);
				handles[i+1] = (int)_hSwitch.getValue();
			}
			// The native buffer is released only after every element has been copied, and only
			// when count > 0.
			if (count > 0) {
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, (Parameter)_pHandles);
			}
		} else {
			// On failure handles stays null and the message goes to errorStr. The message is
			// copied before its native string is freed.
			errorStr = _pErrorMessage.readString();
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, (Parameter)_pErrorMessage);
		}
		
		return handles;
	}
	
   /**
    * This function completes a server connect operation that was initiated by the  
    * I_ServerConnect() function. The I_ServerConnectComplete() must be called if
    * the server connection is made or if the connection fails. The handles of the
    * switches that need reconciling are available from getSwitchesNeedingReconcile().
    * 
    * @param hServer - Server handle returned by serverConnect().
    * @return always true. 
    */
	public boolean serverConnectComplete(int hServer) {

		// This value is never cleared. A failure shows up only through getServerError, and
		// reconcileHandles then keeps its previous value.
		boolean success = true;
		
		Int32 _ServerHandle = new Int32(hServer);
		Pointer _pServerHandle = new Pointer(_ServerHandle);
		Int32 _HandleCount = new Int32(0);
		Pointer _pHandleCount = new Pointer(_HandleCount);
		
		PrimitiveArray _Handles = new PrimitiveArray(Int32.class, 0);
		ExternalArrayPointer _pHandles = new ExternalArrayPointer(_Handles);
		Pointer _ppHandles = new Pointer(_pHandles);
		
		Function _iConnectComplete = _ipath.getFunction("I_ServerConnectComplete");
		// The server handle is passed by value here, not by pointer as in I_ServerConnect.
		_iConnectComplete.invoke(_Status, new Parameter[] {_ServerHandle, 
				_pHandleCount, _ppHandles});
		if (_Status.getValue() == 0L) {
			
			int count = (int) _HandleCount.getValue();
			// A zero count gives an empty array, not null. reconcileHandles is null only until the
			// first successful call.
			reconcileHandles = new int[count];
			if (count > 0) {
				_pHandles.readArray(count);
				for (int i = 0; i < count; i++) {
					Int32 _hSwitch = (Int32) _Handles.getElement(i);
					reconcileHandles[i] = (int) _hSwitch.getValue();
				}
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, (Parameter)_pHandles);
			}
		} else {
			getServerError(hServer);
		}

		return success;
	}
	
   /**
    * This function provides the receiving port of the event to the server.
    * Upon successful completion of this method, the events that occur in the device 
    * are sent to this port. 
    * 
    * @param port - Port number of the Input server port for LAN events.
    * @return true for success and false otherwise.
    */
	public boolean setEventPort(int port) {
		
		boolean success = false;
		
		Int32 _port = new Int32(port);
		
		Function _iSetEventPort = _ipath.getFunction("I_SetEventPort");
		_iSetEventPort.invoke(_Status, new Parameter[] {_port});
		
		if (_Status.getValue() == 0L) {
			success = true;
		}
		
		return success;
	}

   /* The function closes a server or proxy server handle for a specific user.  It
    * performs an explicit logoff in the KVM and PM.
    *
    * @param handle - KVM/PM handle
    * @param sendMsg - Send disconnect message to all PMs and MUXes or not.
    * @param bDeclineUserAgreement - Indicate whether or not user declined server's user agreement.
    * @param bAutoLogoff - Indicate whether to autologoff the current user or not.
    * @param idleTimer - The user's current idle time as maintained by the client.
    * @param bCloseHandle - Indicate if the server should now invalidate this handle.
    * @return - API status code, 0 for success.
    */
	public int serverDisconnect(int handle, boolean sendMsg, boolean bDeclineUserAgreement,
			boolean bAutoLogoff, int idleTimer, boolean bCloseHandle) {
		
		Int32 _handle = new Int32(handle);
		// sendMsg is sent as a 0/1 Int32, while the other flags use IntBool.
		Int32 _sendMsg = new Int32(sendMsg ? 1 : 0);
		IntBool _declineUser = new IntBool(bDeclineUserAgreement);
		IntBool _autoLogoff = new IntBool(bAutoLogoff);
		Int32 _idleTime = new Int32(idleTimer);
		IntBool _closeHandle = new IntBool(bCloseHandle);
		
		Function _iDisconnect = _ipath.getFunction("I_ServerDisconnect");
		_iDisconnect.invoke(_Status, new Parameter[] {_handle, _sendMsg, _declineUser,
				_autoLogoff, _idleTime, _closeHandle});
		if (_Status.getValue() != 0L) {
			getServerError(handle);
		}
		// Returns the raw status, so callers can inspect the code. Details of a nonzero code are
		// fetched by getServerError first.
		return (int)_Status.getValue();
	}
	
   /* This function is used to determine if security through the Windows Domain is enabled in the 
    * Server/Proxy.
    * 
    * @param handle - KVM/PM handle
    * @return true if domain security is enabled and false otherwise.
    */
	public boolean isDomainSecurityEnabled(int handle) {
		boolean success = false;
		Int32 _handle = new Int32(handle);
		Int32 _enabled = new Int32(0);
		Function _iIsDomainSecurityEnabled = _ipath.getFunction("I_IsDomainSecurityEnabled");
		_iIsDomainSecurityEnabled.invoke(_Status, new Parameter[] {_handle, new Pointer(_enabled)});
		if (_Status.getValue() == 0L) {
			// Only a native value of exactly 1 counts as enabled. A failed call also returns
			// false.
			if (_enabled.getValue() == 1) {
				success = true;
			}
		} else {
			getServerError(handle);
		}
		return success;
	}
	
   /*
    * Returns active information of all logged on users through this server/proxy
    * connection.
    * 
    * @param handle - KVM/PM handle
    * @return array of logged on users, null on failure.
    */
	public LoggedUser[] getAllLoggedUsers(int handle) {
		
		LoggedUser[] users = null;
		Int32 _hServer = new Int32(handle);
		Int32 _UserCount = new Int32(0);
		Pointer _pUserCount = new Pointer(_UserCount);
		
		ComplexArray _Users = new ComplexArray(new I_LOGGED_USER(),0);
		ExternalArrayPointer _pUsers = new ExternalArrayPointer(_Users);
		Pointer _ppUsers = new Pointer(_pUsers);
				
		Function _iGetUsers = _ipath.getFunction("I_GetLoggedUsers");
		_iGetUsers.invoke(_Status, new Parameter[] {_hServer, _pUserCount, _ppUsers});
		if (_Status.getValue() == 0L) {
			int count = (int)_UserCount.getValue();
			// A zero count gives an empty array, so null always means the call failed.
			users = new LoggedUser[count];
			if (count > 0) {
				_pUsers.readArray(count);
				for (int i=0; i<count; i++) {
					I_LOGGED_USER _element = (I_LOGGED_USER)_Users.getElement(i);
					users[i] = _element.toObject();
				}
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				// Freed only after every element has been converted by toObject, since the
				// elements are read from that native buffer.
				_iMemFree.invoke(null, (Parameter)_pUsers);
			}
		} else {
			getServerError(handle);
		}
		return users;
	}
	
   /*
    * Forces the specified user sessions off.
    * 
    * @param handle - handle to KVM/PM
    * @param id - ArrayList of user ids to kill.
    * @return true if successful, false otherwise.
    */
	public boolean forceLoggedUsersOff(int handle, ArrayList<Integer> id) {
		
		boolean success = true;
		Int32 _hServer = new Int32(handle);
		// The count and the array length both come from id.size(), so they always agree. A null
		// list, or a null entry when it is unboxed, throws NullPointerException.
		Int32 _Count = new Int32(id.size());
		
		PrimitiveArray _Id = new PrimitiveArray(new Int32(), id.size());
		for (int i = 0; i < id.size(); i++) {
			_Id.setElement(i, new Int32(id.get(i)));
		}
		Pointer _pId = new Pointer(_Id);
		
		Function _iForceUsers = _ipath.getFunction("I_ForceLoggedUsersOff");
		_iForceUsers.invoke(_Status, new Parameter[] {_hServer, _Count, _pId});
		if (_Status.getValue() != 0L) {
			getServerError(handle);
			success = false;
		}
		return success;
	}
	
	
	public int getClientId() {
		return clientId;
	}
	
	public boolean getLocalUDbServ () {
		return localUDBServ;
	}
	
	public boolean getPmInformer () {
		return pmInformer;
	}
	
	public int[] getSwitchesNeedingReconcile() {
		return reconcileHandles;
	}
	
	public boolean getRequirePasswordReset() {
		return requirePasswordReset;
	}
	
	/**
	 * clientId and the three flags are set only by a successful serverConnect. reconcileHandles is
	 * set only by a successful serverConnectComplete.
	 */
	private int clientId = 0;
	private boolean localUDBServ = false;
	private boolean pmInformer = false;
	private int[] reconcileHandles = null;
	private boolean requirePasswordReset = false;
}
