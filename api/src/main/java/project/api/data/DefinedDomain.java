/*
 * A fixed list node of the defined-domain type whose label is always "Defined Domains"; it holds
 * no data.
 */
package project.api.data;

/**
 *
 * A defined domain list node
 *
 */
public class DefinedDomain extends BaseObject
{
	public DefinedDomain()
	{
		setObjectType(OBJ_TYPE_DEFINED_DOMAIN);
	}

	@Override
	public String toString()
	{
		return "Defined Domains";
	}

	private static final long serialVersionUID = 1L;
}
