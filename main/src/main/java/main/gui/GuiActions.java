/*
 * Builds the Swing actions behind the application's menus and toolbars and runs what they do. Each
 * nested action class stores its target objects when it is built. Its actionPerformed calls
 * execute, which may ask the user to confirm, turn the targets into server command objects and
 * send them through GlobalVar.serverHandle, or open a dialog or tab. The static get... factories
 * wrap each action in CreateAction, which sets the menu label, the icon and the enabled flag,
 * often based on security bits, the user's domain or the inDomain checks. The actions share global
 * state in GlobalVar: the clipboard that CopyAction fills and PasteAction reads, SystemData for
 * lookups, the main tabbed pane, and several panel fields that the open-manager actions create or
 * reuse.
 */
package main.gui;

import ipath.cmds.AckAlarmCmd;
import ipath.cmds.AckAllAlarmsCmd;
import ipath.cmds.ArmCmd;
import ipath.cmds.BackplaneQueryCmd;
import ipath.cmds.DeviceAddDevicePortsCmd;
import ipath.cmds.DeviceDeleteDeviceCmd;
import ipath.cmds.DeviceDeleteDevicePortsCmd;
import ipath.cmds.DeviceReviseDeviceMemberCmd;
import ipath.cmds.DiagStatusCmd;
import ipath.cmds.DomainAddDomainMemberCmd;
import ipath.cmds.DomainDeleteDomainCmd;
import ipath.cmds.DomainRemoveDomainMemberCmd;
import ipath.cmds.DpiProtocolDeleteDpiProtocolCmd;
import ipath.cmds.EgressAddMemberCmd;
import ipath.cmds.EgressDeleteEgressCmd;
import ipath.cmds.EgressRemoveMemberCmd;
import ipath.cmds.EgressReviseMemberCmd;
import ipath.cmds.EnablePortCmd;
import ipath.cmds.FilterAddMemberCmd;
import ipath.cmds.FilterCopyFilterCmd;
import ipath.cmds.FilterDeleteFilterCmd;
import ipath.cmds.FilterRemoveMemberCmd;
import ipath.cmds.FilterReviseMemberCmd;
import ipath.cmds.GroupAddMemberCmd;
import ipath.cmds.GroupDeleteGroupCmd;
import ipath.cmds.GroupRemoveMemberCmd;
import ipath.cmds.GroupReviseMemberCmd;
import ipath.cmds.ImpairmentDeleteImpairmentCmd;
import ipath.cmds.IngressAddMemberCmd;
import ipath.cmds.IngressDeleteIngressCmd;
import ipath.cmds.IngressRemoveMemberCmd;
import ipath.cmds.IngressReviseMemberCmd;
import ipath.cmds.MaintCleanConnCmd;
import ipath.cmds.MaintDisplayMcmConnectsCmd;
import ipath.cmds.MaintLoadSwitchCmd;
import ipath.cmds.MaintMoveMcmConnectsCmd;
import ipath.cmds.MaintRetrieveConnCmd;
import ipath.cmds.MaintStartSwitchCmd;
import ipath.cmds.MaintStopSwitchCmd;
import ipath.cmds.MaintVerifyConnCmd;
import ipath.cmds.PacketDefDeletePacketDefCmd;
import ipath.cmds.PacketReconnectCmd;
import ipath.cmds.PimConfigPimCmd;
import ipath.cmds.PortConfigPortCmd;
import ipath.cmds.QueryBackplaneCmd;
import ipath.cmds.QueryBackplaneUsageCmd;
import ipath.cmds.ReconfigHardwareCmd;
import ipath.cmds.RuleDeleteRuleCmd;
import ipath.cmds.Sb2UtilizationCmd;
import ipath.cmds.SetBeaconCmd;
import ipath.cmds.StartBackplaneStatsCmd;
import ipath.cmds.StickyNoteDeleteStickyNoteCmd;
import ipath.cmds.StreamAddMemberCmd;
import ipath.cmds.StreamCopyStreamCmd;
import ipath.cmds.StreamDeleteStreamCmd;
import ipath.cmds.StreamRemoveMemberCmd;
import ipath.cmds.StreamReviseMemberCmd;
import ipath.cmds.SwiDelSwitchCmd;
import ipath.cmds.SwiShutDownCmd;
import ipath.cmds.XSLConvertXslTrunksCmd;
import ipath.cmds.XSLQueryCmd;
import ipath.cmds.XSLReconnectCmd;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import main.global.GlobalImages;
import main.global.GlobalStrings;
import main.global.GlobalUtil;
import main.global.GlobalVar;
import main.gui.PacketManager.PacketActions;
import project.api.constants.DeviceConstants;
import project.api.constants.GenConstants;
import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.constants.SecurityConstants;
import project.api.data.Alarm;
import project.api.data.Application;
import project.api.data.BackplaneState;
import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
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
import project.api.data.Packet;
import project.api.data.PacketAssociation;
import project.api.data.PacketDef;
import project.api.data.PacketMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Probe;
import project.api.data.Rule;
import project.api.data.StickyNote;
import project.api.data.Stream;
import project.api.data.StreamGenerator;
import project.api.data.StreamMember;
import project.api.data.Subport;
import project.api.data.Switch;
import project.api.data.XSLTrunk;
import project.api.data.XSLTrunkMember;

// Swing action handlers used by the GUI.
// Nested Swing action classes that start diagnostic, backplane and member-reordering commands,
// and a static helper that checks whether an object has an active connection.
// Factory methods that build menu and toolbar actions for switches, ports, blades,
// backplanes and packets, and the small action classes that open dialogs or run
// commands for them.
public class GuiActions {

    /**
     * Acknowledges the alarms the alarm panels currently list for the selected ports and switches.
     * Port alarms come from the port alarm panel and switch alarms from the system alarm panel.
     * All of them are sent in a single AckAlarmCmd.
     */
    public static class AckAlarmAction extends AbstractAction{
        ArrayList<BaseObject> selected = new ArrayList<BaseObject>();
        public AckAlarmAction( BaseObject t ){
           selected.add(t);
        }

        public AckAlarmAction( ArrayList<BaseObject> sm){
             // Assignment shares the caller's list instead of copying it, so later changes the
             // caller makes to that list are seen when execute runs.
             selected = sm;
        }

        public void actionPerformed( ActionEvent e ){
            execute();
        }

        /**
         * An empty selection does nothing and shows no warning. The "No events" warning appears
         * only when objects were selected but none of them had alarms listed.
         */
        public void execute(){
            if( !selected.isEmpty() ){
                ArrayList<Alarm> alarms = new ArrayList<Alarm>();
                for(BaseObject base_object : selected){
                    // Only Port and Switch entries add alarms. Any other type is passed over
                    // silently, so a selection of only other types ends in the warning dialog.
                    if( base_object instanceof Port )
                        alarms.addAll(GlobalVar.appMain.getPortAlmPanel().getAlarms( base_object ));
                    else if( base_object instanceof Switch )
                        alarms.addAll(GlobalVar.appMain.getSystemAlmPanel().getAlarms( base_object ));
                }
                if(!alarms.isEmpty()){
                    // The collected alarms go to the server in one command, not one command per
                    // selected object.
                    AckAlarmCmd almCmd = new AckAlarmCmd(GlobalVar.appMain, false, false, true);
                    almCmd.execute(GlobalVar.serverHandle, alarms);
                }else
                    JOptionPane.showMessageDialog(GlobalVar.appMain, "No events to acknowledge.", "WARNING",JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Starts creating a new egress, ingress, group, filter or stream, depending on the object-type
     * code given. A code that matches none of the five branches makes execute do nothing.
     */
    public static class NewAction extends AbstractAction{
        int type = 0;
                
        public NewAction( int t ){
           type = t;
        }

        public void actionPerformed( ActionEvent e ){
            execute();
        }

        public void execute(){
            // Egress, ingress and group objects start with id 0 and go to PropertiesAction with
            // cancel disabled, the name hidden, packet set 0 and no point. The matching properties
            // dialog then runs on the blank object.
            if( type == BaseObject.OBJ_TYPE_EGRESS ) {
                ArrayList<Egress> negress = new ArrayList<Egress>();
                Egress newEgress = new Egress( 0 );
                negress.add(newEgress);
                PropertiesAction act2 = new PropertiesAction(negress.get(0),false,false,0,null);
                act2.execute();
                // The dialog's returned list is read back after the dialog closes, the same way
                // CloneAction does it.
                negress = act2.getEgressObjects();
            }else if(type == BaseObject.OBJ_TYPE_INGRESS){
                ArrayList<Ingress> ningress = new ArrayList<Ingress>();
                Ingress newIngress = new Ingress( 0 );
                ningress.add(newIngress);
                PropertiesAction act2 = new PropertiesAction(ningress.get(0),false,false,0,null);
                act2.execute();
                ningress = act2.getIngressObjects();
            }else if(type == BaseObject.OBJ_TYPE_GROUP){
                ArrayList<Group> nGrp = new ArrayList<Group>();
                Group newGrp = new Group( 0 );
                nGrp.add(newGrp);
                PropertiesAction act2 = new PropertiesAction(nGrp.get(0),false,false,0,null);
                act2.execute();
                nGrp = act2.getGroupObjects();
            }else if(type == BaseObject.OBJ_TYPE_FILTER){
                Filter filter = new Filter();
                // A new filter gets global scope before its dialog opens. The dialog is built with
                // the add flag true, where PropertiesAction passes its own bAdd value for existing
                // filters.
                filter.setType(GenConstants.I_OBJECT_SCOPE_GLOBAL);
                new FilterPropDialog(filter,true,0, null, false);
            }else if(type == BaseObject.OBJ_TYPE_STREAM){
                Stream stream = new Stream();
               // The second argument is true here, while PropertiesAction passes false when it
               // opens an existing stream.
               new StreamPropDialog(stream,true);
            }
        }
    }

    /**
     * Duplicates the selected egress, ingress, group, filter or stream objects. Egress, ingress
     * and group copies are made through a properties dialog and then filled with the source's
     * members. Filter and stream copies are made on the server under a name the user types.
     */
    public static class CloneAction extends AbstractAction{
        ArrayList<BaseObject> selected = new ArrayList<BaseObject>();
        public CloneAction( BaseObject t ){
           selected.add(t);
        }

        public CloneAction( ArrayList<BaseObject> sm){
             selected = sm;
        }

        public void actionPerformed( ActionEvent e ){
            execute();
        }

        public void execute(){
            // The class of the first selected object picks the branch, and every entry is then
            // cast to that class. A selection must therefore be of one kind, or the cast fails on
            // the first entry of a different kind.
            if( !selected.isEmpty() ){
                if( selected.get(0) instanceof Egress ) {
                    for(BaseObject egress : selected){
                            ArrayList<Egress> negress = new ArrayList<Egress>();
                            Egress curEgress = (Egress)egress;
                            // The clone keeps the source's type and hash. The dialog that opens
                            // next lets the user set the rest before anything is created.
                            Egress newEgress = new Egress( curEgress.getType(),curEgress.getHash() );
                            negress.add(newEgress);
                            PropertiesAction act2 = new PropertiesAction(negress.get(0),false,false,0,null);
                            act2.execute();
                            negress = act2.getEgressObjects();
                            // A null list from the dialog skips member copying for this source and
                            // moves on to the next selected egress.
                            if( negress != null ){
                                ArrayList<EgressMember> nmembers = new ArrayList<EgressMember>();
                                ArrayList<EgressMember> old = new ArrayList<EgressMember>();
                                old = ((Egress)egress).getMembers();
                                // Member positions are renumbered from the loop index, so the
                                // clone's members sit at 0, 1, 2 and so on in the source's list
                                // order. For example, a source with 3 members gives positions 0, 1
                                // and 2.
                                for(int i = 0; i < old.size();i++){
                                    int memberId = old.get(i).getMemberId();
                                    int memberType = old.get(i).getMemberType();
                                    if( old.get(i).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT){
                                          // A member of type 51 is looked up as a Subport by name.
                                          // It is mapped to its parent port with type 3, so the
                                          // clone holds ports where the source held subports.
                                          Subport subport = GlobalVar.SystemData.getSubport(old.get(i).getObjectName());
                                          Port port = GlobalVar.SystemData.getPort(subport.getParent());
                                          memberId = port.getObjectId();
                                          memberType = BaseObject.OBJ_TYPE_PORT;
                                    }
                                    // Each copied member points at the first object the dialog
                                    // returned. If the dialog returns more than one egress, only
                                    // the first one receives the members.
                                    EgressMember m = new EgressMember(negress.get(0).getObjectId(),memberId,memberType,i);
                                    nmembers.add(m);
                                }
                                if(nmembers.size() > 0){
                                    // All members go in one add command. A source with no members
                                    // sends nothing after the dialog.
                                    EgressAddMemberCmd add_member_cmd = new EgressAddMemberCmd(false);
                                    add_member_cmd.execute(GlobalVar.serverHandle, nmembers);
                                }
                            }
                    }
                } else if(selected.get(0) instanceof Ingress){
                    for(BaseObject ingress : selected){
                            ArrayList<Ingress> ningress = new ArrayList<Ingress>();
                            // An ingress clone keeps only the source's type. Unlike the egress
                            // branch, no hash is passed to the constructor.
                            Ingress newIngress = new Ingress(((Ingress)ingress).getType());
                            ningress.add(newIngress);
                            PropertiesAction act2 = new PropertiesAction(ningress.get(0),false,false,0,null);
                            act2.execute();
                            ningress = act2.getIngressObjects();
                            if( ningress != null ){
                                ArrayList<IngressMember> nmembers = new ArrayList<IngressMember>();
                                ArrayList<IngressMember> old = new ArrayList<IngressMember>();
                                old = ((Ingress)ingress).getMembers();
                                for(int i = 0; i < old.size();i++){
                                    int memberId = old.get(i).getMemberId();
                                    int memberType = old.get(i).getMemberType();
                                    if( old.get(i).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT){
                                          Subport subport = GlobalVar.SystemData.getSubport(old.get(i).getObjectName());
                                          Port port = GlobalVar.SystemData.getPort(subport.getParent());
                                          memberId = port.getObjectId();
                                          memberType = BaseObject.OBJ_TYPE_PORT;
                                    }
                                    // Same member mapping as the egress branch, including the
                                    // mapping of type-51 entries to their parent port.
                                    IngressMember m = new IngressMember(ningress.get(0).getObjectId(),memberId,memberType,i);
                                    nmembers.add(m);
                                }
                                if(nmembers.size() > 0){
                                    IngressAddMemberCmd add_member_cmd = new IngressAddMemberCmd(false);
                                    add_member_cmd.execute(GlobalVar.serverHandle, nmembers);
                                }
                            }
                    }
                } else if(selected.get(0) instanceof Group){
                    // Group members are copied as they are. Subport members are not turned into
                    // their parent ports, which the egress and ingress branches do.
                    for(BaseObject group : selected){
                        ArrayList<Group> nGrp = new ArrayList<Group>();
                        Group newGroup = new Group(((Group)group).getType());
                        nGrp.add(newGroup);
                        PropertiesAction act2 = new PropertiesAction(nGrp.get(0),false,false,0,null);
                        act2.execute();
                        nGrp = act2.getGroupObjects();
                        if(nGrp != null){
                            // The list type matches what Group.getMembers returns. Positions are
                            // renumbered from the loop index, as in the other branches.
                            CopyOnWriteArrayList<GroupMember> nmembers = new CopyOnWriteArrayList<GroupMember>();
                            CopyOnWriteArrayList<GroupMember> old = new CopyOnWriteArrayList<GroupMember>();
                            old = ((Group)group).getMembers();
                            for(int i = 0; i < old.size();i++){
                                GroupMember gm = new GroupMember(nGrp.get(0).getObjectId(),old.get(i).getMemberId(),old.get(i).getMemberType(),i);
                                nmembers.add(gm);
                            }
                            if(nmembers.size() > 0){
                                GroupAddMemberCmd cmd = new GroupAddMemberCmd(false);
                                cmd.execute(GlobalVar.serverHandle, nmembers);
                            }
                        }
                    }
                }else if(selected.get(0) instanceof Filter){
                    for(BaseObject fil : selected){
                        // As for streams: the server copies the filter with its rules under the
                        // name given. An empty answer skips that filter.
                        String name = GetStringDlg.getString("New Filter", "Please enter a Filter name:", fil.getObjectName(), 50);
                        if(!name.isEmpty()){
                            // The copy constructor takes the whole source filter, and only the
                            // name changes. The server-side copy command does the rest.
                            Filter f = new Filter((Filter)fil);
                            f.setObjectName(name);
                            FilterCopyFilterCmd cmd = new FilterCopyFilterCmd(true);
                            cmd.execute(GlobalVar.serverHandle, f);
                        }
                    }
                }else if(selected.get(0) instanceof Stream){
                    for(BaseObject streams : selected){
                        // Each selected stream gets its own name prompt, with the source's name as
                        // the default. Stream copies are sent one command per stream.
                        String name = GetStringDlg.getString("New Stream", "Please enter a Stream name:", streams.getObjectName(), 50);
                        if(!name.isEmpty()){
                            Stream s = new Stream((Stream)streams);
                            s.setObjectName(name);
                            StreamCopyStreamCmd api = new StreamCopyStreamCmd(true);
                            api.execute(GlobalVar.serverHandle, s);
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the selected objects into GlobalVar.clipboard so that PasteAction can read them by
     * type. Packet, domain, filter and stream member wrappers are replaced by the objects they
     * wrap.
     */
    public static class CopyAction extends AbstractAction {
        ArrayList<BaseObject> selected_members = new ArrayList<BaseObject>();

        public CopyAction( BaseObject bo ){
            selected_members.add(bo);
        }

        public CopyAction(ArrayList<BaseObject> sm){
            // This constructor shares the caller's list, while PasteAction and DeleteAction copy
            // theirs with addAll.
            selected_members = sm;
        }

        public void actionPerformed( ActionEvent e ){
            execute();
        }

        public void execute(){
            // An empty selection leaves the clipboard as it is.
            if( selected_members.size() > 0 ){
                // The first entry's class decides the unwrapping, and every entry is then cast to
                // that member class. A selection therefore has to be made of one kind of member.
                if( selected_members.get(0) instanceof PacketMember){
                    ArrayList<BaseObject> mems = new ArrayList<BaseObject>();
                    for(BaseObject member : selected_members)
                        mems.add( ((PacketMember)member).getMemberObject() );
                    // The clipboard receives the unwrapped objects. A copied packet member
                    // therefore pastes as the port, rule or other object it wraps, not as the
                    // wrapper.
                    GlobalVar.clipboard.put( mems);
                }else if( selected_members.get(0) instanceof DomainMember ){
                    ArrayList<BaseObject> mems = new ArrayList<BaseObject>();
                    for(BaseObject member : selected_members)
                        mems.add( ((DomainMember)member).getMemberObject() );
                    GlobalVar.clipboard.put( mems);

                }else if( selected_members.get(0) instanceof FilterMember ){
                    ArrayList<BaseObject> mems = new ArrayList<BaseObject>();
                    for(BaseObject member : selected_members)
                        mems.add( ((FilterMember)member).getMemberObject() );
                    GlobalVar.clipboard.put( mems);

                }else if( selected_members.get(0) instanceof StreamMember ){
                    ArrayList<BaseObject> mems = new ArrayList<BaseObject>();
                    for(BaseObject member : selected_members)
                        mems.add( ((StreamMember)member).getMemberObject() );
                    GlobalVar.clipboard.put( mems);
                 
                }else
                    GlobalVar.clipboard.put( selected_members);
            }
        }
    }

    /**
     * Adds the clipboard contents to each target as new members, or, for a device member target,
     * revises that member. The target's object-type code picks which clipboard types are accepted
     * and which command is sent.
     */
    public static class PasteAction extends AbstractAction {
        ArrayList<BaseObject> targets = new ArrayList<BaseObject>();

        public PasteAction( BaseObject sm){
            targets.add(sm);
        }

        public PasteAction( ArrayList<BaseObject> sm){
            targets.addAll(sm);
        }

        public void actionPerformed( ActionEvent e ){
            execute();
        }

        public void execute(){
            // Each target is handled on its own, and the same clipboard contents are pasted into
            // every target in the list.
            for(int i = 0; i < targets.size(); i++){
                ArrayList<BaseObject> members = new ArrayList<BaseObject>();
                if( targets.get(i).getObjectType() == BaseObject.OBJ_TYPE_INGRESS ){
                    // New members are appended after the existing ones, because numbering starts
                    // at the target's current member count.
                    int position = ((Ingress)targets.get(i)).getMemberCount();
                    ArrayList<BaseObject> subports = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_SUBPORT);
                    ArrayList<BaseObject> ports = new ArrayList<BaseObject>();
                    // Ingress members cannot be subports here. Each copied subport is replaced by
                    // its parent port, and these parents come before the copied ports in the
                    // member list.
                    for(int j = 0; j < subports.size(); j++){
                        Subport subport = (Subport)subports.get(j);
                        Port port = GlobalVar.SystemData.getPort(subport.getParent());
                        // Inserting at index j is the same as appending, because j matches the
                        // list's size on every pass.
                        ports.add(j, port);
                    }
                    members.addAll(ports);
                    // No duplicates are removed. A port copied directly and also through one of
                    // its subports is added twice.
                    members.addAll(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT));
                    if(!members.isEmpty()){
                        ArrayList<IngressMember> nmembers = new ArrayList<IngressMember>();
                        for(int k = 0; k < members.size();k++){
                            // Worked example: an ingress with 3 members, and a clipboard holding
                            // subports of ports P1 and P2 plus port P3. The result is P1 at
                            // position 3, P2 at 4 and P3 at 5, all sent in one add command.
                            nmembers.add( new IngressMember( targets.get(i).getObjectId(),
                                    members.get(k).getObjectId(),
                                    members.get(k).getObjectType(), position + k));
                        }
                        if(nmembers.size() > 0){
                            IngressAddMemberCmd cmd = new IngressAddMemberCmd(false);
                            cmd.execute(GlobalVar.serverHandle, nmembers);
                        }
                    }
                }else if( targets.get(i).getObjectType() == BaseObject.OBJ_TYPE_EGRESS ){
                    int position = ((Egress)targets.get(i)).getMemberCount();
                    // The egress branch follows the ingress one step for step: subports become
                    // their parent ports, they come first, and numbering starts at the member
                    // count.
                    ArrayList<BaseObject> subports = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_SUBPORT);
                    ArrayList<BaseObject> ports = new ArrayList<BaseObject>();
                    for(int j = 0; j < subports.size(); j++){
                        Subport subport = (Subport)subports.get(j);
                        Port port = GlobalVar.SystemData.getPort(subport.getParent());
                        ports.add(j, port);
                    }
                    members.addAll(ports);
                    members.addAll(GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT));
                    if(!members.isEmpty()){
                        ArrayList<EgressMember> nmembers = new ArrayList<EgressMember>();
                        for(int k = 0; k < members.size();k++){
                            nmembers.add( new EgressMember( targets.get(i).getObjectId(),
                                    members.get(k).getObjectId(),
                                    members.get(k).getObjectType(), position + k));
                        }
                        if(nmembers.size() > 0){
                            EgressAddMemberCmd cmd = new EgressAddMemberCmd(false);
                            cmd.execute(GlobalVar.serverHandle, nmembers);
                        }
                    }
                }else if( targets.get(i).getObjectType() == BaseObject.OBJ_TYPE_GROUP ){
                    int position = ((Group)targets.get(i)).getMemberCount();
                    // Groups keep subports as subports, unlike ingress and egress. Copied subports
                    // come before copied ports.
                    members.addAll( GlobalVar.clipboard.get( BaseObject.OBJ_TYPE_SUBPORT ));
                    members.addAll( GlobalVar.clipboard.get( BaseObject.OBJ_TYPE_PORT ));
                    if(!members.isEmpty()){
                        CopyOnWriteArrayList<GroupMember> nmembers = new CopyOnWriteArrayList<GroupMember>();
                        for(int k = 0; k < members.size();k++){
                            nmembers.add( new GroupMember( targets.get(i).getObjectId(),
                                    members.get(k).getObjectId(),
                                    members.get(k).getObjectType(), position + k));
                        }
                        if(nmembers.size() > 0){
                            GroupAddMemberCmd cmd = new GroupAddMemberCmd(false);
                            cmd.execute(GlobalVar.serverHandle, nmembers);
                        }
                    }
                }else if( targets.get(i).getObjectType() == BaseObject.OBJ_TYPE_FILTER ){
                    int position = ((Filter)targets.get(i)).getMemberCount();
                    // Filters take only rules from the clipboard. A clipboard holding only ports
                    // pastes nothing into a filter.
                    members.addAll( GlobalVar.clipboard.get( BaseObject.OBJ_TYPE_RULE ));
                    if(!members.isEmpty()) {
                        ArrayList<FilterMember> nmembers = new ArrayList<FilterMember>();
                        for(int k = 0; k < members.size();k++){
                            nmembers.add( new FilterMember( targets.get(i).getObjectId(),
                                    members.get(k).getObjectId(),
                                    members.get(k).getObjectType(), position + k));
                        }
                        if(nmembers.size() > 0){
                            FilterAddMemberCmd cmd = new FilterAddMemberCmd(false);
                            cmd.execute(GlobalVar.serverHandle, nmembers);
                        }
                    }
                }else if( targets.get(i).getObjectType() == BaseObject.OBJ_TYPE_DEVICE_MEMBER ){
                    // A device member is mapped to ports if the clipboard holds any. Subports are
                    // used only when no port was copied.
                    if( GlobalVar.clipboard.any( BaseObject.OBJ_TYPE_PORT ))
                        members.addAll( GlobalVar.clipboard.get( BaseObject.OBJ_TYPE_PORT ));
                    else
                        members.addAll( GlobalVar.clipboard.get( BaseObject.OBJ_TYPE_SUBPORT ));
                    if(!members.isEmpty()) {
                        ArrayList<DeviceMember> nmembers = new ArrayList<DeviceMember>();
                        for(int k = 0; k < members.size();k++){
                            // Each entry copies the target device member and changes only its
                            // member id and type. With several objects on the clipboard, several
                            // revisions of the same device member go out in one command.
                            DeviceMember dm = new DeviceMember((DeviceMember)targets.get(i));
                            dm.setMemberId(members.get(k).getObjectId());
                            dm.setMemberType(members.get(k).getObjectType());
                            nmembers.add(dm);
                        }
                        if(nmembers.size() > 0){
                            DeviceReviseDeviceMemberCmd cmd = new DeviceReviseDeviceMemberCmd(false);
                            cmd.execute(GlobalVar.serverHandle, nmembers);
                        }
                    }
                }else if( targets.get(i).getObjectType() == BaseObject.OBJ_TYPE_DOMAIN ){
                    // A domain accepts five types. Their order is subports, ports, rules, xSL
                    // trunks, then device members, and positions follow that order from the
                    // domain's member count.
                    int position = ((Domain)targets.get(i)).getMemberCount();
                    members.addAll( GlobalVar.clipboard.get( BaseObject.OBJ_TYPE_SUBPORT ));
                    members.addAll( GlobalVar.clipboard.get( BaseObject.OBJ_TYPE_PORT ));
                    members.addAll( GlobalVar.clipboard.get( BaseObject.OBJ_TYPE_RULE ));
                    members.addAll( GlobalVar.clipboard.get( BaseObject.OBJ_TYPE_XSLTRUNK ));
                    members.addAll( GlobalVar.clipboard.get( BaseObject.OBJ_TYPE_DEVICE_MEMBER ));
                    if(!members.isEmpty()){
                        ArrayList<DomainMember> nmembers = new ArrayList<DomainMember>();
                        for(int k = 0; k < members.size();k++){
                            nmembers.add( new DomainMember( targets.get(i).getObjectId(),
                                    members.get(k).getObjectId(),
                                    members.get(k).getObjectType(), position + k));
                        }
                        // No separate size check is needed here, because members is not empty and
                        // each member turns into exactly one DomainMember.
                        DomainAddDomainMemberCmd cmd = new DomainAddDomainMemberCmd(GlobalVar.appMain,false,false,false);
                        cmd.execute(GlobalVar.serverHandle, nmembers, false);
                    }
                } else if( targets.get(i).getObjectType() == BaseObject.OBJ_TYPE_STREAM ){
                    int position = ((Stream)targets.get(i)).getMemberCount();
                    // A stream takes only packet definitions. StreamMember has no type argument,
                    // because every member is a packet definition.
                    members.addAll( GlobalVar.clipboard.get( BaseObject.OBJ_TYPE_PACKET_DEF ));
                    if(!members.isEmpty()) {
                        ArrayList<StreamMember> nmembers = new ArrayList<StreamMember>();
                        for(int k = 0; k < members.size();k++){
                            nmembers.add( new StreamMember( targets.get(i).getObjectId(),
                                    members.get(k).getObjectId(), position + k));
                        }
                        StreamAddMemberCmd cmd = new StreamAddMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, nmembers);
                    }
                }
            }
        }
    }

	
	/**
	 * Deletes objects, or removes members from their parents, after asking the user. The first
	 * target left after the questions decides which server command runs, and every remaining
	 * target is cast to that same type.
	 */
	public static class DeleteAction extends AbstractAction {
		ArrayList<BaseObject> targets = new ArrayList<BaseObject>();
		/**
		 * The component that built the action. It is only checked for being a
		 * TableMemberComponent, which sends port members of ingress, egress and groups down the
		 * port configuration path instead of the member-removal path.
		 */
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
		 * Finds the port whose name equals the member's toString text. This is how a table row's
		 * member becomes the Port that PortConfigPortCmd needs.
		 */
		private Port convertMemberToPort(Object obj){
			return GlobalVar.SystemData.getPort(obj.toString());	
		}
		public void execute() {
			// With one target, a plain yes/no is asked. Any answer but yes, including closing the
			// dialog, empties the list, so nothing is sent.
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
				// With several targets, each one is asked about in turn with the four
				// yesNoAllValues choices. Worked example: for targets [A, B, C, D], answering 0
				// for A, 2 for B and 3 for C leaves [A], and only A is deleted.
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
					case 1:
						// Setting i to the size ends the loop with this target and all later ones
						// kept, and no more questions are asked.
						i = targets.size(); // break out of loop
						break;
					case 2:
						targets.remove(i); // removes from list
						// Stepping i back makes the next pass look at the entry that moved into
						// slot i after the removal.
						i--;
						break;
					// Answer 0 keeps this target and moves on to ask about the next one.
					default:
						break;
					}
				}
			}		
			// The count is taken after the questions. It sizes the typed arrays passed to the
			// port, blade and DPI protocol commands.
			int nbrObjs = targets.size();						
			if(targets.size() > 0) {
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
    				// The stream members are put in the order of StreamMemberDescendingComparator
    				// before the single remove command is sent.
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
					// The targets are already Port objects, so they go straight into a Port array
					// sized by the count taken after the questions.
					cmd.Execute(targets.toArray(new Port[nbrObjs]), true /*svr connect*/, 0, 1,
						"", 0 /*numTests*/, 0L, null, null, null);
				}

				else if((src instanceof TableMemberComponent && firstObject instanceof IngressMember 
						&& ((IngressMember)firstObject).getMemberType() == BaseObject.OBJ_TYPE_PORT)
						|| (firstObject instanceof EgressMember 
								&& ((EgressMember)firstObject).getMemberType() == BaseObject.OBJ_TYPE_PORT) 
								|| (firstObject instanceof GroupMember
								&& ((GroupMember)firstObject).getMemberType() == BaseObject.OBJ_TYPE_PORT)){
					PortConfigPortCmd cmd = new PortConfigPortCmd(GlobalVar.appMain,false,false);
					ArrayList<BaseObject> newTargets = new ArrayList<BaseObject>();
					for(Object obj : targets){
						// Each member is replaced by the port found through convertMemberToPort,
						// so the command works on ports, not on member records.
						newTargets.add(convertMemberToPort(obj));
					}
					cmd.Execute(newTargets.toArray(new Port[newTargets.size()]), true /*svr connect*/, 0, 1,
							"", 0 /*numTests*/, 0L, null, null, null);
				}
				else if (firstObject instanceof Pim){
					// Blades are handled through the blade configuration command, which is built
					// with different flags from the port one.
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
					// DPI protocols are passed as a typed array, like ports and blades, while most
					// other types go as lists.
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
				else if(firstObject instanceof StickyNote) {
					// Sticky notes are deleted from the server. No packet panel is touched here.
					ArrayList<StickyNote> notes = new ArrayList<StickyNote>();
					for (BaseObject obj : targets) {
						notes.add((StickyNote) obj);
					}
					StickyNoteDeleteStickyNoteCmd cmd = new StickyNoteDeleteStickyNoteCmd(false);
					cmd.execute(GlobalVar.serverHandle, notes);
				}
			} // end if
		} // end execute	
	} // end class DeleteAction
	

	/**
	 * Reconciles port connectivity for selected ports, or for whole switches after a warning. All
	 * targets go to one PacketReconnectCmd together with a mode and GlobalVar.disconnectMode.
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
		public void execute() {
			// The ids line up with targets by index. A port gives its object id, a switch its
			// switch handle, and any other type leaves a 0 in its slot.
			int[] objIds = new int[targets.size()];
			int mode = 2;
			// Only the first target picks the mode. A switch selects mode 1 and also sets the
			// global disconnect mode to 1. For ports the mode is 2 and the global is sent with
			// whatever value it already holds.
			if (targets.get(0) instanceof Switch) {
				mode = 1;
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
			// Only switch targets bring up the warning. Port reconnects run without any question.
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
				// The wait cursor and the status message are set here and are not cleared in this
				// class.
				CursorControl.startWaitCursor(GlobalVar.appMain);
	    		String statMsg = "Please wait while reconciling port connectivity....";
	    		GlobalVar.appMain.statusBar2Write(statMsg, GlobalImages.workingGif);
	    		PacketReconnectCmd cmd = new PacketReconnectCmd(GlobalVar.appMain);
	    		cmd.Execute(mode, objIds,GlobalVar.disconnectMode);
			}
		}
	} // end class ReconnectAction
	
	
	/**
	 * Opens the statistics report query dialog for the selected ports, passing only their names.
	 */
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
	
	
	/**
	 * Shows the connections of one xSL trunk. Only the first target is used, and it must be an
	 * XSLTrunk.
	 */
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
			XSLTrunk trunk = (XSLTrunk) targets.get(0);
			XSLQueryCmd qCmd = new XSLQueryCmd(GlobalVar.appMain);
			qCmd.Execute(GlobalVar.serverHandle,trunk.getTrunkId(),null,null, trunk.getTrunkName());
		}
	}
	
	/**
	 * Reconnects every selected xSL trunk, sending one XSLReconnectCmd per trunk id in selection
	 * order. Every target must be an XSLTrunk.
	 */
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
			
			// The wait cursor is started once for all the trunks and is not stopped here.
			CursorControl.startWaitCursor(GlobalVar.appMain);
			
			for(int idx=0; idx<objIds.length; idx++) {
				XSLReconnectCmd rCmd = new XSLReconnectCmd(GlobalVar.appMain);
				rCmd.Execute(GlobalVar.serverHandle, objIds[idx]);
			}
		}
	} // end class xSLReconnectAction
	
	/**
	 * Gathers the member ports of the given xSL trunks. Every entry must be an XSLTrunk and every
	 * member object a Port. Ports outside the user's partition are left out.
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
			          // Ports that fail inPartition are skipped, so their alarms are not
			          // acknowledged through the trunk.
			          if(port.inPartition())
			          objs.add(port);
			      }
		  }
		    
		return objs;
	}
	
	/**
	 * Acknowledges alarms for selected xSL trunks in two passes. The first covers alarms on the
	 * trunks' in-partition member ports, the second the trunk alarms held by the system alarm
	 * panel. Each pass that finds alarms sends its own AckAlarmCmd.
	 */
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
		public void execute() {
			ArrayList<BaseObject> member_objects = new ArrayList<BaseObject>();
			
			member_objects = GuiActions.getPortsForSelectedTrunks(targets);
			// Records whether either pass sent a command. The warning appears only if neither pass
			// found any alarm.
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
			    	  // Trunk alarms come from the system panel's trunk lookup, not from the port
			    	  // panel used in the first pass.
			    	  alarms.addAll(GlobalVar.appMain.getSystemAlmPanel().getTrunkAlarms(base_object));
				  }
			     }
				 if(!alarms.isEmpty()) {
					 anyAlarmsAcked = true;
					 AckAlarmCmd almCmd = new AckAlarmCmd(GlobalVar.appMain,false,false,true);
					 almCmd.execute(GlobalVar.serverHandle, alarms);
				 }
			}
			
			if(anyAlarmsAcked == false) {
				JOptionPane.showMessageDialog(GlobalVar.appMain,"No events to acknowledge.","WARNING",JOptionPane.WARNING_MESSAGE);
			}
		}
	} // end class AckxSLAlarmsAction
	
	/**
	 * Opens a browser tab titled tabTitle and loads the given URL into it, with the target object
	 * passed to the browser panel.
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
		
		public void execute() {
			try{
				try{
					// A tab with the same title is removed first, so each title has at most one
					// browser tab, and it is rebuilt on every use.
					int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab(tabTitle);
					if (tabIndex != -1){
						GlobalVar.appMain.GPATabbedPane.remove(tabIndex);
					}
					SimpleSwingBrowserPanel browser = new SimpleSwingBrowserPanel(this.target, tabTitle);
					GlobalVar.appMain.GPATabbedPane.addTab(tabTitle, browser);
					GlobalVar.appMain.GPATabbedPane.setSelectedComponent(browser);
					// The URL is loaded after the tab has been added and selected. The icon is
					// then set on the selected index, which is the new tab.
					browser.loadURL(this.url);
					GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.propertiesIcon16);
		
				}catch(AccessControlException e ){
					JOptionPane.showMessageDialog(GlobalVar.appMain, "Please install JavaFX 2.2+ or upgrade to Java 8.");
				}
			}catch(UnsatisfiedLinkError e){
				JOptionPane.showMessageDialog(GlobalVar.appMain, "Please install JavaFX 2.2+ or upgrade to Java 8.");
			}
		}
	}


    /** Action for opening properties menus */
    static public class PropertiesAction extends AbstractAction
    {
        /**
         * The objects whose properties can be shown. Element 0 decides which dialog opens, and
         * index picks the element the dialog is about.
         */
        protected ArrayList<BaseObject> source_object = new ArrayList<BaseObject>();

        protected int index = 0;
        protected boolean enableCancel = true;
        protected boolean showName = true;
        /**
         * Packet set id passed on only to EgressPropDialog. The list constructor leaves it at 0.
         */
        protected int pktSetId = 0;
        protected java.awt.Point point = null;
        /**
         * Set only by the ingress, filter, stream generator, egress and group branches, from the
         * dialog they open. Every other branch leaves it false.
         */
        protected boolean userHitOk = false;
        /**
         * Objects handed back by the egress, ingress and group dialogs. NewAction and CloneAction
         * read them through the getters after calling execute. They stay null for every other
         * type.
         */
        protected ArrayList<Egress> negress = null;
        protected ArrayList<Ingress> ningress = null;
        protected ArrayList<Group> nGrps = null;
        protected Filter filter = null;
        protected StreamGenerator nSG = null;
        /**
         * Passed as the add flag to FilterPropDialog and StreamGeneratorPropDialog. Only the
         * six-argument constructor sets it.
         */
        protected boolean bAdd = false;
        /**
         * Constructor
         *
         * @param obj - a BaseObject Object
         */
        public PropertiesAction(BaseObject obj, boolean eC, boolean bShowName, int packetSetId, java.awt.Point myPoint)
        {
            super();
            source_object.add(obj);
            enableCancel = eC;
            showName = bShowName;
            point = myPoint;
            pktSetId = packetSetId;
            index = 0;
        }

        /**
         * Same as the five-argument constructor, but it also sets the add flag.
         */
        public PropertiesAction(BaseObject obj, boolean eC, boolean bShowName, int packetSetId, java.awt.Point myPoint, boolean bAddObject)
        {
            super();
            source_object.add(obj);
            enableCancel = eC;
            showName = bShowName;
            point = myPoint;
            pktSetId = packetSetId;
            index = 0;
            bAdd = bAddObject;
        }

        /**
         * This constructor leaves the packet set id at 0 and the add flag false. It is the one
         * used when properties are opened from a multiple selection.
         */
        public PropertiesAction(ArrayList<BaseObject> obj, int idx, boolean eC, boolean bShowName, java.awt.Point myPoint)
        {
            super();
            source_object.addAll(obj);
            index=idx;
            showName = bShowName;
            point = myPoint;
            enableCancel = eC;
        }

        /**
         * @return the userHitOk
         */
        public boolean userHitOk() {
            return userHitOk;
        }

        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        /**
         * @return the negress
         */
        public ArrayList<Egress> getEgressObjects() {
            return negress;
        }

        /**
         * @return the ningress
         */
        public ArrayList<Ingress> getIngressObjects() {
            return ningress;
        }

        public ArrayList<Group> getGroupObjects()
        {
            return nGrps;
        }

        public Filter getFilterObject()
        {
            return filter;
        }

        public StreamGenerator getStreamGeneratorObject()
        {
            return nSG;
        }

        public void execute()
        {
            if(source_object != null)
            {
                // Ports, subports and xSL trunks open with the whole list plus the focus index.
                // Most other types open a dialog on the single element at index.
                if(source_object.get(0) instanceof Port)
                    new PortPropDialog(source_object.toArray(new Port[source_object.size()]), index);
                else if(source_object.get(0) instanceof Subport)
                    new SubportPropDialog(source_object.toArray(new Subport[source_object.size()]), index);
                else if(source_object.get(0) instanceof Rule)
                    new RulePropDialog((Rule)source_object.get(index));
                else if(source_object.get(0) instanceof Impairment)
                {
                    // The prompt starts at 0, the value of YES_OPTION. An impairment without an
                    // active connection therefore opens straight away, and one in use opens only
                    // if the user answers yes.
                    int prompt = 0;
                    if(isActiveConnection(source_object.get(index)))
                    {
                        prompt = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                                "Impairment \"" + source_object.get(index).getObjectName() + "\" is currently in use. If modified, traffic on this link will be interupted! \nDo you wish to continue?","QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    }
                    if(prompt == 0)
                        new ImpairmentPropDialog((Impairment)source_object.get(index));
                }
                else if(source_object.get(0) instanceof PacketDef)
                {
                    // A packet definition in use gets the same question, and only a yes goes on to
                    // open the dialog.
                    PacketDef x = (PacketDef)source_object.get(index);
                    int prompt = 0;

                    if(isActiveConnection(x))
                    {
                        prompt = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                                "Packet Definition \"" + x.getObjectName() + "\" is currently in use and cannot be modified! \nDo you wish to continue?","QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    }
                    if(prompt == 0)
                    {
                        // A raw packet definition opens the input dialog. Any other definition
                        // opens the property dialog.
                        if(x.isRawPacket()) {
                            new PacketDefInputDlg(x);
                        }
                        else
                            new PacketDefPropDialog(x);
                    }
                }
                else if(source_object.get(0) instanceof Ingress)
                {
                    // The dialog's result is kept for callers that check userHitOk or read back
                    // the returned ingress list.
                    IngressPropDialog dlg = new IngressPropDialog((Ingress)source_object.get(index), showName);
                    userHitOk = dlg.userHitOk();
                    ningress = dlg.getReturnedObjects();
                }
                else if(source_object.get(0) instanceof Filter)
                {
                    // A filter opens with the add flag from the six-argument constructor and true
                    // as the last argument.
                    FilterPropDialog dlg = new FilterPropDialog((Filter)source_object.get(index), bAdd, 0, null, true);
                    userHitOk = dlg.userHitOk();
                    filter = dlg.getReturnedObject();
                }
                else if(source_object.get(0) instanceof StickyNote)
                {
                    // Open the note from the panel of the first packet that holds it.
                    ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();

                    // The search matches on the id and type of the entry at index, and the dialog
                    // opens on that entry. The note opens in the panel of the first packet that
                    // holds it, and nothing opens if no packet holds it.
                    for(int z = 0; z < packets.size(); z++)
                    {
                        // The search matches on the entry's id and type across all packets, and
                        // the first match opens the note in that packet's panel.
                        if(packets.get(z).isMember(source_object.get(index).getObjectId(), source_object.get(index).getObjectType()))
                        {
                            StickyNoteDlg dlg = new StickyNoteDlg(GlobalVar.packetManagerPanel.getPacketPanel(packets.get(z)), null, null, (StickyNote)source_object.get(index));
                            dlg.setVisible(true);
                            return;
                        }
                    }
                }
                else if(source_object.get(0) instanceof Stream)
                    new StreamPropDialog((Stream)source_object.get(index), false);
                else if(source_object.get(0) instanceof StreamGenerator)
                {
                    // A stream generator's dialog result and add flag are handled as for filters.
                    // The returned generator is kept for getStreamGeneratorObject.
                    StreamGeneratorPropDialog dlg = new StreamGeneratorPropDialog((StreamGenerator)source_object.get(index), bAdd);
                    userHitOk = dlg.userHitOk();
                    nSG = dlg.getReturnedObject();
                }
                else if(source_object.get(0) instanceof Egress)
                {
                    // Only the egress dialog receives the packet set id and the point given to
                    // this action.
                    EgressPropDialog dlg = new EgressPropDialog((Egress)source_object.get(index), showName, pktSetId, point);
                    userHitOk = dlg.userHitOk();
                    negress = dlg.getReturnedObjects();
                }
                else if(source_object.get(0) instanceof Packet)
                    new PacketPropDialog((Packet)source_object.get(index));
                else if(source_object.get(0) instanceof Device)
                    new DevicePropDialog((Device)source_object.get(index));
                else if(source_object.get(0) instanceof DeviceMember)
                    new DeviceMemberPropDialog(source_object, index);
                else if(source_object.get(0) instanceof Group)
                {
                    GroupPropDialog dlg = new GroupPropDialog((Group)source_object.get(index), showName);
                    userHitOk = dlg.userHitOk();
                    nGrps = dlg.getReturnedObjects();
                }
                else if(source_object.get(0) instanceof PacketAssociation)
                {
                    PacketAssociation ass = (PacketAssociation)source_object.get(index);

                    // An association whose two ends are device packets is resolved through its
                    // packet. Each end id is looked up among the packet's members to reach the
                    // DevicePacket objects.
                    if(ass.getFromType() == BaseObject.OBJ_TYPE_DEVICE_PACKET && ass.getToType() == BaseObject.OBJ_TYPE_DEVICE_PACKET)
                    {
                        // Both ends are device packets: open the device packet connection dialog
                        Packet p = GlobalVar.SystemData.getPacket(ass.getPacketId());
                        PacketMember pmf = p.getMember(ass.getFromId());
                        DevicePacket dpf = (DevicePacket)pmf.getMemberObject();
                        PacketMember pmt = p.getMember(ass.getToId());
                        DevicePacket dpt = (DevicePacket)pmt.getMemberObject();

                        // The global field holds the connection dialog only around the setVisible
                        // call and is set back to null right after it.
                        GlobalVar.devicePacketConnDlg = new DevicePacketConnDlg(pmf.getObjectId(), pmt.getObjectId(), dpf, dpt, ass.getPacketId());
                        GlobalVar.devicePacketConnDlg.setVisible(true);
                        GlobalVar.devicePacketConnDlg = null;
                    }
                    else
                        new AssociationPropDialog((PacketAssociation)source_object.get(index));
                }
                else if(source_object.get(0) instanceof Switch)
                    new SwitchPropDialog((Switch)source_object.get(index));
                else if(source_object.get(0) instanceof Pim)
                    new PimPropDialog((Pim)source_object.get(index));
                else if(source_object.get(0) instanceof Chassis)
                {
                    // Do Nothing.
                }
                else if(source_object.get(0) instanceof DpiProtocol)
                    new DpiPropDialog((DpiProtocol)source_object.get(index));
                else if(source_object.get(0) instanceof XSLTrunk)
                    new TrunkPropDialog(source_object.toArray(new XSLTrunk[source_object.size()]), index);
            }
        }
    }

    /** Action for opening configure menus */
    static public class ConfigureAction extends AbstractAction
    {
        /**
         * Opens a configuration wizard or dialog for ports, blades or device members, using the
         * whole selection and a focus index. Other types do nothing.
         */
        protected ArrayList<BaseObject> source_object = new ArrayList<BaseObject>();

        protected int index = 0;
        protected boolean enableCancel = true;

        /**
         * Constructor
         *
         * @param obj - a BaseObject Object
         */
        public ConfigureAction(BaseObject obj, boolean eC)
        {
            super();
            source_object.add(obj);
            enableCancel = eC;
        }


        /**
         * index picks which element the wizard or dialog focuses on when a whole selection is
         * passed.
         */
        public ConfigureAction(ArrayList<BaseObject> obj, int idx, boolean eC)
        {
            super();
            source_object.addAll(obj);
            index=idx;
            enableCancel = eC;
        }

        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            if(source_object != null)
            {
                if(source_object.get(0) instanceof Port)
                    new PortWizard(source_object.toArray(new Port[source_object.size()]), index);
                else if(source_object.get(0) instanceof Pim)
                    new PimPropDialog(source_object.toArray(new Pim[source_object.size()]), index);
               else if(source_object.get(0) instanceof DeviceMember)
                    new DeviceMemberWizard(source_object.toArray(new DeviceMember[source_object.size()]), index);
            }
        }
    }

    /** Action for unconfiguring device members */
    static public class UnconfigureAction extends AbstractAction
    {
        /**
         * Clears the configuration of the selected device members after asking the user. Each
         * member is revised to unconfigured and unmapped.
         */
        protected ArrayList<BaseObject> source_object = new ArrayList<BaseObject>();

        /**
         * Constructor
         *
         * @param obj - the device members to unconfigure
         */
        public UnconfigureAction(ArrayList<BaseObject> obj)
        {
            super();
            source_object.addAll(obj);
        }

        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            // Nothing happens unless the first entry is a DeviceMember. Later entries are cast to
            // DeviceMember without being checked.
            if(source_object != null && source_object.get(0) instanceof DeviceMember)
            {
                int confirm;
                if(source_object.size() == 1)
                {
                    confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                            "Are you sure you want to delete " + GlobalStrings.getStringByType(source_object.get(0).getObjectType()) + source_object.get(0).toString() + "?","QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    // Any answer other than 0 (yes), including closing the dialog, takes the only
                    // entry off the list, so nothing is sent.
                    if(confirm != 0)
                        source_object.remove(0);
                }
                else
                {
                    for(int i = 0; i < source_object.size(); i++)
                    {
                        confirm = JOptionPane.showOptionDialog(GlobalVar.appMain,
                            "Are you sure you want to delete " + GlobalStrings.getStringByType(source_object.get(i).getObjectType()) + source_object.get(i).toString() + "?",
                            "QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
                        // confirm is the index of the chosen entry in yesNoAllValues
                        switch(confirm)
                        {
                            case 0: // keep this one
                                break;
                            case 2: // drop this one
                                source_object.remove(i);
                                i--;
                                break;
                            case JOptionPane.CLOSED_OPTION: // drop the rest
                            case 3:
                                // j++ and j-- cancel, so each pass removes the entry at i until
                                // only the entries before i are left.
                                for(int j = i; j < source_object.size(); j++, j--)
                                    source_object.remove(j);
                                break;
                            case 1: // keep the rest
                                i = source_object.size();
                                break;
                        }
                    }
                }
                if(source_object.size() > 0)
                {
                    ArrayList<DeviceMember> m = new ArrayList<DeviceMember>();
                    DeviceReviseDeviceMemberCmd cmd;
                    DeviceMember devMem;


                    for(int i = 0; i < source_object.size(); i++)
                    {
                        // Each copy is marked unconfigured and gets member id, member type and
                        // interface set to 0. All copies go to the server in one revise command.
                        devMem = new DeviceMember((DeviceMember)source_object.get(i));
                        devMem.setConfigured(false);
                        devMem.setMemberId(0);
                        devMem.setMemberType(0);
                        devMem.setInterface(0);

                        m.add(devMem);
                    }
                    cmd = new DeviceReviseDeviceMemberCmd(GlobalVar.appMain, false, false, true);
                    cmd.execute(GlobalVar.serverHandle, m);
                }
            }
        }
    }

    static public class DevicePortAction extends AbstractAction
    {
        protected DevicePacket devicePacket;
        protected int packetId;

        /**
         * Constructor
         *
         * @param pid - the packet id
         * @param dp - the device packet
         */
        public DevicePortAction(int pid, DevicePacket dp)
        {
            super();
            packetId=pid;
            devicePacket = dp;
        }


        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            new DeviceResvDialog(packetId,GlobalVar.SystemData.getDevice(devicePacket.getDeviceId()),devicePacket,null);
        }
    }

    /** Action for unmapping device members */
    static public class UnmapAction extends AbstractAction
    {
        /**
         * Unmaps the selected device members after the same questions as UnconfigureAction. Only
         * member id and type are reset, so the configured flag and the interface stay as they
         * were.
         */
        protected ArrayList<BaseObject> source_object = new ArrayList<BaseObject>();

        /**
         * Constructor
         *
         * @param obj - the device members to unmap
         */
        public UnmapAction(ArrayList<BaseObject> obj)
        {
            super();
            source_object.addAll(obj);
        }

        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            if(source_object != null && source_object.get(0) instanceof DeviceMember)
            {
                int confirm;
                if(source_object.size() == 1)
                {
                    confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                            "Are you sure you want to unmap " + GlobalStrings.getStringByType(source_object.get(0).getObjectType()) + source_object.get(0).toString() + "?","QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if(confirm != 0)
                        source_object.remove(0);
                }
                else
                {
                    for(int i = 0; i < source_object.size(); i++)
                    {
                        confirm = JOptionPane.showOptionDialog(GlobalVar.appMain,
                            "Are you sure you want to unmap " + GlobalStrings.getStringByType(source_object.get(i).getObjectType()) + source_object.get(i).toString() + "?",
                            "QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
                        // confirm is the index of the chosen entry in yesNoAllValues
                        switch(confirm)
                        {
                            case 0: // keep this one
                                break;
                            case 2: // drop this one
                                source_object.remove(i);
                                i--;
                                break;
                            case JOptionPane.CLOSED_OPTION: // drop the rest
                            case 3:
                                for(int j = i; j < source_object.size(); j++, j--)
                                    source_object.remove(j);
                                break;
                            case 1: // keep the rest
                                i = source_object.size();
                                break;
                        }
                    }
                }
                if(source_object.size() > 0)
                {
                    ArrayList<DeviceMember> m = new ArrayList<DeviceMember>();
                    DeviceReviseDeviceMemberCmd cmd;
                    DeviceMember devMem;


                    for(int i = 0; i < source_object.size(); i++)
                    {
                        // The copy keeps everything but the mapping. For example, a configured
                        // device member on interface 2 stays configured on interface 2 with member
                        // id and type 0.
                        devMem = new DeviceMember((DeviceMember)source_object.get(i));
                        devMem.setMemberId(0);
                        devMem.setMemberType(0);
                        m.add(devMem);
                    }
                    cmd = new DeviceReviseDeviceMemberCmd(GlobalVar.appMain, false, false, true);
                    cmd.execute(GlobalVar.serverHandle, m);
                }
            }
        }
    }

    /** Action for removing ports and subports from their device members */
    static public class RemoveDeviceMemberAction extends AbstractAction
    {
        /**
         * Unmaps the device members behind the selected ports or subports, after asking the user
         * the same way as UnmapAction.
         */
        protected ArrayList<BaseObject> source_object = new ArrayList<BaseObject>();

        /**
         * Constructor
         *
         * @param obj - the ports or subports to remove
         */
        public RemoveDeviceMemberAction(ArrayList<BaseObject> obj)
        {
            super();
            source_object.addAll(obj);
        }

        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            // There is no check on the type of the entries. In the loop below, anything that is
            // not a Port is cast to Subport.
            if(source_object != null)
            {
                int confirm;
                if(source_object.size() == 1)
                {
                    confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                            "Are you sure you want to remove " + GlobalStrings.getStringByType(source_object.get(0).getObjectType()) + source_object.get(0).toString() + "?","QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    // OK_OPTION and YES_OPTION are both 0 in JOptionPane, so this test matches the
                    // yes/no test used in the other classes.
                    if(confirm != JOptionPane.OK_OPTION)
                        source_object.remove(0);
                }
                else
                {
                    for(int i = 0; i < source_object.size(); i++)
                    {
                        confirm = JOptionPane.showOptionDialog(GlobalVar.appMain,
                            "Are you sure you want to remove " + GlobalStrings.getStringByType(source_object.get(i).getObjectType()) + source_object.get(i).toString() + "?",
                            "QUESTION", JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, GlobalVar.yesNoAllValues, GlobalVar.yesNoAllValues[0]);
                        // confirm is the index of the chosen entry in yesNoAllValues
                        switch(confirm)
                        {
                            case 0: // keep this one
                                break;
                            case 2: // drop this one
                                source_object.remove(i);
                                i--;
                                break;
                            case JOptionPane.CLOSED_OPTION: // drop the rest
                            case 3:
                                for(int j = i; j < source_object.size(); j++, j--)
                                    source_object.remove(j);
                                break;
                            case 1: // keep the rest
                                i = source_object.size();
                                break;
                        }
                    }
                }
                if(source_object.size() > 0)
                {
                    ArrayList<DeviceMember> m = new ArrayList<DeviceMember>();
                    DeviceReviseDeviceMemberCmd cmd;
                    DeviceMember devMem;


                    for(int i = 0; i < source_object.size(); i++)
                    {
                        // The device member is looked up by the id stored on the port or subport,
                        // and a copy of it is revised with member id and type set to 0.
                        if(source_object.get(i) instanceof Port)
                            devMem = new DeviceMember(GlobalVar.SystemData.getDeviceMember(((Port)source_object.get(i)).getDeviceMemberId()));
                        else
                            devMem = new DeviceMember(GlobalVar.SystemData.getDeviceMember(((Subport)source_object.get(i)).getDeviceMemberId()));
                        devMem.setMemberId(0);
                        devMem.setMemberType(0);

                        m.add(devMem);
                    }
                    cmd = new DeviceReviseDeviceMemberCmd(GlobalVar.appMain, false, false, true);
                    cmd.execute(GlobalVar.serverHandle, m);
                }
            }
        }
    }

    /**
     * Opens the reservation display for the given device members.
     */
    static public class ReservationStatusAction extends AbstractAction
    {
        protected ArrayList<DeviceMember> source_object = new ArrayList<DeviceMember>();
        /**
         * Constructor
         *
         * @param obj - the device members to show
         */
        public ReservationStatusAction(ArrayList<DeviceMember> obj)
        {
            super();
            source_object.addAll(obj);
        }

        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            if(source_object != null)
            {
                new DeviceResvDisplayDlg(source_object);
            }
        }
    }
    
    /** Action for setting or clearing device filters */
    static public class FilterDeviceAction extends AbstractAction
    {
        /**
         * Either opens the filter dialog for the selected devices or clears their filters,
         * depending on setFilter.
         */
        protected ArrayList<BaseObject> source_object = new ArrayList<BaseObject>();
        protected int focusIndex;
        protected boolean setFilter;
        protected DeviceTreeFilterEngine engine;

        /**
         * Constructor
         *
         * @param obj - the devices to filter
         */
        public FilterDeviceAction(DeviceTreeFilterEngine eng, ArrayList<BaseObject> obj, int focus_index, boolean filter)
        {
            super();
            source_object.addAll(obj);
            focusIndex = focus_index;
            setFilter = filter;
            engine = eng;
        }

        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            if(setFilter)
                new DeviceFilterDlg(engine, source_object, focusIndex, null);
            else
            {
                // When clearing, each entry is cast to Device and its filter set to null, and then
                // the engine applies the filters once for the whole selection.
                for(int i = 0; i < source_object.size(); i++)
                    ((Device)source_object.get(i)).setFilter(null);
                engine.applyFilter();
            }
        }
    }

    /** Action for finding the ports that use an egress filter */
    static public class FindPortsAction extends AbstractAction
    {
        /**
         * Opens the dialog that lists the ports using the given filter. A null filter does
         * nothing.
         */
        protected Filter filter;

        /**
         * Constructor
         *
         * @param filt - the filter to look for
         */
        public FindPortsAction(Filter filt)
        {
            super();
            filter = filt;
        }

        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            if(filter != null)
            {
                new FindPortsUsingEgressFilterDlg(filter);
            }
        }
    }

    /** Action for showing an object in the Connection Manager */
    static public class OpenConnectionManagerAction extends AbstractAction
    {
        /**
         * Shows the object in the Connection Manager, either by building the panel with the
         * object's text as the search string or by searching an existing panel for it.
         */
        BaseObject object;

        public OpenConnectionManagerAction (BaseObject o) {
            this.object = o;
        }

        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Connection Manager");
            // A new panel is built only when no tab has that title and the floating query answers
            // false. When the query answers true and there is no tab, the last branch uses the
            // panel kept in GlobalVar.ConMgrPnl.
            if (tabIndex == -1 && !GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Connection Manager")))
            {
                ConMgrPanel jFrameConMgr = new ConMgrPanel(object.toString(), false);

                GlobalVar.appMain.GPATabbedPane.addTab("Connection Manager", jFrameConMgr);
                GlobalVar.appMain.GPATabbedPane.setSelectedComponent(jFrameConMgr);
                GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.connectMgrIcon16);
            } else {
                if (tabIndex != -1) {
                    GlobalVar.appMain.GPATabbedPane.setSelectedIndex(tabIndex);
                    ConMgrPanel jFrameConMgr = (ConMgrPanel) GlobalVar.appMain.GPATabbedPane.getComponentAt(tabIndex);
                    jFrameConMgr.setSearchStr(object.toString());
                    ArrayList<ConnectionTable> tabConTbls = jFrameConMgr.getTabConTbls();
                    // Only the first connection table of the panel is searched.
                    ConnectionTable conTable = tabConTbls.get(0);
                    BaseTable jTable = conTable.getTable();
                    jTable.grabFocus();
                    // The object's text is searched for in the table first. Only if that finds
                    // nothing are the members searched.
                    if (!jTable.searchForText(object.toString(), true, 4)) {
                        // If the text is not found, search the members.
                        jTable.searchMembersForText(object.toString(), true, 4);
                    }
                    // If the search selected a cell, the table is repainted and scrolled to the
                    // first selected entry's row.
                    ArrayList<Point> selectedCells = jTable.getTableSelectionModel().getSelectedEntries();
                    if (selectedCells.size() > 0) {
                      jTable.repaint();
                      jTable.scrollToVisible(selectedCells.get(0).x, 6);
                    }
                } else {
                    // This path is taken when the floating query answered true. It repeats the
                    // search steps on the global panel.
                    ConMgrPanel jFrameConMgr = GlobalVar.ConMgrPnl;
                    jFrameConMgr.setSearchStr(object.toString());
                    ArrayList<ConnectionTable> tabConTbls = jFrameConMgr.getTabConTbls();
                    ConnectionTable conTable = tabConTbls.get(0);
                    BaseTable jTable = conTable.getTable();
                    jTable.grabFocus();
                    if (!jTable.searchForText(object.toString(), true, 4)) {
                        // If the text is not found, search the members.
                        jTable.searchMembersForText(object.toString(), true, 4);
                    }
                    ArrayList<Point> selectedCells = jTable.getTableSelectionModel().getSelectedEntries();
                    if (selectedCells.size() > 0) {
                      jTable.repaint();
                      jTable.scrollToVisible(selectedCells.get(0).x, 6);
                    }
                }
            }
        }
    }

    
    /**
     * Opens the Topology Manager on a packet and selects an object in its graphics panel. If a
     * dialog was given, it is disposed once the manager is shown.
     */
    public static class OpenTopologyManagerAction extends AbstractAction {
        BaseObject object;
        Packet packet;
        JDialog dlg;
    	
	    public OpenTopologyManagerAction(BaseObject o, Packet p) {
	        object = o;
	        packet = p;
	        dlg = null;
	    }
	    
	    public OpenTopologyManagerAction(BaseObject o, Packet p, JDialog d) {
	        object = o;
	        packet = p;
	        dlg = d;
	    }
	    
		@Override
		public void actionPerformed(ActionEvent e) {
		    int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Topology Manager");
		    if (tabIndex == -1 && !GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Topology Manager"))) {
		    	// The new panel is stored both locally and in GlobalVar.packetManagerPanel, which
		    	// the last branch reuses later.
		    	PacketManagerPanel jPacketManager = 
		    		GlobalVar.packetManagerPanel = new PacketManagerPanel(packet.getObjectId());
		        GlobalVar.appMain.GPATabbedPane.addTab("Topology Manager", jPacketManager);
		        GlobalVar.appMain.GPATabbedPane.setSelectedComponent(jPacketManager);
		        GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.circuitMgrIcon16);
		        final PacketPanel panel = (PacketPanel) jPacketManager.getActiveGraphicsPanel();
		        // Selection is postponed to a later event-queue task. The task validates the
		        // panel, checks every second until it reports visible, then selects the object.
		        SwingUtilities.invokeLater(new Runnable() {
					@Override public void run() {
		        		panel.validate();
		        		while (panel.isVisible() != true) {
		        			try { Thread.sleep(1000); }
			                catch ( InterruptedException ex ) { Logger.getLogger(GuiActions.class.getName()).log(Level.SEVERE, null, ex); }
		        		}
		        		panel.setSelected(object, true);
		        	}
				});
		    }
		    else if (tabIndex != -1) {
		    	GlobalVar.appMain.GPATabbedPane.setSelectedIndex(tabIndex);
		    	PacketManagerPanel jPacketManager = (PacketManagerPanel) GlobalVar.appMain.GPATabbedPane.getSelectedComponent();
                // An existing tab is reused only if its active graphics panel is a PacketPanel.
                // Otherwise the tab is just selected and nothing else changes.
                if (jPacketManager.getActiveGraphicsPanel() instanceof PacketPanel) {
		    		jPacketManager.selectPacket(packet); 
		    		final PacketPanel panel = (PacketPanel) jPacketManager.getActiveGraphicsPanel();
		    		SwingUtilities.invokeLater(new Runnable() {
						@Override public void run() {
			        		panel.validate();
			        		while (panel.isVisible() != true) {
			        			try { Thread.sleep(1000); }
				                catch ( InterruptedException ex ) { Logger.getLogger(GuiActions.class.getName()).log(Level.SEVERE, null, ex); }
			        		}
			        		panel.setSelected(object, true);
			        	}
					});
		    	}
		    }
	    	else {
	    		// This path runs when there is no tab but the floating query answered true. The
	    		// global panel selects the packet and the object at once, with no delay.
	    		PacketManagerPanel jPacketManager = GlobalVar.packetManagerPanel;
                if (jPacketManager.getActiveGraphicsPanel() instanceof PacketPanel) {
		    		jPacketManager.selectPacket(packet);
		    		PacketPanel panel = (PacketPanel) jPacketManager.getActiveGraphicsPanel();
                    panel.setSelected(object, true);
		    	}
	    	}
		    // The optional dialog is disposed whichever path ran.
		    if (dlg != null) dlg.dispose();
		}
    }
    
    /**
     * Selects a device by name in the main window with a wait cursor on the dialog, then disposes
     * the dialog.
     */
    public static class SelectDeviceAction extends AbstractAction {
    	String devName;
    	JDialog dlg;
    	
        public SelectDeviceAction(String name, JDialog d) { 
        	devName = name;
        	dlg = d;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
    		CursorControl.startWaitCursor(dlg);
	    	GlobalVar.appMain.selectDevice(devName);
    		CursorControl.stopWaitCursor(dlg);
	        dlg.dispose();
        }
    }
    
    /**
     * Opens or reuses the Port Scanner tab and selects a probe in it. When there is no tab and the
     * floating query answers true, nothing happens.
     */
    public static class OpenProbeManagerAction extends AbstractAction {
    	Probe probe;
    	
    	public OpenProbeManagerAction(Probe p) {
    		probe = p;
    	}
    	
		@Override
		public void actionPerformed(ActionEvent e) {
			int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Port Scanner");
	        if (tabIndex == -1 && !GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Port Scanner"))) {
	    		ProbeMgrPanel pStatsMgr = new ProbeMgrPanel();
	    		// The new panel is stored in GlobalVar.ProbeMgrPnl, which the reuse branch relies
	    		// on when the tab already exists.
	    		GlobalVar.ProbeMgrPnl = pStatsMgr;
	    		GlobalVar.ProbeMgrPnl.selectProbe(probe);
	            GlobalVar.appMain.GPATabbedPane.addTab("Port Scanner", pStatsMgr); // addToLast
	            GlobalVar.appMain.GPATabbedPane.setSelectedComponent(pStatsMgr);
	            GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.probeMgrIcon16);
	        } 
			else if (tabIndex != -1) {
	        	GlobalVar.appMain.GPATabbedPane.setSelectedIndex(tabIndex);
	        	GlobalVar.ProbeMgrPnl.selectProbe(probe);
            }
		}
	}

    /**
     * Opens or reuses the L1 xSL associations tab, using the object's text, or null, as the search
     * text.
     */
    public static class OpenXslManagerAction extends AbstractAction {
    	BaseObject object;

    	OpenXslManagerAction(BaseObject o) {
            object = o;
        }

		@Override
		public void actionPerformed(ActionEvent e) {
			int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Configure L1 xSL Associations");
	        if (tabIndex == -1 && 
	        		!GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Configure L1 xSL Associations"))) {
	    		XSLConMgrPanel panel = new XSLConMgrPanel(object == null?null:object.toString());
	            GlobalVar.appMain.GPATabbedPane.addTab("Configure L1 xSL Associations", panel); // addToLast
	            GlobalVar.appMain.GPATabbedPane.setSelectedComponent(panel);
	            // The new panel is stored in GlobalVar.xSLConMgrPnl, which the floating branch
	            // below reuses.
	            GlobalVar.xSLConMgrPnl = panel;
	        } else if (tabIndex != -1) {
	        	GlobalVar.appMain.GPATabbedPane.setSelectedIndex(tabIndex);
	        	Component cmp = GlobalVar.appMain.GPATabbedPane.getSelectedComponent();
	        	if (cmp instanceof XSLConMgrPanel) {
	        		((XSLConMgrPanel)cmp).setSearchBox(object == null?null:object.toString());
	        		((XSLConMgrPanel)cmp).repaint();
	        	}
	        } else {
	        	// With no tab and a floating query answering true, the stored panel is updated
	        	// only if one was ever built.
	        	if (GlobalVar.xSLConMgrPnl != null) {
	        		XSLConMgrPanel cmp = GlobalVar.xSLConMgrPnl;
	        		cmp.setSearchBox(object == null?null:object.toString());
		        	cmp.repaint();	
		        }
	        }
		}
	}
    
    /**
     * Sends one command to convert xSL trunks, using the mode given when the action was built. The
     * wait cursor is started and not stopped here.
     */
    public static class ConvertXslTrunksAction extends AbstractAction {
    	int     xslMode;
    	
        ConvertXslTrunksAction(int xslmode) { 
        	xslMode = xslmode; 
        }

        @Override
        public void actionPerformed(ActionEvent e) {
        	CursorControl.startWaitCursor(GlobalVar.appMain);
        	XSLConvertXslTrunksCmd iGetXSL = new XSLConvertXslTrunksCmd(GlobalVar.appMain);
        	iGetXSL.Execute(GlobalVar.serverHandle, xslMode);
        }
	}

    public static class OpenXslTrunkManagerAction extends AbstractAction {
    	BaseObject object;

        OpenXslTrunkManagerAction(BaseObject o) { 
        	object = o; 
        }

		@Override
		public void actionPerformed(ActionEvent e) {
	        // The floating query is checked first here. If it answers true, the stored xSL panel
	        // just gets focus and no tab is searched.
	        if(GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("xSL Configuration"))) {
	        	GlobalVar.XSLPnl.grabFocus();
	    	}
	    	else {
	    		int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("xSL Configuration");
	    		if (tabIndex == -1) {
	    			XSLPanel panel = GlobalVar.XSLPnl = new XSLPanel("xSL Configuration", object == null?null:object.toString());         		
	    			GlobalVar.appMain.GPATabbedPane.addTab("xSL Configuration", panel); // addToLast
	    			GlobalVar.appMain.GPATabbedPane.setSelectedComponent(panel);
	    			GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.xslMgrIcon16);
	    			// A newly built panel opens on its first inner tab.
	    			GlobalVar.XSLPnl.getTabbedPane().setSelectedIndex(0);
	    		} else {
	    			GlobalVar.appMain.GPATabbedPane.setSelectedIndex(tabIndex);
	    			Component cmp = GlobalVar.appMain.GPATabbedPane.getSelectedComponent();
	    			if (cmp instanceof XSLPanel) {
	    				// An existing panel switches to its inner tab by title. Both search boxes
	    				// are then set from the object's text.
	    				int tabIndex1 = 
	    					((XSLPanel)cmp).getTabbedPane().indexOfTab("Configure xSL Trunk Associations");
	    	    		((XSLPanel)cmp).getTabbedPane().setSelectedIndex(tabIndex1);
	    	    		Component cmpA = ((XSLPanel)cmp).getTabbedPane().getSelectedComponent();
		        		if (cmpA instanceof XSLTrunkConMgrPanel) {
		        			XSLTrunkConMgrPanel xslTrunkConMgr = (XSLTrunkConMgrPanel)cmpA;
		                	xslTrunkConMgr.setSearchBox(object == null?null:object.toString());
		                	xslTrunkConMgr.setTrunkSearchBox(object == null?null:object.toString());
		                	xslTrunkConMgr.repaint(); 
		                	// The trunk list is reloaded only when an object was given.
		                	if (object != null)
		                		xslTrunkConMgr.readXSLTrunks();
		            	}
		        	}
		    	}
	    	}
		}
	}
    
    /**
     * Opens or reuses the Switch Graphic tab and selects the object in the switch's panel.
     */
    public static class OpenSwitchViewManagerAction extends AbstractAction {
    	BaseObject object; 
    	Switch swi;

        OpenSwitchViewManagerAction(BaseObject o) { 
        	object = o; 
        	// The switch is looked up when the action is built, from the object's switch handle.
        	// The object must not be null at that point.
        	swi = GlobalVar.SystemData.getSwitch(object.getSwitchHandle());
        }

		@Override
		public void actionPerformed(ActionEvent e) {
			int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Switch Graphic");
	        if (tabIndex == -1 && !GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Switch Graphic"))) {
	    		SwitchManagerPanel jSwitchManager = new SwitchManagerPanel(swi.getObjectId());
	    		GlobalVar.SwitchManagerPanel = jSwitchManager;
        		GlobalVar.appMain.GPATabbedPane.addTab("Switch Graphic", jSwitchManager);
        		GlobalVar.appMain.GPATabbedPane.setSelectedComponent(jSwitchManager);
        		GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.SwitchView16);
        		// A new panel selects the object straight away. Reused panels first switch to the
        		// object's switch and clear the old selection.
        		SwitchTabPanel panel = (SwitchTabPanel) jSwitchManager.getActiveTabPanel(); 
    			panel.setSelected(object);
	        } else if (tabIndex != -1) {
	        	GlobalVar.appMain.GPATabbedPane.setSelectedIndex(tabIndex);
	        	SwitchManagerPanel jSwitchManager = (SwitchManagerPanel) GlobalVar.appMain.GPATabbedPane.getSelectedComponent();
    			if (jSwitchManager.getActiveTabPanel() instanceof SwitchTabPanel) {
			    	jSwitchManager.selectSwitch(swi); 
			    	SwitchTabPanel panel = (SwitchTabPanel) jSwitchManager.getActiveTabPanel();
			    	panel.unselectAll();
			    	panel.setSelected(object);
    			}
	    	} else {
	    		// This branch runs when there is no tab and the floating query answered true. It
	    		// uses the panel kept in GlobalVar.SwitchManagerPanel.
	    		SwitchManagerPanel jSwitchManager = GlobalVar.SwitchManagerPanel;
    			if (jSwitchManager.getActiveTabPanel() instanceof SwitchTabPanel) {
			    	jSwitchManager.selectSwitch(swi);
			    	SwitchTabPanel panel = (SwitchTabPanel) jSwitchManager.getActiveTabPanel();
			    	panel.unselectAll();
			    	panel.setSelected(object);
    			}
	    	}
		}
    }
    
    /**
     * Highlights the object in the Switch Graphic panel only if that tab exists and the selected
     * tab holds a SwitchManagerPanel. It never opens or selects a tab.
     */
    public static class HighlightSwitchViewManagerAction extends AbstractAction {
    	BaseObject  object; 
    	Switch      swi;

        HighlightSwitchViewManagerAction(BaseObject o) { 
        	object = o; 
        	swi = GlobalVar.SystemData.getSwitch(object.getSwitchHandle());
        }
        
        @Override
		public void actionPerformed(ActionEvent e) {
	        execute();
        }

		public void execute() {
			int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Switch Graphic");
	        if (tabIndex == -1) return;
	        Component comp = GlobalVar.appMain.GPATabbedPane.getSelectedComponent();
        	if (comp instanceof SwitchManagerPanel) {
        		SwitchManagerPanel jSwitchManager = (SwitchManagerPanel) GlobalVar.appMain.GPATabbedPane.getSelectedComponent();
        		if (jSwitchManager.getActiveTabPanel() instanceof SwitchTabPanel) {
        			jSwitchManager.selectSwitch(swi);
        			SwitchTabPanel panel = (SwitchTabPanel) jSwitchManager.getActiveTabPanel();
        			panel.unselectAll();
			    	panel.setSelected(object);
        		}
        	}
		}
    }


	/**
	 * Removes the selected subports from the historical statistics panel, if that panel exists.
	 * Null entries are skipped.
	 */
	public static class RemoveUtilizationAction
			extends AbstractAction {
		protected ArrayList<Subport> source_objects = new ArrayList<Subport>();

		RemoveUtilizationAction(ArrayList<Subport> obj) {
			source_objects.addAll(obj);
		}

		public void actionPerformed(ActionEvent e) {

			// Remove each selected subport from the historical stats panel
			for (int idx = 0; idx < source_objects.size(); idx++) {
				if (source_objects.get(idx) != null) {
					if (source_objects.get(idx) instanceof Subport) {
						if (GlobalVar.portHistoricalStatsPanel != null) {
							GlobalVar.portHistoricalStatsPanel.deleteMember(false, source_objects.get(idx));
						}
					}
				}
			}
		}
	}
    
    /**
     * Shows real-time statistics for the subports of the selected packets and ports, building the
     * Statistics tab if it is missing.
     */
    public static class ViewRealTimeStatisticsAction extends AbstractAction {
    	ArrayList<BaseObject> object = new ArrayList<BaseObject>();
        
        public ViewRealTimeStatisticsAction(BaseObject o) { 
        	object.add(o);
        }
        
        public ViewRealTimeStatisticsAction(ArrayList<BaseObject> o) { 
        	object.addAll(o);
        }
    	
		@Override
		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			StatsPanel statistics_manager_panel = null;
	        int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Statistics");
	        // Packets add their own subports, ports add theirs, and other objects add nothing.
	        ArrayList<BaseObject>objs = getSubports(object);
	        if (tabIndex == -1) {
	        	GlobalVar.StatsPnl = statistics_manager_panel = new StatsPanel("Port Real Time Statistics"); 
	            GlobalVar.appMain.GPATabbedPane.addTab("Statistics", statistics_manager_panel); // addToLast
	            GlobalVar.appMain.GPATabbedPane.setSelectedComponent(statistics_manager_panel);
	            GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.dashboardIcon16);
	        	Dashboard panel = statistics_manager_panel.getActiveStatisticsPanel();
	        	// On a new tab the subports are queued for statistics and then added to the
	        	// dashboard.
	        	GlobalVar.SystemData.addToStatisticsQueue(objs);
	        	panel.add(objs);
	        } else {
	        	GlobalVar.appMain.GPATabbedPane.setSelectedIndex(tabIndex);
	        	statistics_manager_panel = GlobalVar.StatsPnl;
	        	if (statistics_manager_panel.getActiveStatisticsPanel() instanceof Dashboard){
	        		// On an existing tab, inner tab 1 is selected first. Then the original
	        		// objects, not their subports, are queued, and their subports are added to the
	        		// dashboard.
	        		statistics_manager_panel.selectTab(1);
	        		Dashboard panel = statistics_manager_panel.getActiveStatisticsPanel();
	        		GlobalVar.SystemData.addToStatisticsQueue(object);
	        		panel.add(getSubports(object));
	        	}
	        }
		}
		
		/**
		 * A Packet contributes its members' subports, a Port (from the port menu) its own; other
		 * objects none.
		 */
		private ArrayList<BaseObject> getSubports(ArrayList<BaseObject> objects) {
			// Packets contribute getMySubports and ports contribute getSubports, in the order the
			// objects were given. Any other type contributes nothing.
			ArrayList<BaseObject> subports = new ArrayList<BaseObject>();
			for (int i=0; i<objects.size(); i++) {
				if (objects.get(i) instanceof Packet) {
                    subports.addAll(((Packet)objects.get(i)).getMySubports());
				}
				else if (objects.get(i) instanceof Port) {
					subports.addAll(((Port)objects.get(i)).getSubports());
				}
			}
	    	return subports;
		}
    }

    /**
     * Turns the locator beacon on for the given ports. BeaconOffAction is the same with false.
     */
    public static class BeaconOnAction extends AbstractAction {
    	ArrayList<Port> port = new ArrayList<Port>();
        
        public BeaconOnAction(Port p) { 
        	port.add(p);
        }
        
        public BeaconOnAction(ArrayList<Port> p) { 
        	 // The list constructor shares the caller's list, so later changes to it are seen when
        	 // execute runs.
        	 port = p;
        }
    	
		@Override
		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
    		SetBeaconCmd cmd = new SetBeaconCmd(GlobalVar.appMain);
    		cmd.Execute(port.toArray(new Port[port.size()]), true);
		}
    }
	
    public static class BeaconOffAction extends AbstractAction {
    	ArrayList<Port> port = new ArrayList<Port>();
        
        public BeaconOffAction(Port p) { 
        	port.add(p);
        }
        
        public BeaconOffAction(ArrayList<Port> p) { 
        	 port = p;
        }
    	
		@Override
		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
    		SetBeaconCmd cmd = new SetBeaconCmd(GlobalVar.appMain);
    		cmd.Execute(port.toArray(new Port[port.size()]), false);
		}
    }
	
    /**
     * Resets all ports on the given blades after one confirmation that covers the whole selection.
     */
    public static class ReconfigureHardwareAction extends AbstractAction {
    	ArrayList<Pim> blades = new ArrayList<Pim>();
        
        public ReconfigureHardwareAction(Pim p) { 
        	blades.add(p);
        }
        
        public ReconfigureHardwareAction(ArrayList<Pim> p) { 
        	blades = p;
        }
    	
		@Override
		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
            // Only a yes answer sends the command. Closing the dialog or answering no sends
            // nothing.
            if(JOptionPane.showConfirmDialog(GlobalVar.appMain, "<html>All ports on this blade will be affected by this command.<br>Do you want to continue?</p></html>", "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
	    		ReconfigHardwareCmd cmd = new ReconfigHardwareCmd(GlobalVar.appMain);
	    		cmd.Execute(blades.toArray(new Pim[blades.size()]), false);
            }
		}
    }
	
    /**
     * Resets the given ports directly, with no confirmation, unlike the blade version.
     */
    public static class ReconfigurePortHardwareAction extends AbstractAction {
    	ArrayList<Port> ports = new ArrayList<Port>();
        
        public ReconfigurePortHardwareAction(Port p) { 
        	ports.add(p);
        }
        
        public ReconfigurePortHardwareAction(ArrayList<Port> p) { 
        	ports = p;
        }
    	
		@Override
		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
    		ReconfigHardwareCmd cmd = new ReconfigHardwareCmd(GlobalVar.appMain);
    		cmd.Execute(ports.toArray(new Port[ports.size()]), false);
		}
    }


    /**
     * Opens the switch IP configuration dialog for one switch.
     */
    public static class SwitchIPConfigurationAction extends AbstractAction {

        Switch swi = null;

        public SwitchIPConfigurationAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            IPConfigDlg dlg = new IPConfigDlg(GlobalVar.appMain, true, swi);
            dlg.setVisible(true);
        }
    }
    /**
     * Opens the locked-ports dialog for one switch.
     */
    public static class DisplayLockedPortsAction extends AbstractAction {

        Switch swi = null;

        public DisplayLockedPortsAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            DisplayLockedPortsJDialog dlg = new DisplayLockedPortsJDialog(GlobalVar.appMain, swi, true);
            dlg.setVisible(true);
        }
    }
    
    /**
     * Arms alarms on the ports reached from the selection. Ports count as they are, subports as
     * their parent port, and ingress, egress and group objects through their port and subport
     * members.
     */
    public static class ArmAction extends AbstractAction {
    	ArrayList<BaseObject> sources = new ArrayList<BaseObject>();
        
        public ArmAction(BaseObject p) { 
        	sources.add(p);
        }
        
        public ArmAction(ArrayList<BaseObject> p) { 
        	sources = p;
        }

		@Override
		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
	    	// Duplicates are not removed, so a port reached twice, for example directly and
	    	// through a group, is sent twice.
	    	ArrayList<BaseObject> ports  = new ArrayList<BaseObject>();
	    	// member type 3 holds a Port, member type 51 a Subport
	    	for (int i=0; i<sources.size(); i++) {
	    		if (sources.get(i) instanceof Port)  
	    			ports.add(sources.get(i));
	    		else if (sources.get(i) instanceof Subport) {
	    			ports.add(GlobalVar.SystemData.getPort(
	    					((Subport)sources.get(i)).getParent()));
	    		} else if (sources.get(i) instanceof Ingress) {
	    			ArrayList<IngressMember> members = ((Ingress)sources.get(i)).getMembers();
	    			for (int j=0; j<members.size(); j++) {
	    				if (members.get(j).getMemberType() == BaseObject.OBJ_TYPE_PORT)
	    					ports.add((Port)members.get(j).getMemberObject());
	    				else if (members.get(j).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) {
	    					Port p = GlobalVar.SystemData.getPort(
	    							((Subport)members.get(j).getMemberObject()).getParent());
	    					ports.add(p);
	    				}
	    			}
	    		} else if (sources.get(i) instanceof Egress) {
	    			ArrayList<EgressMember> members = ((Egress)sources.get(i)).getMembers();
	    			for (int j=0; j<members.size(); j++) {
	    				if (members.get(j).getMemberType() == BaseObject.OBJ_TYPE_PORT)
	    					ports.add((Port)members.get(j).getMemberObject());
	    				else if (members.get(j).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) {
	    					Port p = GlobalVar.SystemData.getPort(
	    							((Subport)members.get(j).getMemberObject()).getParent());
	    					ports.add(p);
	    				}
	    			}
	    		} else if (sources.get(i) instanceof Group) {
	    			CopyOnWriteArrayList<GroupMember> members = ((Group)sources.get(i)).getMembers();
	    			for (int j=0; j<members.size(); j++) {
	    				if (members.get(j).getMemberType() == BaseObject.OBJ_TYPE_PORT)
	    					ports.add((Port)members.get(j).getMemberObject());
	    				else if (members.get(j).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT) {
	    					Port p = GlobalVar.SystemData.getPort(
	    							((Subport)members.get(j).getMemberObject()).getParent());
	    					ports.add(p);
	    				}
	    			}
	    		}
	    	}
	    	// Nothing is sent when the selection yields no port. The command gets 1 in the same
	    	// argument slot where DisarmAction passes 0.
	    	if (ports.size() > 0) {
	    		ArmCmd armcmd = new ArmCmd(GlobalVar.appMain, false, false);
	    		armcmd.execute(
		    		ports.toArray(new BaseObject[ports.size()]), 
		    		1, 0, "", 0);
	    	}
		}
    }


    /**
     * Disarms alarms on the same set of ports that ArmAction would collect, sending 0 where
     * ArmAction sends 1.
     */
    public static class DisarmAction extends AbstractAction
    {
        ArrayList<BaseObject> sources = new ArrayList<BaseObject>();
        public DisarmAction(BaseObject p)
        {
            sources.add(p);
        }
        public DisarmAction(ArrayList<BaseObject> p)
        {
            sources = p;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            ArrayList<BaseObject> ports = new ArrayList<BaseObject>();
            for(int i = 0; i < sources.size(); i++)
            {
                if(sources.get(i) instanceof Port)
                {
                    ports.add(sources.get(i));
                }
                else if(sources.get(i) instanceof Subport)
                {
                    ports.add(GlobalVar.SystemData.getPort(((Subport) sources.get(i)).getParent()));
                }
                else if(sources.get(i) instanceof Ingress)
                {
                    ArrayList<IngressMember> members = ((Ingress)sources.get(i)).getMembers();
                    for(int j = 0; j < members.size(); j++)
                    {
                        if(members.get(j).getMemberType() == BaseObject.OBJ_TYPE_PORT)
                            ports.add((Port) members.get(j).getMemberObject());
                        else if (members.get(j).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT)
                        {
                            Port p = GlobalVar.SystemData.getPort(((Subport)members.get(j).getMemberObject()).getParent());
                            ports.add(p);
                        }
                    }
                }
                else if(sources.get(i) instanceof Egress)
                {
                    ArrayList<EgressMember> members = ((Egress)sources.get(i)).getMembers();
                    for(int j = 0; j < members.size(); j++)
                    {
                        if(members.get(j).getMemberType() == BaseObject.OBJ_TYPE_PORT)
                            ports.add((Port) members.get(j).getMemberObject());
                        else if (members.get(j).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT)
                        {
                            Port p = GlobalVar.SystemData.getPort(((Subport)members.get(j).getMemberObject()).getParent());
                            ports.add(p);
                        }
                    }
                }
                else if(sources.get(i) instanceof Group)
                {
                    CopyOnWriteArrayList<GroupMember> members = ((Group)sources.get(i)).getMembers();
                    for(int j = 0; j < members.size(); j++)
                    {
                        if(members.get(j).getMemberType() == BaseObject.OBJ_TYPE_PORT)
                            ports.add((Port) members.get(j).getMemberObject());
                        else if (members.get(j).getMemberType() == BaseObject.OBJ_TYPE_SUBPORT)
                        {
                            Port p = GlobalVar.SystemData.getPort(((Subport)members.get(j).getMemberObject()).getParent());
                            ports.add(p);
                        }
                    }

                }
            }
            if(ports.size() > 0)
            {
                ArmCmd armcmd = new ArmCmd(GlobalVar.appMain,false,false);
                armcmd.execute(ports.toArray(new BaseObject[ports.size()]), 0, 0, "", 0);
            }
        }
    }

    /**
     * Enables only the Port entries of the selection. Subports, groups and other objects are
     * ignored, and nothing is sent if no port is left.
     */
    public static class EnablePortAction extends AbstractAction
    {
        ArrayList<BaseObject> sources = new ArrayList<BaseObject>();
        public EnablePortAction(BaseObject p)
        {
            sources.add(p);
        }
        public EnablePortAction(ArrayList<BaseObject> p)
        {
            sources = p;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            ArrayList<BaseObject> ports = new ArrayList<BaseObject>();
            for(int i = 0; i < sources.size(); i++)
            {
                if(sources.get(i) instanceof Port)
                {
                    ports.add(sources.get(i));
                }
            }
            if(ports.size() > 0)
            {
                EnablePortCmd cmd = new EnablePortCmd(GlobalVar.appMain, false, false);
                cmd.execute(ports.toArray(new BaseObject[ports.size()]), 1, 0, "", 0);
            }
        }
    }


    /**
     * Opens the frame for marking a bad path on a switch for the given ports.
     */
    public static class BadPathAction extends AbstractAction
    {
        Switch swi = null;
        ArrayList<Port> ports = new ArrayList<Port>();
        public BadPathAction(Port p, Switch s)
        {
            swi = s;
            ports.add(p);
        }
        public BadPathAction(ArrayList<Port> p, Switch s)
        {
            swi = s;
            ports = p;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            DiagMarkPathFrame dlg = new DiagMarkPathFrame(swi, ports);
            dlg.setVisible(true);
        }
    }


    /**
     * Rebuilds the Current Port Path tab for the given ports.
     */
    public static class CurrentPortPathAction extends AbstractAction
    {
        ArrayList<Port> ports = new ArrayList<Port>();
        public CurrentPortPathAction(Port p)
        {
            ports.add(p);
        }
        public CurrentPortPathAction(ArrayList<Port> p)
        {
            ports = p;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Current Port Path");

            // The old tab is removed before the empty check, so an empty port list closes the tab
            // and then shows the error.
            if(tabIndex != -1)
                GlobalVar.appMain.GPATabbedPane.remove(tabIndex);

            if(ports.isEmpty())
            {
                JOptionPane.showMessageDialog(GlobalVar.appMain, "No connected ports on blade!", "ERROR", JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                // The switch handle comes from the first port. The new panel is stored in
                // GlobalVar.DiagCurrPortPathPnl.
                GlobalVar.DiagCurrPortPathPnl = new DiagCurrPortPathPanel(ports.get(0).getSwitchHandle(), ports);
                GlobalVar.appMain.GPATabbedPane.addTab("Current Port Path",GlobalVar.DiagCurrPortPathPnl);
                GlobalVar.appMain.GPATabbedPane.setSelectedComponent(GlobalVar.DiagCurrPortPathPnl);
                GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(),GlobalImages.detectiveIcon16);
            }
        }
    }


    /**
     * Shows the eye pattern dialog for a blade back link or for a single port. The dialog is shown
     * only if goodEye reports true.
     */
    public static class EyePatternAction extends AbstractAction
    {
        BaseObject obj = null;

        public EyePatternAction(BaseObject o)
        {
            obj = o;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            if(obj instanceof Pim)
            {
                DiagEyeDlg dlg = null;
                // For a blade, the user types a back link number between the dialog's bounds 1 and
                // 96. An empty answer ends the action before the cursor changes.
                String link = GetNumberDlg.getNumber("Eye Pattern", "Please enter a back link", 1, 96);
                if(!link.isEmpty())
                {
                    // The hourglass cursor is set before the dialog is built and is not reset in
                    // this method.
                    GlobalVar.appMain.setCursor(GlobalVar.hourGlassCursor);
                    dlg = new DiagEyeDlg(((Pim)obj).getSwitchHandle(), ((Pim)obj).getAddress().getChassisNumber(),
                        ((Pim)obj).getAddress().getPimNumber(), Integer.parseInt(link));
                    if(dlg.goodEye())
                        dlg.setVisible(true);
                }
            }
            else if(obj instanceof Port)
            {
                DiagEyeDlg dlg = null;
                GlobalVar.appMain.setCursor(GlobalVar.hourGlassCursor);
                // A port needs no prompt, because its own port number is used as the last
                // argument.
                dlg = new DiagEyeDlg(((Port)obj).getSwitchHandle(), ((Port)obj).getAddress().getChassisNumber(),
                        ((Port)obj).getAddress().getPimNumber(), ((Port)obj).getAddress().getPortNumber());
                if(dlg.goodEye())
                    dlg.setVisible(true);
            }
        }
    }


    /**
     * Runs a diagnostics status command for one object, with the reference object passed to the
     * command's constructor.
     */
    public static class DiagnosticsStatusAction extends AbstractAction
    {
        BaseObject port = new BaseObject();
        Object reference = new Object();

        public DiagnosticsStatusAction(BaseObject p, Object ref)
        {
            port = p;
            reference = ref;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            DiagStatusCmd cmd = new DiagStatusCmd(reference);
            cmd.execute(port);
        }
    }

    /**
     * Starts a blade utilization query with a wait cursor. The cursor is not stopped here.
     */
    public static class Sb2UtilizationAction extends AbstractAction
    {
        Pim blade;
        Object reference = new Object();

        public Sb2UtilizationAction(Pim p, Object ref)
        {
            blade = p;
            reference = ref;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            CursorControl.startWaitCursor(GlobalVar.appMain);
            Sb2UtilizationCmd cmd = new Sb2UtilizationCmd(reference);
            cmd.execute(blade);
        }
    }

    /**
     * Queries the connections on one backplane link, given by switch handle and from/to slots.
     */
    public static class BackplaneConnectionsAction extends AbstractAction
    {
        BackplaneState backplane = null;
        Object reference = new Object();

        public BackplaneConnectionsAction(BaseObject bp, Object ref)
        {
            // The cast happens when the action is built, so a non-BackplaneState object fails at
            // that point. A null gives a null field, and execute then returns early.
            backplane = (BackplaneState)bp;
            reference = ref;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            if(backplane ==  null)
                return;
            BackplaneQueryCmd qCmd = new BackplaneQueryCmd(reference);
            qCmd.Execute(GlobalVar.serverHandle, backplane.getSwitchHandle(), backplane.getFromSlot(),
                    backplane.getToSlot());
        }
    }

    /**
     * Acknowledges the trunk alarms that the system alarm panel lists for one backplane, or warns
     * when there are none.
     */
    public static class ClearBackplaneStatusAction extends AbstractAction
    {
        BackplaneState backplane = null;
        Object reference = new Object();

        public ClearBackplaneStatusAction(BaseObject bp)
        {
            backplane = (BackplaneState)bp;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            if(backplane ==  null)
                return;

            boolean anyAlarmsAcked = false;

            ArrayList<Alarm> alarms = new ArrayList<>();

            // The backplane is passed to the same trunk-alarm lookup that AckxSLAlarmsAction uses
            // for xSL trunks.
            alarms.addAll( GlobalVar.appMain.getSystemAlmPanel().getTrunkAlarms( backplane ) );

            if( !alarms.isEmpty() )
            {
                anyAlarmsAcked = true;

                AckAlarmCmd almCmd= new AckAlarmCmd( GlobalVar.appMain, false, false, true );
                almCmd.execute( GlobalVar.serverHandle, alarms );
            }

            if( !anyAlarmsAcked )
            {
                JOptionPane.showMessageDialog( GlobalVar.appMain, "No events to acknowledge.",
                    "WARNING", JOptionPane.WARNING_MESSAGE );
            }
        }
    }


    /**
     * Starts input-port statistics on one backplane link, given by switch handle and slots.
     */
    public static class StartInputPortStatsAction extends AbstractAction
    {
        BackplaneState backplane = null;
        Object reference = new Object();

        public StartInputPortStatsAction(BaseObject bp, Object ref)
        {
            backplane = (BackplaneState)bp;
            reference = ref;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            if(backplane ==  null)
                return;
            StartBackplaneStatsCmd qCmd = new StartBackplaneStatsCmd(reference);
            qCmd.Execute(GlobalVar.serverHandle, backplane.getSwitchHandle(), backplane.getFromSlot(),
                    backplane.getToSlot());
        }
    }

    /**
     * Runs the diagnostics status command in the same way as DiagnosticsStatusAction.
     */
    public static class InternalDiagStatusAction extends AbstractAction
    {
        BaseObject port = new BaseObject();
        Object reference = new Object();

        public InternalDiagStatusAction(BaseObject p, Object ref)
        {
            port = p;
            reference = ref;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            DiagStatusCmd cmd = new DiagStatusCmd(reference);
            cmd.execute(port);
        }
    }


    /**
     * Runs the backplane query for one object and passes the dialog title to the command.
     */
    public static class QueryBackplaneAction extends AbstractAction
    {
        BaseObject obj = new BaseObject();
        Object reference = new Object();
        String dlgTitle = null;

        public QueryBackplaneAction(BaseObject o, Object ref, String title)
        {
            obj = o;
            reference = ref;
            dlgTitle = title;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            QueryBackplaneCmd cmd = new QueryBackplaneCmd(reference);
            cmd.Execute(obj, dlgTitle);
        }
    }

    /**
     * Runs the backplane usage query for one object and passes the dialog title to the command.
     */
    public static class QueryBackplaneUsageAction extends AbstractAction
    {
        BaseObject obj = new BaseObject();
        Object reference = new Object();
        String dlgTitle = null;

        public QueryBackplaneUsageAction(BaseObject o, Object ref, String title)
        {
            obj = o;
            reference = ref;
            dlgTitle = title;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            QueryBackplaneUsageCmd cmd = new QueryBackplaneUsageCmd(reference);
            cmd.Execute(obj, dlgTitle);
        }
    }


    /**
     * Moves each selected member one position up by sending a revised copy with the position
     * lowered by one. Each member gets its own revise command.
     */
    public static class MoveUpAction extends AbstractAction
    {
        ArrayList<BaseObject> members = new ArrayList<BaseObject>();
        MoveUpAction(BaseObject p)
        {
            this.members.add(p);
        }
        MoveUpAction(ArrayList<BaseObject> p)
        {
            this.members = p;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            for(int i = 0; i < members.size(); i++)
            {
                if(members.get(i) instanceof IngressMember)
                {
                    // A copy is revised, so the member object in the list keeps its old position
                    // until the server's update comes back.
                    IngressMember member = new IngressMember((IngressMember) members.get(i));
                    // Members already at position 0 are skipped. With positions 2 and 3 selected,
                    // the requests ask for 1 and 2, because each is worked out from the member's
                    // own stored position.
                    if(member.getPosition() > 0)
                    {
                        member.setPosition(member.getPosition() - 1);
                        // Only the ingress revise command is built with the packet manager panel
                        // and two flags. The other member types use a one-flag constructor.
                        IngressReviseMemberCmd cmd = new IngressReviseMemberCmd(GlobalVar.packetManagerPanel, false, false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof FilterMember)
                {
                    FilterMember member = new FilterMember((FilterMember) members.get(i));
                    if(member.getPosition() > 0)
                    {
                        member.setPosition(member.getPosition() - 1);
                        FilterReviseMemberCmd cmd = new FilterReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof StreamMember)
                {
                    StreamMember member = new StreamMember((StreamMember) members.get(i));
                    if(member.getPosition() > 0)
                    {
                        member.setPosition(member.getPosition() - 1);
                        StreamReviseMemberCmd cmd = new StreamReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof EgressMember)
                {
                    EgressMember member = new EgressMember((EgressMember) members.get(i));
                    if(member.getPosition() > 0)
                    {
                        member.setPosition(member.getPosition() - 1);
                        EgressReviseMemberCmd cmd = new EgressReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof GroupMember)
                {
                    GroupMember member = new GroupMember((GroupMember) members.get(i));
                    if(member.getPosition() > 0)
                    {
                        member.setPosition(member.getPosition() - 1);
                        GroupReviseMemberCmd cmd = new GroupReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
            }
        }
    }

    /**
     * Moves each selected member one position down by sending a revised copy with the position
     * raised by one, one command per member.
     */
    public static class MoveDownAction extends AbstractAction
    {
        ArrayList<BaseObject> members = new ArrayList<BaseObject>();
        MoveDownAction(BaseObject p)
        {
            this.members.add(p);
        }
        MoveDownAction(ArrayList<BaseObject> p)
        {
            this.members = p;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            for(int i = 0; i < members.size(); i++)
            {
                if(members.get(i) instanceof IngressMember)
                {
                    IngressMember member = new IngressMember((IngressMember) members.get(i));
                    // The only check is that the position is not negative. A member at position 4
                    // is sent with 5 whatever the list's length, and positions are not checked
                    // against each other.
                    if(member.getPosition() >= 0)
                    {
                        member.setPosition(member.getPosition() + 1);
                        IngressReviseMemberCmd cmd = new IngressReviseMemberCmd(GlobalVar.packetManagerPanel, false, false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof FilterMember)
                {
                    FilterMember member = new FilterMember((FilterMember) members.get(i));
                    if(member.getPosition() >= 0)
                    {
                        member.setPosition(member.getPosition() + 1);
                        FilterReviseMemberCmd cmd = new FilterReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof StreamMember)
                {
                    StreamMember member = new StreamMember((StreamMember) members.get(i));
                    if(member.getPosition() >= 0)
                    {
                        member.setPosition(member.getPosition() + 1);
                        StreamReviseMemberCmd cmd = new StreamReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof EgressMember)
                {
                    EgressMember member = new EgressMember((EgressMember) members.get(i));
                    if(member.getPosition() >= 0)
                    {
                        member.setPosition(member.getPosition() + 1);
                        EgressReviseMemberCmd cmd = new EgressReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
                else if(members.get(i) instanceof GroupMember)
                {
                    GroupMember member = new GroupMember((GroupMember) members.get(i));
                    if(member.getPosition() >= 0)
                    {
                        member.setPosition(member.getPosition() + 1);
                        GroupReviseMemberCmd cmd = new GroupReviseMemberCmd(false);
                        cmd.execute(GlobalVar.serverHandle, member, false);
                    }
                }
            }
        }
    }



    /**
     * Starts in-place renaming of the selected tree node. Nothing happens when the tree or its
     * selection is null.
     */
    public static class EditNodeAction extends AbstractAction
    {
        JTree tree = null;
        EditNodeAction(JTree t)
        {
            this.tree = t;
        }
        @Override
        public void actionPerformed(ActionEvent e)
        {
            execute();
        }
        public void execute()
        {
            if(tree != null)
            {
                TreePath path = tree.getSelectionPath();
                if(path != null)
                {
                    // The tree stays editable after this, because editability is switched on here
                    // and never switched off in this class.
                    tree.setEditable(true);
                    tree.startEditingAtPath(path);
                    // With this set, moving the selection away while editing stops the edit and
                    // keeps the changes, instead of cancelling them.
                    tree.setInvokesStopCellEditing(true);
                }
            }
        }
    }

    /**
     * Adds device ports to a device after asking how many. The count is capped so that the
     * device's total stays within 999.
     */
    public static class AddDevicePortsNodeAction extends AbstractAction
    {
        BaseObject object = null;

        AddDevicePortsNodeAction(BaseObject o)
        {
            object = o;
        }

        public void actionPerformed(ActionEvent e)
        {
            execute();
        }

        public void execute()
        {
            if ( object != null )
            {
                // calculate the max number of device ports that can be added
                Device dev = (Device)object;
                if ( dev.getMemberCount() == 999 )
                {
                    // max num device ports reached; bail!
                    JOptionPane.showMessageDialog(
                        GlobalVar.appMain,
                        "Maximum amount of device ports has been reached!",
                        "ERROR", JOptionPane.WARNING_MESSAGE );
                }
                else
                {
                    // bring up a dialog getting the number of device ports
                    // to add; show the total number of device ports as the
                    // maximum value.  The real max value has to have the
                    //current number of device ports added (e.g. if the
                    // current number of device ports is 100 and the max is
                    // 999, the max for the dialog entry is 899).
                    String numDevPorts = GetNumberDlg.getNumber(
                        "Add Device Ports",
                        "Number of device ports to add",
                        1, 999-dev.getMemberCount() );

                    // send the user's specified number of device ports
                    // to the server for updating the device
                    if ( !numDevPorts.isEmpty() )
                    {
                        DeviceAddDevicePortsCmd cmd = new DeviceAddDevicePortsCmd();
                        // The text returned by the number dialog is parsed as an integer and sent
                        // with the device's object id.
                        cmd.Execute( dev.getObjectId(), Integer.parseInt( numDevPorts ) );
                    }
                }
            }
        }
    }
    
    /**
     * Tells whether an object is part of an active connection. Ports and subports use their own
     * connected flags. Other kinds are checked against the connection associations of every
     * packet.
     */
    public static boolean isActiveConnection(BaseObject object)
    {
        if(object instanceof Port)
        {
            // Either the direct connected flag or the packet-connected flag is enough.
            if(((Port)object).isConnected() || ((Port)object).isPacketConnected())
                return true;
        }
        else if(object instanceof Subport)
        {
            if(((Subport)object).isConnected() || ((Subport)object).isPacketConnected())
                return true;
        }
        else if(object instanceof Ingress || object instanceof Egress || object instanceof Filter || object instanceof Impairment)
        {
            // Any association marked as a connection whose from or to id equals the object's id
            // counts, and the object's type is not compared. For example, a connection from id 7
            // to id 12 makes an object with id 12 active.
            ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
            for(int i = 0; i < packets.size(); i++)
            {
                ArrayList<PacketAssociation> associations = packets.get(i).getAssociations();
                for(int j = 0; j < associations.size(); j++)
                {
                    if(associations.get(j).isConnection() && (associations.get(j).getFromId() == object.getObjectId() || associations.get(j).getToId() == object.getObjectId()))
                        return true;
                }
            }
        }
        else if(object instanceof PacketDef)
        {
            // A packet definition counts as connected when a stream containing it has a generator
            // that is the source of a connection. Every generator found for each such stream is
            // collected.
            ArrayList<StreamGenerator> gens = GlobalVar.SystemData.getAllStreamGenearators();
            ArrayList<Stream> streams = GlobalVar.SystemData.getAllStreams();
            ArrayList<StreamGenerator> gensWithPacketDef = new ArrayList<StreamGenerator>();

            // A stream's membership is checked with the definition's id. Every generator whose
            // stream id matches one of those streams is collected.
            for(int x = 0; x < streams.size(); x++)
            {
                if(streams.get(x).isMember(((PacketDef)object).getObjectId()))
                {
                    for(int y = 0; y < gens.size(); y++)
                    {
                        if(gens.get(y).getStreamId() == streams.get(x).getObjectId())
                        {
                            gensWithPacketDef.add(gens.get(y));
                        }
                    }
                }
            }

            ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
            for(int i = 0; i < packets.size(); i++)
            {
                ArrayList<PacketAssociation> associations = packets.get(i).getAssociations();
                for(int j = 0; j < associations.size(); j++)
                {
                    for(int z = 0; z < gensWithPacketDef.size(); z++)
                    {
                        // Only the from side of each association is compared with the generators.
                        // A generator that appears only as a to end does not make the definition
                        // active.
                        if(associations.get(j).isConnection() && associations.get(j).getFromId() == gensWithPacketDef.get(z).getObjectId())
                            return true;
                    }
                }
            }
        }
        else if(object instanceof Stream)
        {
            // Streams use the same generator test as packet definitions, except the generators are
            // found directly by the stream's id.
            Stream stream = (Stream) object;
            ArrayList<StreamGenerator> gens = GlobalVar.SystemData.getAllStreamGenearators();
            ArrayList<StreamGenerator> gensWithStream = new ArrayList<StreamGenerator>();
            for(int y = 0; y < gens.size(); y++)
            {
                if(gens.get(y).getStreamId() == stream.getObjectId())
                    gensWithStream.add(gens.get(y));
            }

            ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
            for(int i = 0; i < packets.size(); i++)
            {
                ArrayList<PacketAssociation> associations = packets.get(i).getAssociations();
                for(int j = 0; j < associations.size(); j++)
                {
                    for(int z = 0; z < gensWithStream.size(); z++)
                    {
                        if(associations.get(j).isConnection() && associations.get(j).getFromId() == gensWithStream.get(z).getObjectId())
                            return true;
                    }
                }
            }
        }

        // Types not handled above, and handled types with no matching connection, are reported as
        // inactive.
        return false;
    }

	/**
	 * Builds an enabled "Remove" item that takes subports off the historical statistics panel.
	 */
	public static Action getRemoveUtilizationAction(ArrayList<Subport> sp) {
		return CreateAction("Remove",
				new RemoveUtilizationAction(sp),
				GlobalImages.removeIcon16, true);
	}

	/**
	 * Builds the switch Utilities menu. Which items appear depends on the switch model, external
	 * fabric mode and backplane blades, and the enabled flags come from the user's security bits
	 * and domain.
	 */
	public static JMenu getUtilitiesMenu(Switch swi) {
		JMenu utilitiesMenu = new JMenu("Utilities");
		// Reconcile and the clean and retrieve items are shown unless the switch is both in
		// external fabric mode and of model 7.
		if (!swi.isSfmProExternalFabricMode() || swi.getModel() != 7) {
			// Reconcile needs the port-add and clean-connections security bits, and the user must
			// be in domain 0.
			utilitiesMenu.add(getReconnectAction(swi,
					GlobalVar.userSecurity.checkPortSecurityBit(SecurityConstants.I_SECURITY_PORT_ADD) &&
					GlobalVar.userSecurity.checkSwitchSecurityBit(SecurityConstants.I_SECURITY_SWITCH_CLEAN_CONN) &&
					GlobalVar.currentUser.getDomain() == 0));
		}
		// Verify Connections is always added and always enabled, whatever the model or security.
		utilitiesMenu.add(getVerifyConnectionsAction(swi, true));
		if (!swi.isSfmProExternalFabricMode() || swi.getModel() != 7) {
			utilitiesMenu.addSeparator();
			utilitiesMenu.add(getCleanConnectionsAction(swi, GlobalVar.userSecurity.checkSwitchSecurityBit(SecurityConstants.I_SECURITY_SWITCH_CLEAN_CONN)
					&& GlobalVar.currentUser.getDomain() == 0));
			utilitiesMenu.add(getCleanConnectionsDBAction(swi, GlobalVar.userSecurity.checkSwitchSecurityBit(SecurityConstants.I_SECURITY_SWITCH_CLEAN_CONN)
					&& GlobalVar.currentUser.getDomain() == 0));
			utilitiesMenu.add(getRetrieveConnectionsAction(swi, GlobalVar.userSecurity.checkSwitchSecurityBit(SecurityConstants.I_SECURITY_SWITCH_RETRIEVE_CONN)
					&& GlobalVar.currentUser.getDomain() == 0));
		}

		// Switch blade specific connect items.
		if (swi.getModel() == 8 && swi.getNumBackPlaneBlades() != 0) {
			// Only a security level of exactly "Administrator" enables the SFM move and
			// maintenance items. Display SFM Connects is enabled for everyone.
			boolean is_admin = GlobalVar.currentUser.getSecurityLevel().equals("Administrator");
			utilitiesMenu.addSeparator();
			utilitiesMenu.add(getDisplayBcsmConnectsAction(swi, true));
			utilitiesMenu.add(getMoveBcsmConnectsAction(swi, is_admin));
			utilitiesMenu.addSeparator();
			utilitiesMenu.add(getBcsmShutdownAction(swi, is_admin));
			utilitiesMenu.add(getBcsmRebootAction(swi, is_admin));
			utilitiesMenu.add(getBcsmRestartAction(swi, is_admin));
		}

		return utilitiesMenu;
	}

	/*
	 * ===================================== CLASS ColdLoadAction
	 * =====================================
	 */
	public static class ColdLoadAction extends AbstractAction {
		/**
		 * Cold, tepid and warm load each send MaintLoadSwitchCmd with their own mode code, and
		 * only after the user answers yes.
		 */
		Switch swi = null;

		ColdLoadAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			String swiName = swi.getObjectName();
			String warning = "Cold mode has been selected for load. " +
					"Loading switch \" " + swiName + " \" " +
					"\nin cold mode will cause existing connections to be lost!" +
					"\nAre you sure you want to continue?";

			if (JOptionPane.showConfirmDialog(GlobalVar.appMain, warning, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MaintLoadSwitchCmd cmd = new MaintLoadSwitchCmd(GlobalVar.appMain, false, false);
				cmd.Execute(swi.getSwitchHandle(), 3);
			}
		}
	}

	/*
	 * ===================================== CLASS TepidLoadAction
	 * =====================================
	 */
	public static class TepidLoadAction extends AbstractAction {
		/**
		 * Tepid load asks for confirmation the same way as cold load and sends its own mode code.
		 */
		Switch swi = null;

		TepidLoadAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			String swiName = swi.getObjectName();
			String warning = "Tepid mode has been selected for load. " +
					"The intent of loading switch \" " + swiName + " \" " +
					"\nin tepid mode is that the SC will match the Server connections when complete if all the " +
					"\nboards are online. Offline boards may cause tepid load to fail. " +
					"\nAre you sure you want to continue?";

			if (JOptionPane.showConfirmDialog(GlobalVar.appMain, warning, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MaintLoadSwitchCmd cmd = new MaintLoadSwitchCmd(GlobalVar.appMain, false, false);
				cmd.Execute(swi.getSwitchHandle(), 2);
			}
		}
	}

	/*
	 * ===================================== CLASS WarmLoadAction
	 * =====================================
	 */
	public static class WarmLoadAction extends AbstractAction {
		/**
		 * Warm load asks for confirmation the same way as cold load and sends its own mode code.
		 */
		Switch swi = null;

		WarmLoadAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			String swiName = swi.getObjectName();
			String warning = "Warm mode has been selected for loading switch \" " +
					swiName + " \". " +
					"\nAre you sure you want to continue?";

			if (JOptionPane.showConfirmDialog(GlobalVar.appMain, warning, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MaintLoadSwitchCmd cmd = new MaintLoadSwitchCmd(GlobalVar.appMain, false, false);
				cmd.Execute(swi.getSwitchHandle(), 1);
			}
		}
	}

	/**
	 * Starts switch communication with no confirmation, passing the switch's auto-discrepancy flag
	 * and port prefix.
	 */
	public static class StartSwitchAction extends AbstractAction {
		Switch swi = null;

		StartSwitchAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			MaintStartSwitchCmd cmd = new MaintStartSwitchCmd(GlobalVar.appMain, false, false);
			cmd.Execute(swi.getSwitchHandle(), swi.isAutoDiscrepancyOn(), swi.getPortPrefix());
		}
	}

	/**
	 * Stops server-to-controller communication after a yes answer.
	 */
	public static class StopSwitchAction extends AbstractAction {
		Switch swi = null;

		StopSwitchAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			String strBuf = "This action will cause the communications between \n" +
					"the Server and the Switch Controller to be stopped.  " +
					"\nAre you sure you want to continue?";

			if (JOptionPane.showConfirmDialog(GlobalVar.appMain, strBuf, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MaintStopSwitchCmd cmd = new MaintStopSwitchCmd(GlobalVar.appMain, false, false);
				cmd.Execute(swi.getSwitchHandle(), true);
			}
		}
	}

	/**
	 * Rebuilds the server's connection records for the switch from its controller after a yes
	 * answer.
	 */
	public static class RetrieveConnectionsAction extends AbstractAction {
		Switch swi = null;

		RetrieveConnectionsAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			String strBuf2 = "This will clear connections in the Server database for this switch and " +
					"\nreestablish ALL its connections according to the controller's information. " +
					"\nAre you sure you want to continue?";

			if (JOptionPane.showConfirmDialog(GlobalVar.appMain, strBuf2, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MaintRetrieveConnCmd cmd = new MaintRetrieveConnCmd(GlobalVar.appMain, false, false);
				cmd.Execute(swi.getSwitchHandle());
			}
		}
	}

	/**
	 * Clean Connections and its DB-only variant send the same command and differ only in the
	 * database-only flag.
	 */
	public static class CleanConnectionsAction extends AbstractAction {
		Switch swi = null;

		CleanConnectionsAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			// put up warning
			String strBuf = "The connections in the server database " +
					"\nand the controllers will be disconnected. " +
					"\nThis action may take several minutes. " +
					"\nAre you sure you want to continue?";

			if (JOptionPane.showConfirmDialog(GlobalVar.appMain, strBuf, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MaintCleanConnCmd cmd = new MaintCleanConnCmd(GlobalVar.appMain, false, false);
				cmd.Execute(swi.getSwitchHandle(), false);  // dbOnly = false
			}
		}
	}

	public static class CleanConnectionsDBAction extends AbstractAction {
		Switch swi = null;

		CleanConnectionsDBAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			String strBuf = "This action will cause the connections in the server database to be " +
					"\ndisconnected. All connections at the controllers will remain intact. " +
					"\nAre you sure you want to continue?";

			if (JOptionPane.showConfirmDialog(GlobalVar.appMain, strBuf, "QUESTION", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				MaintCleanConnCmd cmd = new MaintCleanConnCmd(GlobalVar.appMain, false, false);
				cmd.Execute(swi.getSwitchHandle(), true);   // dbOnly = true
			}
		}
	}

	/**
	 * Verifies connections with no confirmation, passing the switch handle and type.
	 */
	public static class VerifyConnectionsAction extends AbstractAction {
		Switch swi = null;

		VerifyConnectionsAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			MaintVerifyConnCmd cmd = new MaintVerifyConnCmd(GlobalVar.appMain, false, false);
			cmd.Execute(swi.getSwitchHandle(), swi.getType());
		}
	}
    /**
     * The display and move actions for MCM and CSSM all open MaintMoveMcmConnDlg. The flag is true
     * for display and false for move.
     */
    public static class DisplayMcmConnectsAction extends AbstractAction {

        Switch swi = null;

        DisplayMcmConnectsAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, true);
            dlg.setVisible(true);
        }
    }
    public static class MoveMcmConnectsAction extends AbstractAction {

        Switch swi = null;

        MoveMcmConnectsAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, false);
            dlg.setVisible(true);
        }
    }

    public static class DisplayCssmConnectsAction extends AbstractAction {

        Switch swi = null;

        DisplayCssmConnectsAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, true);
            dlg.setVisible(true);
        }
    }

    public static class MoveCssmConnectsAction extends AbstractAction {

        Switch swi = null;

        MoveCssmConnectsAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, false);
            dlg.setVisible(true);
        }
    }

    /**
     * With no blade given, the SFM display opens the shared connects dialog. With a blade, the
     * connects command runs directly for that blade.
     */
    public static class DisplayBcsmConnectsAction extends AbstractAction {

        Switch swi = null;
        Pim bcsm = null;

        DisplayBcsmConnectsAction(Switch s) {
            super();
            swi = s;
        }

        DisplayBcsmConnectsAction(Switch s, Pim p) {
            super();
            swi = s;
            bcsm = p;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            if (bcsm == null) {
                MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, true);
                dlg.setVisible(true);
            } else {
                // display connects directly for an explicit BCSM
                MaintDisplayMcmConnectsCmd cmd = new MaintDisplayMcmConnectsCmd(GlobalVar.appMain, true, true);
                // The blade number sent is the PIM number minus 12. For example, PIM 14 is sent as
                // 2, the same offset used to name SFM blades in GracefulBladeShutdownAction.
                cmd.Execute(swi.getSwitchHandle(), bcsm.getAddress().getChassisNumber(),
                        bcsm.getAddress().getPimNumber() - 12, "SFM");
            }
        }
    }

	/**
	 * Moves SFM connects, through the dialog when no blade is given, or directly for one blade
	 * after a warning.
	 */
	public static class MoveBcsmConnectsAction extends AbstractAction {
		Switch swi = null;
		Pim bcsm = null;

		MoveBcsmConnectsAction(Switch s) {
			swi = s;
		}

		MoveBcsmConnectsAction(Switch s, Pim p) {
			swi = s;
			bcsm = p;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			if (bcsm == null) {
				MaintMoveMcmConnDlg dlg = new MaintMoveMcmConnDlg(swi, false);
				dlg.setVisible(true);
			} else {
				// put up warning
				String strMsg = "<html><p>Moving connects will temporarily disrupt connections on the blade." +
						"<p>Are you sure you want to continue?</html>";
				int confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain, strMsg, "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				if (confirm == JOptionPane.YES_OPTION) {
					CursorControl.startWaitCursor(GlobalVar.appMain);
					// The action itself is passed as the command's reference object. The wait
					// cursor is started and not stopped here.
					MaintMoveMcmConnectsCmd cmd = new MaintMoveMcmConnectsCmd(this, true, true);
					cmd.Execute(swi.getSwitchHandle(),
							bcsm.getAddress().getChassisNumber(),
							bcsm.getAddress().getPimNumber() - 12,
							"SFM");
				}
			}
		}
	}

	/**
	 * Sends the same move-connects command and blade arguments as MoveBcsmConnectsAction, but with
	 * no confirmation and no wait cursor.
	 */
	public static class EnableBcsmAlarmsAction extends AbstractAction {
		Switch swi = null;
		Pim bcsm = null;

		EnableBcsmAlarmsAction(Switch s, Pim p) {
			swi = s;
			bcsm = p;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			MaintMoveMcmConnectsCmd cmd = new MaintMoveMcmConnectsCmd(this, true, true);
			cmd.Execute(swi.getSwitchHandle(),
					bcsm.getAddress().getChassisNumber(),
					bcsm.getAddress().getPimNumber() - 12,
					"SFM");
		}
	}

    /**
     * Opens the SFM maintenance dialog with the action code given when the action was built. The
     * factories use 0, 1 and 2 for shutdown, reboot and restart.
     */
    public static class MaintBcsmAction extends AbstractAction {

        Switch swi = null;
        int action = 0;

        MaintBcsmAction(Switch s, int a) {
            super();
            swi = s;
            action = a;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            MaintBcsmDialog dlg = new MaintBcsmDialog(swi, action);
            dlg.setVisible(true);
        }
    }

	/**
	 * Opens the date/time dialog for the switch.
	 */
	public static class SetDateTimeAction extends AbstractAction {
		Switch swi = null;

		SetDateTimeAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			SetDateTimeDialog dialog = new SetDateTimeDialog(swi);
			dialog.setVisible(true);
		}
	}
    /**
     * Acknowledges all alarms of one switch. The system-event version passes 1 and the port-event
     * version 0, with a one-element array holding the switch's text.
     */
    public static class AcknowledgeSystemEventsAction extends AbstractAction {

        Switch swi = null;

        AcknowledgeSystemEventsAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            String[] switch_name = {swi.toString()};
            AckAllAlarmsCmd almCmd = new AckAllAlarmsCmd(GlobalVar.appMain);
            almCmd.execute(1, switch_name);
        }
    }
    public static class AcknowledgePortEventsAction extends AbstractAction {

        Switch swi = null;

        AcknowledgePortEventsAction(Switch s) {
            super();
            swi = s;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            execute();
        }

        public void execute() {
            String[] switch_name = {swi.toString()};
            AckAllAlarmsCmd almCmd = new AckAllAlarmsCmd(GlobalVar.appMain);
            almCmd.execute(0, switch_name);
        }
    }

	/**
	 * Shuts down or reboots a whole switch after a warning. The switch version and the test-stream
	 * flag decide which warning text is shown.
	 */
	public static class GracefulSwitchShutdownAction extends AbstractAction {
		Switch swi = null;

		GracefulSwitchShutdownAction(Switch s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			int confirm;
			// Switches at or above version 0x03020200, when not in test-stream mode, get the
			// reboot warning. All others get the power-off warning.
			if (swi.getVersion() >= 0x03020200 && !GlobalVar.isTestStream) {
				confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
						"<html><p>Rebooting the switch will cause all connections to drop for a few minutes." +
								"<p><p>Are you sure you want to reboot this switch?</html>",
						"WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			} else {
				confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
						"<html><p>Shutting down the switch will put all blades in the system in a power-off state. " +
								"<p> To bring the switch up again will require a power-cycle. " +
								"<p><p>Are you sure you want to shut down this switch?</html>",
						"WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			}
			if (confirm == JOptionPane.YES_OPTION) {
				SwiShutDownCmd cmd = new SwiShutDownCmd(GlobalVar.appMain);
				// The same command with 0 and 0 is sent in both cases. Only the wording the user
				// sees differs.
				cmd.Execute(swi.getSwitchHandle(), 0, 0);
			}
		}
	}

	/**
	 * Shuts down, reboots or restarts the software of each selected blade, asking once per blade.
	 * The active controller, if selected, is handled last.
	 */
	public static class GracefulBladeShutdownAction extends AbstractAction {
		ArrayList<BaseObject> blades = new ArrayList<BaseObject>();
		int action = 0;

		GracefulBladeShutdownAction(BaseObject p, int a) {
			blades.add(p);
			action = a;
		}

		GracefulBladeShutdownAction(ArrayList<BaseObject> p, int a) {
			blades.addAll(p);
			action = a;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {

			// Move the active controller, if any, to the end so it is handled last.
			for (BaseObject baseObject : blades) {
				Pim blade = (Pim) baseObject;
				if (blade.isActive()) {
					blades.remove(baseObject);
					blades.add(blade);
					break;
				}
			}

			for (BaseObject baseObject : blades) {
				Pim blade = (Pim) baseObject;
				// Blade names use the PIM number. PIM 5 becomes "Blade 1.5", and PIM 14 becomes
				// "SFM 1.2", because numbers above 12 are shown minus 12 with the SFM prefix.
				String bladeName = "Blade 1." + blade.getAddress().getPimNumber();
				if (blade.getAddress().getPimNumber() > 12)
					bladeName = "SFM 1." + (blade.getAddress().getPimNumber() - 12);

				String strMsg;
				// Action 0 is shutdown, with an extra red notice for the active controller. Action
				// 1 is reboot, and any other value is a software restart.
				if (action == 0) {
					if (blade.isActive()) {
						strMsg = "<html> <p>Shutting down a blade puts it in a power-off state." +
								"<p>To bring it up again requires a power-cycle. " +
								"<p> <p style=color:#ff0000>" + bladeName + " is the ACTIVE CONTROLLER." +
								"</p><p><p>Are you sure you want to shut it down?</html>";
					} else {
						strMsg = "<html> <p>Shutting down a blade puts it in a power-off state." +
								"<p>To bring it up again requires a power-cycle. " +
								"<p>Are you sure you want to shut down " + bladeName + "?</html>";
					}
				} else if (action == 1) {
					strMsg = "<html> <p>Rebooting a blade may cause some connections to drop for few minutes." +
							"<p>Are you sure you want to reboot " + bladeName + "?</html>";
				} else {
					strMsg = "<html> <p>Restarting a blade's software will cause the blade to go offline for a few minutes." +
							"<p>Are you sure you want to restart the software on " + bladeName + "?</html>";
				}
				// Each blade is asked about on its own. Declining one blade skips only that blade,
				// and the loop goes on to the next.
				int confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain, strMsg, "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				if (confirm == JOptionPane.YES_OPTION) {
					String statMsg;
					if (action == 0)
						statMsg = "Please wait while " + bladeName + " is shutdown....";
					else if (action == 1)
						statMsg = "Please wait while " + bladeName + " is rebooted....";
					else statMsg = "Please wait while " + bladeName + " software is restarted....";
					GlobalVar.appMain.statusBar2Write(statMsg, GlobalImages.workingGif);
					// The global restart flag is set for each blade the user confirms, just before
					// its command is sent.
					GlobalVar.restartInProgress = true;
					SwiShutDownCmd cmd = new SwiShutDownCmd(GlobalVar.appMain);
					cmd.Execute(blade.getSwitchHandle(), blade.getAddress().getChassisNumber(), blade.getAddress().getPimNumber(), action);
				}
			}
		}
	}

	/**
	 * Deletes each selected switch after its own question. The warning grows stronger when the
	 * switch still has blades, or blades and ports, defined.
	 */
	public static class DeleteSwitchAction extends AbstractAction {
		ArrayList<BaseObject> swi = new ArrayList<BaseObject>();

		DeleteSwitchAction(Switch s) {
			swi.add(s);
		}

		DeleteSwitchAction(ArrayList<BaseObject> s) {
			swi = s;
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			for (BaseObject sw : swi) {
				ArrayList<Pim> pims = GlobalVar.SystemData.getAllDefinedPims(sw.getSwitchHandle());
				ArrayList<Port> ports = GlobalVar.SystemData.getAllDefinedPorts(sw.getSwitchHandle());
				int confirm;
				// The wording depends on null tests of the two lookups. Ports alone, with the
				// blade lookup null, get only the plain question.
				if (pims != null && ports != null)
					confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
							"<html><p style=color:#ff0000>There are both BLADES and PORTS defined on this switch." +
									"<p style=color:#ff0000>Are you SURE you want to delete this switch?</p></html>?",
							"WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				else if (pims != null)
					confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
							"<html><p style=color:#ff0000>There are BLADES defined on this switch." +
									"<p style=color:#ff0000>Are you SURE you want to delete this switch?</p></html>",
							"WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
				else confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
						"Are you sure you want to delete this switch?",
						"QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (confirm == JOptionPane.YES_OPTION) {
					GlobalVar.appMain.statusBar2Write("Please wait while switch is deleted....",
							GlobalImages.workingGif);
					SwiDelSwitchCmd cmd = new SwiDelSwitchCmd(GlobalVar.appMain);
					cmd.Execute(sw.getSwitchHandle(), sw.getObjectName(), false);
				}
			}
		}
	}

	/**
	 * Builds an enabled "Abort" item around AbortAction, whose execute body is empty.
	 */
	public static Action getAbortAction() {
		return CreateAction("Abort",
				new AbortAction(), null, true);
	}

	public static class AbortAction
			extends AbstractAction {


		AbortAction() {

		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {

		}
	}

	public static Action getUpdateSwitchesAction(Switch sw) {
		return CreateAction("Update",
				new UpdateSwitchesAction(sw), null, true);
	}

	public static Action getUpdateSwitchesAction(ArrayList<Switch> sw) {
		return CreateAction("Update",
				new UpdateSwitchesAction(sw), null, true);
	}

	/**
	 * Opens the switch update wizard for a copy of the given switches.
	 */
	public static class UpdateSwitchesAction extends AbstractAction {
		ArrayList<Switch> swi = new ArrayList<Switch>();

		UpdateSwitchesAction(Switch s) {
			swi.add(s);
		}

		UpdateSwitchesAction(ArrayList<Switch> s) {
			swi.addAll(s);
		}

		public void actionPerformed(ActionEvent e) {
			execute();
		}

		public void execute() {
			new UpdateSwitchWizard(swi);
		}
	}

    /**
     * The label is "Graceful Reboot" under the same version and test-stream test that
     * GracefulSwitchShutdownAction uses. 0x3020200 and 0x03020200 are the same value, so the label
     * and the warning text match.
     */
    public static Action getGracefulSwitchShutdownAction(Switch swi, boolean active) {
        String strShutdownType = "Graceful Shutdown";
        if (swi.getVersion() >= 0x3020200)
        {
            if (!GlobalVar.isTestStream)
            {
                strShutdownType = "Graceful Reboot";
            }
        }
        return CreateAction(strShutdownType, new GracefulSwitchShutdownAction(swi), GlobalImages.powerOffIcon16, active);
    }

    public static Action getDeleteSwitchAction(Switch swi, boolean active) {
        return CreateAction("Delete", new DeleteSwitchAction(swi), GlobalImages.deleteIcon16, active);
    }

    public static Action getDeleteSwitchAction(ArrayList<BaseObject> swi, boolean active) {
        return CreateAction("Delete", new DeleteSwitchAction(swi), GlobalImages.deleteIcon16, active);
    }

    public static Action getSwitchIPConfigurationAction(Switch swi, boolean active) {
        return CreateAction("Switch IP Configuration", new SwitchIPConfigurationAction(swi), null, active);
    }

    /**
     * Blade shutdown, reboot and restart factories build the same action class with action codes
     * 0, 1 and 2.
     */
    public static Action getGracefulBladeShutdownAction(BaseObject p, boolean active) {
        return CreateAction("Graceful Shutdown", new GracefulBladeShutdownAction(p, 0), GlobalImages.powerOffIcon16, active);
    }

    public static Action getGracefulBladeShutdownAction(ArrayList<BaseObject> p, boolean active) {
        return CreateAction("Graceful Shutdown", new GracefulBladeShutdownAction(p, 0), GlobalImages.powerOffIcon16, active);
    }

    public static Action getGracefulBladeRebootAction(BaseObject p, boolean active) {
        return CreateAction("Graceful Reboot", new GracefulBladeShutdownAction(p, 1), null, active);
    }

    public static Action getGracefulBladeRebootAction(ArrayList<BaseObject> p, boolean active) {
        return CreateAction("Graceful Reboot", new GracefulBladeShutdownAction(p, 1), null, active);
    }

    /**
     * The restart label names TestStream when the global test-stream flag is set, and PFS
     * otherwise.
     */
    public static Action getGracefulBladeRestartAction(BaseObject p, boolean active) {
        String product;
        if (GlobalVar.isTestStream) {
            product = "TestStream";
        } else {
            product = "PFS";
        }

        return CreateAction("Restart " + product + " Software", new GracefulBladeShutdownAction(p, 2), null, active);
    }

    public static Action getGracefulBladeRestartAction(ArrayList<BaseObject> p, boolean active) {
        String product;
        if (GlobalVar.isTestStream) {
            product = "TestStream";
        } else {
            product = "PFS";
        }
        return CreateAction("Restart " + product + " Software", new GracefulBladeShutdownAction(p, 2), null, active);
    }

    public static Action getDisplayLockedPortsAction(Switch swi, boolean active) {
        return CreateAction("Locked Ports", new DisplayLockedPortsAction(swi), PortConstants.portLockedIcon16, active);
    }

    /**
     * The list version uses the connected-port icon, while the single-switch version further down
     * has no icon.
     */
    public static Action getReconnectAction(ArrayList<BaseObject> swi, boolean active) {
        return CreateAction("Reconcile Port Connectivity", new ReconnectAction(swi), PortConstants.portConnectedIcon16, active);
    }

    public static Action getAcknowledgeSystemEventsAction(Switch swi, boolean active) {
        return CreateAction("Ack System Events", new AcknowledgeSystemEventsAction(swi), null, active);
    }

    public static Action getAcknowledgePortEventsAction(Switch swi, boolean active) {
        return CreateAction("Ack Port Events", new AcknowledgePortEventsAction(swi), null, active);
    }

    public static Action getDisplayMcmConnectsAction(Switch swi, boolean active) {
        return CreateAction("Display MCM Connects", new DisplayMcmConnectsAction(swi), null, active);
    }

    public static Action getMoveMcmConnectsAction(Switch swi, boolean active) {
        return CreateAction("Move MCM Connects", new MoveMcmConnectsAction(swi), null, active);
    }

    public static Action getDisplayCssmConnectsAction(Switch swi, boolean active) {
        return CreateAction("Display CSSM Connects", new DisplayCssmConnectsAction(swi), null, active);
    }

    public static Action getMoveCssmConnectsAction(Switch swi, boolean active) {
        return CreateAction("Move CSSM Connects", new MoveCssmConnectsAction(swi), null, active);
    }

    public static Action getDisplayBcsmConnectsAction(Switch swi, boolean active) {
        return CreateAction("Display SFM Connects", new DisplayBcsmConnectsAction(swi), null, active);
    }

    public static Action getDisplayBcsmConnectsAction(Switch swi, Pim bcsm, boolean active) {
        return CreateAction("Display SFM Connects", new DisplayBcsmConnectsAction(swi, bcsm), null, active);
    }

    public static Action getMoveBcsmConnectsAction(Switch swi, boolean active) {
        return CreateAction("Move SFM Connects", new MoveBcsmConnectsAction(swi), null, active);
    }

    public static Action getMoveBcsmConnectsAction(Switch swi, Pim bcsm, boolean active) {
        return CreateAction("Move SFM Connects", new MoveBcsmConnectsAction(swi, bcsm), null, active);
    }

    public static Action getEnableBcsmAlarmAction(Switch swi, Pim bcsm, boolean active) {
        return CreateAction("Enable SFM Alarms", new EnableBcsmAlarmsAction(swi, bcsm), null, active);
    }

    public static Action getBcsmShutdownAction(Switch swi, boolean active) {
        return CreateAction("Graceful Shutdown SFM", new MaintBcsmAction(swi, 0), null, active);
    }

    public static Action getBcsmRebootAction(Switch swi, boolean active) {
        return CreateAction("Graceful Reboot SFM", new MaintBcsmAction(swi, 1), null, active);
    }

    public static Action getBcsmRestartAction(Switch swi, boolean active) {
        return CreateAction("Restart SFM Software", new MaintBcsmAction(swi, 2), null, active);
    }

    public static Action getVerifyConnectionsAction(Switch swi, boolean active) {
        return CreateAction("Verify Connections", new VerifyConnectionsAction(swi), null, active);
    }

    public static Action getRetrieveConnectionsAction(Switch swi, boolean active) {
        return CreateAction("Retrieve Connections", new RetrieveConnectionsAction(swi), null, active);
    }

    public static Action getReconnectAction(Switch swi, boolean active) {
        return CreateAction("Reconcile Port Connectivity", new ReconnectAction(swi), null, active);
    }

    public static Action getCleanConnectionsAction(Switch swi, boolean active) {
        return CreateAction("Clean Connections", new CleanConnectionsAction(swi), null, active);
    }

    public static Action getCleanConnectionsDBAction(Switch swi, boolean active) {
        return CreateAction("Clean Connections (DB Only)", new CleanConnectionsDBAction(swi), null, active);
    }

    /**
     * Builds the Communication menu with Start and Stop, each enabled by its own switch security
     * bit.
     */
    public static JMenu getCommunicationMenu(Switch swi) {
        JMenu communicationMenu = new JMenu("Communication");
        communicationMenu.add(getStartSwitchAction(swi, GlobalVar.userSecurity.checkSwitchSecurityBit(SecurityConstants.I_SECURITY_SWITCH_START)));
        communicationMenu.add(getStopSwitchAction(swi, GlobalVar.userSecurity.checkSwitchSecurityBit(SecurityConstants.I_SECURITY_SWITCH_STOP)));
        return communicationMenu;
    }

    public static Action getColdLoadAction(Switch swi, boolean active) {
        return CreateAction("Cold Load", new ColdLoadAction(swi), null, active);
    }

    public static Action getTepidLoadAction(Switch swi, boolean active) {
        return CreateAction("Tepid Load", new TepidLoadAction(swi), null, active);
    }

    public static Action getWarmLoadAction(Switch swi, boolean active) {
        return CreateAction("Warm Load", new WarmLoadAction(swi), null, active);
    }

    public static Action getStartSwitchAction(Switch swi, boolean active) {
        return CreateAction("Start", new StartSwitchAction(swi), null, active);
    }

    public static Action getStopSwitchAction(Switch swi, boolean active) {
        return CreateAction("Stop", new StopSwitchAction(swi), null, active);
    }

    public static Action getSetDateTimeAction(Switch swi, boolean active) {
        return CreateAction("Set Server Date/Time", new SetDateTimeAction(swi), GlobalImages.Schedule16, active);
    }

    public static Action getEyePatternAction(BaseObject obj, boolean active) {
        return CreateAction("Eye Pattern", new EyePatternAction(obj), GlobalImages.eye, active);
    }

    public static Action getCurrentPortPathAction(Port p, boolean active) {
        return CreateAction("Current Port Path", new CurrentPortPathAction(p), null, active);
    }

    public static Action getCurrentPortPathAction(ArrayList<Port> p, boolean active) {
        return CreateAction("Current Port Path", new CurrentPortPathAction(p), null, active);
    }

    public static Action getMarkBadPathAction(ArrayList<Port> p, Switch s, boolean active) {
        return CreateAction("Mark Bad Path", new BadPathAction(p, s), null, active);
    }

    public static Action getArmAlarmAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Arm Alarm", new ArmAction(objects), null, active);
    }

    public static Action getDisarmAlarmAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Disarm Alarm", new DisarmAction(objects), null, active);
    }

    /**
     * The wildcard list is copied into a new ArrayList<BaseObject>, so the action keeps its own
     * list.
     */
    public static Action getEnablePortAction(ArrayList<? extends BaseObject> objects, boolean active) {
        return CreateAction("Enable", new EnablePortAction(new ArrayList<BaseObject>(objects)), null, active);
    }

    public static Action getViewRealTimeStatisticsAction(BaseObject objects, boolean active) {
        return CreateAction("View Statistics", new ViewRealTimeStatisticsAction(objects), GlobalImages.dashboardIcon16, active);
    }

    public static Action getMoveUpAction(BaseObject o, boolean active) {
        return CreateAction("Move Up", new MoveUpAction(o), GlobalImages.upArrowIcon16, active);
    }

    public static Action getMoveDownAction(BaseObject o, boolean active) {
        return CreateAction("Move Down", new MoveDownAction(o), GlobalImages.downArrowIcon16, active);
    }

    public static Action getSetBeaconOnAction(Port p, boolean active) {
        return CreateAction("Set Beacon On", new BeaconOnAction(p), GlobalImages.BeaconOn16, active);
    }

    public static Action getSetBeaconOnAction(ArrayList<Port> p, boolean active) {
        return CreateAction("Set Beacon On", new BeaconOnAction(p), GlobalImages.BeaconOn16, active);
    }

    public static Action getSetBeaconOffAction(Port p, boolean active) {
        return CreateAction("Set Beacon Off", new BeaconOffAction(p), GlobalImages.BeaconOff16, active);
    }

    public static Action getSetBeaconOffAction(ArrayList<Port> p, boolean active) {
        return CreateAction("Set Beacon Off", new BeaconOffAction(p), GlobalImages.BeaconOff16, active);
    }

    public static Action getReconfigureHardwareAction(ArrayList<Pim> p, boolean active) {
        return CreateAction("Reset Ports", new ReconfigureHardwareAction(p), GlobalImages.redo_icon, active);
    }

    public static Action getReconfigurePortHardwareAction(ArrayList<Port> p, boolean active) {
        return CreateAction("Reset Ports", new ReconfigurePortHardwareAction(p), GlobalImages.redo_icon, active);
    }

    public static Action getDiagnosticsStatusAction(BaseObject p, Object ref, boolean active) {
        return CreateAction("Diagnostics Status", new DiagnosticsStatusAction(p, ref), null, active);
    }

    public static Action getSb2UtilizationAction(Pim p, Object ref, boolean active) {
        return CreateAction("Blade Utilization", new Sb2UtilizationAction(p, ref), null, active);
    }

    public static Action getBackplaneConnectionsAction(BackplaneState bp, Object ref, boolean active) {
        return CreateAction("Show Connections", new BackplaneConnectionsAction(bp, ref), null, active);
    }

    public static Action getClearBackplaneStatusAction(BackplaneState bp, Object ref, boolean active) {
        return CreateAction("Acknowledge Events", new ClearBackplaneStatusAction(bp), GlobalImages.alarm_icon, active);
    }

    public static Action getStartInputPortStatsAction(BackplaneState bp, Object ref, boolean active) {
        return CreateAction("Start Input Port Statistics", new StartInputPortStatsAction(bp, ref), GlobalImages.statistics16, active);
    }

    public static Action getQueryBackplaneAction(BaseObject p, Object ref, String title, boolean active) {
        return CreateAction("Switch Fabric Status", new QueryBackplaneAction(p, ref, title), null, active);
    }

    public static Action getQueryBackplaneUsageAction(BaseObject p, Object ref, String title, boolean active) {
        return CreateAction("Backplane Usage & Availability", new QueryBackplaneUsageAction(p, ref, title), null, active);
    }

    public static Action getAckAlarmAction(BaseObject object, boolean active) {
        return CreateAction("Acknowledge Events", new AckAlarmAction(object), GlobalImages.alarm_icon, active);
    }

    public static Action getAckAlarmAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Acknowledge Events", new AckAlarmAction(objects), GlobalImages.alarm_icon, active);
    }

    /**
     * The label names the kind of object. An unknown type code gives the plain label "New", and
     * running it does nothing.
     */
    public static Action getNewAction(int type, boolean active) {
        String tag = "New";
        if (type == BaseObject.OBJ_TYPE_EGRESS) {
            tag += " Destination Group";
        } else if (type == BaseObject.OBJ_TYPE_INGRESS) {
            tag += " Source Group";
        } else if (type == BaseObject.OBJ_TYPE_GROUP) {
            tag += " Connection Group";
        } else if (type == BaseObject.OBJ_TYPE_FILTER) {
            tag += " Filter";
        } else if (type == BaseObject.OBJ_TYPE_STREAM) {
            tag += " Stream";
        }

        return CreateAction(tag, new NewAction(type), null, active);
    }

    /**
     * The clone factories are labeled "Paste" and use the paste icon, though they run CloneAction.
     */
    public static Action getCloneAction(BaseObject object, boolean active) {
        return CreateAction("Paste", new CloneAction(object), GlobalImages.pasteIcon16, active);
    }

    public static Action getCloneAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Paste", new CloneAction(objects), GlobalImages.pasteIcon16, active);
    }

    public static Action getCopyAction(BaseObject object, boolean active) {
        return CreateAction("Copy", new CopyAction(object), GlobalImages.copyIcon16, active);
    }

    /**
     * These Copy overloads are the same as the ones above but are always built enabled.
     */
    public static Action getCopyAction(BaseObject object) {
        return CreateAction("Copy", new CopyAction(object), GlobalImages.copyIcon16, true);
    }

    public static Action getCopyAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Copy", new CopyAction(objects), GlobalImages.copyIcon16, active);
    }

    public static Action getCopyAction(ArrayList<BaseObject> objects) {
        return CreateAction("Copy", new CopyAction(objects), GlobalImages.copyIcon16, true);
    }

    public static Action getPasteAction(BaseObject object, boolean active) {
        return CreateAction("Paste", new PasteAction(object), GlobalImages.pasteIcon16, active);
    }

    public static Action getPasteAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Paste", new PasteAction(objects), GlobalImages.pasteIcon16, active);
    }

    /**
     * This Remove overload takes the caller's icon and skips the domain check that the two
     * overloads below apply.
     */
    public static Action getRemoveAction(Object source, ArrayList<BaseObject> objects, boolean active, ImageIcon icon) {
        return CreateAction("Remove", new DeleteAction(source, objects), icon, active);
    }

    /**
     * The single-object Remove is enabled only if the caller allows it and inDomain accepts the
     * object.
     */
    public static Action getRemoveAction(Object source, BaseObject object, boolean active) {
        return CreateAction("Remove", new DeleteAction(source, object), GlobalImages.removeIcon16, inDomain(object) && active);
    }

    /**
     * The list Remove is enabled only if the caller allows it and every object passes inDomain.
     */
    public static Action getRemoveAction(Object source, ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Remove", new DeleteAction(source, objects), GlobalImages.removeIcon16, allInDomain(objects) && active);
    }

    /**
     * Delete runs the same DeleteAction as Remove, under a label the caller chooses and with the
     * delete icon.
     */
    public static Action getDeleteAction(Object source, ArrayList<BaseObject> objects, boolean active, String menuItemText) {
        return CreateAction(menuItemText, new DeleteAction(source, objects), GlobalImages.deleteIcon16, active);
    }

    public static Action getReconnectPortAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Reconnect/Disconnect", new ReconnectAction(objects), GlobalImages.connectIcon16, active);
    }

    public static Action getStatisticsReportAction(ArrayList<Port> objects) {
        return CreateAction("Statistics Report", new StatisticsReportAction(objects), GlobalImages.dashboardIcon16, true);
    }

    public static Action getShowConnectsAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Show Connections", new ShowConnectsAction(objects), GlobalImages.usersGuide16, active);
    }

    public static Action getxSLReconnectPortAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Reconnect All", new xSLReconnectAction(objects), PortConstants.portConnectedIcon16, active);
    }

    public static Action getAckxSLReconnectPortAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Acknowledge Events", new AckxSLAlarmsAction(objects), GlobalImages.alarm_icon, active);
    }

    /**
     * System View is enabled as asked only if some packet holds the object directly or inside one
     * of its members. Otherwise it is built disabled.
     */
    public static Action getSystemViewAction(BaseObject o, boolean active) {
        ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
        for (int z = 0; z < packets.size(); z++) {
            if (packets.get(z).isMember(o.getObjectId(), o.getObjectType())) {
                return CreateAction("System View", new PacketActions.SystemViewAction(o), GlobalImages.binoculars16, active);
            }
            if (packets.get(z).isInMember(o.getObjectId(), o.getObjectType(), GlobalVar.SystemData)) {
                return CreateAction("System View", new PacketActions.SystemViewAction(o), GlobalImages.binoculars16, active);
            }
        }
        return CreateAction("System View", new PacketActions.SystemViewAction(o), GlobalImages.binoculars16, false);
    }

    public static Action getRenameAction(JTree t, boolean active) {
        return CreateAction("Rename", new EditNodeAction(t), GlobalImages.editIcon16, active);
    }

    public static Action getUnconfigureAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Delete", new UnconfigureAction(objects), GlobalImages.deleteIcon16, active);
    }

    public static Action getUnmapAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Unmap", new UnmapAction(objects), null, active);
    }

    public static Action getReservationStatusAction(ArrayList<DeviceMember> objects, boolean active) {
        return CreateAction("Reservation Status", new ReservationStatusAction(objects), null, active);
    }

    public static Action getSetDeviceFilterAction(DeviceTreeFilterEngine eng, ArrayList<BaseObject> objects, int focus_index, boolean active) {
        return CreateAction("Set Filter", new FilterDeviceAction(eng, objects, focus_index, true), GlobalImages.filterIcon16, active);
    }

    public static Action getClearDeviceFilterAction(DeviceTreeFilterEngine eng, ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Clear Filter", new FilterDeviceAction(eng, objects, 0, false), GlobalImages.delete_icon, active);
    }

    public static Action getRemoveDeviceMemberAction(ArrayList<BaseObject> objects, boolean active) {
        return CreateAction("Remove", new RemoveDeviceMemberAction(objects), GlobalImages.delete_icon, active);
    }

    public static Action getFindPortsAction(BaseObject obj, boolean active) {
        return CreateAction("Find Ports...", new FindPortsAction((Filter) obj), GlobalImages.SearchIcon16, active);
    }

    public static Action getAddDevicePortsAction(BaseObject object, boolean active)
    {
        return CreateAction("Add Device Ports",new AddDevicePortsNodeAction(object), GlobalImages.addIcon16, active);
    }

    public static Action getConfigureAction(ArrayList<BaseObject> objects, int focus, boolean active) {
        return CreateAction("Configure", new ConfigureAction(objects, focus, true), GlobalImages.propertiesIcon16, active);
    }

    public static Action getPropertiesAction(BaseObject object, boolean active, boolean enableCancel) {
        return CreateAction("Properties", new PropertiesAction(object, enableCancel, true, 0, null), GlobalImages.propertiesIcon16, active);
    }

    public static Action getMappedPropertiesAction(BaseObject object, boolean active, boolean enableCancel) {
        // Any object that is not a Port is labeled "Subport".
        String str = object instanceof Port ? "Port" : "Subport";
        return CreateAction("Mapped " + str, new PropertiesAction(object, enableCancel, true, 0, null), null, active);
    }

    public static Action getPropertiesAction(ArrayList<BaseObject> objects, int focus, boolean active, boolean enableCancel, boolean showName) {
        return CreateAction("Properties", new PropertiesAction(objects, focus, enableCancel, showName, null), GlobalImages.propertiesIcon16, active);
    }

    public static Action getSelectedDeviceMembers(int pid, DevicePacket dp, boolean active) {
        return CreateAction("Device Ports", new DevicePortAction(pid, dp), null, active);
    }

    public static Action getViewPathAction(BaseObject object, boolean active, boolean enableCancel) {
        // The view loads a fixed page inside the application's resources, whatever object is
        // passed.
        String url = "/main/gui/html/connections.html#noinput";
        return CreateAction("Show Destination Path", new OpenWebViewAction(object, url,
                "Destination Path"), GlobalImages.propertiesIcon16, active);
    }

    /**
     * Group, ingress and egress members are swapped for the data object they refer to, so the
     * Switch Graphic opens on the real port or subport.
     */
    public static Action getGotoSwitchViewAction(BaseObject o, boolean active) {
        if (o instanceof GroupMember)
            o = GlobalVar.SystemData.getDataObject(((GroupMember) o).getMemberId(), ((GroupMember) o).getMemberType());
        if (o instanceof IngressMember)
            o = GlobalVar.SystemData.getDataObject(((IngressMember) o).getMemberId(), ((IngressMember) o).getMemberType());
        if (o instanceof EgressMember)
            o = GlobalVar.SystemData.getDataObject(((EgressMember) o).getMemberId(), ((EgressMember) o).getMemberType());
        return CreateAction("Switch Graphic", new OpenSwitchViewManagerAction(o), GlobalImages.SwitchView16, active);
    }

    public static Action getGotoXslManagerAction(BaseObject o, boolean active) {
        return CreateAction("Configure L1 xSL Associations", new OpenXslManagerAction(o), GlobalImages.xslMgrIcon16, active);
    }

    public static Action getGotoXslTrunkManagerAction(BaseObject o, boolean active) {
        return CreateAction("Configure xSL Trunk Associations", new OpenXslTrunkManagerAction(o), GlobalImages.xslMgrIcon16, active);
    }

    public static Action getConvertXslsToTrunksAction(BaseObject o, boolean active) {
        // The object argument is not used. The action always converts with mode 101.
        return CreateAction("Convert xSLs to Trunk xSLs", new ConvertXslTrunksAction(101), null, active);
    }

    /**
     * Builds the "Tools ..." menu. It holds a Fast Application Access submenu built from the
     * applications tree and, for devices, one item per device application.
     */
    public static JMenu getEtAction(BaseObject o) {
        JMenu et = new JMenu("Fast Application Access ...");
        et.setIcon(GlobalImages.faa16);
        DefaultTreeModel model;
        ApplicationsTree appTree = new ApplicationsTree(null);
        // The access submenu is filled only if the applications tree model loads.
        if (appTree.loadModel(true)) {
            model = (DefaultTreeModel) appTree.getModel();
            ApplicationsTreeNode root = (ApplicationsTreeNode)
                    ((DefaultTreeModel)appTree.getModel()).getRoot();
            // This child-count test has no braces, so the whole device-or-packet if/else below is
            // its body. Apps are built only when the tree root has children, and any object that
            // is not a Device is cast to Packet.
            if(((ApplicationsTreeNode)appTree.getModel().getRoot()).getChildCount() > 0)

            if(o instanceof Device)
            GlobalVar.appMain.BuildApps(model, root, et,
                    ((Device) o).getExternalTools(),((Device) o).getHideFaaFolders());
            else
                GlobalVar.appMain.BuildApps(model, root, et,
                        ((Packet) o).getExternalTools(),((Packet) o).getHideFaaFolders());
        }
        JMenu tools = new JMenu("Tools ...");
        tools.setIcon(GlobalImages.Tools16);
        tools.add(et);
        if(o instanceof Device) {
            Device d = (Device) o;
            // Each device application gets its own item. Its listener is given a new tree node
            // that wraps the application.
            for (int i = 0; i < d.getApps().size(); i++) {
                Application app = d.getApps().get(i);
                JMenuItem newApp = new JMenuItem(app.getName(), app.getIcon());
                GlobalUtil globalUtil = new GlobalUtil();
                GlobalUtil.FaaActionListener myListener = globalUtil.new FaaActionListener();
                ApplicationsTreeNode node = new ApplicationsTreeNode();
                node.setUserObject(app);
                myListener.setNode(node);
                newApp.addActionListener(myListener);
                tools.add(newApp);
            }
        }
        return tools;
    }


    /**
     * Builds the "Go to ..." submenu for an object, with items for the xSL trunk manager, Switch
     * Graphic, Connection Manager, matching topologies and the port scanner.
     */
    public static JMenu getGotoAction(BaseObject o, boolean graphic, boolean connection, boolean probe, boolean active) {
        if (o instanceof GroupMember)
            o = GlobalVar.SystemData.getDataObject(((GroupMember) o).getMemberId(), ((GroupMember) o).getMemberType());
        if (o instanceof IngressMember)
            o = GlobalVar.SystemData.getDataObject(((IngressMember) o).getMemberId(), ((IngressMember) o).getMemberType());
        if (o instanceof EgressMember)
            o = GlobalVar.SystemData.getDataObject(((EgressMember) o).getMemberId(), ((EgressMember) o).getMemberType());

        ArrayList<DevicePacket> dp = new ArrayList<>();
        // Device packets are looked up only for devices. They let a device match topologies
        // through its device packets.
        if(o.getObjectType() == BaseObject.OBJ_TYPE_DEVICE)
        dp = GlobalVar.SystemData.getDevicePacketFromDeviceId(o.getObjectId());

        JMenu GoTo = new JMenu("Go to ...");
        // The menu starts disabled while items are added. Its final enabled state is set from the
        // active flag at the end.
        GoTo.setEnabled(false);

        if (o instanceof Port && ((Port) o).isxSL()) {
            // add an item for invoking xSL Trunk Manager
            boolean trunkMgrActive = active;
            // The trunk item is added for any xSL port but is enabled only for ports with an xSL
            // association.
            if ( !((Port)o).isxSLAssociated() )
            {
                // don't enable if the requested port is not xSL associated
                trunkMgrActive = false;
            }
            GoTo.add(CreateAction("Configure xSL Trunk Associations",
                    new OpenXslTrunkManagerAction(o), GlobalImages.xslMgrIcon16, trunkMgrActive));
        }

        if (graphic) GoTo.add(CreateAction("Switch Graphic", new OpenSwitchViewManagerAction(o), GlobalImages.SwitchView16, active));

        // A simplex-capable port also counts as connected if either of its two subports is. A
        // subport also counts if its parent port is.
        boolean isActiveConn = isActiveConnection(o);

        if (o instanceof Port) {
            if (((Port) o).isSimplexCapable())
                isActiveConn |= isActiveConnection(((Port) o).getSubport(0)) || isActiveConnection(((Port) o).getSubport(1));
        } else if (o instanceof Subport)
            isActiveConn |= isActiveConnection(GlobalVar.SystemData.getPort(((Subport) o).getParent()));

        // Connection Manager is enabled only if the caller allows it, an active connection was
        // found and the main window has finished loading.
        if (connection) GoTo.add(CreateAction("Connection Manager", new OpenConnectionManagerAction(o),
                GlobalImages.connectMgrIcon16, active && isActiveConn && GlobalVar.appMain.isLoadingComplete()));

        JMenu topology = new JMenu("Topologies...");
        topology.setIcon(GlobalImages.circuitMgrIcon16);
        topology.setEnabled(false);
        boolean enable;
        ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
        for (int z = 0; z < packets.size(); z++) {
            // A topology entry is enabled for packets with global access, packets the current user
            // owns, or any packet when the user is an administrator.
            enable = packets.get(z).getGlobalAccess() || packets.get(z).getUserId() == GlobalVar.currentUser.getUserId() || GlobalVar.currentUser
                    .getSecurityLevel().equals("Administrator");
            // A direct member, or one inside another member of the packet, gives an entry that
            // opens on the object itself.
            if (packets.get(z).isMember(o.getObjectId(), o.getObjectType()) || packets.get(z).isInMember(o.getObjectId(), o.getObjectType(), GlobalVar.SystemData)) {
                topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(o, packets.get(z)),
                        packets.get(z).getIcon(), enable));
                topology.setEnabled(true);
            } else {
                if (o.getObjectType() == BaseObject.OBJ_TYPE_DEVICE) {
                    // For a device, each of its device packets that belongs to the packet adds its
                    // own entry. One packet can therefore appear more than once.
                    for (int x = 0; x < dp.size(); x++) {
                        if (packets.get(z).isMember(dp.get(x).getObjectId(), dp.get(x).getObjectType())) {
                            topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(dp.get(x), packets.get(z)),
                                    packets.get(z).getIcon(), enable));
                            topology.setEnabled(true);
                        }
                    }
                } else if (o.getObjectType() == BaseObject.OBJ_TYPE_PORT) {
                    Port port = (Port) o;
                    // A port not mapped to a device port is matched through its subports. The
                    // break limits each packet to one entry, for the first matching subport.
                    if (!port.isMappedToDevicePort()) {
                        ArrayList<Subport> sp = port.getSubports();
                        for (int index = 0; index < sp.size(); index++) {
                            Subport s = sp.get(index);
                            if (packets.get(z).isMember(s.getObjectId(), s.getObjectType()) || packets.get(z).isInMember(s.getObjectId(), s.getObjectType(), GlobalVar.SystemData)) {
                                topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(s, packets.get(z)), packets.get(z).getIcon(), enable));
                                topology.setEnabled(true);
                                break;
                            }
                        }
                    } else {
                        // A mapped port is matched by its device member id under type code 128,
                        // then through its subports' device member ids under the same code.
                        if (packets.get(z).isMember(port.getDeviceMemberId(), 128) || packets.get(z).isInMember(port.getDeviceMemberId(), 128, GlobalVar.SystemData)) {
                            topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(port, packets.get(z)), packets.get(z).getIcon(), enable));
                            topology.setEnabled(true);
                        } else {
                            ArrayList<Subport> sp = port.getSubports();
                            for (int index = 0; index < sp.size(); index++) {
                                Subport s = sp.get(index);
                                if (packets.get(z).isMember(s.getDeviceMemberId(), 128) || packets.get(z).isInMember(s.getDeviceMemberId(), 128, GlobalVar.SystemData)) {
                                    topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(s, packets.get(z)), packets.get(z).getIcon(), enable));
                                    topology.setEnabled(true);
                                    break;
                                }
                            }
                        }
                    }
                } else if (o.getObjectType() == BaseObject.OBJ_TYPE_SUBPORT) {
                    Subport s = (Subport) o;
                    // A mapped subport is matched by its own device member id first, and then by
                    // its parent port's device member id.
                    if (s.isMappedToDevicePort()) {
                        if (packets.get(z).isMember(s.getDeviceMemberId(), 128) || packets.get(z).isInMember(s.getDeviceMemberId(), 128, GlobalVar.SystemData)) {
                            topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(s, packets.get(z)), packets.get(z).getIcon(), enable));
                            topology.setEnabled(true);
                        } else {
                            Port p = GlobalVar.SystemData.getPort(((Subport) o).getParent());
                            if (packets.get(z).isMember(p.getDeviceMemberId(), 128) || packets.get(z).isInMember(p.getDeviceMemberId(), 128, GlobalVar.SystemData)) {
                                topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(p, packets.get(z)), packets.get(z).getIcon(), enable));
                                topology.setEnabled(true);
                            }
                        }
                    } else {
                        // An unmapped subport is matched through its parent port's id and type,
                        // and the entry opens on the parent port.
                        Port p = GlobalVar.SystemData.getPort(((Subport) o).getParent());
                        if (packets.get(z).isMember(p.getObjectId(), p.getObjectType()) || packets.get(z).isInMember(p.getObjectId(), p.getObjectType(), GlobalVar.SystemData)) {
                            topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(p, packets.get(z)), packets.get(z).getIcon(), enable));
                            topology.setEnabled(true);
                        }

                    }
                }
            }
        }
        GoTo.add(topology);

        // The scanner item needs the caller's probe flag, the global lab-manager flag and a port
        // or subport. A subport is replaced by its parent port.
        if ( probe && GlobalVar.tsLabManager && (o instanceof Port || o instanceof Subport) ) {
            Port port;
            if ( o instanceof Port ) port = (Port)o;
            else port = GlobalVar.SystemData.getPort(((Subport) o).getParent());
            Pim pim = GlobalVar.SystemData.getPim(port);
            // Only blades of the SB2 type get a Port Scanner entry.
            if ( pim.getType() == PimConstants.I_PIM_TYPE_SB2 ) {
                boolean probeactive=false;
                Probe p = null;
                // Probes 1 to 8 of the blade are checked in order, stopping at the first that
                // holds the port. If none does, the item is added disabled and refers to probe 8.
                for (int x = 0; x < 8; x++) {
                    p = GlobalVar.SystemData.getProbe(pim.getSwitchHandle(),
                            pim.getAddress().getChassisNumber(),
                            pim.getAddress().getPimNumber(),
                            ( x + 1 ));
                    if ( p.isMember(port.getObjectId()) ) {
                        probeactive = true;
                        break;
                    }
                }
                GoTo.add(CreateAction("Port Scanner", new OpenProbeManagerAction(p), GlobalImages.probeMgrIcon16, probeactive));
            }
        }

        // The active flag overrides the earlier disabling, so an active menu is enabled even when
        // the topology submenu has no entries.
        GoTo.setEnabled(active);

        return GoTo;
    }

    /**
     * Builds a "Go to ..." menu for an external application. It lists the topologies and devices
     * that use the application's name.
     */
    public static JMenu getGotoFaaAction(BaseObject o, JDialog dlg) {
        boolean enable;
        // The object is cast through Object to Application, and only its name is used.
        String name = ((Application) (Object) o).getName();
        JMenu GoTo = new JMenu("Go to ...");
        JMenu topology = new JMenu("Topologies...");
        topology.setIcon(GlobalImages.circuitMgrIcon16);
        topology.setEnabled(false);
        ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();
        for (int z = 0; z < packets.size(); z++) {
            enable = packets.get(z).getGlobalAccess() || packets.get(z).getUserId() == GlobalVar.currentUser.getUserId() || GlobalVar.currentUser
                    .getSecurityLevel().equals("Administrator");
            if (packets.get(z).isExternalToolMember(name)) {
                // Topology entries carry a null object, so no item is selected. The dialog is
                // handed over so the topology action can dispose it.
                topology.add(CreateAction(packets.get(z).toString(), new OpenTopologyManagerAction(null,
                        packets.get(z),dlg), packets.get(z).getIcon(), enable));
                topology.setEnabled(true);
            }
        }
        JMenu dev = new JMenu("Devices...");
        dev.setIcon(DeviceConstants.deviceIcon16);
        dev.setEnabled(false);
        ArrayList<Device> devices = GlobalVar.SystemData.getAllDevices();
        for (int z = 0; z < devices.size(); z++) {
            // Device entries are always enabled. They select the device by its text and then
            // dispose the dialog.
            if (devices.get(z).isExternalToolMember(name)) {
                dev.add(CreateAction(devices.get(z).toString(), new SelectDeviceAction(devices.get(z).toString(), dlg),
                        devices.get(z).getIcon(), true));
                dev.setEnabled(true);
            }
        }
        GoTo.add(topology);
        GoTo.add(dev);
        return GoTo;
    }

    /**
     * An empty list counts as all in domain, so a list Remove with no objects depends only on the
     * caller's flag.
     */
    public static boolean allInDomain(ArrayList<BaseObject> objects) {
        for (int i = 0; i < objects.size(); i++) {
            if (!inDomain(objects.get(i)))
                return false;
        }
        return true;
    }

    /**
     * Member wrappers are first swapped for the objects they wrap. Ports, subports, rules and
     * impairments must be in the partition, ingress, egress, group and filter objects must not be
     * secure, and device members always pass.
     */
    public static boolean inDomain(BaseObject obj) {
        if (obj instanceof IngressMember)
            obj = ((IngressMember) obj).getMemberObject();
        else if (obj instanceof EgressMember)
            obj = ((EgressMember) obj).getMemberObject();
        else if (obj instanceof GroupMember)
            obj = ((GroupMember) obj).getMemberObject();
        else if (obj instanceof FilterMember)
            obj = ((FilterMember) obj).getMemberObject();
        if (obj instanceof Port) {
            if (((Port) obj).inPartition())
                return true;
        } else if (obj instanceof Subport) {
            if (((Subport) obj).inPartition())
                return true;
        } else if (obj instanceof Rule) {
            if (((Rule) obj).inPartition())
                return true;
        } else if (obj instanceof Impairment) {
            if (((Impairment) obj).inPartition())
                return true;
        } else if (obj instanceof Ingress) {
            if (!((Ingress) obj).isSecure())
                return true;
        } else if (obj instanceof Egress) {
            if (!((Egress) obj).isSecure())
                return true;
        } else if (obj instanceof Group) {
            if (!((Group) obj).isSecure())
                return true;
        } else if (obj instanceof Filter) {
            if (!((Filter) obj).isSecure())
                return true;
        } else if (obj instanceof DeviceMember)
            return true;
        // Types not listed above, and listed ones that fail their test, are treated as outside the
        // domain.
        return false;
    }

    /**
     * Wraps an action in a new AbstractAction that carries the label and icon. Only the wrapper's
     * enabled flag is set, so the inner action's own state is never consulted.
     */
    private static Action CreateAction(String name, Action action, ImageIcon icon, boolean active) {
        Action act = new AbstractAction(name, icon) {
            public void actionPerformed(ActionEvent e) {
                // The inner action gets a new event with the same source, id and command string.
                // The original event's modifiers and timestamp are not passed on.
                action.actionPerformed(new ActionEvent(e.getSource(), e.getID(), e.getActionCommand()));
            }
        };
        act.setEnabled(active);
        return (act);
    }
}
