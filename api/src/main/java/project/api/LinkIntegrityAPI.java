package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.LinkIntegrityParms;
import project.api.data.LinkIntegrityPollResults;
import project.api.data.PortStats;

/**
 * These calls take switch handles, so errors are fetched with getSwitchError rather than
 * getServerError.
 */
public class LinkIntegrityAPI extends BaseAPI {

	 /**
	    * Runs a Link Integrity Diagnostic test.
	    * PollResults() can then be used to see the test results.
	    * 
	    * @param handle - Switch handle
	    * @param parms - LinkIntegrityParms structure with filled in parameters.
	    * @return testid if successful, 0 otherwise.
	    */
	public int StartLinkIntegrity(int handle, LinkIntegrityParms parms) {

		// 0 is returned on failure, so callers treat a test id of 0 as no test started.
		int testId = 0;
		Int32 _hServer = new Int32(handle);
		I_LINKINTEGRITYPARMS _Parms = new I_LINKINTEGRITYPARMS(parms);
		Pointer _pParms = new Pointer(_Parms);
		
		// The PIM count is sent as a 16-bit value, so the list size must fit in Int16. The count
		// and the array are both sized from the same list.
		Int16 _PimCount = new Int16(parms.getPimList().size());
		ComplexArray _Pims = new ComplexArray(new I_PIM(), parms.getPimList().size());
		for (int i=0; i < parms.getPimList().size(); i++) {
			_Pims.setElement(i, new I_PIM(parms.getPimList().get(i)));
		}
		Pointer _pPims = new Pointer(_Pims);
		
		Int32 _TestId = new Int32(0);
		Pointer _pTestId = new Pointer(_TestId);
		
		Function _iLinkIntegrityBoard = _ipath.getFunction("I_LinkIntegrityBoard");
		_iLinkIntegrityBoard.invoke(_Status, new Parameter[] {_hServer, _pParms, _PimCount, 
				_pPims, _pTestId});
		if (_Status.getValue() == 0L) {
			testId = (int)_TestId.getValue();
		} else {
			getSwitchError(handle);
		}
		return testId;
	}
	
	/**
	    * This function polls for updated test data for a previous
	    * StartLinkIntegrity() call.  It returns the current phase and test
	    * state and an entry for each port currently being tested.
	    * 
	    * @param handle - Switch handle
	    * @param testId - Unique test ID returned from StartLinkIntegrity().
	    * @return LinkIntegrityPollResults object if any ports were returned, null otherwise.
	    */
	public LinkIntegrityPollResults PollResults(int handle, int testId) {

		// This stays null both on failure and when no ports are returned. In the zero-port case
		// the phase and test state are dropped.
		LinkIntegrityPollResults results = null;
		Int32 _hServer = new Int32(handle);
		Int32 _hTestId = new Int32(testId);
		Int32 _PhaseNum = new Int32(0);
		Pointer _pPhaseNum = new Pointer(_PhaseNum);
		Int32 _TestState = new Int32(0);
		Pointer _pTestState = new Pointer(_TestState);
		Int32 _PortCount = new Int32(0);
		Pointer _pPortCount = new Pointer(_PortCount);
		
		ComplexArray _PortStats = new ComplexArray(new I_PORT_STATS(),0);
		ExternalArrayPointer _pPortStats = new ExternalArrayPointer(_PortStats);
		Pointer _ppPortStats = new Pointer(_pPortStats);
		
		
		Function _iPoll = _ipath.getFunction("I_LinkIntegrityRefresh");
		_iPoll.invoke(_Status, new Parameter[] {_hServer, _hTestId, _pPhaseNum, 
				_pTestState, _pPortCount, _ppPortStats});
		if (_Status.getValue() == 0L) {
			int count = (int)_PortCount.getValue();
			PortStats[] portStats = new PortStats[count];
			if (count > 0) {
				_pPortStats.readArray(count);
				for (int i=0; i<count; i++) {
					I_PORT_STATS _element = (I_PORT_STATS)_PortStats.getElement(i);
					portStats[i] = _element.toObject();
					// Each returned address is tagged with the switch handle that was polled.
					portStats[i].getHalfPathAddr().setSwitchHandle(handle);
				}
				results = new LinkIntegrityPollResults();
				results.setPhaseNumber((int)_PhaseNum.getValue());
				results.setTestState((int)_TestState.getValue());
				results.setPortStats(portStats);
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				// Freed only after every element has been converted, since toObject reads from
				// this native buffer.
				_iMemFree.invoke(null, (Parameter)_pPortStats);
			}
		} else {
			getSwitchError(handle);
		}
		return results;
	}
	
	/**
	    * This function stops the current Link Integrity test for a virtual
	    * switch. 
	    * 
	    * @param handle - Switch handle
	    * @param testId - Unique test ID returned from StartLinkIntegrity().
	    * @return API status code.
	    */
	public long  StopLinkIntegrity(int handle, int testId) {
		
		// Returns the raw status code, so callers can distinguish failures. Error details are
		// fetched first when the code is nonzero.
		long Stat = 0;
		Int32 _hSwitch = new Int32(handle);
		Int32 _hTestId = new Int32(testId);
		
		Function _iDiagTestStop = _ipath.getFunction("I_DiagTestStop");
		_iDiagTestStop.invoke(_Status, new Parameter[] {_hSwitch, _hTestId});
		Stat = _Status.getValue();
		if (Stat != 0L) {
			getSwitchError(handle);
		}
		return Stat;
	}
}
