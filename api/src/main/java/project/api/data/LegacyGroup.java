package project.api.data;

/* This is a place holder for the connection groups. */

public class LegacyGroup extends BaseObject
{
	private static final long serialVersionUID = 1L;  // For Java Serialization

	public LegacyGroup()
	{
		setObjectType(OBJ_TYPE_LEGACY_GROUP_ROOT);
	}
    
	/**
	 * A constant label, so every connection-group holder shows the same text.
	 */
	@Override
	public String toString()
	{
		return "Connection Groups";
	}
}
