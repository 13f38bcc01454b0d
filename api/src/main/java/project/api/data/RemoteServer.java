package project.api.data;

import java.awt.datatransfer.DataFlavor;

import project.api.constants.RemoteServerConstants;

public class RemoteServer extends BaseObject {

	public RemoteServer() {
		// Type code 134 marks remote servers; the copy constructor repeats it.
		setObjectType(OBJ_TYPE_REMOTE_SERVER);
		// This flavor is used for drag and drop.
		setDataFlavor(new DataFlavor(project.api.data.RemoteServer.class,
				"application/x-java-jvm-local-objectref;class=project.api.data.RemoteServer"));
	} // End Constructor

	public RemoteServer(RemoteServer obj) {
		this.setObjectName(obj.getObjectName());
		// Only the copy constructor copies the object id; update leaves it alone.
		this.setObjectId(obj.getObjectId());
		this.setUsername(obj.getUsername());
		this.setCreatedByName(obj.getCreatedByName());
		this.setPassword(obj.getPassword());
		this.setIpAddress(obj.getIpAddress());
		this.setAccessType(obj.getAccessType());
		this.setPortNumber(obj.getPortNumber());
		this.setUsrId(obj.getUsrId());
		this.setGlobal(obj.isGlobal());
		setObjectType(OBJ_TYPE_REMOTE_SERVER);
		setDataFlavor(new DataFlavor(project.api.data.RemoteServer.class,
				"application/x-java-jvm-local-objectref;class=project.api.data.RemoteServer"));
	}

	/**
	 * Refreshes every stored field from result except the object id, so this object keeps its
	 * identity.
	 */
	public void update(RemoteServer result) {
		this.setObjectName(result.getObjectName());
		this.setUsername(result.getUsername());
		this.setCreatedByName(result.getCreatedByName());
		this.setPassword(result.getPassword());
		this.setIpAddress(result.getIpAddress());
		this.setAccessType(result.getAccessType());
		this.setPortNumber(result.getPortNumber());
		this.setUsrId(result.getUsrId());
		this.setGlobal(result.isGlobal());
	} // End update

	/**
	 * Set the username .
	 * 
	 * @param val
	 *            New username .
	 */
	public void setUsername(String val) {
		// Clearing then appending replaces the text. A null value is stored as the text "null".
		// The other string setters here behave the same way, and their buffer capacities are only
		// starting sizes, not limits.
		this.username.setLength(0);
		this.username.append(val);
	}

	/**
	 * Get the username.
	 * 
	 * @return The username.
	 */
	public String getUsername() {
		// Returns a new String on each call, so later setter calls don't change a value already
		// read.
		return (this.username.toString());
	}

	/**
	 * Set the createdby.
	 * 
	 * @param val
	 *            New createdby.
	 */
	public void setCreatedByName(String val) {
		this.createdby.setLength(0);
		this.createdby.append(val);
	}

	/**
	 * Get the createdby.
	 * 
	 * @return The createdby.
	 */
	public String getCreatedByName() {
		return (this.createdby.toString());
	}

	/**
	 * Set the password.
	 * 
	 * @param val
	 *            New password.
	 */
	public void setPassword(String val) {
		this.password.setLength(0);
		this.password.append(val);
	}

	/**
	 * Get the password.
	 * 
	 * @return The password.
	 */
	public String getPassword() {
		return (this.password.toString());
	}

	/**
	 * Set the IpAddress.
	 * 
	 * @param val
	 *            New IpAddress.
	 */
	public void setIpAddress(String val) {
		this.ipaddress.setLength(0);
		this.ipaddress.append(val);
	}

	/**
	 * Get the IpAddress.
	 * 
	 * @return The IpAddress.
	 */
	public String getIpAddress() {
		return (this.ipaddress.toString());
	}

	/**
	 * Set the type.
	 * 
	 * @param val
	 *            New type.
	 */
	public void setAccessType(int val) {
		this.accessType = val;
	}

	/**
	 * Get the access type.
	 * 
	 * @return The access type.
	 */
	public int getAccessType() {
		return (this.accessType);
	}

	/**
	 * Set the port number.
	 * 
	 * @param val
	 *            New port number.
	 */
	public void setPortNumber(int val) {
		this.portNumber = val;
	}

	/**
	 * Get the port number.
	 * 
	 * @return The port number.
	 */
	public int getPortNumber() {
		return (this.portNumber);
	}

	/**
	 * Set the user id.
	 * 
	 * @param val
	 *            New user id.
	 */
	public void setUsrId(int val) {
		this.usrId = val;
	}

	/**
	 * Get the user id.
	 * 
	 * @return The user id.
	 */
	public int getUsrId() {
		return (this.usrId);
	}

	/**
	 * Set global.
	 * 
	 * @param val
	 *            New global.
	 */
	public void setGlobal(boolean val) {
		this.global = val;
	}

	public boolean isGlobal() {
		return (this.global);
	}

	// Access type 1 is SSH, 2 is Telnet
	public String getAccessTypeString() {
		// Only codes 1 and 2 have names. Any other access type, including the default 0, gives an
		// empty string, so this text can't tell an unset type from an unknown one.
		if (getAccessType() == RemoteServerConstants.I_REMOTE_ACCESS_TYPE_SSH) {
			return "SSH";
		} else if (getAccessType() == RemoteServerConstants.I_REMOTE_ACCESS_TYPE_TELNET) {
			return "Telnet";
		}

		return "";
	}

	// User id
	private int usrId = 0;

	// global
	private boolean global = false;

	// type
	private int accessType = 0;

	// Remote User Name
	private StringBuffer username = new StringBuffer(51);

	// Remote Password
	private StringBuffer password = new StringBuffer(97);

	// Remote IP Address
	private StringBuffer ipaddress = new StringBuffer(16);

	// Remote Port number
	private int portNumber = 0;

	// Created By value
	private StringBuffer createdby = new StringBuffer(51);

	private static final long serialVersionUID = 1L;
}
