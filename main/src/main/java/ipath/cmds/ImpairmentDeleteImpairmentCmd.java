/*
 * Asks the server to delete one or more impairments and reports any errors to the user. Each
 * Execute overload stores the server handle and the items, then calls runCommand, so both fields
 * are set before processCommand reads them. processCommand shows a wait cursor and replaces errors
 * with the API result. It then queues a GeneralCommandRsp on the Swing event thread, clears the
 * cursor and disposes the parent.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import project.api.ImpairmentAPI;
import project.api.data.Impairment;

public class ImpairmentDeleteImpairmentCmd extends CmdBase
{
   private String command_statement = "Deleting impairment(s) ...";
   private String error_statement = "Error deleting impairment(s)! See details for more information!";
   
   private ArrayList<Impairment> impairments = new ArrayList<Impairment>();

	public ImpairmentDeleteImpairmentCmd(boolean wait)
	{
      super(wait);
	}

   public ImpairmentDeleteImpairmentCmd(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait) {
	  super(parent, closeOnError, closeOnSuccess, wait);
   }
   
	public void Execute(int serverHandle, Impairment impairment)
   {
      server = serverHandle;
      
      impairments.add( impairment );
      
      runCommand();
   }

	public void Execute(int serverHandle, ArrayList<Impairment> impairmentList)
   {
      server = serverHandle;

      // Keeps the caller's own list object, not a copy.
      impairments = impairmentList;
      
      runCommand();
   }
   
   public void processCommand()
   {
      startWaitCursor( command_statement );
      
	  ImpairmentAPI impairmentApi = new ImpairmentAPI();
	  
      this.errors = impairmentApi.deleteImpairemnts( server, impairments );
      
      SwingUtilities.invokeLater(new GeneralCommandRsp(parent_window, this.errors, error_statement));

      stopWaitCursor();
      
      disposeOfParent();
   }   
}
