/*
 * Drives the native fabric tester for a server handle: StartPort and StopPort send a DataGenParms
 * setup converted to its native structure, PollResults sends a setup and reads back a results
 * structure, and GetMaxPorts fetches a port limit. Each call writes the inherited _Status, which
 * every method checks against zero before using any output.
 */
package project.api;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.DataGenParms;
import project.api.data.FabricTestPollResults;

public class FabricTesterAPI extends BaseAPI {

	public FabricTesterAPI() {
		super();
	}
	
	///////////////////////////////////////////
	//
	// Fabric Tester API I_ calls
	//
	//////////////////////////////////////////


	public long StartPort(int handle, DataGenParms parms) {
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		I_DATAGENPARMS _Parms = new I_DATAGENPARMS(parms);
		Pointer _pParms = new Pointer(_Parms);
		
		Function _iSetupPim = _ipath.getFunction("I_FabricTesterStartPort");
		
		_iSetupPim.invoke(_Status, new Parameter[]{_hServer, _pParms});
		
		Stat = _Status.getValue();
		// A nonzero status is returned unchanged after getSwitchError, so callers compare against
		// 0 themselves.
		if (Stat != 0) {
			this.getSwitchError(handle);
		}
		return Stat;
	}

	public FabricTestPollResults PollResults(int handle, DataGenParms setup) {
		FabricTestPollResults ftResults = null;
		long Stat = 0; boolean fAbort = false;
		Int32 _hServer = new Int32(handle);
		I_DATAGENPARMS _Setup = new I_DATAGENPARMS(setup);
		Pointer _pSetup = new Pointer(_Setup);
		// Built from fAbort, which is always false here, so polling never asks the tester to
		// abort.
		IntBool _Abort = new IntBool(fAbort);
		I_FTPOLLRESULTS _Results = new I_FTPOLLRESULTS();
		Pointer _pResults = new Pointer(_Results);
		
		Function _iPoll = _ipath.getFunction("I_FabricTesterPoll");
		_iPoll.invoke(_Status, new Parameter[]{_hServer, _pSetup, _Abort, _pResults});

		Stat = _Status.getValue();
		// On failure ftResults stays null, so callers must check for null before reading results.
		if (Stat == 0) {
			ftResults = _Results.toObject();
		} else {
			this.getSwitchError(handle);
		}

		return ftResults;		
	}
	
	public long StopPort(int handle, DataGenParms parms) {
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		I_DATAGENPARMS _Parms = new I_DATAGENPARMS(parms);
		Pointer _pParms = new Pointer(_Parms);
		
		Function _iStopPim = _ipath.getFunction("I_FabricTesterStopPort");
		
		_iStopPim.invoke(_Status, new Parameter[]{_hServer, _pParms});
		
		Stat = _Status.getValue();
		if (Stat != 0) {
			this.getSwitchError(handle);
		}
		return Stat;
	}

	public int GetMaxPorts(int handle) {
		long Stat = 0;
		Int32 _hServer = new Int32(handle);
		Int32 _Max = new Int32(0);
		Pointer _pMax = new Pointer(_Max);
		int maxPorts;
		
		Function _iGetMaxFabricTestPorts = _ipath.getFunction("I_GetMaxFabricTestPorts");
		
		_iGetMaxFabricTestPorts.invoke(_Status, new Parameter[]{_hServer, _pMax});
	
		Stat = _Status.getValue();
		if (Stat == 0) {
			maxPorts = (int)_Max.getValue();
		} else {
			// -1 marks failure because a real count is read from _Max only when the status is 0;
			// for example, status 0 with _Max holding 16 returns 16.
			maxPorts = -1;
			this.getServerError(handle);
		}
		return maxPorts;
	}

}
