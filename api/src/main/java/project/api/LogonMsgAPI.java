package project.api;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.LogonMsg;

/**
 * Both methods use getServerError on a nonzero status, so the error text is available after a
 * failed call.
 */
public class LogonMsgAPI extends BaseAPI {
	
   /*
    * This function gets the current user text that is configured to be displayed 
    * on the client's screen.
    * 
    * @param handle - Remote KVM/server handle.
    * @return LogonMsg object if successful, null otherwise.
    */
	public LogonMsg getLogonMsg(int handle) {
		
		LogonMsg logonMsg = null;
		Int32 _hServer = new Int32(handle);
		I_LOGONMSG _logonMsg = new I_LOGONMSG();
		Pointer _pLogonMsg = new Pointer(_logonMsg);
		
		Function _iGetMsg = _ipath.getFunction("I_GetLogonMsg");
		_iGetMsg.invoke(_Status, new Parameter[] {_hServer, _pLogonMsg});
		if (_Status.getValue() == 0L) {
			logonMsg = _logonMsg.toObject();
		} else {
			getServerError(handle);
		}
		return logonMsg;
	}
	
	/*
    * This function enables an application to revise a current user text that is 
    * configured to be displayed on the client's screen. 
    * 
    * @param serverHandle - Remote KVM/server handle.
    * @param logonMsg - LogonMsg object with information to be revised.
    * @return true if successful, false otherwise.
    */
	public boolean reviseLogonMsg(int serverHandle, LogonMsg logonMsg) {
	
		// Stays true unless the native call reports a nonzero status.
		boolean retVal = true;
		Int32 _hServer = new Int32(serverHandle);
		// The native struct is built from logonMsg before the call, so all revised fields must be
		// set on it beforehand.
		I_LOGONMSG _logonMsg = new I_LOGONMSG(logonMsg);
		Pointer _pLogonMsg = new Pointer(_logonMsg);

		Function _iReviseLogonMsg = _ipath.getFunction("I_ReviseLogonMsg");
		_iReviseLogonMsg.invoke(_Status, new Parameter[] {_hServer, _pLogonMsg});
		if (_Status.getValue() != 0L) {
			getServerError(serverHandle);
			retVal = false;
		} 
		return retVal;
	}
}
