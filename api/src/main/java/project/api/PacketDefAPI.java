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
import project.api.data.PacketDef;

/**
 * This class contains the packet definition methods available with
 * the native API library.
 */
public class PacketDefAPI extends BaseAPI {

	/**
	 * This method gets the packet definition(s).
	 *
	 * @param	handle 	Server Handle.
     *
	 * @return	<b>list</b>, if success <br>
	 *          <b>empty list</b>, if failed
	 */
	public ArrayList<PacketDef> getPacketDefs(int handle) {
		Int32 _hServer = new Int32(handle);
		Int32 _packetDefCount		= new Int32(0);
		Pointer _pPacketDefCount 	= new Pointer(_packetDefCount);
		ComplexArray _defPacketDefs = new ComplexArray(new I_PACKET_DEF(), 0);
		ExternalArrayPointer _pDefPacketDefs = new ExternalArrayPointer(_defPacketDefs);
		Pointer _ppDefPacketDefs = new Pointer(_pDefPacketDefs);

		Function _iGetPacketDefs 		= _ipath.getFunction("I_GetPacketDefs");
		_iGetPacketDefs.invoke(_Status, new Parameter[]{_hServer, _pPacketDefCount, _ppDefPacketDefs});

		// An empty list is returned both on failure and when the library reports no definitions.
		ArrayList<PacketDef> packetdefs = new ArrayList<PacketDef>();
		if(_Status.getValue()==0) {
			packetdefs.addAll(getReturnPacketDefs(_packetDefCount, _pDefPacketDefs, _defPacketDefs));
		} else {
			getServerError(handle); //get error if there is one
		}

		return packetdefs;
	}

	/**
	 * This method adds one or more packet definition records.
     *
	 * @param	handle 	Server Handle.
	 * @param	packetdefs The packet defs to add.
	 * @param	bIsNamePrefix Whether the names are used as prefixes.
     *
	 * @return	List of the returned PacketDef's followed by
	 * 			the CommandError's, if any
	 *        
	 */
	public ArrayList<Object> addPacketDefs(int handle, ArrayList<PacketDef> packetdefs, boolean bIsNamePrefix) {
		Int32 _hServer = new Int32(handle);
		// The count must equal the number of elements copied into the native array below.
		Int32 _cnt = new Int32(packetdefs.size());
		ComplexArray _Members = new ComplexArray(new I_PACKET_DEF(),packetdefs.size());
		for (int i=0;i<packetdefs.size();i++) {
			_Members.setElement(i, new I_PACKET_DEF(packetdefs.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		IntBool _bIsNamePrefix = new IntBool(bIsNamePrefix);

		Int32 _PacketDefCount		= new Int32(0);
		Pointer _pPacketDefCount 	= new Pointer(_PacketDefCount);
		ComplexArray _PacketDefs = new ComplexArray(new I_PACKET_DEF(), 0);
		ExternalArrayPointer _pPacketDefs = new ExternalArrayPointer(_PacketDefs);
		Pointer _ppPacketDefs = new Pointer(_pPacketDefs);

		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount		= new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iAddPacketDef 		= _ipath.getFunction("I_AddPacketDefs");
		_iAddPacketDef.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _bIsNamePrefix, _pPacketDefCount, _ppPacketDefs, _pErrorCount, _ppErrors});
		
		// Definitions are added first and errors after them, so callers tell the two apart by
		// type; both lists come from the out-parameters whatever the status.
		ArrayList return_values = new ArrayList();
		return_values.addAll(getReturnPacketDefs(_PacketDefCount, _pPacketDefs, _PacketDefs));
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));
		
		return return_values;
	}

	/**
	 * This method revises one or more packet definition records.
	 *
	 * @param	handle 	Server Handle.
	 * @param	packetdefs The packet defs to revise.
     *
	 * @return	An empty list, if no errors <br>
	 * 			List of CommandError's, if errors
	 */
	public ArrayList<CommandError> revisePacketDefs(int handle, ArrayList<PacketDef> packetdefs) {
		long Stat =0;

		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(packetdefs.size());
		// Each PacketDef is copied into its own native structure in list order.
		ComplexArray _Members = new ComplexArray(new I_PACKET_DEF(),packetdefs.size());
		for (int i=0;i<packetdefs.size();i++) {
			_Members.setElement(i, new I_PACKET_DEF(packetdefs.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);

		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount		= new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iRevisePacketDefs 		= _ipath.getFunction("I_RevisePacketDefs");
		_iRevisePacketDefs.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

		Stat = _Status.getValue();
		// The result depends only on the error count: an empty list when it is 0, the converted
		// errors otherwise.
		if(_ErrorCount.getValue()>0) {
			return getErrors(_ErrorCount,_pErrors,_Errors);
		} else {
			return new ArrayList<CommandError>();
		}
	}

	/**
	 * This method deletes one or more packet definition records.
	 *
	 * @param	handle 	Server Handle. 
	 * @param	packetdefs The packet defs to delete.
     *
	 * @return	An empty list, if no errors <br>
	 * 			List of CommandError's, if errors
	 */
	public ArrayList<CommandError> deletePacketDefs(int handle, ArrayList<PacketDef> packetdefs) {
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(packetdefs.size());
		ComplexArray _Members = new ComplexArray(new I_PACKET_DEF(),packetdefs.size());
		for (int i=0;i<packetdefs.size();i++) {
			_Members.setElement(i, new I_PACKET_DEF(packetdefs.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);

		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount		= new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iDeletePacketDefs 		= _ipath.getFunction("I_DeletePacketDefs");
		_iDeletePacketDefs.invoke(_Status, new Parameter[]{_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});

		// getErrors receives the count and array the library filled during the call.
		return getErrors(_ErrorCount,_pErrors,_Errors);
	}

	/**
	 * This method returns values passed back from a method call regarding packet definitions.
	 *
	 * @param	_PacketDefCount The number of packet defs returned.
	 * @param	_pPacketDefs Pointer to the external array of objects.
	 * @param	_PacketDefs The objects to convert to an ArrayList.
     *
	 * @return	List of PacketDef's
	 */
	private ArrayList<PacketDef> getReturnPacketDefs(Int32 _PacketDefCount, 
			ExternalArrayPointer _pPacketDefs, ComplexArray _PacketDefs) {
		// With a count of 0 nothing is read and I_MemFree is not called, so an empty list comes
		// back.
		ArrayList<PacketDef> packetdefs = new ArrayList<PacketDef>();
		int i_count = (int)_PacketDefCount.getValue();
		if(i_count > 0) {
			// readArray must run before the elements are read, and I_MemFree only after all of
			// them are converted, because the buffer belongs to the library.
			_pPacketDefs.readArray(i_count);
			for (int i=0; i<i_count;i++) {
				I_PACKET_DEF _element = (I_PACKET_DEF) _PacketDefs.getElement(i);
				packetdefs.add(_element.toObject());
			}
			Function _iMemFree 		= _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pPacketDefs);
		}
		return packetdefs;
	}
}
