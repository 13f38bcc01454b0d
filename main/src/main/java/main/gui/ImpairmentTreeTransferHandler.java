/*
 * Handles drag and drop for the impairment tree. A drag packs the user objects of the selected
 * impairment nodes into a BaseObjectTransferable, offered only as a copy. A drop is accepted only
 * when canImport finds a named- or template-rule root as target and a rule as the first
 * transferred object. canImport stores the decoded data and the target in fields that importData
 * then reads, which is why importData calls canImport first. An accepted drop asks for a new name
 * for each rule and sends a renamed copy to the server with RuleAddRuleCmd.
 */
package main.gui;

import ipath.cmds.RuleAddRuleCmd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Impairment;
import project.api.data.Rule;

public class ImpairmentTreeTransferHandler extends TransferHandler {

	@Override
	public boolean canImport(TransferSupport support) {

		// Check for Impairment
		if (support
				.isDataFlavorSupported(new Impairment().getDataFlavor())) {

			// Get Drop location info
			JTree.DropLocation dropLocation = (JTree.DropLocation) support
					.getDropLocation();
			TreePath path = dropLocation.getPath();

			// Get transfer data
			Transferable transferable = support.getTransferable();
			try {
				// The data is read through the string flavor and cast to a BaseObject array; a
				// failed cast falls into the general catch.
				transferData = (BaseObject[]) transferable
						.getTransferData(DataFlavor.stringFlavor);

				// Get Target object
				BaseTreeNode node = (BaseTreeNode) path.getLastPathComponent();
				targetObject = (BaseObject) node.getUserObject();
			} catch (IOException e) {
				return false;
			} catch (UnsupportedFlavorException e) {
				return false;
			} catch (Exception e) {
				return false;
			}

			int targetType = targetObject.getObjectType();
			// Only the first element's type decides for the whole array.
			int transferType = transferData[0].getObjectType();

			// Import based on types
			switch (targetType) {
			case BaseObject.OBJ_TYPE_RULES_NAMED_ROOT:
			case BaseObject.OBJ_TYPE_RULES_TEMPLATE_ROOT:
				if (transferType == BaseObject.OBJ_TYPE_RULE) {
					return true;
				}
				break;

			}

		}

		return false;
	}

	@Override
	public boolean importData(TransferSupport support) {
		if (canImport(support)) {
			int type = 0;
			// Rule type 0 is used for the named root and 2 for the template root.
			switch (targetObject.getObjectType()) {
			case BaseObject.OBJ_TYPE_RULES_NAMED_ROOT:
				type = 0;
				break;
			case BaseObject.OBJ_TYPE_RULES_TEMPLATE_ROOT:
				type = 2;
				break;
			}

			Rule[] rule = (Rule[]) transferData;

			// Importing rules
			for (int i = 0; i < rule.length; i++) {

				// add a copy of the rule under a new name
				String name = GetStringDlg.getString("New Rule",
						"Please enter a Rule name:",
						rule[i].getObjectName(), 50);
				// A blank name skips that rule; the method still returns true even when every name
				// was blank.
				if (!name.isEmpty()) {
					Rule r = new Rule(rule[i]);
					r.setObjectName(name);
					r.setType(type);
					RuleAddRuleCmd cmd = new RuleAddRuleCmd(false);
					cmd.Execute(GlobalVar.serverHandle, r, false);
				}
			}
			return true;
		}

		return false;
	}

	/**
	 * This method sets the data for each node to be transfered
	 */
	protected Transferable createTransferable(JComponent c) {
		// The lead selection decides: only when it holds an impairment are all selected nodes
		// collected. Any other lead type, or an exception such as no selection or a non-Impairment
		// among the selected nodes, returns null so no drag starts; a non-JTree component also
		// gives null.
		Transferable t = null;
		if (c instanceof JTree) {
			try {
				TreePath treePath = ((JTree) c).getSelectionPath();
				BaseTreeNode node = (BaseTreeNode) treePath
						.getLastPathComponent();
				BaseObject obj = (BaseObject) node.getUserObject();
				BaseObjectTransferable transferable = null;
				TreePath[] treePaths = ((JTree) c).getSelectionPaths();

				switch (obj.getObjectType()) {
				case BaseObject.OBJ_TYPE_IMPAIRMENT:
					ArrayList<BaseObject> impairments = new ArrayList<BaseObject>();
					for (int i=0; i < treePaths.length; i++) {
					impairments.add( (Impairment) ((BaseTreeNode)treePaths[i].getLastPathComponent() ).getUserObject());
					}
					transferable = new BaseObjectTransferable(impairments);
					t = transferable;
					break;
				default:
					return null;
				}
			} catch (Exception e) {
				return null;
			}
		}
		return t;
	}

	public int getSourceActions(JComponent c) {
		// Only copy is offered, so a drag never removes the source node.
		return TransferHandler.COPY;
	}

	// Helper method to check for DataFlavor
	private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor) {
		// Returns true on the first flavor equal to the one sought; an empty array gives false.
		for (int i = 0; i < flavors.length; i++) {
			if (flavor.equals(flavors[i])) {
				return true;
			}
		}
		return false;
	}

	// Data collection during drag and drop
	private BaseObject[] transferData = new BaseObject[] {};
	/**
	 * These fields are written by canImport and read by importData; transferData starts as an
	 * empty array and targetObject as null.
	 */
	private BaseObject targetObject = null;
}
