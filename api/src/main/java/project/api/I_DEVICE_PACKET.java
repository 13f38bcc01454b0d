package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.DevicePacket;

/**
* This class is used to gain access to a Device Packet.
*/
class I_DEVICE_PACKET extends Structure
{
    /**
     * The id of the binary data of the Device packet.
     *
     * SerialKey: DEVICEPACKET.BlobId
     */
	public Int32 			Id = new Int32( 0);

    /**
     * The id of the Device the Device Packet is associated with.
     *
     * SerialKey: DEVICEPACKET.DeviceId
     */
	public Int32 			DeviceId = new Int32( 0);

    /**
     * Default constructor. Id comes first, then DeviceId, packed with alignment 1.
     */
    public I_DEVICE_PACKET()
    {
        super();

        init(new Parameter[] {
                    Id,
                    DeviceId,
        },  
        (short) 1);
    }

    /**
     * Lays out the fields first, then takes their values from rhs.
     */
    public I_DEVICE_PACKET(I_DEVICE_PACKET rhs)
    {
        this();

        initFrom(rhs);
    }

	/**
	 * Builds the structure from a DevicePacket, using the same member list as the default
	 * constructor.
	 */
	public I_DEVICE_PACKET(DevicePacket dp)
	{
        init(new Parameter[] {
                    Id,
                    DeviceId,
        },  
        (short) 1);

		Id.setValue(       dp.getObjectId());
		DeviceId.setValue( dp.getDeviceId());
	}

    /**
     * Returns a separate structure holding the same field values.
     */
    public Object clone()
    {
        final I_DEVICE_PACKET ret = new I_DEVICE_PACKET();
        ret.initFrom(this);
        return ret;
    }

	/**
	 * Both Int32 values are narrowed to int.
	 */
	public DevicePacket toObject()
	{
		DevicePacket dp = new DevicePacket();
		dp.setObjectId((int) Id.getValue());
		dp.setDeviceId((int) DeviceId.getValue());
		return dp;
	}
}
