/*
 * Carries no data beyond the DPI root object type set on construction; toString returns a fixed
 * label.
 */
package project.api.data;

public class RulesDpiRoot extends BaseObject 
{
    private static final long serialVersionUID = 1L;

    public RulesDpiRoot()
    {
	setObjectType(OBJ_TYPE_DPI_ROOT);
    }
    
    @Override   
    public String toString()
    {
        return "DPI Protocol Definitions";
    }
}
