package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.GenConstants;
import project.api.data.PacketSchedule;

/**
 * This class defines an <code>I_PACKET_SCHEDULE</code> object, which is a JNI Wrapper
 * equivalent to a <code>PacketSchedule</code>.
 */
class I_PACKET_SCHEDULE extends Structure {
  /**
   * Name of connection set
   */
  public AnsiString ConnSetName = new AnsiString(GenConstants.I_MAX_CONNSET_NAME_LEN);
  /**
   * Date of packet schedule
   */
  public Int32 schedDate = new Int32(0);
  /**
   * Time of packet schedule
   */
  public Int32 schedTime = new Int32(0);
  /**
   * Frequency of schedule activity
   */
  public Int32 frequency = new Int32(0);
  /**
   * Interval of schedule activity
   */
  public Int32 interval = new Int32(0);
  /**
   * Action of schedule activity
   */
  public Int32 action = new Int32(0);
  /**
   * Forcing status of schedule activity
   */
  public IntBool force = new IntBool(false);
  /**
   * Date/time text of schedule activity
   */
  public AnsiString TimeDate = new AnsiString(20);
  /**
   * Next activity date
   */
  public Int32 nextDate = new Int32(0);
  /**
   * Next activity time
   */
  public Int32 nextTime = new Int32(0);
  /**
   * Status of next activity
   */
  public Int32 status = new Int32(0);
  /**
   * Connection set ID of packet schedule
   */
  public Int32 connsetId = new Int32(0);
  /**
   * User ID of next activity
   */
  public Int32 userId = new Int32(0);
  /**
   * Mode of next activity
   */
  public Int32 actMode = new Int32(0);
  /**
   * Remote exec ID
   */
  public Int32 remoteExecId = new Int32(0);

  /**
   * Creates an empty I_PACKET_SCHEDULE instance
   */
  public I_PACKET_SCHEDULE() {
    // Member order defines the native layout. The (short) 1 argument is the structure alignment.
    init(new Parameter[]
         { ConnSetName, schedDate, schedTime, frequency,interval, action, force, TimeDate,
           nextDate, nextTime, status, connsetId, userId, actMode, remoteExecId }, (short) 1);
  }

  /**
   * Creates an I_PACKET_SCHEDULE instance
   * @param that An I_PACKET_SCHEDULE whose values should be used to initialize the
   *   newly-created I_PACKET_SCHEDULE
   */
  public I_PACKET_SCHEDULE(I_PACKET_SCHEDULE that) {
    // this() registers the members before initFrom copies that into them.
    this();
    initFrom(that);
  }

  /**
   * Creates an I_PACKET_SCHEDULE instance
   * @param connsetSched A PacketSchedule whose values should be used to initialize
   *   the newly-created I_PACKET_SCHEDULE
   */
  public I_PACKET_SCHEDULE(PacketSchedule connsetSched) {
    // This repeats the member list of the no-argument constructor, and both lists must stay
    // identical.
    init(new Parameter[]
         { ConnSetName, schedDate, schedTime, frequency, interval, action, force, TimeDate,
           nextDate, nextTime, status, connsetId, userId, actMode, remoteExecId }, (short) 1);

    ConnSetName.setValue(connsetSched.getObjectName());
    schedDate.setValue(connsetSched.getDate());
    schedTime.setValue(connsetSched.getTime());
    frequency.setValue(connsetSched.getFrequency());
    interval.setValue(connsetSched.getInterval());
    action.setValue(connsetSched.getAction());
    // force is an IntBool, so the boolean is stored as an int in the native structure.
    force.setBooleanValue(connsetSched.getForce());
    TimeDate.setValue(connsetSched.getDateTimeTxt());
    // nextDate, nextTime, status, connsetId, userId and remoteExecId are not set here and stay 0
    // from their initializers.
    actMode.setValue(connsetSched.getActMode());
  }

  /**
   * Clones the I_PACKET_SCHEDULE
   * @return A clone of the I_PACKET_SCHEDULE object
   */
  @Override
  public Object clone() {
    I_PACKET_SCHEDULE clone = new I_PACKET_SCHEDULE();
    clone.initFrom(this);
    return clone;
  }

  /**
   * Converts an I_PACKET_SCHEDULE object into a PacketSchedule object
   * @return A PacketSchedule corresponding to the I_PACKET_SCHEDULE
   */
  public PacketSchedule toObject() {
    PacketSchedule connsetSched = new PacketSchedule();

    // Only the fields written by the PacketSchedule constructor are read back. The next-activity
    // fields, status, connsetId, userId and remoteExecId are not copied into the PacketSchedule.
    connsetSched.setObjectName(ConnSetName.getValue());
    connsetSched.setDate(schedDate.getValue());
    connsetSched.setTime(schedTime.getValue());
    connsetSched.setFrequency((int)frequency.getValue());
    connsetSched.setInterval((int)interval.getValue());
    connsetSched.setAction((int)action.getValue());
    connsetSched.setForce(force.getBooleanValue());
    connsetSched.setDateTimeTxt(TimeDate.getValue());
    connsetSched.setActMode((int)actMode.getValue());
    return connsetSched;
  }
}
