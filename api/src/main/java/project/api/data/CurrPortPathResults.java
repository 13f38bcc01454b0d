/*
 * Carries a list of current port path data together with an integer error code.
 */
package project.api.data;

import java.util.ArrayList;

public class CurrPortPathResults {
	
	//------------------------------
	// Methods
	public void setCurrentPortPaths(ArrayList<DiagCurrPortPathData> data) {
        myDataPaths = data;
	}
	public ArrayList<DiagCurrPortPathData> getCurrentPortPaths() {
	    return myDataPaths;
	}
	public void setErrorCode(int error)
	{
	    myError = error;
	}
	public int getErrorCode()
	{
	    return myError;
	}

	//------------------------------
	// Member Variables
	private int myError = 0;
	/**
	 * Starts as an empty list with an error code of 0, so a fresh result reads as empty rather
	 * than null.
	 */
	private ArrayList<DiagCurrPortPathData> myDataPaths = new ArrayList<DiagCurrPortPathData>();

}
