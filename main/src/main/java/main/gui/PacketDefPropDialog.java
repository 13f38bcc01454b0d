/*
 * Shows a tabbed properties dialog for editing or creating a packet definition, with a General tab
 * and one tab each for layer 2, layer 3, layer 4 and payload settings. Every panel is built on one
 * working copy, packetdef, and a second copy is kept for comparison. On Ok, each panel writes its
 * fields into that working copy in tab order, stopping at the first failure. A copy with object id
 * 0 is sent to the server as a new definition and may then be added to a stream; otherwise a
 * revise is sent only if the copy differs from the saved one. Tabs are enabled or disabled to
 * follow the Ethernet type and protocol chosen in the layer panels.
 */
package main.gui;

import ipath.cmds.PacketDefAddPacketDefCmd;
import ipath.cmds.PacketDefRevisePacketDefCmd;
import ipath.cmds.StreamAddMemberCmd;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.SecurityConstants;
import project.api.data.BaseObject;
import project.api.data.PacketDef;
import project.api.data.StreamMember;

public class PacketDefPropDialog extends PropertiesDialog
{
    public PacketDefPropDialog( PacketDef dPacketDef )
    {
        // Permissions are set before doIt, which passes m_canRevise to each panel as it builds
        // them.
        setPermissions(((GlobalVar.userSecurity.checkRuleSecurityBit(SecurityConstants.I_SECURITY_RULE_REVISE) )));

        // A stream id of 0 means the definition is not added to any stream after it is created.
        doIt( dPacketDef, 0, 0 );
    }

    /**
     * Used when a new definition should also become member of stream streamid at the given
     * position.
     */
    public PacketDefPropDialog( PacketDef dPacketDef, int streamid, int position )
    {
        setPermissions(((GlobalVar.userSecurity.checkRuleSecurityBit(SecurityConstants.I_SECURITY_RULE_REVISE) )));

        doIt( dPacketDef, streamid, position );
    }

    private void doIt( PacketDef dPacketDef, int streamid, int position ) {
        // save a copy of the received properties object
        packetdef = new PacketDef( dPacketDef );
        // save stream Id
        sid = streamid;
        // pos is read only when sid is nonzero and a newly added definition is placed in the
        // stream.
        pos = position;

        // All panels receive the same working copy, so their updateData calls accumulate into the
        // one object that CheckPanelsForUpdates later compares and sends.
        namePanel = new PacketDefPropNamePanel( this, packetdef, m_canRevise );
        layer2Panel = new PacketDefPropSettingsL2Panel( this , packetdef, m_canRevise );
        layer3Panel = new PacketDefPropSettingsL3Panel( this , packetdef, m_canRevise );
        layer4Panel = new PacketDefPropSettingsL4Panel( this , packetdef, m_canRevise );
        layerPayloadPanel = new PacketDefPropSettingsPayloadPanel( this, packetdef, m_canRevise );

        /* General settings */
        addProperty( "General","", GlobalImages.settingsIcon24, namePanel );
        // Tabs are added in this order; the setEnabled indices 1, 2 and 3 used in this class go
        // with the Layer 2, Layer 3 and Layer 4 tabs, and the Payload tab is never passed to
        // setEnabled.
        addProperty( "Layer 2","Data", GlobalImages.layer2Icon24, layer2Panel );
        addProperty( "Layer 3","Data", GlobalImages.layer3Icon24, layer3Panel );
        addProperty( "Layer 4","Data", GlobalImages.layer4Icon24, layer4Panel );
        addProperty( "Payload","Data", GlobalImages.payloadIcon24, layerPayloadPanel );

        // Save a copy of the original settings for comparison after
        // changes are made.  Revise will only be performed if there
        // is an actual change to the data.
        oldpacketdef = new PacketDef( dPacketDef );

        // Set the correct layers that have content based on the settings (Ethernet and Proto headers)
        setEthernetType( layer2Panel.getEthType() );
        // The layer panels must already exist here, because these calls read their current header
        // choices.
        setProtoType( layer3Panel.getProtoType() );
        // Passing false enables the Layer 2 tab and reruns both type checks from the panels'
        // current values.
        setNoHeader( false );

        // The size is set and the dialog shown only after all tabs and their enabled states are in
        // place.
        this.setSize( 800, 650 );
        this.setVisible( true );
    }

    // Process When "Ok" button is pushed
    @Override
    public void onOk()
    {
        // Activate the "wait" cursor
        CursorControl.startWaitCursor( this );

        // On a validation failure the dialog stays open with its error shown; on success it is
        // either disposed inside this call or left to the revise command.
        CheckPanelsForUpdates();

        // Deactivate the "wait" cursor
        CursorControl.stopWaitCursor( this );
    }

    // Process When "Cancel" button is pushed
    @Override
    public void onCancel() {
        // Closes the dialog without sending anything to the server.
        dispose();
    }

    // assign data from the GUI dialog to the packet definition
    private void CheckPanelsForUpdates() {
        // Panels are checked in tab order and the first failure returns at once; if, for example,
        // Layer 3 fails, the Layer 4 and payload panels are never read.
        if ( ! namePanel.updateData() ) {
            SetErrorMsg( namePanel.getError() );
            return;
        }

        if ( ! layer2Panel.updateData() ) {
            SetErrorMsg( layer2Panel.getError() );
            return;
        }

        if ( ! layer3Panel.updateData() ) {
            SetErrorMsg( layer3Panel.getError() );
            return;
        }

        if ( ! layer4Panel.updateData() ) {
            SetErrorMsg( layer4Panel.getError() );
            return;
        }

        if ( ! layerPayloadPanel.updateData() ) {
            SetErrorMsg( layerPayloadPanel.getError() );
            return;
        }

        // don't let the window close button close the dialog from here on
        setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );

        // An object id of 0 marks a definition the server has not stored yet.
        if ( packetdef.getObjectId() == 0 ) {
            // If adding a new packet definition... call the PacketDefAddPacketDefCmd command
            PacketDefAddPacketDefCmd cmd = new PacketDefAddPacketDefCmd( this, false, (sid == 0), true );
            cmd.Execute( GlobalVar.serverHandle, packetdef, false );

            // A null result skips the stream step, and the dialog is still disposed below.
            BaseObject new_packetdef = cmd.getReturnedObject();

            // if adding a PacketDef to a Stream
            if ( sid != 0 && new_packetdef != null ) {
                // finalize the packet adding by adding it to the stream
                StreamMember member = new StreamMember( sid, new_packetdef.getObjectId(), pos );
                if ( member != null ) {
                    // The server-assigned id of the new definition is placed in stream sid at pos;
                    // with sid 7 and pos 2 it becomes the member at position 2 of stream 7.
                    StreamAddMemberCmd cmd2 = new StreamAddMemberCmd( this, false, true, false );
                    cmd2.execute( GlobalVar.serverHandle, member );
                }
            }

            // The wait cursor is stopped here before dispose, and onOk stops it again once this
            // method returns.
            CursorControl.stopWaitCursor( this );
            dispose();
        }
        else {
            // Check to see if a change was actually made - if so, then do a
            // revise, if not, then just close the dialog box.
            if ( ! packetdef.isEqual( oldpacketdef ) ) {
                // Send the revised packet definition to the server
                PacketDefRevisePacketDefCmd cmd = new PacketDefRevisePacketDefCmd( this, false, true, false );
                // This branch does not dispose the dialog itself, and the window close button
                // stays disabled.
                cmd.Execute( GlobalVar.serverHandle, packetdef );
            }
            else {
                // If nothing changed, no request is sent and the dialog simply closes.
                CursorControl.stopWaitCursor( this );
                dispose();
            }
        }
    }

    // Display an error dialog box for the user with the specified msg string
    public void SetErrorMsg( String msg ) {
        // Shows a modal error box centred on this dialog; the caller then returns and the dialog
        // stays open.
        JOptionPane.showMessageDialog( this, msg, "ERROR", JOptionPane.ERROR_MESSAGE );
    }

    /**
     * Returns an HTML fragment describing the number formats accepted for range fields.
     */
    public String GetRangeFormatHelpText() {
        return rangeFormatHelpText;
    }

    public String GetIpRangeFormatHelpText() {
        return rangeFormatIpHelpText;
    }

    public String GetIpV6RangeFormatHelpText() {
        return rangeFormatIpV6HelpText;
    }

    /**************************************************************
     *
     * Enable the layer tabs based on the header settings
     */

    public void setEthernetType( String ethType )
    {
        // Enable the appropriate pane components
        if ( ethType.equals( "IP (0x0800)" ) ) {
            // Both IPv4 and IPv6 enable the Layer 3 tab, switch its fields to the matching address
            // family, and then recheck the protocol, since the Layer 4 tab depends on it.
            setEnabled( 2, true );
            layer3Panel.showIpV4();
            setProtoType( layer3Panel.getProtoType() );
        }
        else if ( ethType.equals( "IPV6 (0x86DD)" ) ) {
            setEnabled( 2, true );
            layer3Panel.showIpV6();
            setProtoType( layer3Panel.getProtoType() );
        }
        else {
            // Any other Ethernet type label disables both the Layer 3 and Layer 4 tabs.
            setEnabled( 2, false );
            setEnabled( 3, false );
        }
    }

    public void setProtoType( String protoType )
    {
        // Matching is done on exact display labels, so only "UDP (17)" or "TCP (6)" enable Layer
        // 4; any other text, including a label that differs slightly, disables it.
        if ( protoType.equals( "UDP (17)" ) || protoType.equals( "TCP (6)" ) ) {
            setEnabled( 3, true );
        }
        else {
            setEnabled( 3, false );
        }
    }

    public void setNoHeader( boolean state )
    {
        // When true, all three header tabs are disabled; when false, Layer 2 is enabled again and
        // Layers 3 and 4 are restored from the panels' current choices.
        if ( state == true ) {
            setEnabled( 1, false );
            setEnabled( 2, false );
            setEnabled( 3, false );
        }
        else {
            setEnabled( 1, true );
            setEthernetType( layer2Panel.getEthType() );
            setProtoType( layer3Panel.getProtoType() );
        }
    }

    /**
     * Public spacing fragments built from the &ensp and &thinsp entity names, for indenting HTML
     * help text.
     */
    public final String spc1 = "&ensp ";
    public final String spc2 = "&ensp&ensp ";
    public final String spc3 = "&ensp&ensp&ensp ";
    public final String spc4 = "&ensp&ensp &ensp&ensp ";
    public final String tspc = "&thinsp ";

    /**
     * Help text for numeric range fields, covering ranges, lists, value/mask pairs and
     * combinations of these.
     */
    private final String rangeFormatHelpText =
            "<b><u>Possible formats supported:</u></b><br>" +
            "<b>Ranges:</b>&ensp x-y     (where x and y are two positive numbers with y > x)<br>" +
            "<b>Lists:</b>&ensp&ensp&ensp &thinsp x, y, z (where x,y,z are any arbitrary list of numbers of varying length)<br>" +
            "<b>Masks:</b>&ensp&ensp x/y     (where x is a value and y is a mask.  The result of the bitwise AND<br>" +
                         "&ensp&ensp &ensp&ensp&ensp &ensp&ensp&ensp operation are the values that are filtered on)<br>" +
            "<b>Combos:</b>&thinsp Ranges can be used in lists.  Masks cannot.<br><br> ";

    /**
     * Help text for IPv4 fields, which adds dotted-decimal netmask and CIDR prefix forms to ranges
     * and lists.
     */
    private final String rangeFormatIpHelpText =
            "<b><u>Possible formats supported:</u></b><br>" +
            "<b>Ranges:</b>&ensp x.x.x.x-y.y.y.y  (where x and y are ip addresses in dotted<br>" +
                         "&ensp&ensp &ensp&ensp &ensp&ensp&ensp decimal notation)<br>" +
            "<b>Lists:</b>&ensp&ensp &thinsp x.x.x.x, y.y.y.y, z.z.z.z (where x,y,z are any arbitrary<br>" +
                         "&ensp&ensp &ensp&ensp &ensp&ensp&ensp list of ip addresses in dotted decimal notation)<br>" +
            "<b>Netmask Format:</b><br>" +
                         "&ensp&ensp &ensp&ensp &ensp&ensp&ensp x.x.x.x/y.y.y.y     (where x.x.x.x is an IP address and y.y.y.y is a<br>" +
                         "&ensp&ensp &ensp&ensp &ensp&ensp&ensp mask.  The result of the bitwise AND operation on each octet are <br>" +
                         "&ensp&ensp &ensp&ensp &ensp&ensp&ensp the values that are filtered on)<br>" +
            "<b>CIDR Mask Format:</b><br>" +
                         "&ensp&ensp &ensp&ensp &ensp&ensp&ensp x.x.x.x/y     (where x.x.x.x is an IP address and y is the<br>" +
                         "&ensp&ensp &ensp&ensp &ensp&ensp&ensp number of left most '1' bits in the mask)<br>" +
            "<b>Combos:</b>&thinsp Ranges can be used in lists.  Masks cannot.<br><br> ";

    /**
     * Help text for IPv6 fields, covering plain addresses, prefix lengths and full 16-bit group
     * masks.
     */
    private final String rangeFormatIpV6HelpText =
            "<b><u>Possible formats supported:</u></b><br>" +
            "<b>Format 1:</b> x:x:x:x:x:x:x:x or z::<br>" +
            "&ensp&ensp where x:x:x:x:x:x:x:x is a long format IPV6 address, and <br>" +
            "&ensp&ensp &ensp&ensp &ensp&ensp&ensp z:: is a short format IPV6 address<br><br>" +
            "<b>Format 2:</b> x:x:x:x:x:x:x:x/y<br>" +
            "&ensp&ensp where x:x:x:x:x:x:x:x is an IPV6 address <br>" +
            "&ensp&ensp &ensp&ensp &ensp&ensp&ensp and y is the number of left most '1' bits in the mask<br><br>" +
            "<b>Format 3:</b> x:x:x:x:x:x:x:x/y.y.y.y.y.y.y.y<br>" +
            "&ensp&ensp where x:x:x:x:x:x:x:x is an IPV6 address <br>" +
            "&ensp&ensp &ensp&ensp&ensp &ensp&ensp&ensp and y:y:y:y:y:y:y:y is a ipv6 mask.  The result of the<br>" +
            "&ensp&ensp &ensp&ensp&ensp &ensp&ensp&ensp bitwise AND operation on each 16-bit address group are <br>" +
            "&ensp&ensp &ensp&ensp&ensp &ensp&ensp&ensp the values that are filtered on<br><br>";

    // variables
    private PacketDef packetdef = null;
    /**
     * Taken from the caller's object after the panels are built, and compared with isEqual to
     * decide whether a revise is needed.
     */
    private PacketDef oldpacketdef = null;

    // Stream Id and pos used for adding a single member to a stream
    private int sid = 0;
    /**
     * sid and pos stay 0 when the first constructor is used.
     */
    private int pos = 0;

    // panels for the tabbed pane
    private PacketDefPropNamePanel namePanel = null;
    /**
     * The panels are created once in doIt and must exist before the setEthernetType, setProtoType
     * and setNoHeader methods run, since these read from them.
     */
    private PacketDefPropSettingsL2Panel layer2Panel = null;
    private PacketDefPropSettingsL3Panel layer3Panel = null;
    private PacketDefPropSettingsL4Panel layer4Panel = null;
    private PacketDefPropSettingsPayloadPanel layerPayloadPanel = null;
}
