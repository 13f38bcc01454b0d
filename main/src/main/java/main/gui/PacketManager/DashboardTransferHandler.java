/*
 * Accepts drops of Port or Subport objects onto the dashboard real-time table and inserts them at
 * the drop row. canImport only checks that one of those two flavors is offered. importData repeats
 * that check, reads the object list for a matching flavor, and rejects the whole drop if any
 * object belongs to a server other than GlobalVar.ServerIpAddress, sits on a disabled port, or
 * lies on a PIM whose type is not in the accepted set. Only when every object passes is the list
 * handed to the table's add method at the computed index.
 */
package main.gui.PacketManager;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import main.global.GlobalVar;

import project.api.constants.PimConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

/**
 * Handles dropping ports and subports onto the dashboard real-time table.
 * 
 */
class DashboardTransferHandler extends TransferHandler 
{
    /**
     * Table that receives accepted objects; the row bounds in importData come from the drop
     * component, but the insert always goes to this table.
     */
    private DashboardRealTimeTable myTable = null;
    private static final String szInvalidDropLocation = "Cannot drop an object from a different server!";

    public DashboardTransferHandler(DashboardRealTimeTable table)
    {
        myTable = table;

    }

    @Override
	public boolean importData(TransferHandler.TransferSupport support)
	{
        if (canImport(support))
        {
        	DashboardRealTimeTable target = (DashboardRealTimeTable) support.getComponent();

   	     	//Drop location info
            JTable.DropLocation dl = support.isDrop() ? (JTable.DropLocation) support.getDropLocation() : null;
            // A transfer that is not a drop, such as a paste, has no drop location, so the row
            // starts at -1 and is then moved to the end.
            int index = (dl != null) ? dl.getRow() : -1;
            int max = target.getRowCount();

            // Out-of-range rows fall back to appending: with 5 rows, a drop row of -1 or 7 becomes
            // index 5, while a row of 5 is kept as is.
            if ((index < 0) || (index > max))
                index = max;

            Transferable t = support.getTransferable();
            DataFlavor[] flavors = t.getTransferDataFlavors();
            ArrayList<BaseObject> transferData = new ArrayList<BaseObject>();

            for (int i=0; i<flavors.length; i++)
            {
                // Fresh Port and Subport instances are built only to obtain their flavors for
                // comparison.
                if (new Subport().getDataFlavor().equals(flavors[i]) || new Port().getDataFlavor().equals(flavors[i]))
                {
                    try
                    {
                        // The transferable is expected to return an ArrayList of BaseObject; any
                        // other type fails the cast and is caught by the generic handler below.
                        transferData.addAll((ArrayList<BaseObject>) t.getTransferData(flavors[i]));

                        for (Iterator iterator = transferData.iterator(); iterator.hasNext();)
                        {
                        	BaseObject o=(BaseObject) iterator.next();
    						String serverIpAddress=o.getServerIP();
    						// A single object from another server aborts the drop after an error
    						// dialog; nothing is added to the table.
    						if (!GlobalVar.ServerIpAddress.equals(serverIpAddress))
    						{
    							JOptionPane.showMessageDialog(GlobalVar.appMain,DashboardTransferHandler.szInvalidDropLocation,"ERROR",JOptionPane.ERROR_MESSAGE);
    							return false;
    						}

                    		// if the port is disabled, do not accept the objecst in tranferData data. 
                    		Port port = GlobalVar.SystemData.getPort(o);
                    		// A disabled port rejects the whole drop silently, with no dialog.
                    		if (port.isDisabled())
                    			return false;

                            // only accept the objects in the transferData if their pim is one of these types.
    						Pim pim = GlobalVar.SystemData.getPim(o);
    						int pimType = pim.getType();
    						// Any PIM type outside these eight constants ends the drop silently
    						// with false.
    						if ( (pimType != PimConstants.I_PIM_TYPE_BAM) && 
    							 (pimType != PimConstants.I_PIM_TYPE_PEGASUS) &&
    							 (pimType != PimConstants.I_PIM_TYPE_PEG_SL) &&
    							 (pimType != PimConstants.I_PIM_TYPE_PEG_L) &&
    							 (pimType != PimConstants.I_PIM_TYPE_P40) &&
    							 (pimType != PimConstants.I_PIM_TYPE_B100x32) &&
							     (pimType != PimConstants.I_PIM_TYPE_M100x32) &&
							     (pimType != PimConstants.I_PIM_TYPE_M100x64) )
							return false;    						    
                        }	
                        
                        // Reached only after every object passed all three checks, so the table
                        // receives all of the objects or none of them.
                        this.myTable.add(transferData, index);
                        return true;
                    }
                    catch (IOException ex)
                    {
                        // Transfer failures are logged, and the loop goes on to the next offered
                        // flavor; if none succeeds, the method returns false.
                        Logger.getLogger(DashboardTransferHandler.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    catch (UnsupportedFlavorException ex)
                    {
                        Logger.getLogger(DashboardTransferHandler.class.getName()).log(Level.SEVERE, null, ex);
                    } 
                    catch(Exception ex){
                        Logger.getLogger(DashboardTransferHandler.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
        
        return false;
    }

    @Override
	public boolean canImport(TransferHandler.TransferSupport support)
	{
        Transferable transferable = support.getTransferable();

        // Only the offered flavors are looked at here, not the drop location or the objects; the
        // server, port and PIM checks happen later in importData.
        if (hasDataFlavor(transferable.getTransferDataFlavors(), new Port().getDataFlavor()))
            return true;
        else if (hasDataFlavor(transferable.getTransferDataFlavors(), new Subport().getDataFlavor()))
            return true;

        return false;
	}


	/**
	 * Linear search using DataFlavor.equals; an empty array gives false.
	 */
	private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor)
    {
        for (int i=0; i<flavors.length; i++)
        {
            if (flavor.equals(flavors[i]))
            {
                return true;
            }
        }
        return false;
    }
}
