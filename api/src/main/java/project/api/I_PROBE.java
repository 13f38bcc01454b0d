/*
 * Mirrors a native probe record and converts it both ways with Probe. The record holds an id, a
 * nested probe address, name and description text, nested lock data, an active flag, a collect
 * time, and a start date and time. Boolean Java values travel as 0 or 1 in 32-bit integer members.
 * The nested address and lock structures are filled member by member rather than replaced.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.LongInt;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.Probe;

/**
 * Native structure I_PROBE
 */

class I_PROBE extends Structure {

  public Int32 Id = new Int32(0);
  public I_PROBE_ADDR Address = new I_PROBE_ADDR();
  public AnsiString Name = new AnsiString(51);
  public AnsiString Description = new AnsiString(250);
  public I_LOCK_DATA LockData = new I_LOCK_DATA();
  public Int32 Active = new Int32(0);
  public Int32 CollectTime = new Int32(0);
  public LongInt StartDate = new LongInt(0L);
  public LongInt StartTime = new LongInt(0L);


  public I_PROBE() {
    // The array order is the native layout, with Address and LockData laid out as nested
    // structures.
    init(new Parameter[]{Id, Address, Name, Description, LockData, Active,
                         CollectTime, StartDate, StartTime}, (short) 1);
  }

  public I_PROBE(I_PROBE that) {
    this();
    this.initFrom(that);
  }

  /**
   * Calls init directly rather than this(), then reads every Probe value. getAddress and
   * getLockInfo must return non-null objects.
   */
  public I_PROBE(Probe probe){
    init(new Parameter[]{Id, Address, Name, Description, LockData, Active,
                 CollectTime, StartDate, StartTime}, (short) 1);
    Id.setValue(probe.getObjectId());
    Address.Swi.setValue(probe.getAddress().getSwitchNumber());
    Address.Chassis.setValue(probe.getAddress().getChassisNumber());
    Address.Pim.setValue(probe.getAddress().getPimNumber());
    Address.Probe.setValue(probe.getAddress().getProbeNumber());
    Name.setValue(probe.getObjectName());
    Description.setValue(probe.getDescription());

    // A Java true becomes 1 and false becomes 0 in the native lock flag.
    if(probe.getLockInfo().getLockOn())
      LockData .LockOn.setValue(1);
    else
      LockData .LockOn.setValue(0);

    LockData .StartDate.setValue(probe.getLockInfo().getStartDate());
    LockData .StartTime.setValue(probe.getLockInfo().getStartTime());
    LockData .ExpDate.setValue(probe.getLockInfo().getExpDate());
    LockData .ExpTime.setValue(probe.getLockInfo().getExpTime());
    LockData .LockedBy.setValue(probe.getLockInfo().getLockedByUserId());
    LockData .LockComment.setValue(probe.getLockInfo().getLockComment());

    if(probe.isActive())
      Active.setValue(1);
    else
      Active.setValue(0);

    CollectTime.setValue(probe.getCollectTime());
    StartDate.setValue(probe.getStartDate());
    StartTime.setValue(probe.getStartTime());

  }
  @Override
  public Object clone() {
    I_PROBE clone = new I_PROBE();
    clone.initFrom(this);
    return clone;
  }

  public Probe toObject(){
    Probe probe = new Probe();
    probe.setObjectId((int)Id.getValue());
    probe.setObjectName(Name.getValue());
    probe.setDescription(Description.getValue());
    // The native switch number is written both as the probe's switch handle and as its address
    // switch number.
    probe.setSwitchHandle((int)Address.Swi.getValue());
    probe.getAddress().setSwitchNumber((int)Address.Swi.getValue());
    probe.getAddress().setChassisNumber((int)Address.Chassis.getValue());
    probe.getAddress().setPimNumber((int)Address.Pim.getValue());
    probe.getAddress().setPortNumber((int)Address.Probe.getValue());

    // Only an exact 1 means locked; any other native value, such as 2, reads as unlocked.
    if(LockData.LockOn.getValue()==1)
      probe.getLockInfo().setLockOn(true);
    else
      probe.getLockInfo().setLockOn(false);

    probe.getLockInfo().setLockedByUserId(LockData.LockedBy.getValue());
    probe.getLockInfo().setLockComment(LockData.LockComment.getValue());
    probe.getLockInfo().setExpDate(LockData.ExpDate.getValue());
    probe.getLockInfo().setExpTime(LockData.ExpTime.getValue());
    probe.getLockInfo().setStartDate(LockData.StartDate.getValue());
    probe.getLockInfo().setStartTime(LockData.StartTime.getValue());

    // The same rule applies to the active flag: 1 is active, and everything else, including -1, is
    // inactive.
    if(Active.getValue()==1)
      probe.setActive(true);
    else
      probe.setActive(false);

    probe.setCollectTime((int)CollectTime.getValue());
    probe.setStartDate(StartDate.getValue());
    probe.setStartTime(StartTime.getValue());

    return probe;
  }
}
