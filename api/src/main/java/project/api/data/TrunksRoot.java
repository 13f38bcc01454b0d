/*
 * Marks the root of the defined trunks with its own object type and a fixed display label.
 */
package project.api.data;

public class TrunksRoot extends BaseObject
{
	private static final long serialVersionUID = 1L;

	public TrunksRoot()
	{
		setObjectType(OBJ_TYPE_XSLTRUNKS_ROOT);
	}
	
	@Override
       public String toString()
	{
		 return("Defined xSL Trunks");
	}
}
