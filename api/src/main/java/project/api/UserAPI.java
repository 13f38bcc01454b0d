/*
 * Wraps a native user-management library. Each public method converts its Java arguments to
 * jniwrapper values, looks up one exported function by name through the inherited _ipath, invokes
 * it and reads the inherited _Status, where zero means success and any other value leads to
 * getServerError with the same handle. List queries share one pattern: the native side writes a
 * count and a pointer to an array it allocated, the array is read to that length, each record is
 * converted, and the array is then passed to I_MemFree. Because every method writes the same
 * _Status field, its value only describes the latest invoke on this instance.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.TimeZone;

import project.api.data.Security;
import project.api.data.TimeZoneSettings;
import project.api.data.User;

public class UserAPI extends BaseAPI{
	public User[] getAllUsers(int handle) {
		User[] users = null;
		Int32	_hServer = new Int32(handle);
		Int32	_UserCount = new Int32(0);
		Pointer _pUserCount = new Pointer(_UserCount);
		
		// The zero-length array only gives the element layout; the real length is known after the
		// call, when readArray sizes it from the returned count.
		ComplexArray _Users = new ComplexArray(new I_USER(), 0);
		ExternalArrayPointer _pUsers = new ExternalArrayPointer(_Users);
		Pointer _ppUsers = new Pointer(_pUsers);
		
		Function _iGetUsers = _ipath.getFunction("I_GetUsers");
		
		// Passes the addresses of the count and of the array pointer so the native function can
		// write both back.
		_iGetUsers.invoke(_Status, new Parameter[]{_hServer, _pUserCount, _ppUsers});
		if (_Status.getValue() == 0) {
			int count = (int)_UserCount.getValue();
			users = new User[count];
			// A zero count yields an empty array, and neither readArray nor I_MemFree is called; a
			// count of 3, for example, reads three I_USER records into users[0..2].
			if (count > 0) {
				_pUsers.readArray(count);
				for (int i=0; i < count; i++) {
					I_USER _element = (I_USER)_Users.getElement(i);
					users[i] = _element.toObject();
				}
				// Called only after every element has been converted, so toObject never reads the
				// array after it has been passed to I_MemFree.
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pUsers);
			}
		} else
			getServerError(handle);
		// Null on a non-zero status, so callers can tell failure (null) from an empty result
		// (zero-length array).
		return users;
	}

	public User getUser(int handle, String name) {
		User user = null;
		Int32	_hServer = new Int32(handle);
		AnsiString _name = new AnsiString(name);
		I_USER _User = new I_USER();
		Pointer _pUser = new Pointer(_User);
				
		Function _iGetUser = _ipath.getFunction("I_GetUser");
		
		// The native function fills _User in place through _pUser, and the name is passed as a
		// pointer to an ANSI string.
		_iGetUser.invoke(_Status, new Parameter[]{_hServer, new Pointer(_name), _pUser});
		if (_Status.getValue() == 0) {
			user = _User.toObject();
				
		} else
			getServerError(handle);
		return user;
	}
	
	/**
	 * Makes the same I_GetUser call as getUser but keeps only the time-zone fields; returns null
	 * on failure.
	 */
	public TimeZoneSettings getTimeZone(int handle, String name) {
		TimeZoneSettings timeZoneSettings = null;
		User user = null;
		Int32	_hServer = new Int32(handle);
		AnsiString _name = new AnsiString(name);
		I_USER _User = new I_USER();
		Pointer _pUser = new Pointer(_User);
		Function _iGetUser = _ipath.getFunction("I_GetUser");
		
		_iGetUser.invoke(_Status, new Parameter[]{_hServer, new Pointer(_name), _pUser});
		if (_Status.getValue() == 0) {
			user = _User.toObject();
			timeZoneSettings = new TimeZoneSettings();
			timeZoneSettings.setTimeZoneId( user.getTimeZoneId());
			timeZoneSettings.setUTCOffset( user.getUTCOffset());
			// TimeZone.getTimeZone falls back to GMT for an ID Java does not recognise, so this
			// TimeZone can differ from the stored ID and offset, which are kept as reported.
			timeZoneSettings.setTimeZone( TimeZone.getTimeZone(user.getTimeZoneId()));
		} else
			getServerError(handle);
		return timeZoneSettings;
	}

	/**
	 * Returns true only on zero status; on failure getServerError runs before false is returned.
	 */
	public boolean addUser (int serverHandle, String name, String level, String domain) {
		boolean retVal = true;
		Int32 _hServer = new Int32(serverHandle);
		AnsiString _name = new AnsiString(name);
		AnsiString _level = new AnsiString(level);
		AnsiString _domain = new AnsiString(domain);
		Function _iAddUser = _ipath.getFunction("I_AddUser");
		
		_iAddUser.invoke(_Status, new Parameter[]{_hServer, new Pointer(_name), new Pointer(_level), new Pointer(_domain)});
		if (_Status.getValue() != 0){
			getServerError(serverHandle);
			retVal = false;
		}
		return retVal;
	}
	
	public String[] getUserSecurityLevels(int handle) {
		String[] levels = null;
		Int32	_hServer = new Int32(handle);
		Int32 _LevelCount = new Int32(0);
		Pointer _pLevelCount = new Pointer(_LevelCount);
		ComplexArray _Result = new ComplexArray(new AnsiString(14), 0);
		ExternalArrayPointer _pResult = new ExternalArrayPointer(_Result);
		Pointer _ppResult = new Pointer(_pResult);
		
		Function _iGetUserSecLevels = _ipath.getFunction("I_GetUserSecurityLevels");
		_iGetUserSecLevels.invoke(_Status, new Parameter[]{_hServer, _pLevelCount, _ppResult});
		// Same count-and-array pattern as getAllUsers with the branches reversed: failure leaves
		// levels null, and success gives one string per element, possibly none.
		if (_Status.getValue() != 0)
			getServerError(handle);
		else {
			int count = (int)_LevelCount.getValue();
			levels = new String[count];
			if (count > 0) {
				_pResult.readArray(count);
				for (int i=0; i < count; i++) {
					AnsiString _element = (AnsiString)_Result.getElement(i);
					levels[i] = _element.getValue();
				}
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pResult);
			}
		}
		return levels;
	}
	
	/**
	 * The old name selects the user, and the new name, level and domain are all passed on every
	 * call, so callers must supply each field even when only one changes.
	 */
	public boolean reviseUser (int serverHandle, String oldName, String newName, String level, String domain) {
		boolean retVal = true;
		Int32 _hServer = new Int32(serverHandle);
		AnsiString _oldname = new AnsiString(oldName);
		AnsiString _newname = new AnsiString(newName);
		AnsiString _level = new AnsiString(level);
		AnsiString _domain = new AnsiString(domain);
		Function _iReviseUser = _ipath.getFunction("I_ReviseUser");
		
		_iReviseUser.invoke(_Status, new Parameter[]{_hServer, new Pointer(_oldname), new Pointer(_newname), new Pointer(_level), new Pointer(_domain)});
		if (_Status.getValue() != 0){
			getServerError(serverHandle);
			retVal = false;
		}
		return retVal;
	}
	/**
	 * Modifies the user time zone.
	 */
	public boolean reviseUserTimeZone (int serverHandle, String userName, TimeZoneSettings timeZoneSettings) {
		// Starts false and becomes true only when the native call returns zero.
		boolean success = false;
		Int32 _hHandle = new Int32(serverHandle);
		AnsiString _userName = new AnsiString(userName);
		// Built from the Java settings and passed by pointer for the native function to read.
		I_TIMEZONE_SETTINGS _timeZoneSettings = new I_TIMEZONE_SETTINGS(timeZoneSettings);		
		Pointer _pTimeZoneSettings = new Pointer(_timeZoneSettings);

		Function _iReviseTZ = _ipath.getFunction("I_ReviseUserTimeZone");
		_iReviseTZ.invoke(_Status, new Parameter[]{_hHandle, new Pointer(_userName), _pTimeZoneSettings });
		if (_Status.getValue() == 0){
			success = true;
		}else
			getServerError(serverHandle);

		return success;
	}
	
	public boolean reviseUserPassword (int serverHandle, String name, String password, String newPassword) {
		boolean retVal = true;
		Int32 _hServer = new Int32(serverHandle);
		AnsiString _name = new AnsiString(name);
		AnsiString _password = new AnsiString(password);
		AnsiString _newPassword = new AnsiString(newPassword);
		Function _iReviseUserPassword = _ipath.getFunction("I_ReviseUserPassword");
		
		_iReviseUserPassword.invoke(_Status, new Parameter[]{_hServer, new Pointer(_name), new Pointer(_password), new Pointer(_newPassword)});
		if (_Status.getValue() != 0) {
			getServerError(serverHandle);
			retVal = false;
		}
		return retVal;
	}
	
	public boolean resetUserPassword (int serverHandle, String name) {
		boolean retVal = true;
		Int32 _hServer = new Int32(serverHandle);
		AnsiString _name = new AnsiString(name);
		Function _iResetUserPassword = _ipath.getFunction("I_ResetUserPassword");
		
		_iResetUserPassword.invoke(_Status, new Parameter[]{_hServer, new Pointer(_name)});
		if (_Status.getValue() != 0){
			getServerError(serverHandle);
			retVal = false;
		}
		return retVal;
	}
	
	/**
	 * Unlike the boolean mutators, returns the raw native status: 0 on success, otherwise the
	 * native code after getServerError has run; force is passed as an IntBool.
	 */
	public long deleteUser(int serverHandle, String name, boolean force) {
		long retVal = 0;
		Int32 _hServer = new Int32(serverHandle);
		IntBool _force = new IntBool(force);
		AnsiString _name = new AnsiString(name);
		Function _iDeleteUser = _ipath.getFunction("I_DeleteUser");
		
		_iDeleteUser.invoke(_Status, new Parameter[]{_hServer, new Pointer(_name), _force});
		retVal = _Status.getValue();
		if (retVal != 0)
			getServerError(serverHandle);
		return retVal;
	}
	
	public Security getSecurity (int serverHandle, String level) {
		Security sec = null;
		Int32 _hServer = new Int32(serverHandle);
		AnsiString _level = new AnsiString(level);
		I_SECURITY _Sec = new I_SECURITY();
		Function _iGetSecurity = _ipath.getFunction("I_GetSecurity");
		
		// _Sec is filled by the native call and converted only on zero status; otherwise null is
		// returned.
		_iGetSecurity.invoke(_Status, new Parameter[]{_hServer, new Pointer(_level), new Pointer(_Sec)});
		if (_Status.getValue() == 0) {
			sec = _Sec.toObject();
		} else
			getServerError(serverHandle);
		return sec;
	}
	
	/**
	 * Returns true directly on success; the else branch reports the error and falls through to
	 * return false.
	 */
	public boolean setSecurity (int serverHandle, String level, Security security) {
		Int32 _hServer = new Int32(serverHandle);
		AnsiString _level = new AnsiString(level);
		I_SECURITY _Sec = new I_SECURITY(security);
		Function _iSetSecurity = _ipath.getFunction("I_SetSecurity");
		
		_iSetSecurity.invoke(_Status, new Parameter[]{_hServer, new Pointer(_level), new Pointer(_Sec)});
		if (_Status.getValue() == 0) {
			return true;
		} else
			getServerError(serverHandle);
		
		return false;
	}

	public boolean renameSecurityLevel (int serverHandle, String level, String newLevel) {
		Int32 _hServer = new Int32(serverHandle);
		AnsiString _level = new AnsiString(level);
		AnsiString _newlevel = new AnsiString(newLevel);
		Function _iRenameSecurityLevel = _ipath.getFunction("I_RenameSecurityLevel");
		
		_iRenameSecurityLevel.invoke(_Status, new Parameter[]{_hServer, new Pointer(_level), new Pointer(_newlevel)});
		if (_Status.getValue() == 0) {
			return true;
		} else
			getServerError(serverHandle);
		
		return false;
	}
}
