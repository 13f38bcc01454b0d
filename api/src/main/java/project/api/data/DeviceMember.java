/*
 * Represents one member of a device, linking a device id to a member id of a given type, with an
 * interface type, status bits, a parent id and rx/tx suffixes. A member with a nonzero parent id
 * is a direction-specific child, and its display name gets the rx or tx suffix depending on
 * whether the member id is odd or even. Bit 0 of the status marks the member as configured, and a
 * nonzero member id marks it as mapped. getIcon chooses the base icon from those two flags and,
 * for mapped members, adds decorations from the connection and alarm state of the given port or
 * subport.
 */
package project.api.data;

import java.awt.Color;
import java.awt.Image;

import javax.swing.ImageIcon;

import project.api.constants.DeviceConstants;
import project.api.constants.PortConstants;

/**
 *
 * A device member
 *
 */
public class DeviceMember extends BaseObject
{
	public DeviceMember()
	{
		setObjectId(0);
		setObjectType(OBJ_TYPE_DEVICE_MEMBER);
	}

	/**
	 * The name is read from other's raw buffer rather than getObjectName, which would add the rx
	 * or tx suffix and then have it added again when this copy is displayed.
	 */
	public DeviceMember(DeviceMember other)
	{
		setDeviceId(other.getDeviceId());
		setMemberId(other.getMemberId());
		setMemberType(other.getMemberType());
		setInterface(other.getInterface());
		setStatus(other.getStatus());
		setParentId(other.getParentId());
		setRxSuffix(other.getRxSuffix());
		setTxSuffix(other.getTxSuffix());
		setObjectId(other.getObjectId());
		setObjectType(other.getObjectType());
		setObjectName("" + other.name.toString());
	}

	public void update(DeviceMember other)
	{
		setObjectName("" + other.name.toString());
		setDeviceId(other.getDeviceId());
		setMemberId(other.getMemberId());
		setMemberType(other.getMemberType());
		setInterface(other.getInterface());
		setStatus(other.getStatus());
		setParentId(other.getParentId());
		setRxSuffix(other.getRxSuffix());
		setTxSuffix(other.getTxSuffix());
	}

	public int getDeviceId()
	{
		return device_id;
	}

	public void setDeviceId(int id)
	{
		device_id = id;
	}

	public int getMemberId()
	{
		return member_id;
	}

	public void setMemberId(int id)
	{
		member_id = id;
	}

	public int getMemberType()
	{
		return member_type;
	}

	public void setMemberType(int type)
	{
		member_type = type;
	}

	public int getInterface()
	{
		return ifc_type;
	}

	public void setInterface(int type)
	{
		ifc_type = type;
	}

	public void setStatus(int val)
	{
		status = val;
	}

	public int getStatus()
	{
		return status;
	}

	/**
	 * When the member type is the port type, obj must be a Port; otherwise it must be a Subport
	 * whose parent port sysData can find, or the cast or the parent lookup fails. A subport shows
	 * as active when either it or its parent port is connected by circuit or packet, and the error
	 * decoration is added only on top of an active icon.
	 */
	public ImageIcon getIcon(BaseObject obj, System_Data sysData)
	{
		if (isConfigured())
		{
			if (isMapped())
			{
				// The base icon for a mapped member is the member icon combined with the port icon
				// scaled to 14x12.
				ImageIcon ico = mergeIcons(DeviceConstants.deviceMemberIcon16,resizeIcon(PortConstants.portIcon10G24,14,12));
				if (getMemberType() == OBJ_TYPE_PORT)
				{
					Port p = (Port)obj;
					if (p.isConnected() || p.isPacketConnected())
					{
						ico = mergeIcons(ico,PortConstants.decor_active);
						if (p.isAlarmed())
							ico = mergeIcons(ico,PortConstants.decor_error);
					}
				}
				else
				{
					Subport sp = (Subport)obj;
					Port p = sysData.getPort(sp.getParent());
					if ((sp.isConnected() || sp.isPacketConnected()) || (p.isConnected() || p.isPacketConnected()))
					{
						ico = mergeIcons(ico,PortConstants.decor_active);
						if (sp.isAlarmed() || p.isAlarmed())
							ico = mergeIcons(ico,PortConstants.decor_error);
					}
				}
				return ico;
			}
			else
				return (mergeIcons(DeviceConstants.deviceMemberIcon16,DeviceConstants.deviceMemberIcon16));
		}
		else
			return (mergeIcons(DeviceConstants.deviceMemberUndefinedIcon16,DeviceConstants.deviceMemberUndefinedIcon16));
	}

	public ImageIcon resizeIcon(ImageIcon icon, int width, int height)
	{
		Image img = icon.getImage();
		Image newimg = img.getScaledInstance(width, height,java.awt.Image.SCALE_SMOOTH);
		return new ImageIcon(newimg);
	}

	public boolean isConfigured()
	{
		// Tests bit 0 only: status 3 counts as configured, while status 2 does not.
		if ((status & 1) == 1)
			return true;
		else
			return false;
	}

	public void setConfigured(boolean val)
	{
		// Changes bit 0 only and keeps every other status bit.
		if (val)
			status |= 1;
		else
			status &= ~1;
	}

	public boolean isMapped()
	{
		return member_id != 0;
	}

	public void setParentId(int val)
	{
		parentId = val;
	}

	public int getParentId()
	{
		return parentId;
	}

	public void setRxSuffix(String val)
	{
		rxsuffix.setLength(0);
		rxsuffix.append(val);
	}

	public String getRxSuffix()
	{
		return rxsuffix.toString();
	}

	public void setTxSuffix(String val)
	{
		txsuffix.setLength(0);
		txsuffix.append(val);
	}

	public String getTxSuffix()
	{
		return txsuffix.toString();
	}

	@Override
	public void setObjectName(String val)
	{
		name.setLength(0);
		name.append(val);
	}

	/**
	 * Returns the display name, so for a child member it differs from the text given to
	 * setObjectName by the added suffix.
	 */
	@Override
	public String getObjectName()
	{
		return toString();
	}

	@Override
	public String toString()
	{
		// For name p1 with a nonzero parent, member id 7 gives "p1.rx" and member id 8 gives
		// "p1.tx"; with parent 0 the name is "p1". A negative odd id gives a remainder of -1, so
		// it also takes the rx suffix.
		if (parentId != 0)
		{
			if ((member_id%2) != 0)
				return name.toString() + "." + rxsuffix.toString();
			else
				return name.toString() + "." + txsuffix.toString();
		}
		else
			return name.toString();
	}

	@Override
	public Color getColor()
	{
		return color_device_member;
	}

	/**
	 * RGBA colour with alpha 200, drawn partly transparent.
	 */
	private Color color_device_member = new Color(97,199,248,200);  // device member color

	private int device_id = 0;      // Device id
	private int member_id = 0;      // Member id
	private int member_type = 0;    // Member TYPE
	private int status = 0;         // Status
	private int ifc_type = 0;       // Interface type
	private int parentId = 0;		// Parent device member id (used by device ports to show RX and TX ports)
	/**
	 * Suffixes start empty, unlike the "rx" and "tx" defaults in Device; 5 is only the initial
	 * capacity.
	 */
	private StringBuffer rxsuffix = new StringBuffer(5);         // Rx port suffix
	private StringBuffer txsuffix = new StringBuffer(5);          // Tx port suffix
	private StringBuffer name = new StringBuffer(56); // Name
	private static final long serialVersionUID = 1L;
}
