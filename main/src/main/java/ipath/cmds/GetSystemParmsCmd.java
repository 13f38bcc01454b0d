package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.SysParmAPI;
import project.api.data.SysParm;

/**
 * Issue the GetSystemParms command to the iPath appliance
 */
public class GetSystemParmsCmd extends CmdBase
{
    GetSystemParmsRsp rspHandler;

    /** Creates a new instance of GetSystemParmsCmd */
    public GetSystemParmsCmd(Object thisRef)
    {
        parent_window = thisRef;
    }

    /**
     * The request runs on a new thread. On failure only the error is queued, so the parent dialog
     * is never shown.
     */
    public void Execute()
    {
        Runnable runCmd = new Runnable()
        {
            @Override
            public void run()
            {
                SysParmAPI sysApi = new SysParmAPI();

                SysParm sysParms = sysApi.getSysParms(GlobalVar.serverHandle);
        
                // A null result means failure and the API holds the error text.
                if (sysParms !=  null)
                {
                    // success - send a response to the parent
                    rspHandler = new GetSystemParmsRsp();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.sysParms = sysParms;
                    SwingUtilities.invokeLater(rspHandler);
                }
                else
                {
                    // post an error to the event queue and do no response
                    ErrorHandler errHandler = new ErrorHandler(
                        sysApi.getErrorString());
                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };
        runThread = new Thread(runCmd);
        runThread.start();
    }
};
