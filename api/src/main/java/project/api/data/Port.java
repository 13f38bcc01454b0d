/*
 * Models one switch port on the client side. It holds the port's address, its interface and
 * line-type codes, several pairs of high and low bit masks (alarm, alert, config and status), and
 * connection, lock and ACP details. It also holds optional subports plus statistics, utilization
 * and threshold data. A port is filled through setters, built from another port by the copy
 * constructor, or refreshed in place by update. Most predicates decode single bits of the status
 * and alarm masks, and the pim type plus the port number drive the QSFP, CXP, CFP and ODM grouping
 * checks. getIcon combines these results into a layered tree or panel icon. Subports are only
 * reachable while the simplex flag is set.
 */
package project.api.data;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;

import project.api.constants.PimConstants;
import project.api.constants.PortConstants;
import project.api.constants.XSLConstants;

public class Port extends BaseObject 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as all zeros. setAddress replaces this object, while the copy constructor and update
	 * copy the four numbers into this port's own instance, so the source's address is never
	 * shared.
	 */
	private PortAddress prtAddr = new PortAddress(0,0,0,0);
	/**
	 * Stored as given, but getInterface exposes only the low seven bits, so any higher bits set
	 * here are ignored by every interface comparison.
	 */
	private int prtIfc = 0;
	private int prtActualIfc = 0;
	private int prtActualSfp = 0;
	private int prtSpeed = 0;
	private int prtProtocol = 0;
	private int prtType = 0;
	/**
	 * Each mask comes as a high and low pair; the getters and setters below pick one half with a
	 * boolean, where true selects the low word.
	 */
	private int prtAlmMaskHigh = 0;
	private int prtAlmMaskLow = 0;
	private int prtAlertMaskHigh = 0;
	private int prtAlertMaskLow = 0;
	private int prtCfgMaskHigh = 0;
	private int prtCfgMaskLow = 0;
	/**
	 * The two status words carry most derived state: connection kinds, alarm, disable, quadapus,
	 * ACP and backport, AIS, auto-arm and the test-link and transmit flags all test individual
	 * bits here.
	 */
	private int prtStatusMaskHigh = 0;
	private int prtStatusMaskLow = 0;
	private int powerMode = 0;    // power option
	private int statsMode = 0;    // historical stats
	private int prtNumLines = 0;
	private int prtLinkPropagation = 0;
	private short clonedType = 0;
	private PortExtendedInfo prtExtInfo = new PortExtendedInfo();
	private boolean prtDefined = false;
	private boolean prtSfpDiags = true;
	private boolean prtDropAlarm = false;
	private ConnInfo prtConnInfo = new ConnInfo();
	/**
	 * Reused by setClonedName, which clears and refills it in place; getIcon checks whether the
	 * text is empty to choose between the plain and linked clone decoration.
	 */
	private StringBuffer clonedName = new StringBuffer(51);                       // 50 char + null
	private StringBuffer equipName = new StringBuffer(51);
	private ACPInfo prtACPInfo = new ACPInfo();
	private LockInfo prtLockInfo = new LockInfo();
	private int prtIngressTag = 0;
	private boolean prtEnableEgressTagging = false;
	private int tagTypeValue = 0;
	private int prtIngressTagging = 0;
	private boolean prtAutoNegotiate = false;
	/**
	 * Bit 0x01 is read as ingress-connected and bit 0x02 as egress-connected by
	 * isIngressConnected, isEgressConnected and isPartialConnected.
	 */
	private int conDirection = 0x00;
	private int vnTagStripping = 0;
	private boolean nanoTimeStamping = false;
	private boolean packetSlicing = false;
	private int dstFilterId = 0;	
	private boolean enableExternalTransmit = false;
	private boolean prtSfpPresent = false;
	private int pimType = 0;
	private int LoadBalancing = 0;
	private boolean	simplex = false;
	/**
	 * Filled only through setSimplex and emptied by removeSimplex; getSubport returns null for
	 * every index unless the simplex flag is also true.
	 */
	private ArrayList<Subport> subports = new ArrayList<Subport>();
	private ArrayList<Statistics> statistics = new ArrayList<Statistics>();
	private ArrayList<PceStatistics> pce_statistics = new ArrayList<PceStatistics>();
	private ArrayList<Utilization> utilization = new ArrayList<Utilization>();
	private Threshold threshold = new Threshold();
	
	/**
	 * Tested against the low status word after a 16-bit right shift, so it addresses bit 24, the
	 * same bit that setAisEnabled writes as 0x01000000.
	 */
	private static final int AIS_ENABLED = 0x100 ;
	private static final int AUTOARM = 0x80 ;
	
	/**
	 * All three fill colours share an alpha of 150, so they are partly transparent; getColor picks
	 * one from the line type.
	 */
	private Color color_cream = new Color(250,235,177,150);
	private Color color_blue = new Color(177,200,250,150);
	private Color color_green = new Color(205,250,177,150);
	/**
	 * A counter kept apart from the statistics list; adding or deleting list entries does not
	 * change it, only the increment and decrement methods do.
	 */
	private int statistics_count = 0;
	/**
	 * Both flags start true, so a new port reads as powered off and link down until a setter or a
	 * copy says otherwise.
	 */
	private boolean poweredoff = true;
	private boolean linkdown = true;
	private int congestion_timestamp_date = 0;
	private int congestion_timestamp_time = 0;
	private int pktMatchingCriteria = 0;
	/**
	 * The default of 20 lies inside the 16 to 1024 range, but only setPktBufferDepth clamps; the
	 * copy constructor and update copy the raw value.
	 */
	private int pktBufferDepth = 20;
	/**
	 * Bit 1 enables delay, bit 2 enables loss out of N and bit 4 enables percent loss, as the
	 * impairment setters below show.
	 */
	private int impairmentEnabledMask = 0;
	private int impairmentDelay = 0;
	private int impairmentLoss = 0;
	private boolean sb2collecting = false;
	private int sb2util = 0;
	private int odmLanes = 0;
	private int layer = 0;	
	/**
	 * Zero means the port is not mapped to a device port; getIcon draws any non-zero value as
	 * unavailable when the icon is for the tree.
	 */
	private int deviceMemberId = 0;
	
	public Port() {
		// The object type and data flavour are set so the port can be told apart from other base
		// objects and moved as a local JVM object reference during drag and drop or clipboard
		// transfers.
		this.setObjectType(OBJ_TYPE_PORT);
		this.setDataFlavor(new DataFlavor(Port.class,"application/x-java-jvm-local-objectref;class=project.api.data.Port"));
	}
	
	// copy constructor
	public Port(Port prt) {
          // Scalar fields are copied directly. The extended, connection, ACP and lock info are
          // copied field by field into this port's own instances, so later edits to them do not
          // reach the source. The subports, statistics, PCE statistics, utilization and threshold
          // are assigned by reference, so both ports share those lists and that object. For a
          // mirror or tap source, getSubports returns a new list holding one subport, so the copy
          // holds only that entry.
          this.setSwitchHandle(prt.getSwitchHandle());
          this.prtAddr.setSwitchNumber(prt.getAddress().getSwitchNumber());
          this.prtAddr.setChassisNumber(prt.getAddress().getChassisNumber());
          this.prtAddr.setPimNumber(prt.getAddress().getPimNumber());
          this.prtAddr.setPortNumber(prt.getAddress().getPortNumber());
          this.setObjectName(prt.getObjectName());
          this.setInPartition(prt.inPartition());
          this.prtIfc = prt.prtIfc;
          this.prtActualIfc = prt.prtActualIfc;
          this.prtActualSfp = prt.prtActualSfp;
          this.prtLinkPropagation = prt.prtLinkPropagation;
          this.prtSpeed = prt.prtSpeed;
          this.prtProtocol = prt.prtProtocol;
          this.prtType = prt.prtType;
          this.prtAlmMaskHigh = prt.prtAlmMaskHigh;
          this.prtAlmMaskLow = prt.prtAlmMaskLow;
		  this.prtAlertMaskHigh = prt.prtAlertMaskHigh;
		  this.prtAlertMaskLow = prt.prtAlertMaskLow;
		  this.prtCfgMaskHigh = prt.prtCfgMaskHigh;
		  this.prtCfgMaskLow = prt.prtCfgMaskLow;
		  this.prtStatusMaskHigh = prt.prtStatusMaskHigh;
		  this.prtStatusMaskLow = prt.prtStatusMaskLow;
          this.prtExtInfo.setComment(prt.getExtendedInfo().getComment());
          this.prtExtInfo.setContact(prt.getExtendedInfo().getContact());
          this.prtExtInfo.setIdName(prt.getExtendedInfo().getIdName());
          this.prtExtInfo.setPortNumber(prt.getExtendedInfo().getPortNumber());
          this.prtExtInfo.setTelephoneNumber(prt.getExtendedInfo().getTelephoneNumber());
          this.prtDefined = prt.prtDefined;
          this.prtNumLines = prt.prtNumLines;
	      this.prtSfpDiags = prt.prtSfpDiags;
		  this.prtDropAlarm = prt.prtDropAlarm;
		  this.conDirection = prt.conDirection;
		  this.poweredoff = prt.poweredoff;
		  this.linkdown = prt.linkdown;
          this.prtConnInfo.setUserId(prt.getConnInfo().getUserId());
          this.prtConnInfo.setConnDate(prt.getConnInfo().getConnDate());
          this.prtConnInfo.setConnTime(prt.getConnInfo().getConnTime());
          this.prtConnInfo.setConnectedToName(prt.getConnInfo().getConnectedToName());
          this.prtConnInfo.setConnectedToName2(prt.getConnInfo().getConnectedToName2());
          this.prtConnInfo.setConnLinkProp(prt.getConnInfo().getConnLinkProp());
          // Routed through setEquipName so the text goes into this port's own buffer rather than
          // sharing the source's buffer.
          this.setEquipName(prt.getEquipName());
          this.prtACPInfo.setACPName(prt.getACPInfo().getACPName());
          this.prtACPInfo.setACPTapName(prt.getACPInfo().getACPTapName());
          this.prtACPInfo.setAlarmMask(true, prt.getACPInfo().getAlarmMask(true));
          this.prtACPInfo.setAlarmMask(false, prt.getACPInfo().getAlarmMask(false));
          this.prtLockInfo.setLockOn(prt.getLockInfo().getLockOn());
          this.prtLockInfo.setLockedByUserId(prt.getLockInfo().getLockedByUserId());
          this.prtLockInfo.setLockComment(prt.getLockInfo().getLockComment());
          this.prtLockInfo.setExpDate(prt.getLockInfo().getExpDate());
          this.prtLockInfo.setExpTime(prt.getLockInfo().getExpTime());
          this.prtLockInfo.setStartDate(prt.getLockInfo().getStartDate());
          this.prtLockInfo.setStartTime(prt.getLockInfo().getStartTime());
		  this.subports = prt.getSubports();
		  this.simplex = prt.simplex;
		  this.prtIngressTag = prt.getIngressPortTag();
		  this.prtEnableEgressTagging = prt.getEnableEgressTagging();
		  this.tagTypeValue = prt.getTagTypeValue();
		  this.prtIngressTagging = prt.getIngressTagging();
		  this.prtAutoNegotiate = prt.getAutoNegotiate();
		  this.vnTagStripping = prt.getVNTagStripping();
		  this.powerMode = prt.getPowerOption();
		  this.statsMode = prt.getHistoricalStats();
		  this.pktMatchingCriteria = prt.getPktMatchingCriteria();
		  this.pktBufferDepth = prt.getPktBufferDepth();
		  this.impairmentEnabledMask = prt.impairmentEnabledMask;
		  this.impairmentDelay = prt.impairmentDelay;
		  this.impairmentLoss = prt.impairmentLoss;
		  this.statistics_count = prt.getStatisticsCount();
		  this.statistics = prt.getStatistics();
		  this.pce_statistics = prt.getPceStatistics();
		  this.utilization = prt.getUtilization();
		  this.threshold = prt.getThreshold();
		  this.nanoTimeStamping = prt.nanoTimeStamping;
		  this.packetSlicing = prt.packetSlicing;
		  this.dstFilterId = prt.dstFilterId;
		  this.congestion_timestamp_date = prt.getCongestionTimestampDate();
		  this.congestion_timestamp_time = prt.getCOngestionTimestampTime();
		  this.setClonedName(prt.getClonedName());
		  this.setClonedType(prt.getClonedType());
		  this.prtSfpPresent = prt.prtSfpPresent;
		  this.LoadBalancing = prt.LoadBalancing;
		  this.powerMode = prt.powerMode;
		  this.sb2collecting = prt.sb2collecting;
	      this.sb2util = prt.sb2util;
	      this.odmLanes = prt.odmLanes;
	      this.layer = prt.layer;
	      this.deviceMemberId = prt.deviceMemberId;
          // The object id, type and flavour are set last; the id comes from the source, so the
          // copy and the original compare equal on id in isMember-style lookups.
          this.setObjectId(prt.getObjectId());
		  this.setObjectType(OBJ_TYPE_PORT);
		  this.setDataFlavor(new DataFlavor(Port.class,"application/x-java-jvm-local-objectref;class=project.api.data.Port"));
	}	
	
	/*
	 * Update the fields of this port from the given port
	 */
	public void update(Port prt) {
  		  // Refreshes identity, masks, flags and nested info from another port while keeping this
  		  // port's own subports, simplex flag, statistics lists, utilization, threshold and
  		  // statistics count. Unlike the copy constructor, it also copies the connection info's
  		  // right port. Nested info objects are updated field by field, so references that callers
  		  // hold to them stay valid.
  		  this.setSwitchHandle(prt.getSwitchHandle());
          this.prtAddr.setSwitchNumber(prt.getAddress().getSwitchNumber());
          this.prtAddr.setChassisNumber(prt.getAddress().getChassisNumber());
          this.prtAddr.setPimNumber(prt.getAddress().getPimNumber());
          this.prtAddr.setPortNumber(prt.getAddress().getPortNumber());
          this.setObjectName(prt.getObjectName());
          this.setInPartition(prt.inPartition());
          // The object id is taken early here, so code reading this port during the rest of the
          // refresh already sees the source's id.
          this.setObjectId(prt.getObjectId());
          this.prtIfc = prt.prtIfc;
          this.prtActualIfc = prt.prtActualIfc;
          this.prtActualSfp = prt.prtActualSfp;
          this.prtLinkPropagation = prt.prtLinkPropagation;
          this.prtSpeed = prt.prtSpeed;
          this.prtProtocol = prt.prtProtocol;
          this.prtType = prt.prtType;
          this.prtAlmMaskHigh = prt.prtAlmMaskHigh;
          this.prtAlmMaskLow = prt.prtAlmMaskLow;
		  this.prtAlertMaskHigh = prt.prtAlertMaskHigh;
		  this.prtAlertMaskLow = prt.prtAlertMaskLow;
		  this.prtCfgMaskHigh = prt.prtCfgMaskHigh;
		  this.prtCfgMaskLow = prt.prtCfgMaskLow;
          this.prtStatusMaskHigh = prt.prtStatusMaskHigh;
		  this.prtStatusMaskLow = prt.prtStatusMaskLow;
          this.prtExtInfo.setComment(prt.getExtendedInfo().getComment());
          this.prtExtInfo.setContact(prt.getExtendedInfo().getContact());
          this.prtExtInfo.setIdName(prt.getExtendedInfo().getIdName());
          this.prtExtInfo.setPortNumber(prt.getExtendedInfo().getPortNumber());
          this.prtExtInfo.setTelephoneNumber(prt.getExtendedInfo().getTelephoneNumber());
         this.prtDefined = prt.prtDefined;
          this.prtNumLines = prt.prtNumLines;
		  this.prtSfpDiags = prt.prtSfpDiags;
		  this.prtDropAlarm = prt.prtDropAlarm;
		  this.conDirection = prt.conDirection;
		  this.poweredoff = prt.poweredoff;
		  this.linkdown = prt.linkdown;
		  this.prtDefined = prt.prtDefined;
          this.prtConnInfo.setUserId(prt.getConnInfo().getUserId());
          this.prtConnInfo.setConnDate(prt.getConnInfo().getConnDate());
          this.prtConnInfo.setConnTime(prt.getConnInfo().getConnTime());
          this.prtConnInfo.setConnectedToName(prt.getConnInfo().getConnectedToName());
          this.prtConnInfo.setConnectedToName2(prt.getConnInfo().getConnectedToName2());
          this.prtConnInfo.setRightPort(prt.getConnInfo().getRightPort());
          this.prtConnInfo.setConnLinkProp(prt.getConnInfo().getConnLinkProp());
          this.prtLockInfo.setLockOn(prt.getLockInfo().getLockOn());
          this.prtLockInfo.setLockedByUserId(prt.getLockInfo().getLockedByUserId());
          this.prtLockInfo.setLockComment(prt.getLockInfo().getLockComment());
          this.prtLockInfo.setExpDate(prt.getLockInfo().getExpDate());
          this.prtLockInfo.setExpTime(prt.getLockInfo().getExpTime());
          this.prtLockInfo.setStartDate(prt.getLockInfo().getStartDate());
          this.prtLockInfo.setStartTime(prt.getLockInfo().getStartTime());
          this.setEquipName(prt.getEquipName());
          this.prtACPInfo.setACPName(prt.getACPInfo().getACPName());
          this.prtACPInfo.setACPTapName(prt.getACPInfo().getACPTapName());
          this.prtACPInfo.setAlarmMask(true, prt.getACPInfo().getAlarmMask(true));
          this.prtACPInfo.setAlarmMask(false, prt.getACPInfo().getAlarmMask(false));
		  this.nanoTimeStamping = prt.nanoTimeStamping;
		  this.packetSlicing = prt.packetSlicing;
		  this.dstFilterId = prt.dstFilterId;
		  this.prtIngressTag = prt.prtIngressTag;
		  this.prtEnableEgressTagging = prt.prtEnableEgressTagging;
		  this.tagTypeValue = prt.tagTypeValue;
		  this.prtIngressTagging = prt.prtIngressTagging;
		  this.vnTagStripping = prt.vnTagStripping;
		  this.prtAutoNegotiate = prt.prtAutoNegotiate;
		  this.setClonedName(prt.getClonedName());
		  this.clonedType = prt.clonedType;
		  this.pktMatchingCriteria = prt.getPktMatchingCriteria();
		  this.pktBufferDepth = prt.getPktBufferDepth();
		  this.impairmentEnabledMask = prt.impairmentEnabledMask;
		  this.impairmentDelay = prt.impairmentDelay;
		  this.impairmentLoss = prt.impairmentLoss;
		  this.prtSfpPresent = prt.prtSfpPresent;
		  this.congestion_timestamp_date = prt.getCongestionTimestampDate();
		  this.congestion_timestamp_time = prt.getCOngestionTimestampTime();
		  this.LoadBalancing = prt.LoadBalancing;
		  this.powerMode = prt.powerMode;
		  this.statsMode = prt.statsMode;
		  this.sb2collecting = prt.sb2collecting;
	      this.odmLanes = prt.odmLanes;
	      this.layer = prt.layer;
	      this.sb2util = prt.sb2util;
	      this.deviceMemberId = prt.deviceMemberId;
	}


	public int getParent() {
		// Packs the parent pim's key as switch handle in the top byte, then chassis and pim
		// numbers in the next two bytes, each reduced by one. For example, handle 2, chassis 1 and
		// pim 3 give 0x02000200. Shift binds looser than minus, so each term is (number - 1)
		// shifted; a chassis number of 0 would give -1 << 16 and set all upper 16 bits.
		return (this.getSwitchHandle() << 24) | (prtAddr.getChassisNumber()-1 << 16) | (prtAddr.getPimNumber()-1 << 8);
	}

	public String toString()
	{
		return getObjectName();
	}

	public PortAddress getAddress() { return prtAddr; }

	public void setAddress(PortAddress address) { prtAddr = address; }

	/**
	 * Masking with 0x7F keeps values in 0 to 127; a stored 0x85 reads as 5.
	 */
	public int getInterface() { return prtIfc & 0x7F; }

	public int getActualInterface() { return prtActualIfc & 0x7F; }
	
	public int getLinkPropagation() { return prtLinkPropagation; }
	
	public int getActualSfp(){ return prtActualSfp; }
	
	public void setActualSfp(int sfp){ prtActualSfp = sfp; }
	
	public boolean isSfpPresent(){ return prtSfpPresent; }
	
	/**
	 * Reads bit 0x100000 of the high status word; this is a different bit from 0x80000, which
	 * isQuadapus and setQuadapus use.
	 */
	public boolean isQuadapusPresent() { return (prtStatusMaskHigh & 0x100000) != 0; }
	
	/**
	 * Bit 0x200000 of the high status word, which isIfcConflict also treats as a conflict.
	 */
	public boolean isQsfpConflict(){  return (prtStatusMaskHigh & 0x200000) != 0; }
	
	public void setSfpPresent(boolean val){ prtSfpPresent = val; }
	
	public void setPimType(int val){ pimType = val; }
	
	public void setDeviceMemberId(int val) { deviceMemberId = val; }
	
	public int getDeviceMemberId() { return deviceMemberId; }
	
	/**
	 * Any non-zero member id counts as mapped, including negative values.
	 */
	public boolean isMappedToDevicePort() { return deviceMemberId != 0; }
	
	public void setLinkPropagation(int linkProp) { prtLinkPropagation = linkProp; }
	
	public int getLBFStatus() { return LoadBalancing; }
	
	public void setLBFStatus(int lbfstate) { LoadBalancing = lbfstate; }
	
	/**
	 * Compares the masked actual interface, not the configured one, with the invalid code; getIcon
	 * checks this before anything else.
	 */
	public boolean isInvalid() { return getActualInterface() == PortConstants.I_PORT_IFC_INVALID; }
	
	public boolean isUMS2Ifc()
	{
		boolean val = false;
		// Matches the masked configured interface against the seven UMS2 interface codes; any
		// other value falls through the switch and leaves the result false.
		switch (getInterface())
		{
			case PortConstants.I_PORT_IFC_EIA530A_UMS2:
			case PortConstants.I_PORT_IFC_RS449_UMS2:
			case PortConstants.I_PORT_IFC_V35_UMS2:
			case PortConstants.I_PORT_IFC_RS232_UMS2:
			case PortConstants.I_PORT_IFC_X21_UMS2:
			case PortConstants.I_PORT_IFC_UA_UMS2:
			case PortConstants.I_PORT_IFC_EIA530_UMS2:
				val = true;
				break;
		}
		return val;
	}
	
	public void setActualInterface(int ifc) { prtActualIfc = ifc; }

	public void setInterface(int ifc) { prtIfc = ifc; }

	public int getSpeed() {return prtSpeed; }

	public void setSpeed(int speed) { prtSpeed = speed; }

	public int getProtocol() { return prtProtocol; }

	public void setProtocol(int protocol) { prtProtocol = protocol; }

	public int getType() { return prtType; }

	public void setType(int type) { prtType = type; }

	public int getNumLines() { return prtNumLines; }

	public void setNumLines(int numlines) { prtNumLines = numlines; }

	public PortExtendedInfo getExtendedInfo()
	{
		return prtExtInfo;
	}

	public void setExtendedInfo(PortExtendedInfo extendedInfo)
	{
		prtExtInfo = extendedInfo;
	}
	
	public boolean AnySubportsLocked(){
		// Only simplex-capable ports are checked, and only subports 0 and 1 through getSubport,
		// which yields null unless simplex is set and the index exists. A single locked subport is
		// enough to return true.
		if( isSimplexCapable() &&
			((getSubport(0) != null && getSubport(0).isLocked()) ||
			(getSubport(1) != null && getSubport(1).isLocked()))){
			return true;
		}
		return false;
	}

	public ConnInfo getConnInfo()
	{
		return prtConnInfo;
	}

	public void setConnInfo(ConnInfo connInfo)
	{
		prtConnInfo = connInfo;
	}

	public ACPInfo getACPInfo()
	{
		return prtACPInfo;
	}

	public void setAcpInfo(ACPInfo acpInfo)
	{
		prtACPInfo = acpInfo;
	}

	public LockInfo getLockInfo()
	{
		return prtLockInfo;
	}

	public void setLockInfo(LockInfo info)
	{
		prtLockInfo = info;
	}
	
	/**
	 * Passing true selects the low word and false the high word; the alert, alarm and status
	 * accessors below follow the same convention.
	 */
	public int getCfgMask(boolean low)
	{
		if (low)
			return prtCfgMaskLow;
		else
			return prtCfgMaskHigh;
	}
	
	public void setCfgMask(boolean low, int almMask)
	{
		if(low)
			prtCfgMaskLow = almMask;
		else
			prtCfgMaskHigh = almMask;
	}

	public int getAlertMask(boolean low)
	{
		if (low)
			return prtAlertMaskLow;
		else
			return prtAlertMaskHigh;
	}
	
	public void setAlertMask(boolean low, int almMask)
	{
		if(low)
			prtAlertMaskLow = almMask;
		else
			prtAlertMaskHigh = almMask;
	}
	
	public int getAlarmMask(boolean low)
	{
		if (low)
			return prtAlmMaskLow;
		else
			return prtAlmMaskHigh;
	}

	public void setAlarmMask(boolean low, int almMask)
	{
		if(low)
			prtAlmMaskLow = almMask;
		else
			prtAlmMaskHigh = almMask;
	}
	
	public int getStatusMask(boolean low)
	{
		if (low)
			return prtStatusMaskLow;
		else
			return prtStatusMaskHigh;
	}
	
	public void setStatusMask(boolean low, int statusMask)
	{
		if(low)
			prtStatusMaskLow = statusMask;
		else
			prtStatusMaskHigh = statusMask;
	}
	

	public boolean isDefined() { return prtDefined; }

	public void setDefined(boolean state) { prtDefined = state; }
	
	public boolean isSecure()
	{
		// Defined purely as the inverse of the partition flag, so setInPartition alone changes
		// both answers.
		return ! inPartition();  // one is the opposite of the other!
	}

	public boolean getSfpDiags() { return prtSfpDiags; }

	public void setSfpDiags(boolean state) { prtSfpDiags = state; }

	public boolean getDropAlarm() { return prtDropAlarm; }

	public void setDropAlarm(boolean state) { prtDropAlarm = state; }

	public boolean getEnableEgressTagging() { return prtEnableEgressTagging; }
	
	public void setEnableEgressTagging(boolean state) { prtEnableEgressTagging = state; }

	public int getIngressTagging() { return prtIngressTagging;}

	public void setIngressTagging(int st) { prtIngressTagging = st; }
	
	public boolean getAutoNegotiate() { return prtAutoNegotiate; }
	
	public void setAutoNegotiate(boolean state) { prtAutoNegotiate = state; }

	public boolean isAisEnabled()
	{
		// Shifting right by 16 and masking 0x100 tests bit 24. A low word of 0x01000000 gives
		// (0x0100 & 0x100) != 0, so the result is true.
		if ((prtStatusMaskLow >> 16 & AIS_ENABLED) == 0)
			return false;
		else
			return true;	
	}
	    
	public void setAisEnabled(boolean state)
	{	 	 
        // Sets or clears only bit 24; 0xfeffffff keeps every other bit, so no other low-word flags
        // are disturbed.
        if (state)
           prtStatusMaskLow = prtStatusMaskLow | 0x01000000;
        else
           prtStatusMaskLow = prtStatusMaskLow & 0xfeffffff; 
	}

	public boolean isAutoArmEnabled()
	{
        if ((prtStatusMaskHigh & AUTOARM) == 0) 
         	return false;
        else
        	return true;	 
	}
    
	public void setAutoArmEnabled(boolean state)
	{
        // Uses bit 0x80 of the high status word, which is separate from the AIS bit kept in the
        // low word.
        if (state)
        	prtStatusMaskHigh = prtStatusMaskHigh | AUTOARM;
        else
        	prtStatusMaskHigh &= (~AUTOARM);
    }
	
	public boolean isACPEnabled()
	{
		// Tests bit 0x10000000 of the low status word; isMuxedToBackport reads the same bit, so
		// enabling ACP also makes that method return true.
		if((prtStatusMaskLow & 0x10000000) == 0x10000000)
			return true;
		else
			return false;
	}
	
	public void setACPEnabled(boolean state)
	{
		if(state)
			prtStatusMaskLow |= 0x10000000;
		else
			prtStatusMaskLow &= (~0x10000000);
	}

	/**
	 * Scans indices 0 to 63 through isPortAlarmSet and stops at the first set one, so the result
	 * is true as soon as any config bit tested there is set.
	 */
	public boolean isAnyPortAlarmSet() {
		int index = 0;
		boolean ret = false;
		while (index < 64 && ! ret) {
			if (isPortAlarmSet(index))
				ret = true;
			index++;
		}
		return ret;
	}
	
	public boolean isPortAlarmSet(int index) 
	{
		boolean ret = true;
		// Indices below 32 map straight to bits of the low config word. Higher indices are reduced
		// by 31, so index 32 tests bit 1 and index 40 tests bit 9 of the high word. For index 63
		// the shift is 32, which Java reduces to 0, so it tests bit 0.
		if (index < 32) {
			if((prtCfgMaskLow & ( 1 << index)) == 0)
				ret = false;
		} else {
			int adjIndex = index-31;
			if((prtCfgMaskHigh & ( 1 << adjIndex)) == 0)
				ret = false;
		}
		return ret;
	}
		
	public void setPortAlarm(int index, boolean state)
	{
		// Uses the same index-to-bit mapping as isPortAlarmSet, so a set followed by a test of the
		// same index reads back the value written.
		if(index < 32) {
			if(state)
				prtCfgMaskLow |= (1 << index);
			else
				prtCfgMaskLow &= (~(1 << index));
		} else {
			 int adjIndex = index-31;
			 if(state)
				 prtCfgMaskHigh |= (1 << adjIndex);
			 else
				 prtCfgMaskHigh &= (~(1 << adjIndex));
		}
	}
	
	public boolean hasLinkStateDownAlarm() {	
		// Each has*Alarm method tests one bit of the high alarm word: 0x2, 0x4, 0x10, 0x20, 0x40,
		// 0x80 and 0x100 in order down to hasDropAlarm.
		return (prtAlmMaskHigh & 0x2) == 0x2;
	}
	
	public boolean hasPowerDownAlarm() {	
		return (prtAlmMaskHigh & 0x4) == 0x4;
	}
	
	public boolean hasRxThresholdHighAlarm() {	
		return (prtAlmMaskHigh & 0x10) == 0x10;
	}
	
	public boolean hasTxThresholdHighAlarm() {	
		return (prtAlmMaskHigh & 0x20) == 0x20;
	}
	
	public boolean hasRxThresholdLowAlarm() {	
		return (prtAlmMaskHigh & 0x40) == 0x40;
	}
	
	public boolean hasTxThresholdLowAlarm() {	
		return (prtAlmMaskHigh & 0x80) == 0x80;
	}
	
	public boolean hasDropAlarm() {	
		return (prtAlmMaskHigh & 0x100) == 0x100;
	}
		
	public boolean isxSL()
	{
		if(getType() == PortConstants.I_PORT_LINETYPE_XSL)
			return true;
		else
			return false;
	}
	
	public boolean isClone() { return getType() == PortConstants.I_PORT_LINETYPE_CLONE; }
	
	public boolean isNormal() { return getType() == PortConstants.I_PORT_LINETYPE_NORMAL; }
	
	public boolean isIsl() { return getType() == PortConstants.I_PORT_LINETYPE_ISL; }

	public boolean isSpan()
	{
		if(getType() == PortConstants.I_PORT_LINETYPE_SPAN)
			return true;
		else
			return false;
	}
	
	public boolean isNull()
	{
		// A port is the null placeholder exactly when its name equals the marker text that setNull
		// writes; the match is case- and space-sensitive.
		if(getObjectName().equals("***  NULL  ***"))
			return true;
		else
			return false;
	}

	public void setNull() {
		// The marker name, line type 10, the defined flag and partition membership are set
		// together; isNull depends only on the name, and isPartner excludes null ports by that
		// name.
		setObjectName("***  NULL  ***");
		prtType = 10;
		prtDefined = true;
		setInPartition(true);
	}

	public String getEquipName() { return equipName.toString(); }

	public void setEquipName(String name) {
		// Clearing before appending replaces the old text; StringBuffer.append turns a null
		// argument into the text "null".
		equipName.setLength(0);
		equipName.append(name);
	}

	public boolean isConnected() {
		// True if any of several connection bits is set: high bits 0x1, 0x10, 0x1000, 0x2000 and
		// 0x4000, or low bits 0x10000 and 0x20000. These are the same bits tested one by one in
		// isBasicConnected, isInteractive, isInteractiveTP, isMirrorTP, isMonitored and
		// isBCastConnected.
		if( (prtStatusMaskHigh & 1) == 1 || (prtStatusMaskHigh & 0x10) == 0x10 || (prtStatusMaskHigh & 0x2000) == 0x2000 || (prtStatusMaskHigh & 0x1000) == 0x1000 ||
				(prtStatusMaskHigh & 0x4000) == 0x4000 || (prtStatusMaskLow & 0x10000) == 0x10000 || (prtStatusMaskLow & 0x20000) == 0x20000) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public boolean isDisabled() {
		
		return((prtStatusMaskHigh & 0x100) == 0x100);
	}
	
	public boolean isPartialConnected() {
	
		// Counts subports whose direction matches the port's connection bits: a Tx subport counts
		// when bit 0x02 is set and any other subport counts when bit 0x01 is set. With two
		// subports, conDirection 0x02 and one Tx subport, the count is 1 of 2, so the result is
		// true. An empty list gives 0 and false.
		int cons = 0;
		// getSubports can return a one-element list for mirror and tap ports, so the partial test
		// then sees only that subport and cannot reach true.
		ArrayList<Subport> sps = getSubports();
		for( int k=0; k<sps.size(); k++) {
			if( sps.get(k).isTx() && (getConDirection() & 0x02) == 0x02 )
				cons++;
			else if( !sps.get(k).isTx() && (getConDirection() & 0x01) == 0x01 )
				cons++;
		}
		if( cons > 0 && cons < sps.size() ){
			return true;
		}
		else {
			return false;
		}
	}	
	
	public boolean isBCastConnected() {
	
		if( (prtStatusMaskLow & 0x10000) == 0x10000 || (prtStatusMaskLow & 0x20000) == 0x20000 )
			return true;
		else
			return false;		
	}
	
	public boolean isBasicConnected() {
		
		if( (prtStatusMaskHigh & 1) == 1 ) {
			return true;
		}
		else {
			return false;
		}
	}	
	

	
	public boolean isxSLAssociated() {
		if( (prtStatusMaskHigh & 8) == 8 )
			return true;
		else
			return false;
	}
	
	public boolean isNanoStampingSet(){
		return nanoTimeStamping;
	}
	
	public boolean isPacketSlicingSet(){
		return packetSlicing;
	}
	
	public int getDstFilterId(){
		return dstFilterId;
	}
	
	public boolean isStrippingSet() { return vnTagStripping == 1; }
	
	public boolean isTaggingSet() { return prtEnableEgressTagging; }
	
	public boolean isMonitored() {
		// This method and isMonitorTP read the same bit 0x4000 and differ only in whether the line
		// type is TEST, so at most one of them is true.
		if( (prtStatusMaskHigh & 0x4000) == 0x4000 && getType() != PortConstants.I_PORT_LINETYPE_TEST )
			return true;
		else
			return false;
	}
	
	public boolean isMonitorTP() {
		if( (prtStatusMaskHigh & 0x4000) == 0x4000 && getType() == PortConstants.I_PORT_LINETYPE_TEST )
			return true;
		else
			return false;
	}		
	
	public boolean isInteractive() {
		
		// The non-test counterpart of isInteractiveTP, but it tests bit 0x10 instead of bits
		// 0x1000 and 0x2000.
		if( (prtStatusMaskHigh & 0x10) == 0x10 && getType() != PortConstants.I_PORT_LINETYPE_TEST )
			return true;
		else
			return false;	
	}
	
	public boolean isInteractiveTP() {
		
		if( ((prtStatusMaskHigh & 0x2000) == 0x2000 || (prtStatusMaskHigh & 0x1000) == 0x1000) && getType() == PortConstants.I_PORT_LINETYPE_TEST )
			return true;
		else
			return false;
	}		

	public boolean isMirrorTP() {

		// Same bits as isInteractiveTP, but it requires the SPAN line type instead of TEST.
		if( ((prtStatusMaskHigh & 0x2000) == 0x2000 || (prtStatusMaskHigh & 0x1000) == 0x1000)  && getType() == PortConstants.I_PORT_LINETYPE_SPAN )
			return true;
		else
			return false;
	}


	public boolean isMirror() {
		return getType() == PortConstants.I_PORT_LINETYPE_SPAN;  
	}
	
	public boolean isTap() {
		return getType() == PortConstants.I_PORT_LINETYPE_TEST;
	}
	
	public boolean isAlarmed() {	
		if( (prtStatusMaskHigh & 0x2) == 0x2 )
			return true;
		else
			return false;
	}
	
	public boolean isLBFAlarmed() {
		// Only load-balancing states 4, 5 and 7 count as alarmed; getIcon adds the triangle
		// decoration for them when the port is connected and egress-connected.
		return ( LoadBalancing == 0x5 || LoadBalancing == 0x4 || LoadBalancing == 0x7 );
	}
	
	public boolean isIfcConflict() {
		// Either the 0x20 bit or the QSFP conflict bit 0x200000 of the high status word makes
		// getIcon add the wrench decoration.
		return  ( (prtStatusMaskHigh & 0x20) == 0x20 || ( (prtStatusMaskHigh & 0x200000) == 0x200000) );
	}
	
	//---------------------------------------------------------------
	public boolean isPartner() { return (getNumLines() == 0) && ! isNull(); }
	
	
	/**
	 * Bit 0x20000 of the high status word.
	 */
	public boolean isXSLInUse() {
		
		if( (prtStatusMaskHigh & 0x20000) == 0x20000 )
			return true;
		else
			return false;
	}				

	public void setQuadapus(boolean val) { 
		// Writes bit 0x80000 of the high status word, the same bit isQuadapus reads and getIcon
		// uses to choose quadapus numbering.
		if (val) 
			prtStatusMaskHigh |= 0x80000; 
		else
			prtStatusMaskHigh &= ~0x80000;
	}
		
	public boolean isQuadapus() {
		if( (prtStatusMaskHigh & 0x80000) == 0x80000 ) 
			return true;
		else
			return false;
	}

	public boolean isQuadapusPartnerPort() {
		// Ports are grouped in fours from port 1: ports 1, 5 and 9 give remainder 0 and are
		// primaries, and ports 2 to 4 are partners. Port 0 gives -1 % 4 = -1 in Java, so it also
		// reads as a partner.
		return (prtAddr.getPortNumber()-1) % 4 != 0 ;		
	}
	
	public boolean isQuadapusPrimaryPort() {
		return !isQuadapusPartnerPort();
	}	

	public String getMemberValuesString() {
		// Builds a text dump of the address, the main fields and the extended info, prints it to
		// standard output and also returns it.
		StringBuffer debug = new StringBuffer(500);
		debug.append(prtAddr.getMemberValuesString());
		debug.append("Defined: " + prtDefined + '\n');
		debug.append("In Partition: " + inPartition() + '\n');
		debug.append("Name: " + getObjectName() + '\n');
		debug.append("Ifc: " + prtIfc + '\n');
		debug.append("Speed: " + prtSpeed + '\n');
		debug.append("Protocol: " + prtProtocol + '\n');
		debug.append("Line Type: " + prtType + '\n');
		debug.append("AlmMaskHigh: " + prtAlmMaskHigh + '\n');
		debug.append("AlmMaskLow: " + prtAlmMaskLow + '\n');			
		debug.append("LoadBalancing: " + LoadBalancing + '\n');
		debug.append(prtExtInfo.getMemberValuesString());
		java.lang.System.out.println("getMemberValuesString(): " + debug.toString());
		return debug.toString();
	}

	public boolean isLockedForUserEdit(String curUser, String secLevel)	{
		// With the port lock on, the port is locked unless the caller is the locking user or the
		// security level is exactly "Administrator". Otherwise, if a subport is locked, the first
		// two entries of getSubports are read; the port counts as locked when either was locked by
		// someone else and the caller is not an administrator. With no lock at all, the result is
		// false.
		boolean portsLocked = false;
		if (prtLockInfo.getLockOn()) {
			if ( !(this.getLockInfo().getLockedByUserId().equals(curUser) || secLevel.equals("Administrator")) )
				portsLocked = true;
		} else	if (AnySubportsLocked()) {
			ArrayList <Subport> vSubports = getSubports();
			if ((  !vSubports.get(0).getLockInfo().getLockedByUserId().equals(curUser) && !secLevel.equals("Administrator")) || 
					!vSubports.get(1).getLockInfo().getLockedByUserId().equals(curUser) && !secLevel.equals("Administrator"))
				portsLocked = true;
		}
		return portsLocked;
	}
	
	public boolean isLocked() {
		return prtLockInfo.getLockOn();
	}
	
	public boolean is4GFCIfc() {
		// Matches the five fibre-channel speeds from 1 to 16 GB; the method name's 4G is not a
		// limit on the list.
		int ifc = getInterface();
		if( ifc == PortConstants.I_PORT_IFC_FIBCHN_1GB_INTF ||
			ifc == PortConstants.I_PORT_IFC_FIBCHN_2GB_INTF ||
			ifc == PortConstants.I_PORT_IFC_FIBCHN_4GB_INTF ||
			ifc == PortConstants.I_PORT_IFC_FIBCHN_8GB_INTF ||
			ifc == PortConstants.I_PORT_IFC_FIBCHN_16GB_INTF) { 
			return true;
		}
		else {
			return false;
		}
	}
	
	public boolean isGige() {
		int ifc = getInterface();
		if( ifc == PortConstants.I_PORT_IFC_ETH_1GB_CU_INTF ||
			ifc == PortConstants.I_PORT_IFC_ETH_1GB_INTF) { 
			return true;
		}
		else {
			return false;
		}
	}
	
	public boolean is10G() {
		int ifc = getInterface();
		if( ifc == PortConstants.I_PORT_IFC_ETH_10G_INTF ||
			ifc == PortConstants.I_PORT_IFC_ETH_10G_CU ) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public String getInterfaceClass() {
		// The order of checks matters: the fibre-channel, gigabit and 10G groups are tested first,
		// then single interface codes. Any code not listed returns "UNSUPPORTED".
		int ifc = getInterface();
		if( is4GFCIfc() )
			return "1GB/2GB/4GB/8GB/16GB";
		else if( isGige() )
			return "GIG-E";
		else if( ifc == PortConstants.I_PORT_IFC_FIBCHN_10G_INTF )
			return "10GB FibChn";
		else if( is10G() )
			return "10GB Ethernet";
		else if( ifc == PortConstants.I_PORT_IFC_ETH_25G_INTF )
			return "25GB Ethernet";
		else if( ifc == PortConstants.I_PORT_IFC_ETH_40G_INTF )
			return "40GB Ethernet";
		else if( ifc == PortConstants.I_PORT_IFC_ETH_50G_INTF )
			return "50GB Ethernet";
		else if( ifc == PortConstants.I_PORT_IFC_ETH_100G_INTF )
			return "100GB Ethernet";
		else if( ifc == PortConstants.I_PORT_IFC_OC192_INTF )
			return "OC-192";
		else if( ifc == PortConstants.I_PORT_IFC_ETH_100BT_INTF )
			return "100BaseTX";
		else if( ifc == PortConstants.I_PORT_IFC_ETH_10BT_INTF )
			return "10BaseT";
		else if( ifc == PortConstants.I_PORT_IFC_ESCON_INTF )
			return "ESCON";
		else if( ifc == PortConstants.I_PORT_IFC_E1_2800_INTF )
			return "E1";
		else if( ifc == PortConstants.I_PORT_IFC_E3_INTF )
			return "E3";
		else if( ifc == PortConstants.I_PORT_IFC_OC3_INTF )
			return "OC-3";
		else if( ifc == PortConstants.I_PORT_IFC_OC3UFO_INTF )
			return "OC-3 UFO";
		else if( ifc == PortConstants.I_PORT_IFC_OC12_INTF )
			return "OC-12";
		else if( ifc == PortConstants.I_PORT_IFC_OC48_INTF )
			return "OC-48";
		else if( ifc == PortConstants.I_PORT_IFC_OC48FEC_INTF )
			return "OC-48 FEC";
		else if( ifc == PortConstants.I_PORT_IFC_OPTICAL )
			return "Optical";
		else if( ifc == PortConstants.I_PORT_IFC_CPRI9_INTF ) 
			return "CPRI 9 (12,165.12 mbps)";
		else if( ifc == PortConstants.I_PORT_IFC_CPRI8_INTF ) 
			return "CPRI 8 (10,137.6 mbps)";
		else if( ifc == PortConstants.I_PORT_IFC_CPRI7_INTF ) 
			return "CPRI 7 (9,830.4 mbps)";
		else if( ifc == PortConstants.I_PORT_IFC_CPRI6_INTF ) 
			return "CPRI 6 (6,144.0 mbps)";
		else if( ifc == PortConstants.I_PORT_IFC_CPRI5_INTF ) 
			return "CPRI 5 (4,915.2 mbps)";
		else if( ifc == PortConstants.I_PORT_IFC_CPRI4_INTF ) 
			return "CPRI 4 (3,072.0 mbps)";
		else if( ifc == PortConstants.I_PORT_IFC_CPRI3_INTF ) 
			return "CPRI 3 (2,457.6 mbps)";
		else if( ifc == PortConstants.I_PORT_IFC_CPRI2_INTF ) 
			return "CPRI 2 (1,228.8 mbps)";
		else if( ifc == PortConstants.I_PORT_IFC_CPRI1_INTF ) 
			return "CPRI 1 (614.4 mbps)";
		else if( ifc == PortConstants.I_PORT_IFC_ETH_100M ) 
			return "100M Fib";
		else if( ifc == PortConstants.I_PORT_IFC_SAS_12G ) 
			return "SAS";
		else if( ifc == PortConstants.I_PORT_IFC_OTU1_INTF ||
				 ifc == PortConstants.I_PORT_IFC_OTU2_INTF ||
				 ifc == PortConstants.I_PORT_IFC_OTU2E_INTF) {
			return "OTU";
		}	 
		else
			return "UNSUPPORTED";
	}

	public void resetACPData() {
		// Clears the ACP status bit first and then resets the ACP info object; since that bit is
		// shared, isMuxedToBackport also turns false.
		setACPEnabled(false);
		this.getACPInfo().resetAll();
	}
	
	public boolean isSimplex() { return simplex; }
	
	public boolean isSimplexCapable() {
		
	    // Rules a port out in this order: undefined, pim number above 12, a special line type
	    // (tap, span, xSL, clone, ISL) or a partner port with zero lines. Only the interface codes
	    // listed after that qualify.
	    if( !isDefined() )
		   return false;
	    
		if (getAddress().getPimNumber() > 12)
			return false;			   
		
		if( getType() == PortConstants.I_PORT_LINETYPE_TEST ||      // tap
			getType() == PortConstants.I_PORT_LINETYPE_SPAN ||      // span
			getType() == PortConstants.I_PORT_LINETYPE_XSL ||      // xSL
			getType() == PortConstants.I_PORT_LINETYPE_CLONE ||     // clone
			getType() == PortConstants.I_PORT_LINETYPE_ISL ||     // ISL
			isPartner() )
			return false;
		
		// Uses the masked configured interface, so bits above the low seven never affect the
		// result.
		switch (getInterface()) {
			case PortConstants.I_PORT_IFC_OC3_INTF:
			case PortConstants.I_PORT_IFC_OC12_INTF:
			case PortConstants.I_PORT_IFC_OC48_INTF:
			case PortConstants.I_PORT_IFC_ETH_1GB_INTF:
			case PortConstants.I_PORT_IFC_FIBCHN_1GB_INTF:
			case PortConstants.I_PORT_IFC_FIBCHN_2GB_INTF:
			case PortConstants.I_PORT_IFC_ETH_1GB_CU_INTF:
			case PortConstants.I_PORT_IFC_FIBCHN_4GB_INTF:
			case PortConstants.I_PORT_IFC_ETH_10G_INTF:
			case PortConstants.I_PORT_IFC_FIBCHN_10G_INTF:
			case PortConstants.I_PORT_IFC_OC192_INTF:
			case PortConstants.I_PORT_IFC_FIBCHN_8GB_INTF:
			case PortConstants.I_PORT_IFC_OPTICAL:
			case PortConstants.I_PORT_IFC_ETH_40G_INTF:
			case PortConstants.I_PORT_IFC_ETH_100G_INTF:
			case PortConstants.I_PORT_IFC_ETH_25G_INTF:
			case PortConstants.I_PORT_IFC_ETH_50G_INTF:
			case PortConstants.I_PORT_IFC_FIBCHN_16GB_INTF:
			case PortConstants.I_PORT_IFC_CPRI9_INTF:
			case PortConstants.I_PORT_IFC_CPRI8_INTF:
			case PortConstants.I_PORT_IFC_CPRI7_INTF:
			case PortConstants.I_PORT_IFC_CPRI6_INTF:
			case PortConstants.I_PORT_IFC_CPRI5_INTF:
			case PortConstants.I_PORT_IFC_CPRI4_INTF:
			case PortConstants.I_PORT_IFC_CPRI3_INTF:
			case PortConstants.I_PORT_IFC_CPRI2_INTF:
			case PortConstants.I_PORT_IFC_CPRI1_INTF:
			case PortConstants.I_PORT_IFC_ETH_100M:
			case PortConstants.I_PORT_IFC_ETH_10G_CU:
				return true;
			default:
				return false;
		}
	}


	public boolean isSimplexConnectable() {
	    // Unlike isSimplexCapable, this does not limit the pim number and still accepts clone and
	    // ISL ports; OC-3, CPRI and the 25G and 50G Ethernet codes are left out of its interface
	    // list.
	    if( !isDefined() )
	    		return false;

		if( getType() == PortConstants.I_PORT_LINETYPE_TEST ||      // tap
			getType() == PortConstants.I_PORT_LINETYPE_SPAN ||      // span
			getType() == PortConstants.I_PORT_LINETYPE_XSL ||      // xSL
			isPartner() )
				return false;
	
		switch (getInterface()) {
		case PortConstants.I_PORT_IFC_OC12_INTF:
		case PortConstants.I_PORT_IFC_OC48_INTF:
		case PortConstants.I_PORT_IFC_ETH_1GB_INTF:
		case PortConstants.I_PORT_IFC_FIBCHN_1GB_INTF:
		case PortConstants.I_PORT_IFC_FIBCHN_2GB_INTF:
		case PortConstants.I_PORT_IFC_ETH_1GB_CU_INTF:
		case PortConstants.I_PORT_IFC_FIBCHN_4GB_INTF:
		case PortConstants.I_PORT_IFC_ETH_10G_INTF:
		case PortConstants.I_PORT_IFC_FIBCHN_10G_INTF:
		case PortConstants.I_PORT_IFC_OC192_INTF:
		case PortConstants.I_PORT_IFC_FIBCHN_8GB_INTF:
		case PortConstants.I_PORT_IFC_OPTICAL:
		case PortConstants.I_PORT_IFC_ETH_40G_INTF:
		case PortConstants.I_PORT_IFC_ETH_100G_INTF:
		case PortConstants.I_PORT_IFC_FIBCHN_16GB_INTF:
		case PortConstants.I_PORT_IFC_ETH_100M:
		case PortConstants.I_PORT_IFC_ETH_10G_CU:
			return true;
		default:
			return false;
		}
	}	
	
	public boolean isPacketConnected() {
		// Bit 0x40000 of the low status word; getIcon treats it like a normal connection when
		// choosing active decorations.
		if( (prtStatusMaskLow & 0x40000) == 0x40000 )
			return true;
		else
			return false;
	}
	
	public boolean isMuxedToBackport() {
		
		// Shares bit 0x10000000 with the ACP flag. When it is set, getIcon returns the unavailable
		// icon before looking at the partition or defined state.
		if( (prtStatusMaskLow & 0x10000000) == 0x10000000 )
			return true;
		else
			return false;		
	}	
	
	public void setPoweredOff(boolean val) {
		poweredoff = val;
	}

	public boolean isPoweredOff() {
		return poweredoff;
	}

	public void setLinkDown(boolean val) {
		linkdown = val;
	}

	public boolean isLinkDown() {
		return linkdown;
	}		
	
	/*---------------------------------------------------------------------------
	 * Is this port a PCE port on the pim
	 *---------------------------------------------------------------------------*/
	public boolean inPCERange(Pim pim) {
		
		// The PCE range is half-open: with a first port of 33 and a count of 4, ports 33 to 36
		// qualify and 37 does not. A count of 0 matches no port.
		int nbrPCEPorts = pim.getNumPCEPorts();
		int firstPCEPort = pim.getFirstPCEPort();
		int portId = getAddress().getPortNumber();
		if( portId >= firstPCEPort &&  portId < (firstPCEPort+nbrPCEPorts) ) {
			return true;
		}
		else {
			return false;
		}
	}
	
	// trunk ids are addressed through a dedicated chassis number
	public boolean isTrunkId(){
		// Only the chassis number is checked; the pim and port numbers then carry the trunk id.
		return getAddress().getChassisNumber() ==  136;
	}
	public int getTrunkId() {
		if(isTrunkId()) {
			// Rebuilds the id from the 1-based pim and port numbers: pim 2 and port 5 give (1 <<
			// 8) + 4 = 260. Ports whose chassis number is not the trunk number get 0.
			return (getAddress().getPimNumber()-1 << 8) + getAddress().getPortNumber()-1;
		}
		return 0;
	}
	
	public boolean isPCEPort(Pim pim) {
		
		// Has the same result as inPCERange; the pim type is not consulted.
		if( inPCERange(pim) ) {
			return true;
		}
		else {
			return false;
		}
	}	
	
	/*---------------------------------------------------------------------------
	 * Is this port a Bp Clone port on the pim
	 *---------------------------------------------------------------------------*/
	public boolean inBpCloneRange(Pim pim) {

		int nbrBpClonePorts = pim.getNumBpClonePorts();
		int firstBpClonePort = pim.getFirstBpClonePorr();
		int portId = getAddress().getPortNumber();
		// Same half-open range test as inPCERange, using the pim's back-port clone first port and
		// count.
		if( portId >= firstBpClonePort &&  portId < (firstBpClonePort+nbrBpClonePorts) ) {
			return true;
		}
		else {
			return false;
		}
	}	
	
	public boolean isBpClonePort(Pim pim) {

		// Only the five listed pim types can have back-port clone ports; for any other type the
		// range is not checked and the result is false.
		switch( pim.getType() ) {
			case PimConstants.I_PIM_TYPE_BAM:
			case PimConstants.I_PIM_TYPE_PEGASUS:
			case PimConstants.I_PIM_TYPE_PEG_SL:
			case PimConstants.I_PIM_TYPE_PEG_L:
			case PimConstants.I_PIM_TYPE_P40:
				if( inBpCloneRange(pim) ) {
					return true;
				}
				else {
					return false;
				}
			default:
				return false;
		}
	}
	
	public void setPowerOption( int pwrMode ) {
		powerMode = pwrMode;
	}
	
	public int getPowerOption() {
		return powerMode;
	}

	public void setHistoricalStats( int statMode ) {
		statsMode = statMode;
	}
	
	public int getHistoricalStats() {
		return statsMode;
	}

	public boolean getEnableExternalTransmit(){
		// These getter and setter pairs each own one bit of the low status word: 0x400000 for
		// external transmit, 0x100000 for the not-connected rx statistic and 0x200000 for the
		// forced test link-up state.
		if( (prtStatusMaskLow & 0x400000) == 0x400000)
			return true;
		else
			return false;		
	}
	
	public void setEnableExternalTransmit(boolean state){
		if(state)
			prtStatusMaskLow |= 0x400000;
		else
			prtStatusMaskLow &= ~0x400000;		
	}
	
	public boolean getRxStatNotConnected(){
		if( (prtStatusMaskLow & 0x100000) == 0x100000)
			return true;
		else
			return false;		
	}
	
	public void setRxStatNotConnected(boolean state){
		if(state)
			prtStatusMaskLow |= 0x100000;
		else
			prtStatusMaskLow &= ~0x100000;		
	}
	
	public boolean getForceTestLinkUpState(){
		if( (prtStatusMaskLow & 0x200000) == 0x200000)
			return true;
		else
			return false;		
	}
	
	public void setForceTestLinkUpState(boolean state){
		if(state)
			prtStatusMaskLow |= 0x200000;
		else
			prtStatusMaskLow &= ~0x200000;		
	}
		
	public ImageIcon getIcon(boolean partial, Pim pim) {
		// The short form always builds the panel variant, with fromTree false.
		return getIcon(partial, pim, false);
	}
	
	
	public ImageIcon getIcon(boolean partial, Pim pim, boolean fromTree) {
		// isRight marks that a tree-specific right-hand base icon was chosen, and it is passed to
		// every later mergeIcons call so the decorations follow that variant.
		boolean isRight = false;
		// The early returns come in priority order: an invalid interface, then a partner or
		// missing pim, then a backport or device mapping, then being outside the partition. Each
		// one skips all later decoration.
		if(isInvalid())
			return mergeIcons(PortConstants.portUndefinedIcon16, PortConstants.decor_error, true, isRight);
		if(isPartner() || null == pim)
			return PortConstants.portUndefinedIcon16;
		
		// A device-mapped port only shows as unavailable in the tree; a backported port shows as
		// unavailable everywhere, with the right-hand variant only for QSFP partners in the tree.
		if(isMuxedToBackport() || (isMappedToDevicePort() && fromTree)) {   // muxed to backport or shown as device member
			if(isQSFPPartnerPort(pim.getType())){
				if(fromTree)
					return PortConstants.portUnavailableIcon16Right;
				return PortConstants.portUnavailableIcon16;
			}
			return PortConstants.portUnavailableIcon16;
		}
		
		if (!inPartition()) 
			return mergeIcons(PortConstants.portIcon10G16, PortConstants.decor_shield, true, false);
		
		// For defined ports the base icon is picked in stages, and later stages overwrite earlier
		// ones: quadapus or QSFP first, then CXP or CFP, then ODM. The decorations are then
		// stacked onto whichever base remains.
		if (isDefined()) {
			ImageIcon icon_base = PortConstants.portIcon10G16;
			if (isQuadapus()) {
				if(fromTree) {
					if(getInterface() == 0)
						icon_base = PortConstants.portUndefinedIconRight_16;
					else
						icon_base = PortConstants.portIcon10GRight16;
					// Gives the position within the group of four: port 7 gives ((7-1) % 4) + 1 =
					// 3 and picks the quadapus3 overlay.
					int num = ((getAddress().getPortNumber() -1) % 4) + 1;
					switch(num) {
					case 1:
						icon_base = mergeIcons(icon_base, PortConstants.quadapus1, true, false);
						break;
					case 2:
						icon_base = mergeIcons(icon_base, PortConstants.quadapus2, true, false);
						break;
					case 3:
						icon_base = mergeIcons(icon_base, PortConstants.quadapus3, true, false);
						break;
					case 4:
						icon_base = mergeIcons(icon_base, PortConstants.quadapus4, true, false);
						break;
					}
					isRight = true;
				}
				else
					icon_base = PortConstants.portIcon10G16;
			}
			
			else if(isQSFPPartnerPort(pim.getType())){
				if(fromTree){
					icon_base = PortConstants.portIcon40GRight16;
					isRight = true;
				}
				else
					icon_base = PortConstants.portIcon40G16;
			}
			else if(isQSFPPort(pim.getType())){
					icon_base = PortConstants.portIcon40G16;
			}
			
			if(isCXPPartnerPort(pim.getType())){
				if(fromTree){
					icon_base = PortConstants.portIcon100GRight16;
					isRight = true;
				}
				else
					icon_base = PortConstants.portIcon100G16;	
			}
			else if (isCXPPort(pim.getType()) || isCFPPort(pim.getType())){
				icon_base = PortConstants.portIcon100G16;				
			}
			
			// ODM ports get the 100G base only for the two multi-rate transceiver types; every
			// other transceiver value, 0 included, falls back to the 40G base.
			int transType = getActualSfp();
			
			if(isOdmPartnerPort(pim.getType())){
				if(fromTree){
					if(getInterface() == 0)
						icon_base = PortConstants.portUndefinedIconRight_16;
					else if(transType == PortConstants.I_TRANSTYPE_100G_50G_25G || transType == PortConstants.I_TRANSTYPE_100G_50G_25G_40G_10G)
						icon_base = PortConstants.portIcon100GRight16;
					else
						icon_base = PortConstants.portIcon40GRight16;
					isRight = true;
				}
				else{						
					if(transType == PortConstants.I_TRANSTYPE_100G_50G_25G || transType == PortConstants.I_TRANSTYPE_100G_50G_25G_40G_10G)
						icon_base = PortConstants.portIcon100G16;
					else
						icon_base = PortConstants.portIcon40G16;	
				}
			}
			else if(isOdmPort(pim.getType())){					
				if(transType == PortConstants.I_TRANSTYPE_100G_50G_25G || transType == PortConstants.I_TRANSTYPE_100G_50G_25G_40G_10G)
					icon_base = PortConstants.portIcon100G16;
				else
					icon_base = PortConstants.portIcon40G16;			
			}
			
			// A monitored port, or a connected port drawn as partial, returns a fixed icon at
			// once, so alarm, lock, conflict and disabled decorations are never added to it.
			if (isMonitored()) {
				return PortConstants.portMonitoredIcon16;
			} else	if (isConnected() && partial) {
				return PortConstants.portInactiveConnIcon16; 
			 } 
			else if((isConnected() || isPacketConnected()) && isEgressConnected() && isLBFAlarmed()){
				// The wider mergeIcons overload is used here with the base icon's own width and
				// height, unlike the boolean form used for the other decorations.
				icon_base = mergeIcons(icon_base, PortConstants.decor_lbf_triangle, icon_base.getIconWidth(), icon_base.getIconHeight(),  0, 0, 0, 0, icon_base.getIconHeight());  
			}
					
			if (isAlarmed()) 
				icon_base = mergeIcons(icon_base, PortConstants.decor_error, true, isRight);  
			
			// Only one line-type decoration is applied, in the order tap, xSL, ISL, mirror, clone.
			// Clone ports on the pim's PCE range show the PCE mark, linked when packet-connected;
			// other clones are linked only when a cloned name is set.
			if (isTap()) 
				icon_base = mergeIcons(icon_base, PortConstants.decor_tap, true, isRight);  
			else if (isxSL()) 
				icon_base = mergeIcons(icon_base, PortConstants.decor_xsl, true, isRight);  
			else if (isIsl()) 
				icon_base = mergeIcons(icon_base, PortConstants.decor_isl, true, isRight);  
			else if (isMirror()) 
				icon_base = mergeIcons(icon_base, PortConstants.decor_mirror, true, isRight);  
			else if (isClone()) {
				if( isPCEPort(pim) ) {
					if(isPacketConnected())
						icon_base = mergeIcons(icon_base, PortConstants.decor_linked_pce, true, isRight);
					else
						icon_base = mergeIcons(icon_base, PortConstants.decor_pce, true, isRight);	
				}
				else {
					if (getClonedName().isEmpty())
						icon_base = mergeIcons(icon_base, PortConstants.decor_clone, true, isRight);  
					else
						icon_base = mergeIcons(icon_base, PortConstants.decor_linked_clone, true, isRight);  	
				}
			} 
			
			// An xSL association wins over connection state. With neither the port nor either
			// subport connected, a power-on mark is added only when the port is not powered off.
			// If only a subport is connected, the subport-active mark is used; otherwise the full
			// active mark is used.
			if (isxSLAssociated()) 
				icon_base = mergeIcons(icon_base, PortConstants.decor_xsl_active, true, isRight);  
			else if ((!isConnected() && !isPacketConnected()) &&
					 (getSubport(0) == null || !getSubport(0).isConnected()) &&
					 (getSubport(0) == null || !getSubport(0).isPacketConnected()) &&
					 (getSubport(1) == null || !getSubport(1).isConnected()) &&
					 (getSubport(1) == null || !getSubport(1).isPacketConnected())) {
				if(!isPoweredOff())
				icon_base = mergeIcons(icon_base, PortConstants.decor_power_on, true, isRight);  
			} else if ((!isConnected() && !isPacketConnected())) {
				icon_base = mergeIcons(icon_base, PortConstants.decor_active_sp, true, isRight);  
			} else {
				icon_base = mergeIcons(icon_base, PortConstants.decor_active, true, isRight);  
			}
	
			// Power option 3 adds a small black circle; no other power option changes the icon.
			if (powerMode == 3) {
				icon_base = mergeIcons(icon_base, XSLConstants.decor_circle_small_black, true, isRight);  
			}
	
			if (isLocked()) 
				icon_base = mergeIcons(icon_base, PortConstants.decor_locked, true, isRight); 

			if(isIfcConflict())
				icon_base = mergeIcons(icon_base, PortConstants.decor_wrench, true, isRight);  
			
			if(isDisabled()) 
				icon_base = mergeIcons(icon_base, PortConstants.decor_disabled, true, isRight); 
			
			return icon_base;
		}
		else {
			// Undefined quadapus ports always use the right-hand undefined base with their group
			// number, whether for the tree or not. Undefined QSFP, CXP and ODM partners get the
			// right-hand variant only in the tree.
			if(isQuadapus()){
				int num = ((getAddress().getPortNumber() -1) % 4) + 1;
				switch(num) {
				case 1:
					return mergeIcons(PortConstants.portUndefinedIconRight_16, PortConstants.quadapus1, true, false);
				case 2:
					return mergeIcons(PortConstants.portUndefinedIconRight_16, PortConstants.quadapus2, true, false);
				case 3:
					return mergeIcons(PortConstants.portUndefinedIconRight_16, PortConstants.quadapus3, true, false);
				case 4:
					return mergeIcons(PortConstants.portUndefinedIconRight_16, PortConstants.quadapus4, true, false);
				}
			} else if(isQSFPPartnerPort(pim.getType()) || isCXPPartnerPort(pim.getType()) || isOdmPartnerPort(pim.getType())){
				if(fromTree)
					return PortConstants.portUndefinedIconRight_16;
				return PortConstants.portUndefinedIcon16;
			}
			return PortConstants.portUndefinedIcon16;
		}	
	}
	
	public ImageIcon getGenderIcon() {
		// Mirror is tested first, so a port is never given two gender icons; normal ports get
		// null, and callers must handle that.
		if (isMirror())
			return PortConstants.gender_mirror;
		else if (isTap()) 
			return PortConstants.gender_tap;
		else if (isxSL()) 
			return PortConstants.gender_xsl;
		else if (isClone()) 
			return PortConstants.gender_clone;
		else 
			return null;
	}
	
	public int getIngressPortTag(){
		return prtIngressTag;
	}
	
	public void setIngressPortTag(int id){
		prtIngressTag = id;
	}
	
	public int getConDirection() {return conDirection;	}
	
	public void setConDirection(int dir) {conDirection = dir;}
	
	/**
	 * Null unless simplex is set and the zero-based index exists; this guard is why the icon and
	 * lock code can ask for indices 0 and 1 on any port.
	 */
	public Subport getSubport( int index ) { return (simplex && subports.size() > index) ? subports.get(index) : null; }
	/**
	 * Takes a 1-based subport number: 1 returns the id of the first subport. With simplex unset or
	 * too few subports, it returns -1.
	 */
	public int getSubportId( int sp ) { return (simplex && subports.size() > sp-1) ? subports.get(sp-1).getObjectId() : -1; }
	
	public void setSimplex(Subport subport){
		// Membership is decided by object id, so a second subport with the same id is ignored and
		// leaves the flag and list unchanged. A new member turns simplex on and gets this port's
		// object id as its parent.
		if(!isMember(subport)){
			simplex = true;
			subports.add(subport);
			subport.setParent(getObjectId());
		}
	}
	
	public boolean hasEgressFilter(){
		return dstFilterId != 0;
	}
	
	public boolean isMember(Subport sp){
		// Compares only object ids; the overload further down also requires the object type to
		// match.
		for(Subport subport : subports){
			if(subport.getObjectId() == sp.getObjectId())
				return true;
		}	
		return false;
	}
	
	public void removeSimplex(){
		// Clears the flag and empties the list in place; a port built by the copy constructor from
		// this one shares that list and is emptied too.
		simplex = false;
		subports.clear();
	}
	
	public ArrayList<Subport> getSubports(){
		
		// Mirror ports expose only the first subport and tap ports only the second, each in a new
		// one-element list, so adding to it does not change the port. Other ports return the live
		// list; a tap with a single subport also gets the live list.
		if (isMirror() && subports.size() > 0 ) {
			ArrayList<Subport> sp = new ArrayList<Subport>();
			sp.add(subports.get(0));
			return sp;
		}
		else if (isTap() && subports.size() > 1 ) {
			ArrayList<Subport> sp = new ArrayList<Subport>();
			sp.add(subports.get(1));
			return sp;
		}
		else
			return subports;
	}

	public boolean isQSFP40GOnly(){
		// Each QSFP check matches the actual transceiver type, not the configured interface; only
		// the listed transceiver codes give true.
		switch(prtActualSfp){			
		case PortConstants.I_TRANSTYPE_40G: 
		case PortConstants.I_TRANSTYPE_40G_RX:  
		case PortConstants.I_TRANSTYPE_40G_BD:  
			return true;
		default:
			return false; 
		}
	}

	public boolean isQSFP100GAll(){
		switch(prtActualSfp){	
		case PortConstants.I_TRANSTYPE_100G_50G_25G_40G_10G:
			return true;
		default:
			return false; 
		}
	}

	public boolean isQSFP100GOnly(){
		switch(prtActualSfp){			
		case PortConstants.I_TRANSTYPE_CXP:
			return true;
		default:
			return false; 
		}
	}

	public boolean is40GigCapable(int pimType) {
		// Capable ports are listed per pim type: BAM uses 17 to 29 in steps of 4, PEG SL and PEG L
		// skip port 13 (the 14, 18, 22 entries), and P40 uses 1 to 45 in steps of 4. SB2 accepts
		// any primary port of a group of four, and MULE accepts primaries above port 32. A listed
		// type whose port does not match breaks out to the final false.
		switch(pimType) {
		case PimConstants.I_PIM_TYPE_BAM:
			if (	prtAddr.getPortNumber() == 17 ||
				prtAddr.getPortNumber() == 21 ||
				prtAddr.getPortNumber() == 25 ||
				prtAddr.getPortNumber() == 29 ) {
				return true;
			}
			break;
		case PimConstants.I_PIM_TYPE_PEG_SL:
		case PimConstants.I_PIM_TYPE_PEG_L:
			if (	prtAddr.getPortNumber() == 1  ||
				prtAddr.getPortNumber() == 5  ||
				prtAddr.getPortNumber() == 9  ||
				prtAddr.getPortNumber() == 14 ||
				prtAddr.getPortNumber() == 18 ||
				prtAddr.getPortNumber() == 22 ) {
				return true;
			}
			break;
		case PimConstants.I_PIM_TYPE_P40:
			if (	prtAddr.getPortNumber() == 1 ||
				prtAddr.getPortNumber() == 5 ||
				prtAddr.getPortNumber() == 9 ||
				prtAddr.getPortNumber() == 13 ||
				prtAddr.getPortNumber() == 17 ||
				prtAddr.getPortNumber() == 21 ||
				prtAddr.getPortNumber() == 25 ||
				prtAddr.getPortNumber() == 29 ||
				prtAddr.getPortNumber() == 33 ||
				prtAddr.getPortNumber() == 37 ||
				prtAddr.getPortNumber() == 41 ||
				prtAddr.getPortNumber() == 45 ) {
				return true;
			}
			break;
		case PimConstants.I_PIM_TYPE_SB2:
			return isQsfpPrimaryPort();
		case PimConstants.I_PIM_TYPE_MULE:
			return prtAddr.getPortNumber() > 32 && isQsfpPrimaryPort();
		default:
			return false;
		}			
		return false;
	}

	public boolean isQSFPPort(int pimType) {
		
		// Returns true for the first port of each four-port group on the given pim type; the P100
		// special list omits port 13, which isCFPPort claims for that family, so its later
		// primaries shift to 14, 18 and 22.
		int portNbr = prtAddr.getPortNumber();
		
		if( pimType == PimConstants.I_PIM_TYPE_BAM ) {
			if ( portNbr == 17 ||
			     portNbr == 21 ||
			     portNbr == 25 ||
			     portNbr == 29 ) {
				return true;
			}
		}
		else if( Pim.isP100Special(pimType) ) {
			if ( portNbr == 1 ||
	 				portNbr == 5 ||
 					portNbr == 9 ||
 					portNbr == 14 ||
 					portNbr == 18 ||
 					portNbr == 22 ) {
				return true;
			}
		}		
		else if( Pim.isP40Blade(pimType) ) {
		  if( portNbr == 1 ||
			  portNbr == 5 ||
			  portNbr == 9 ||
			  portNbr == 13 ||
			  portNbr == 17 ||
			  portNbr == 21 ||
			  portNbr == 25 ||
			  portNbr == 29 ||
			  portNbr == 33 ||
			  portNbr == 37 ||
			  portNbr == 41 ||
			  portNbr == 45 ) 
			return true;
		}
		else if(pimType == PimConstants.I_PIM_TYPE_SB2 || pimType == PimConstants.I_PIM_TYPE_SFM2){
			if ((portNbr-1)%4==0 )
				return true;
		} else if( pimType == PimConstants.I_PIM_TYPE_MULE ) {
			if( portNbr > 32  && (portNbr-1)%4==0 )
				return true;
		}
		return false;
	}
	
	public boolean isQSFPPartnerPort(int pimType) {
		
		int portNbr = prtAddr.getPortNumber();
				
		// Partner ports are the three ports following each primary in isQSFPPort. For BAM, ports
		// 18 to 20, 22 to 24, 26 to 28 and 30 to 32 qualify. For the P100 special family, ports 13
		// and 26 are never partners.
		if( pimType == PimConstants.I_PIM_TYPE_BAM ) {
			if ( portNbr > 17 && portNbr < 21 ||
			     portNbr > 21 && portNbr < 25 ||
			     portNbr > 25 && portNbr < 29 ||
			     portNbr > 29 && portNbr < 33) {
				return true;
			}
		}
		else if( Pim.isP100Special(pimType) ) {
			if (	portNbr > 1  &&	portNbr < 5 ||
					portNbr > 5  && portNbr < 9 ||
					portNbr > 9  && portNbr < 13 ||
					portNbr > 14 && portNbr < 18 ||
					portNbr > 18 && portNbr < 22 ||
					portNbr > 22 && portNbr < 26 ) {
				return true;
			}

		}		
		else if( Pim.isP40Blade(pimType) ) {
			if ( portNbr > 1  && portNbr < 5  ||
					portNbr > 5  && portNbr < 9  ||
					portNbr > 9  && portNbr < 13 ||
					portNbr > 13 && portNbr < 17 ||
					portNbr > 17 && portNbr < 21 ||
					portNbr > 21 && portNbr < 25 ||
					portNbr > 25 && portNbr < 29 ||
					portNbr > 29 && portNbr < 33 ||
					portNbr > 33 && portNbr < 33 ||
					portNbr > 33 && portNbr < 37 ||
					portNbr > 37 && portNbr < 41 ||
					portNbr > 41 && portNbr < 45 ||
					portNbr > 45 && portNbr < 49 )
			return true;
		} else if(pimType == PimConstants.I_PIM_TYPE_SB2 || pimType == PimConstants.I_PIM_TYPE_SFM2){
			// On SB2 and SFM2 every port whose (number - 1) is not a multiple of 4 is a partner:
			// port 6 gives remainder 1, so it is a partner.
			if ((portNbr-1)%4!=0 )
				return true;			
		} else if( pimType == PimConstants.I_PIM_TYPE_MULE ) {
			if( portNbr > 32  && (portNbr-1)%4!=0 )
				return true;
		}			
		return false;
	}


	public boolean is100GigCapable(int pimType) {
		
		boolean ret = false;
		
		// The three checks are independent and any match sets the result: Pegasus ports 13 to 24
		// and 37 to 48, B100x32 ports up to 128, or ports 13 and 26 on the P100 special family.
		if (pimType == PimConstants.I_PIM_TYPE_PEGASUS &&
			((prtAddr.getPortNumber() >= 13 && prtAddr.getPortNumber() <= 24) ||
			(prtAddr.getPortNumber() >= 37 && prtAddr.getPortNumber() <= 48))) {
			ret = true;
		}

		if (pimType == PimConstants.I_PIM_TYPE_B100x32 && prtAddr.getPortNumber() <= 128 ) 
			ret = true;
		
		if(Pim.isP100Special(pimType) &&
		   (prtAddr.getPortNumber() == 13 || prtAddr.getPortNumber() == 26) ) {
				ret = true;
		}			
		
		return ret;
	}

	public boolean isCXPPort(int pimType) {
		
		boolean ret = false;
		int portNbr = prtAddr.getPortNumber();

		// Only Pegasus ports 13 and 37 are CXP ports; isCXPPartnerPort covers the eleven ports
		// after each of them, 14 to 24 and 38 to 48.
		if( pimType == PimConstants.I_PIM_TYPE_PEGASUS &&
			(portNbr == 13 || portNbr == 37)) {
			ret = true;
		}

		return ret;
	}
	
	public boolean isCFPPort(int pimType) {
		
		boolean ret = false;
		int portNbr = prtAddr.getPortNumber();
		
		if(Pim.isP100Special(pimType) &&
		   (portNbr == 13 || portNbr == 26)) {
				ret = true;
		}			
		
		return ret;
	}	
	
	public boolean isCXPPartnerPort(int pimType) {
		
		boolean ret = false;
		int portNbr = prtAddr.getPortNumber();
		
		if( pimType == PimConstants.I_PIM_TYPE_PEGASUS &&
			((portNbr > 13 && portNbr < 25) ||
			(portNbr > 37 && portNbr < 49))) { 
			ret = true;
		}

		return ret;
	}	
	
	public boolean isOdmPartnerPort(int pimType) {
		boolean ret = false;		
		// Only the two ODM pim types have partners, again by the group-of-four rule, so ports 2, 3
		// and 4 are partners of port 1.
		if(pimType == PimConstants.I_PIM_TYPE_M100x32 ||		   
		   pimType == PimConstants.I_PIM_TYPE_M100x64){
			   int portNbr = prtAddr.getPortNumber();
			   ret = (portNbr-1)%4 != 0;
		}
		return ret;
	}	
	
	public boolean isOdmPrimaryPort(int pimType) {
		boolean ret = false;
		if(pimType == PimConstants.I_PIM_TYPE_M100x32 ||		   
		   pimType == PimConstants.I_PIM_TYPE_M100x64){
			   ret = !isOdmPartnerPort(pimType);
		}
		return ret;
	}	
	
	/**************************************************
	 ** Methods for Quadapus Partner Port
	 **************************************************/
	public boolean isQsfpPartnerPort() {		
		// Same group-of-four test as isQuadapusPartnerPort, but with no pim type; is40GigCapable
		// and isAdapter rely on it.
		return (prtAddr.getPortNumber()-1) % 4 != 0 ;		
	}
	
	public boolean isQsfpPrimaryPort() {
		return !isQsfpPartnerPort();
	}	
	
	public boolean isOdmPort4xCapable(int pimType) {
		
		boolean ret = false;
		if(pimType == PimConstants.I_PIM_TYPE_M100x32 ||		   
		   pimType == PimConstants.I_PIM_TYPE_M100x64){
			// A port needs to be an ODM primary and also start a group of eight: ports 1 and 9
			// qualify, while port 5, a primary, gives (5-1) % 8 = 4 and does not.
			ret = !isOdmPartnerPort(pimType);
			if(ret){
				int portNbr = prtAddr.getPortNumber();
				ret = (portNbr-1)%8 == 0;
			}
		}
		return ret;
	}

	public boolean isOdmPort(int pimType) {
		boolean ret = false;
		if(pimType == PimConstants.I_PIM_TYPE_M100x32 ||		   
		   pimType == PimConstants.I_PIM_TYPE_M100x64){
			ret = true;
		}
		return ret;
	}
	
	public boolean addStatistic(Statistics s){
		// Always appends, even when an entry with the same statistics id is already present, and
		// always returns true.
		statistics.add(s);
		return true;
	}
	
	public void deleteStatistic(Statistics s){
		// Removes only the first entry whose statistics id matches, then stops; with no match the
		// list is left unchanged.
		for(int i=0; i< statistics.size(); i++){
			if(statistics.get(i).getStatisticsId() == s.getStatisticsId() ){
				statistics.remove(i);
				break;
			}
		}
	}
	
	public void setStatistics(ArrayList<Statistics> ss){
		statistics = ss;
	}
	
	public ArrayList<Statistics> getStatistics(){
		return statistics;
	}
	
	public ArrayList<Statistics> getRxStatistics(){
		// Works on a copy, so the port's list is untouched. After a removal, i-- makes the loop
		// test the element that slid into the same slot. For entries [tx, tx, rx], both tx entries
		// are removed at index 0 and only rx is left.
		ArrayList<Statistics> rx = new ArrayList<Statistics>(statistics);
		for(int i=0; i< rx.size(); i++){
			if(rx.get(i).isTransmit() )
				rx.remove(i--);
		}
		return rx;
	}
	
	public ArrayList<Statistics> getTxStatistics(){
		// Mirror of getRxStatistics: the copy keeps only transmit entries, using the same index
		// step-back after each removal.
		ArrayList<Statistics> tx = new ArrayList<Statistics>(statistics);
		for(int i=0; i< tx.size(); i++){
			if(!tx.get(i).isTransmit() )
				tx.remove(i--);
		}
		return tx;
	}
	
	
	public boolean addPceStatistic(PceStatistics s){
		pce_statistics.add(s);
		return true;
	}
	
	public void deletePceStatistic(PceStatistics s){
		for(int i=0; i< pce_statistics.size(); i++){
			if(pce_statistics.get(i).getStatisticsId() == s.getStatisticsId() ){
				pce_statistics.remove(i);
				break;
			}
		}
	}
	
	public void setPceStatistics(ArrayList<PceStatistics> ss){
		pce_statistics = ss;
	}
	
	public ArrayList<PceStatistics> getPceStatistics(){
		return pce_statistics;
	}
	
	public ArrayList<PceStatistics> getRxPceStatistics(){
		ArrayList<PceStatistics> rx = new ArrayList<PceStatistics>(pce_statistics);
		for(int i=0; i< rx.size(); i++){
			if(rx.get(i).isTransmit() )
				rx.remove(i--);
		}
		return rx;
	}
	
	public ArrayList<PceStatistics> getTxPceStatistics(){
		ArrayList<PceStatistics> tx = new ArrayList<PceStatistics>(pce_statistics);
		for(int i=0; i< tx.size(); i++){
			if(!tx.get(i).isTransmit() )
				tx.remove(i--);
		}
		return tx;
	}
	
	
	public void addUtilization(Utilization s){
		utilization.add(s);
	}
	
	public void setUtilization(ArrayList<Utilization> ss){
		utilization = ss;
	}
	
	public ArrayList<Utilization> getUtilization(){
		return utilization;
	}
	
	public Threshold getThreshold(){
		return threshold;
	}
	
	public void setThreshold(Threshold t){
		threshold = t;
	}
	
	public void deleteThreshold(Threshold t){
		// The argument is not consulted; the threshold is always replaced by a new default
		// instance, so callers holding the old object no longer affect this port.
		threshold = new Threshold(); 
	}
		
	public Color getColor(){
		// Mirror and clone ports share the green fill, taps get blue and every other line type
		// gets cream.
		if(isMirror() || isClone())
			return color_green;
		else if(isTap())
			return color_blue;
		
		return color_cream;
	}
	
	/**
	 * These adjust the counter only; nothing here keeps it in step with the size of the statistics
	 * list.
	 */
	public void incrementStatisticsCount() { ++statistics_count; }
	public void decrementStatisticsCount() { --statistics_count; }
	public int getStatisticsCount() { return statistics_count; }
	private void setStatisticsCount(int cnt) { statistics_count = cnt; }
	
	public int getTagTypeValue() { return tagTypeValue; }
	public void setTagTypeValue(int t) { tagTypeValue = t; }

	public String getClonedName() { 
		return clonedName.toString();
	}
	public void setClonedName(String name) {
		clonedName.setLength(0);
		clonedName.append(name);
	}	

	public short getClonedType() {return clonedType;}
	public void setClonedType(short type) {clonedType = type;}
	
	public int getVNTagStripping() { return vnTagStripping; }
	public void setVNTagStripping(int t) { vnTagStripping = t; }
	
	public void setNanoStamping(boolean val){ nanoTimeStamping = val; }
	public void setPacketSlicing(boolean val){ packetSlicing = val; }
	public void setDstFilterId(int t) { dstFilterId = t; }
	
	public int getPktMatchingCriteria() { return pktMatchingCriteria; }
	public void setPktMatchingCriteria(int dLayer) {  pktMatchingCriteria = dLayer; }
	public int getPktBufferDepth() { return pktBufferDepth; }
	public void setPktBufferDepth(int bDepth) {  
		// Clamps to the range 16 to 1024 before storing: 8 becomes 16, 2000 becomes 1024 and 500
		// is kept.
		if (bDepth < 16) bDepth = 16;
		else if (bDepth > 1024) bDepth = 1024;
		pktBufferDepth = bDepth; 
	}
	public void setSb2Collecting(boolean val) {  sb2collecting = val; }
	public boolean isSb2Collecting() { return sb2collecting; }
	public void setOdmLanes(int val) {  odmLanes = val; }
	public int getOdmLanes() { return odmLanes; }
	public void setLayer(int val) {  layer = val; }
	public int getLayer() { return layer; }
	
	public void setSb2Utilization(int val) {  sb2util = val; }
	public int getSb2Utilization() { return sb2util; }
	
	public void setImpairmentMask(int val) { impairmentEnabledMask = val; }
	public int getImpairmentMask() { return impairmentEnabledMask; }
	public void setImpairmentDelayEnabled(boolean state) {
         // Each impairment enable flag owns one bit of the mask, and the setters change only their
         // own bit, so setImpairmentMask can set all three at once.
         if (state)
            impairmentEnabledMask |= 1;
         else
        	 impairmentEnabledMask &= ~1; 
     }
	public boolean isImpairmentDelayEnabled() { return ((impairmentEnabledMask & 1) == 1); }
	public void setImpairmentDelay(int val) { impairmentDelay = val; }
	public int getImpairmentDelay() { return impairmentDelay; }
	public void setImpairmentLossOutOfNEnabled(boolean state) {
        if (state)
           impairmentEnabledMask |= 2;
        else
       	 impairmentEnabledMask &= ~2; 
    }
	public boolean isImpairmentLossOutOfNEnabled() { return ((impairmentEnabledMask & 2) == 2); }
	public void setImpairmentLoss(int val) { impairmentLoss = val; }
	public int getImpairmentLoss() { return impairmentLoss; }
    public void setImpairmentLossPercentEnabled(boolean state) {
        if (state)
           impairmentEnabledMask |= 4;
        else
       	 impairmentEnabledMask &= ~4; 
    }
    public boolean isImpairmentLossPercentEnabled() { return ((impairmentEnabledMask & 4) == 4); }
	public String getImpairmentLossPercentString() {
		
		// The loss is kept in ten-thousandths of a percent: 12345 gives a whole part of 1 and a
		// remainder of 2345, so the text is "1.2345%". 50 gives 0 and 50, and padding with "0000"
		// and then cutting by the remainder's length yields "0.0050%".
		String text1 = ""+(impairmentLoss/10000);
		String text2 = ""+(impairmentLoss - ((impairmentLoss/10000) * 10000));
		return text1 + "." + ("0000" + text2).substring(text2.length()) + "%";
	}
	
	
	public boolean isMember(int fromId, int fromType){
		for(Subport subport : subports){
			// Requires both object id and object type to match, unlike the Subport overload, which
			// compares ids only.
			if( subport.getObjectId() == fromId && 
				subport.getObjectType() == fromType ){
				return true;
			}
		}	
		return false;
	}		
	
	public void setCongestionTimestampDate(int date) { congestion_timestamp_date = date; }
	public void setCongestionTimestampTime(int time) {  congestion_timestamp_time = time; }
	public int getCongestionTimestampDate() { return congestion_timestamp_date; }
	public int getCOngestionTimestampTime() { return congestion_timestamp_time; }
	public String getCongestionTimestampString() {
		
	    String strAm = "AM";
	    String strPm = "PM";
	    String strTod = null;
		String DATE_FORMAT = "MM/dd/yy hh:mm:ss aa";
		 
	    // The stored date and time integers are unpacked through TimeStamp; the year is an offset
	    // from 1980 and the month is 1-based, which is why the calendar month below is reduced by
	    // one.
	    TimeStamp tmStmp = new TimeStamp();
		tmStmp.setDate(getCongestionTimestampDate());
		tmStmp.setTime(getCOngestionTimestampTime());
		
    	GregorianCalendar calStart = new GregorianCalendar();
    	calStart.set(Calendar.YEAR, tmStmp.getYear()+1980);
    	calStart.set(Calendar.MONTH, tmStmp.getMonth()-1);
    	calStart.set(Calendar.DATE,  tmStmp.getDay());
    	calStart.set(Calendar.HOUR_OF_DAY, tmStmp.getHour());
    	calStart.set(Calendar.MINUTE, tmStmp.getMinute());
    	calStart.set(Calendar.SECOND, tmStmp.getSecond());
    	
    	// Reduces the year to two digits: a stored year of 30 gives 30 + 1980 - 1900 = 110, and
    	// subtracting 100 leaves 10.
    	int year = tmStmp.getYear()+1980;
		year = year - 1900;
		if (year > 99) {
			year = year - 100;
		}
	    // Hours 13 to 23 lose 12 and read PM, hour 12 stays 12 PM, and hours 0 to 11 read AM with
	    // 0 printed as 0. Minutes and seconds are not zero-padded, so 5 minutes prints as "5".
	    int myHour = tmStmp.getHour();
	    if (myHour > 12) {
	    	myHour = myHour - 12;
	    	strTod = strPm;
	    } else if (myHour == 12) {
	    	strTod = strPm;
	    } else {
	    	strTod = strAm;
	    }
	    // Month/Day/Year  Hour:Minute:Sec Meridiem
		return "" + tmStmp.getMonth() + "/" + tmStmp.getDay() + "/" + year + " " + myHour + ":" + tmStmp.getMinute() + ":" + tmStmp.getSecond() + " " + strTod;
	}	
	
	
	public boolean isIngressConnected() {
		// Bit 0x01 of the connection direction; getIcon uses the egress check next to it to decide
		// on the load-balancing triangle.
		if( (getConDirection() & 0x01) == 0x01 )
			return true;
		else
			return false;		
	}
	
	public boolean isEgressConnected() {
		if( (getConDirection() & 0x02) == 0x02 )
			return true;
		else
			return false;
	}
			
		
	public boolean isThresholdAlarmed(boolean rx){
		
		// True selects subport 0 and false subport 1, through getSubport, so a port without
		// simplex or without that subport reports no alarm.
		Subport spt = rx ? getSubport(0) : getSubport(1);
		if( spt != null ) {
			return spt.isThresholdAlarmed();
		}
		else {
			return false;
		}
	}
		
	
	public boolean isThresholdRelieved(boolean rx){
		
		// A missing subport counts as relieved, the opposite default from isThresholdAlarmed, so a
		// port without subports is both not alarmed and relieved.
		Subport spt = rx ? getSubport(0) : getSubport(1);
		if( spt != null ) {
			return spt.isThresholdRelieved();			
		}
		else {
			return true;
		}
	}
	
	public boolean isOptical() {
		return getInterface() == PortConstants.I_PORT_IFC_OPTICAL;
	}

	public boolean isAdapter() {
		
		// Only a primary port of its group of four that is not in quadapus mode and has one of the
		// four OC interface codes counts as an adapter.
		return isQsfpPrimaryPort() && !isQuadapus() &&
			   ( getInterface() == PortConstants.I_PORT_IFC_OC3_INTF || 
			     getInterface() == PortConstants.I_PORT_IFC_OC12_INTF ||
			     getInterface() == PortConstants.I_PORT_IFC_OC48_INTF ||
			     getInterface() == PortConstants.I_PORT_IFC_OC192_INTF );			
	}

}
