/*
 * Lays out a remote-execution record as a native structure that can be passed to and from native
 * calls through the JNI wrapper library, and converts it to and from the Java
 * PacketReservationRemoteExec data object. The order of the members registered with init fixes the
 * memory layout. The constructors, clone and toObject all handle the same twenty members. Booleans
 * travel as Int32 flags: 1 for true and 0 for false. I_PACKET_RESERVATION embeds one of these as
 * customRRE and fills it only when its remote exec ID is -1.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.PacketReservationRemoteExec;

/**
 * This class defines an <code>I_PACKET_RESERVATION_REMOTE_EXEC</code> object, which is a
 * JNI Wrapper equivalent to a <code>PacketReservationRemoteExec</code>.
 */
class I_PACKET_RESERVATION_REMOTE_EXEC extends Structure {
  public Int32 Id = new Int32(0);
  /**
   * Fixed-size text buffer of 51 characters, the same size as the user name in
   * I_PACKET_RESERVATION.
   */
  public AnsiString Name = new AnsiString(51);
  /**
   * Each of PreAct, PostAct, PreDeact and PostDeact is a boolean held as an Int32 flag.
   */
  public Int32 PreAct = new Int32(0);
  public Int32 PreActProfile = new Int32(0);
  /**
   * Each of the four Append buffers holds 513 characters.
   */
  public AnsiString PreActAppend = new AnsiString(513);
  public Int32 PreActTimeout = new Int32(0);
  public Int32 PostAct = new Int32(0);
  public Int32 PostActProfile = new Int32(0);
  public AnsiString PostActAppend = new AnsiString(513);
  public Int32 PostActTimeout = new Int32(0);
  public Int32 PreDeact = new Int32(0);
  public Int32 PreDeactProfile = new Int32(0);
  public AnsiString PreDeactAppend = new AnsiString(513);
  public Int32 PreDeactTimeout = new Int32(0);
  public Int32 PostDeact = new Int32(0);
  public Int32 PostDeactProfile = new Int32(0);
  public AnsiString PostDeactAppend = new AnsiString(513);
  public Int32 PostDeactTimeout = new Int32(0);
  public Int32 DeactMinutes = new Int32(0);
  public Int32 ReservationId = new Int32(0);

  /**
   * Registers the members in layout order with a packing value of 1. The list must match the one
   * in the PacketReservationRemoteExec constructor, or the two layouts would differ.
   */
  public I_PACKET_RESERVATION_REMOTE_EXEC() {
    init(new Parameter[]
         { Id, Name, PreAct, PreActProfile, PreActAppend, PreActTimeout, PostAct, PostActProfile,
           PostActAppend, PostActTimeout, PreDeact, PreDeactProfile, PreDeactAppend, PreDeactTimeout,
           PostDeact, PostDeactProfile, PostDeactAppend, PostDeactTimeout, DeactMinutes, ReservationId }, (short) 1);
  }

  public I_PACKET_RESERVATION_REMOTE_EXEC(I_PACKET_RESERVATION_REMOTE_EXEC that) {
    // this() must run first so the members are registered before initFrom copies the other
    // structure's contents into them.
    this();
    initFrom(that);
  }

  /**
   * Repeats the member registration instead of calling this(), then copies each getter into its
   * matching native member.
   */
  public I_PACKET_RESERVATION_REMOTE_EXEC(PacketReservationRemoteExec remoteExec) {
    init(new Parameter[]
         { Id, Name, PreAct, PreActProfile, PreActAppend, PreActTimeout, PostAct, PostActProfile,
           PostActAppend, PostActTimeout, PreDeact, PreDeactProfile, PreDeactAppend, PreDeactTimeout,
           PostDeact, PostDeactProfile, PostDeactAppend, PostDeactTimeout, DeactMinutes, ReservationId }, (short) 1);

    Id.setValue(remoteExec.getObjectId());
    Name.setValue(remoteExec.getObjectName());
    // A true flag is written as 1 and a false flag as 0, the values toObject reads back.
    PreAct.setValue((remoteExec.getPreAct() == true) ? 1 : 0);
    PreActProfile.setValue(remoteExec.getPreActProfile());
    PreActAppend.setValue(remoteExec.getPreActAppend());
    PreActTimeout.setValue(remoteExec.getPreActTimeout());
    PostAct.setValue((remoteExec.getPostAct() == true) ? 1 : 0);
    PostActProfile.setValue(remoteExec.getPostActProfile());
    PostActAppend.setValue(remoteExec.getPostActAppend());
    PostActTimeout.setValue(remoteExec.getPostActTimeout());
    PreDeact.setValue((remoteExec.getPreDeact() == true) ? 1 : 0);
    PreDeactProfile.setValue(remoteExec.getPreDeactProfile());
    PreDeactAppend.setValue(remoteExec.getPreDeactAppend());
    PreDeactTimeout.setValue(remoteExec.getPreDeactTimeout());
    PostDeact.setValue((remoteExec.getPostDeact() == true) ? 1 : 0);
    PostDeactProfile.setValue(remoteExec.getPostDeactProfile());
    PostDeactAppend.setValue(remoteExec.getPostDeactAppend());
    PostDeactTimeout.setValue(remoteExec.getPostDeactTimeout());
    DeactMinutes.setValue(remoteExec.getDeactMinutes());
    ReservationId.setValue(remoteExec.getReservationId());
  }

  /**
   * Builds a freshly registered instance and copies this structure's contents into it, so the
   * clone has its own member objects.
   */
  @Override
  public Object clone() {
    I_PACKET_RESERVATION_REMOTE_EXEC clone = new I_PACKET_RESERVATION_REMOTE_EXEC();
    clone.initFrom(this);
    return clone;
  }

  public PacketReservationRemoteExec toObject() {
    PacketReservationRemoteExec remoteExec = new PacketReservationRemoteExec();
    // Int32 values come back as long and are narrowed to int for the data object.
    remoteExec.setObjectId((int)Id.getValue());
    remoteExec.setObjectName(Name.getValue());
    // Only a stored 1 reads as true. Any other value, for example 2 or -1, becomes false.
    remoteExec.setPreAct((PreAct.getValue() == 1) ? true : false);
    remoteExec.setPreActProfile((int)PreActProfile.getValue());
    remoteExec.setPreActAppend(PreActAppend.getValue());
    remoteExec.setPreActTimeout((int)PreActTimeout.getValue());
    remoteExec.setPostAct((PostAct.getValue() == 1) ? true : false);
    remoteExec.setPostActProfile((int)PostActProfile.getValue());
    remoteExec.setPostActAppend(PostActAppend.getValue());
    remoteExec.setPostActTimeout((int)PostActTimeout.getValue());
    remoteExec.setPreDeact((PreDeact.getValue() == 1) ? true : false);
    remoteExec.setPreDeactProfile((int)PreDeactProfile.getValue());
    remoteExec.setPreDeactAppend(PreDeactAppend.getValue());
    remoteExec.setPreDeactTimeout((int)PreDeactTimeout.getValue());
    remoteExec.setPostDeact((PostDeact.getValue() == 1) ? true : false);
    remoteExec.setPostDeactProfile((int)PostDeactProfile.getValue());
    remoteExec.setPostDeactAppend(PostDeactAppend.getValue());
    remoteExec.setPostDeactTimeout((int)PostDeactTimeout.getValue());
    remoteExec.setDeactMinutes((int)DeactMinutes.getValue());
    remoteExec.setReservationId((int)ReservationId.getValue());

    return remoteExec;
  }
}
