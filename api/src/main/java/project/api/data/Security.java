/*
 * Holds one int permission mask per resource category and answers whether a requested bit pattern
 * is granted in a given category. Most categories offer the same four operations: read the mask,
 * replace it, OR bits into it, and test whether any requested bit is present. The copy constructor
 * and update both read every mask through the source's getters, so they must cover the same
 * categories as the field list to keep copies complete. Instances share no state, since each mask
 * is a plain int held by value.
 */
package project.api.data;

/**
 * One permission bitmask per resource category, each starting at 0 so that every check returns
 * false. Objects marked 24 are of this type.
 */
public class Security extends BaseObject {
    /**
     * Gives an object whose masks are all 0; bits must be granted through the setters before any
     * check can pass.
     */
    public Security() {
        super();
        // This runs after super() returns, so any type the base constructor might set is replaced
        // here.
        setObjectType(OBJ_TYPE_SECURITY);
    }

    /**
     * Copies each category mask by value. The object type is set after the super call so that it
     * is 24 in the end.
     */
    public Security(Security s) {
        // Field initializers run right after this call and zero every mask, and the assignments
        // below then overwrite each one. A null source throws NullPointerException at the first
        // getter, before any mask is copied.
        super();
        // Each assignment copies an int, so later changes to either object's masks never reach the
        // other.
        this.swi     = s.getSwitchSecurity();
        this.pim     = s.getPimSecurity();
        this.port    = s.getPortSecurity();
        this.group   = s.getGroupSecurity();
        this.supergroup = s.getSuperGroupSecurity();
        this.connection = s.getConnectionSecurity();
        this.connectionset = s.getConnectionSetSecurity();
        this.equipment = s.getEquipmentSecurity();
        this.circuit = s.getCircuitSecurity();
        this.alarm = s.getAlarmSecurity();
        this.netvsn = s.getNetVSNSecurity();
        this.diag = s.getDiagSecurity();
        this.database = s.getDatabaseSecurity();
        this.rule = s.getRuleSecurity();
        this.filter = s.getFilterSecurity();
        this.packetdef = s.getPacketDefSecurity();
        this.stream = s.getStreamSecurity();
        this.streamgen = s.getStreamGeneratorSecurity();
        this.probe = s.getProbeSecurity();
        this.reservation = s.getReservationSecurity();
        this.device = s.getDeviceSecurity();
        this.deviceport = s.getDevicePortSecurity();
        this.rs = s.getRemoteServerSecurity();
        this.rep = s.getRemoteExecProfileSecurity();
        this.rre = s.getReservationRemoteExecSecurity();
        this.faa = s.getFaaSecurity();
        this.impairment = s.getImpairmentSecurity();
        this.impairmentgroup = s.getImpairmentGroupSecurity();
        setObjectType(OBJ_TYPE_SECURITY);
    }

    /**
     * Overwrites each category mask from the source but leaves the object type as it is.
     */
    public void update(Security s) {
        // A null argument throws NullPointerException at this first getter, so no mask is changed.
        // Passing this same object leaves every mask as it was.
        this.swi     = s.getSwitchSecurity();
        this.pim     = s.getPimSecurity();
        this.port    = s.getPortSecurity();
        this.group   = s.getGroupSecurity();
        this.supergroup = s.getSuperGroupSecurity();
        this.connection = s.getConnectionSecurity();
        this.connectionset = s.getConnectionSetSecurity();
        this.equipment = s.getEquipmentSecurity();
        this.circuit = s.getCircuitSecurity();
        this.alarm = s.getAlarmSecurity();
        this.netvsn = s.getNetVSNSecurity();
        this.diag = s.getDiagSecurity();
        this.database = s.getDatabaseSecurity();
        this.rule = s.getRuleSecurity();
        this.filter = s.getFilterSecurity();
        this.packetdef = s.getPacketDefSecurity();
        this.stream = s.getStreamSecurity();
        this.streamgen = s.getStreamGeneratorSecurity();
        this.probe = s.getProbeSecurity();
        this.reservation = s.getReservationSecurity();
        this.device = s.getDeviceSecurity();
        this.deviceport = s.getDevicePortSecurity();
        this.rs = s.getRemoteServerSecurity();
        this.rep = s.getRemoteExecProfileSecurity();
        this.rre = s.getReservationRemoteExecSecurity();
        this.faa = s.getFaaSecurity();
        this.impairment = s.getImpairmentSecurity();
        // This is the last of the 28 categories. A mask added to the fields must also be copied
        // here and in the copy constructor, or updates will keep its old value.
        this.impairmentgroup = s.getImpairmentGroupSecurity();
    }

    /**
     * Returns the raw mask, so a caller can test several bits together or compare the whole value.
     */
    public int getSwitchSecurity() { return swi; }
    /**
     * This replaces every bit, so passing 0 revokes all switch permissions at once, including bits
     * added with setSwitchSecurityBit.
     */
    public void setSwitchSecurity(int security) { swi = security; }
    /**
     * True if any bit of the argument is set in the mask, not only when all are. For example, with
     * a mask of 0x5, a check of 0x6 gives true and a check of 0x8 gives false. A check of 0 always
     * gives false.
     */
    public boolean checkSwitchSecurityBit(int security) { return (swi & security) == 0 ? false : true; }
    /**
     * Adds bits with OR and never clears any. Use setSwitchSecurity to remove bits, since it
     * replaces the whole mask.
     */
    public void setSwitchSecurityBit(int security) { swi |= security; }

    public int getPimSecurity() { return pim; }
    /**
     * Replaces the whole mask, so bits added earlier through the Bit setter are lost.
     */
    public void setPimSecurity(int security) { pim = security; }
    /**
     * For example, with pim at 0x3 a check of 0x2 is true; after setPimSecurity(0x4) the same
     * check is false.
     */
    public boolean checkPimSecurityBit(int security) { return (pim & security) == 0 ? false : true; }
    /**
     * For example, pim at 0x1 followed by setPimSecurityBit(0x2) gives 0x3. Calling it again with
     * 0x2 still leaves 0x3, so repeated grants change nothing.
     */
    public void setPimSecurityBit(int security) { pim |= security; }

    public int getPortSecurity() { return port; }
    public void setPortSecurity(int security) { port = security; }
    /**
     * A check argument of -1 has every bit set, so it passes whenever the port mask is nonzero.
     */
    public boolean checkPortSecurityBit(int security) { return (port & security) == 0 ? false : true; }
    public void setPortSecurityBit(int security) { port |= security; }

    public int getGroupSecurity() { return group; }
    public void setGroupSecurity(int security) { group = security; }
    /**
     * The checks from this category through stream generator use a ternary, and those further down
     * use != 0. Both return true exactly when the AND is nonzero, so all of them give the same
     * results.
     */
    public boolean checkGroupSecurityBit(int security) { return (group & security) == 0 ? false : true; }
    public void setGroupSecurityBit(int security) { group |= security; }

    /**
     * This mask is kept apart from the group mask; granting a bit in one category never sets it in
     * another.
     */
    public int getSuperGroupSecurity() { return supergroup; }
    public void setSuperGroupSecurity(int security) { supergroup = security; }
    public boolean checkSuperGroupSecurityBit(int security) { return (supergroup & security) == 0 ? false : true; }
    public void setSuperGroupSecurityBit(int security) { supergroup |= security; }

    public int getConnectionSecurity() { return connection; }
    public void setConnectionSecurity(int security) { connection = security; }
    public boolean checkConnectionSecurityBit(int security) { return (connection & security) == 0 ? false : true; }
    public void setConnectionSecurityBit(int security) { connection |= security; }

    /**
     * Connection set has its own mask, so it does not follow the connection mask above.
     */
    public int getConnectionSetSecurity() { return connectionset; }
    public void setConnectionSetSecurity(int security) { connectionset = security; }
    public boolean checkConnectionSetSecurityBit(int security) { return (connectionset & security) == 0 ? false : true; }
    public void setConnectionSetSecurityBit(int security) { connectionset |= security; }

    public int getEquipmentSecurity() { return equipment; }
    public void setEquipmentSecurity(int security) { equipment = security; }
    public boolean checkEquipmentSecurityBit(int security) { return (equipment & security) == 0 ? false : true; }
    public void setEquipmentSecurityBit(int security) { equipment |= security; }

    public int getCircuitSecurity() { return circuit; }
    public void setCircuitSecurity(int security) { circuit = security; }
    public boolean checkCircuitSecurityBit(int security) { return (circuit & security) == 0 ? false : true; }
    public void setCircuitSecurityBit(int security) { circuit |= security; }

    public int getAlarmSecurity() { return alarm; }
    public void setAlarmSecurity(int security) { alarm = security; }
    public boolean checkAlarmSecurityBit(int security) { return (alarm & security) == 0 ? false : true; }
    public void setAlarmSecurityBit(int security) { alarm |= security; }

    public int getNetVSNSecurity() { return netvsn; }
    public void setNetVSNSecurity(int security) { netvsn = security; }
    public boolean checkNetVSNSecurityBit(int security) { return (netvsn & security) == 0 ? false : true; }
    public void setNetVSNSecurityBit(int security) { netvsn |= security; }

    /**
     * Like every other setter here, this stores any int as given. No range check is done, so bits
     * that no caller defines can still be stored and tested.
     */
    public int getDiagSecurity() { return diag; }
    public void setDiagSecurity(int security) { diag = security; }
    public boolean checkDiagSecurityBit(int security) { return (diag & security) == 0 ? false : true; }
    public void setDiagSecurityBit(int security) { diag |= security; }

    public int getDatabaseSecurity() { return database; }
    public void setDatabaseSecurity(int security) { database = security; }
    public boolean checkDatabaseSecurityBit(int security) { return (database & security) == 0 ? false : true; }
    public void setDatabaseSecurityBit(int security) { database |= security; }

    /**
     * The filter and rule masks are read and copied by their getters, so the order of their fields
     * does not affect copying.
     */
    public int getFilterSecurity() { return filter; }
    public void setFilterSecurity(int security) { filter = security; }
    public boolean checkFilterSecurityBit(int security) { return (filter & security) == 0 ? false : true; }
    public void setFilterSecurityBit(int security) { filter |= security; }

    public int getRuleSecurity() { return rule; }
    public void setRuleSecurity(int security) { rule = security; }
    public boolean checkRuleSecurityBit(int security) { return (rule & security) == 0 ? false : true; }
    public void setRuleSecurityBit(int security) { rule |= security; }

    /**
     * The impairment mask is separate, so bits granted here do not show up in the impairment group
     * mask below.
     */
    public int getImpairmentSecurity() { return impairment; }
    public void setImpairmentSecurity(int security) { impairment = security; }
    public boolean checkImpairmentSecurityBit(int security) { return (impairment & security) == 0 ? false : true; }
    public void setImpairmentSecurityBit(int security) { impairment |= security; }

    /**
     * This category offers only whole-mask access. A caller testing a bit must mask the result
     * itself, for example (getImpairmentGroupSecurity() & 0x4) != 0. Adding a bit means reading
     * the mask, ORing the bit in and writing the result back.
     */
    public int getImpairmentGroupSecurity() { return impairmentgroup; }
    public void setImpairmentGroupSecurity(int security) { impairmentgroup = security; }

    public int getPacketDefSecurity() { return packetdef; }
    public void setPacketDefSecurity(int security) { packetdef = security; }
    public boolean checkPacketDefSecurityBit(int security) { return (packetdef & security) == 0 ? false : true; }
    public void setPacketDefSecurityBit(int security) { packetdef |= security; }

    public int getStreamSecurity() { return stream; }
    public void setStreamSecurity(int security) { stream = security; }
    public boolean checkStreamSecurityBit(int security) { return (stream & security) == 0 ? false : true; }
    public void setStreamSecurityBit(int security) { stream |= security; }

    /**
     * Probe and stream generator keep separate masks, so each needs its own grants.
     */
    public int getProbeSecurity() { return probe; }
    public void setProbeSecurity(int security) { probe = security; }
    public boolean checkProbeSecurityBit(int security) { return (probe & security) == 0 ? false : true; }
    public void setProbeSecurityBit(int security) { probe |= security; }

    public int getStreamGeneratorSecurity() { return streamgen; }
    public void setStreamGeneratorSecurity(int security) { streamgen = security; }
    public boolean checkStreamGeneratorSecurityBit(int security) { return (streamgen & security) == 0 ? false : true; }
    public void setStreamGeneratorSecurityBit(int security) { streamgen |= security; }

    /**
     * Same any-bit rule as the other check methods; here it is written with != 0.
     */
    public boolean checkReservationSecurityBit(int security) { return (reservation & security) != 0; }
    public int getReservationSecurity() { return reservation; }
    /**
     * Adds bits only; setReservationSecurity is the only way to clear them.
     */
    public void setReservationSecurityBit(int security) { reservation|= security;  }
    /**
     * Passing 0 drops every reservation bit, including any added through
     * setReservationSecurityBit.
     */
    public void setReservationSecurity(int security) { reservation = security;  }
    
    /**
     * From here on each category lists check, add bits, replace and read in that order, unlike the
     * read-first order above. The behaviour is the same.
     */
    public boolean checkDeviceSecurityBit(int security) { return (device & security) != 0; }
    public void setDeviceSecurityBit(int security) { device|= security;  }
    public void setDeviceSecurity(int security) { device = security;  }
    public int getDeviceSecurity() { return device; }
    
    public boolean checkDevicePortSecurityBit(int security) { return (deviceport & security) != 0; }
    public void setDevicePortSecurityBit(int security) { deviceport|= security;  }
    public void setDevicePortSecurity(int security) { deviceport = security;  }
    public int getDevicePortSecurity() { return deviceport; }

    /**
     * The remote server, remote exec profile and reservation remote exec masks are independent of
     * one another and of the reservation mask.
     */
    public boolean checkRemoteServerSecurityBit(int security) { return (rs & security) != 0; }
    public void setRemoteServerSecurityBit(int security) { rs |= security;  }
    public void setRemoteServerSecurity(int security) { rs = security;  }
    public int getRemoteServerSecurity() { return rs; }
    
    public boolean checkRemoteExecProfileSecurityBit(int security) { return (rep & security) != 0; }
    public void setRemoteExecProfileSecurityBit(int security) { rep |= security;  }
    public void setRemoteExecProfileSecurity(int security) { rep = security;  }
    public int getRemoteExecProfileSecurity() { return rep; }
    
    public boolean checkReservationRemoteExecSecurityBit(int security) { return (rre & security) != 0; }
    public void setReservationRemoteExecSecurityBit(int security) { rre |= security;  }
    public void setReservationRemoteExecSecurity(int security) { rre = security;  }
    public int getReservationRemoteExecSecurity() { return rre; }

    /**
     * A check of 0 gives false even when every faa bit is set, because the AND is then 0.
     */
    public boolean checkFaaSecurityBit(int security) { return (faa & security) != 0; }
    public void setFaaSecurityBit(int security) { faa |= security;  }
    public void setFaaSecurity(int security) { faa = security;  }
    public int getFaaSecurity() { return faa; }

 // Privileges
    private int swi         = 0x0000;
    /**
     * All masks start at 0x0000. The copy constructor and update then overwrite each one from the
     * source.
     */
    private int pim         = 0x0000;
    private int port        = 0x0000;
    private int group       = 0x0000;
    private int supergroup  = 0x0000;
    private int connection  = 0x0000;
    private int connectionset  = 0x0000;
    private int equipment   = 0x0000;
    private int circuit     = 0x0000;
    private int alarm       = 0x0000;
    private int netvsn      = 0x0000;
    private int diag        = 0x0000;
    private int database    = 0x0000;
    private int filter      = 0x0000;
    private int rule        = 0x0000;
    private int impairment      = 0x0000;
    /**
     * This field is copied by both copy paths even though it has no check or bit setter.
     */
    private int impairmentgroup = 0x0000;
    private int packetdef   = 0x0000;
    private int stream      = 0x0000;
    private int streamgen   = 0x0000;
    private int probe       = 0x0000;
    /**
     * The reservation mask is read and written by the methods using the != 0 check form; it starts
     * at 0 like the rest.
     */
    private int reservation = 0x0000;
    private int device = 0x0000;
    private int deviceport = 0x0000;
    private int rs = 0x0000;
    private int rep = 0x0000;
    private int rre = 0x0000;
    /**
     * This field is declared last, but both copy paths copy it together with the others, so its
     * position does not matter.
     */
    private int faa = 0x0000;
    
    /**
     * Changing this stops older serialized forms of this class from being read back.
     */
    private static final long serialVersionUID = 1L;
}
