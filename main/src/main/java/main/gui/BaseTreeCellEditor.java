/*
 * Lets the user rename tree nodes in place, fitting the text field, its icon and its length limit
 * to the kind of object being edited. determineOffset runs as an edit begins. For a subport it
 * cuts the text after the last dot from the name so that only the base is edited, and keeps the
 * subport, its node, the old full name and the cut suffix in fields. The listener added in the
 * constructor reads those fields when editing stops or is canceled. It either restores the subport
 * name, or, in an ApplicationsTree, renames the application in the shown tree and in a freshly
 * loaded full tree and saves that tree. Both listener paths clear the subport flag and make the
 * tree read-only again.
 */
package main.gui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.plaf.FontUIResource;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellEditor;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.SwitchConstants;
import project.api.data.Application;
import project.api.data.BaseObject;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.DomainMember;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.IngressMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Subport;

/**********************************************************************
 * PURPOSE: 		base class for tree cell editor
 **********************************************************************/
public class BaseTreeCellEditor extends DefaultTreeCellEditor 
{
	/**
	 * Subport being edited; reset to null on every determineOffset call and set only in its
	 * subport branch, so the listener only acts on the most recently prepared subport.
	 */
	private Subport sp = null;
	/**
	 * Full subport name, suffix included, from before the edit; stays empty when the name has no
	 * dot past index 0, and then the listener leaves the subport alone.
	 */
	private String oldSpName = "";
	/**
	 * Text after the last dot of the subport name, e.g. "10" for "1/2.10"; it may be empty when
	 * the name ends in a dot.
	 */
	private String subPortSuffix = "";
	/**
	 * Node found for the edited subport, refreshed by the listener once the name is settled.
	 */
	private BaseTreeNode subportNode = null;
	/**
	 * Application node taken in determineOffset and renamed by the listener when editing stops.
	 */
	private BaseTreeNode appNode = null;
	/**
	 * Set when a subport edit is prepared, so that a repeated determineOffset call during the same
	 * edit does not cut the suffix a second time; both listener callbacks clear it.
	 */
	private boolean alreadyEditingSubport = false;
	/**
	 * Same tree as the superclass holds, kept as a BaseTree for updatingTree, searchNode and
	 * setEditable.
	 */
	private BaseTree myTree = null;
	private DefaultTreeCellRenderer myRenderer = null;

	public BaseTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer) 
	{
		super(tree, renderer);
		// The listener reads myTree only when an edit ends, so assigning it on the next line is
		// early enough.
		addCellEditorListener(CreateCellEditorListener(this));
		myTree = (BaseTree)tree;
	}

	/**************************************************************
	 * METHOD: CreateCellEditorListener(BaseTreeCellEditor val)
	 * 
	 * PURPOSE: this function creates a cell editor listener,
	 * with overridden 'editingStopped' and 'editingCanceled' 
	 * functionality to perform necessary actions, such as saving
	 * data when an edit is completed.
	 * 
	 * PARAMETERS:
	 * 		val: BaseTreeCellEditor
	 * 
	 * RETURNS: CellEditorListener
	 **************************************************************/
	private CellEditorListener CreateCellEditorListener(BaseTreeCellEditor val)
	{
		BaseTreeCellEditor editor = val;
		CellEditorListener c = 
				new CellEditorListener()
		{
			@Override 
			public void editingStopped(ChangeEvent ce)
			{
				// Runs only for a subport whose suffix was cut: it rebuilds the full name from the
				// edited base and compares it with the old one.
				if ((sp != null) && (!oldSpName.isEmpty()))
				{
					// updatingTree brackets the node refresh so the tree knows the change comes
					// from this editor.
					myTree.updatingTree(true);
					String newName;
					// Example: old name "p1.5", suffix "5", base still "p1" gives "p1.5", which
					// equals the old name, so the full name is put back. A name ending in "." has
					// an empty suffix, which takes the else branch.
					if (subPortSuffix.length() > 0)
						newName = sp + "." + subPortSuffix;
					else
						newName = sp.toString();
					if (oldSpName.equals(newName))
						sp.setObjectName(oldSpName);
					BaseTreeModel model = (BaseTreeModel) myTree.getModel();
					model.nodeChanged(subportNode);
					myTree.updatingTree(false);
				}
				else
				if (myTree instanceof ApplicationsTree)
				{
					// The typed text; if it matches the current name nothing is renamed or saved.
					String appName = (String) editor.getCellEditorValue();
					if (!((Application)appNode.getUserObject()).getName().equals(appName))
					{
						// A name already in use is refused with a dialog, and the node keeps its
						// name.
						if (ApplicationsTree.exists(appName))
							JOptionPane.showMessageDialog(tree, "Name already in use!", "ERROR", JOptionPane.ERROR_MESSAGE);
						else
						{
							String oldAppName = ((Application)appNode.getUserObject()).getName();
							// track in full application tree, and write out the update.
							ApplicationsTree fullTree = new ApplicationsTree();
							fullTree.loadModel(false);
							// The lookup follows the edited node's path before the rename, because
							// the freshly loaded full tree still holds the old names.
							ApplicationsTreeNode n = ApplicationsTree.findPath(fullTree, appNode.getPath());
							((Application)appNode.getUserObject()).setName(appName);
							((DefaultTreeModel)tree.getModel()).nodeChanged(appNode);

							((Application)n.getUserObject()).setName(appName);
							((DefaultTreeModel)fullTree.getModel()).nodeChanged(n);
							// Folders and plain applications are saved with different arguments;
							// only a non-folder passes the new and old names.
							if (((Application)n.getUserObject()).isFolder())
								fullTree.saveModel(null, 0, "", "");
							else
								fullTree.saveModel(null, 2, appName, oldAppName);
						}
					}
				}
				// Both end paths reset the subport guard and make the tree read-only, so each edit
				// needs the tree to be made editable again.
				alreadyEditingSubport = false;
				myTree.setEditable(false);
			}

			@Override 
			public void editingCanceled(ChangeEvent ce)
			{
				if ((sp != null) && (!oldSpName.isEmpty()))
				{
					sp.setObjectName(oldSpName);
				}
				alreadyEditingSubport = false;
				myTree.setEditable(false);
			}
		};

		return c;    	
	}


	@Override
	public Object getCellEditorValue()
	{
		// Reads the text of the DefaultCellEditor built in createTreeCellEditor; the cast relies
		// on that editor being the real one.
		return ((DefaultCellEditor)realEditor).getCellEditorValue();
	}

	@Override
	protected void determineOffset(JTree tree, Object value,
			boolean isSelected, boolean expanded, boolean leaf, int row) {
		// The component is always the DefaultExtTextField made by createTreeCellEditor.
		DefaultExtTextField e = (DefaultExtTextField)((DefaultCellEditor)realEditor).getComponent();
		// Subport mode is cleared on every call and switched on again only in the subport branch
		// below.
		e.setSubportEdit(false);

		sp = null;
		if (renderer != null) 
		{
			editingIcon = null;

			BaseTreeNode    node = (BaseTreeNode) value;
			Object userObj = node.getUserObject();
			BaseObject obj = null;
			// Plain String user objects leave obj null, so no icon is chosen and the offset is
			// just the icon-text gap.
			if (!userObj.getClass().equals(String.class))
				obj = (BaseObject) userObj;

			if (obj != null)
			{
				// Port case
				if (obj.getObjectType() == BaseObject.OBJ_TYPE_PORT)
				{
					Port port = (Port)obj;
					Pim pim = GlobalVar.SystemData.getPim(port);

					editingIcon = (port.getIcon(false, pim, (tree instanceof SystemTree)));
					e.setTextLimit(50);
				}
				// Subport case
				else
					if (obj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT)
					{
						// A second call during the same subport edit skips this block, so the name
						// is not cut twice and the text limit is kept.
						if (!alreadyEditingSubport)
						{
							alreadyEditingSubport = true;
							subPortSuffix = "";
							oldSpName = "";
							BaseTreeNode portNode = null;
							// The node is searched by id and type across the whole tree, and its
							// parent gives the port, either directly or through a DomainMember.
							subportNode = myTree.searchNode(null, obj.getObjectId(), obj.getObjectType());
							if (subportNode != null)
							{
								portNode = (BaseTreeNode) subportNode.getParent();
								Port port = null;
								if (portNode.getUserObject() instanceof DomainMember)
								{
									DomainMember mbr = (DomainMember)portNode.getUserObject();
									if (mbr.getMemberType() == BaseObject.OBJ_TYPE_PORT)
										port = (Port)mbr.getMemberObject();
								}
								else
									if (portNode.getUserObject() instanceof Port)
										port = (Port)portNode.getUserObject();

								Port connToPort = GlobalVar.SystemData.getPort(port.getConnInfo().getConnectedToName());
								Pim pim = GlobalVar.SystemData.getPim(port.getSwitchHandle(), port.getAddress().getChassisNumber(), port.getAddress().getPimNumber());
								sp = (Subport)obj;
								editingIcon = sp.getIcon(false, port, connToPort, pim);
								e.setSubportEdit(true);
								// The cut happens only when a dot follows the first character; a
								// name like "1/2.10" gives index 3, suffix "10", old name "1/2.10"
								// and the editable name "1/2".
								int lastDotIndex = sp.getName().lastIndexOf('.');
								if (lastDotIndex > 0)
								{
									subPortSuffix = sp.getName().substring(lastDotIndex+1);
									subportNode.subPortSuffix(subPortSuffix);
									oldSpName = sp.getName();
									sp.setObjectName(sp.getName().substring(0, lastDotIndex));
								}

							}
							// The limit leaves room for the dot and the suffix: suffix "10" takes
							// 3 characters, so 47 remain and the rebuilt full name still fits in
							// 50.
							int nSuffixChars = subPortSuffix.length();
							if (nSuffixChars > 0) nSuffixChars++;
							e.setTextLimit(50 - nSuffixChars);
						}
					} 
					else 
					{
						if (obj.getObjectType() == BaseObject.OBJ_TYPE_GROUP) 
						{
							editingIcon = ((Group)obj).getIcon();
							e.setTextLimit(50);
						} 
						else 
						{
							if (obj.getObjectType() == BaseObject.OBJ_TYPE_APPLICATION)
							{
								// Kept for the listener, which renames this node's Application
								// when editing stops.
								appNode = node;
								if (((Application)(Object)obj).isFolder())
									editingIcon = GlobalImages.group_icon16;
								else
									editingIcon = ((Application)(Object)obj).getIcon();
								e.setTextLimit(50);
							}
							else
								if (obj.getObjectType() == BaseObject.OBJ_TYPE_SWITCH)
								{
									editingIcon = SwitchConstants.switch16;
									e.setTextLimit(50);
								} 
								else 
								{
									if (obj.getObjectType() == BaseObject.OBJ_TYPE_DOMAIN) 
									{
										e.setTextLimit(50);
									} 
									else 
									{
										if (obj.getObjectType() == BaseObject.OBJ_TYPE_RULE) 
										{
											editingIcon = ((Rule)obj).getIcon();
											e.setTextLimit(50);
										} 
										else 
										{
											if (obj.getObjectType() == BaseObject.OBJ_TYPE_DEVICE) 
											{
												editingIcon = ((Device)obj).getIcon();
												e.setTextLimit(50);
											} 
											else 
											{
												if (obj.getObjectType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER) 
												{
													editingIcon = ((DeviceMember)obj).getIcon(obj, GlobalVar.SystemData);
													e.setTextLimit(50);
												} 
												else 
												{
													if (obj.getObjectType() == BaseObject.OBJ_TYPE_FILTER) 
													{
														editingIcon = ((Filter)obj).getIcon();
														e.setTextLimit(50);
													} 
													else 
													{
														if (obj.getObjectType() == BaseObject.OBJ_TYPE_FILTER_MEMBER) 
														{
															if (((FilterMember)obj).getMemberType() == BaseObject.OBJ_TYPE_RULE) 
															{
																editingIcon = ((Rule)((FilterMember)obj).getMemberObject()).getIcon();
																e.setTextLimit(50);
															}
														} 
														else 
														{
															if (obj.getObjectType() == BaseObject.OBJ_TYPE_GROUP_MEMBER) 
															{
																if (((GroupMember)obj).getMemberType() == BaseObject.OBJ_TYPE_PORT) 
																{
																	editingIcon = ((Port)((GroupMember)obj).getMemberObject()).getIcon();
																	e.setTextLimit(50);
																} 
																else 
																{
																	if (((GroupMember)obj).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) 
																	{
																		editingIcon = ((Subport)((GroupMember)obj).getMemberObject()).getIcon();
																		e.setTextLimit(50);
																	}
																}
															} 
															else 
															{			
																if (obj.getObjectType() == BaseObject.OBJ_TYPE_INGRESS) 
																{
																	e.setTextLimit(50);
																} 
																else 
																{									
																	if (obj.getObjectType() == BaseObject.OBJ_TYPE_INGRESS_MEMBER) 
																	{
																		if (((IngressMember)obj).getMemberType() == BaseObject.OBJ_TYPE_PORT) 
																		{
																			editingIcon = ((Port)((IngressMember)obj).getMemberObject()).getIcon();
																			e.setTextLimit(50);
																		} 
																		else 
																		{
																			if (((IngressMember)obj).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) 
																			{
																				editingIcon = ((Subport)((IngressMember)obj).getMemberObject()).getIcon();
																				e.setTextLimit(50);
																			}
																		}
																	}
																	else 
																	{
																		if (obj.getObjectType() == BaseObject.OBJ_TYPE_EGRESS) 
																		{
																			e.setTextLimit(50);
																		}
																		else 
																		{
																			if (obj.getObjectType() == BaseObject.OBJ_TYPE_EGRESS_MEMBER) 
																			{
																				if (((EgressMember)obj).getMemberType() == BaseObject.OBJ_TYPE_PORT) 
																				{
																					editingIcon = ((Port)((EgressMember)obj).getMemberObject()).getIcon();
																					e.setTextLimit(50);
																				} 
																				else 
																				{
																					if (((EgressMember)obj).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) 
																					{
																						editingIcon = ((Subport)((EgressMember)obj).getMemberObject()).getIcon();
																						e.setTextLimit(50);
																					}
																				}
																			}
																			else 
																			{
																				if (obj.getObjectType() == BaseObject.OBJ_TYPE_DOMAIN_MEMBER) 
																				{
																					if (((DomainMember)obj).getMemberType() == BaseObject.OBJ_TYPE_PORT) 
																					{
																						editingIcon = ((Port)((DomainMember)obj).getMemberObject()).getIcon();
																						e.setTextLimit(50);
																					} 
																					else 
																					{
																						if (((DomainMember)obj).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) 
																						{
																							editingIcon = ((Subport)((DomainMember)obj).getMemberObject()).getIcon();
																							e.setTextLimit(50);
																						}
																					}
																				}
																				else 
																				{			
																					if (obj.getObjectType() == BaseObject.OBJ_TYPE_DPI_PROTOCOL) 
																					{
																						e.setTextLimit(50);
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
						}
					}
			}

			// The text field is shifted right past the icon, e.g. a gap of 4 and a 16-pixel icon
			// give an offset of 20.
			if (editingIcon != null) 
			{
				offset = renderer.getIconTextGap() + editingIcon.getIconWidth();
			} 
			else 
			{
				offset = renderer.getIconTextGap();
			}
		}
		else
		{
			// With no renderer the field starts at the cell's left edge and shows no icon.
			editingIcon = null;
			offset = 0;	    	    	
		}
	}


	@Override
	protected TreeCellEditor createTreeCellEditor() {
		// The border comes from the look and feel; name mode and the limit of 50 match the limits
		// set in determineOffset.
		Border      aBorder = UIManager.getBorder("Tree.editorBorder");
		DefaultExtTextField dTxtFld = new DefaultExtTextField(aBorder);
		dTxtFld.setBaseObjNameMode(true);
		dTxtFld.setTextLimit(50);

		DefaultCellEditor    editor = new DefaultCellEditor(dTxtFld) {
			public boolean shouldSelectCell(EventObject event) {
				// Keeps the default selection behaviour unchanged.
				return super.shouldSelectCell(event);
			}
		};

		// One click to edit.
		editor.setClickCountToStart(1);
		// A single click starts editing, but only while the tree is editable, which the listener
		// turns off after each edit.
		return editor;
	}

	/**
	 * Text field used in editing.
	 */
	public class DefaultExtTextField extends ExtTextField {
		/** Border to draw around the text field, cached here. */
		protected Border border;

		/**
		 * Goes through the overridden setBorder so the border is also cached in the field.
		 */
		public DefaultExtTextField(Border border) {
			setBorder(border);
		}

		public void setBorder(Border border) {
			super.setBorder(border);
			this.border = border;
		}

		/**
		 * Returns the cached border instead of asking the superclass.
		 */
		public Border getBorder() {
			return border;
		}

		public Font getFont() {
			Font        font = super.getFont();
			// A font left as the look-and-feel default is replaced by the parent's font, so the
			// edited text matches the tree around it.
			if (font instanceof FontUIResource) {
				Container parent = getParent();

				if (parent != null && parent.getFont() != null)
					font = parent.getFont();
			}
			return font;
		}

		// Uses the renderer's height when the editor has no font
		public Dimension getPreferredSize()
		{
			Dimension size = super.getPreferredSize();
			// With no editor font the field takes the renderer's preferred height, so the edited
			// row keeps the height it had when drawn.
			if ((renderer != null) && (BaseTreeCellEditor.this.getFont() == null)){
				Dimension rSize = renderer.getPreferredSize();
				size.height = rSize.height;		    			
			}
			return size;
		}		
	}
}
