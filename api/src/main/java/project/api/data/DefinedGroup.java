/*
 * A fixed list node of the defined-group type whose label is always "Defined Groups"; it holds no
 * data.
 */
package project.api.data;

/**
 *
 * A defined group list node
 *
 */
public class DefinedGroup extends BaseObject
{
	public DefinedGroup()
	{
		setObjectType(OBJ_TYPE_DEFINED_GROUP);
	}

	@Override
	public String toString()
	{
		return "Defined Groups";
	}

	private static final long serialVersionUID = 1L;
}
