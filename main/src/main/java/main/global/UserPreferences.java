/*
 * Defines the string keys that name saved user-interface settings: window placement, split-pane
 * divider positions, open tabs, the current selection in several managers, test parameters, and
 * the search-column and match-case choices of many tables. The class holds only public static
 * final String constants, grouped by screen under short headings. It has no methods and no state
 * that changes. Most values are a screen or component prefix, a dot, then the setting. This keeps
 * settings of different screens apart even when they share a suffix such as SearchCols.
 */
package main.global;

/**
 * Every field is a constant variable in the Java sense, a static final String set from a literal,
 * so the compiler copies its value into each class that refers to it. After changing a value,
 * recompile those classes too, or they keep the old string. The string, not the field name, is
 * what a lookup sees: renaming a field changes no key, while editing a value gives a different
 * key.
 */
public class UserPreferences {

	// MainFrame Propertrys
	public static final String MainFrame_Location = "MainFrame.Location";
	public static final String MainFrame_Size = "MainFrame.Size";
	public static final String MainFrame_Screen = "MainFrame_Screen";

	// Divider Locations
	public static final String TopBotSplitPane_DivLoc = "TopBottomSplitPane.DividerLocation";
	/**
	 * Each key in this group ends in .DividerLocation after a per-pane prefix, as does the
	 * XSLTrunkConnMgr split-pane key further down, so each split pane is named separately.
	 */
	public static final String LeftRightSplitPane_DivLoc = "LeftRightSplitPane.DividerLocation";
	public static final String PortGroupSplitPane_DivLoc = "PortGroupSplitPane.DividerLocation";
	public static final String DomainPortGroupSplitPane_DivLoc = "DomainPortGroupSplitPane.DividerLocation";
	public static final String EquipPortEquipSplitPane_DivLoc = "EquipPortEquipSplitPane.DividerLocation";
	public static final String RuleFilterSplitPane_DivLoc = "RuleFilterSplitPane.DividerLocation";
	public static final String ImpairmentSplitPane_DivLoc = "ImpairmentSplitPane.DividerLocation";
	public static final String PacketStreamSplitPane_DivLoc = "PacketStreamSplitPane.DividerLocation";
	/**
	 * Field name and value differ here: the field says DeviceSplitPane but the key string is
	 * PortDeviceSplitPane.DividerLocation, and only that string is matched wherever the key is
	 * used.
	 */
	public static final String DeviceSplitPane_DivLoc = "PortDeviceSplitPane.DividerLocation";

	// Resource Explorer Selection Pages
	public static final String Explorer_OpenTab = "Explorer.OpenTab";
	public static final String Status_OpenTab = "Status.OpenTab";

	// Packet Manager
	public static final String PacketManager_CurPacket = "PacketManager.CurPacket";

	// Port Statistics
	public static final String PortStatistics_CurReport = "PortStatistics.CurReport";

	// Conn. Mgr.
	public static final String Connmgr_Display_Filter = "ConnMgr.Display_Filter";
	/**
	 * The filter keys Display_Filter, IFC_Filter, Security_Filter, ConType_Filter and
	 * Switch_Filter_Nbr_Excluded all sit under the ConnMgr. prefix, alongside the current
	 * connection set and the table search settings.
	 */
	public static final String ConnMgr_CurConnSet = "ConnMgr.CurConnSet";
	public static final String Connmgr_SearchCols = "ConnMgr.SearchCols";
	public static final String Connmgr_MatchCase = "ConnMgr.MatchCase";
	public static final String Connmgr_IFC_Filter = "ConnMgr.IFC_Filter";
	/**
	 * These two scale keys sit among the connection-manager keys but carry their own TopologyX.
	 * and SwitchTabX. prefixes rather than ConnMgr.
	 */
	public static final String TopologyScale = "TopologyX.Scale";
	public static final String SwitchTabScale = "SwitchTabX.Scale";
	public static final String Connmgr_Security_Filter = "ConnMgr.Security_Filter";
	public static final String Connmgr_ConType_Filter = "ConnMgr.ConType_Filter";
	public static final String Connmgr_Switch_Filter_NbrExcl = "ConnMgr.Switch_Filter_Nbr_Excluded";

	// Switch Manager
	public static final String SwitchManager_CurSwitch = "SwitchManager.Switch";

	// Switch View
	public static final String SwitchView_Level = "SwitchView.Level";
	/**
	 * This value has three dotted parts, SwitchView.Favorites.Count, unlike the two-part keys
	 * around it.
	 */
	public static final String SwitchView_Favorites_Count = "SwitchView.Favorites.Count";

	// Resource Explorer
	public static final String System_Node = "System.Node";
	public static final String Equipment_ImageNode = "Equipment.ImageNode";
	public static final String Device_ImageNode = "Device.ImageNode";
	public static final String DefinedPort_Node = "DefinedPort.Node";
	public static final String DefinedDomain_Node = "DefinedDomain.Node";

	// BERT
	public static final String BERT_Pattern = "BERT.Pattern";
	/**
	 * The SearchCols and MatchCase suffixes recur across many screens below, and each screen puts
	 * its own prefix in front. For example, BERT.MatchCase and FabTest.MatchCase are distinct keys
	 * even though the settings are of the same kind.
	 */
	public static final String BERT_Speed = "BERT.Speed";
	public static final String BERT_Idles = "BERT.Idles";
	public static final String BERT_Rate = "BERT.Rate";
	public static final String BERT_UserPattern = "BERT.UserPattern";
	public static final String BERT_SearchCols = "BERT.SearchCols";
	public static final String BERT_MatchCase = "BERT.MatchCase";

	// Port Flap
	public static final String PortFLAP_OnTime = "PortFlap.OnTime";
	public static final String PortFlap_OffTime = "PortFlap.OffTime";
	public static final String PortFlap_RepeatCount = "PortFlap.RepeatCount";
	public static final String PortFlap_Rate = "PortFlap.Rate";
	public static final String PortFlap_SearchCols = "ProtFlap.SearchCols";
	public static final String PortFlap_MatchCase = "PortFlap.MatchCase";

	// Fabric Test
	public static final String FabTest_Pattern = "FabTest.Pattern";
	public static final String FabTest_Speed = "FabTest.Speed";
	public static final String FabTest_Idles = "FabTest.Idles";
	public static final String FabTest_Rate = "FabTest.Rate";
	public static final String FabTest_TestType = "FabTest.TestType";
	public static final String FabTest_Credits = "FabTest.Credits";
	public static final String FabTest_Mode = "FabTest.Mode";
	public static final String FabTest_PayLoad = "FabTest.PayLoad";
	public static final String FabTest_SearchCols = "FabTest.SearchCols";
	public static final String FabTest_MatchCase = "FabTest.MatchCase";

	// Perf Mon
	public static final String PerfMon_TimePeriod = "PerfMon.TimePeriod";
	public static final String PerfMon_Rollup = "PerfMon.Rollup";
	/**
	 * These values come in Hi and Low pairs, one key for each bound, for both total MBPS and total
	 * frames.
	 */
	public static final String PerfMon_TotalMBPSHi = "PerfMon.TotalMBPSHi";
	public static final String PerfMon_TotalMBPSLow = "PerfMon.TotalMBPSLow";
	public static final String PerfMon_TotalFramesHi = "PerfMon.TotalFramesHi";
	public static final String PerfMon_TotalFramesLow = "PerfMon.TotalFramesLow";
	public static final String PerfMon_CRCErrors = "PerfMon.CRCErrors";
	public static final String PerfMon_InvalidWords = "PerfMon.InvalidWords";
	public static final String PerfMon_SearchCols = "PerfMon.SearchCols";
	public static final String PerfMon_MatchCase = "PerfMon.MatchCase";

	// Audit Trail
	public static final String AuditTrail_SearchCols = "AuditTrail.SearchCols";
	public static final String AuditTrail_MatchCase = "AuditTrail.MatchCase";

	// Group Current Alarms
	public static final String GrpAlm_SearchCols = "GrpAlm.SearchCols";
	/**
	 * Each alarm view (group, port and system) has one SearchCols and MatchCase pair for its
	 * current list and another, with History added to the prefix, for its history list, so the two
	 * lists are named apart.
	 */
	public static final String GrpAlm_MatchCase = "GrpAlm.MatchCase";

	// Group History Alarms
	public static final String GrpAlmHistory_SearchCols = "GrpAlmHistory.SearchCols";
	public static final String GrpAlmHistory_MatchCase = "GrpAlmHistory.MatchCase";

	// Port Current Alarms
	public static final String PortAlm_SearchCols = "PortAlm.SearchCols";
	public static final String PortAlm_MatchCase = "PortAlm.MatchCase";

	// Port History Alarms
	public static final String PortAlmHistory_SearchCols = "PortAlmHistory.SearchCols";
	public static final String PortAlmHistory_MatchCase = "PortAlmHistory.MatchCase";

	// System Current Alarms
	public static final String SysAlm_SearchCols = "SysAlm.SearchCols";
	public static final String SysAlm_MatchCase = "SysAlm.MatchCase";

	// System History Alarms
	public static final String SysAlmHistory_SearchCols = "SysAlmHistory.SearchCols";
	public static final String SysAlmHistory_MatchCase = "SysAlmHistory.MatchCase";

	/**
	 * The keys from here to the Favorites heading have no group comment. They are SearchCols and
	 * MatchCase keys for the XSLConnMgr, XSLTrunkConnMgr, MemberTbl, CircEquip and EquipConns
	 * views, plus one divider key. XSLTrunkConnMgr has no MatchCase key.
	 */
	public static final String XSLConnMgr_SearchCols = "XSLConnMgr.SearchCols";
	public static final String XSLTrunkConnMgr_SearchCols = "XSLTrunkConnMgr.SearchCols";
	public static final String XSLTrunkConnMgrSplitPane_DivLoc = "XSLTrunkConnMgrSplitPane.DividerLocation";
	public static final String XSLConnMgr_MatchCase = "XSLConnMgr.MatchCase";
	public static final String MemberTbl_SearchCols = "MemberTbl.SearchCols";
	public static final String MemberTbl_MatchCase = "MemberTbl.MatchCase";
	public static final String CircEquip_SearchCols = "CircEquip.SearchCols";
	public static final String CircEquip_MatchCase = "CircEquip.MatchCase";
	public static final String EquipConns_SearchCols = "EquipConns.SearchCols";
	public static final String EquipConns_MatchCase = "EquipConns.MatchCase";

	// Favorites
	public static final String Favorites_Links = "Favorites.Links";

	/**
	 * Application links get a key separate from the favorites links above, so the two lists are
	 * named separately.
	 */
	public static final String Application_Links = "Application.Links";

	// For saving teh options on Classic Connection Manager
	public static final String ClassicConnMgr_CurSwitch = "ClassicConnMgr.CurSwitch";
	/**
	 * Each ClassicConnMgr key names one current selection of that screen: switch, connection type,
	 * Curifc, the DCE and DTE from and to values, and the test-from value.
	 */
	public static final String ClassicConnMgr_CurConType = "ClassicConnMgr.CurConType";
	public static final String ClassicConnMgr_CurIfc = "ClassicConnMgr.Curifc";
	public static final String ClassicConnMgr_CurDCEFrom = "ClassicConnMgr.CurDCEFrom";
	public static final String ClassicConnMgr_CurDCETo = "ClassicConnMgr.CurDCETo";
	public static final String ClassicConnMgr_CurDTEFrom = "ClassicConnMgr.CurDTEFrom";
	public static final String ClassicConnMgr_CurDTETo = "ClassicConnMgr.CurDTETo";
	public static final String ClassicConnMgr_CurTestFrom = "ClassicConnMgr.CurTestFrom";

	// Router
	public static final String BadPath_CurSwitch = "BadPath.CurSwitch";
	/**
	 * The bad-path and current-path tables have separate SearchCols keys, and neither has a
	 * MatchCase key.
	 */
	public static final String BadPath_SearchCols = "BadPath.SearchCols";
	public static final String CurPath_SearchCols = "CurPath.SearchCols";

	// Link Integrity
	public static final String LinkIntegrity_Loopback = "LinkIntegrity.Loopback";
	/**
	 * Link Integrity reuses the BERT suffixes Pattern, Speed, Idles, UserPattern, SearchCols and
	 * MatchCase under its own prefix. It adds Loopback and Duration and has no Rate key.
	 */
	public static final String LinkIntegrity_Pattern = "LinkIntegrity.Pattern";
	public static final String LinkIntegrity_Speed = "LinkIntegrity.Speed";
	public static final String LinkIntegrity_Idles = "LinkIntegrity.Idles";
	public static final String LinkIntegrity_Duration = "LinkIntegrity.Duration";
	public static final String LinkIntegrity_UserPattern = "LinkIntegrity.UserPattern";
	public static final String LinkIntegrity_SearchCols = "LinkIntegrity.SearchCols";
	public static final String LinkIntegrity_MatchCase = "LinkIntegrity.MatchCase";

	// Data Path Board
	public static final String DataPathBoard_Paired = "DataPathBoard.Paired";
	public static final String DataPathBoard_Loopback = "DataPathBoard.Loopback";
	public static final String DataPathBoard_Pattern = "DataPathBoard.Pattern";
	public static final String DataPathBoard_Speed = "DataPathBoard.Speed";
	public static final String DataPathBoard_Refresh = "DataPathBoard.Refresh";
	public static final String DataPathBoard_Duration = "DataPathBoard.Duration";
	public static final String DataPathBoard_UserPattern = "DataPathBoard.UserPattern";
	public static final String DataPathBoard_SearchCols = "DataPathBoard.SearchCols";
	public static final String DataPathBoard_MatchCase = "DataPathBoard.MatchCase";
	public static final String DataPathBoard_Bi = "DataPathBoard.Bi";

	// Data Path Port
	public static final String DataPathPort_Path = "DataPathPort.Path";
	/**
	 * The port keys match the board keys above suffix for suffix, except that Path takes the place
	 * of Paired.
	 */
	public static final String DataPathPort_Loopback = "DataPathPort.Loopback";
	public static final String DataPathPort_Pattern = "DataPathPort.Pattern";
	public static final String DataPathPort_Speed = "DataPathPort.Speed";
	public static final String DataPathPort_Refresh = "DataPathPort.Refresh";
	public static final String DataPathPort_Duration = "DataPathPort.Duration";
	public static final String DataPathPort_UserPattern = "DataPathPort.UserPattern";
	public static final String DataPathPort_SearchCols = "DataPathPort.SearchCols";
	public static final String DataPathPort_MatchCase = "DataPathPort.MatchCase";
	public static final String DataPathPort_Bi = "DataPathPort.Bi";

	/**
	 * The two diagnostic test tables have SearchCols keys only, with no MatchCase partner.
	 */
	public static final String DiagPimTest_SearchCols = "DiagPimTest.SearchCols";
	public static final String DiagMidPlaneTest_SearchCols = "DiagMidPlaneTest.SearchCols";

	// Sys, Prt, Equip
	public static final String SysTab = "Sys.Tab";
	/**
	 * These tab keys, and the ones after them, use a short two-part form: a prefix plus .Tab.
	 */
	public static final String PrtTab = "Prt.Tab";
	public static final String EquipTab = "Equip.Tab";
	
	public static final String RuleTab = "Rule.Tab";
	public static final String DomTab = "Dom.Tab";
	public static final String PacketStreamTab = "PacketStream.Tab";
	public static final String ImpairmentTab = "Impairment.Tab";
	public static final String DeviceTab= "Device.Tab";
	
	//Stats templates
	public static final String RealStatsTable="RealTimeStats.Table";
	/**
	 * Both statistics keys end in .Table, one for real-time and one for history statistics.
	 */
	public static final String HistoryStatsTable="HistoryStats.Table";
	

}
