/*
 * A marker object whose type is set once at construction and whose display label never changes.
 */
package project.api.data;

/**
 * Object type 79, shown with a fixed label.
 */
public class FiltersTemplateRoot extends BaseObject {

    public FiltersTemplateRoot(){
        super();
        // Runs after super(), so this type replaces any type the base constructor sets.
        super.setObjectType(OBJ_TYPE_FILTERS_TEMPLATE_ROOT);
    }


    @Override
    public String toString(){
        return "Templates";
    }
    private static final long serialVersionUID = 1L ;
 }
