package project.api.data;

public class ReconcileInProgressInfo extends BaseObject {

	/**
	 * Default constructor
	 */
	public ReconcileInProgressInfo() {
		this.setObjectType(OBJ_TYPE_RECONCILE_IN_PROGRESS);
	}

	public ReconcileInProgressInfo(ReconcileInProgressInfo a) {
		// The swiName buffer is shared with the source, not copied, so appending to it in either
		// object shows in both.
		this.switchHandle = a.switchHandle;
		this.state = a.state;
		super.setObjectName(a.getObjectName());
		this.swiName = a.swiName;
		this.setObjectType(OBJ_TYPE_RECONCILE_IN_PROGRESS);
	}

	public void update(ReconcileInProgressInfo reconcileInfo) {
		// Unlike the copy constructor, update leaves swiName untouched.
		this.switchHandle = reconcileInfo.switchHandle;
		this.state = reconcileInfo.state;
		super.setObjectName(reconcileInfo.getObjectName());
	}

	@Override
	public String toString()
	{
		return "RestoreStandbyDB status: " + this.state;
	}
	
	// CLASS Get () Functions
	/**
	 * @return the switch handle or ID
	 */
	@Override
	public int getSwitchHandle() {
		// Both accessors are overridden to use this class's own switchHandle field.
		return this.switchHandle;
	}

	/**
	 * Set the switch handle or ID of the ReconcileInProgressInfo <br>
	 * Note: This call does not associate a switch name to ReconcileInProgressInfo
	 * 
	 * @param handle the switch handle
	 */
	@Override
	public void setSwitchHandle(int handle) {
		this.switchHandle = handle;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return this.state;
	}

	/**
	 * @param mystate
	 *            the state to set
	 */
	public void setState(int mystate) {
		this.state = mystate;
	}

	public String getMemberValuesString()
	{		
		StringBuffer debug = new StringBuffer(500);

		debug.append("Reconcile In Progress Status: " + this.state);
 		
		return debug.toString();
	}	
	
	// member data
	private StringBuffer swiName = new StringBuffer(51);
	private int switchHandle;
	private int state;

	private static final long serialVersionUID = 1L;
}  // end ReconcileInProgressInfo class
