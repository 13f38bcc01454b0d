/*
 * Shows the result of a current-port-path query on the Swing event thread. A nonzero error code
 * opens an error dialog with errorStr; otherwise the port paths go to the panel's DisplayPortData.
 * The wait cursor started by DiagCurrPortPathCmd is stopped in both cases. parentWindow must be a
 * DiagCurrPortPathPanel, or the cast in run fails.
 */
package ipath.cmds;

import javax.swing.JOptionPane;

import main.gui.CursorControl;
import main.gui.DiagCurrPortPathPanel;

import project.api.data.CurrPortPathResults;

public class DiagCurrPortPathRsp extends RspBase implements Runnable {

//-----------------------------------------------------------------
/**
 * Constructor
 */
    public DiagCurrPortPathRsp(CurrPortPathResults dResults) 
    {
    	results = dResults;
    }

//-----------------------------------------------------------------
    public void run() 
    {
    	ensureEventThread();
    	DiagCurrPortPathPanel diagCurrPortPathPanel  = (DiagCurrPortPathPanel)parentWindow;

    	// The code is read from the same results object the command checked, so errorStr was set
    	// exactly when this branch runs.
    	if(results.getErrorCode() != 0) 
    	{
    		JOptionPane.showMessageDialog(diagCurrPortPathPanel, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
    	}
    	else
    	{                    
    		diagCurrPortPathPanel.DisplayPortData(results.getCurrentPortPaths());	
    	}   

    	//
    	// Stop Wait Cursor
    	//
    	CursorControl.stopWaitCursor(diagCurrPortPathPanel); 
    }

//-----------------------------------------------------------------
// Member vars
//-----------------------------------------------------------------
    public Object parentWindow; 
    public boolean disposeOnError;
    public boolean disposeOnSuccess;
    public String errorStr;

    private CurrPortPathResults results = null;
}
