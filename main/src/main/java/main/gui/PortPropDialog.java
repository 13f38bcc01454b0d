/*
 * Edits one or more switch ports through a tabbed dialog whose panels show the port at the focus
 * index. Tabs are hidden according to the selected ports' PIM types, their port types, the switch
 * version and the license. After init shows the dialog, the switch's date and time are requested
 * with OK disabled, and setDateTime fills the lock panel and re-enables OK. onOk checks for
 * changes, lets each panel update in a fixed chain, copies the focused port's values onto the
 * first port, and sends every selected port in one configuration command.
 */
package main.gui;

import ipath.cmds.GetDateTimeCmd;
import ipath.cmds.PortConfigPortCmd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.constants.SecurityConstants;
import project.api.data.BaseObject;
import project.api.data.DateTime;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Switch;
import project.api.data.TimeStamp;

public class PortPropDialog extends PropertiesDialog {
	/**
	 * Set in init when any selected port is locked for the current user; setDateTime then keeps OK
	 * disabled.
	 */
	private boolean portsLocked = false;    // Port is locked if one or more ports is locked
	/**
	 * Each of these four flags turns true when at least one selected port matches, and each hides
	 * tabs near the end of init.
	 */
	private boolean sblade_port = false;
	private boolean pce_port = false;
	private boolean isl_port = false;
	private boolean odm_port = false;
    // variables
	private Port[] port = null;
	/**
	 * Index into port of the port whose values the panels show and edit; onOk copies its edited
	 * values onto port[0].
	 */
	private int fIndex = 0;

	// sub panels
	PortPropGeneralPanel genPanel = null;
	/**
	 * Stays null for the switch types excluded in init, so every later use checks for null.
	 */
	PortPropAlmSettingPanel almPanel = null;	
	PortPropOptInfoPanel optInfoPanel = null;
	PortPropLockPanel lockPanel = null;
	PortPropPacketPanel pktPanel = null;
	PortPropThresholdPanel thresholdPanel = null;
	PortPropVnTagPanel vnTagPanel = null;
	PacketSlicingPanel pktSlicingPanel = null;
	PacketDeduplicationPanel packetDedupPanel = null;
	PortPropTimeStampPanel timeStampPanel = null;
	PortPropFilterPanel filteringPanel = null;	
	PortPropPacketImpairmentPanel packetImpairmentPanel = null;

	/**
	 * Wraps the single port in a one-element array with focus index 0; permissions are set before
	 * init builds the panels.
	 */
	public PortPropDialog(Port dPort) {
		super();
        Port[] ports = new Port[1];
        ports[0] = dPort;

		setPermissions(GlobalVar.userSecurity.checkPortSecurityBit(SecurityConstants.I_SECURITY_PORT_REVISE));

		init(ports, 0);
	}

	/**
	 * focusIndex is used unchecked as port[fIndex], so it must be a valid index into dPort.
	 */
	public PortPropDialog(Port[] dPort, int focusIndex) {
		super();
		setPermissions(GlobalVar.userSecurity.checkPortSecurityBit(SecurityConstants.I_SECURITY_PORT_REVISE));
	
	    init(dPort, focusIndex);
	} 
	
	private void init(Port[] dPort, int focusIndex) {
		// The capability flags start true and any port lacking the capability clears them; the
		// other flags start false and any matching port sets them.
		boolean multiRevise = false, is40GConfigurable = true, is100GConfigurable = true, isCloneConfigurable = true, isSmart = false, isMapped=false;

		// assume that all selected ports have the same type
		boolean samePortTypes = true;
		int portType = 0;
		fIndex = focusIndex;

		// create a local reference - revise a copy while user is working with it
		port = new Port[dPort.length];
		for(int i = 0; i < dPort.length; i++) {
			port[i] = new Port(dPort[i]);

			// The first port fixes portType, and any later mismatch clears samePortTypes.
			if(i == 0) portType = port[i].getType(); 
			else if(port[i].getType() != portType) samePortTypes = false;

			Pim pim = GlobalVar.SystemData.getPim(port[i]);
			int pimType = pim.getType();
			if(!port[i].is100GigCapable(pimType)) is100GConfigurable = false;
			if(!port[i].is40GigCapable(pimType)) is40GConfigurable = false;
			// One clone port is enough to make clone settings unconfigurable for a user who is not
			// Administrator.
			if(port[i].isClone() && !GlobalVar.currentUser.getSecurityLevel().equals("Administrator")) isCloneConfigurable = false;

			// check if one of the ports selected is locked
			if(port[i].isLockedForUserEdit(GlobalVar.currentUser.toString(), GlobalVar.currentUser.getSecurityLevel()))
				portsLocked = true;
			if(pimType == PimConstants.I_PIM_TYPE_BPIM || pimType == PimConstants.I_PIM_TYPE_SB2 || 
					pimType == PimConstants.I_PIM_TYPE_MULE || pimType == PimConstants.I_PIM_TYPE_SFM2 ||
					pimType == PimConstants.I_PIM_TYPE_BOB || pimType == PimConstants.I_PIM_TYPE_BOB3 || pimType == PimConstants.I_PIM_TYPE_BOB2 || 
					pimType == PimConstants.I_PIM_TYPE_POLATIS || pimType == PimConstants.I_PIM_TYPE_MRV || pimType == PimConstants.I_PIM_TYPE_GPIM)
				sblade_port = true;
			
			//ODM port
			if(pimType == PimConstants.I_PIM_TYPE_B100x32 || pimType == PimConstants.I_PIM_TYPE_M100x32 || 
					pimType == PimConstants.I_PIM_TYPE_M100x64){
				odm_port = true;
			}
			// Only SB2 ports numbered 73 or above count: port 73 sets isSmart, port 72 does not.
			if(pimType == PimConstants.I_PIM_TYPE_SB2 && port[i].getAddress().getPortNumber() >= 73) 
				isSmart = true;
			if(port[i].isPCEPort(pim)) pce_port = true;
			
			if(port[i].isIsl()) isl_port = true;
			
			if(port[i].isMappedToDevicePort()) isMapped = true;
		}

		// With more than one port the panels are built in multi-revise mode.
		if(port.length > 1) multiRevise = true;

		// for threshold panel
		ArrayList<BaseObject> pts = new ArrayList<BaseObject>();
		// The threshold panel is the only one given every selected port; the other panels get just
		// the focused port.
		for(int j = 0; j < port.length; j++) {
			pts.add((BaseObject)port[j]);
		}
		
		// alarm settings only for non-optical Netscout switches
		Switch swi = GlobalVar.SystemData.getSwitch(port[fIndex]);
		if ( !(swi.opticalSwitch() || swi.nonNetscoutSwitch()) ) {
			almPanel = new PortPropAlmSettingPanel(port[fIndex], multiRevise, m_canRevise);			
		}
		pktPanel = new PortPropPacketPanel(port[fIndex], multiRevise, m_canRevise);	
		thresholdPanel = new PortPropThresholdPanel(pts, multiRevise, m_canRevise);
		thresholdPanel.setPropertiesDialog(this);		
		// The general panel is handed the alarm, packet and threshold panels, so those must exist
		// first; almPanel may be null here.
		genPanel = new PortPropGeneralPanel(port[fIndex], multiRevise, almPanel, pktPanel, thresholdPanel, is40GConfigurable, is100GConfigurable, isCloneConfigurable, isSmart, m_canRevise);
		vnTagPanel = new PortPropVnTagPanel(port[fIndex], multiRevise, m_canRevise);
	    vnTagPanel.setPropertiesDialog(this);
		pktSlicingPanel = new PacketSlicingPanel(port[fIndex], multiRevise, m_canRevise);
		packetDedupPanel = new PacketDeduplicationPanel(port[fIndex], multiRevise, m_canRevise);
		packetImpairmentPanel = new PortPropPacketImpairmentPanel(port[fIndex], multiRevise, m_canRevise);
		optInfoPanel = new PortPropOptInfoPanel(port[fIndex], multiRevise, m_canRevise);
		lockPanel = new PortPropLockPanel(port[fIndex], multiRevise, m_canRevise);
		lockPanel.setPropertiesDialog(this);
		timeStampPanel = new PortPropTimeStampPanel(port[fIndex], multiRevise, m_canRevise);
		timeStampPanel.setPropertiesDialog(this);
		
		filteringPanel = new PortPropFilterPanel(port[fIndex], multiRevise, m_canRevise);
		// Every tab is added first, then hidden by the rules below; setVisiblePropBtn finds a tab
		// by the same title pair.
		addProperty("General", "", GlobalImages.settingsIcon24, genPanel);
		
		// alarm settings only for non-optical Netscout switches
		if( !(swi.opticalSwitch() || swi.nonNetscoutSwitch()) ) {
			addProperty("Alarm", "", GlobalImages.checkBoxesIcon24, almPanel);
		}
		addProperty("VLAN", "Tag", GlobalImages.settingsIcon24, pktPanel);
		addProperty("VN-Tag", "", GlobalImages.settingsIcon24, vnTagPanel);
		addProperty("Packet", "Slicing", GlobalImages.cutIcon24, pktSlicingPanel);
		if(!GlobalVar.isTestStream) addProperty("Packet", "Deduplication", GlobalImages.settingsIcon24, packetDedupPanel);
		else addProperty("Packet", "Impairment", GlobalImages.impairmentIcon24, packetImpairmentPanel);
		addProperty("Filtering", "", GlobalImages.filterIcon24, filteringPanel);
		addProperty("Timestamp", "", GlobalImages.stopwatch24, timeStampPanel);
		addProperty("Lock", "", GlobalImages.lockIcon24, lockPanel);
		addProperty("Thresholds", "", GlobalImages.settingsIcon24, thresholdPanel);
		addProperty("Optional", "Information", GlobalImages.infoIcon24, optInfoPanel);
		
		// Older switch versions hide VN-Tag and Timestamp; later checks compare the version
		// against other thresholds the same way.
		if (swi.getVersion() < 50462720) {
			setVisiblePropBtn("VN-Tag", "", false);
			setVisiblePropBtn("Timestamp", "", false);
		}
		
		// do not allow alarms to be set if any tap ports are included in the selection
		if(!samePortTypes || port[0].isTap()) setVisiblePropBtn("Alarm", "", false);
		
		if(swi.getVNTagInspectionMode() == 2)
			setVisiblePropBtn("VN-Tag", "", false);
		
		if(swi.getVersion() < 50593792) setVisiblePropBtn("Filtering", "", false); 
		
		// When all ports share a type other than XSL or SPAN, only the version decides Packet
		// Slicing; otherwise four tabs are hidden.
		if (port[0].getType() != PortConstants.I_PORT_LINETYPE_XSL && port[0].getType() != PortConstants.I_PORT_LINETYPE_SPAN && samePortTypes) {
			if (swi.getVersion() < 50528256) {
				setVisiblePropBtn("Packet", "Slicing", false);
			} else {
			    if (port[0].getType() == PortConstants.I_PORT_LINETYPE_XSL || !samePortTypes) {
				    setVisiblePropBtn("VLAN", "Tag", false);
				}
			}
		} else {
			setVisiblePropBtn("VN-Tag", "", false);
			setVisiblePropBtn("Packet", "Slicing", false);
			setVisiblePropBtn("Timestamp", "", false);
			setVisiblePropBtn("Filtering", "", false);
        }
		
		// PCE ports trade Slicing for Deduplication and Impairment; all other selections lose
		// those two.
		if (pce_port) 
			setVisiblePropBtn("Packet", "Slicing", false);
		else {
			setVisiblePropBtn("Packet", "Deduplication", false);
			setVisiblePropBtn("Packet", "Impairment", false);
		}
		
		// Lock is hidden without the locking license, or when any selected port is an ISL or
		// mapped to a device port.
		if(!GlobalVar.licenseKey.getPortLockingEnabled() || isl_port ||isMapped)
			setVisiblePropBtn("Lock", "", false);
		
		// These PIM types keep only General, Alarm, Lock and Optional Information.
		if(sblade_port) {
			setVisiblePropBtn("VLAN", "Tag", false);
			setVisiblePropBtn("VN-Tag","", false);
			setVisiblePropBtn("Filtering", "", false);
			setVisiblePropBtn("Packet", "Slicing", false);
			setVisiblePropBtn("Packet", "Deduplication", false);
			setVisiblePropBtn("Packet", "Impairment", false);
			setVisiblePropBtn("Timestamp", "", false);
			setVisiblePropBtn("Thresholds", "", false);
		}
		
		// ODM PIM types lose the same tabs as the blade types except Thresholds.
		if(odm_port){
			setVisiblePropBtn("VLAN", "Tag", false);
			setVisiblePropBtn("VN-Tag","", false);
			setVisiblePropBtn("Filtering", "", false);
			setVisiblePropBtn("Packet", "Slicing", false);
			setVisiblePropBtn("Packet", "Deduplication", false);
			setVisiblePropBtn("Packet", "Impairment", false);
			setVisiblePropBtn("Timestamp", "", false);
		}
		
		
		String s = "";
		if(!m_canRevise) s = " (Read Only)";
		setTitle("Port Properties: " + port[fIndex].getObjectName() + s);
		setSize(825, 720);
		// OK stays disabled until setDateTime runs; only the first port's switch is asked for its
		// time.
		CursorControl.startWaitCursor(this);
		enableOkButton(false);
		GetDateTimeCmd dateCmd = new GetDateTimeCmd(this);
		dateCmd.Execute(port[0].getSwitchHandle(), false);
		setVisible(true);
	}
	
	/**
	 * Year arrives as an offset from 1980 and month as 1 to 12. Hour 14 shows as 02 PM, hour 0 as
	 * 12 AM and hour 12 as 12 PM; a month out of range shows as Jan.
	 */
	public void setDateTime(DateTime dateTime) {
		String[] strMonth = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
				"Aug", "Sept", "Oct", "Nov", "Dec" };
		int Hour;
		String AmPm = "AM";
		String strMon = "";
		GregorianCalendar calExp = new GregorianCalendar();

		calExp.set(Calendar.MONTH, dateTime.getMonth() - 1);
		calExp.set(Calendar.DAY_OF_MONTH, dateTime.getDay());
		calExp.set(Calendar.YEAR, dateTime.getYear() + 1980);
		calExp.set(Calendar.HOUR, dateTime.getHour());
		calExp.set(Calendar.MINUTE, dateTime.getMinute());
		
		// Enabled here, then disabled again at the end if revise permission is missing or a port
		// is locked.
		enableOkButton(true);
		
		// When every field is zero, the current-time field is left empty and the date picker
		// defaults to the local clock plus one hour.
		if (dateTime.getDay() == 0 && dateTime.getMonth() == 0
				&& dateTime.getYear() == 0 && dateTime.getHour() == 0
				&& dateTime.getMinute() == 0 && dateTime.getSecond() == 0) {
			calExp = new GregorianCalendar();
			// GregorianCalendar is lenient by default, so at 23 o'clock the value 24 rolls into
			// the next day.
			calExp.set(Calendar.HOUR_OF_DAY, calExp.get(Calendar.HOUR_OF_DAY) + 1);
			lockPanel.getDatePicker().setCalendar(calExp);
		} else {
			if (dateTime.getHour() >= 12) {
				AmPm = "PM";
				Hour = dateTime.getHour() - 12;
			} else
				Hour = dateTime.getHour();

			if (Hour == 0)
				Hour = 12;

			if ((dateTime.getMonth() >= 1) && (dateTime.getMonth() <= 12))
				strMon = strMonth[dateTime.getMonth() - 1];
			else
				strMon = strMonth[0];
			
			lockPanel.getCurrentTimeField().setText(
					String.format("%02d", dateTime.getDay()) + "-"
							+ strMon + "-"
							+ String.format("%02d", (dateTime.getYear() + 1980)) + " "
							+ String.format("%02d", Hour) + ":"
							+ String.format("%02d", dateTime.getMinute()) + " " + AmPm);
			// The TimeStamp keeps the raw year offset, unlike the displayed text, which adds 1980.
			TimeStamp tmStmp = new TimeStamp();
			tmStmp.setYear(dateTime.getYear());
			tmStmp.setDay(dateTime.getDay());
			tmStmp.setMonth(dateTime.getMonth());
			tmStmp.setHour(dateTime.getHour());
			tmStmp.setMinute(dateTime.getMinute());
			lockPanel.setCurrentTimeStamp(tmStmp);

			// The picker gets switch time plus one hour only when the first port has no lock
			// expiry; an existing expiry is left alone.
			if (port[0].getLockInfo().getExpDate() == 0
					&& port[0].getLockInfo().getExpTime() == 0) {
				
				calExp.set(Calendar.YEAR, (dateTime.getYear() + 1980));
				calExp.set(Calendar.MONTH, (dateTime.getMonth() - 1));
				calExp.set(Calendar.DAY_OF_MONTH, dateTime.getDay());
				calExp.set(Calendar.HOUR_OF_DAY, dateTime.getHour() + 1);
				calExp.set(Calendar.MINUTE, dateTime.getMinute());
				calExp.set(Calendar.SECOND, dateTime.getSecond());
				lockPanel.getDatePicker().setCalendar(calExp);
			}
		}		
		
		if(!GlobalVar.userSecurity.checkPortSecurityBit(SecurityConstants.I_SECURITY_PORT_REVISE)) enableOkButton(false);
		if(portsLocked) enableOkButton(false);
		setVisible(true);
	}
	
	@Override
	public void onOk() {		
		boolean anythingChanged = false, error = false;
		long revFields = 0;
		int prompt = 0;
		String prefix = null, xmitSuffix = null, rcvSuffix = null;
		
		// Runs before the change check and whether or not anything changed; the threshold panel is
		// not part of that check.
		thresholdPanel.ok();

		// check if any fields changed at all
		anythingChanged = genPanel.anyFieldsChanged() ||
		(almPanel != null && almPanel.anyFieldsChanged()) ||
		optInfoPanel.anyFieldsChanged() ||
		lockPanel.anyFieldsChanged() ||
		pktPanel.anyFieldsChanged() ||
		packetDedupPanel.anyFieldsChanged() ||
		pktSlicingPanel.anyFieldsChanged() ||
		filteringPanel.anyFieldsChanged() ||
		packetImpairmentPanel.anyFieldsChanged();
		
		// Both branches add the same two panels, so VN-Tag and Timestamp changes count for every
		// first-port type except XSL.
		if(port[0].getType() == PortConstants.I_PORT_LINETYPE_TEST || port[0].getType() == PortConstants.I_PORT_LINETYPE_SPAN) {
			anythingChanged = anythingChanged ||
			vnTagPanel.anyFieldsChanged() || timeStampPanel.anyFieldsChanged();
		} else if(port[0].getType() != PortConstants.I_PORT_LINETYPE_XSL) {
			anythingChanged = anythingChanged ||
			vnTagPanel.anyFieldsChanged() || timeStampPanel.anyFieldsChanged();
		}
	
		// only revise the ports when something has been changed
		if(anythingChanged) {
			// A general-panel failure shows its message and stops the later steps, but the alarm
			// panel below still updates.
			if(!genPanel.updateOk()) {
				error = true;
				JOptionPane.showMessageDialog(this, genPanel.getError(), "ERROR", JOptionPane.ERROR_MESSAGE);				
			}
			
			if(almPanel != null) almPanel.updateData();	
			// Each step runs only if every earlier one succeeded. Only a general-panel failure
			// shows its message here; a later panel shows its own and stops the chain.
			if(!error) {
				// Unlike the later steps, a false result here leaves error unset, so the following
				// panels still run.
				if(lockPanel.updateData()) {
					// When fIndex is 0 these copies assign port[0] its own values.
					port[0].getLockInfo().setLockOn(port[fIndex].getLockInfo().getLockOn());
					port[0].getLockInfo().setLockedByUserId(port[fIndex].getLockInfo().getLockedByUserId());
					port[0].getLockInfo().setExpDate(port[fIndex].getLockInfo().getExpDate());
					port[0].getLockInfo().setExpTime(port[fIndex].getLockInfo().getExpTime());
					port[0].getLockInfo().setLockComment(port[fIndex].getLockInfo().getLockComment());
				}
			}
			
			if(!error) {
				if(pktPanel.updateData()) {
					port[0].setIngressPortTag(port[fIndex].getIngressPortTag());
					port[0].setEnableEgressTagging(port[fIndex].getEnableEgressTagging());
					port[0].setTagTypeValue(port[fIndex].getTagTypeValue());
					port[0].setIngressTagging(port[fIndex].getIngressTagging());
				} else error = true;
			}

			if(!error) {
				if(vnTagPanel.updateData()) {
                    port[0].setVNTagStripping(port[fIndex].getVNTagStripping());
				} else error = true;
			}
			
			if(!error) {
				if(pktSlicingPanel.updateData()) {
                    port[0].setPacketSlicing(port[fIndex].isPacketSlicingSet());
				} else error = true;
			}
			
			if(!error) {
				if(packetDedupPanel.updateData()) {
                    port[0].setPktMatchingCriteria(port[fIndex].getPktMatchingCriteria());
                    port[0].setPktBufferDepth(port[fIndex].getPktBufferDepth());
				} else error = true;
			}
			
			if(!error) {
				if(packetImpairmentPanel.updateData()) {
					port[0].setImpairmentDelay(port[fIndex].getImpairmentDelay());
					port[0].setImpairmentLoss(port[fIndex].getImpairmentLoss());
					port[0].setImpairmentMask(port[fIndex].getImpairmentMask());
				} else error = true;
			}
			
			if(!error) {
				if(timeStampPanel.updateData()) {
                    port[0].setNanoStamping(port[fIndex].isNanoStampingSet());
				} else error = true;
			}
						
			// If the filtering step fails, nothing is sent and the dialog stays open with error
			// still unset.
			if(!error) {
				if(filteringPanel.updateData()) {
					port[0].setDstFilterId(port[fIndex].getDstFilterId());
					
					if(optInfoPanel.updateData()) {
						port[0].setType(port[fIndex].getType());
						port[0].setInterface(port[fIndex].getInterface());
						port[0].setQuadapus(port[fIndex].isQuadapus());
						port[0].setOdmLanes(port[fIndex].getOdmLanes());
						port[0].setLayer(port[fIndex].getLayer());
						port[0].setSpeed(port[fIndex].getSpeed());
						port[0].setProtocol(port[fIndex].getProtocol());
						port[0].setAisEnabled(port[fIndex].isAisEnabled());
						port[0].setAutoNegotiate(port[fIndex].getAutoNegotiate());
						port[0].setRxStatNotConnected(port[fIndex].getRxStatNotConnected());
						port[0].setSfpDiags(port[fIndex].getSfpDiags());
						port[0].setDropAlarm(port[fIndex].getDropAlarm());
						port[0].setLinkPropagation(port[fIndex].getLinkPropagation());
						// Configuration masks and auto-arm are copied only when the copied type is
						// not TEST.
						if(port[0].getType() != PortConstants.I_PORT_LINETYPE_TEST) {
						    port[0].setCfgMask(true, port[fIndex].getCfgMask(true));
						    port[0].setCfgMask(false, port[fIndex].getCfgMask(false));
                            port[0].setAutoArmEnabled(port[fIndex].isAutoArmEnabled());
						}						
						
						port[0].getExtendedInfo().setComment(port[fIndex].getExtendedInfo().getComment());
						port[0].getExtendedInfo().setContact(port[fIndex].getExtendedInfo().getContact());
						port[0].getExtendedInfo().setIdName(port[fIndex].getExtendedInfo().getIdName());
						port[0].getExtendedInfo().setPortNumber(port[fIndex].getExtendedInfo().getPortNumber());
						port[0].getExtendedInfo().setTelephoneNumber(port[fIndex].getExtendedInfo().getTelephoneNumber());
                                                // Sets bit 0x80 of the first port's status mask and
                                                // keeps its other bits: a mask of 0x05 becomes 0x85.
                                                port[0].setStatusMask(false, 0x80 | port[0].getStatusMask(false));
                                                port[0].setPowerOption(port[fIndex].getPowerOption());
                                                port[0].setHistoricalStats(port[fIndex].getHistoricalStats());
						port[0].setEnableExternalTransmit(port[fIndex].getEnableExternalTransmit());
						port[0].setForceTestLinkUpState(port[fIndex].getForceTestLinkUpState());
						
						// check if more than 1 port selected..
						String suffix1 = "", suffix2 = "";
						suffix1 = genPanel.getSubPortXmitSuffix();
						suffix2 = genPanel.getSubPortRcvSuffix();												
						
						// Multi-port edits set prompt to 1 and OR every panel's revised-field
						// bits, so only fields touched in some panel are applied.
						if(port.length > 1) {
							prompt = 1;
							revFields = genPanel.GetRevisedFields();

							if (almPanel != null) {
							    revFields |= almPanel.GetRevisedFields();
							}
							revFields |= optInfoPanel.GetRevisedFields();
							revFields |= lockPanel.GetRevisedFields();
							revFields |= pktPanel.GetRevisedFields();
							revFields |= vnTagPanel.GetRevisedFields();
							revFields |= timeStampPanel.GetRevisedFields();
							revFields |= pktSlicingPanel.GetRevisedFields();
							revFields |= packetDedupPanel.GetRevisedFields();
							revFields |= filteringPanel.GetRevisedFields();
							revFields |= packetImpairmentPanel.GetRevisedFields();

							// Bit 0x40000 decides whether the general panel's port prefix is sent;
							// otherwise an empty prefix goes.
							if(((revFields & 0x40000L) == 0x40000L))
								prefix = genPanel.getPortPrefix();
							else prefix="";
							
							// Subport suffixes are sent only when bit 0x100000 is set and both
							// suffixes are non-empty; otherwise both go empty.
							if(((revFields & 0x100000L) == 0x100000L) &&
									!suffix1.isEmpty() && !suffix2.isEmpty()) {
								// revise prefix/suffixes for subports
								xmitSuffix = genPanel.getSubPortXmitSuffix();
								rcvSuffix = genPanel.getSubPortRcvSuffix();
							} else {
								xmitSuffix = "";
								rcvSuffix = "";
							}
						} else {
							// A single port keeps revFields 0 and prompt 0, and sends its suffixes
							// only as a pair.
							if(suffix1.isEmpty() || suffix2.isEmpty()) {
								xmitSuffix = "";
								rcvSuffix = "";
							} else {
								xmitSuffix = suffix1;
								rcvSuffix = suffix2;
							}
						}

						if(anythingChanged) {
					 		// The dialog is not disposed here; window closing is blocked while
					 		// PortConfigPortCmd, which receives this dialog, runs.
					 		CursorControl.startWaitCursor(this);
					 		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
							PortConfigPortCmd cmd = new PortConfigPortCmd(this, false, true);
					 		// The whole port array is sent, not only port[0].
					 		cmd.Execute(port, false, 0, prompt, "", 0, revFields, prefix, xmitSuffix, rcvSuffix);		
						} else dispose();
					} else {
						// Reached when the optional-information panel rejects its data; the dialog
						// stays open for correction.
						JOptionPane.showMessageDialog(this, "Invalid WWN!", "ERROR", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		} else dispose();
	}

	@Override
	public void onCancel() {
		// Discards every panel's edits without sending anything to the switch.
		dispose();
	}
}
