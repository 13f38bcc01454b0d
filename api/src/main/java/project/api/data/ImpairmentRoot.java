package project.api.data;

/**
 * Top level folder for Impairment API Object Hierarchy.
 * 
 */
public class ImpairmentRoot extends BaseObject {
	/**
	 * Root node of the hierarchy; toString supplies its fixed display label.
	 */
	public ImpairmentRoot() {
        setObjectType(OBJ_TYPE_IMPAIRMENT_ROOT);
    }

    public String toString()
    {
        return("Defined Impairments");
    } 
    
    private static final long serialVersionUID = 1L;
}
