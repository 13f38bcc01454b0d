package project.api.data;

/**
 * Object type 77, shown with a fixed label.
 */
public class FilterRoot extends BaseObject {

    public FilterRoot(){
        super();
        super.setObjectType(77);
    }

    @Override
    public String toString(){
        return "Defined Filters";
    }
    private static final long serialVersionUID = 1L ;
}
