package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.DeviceConstants;
import project.api.data.Device;

/**
* This class is used to gain access to a Device Definition.
* This is a top level device that can contain multiple Device Members in a tree structure.
*/
class I_DEVICE extends Structure
{
    /**
     * The id property is the database key identifying a specific Device.
     *
     * SerialKey: DEVICE.Id
     */
	public Int32 			Id = new Int32( 0);

    /**
     * The name of the Device.
     *
     * SerialKey: DEVICE.Name
     */
	public AnsiString 		Name = new AnsiString( DeviceConstants.I_DEVICE_NAME_LEN);

    /**
     * The ImagePath parameter is the path to the icon image file used by the Member.
     *
     * SerialKey: DEVICE.ImagePath
     */
	public AnsiString 		ImagePath = new AnsiString( DeviceConstants.I_MAX_IMAGE_PATH_LEN);

    /**
     * The description of the Device.
     *
     * SerialKey: DEVICE.Description
     */
	public AnsiString 		Description = new AnsiString( DeviceConstants.I_DEVICE_DESC_LEN);

    /**
     * The number of members in the Device.
     *
     * SerialKey: DEVICE.MemberCount
     */
	public Int32 			NumMembers = new Int32( 0);

    /**
     * Reserved.
     *
     * SerialKey: DEVICE.Status
     */
	public Int32 			Status = new Int32( 0);

    /**
     * The path suffix, if applicable, to identify a group of Wide port Objects for the Receive path (RX).
     *
     * SerialKey: DEVICE.RxSuffix
     */
	public AnsiString 		RxSuffix = new AnsiString(4);

    /**
     * The path suffix, if applicable, to identify a group of Wide port Objects for the Transmit path (TX).
     *
     * SerialKey: DEVICE.TxSuffix
     */
	public AnsiString 		TxSuffix = new AnsiString(4);

    /**
     * Specifies if all PathFinder Objects in this Device should be reserved for the active user.
     *
     * SerialKey: DEVICE.ResvAll
     */
	public Int32 			ResvAll = new Int32( 0);				// E_FaaApiReserveAll

    /**
     * Specifies if Fia and Fea Folders should be hidden from view in this Device and its Device Members.
     *
     * SerialKey: DEVICE.HideFaaFolders
     */
	public IntBool 			HideFaaFolders = new IntBool();

    /**
     * Default constructor. The array order is the native field order, and alignment 1 packs the
     * fields without padding.
     */
    public I_DEVICE()
    {
        super();

        // Name is 51 wide, ImagePath 201, Description 251, and each suffix 4. Changing any width
        // or the order shifts every later field.
        init(new Parameter[] {
                    Id,
                    Name,
                    ImagePath,
                    Description,
                    NumMembers,
                    Status,
                    RxSuffix,
                    TxSuffix,
                    ResvAll,
                    HideFaaFolders,
        },  
        (short) 1);
    }

    /**
     * Lays out the fields first, then takes their values from rhs.
     */
    public I_DEVICE(I_DEVICE rhs)
    {
        this();

        initFrom(rhs);
    }

	/**
	 * Builds the native form from a Device. This member list must match the one in the default
	 * constructor.
	 */
	public I_DEVICE(Device device)
	{
        init(new Parameter[] {
				Id,
				Name,
				ImagePath,
				Description,
				NumMembers,
				Status,
				RxSuffix,
				TxSuffix,
				ResvAll,
				HideFaaFolders,
			},
            (short) 1
		);

		Id.setValue(             device.getObjectId());
		Name.setValue(           device.getObjectName());
		ImagePath.setValue(      device.getImagePath());
		Description.setValue(    device.getDescription());
		// NumMembers is taken from getNewMemberCount().
		NumMembers.setValue(     device.getNewMemberCount());
		RxSuffix.setValue(       device.getRxSuffix());
		TxSuffix.setValue(       device.getTxSuffix());
		// ResvAll is a native int, not a boolean. True is written as 1 and false as 0.
		ResvAll.setValue(        device.isReserveAll()? 1:0);
		HideFaaFolders.setBooleanValue( device.getHideFaaFolders());
	}

    /**
     * Returns a separate structure holding the same field values.
     */
    public Object clone()
    {
        final I_DEVICE ret = new I_DEVICE();
        ret.initFrom(this);
        return ret;
    }

	public Device toObject()
	{
		Device device = new Device();
		device.setObjectId((int) Id.getValue());
		device.setObjectName(Name.getValue());
		device.setImagePath(ImagePath.getValue());
		device.setDescription(Description.getValue());
		device.setRxSuffix(RxSuffix.getValue());
		device.setTxSuffix(TxSuffix.getValue());
		// Only a stored value of exactly 1 reads back as true. Any other value, including other
		// non-zero ones, gives false.
		device.setReserveAll((ResvAll.getValue()==1)? true:false);
		device.setHideFaaFolders(HideFaaFolders.getBooleanValue());
		return device;
	}
}
