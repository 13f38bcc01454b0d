package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.DeviceConstants;
import project.api.data.DeviceMember;

/**
* This class is used to gain access to a Device Member.
* This can be either a Physical, Logical or a cable port.
* They are related to each other through the parent-child relationship.
*/
class I_DEVICE_MEMBER extends Structure
{
    /**
     * The id of the Device Member.
     *
     * SerialKey: DEVICEMEMBER.Id
     */
	public Int32 			Id = new Int32( 0);

    /**
     * The name exists in the database and is based on the Device Name and added to it the port name for absolute ports and for Edge test
     */
	public AnsiString 		Name = new AnsiString( DeviceConstants.I_DEVICE_MEMBER_NAME_LEN);

    /**
     * The id of the Device this Device Member is associated with.
     *
     * SerialKey: DEVICEMEMBER.DeviceId
     */
	public Int32 			DeviceId = new Int32( 0);

    /**
     * See IP Address, MAC Address. The id of the Port this Device Member is associated with.
     *
     * SerialKey: DEVICEMEMBER.PortId
     */
	public Int32 			MemberId = new Int32( 0);				// can be either IP or Ethernet Port

    /**
     * The type of the Device Member (absolute or edge).
     *
     * SerialKey: DEVICEMEMBER.MemberType
     */
	public Int32 			MemberType = new Int32( 0);				// E_FaaApiMemberType

	public Int32 			IfcType = new Int32( 0);				// E_FaaApiInterfaceType

    /**
     * Reserved.
     *
     * SerialKey: DEVICEMEMBER.Status
     */
	public Int32 			Status = new Int32( 0);

    /**
     * The Id of a parent Object. This relation is used in EDGE tests.
     *
     * SerialKey: DEVICEMEMBER.ParentId
     */
	public Int32 			ParentId = new Int32( 0);

    /**
     * The suffix (for WAN ports only) or an empty string for a Data path Object type to identify the Receive path.
     *
     * SerialKey: DEVICEMEMBER.RxSuffix
     */
	public AnsiString 		RxSuffix = new AnsiString(4);

    /**
     * The suffix (for WAN ports only) or an empty string for a Data path Object type to identify the Transmit path.
     *
     * SerialKey: DEVICEMEMBER.TxSuffix
     */
	public AnsiString 		TxSuffix = new AnsiString(4);

    /**
     * Establishes a flag that specifies if Device Members are contained within a test partition.
     *
     * SerialKey: DEVICEMEMBER.InPartition
     */
	public Int32 			InPartition = new Int32( 0);

    /**
     * Default constructor. The array order is the native field order, and alignment 1 packs the
     * fields with no padding.
     */
    public I_DEVICE_MEMBER()
    {
        super();

        // Name is 56 wide, unlike the 51-wide names of the other structures. The suffixes are 4
        // wide. Changing a width or the order shifts every later field.
        init(new Parameter[] {
                    Id,
                    Name,
                    DeviceId,
                    MemberId,
                    MemberType,
                    IfcType,
                    Status,
                    ParentId,
                    RxSuffix,
                    TxSuffix,
                    InPartition,
        },  
        (short) 1);
    }

    /**
     * Lays out the fields first, then takes their values from rhs.
     */
    public I_DEVICE_MEMBER(I_DEVICE_MEMBER rhs)
    {
        this();

        initFrom(rhs);
    }

	/**
	 * Builds the native form from a DeviceMember. This member list must match the one in the
	 * default constructor.
	 */
	public I_DEVICE_MEMBER(DeviceMember mem)
	{
        init(new Parameter[] {
                Id,
                Name,
                DeviceId,
                MemberId,
                MemberType,
                IfcType,
                Status,
                ParentId,
                RxSuffix,
                TxSuffix,
                InPartition,
            },
            (short) 1
		);

		Id.setValue(           mem.getObjectId());
		Name.setValue(         mem.getObjectName());
		DeviceId.setValue(     mem.getDeviceId());
		MemberId.setValue(     mem.getMemberId());
		// MemberType and IfcType are passed as plain ints.
		MemberType.setValue(   mem.getMemberType());
		IfcType.setValue(      mem.getInterface());
		Status.setValue(       mem.getStatus());
		ParentId.setValue(     mem.getParentId());
		RxSuffix.setValue(     mem.getRxSuffix());
		TxSuffix.setValue(     mem.getTxSuffix());

	}

    /**
     * Returns a separate structure holding the same field values.
     */
    public Object clone()
    {
        final I_DEVICE_MEMBER ret = new I_DEVICE_MEMBER();
        ret.initFrom(this);
        return ret;
    }

	public DeviceMember toObject()
	{
		DeviceMember mem = new DeviceMember();
		mem.setObjectId((int) Id.getValue());
		mem.setObjectName(Name.getValue());
		mem.setDeviceId((int) DeviceId.getValue());
		mem.setMemberId((int) MemberId.getValue());
		mem.setMemberType((int) MemberType.getValue());
		mem.setInterface((int) IfcType.getValue());
		mem.setStatus((int) Status.getValue());
		mem.setParentId((int) ParentId.getValue());
		mem.setRxSuffix(RxSuffix.getValue());
		mem.setTxSuffix(TxSuffix.getValue());
		// InPartition is a native int flag. Only a value of exactly 1 reads back as true, and any
		// other value gives false.
		mem.setInPartition( (InPartition.getValue() == 1 )? true:false);
		return mem;
	}
}
