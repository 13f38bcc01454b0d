/*
 * Shows a backplane query result on the event thread by stopping the owner's wait cursor and
 * opening an XSLShowPortsDialog whose title pairs the switch id with each address.
 */
package ipath.cmds;

import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.FloatablePanel;
import main.gui.XSLShowPortsDialog;

import project.api.data.PimAddress;

class BackplaneQueryRsp extends RspBase implements Runnable
{
    public BackplaneQueryRsp()
    {
	    super();
    }
  public Object parentWindow;
  public int switchId;
  public PimAddress fromAddress;
  public PimAddress  toAddress;
  public String strConn;
  
  // Override run() to provide implementation 
  public void run()
  {
        // Make sure it executes on event thread!!!
      	ensureEventThread();

      	// Show backplane connections
      	CursorControl.stopWaitCursor((FloatablePanel)parentWindow);
        XSLShowPortsDialog dlg = new XSLShowPortsDialog(GlobalVar.appMain,false);
        // For example, if switchId is 4 and the addresses print as A and B, the title ends
        // "4.A->4.B".
        String title = "Connections using Backplane:  "+switchId+
        		"."+this.fromAddress.toString()+"->"+this.switchId+"."+this.toAddress.toString();
        dlg.setShowPortsText(this.strConn,title,300,100);
        dlg.setVisible(true);
  } // run
} // class
