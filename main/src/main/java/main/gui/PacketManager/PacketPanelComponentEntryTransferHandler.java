/*
 * Accepts drops of Subport, Port, Group, Rule, Ingress, Filter, Egress and Impairment objects onto
 * a packet association renderer used for component entry. The check in canImport looks only at the
 * offered flavors and otherwise uses the default TransferHandler rule. On import the list for a
 * matching flavor is checked object by object against GlobalVar.ServerIpAddress, and one mismatch
 * shows an error and refuses the drop. A fully matching list goes with the drop point to the
 * renderer's DropObject, whose answer is returned.
 */
package main.gui.PacketManager;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.TransferHandler;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Egress;
import project.api.data.Filter;
import project.api.data.Group;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Subport;

public class PacketPanelComponentEntryTransferHandler extends TransferHandler
{
    /**
     * Renderer that receives the validated objects and the drop point.
     */
    private PacketAssociationRenderer graphPanel;

    private static final String szInvalidDropLocation = "Cannot drop an object from a different server!";

    public PacketPanelComponentEntryTransferHandler(PacketAssociationRenderer circGraphPanel)
    {
        graphPanel = circGraphPanel;
    }


    @Override
    public boolean canImport(JComponent c, DataFlavor[] flavors)
    {
    	
        // Returns true at the first offered flavor that matches any of the eight object types;
        // order does not matter.
        for (int i=0; i<flavors.length; i++)
        {
            if (flavors[i].equals(new Subport().getDataFlavor()) ||
                flavors[i].equals(new Port().getDataFlavor()) ||
                flavors[i].equals(new Group().getDataFlavor()) ||
                flavors[i].equals(new Rule().getDataFlavor()) ||
                flavors[i].equals(new Ingress().getDataFlavor()) ||
                flavors[i].equals(new Filter().getDataFlavor()) ||
                flavors[i].equals(new Egress().getDataFlavor()) ||
                flavors[i].equals(new Impairment().getDataFlavor()))
                return true;
        }

        // Everything else is decided by the default TransferHandler rule.
        return super.canImport(c, flavors);
    }

    @Override
    public boolean importData(TransferHandler.TransferSupport support)
    {
   
        Transferable t = support.getTransferable();
        DataFlavor[] flavors = t.getTransferDataFlavors();
        // Filled only after the server check passes, so a rejected drop never reaches the
        // renderer.
        ArrayList dropped_objects = new ArrayList();

        for (int i=0; i<flavors.length; i++)
        {
            if (flavors[i].equals(new Subport().getDataFlavor()) ||
                flavors[i].equals(new Port().getDataFlavor()) ||
                flavors[i].equals(new Group().getDataFlavor()) ||
                flavors[i].equals(new Rule().getDataFlavor()) ||
                flavors[i].equals(new Ingress().getDataFlavor()) ||
                flavors[i].equals(new Filter().getDataFlavor()) ||
                flavors[i].equals(new Egress().getDataFlavor()) ||
                flavors[i].equals(new Impairment().getDataFlavor()))
            {
                try
                {
                    // The cast assumes the transferable returns an ArrayList; anything else throws
                    // ClassCastException, is caught below, and the next flavor is tried.
                    ArrayList data = (ArrayList) t.getTransferData(flavors[i]);
                    for (Iterator iterator = data.iterator(); iterator.hasNext();) 
                    {
                    	BaseObject o=(BaseObject) iterator.next();
						String serverIpAddress=o.getServerIP();
						// Any object whose server IP differs from the connected server, null
						// included, rejects the whole drop after an error dialog.
						if (!GlobalVar.ServerIpAddress.equals(serverIpAddress))
						{
  						    JOptionPane.showMessageDialog(GlobalVar.appMain,PacketPanelComponentEntryTransferHandler.szInvalidDropLocation,"ERROR",JOptionPane.ERROR_MESSAGE);
 						    return false;
						}
                    }                                        

                    dropped_objects.addAll(data);
                    // The drop point is read from the drop location; a non-drop transfer throws
                    // here, and the catch turns that into a false result.
                    return this.graphPanel.DropObject(support.getDropLocation().getDropPoint(), dropped_objects);
                }
                catch (IOException ex)
                {
                    // Don't worry, method may break. Just return false;
                }
                catch (UnsupportedFlavorException ex)
                {
                    // Don't worry, method may break. Just return false;
                }
                catch (Exception ex)
                {

                }
            }
        }

        // Reached when no flavor matched, or when each matching flavor failed while being read or
        // dropped.
        return false;
    }
}
