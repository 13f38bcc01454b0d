/*
 * Wraps the native Pim calls of the TestCenter API. Each method packs its Java arguments into
 * jniwrapper structures, looks up a named native function through _ipath, invokes it with the
 * shared _Status field as the return slot, and reads _Status straight after the call. Nonzero
 * status leads to getSwitchError for the same handle. The list methods pass a count pointer and a
 * pointer to an array pointer, let the native side fill both, then read the array, convert each
 * element to a Pim and release the native buffer with I_MemFree.
 */
package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.CommandError;
import project.api.data.Pim;

/**
 * @file PimAPI.java
 *
 *	This class contains a collection of Java
 *	wrapped native calls that interface with the Pim API of the TestCenter.
 */
public class PimAPI extends BaseAPI
{  
	/**
	 * <p>AddPim 
	 * Adds a Pim to the Chassis
	 *  @return bool Success
	 *  <p><i>Return</i> if the operation succeeded </p>
	 */
	public boolean addPim(int handle, Pim pim)
	{
		// Stays false unless the native call returns status 0.
		boolean success = false;
		
		Int32 _hSwitch = new Int32(handle);
		// I_PIM copies the Pim's fields into the native layout, and the pointer lets the native
		// side read them by reference.
		I_PIM _Pim = new I_PIM(pim);
		Pointer _pPim = new Pointer(_Pim);
		
		Function _iConfigurePim = _ipath.getFunction("I_AddPim");
		_iConfigurePim.invoke(_Status,new Parameter[] {_hSwitch, _pPim});
		
		if (_Status.getValue() == 0){
			 success = true;
		} else {
			getSwitchError(handle);	
		}
		return success;
	}
	
	/**
	 * Returns the errors the native side reports for the revision, or an empty list when it
	 * reports none, so callers never get null.
	 */
	public ArrayList<CommandError> revisePim(int handle, Pim pim, boolean force)
	{
		int status = 0;
		
		Int32 _hSwitch = new Int32(handle);
		I_PIM _Pim = new I_PIM(pim);
		Pointer _pPim = new Pointer(_Pim);
		IntBool _force = new IntBool(force);
		
        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);

        // Zero-length template array; the native call writes the real array address and its length
        // through _ppErrors and _pErrorCount.
        ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);

        Pointer _ppErrors = new Pointer(_pErrors);

		Function _iConfigurePim = _ipath.getFunction("I_RevisePim");
		_iConfigurePim.invoke(_Status,new Parameter[] {_hSwitch, _pPim, _force,_pErrorCount,_ppErrors});
		
		// Errors are chosen by the count the native call wrote, not by _Status.
		if (_ErrorCount.getValue() > 0){
			 // grab the errors from the API
            return getErrors(_ErrorCount, _pErrors, _Errors);
		} 
		return new ArrayList<CommandError>();
	}
	
	/**
	 * Returns the raw native status, where 0 means the delete succeeded.
	 */
	public int deletePim(int handle, Pim pim, boolean force)
	{
		boolean success = false;
		int status = 0;

		// send command
		Int32 _hSwitch = new Int32(handle);
		I_PIM _PimAddr = new I_PIM(pim);
		Pointer _pPimAddr = new Pointer(_PimAddr);
		IntBool _force = new IntBool(force);
		
		Function _iDeletePim = _ipath.getFunction("I_DeletePim");
		_iDeletePim.invoke(_Status,new Parameter[] {_hSwitch, _pPimAddr,_force});
		
		status = (int) _Status.getValue();
		if (status == 0) {
			success = true;		
		} else {
			getSwitchError(handle);
		}
		return status;
	}
	
	/**
	 * Returns an empty list, not null, both on failure and when the switch reports no pims.
	 */
	public ArrayList<Pim> getAllPims(int handle)
	{
		Int32 _hSwitch = new Int32(handle);
		 
		Int32 _PimCount = new Int32(0);
		Pointer _pPimCount = new Pointer(_PimCount);
		
		ComplexArray _Pims = new ComplexArray(new I_PIM(), 0);
        ExternalArrayPointer  _pPims= new ExternalArrayPointer(_Pims);
        Pointer _ppPims = new Pointer(_pPims);

		Function _iGetAllPims = _ipath.getFunction("I_GetAllPims");
		_iGetAllPims.invoke(_Status,new Parameter[] {_hSwitch, _pPimCount, _ppPims});
		
		ArrayList<Pim> pims = new ArrayList<Pim>();

		if (_Status.getValue() == 0) {
			
			int count = (int)_PimCount.getValue();
            if (count > 0)
            {
                // readArray(count) sizes the Java view over the native buffer; getElement must not
                // be called before it.
                _pPims.readArray(count);

				for (int i = 0; i < count; i++) {
	                I_PIM _element = (I_PIM) _Pims.getElement(i);
	                Pim p = _element.toObject(); 
	                // Each Pim is stamped with the handle it was read from, as the event handlers
	                // also do.
	                p.setSwitchHandle(handle);
					pims.add(p);
	            }
				
				// Free our memory
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                // Freed only after every element has been converted by toObject, and only when
                // count is above zero.
                _iMemFree.invoke(null, _pPims);
			}
		}
		else 
			getSwitchError(handle);
		
		return pims;
	}
	
	/**
	 * Same flow as getAllPims but calls I_GetAllMcms and marks each result with setToMcm.
	 */
	public ArrayList<Pim> getAllMcms(int handle)
	{
		Int32 _hSwitch = new Int32(handle);
		 
		Int32 _PimCount = new Int32(0);
		Pointer _pPimCount = new Pointer(_PimCount);
		
		ComplexArray _Pims = new ComplexArray(new I_PIM(), 0);
        ExternalArrayPointer  _pPims= new ExternalArrayPointer(_Pims);
        Pointer _ppPims = new Pointer(_pPims);

		Function _iGetAllPims = _ipath.getFunction("I_GetAllMcms");
		_iGetAllPims.invoke(_Status,new Parameter[] {_hSwitch, _pPimCount, _ppPims});
		
		ArrayList<Pim> pims = new ArrayList<Pim>();

		if (_Status.getValue() == 0) {
			
			int count = (int)_PimCount.getValue();
            if (count > 0)
            {
                _pPims.readArray(count);

				for (int i = 0; i < count; i++) {
	                I_PIM _element = (I_PIM) _Pims.getElement(i);
	                Pim p = _element.toObject(); 
	                p.setSwitchHandle(handle);
	                p.setToMcm();
					pims.add(p);
	            }
				
				// Free our memory
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pPims);
			}
		}
		else 
			getSwitchError(handle);
		
		return pims;
	}
	
	public Pim getPim(int handle, int chassis, int pim)
	{
		Pim retPim = null;
		
		Int32 _hSwitch = new Int32(handle);
		// Chassis and pim numbers travel to the native side in an address structure passed by
		// pointer.
		I_PIM_ADDR _PimAddr = new I_PIM_ADDR();
		_PimAddr.Chassis.setValue(chassis);
		_PimAddr.Pim.setValue(pim);
		Pointer _pPimAddr = new Pointer(_PimAddr);
		
		// Out parameter into which the native call writes a type code.
		Int32 _PimType = new Int32(0);
		Pointer _pPimType = new Pointer(_PimType);
		
		Function _iGetPim = _ipath.getFunction("I_GetPim");
		_iGetPim.invoke(_Status,new Parameter[] {_hSwitch, _pPimAddr,_pPimType});
		if (_Status.getValue() != 0)
			getSwitchError(handle);
		
		return retPim;
	}


}
