package project.api.data;

/**
 * Root holder for the source groups.
 */
public class IngressRoot extends BaseObject
{
	private static final long serialVersionUID = 1L;  // For Java Serialization

	public IngressRoot()
	{
		setObjectType(OBJ_TYPE_INGRESS_ROOT);
	}

	/**
	 * A constant label, so every source-group root shows the same text.
	 */
	@Override
	public String toString()
	{
		return "Source Groups";
	}
}
