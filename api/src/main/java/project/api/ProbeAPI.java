/*
 * Wraps native probe engine functions, looked up by name through the inherited _ipath, as Java
 * methods keyed by an integer server handle. Read methods pass out-pointers for a count and for an
 * array the native side allocates. They then copy the elements into Probe or ProbeMember objects
 * and release the native buffer through I_MemFree. Write methods pack a Java list into a
 * ComplexArray of native structs and return whatever getErrors builds from the error count and
 * array the call fills. Every invoke writes its result into the shared inherited _Status field,
 * which the read methods check right after the call.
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
import project.api.data.Probe;
import project.api.data.ProbeMember;

//----------------------------------------------------------------------------
//  ProbeAPI.java
//
//  The Api for the Probe Engine
//----------------------------------------------------------------------------
public class ProbeAPI extends BaseAPI {
	
	/**
	 * On status 0 the native side has written the probe count and pointed _pProbes at its own
	 * buffer, and getReturnProbes copies and frees it. Any other status calls getServerError and
	 * returns the empty list.
	 */
	public ArrayList<Probe> getAllProbes(int serverHandle) {
		Int32 _hServer             = new Int32(serverHandle);
		Int32 _ProbeCount          = new Int32(0);
		Pointer _pProbeCount       = new Pointer(_ProbeCount);
		// Starts with zero elements: it only fixes the element type, and readArray later sizes it
		// to the count the native call reports.
		ComplexArray _Probes       = new ComplexArray(new I_PROBE(), 0);
		ExternalArrayPointer _pProbes = new ExternalArrayPointer(_Probes);
		// A pointer to the array pointer, so the native function can store the address of the
		// buffer it allocates.
		Pointer _ppProbes          = new Pointer(_pProbes);
	
		Function _iGetAllProbes = _ipath.getFunction("I_GetProbes");
		
		_iGetAllProbes.invoke(_Status, new Parameter[] {
        		_hServer,
        		_pProbeCount,
        		_ppProbes
        });
        
		ArrayList<Probe> probes = new ArrayList<>();
		if (_Status.getValue() == 0) 
			probes.addAll(getReturnProbes(_ProbeCount, _pProbes, _Probes));
		else
			getServerError(serverHandle);
		
	    return probes;	
	}
	
	/**
	 * Same out-parameter pattern as getAllProbes, but for one probe id, which goes between the
	 * handle and the count. The result is empty when the status is nonzero or the reported count
	 * is zero or less.
	 */
	public ArrayList<ProbeMember> getMembers(int handle, int probeId) {
		
		Int32 _hServer        = new Int32(handle);
		Int32 _probeId        = new Int32(probeId);
		Int32 _mbrCount       = new Int32(0);
		Pointer _pMbrCount    = new Pointer(_mbrCount);
		ComplexArray _Mbrs    = new ComplexArray(new I_PROBE_MEMBER(), 0);
		ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
		Pointer _ppMbrs       = new Pointer(_pMbrs);
		
		Function _iGetMembers = _ipath.getFunction("I_GetProbeMembers");
		_iGetMembers.invoke(_Status, new Parameter[] {
			_hServer,
			_probeId,
			_pMbrCount,
			_ppMbrs
		});
		
		ArrayList<ProbeMember> members = new ArrayList<>();
		if (_Status.getValue() == 0) {
			// getReturnMembers repeats this positive-count check, so this guard only saves the
			// call.
			int count = (int)_mbrCount.getValue();
			if (count > 0) {
				members.addAll(getReturnMembers(_mbrCount, _pMbrs,_Mbrs));
			}
		}
		else
			getServerError(handle);
		
		return members;
		
	}
	
	/**
	 * Like getMembers without a probe id: it asks I_GetAllProbeMembers for the members of every
	 * probe on the server.
	 */
	public ArrayList<ProbeMember> getAllMembers(int handle) {
		Int32 _hServer        = new Int32(handle);
		Int32 _mbrCount       = new Int32(0);
		Pointer _pMbrCount    = new Pointer(_mbrCount);
		ComplexArray _Mbrs    = new ComplexArray(new I_PROBE_MEMBER(), 0);
		ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
		Pointer _ppMbrs       = new Pointer(_pMbrs);

		Function _iGetMembers = _ipath.getFunction("I_GetAllProbeMembers");
		_iGetMembers.invoke(_Status, new Parameter[] {
			_hServer,
			_pMbrCount,
			_ppMbrs
		});
		
		ArrayList<ProbeMember> members = new ArrayList<>();
		if (_Status.getValue() == 0) {
			int count = (int)_mbrCount.getValue();
			if (count > 0) {
				members.addAll(getReturnMembers(_mbrCount, _pMbrs, _Mbrs));
			}
		}
		else
			getServerError(handle);
    
		return members;

	}
	
	/**
	 * Sends the probes as one contiguous array of native structs, where element i is built from
	 * probes.get(i), with the count before it. An empty list still reaches the native call, with a
	 * count of 0. _Status is not read here; the caller gets what getErrors builds from the error
	 * outputs.
	 */
	public ArrayList<CommandError> reviseProbes(int handle, ArrayList<Probe> probes) {
		Int32 _hServer       = new Int32(handle);
		Int32 _cnt           = new Int32(probes.size());
		ComplexArray _Members = new ComplexArray(new I_PROBE(),probes.size());
		for (int i = 0; i < probes.size(); i++)
			_Members.setElement(i,new I_PROBE(probes.get(i)));
		Pointer _pMembers     = new Pointer(_Members);
		Int32 _ErrorCount     = new Int32(0);
		Pointer _pErrorCount  = new Pointer(_ErrorCount);
		// Same zero-length setup as on the read side: the native call reports how many errors it
		// produced and where they are.
		ComplexArray _Errors  = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors     = new Pointer(_pErrors);
		
		Function _iReviseProbes = _ipath.getFunction("I_ReviseProbes");
		_iReviseProbes.invoke(_Status, new Parameter[] {
			_hServer,
			_cnt,
			_pMembers,
			_pErrorCount,
			_ppErrors 
		});
		
		return getErrors(_ErrorCount,_pErrors,_Errors);
	}

	/**
	 * Packs members the same way reviseProbes packs probes, with modeCopy passed as a native
	 * boolean right after the handle and before the count.
	 */
	public ArrayList<CommandError> addMembers(int handle, ArrayList<ProbeMember> members, boolean modeCopy) {
		
		Int32 _hServer        = new Int32(handle);
		IntBool _modeCopy     = new IntBool(modeCopy);
		Int32 _cnt            = new Int32(members.size());
		ComplexArray _Members = new ComplexArray(new I_PROBE_MEMBER(),members.size());
		for (int i = 0; i < members.size(); i++)
			_Members.setElement(i,new I_PROBE_MEMBER(members.get(i)));
		Pointer _pMembers     = new Pointer(_Members);
		Int32 _ErrorCount     = new Int32(0);
		Pointer _pErrorCount  = new Pointer(_ErrorCount);
		ComplexArray _Errors  = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors     = new Pointer(_pErrors);

		Function _iAddMember = _ipath.getFunction("I_AddProbeMembers");
		_iAddMember.invoke(_Status, new Parameter[] {
			_hServer,
			_modeCopy,
			_cnt,
			_pMembers,
			_pErrorCount,
			_ppErrors
		});
		
		return getErrors(_ErrorCount,_pErrors,_Errors);

	}
	
	public ArrayList<CommandError> removeMembers(int handle, ArrayList<ProbeMember> members) {

		Int32 _hServer        = new Int32(handle);
		Int32 _nbrMbrs        = new Int32(members.size());
		ComplexArray _Mbrs    = new ComplexArray(new I_PROBE_MEMBER(), members.size());
		for(int i = 0; i < members.size(); i ++)
			_Mbrs.setElement(i,new I_PROBE_MEMBER(members.get(i)));
		Pointer _pMbrs        = new Pointer(_Mbrs);
		Int32 _ErrorCount     = new Int32(0);
		Pointer _pErrorCount  = new Pointer(_ErrorCount);
		ComplexArray _Errors  = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors     = new Pointer(_pErrors);
		
		Function _iRemoveMember = _ipath.getFunction("I_RemoveProbeMembers");
		_iRemoveMember.invoke(_Status, new Parameter[] {
			_hServer,
			_nbrMbrs,
			_pMbrs,
			_pErrorCount,
			_ppErrors 
		});
		
		return getErrors(_ErrorCount,_pErrors,_Errors);
	
	}
	
	/**
	 * Same argument order and error handling as removeMembers; only the native entry point
	 * differs.
	 */
	public ArrayList<CommandError> reviseMembers(int handle, ArrayList<ProbeMember> members) {
		Int32 _hServer        = new Int32(handle);
		Int32 _nbrMbrs        = new Int32(members.size());
		ComplexArray _Mbrs    = new ComplexArray(new I_PROBE_MEMBER(), members.size());
		for(int i = 0; i < members.size(); i ++)
			_Mbrs.setElement(i,new I_PROBE_MEMBER(members.get(i)));
		Pointer _pMbrs        = new Pointer(_Mbrs);
		Int32 _ErrorCount     = new Int32(0);
		Pointer _pErrorCount  = new Pointer(_ErrorCount);
		ComplexArray _Errors  = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors     = new Pointer(_pErrors);
		
		Function _iReviseMember = _ipath.getFunction("I_ReviseProbeMembers");
		_iReviseMember.invoke(_Status, new Parameter[] {
			_hServer,
			_nbrMbrs,
			_pMbrs,
			_pErrorCount,
			_ppErrors 
		});
		
		return getErrors(_ErrorCount,_pErrors,_Errors);
	}
	
	/**
	 * For a count of 3, readArray(3) sizes _Probes to three elements and fills them from the
	 * buffer _pProbes points to. Each element is converted with toObject, then I_MemFree releases
	 * the buffer once. A count of 0 or less skips both the read and the free.
	 */
	private ArrayList<Probe> getReturnProbes(Int32 _ProbeCount, ExternalArrayPointer _pProbes,ComplexArray _Probes) {
		ArrayList<Probe> probes = new ArrayList<>();
		int i_count =(int) _ProbeCount.getValue();
        if (i_count > 0) {
            // Must come before getElement, because until this call the array holds no elements.
            _pProbes.readArray(i_count);

            for (int i = 0; i < i_count; i++) {
                I_PROBE _element = (I_PROBE)_Probes.getElement(i);
                probes.add(_element.toObject());
            }
            	
            Function _iMemFree = _ipath.getFunction("I_MemFree");
        
        	// Runs only after every element is converted; the null return parameter means any
        	// result of I_MemFree is discarded.
        	_iMemFree.invoke(null, _pProbes);
        }
        return probes;
	}
	
	/**
	 * Member version of getReturnProbes, with the same read, convert and free order and the same
	 * skip for a count of 0 or less.
	 */
	private ArrayList<ProbeMember> getReturnMembers(Int32 _mbrCount, ExternalArrayPointer _pMbrs, ComplexArray _Mbrs) {
		ArrayList<ProbeMember> members = new ArrayList<>();
		int count =(int) _mbrCount.getValue();
		if (count > 0) {
			_pMbrs.readArray(count);

			for (int i = 0; i < count; i++) {
				I_PROBE_MEMBER _element = (I_PROBE_MEMBER)_Mbrs.getElement(i);
				members.add(_element.toObject());
			}
			
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pMbrs);
		}
		return members;
	
	}
	
	/**
	 * Same packing and error handling as reviseProbes, sent to I_ActivateProbes.
	 */
	public ArrayList<CommandError> ActivateProbes(int handle, ArrayList<Probe> probes) {
		Int32 _hServer        = new Int32(handle);
		Int32 _cnt            = new Int32(probes.size());
		ComplexArray _Members = new ComplexArray(new I_PROBE(),probes.size());
		for (int i = 0; i < probes.size(); i++)
			_Members.setElement(i,new I_PROBE(probes.get(i)));
		Pointer _pMembers     = new Pointer(_Members);
		Int32 _ErrorCount     = new Int32(0);
		Pointer _pErrorCount  = new Pointer(_ErrorCount);
		ComplexArray _Errors  = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors     = new Pointer(_pErrors);
		
		Function _iActivateProbes = _ipath.getFunction("I_ActivateProbes");
		_iActivateProbes.invoke(_Status, new Parameter[] {
			_hServer,
			_cnt,
			_pMembers,
			_pErrorCount,
			_ppErrors 
		});
		
		return getErrors(_ErrorCount,_pErrors,_Errors);
		
		
	}
	
	/**
	 * Counterpart of ActivateProbes that calls I_DeactivateProbes with the same full probe
	 * structs.
	 */
	public ArrayList<CommandError> DeactivateProbes(int handle, ArrayList<Probe> probes) {
		Int32 _hServer        = new Int32(handle);
		Int32 _cnt            = new Int32(probes.size());
		ComplexArray _Members = new ComplexArray(new I_PROBE(),probes.size());
		for (int i = 0; i < probes.size(); i++)
			_Members.setElement(i,new I_PROBE(probes.get(i)));
		Pointer _pMembers     = new Pointer(_Members);
		Int32 _ErrorCount     = new Int32(0);
		Pointer _pErrorCount  = new Pointer(_ErrorCount);
		ComplexArray _Errors  = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors     = new Pointer(_pErrors);
		
		Function _iDeactivateProbes = _ipath.getFunction("I_DeactivateProbes");
		_iDeactivateProbes.invoke(_Status, new Parameter[] {
			_hServer,
			_cnt,
			_pMembers,
			_pErrorCount,
			_ppErrors 
		});
		
		return getErrors(_ErrorCount,_pErrors,_Errors);
		
		
	}
}
