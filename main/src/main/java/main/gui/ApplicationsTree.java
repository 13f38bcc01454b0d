/*
 * Tree of external tools (folders and applications) kept as one XMLEncoder text in
 * GlobalVar.ExternalToolsStr. loadModel decodes that text, after isStoredTools accepts it, and can
 * hide applications the current user may not see; the popup menu copies, pastes, adds, renames and
 * deletes nodes. An added folder or a deletion changes the displayed tree, then repeats the change
 * on a fresh unfiltered tree found by findPath and stores that tree through saveModel, so items
 * hidden by filtering stay in the saved text. Both trees match nodes by name and folder flag, not
 * by object identity.
 */
package main.gui;

import ipath.cmds.SetExternalToolsCmd;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;
import javax.xml.parsers.SAXParserFactory;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.ApplicationConstants;
import project.api.data.Application;
import project.api.data.BaseObject;
import project.api.data.User;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ApplicationsTree extends BaseTree {
	
	public ApplicationsTree(){
		
	}
	
	public ApplicationsTree(AddAppDlg dlg){
		parent = dlg;
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		addMouseListener(createMouseListener(this));
		ApplicationsTreeRenderer renderer = new ApplicationsTreeRenderer();
		setCellRenderer(renderer);
		setCellEditor(new BaseTreeCellEditor(this, renderer));
	}
	
	public void saveModel(JDialog dlg, int action, String name, String oldname){
		// The whole model, root and all nodes, is encoded to XML and handed to SetExternalToolsCmd
		// with the action code and the names.
		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(xml);
		encoder.writeObject(getModel());
		encoder.close();
		// A null dialog is allowed, as when the popup menu saves a new folder.
		if(dlg != null){
			CursorControl.stopWaitCursor(dlg);
		}
		ipath.cmds.SetExternalToolsCmd cmd = new ipath.cmds.SetExternalToolsCmd(dlg);
		cmd.Execute(xml.toString(), action, name, oldname);
	}
	
	public boolean loadModel(boolean filter){
		if(isStoredTools(main.global.GlobalVar.ExternalToolsStr)){
			ByteArrayInputStream xmlStream = new ByteArrayInputStream(main.global.GlobalVar.ExternalToolsStr.getBytes());
			XMLDecoder decoder = new XMLDecoder(xmlStream);
			DefaultTreeModel model = (DefaultTreeModel)decoder.readObject();
			decoder.close();
			if(filter){
				// Administrators see every application; other users see applications that are
				// shared with all or that carry their own user id.
				boolean admin = main.global.GlobalVar.currentUser.getSecurityLevel().equals("Administrator");
				Enumeration enumer = ((ApplicationsTreeNode) model.getRoot()).breadthFirstEnumeration();
				while(enumer.hasMoreElements()){
					ApplicationsTreeNode node = (ApplicationsTreeNode)enumer.nextElement();
					Application app = (Application)node.getUserObject();
					// Folders are never removed, so the tree structure survives filtering.
					if(!app.isFolder() && !app.isVisableToAll() && app.getUserId() != main.global.GlobalVar.currentUser.getUserId() && !admin){
						model.removeNodeFromParent(node);
						// Removing a node invalidates the running enumeration, so it restarts from
						// the root; already kept nodes are visited again but are kept again.
						enumer = ((ApplicationsTreeNode) model.getRoot()).breadthFirstEnumeration();
					}
				}
			}
			setModel(model);

			return true;
		} else {
			// No stored tools: the tree starts from the empty root folder, so the trees built to
			// save a change find their folders too.
			ApplicationsTreeNode rootNode = new ApplicationsTreeNode();
			Application root = new Application();
			root.setName("Fast Application Access");
			root.setFolder(true);
			rootNode.setUserObject(root);
			setModel(new DefaultTreeModel(rootNode));
			return false;
		}
	}
	
	public void setAddMode(boolean mode){
		addMode = mode;
	}

	public void setSelectionPath(TreePath path){
		if(path == null) return;		
		ApplicationsTreeNode node = (ApplicationsTreeNode)path.getLastPathComponent();
		super.setSelectionPath(path);
	}
	
	private MouseListener createMouseListener(ApplicationsTree owner) {
		final ApplicationsTree tree = owner;
		MouseListener mouseListener = new MouseAdapter() {
			private void showMenuIfPopupTrigger(MouseEvent e) {
				if (e.isPopupTrigger()) {
					// retrieve the current selected node
					TreePath selPath = getPathForLocation(e.getX(), e.getY());
					// A null path is ignored by the override, and the menu is then not shown.
					tree.setSelectionPath(selPath);
					if (selPath == null) return;
					try {
						final ApplicationsTreeNode node = (ApplicationsTreeNode) selPath.getLastPathComponent();
						final Application app = (Application)node.getUserObject();
						final User usr = GlobalVar.SystemData.getUser(app.getUserId());
						
						boolean canRevise;
						// Root can be revised before the security bits are checked; other nodes
						// need the owner's name to match the current user's, or the Administrator
						// level.
						if (node.isRoot()) {
							canRevise = true;
						} else {
							canRevise = ((usr != null && GlobalVar.currentUser.getName().equals(
									usr.getName())) || GlobalVar.currentUser
									.getSecurityLevel()
									.equals("Administrator"));
						}

						JPopupMenu menu = new JPopupMenu();
						Action copy = new AbstractAction("Copy",
								GlobalImages.copyIcon16) {
							public void actionPerformed(ActionEvent e) {
								// Stores a copy, so later edits to the node do not change the
								// clipboard.
								clipboardApplicaiton = new Application((Application) node.getUserObject());
							}
						};
						
						Action paste = new AbstractAction("Paste",
								GlobalImages.pasteIcon16) {
							public void actionPerformed(ActionEvent e) {
								AddAppDlg1 dlg = new AddAppDlg1(true, parent, (DefaultTreeModel)getModel(), node, clipboardApplicaiton);
								dlg.setVisible(true);
							}
						};

						Action newFolder = new AbstractAction("Folder",
								GlobalImages.group_icon16) {
							public void actionPerformed(ActionEvent e) {
								String name = GetStringDlg.getString(tree, "New Folder",
										"Please enter a New Folder name:", "", 40);
								if (!name.isEmpty()) {
									ApplicationsTreeNode newFolderNode = new ApplicationsTreeNode();
									Application newFolder = new Application();
									newFolder.setFolder(true);
									newFolder.setName(name);
									newFolder.setUserId(GlobalVar.currentUser
											.getUserId());
									newFolderNode.setUserObject(newFolder);
									((DefaultTreeModel) tree.getModel())
											.insertNodeInto(newFolderNode, node,
													node.getChildCount());
									TreePath path = new TreePath(newFolderNode.getPath());
									tree.setSelectionPath(path);
									// A fresh unfiltered tree is loaded and changed in the same
									// way, so saving it keeps applications this user cannot see.
									ApplicationsTree fullTree = new ApplicationsTree();
									fullTree.loadModel(false);
									// The parent folder is looked up by its path of names; if it
									// is missing from the stored tree nothing is saved.
									ApplicationsTreeNode folder = findPath(fullTree, node.getPath());
									if (folder != null) {
										ApplicationsTreeNode nf = new ApplicationsTreeNode();
										// The stored tree gets its own node copied from the new
										// one, not the node that lives in the displayed tree.
										nf.copy(newFolderNode);
										((DefaultTreeModel) fullTree.getModel())
												.insertNodeInto(nf, folder,
														folder.getChildCount());
										fullTree.saveModel(null, 0, "", "");
									}
								}
							}
						};
						
						Action rdp = new AbstractAction("Remote Desktop", ApplicationConstants.rdp) {
							public void actionPerformed(ActionEvent e) {
								AddAppDlg1 dlg = new AddAppDlg1(true, parent, (DefaultTreeModel)getModel(), node, new Application(0));
								dlg.setVisible(true);
							}
						};
						
						Action cmd = new AbstractAction("Local Cmd", ApplicationConstants.cmdline) {
							public void actionPerformed(ActionEvent e) {
								AddAppDlg1 dlg = new AddAppDlg1(true, parent, (DefaultTreeModel)getModel(), node, new Application(1));
								dlg.setVisible(true);
							}
						};
						
						Action url = new AbstractAction("URL", ApplicationConstants.browser) {
							public void actionPerformed(ActionEvent e) {
								AddAppDlg1 dlg = new AddAppDlg1(true, parent, (DefaultTreeModel)getModel(), node, new Application(2));
								dlg.setVisible(true);
							}
						};
						
						Action ssh = new AbstractAction("SSH Cmd", ApplicationConstants.ssh) {
							public void actionPerformed(ActionEvent e) {
								AddAppDlg1 dlg = new AddAppDlg1(true, parent, (DefaultTreeModel)getModel(), node, new Application(3));
								dlg.setVisible(true);
							}
						};
						Action Edit = new AbstractAction("Properties",
								GlobalImages.propertiesIcon16) {
							public void actionPerformed(ActionEvent e) {
								AddAppDlg1 dlg = new AddAppDlg1(false, parent, (DefaultTreeModel)getModel(), node, (Application)node.getUserObject());
								dlg.setVisible(true);
							}
						};

						Action delete = new AbstractAction("Delete",
								GlobalImages.deleteIcon16) {
							public void actionPerformed(ActionEvent e) {
								int confirm;
								if (((Application)node.getUserObject())
										.isFolder()) {
									confirm = JOptionPane
											.showConfirmDialog(
													tree,
													"Are you sure you want to delete this folder?",
													"QUESTION",
													JOptionPane.YES_NO_OPTION,
													JOptionPane.QUESTION_MESSAGE);
								} else {
									confirm = JOptionPane
											.showConfirmDialog(
													tree,
													"Are you sure you want to delete this item?",
													"QUESTION",
													JOptionPane.YES_NO_OPTION,
													JOptionPane.QUESTION_MESSAGE);
								}
								if (confirm == JOptionPane.YES_OPTION) {
									delete(node);
								}
							}

							public void delete(ApplicationsTreeNode node) {
								if (((Application)node.getUserObject())
										.isFolder()
										&& node.getChildCount() > 0) {
									// Children are removed last to first so the indexes still to
									// visit do not shift; once emptied, the folder calls delete
									// again and takes the leaf branch.
									for (int x = node.getChildCount() - 1; x >= 0; x--) {
										delete((ApplicationsTreeNode) node
												.getChildAt(x));
									}
									delete(node);
								} else {
									String name = ((Application)node.getUserObject())
											.getName();
									ApplicationsTreeNode parent = (ApplicationsTreeNode) node.getParent();
									// The path is taken before removal, because a detached node's
									// path no longer reaches the root.
									TreeNode[] nodePath = node.getPath();
									node.removeFromParent();
									((DefaultTreeModel) tree.getModel())
											.nodeStructureChanged(parent);
									tree.setSelectionPath(new TreePath(parent
											.getPath()));
									ApplicationsTree fullTree = new ApplicationsTree();
									fullTree.loadModel(false);
									ApplicationsTreeNode n = findPath(fullTree, nodePath);
									if (n != null) {
										ApplicationsTreeNode nparent = (ApplicationsTreeNode) n
												.getParent();
										n.removeFromParent();
										((DefaultTreeModel) fullTree.getModel())
												.nodeStructureChanged(nparent);
									}
									// Every removed node is saved on its own, with action 3 and
									// its name; a folder with two applications triggers three
									// saves.
									fullTree.saveModel(tree.parent, 3, name, "");
								}
							}
						};

						Action rename = new AbstractAction("Rename",
								GlobalImages.editIcon16) {
							public void actionPerformed(ActionEvent e) {
								TreePath path = tree.getSelectionPath();
								if (path != null) {
									tree.setEditable(true);
									tree.startEditingAtPath(path);
									// Ends the edit, not cancels it, when editing is interrupted,
									// so the typed name is kept.
									tree.setInvokesStopCellEditing(true);
								}
							}
						};

						// security bits: 1 = add, 2 = change, 4 = delete
						boolean canAdd = GlobalVar.userSecurity.checkPimSecurityBit(1);
						// Changing also needs security bit 2, on top of the ownership check above.
						canRevise = canRevise && GlobalVar.userSecurity.checkPimSecurityBit(2);
						boolean canDelete = GlobalVar.userSecurity.checkPimSecurityBit(4);
						
						JMenu newMenu = new JMenu("New");

						// Folders offer paste and the New submenu; applications offer copy.
						if (((Application)node.getUserObject()).isFolder()) {
							paste.setEnabled(clipboardApplicaiton != null && canAdd);
							menu.add(paste);
							menu.addSeparator();

							newFolder.setEnabled(canAdd);
							newMenu.add(newFolder);
							newMenu.addSeparator();

							rdp.setEnabled(canAdd);
							newMenu.add(rdp);

							cmd.setEnabled(canAdd);
							newMenu.add(cmd);

							ssh.setEnabled(canAdd);
							newMenu.add(ssh);

							url.setEnabled(canAdd);
							newMenu.add(url);

							menu.add(newMenu);

							if (!node.isRoot()) {
								menu.addSeparator();
							}
						} else {
							menu.add(copy);
							copy.setEnabled(canRevise);
							menu.addSeparator();
						}

						// The root cannot be deleted or renamed.
						if (!node.isRoot()) {
							delete.setEnabled(canDelete && canRevise);
							menu.add(delete);

							rename.setEnabled(canRevise);
							menu.add(rename);

							if (!((Application)node.getUserObject()).isFolder()) {
								menu.addSeparator();
								menu.add(GuiActions.getGotoFaaAction(
										(BaseObject) node.getUserObject(),
										parent));
								menu.addSeparator();
								menu.add(Edit);
							}
						}
						menu.show(e.getComponent(), e.getX(), e.getY());
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}

			public void mousePressed(MouseEvent mouseEvent) {
				showMenuIfPopupTrigger(mouseEvent);
			}

			public void mouseReleased(MouseEvent mouseEvent) {
				showMenuIfPopupTrigger(mouseEvent);
			}
		};

		return mouseListener;
	}

	public ApplicationsTreeNode find(String name){
		// Breadth-first, so the match closest to the root wins; null when no name matches.
		Enumeration enumer = ((ApplicationsTreeNode) getModel().getRoot()).breadthFirstEnumeration();
		while(enumer.hasMoreElements()){
			ApplicationsTreeNode node = (ApplicationsTreeNode)enumer.nextElement();
			if(((Application)node.getUserObject()).getName().equals(name)){
				return node;
			}
		}
		return null;
	}
	
	static ApplicationsTreeNode findPath(ApplicationsTree t, TreeNode[] path){
		// Index 0 of path is the root, which always matches; for example root, folder "Tools",
		// application "ping" leads to the root's folder child named Tools, then to its application
		// child named ping.
		ApplicationsTreeNode cur = (ApplicationsTreeNode) t.getModel().getRoot();
		for (int i = 1; i < path.length && cur != null; i++) {
			Application want = (Application)((ApplicationsTreeNode) path[i]).getUserObject();
			ApplicationsTreeNode next = null;
			for (int c = 0; c < cur.getChildCount() && next == null; c++) {
				ApplicationsTreeNode child = (ApplicationsTreeNode) cur.getChildAt(c);
				Application a = (Application) child.getUserObject();
				if (a.isFolder() == want.isFolder() && a.getName().equals(want.getName())) {
					next = child;
				}
			}
			// One unmatched step leaves cur null and ends the loop, so the result is null.
			cur = next;
		}
		return cur;
	}
	
	public static boolean exists(String name){
		// Checks a name in the stored text, not in the displayed model, so applications hidden by
		// filtering count too.
		if(isStoredTools(main.global.GlobalVar.ExternalToolsStr)){
			ByteArrayInputStream xmlStream = new ByteArrayInputStream(main.global.GlobalVar.ExternalToolsStr.getBytes());
			XMLDecoder decoder = new XMLDecoder(xmlStream);
			DefaultTreeModel model = (DefaultTreeModel)decoder.readObject();
			Enumeration enumer = ((ApplicationsTreeNode) model.getRoot()).breadthFirstEnumeration();
			while(enumer.hasMoreElements()){
				ApplicationsTreeNode node = (ApplicationsTreeNode)enumer.nextElement();
				if(((Application)node.getUserObject()).getName().equals(name)){
					return true;
				}
			}
			return false;
		} else {
			return false;
		}	
	}
	
	/**
	 * Whether the text is stored tools that hold only what saveModel writes: the tree model, its
	 * nodes and their applications, the nodes' add calls and the properties those classes set.
	 * Every user's tools are decoded from it, and the decoder builds any object and calls any
	 * method that the text names, so other text is not decoded and counts as no stored tools.
	 */
	public static boolean isStoredTools(String xml){
		// Quick reject: without an XML declaration the text is not parsed at all.
		if(!xml.startsWith("<?xml")) return false;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// DOCTYPE declarations are refused, so no entity can bring outside text into the
			// parse.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes()), new DefaultHandler(){
				public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
					// Only element names that XMLEncoder writes pass; any other element fails the
					// whole text.
					boolean written = Arrays.asList("java", "object", "void", "null", "string", "char", "boolean",
							"byte", "short", "int", "long", "float", "double").contains(qName);
					for(int i = 0; written && i < attributes.getLength(); i++){
						String name = attributes.getQName(i);
						String value = attributes.getValue(i);
						if(name.equals("class")){
							// The root java element must name XMLDecoder; any other class
							// attribute must be one of TOOLS_CLASSES.
							written = qName.equals("java") ? value.equals(XMLDecoder.class.getName()) : isToolsClass(value);
						} else if(name.equals("method")){
							// Only add calls pass, so for example void method="add" is accepted
							// and void method="setName" is rejected.
							written = value.equals("add");
						} else if(name.equals("property")){
							written = isToolsProperty(value);
						} else {
							written = Arrays.asList("version", "id", "idref", "code").contains(name);
						}
					}
					// The exception ends parsing and makes the method return false.
					if(!written) throw new SAXException("<" + qName + "> is not written by saveModel");
				}
			});
			return true;
		} catch(Exception e){
			return false;
		}
	}
	
	/** Whether className names one of the classes of the stored tools. */
	private static boolean isToolsClass(String className){
		for(Class<?> c : TOOLS_CLASSES){
			if(c.getName().equals(className)) return true;
		}
		return false;
	}
	
	/** Whether one of the classes of the stored tools can set property. */
	private static boolean isToolsProperty(String property) throws SAXException {
		try {
			for(Class<?> c : TOOLS_CLASSES){
				// A property passes only when at least one of the three classes has a setter for
				// it.
				for(PropertyDescriptor p : Introspector.getBeanInfo(c).getPropertyDescriptors()){
					if(p.getName().equals(property) && p.getWriteMethod() != null) return true;
				}
			}
		} catch(IntrospectionException e){
			// Wrapped so that, in isStoredTools, a failed introspection rejects the text like any
			// other check.
			throw new SAXException(e);
		}
		return false;
	}
	
	/** The classes that saveModel writes: the tree model, its nodes and their applications. */
	private static final Class<?>[] TOOLS_CLASSES = {DefaultTreeModel.class, ApplicationsTreeNode.class, Application.class};
	
	/**
	 * Set through setAddMode.
	 */
	boolean addMode = false;
	AddAppDlg parent = null;

	/**
	 * Filled by the Copy action and used by Paste; Paste is disabled while it is null.
	 */
	Application clipboardApplicaiton = null;
	
}
