/*
 * Holds a native record of 28 signed 32-bit security values, one for each kind of managed object
 * such as switch, PIM, port, connection or stream, and converts it to and from a Security value.
 * The Security constructor lays out the members and then copies every getter into them. toObject
 * copies each member back out through the matching setter. The no-argument and copy constructors
 * give a laid-out buffer for the native side to fill or for clone to duplicate.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.Security;

class I_SECURITY extends Structure
{
  
  /**
   * Members are listed in native layout order, and the same order must appear in both init calls
   * below. A field declared here but left out of those arrays is not part of the native structure.
   */
  public Int32 Switch = new Int32(0);
  public Int32 Pim = new Int32(0);
  public Int32 Port = new Int32(0);
  public Int32 Group = new Int32(0);
  public Int32 SuperGroup = new Int32(0);
  public Int32 Connection = new Int32(0);
  public Int32 ConnectionSet = new Int32(0);
  public Int32 Equipment = new Int32(0);
  public Int32 Circuit = new Int32(0);
  public Int32 Alarm = new Int32(0);
  public Int32 NetVSN = new Int32(0);
  public Int32 Diag = new Int32(0);
  public Int32 Database = new Int32(0);
  public Int32 Filter = new Int32(0);
  public Int32 Rule = new Int32(0);
  public Int32 Impairment = new Int32(0);
  public Int32 ImpairmentGroup = new Int32(0);
  public Int32 PacketDef = new Int32(0);
  public Int32 Stream = new Int32(0);
  public Int32 StreamGenerator = new Int32(0);
  public Int32 Probe = new Int32(0);
  public Int32 Reservation = new Int32(0);
  public Int32 Device = new Int32(0);
  public Int32 DevicePort = new Int32(0);
  public Int32 RS = new Int32(0);
  public Int32 REP = new Int32(0);
  public Int32 RRE = new Int32(0);
  public Int32 FAA = new Int32(0);
  

  
  
  public I_SECURITY()
  {
    // All 28 members are registered with an alignment of 1 so they sit back to back, and this
    // array must stay identical to the one in the Security constructor.
    this.init(new Parameter[] { Switch, Pim, Port, Group, SuperGroup, Connection, ConnectionSet,
                                Equipment, Circuit, Alarm, NetVSN, Diag, Database, Filter, Rule,
                                Impairment, ImpairmentGroup, PacketDef, Stream, StreamGenerator, 
                                Probe, Reservation, Device, DevicePort, RS, REP, RRE, FAA}, (short) 1);
  }
  public I_SECURITY(I_SECURITY that) {
    // Calling this() first gives the new structure its member layout before initFrom copies the
    // contents of that into it.
    this();
    
    this.initFrom(that);
  }
  
  public I_SECURITY(Security sec) {
    // This constructor repeats the member array from the no-argument constructor instead of
    // calling this(), so the two arrays have to be kept in step by hand.
    this.init(new Parameter[] { Switch, Pim, Port, Group, SuperGroup, Connection, ConnectionSet,
                                Equipment, Circuit, Alarm, NetVSN, Diag, Database, Filter, Rule,
                                Impairment, ImpairmentGroup, PacketDef, Stream, StreamGenerator, 
                                Probe, Reservation, Device, DevicePort, RS,  REP, RRE, FAA}, (short) 1);
    
    Switch.setValue(sec.getSwitchSecurity());
    Pim.setValue(sec.getPimSecurity());
    Port.setValue(sec.getPortSecurity());
    Group.setValue(sec.getGroupSecurity());
    SuperGroup.setValue(sec.getSuperGroupSecurity());
    Connection.setValue(sec.getConnectionSecurity());
    ConnectionSet.setValue(sec.getConnectionSetSecurity());
    Equipment.setValue(sec.getEquipmentSecurity());
    Circuit.setValue(sec.getCircuitSecurity());
    Alarm.setValue(sec.getAlarmSecurity());
    NetVSN.setValue(sec.getNetVSNSecurity());
    Diag.setValue(sec.getDiagSecurity());
    Database.setValue(sec.getDatabaseSecurity());
    Filter.setValue(sec.getFilterSecurity());
    Rule.setValue(sec.getRuleSecurity());
    Impairment.setValue(sec.getImpairmentSecurity());
    ImpairmentGroup.setValue(sec.getImpairmentGroupSecurity());
    PacketDef.setValue(sec.getPacketDefSecurity());
    Stream.setValue(sec.getStreamSecurity());
    StreamGenerator.setValue(sec.getStreamGeneratorSecurity());
    Probe.setValue(sec.getProbeSecurity());
    Reservation.setValue(sec.getReservationSecurity());
    Device.setValue(sec.getDeviceSecurity());
    DevicePort.setValue(sec.getDevicePortSecurity());
    // The abbreviated members RS, REP and RRE take the remote server, remote exec profile and
    // reservation remote exec values, and FAA takes the Faa value.
    RS.setValue(sec.getRemoteServerSecurity());
    REP.setValue(sec.getRemoteExecProfileSecurity());
    RRE.setValue(sec.getReservationRemoteExecSecurity());
    FAA.setValue(sec.getFaaSecurity());
    
  }
  
  public Object clone()
  {
    // An empty, laid-out structure is built and this one is copied into it, giving a separate
    // structure with the same 28 values.
    I_SECURITY clone = new I_SECURITY();
    
    clone.initFrom(this);
    
    return clone;
  }
  
  public Security toObject(){
    Security sec = new Security();
    
    // getValue returns a wider integer, and because each member is an Int32, the int cast keeps
    // its full signed 32-bit value.
    sec.setSwitchSecurity((int)this.Switch.getValue());
    sec.setPimSecurity((int)this.Pim.getValue());
    sec.setPortSecurity((int)this.Port.getValue());
    sec.setGroupSecurity((int)this.Group.getValue());
    sec.setSuperGroupSecurity((int)this.SuperGroup.getValue());
    sec.setConnectionSecurity((int)this.Connection.getValue());
    sec.setConnectionSetSecurity((int)this.ConnectionSet.getValue());
    sec.setEquipmentSecurity((int)this.Equipment.getValue());
    sec.setCircuitSecurity((int)this.Circuit.getValue());
    sec.setAlarmSecurity((int)this.Alarm.getValue());
    sec.setNetVSNSecurity((int)this.NetVSN.getValue());
    sec.setDiagSecurity((int)this.Diag.getValue());
    sec.setDatabaseSecurity((int)this.Database.getValue());
    sec.setFilterSecurity((int)this.Filter.getValue());
    sec.setRuleSecurity((int)this.Rule.getValue());
    sec.setImpairmentSecurity((int)this.Impairment.getValue());
    sec.setImpairmentGroupSecurity((int)this.ImpairmentGroup.getValue());
    sec.setPacketDefSecurity((int)this.PacketDef.getValue());
    sec.setStreamSecurity((int)this.Stream.getValue());
    sec.setStreamGeneratorSecurity((int)this.StreamGenerator.getValue());
    sec.setProbeSecurity((int)this.Probe.getValue());
    sec.setReservationSecurity((int)this.Reservation.getValue());
    sec.setDeviceSecurity((int)this.Device.getValue());
    sec.setDevicePortSecurity((int)this.DevicePort.getValue());
    // The abbreviated members map back exactly as the Security constructor filled them, so a round
    // trip through both returns the original values.
    sec.setRemoteServerSecurity((int)this.RS.getValue());
    sec.setRemoteExecProfileSecurity((int)this.REP.getValue());
    sec.setReservationRemoteExecSecurity((int)this.RRE.getValue());
    sec.setFaaSecurity((int)this.FAA.getValue());

    return sec;
  }
}
