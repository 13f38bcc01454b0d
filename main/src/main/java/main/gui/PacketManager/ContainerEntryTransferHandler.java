/*
 * Handles drag and drop for a ContainerEntry. A drag exports the entry as a one-element list. A
 * drop accepts port, subport, group, ingress, egress, filter, rule or impairment objects and reads
 * them into a list. It rejects the drop if any object comes from a server other than the current
 * one. Otherwise it passes the drop point and the objects to the entry's DropObject.
 */
package main.gui.PacketManager;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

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

public class ContainerEntryTransferHandler extends TransferHandler {

	private ContainerEntry source;
	private static final String szInvalidDropLocation = "Cannot drop a port from a different server!";

	public ContainerEntryTransferHandler(ContainerEntry s) {
		source = s;
	}

	/**
	 * Accepts the transfer if it offers at least one of the eight supported object flavors.
	 */
	public boolean canImport(JComponent comp, DataFlavor[] flavors) {
		return (hasDataFlavor(flavors, new Subport().getDataFlavor()) || hasDataFlavor(flavors, new Port().getDataFlavor())
				|| hasDataFlavor(flavors, new Group().getDataFlavor()) || hasDataFlavor(flavors, new Ingress().getDataFlavor())
				|| hasDataFlavor(flavors, new Egress().getDataFlavor()) || hasDataFlavor(flavors, new Filter().getDataFlavor())
				|| hasDataFlavor(flavors, new Rule().getDataFlavor()) || hasDataFlavor(flavors, new Impairment().getDataFlavor()));
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		ArrayList<ContainerEntry> entry = new ArrayList<ContainerEntry>();
		entry.add((ContainerEntry) c);
		return new ContainerEntryTransferable(entry);
	}

	/**
	 * Both copy and move are allowed as source actions.
	 */
	public int getSourceActions(JComponent c) {
		return COPY_OR_MOVE;
	}

	@SuppressWarnings("unchecked")
	public boolean importData(TransferHandler.TransferSupport support) {

		Transferable t = support.getTransferable();
		DataFlavor[] flavors = t.getTransferDataFlavors();
		ArrayList<Object> dropped_objects = new ArrayList<Object>();

		// Only the first supported flavor is processed, because that branch always returns.
		for (int i = 0; i < flavors.length; i++) {
			if (new Subport().getDataFlavor().equals(flavors[i]) || new Port().getDataFlavor().equals(flavors[i])
					|| new Group().getDataFlavor().equals(flavors[i]) || new Ingress().getDataFlavor().equals(flavors[i])
					|| new Egress().getDataFlavor().equals(flavors[i]) || new Filter().getDataFlavor().equals(flavors[i])
					|| new Rule().getDataFlavor().equals(flavors[i]) || new Impairment().getDataFlavor().equals(flavors[i])) {

				try {
					// The data is read with the BaseObject flavor, not the flavor that matched.
					// Any failure to read it turns the whole drop into a rejection.
					ArrayList<Object> transferData = (ArrayList<Object>) t.getTransferData(new BaseObject().getDataFlavor());
					// The items of the transferred list are added one by one.
					dropped_objects.addAll(transferData);
				} catch (IOException e) {
					return false;
				} catch (UnsupportedFlavorException e) {
					return false;
				} catch (Exception e) {
					return false;
				}

				for (Object obj : dropped_objects) {
					// Objects that are not BaseObjects skip the server check. One object from
					// another server is enough to show an error and refuse all of them.
					if (obj instanceof BaseObject) {
						BaseObject ob = (BaseObject)obj;
						if (!GlobalVar.ServerIpAddress.equals(ob.getServerIP())) {
							JOptionPane.showMessageDialog(GlobalVar.appMain, szInvalidDropLocation, "ERROR", JOptionPane.ERROR_MESSAGE);
							return false;
						}
					}
				}

				// DropObject runs only when the data was read successfully.
				return source.DropObject(support.getDropLocation().getDropPoint(), dropped_objects);
			}
		}
		// A transfer with none of the supported flavors reaches here and reports success without
		// dropping anything.
		return true;
	}

	/**
	 * A linear search using DataFlavor.equals.
	 */
	private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor) {
		for (int i = 0; i < flavors.length; i++) {
			if (flavor.equals(flavors[i])) {
				return true;
			}
		}

		return false;
	}

}
