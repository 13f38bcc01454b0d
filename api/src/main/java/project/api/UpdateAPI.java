package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;

import java.util.ArrayList;

import project.api.data.PreviousUpdate;
import project.api.data.Switch;
import project.api.data.UpdateFlashFpgaResults;
import project.api.data.UpdateResults;

/**
 * The UpdateAPI class is a subclass of the BaseAPI class.<br>
 * It contains API functions for updating the servers.<br>
 *
 */
public class UpdateAPI extends BaseAPI
{
	/**
	 * The I_GetPreviousUpdates function returns the most recently applied update.
	 * 
	 * @param handle	The target server
	 * 
	 * @return PreviousUpdate	The requested information about the most recent update(s), or null on error
	 */
	
	public PreviousUpdate getPreviousUpdates(int handle)
	{
		// Stays null when the status is non-zero, which is how callers detect failure.
		PreviousUpdate update = null;

		//Wrap the primitive variables with their corresponding JNIWrapper classes
		Int32 _hServer=new Int32(handle); 
		
		// The struct is passed by pointer, and the native call fills it in place.
		I_PREVIOUS_UPDATE _PreviousUpdate = new I_PREVIOUS_UPDATE();
		Pointer _pPreviousUpdate=new Pointer(_PreviousUpdate);
		
		//get a function object
		Function _iGetPreviousUpdates=_ipath.getFunction("I_GetPreviousUpdates");
		
		//read in information
		_iGetPreviousUpdates.invoke(_Status, new Parameter[] {_hServer,_pPreviousUpdate});
		
		if(_Status.getValue()==0)
		{
			update= _PreviousUpdate.toObject();
		}
		else
		{
			getServerError(handle);
		}
		
		return update;
	}
	
	/**
	 * The I_InstallNewUpdate function installs the specified update.<p>
	 * 
	 * @param handle	The target server
	 * 
	 * @param name	The name of the update to install
	 * 
	 * @param version	The version of the update to install
	 * 
	 * @return UpdateResults[]	The requested information about the update on each switch, or null on error
	 */
	
	public UpdateResults[] installNewUpdate(int handle, String name, String version)
	{
		// Null on failure. On success the array has exactly the reported count of entries and may
		// be empty.
		UpdateResults[] results = null;

		//Wrap the primitive variables with their corresponding JNIWrapper classes
		Int32 _hServer=new Int32(handle); 
		
		AnsiString _Name=new AnsiString(name); 
		Pointer _pName=new Pointer(_Name);
		
		AnsiString _Version=new AnsiString(version); 
		Pointer _pVersion=new Pointer(_Version);
		
		Int32 _ResultCount=new Int32(0); //number of results
		Pointer _pResultCount=new Pointer(_ResultCount);
	
		ComplexArray _UpdateResults=new ComplexArray(new I_UPDATE_RESULTS(),0);
		ExternalArrayPointer _pUpdateResults=new ExternalArrayPointer(_UpdateResults);
		Pointer _ppUpdateResults=new Pointer(_pUpdateResults);
		
		//get a function object
		Function _iInstallNewUpdate=_ipath.getFunction("I_InstallNewUpdate");
		
		//read in information
		_iInstallNewUpdate.invoke(_Status, new Parameter[] {_hServer,_pName, _pVersion,_pResultCount,_ppUpdateResults});
		
		if(_Status.getValue()==0)
		{
			int count = (int)_ResultCount.getValue();
			results=new UpdateResults[count];
			// With a count of zero, an empty array is returned, and neither readArray nor
			// I_MemFree is called.
			if(count>0)
			{
				_pUpdateResults.readArray(count);
				for(int i=0;i<count;i++)
				{
					I_UPDATE_RESULTS _element=(I_UPDATE_RESULTS)_UpdateResults.getElement(i);
					results[i] = _element.toObject();
				}
				//Use the I_MemFree function to clean up memory
				Function _iMemFree=_ipath.getFunction("I_MemFree");			
				_iMemFree.invoke(null,_pUpdateResults);
			}
		}
		else
		{
			getServerError(handle);
		}
		
		return results;
	}
	
	/**
	 * The I_InstallNewUpdateOnSwitch function installs the update on the specified switches.<p>
	 * 
	 * @param handle	The target server
	 * 
	 * @param swiHandles	The handles of the switches to update
	 * 
	 * @return UpdateResults[]	The requested information about the update on each switch, or null on error
	 */
	
	public UpdateResults[] installNewUpdateOnSwitch(int handle, int[] swiHandles)
	{
		UpdateResults[] results = null;
		
		//Wrap the primitive variables with their corresponding JNIWrapper classes
		Int32 _hServer=new Int32(handle); 
		// The count and the array length both come from swiHandles.length, so they always match.
		// An empty array sends a count of zero.
		Int32 _SwiCount=new Int32(swiHandles.length); 
		
		PrimitiveArray _swiHandles=new PrimitiveArray(new Int32(),swiHandles.length);
		for(int i=0;i<swiHandles.length;i++)
		{
			_swiHandles.setElement(i,new Int32(swiHandles[i]));
		}
		Pointer _pSwiHandles=new Pointer(_swiHandles);
		
		Int32 _ResultCount=new Int32(0); //number of results
		Pointer _pResultCount=new Pointer(_ResultCount);
		
		ComplexArray _UpdateResults=new ComplexArray(new I_UPDATE_RESULTS(),0);
		ExternalArrayPointer _pUpdateResults=new ExternalArrayPointer(_UpdateResults);
		Pointer _ppUpdateResults=new Pointer(_pUpdateResults);
		
		//get a function object
		Function _iInstallNewUpdate=_ipath.getFunction("I_InstallNewUpdateOnSwitch");
		
		//read in information
		_iInstallNewUpdate.invoke(_Status, new Parameter[] {_hServer,_SwiCount, _pSwiHandles,_pResultCount,_ppUpdateResults});
		
		if(_Status.getValue()==0)
		{
			int count = (int)_ResultCount.getValue();
			results =new UpdateResults[count];
			if(count>0)
			{
				_pUpdateResults.readArray(count);
				for(int i=0;i<count;i++)
				{
					I_UPDATE_RESULTS _element=(I_UPDATE_RESULTS)_UpdateResults.getElement(i);
					results[i] = _element.toObject();
				}
				//Use the I_MemFree function to clean up memory
				Function _iMemFree=_ipath.getFunction("I_MemFree");			
				_iMemFree.invoke(null,_pUpdateResults);
			}
		}
		else
		{
			getServerError(handle);
		}
		
		return results;
	}
	
	/**
	 * The I_RestorePreviousUpdate function restores the specified previous update.<p>  
	 * 
	 * @param handle	The target server
	 * 
	 * @param prevUpdate	The previous update to be restored
	 * 
	 * @return UpdateResults[]	A single result of the restore, or null on error
	 */
	
	public UpdateResults[] restorePreviousUpdate(int handle, PreviousUpdate prevUpdate)
	{
		UpdateResults[] results = null;

		//Wrap the primitive variables with their corresponding JNIWrapper classes
		Int32 _hServer=new Int32(handle); 
		
		// The struct is built from prevUpdate so the server can identify which update to restore.
		I_PREVIOUS_UPDATE _PreviousUpdate = new I_PREVIOUS_UPDATE(prevUpdate);
		Pointer _pPreviousUpdate=new Pointer(_PreviousUpdate);
		
		ComplexArray _UpdateResults=new ComplexArray(new I_UPDATE_RESULTS(),0);
		ExternalArrayPointer _pUpdateResults=new ExternalArrayPointer(_UpdateResults);
		Pointer _ppUpdateResults=new Pointer(_pUpdateResults);
		
		//get a function object
		Function _iRestorePreviousUpdate=_ipath.getFunction("I_RestorePreviousUpdate");
		
		//read in information
		_iRestorePreviousUpdate.invoke(_Status, new Parameter[] {_hServer,_pPreviousUpdate,_ppUpdateResults});
		
		// No count is passed or returned here. On success exactly one result is read from the
		// native array, so the native side must supply at least one element.
		if(_Status.getValue()==0)
		{
			_pUpdateResults.readArray(1);
			// Always a one-element array on success, unlike the other update calls.
			results = new UpdateResults[1];
			I_UPDATE_RESULTS _element=(I_UPDATE_RESULTS)_UpdateResults.getElement(0);
			results[0] = _element.toObject();
			//Use the I_MemFree function to clean up memory
			Function _iMemFree=_ipath.getFunction("I_MemFree");			
			_iMemFree.invoke(null,_pUpdateResults);
		}
		else
		{
			getServerError(handle);
		}
		
		return results;
	}
	
	/**
	 * The I_RestorePreviousUpdateOnSwitch function restores the previous update on the specified switches.<p>
	 * 
	 * @param handle	The target server
	 * 
	 * @param swiHandles	The handles of the switches to be restored to the previous update
	 * 
	 * @param force	Passed to the server as the force flag
	 * 
	 * @return UpdateResults[]	The requested information about the update on each switch, or null on error
	 */
	
	public UpdateResults[] restorePreviousUpdateOnSwitch(int handle, int[] swiHandles, boolean force)
	{
		UpdateResults[] results = null;
		
		//Wrap the primitive variables with their corresponding JNIWrapper classes
		Int32 _hServer=new Int32(handle); 
		Int32 _SwiCount=new Int32(swiHandles.length); 
		
		// force goes to the native side as an IntBool. startUpdate instead sends its flags as
		// Int32 values.
		IntBool _force = new IntBool(force);
		
		PrimitiveArray _swiHandles=new PrimitiveArray(new Int32(),swiHandles.length);
		for(int i=0;i<swiHandles.length;i++)
		{
			_swiHandles.setElement(i,new Int32(swiHandles[i]));
		}
		Pointer _pSwiHandles=new Pointer(_swiHandles);
		
		Int32 _ResultCount=new Int32(0); //number of results
		Pointer _pResultCount=new Pointer(_ResultCount);
		
		ComplexArray _UpdateResults=new ComplexArray(new I_UPDATE_RESULTS(),0);
		ExternalArrayPointer _pUpdateResults=new ExternalArrayPointer(_UpdateResults);
		Pointer _ppUpdateResults=new Pointer(_pUpdateResults);
		
		//get a function object
		Function _iRestorePreviousUpdateOnSwitch=_ipath.getFunction("I_RestorePreviousUpdateOnSwitch");
		
		//read in information
		_iRestorePreviousUpdateOnSwitch.invoke(_Status, new Parameter[] {_hServer,_SwiCount, _pSwiHandles, _force, _pResultCount,_ppUpdateResults});
		
		if(_Status.getValue()==0)
		{
			int count = (int)_ResultCount.getValue();
			results =new UpdateResults[count];
			if(count>0)
			{
				_pUpdateResults.readArray(count);
				for(int i=0;i<count;i++)
				{
					I_UPDATE_RESULTS _element=(I_UPDATE_RESULTS)_UpdateResults.getElement(i);
					results[i] = _element.toObject();
				}
				//Use the I_MemFree function to clean up memory
				Function _iMemFree=_ipath.getFunction("I_MemFree");			
				_iMemFree.invoke(null,_pUpdateResults);
			}
		}
		else
		{
			getServerError(handle);
		}
		
		return results;
	}
	
	/**
	 * The I_StartUpdate function starts an update on the specified switches.<p>  
	 * 
	 * @param handle	The target server
	 * 
	 * @param start	Passed to the server as the start flag
	 * 
	 * @param server	Passed to the server as the server flag
	 * 
	 * @param version	The version value passed to the server
	 * 
	 * @param swiHandles	The handles of the switches
	 * 
	 * @return boolean	Was the request successful (TRUE) or not (FALSE)
	 */
	
	public boolean startUpdate(int handle, boolean start, boolean server, int version, int[] swiHandles)
	{
		// True only when the native status is zero.
		boolean success = false;
		//Wrap the primitive variables with their corresponding JNIWrapper classes
		Int32 _hServer=new Int32(handle);
		// Each flag is sent as an Int32 holding 1 or 0.
		Int32 _Start=new Int32( (start? 1: 0)); 
		Int32 _Server=new Int32( (server? 1: 0)); 
		Int32 _Version=new Int32(version); 
		
		Int32 _SwiCount=new Int32(swiHandles.length); 
		PrimitiveArray _swiHandles=new PrimitiveArray(new Int32(),swiHandles.length);
		for(int i=0;i<swiHandles.length;i++)
		{
			_swiHandles.setElement(i,new Int32(swiHandles[i]));
		}
		Pointer _pSwiHandles=new Pointer(_swiHandles);
		
		//get a function object
		Function _iStartUpdate=_ipath.getFunction("I_StartUpdate");
		
		//make request
		_iStartUpdate.invoke(_Status, new Parameter[] {_hServer,_Start,_Server,_Version,_SwiCount, _pSwiHandles});
		
		if(_Status.getValue()==0)
		{
			success=true;
		}
		else
		{
			getServerError(handle);
		}
		return success;
	}
	
	/**
	 * The I_NeedToUpdateFlashFpga function determines if the given switches need an update_flash or update_fpga.  The results are returned as an object with two boolean arrays -flash results and fpga results - in the same order as requested.
	 * 
	 * @param handle	The target server
	 * 
	 * @param switches	The switches for which you need to get the information on whether or not they need an update_flash or update_fpga
	 * 
	 * @return UpdateFlashFpgaResults	The UpdateFlashFpgaResults that indicate if a Update_Flash or Update_Fpga is needed
	 */
	
	public UpdateFlashFpgaResults needToUpdateFlashFpga(int handle, ArrayList <Switch> switches)
	{
		// The result object is never null. On failure the flash and fpga arrays are not set, and
		// the error code is set instead.
		UpdateFlashFpgaResults results = new UpdateFlashFpgaResults();
		int nbrSwitches = switches.size();
		
		//Wrap the primitive variables with their corresponding JNIWrapper classes
		Int32 _hServer=new Int32(handle); 
		Int32 _SwiCount=new Int32(nbrSwitches); 
		
		PrimitiveArray _SwiIds=new PrimitiveArray(new Int32(),nbrSwitches);
		for(int i=0;i<nbrSwitches;i++)
		{
			// Switch handles are sent in list order, so index i of both result arrays refers to
			// switches.get(i).
			_SwiIds.setElement(i,new Int32(switches.get(i).getSwitchHandle()));
		}
		Pointer _pSwiIds=new Pointer(_SwiIds);
		
		// The output arrays are allocated here with one slot per switch, and the native call
		// writes into them. Their length must equal _SwiCount.
		PrimitiveArray _Flash =new PrimitiveArray(new Int32(),nbrSwitches);
		Pointer _pFlash=new Pointer(_Flash);
		PrimitiveArray _Fpga =new PrimitiveArray(new Int32(),nbrSwitches);
		Pointer _pFpga=new Pointer(_Fpga);
		
		//get a function object
		Function _iNeedToUpdateFlashFpga=_ipath.getFunction("I_NeedToUpdateFlashFpga");
		
		//read in information
		_iNeedToUpdateFlashFpga.invoke(_Status, new Parameter[] {_hServer,_SwiCount, _pSwiIds,_pFlash,_pFpga});
		
		if(_Status.getValue()==0)
		{
			boolean[] bflash = new boolean[nbrSwitches];
			boolean[] bfpga = new boolean[nbrSwitches];
			
			for(int i=0;i<nbrSwitches;i++)
			{
				// Only a value of exactly 1 counts as true. Any other value, such as 2, reads as
				// false.
				bflash[i]=(((Int32)_Flash.getElement(i)).getValue()==1);
				bfpga[i]=(((Int32)_Fpga.getElement(i)).getValue()==1);
			}
			results.setFlashResults(bflash);
			results.setFpgaResults(bfpga);
		}
		else
		{
			getServerError(handle);
			// The status is stored so callers can tell a failed call apart from a successful one
			// where every switch reports false.
			results.setErrorCode((int)_Status.getValue());
		}
		
		return results;
	}

}
