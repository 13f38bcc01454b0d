/*
 * Handles drag and drop in the group tree: it exports the selected ports, subports, groups,
 * ingress and egress objects as one list, and accepts drops onto groups and group root nodes.
 * canImport filters by the offered data flavors and the kind of node under the drop. importData
 * runs that filter again and refuses the drop if any object comes from a server other than
 * GlobalVar.ServerIpAddress. Dropping onto a group turns the objects into member records at the
 * drop position and sends them in one add-member command. Dropping groups onto a root node creates
 * a new group for each and copies its members. For ingress and egress targets, subports are
 * checked for direction and replaced by their parent ports, looked up in GlobalVar.SystemData.
 */
package main.gui;

import ipath.cmds.EgressAddMemberCmd;
import ipath.cmds.GroupAddMemberCmd;
import ipath.cmds.IngressAddMemberCmd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import main.global.GlobalVar;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Port;
import project.api.data.Subport;

public class GroupTreeTransferHandler extends TransferHandler {
	/**
	 * Shown by importData when a dropped object's server IP does not match the current server
	 * address.
	 */
	private static final String	 szInvalidDropLocation = "Cannot drop an object from a different server!";
	public GroupTreeTransferHandler() {
	}

	@Override
	public boolean canImport(TransferSupport support) {
		// The drop is considered only if at least one of the five object flavors is offered; a
		// temporary object of each type is built just to obtain its flavor.
		if (!hasDataFlavor(support.getDataFlavors(),(new Subport()).getDataFlavor()) &&
				!hasDataFlavor(support.getDataFlavors(),(new Port()).getDataFlavor()) &&
				!hasDataFlavor(support.getDataFlavors(),(new Group()).getDataFlavor()) &&
                !hasDataFlavor(support.getDataFlavors(),(new Ingress()).getDataFlavor()) &&
                !hasDataFlavor(support.getDataFlavors(),(new Egress()).getDataFlavor()))
			return false;
		// These casts assume the tree's nodes are BaseTreeNode objects. A node that holds no
		// BaseObject, such as the loading placeholder, is refused.
		JTree.DropLocation dropLocation = (JTree.DropLocation)support.getDropLocation();
		TreePath path = dropLocation.getPath();
		BaseTreeNode node = (BaseTreeNode)path.getLastPathComponent();
		if (!(node.getUserObject() instanceof BaseObject))
			return false;
		BaseObject target = (BaseObject)node.getUserObject();
		if (hasDataFlavor(support.getDataFlavors(), (new Group()).getDataFlavor())) {
			if (target.getObjectType()==BaseObject.OBJ_TYPE_GROUP)
				return false; // a group cannot be dropped onto a group
		}
		
		// Member nodes, defined groups and subports never receive drops. Every other target type
		// passes, including types that importData accepts without doing anything.
		switch (target.getObjectType()) {
		case BaseObject.OBJ_TYPE_GROUP_MEMBER:
		case BaseObject.OBJ_TYPE_DEFINED_GROUP:
		case BaseObject.OBJ_TYPE_SUBPORT:
		case BaseObject.OBJ_TYPE_INGRESS_MEMBER:
		case BaseObject.OBJ_TYPE_EGRESS_MEMBER:
			return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	public boolean importData(TransferSupport support) {
		// canImport is run again so that a direct call is checked the same way as a drag over the
		// tree.
		if (canImport(support)) {
			JTree.DropLocation dropLocation = (JTree.DropLocation)support.getDropLocation();
			// The child index is -1 when the drop lands on the node itself rather than between its
			// children; each group case then appends after the current members.
			int position = dropLocation.getChildIndex();
			TreePath path = dropLocation.getPath();
			Transferable t = support.getTransferable();
			ArrayList<BaseObject> transferData = new ArrayList<BaseObject>();
			try {
				// The list is always read with the BaseObject flavor, whichever specific flavor
				// canImport matched; a read failure ends in the IOException or
				// UnsupportedFlavorException handler.
				transferData.addAll((ArrayList<BaseObject>)t.getTransferData((new BaseObject()).getDataFlavor()));
				// All dropped objects must come from the current server
				for (BaseObject obj : transferData) {
					// This runs before any command is sent, so one foreign object in a selection
					// means nothing is added.
					if (!GlobalVar.ServerIpAddress.equals(obj.getServerIP())) {
						JOptionPane.showMessageDialog(GlobalVar.appMain, szInvalidDropLocation, "ERROR", JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
				BaseTreeNode node = (BaseTreeNode)path.getLastPathComponent();
				BaseObject target = (BaseObject)node.getUserObject();
				switch (target.getObjectType()) {
				// Target types without a case below return true but change nothing.
				default:
					return true;
				case BaseObject.OBJ_TYPE_INGRESS:
					{
						Ingress grp = (Ingress)target;
						// A secure group refuses the drop silently.
						if (grp.isSecure())
							return false;
						if (position==-1)
							position = grp.getMemberCount();
						// The Port flavor is tested first, so the subport branch runs only when no
						// Port flavor is offered. A single test-line port refuses the whole drop.
						if (hasDataFlavor(support.getDataFlavors(), (new Port()).getDataFlavor())) {
							for (int i=0; i<transferData.size(); i++) {
								if (((Port)transferData.get(i)).getType()==PortConstants.I_PORT_LINETYPE_TEST)
									return false;
							}
						} else 
						if (hasDataFlavor(support.getDataFlavors(), (new Subport()).getDataFlavor())) {
							// receive subports are replaced by their parent ports
							for (int i=0; i<transferData.size(); i++) {
								Subport subport = (Subport)transferData.get(i);
								if (subport.isTx()) {
									String errMsg = "Cannot add transmit subport \""+subport.getName()+"\" to source group!";
									JOptionPane.showMessageDialog(GlobalVar.appMain, errMsg, "ERROR", JOptionPane.ERROR_MESSAGE);
									return false;
								}
								// The subport is replaced in place by its parent port, so the
								// member list below holds only ports.
								Port port = GlobalVar.SystemData.getPort(subport.getParent());
								transferData.set(i, port);
							}							
						}
						// First convert to group members and then add to the group
						ArrayList<IngressMember> members = new ArrayList<IngressMember>();
						// Positions run on from the drop point: three ports dropped at child index
						// 2 get positions 2, 3 and 4, and dropped onto a group with 5 members they
						// get 5, 6 and 7.
						for (int h=0; h<transferData.size(); h++) {
							members.add(new IngressMember(target.getObjectId(),
									transferData.get(h).getObjectId(),
									transferData.get(h).getObjectType(), position+h));
						}
						// One command carries the whole list.
						if (members.size()>0) {
							IngressAddMemberCmd cmd = new IngressAddMemberCmd(false);
							cmd.execute(GlobalVar.serverHandle, members);
						}
						return true;
					}
				case BaseObject.OBJ_TYPE_EGRESS:
					{
						Egress grp = (Egress)target;
						if (grp.isSecure())
							return false;
						if (position==-1)
							position = grp.getMemberCount();
						if (hasDataFlavor(support.getDataFlavors(), (new Port()).getDataFlavor())) {
							for (int i=0; i<transferData.size(); i++) {
								// A single mirror port refuses the whole drop for a destination
								// group.
								if (((Port)transferData.get(i)).isMirror())
									return false;
							}
						} else 
						if (hasDataFlavor(support.getDataFlavors(), (new Subport()).getDataFlavor())) {
							// transmit subports are replaced by their parent ports
							for (int i=0; i<transferData.size(); i++) {
								Subport subport = (Subport)transferData.get(i);
								// The direction rule is the reverse of the ingress case: receive
								// subports are refused, and transmit subports become their parent
								// ports.
								if (!subport.isTx()) {
									String errMsg = "Cannot add receive subport \""+subport.getName()+"\" to destination group!";
									JOptionPane.showMessageDialog(GlobalVar.appMain, errMsg, "ERROR", JOptionPane.ERROR_MESSAGE);
									return false;
								}
								Port port = GlobalVar.SystemData.getPort(subport.getParent());
								transferData.set(i, port);
							}							
						}
						ArrayList<EgressMember> members = new ArrayList<EgressMember>();
						for (int h=0; h<transferData.size(); h++) {
							members.add(new EgressMember(target.getObjectId(),
									transferData.get(h).getObjectId(),
									transferData.get(h).getObjectType(),position+h));
						}
						if (members.size()>0) {
							EgressAddMemberCmd cmd = new EgressAddMemberCmd(false);
							cmd.execute(GlobalVar.serverHandle, members);
						}
						return true;
					}
					
				case BaseObject.OBJ_TYPE_GROUP:
					{
						Group grp = (Group)target;
						if (grp.isSecure())
							return false;
						if (position==-1)
							position = grp.getMemberCount();
						// Unlike the ingress and egress cases, subports dropped on a plain group
						// stay subport members and are not swapped for ports.
						if (hasDataFlavor(support.getDataFlavors(), (new Port()).getDataFlavor())) {
							for (int i=0; i<transferData.size(); i++) {
								if (((Port)transferData.get(i)).getType()==PortConstants.I_PORT_LINETYPE_TEST)
									return false;
							}
						}
						CopyOnWriteArrayList<GroupMember> members = new CopyOnWriteArrayList<GroupMember>();
						for (int h=0; h<transferData.size(); h++) {
							members.add(new GroupMember(target.getObjectId(),
									transferData.get(h).getObjectId(),
									transferData.get(h).getObjectType(),position+h));
						}
						if (members.size()>0) {
							GroupAddMemberCmd cmd = new GroupAddMemberCmd(false);
							cmd.execute(GlobalVar.serverHandle, members);
						}
						return true;
					}
					
				// Every dropped object is cast to Ingress, so this root expects ingress groups;
				// one new group is made for each dropped group, with the same type.
				case BaseObject.OBJ_TYPE_INGRESS_ROOT:
					{
						//First of all create a new Ingress  group to add to.
						for (int j=0; j<transferData.size(); j++) {
							ArrayList<Ingress> ningress = new ArrayList<Ingress>();
							Ingress newIngress = new Ingress(((Ingress)transferData.get(j)).getType());
							ningress.add(newIngress);
							// The new empty group is passed to PropertiesAction. If
							// getIngressObjects returns null, this group is skipped; otherwise the
							// first entry's id becomes the owner of the copied members.
							GuiActions.PropertiesAction act2 = new GuiActions.PropertiesAction(ningress.get(0),false,false,0,null);
							act2.execute();
							ningress = act2.getIngressObjects();
							if (ningress!=null) {
								// Get the members of the original group..
								ArrayList<IngressMember> nmembers = new ArrayList<IngressMember>();
								ArrayList<IngressMember> oldMembers = new ArrayList<IngressMember>();
								oldMembers = ((Ingress)transferData.get(j)).getMembers();
								// Translate to the new object for everyone
								for (int i=0; i<oldMembers.size(); i++) {
									int memberId = oldMembers.get(i).getMemberId();
									int memberType = oldMembers.get(i).getMemberType();
									// A transmit subport among the old members ends the whole drop
									// with false. A receive subport becomes its parent port.
									if (oldMembers.get(i).getMemberType()==BaseObject.OBJ_TYPE_SUBPORT) {
										Subport subport = GlobalVar.SystemData.getSubport(memberId);
										if (subport.isTx()) {
											String errMsg = "Cannot add transmit subport \""+subport.getName()+"\" to source group!";
											JOptionPane.showMessageDialog(GlobalVar.appMain, errMsg, "ERROR", JOptionPane.ERROR_MESSAGE);
											return false;
										}
										Port port = GlobalVar.SystemData.getPort(subport.getParent());
										memberId = port.getObjectId();
										memberType = BaseObject.OBJ_TYPE_PORT;
									}
									// New members keep the original member ids and types, a
									// subport replaced by its parent port, renumbered 0, 1, 2 in
									// the original order.
									IngressMember m = new IngressMember(ningress.get(0).getObjectId(),memberId,memberType,i);
									nmembers.add(m);
								}
								if (nmembers.size()>0) {
									IngressAddMemberCmd add_member_cmd = new IngressAddMemberCmd(false);
									add_member_cmd.execute(GlobalVar.serverHandle,  nmembers);
								}
							}
						}
						return true;
					}
				case BaseObject.OBJ_TYPE_EGRESS_ROOT:
				{
					//First of all create a new Egress  group to add to.
					for (int j=0; j<transferData.size(); j++) {
						ArrayList<Egress> negress = new ArrayList<Egress>();
						// Same flow as the ingress root, for Egress: receive subport members end
						// the drop, and transmit subport members become their parent ports.
						Egress newEgress = new Egress(((Egress)transferData.get(j)).getType());
						negress.add(newEgress);
						GuiActions.PropertiesAction act2 = new GuiActions.PropertiesAction(negress.get(0),false,false,0,null);
						act2.execute();
						negress = act2.getEgressObjects();
						if (negress!=null) {
							// Get the members of the original group..
							ArrayList<EgressMember> nmembers = new ArrayList<EgressMember>();
							ArrayList<EgressMember> oldMembers = new ArrayList<EgressMember>();
							oldMembers = ((Egress)transferData.get(j)).getMembers();
							// Translate to the new object for everyone
							for (int i=0; i<oldMembers.size(); i++) {
								int memberId = oldMembers.get(i).getMemberId();
								int memberType = oldMembers.get(i).getMemberType();
								if (oldMembers.get(i).getMemberType()==BaseObject.OBJ_TYPE_SUBPORT) {
									Subport subport = GlobalVar.SystemData.getSubport(memberId);
									if (!subport.isTx()) {
										String errMsg = "Cannot add receive \""+subport.getName()+"\" to destination group!";
										JOptionPane.showMessageDialog(GlobalVar.appMain, errMsg, "ERROR", JOptionPane.ERROR_MESSAGE);
										return false;
									}
									Port port = GlobalVar.SystemData.getPort(subport.getParent());
									memberId = port.getObjectId();
									memberType = BaseObject.OBJ_TYPE_PORT;
								}
								EgressMember m = new EgressMember(negress.get(0).getObjectId(),memberId,memberType,i);
								nmembers.add(m);
							}
							if (nmembers.size()>0) {
								EgressAddMemberCmd add_member_cmd = new EgressAddMemberCmd(false);
								add_member_cmd.execute(GlobalVar.serverHandle,  nmembers);
							}
						}
					}
					return true;
				}

				case BaseObject.OBJ_TYPE_LEGACY_GROUP_ROOT:
					{
						//First of all create a new group to add to.
						for (int j=0; j<transferData.size(); j++) {
							ArrayList<Group> nGrp = new ArrayList<Group>();
							// Legacy groups copy every member's id and type unchanged, subports
							// included, and renumber positions from 0.
							Group newGroup = new Group(((Group)transferData.get(j)).getType());
							nGrp.add(newGroup);
							GuiActions.PropertiesAction act2 = new GuiActions.PropertiesAction(nGrp.get(0),false,false,0,null);
							act2.execute();
							nGrp = act2.getGroupObjects();
							if (nGrp!=null) {
								// Get the members of the original group..
								CopyOnWriteArrayList<GroupMember> nmembers = new CopyOnWriteArrayList<GroupMember>();
								CopyOnWriteArrayList<GroupMember> oldMembers = new CopyOnWriteArrayList<GroupMember>();
								oldMembers = ((Group)transferData.get(j)).getMembers();
								// Translate to the new object for everyone
								for (int i=0; i<oldMembers.size(); i++) {
									GroupMember gm = new GroupMember(nGrp.get(0).getObjectId(),oldMembers.get(i).getMemberId(),oldMembers.get(i).getMemberType(),i);
									nmembers.add(gm);
								}
								if (nmembers.size()>0) {
									GroupAddMemberCmd cmd = new GroupAddMemberCmd(false);
									cmd.execute(GlobalVar.serverHandle, nmembers);
								}
								
							}
							
						}
					}
					
					return true;
				}
			} catch (IOException ioe) {
				return false;
			} catch (UnsupportedFlavorException ufe) {
				return false;
			} catch (Exception e) {
				JOptionPane.showMessageDialog(GlobalVar.appMain, "Drop could not be completed: "+e, "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return false;
	}

	protected Transferable createTransferable(JComponent c) {
		// Only a JTree can start an export.
		if (c instanceof JTree) {
			try {
				TreePath treePath = ((JTree)c).getSelectionPath();
				BaseTreeNode node = (BaseTreeNode)treePath.getLastPathComponent();
				BaseObject obj = (BaseObject)node.getUserObject();
				TreePath[] treePaths = ((JTree)c).getSelectionPaths();
				BaseObjectTransferable transferable;
				// The type of the lead selection decides whether a drag starts. All selected paths
				// are then packed together, whatever their own types.
				switch (obj.getObjectType()) {
				case BaseObject.OBJ_TYPE_PORT:
				case BaseObject.OBJ_TYPE_GROUP:
				case BaseObject.OBJ_TYPE_SUBPORT:
				case BaseObject.OBJ_TYPE_INGRESS:
				case BaseObject.OBJ_TYPE_EGRESS:
					ArrayList<BaseObject>subports = new ArrayList<BaseObject>();
					for (int i=0; i<treePaths.length; i++) {
						subports.add((BaseObject)(((BaseTreeNode)treePaths[i].getLastPathComponent()).getUserObject()));
					}
					transferable = new BaseObjectTransferable(subports);
					break;
				default:
					return null;
				}
				return transferable;
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	public int getSourceActions(JComponent c) {
		// Only the Copy action
		return COPY;
	}

	/**
	 * Linear scan using DataFlavor.equals; an empty array gives false.
	 */
	private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor) {
		for (int i=0; i<flavors.length;i++){
			if (flavor.equals(flavors[i])) return true;
		}
		return false;
	}
}
