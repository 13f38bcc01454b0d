/*
 * Holds the client-side model of one switch: its identity, link and controller addresses, two
 * 32-bit status words, version numbers, credential and name strings, a flat table of board
 * inventory IDs and a list of live backplane states. The copy constructor and update move all of
 * this from another Switch, while setModel derives chassis size and connectivity from a model
 * number. Model and size then drive the slot and PIM counts and the model predicates. Status bits,
 * the maintenance flag, the version and the backplane states combine in getIcon to pick
 * decorations for the base icon. String fields live in StringBuffers that are emptied and refilled
 * in place rather than replaced.
 */
package project.api.data;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import project.api.constants.SwitchConstants;

public class Switch extends BaseObject  
{
	/**
	 * Fills every slot of inventoryId with an empty buffer, because the array starts as nulls and
	 * getInventoryID and setInventoryID dereference slots directly. It then tags the object as a
	 * switch and attaches a JVM-local object-reference DataFlavor for AWT data transfer.
	 */
	public Switch()
	{
		for (int i = 0; i < inventoryId.length; i++)
		{
			inventoryId[i] = new StringBuffer();
		}
		setObjectType(OBJ_TYPE_SWITCH);
		setDataFlavor(new DataFlavor(Switch.class, "application/x-java-jvm-local-objectref;class=project.api.data.Switch"));
	}

	/**
	 * Builds an independent copy of data. It does not run the no-argument constructor, so it
	 * repeats the type and flavor setup itself and fills inventoryId from data. String fields go
	 * through setters that copy the characters into this object's own buffers. The Threshold in
	 * backplaneThresholdCfg is assigned by reference, so both switches share one Threshold object.
	 */
	public Switch(Switch data) 
	{
		setSwitchHandle(data.getSwitchHandle());
		this.setObjectName(data.getObjectName());
		this.setObjectId(data.getSwitchHandle());	//Object ID is bound to switchHandle for Switches
		this.setObjectType(OBJ_TYPE_SWITCH);	// Switch object Type
		this.setDataFlavor(new DataFlavor(Switch.class, "application/x-java-jvm-local-objectref;class=project.api.data.Switch"));

		// This stores a copy of data's list, so backplane states added later through either switch
		// stay with that switch.
		this.setBackplaneStates( new ArrayList<BackplaneState>(data.getBackplaneStates()) );
		
		swiType = data.swiType;
		swiSize = data.swiSize;
		swiModel = data.swiModel;
		swiConnType = data.swiConnType;
		swiActiveLink = data.swiActiveLink;
		swiPrimaryLink = data.swiPrimaryLink;
		swiPrimaryCtrlAddr = data.swiPrimaryCtrlAddr;
		swiBackupLink = data.swiBackupLink;
		swiBackupCtrlAddr = data.swiBackupCtrlAddr;
		swiIpAddress = data.swiIpAddress;
		swiIpAddress2 = data.swiIpAddress2;
		// getStatusMask(false) returns the high word and getStatusMask(true) the low word, so each
		// mask lands in its matching field.
		swiStatusMaskHigh = data.getStatusMask(false);
		swiStatusMaskLow = data.getStatusMask(true);
		// This copies each of the source's inventory buffers, so the two switches do not share
		// them. It must come before setVpi1 and setVpi2 below, because those setters write into
		// slots 192 and 193.
		for (int i = 0; i < inventoryId.length; i++)
		{
			inventoryId[i] = new StringBuffer(data.inventoryId[i]);
		}
		swiAutoDiscrepancyOn = data.getAutoDiscrepancy();
		swiLinkResetTime = data.getLinkResetTime();
		swiLinkPropagation = data.getLinkPropagation();
		swiVerifyHW = data.getVerifyHW();
		sfpPref = data.getSfpPref();
		this.setPortPrefix (data.getPortPrefix());
		this.setTransmitSuffix (data.getTransmitSuffix());
		this.setReceiveSuffix (data.getReceiveSuffix());
		this.setMacAddress (data.getMacAddress());
		// Besides setting Vpi1 and Vpi2, these overwrite inventory slots 192 and 193 with the same
		// strings, which those slots already hold after the loop above.
		this.setVpi1( data.getVpi1() );
		this.setVpi2( data.getVpi2() );
		this.setMaintInProgress( data.isMaintInProgress() );
		this.setBalanceType(data.getBalanceType());
		this.setBackPlaneMode(data.getBackPlaneMode());
		this.version = data.version;
		this.prevVersion = data.prevVersion;
		this.VNTagInspectionMode = data.VNTagInspectionMode;
		this.NumBackPlaneBlades = data.NumBackPlaneBlades;
		
		this.consoleEnabled = data.consoleEnabled;
		this.setConsolePswd( data.getConsolePswd() );
		this.setTpartyUsername( data.getTpartyUsername() );
		this.setTpartyPswd( data.getTpartyPswd() );
		this.keyframe_rate = data.keyframe_rate;
		this.ciscoFabPthMode = data.ciscoFabPthMode;
		this.lbgFailoverEnabled = data.lbgFailoverEnabled;
		this.lbgFailoverDelayMsecs = data.lbgFailoverDelayMsecs;
		this.lbgFailbackEnabled = data.lbgFailbackEnabled;
		this.lbgFailbackDelayMsecs = data.lbgFailbackDelayMsecs;
		this.tls = data.tls;
		this.sshIdleTime = data.sshIdleTime;
		this.backplaneBalanceType = data.backplaneBalanceType;
		this.backplaneCongestionAlmEnabled = data.backplaneCongestionAlmEnabled;
		this.backplaneThresholdCfg = data.backplaneThresholdCfg;
		this.l2DpiOffset = data.l2DpiOffset;
		this.l4DpiOffset = data.l4DpiOffset;
		this.sbpromode = data.sbpromode;
		this.sbpautomode = data.sbpautomode;
		this.extedendfabricmode = data.extedendfabricmode;
		this.sfmproexternalfabricmode = data.sfmproexternalfabricmode;
		this.setSfmProExternalFabricName( data.getSfmProExternalFabricName() );
		this.reservationEnabled = data.reservationEnabled;
		this.setNbrBlades(data.getNbrBlades());
		this.setNbrPorts(data.getNbrPorts());
	}

	/**
	 * Overwrites this switch in place from data, keeping this object's own identity and buffers.
	 * Unlike the copy constructor it stores data's backplane list itself, so states added later
	 * through either switch appear in both. It copies no inventory slot except 192 and 193, which
	 * setVpi1 and setVpi2 rewrite, so every other slot keeps its current ID. Object type and
	 * DataFlavor stay as they are.
	 */
	public void update(Switch data)
	{
		setSwitchHandle(data.getSwitchHandle());
		this.setObjectId(data.getSwitchHandle());
		this.setObjectName(data.getObjectName());

		this.setBackplaneStates( data.getBackplaneStates() );

		swiType = data.swiType;
		swiSize = data.swiSize;
		swiModel = data.swiModel;
		swiConnType = data.swiConnType;
		swiActiveLink = data.swiActiveLink;
		swiPrimaryLink = data.swiPrimaryLink;
		swiPrimaryCtrlAddr = data.swiPrimaryCtrlAddr;
		swiBackupLink = data.swiBackupLink;
		swiBackupCtrlAddr = data.swiBackupCtrlAddr;
		swiIpAddress = data.swiIpAddress;
		swiIpAddress2 = data.swiIpAddress2;
		// Reads the raw fields directly, which matches the copy constructor's getStatusMask calls:
		// high goes to high, low to low.
		swiStatusMaskHigh = data.swiStatusMaskHigh;
		swiStatusMaskLow = data.swiStatusMaskLow;
		swiAutoDiscrepancyOn = data.swiAutoDiscrepancyOn;
		swiLinkResetTime = data.swiLinkResetTime;
		swiLinkPropagation = data.swiLinkPropagation;
		swiVerifyHW = data.swiVerifyHW;
		sfpPref = data.sfpPref;
		this.setPortPrefix( data.getPortPrefix() );
		this.setTransmitSuffix( data.getTransmitSuffix() );
		this.setReceiveSuffix( data.getReceiveSuffix() );
		this.setMacAddress( data.getMacAddress() );
		this.setVpi1( data.getVpi1() );
		this.setVpi2( data.getVpi2() );
		this.setMaintInProgress( data.isMaintInProgress() );
		this.setBalanceType(data.getBalanceType());
		this.setBackPlaneMode(data.getBackPlaneMode());
		this.version = data.version;
		this.prevVersion = data.prevVersion;
		this.VNTagInspectionMode = data.VNTagInspectionMode;
		this.NumBackPlaneBlades = data.NumBackPlaneBlades;
		
		this.consoleEnabled = data.consoleEnabled;
		this.setConsolePswd( data.getConsolePswd() );
		this.setTpartyUsername( data.getTpartyUsername() );
		this.setTpartyPswd( data.getTpartyPswd() );
		this.keyframe_rate = data.keyframe_rate;
		this.ciscoFabPthMode = data.ciscoFabPthMode;
		this.lbgFailoverEnabled = data.lbgFailoverEnabled;
		this.lbgFailoverDelayMsecs = data.lbgFailoverDelayMsecs;
		this.lbgFailbackEnabled = data.lbgFailbackEnabled;
		this.lbgFailbackDelayMsecs = data.lbgFailbackDelayMsecs;
		this.tls = data.tls;
		this.sshIdleTime = data.sshIdleTime;
		this.backplaneBalanceType = data.backplaneBalanceType;
		this.backplaneCongestionAlmEnabled = data.backplaneCongestionAlmEnabled;
		this.backplaneThresholdCfg = data.backplaneThresholdCfg;
		this.l2DpiOffset = data.l2DpiOffset;
		this.l4DpiOffset = data.l4DpiOffset;
		this.sbpromode = data.sbpromode;
		this.sbpautomode = data.sbpautomode;
		this.extedendfabricmode = data.extedendfabricmode;
		this.sfmproexternalfabricmode = data.sfmproexternalfabricmode;
		this.setSfmProExternalFabricName( data.getSfmProExternalFabricName() );
		this.reservationEnabled = data.reservationEnabled;
		this.setNbrBlades(data.getNbrBlades());
		this.setNbrPorts(data.getNbrPorts());
		
	}

	/**
	 * Each string setter in this class empties the existing buffer and appends the new text, so
	 * the same buffer object is reused. A null argument is stored as the four characters null,
	 * since that is how StringBuffer.append treats a null String.
	 */
	public String getPortPrefix()	{ return (swiPortPrefix.toString());  }
	public void setPortPrefix(String prefix) { 
		swiPortPrefix.setLength(0);
		swiPortPrefix.append(prefix);
	}
	
	public String getConsolePswd()	{ return (consolePswd.toString());  }
	public void setConsolePswd(String pswd) { 
		consolePswd.setLength(0);
		consolePswd.append(pswd);
	}
	
	public String getTpartyPswd()	{ return (tpartyPswd.toString());  }
	public void setTpartyPswd(String pswd) { 
		tpartyPswd.setLength(0);
		tpartyPswd.append(pswd);
	}
	
	public String getTpartyUsername()	{ return (tpartyUsername.toString());  }
	public void setTpartyUsername(String name) { 
		tpartyUsername.setLength(0);
		tpartyUsername.append(name);
	}



	/* Transmit Suffix  */
	public String getTransmitSuffix()	{ return (swiTransmitSuffix.toString());  }
	public void setTransmitSuffix(String prefix) { 
		swiTransmitSuffix.setLength(0);
		swiTransmitSuffix.append(prefix);
	}

	/* Receive Suffix  */
	public String getReceiveSuffix()	{ return (swiReceiveSuffix.toString());  }
	public void setReceiveSuffix(String prefix) { 
		swiReceiveSuffix.setLength(0);
		swiReceiveSuffix.append(prefix);
	}
	
	public String getVpi1() {
		return Vpi1.toString();
	}

	/**
	 * Stores the value twice: in Vpi1 and, through board type 0, in inventory slot 192. So
	 * getInventoryID(0, any, any) returns the same text as getVpi1.
	 */
	public void setVpi1(String vp) {
		Vpi1.setLength(0);
		Vpi1.append(vp);
		this.setInventoryID(0, 0, 0, vp);
	}

	public String getVpi2() {
		return Vpi2.toString();
	}

	/**
	 * Mirrors setVpi1, but uses board type 1 and therefore inventory slot 193.
	 */
	public void setVpi2(String vp) {
		Vpi2.setLength(0);
		Vpi2.append(vp);
		this.setInventoryID(1, 0, 0, vp);
	}
	
	public String getMacAddress()	{ return (swiMac.toString());  }
	public void setMacAddress(String mac) { 
		swiMac.setLength(0);
		swiMac.append(mac);
	}
	
	
	/**
	 * Returns the object name, so anything that shows the switch through toString, such as a
	 * default list renderer, displays that name.
	 */
	@Override
	public String toString() 
	{
		return this.getObjectName();
	}
	

	public int getType()		{ return swiType; }
	public void setType(int type) {	swiType = type; }

	public int getModel()		{ return swiModel; }
	/* Cannot do a simple set of swiModel. We have to update Size and
	 * Connectivity as well.
	 */
	public void setModel(int m) 
	{
		// Each listed model replaces both size and connectivity; for example, OS_384 gives 4SLOT
		// with OS_384 connectivity, and the four grouped models all get 1SLOT with 39R1
		// connectivity. Any other model, such as 3912S or the two models counted by blades in
		// getNumberOfPimsPerChassis, leaves size and connectivity unchanged, and only swiModel is
		// updated.
		switch (m)
		{
		case SwitchConstants.I_SWITCH_MODEL_3901:
			swiSize = SwitchConstants.I_SWITCH_SIZE_1SLOT;
			swiConnType = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3901;
			break;
		case SwitchConstants.I_SWITCH_MODEL_3903:
			swiSize = SwitchConstants.I_SWITCH_SIZE_3SLOT;
			swiConnType = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3903;
			break;
		case SwitchConstants.I_SWITCH_MODEL_3912:
			swiSize = SwitchConstants.I_SWITCH_SIZE_12SLOT;
			swiConnType = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3912;
			break;
		case SwitchConstants.I_SWITCH_MODEL_3901R:
		case SwitchConstants.I_SWITCH_MODEL_HS_3200:
		case SwitchConstants.I_SWITCH_MODEL_3901_100B:
		case SwitchConstants.I_SWITCH_MODEL_HS_6400:
			swiSize = SwitchConstants.I_SWITCH_SIZE_1SLOT;
			swiConnType = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_39R1;
			break;
		case SwitchConstants.I_SWITCH_MODEL_3901_O:
			swiSize = SwitchConstants.I_SWITCH_SIZE_1SLOT;
			swiConnType = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3901_O;
			break;
		case SwitchConstants.I_SWITCH_MODEL_3903_O:
			swiSize = SwitchConstants.I_SWITCH_SIZE_3SLOT;
			swiConnType = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3903_O;
			break;
		case SwitchConstants.I_SWITCH_MODEL_OS_96:
			swiSize = SwitchConstants.I_SWITCH_SIZE_1SLOT;
			swiConnType = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_OS_96;
			break;
		case SwitchConstants.I_SWITCH_MODEL_OS_384:
			swiSize = SwitchConstants.I_SWITCH_SIZE_4SLOT;
			swiConnType = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_OS_384;
			break;
		}
		swiModel = m;
	}
	
	/**
	 * Returns true for every model except HS_3200 and HS_6400, including models this class does
	 * not otherwise recognise.
	 */
	public boolean doesItSupportFlashFpgaUpdate()
	{
		if( this.getModel() != SwitchConstants.I_SWITCH_MODEL_HS_3200 &&
				this.getModel() != SwitchConstants.I_SWITCH_MODEL_HS_6400)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public int getSize()		{ return swiSize; }
	public void setSize(int size) {	swiSize = size; }

	public int getConnectivityType()		{ return swiConnType; }
	public void setConnectivityType(int connType) {	swiConnType = connType; }
	
	public int getActiveLink()		{ return swiActiveLink; }
	public void setActiveLink(int activeLink) {	swiActiveLink = activeLink; }
	
	public int getPrimaryLink()			{ return swiPrimaryLink; }
	public void setPrimaryLink(int primaryLink) 	{ swiPrimaryLink = primaryLink; }
	
	public int getBackupLink()				{ return swiBackupLink; }
	public void setBackupLink(int backupLink) 	{ swiBackupLink = backupLink; }
	
	public int getPrimaryControllerAddress() { return swiPrimaryCtrlAddr; }
	public void setPrimaryControllerAddress(int primaryCtrlAddr) { swiPrimaryCtrlAddr = primaryCtrlAddr; }
	
	public int getBackupControllerAddress() { return swiBackupCtrlAddr; }
	public void setBackupControllerAddress(int backupCtrlAddr) { swiBackupCtrlAddr = backupCtrlAddr; }
	
	public int getSfpPref() { return sfpPref; }
	public void setSfpPref(int pref) { sfpPref = pref; }

	public int getLinkResetTime() { return swiLinkResetTime; }
	public void setLinkResetTime(int nbr) { swiLinkResetTime = nbr; }
	
	public int getLinkPropagation() { return swiLinkPropagation; }
	public void setLinkPropagation(int nbr) { swiLinkPropagation = nbr; }
	
	public void setAutoDiscrepancy(int onFlag) { swiAutoDiscrepancyOn = onFlag; }
	public int getAutoDiscrepancy() { return swiAutoDiscrepancyOn; }
	
	/**
	 * Tests bit 0x400 of the high status word. needsLicense tests bit 0x80 of the same high word,
	 * which is a different flag from bit 0x80 of the low word that isNotAvailable reads.
	 */
	public boolean getFailOver() { return (getStatusMask(false) & 0x400) == 0x400; }
	
	public boolean needsLicense() { return (getStatusMask(false) & 0x80) == 0x80; }
	
	public void setVerifyHW(int onFlag) { swiVerifyHW = onFlag; }
	public int getVerifyHW() { return swiVerifyHW;  }
	
	
	/**
	 * Treats any nonzero value as on, so 1 and 2 both count.
	 */
	public boolean isAutoDiscrepancyOn() { return swiAutoDiscrepancyOn != 0; }
	
	public void  setMaintInProgress (boolean flag)	{ maintInProgress = flag; }
	public boolean isMaintInProgress()  	 { return maintInProgress; }

	

	/**
	 * Addresses are held as plain long values; no conversion to or from dotted text happens in
	 * this class.
	 */
	public long getIpAddress()				{ return swiIpAddress; }
	public void setIpAddress(long IpAddress) 	{ swiIpAddress = IpAddress; }
	
	public long getIpAddress2()				{ return swiIpAddress2; }
	public void setIpAddress2(long IpAddress) 	{ swiIpAddress2 = IpAddress; }


	/*
	 * Return one of the two 32 bit groups of switch status flags.
	 */
	public int getStatusMask(boolean low)
	{
		if (low)
			return swiStatusMaskLow;
		else
			return swiStatusMaskHigh;
	}


	/*
	 * Set one of the two 32 bit groups of switch status flags in the data
	 * structure.
	 */
	public void setStatusMask(boolean low, int statusMask)
	{
		if (low)
			swiStatusMaskLow = statusMask;
		else
			swiStatusMaskHigh = statusMask;
	}



	/**
	 * Checks run in order and the first match wins, so model tests take priority over size. For
	 * example, a 3903_O, which setModel gives 3SLOT, yields 2 rather than 3, and an OS_384 yields
	 * 4. The first two models use the configured nbrBlades whatever their size. A size with no
	 * branch, such as 4SLOT on a model other than OS_384, yields 0.
	 */
	public int getNumberOfPimsPerChassis()
	{
		int nbr = 0;
		
		if (swiModel == SwitchConstants.I_SWITCH_MODEL_POLATIS || 
			swiModel == SwitchConstants.I_SWITCH_MODEL_MRV )
		{
			nbr = this.getNbrBlades();
		} 
		else if (swiModel == SwitchConstants.I_SWITCH_MODEL_3901_O || 
				swiModel == SwitchConstants.I_SWITCH_MODEL_OS_96 ||
				swiSize == SwitchConstants.I_SWITCH_SIZE_1SLOT)
		{
			nbr = 1;
		} 
		else if (swiModel == SwitchConstants.I_SWITCH_MODEL_3903_O)
		{
			nbr = 2;
		}
		else if (swiModel == SwitchConstants.I_SWITCH_MODEL_OS_384)
		{
			nbr = 4;
		}
		else if (swiSize == SwitchConstants.I_SWITCH_SIZE_3SLOT)
		{
			nbr = 3;  // a 2U box can only contain 3 pims
		} 
		else if (swiSize == SwitchConstants.I_SWITCH_SIZE_12SLOT)
		{
			nbr = 12;  // a 3U box can only contain 12 pims
		}

		return nbr;
	}


	/**
	 * Depends only on swiSize. The 12-slot size adds the backplane blades, so NumBackPlaneBlades
	 * of 2 gives 14. A size matching none of the four constants yields 0.
	 */
	public int getNumberOfSlots()
	{
		int nbr = 0;
		
		switch (swiSize)
		{
		case SwitchConstants.I_SWITCH_SIZE_1SLOT:nbr = 1; break;
		case SwitchConstants.I_SWITCH_SIZE_3SLOT:nbr = 3; break;
		case SwitchConstants.I_SWITCH_SIZE_12SLOT:nbr = 12 + NumBackPlaneBlades; break;
		case SwitchConstants.I_SWITCH_SIZE_4SLOT:nbr = 4; break;
		}
		
		return nbr;
	}

	

 
	
	/**
	 * Always returns 1 whatever the switch holds.
	 */
	public int getNumberOfChassis()
	{
		int nbr = 1;   // for now...
		
		
		
		return nbr;
	}


	/**
	 * Ignores mySize and always returns 1.
	 */
	public int getNumberOfChassisFromSize(int mySize)
	{
		return 1;
	}

	/* Map board type, chassis and slot onto a flat index into inventoryId. */
	public String getInventoryID(int boardType, int chassis, int slotNumber) 
	{
		// Board types 0 and 1 ignore chassis and slot. Types 3 and 4 use only the chassis, from
		// 194 and 202. Type 5 packs 16 slots per chassis from 0, so chassis 2 slot 3 maps to 16 +
		// 2 = 18. Type 6 packs 12 per chassis from 128 with slots numbered from 13, so chassis 2
		// slot 14 maps to 128 + 12 + 1 = 141. Any other board type, such as 2, keeps index 0, the
		// same slot as type 5, chassis 1, slot 1.
		int index = 0;
		switch(boardType)
		{
			case 0:
				index = 192;
				break;
			case 1:
				index = 193;
				break;
			case 3:
				index = 194 + (chassis-1);
				break;
			case 4:
				index = 202 + (chassis-1);
				break;
			case 5:
				index = 0 + (chassis-1) * 16 + (slotNumber-1);
				break;
			case 6:
			{
				int mcmindex = 12;
				index = 128 + 
						(chassis-1) * mcmindex +
						(slotNumber - (mcmindex + 1)); 
				break;
			}
		}
		
		String inv = null;
		// An index outside 0 to 211, for example type 5 with chassis 0, which gives a negative
		// index, throws inside the try, and the caller receives null instead of an exception.
		try {
			inv = inventoryId[index].toString();
		} catch(Exception e) 
		{
			inv = null;
		}

		return(inv);
	}


	/**
	 * Uses the same index mapping as getInventoryID, so the two switch blocks must change
	 * together. Unlike the getter it catches nothing, so an out-of-range index throws
	 * ArrayIndexOutOfBoundsException to the caller. setVpi1 and setVpi2 reach this with board
	 * types 0 and 1.
	 */
	public void setInventoryID(int boardType, int chassis, int slotNumber, String inventoryID) {

		int index = 0;
		switch(boardType)
		{
			case 0:
				index = 192;
				break;
			case 1:
				index = 193;
				break;
			case 3:
				index = 194 + (chassis-1);
				break;
			case 4:
				index = 202 + (chassis-1);
				break;
			case 5:
				index = 0 + (chassis-1) * 16 + (slotNumber-1);
				break;
			case 6:
			{
				int mcmindex = 12;
				index = 128 + 
								(chassis-1) * mcmindex +
								(slotNumber - (mcmindex + 1)); 
				break;
			}
		}
		
		inventoryId[index].setLength(0);
		inventoryId[index].append(inventoryID);
	}


	/**
	 * Returns false only for the five listed models. Any other value, including models that
	 * setModel does not recognise, counts as having a backplane.
	 */
	public boolean hasBackplane()
	{
		return( getModel()!= SwitchConstants.I_SWITCH_MODEL_3901  &&
				getModel()!= SwitchConstants.I_SWITCH_MODEL_3901R && 
				getModel()!= SwitchConstants.I_SWITCH_MODEL_HS_3200 && 
				getModel()!= SwitchConstants.I_SWITCH_MODEL_HS_6400 &&
				getModel()!= SwitchConstants.I_SWITCH_MODEL_3901_100B );
	}


	/**
	 * Tests bit 2 of the high status word. getIcon adds the error decoration from this test in
	 * every branch.
	 */
	public boolean isAlarmed()
	{
		return( ( swiStatusMaskHigh & 2 ) == 2 );
	}


	/**
	 * Returns true as soon as any live state reports a threshold alarm, and false for an empty
	 * list. The list must not be null, because a for-each over null throws NullPointerException.
	 */
	public boolean isBackplaneLiveThreshold() {

		for( BackplaneState bp : backplaneStates)
			if( bp.isLiveThresholdAlarmState() )
				return( true );
		
		return( false );
	}
	

	/**
	 * Same scan as isBackplaneLiveThreshold, but it checks the congestion alarm. getIcon ranks a
	 * true result with the red circle.
	 */
	public boolean isBackplaneLiveCongestion() {

		for( BackplaneState bp : backplaneStates)
			if( bp.isLiveCongestionAlarmState() )
				return( true );

		return( false );
	}


	/**
	 * Tests bit 0x40 of the low status word, which getIcon shows as the yellow circle.
	 */
	public boolean isUpdateInProgress() {
		
		return( ( swiStatusMaskLow & 0x40 ) ==
				 0x40 );
	}


	/*
	** Return true when there is a software version mismatch between the UI
	** and the switch.
	*/
	public boolean isVersionMismatch() { return( this.getVersion() != System_Data.getVersion() ); }

	/**
	 * Tests bit 0x80 of the low status word, which getIcon shows as the red circle.
	 */
	public boolean isNotAvailable() 
	{
		if( ( swiStatusMaskLow & 0x80 ) ==
			0x80)
			return true;
		else
			return false;
	}

	/**
	 * Includes 3912S, which setModel leaves unmapped. It excludes 3901_100B and both HS models.
	 */
	public boolean is3900() {
	
		return(	swiModel == SwitchConstants.I_SWITCH_MODEL_3901 ||
				swiModel == SwitchConstants.I_SWITCH_MODEL_3903 ||
				swiModel == SwitchConstants.I_SWITCH_MODEL_3912  ||
				swiModel == SwitchConstants.I_SWITCH_MODEL_3912S ||
				swiModel == SwitchConstants.I_SWITCH_MODEL_3901R ||
				swiModel == SwitchConstants.I_SWITCH_MODEL_3901_O ||
				swiModel == SwitchConstants.I_SWITCH_MODEL_3903_O ||
				swiModel == SwitchConstants.I_SWITCH_MODEL_OS_96 ||
				swiModel == SwitchConstants.I_SWITCH_MODEL_OS_384 );
	}

	public boolean isHS() {

		return( swiModel == SwitchConstants.I_SWITCH_MODEL_HS_3200	||
				swiModel == SwitchConstants.I_SWITCH_MODEL_HS_6400  );
	}

	/**
	 * Builds a newline-separated dump of the identity and link fields only. The IP address is
	 * printed as the raw long value, with no separator after its label.
	 */
	public String getMemberValuesString()
	{
		StringBuffer debug = new StringBuffer(1000);

		debug.append("Handle: "		+ this.getSwitchHandle() +'\n');
		debug.append("Name: "		+ this.getObjectName() +'\n');
		debug.append("Type: "		+ swiType +'\n');
		debug.append("Size: "		+ swiSize +'\n');
		debug.append("ConnType: "	+ swiConnType +'\n');
		debug.append("ActiveSwitchLink: " + swiActiveLink  +'\n');
		debug.append("PrimarySwitchLink:" + swiPrimaryLink +'\n');
		debug.append("PrimaryCtrlAddr: "  + swiPrimaryCtrlAddr +'\n');
		debug.append("BackupSwitchLink:"  + swiBackupLink +'\n');
		debug.append("BackupCtrlAddr: "   + swiBackupCtrlAddr +'\n');
		debug.append("IpAddress"   + swiIpAddress +'\n');

		return debug.toString();
	}
		

	/**
	 * Uses the same model-to-connectivity table as setModel, but returns the value instead of
	 * storing it. An unlisted model falls through to the 39R1 default.
	 */
	public int getConnectivityFromModel(int model)
	{
		int conn = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_39R1;
		switch (model)
		{
		case SwitchConstants.I_SWITCH_MODEL_3901:
			conn = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3901;
			break;
		case SwitchConstants.I_SWITCH_MODEL_3903:
			conn = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3903;
			break;
		case SwitchConstants.I_SWITCH_MODEL_3912:
			conn = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3912;
			break;
		case SwitchConstants.I_SWITCH_MODEL_3901R:
		case SwitchConstants.I_SWITCH_MODEL_HS_3200:
		case SwitchConstants.I_SWITCH_MODEL_3901_100B:
		case SwitchConstants.I_SWITCH_MODEL_HS_6400:
			conn = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_39R1;
			break;
		case SwitchConstants.I_SWITCH_MODEL_3901_O:
			conn = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3901_O;
			break;
		case SwitchConstants.I_SWITCH_MODEL_3903_O:
			conn = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_3903_O;
			break;
		case SwitchConstants.I_SWITCH_MODEL_OS_96:
			conn = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_OS_96;
			break;
		case SwitchConstants.I_SWITCH_MODEL_OS_384:
			conn = SwitchConstants.I_SWITCH_CONNECTIVITY_TYPE_OS_384;
			break;
		}
		return conn;
	}

	/**
	 * An unlisted model falls through to the 12SLOT default. So HS_3200, HS_6400 and 3901_100B get
	 * 12SLOT here, while setModel assigns them 1SLOT.
	 */
	public int getSizeFromModel(int mod)
	{
		int mySswiSize = SwitchConstants.I_SWITCH_SIZE_12SLOT;
		
		switch(mod)
		{
		case SwitchConstants.I_SWITCH_MODEL_3901:
		case SwitchConstants.I_SWITCH_MODEL_3901R:
			mySswiSize = SwitchConstants.I_SWITCH_SIZE_1SLOT;
			break;
		case SwitchConstants.I_SWITCH_MODEL_3903:
			mySswiSize = SwitchConstants.I_SWITCH_SIZE_3SLOT;
			break;
		case SwitchConstants.I_SWITCH_MODEL_3912:
			mySswiSize = SwitchConstants.I_SWITCH_SIZE_12SLOT;
			break;
		case SwitchConstants.I_SWITCH_MODEL_3901_O:
			mySswiSize = SwitchConstants.I_SWITCH_SIZE_1SLOT;
			break;
		case SwitchConstants.I_SWITCH_MODEL_3903_O:
			mySswiSize = SwitchConstants.I_SWITCH_SIZE_3SLOT;
			break;
		case SwitchConstants.I_SWITCH_MODEL_OS_96:
			mySswiSize = SwitchConstants.I_SWITCH_SIZE_1SLOT;
			break;
		case SwitchConstants.I_SWITCH_MODEL_OS_384:
			mySswiSize = SwitchConstants.I_SWITCH_SIZE_4SLOT;
			break;
		}
		
		return mySswiSize;
	}

	/**
	 * Layers decorations onto the base icon with mergeIcons in a fixed priority. The shutdown bit
	 * (4 in the high word) wins over maintenance, and either one suppresses the version and circle
	 * marks. Otherwise the version mark can combine with at most one circle: red if the switch is
	 * not available or has live congestion, else orange for a live threshold, else yellow for an
	 * update in progress. For example, a high word of 6 gives shutdown plus error.
	 */
	@Override
	public ImageIcon getIcon()
	{
		ImageIcon icon_base =  SwitchConstants.switch16;  // use this as a base

		int mask = getStatusMask(false);

		if( (mask & 4) == 4)
			icon_base = mergeIcons(icon_base, SwitchConstants.decor_shutdown);
		else if (this.isMaintInProgress())
			icon_base = mergeIcons(icon_base, SwitchConstants.decor_maint);
		else
		{
			if (this.isVersionMismatch())
				icon_base = mergeIcons( icon_base, SwitchConstants.decor_version);

			if (this.isNotAvailable() || this.isBackplaneLiveCongestion())
			    icon_base = mergeIcons(icon_base, SwitchConstants.decor_circle_small_red);

			else if (this.isBackplaneLiveThreshold())
			    icon_base = mergeIcons(icon_base, SwitchConstants.decor_circle_small_orange);

			else if (this.isUpdateInProgress())
			    icon_base = mergeIcons(icon_base, SwitchConstants.decor_circle_small_yellow);
		}

		if( this.isAlarmed() )
			icon_base = mergeIcons(icon_base, SwitchConstants.decor_error);

		return( icon_base );
	}

	public void setBalanceType(int type) { load_balance_type = type; }
	public int getBalanceType()			 { return load_balance_type; }  

	public void setBackPlaneMode(int mode)     { backplane_mode = mode; }
	public int getBackPlaneMode()			   { return backplane_mode; }
	/**
	 * Returns the same text whatever backplane_mode holds.
	 */
	public String getBackPlaneModeDescription()
	{
		return "Guaranteed";
	}
	
	public void setVNTagInspectionMode(int mode)  { this.VNTagInspectionMode = mode;   }  
	public int getVNTagInspectionMode()	{ return VNTagInspectionMode;  }


	public void setVersion(int ver) { version = ver; }
	public int getVersion() { return version; }
	/**
	 * Clears the low 8 bits, so 0x01020305 becomes 0x01020300. isVersionMismatch compares the full
	 * value, so a difference only in those bits still counts as a mismatch.
	 */
	public int getVersionLessBuild() { return( version & (~0xFF) ); }

	public void setPreviousVersion(int ver) { prevVersion = ver; }
	public int getPreviousVersion() { return prevVersion; }

	public void setNumBackPlaneBlades(int val) { NumBackPlaneBlades = val; }
	public int getNumBackPlaneBlades() { return NumBackPlaneBlades;}

	public void setConsoleEnabled(int enabled) {  consoleEnabled = enabled; }
	public int  getConsoleEnabled()  		   {  return consoleEnabled; }

	public int  getKeyframeGenerationRate() 				{  return keyframe_rate; }
	public void setKeyframeGenerationRate(int i) 			{  keyframe_rate = i; }

	public boolean  getTls() 				{  return tls; }
	public void setTls(boolean i) 			{  tls = i; }


	public int  getSshIdleTime()       { return sshIdleTime; }
	public void setSshIdleTime(int i)  { sshIdleTime = i; }

	public int  getLbgFailoverEnabled()    { return lbgFailoverEnabled; }
	public void setLbgFailoverEnabled(int i) { lbgFailoverEnabled = i; }
	public int  getLbgFailbackEnabled()    { return lbgFailbackEnabled; }
	public void setLbgFailbackEnabled(int i) { lbgFailbackEnabled = i; }
	
	public int  getLbgFailoverDelayMsecs()   { return lbgFailoverDelayMsecs; }
	public void setLbgFailoverDelayMsecs(int i) { lbgFailoverDelayMsecs = i; }
	public int  getLbgFailbackDelayMsecs()   { return lbgFailbackDelayMsecs; }
	public void setLbgFailbackDelayMsecs(int i) { lbgFailbackDelayMsecs = i; }

	public int getCiscoFabPthMode() { return ciscoFabPthMode; }
	public void setCiscoFabPthMode(int i) { ciscoFabPthMode = i; }
	
	public int getBackplaneBalanceType() { return this.backplaneBalanceType; }
    public void setBackplaneBalanceType(int i) { backplaneBalanceType = i; }

    public void setBackplaneCongestionAlmEnabled(boolean val) { backplaneCongestionAlmEnabled = val; };
    public boolean getBackplaneCongestionAlmEnabled() { return( backplaneCongestionAlmEnabled); };

    public void setBackplaneThresholdCfg(Threshold val) { backplaneThresholdCfg = val; };
    public Threshold getBackplaneThresholdCfg() { return( backplaneThresholdCfg); };

	/**
	 * Returns the live list itself, not a copy. Changes made by the caller affect this switch and,
	 * after update, the switch it was updated from.
	 */
	public ArrayList<BackplaneState> getBackplaneStates()
	{
		return backplaneStates;
	}

	/**
	 * Stores the reference as given. Passing null makes the backplane alarm checks and
	 * addBackplaneState throw NullPointerException.
	 */
	public void setBackplaneStates(ArrayList<BackplaneState> backplaneStates)
	{
		this.backplaneStates = backplaneStates;
	}

	/**
	 * Appends to whichever list is current, which update may have made shared with another Switch.
	 */
	public void addBackplaneState( BackplaneState backplaneState )
	{
		this.backplaneStates.add(backplaneState);
	}



	public int getL2DpiOffset() { return l2DpiOffset; }
	public void setL2DpiOffset(int i) { l2DpiOffset = i; }
	
	public int getL4DpiOffset() { return l4DpiOffset; }
	public void setL4DpiOffset(int i) { l4DpiOffset = i; }
	
	/**
	 * Covers four models. oneSlotOpticalSwitch and multiSlotOpticalSwitch below split them two and
	 * two.
	 */
	public boolean opticalSwitch()
	{
		if(swiModel == SwitchConstants.I_SWITCH_MODEL_3901_O ||
			swiModel == SwitchConstants.I_SWITCH_MODEL_3903_O ||
			swiModel == SwitchConstants.I_SWITCH_MODEL_OS_96 ||
			swiModel == SwitchConstants.I_SWITCH_MODEL_OS_384)
			return true;
		else
			return false;
	}
	
	/**
	 * Returns true only for the two model constants that getNumberOfPimsPerChassis counts by
	 * nbrBlades.
	 */
	public boolean nonNetscoutSwitch()
	{
		return swiModel == SwitchConstants.I_SWITCH_MODEL_MRV ||
			swiModel == SwitchConstants.I_SWITCH_MODEL_POLATIS;
	}
	
	public boolean mrvSwitch()
	{
		return swiModel == SwitchConstants.I_SWITCH_MODEL_MRV;
	}
	
	public boolean polatisSwitch()
	{
		return swiModel == SwitchConstants.I_SWITCH_MODEL_POLATIS;
	}

	/**
	 * Covers the three models that setModel maps to 39R1 connectivity, leaving out 3901R.
	 */
	public boolean odmSwitch()
	{
		if(swiModel == SwitchConstants.I_SWITCH_MODEL_HS_3200 ||
		  swiModel == SwitchConstants.I_SWITCH_MODEL_3901_100B ||
	      swiModel == SwitchConstants.I_SWITCH_MODEL_HS_6400)
			return true;
		else
			return false;
	}
	
	/**
	 * Returns true for 3901_O and OS_96, the two optical models that setModel gives 1SLOT.
	 */
	public boolean oneSlotOpticalSwitch()
	{
		if(opticalSwitch() &&
		   (swiModel == SwitchConstants.I_SWITCH_MODEL_3901_O ||
			swiModel == SwitchConstants.I_SWITCH_MODEL_OS_96))
			return true;
		else
			return false;
	}
	
	/**
	 * Returns true for 3903_O and OS_384, the optical models that setModel gives 3SLOT and 4SLOT.
	 */
	public boolean multiSlotOpticalSwitch()
	{
		if(opticalSwitch() &&
		   (swiModel == SwitchConstants.I_SWITCH_MODEL_3903_O ||
		    swiModel == SwitchConstants.I_SWITCH_MODEL_OS_384))
			return true;
		else
			return false;
	}
	

	
	
	public int getSbladeProMode() 			    { return sbpromode; }
	public void setSbladeProMode(int mode)		{ sbpromode = mode; }

	
	public int getSbladeProAutoMode() 		    { return sbpautomode; }
	public void setSbladeProAutoMode(int mode)	{ sbpautomode = mode; }

	public boolean isExtendedFabricMode()  		{ return(extedendfabricmode); }
	public void   setExtendedFabricMode(boolean val)  		{ extedendfabricmode = val; }
	

	public boolean isSfmProExternalFabricMode()  		{ return(sfmproexternalfabricmode); }
	public void   setSfmProExternalFabricMode(boolean val)  		{ sfmproexternalfabricmode = val; }

	public String getSfmProExternalFabricName()	{ return (sfmproexternalfabricname.toString());  }
	public void setSfmProExternalFabricName(String name) { 
		sfmproexternalfabricname.setLength(0);
		sfmproexternalfabricname.append(name);
	}


	public boolean isReservationEnabled ()  { return reservationEnabled; }
	public void setReservationEnabled (boolean reservationEnabled)
	{ this.reservationEnabled = reservationEnabled; }

	private boolean reservationEnabled = false;

	private boolean extedendfabricmode = false;
	
	private int  swiType = 0;
	private int  swiSize = 0;
	private int  swiConnType = 0;
	/**
	 * This starting value does not pass through setModel, so swiSize and swiConnType stay at 0
	 * until setModel or their setters run.
	 */
	private int  swiModel = 1;
	private int  swiActiveLink= 0;
	private int  swiPrimaryLink = 0;
	private int  swiPrimaryCtrlAddr = 0;
	private int  swiBackupLink = 0;
	private int  swiBackupCtrlAddr = 0;
	private long swiIpAddress = 0;
	private long swiIpAddress2 = 0;
	private int  swiStatusMaskHigh = 0;
	private int  swiStatusMaskLow = 0;
	private int  swiAutoDiscrepancyOn = 0;
	private int  swiLinkResetTime = 0;
	private int  swiLinkPropagation = 0;
	private int  swiVerifyHW = 0;
	private int  sfpPref = 0;
	private int  version = 0;
	private int  prevVersion = 0;

	/* Inventory IDs of the switch's boards, indexed as in getInventoryID/setInventoryID. */
	private StringBuffer[] inventoryId = new StringBuffer[ 212 ];
	/**
	 * The capacities given to these buffers are only starting sizes. StringBuffer grows past them,
	 * so they do not limit string length.
	 */
	private StringBuffer swiPortPrefix = new StringBuffer(36);
	private StringBuffer swiTransmitSuffix = new StringBuffer(4);
	private StringBuffer swiReceiveSuffix = new StringBuffer(4);
	private StringBuffer Vpi1 = new StringBuffer(132); 
	private StringBuffer Vpi2 = new StringBuffer(132); 
	private StringBuffer swiMac = new StringBuffer(13);
	private int load_balance_type = 0;
	private int backplane_mode = 0;
	private int distribution_type = 0;
	private int VNTagInspectionMode = 2;
	private int NumBackPlaneBlades = 0;
	private int consoleEnabled = 0;
	private StringBuffer consolePswd = new StringBuffer(65);
	private StringBuffer tpartyUsername = new StringBuffer(51);
	private StringBuffer tpartyPswd = new StringBuffer(97);
	private int keyframe_rate = 100;
	private boolean tls = false;
	private int lbgFailoverEnabled = 0;
	private int lbgFailbackEnabled = 0;
	/**
	 * Default delays of 5000 and 30000. The copy constructor and update overwrite both from the
	 * source switch.
	 */
	private int lbgFailoverDelayMsecs = 5000;
	private int lbgFailbackDelayMsecs = 30000;
	private int ciscoFabPthMode = 2;
	private int sshIdleTime = 0;
    private int backplaneBalanceType = 0;

	/* dpi tag offset */
	private int l2DpiOffset = 0;
	private int l4DpiOffset = 0;
	
    private boolean backplaneCongestionAlmEnabled = false;
    /**
     * The copy constructor and update assign this reference directly, so switches built or
     * refreshed from one another share a single Threshold object.
     */
    private Threshold backplaneThresholdCfg = new Threshold();
    
    /* The current/live state of individual backplane ports as opposed to the
     * configuration for all backplane ports.
     */
    private ArrayList<BackplaneState> backplaneStates = new ArrayList<BackplaneState>();

	/**
	 * When set, getIcon shows the maintenance decoration in place of the version and circle marks,
	 * unless the shutdown bit is also set.
	 */
	private boolean maintInProgress = false;
	private static final long serialVersionUID = 1L;

	private int sbpromode = 1;
	private int sbpautomode = 0;
	
	private boolean sfmproexternalfabricmode = false;
	private StringBuffer sfmproexternalfabricname = new StringBuffer(50);
	
	/**
	 * getNumberOfPimsPerChassis returns this count for the two blade-counted models; nbrPorts is
	 * only stored and copied here.
	 */
	private int nbrBlades = 0;
	private int nbrPorts = 0;
	public void setNbrBlades(int val) { nbrBlades = val; }
	public int getNbrBlades() { return nbrBlades; }
	public void setNbrPorts(int val) { nbrPorts = val; }
	public int getNbrPorts() { return nbrPorts; }
}
