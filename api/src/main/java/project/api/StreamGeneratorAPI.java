/*
 * Wraps the native stream-generator functions looked up by name from _ipath. Each public method
 * turns its Java StreamGenerator list into a native I_STREAM_GENERATOR array and invokes the
 * function, which writes its return code into the _Status field inherited from BaseAPI. Results
 * come back through out-parameters: a count plus an array that the native side allocates.
 * getReturnStreamGenerators or getErrors turns these into Java lists. _Status is one shared field,
 * so it holds only the outcome of the latest invocation.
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
import project.api.data.StreamGenerator;

public class StreamGeneratorAPI extends BaseAPI 
{
	//Long I_GetStreamGenerators( Integer hServer, Int32 * pCount, void **ppStreamGenerators)
	public ArrayList<StreamGenerator> getStreamGenerators(int handle)
	{		
		//pass throughs
		Int32 _hServer = new Int32(handle);
		//Returns
		Int32 _count = new Int32(0);
		// Passing a pointer to the count lets the native function write back how many generators
		// it returned.
		Pointer _pCount = new Pointer(_count);
		//Array of Streams
		ComplexArray _streamGenerators = new ComplexArray(new I_STREAM_GENERATOR(), 0);
		// The array starts with zero elements, and the native side fills the external pointer. A
		// pointer to that pointer is passed, and the array is sized only later by readArray.
		ExternalArrayPointer _pStreamGenerators = new ExternalArrayPointer(_streamGenerators);
		Pointer _ppStreamGenerators = new Pointer(_pStreamGenerators);
		
		Function _iGetStreamGenerators = _ipath.getFunction("I_GetStreamGenerators");
		_iGetStreamGenerators.invoke(_Status, new Parameter[]{_hServer, _pCount, _ppStreamGenerators});
		
		ArrayList<StreamGenerator> streamGenerators = new ArrayList<StreamGenerator>();
		// Results are read only on a zero status; any other status returns an empty list after
		// getServerError reports the failure.
		if (_Status.getValue() == 0L)
		{
			streamGenerators = getReturnStreamGenerators(_count, _pStreamGenerators, _streamGenerators);
		}
		else
		{
			getServerError(handle);
		}
		return streamGenerators;
	}
	
	//Long I_AddStreamGenerators(Long hServer, int nCount, I_STREAM_GENERATOR * p, Int32 * pStreamsMade, I_STREAM_GENERATOR **ppStreamsMade, Int32 * pErrorCount, I_ERROR **ppErrors); 
	public ArrayList<Object> addStreamGenerators(int handle, ArrayList<StreamGenerator> sg)
	{
		//pass throughs
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(sg.size());
		// Each input object is converted into a native struct at its own index, so the native
		// order matches the list order. An empty list sends a count of 0.
		ComplexArray _Members = new ComplexArray(new I_STREAM_GENERATOR(), sg.size());
		for (int i= 0; i < sg.size(); i++)
		{
			_Members.setElement(i, new I_STREAM_GENERATOR(sg.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		
		//Returns
		Int32 _StreamGeneratorCount = new Int32(0);
		Pointer _pStreamGeneratorCount = new Pointer(_StreamGeneratorCount);
		//Array of Streams
		ComplexArray _StreamGenerators = new ComplexArray(new I_STREAM_GENERATOR(), 0);
		ExternalArrayPointer _pStreamGenerators = new ExternalArrayPointer(_StreamGenerators);
		Pointer _ppStreamGenerators = new Pointer(_pStreamGenerators);
		//Array Error Count
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		//Array of Errors
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		//call 
		Function _iAddStreamGenerators = _ipath.getFunction("I_AddStreamGenerators");
		_iAddStreamGenerators.invoke(_Status,new Parameter[] {_hServer, _cnt, _pMembers, _pStreamGeneratorCount, _ppStreamGenerators,
				_pErrorCount, _ppErrors});
		// Both result sets are read whatever _Status holds. The list puts StreamGenerator objects
		// first, then the errors. For example, with 2 generators made and 1 error, it holds three
		// entries, the first two StreamGenerators, so callers must check each element's type.
		ArrayList<Object> return_values = new ArrayList<Object>();
		return_values.addAll(getReturnStreamGenerators(_StreamGeneratorCount, _pStreamGenerators, _StreamGenerators));
		return_values.addAll(getErrors(_ErrorCount,_pErrors,_Errors));
		
		return return_values;
	}
	
	//Long I_ReviseStreamGenerators(Long hServer, Integer nCount, I_STREAM_GENERATOR * p, Int32 * pErrorCount, I_ERROR **pp)
	public ArrayList<CommandError> reviseStreamGenerators(int handle,  ArrayList<StreamGenerator> sg)
	{
		//pass throughs
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(sg.size());
		ComplexArray _Members = new ComplexArray(new I_STREAM_GENERATOR(), sg.size());
		for (int i= 0; i < sg.size(); i++)
		{
			_Members.setElement(i, new I_STREAM_GENERATOR(sg.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		
		//Returns Array Error Count
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		//Array of Errors
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		//call 
		Function _iReviseStreamGenerators = _ipath.getFunction("I_ReviseStreamGenerators");
		_iReviseStreamGenerators.invoke(_Status,new Parameter[] {_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

		// getErrors is called only for a positive error count; a count of zero yields a fresh
		// empty list.
		if (_ErrorCount.getValue() > 0)
		{
			return getErrors(_ErrorCount, _pErrors, _Errors);
		}
		else
		{
			return new ArrayList<CommandError>();
		}
	}
	
	//Long I_DeleteStreamGenerators(Long hServer, Integer nCount, I_STREAM_GENERATOR * p, Int32 * pErrorCount, I_ERROR ** ppErrors)
	public ArrayList<CommandError> deleteStream(int handle,  ArrayList<StreamGenerator> sg)
	{
		//pass throughs
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(sg.size());
		ComplexArray _Members = new ComplexArray(new I_STREAM_GENERATOR(), sg.size());
		for (int i= 0; i < sg.size(); i++)
		{
			_Members.setElement(i, new I_STREAM_GENERATOR(sg.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		
		//Returns Array Error Count
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		//Array of Errors
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		//call 
		Function _iDeleteStreamGenerators = _ipath.getFunction("I_DeleteStreamGenerators");
		_iDeleteStreamGenerators.invoke(_Status,new Parameter[] {_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

		// The error list comes straight from getErrors, whatever the status or count.
		return getErrors(_ErrorCount, _pErrors, _Errors);		
	}

	// Private functions
	private ArrayList<StreamGenerator> getReturnStreamGenerators(Int32 _StreamCount, ExternalArrayPointer _pStream, ComplexArray _Stream)
	{
		ArrayList<StreamGenerator> ss = new ArrayList<StreamGenerator>();
		// The count comes from the native out-parameter. When it is zero or negative, nothing is
		// read and nothing is freed.
		int i_count = (int) _StreamCount.getValue();
		if (i_count > 0)
		{
			// readArray sizes the ComplexArray to i_count elements from the native buffer, which
			// getElement(i) needs, so it must run before the loop.
			_pStream.readArray(i_count);
			I_STREAM_GENERATOR _element;
			for (int i=0; i < i_count; i++)
			{
				_element = (I_STREAM_GENERATOR) _Stream.getElement(i);
				ss.add(_element.toObject());
			}
			// The native buffer is released only after every element has been converted to a Java
			// object; freeing it earlier would leave the loop reading released memory.
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pStream);
		}
		return ss;
	}
}
