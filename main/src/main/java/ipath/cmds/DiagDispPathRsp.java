/*
 * Displays the result of a bad-path query on the Swing event thread. A nonzero error code shows
 * errorStr in an error dialog. On success the data paths go to the panel's DisplayPortData only
 * when they are non-null, so a null list leaves the panel unchanged. The wait cursor that
 * DiagDispPathCmd started is stopped in all cases.
 */
package ipath.cmds;

import javax.swing.JOptionPane;

import main.gui.BadPathPanel;
import main.gui.CursorControl;

import project.api.data.DataPathResults;

public class DiagDispPathRsp extends RspBase implements Runnable {

//-----------------------------------------------------------------
/**
 * Constructor
 */
    public DiagDispPathRsp(DataPathResults dResults) 
    {
    	results = dResults;
    }

//-----------------------------------------------------------------
    public void run() 
    {
        ensureEventThread();
        BadPathPanel diagBadPathPanel  = (BadPathPanel)parentWindow;

        if(results.getErrorCode() != 0) 
        {
            JOptionPane.showMessageDialog(diagBadPathPanel, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);

        }
        else
        {                    
        	// A null list on success is skipped, not passed on, so DisplayPortData never receives
        	// null from here.
        	if(results.getDataPaths() != null)	
        		diagBadPathPanel.DisplayPortData(results.getDataPaths());	
        }   

        //
        // Stop Wait Cursor
        //
        CursorControl.stopWaitCursor(diagBadPathPanel); 
    }

//-----------------------------------------------------------------
// Member vars
//-----------------------------------------------------------------
    public Object parentWindow; 
    public boolean disposeOnError;
    public boolean disposeOnSuccess;
    public String errorStr;
    
    private DataPathResults results = null;
}
