package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Connection;
import project.api.data.DataGenParms;
import project.api.data.DataPerformanceData;
import project.api.data.Port;

/**
 * @file PerfMonitorAPI.java
 *
 *	This class is the Java API representation of the iPerfMonitor API 
 *  which is used to manage Performance Monitoring in the TestCenter
 */
public class PerfMonitorAPI extends BaseAPI {

	/**
	 * Begins Monitoring on a Port
	 * @param handle as int reference to the TestCenter Server
	 * @param parms as a DataGenParms object to determine what to monitor  
	 * @return long status of the API command 
	 */	
	public long StartMonitoring(int handle,	DataGenParms parms)
	{
		// This holds the raw native status. Zero means success, and any other value is returned
		// unchanged to the caller.
		long Stat = 0;
		
		Int32 _hSwitch = new Int32(handle);
		I_DATAGENPARMS _Parms = new I_DATAGENPARMS(parms);
		Pointer _pParms = new Pointer(_Parms); //link to reference C API
		
		Function _perfMon = _ipath.getFunction("I_PerfMonitorStartPort");
		_perfMon.invoke(_Status, new Parameter[] {_hSwitch, _pParms});
		
		Stat = _Status.getValue();
		// Error details are fetched as a side effect, but the nonzero status is still returned.
		if (Stat != 0) { //get error details if available
			getSwitchError(handle);
		}
		return Stat;		
	}
	
	/**
	 * Ends Monitoring on a Port
	 * @param handle as int reference to the TestCenter Server
	 * @param parms as a DataGenParms object to determine what to stop monitor  
	 * @return long status of the API command 
	 */	
	public long StopMonitoring(int handle,	DataGenParms parms)
	{
		// Zero means success. This mirrors StartMonitoring, using I_PerfMonitorStopPort.
		long Stat = 0;
		
		Int32 _hSwitch = new Int32(handle);
		I_DATAGENPARMS _Parms = new I_DATAGENPARMS(parms);
		Pointer _pParms = new Pointer(_Parms); //link to reference C API
		
		Function _perfMon = _ipath.getFunction("I_PerfMonitorStopPort");
		_perfMon.invoke(_Status, new Parameter[] {_hSwitch, _pParms});
		
		Stat = _Status.getValue();
		if (Stat != 0) { //get error details if available
			getSwitchError(handle);
		}
		return Stat;		
	}

	/**
	 * Returns the monitored ports as connections
	 * @param handle as int reference to the TestCenter Server   
	 * @return Connection[] of the ports, or null if there are none 
	 */	
	public Connection[] GetPorts(int handle)
	{
		// This stays null when the call fails or when no ports are reported.
		Connection[] connections = null;
		
		long Stat = 0;
		
		Int32 _hServer = new Int32(handle);
		Int32 _ConnCount = new Int32(0);
		Pointer _pConnCount = new Pointer(_ConnCount);
		// This starts as an empty array. Its real length is known only after the native call
		// writes the count.
		ComplexArray _Connections = new ComplexArray(new I_CONNECTION(), 0);
		ExternalArrayPointer _pConnections = new ExternalArrayPointer(_Connections);
		// This is a pointer to the array pointer, so the native side can return a list it
		// allocated.
		Pointer _ppConnections = new Pointer(_pConnections);
		
		Function _perfMon = _ipath.getFunction("I_PerfMonitorGetPorts");
		_perfMon.invoke(_Status, new Parameter[] {_hServer, _pConnCount, _ppConnections});
		
		Stat = _Status.getValue();
		if (Stat == 0) {
			int count = (int)_ConnCount.getValue();
			if (count > 0){
				// Must run before getElement(), because the array holds no elements until it is
				// read at the returned length.
				_pConnections.readArray(count);
				
				// get list of connection
				connections = new Connection[count];
				for (int i = 0; i < count; i++) {
					I_CONNECTION _element = (I_CONNECTION) _Connections.getElement(i);
					connections[i] = _element.toObject(); 
				}
				
				// Free memory
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pConnections);
			}
		} else {
			getSwitchError(handle); //get error details if available
		}
		
		return connections;
	}

	/**
	 * Updated only by a successful ReadData. It keeps the previous value when a call fails.
	 */
	private int lastTimeSlotReturned = 0;

	/**
	 * Polls for statistics
	 * @param handle as int reference to the TestCenter Server
	 * @param ports as list of Ports for which to poll for statistics
	 * @param timePeriod as int
	 * @param lastTimeSlot as int last time the stats were polled 
	 * @return DataPerformanceData[] of all data available 
	 */	
	public DataPerformanceData[] ReadData(int handle, Port[] ports, int timePeriod, int lastTimeSlot) 
	{
		// On success this is an array of length count, possibly empty. On failure it stays null.
		DataPerformanceData[] pfData = null;
		long Stat = 0;
		boolean fAbort = false;
		
		Int32 _serverHandle = new Int32(handle);
		// ports must not be null. Each name goes into a fixed slot of the same 51 size used for
		// the array template, so all elements share one layout.
		ComplexArray _PortNames = new ComplexArray(new AnsiString(51),ports.length);
		for (int i = 0; i < ports.length; i++) {
			AnsiString temp = new AnsiString(51);
			temp.setValue(ports[i].getObjectName());
			_PortNames.setElement(i, temp);
		}
		Pointer _pPortNames = new Pointer(_PortNames);
		// For example, 3 ports send 3 name slots and a count of 3.
		Int32 _nbrPorts = new Int32(ports.length);
				
		Int32 _timePeriod = new Int32(timePeriod);
		
		Int32 _Count = new Int32(0);
		Pointer _pCount = new Pointer(_Count);
		
		// This is in/out. The caller's slot is sent in and the native call writes back the slot to
		// use next time.
		Int32 _LastTimeSlot = new Int32(lastTimeSlot);
		Pointer _pLastTimeSlot = new Pointer(_LastTimeSlot);
		
		ComplexArray _Data = new ComplexArray(new I_DATAPERFORMANCEDATA(), 0);
		ExternalArrayPointer _pData = new ExternalArrayPointer(_Data);
		Pointer _ppData = new Pointer(_pData);
				
		Function _iPoll = _ipath.getFunction("I_PerfMonitorReadData");
		_iPoll.invoke(_Status,new Parameter[] {_serverHandle, _pPortNames, _nbrPorts, _timePeriod, _pLastTimeSlot, _pCount, _ppData});
		Stat = _Status.getValue();
		if (Stat == 0) {
			
			lastTimeSlotReturned = (int)_LastTimeSlot.getValue();
			
			int count = (int)_Count.getValue();
			pfData = new DataPerformanceData[count];
			
			if (count > 0) {
	            // This is sized from the returned count before any element is read.
	            _pData.readArray(count);
	            
	            //get new data
	            for (int i = 0; i < count; i++) {
	                I_DATAPERFORMANCEDATA _element = (I_DATAPERFORMANCEDATA) _Data.getElement(i);
	                pfData[i] = _element.toObject(); 
	            }
	            
	      		// Free memory
	            Function _iMemFree = _ipath.getFunction("I_MemFree");
	            // Frees the native-allocated data after the elements have been converted.
	            _iMemFree.invoke(null, _pData);
				}
	       } 
		   else 
			{
		    	// Unlike the other calls here, errors are looked up at server level.
		    	getServerError(handle); //get error details if available	
		    }
		
		return pfData;
	}
	
	/**
	 * This returns the slot written by the most recent successful ReadData, or 0 before any call.
	 */
	public int GetLastTimeSlot() { return lastTimeSlotReturned; }

}
