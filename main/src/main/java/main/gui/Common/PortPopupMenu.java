/*
 * Builds the right-click menu for one or more ports in three sections: header (copy, paste,
 * delete, rename), body (beacon, alarm, path and diagnostics actions) and footer (statistics,
 * goto, properties or configure). setUp reads the user's port security bits, finds the target
 * port's pim and sets the shared defined, inDomain and pceOrBPCloneFound state. The three build
 * methods read that state to decide which actions appear and whether each is enabled. A selection
 * that mixes defined and undefined ports gets no header or body actions. Apart from the beacon and
 * diagnostics items for an invalid port, every action requires the selected ports and the target
 * to be in a partition.
 */
package main.gui.Common;

import ipath.cmds.GetXslRoutingDebugInfoCmd;
import ipath.cmds.PortConfigPortCmd;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JSeparator;
import javax.swing.JTree;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.ConnectionLogDialog;
import main.gui.DeviceTree;
import main.gui.GetStringDlg;
import main.gui.GuiActions;
import main.gui.PacketManager.PacketActions;

import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.constants.SwitchConstants;
import project.api.data.BaseObject;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Switch;

public class PortPopupMenu extends BasePopupMenu
{
    /**
     * pim is the target port's pim, looked up in setUp. pimType caches its type and is compared
     * against each selected port's pim type in the paste and properties checks.
     */
    Pim     pim             = null;
    int     pimType         = 0;
    /**
     * defined is 0 when the target and every selected port are undefined, 1 when they are all
     * defined, and 2 when the selection mixes the two; 2 suppresses the header and body.
     */
    int     defined         = 0;

    /**
     * Constructor to create a port popup menu
     * @param sor               - The component the popup menu is being invoked from
     * @param bo                - the base object (port)
     */
    public PortPopupMenu(Object sor, BaseObject bo) {
        this(sor, bo, false);
    }

    /**
     * Constructor to create a port popup menu
     * @param sor               - The component the popup menu is being invoked from
     * @param bo                - the base object (port)
     * @param isDb              - controls displaying of the debug information
     */
    public PortPopupMenu(Object sor, BaseObject bo, boolean isDb) {
        // The fields are set before buildPopupMenu runs, so the overridden build steps can read
        // the source, target and debug flag.
        isDebug = isDb;
        source = sor;
        target = bo;
        buildPopupMenu();
    }

    /**
     * Constructor to create a multiple select port popup menu
     * @param sor           - The component the popup menu is being invoked from
     * @param s             - the selected ports
     * @param f             - the focused port
     */
    public PortPopupMenu(Object sor, ArrayList<Port> s, Port f) {
        this(sor, s, f, false);
    }

    /**
     * Constructor to create a multiple select port popup menu
     * @param sor           - The component the popup menu is being invoked from
     * @param s             - the selected ports
     * @param f             - the focused port
     * @param isDb          - controls displaying of the debug information
     */
    public PortPopupMenu(Object sor, ArrayList<Port> s, Port f, boolean isDb) {
        source = sor;
        // The selection is copied into the inherited selected list, and the focused port becomes
        // target, whose pim and defined state drive the whole menu.
        selected.addAll(s);
        target = f;
        isDebug = isDb;
        buildPopupMenu();
    }

    @Override
    public boolean setUp() {
        boolean bOk = true;
        // Port security bits 1, 4 and 2 become canAdd, canDelete and canRevise. canAdd enables
        // copy, canDelete enables delete, and canRevise enables rename, enable-port and
        // acknowledge.
        canAdd = GlobalVar.userSecurity.checkPortSecurityBit(1);
        canDelete = GlobalVar.userSecurity.checkPortSecurityBit(4);
        canRevise = GlobalVar.userSecurity.checkPortSecurityBit(2);
        pim = GlobalVar.SystemData.getPim(target);
        // Without a pim for the target none of the menu state can be computed, so setUp returns
        // false.
        if (pim == null) {
            return false;
        }
        pimType = pim.getType();
        pceOrBPCloneFound = false;
        // A single pass over the selection does three things. Any PCE or BP clone port on the
        // target's pim blocks deletion, and a port outside a partition clears inDomain. A port
        // whose defined state differs from the target's sets defined to 2 and stops the scan, so
        // later ports are not checked. For example, with defined port A as target and undefined
        // port B selected after it, the scan ends at B and setUp returns false.
        for (int i = 0; i < selected.size(); i++) {
            if (((Port)selected.get(i)).isPCEPort(pim) || ((Port)selected.get(i)).isBpClonePort(pim)) {
                pceOrBPCloneFound = true;
            }
            if (((Port)target).isDefined() != ((Port)selected.get(i)).isDefined()) {
                defined = 2;
                bOk = false;
                break;
            }
            if (!((Port)selected.get(i)).inPartition()) {
                inDomain = false;
            }
        }
        if (defined != 2 && ((Port)target).isDefined()) {
            defined = 1;
        }
        // The target is checked on its own as well as through the selection.
        if (inDomain == true) {
            if (!((Port)target).inPartition()) {
                inDomain = false;
            }
        }
        return bOk;
    }

    @Override
    public void buildPopupHeader() {
        if (defined == 2) {
            return;
        }
        if (((Port)selected.get(0)).isInvalid())
            return;
        if (selected != null && inDomain == true) {
            // Paste asks for a prefix name; an empty answer sends nothing. Otherwise it clones the
            // first clipboard port once per selected port. Each copy gets the selected port's
            // address, the entered name, an undefined state and both status masks cleared to 0,
            // and all copies go out in one PortConfigPortCmd.
            Action Paste = new AbstractAction("Paste", GlobalImages.pasteIcon16) {
                @Override
                public void actionPerformed(ActionEvent e) {
                    String name = GetStringDlg.getString("Configure Port", "Please enter a prefix name:", "", 11);
                    if (!name.isEmpty()) {
                        ArrayList<BaseObject> clipPort = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT);
                        Port[] myPorts = new Port[selected.size()];
                        for (int i = 0; i < selected.size(); i++) {
                            myPorts[i] = new Port((Port)clipPort.get(0));
                            myPorts[i].setAddress(((Port)selected.get(i)).getAddress());
                            myPorts[i].setObjectName(name);
                            myPorts[i].setDefined(false);
                            myPorts[i].setStatusMask(false, 0);
                            myPorts[i].setStatusMask(true, 0);
                        }
                        PortConfigPortCmd cmd = new PortConfigPortCmd(GlobalVar.appMain, false, false);
                        cmd.Execute(myPorts, false, 0, 1, "", 0, 0L, null, null, null);
                    }
                }
            };
            // Copy is always added but is enabled only for defined ports when the user may add.
            // Paste is added only for undefined ports.
            boolean canCopy = defined == 1 && canAdd;
            header.add(GuiActions.getCopyAction(new ArrayList<BaseObject>(selected), canCopy));
            if (defined == 0) {
                header.add(Paste);
                // Paste stays enabled only when the clipboard holds exactly one port and every
                // selected port sits on a pim of the target's type; two clipboard ports, or a
                // selection spanning pim types, disable it.
                if (GlobalVar.clipboard.any(BaseObject.OBJ_TYPE_PORT)) {
                    ArrayList<BaseObject> clipPorts = GlobalVar.clipboard.get(BaseObject.OBJ_TYPE_PORT);
                    if (clipPorts.size() == 1) {
                        boolean enablePaste = true;
                        for (int i = 0; i < selected.size(); i++) {
                            if (pimType != GlobalVar.SystemData.getPim(selected.get(i)).getType()) {
                                enablePaste = false;
                                break;
                            }
                        }
                        if (!enablePaste) {
                            Paste.setEnabled(false);
                        }
                    }
                    else {
                        Paste.setEnabled(false);
                    }
                }
                else {
                    Paste.setEnabled(false);
                }
            }
            header.add(new JSeparator());
            // Deleting needs the delete right, a fully defined selection and no PCE or BP clone
            // port among the selected ports.
            canDelete = (canDelete && defined == 1 && !pceOrBPCloneFound);
            // Opened from a DeviceTree, a remove-device-member action takes the place of delete.
            if (source instanceof DeviceTree) {
                header.add(GuiActions.getRemoveDeviceMemberAction(new ArrayList<>(selected), canDelete));
            }
            else {
                header.add(GuiActions.getDeleteAction(source, new ArrayList<>(selected), canDelete, "Delete"));
            }
            if (source instanceof JTree) {
                // Rename applies to a single defined port and needs the revise right.
                header.add(GuiActions.getRenameAction((JTree)source, canRevise && !isMultiselect && defined == 1));
            }
            header.add(new JSeparator());
        }
    }

    @Override
    public void buildPopupBody() {
        if (defined == 2) {
            return;
        }
        // An invalid first port gets only beacon on/off and diagnostics, and these ignore
        // inDomain, unless its pim is MRV. On an MRV pim it falls through to the normal branches.
        if (((Port)selected.get(0)).isInvalid() && pimType != PimConstants.I_PIM_TYPE_MRV) {
            body.add(GuiActions.getSetBeaconOnAction((Port)selected.get(0), true));
            body.add(GuiActions.getSetBeaconOffAction((Port)selected.get(0), true));
            body.add(new JSeparator());
            body.add(GuiActions.getDiagnosticsStatusAction(target, source, true));
        }
        else if (selected != null && inDomain == true) {
            ArrayList<Port> ports = new ArrayList<Port>();
            for (int i = 0; i < selected.size(); i++) {
                ports.add((Port)selected.get(i));
            }
            boolean portStatus = false;
            boolean any100GPorts = false;
            // any100GPorts marks a selection holding a 100G Ethernet interface or a port whose
            // actual SFP code is 209. Such selections get beacon actions only when the pim reports
            // isP100Special.
            for (int i = 0; i < selected.size(); i++) {
                Port port = (Port)selected.get(i);
                if (port.isConnected()) {
                    portStatus = true;
                }
                if (port.getInterface() == PortConstants.I_PORT_IFC_ETH_100G_INTF || port.getActualSfp() == 209 ) {
                    any100GPorts = true;
                }
            }
            if (defined == 0) {
                // For an undefined single port, beacon actions need a Blaze switch or a UFC12_8G
                // or UFCDC32 pim. The pim must also be outside the BOB, POLATIS, MRV and M100
                // types, and the selection must hold no PCE port.
                if (!this.isMultiselect) {
                    Switch swi = GlobalVar.SystemData.getSwitch(target);
                    if (swi.getType() == SwitchConstants.I_SWITCH_TYPE_BLAZE || pimType == PimConstants.I_PIM_TYPE_UFC12_8G || pimType == PimConstants.I_PIM_TYPE_UFCDC32) {
                        boolean noPce = true;
                        for (int x = 0; x < ports.size(); x++) {
                            if (ports.get(x).isPCEPort(pim)) {
                                noPce = false;
                                break;
                            }
                        }
                        if (pimType != PimConstants.I_PIM_TYPE_BOB && pimType != PimConstants.I_PIM_TYPE_BOB2 && pimType != PimConstants.I_PIM_TYPE_BOB3 
                            && pimType != PimConstants.I_PIM_TYPE_POLATIS && pimType != PimConstants.I_PIM_TYPE_MRV && pimType != PimConstants.I_PIM_TYPE_M100x32 
                            && pimType != PimConstants.I_PIM_TYPE_M100x64 && noPce && (!any100GPorts || pim.isP100Special())) {
                            this.body.add(GuiActions.getSetBeaconOnAction(new ArrayList<Port>(ports), true));
                            this.body.add(GuiActions.getSetBeaconOffAction(new ArrayList<Port>(ports), true));
                            this.body.add(new JSeparator());
                        }
                    }
                }
            }
            else if (defined == 1) {
                Switch swi = GlobalVar.SystemData.getSwitch(selected.get(0));
                // Defined ports follow the same beacon rule, but here exactly one port must be
                // selected and only that port is checked for PCE.
                if (selected.size() == 1 && (swi.getType() == SwitchConstants.I_SWITCH_TYPE_BLAZE || pimType == PimConstants.I_PIM_TYPE_UFC12_8G || pimType == PimConstants.I_PIM_TYPE_UFCDC32)
                    && pimType != PimConstants.I_PIM_TYPE_BOB && pimType != PimConstants.I_PIM_TYPE_BOB2 && pimType != PimConstants.I_PIM_TYPE_BOB3 
                    && pimType != PimConstants.I_PIM_TYPE_POLATIS && pimType != PimConstants.I_PIM_TYPE_MRV && pimType != PimConstants.I_PIM_TYPE_M100x32
                    && pimType != PimConstants.I_PIM_TYPE_M100x64 && !ports.get(0).isPCEPort(pim) && (!any100GPorts || pim.isP100Special())) {
                    this.body.add(GuiActions.getSetBeaconOnAction(new ArrayList<Port>(ports), true));
                    this.body.add(GuiActions.getSetBeaconOffAction(new ArrayList<Port>(ports), true));
                    this.body.add(new JSeparator());
                }
                boolean allConnected = true;
                boolean allNormal = true;
                boolean allSblade2 = true;
                boolean allOdmPrimary = true;
                boolean islPort = false;
                // Aggregates the selection. allConnected needs every port packet-connected or
                // connected, and allOdmPrimary needs every port to be an ODM primary port that is
                // disabled. allSblade2 checks each port's own pim, and any ISL port sets islPort.
                for (Port port : ports) {
                    if (!port.isPacketConnected() && !port.isConnected())
                        allConnected = false;
                    if (!port.isNormal())
                        allNormal = false;
                    if (port.isIsl())
                        islPort = true;
                    Pim portPim = GlobalVar.SystemData.getPim((BaseObject)port);
                    if (!portPim.isSBlade2())
                        allSblade2 = false;
                    if (!port.isOdmPrimaryPort(pimType) || !port.isDisabled())
                        allOdmPrimary = false;
                }
                boolean active = true;
                // active reflects alarm security bit 2. Together with the connection or revise
                // rights, it gates arming, disarming and acknowledging alarms.
                if (!GlobalVar.userSecurity.checkAlarmSecurityBit(2))
                    active = false;
                if (allOdmPrimary) {
                    body.add(GuiActions.getEnablePortAction(new ArrayList<Port>(ports), canRevise));
                    body.add(new JSeparator());
                }
                body.add(GuiActions.getArmAlarmAction(new ArrayList<BaseObject>(ports), (allConnected && active)));
                body.add(GuiActions.getDisarmAlarmAction(new ArrayList<BaseObject>(ports), (allConnected && active)));
                body.add(GuiActions.getAckAlarmAction(selected, (canRevise && active)));
                body.add(new JSeparator());
                // Mark bad path is limited to one non-ISL port with diag bit 64, on a switch
                // larger than one slot. Its pim must be neither a BOB type nor an Ethernet blade.
                if (selected.size() == 1 && !islPort && GlobalVar.userSecurity.checkDiagSecurityBit(64) && swi.getSize() != SwitchConstants.I_SWITCH_SIZE_1SLOT && pimType != PimConstants.I_PIM_TYPE_BOB 
                    && pimType != PimConstants.I_PIM_TYPE_BOB2 && pimType != PimConstants.I_PIM_TYPE_BOB3  && !pim.isEthernetBlade()) {
                    body.add(GuiActions.getMarkBadPathAction(new ArrayList<Port>(ports), swi, true));
                }
                if (!this.isMultiselect) {
                    body.add(GuiActions.getViewRealTimeStatisticsAction(target, true));
                    // The SB2 and MULE alternatives cannot pass the last clause. So eye pattern
                    // appears only for BPIM or GPIM pims whose target interface is 8G or 16G Fibre
                    // Channel or 10G Ethernet.
                    if ((pim.getType() == PimConstants.I_PIM_TYPE_BPIM
                     || pim.getType() == PimConstants.I_PIM_TYPE_SB2
                     || pim.getType() == PimConstants.I_PIM_TYPE_MULE
                     || pim.getType() == PimConstants.I_PIM_TYPE_GPIM)
                        && (((Port)target).getInterface() == PortConstants.I_PORT_IFC_FIBCHN_8GB_INTF
                        || ((Port)target).getInterface() == PortConstants.I_PORT_IFC_FIBCHN_16GB_INTF
                        || ((Port)target).getInterface() == PortConstants.I_PORT_IFC_ETH_10G_INTF)
                        && (pim.getType() == PimConstants.I_PIM_TYPE_BPIM
                        || pim.getType() == PimConstants.I_PIM_TYPE_GPIM)) {
                        body.add(GuiActions.getEyePatternAction(target, true));
                    }
                    // Diagnostics is hidden for optical interfaces and disabled when the target is
                    // a PCE port.
                    if (((Port)target).getInterface() != PortConstants.I_PORT_IFC_OPTICAL) {
                        body.add(GuiActions.getDiagnosticsStatusAction(target, source, !((Port)target).isPCEPort(pim)));
                    }
                }
                if (getComponentCount() > 0) {
                    body.add(new JSeparator());
                }
                // Reconnect is offered for Ethernet blades, or for layer-1 pims when every port is
                // normal. It is never offered for ISL ports or from a DeviceTree, and port
                // security bit 1 enables it.
                if ((pim.isEthernetBlade() || (pim.isLayer1() && allNormal)) && !islPort && !(source instanceof DeviceTree)) {
                    body.add(GuiActions.getReconnectPortAction(new ArrayList<BaseObject>(selected), GlobalVar.userSecurity.checkPortSecurityBit(1)));
                }
                if (allSblade2 && !islPort) {
                    body.add(new JSeparator());
                    ArrayList<Port> ps = new ArrayList<Port>();
                    for (int i = 0; i < selected.size(); i++) {
                        ps.add((Port)selected.get(i));
                    }
                    body.add(GuiActions.getStatisticsReportAction(ps));
                    body.add(new JSeparator());
                }
                // Diag bit 16 gates the path actions. Every port must be connected and
                // non-optical, except that a port with subports counts as connected when the port,
                // subport 0, subport 1 or its ingress side is connected. For example, a
                // non-optical port whose only connected part is subport 1 still allows the path
                // item.
                if (GlobalVar.userSecurity.checkDiagSecurityBit(16)) {
                    boolean addCurrentPortPath = true;
                    for (int i = 0; i < ports.size(); i++) {
                        if (ports.get(i).getSubports().isEmpty()) {
                            if (!ports.get(i).isConnected() || ports.get(i).getInterface() == PortConstants.I_PORT_IFC_OPTICAL) {
                                addCurrentPortPath = false;
                                break;
                            }
                        }
                        else if ((!ports.get(i).isConnected() && !ports.get(i).getSubport(0).isConnected() && !ports.get(i).getSubport(1).isConnected() && !ports.get(i).isIngressConnected()) || ports.get(i).getInterface() == PortConstants.I_PORT_IFC_OPTICAL) {
                            addCurrentPortPath = false;
                            break;
                        }
                    }
                    if (addCurrentPortPath) {
                        // In test-stream mode the path view covers all selected ports; otherwise
                        // only the first port's path is shown.
                        if (GlobalVar.isTestStream) {
                            this.body.add(GuiActions.getCurrentPortPathAction(new ArrayList<Port>(ports), true));
                        }
                        else {
                            this.body.add(GuiActions.getViewPathAction(ports.get(0), true, true));
                        }
                    }
                    // The debug entries, an XSL routing debug action and a connection log, appear
                    // only for a single port when the menu was built with isDb set.
                    if (isDebug && selected.size() == 1) {
                        Port port = (Port)selected.get(0);
                        body.add(PacketActions.getXslRoutingDebugInfoAction(selected.get(0),true));
                        body.add(new AbstractAction("Connection Log", GlobalImages.detectiveIcon16) {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                // The same routing debug information as text: the response shows the dialog.
                                new GetXslRoutingDebugInfoCmd(GlobalVar.appMain, new ConnectionLogDialog(GlobalVar.appMain, false), port.getObjectId()).Execute();
                            }
                        });
                        body.add(new JSeparator());
                    }
                    else if (pim.getType() == PimConstants.I_PIM_TYPE_BAM) {
                        body.add(new JSeparator());
                    }
                }
                else if (pim.getType() == PimConstants.I_PIM_TYPE_BAM) {
                    body.add(new JSeparator());
                }
            }
        }
    }

    @Override
    public void buildPopupFooter() {
        if (((Port)selected.get(0)).isInvalid()) {
            return;
        }
        if (selected != null && inDomain == true) {
            boolean addProp = true;
            if (isMultiselect == true) {
                // Properties stay enabled only when every selected port matches the target's
                // pim type and port type.
                for (int i = 0; i < selected.size(); i++) {
                    if (pimType != GlobalVar.SystemData.getPim(selected.get(i)).getType()) {
                        addProp = false;
                        break;
                    }
                    if (((Port)target).getType() != ((Port)selected.get(i)).getType()) {
                        addProp = false;
                        break;
                    }
                }
            }
            // Start and stop statistics are offered only when the selection holds no SBlade and no
            // ISL port, and they are enabled only for a defined selection.
            if (noSbladeInArray(selected) && noIslInArray(selected)) {
                footer.add(PacketActions.getStartStatisticsAction(new ArrayList<BaseObject>(selected), defined == 1));
                footer.add(PacketActions.getStopStatisticsAction(new ArrayList<BaseObject>(selected), defined == 1));
                footer.add(new JSeparator());
            }
            // Goto is omitted for an ISL first port. Two of its flags are false when that port is
            // a PCE port, and the last flag needs a single defined port.
            if (!((Port)selected.get(0)).isIsl()) {
                boolean notPCE = !((Port)selected.get(0)).isPCEPort(GlobalVar.SystemData.getPim(selected.get(0)));
                footer.add(GuiActions.getGotoAction(selected.get(0), notPCE, true, notPCE, !isMultiselect && defined == 1));
            }
            // A defined first port gets properties, enabled by the addProp check. An undefined one
            // gets configure, enabled by pim security bit 1, which is held in a local canAdd
            // separate from the field.
            if (((Port)selected.get(0)).isDefined()) {
                footer.add(GuiActions.getPropertiesAction(new ArrayList<BaseObject>(selected), focus_index, addProp, true, true));
            }
            else {
                boolean canAdd = GlobalVar.userSecurity.checkPimSecurityBit(1);
                footer.add(GuiActions.getConfigureAction(new ArrayList<>(selected), focus_index, canAdd));
            }
        }
    }
}
