package ipath.cmds;

import javax.swing.JOptionPane;

import main.global.GlobalVar;
import main.gui.DataPathBoardPanel;
import main.gui.DataPathBoardPollThrd;

import project.api.data.DataPathParms;

/**
 * <pre>
 *  The response class for the Data Path Board Connect Cmd.  The function to
 *  handle the generated response is run().
 * </pre>
 */
public class DataPathBoardRsp extends RspBase implements Runnable
{
	public Object parentWindow;
	public int handle;
	public DataPathParms setup;
	public String error = null;
	public int testId;
	
	/**
	 * <pre>
     * Run the response.
     * </pre>
	 * 
	 */
	public void run() 
	{
		ensureEventThread();
		if (parentWindow instanceof DataPathBoardPanel)
        {
            DataPathBoardPanel dpPanel = (DataPathBoardPanel) parentWindow;
            // On failure the buttons are re-enabled and this returns before any polling starts.
            if (error != null)
            {
				JOptionPane.showMessageDialog( GlobalVar.appMain, error, "ERROR", JOptionPane.ERROR_MESSAGE );
				dpPanel.EnableButtons(true);
                return;
            }
			dpPanel.setTstId(testId);
        }
		// Only one board poll thread is ever created; while it exists, later responses start no
		// new one.
		if (GlobalVar.dpBoardPollThrd == null) 
		{
			GlobalVar.dpBoardPollThrd = new DataPathBoardPollThrd();
            GlobalVar.dpBoardPollThrd.Execute( this.parentWindow, setup.getSwitchHandle(), testId, 5);  // Start Board polling thread
		}
	}	
}
