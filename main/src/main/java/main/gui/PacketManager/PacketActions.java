/*
 * Supplies the Swing actions behind the topology editor's context menus: each nested action turns
 * a user gesture into one or more server commands sent through GlobalVar.serverHandle, sometimes
 * after a dialog or a confirmation. The static get...Action factories build these actions and pass
 * them through CreateAction, which wraps each one in a labelled menu action with an icon and an
 * enabled state fixed when the menu is built, often gated by inDomain. State is shared through
 * GlobalVar. SystemData holds the topologies, the object lookups and the statistics queue, which
 * starting and stopping statistics keep in step with their activate and deactivate commands. The
 * clipboard, the panels and the current user drive pasting, prompts and security checks, and
 * objects reach a topology through AddPacketMembers, which sets their size and stepped position
 * and sends one add command.
 */
package main.gui.PacketManager;

import ipath.cmds.EgressAddEgressCmd;
import ipath.cmds.EgressRemoveMemberCmd;
import ipath.cmds.EgressReviseMemberCmd;
import ipath.cmds.ErrorHandler;
import ipath.cmds.FilterAddFilterCmd;
import ipath.cmds.FilterAddMemberCmd;
import ipath.cmds.FilterRemoveMemberCmd;
import ipath.cmds.FilterReviseMemberCmd;
import ipath.cmds.GroupAddGroupCmd;
import ipath.cmds.GroupRemoveMemberCmd;
import ipath.cmds.GroupReviseMemberCmd;
import ipath.cmds.ImpairmentAddImpairmentCmd;
import ipath.cmds.IngressAddIngressCmd;
import ipath.cmds.IngressRemoveMemberCmd;
import ipath.cmds.IngressReviseMemberCmd;
import ipath.cmds.PacketActivateCmd;
import ipath.cmds.PacketAddAssociationCmd;
import ipath.cmds.PacketAddMemberCmd;
import ipath.cmds.PacketDeactivateCmd;
import ipath.cmds.PacketDeletePacketCmd;
import ipath.cmds.PacketRemoveAssociationCmd;
import ipath.cmds.PacketRemoveMemberCmd;
import ipath.cmds.PacketReviseAssociationCmd;
import ipath.cmds.PacketReviseMemberCmd;
import ipath.cmds.RuleAddRuleCmd;
import ipath.cmds.StatisticsActivateStatisticsCmd;
import ipath.cmds.StatisticsDeactivateStatisticsCmd;
import ipath.cmds.StickyNoteAddStickyNoteCmd;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.ConnectionCommentsDialog;
import main.gui.CursorControl;
import main.gui.DevicePacketConnDlg;
import main.gui.DeviceResvDialog;
import main.gui.FilterPropDialog;
import main.gui.FloatablePanel;
import main.gui.GetStringDlg;
import main.gui.GuiActions;
import main.gui.ImpairmentWizard;
import main.gui.PacketPanel;
import main.gui.ReservationChartDlg;
import main.gui.RulePropDialog;
import main.gui.StickyNoteDlg;

import project.api.EgressAPI;
import project.api.GroupAPI;
import project.api.IngressAPI;
import project.api.constants.ImpairmentConstants;
import project.api.data.BaseObject;
import project.api.data.CommandError;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Heading;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Packet;
import project.api.data.PacketAssociation;
import project.api.data.PacketMember;
import project.api.data.PacketReservation;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.StickyNote;
import project.api.data.StreamGenerator;
import project.api.data.Subport;

/**
 * Holds the context-menu actions as static nested classes, plus static factories that wrap them
 * for menus; the outer class has no fields, so every piece of shared state is read from and
 * written to GlobalVar.
 */
public class PacketActions {
   /**
    * Clears the statistics of the given subports and updates the statistics panels
    */
   public static class ClearAction extends AbstractAction {
       /**
        * Objects whose statistics are cleared; null entries and anything that is not a Subport are
        * skipped, so a mixed selection can be passed in as is.
        */
       protected BaseObject[] source_objects;
       /**
        * True targets the realtime statistics panel, false the historical one; at most one of the
        * two panels is refreshed per cleared subport.
        */
       protected boolean bStatsTbl = false;
       ClearAction(boolean bStatstbl,BaseObject[] obj) { 
           source_objects = obj;
           bStatsTbl = bStatstbl;
       }
       @Override
       public void actionPerformed(ActionEvent e) {
           // Statistics are cleared on the subport object first and the chosen panel row is then
           // revised from it; a panel that has not been created (null) is not refreshed, but the
           // clearing still happens.
           for(int idx=0;idx<source_objects.length;idx++) {
               if(source_objects[idx] != null && source_objects[idx] instanceof Subport) {
                   ((Subport) source_objects[idx]).clearStatistics();
                   // The last argument to reviseMember differs between the panels (3 for realtime,
                   // 1 for historical); keep each value paired with its own panel when editing
                   // these calls.
                   if(GlobalVar.portRealtimeStatsPanel != null && bStatsTbl)
                       GlobalVar.portRealtimeStatsPanel.reviseMember(bStatsTbl,source_objects[idx],3);
                   if(GlobalVar.portHistoricalStatsPanel != null && bStatsTbl==false)
                       GlobalVar.portHistoricalStatsPanel.reviseMember(bStatsTbl,source_objects[idx],1);
               }
           }
       }
   }
   /**
    * Rebuilds the statistics table including the connected ports
    */
   public static class AddConnectedPortsAction extends AbstractAction {
       /**
        * Chooses which table is rebuilt: true rebuilds the realtime table, false the historical
        * one; the field is public, so a caller can change it before the action fires.
        */
       public boolean bStatsTbl = false;
       AddConnectedPortsAction(boolean bStatstbl) { 
           bStatsTbl = bStatstbl;
       }
       @Override
       public void actionPerformed(ActionEvent e) {
           // Both calls pass true as the second argument to buildTable, and a panel that is still
           // null is left alone, so the action does nothing before its panel exists.
           if(GlobalVar.portRealtimeStatsPanel != null && bStatsTbl==true)
               GlobalVar.portRealtimeStatsPanel.buildTable(bStatsTbl,true);
           if(GlobalVar.portHistoricalStatsPanel != null && bStatsTbl==false)
               GlobalVar.portHistoricalStatsPanel.buildTable(bStatsTbl,true);
       }
   }
   /**
    * Removes subports that are no longer connected from the statistics table
    */
   public static class RemoveDisconnectedPortsAction extends AbstractAction {
       /**
        * Selects which table is pruned; true also sends a statistics deactivate command for every
        * pruned subport, while false only clears statistics and removes the rows.
        */
       public boolean bStatsTbl = false;
       RemoveDisconnectedPortsAction(boolean bStatstbl) { 
           bStatsTbl = bStatstbl;
       }
       @Override
       public void actionPerformed(ActionEvent e) {
           // This branch reads GlobalVar.portRealtimeStatsPanel without a null check, so the
           // realtime panel must exist whenever the flag is true; the historical branch below has
           // the same requirement for its own panel.
           if(bStatsTbl) {
               DashboardRealTimeTable stats_tbl = GlobalVar.portRealtimeStatsPanel.real_table;
               // Rows are visited from the last to the first because deleteMember removes rows;
               // with rows 0 to 4, deleting row 3 moves row 4 into slot 3, which has already been
               // visited, so no row is skipped and no index runs past the end of the table.
               for(int idx=stats_tbl.getRowCount()-1; idx>-1; idx--) {
                   // Column 1 of the model holds the row's Subport; the cast runs before the
                   // instanceof test, so that column must hold a Subport or null, and a null is
                   // then skipped by the test that follows.
                   Object obj = ((Subport)stats_tbl.getModel().getValueAt(idx,1));
                   if(obj != null && obj instanceof Subport) {
                       Subport subport = (Subport)obj;
                       // The parent port is looked up by the subport's parent id so that a subport
                       // stays in the table while its port is still connected.
                       Port port = (Port)GlobalVar.SystemData.getDataObject(subport.getParent(),BaseObject.OBJ_TYPE_PORT);
                       // A row is dropped only when both the subport and its parent port report no
                       // packet connection; if either one is connected, the row and its statistics
                       // stay.
                       if(subport.isPacketConnected()==false && port.isPacketConnected()==false) {
                           subport.clearStatistics();
                           GlobalVar.portRealtimeStatsPanel.deleteMember(bStatsTbl,subport);
                            // A one-element Heading array identifies just this subport for the
                            // server, so each pruned row sends its own deactivate command rather
                            // than one batched command.
                            Heading[] heading = new Heading[1];
                            heading[0]=new Heading();
                            heading[0].setSourceId(subport.getObjectId());
                            heading[0].setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
                            StatisticsDeactivateStatisticsCmd cmd = new StatisticsDeactivateStatisticsCmd(GlobalVar.appMain,false,false);
                            cmd.Execute(GlobalVar.serverHandle,heading);
                       }
                   }
               }
           } else {
               // The historical branch prunes by the same rule but only clears statistics and
               // deletes the row; it sends no command to the server.
               DashboardUtilizationTable util_tbl = GlobalVar.portHistoricalStatsPanel.history_table;
               for(int idx=util_tbl.getRowCount()-1; idx>-1; idx--) {
                   Object obj = ((Subport)util_tbl.getModel().getValueAt(idx,1));
                   if(obj != null && obj instanceof Subport) {
                       Subport subport = (Subport)obj;
                       Port port = (Port)GlobalVar.SystemData.getDataObject(subport.getParent(),BaseObject.OBJ_TYPE_PORT);
                       if(subport.isPacketConnected()==false && port.isPacketConnected()==false) {
                           subport.clearStatistics();
                           GlobalVar.portHistoricalStatsPanel.deleteMember(bStatsTbl,subport);
                       }
                   }
               }
           }
       }
   }
    public static class RenameAction extends AbstractAction {
        BaseObject object = new BaseObject();
        RenameAction(BaseObject t) {
            object = t;
        }
       @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
       public void execute() {
           if(object != null) {
                if(object instanceof Egress) {
                    String name = GetStringDlg.getString("Rename Destination Group","Please enter a new destination group name:",object.getObjectName(),20);
                    if(name.isEmpty()==false) {

                    }
                } else if(object instanceof Ingress) {
                    String name = GetStringDlg.getString("Rename Source Group","Please enter a new source group name:",object.getObjectName(),20);
                    if(name.isEmpty()==false) {
                        
                    }
                } else if(object instanceof Filter) {
                    String name = GetStringDlg.getString("Rename Filter","Please enter a new filter name:",object.getObjectName(),20);
                    if(name.isEmpty()==false) {
                        
                    }
                } else if(object instanceof Group) {
                    String name = GetStringDlg.getString("Rename Group","Please enter a new group name:",object.getObjectName(),20);
                    if(name.isEmpty()==false) {
                        
                    }
                } else if(object instanceof Port) {
                    String name = GetStringDlg.getString("Rename Port","Please enter a new port name:",object.getObjectName(),20);
                    if(name.isEmpty()==false) {
                        
                    }
                } else if(object instanceof Subport) {
                    String name = GetStringDlg.getString("Rename Subport","Please enter a new subport name name:",object.getObjectName(),20);
                    if(name.isEmpty()==false) {
                        
                    }
                } else if(object instanceof Rule) {
                    String name = GetStringDlg.getString("Rename Rule","Please enter a new rule name:",object.getObjectName(),20);
                    if(name.isEmpty()==false) {
                        
                    }
                } else if(object instanceof Impairment) {
                    String name = GetStringDlg.getString("Rename Impairment","Please enter a new impairment name:",object.getObjectName(),20);
                    if(name.isEmpty()==false) {
                        
                    }
                }
            }
        }
    }
   public static class DisconnectAction extends AbstractAction {
       protected BaseObject source_object;
       DisconnectAction(BaseObject obj) { 
           source_object = obj;
       }
       @Override
       public void actionPerformed(ActionEvent e) {
           if(source_object != null) {
               if(source_object instanceof Port) {
                    
               }
           }
       }
   }
   /**
    * A class used to handle starting statistics for a group
    */
   public static class StartStatisticsAction extends AbstractAction {
       /**
        * Objects to start monitoring. The list constructor keeps the caller's list itself, and
        * execute replaces member wrappers inside it, so the caller sees its list change.
        */
       protected ArrayList<BaseObject> source_objects = new ArrayList<BaseObject>();
       public StartStatisticsAction(BaseObject member) { 
           source_objects.add(member);
       }
       public StartStatisticsAction(ArrayList<BaseObject> members) { 
           source_objects = members;
       }
       /**
        * Returns false and shows an error when the request would push the shared statistics queue
        * past 100 entries. With 98 already queued, a port of 4 subports gives 102 and is refused;
        * with 96 queued the total is exactly 100 and passes.
        */
       boolean checkForSpace(int nSubportsRequested) {
           if(nSubportsRequested + GlobalVar.SystemData.getStatisticsQueue().size() > 100) {
                //throw a warning
                JOptionPane.showMessageDialog(GlobalVar.appMain,"You can only monitor 50 ports (100 subports) at time.","ERROR",JOptionPane.ERROR_MESSAGE);
                return false;
            }
           return true;
       }
       
       /**
        * Turns source_objects into server Headings carrying a source id and type. Each object is
        * first registered in the SystemData statistics queue; when addToStatisticsQueue returns
        * false it is already monitored and adds no heading. When checkForSpace fails, the method
        * returns at once and keeps the headings already built, which the caller still sends.
        */
       void fillHeading(ArrayList<Heading> heading) {
            for(int i=0; i<source_objects.size(); i++) {
                if(source_objects.get(i) instanceof Subport) {
                    // A subport needs one queue slot and is sent under its own id and type.
                    if(checkForSpace(1)==false) return;
                   //Avoid duplicates, by checking our own statistics queue
                   if(GlobalVar.SystemData.addToStatisticsQueue(source_objects.get(i))) {
                            Heading h = new Heading();
                            h.setSourceId(source_objects.get(i).getObjectId());
                            h.setSourceType(source_objects.get(i).getObjectType());
                            heading.add(h);
                   }
                } else if(source_objects.get(i) instanceof Port) {
                    // A port is checked for room for all its subports at once and the port itself
                    // is queued, but the server gets one subport-type heading per subport, so a
                    // port of 4 subports yields 4 headings.
                    Port port = (Port)source_objects.get(i);
                    ArrayList<Subport> subports = port.getSubports();
                    if(checkForSpace(subports.size())==false) return;
                    if(GlobalVar.SystemData.addToStatisticsQueue(source_objects.get(i))) {

                        for(int j=0; j<subports.size(); j++) {
                               Heading h = new Heading();
                               h.setSourceId(subports.get(j).getObjectId());
                               h.setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
                               heading.add(h);
                        }
                    }

                } else if(source_objects.get(i) instanceof Ingress) {
                    // Members of a source group are queued one at a time, each needing one slot
                    // even when it is a port; once the limit is hit, later members are left out
                    // while the earlier ones are still sent.
                    ArrayList<IngressMember> members = ((Ingress)source_objects.get(i)).getMembers();
                    for(int k=0; k<members.size(); k++) {
                        if(checkForSpace(1)==false) return;
                        if(GlobalVar.SystemData.addToStatisticsQueue((members.get(k)).getMemberObject())) {
                            if(members.get(k).getMemberType() == BaseObject.OBJ_TYPE_PORT) {
                               Port port = GlobalVar.SystemData.getPort(members.get(k).getMemberId());
                               // A span port is reported through its first subport only, so such a
                               // port must have at least one subport; any other port goes out
                               // under its own port id and type.
                               if(port.isSpan()) {
                                   ArrayList<Subport> subports = port.getSubports();
                                   Heading h = new Heading();
                                   h.setSourceId(subports.get(0).getObjectId());
                                   h.setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
                                   heading.add(h);
                               } else {
                                   Heading h = new Heading();
                                   h.setSourceId(members.get(k).getMemberId());
                                   h.setSourceType(members.get(k).getMemberType());
                                   heading.add(h);
                               }
                           } else {
                               Heading h = new Heading();
                               h.setSourceId(members.get(k).getMemberId());
                               h.setSourceType(members.get(k).getMemberType());
                               heading.add(h);
                           }
                        }
                    } 
                } else if(source_objects.get(i) instanceof Egress) {
                    // Destination group members follow the same rules as source group members,
                    // except that tap ports rather than span ports are reported through their
                    // first subport.
                    ArrayList<EgressMember> members = ((Egress)source_objects.get(i)).getMembers();
                    for(int k=0; k<members.size(); k++) {
                        if(checkForSpace(1)==false) return;
                        if(GlobalVar.SystemData.addToStatisticsQueue((members.get(k)).getMemberObject())) {

                            if(members.get(k).getMemberType() == BaseObject.OBJ_TYPE_PORT) {
                                Port port = GlobalVar.SystemData.getPort(members.get(k).getMemberId());
                                if(port.isTap()) {
                                    ArrayList<Subport> subports = port.getSubports();
                                    Heading h = new Heading();
                                    h.setSourceId(subports.get(0).getObjectId());
                                    h.setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
                                    heading.add(h);
                                } else {
                                    Heading h = new Heading();
                                    h.setSourceId(members.get(k).getMemberId());
                                    h.setSourceType(members.get(k).getMemberType());
                                    heading.add(h);
                                }
                            } else {
                                Heading h = new Heading();
                                h.setSourceId(members.get(k).getMemberId());
                                h.setSourceType(members.get(k).getMemberType());
                                heading.add(h);
                            }
                        } 
                    }
                } else if(source_objects.get(i) instanceof Group) {
                    // Connection group members are handled like source group members: span ports
                    // through their first subport, everything else under the member's own id and
                    // type.
                    CopyOnWriteArrayList<GroupMember> members = ((Group)source_objects.get(i)).getMembers();
                    for(int k=0; k<members.size(); k++) {
                        if(checkForSpace(1)==false) return;
                        if(GlobalVar.SystemData.addToStatisticsQueue((members.get(k)).getMemberObject())) {
                            if(members.get(k).getMemberType() == BaseObject.OBJ_TYPE_PORT) {
                               Port port = GlobalVar.SystemData.getPort(members.get(k).getMemberId());
                               if(port.isSpan()) {
                                   ArrayList<Subport> subports = port.getSubports();
                                   Heading h = new Heading();
                                   h.setSourceId(subports.get(0).getObjectId());
                                   h.setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
                                   heading.add(h);
                               } else {
                                   Heading h = new Heading();
                                   h.setSourceId(members.get(k).getMemberId());
                                   h.setSourceType(members.get(k).getMemberType());
                                   heading.add(h);
                               }
                           } else {
                               Heading h = new Heading();
                               h.setSourceId(members.get(k).getMemberId());
                               h.setSourceType(members.get(k).getMemberType());
                               heading.add(h);
                           }
                        }
                    }
                } else if(source_objects.get(i) instanceof DeviceMember) {
                    // A device member counts only when mapped, and only subport or port members
                    // produce headings; a mapped port behaves like a plain port, with room checked
                    // for all its subports and one heading for each of them.
                    DeviceMember dm = (DeviceMember)source_objects.get(i);
                    if(dm.isMapped()){
                        if(dm.getMemberType()==BaseObject.OBJ_TYPE_SUBPORT) {
                            if(checkForSpace(1)==false) return;
                            if(GlobalVar.SystemData.addToStatisticsQueue(GlobalVar.SystemData.getSubport(dm.getMemberId()))) {
                                Heading h = new Heading();
                                h.setSourceId(dm.getMemberId());
                                h.setSourceType(dm.getMemberType());
                                heading.add(h);
                            } 
                        } else if(dm.getMemberType()==BaseObject.OBJ_TYPE_PORT) {
                            Port port = GlobalVar.SystemData.getPort(dm.getMemberId());
                            ArrayList<Subport> subports = port.getSubports();
                            if(checkForSpace(subports.size())==false) return;
                            if(GlobalVar.SystemData.addToStatisticsQueue(port)) {
                                for(int j=0; j<subports.size(); j++) {
                                       Heading h = new Heading();
                                       h.setSourceId(subports.get(j).getObjectId());
                                       h.setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
                                       heading.add(h);
                                }
                            }
                        }
                    }
                } else if(source_objects.get(i) instanceof DevicePacket) {
                    // A device packet is expanded through its member ids, each looked up with
                    // getDeviceMember, and every mapped member is then handled exactly like a
                    // single DeviceMember above.
                    DevicePacket dp = (DevicePacket)source_objects.get(i);
                    ArrayList<Integer> mems = dp.getMembers();
                    for(int x=0; x<mems.size();x++){
                        DeviceMember dm = GlobalVar.SystemData.getDeviceMember(mems.get(x));
                        if(dm.isMapped()){
                            if(dm.getMemberType()==BaseObject.OBJ_TYPE_SUBPORT) {
                                if(checkForSpace(1)==false) return;
                                if(GlobalVar.SystemData.addToStatisticsQueue(GlobalVar.SystemData.getSubport(dm.getMemberId()))) {
                                    Heading h = new Heading();
                                    h.setSourceId(dm.getMemberId());
                                    h.setSourceType(dm.getMemberType());
                                    heading.add(h);
                                }
                            } else if(dm.getMemberType()==BaseObject.OBJ_TYPE_PORT) {
                                Port port = GlobalVar.SystemData.getPort(dm.getMemberId());
                                ArrayList<Subport> subports = port.getSubports();
                                if(checkForSpace(subports.size())==false) return;
                                if(GlobalVar.SystemData.addToStatisticsQueue(port)) {
                                    for(int j=0; j<subports.size(); j++) {
                                        Heading h = new Heading();
                                        h.setSourceId(subports.get(j).getObjectId());
                                        h.setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
                                        heading.add(h);
                                    }
                                }
                            }
                        }
                    }
                }
            }
       }
       
       @Override
       public void actionPerformed(ActionEvent e) {
           execute();
       }
       /**
        * Resolves wrapper objects to the objects they stand for, builds the headings with
        * fillHeading, then sends one activate command covering all of them.
        */
       public void execute() {
           if(source_objects != null) {
                ArrayList<Heading> heading = new ArrayList<Heading>();
                // Each wrapper is appended in its resolved form and removed from slot i, and i is
                // stepped back so the element that moves into slot i is examined next. For
                // [wrapper of A, S] the list becomes [S, A] and the loop then visits S and later
                // A. A PacketMember uses its stored member object; the other wrappers are looked
                // up in SystemData by member id and type.
                for(int i=0; i<source_objects.size(); i++) {
                    if(source_objects.get(i) instanceof PacketMember) {
                        source_objects.add(((PacketMember)source_objects.get(i)).getMemberObject());
                        source_objects.remove(i);
                        i--;
                    } else if(source_objects.get(i) instanceof GroupMember) {
                        BaseObject oo = GlobalVar.SystemData.getDataObject(((GroupMember)source_objects.get(i)).getMemberId(),((GroupMember)source_objects.get(i)).getMemberType());
                        source_objects.add(oo);
                        source_objects.remove(i);
                        i--;
                    } else if(source_objects.get(i) instanceof IngressMember) {
                        BaseObject oo = GlobalVar.SystemData.getDataObject(((IngressMember)source_objects.get(i)).getMemberId(),((IngressMember)source_objects.get(i)).getMemberType());
                        source_objects.add(oo);
                        source_objects.remove(i);
                        i--;
                    } else if(source_objects.get(i) instanceof EgressMember) {
                        BaseObject oo = GlobalVar.SystemData.getDataObject(((EgressMember)source_objects.get(i)).getMemberId(),((EgressMember)source_objects.get(i)).getMemberType());
                        source_objects.add(oo);
                        source_objects.remove(i);
                        i--;
                    }
                }
                fillHeading(heading);
                // Nothing is sent when no heading was built, for example when every object was
                // already in the statistics queue or the first space check failed.
                if(heading.size()>0) {
                    StatisticsActivateStatisticsCmd cmd = new StatisticsActivateStatisticsCmd(GlobalVar.appMain,false,false);
                    cmd.Execute(GlobalVar.serverHandle,heading.toArray(new Heading[0]));
                }
           }
       }
   }
   /**
    * A class used to handle stopping statistics for a group
    */
   public static class StopStatisticsAction extends AbstractAction {
       /**
        * Same ownership as in StartStatisticsAction: the list constructor keeps the caller's list,
        * and execute replaces PacketMember wrappers inside it.
        */
       protected ArrayList<BaseObject> source_objects = new ArrayList<BaseObject>();
       public StopStatisticsAction(BaseObject member) { 
           source_objects.add(member);
       }
       public StopStatisticsAction(ArrayList<BaseObject> members) { 
           source_objects = members;
       }
       @Override
       public void actionPerformed(ActionEvent e) {
           execute();
       }
       public void execute() {
           if(source_objects != null) {
                ArrayList<Heading> heading = new ArrayList<Heading>();
                // Only PacketMember wrappers are resolved here, with the same append, remove and
                // step-back pattern as in StartStatisticsAction; an object whose type is not
                // listed in the next loop adds no heading.
                for(int i=0; i<source_objects.size(); i++) {
                    if(source_objects.get(i) instanceof PacketMember) {
                        source_objects.add(((PacketMember)source_objects.get(i)).getMemberObject());
                        source_objects.remove(i);
                        i--;
                    }
                }
                for(int i=0; i<source_objects.size(); i++) {
                    // A lone subport or port is sent under its own id and type, so a port is
                    // stopped with a single port heading, while the queue loses the subport itself
                    // or every subport of the port.
                    if(source_objects.get(i) instanceof Subport || source_objects.get(i) instanceof Port) {
                        Heading h = new Heading();
                        h.setSourceId(source_objects.get(i).getObjectId());
                        h.setSourceType(source_objects.get(i).getObjectType());
                        heading.add(h);
                        //remove from statistics queue *before* we send the deactivate command.. 
                        if(source_objects.get(i) instanceof Subport) {
                            GlobalVar.SystemData.RemoveFromStatisticsQueue(source_objects.get(i));
                        } else if(source_objects.get(i) instanceof Port) {
                            GlobalVar.SystemData.RemoveFromStatisticsQueue(((Port)source_objects.get(i)).getSubports());
                        }
                    } else if(source_objects.get(i) instanceof Ingress) {
                        // Group members are sent under the member id and type as stored, with no
                        // span or tap substitution, and queue entries are dropped for a subport
                        // member or for every subport of a port member.
                        ArrayList<IngressMember> members = ((Ingress)source_objects.get(i)).getMembers();
                        for(int k=0; k<members.size(); k++) {
                            Heading h = new Heading();
                            h.setSourceId(members.get(k).getMemberId());
                            h.setSourceType(members.get(k).getMemberType());
                            heading.add(h);
                            //remove from statistics queue *before* we send the deactivate command.. 
                            if(members.get(k).getMemberObject() instanceof Subport)
                                GlobalVar.SystemData.RemoveFromStatisticsQueue(members.get(k).getMemberObject());
                            else if(members.get(k).getMemberObject() instanceof Port)
                                GlobalVar.SystemData.RemoveFromStatisticsQueue(((Port)members.get(k).getMemberObject()).getSubports());
                        } 
                    } else if(source_objects.get(i) instanceof Egress) {
                        // Destination group members are stopped exactly like source group members
                        // above.
                        ArrayList<EgressMember> members = ((Egress)source_objects.get(i)).getMembers();
                        for(int k=0; k<members.size(); k++) {
                            Heading h = new Heading();
                            h.setSourceId(members.get(k).getMemberId());
                            h.setSourceType(members.get(k).getMemberType());
                            heading.add(h);
                            //remove from statistics queue *before* we send the deactivate command..
                            if(members.get(k).getMemberObject() instanceof Subport)
                                GlobalVar.SystemData.RemoveFromStatisticsQueue(members.get(k).getMemberObject());
                            else if(members.get(k).getMemberObject() instanceof Port)
                                GlobalVar.SystemData.RemoveFromStatisticsQueue(((Port)members.get(k).getMemberObject()).getSubports());
                        } 
                    } else if(source_objects.get(i) instanceof Group) {
                        // Connection group members are stopped in the same way as source and
                        // destination group members.
                        CopyOnWriteArrayList<GroupMember> members = ((Group)source_objects.get(i)).getMembers();
                        for(int k=0; k<members.size(); k++) {
                            Heading h = new Heading();
                            h.setSourceId(members.get(k).getMemberId());
                            h.setSourceType(members.get(k).getMemberType());
                            heading.add(h);
                            //remove from statistics queue *before* we send the deactivate command..
                            if(members.get(k).getMemberObject() instanceof Subport)
                                GlobalVar.SystemData.RemoveFromStatisticsQueue(members.get(k).getMemberObject());
                            else if(members.get(k).getMemberObject() instanceof Port)
                                GlobalVar.SystemData.RemoveFromStatisticsQueue(((Port)members.get(k).getMemberObject()).getSubports());
                        } 
                    } else if(source_objects.get(i) instanceof DeviceMember) {
                    // A mapped device member mirrors the start side: a subport sends one heading,
                    // a port sends one subport heading per subport, and the matching queue entries
                    // are removed after the headings are built.
                    DeviceMember dm = (DeviceMember)source_objects.get(i);
                    if(dm.isMapped()){
                        if(dm.getMemberType()==BaseObject.OBJ_TYPE_SUBPORT) {
                            Heading h = new Heading();
                            h.setSourceId(dm.getMemberId());
                            h.setSourceType(dm.getMemberType());
                            heading.add(h);
                            GlobalVar.SystemData.RemoveFromStatisticsQueue(GlobalVar.SystemData.getSubport(dm.getMemberId()));
                        } else if(dm.getMemberType()==BaseObject.OBJ_TYPE_PORT) {
                            Port port = GlobalVar.SystemData.getPort(dm.getMemberId());
                            ArrayList<Subport> subports = port.getSubports();
                            for(int j=0; j<subports.size(); j++) {
                                       Heading h = new Heading();
                                       h.setSourceId(subports.get(j).getObjectId());
                                       h.setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
                                       heading.add(h);
                                }
                            GlobalVar.SystemData.RemoveFromStatisticsQueue(port.getSubports());
                        }
                    }
                } else if(source_objects.get(i) instanceof DevicePacket) {
                    // Each member id of a device packet is looked up with getDeviceMember and,
                    // when mapped, handled exactly like a single device member.
                    DevicePacket dp = (DevicePacket)source_objects.get(i);
                    ArrayList<Integer> mems = dp.getMembers();
                    for(int x=0; x<mems.size();x++){
                        DeviceMember dm = GlobalVar.SystemData.getDeviceMember(mems.get(x));
                        if(dm.isMapped()){
                            if(dm.getMemberType()==BaseObject.OBJ_TYPE_SUBPORT) {
                                Heading h = new Heading();
                                h.setSourceId(dm.getMemberId());
                                h.setSourceType(dm.getMemberType());
                                heading.add(h);
                                GlobalVar.SystemData.RemoveFromStatisticsQueue(GlobalVar.SystemData.getSubport(dm.getMemberId()));
                            } else if(dm.getMemberType()==BaseObject.OBJ_TYPE_PORT) {
                                Port port = GlobalVar.SystemData.getPort(dm.getMemberId());
                                ArrayList<Subport> subports = port.getSubports();
                                for(int j=0; j<subports.size(); j++) {
                                       Heading h = new Heading();
                                       h.setSourceId(subports.get(j).getObjectId());
                                       h.setSourceType(BaseObject.OBJ_TYPE_SUBPORT);
                                       heading.add(h);
                                }
                                GlobalVar.SystemData.RemoveFromStatisticsQueue(port.getSubports());
                            }
                        }
                    }
                }
                }
                // Every heading goes out in one deactivate command, and nothing is sent when no
                // heading was built.
                if(heading.size()>0) {
                    StatisticsDeactivateStatisticsCmd cmd = new StatisticsDeactivateStatisticsCmd(GlobalVar.appMain,false,false);
                    cmd.Execute(GlobalVar.serverHandle,heading.toArray(new Heading[0]));
                }
           }
       }
   }

    /**
     * A class used to handle all paste actions
     */
    public static class PasteAction extends AbstractAction {
        /**
         * Canvas point where the paste lands; pasted members are offset from it.
         */
        protected Point point = new Point();
        /**
         * Target topology id; -1 makes execute do nothing.
         */
        protected int packet_id = -1;
        PasteAction(int pid, Point p) {

            point = p;
            packet_id = pid;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        /**
         * Pastes in two stages: clipboard objects of the listed member types are added to the
         * topology in one batch, then at most one of rules, streams, sticky notes or devices is
         * handled, tested in that order, so when the clipboard holds rules, any streams, notes or
         * devices in it are not pasted.
         */
        public void execute() {
            // create the PacketMember objects
            ArrayList<BaseObject> pmembers = new ArrayList<BaseObject>();
            if(packet_id != -1) {
               // The order of these types fixes the order of the batch and so each object's
               // offset, since AddPacketMembers places each object 10 pixels right and down of the
               // one before it.
               pmembers.addAll(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT));
               pmembers.addAll(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_SUBPORT));
               pmembers.addAll(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_GROUP));
               pmembers.addAll(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_INGRESS));
               pmembers.addAll(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_EGRESS));
               pmembers.addAll(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_FILTER));
               pmembers.addAll(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_IMPAIRMENT));
               pmembers.addAll(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_DEVICE_MEMBER));
               
               if(pmembers.size()>0) {
                   AddPacketMembers(packet_id, point, pmembers);
               }
               if(GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_RULE)){
                   // Rules are not added as members directly; dropRulesAction first creates a
                   // filter at the point and then links the rules to it.
                   dropRulesAction dra = new dropRulesAction(packet_id,point,GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_RULE));
                   dra.execute();
               } else if(GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_STREAM)){
                   dropStreamsAction dsa = new dropStreamsAction(packet_id,point,GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_STREAM));
                   dsa.execute();
               } else if(GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_STICKY_NOTE)){
                   dropStickyNoteAction dsn = new dropStickyNoteAction(packet_id,point,GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_STICKY_NOTE));
                   dsn.execute();
               } else if(GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_DEVICE)){
                    //handle device dropping onto packet manager here!!
                    Packet packet = GlobalVar.SystemData.getPacket(packet_id);
                    // A topology of type 0 rejects devices with an error and returns; members
                    // already pasted in the first stage stay on the topology.
                    if(packet.getPacketType()==0){
                        JOptionPane.showMessageDialog(GlobalVar.appMain,"Devices cannot be added to a standard topology!","ERROR",JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Each device opens a reservation dialog of its own, stepped 10 pixels right
                    // and down per device: the third device (x = 2) opens at the point plus (20,
                    // 20). Constructing the dialog is the whole step here.
                    pmembers = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_DEVICE);
                    for(int x=0; x<pmembers.size();x++){
                        Point pt = new Point(point);
                        pt.x+=x*10;
                        pt.y+=x*10;
                        DeviceResvDialog rd = new DeviceResvDialog(packet.getPacketId(),(Device)pmembers.get(x),null,pt);
                    }
               }
               
            }
        }
    }
    
    /**
     * Collapses all given members
     */
    public static class CollapseAllAction extends AbstractAction {
        /**
         * The caller's list is kept as is, not copied.
         */
        ArrayList<PacketMember> members = new ArrayList<PacketMember>();
        CollapseAllAction(ArrayList<PacketMember> mem) {
            members = mem;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        public void execute() {
            for(int i=0; i<members.size(); i++) {
                // Security bit 2 is checked for every member, and only members whose state
                // actually changes are revised, so already collapsed members send no command; each
                // change sends its own revise command.
                if(members.get(i).getCollapsed()==false && GlobalVar.userSecurity.checkCircuitSecurityBit(2) == true) {
                    members.get(i).setCollapsed(true);
                    PacketReviseMemberCmd cmd = new PacketReviseMemberCmd(false);
                    cmd.execute(GlobalVar.serverHandle, members.get(i),false);
                }
            }
        }
    }
    /**
     * Expands all given members
     */
    public static class ExpandAllAction extends AbstractAction {
        ArrayList<PacketMember> members = new ArrayList<PacketMember>();
        ExpandAllAction(ArrayList<PacketMember> mem) {
            members = mem;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            for(int i=0; i<members.size(); i++) {
                // Mirrors CollapseAllAction: the same security bit 2 check, and one revise command
                // per member that goes from collapsed to expanded.
                if(members.get(i).getCollapsed()==true && GlobalVar.userSecurity.checkCircuitSecurityBit(2) == true) {
                    members.get(i).setCollapsed(false);
                    PacketReviseMemberCmd cmd = new PacketReviseMemberCmd(false);
                    cmd.execute(GlobalVar.serverHandle, members.get(i),false);
                }
            }
        }
    }
    /**
     * Opens the dialog for adding a sticky note to a topology
     */
    public static class AddNoteAction extends AbstractAction {
        Packet packet;
        Point point;
        AddNoteAction(Packet pt, Point p) {
            packet = pt;
            point = p;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            // The note dialog is tied to the panel that currently shows this topology and opens at
            // the clicked point; the last argument is null here.
            StickyNoteDlg dlg = new StickyNoteDlg(GlobalVar.packetManagerPanel.getPacketPanel(packet),packet,point,null);
            dlg.setVisible(true);
        }
    }
    /**
     * Layout selection for a circuit / topology; currently has no effect
     */
    public static class SetLayoutAction extends AbstractAction {
        int layout = 0;
        SetLayoutAction(int l) {
            layout = l;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        public void execute() {
        }
    }
    
    public static class newIngressAction extends AbstractAction {
        int packet_id = 0;
        Point point = new Point();
        newIngressAction(int pkt_id, Point p) {
            packet_id = pkt_id;
            point = p;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            // A blank Ingress is handed to the properties action, which returns the resulting
            // objects; a null or empty result places nothing, otherwise the first returned group
            // is placed at the point.
            ArrayList<Ingress> ningress = new ArrayList<Ingress>();
            Ingress newIngress = new Ingress(1);
            ningress.add(newIngress);
            
            GuiActions.PropertiesAction act2 = new GuiActions.PropertiesAction(ningress.get(0),false,false,packet_id,point);
            act2.execute();
            ningress = act2.getIngressObjects();
            
            if(ningress != null && ningress.isEmpty() == false) {
                AddPacketMember(packet_id,point,ningress.get(0));
            }
        }
    }
    public static class newFilterAction extends AbstractAction {
        int packet_id = 0;
        Point point = new Point();
        newFilterAction(int pkt_id, Point p) {
            packet_id = pkt_id;
            point = p;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            // Constructing FilterPropDialog is the whole action; the dialog receives a blank
            // filter together with the topology id and the point.
            FilterPropDialog fpd = new FilterPropDialog(new Filter(1),true,packet_id,point,false);
        }
    } 
    public static class newImpairmentAction extends AbstractAction {
        int packet_id = 0;
        Point point = new Point();
        newImpairmentAction(int pkt_id, Point p) {
            packet_id = pkt_id;
            point = p;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            // Constructing the wizard is the whole action; it receives the topology id and the
            // point.
            ImpairmentWizard iw = new ImpairmentWizard(packet_id, point);
        }
    }
    public static class dropRulesAction extends AbstractAction {
        int packet_id = 0;
        /**
         * Rules to link, in drop order; the index of each rule becomes its position in the new
         * filter.
         */
        ArrayList<BaseObject> rules = new ArrayList<BaseObject>();
        Point location;
        dropRulesAction(int pid, Point l, ArrayList<BaseObject> r) {
            packet_id = pid;
            rules = r;
            location = l;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        
        /**
         * Creates a filter through the properties action, places it on the topology, then links
         * the dropped rules to it with one FilterAddMemberCmd.
         */
        public void execute() {

            Filter newFilter = new Filter(1);
            GuiActions.PropertiesAction act = new GuiActions.PropertiesAction(newFilter,false,false,packet_id,location, true);
            act.execute();
            newFilter = act.getFilterObject();
            // A null filter means the properties step produced nothing, and no rule is touched.
            if(newFilter != null) {

                // The filter is placed before its id is checked, so the id check below only
                // decides whether rules are linked.
                AddPacketMember(packet_id,location,newFilter);

                if(newFilter.getObjectId()>0) {
                    ArrayList<FilterMember> members = new ArrayList<FilterMember>();
                    for(int k=0; k<rules.size(); k++) {
                        // A template rule is not linked itself: a copy with id 0, an empty name
                        // and type 1 is created on the server and the returned rule is linked
                        // instead. If the copy fails that rule is left out, but later rules keep
                        // their drop index, so dropping [template, rule] with a failed copy links
                        // only the second rule, at position 1.
                        if(((Rule)rules.get(k)).isTemplate() == true) {
                            Rule rule = new Rule((Rule)rules.get(k));
                            rule.setObjectId(0);
                            rule.setObjectName("");
                            rule.setType(1);
                            RuleAddRuleCmd rcmd = new RuleAddRuleCmd(true);
                            rcmd.Execute(GlobalVar.serverHandle, rule, false);
                            Rule nrule = rcmd.getReturnedObject();
                            if(nrule != null) {
                                // Every link, copied or direct, uses the new filter's id and the
                                // same member type value 68.
                                members.add(new FilterMember(newFilter.getObjectId(), nrule.getObjectId(),68,k));
                            }
                        } else {
                            members.add(new FilterMember(newFilter.getObjectId(), rules.get(k).getObjectId(),68,k));
                        }
                    }
                    // All links go out in one command, which runs even when the list is empty.
                    FilterAddMemberCmd cmd2 = new FilterAddMemberCmd(false);
                    cmd2.execute(GlobalVar.serverHandle, members);
                }
            }
        }
    } 
    public static class dropStreamsAction extends AbstractAction {
        int packet_id = 0;
        ArrayList<BaseObject> streams = new ArrayList<BaseObject>();
        Point location;
        dropStreamsAction(int pid, Point l, ArrayList<BaseObject> s) {
            packet_id = pid;
            streams = s;
            location = l;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        
        /**
         * Each stream gets its own StreamGenerator and properties dialog, and a stream whose
         * dialog returns nothing is skipped. Every generator is placed through AddPacketMember as
         * a one-element list, so no diagonal offset applies and all of them land on the same
         * point.
         */
        public void execute() {
            for(int i=0; i<streams.size(); i++) {
                StreamGenerator newSG = new StreamGenerator();
                newSG.setStreamId(streams.get(i).getObjectId());
                GuiActions.PropertiesAction act = new GuiActions.PropertiesAction(newSG,false,false,packet_id,location, true);
                act.execute();
                newSG = act.getStreamGeneratorObject();
                if(newSG != null) {
                    AddPacketMember(packet_id,location,newSG);
                }
            }
        }
    } 
    
    public static class dropStickyNoteAction extends AbstractAction {
        int packet_id = 0;
        ArrayList<BaseObject> notes = new ArrayList<BaseObject>();
        Point location;
        dropStickyNoteAction(int pid, Point l, ArrayList<BaseObject> s) {
            this.packet_id = pid;
            this.notes = s;
            this.location = l;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        
        /**
         * The clipboard notes are sent to the server as new notes in one command, and the notes it
         * returns are placed rather than the originals; AddPacketMembers gives them a 220 by 200
         * size and steps each one 10 pixels right and down.
         */
        public void execute() {
                StickyNoteAddStickyNoteCmd api = new StickyNoteAddStickyNoteCmd(this, false,true,true);
                ArrayList<StickyNote> n = new ArrayList<StickyNote>();
                for(int i=0; i<notes.size(); i++) {
                    // Every clipboard entry must be a StickyNote, since the cast has no type
                    // check.
                    n.add((StickyNote)notes.get(i));
                }
                api.execute(GlobalVar.serverHandle, n);
                n = api.getReturnedObjects();
                ArrayList<BaseObject> rn = new ArrayList<BaseObject>();
                for(int i=0; i<n.size(); i++) {
                    rn.add(n.get(i));
                }
                AddPacketMembers(packet_id,location,rn);
        }
    } 
    
    public static class newEgressAction extends AbstractAction {
        int packet_id = 0;
        Point point = new Point();
        newEgressAction(int pkt_id, Point p) {
            packet_id = pkt_id;
            point = p;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            // Same flow as newIngressAction: a blank Egress goes through the properties action and
            // the first returned group, if any, is placed at the point.
            ArrayList<Egress> negress = new ArrayList<Egress>();
            Egress newEgress = new Egress(1);
            negress.add(newEgress);
            
            GuiActions.PropertiesAction act2 = new GuiActions.PropertiesAction(negress.get(0),false,false,packet_id,point);
            act2.execute();
            negress = act2.getEgressObjects();
            
            if(negress != null && negress.isEmpty() == false) {
                AddPacketMember(packet_id,point,negress.get(0));
            }
        }
    }
    public static class newGroupAction extends AbstractAction {
        int packet_id = 0;
        Point point = new Point();
        newGroupAction(int pkt_id, Point p) {
            packet_id = pkt_id;
            point = p;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            // Same flow as newIngressAction, for a connection group.
            ArrayList<Group> ngroups = new ArrayList<Group>();
            Group newGroup = new Group(1);
            ngroups.add(newGroup);
            
            GuiActions.PropertiesAction act2 = new GuiActions.PropertiesAction(ngroups.get(0),false,false,packet_id,point);
            act2.execute();
            ngroups = act2.getGroupObjects();
            
            if(ngroups != null && ngroups.isEmpty() == false) {
                AddPacketMember(packet_id,point,ngroups.get(0));
            }
        }
    }
    public static class newRuleAction extends AbstractAction {
        int filter_id = 0;
        int position = 0;
        int scope = 0;
        newRuleAction(int fid, int p, int s) {
            filter_id = fid;
            position = p;
            scope = s;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            // The scope value becomes the new rule's type; RulePropDialog receives the filter id
            // and the position where the rule goes.
            Rule rule = new Rule();
            rule.setType(scope);
            RulePropDialog prop = new RulePropDialog(rule, filter_id, position);
            
        }
    }
    
    public static class ScheduleAction extends AbstractAction {
        BaseObject packet;
        FloatablePanel panel;
        public ScheduleAction(FloatablePanel p, BaseObject bobj) {
            packet = bobj;
            panel = p;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        public void execute() {
            // Only a topology opens a schedule form. The form keeps itself in
            // GlobalVar.packetScheduleForm while it shows.
            if(packet instanceof Packet) {
                new PacketScheduleForm(panel,(Packet)packet);
            }
        }
    }
    
    /**
     * Activates a whole topology, an association or a single member
     */
    public static class ActivateAction extends AbstractAction {
        int packet_id = 0;
        int instance = 0;
        /**
         * When true, execute activates the whole topology and source is not consulted.
         */
        boolean activate_all = true;
        BaseObject source;
        /**
         * Set once the user agrees to reserve; a later execute on this same object then skips the
         * reservation check.
         */
        boolean bypassCheck = false;
        /**
         * dpd and pp are alternatives: the association constructor sets dpd and leaves pp null,
         * the general constructor sets pp and leaves dpd null; prompts and wait cursors use
         * whichever is set.
         */
        DevicePacketConnDlg dpd = null;
        PacketPanel pp = null;
        Packet packet;
        public ActivateAction(BaseObject obj, int pid, int i, boolean all) { 
            activate_all = all;
            source = obj;
            packet_id = pid;
            instance = i;
            // The topology and its panel are looked up when the action is constructed, so
            // getActivateAction resolves them while it builds the menu, not when the action runs.
            packet = GlobalVar.SystemData.getPacket(packet_id);
            pp = GlobalVar.packetManagerPanel.getPacketPanel(packet);
        }
        /**
         * Used from the device connection dialog; instance stays 0 and only the association is
         * activated.
         */
        public ActivateAction(PacketAssociation obj, DevicePacketConnDlg dlg) { 
            activate_all = false;
            source = obj;
            packet_id = obj.getPacketId();
            dpd = dlg;
            packet = GlobalVar.SystemData.getPacket(packet_id);
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        public void execute() {
            // Reservation rules apply only to topologies of type 1, and are skipped once this
            // action has already sent the user to reserve.
            if(packet.getPacketType()==1 && bypassCheck==false){
                PacketReservation resv = GlobalVar.SystemData.isTopologyReservedNow(packet.getPacketId(),GlobalVar.serverTime);
                if(resv != null) {
                    // Another user's reservation blocks a non-administrator outright, while an
                    // administrator is warned and may continue; the user's own reservation passes
                    // without a prompt.
                    if(GlobalVar.currentUser.getUserId() != resv.getUserId() && GlobalVar.currentUser.getSecurityLevel().equals("Administrator")==false) {
                        JOptionPane.showMessageDialog(dpd==null?pp:dpd, "Cannot Activate! Topology is currently reserved by another user!","ERROR", JOptionPane.ERROR_MESSAGE);
                        return;
                    } else if(GlobalVar.currentUser.getUserId() != resv.getUserId() && GlobalVar.currentUser.getSecurityLevel().equals("Administrator")==true){
                        int showConfirmDialog = JOptionPane.showConfirmDialog(dpd==null?pp:dpd, "Topology is currently reserved by "+resv.getUserName()+"!\nDo you wish to contine?", "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                        if(showConfirmDialog!=0)
                            //if we said no, lets get out!!!!
                            return;
                    }
                }  else if(GlobalVar.reserveNeeded) {
                        // With no reservation in force and GlobalVar.reserveNeeded set, the user
                        // is asked to reserve. Yes opens the reservation chart with a request for
                        // the whole topology (member 0) marked to activate now, and sets
                        // bypassCheck; either answer then returns without activating in this call.
                        int showConfirmDialog = JOptionPane.showConfirmDialog(dpd==null?pp:dpd,"You need to reserve this topology!\nDo you wish to contine?","QUESTION", JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
                        if(showConfirmDialog==0) {
                            PacketReservation r = new PacketReservation();
                            r.setPacketId(packet.getObjectId());
                            r.setMemberId(0);
                            r.setActivateNow(true);
                            this.bypassCheck = true;
                            if(dpd != null)
                                new ReservationChartDlg(dpd,r,true);
                            else
                                new ReservationChartDlg(pp,r,true);
                        }
                        return;
                }
            }
            // When connection comments are enabled, the comments dialog is shown before any
            // command, and the job id and comment held in GlobalVar are passed to every activate
            // command below.
            if(GlobalVar.ConnectionComments == true){
               ConnectionCommentsDialog dialog;
               if (null == dpd)
                 dialog = new ConnectionCommentsDialog(pp, true);
               else
                 dialog = new ConnectionCommentsDialog(dpd, true);
               dialog.setVisible(true);
            }
            // The wait cursor is started on the owner here and is not stopped in this method.
            if(dpd==null){
                CursorControl.startWaitCursor(pp);
            }else{
                CursorControl.startWaitCursor(dpd);
            }
            if(activate_all) {
                PacketActivateCmd act = new PacketActivateCmd(pp);
                // Whole-topology activation passes 58 as the object type and the topology id as
                // the object id.
                act.Execute(GlobalVar.serverHandle,packet_id,58,packet_id,instance,1, GlobalVar.Connection_JobId, GlobalVar.Connection_Comment);
            } else {
                if(source instanceof PacketAssociation) {
                    PacketActivateCmd act;
                    if(dpd==null){
                        act = new PacketActivateCmd(pp);
                    }else{
                         act = new PacketActivateCmd(dpd);
                    }
                    // Associations use type 60 unless both ends are device packets, when 133 is
                    // used; the command is owned by the dialog when one was given.
                    int type = 60;
                    PacketAssociation assoc = (PacketAssociation)source; 
                    // device-to-device associations use their own type
                    if(assoc.getFromType() == BaseObject.OBJ_TYPE_DEVICE_PACKET &&
                       assoc.getToType() == BaseObject.OBJ_TYPE_DEVICE_PACKET) {
                        type = 133;
                    }
                    act.Execute(GlobalVar.serverHandle,packet_id,type,((PacketAssociation)source).getObjectId(),instance,1, GlobalVar.Connection_JobId, GlobalVar.Connection_Comment);
                } else {
                    PacketActivateCmd act = new PacketActivateCmd(pp);
                    // A port goes through the longer Execute overload with the extra arguments 0,
                    // true and 0, and every other member type uses the short form. This branch is
                    // reached only from the general constructor, so pp is set.
                    switch(source.getObjectType()){
                        case BaseObject.OBJ_TYPE_PORT:{
                            act.Execute(GlobalVar.serverHandle,packet_id,source.getObjectType(),source.getObjectId(),instance,1, GlobalVar.Connection_JobId, GlobalVar.Connection_Comment,0,true,0);
                            break;
                        }
                        default:{
                            act.Execute(GlobalVar.serverHandle,packet_id,source.getObjectType(),source.getObjectId(),instance,1, GlobalVar.Connection_JobId, GlobalVar.Connection_Comment);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Deactivates a whole topology, an association or a single member
     */
    public static class DeactivateAction extends AbstractAction {
        int packet_id = 0;
        int instance = 0;
        /**
         * When true, the whole topology is deactivated after a confirmation prompt.
         */
        boolean deactivate_all = true;
        BaseObject source;
        DevicePacketConnDlg dpd = null;
        PacketPanel pp = null;
        Packet packet;
        public DeactivateAction(BaseObject obj, int pid, int i, boolean all) { 
            deactivate_all = all;
            source = obj;
            packet_id = pid;
            instance = i;
            packet = GlobalVar.SystemData.getPacket(packet_id);
            pp = GlobalVar.packetManagerPanel.getPacketPanel(packet);
        }
        public DeactivateAction(PacketAssociation obj, DevicePacketConnDlg dlg) { 
            deactivate_all = false;
            source = obj;
            packet_id = obj.getPacketId();
            dpd = dlg;
            packet = GlobalVar.SystemData.getPacket(packet_id);
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        /**
         * Applies ActivateAction's reservation rules to type-1 topologies, but without the
         * reserve-needed prompt or a bypass flag, so every call repeats the check.
         */
        public void execute() {
            if(packet.getPacketType()==1){
                PacketReservation resv = GlobalVar.SystemData.isTopologyReservedNow(packet.getPacketId(),GlobalVar.serverTime);
                if(resv != null) {
                    if(GlobalVar.currentUser.getUserId() != resv.getUserId() && GlobalVar.currentUser.getSecurityLevel().equals("Administrator")==false) {
                        JOptionPane.showMessageDialog(dpd==null?pp:dpd, "Cannot Deactivate. Topology is currently reserved by another user!","ERROR", JOptionPane.ERROR_MESSAGE);
                        return;
                    } else if(GlobalVar.currentUser.getUserId() != resv.getUserId() && GlobalVar.currentUser.getSecurityLevel().equals("Administrator")==true){
                        int showConfirmDialog = JOptionPane.showConfirmDialog(dpd==null?pp:dpd, "Topology is currently reserved by "+resv.getUserName()+"!\nDo you wish to contine?", "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                        if(showConfirmDialog!=0)
                            //if we said no, lets get out!!!!
                            return;
                    }
                }
            }
            // The wait cursor starts before the confirmation prompt, and the paths that send
            // nothing stop it again: the No answer and a port with no matching associations.
            if(dpd==null){
                CursorControl.startWaitCursor(pp);
            }else{
                CursorControl.startWaitCursor(dpd);
            }
            if(deactivate_all) {
                // The prompt and the command use pp, so whole-topology deactivation needs the
                // general constructor.
                int prompt = JOptionPane.showConfirmDialog(pp, "Are you sure you want to Deactivate this topology?", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if(prompt == 0) {
                    PacketDeactivateCmd dact = new PacketDeactivateCmd(pp);
                    dact.Execute(GlobalVar.serverHandle,packet_id,58,packet_id,instance,1);
                } else {
                    CursorControl.stopWaitCursor(pp);
                }
            } else {
                if(source instanceof PacketAssociation) {
                    PacketDeactivateCmd dact;
                    if(dpd==null){
                        dact = new PacketDeactivateCmd(pp);
                    }else{
                         dact = new PacketDeactivateCmd(dpd);
                    }
                    // Type selection matches ActivateAction: 60, or 133 when both ends are device
                    // packets.
                    int type = 60;
                    PacketAssociation assoc = (PacketAssociation)source; 
                    // device-to-device associations use their own type
                    if(assoc.getFromType() == BaseObject.OBJ_TYPE_DEVICE_PACKET &&
                       assoc.getToType() == BaseObject.OBJ_TYPE_DEVICE_PACKET) {
                        type = 133;
                    }
                    dact.Execute(GlobalVar.serverHandle,packet_id,type,((PacketAssociation)source).getObjectId(),instance,1);
                } else if(source.getObjectType()==BaseObject.OBJ_TYPE_PORT) {
                    boolean rc1 = PortHasRxConnections();//subport connections leaving this instance
                    boolean rc2 = PortHasTxConnections();//subport connections entering this instance
                    boolean rc3 = PortHasDuplexConnections();//other connections on this instance
                    // When no helper found anything, no command was sent, so the wait cursor is
                    // stopped here.
                    if(!rc1 && !rc2 && !rc3) {//if there are none!!!
                        CursorControl.stopWaitCursor(pp);
                    }
                } else {
                    PacketDeactivateCmd dact = new PacketDeactivateCmd(pp);
                    dact.Execute(GlobalVar.serverHandle,packet_id,source.getObjectType(),source.getObjectId(),instance,1);
                }
            }
        }
        /**
         * Finds the first association whose from-instance is this instance and whose ends are both
         * subports, deactivates its from end and returns true; returns false when none matches.
         */
        private boolean PortHasRxConnections() {
            ArrayList<PacketAssociation> as = GlobalVar.SystemData.getPacket(packet_id).getAssociations();
            for(int i=0; i<as.size(); i++) {
                if(as.get(i).getFromInstance() == instance) {
                    if(as.get(i).getFromType() == BaseObject.OBJ_TYPE_SUBPORT && as.get(i).getToType() == BaseObject.OBJ_TYPE_SUBPORT) {
                        PacketDeactivateCmd dact = new PacketDeactivateCmd(pp);
                        dact.Execute(GlobalVar.serverHandle,packet_id,as.get(i).getFromType(),as.get(i).getFromId(),instance,1); 
                        return true;
                    }
                }
            }
            return false;
        }
        /**
         * Works like PortHasRxConnections but matches on the to-instance and deactivates the to
         * end.
         */
        private boolean PortHasTxConnections(){
            ArrayList<PacketAssociation> as = GlobalVar.SystemData.getPacket(packet_id).getAssociations();
            for(int i=0; i<as.size(); i++) {
                if(as.get(i).getToInstance() == instance) {
                    if(as.get(i).getFromType() == BaseObject.OBJ_TYPE_SUBPORT && as.get(i).getToType() == BaseObject.OBJ_TYPE_SUBPORT) {
                        PacketDeactivateCmd dact = new PacketDeactivateCmd(pp);
                        dact.Execute(GlobalVar.serverHandle,packet_id,as.get(i).getToType(),as.get(i).getToId(),instance,1); 
                        return true;
                    }
                }
            }
            return false;
        }
        /**
         * Matches associations in which neither end is a subport. The from-instance is tested
         * first and the to-instance only when the from-instance differs; the end on this instance
         * is deactivated and true returned.
         */
        private boolean PortHasDuplexConnections(){
            ArrayList<PacketAssociation> as = GlobalVar.SystemData.getPacket(packet_id).getAssociations();
            for(int i=0; i<as.size(); i++) {
                if(as.get(i).getFromInstance() == instance) {
                    if(as.get(i).getFromType() != BaseObject.OBJ_TYPE_SUBPORT && as.get(i).getToType() != BaseObject.OBJ_TYPE_SUBPORT) {
                        PacketDeactivateCmd dact = new PacketDeactivateCmd(pp);
                        dact.Execute(GlobalVar.serverHandle,packet_id,as.get(i).getFromType(),as.get(i).getFromId(),instance,1); 
                        return true;
                    }
                } else if(as.get(i).getToInstance() == instance) {
                    if(as.get(i).getFromType() != BaseObject.OBJ_TYPE_SUBPORT && as.get(i).getToType() != BaseObject.OBJ_TYPE_SUBPORT) {
                        PacketDeactivateCmd dact = new PacketDeactivateCmd(pp);
                        dact.Execute(GlobalVar.serverHandle,packet_id,as.get(i).getToType(),as.get(i).getToId(),instance,1); 
                        return true;
                    }
                }
            }
            
            return false;
        }
    }
    /**
     * Focuses the packet manager view on a member
     */
    public static class FocusAction extends AbstractAction {
        PacketMemberRenderer target_object = new PacketMemberRenderer();
        boolean focus_out = false;
        public FocusAction(PacketMemberRenderer tgt, boolean out) { 
            target_object = tgt;
            focus_out = out;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        public void execute() {
            // The packet manager panel does the work, given the target renderer and whether to
            // focus out or in.
            GlobalVar.packetManagerPanel.focus(target_object, focus_out);
        }
    }
    /**
     * Returns the packet manager view to its home position
     */
    public static class HomeAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        public void execute() {
           GlobalVar.packetManagerPanel.home();
        }
    }
    /**
     * Shows an object in a view built from the members of all topologies
     */
    public static class SystemViewAction extends AbstractAction {
        BaseObject target_object = null;
        public SystemViewAction(BaseObject tgt) { 
            target_object = tgt;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        /**
         * Builds a temporary topology holding every member and association of all topologies, then
         * shows it centred on the target in a modal dialog.
         */
        public void execute() {
            //collect the members and associations of all topologies
            ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
            ArrayList<PacketMember> members = new ArrayList<PacketMember>();
            ArrayList<PacketAssociation> associations = new ArrayList<PacketAssociation>();
            for(int i=0; i<packets.size(); i++) {
                ArrayList<PacketMember> topologyMembers = packets.get(i).getMembers();
                for(int z=0; z<topologyMembers.size(); z++) {
                    // Members are copied and re-pointed at the temporary packet, so the real
                    // topologies' members keep their own packet ids; associations are added as the
                    // same objects, not copies.
                    PacketMember copy = new PacketMember(topologyMembers.get(z));//copy the packetmember
                    copy.setSystemData(GlobalVar.SystemData);//set the system data object
                    copy.setMemberObject(topologyMembers.get(z).getMemberObject());//set the packetmember's object!
                    members.add(copy);
                }
                associations.addAll(packets.get(i).getAssociations());
            }
            Packet new_packet = new Packet();

            for(int k=0; k<members.size(); k++){
                members.get(k).setPacketId(new_packet.getPacketId());
                new_packet.addMember(members.get(k));
            }
            for(int m=0; m<associations.size(); m++){
                new_packet.addAssociation(associations.get(m));
            }
            
            // The dialog is two thirds of the screen and centred: on a 1920 by 1080 screen dim
            // becomes 1280 by 720, cdim (the centre) 960 by 540, and the top-left corner lands at
            // (320, 180).
            Toolkit toolkit = Toolkit.getDefaultToolkit();
	 	Dimension dim = toolkit.getScreenSize();
	 	Dimension cdim = toolkit.getScreenSize();
                cdim.width/=2;
                cdim.height/=2;
		dim.width = (dim.width * 2) / 3;
		dim.height = (dim.height * 2) / 3;
            // The canvas reports that it tracks the viewport width, so the scroll pane sizes the
            // canvas to the viewport's width.
            CanvasPanel canvas = new CanvasPanel(new_packet,true){
                @Override
                public boolean getScrollableTracksViewportWidth(){
                    return true;
                }
            };
            // The target is looked up by object id and type; if no component matches,
            // getFirstCanvasComponentsMember is tried, and when both fail a message says the
            // object is on no topology.
            PacketMemberRenderer pmr = canvas.getCanvasComponent(target_object.getObjectId(), target_object.getObjectType());
            if(pmr==null)
                pmr = canvas.getFirstCanvasComponentsMember(target_object.getObjectId(), target_object.getObjectType());
            if(pmr!=null) {
                // The view is focused on the target, laid out radially around its source and then
                // locked.
                canvas.focus(pmr,false);
                canvas.useRadialLayout(pmr.getSource());

                canvas.setMaximumSize(dim);
                canvas.setMinimumSize(dim);
                canvas.setPreferredSize(dim);
                canvas.setLocation(cdim.width-dim.width/2,cdim.height-dim.height/2);
                canvas.setLocked(true);
                
                JScrollPane table_pane = new JScrollPane(canvas,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                 
                JDialog popup = new JDialog();
                popup.add(table_pane);
                popup.setTitle("System view for: "+target_object.toString());
                popup.setMaximumSize(dim);
                popup.setMinimumSize(dim);
                popup.setPreferredSize(dim);
                popup.setLocation(cdim.width-dim.width/2,cdim.height-dim.height/2);
                // The dialog is modal, so setVisible returns only after the user closes it.
                popup.setModal(true);
                popup.setVisible(true);
            } else {
                String Msg = target_object.toString() + " is not found on any topology.";
                JOptionPane.showMessageDialog(null, Msg);
            }
        }

    }

    /**
     * A sub class to handle all remove requests in one action
     */
    public static class RemoveAction extends AbstractAction {
        BaseObject source = new BaseObject();
        /**
         * Set only by the two-argument constructor and needed only to delete a whole topology,
         * whose prompt uses p.getWindow().
         */
        FloatablePanel p = null;
        public RemoveAction(BaseObject obj) { 
            source = obj;
        }
        public RemoveAction(FloatablePanel panel,BaseObject obj) { 
            source = obj;
            p = panel;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        /**
         * Dispatches on the object's type and the first match wins: group, filter and topology
         * member records go to their own remove commands, an association to
         * PacketRemoveAssociationCmd, and a whole topology to PacketDeletePacketCmd after a
         * confirmation.
         */
        public void execute() {
            if(source instanceof IngressMember) {
                IngressRemoveMemberCmd cmd = new IngressRemoveMemberCmd(false);
                cmd.execute(GlobalVar.serverHandle, (IngressMember)source);
            } else if(source instanceof FilterMember) {
                FilterRemoveMemberCmd cmd = new FilterRemoveMemberCmd(false);
                cmd.execute(GlobalVar.serverHandle, (FilterMember)source);
            } else if(source instanceof EgressMember) {
                EgressRemoveMemberCmd cmd = new EgressRemoveMemberCmd(false);
                cmd.execute(GlobalVar.serverHandle, (EgressMember)source);
            } else if(source instanceof GroupMember) {
                GroupRemoveMemberCmd cmd = new GroupRemoveMemberCmd(false);
                cmd.execute(GlobalVar.serverHandle, (GroupMember)source);
            } else if(source instanceof PacketMember) {
                PacketRemoveMemberCmd cmd = new PacketRemoveMemberCmd(false);
                cmd.execute(GlobalVar.serverHandle, (PacketMember)source);
            } else if(source instanceof PacketAssociation) {
                PacketAssociation assoc = (PacketAssociation)source;
                PacketRemoveAssociationCmd cmd = new PacketRemoveAssociationCmd(GlobalVar.packetManagerPanel);
                cmd.Execute(GlobalVar.serverHandle,assoc);
            } else if(source instanceof Packet){
                // Deleting a topology needs the two-argument constructor; built with only the
                // object, p is null.
                String Msg = "Are you sure you want to delete topology  \""+((Packet)source).getObjectName()+"\"?";
                int confirm = JOptionPane.showConfirmDialog(p.getWindow(), Msg, "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (confirm == JOptionPane.YES_OPTION){
                    ArrayList<Packet> packet = new ArrayList<Packet>();
                    packet.add((Packet)source);
                    PacketDeletePacketCmd cmd = new PacketDeletePacketCmd(false);
                    cmd.Execute(GlobalVar.serverHandle,packet);
                }
            }
        }
    }
    /**
     * Removes the selected members and associations from a topology
     */
    public static class RemoveSelectedAction extends AbstractAction {
        ArrayList<BaseObject> members = new ArrayList<BaseObject>();
        public RemoveSelectedAction(ArrayList<BaseObject> mem) { 
            members = mem;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        /**
         * The first entry must be a PacketMember, since it is cast without a test; its member type
         * decides whether the sticky-note prompts run.
         */
        public void execute() {
            if(((PacketMember)members.get(0)).getMemberType() == BaseObject.OBJ_TYPE_STICKY_NOTE) {
                PacketPanel pp = null;
                StickyNote sn = (StickyNote)((PacketMember)members.get(0)).getMemberObject();
                // The owning panel is found by scanning every topology for the note id with member
                // type 124; the prompts use that panel's window, so the note must belong to a
                // topology.
                ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
                for(int z=0; z<packets.size(); z++) {
                    if(packets.get(z).isMember(sn.getObjectId(),124)) {
                        pp = GlobalVar.packetManagerPanel.getPacketPanel(packets.get(z));
                        break;
                    }
                }
                // With one note, a No answer empties the list, so nothing is removed.
                if(members.size()==1){
                    int confirm = JOptionPane.showConfirmDialog(pp.getWindow(), "Are you sure you want to remove note?", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (confirm != JOptionPane.YES_OPTION){
                        members.remove(0);
                    }
                } else {
                    // With several entries there is one prompt per entry, each acting on the list
                    // from index i on. Closing the prompt or choosing option 3 drops this entry
                    // and all later ones; option 1 stops asking and keeps the rest; option 2 drops
                    // only this entry, with i stepped back so the next entry is prompted; any
                    // other choice keeps it.
                    for(int i=0; i<members.size(); i++) {
                        int confirm =  JOptionPane.showOptionDialog(pp.getWindow(), "Are you sure you want to remove note?", "QUESTION", JOptionPane.DEFAULT_OPTION,JOptionPane.QUESTION_MESSAGE,null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
                        switch (confirm) {
                            case JOptionPane.CLOSED_OPTION:
                            case 3:
                                // drop this and all remaining notes from the removal list
                                for(int j=i; j<members.size(); j--,j++){
                                    members.remove(j);
                                }
                                break;
                            case 1:
                                i=members.size();
                                break;
                            case 2:
                                members.remove(i);
                                i--;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // Security bit 4 is checked per entry; associations are removed straight away with one
            // command each, while members are collected and removed together in a single command
            // afterwards.
            ArrayList<PacketMember> packet_members = new ArrayList<PacketMember>();
             for(int i=0; i<members.size(); i++) {
                if(GlobalVar.userSecurity.checkCircuitSecurityBit(4)) {
                    if(members.get(i) instanceof PacketMember) {
                        packet_members.add((PacketMember)members.get(i));
                    } else if(members.get(i) instanceof PacketAssociation) {
                        PacketRemoveAssociationCmd cmd = new PacketRemoveAssociationCmd(GlobalVar.packetManagerPanel);
                        cmd.Execute(GlobalVar.serverHandle,(PacketAssociation)members.get(i));
                    }
                }
            }
            if(packet_members.isEmpty() == false) {
               PacketRemoveMemberCmd cmd = new PacketRemoveMemberCmd(false);
               cmd.execute(GlobalVar.serverHandle,packet_members);
            }
        }
    }

    /**
     * Moves the selected members by the given offset
     */
    public static class MoveSelectedAction extends AbstractAction {
        ArrayList<BaseObject> members = new ArrayList<BaseObject>();
        Point position = new Point();
        public MoveSelectedAction(ArrayList<BaseObject> mem, Point p) { 
            members = mem;
            position = p;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        /**
         * The offset is added to each member's position and each coordinate is clamped at 0: x 5
         * with offset -12 gives -7, stored as 0. Security bit 2 is checked per entry, entries that
         * are not members are ignored, and each moved member sends its own revise command.
         */
        public void execute() {
            for(int i=0; i<members.size(); i++) {
                if(GlobalVar.userSecurity.checkCircuitSecurityBit(2) == true){
                    if(members.get(i) instanceof PacketMember) {
                        int xpos = (((PacketMember)members.get(i)).getXPosition() + position.x) < 0 ? 0 : ( ((PacketMember)members.get(i)).getXPosition() + position.x ); 
                        ((PacketMember)members.get(i)).setXPosition(xpos);
                        int ypos = (((PacketMember)members.get(i)).getYPosition() + position.y) < 0 ? 0 : ( ((PacketMember)members.get(i)).getYPosition() + position.y ); 
                        ((PacketMember)members.get(i)).setYPosition(ypos);
                        PacketReviseMemberCmd cmd = new PacketReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, (PacketMember)members.get(i),false);
                    }
                }
            }
        }
    }

    /**
     * Promotes an association by decreasing its precedence value
     */
    public static class PromoteAssociationAction extends AbstractAction {
        PacketAssociation source = null;
        public PromoteAssociationAction(PacketAssociation obj) { 
            source = obj;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        public void execute() {
            if(source != null) {
                // A lower precedence value ranks higher; the value is changed on the shared object
                // before the revise command is sent, with no lower bound applied.
                source.setPrecedence(source.getPrecedence()-1);
                PacketReviseAssociationCmd cmd = new PacketReviseAssociationCmd(GlobalVar.packetManagerPanel,false,true);
                cmd.execute(GlobalVar.serverHandle,source);
            }
        }
    }
    /**
     * Demotes an association by increasing its precedence value
     */
    public static class DemoteAssociationAction extends AbstractAction {
        PacketAssociation source = null;
        public DemoteAssociationAction(PacketAssociation obj) { 
            source = obj;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        public void execute() {
            if(source != null) {
                // Raises the precedence value by one with no upper bound, then sends the same
                // revise command as PromoteAssociationAction.
                source.setPrecedence(source.getPrecedence()+1);
                PacketReviseAssociationCmd cmd = new PacketReviseAssociationCmd(GlobalVar.packetManagerPanel,false,true);
                cmd.execute(GlobalVar.serverHandle,source);
            }
        }
    }
    
    /**
     * Puts the selected members into a newly created group
     */
    public static class GroupSelectedAction extends AbstractAction {
        /**
         * Selected entries; they are cast to PacketMember throughout, so each must be one.
         */
        ArrayList<BaseObject> members = new ArrayList<BaseObject>();
        /**
         * Kind of group to create, matched against the connection, source and destination group
         * type constants; any other value does nothing.
         */
        int group_type = 0;
        Point p;
        int packet_id = 0;
        public GroupSelectedAction(int id, Point po, ArrayList<BaseObject> mem, int type) { 
            members = mem;
            packet_id = id;
            group_type = type;
            p=po;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        
        /**
         * Removes from the topology each selected member whose object no error names and keeps the
         * members that failed. Distinct error texts are joined one per line and shown later on the
         * Swing event thread. Example: three members and two errors, both naming B with the same
         * text, so A and C are removed, one line is shown and the result is false.
         */
        private Boolean handlePacketCleanup(ArrayList<BaseObject> members, ArrayList<CommandError> errors) {
        	ArrayList<PacketMember> membersToRemove = new ArrayList<PacketMember>();
        	for (BaseObject obj : members) {
        		Boolean objHasError = false;
        		for (CommandError error : errors) {
        			// An error matches a member only when both its object id and object type equal
        			// those of the member's object.
        			int objectId = ((PacketMember)obj).getMemberObject().getObjectId();
        			int objectType = ((PacketMember)obj).getMemberObject().getObjectType();
	        		if ((error.getErrorObjectId() == objectId)
	        		&&  (error.getErrorObjectType() == objectType)) {
	        			objHasError = true;
	        			break;
	        		}
        		}
        		if (objHasError == false) {
        			membersToRemove.add((PacketMember) obj);
        		}
        	}

        	if (membersToRemove.size() > 0) {
        		PacketRemoveMemberCmd cmd2 = new PacketRemoveMemberCmd(false);
        		cmd2.execute(GlobalVar.serverHandle, membersToRemove);
        	}
        	// The list records texts already added, so a repeated text appears only once.
        	ArrayList<String> errorTextMap = new ArrayList<>();
        	String errorText = "";
        	for (CommandError error : errors) {
        		if (errorTextMap.contains(error.getErrorText()) == false) {
        			errorTextMap.add(error.getErrorText());
        			errorText += error.getErrorText() + "\n";
        		}
        	}

        	if (errorTextMap.size() > 0) {
        		ErrorHandler errHandler = new ErrorHandler(errorText, GlobalVar.appMain, false);
        		SwingUtilities.invokeLater(errHandler);
        		return false;
        	}

        	return true;
        }

        public void execute() {
            // Each case follows the same steps: create the group through the properties action,
            // place it on the topology, add the selected objects as group members, then clean up
            // the topology with handlePacketCleanup.
            switch(group_type) {
                case BaseObject.OBJ_TYPE_GROUP: {//Group Group
                    ArrayList<Group> ngroup = new ArrayList<Group>();
                    Group newGrp = new Group(1);
                    ngroup.add(newGrp);
                    
                    // The connection group's properties action gets topology id 0 and a null
                    // point, unlike the other two cases.
                    GuiActions.PropertiesAction act5 = new GuiActions.PropertiesAction(ngroup.get(0),false,false,0,null);
                    act5.execute();
                    ngroup = act5.getGroupObjects();
                    
                    // The returned list must hold at least one group, and nothing happens unless
                    // the new group has a positive id.
                    if(ngroup != null && ngroup.get(0).getObjectId() > 0) {
                        PacketMember member = new PacketMember();
                        member.setPacketId(packet_id);
                        member.setMemberObject(ngroup.get(0));
                        member.setMemberId(ngroup.get(0).getObjectId());
                        member.setMemberType(ngroup.get(0).getObjectType());
                        // A point of (0, 0) means no location was given, so the group takes the
                        // first selected member's position; the new value replaces p for any later
                        // run of this action.
                        if(p.x == 0 && p.y == 0 && members.size()>0){
                            p = new Point(((PacketMember)members.get(0)).getXPosition(),((PacketMember)members.get(0)).getYPosition());
                        }
                        member.setXPosition(p.x);
                        member.setYPosition(p.y);
                        // Width and height are set to 0 here, unlike the 220 by 65 used by
                        // AddPacketMembers.
                        member.setWidth(0);
                        member.setHeight(0);
                        PacketAddMemberCmd cmd = new PacketAddMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member);

                        CopyOnWriteArrayList<GroupMember> nmembers = new CopyOnWriteArrayList<GroupMember>();
                        for(int i=0; i<members.size(); i++) {
                            BaseObject obj = ((PacketMember)members.get(i)).getMemberObject();
                            // The index i becomes each member's position in the group.
                            nmembers.add(new GroupMember(ngroup.get(0).getObjectId(), obj.getObjectId(), obj.getObjectType(), i));
                        }
                        if (members.size()>0){
	                        //group API call
	                        GroupAPI groupApi = new GroupAPI();
	                        // The add call returns its errors, which decide which selected members
	                        // are removed from the topology.
	                        ArrayList<CommandError> errors = groupApi.addMember(GlobalVar.serverHandle, nmembers);
	                                  
	                        handlePacketCleanup(members, errors);
                        }
                    }
                        
                    break;
                }
                case BaseObject.OBJ_TYPE_INGRESS: {//Ingress Group
                    ArrayList<Ingress> ningress = new ArrayList<Ingress>();
                    Ingress newIngress = new Ingress(1);
                    ningress.add(newIngress);
                    
                    GuiActions.PropertiesAction act2 = new GuiActions.PropertiesAction(ningress.get(0),false,false,packet_id,p);
                    act2.execute();
                    ningress = act2.getIngressObjects();
                    
                    if(ningress != null && ningress.get(0).getObjectId()>0) {
                        PacketMember member = new PacketMember();
                        member.setPacketId(packet_id);
                        member.setMemberObject(ningress.get(0));
                        member.setMemberId(ningress.get(0).getObjectId());
                        member.setMemberType(ningress.get(0).getObjectType());
                        if(p.x == 0 && p.y == 0 && members.size()>0){
                            p = new Point(((PacketMember)members.get(0)).getXPosition(),((PacketMember)members.get(0)).getYPosition());
                        }
                        member.setXPosition(p.x);
                        member.setYPosition(p.y);
                        member.setWidth(0);
                        member.setHeight(0);
                        PacketAddMemberCmd api5 = new PacketAddMemberCmd(false);
                        api5.execute(GlobalVar.serverHandle, member);

                        ArrayList<IngressMember> nmembers = new ArrayList<IngressMember>();
                        // grouped starts as a copy of the selection and loses the entries that are
                        // not put into the group, so handlePacketCleanup leaves those on the
                        // topology.
                        ArrayList<BaseObject> grouped = new ArrayList<BaseObject>(members);
                        for(int i=0; i<members.size(); i++) {
                            BaseObject obj = ((PacketMember)members.get(i)).getMemberObject();                    
                            if(obj instanceof Subport) {
                                Subport subport = (Subport)obj;
                                // A transmit subport is refused with an error dialog and left out,
                                // while a receive subport is replaced by its parent port.
                                // Positions keep the original index, so with [receive subport,
                                // transmit subport, port] the members get positions 0 and 2.
                                if(((Subport)obj).isTx() == true) {
                                    String errMsg = "Cannot add transmit subport \"" + subport.getName() + "\" to source group!"; 
                                    JOptionPane.showMessageDialog(GlobalVar.appMain, errMsg, "ERROR", JOptionPane.ERROR_MESSAGE);
                                    grouped.remove(members.get(i));
                                    continue;
                                } else {
                                    Port port = GlobalVar.SystemData.getPort(((Subport)obj).getParent());
                                    obj = port;
                                }
                            }
                            nmembers.add(new IngressMember(ningress.get(0).getObjectId(), obj.getObjectId(), obj.getObjectType(), i));
                        }
                        // The check is on the whole selection, so the add call runs even when
                        // every entry was left out.
                        if (members.size()>0){
	                        IngressAPI ingressApi = new IngressAPI();
	                        ArrayList<CommandError> errors = ingressApi.addMembers(GlobalVar.serverHandle, nmembers);
	                        handlePacketCleanup(grouped, errors);
                       }
                    }
                        
                    break;
                }
                case BaseObject.OBJ_TYPE_EGRESS: {//Egress Group
                    ArrayList<Egress> negress = new ArrayList<Egress>();
                    Egress newEgress = new Egress(1);
                    negress.add(newEgress);
                    
                    GuiActions.PropertiesAction act3 = new GuiActions.PropertiesAction(negress.get(0),false,false,packet_id,p);
                    act3.execute();
                    negress = act3.getEgressObjects();
                    
                    if(negress != null && negress.get(0).getObjectId()>0) {
                        PacketMember member = new PacketMember();
                        member.setPacketId(packet_id);
                        member.setMemberObject(negress.get(0));
                        member.setMemberId(negress.get(0).getObjectId());
                        member.setMemberType(negress.get(0).getObjectType());
                        if(p.x == 0 && p.y == 0 && members.size()>0){
                            p = new Point(((PacketMember)members.get(0)).getXPosition(),((PacketMember)members.get(0)).getYPosition());
                        }
                        member.setXPosition(p.x);
                        member.setYPosition(p.y);
                        member.setWidth(0);
                        member.setHeight(0);
                        PacketAddMemberCmd cmd = new PacketAddMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member);

                        ArrayList<EgressMember> nmembers = new ArrayList<EgressMember>();
                        ArrayList<BaseObject> grouped = new ArrayList<BaseObject>(members);
                        for(int i=0; i<members.size(); i++) {
                            BaseObject obj = ((PacketMember)members.get(i)).getMemberObject();
                            if(obj instanceof Subport){
                                // The reverse of the source case: a transmit subport is replaced
                                // by its parent port, and a receive subport is left out without a
                                // message and stays on the topology.
                                if(((Subport)obj).isTx() == true){
                                    Port port = GlobalVar.SystemData.getPort(((Subport)obj).getParent());
                                    obj = port;
                                } else {
                                    grouped.remove(members.get(i));
                                    continue;//ignore Rx Subports!!!!
                                }
                            }   
                            nmembers.add(new EgressMember(negress.get(0).getObjectId(), obj.getObjectId(), obj.getObjectType(), i));
                        }
                        if (members.size()>0){
	                        //egress API call
	                        EgressAPI egressApi = new EgressAPI();
	                        ArrayList<CommandError> errors = egressApi.addMembers(GlobalVar.serverHandle, nmembers);
	                        
	                        handlePacketCleanup(grouped, errors);
                       }
                    }
                        
                    break;
                }
            }
        }
    }
    public static class MoveUpAction extends AbstractAction {
        BaseObject source = new BaseObject();
        public MoveUpAction(BaseObject obj) { 
            source = obj;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        /**
         * Lowers the member's position by one when it is above 0, so a member at 0 stays put; the
         * change is made on the object and sent with the revise command for its group type.
         */
        public void execute() {
            if(source instanceof IngressMember) {
                IngressMember member = (IngressMember)source;
                if(member.getPosition()>0){
                    member.setPosition(member.getPosition()-1);
                    IngressReviseMemberCmd cmd = new IngressReviseMemberCmd(GlobalVar.packetManagerPanel,false,false);
                    cmd.execute(GlobalVar.serverHandle, member,false);
                }
            } else if(source instanceof FilterMember) {
                FilterMember member = (FilterMember)source;
                if(member.getPosition()>0){
                    member.setPosition(member.getPosition()-1);
                    FilterReviseMemberCmd cmd = new FilterReviseMemberCmd(false);
                    cmd.execute(GlobalVar.serverHandle, member,false);
                }
            } else if(source instanceof EgressMember) {
                EgressMember member = (EgressMember)source;
                if(member.getPosition()>0){
                    member.setPosition(member.getPosition()-1);
                    EgressReviseMemberCmd cmd = new EgressReviseMemberCmd(false);
                    cmd.execute(GlobalVar.serverHandle, member,false);
                }
            } else if(source instanceof GroupMember) {
                GroupMember member = (GroupMember)source;
                if(member.getPosition()>0){
                    member.setPosition(member.getPosition()-1);
                    GroupReviseMemberCmd cmd = new GroupReviseMemberCmd(false);
                    cmd.execute(GlobalVar.serverHandle, member,false);
                }
            }
        }
    }
    public static class MoveDownAction extends AbstractAction {
        BaseObject source = new BaseObject();
        public MoveDownAction(BaseObject obj) { 
            source = obj;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        /**
         * Raises the position by one for any non-negative position, with no upper bound checked
         * here; a negative position is left alone.
         */
        public void execute() {
            if(source instanceof IngressMember) {
                IngressMember member = (IngressMember)source;
                if(member.getPosition()>=0){
                    member.setPosition(member.getPosition()+1);
                    IngressReviseMemberCmd cmd = new IngressReviseMemberCmd(GlobalVar.packetManagerPanel,false,false);
                    cmd.execute(GlobalVar.serverHandle, member,false);
                }
            } else if(source instanceof FilterMember) {
                FilterMember member = (FilterMember)source;
                if(member.getPosition()>=0){
                    member.setPosition(member.getPosition()+1);
                    FilterReviseMemberCmd cmd = new FilterReviseMemberCmd(false);
                    cmd.execute(GlobalVar.serverHandle, member,false);
                }
            } else if(source instanceof EgressMember) {
                EgressMember member = (EgressMember)source;
                if(member.getPosition()>=0){
                    member.setPosition(member.getPosition()+1);
                    EgressReviseMemberCmd cmd = new EgressReviseMemberCmd(false);
                    cmd.execute(GlobalVar.serverHandle, member,false);
                }
            } else if(source instanceof GroupMember) {
                GroupMember member = (GroupMember)source;
                if(member.getPosition()>=0){
                    member.setPosition(member.getPosition()+1);
                    GroupReviseMemberCmd cmd = new GroupReviseMemberCmd(false);
                    cmd.execute(GlobalVar.serverHandle, member,false);
                }
            }
        }
    }
    public static class AssociateAction extends AbstractAction {
        int connection_type = 0;
        BaseObject source_object = new BaseObject();
        BaseObject target_object = new BaseObject();
        public AssociateAction(BaseObject from, BaseObject to, int conn_t) { 
            connection_type = conn_t;
            source_object = from;
            target_object = to;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        /**
         * Builds an association in the topology currently shown, which must be a Packet; from and
         * to types are not assigned in this method, and setTypeAssociation runs after the ids and
         * connection type are set. Nothing is sent when either end is null.
         */
        public void execute() {
            if(source_object != null && target_object != null) {
                PacketAssociation association = new PacketAssociation();
                association.setPacketId(((Packet)GlobalVar.packetManagerPanel.getCurPacket()).getPacketId());
                association.setFromId(source_object.getObjectId());
                association.setToId(target_object.getObjectId());
                association.setConnectionType(connection_type);
                association.setTypeAssociation();
                PacketAddAssociationCmd cmd = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false); 
                cmd.execute(GlobalVar.serverHandle,association);                
            }
        }
    }
    public static class GlobalToLocalAction extends AbstractAction {
        PacketMember source = new PacketMember();
        public GlobalToLocalAction(PacketMember obj) { 
            source = obj;
        }
        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }
        /**
         * Replaces a member that shows a shared object with one that shows a private copy: copy
         * the object, place a new member for it, remove the old member, then reconnect the old
         * member's associations to the copy.
         */
        public void execute() {
            if(source != null && source.getMemberObject() != null) {
                //make a local copy of the global object
                BaseObject new_local = new BaseObject();
                if(source.getMemberObject() instanceof Filter) {
                    // Each copy gets type 1 and its name with an underscore appended, so Core
                    // becomes Core_; the object the server returns is the new local one.
                    Filter ft = new Filter((Filter)source.getMemberObject());
                    ft.setType(1);
                    ft.setObjectName(ft.getObjectName()+"_");
                    FilterAddFilterCmd api = new FilterAddFilterCmd(true);
                    api.execute(GlobalVar.serverHandle,ft);
                    new_local = api.getReturnedObject();
                    if(new_local != null && new_local.getObjectId()>0) {
                        // Copies of the members of the original filter get the new filter id and are
                        // then added to the new filter in one command. No command is sent when the
                        // original has no members.
                        ArrayList<FilterMember> egm = new ArrayList<FilterMember>();
                        for(FilterMember fm : ((Filter)source.getMemberObject()).getMembers())
                            egm.add(new FilterMember(fm));
                        if(egm.isEmpty() == false) {
                            for(int i=0; i<egm.size(); i++)
                                egm.get(i).setFilterId(new_local.getObjectId());

                            FilterAddMemberCmd cmd9 = new FilterAddMemberCmd(false);
                            cmd9.execute(GlobalVar.serverHandle, egm);
                        }
                    }
                } else if(source.getMemberObject() instanceof Impairment) {
                    Impairment imp = new Impairment((Impairment)source.getMemberObject());
                    imp.setType(1);
                    imp.setObjectName(imp.getObjectName()+"_");
                    ImpairmentAddImpairmentCmd api = new ImpairmentAddImpairmentCmd(true);
                    api.Execute(GlobalVar.serverHandle,imp);
                    new_local = api.getReturnedObject();
                } else if(source.getMemberObject() instanceof Group) {
                    Group gp = new Group((Group)source.getMemberObject());
                    gp.setType(1);
                    gp.setObjectName(gp.getObjectName()+"_");
                    GroupAddGroupCmd api = new GroupAddGroupCmd(true);
                    api.execute(GlobalVar.serverHandle, gp);
                    new_local = api.getReturnedObject();
                } else if(source.getMemberObject() instanceof Ingress) {
                    Ingress ig = new Ingress((Ingress)source.getMemberObject());
                    ig.setType(1);
                    ig.setObjectName(ig.getObjectName()+"_");
                    IngressAddIngressCmd api = new IngressAddIngressCmd(true);
                    api.execute(GlobalVar.serverHandle, ig);
                    new_local = api.getReturnedObject();
                } else if(source.getMemberObject() instanceof Egress) {
                    Egress eg = new Egress((Egress)source.getMemberObject());
                    eg.setType(1);
                    eg.setObjectName(eg.getObjectName()+"_");
                    EgressAddEgressCmd api = new EgressAddEgressCmd(true);
                    api.execute(GlobalVar.serverHandle, eg);
                    new_local = api.getReturnedObject();
                }
                // Nothing more happens unless the server returned a copy with a positive id.
                if(new_local != null && new_local.getObjectId()>0){
                    // The new member copies the old one's fields, including its position, but
                    // points at the copy and uses a 220 by 65 size.
                    PacketMember pmember = new PacketMember(source);//copy
                    pmember.setSystemData(GlobalVar.SystemData);//point to data
                    pmember.setMemberId(new_local.getObjectId());
                    pmember.setWidth(220);
                    pmember.setHeight(65);
                    
                    PacketAddMemberCmd papi = new PacketAddMemberCmd(true);
                    papi.execute(GlobalVar.serverHandle, pmember);
                    PacketMember mbr = papi.getReturnedObject();
                    if (mbr == null) {
                        return;
                    }
                    // The id the server gives the new member is used as the instance of every
                    // reconnected association end.
                    pmember.setObjectId(mbr.getObjectId());
                    Packet p = GlobalVar.SystemData.getPacket(source.getPacketId());
                    // The associations are read before the old member is removed, and the same
                    // objects are then changed and sent again.
                    ArrayList<PacketAssociation> pa = p.getAssociations();
                    PacketRemoveMemberCmd cmd3 = new PacketRemoveMemberCmd(false);
                    ArrayList<PacketMember> members = new ArrayList<PacketMember>();
                    members.add(source);
                    cmd3.execute(GlobalVar.serverHandle, members);
                    // reconnect the associations of the old member to the new local one
                    for(int i=0; i<pa.size();i++){
                        // An association is matched by member type and member id, and the from end
                        // is tried first, so an association whose two ends both match has only its
                        // from end rewritten.
                        if(pa.get(i).getFromType() == source.getMemberType() && pa.get(i).getFromId() == source.getMemberId()){
                            pa.get(i).setFromId(new_local.getObjectId());
                            pa.get(i).setFromInstance(pmember.getObjectId());
                            PacketAddAssociationCmd cmd2 = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false); 
                            cmd2.execute(GlobalVar.serverHandle, pa.get(i));
                        }else if(pa.get(i).getToType() == source.getMemberType() && pa.get(i).getToId() == source.getMemberId()){
                            pa.get(i).setToId(new_local.getObjectId());
                            pa.get(i).setToInstance(pmember.getObjectId());
                            PacketAddAssociationCmd cmd2 = new PacketAddAssociationCmd(GlobalVar.packetManagerPanel,false,false,false); 
                            cmd2.execute(GlobalVar.serverHandle, pa.get(i));
                        }
                    }
                }
            }
        }
    }
    public static class ColorAction extends AbstractAction {
        protected String name;
        protected String key;

        public ColorAction(String name, String key) {
            
            this.name = name;
            this.key = key;

        }

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }
    /***********************************************************************/
    /*********************** Some Static Methods ***************************/
    /***********************************************************************/
    public static void AddPacketMember(int packet_id, Point location, BaseObject member) {
        // A null member is ignored; otherwise it is placed as a one-element batch, so it lands
        // exactly on the location.
        if(member != null){
            ArrayList<BaseObject> members = new ArrayList<BaseObject>();
            members.add(member);
            AddPacketMembers(packet_id,location,members);
        }
    }
    /**
     * Builds one expanded PacketMember per object and sends them all in one add command; a null
     * list sends nothing.
     */
    public static ArrayList<PacketMember> AddPacketMembers(int packet_id, Point location, ArrayList<BaseObject> members) {
        if(members != null){
            ArrayList<PacketMember> pmembers = new ArrayList<PacketMember>();
            for(int i=0; i<members.size(); i++) {
                PacketMember pmember = new PacketMember();
                    pmember.setMemberId(members.get(i).getObjectId());
                    pmember.setMemberType(members.get(i).getObjectType());
                    pmember.setPacketId(packet_id);
                    // The i-th object is shifted 10*i pixels right and down: three objects at
                    // (100, 50) land at (100, 50), (110, 60) and (120, 70).
                    pmember.setXPosition(location.x + (10*i));
                    pmember.setYPosition(location.y + (10*i));
                // Sticky notes get a 220 by 200 box, every other object 220 by 65.
                if(members.get(i) instanceof StickyNote) {
                        pmember.setWidth(220);
                        pmember.setHeight(200);
                }else{
                        pmember.setWidth(220);
                        pmember.setHeight(65);
                }
                    pmember.setCollapsed(false);
                pmembers.add(pmember);
            }
            PacketAddMemberCmd pamc = new PacketAddMemberCmd(false);
            pamc.execute(GlobalVar.serverHandle, pmembers);
        }
        return null;
    }

   /**
    * Builds the Group As submenu; without group security bit 1 the menu comes back empty.
    */
   public static JMenu getGroupAsAction(ArrayList<BaseObject> objs, int pkt_id, Point p, boolean active) {
        JMenu GroupAs = new JMenu("Group As ...");
        GroupAs.setIcon(GlobalImages.new_icon);
        if(GlobalVar.userSecurity.checkGroupSecurityBit(1)) {
            // For a single tap port only Destination Group follows active, for a single mirror
            // port only Source Group, and the other items are disabled; any other selection lets
            // all three items follow active.
            if(objs.size() == 1){
                if(objs.get(0) instanceof PacketMember){
                    BaseObject oob = ((PacketMember)objs.get(0)).getMemberObject();
                    if(oob instanceof Port && ((Port)oob).isTap()) {
                        // Each item gets its own GroupSelectedAction over the same objs list.
                        GroupAs.add(PacketActions.CreateAction("Connection Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_GROUP), GlobalImages.group_icon, false));
                        GroupAs.add(PacketActions.CreateAction("Source Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_INGRESS), GlobalImages.group_icon, false));
                        GroupAs.add(PacketActions.CreateAction("Destination Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_EGRESS), GlobalImages.group_icon, active));
                    } else if(oob instanceof Port && ((Port)oob).isMirror()) {
                        GroupAs.add(PacketActions.CreateAction("Connection Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_GROUP), GlobalImages.group_icon, false));
                        GroupAs.add(PacketActions.CreateAction("Source Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_INGRESS), GlobalImages.group_icon, active));
                        GroupAs.add(PacketActions.CreateAction("Destination Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_EGRESS), GlobalImages.group_icon, false));
                    } else {
                        GroupAs.add(PacketActions.CreateAction("Connection Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_GROUP), GlobalImages.group_icon, active));
                        GroupAs.add(PacketActions.CreateAction("Source Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_INGRESS), GlobalImages.group_icon, active));
                        GroupAs.add(PacketActions.CreateAction("Destination Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_EGRESS), GlobalImages.group_icon, active));
                    }
                } else {
                    GroupAs.add(PacketActions.CreateAction("Connection Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_GROUP), GlobalImages.group_icon, active));
                    GroupAs.add(PacketActions.CreateAction("Source Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_INGRESS), GlobalImages.group_icon, active));
                    GroupAs.add(PacketActions.CreateAction("Destination Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_EGRESS), GlobalImages.group_icon, active));
                }
            } else {
                GroupAs.add(PacketActions.CreateAction("Connection Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_GROUP), GlobalImages.group_icon, active));
               GroupAs.add(PacketActions.CreateAction("Source Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_INGRESS), GlobalImages.group_icon, active));
               GroupAs.add(PacketActions.CreateAction("Destination Group", new PacketActions.GroupSelectedAction(pkt_id,p,objs,BaseObject.OBJ_TYPE_EGRESS), GlobalImages.group_icon, active));
            }
        }
        return GroupAs;
    }
    public static Action getPromoteAction(PacketAssociation pa, boolean active) {
        return PacketActions.CreateAction("Promote", new PacketActions.PromoteAssociationAction(pa), GlobalImages.upArrowIcon16, active);        
    }
    public static Action getDemoteAction(PacketAssociation pa, boolean active) {
        return PacketActions.CreateAction("Demote", new PacketActions.DemoteAssociationAction(pa), GlobalImages.downArrowIcon16, active);        
    }
    public static Action getUseAsLocalAction(PacketMember pm, boolean active) {
        return PacketActions.CreateAction("Use As Local", new PacketActions.GlobalToLocalAction(pm), GlobalImages.left_icon, active);        
    }
    public static Action getNewRuleAction(int member_id, int next_position, int scope, boolean active) {
        return PacketActions.CreateAction("Add Rule", new PacketActions.newRuleAction(member_id,next_position,scope), GlobalImages.newIcon16, active);        
    }
    public static Action getFocusAction(PacketMemberRenderer pmr, boolean fout, boolean active) {
        return PacketActions.CreateAction(fout?"Focus Out":"Focus In", new PacketActions.FocusAction(pmr,fout), GlobalImages.export16, active);        
    }
    public static Action getHomeAction(boolean active) {
        return PacketActions.CreateAction("Home", new PacketActions.HomeAction(), GlobalImages.house_icon, active);        
    }
    public static Action getPasteAction(int packet_id, Point p, boolean active) {
        return PacketActions.CreateAction("Paste", new PasteAction(packet_id,p), GlobalImages.pasteIcon16, active);        
    }
    public static Action getNewFilterAction(int packet_id, Point p, boolean active) {
        return PacketActions.CreateAction("Filter", new PacketActions.newFilterAction(packet_id,p), GlobalImages.filterIcon16, active);        
    }
    public static Action getNewImpairmentAction(int packet_id, Point p, boolean active) {
        return PacketActions.CreateAction("Impairment", new PacketActions.newImpairmentAction(packet_id,p), ImpairmentConstants.impIcon16, active);        
    }
    public static Action getNewGroupAction(int packet_id, Point p, boolean active) {
        return PacketActions.CreateAction("Connection Group", new PacketActions.newGroupAction(packet_id,p), GlobalImages.group_icon16, active);        
    }
    public static Action getNewIngressAction(int packet_id, Point p, boolean active) {
        return PacketActions.CreateAction("Source Group", new PacketActions.newIngressAction(packet_id,p), GlobalImages.group_icon16, active);        
    }
    public static Action getNewEgressAction(int packet_id, Point p, boolean active) {
        return PacketActions.CreateAction("Destination Group", new PacketActions.newEgressAction(packet_id,p), GlobalImages.group_icon16, active);        
    }
    public static Action getExpandAllAction(ArrayList<PacketMember> members, boolean active) {
        return PacketActions.CreateAction("Expand All", new PacketActions.ExpandAllAction(members), GlobalImages.expand_icon, active);        
    }
    public static Action getCollapseAllAction(ArrayList<PacketMember> members, boolean active) {
        return PacketActions.CreateAction("Collapse All", new PacketActions.CollapseAllAction(members), GlobalImages.collapse_icon, active);        
    }
    public static Action getStickyNoteAction(Packet packet, Point p) {
        return PacketActions.CreateAction("Add Note", new PacketActions.AddNoteAction(packet,p), GlobalImages.StickyNote16, true);        
    }
    public static Action getXslRoutingDebugInfoAction(BaseObject baseObj,boolean active){
        String url = "/main/gui/html/solution_graph.html#noinput";
        return PacketActions.CreateAction("xSL Routing Debug Info", new GuiActions.OpenWebViewAction(baseObj, url,"Routing Debug Info"), GlobalImages.detectiveIcon16, active);        
    }
    public static Action getSetLayoutAction(int layout, boolean active) {
        // Layout 1 and any unknown value use the Columns label and icon, 2 uses Radial and 3
        // Tiled; the layout value is stored in the action unchanged.
        switch(layout) {
            case 1:
                return PacketActions.CreateAction("Columns", new PacketActions.SetLayoutAction(layout), GlobalImages.columns, active);        
            case 2:
                return PacketActions.CreateAction("Radial", new PacketActions.SetLayoutAction(layout), GlobalImages.radial, active);        
            case 3:
                return PacketActions.CreateAction("Tiled", new PacketActions.SetLayoutAction(layout), GlobalImages.tiled, active);        
            default:
                return PacketActions.CreateAction("Columns", new PacketActions.SetLayoutAction(layout), GlobalImages.columns, active);        
        }
    }
    public static Action getRemoveAction(BaseObject object, boolean active) {
        // Enabled only when the object passes inDomain and active is true.
        return PacketActions.CreateAction("Delete", new PacketActions.RemoveAction(object), GlobalImages.removeIcon16, (inDomain(object) && active));        
    }
    public static Action getRemoveSelectedAction(ArrayList<BaseObject> rmo, boolean active) {
        // The label reads Remove Selected for more than one entry, and every entry must pass
        // inDomain for the item to be enabled.
        return PacketActions.CreateAction((rmo.size()>1?"Remove Selected":"Remove"), new PacketActions.RemoveSelectedAction(rmo), GlobalImages.delete_icon, (allInDomain(rmo) && active));        
    }
    public static Action getActivateAction(BaseObject object, int packet_id, int instance, boolean active) {
        // For a Packet the label is Activate All and activate_all is true; any other object
        // activates just itself. Both forms are disabled when the object fails inDomain.
        if(object instanceof Packet)
            return PacketActions.CreateAction("Activate All", new PacketActions.ActivateAction(object,packet_id,instance,object instanceof Packet), GlobalImages.activate_icon, (inDomain(object) && active));
        return PacketActions.CreateAction("Activate", new PacketActions.ActivateAction(object,packet_id,instance,object instanceof Packet), GlobalImages.activate_icon, (inDomain(object) && active));
    }
    public static Action getDeactivateAction(BaseObject object, int packet_id, int instance, boolean active) {
        // Same split as getActivateAction, but enabling depends only on active, not on inDomain.
        if(object instanceof Packet)
            return PacketActions.CreateAction("Deactivate All", new PacketActions.DeactivateAction(object,packet_id,instance,object instanceof Packet), GlobalImages.deactivate_icon, active);
        return PacketActions.CreateAction("Deactivate", new PacketActions.DeactivateAction(object,packet_id,instance,object instanceof Packet), GlobalImages.deactivate_icon, active);
    }
    public static Action getStartStatisticsAction(BaseObject object, boolean active) {
        return PacketActions.CreateAction("Start Statistics", new PacketActions.StartStatisticsAction(object), GlobalImages.statistics16, active);        
    }
    /**
     * The list versions hand the caller's list to the action, which may change it when run.
     */
    public static Action getStartStatisticsAction(ArrayList<BaseObject> objects, boolean active) {
        return getStartStatisticsAction(objects, active, "Start Statistics");        
    }
    public static Action getStartStatisticsAction(ArrayList<BaseObject> objects, boolean active, String label) {
        return PacketActions.CreateAction(label, new PacketActions.StartStatisticsAction(objects), GlobalImages.statistics16, active);        
    }
    public static Action getStopStatisticsAction(BaseObject object, boolean active) {
        return PacketActions.CreateAction("Stop Statistics", new PacketActions.StopStatisticsAction(object), GlobalImages.statistics16, active);        
    }
    public static Action getStopStatisticsAction(ArrayList<BaseObject> objects, boolean active) {
        return getStopStatisticsAction(objects, active, "Stop Statistics");        
    }
    public static Action getStopStatisticsAction(ArrayList<BaseObject> objects, boolean active, String label) {
        return PacketActions.CreateAction(label, new PacketActions.StopStatisticsAction(objects), GlobalImages.statistics16, active);        
    }
    
    /**
     * Wraps an action in a new one that carries the label, icon and enabled state; when fired, it
     * forwards a fresh event with the same source, id and command to the wrapped action. Only the
     * wrapper's enabled flag is set, and the event's modifiers and timestamp are not passed on.
     */
    private static Action CreateAction(String name, final Action action, ImageIcon icon, boolean active) {
        Action act = new AbstractAction(name,icon){
            @Override
            public void actionPerformed(ActionEvent e) {
                action.actionPerformed(new ActionEvent(e.getSource(),e.getID(),e.getActionCommand()));
            }
        };
        act.setEnabled(active);
        return act;
    }
    
    /**
     * True only when every object passes inDomain; an empty list gives true, and the scan stops at
     * the first failure.
     */
    public static boolean allInDomain(ArrayList<BaseObject> objects) {
        for(int i=0; i<objects.size(); i++)
        {
            if(inDomain(objects.get(i)) == false) return false;
        }
        return true;
    }
    /**
     * A topology member is judged by the object it shows, and an association between two device
     * packets always passes. Any other association passes only when both ends, looked up in
     * SystemData, pass. Every other object must be in the partition and not secure.
     */
    public static boolean inDomain(BaseObject obj) {
        if(obj instanceof PacketMember) {
            obj = ((PacketMember)obj).getMemberObject();
        } else if(obj instanceof PacketAssociation) {
            PacketAssociation ass = (PacketAssociation)obj;
            if(ass.getFromType() == BaseObject.OBJ_TYPE_DEVICE_PACKET && ass.getToType() == BaseObject.OBJ_TYPE_DEVICE_PACKET) {
                    return true;
            }else{
                BaseObject o1 = GlobalVar.SystemData.getDataObject(((PacketAssociation)obj).getFromId(),((PacketAssociation)obj).getFromType());
                BaseObject o2 = GlobalVar.SystemData.getDataObject(((PacketAssociation)obj).getToId(),((PacketAssociation)obj).getToType());
                return (inDomain(o1) && inDomain(o2));
            }
        }
        return (obj.inPartition() && !obj.isSecure());
    }
}
