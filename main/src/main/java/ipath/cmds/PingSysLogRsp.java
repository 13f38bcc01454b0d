package ipath.cmds;

import javax.swing.JOptionPane;

import main.global.GlobalVar;
import main.gui.IPAddress;

/**
 * This runs on the eventThread after the ping to a specified syslog host IP Address  
 * has been done on the background thread (worker).  It is responsible 
 * for acknowledging the results of that background operation.
 */
public class PingSysLogRsp extends RspBase implements Runnable
{
	public void run()
	{
		//Verify that this is running on the event thread.
		ensureEventThread();
		// ipAddr is the int form that was sent to the ping; IPAddress turns it into the text
		// shown.
		IPAddress IpAddr = new IPAddress(ipAddr);
		
		// The choice returned by the dialog is not read, so it only serves as a notice.
		JOptionPane.showConfirmDialog(GlobalVar.appMain,
		 "Ping to " + IpAddr.toString() + " successful!",
		 "INFORMATION",
		 JOptionPane.OK_CANCEL_OPTION,
		 JOptionPane.INFORMATION_MESSAGE	
		 );	
	}

//	Data
//	{
	public Object parentWindow;
	public int ipAddr; 	
//	}
}
