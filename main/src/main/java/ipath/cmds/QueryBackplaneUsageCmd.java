/*
 * Queries how a switch's backplane is used between two slots, on a background thread. Execute
 * treats the object as a BackplaneState and calls PacketAPI.queryBackplaneUsage with its switch
 * handle and its from and to slots. A non-null result goes to QueryBackplaneUsageRsp on the event
 * thread, and a null one sends the API's error text to an ErrorHandler.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import project.api.PacketAPI;
import project.api.data.BackplaneState;
import project.api.data.BackplaneUsage;
import project.api.data.BaseObject;

public class QueryBackplaneUsageCmd extends CmdBase {

        QueryBackplaneUsageRsp rspHandler;

        public QueryBackplaneUsageCmd(Object thisRef)
        {
                parent_window = thisRef;
        }

        public void Execute(final BaseObject bo, final String title)
        {
                Runnable runCmd = new Runnable() {
                public void run()
                {
                      // The object passed in must be a BackplaneState; any other BaseObject fails
                      // this cast on the background thread.
                      BackplaneState state = (BackplaneState) bo;

                      PacketAPI stsApi = new PacketAPI();

                      BackplaneUsage usage =  stsApi.queryBackplaneUsage(state.getSwitchHandle(), state.getFromSlot(), state.getToSlot());
                      // This command neither starts nor stops a wait cursor; on success the
                      // response stops one on the parent window.
                      if (usage != null)
                      {
                            rspHandler= new QueryBackplaneUsageRsp();
                            rspHandler.usage =usage;
                            rspHandler.state =state;
                            rspHandler.title =title;
                            rspHandler.parentWindow = parent_window;
                            SwingUtilities.invokeLater(rspHandler);
                      }
                      else
                      {
                          ErrorHandler errHandler = new ErrorHandler(stsApi.getErrorString());
                          SwingUtilities.invokeLater(errHandler);
                      }
                }
                };

                // The inherited runThread field is replaced on each Execute call.
                runThread = new java.lang.Thread(runCmd);
                runThread.start();
        }
        }
