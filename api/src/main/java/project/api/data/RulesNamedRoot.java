/*
 * Carries no data beyond the named-rules root object type; toString returns the fixed label Rules.
 */
package project.api.data;

public class RulesNamedRoot extends BaseObject 
{
    private static final long serialVersionUID = 1L;

    public RulesNamedRoot()
    {
	setObjectType(OBJ_TYPE_RULES_NAMED_ROOT);
    }
    
    @Override   
    public String toString()
    {
        return "Rules";
    }
}
