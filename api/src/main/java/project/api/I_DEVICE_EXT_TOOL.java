package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.DeviceExternalTool;

/**
 * This class is the native data structure used to gain access to external tools the Device is associated with.
 */
class I_DEVICE_EXT_TOOL extends Structure
{
    /**
     * The id of the Device that is associated with the external tool.
     *
     * SerialKey: DEVICEEXTTOOL.DeviceId
     */
	public Int32 			DeviceId = new Int32( 0);

    /**
     * The name of the external tool.
     *
     * SerialKey: DEVICEEXTTOOL.Name
     */
	public AnsiString 		Name = new AnsiString( 51);

    /**
     * Default constructor. DeviceId comes first, then the 51-wide Name, packed with alignment 1.
     */
    public I_DEVICE_EXT_TOOL()
    {
        super();

        init(new Parameter[] {
                    DeviceId,
                    Name,
        },  
        (short) 1);
    }

    /**
     * Lays out the fields first, then takes their values from rhs.
     */
    public I_DEVICE_EXT_TOOL(I_DEVICE_EXT_TOOL rhs)
    {
        this();

        initFrom(rhs);
    }

	/**
	 * Builds the structure directly from a device id and a tool name, using the same member list
	 * as the default constructor.
	 */
	public I_DEVICE_EXT_TOOL(int deviceId, String name)
	{
        init(new Parameter[] {
                    DeviceId,
                    Name,
        },  
        (short) 1);

		DeviceId.setValue(deviceId);
		Name.setValue(name);
	}

    /**
     * Returns a separate structure holding the same field values.
     */
    public Object clone()
    {
        final I_DEVICE_EXT_TOOL ret = new I_DEVICE_EXT_TOOL();
        ret.initFrom(this);
        return ret;
    }

	/**
	 * Name becomes the external tool name of the returned object.
	 */
	public DeviceExternalTool toObject()
	{
		DeviceExternalTool tool = new DeviceExternalTool();
		tool.setDeviceId((int) DeviceId.getValue());
		tool.setExternalToolName(Name.getValue());
		return tool;
	}
}
