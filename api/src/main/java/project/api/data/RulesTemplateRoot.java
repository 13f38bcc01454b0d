/*
 * Carries no data beyond the rules template root object type; toString returns the fixed label
 * Templates.
 */
package project.api.data;

public class RulesTemplateRoot extends BaseObject 
{
    private static final long serialVersionUID = 1L;

    public RulesTemplateRoot()
    {
	setObjectType(OBJ_TYPE_RULES_TEMPLATE_ROOT);
    }
    
    @Override   
    public String toString()
    {
        return "Templates";
    }
}
