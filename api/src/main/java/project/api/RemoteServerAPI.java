package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.RemoteServer;

/**
 * Thin wrappers over the native remote server functions. Each invoke writes its result into
 * _Status. Zero means success; any other value calls getServerError for the same handle and
 * returns false.
 */
public class RemoteServerAPI extends BaseAPI {
	/**
	 * Adds a remote server.
	 * 
	 * @param handle
	 *            Handle to the switch.
	 * @param remoteServer
	 *            Contains the necessary information to add a remote server.
	 * @return If the remote server is added successfully.
	 */
	public boolean addRemoteServer(int handle, RemoteServer remoteServer) {
		boolean success = false;

		// input: hServer as Integer
		Int32 _hServer = new Int32(handle);

		// input: pRemoteServer as I_REMOTE_SERVER
		I_REMOTE_SERVER _RemoteServer = new I_REMOTE_SERVER(remoteServer);
		// The native function receives the address of the marshalled struct, not the Java object.
		Pointer _pRemoteServer = new Pointer(_RemoteServer);

		// call the remote function
		Function _iAddRemoteServer = _ipath.getFunction("I_AddRemoteServer");
		_iAddRemoteServer
				.invoke(_Status, new Parameter[] { _hServer, _pRemoteServer });

		// Read _Status right after invoke, because every call in this class reuses it.
		if (_Status.getValue() == 0)
			success = true;
		else
			getServerError(handle);

		return success;
	}

	/**
	 * Revises a remote server.
	 * 
	 * @param handle
	 *            Handle to the switch.
	 * @param remoteServer
	 *            Pointer to the information to revise.
	 * @return If the remote server is revised successfully.
	 */
	public boolean reviseRemoteServer(int handle, RemoteServer remoteServer) {
		boolean success = false;

		// input: hServer as Integer
		Int32 _hServer = new Int32(handle);

		// input: pRemoteServer as I_REMOTE_SERVER
		I_REMOTE_SERVER _RemoteServer = new I_REMOTE_SERVER(remoteServer);
		Pointer _pRemoteServer = new Pointer(_RemoteServer);

		// call the remote function
		Function _iReviseRemoteServer = _ipath
				.getFunction("I_ReviseRemoteServer");
		_iReviseRemoteServer.invoke(_Status, new Parameter[] { _hServer,
				_pRemoteServer });

		if (_Status.getValue() == 0)
			success = true;
		else
			getServerError(handle);

		return success;
	}

	/**
	 * Deletes a remote server.
	 * 
	 * @param handle
	 *            Handle to the switch.
	 * @param remoteServer
	 *            Contains the necessary information to delete a remote server.
	 * @return If the remote server is deleted successfully.
	 */
	public boolean deleteRemoteServer(int handle, RemoteServer remoteServer) {
		boolean success = false;

		// input: hServer as Integer
		Int32 _hServer = new Int32(handle);

		// input: pRemoteServer as I_REMOTE_SERVER
		I_REMOTE_SERVER _RemoteServer = new I_REMOTE_SERVER(remoteServer);
		Pointer _pRemoteServer = new Pointer(_RemoteServer);

		// call the remote function
		Function _iDeleteRemoteServer = _ipath
				.getFunction("I_DeleteRemoteServer");
		_iDeleteRemoteServer.invoke(_Status, new Parameter[] { _hServer,
				_pRemoteServer });

		if (_Status.getValue() == 0)
			success = true;
		else
			getServerError(handle);

		return success;
	}

    public ArrayList<RemoteServer> getAllRemoteServers(int handle) 
    {
    	// input: hServer as Integer
        Int32 _hServer = new Int32(handle);

        // input: pRemoteServerCount as Integer
        Int32 _RemoteServerCount = new Int32(0);
        // The native side writes the record count through this pointer. It starts at zero, so a
        // count left unwritten reads as no records.
        Pointer _pRemoteServerCount = new Pointer(_RemoteServerCount);
        
        // output: ppRemoteServer as I_REMOTE_SERVER
        ComplexArray _RemoteServers = new ComplexArray(new I_REMOTE_SERVER(), 0);
        // This starts with length zero. The native call sets the array address, and only readArray
        // gives it elements.
        ExternalArrayPointer _pRemoteServers = new ExternalArrayPointer(_RemoteServers);
        Pointer _ppRemoteServers = new Pointer(_pRemoteServers);

        // call the remote function
        Function _iGetAll = _ipath.getFunction("I_GetRemoteServer");
        _iGetAll.invoke(_Status, new Parameter[]{ _hServer, _pRemoteServerCount, _ppRemoteServers});
        
        ArrayList<RemoteServer> remoteservers = new ArrayList<RemoteServer>();
        I_REMOTE_SERVER _element = null;
        if(_Status.getValue() == 0)
        {
        	int count = (int)_RemoteServerCount.getValue();
        	if(count > 0) // records
        	{
        		// Must run before getElement. It reads count records from native memory into
        		// _RemoteServers.
        		_pRemoteServers.readArray(count);
        		for(int i=0; i<count; i++)
        		{
        			_element = (I_REMOTE_SERVER)_RemoteServers.getElement(i);
        			remoteservers.add(_element.toObject());
        		}
        		
        		// free the array memory allocated by the library
        		Function _iMemFree = _ipath.getFunction("I_MemFree");
        		// Free only after every element is converted by toObject. Nothing is freed when
        		// count is zero.
        		_iMemFree.invoke(null, _pRemoteServers);
        	}
        }
        else // error occurred
        {
        	getServerError(handle);
        }
        
        // Empty both on error and when there are no servers.
        return remoteservers;
    }
}
