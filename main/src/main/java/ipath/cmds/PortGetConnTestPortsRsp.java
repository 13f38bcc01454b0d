/*
 * Runs on the Swing event thread to open an AddTestEquipDialog at the stored position for the
 * connected port. It fills the dialog's attached list with the test ports found by
 * PortGetConnTestPortsCmd.
 */
package ipath.cmds;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import main.gui.AddTestEquipDialog;

import project.api.data.Port;

public class PortGetConnTestPortsRsp extends RspBase implements Runnable {

    public Object parentWindow;
    public int iPortCount = 0;
    public Port[] aTestPorts = null;
    public int x,y,row,col;
    public Port connPort;


    public void run()
    {
         ensureEventThread();
         AddTestEquipDialog AddTestFrm;

         // A count of zero opens no dialog at all.
         if(iPortCount > 0)
         {
             AddTestFrm = new AddTestEquipDialog(x, y,connPort,row,col,parentWindow);
             AddTestFrm.setVisible(true);

             JList jList = AddTestFrm.getAttachedList();
             DefaultListModel listModel = (DefaultListModel)jList.getModel();

             // The loop is bounded by iPortCount, which must not exceed aTestPorts.length; the
             // command sets it to exactly that length.
             for ( int i=0 ; i < iPortCount; i++)
             {
                listModel.addElement(aTestPorts[i]);
             }

             // Index 0 exists here because the count is above zero.
             jList.setSelectedIndex(0);
         }
    }
}
