/*
 * Edits one rule through a general panel and four criteria panels (layer 2, layer 3, layer 4,
 * DPI), each built with this dialog and the same working copy of the rule. Construction validates
 * any existing rule text, copies and parses the rule, builds and initialises the panels, and
 * snapshots the copy for change detection. The public regenerate and update methods rebuild the
 * rule text from the panels' fragments and push the result back to every panel. On OK, each panel
 * commits its data in turn, the final text is revalidated, and the rule is either added to the
 * server (and optionally placed in a filter) or revised.
 */
package main.gui;

import ipath.cmds.FilterAddMemberCmd;
import ipath.cmds.RuleAddRuleCmd;
import ipath.cmds.RuleReviseRuleCmd;

import java.awt.Color;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.FilterParserAPI;
import project.api.constants.RuleConstants;
import project.api.data.BaseObject;
import project.api.data.FilterMember;
import project.api.data.Rule;
import project.api.data.RuleData;

/**
 * This dialog shows the properties of rules. Provides a number of panels to
 * allow user to specify various criteria
 */
public class RulePropDialog extends PropertiesDialog {

    /**
     * Leaves the filter id at 0, so no filter membership is created after the rule is added.
     */
    public RulePropDialog(Rule dRule) {
        // Permissions are set before doIt because doIt hands m_canRevise to every panel it builds.
        setPermissions(GlobalVar.userSecurity.checkRuleSecurityBit(2));
        doIt(dRule, 0, 0);
    }

    /**
     * A non-zero filterid makes a newly created rule also join that filter at member position
     * position.
     */
    public RulePropDialog(Rule dRule, int filterid, int position) {
        setPermissions(GlobalVar.userSecurity.checkRuleSecurityBit(2));
        doIt(dRule, filterid, position);
    }

    private void doIt(Rule dRule, int filterid, int position) {
        FilterParserAPI filterParserApi = new FilterParserAPI();

        String error = null;
        // An empty rule text skips validation, so a brand-new rule opens straight into the panels;
        // non-empty text that fails validation only shows the error, and no panels are built or
        // shown.
        String ruleText = dRule.getRuleText();
        if (!ruleText.isEmpty()) {
            error = filterParserApi.IsValidRule(ruleText, true);
        }
        if (error == null) {
            // The dialog edits a new Rule built from dRule rather than dRule itself; the caller's
            // object is not the one the panels receive.
            rule = new Rule(dRule);
            // Fills the structured rule data from the text; RegenRuleFromAllPanels later reads the
            // permit type from this data.
            rule.ConvertRuleToData();

            // save filter id & member position
            fid = filterid;
            pos = position;

            // Create the property panels
            namePanel = new RulePropNamePanel(this, rule, m_canRevise);
            layer2Panel = new RulePropSettingsL2Panel(this, rule, m_canRevise);
            layer3Panel = new RulePropSettingsL3Panel(this, rule, m_canRevise);
            layer4Panel = new RulePropSettingsL4Panel(this, rule, m_canRevise);
            layerDpiPanel = new RulePropSettingsDpiPanel(this, rule, m_canRevise);

            // Must follow the creation of all five panels, since InitAllPanels calls into each
            // one.
            InitAllPanels();

            // A rule with no name gets the generic title "Rule".
            if (rule.getObjectName().isEmpty()) {
                this.setTitle("Rule");
            }

            UpdateRuleTextInAllPanels();

            addProperty("General", "", GlobalImages.settingsIcon24, namePanel);
            addProperty("Layer 2", "Criteria", GlobalImages.layer2Icon24, layer2Panel);
            addProperty("Layer 3", "Criteria", GlobalImages.layer3Icon24, layer3Panel);
            addProperty("Layer 4", "Criteria", GlobalImages.layer4Icon24, layer4Panel);
            addProperty("DPI", "Criteria", GlobalImages.layerDpiIcon24, layerDpiPanel);

            // The snapshot in oldrule is taken after the name panel has loaded, so the later
            // comparison on OK starts from the loaded state.
            statusSetVisable(true);
            namePanel.loadData();
            oldrule = new Rule(rule);
            setSize(875, 650);
            setVisible(true);
        } else {
            SetErrorMsg(error);
        }

    }

    @Override
    public void onOk() {
        // The wait cursor is cleared here even if CheckPanelsForUpdates already cleared it and
        // disposed the dialog.
        CursorControl.startWaitCursor(this);
        CheckPanelsForUpdates();
        CursorControl.stopWaitCursor(this);
    }

    @Override
    public void onCancel() {
        this.dispose();
    }

    /**
     * Commits the panels in a fixed order (name, layer 2, layer 3, layer 4, DPI) and stops at the
     * first one whose updateData fails, showing that panel's error; later panels are not
     * committed.
     */
    private void CheckPanelsForUpdates() {
        if (!namePanel.updateData()) {
            SetErrorMsg(namePanel.getError());
            return;
        }
        if (!layer2Panel.updateData()) {
            SetErrorMsg(layer2Panel.getError());
            return;
        }

        if (!layer3Panel.updateData()) {
            SetErrorMsg(layer3Panel.getError());
            return;
        }

        if (!layer4Panel.updateData()) {
            SetErrorMsg(layer4Panel.getError());
            return;
        }

        if (!layerDpiPanel.updateData()) {
            SetErrorMsg(layerDpiPanel.getError());
            return;
        }

        // Validates the complete rule text with the true flag before anything is sent to the
        // server.
        FilterParserAPI filterParserApi = new FilterParserAPI();
        String error = filterParserApi.IsValidRule(rule.getRuleText(), true);
        if (error != null) {
            SetErrorMsg(error);
            return;
        }

        // Blocks closing the window while the server command runs.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        // An object id of 0 marks a rule that has never been stored, so it is added rather than
        // revised.
        if (rule.getObjectId() == 0) {
            // The third argument is true only when no filter id was given.
            RuleAddRuleCmd cmd = new RuleAddRuleCmd(this, false,
                    (fid == 0),
                    true);
            cmd.Execute(GlobalVar.serverHandle, rule, false);

            // Now add this rule to the filter if need be
            BaseObject new_rule = cmd.getReturnedObject();
            // Filter membership is added only when a filter id was given and the add command
            // returned the new object, whose id and type populate the member.
            if (fid != 0 && new_rule != null) {
                FilterMember member = new FilterMember(fid, new_rule.getObjectId(), new_rule.getObjectType(), pos);

                if (member != null) {
                    FilterAddMemberCmd cmd2 = new FilterAddMemberCmd(this, false, true, false);
                    cmd2.execute(GlobalVar.serverHandle, member);
                }
            }
            // After an add, the dialog always closes once the commands have been executed.
            CursorControl.stopWaitCursor(this);
            this.dispose();
        } else {
            // Make sure something has changed
            if (rule.getRuleText().equals(oldrule.getRuleText())
                    && rule.getObjectName().equals(oldrule.getObjectName())
                    && rule.getDescription().equals(oldrule.getDescription())
                    && rule.getDpiId() == oldrule.getDpiId()
                    && rule.getType() == oldrule.getType()) {
                CursorControl.stopWaitCursor(this);
                this.dispose();
                return;
            }

            // Unlike the add branch, this branch does not dispose the dialog.
            RuleReviseRuleCmd cmd = new RuleReviseRuleCmd(this, false,
                    true, false);
            cmd.Execute(GlobalVar.serverHandle, rule);
        }
    }

    /**
     * Gets all sub panels data and generates the rule text from them
     *
     * @param update If true, the generated text is validated and applied to the rule and all panels
     * @return the generated rule text
     */
    public String RegenRuleFromAllPanels(boolean update) {
        // Builds "permit " or "deny " followed by the non-empty layer fragments joined with " &&
        // "; e.g. layer 2 "a", layer 3 empty, layer 4 "b", DPI "d" gives "permit a && b && d".
        // ruleText already holds the prefix, so its length check is always true.
        StringBuffer ruleText = new StringBuffer(800);
        boolean notFirstTerm = false;

        // Check Permit & Deny ALL (0 = permit all, 1 = deny all, 2 = permit)
        if (rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_ALL) {
            // Need to call the regen functions that do not affect the ruletext
            layer2Panel.regenRuleL2();
            // For permit all and deny all, every panel is still regenerated, but its fragment is
            // discarded and the text is fixed.
            layer3Panel.regenRuleL3();
            layer4Panel.regenRuleL4();
            layerDpiPanel.regenRuleDpi();
            ruleText.append("permit all");
        } else if (rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_DENY_ALL) {
            // Need to call the regen functions that do not affect the ruletext
            layer2Panel.regenRuleL2();
            layer3Panel.regenRuleL3();
            layer4Panel.regenRuleL4();
            layerDpiPanel.regenRuleDpi();
            ruleText.append("deny all");
        } else {
            StringBuffer l2Rule = new StringBuffer(layer2Panel.regenRuleL2());
            StringBuffer l3Rule = new StringBuffer(layer3Panel.regenRuleL3());
            StringBuffer l4Rule = new StringBuffer(layer4Panel.regenRuleL4());
            StringBuffer dpiRule = new StringBuffer(layerDpiPanel.regenRuleDpi());

            // Permit or deny
            if (rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_BY_CRITERIA) {
                ruleText.append("permit ");
            } else {
                ruleText.append("deny ");
            }

            // notFirstTerm stays false until the first non-empty fragment, so the first fragment
            // follows the prefix without a leading " && ".
            if (ruleText.length() > 0 && l2Rule.length() > 0) {
                if (notFirstTerm) {
                    ruleText.append(" && ");
                } else {
                    notFirstTerm = true;
                }
                ruleText.append(l2Rule.toString());
            }
            if (ruleText.length() > 0 && l3Rule.length() > 0) {
                if (notFirstTerm) {
                    ruleText.append(" && ");
                } else {
                    notFirstTerm = true;
                }
                ruleText.append(l3Rule.toString());
            }
            if (ruleText.length() > 0 && l4Rule.length() > 0) {
                if (notFirstTerm) {
                    ruleText.append(" && ");
                } else {
                    notFirstTerm = true;
                }
                ruleText.append(l4Rule.toString());
            }
            // DPI is the last fragment, so notFirstTerm is not updated here.
            if (ruleText.length() > 0 && dpiRule.length() > 0) {
                if (notFirstTerm) {
                    ruleText.append(" && ");
                }
                ruleText.append(dpiRule.toString());
            }
        }
        // Update the copy of the rule
        if (update) {
            // matches tests the whole string, so this is true only when no fragment was added,
            // e.g. exactly "deny "; that text is stored without parsing and without a
            // hardware-count message.
            if (ruleText.toString().matches("deny ") || ruleText.toString().matches("permit ")) {
                rule.setRuleText(ruleText.toString());

                UpdateRuleToAllPanels(rule, false);
                UpdateRuleTextInAllPanels();
                return ruleText.toString();
            }

            FilterParserAPI filterParserApi = new FilterParserAPI();
            // Validation here passes false, unlike the true used in doIt and
            // CheckPanelsForUpdates; "permit all" and "deny all" also go through this check.
            String error = filterParserApi.IsValidRule(ruleText.toString(), false);
            if (error == null) {
                // Only valid text is stored and parsed back into rule data before being pushed to
                // all panels.
                rule.setRuleText(ruleText.toString());
                rule.ConvertRuleToData();

                UpdateRuleToAllPanels(rule, false);
                UpdateRuleTextInAllPanels();
                SetHwRuleCountMsg();
            } else {
                // On invalid text the rule is left unchanged, but the generated text is still
                // returned to the caller.
                SetErrorMsg(error);
            }
        }
        return ruleText.toString();
    }

    public void SetErrorMsg(String msg) {
        statusWrite(msg, null, Color.RED);
    }

    public void SetStatusMsg(String msg) {
        // Status messages use a fixed blue, distinct from the red used for errors.
        Color c = new Color(53, 168, 198);
        statusWrite(msg, null, c);
    }

    /**
     * Reports the hardware rule counts from the current rule data against the limits stated in the
     * message.
     */
    public void SetHwRuleCountMsg() {
        RuleData ruleData = rule.getRuleData();
        SetStatusMsg("Hardware resources for Rule: "
                + ruleData.getHwRuleCountConnFilter() + " for Connection Filters (max 500), "
                + ruleData.getHwRuleCountDestFilter() + " for Destination Filters (max 256)");
    }

    public void ClearErrorMsg() {
        statusClear();
    }

    public void SetRuleCount(String s) {
    }

    public void ClearRuleCount() {
    }

    public void UpdateRuleTextInAllPanels() {
        namePanel.updateRuleText();
        layer2Panel.updateRuleText();
        layer3Panel.updateRuleText();
        layer4Panel.updateRuleText();
        layerDpiPanel.updateRuleText();
    }

    public void UpdateRuleToAllPanels(Rule newRule, boolean loadControls) {
        // The dialog keeps its own new copy, while each panel receives newRule itself.
        rule = new Rule(newRule);
        namePanel.updateRule(newRule, loadControls);
        layer2Panel.updateRule(newRule, loadControls);
        layer3Panel.updateRule(newRule, loadControls);
        layer4Panel.updateRule(newRule, loadControls);
        layerDpiPanel.updateRule(newRule, loadControls);
    }

    /**
     * Replaces the dialog's copy without telling any panel, so panels keep whatever rule they held
     * before.
     */
    public void UpdateMasterRuleOnly(Rule newRule) {
        rule = new Rule(newRule);
    }

    /**
     * Each panel has its own init method; the dialog calls all five in a fixed order.
     */
    public void InitAllPanels() {
        namePanel.initName();
        layer2Panel.initL2();
        layer3Panel.initL3();
        layer4Panel.initL4();
        layerDpiPanel.initDpi();
    }

    public void ClearValuesInAllPanels() {
        namePanel.clearValuesName();
        layer2Panel.clearValuesL2();
        layer3Panel.clearValuesL3();
        layer4Panel.clearValuesL4();
        layerDpiPanel.clearValuesDpi();
    }

    /**
     * Only the layer 2 panel receives the IPv4 flag.
     */
    public void setEthType(boolean ipV4) {
        layer2Panel.setEthType(ipV4);
    }

    public String GetRangeFormatHelpText() {
        return rangeFormatHelpText;
    }

    public String GetIpRangeFormatHelpText() {
        return rangeFormatIpHelpText;
    }

    public String GetIpV6RangeFormatHelpText() {
        return rangeFormatIpV6HelpText;
    }
    /**
     * HTML spacing snippets used to indent labels and continuation lines in the help texts below.
     */
    public final String spc1 = "&ensp ";
    public final String spc2 = "&ensp&ensp ";
    public final String spc3 = "&ensp&ensp&ensp ";
    public final String spc4 = "&ensp&ensp &ensp&ensp ";
    public final String tspc = "&thinsp ";

    /**
     * Help text for numeric fields, describing ranges, lists, value/mask pairs and which formats
     * can be combined.
     */
    private final String rangeFormatHelpText
            = "<b><u>Possible formats supported:</u></b><br>"
            + "<b>Ranges:</b>" + spc1 + "x-y     (where x and y are two positive numbers with y > x)<br>"
            + "<b>Lists:</b>" + spc3 + tspc + "x, y, z (where x,y,z are any arbitrary list of numbers of varying length)<br>"
            + "<b>Masks:</b>" + spc2 + "x/y     (where x is a value and y is a mask.  The result of the bitwise AND<br>"
            + spc2 + spc3 + spc3 + "operation are the values that are filtered on)<br>"
            + "<b>Combos:</b>" + tspc + "Ranges can be used in lists.  Masks cannot.<br><br> ";

    /**
     * Help text for IPv4 fields, covering ranges, lists, netmask and CIDR forms.
     */
    private final String rangeFormatIpHelpText
            = "<b><u>Possible formats supported:</u></b><br>"
            + "<b>Ranges:</b>" + spc1 + "x.x.x.x-y.y.y.y  (where x and y are ip addresses in dotted<br>"
            + spc4 + spc3 + "decimal notation)<br>"
            + "<b>Lists:</b>" + spc2 + tspc + "x.x.x.x, y.y.y.y, z.z.z.z (where x,y,z are any arbitrary<br>"
            + spc4 + spc3 + "list of ip addresses in dotted decimal notation)<br>"
            + "<b>Netmask Format:</b><br>"
            + spc4 + spc3 + "x.x.x.x/y.y.y.y     (where x.x.x.x is an IP address and y.y.y.y is a<br>"
            + spc4 + spc3 + "mask.  The result of the bitwise AND operation on each octet are <br>"
            + spc4 + spc3 + "the values that are filtered on)<br>"
            + "<b>CIDR Mask Format:</b><br>"
            + spc4 + spc3 + "x.x.x.x/y     (where x.x.x.x is an IP address and y is the<br>"
            + spc4 + spc3 + "number of left most '1' bits in the mask)<br>"
            + "<b>Combos:</b>" + tspc + "Ranges can be used in lists.  Masks cannot.<br><br> ";

    /**
     * Help text for IPv6 fields, covering long and short addresses, prefix lengths and full masks.
     */
    private final String rangeFormatIpV6HelpText
            = "<b><u>Possible formats supported:</u></b><br>"
            + "<b>Format 1:</b> x:x:x:x:x:x:x:x or z::<br>"
            + spc2 + "where x:x:x:x:x:x:x:x is a long format IPV6 address, and <br>"
            + spc4 + spc3 + "z:: is a short format IPV6 address<br><br>"
            + "<b>Format 2:</b> x:x:x:x:x:x:x:x/y<br>"
            + spc2 + "where x:x:x:x:x:x:x:x is an IPV6 address <br>"
            + spc4 + spc3 + "and y is the number of left most '1' bits in the mask<br><br>"
            + "<b>Format 3:</b> x:x:x:x:x:x:x:x/y.y.y.y.y.y.y.y<br>"
            + spc2 + "where x:x:x:x:x:x:x:x is an IPV6 address <br>"
            + spc2 + spc3 + spc3 + "and y:y:y:y:y:y:y:y is a ipv6 mask.  The result of the<br>"
            + spc2 + spc3 + spc3 + "bitwise AND operation on each 16-bit address group are <br>"
            + spc2 + spc3 + spc3 + "the values that are filtered on<br><br>";

    /**
     * rule is the working copy shared with the panels; oldrule is the snapshot compared against on
     * OK.
     */
    private Rule rule = null;
    private Rule oldrule = null;
    /**
     * fid 0 means the rule is not placed in any filter; pos is the member position used only when
     * fid is non-zero.
     */
    private int fid = 0;
    private int pos = 0;

    // All layer panels
    private RulePropNamePanel namePanel = null;
    private RulePropSettingsL2Panel layer2Panel = null;
    private RulePropSettingsL3Panel layer3Panel = null;
    private RulePropSettingsL4Panel layer4Panel = null;
    private RulePropSettingsDpiPanel layerDpiPanel = null;

}
