/*
 * Holds one error reported for a command: the id and type of the object it concerns, a numeric
 * code and the error text.
 */
package project.api.data;

// Command errors
public class CommandError extends BaseObject {
    
    
    public CommandError() {
        super();
    } //--constructor
    
    
    public CommandError(int id, int type, int code, String txt) {
        super();
        
        errorObjectId = id;
        errorObjectType = type;
        errorCode = code;
        errorText = txt;
        
    } //--constructor
    
    
    /**
     * Copies only the four error fields, so inherited object fields such as name or id are not
     * taken from tmp.
     */
    public CommandError(CommandError tmp) {
        
        super();
        
        errorObjectId = tmp.errorObjectId;
        errorObjectType = tmp.errorObjectType;
        errorCode = tmp.errorCode;
        errorText = tmp.errorText;
        
    }
    
    
    // get-set methods
    public int getErrorObjectId() {
        return errorObjectId;
    }
    
    
    public void setErrorObjectId(int id) {
        errorObjectId = id;
    }
    
    
    public int getErrorObjectType() {
        return errorObjectType;
    }
    
    
    public void setErrorObjectType(int type) {
        errorObjectType = type;
    }
    
    
    public int getErrorCode() {
        return errorCode;
    }
    
    
    public void setErrorCode(int code) {
        errorCode = code;
    }
    
    
    public String getErrorText() {
        return errorText;
    }
    
    
    public void setErrorText(String st) {
        errorText = st;
    }
    
    private int errorObjectId = 0;
    private int errorObjectType = 0;
    private int errorCode = 0;
    /**
     * Text starts out empty, so a default-built error returns an empty string rather than null
     * unless null is set later.
     */
    private String errorText = "";
    private static final long serialVersionUID = 1L;
} //-- end of CommandError class
