package ipath.cmds;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * parentWindow must be a Component or null. A null parent makes JOptionPane use its default frame.
 */
public class CancelConnSetScheduleRsp extends RspBase implements Runnable
{
    public CancelConnSetScheduleRsp()
    {
	    super();
    }
  
    public Object parentWindow;
    public String connSetName; 
    
    // ========== Override run() to provide implementation ==========
    public void run()
    {
        // Ensure it executes on event thread
      	ensureEventThread();
        
      	// Process result
      	JOptionPane.showMessageDialog((Component)parentWindow,"Scheduled activation/deactivation for Connection Set '"+
      			connSetName+"' cancelled.","Information",JOptionPane.INFORMATION_MESSAGE);
    } // run
} // class
