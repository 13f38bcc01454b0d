/*
 * Wraps native ingress and ingress-membership operations as Java methods. Each public method packs
 * its arguments into JNIWrapper Int32, ComplexArray and Pointer values, then looks up a native
 * function by name through the inherited _ipath. It invokes that function with the inherited
 * _Status field as the return slot, so each call overwrites the status left by the previous one.
 * Results come back as out-parameters: the native side writes a count and an array address. The
 * private helpers then copy those elements into Java objects and release the native buffer with
 * I_MemFree.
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
import project.api.data.Ingress;
import project.api.data.IngressMember;

public class IngressAPI extends BaseAPI
{
	
	public IngressAPI ()
	{
		super ();
	}

    /**
     * Returns every ingress the native side reports for the server handle. If the status is
     * non-zero, it calls getServerError and returns an empty list.
     */
    public ArrayList<Ingress> getIngresses (int handle)
    {
        Int32 _hServer = new Int32 (handle);
        Int32 _count = new Int32 (0);
        // The count is passed by pointer so the native function can write how many elements it
        // produced.
        Pointer _pCount = new Pointer (_count);
        // The array starts with zero elements. Its real contents are only read later, once the
        // count is known.
        ComplexArray _ingresses = new ComplexArray (new I_INGRESS(), 0);
        ExternalArrayPointer _pIngresses = new ExternalArrayPointer (_ingresses);
        // Passing a pointer to the array pointer lets the native side allocate the buffer and
        // store its address here.
        Pointer _ppIngresses = new Pointer(_pIngresses);

        Function _iGetIngresses = _ipath.getFunction ("I_GetIngresses");

        _iGetIngresses.invoke (_Status, 
                new Parameter[]{_hServer, _pCount, _ppIngresses});


		ArrayList<Ingress> ingresses = new ArrayList<Ingress>();
		// A status of 0 is taken as success; only then are the count and buffer read.
		if (_Status.getValue() == 0L)
			ingresses.addAll(getReturnEgresses(_count, _pIngresses, _ingresses));
		else
			getServerError(handle);

        return ingresses;
    }


	/**
	 * Sends the given ingresses and returns a mixed list: created Ingress objects first, then
	 * CommandError entries. For example, 2 returned ingresses and 1 error give a 3-element list,
	 * and callers must tell them apart by type.
	 */
	public ArrayList<Object> addIngresses (int handle, ArrayList<Ingress> ingresses)
	{
		Int32 _hServer = new Int32 (handle);
        Int32 _cnt = new Int32 (ingresses.size());
		// Each Java Ingress is converted to an I_INGRESS struct in the same index order, so native
		// errors can be matched to input positions.
		ComplexArray _Members = new ComplexArray (new I_INGRESS(), ingresses.size());
		for (int i = 0;  i < ingresses.size(); i++)
			_Members.setElement(i, (new I_INGRESS(ingresses.get(i))));
        
		Pointer _pMembers = new Pointer (_Members);

		Int32 _IngressCount = new Int32 (0);
		Pointer _pIngressCount = new Pointer (_IngressCount);
		ComplexArray _Ingresses = new ComplexArray (new I_INGRESS(), 0);
		ExternalArrayPointer _pIngresses = new ExternalArrayPointer (_Ingresses);
		Pointer _ppIngresses = new Pointer(_pIngresses);
		Int32 _ErrorCount = new Int32 (0);
		Pointer _pErrorCount = new Pointer (_ErrorCount);
		ComplexArray _Errors = new ComplexArray (new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer (_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
        Function _iAddIngresses = _ipath.getFunction("I_AddIngresses");

		// The parameter order must match the native signature: handle, input count and array, then
		// the two count/array out-parameter pairs.
		_iAddIngresses.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pIngressCount, _ppIngresses, _pErrorCount, _ppErrors});

		// The outputs are read whatever _Status holds; a zero count simply adds nothing for that
		// part.
		ArrayList<Object> return_values = new ArrayList<Object>();
		return_values.addAll(getReturnEgresses(_IngressCount, _pIngresses, _Ingresses));
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));

		return return_values;
	}
	
	/**
	 * Has the same input layout and mixed return list as addIngresses, but calls I_CopyIngresses.
	 */
	public ArrayList<Object> copyIngresses (int handle, ArrayList<Ingress> ingresses)
	{
		Int32 _hServer = new Int32 (handle);
        Int32 _cnt = new Int32 (ingresses.size());
		ComplexArray _Members = new ComplexArray (new I_INGRESS(), ingresses.size());
		for (int i = 0;  i < ingresses.size(); i++)
			_Members.setElement(i, (new I_INGRESS(ingresses.get(i))));
        
		Pointer _pMembers = new Pointer (_Members);

		Int32 _IngressCount = new Int32 (0);
		Pointer _pIngressCount = new Pointer (_IngressCount);
		ComplexArray _Ingresses = new ComplexArray (new I_INGRESS(), 0);
		ExternalArrayPointer _pIngresses = new ExternalArrayPointer (_Ingresses);
		Pointer _ppIngresses = new Pointer(_pIngresses);
		Int32 _ErrorCount = new Int32 (0);
		Pointer _pErrorCount = new Pointer (_ErrorCount);
		ComplexArray _Errors = new ComplexArray (new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer (_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
        Function _iCopyIngresses = _ipath.getFunction("I_CopyIngresses");

		_iCopyIngresses.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pIngressCount, _ppIngresses, _pErrorCount, _ppErrors});

		ArrayList<Object> return_values = new ArrayList<Object>();
		return_values.addAll(getReturnEgresses(_IngressCount, _pIngresses, _Ingresses));
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));

		return return_values;
	}
	
	/**
	 * Sends the ingresses with no result array and returns only the error list built by getErrors.
	 */
	public ArrayList<CommandError> reviseIngresses (int handle, ArrayList<Ingress> ingresses)
	{
		Int32 _hServer = new Int32 (handle);
        Int32 _cnt = new Int32 (ingresses.size());
		ComplexArray _Members = new ComplexArray (new I_INGRESS(), ingresses.size());
		for (int i = 0;  i < ingresses.size(); i++)
			_Members.setElement(i, (new I_INGRESS(ingresses.get(i))));
        
		Pointer _pMembers = new Pointer (_Members);

		Int32 _ErrorCount = new Int32 (0);
		Pointer _pErrorCount = new Pointer (_ErrorCount);
		ComplexArray _Errors = new ComplexArray (new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer (_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
        Function _iReviseIngresses = _ipath.getFunction("I_ReviseIngresses");

		_iReviseIngresses.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

		return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	
	/**
	 * Has the same shape as reviseIngresses but calls I_DeleteIngresses; an empty input list still
	 * invokes the native function with a count of 0.
	 */
	public ArrayList<CommandError> deleteIngresses (int handle, ArrayList<Ingress> ingresses)
	{
		Int32 _hServer = new Int32 (handle);
        Int32 _cnt = new Int32 (ingresses.size());
		ComplexArray _Members = new ComplexArray (new I_INGRESS(), ingresses.size());
		for (int i = 0;  i < ingresses.size(); i++)
			_Members.setElement(i, (new I_INGRESS(ingresses.get(i))));
        
		Pointer _pMembers = new Pointer (_Members);

		Int32 _ErrorCount = new Int32 (0);
		Pointer _pErrorCount = new Pointer (_ErrorCount);
		ComplexArray _Errors = new ComplexArray (new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer (_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
        Function _iDeleteIngresses = _ipath.getFunction("I_DeleteIngresses");

		_iDeleteIngresses.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

		return getErrors(_ErrorCount, _pErrors, _Errors);
	}

    /******************* INGRESS MEMBERSHIP *************************************/
    
    public ArrayList<IngressMember> getMembers (int handle, int ingressId)
    {
		// Lists the members of one ingress on the server, using the same status check and
		// count/pointer-to-pointer out-parameters as getIngresses.
		Int32 _hServer = new Int32 (handle);
		Int32 _ingressId = new Int32 (ingressId);

		Int32 _mbrCount = new Int32 (0);
		Pointer _pMbrCount = new Pointer (_mbrCount);
		ComplexArray _Mbrs = new ComplexArray (new I_INGRESS_MEMBER(), 0);
		ExternalArrayPointer _pMbrs = new ExternalArrayPointer (_Mbrs);
		Pointer _ppMbrs = new Pointer(_pMbrs);

        
		Function _iGetMembers = _ipath.getFunction("I_GetIngressMembers");

		_iGetMembers.invoke(_Status, 
				new Parameter[]{_hServer, _ingressId, _pMbrCount, _ppMbrs});
						
		ArrayList<IngressMember> members = new ArrayList<IngressMember>();
		// On a non-zero status, only getServerError is called and the returned list stays empty.
		if (_Status.getValue() == 0L)
			members.addAll(getReturnMembers(_mbrCount, _pMbrs, _Mbrs));
		else
			getServerError(handle);

		return members;
    }
    
	public ArrayList<CommandError> addMembers (int handle, ArrayList<IngressMember> members)
	{
		Int32 _hServer = new Int32 (handle);
        Int32 _cnt = new Int32 (members.size());
		ComplexArray _Members = new ComplexArray (new I_INGRESS_MEMBER(), members.size());
		for (int i = 0;  i < members.size(); i++)
			_Members.setElement(i, (new I_INGRESS_MEMBER(members.get(i))));
        
		Pointer _pMembers = new Pointer (_Members);

		Int32 _ErrorCount = new Int32 (0);
		Pointer _pErrorCount = new Pointer (_ErrorCount);
		ComplexArray _Errors = new ComplexArray (new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer (_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
        Function _iAddMember = _ipath.getFunction("I_AddIngressMembers");

		_iAddMember.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

		return getErrors(_ErrorCount, _pErrors, _Errors);
	}

	public ArrayList<CommandError> removeMembers (int handle, ArrayList<IngressMember> members)
	{
		Int32 _hServer = new Int32 (handle);
        Int32 _nbrMbrs = new Int32 (members.size());
		ComplexArray _Mbrs = new ComplexArray (new I_INGRESS_MEMBER(), members.size());
		for (int i = 0;  i < members.size(); i++)
			_Mbrs.setElement(i, (new I_INGRESS_MEMBER(members.get(i))));
        
		Pointer _pMbrs = new Pointer (_Mbrs);

		Int32 _ErrorCount = new Int32 (0);
		Pointer _pErrorCount = new Pointer (_ErrorCount);
		ComplexArray _Errors = new ComplexArray (new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer (_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
        Function _iRemoveMember = _ipath.getFunction("I_RemoveIngressMembers");

		_iRemoveMember.invoke(_Status, new Parameter[]{_hServer, _nbrMbrs, _pMbrs, _pErrorCount, _ppErrors});
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}

	/**
	 * Like addMembers, but also passes a notify flag to I_ReviseIngressMembers.
	 */
	public ArrayList<CommandError> reviseMember (int handle, ArrayList<IngressMember> members, boolean notifyMe)
	{
		Int32 _hServer = new Int32 (handle);
        Int32 _nbrMbrs = new Int32 (members.size());
		ComplexArray _Mbrs = new ComplexArray (new I_INGRESS_MEMBER(), members.size());
		for (int i = 0;  i < members.size(); i++)
			_Mbrs.setElement(i, (new I_INGRESS_MEMBER(members.get(i))));
        
		Pointer _pMbrs = new Pointer (_Mbrs);
		// The boolean becomes an Int32 because the native call takes an integer flag: 1 for true,
		// 0 for false.
		Int32 _notifyMe = new Int32 ((notifyMe ? 1 : 0));                
                
		Int32 _ErrorCount = new Int32 (0);
		Pointer _pErrorCount = new Pointer (_ErrorCount);
		ComplexArray _Errors = new ComplexArray (new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer (_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		Function _iReviseMember = _ipath.getFunction("I_ReviseIngressMembers");

		// Here the flag is the last parameter, after the error out-parameters, unlike the other
		// calls.
		_iReviseMember.invoke(_Status, new Parameter[]{_hServer, _nbrMbrs, _pMbrs, _pErrorCount, _ppErrors, _notifyMe});
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	
  /************************************************************************/
  /** PRIVATE METHODS **/
  /************************************************************************/
	private ArrayList<Ingress> getReturnEgresses(Int32 _IngressCount, ExternalArrayPointer _pIngresses, ComplexArray _Ingresses)
	{
		ArrayList<Ingress> ingresses = new ArrayList<Ingress>();
		// Reads how many I_INGRESS structs the native side wrote. The long value is narrowed to
		// int for indexing.
		int i_count = (int)_IngressCount.getValue();
		// With a count of 0 or less, nothing is read and I_MemFree is not called, so an empty list
		// is returned.
		if (i_count > 0)
		{
			// Copies count elements from the native buffer into the ComplexArray. This must happen
			// before getElement, which reads the Java-side copy.
			_pIngresses.readArray(i_count);
			for (int i = 0; i < i_count; i++)
			{
				I_INGRESS _element = (I_INGRESS)_Ingresses.getElement(i);
				ingresses.add(_element.toObject());
			}
			// The native buffer is freed only after every element has been converted. Freeing
			// earlier would discard data not yet copied.
			Function _iMemFree = _ipath.getFunction ("I_MemFree");
			_iMemFree.invoke (null, _pIngresses);
		}

		return ingresses;
		
	}
	
	/**
	 * Does the same read-convert-free sequence as getReturnEgresses, but for I_INGRESS_MEMBER
	 * structs turned into IngressMember objects.
	 */
	private ArrayList<IngressMember> getReturnMembers(Int32 _mbrCount, ExternalArrayPointer _pMbrs, ComplexArray _Mbrs)
	{
		ArrayList<IngressMember> members = new ArrayList<IngressMember>();
		int count = (int)_mbrCount.getValue();
		if (count > 0)
		{
			_pMbrs.readArray(count);
			for (int i = 0; i < count; i++)
			{
				I_INGRESS_MEMBER _element = (I_INGRESS_MEMBER)_Mbrs.getElement(i);
				members.add(_element.toObject());
			}
			Function _iMemFree = _ipath.getFunction ("I_MemFree");
			_iMemFree.invoke (null, _pMbrs);
		}

		return members;
		
	}

}
