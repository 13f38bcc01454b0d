/*
 * Fetches, on a new background thread, the test ports connected to a given port and hands them to
 * a PortGetConnTestPortsRsp queued on the Swing event thread. Execute builds a Runnable that asks
 * PortAPI for the ports of the port's object name on GlobalVar.serverHandle. It then copies the
 * port, screen position and table cell into the response along with the result and starts the
 * thread.
 */
package ipath.cmds;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.PortAPI;
import project.api.data.Port;

public class PortGetConnTestPortsCmd  extends CmdBase {

    PortGetConnTestPortsRsp rspHandler;

    public PortGetConnTestPortsCmd(Object thisRef)
    {
        parent_window = thisRef;
    }

    public void Execute( final Port port, final int x, final int y,final int row,final int col)
    {
              Runnable runCmd = new Runnable() {

              public void run()
              {

                  final PortAPI portApi = new PortAPI();
                  Port[]  testPorts =null;
                  testPorts = portApi.getConnTestPorts(GlobalVar.serverHandle, port.getObjectName());

                  rspHandler= new PortGetConnTestPortsRsp();
                  rspHandler.parentWindow = parent_window;
                  rspHandler.connPort = port;
                  rspHandler.x= x;
                  rspHandler.y= y;
                  rspHandler.row = row;
                  rspHandler.col = col;

                  // A null result still posts the response, with a count of zero, so the
                  // event-thread side alone decides what is shown.
                  if (testPorts != null)
                  {
                    rspHandler.aTestPorts = testPorts;
                    rspHandler.iPortCount = testPorts.length;
                    SwingUtilities.invokeLater(rspHandler);
                  }
                  else
                  {
                     rspHandler.iPortCount = 0;
                     SwingUtilities.invokeLater(rspHandler);
                  }

              }
              };

        // runThread is inherited; each Execute call replaces it with a new thread and returns
        // without waiting for the query.
        runThread = new java.lang.Thread(runCmd);
        runThread.start();
    }
}
