package main.global;

import main.gui.ItemObject;

import project.api.constants.GenConstants;
import project.api.constants.XSLConstants;

/**
 * Label-and-code choices shared by several property panels: object scopes, xSL trunk modes and
 * the syslog facility and severity.
 */
public class GenItemObjects {

	/**
	 * Object scopes (GenConstants.I_OBJECT_SCOPE_*), offered for objects that are not global.
	 */
	public static final ItemObject scopeGlobal   = new ItemObject("Global", GenConstants.I_OBJECT_SCOPE_GLOBAL);
	public static final ItemObject scopeLocal    = new ItemObject("Local", GenConstants.I_OBJECT_SCOPE_LOCAL);
	public static final ItemObject scopeTemplate = new ItemObject("Template", GenConstants.I_OBJECT_SCOPE_TEMPLATE);

	public static final ItemObject[] filter_scope     = { scopeGlobal, scopeLocal, scopeTemplate };
	public static final ItemObject[] ingress_scope    = { scopeGlobal, scopeLocal, scopeTemplate };
	public static final ItemObject[] group_scope      = { scopeGlobal, scopeLocal };
	public static final ItemObject[] impairment_scope = { scopeGlobal, scopeLocal };

	/**
	 * xSL trunk modes; 101 is offered for every switch version.
	 */
	public static final ItemObject[] trunk_mode = {
		new ItemObject("Guaranteed", XSLConstants.XSL_GUARANTEED_MODE_E),
		new ItemObject("Aggregation", XSLConstants.XSL_AGGREGATION_MODE_E) };

	/**
	 * Syslog facilities LOCAL0 to LOCAL7 (GenConstants.I_SYSLOG_FACILITY_*).
	 */
	public static final ItemObject[] alarmFacility = {
		new ItemObject("LOCAL0", GenConstants.I_SYSLOG_FACILITY_LOCAL0),
		new ItemObject("LOCAL1", GenConstants.I_SYSLOG_FACILITY_LOCAL1),
		new ItemObject("LOCAL2", GenConstants.I_SYSLOG_FACILITY_LOCAL2),
		new ItemObject("LOCAL3", GenConstants.I_SYSLOG_FACILITY_LOCAL3),
		new ItemObject("LOCAL4", GenConstants.I_SYSLOG_FACILITY_LOCAL4),
		new ItemObject("LOCAL5", GenConstants.I_SYSLOG_FACILITY_LOCAL5),
		new ItemObject("LOCAL6", GenConstants.I_SYSLOG_FACILITY_LOCAL6),
		new ItemObject("LOCAL7", GenConstants.I_SYSLOG_FACILITY_LOCAL7) };

	/**
	 * Default severity of a cleared syslog server row; the same object as in alarmPriority, so the
	 * severity editor shows it selected.
	 */
	public static final ItemObject sysLogInfo = new ItemObject("Info", GenConstants.I_SYSLOG_ALARM_PRIORITY_INFO);

	/**
	 * Syslog severities (GenConstants.I_SYSLOG_ALARM_PRIORITY_*), most severe first.
	 */
	public static final ItemObject[] alarmPriority = {
		new ItemObject("Emergency", GenConstants.I_SYSLOG_ALARM_PRIORITY_EMERGENCY),
		new ItemObject("Alert", GenConstants.I_SYSLOG_ALARM_PRIORITY_ALERT),
		new ItemObject("Critical", GenConstants.I_SYSLOG_ALARM_PRIORITY_CRITICAL),
		new ItemObject("Error", GenConstants.I_SYSLOG_ALARM_PRIORITY_ERROR),
		new ItemObject("Warning", GenConstants.I_SYSLOG_ALARM_PRIORITY_WARNING),
		new ItemObject("Notice", GenConstants.I_SYSLOG_ALARM_PRIORITY_NOTICE),
		sysLogInfo,
		new ItemObject("Debug", GenConstants.I_SYSLOG_ALARM_PRIORITY_DEBUG),
		new ItemObject("Audit Only", GenConstants.I_SYSLOG_ALARM_PRIORITY_AUDIT_ONLY) };

	/**
	 * Shown for a severity that matches no entry of alarmPriority.
	 */
	public static final ItemObject sysLogNone = new ItemObject("None", -1);
}
