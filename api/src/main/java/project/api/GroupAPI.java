/*
 * Runs group and group-member operations on a server identified by an integer handle, each through
 * one native function fetched from the inherited _ipath. Outgoing lists are copied element by
 * element into I_GROUP or I_GROUP_MEMBER arrays. Results come back as a count plus a
 * native-allocated array, which getReturnGroups, getReturnMembers and the inherited getErrors turn
 * into Java objects. getAllGroups, getMembers and armGroup check the inherited _Status and call
 * getServerError on failure. The add, copy, delete and revise methods skip that check and return
 * whatever errors the native side reported.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import project.api.data.CommandError;
import project.api.data.Group;
import project.api.data.GroupMember;

public class GroupAPI extends BaseAPI {

	public GroupAPI() {
	}

	// Get All Groups
	public ArrayList<Group> getAllGroups(int handle) 
	{
		// The group list comes back through a pointer to an ExternalArrayPointer whose zero-length
		// I_GROUP array serves as the element template. On a nonzero status the list is returned
		// empty after getServerError(handle) runs.
		Int32 _hServer = new Int32(handle);
		Int32 _groupCount = new Int32(0);
		Pointer _pGroupCount = new Pointer(_groupCount);
		ComplexArray _defGroup = new ComplexArray(new I_GROUP(), 0);
		ExternalArrayPointer _pDefGroup = new ExternalArrayPointer(_defGroup);
		Pointer _ppDefGroup = new Pointer(_pDefGroup);
		Function _iGetAllGroups = _ipath.getFunction("I_GetGroups");
		_iGetAllGroups.invoke(_Status, new Parameter[] { _hServer, _pGroupCount, _ppDefGroup });
		ArrayList<Group> groups = new ArrayList<Group>();
		if (_Status.getValue() == 0L) 
		{
			groups.addAll(getReturnGroups(_groupCount, _pDefGroup, _defGroup));
		} 
		else 
		{
			getServerError(handle);
		}

		return groups;
	}
	
	// Add Group
	public ArrayList<Object> addGroups(int handle, ArrayList<Group> groups) 
	{
		Int32 _hServer = new Int32(handle);
		// The count and the array travel as a pair: _cnt is taken from groups.size(), the same
		// size used to allocate _Members.
		Int32 _cnt = new Int32(groups.size());
		
		// Create the Members
		ComplexArray _Members = new ComplexArray(new I_GROUP(), groups.size());
		// Each Group is converted into its own I_GROUP before the array is handed over by pointer.
		for (int i = 0; i < groups.size(); i++) 
		{
			_Members.setElement(i, new I_GROUP(groups.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _GroupCount = new Int32(0);
		Pointer _pGroupCount = new Pointer(_GroupCount);
		ComplexArray _Groups = new ComplexArray(new I_GROUP(), 0);
		ExternalArrayPointer _pGroups = new ExternalArrayPointer(_Groups);
		Pointer _ppGroups = new Pointer(_pGroups);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iAddGroups = _ipath.getFunction("I_AddGroups");
		_iAddGroups.invoke(_Status, new Parameter[] { _hServer, _cnt, _pMembers,
				_pGroupCount, _ppGroups, _pErrorCount, _ppErrors });

		// This raw list mixes types: the returned Group objects come first, then the CommandError
		// entries, so callers must check each element's type. Both parts are read from the counts
		// set by the native call, whatever _Status holds. With both counts at 0 the result is
		// empty.
		ArrayList return_values = new ArrayList();
		return_values.addAll(getReturnGroups(_GroupCount, _pGroups, _Groups));
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));
		return return_values;
	}
	
	// Copy Group
	public ArrayList<Object> copyGroups(int handle, ArrayList<Group> groups) 
	{
		// Marshals the groups exactly as addGroups does but calls I_CopyGroups; the result again
		// lists the returned groups before the errors.
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(groups.size());
		
		// Create the Members
		ComplexArray _Members = new ComplexArray(new I_GROUP(), groups.size());
		for (int i = 0; i < groups.size(); i++) 
		{
			_Members.setElement(i, new I_GROUP(groups.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _GroupCount = new Int32(0);
		Pointer _pGroupCount = new Pointer(_GroupCount);
		ComplexArray _Groups = new ComplexArray(new I_GROUP(), 0);
		ExternalArrayPointer _pGroups = new ExternalArrayPointer(_Groups);
		Pointer _ppGroups = new Pointer(_pGroups);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iCopyGroups = _ipath.getFunction("I_CopyGroups");
		_iCopyGroups.invoke(_Status, new Parameter[] { _hServer, _cnt, _pMembers,
				_pGroupCount, _ppGroups, _pErrorCount, _ppErrors });

		ArrayList return_values = new ArrayList();
		return_values.addAll(getReturnGroups(_GroupCount, _pGroups, _Groups));
		return_values.addAll(getErrors(_ErrorCount, _pErrors, _Errors));
		return return_values;
	}

	// Delete the Groups
	public ArrayList<CommandError> deleteGroups(int handle, ArrayList<Group> groups) 
	{
		// Only an error list comes back. An empty result means the native call reported no errors;
		// _Status itself is never checked.
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(groups.size());

		ComplexArray _Members = new ComplexArray(new I_GROUP(), groups.size());
		for (int i = 0; i < groups.size(); i++) 
		{
			_Members.setElement(i, new I_GROUP(groups.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iDeleteGroups = _ipath.getFunction("I_DeleteGroups");
		_iDeleteGroups.invoke(_Status, new Parameter[] { _hServer, _cnt, _pMembers,
				_pErrorCount, _ppErrors });

		return getErrors(_ErrorCount, _pErrors, _Errors);
	}
	
	// Revise Groups
	public ArrayList<CommandError> reviseGroups(int handle, ArrayList<Group> groups) 
	{
		// Same shape as deleteGroups, but the I_GROUP entries go to I_ReviseGroups.
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(groups.size());

		ComplexArray _Members = new ComplexArray(new I_GROUP(), groups.size());
		for (int i = 0; i < groups.size(); i++)	{
			_Members.setElement(i, new I_GROUP(groups.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iReviseGroups = _ipath.getFunction("I_ReviseGroups");
		_iReviseGroups.invoke(_Status, new Parameter[] { _hServer, _cnt, _pMembers,
				_pErrorCount, _ppErrors });

		return getErrors(_ErrorCount, _pErrors, _Errors);
	}

	// Get Group Members
	public ArrayList<GroupMember> getMembers(int handle, int groupId) {
		// groupId picks the group whose members are fetched. On a nonzero status an empty list is
		// returned after getServerError(handle).
		Int32 _hServer = new Int32(handle);
		Int32 _groupId = new Int32(groupId);
		Int32 _mbrCount = new Int32(0);
		Pointer _pMbrCount = new Pointer(_mbrCount);
		ComplexArray _Mbrs = new ComplexArray(new I_GROUP_MEMBER(), 0);
		ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
		Pointer _ppMbrs = new Pointer(_pMbrs);

		Function _iGetMembers = _ipath
				.getFunction("I_GetGroupMembers");
		_iGetMembers.invoke(_Status, new Parameter[] { _hServer, _groupId,
				_pMbrCount, _ppMbrs });

		ArrayList<GroupMember> members = new ArrayList<GroupMember>();
		if (_Status.getValue() == 0L) {
			members.addAll(getReturnMembers(_mbrCount, _pMbrs, _Mbrs));
		} else {
			getServerError(handle);
		}
		return members;
	}

	// Add Member
	public ArrayList<CommandError> addMember(int handle, CopyOnWriteArrayList<GroupMember> members) {
		// The size of members sets both the count and the array length, and each member becomes an
		// I_GROUP_MEMBER.
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(members.size());
		ComplexArray _Members = new ComplexArray(new I_GROUP_MEMBER(),
				members.size());
		for (int i = 0; i < members.size(); i++) {
			_Members.setElement(i, new I_GROUP_MEMBER(members.get(i)));
		}
		Pointer _pMembers = new Pointer(_Members);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iAddMember = _ipath.getFunction("I_AddGroupMembers");
		_iAddMember.invoke(_Status, new Parameter[] { _hServer, _cnt, _pMembers,
				_pErrorCount, _ppErrors });

		return getErrors(_ErrorCount, _pErrors, _Errors);
	}

	// Remove Member(s)
	public ArrayList<CommandError> removeMembers(int handle, ArrayList<GroupMember> members) {
		// Removes the given members; only the native error list is returned.
		Int32 _hServer = new Int32(handle);
		Int32 _nbrMbrs = new Int32(members.size());
		// Fill the members array
		ComplexArray _Mbrs = new ComplexArray(new I_GROUP_MEMBER(),
				members.size());
		for (int i = 0; i < members.size(); i++) {
			_Mbrs.setElement(i, new I_GROUP_MEMBER(members.get(i)));
		}
		Pointer _pMbrs = new Pointer(_Mbrs);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iRemoveMember = _ipath.getFunction("I_RemoveGroupMembers");
		_iRemoveMember.invoke(_Status, new Parameter[] { _hServer, _nbrMbrs,
				_pMbrs, _pErrorCount, _ppErrors });

		return getErrors(_ErrorCount, _pErrors, _Errors);
	}

	// Revise Member(s)
	public ArrayList<CommandError> reviseMember(int handle, ArrayList<GroupMember> members,
			boolean notifyMe) {
		Int32 _hServer = new Int32(handle);
		Int32 _nbrMbrs = new Int32(members.size());
		ComplexArray _Mbrs = new ComplexArray(new I_GROUP_MEMBER(),
				members.size());
		for (int i = 0; i < members.size(); i++) {
			_Mbrs.setElement(i, new I_GROUP_MEMBER(members.get(i)));
		}
		Pointer _pMbrs = new Pointer(_Mbrs);

		// notifyMe is sent as a 0/1 Int32 and goes last in the parameter list, after the error
		// outputs. This order must match the native function's argument order.
		Int32 _notifyMe = new Int32((notifyMe) ? 1 : 0);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iReviseMember = _ipath
				.getFunction("I_ReviseGroupMembers");
		_iReviseMember.invoke(_Status, new Parameter[] { _hServer, _nbrMbrs,
				_pMbrs, _pErrorCount, _ppErrors, _notifyMe });

		return getErrors(_ErrorCount, _pErrors, _Errors);
	}

	/**
	 * Identifies the group by name, and armState is passed as a raw Int32. Returns true only for
	 * status 0; otherwise it calls getServerError(handle) and returns false.
	 */
	public boolean armGroup(int handle, String grpName, int armState) {
		boolean success = false;
		Int32 _hServer = new Int32(handle);
		Int32 _armState = new Int32(armState);
		AnsiString _Name = new AnsiString(grpName);
		Pointer _pName = new Pointer(_Name);

		Function _iArmGroup = _ipath.getFunction("I_ArmGroup");
		_iArmGroup.invoke(_Status,
				new Parameter[] { _hServer, _pName, _armState });

		if (_Status.getValue() == 0L) {
			success = true;
		} else {
			getServerError(handle);
		}
		return success;
	}

	// Helper method
	private ArrayList<Group> getReturnGroups(Int32 _GroupCount,
			ExternalArrayPointer _pGroups, ComplexArray _Groups) {
		// Reads i_count I_GROUP elements from the native buffer into Group objects, then frees the
		// buffer. For a count of 0 or below nothing is read or freed, and an empty list is
		// returned. Callers must pass the count, pointer and array that were given to the same
		// native call.
		ArrayList<Group> groups = new ArrayList<Group>();
		int i_count = (int) _GroupCount.getValue();

		if (i_count > 0) {
			_pGroups.readArray(i_count);

			for (int i = 0; i < i_count; ++i) {
				I_GROUP _element = (I_GROUP) _Groups.getElement(i);
				groups.add(_element.toObject());
			}

			// The buffer is freed only after the loop, once every element has been converted.
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, new Parameter[] { _pGroups });
		}
		return groups;
	}

	// Helper method
	private ArrayList<GroupMember> getReturnMembers(Int32 _mbrCount, ExternalArrayPointer _pMbrs, ComplexArray _Mbrs) {
		// Follows the same read, convert and free sequence as getReturnGroups, for I_GROUP_MEMBER
		// elements.
		ArrayList<GroupMember> members = new ArrayList<GroupMember>();
		int count = (int) _mbrCount.getValue();

		if (count > 0) {
			_pMbrs.readArray(count);

			for (int i = 0; i < count; ++i) {
				I_GROUP_MEMBER _element = (I_GROUP_MEMBER) _Mbrs.getElement(i);
				members.add(_element.toObject());
			}

			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, new Parameter[] { _pMbrs });
		}
		return members;
	}
}
