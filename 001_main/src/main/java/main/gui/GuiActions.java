package main.gui;

import ipath.cmds.AckAlarmCmd;
import ipath.cmds.DeviceReviseDeviceMemberCmd;
import ipath.cmds.DomainAddDomainMemberCmd;
import ipath.cmds.EgressAddMemberCmd;
import ipath.cmds.FilterAddMemberCmd;
import ipath.cmds.GroupAddMemberCmd;
import ipath.cmds.IngressAddMemberCmd;
import ipath.cmds.StreamAddMemberCmd;
import ipath.cmds.StreamCopyStreamCmd;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import main.global.GlobalVar;
import project.api.data.Alarm;
import project.api.data.BaseObject;
import project.api.data.DeviceMember;
import project.api.data.Domain;
import project.api.data.DomainMember;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.PacketMember;
import project.api.data.Port;
import project.api.data.Stream;
import project.api.data.StreamMember;
import project.api.data.Subport;
import project.api.data.Switch;

// Swing action handlers used by the GUI.
public class GuiActions {

    /**
     * Acknowledges the alarms of the selected ports and switches.
     */
    public static class AckAlarmAction extends AbstractAction{
        ArrayList<BaseObject> selected = new ArrayList<BaseObject>();
        public AckAlarmAction( BaseObject t ){
           selected.add(t);
        }

        /**
         * The caller's list itself is kept, not a copy. Changes to it before execute runs are
         * seen.
         */
        public AckAlarmAction( ArrayList<BaseObject> sm){
             selected = sm;
        }

        public void actionPerformed( ActionEvent e ){
            execute();
        }

        public void execute(){
            // An empty selection does nothing and shows no warning.
            if( !selected.isEmpty() ){
                ArrayList<Alarm> alarms = new ArrayList<Alarm>();
                for(BaseObject base_object : selected){
                    // Only ports and switches contribute alarms. Selected objects of other kinds
                    // are skipped silently.
                    if( base_object instanceof Port )
                        alarms.addAll(GlobalVar.appMain.getPortAlmPanel().getAlarms( base_object ));
                    else if( base_object instanceof Switch )
                        alarms.addAll(GlobalVar.appMain.getSystemAlmPanel().getAlarms( base_object ));
                }
                // The warning appears only when the selection was non-empty but no alarms were
                // found for it.
                if(!alarms.isEmpty()){
                    // All collected alarms go out in a single command.
                    AckAlarmCmd almCmd = new AckAlarmCmd(GlobalVar.appMain, false, false, true);
                    almCmd.execute(GlobalVar.serverHandle, alarms);
                }else
                    JOptionPane.showMessageDialog(GlobalVar.appMain, "No events to acknowledge.", "WARNING",JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Creates a new object of the kind given by the type code through its properties dialog.
     */
    public static class NewAction extends AbstractAction{
        int type = 0;
                
        public NewAction( int t ){
           type = t;
        }

        public void actionPerformed( ActionEvent e ){
            execute();
        }

        /**
         * Codes 66, 62 and 4 start from a new object with id 0. An unlisted code does nothing.
         */
        public void execute(){
            if( type == 66 ) {
                ArrayList<Egress> negress = new ArrayList<Egress>();
                Egress newEgress = new Egress( 0 );
                negress.add(newEgress);
                PropertiesAction act2 = new PropertiesAction(negress.get(0),false,false,0,null);
                act2.execute();
                negress = act2.getEgressObjects();
            }else if(type == 62){
                ArrayList<Ingress> ningress = new ArrayList<Ingress>();
                Ingress newIngress = new Ingress( 0 );
                ningress.add(newIngress);
                PropertiesAction act2 = new PropertiesAction(ningress.get(0),false,false,0,null);
                act2.execute();
                ningress = act2.getIngressObjects();
            }else if(type == 4){
                ArrayList<Group> nGrp = new ArrayList<Group>();
                Group newGrp = new Group( 0 );
                nGrp.add(newGrp);
                PropertiesAction act2 = new PropertiesAction(nGrp.get(0),false,false,0,null);
                act2.execute();
                nGrp = act2.getGroupObjects();
            }else if(type == 64){
                // The new filter is given type 0 before its dialog opens.
                Filter filter = new Filter();
                filter.setType(0);
                new FilterPropDialog(filter,true,0, null, false);
            }else if(type == 118){
                Stream stream = new Stream();
               new StreamPropDialog(stream,true);
            }
        }
    }

    /**
     * Clones each selected object through its properties dialog, then copies the source's members
     * onto the new object.
     */
    public static class CloneAction extends AbstractAction{
        ArrayList<BaseObject> selected = new ArrayList<BaseObject>();
        public CloneAction( BaseObject t ){
           selected.add(t);
        }

        /**
         * The caller's list itself is kept, not a copy.
         */
        public CloneAction( ArrayList<BaseObject> sm){
             selected = sm;
        }

        public void actionPerformed( ActionEvent e ){
            execute();
        }

        public void execute(){
            if( !selected.isEmpty() ){
                // The branch is chosen by the first selected element, and every element is then
                // cast to that class without a check, so the selection must hold one kind only.
                if( selected.get(0) instanceof Egress ) {
                    for(BaseObject egress : selected){
                            ArrayList<Egress> negress = new ArrayList<Egress>();
                            Egress curEgress = (Egress)egress;
                            // The new egress starts with the source's type and hash. Members are
                            // tied to the object id the properties step returns, not to this
                            // instance.
                            Egress newEgress = new Egress( curEgress.getType(),curEgress.getHash() );
                            negress.add(newEgress);
                            PropertiesAction act2 = new PropertiesAction(negress.get(0),false,false,0,null);
                            act2.execute();
                            negress = act2.getEgressObjects();
                            // A null result from the properties step leaves this source uncloned,
                            // and no members are sent for it.
                            if( negress != null ){
                                ArrayList<EgressMember> nmembers = new ArrayList<EgressMember>();
                                ArrayList<EgressMember> old = new ArrayList<EgressMember>();
                                old = ((Egress)egress).getMembers();
                                for(int i = 0; i < old.size();i++){
                                    if( old.get(i).getMemberType() == 51){
                                          // A member of type 51 is looked up as a Subport by name.
                                          // It is rewritten in the source's own member list to its
                                          // parent port with type 3, so the clone holds ports
                                          // where the source held subports.
                                          Subport subport = GlobalVar.SystemData.getSubport(old.get(i).getObjectName());
                                          Port port = GlobalVar.SystemData.getPort(subport.getParent());
                                          old.get(i).setMemberId(port.getObjectId());
                                          old.get(i).setMemberType(3);
                                    }
                                    // The position is the index in the source list, so the clone
                                    // keeps the source order. Three source members become
                                    // positions 0, 1 and 2.
                                    EgressMember m = new EgressMember(negress.get(0).getObjectId(),old.get(i).getMemberId(),old.get(i).getMemberType(),i);
                                    nmembers.add(m);
                                }
                                if(nmembers.size() > 0){
                                    EgressAddMemberCmd add_member_cmd = new EgressAddMemberCmd(false);
                                    add_member_cmd.execute(GlobalVar.serverHandle, nmembers);
                                }
                            }
                    }
                } else if(selected.get(0) instanceof Ingress){
                    for(BaseObject ingress : selected){
                            ArrayList<Ingress> ningress = new ArrayList<Ingress>();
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
                                    if( old.get(i).getMemberType() == 51){
                                          Subport subport = GlobalVar.SystemData.getSubport(old.get(i).getObjectName());
                                          Port port = GlobalVar.SystemData.getPort(subport.getParent());
                                          old.get(i).setMemberId(port.getObjectId());
                                          old.get(i).setMemberType(3);
                                    }
                                    // Same member mapping as the egress branch, including the
                                    // rewrite of type-51 entries to their parent port.
                                    IngressMember m = new IngressMember(ningress.get(0).getObjectId(),old.get(i).getMemberId(),old.get(i).getMemberType(),i);
                                    nmembers.add(m);
                                }
                                if(nmembers.size() > 0){
                                    IngressAddMemberCmd add_member_cmd = new IngressAddMemberCmd(false);
                                    add_member_cmd.execute(GlobalVar.serverHandle, nmembers);
                                }
                            }
                    }
                } else if(selected.get(0) instanceof Group){
                    for(BaseObject group : selected){
                        ArrayList<Group> nGrp = new ArrayList<Group>();
                        Group newGroup = new Group(((Group)group).getType());
                        nGrp.add(newGroup);
                        PropertiesAction act2 = new PropertiesAction(nGrp.get(0),false,false,0,null);
                        act2.execute();
                        nGrp = act2.getGroupObjects();
                        if(nGrp != null){
                            // CopyOnWriteArrayList matches the type Group.getMembers returns and
                            // the list handed to GroupAddMemberCmd.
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
                        Filter newFilter = new Filter(((Filter)fil).getType());
                        PropertiesAction act2 = new PropertiesAction(newFilter,false,false,0,null,true);
                        act2.execute();
                        newFilter = act2.getFilterObject();
                        if(newFilter != null){
                            ArrayList<FilterMember> nmembers = new ArrayList<FilterMember>();
                            ArrayList<FilterMember> old = new ArrayList<FilterMember>();
                            old = ((Filter)fil).getMembers();
                            for(int i = 0; i < old.size();i++){
                                FilterMember fm = new FilterMember(newFilter.getObjectId(),old.get(i).getMemberId(),old.get(i).getMemberType(),i);
                                nmembers.add(fm);
                            }
                            if( nmembers.size() > 0){
                                FilterAddMemberCmd cmd = new FilterAddMemberCmd(false);
                                cmd.execute(GlobalVar.serverHandle, nmembers);
                            }
                        }
                    }
                }else if(selected.get(0) instanceof Stream){
                    for(BaseObject streams : selected){
                        // Each selected stream gets its own prompt, defaulting to its current
                        // name. An empty answer skips that stream.
                        String name = GetStringDlg.getString("New Stream", "Please enter a Stream name:", streams.getObjectName(), 50);
                        if(!name.isEmpty()){
                            // The copy is made from the source stream, renamed, and sent as one
                            // copy command rather than as separate members.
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
     * Puts the selection on the shared clipboard for a later PasteAction.
     */
    public static class CopyAction extends AbstractAction {
        ArrayList<BaseObject> selected_members = new ArrayList<BaseObject>();

        public CopyAction( BaseObject bo ){
            selected_members.add(bo);
        }

        /**
         * The caller's list itself is kept, not a copy.
         */
        public CopyAction(ArrayList<BaseObject> sm){
            selected_members = sm;
        }

        public void actionPerformed( ActionEvent e ){
            execute();
        }

        public void execute(){
            if( selected_members.size() > 0 ){
                // Member wrappers are unwrapped so the clipboard holds the underlying objects,
                // which is what PasteAction reads by type. The kind is taken from the first
                // element, and every element is cast to it.
                if( selected_members.get(0) instanceof PacketMember){
                    ArrayList<BaseObject> mems = new ArrayList<BaseObject>();
                    for(BaseObject member : selected_members)
                        mems.add( ((PacketMember)member).getMemberObject() );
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
     * Adds the clipboard contents as members of each target, choosing which clipboard types to use
     * from the target's object type.
     */
    public static class PasteAction extends AbstractAction {
        ArrayList<BaseObject> targets = new ArrayList<BaseObject>();

        public PasteAction( BaseObject sm){
            targets.add(sm);
        }

        /**
         * The elements are copied, so later changes to the caller's list do not affect this paste.
         */
        public PasteAction( ArrayList<BaseObject> sm){
            targets.addAll(sm);
        }

        public void actionPerformed( ActionEvent e ){
            execute();
        }

        public void execute(){
            // A target whose type matches no branch is left unchanged.
            for(int i = 0; i < targets.size(); i++){
                ArrayList<BaseObject> members = new ArrayList<BaseObject>();
                // Each target builds its own member list from the whole clipboard, so pasting onto
                // several targets adds the same objects to each of them.
                if( targets.get(i).getObjectType() == 62 ){
                    // Pasted members go after the existing ones. A target with 3 members pasted 2
                    // objects gets positions 3 and 4.
                    int position = ((Ingress)targets.get(i)).getMemberCount();
                    ArrayList<BaseObject> subports = GlobalVar.clipboard.get(51);
                    ArrayList<BaseObject> ports = new ArrayList<BaseObject>();
                    // Subports on the clipboard are replaced by their parent ports and placed
                    // ahead of the clipboard's type-3 entries.
                    for(int j = 0; j < subports.size(); j++){
                        Subport subport = (Subport)subports.get(j);
                        Port port = GlobalVar.SystemData.getPort(subport.getParent());
                        ports.add(j, port);
                    }
                    members.addAll(ports);
                    members.addAll(GlobalVar.clipboard.get(3));
                    if(!members.isEmpty()){
                        ArrayList<IngressMember> nmembers = new ArrayList<IngressMember>();
                        for(int k = 0; k < members.size();k++){
                            nmembers.add( new IngressMember( targets.get(i).getObjectId(),
                                    members.get(k).getObjectId(),
                                    members.get(k).getObjectType(), position + k));
                        }
                        if(nmembers.size() > 0){
                            IngressAddMemberCmd cmd = new IngressAddMemberCmd(false);
                            cmd.execute(GlobalVar.serverHandle, nmembers);
                        }
                    }
                }else if( targets.get(i).getObjectType() == 66 ){
                    int position = ((Egress)targets.get(i)).getMemberCount();
                    ArrayList<BaseObject> subports = GlobalVar.clipboard.get(51);
                    ArrayList<BaseObject> ports = new ArrayList<BaseObject>();
                    for(int j = 0; j < subports.size(); j++){
                        Subport subport = (Subport)subports.get(j);
                        Port port = GlobalVar.SystemData.getPort(subport.getParent());
                        ports.add(j, port);
                    }
                    members.addAll(ports);
                    members.addAll(GlobalVar.clipboard.get(3));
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
                }else if( targets.get(i).getObjectType() == 4 ){
                    int position = ((Group)targets.get(i)).getMemberCount();
                    // Unlike the ingress and egress branches, a group takes the type-51 objects as
                    // they are, without mapping them to ports.
                    members.addAll( GlobalVar.clipboard.get( 51 ));
                    members.addAll( GlobalVar.clipboard.get( 3 ));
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
                }else if( targets.get(i).getObjectType() == 64 ){
                    int position = ((Filter)targets.get(i)).getMemberCount();
                    members.addAll( GlobalVar.clipboard.get( 68 ));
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
                }else if( targets.get(i).getObjectType() == 128 ){
                    // Type-3 entries take precedence. Type-51 entries are used only when no type-3
                    // entry is on the clipboard, never both together.
                    if( GlobalVar.clipboard.any( 3 ))
                        members.addAll( GlobalVar.clipboard.get( 3 ));
                    else
                        members.addAll( GlobalVar.clipboard.get( 51 ));
                    if(!members.isEmpty()) {
                        ArrayList<DeviceMember> nmembers = new ArrayList<DeviceMember>();
                        for(int k = 0; k < members.size();k++){
                            // Each entry is a copy of the target DeviceMember with only member id
                            // and type replaced. No position is set, and the list goes to a revise
                            // command rather than an add.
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
                }else if( targets.get(i).getObjectType() == 26 ){
                    // Five kinds are accepted and added in this fixed order, so positions follow
                    // kind order, not the order they were copied in.
                    int position = ((Domain)targets.get(i)).getMemberCount();
                    members.addAll( GlobalVar.clipboard.get( 51 ));
                    members.addAll( GlobalVar.clipboard.get( 3 ));
                    members.addAll( GlobalVar.clipboard.get( 68 ));
                    members.addAll( GlobalVar.clipboard.get( 105 ));
                    members.addAll( GlobalVar.clipboard.get( 128 ));
                    if(!members.isEmpty()){
                        ArrayList<DomainMember> nmembers = new ArrayList<DomainMember>();
                        for(int k = 0; k < members.size();k++){
                            nmembers.add( new DomainMember( targets.get(i).getObjectId(),
                                    members.get(k).getObjectId(),
                                    members.get(k).getObjectType(), position + k));
                        }
                        // No size check is needed here, since there is one entry per member and
                        // members is non-empty.
                        DomainAddDomainMemberCmd cmd = new DomainAddDomainMemberCmd(GlobalVar.appMain,false,false,false);
                        cmd.execute(GlobalVar.serverHandle, nmembers, false);
                    }
                } else if( targets.get(i).getObjectType() == 118 ){
                    int position = ((Stream)targets.get(i)).getMemberCount();
                    members.addAll( GlobalVar.clipboard.get( 116 ));
                    if(!members.isEmpty()) {
                        ArrayList<StreamMember> nmembers = new ArrayList<StreamMember>();
                        for(int k = 0; k < members.size();k++){
                            // StreamMember is built without a member type; only type-116 entries
                            // are pasted onto a stream.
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
}
