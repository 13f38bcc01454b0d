/*
 * Mirrors a native remote-server record as a JNIWrapper Structure and converts it to and from the
 * Java RemoteServer object. Both field-setting constructors register the same ten members in the
 * same order with 1-byte alignment, which fixes the native field layout. The RemoteServer
 * constructor then copies each value in, and toObject reads them back into a fresh RemoteServer.
 * The copy constructor and clone duplicate field values through initFrom.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.RemoteServer;

/*
 * Native layout of a remote server record.
 */

class I_REMOTE_SERVER extends Structure {
	public Int32 Id = new Int32(0);
	/**
	 * The AnsiString capacities are part of the layout, so changing one shifts the offset of every
	 * later field.
	 */
	public AnsiString Name = new AnsiString(51);
	public AnsiString IpAddress = new AnsiString(16);
	public Int32 AccessType = new Int32(0);
	public Int32 PortNumber = new Int32(0);
	public AnsiString UserName = new AnsiString(51);
	public AnsiString Password = new AnsiString(97);
	public Int32 UsrId = new Int32(0);
	public Int32 Globaccess = new Int32(0);
	public AnsiString CreatedBy = new AnsiString(51);

	public I_REMOTE_SERVER() {
		// The array order defines the native field order and must stay identical to the list in
		// the RemoteServer constructor.
		init(new Parameter[] { Id, Name, IpAddress, AccessType, PortNumber, UserName, Password, UsrId, Globaccess,
				CreatedBy }, (short) 1);
	}

	public I_REMOTE_SERVER(I_REMOTE_SERVER val) {
		this();
		initFrom(val);
	}

	public I_REMOTE_SERVER(RemoteServer user) {
		init(new Parameter[] { Id, Name, IpAddress, AccessType, PortNumber, UserName, Password, UsrId, Globaccess,
				CreatedBy }, (short) 1);
		this.Id.setValue(user.getObjectId());
		this.Name.setValue(user.getObjectName());
		this.IpAddress.setValue(user.getIpAddress());
		this.AccessType.setValue(user.getAccessType());
		this.PortNumber.setValue(user.getPortNumber());
		this.UserName.setValue(user.getUsername());
		this.Password.setValue(user.getPassword());
		this.UsrId.setValue(user.getUsrId());
		// The boolean is stored as 1 or 0, and toObject maps only 1 back to true.
		this.Globaccess.setValue(user.isGlobal() ? 1 : 0);
		this.CreatedBy.setValue(user.getCreatedByName());
	}

	public Object clone() {
		I_REMOTE_SERVER that = new I_REMOTE_SERVER();
		that.initFrom(this);
		return that;
	}

	public RemoteServer toObject() {
		RemoteServer remoteServer = new RemoteServer();
		// Int32 values come back as long and are narrowed to int here and for the other integer
		// fields.
		remoteServer.setObjectId((int) Id.getValue());
		remoteServer.setObjectName(Name.getValue());
		remoteServer.setIpAddress(IpAddress.getValue());
		remoteServer.setAccessType((int) AccessType.getValue());
		remoteServer.setPortNumber((int) PortNumber.getValue());
		remoteServer.setUsername(UserName.getValue());
		remoteServer.setPassword(Password.getValue());
		remoteServer.setUsrId((int) UsrId.getValue());
		// Any stored value other than 1, for example 2 written by native code, reads as false.
		remoteServer.setGlobal(Globaccess.getValue() == 1 ? true : false);
		remoteServer.setCreatedByName(CreatedBy.getValue());
		return remoteServer;
	}
}
