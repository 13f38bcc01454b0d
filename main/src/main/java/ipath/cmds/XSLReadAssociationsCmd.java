/*
 * Reads all XSL associations from the server on a new background thread for each Execute call.
 * Results are copied into a list and handed to an XSLReadAssociationsRsp, which is posted to the
 * Swing event thread. When the read returns null, the parent's wait cursor is stopped and an
 * ErrorHandler with the API's error text is posted instead.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.PortAPI;
import project.api.data.XSLAssociation;

public class XSLReadAssociationsCmd extends CmdBase
{
    XSLReadAssociationsRsp rspHandler;

    public XSLReadAssociationsCmd(Object thisRef)
    {
        this.parent_window = thisRef;
    }

    /**
     * searchString is carried unchanged to the response, where null means select the first row.
     */
    public void Execute(final String searchString)
    {
        Runnable runCmd = new Runnable()
        {
            @Override
            public void run()
            {
                ArrayList<XSLAssociation> AllAssociations = new ArrayList<XSLAssociation>(10);

                PortAPI portApi = new PortAPI();
                
                XSLAssociation[] xslAssoc = portApi.readXSLAssociations(GlobalVar.serverHandle);
                    
				// a null result means the read failed
				if(xslAssoc != null)
				{
				    for (int j = 0; j < xslAssoc.length;j++)
				    {
				       AllAssociations.add(xslAssoc[j]);
				    }
					rspHandler = new XSLReadAssociationsRsp();

					rspHandler.aAssociations = AllAssociations;
					rspHandler.iAssocCount = AllAssociations.size();
					rspHandler.searchString = searchString;
					// Both counts are taken from the same PortAPI instance that performed the
					// read.
					rspHandler.cfgCount = portApi.getxSLCfgCount();
                    rspHandler.inUseCount = portApi.getxSLInUseCnt();

					rspHandler.parentWindow = parent_window;

					SwingUtilities.invokeLater(rspHandler);
				}
				else
				{
					// parent_window must be a JComponent here, or the cast throws.
					CursorControl.stopWaitCursor((JComponent) parent_window);
                    ErrorHandler errHandler = new ErrorHandler(portApi.getErrorString());
                    
					SwingUtilities.invokeLater(errHandler);
				}
            }

        };

        this.runThread = new Thread(runCmd);
        this.runThread.start();
    }
}
