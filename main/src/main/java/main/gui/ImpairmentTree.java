/*
 * Shows impairments in a drag-enabled tree whose root node wraps an ImpairmentRoot, and keeps that
 * tree in step with the system data. The constructor installs the transfer handler, model,
 * renderer and editor, then puts a placeholder child under the root. Build assembles a separate
 * sorted root node from GlobalVar.SystemData. Add, Revise and Remove each wrap their model edits
 * in updatingTree(true) and updatingTree(false), and find existing nodes by object id and type
 * through searchNode. Clicking the root node opens a menu for creating or pasting global
 * impairments, shown only when the user holds the add permission.
 */
package main.gui;

import ipath.cmds.ImpairmentAddImpairmentCmd;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DropMode;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.ImpairmentConstants;
import project.api.constants.SecurityConstants;
import project.api.data.BaseObject;
import project.api.data.Impairment;
import project.api.data.ImpairmentRoot;

public class ImpairmentTree extends BaseTree {

	public ImpairmentTree() {
		// Setup drag and drop
		this.setTransferHandler(new ImpairmentTreeTransferHandler());
		this.setDragEnabled(true);
		// DropMode.ON makes a drop land on a node rather than between nodes, so the transfer
		// handler reads its target as the last component of the drop path.
		this.setDropMode(DropMode.ON);

		// Create model
		BaseTreeModel impairmentModel = new BaseTreeModel(new BaseTreeNode(
				new ImpairmentRoot()), this);
		this.setModel(impairmentModel);

		// Assign cell renderer
		ImpairmentTreeRenderer r = new ImpairmentTreeRenderer();
		this.setCellRenderer(r);

		// Assign cell editior
		this.setCellEditor(new BaseTreeCellEditor(this, r));

		// Populate model
		BaseTreeNode impairmentNode = (BaseTreeNode) impairmentModel.getRoot();
		// This node's user object is a String, which is why the renderer checks the user object's
		// class before casting it to BaseObject.
		impairmentNode.add(new BaseTreeNode("Loading ..."));

	}

	/**
	 * Returns a new detached root node and does not touch this tree's model; insertSorted keeps
	 * the children ordered, and every impairment whose type is not the local constant is included.
	 */
	public static BaseTreeNode Build() {

		ImpairmentRoot impairmentRoot = new ImpairmentRoot();
		BaseTreeNode DefinedImpairmentsNode = new BaseTreeNode(impairmentRoot);

		ArrayList<Impairment> impairments = GlobalVar.SystemData
				.getAllImpairments();
		for (int i = 0; i < impairments.size(); i++) {
			// Packet impairments (type 1) are not listed
			if (impairments.get(i).getType() != ImpairmentConstants.I_IMPAIRMENT_GL_TYPE_LOCAL)
				DefinedImpairmentsNode.insertSorted(new BaseTreeNode(
						impairments.get(i)));
		}

		return (DefinedImpairmentsNode);
	}

	/**
	 * The flag calls bracket the insert; the private overload does the real work and is reused by
	 * Revise, which already holds the flag.
	 */
	public void Add(BaseObject o) {
		this.updatingTree(true);
		BaseTreeModel impairmentModel = (BaseTreeModel) this.getModel();

		Add(o, impairmentModel);
		this.updatingTree(false);
	}

	/**
	 * Only non-local Impairment objects get a node, placed in sorted order directly under the
	 * root; other objects are ignored, and no duplicate check is made, so two calls for one object
	 * give two nodes.
	 */
	private void Add(BaseObject o, BaseTreeModel impairmentModel) {

		BaseTreeNode rootNode = (BaseTreeNode) impairmentModel.getRoot();

		if (o instanceof Impairment) {
			if (((Impairment) o).getType() != ImpairmentConstants.I_IMPAIRMENT_GL_TYPE_LOCAL) {
				impairmentModel.insertNodeIntoSorted(
						new BaseTreeNode((Impairment) o), rootNode);
			}
		}
	}


	public void Revise(BaseObject o, boolean name_changed) {
		if (o == null)
			return;

		this.updatingTree(true);
		// The object is replaced by its current copy from the system data, so the tree reflects
		// stored values; if that lookup gives null, the instanceof test fails and only the flag is
		// reset.
		o = GlobalVar.SystemData.getDataObject(o.getObjectId(),
				o.getObjectType());

		BaseTreeModel impairmentModel = (BaseTreeModel) this.getModel();

		if (o instanceof Impairment) {
			BaseTreeNode node = this
					.searchNode(null, o.getObjectId(), o.getObjectType());
			if (node != null) {
				// A renamed node is removed and reinserted so its sorted position follows the new
				// name; its parent is read first because the removal detaches it. Otherwise
				// nodeChanged only refreshes its display.
				if (name_changed) {
					BaseTreeNode parentNode = (BaseTreeNode) node.getParent();
					impairmentModel.removeNodeFromParent(node);
					impairmentModel.insertNodeIntoSorted(node, parentNode);
				} else {
					impairmentModel.nodeChanged(node);
				}
			} else {
				// add to impairment folder
				if (((Impairment) o).getType() == ImpairmentConstants.I_IMPAIRMENT_GL_TYPE_GLOBAL)
					this.Add(o, impairmentModel);
			}
		}
		this.updatingTree(false);
	}


	public void Remove(BaseObject o) {
		if (o == null)
			return;

		this.updatingTree(true);
		BaseTreeModel impairmentModel = (BaseTreeModel) this.getModel();
		if (o instanceof Impairment) {
			BaseTreeNode node = this
					.searchNode(null, o.getObjectId(), o.getObjectType());
			if (node != null) {
				BaseTreeNode parent = (BaseTreeNode) node.getParent();
				// A node without a parent, such as the root, is never removed.
				if (parent != null) {
					impairmentModel.removeNodeFromParent(node);
				}
			}
		}
		this.updatingTree(false);
	}

	@Override
	public void openSpaceClicked(MouseEvent e) {
	}

	@Override
	public void nodeClicked(MouseEvent e, BaseTreeNode node) {
		// Only the root type yields a menu; impairment nodes give none. Any exception, for example
		// a String placeholder failing the cast to BaseObject, is swallowed, so the click then
		// does nothing.
		JPopupMenu menu = null;

		try {
			BaseObject obj = (BaseObject) node.getUserObject();
			switch (obj.getObjectType()) {
			case BaseObject.OBJ_TYPE_IMPAIRMENT_ROOT:
				menu = buildImpairmentFolderMenu(this, node);
				break;
			case BaseObject.OBJ_TYPE_IMPAIRMENT:
				menu = null;
				break;
			}

			// Display popup menu
			if (menu != null) {
				menu.show(e.getComponent(), e.getX(), e.getY());
			}
		} catch (Exception e1) {
		}
	}

	private JPopupMenu buildImpairmentFolderMenu(final JTree tree,
			BaseTreeNode node) {
		JPopupMenu menu = new JPopupMenu();

		// Constructing ImpairmentWizard runs its setup, which builds its own Impairment and shows
		// the modal wizard dialog.
		Action NewLoss = new AbstractAction("New Impairment...") {
			public void actionPerformed(ActionEvent e) {
				Impairment loss = new Impairment();
				loss.setType(ImpairmentConstants.I_IMPAIRMENT_GL_TYPE_GLOBAL);
				ImpairmentWizard wiz = new ImpairmentWizard();
			}
		};

		Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16) {
			public void actionPerformed(ActionEvent e) {
				// Each clipboard object is cast to Impairment and copied; a blank name skips that
				// object, while each kept copy gets the new name and global type and is sent to
				// the server through ImpairmentAddImpairmentCmd.
				ArrayList<BaseObject> imps = GlobalVar.clipboard
						.get(99);
				for (BaseObject imp : imps) {
					String name = GetStringDlg
							.getString("New Impairment",
									"Please enter an impairment name:",
									imp.getObjectName(), 50);
					if (!name.isEmpty()) {
						Impairment i = new Impairment((Impairment) imp);
						i.setObjectName(name);
						i.setType(ImpairmentConstants.I_IMPAIRMENT_GL_TYPE_GLOBAL); 
						ImpairmentAddImpairmentCmd cmd = new ImpairmentAddImpairmentCmd(false);
						cmd.Execute(GlobalVar.serverHandle, i);
					}
				}

			}
		};

		// Without the add permission the menu is returned with no entries.
		if (GlobalVar.userSecurity.checkImpairmentSecurityBit(SecurityConstants.I_SECURITY_IMPAIRMENT_ADD)) {
			menu.add(NewLoss);
			menu.addSeparator();
			menu.add(Paste);
		}

		// Disabling the Action also disables the menu item already built from it, so Paste shows
		// greyed when the clipboard holds no impairment.
		if (!GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_IMPAIRMENT)) {
			Paste.setEnabled(false);
		}

		return menu;
	}

}
