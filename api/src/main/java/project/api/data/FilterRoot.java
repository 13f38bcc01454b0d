/*
 * Tree root node for filters, typed as the filters root and always labelled "Defined Filters".
 */
package project.api.data;

public class FilterRoot extends BaseObject {

    public FilterRoot(){
        super();
        super.setObjectType(OBJ_TYPE_FILTERS_ROOT);
    }

    @Override
    public String toString(){
        return "Defined Filters";
    }
    private static final long serialVersionUID = 1L ;
}
