package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Int64;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.PacketReservation;

/**
 * This class defines an <code>I_PACKET_RESERVATION</code> object, which is a
 * JNI Wrapper equivalent to a <code>PacketReservation</code>.
 */
class I_PACKET_RESERVATION extends Structure {
  /**
   * ID of packet reservation
   */
  public Int32 id = new Int32(0);
  /**
   * ID of packet of packet reservation
   */
  public Int32 packetid = new Int32(0);
  /**
   * ID of member of packet reservation
   */
  public Int32 memberid = new Int32(0);
  /**
   * Start date of packet reservation
   */
  public Int32 startDate = new Int32(0);
  /**
   * Start time of packet reservation
   */
  public Int32 startTime = new Int32(0);
  /**
   * End date of packet reservation
   */
  public Int32 endDate = new Int32(0);
  /**
   * End time of packet reservation
   */
  public Int32 endTime = new Int32(0);
  /**
   * Text for start date/time of packet reservation
   */
  public AnsiString szStartTimeDateTxt = new AnsiString(20);
  /**
   * Text for end date/time of packet reservation
   */
  public AnsiString szEndTimeDateTxt = new AnsiString(20);
  /**
   * Whether packet reservation is active
   */
  public Int32 activate = new Int32(0);
  /**
   * User name of packet reservation
   */
  public AnsiString userName = new AnsiString(51);
  /**
   * Start date/time of packet reservation
   */
  public Int64 startDateTime = new Int64(0);
  /**
   * End date/time of packet reservation
   */
  public Int64 endDateTime = new Int64(0);
  /**
   * User ID of packet reservation
   */
  public Int32 userId = new Int32(0);
  /**
   * Whether packet reservation is active now
   */
  public Int32 activateNow = new Int32(0);
  /**
   * Remote exec ID; -1 selects the custom remote exec info
   */
  public Int32 remoteExecId = new Int32(0);
  /**
   * Custom remote exec info
   */
  public I_PACKET_RESERVATION_REMOTE_EXEC customRRE = new I_PACKET_RESERVATION_REMOTE_EXEC();

  /**
   * Creates an empty I_PACKET_RESERVATION instance
   */
  public I_PACKET_RESERVATION() {
    // Member order defines the native layout, including the fixed-length text buffers and the
    // nested customRRE structure at the end. Keep it in step with the list in the
    // PacketReservation constructor. The (short) 1 argument is the alignment.
    init(new Parameter[]
         { id, packetid, memberid, startDate, startTime, endDate, endTime,
           szStartTimeDateTxt, szEndTimeDateTxt, activate, userName,
           startDateTime, endDateTime, userId, activateNow, remoteExecId,
           customRRE }, (short) 1);
  }

  /**
   * Creates an I_PACKET_RESERVATION instance
   * @param that An I_PACKET_RESERVATION whose values should be used to initialize the
   *   newly-created I_PACKET_RESERVATION
   */
  public I_PACKET_RESERVATION(I_PACKET_RESERVATION that) {
    this();
    initFrom(that);
  }

  /**
   * Creates an I_PACKET_RESERVATION instance from a PacketReservation object
   * @param packetReservation The PacketReservation whose data will be used to initialize
   *   the newly-created I_PACKET_RESERVATION
   */
  public I_PACKET_RESERVATION(PacketReservation packetReservation) {
    // This repeats the member list of the no-argument constructor instead of calling this(). Both
    // lists must stay identical.
    init(new Parameter[]
         { id, packetid, memberid, startDate, startTime, endDate, endTime,
           szStartTimeDateTxt, szEndTimeDateTxt, activate, userName,
           startDateTime, endDateTime, userId, activateNow, remoteExecId,
           customRRE }, (short) 1);
    id.setValue(packetReservation.getId());
    packetid.setValue(packetReservation.getPacketId());
    memberid.setValue(packetReservation.getMemberId());
    startDate.setValue(packetReservation.getStartDate());
    startTime.setValue(packetReservation.getStartTime());
    endDate.setValue(packetReservation.getEndDate());
    endTime.setValue(packetReservation.getEndTime());
    // The text fields are fixed-length buffers of the sizes given where they are declared: 20 for
    // the date texts and 51 for the user name.
    szStartTimeDateTxt.setValue(packetReservation.getStartDateTimeTxt());
    szEndTimeDateTxt.setValue(packetReservation.getEndDateTimeTxt());
    // The native side holds this flag as a 32-bit int, so true becomes 1 and false becomes 0.
    activate.setValue(packetReservation.getActivate() ? 1 : 0);
    userName.setValue(packetReservation.getUserName());
    startDateTime.setValue(packetReservation.getStartDateTime());
    endDateTime.setValue(packetReservation.getEndDateTime());
    userId.setValue(packetReservation.getUserId());
    activateNow.setValue(packetReservation.getActivateNow() ? 1 : 0);
    remoteExecId.setValue(packetReservation.getRemoteExecId());
    // The custom remote exec block is filled only when the id is -1. For any other id,
    // getCustomRRE is never called, and customRRE keeps the zeros from its own constructor.
    if(packetReservation.getRemoteExecId() == -1) {
      customRRE.Id.setValue(packetReservation.getCustomRRE().getObjectId());
      customRRE.Name.setValue(packetReservation.getCustomRRE().getObjectName());
      // As with activate, each of the four flags in the custom block is written as 1 or 0.
      customRRE.PreAct.setValue(packetReservation.getCustomRRE().getPreAct() ? 1 : 0);
      customRRE.PreActProfile.setValue(packetReservation.getCustomRRE().getPreActProfile());
      customRRE.PreActAppend.setValue(packetReservation.getCustomRRE().getPreActAppend());
      customRRE.PreActTimeout.setValue(packetReservation.getCustomRRE().getPreActTimeout());
      customRRE.PostAct.setValue(packetReservation.getCustomRRE().getPostAct() ? 1 : 0);
      customRRE.PostActProfile.setValue(packetReservation.getCustomRRE().getPostActProfile());
      customRRE.PostActAppend.setValue(packetReservation.getCustomRRE().getPostActAppend());
      customRRE.PostActTimeout.setValue(packetReservation.getCustomRRE().getPostActTimeout());
      customRRE.PreDeact.setValue(packetReservation.getCustomRRE().getPreDeact() ? 1 : 0);
      customRRE.PreDeactProfile.setValue(packetReservation.getCustomRRE().getPreDeactProfile());
      customRRE.PreDeactAppend.setValue(packetReservation.getCustomRRE().getPreDeactAppend());
      customRRE.PreDeactTimeout.setValue(packetReservation.getCustomRRE().getPreDeactTimeout());
      customRRE.PostDeact.setValue(packetReservation.getCustomRRE().getPostDeact() ? 1 : 0);
      customRRE.PostDeactProfile.setValue(packetReservation.getCustomRRE().getPostDeactProfile());
      customRRE.PostDeactAppend.setValue(packetReservation.getCustomRRE().getPostDeactAppend());
      customRRE.PostDeactTimeout.setValue(packetReservation.getCustomRRE().getPostDeactTimeout());
      customRRE.DeactMinutes.setValue(packetReservation.getCustomRRE().getDeactMinutes());
      customRRE.ReservationId.setValue(packetReservation.getCustomRRE().getReservationId());
    }
  }

  /**
   * Clones the I_PACKET_RESERVATION
   * @return A clone of the I_PACKET_RESERVATION object
   */
  @Override
  public Object clone() {
    // A fresh instance is built with its own member list, and initFrom then copies this one's
    // values into it.
    I_PACKET_RESERVATION clone = new I_PACKET_RESERVATION();
    clone.initFrom(this);
    return clone;
  }

  /**
   * Converts an I_PACKET_RESERVATION object into a PacketReservation object
   * @return A PacketReservation corresponding to the I_PACKET_RESERVATION
   */
  public PacketReservation toObject() {
    PacketReservation pr = new PacketReservation();
    // The ids are cast to int because Int32.getValue returns a long, and the 32-bit values always
    // fit.
    pr.setId((int)id.getValue());
    pr.setPacketId((int)packetid.getValue());
    pr.setMemberId((int)memberid.getValue());
    pr.setStartDate(startDate.getValue());
    pr.setStartTime(startTime.getValue());
    pr.setEndDate(endDate.getValue());
    pr.setEndTime(endTime.getValue());
    pr.setStartDateTimeTxt(szStartTimeDateTxt.getValue());
    pr.setEndDateTimeTxt(szEndTimeDateTxt.getValue());
    // Only the exact value 1 reads back as true. Any other value coming from the native side
    // becomes false.
    pr.setActivate(activate.getValue() == 1);
    pr.setUserName(userName.getValue());
    pr.setStartDateTime(startDateTime.getValue());
    pr.setEndDateTime(endDateTime.getValue());
    pr.setUserId((int)userId.getValue());
    pr.setActivateNow(activateNow.getValue() == 1);
    pr.setRemoteExecId((int)remoteExecId.getValue());
    return pr;
  }
}
