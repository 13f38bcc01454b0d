package main.gui;

import ipath.cmds.AckAlarmCmd;
import ipath.cmds.DeviceDeleteDeviceCmd;
import ipath.cmds.DeviceDeleteDevicePortsCmd;
import ipath.cmds.DomainDeleteDomainCmd;
import ipath.cmds.DomainRemoveDomainMemberCmd;
import ipath.cmds.DpiProtocolDeleteDpiProtocolCmd;
import ipath.cmds.EgressDeleteEgressCmd;
import ipath.cmds.EgressRemoveMemberCmd;
import ipath.cmds.FilterDeleteFilterCmd;
import ipath.cmds.FilterRemoveMemberCmd;
import ipath.cmds.GroupDeleteGroupCmd;
import ipath.cmds.GroupRemoveMemberCmd;
import ipath.cmds.ImpairmentDeleteImpairmentCmd;
import ipath.cmds.IngressDeleteIngressCmd;
import ipath.cmds.IngressRemoveMemberCmd;
import ipath.cmds.PacketDefDeletePacketDefCmd;
import ipath.cmds.PacketReconnectCmd;
import ipath.cmds.PimConfigPimCmd;
import ipath.cmds.PortConfigPortCmd;
import ipath.cmds.RuleDeleteRuleCmd;
import ipath.cmds.StreamDeleteStreamCmd;
import ipath.cmds.StreamRemoveMemberCmd;
import ipath.cmds.XSLQueryCmd;
import ipath.cmds.XSLReconnectCmd;
import java.awt.event.ActionEvent;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import main.global.GlobalImages;
import main.global.GlobalStrings;
import main.global.GlobalVar;
import project.api.data.Alarm;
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
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.Stream;
import project.api.data.StreamMember;
import project.api.data.Switch;
import project.api.data.XSLTrunk;
import project.api.data.XSLTrunkMember;

public class GuiActions {
	
	/**
	 * Deletes or removes the selected objects after asking the user. src is the component the
	 * action came from; it changes how members are handled.
	 */
	public static class DeleteAction extends AbstractAction {
		ArrayList<BaseObject> targets = new ArrayList<BaseObject>();
		Object src = null;
		DeleteAction(Object source, BaseObject sm) {
			src = source;
			targets.add(sm);
		}
		DeleteAction(Object source, ArrayList<BaseObject> sm) {
			src = source;
			targets.addAll(sm);
		}
		
		public void actionPerformed(ActionEvent e) {
			execute();
		}
		/**
		 * Looks up the Port whose key is the member's toString() text.
		 */
		private Port convertMemberToPort(Object obj){
			Port port = GlobalVar.SystemData.getPort(obj.toString());
			return port;	
		}
		public void execute() {
			// A single target gets a plain yes/no prompt; any answer but yes empties the list, so
			// no command is sent.
			if(targets.size() == 1) {
				int confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain, 
						 "Are you sure you want to remove " + 
						 GlobalStrings.getStringByType(targets.get(0).getObjectType()) +
						 targets.get(0).toString() + "?", 
						 "QUESTION", // title
            			 JOptionPane.YES_NO_OPTION, // option type
            			 JOptionPane.QUESTION_MESSAGE); // icon info;
				if(confirm != JOptionPane.YES_OPTION) {
					targets.remove(0);
				}
			} else {
				// Several targets are confirmed one at a time, using the option set in
				// GlobalVar.yesNoAllValues; the index of the chosen button decides what happens to
				// the list.
				for(int i=0; i < targets.size(); i++) {
					int confirm = JOptionPane.showOptionDialog(GlobalVar.appMain,
							 "Are you sure you want to remove " + 
							 GlobalStrings.getStringByType(targets.get(i).getObjectType()) +
							 targets.get(i).toString() + "?",
							 "QUESTION", // title
		        			 JOptionPane.DEFAULT_OPTION, // option type
		        			 JOptionPane.QUESTION_MESSAGE, // icon info
		        			 null,
		        			 GlobalVar.yesNoAllValues,
		        			 GlobalVar.yesNoAllValues[0]);
					// case values are indices into GlobalVar.yesNoAllValues
					switch(confirm) {
					case JOptionPane.CLOSED_OPTION:
					case 3:
						// drops this and all remaining targets
						for(int j=i; j < targets.size(); j--,j++) {
							targets.remove(j);
						}
						break;
					// Stops asking; this target and every later one stay in the list and are
					// deleted without further prompts.
					case 1:
						i = targets.size(); // break out of loop
						break;
					case 2:
						targets.remove(i); // removes from list
						// Steps back because the next target has shifted into slot i and must be
						// asked next.
						i--;
						break;
					default:
						break;
					}
				}
			}		
			// Counted after the prompts, so it reflects only the confirmed targets.
			int nbrObjs = targets.size();						
			if(targets.size() > 0) {
				// The first target's type picks the command, and every target is cast to that
				// type, so the list must hold one type only or the cast throws ClassCastException.
				Object firstObject = targets.get(0);
				if (firstObject instanceof Egress){
					 ArrayList<Egress> egresses= new ArrayList<Egress>();
					 for(BaseObject obj : targets){
						 egresses.add((Egress) obj);
					 }
					 EgressDeleteEgressCmd cmd = new EgressDeleteEgressCmd(false);
					 cmd.execute(GlobalVar.serverHandle,egresses);
				}else
				if(firstObject instanceof EgressMember && !(src instanceof TableMemberComponent)) {
					ArrayList<EgressMember> members = new ArrayList<EgressMember>();
    				for (BaseObject obj : targets) {
    					members.add((EgressMember) obj);
    				}
	    			EgressRemoveMemberCmd cmd = new EgressRemoveMemberCmd(false);
	    			cmd.execute(GlobalVar.serverHandle, members); 
				}
				else if (firstObject instanceof Ingress){
					 ArrayList<Ingress> members = new ArrayList<Ingress>();
					 for(BaseObject obj : targets){
						 members.add((Ingress) obj);
					 }
					 IngressDeleteIngressCmd cmd = new IngressDeleteIngressCmd(false);
					 cmd.execute(GlobalVar.serverHandle,members);
				}
				else if(firstObject instanceof IngressMember && !(src instanceof TableMemberComponent)) {
					ArrayList<IngressMember> members = new ArrayList<IngressMember>();
    				for (BaseObject obj : targets) {
    					members.add((IngressMember) obj);
    				}
	    			IngressRemoveMemberCmd cmd = new IngressRemoveMemberCmd(false);
	    			cmd.execute(GlobalVar.serverHandle, members);
				}
				else if (firstObject instanceof Group){
					ArrayList<Group> members = new ArrayList<Group>();
					for(BaseObject obj : targets){
						 members.add((Group) obj);
					}
					GroupDeleteGroupCmd cmd = new GroupDeleteGroupCmd(false);
					cmd.execute(GlobalVar.serverHandle,members);
				}
				else if (firstObject instanceof Device){
					ArrayList<Device> members = new ArrayList<Device>();
					for(BaseObject obj : targets){
						 members.add((Device) obj);
					}
					DeviceDeleteDeviceCmd cmd = new DeviceDeleteDeviceCmd(false);
					cmd.execute(GlobalVar.serverHandle,members);
				}
				else if (firstObject instanceof DeviceMember){
					ArrayList<DeviceMember> members = new ArrayList<DeviceMember>();
					for(BaseObject obj : targets){
						 members.add((DeviceMember) obj);
					}
					DeviceDeleteDevicePortsCmd cmd = new DeviceDeleteDevicePortsCmd(false);
					cmd.execute(GlobalVar.serverHandle,members);
				}
				else if(firstObject instanceof GroupMember && !(src instanceof TableMemberComponent)) {
					ArrayList<GroupMember> members = new ArrayList<GroupMember>();
    				for (BaseObject obj : targets) {
    					members.add((GroupMember) obj);
    				}
	    			GroupRemoveMemberCmd cmd = new GroupRemoveMemberCmd(false);
	    			cmd.execute(GlobalVar.serverHandle, members); 
				}
				else if(firstObject instanceof Rule){
					ArrayList<Rule> members = new ArrayList<Rule>();
					for (BaseObject obj : targets) {
						members.add((Rule) obj);
					}
					RuleDeleteRuleCmd cmd = new RuleDeleteRuleCmd(false);
					cmd.Execute(GlobalVar.serverHandle, members);
				}
				else if (firstObject instanceof Filter){
					ArrayList<Filter> members = new ArrayList<Filter>();
					for(BaseObject obj : targets){
						members.add((Filter) obj);
					}
					FilterDeleteFilterCmd cmd = new FilterDeleteFilterCmd(false);
					cmd.execute(GlobalVar.serverHandle,members);
				}
				else if(firstObject instanceof FilterMember){
					ArrayList<FilterMember> members = new ArrayList<FilterMember>();
					for(BaseObject obj : targets){
						 members.add((FilterMember) obj);
					}
					FilterRemoveMemberCmd cmd = new FilterRemoveMemberCmd(false);
					cmd.execute(GlobalVar.serverHandle,members);
				}
				else if (firstObject instanceof Stream){
					ArrayList<Stream> members = new ArrayList<Stream>();
					for(BaseObject obj : targets){
						 members.add((Stream) obj);
					}
					StreamDeleteStreamCmd cmd = new StreamDeleteStreamCmd(false);
					cmd.execute(GlobalVar.serverHandle,members);
				}
				else if(firstObject instanceof StreamMember) {
					ArrayList<StreamMember> members = new ArrayList<StreamMember>();
    				for (BaseObject obj : targets) {
    					members.add((StreamMember) obj);
    				}
    				Collections.sort(members, new StreamMemberDescendingComparator());
	    			StreamRemoveMemberCmd cmd = new StreamRemoveMemberCmd(false);
	    			cmd.execute(GlobalVar.serverHandle, members); 
				}
				else if (firstObject instanceof Domain){
					ArrayList<Domain> members = new ArrayList<Domain>();
					for(BaseObject obj : targets){
						 members.add((Domain) obj);
					}
					DomainDeleteDomainCmd cmd = new DomainDeleteDomainCmd(false);
					cmd.execute(GlobalVar.serverHandle,members);
				}
				else if(firstObject instanceof DomainMember){
					ArrayList<DomainMember> members = new ArrayList<DomainMember>();
					for(BaseObject obj : targets){
						 members.add((DomainMember) obj);
					}
					DomainRemoveDomainMemberCmd cmd = new DomainRemoveDomainMemberCmd(false);
					cmd.execute(GlobalVar.serverHandle,members);
				}
				else if (firstObject instanceof Port){
					// ports are removed through a port configuration command
					PortConfigPortCmd cmd = new PortConfigPortCmd(GlobalVar.appMain,false,false);
					// nbrObjs sizes the array; storing a non-Port target in it throws
					// ArrayStoreException.
					cmd.Execute(targets.toArray(new Port[nbrObjs]), true /*svr connect*/, 0, 1,
						"", 0 /*numTests*/, 0L, null, null, null);
				}

				else if((src instanceof TableMemberComponent && firstObject instanceof IngressMember 
						&& ((IngressMember)firstObject).getMemberType() == 3)
						|| (firstObject instanceof EgressMember 
								&& ((EgressMember)firstObject).getMemberType() == 3) 
								|| (firstObject instanceof GroupMember
								&& ((GroupMember)firstObject).getMemberType() == 3)){
					PortConfigPortCmd cmd = new PortConfigPortCmd(GlobalVar.appMain,false,false);
					ArrayList<BaseObject> newTargets = new ArrayList<BaseObject>();
					for(Object obj : targets){
						// Each member is mapped to a Port by name so that it can go through the
						// same port configuration command as a directly selected port.
						newTargets.add(convertMemberToPort(obj));
					}
					cmd.Execute(newTargets.toArray(new Port[newTargets.size()]), true /*svr connect*/, 0, 1,
							"", 0 /*numTests*/, 0L, null, null, null);
				}
				else if (firstObject instanceof Pim){
					PimConfigPimCmd cmd = new PimConfigPimCmd(GlobalVar.appMain,true,true);
					cmd.Execute(targets.toArray(new Pim[nbrObjs]), 
							true /*svr connect*/, 
							0, 
							1,
							"", 
							0 /*numTests*/, 
							false,false);
		   			
		    	}
				else if (firstObject instanceof DpiProtocol){
					DpiProtocolDeleteDpiProtocolCmd cmd = new DpiProtocolDeleteDpiProtocolCmd(GlobalVar.appMain,false,false);
					cmd.Execute(GlobalVar.serverHandle,targets.toArray(new DpiProtocol[nbrObjs]), 
							0, 
							1,
							"", 
							0);
				}
				else if(firstObject instanceof Impairment) {
					ArrayList<Impairment> members = new ArrayList<Impairment>();
					for (BaseObject obj : targets) {
						members.add((Impairment) obj);
					}
					ImpairmentDeleteImpairmentCmd cmd = new ImpairmentDeleteImpairmentCmd(false);
					cmd.Execute(GlobalVar.serverHandle, members);
				}
				else if(firstObject instanceof PacketDef) {
					ArrayList<PacketDef> members = new ArrayList<PacketDef>();
					for (BaseObject obj : targets) {
						members.add((PacketDef) obj);
					}
					PacketDefDeletePacketDefCmd cmd = new PacketDefDeletePacketDefCmd(false);
					cmd.Execute(GlobalVar.serverHandle, members);
				}
			} // end if
		} // end execute	
	} // end class DeleteAction
	

	/**
	 * Re-establishes connectivity for ports, or for a whole switch.
	 */
	public static class ReconnectAction extends AbstractAction {
		
		ArrayList<BaseObject> targets = new ArrayList<BaseObject>();
		
		ReconnectAction(BaseObject sm) {
			targets.add(sm);
		}
		ReconnectAction(ArrayList<BaseObject> sm) {
			targets.addAll(sm);
		}
		public void actionPerformed(ActionEvent e) {
			execute();
		}
		/**
		 * An empty target list throws at get(0). The first target's type sets the mode for the
		 * whole batch: 1 for a switch, 2 otherwise.
		 */
		public void execute() {
			int[] objIds = new int[targets.size()];
			int mode = 2;
			if (targets.get(0) instanceof Switch) {
				mode = 1;
				// This sets a global that is never reset here, so a later port reconnect still
				// passes 1 as its disconnect mode.
				GlobalVar.disconnectMode = 1;
			}
			for(int i=0; i < targets.size(); i++) {
					if (targets.get(i) instanceof Port) {
						Port port = (Port) targets.get(i);
						objIds[i] = port.getObjectId();						
					} else if (targets.get(i) instanceof Switch) {
						Switch swi = (Switch) targets.get(i);
						objIds[i] = swi.getSwitchHandle();
					}
			}
			// Port reconnects skip confirmation; only a switch-wide disconnect asks first.
			int confirm = JOptionPane.YES_OPTION;
			if(targets.get(0) instanceof Switch) {
				confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain, 
						"<html><p>This action will cause all connections in the switch to be disconnected " +
						"<p>before reconnecting the server connections.  Are you sure?</html>", 
						 "WARNING", // title
	        			 JOptionPane.YES_NO_OPTION, // option type
	        			 JOptionPane.WARNING_MESSAGE);
			}
			if(confirm == JOptionPane.YES_OPTION) {
				// The wait cursor and the status text are not cleared in this method.
				CursorControl.startWaitCursor(GlobalVar.appMain);
	    		String statMsg = "Please wait while reconciling port connectivity....";
	    		GlobalVar.appMain.statusBar2Write(statMsg, GlobalImages.workingGif);
	    		PacketReconnectCmd cmd = new PacketReconnectCmd(GlobalVar.appMain);
	    		cmd.Execute(mode, objIds,GlobalVar.disconnectMode);
			}
		}
	} // end class ReconnectAction
	
	
	public static class StatisticsReportAction extends AbstractAction {
		
		ArrayList<Port> targets = new ArrayList<Port>();
		
		StatisticsReportAction(Port sm) {
			targets.add(sm);
		}
		StatisticsReportAction(ArrayList<Port> sm) {
			targets.addAll(sm);
		}
		public void actionPerformed(ActionEvent e) {
			execute();
		}
		public void execute() {
			ArrayList<String> portNames = new ArrayList<String>();
			for(int i=0; i < targets.size(); i++) {
				portNames.add(targets.get(i).getName());
			}
			new StatsReportQueryDlg(portNames);
		}
	} // end class StatisticsReportAction
	
	
	public static class ShowConnectsAction extends AbstractAction {
		
		ArrayList<BaseObject> targets = new ArrayList<BaseObject>();
		ShowConnectsAction(BaseObject sm) {
			targets.add(sm);
		}
		ShowConnectsAction(ArrayList<BaseObject> sm) {
			targets.addAll(sm);
		}
		public void actionPerformed(ActionEvent e) {
			execute();
		}
		public void execute() {
			// Only the first selected target is queried, and it must be an XSLTrunk.
			XSLTrunk trunk = (XSLTrunk) targets.get(0);
			XSLQueryCmd qCmd = new XSLQueryCmd(GlobalVar.appMain);
			qCmd.Execute(GlobalVar.serverHandle,trunk.getTrunkId(),null,null, trunk.getTrunkName());
		}
	}
	
	public static class xSLReconnectAction extends AbstractAction {
		
		ArrayList<BaseObject> targets = new ArrayList<BaseObject>();
		
		xSLReconnectAction(BaseObject sm) {
			targets.add(sm);
		}
		xSLReconnectAction(ArrayList<BaseObject> sm) {
			targets.addAll(sm);
		}
		public void actionPerformed(ActionEvent e) {
			execute();
		}
		public void execute() {
			int[] objIds = new int[targets.size()];
			
			for(int idx=0; idx<targets.size(); idx++) {
					objIds[idx] = ((XSLTrunk)targets.get(idx)).getTrunkId(); 
			}
			
			CursorControl.startWaitCursor(GlobalVar.appMain);
			
			XSLReconnectCmd rCmd = new XSLReconnectCmd(GlobalVar.appMain);
			rCmd.Execute(GlobalVar.serverHandle, objIds[0]);
		}
	} // end class xSLReconnectAction
	
	/**
	 * Collects the ports of all members of the selected trunks, keeping only ports in the
	 * partition. Every selected object must be an XSLTrunk and every member object a Port, or a
	 * cast throws. A port shared by two trunks is added twice.
	 */
	private static ArrayList<BaseObject> getPortsForSelectedTrunks(
			ArrayList<BaseObject> selected) {
		  ArrayList<BaseObject> objs = new ArrayList<BaseObject>(); 
		  ArrayList<XSLTrunkMember> mbrs = null;
		  for (int i = 0; i < selected.size(); i++) {
			      XSLTrunk xslTrunk = (XSLTrunk)selected.get(i);
			      mbrs = xslTrunk.getMembers();
			      Port port;
			      
			      for(XSLTrunkMember curMbr : mbrs) {
			   	   port = (Port)(curMbr.getMemberObject());
			          if(port.inPartition())
			          objs.add(port);
			      }
		  }
		    
		return objs;
	}
	
	public static class AckxSLAlarmsAction extends AbstractAction {
		
		ArrayList<BaseObject> targets = new ArrayList<BaseObject>();
		
		AckxSLAlarmsAction(BaseObject sm) {
			targets.add(sm);
		}
		AckxSLAlarmsAction(ArrayList<BaseObject> sm) {
			targets.addAll(sm);
		}
		public void actionPerformed(ActionEvent e) {
			execute();
		}
		/**
		 * Acknowledges in two passes, first the alarms on the trunks' member ports and then the
		 * alarms on the trunks themselves. Each non-empty set goes out in its own command.
		 */
		public void execute() {
			ArrayList<BaseObject> member_objects = new ArrayList<BaseObject>();
			
			member_objects = GuiActions.getPortsForSelectedTrunks(targets);
			boolean anyAlarmsAcked = false;
			
			if(!member_objects.isEmpty())
			{
				ArrayList<Alarm> alarms = new ArrayList<Alarm>();
				for(BaseObject base_object : member_objects)
				   if(base_object instanceof Port) {
				      alarms.addAll(GlobalVar.appMain.getPortAlmPanel().getAlarms(base_object));
				    }
				  
				  if(!alarms.isEmpty()) {
			         anyAlarmsAcked = true;
					 AckAlarmCmd almCmd = new AckAlarmCmd(GlobalVar.appMain,false,false,true);
			         almCmd.execute(GlobalVar.serverHandle, alarms);
			      }
			}
			
			if(!(targets.isEmpty())) {
				 ArrayList<Alarm> alarms = new ArrayList<Alarm>();
				 for(BaseObject base_object : targets) {
			      if(base_object instanceof XSLTrunk) {
			    	  alarms.addAll(GlobalVar.appMain.getSystemAlmPanel().getTrunkAlarms(base_object));
				  }
			     }
				 if(!alarms.isEmpty()) {
					 anyAlarmsAcked = true;
					 AckAlarmCmd almCmd = new AckAlarmCmd(GlobalVar.appMain,false,false,true);
					 almCmd.execute(GlobalVar.serverHandle, alarms);
				 }
			}
			
			// The warning appears only when neither pass found an alarm.
			if(anyAlarmsAcked == false) {
				JOptionPane.showMessageDialog(GlobalVar.appMain,"No events to acknowledge.","WARNING",JOptionPane.WARNING_MESSAGE);
			}
		}
	} // end class AckxSLAlarmsAction
	
	/**
	 * Opens url in a browser tab named tabTitle.
	 */
	public static class OpenWebViewAction extends AbstractAction {
		protected String url = "";
		protected BaseObject target;
		protected String tabTitle = "";

		public OpenWebViewAction(BaseObject object, String newURL, String tabTitle) {
			this.target = object;
			this.url = newURL;
			this.tabTitle = tabTitle;
		}
		
		public void actionPerformed(ActionEvent e) {
			execute();
		}
		
		/**
		 * Both failures caught below show the same install hint to the user.
		 */
		public void execute() {
			try{
				try{
					int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab(tabTitle);
					// indexOfTab finds only the first tab with this title, so any earlier tab for
					// it is replaced rather than duplicated.
					if (tabIndex != -1){
						GlobalVar.appMain.GPATabbedPane.remove(tabIndex);
					}
					SimpleSwingBrowserPanel browser = new SimpleSwingBrowserPanel(this.target, tabTitle);
					GlobalVar.appMain.GPATabbedPane.addTab(tabTitle, browser);
					GlobalVar.appMain.GPATabbedPane.setSelectedComponent(browser);
					browser.loadURL(this.url);
					// The selected index is the new tab, because it was selected just above.
					GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.propertiesIcon16);
		
				}catch(AccessControlException e ){
					JOptionPane.showMessageDialog(GlobalVar.appMain, "Please install JavaFX 2.2+ or upgrade to Java 8.");
				}
			}catch(UnsatisfiedLinkError e){
				JOptionPane.showMessageDialog(GlobalVar.appMain, "Please install JavaFX 2.2+ or upgrade to Java 8.");
			}
		}
	}
}
