/*
 * Wraps native utilization functions. Each method converts its arguments to jniwrapper values,
 * looks up one exported function through the inherited _ipath and checks the inherited _Status,
 * where zero means success. The three list queries share one pattern: the native side writes a
 * count and a pointer to an array it allocated, the array is read to that length, each record is
 * converted with toObject, and the array is then passed to I_MemFree. activate and deactivate
 * return the raw status, and GetSb2Util addresses a switch rather than a server, so its failures
 * go to getSwitchError.
 */
package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Int64;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;

import java.util.ArrayList;

import project.api.data.Heading;
import project.api.data.Pim;
import project.api.data.Sb2UtilizationStats;
import project.api.data.Utilization;
import project.api.data.UtilizationStats;

public class UtilizationAPI extends BaseAPI{
	/**
	 * Returns null on a non-zero status and an empty array when the count is zero; the heading
	 * goes in by pointer and the timestamp as a 64-bit value.
	 */
	public Utilization [] getUtilizations(int handle, Heading heading, long timeStamp){
		Utilization [] utilization = null;
		Int32   _hServer   = new Int32(handle);
		I_HEADING _heading = new I_HEADING(heading);
		Pointer _pHeading = new Pointer(_heading);
		Int32   _count = new Int32(0);
		Pointer _pCount = new Pointer(_count);
		Int64 _timeStamp = new Int64(timeStamp);
		ComplexArray _utilization = new ComplexArray(new I_UTILIZATION(), 0);
		ExternalArrayPointer _pUtilization = new ExternalArrayPointer(_utilization);
		Pointer _ppUtilization = new Pointer(_pUtilization);
		Function _iGetUtilizations = _ipath.getFunction("I_GetUtilizations");
		
		_iGetUtilizations.invoke(_Status, new Parameter[]{_hServer, _pHeading, _timeStamp, _pCount, _ppUtilization});
		if(_Status.getValue() == 0){
			int count = (int) _count.getValue();
			utilization = new Utilization[count];
			if(count > 0){
				// readArray must run before getElement, because the ComplexArray was created with
				// length zero and only gets its length here; a count of 4, for example, reads four
				// I_UTILIZATION records.
				_pUtilization.readArray(count);
				for (int i=0; i < count; i++) {
					I_UTILIZATION _element = (I_UTILIZATION)_utilization.getElement(i);
					utilization[i] = _element.toObject();
				}
				
				// Freed only after every element has been converted, and skipped when the count is
				// zero.
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pUtilization);
			}
		}else
			getServerError(handle);
			
		return utilization;
	}
	
	public UtilizationStats[] getUtilizationsStats(int handle, ArrayList<Integer> ports, long timeStamp){
		UtilizationStats[] utilization = null;
		Int32   _hServer   = new Int32(handle);
		// The port list is copied into a native Int32 array, and its size is passed separately;
		// ports [5, 7], for example, give _PortCount 2 and elements 5 and 7. A null list, or a
		// null element when it is unboxed, throws NullPointerException before any native call.
		Int32   _PortCount = new Int32(ports.size());
		PrimitiveArray _Ports = new PrimitiveArray(Int32.class, ports.size());
		for (int i=0; i < ports.size(); i++) {
			_Ports.setElement(i, new Int32((int)ports.get(i)));
		}
		Pointer _pPorts = new Pointer(_Ports);
		Int64   _timeStamp = new Int64(timeStamp);
		Int32   _count = new Int32(0);
		Pointer _pCount = new Pointer(_count);
		ComplexArray _utilization = new ComplexArray(new I_UTILIZATION_STATS(), 0);
		ExternalArrayPointer _pUtilization = new ExternalArrayPointer(_utilization);
		Pointer _ppUtilization = new Pointer(_pUtilization);
		Function _iGetUtilizations = _ipath.getFunction("I_GetUtilizationStats");
		
		_iGetUtilizations.invoke(_Status, new Parameter[]{_hServer, _PortCount, _pPorts, _timeStamp, _pCount, _ppUtilization});
		if(_Status.getValue() == 0){
			int count = (int) _count.getValue();
			utilization = new UtilizationStats[count];
			if(count > 0){
				_pUtilization.readArray(count);
				for (int i=0; i < count; i++) {
					I_UTILIZATION_STATS _element = (I_UTILIZATION_STATS)_utilization.getElement(i);
					utilization[i] = _element.toObject();
				}
				
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pUtilization);
			}
		}else
			getServerError(handle);
			
		return utilization;
	}

	/**
	 * Passes all six scalar filters by value and reuses the stats record layout of
	 * getUtilizationsStats; results, empty counts and failures are handled the same way.
	 */
	public UtilizationStats[] getUtilizationsStatsAvg(int handle, int swiId, int type, int max, int min, long timeStamp){
		UtilizationStats[] utilization = null;
		Int32   _hServer   = new Int32(handle);
		Int32   _SwiId = new Int32(swiId);
		Int32   _Type = new Int32(type);
		Int32   _Max= new Int32(max);
		Int32   _Min= new Int32(min);
		Int64   _timeStamp = new Int64(timeStamp);
		Int32   _count = new Int32(0);
		Pointer _pCount = new Pointer(_count);
		ComplexArray _utilization = new ComplexArray(new I_UTILIZATION_STATS(), 0);
		ExternalArrayPointer _pUtilization = new ExternalArrayPointer(_utilization);
		Pointer _ppUtilization = new Pointer(_pUtilization);
		Function _iGetUtilizations = _ipath.getFunction("I_GetUtilizationStatsAvg");
		
		_iGetUtilizations.invoke(_Status, new Parameter[]{_hServer, _SwiId, _Type, _Max, _Min, _timeStamp, _pCount, _ppUtilization});
		if(_Status.getValue() == 0){
			int count = (int) _count.getValue();
			utilization = new UtilizationStats[count];
			if(count > 0){
				_pUtilization.readArray(count);
				for (int i=0; i < count; i++) {
					I_UTILIZATION_STATS _element = (I_UTILIZATION_STATS)_utilization.getElement(i);
					utilization[i] = _element.toObject();
				}
				
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pUtilization);
			}
		}else
			getServerError(handle);
			
		return utilization;
	}

	/**
	 * Returns the native status, zero meaning success, and calls getServerError for any other
	 * value.
	 */
	public long activate (int handle, Heading heading) {
		long status = 0;
		Int32 _hServer   = new Int32(handle);
		I_HEADING _heading = new I_HEADING(heading);
		Pointer _pHeading = new Pointer(_heading);
		Function _iActivateUtilization = _ipath.getFunction("I_ActivateUtilization");
		_iActivateUtilization.invoke(_Status, new Parameter[]{_hServer, _pHeading});
		status = _Status.getValue();
		if (_Status.getValue() != 0)
			getServerError(handle);
		return status;
	}
	
	/**
	 * Mirrors activate, but calls I_DeactivateUtilization with the same heading layout.
	 */
	public long deactivate (int handle, Heading heading) {
		long status = 0;
		Int32 _hServer   = new Int32(handle);
		I_HEADING _heading = new I_HEADING(heading);
		Pointer _pHeading = new Pointer(_heading);
		Function _iDeactivateUtilization = _ipath.getFunction("I_DeactivateUtilization");
		_iDeactivateUtilization.invoke(_Status, new Parameter[]{_hServer, _pHeading});
		status = _Status.getValue();
		if (_Status.getValue() != 0)
			getServerError(handle);
		return status;
	}
	
	/**
	 * Takes both the switch handle and the address from the Pim, so it needs no separate handle
	 * argument. _Stats is filled in place and converted only on zero status; otherwise null is
	 * returned after getSwitchError.
	 */
	public Sb2UtilizationStats GetSb2Util(Pim pim){
		Sb2UtilizationStats stats = null;
		Int32 _hSwitch = new Int32(pim.getSwitchHandle());
		I_PIM_ADDR _PimAddr = new I_PIM_ADDR(pim.getAddress());
		Pointer _pPimAddr = new Pointer(_PimAddr);
		I_SB2_UTIL _Stats = new I_SB2_UTIL();
		Pointer _pStats = new Pointer(_Stats);
		
		Function _iGetSb2Util = _ipath.getFunction("I_GetSb2Util");
		_iGetSb2Util.invoke(_Status, new Parameter[]{_hSwitch, _pPimAddr, _pStats});
		if (_Status.getValue() == 0) {
			stats = _Stats.toObject();
		} else
			getSwitchError(pim.getSwitchHandle());
		
		return stats;	
	}	
}
