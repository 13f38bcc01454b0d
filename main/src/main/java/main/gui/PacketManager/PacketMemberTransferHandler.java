/*
 * Accepts drops of Subport, Port, Rule or Impairment objects onto a packet member renderer.
 * canImport returns true when any of those four flavors is offered and otherwise uses the default
 * TransferHandler check. importData reads the object list for a matching flavor, refuses the drop
 * if any object comes from a server other than GlobalVar.ServerIpAddress, and otherwise passes the
 * list and the drop point to the renderer's DropObject. The result of DropObject becomes the
 * result of the import.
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
import project.api.data.Impairment;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Subport;

public class PacketMemberTransferHandler extends TransferHandler
{
    /**
     * Receives each accepted list together with the drop point, and its answer is what importData
     * returns.
     */
    private PacketMemberRenderer packet_member_renderer;

    private static final String szInvalidDropLocation = "Cannot drop an object from a different server!";

    public PacketMemberTransferHandler(PacketMemberRenderer pmr)
    {
        this.packet_member_renderer = pmr;
    }

    @Override
    public boolean canImport(JComponent comp, DataFlavor[] transferFlavors)
    {
        for (int i=0; i<transferFlavors.length; i++)
        {
            if (transferFlavors[i].equals(new Subport().getDataFlavor()) ||
                transferFlavors[i].equals(new Port().getDataFlavor()) ||
                transferFlavors[i].equals(new Rule().getDataFlavor()) ||
                transferFlavors[i].equals(new Impairment().getDataFlavor()))
                return true;
        }

        // Flavors not in the list are left to the default TransferHandler rule.
        return super.canImport(comp, transferFlavors);
    }

    @Override
    public boolean importData(TransferHandler.TransferSupport support)
    {
        Transferable t = support.getTransferable();
        DataFlavor[] flavors = t.getTransferDataFlavors();
        // A raw list, since the four object types are handled only as BaseObject when each element
        // is cast below.
        ArrayList dropped_objects = new ArrayList();

        for (int i=0; i<flavors.length; i++)
        {
            if (flavors[i].equals(new Subport().getDataFlavor()) ||
                flavors[i].equals(new Port().getDataFlavor()) ||
                flavors[i].equals(new Rule().getDataFlavor()) ||
                flavors[i].equals(new Impairment().getDataFlavor()))
            {
                try
                {
                    // Cleared so that objects left from an earlier flavor whose handling threw are
                    // not mixed into this attempt.
                    dropped_objects.clear();
                    dropped_objects.addAll((ArrayList) t.getTransferData(flavors[i]));
                    
                    for (Iterator iterator = dropped_objects.iterator(); iterator.hasNext();) 
                    {
                    	BaseObject o=(BaseObject) iterator.next();
						String serverIpAddress=o.getServerIP();
						// One foreign object rejects the whole drop after an error dialog;
						// String.equals on the global address also treats a null server IP as
						// foreign.
						if (!GlobalVar.ServerIpAddress.equals(serverIpAddress))
						{
  						    JOptionPane.showMessageDialog(GlobalVar.appMain,PacketMemberTransferHandler.szInvalidDropLocation,"ERROR",JOptionPane.ERROR_MESSAGE);
							return false;
						}
                    }						
                    
                    // getDropLocation is valid only for drops; a paste makes it throw
                    // IllegalStateException, which the generic catch below turns into a false
                    // result.
                    return this.packet_member_renderer.DropObject(support.getDropLocation().getDropPoint(), dropped_objects);
                }
                catch (IOException ex)
                {
                    // Don't worry, method may break. Just return false;
                }
                catch (UnsupportedFlavorException ex)
                {
                    // Don't worry, method may break. Just return false;
                }
                catch(Exception ex)
                {
                }
            }
        }

        // Reached when no offered flavor matched, or when every matching attempt threw.
        return false;
    }
}
