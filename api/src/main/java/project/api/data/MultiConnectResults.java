package project.api.data;

/**
 * Data structure for returning multi-connect results
 */
public class MultiConnectResults
{
    /** Default Constructor */
    public MultiConnectResults() {
    }
    
    /** @param error error code */
    public void setErrorCode(int error) {
        // A plain holder: it is neither a BaseObject nor Serializable. The error code is 0 until
        // set.
        myError = error;
    }
    
    /** @return error code */
    public int getErrorCode() {
        return myError;
    }
    
    /** @param strings error strings */
    public void setErrors(String[] strings) {
        // The array is kept by reference. getErrors returns null until this is called.
        errorStrings = strings;
    }
    
    /** @return error strings */
    public String[] getErrors() {
        return errorStrings;
    }
    
    /** Error code. */
    private int myError = 0;
    
    /** Error strings. */
    private String[] errorStrings = null;
}
