/*
 * Carries no data beyond the rules root object type; toString returns the fixed label Defined
 * Rules.
 */
package project.api.data;

public class RulesRoot extends BaseObject 
{
    private static final long serialVersionUID = 1L;

    public RulesRoot()
    {
	setObjectType(OBJ_TYPE_RULES_ROOT);
    }
    
    @Override   
    public String toString()
    {
        return "Defined Rules";
    }
}
