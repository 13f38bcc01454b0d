package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Connection;

/**
 * This class contains the offline connection methods of the native
 * API library.
 */
public class OfflineConnectionAPI extends BaseAPI {

	/**
	 * This method makes an offline connection.
	 *
	 * @param	handle 	Server Handle.
	 * @param	from 	String name for source object.
	 * @param	to 		String name for destination object.
	 * @param	connection_type 	Connection type.
	 * @param	panel	Panel of the connection.
     *
	 * @return	<b>0</b>, if success <br>
	 *          <b>non-zero error code</b>, if failed
	 */
	public long OfflineConnect(int handle, String from, String to, 
			int connection_type, int panel) {
		long Stat =0;

		Int32 _hServer 			= new Int32(handle);
		// The names are passed as ANSI strings directly, not through a Pointer.
		AnsiString _from 		= new AnsiString(from);
		AnsiString _to 			= new AnsiString(to);
		Int32 _panel 			= new Int32(panel);
		Int32 _connection_type	= new Int32(connection_type);
		
		Function _iOfflineConnect 		= _ipath.getFunction("I_OfflineConnect");
		// The native argument order is handle, panel, from, to, type, which differs from this
		// method's parameter order; keep it when editing.
		_iOfflineConnect.invoke(_Status, new Parameter[]{_hServer, _panel, _from, _to, _connection_type});
				
		// The raw status is returned as a long; the server error lookup happens only when it is
		// non-zero.
		Stat = _Status.getValue();
		if(Stat !=0) {
			getServerError(handle);
		}
		
		return Stat;
	}

	/**
	 * This method removes an offline connection.
	 *
	 * @param	handle 	Server Handle.
	 * @param	from 	String name for source object.
	 * @param	to 		String name for destination object.
	 * @param	connection_type 	Connection type.
	 * @param	panel	Panel of the connection.
     *
	 * @return	<b>0</b>, if success <br>
	 *          <b>non-zero error code</b>, if failed
	 */
	public long OfflineDisconnect(int handle, String from, String to, 
			int connection_type, int panel) {
		long Stat =0;

		Int32 _hServer 			= new Int32(handle);
		AnsiString _from 		= new AnsiString(from);
		AnsiString _to 			= new AnsiString(to);
		Int32 _panel 			= new Int32(panel);
		Int32 _connection_type	= new Int32(connection_type);
		
		Function _iOfflineDisconnect 		= _ipath.getFunction("I_OfflineDisconnect");
		_iOfflineDisconnect.invoke(_Status, new Parameter[]{_hServer, _panel, _from, _to, _connection_type});
				
		Stat = _Status.getValue();
		if(Stat !=0) {
			getServerError(handle);
		}
		
		return Stat;
	}

	/**
	 * This method obtains a list of offline connections.
	 *
	 * @param	handle 	Server Handle.
	 * @param	panel	Panel of the connections.
     *
	 * @return	<b>connections</b>, if success <br>
	 *          <b>null</b>, if failed
	 */
	public Connection[] GetOfflineConnections(int handle, String panel) {
		Connection[] connections = null;
		
		long Stat =0;

		Int32 _hServer 			= new Int32(handle);
		AnsiString _panel 		= new AnsiString(panel);
		Int32 _ConnCount		= new Int32(0);
		Pointer _pConnCount		= new Pointer(_ConnCount);
		// Zero-length placeholder; the library sets the pointer, and readArray sizes the array to
		// the returned count.
		ComplexArray _Connections = new ComplexArray(new I_CONNECTION(),0);
		ExternalArrayPointer _pConnections = new ExternalArrayPointer(_Connections);
		Pointer _ppConnections		= new Pointer(_pConnections);
		
		Function _iGetConns 		= _ipath.getFunction("I_GetOfflineConnections");
		_iGetConns.invoke(_Status, new Parameter[]{_hServer, _panel, _pConnCount, _ppConnections});
		
		Stat = _Status.getValue();
		if(Stat == 0) {
			int count = (int)_ConnCount.getValue();
			// On success with a count of 0 an empty array is returned, not null; null means the
			// call failed.
			connections = new Connection[count];
			// When the count is 0 nothing is read and I_MemFree is not called.
			if(count>0) {
				//only read those that were returned from the function call
				_pConnections.readArray(count);
				// All elements are converted before I_MemFree below releases the library's buffer.
				for(int i=0; i<count; i++) {
					I_CONNECTION _element = (I_CONNECTION) _Connections.getElement(i);
					connections[i] = _element.toObject();
				}
				// free the memory allocated by the library
				Function _iMemFree 		= _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pConnections);
			}
		} else {
			getServerError(handle);
		}
		
		return connections;
	}
}
