/*
 * Wraps the native data-path diagnostic calls for a switch handle. A test starts from a port list
 * or a PIM list and yields a test id. That id is polled for phase, state and per-port statistics,
 * and the test is finally ended with I_DiagTestStop. Each method checks the inherited _Status and
 * calls getSwitchError(handle) when it is nonzero; the start methods then return 0 as the test id.
 */
package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.DataPathParms;
import project.api.data.DataPathPollResults;
import project.api.data.PortStats;

public class DataPathAPI extends BaseAPI {
	/**
	 * Copies each DataPathParms port into an element of a fixed-size native I_PORT array and
	 * passes the element count as a 16-bit value beside it; with two ports the call gets count 2
	 * and a pointer to two I_PORT records.
	 */
	public int StartDataPathPort(
		int            handle, 
		DataPathParms  parms
		) 
	{
		int testId = 0;
		Int32                   _hServer     = new Int32(handle);
	    I_DATAPATHPARMS         _Parms       = new I_DATAPATHPARMS(parms);
	    Pointer                 _pParms      = new Pointer(_Parms);
	    Int16                   _PortCount   = new Int16(parms.getPortList().size());
	    ComplexArray            _Ports       = new ComplexArray(new I_PORT(), parms.getPortList().size());
	    for (int i = 0; i < parms.getPortList().size(); i++)  {
	    	_Ports.setElement(i, new I_PORT(parms.getPortList().get(i)));
	    }
	    Pointer                 _pPorts      = new Pointer(_Ports);
	    // The native call writes the new test id into this slot; it is read back only when the
	    // status is 0.
	    Int32                   _TestId      = new Int32(0);
	    Pointer                 _pTestId     = new Pointer(_TestId);
	    
	    Function _iDataPathStartPort = _ipath.getFunction("I_DataPathStartPort");
	    _iDataPathStartPort.invoke(
	            _Status, new Parameter[]
	            {
	              _hServer,
	              _pParms,
	              _PortCount,
	              _pPorts,		// array of Ports
	              _pTestId
	            }
	          );
	    if (_Status.getValue() == 0) {
	    	testId = (int)_TestId.getValue();
	    }
	    else {
	    	getSwitchError(handle);
	    }
		return testId;
	}

	/**
	 * Same flow as StartDataPathPort, but the native array is built from the PIM list, and
	 * I_DataPathStartBoard receives a PIM count and PIM records instead of ports.
	 */
	public int StartDataPathBoard(
		int             handle,  
		DataPathParms   parms
		) 
	{
		int testId = 0;
		Int32                   _hServer     = new Int32(handle);
	    I_DATAPATHPARMS         _Parms       = new I_DATAPATHPARMS(parms);
	    Pointer                 _pParms      = new Pointer(_Parms);
	    Int16                   _PimCount    = new Int16(parms.getPimList().size());
	    ComplexArray            _Pims        = new ComplexArray(new I_PIM(), parms.getPimList().size());
	    for (int i = 0; i < parms.getPimList().size(); i++)  {
	    	_Pims.setElement(i, new I_PIM(parms.getPimList().get(i)));
	    }
	    Pointer                 _pPims       = new Pointer(_Pims);
	    Int32                   _TestId      = new Int32(0);
	    Pointer                 _pTestId     = new Pointer(_TestId);
	    
	    Function _iDataPathStartBoard = _ipath.getFunction("I_DataPathStartBoard");
	    _iDataPathStartBoard.invoke(
	            _Status, new Parameter[]
	            {
	              _hServer,
	              _pParms,
	              _PimCount,
	              _pPims,    // array of PIMs
	              _pTestId
	            }
	          );
	    if (_Status.getValue() == 0) {
	    	testId = (int)_TestId.getValue();
	    }
	    else {
	    	getSwitchError(handle);
	    }
		return testId;
	}

	/**
	 * Refreshes a running test: the native call writes the phase, the test state, a port count and
	 * a pointer to its own I_PORT_STATS array, which is read here and then released with
	 * I_MemFree. Returns null when the status is nonzero, and also when the port count is 0, even
	 * though phase and state were reported.
	 */
	public DataPathPollResults PollResults(
		int handle,
		int testId
		) 
	{
		DataPathPollResults results = null;
		Int32                   _hServer       = new Int32(handle);
	    Int32                   _hTestId       = new Int32(testId);
	    Int32                   _PhaseNum      = new Int32(0);
	    Pointer                 _pPhaseNum     = new Pointer(_PhaseNum);
	    Int32                   _TestState     = new Int32(0);
	    Pointer                 _pTestState    = new Pointer(_TestState);
	    Int32                   _PortCount     = new Int32(0);
	    Pointer                 _pPortCount    = new Pointer(_PortCount);
	    ComplexArray            _PortStats     = new ComplexArray(new I_PORT_STATS(), 0);
	    ExternalArrayPointer    _pPortStats    = new ExternalArrayPointer(_PortStats);
	    Pointer                 _ppPortStats   = new Pointer(_pPortStats);
	    
	    Function _iPoll = _ipath.getFunction("I_DataPathRefresh");
	    _iPoll.invoke(
	            _Status, new Parameter[]
	            {
	              _hServer,
	              _hTestId,
	              _pPhaseNum,
	              _pTestState,
	              _pPortCount,
	              _ppPortStats
	            }
	          );
	    if (_Status.getValue() == 0) {
	    	int  count = (int)_PortCount.getValue();
			PortStats[] portStats = new PortStats[count];
	    	if (count > 0) {
	    		_pPortStats.readArray(count);
		    	for (int i = 0; i < count; i++) {
	    			I_PORT_STATS _element = (I_PORT_STATS)_PortStats.getElement(i);
	    			portStats[i] = _element.toObject();
	    			// Each statistic's half-path address gets the caller's switch handle, the same
	    			// tagging the other converters apply to returned objects.
	    			portStats[i].getHalfPathAddr().setSwitchHandle(handle);
 	    		}
	    		results = new DataPathPollResults();
	    		results.setPhaseNumber((int)_PhaseNum.getValue());
	    		results.setTestState((int)_TestState.getValue());
	    		results.setPortStats(portStats);
	    		Function _iMemFree = _ipath.getFunction("I_MemFree");
	    		_iMemFree.invoke( null, _pPortStats);
	    	}
	     }
	     else {
	         getSwitchError(handle);
	     }
	     return results;
	}

	/**
	 * Ends the test through I_DiagTestStop and returns the raw native status widened to long, so 0
	 * means success; any other value is returned after getSwitchError has been called.
	 */
	public long StopDataPath(
		int handle, 
		int testId) 
	{
		long Stat = 0;
		Int32             _hSwitch = new Int32(handle);
		Int32             _hTestId = new Int32(testId);
	    Function _iDiagTestStop = _ipath.getFunction("I_DiagTestStop");
		_iDiagTestStop.invoke(_Status, new Parameter[] {_hSwitch, _hTestId});
	    Stat = _Status.getValue();
        if (Stat != 0) {
	    	getSwitchError(handle);
	    }
		return Stat;
	}
}
