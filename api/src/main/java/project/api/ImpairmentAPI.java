/*
 * Wraps the native impairment calls that list, add, revise and delete impairments. Each method
 * turns Impairment objects into I_IMPAIRMENT structure arrays, invokes the named function looked
 * up through _ipath, and turns the results back into objects. Every call writes its return code
 * into the shared _Status parameter. Returned arrays come back as native memory behind a
 * pointer-to-pointer. getReturnImpairments reads such an array into Impairment objects and then
 * frees it with I_MemFree, while errors are read by getErrors. Every method passes the handle of
 * an already open element as the first native argument.
 */
package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.CommandError;
import project.api.data.Impairment;

public class ImpairmentAPI extends BaseAPI
{
  	public ArrayList<Impairment> getImpairments(int handle)
  	{
		// ----------------------------
		// I_GetImpairments Parameters
		// ----------------------------

    	// (1) [in] hServer
    	Int32 _hServer = new Int32(handle);

    	// (2) [out] pImpairmentCount
      	Int32 _impairmentCount = new Int32(0);
    	// The count is passed by pointer so the native call can write the number of impairments it
    	// returns.
    	Pointer _pImpairmentCount = new Pointer(_impairmentCount);

      	// (3) [out] ppDefImpairments
      	ComplexArray _defImpairments = new ComplexArray(new I_IMPAIRMENT(), 0);
    	// An empty array is wrapped in an external pointer and then in a second pointer, so native
    	// code can allocate the impairment list and hand back its address. The real size is known
    	// only after the call.
    	ExternalArrayPointer _pDefImpairments = new ExternalArrayPointer(_defImpairments);  
    	Pointer _ppDefImpairments = new Pointer(_pDefImpairments);   
    	
	    Function _iGetImpairments = _ipath.getFunction("I_GetImpairments");
	    _iGetImpairments.invoke(_Status, new Parameter[] { _hServer, _pImpairmentCount, _ppDefImpairments});

	    ArrayList<Impairment> impairments = new ArrayList<Impairment>();
	    
	    // A zero status means success. On any other status no impairments are read, getServerError
	    // is called, and the empty list is returned.
	    if (_Status.getValue() == 0)
	    {
	    	impairments.addAll(getReturnImpairments(_impairmentCount, _pDefImpairments, _defImpairments));
	    }
	    else
	    {
	    	getServerError(handle);
	    }
	  
	    return impairments;
  	}
	/**
	* Add Switch Impairements
	* @param handle - Handle to the Open element (Switch,Card,Trunk, etc.)
	* @param impairments  - Impairements to add
	* @return a collection of the Impairments that have been added, followed by any errors
	*/
  	@SuppressWarnings("deprecation")
	public ArrayList<Object> addImpairments(int handle, ArrayList<Impairment> impairments)
	{
		 // ----------------------------
	 	// I_AddImpairments Parameters
	 	// ----------------------------
	 	// (1) [in] hServer
		Int32 _hServer = new Int32(handle);

		// (2) [in] Count
		Int32 _cnt = new Int32(impairments.size());

		// (3) [in] Members
		ComplexArray _Members = new ComplexArray(new I_IMPAIRMENT(), impairments.size());
		// Each Impairment is converted to its native struct form in list order, so element i of
		// the input becomes element i of the native array. An empty list sends a count of zero.
		for (int i=0;i<impairments.size();i++)
			_Members.setElement(i, new I_IMPAIRMENT(impairments.get(i)));

		Pointer _pMembers = new Pointer(_Members);
		
	    // (4) [out] ImpairmentCount
	    Int32 _ImpairmentCount = new Int32(0);		
	    Pointer _pImpairmentCount = new Pointer(_ImpairmentCount);

	    // (5) [out] Impairements
     	ComplexArray _Impairements = new ComplexArray(new I_IMPAIRMENT(), 0);
    	ExternalArrayPointer _pImpairements = new ExternalArrayPointer(_Impairements);  
    	Pointer _ppImpairements= new Pointer(_pImpairements);
	     	      	
		// (6) [out] ErrorCount
		Int32 _ErrorCount = new Int32(0);		
		Pointer _pErrorCount = new Pointer(_ErrorCount);

		// (7) * [out] Errors
	    ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);  
		Pointer _ppErrors= new Pointer(_pErrors);
	    
	    Function _iAddImpairments = _ipath.getFunction("I_AddImpairments");
	    // Arguments follow the native signature's order: the handle, the input count and array,
	    // then the out-parameters for created impairments and for errors.
	    _iAddImpairments.invoke(_Status, new Parameter[] { _hServer, _cnt, _pMembers, _pImpairmentCount, _ppImpairements, _pErrorCount, _ppErrors });

	    // Add the Results
	    ArrayList return_values = new ArrayList();

	    // Get the created Impairemnts returned and added to the list
	    return_values.addAll(getReturnImpairments(_ImpairmentCount, _pImpairements, _Impairements));
	    
	    // Get the created Errors returned and added to the list
	    return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));

	    return return_values;
	}

  	public ArrayList<CommandError> reviseImpairments(int handle, ArrayList<Impairment> impairments)
  	{
  		long Stat = 0; 	
		// ----------------------------
		// I_ReviseImpairments Parameters
		// ----------------------------
	    // (1) [in] hServer 
	    Int32 _hServer = new Int32(handle);
	    
	    // (2) [in] Count
	   	Int32 _cnt = new Int32(impairments.size());

		// (3) [in] Members
		ComplexArray _Members = new ComplexArray(new I_IMPAIRMENT(), impairments.size());
		for (int i=0;i<impairments.size();i++)
			_Members.setElement(i, new I_IMPAIRMENT(impairments.get(i)));

		Pointer _pMembers = new Pointer(_Members);
		
		// (4) [out] ErrorCount
		Int32 _ErrorCount = new Int32(0);		
		Pointer _pErrorCount = new Pointer(_ErrorCount);

		// (5) * [out] Errors
	    ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);  
		Pointer _ppErrors= new Pointer(_pErrors);
		
	    Function _iReviseImpairments = _ipath.getFunction("I_ReviseImpairments");
	    _iReviseImpairments.invoke(_Status, new Parameter[] { _hServer, _cnt, _pMembers, _pErrorCount, _ppErrors });

	    Stat = _Status.getValue();
	    
	    // Errors are read only when the native side reports at least one; otherwise an empty list
	    // is returned.
	    if (_ErrorCount.getValue() > 0)
	    	return getErrors(_ErrorCount, _pErrors, _Errors);
	    else
	    	return new ArrayList<CommandError>();
  	}
  	
  	public ArrayList<CommandError> deleteImpairemnts(int handle, ArrayList<Impairment> impairments)
  	{
		// ----------------------------
		// I_DeleteImpairments Parameters
		// ----------------------------
	    // (1) [in] hServer 
	    Int32 _hServer = new Int32(handle);

	    // (2) [in] Count
	   	Int32 _cnt = new Int32(impairments.size());

		// (3) [in] Members
		ComplexArray _Members = new ComplexArray(new I_IMPAIRMENT(), impairments.size());
		for (int i=0;i<impairments.size();i++)
			_Members.setElement(i, new I_IMPAIRMENT(impairments.get(i)));

		Pointer _pMembers = new Pointer(_Members);
		
		// (4) [out] ErrorCount
		Int32 _ErrorCount = new Int32(0);		
		Pointer _pErrorCount = new Pointer(_ErrorCount);

		// (5) * [out] Errors
	    ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);  
		Pointer _ppErrors= new Pointer(_pErrors);
		
	    Function _iDeleteImpairments = _ipath.getFunction("I_DeleteImpairments");
	    _iDeleteImpairments.invoke(_Status, new Parameter[] { _hServer, _cnt, _pMembers, _pErrorCount, _ppErrors });

	    // The native status is not consulted here; the result is built only from the error count
	    // and the error array.
	    return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	
  	private ArrayList<Impairment> getReturnImpairments(Int32 _ImpairmentCount, ExternalArrayPointer _pImpairments, ComplexArray _Impairments)
	{
	    ArrayList<Impairment> impairments = new ArrayList<Impairment>();
	    
	    // The count written by the native call decides how many elements are read. A count of zero
	    // or less skips both reading and freeing.
	    int i_count = (int)_ImpairmentCount.getValue();
	
	    if (i_count > 0)
	    {
	    	// readArray pulls i_count structures from the native address into the ComplexArray
	    	// passed alongside, which is why that same array is then read element by element. For
	    	// example, a count of 3 yields three Impairment objects.
	    	_pImpairments.readArray(i_count);
	    		
	    	for (int i=0; i < i_count; i++)
	    	{
	    		I_IMPAIRMENT _element = (I_IMPAIRMENT)_Impairments.getElement(i);
	    		impairments.add(_element.toObject());
	    	}
	    	
	    	// Free the returned memory
	    	Function _iMemFree = _ipath.getFunction("I_MemFree");
	    	// The memory is released only after every element has been converted to a Java object,
	    	// and null is passed where a status would go.
	    	_iMemFree.invoke(null, new Parameter[] { _pImpairments } );
	    }
	
	    return impairments;
	}  	
}
