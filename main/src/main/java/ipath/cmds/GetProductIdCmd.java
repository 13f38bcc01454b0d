package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.LicenseKeyAPI;
import project.api.data.ProductId;

/**
 * Issue the GetProductId command to the iPath appliance
 */
public class GetProductIdCmd extends CmdBase {
    GetProductIdRsp rspHandler;

    public GetProductIdCmd(Object thisRef) {
        parent_window = thisRef;
    }

    /**
     * The request runs on a new thread. On failure only the error is queued, and the parent is
     * left as it is.
     */
    public void Execute() {
        Runnable runCmd = new Runnable() {
            @Override
            public void run() {
                LicenseKeyAPI lkApi = new LicenseKeyAPI();
                ProductId productId;

                // A null product id means the request failed and the API holds the error text.
                if ((productId = lkApi.GetProductId(GlobalVar.serverHandle)) != null) {
                    // success - send a response to the parent
                    rspHandler = new GetProductIdRsp();
                    rspHandler.parentWindow = parent_window;
                    rspHandler.productId = productId;
                    SwingUtilities.invokeLater(rspHandler);
                } else {
                    // post an error to the event queue and do no response
                    ErrorHandler errHandler = new ErrorHandler(lkApi.getErrorString());

                    SwingUtilities.invokeLater(errHandler);
                }
            }
        };

        runThread = new Thread(runCmd);
        runThread.start();
    }
};
