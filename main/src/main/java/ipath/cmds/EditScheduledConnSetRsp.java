/*
 * Shows an information dialog on the event thread naming the modified connection set; parentWindow
 * must be a Component, or null, for the cast.
 */
package ipath.cmds;

import java.awt.Component;

import javax.swing.JOptionPane;

public class EditScheduledConnSetRsp extends RspBase implements Runnable
{
	public Object parentWindow;
	public String connSetName;
	public int action;
	public int scheddate;
	public int schedtime;
	
	public void run ()
	{
		String msg = null;
		
		ensureEventThread ();
		
		JOptionPane.showMessageDialog((Component)parentWindow,
                "Scheduled Connection Set '" + connSetName + "' modified.",
                "Information",
                JOptionPane.INFORMATION_MESSAGE);
	}//end run
}//end class
