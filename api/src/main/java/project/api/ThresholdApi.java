package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.CommandError;
import project.api.data.Threshold;

/**
 *	The ThresholdApi class is a subclass of the BaseAPI class.<br>
 *	It contains API functions for manipulating threshold data.<br>
 *
 */
public class ThresholdApi extends BaseAPI{
	/**
	 * This function returns the thresholds for a server.
	 *
	 * @param handle    The target server.
	 *
	 * @return ArrayList<Threshold>    The thresholds of the specified server.
	 *
	 */
	public ArrayList<Threshold> getThresholds(int handle)
	{
		Int32 _hServer=new Int32(handle);
		Int32 _count=new Int32(0); //number of thresholds
		Pointer _pCount=new Pointer(_count);
		
		// The array starts empty. The native call allocates the real one and stores its address
		// through _ppThresholds; it is read later using the count written to _count.
		ComplexArray _thresholds=new ComplexArray(new I_THRESHOLD(),0);
		ExternalArrayPointer _pThresholds=new ExternalArrayPointer(_thresholds);
		Pointer _ppThresholds=new Pointer(_pThresholds);
				
		//get a function object
		Function _iGetThresholds=_ipath.getFunction("I_GetThresholds");
		
		//invoke function
		_iGetThresholds.invoke(_Status, new Parameter[] {_hServer,_pCount,_ppThresholds});
		
		ArrayList <Threshold> thresholds = new ArrayList <Threshold>();
		// The list is never null. With a non-zero status, getServerError is called and the empty
		// list is returned.
		if(_Status.getValue()==0)
		{

			thresholds.addAll(getReturnThresholds(_count, _pThresholds, _thresholds));
			
		}
		else
		{
			getServerError(handle);
		}
		return thresholds;
	}
	
	/**
	 * This function adds thesholds to a server.
	 *
	 * @param handle    The target server.
	 * @param thresholds Array of thresholds to add to the server.
	 *
	 * @return ArrayList<Object>    The thresholds and errors of results.
	 *
	 */
	public ArrayList<Object> addThresholds(int handle, ArrayList<Threshold> thresholds)
	{
		ArrayList <Object> return_values = new ArrayList <Object>();
		

		Int32 _hServer=new Int32(handle);
		Int32 _cnt=new Int32(thresholds.size());
		// The struct array length and _cnt both come from thresholds.size(), so the count sent
		// always matches the array. An empty list sends a count of zero.
		ComplexArray _Members=new ComplexArray(new I_THRESHOLD(),thresholds.size());
		for(int i=0;i<thresholds.size();i++)
		{
			// Structs are copied in list order, so native index i corresponds to
			// thresholds.get(i).
			_Members.setElement(i,new I_THRESHOLD(thresholds.get(i)));
		}
		Pointer _pMembers=new Pointer(_Members);
		
		Int32 _ThresholdCount=new Int32(0);
		Pointer _pThresholdCount=new Pointer(_ThresholdCount);
		
		ComplexArray _Thresholds=new ComplexArray(new I_THRESHOLD(),0);
		ExternalArrayPointer _pThresholds=new ExternalArrayPointer(_Thresholds);
		Pointer _ppThresholds=new Pointer(_pThresholds);
		
		Int32 _ErrorCount=new Int32(0);
		Pointer _pErrorCount=new Pointer(_ErrorCount);
		
		ComplexArray _Errors=new ComplexArray(new I_ERROR(),0);
		ExternalArrayPointer _pErrors=new ExternalArrayPointer(_Errors);
		Pointer _ppErrors=new Pointer(_pErrors);
				
		//get a function object
		Function _iAddThresholds=_ipath.getFunction("I_AddThresholds");
		
		//invoke function
		_iAddThresholds.invoke(_Status, new Parameter[] {_hServer,_cnt,_pMembers,_pThresholdCount,_ppThresholds,_pErrorCount,_ppErrors});
		
		// Accepted thresholds come first, followed by the errors in one untyped list. Callers have
		// to tell them apart by element type.
		return_values.addAll(getReturnThresholds(_ThresholdCount, _pThresholds, _Thresholds));
	
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));
		
		return return_values;
	}
	
	/**
	 * This function revises (modifies) thesholds for a server.
	 *
	 * @param handle    The target server.
	 * @param thresholds Array of thresholds to modify on the server.
	 *
	 * @return ArrayList<CommandError>    The errors resulting from modifying the thresholds on the server.
	 *
	 */
	public ArrayList<CommandError> reviseThresholds(int handle, ArrayList<Threshold> thresholds)
	{
		

		Int32 _hServer=new Int32(handle);
		Int32 _cnt=new Int32(thresholds.size());
		ComplexArray _Members=new ComplexArray(new I_THRESHOLD(),thresholds.size());
		for(int i=0;i<thresholds.size();i++)
		{
			_Members.setElement(i,new I_THRESHOLD(thresholds.get(i)));
		}
		Pointer _pMembers=new Pointer(_Members);
		
		Int32 _ErrorCount=new Int32(0);
		Pointer _pErrorCount=new Pointer(_ErrorCount);
		
		ComplexArray _Errors=new ComplexArray(new I_ERROR(),0);
		ExternalArrayPointer _pErrors=new ExternalArrayPointer(_Errors);
		Pointer _ppErrors=new Pointer(_pErrors);
				
		//get a function object
		Function _iReviseThresholds=_ipath.getFunction("I_ReviseThresholds");
		
		//invoke function
		_iReviseThresholds.invoke(_Status, new Parameter[] {_hServer,_cnt,_pMembers,_pErrorCount,_ppErrors});
		
		// Only the errors are returned. The revised thresholds are not read back.
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	
	/**
	 * This function deletes thesholds from a server.
	 *
	 * @param handle    The target server.
	 * @param thresholds Array of thresholds to delete from the server.
	 *
	 * @return ArrayList<CommandError>    The errors resulting from deleting the thresholds from the server.
	 *
	 */
	public ArrayList<CommandError> deleteThresholds(int handle, ArrayList<Threshold> thresholds)
	{
		
		Int32 _hServer=new Int32(handle);
		Int32 _cnt=new Int32(thresholds.size());
		ComplexArray _Members=new ComplexArray(new I_THRESHOLD(),thresholds.size());
		for(int i=0;i<thresholds.size();i++)
		{
			_Members.setElement(i,new I_THRESHOLD(thresholds.get(i)));
		}
		Pointer _pMembers=new Pointer(_Members);
		
		
		Int32 _ErrorCount=new Int32(0);
		Pointer _pErrorCount=new Pointer(_ErrorCount);
		
		ComplexArray _Errors=new ComplexArray(new I_ERROR(),0);
		ExternalArrayPointer _pErrors=new ExternalArrayPointer(_Errors);
		Pointer _ppErrors=new Pointer(_pErrors);
				
		//get a function object
		Function _iDeleteThresholds=_ipath.getFunction("I_DeleteThresholds");
		
		//invoke function
		_iDeleteThresholds.invoke(_Status, new Parameter[] {_hServer,_cnt,_pMembers,_pErrorCount,_ppErrors});
		
		// Only the errors are returned. The deleted thresholds are not read back.
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	
	/**
	 * Converts the native threshold array to Threshold objects and releases it through I_MemFree.
	 * A count of zero or less gives an empty list; nothing is read and I_MemFree is not called.
	 */
	private ArrayList<Threshold> getReturnThresholds(Int32 _ThresholdCount, ExternalArrayPointer _pThresholds, ComplexArray _Thresholds)
	{
		ArrayList <Threshold> thresholds = new ArrayList <Threshold>();
		int i_count = (int)_ThresholdCount.getValue();
		if(i_count>0)
		{
			// readArray has to run before getElement, because it is what loads i_count elements
			// from the native array into _Thresholds.
			_pThresholds.readArray(i_count);
			for(int i=0;i<i_count;i++)
			{
				I_THRESHOLD _element=(I_THRESHOLD)_Thresholds.getElement(i);
				thresholds.add(_element.toObject());
			}
			//Use the I_MemFree function to clean up memory
			Function _iMemFree=_ipath.getFunction("I_MemFree");			
			// The native array is released only after every element has been converted, so the
			// loop never reads from released memory.
			_iMemFree.invoke(null,_pThresholds);
		}
		return thresholds;
	}
}
