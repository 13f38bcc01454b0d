/*
 * Wraps an array of FavoritesTreeNode for Swing data transfer under the one flavor built in the
 * constructor; getTransferData returns that same array whatever flavor it is given.
 */
package main.gui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class FavoritesTransferable implements Transferable {
	public FavoritesTransferable(FavoritesTreeNode[]data) {
		this.data = data;
		try {
			/* Add the FavoritesTreeNode class to the data flavor */
			String mimeType = DataFlavor.javaJVMLocalObjectMimeType + ";class=main.gui.FavoritesTreeNode";
			// If this throws, the message is printed and flavors[0] stays null.
			flavors[0] = new DataFlavor(FavoritesTreeNode.class, mimeType);
		} catch (Exception e) {
			System.out.println("FavoritesTransferable: unable to create data flavor");
		}
	}
	
	public DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}
	
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		// Compares by reference, so only the object from getTransferDataFlavors matches, not an
		// equal flavor built elsewhere.
		if (flavor == flavors[0]) {
			return true;
		}
		return false;
	}
	
	public FavoritesTreeNode[] getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		
		return data;
	}
	
	/* Vars are below here */
	private FavoritesTreeNode[] data = null;
	private final DataFlavor[] flavors = new DataFlavor[1];
	
}
