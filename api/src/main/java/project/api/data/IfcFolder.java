/*
 * A named folder node of the interface folder type, whose toString returns the name given at
 * construction.
 */
package project.api.data;

public class IfcFolder extends BaseObject
{
    public IfcFolder(String name)
    {
        setObjectName(name);
        setObjectType(OBJ_TYPE_IFC_FOLDER);
    }

    public String toString()
    {
        return (getObjectName());
    }

    private static final long serialVersionUID = 1L;
}
