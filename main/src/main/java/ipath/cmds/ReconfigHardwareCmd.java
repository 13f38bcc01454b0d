package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.PortAPI;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.PimAddress;
import project.api.data.Port;
import project.api.data.PortAddress;

/**
 * Sends a hardware reconfigure for Pim and Port objects on a background thread.
 */
public class ReconfigHardwareCmd extends CmdBase
{
	ReconfigHardwareRsp rspHandler;
	
	public ReconfigHardwareCmd( Object thisRef )
	{
		parent_window = thisRef;
	}
	
	public void Execute( final BaseObject[] baseObjs, final boolean bOn )
	{
        Runnable runCmd = new Runnable()
        {
            public void run()
            {
                // Setup the API parameters
                PortAddress[] portAddrs = new PortAddress[baseObjs.length];
                // A Pim becomes a port address on its switch, chassis and pim with port number 0;
                // a Port uses its own address. Any other type leaves a null entry.
                for(int i = 0; i < baseObjs.length; i++)
                {
                	if(baseObjs[i] instanceof Pim)
                	{
                		PimAddress pimAddr = ((Pim)baseObjs[i]).getAddress();
                		
                		portAddrs[i] = new PortAddress(pimAddr.getSwitchNumber(), pimAddr.getChassisNumber(), pimAddr.getPimNumber(), 0);
                	}
                	else if(baseObjs[i] instanceof Port)
                	{
                		portAddrs[i] = ((Port)baseObjs[i]).getAddress();
                	}
                }

                // Invoke the remote server method
                PortAPI portApi = new PortAPI();
                // Every address is sent under the switch handle of the first object, so an empty
                // array throws here.
                boolean bSuccess = portApi.ReconfigureHardware( baseObjs[0].getSwitchHandle(), portAddrs );

                // Listen for event on calling method
                if(bSuccess)
                {
                	// Set up reconfigure response handler
                	rspHandler = new ReconfigHardwareRsp();
                	// Neither path here stops a wait cursor.
                	rspHandler.parentWindow = parent_window;

                	// Call the handler's response method on this event thread
                	SwingUtilities.invokeLater( rspHandler );
                }
                else
                {
                	// Display the error in a dialog
			        ErrorHandler errHandler = new ErrorHandler(portApi.getErrorString());
			        SwingUtilities.invokeLater( errHandler );
                }
            }
        };

        // Run the code in a background thread
        runThread = new Thread( runCmd );    
        runThread.start();
	}
}
