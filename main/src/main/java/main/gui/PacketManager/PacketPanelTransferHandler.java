/*
 * Accepts drops of eleven object kinds onto the packet canvas panel, covering the eight
 * association types plus Stream, DeviceMember and Device. canImport answers true when any of those
 * flavors is offered and otherwise uses the default TransferHandler rule. importData reads the
 * object list for a matching flavor, rejects the whole drop with an error dialog if any object
 * comes from a server other than GlobalVar.ServerIpAddress, and otherwise gives the list and the
 * drop point to the canvas's DropObject. Transfer errors are printed to standard output, and the
 * next offered flavor is then tried.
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
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.Egress;
import project.api.data.Filter;
import project.api.data.Group;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Stream;
import project.api.data.Subport;

/**
 * Handles dropping data objects onto the packet canvas panel.
 * 
 */
public class PacketPanelTransferHandler extends TransferHandler
{
    /**
     * Canvas that takes accepted drops; its DropObject result is returned as the import result.
     */
    private CanvasPanel canvasPanel;
    private static final String szInvalidDropLocation = "Cannot drop an object from a different server!";

    public PacketPanelTransferHandler(CanvasPanel cp)
    {
        canvasPanel = cp;
    }
    
    @Override
    public boolean canImport(JComponent c, DataFlavor[] flavors)
    {
        // Both this list and the one in importData name the same eleven types in different orders;
        // a type added to one must be added to the other, or drops of it pass this check but are
        // never imported.
        for (int i=0; i<flavors.length; i++)
        {
            if (flavors[i].equals(new Subport().getDataFlavor()) ||
                flavors[i].equals(new Port().getDataFlavor()) ||
                flavors[i].equals(new Group().getDataFlavor()) ||
                flavors[i].equals(new Rule().getDataFlavor()) ||
                flavors[i].equals(new Ingress().getDataFlavor()) ||
                flavors[i].equals(new Filter().getDataFlavor()) ||
                flavors[i].equals(new Egress().getDataFlavor()) ||
                flavors[i].equals(new Impairment().getDataFlavor()) ||
                flavors[i].equals(new Stream().getDataFlavor()) ||
                flavors[i].equals(new DeviceMember().getDataFlavor()) ||
                flavors[i].equals(new Device().getDataFlavor()))
                return true;
        }

        // Flavors outside the eleven are left to the default TransferHandler rule.
        return super.canImport(c, flavors);
    }

    @Override
    public boolean importData(TransferHandler.TransferSupport support)
    {
        Transferable t = support.getTransferable();
        DataFlavor[] flavors = t.getTransferDataFlavors();
        // A raw list, because the eleven types are handled only as BaseObject when each element is
        // cast below.
        ArrayList dropped_objects = new ArrayList();

        for (int i=0; i<flavors.length; i++)
        {
            if (flavors[i].equals(new Subport().getDataFlavor()) ||
                flavors[i].equals(new Port().getDataFlavor()) ||
                flavors[i].equals(new Group().getDataFlavor()) ||
                flavors[i].equals(new Rule().getDataFlavor()) ||
                flavors[i].equals(new Ingress().getDataFlavor()) ||
                flavors[i].equals(new Filter().getDataFlavor()) ||
                flavors[i].equals(new Impairment().getDataFlavor()) ||
                flavors[i].equals(new Egress().getDataFlavor()) ||
                flavors[i].equals(new Stream().getDataFlavor()) ||
                flavors[i].equals(new DeviceMember().getDataFlavor()) ||
                flavors[i].equals(new Device().getDataFlavor()))
            {
                try
                {
                    // Cleared so that objects left by an earlier flavor whose handling threw are
                    // not passed on with this one.
                    dropped_objects.clear();
                    dropped_objects.addAll((ArrayList) t.getTransferData(flavors[i]));
                    
                    for (Iterator iterator = dropped_objects.iterator(); iterator.hasNext();) 
                    {
                    	BaseObject o=(BaseObject) iterator.next();
						String serverIpAddress=o.getServerIP();
						// String.equals on the global address treats a null server IP as foreign,
						// so such an object also rejects the drop.
						if (!GlobalVar.ServerIpAddress.equals(serverIpAddress))
						{
  						    JOptionPane.showMessageDialog(GlobalVar.appMain,PacketPanelTransferHandler.szInvalidDropLocation,"ERROR",JOptionPane.ERROR_MESSAGE);
 						    return false;
						}
                    }
                    
                    // getDropLocation is valid only for a real drop; for a paste it throws
                    // IllegalStateException, which the generic catch prints before moving on.
                    return this.canvasPanel.DropObject(support.getDropLocation().getDropPoint(), dropped_objects);
                }
                catch (IOException ex)
                {
                    // Don't worry, method may break. Just return false;
                    System.out.println( ex.getMessage());
                }
                catch (UnsupportedFlavorException ex)
                {
                    // Don't worry, method may break. Just return false;
                    System.out.println( ex.getMessage());
                }
                catch (Exception ex)
                {
                    // The message may be null for some exceptions, in which case "null" is
                    // printed.
                    System.out.println( ex.getMessage());
                }
            }
        }
        
        // Returned when no flavor matched, or when every matching attempt threw.
        return false;
    }
}
