/*
 * Groups members of one device by holding their object ids as Integers rather than the member
 * objects. Membership tests and removal scan this id list linearly, and getMemberCount looks up
 * each id in the supplied System_Data to count only top-level members that are in the partition.
 * The copy constructor copies the id list, while update copies only the object id and device id
 * and leaves the members unchanged.
 */
package project.api.data;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;

/**
 *
 * A defined device packet
 *
 */
public class DevicePacket extends BaseObject
{
	public DevicePacket()
	{
		setObjectType(OBJ_TYPE_DEVICE_PACKET);
		setDataFlavor(new DataFlavor (DevicePacket.class,"application/x-java-jvm-local-objectref;class=project.api.data.DevicePacket"));
	}

	public DevicePacket(DevicePacket other)
	{
		setObjectId(other.getObjectId());
		setDeviceId(other.getDeviceId());
		members = new ArrayList<Integer>(other.getMembers());
		setObjectType(OBJ_TYPE_DEVICE_PACKET);
		setDataFlavor(new DataFlavor (DevicePacket.class,"application/x-java-jvm-local-objectref;class=project.api.data.DevicePacket"));
	}

	/**
	 * Leaves the member id list unchanged; use setMembers to replace it.
	 */
	public void update(DevicePacket other)
	{
		setObjectId(other.getObjectId());
		setDeviceId(other.getDeviceId());
	}

	public ArrayList<Integer> getMembers()
	{
		return members;
	}

	public boolean isMember(int id)
	{
		for (Integer member : members)
		{
			if (member.intValue() == id)
				return true;
		}
		return false;
	}

	public boolean isMember(BaseObject element)
	{
		return isMember(element.getObjectId());
	}

	public void setMembers(ArrayList<Integer> mbrs)
	{
		members = new ArrayList<Integer>(mbrs);
	}

	/**
	 * Identity comparison, while equals(DevicePacket) compares object ids; a DevicePacket passed
	 * as Object is compared by identity.
	 */
	@Override
	public boolean equals(final Object o) {

		return this == o;

	}

	@Override
	public int hashCode() {

		// With assertions enabled this throws AssertionError; otherwise every packet has the same
		// hash code.
		assert(false) : "hashCode not designed";
		return 42; // any arbitrary constant will do

	}

	public boolean equals(DevicePacket other)
	{
		return getObjectId() == other.getObjectId();
	}

	public void addMember(int id)
	{
		members.add(Integer.valueOf(id));
	}

	/**
	 * Removes only the first matching id, by position, and does nothing if the id is absent.
	 */
	public void removeMember(int id)
	{
		for ( int j = 0 ; j < members.size() ; j++) {
			if (members.get(j).intValue() == id) {
				members.remove(j);
				break;
			}
		}
	}

	/**
	 * Ids with no member in data, and child members with a nonzero parent id, are skipped. For
	 * example ids 3, 4 and 9, where 4 has a parent and 9 is unknown, give 1 if member 3 is in the
	 * partition.
	 */
	public int getMemberCount(System_Data data)
	{
		int count = 0;
		for ( int j = 0 ; j < members.size() ; j++) {
			DeviceMember dm = data.getDeviceMember(members.get(j).intValue());
			if (dm != null && dm.getParentId() == 0 && dm.inPartition())
				count++;
		}
		return count;
	}

	public int getDeviceId()
	{
		return deviceId;
	}

	public void setDeviceId(int val)
	{
		deviceId = val;
	}

	@Override
	public Color getColor()
	{
		return color_device_member;
	}

	/**
	 * Same partly transparent colour that DeviceMember uses.
	 */
	private Color color_device_member = new Color(97,199,248,200);  // device member color

	private int deviceId = 0;   // The device id
	private ArrayList<Integer> members = new ArrayList<Integer>();	// List of device member ids

	private static final long serialVersionUID = 1L;
}
