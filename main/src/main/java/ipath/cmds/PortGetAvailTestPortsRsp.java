package ipath.cmds;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

import main.global.GlobalVar;
import main.gui.AddTestEquipDialog;
import main.gui.BaseList;
import main.gui.ConMgrPanel;
import main.gui.ConnectionTable;

import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;

/**
 * This runs on the eventThread after all "test" ports available on the 
 * same locked fabric have been obtained in the background thread.  It 
 * is responsible for actually showing the AddTestEquipDialog after 
 * obtaining the list of available test ports.
 *
*/
public class PortGetAvailTestPortsRsp extends  RspBase implements Runnable
{
	/**
	 * Acts only when the parent is a ConMgrPanel; for any other parent nothing is shown.
	 */
	public void run()
	{
	//	Verify that this is running on the event thread.
		ensureEventThread();

		AddTestEquipDialog AddTestFrm = null;

		ConnectionTable conTable = null;
		ConMgrPanel conMgrFrm = null;
		int availTestPortsAdded = 0;

		if(parentWindow instanceof ConMgrPanel)
		{
			conMgrFrm = (ConMgrPanel)parentWindow;
			conTable = conMgrFrm.getActiveTable();
			AddTestFrm = conTable.CreateTestEquipFrame(x, y, connPort, 
				row, col, parentWindow);

			// The counts are the array lengths set by the command, so the loops stay within the
			// arrays.
			if(iAvailPortCount > 0)
			{
				BaseList<BaseObject> jList = 
					AddTestFrm.getAvailableList();
	
				DefaultListModel listModel = (DefaultListModel)
									jList.getModel();
				listModel.clear();
				
				for(int i = 0; i < iAvailPortCount; ++i)
				{
                    // Each port is looked up again by object id in SystemData, so the list holds
                    // the system's own objects.
                    Port port = GlobalVar.SystemData.getPort(availTestPorts[i].getObjectId());
					Pim pim = GlobalVar.SystemData.getPim(port);
					// Only ports on layer 1 PIMs can be used as test ports.
					if (pim.isLayer1())
					{
						listModel.addElement(
								GlobalVar.SystemData.getPort(
									availTestPorts[i].getObjectId()));

						// Counts only layer-1 ports. This count, not iAvailPortCount, decides
						// below whether the dialog opens.
						availTestPortsAdded++;
					}
				}
	
				jList.setSelectedIndex(0);
				jList.ensureIndexIsVisible(0);
			}
	
			if(iAttPortCount > 0)
			{
				BaseList<BaseObject> jList = 
					AddTestFrm.getAttachedList();
	
				DefaultListModel listModel = (DefaultListModel)
									jList.getModel();
				
				listModel.clear();
				
				// Attached ports are listed without the layer-1 filter.
				for(int i = 0; i < iAttPortCount; ++i)
					listModel.addElement(GlobalVar.SystemData.
						getPort(attTestPorts[i].getObjectId()));
	
				jList.setSelectedIndex(0);
				jList.ensureIndexIsVisible(0);
			}

			// The dialog opens only if at least one layer-1 available port or one attached port
			// exists; otherwise a notice is shown.
			if(!(availTestPortsAdded > 0 || iAttPortCount > 0))
			{
				if(parentWindow instanceof ConMgrPanel)
				{
					JOptionPane.showMessageDialog(
						conMgrFrm,
						"No attached or available test ports.",
						"Information", 
						JOptionPane.INFORMATION_MESSAGE);
				}
			}	
			else
			{
				AddTestFrm.setVisible(true);

				if(parentWindow instanceof ConMgrPanel)
				{
					// Runs after setVisible returns, before the dialog is disposed.
					conTable.closeTestEquipFrame();
				}	

				AddTestFrm.dispose();
			}
		}		
	}

//	Data
//	{
	public int iAvailPortCount = 0;
	public int iAttPortCount = 0;
	public Port[] availTestPorts = null;
	public Port[] attTestPorts = null;
	public Object parentWindow;
	public Port connPort;
	public Port connPort2;
	public int x;
	public int y;
	public int row;
	public int col;
	public String connSetName;
//	}
}
