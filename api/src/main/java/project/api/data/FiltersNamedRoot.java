/*
 * Tree node typed as the named-filters root, whose label is always the fixed text "Filters".
 */
package project.api.data;

public class FiltersNamedRoot extends BaseObject {

    public FiltersNamedRoot(){
        super();
        super.setObjectType(OBJ_TYPE_FILTERS_NAMED_ROOT);
    }

    @Override
    public String toString(){
        return "Filters";
    }    
    private static final long serialVersionUID = 1L ;
}
