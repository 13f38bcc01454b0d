package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.PacketReservationRemoteExec;

/**
 * Wrappers over the native reservation remote exec functions. A zero _Status after invoke means
 * success. Otherwise getServerError is called for the same handle and false is returned.
 */
public class ReservationRemoteExecAPI extends BaseAPI {
	/**
	 * Adds a reservation remote execution.
	 * 
	 * @param handle
	 *            Handle to the switch.
	 * @param rre
	 *            Contains the necessary information to add a reservation remote
	 *            execution.
	 * @return If the reservation remote execution is added successfully.
	 */
	public boolean addReservationRemoteExec(int handle,
			PacketReservationRemoteExec rre) {
		boolean success = false;

		// input: hServer as Integer
		Int32 _hServer = new Int32(handle);

		// input: pRe as I_PACKET_RESERVATION_REMOTE_EXEC
		I_PACKET_RESERVATION_REMOTE_EXEC _RRE = new I_PACKET_RESERVATION_REMOTE_EXEC(
				rre);
		// The native function gets a pointer to the marshalled struct.
		Pointer _pRRE = new Pointer(_RRE);

		// call the remote function
		Function _iAdd = _ipath.getFunction("I_AddReservationRemoteExec");
		_iAdd.invoke(_Status, new Parameter[] { _hServer, _pRRE });

		if (_Status.getValue() == 0)
			success = true;
		else
			getServerError(handle);

		return success;
	}

	/**
	 * Revises a reservation remote execution.
	 * 
	 * @param handle
	 *            Handle to the switch.
	 * @param rre
	 *            Pointer to the information to revise.
	 * @return If the reservation remote execution is revised successfully.
	 */
	public boolean reviseReservationRemoteExec(int handle,
			PacketReservationRemoteExec rre) {
		boolean success = false;

		// input: hServer as Integer
		Int32 _hServer = new Int32(handle);

		// input: pRe as I_PACKET_RESERVATION_REMOTE_EXEC
		I_PACKET_RESERVATION_REMOTE_EXEC _RRE = new I_PACKET_RESERVATION_REMOTE_EXEC(
				rre);
		Pointer _pRRE = new Pointer(_RRE);

		// call the remote function
		Function _iRev = _ipath.getFunction("I_ReviseReservationRemoteExec");
		_iRev.invoke(_Status, new Parameter[] { _hServer, _pRRE });

		if (_Status.getValue() == 0)
			success = true;
		else
			getServerError(handle);

		return success;
	}

	/**
	 * Deletes a reservation remote execution.
	 * 
	 * @param handle
	 *            Handle to the switch.
	 * @param rre
	 *            Contains the necessary information to delete a reservation
	 *            remote execution.
	 * @return If the reservation remote execution is deleted successfully.
	 */
	public boolean deleteReservationRemoteExec(int handle,
			PacketReservationRemoteExec rre) {
		boolean success = false;

		// input: hServer as Integer
		Int32 _hServer = new Int32(handle);

		// input: pRe as I_PACKET_RESERVATION_REMOTE_EXEC
		I_PACKET_RESERVATION_REMOTE_EXEC _RRE = new I_PACKET_RESERVATION_REMOTE_EXEC(
				rre);
		Pointer _pRRE = new Pointer(_RRE);

		// call the remote function
		Function _iDelete = _ipath.getFunction("I_DeleteReservationRemoteExec");
		_iDelete.invoke(_Status, new Parameter[] { _hServer, _pRRE });

		if (_Status.getValue() == 0)
			success = true;
		else
			getServerError(handle);

		return success;
	}

    public ArrayList<PacketReservationRemoteExec> getAllReservationRemoteExecs(int handle) 
    {
    	// input: hServer as Integer
        Int32 _hServer = new Int32(handle);

        // input: pReCount as Integer
        Int32 _RemoteExecCount = new Int32(0);
        Pointer _pRemoteExecCount = new Pointer(_RemoteExecCount);
        
        // output: array of I_PACKET_RESERVATION_REMOTE_EXEC
        ComplexArray _RemoteExecs = new ComplexArray(new I_PACKET_RESERVATION_REMOTE_EXEC(), 0);
        // This starts with no elements. After the call it points at a library-owned array holding
        // the returned count of records.
        ExternalArrayPointer _pRemoteExecs = new ExternalArrayPointer(_RemoteExecs);
        Pointer _ppRemoteExecs = new Pointer(_pRemoteExecs);

        // call the remote function
        Function _iGetAll = _ipath.getFunction("I_GetReservationRemoteExec");
        // Argument order is handle, count pointer, array pointer. The native side fills the last
        // two.
        _iGetAll.invoke(_Status, new Parameter[]{ _hServer, _pRemoteExecCount, _ppRemoteExecs});
        
        ArrayList<PacketReservationRemoteExec> remoteexec = new ArrayList<PacketReservationRemoteExec>();
        I_PACKET_RESERVATION_REMOTE_EXEC _element = null;
        if(_Status.getValue() == 0)
        {
        	int count = (int)_RemoteExecCount.getValue();
        	if(count > 0) // records
        	{
        		// Required before getElement, which otherwise sees a zero-length array.
        		_pRemoteExecs.readArray(count);
        		for(int i=0; i<count; i++)
        		{
        			_element = (I_PACKET_RESERVATION_REMOTE_EXEC)_RemoteExecs.getElement(i);
        			remoteexec.add(_element.toObject());
        		}
        		
        		// free the array memory allocated by the library
        		Function _iMemFree = _ipath.getFunction("I_MemFree");
        		// Released only after all records are copied out by toObject, and only when count
        		// is above zero.
        		_iMemFree.invoke(null, _pRemoteExecs);
        	}
        }
        else // error occurred
        {
        	getServerError(handle);
        }
        
        // Empty both on error and when no records exist.
        return remoteexec;
    }
}
