/*
 * Mirrors a native switch configuration record as a JNIWrapper Structure and converts it to and
 * from the Switch domain object. Every constructor allocates all members at fixed sizes and
 * registers them with init in one fixed order, and that order sets the native memory layout, so a
 * member's place in that list matters more than its place among the field declarations. The Switch
 * constructor copies domain values into the members after the layout is set, and toObject reads
 * them back into a new Switch. The copy constructor and clone both build a fresh layout and then
 * copy member values from an existing instance.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

import project.api.data.Switch;

/**
 * Each public member is a JNIWrapper parameter that init registers as a slice of the structure;
 * reassigning a field after init would leave the registered list holding the old object, so values
 * are changed through setValue on the existing member.
 */
class I_SWITCH extends Structure {
    
    /**
     * Both value constructors allocate this with capacity 51, matching the char[51] noted beside
     * it; the same pairing of constructor capacity and noted array size holds for every other
     * string member that carries such a note.
     */
    public AnsiString Name;            // char       [51];    // Name of switch
    public Int32      Model;           // t_sw_model [1];     // Switch model type
    public Int32      Type;            // t_sw_type  [1];     // Switch type
    public Int32      Size;            // t_sw_size  [1];     // Switch size
    public Int32      ConnectivityType;            // int        [1];     // good/bad/new switch
    public Int32      ActiveSwitchLink;            // uint       [1];     // the active Link
    public Int32      PrimarySwitchLink;            // uint       [1];     // primary link
    public Int32      PrimaryCtrlAddr;            // uint       [1];     // intf Index for the controller
    public Int32      BackupSwitchLink;            // uint       [1];     // backup link
    public Int32      BackupCtrlAddr;            // uint       [1];     // intf Index for the controller
    public UInt32     IpAddress;            // INET_ADDR  [1];     // Address of TCP interface
    public UInt32     IpAddress2;            // INET_ADDR  [1];     // Address of post secure  TCP interface
    /**
     * The mask is held as separate High and Low members; the Switch constructor fills High from
     * getStatusMask(false) and Low from getStatusMask(true).
     */
    public I_INT64    SwiStatusMask;            // uint64     [1];     // Mask in which the bit on means off, off means on
    public Int32      AutoDiscrepancyOn;            // int        [1];     // Enabling resolves discrepancies
    public AnsiString PortPrefix;            // ANSI_CHAR  [36];    // Switch port prefix
    public AnsiString TransmitSuffix;            // ANSI_CHAR  [4];    // Protocol Analyzer Send Suffix
    public AnsiString ReceiveSuffix;            // ANSI_CHAR  [4];    // Protocol Analyzer Receive suffix
    public Int32      LinkResetTime;            // int        [1];     // Link reset time
    public Int32      VerifyHW;            // int        [1];     // Verify HW counters
    public Int32      SfpPref;            // int        [1];     // sfp preference
    public AnsiString switchMac;            // ANSI_CHAR  [13];    // Switch MAC address
    public AnsiString vpi1;            // ANSI_CHAR  [132];    // Switch vpi1 address
    public AnsiString vpi2;            // ANSI_CHAR  [132];    // Switch vpi2 address
    public Int32      SwiLinkPropagation;            // int        [1];     // Link Propagation Fault Response
    public Int32      LoadBalanceType;            // int        [1];     // Type of load balancing
    public Int32      BackPlaneMode;            // int        [1];     // Mode of PIUs
    public Int32      Version;            // unsigned   [1];     // Version of Packet
    public Int32      PreviousVersion;            // unsigned   [1];     // Version of Packet that the message was previously set as
    public Int32      VNTagInspectionMode;            // unsigned   [1];     // VNTag inspection mode
    public Int32      NumBackPlaneBlades;            // unsigned   [1];     // Current number of blades in chassis
    public Int32      ConsoleEnabled;            // unsigned   [1];
    public AnsiString ConsolePswd;            // ANSI_CHAR  [65];
    public Int32      Keyframe_Rate;            // unsigned   [1];     // Rate a keyframe should be generated
    public Int32      LbgFailoverEnabled;            // unsigned   [1];     // 1-enabled, 0-disabled
    public Int32      LbgFailbackEnabled;            // unsigned   [1];     // 1-enabled, 0-disabled
    public Int32      LbgFailoverDelayMsecs;            // unsigned   [1];
    public Int32      LbgFailbackDelayMsecs;            // unsigned   [1];
    public Int32      CiscoFabPthMode;            // unsigned   [1];
    /**
     * Set and read only as a boolean, through setBooleanValue and getBooleanValue, never as a
     * number.
     */
    public IntBool    tls;            // unsigned   [1];     // Used for secure switch
    public Int32      sshIdleTime;            // unsigned   [1];     // SSH idle time
    public Int32      BackplaneBalanceType; // unsigned   [1];     // NetWeight traffic balancing 
    /**
     * Its explicit default is true, unlike the Int32 and UInt32 members, which start at zero, so a
     * structure built with the no-argument constructor reports this alarm as enabled until a value
     * is set.
     */
    public IntBool    BackplaneCongestdropAlm;
    /**
     * Nested structure laid out inline; its fields are copied one by one in both directions rather
     * than as a whole.
     */
    public I_THRESHOLD   BackplaneThresholdCfg; // NetWeight Tx threshold configuration 
    public Int32      L2DpiOffset;
    public Int32      L4DpiOffset;
    public Int32      SbladeProMode;
    public Int32      SbladeProAutoMode;
    /**
     * Read and written independently of NumBackPlaneBlades; each has its own getter and setter
     * pair on Switch.
     */
    public Int32      NbrBlades;
    /**
     * Carries a boolean as 1 or 0; toObject treats only exactly 1 as true, and the same encoding
     * applies to SfmProExternalFabricMode and reservation.
     */
    public Int32      ExtendedFabricMode;
    public Int32      SfmProExternalFabricMode;
    public AnsiString SfmProExternalFabricName;
    public Int32      reservation;
    public Int32      NbrPorts;
    /**
     * These last three strings have no size note beside them, so the capacities given in the
     * constructors (51, 97 and 51 for SfmProExternalFabricName) are what define their width in the
     * layout.
     */
    public AnsiString TPartyUserName;
    public AnsiString TPartyPassword;
    
    /**
     * Constructor
     */
    public I_SWITCH() {
        // Every member must exist before init below, because init takes the member objects
        // themselves as the layout; each one starts at zero, false or an empty string of fixed
        // capacity.
        Name = new AnsiString(51);
        Model = new Int32(0);
        Type = new Int32(0);
        Size = new Int32(0);
        ConnectivityType = new Int32(0);
        ActiveSwitchLink = new Int32(0);
        PrimarySwitchLink = new Int32(0);
        PrimaryCtrlAddr = new Int32(0);
        BackupSwitchLink = new Int32(0);
        BackupCtrlAddr = new Int32(0);
        IpAddress = new UInt32(0);
        IpAddress2 = new UInt32(0);
        SwiStatusMask = new I_INT64();
        AutoDiscrepancyOn = new Int32(0);
        PortPrefix = new AnsiString(36);
        TransmitSuffix = new AnsiString(4);
        ReceiveSuffix = new AnsiString(4);
        LinkResetTime = new Int32(0);
        VerifyHW = new Int32(0);
        SfpPref = new Int32(0);
        switchMac = new AnsiString(13);
        vpi1 = new AnsiString(132);
        vpi2 = new AnsiString(132);
        SwiLinkPropagation = new Int32(0);
        LoadBalanceType = new Int32(0);
        BackPlaneMode = new Int32(0);
        Version = new Int32(0);
        PreviousVersion = new Int32(0);
        VNTagInspectionMode = new Int32(0);
        NumBackPlaneBlades = new Int32(0);
        ConsoleEnabled = new Int32(0);
        ConsolePswd = new AnsiString(65);
        Keyframe_Rate = new Int32(0);
        LbgFailoverEnabled = new Int32(0);
        LbgFailbackEnabled = new Int32(0);
        LbgFailoverDelayMsecs = new Int32(0);
        LbgFailbackDelayMsecs = new Int32(0);
        CiscoFabPthMode = new Int32(0);
        tls = new IntBool();
        sshIdleTime = new Int32(0);
        BackplaneBalanceType = new Int32(0);
        BackplaneCongestdropAlm = new IntBool(true);
        BackplaneThresholdCfg = new I_THRESHOLD();
        L2DpiOffset = new Int32(0);
        L4DpiOffset = new Int32(0);
        SbladeProMode = new Int32(0);
        SbladeProAutoMode = new Int32(0);
        NbrBlades = new Int32(0);
        ExtendedFabricMode = new Int32(0);
        SfmProExternalFabricMode = new Int32(0);
        SfmProExternalFabricName = new AnsiString(51);
        reservation = new Int32(0);
        NbrPorts = new Int32(0);
        TPartyUserName = new AnsiString(51);
        // Changing any capacity or width here shifts the offset of every member registered after
        // it in the init list.
        TPartyPassword = new AnsiString(97);
        
        // Registers the members as the structure's layout in exactly this order, with alignment 1
        // so they sit back to back without padding. Reordering, adding or dropping an entry moves
        // every later offset, and this list must stay identical to the one in the Switch
        // constructor.
        init(new Parameter[] {Name, Model, Type, Size,
                            ConnectivityType, ActiveSwitchLink,
                            PrimarySwitchLink, PrimaryCtrlAddr, BackupSwitchLink,
                            BackupCtrlAddr, IpAddress, IpAddress2, SwiStatusMask,
                            AutoDiscrepancyOn, PortPrefix, TransmitSuffix, ReceiveSuffix,
                            LinkResetTime, VerifyHW, SfpPref, switchMac, vpi1, vpi2,
                            SwiLinkPropagation, LoadBalanceType, BackPlaneMode,
                            Version, PreviousVersion, VNTagInspectionMode, NumBackPlaneBlades,
                            ConsoleEnabled, ConsolePswd,
                            Keyframe_Rate, 
                            LbgFailoverEnabled, LbgFailbackEnabled, LbgFailoverDelayMsecs, 
                            LbgFailbackDelayMsecs, CiscoFabPthMode,
                            tls, 
                            sshIdleTime,
                            BackplaneBalanceType, BackplaneCongestdropAlm, BackplaneThresholdCfg,
                            L2DpiOffset, L4DpiOffset,
                            SbladeProMode,
                            SbladeProAutoMode, 
                            NbrBlades,
                            ExtendedFabricMode,
                            SfmProExternalFabricMode,
                            SfmProExternalFabricName,
                            reservation,
                            NbrPorts,
                            TPartyUserName, TPartyPassword
        }, (short) 1);
    }
    
    /**
     * Builds the full default layout first so initFrom has matching members to copy val's values
     * into.
     */
    public I_SWITCH(I_SWITCH val) {
        this();
        initFrom(val);
    }

    /**
     * Constructor using the domain object
     * 
     * @param swi - domain object
     */
    public I_SWITCH(Switch swi) {
        
        // These allocations repeat the no-argument constructor's instead of calling this(), so a
        // member added, removed or resized here needs the same change there, or the two
        // constructors produce different layouts.
        Name = new AnsiString(51);
        Model = new Int32(0);
        Type = new Int32(0);
        Size = new Int32(0);
        ConnectivityType = new Int32(0);
        ActiveSwitchLink = new Int32(0);
        PrimarySwitchLink = new Int32(0);
        PrimaryCtrlAddr = new Int32(0);
        BackupSwitchLink = new Int32(0);
        BackupCtrlAddr = new Int32(0);
        IpAddress = new UInt32(0);
        IpAddress2 = new UInt32(0);
        SwiStatusMask = new I_INT64();
        AutoDiscrepancyOn = new Int32(0);
        PortPrefix = new AnsiString(36);
        TransmitSuffix = new AnsiString(4);
        ReceiveSuffix = new AnsiString(4);
        LinkResetTime = new Int32(0);
        VerifyHW = new Int32(0);
        SfpPref = new Int32(0);
        switchMac = new AnsiString(13);
        vpi1 = new AnsiString(132);
        vpi2 = new AnsiString(132);
        SwiLinkPropagation = new Int32(0);
        LoadBalanceType = new Int32(0);
        BackPlaneMode = new Int32(0);
        Version = new Int32(0);
        PreviousVersion = new Int32(0);
        VNTagInspectionMode = new Int32(0);
        NumBackPlaneBlades = new Int32(0);
        ConsoleEnabled = new Int32(0);
        ConsolePswd = new AnsiString(65);
        Keyframe_Rate = new Int32(0);
        LbgFailoverEnabled = new Int32(0);
        LbgFailbackEnabled = new Int32(0);
        LbgFailoverDelayMsecs = new Int32(0);
        LbgFailbackDelayMsecs = new Int32(0);
        CiscoFabPthMode = new Int32(0);
        tls = new IntBool();
        sshIdleTime = new Int32(0);
        BackplaneBalanceType = new Int32(0);
        BackplaneCongestdropAlm = new IntBool(true);
        BackplaneThresholdCfg = new I_THRESHOLD();
        L2DpiOffset = new Int32(0);
        L4DpiOffset = new Int32(0);
        SbladeProMode = new Int32(0);
        SbladeProAutoMode = new Int32(0);
        NbrBlades = new Int32(0);
        ExtendedFabricMode = new Int32(0);
        SfmProExternalFabricMode = new Int32(0);
        SfmProExternalFabricName = new AnsiString(51);
        reservation = new Int32(0);
        NbrPorts = new Int32(0);
        TPartyUserName = new AnsiString(51);
        TPartyPassword = new AnsiString(97);

        // Same member order as the no-argument constructor; values are assigned only after init,
        // so they land in members already registered in the layout.
        init(new Parameter[] {Name, Model, Type, Size, ConnectivityType, ActiveSwitchLink, PrimarySwitchLink,
                            PrimaryCtrlAddr, BackupSwitchLink, BackupCtrlAddr,
                            IpAddress, IpAddress2, SwiStatusMask,
                            AutoDiscrepancyOn, PortPrefix, TransmitSuffix, ReceiveSuffix,
                            LinkResetTime, VerifyHW, SfpPref, switchMac, vpi1, vpi2,
                            SwiLinkPropagation, LoadBalanceType, BackPlaneMode, Version, PreviousVersion, VNTagInspectionMode, NumBackPlaneBlades, ConsoleEnabled, ConsolePswd, Keyframe_Rate, 
                            LbgFailoverEnabled, LbgFailbackEnabled, LbgFailoverDelayMsecs, LbgFailbackDelayMsecs, CiscoFabPthMode,
                            tls,
                            sshIdleTime,
                            BackplaneBalanceType, BackplaneCongestdropAlm, BackplaneThresholdCfg,
                            L2DpiOffset, L4DpiOffset,
                            SbladeProMode,                        
                            SbladeProAutoMode, 
                            NbrBlades,
                            ExtendedFabricMode,
                            SfmProExternalFabricMode,
                            SfmProExternalFabricName,
                            reservation,
                            NbrPorts,
                            TPartyUserName, TPartyPassword
        }, (short) 1);
        
        // swi must be non-null; each member takes the value of one domain getter, with no range or
        // string-length checks in this code.
        Name.setValue(swi.getObjectName());
        Model.setValue(swi.getModel());
        Type.setValue(swi.getType());
        Size.setValue(swi.getSize());
        ConnectivityType.setValue(swi.getConnectivityType());
        ActiveSwitchLink.setValue(swi.getActiveLink());
        PrimarySwitchLink.setValue(swi.getPrimaryLink());
        PrimaryCtrlAddr.setValue(swi.getPrimaryControllerAddress());
        BackupSwitchLink.setValue(swi.getBackupLink());
        BackupCtrlAddr.setValue(swi.getBackupControllerAddress());
        IpAddress.setValue(swi.getIpAddress());
        IpAddress2.setValue(swi.getIpAddress2());
        
        // The status mask is split across two members. getStatusMask(false) supplies the High half
        // and getStatusMask(true) the Low half, and toObject uses the same flag-to-half pairing,
        // so a round trip returns each half to the flag it came from.
        SwiStatusMask.High.setValue(swi.getStatusMask(false));
        SwiStatusMask.Low.setValue(swi.getStatusMask(true));
        AutoDiscrepancyOn.setValue(swi.getAutoDiscrepancy());
        LinkResetTime.setValue(swi.getLinkResetTime());
        SwiLinkPropagation.setValue(swi.getLinkPropagation());
        VerifyHW.setValue(swi.getVerifyHW());
        SfpPref.setValue(swi.getSfpPref());
        PortPrefix.setValue(swi.getPortPrefix());
        TransmitSuffix.setValue(swi.getTransmitSuffix());
        ReceiveSuffix.setValue(swi.getReceiveSuffix());
        switchMac.setValue(swi.getMacAddress());
        vpi1.setValue(swi.getVpi1());
        vpi2.setValue(swi.getVpi2());
        LoadBalanceType.setValue(swi.getBalanceType());
        BackPlaneMode.setValue(swi.getBackPlaneMode());
        Version.setValue(swi.getVersion());
        PreviousVersion.setValue(swi.getPreviousVersion());
        VNTagInspectionMode.setValue(swi.getVNTagInspectionMode());
        NumBackPlaneBlades.setValue(swi.getNumBackPlaneBlades());
        ConsoleEnabled.setValue(swi.getConsoleEnabled());
        ConsolePswd.setValue(swi.getConsolePswd());
        Keyframe_Rate.setValue(swi.getKeyframeGenerationRate());
        // IntBool takes the domain boolean directly, whereas the Int32 flags further down are
        // converted with ?1:0.
        tls.setBooleanValue(swi.getTls());
        LbgFailoverEnabled.setValue(swi.getLbgFailoverEnabled());
        LbgFailbackEnabled.setValue(swi.getLbgFailbackEnabled());
        LbgFailoverDelayMsecs.setValue(swi.getLbgFailoverDelayMsecs());
        LbgFailbackDelayMsecs.setValue(swi.getLbgFailbackDelayMsecs());
        CiscoFabPthMode.setValue(swi.getCiscoFabPthMode());
        sshIdleTime.setValue(swi.getSshIdleTime());
        BackplaneBalanceType.setValue(swi.getBackplaneBalanceType());
        BackplaneCongestdropAlm.setBooleanValue(swi.getBackplaneCongestionAlmEnabled());
        L2DpiOffset.setValue(swi.getL2DpiOffset());
        L4DpiOffset.setValue(swi.getL4DpiOffset());
        // getBackplaneThresholdCfg is called again for each field, so it must return a non-null
        // object here or the constructor throws a NullPointerException.
        BackplaneThresholdCfg.Id.setValue(swi.getBackplaneThresholdCfg().getThresholdId());
        BackplaneThresholdCfg.Source_Type.setValue(swi.getBackplaneThresholdCfg().getSourceType());
        BackplaneThresholdCfg.High_Alarm.setValue(swi.getBackplaneThresholdCfg().getHighAlarm());
        BackplaneThresholdCfg.High_Alarm_Reset.setValue(swi.getBackplaneThresholdCfg().getHighAlarmReset());
        BackplaneThresholdCfg.High_Alarm_Interval.setValue(swi.getBackplaneThresholdCfg().getHighAlarmInterval());
        BackplaneThresholdCfg.High_Alarm_Reset_Interval.setValue(swi.getBackplaneThresholdCfg().getHighAlarmResetInterval());
        // Copies the armed state as a boolean; toObject reads it back by comparing the raw value
        // to 1.
        if (swi.getBackplaneThresholdCfg().isHighArmed()) {
            BackplaneThresholdCfg.High_Armed.setBooleanValue(true);
        } else {
            BackplaneThresholdCfg.High_Armed.setBooleanValue(false);
        }
        SbladeProMode.setValue(swi.getSbladeProMode());
        SbladeProAutoMode.setValue(swi.getSbladeProAutoMode());
        // Booleans for these three Int32 members are stored as 1 for true and 0 for false; for
        // example, isReservationEnabled() returning true puts 1 in reservation.
        ExtendedFabricMode.setValue(swi.isExtendedFabricMode()?1:0);
        SfmProExternalFabricMode.setValue(swi.isSfmProExternalFabricMode()?1:0);
        SfmProExternalFabricName.setValue(swi.getSfmProExternalFabricName());
        reservation.setValue(swi.isReservationEnabled()?1:0);
        NbrBlades.setValue(swi.getNbrBlades());
        NbrPorts.setValue(swi.getNbrPorts());
        TPartyUserName.setValue(swi.getTpartyUsername());
        TPartyPassword.setValue(swi.getTpartyPswd());
    }

    //Override clone to perform deep cloning
    @Override
    public Object clone() {
        // Builds a structure with its own newly allocated members and copies this one's values
        // into them, so later changes to the clone's members do not reach this instance.
        I_SWITCH theClone =  new I_SWITCH();
        theClone.initFrom(this);
        return theClone;
    }
    
    /**
     * Reverse of the Switch constructor: creates a new Switch and fills it from the current member
     * values, casting numeric readings to int where the domain setters need it.
     */
    public Switch toObject() {
        Switch s = new Switch();
        
        s.setObjectName(Name.getValue());
        s.setModel((int)Model.getValue());
        s.setType((int)Type.getValue());
        s.setSize((int)Size.getValue());
        s.setConnectivityType((int)ConnectivityType.getValue());
        s.setActiveLink((int)ActiveSwitchLink.getValue());
        s.setPrimaryLink((int)PrimarySwitchLink.getValue());
        s.setPrimaryControllerAddress((int)PrimaryCtrlAddr.getValue());
        s.setBackupLink((int)BackupSwitchLink.getValue());
        s.setBackupControllerAddress((int)BackupCtrlAddr.getValue());
        // The two addresses go to the setters without a cast, unlike the other numeric members.
        s.setIpAddress(IpAddress.getValue());
        s.setIpAddress2(IpAddress2.getValue());
        // If a half's reading exceeds 2147483647, the (int) cast wraps it; for example, 4294967295
        // becomes -1.
        s.setStatusMask(false, (int)SwiStatusMask.High.getValue());
        s.setStatusMask(true, (int)SwiStatusMask.Low.getValue());
        s.setAutoDiscrepancy((int)AutoDiscrepancyOn.getValue());
        s.setLinkResetTime((int)LinkResetTime.getValue());
        s.setLinkPropagation((int)SwiLinkPropagation.getValue());
        s.setVerifyHW((int)VerifyHW.getValue());
        s.setPortPrefix(PortPrefix.getValue());
        s.setTransmitSuffix(TransmitSuffix.getValue());
        s.setReceiveSuffix(ReceiveSuffix.getValue());
        s.setSfpPref((int)SfpPref.getValue());
        s.setMacAddress(switchMac.getValue());
        s.setVpi1(vpi1.getValue());
        s.setVpi2(vpi2.getValue());
        s.setBalanceType((int)LoadBalanceType.getValue());
        s.setBackPlaneMode((int)BackPlaneMode.getValue());
        s.setVersion((int)Version.getValue());
        s.setPreviousVersion((int)PreviousVersion.getValue());
        s.setVNTagInspectionMode((int)VNTagInspectionMode.getValue());
        s.setNumBackPlaneBlades((int)NumBackPlaneBlades.getValue());
        s.setConsoleEnabled((int)ConsoleEnabled.getValue());
        s.setConsolePswd(ConsolePswd.getValue());
        s.setKeyframeGenerationRate((int)Keyframe_Rate.getValue());
        // Reads the IntBool as a boolean, the counterpart of setBooleanValue in the Switch
        // constructor.
        s.setTls(tls.getBooleanValue());
        s.setLbgFailoverEnabled((int)LbgFailoverEnabled.getValue());
        s.setLbgFailbackEnabled((int)LbgFailbackEnabled.getValue());
        s.setLbgFailoverDelayMsecs((int)LbgFailoverDelayMsecs.getValue());
        s.setLbgFailbackDelayMsecs((int)LbgFailbackDelayMsecs.getValue());
        s.setCiscoFabPthMode((int)CiscoFabPthMode.getValue());
        s.setSshIdleTime((int)sshIdleTime.getValue());
        s.setBackplaneBalanceType((int)BackplaneBalanceType.getValue());
        s.setBackplaneCongestionAlmEnabled(BackplaneCongestdropAlm.getBooleanValue());

        // Writes into the threshold object that new Switch() already holds, so that getter must
        // return non-null; the threshold type is read from the Type member of the nested
        // structure.
        s.getBackplaneThresholdCfg().setThresholdId((int)BackplaneThresholdCfg.Id.getValue());
        s.getBackplaneThresholdCfg().setThresholdType((int)BackplaneThresholdCfg.Type.getValue());
        s.getBackplaneThresholdCfg().setHighAlarm((int)BackplaneThresholdCfg.High_Alarm.getValue());
        s.getBackplaneThresholdCfg().setHighAlarmReset((int)BackplaneThresholdCfg.High_Alarm_Reset.getValue());
        s.getBackplaneThresholdCfg().setHighAlarmInterval((int)BackplaneThresholdCfg.High_Alarm_Interval.getValue());
        s.getBackplaneThresholdCfg().setHighAlarmResetInterval((int)BackplaneThresholdCfg.High_Alarm_Reset_Interval.getValue());
        // Only a raw value of exactly 1 counts as armed; 0 and any other value, such as 2, give
        // false.
        if (BackplaneThresholdCfg.High_Armed.getValue() == 1) {
            s.getBackplaneThresholdCfg().setHighArmed(true);
        } else {
            s.getBackplaneThresholdCfg().setHighArmed(false);
        }
        s.setL2DpiOffset((int)L2DpiOffset.getValue());
        s.setL4DpiOffset((int)L4DpiOffset.getValue());
        s.setSbladeProMode((int)SbladeProMode.getValue());
        s.setSbladeProAutoMode((int)SbladeProAutoMode.getValue());
        // True only when the stored value is exactly 1, so a native value of 2 arrives as false;
        // SfmProExternalFabricMode and reservation below follow the same rule.
        s.setExtendedFabricMode((ExtendedFabricMode.getValue() == 1)?true:false);
        s.setSfmProExternalFabricMode((SfmProExternalFabricMode.getValue() == 1)?true:false);
        s.setSfmProExternalFabricName(SfmProExternalFabricName.getValue());
        s.setReservationEnabled((reservation.getValue() == 1)?true:false);
        s.setNbrBlades((int)NbrBlades.getValue());
        s.setNbrPorts((int)NbrPorts.getValue());
        s.setTpartyUsername(TPartyUserName.getValue());
        s.setTpartyPswd(TPartyPassword.getValue());
        
        return s;
    }

}
