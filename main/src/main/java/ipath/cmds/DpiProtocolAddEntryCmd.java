package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.DpiProtocolAPI;
import project.api.data.DpiProtocolEntry;

/**
 * The Class DpiProtocolAddEntryCmd.
 * 
 * This class is used to issue command to add DPI protocol definition entry.  
 * 
 */
public class DpiProtocolAddEntryCmd extends CmdBase
{
    /**
     * Instantiates a new dpi protocol add entry command given the parent window reference, 
     * and the flags for disposing on error and on success.
     */
    public DpiProtocolAddEntryCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess)
    {
        parent_window = thisRef;
        disposeOnError = closeOnError;
        disposeOnSuccess = closeOnSuccess;
    }
    
	/**
	 * Executes the dpi protocol add entry command by creating a thread and invoking 
	 * the API to add the entries to the protocol definition.
	 * 
	 * @param member - entries to be added
     */
    public void Execute(final DpiProtocolEntry[] member)
    {
        // Entries are added one at a time on a worker thread. A failure does not stop the loop,
        // and success posts nothing.
        Runnable runCmd = new Runnable()
        {
            public void run()
            {
            	int i, error=0;
            	// The initial capacity of 1000 is only a starting size; the buffer grows as
            	// needed.
            	StringBuffer errorString = new StringBuffer(1000);
                DpiProtocolAPI protocol_api = new DpiProtocolAPI();
                
                for ( i = 0 ; i < member.length ; i ++)
                {
                	// A result greater than 0 counts as a failure, and zero or negative counts as
                	// success.
                	if (protocol_api.addEntry(GlobalVar.serverHandle, member[i]) > 0)
                	{
                		// A newline goes only between failures. For example, two failures give "a
                		// - e1\nb - e2".
                		if (error == 0)
                		{
                			errorString.append(member[i].toString() + " - " + protocol_api.getErrorString());
                		}
                		else
                		{
                			errorString.append("\n" + member[i].toString() + " - " + protocol_api.getErrorString());
                		}
                		error++;
                	}
                }

                // All failures are reported together in one dialog, and only disposeOnError is
                // passed to it.
                if (error != 0)
                {
                    ErrorHandler errHandler = 
                        new ErrorHandler("Error adding entries to dpi protocol definition! See details for more information!", errorString.toString(),
                                         parent_window, disposeOnError);
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        }; // end of the Runnable
        
        runThread = new Thread(runCmd);
        runThread.start();
    }
}
