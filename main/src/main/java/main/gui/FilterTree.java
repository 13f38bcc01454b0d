/*
 * Shows filters in a Swing tree whose root holds two folders: named filters at child index 0 and
 * template filters at index 1, each filter node carrying its members as children. The constructor
 * installs the model, renderer, cell editor and drag-and-drop handler and shows a "Loading ..."
 * placeholder. Build creates the full node structure from GlobalVar.SystemData, while Add, Revise
 * and Remove keep the live model in step with single object changes, each wrapping its edits in
 * updatingTree(true) and updatingTree(false). Filters of local scope are not added by Build, Add
 * or Revise, and nodeClicked offers menus only on the two folder nodes.
 */
package main.gui;

import ipath.cmds.FilterCopyFilterCmd;
import ipath.cmds.FilterDeleteFilterCmd;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DropMode;
import javax.swing.JPopupMenu;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.GenConstants;
import project.api.constants.SecurityConstants;
import project.api.data.BaseObject;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.FilterRoot;
import project.api.data.FiltersNamedRoot;
import project.api.data.FiltersTemplateRoot;

@SuppressWarnings("serial")
public class FilterTree extends BaseTree
{
    public FilterTree()
    {
	// The handler offers only COPY as a source action and performs its changes through server
	// commands.
	setTransferHandler(new FilterTreeTransferHandler());
	setDragEnabled(true);

	// ON_OR_INSERT lets a drop land either on a node or between children; the handler reads
	// getChildIndex, which is -1 for a drop onto a node.
	setDropMode(DropMode.ON_OR_INSERT);

	// This root holds only the placeholder. Add and Revise read the folders at child indexes 0 and
	// 1, which exist in the structure Build returns.
	BaseTreeModel filterModel = new BaseTreeModel(new BaseTreeNode(new FilterRoot()), this);
	this.setModel(filterModel);

	FilterTreeRenderer r = new FilterTreeRenderer();
	this.setCellRenderer(r);
	this.setCellEditor(new BaseTreeCellEditor(this, r));

	BaseTreeNode filterNode = (BaseTreeNode)filterModel.getRoot();
	filterNode.add(new BaseTreeNode("Loading ..."));
    }

    /**
     * Returns a detached subtree that is not attached to any model; the named folder is added
     * first so it sits at index 0 and the template folder at index 1.
     */
    public static BaseTreeNode Build()
    {
	BaseTreeNode DefinedFiltersNode = new BaseTreeNode(new FilterRoot());
	BaseTreeNode filtersNamedRoot = new BaseTreeNode(new FiltersNamedRoot());
	BaseTreeNode filtersTemplateRoot = new BaseTreeNode(new FiltersTemplateRoot());

	DefinedFiltersNode.add(filtersNamedRoot);
	DefinedFiltersNode.add(filtersTemplateRoot);

	ArrayList<Filter> filters = GlobalVar.SystemData.getAllFilters();

	for (int i = 0; i < filters.size(); i++) {
	    Filter filter = filters.get(i);
	    // Local-scope filters are skipped here, as they are in Add.
	    if ((canShow(filter)) && (filter.getType() != GenConstants.I_OBJECT_SCOPE_LOCAL)) {
		BaseTreeNode filterNode = new BaseTreeNode(filters.get(i));

		// Template filters go to the template folder; every other non-local type goes to the named
		// folder, and both folders stay sorted.
		if (filter.getType() == GenConstants.I_OBJECT_SCOPE_TEMPLATE) {
		    filtersTemplateRoot.insertSorted(filterNode);
		} else {
		    filtersNamedRoot.insertSorted(filterNode);
		}
		// Members are appended in getMembers order, not sorted, so the child order follows the
		// filter's member list.
		ArrayList<FilterMember> emember = filter.getMembers();
		for (int j = 0; j < emember.size(); j++) {
		    filterNode.add(new BaseTreeNode(emember.get(j)));
		}
	    }
	}
	return DefinedFiltersNode;
    }

    public void Add(BaseObject o)
    {
	updatingTree(true);

	BaseTreeModel filterModel = (BaseTreeModel)this.getModel();
	BaseTreeNode rootNode     = (BaseTreeNode)filterModel.getRoot();

	if (o instanceof Filter) {
	    // The same visibility and scope rule as Build; the new node has no member children, which
	    // come later through separate Add calls with FilterMember objects.
	    if ((canShow(o)) && (((Filter)o).getType() != GenConstants.I_OBJECT_SCOPE_LOCAL)) {
		if (((Filter)o).getType() == GenConstants.I_OBJECT_SCOPE_TEMPLATE) {
		    filterModel.insertNodeIntoSorted(new BaseTreeNode(o), (BaseTreeNode)rootNode.getChildAt(1));
		} else {
		    filterModel.insertNodeIntoSorted(new BaseTreeNode(o), (BaseTreeNode)rootNode.getChildAt(0));
		}
	    }
	}
	else if (o instanceof FilterMember) {
	    FilterMember member = (FilterMember)o;
	    // A member whose filter node is not in the tree is ignored.
	    BaseTreeNode filterNode = searchNode(null, member.getFilterId(), BaseObject.OBJ_TYPE_FILTER);

	    if (filterNode != null) {
		// The member's stored position is used directly as the child index under its filter.
		filterModel.insertNodeInto(new BaseTreeNode(member), filterNode, member.getPosition());
	    }
	}

	updatingTree(false);
    }

    public void Revise(BaseObject o, boolean name_changed, boolean position_changed)
    {
	if (o == null)
	    return;

	updatingTree(true);

	// The caller's instance is swapped for the current copy held in SystemData, looked up by id
	// and type, so the tree reflects stored data.
	o = GlobalVar.SystemData.getDataObject(o.getObjectId(), o.getObjectType());

	BaseTreeModel filterModel = (BaseTreeModel)this.getModel();
	BaseTreeNode rootNode     = (BaseTreeNode)filterModel.getRoot();

	if (o instanceof Filter) {
	    BaseTreeNode node = searchNode(null, o.getObjectId(), o.getObjectType());

	    if (node != null)
	    {
		// A filter that has become secure is removed rather than updated; Remove makes its own
		// updatingTree calls, and this return skips the one at the end.
		if (((Filter) o).isSecure()) {
		    Remove(o);
		    return;
		}
		// A rename re-sorts the node by removing it and reinserting it under the same parent; its
		// member children move with it.
		if (name_changed) {
		    BaseTreeNode parentNode = (BaseTreeNode)node.getParent();
		    filterModel.removeNodeFromParent(node);
		    filterModel.insertNodeIntoSorted(node, parentNode);
		} else {
		    filterModel.nodeChanged(node);
		}
	    }
	    else if (((Filter)o).getType() == GenConstants.I_OBJECT_SCOPE_GLOBAL) {
		BaseTreeNode newnode = new BaseTreeNode(o);
		ArrayList<FilterMember> members = (GlobalVar.SystemData.getFilter(o.getObjectId())).getMembers();

		for (int i = 0; i < members.size(); i++) {
		    newnode.add(new BaseTreeNode(members.get(i)));
		}

		filterModel.insertNodeIntoSorted(newnode, (BaseTreeNode)rootNode.getChildAt(0));
	    }
	}
	else if (o instanceof FilterMember) {
	    FilterMember member = (FilterMember)o;
	    BaseTreeNode memNode = searchNode(null, member.getObjectId(), member.getObjectType());

	    if (memNode != null) {
		// A position change moves the existing node, children included, to the member's new index
		// under the same filter.
		if (position_changed) {
		    BaseTreeNode parent = (BaseTreeNode)memNode.getParent();

		    filterModel.removeNodeFromParent(memNode);
		    filterModel.insertNodeInto(memNode, parent, member.getPosition());
		} else {
		    filterModel.nodeChanged(memNode);
		}
	    }
	} else {
	    // Any other object type is treated as a possible member: for each filter containing it,
	    // the matching member node is repainted so its label and icon are redrawn.
	    ArrayList<Filter> filters = GlobalVar.SystemData.getAllFilters();

	    for (int i = 0; i < filters.size(); i++) {
		if (filters.get(i).isMember(o)) {
		    FilterMember member = filters.get(i).getMember(o.getObjectId(), o.getObjectType());
		    BaseTreeNode node = searchNode(null, member.getObjectId(), member.getObjectType());

		    if (node != null) {
			filterModel.nodeChanged(node);
		    }
		}
	    }
	}

	updatingTree(false);
    }

    public void Remove(BaseObject o)
    {
	if (o == null)
	    return;

	updatingTree(true);

	BaseTreeModel filterModel = (BaseTreeModel)this.getModel();
	BaseTreeNode node = searchNode(null, o.getObjectId(), o.getObjectType());

	if (node != null) {
	    BaseTreeNode parent = (BaseTreeNode)node.getParent();

	    // The root has no parent, so it is never removed here.
	    if (parent != null) {
		filterModel.removeNodeFromParent(node);
	    }
	}

	updatingTree(false);
    }

    @Override
    public void openSpaceClicked(MouseEvent e)
    {
    }

    @Override
    public void nodeClicked(MouseEvent e, BaseTreeNode node)
    {
	JPopupMenu menu = null;

	try {
	    // A String user object, such as the "Loading ..." placeholder, fails this cast; the
	    // exception is swallowed and no menu appears.
	    BaseObject obj = (BaseObject) node.getUserObject();

	    switch(obj.getObjectType())
	    {
	    case BaseObject.OBJ_TYPE_FILTERS_NAMED_ROOT:
		menu = buildNamedFiltersFolderMenu();
		break;
	    case BaseObject.OBJ_TYPE_FILTERS_TEMPLATE_ROOT:
		menu = buildTemplateFiltersFolderMenu();
		break;
	    }

	    if( menu != null ) {
		menu.show(e.getComponent(), e.getX(), e.getY());
	    }

	}
	catch (Exception e1) {
	}
    }

    private JPopupMenu buildNamedFiltersFolderMenu()
    {
	// Both actions depend on the add right; Clone also needs at least one filter on the clipboard.
	boolean canAdd = GlobalVar.userSecurity.checkFilterSecurityBit( SecurityConstants.I_SECURITY_FILTER_ADD );

	JPopupMenu menu = new JPopupMenu();
	menu.add( GuiActions.getNewAction( BaseObject.OBJ_TYPE_FILTER, canAdd ) );
	menu.add( GuiActions.getCloneAction( GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_FILTER),
						(canAdd && GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_FILTER) ) ) );

	return menu;
    }

    @SuppressWarnings("serial")
    private JPopupMenu buildTemplateFiltersFolderMenu()
    {
	JPopupMenu menu = new JPopupMenu();

	Action NewFilter = new AbstractAction("New Filter...")
	{
	    @Override
	    public void actionPerformed(ActionEvent e)
	    {
		// Type 2 is the same value given to pasted copies below.
		new FilterPropDialog(new Filter(2), true, 0, null, true);
	    }
	};

	Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16)
	{
	    @Override
	    public void actionPerformed(ActionEvent e)
	    {
		// Copies each clipboard filter on the server, with its rules, as a new type-2 filter and
		// opens the copy in its properties dialog.
		ArrayList<BaseObject> filters = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_FILTER);
		for( BaseObject filter : filters ) {
		    FilterCopyFilterCmd filter_cmd = new FilterCopyFilterCmd(true);
		    Filter copy = new Filter((Filter) filter);
		    copy.setType(2);
		    filter_cmd.execute( GlobalVar.serverHandle, copy);
		    // Only the first returned filter is opened and, if the dialog is cancelled, deleted.
		    ArrayList<Filter> nfilter = filter_cmd.getReturnedObjects();
		    GuiActions.PropertiesAction act2 = new GuiActions.PropertiesAction(nfilter.get(0), false, false, 0, null);
		    act2.execute();
		    // Discard the new filter if the dialog was cancelled
		    if(act2.userHitOk == false)
		    {
			FilterDeleteFilterCmd cmd = new FilterDeleteFilterCmd(false);
			cmd.execute(GlobalVar.serverHandle, nfilter);
		    }
		}
	    }
	};

	// Without the add right, neither item is added and an empty menu is still shown.
	if (GlobalVar.userSecurity.checkFilterSecurityBit(SecurityConstants.I_SECURITY_FILTER_ADD))
		{
		menu.add(NewFilter);
		menu.add(Paste);
	}

	// Disabling the Action also greys out its menu item.
	if(!GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_FILTER)){
	    Paste.setEnabled(false);
	}

	return menu;
    }

}
