/*
 * Holds the connections and count set by GetOfflineConnectionsCmd, and is run on the event thread
 * through invokeLater.
 */
package ipath.cmds;

import project.api.data.Connection;

class GetOfflineConnectionsRsp  extends RspBase implements Runnable {
    public Object parentWindow;
    
    public GetOfflineConnectionsRsp()
    {
    }
    
    public void run()
    {
        ensureEventThread();
        for(int i = 0; i < iConnCount; i++)
        {
        }
    }
    
    public int iConnCount = 0;
    public Connection[] aConnections;
}
