/*
 * Builds the rows of a hover tooltip that describe one port, using the constructor's inherited
 * entry list, the indent and font size settings and the alarm and connected colors. The port is
 * looked up against its switch and pim in the global system data. Rows are added in a fixed order:
 * identity, interface and speed, connection state, transceiver, xSL, data generator settings,
 * lock, mapping, Ethernet blade options, and then a block for each subport. Each row is a
 * key/value ToolTipEntry styled per line, key or value before or after it is added. Ports that are
 * defined but outside the partition get only a single warning row.
 */
package main.gui.Common;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

import main.global.GlobalVar;

import project.api.constants.DataGenConstants;
import project.api.constants.PortConstants;
import project.api.constants.SubportConstants;
import project.api.constants.SwitchConstants;
import project.api.data.DataGenParms;
import project.api.data.Filter;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;
import project.api.data.XSLTrunk;
import project.api.data.XSLTrunkMember;

/**
 * Tooltip for a Port; all content is built once in the constructor, so a changed port needs a new
 * instance to show new values.
 */
@SuppressWarnings("serial")
public class PortToolTip extends BaseToolTip {

	/**
	 * Fills the tooltip for port, adding data generator rows only when parms is non-null; a null
	 * port gives a single "No information available!" row, while a missing switch or pim leaves
	 * the tooltip with no rows at all.
	 */
	PortToolTip(Port port, DataGenParms parms) {
		// Store object
		object = port;
		// Second connected-to name, prefixed by a dash; it is shared by the port section and the
		// subport loop, so the loop resets it for each subport.
		String strConTo2 = "";
		// Pattern used for every converted connection and congestion time: month/day/two-digit
		// year and a 12-hour clock with an AM/PM marker.
		final String DATE_FORMAT = "MM/dd/yy hh:mm:ss aa";
		
		// Validate port
		if (port == null) {
			
			// Create empty tooltip
			ToolTipEntry no_info = new ToolTipEntry(null, "No information available!", "");
			// Key is styled red and bold with no indent so the message stands out as the only row.
			no_info.setKeyStyle(Color.red, Font.BOLD, 0, 12);
			addEntry(no_info);
			
			// Return to caller
			return;
		}
			
		// Verify switch
		Switch swi = GlobalVar.SystemData.getSwitch(port.getSwitchHandle());
		// The switch is needed later for its name, type, version and odm flag, so without it no
		// rows are built.
		if (swi == null)
			return;
		
		// Verify pim
		Pim pim = GlobalVar.SystemData.getPim(port);
		// The pim decides the icon, PCE status, Ethernet blade rows and transceiver type, so a
		// port whose pim cannot be found gets an empty tooltip.
		if (pim == null)
			return;		
		
		// Reduces to "not defined or in partition": undefined ports still get the full body with
		// N/A values, and only defined ports outside the partition fall through to the "Port not
		// in Domain" row.
		if ((port.isDefined() && port.inPartition()) || !port.isDefined()) {
			
			// Top title is the port name, or "N/A" if the port isn't defined
			
			// Port information
			if (port.isDefined()) {
				ToolTipEntry port_name = new ToolTipEntry(port.getIcon(false, pim), "Port", port.getObjectName());
				port_name.setLineStyle(Color.BLACK, Font.BOLD, 0, 12);
				port_name.setAsTitle();
				addEntry(port_name);
				
				// Get Gender
				String strGender;
				// The first matching case wins, so a test port (type 2) that is also a span shows
				// only " ( Test )"; the mirror suffix alone carries a leading slash.
				if(port.getType() == 2) {
					strGender = " ( Test )"; 
				} else if (port.isPCEPort(pim)) {
					strGender = " ( PCE )";
				} else if (port.isSpan()) {
					strGender = " / ( Mirror )";
				} else if (port.isxSL()) {
					strGender = " ( xSL )";
				} else if (port.isIsl()) {
					strGender = " ( iSL )";
				} else if (port.isClone()) {
					strGender = " ( Clone )";
				} else {
					strGender = "";
				}
								
				// Interface
				ToolTipEntry ifc = new ToolTipEntry(null, "Interface", PortConstants.IfcText[port.getInterface()] + strGender);
				ifc.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(ifc);
			}
			else {				
				ToolTipEntry pt_na = new ToolTipEntry(port.getIcon(false, pim), "Port", "N/A");
				pt_na.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(pt_na);
				
				ToolTipEntry ifc_na = new ToolTipEntry(null, "Interface", "N/A");
				ifc_na.setLineStyle(Color.BLACK, 0, indent, font_size);
				// An invalid undefined port replaces the N/A row with one whose value reads
				// "Invalid" in red.
				if (port.isInvalid()) {
					ifc_na = new ToolTipEntry(null, "Interface", "Invalid");
					ifc_na.setLineStyle(Color.BLACK, 0, indent, font_size);
					ifc_na.setValueStyle(Color.RED, 0, indent, font_size);
				}
				addEntry(ifc_na);
			}

			// Speed
			if (port.isDefined()) {
				// A speed of -1 means unknown; any other value must be a valid index into
				// PortSpeedText.
				if (port.getSpeed() != -1) 
				{
					ToolTipEntry speed = new ToolTipEntry(null, "Speed", PortConstants.PortSpeedText[port.getSpeed()]);
					speed.setLineStyle(Color.BLACK, 0, indent, font_size);					
					addEntry(speed);
				}
				else
				{
					ToolTipEntry speed = new ToolTipEntry(null, "Speed", "UNKNOWN");
					speed.setLineStyle(Color.BLACK, 0, indent, font_size);					
					addEntry(speed);
				}
			} else {
				ToolTipEntry speed = new ToolTipEntry(null, "Speed", "N/A");
				speed.setLineStyle(Color.BLACK, 0, indent, font_size);									
				addEntry(speed);
			}
			
			// Switch information
			if (swi != null) {
				ToolTipEntry port_switch = new ToolTipEntry(null, "Switch", swi.getObjectName());
				port_switch.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(port_switch);
			}
			
			ToolTipEntry port_addr;
			// PCE ports show N/A; others show chassis.pim.port, e.g. chassis 1, pim 3, port 12
			// gives "1.3.12".
			if(!port.isPCEPort(pim)) {
				// Address
				port_addr = new ToolTipEntry(null, "Address", port.getAddress().getChassisNumber() + "." + 
						port.getAddress().getPimNumber() + "." + port.getAddress().getPortNumber());
			} else {
				port_addr = new ToolTipEntry(null, "Address", "N/A");
			}
			addEntry(port_addr);
			port_addr.setLineStyle(Color.BLACK, 0, indent, font_size);
			
			// Status masks
			int hiStatus = port.getStatusMask(false);
			int lowStatus = port.getStatusMask(true);
			
			// Auto Armed
			if (port.getType() != 2 && port.getInterface() != PortConstants.I_PORT_IFC_OPTICAL)
			{
				// Tested as 0x80 == 128, i.e. whether that single bit is set; test ports and
				// optical interfaces get no AutoArmed row.
				ToolTipEntry auto_armed = new ToolTipEntry(null, "AutoArmed", (hiStatus & 0x80) == 128 ? "On" : "Off");
				auto_armed.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(auto_armed);
			}

			// Ethernet blade port
			if (pim.isEthernetBlade() && port.isDefined()) {
				// link state
				if (port.isPoweredOff()) {
					ToolTipEntry state = new ToolTipEntry(null, "State", "Powered Off");
					state.setLineStyle(Color.BLACK, 0, indent, font_size);
					addEntry(state);					
				}
				else {
					// A powered-off port shows only "Powered Off"; otherwise a down link is shown
					// in the alarm color and an up link in black.
					ToolTipEntry state = new ToolTipEntry(null, "State", port.isLinkDown() ? "Link Down" : "Link Up");
					state.setKeyStyle(Color.BLACK, 0, indent, font_size);
					state.setValueStyle(port.isLinkDown() ? alarm_color : Color.BLACK, 0, indent, font_size);
					addEntry(state);
				}
			}
			
			// Connection information
			if (!port.getConnInfo().getConnectedToName().isEmpty()) {		
				
				// Armed
				if (port.getType() != 2)
				{
					// Armed reads bit 0x40 of the high mask; test ports (type 2) skip both the
					// Armed and the Alarmed rows.
					ToolTipEntry armed = new ToolTipEntry(null, "Armed", (hiStatus & 0x40) == 64 ? "Yes" : "No");
					armed.setLineStyle(Color.BLACK, 0, indent, font_size);
					addEntry(armed);
					
					// Alarmed
					ToolTipEntry alarmed = new ToolTipEntry(null, "Alarmed", port.isAlarmed() ? "Yes" : "No");
					alarmed.setLineStyle(Color.BLACK, 0, indent, font_size);
					addEntry(alarmed);
				}
				
				// Connected
				if (port.isConnected()) {
					// "Normal" is added only when isConnected holds, even though the surrounding
					// block runs for any port with a connected-to name.
					ToolTipEntry conn_type= new ToolTipEntry(null, "Connection Type", "Normal");
					conn_type.setKeyStyle(Color.BLACK, 0, indent, font_size);
					conn_type.setValueStyle(connected_color, 0, indent, font_size);	
					addEntry(conn_type);
				}
				
				if (port.getConnInfo().getConnectedToName().length() != 0) {
					// Either low-mask bit 0x20000 or 0x10000 marks a broadcast member; bit
					// 0x40000000 then makes it the sender, otherwise high-mask bit 0 picks primary
					// versus plain receiver, e.g. low mask 0x40020000 gives "Send Port".
					if (((lowStatus & 0x20000) == 131072) || ((lowStatus & 0x10000) == 65536)) {
						String bcastType = null;
						if ((lowStatus & 0x40000000) == 1073741824) {
							bcastType = "Send Port";
						} else {
							if ((hiStatus & 1) == 1) {
								bcastType = "Prim Rcv Port";
							} else {
								bcastType = "Rcv Port";
							}
						}
						if(!port.isxSL() && !port.isIsl())
						{
							String strConnectType = null;
							// Test ports and span ports are labelled "Mirror-Test"; others are
							// "Broadcast", giving values such as "Broadcast (Rcv Port)".
							if(port.getType() != 2 && !port.isSpan())
								strConnectType = "Broadcast";
							else
								strConnectType = "Mirror-Test";
							// Connected As
							ToolTipEntry conn_as = new ToolTipEntry(null, "Connected As", strConnectType + " (" + bcastType + ")");
							conn_as.setKeyStyle(Color.BLACK, 0, indent, font_size);
							conn_as.setValueStyle(connected_color, 0, indent, font_size);					
							addEntry(conn_as);
						}
					}

					// if BCAST - add connected to name 2 if present after a dash
					if (port.getConnInfo().getConnectedToName2().length() != 0) {
						// With names "A" and "B" the Connected To value becomes "A - B"; with no
						// second name it stays "A".
						strConTo2 = " - " + port.getConnInfo().getConnectedToName2();	// insert dash before name 2
					}
					
					// Connected To
					if (!port.isxSL()) {
						// xSL ports never get Connected To; an associated xSL port instead shows
						// the same name as End Port.
						ToolTipEntry conn_to = new ToolTipEntry(null, "Connected To", port.getConnInfo().getConnectedToName() + strConTo2);
						conn_to.setKeyStyle(Color.BLACK, 0, indent, font_size);
						conn_to.setValueStyle(connected_color, 0, indent, font_size);					
						addEntry(conn_to);
					}
					// Connected as "end port name"
					else if (port.isxSLAssociated() && !port.getConnInfo().getConnectedToName().isEmpty()) {
						ToolTipEntry end_port = new ToolTipEntry(null, "End Port", port.getConnInfo().getConnectedToName());
						end_port.setKeyStyle(Color.BLACK, 0, indent, font_size);
						end_port.setValueStyle(connected_color, 0, indent, font_size);
						addEntry(end_port);
					}
				}
				
				if (!port.isxSL()) {
					String inTime = port.getConnInfo().getConnDateTimeString();
					// The stored connection time is treated as UTC and converted to the user's
					// configured time zone before being shown after the user id.
					String conTime = GlobalVar.appMain.ConvertUTCToTimeZone(inTime, GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
					// Connected by
					ToolTipEntry connected_by = new ToolTipEntry(null, "Connected by", port.getConnInfo().getUserId() + " at " + conTime);
					connected_by.setKeyStyle(Color.BLACK, 0, indent, font_size);
					connected_by.setValueStyle(connected_color, 0, indent, font_size);	
					addEntry(connected_by);
				}
				
				int linkProp = port.getConnInfo().getConnLinkProp();
				// Link propagation value 2 suppresses the row; 1 shows Enabled and any other value
				// shows Disabled.
				if(linkProp != 2)
				{
					String val = linkProp == 1 ? "Enabled" : "Disabled";
					ToolTipEntry connected_linkprop = new ToolTipEntry(null, "Connected Link Prop", val);
					connected_linkprop.setKeyStyle(Color.BLACK, 0, indent, font_size);
					connected_linkprop.setValueStyle(connected_color, 0, indent, font_size);
					addEntry(connected_linkprop);
				}
				
			}
			
			// check if port is muxed to backport
			if(port.isMuxedToBackport())
			{
				// Added in addition to any connection rows above, with the value in red.
				String msg = "Unavailable - currently muxed to backport";
				ToolTipEntry status = new ToolTipEntry(null, "Status", msg);
				status.setKeyStyle(Color.black, 0, indent, font_size);
				status.setValueStyle(Color.red, 0, indent, font_size);					
				addEntry(status);				
			}
			// check if port is packet connected
			if(port.isPacketConnected())
			{
				// conn type
				ToolTipEntry conn_type = new ToolTipEntry(null, "Connection Type", "Packet");
				conn_type.setKeyStyle(Color.BLACK, 0, indent, font_size);
				conn_type.setValueStyle(connected_color, 0, indent, font_size);	
				addEntry(conn_type);
				// Connected by 
				String inTime = port.getConnInfo().getConnDateTimeString();
				// Packet connections repeat the Connected by row here because that row above is
				// built only inside the connected-to-name block.
				String conTime = GlobalVar.appMain.ConvertUTCToTimeZone(inTime, GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
				
				ToolTipEntry conn_by = new ToolTipEntry(null, "Connected by", port.getConnInfo().getUserId() + " at " + conTime);
				conn_by.setKeyStyle(Color.BLACK, 0, indent, font_size);
				conn_by.setValueStyle(connected_color, 0, indent, font_size);	
				addEntry(conn_by);
			}
			
			// Transceiver rows apply only to BLAZE switches and non-optical interfaces.
			if (swi.getType() == SwitchConstants.I_SWITCH_TYPE_BLAZE && port.getInterface() != PortConstants.I_PORT_IFC_OPTICAL) {

				// Only the primary port of a quadapus group reports QSFP presence and conflict.
				if(port.isQuadapus() && port.isQuadapusPrimaryPort())
				{
					// Clone shows N/A, a nonzero actual interface shows Yes, and otherwise the
					// quadapus-present flag decides between No and Yes.
					ToolTipEntry qspf_p = new ToolTipEntry(null, "QSFP Present", port.isClone() ? "N/A" : 
						port.getActualInterface() != 0 ? "Yes" : ! port.isQuadapusPresent() ? "No" : "Yes");
					qspf_p.setLineStyle(Color.BLACK, 0, indent, font_size);
					addEntry(qspf_p);
					
					ToolTipEntry qspf_con = new ToolTipEntry(null, "QSFP Conflict", port.isQsfpConflict() ? "Yes" : "No");
					qspf_con.setKeyStyle(Color.BLACK, 0, indent, font_size);
					qspf_con.setValueStyle(port.isQsfpConflict() ? alarm_color : Color.BLACK, 0, indent, font_size);
					addEntry(qspf_con);
				}
				
				// Defaults to SFP; CXP or CFP ports, or their partners, switch the label, and QSFP
				// applies only to non-quadapus ports, so a quadapus port keeps "SFP".
				String tranceiverType = "SFP";
				if (port.isCXPPort(pim.getType()) || port.isCXPPartnerPort(pim.getType())) { 
					tranceiverType = "CXP" ;
				} else if (port.isCFPPort(pim.getType())){
					tranceiverType = "CFP" ;
				} else if (port.isQSFPPort(pim.getType()) || port.isQSFPPartnerPort(pim.getType())){
					if (!port.isQuadapus()) {
						tranceiverType = "QSFP" ;
					}
				}
				
				// Unlike the QSFP row, a transceiver that is present while the actual interface is
				// 0 reads "Unsupported" rather than "Yes".
				ToolTipEntry spf_p = new ToolTipEntry(null, tranceiverType + " Present", port.isClone() ? "N/A" : 
							port.getActualInterface() != 0 ? "Yes" : ! port.isSfpPresent() ? "No" : "Unsupported");
				spf_p.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(spf_p);
				
				ToolTipEntry spf_con = new ToolTipEntry(null, tranceiverType + " Conflict", port.isIfcConflict() ? "Yes" : "No");
				spf_con.setKeyStyle(Color.BLACK, 0, indent, font_size);
				spf_con.setValueStyle(port.isIfcConflict() ? alarm_color : Color.BLACK, 0, indent, font_size);
				addEntry(spf_con);
			}
			
			/////////// Display XSL information /////////////
			if (port.isxSL())
			{
				String isxSLAssociatedText = "No";
				if(port.isxSLAssociated())
				{
					isxSLAssociatedText = "Yes";
					// The first trunk that returns a member for this port wins; later trunks are
					// skipped because the member is no longer null.
					XSLTrunkMember xslTrunkMember = null;
					for (XSLTrunk t : GlobalVar.SystemData.getAllXSLTrunks())
						if (xslTrunkMember == null)
							xslTrunkMember = t.getMember(port.getObjectId(), port.getObjectType());
					if(null != xslTrunkMember)
					{
						// Only a positive connected-to id is looked up, so ids of 0 or below give
						// no End Port row.
						int portId = xslTrunkMember.getConnectedToId();
						Port toPort = null;
						if(portId > 0)
							toPort = GlobalVar.SystemData.getPort(portId);
						if(null != toPort)
						{	
							ToolTipEntry end_port = new ToolTipEntry(null, "xSL End Port", toPort.getName());
							end_port.setKeyStyle(Color.BLACK, 0, indent, font_size);
							end_port.setValueStyle(connected_color, 0, indent, font_size);
							addEntry(end_port);
						}
						
						// When the member's trunk exists, its name replaces "Yes" as the
						// Associated value.
						XSLTrunk trunk = GlobalVar.SystemData.getXSLTrunk(xslTrunkMember.getTrunkId());
						if(null != trunk)
							isxSLAssociatedText = trunk.getTrunkName();
					}
					// In use when the port has a connected-to name or the port flags xSL use; this
					// row is added before the Associated row and only for associated ports.
					boolean xslInUse = !port.getConnInfo().getConnectedToName().isEmpty() || port.isXSLInUse();
					ToolTipEntry xsl_use = new ToolTipEntry(null, "xSL In Use", xslInUse ? "Yes" : "No");
					xsl_use.setKeyStyle(Color.BLACK, 0, indent, font_size);
					xsl_use.setValueStyle(Color.BLACK, 0, indent, font_size);
					addEntry(xsl_use);
				}
				ToolTipEntry xsl_ass = new ToolTipEntry(null, "xSL Associated", isxSLAssociatedText);
				xsl_ass.setKeyStyle(Color.BLACK, 0, indent, font_size);
				xsl_ass.setValueStyle(Color.BLACK, 0, indent, font_size);
				addEntry(xsl_ass);
			}
			
			if (parms != null) {
				 
				// Pattern type 7 adds the 64-bit pattern text ahead of the Pattern row; the
				// pattern type itself indexes PatternText.
				if (parms.getPatternType() == 7) {
					ToolTipEntry bit_patt = new ToolTipEntry(null, "Bit Pattern", parms.getPat64().toString());
					bit_patt.setLineStyle(Color.BLACK, 0, indent, font_size);
					addEntry(bit_patt);				
				}
				
				// stimulus pattern
				ToolTipEntry patt = new ToolTipEntry(null, "Pattern", DataGenConstants.PatternText[parms.getPatternType()]);
				patt.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(patt);
				
				// speed
				ToolTipEntry speed = new ToolTipEntry(null, "Speed", PortConstants.IfcText[parms.getPortConfig()]);
				// Labelled "Speed" but its value is the port config code looked up in the
				// interface text table.
				speed.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(speed);
				
				// number of idles
				if (parms.getPatternType() == 9
						|| parms.getPatternType() == 5  
						|| parms.getPatternType() == 6  
						|| parms.getPatternType() == 4	
						|| parms.getPatternType() == 1	
						&& (parms.getPortConfig() == 8 || parms.getPortConfig() == 10)) {
					// Because && binds tighter than ||, the port config 8 or 10 check applies only
					// to pattern 1; patterns 9, 5, 6 and 4 always show N/A for idles.
					ToolTipEntry idles_no = new ToolTipEntry(null, "# idles", "N/A");
					idles_no.setLineStyle(Color.BLACK, 0, indent, font_size);
					addEntry(idles_no);
				} else {
					ToolTipEntry idles_no = new ToolTipEntry(null, "# idles", Integer.toString(parms.getNbrIdles()));
					idles_no.setLineStyle(Color.BLACK, 0, indent, font_size);
					addEntry(idles_no);
				}
				
				// sample rate
				ToolTipEntry samp_rate = new ToolTipEntry(null, "Sample Rate", Integer.toString(parms.getSampleRate()));
				samp_rate.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(samp_rate);
				
			}
			
			// lock information
			if(!port.isIsl())
			{
				// show lock information if locked
				if (port.isLocked()) {
					
					// Lock rows are skipped for iSL ports; a locked port shows five rows in the
					// alarm color, an unlocked one a single "No".
					ToolTipEntry locked = new ToolTipEntry(null, "Locked", "Yes");
					locked.setKeyStyle(Color.BLACK, 0, indent, font_size);
					locked.setValueStyle(alarm_color, 0, indent, font_size);
					addEntry(locked);
					
					ToolTipEntry locked_by = new ToolTipEntry(null, "Locked By", port.getLockInfo().getLockedByUserId());
					locked_by.setKeyStyle(Color.BLACK, 0, indent, font_size);
					locked_by.setValueStyle(alarm_color, 0, indent, font_size);
					addEntry(locked_by);
					
					ToolTipEntry lock_start = new ToolTipEntry(null, "Lock Started", port.getLockInfo().GetStartDateTimeTxt());
					lock_start.setKeyStyle(Color.BLACK, 0, indent, font_size);
					lock_start.setValueStyle(alarm_color, 0, indent, font_size);
					addEntry(lock_start);
					
					ToolTipEntry lock_exp = new ToolTipEntry(null, "Lock Expires", port.getLockInfo().GetExpirationDateTimeTxt());
					lock_exp.setKeyStyle(Color.BLACK, 0, indent, font_size);
					lock_exp.setValueStyle(alarm_color, 0, indent, font_size);
					addEntry(lock_exp);
					
					ToolTipEntry lock_comm = new ToolTipEntry(null, "Lock Comment", port.getLockInfo().getLockComment());
					lock_comm.setKeyStyle(Color.BLACK, 0, indent, font_size);
					lock_comm.setValueStyle(alarm_color, 0, indent, font_size);
					addEntry(lock_comm);
				} else {			
					ToolTipEntry locked = new ToolTipEntry(null, "Locked", "No");
					locked.setLineStyle(Color.BLACK, 0, indent, font_size);
					addEntry(locked);
				}
			}
			
			// mapped and device information
			if(!port.isxSL() && !port.isIsl())
			{
				if (port.isMappedToDevicePort()) {
					ToolTipEntry mapped = new ToolTipEntry(null, "Mapped", "Yes");
					mapped.setLineStyle(Color.BLACK, 0, indent, font_size);
					addEntry(mapped);
					
					// The device member found by id is dereferenced directly, so a mapped port
					// needs its member present in system data.
					ToolTipEntry mapped_to = new ToolTipEntry(null, "Mapped To",	GlobalVar.SystemData.getDeviceMember(port.getDeviceMemberId()).getObjectName());			
					mapped_to.setLineStyle(Color.BLACK, 0, indent, font_size);
					addEntry(mapped_to);
				}
				else {
					ToolTipEntry mapped = new ToolTipEntry(null, "Mapped", "No");
					mapped.setLineStyle(Color.BLACK, 0, indent, font_size);
					addEntry(mapped);
				}
			}
			
			if(port.isSpan())
			{
				// Keep Alive reads bit 0x20000000 of the low status mask and is shown only for
				// span ports.
				if ((port.getStatusMask(true) & 0x20000000) != 0) {
					ToolTipEntry keep_alive = new ToolTipEntry(null, "Keep Alive", "Yes");
					keep_alive.setLineStyle(Color.BLACK, 0, indent, font_size);	
					addEntry(keep_alive);
				}
				else {
					ToolTipEntry keep_alive = new ToolTipEntry(null, "Keep Alive", "No");
					keep_alive.setLineStyle(Color.BLACK, 0, indent, font_size);	
					addEntry(keep_alive);
				}
			}
			
			if (pim.isEthernetBlade()) {
				// port power state
				String portPowerOption = null;
				// Power option 1 or 2 are named; any other value, including 0, shows "Always off".
				if (port.getPowerOption() == 1) {
					portPowerOption = "As needed";
				} else if (port.getPowerOption() == 2) {
					portPowerOption = "Always on";
				} else {
					portPowerOption = "Always off";
				}
				ToolTipEntry power = new ToolTipEntry(null, "Port Power", portPowerOption);
				power.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(power);
				// stats state
				String collectStatsOption = "";
				// Historical stats follow the same scheme: 1, 2, then everything else as "Never
				// collect".
				if (port.getHistoricalStats() == 1) {
					collectStatsOption = "When connected";
				} else if (port.getHistoricalStats() == 2) {
					collectStatsOption = "Always collect";
				} else {
					collectStatsOption = "Never collect";
				}
				ToolTipEntry hist_stat = new ToolTipEntry(null, "Collect Historical Stats", collectStatsOption);
				hist_stat.setLineStyle(Color.BLACK, 0, indent, font_size);
				addEntry(hist_stat);
				
				// Nanostamping
				if (!swi.odmSwitch())
				{
					// Nanostamp, slicing, load balancing, congestion, filter and impairment rows
					// are all skipped on odm switches.
					if(!port.isxSL() && !port.isIsl() && !port.isSpan())
					{
						ToolTipEntry nano = new ToolTipEntry(null, "Nanostamp", port.isNanoStampingSet() ? "Enabled" : "Disabled");
						nano.setLineStyle(Color.BLACK, 0, indent, font_size);
						addEntry(nano);
					}
					
					// Packet Slicing
					if(!port.isIsl())
					{
						ToolTipEntry pkt_slice = new ToolTipEntry(null, "Packet Slicing", port.isPacketSlicingSet() ? "Enabled" : "Disabled");
						pkt_slice.setLineStyle(Color.BLACK, 0, indent, font_size);
						addEntry(pkt_slice);
						
						String strLbfState = "N/A";
						// Below this switch version load balancing shows N/A; otherwise a status
						// of 1 to 9 shows "Yes, " plus its text, and any other status shows entry
						// 0 in angle brackets.
						if (swi.getVersion() >= 50593792)
						{
							if (port.getLBFStatus() > 0 && port.getLBFStatus() <= 9) 
								strLbfState = "Yes, " + PortConstants.LBFStatus[port.getLBFStatus()];	
							else
								strLbfState = "<" + PortConstants.LBFStatus[0] + ">";	
						}
						ToolTipEntry lbf_state = new ToolTipEntry(null, "Load Balancing", strLbfState);
						lbf_state.setLineStyle(Color.BLACK, 0, indent, font_size);
						addEntry(lbf_state);
						
						ToolTipEntry spf_con = new ToolTipEntry(null, "Congestion Alarm", port.getDropAlarm() ? "Enabled" : "Disabled");
						spf_con.setLineStyle(Color.BLACK, 0, indent, font_size);
						addEntry(spf_con);
						// A positive congestion timestamp adds a keyless red row at double indent
						// holding the converted alarm time.
						if (port.getCongestionTimestampDate() > 0) {
							String inTime = port.getCongestionTimestampString();
							String congestionTime = GlobalVar.appMain.ConvertUTCToTimeZone(inTime, GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
							ToolTipEntry spf_con_time = new ToolTipEntry(null, "", "Alarmed At: " + congestionTime);
							spf_con_time.setValueStyle(Color.RED, 0, indent*2, font_size);
							addEntry(spf_con_time);
						}
						// Destination Filter
						String destFilterName = "<None>";
						// Span and xSL ports, and switches below the version threshold, show N/A;
						// otherwise a nonzero filter id that resolves to a filter shows its name
						// and anything else keeps "<None>".
						if (port.isSpan() || port.isxSL() || (swi.getVersion() < 50593792))
							destFilterName = "N/A";
						else {
							if (port.getDstFilterId() != 0) {
								Filter filter = GlobalVar.SystemData.getFilter(port.getDstFilterId());
								if (null != filter)
									destFilterName = filter.getName();
							}
						}
						ToolTipEntry egressFilter = new ToolTipEntry(null, "Destination Filter", destFilterName);
						egressFilter.setLineStyle(Color.BLACK, 0, indent, font_size);
						addEntry(egressFilter);
						
						if(port.isPCEPort(pim))
						{
							// A PCE port with delay enabled shows the delay followed by "ms", e.g.
							// 25 gives "25ms".
							String delayStr;
							if (port.isImpairmentDelayEnabled())
								delayStr = port.getImpairmentDelay() + "ms";
							else
								delayStr = "Disabled";					
							ToolTipEntry pceDelay = new ToolTipEntry(null, "Impairment Delay", delayStr);
							pceDelay.setLineStyle(Color.BLACK, 0, indent, font_size);
							addEntry(pceDelay);
							
							// The percent form takes precedence; otherwise the one-out-of-N form
							// reads e.g. "1 out of 100" for a loss value of 100.
							String lossStr;
							if (port.isImpairmentLossPercentEnabled())
								lossStr = port.getImpairmentLossPercentString();
							else if (port.isImpairmentLossOutOfNEnabled())
								lossStr = "1 out of " + port.getImpairmentLoss();
							else
								lossStr = "Disabled";
							ToolTipEntry pceLoss = new ToolTipEntry(null, "Impairment Loss", lossStr);
							pceLoss.setLineStyle(Color.BLACK, 0, indent, font_size);
							addEntry(pceLoss);
						}
					}
				}
			}
			
			if(port.isSimplexCapable())
			{
				// Each subport gets a spacer and then its own indented block, so the rows of one
				// subport never mix with the next.
				ArrayList<Subport> subports = port.getSubports();
				for(int i = 0; i < subports.size(); i++)
				{
					// space tooltip
					addSpace();
					// The subport's own pim is looked up by switch handle, chassis and pim number
					// to choose its icon.
					Pim xpim = GlobalVar.SystemData.getPim(subports.get(i).getSwitchHandle(), subports.get(i).getAddress().getChassisNumber(), subports.get(i).getAddress().getPimNumber());
					ToolTipEntry subport_name = new ToolTipEntry(subports.get(i).getIcon(false, port, null, xpim), "Subport", subports.get(i).getObjectName());
					subport_name.setLineStyle(Color.BLACK, Font.BOLD, indent, 12);
					subport_name.setAsTitle();
					addEntry(subport_name);
					
					// Address
					ToolTipEntry subport_address = new ToolTipEntry(null, "Address", subports.get(i).getAddress().getChassisNumber() + "." + 
							subports.get(i).getAddress().getPimNumber() + "." + subports.get(i).getAddress().getPortNumber() + "." + subports.get(i).getAddress().getSubportNumber());
					subport_address.setLineStyle(Color.BLACK, 0, indent * 2, font_size);
					addEntry(subport_address);
					
					// Three cases: a full connection, a packet connection on the subport or the
					// parent port, or no connection.
					if(subports.get(i).isConnected())
					{
						// Interface
						ToolTipEntry inter = new ToolTipEntry(null, "Interface", SubportConstants.IfcText[subports.get(i).getInterface()]);
						inter.setLineStyle(Color.BLACK, 0, indent * 2, font_size);
						addEntry(inter);
						
						if (subports.get(i).getConnInfo().getConnectedToName().length() != 0) {
							// Only the multicast bit 0x20000 is checked here; bit 0x40000000 then
							// marks the simplex sender, otherwise the receiver.
							if (((subports.get(i).getStatusMask(true) & 0x20000) == 131072)) {
								if ((subports.get(i).getStatusMask(true) & 0x40000000) == 1073741824) {
									// Connected As
									ToolTipEntry conn_as = new ToolTipEntry(null, "Connected As", "Multicast (Simplex Send)");
									conn_as.setLineStyle(Color.BLACK, 0, indent * 2, font_size);					
									addEntry(conn_as);
								}
								else {
									ToolTipEntry conn_as = new ToolTipEntry(null, "Connected As", "Multicast (Simplex Rcv)");
									conn_as.setLineStyle(Color.BLACK, 0, indent * 2, font_size);					
									addEntry(conn_as);
								}
							}
							
							// if BCAST - add connected to name 2 if present after a dash
							strConTo2 = "";
							// strConTo2 was just reset to empty so that a second name left from
							// the parent port or an earlier subport does not carry over.
							if (subports.get(i).getConnInfo().getConnectedToName2().length() != 0) {
								strConTo2 = " - " + subports.get(i).getConnInfo().getConnectedToName2();	// insert dash before name 2
							}
							
							ToolTipEntry conn_to = new ToolTipEntry(null, "Connected to", subports.get(i).getConnInfo().getConnectedToName() + strConTo2);
							conn_to.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
							conn_to.setValueStyle(connected_color, 0, indent * 2, font_size);					
							addEntry(conn_to);
						}
						
						// Connected by 
						String inTime = subports.get(i).getConnInfo().getConnDateTimeString();
						// Same UTC-to-local conversion and format as the port-level Connected by
						// row.
						String conTime = GlobalVar.appMain.ConvertUTCToTimeZone(inTime, GlobalVar.timeZoneSettings.getTimeZone(), DATE_FORMAT);
						
						ToolTipEntry conn_by = new ToolTipEntry(null, "Connected by", subports.get(i).getConnInfo().getUserId() + " at " + conTime);
						conn_by.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
						conn_by.setValueStyle(connected_color, 0, indent * 2, font_size);
						addEntry(conn_by);
						
						// check if link propagation
						int linkProp = subports.get(i).getConnInfo().getConnLinkProp();
						// connected propagation
						if(linkProp != 2)
						{
							// Same link propagation rule as the port: 2 hides the row, 1 is
							// Enabled, anything else is Disabled.
							String val = linkProp == 1 ? "Enabled" : "Disabled";
							ToolTipEntry connected_linkprop = new ToolTipEntry(null, "Connected Link Prop", val);
							connected_linkprop.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
							connected_linkprop.setValueStyle(connected_color, 0, indent * 2, font_size);
							addEntry(connected_linkprop);
						}
					}
					else if(subports.get(i).isPacketConnected()  || port.isPacketConnected())
					{
						// Direction bit 1 covers receive subports and bit 2 covers transmit ones,
						// e.g. direction 3 marks every subport connected while direction 1 marks
						// only receive subports.
						if (((port.getConDirection() & 1) == 1 
								&& !subports.get(i).isTx())
								|| ((port.getConDirection() & 2) == 2 
										&& subports.get(i).isTx()))
						{
							ToolTipEntry conn = new ToolTipEntry(null, "Connected", "Yes");
							conn.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
							conn.setValueStyle(connected_color, 0, indent * 2, font_size);
							addEntry(conn);
						}
						else
						{
							ToolTipEntry conn = new ToolTipEntry(null, "Connected", "No");
							conn.setLineStyle(Color.BLACK, 0, indent * 2, font_size);
							addEntry(conn);
						}
					}
					else
					{
						// "Not Connected" appears only when the parent port has no connected-to
						// name as well.
						if(port.getConnInfo().getConnectedToName().length() == 0)
						{
							ToolTipEntry conn_to = new ToolTipEntry(null, "Connected To", "Not Connected");
							conn_to.setLineStyle(Color.BLACK, 0, indent * 2, font_size);	
							addEntry(conn_to);
						}
					}
					
					// locked state
					if (subports.get(i).isLocked()) {
						
						// Subport lock rows mirror the port lock rows at double indent, without
						// the iSL exclusion.
						ToolTipEntry locked = new ToolTipEntry(null, "Locked", "Yes");
						locked.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
						locked.setValueStyle(alarm_color, 0, indent * 2, font_size);
						addEntry(locked);
						
						ToolTipEntry locked_by = new ToolTipEntry(null, "Locked By", subports.get(i).getLockInfo().getLockedByUserId());
						locked_by.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
						locked_by.setValueStyle(alarm_color, 0, indent * 2, font_size);
						addEntry(locked_by);
						
						ToolTipEntry lock_start = new ToolTipEntry(null, "Lock Started", subports.get(i).getLockInfo().GetStartDateTimeTxt());
						lock_start.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
						lock_start.setValueStyle(alarm_color, 0, indent * 2, font_size);
						addEntry(lock_start);
						
						ToolTipEntry lock_exp = new ToolTipEntry(null, "Lock Expires", subports.get(i).getLockInfo().GetExpirationDateTimeTxt());
						lock_exp.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
						lock_exp.setValueStyle(alarm_color, 0, indent * 2, font_size);
						addEntry(lock_exp);
						
						ToolTipEntry lock_comm = new ToolTipEntry(null, "Lock Comment", subports.get(i).getLockInfo().getLockComment());
						lock_comm.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
						lock_comm.setValueStyle(alarm_color, 0, indent * 2, font_size);
						addEntry(lock_comm);
					} else {			
						ToolTipEntry locked = new ToolTipEntry(null, "Locked", "No");
						locked.setLineStyle(Color.BLACK, 0, indent * 2, font_size);
						addEntry(locked);
					}
					
					// Threshold alarms -- determine based on direction
					if (!subports.get(i).isTx()) {
						
						// Threshold alarms come from the parent port, and the subport's direction
						// picks which pair is shown: receive subports show Rx alarms, transmit
						// subports show Tx alarms.
						if (port.hasRxThresholdHighAlarm()) {
							ToolTipEntry spf_con = new ToolTipEntry(null, "Rx High Threshold", "Exceeded");
							spf_con.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
							spf_con.setValueStyle(alarm_color, 0, indent * 2, font_size);
							addEntry(spf_con);
						}
						if (port.hasRxThresholdLowAlarm()) {
							ToolTipEntry spf_con = new ToolTipEntry(null, "Rx Low Threshold", "Exceeded");
							spf_con.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
							spf_con.setValueStyle(alarm_color, 0, indent * 2, font_size);
							addEntry(spf_con);
						}
					}
					else {
						
						if (port.hasTxThresholdHighAlarm()) {
							ToolTipEntry spf_con = new ToolTipEntry(null, "Tx High Threshold", "Exceeded");
							spf_con.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
							spf_con.setValueStyle(alarm_color, 0, indent * 2, font_size);
							addEntry(spf_con);
						}
						if (port.hasTxThresholdLowAlarm()) {
							ToolTipEntry spf_con = new ToolTipEntry(null, "Tx Low Threshold", "Exceeded");
							spf_con.setKeyStyle(Color.BLACK, 0, indent * 2, font_size);
							spf_con.setValueStyle(alarm_color, 0, indent * 2, font_size);
							addEntry(spf_con);
						}
					}
					
				}
			}
		} 
		else {
			// port isn't part of the domain
			ToolTipEntry domain= new ToolTipEntry(port.getIcon(false, pim), "Port not in Domain", "");
			// A defined port outside the partition gets only this red bold row with the port icon.
			domain.setLineStyle(Color.red, Font.BOLD, indent, font_size);			
			addEntry(domain);
		}
		
	}					
}
