/*
 * Carries the outcome of a flash and FPGA update: an error code plus one boolean array for each.
 */
package project.api.data;

//! Defines flash and fpga update status
public class UpdateFlashFpgaResults extends BaseObject
{
	public void setFlashResults( boolean [] data )
	{
        // Keeps the caller's array itself, so later changes to it show through getFlashResults.
        myFlashResults = data;
	}
	
	public boolean[] getFlashResults()
    {
		return( myFlashResults );
    }

	public void setFpgaResults( boolean [] data )
	{
        myFpgaResults = data;
	}
	
	public boolean[] getFpgaResults()
    {
		return( myFpgaResults );
    }

	public void setErrorCode( int error )
	{
        myError = error;
	}
	
	public int getErrorCode()
    {
		return( myError);
    }

	private	int					myError = 0;
	/**
	 * Both arrays stay null until their setters are called, so readers must allow for null.
	 */
	private	boolean				myFlashResults[] = null;
	private	boolean				myFpgaResults[] = null;
	
	private static final long serialVersionUID = 1L;
}
