/*
 * A JTree subclass that decides which domain objects may be shown and selected, keeps
 * multi-selections consistent, searches nodes, and saves and restores expansion state. The three
 * selection entry points (setSelectionPath, addSelectionPath, setSelectionInterval) check each
 * node's BaseObject with isSelectionPermitted. The last two also compare the object's resolved
 * Port and its Pim, looked up through GlobalVar.SystemData via getPort and isSimilarPort, against
 * the other selected items. The static canShow methods are separate filters that callers use when
 * building tree content. The instance shares state across calls: mouse_position links
 * getToolTipText to createToolTip, and expansionState is written by storeExpansionState and used
 * up by restoreExpansionState(). The mouse and key listeners added in the constructor route
 * right-clicks and key shortcuts to popup menus, GuiActions and the overridable nodeClicked and
 * openSpaceClicked hooks.
 */
package main.gui;

import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.JToolTip;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import main.global.GlobalVar;
import main.gui.Common.CustomPopupMenu;
import main.gui.Common.CustomToolTip;

import project.api.constants.PimConstants;
import project.api.data.BaseObject;
import project.api.data.DeviceMember;
import project.api.data.DomainMember;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Subport;
import project.api.data.Switch;
import project.api.data.XSLTrunk;

/**
 * Tree nodes are expected to be BaseTreeNode instances, since most methods cast the last path
 * component to that type before reading its user object.
 */
public class BaseTree extends JTree {

	/**
	 * Tree kinds passed as treeType to canShow(obj, treeType); of these, only DEVICE_PORT_TREE
	 * changes the outcome in this class.
	 */
	public static final int PORT_TREE = 1; 
	public static final int DEVICE_PORT_TREE = 2;
	public static final int DOMAIN_PORT_TREE = 3;
	public static final int DOMAIN_TREE = 4;
		
	/**
	 * Point of the last tooltip query that landed on a row; createToolTip gets no event, so it
	 * reads this to find the same node.
	 */
	Point mouse_position = new Point(0, 0);
	boolean updateInProgress = false;		// set while a tree update is in progress

	/**
	 * Listeners are attached once here; setLargeModel(true) is the standard JTree hint that the UI
	 * may use large-model row handling.
	 */
	public BaseTree() {
		addMouseListener(createMouseListener());
		addKeyListener(createKeyListener());		
		setLargeModel(true);
	}

	/**
	 * decides whether the updating of tree have completed or not.
	 * Filter search is updated too depending on a tree search being used or not.
	 */
	public void updatingTree(boolean val) {
		// Only the transition to false does anything beyond the flag: it refreshes the search box
		// filter, and only if setTreeSearchBox has supplied one.
		this.updateInProgress = val;
		if (!val && treeSearchBox != null) {
			treeSearchBox.updateFilter();
		}
	}

	private boolean isTreeUpdating() {
		return this.updateInProgress;
	}
	
	
	/**
	 * A null return means Swing shows no tooltip, so blank space gets none; otherwise the path's
	 * toString is returned and the point is kept for createToolTip.
	 */
	public String getToolTipText(MouseEvent evt) {
		if (getRowForLocation(evt.getX(), evt.getY()) == -1) {
			return null;
		}
		mouse_position = evt.getPoint();		
		TreePath curPath = getPathForLocation(evt.getX(), evt.getY());
		return curPath.toString();
	}

	/**
	 * Builds the tooltip from the node under mouse_position: partner ports get an empty new
	 * BaseObject instead of the port, and non-BaseObject user objects are passed to CustomToolTip
	 * as they are.
	 */
	public JToolTip createToolTip() {

		if (getRowForLocation(mouse_position.x, mouse_position.y) == -1) {
			return new CustomToolTip(null);
		} else {
			TreePath curPath = getPathForLocation(mouse_position.x, mouse_position.y);
			if (((BaseTreeNode) curPath.getLastPathComponent()).getUserObject() instanceof BaseObject) {

				BaseObject source = (BaseObject) ((BaseTreeNode) curPath.getLastPathComponent()).getUserObject();

				if (source instanceof Port) {
					if (((Port) source).isPartner()) {						
						return new CustomToolTip(new BaseObject());
					}else {						
						return new CustomToolTip(source);	
					}
				}
				else {					
					return new CustomToolTip(source);
				}
			} else {
				return new CustomToolTip(((BaseTreeNode) curPath.getLastPathComponent()).getUserObject());
			}
		}
	}

	/**
	 * The selection stays unchanged when the node's BaseObject is refused by isSelectionPermitted
	 * or when inspecting the path throws; nodes whose user object is not a BaseObject are selected
	 * normally.
	 */
	public void setSelectionPath(TreePath path) {
		try {
			if (((BaseTreeNode) path.getLastPathComponent()).getUserObject() instanceof BaseObject) {
				BaseObject obj = (BaseObject) ((BaseTreeNode) path.getLastPathComponent()).getUserObject();
				if (!isSelectionPermitted(obj))
					return;
			}
		} catch (Exception e) {
			return;
		}
		super.setSelectionPath(path);
	}

	/**
	 * Member wrappers (group, ingress and egress members) report the switch handle of the object
	 * they wrap; every other object reports its own.
	 */
	int getSwitchHandle(BaseObject obj) {
		int tempHandle = obj.getSwitchHandle();
		if (obj.getObjectType() == BaseObject.OBJ_TYPE_GROUP_MEMBER) {
			tempHandle = ((GroupMember) obj).getMemberObject().getSwitchHandle();
		}else if (obj.getObjectType() == BaseObject.OBJ_TYPE_INGRESS_MEMBER) {
			tempHandle = ((IngressMember) obj).getMemberObject().getSwitchHandle();
		} else if (obj.getObjectType() == BaseObject.OBJ_TYPE_EGRESS_MEMBER) {
			tempHandle = ((EgressMember) obj).getMemberObject().getSwitchHandle();
		}
		return tempHandle;
	}

	/**
	 * Resolves an object to the Port it stands on, or null when it is not port-based. For example,
	 * a GroupMember wrapping a Subport recurses into the subport case and returns the subport's
	 * parent port from SystemData.
	 */
	Port getPort(BaseObject obj) {
		switch (obj.getObjectType()) {
			case BaseObject.OBJ_TYPE_PORT:	return (Port) obj; 	
			case BaseObject.OBJ_TYPE_GROUP_MEMBER:	return getPort(((GroupMember) obj).getMemberObject()); 			
			case BaseObject.OBJ_TYPE_SUBPORT: 		return GlobalVar.SystemData.getPort(((Subport) obj).getParent()); 						
			case BaseObject.OBJ_TYPE_INGRESS_MEMBER:		return getPort(((IngressMember) obj).getMemberObject());			
			case BaseObject.OBJ_TYPE_EGRESS_MEMBER:		return getPort(((EgressMember) obj).getMemberObject());							
		}
		return null;
	}

	/**
	 * Special check to avoid showing the device ports on port view.
	 * If tree type is "DEVICE_PORT_TREE", xSL ports are not shown.
	 * Ports and subports mapped to device ports and ISL ports are never shown.
	 * @param obj the base object to be shown
	 * @param treeType tree type {"PORT_TREE", "DEVICE_PORT_TREE", "DOMAIN_PORT_TREE"}
	 * @return whether the object can be shown
	 */
	public static boolean canShow(BaseObject obj, int treeType) {
		// Port rules here depend on the tree kind: xSL ports are hidden only in DEVICE_PORT_TREE,
		// while ports mapped to device ports and ISL ports are hidden in every kind.
		if (obj.getObjectType() == BaseObject.OBJ_TYPE_PORT){
			Port port = (Port) obj;			
			if (port.isxSL() && treeType == BaseTree.DEVICE_PORT_TREE) // hide xSL ports
				return false;
			
			if (port.isMappedToDevicePort()) // hide mapped-to-device-ports
				return false;

			if (port.isIsl()) // hide ISL port
				return false;			
		}
		if (obj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT){
			Subport subport = (Subport) obj;
			if (subport.isMappedToDevicePort()) // hide mapped-to-device-subports
				return false;			
		}
		
		// A domain member holds only a member type and id, so the real port or subport is looked
		// up in SystemData to apply the same mapped-to-device-port rule.
		if (obj.getObjectType() == BaseObject.OBJ_TYPE_DOMAIN_MEMBER){
			DomainMember mem = (DomainMember) obj;
			if (mem.getMemberType() == BaseObject.OBJ_TYPE_PORT){
				Port port = GlobalVar.SystemData.getPort(mem.getMemberId());
				if (port.isMappedToDevicePort()) // hide mapped-to-device-ports
					return false;
				
			} else if (mem.getMemberType() == BaseObject.OBJ_TYPE_SUBPORT){
				Subport subport = GlobalVar.SystemData.getSubport(mem.getMemberId());
				if (subport.isMappedToDevicePort()) // hide mapped-to-device-ports
					return false;
			}
		}	

		// Objects that pass the tree-kind checks must still pass the general rules below.
		return canShow(obj);		
	}

	/**
	 * Checks whether the object can be shown in a tree
	 * @param obj the base object to be shown
	 * @return whether the object can be shown
	 */
	public static boolean canShow(BaseObject obj) {
		// Object types without a case here are always shown; the listed types are hidden when
		// partner, secure or outside the partition, depending on the type.
		switch (obj.getObjectType()) {
			case BaseObject.OBJ_TYPE_PIM: {
				Pim pim = (Pim)obj;
				if (pim.isPartner())
					return false;
				// only one MCM type is shown
				if (pim.isMcm() && (pim.getType() != PimConstants.I_PIM_TYPE_SFM2))
					return false;
				break;
			}

			case BaseObject.OBJ_TYPE_PORT: {
				Port port = (Port) obj;
				if (port.isPartner())
					return false;
				
				// Don't show inaccessible resource
				if (!port.inPartition())
					return false;

				//Port's pim
				Pim pim;

				// A pim number of 13 or more is resolved with getMcm using switch handle, chassis
				// and pim number; 12 or less goes through getPim(port).
				if(port.getAddress().getPimNumber() > 12) {
					//MCM module
					pim = GlobalVar.SystemData.getMcm(port.getSwitchHandle(), port.getAddress().getChassisNumber(), port.getAddress().getPimNumber());
				} else {
					//PIM
					pim = GlobalVar.SystemData.getPim(port);
				} 

				// The isDefined check runs first, so the PCE and type checks are applied only to
				// defined pims; a null pim reaches the catch below and hides the port.
				try {
					// Don't allow ports from unknown PIMs
					if (!pim.isDefined())
						return false;

					// Check for PCE port
					if (port.isPCEPort(pim) && !pim.getPCE())
						return false;
					
					// hide ports of this pim type
					if (pim.getType() == PimConstants.I_PIM_TYPE_BSW) {
						return false;
					}
				} catch (NullPointerException e) {
					// The pim might not exist
					return false;
				}
				break;
			}

			case BaseObject.OBJ_TYPE_SUBPORT:
				Subport subport = (Subport) obj;
				// Don't show inaccessible resource
				if (!subport.inPartition())
					return false;
				break;

			case BaseObject.OBJ_TYPE_GROUP:
				Group grp = (Group) obj;
				if (grp.isSecure())
					return false;
				break;

			case BaseObject.OBJ_TYPE_FILTER:
				Filter filt = (Filter) obj;
				if (filt.isSecure())
					return false;
				break;
				
			case BaseObject.OBJ_TYPE_INGRESS:
				Ingress ingress = (Ingress) obj;
				if (ingress.isSecure())
					return false;
				break;
				
			case BaseObject.OBJ_TYPE_EGRESS:
				Egress egress = (Egress) obj;
				if (egress.isSecure())
					return false;
				break;
				
			case BaseObject.OBJ_TYPE_XSLTRUNK:
				XSLTrunk trunk = (XSLTrunk) obj;
				if (trunk.isSecure())
					return false;
				break;				
				
			case BaseObject.OBJ_TYPE_RULE:
				Rule rule = (Rule) obj;
				// Don't show inaccessible resource
				if (!rule.inPartition())
					return false;
				break;
				
			case BaseObject.OBJ_TYPE_DEVICE_MEMBER:
				DeviceMember devMem = (DeviceMember) obj;
				// Don't show inaccessible resource
				if (!devMem.inPartition())
					return false;
				break;
		}
		return true;
	}

	/**
	 * Stricter than canShow for the selectable types: it also refuses ports muxed to a backport
	 * and members whose port is muxed. Types without a case are always permitted.
	 */
	private boolean isSelectionPermitted(BaseObject obj) {
		switch (obj.getObjectType()) {
			case BaseObject.OBJ_TYPE_PIM:
				Pim pim = (Pim)obj;
				if (pim.isPartner())
					return false;
				break;

			case BaseObject.OBJ_TYPE_PORT:
				Port port = (Port) obj;
				if (port.isPartner() || !port.inPartition() || port.isMuxedToBackport())
					return false;
				break;

			case BaseObject.OBJ_TYPE_GROUP:
				Group grp = (Group) obj;
				if (grp.isSecure())
					return false;
				break;

			case BaseObject.OBJ_TYPE_INGRESS:
				Ingress ingress = (Ingress) obj;
				if (ingress.isSecure())
					return false;
				break;
				
			case BaseObject.OBJ_TYPE_EGRESS:
				Egress egress = (Egress) obj;
				if (egress.isSecure())
					return false;
				break;
				
									
			// For a member wrapping a Subport, the subport's parent port is passed to
			// isMuxedToBackport; for any other member null is passed.
			case BaseObject.OBJ_TYPE_GROUP_MEMBER:
				GroupMember groupMember = (GroupMember) obj;
				Port parentPort = null;
				if(groupMember.getMemberObject() instanceof Subport){
					parentPort = GlobalVar.SystemData.getPort(((Subport) groupMember.getMemberObject()).getParent());
				}
				if (groupMember.isPartner() || !groupMember.inPartition() || groupMember.isMuxedToBackport(parentPort))
					return false;
				break;
							
			case BaseObject.OBJ_TYPE_EGRESS_MEMBER:
				EgressMember egressMember = (EgressMember) obj;
				Port parentPort11 = null;
				if(egressMember.getMemberObject() instanceof Subport){
					parentPort11 = GlobalVar.SystemData.getPort(((Subport) egressMember.getMemberObject()).getParent());
				}
				if (egressMember.isPartner() || !egressMember.inPartition() || egressMember.isMuxedToBackport(parentPort11))
					return false;
				break;				
				
			case BaseObject.OBJ_TYPE_INGRESS_MEMBER:
				IngressMember ingressMember = (IngressMember) obj;
				Port parentPort1 = null;
				if(ingressMember.getMemberObject() instanceof Subport){
					parentPort1 = GlobalVar.SystemData.getPort(((Subport) ingressMember.getMemberObject()).getParent());
				}
				if (ingressMember.isPartner() || !ingressMember.inPartition() || ingressMember.isMuxedToBackport(parentPort1))
					return false;
				break;				
				
			case BaseObject.OBJ_TYPE_SUBPORT:
				Subport subport = (Subport) obj;
				// A subport cannot be selected when its parent port, looked up by id, is muxed to
				// a backport.
				int parentPortId = subport.getParent();
				Port parentPort2 = GlobalVar.SystemData.getPort(parentPortId);
				if (!subport.inPartition() || parentPort2.isMuxedToBackport()) //can't select subport from muxed port
					return false;
				break;
		}
		return true;
	}
	/**
	 * Adds a path only if it is permitted and compatible with every path already selected. Any
	 * refusal or exception returns without changing the selection.
	 */
	public void addSelectionPath(TreePath path) {
		BaseObject obj = null;
		boolean bPimLayer1 = false;
		boolean bPortDefined = false;
		boolean bPcePort = false;
		Port port = null;
		DeviceMember devMem = null;
		int type;
		try {						
			obj = (BaseObject) ((BaseTreeNode) path.getLastPathComponent()).getUserObject();
			if (!isSelectionPermitted(obj))
				return;
			// pims cannot be added to the selection under test stream
			if (GlobalVar.isTestStream && obj.getObjectType() == BaseObject.OBJ_TYPE_PIM)
				return;
			type = obj.getObjectType();
			// Flags of the new object's port become the reference that isSimilarPort compares each
			// selected item's port against.
			port = getPort(obj);
			if (port != null) {
				Pim pim = GlobalVar.SystemData.getPim(port);
				bPimLayer1 = pim.isLayer1();
				bPortDefined = port.isDefined();
				bPcePort = port.isPCEPort(pim);
			}
			if (type == BaseObject.OBJ_TYPE_DEVICE_MEMBER) {
				devMem = (DeviceMember) obj; 
			}
		} catch (Exception e) {return;}

		TreePath paths[] = getSelectionPaths();
		if (paths != null) { 
			for (int i=0; i<paths.length; i++) {
				try {
					BaseObject temp = (BaseObject) ((BaseTreeNode) paths[i].getLastPathComponent()).getUserObject();		
					Port tempPort = getPort(temp);
					// Because && binds tighter than ||, this rejects whenever the selected item's
					// type differs from the new one, and also when that item has no port while the
					// new type is outside the listed ones. For example, adding a Port while a
					// Group is selected fails on the type test.
					if ((tempPort == null) && (type != BaseObject.OBJ_TYPE_PORT) && (type != BaseObject.OBJ_TYPE_SUBPORT) && type != BaseObject.OBJ_TYPE_SWITCH &&
							type != BaseObject.OBJ_TYPE_GROUP && type != BaseObject.OBJ_TYPE_DOMAIN_MEMBER && type != BaseObject.OBJ_TYPE_INGRESS && type != BaseObject.OBJ_TYPE_EGRESS &&
							type != BaseObject.OBJ_TYPE_RULE && type != BaseObject.OBJ_TYPE_DEVICE &&
							type != BaseObject.OBJ_TYPE_DEVICE_MEMBER &&
							type != BaseObject.OBJ_TYPE_FILTER && type != BaseObject.OBJ_TYPE_PACKET_DEF &&
							type != BaseObject.OBJ_TYPE_PROBE_MEMBER &&
							type != BaseObject.OBJ_TYPE_IMPAIRMENT &&
							type != BaseObject.OBJ_TYPE_STREAM ||
							type != temp.getObjectType()) return;
					// Port flags are compared only when both the new and the existing item resolve
					// to a port.
					if (port != null && tempPort != null) 
						if (!isSimilarPort(tempPort, bPortDefined, bPcePort, bPimLayer1)) return;
					// devMem is set only for device members, and matching types were already
					// required, so the cast of temp is to the same kind.
					if (devMem != null) {
						DeviceMember temdevMem = (DeviceMember) temp;
						if (temdevMem.isConfigured() != devMem.isConfigured()) return;
					}
				} catch (Exception e) {return;}
			}
		}		
		super.addSelectionPath(path);		
	}

	/**
	 * Range selection: the first row's object sets the required type and reference port flags, and
	 * any row that differs rejects the whole range before anything is selected.
	 */
	public void setSelectionInterval(int index0,int index1) {
		TreePath paths[] = getPathBetweenRows(index0,index1);		
		BaseObject obj;		
		try {
			obj = (BaseObject) ((BaseTreeNode) paths[0].getLastPathComponent()).getUserObject();			
		} catch (Exception e) {return;}

		getSwitchHandle(obj);
		int type = obj.getObjectType();
		boolean bPimLayer1 = false;
		boolean bPortDefined = false;
		boolean bPcePort = false;
		DeviceMember devMem = null;
		Port port = getPort(obj);
		if (port != null) {
			Pim pim = GlobalVar.SystemData.getPim(port);
			bPimLayer1 = pim.isLayer1();
			bPortDefined = port.isDefined();
			bPcePort = port.isPCEPort(pim);
		}
		if (type == BaseObject.OBJ_TYPE_DEVICE_MEMBER) {
			devMem = (DeviceMember) obj; 
		}  
		for (int i=0; i<paths.length; i++) {
			try {
				BaseObject temp = (BaseObject) ((BaseTreeNode) paths[i].getLastPathComponent()).getUserObject();
				// For example, rows 3 to 6 where row 3 is a port and row 5 a group: the loop
				// returns at row 5 and nothing is selected.
				if (type != temp.getObjectType()) return;
				// under test stream, a range of several pims cannot be selected
				if ((i > 0) && GlobalVar.isTestStream && type == BaseObject.OBJ_TYPE_PIM && temp.getObjectType() == BaseObject.OBJ_TYPE_PIM)
					return;
				Port tempPort = getPort(temp);
				if (port != null && tempPort != null) 
					if (!isSimilarPort(tempPort, bPortDefined, bPcePort, bPimLayer1)) return;
				if (devMem != null) {
					DeviceMember temdevMem = (DeviceMember) temp;
					if (temdevMem.isConfigured() != devMem.isConfigured()) return;
				}
			} catch (Exception e) {return;}
		}
		// The range is selected first; then, for subports, ports, groups and supergroups, rows
		// that are not permitted, have dissimilar ports or throw are removed one by one.
		super.setSelectionInterval(index0, index1);

		// Remove invalid selections from list 
		if ((obj.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) || (obj.getObjectType() == BaseObject.OBJ_TYPE_PORT)
				|| (obj.getObjectType() == BaseObject.OBJ_TYPE_GROUP) || (obj.getObjectType() == BaseObject.OBJ_TYPE_SUPERGROUP)) {
			for (int i=0; i<paths.length; i++) {
				try {
					BaseObject temp = (BaseObject) ((BaseTreeNode) paths[i].getLastPathComponent()).getUserObject();
					if (!isSelectionPermitted(temp)) removeSelectionPath(paths[i]);
					Port tempPort = getPort(temp);
					if (port != null && tempPort != null) 
						if (!isSimilarPort(tempPort, bPortDefined, bPcePort, bPimLayer1)) removeSelectionPath(paths[i]);
				} catch (Exception e) {removeSelectionPath(paths[i]);}
			}
		}
	}

	/**
	 * True only when the port's defined state, its PCE-port state against its pim, and the pim's
	 * layer-1 state all equal the reference values.
	 */
	private boolean isSimilarPort(Port port, boolean bPortDefined, boolean bPcePort, boolean bPimLayer1) {
		Pim pim = GlobalVar.SystemData.getPim(port);
		return (bPortDefined == port.isDefined() && bPcePort == port.isPCEPort(pim) && bPimLayer1 == pim.isLayer1());
	}

	/* This is to return a list of selected object */
	public ArrayList<BaseObject> getSelected() {
		ArrayList<BaseObject> objs = new ArrayList<BaseObject>();
		TreePath paths[] = getSelectionPaths();

		if (paths != null) {
			for (TreePath path : paths) {
				// Nodes whose user object is null or not a BaseObject are skipped. A new list is returned on each call.
				Object obj = ((BaseTreeNode) path.getLastPathComponent()).getUserObject();
				if(obj instanceof BaseObject) {
					objs.add((BaseObject) obj);
				}
			}
		}
		return objs;
	}

	/**
	 * Press and release share one handler because the platform popup trigger arrives on press on
	 * some systems and on release on others.
	 */
	private MouseListener createMouseListener() {
		MouseListener mouseListener = new MouseAdapter() {
			private void showMenuIfPopupTrigger(MouseEvent e) {
				// Over blank space the path is null, so the cast below throws and the catch sends
				// the event to openSpaceClicked.
				TreePath selPath = getPathForLocation(e.getX(), e.getY());
				if (e.isPopupTrigger()) {
					try {
						BaseTreeNode node = (BaseTreeNode) selPath.getLastPathComponent();
						// Ctrl adds through addSelectionPath, which may refuse; otherwise an
						// unselected node replaces the selection. The menu appears only if the
						// node ends up selected.
						if (e.isControlDown()) {
							addSelectionPath(selPath);
						} else if (!isPathSelected(selPath)) {
							setSelectionPath(selPath);
						}
						if (((BaseTree) e.getComponent()).isPathSelected(selPath)) {
							if (node.getUserObject() instanceof BaseObject) {
								BaseObject obj = (BaseObject) node.getUserObject();
								// The menu receives a copy of the whole selection plus the clicked
								// object and the Alt state; when it cannot be created, nodeClicked
								// handles the click instead.
								CustomPopupMenu menu = new CustomPopupMenu(e.getSource(), new ArrayList<BaseObject>(getSelected()), obj, e.isAltDown());
								if (menu.canCreate()) {
									menu.show(e.getComponent(), e.getX(), e.getY());
								} else {
									nodeClicked(e, node);
								}
							} else {
								nodeClicked(e, node);
							}
						}
					} catch (Exception exception) { // Clicked on blank space 
						openSpaceClicked(e);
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

	/**
	 * Ctrl-C and Ctrl-V copy and paste the current selection through GuiActions, and Delete
	 * without Ctrl deletes it; each handled key is consumed so it is not processed further.
	 */
	private KeyListener createKeyListener() {
		KeyListener mouseListener = new KeyAdapter() { 
			public void keyTyped(KeyEvent e) { }

			public void keyPressed(KeyEvent e) { 

				if (e.isControlDown()) {
					switch (e.getKeyCode()) {
						case KeyEvent.VK_C: // CTRL-C
							GuiActions.CopyAction copy = new GuiActions.CopyAction(getSelected());
							copy.execute();
							e.consume();
							break;
						case KeyEvent.VK_V: // CTRL-V
							GuiActions.PasteAction paste = new GuiActions.PasteAction(getSelected());
							paste.execute();
							e.consume();
							break;
					}
				} else {
					switch (e.getKeyCode()) {
						case KeyEvent.VK_DELETE:  
							GuiActions.DeleteAction act = new GuiActions.DeleteAction(this, getSelected());
							act.execute();
							e.consume();
							break;
					}
				}
			}

			public void keyReleased(KeyEvent e) { }
		};
		return mouseListener;
	}

	/* Phantom function to be implemented by individual tree branch */
	public void openSpaceClicked(MouseEvent e) { }
	/**
	 * Both hooks have empty bodies here; the popup handler calls nodeClicked when no menu is shown
	 * and openSpaceClicked for clicks on blank space.
	 */
	public void nodeClicked(MouseEvent e, BaseTreeNode node) { }

	/**
	 * JTree routes expandPath, expandRow and collapse calls through this method. Collapsing is
	 * always allowed, and only switches, and only while maintenance is in progress, are kept from
	 * expanding.
	 */
	protected void setExpandedState(TreePath path,boolean state) {		

		// A switch with maintenance in progress cannot be expanded
		if (((BaseTreeNode) path.getLastPathComponent()).getUserObject() instanceof BaseObject) {
			BaseObject obj = (BaseObject) ((BaseTreeNode) path.getLastPathComponent()).getUserObject();
			if (obj.getObjectType() == BaseObject.OBJ_TYPE_SWITCH) {
				if (!((Switch) obj).isMaintInProgress() || state == false)
					super.setExpandedState(path, state);
			} else {
				super.setExpandedState(path, state);
			}
		} else {
			super.setExpandedState(path, state);
		}
	}	

	// Some constants used for searching functions
	public static final int SEARCH_CASE = 1;
	/**
	 * Options are bit flags combined with |; for example SEARCH_CASE | SEARCH_PARTIAL is 5 and
	 * gives a case-sensitive prefix search.
	 */
	public static final int SEARCH_WHOLE_WORD = 2;
	public static final int SEARCH_PARTIAL = 4; 

	/**
	 * With next set, the search starts after the selected node and wraps once to the top when
	 * nothing is found; with nothing selected it does no search. A found node goes through the
	 * setSelectionPath checks and is scrolled into view.
	 */
	public void select(String search_string, int options, boolean next) {
		BaseTreeNode node = null;
		// If we search from where we stopped, we search from selected node
		if (next) {
			TreePath treePath = this.getSelectionPath();
			if (treePath != null) {
				node = this.searchNode((BaseTreeNode) treePath.getLastPathComponent(), search_string, 0, options);
				if (node == null) { // If node is still null, we search from beginning
					node = this.searchNode((BaseTreeNode) this.getModel().getRoot(), search_string, 0, options);
				}
			}
		} else {
			node = this.searchNode((BaseTreeNode) this.getModel().getRoot(), search_string, 0, options);
		}
		if (node != null) {
			this.setSelectionPath(new TreePath(node.getPath()));
			this.scrollPathToVisible(new TreePath(node.getPath()));
		}
	}

	/**
	 * Shortcut with options 0, meaning an exact, case-insensitive match on the node text.
	 */
	public BaseTreeNode searchNode(BaseTreeNode startNode, String nodeStr, int objType) {
		return searchNode(startNode, nodeStr, objType, 0);
	}

	/**
	 * Nodes are visited breadth-first from the root, and every node up to and including startNode
	 * is skipped, so startNode must be in this tree and is never itself matched; passing the root
	 * skips only the root.
	 */
	public BaseTreeNode searchNode(BaseTreeNode startNode, String nodeStr, int cmpObjType, int options) {
		Enumeration enumer = ((BaseTreeNode) this.getModel().getRoot()).breadthFirstEnumeration();

		if (startNode != null) {
			while (((BaseTreeNode) enumer.nextElement()) != startNode) {}
		}

		// The replacements run in this order on purpose: backslashes are doubled first so later
		// escapes are not doubled again, and "\\.\\*" is turned back into ".*" only after "." and
		// "*" have been escaped. For example "1.2" becomes "1\.2", while "eth.*0" becomes "eth\.\*0"
		// and then "eth.*0" again, keeping the wildcard.
		if ((options & SEARCH_PARTIAL) != 0) { // Partial matching, escape regex signs but keep ".*" as wildcard
			nodeStr = nodeStr.replace("\\", "\\\\");	
			nodeStr = nodeStr.replace("[", "\\[");
			nodeStr = nodeStr.replace("]", "\\]");
			nodeStr = nodeStr.replace("^", "\\^");
			nodeStr = nodeStr.replace("$", "\\$");
			nodeStr = nodeStr.replace(".", "\\.");
			nodeStr = nodeStr.replace("|", "\\|");
			nodeStr = nodeStr.replace("?", "\\?");
			nodeStr = nodeStr.replace("*", "\\*");
			nodeStr = nodeStr.replace("\\.\\*", ".*");
			nodeStr = nodeStr.replace("+", "\\+");
			nodeStr = nodeStr.replace("(", "\\(");
			nodeStr = nodeStr.replace(")", "\\)");
			nodeStr = nodeStr.replace("{", "\\{");
			nodeStr = nodeStr.replace("}", "\\}");
		}

		while (enumer.hasMoreElements()) {
			BaseTreeNode node = (BaseTreeNode) enumer.nextElement();

			boolean t;
			// Exact mode compares the whole toString text. Partial mode appends ".*" to a regex
			// that must match the whole text, which makes it a prefix test; for example "eth"
			// matches "eth0" but not "vleth0", and "(?i)" drops case.
			if ((options & SEARCH_PARTIAL) == 0) {
				if ((options & SEARCH_CASE) == 0) {
					t = node.getUserObject().toString().equalsIgnoreCase(nodeStr);
				} else {
					t = node.getUserObject().toString().equals(nodeStr);
				}
			} else { // Partial matching, match the start of the text
				if ((options & SEARCH_CASE) == 0) {
					t = node.getUserObject().toString().matches("(?i)" + nodeStr + ".*");
				} else {
					t = node.getUserObject().toString().matches(nodeStr + ".*");
				}
			}
			if (t) {
				// A cmpObjType of 0 accepts any matching node. Otherwise the object type must
				// match, and for ports only defined ones count, so the search moves past undefined
				// ports with the same text.
				if (cmpObjType == 0) {
					return node;
				} else {
					if (node.getUserObject() instanceof BaseObject) {
						BaseObject nodeObj = (BaseObject) node.getUserObject();
						if (nodeObj.getObjectType() == cmpObjType) {
							if (cmpObjType == BaseObject.OBJ_TYPE_PORT) {
								Port port = (Port) nodeObj;
								if (port.isDefined()) {
									return node;
								}
							} else {
								return node;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Finds the first node after startNode whose BaseObject has the given id and type, with the
	 * same start-after rule as the text search.
	 */
	public BaseTreeNode searchNode(BaseTreeNode startNode, int object_id, int object_type) {
		Enumeration enumer = ((BaseTreeNode) this.getModel().getRoot()).breadthFirstEnumeration();
		if (startNode != null) {
			while (((BaseTreeNode) enumer.nextElement()) != startNode) {}
		}

		while (enumer.hasMoreElements()) {
			BaseTreeNode node = (BaseTreeNode) enumer.nextElement();
			if ((node.getUserObject() != null) && 
					(node.getUserObject() instanceof BaseObject) &&
					(((BaseObject) node.getUserObject()).getObjectId() == object_id) &&
					(((BaseObject) node.getUserObject()).getObjectType() == object_type)) {
				return node;
			}
		}
		return null; 
	}

	// Return true if path1 is a descendant of path2
	private boolean isDescendant(TreePath path1, TreePath path2) {
		// Path1 is walked up to path2's length and then compared, so equal or shorter paths are
		// never descendants.
		int count1 = path1.getPathCount();
		int count2 = path2.getPathCount();

		if (count1 <= count2) {
			return false;
		}
		while (count1 != count2) {
			path1 = path1.getParentPath();
			count1--;
		}
		return path1.equals(path2);
	}

	/**
	 * Comma-prefixed list of expanded row indexes, such as ",0,3,7"; empty before any store and
	 * after restoreExpansionState().
	 */
	private String expansionState = "";
	public String getExpansionState() {
		return this.expansionState; 
	}

	public void collapse() {
		// Rows are collapsed from the bottom up so collapsing a row never shifts the indexes still
		// to be visited; row 0 is left as it is.
		for (int row = this.getRowCount() - 1; row > 0; row--) {
			this.collapseRow(row);
		}
	}
	
	/**
	 * Records expanded rows from row 0 onward and stops at the first row outside row 0's subtree.
	 * For example, if rows 0 and 3 are expanded the result is ",0,3".
	 */
	public String storeExpansionState() {
		TreePath rowPath = this.getPathForRow(0);
		StringBuilder buf = new StringBuilder();

		int rowCount = this.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			TreePath path = this.getPathForRow(i);
			if (i == 0 || isDescendant(path, rowPath)) {
				if (this.isExpanded(path)) {
					buf.append(",").append(String.valueOf(i));
				}
			} else {
				break;
			}
		}
		expansionState = buf.toString();
		return expansionState;		
	}

	public void restoreExpansionState() {		
		// The leading comma yields no empty token. Rows are expanded in ascending order, matching
		// the order they were recorded in, because expanding a row inserts its children and shifts
		// later indexes.
		if (!(expansionState.isEmpty())) {
			StringTokenizer stok = new StringTokenizer(expansionState, ",");
			while (stok.hasMoreTokens()) {
				int token = Integer.parseInt(stok.nextToken());
				this.expandRow(token);
			}
		}
		// Clearing the field makes the saved state usable once; a second restore does nothing
		// until storeExpansionState runs again.
		expansionState = "";
	}	

	/**
	 * Expands rows from a caller-supplied string in the same format, such as one taken from
	 * getExpansionState, and leaves the stored field untouched.
	 */
	public void restoreExpansionState(String s) {
		if (!(s.isEmpty())) {
			StringTokenizer stok = new StringTokenizer(s, ",");
			while (stok.hasMoreTokens()) {
				int token = Integer.parseInt(stok.nextToken());
				this.expandRow(token);
			}
		}
	}	

	/**
	 * Optional search box; when set, updatingTree(false) asks it to refresh its filter.
	 */
	private TreeSearchBox treeSearchBox = null;
	public void setTreeSearchBox(TreeSearchBox tsb) {
		treeSearchBox = tsb;
	}

	/**
	 * For each selected path, expands its direct children and then the path itself, so only one
	 * level below the selection opens, not the whole subtree; with no selection nothing happens.
	 */
	public void expandAll() {
		TreePath[] paths = this.getSelectionPaths();
		if (paths == null) return;
		for (int i = 0; i < paths.length; i++)
		{
			TreeNode node = (TreeNode) paths[i].getLastPathComponent();
			if (node.getChildCount() >= 0) {
				for (Enumeration en = node.children(); en.hasMoreElements();) {
					TreeNode n = (TreeNode) en.nextElement();
					TreePath path = paths[i].pathByAddingChild(n);
					this.expandPath(path);
				}
			}
			this.expandPath(paths[i]);
		}
	}

	/**
	 * Children are collapsed before their selected parent, because JTree remembers the expanded
	 * state of descendants and would otherwise reopen them when the parent is expanded again.
	 */
	public void collapseAll() {		
		TreePath[] paths = this.getSelectionPaths();
		if (paths == null) return;
		for (int i = 0; i < paths.length; i++)
		{
			TreeNode node = (TreeNode) paths[i].getLastPathComponent();
			if (node.getChildCount() >= 0) {
				for (Enumeration en = node.children(); en.hasMoreElements();) {
					TreeNode n = (TreeNode) en.nextElement();
					TreePath path = paths[i].pathByAddingChild(n);
					this.collapsePath(path);
				}
			}
			this.collapsePath(paths[i]);
		}		
	}
}
