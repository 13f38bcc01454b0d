package project.api.data;

import java.awt.datatransfer.DataFlavor;

public class RemoteExecProfile extends BaseObject {
	public RemoteExecProfile() {
		// Type code 135 marks remote exec profiles; the copy constructor sets the same code.
		setObjectType(OBJ_TYPE_REMOTE_EXEC_PROFILE);
		// This flavor is used for drag and drop.
		setDataFlavor(new DataFlavor(project.api.data.RemoteExecProfile.class,
				"application/x-java-jvm-local-objectref;class=project.api.data.RemoteExecProfile"));
	} // End Constructor

	public RemoteExecProfile(RemoteExecProfile obj) {
		this.setObjectName(obj.getObjectName());
		// Only the copy constructor carries over the object id; update leaves it alone.
		this.setObjectId(obj.getObjectId());
		this.setCmd(obj.getCmd());
		this.setRemoteServer(obj.getRemoteServer());
		this.setDescription(obj.getDescription());
		setObjectType(OBJ_TYPE_REMOTE_EXEC_PROFILE);
		setDataFlavor(new DataFlavor(project.api.data.RemoteExecProfile.class,
				"application/x-java-jvm-local-objectref;class=project.api.data.RemoteExecProfile"));
	}

	/**
	 * Refreshes every field except the object id, so this object keeps its own identity.
	 */
	public void update(RemoteExecProfile result) {
		this.setObjectName(result.getObjectName());
		this.setCmd(result.getCmd());
		this.setRemoteServer(result.getRemoteServer());
		this.setDescription(result.getDescription());
	} // End update

	/**
	 * Set the Command Line string.
	 * 
	 * @param val
	 *            New Command string.
	 */
	public void setCmd(String val) {
		// Clearing first makes this a replace, not an append. A null argument is stored as the
		// text "null", as StringBuffer.append does for null. The capacities 513 and 251 are only
		// starting sizes, so longer text still fits.
		this.cmd.setLength(0);
		this.cmd.append(val);
	}

	/**
	 * Get the command string.
	 * 
	 * @return The command string.
	 */
	public String getCmd() {
		return (this.cmd.toString());
	}

	/**
	 * Set the description.
	 * 
	 * @param val
	 *            New description.
	 */
	public void setDescription(String val) {
		this.desc.setLength(0); // erase buffer
		this.desc.append(val);
	}

	/**
	 * Get the description.
	 * 
	 * @return The description.
	 */
	public String getDescription() {
		return (this.desc.toString());
	}

	/**
	 * Set the remote server id.
	 * 
	 * @param val
	 *            New remote server id.
	 */
	public void setRemoteServer(int val) {
		this.rs = val;
	}

	/**
	 * Get the remote server id.
	 * 
	 * @return The remote server id.
	 */
	public int getRemoteServer() {
		return (this.rs);
	}

	// Remote server id
	private int rs = 0;

	// Command line
	private StringBuffer cmd = new StringBuffer(513);

	// description string
	private StringBuffer desc = new StringBuffer(251);

	private static final long serialVersionUID = 1L;
}
