package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.RemoteExecProfile;

//----------------------------------------------------------------------------
//  RemoteExecProfileAPI.java
//
//  The Api for Remote Execution Profiles
//----------------------------------------------------------------------------
public class RemoteExecProfileAPI extends BaseAPI
{
	
	/**
	 * Add a new Remote Execution Profile to the system.
	 * @param handle - Switch handle
	 * @param remoteExecProfile - RemoteExecProfile Object to be added to the system.
	 * @return true if the profile was added
	 */
	public boolean addRemoteExecProfile(int handle, RemoteExecProfile remoteExecProfile) {
		
		// The result is true only for a zero status. Any other status calls getServerError and
		// returns false.
		boolean success = false;
		
		Int32 _hServer                = new Int32(handle);
		// Converted to its native struct and passed by pointer for the duration of the call.
		final I_REMOTE_EXEC_PROFILE _RemoteExecProfile = new I_REMOTE_EXEC_PROFILE(remoteExecProfile);
		Pointer _pRemoteExecProfile   = new Pointer(_RemoteExecProfile);
		
		Function _iAddRemoteExecProfile = _ipath.getFunction("I_AddRemoteExecProfile");
		
		_iAddRemoteExecProfile.invoke(_Status, new Parameter[] {
        		_hServer,
        		_pRemoteExecProfile
        });
		
		if (_Status.getValue() == 0) {
			success = true;
		}
		else
			getServerError(handle);

		return success;

	}
	
	/**
	 * Revise an existing Remote Execution Profile in the system.
	 * @param handle - Switch handle
	 * @param remoteExecProfile - RemoteExecProfile object to be revised in the system.
	 * @return true if the profile was revised
	 */
	public boolean reviseRemoteExecProfile(int handle, RemoteExecProfile remoteExecProfile){
		
		// Same status handling as addRemoteExecProfile: true only on zero, otherwise
		// getServerError and false.
		boolean success = false;
		
		Int32 _hServer                = new Int32(handle);
		final I_REMOTE_EXEC_PROFILE _RemoteExecProfile = new I_REMOTE_EXEC_PROFILE(remoteExecProfile);
		Pointer _pRemoteExecProfile   = new Pointer(_RemoteExecProfile);
		
		Function _iReviseRemoteExecProfile = _ipath.getFunction("I_ReviseRemoteExecProfile");
		
		_iReviseRemoteExecProfile.invoke(_Status, new Parameter[] {
        		_hServer,
        		_pRemoteExecProfile
        });
		
		if (_Status.getValue() == 0)
			success = true;
		else
			getServerError(handle);
		
		return success;
		
	}
	/**
	 * Delete a Remote Execution Profile from the system
	 * @param handle - Switch handle
	 * @param remoteExecProfile - RemoteExecProfile Object to be deleted.
	 * @return true if the profile was deleted
	 */
	public boolean deleteRemoteExecProfile(int handle, RemoteExecProfile remoteExecProfile) {
		
		// Same status handling as addRemoteExecProfile. The whole profile struct is sent, not just
		// an identifier.
		boolean success = false;
		
		Int32 _hServer                = new Int32(handle);
		final I_REMOTE_EXEC_PROFILE _RemoteExecProfile = new I_REMOTE_EXEC_PROFILE(remoteExecProfile);
		Pointer _pRemoteExecProfile   = new Pointer(_RemoteExecProfile);
		
		Function _iDeleteRemoteExecProfile = _ipath.getFunction("I_DeleteRemoteExecProfile");
		
		_iDeleteRemoteExecProfile.invoke(_Status, new Parameter[] {
        		_hServer,
        		_pRemoteExecProfile
        });
		
		if (_Status.getValue() == 0)
			success = true;
		else 
			getServerError(handle);
		
		return success;
		
	}
	
	/**
	 * Get all the Remote Execution Profiles for the given Switch.
	 * @param handle - Switch handle
	 * @return == ArrayList<RemoteExecProfile> - List containing all the existing Remote Exec Profiles. 
	 */
	public ArrayList<RemoteExecProfile> getAllRemoteExecProfiles(int handle) {
		
		// Native code allocates the profile array and returns its length. It is copied with
		// readArray, converted, then released with I_MemFree. A zero count frees nothing, and a
		// non-zero status gives an empty list after getServerError.
		Int32 _hServer                   = new Int32(handle);
		Int32 _RemoteExecProfileCount    = new Int32(0);
		Pointer _pRemoteExecProfileCount = new Pointer(_RemoteExecProfileCount);
		ComplexArray _RemoteExecProfiles = new ComplexArray(new I_REMOTE_EXEC_PROFILE(), 0);
		ExternalArrayPointer _pRemoteExecProfiles   = new ExternalArrayPointer(_RemoteExecProfiles);
		Pointer _ppRemoteExecProfiles    = new Pointer(_pRemoteExecProfiles);
		
		Function _iGetAll = _ipath.getFunction("I_GetRemoteExecProfile");
		
		_iGetAll.invoke(_Status, new Parameter[] {
			_hServer,
			_pRemoteExecProfileCount,
			_ppRemoteExecProfiles
		});
		
		ArrayList<RemoteExecProfile> remoteexecprofile = new ArrayList<>();
		
		if (_Status.getValue() == 0) {
			int count = (int)_RemoteExecProfileCount.getValue();
			if (count > 0) {
			// Must run before getElement, which reads from the copied elements.
			_pRemoteExecProfiles.readArray(count);
			
			for (int i = 0; i < count; i++) {
				I_REMOTE_EXEC_PROFILE _element = (I_REMOTE_EXEC_PROFILE)_RemoteExecProfiles.getElement(i);
				remoteexecprofile.add(_element.toObject());
			}
			
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			
			// Runs only after every element has been converted. A null result holder ignores
			// I_MemFree's return value.
			_iMemFree.invoke(null, _pRemoteExecProfiles);
			
			}
		}
		else
			getServerError(handle);
		
		return remoteexecprofile;
	
	}
	
	
}
