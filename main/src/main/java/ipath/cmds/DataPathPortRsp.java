package ipath.cmds;

import javax.swing.JOptionPane;

import main.global.GlobalVar;
import main.gui.DataPathPortPanel;
import main.gui.DataPathPortPollThrd;

import project.api.data.DataPathParms;

/**
 * <pre>
 * The response class for the Data Path Port Connect Cmd.  The function to
 * handle the generated response is run().
 * </pre>
 */
public class DataPathPortRsp extends RspBase implements Runnable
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
		if (parentWindow instanceof DataPathPortPanel)
        {
			DataPathPortPanel dpPanel = (DataPathPortPanel) parentWindow;
            // On failure the buttons are re-enabled and this returns before any polling starts.
            if (error != null)
            {
				JOptionPane.showMessageDialog( GlobalVar.appMain, error, "ERROR", JOptionPane.ERROR_MESSAGE );
				dpPanel.EnableButtons(true);
                return;
            }
			dpPanel.setTstId(testId);
        }
		// Only one port poll thread is ever created; while it exists, later responses start no new
		// one.
		if (GlobalVar.dpPortPollThrd == null) 
		{
			GlobalVar.dpPortPollThrd = new DataPathPortPollThrd();
            GlobalVar.dpPortPollThrd.Execute( this.parentWindow, setup.getSwitchHandle(), testId, 5); // Start Port polling thread
		}
	}
}
