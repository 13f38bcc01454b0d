/*
 * Shows a modal dialog for arranging application shortcuts held in an ApplicationsTree, and runs a
 * chosen shortcut. The constructors call init, which builds the components, enables drag and drop
 * on the tree, loads the stored tree or falls back to a single root folder, and expands every row.
 * The Close button only disposes the dialog. The static AppActionPerformed is the run path: it
 * takes the Application from a tree node and hands it to ApplicationRunCmd, showing a wait cursor
 * on the main window first when the application is marked to wait for completion.
 */
package main.gui;

import ipath.cmds.ApplicationRunCmd;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;

import javax.swing.DropMode;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultTreeModel;

import main.global.GlobalVar;

import project.api.data.Application;

public class AddAppDlg extends JDialogX {

	public AddAppDlg(JFrame parent) {
		// Modal, so a caller of setVisible(true) blocks until the dialog closes.
		super(parent, true);

		init();
		// Comes after init because init ends with pack, and centering uses the packed size;
		// centering first would place a window that has no size yet.
		setLocationRelativeTo(parent);
	}

	public AddAppDlg(JDialog parent) {
		super(parent, true);

		init();
		setLocationRelativeTo(parent);
	}

	public void init() {

		initComponents();

		// Overrides the "Add Favorite" title that initComponents sets, so this must stay after
		// that call.
		setTitle("Manage Fast Application Access");

		applicationsTree1.setTransferHandler(new ApplicationsTreeTransferHandler());
		applicationsTree1.setDragEnabled(true);
		// ON_OR_INSERT lets a drop land either on a node or between two nodes; the transfer
		// handler set above decides what each drop does.
		applicationsTree1.setDropMode(DropMode.ON_OR_INSERT);

		// No stored model: start with an empty root folder
		if (!applicationsTree1.loadModel(true)) {

			ApplicationsTreeNode rootNode = new ApplicationsTreeNode();
			Application root = new Application();
			root.setName("Fast Application Access");
			root.setFolder(true);
			rootNode.setUserObject(root);
			((DefaultTreeModel) applicationsTree1.getModel()).setRoot(rootNode);

		}
		// Row 0 is the root, so the tree opens with a selection.
		applicationsTree1.setSelectionRow(0);
		// getRowCount is read again on each pass, and expanding a row adds its children as new
		// rows after it, so nested folders get expanded too. For example, a root holding folder A,
		// which holds folder B, starts at 1 row, becomes 2 after row 0 expands and 3 after row 1
		// expands.
		for (int i = 0; i < applicationsTree1.getRowCount(); i++) {
			applicationsTree1.expandRow(i);
		}
	}

	/**
	 * Creates and lays out the dialog's components.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		jLabel3 = new javax.swing.JLabel();
		jLabelHeading = new javax.swing.JLabel();
		jButtonCancel = new javax.swing.JButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		applicationsTree1 = new main.gui.ApplicationsTree(this);

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Add Favorite");
		setResizable(false);

		jLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/faa24.png"))); // NOI18N

		jLabelHeading.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
		jLabelHeading.setText("Manage Fast Application Access");

		jButtonCancel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Exit16.png"))); // NOI18N
		jButtonCancel.setText("Close");
		jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonCancelActionPerformed(evt);
			}
		});

		jScrollPane1.setViewportView(applicationsTree1);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.TRAILING).addGroup(
								layout.createSequentialGroup().addComponent(jLabel3).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabelHeading, javax.swing.GroupLayout.PREFERRED_SIZE, 240,
										javax.swing.GroupLayout.PREFERRED_SIZE).addGap(0, 267, Short.MAX_VALUE)).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(jButtonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 89, javax.swing.GroupLayout.PREFERRED_SIZE))).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE).addGroup(
								layout.createSequentialGroup().addGap(11, 11, 11).addComponent(jLabelHeading))).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jScrollPane1,
						javax.swing.GroupLayout.DEFAULT_SIZE, 331, Short.MAX_VALUE).addGap(18, 18, 18).addComponent(jButtonCancel).addContainerGap()));

		pack();
	}

	private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {

		dispose();

	}

	/**
	 * Runs the application held by the node unless the meta modifier is down.
	 */
	public static void AppActionPerformed(ActionEvent evt, ApplicationsTreeNode node) {

		// The node's user object must be an Application; any other type throws ClassCastException
		// here.
		Application app = (Application) node.getUserObject();
		int keyModifiers = evt.getModifiers();
		// Runs only when the meta bit is clear. With META_MASK|SHIFT_MASK the mask test yields
		// META_MASK and nothing runs, while SHIFT_MASK alone yields 0 and the application runs.
		if ((keyModifiers & InputEvent.META_MASK) != InputEvent.META_MASK) {
			if (app.isWaitForCompletion()) {
				// Only applications marked to wait for completion get the wait cursor, and it is
				// set before the command starts.
				CursorControl.startWaitCursor(GlobalVar.appMain);
			}
			ApplicationRunCmd cmd = new ApplicationRunCmd();
			cmd.execute(app);
		}
	}

	private main.gui.ApplicationsTree applicationsTree1;
	private javax.swing.JButton jButtonCancel;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabelHeading;
	private javax.swing.JScrollPane jScrollPane1;
}
