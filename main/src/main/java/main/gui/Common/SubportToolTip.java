/*
 * Fills a tooltip with one line per subport fact. Each line is a ToolTipEntry with its own colour,
 * indent and font size, added in display order through addEntry. A null subport gives a single
 * no-information line, and a defined subport outside the partition gives only a red not-in-domain
 * line with its icon. Otherwise the full detail is built: name and interface, switch, address,
 * status bits, connection, lock, mapping, xSL state and equipment. Pattern settings are added only
 * when data generator parameters are passed. Most lines read the subport, its connection and lock
 * info, and the shared GlobalVar.SystemData lookups.
 */
package main.gui.Common;

import java.awt.Color;

import main.global.GlobalVar;

import project.api.constants.DataGenConstants;
import project.api.constants.SubportConstants;
import project.api.constants.SwitchConstants;
import project.api.data.DataGenParms;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

public class SubportToolTip extends BaseToolTip {

    /**
     * Package-private, so only classes in this package create it; a null dgParms skips every
     * pattern line.
     */
    SubportToolTip(Subport subport, DataGenParms dgParms) {

        object = subport;
        // Holds the optional second connected-to name with a dash prefix; it stays empty unless
        // that name is non-empty.
        String strConTo2 = "";

        if (subport == null) {
            ToolTipEntry subport_name = new ToolTipEntry(null, "No information available!", "");
            subport_name.setLineStyle(Color.BLACK, 0, 0, font_size);
            addEntry(subport_name);

        }
        else if (!subport.isDefined() || (subport.isDefined() && subport.inPartition())) {
            // Both undefined subports and defined subports inside the partition reach this branch;
            // only defined ones have a parent port to look up, so undefined ones show N/A for name
            // and interface.
            if (subport.isDefined()) {
                // The pim is found from the parent port's switch handle, chassis and pim numbers,
                // and it is passed with the port to getIcon.
                Port parent = GlobalVar.SystemData.getPort(subport.getParent());
                Pim pim = GlobalVar.SystemData.getPim(parent.getSwitchHandle(), parent.getAddress().getChassisNumber(), parent.getAddress().getPimNumber());

                ToolTipEntry subport_name = new ToolTipEntry(subport.getIcon(false, parent, null, pim), "Subport", subport.getObjectName());
                subport_name.setLineStyle(Color.BLACK, 1, 0, 12);
                addEntry(subport_name);

                String strGender;
                // xSL subports get a suffix after the interface text on the Interface line.
                if (subport.isxSL()) {
                    strGender = " ( xSL )";
                } else {
                    strGender = "";
                }

                // The interface code indexes SubportConstants.IfcText directly, so it must be a
                // valid index into that array.
                ToolTipEntry sp_interface = new ToolTipEntry(null, "Interface", SubportConstants.IfcText[subport.getInterface()] + strGender);
                sp_interface.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(sp_interface);

            } else {
                ToolTipEntry subport_name = new ToolTipEntry(null, "Subport", "N/A");
                subport_name.setLineStyle(Color.BLACK, 1, 0, 12);
                addEntry(subport_name);

                ToolTipEntry sp_interface = new ToolTipEntry(null, "Interface", "N/A");
                sp_interface.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(sp_interface);
            }

            // The switch is looked up once and reused for the Blaze SFP lines below; when it is
            // null, the switch line and the SFP lines are both left out.
            Switch swi = GlobalVar.SystemData.getSwitch(subport);

            if (swi != null) {

                ToolTipEntry switch_name = new ToolTipEntry(null, "Switch", swi.getObjectName());
                switch_name.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(switch_name);
            }

            ToolTipEntry sp_add = new ToolTipEntry(null, "Address",
                    subport.getAddress().getChassisNumber() + "." + subport.getAddress().getPimNumber()
                    + "." + subport.getAddress().getPortNumber() + "."
                    + subport.getAddress().getSubportNumber());
            sp_add.setLineStyle(Color.BLACK, 0, indent, font_size);
            addEntry(sp_add);

            int hiStatus, lowStatus;
            // The false argument gives the mask tested below as hiStatus, and the true argument
            // gives the one tested as lowStatus.
            hiStatus = subport.getStatusMask(false);
            lowStatus = subport.getStatusMask(true);

            // AutoArmed is shown for every interface except optical; it reads On when bit 0x80 of
            // hiStatus is set, so a hiStatus of 0xC0 gives On.
            if (subport.getInterface() != SubportConstants.I_SUBPORT_IFC_OPTICAL) {
                ToolTipEntry auto_armed = new ToolTipEntry(null, "AutoArmed", ((hiStatus & 0x80) == 0x80 ? "On" : "Off"));
                auto_armed.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(auto_armed);
            }

            // Connection lines appear only when the subport has a connected-to name; Armed tests
            // bit 0x40 of hiStatus, so 0xC0 gives Yes and 0x80 gives No.
            if (!subport.getConnInfo().getConnectedToName().isEmpty()) {
                ToolTipEntry sp_interface = new ToolTipEntry(null, "Armed", ((hiStatus & 0x40) == 0x40) ? "Yes" : "No");
                sp_interface.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(sp_interface);

                // The Alarmed key is drawn in alarm_color when the subport is alarmed and in black
                // otherwise.
                ToolTipEntry alarmed = new ToolTipEntry(null, "Alarmed", subport.isAlarmed() ? "Yes" : "No");
                alarmed.setLineStyle(Color.BLACK, 0, indent, font_size);
                alarmed.setKeyStyle((subport.isAlarmed() ? alarm_color : Color.BLACK), 0, indent, font_size);
                addEntry(alarmed);

                if (subport.getConnInfo().getConnectedToName().length() != 0) {
                    // Multicast or broadcast connection
                    if ((lowStatus & 0x20000) == 0x20000 || (lowStatus & 0x10000) == 0x10000) {
                        // The role is picked in order: bit 0x40000000 of lowStatus gives Send,
                        // else bit 0 of hiStatus gives Prim Rcv, else Rcv; for example lowStatus
                        // 0x10000 with hiStatus 1 gives Prim Rcv Subport.
                        String bcastType = null;
                        if ((lowStatus & 0x40000000) == 0x40000000) {
                            bcastType = "Send Subport";
                        } else if ((hiStatus & 1) == 1) {
                            bcastType = "Prim Rcv Subport";
                        } else {
                            bcastType = "Rcv Subport";
                        }

                        // xSL subports skip the Connected As line even when the multicast bits are
                        // set.
                        if (!subport.isxSL()) {
                            ToolTipEntry conn = new ToolTipEntry(null, "Connected As", "Multicast (" + bcastType + ")");
                            conn.setKeyStyle(Color.BLACK, 0, indent, font_size);
                            conn.setValueStyle(connected_color, 0, indent, font_size);
                            addEntry(conn);
                        }
                    }

                    // With connected names A and B, the Connected to value becomes "A - B".
                    if (subport.getConnInfo().getConnectedToName2().length() != 0) {
                        strConTo2 = " - " + subport.getConnInfo().getConnectedToName2();
                    }

                    // Non-xSL subports show Connected to; an xSL subport shows End Subport
                    // instead, and only when it is associated.
                    if (!subport.isxSL()) {
                        ToolTipEntry conn = new ToolTipEntry(null, "Connected to", subport.getConnInfo().getConnectedToName() + strConTo2);
                        conn.setKeyStyle(Color.BLACK, 0, indent, font_size);
                        conn.setValueStyle(connected_color, 0, indent, font_size);
                        addEntry(conn);
                    } else if (subport.isxSLAssociated() && (!subport.getConnInfo().getConnectedToName().isEmpty())) {
                        ToolTipEntry conn = new ToolTipEntry(null, "End Subport", subport.getConnInfo().getConnectedToName());
                        conn.setKeyStyle(Color.BLACK, 0, indent, font_size);
                        conn.setValueStyle(connected_color, 0, indent, font_size);
                        addEntry(conn);
                    }
                }

                // Connected by pairs the connecting user id with the connection time text, and it
                // is also omitted for xSL subports.
                if (!subport.isxSL()) {
                    ToolTipEntry conn = new ToolTipEntry(null, "Connected by", subport.getConnInfo().getUserId() + " at " + subport.getConnInfo().getConnDateTimeString());
                    conn.setKeyStyle(Color.BLACK, 0, indent, font_size);
                    conn.setValueStyle(connected_color, 0, indent, font_size);
                    addEntry(conn);
                }

                int linkProp = subport.getConnInfo().getConnLinkProp();
                // A link property of 2 omits this line; 1 shows Enabled and any other value shows
                // Disabled.
                if (linkProp != 2) {
                    String val;
                    if (linkProp == 1) {
                        val = "Enabled";
                    } else {
                        val = "Disabled";
                    }
                    ToolTipEntry connected_linkprop = new ToolTipEntry(null, "Connected Link Prop", val);
                    connected_linkprop.setKeyStyle(Color.BLACK, 0, indent, font_size);
                    connected_linkprop.setValueStyle(connected_color, 0, indent, font_size);
                    addEntry(connected_linkprop);
                }
            }

            if (swi != null) {
                // SFP lines apply only to Blaze switches with a non-optical interface; SFP Present
                // is always Yes there, and the SFP Conflict value turns alarm_color when the
                // interface conflict flag is set.
                if (swi.getType() == SwitchConstants.I_SWITCH_TYPE_BLAZE) {
                    if (subport.getInterface() != SubportConstants.I_SUBPORT_IFC_OPTICAL) {
                        ToolTipEntry spf_pres = new ToolTipEntry(null, "SFP Present", "Yes");
                        spf_pres.setLineStyle(Color.BLACK, 0, indent, font_size);
                        addEntry(spf_pres);

                        ToolTipEntry spf_con = new ToolTipEntry(null, "SFP Conflict", subport.isIfcConflict() ? "Yes" : "No");
                        spf_con.setKeyStyle(Color.BLACK, 0, indent, font_size);
                        spf_con.setValueStyle((subport.isIfcConflict() ? alarm_color : Color.BLACK), 0, indent, font_size);
                        addEntry(spf_con);
                    }
                }
            }

            // A locked subport lists owner, start, expiry and comment from its lock info, all in
            // alarm_color; an unlocked one gets a single Locked No line.
            if (subport.isLocked()) {
                ToolTipEntry locked = new ToolTipEntry(null, "Locked", "Yes");
                locked.setKeyStyle(Color.BLACK, 0, indent, font_size);
                locked.setValueStyle(alarm_color, 0, indent, font_size);
                addEntry(locked);

                ToolTipEntry locked_by = new ToolTipEntry(null, "Locked By", subport.getLockInfo().getLockedByUserId());
                locked_by.setKeyStyle(Color.BLACK, 0, indent, font_size);
                locked_by.setValueStyle(alarm_color, 0, indent, font_size);
                addEntry(locked_by);

                ToolTipEntry locked_start = new ToolTipEntry(null, "Lock Started", subport.getLockInfo().GetStartDateTimeTxt());
                locked_start.setKeyStyle(Color.BLACK, 0, indent, font_size);
                locked_start.setValueStyle(alarm_color, 0, indent, font_size);
                addEntry(locked_start);

                ToolTipEntry locked_exp = new ToolTipEntry(null, "Lock Expires", subport.getLockInfo().GetExpirationDateTimeTxt());
                locked_exp.setKeyStyle(Color.BLACK, 0, indent, font_size);
                locked_exp.setValueStyle(alarm_color, 0, indent, font_size);
                addEntry(locked_exp);

                ToolTipEntry locked_comment = new ToolTipEntry(null, "Lock Comment", subport.getLockInfo().getLockComment());
                locked_comment.setKeyStyle(Color.BLACK, 0, indent, font_size);
                locked_comment.setValueStyle(alarm_color, 0, indent, font_size);
                addEntry(locked_comment);

            } else {
                ToolTipEntry locked = new ToolTipEntry(null, "Locked", "No");
                locked.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(locked);
            }

            // The Mapped To name is fetched from SystemData by the subport's device member id.
            if (subport.isMappedToDevicePort()) {
                ToolTipEntry mapped = new ToolTipEntry(null, "Mapped", "Yes");
                mapped.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(mapped);

                ToolTipEntry mapped_to = new ToolTipEntry(null, "Mapped To", GlobalVar.SystemData.getDeviceMember(subport.getDeviceMemberId()).getObjectName());
                mapped_to.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(mapped_to);
            } else {
                ToolTipEntry mapped = new ToolTipEntry(null, "Mapped", "No");
                mapped.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(mapped);
            }

            // xSL In Use appears only for associated xSL subports and reads Yes when a
            // connected-to name is present; xSL Associated appears for every xSL subport.
            if (subport.isxSL()) {
                if (subport.isxSLAssociated()) {
                    ToolTipEntry xsl_use = new ToolTipEntry(null, "xSL In Use", subport.getConnInfo().getConnectedToName().isEmpty() ? "No" : "Yes");
                    xsl_use.setLineStyle(Color.BLACK, 0, indent, font_size);
                    addEntry(xsl_use);
                }

                ToolTipEntry xsl_assoc = new ToolTipEntry(null, "xSL Associated", subport.isxSLAssociated() ? "Yes" : "No");
                xsl_assoc.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(xsl_assoc);
            }

            // The Equipment line is added only when the equipment name is not empty.
            if (!subport.getEquipName().isEmpty()) {
                ToolTipEntry equip = new ToolTipEntry(null, "Equipment", subport.getEquipName());
                equip.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(equip);
            }

            if (dgParms != null) {
                // Pattern type 7 adds the getPat64 value as text ahead of the general pattern
                // lines.
                if (dgParms.getPatternType() == 7) {
                    ToolTipEntry patern64 = new ToolTipEntry(null, "Bit Pattern", dgParms.getPat64().toString());
                    patern64.setLineStyle(Color.BLACK, 0, indent, font_size);
                    addEntry(patern64);
                }
            }

            if (dgParms != null) {
                // Pattern type and port config index PatternText and IfcText directly, so both
                // must be valid indexes into those arrays.
                ToolTipEntry pattern = new ToolTipEntry(null, "Pattern", DataGenConstants.PatternText[dgParms.getPatternType()]);
                pattern.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(pattern);

                ToolTipEntry speed = new ToolTipEntry(null, "Speed", SubportConstants.IfcText[dgParms.getPortConfig()]);
                speed.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(speed);

                // Idle count does not apply to these pattern/config combinations
                if ((dgParms.getPatternType() == 9) || (dgParms.getPatternType() == 5)
                        || (dgParms.getPatternType() == 6) || (dgParms.getPatternType() == 4)
                        || ((dgParms.getPatternType() == 1) && ((dgParms.getPortConfig() == 8) || (dgParms.getPortConfig() == 10)))) {
                    // Pattern types 9, 5, 6 and 4 always land here; type 1 lands here only with
                    // port config 8 or 10, so type 1 with config 3 shows the idle count instead.
                    ToolTipEntry idles = new ToolTipEntry(null, "# idles", "N/A");
                    idles.setLineStyle(Color.BLACK, 0, indent, font_size);
                    addEntry(idles);
                } else {
                    ToolTipEntry idles = new ToolTipEntry(null, "# idles", Integer.toString(dgParms.getNbrIdles()));
                    idles.setLineStyle(Color.BLACK, 0, indent, font_size);
                    addEntry(idles);
                }

                // The sample rate is shown as a plain integer whenever dgParms is present.
                ToolTipEntry sample_rate = new ToolTipEntry(null, "Sample Rate", Integer.toString(dgParms.getSampleRate()));
                sample_rate.setLineStyle(Color.BLACK, 0, indent, font_size);
                addEntry(sample_rate);
            }

        } else {
            // Reached only for a defined subport outside the partition; the icon is built the same
            // way as in the detailed branch.
            Port parent = GlobalVar.SystemData.getPort(subport.getParent());
            Pim pim = GlobalVar.SystemData.getPim(parent.getSwitchHandle(), parent.getAddress().getChassisNumber(), parent.getAddress().getPimNumber());
            ToolTipEntry domain = new ToolTipEntry(subport.getIcon(false, parent, null, pim), "Subport not in Domain", "");
            domain.setLineStyle(Color.red, 1, indent, font_size);
            addEntry(domain);
        }
    }
}
