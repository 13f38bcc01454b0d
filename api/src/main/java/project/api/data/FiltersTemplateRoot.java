package project.api.data;

/**
 * Object type 79, shown with a fixed label.
 */
public class FiltersTemplateRoot extends BaseObject {

    public FiltersTemplateRoot(){
        super();
        super.setObjectType(79);
    }


    @Override
    public String toString(){
        return "Templates";
    }
    private static final long serialVersionUID = 1L ;
 }
