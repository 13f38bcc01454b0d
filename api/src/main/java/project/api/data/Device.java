/*
 * Models a device: a name, a description, rx and tx suffixes, an image path, an optional filter, a
 * list of member entries, external tool names and application links. Members are looked up and
 * removed by object id through linear scans, and getMemberCount counts only members whose parent
 * id is zero. The copy constructor copies the member, tool and application lists into new
 * ArrayLists, while update copies only the scalar and text properties and leaves those three lists
 * as they were. Icons are either the fixed device icon, combined with a filter marker when a
 * filter is attached, or an image loaded from a server URL built from the image path.
 */
package project.api.data;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import project.api.constants.DeviceConstants;

/**
 *
 * A device definition
 *
 */
public class Device extends BaseObject {

	public Device() {

		setObjectType(OBJ_TYPE_DEVICE);
		// The local object-reference MIME type lets drag and drop inside the same JVM hand over
		// this object itself rather than a serialized copy.
		setDataFlavor(new DataFlavor (Device.class,"application/x-java-jvm-local-objectref;class=project.api.data.Device"));

	}

	@Override
	public String toString() {

		return name.toString();

	}

	/**
	 * The lists are copied shallowly: the new ArrayLists hold the same DeviceMember, String and
	 * Application objects as the source. None of the source's lists may be null.
	 */
	public Device(Device other)
	{
		setObjectName(other.getObjectName());
		setRxSuffix(other.getRxSuffix());
		setTxSuffix(other.getTxSuffix());
		setDescription(other.getDescription());
		setObjectId(other.getObjectId());
		members = new ArrayList<DeviceMember>(other.getMembers());
		setImagePath(other.getImagePath());
		setFilter(other.getFilter());
		setReserveAll(other.isReserveAll());
		setExternalTools(new ArrayList<String>(other.getExternalTools()));
		setHideFaaFolders(other.getHideFaaFolders());
		setApps(new ArrayList<Application>(other.getApps()));
		setObjectType(OBJ_TYPE_DEVICE);
		setDataFlavor(new DataFlavor (Device.class,"application/x-java-jvm-local-objectref;class=project.api.data.Device"));
	}

	/**
	 * Leaves members, external tools and applications untouched; callers that need those refreshed
	 * must set them separately.
	 */
	public void update(Device other)
	{
		setObjectName(other.getObjectName());
		setRxSuffix(other.getRxSuffix());
		setTxSuffix(other.getTxSuffix());
		setDescription(other.getDescription());
		setObjectId(other.getObjectId());
		setImagePath(other.getImagePath());
		setFilter(other.getFilter());
		setReserveAll(other.isReserveAll());
		setHideFaaFolders(other.getHideFaaFolders());
	}

	@Override
	public String getObjectName() {

		return name.toString();

	}

	@Override
	public void setObjectName(String n) {

		name.setLength(0);
		name.append(n);

	}

	@Override
	public ImageIcon getIcon() {

		// A new 30x14 image is built on each call: the filter marker is drawn at the origin first
		// and the device icon one pixel lower on top of it, so the device icon covers the marker
		// where they overlap.
		if (isFiltered())
		{
			// We have two images that need merging
			Image image = new BufferedImage(30,14,BufferedImage.TYPE_INT_ARGB);

			Graphics2D g2 = (Graphics2D)image.getGraphics();

			g2.drawImage(DeviceConstants.filtereddDeviceIcon.getImage(),0,0,null);
			g2.drawImage(DeviceConstants.deviceIcon16.getImage(),0,1,null);

			g2.dispose();

			return new ImageIcon(image);
		}
		else
			return DeviceConstants.deviceIcon16;
	}

	/**
	 * The URL is the server address, then "/images/deviceimages", then the image path, with spaces
	 * turned into %20. With the default path it ends in
	 * "/images/deviceimages/Devices/Miscellaneous/Generic.png". A malformed URL, a failed read or
	 * an unreadable image all fall back to the standard device icon, and the read blocks until the
	 * server answers or fails.
	 */
	public ImageIcon getIcon(String server_address)
	{
		String urlStr = server_address + "/images/deviceimages" + getImagePath();
		String newUrlStr = urlStr.replaceAll(" ", "%20");
		try
		{
			URL url = new URL(newUrlStr);

			BufferedImage img = ImageIO.read(url);

			if(img != null )
				// create icon
				return new ImageIcon (img) ;
			else
				return DeviceConstants.deviceIcon16 ;

		}
		catch (Exception ex)
		{
			return DeviceConstants.deviceIcon16 ;
		}
	}

	/**
	 * True as soon as any filter object is attached, whether or not that filter has any criteria
	 * set.
	 */
	public boolean isFiltered()
	{
		return filter != null;
	}

	public void setFilter(DeviceFilter val)
	{
		filter = val;
	}

	public DeviceFilter getFilter()
	{
		return filter;
	}

	public ImageIcon resizeIcon(ImageIcon icon, int width, int height)
	{
		Image img = icon.getImage();
		Image newimg = img.getScaledInstance(width, height,java.awt.Image.SCALE_SMOOTH);
		return new ImageIcon(newimg);
	}

	/**
	 * Returns the first member whose object id matches, or null if none does.
	 */
	public DeviceMember getMember(int id)
	{
		for (DeviceMember member : members)
		{
			if (member.getObjectId() == id)
				return member;
		}
		return null;
	}

	public ArrayList<DeviceMember> getMembers()
	{
		return members;
	}

	public boolean isMember(int id)
	{
		for (DeviceMember member : members)
		{
			if (member.getObjectId() == id)
				return true;
		}
		return false;
	}

	public boolean isMember(BaseObject element)
	{
		return isMember(element.getObjectId());
	}

	public void setMembers(ArrayList<DeviceMember> mbrs)
	{
		members = new ArrayList<DeviceMember>(mbrs);
	}

	/**
	 * Identity comparison, while equals(Device) compares object ids; which one runs depends on the
	 * argument's static type, so a Device passed as Object is compared by identity.
	 */
	@Override
	public boolean equals(final Object o) {

		return this == o;

	}

	@Override
	public int hashCode() {

		// With assertions enabled this throws AssertionError; otherwise every Device has the same
		// hash code.
		assert(false) : "hashCode not designed";
		return 42; // any arbitrary constant will do

	}

	public boolean equals(Device other)
	{
		return getObjectId() == other.getObjectId();
	}

	public void addMember(DeviceMember member)
	{
		members.add(member);
	}

	public void removeMember(DeviceMember member)
	{
		removeMember(member.getObjectId());
	}

	/**
	 * Removes only the first member with this id, and does nothing if none matches.
	 */
	public void removeMember(int id)
	{
		for ( int j = 0 ; j < members.size() ; j++) {
			if (members.get(j).getObjectId() == id)
			{
				members.remove(j);
				break;
			}
		}

	}

	/**
	 * Counts only members without a parent; for example members with parent ids 0, 5 and 5 give a
	 * count of 1.
	 */
	public int getMemberCount()
	{
		int count = 0;
		for ( int j = 0 ; j < members.size() ; j++) {
			if (members.get(j).getParentId() == 0)
				count++;
		}
		return count;
	}

	public int getNewMemberCount()
	{
		return newMemberCount;
	}

	public void setNewMemberCount(int val)
	{
		newMemberCount = val;
	}

	public String getDescription() {

		return desc.toString();

	}

	public void setDescription(String n) {

		desc.setLength(0);
		desc.append(n);

	}

	public String getImagePath()
	{
		return imagePath;
	}

	public void setImagePath(String dImagePath)
	{
		imagePath = dImagePath;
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

	public void setReserveAll(boolean val)
	{
		reserveAll = val;
	}

	public boolean isReserveAll()
	{
		return reserveAll;
	}

	/**
	 * Stores the caller's list itself rather than a copy, unlike setMembers, so later changes
	 * through either reference show up in both.
	 */
	public void setExternalTools(ArrayList<String> val)
	{
		faatools=val;
	}

	public ArrayList<String> getExternalTools()
	{
		return faatools;
	}

	public void addExternalTool(String val)
	{
		faatools.add(val);
	}

	/**
	 * Removes the first entry equal to the given name, if there is one.
	 */
	public void removeExternalTool(String val)
	{
		faatools.remove(val);
	}

	public boolean isExternalToolMember(String val)
	{
		return faatools.contains(val);
	}

	public boolean getHideFaaFolders()
	{
		return hideFaaFolders;
	}

	public void setHideFaaFolders(boolean val)
	{
		hideFaaFolders = val;
	}

	/**
	 * Stores the caller's list itself, so removeAllApps and addApp also change the caller's list.
	 */
	public void setApps(ArrayList<Application> val)
	{
		apps=val;
	}

	public ArrayList<Application> getApps()
	{
		return apps;
	}

	public void addApp(Application val)
	{
		apps.add(val);
	}

	public void removeAllApps()
	{
		apps.clear();
	}

	private StringBuffer rxsuffix = new StringBuffer("rx");         // Rx port suffix
	private StringBuffer txsuffix = new StringBuffer("tx");          // Tx port suffix
	private String imagePath = "/Devices/Miscellaneous/Generic.png"; // Default image path
	private StringBuffer name = new StringBuffer(50); // Name of device
	private StringBuffer desc = new StringBuffer(250); // Description of device
	private ArrayList<DeviceMember> members = new ArrayList <DeviceMember>();   // List of members
	private int newMemberCount = 0;                                 // Count of the number of member ports to be auto created
	private DeviceFilter filter = null;                             // The device filter
	private boolean reserveAll = false;                             // Reserve device as a whole
	private ArrayList<String> faatools = new ArrayList<String>();   // External tool associations
	private ArrayList<Application> apps = new ArrayList<Application>(); // Application associations
	private boolean hideFaaFolders = false;                         // Do not show FAA folders

	private static final long serialVersionUID = 1L;
}
