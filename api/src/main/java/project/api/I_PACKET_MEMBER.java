package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.PacketMember;

/**
 * This class defines an <code>I_PACKET_MEMBER</code> object, which is a JNI Wrapper
 * equivalent to a <code>PacketMember</code>.
 */
class I_PACKET_MEMBER extends Structure {
  /**
   * Id of packet member
   */
  public Int32 id = new Int32(0);
  /**
   * Packet Id of packet member
   */
  public Int32 packetId = new Int32(0);
  /**
   * Id of member reference
   */
  public Int32 memberId = new Int32(0);
  /**
   * Type of member reference
   */
  public Int32 memberType = new Int32(0);
  /**
   * X position coordinate
   */
  public Int32 xposition = new Int32(0);
  /**
   * Y position coordinate
   */
  public Int32 yposition = new Int32(0);
  /**
   * Width of packet member
   */
  public Int32 width = new Int32(0);
  /**
   * Height of packet member
   */
  public Int32 height = new Int32(0);
  /**
   * Whether packet member is collapsed
   */
  public IntBool collapsed = new IntBool();
  /**
   * Status of packet member
   */
  public Int32 status = new Int32(0);
  /**
   * Conflict status of packet member
   */
  public Int32 conflict = new Int32(0);

  /**
   * Creates an empty I_PACKET_MEMBER instance
   */
  public I_PACKET_MEMBER() {
    // The array order is the field order of the native structure, so adding, removing or
    // reordering members here changes the layout the native side reads. The (short) 1 argument is
    // the structure alignment.
    init(new Parameter[]
         { id, packetId, memberId, memberType,xposition, yposition, width,
           height, collapsed, status, conflict }, (short) 1);
  }

  /**
   * Creates an I_PACKET_MEMBER instance
   * @param that An I_PACKET_MEMBER whose values should be used to initialize the
   *   newly-created I_PACKET_MEMBER
   */
  public I_PACKET_MEMBER(I_PACKET_MEMBER that) {
    // this() must run first so the member list exists before initFrom copies the values of that
    // into it.
    this();
    initFrom(that);
  }

  /**
   * Creates an I_PACKET_MEMBER instance
   * @param packetMember A PacketMember whose values should be used to initialize
   *   the newly-created I_PACKET_MEMBER
   */
  I_PACKET_MEMBER(PacketMember packetMember) {
    // This repeats the member list of the no-argument constructor instead of calling this(). The
    // two lists must stay identical, or instances built from a PacketMember would have a different
    // layout.
    init(new Parameter[]
         { id, packetId, memberId, memberType, xposition, yposition, width,
           height, collapsed, status, conflict }, (short) 1);

    id.setValue(packetMember.getObjectId());
    packetId.setValue(packetMember.getPacketId());
    memberId.setValue(packetMember.getMemberId());
    memberType.setValue(packetMember.getMemberType());
    xposition.setValue(packetMember.getXPosition());
    yposition.setValue(packetMember.getYPosition());
    width.setValue(packetMember.getWidth());
    height.setValue(packetMember.getHeight());
    collapsed.setBooleanValue(packetMember.getCollapsed());
    status.setValue(packetMember.getStatus());
    conflict.setValue(packetMember.getConflict());
  }

  /**
   * Clones the I_PACKET_MEMBER
   * @return A clone of the I_PACKET_MEMBER object
   */
  @Override
  public Object clone() {
    I_PACKET_MEMBER clone = new I_PACKET_MEMBER();
    clone.initFrom(this);
    return clone;
  }

  /**
   * Returns this I_PACKET_MEMBER as a <code>PacketMember</code>.
   * @return An instance of PacketMember of this I_PACKET_MEMBER
   */
  public PacketMember toObject() {
    PacketMember packetMember = new PacketMember();
    // Int32.getValue returns a long, but the stored value is 32 bits wide, so the int cast loses
    // nothing.
    packetMember.setObjectId((int)id.getValue());
    packetMember.setPacketId((int)packetId.getValue());
    packetMember.setMemberId((int)memberId.getValue());
    packetMember.setMemberType((int)memberType.getValue());
    packetMember.setXPosition((int)xposition.getValue());
    packetMember.setYPosition((int)yposition.getValue());
    packetMember.setWidth((int)width.getValue());
    packetMember.setHeight((int)height.getValue());
    packetMember.setCollapsed(collapsed.getBooleanValue());
    packetMember.setStatus((int)status.getValue());
    packetMember.setConflict((int)conflict.getValue());
    return packetMember;
  }
}
