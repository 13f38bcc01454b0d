/*
 * Pairs a device packet id with a member id in a BaseObject tagged with its own object type and a
 * JVM-local object DataFlavor, so an instance can be handed over by reference through AWT data
 * transfer.
 */
package project.api.data;

import java.awt.datatransfer.DataFlavor;

/**
 * @class DevicePacketMember
 * @file DevicePacketMember.java
 * 
 * @breif device packet object member
 * 
 */
public class DevicePacketMember extends BaseObject 
{
	public DevicePacketMember() 
	{
		setObjectType(OBJ_TYPE_DEVICE_PACKET_MEMBER);
		setDataFlavor(new DataFlavor(DevicePacketMember.class,
				"application/x-java-jvm-local-objectref;class=project.api.data.DevicePacketMember"));
	}

	/**
	 * Copies both ids; the object type and flavor are set again here rather than taken from the
	 * source.
	 */
	public DevicePacketMember(DevicePacketMember source)
	{
		devicePacketId = source.devicePacketId;
		deviceMemberId = source.deviceMemberId;
		setObjectType(OBJ_TYPE_DEVICE_PACKET_MEMBER);
		setDataFlavor(new DataFlavor(DevicePacketMember.class,
				"application/x-java-jvm-local-objectref;class=project.api.data.DevicePacketMember"));		
	}

    /**
     * Equality is by identity only, so two members holding the same ids still compare unequal.
     */
    @Override
	public boolean equals(Object o)
	{
		return this == o;
	}
	
    @Override
	public int hashCode()
	{
		assert (false) : "hashCode not designed";
		return 42;
	}
	
    public int getDevicePacketId() 
    {
    	return devicePacketId;
    }
    
    public void setDevicePacketId(int val) 
    {
    	devicePacketId = val;
    }

    public int getId() 
    {
    	return deviceMemberId;
    }
    
    public void setId(int val) 
    {
    	deviceMemberId = val;
    }
	
	private int devicePacketId = 0;
	private int deviceMemberId = 0;
	private static final long serialVersionUID = 1L;
}
