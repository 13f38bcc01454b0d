package main.gui;

import ipath.cmds.DeviceReviseDeviceMemberCmd;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import main.global.GlobalImages;
import main.global.GlobalStrings;
import main.global.GlobalVar;
import project.api.data.BaseObject;
import project.api.data.Chassis;
import project.api.data.Device;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
import project.api.data.DpiProtocol;
import project.api.data.Egress;
import project.api.data.Filter;
import project.api.data.Group;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.Packet;
import project.api.data.PacketAssociation;
import project.api.data.PacketDef;
import project.api.data.PacketMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Rule;
import project.api.data.StickyNote;
import project.api.data.Stream;
import project.api.data.StreamGenerator;
import project.api.data.Subport;
import project.api.data.Switch;
import project.api.data.XSLTrunk;

public class GuiActions {

    /** Action for opening properties menus */
    static public class PropertiesAction extends AbstractAction
    {
        protected ArrayList<BaseObject> source_object = new ArrayList<BaseObject>();

        protected int index = 0;
        protected boolean enableCancel = true;
        protected boolean showName = true;
        protected int pktSetId = 0;
        protected java.awt.Point point = null;
        protected boolean userHitOk = false;
        protected ArrayList<Egress> negress = null;
        protected ArrayList<Ingress> ningress = null;
        protected ArrayList<Group> nGrps = null;
        protected Filter filter = null;
        protected StreamGenerator nSG = null;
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
         * This constructor leaves pktSetId at 0 and bAdd false. Egress, Filter and StreamGenerator
         * dialogs opened through it therefore get those defaults.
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
                // The dialog is chosen by the type of the first entry only. The array-based
                // dialogs copy the whole list into a typed array, so a list with mixed types
                // throws ArrayStoreException. index picks the entry the dialog opens on, and the
                // single-object constructors leave it at 0.
                if(source_object.get(0) instanceof Port)
                    new PortPropDialog(source_object.toArray(new Port[source_object.size()]), index);
                else if(source_object.get(0) instanceof Subport)
                    new SubportPropDialog(source_object.toArray(new Subport[source_object.size()]), index);
                else if(source_object.get(0) instanceof Rule)
                    new RulePropDialog((Rule)source_object.get(index));
                else if(source_object.get(0) instanceof Impairment)
                {
                    int prompt = 0;
                    if(isActiveConnection(source_object.get(index)))
                    {
                        prompt = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                                "Impairment \"" + source_object.get(index).getObjectName() + "\" is currently in use. If modified, traffic on this link will be interupted! \nDo you wish to continue?","QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    }
                    // prompt starts at 0 (YES_OPTION), so an object that is not in use opens
                    // directly. Answering No skips the dialog.
                    if(prompt == 0)
                        new ImpairmentPropDialog((Impairment)source_object.get(index));
                }
                else if(source_object.get(0) instanceof PacketDef)
                {
                    PacketDef x = (PacketDef)source_object.get(index);
                    int prompt = 0;

                    if(isActiveConnection(x))
                    {
                        prompt = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                                "Packet Definition \"" + x.getObjectName() + "\" is currently in use and cannot be modified! \nDo you wish to continue?","QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    }
                    // prompt starts at 0 (YES_OPTION), so a definition that is not in use opens
                    // without asking. Raw packets use the input dialog and all others use the
                    // property dialog.
                    if(prompt == 0)
                    {
                        if(x.isRawPacket()) {
                            new PacketDefInputDlg(x);
                        }
                        else
                            new PacketDefPropDialog(x);
                    }
                }
                else if(source_object.get(0) instanceof Ingress)
                {
                    IngressPropDialog dlg = new IngressPropDialog((Ingress)source_object.get(index), showName);
                    // The result and returned objects are read as soon as the dialog constructor
                    // returns. Callers use userHitOk() and the getters after execute() to pick
                    // them up.
                    userHitOk = dlg.userHitOk();
                    ningress = dlg.getReturnedObjects();
                }
                else if(source_object.get(0) instanceof Filter)
                {
                    FilterPropDialog dlg = new FilterPropDialog((Filter)source_object.get(index), bAdd, 0, null, true);
                    userHitOk = dlg.userHitOk();
                    filter = dlg.getReturnedObject();
                }
                else if(source_object.get(0) instanceof StickyNote)
                {
                    // Open the note from the panel of the first packet that holds it.
                    ArrayList<Packet> packets = GlobalVar.SystemData.getAllPackets();

                    // The search matches on the first entry's id and type, but the dialog opens on
                    // the entry at index. The note opens in the panel of the first packet that
                    // holds it, and nothing opens if no packet holds it.
                    for(int z = 0; z < packets.size(); z++)
                    {
                        if(packets.get(z).isMember(source_object.get(0).getObjectId(), source_object.get(0).getObjectType()))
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
                    StreamGeneratorPropDialog dlg = new StreamGeneratorPropDialog((StreamGenerator)source_object.get(index), bAdd);
                    userHitOk = dlg.userHitOk();
                    nSG = dlg.getReturnedObject();
                }
                else if(source_object.get(0) instanceof Egress)
                {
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

                    if(ass.getFromType() == 131 && ass.getToType() == 131)
                    {
                        // Both ends are device packets: open the device packet connection dialog
                        Packet p = GlobalVar.SystemData.getPacket(ass.getPacketId());
                        // The members at both ends are cast to DevicePacket. This branch assumes
                        // both association ends resolve to device packet members of the packet
                        // with this id.
                        PacketMember pmf = p.getMember(ass.getFromId());
                        DevicePacket dpf = (DevicePacket)pmf.getMemberObject();
                        PacketMember pmt = p.getMember(ass.getToId());
                        DevicePacket dpt = (DevicePacket)pmt.getMemberObject();

                        // The global holds the dialog from before it is shown until setVisible
                        // returns, and is then cleared.
                        GlobalVar.devicePacketConnDlg = new DevicePacketConnDlg(pmf.getObjectId(), pmt.getObjectId(), dpf, dpt, ass.getPacketId());
                        GlobalVar.devicePacketConnDlg.setVisible(true);
                        // Clearing it here means the global does not refer to a dialog that is no
                        // longer shown.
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
                    new DeviceMemberPropDialog(source_object, index);
            }
        }
    }

    /** Action for unconfiguring device members */
    static public class UnconfigureAction extends AbstractAction
    {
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
            // The list is created in the field initializer and is never null. get(0) still needs
            // at least one entry, and every entry must be a DeviceMember for the cast below.
            if(source_object != null && source_object.get(0) instanceof DeviceMember)
            {
                int confirm;
                if(source_object.size() == 1)
                {
                    confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                            "Are you sure you want to delete " + GlobalStrings.getStringByType(source_object.get(0).getObjectType()) + source_object.get(0).toString() + "?","QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    // YES_OPTION is 0. Answering No or closing the dialog removes the only entry,
                    // so the list becomes empty and no command is sent below.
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
                                // remove(i) shifts the next entry into slot i. Stepping i back
                                // makes the loop's i++ land on that entry again, so it is not
                                // skipped.
                                i--;
                                break;
                            // Closing the option dialog returns CLOSED_OPTION (-1). It is handled
                            // like choice 3, so dismissing the prompt drops the current entry and
                            // all remaining ones rather than keeping them.
                            case JOptionPane.CLOSED_OPTION: // drop the rest
                            case 3:
                                // j is incremented and decremented in the same step, so it never
                                // moves off i. Each pass removes entry i and the next entry slides
                                // into that slot, until the list is cut back to length i. This
                                // drops the current entry and every entry after it, while keeping
                                // those already confirmed. For example, with 5 entries at i = 2,
                                // three removals leave entries 0 and 1.
                                for(int j = i; j < source_object.size(); j++, j--)
                                    source_object.remove(j);
                                break;
                            case 1: // keep the rest
                                // Setting i to the size ends the loop. The current entry and all
                                // later ones stay in the list without further prompts.
                                i = source_object.size();
                                break;
                        }
                    }
                }
                // Send the command only if the prompts left at least one entry. All selected
                // entries go in a single call.
                if(source_object.size() > 0)
                {
                    ArrayList<DeviceMember> m = new ArrayList<DeviceMember>();
                    DeviceReviseDeviceMemberCmd cmd;
                    DeviceMember devMem;


                    for(int i = 0; i < source_object.size(); i++)
                    {
                        // The changes are made on a new DeviceMember built from the selected one,
                        // not on the selected object itself. Unconfiguring clears the configured
                        // flag and interface as well as the member id and type.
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
            // The device is looked up by the device packet's device id when the action runs, not
            // when it is built.
            new DeviceResvDialog(packetId,GlobalVar.SystemData.getDevice(devicePacket.getDeviceId()),devicePacket,null);
        }
    }

    /** Action for unmapping device members */
    static public class UnmapAction extends AbstractAction
    {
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
                    // YES_OPTION is 0. Answering No or closing the dialog removes the only entry,
                    // so the list becomes empty and no command is sent.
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
                                // j never moves off i, because the increment and decrement cancel.
                                // Entry i is removed until the list has length i, which drops the
                                // current entry and all later ones.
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
                        // Unmapping clears only the member id and type. Unlike unconfigure, the
                        // configured flag and interface are left as they were.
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
            if(source_object != null)
            {
                int confirm;
                if(source_object.size() == 1)
                {
                    confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                            "Are you sure you want to remove " + GlobalStrings.getStringByType(source_object.get(0).getObjectType()) + source_object.get(0).toString() + "?","QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    // OK_OPTION has the same value as YES_OPTION (0). Any other answer, including
                    // closing the dialog, empties the list so nothing is sent.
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
                                // j never moves off i, because the increment and decrement cancel.
                                // Entry i is removed until the list has length i, which drops the
                                // current entry and all later ones.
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
                        // Every entry that is not a Port is cast to Subport, so the list may hold
                        // only ports and subports. The device member is looked up through the
                        // object's device member id, not taken from the list.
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
                // The whole list is passed to a single display dialog.
                new DeviceResvDisplayDlg(source_object);
            }
        }
    }
    
    /** Action for setting or clearing device filters */
    static public class FilterDeviceAction extends AbstractAction
    {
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
            // With setFilter true, the dialog does the filtering. With setFilter false, the
            // filters are cleared right away without a dialog.
            if(setFilter)
                new DeviceFilterDlg(engine, source_object, focusIndex, null);
            else
            {
                // Clearing sets a null filter on every entry, so each must be a Device. The engine
                // reapplies the filters once, after all of them are cleared.
                for(int i = 0; i < source_object.size(); i++)
                    ((Device)source_object.get(i)).setFilter(null);
                engine.applyFilter();
            }
        }
    }

    /** Action for finding the ports that use an egress filter */
    static public class FindPortsAction extends AbstractAction
    {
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
            // With a null filter, nothing opens.
            if(filter != null)
            {
                new FindPortsUsingEgressFilterDlg(filter);
            }
        }
    }

    /** Action for showing an object in the Connection Manager */
    static public class OpenConnectionManagerAction extends AbstractAction
    {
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
            // If the tab is present, it is reused. fireFloatingQuery runs only when the tab is
            // absent, and a new panel is built only when the panel is not floating either.
            int tabIndex = GlobalVar.appMain.GPATabbedPane.indexOfTab("Connection Manager");
            if (tabIndex == -1 && !GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Connection Manager")))
            {
                ConMgrPanel jFrameConMgr = new ConMgrPanel(object.toString(), false);

                GlobalVar.appMain.GPATabbedPane.addTab("Connection Manager", jFrameConMgr);
                GlobalVar.appMain.GPATabbedPane.setSelectedComponent(jFrameConMgr);
                // This must follow setSelectedComponent so that the selected index is the tab just
                // added.
                GlobalVar.appMain.GPATabbedPane.setIconAt(GlobalVar.appMain.GPATabbedPane.getSelectedIndex(), GlobalImages.connectMgrIcon16);
            } else {
                if (tabIndex != -1) {
                    GlobalVar.appMain.GPATabbedPane.setSelectedIndex(tabIndex);
                    ConMgrPanel jFrameConMgr = (ConMgrPanel) GlobalVar.appMain.GPATabbedPane.getComponentAt(tabIndex);
                    jFrameConMgr.setSearchStr(object.toString());
                    ArrayList<ConnectionTable> tabConTbls = jFrameConMgr.getTabConTbls();
                    // Only the first connection table is searched, so the panel must have at least
                    // one.
                    ConnectionTable conTable = tabConTbls.get(0);
                    BaseTable jTable = conTable.getTable();
                    jTable.grabFocus();
                    // The object's toString() is the search text. If no row matches, the search
                    // moves on to the members.
                    if (!jTable.searchForText(object.toString(), true, 4)) {
                        // If the text is not found, search the members.
                        jTable.searchMembersForText(object.toString(), true, 4);
                    }
                    ArrayList<Point> selectedCells = jTable.getTableSelectionModel().getSelectedEntries();
                    // The view scrolls only when the search left a selection, and then to the
                    // first selected entry.
                    if (selectedCells.size() > 0) {
                      jTable.repaint();
                      jTable.scrollToVisible(selectedCells.get(0).x, 6);
                    }
                } else {
                    // The tab is absent but the panel is floating, so the panel kept in GlobalVar
                    // is searched instead of one taken from the tabbed pane.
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
}
