package project.api.data;

/**
 * @class DiagPimTestPollResults
 * @file DiagPimTestPollResults.java
 * 
 * @brief results returned from polling a diagnostic pim test
 * 
 */
public class DiagPimTestPollResults extends BaseObject 
{
	/**
	 * @function constructor
	 * 
	 * @brief constructs a diag pim test polling results object
	 */
	public DiagPimTestPollResults() 
	{
	}
	
	/**
	 * @function setErrorCount
	 * 
	 * @brief sets the error count
	 */
	public void setErrorCount( int val )
	{
		// The error count and test state both start at 0 until the poll response sets them.
		myErrorCount = val;
	}
	
	/**
	 * @function getErrorCount
	 * 
	 * @brief gets the error count
	 */
	public int getErrorCount()
	{
		return myErrorCount;
	}
	
	/**
	 * @function setTestState
	 * 
	 * @brief sets the test state
	 */
	public void setTestState( int val )
	{
		myTestState = val;
	}
	
	/**
	 * @function getTestState
	 * 
	 * @brief gets the test state
	 */
	public int getTestState()
	{
		return myTestState;
	}
	
	/**
	 * @function setResult
	 * 
	 * @brief sets the result
	 */
	public void setResult( String result )
	{
		myResult = result;
	}
	
	/**
	 * @function getResult
	 * 
	 * @brief gets the results
	 */
	public String getResult()
	{
		return myResult;
	}
	
	private int myErrorCount = 0;
	private int myTestState = 0;
	/**
	 * Stays null until setResult is called, so callers of getResult must handle null.
	 */
	private String myResult = null;
	private static final long serialVersionUID = 1L;

}
