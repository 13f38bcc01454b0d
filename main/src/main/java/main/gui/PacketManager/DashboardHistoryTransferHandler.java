/*
 * Accepts ports and subports dropped or pasted onto a utilization table and adds them at the drop
 * row. It checks every object before adding any of them. An object from another server shows an
 * error, an object on an unsupported PIM type is refused, and on SB2 PIMs transmit subports are
 * refused. Any rejection cancels the whole transfer.
 */
package main.gui.PacketManager;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.table.TableModel;

import main.global.GlobalVar;

import project.api.constants.PimConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

class DashboardHistoryTransferHandler extends TransferHandler {
    
    public DashboardHistoryTransferHandler(DashboardUtilizationTable table) {
        super();
        
        // Rows are added to this table, while the row bounds are taken from the component in the
        // transfer support.
        myTable = table;
    }
    
    @Override
    public boolean importData(TransferHandler.TransferSupport support) {
        
        if (! canImport(support)) {
            return false;
        }
        
        DashboardUtilizationTable target = (DashboardUtilizationTable)support.getComponent();
        JTable.DropLocation          dl = support.isDrop() ? (JTable.DropLocation)support.getDropLocation() : null;
        TableModel               tableModel = target.getModel();
        
        // A paste has no drop location and gets -1. Out-of-range rows are clamped to the row
        // count, so dropping at row 7 of a 4-row table gives 4, and the rows are appended.
        int index = (dl != null) ? dl.getRow() : -1;
        int max   = tableModel.getRowCount();
        
        if ((index < 0) || (index > max)) {
            index = max;
        }
        
        Transferable             t = support.getTransferable();
        DataFlavor[]            flavors = t.getTransferDataFlavors();
        ArrayList <BaseObject>  transferData = new ArrayList <BaseObject>();
        
        for (int i = 0; i < flavors.length; i++) {
            
            // The data is read with the first port or subport flavor. A successful read returns at
            // once, so later flavors are not tried.
            if (new Port().getDataFlavor().equals(flavors[i]) || new Subport().getDataFlavor().equals(flavors[i])) {
                
                try {
                    
                    transferData.addAll((ArrayList<BaseObject>) t.getTransferData(flavors[i]));

                    // The check runs over the whole list before anything is added, so a rejected
                    // drop changes nothing in the table.
                    for (BaseObject obj : transferData) {
                        if (!GlobalVar.ServerIpAddress.equals(obj.getServerIP())) {
                            JOptionPane.showMessageDialog(GlobalVar.appMain, szInvalidDropLocation, "ERROR", JOptionPane.ERROR_MESSAGE);
                            return false;
                        }
                        // Only seven PIM types are accepted. Any other type refuses the transfer
                        // without a message.
                        Pim pim = GlobalVar.SystemData.getPim(obj);
                        if (pim.getType() != PimConstants.I_PIM_TYPE_BAM && pim.getType() != PimConstants.I_PIM_TYPE_PEGASUS
                            && pim.getType() != PimConstants.I_PIM_TYPE_BPIM && pim.getType() != PimConstants.I_PIM_TYPE_GPIM
                            && pim.getType() != PimConstants.I_PIM_TYPE_SB2 && pim.getType() != PimConstants.I_PIM_TYPE_M100x32
                            && pim.getType() != PimConstants.I_PIM_TYPE_M100x64) {
                            return false;
                        }
                        // On SB2 PIMs, transmit subports cannot be added.
                        if (pim.getType() == PimConstants.I_PIM_TYPE_SB2 && obj instanceof Subport) {
                            Subport sp = (Subport) obj;
                            if (sp.isTx())
                                return false;
                        }
                    }
                    
                    myTable.add(transferData, index);
                    
                    return true;
                    
                } catch (UnsupportedFlavorException ex) {
                    Logger.getLogger(DashboardHistoryTransferHandler.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    Logger.getLogger(DashboardHistoryTransferHandler.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        
        return false;
    }    
    
    /**
     * A transfer is importable if it offers a port or subport flavor. The drop location is not
     * considered here.
     */
    @Override
    public boolean canImport(TransferHandler.TransferSupport support) {         

        Transferable transferable = support.getTransferable();     
        
        if (hasDataFlavor(transferable.getTransferDataFlavors(), new Port().getDataFlavor())) {
            return true;
        }
        
        if (hasDataFlavor(transferable.getTransferDataFlavors(), new Subport().getDataFlavor())) {
            return true;
        }
        
        return false;
    }
    
    private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor)
    {
            for (int i = 0; i < flavors.length; i++)
            {
                    if (flavor.equals(flavors[i]))
                    {
                            return true;
                    }
            }

            return false;
    }
        
    private DashboardUtilizationTable myTable = null;
    
	private static final String szInvalidDropLocation = "Cannot drop an object from a different server!";    
}
