/*
 * Accepts drops of eight object kinds (Subport, Port, Group, Rule, Ingress, Filter, Egress and
 * Impairment) onto a packet association renderer. canImport answers true when any of those flavors
 * is offered and otherwise uses the default TransferHandler check. importData reads the list for a
 * matching flavor and rejects the whole drop with an error dialog if any object belongs to a
 * server other than GlobalVar.ServerIpAddress. Otherwise it hands the objects and the drop point
 * to the renderer's DropObject and returns its result.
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

public class PacketPanelAssociationTransferHandler extends TransferHandler
{
    /**
     * Renderer that takes accepted drops; the boolean from its DropObject is what importData
     * reports.
     */
    private PacketAssociationRenderer graphPanel;

    private static final String szInvalidDropLocation = "Cannot drop an object from a different server!";

    public PacketPanelAssociationTransferHandler(PacketAssociationRenderer circGraphPanel)
    {
        graphPanel = circGraphPanel;
    }

    @Override
    public boolean canImport(JComponent c, DataFlavor[] flavors)
    {
        for (int i=0; i<flavors.length; i++)
        {
            // New instances are built on every check only to read their flavors, so each pass
            // creates up to eight objects.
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

        // Other flavors are left to the default TransferHandler rule.
        return super.canImport(c, flavors);
    }

    @Override
    public boolean importData(TransferHandler.TransferSupport support)
    {
        Transferable t = support.getTransferable();
        DataFlavor[] flavors = t.getTransferDataFlavors();
        // Stays empty until validation passes, so the renderer only ever sees a fully checked
        // list.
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
                    // The transferred list is checked on its own first and is copied into
                    // dropped_objects only after every element passes.
                    ArrayList data = (ArrayList) t.getTransferData(flavors[i]);
                     
                    for (Iterator iterator = data.iterator(); iterator.hasNext();) 
                    {
                    	BaseObject o=(BaseObject) iterator.next();
						String serverIpAddress=o.getServerIP();
						// Because equals is called on the global address, an object with a null
						// server IP counts as foreign and ends the drop.
						if (!GlobalVar.ServerIpAddress.equals(serverIpAddress))
						{
  						    JOptionPane.showMessageDialog(GlobalVar.appMain,PacketPanelAssociationTransferHandler.szInvalidDropLocation,"ERROR",JOptionPane.ERROR_MESSAGE);
 						    return false;
						}
                    }                    

                    dropped_objects.addAll(data);
                    // Only valid for a real drop: for a paste, getDropLocation throws
                    // IllegalStateException, which the generic catch below absorbs, leading to
                    // false.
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

        // Also returned when none of the offered flavors is one of the eight.
        return false;
    }
}
