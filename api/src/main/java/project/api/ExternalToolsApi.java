/*
 * Reads and writes the server's external tools string through two native calls. getExternalTools
 * receives a string allocated on the native side, copies it into a Java String and releases the
 * native memory with I_MemFree; setExternalTools sends the tools string with an action code and a
 * new and old name. Both read the inherited _Status to decide success and call getServerError when
 * it is nonzero.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

public class ExternalToolsApi extends BaseAPI {

	public ExternalToolsApi() {
		super();
	}
	
	/////////////////////////////////////////////////////////////////////////
	//
	// This section handles the commands to set and retrieve the external
	// tools strings from the server
	//
	/////////////////////////////////////////////////////////////////////////
	
	public String getExternalTools(int handle) {
		// Returned unchanged on failure, so an empty result may mean either a failed call or an
		// empty tools string.
		String et = "";

		Int32 _hServer = new Int32(handle);
		ExternalStringPointer _pExternalTools = new ExternalStringPointer(false);
		Pointer _ppExternalTools = new Pointer(_pExternalTools);
	
		Function _iGetExternalTools  = _ipath.getFunction("I_GetExternalTools");
		_iGetExternalTools.invoke(_Status, new Parameter[]{_hServer, _ppExternalTools});
	
		if (_Status.getValue() == 0) {
			et = _pExternalTools.readString();
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pExternalTools);
		} else {
			this.getServerError(handle);
		}
		return et;
	}
	
	public boolean setExternalTools(int handle, String et, int action, String name, String oldname) {

		Int32 _hServer = new Int32(handle);
		// Each string goes to the native side as a pointer to an ANSI copy, while the handle and
		// action go by value.
		AnsiString _ExternalTools = new AnsiString(et);
		Pointer _pExternalTools = new Pointer(_ExternalTools);
		Int32 _Action = new Int32(action);
		AnsiString _Name = new AnsiString(name);
		Pointer _pName = new Pointer(_Name);
		AnsiString _OldName = new AnsiString(oldname);
		Pointer _pOldName = new Pointer(_OldName);
		
		Function _iSetExternalTools = _ipath.getFunction("I_SetExternalTools");
		
		_iSetExternalTools.invoke(_Status, new Parameter[]{_hServer, _pExternalTools, _Action, _pName, _pOldName});
		
		if (_Status.getValue() == 0) {
			return true;
		} else {
			this.getServerError(handle);
			return false;
		}
	}
}
