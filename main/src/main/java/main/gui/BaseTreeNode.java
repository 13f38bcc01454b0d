/*
 * Turns each node of a Swing tree into a rename point for the network objects it shows. When an
 * edit stores plain text into a node, setUserObject reads the object type of the BaseObject
 * already held there and sends the new name through the matching revise or config command. Blank
 * names and non-editable protocols get an error dialog instead. The stored BaseObject is left in
 * place, so the displayed label changes only if the commands update it elsewhere. insertSorted and
 * nodeComparator keep children ordered by label text.
 */
package main.gui;

import ipath.cmds.DeviceReviseDeviceCmd;
import ipath.cmds.DeviceReviseDeviceMemberCmd;
import ipath.cmds.DomainReviseDomainCmd;
import ipath.cmds.DpiProtocolReviseDpiProtocolCmd;
import ipath.cmds.EgressReviseEgressCmd;
import ipath.cmds.FilterReviseFilterCmd;
import ipath.cmds.GroupReviseGroupCmd;
import ipath.cmds.ImpairmentReviseImpairmentCmd;
import ipath.cmds.IngressReviseIngressCmd;
import ipath.cmds.PacketDefRevisePacketDefCmd;
import ipath.cmds.PortConfigPortCmd;
import ipath.cmds.RuleReviseRuleCmd;
import ipath.cmds.StreamReviseStreamCmd;
import ipath.cmds.SubportConfigSubportCmd;
import ipath.cmds.SwiRevSwitchCmd;
import ipath.cmds.XSLReviseTrunkCmd;

import java.util.Collections;
import java.util.Comparator;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.Domain;
import project.api.data.DomainMember;
import project.api.data.DpiProtocol;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.PacketDef;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Stream;
import project.api.data.StreamMember;
import project.api.data.Subport;
import project.api.data.Switch;
import project.api.data.XSLTrunk;

public class BaseTreeNode extends DefaultMutableTreeNode
{
	private static final long serialVersionUID = -1L;
	/**
	 * Extra text joined to a subport name on rename, as name + "." + suffix; an empty value, the
	 * default, leaves the typed name as is.
	 */
	public String subPortSuffix = "";
	public BaseTreeNode() 
	{
	}
	public BaseTreeNode(Object userObject) 
	{
		super(userObject);
	}
	/**
	 * Has to be called before a subport rename for the suffix to apply; the value stays on the
	 * node for later renames.
	 */
	public void subPortSuffix(String suffix) 
	{
		subPortSuffix = suffix;
	}
	/**
	 * A BaseObject replaces the node's value in the usual way; any other value is cast to String
	 * and handled as the edited name, so a non-String, non-BaseObject value throws
	 * ClassCastException. On that path the node must already hold a BaseObject, or the cast or
	 * getObjectType call fails. Each branch keeps the same order: reject blank text, skip when the
	 * text equals the current name, otherwise build a renamed object and run the command.
	 */
	@Override
	public void setUserObject(Object obj) 
	{
		if (obj instanceof BaseObject) 
		{
			super.setUserObject(obj);
		}
		else
		{
			// rename cmd will be excuted here
			String str = (String)obj;
			// The current value decides which command runs; the text itself carries no type.
			BaseObject baseObj = (BaseObject)getUserObject();
			String errorStr = "";
			// Types with no case below fall to the default and the edit is dropped without a
			// message.
			switch(baseObj.getObjectType())
			{
				case BaseObject.OBJ_TYPE_INGRESS:
				{
					// Only the trimmed length is tested, while the untrimmed text becomes the
					// name: "  " is rejected, but " a " is sent as " a ".
					if( (str.trim()).length() == 0)
					{
						errorStr = "Source group name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						// A new Ingress is built from the stored one and renamed; the stored
						// object itself is not given the new name here.
						Ingress group = new Ingress((Ingress)getUserObject());
						// An exact, case-sensitive match means no change, so no command is sent;
						// "Edge" to "edge" still counts as a rename.
						if (!str.equals(group.getObjectName())) {
							group.setObjectName(str);
							IngressReviseIngressCmd revGroupCmd = new IngressReviseIngressCmd(false);
							revGroupCmd.execute(GlobalVar.serverHandle, group);
						}			
					}	
				}
				break;
				case BaseObject.OBJ_TYPE_INGRESS_MEMBER:
				{
					// A member node renames the object it points to, and the member type picks the
					// command; member types other than port and subport are ignored.
					if(((IngressMember)getUserObject()).getMemberType() == BaseObject.OBJ_TYPE_PORT) {
						if( (str.trim()).length() == 0)
						{
							errorStr = "Port name cannnot be empty!";
							JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
						} else {
							Port port = new Port((Port)((IngressMember)getUserObject()).getMemberObject());
							if (!str.equals(port.getObjectName())) {
								port.setObjectName(str);
								PortConfigPortCmd cmd = new PortConfigPortCmd(GlobalVar.appMain, false, false);
								cmd.Execute(port, false, 0L, null, null, null);
							}	
						}
					} else if (((IngressMember)getUserObject()).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) {
						if( (str.trim()).length() == 0)
						{
							errorStr = "Subport name cannnot be empty!";
							JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
						} else {
							Subport subport = new Subport((Subport)((IngressMember)getUserObject()).getMemberObject());
							if (!str.equals(subport.getObjectName())) {
								subport.setObjectName(str);
								SubportConfigSubportCmd cmd = new SubportConfigSubportCmd(GlobalVar.appMain, false, false);
								cmd.Execute(subport, 0, null);
							}	
						}
					}
				}
				break;		
				case BaseObject.OBJ_TYPE_FILTER:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "Filter name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						Filter filter = new Filter((Filter)getUserObject());
						String name = filter.getObjectName();
						if (!str.equals(name)) {
							filter.setObjectName(str);
							FilterReviseFilterCmd revFilterCmd = new FilterReviseFilterCmd(false);
							revFilterCmd.execute(GlobalVar.serverHandle, filter);
						}			
					}	
				}
				break;
				case BaseObject.OBJ_TYPE_FILTER_MEMBER:
				{
					// Filter members are only renamed when they wrap a rule; other member types
					// fall through silently.
					if(((FilterMember)getUserObject()).getMemberType() == BaseObject.OBJ_TYPE_RULE) {
						if( (str.trim()).length() == 0)
						{
							errorStr = "Rule name cannnot be empty!";
							JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
						} else {
							Rule rule = new Rule((Rule)((FilterMember)getUserObject()).getMemberObject());
							String name = rule.getObjectName();
							if (!str.equals(name)) {
								rule.setObjectName(str);
								RuleReviseRuleCmd revRuleCmd = new RuleReviseRuleCmd(false);
								revRuleCmd.Execute(GlobalVar.serverHandle, rule);
							}	
						}
					}
				}
				break;
				case BaseObject.OBJ_TYPE_RULE:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "Rule name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						Rule rule = new Rule((Rule)getUserObject());
						String name = rule.getObjectName();
						if (!str.equals(name)) {
							rule.setObjectName(str);
							RuleReviseRuleCmd revRuleCmd = new RuleReviseRuleCmd(false);
							revRuleCmd.Execute(GlobalVar.serverHandle, rule);
						}	
					}
				}
				break;
				case BaseObject.OBJ_TYPE_EGRESS:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "Destination group name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						Egress group = new Egress((Egress)getUserObject());
						if (!str.equals(group.getObjectName())) {
							group.setObjectName(str);
							EgressReviseEgressCmd revGroupCmd = new EgressReviseEgressCmd(false);
							revGroupCmd.execute(GlobalVar.serverHandle, group);
						}			
					}	
				}
				break;
				case BaseObject.OBJ_TYPE_EGRESS_MEMBER:
				{
					if(((EgressMember)getUserObject()).getMemberType() == BaseObject.OBJ_TYPE_PORT) {
						if( (str.trim()).length() == 0)
						{
							errorStr = "Port name cannnot be empty!";
							JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
						} else {
							Port port = new Port((Port)((EgressMember)getUserObject()).getMemberObject());
							if (!str.equals(port.getObjectName())) {
								port.setObjectName(str);
								PortConfigPortCmd cmd = new PortConfigPortCmd(GlobalVar.appMain, false, false);
								cmd.Execute(port, false, 0L, null, null, null);
							}	
						}
					} else if (((EgressMember)getUserObject()).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) {
						if( (str.trim()).length() == 0)
						{
							errorStr = "Subport name cannnot be empty!";
							JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
						} else {
							Subport subport = new Subport((Subport)((EgressMember)getUserObject()).getMemberObject());
							if (!str.equals(subport.getObjectName())) {
								subport.setObjectName(str);
								SubportConfigSubportCmd cmd = new SubportConfigSubportCmd(GlobalVar.appMain, false, false);
								cmd.Execute(subport, 0, null);
							}	
						}
					}
				}
				break;	
				// Switch renames go through a command built with the main window rather than
				// through the server handle.
				case BaseObject.OBJ_TYPE_SWITCH:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "Switch name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						Switch swi = new Switch((Switch)getUserObject());
						if (!str.equals(swi.getObjectName())) {
							swi.setObjectName(str);
							SwiRevSwitchCmd revSwitchCmd = new SwiRevSwitchCmd(GlobalVar.appMain, false, false);
							revSwitchCmd.Execute(swi);
						}			
					}	
				}
				break;				
				case BaseObject.OBJ_TYPE_PORT:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "Port name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						Port port = new Port((Port)getUserObject());
						if (!str.equals(port.getObjectName())) {
							port.setObjectName(str);
							PortConfigPortCmd cmd = new PortConfigPortCmd(GlobalVar.appMain, false, false);
							cmd.Execute(port, false, 0L, null, null, null);
						}			
					}
				}
				break;
				case BaseObject.OBJ_TYPE_GROUP:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "Group name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						Group group = new Group((Group)getUserObject());
						if (!str.equals(group.getObjectName())) {
							group.setObjectName(str);
							GroupReviseGroupCmd revGroupCmd = new GroupReviseGroupCmd(false);
							revGroupCmd.execute(GlobalVar.serverHandle, group);
						}			
					}
				}
				break;
				case BaseObject.OBJ_TYPE_GROUP_MEMBER:
				{
					// Here the port is taken straight from the member and renamed, so the member's
					// own object has the new name before the command runs, even if the command
					// then fails.
					if(((GroupMember)getUserObject()).getMemberType() == BaseObject.OBJ_TYPE_PORT) {
						if( (str.trim()).length() == 0)
						{
							errorStr = "Port name cannnot be empty!";
							JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
						} else {
							Port port = (Port)((GroupMember)getUserObject()).getMemberObject();
							if (!str.equals(port.getObjectName())) {
								port.setObjectName(str);
								PortConfigPortCmd cmd = new PortConfigPortCmd(GlobalVar.appMain, false, false);
								cmd.Execute(port, false, 0L, null, null, null);
							}	
						}
					} else if (((GroupMember)getUserObject()).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) {
						if( (str.trim()).length() == 0)
						{
							errorStr = "Subport name cannnot be empty!";
							JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
						} else {
							// As with the port branch above, the subport held by the member is
							// renamed itself rather than a newly built object.
							Subport subport = (Subport)((GroupMember)getUserObject()).getMemberObject();
							if (!str.equals(subport.getObjectName())) {
								subport.setObjectName(str);
								SubportConfigSubportCmd cmd = new SubportConfigSubportCmd(GlobalVar.appMain, false, false);
								cmd.Execute(subport, 0, null);
							}	
						}
					}
				}
				break;
				case BaseObject.OBJ_TYPE_SUBPORT:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "Subport name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						Subport subport = new Subport((Subport)getUserObject());
						if (!str.equals(subport.getObjectName())) {
							GlobalVar.SystemData.getPort(subport.getParent());
							// With suffix "100" and typed text "lan", the name sent is "lan.100";
							// the equality test above still compares the typed text alone with the
							// stored full name.
							if (subPortSuffix.length() > 0) {
								subport.setObjectName(str + "." + subPortSuffix);
							} else {
								subport.setObjectName(str);
							}
							SubportConfigSubportCmd cmd = new SubportConfigSubportCmd(GlobalVar.appMain, false, false);
							cmd.Execute(subport, 0, null);
						}			
					}
				}
				break;
				case BaseObject.OBJ_TYPE_DOMAIN_MEMBER:
				{
					if(((DomainMember)getUserObject()).getMemberType() == BaseObject.OBJ_TYPE_PORT) {
						if( (str.trim()).length() == 0)
						{
							errorStr = "Port name cannnot be empty!";
							JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
						} else {
							Port port = new Port((Port)((DomainMember)getUserObject()).getMemberObject());
							if (!str.equals(port.getObjectName())) {
								port.setObjectName(str);
								PortConfigPortCmd cmd = new PortConfigPortCmd(GlobalVar.appMain, false, false);
								cmd.Execute(port, false, 0L, null, null, null);
							}	
						}
					} else if (((DomainMember)getUserObject()).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) {
						if( (str.trim()).length() == 0)
						{
							errorStr = "Subport name cannnot be empty!";
							JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
						} else {
							Subport subport = new Subport((Subport)((DomainMember)getUserObject()).getMemberObject());
							if (!str.equals(subport.getObjectName())) {
								subport.setObjectName(str);
								SubportConfigSubportCmd cmd = new SubportConfigSubportCmd(GlobalVar.appMain, false, false);
								cmd.Execute(subport, 0, null);
							}
						}
					} else if (((DomainMember)getUserObject()).getMemberType() == BaseObject.OBJ_TYPE_XSLTRUNK) {
						if( (str.trim()).length() == 0)
						{
							errorStr = "xSL Trunk name cannnot be empty!";
							JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
						} else {
							// Domain members can also wrap xSL trunks; the trunk gets the new text
							// as both its object name and its trunk name.
							XSLTrunk trunk = new XSLTrunk((XSLTrunk)((DomainMember)getUserObject()).getMemberObject());
							if (!str.equals(trunk.getObjectName())) {
								trunk.setObjectName(str);
								trunk.setTrunkName(str);
								XSLReviseTrunkCmd cmd = new XSLReviseTrunkCmd(GlobalVar.appMain, false, true);
								// The trunk command takes an array, so the single renamed trunk is
								// wrapped in a one-element array.
								XSLTrunk[] trunks = new XSLTrunk[1];
								trunks[0] = trunk;
								cmd.Execute(trunks, 0, 1, "", 0, 0L);
							}			
						}
					} else if(((DomainMember)getUserObject()).getMemberType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER) {
						// Device ports under a domain go through the same member command as the
						// device-member case further down.
						if( (str.trim()).length() == 0)
						{
							errorStr = "Device port name cannnot be empty!";
							JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
						} else {
							DeviceMember device = new DeviceMember((DeviceMember)((DomainMember)getUserObject()).getMemberObject());
							if (!str.equals(device.getObjectName())) {
								device.setObjectName(str);
								DeviceReviseDeviceMemberCmd revDeviceCmd = new DeviceReviseDeviceMemberCmd(false);
								revDeviceCmd.execute(GlobalVar.serverHandle, device);
							}
						}
					}
				}
				break;
				case BaseObject.OBJ_TYPE_DOMAIN:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "Domain name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						Domain domain = new Domain((Domain)getUserObject());
						String name = domain.getObjectName();
						if (!str.equals(name)) {
							domain.setObjectName(str);
							DomainReviseDomainCmd revDomainCmd = new DomainReviseDomainCmd(GlobalVar.appMain, false, false, false);
							revDomainCmd.execute(GlobalVar.serverHandle, domain);
						}			
					}	
				}
				break;	
				case BaseObject.OBJ_TYPE_DEVICE:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "Device name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						Device device = new Device((Device)getUserObject());
						if (!str.equals(device.getObjectName())) {
							device.setObjectName(str);
							DeviceReviseDeviceCmd revDeviceCmd = new DeviceReviseDeviceCmd(false);
							revDeviceCmd.execute(GlobalVar.serverHandle, device);
						}			
					}	
				}
				break;	
				case BaseObject.OBJ_TYPE_DEVICE_MEMBER:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "Device port name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						DeviceMember device = new DeviceMember((DeviceMember)getUserObject());
						if (!str.equals(device.getObjectName())) {
							device.setObjectName(str);
							DeviceReviseDeviceMemberCmd revDeviceCmd = new DeviceReviseDeviceMemberCmd(false);
							revDeviceCmd.execute(GlobalVar.serverHandle, device);
						}			
					}	
				}
				break;	
				case BaseObject.OBJ_TYPE_DPI_PROTOCOL:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "Protocol name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						DpiProtocol protocol = new DpiProtocol((DpiProtocol)getUserObject());
						if (!str.equals(protocol.getObjectName())) {
							// Editability is only checked once the name really differs, so
							// confirming the same name on a locked protocol shows no error.
							if (protocol.isEditable()) {
								protocol.setObjectName(str);
								DpiProtocolReviseDpiProtocolCmd revCmd = new DpiProtocolReviseDpiProtocolCmd(GlobalVar.appMain, false, false);
								revCmd.Execute(GlobalVar.serverHandle, protocol);
							} else {
								errorStr = "Protocol is not editable!";
								JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
							}
						}			
					}	
				}
				break;	
				case BaseObject.OBJ_TYPE_STREAM:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "Stream name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						Stream stream = new Stream((Stream)getUserObject());
						String name = stream.getObjectName();
						if (!str.equals(name)) {
							stream.setObjectName(str);
							StreamReviseStreamCmd revStreamCmd = new StreamReviseStreamCmd(false);
							revStreamCmd.execute(GlobalVar.serverHandle, stream);
						}			
					}			
				}
				break;	
				case BaseObject.OBJ_TYPE_IMPAIRMENT:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "Impairment name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						Impairment impairment = new Impairment((Impairment)getUserObject());
						String name = impairment.getObjectName();
						if (!str.equals(name)) {
							impairment.setObjectName(str);
							ImpairmentReviseImpairmentCmd revImpairmentCmd = new ImpairmentReviseImpairmentCmd(false);
							revImpairmentCmd.Execute(GlobalVar.serverHandle, impairment);
						}			
					}				
				}
				break;	
				case BaseObject.OBJ_TYPE_PACKET_DEF:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "Packet Definition name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						PacketDef packetdef = new PacketDef((PacketDef)getUserObject());
						String name = packetdef.getObjectName();
						if (!str.equals(name)) {
							packetdef.setObjectName(str);
							PacketDefRevisePacketDefCmd revPacketDefCmd = new PacketDefRevisePacketDefCmd(false);
							revPacketDefCmd.Execute(GlobalVar.serverHandle, packetdef);	
						}			
					}		
				}
				break;
				case BaseObject.OBJ_TYPE_STREAM_MEMBER:
				{
					// A stream member wraps a packet definition, so the packet-definition command
					// and error text apply here.
					if( (str.trim()).length() == 0)
					{
						errorStr = "Packet Definition name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						PacketDef packetdef = new PacketDef((PacketDef)(((StreamMember)getUserObject()).getMemberObject()));
						String name = packetdef.getObjectName();
						if (!str.equals(name)) {
							packetdef.setObjectName(str);
							PacketDefRevisePacketDefCmd revCmd = new PacketDefRevisePacketDefCmd(false);
							revCmd.Execute(GlobalVar.serverHandle, packetdef);	
						}			
					}		
				}
				break;
				case BaseObject.OBJ_TYPE_XSLTRUNK:
				{
					if( (str.trim()).length() == 0)
					{
						errorStr = "xSL Trunk name cannnot be empty!";
						JOptionPane.showMessageDialog(GlobalVar.appMain, errorStr, "ERROR", JOptionPane.ERROR_MESSAGE);
					} else {
						XSLTrunk trunk = new XSLTrunk((XSLTrunk)getUserObject());
						if (!str.equals(trunk.getObjectName())) {
							trunk.setObjectName(str);
							trunk.setTrunkName(str);
							XSLReviseTrunkCmd cmd = new XSLReviseTrunkCmd(GlobalVar.appMain, false, true);
							XSLTrunk[] trunks = new XSLTrunk[1];
							trunks[0] = trunk;
							cmd.Execute(trunks, 0, 1, "", 0, 0L);
						}			
					}
				}
				break;
				default:
				break;
			}
		}
	}
	/**
	 * Adds the child at the front and then re-sorts all children by label; for labels "b" and "c",
	 * inserting "a" gives a, b, c. insert also detaches the child from any earlier parent.
	 */
	public void insertSorted(MutableTreeNode newChild)
	{
	    insert(newChild, 0);
	    // Collections.sort is stable, so children with equal labels keep their order. Each child's
	    // toString must be non-null, or compareTo throws.
	    Collections.sort(children, nodeComparator);
	}
	
	/**
	 * Orders nodes by their toString text with String.compareTo, which is case-sensitive: "Zeta"
	 * sorts before "alpha".
	 */
	protected static final Comparator<Object> nodeComparator = new Comparator<Object> () {
		@Override
		public int compare(Object o1, Object o2) {
		return o1.toString().compareTo(o2.toString());
		}
		
		/*
		 * This comparator is never equal to another object
		 */
		@Override
		public boolean equals(Object obj) {
		// The Comparator contract allows false here; it only means no other comparator is known to
		// give the same order.
		return false;
		}
		};
		
	/**
	 * An index at or past the child count first prints this node's label, reached as the parent of
	 * child 0, to standard output; super.getChildAt then throws for the bad index. With no
	 * children at all, the lookup of child 0 throws before anything prints.
	 */
	@Override
	public TreeNode getChildAt(int index) {
	
		if (children.size() <= index) {
			System.out.println(((BaseTreeNode)children.elementAt(0)).getParent().toString());
		}
		return super.getChildAt(index);
	}
}
