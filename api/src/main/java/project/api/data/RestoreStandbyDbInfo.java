package project.api.data;

public class RestoreStandbyDbInfo extends BaseObject {

	public RestoreStandbyDbInfo()
	{
		// Type code 47; the copy constructor sets the same code.
		setObjectType(OBJ_TYPE_RESTORE_STANDBY_DB);	
	}
	
	public RestoreStandbyDbInfo(RestoreStandbyDbInfo obj)
	{
		this.serverHandle = obj.serverHandle;
		this.state = obj.state;
		
		setObjectType(OBJ_TYPE_RESTORE_STANDBY_DB);			
	}
	
	/**
	 * Copies only the server handle and state; the object id and name are left as they are.
	 */
	public void update(RestoreStandbyDbInfo restoreInfo){
		this.serverHandle = restoreInfo.serverHandle;
		this.state = restoreInfo.state;
	}
	
	/**
	 * Returns the string representation of the restore state.
	 *
	 * @return state string representation.
	 */
	public String toString() {
		// Shows only the state. The server handle is left out here and in getMemberValuesString.
		return ("RestoreStandbyDB status: " + this.state);
	} // End toString function
	
	/**
	 * Get the server handle
	 * 
	 * @return server handle
	 */
	public int getServerHandle()
	{
		return (serverHandle);
	}

	/**
	 * Set the server handle
	 * @param handle - the server handle
	 */
	public void setServerHandle( int handle ) {
		serverHandle = handle;
		return;
	}
	
	/**
	 * Get the state
	 * 
	 * @return the state
	 */
	public int getState()
	{
		return (state);
	}

	/**
	 * Set the state
	 * @param mystate - the state
	 */
	public void setState( int mystate ) {
		state = mystate;
		return;
	}
	

	/***
	 * Displays the member values of this object in an easy readable format.
	 *
	 * @return The member values of this object in an easy readable string
	 *         format.
	 */
	public String getMemberValuesString() {
		StringBuffer debug = new StringBuffer(500);

		debug.append("RestoreStandbyDB Status: " +state);
		return (debug.toString());
	} // End getMemberValuesString function	

	
	
	// member variables
	private int					serverHandle;
	private int					state;	
	
	private static final long serialVersionUID = 1L;
}// End RestoreStandbyDbInfo class
