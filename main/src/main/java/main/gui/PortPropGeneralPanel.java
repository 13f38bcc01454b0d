/*
 * Builds a Swing properties page that shows the general settings of one port, or a shared set of
 * settings for several ports at once, and writes the edits back into a Port object. The
 * constructor reads the Port and looks up its PIM and switch in GlobalVar.SystemData. It decides
 * which widgets are visible or enabled, then calls initComboItems to choose the interface, speed
 * and protocol tables and loadComboBoxes to fill the combos from them, in that order. Widget
 * listeners keep speed, protocol, port type, lane count and the option groups in line with the
 * chosen interface and port type, and pass the port type on to the alarm, packet and threshold
 * panels handed in. updateData copies the widgets into the Port and validates them; okToLeavePanel
 * and anyFieldsChanged call it, while GetRevisedFields and the prefix and suffix getters report
 * what a multi-port revise should apply.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToolTip;
import javax.swing.LayoutStyle;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;

import main.global.AlarmItems;
import main.global.GlobalVar;
import main.global.PortItemObjects;

import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Switch;

/**
 * A PropertiesPanel page with two modes, chosen once by the multiRevise constructor argument. In
 * single-port editing every field is written. In multi-port revising, a revise checkbox beside
 * each field decides both whether the field is enabled and whether updateData writes it.
 */
public class PortPropGeneralPanel extends PropertiesPanel
{
    /**
     * The port being edited; the constructor reads its settings, and updateData writes the widget
     * values back into this same object.
     */
    private Port port = null;
    /**
     * PIM and switch of the port, looked up once in the constructor. Their type, model, version
     * and fabric mode drive most of the visibility rules and the table choice.
     */
    private Pim pim = null;
    private Switch swi = null;
    /**
     * Item tables for the interface, speed and protocol combos, chosen by initComboItems and read
     * by loadComboBoxes, which reads each array's length.
     */
    private ItemObject[] itemIfc = null;
    private ItemObject[] itemSpeed = null;
    private ItemObject[] itemProto = null;
    /**
     * Set by updateData when a check fails and never cleared, so it only describes the latest
     * failure. okToLeavePanel shows it and getError returns it.
     */
    private String errorText = null;
    /**
     * Set at the start of updateData and cleared by its validation.
     */
    private boolean updateOk = true;
    /**
     * True when several ports are revised at once; fixed by the constructor argument and tested by
     * almost every handler.
     */
    private boolean multiRev = false;
    /**
     * Copy of the port made in the constructor, only for a defined port; anyFieldsChanged compares
     * port against it after updateData has run.
     */
    private Port oldPort = null;
    /**
     * Subport suffixes captured by updateData for callers to apply; they stay empty until
     * updateData captures some text.
     */
    private String XmitSuffix = "";
    private String RcvSuffix = "";
    /**
     * Port prefix captured only in multi-revise mode with the prefix revise box ticked; null
     * otherwise.
     */
    private String portPrefix = null;
    private PortPropAlmSettingPanel almPanel;
    /**
     * Smart PIM flag from the constructor. It changes the table choice for SB2 and MULE PIMs and
     * how quadapusComboBoxActionPerformed rebuilds the interface list.
     */
    private boolean m_isSmart;

    /**
     * Port type texts, used both as combo items and as keys: updateData, the constructor and the
     * listeners compare the selected item with these strings to pick a line type, so each text
     * must match exactly.
     */
    private String portTypeNormal = "Normal";
    private String portTypeTest = "Test";
    private String portTypeXsl = "xSL";
    private String portTypeIsl = "iSL";
    private String portTypeMirror = "Mirror";
    private String portTypeClone = "Clone";
    /**
     * Line type of the current port type selection, passed to the alarm, packet and threshold
     * panels; it starts as the port's stored type.
     */
    private int selType = 0;
    /**
     * False until loadComboBoxes finishes. The QSFP mode handler returns early and the Pegasus
     * port type rebuild is skipped while it is false, so selections made during loading are not
     * taken as user edits.
     */
    private boolean bComboBoxLoaded = false;
    private PortPropPacketPanel vlanPanel;
    private PortPropThresholdPanel thresholdPanel;
    /**
     * The one help popup, shared by both help icons; non-null while it is showing, and toggled by
     * showHelpPowerText and showHelpCollectText.
     */
    private Popup m_toolTip = null;
    /**
     * HTML help texts for the power and statistics groups, filled in the constructor and shown in
     * the popup.
     */
    private String m_PowerHelp = "";
    private String m_CollectHelp = "";
    /**
     * Position of Test in the port type combo just after loading, or -1 if it was not added.
     * ifcComboBoxActionPerformed puts Test back at this index, and skips its SAS handling when the
     * value is -1.
     */
    private int portTypeTestIndex = -1;
    /**
     * Position of the SAS 12G interface entry just after loading, or -1 if it is absent;
     * portTypeComboBoxActionPerformed does nothing while it is -1.
     */
    private int portIfcSas = -1;

    /**
     * dPort must have a PIM and a switch in GlobalVar.SystemData, since both are used without
     * checks. The three panel arguments may be null, and every use of them is guarded.
     * is40GConfigurable and is100GConfigurable go to initComboItems. When isCloneConfigurable is
     * false, multi-revise mode locks the port type to Clone. isSmart changes the table choice.
     * canRevise false disables the whole panel at the end.
     */
    public PortPropGeneralPanel(Port dPort, boolean multiRevise, PortPropAlmSettingPanel dAlmPanel, PortPropPacketPanel dVlanPanel, PortPropThresholdPanel dThresholdPanel, boolean is40GConfigurable, boolean is100GConfigurable, boolean isCloneConfigurable, boolean isSmart, boolean canRevise)
    {
        // Creates and lays out every widget; all later steps read or change these components, so
        // this call has to come first.
        initComponents();
        multiRev = multiRevise;
        almPanel = dAlmPanel;
        vlanPanel = dVlanPanel;
        thresholdPanel = dThresholdPanel;

        // Subport suffixes are capped at three characters and the port prefix at 35; the name
        // field gets its limit of 50 further down, and only for a defined port.
        extTextFieldXmit.setTextLimit(3);
        extTextFieldRcv.setTextLimit(3);
        extTextFieldPortPrefix.setBaseObjNameMode(true);
        extTextFieldPortPrefix.setTextLimit(35);
        m_canRevise = canRevise;

        m_isSmart = isSmart;

        // HTML for the power help popup, rendered by the JToolTip that showHelpPowerText creates;
        // the statistics text below feeds showHelpCollectText the same way.
        m_PowerHelp =
                "<html><ul >" +
                        "<li>On as needed&nbsp;&ndash;&nbsp;Any one of the following conditions powers on the port: </li>" +
                        "<ul type=\"circle\">" +
                        "<li>Connected to another port.</li>" +
                        "<li>Collecting real time or historical statistics.</li>" +
                        "<li>Monitoring threshold alarms.</li>" +
                        "<li>Configured as an xSL port.</li></ul>" +
                        "<li>Always on&nbsp;&ndash;&nbsp;The port is powered on.</li>" +
                        "<li>Always off&nbsp;&ndash;&nbsp;The port is powered off regardless of any reason that would<br>" +
                        "normally power it on. </li>" +
                        "</ul>When powered on, the port\u2019s link state depends upon whether it <br>" +
                        "receives signal from the equipment to which it is cabled unless it is a Clone port <br>" +
                        "(which will always be link up when powered on) or a Test port configured with <br>" +
                        "Force Test Port Link Up.";
        // The three list items describe the statistics radios in the order When connected, Always
        // collect, Never collect, which match codes 1, 2 and 3 in setHistoricalStats and
        // getHistoricalStats.
        m_CollectHelp =
                "<html><ul> " +
                        "<li>When connected&nbsp;&ndash;&nbsp;Historical statistics are collected on both subports <br>" +
                        "when the port is connected to another port. </li>" +
                        "<li>Always collect&nbsp;&ndash;&nbsp;The port is powered on (unless configured for Power <br>" +
                        "Always off) and historical statistics are collected for Subport 1 (packets <br>" +
                        "inbound to the port).</li>" +
                        "<li>Never collect&nbsp;&ndash;&nbsp;Historical statistics are never collected regardless <br>" +
                        "of whether the port is connected to another port.</li>" +
                        "</ul>";
        // selType starts from the stored line type; portTypeComboBoxItemStateChanged replaces it
        // with the type picked in the combo before passing it to the alarm, packet and threshold
        // panels.
        port = dPort;
        selType = port.getType();
        // The PIM and switch are looked up once and kept in fields. Most visibility rules below,
        // and the table choice in initComboItems, branch on the PIM type, the switch model and the
        // fabric mode.
        pim = GlobalVar.SystemData.getPim(port);
        int pimType = pim.getType();
        swi = GlobalVar.SystemData.getSwitch(port);

        // A switch of model 20 hides jPanel1, the whole subport suffix group.
        if(swi.getModel() == 20)
        {
            jPanel1.setVisible(false);
        }

        // Switches whose version number without build is below 50659328 cannot choose Always off
        // or Never collect. The same threshold recurs in revPowerOptionsItemStateChanged,
        // setHistoricalStatsEnabled and the radio listeners, which also tie the power and
        // statistics choices together on those switches.
        if (swi.getVersionLessBuild() < 50659328)
        {
            jRadioBtnAlwaysOff.setEnabled(false);
            jRadioBtnNeverCollect.setEnabled(false);
        }
        // Always hide protocol

        protoComboBox.setVisible(false);
        // The protocol combo stays hidden but keeps a selection: loadComboBoxes still fills it,
        // and updateData writes that selection into the port.
        revProto.setVisible(false);
        protoLabel.setVisible(false);

        //if port is simplex capable then keep the transmit and receive suffix on display
        if(!port.isSimplexCapable())
        {
            // A port that cannot be split into transmit and receive subports gets no suffix
            // widgets. revSuffix is hidden here as well, so it also stays hidden in multi-revise
            // mode.
            revSuffix.setVisible(false);
            jLabel1.setVisible(false);
            TransmitLabel.setVisible(false);
            ReceiveLabel.setVisible(false);
            extTextFieldXmit.setVisible(false);
            extTextFieldRcv.setVisible(false);
        }
        else
        {
            // Simplex-capable ports start with the switch-wide prefix and suffixes; for a defined
            // port, the suffixes are then replaced by the ones already in its subport names.
            extTextFieldPortPrefix.setText(swi.getPortPrefix());
            extTextFieldXmit.setText(swi.getTransmitSuffix());
            extTextFieldRcv.setText(swi.getReceiveSuffix());
        }

        // keep alive is only available for optical ports and certain PIM types
        if(!pim.isOptical() && pim.getType() != PimConstants.I_PIM_TYPE_BPIM && pim.getType() != PimConstants.I_PIM_TYPE_MRV && pim.getType() != PimConstants.I_PIM_TYPE_SB2
                && pim.getType() != PimConstants.I_PIM_TYPE_MULE && pim.getType() != PimConstants.I_PIM_TYPE_SFM2 && pim.getType() != PimConstants.I_PIM_TYPE_GPIM)
        {
            // Keep alive stays visible only for optical PIMs and the six PIM types listed, the
            // same set that updateData uses when it writes the keep-alive status bit.
            revKeepAlive.setVisible(false);
            jCheckBoxKeepAlive.setVisible(false);
        }

        // && binds tighter than ||. The QSFP mode is shown for primary QSFP ports on PIM I_PIM_TYPE_SB2,
        // and on PIM I_PIM_TYPE_MULE only for port numbers above 32.
        final boolean showQuadapus = pim.getType() == PimConstants.I_PIM_TYPE_SB2 && port.isQsfpPrimaryPort()
                || pim.getType() == PimConstants.I_PIM_TYPE_MULE && (port.getAddress().getPortNumber() > 32) && port.isQsfpPrimaryPort();
        // Set before loadComboBoxes, which fills the QSFP mode combo and trims the interface list
        // only when this combo is visible; updateData likewise reads the QSFP mode only while the
        // combo is visible.
        quadapusComboBox.setVisible(showQuadapus);
        iQuadapuslabel.setVisible(showQuadapus);
        if(!pim.isEthernetBlade())
        {
            // Historical statistics are hidden for PIMs that are not Ethernet blades.
            revHistoricalStats.setVisible(false);
            jPanelCollectStats.setVisible(false);
        }

        // The lane count combo appears only on an ODM primary port and can be edited only when
        // that port can run four lanes. ifcComboBoxActionPerformed later rebuilds its choices for
        // the chosen interface.
        if (port.isOdmPrimaryPort(pimType) ) {
            lbl4x25.setVisible(true);
            combo4x25.setVisible(true);
            if (port.isOdmPort4xCapable( pimType )) {
                // Keep visible and enabled,  and wait for update.
                lbl4x25.setEnabled(true);
                combo4x25.setEnabled(true);
            }
            else {

                lbl4x25.setEnabled(false);
                combo4x25.setEnabled(false);
            }

        }
        else {

            lbl4x25.setVisible(false);
            combo4x25.setVisible(false);
        }

        // single port editing hides the revise checkboxes, multi revise disables the fields until their revise checkbox is set
        if (multiRevise == false)
        {
            // Single-port mode: the revise checkboxes are hidden because updateData writes every
            // field, and the prefix field is hidden because only a multi-port revise captures a
            // prefix.
            revPrefix.setVisible(false);
            revSuffix.setVisible(false);
            extTextFieldPortPrefix.setVisible(false);
            revProp.setVisible(false);
            prefixLabel.setVisible(false);
            revIfc.setVisible(false);
            revProto.setVisible(false);
            revSpeed.setVisible(false);
            revType.setVisible(false);
            revProp.setVisible(false);
            revKeepAlive.setVisible(false);
            revAutoN.setVisible(false);
            revPowerOptions.setVisible(false);
            revHistoricalStats.setVisible(false);
            revForceTestLinkUp.setVisible(false);
            revEnableExternalTransmit.setVisible(false);
            revQuadapus.setVisible(false);

            // In single-port mode, only a Mirror port keeps the keep-alive checkbox.
            if (!port.isSpan())
                jCheckBoxKeepAlive.setVisible(false);

            // make Force Test Link Up not visible unless it is configured as a test port type
            if(!port.isTap())
                setForceTestLinkUpVisible(false);

            // make Enable External Transmit not visible unless Clone, except PCE ports
            if ((!port.isClone()) || port.isPCEPort(pim))
                setEnableExternalTransmitVisible(false);

            // On Ethernet blades, auto-negotiation is offered only for the 1 GB Ethernet
            // interface, and xSL ports get none of the power, statistics, force link up or
            // external transmit options.
            if (pim.isEthernetBlade())
            {
                if (port.getInterface() == PortConstants.I_PORT_IFC_ETH_1GB_INTF)
                    jCheckBoxAutoN.setVisible(true);
                // show Collect Historical Stats options if ethernet PIM
                if (!port.isxSL())
                {
                    setPowerOptionsVisible(true);
                    setHistoricalStatsVisible(true);
                    // make Force Test Link UP visible only if it is a test port
                    if (port.isTap())
                        setForceTestLinkUpVisible(true);

                    // make Enable External Transmit visible if port is Clone, except PCE ports
                    if (port.isClone() && (!port.isPCEPort(pim)))
                        setEnableExternalTransmitVisible(true);
                }
                if(port.isClone() && !GlobalVar.currentUser.getSecurityLevel().equals("Administrator")) // a clone port can only be changed by an administrator
                {
                    // The combo is disabled and pointed at Clone; for a defined clone port, the
                    // switch on the port type further down selects Clone as well.
                    portTypeComboBox.setEnabled(false);
                    portTypeComboBox.setSelectedItem(portTypeClone);
                }
            }
            else
            {
                // Other PIMs hide the power, statistics, force link up and external transmit
                // options outright; auto-negotiation still follows the 1 GB Ethernet interface.
                if (port.getInterface() == PortConstants.I_PORT_IFC_ETH_1GB_INTF)
                    jCheckBoxAutoN.setVisible(true);
                setPowerOptionsVisible(false);
                setHistoricalStatsVisible(false);
                setForceTestLinkUpVisible(false);
                setEnableExternalTransmitVisible(false);
                revHistoricalStats.setVisible(false);
            }
        }
        else
        {
            // Multi-revise mode: every editable field starts disabled, and the listener on each
            // revise checkbox enables its field while it is ticked, so nothing is changed unless
            // the user opts in field by field.
            nameTextField.setEditable(false);
            extTextFieldXmit.setEnabled(false);
            extTextFieldRcv.setEnabled(false);
            extTextFieldPortPrefix.setEnabled(false);
            ifcComboBox.setEnabled(false);
            combo4x25.setEnabled(false);
            speedComboBox.setEnabled(false);
            propComboBox.setEnabled(false);
            protoComboBox.setEnabled(false);
            portTypeComboBox.setEnabled(false);
            jCheckBoxKeepAlive.setEnabled(false);
            revKeepAlive.setVisible(false);
            setPowerOptionsEnabled(false);
            setHistoricalStatsEnabled(false);
            jCheckBoxForceTestLinkUp.setEnabled(false);
            jCheckBoxEnableExternalTransmit.setEnabled(false);

            // When clone configuration is not allowed, both the revise box and the port type combo
            // are locked.
            if (!isCloneConfigurable)
            {
                revType.setEnabled(false);
                portTypeComboBox.setEnabled(false);
                portTypeComboBox.setSelectedItem(portTypeClone);
            }

            // For a non-Mirror port on a PIM that supports keep alive, the keep-alive checkbox and
            // its revise box are hidden in multi-revise mode.
            if (!port.isSpan())
                if (pim.isOptical() || (pim.getType() == PimConstants.I_PIM_TYPE_BPIM) || (pim.getType() == PimConstants.I_PIM_TYPE_MRV) || (pim.getType() == PimConstants.I_PIM_TYPE_GPIM) || (pim.getType() == PimConstants.I_PIM_TYPE_MULE) || (pim.getType() == PimConstants.I_PIM_TYPE_SB2) || (pim.getType() == PimConstants.I_PIM_TYPE_SFM2))
                {
                    revKeepAlive.setVisible(false);
                    jCheckBoxKeepAlive.setVisible(false);
                }
            // Auto-negotiation starts with its revise box hidden and its checkbox disabled. Both
            // disappear entirely unless the PIM is an Ethernet blade on the 1 GB Ethernet
            // interface; ifcComboBoxActionPerformed can show the revise box again when 1 GB
            // Ethernet is selected.
            revAutoN.setVisible(false);
            jCheckBoxAutoN.setEnabled(false);
            if (!pim.isEthernetBlade() || (port.getInterface() != PortConstants.I_PORT_IFC_ETH_1GB_INTF))
            {
                revAutoN.setVisible(false);
                jCheckBoxAutoN.setVisible(false);
            }

            setPowerOptionsEnabled(false);
            setHistoricalStatsEnabled(false);
            jCheckBoxForceTestLinkUp.setEnabled(false);
            jCheckBoxEnableExternalTransmit.setEnabled(false);

            // show Collect Historical Stats options if ethernet PIM
            if (pim.isEthernetBlade() && !port.isxSL())
            {
                // These groups are shown but stay disabled; each one becomes editable only when
                // its revise checkbox is ticked.
                setPowerOptionsVisible(true);
                setHistoricalStatsVisible(true);
                // make Force Test Link Up visible only if it is a test port
                if (port.isTap())
                    setForceTestLinkUpVisible(true);

                // make Enable External Transmit visible if port is Clone, except PCE ports
                if (port.isClone() && (!port.isPCEPort(pim)))
                    setEnableExternalTransmitVisible(true);
            }
        }

        // initComboItems must run before loadComboBoxes, which reads the three item tables it
        // chooses.
        initComboItems(is40GConfigurable, is100GConfigurable);
        loadComboBoxes();
        nameTextField.setBaseObjNameMode(true);

        // Link propagation is offered on PIMs that are not optical and either are not Ethernet
        // blades or are ODM, and never on the SAS 12G interface. Its revise box shows only in
        // multi-revise mode.
        if (!pim.isOptical() && (!pim.isEthernetBlade() || pim.isOdm()) && port.getInterface() != PortConstants.I_PORT_IFC_SAS_12G )
        {
            propComboBox.setVisible(true);
            if (multiRevise)
                revProp.setVisible(true);
            propLabel.setVisible(true);
        }
        else
        {
            propComboBox.setVisible(false);
            revProp.setVisible(false);
            propLabel.setVisible(false);
        }

        // A defined port restores its stored settings into the widgets; an undefined port hides
        // its name and suffix widgets and gets default values.
        if (port.isDefined())
        {
            nameTextField.setTextLimit(50);
            nameTextField.setText(port.getObjectName());
            // Model 7 switches and PIM I_PIM_TYPE_SFM2 in external fabric mode lock both interface and
            // port type.
            if (((swi.getModel() == 7) || (pim.getType() == PimConstants.I_PIM_TYPE_SFM2)) && swi.isSfmProExternalFabricMode() == true )
            {
                ifcComboBox.setEnabled(false);
                portTypeComboBox.setEnabled(false);
            }

            // Snapshot taken before updateData can change port; anyFieldsChanged compares port
            // against this copy.
            oldPort = new Port(port);

            if (port.isSimplexCapable())
            {
                // The stored suffix is the text after the last dot of each subport's object name;
                // for example, a name 'P1.tx' yields 'tx'. A name without a dot, or whose last dot
                // is its first character, gives an index of 0 or less and falls back to the switch
                // default.
                int idxLastDot = port.getSubport(0).getObjectName().lastIndexOf('.');

                if (idxLastDot > 0)
                    extTextFieldXmit.setText(oldPort.getSubport(0).getObjectName().substring(idxLastDot + 1));
                else
                    extTextFieldXmit.setText(swi.getTransmitSuffix());

                idxLastDot = port.getSubport(1).getObjectName().lastIndexOf('.');

                if (idxLastDot > 0)
                    extTextFieldRcv.setText(oldPort.getSubport(1).getObjectName().substring(idxLastDot + 1));
                else
                    extTextFieldRcv.setText(swi.getReceiveSuffix());
            }

            int portType = port.getType();
            int propType = port.getLinkPropagation();

            // Selects the link propagation entry by using the stored value as an index into
            // PortLinkProp. This replaces the selection that loadComboBoxes made by matching item
            // values.
            propComboBox.setSelectedItem(PortItemObjects.PortLinkProp[propType]);

            // Maps the stored line type to its combo text, the reverse of the mapping in
            // updateData; any type not listed selects Normal.
            switch (portType)
            {
                case PortConstants.I_PORT_LINETYPE_TEST:
                    portTypeComboBox.setSelectedItem(portTypeTest);
                    break;
                case PortConstants.I_PORT_LINETYPE_XSL:
                    portTypeComboBox.setSelectedItem(portTypeXsl);
                    break;
                case PortConstants.I_PORT_LINETYPE_SPAN:
                    portTypeComboBox.setSelectedItem(portTypeMirror);

                    // Because && binds tighter than ||, the break is taken when the PIM does not
                    // support keep alive or when the keep-alive status bit 0x20000000 is clear.
                    // Otherwise the Mirror port shows keep alive ticked and locked.
                    if (!pim.isOptical() && pim.getType() != PimConstants.I_PIM_TYPE_BPIM && pim.getType() != PimConstants.I_PIM_TYPE_MRV
                            && pim.getType() != PimConstants.I_PIM_TYPE_GPIM && pim.getType() != PimConstants.I_PIM_TYPE_MULE && pim.getType() != PimConstants.I_PIM_TYPE_SB2
                            && pim.getType() != PimConstants.I_PIM_TYPE_SFM2
                            || (port.getStatusMask(true) & 0x20000000) != 0x20000000)
                        break;

                    jCheckBoxKeepAlive.setSelected(true);
                    jCheckBoxKeepAlive.setEnabled(false);
                    break;
                case PortConstants.I_PORT_LINETYPE_CLONE:
                    portTypeComboBox.setSelectedItem(portTypeClone);
                    break;
                case PortConstants.I_PORT_LINETYPE_ISL:
                    portTypeComboBox.setSelectedItem(portTypeIsl);
                    break;
                default:
                    portTypeComboBox.setSelectedItem(portTypeNormal);
                    break;
            }

            // The remaining flags come straight from the port; setPortPowerOption and
            // setHistoricalStats turn unknown codes into their first radio button.
            jCheckBoxAutoN.setSelected(port.getAutoNegotiate());
            setPortPowerOption(port.getPowerOption());
            setHistoricalStats(port.getHistoricalStats());
            jCheckBoxForceTestLinkUp.setSelected(port.getForceTestLinkUpState());
            jCheckBoxEnableExternalTransmit.setSelected(port.getEnableExternalTransmit());
            //update alarm panel
            if (almPanel != null)
                almPanel.init();
            // The stored lane count is selected by its text, so 4 selects "4"; a count that is not
            // in the list leaves the current selection.
            combo4x25.setSelectedItem("" + port.getOdmLanes());
        }
        else
        {
            // An undefined port has no name or subports to show, so the name, prefix and suffix
            // widgets are all hidden.
            nameLabel.setVisible(false);
            nameTextField.setVisible(false);
            extTextFieldPortPrefix.setVisible(false);
            extTextFieldRcv.setVisible(false);
            extTextFieldXmit.setVisible(false);
            revPrefix.setVisible(false);
            revSuffix.setVisible(false);
            jLabel1.setVisible(false);
            TransmitLabel.setVisible(false);
            ReceiveLabel.setVisible(false);
            prefixLabel.setVisible(false);
            // An undefined port defaults to link propagation entry 1 on PIM I_PIM_TYPE_UFC12_8G and entry 2
            // elsewhere.
            if (pim.getType() == PimConstants.I_PIM_TYPE_UFC12_8G)
                propComboBox.setSelectedItem(PortItemObjects.PortLinkProp[1]);
            else
                propComboBox.setSelectedItem(PortItemObjects.PortLinkProp[2]);
            // Undefined ports get no auto-negotiation and start with power code 1 (On as needed)
            // and statistics code 1 (When connected).
            revAutoN.setVisible(false);
            jCheckBoxAutoN.setVisible(false);

            setPortPowerOption(1);
            setHistoricalStats(1);
            jCheckBoxForceTestLinkUp.setSelected(false);
            jCheckBoxEnableExternalTransmit.setSelected(false);
            combo4x25.setSelectedItem("" + port.getOdmLanes());
            // validate() asks Swing to lay the panel out again after the visibility changes.
            validate();

        }

        // Check if Test Port Type combo box is added
        for (int x = 0; x < portTypeComboBox.getItemCount(); x++)
        {
            // Records where Test landed after loading; the index stays -1 if loadComboBoxes did
            // not add it. The interface handler uses this index to put Test back.
            if (portTypeComboBox.getItemAt(x).equals(portTypeTest))
            {
                portTypeTestIndex = x;
                break;
            }
        }

        // Check if ifc Sas combo box is added
        for (int x = 0; x < ifcComboBox.getItemCount(); x++)
        {
            // Same capture for the SAS 12G interface entry; portTypeComboBoxActionPerformed
            // reinserts SAS at this position.
            if (ifcComboBox.getItemAt(x).equals(PortItemObjects.ifcSas))
            {
                portIfcSas = x;
                break;
            }
        }

        // Interface 116 loses Test and Mirror. Each is removed by value, so a missing entry is
        // skipped.
        if(port.getInterface() == PortConstants.I_PORT_IFC_SAS_12G)
        {
            // These removals happen after the position of Test was recorded, so
            // ifcComboBoxActionPerformed can still put Test back at its original slot if another
            // interface is chosen.
            portTypeComboBox.removeItem(portTypeMirror);
            portTypeComboBox.removeItem(portTypeTest);
        }

        if (m_canRevise == false)
        {
            // Runs last, so no setEnabled call earlier in the constructor can re-enable a widget
            // when the user may not revise.
            enableComponents(this , false);
        }
    }

    /**
     * Selects the power radio for a stored code: 1 On as needed, 2 Always on, 3 Always off, and
     * any other code On as needed. The button group deselects the other two.
     */
    private void setPortPowerOption(int mode)
    {
        switch (mode)
        {
            case 1:
                jRadioBtnAsNeeded.setSelected(true);
                break;
            case 2:
                jRadioBtnAlwaysOn.setSelected(true);
                break;
            case 3:
                jRadioBtnAlwaysOff.setSelected(true);
                break;
            default:
                jRadioBtnAsNeeded.setSelected(true);
                break;
        }
    }

    /**
     * Reverse of setPortPowerOption. Always off is the fall-through, so with no radio selected the
     * result is 3; a code of 7 passed through setPortPowerOption comes back as 1.
     */
    private int getPortPowerOption()
    {
        if (jRadioBtnAsNeeded.isSelected())
            return 1;

        if (jRadioBtnAlwaysOn.isSelected())
            return 2;

        return 3;
    }

    /**
     * Selects the statistics radio: 1 When connected, 2 Always collect, 3 Never collect, and
     * anything else When connected.
     */
    private void setHistoricalStats(int statsMode)
    {
        switch (statsMode)
        {
            case 1:
                jRadioBtnWhenConnected.setSelected(true);
                break;
            case 2:
                jRadioBtnAlwaysCollect.setSelected(true);
                break;
            case 3:
                jRadioBtnNeverCollect.setSelected(true);
                break;
            default:
                jRadioBtnWhenConnected.setSelected(true);
                break;
        }
    }

    /**
     * Reverse of setHistoricalStats, with Never collect (3) as the fall-through.
     */
    private int getHistoricalStats()
    {
        if (jRadioBtnWhenConnected.isSelected())
            return 1;

        if (jRadioBtnAlwaysCollect.isSelected())
            return 2;

        return 3;
    }

    /**
     * Calls updateData first, so port reflects the widgets, then reports whether anything differs.
     * The result does not depend on whether the validation in updateData passed.
     */
    public boolean anyFieldsChanged()
    {
        updateData(); //update the port

        boolean fChanged = false;
        // Multi-revise mode counts a ticked revise box as a change. Prefix and suffix count only
        // when their text is not empty, so a ticked suffix box with both fields blank adds no
        // change.
        if (multiRev)
        {
            //case we center on the revise checkboxes
            if (revPrefix.isSelected() && !extTextFieldPortPrefix.getText().isEmpty())
                fChanged = true;
            if (revSuffix.isSelected() && (!extTextFieldXmit.getText().isEmpty() || !extTextFieldRcv.getText().isEmpty()))
                fChanged = true;
            if (revIfc.isSelected())
                fChanged = true;
            if (revProto.isSelected())
                fChanged = true;
            if (revSpeed.isSelected())
                fChanged = true;
            if (revType.isSelected())
                fChanged = true;
            if (revProp.isSelected())
                fChanged = true;
            if (revKeepAlive.isSelected())
                fChanged = true;
            if (revAutoN.isSelected())
                fChanged = true;
            if (revPowerOptions.isSelected())
                fChanged = true;
            if (revHistoricalStats.isSelected())
                fChanged = true;
            if (revForceTestLinkUp.isSelected())
                fChanged = true;
            if (revEnableExternalTransmit.isSelected())
                fChanged = true;
            if(revQuadapus.isSelected())
                fChanged = true;
        }
        else
        {
            // Single-port mode compares the snapshot with port field by field after updateData.
            // The name is compared with the text field itself.
            if (!oldPort.getName().equals(nameTextField.getText())) //check the port name
                fChanged = true;
            //check subport suffix
            if ((oldPort.getSubport(0) != null) && (oldPort.isMirror() == false) && (oldPort.isClone() == false))
                if (oldPort.isTap())
                {
                    // test port subport names are not checked
                }
                else if (!oldPort.getSubport(0).getObjectName().substring(port.getSubport(0).getObjectName().lastIndexOf('.') + 1).equals(extTextFieldXmit.getText()))
                    fChanged = true;

            // Like the transmit check above, compares the text after the last dot of the old
            // receive subport name with the receive field; an old name 'A.rx' with field 'rx'
            // counts as unchanged. Test and Clone ports skip this check, and Mirror, Clone and
            // Test skip the transmit one.
            if (oldPort.getSubport(1) != null)
            {
                if (oldPort.isTap() || oldPort.isClone()) // test and clone port subport names are not checked
                {
                }
                else if (!oldPort.getSubport(1).getObjectName().substring(port.getSubport(1).getObjectName().lastIndexOf('.') + 1).equals(extTextFieldRcv.getText()))
                    fChanged = true;
            }

            // Each stored attribute that updateData may write is compared next; a difference in
            // any one sets the flag, and no later check clears it.
            if (oldPort.getInterface() != port.getInterface())
                fChanged = true;

            if (oldPort.getOdmLanes() != port.getOdmLanes())
                fChanged = true;

            if (oldPort.getSpeed() != port.getSpeed())
                fChanged = true;
            if (oldPort.isAisEnabled() != port.isAisEnabled())
                fChanged = true;
            if (oldPort.getType() != port.getType())
                fChanged = true;
            if (oldPort.getProtocol() != port.getProtocol())
                fChanged = true;
            if (oldPort.getLinkPropagation() != port.getLinkPropagation())
                fChanged = true;


            if (pim.isOptical() || (pim.getType() != PimConstants.I_PIM_TYPE_BPIM) || (pim.getType() != PimConstants.I_PIM_TYPE_MRV) || (pim.getType() != PimConstants.I_PIM_TYPE_GPIM) || (pim.getType() != PimConstants.I_PIM_TYPE_SB2) || (pim.getType() != PimConstants.I_PIM_TYPE_MULE) || (pim.getType() != PimConstants.I_PIM_TYPE_SFM2))
            {
                // Only bit 0x20000000 of the status mask is compared, the bit that updateData sets
                // or clears from the keep-alive checkbox.
                if ((oldPort.getStatusMask(true) & 0x20000000) != (port.getStatusMask(true) & 0x20000000))
                    fChanged = true;
            }

            if (oldPort.getAutoNegotiate() != port.getAutoNegotiate())
                fChanged = true;

            if (oldPort.getRxStatNotConnected() != port.getRxStatNotConnected())
                fChanged = true;

            if (oldPort.getPowerOption() != port.getPowerOption())
                fChanged = true;

            if (oldPort.getForceTestLinkUpState() != port.getForceTestLinkUpState())
                fChanged = true;
            if (oldPort.getEnableExternalTransmit() != port.getEnableExternalTransmit())
                fChanged = true;
            if (oldPort.getHistoricalStats() != port.getHistoricalStats())
                fChanged = true;
            if(oldPort.isQuadapus() != port.isQuadapus())
                fChanged = true;
        }

        return fChanged;
    }


    /**
     * Chooses the PortItemObjects tables that loadComboBoxes will list: first by PIM type, then by
     * the port's capabilities, the transceiver actually fitted and the switch mode. A PIM type
     * with no case here leaves all three fields unchanged.
     */
    public void initComboItems(boolean is40GConfigurable, boolean is100GConfigurable)
    {
        boolean f40Gig = false;
        switch (this.pim.getType())
        {
            // BPIM has one fixed table set, whatever the port.
            case PimConstants.I_PIM_TYPE_BPIM: //0x2000000
                this.itemIfc = PortItemObjects.scBPIM;
                this.itemSpeed = PortItemObjects.scBPIMSpeed;
                this.itemProto = PortItemObjects.scBPIMProtocol;
                break;
            case PimConstants.I_PIM_TYPE_BAM: //0x2000001
            case PimConstants.I_PIM_TYPE_P40:
                // A 40G-capable port on a BAM or P40 PIM uses the 40G tables only when the caller
                // passed is40GConfigurable. Otherwise, QSFP partner ports get the BAM2 tables and
                // other ports the BAM1 tables.
                if (this.port.is40GigCapable(this.pim.getType()) == true)
                {
                    if (this.port.isDefined() && (this.port.getInterface() == PortConstants.I_PORT_IFC_ETH_40G_INTF))
                        f40Gig = true;
                    else
                        f40Gig = true;
                }

                if (f40Gig && is40GConfigurable)
                {
                    // QSFP ports limited to 40G get the 40G-only tables; others get the combined
                    // 40G/10G/1G tables.
                    if (this.port.isQSFP40GOnly())
                    {
                        this.itemIfc = PortItemObjects.sc40GOnly;
                        this.itemSpeed = PortItemObjects.sc40GOnlySpeed;
                        this.itemProto = PortItemObjects.sc40GOnlyProtocol;
                    }
                    else
                    //we don't take care if this port already define or not
                    {
                        this.itemIfc = PortItemObjects.sc4_10_1G;
                        this.itemSpeed = PortItemObjects.sc4_10_1_Speed;
                        this.itemProto = PortItemObjects.sc4_10_1_Protocol;
                    }
                }
                else
                {
                    if(this.port.isQSFPPartnerPort(this.pim.getType()))
                    {
                        this.itemIfc = PortItemObjects.scBAM2;
                        this.itemSpeed = PortItemObjects.scBAM2Speed;
                        this.itemProto = PortItemObjects.scBAM2Protocol;

                    }
                    else
                    {
                        this.itemIfc = PortItemObjects.scBAM1;
                        this.itemSpeed = PortItemObjects.scBAM1Speed;
                        this.itemProto = PortItemObjects.scBAM1Protocol;
                    }
                }

                break;


            // BOB, BOB2, BOB3 and Polatis PIMs share the BOB tables.
            case PimConstants.I_PIM_TYPE_BOB:
            case PimConstants.I_PIM_TYPE_BOB2:
            case PimConstants.I_PIM_TYPE_BOB3:
            case PimConstants.I_PIM_TYPE_POLATIS:
                this.itemIfc = PortItemObjects.scBOB;
                this.itemSpeed = PortItemObjects.scBOBSpeed;
                this.itemProto = PortItemObjects.scBOBProtocol;
                break;

            //add for GPIM
            case PimConstants.I_PIM_TYPE_GPIM: //0x2000004
                this.itemIfc = PortItemObjects.scGPIM;
                this.itemSpeed = PortItemObjects.scGPIMSpeed;
                this.itemProto = PortItemObjects.scGPIMProtocol;
                break;

            // Pegasus and the three types in the next case follow one rule: 100G-capable ports
            // list the PEG tables when is100GConfigurable is set, and all other ports the PEG1
            // tables.
            case PimConstants.I_PIM_TYPE_PEGASUS:
            {
                boolean f100Gig;
                f100Gig = false;
                if (this.port.is100GigCapable(this.pim.getType()) == true)
                {
                    if (this.port.isDefined() == true && (this.port.getInterface() == PortConstants.I_PORT_IFC_ETH_100G_INTF))
                        f100Gig = true;
                    else
                        f100Gig = true;
                }

                if (f100Gig && is100GConfigurable)
                {
                    this.itemIfc = PortItemObjects.scPEG;
                    this.itemSpeed = PortItemObjects.scPEGSpeed;
                    this.itemProto = PortItemObjects.scPEGProtocol;
                }
                else
                {
                    this.itemIfc = PortItemObjects.scPEG1;
                    this.itemSpeed = PortItemObjects.scPEG1Speed;
                    this.itemProto = PortItemObjects.scPEG1Protocol;
                }

                break;
            }
            case PimConstants.I_PIM_TYPE_PEG_SL:
            case PimConstants.I_PIM_TYPE_PEG_L:
            case PimConstants.I_PIM_TYPE_B100x32:
            {
                boolean f100Gig;
                f100Gig = false;
                if (this.port.is100GigCapable(this.pim.getType()) == true)
                {
                    if (this.port.isDefined() == true && (this.port.getInterface() == PortConstants.I_PORT_IFC_ETH_100G_INTF))
                        f100Gig = true;
                    else
                        f100Gig = true;
                }

                if (f100Gig && is100GConfigurable)
                {
                    this.itemIfc = PortItemObjects.scPEG;
                    this.itemSpeed = PortItemObjects.scPEGSpeed;
                    this.itemProto = PortItemObjects.scPEGProtocol;
                }
                else
                {
                    this.itemIfc = PortItemObjects.scPEG1;
                    this.itemSpeed = PortItemObjects.scPEG1Speed;
                    this.itemProto = PortItemObjects.scPEG1Protocol;
                }
                break;
            }
            case PimConstants.I_PIM_TYPE_SB2:
            case PimConstants.I_PIM_TYPE_MULE:
                // SB2 and MULE PIMs on a model 7 switch in external fabric mode list only the
                // 1G/10G tables, matching the single iSL type that loadComboBoxes offers there.
                if (this.swi.getModel() == 7 && this.swi.isSfmProExternalFabricMode() == true)
                {
                    this.itemIfc = PortItemObjects.sc1_10G;
                    this.itemSpeed = PortItemObjects.sc1_10_Speed;
                    this.itemProto = PortItemObjects.sc1_10_Protocol;
                }
                else
                {
                    if (this.port.is40GigCapable(this.pim.getType()) == true)
                        f40Gig = true;

                    if (f40Gig && is40GConfigurable)
                    {
                        // Smart and non-smart ports differ only for QSFP ports not limited to 40G:
                        // smart ports use the 4x10G tables, and non-smart ports choose by the
                        // transceiver actually fitted.
                        if (this.m_isSmart) //smartpim has its own "unique rules"
                        {
                            if (this.port.isQSFP40GOnly())
                            {
                                this.itemIfc = PortItemObjects.sc40GOnly;
                                this.itemSpeed = PortItemObjects.sc40GOnlySpeed;
                                this.itemProto = PortItemObjects.sc40GOnlyProtocol;
                            }
                            else
                            //we don't take care if this port already define or not
                            {
                                this.itemIfc = PortItemObjects.sc4_10G;
                                this.itemSpeed = PortItemObjects.sc4_10_Speed;
                                this.itemProto = PortItemObjects.sc4_10_Protocol;
                            }

                        }
                        else
                        {
                            if (this.port.isQSFP40GOnly())
                            {
                                this.itemIfc = PortItemObjects.sc40GOnly;
                                this.itemSpeed = PortItemObjects.sc40GOnlySpeed;
                                this.itemProto = PortItemObjects.sc40GOnlyProtocol;
                            }
                            else
                            {
                                // Transceiver 4x10/1G selects the SB2 4x10/1G tables, 4x10G the
                                // 4x10G tables, and any other transceiver the plain SB2 tables.
                                if (this.port.getActualSfp() == PortConstants.I_TRANSTYPE_4_10_1G) // qsfp 4*sfp
                                {
                                    this.itemIfc = PortItemObjects.scsb24_10_1G;
                                    this.itemSpeed = PortItemObjects.scsb24_10_1_Speed;
                                    this.itemProto = PortItemObjects.scsb24_10_1_Protocol;
                                }
                                else if (this.port.getActualSfp() == PortConstants.I_TRANSTYPE_4_10G) // qsfp
                                {
                                    this.itemIfc = PortItemObjects.sc4_10G;
                                    this.itemSpeed = PortItemObjects.sc4_10_Speed;
                                    this.itemProto = PortItemObjects.sc4_10_Protocol;
                                }
                                else
                                {
                                    this.itemIfc = PortItemObjects.scSB2;
                                    this.itemSpeed = PortItemObjects.scSB2Speed;
                                    this.itemProto = PortItemObjects.scSB2Protocol;
                                }
                            }
                        }
                    }
                    else
                    {
                        // Without 40G, a smart port chooses between the two 10G interface lists by
                        // its coupler (quadapus) flag, with one shared speed and protocol table.
                        if (this.m_isSmart)
                        {
                            if (this.port.isQuadapus())
                                this.itemIfc = PortItemObjects.sc10G_10CU;
                            else
                                this.itemIfc = PortItemObjects.sc10G;

                            this.itemSpeed = PortItemObjects.sc10_Speed;
                            this.itemProto = PortItemObjects.sc10_Protocol;

                        }
                        else
                        {
                            // Only PIM I_PIM_TYPE_SB2 distinguishes coupler or primary QSFP ports from
                            // the remaining ports. PIM I_PIM_TYPE_MULE always gets the scsb2_10_1G tables
                            // here.
                            if(this.pim.getType() == PimConstants.I_PIM_TYPE_SB2)
                            {
                                // On SB2, coupler or primary QSFP ports get the 10/1G tables and
                                // other ports the secondary 10/1G tables.
                                if(this.port.isQuadapus() || this.port.isQsfpPrimaryPort()) //if it is 4*SFP+
                                {
                                    this.itemIfc = PortItemObjects.scsb2_10_1G;
                                    this.itemSpeed = PortItemObjects.scsb2_10_1_Speed;
                                    this.itemProto = PortItemObjects.scsb2_10_1_Protocol;
                                }
                                else //if it is sfp+
                                {
                                    this.itemIfc = PortItemObjects.scsb2_sec_10_1G;
                                    this.itemSpeed = PortItemObjects.scsb2_sec_10_1_Speed;
                                    this.itemProto = PortItemObjects.scsb2_sec_10_1_Protocol;
                                }
                            }
                            else
                            {
                                this.itemIfc = PortItemObjects.scsb2_10_1G;
                                this.itemSpeed = PortItemObjects.scsb2_10_1_Speed;
                                this.itemProto = PortItemObjects.scsb2_10_1_Protocol;
                            }
                        }

                    }
                }
                break;
            // SFM2 lists the 1G/10G tables in external fabric mode and the BAM2 tables otherwise.
            case PimConstants.I_PIM_TYPE_SFM2:
                if (this.swi.isSfmProExternalFabricMode() == true)
                {
                    this.itemIfc = PortItemObjects.sc1_10G;
                    this.itemSpeed = PortItemObjects.sc1_10_Speed;
                    this.itemProto = PortItemObjects.sc1_10_Protocol;
                }
                else
                {
                    this.itemIfc = PortItemObjects.scBAM2;
                    this.itemSpeed = PortItemObjects.scBAM2Speed;
                    this.itemProto = PortItemObjects.scBAM2Protocol;
                }
                break;


            // M100x32 and M100x64 choose by the transceiver actually fitted, then by the interface
            // actually running, not by the configured interface.
            case PimConstants.I_PIM_TYPE_M100x32:
            case PimConstants.I_PIM_TYPE_M100x64:
            {
                // Transceiver code 1 selects the Mel1 tables outright.
                if (this.port.getActualSfp() == 1)
                {
                    this.itemIfc = PortItemObjects.scMel1;
                    this.itemSpeed = PortItemObjects.scMel1Speed;
                    this.itemProto = PortItemObjects.scMel1Protocol;
                }
                else
                {
                    final int actIfc = this.port.getActualInterface();
                    switch (actIfc)
                    {
                        case PortConstants.I_PORT_IFC_ETH_10G_INTF:
                        case PortConstants.I_PORT_IFC_ETH_40G_INTF:

                            // On a 10G or 40G link, ports that are not ODM partner ports choose
                            // between the 40G-only and 4x10G tables; ODM partner ports list 10G
                            // only.
                            if(!port.isOdmPartnerPort(PimConstants.I_PIM_TYPE_M100x32) && !port.isOdmPartnerPort(PimConstants.I_PIM_TYPE_M100x64))
                            {
                                if (this.port.isQSFP40GOnly())
                                {
                                    this.itemIfc = PortItemObjects.sc40GOnly;
                                    this.itemSpeed = PortItemObjects.sc40GOnlySpeed;
                                    this.itemProto = PortItemObjects.sc40GOnlyProtocol;
                                }
                                else
                                {
                                    this.itemIfc = PortItemObjects.sc4_10G;
                                    this.itemSpeed = PortItemObjects.sc4_10_Speed;
                                    this.itemProto = PortItemObjects.sc4_10_Protocol;
                                }
                            }
                            else //odm
                            {
                                this.itemIfc = PortItemObjects.sc10G;
                                this.itemSpeed = PortItemObjects.sc10_Speed;
                                this.itemProto = PortItemObjects.sc10_Protocol;
                            }
                            break;
                        // On a 25G, 50G or 100G link the tests run in this order: 100G-only, then
                        // all-100G (Mel1), then the 25/50/100G tables for non-partner ports. An
                        // ODM partner port copies the speed class of the first port in its group.
                        case PortConstants.I_PORT_IFC_ETH_100G_INTF:
                        case PortConstants.I_PORT_IFC_ETH_25G_INTF:
                        case PortConstants.I_PORT_IFC_ETH_50G_INTF:
                            if (this.port.isQSFP100GOnly())
                            {
                                this.itemIfc = PortItemObjects.sc100GOnly;
                                this.itemSpeed = PortItemObjects.sc100GOnlySpeed;
                                this.itemProto = PortItemObjects.sc100GOnlyProtocol;
                            }
                            else
                            {
                                if (this.port.isQSFP100GAll())
                                {
                                    this.itemIfc = PortItemObjects.scMel1;
                                    this.itemSpeed = PortItemObjects.scMel1Speed;
                                    this.itemProto = PortItemObjects.scMel1Protocol;
                                }
                                else
                                {
                                    if(!port.isOdmPartnerPort(PimConstants.I_PIM_TYPE_M100x32) && !port.isOdmPartnerPort(PimConstants.I_PIM_TYPE_M100x64))
                                    {
                                        this.itemIfc = PortItemObjects.sc25_50_100G;
                                        this.itemSpeed = PortItemObjects.sc25_50_100_Speed;
                                        this.itemProto = PortItemObjects.sc25_50_100_Protocol;
                                    }
                                    else
                                    {
                                        // a partner port follows the interface of the first port in its group of 4
                                        Port main = GlobalVar.SystemData.getPort(this.port.getObjectId() - (this.port.getAddress().getPortNumber() - 1) % 4);
                                        // The first port of the group is found by stepping the
                                        // object id back by the port's offset within its group of
                                        // four. Port number 7 with object id 107 gives (7 - 1) % 4
                                        // = 2, so object id 105, port number 5. A 25G or 50G first
                                        // port limits this port to that rate; anything else gives
                                        // 10G.
                                        if (main.getInterface() == PortConstants.I_PORT_IFC_ETH_25G_INTF)
                                        {
                                            this.itemIfc = PortItemObjects.sc25GOnly;
                                            this.itemSpeed = PortItemObjects.sc25GOnlySpeed;
                                            this.itemProto = PortItemObjects.sc25GOnlyProtocol;
                                        }
                                        else if (main.getInterface() == PortConstants.I_PORT_IFC_ETH_50G_INTF)
                                        {
                                            this.itemIfc = PortItemObjects.sc50GOnly;
                                            this.itemSpeed = PortItemObjects.sc50GOnlySpeed;
                                            this.itemProto = PortItemObjects.sc50GOnlyProtocol;
                                        }
                                        else
                                        {
                                            this.itemIfc = PortItemObjects.sc10G;
                                            this.itemSpeed = PortItemObjects.sc10_Speed;
                                            this.itemProto = PortItemObjects.sc10_Protocol;
                                        }
                                    }
                                }
                            }

                            break;

                        default:
                        {
                            // For any other running interface, a non-partner port lists the Mel1
                            // tables, and an ODM partner port follows the first port of its group
                            // by the same lookup.
                            if(!port.isOdmPartnerPort(PimConstants.I_PIM_TYPE_M100x32) && !port.isOdmPartnerPort(PimConstants.I_PIM_TYPE_M100x64))
                            {
                                this.itemIfc = PortItemObjects.scMel1;
                                this.itemSpeed = PortItemObjects.scMel1Speed;
                                this.itemProto = PortItemObjects.scMel1Protocol;
                            }
                            else
                            {
                                Port main = GlobalVar.SystemData.getPort(this.port.getObjectId() - (this.port.getAddress().getPortNumber() - 1) % 4);
                                switch (main.getInterface())
                                {
                                    case PortConstants.I_PORT_IFC_ETH_25G_INTF:
                                        this.itemIfc = PortItemObjects.sc25GOnly;
                                        this.itemSpeed = PortItemObjects.sc25GOnlySpeed;
                                        this.itemProto = PortItemObjects.sc25GOnlyProtocol;
                                        break;
                                    case PortConstants.I_PORT_IFC_ETH_50G_INTF:
                                        this.itemIfc = PortItemObjects.sc50GOnly;
                                        this.itemSpeed = PortItemObjects.sc50GOnlySpeed;
                                        this.itemProto = PortItemObjects.sc50GOnlyProtocol;
                                        break;
                                    default: //if it is not 25 and 50, just treat as 10
                                        this.itemIfc = PortItemObjects.sc10G;
                                        this.itemSpeed = PortItemObjects.sc10_Speed;
                                        this.itemProto = PortItemObjects.sc10_Protocol;
                                        break;
                                }
                            }
                        }
                    }

                }
                break;
            }
            // MRV has one fixed table set.
            case PimConstants.I_PIM_TYPE_MRV: //0x2000020
                this.itemIfc = PortItemObjects.scMRV;
                this.itemSpeed = PortItemObjects.scMRVSpeed;
                this.itemProto = PortItemObjects.scMRVProtocol;
                break;

            // Any other PIM type leaves the tables as they were.
            default:
                break;
        }
    }

    /**
     * Fills the speed, protocol, interface, link propagation, port type and QSFP mode combos and
     * selects the port's current values. initComboItems must have set all three item tables first.
     * Ends by setting bComboBoxLoaded, which lets the listeners that ignore loading start
     * reacting.
     */
    public void loadComboBoxes()
    {
        final int pimType = this.pim.getType();

        // Speed and protocol are never edited directly: their combos are disabled and their revise
        // boxes hidden, so they change only through ifcComboBoxActionPerformed and the interface
        // step of updateData.
        this.speedComboBox.setEnabled(false);
        this.revSpeed.setVisible(false);
        this.protoComboBox.setEnabled(false);
        this.revProto.setVisible(false);

        final int selSpeed = this.port.getSpeed();
        // Each entry is appended, and the one whose value equals the port's speed is selected.
        // DefaultComboBoxModel selects the first element added to an empty list, so a speed that
        // matches no entry leaves the first entry selected.
        for (int i = 0; i < this.itemSpeed.length; i++)
        {
            ((DefaultComboBoxModel) this.speedComboBox.getModel()).addElement(this.itemSpeed[i]);

            if (selSpeed == this.itemSpeed[i].getValue())
                ((DefaultComboBoxModel) this.speedComboBox.getModel()).setSelectedItem(this.itemSpeed[i]);
        }


        final int selProto = this.port.getProtocol();
        for (int i = 0; i < this.itemProto.length; i++)
        {
            ((DefaultComboBoxModel) this.protoComboBox.getModel()).addElement(this.itemProto[i]);

            if (selProto == this.itemProto[i].getValue())
                ((DefaultComboBoxModel) this.protoComboBox.getModel()).setSelectedItem(this.itemProto[i]);
        }

        // Selecting an interface through the model can fire ifcComboBoxActionPerformed during
        // loading; that handler skips its port type rebuild until bComboBoxLoaded is set.
        final int selIfc = this.port.getInterface();
        for (int i = 0; i < this.itemIfc.length; i++)
        {
            ((DefaultComboBoxModel) this.ifcComboBox.getModel()).addElement(this.itemIfc[i]);

            if (selIfc == this.itemIfc[i].getValue())
                ((DefaultComboBoxModel) this.ifcComboBox.getModel()).setSelectedItem(this.itemIfc[i]);
        }

        // CXP partner ports cannot change interface. PCE and backplane clone ports can change
        // neither interface nor port type, and in multi-revise mode their revise boxes are locked
        // too.
        if (this.port.isCXPPartnerPort(pimType) == true)
            this.ifcComboBox.setEnabled(false);
        else if (port.isPCEPort(pim) || port.isBpClonePort(pim))
        {
            ifcComboBox.setEnabled(false);
            portTypeComboBox.setEnabled(false);
            if (multiRev)
            {
                revType.setEnabled(false);
                revIfc.setEnabled(false);
            }
        }

        // Link propagation entries come from one shared table for every PIM; the entry matching
        // the stored value is selected.
        final int selProp = this.port.getLinkPropagation();
        for (int i = 0; i < PortItemObjects.PortLinkProp.length; i++)
        {
            ((DefaultComboBoxModel) this.propComboBox.getModel()).addElement(PortItemObjects.PortLinkProp[i]);

            if (selProp == PortItemObjects.PortLinkProp[i].getValue())
            {
                ((DefaultComboBoxModel) this.propComboBox.getModel()).setSelectedItem(PortItemObjects.PortLinkProp[i]);
            }
        }

        // PIM I_PIM_TYPE_SFM2, and model 7 switches in external fabric mode, offer a single type. All
        // other PIMs get the filtered list below.
        if (pimType == PimConstants.I_PIM_TYPE_SFM2)
        {
            // On SFM2, the single type depends on the fabric mode: iSL in external fabric mode,
            // xSL otherwise.
            if(this.swi.isSfmProExternalFabricMode())
                portTypeComboBox.addItem(portTypeIsl);
            else
                portTypeComboBox.addItem(portTypeXsl);
        }
        else if ((this.swi.getModel() == 7) && this.swi.isSfmProExternalFabricMode() == true)
        {
            // A model 7 switch in external fabric mode offers only iSL for every other PIM type.
            portTypeComboBox.addItem(portTypeIsl);
        }
        else // Load just the Ports that are allowed, Normal, Test, xSL, iSL, mirror, Clone, Dsi
        {
            // Reads the interface selected by the loop above, so this step depends on the
            // interface combo having been filled first.
            final int ifc = (int) ((ItemObject)ifcComboBox.getSelectedItem()).getValue();

            // Normal is left out for a port whose fitted transceiver is 40G RX, unless the user's
            // security level is Diagnostics. The order of the addItem calls in this branch fixes
            // the positions the constructor records for Test.
            if (port.getActualSfp() != PortConstants.I_TRANSTYPE_40G_RX || GlobalVar.currentUser.getSecurityLevel().equals("Diagnostics"))
                portTypeComboBox.addItem(portTypeNormal);

            // Optical PIMs add only xSL after Normal.
            if (this.pim.isOptical())
            {
                portTypeComboBox.addItem(portTypeXsl);
            }
            else
            {
                // ODM PIMs offer Test, xSL and Mirror, or only Mirror for a 40G RX transceiver.
                if (this.pim.isOdm())
                {
                    if (this.port.getActualSfp() == PortConstants.I_TRANSTYPE_40G_RX)
                        portTypeComboBox.addItem(portTypeMirror);
                    else
                    {
                        portTypeComboBox.addItem(portTypeTest);
                        portTypeComboBox.addItem(portTypeXsl);
                        portTypeComboBox.addItem(portTypeMirror);
                    }
                }
                else
                {
                    // Other PIMs get Test unless the transceiver is 40G RX. xSL is added when
                    // GlobalVar.externalServer is set or the PIM is Layer 1, but not for 100G on
                    // either the stored or the selected interface, nor for 40G RX. Mirror is
                    // always added.
                    if (this.port.getActualSfp() != PortConstants.I_TRANSTYPE_40G_RX)
                        portTypeComboBox.addItem(portTypeTest);
                    if ((GlobalVar.externalServer || this.pim.isLayer1())&& this.port.getInterface() != PortConstants.I_PORT_IFC_ETH_100G_INTF&& this.port.getActualSfp() != PortConstants.I_TRANSTYPE_40G_RX&& ifc != PortConstants.I_PORT_IFC_ETH_100G_INTF)
                    {
                        portTypeComboBox.addItem(portTypeXsl);
                    }
                    portTypeComboBox.addItem(portTypeMirror);

                    // Clone is added for administrators on Ethernet blades when neither interface
                    // is 100G and the transceiver is not 40G RX, and always for a port that is
                    // already a Clone, so an existing Clone keeps its entry.
                    if ((((this.pim.isEthernetBlade() && GlobalVar.currentUser.getSecurityLevel().equals("Administrator") && this.port.getInterface() != PortConstants.I_PORT_IFC_ETH_100G_INTF) && ifc != PortConstants.I_PORT_IFC_ETH_100G_INTF) && this.port.getActualSfp() != PortConstants.I_TRANSTYPE_40G_RX) || this.port.getType() == PortConstants.I_PORT_LINETYPE_CLONE)
                    {
                        portTypeComboBox.addItem(portTypeClone);
                    }
                }
            }
        }

        // The QSFP mode combo holds 'Standard' at index 0 and the coupler entry at index 1;
        // updateData and quadapusComboBoxActionPerformed rely on those indexes. Coupler mode drops
        // the 40G and SAS interfaces and starts an undefined port on 10G Ethernet; standard mode
        // drops the 100M fibre interface.
        if(this.quadapusComboBox.isVisible())
        {
            ((DefaultComboBoxModel) this.quadapusComboBox.getModel()).addElement("Standard");
            ((DefaultComboBoxModel) this.quadapusComboBox.getModel()).addElement("QSFP to 4xSFP Coupler");
            if(this.port.isQuadapus())
            {
                ((DefaultComboBoxModel) this.quadapusComboBox.getModel()).setSelectedItem("QSFP to 4xSFP Coupler");

                this.ifcComboBox.removeItem(PortItemObjects.ifc40GEth);
                this.ifcComboBox.removeItem(PortItemObjects.ifcSas);
                if (!this.port.isDefined())
                    this.ifcComboBox.setSelectedItem(PortItemObjects.ifc10GEth);
            }
            else
            {
                ((DefaultComboBoxModel) this.quadapusComboBox.getModel()).setSelectedItem("Standard");
                this.ifcComboBox.removeItem(PortItemObjects.ifc100MFib);
            }
        }
        else if((pimType == PimConstants.I_PIM_TYPE_SB2 && !this.port.isQuadapus()) || ((pimType == PimConstants.I_PIM_TYPE_MULE) && (this.port.getAddress().getPortNumber() > 32) && !this.port.isQuadapus())  )
        {
            // Non-coupler ports on SB2, and on MULE above port 32, lose the 100M fibre interface
            // even though the QSFP mode combo is hidden.
            this.ifcComboBox.removeItem(PortItemObjects.ifc100MFib);
        }

        // From here on, the interface and QSFP mode handlers treat selection changes as user
        // edits.
        bComboBoxLoaded = true;
    }

    /**
     * Message from the last failed updateData; it is never cleared, so it is only meaningful right
     * after updateData returned false.
     */
    public String getError()
    {
        return this.errorText;
    }


    /**
     * Default speed code for an interface code, used by updateData when the interface changes.
     * Interface 65 yields speed 40. Several interfaces share a speed (69 through 74 all give 42),
     * and an interface that is not listed gives 0.
     */
    int generateDefaultSpeed(int ifc)
    {
        switch (ifc)
        {
            case 61:
            case 62:
                return 37;
            case 63:
                return 38;
            case 65:
                return 40;
            case 68:
                return 43;
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
                return 42;
            case 77:
                return 54;
            case 78:
                return 55;
            case 79:
                return 53;
            case 80:
                return 51;
            case 81:
                return 52;
            case 82:
                return 56;
            case 83:
                return 58;
            case 84:
                return 57;
            case 85:
                return 59;
            case 86:
                return 53;
            case 87:
                return 60;
            case 88:
                return 61;
            case 89:
                return 62;
            case 90:
                return 64;
            case 91:
                return 63;
            case 92:
                return 65;
            case 93:
                return 66;
            case 97:
                return 70;
            case 98:
                return 71;
            case 99:
                return 72;
            case 100:
                return 73;
            case 101:
                return 85;
            case 102:
                return 74;
            case 103:
                return 75;
            case 104:
                return 76;
            case 105:
                return 77;
            case 106:
                return 78;
            case 107:
                return 79;
            case 108:
                return 80;
            case 109:
                return 81;
            case 110:
                return 82;
            case 113:
                return 83;
            case 114:
                return 84;
            case 116:
                return 87;
            default:
                return 0;
        }
    }

    /**
     * Default protocol code for an interface code, paired with generateDefaultSpeed. Interface 65
     * yields protocol 22, as does 83, and unlisted interfaces give 0. In single-port updateData
     * this default is replaced by the protocol combo's selection when validation passes.
     */
    int generateDefaultProtocol(int ifc)
    {
        switch (ifc)
        {
            case 61:
            case 62:
                return 19;
            case 63:
                return 20;
            case 65:
                return 22;
            case 68:
                return 25;
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
                return 24;
            case 77:
                return 27;
            case 78:
                return 28;
            case 79:
                return 29;
            case 80:
                return 30;
            case 81:
                return 31;
            case 82:
                return 32;
            case 83:
                return 22;
            case 84:
                return 28;
            case 85:
                return 33;
            case 86:
                return 29;
            case 87:
                return 36;
            case 88:
                return 21;
            case 89:
                return 23;
            case 90:
                return 40;
            case 91:
                return 39;
            case 92:
                return 41;
            case 93:
                return 42;
            case 97:
                return 44;
            case 98:
                return 45;
            case 99:
                return 46;
            case 100:
                return 47;
            case 101:
                return 59;
            case 102:
                return 48;
            case 103:
                return 49;
            case 104:
                return 50;
            case 105:
                return 51;
            case 106:
                return 52;
            case 107:
                return 53;
            case 108:
                return 54;
            case 109:
                return 55;
            case 110:
                return 56;
            case 113:
                return 57;
            case 114:
                return 38;
            case 116:
                return 61;
            default:
                return 0;
        }
    }

    /**
     * Result of the most recent updateData; true before the first call.
     */
    public boolean updateOk()
    {
        return this.updateOk;
    }


    /**
     * Copies the widgets into port and validates them. In single-port mode every field is written.
     * In multi-revise mode only fields whose revise box is ticked are written. Returns updateOk.
     * Each call starts with updateOk set to true.
     */
    @Override
    public boolean updateData()
    {
        this.updateOk = true;
        // The lane count is parsed from the lane combo's selected text and written on every call,
        // in both modes and whether or not the combo is visible.
        int odmLanes = Integer.parseInt((String) combo4x25.getSelectedItem());
        this.port.setOdmLanes(odmLanes);
        // Index 0 ('Standard') clears the coupler flag and index 1 sets it; a hidden QSFP mode
        // combo leaves the flag alone.
        if(this.quadapusComboBox.isVisible())
        {
            this.port.setQuadapus(this.quadapusComboBox.getSelectedIndex() == 0 ? false : true);
        }

        if (multiRev == false)
        {
            // An empty name fails validation and leaves the stored name untouched. Type and keep
            // alive are still written, but the whole suffix and interface block below is skipped
            // because updateOk is already false.
            if (this.port.isDefined())
            {
                final String newName = this.nameTextField.getText();
                if (newName.length() > 0)
                    this.port.setObjectName(newName);
                else
                {
                    this.errorText = "Invalid port name!";
                    this.updateOk = false;
                }
            }
            else
            {
                // For an undefined port, the actual interface and transceiver are reset to 0
                // before the new settings are written.
                this.port.setActualInterface(0);
                this.port.setActualSfp(0);
            }

            // Combo text to line type: Test, Mirror (SPAN), xSL, iSL and Clone map to their
            // constants, and anything else, including Normal, maps to NORMAL.
            if (portTypeComboBox.getSelectedItem().equals(portTypeTest))
                this.port.setType(PortConstants.I_PORT_LINETYPE_TEST);
            else if(portTypeComboBox.getSelectedItem().equals(portTypeMirror))
                this.port.setType(PortConstants.I_PORT_LINETYPE_SPAN);
            else if(portTypeComboBox.getSelectedItem().equals(portTypeXsl))
                this.port.setType(PortConstants.I_PORT_LINETYPE_XSL);
            else if(portTypeComboBox.getSelectedItem().equals(portTypeIsl))
                this.port.setType(PortConstants.I_PORT_LINETYPE_ISL);
            else if(portTypeComboBox.getSelectedItem().equals(portTypeClone))
                this.port.setType(PortConstants.I_PORT_LINETYPE_CLONE);
            else this.port.setType(PortConstants.I_PORT_LINETYPE_NORMAL);


            // On PIMs that support keep alive, the checkbox sets or clears bit 0x20000000 of the
            // status mask without touching other bits. 0xdfffffff is that bit's complement, so a
            // mask of 0x20000001 becomes 0x00000001 when the box is unticked.
            if (this.pim.isOptical() || (this.pim.getType() == PimConstants.I_PIM_TYPE_BPIM) || (this.pim.getType() == PimConstants.I_PIM_TYPE_MRV) || (this.pim.getType() == PimConstants.I_PIM_TYPE_GPIM) || (this.pim.getType() == PimConstants.I_PIM_TYPE_MULE) || (this.pim.getType() == PimConstants.I_PIM_TYPE_SB2) || (this.pim.getType() == PimConstants.I_PIM_TYPE_SFM2))
            {
                if (jCheckBoxKeepAlive.isSelected())
                    this.port.setStatusMask(true, port.getStatusMask(true) | 0x20000000);
                else
                    this.port.setStatusMask(true, port.getStatusMask(true) & 0xdfffffff);
            }

            if (this.updateOk)
            {
                // Suffix rules: both or neither must be entered, and the two may not be equal. The
                // text is copied into the suffix fields even when a rule fails, but updateOk turns
                // false; transmit 'tx' with an empty receive field gives the 'Both ... must be
                // entered' error.
                if (!extTextFieldXmit.getText().isEmpty())
                {
                    if (extTextFieldRcv.getText().isEmpty())
                    {
                        this.errorText = "Both transmit and receive suffixes must be entered!";
                        this.updateOk = false;
                    }
                    this.XmitSuffix = extTextFieldXmit.getText();
                }
                if (!extTextFieldRcv.getText().isEmpty())
                {
                    if (extTextFieldXmit.getText().isEmpty())
                    {
                        errorText = "Both transmit and receive suffixes must be entered!";
                        updateOk = false;
                    }
                    this.RcvSuffix = extTextFieldRcv.getText();
                }

                if ((!extTextFieldXmit.getText().isEmpty() && !extTextFieldRcv.getText().isEmpty()) && extTextFieldXmit.getText().equals(extTextFieldRcv.getText()))
                {
                    this.errorText = "Transmit and Receive suffixes cannot be the same!";
                    this.updateOk = false;
                }


                // A changed interface resets the port: the new interface is written, its alarms go
                // back to their defaults, ACP data is reset, and speed and protocol take the
                // defaults from generateDefaultSpeed and generateDefaultProtocol. An unchanged
                // interface only copies the selected speed.
                if (((ItemObject) this.ifcComboBox.getSelectedItem()).getValue() != this.port.getInterface())
                {
                    AlarmItems almItems = new AlarmItems();
                    this.port.setInterface((int) ((ItemObject) this.ifcComboBox.getSelectedItem()).getValue());
                    almItems.setDefaultAlarms(this.port);
                    this.port.resetACPData();
                    this.port.setSpeed(this.generateDefaultSpeed(this.port.getInterface()));
                    this.port.setProtocol(this.generateDefaultProtocol(this.port.getInterface()));
                }
                else
                {
                    this.port.setSpeed((int) ((ItemObject) this.speedComboBox.getSelectedItem()).getValue());
                }

                // The rest is written only when every check so far passed. After a suffix error,
                // link propagation, protocol and the option flags keep their old values, while
                // name, type, keep alive, lane count and a changed interface are already written.
                if (this.updateOk)
                {
                    this.port.setLinkPropagation((int) ((ItemObject) this.propComboBox.getSelectedItem()).getValue());
                    this.port.setProtocol((int) ((ItemObject) this.protoComboBox.getSelectedItem()).getValue());
                    this.port.setAutoNegotiate(this.jCheckBoxAutoN.isSelected());
                    this.port.setHistoricalStats(getHistoricalStats());
                    this.port.setPowerOption(getPortPowerOption());
                    this.port.setForceTestLinkUpState(this.jCheckBoxForceTestLinkUp.isSelected());
                    this.port.setEnableExternalTransmit(this.jCheckBoxEnableExternalTransmit.isSelected());
                }
            }
        }
        else //we begin revise, put all the process here. if one revise is done, take care of the dependants
        {

            // Multi-revise mode writes only fields whose revise box is ticked. Order matters: an
            // interface change resets speed and protocol, which the speed and protocol steps may
            // then overwrite.
            if (!this.port.isDefined())
            {
                this.port.setActualInterface(0);
                this.port.setActualSfp(0);
            }

            // The prefix is not written into the port; callers read it through getPortPrefix.
            if (this.revPrefix.isSelected())
                this.portPrefix = this.extTextFieldPortPrefix.getText();

            // A ticked suffix box needs both suffixes but, unlike single-port mode, does not
            // reject equal ones; the texts are stored even when the check fails.
            if (this.revSuffix.isSelected())
            {
                if (this.extTextFieldXmit.getText().isEmpty() || this.extTextFieldRcv.getText().isEmpty())
                {
                    this.errorText = "Both transmit and receive suffixes must be entered!";
                    this.updateOk = false;
                }
                this.XmitSuffix = extTextFieldXmit.getText();
                this.RcvSuffix = extTextFieldRcv.getText();
            }

            // must be done before the speed and protocol
            if (this.revIfc.isSelected())
            {
                // Same reset as in single-port mode, without the default protocol.
                if (((ItemObject) this.ifcComboBox.getSelectedItem()).getValue() != this.port.getInterface())
                {
                    AlarmItems almItems = new AlarmItems();
                    this.port.setInterface((int) ((ItemObject) this.ifcComboBox.getSelectedItem()).getValue());
                    almItems.setDefaultAlarms(this.port);
                    this.port.resetACPData();
                    this.port.setSpeed(this.generateDefaultSpeed(this.port.getInterface())); //might changed by the speed comboBox below
                }

                // The speed and protocol combos are disabled unless something enables them, so
                // normally both are copied here from the entries that ifcComboBoxActionPerformed
                // selected for the new interface. GetRevisedFields reports the same two bits under
                // the same condition.
                if (!this.speedComboBox.isEnabled())
                {
                    this.port.setSpeed((int) ((ItemObject) this.speedComboBox.getSelectedItem()).getValue());
                }
                if (!this.protoComboBox.isEnabled())
                {
                    this.port.setProtocol((int) ((ItemObject) this.protoComboBox.getSelectedItem()).getValue());
                }
            }

            if (this.revSpeed.isSelected())
                this.port.setSpeed((int) ((ItemObject) this.speedComboBox.getSelectedItem()).getValue());

            if (this.revProto.isSelected())
                this.port.setProtocol((int) ((ItemObject) this.protoComboBox.getSelectedItem()).getValue());

            if (this.revProp.isSelected())
                this.port.setLinkPropagation((int) ((ItemObject) this.propComboBox.getSelectedItem()).getValue());

            // Same text-to-line-type mapping as in single-port mode.
            if (this.revType.isSelected())
            {
                if (portTypeComboBox.getSelectedItem().equals(portTypeTest))
                    this.port.setType(PortConstants.I_PORT_LINETYPE_TEST);
                else if(portTypeComboBox.getSelectedItem().equals(portTypeMirror))
                    this.port.setType(PortConstants.I_PORT_LINETYPE_SPAN);
                else if(portTypeComboBox.getSelectedItem().equals(portTypeXsl))
                    this.port.setType(PortConstants.I_PORT_LINETYPE_XSL);
                else if(portTypeComboBox.getSelectedItem().equals(portTypeIsl))
                    this.port.setType(PortConstants.I_PORT_LINETYPE_ISL);
                else if(portTypeComboBox.getSelectedItem().equals(portTypeClone))
                    this.port.setType(PortConstants.I_PORT_LINETYPE_CLONE);
                 else this.port.setType(PortConstants.I_PORT_LINETYPE_NORMAL);
            }

            if (this.pim.isOptical() || (this.pim.getType() != PimConstants.I_PIM_TYPE_BPIM) || (this.pim.getType() != PimConstants.I_PIM_TYPE_MRV) || (this.pim.getType() != PimConstants.I_PIM_TYPE_GPIM) || (this.pim.getType() != PimConstants.I_PIM_TYPE_MULE) || (this.pim.getType() != PimConstants.I_PIM_TYPE_SB2) || (this.pim.getType() != PimConstants.I_PIM_TYPE_SFM2))
                if (this.revKeepAlive.isSelected())
                {
                    // Same status bit update as in single-port mode, applied only when the
                    // keep-alive revise box is ticked.
                    if (this.jCheckBoxKeepAlive.isSelected())
                        this.port.setStatusMask(true, port.getStatusMask(true) | 0x20000000);
                    else
                        this.port.setStatusMask(true, port.getStatusMask(true) & 0xdfffffff);
                }

            // Each remaining option is copied only when its own revise box is ticked.
            if (this.revAutoN.isSelected())
                this.port.setAutoNegotiate(this.jCheckBoxAutoN.isSelected());

            if (this.revPowerOptions.isSelected())
                this.port.setPowerOption(getPortPowerOption());

            if (this.revHistoricalStats.isSelected())
                this.port.setHistoricalStats(getHistoricalStats());

            if (this.revForceTestLinkUp.isSelected())
                this.port.setForceTestLinkUpState(this.jCheckBoxForceTestLinkUp.isSelected());

            if (this.revEnableExternalTransmit.isSelected())
                this.port.setEnableExternalTransmit(this.jCheckBoxEnableExternalTransmit.isSelected());
        }

        // In multi-revise mode this is false only after a failed suffix check, since no name is
        // validated there.
        return this.updateOk;
    }

    /**
     * Null unless a multi-revise updateData ran with the prefix revise box ticked.
     */
    public String getPortPrefix()
    {
        return this.portPrefix;
    }

    /**
     * Last transmit suffix captured by updateData. It starts empty, and single-port mode only
     * replaces it with non-empty text.
     */
    public String getSubPortXmitSuffix()
    {
        return this.XmitSuffix;
    }

    /**
     * Receive counterpart of getSubPortXmitSuffix, with the same rules.
     */
    public String getSubPortRcvSuffix()
    {
        return this.RcvSuffix;
    }

    /**
     * Builds a bit mask of the fields a multi-port revise should apply, one bit per ticked revise
     * box: type 0, interface 1, speed 3, protocol 5, prefix 18, link propagation 19, suffix 20,
     * keep alive 22, auto-negotiation 25, power 39, force link up 40, external transmit 41,
     * statistics 42, QSFP mode 43. A ticked interface box with the speed combo disabled gives 2 |
     * 8 = 10.
     */
    public long GetRevisedFields()
    {
        long ret = 0;
        if (this.revPrefix.isSelected())
            ret |= (1 << 18);
        if (this.revSuffix.isSelected())
            ret |= (1 << 20);

        if (this.revIfc.isSelected())
        {
            ret |= (1 << 1);
            if (!this.speedComboBox.isEnabled())
                ret |= (1 << 3);
            if (!this.protoComboBox.isEnabled())
                ret |= (1 << 5);
        }
        if (this.revType.isSelected())
            ret |= (1 << 0);

        if (this.revSpeed.isSelected())
            ret |= (1 << 3);

        if (this.revProto.isSelected())
            ret |= (1 << 5);

        if (this.revProp.isSelected())
            ret |= (1 << 19);

        if (this.revKeepAlive.isSelected())
            ret |= (1 << 22);

        if (this.revAutoN.isSelected())
            ret |= (1 << 25);

        // From bit 39 upward the shift uses the long 1L: an int shift uses only the low five bits
        // of its distance, so 1 << 39 would give 1 << 7, that is 128.
        if (this.revPowerOptions.isSelected())
            ret |= (1L << 39);

        if (this.revHistoricalStats.isSelected())
            ret |= (1L << 42);

        if (this.revForceTestLinkUp.isSelected())
            ret |= (1L << 40);

        if (this.revEnableExternalTransmit.isSelected())
            ret |= (1L << 41);

        if (this.revQuadapus.isSelected())
            ret |= (1L << 43);

        return ret;
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The button groups make each set of three radios exclusive, which getPortPowerOption and
        // getHistoricalStats rely on when they return the code of the first selected button.
        this.buttonGroupStats = new ButtonGroup();
        this.buttonGroupPower = new ButtonGroup();
        this.nameLabel = new JLabel();
        this.nameTextField = new ExtTextField();
        this.speedLabel = new JLabel();
        this.speedComboBox = new JComboBox<>();
        this.protoLabel = new JLabel();
        this.protoComboBox = new JComboBox<>();
        this.ifcLabel = new JLabel();
        this.ifcComboBox = new JComboBox();
        this.revIfc = new JCheckBox();
        this.revSpeed = new JCheckBox();
        this.revProto = new JCheckBox();
        this.revType = new JCheckBox();
        this.revPrefix = new JCheckBox();
        this.prefixLabel = new JLabel();
        this.extTextFieldPortPrefix = new ExtTextField();
        this.revProp = new JCheckBox();
        this.propLabel = new JLabel();
        this.propComboBox = new JComboBox<>();
        this.jCheckBoxKeepAlive = new JCheckBox();
        this.revKeepAlive = new JCheckBox();
        this.portTypeLabel = new JLabel();
        this.portTypeComboBox = new JComboBox();
        this.revAutoN = new JCheckBox();
        this.jCheckBoxAutoN = new JCheckBox();
        this.revPowerOptions = new JCheckBox();
        this.jCheckBoxForceTestLinkUp = new JCheckBox();
        this.revForceTestLinkUp = new JCheckBox();
        this.jPanelPower = new JPanel();
        this.jRadioBtnAlwaysOn = new JRadioButton();
        this.jRadioBtnAsNeeded = new JRadioButton();
        this.jRadioBtnAlwaysOff = new JRadioButton();
        this.jLabel_helpPower = new JLabel();
        this.revEnableExternalTransmit = new JCheckBox();
        this.jCheckBoxEnableExternalTransmit = new JCheckBox();
        this.revHistoricalStats = new JCheckBox();
        this.jPanelCollectStats = new JPanel();
        this.jRadioBtnNeverCollect = new JRadioButton();
        this.jRadioBtnAlwaysCollect = new JRadioButton();
        this.jRadioBtnWhenConnected = new JRadioButton();
        this.jLabel_helpCollect = new JLabel();
        this.lbl4x25 = new JLabel();
        this.combo4x25 = new JComboBox<>();
        this.revQuadapus = new JCheckBox();
        this.quadapusComboBox = new JComboBox();
        this.iQuadapuslabel = new JLabel();
        this.jPanel1 = new JPanel();
        this.extTextFieldXmit = new ExtTextField();
        this.extTextFieldRcv = new ExtTextField();
        this.TransmitLabel = new JLabel();
        this.ReceiveLabel = new JLabel();
        this.jLabel1 = new JLabel();
        this.revSuffix = new JCheckBox();

        // Preferred size of the whole page: 337 by 500 pixels.
        setPreferredSize(new Dimension(337, 500));

        this.nameLabel.setText("Name:");

        this.speedLabel.setText("Speed:");

        this.protoLabel.setText("Protocol:");

        this.ifcLabel.setText("Interface:");

        // Choosing an interface brings speed, protocol, options, lanes and port types back in line
        // in ifcComboBoxActionPerformed.
        this.ifcComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                ifcComboBoxActionPerformed(evt);
            }
        });

        this.revIfc.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.revIfc.setMargin(new Insets(0, 0, 0, 0));
        // Each revise checkbox gets an item listener that enables or disables its field; the same
        // pattern repeats for every revise box below.
        this.revIfc.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revIfcItemStateChanged(evt);
            }
        });

        this.revSpeed.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.revSpeed.setMargin(new Insets(0, 0, 0, 0));
        this.revSpeed.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revSpeedItemStateChanged(evt);
            }
        });

        this.revProto.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.revProto.setMargin(new Insets(0, 0, 0, 0));
        this.revProto.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revProtoItemStateChanged(evt);
            }
        });

        this.revType.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.revType.setMargin(new Insets(0, 0, 0, 0));
        this.revType.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revTypeItemStateChanged(evt);
            }
        });

        this.revPrefix.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.revPrefix.setMargin(new Insets(0, 0, 0, 0));
        this.revPrefix.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revPrefixItemStateChanged(evt);
            }
        });

        this.prefixLabel.setText("Port Prefix:");

        this.revProp.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.revProp.setMargin(new Insets(0, 0, 0, 0));
        this.revProp.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revPropItemStateChanged(evt);
            }
        });

        this.propLabel.setText("<html>Link Propagation:</html>");

        this.jCheckBoxKeepAlive.setText("Keep Alive");

        this.revKeepAlive.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.revKeepAlive.setMargin(new Insets(0, 0, 0, 0));
        this.revKeepAlive.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revKeepAliveItemStateChanged(evt);
            }
        });

        this.portTypeLabel.setText("Port Type:");

        // Port type changes go to two handlers: the item listener updates option visibility and
        // the other panels, and the action listener adds or removes the SAS interface.
        this.portTypeComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                portTypeComboBoxItemStateChanged(evt);
            }
        });
        this.portTypeComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                portTypeComboBoxActionPerformed(evt);
            }
        });

        this.revAutoN.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.revAutoN.setMargin(new Insets(0, 0, 0, 0));
        this.revAutoN.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revAutoNItemStateChanged(evt);
            }
        });

        this.jCheckBoxAutoN.setText("Auto-Negotiation");

        this.revPowerOptions.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.revPowerOptions.setMargin(new Insets(0, 0, 0, 0));
        this.revPowerOptions.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revPowerOptionsItemStateChanged(evt);
            }
        });

        this.jCheckBoxForceTestLinkUp.setText("Force Test Port Link Up  (when powered on)");

        this.revForceTestLinkUp.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.revForceTestLinkUp.setMargin(new Insets(0, 0, 0, 0));
        this.revForceTestLinkUp.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revForceTestLinkUpItemStateChanged(evt);
            }
        });

        this.jPanelPower.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), "Port Power"));

        this.buttonGroupPower.add(this.jRadioBtnAlwaysOn);
        this.jRadioBtnAlwaysOn.setText("Always on");
        this.jRadioBtnAlwaysOn.setMaximumSize(new Dimension(93, 23));
        this.jRadioBtnAlwaysOn.setMinimumSize(new Dimension(93, 23));
        this.jRadioBtnAlwaysOn.setPreferredSize(new Dimension(93, 23));

        this.buttonGroupPower.add(this.jRadioBtnAsNeeded);
        this.jRadioBtnAsNeeded.setText("On as needed");
        this.jRadioBtnAsNeeded.setMaximumSize(new Dimension(120, 23));
        this.jRadioBtnAsNeeded.setMinimumSize(new Dimension(120, 23));
        this.jRadioBtnAsNeeded.setOpaque(false);
        this.jRadioBtnAsNeeded.setPreferredSize(new Dimension(120, 23));
        // On switches below the version threshold, this listener ties the power choice to the
        // statistics choice.
        this.jRadioBtnAsNeeded.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioBtnAsNeededItemStateChanged(evt);
            }
        });
        this.jRadioBtnAsNeeded.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jRadioBtnAsNeededActionPerformed(evt);
            }
        });

        this.buttonGroupPower.add(this.jRadioBtnAlwaysOff);
        this.jRadioBtnAlwaysOff.setText("Always off");
        this.jRadioBtnAlwaysOff.setMaximumSize(new Dimension(87, 23));
        this.jRadioBtnAlwaysOff.setMinimumSize(new Dimension(87, 23));
        this.jRadioBtnAlwaysOff.setOpaque(false);
        this.jRadioBtnAlwaysOff.setPreferredSize(new Dimension(87, 23));
        // On switches at or above the version threshold, Always off disables the statistics
        // radios.
        this.jRadioBtnAlwaysOff.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioBtnAlwaysOffItemStateChanged(evt);
            }
        });


        // Help icon loaded from the classpath resource /main/Images/Help24.png.
        this.jLabel_helpPower.setIcon(new ImageIcon(getClass().getResource("/main/Images/Help24.png"))); // NOI18N
        this.jLabel_helpPower.setToolTipText("");
        this.jLabel_helpPower.setMaximumSize(new Dimension(16, 16));
        this.jLabel_helpPower.setMinimumSize(new Dimension(16, 16));
        this.jLabel_helpPower.setName("macSrc"); // NOI18N
        this.jLabel_helpPower.setPreferredSize(new Dimension(16, 16));
        // Entering or clicking the icon calls showHelpPowerText, which toggles the popup, and
        // leaving calls hideHelpText; so a click while the pointer is over the icon closes the
        // popup, and a second click opens it again.
        this.jLabel_helpPower.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel_helpPowerjLabel_helpVlanMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                jLabel_helpPowerMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                jLabel_helpPowerjLabel_helpVlanMouseExited(evt);
            }
        });

        // Power group layout: three radios in a row, with the help icon pushed to the right edge.
        GroupLayout jPanelPowerLayout = new GroupLayout(this.jPanelPower);
        this.jPanelPower.setLayout(jPanelPowerLayout);
        jPanelPowerLayout.setHorizontalGroup(
                jPanelPowerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelPowerLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(this.jRadioBtnAsNeeded, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10)
                                .addComponent(this.jRadioBtnAlwaysOn, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10)
                                .addComponent(this.jRadioBtnAlwaysOff, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.jLabel_helpPower, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10))
        );
        jPanelPowerLayout.setVerticalGroup(
                jPanelPowerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanelPowerLayout.createSequentialGroup()
                                .addGap(1, 1, 1)
                                .addGroup(jPanelPowerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(this.jLabel_helpPower, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(jPanelPowerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(this.jRadioBtnAsNeeded, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(this.jRadioBtnAlwaysOn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(this.jRadioBtnAlwaysOff, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGap(20, 20, 20))
        );

        this.revEnableExternalTransmit.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.revEnableExternalTransmit.setMargin(new Insets(0, 0, 0, 0));
        this.revEnableExternalTransmit.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revEnableExternalTransmitItemStateChanged(evt);
            }
        });

        this.jCheckBoxEnableExternalTransmit.setText("Enable External Transmit Data");
        this.jCheckBoxEnableExternalTransmit.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jCheckBoxEnableExternalTransmitItemStateChanged(evt);
            }
        });

        this.revHistoricalStats.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.revHistoricalStats.setMargin(new Insets(0, 0, 0, 0));
        this.revHistoricalStats.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revHistoricalStatsItemStateChanged(evt);
            }
        });

        this.jPanelCollectStats.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), "Collect Historical Statistics"));

        this.buttonGroupStats.add(this.jRadioBtnNeverCollect);
        this.jRadioBtnNeverCollect.setText("Never collect");

        this.buttonGroupStats.add(this.jRadioBtnAlwaysCollect);
        this.jRadioBtnAlwaysCollect.setText("Always collect");

        // When connected starts selected, so the statistics group has a selection before
        // setHistoricalStats runs.
        this.buttonGroupStats.add(this.jRadioBtnWhenConnected);
        this.jRadioBtnWhenConnected.setSelected(true);
        this.jRadioBtnWhenConnected.setText("When connected");
        this.jRadioBtnWhenConnected.setMaximumSize(new Dimension(120, 23));
        this.jRadioBtnWhenConnected.setMinimumSize(new Dimension(120, 23));
        this.jRadioBtnWhenConnected.setPreferredSize(new Dimension(120, 23));
        this.jRadioBtnWhenConnected.setRequestFocusEnabled(false);
        this.jRadioBtnWhenConnected.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jRadioBtnWhenConnectedItemStateChanged(evt);
            }
        });

        this.jLabel_helpCollect.setIcon(new ImageIcon(getClass().getResource("/main/Images/Help24.png"))); // NOI18N
        this.jLabel_helpCollect.setToolTipText("");
        this.jLabel_helpCollect.setMaximumSize(new Dimension(16, 16));
        this.jLabel_helpCollect.setMinimumSize(new Dimension(16, 16));
        this.jLabel_helpCollect.setName("macSrc"); // NOI18N
        this.jLabel_helpCollect.setPreferredSize(new Dimension(16, 16));
        this.jLabel_helpCollect.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel_helpCollectjLabel_helpVlanMouseClicked(evt);
            }
            @Override
            public void mouseEntered(MouseEvent evt) {
                jLabel_helpCollectMouseEntered(evt);
            }
            @Override
            public void mouseExited(MouseEvent evt) {
                jLabel_helpCollectjLabel_helpVlanMouseExited(evt);
            }
        });

        GroupLayout jPanelCollectStatsLayout = new GroupLayout(this.jPanelCollectStats);
        this.jPanelCollectStats.setLayout(jPanelCollectStatsLayout);
        jPanelCollectStatsLayout.setHorizontalGroup(
                jPanelCollectStatsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanelCollectStatsLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(this.jRadioBtnWhenConnected, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10)
                                .addComponent(this.jRadioBtnAlwaysCollect, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10)
                                .addComponent(this.jRadioBtnNeverCollect, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 48, Short.MAX_VALUE)
                                .addComponent(this.jLabel_helpCollect, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );
        jPanelCollectStatsLayout.setVerticalGroup(
                jPanelCollectStatsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanelCollectStatsLayout.createSequentialGroup()
                                .addGap(1, 1, 1)
                                .addGroup(jPanelCollectStatsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(this.jLabel_helpCollect, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(jPanelCollectStatsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(this.jRadioBtnWhenConnected, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(this.jRadioBtnAlwaysCollect)
                                                .addComponent(this.jRadioBtnNeverCollect)))
                                .addGap(20, 20, 20))
        );

        this.lbl4x25.setText("x");

        // Lane choices as text. updateData parses the selected text with Integer.parseInt, and
        // ifcComboBoxActionPerformed replaces the list for ODM primary ports.
        this.combo4x25.setModel(new DefaultComboBoxModel<>(new String[] { "1", "2", "4" }));

        this.revQuadapus.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.revQuadapus.setMargin(new Insets(0, 0, 0, 0));
        this.revQuadapus.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revQuadapusItemStateChanged(evt);
            }
        });

        // A change of QSFP mode rebuilds the interface list in quadapusComboBoxActionPerformed.
        this.quadapusComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                quadapusComboBoxActionPerformed(evt);
            }
        });

        this.iQuadapuslabel.setText("QSFP:");

        this.TransmitLabel.setText("Subport 1");

        this.ReceiveLabel.setText("Subport 2");

        this.jLabel1.setText("Optional Subport Suffix:");

        this.revSuffix.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.revSuffix.setMargin(new Insets(0, 0, 0, 0));
        this.revSuffix.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                revSuffixItemStateChanged(evt);
            }
        });

        // Suffix group: a revise box and heading on one row, then the transmit and receive labels
        // and fields, with their widths linked.
        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGap(19, 19, 19)
                                                .addComponent(this.jLabel1, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(this.revSuffix, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGap(75, 75, 75)
                                                .addComponent(this.TransmitLabel, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(this.extTextFieldXmit, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                                                .addGap(19, 19, 19)
                                                .addComponent(this.ReceiveLabel, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(this.extTextFieldRcv, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)))
                                .addGap(0, 20, Short.MAX_VALUE))
        );

        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {this.extTextFieldRcv, this.extTextFieldXmit});

        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {this.ReceiveLabel, this.TransmitLabel});

        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(this.revSuffix)
                                        .addComponent(this.jLabel1))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(this.TransmitLabel)
                                        .addComponent(this.ReceiveLabel)
                                        .addComponent(this.extTextFieldXmit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(this.extTextFieldRcv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Main layout: the name and prefix rows, the suffix group, then label and combo rows with
        // the revise boxes in a left column and the lane combo beside the interface combo,
        // followed by the option groups and checkboxes.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                        .addGap(27, 27, 27)
                                                        .addComponent(this.prefixLabel, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(this.extTextFieldPortPrefix, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                        .addGap(10, 10, 10)
                                                        .addComponent(this.nameLabel)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(this.nameTextField, GroupLayout.PREFERRED_SIZE, 369, GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(10, 10, 10)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(this.revQuadapus)
                                                                        .addComponent(this.revIfc)
                                                                        .addComponent(this.revSpeed)
                                                                        .addComponent(this.revProp)
                                                                        .addComponent(this.revProto)
                                                                        .addComponent(this.revType)
                                                                        .addComponent(this.revPowerOptions)
                                                                        .addComponent(this.revHistoricalStats)
                                                                        .addComponent(this.revForceTestLinkUp)
                                                                        .addComponent(this.revEnableExternalTransmit)
                                                                        .addComponent(this.revKeepAlive))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(this.iQuadapuslabel, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(this.ifcLabel, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                                                                        .addComponent(this.speedLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(this.propLabel, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                                                                        .addComponent(this.protoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(this.portTypeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                                .addGap(18, 18, 18)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(this.quadapusComboBox, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(this.ifcComboBox, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(this.speedComboBox, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(this.propComboBox, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(this.protoComboBox, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(this.portTypeComboBox, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(this.lbl4x25)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(this.combo4x25, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                                                        .addComponent(this.revPrefix))))
                                .addContainerGap(29, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(29, 29, 29)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(this.jCheckBoxForceTestLinkUp, GroupLayout.PREFERRED_SIZE, 304, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(this.jCheckBoxEnableExternalTransmit, GroupLayout.PREFERRED_SIZE, 304, GroupLayout.PREFERRED_SIZE)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(this.jCheckBoxKeepAlive, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(37, 37, 37)
                                                                .addComponent(this.revAutoN)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                .addComponent(this.jCheckBoxAutoN, GroupLayout.DEFAULT_SIZE, 152, Short.MAX_VALUE))
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                .addComponent(this.jPanelCollectStats, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(this.jPanelPower, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                        .addGroup(layout.createSequentialGroup()
                                                .addContainerGap()
                                                .addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGap(0, 0, Short.MAX_VALUE))
        );

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {this.jCheckBoxAutoN, this.jCheckBoxKeepAlive});

        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {this.iQuadapuslabel, this.ifcLabel, this.portTypeLabel, this.propLabel, this.protoLabel, this.speedLabel});

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(this.nameLabel)
                                        .addComponent(this.nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(this.revPrefix)
                                        .addComponent(this.prefixLabel)
                                        .addComponent(this.extTextFieldPortPrefix, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(11, 11, 11)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(this.revQuadapus)
                                        .addComponent(this.iQuadapuslabel)
                                        .addComponent(this.quadapusComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(14, 14, 14)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(this.combo4x25, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(this.lbl4x25)
                                        .addComponent(this.ifcComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(this.ifcLabel)
                                        .addComponent(this.revIfc))
                                .addGap(17, 17, 17)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(this.revSpeed)
                                        .addComponent(this.speedLabel)
                                        .addComponent(this.speedComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(this.revProp)
                                        .addComponent(this.propLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(this.propComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(this.revProto)
                                        .addComponent(this.protoLabel)
                                        .addComponent(this.protoComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(this.revType)
                                        .addComponent(this.portTypeLabel)
                                        .addComponent(this.portTypeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(23, 23, 23)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(this.revPowerOptions)
                                        .addComponent(this.jPanelPower, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(this.revHistoricalStats)
                                        .addComponent(this.jPanelCollectStats, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(this.revForceTestLinkUp)
                                        .addComponent(this.jCheckBoxForceTestLinkUp))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(this.revEnableExternalTransmit)
                                        .addComponent(this.jCheckBoxEnableExternalTransmit))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(this.revKeepAlive)
                                        .addComponent(this.jCheckBoxKeepAlive)
                                        .addComponent(this.revAutoN)
                                        .addComponent(this.jCheckBoxAutoN))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Linked heights keep each checkbox level with its revise box and make the two option
        // panels the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {this.jCheckBoxKeepAlive, this.revKeepAlive});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {this.jCheckBoxAutoN, this.revAutoN});

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {this.jPanelCollectStats, this.jPanelPower});

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Line type to combo text, used by the Pegasus rebuild in ifcComboBoxActionPerformed; iSL and
     * unknown types give Normal.
     */
    private String getUseTypeText(int useType)
    {
        switch (useType)
        {
            case PortConstants.I_PORT_LINETYPE_NORMAL:
                return this.portTypeNormal;
            case PortConstants.I_PORT_LINETYPE_TEST:
                return this.portTypeTest;
            case PortConstants.I_PORT_LINETYPE_XSL:
                return this.portTypeXsl;
            case PortConstants.I_PORT_LINETYPE_SPAN:
                return this.portTypeMirror;
            case PortConstants.I_PORT_LINETYPE_CLONE:
                return this.portTypeClone;
            default:
                return this.portTypeNormal;
        }
    }

    /**
     * Runs on every interface selection, including those made while loadComboBoxes fills the list
     * and those made by quadapusComboBoxActionPerformed. It selects the matching speed and
     * protocol, rebuilds port types on Pegasus-based blades, adjusts option visibility, rebuilds
     * the lane choices on ODM primary ports, re-initialises the alarm and packet panels and
     * handles the SAS-related port types.
     */
    private void ifcComboBoxActionPerformed(ActionEvent evt) {// GEN-FIRST:event_ifcComboBoxActionPerformed
        final int ifc = (int) ((ItemObject) this.ifcComboBox.getSelectedItem()).getValue();

        // Each interface selects its speed and protocol entries by object. An entry missing from
        // the current tables leaves that combo unchanged, because a non-editable JComboBox ignores
        // items it does not hold. Optical sets only a speed, and unlisted interfaces change
        // nothing.
        switch (ifc)
        {
            case PortConstants.I_PORT_IFC_OC3_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedOC3);
                this.protoComboBox.setSelectedItem(PortItemObjects.oc3Proto);
                break;
            case PortConstants.I_PORT_IFC_OC12_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedOC12);
                this.protoComboBox.setSelectedItem(PortItemObjects.oc12Proto);
                break;
            case PortConstants.I_PORT_IFC_OC48_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedOC48);
                this.protoComboBox.setSelectedItem(PortItemObjects.oc48Proto);
                break;
            case PortConstants.I_PORT_IFC_ETH_1GB_INTF:
            case PortConstants.I_PORT_IFC_ETH_1GB_CU_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedGIGE);
                this.protoComboBox.setSelectedItem(PortItemObjects.gigeProto);
                break;
            case PortConstants.I_PORT_IFC_FIBCHN_1GB_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speed1GB);
                this.protoComboBox.setSelectedItem(PortItemObjects.gb1Proto);
                break;
            case PortConstants.I_PORT_IFC_FIBCHN_2GB_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speed2GB);
                this.protoComboBox.setSelectedItem(PortItemObjects.gb2Proto);
                break;
            case PortConstants.I_PORT_IFC_ESCON_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedESCON);
                this.protoComboBox.setSelectedItem(PortItemObjects.esconProto);
                break;
            case PortConstants.I_PORT_IFC_OC3UFO_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedOC315552M);
                this.protoComboBox.setSelectedItem(PortItemObjects.oc3ufoProto);
                break;
            case PortConstants.I_PORT_IFC_UFO_100BSX_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speed100BSX);
                this.protoComboBox.setSelectedItem(PortItemObjects.bsx100Proto);
                break;
            case PortConstants.I_PORT_IFC_FIBCHN_4GB_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speed4GB);
                this.protoComboBox.setSelectedItem(PortItemObjects.gb4Proto);
                break;
            case PortConstants.I_PORT_IFC_UFO_100BT_CU_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedUFX100);
                this.protoComboBox.setSelectedItem(PortItemObjects.btcu100Proto);
                break;
            case PortConstants.I_PORT_IFC_UFO_10BT_CU_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedUFX10);
                this.protoComboBox.setSelectedItem(PortItemObjects.btcu10Proto);
                break;
            case PortConstants.I_PORT_IFC_ETH_10G_INTF:
            case PortConstants.I_PORT_IFC_ETH_10G_CU:
                this.speedComboBox.setSelectedItem(PortItemObjects.speed10GBEth);
                this.protoComboBox.setSelectedItem(PortItemObjects.gb10EthProto);
                break;
            case PortConstants.I_PORT_IFC_FIBCHN_10G_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speed10GB);
                this.protoComboBox.setSelectedItem(PortItemObjects.gb10Proto);
                break;
            case PortConstants.I_PORT_IFC_OC192_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedOC192);
                this.protoComboBox.setSelectedItem(PortItemObjects.oc192Proto);
                break;
            case PortConstants.I_PORT_IFC_FIBCHN_8GB_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speed8GB);
                this.protoComboBox.setSelectedItem(PortItemObjects.gb8Proto);
                break;
            case PortConstants.I_PORT_IFC_OPTICAL:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedOptical);
                break;
            case PortConstants.I_PORT_IFC_ETH_40G_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speed40GBEth);
                this.protoComboBox.setSelectedItem(PortItemObjects.gb40EthProto);
                break;
            case PortConstants.I_PORT_IFC_ETH_100G_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speed100GBEth);
                this.protoComboBox.setSelectedItem(PortItemObjects.gb100EthProto);
                break;
            case PortConstants.I_PORT_IFC_ETH_25G_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speed25GBEth);
                this.protoComboBox.setSelectedItem(PortItemObjects.gb25EthProto);
                break;
            case PortConstants.I_PORT_IFC_ETH_50G_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speed50GBEth);
                this.protoComboBox.setSelectedItem(PortItemObjects.gb50EthProto);
                break;
            case PortConstants.I_PORT_IFC_FIBCHN_16GB_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speed16GB);
                this.protoComboBox.setSelectedItem(PortItemObjects.gb16Proto);
                break;
            case PortConstants.I_PORT_IFC_CPRI9_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedCpri9);
                this.protoComboBox.setSelectedItem(PortItemObjects.Cpri9Proto);
                break;
            case PortConstants.I_PORT_IFC_CPRI8_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedCpri8);
                this.protoComboBox.setSelectedItem(PortItemObjects.Cpri8Proto);
                break;
            case PortConstants.I_PORT_IFC_CPRI7_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedCpri7);
                this.protoComboBox.setSelectedItem(PortItemObjects.Cpri7Proto);
                break;
            case PortConstants.I_PORT_IFC_CPRI6_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedCpri6);
                this.protoComboBox.setSelectedItem(PortItemObjects.Cpri6Proto);
                break;
            case PortConstants.I_PORT_IFC_CPRI5_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedCpri5);
                this.protoComboBox.setSelectedItem(PortItemObjects.Cpri5Proto);
                break;
            case PortConstants.I_PORT_IFC_CPRI4_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedCpri4);
                this.protoComboBox.setSelectedItem(PortItemObjects.Cpri4Proto);
                break;
            case PortConstants.I_PORT_IFC_CPRI3_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedCpri3);
                this.protoComboBox.setSelectedItem(PortItemObjects.Cpri3Proto);
                break;
            case PortConstants.I_PORT_IFC_CPRI2_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedCpri2);
                this.protoComboBox.setSelectedItem(PortItemObjects.Cpri2Proto);
                break;
            case PortConstants.I_PORT_IFC_CPRI1_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedCpri1);
                this.protoComboBox.setSelectedItem(PortItemObjects.Cpri1Proto);
                break;
            case PortConstants.I_PORT_IFC_OTU2_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedOtu2);
                this.protoComboBox.setSelectedItem(PortItemObjects.Otu2Proto);
                break;
            case PortConstants.I_PORT_IFC_OTU2E_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedOtu2e);
                this.protoComboBox.setSelectedItem(PortItemObjects.Otu2eProto);
                break;
            case PortConstants.I_PORT_IFC_ETH_100M:
                this.speedComboBox.setSelectedItem(PortItemObjects.speed100MFib);
                this.protoComboBox.setSelectedItem(PortItemObjects.Proto100MFib);
                break;
            case PortConstants.I_PORT_IFC_SAS_12G:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedSas);
                this.protoComboBox.setSelectedItem(PortItemObjects.ProtoSas);
                break;
            case PortConstants.I_PORT_IFC_OTU1_INTF:
                this.speedComboBox.setSelectedItem(PortItemObjects.speedOtu1);
                this.protoComboBox.setSelectedItem(PortItemObjects.Otu1Proto);
                break;
            default:
                break;

        }

        final int pimType = this.pim.getType();

        // Only after loading: 100G leaves Mirror as the only port type, and any other interface
        // restores Normal, Test, xSL, Mirror and Clone and reselects the port's stored type.
        if (this.pim.isPegasusBasedBlade() && this.bComboBoxLoaded == true)
        {
            if(ifc == PortConstants.I_PORT_IFC_ETH_100G_INTF)
            {
                // Clearing the selection before removeAllItems makes
                // portTypeComboBoxItemStateChanged see a null selection and return early.
                this.portTypeComboBox.setSelectedIndex(-1);
                this.portTypeComboBox.removeAllItems();
                this.portTypeComboBox.addItem(portTypeMirror);
                this.portTypeComboBox.setSelectedItem(portTypeMirror);
            }
            else
            {
                this.portTypeComboBox.setSelectedItem(-1);
                this.portTypeComboBox.removeAllItems();
                this.portTypeComboBox.addItem(portTypeNormal);
                this.portTypeComboBox.addItem(portTypeTest);
                this.portTypeComboBox.addItem(portTypeXsl);
                this.portTypeComboBox.addItem(portTypeMirror);

                if(ifc == PortConstants.I_PORT_IFC_ETH_100G_INTF)
                {
                    this.portTypeComboBox.setSelectedItem(getUseTypeText(this.port.getType()));
                }
                else
                {
                    this.portTypeComboBox.addItem(portTypeClone);
                    this.portTypeComboBox.setSelectedItem(getUseTypeText(this.port.getType()));
                }
            }
        }

        // On Ethernet blades, auto-negotiation follows the 1 GB Ethernet interface, with its
        // revise box only in multi-revise mode. Unless xSL is selected, power and statistics are
        // shown, plus force link up for Test and external transmit for Clone. This path only shows
        // these four groups, never hides them.
        if (this.pim.isEthernetBlade())
        {
            if (ifc == PortConstants.I_PORT_IFC_ETH_1GB_INTF)
            {
                if(multiRev)
                    this.revAutoN.setVisible(true);
                this.jCheckBoxAutoN.setVisible(true);
            }
            else
            {
                this.revAutoN.setVisible(false);
                this.jCheckBoxAutoN.setVisible(false);
            }

            if(this.portTypeComboBox.getSelectedItem() != portTypeXsl)
            {
                setPowerOptionsVisible(true);
                setHistoricalStatsVisible(true);

                if(this.portTypeComboBox.getSelectedItem() == portTypeTest)
                    setForceTestLinkUpVisible(true);
                if(this.portTypeComboBox.getSelectedItem() == portTypeClone)
                    setEnableExternalTransmitVisible(true);
            }
        }
        else
        {
            // Other PIMs get the same auto-negotiation rule but hide all four option groups.
            if (ifc == PortConstants.I_PORT_IFC_ETH_1GB_INTF)
            {
                if(multiRev)
                    this.revAutoN.setVisible(true);
                this.jCheckBoxAutoN.setVisible(true);
            }
            else
            {
                this.revAutoN.setVisible(false);
                this.jCheckBoxAutoN.setVisible(false);
            }
            setPowerOptionsVisible(false);
            setHistoricalStatsVisible(false);
            setForceTestLinkUpVisible(false);
            setEnableExternalTransmitVisible(false);
        }

        // ODM primary ports rebuild the lane choices for each interface. A 4x-capable port gets
        // '1' for 40G or 100G, '2' for 50G, and '2' and '4' otherwise with the stored count
        // reselected; a stored count of 1 matches nothing there, so '2' stays selected. A port
        // without 4x capability gets '1' for 40G or 100G and '2' otherwise.
        if (this.pim.isOdm()) {
            if (this.port.isOdmPrimaryPort( pimType )) {
                if (this.port.isOdmPort4xCapable( pimType )) {
                    this.combo4x25.removeAllItems();
                    switch (ifc) {
                        case PortConstants.I_PORT_IFC_ETH_40G_INTF:
                        case PortConstants.I_PORT_IFC_ETH_100G_INTF:
                            this.combo4x25.addItem("1");
                            this.combo4x25.setSelectedIndex(0);
                            break;
                        case PortConstants.I_PORT_IFC_ETH_50G_INTF:
                            this.combo4x25.addItem( "2" );
                            this.combo4x25.setSelectedIndex(0);
                            break;
                        default:
                            this.combo4x25.addItem( "2" );
                            this.combo4x25.addItem( "4" );
                            this.combo4x25.setSelectedItem( "" + this.port.getOdmLanes() );
                            break;
                    }
                }
                else {
                    this.combo4x25.removeAllItems();
                    if( ifc != PortConstants.I_PORT_IFC_ETH_100G_INTF && ifc != PortConstants.I_PORT_IFC_ETH_40G_INTF ) {
                        this.combo4x25.addItem("2");
                    } else {
                        this.combo4x25.addItem("1");
                    }
                    this.combo4x25.setSelectedIndex(0);
                }
            }

        }


        // The alarm and packet panels are re-initialised after every interface selection.
        if(almPanel != null)
            this.almPanel.init();
        if(this.vlanPanel !=null)
            this.vlanPanel.init();

        // Only when Test was present after loading. SAS 12G hides link propagation and removes
        // Mirror and Test. Any other interface shows link propagation, puts Test back at its
        // recorded index and inserts Mirror after Test or xSL, whichever is later: with Normal,
        // Test, xSL the index is max(1, 2) + 1 = 3.
        if (portTypeTestIndex != -1)
        {
            if (ifc == PortConstants.I_PORT_IFC_SAS_12G)
            {
                if(multiRev)
                    this.revProp.setVisible(false);
                this.propComboBox.setVisible(false);
                this.propLabel.setVisible(false);
                // remove Test and Mirror from Port Type
                if (((DefaultComboBoxModel<String>) this.portTypeComboBox.getModel()).getIndexOf(portTypeMirror) != -1)
                    this.portTypeComboBox.removeItem(portTypeMirror);
                // Each type is removed by value, so its position does not matter.
                if (((DefaultComboBoxModel<String>) this.portTypeComboBox.getModel()).getIndexOf(portTypeTest) != -1)
                    this.portTypeComboBox.removeItem(portTypeTest);
            }
            else
            {
                if(multiRev)
                    this.revProp.setVisible(true);
                this.propComboBox.setVisible(true);
                this.propLabel.setVisible(true);
                // add in  Test and Mirror port types
                if (((DefaultComboBoxModel<String>) this.portTypeComboBox.getModel()).getIndexOf(portTypeTest) == -1)
                    this.portTypeComboBox.insertItemAt(portTypeTest, portTypeTestIndex);


                // Mirror goes right after xSL if present, otherwise right after Test.
                if (((DefaultComboBoxModel<String>) this.portTypeComboBox.getModel()).getIndexOf(portTypeMirror) == -1)
                    this.portTypeComboBox.insertItemAt(portTypeMirror, Math.max(((DefaultComboBoxModel<String>) this.portTypeComboBox.getModel()).getIndexOf(portTypeTest), ((DefaultComboBoxModel<String>) this.portTypeComboBox.getModel()).getIndexOf(portTypeXsl)) + 1);
            }
        }
    }// GEN-LAST:event_ifcComboBoxActionPerformed

    /**
     * Revise checkbox handlers: in multi-revise mode each one enables its field while ticked and
     * disables it otherwise; in single-port mode the boxes are hidden and these handlers do
     * nothing.
     */
    private void revPrefixItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_revPrefixItemStateChanged
        if (multiRev)
        {
            if (this.revPrefix.isSelected())
                this.extTextFieldPortPrefix.setEnabled(true);
            else
                this.extTextFieldPortPrefix.setEnabled(false);
        }
    }// GEN-LAST:event_revPrefixItemStateChanged

    private void revSuffixItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_revSuffixItemStateChanged
        if (multiRev)
        {
            if (this.revSuffix.isSelected())
            {
                this.extTextFieldXmit.setEnabled(true);
                this.extTextFieldRcv.setEnabled(true);
            }
            else
            {
                this.extTextFieldXmit.setEnabled(false);
                this.extTextFieldRcv.setEnabled(false);
            }
        }
    }// GEN-LAST:event_revSuffixItemStateChanged

    private void revTypeItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_revTypeItemStateChanged
        if (multiRev)
        {
            if (this.revType.isSelected())
                this.portTypeComboBox.setEnabled(true);
            else
                this.portTypeComboBox.setEnabled(false);
        }
    }// GEN-LAST:event_revTypeItemStateChanged

    /**
     * The interface revise box also enables the lane combo, so lanes are edited together with the
     * interface.
     */
    private void revIfcItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_revIfcItemStateChanged
        if (multiRev)
        {
            if (this.revIfc.isSelected())
            {
                this.ifcComboBox.setEnabled(true);
                this.combo4x25.setEnabled( true );
            }
            else
            {
                this.ifcComboBox.setEnabled(false);
                this.combo4x25.setEnabled( false );
            }
        }
    }// GEN-LAST:event_revIfcItemStateChanged

    private void revSpeedItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_revSpeedItemStateChanged
        if (multiRev)
        {
            if (this.revSpeed.isSelected())
                this.speedComboBox.setEnabled(true);
            else
                this.speedComboBox.setEnabled(false);
        }
    }// GEN-LAST:event_revSpeedItemStateChanged

    private void revPropItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_revPropItemStateChanged
        if (multiRev)
        {
            if (this.revProp.isSelected())
                this.propComboBox.setEnabled(true);
            else
                this.propComboBox.setEnabled(false);
        }
    }// GEN-LAST:event_revPropItemStateChanged

    private void revProtoItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_revProtoItemStateChanged
        if (multiRev)
        {
            if (this.revProto.isSelected())
                this.protoComboBox.setEnabled(true);
            else
                this.protoComboBox.setEnabled(false);
        }
    }// GEN-LAST:event_revProtoItemStateChanged

    private void revKeepAliveItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_revKeepAliveItemStateChanged
        if (multiRev)
        {
            if (this.revKeepAlive.isSelected())
                this.jCheckBoxKeepAlive.setEnabled(true);
            else
                this.jCheckBoxKeepAlive.setEnabled(false);
        }
    }// GEN-LAST:event_revKeepAliveItemStateChanged

    /**
     * There is no multiRev check here because the auto-negotiation revise box is only made visible
     * in multi-revise mode; the force link up and external transmit handlers below rely on the
     * same rule.
     */
    private void revAutoNItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_revAutoNItemStateChanged
        if (this.revAutoN.isSelected())
            this.jCheckBoxAutoN.setEnabled(true);
        else
            this.jCheckBoxAutoN.setEnabled(false);
    }// GEN-LAST:event_revAutoNItemStateChanged

    /**
     * Ticking the power revise box enables all three radios, except Always off on switches below
     * the version threshold; unticking disables all three.
     */
    private void revPowerOptionsItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_revPowerOptionsItemStateChanged
        if (this.revPowerOptions.isSelected())
        {
            jRadioBtnAlwaysOn.setEnabled(true);
            if (swi.getVersionLessBuild() < 50659328)
                jRadioBtnAlwaysOff.setEnabled(false);
            else
                jRadioBtnAlwaysOff.setEnabled(true);
            jRadioBtnAsNeeded.setEnabled(true);
        }
        else
        {
            jRadioBtnAlwaysOn.setEnabled(false);
            jRadioBtnAlwaysOff.setEnabled(false);
            jRadioBtnAsNeeded.setEnabled(false);
        }
    }// GEN-LAST:event_revPowerOptionsItemStateChanged

    /**
     * Enables or disables all three power radios, without the version check.
     */
    private void setPowerOptionsEnabled(boolean enabled)
    {
        this.jRadioBtnAlwaysOn.setEnabled(enabled);
        this.jRadioBtnAlwaysOff.setEnabled(enabled);
        this.jRadioBtnAsNeeded.setEnabled(enabled);
    }

    /**
     * Never collect stays disabled on switches below the version threshold, whatever is requested.
     */
    private void setHistoricalStatsEnabled(boolean enabled)
    {
        this.jRadioBtnWhenConnected.setEnabled(enabled);
        this.jRadioBtnAlwaysCollect.setEnabled(enabled);
        if (swi.getVersionLessBuild() < 50659328)
            jRadioBtnNeverCollect.setEnabled(false);
        else
            jRadioBtnNeverCollect.setEnabled(enabled);
    }

    /**
     * Shows or hides the power group; Layer 1 PIMs always hide it. The multiRev || !visible test
     * means the revise box can be shown only in multi-revise mode but is hidden whenever the group
     * is.
     */
    private void setPowerOptionsVisible(boolean visible)
    {
        // power options are hidden for Layer1
        if(this.pim.isLayer1())
            visible = false;

        if (this.multiRev || visible == false)
            this.revPowerOptions.setVisible(visible);
        this.jRadioBtnAlwaysOn.setVisible(visible);
        this.jRadioBtnAlwaysOff.setVisible(visible);
        this.jRadioBtnAsNeeded.setVisible(visible);
        this.jPanelPower.setVisible(visible);
    }

    /**
     * ODM ports always hide force link up; for other ports the same revise-box rule as
     * setPowerOptionsVisible applies.
     */
    private void setForceTestLinkUpVisible(boolean visible)
    {
        // ODM ports never show the force test link up option
        if (this.port.isOdmPort(this.pim.getType()))
        {
            this.revForceTestLinkUp.setVisible(false);
            this.jCheckBoxForceTestLinkUp.setVisible(false);
        }
        else
        {
            if (this.multiRev || visible == false)
                this.revForceTestLinkUp.setVisible(visible);
            this.jCheckBoxForceTestLinkUp.setVisible(visible);
        }
    }

    /**
     * Same revise-box rule for external transmit.
     */
    private void setEnableExternalTransmitVisible(boolean visible)
    {
        if (this.multiRev || visible == false)
            this.revEnableExternalTransmit.setVisible(visible);
        this.jCheckBoxEnableExternalTransmit.setVisible(visible);
    }

    /**
     * Does nothing for BPIM, MRV, SB2, MULE, SFM2, GPIM or optical PIMs, which keep the statistics
     * visibility the constructor gave them; other PIMs follow the same revise-box rule.
     */
    private void setHistoricalStatsVisible(boolean visible)
    {
        if ((this.pim.getType() != PimConstants.I_PIM_TYPE_BPIM) && (this.pim.getType() != PimConstants.I_PIM_TYPE_MRV) && (this.pim.getType() != PimConstants.I_PIM_TYPE_SB2) && (this.pim.getType() != PimConstants.I_PIM_TYPE_MULE) &&
                (this.pim.getType() != PimConstants.I_PIM_TYPE_SFM2) && (this.pim.getType() != PimConstants.I_PIM_TYPE_GPIM) && !this.pim.isOptical())
        {
            if (this.multiRev || visible == false)
                this.revHistoricalStats.setVisible(visible);
            this.jRadioBtnWhenConnected.setVisible(visible);
            this.jRadioBtnAlwaysCollect.setVisible(visible);
            this.jRadioBtnNeverCollect.setVisible(visible);
            this.jPanelCollectStats.setVisible(visible);
        }
    }

    /**
     * Runs for both the deselected and the selected item on each change and reads the current
     * selection both times, so both calls apply the new type. A null selection, as while the
     * Pegasus rebuild empties the list, is ignored. Each type sets option visibility and selType,
     * and selType then goes to the alarm, packet and threshold panels.
     */
    private void portTypeComboBoxItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_portTypeComboBoxItemStateChanged
        if(this.portTypeComboBox.getSelectedItem() == null)
            return;

        // Test, Mirror, xSL and Normal ask the alarm panel to disable the SFP-related alarms;
        // Clone passes the external transmit state instead.
        if(this.portTypeComboBox.getSelectedItem().equals(portTypeTest))
        {
            if(almPanel != null)
                this.almPanel.disableSFPRelatedAlarms(true);
            setPowerOptionsVisible(true);
            setForceTestLinkUpVisible(true);
            setEnableExternalTransmitVisible(false);
            setHistoricalStatsVisible(true);
            this.selType = PortConstants.I_PORT_LINETYPE_TEST;
        }
        else if(this.portTypeComboBox.getSelectedItem().equals(portTypeMirror))
        {
            if(almPanel != null)
                this.almPanel.disableSFPRelatedAlarms(true);
            setPowerOptionsVisible(true);
            setHistoricalStatsVisible(true);
            setForceTestLinkUpVisible(false);
            setEnableExternalTransmitVisible(false);
            this.selType = PortConstants.I_PORT_LINETYPE_SPAN;
        }
        else if(this.portTypeComboBox.getSelectedItem().equals(portTypeXsl))
        {
            if(almPanel != null)
                this.almPanel.disableSFPRelatedAlarms(true);
            this.selType = PortConstants.I_PORT_LINETYPE_XSL;
            setPowerOptionsVisible(true);
            setHistoricalStatsVisible(true);
            setForceTestLinkUpVisible(false);
            setEnableExternalTransmitVisible(false);
        }
        else if(this.portTypeComboBox.getSelectedItem().equals(portTypeClone))
        {
            // The alarm panel receives the checkbox state before the box is cleared; clearing a
            // ticked box fires jCheckBoxEnableExternalTransmitItemStateChanged, which then passes
            // false.
            if(almPanel != null)
                this.almPanel.disableSFPRelatedAlarms(this.jCheckBoxEnableExternalTransmit.isSelected());
            this.selType = PortConstants.I_PORT_LINETYPE_CLONE;
            setPowerOptionsVisible(true);
            setHistoricalStatsVisible(true);
            setForceTestLinkUpVisible(false);
            this.jCheckBoxEnableExternalTransmit.setSelected(false);
            if(!port.isPCEPort(pim))
                setEnableExternalTransmitVisible(true);
            else
                setEnableExternalTransmitVisible(false);
        }
        else if(this.portTypeComboBox.getSelectedItem().equals(portTypeNormal))
        {
            // Normal leaves the statistics group as it was.
            if(almPanel != null)
                this.almPanel.disableSFPRelatedAlarms(true);
            this.selType = PortConstants.I_PORT_LINETYPE_NORMAL;
            setPowerOptionsVisible(true);
            setForceTestLinkUpVisible(false);
            setEnableExternalTransmitVisible(false);
        }

        if(this.almPanel != null)
            this.almPanel.enableDisableAlarms(this.selType);
        if(this.vlanPanel != null)
            this.vlanPanel.enableDisableVLANSetting(this.selType);
        if(this.thresholdPanel != null)
            this.thresholdPanel.setThresholdVisibility(this.selType);
    }// GEN-LAST:event_portTypeComboBoxItemStateChanged

    private void revForceTestLinkUpItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_revForceTestLinkUpItemStateChanged
        if (this.revForceTestLinkUp.isSelected())
            this.jCheckBoxForceTestLinkUp.setEnabled(true);
        else
            this.jCheckBoxForceTestLinkUp.setEnabled(false);
    }// GEN-LAST:event_revForceTestLinkUpItemStateChanged

    private void revEnableExternalTransmitItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_revEnableExternalTransmitItemStateChanged
        if (this.revEnableExternalTransmit.isSelected())
            this.jCheckBoxEnableExternalTransmit.setEnabled(true);
        else
            this.jCheckBoxEnableExternalTransmit.setEnabled(false);
    }// GEN-LAST:event_revEnableExternalTransmitItemStateChanged

    /**
     * Ticking the statistics revise box enables the radios only while power is not Always off.
     */
    private void revHistoricalStatsItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_revHistoricalStatsItemStateChanged
        boolean enable = this.revHistoricalStats.isSelected();
        if (this.jRadioBtnAlwaysOff.isSelected())
            enable = false;
        setHistoricalStatsEnabled(enable);
    }// GEN-LAST:event_revHistoricalStatsItemStateChanged

    /**
     * Below the version threshold, power and statistics are tied: selecting On as needed selects
     * When connected, and leaving it selects Always collect. Picking Always on deselects On as
     * needed, which selects Always collect, which deselects When connected, which selects Always
     * on again; that fires no event, because it is already selected, so the chain ends.
     */
    private void jRadioBtnAsNeededItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_jRadioBtnAsNeededItemStateChanged
        if (swi.getVersionLessBuild() < 50659328)
        {
            if (this.jRadioBtnAsNeeded.isSelected())
                this.jRadioBtnWhenConnected.setSelected(true);
            else
                this.jRadioBtnAlwaysCollect.setSelected(true);

        }
    }// GEN-LAST:event_jRadioBtnAsNeededItemStateChanged

    /**
     * Reverse link for older switches: When connected selects On as needed, and any other
     * statistics choice selects Always on.
     */
    private void jRadioBtnWhenConnectedItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_jRadioBtnWhenConnectedItemStateChanged
        if (swi.getVersionLessBuild() < 50659328)
        {
            if (this.jRadioBtnWhenConnected.isSelected())
                this.jRadioBtnAsNeeded.setSelected(true);
            else
                this.jRadioBtnAlwaysOn.setSelected(true);
        }
    }// GEN-LAST:event_jRadioBtnWhenConnectedItemStateChanged

    /**
     * A ticked external transmit checkbox passes true to disableSFPRelatedAlarms, an unticked one
     * false.
     */
    private void jCheckBoxEnableExternalTransmitItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_jCheckBoxEnableExternalTransmitItemStateChanged
        if(almPanel != null)
            this.almPanel.disableSFPRelatedAlarms(this.jCheckBoxEnableExternalTransmit.isSelected());

    }// GEN-LAST:event_jCheckBoxEnableExternalTransmitItemStateChanged

    /**
     * At or above the version threshold, Always off disables the statistics radios and any other
     * power choice enables them. In multi-revise mode the radios stay disabled while the
     * statistics revise box is unticked.
     */
    private void jRadioBtnAlwaysOffItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_jRadioBtnAlwaysOffItemStateChanged
        if (this.swi.getVersionLessBuild() >= 50659328)
        {
            final boolean bAlwaysOff;

            if ((this.multiRev) && !(this.revHistoricalStats.isSelected()))
                bAlwaysOff = true;
            else
                bAlwaysOff = this.jRadioBtnAlwaysOff.isSelected();

            setHistoricalStatsEnabled(!bAlwaysOff);
        }
    }// GEN-LAST:event_jRadioBtnAlwaysOffItemStateChanged

    /**
     * Toggles the power help popup: one call shows it, the next hides it. It opens 3 pixels right
     * of the pointer, moved 430 left if it would pass the right screen edge and 220 up if it would
     * pass the bottom; on a 1920-wide screen, a pointer at x 1700 gives 1700 + 3 - 430 = 1273.
     */
    private void showHelpPowerText(MouseEvent evt)
    {
        Component c = evt.getComponent();
        final String sName = c.getName();
        final int bufferWidth = 430;
        final int bufferHeight = 220;
        if (m_toolTip == null)
        {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int width = (int) screenSize.getWidth();
            int height = (int) screenSize.getHeight();
            JToolTip tp = createToolTip();
            PopupFactory popupFactory = PopupFactory.getSharedInstance();
            c = jLabel_helpPower;
            tp.setTipText(m_PowerHelp.toString());
            m_toolTip = popupFactory.getPopup(c, tp, evt.getXOnScreen() + 3 + ((evt.getXOnScreen() + bufferWidth > width) ? -bufferWidth : 0), evt.getYOnScreen() + (evt.getYOnScreen() + bufferHeight > height ? -bufferHeight : 0));
            m_toolTip.show();
        }
        else
        {
            m_toolTip.hide();
            m_toolTip = null;
        }
    }

    /**
     * Same toggle and placement as showHelpPowerText, with the statistics text; both share
     * m_toolTip, so only one help popup exists at a time.
     */
    private void showHelpCollectText(MouseEvent evt)
    {
        Component c = evt.getComponent();
        final String sName = c.getName();
        final int bufferWidth = 430;
        final int bufferHeight = 220;
        if (m_toolTip == null)
        {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int width = (int) screenSize.getWidth();
            int height = (int) screenSize.getHeight();
            JToolTip tp = createToolTip();
            PopupFactory popupFactory = PopupFactory.getSharedInstance();
            c = jLabel_helpCollect;
            tp.setTipText(m_CollectHelp.toString());
            m_toolTip = popupFactory.getPopup(c, tp, evt.getXOnScreen() + 3 + ((evt.getXOnScreen() + bufferWidth > width) ? -bufferWidth : 0), evt.getYOnScreen() + (evt.getYOnScreen() + bufferHeight > height ? -bufferHeight : 0));
            m_toolTip.show();
        }
        else
        {
            m_toolTip.hide();
            m_toolTip = null;
        }
    }

    /**
     * Hides and forgets any open help popup; called when the pointer leaves either icon.
     */
    private void hideHelpText()
    {
        if (m_toolTip != null)
        {
            m_toolTip.hide();
            m_toolTip = null;
        }
    }

    private void jLabel_helpPowerjLabel_helpVlanMouseClicked(MouseEvent evt) {// GEN-FIRST:event_jLabel_helpPowerVlanMouseClicked
        showHelpPowerText(evt);
    }// GEN-LAST:event_jLabel_helpPowerVlanMouseClicked

    private void jLabel_helpPowerMouseEntered(MouseEvent evt) {// GEN-FIRST:event_jLabel_helpPowerVlanMouseEntered
        showHelpPowerText(evt);
    }// GEN-LAST:event_jLabel_helpPowerVlanMouseEntered

    private void jRadioBtnAsNeededActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jRadioBtnAsNeededActionPerformed
    }// GEN-LAST:event_jRadioBtnAsNeededActionPerformed

    private void jLabel_helpPowerjLabel_helpVlanMouseExited(MouseEvent evt) {// GEN-FIRST:event_jLabel_helpPowerVlanMouseExited
        hideHelpText();
    }// GEN-LAST:event_jLabel_helpPowerVlanMouseExited

    private void jLabel_helpCollectjLabel_helpVlanMouseClicked(MouseEvent evt) {// GEN-FIRST:event_jLabel_helpCollectVlanMouseClicked
        showHelpCollectText(evt);
    }// GEN-LAST:event_jLabel_helpCollectVlanMouseClicked

    private void jLabel_helpCollectMouseEntered(MouseEvent evt) {// GEN-FIRST:event_jLabel_helpCollectVlanMouseEntered
        showHelpCollectText(evt);
    }// GEN-LAST:event_jLabel_helpCollectVlanMouseEntered

    private void jLabel_helpCollectjLabel_helpVlanMouseExited(MouseEvent evt) {// GEN-FIRST:event_jLabel_helpCollectVlanMouseExited
        hideHelpText();
    }// GEN-LAST:event_jLabel_helpCollectVlanMouseExited

    private void revQuadapusItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_revQuadapusItemStateChanged
    }// GEN-LAST:event_revQuadapusItemStateChanged

    /**
     * Rebuilds the interface list for the chosen QSFP mode, and does nothing until loading is
     * finished. Standard moves 40G Ethernet to the top, puts SAS right after the OTU2e entry for
     * non-smart ports, and selects 40G. Coupler mode drops 40G, and SAS for non-smart ports, and
     * selects 10G. Each entry is removed before it is inserted, so it never appears twice.
     */
    private void quadapusComboBoxActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jComboBox2ActionPerformed
        // adjust the interface list to the selected QSFP mode
        if (!this.bComboBoxLoaded)
            return;
        if(this.quadapusComboBox.getSelectedIndex() == 0)
        {
            this.ifcComboBox.removeItem(PortItemObjects.ifc40GEth);
            this.ifcComboBox.insertItemAt(PortItemObjects.ifc40GEth, 0);
            if(!this.m_isSmart)
            {
                // If the OTU2e entry is absent, getIndexOf returns -1 and SAS is inserted at index
                // 0.
                int index =  ((DefaultComboBoxModel) this.ifcComboBox.getModel()).getIndexOf(PortItemObjects.ifcOut2e) + 1;
                this.ifcComboBox.removeItem(PortItemObjects.ifcSas);
                this.ifcComboBox.insertItemAt(PortItemObjects.ifcSas,  index);
            }
            this.ifcComboBox.setSelectedItem(PortItemObjects.ifc40GEth);
        }
        else
        {
            this.ifcComboBox.removeItem(PortItemObjects.ifc40GEth);
            if(!this.m_isSmart)
                this.ifcComboBox.removeItem(PortItemObjects.ifcSas);
            this.ifcComboBox.setSelectedItem(PortItemObjects.ifc10GEth);
        }

        // In both modes, 100M fibre and the two GIGE entries are removed; non-smart ports get GIGE
        // and GIGE copper back right after the 10G copper entry.
        this.ifcComboBox.removeItem(PortItemObjects.ifc100MFib);
        this.ifcComboBox.removeItem(PortItemObjects.ifcGIGECU);
        this.ifcComboBox.removeItem(PortItemObjects.ifcGIGE);
        if(!this.m_isSmart)
        {
            int index =  ((DefaultComboBoxModel) this.ifcComboBox.getModel()).getIndexOf(PortItemObjects.ifc10GEthCu) + 1;
            this.ifcComboBox.insertItemAt(PortItemObjects.ifcGIGE, index);
            this.ifcComboBox.insertItemAt(PortItemObjects.ifcGIGECU, index + 1);
        }
        // In multi-revise mode, the interface revise box is ticked and the combo enabled, so
        // updateData applies the new interface and GetRevisedFields reports it.
        if(multiRev)
        {
            this.revIfc.setSelected(true);
            this.ifcComboBox.setEnabled(true);
        }

    }// GEN-LAST:event_jComboBox2ActionPerformed

    /**
     * When the SAS interface was offered at load, Test and Mirror remove it, and any other port
     * type puts it back at its recorded index.
     */
    private void portTypeComboBoxActionPerformed(ActionEvent evt) {// GEN-FIRST:event_portTypeComboBoxActionPerformed
        if(portIfcSas != -1 && this.portTypeComboBox.getSelectedItem() != null)
        {
            if(this.portTypeComboBox.getSelectedItem().equals(portTypeTest) || this.portTypeComboBox.getSelectedItem().equals(portTypeMirror)) // no sas type ports for test and mirror ports
            {
                if(((DefaultComboBoxModel) this.ifcComboBox.getModel()).getIndexOf(PortItemObjects.ifcSas)!= -1)
                    this.ifcComboBox.removeItem(PortItemObjects.ifcSas);
            }
            else
            {
                if(((DefaultComboBoxModel) this.ifcComboBox.getModel()).getIndexOf(PortItemObjects.ifcSas)== -1)
                    this.ifcComboBox.insertItemAt(PortItemObjects.ifcSas, portIfcSas);
            }
        }
    }// GEN-LAST:event_portTypeComboBoxActionPerformed
  
    /**
     * Leaving the page writes the widgets into the port through updateData. On failure the error
     * text is shown in a dialog and false tells the caller to stay on the page.
     */
    @Override
    public boolean okToLeavePanel()
    {
        boolean isOk = false;
        if (this.updateData())
            isOk = true;
        else
            JOptionPane.showMessageDialog(this.getParent(), this.errorText, "ERROR", JOptionPane.ERROR_MESSAGE);

        return isOk;
    }

    /**
     * Nothing is refreshed when the page is shown again.
     */
    @Override
    public void aboutToDisplayPanel()
    {
    }

    private ButtonGroup buttonGroupPower;
    private ButtonGroup buttonGroupStats;
    /**
     * Lane counts as text ('1', '2', '4'); updateData turns the selection into an int.
     */
    private JComboBox<String> combo4x25;
    private ExtTextField extTextFieldPortPrefix;
    private ExtTextField extTextFieldRcv;
    private ExtTextField extTextFieldXmit;
    /**
     * Raw-typed combos: the interface, link propagation, protocol and speed combos hold ItemObject
     * entries whose getValue gives the stored code, while the port type combo holds the type
     * strings.
     */
    private JComboBox ifcComboBox;
    private JLabel ifcLabel;
    private JCheckBox jCheckBoxAutoN;
    private JCheckBox jCheckBoxForceTestLinkUp;
    private JCheckBox jCheckBoxEnableExternalTransmit;
    private JCheckBox jCheckBoxKeepAlive;
    private JLabel jLabel1;
    private JLabel jLabel_helpPower;
    private JPanel jPanel1;
    private JPanel jPanelPower;
    private JRadioButton jRadioBtnAlwaysOn;
    private JRadioButton jRadioBtnAlwaysOff;
    private JRadioButton jRadioBtnNeverCollect;
    private JRadioButton jRadioBtnAlwaysCollect;
    private JRadioButton jRadioBtnWhenConnected;
    private JRadioButton jRadioBtnAsNeeded;
    private JPanel jPanelCollectStats;
    private JLabel jLabel_helpCollect;
    private JLabel lbl4x25;
    private JLabel nameLabel;
    private ExtTextField nameTextField;
    private JComboBox portTypeComboBox;
    private JLabel portTypeLabel;
    private JLabel prefixLabel;
    private JComboBox propComboBox;
    private JLabel propLabel;
    private JComboBox protoComboBox;
    private JLabel protoLabel;
    private JCheckBox revAutoN;
    private JCheckBox revEnableExternalTransmit;
    private JCheckBox revForceTestLinkUp;
    private JCheckBox revHistoricalStats;
    private JCheckBox revIfc;
    private JCheckBox revKeepAlive;
    private JCheckBox revPowerOptions;
    private JCheckBox revPrefix;
    private JCheckBox revProp;
    private JCheckBox revProto;
    private JCheckBox revQuadapus;
    private JLabel iQuadapuslabel;
    /**
     * Holds the two QSFP mode strings: index 0 means standard and index 1 the coupler.
     */
    private JComboBox quadapusComboBox;
    private JCheckBox revSpeed;
    private JCheckBox revSuffix;
    private JCheckBox revType;
    private JComboBox speedComboBox;
    private JLabel speedLabel;
    private JLabel TransmitLabel;
    private JLabel ReceiveLabel;

    // End of variables declaration//GEN-END:variables
}
