/*
 * Wraps a list of ContainerEntry objects for a drag within the same JVM, offering a single local
 * object-reference flavor.
 */
package main.gui.PacketManager;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

public class ContainerEntryTransferable implements Transferable {

	public ContainerEntryTransferable(ArrayList<ContainerEntry> data) {
		this.data.addAll(data);
		try {
			// If the flavor cannot be built, the error is only printed, and flavors[0] stays null.
			flavors[0] = new DataFlavor(ContainerEntry.class, "application/x-java-jvm-local-objectref;class=main.gui.PacketManager.ContainerEntry");
		} catch (Exception e) {
			System.out.println("ContainterEntryTransferable: unable to create data flavor");
		}
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// Compares by reference, so only the same DataFlavor instance returned by
		// getTransferDataFlavors counts as supported.
		return flavor == flavors[0];
	}

	@Override
	public ArrayList<ContainerEntry> getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		return data;
	}

	private ArrayList<ContainerEntry> data = new ArrayList<ContainerEntry>();
	private final DataFlavor[] flavors = new DataFlavor[1];

}
