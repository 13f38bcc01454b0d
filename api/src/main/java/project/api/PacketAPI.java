/*
 * Wraps a native switch-control library, reached through JNIWrapper, for packet definitions,
 * members, associations, schedules, reservations, external tools, activation, backplane queries
 * and trunk lookups. Each method boxes its Java arguments into Int32, AnsiString, ComplexArray or
 * Pointer values. It then looks up a named native function through the inherited _ipath library,
 * invokes it with the inherited _Status as the return holder, and reads _Status afterward. List
 * reads share one shape: the native side fills a count and a pointer to an array it allocated,
 * readArray(count) brings the elements into Java, each element is converted with toObject(), and
 * I_MemFree releases the native buffer. Every call overwrites the instance fields _Status and
 * resultQueryIndex, so results of interleaved calls from several threads can mix.
 */
package project.api;

import static project.api.constants.ConnectConstants.I_ERR_CONNECT_FAIL;
import static project.api.constants.ConnectConstants.I_ERR_CONNECT_FAIL_QUERY;
import static project.api.constants.ConnectConstants.I_ERR_CONNECT_QUERY;
import static project.api.constants.ConnectConstants.I_ERR_STRING_LEN;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;

import java.util.ArrayList;

import project.api.data.BackplaneUsage;
import project.api.data.CommandError;
import project.api.data.MultiConnectResults;
import project.api.data.Packet;
import project.api.data.PacketAssociation;
import project.api.data.PacketExternalTool;
import project.api.data.PacketMember;
import project.api.data.PacketReservation;
import project.api.data.PacketSchedule;
import project.api.data.PimAddress;
import project.api.data.XSLTrunk;
import project.api.data.XSLTrunkPacketConn;

/**
 * Extends BaseAPI, from which it takes _ipath, _Status, getErrors, getServerError and
 * getSwitchError. The only state this class adds is resultQueryIndex.
 */
public class PacketAPI extends BaseAPI {

	//*******Packets***********
	//packets'''''''''''''''''''''''''''''''''''''''''''''''''''''''''''
	/**
	 * Get all packet definitions
	 * 
	 * @param hSwitch Switch Handler
	 * 
	 * @return ArrayList<Packet>
	 */
	public ArrayList<Packet> getAllPackets(
			int hSwitch
			)
	{
		// The handle is passed by value. The count and the array are out-parameters, so each is
		// wrapped in a Pointer that the native side writes through.
		Int32 _hServer = new Int32(hSwitch);
		
		Int32 _packetCount = new Int32(0);
		Pointer _pPacketCount = new Pointer(_packetCount);
		
		// Starts as a zero-length array using an I_PACKET template. The native function stores its
		// own buffer address into _pDefPackets through the double pointer _ppDefPackets, and
		// readArray later reads that many elements.
		ComplexArray _defPackets = new ComplexArray(new I_PACKET(), 0);
		ExternalArrayPointer _pDefPackets = new ExternalArrayPointer(_defPackets);
		Pointer _ppDefPackets = new Pointer(_pDefPackets);
		
		Function _iGetAllPackets = _ipath.getFunction("I_GetAllPackets");
		
		// _Status receives the native return code, and zero is treated as success below.
		_iGetAllPackets.invoke(_Status, new Parameter[]{
				_hServer, _pPacketCount, _ppDefPackets
				});
		
		ArrayList<Packet> packets = new ArrayList<>();
		// On failure the list stays empty and getServerError is called with the same handle. On
		// success with a count of zero the list is also empty and I_MemFree is not called, so the
		// return value alone cannot tell the two cases apart.
		if(_Status.getValue() == 0)
		{
			int count = (int)_packetCount.getValue();
			
			if(count > 0)
			{
				// readArray must run before getElement, because until it runs _defPackets holds no
				// elements. For a count of 3, three I_PACKET structs are read in order.
				_pDefPackets.readArray(count);
				
				for(int i=0;i<count;i++)
				{
					I_PACKET _element = (I_PACKET)_defPackets.getElement(i);
					packets.add(_element.toObject());					
				}		
				// The free happens after the conversion loop, so every element is turned into a
				// Packet before the native buffer is released.
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pDefPackets);
				
				return packets;	
			}
		}
		else
		{
			getServerError(hSwitch);
		}
		
		return packets;
	}
	/**
	 * Add Packet Definitions
	 * 
	 * @param handle Switch Handler
	 * @param packets Packet definitions to be added
	 * 
	 * @return ArrayList<Object>
	 */
	public ArrayList<Object> addPackets(
			int handle,
			ArrayList<Packet> packets
			)
	{
		// Each input Packet is wrapped in an I_PACKET struct inside one contiguous ComplexArray.
		// The native side therefore receives a count plus a pointer to the first struct.
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(packets.size());
		
		ComplexArray _Members = new ComplexArray(new I_PACKET(), packets.size());
		
		for(int i=0;i<packets.size(); i++)
		{
			_Members.setElement(i, new I_PACKET(packets.get(i)));
		}
		
		Pointer _pMembers = new Pointer(_Members);
		
		
		//external tools
		ArrayList<String> tools = packets.get(0).getExternalTools();
		
		// Only the first packet's external tool list is sent, and it covers the whole batch. An
		// empty packets list makes get(0) throw IndexOutOfBoundsException before any native call
		// is made.
		Int32 _toolcnt = new Int32(tools.size());
		
		// Each tool name is set into its own AnsiString of length 51, and the names are laid out
		// as a ComplexArray of equal-sized strings. For three tools, _toolcnt is 3 and the array
		// holds three such buffers in list order.
		ComplexArray _Tools = new ComplexArray(new AnsiString(51), tools.size());
		
		for(int i=0;i<tools.size();i++)
		{
			AnsiString temp = new AnsiString(51);
			temp.setValue(tools.get(i));
			_Tools.setElement(i, temp);
		}
		
		Pointer _pTools = new Pointer(_Tools);
		
		// The native call reports created packets through _PacketCount and _pPackets, and per-item
		// failures through _ErrorCount and _pErrors. Both pairs start empty and are filled only by
		// the native side.
		Int32 _PacketCount = new Int32(0);
		Pointer _pPacketCount = new Pointer(_PacketCount); 
		
		ComplexArray _Packets = new ComplexArray(new I_PACKET(), 0);
		ExternalArrayPointer _pPackets = new ExternalArrayPointer(_Packets);
		Pointer _ppPackets = new Pointer(_pPackets);

		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iAddPackets = _ipath.getFunction("I_AddPackets");
		
		// The argument order must match the native signature: handle, count, packets, tool count,
		// tools, then the packet out-pair and the error out-pair.
		_iAddPackets.invoke(_Status, new Parameter[]{
				_hServer, _cnt, _pMembers, _toolcnt, _pTools, _pPacketCount, _ppPackets, _pErrorCount, _ppErrors
				});
		
		// This raw ArrayList mixes types. Converted Packet objects come first, then whatever
		// getErrors returns, so callers must check each element's type.
		ArrayList return_values = new ArrayList<>();
		// The count is read without checking _Status, so whatever packets the native side reports
		// are returned even when the status is non-zero.
		int i_count = (int)_PacketCount.getValue();
		
		if(i_count > 0)
		{
			_pPackets.readArray(i_count);
			
			for(int i=0;i<i_count;i++)
			{
				I_PACKET _element = (I_PACKET)_Packets.getElement(i);
				return_values.add(_element.toObject());					
			}		
						
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pPackets);
		}
		
		// getErrors, inherited from BaseAPI, receives the same count, pointer and array trio and
		// turns the native error list into the objects appended after the packets.
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));
		
		return return_values;
	}
	/**
	 * Delete Packet Definitions
	 * 
	 * @param handle Switch Handler
	 * @param packets Packet definitions to be deleted
	 * 
	 * @return ArrayList<CommandError>
	 */
	public ArrayList<CommandError> deletePackets(
			int handle,
			ArrayList<Packet> packets
			)
	{
		// Uses the same marshaling as addPackets but sends no tools and gets no packets back. The
		// method never reads _Status itself and returns only what getErrors yields.
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(packets.size());
		
		ComplexArray _Members = new ComplexArray(new I_PACKET(), packets.size());
		
		for(int i=0;i<packets.size(); i++)
		{
			_Members.setElement(i, new I_PACKET(packets.get(i)));
		}
		
		Pointer _pMembers = new Pointer(_Members);
		

		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iDeletePackets = _ipath.getFunction("I_DeletePackets");
		
		_iDeletePackets.invoke(_Status, new Parameter[]{
				_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors
				});
		
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	/**
	 * Revise Packet Definitions
	 * 
	 * @param handle Switch Handler
	 * @param packets Packet definitions to be revised
	 * 
	 * @return ArrayList<CommandError>
	 */
	public ArrayList<CommandError> revisePackets(
			int handle,
			ArrayList<Packet> packets
			)
	{
		// Marshals the packets the same way as addPackets and returns only the error list. As
		// there, the tools are taken from the first packet alone.
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(packets.size());
		
		ComplexArray _Members = new ComplexArray(new I_PACKET(), packets.size());
		
		for(int i=0;i<packets.size(); i++)
		{
			_Members.setElement(i, new I_PACKET(packets.get(i)));
		}
		
		Pointer _pMembers = new Pointer(_Members);
		
		
		//external tools
		ArrayList<String> tools = packets.get(0).getExternalTools();
		
		// An empty packets list has already thrown at the get(0) call just above, so this count
		// always reflects the first packet's tools.
		Int32 _toolcnt = new Int32(tools.size());
		
		ComplexArray _Tools = new ComplexArray(new AnsiString(51), tools.size());
		
		for(int i=0;i<tools.size();i++)
		{
			AnsiString temp = new AnsiString(51);
			temp.setValue(tools.get(i));
			_Tools.setElement(i, temp);
		}
		
		Pointer _pTools = new Pointer(_Tools);
		
		
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iRevisePackets = _ipath.getFunction("I_RevisePackets");
		
		// Unlike I_AddPackets, this call has no packet out-pair, so the argument list goes
		// straight from the tools to the error out-pair.
		_iRevisePackets.invoke(_Status, new Parameter[]{
				_hServer, _cnt, _pMembers, _toolcnt, _pTools, _pErrorCount, _ppErrors
				});
		
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	//''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''
	
	
	//packet members '''''''''''''''''''''''''''''''''''''''''''''''''''
	/**
	 * Get packet members
	 * 
	 * @param hSwitch Switch Handler
	 * @param packetId Packet id for which packet members will be fetched
	 * 
	 * @return ArrayList<PacketMember>
	 */
	public ArrayList<PacketMember> getPacketMembers(int hSwitch, int packetId) 
	{
		// Follows the same read pattern as getAllPackets, scoped to one packet id passed by value
		// ahead of the count and array out-parameters.
		Int32 _hServer = new Int32(hSwitch);
		Int32 _packetId = new Int32(packetId);
		
		Int32 _mbrCount = new Int32(0);
		Pointer _pMbrCount = new Pointer(_mbrCount);
		
		ComplexArray _Mbrs = new ComplexArray(new I_PACKET_MEMBER(), 0);
		ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
		Pointer _ppMbrs = new Pointer(_pMbrs);
		
		Function _iGetMembers = _ipath.getFunction("I_GetPacketMembers");
		
		_iGetMembers.invoke(_Status, new Parameter[]{
				_hServer, _packetId, _pMbrCount, _ppMbrs
				});
		
		ArrayList<PacketMember> members = new ArrayList<>();
		// A non-zero status returns an empty list after getServerError. A zero status with a zero
		// count also returns an empty list.
		if(_Status.getValue() == 0)
		{
			int count = (int)_mbrCount.getValue();
			
			if(count > 0)
			{
				// The count written by the native side sizes the read; for a count of 2, two
				// I_PACKET_MEMBER structs are read and converted in order.
				_pMbrs.readArray(count);
				
				for(int i=0;i<count;i++)
				{
					I_PACKET_MEMBER _element = (I_PACKET_MEMBER)_Mbrs.getElement(i);
					members.add(_element.toObject());					
				}		
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pMbrs);
				
				return members;	
			}
		}
		else
		{
			getServerError(hSwitch);
		}
		
		return members;
	}
	/**
	 * Add packet members
	 * 
	 * @param hSwitch Switch Handler
	 * @param members Packet members to be added
	 * 
	 * @return ArrayList<Object>
	 */
	public ArrayList<Object> addMembers(
			int hSwitch,
			ArrayList<PacketMember> members
			)
	{
		// Mirrors addPackets for members. The members go out as an I_PACKET_MEMBER array, and the
		// native side hands back member structs plus an error list, with no external-tool
		// arguments.
		Int32 _hServer = new Int32(hSwitch);
		Int32 _cnt = new Int32(members.size());
		ComplexArray _Members = new ComplexArray(new I_PACKET_MEMBER(), members.size());
		
		for(int i=0;i<members.size(); i++)
		{
			_Members.setElement(i, new I_PACKET_MEMBER(members.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		
		Int32 _PacketCount = new Int32(0);
		Pointer _pPacketCount = new Pointer(_PacketCount); 
		
		// Although the name says packets, this out-array uses the I_PACKET_MEMBER template. That
		// template is what readArray uses to step through the native buffer, so it must match the
		// structs I_AddPacketMembers writes.
		ComplexArray _Packets = new ComplexArray(new I_PACKET_MEMBER(), 0);
		ExternalArrayPointer _pPackets = new ExternalArrayPointer(_Packets);
		Pointer _ppPackets = new Pointer(_pPackets);

		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iAddMember = _ipath.getFunction("I_AddPacketMembers");
		
		_iAddMember.invoke(_Status, new Parameter[]{
				_hServer, _cnt, _pMembers, _pPacketCount, _ppPackets, _pErrorCount, _ppErrors
				});
		
		// Result order is converted PacketMember objects first, then the errors. The list is raw,
		// so callers sort them by type.
		ArrayList return_values = new ArrayList<>();
		int i_count = (int)_PacketCount.getValue();
		
		if(i_count > 0)
		{
			_pPackets.readArray(i_count);
			
			for(int i=0;i<i_count;i++)
			{
				I_PACKET_MEMBER _element = (I_PACKET_MEMBER)_Packets.getElement(i);
				return_values.add(_element.toObject());					
			}		
						
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pPackets);
		}
		
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));
		
		return return_values;
	}
	/**
	 * Remove packet members
	 * 
	 * @param hSwitch Switch Handler	
	 * @param members Packet members to be removed from the packet
	 * 
	 * @return ArrayList<CommandError>
	 */
	public ArrayList<CommandError> removeMembers(
			int hSwitch,
			ArrayList<PacketMember> members
			)
	{
		// Sends the members to remove and returns only the error list. The count comes from
		// members.size(), so an empty list sends a count of zero with a zero-length array.
		Int32 _hServer = new Int32(hSwitch);
		Int32 _nbrMbrs = new Int32(members.size());
		ComplexArray _Mbrs = new ComplexArray(new I_PACKET_MEMBER(), members.size());
		
		for(int i=0;i<members.size(); i++)
		{
			_Mbrs.setElement(i, new I_PACKET_MEMBER(members.get(i)));
		}
		Pointer _pMbrs = new Pointer(_Mbrs);
		
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iRemoveMember = _ipath.getFunction("I_RemovePacketMembers");
		
		_iRemoveMember.invoke(_Status, new Parameter[]{
				_hServer, _nbrMbrs, _pMbrs, _pErrorCount, _ppErrors
				});
		
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	/**
	 * Revise packet members
	 * 
	 * @param hSwitch Switch Handler
	 * @param members Packet members to be revised
	 * 
	 * @return ArrayList<CommandError>
	 */
	public ArrayList<CommandError> reviseMember(
			int hSwitch,
			ArrayList<PacketMember> members,
			boolean notifyMe
			)
	{
		// Builds the member array exactly as removeMembers does; the only extra input is the
		// notify flag.
		Int32 _hServer = new Int32(hSwitch);
		Int32 _nbrMbrs = new Int32(members.size());
		ComplexArray _Mbrs = new ComplexArray(new I_PACKET_MEMBER(), members.size());
		
		for(int i=0;i<members.size(); i++)
		{
			_Mbrs.setElement(i, new I_PACKET_MEMBER(members.get(i)));
		}
		Pointer _pMbrs = new Pointer(_Mbrs);
		
		// The native function takes an Int32 flag rather than a Java boolean, so true becomes 1
		// and false becomes 0.
		Int32 _notifyMe = new Int32((notifyMe)?1:0);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iReviseMember = _ipath.getFunction("I_RevisePacketMembers");
		
		// Here the flag is the last argument, after the error out-pair, unlike reviseAssociation
		// where it follows the struct. The positions must stay as the native signature expects.
		_iReviseMember.invoke(_Status, new Parameter[]{
				_hServer, _nbrMbrs, _pMbrs, _pErrorCount, _ppErrors, _notifyMe
				});
		
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	//'''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''
	
	
	
	//packet associations '''''''''''''''''''''''''''''''''''''''''''''''''''
	/**
	 * Get packet associations
	 * 
	 * @param hSwitch Switch Handler
	 * @param packetId Packet id for which packet associations will be retrieved
	 * 
	 * @return ArrayList<PacketAssociation>
	 */
	public ArrayList<PacketAssociation> getAssociations(int hSwitch, int packetId) 
	{
		// Same count-plus-native-array read as getPacketMembers, but with I_PACKET_ASSOCIATION
		// structs converted into PacketAssociation objects.
		Int32 _hServer = new Int32(hSwitch);
		Int32 _packetId = new Int32(packetId);
		
		Int32 _mbrCount = new Int32(0);
		Pointer _pMbrCount = new Pointer(_mbrCount);
		
		ComplexArray _Mbrs = new ComplexArray(new I_PACKET_ASSOCIATION(), 0);
		ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
		Pointer _ppMbrs = new Pointer(_pMbrs);
		
		Function _iGetCircAssociations = _ipath.getFunction("I_GetPacketAssociations");
		
		_iGetCircAssociations.invoke(_Status, new Parameter[]{
				_hServer, _packetId, _pMbrCount, _ppMbrs
				});
		
		ArrayList<PacketAssociation> associations = new ArrayList<>();
		// Failure gives an empty list after getServerError, and success with no associations gives
		// an empty list too.
		if(_Status.getValue() == 0)
		{
			int count = (int)_mbrCount.getValue();
			
			if(count > 0)
			{
				
				_pMbrs.readArray(count);
				
				for(int i=0;i<count;i++)
				{
					I_PACKET_ASSOCIATION _element = (I_PACKET_ASSOCIATION)_Mbrs.getElement(i);
					associations.add(_element.toObject());					
				}		
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pMbrs);
				
				return associations;	
			}
		}
		else
		{
			getServerError(hSwitch);
		}
		
		return associations;
	}
	/**
	 * Add packet associations
	 * 
	 * @param hSwitch Switch Handler
	 * @param packets Packet associations to be added
	 * 
	 * @return ArrayList<Object>
	 */
	public ArrayList<Object> addAssociations(
			int hSwitch,
			ArrayList<PacketAssociation> packets
			)
	{
		// Same shape as addMembers, but the error list is read inline here rather than through
		// getErrors.
		Int32 _hServer = new Int32(hSwitch);
		Int32 _cnt = new Int32(packets.size());
		ComplexArray _Members = new ComplexArray(new I_PACKET_ASSOCIATION(), packets.size());
		
		for(int i=0;i<packets.size(); i++)
		{
			_Members.setElement(i, new I_PACKET_ASSOCIATION(packets.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		
		Int32 _PacketCount = new Int32(0);
		Pointer _pPacketCount = new Pointer(_PacketCount); 
		
		ComplexArray _Packets = new ComplexArray(new I_PACKET_ASSOCIATION(), 0);
		ExternalArrayPointer _pPackets = new ExternalArrayPointer(_Packets);
		Pointer _ppPackets = new Pointer(_pPackets);

		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iAddPacketAssociations = _ipath.getFunction("I_AddPacketAssociations");
		
		_iAddPacketAssociations.invoke(_Status, new Parameter[]{
				_hServer, _cnt, _pMembers, _pPacketCount, _ppPackets, _pErrorCount, _ppErrors
				});
		
		// Raw list holding PacketAssociation objects first, then converted I_ERROR objects
		// appended by the inline loop below.
		ArrayList return_values = new ArrayList<>();
		int i_count = (int)_PacketCount.getValue();
		
		if(i_count > 0)
		{
			_pPackets.readArray(i_count);
			
			for(int i=0;i<i_count;i++)
			{
				I_PACKET_ASSOCIATION _element = (I_PACKET_ASSOCIATION)_Packets.getElement(i);
				return_values.add(_element.toObject());					
			}		
						
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pPackets);
		}
		
		// Each I_ERROR struct is converted with toObject() and appended after the associations.
		// The native error buffer is freed only when at least one error was reported, which is
		// also the only case in which readArray ran.
		int count = (int) _ErrorCount.getValue();
		if(count > 0)
		{
			_pErrors.readArray(count);
			
			for(int i=0;i<count;i++)
			{
				I_ERROR _element = (I_ERROR)_Errors.getElement(i);
				return_values.add(_element.toObject());					
			}			
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pErrors);
		}
		
		return return_values;
	}
	/**
	 * Revise packet association
	 * 
	 * @param hSwitch Switch Handler
	 * @param association Packet association to be revised
	 * 
	 * @return Revise status[0 for success]
	 */
	public long reviseAssociation(
			int hSwitch,
			PacketAssociation association,
			boolean notifyMe
			)
	{ 
		// Returns the raw native status, with 0 meaning success. For any non-zero status
		// getServerError is called before the status is returned.
		long status = 0;
		
		Int32 _hServer = new Int32(hSwitch);
		
		// A single association is passed by pointer rather than as an array, so there is no count
		// argument.
		I_PACKET_ASSOCIATION _Member = new I_PACKET_ASSOCIATION(association);
		
		Pointer _pMember = new Pointer(_Member);
		
		Int32 _notifyMe = new Int32((notifyMe)?1:0);
		 
		Function _revisePacketAssociation = _ipath.getFunction("I_RevisePacketAssociation");
		
		_revisePacketAssociation.invoke(_Status, new Parameter[]{
				_hServer, _pMember, _notifyMe
				});
		
		status = _Status.getValue();
		
		if(_Status.getValue() != 0)
		{
			getServerError(hSwitch);
		}
		
		return status;
	}
	/**
	 * Remove packet association
	 * 
	 * @param hSwitch Switch Handler
	 * @param association Packet association to be removed from the packet
	 * 
	 * @return Remove status[0 for success]
	 */
	public long removeAssociation(
			int hSwitch,
			PacketAssociation association
			)
	{
		// Same single-struct, status-returning pattern as reviseAssociation, without the notify
		// flag.
		long status = 0;
		
		Int32 _hServer = new Int32(hSwitch);
		I_PACKET_ASSOCIATION _Association = new I_PACKET_ASSOCIATION(association); 
		Pointer _pAssociation = new Pointer(_Association);
	
		Function _iRemovePacketAssociation = _ipath.getFunction("I_RemovePacketAssociation");
		
		_iRemovePacketAssociation.invoke(_Status, new Parameter[]{
				_hServer, _pAssociation
				});
		
		status = _Status.getValue();
		
		if(_Status.getValue() != 0)
		{
			getServerError(hSwitch);
		}
		
		return status;
	}
	//'''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''

	
	
	//packet schedules'''''''''''''''''''''''''''''''''''''''''''''''''''''''''
	/**
	 * Retrieve packet schedules
	 * 
	 * @param hSwitch Switch Handler
	 * @param packetId Packet id for which packet schedules will be retrieved
	 * 
	 * @return PacketSchedule[]
	 */
	public PacketSchedule[] getSchedules(int hSwitch, int packetId) 
	{

		// Unlike the list getters, this returns null when the native call fails and a zero-length
		// array when it succeeds with no schedules, so callers must null-check.
		PacketSchedule[] schedules = null;
		
		Int32 _hServer = new Int32(hSwitch);
		Int32 _packetId = new Int32(packetId);
		
		Int32 _mbrCount = new Int32(0);
		Pointer _pMbrCount = new Pointer(_mbrCount);
		
		ComplexArray _Mbrs = new ComplexArray(new I_PACKET_SCHEDULE(), 0);
		ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
		Pointer _ppMbrs = new Pointer(_pMbrs);
		
		Function _iGetPacketSchedules = _ipath.getFunction("I_GetPacketSchedules");
		
		_iGetPacketSchedules.invoke(_Status, new Parameter[]{
				_hServer, _packetId, _pMbrCount, _ppMbrs
				});

		if(_Status.getValue() == 0)
		{
			int count = (int)_mbrCount.getValue();
			
			// The array is sized from the returned count before reading; a count of 4 gives four
			// slots filled in index order.
			schedules = new PacketSchedule[count];
			
			if(count > 0)
			{
				_pMbrs.readArray(count);
				
				for(int i=0;i<count;i++)
				{
					I_PACKET_SCHEDULE _element = (I_PACKET_SCHEDULE)_Mbrs.getElement(i);
					schedules[i] = _element.toObject();					
				}	
				
				// I_MemFree runs only when count > 0, after every slot has been converted.
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pMbrs);
			}
		}
		else
		{
			getServerError(hSwitch);
		}
		return schedules;
	}
	/**
	 * Add packet schedule
	 * 
	 * @param hSwitch Switch Handler
	 * @param schedule Packet schedule to be added
	 * 
	 * @return Add status[0 for success]
	 */
	public long addSchedule(int hSwitch, PacketSchedule schedule) 
	{

		// Passes one I_PACKET_SCHEDULE by pointer and returns the native status, calling
		// getServerError when it is non-zero.
		long status = 0;
		Int32 _hServer = new Int32(hSwitch);
		I_PACKET_SCHEDULE _Schedule = new I_PACKET_SCHEDULE(schedule);
		Pointer _pSchedule = new Pointer(_Schedule);
		
		Function _iAddPacketSchedule = _ipath.getFunction("I_AddPacketSchedule");
		
		_iAddPacketSchedule.invoke(_Status, new Parameter[]{
				_hServer, _pSchedule
				});
		
		status = _Status.getValue();
		
		if(_Status.getValue() != 0)
		{
			getServerError(hSwitch);
		}
		
		return status;
	}
	/**
	 * Revise packet schedule
	 * 
	 * @param hSwitch Switch Handler
	 * @param schedule Packet schedule to be revised
	 * @param newDate New Date
	 * @param newTime New Time
	 * 
	 * @return Revise status[0 for success]
	 */
	public long reviseSchedule(int hSwitch,
			PacketSchedule schedule,
			int newDate,
			int newTime
			)
	{
		
		// Sends the existing schedule struct together with newDate and newTime. Those two values
		// are passed through as plain Int32s in whatever encoding the native function uses, and
		// this method does not check them.
		long status = 0;
		
		Int32 _hServer = new Int32(hSwitch);
		I_PACKET_SCHEDULE _Schedule = new I_PACKET_SCHEDULE(schedule);
		Pointer _pSchedule = new Pointer(_Schedule);
		
		Int32 _newDate = new Int32(newDate);
		Int32 _newTime = new Int32(newTime);
		
		Function _iRevisePacketSchedule = _ipath.getFunction("I_RevisePacketSchedule");
		
		_iRevisePacketSchedule.invoke(_Status, new Parameter[]{
				_hServer, _pSchedule, _newDate, _newTime
				});
		
		status = _Status.getValue();
		
		if(_Status.getValue() != 0)
		{
			getServerError(hSwitch);
		}
		
		return status;
	}
	/**
	 * Remove packet schedule 
	 * 
	 * @param hSwitch Switch Handler
	 * @param schedule Packet schedule to be removed
	 * 
	 * @return Remove schedule status[0 for success]
	 */
	public long removeSchedule(int hSwitch, PacketSchedule schedule)
	{
		// Same pattern as addSchedule, calling I_RemovePacketSchedule with the schedule to remove.
		long status = 0;
		
		Int32 _hServer = new Int32(hSwitch);
		I_PACKET_SCHEDULE _Schedule = new I_PACKET_SCHEDULE(schedule); 
		Pointer _pSchedule = new Pointer(_Schedule);
	
		Function _iRemovePacketSchedule = _ipath.getFunction("I_RemovePacketSchedule");
		
		_iRemovePacketSchedule.invoke(_Status, new Parameter[]{
				_hServer, _pSchedule
				});
		
		status = _Status.getValue();
		
		if(_Status.getValue() != 0)
		{
			getServerError(hSwitch);
		}
		
		return status;
	}
	//'''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''


	
	//packet activate deactivate'''''''''''''''''''''''''''''''''''''''''''''''''''''''''
	/**
	 * Activate packet
	 * 
	 * @param handle Switch Handler
	 * @param packetId Packet id to be activated
	 * @param objType Connection Type
	 * @param objId Connection Id
	 * @param instance Instance Num
	 * @param connectState Connection Mode
	 * @param jobId Job Code
	 * @param comment Comment
	 * @param queryIndex Query Index
	 * 
	 * @return MultiConnectResults
	 */
	public MultiConnectResults activatePacket (
			int handle, 
			int packetId,
			int objType, 
			int objId,
            int instance, 
            int connectState,
            String jobId, 
            String comment,
            int queryIndex
            ) 
	{
		
		// Stat is copied into the result's error code before any branching, so every returned
		// MultiConnectResults carries the native status.
		long Stat=0;
		Int32 _hServer = new Int32(handle);
		Int32 _packetId = new Int32(packetId);
		Int32 _objId = new Int32(objId);
		Int32 _objType = new Int32(objType);
		Int32 _instance = new Int32(instance);
		Int32 _connectState = new Int32(connectState);
		// jobId and comment go to the native side as AnsiString values built directly from the
		// Java strings.
		AnsiString _jobId = new AnsiString(jobId);
		AnsiString _comment = new AnsiString(comment);
		// The query index is both input and output. The caller's value goes in through
		// _pQueryIndex, and the native side may write a new index back, which is read below into
		// resultQueryIndex.
		Int32 _queryIndex = new Int32(queryIndex);
		Pointer _pQueryIndex = new Pointer (_queryIndex);
		
		Int32 _ErrorCount=new Int32(0);
		Pointer _pErrorCount=new Pointer(_ErrorCount);
		// Errors here are plain strings of length I_ERR_STRING_LEN rather than I_ERROR structs, so
		// getErrors is not used and the strings are read directly.
		ComplexArray _Errors=new ComplexArray(new AnsiString(I_ERR_STRING_LEN), 0);
		ExternalArrayPointer _pErrors=new ExternalArrayPointer(_Errors);
		Pointer _ppErrors=new Pointer(_pErrors);
		
		Function _iActivatePacket = _ipath.getFunction("I_ActivatePacket");
		
		
		// The argument order is handle, packet id, type, id, instance, state, job id, comment,
		// query index pointer, then the error out-pair.
		_iActivatePacket.invoke(_Status, new Parameter[]{_hServer, _packetId, _objType, _objId, _instance,
				_connectState, _jobId, _comment, _pQueryIndex, _pErrorCount, _ppErrors});
		
		MultiConnectResults results = new MultiConnectResults();
		
		Stat = _Status.getValue();
		results.setErrorCode((int)Stat);
		
		// The three connect codes are the only statuses for which the query index and error
		// strings are read. Any other status goes to getServerError, and results then holds only
		// the error code.
		if (Stat == I_ERR_CONNECT_FAIL || Stat == I_ERR_CONNECT_QUERY || Stat == I_ERR_CONNECT_FAIL_QUERY)
		{
			// Stored in the instance field so getQueryIndex can return it after this method ends.
			// The next activate, deactivate or reconnect call that hits one of the three codes
			// overwrites it.
			this.resultQueryIndex = (int) _queryIndex.getValue();
			int count = (int) _ErrorCount.getValue();
			// When count is zero the array is still allocated, but setErrors is not called because
			// that call sits inside the count check.
			String [] strings = new String[count];
			
			if(count > 0)
			{
				_pErrors.readArray(count);
				
				for(int i=0; i< count; i++)
				{
					AnsiString _element = (AnsiString)_Errors.getElement(i);
					strings [i] = _element.getValue();
				}		
			
			results.setErrors(strings);
			
			// I_MemFree is called only when count > 0, the same case in which readArray ran.
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pErrors);
			}
		}else{
			
			getServerError(handle);
		}
		
		return results;	
	}
	/**
	 * Deactivate packet
	 * 
	 * @param hSwitch Switch Handler	
	 * @param packetId Packet id to be deactivated
	 * @param ConnectionType Connection Type
	 * @param ConnectionId Connection Id
	 * @param Instance Instance Num
	 * @param ConnectionMode Connection Mode
	 * @param QueryIndex Query Index
	 * 
	 * @return MultiConnectResults
	 */
	public MultiConnectResults deactivatePacket (
			int hSwitch, 
			int packetId, 
			int ConnectionType,
			int ConnectionId, 
			int Instance, 
			int ConnectionMode, 
			int QueryIndex
			)      
	{
		// Works like activatePacket without jobId and comment. The QueryIndex argument seeds the
		// in-out index instead of a fixed zero.
		long Stat=0;
		
		Int32 _hServer=new Int32 (hSwitch);
		Int32 _packetId = new Int32(packetId);
		Int32 _objId = new Int32(ConnectionId);
		Int32 _objType = new Int32(ConnectionType);
		Int32 _instance = new Int32(Instance);
		Int32 _connectState = new Int32(ConnectionMode);
		Int32 _queryIndex = new Int32(QueryIndex);
		Pointer _pQueryIndex = new Pointer (_queryIndex);
		
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray (new AnsiString(I_ERR_STRING_LEN), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
				
		Function _iDeactivatePacket= _ipath.getFunction("I_DeactivatePacket");
		
		
		// Without the two strings, the query index pointer follows the connection state directly,
		// and the error out-pair comes last.
		_iDeactivatePacket.invoke(_Status, new Parameter []{_hServer, _packetId, _objType, _objId,
				_instance, _connectState, _pQueryIndex, _pErrorCount, _ppErrors});
		
		MultiConnectResults results = new MultiConnectResults();
		
		Stat = _Status.getValue();
		results.setErrorCode((int)Stat);
		
		if (Stat == I_ERR_CONNECT_FAIL || Stat == I_ERR_CONNECT_QUERY || Stat == I_ERR_CONNECT_FAIL_QUERY)
		{
			// Updated only on the three connect codes, as in activatePacket, and read back through
			// getQueryIndex.
			this.resultQueryIndex = (int) _queryIndex.getValue();
			int count = (int) _ErrorCount.getValue();
			String [] strings = new String[count];
			
			if(count > 0)
			{
				_pErrors.readArray(count);
				
				for(int i=0; i< count; i++)
				{
					AnsiString _element = (AnsiString)_Errors.getElement(i);
					strings [i] = _element.getValue();
				}		
			
			results.setErrors(strings);
			
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pErrors);
			}
		}else{
			
			getServerError(hSwitch);
		}
		return results;
	}
	//''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''
	
	
	
	//packet reconnect''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''
	/**
	 * Reconnect packet
	 * 
	 * @param hSwitch Switch Handler
	 * @param connectionType Connection type
	 * @param connectionIds Connection ids
	 * @param connectionMode Connection Mode
	 * 
	 * @return MultiConnectResults
	 */
	public MultiConnectResults reconnectPacket (
			int hSwitch, 
			int connectionType,
			int[] connectionIds,
			int connectionMode
			) 
	{

		// Acts on several connections of one type in a single call. connectionIds is copied
		// element by element into a PrimitiveArray of Int32 and sent with its length.
		long Stat=0;
		
		Int32 _hServer=new Int32(hSwitch);
		Int32 _objType = new Int32(connectionType);
		// This second Int32 carries connectionMode. It sits right after the type in the native
		// argument list, as the invoke call below shows.
		Int32 _objId = new Int32(connectionMode);
		Int32 _objCnt = new Int32(connectionIds.length);
		// For connectionIds {5, 9}, the PrimitiveArray holds two Int32 values, 5 then 9, and
		// _objCnt is 2.
		PrimitiveArray _objIds = new PrimitiveArray(new Int32(),connectionIds.length);
		for(int i=0;i<connectionIds.length;i++) {
			_objIds.setElement(i,new Int32(connectionIds[i]));
		}
		Pointer _pObjIds = new Pointer(_objIds);
		
		// Unlike activate and deactivate, the caller supplies no query index here. It starts at 0,
		// and only the native side can change it.
		Int32 _queryIndex = new Int32(0);
		Pointer _pQueryIndex = new Pointer(_queryIndex);
		
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new AnsiString(I_ERR_STRING_LEN), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iReconnectPacket = _ipath.getFunction("I_ReconnectPacket");
		
		_iReconnectPacket.invoke(_Status, new Parameter[]{_hServer, _objType, _objId, _objCnt, _pObjIds, _pQueryIndex, _pErrorCount, _ppErrors});

		MultiConnectResults results = new MultiConnectResults();
		
		Stat = _Status.getValue();
		results.setErrorCode((int)Stat);
		
		// The same three connect codes as in activatePacket decide whether the query index and
		// error strings are read.
		if (Stat == I_ERR_CONNECT_FAIL || Stat == I_ERR_CONNECT_QUERY || Stat == I_ERR_CONNECT_FAIL_QUERY)
		{
			this.resultQueryIndex = (int) _queryIndex.getValue();
			int count = (int) _ErrorCount.getValue();
			String [] strings = new String[count];
			
			if(count > 0)
			{
				_pErrors.readArray(count);
				
				for(int i=0; i< count; i++)
				{
					AnsiString _element = (AnsiString)_Errors.getElement(i);
					strings [i] = _element.getValue();
				}		
			
			results.setErrors(strings);
			
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pErrors);
			}
		}else{
			
			getServerError(hSwitch);
		}
		
		return results;
	}
	//'''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''

	
	
	//save , reviseJobId reviseComment and queryBackplane''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''
	public long SaveAsTopology (
			int hSwitch, 
			String Name, 
			String NewName, 
			String UserName, 
			boolean GlobalAccess
			) 
	{

		// Passes the three strings and the access flag to I_SaveAsTopology. GlobalAccess becomes
		// Int32 1 or 0, and the raw status is returned, with getServerError called when it is
		// non-zero.
		long Stat=0;
		
		Int32 _hServer=new Int32(hSwitch);
		AnsiString _name = new AnsiString(Name);
		AnsiString _newName = new AnsiString(NewName);
		AnsiString _username = new AnsiString(UserName);
		Int32 _globAccess = new Int32(GlobalAccess?1:0);
		
		Function _iSaveAsTopology = _ipath.getFunction("I_SaveAsTopology");
		
		_iSaveAsTopology.invoke(_Status, new Parameter[]{
				_hServer, _name, _newName, _username, _globAccess
				}); 
		
		Stat = _Status.getValue();
		
		if(Stat != 0)
			getServerError(hSwitch);
		
		return Stat;
	}
	/**
	 * Identifies the connection by eight integers passed in this exact order, followed by the new
	 * job id string. Returns the native status, 0 meaning success, and calls getServerError
	 * otherwise.
	 */
	public long reviseJobId (
			int hSwitch, 
			int connId, 
			int conType, 
			int pbConType, 
			int ingressid, 
			int egressid, 
			int ingressport, 
			int egressport, 
			String newJobId
			) 
	{
		 
		long status = 0;
		
		Int32 _hServer = new Int32(hSwitch);
		Int32 _connId = new Int32(connId);
		Int32 _conType = new Int32(conType);
		Int32 _pbConType = new Int32(pbConType);
		Int32 _ingressid = new Int32(ingressid);
		Int32 _egressid = new Int32(egressid);
		Int32 _ingressport = new Int32(ingressport);
		Int32 _egressport = new Int32(egressport);
		AnsiString _newJobId = new AnsiString(newJobId);
		
		Function _iReviseJobCode = _ipath.getFunction("I_ReviseJobCode");
		
		_iReviseJobCode.invoke(_Status, new Parameter[]{
				_hServer,
				_connId,
				_conType,
				_pbConType,
				_ingressid,
				_egressid,
				_ingressport,
				_egressport,
				_newJobId
				});
		
		status = _Status.getValue();
		
		if(_Status.getValue() != 0)
		{
			getServerError(hSwitch);
		}
		
		return status;
	}
	/**
	 * Uses the same eight-integer connection key and argument order as reviseJobId, but calls
	 * I_ReviseComment with the new comment string.
	 */
	public long reviseComment (
			int hSwitch, 
			int connId, 
			int conType, 
			int pbConType, 
			int ingressid, 
			int egressid, 
			int ingressport, 
			int egressport, 
			String newComment
			)
	{
		 
		long status = 0;
		
		Int32 _hServer = new Int32(hSwitch);
		Int32 _connId = new Int32(connId);
		Int32 _conType = new Int32(conType);
		Int32 _pbConType = new Int32(pbConType);
		Int32 _ingressid = new Int32(ingressid);
		Int32 _egressid = new Int32(egressid);
		Int32 _ingressport = new Int32(ingressport);
		Int32 _egressport = new Int32(egressport);
		AnsiString _newComment = new AnsiString(newComment);

		Function _iRev = _ipath.getFunction("I_ReviseComment");
		
		_iRev.invoke(_Status, new Parameter []{
				_hServer,
				_connId,
				_conType,
				_pbConType,
				_ingressid,
				_egressid,
				_ingressport,
				_egressport,
				_newComment
				});
		
		status = _Status.getValue();
		
		if(_Status.getValue() != 0)
		{
			getServerError(hSwitch);
		}
		
		return status;
	}
	/**
	 * Retrieves the backplane connection info for a PIM as a string
	 * 
	 * @param hSwitch Switch Handler
	 * @param pimAddress PIM Address to query
	 * 
	 * @return String containing the backplane connection info, or null on error
	 */
	public String queryBackplane (
			int hSwitch, 
			PimAddress pimAddress
			)
	{
		// Returns null unless the native call returns a zero status.
		String strInfo=null;
		long Stat = 0;
		
		Int32 _hSwitch = new Int32(hSwitch);
		// The PIM address is passed as an I_PIM_ADDR struct value, filled field by field from the
		// chassis and PIM numbers.
		I_PIM_ADDR _PimAddr = new I_PIM_ADDR();
		_PimAddr.Chassis.setValue(pimAddress.getChassisNumber());
		_PimAddr.Pim.setValue(pimAddress.getPimNumber());
			
		// The native side writes the address of a string it allocated into _pstrConns through
		// _ppStrConns. readString builds the Java String before I_MemFree releases the native
		// buffer, so the order of those two steps matters.
		ExternalStringPointer _pstrConns = new ExternalStringPointer (false);
		Pointer _ppStrConns = new Pointer(_pstrConns);
		
		Function _iQueryBackplane=_ipath.getFunction("I_QueryBackplane");
		_iQueryBackplane.invoke(_Status, new Parameter []{_hSwitch, _PimAddr, _ppStrConns});
	
		
		Stat = _Status.getValue();
		
		if(Stat==0)
		{
			strInfo = _pstrConns.readString();
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pstrConns);
		}
		else {
			// Failures in this method are reported through getSwitchError rather than
			// getServerError.
			getSwitchError(hSwitch);
		}
		return strInfo;
	}
	/**
	 * Query backplane usage between two PIM addresses
	 * 
	 * @param hSwitch Switch Handler
	 * @param fromAddress Source PIM address
	 * @param toAddress Destination PIM address
	 * 
	 * @return BackplaneUsage Backplane usage info in the form of a BackplaneUsage object 
	 */
	public BackplaneUsage queryBackplaneUsage (
			int hSwitch, 
			PimAddress fromAddress, 
			PimAddress toAddress
			)
	{
		String strInfo = null;
		
		long Stat = 0;

		// Both addresses are built as I_PIM_ADDR values the same way queryBackplane builds its
		// single address.
		Int32 _hSwitch = new Int32(hSwitch);
		I_PIM_ADDR _FromAddr = new I_PIM_ADDR();
		_FromAddr.Chassis.setValue(fromAddress.getChassisNumber());
		_FromAddr.Pim.setValue(fromAddress.getPimNumber());
		
		I_PIM_ADDR _ToAddr = new I_PIM_ADDR();
		_ToAddr.Chassis.setValue(toAddress.getChassisNumber());
		_ToAddr.Pim.setValue(toAddress.getPimNumber());
		
		// The usage struct is allocated on the Java side and filled in place by the native
		// function through _pBackplaneUsage, so there is no count or array to read.
		I_BACKPLANE_USAGE _BackplaneUsage = new I_BACKPLANE_USAGE();
		Pointer _pBackplaneUsage = new Pointer(_BackplaneUsage);
		
		
		Function _iQueryBackplaneUsage=_ipath.getFunction("I_QueryBackplaneUsage");
		_iQueryBackplaneUsage.invoke(_Status, new Parameter []{_hSwitch, _FromAddr,_ToAddr, _pBackplaneUsage});
		
		BackplaneUsage usage = null;
		Stat = _Status.getValue();
		
		if(Stat==0)
		{
			// toObject() converts the filled struct into a BackplaneUsage. On failure, null is
			// returned after getSwitchError.
			usage = _BackplaneUsage.toObject();
			_ipath.getFunction("I_MemFree");
		}
		else {
			getSwitchError(hSwitch);
		}
		return usage;
	
	}
	public String getXslRoutingDebugInfo (
			int hSwitch, 
			int objId
			)
	{
		// Uses the same string-out pattern as queryBackplane, keyed by an object id. It returns
		// null on failure but reports failures through getServerError.
		String strJason = null;
		
		long Stat = 0;

		Int32 _hServer = new Int32(hSwitch);
		Int32 _objectId = new Int32(objId);
		
		ExternalStringPointer _pstrJason = new ExternalStringPointer(false);
		Pointer _ppStrJason = new Pointer(_pstrJason);
		
		Function _iGetXslRoutingDbgInfo = _ipath.getFunction("I_GetXslRoutingDbgInfo");
		
		_iGetXslRoutingDbgInfo.invoke(_Status, new Parameter[]{
				_hServer, _objectId, _ppStrJason
				});
		
		Stat = _Status.getValue();
		
		if(Stat == 0)
		{
			strJason = _pstrJason.readString();
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pstrJason);
		}
		else
		{
			getServerError(hSwitch);
		}
		return strJason;
	}
	//''''''''''''''''''''''''''''''''''''''''''''''''

	public long getQueryIndex()
	{
		// Returns the index stored by the last activate, deactivate or reconnect call that ended
		// with one of the three connect codes. It is 0 until such a call happens, and the int
		// field is widened to long here.
		return resultQueryIndex;
	}
	
	/**
	 * Shared across calls and never reset by this class, so a later call that does not hit a
	 * connect code leaves the older value in place.
	 */
	private int resultQueryIndex = 0;
	//----------------------------------------iTrunk-------------------------------------------------
	/**
	 * Gets the trunks set up for the packet connection specified by the given entry id
	 * 
	 * @param hSwitch Switch Handler
	 * @param entryId Connection id whose trunk info is required
	 * 
	 * @return ArrayList<XSLTrunk>
	 */
	public ArrayList<XSLTrunk> getAssociationTrunks(int hSwitch, int entryId)
	{
		// Reads the trunks for one packet connection entry using the usual count-plus-native-array
		// pattern.
		Int32 _hServer = new Int32(hSwitch);
		Int32 _entryId = new Int32(entryId);
		
		Int32 _xslTrunkCount = new Int32(0);
		Pointer _pxslTrunkCount = new Pointer(_xslTrunkCount);
		
		ComplexArray _xslTrunks = new ComplexArray(new I_XSL_TRUNK(), 0);
		ExternalArrayPointer _pxslTrunks = new ExternalArrayPointer(_xslTrunks);
		Pointer _ppxslTrunks = new Pointer(_pxslTrunks);
		
		Function _iGetTrunksForAssoc = _ipath.getFunction("I_GetTrunksForPacketConn");
		
		_iGetTrunksForAssoc.invoke(_Status, new Parameter[]{
				_hServer, _entryId, _pxslTrunkCount, _ppxslTrunks
				});
		
		ArrayList<XSLTrunk> xslTrunks = new ArrayList<>();
		if(_Status.getValue() == 0)
		{
			int count = (int)_xslTrunkCount.getValue();
			
			if(count > 0)
			{
				_pxslTrunks.readArray(count);
				
				for(int i=0;i<count;i++)
				{
					I_XSL_TRUNK _element = (I_XSL_TRUNK)_xslTrunks.getElement(i);
					XSLTrunk xsl_trunk = _element.toObject();
					xsl_trunk.setSwitchHandle(xsl_trunk.getSwitchHandleA());
					xsl_trunk.setSwitchHandle(xsl_trunk.getSwitchHandleB());
					// Adding at index i to a list that already holds i items appends, so the list
					// order matches the native array.
					xslTrunks.add(i, xsl_trunk);					
				}	
				
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pxslTrunks);
			}
		}
		else
		{
			getServerError(hSwitch);
		}
		return xslTrunks;
	}
	/**
	 * Gets the trunk ids for all packet connections.
	 * 
	 * @param hSwitch Switch Handler
	 * 
	 * @return ArrayList<XSLTrunkPacketConn>
	 */
	public ArrayList<XSLTrunkPacketConn> getTrunkIdsForAllPacketConns(int hSwitch)
	{
		// Takes only the handle and reads every I_XSL_TRUNK_PACKET_CONN the native side reports,
		// converting each with toObject().
		Int32 _hServer = new Int32(hSwitch);
		
		Int32 _xslTrunkPacketConnCount = new Int32(0);
		Pointer _pxslTrunkPacketConnCount = new Pointer(_xslTrunkPacketConnCount);
		
		ComplexArray _xslTrunkPacketConns = new ComplexArray(new I_XSL_TRUNK_PACKET_CONN(), 0);
		ExternalArrayPointer _pxslTrunkPacketConns = new ExternalArrayPointer(_xslTrunkPacketConns);
		Pointer _ppxslTrunkPacketConns = new Pointer(_pxslTrunkPacketConns);
		
		Function _iGetTrunkIdsForAllPacketConns = _ipath.getFunction("I_GetTrunkIdsForAllPacketConns");
		
		_iGetTrunkIdsForAllPacketConns.invoke(_Status, new Parameter[]{
				_hServer, _pxslTrunkPacketConnCount, _ppxslTrunkPacketConns
				});
		
		ArrayList<XSLTrunkPacketConn> xslTrunkPacketConns = new ArrayList<>();
		// On failure an empty list is returned after getServerError, and success with a zero count
		// gives an empty list as well.
		if(_Status.getValue() == 0)
		{
			int count = (int)_xslTrunkPacketConnCount.getValue();
			
			if(count > 0)
			{
				_pxslTrunkPacketConns.readArray(count);
				
				for(int i=0;i<count;i++)
				{
					I_XSL_TRUNK_PACKET_CONN _element = (I_XSL_TRUNK_PACKET_CONN)_xslTrunkPacketConns.getElement(i);
					xslTrunkPacketConns.add(i, _element.toObject());					
				}	
				
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pxslTrunkPacketConns);
			}
		}
		else
		{
			getServerError(hSwitch);
		}
		return xslTrunkPacketConns;
	}
	//''''''''''''''''''''''''''''''''''''''''''''''''
		
	
	
	
	//packet reservation'''''''''''''''''''''''''''''''''''''''''''''''''''''''''
	/**
	 * Retrieve packet reservations
	 * 
	 * @param hSwitch Switch Handler
	 * 
	 * @return PacketReservation[]
	 */
	public PacketReservation[] getReservations(int hSwitch) 
	{

		// Like getSchedules, this returns null when the native call fails and a zero-length array
		// on success with no reservations.
		PacketReservation[] reservations = null;
		
		Int32 _hServer = new Int32(hSwitch);
		
		Int32 _mbrCount = new Int32(0);
		Pointer _pMbrCount = new Pointer(_mbrCount);
		
		ComplexArray _Mbrs = new ComplexArray(new I_PACKET_RESERVATION(), 0);
		ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
		Pointer _ppMbrs = new Pointer(_pMbrs);
		
		Function _iGetPacketReservations = _ipath.getFunction("I_GetPacketReservations");
		
		_iGetPacketReservations.invoke(_Status, new Parameter[]{
				_hServer, _pMbrCount, _ppMbrs
				});

		if(_Status.getValue() == 0)
		{
			int count = (int)_mbrCount.getValue();
			
			reservations = new PacketReservation[count];
			
			if(count > 0)
			{
				_pMbrs.readArray(count);
				
				for(int i=0;i<count;i++)
				{
					I_PACKET_RESERVATION _element = (I_PACKET_RESERVATION)_Mbrs.getElement(i);
					reservations[i] = _element.toObject();					
				}	
				
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pMbrs);
			}
		}
		else
		{
			getServerError(hSwitch);
		}
		return reservations;
	}
	/**
	 * Add packet reservation
	 * 
	 * @param hSwitch Switch Handler
	 * @param reservation Packet reservation to be added
	 * 
	 * @return Add Result
	 */
	public ArrayList<CommandError> addReservation(int hSwitch, PacketReservation reservation) 
	{
		// Passes a single reservation by pointer. Only the error list from getErrors is returned,
		// and _Status is not inspected here.
		Int32 _hServer = new Int32(hSwitch);
		
		I_PACKET_RESERVATION _Reservation = new I_PACKET_RESERVATION(reservation);
		Pointer _pReservation = new Pointer(_Reservation);
		
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors); 
		
		Function _iAddPacketReservation = _ipath.getFunction("I_AddPacketReservation");
		
		_iAddPacketReservation.invoke(_Status, new Parameter[]{
					_hServer, _pReservation, _pErrorCount, _ppErrors
				});
		
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	/**
	 * Revise packet reservation
	 * 
	 * @param hSwitch Switch Handler
	 * @param reservation Packet reservation to be revised
	 * 
	 * @return Revise result
	 */
	public ArrayList<CommandError> reviseReservation(int hSwitch, PacketReservation reservation) 
	{
		
		// Same pattern as addReservation, calling I_RevisePacketReservation. Its result is
		// likewise only the error list.
		Int32 _hServer = new Int32(hSwitch);
		
		I_PACKET_RESERVATION _Reservation = new I_PACKET_RESERVATION(reservation);
		Pointer _pReservation = new Pointer(_Reservation);
		
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		
		Function _iRevisePacketReservation = _ipath.getFunction("I_RevisePacketReservation");
		
		_iRevisePacketReservation.invoke(_Status, new Parameter[]{
				_hServer, _pReservation, _pErrorCount, _ppErrors
				});
		
		return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	/**
	 * Remove packet reservation 
	 * 
	 * @param hSwitch Switch Handler
	 * @param reservation Packet reservation to be removed
	 * 
	 * @return Remove reservation status[0 for success]
	 */
	public long removeReservation(int hSwitch, PacketReservation reservation)
	{
		// Returns the raw native status rather than an error list, with 0 meaning success, and
		// calls getServerError when it is non-zero.
		long status = 0;
		
		Int32 _hServer = new Int32(hSwitch);
		I_PACKET_RESERVATION _Reservation = new I_PACKET_RESERVATION(reservation);
		Pointer _pReservation = new Pointer(_Reservation);
		
		Function _iRemovePacketReservation = _ipath.getFunction("I_RemovePacketReservation");
		
		_iRemovePacketReservation.invoke(_Status, new Parameter[]{
				_hServer, _pReservation
				});
		
		status = _Status.getValue();
		
		if(_Status.getValue() != 0)
		{
			getServerError(hSwitch);
		}
		
		return status;
	}
	//'''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''

	
	
	//packet external tools'''''''''''''''''''''''''''''''''''''''''''''''''''''''''
	/**
	 * Get packet external tools
	 * 
	 * @param hSwitch Switch Handler
	 * @param packetId Packet id for which external tools are to be fetched
	 * 
	 * @return ArrayList<PacketExternalTool>
	 */
	public ArrayList<PacketExternalTool> getPacketExternalTools(
			int hSwitch,
			int packetId
			) {
		
		
		// The read and free are delegated to getReturnTools. That helper is called only on a zero
		// status, so the native array is never read after a failed call.
		Int32 _hServer = new Int32(hSwitch);
		Int32 _PacketId = new Int32(packetId);
		
		Int32 _toolCount = new Int32(0);
		Pointer _pToolCount = new Pointer(_toolCount);
		
		ComplexArray _Tools = new ComplexArray(new I_PACKET_EXT_TOOL(), 0);
		ExternalArrayPointer _pTools = new ExternalArrayPointer(_Tools);
		Pointer _ppTools = new Pointer(_pTools);
		
		Function _iGetPacketExternalTools = _ipath.getFunction("I_GetPacketExternalTools");
		
		_iGetPacketExternalTools.invoke(_Status, new Parameter[]{
				_hServer, _PacketId, _pToolCount, _ppTools
				});
		
		ArrayList<PacketExternalTool> tools = new ArrayList<>();
		if(_Status.getValue() == 0)
		{
			tools.addAll(getReturnTools(_toolCount, _pTools, _Tools));
		}
		else
		{
			getServerError(hSwitch);
		}
		
		return tools;
	}
	/**
	 * Turns a count and a native I_PACKET_EXT_TOOL array into PacketExternalTool objects, freeing
	 * the native buffer when count > 0. The three arguments must come from the same invoke,
	 * because readArray fills _Tools through _pTools.
	 */
	private ArrayList<PacketExternalTool> getReturnTools(
			Int32 _toolCount,
			ExternalArrayPointer _pTools, 
			ComplexArray _Tools
			) {
		
		ArrayList<PacketExternalTool > tools = new ArrayList<>();
		int count = (int)_toolCount.getValue();
		
		if(count > 0)
		{
			// For a count of 2, two I_PACKET_EXT_TOOL structs are read and converted in order, and
			// only then is I_MemFree called on the native buffer.
			_pTools.readArray(count);
			
			for(int i=0;i<count;i++)
			{
				I_PACKET_EXT_TOOL _element = (I_PACKET_EXT_TOOL)_Tools.getElement(i);
				tools.add(_element.toObject());					
			}		
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pTools);
			
			return tools;
		}
		
		return tools;
	}
}
