/*
 * Carries an array of application tree nodes in a drag or clipboard transfer under one
 * local-object data flavor.
 */
package main.gui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class ApplicationsTransferable implements Transferable {

	public ApplicationsTransferable(ApplicationsTreeNode[] data) {
		this.data = data;
		try {
			// If this fails, flavors[0] stays null and no flavor is offered.
			flavors[0] = new DataFlavor(main.gui.ApplicationsTreeNode.class,
					"application/x-java-jvm-local-objectref;class=main.gui.ApplicationsTreeNode");
		} catch (Exception e) {
			System.out.println("ApplicationsTransferable: unable to create data flavor");
		}

	}

	public DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// Compares by reference, so only the flavor object from getTransferDataFlavors matches.
		if (flavor == flavors[0]) {
			return true;
		}
		return false;
	}

	public ApplicationsTreeNode[] getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		return data;
	}

	private ApplicationsTreeNode[] data = null;
	private final DataFlavor flavors[] = new DataFlavor[1];
}
