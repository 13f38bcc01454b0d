/*
 * Carries a list of half path addresses with an integer error code.
 */
package project.api.data;

import java.util.ArrayList;

public class DataPathResults {
	
	//------------------------------
	// Methods
	public void setDataPaths(ArrayList<HalfPathAddr> data) {
        myDataPaths = data;
	}
	public ArrayList<HalfPathAddr> getDataPaths() {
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
	 * Starts null, unlike the current port path results, so getDataPaths returns null until set.
	 */
	private ArrayList<HalfPathAddr> myDataPaths = null;

}
