/*
 * Maps a device packet member between its Java data object and a packed native structure of two
 * 32-bit integers. The conversion constructor fills the structure from a DevicePacketMember, and
 * toObject builds a new object from the native values, so each direction reverses the other field
 * by field.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.DevicePacketMember;

class I_DEVICE_PACKET_MEMBER extends Structure
{
	public Int32 DevicePacketId = new Int32(0);
	public Int32 DeviceMemberId = new Int32(0);

	public I_DEVICE_PACKET_MEMBER()
	{
		init(new Parameter[] { DevicePacketId, DeviceMemberId }, (short) 1);
	}

	public I_DEVICE_PACKET_MEMBER(I_DEVICE_PACKET_MEMBER that)
	{
		this();
		this.initFrom(that);
	}
	public I_DEVICE_PACKET_MEMBER(DevicePacketMember dpm)
	{
		init(new Parameter[] { DevicePacketId, DeviceMemberId }, (short) 1);
		DevicePacketId.setValue(dpm.getDevicePacketId());
		DeviceMemberId.setValue(dpm.getId());
	}
	public Object clone()
	{
		I_DEVICE_PACKET_MEMBER clone = new I_DEVICE_PACKET_MEMBER();
		clone.initFrom(this);
		return clone;
	}

	public DevicePacketMember toObject()
	{
		DevicePacketMember dpm = new DevicePacketMember();
		dpm.setId((int)DeviceMemberId.getValue());
		dpm.setDevicePacketId((int)DevicePacketId.getValue());
		return dpm;
	}
}
