/*
 * Reports a connection-check result on the event thread, showing errorStr in an error dialog only
 * when the code is nonzero.
 */
package ipath.cmds;

import java.awt.Component;

import javax.swing.JOptionPane;

public class MaintVerifyConnRsp extends RspBase implements Runnable
{
   public Object parentWindow;
   public boolean disposeOnError;
   public boolean disposeOnSuccess;
   
	public MaintVerifyConnRsp(int dError)
	{		
		error = dError;
	}
	
	public void run()
	{
	  	this.ensureEventThread();

		// The cast requires parentWindow to be a Component or null.
		Component parent = (Component)parentWindow;		
		if (error != 0)
		{
			JOptionPane.showMessageDialog(parent, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
		}
		
	}

	public int error;
	public String errorStr = null;	
	public int handle;
}
