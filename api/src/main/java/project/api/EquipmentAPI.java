/*
 * Asks the server, through the native I_CopyCustomEquipmentImage call, to copy a custom equipment
 * image named by file name, returning the raw status.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;

public class EquipmentAPI extends BaseAPI {

	public EquipmentAPI() {
		super();
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////
	//
	// Equipment Commands
	//
	/////////////////////////////////////////////////////////////////////////////////////////
	
	public long copyCustomImage(int handle, String filename) {
		long status = 0;
		Int32 _hServer = new Int32(handle);
		AnsiString _pFileName = new AnsiString(filename);
	
		Function _iCopyCustomEquipmentImage = _ipath.getFunction("I_CopyCustomEquipmentImage");
		_iCopyCustomEquipmentImage.invoke(_Status, new Parameter[]{_hServer, _pFileName});
	
		status = _Status.getValue();
		// Only a nonzero status triggers getServerError; callers still get that status back, so 0
		// means success and any other value is the native status.
		if (_Status.getValue() != 0) {
			this.getServerError(handle);
		}
		return status;
	}

	
}
