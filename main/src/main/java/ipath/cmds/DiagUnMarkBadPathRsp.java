/*
 * Reports the outcome of an unmark request on the Swing event thread. A zero status does nothing.
 * A nonzero status posts an ErrorHandler with errorStr and the parent window. That handler is
 * passed false, so the parent is not disposed even when disposeOnError is set.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

public class DiagUnMarkBadPathRsp extends RspBase implements Runnable
{
    /**
     * Constructor
     */
        public DiagUnMarkBadPathRsp() 
        {
        }

    //-----------------------------------------------------------------
        public void run() 
        {
            ensureEventThread();
            
            if(status != 0)
            {
		    	// invokeLater from the event thread queues the error display to run after this
		    	// call returns, not at once.
		    	ErrorHandler errHandler = new ErrorHandler(errorStr, parentWindow, false);
		    	SwingUtilities.invokeLater(errHandler);
            }
       	        
        }

    //-----------------------------------------------------------------
    // Member vars
    //-----------------------------------------------------------------
        public Object parentWindow; 
        public boolean disposeOnError;
        public boolean disposeOnSuccess;
        public String errorStr;
        public long status;

}
