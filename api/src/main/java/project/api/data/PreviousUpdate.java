package project.api.data;

public class PreviousUpdate extends BaseObject {

	/**
	 * Default constructor
	 */
	public PreviousUpdate() 
	{
		this.setObjectType(OBJ_TYPE_PREVIOUS_UPDATE);
	}

	public PreviousUpdate(PreviousUpdate a) 
	{
		this.setVersion(a.getVersion());

		this.setObjectType(OBJ_TYPE_PREVIOUS_UPDATE);
	}

	/**
	 * Update the data elements of this object to match those of the same object type passed in as an argument.
	 */
	public void update(PreviousUpdate prevUpdate)
	{
		this.setVersion(prevUpdate.getVersion());
	}
	
	/**
	 * @param val
	 *            the version to set
	 */
	public void setVersion(String val) {
		// Clears and refills the one buffer. A null val is stored as the text "null", since
		// StringBuffer.append writes that for null.
		this.version.setLength(0);
		this.version.append(val);
	}

	/**
	 * @return the Version
	 */
	public String getVersion() {
		return this.version.toString();
	}

	// member data
	private StringBuffer version = new StringBuffer(256);

	private static final long serialVersionUID = 1L;
}  // end PreviousUpdate class
