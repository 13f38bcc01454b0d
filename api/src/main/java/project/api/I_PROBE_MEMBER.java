/*
 * Mirrors a native probe member record and converts it both ways with ProbeMember. The record
 * holds ids, a position, a collecting flag, and utilization figures with the date and time of the
 * low and high readings plus an average. Both the no-argument and the ProbeMember constructors
 * register every member in one fixed order.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.LongInt;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.ProbeMember;

/**
 * Native structure I_PROBE_MEMBER
 */

class I_PROBE_MEMBER extends Structure {
  public Int32 Id = new Int32(0);
  public Int32 ProbeId = new Int32(0);
  public Int32 MemberId = new Int32(0);
  public Int32 Position = new Int32(0);
  public Int32 Collecting = new Int32(0);
  public Int32 Utilization = new Int32(0);
  public Int32 LowUtilization = new Int32(0);
  public LongInt LowDate = new LongInt(0L);
  public LongInt LowTime = new LongInt(0L);
  public Int32 HighUtilization = new Int32(0);
  public LongInt HighDate = new LongInt(0L);
  public LongInt HighTime = new LongInt(0L);
  public Int32 AvgUtilization = new Int32(0);


  public I_PROBE_MEMBER() {
    // Thirteen members in native order. The low and high groups each pair a utilization with a
    // LongInt date and time.
    init(new Parameter[]{Id, ProbeId, MemberId, Position,
                         Collecting, Utilization, LowUtilization, LowDate,
                         LowTime, HighUtilization, HighDate, HighTime,
                         AvgUtilization}, (short) 1);
  }

  public I_PROBE_MEMBER(I_PROBE_MEMBER that) {
    this();
    this.initFrom(that);
  }

  public I_PROBE_MEMBER(ProbeMember grpMem){
    init(new Parameter[]{Id, ProbeId, MemberId, Position,
                 Collecting, Utilization, LowUtilization, LowDate,
                 LowTime, HighUtilization, HighDate, HighTime,
                 AvgUtilization}, (short) 1);
    Id.setValue(grpMem.getObjectId());
    ProbeId.setValue(grpMem.getProbeId());
    MemberId.setValue(grpMem.getMemberId());
    Position.setValue(grpMem.getPosition());
    // The boolean is stored as 1 or 0 in the 32-bit member.
    Collecting.setValue((grpMem.isCollecting() ? 1L : 0L));
    Utilization.setValue(grpMem.getUtilization());
    LowUtilization.setValue(grpMem.getLowUtilization());
    LowDate.setValue(grpMem.getLowDate());
    LowTime.setValue(grpMem.getLowTime());
    HighUtilization.setValue(grpMem.getHighUtilization());
    HighDate.setValue(grpMem.getHighDate());
    HighTime.setValue(grpMem.getHighTime());
    AvgUtilization.setValue(grpMem.getAvgUtilization());

  }

  @Override
  public Object clone() {
    I_PROBE_MEMBER clone = new I_PROBE_MEMBER();
    clone.initFrom(this);
    return clone;
  }

  /**
   * Builds a fresh ProbeMember from the current native values, so each call returns an independent
   * object.
   */
  public ProbeMember toObject(){
    ProbeMember grpMem = new ProbeMember();
    grpMem.setObjectId((int)Id.getValue());
    grpMem.setProbeId((int)ProbeId.getValue());
    grpMem.setMemberId((int)MemberId.getValue());
    grpMem.setPosition((int)Position.getValue());
    // Only a native value of exactly 1 reads as collecting; 0, 2 or -1 all read as not collecting.
    grpMem.setCollecting( (Collecting.getValue()==1L) );
    // 32-bit utilization values come back as long and are narrowed to int without loss, while the
    // date and time values stay long.
    grpMem.setUtilization((int)Utilization.getValue());
    grpMem.setLowDate(LowDate.getValue());
    grpMem.setLowTime(LowTime.getValue());
    grpMem.setLowUtilization((int)LowUtilization.getValue());
    grpMem.setHighDate(HighDate.getValue());
    grpMem.setHighTime(HighTime.getValue());
    grpMem.setHighUtilization((int)HighUtilization.getValue());
    grpMem.setAvgUtilization((int)AvgUtilization.getValue());

    return grpMem;
  }
}
