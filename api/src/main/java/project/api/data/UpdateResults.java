/*
 * Pairs a switch id with an array of integer update results, zero and null until set.
 */
package project.api.data;

public class UpdateResults extends BaseObject
{
	public void setSwitchId( int val )
	{
        mySwitchId = val;
	}
	
	public int getSwitchId( )
    {
		return( mySwitchId );
    }

	public void setResults( int[] results )
	{
        // Keeps the given array by reference, not a copy.
        myResults = results;
	}
	
	public int[] getResults( )
    {
		return( myResults );
    }

	private	int					mySwitchId = 0;
	private	int					myResults[] = null;
	
	private static final long serialVersionUID = 1L;
}
