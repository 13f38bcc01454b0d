/*
 * Queries a switch's backplane on a background thread and shows the returned text through
 * QueryBackplaneRsp, or an error through ErrorHandler. Execute starts a wait cursor on the parent,
 * builds a PIM address from the object, and calls PacketAPI.queryBackplane with the object's
 * switch handle. On success the response stops the cursor after opening its dialog. On failure the
 * cursor is stopped here before the error is queued.
 */
package ipath.cmds;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import main.gui.BaseTree;
import main.gui.ConnectionTable;
import main.gui.CursorControl;

import project.api.PacketAPI;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.PimAddress;

public class QueryBackplaneCmd  extends CmdBase {

    QueryBackplaneRsp rspHandler;

    public QueryBackplaneCmd(Object thisRef)
    {
        parent_window = thisRef;
    }

    public void Execute( final BaseObject baseObj, final String title)
    {
              Runnable runCmd = new Runnable() {
              public void run()
              {
                  // The parent window must be a JComponent, since it is cast without a check.
                  CursorControl.startWaitCursor((JComponent)parent_window);

                  PacketAPI stsApi = new PacketAPI();
                  String strInfo = null;
                  // The address starts at chassis 0, PIM 0; only a Pim overwrites it, so a Pim at
                  // chassis 2, PIM 5 queries (2,5) and any other object queries (0,0).
                  PimAddress pimAddr = new PimAddress(0,0);

                  if (baseObj instanceof Pim)
                  {
                      pimAddr.setChassisNumber(((Pim)baseObj).getAddress().getChassisNumber());
                      pimAddr.setPimNumber(((Pim)baseObj).getAddress().getPimNumber());
                  }

                  strInfo = stsApi.queryBackplane(baseObj.getSwitchHandle(), pimAddr);

                  // A null result marks a failed query; the error text is read from the same
                  // PacketAPI instance that made the call.
                  if (strInfo != null)
                  {
                      rspHandler= new QueryBackplaneRsp();
                      rspHandler.parentWindow = parent_window;
                      rspHandler.strInfo =strInfo;
                      rspHandler.title = title;
                      rspHandler.baseObj =baseObj;
                      SwingUtilities.invokeLater(rspHandler);
                          }
                  else
                      {
                          // Only BaseTree and ConnectionTable parents have their cursor stopped
                          // here; other parent types are not matched by either branch.
                          if (parent_window instanceof BaseTree)
                              CursorControl.stopWaitCursor((BaseTree)parent_window);
                          else if(parent_window instanceof ConnectionTable)
                              CursorControl.stopWaitCursor((ConnectionTable)parent_window);

                          ErrorHandler errHandler = new ErrorHandler(stsApi.getErrorString());
                          SwingUtilities.invokeLater(errHandler);
                      }
              }
              };

        runThread = new java.lang.Thread(runCmd);
        runThread.start();
    }
}
