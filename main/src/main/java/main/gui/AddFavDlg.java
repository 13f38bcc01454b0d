/*
 * Shows a modal dialog over the main window that either adds one favorite under a folder of the
 * saved favorites tree or, when given no node, lets the user rearrange that tree by drag and drop.
 * In organize mode, OK applies the name field to the selected node. The constructor picks the mode
 * from its argument, loads the tree from file or starts an empty Favorites root, selects and
 * expands it, and locks the name field. OK adds or renames, saves the tree to file, rebuilds the
 * main window's favorites menu and closes; a failed save shows an error and leaves the dialog
 * open. setFavName and getPrevFavName swap the name field's text while remembering the text it
 * replaced.
 */
package main.gui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.DropMode;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultTreeModel;

import main.global.GlobalVar;

public class AddFavDlg extends JDialogX {

	/**
	 * A null node opens the dialog for organizing the favorites instead of adding one.
	 */
	public AddFavDlg(FavoritesTreeNode newNode) {
		// Modal and owned by the window in GlobalVar.appMain, the same object whose favorites menu
		// the OK handler rebuilds.
		super(GlobalVar.appMain, true);

		initComponents();

		// Pressing Enter in the dialog triggers OK.
		this.getRootPane().setDefaultButton(jButtonOk);

		// Stored before the tree loads; the OK handler reads it again to tell the two modes apart.
		this.newNode = newNode;
		if (this.newNode == null) {

			this.jLabelHeading.setText("Organize Favorites");
			this.jLabel4.setText("Organize your Favorties Menu.");

			this.favoritesTree1.setTransferHandler(new FavoritesTreeTransferHandler());
			this.favoritesTree1.setDragEnabled(true);
			this.favoritesTree1.setDropMode(DropMode.ON_OR_INSERT);

		} else {

			// Add mode starts the name field with the new node's own name.
			this.jTextName.setText(newNode.getName());

			this.favoritesTree1.setAddMode(true);
		}

		// pack has already run in initComponents, so centering uses the final size.
		this.setLocationRelativeTo(GlobalVar.appMain);

		// Nothing saved yet (loadFromFile's IOException) starts an empty "Favorites" root folder.
		// Saved favorites that fail to load are not caught here, so no empty tree is offered for
		// OK to save over them.
		try {
			this.favoritesTree1.loadFromFile();
		} catch (IOException ex) {
			FavoritesTreeNode root = new FavoritesTreeNode();
			root.setName("Favorites");
			root.setFolder(true);
			((DefaultTreeModel) this.favoritesTree1.getModel()).setRoot(root);
		}

		if (newNode == null) {
			// In organize mode the field shows the root's name. It is read after loading, so it is
			// either the stored root or the new Favorites one.
			this.jTextName.setText(((FavoritesTreeNode) this.favoritesTree1.getModel().getRoot()).getName());
		}

		// Row 0 is the root, so OK has a selection from the start: in add mode, if the user clicks
		// nothing else, the new node goes under the root.
		this.favoritesTree1.setSelectionRow(0);
		for (int i = 0; i < this.favoritesTree1.getRowCount(); i++) {
			this.favoritesTree1.expandRow(i);
		}

		// The field starts read-only in both modes, after both texts above are set; only
		// setFavName with editable true opens it for typing.
		this.jTextName.setEditable(false);

	}

	public void setFavName(String name, boolean editable) {
		// Copies the current text into prevName before replacing it. With the field showing Old,
		// setFavName("New", true) leaves Old in prevName and New in the field.
		prevName.setLength(0);
		prevName.append(this.jTextName.getText());
		this.jTextName.setEditable(editable);
		this.jTextName.setText(name);
	}

	public String getPrevFavName() {
		// Returns an empty string until setFavName has been called once.
		return prevName.toString();
	}

	/**
	 * Creates and lays out the dialog's components.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		jLabel3 = new javax.swing.JLabel();
		jLabelHeading = new javax.swing.JLabel();
		jLabel4 = new javax.swing.JLabel();
		jLabel1 = new javax.swing.JLabel();
		jTextName = new javax.swing.JTextField();
		jLabel5 = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();
		favoritesTree1 = new main.gui.FavoritesTree(this);
		jButtonOk = new javax.swing.JButton();
		jButtonCancel = new javax.swing.JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// The window title stays "Add Favorite" in organize mode too; the constructor changes only
		// the heading and the line below it.
		setTitle("Add Favorite");
		setResizable(false);

		jLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/main/Images/Favorites32.png"))); // NOI18N

		jLabelHeading.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
		jLabelHeading.setText("Add Favorite");

		// The <html> prefix makes the label render as HTML, which wraps long text within the
		// 279-pixel width the layout gives it.
		jLabel4.setText("<html>Adds this as a favorite.");

		jLabel1.setText("Name:");

		jLabel5.setText("Menu:");

		jScrollPane1.setViewportView(favoritesTree1);

		jButtonOk.setText("OK");
		jButtonOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonOkActionPerformed(evt);
			}
		});

		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonCancelActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								layout.createSequentialGroup().addComponent(jButtonOk, javax.swing.GroupLayout.PREFERRED_SIZE, 89, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jButtonCancel, javax.swing.GroupLayout.PREFERRED_SIZE, 89, javax.swing.GroupLayout.PREFERRED_SIZE)).addGroup(
								layout.createSequentialGroup().addComponent(jLabel3).addGap(10, 10, 10).addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabelHeading, javax.swing.GroupLayout.PREFERRED_SIZE, 240, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(
												jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, 279, javax.swing.GroupLayout.PREFERRED_SIZE))).addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								layout.createSequentialGroup().addComponent(jLabel1).addGap(11, 11, 11).addComponent(jTextName, javax.swing.GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)).addGroup(
								layout.createSequentialGroup().addComponent(jLabel5).addGap(12, 12, 12).addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE))).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addGroup(
								layout.createSequentialGroup().addComponent(jLabelHeading).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
										jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 36,
								javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(jTextName, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
								javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jLabel5).addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 252,
								javax.swing.GroupLayout.PREFERRED_SIZE)).addGap(20, 20, 20).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(jButtonOk).addComponent(jButtonCancel)).addContainerGap()));

		pack();
	}

	private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) {

		// getLastSelectedPathComponent() returns null when nothing is selected. In add mode the
		// node becomes the selected folder's last child, so a folder must be selected; in organize
		// mode the selected node, if any, takes the field text as its name.
		FavoritesTreeNode selected = (FavoritesTreeNode) this.favoritesTree1.getLastSelectedPathComponent();
		if (newNode != null) {
			if (selected == null) {
				JOptionPane.showMessageDialog(this, "Please select a folder.", "Favorites", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			selected.add(newNode);
		} else if (selected != null) {
			selected.setName(this.jTextName.getText());
		}

		// Saving comes after the tree edit so the file gets the change; on failure the dialog
		// stays open and the menu is not rebuilt.
		try {
			this.favoritesTree1.saveToFile();
		} catch (IOException io_ex) {
			JOptionPane.showMessageDialog(this, "Could not save favorites: " + io_ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The menu is rebuilt only after a successful save, so it matches what was just written.
		GlobalVar.appMain.buildFavoritesMenu();
		dispose();
	}

	private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {
		dispose();
	}

	/**
	 * The constructor sets this; null selects organize mode in both the constructor and the OK
	 * handler.
	 */
	FavoritesTreeNode newNode = null;
	/**
	 * The initial capacity is 250, but a StringBuffer grows past that, so longer names are kept
	 * whole.
	 */
	private StringBuffer prevName = new StringBuffer(250);
	private main.gui.FavoritesTree favoritesTree1;
	private javax.swing.JButton jButtonCancel;
	private javax.swing.JButton jButtonOk;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JLabel jLabelHeading;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTextField jTextName;

}
