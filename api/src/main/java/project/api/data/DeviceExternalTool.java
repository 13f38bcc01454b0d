package project.api.data;

/**
 *
 * An external tool to device mapping
 *
 */
public class DeviceExternalTool extends BaseObject
{
	/**
	 * Sets no object type, unlike the other device classes.
	 */
	public DeviceExternalTool()
	{

	}

	/**
	 * Copies the device id and tool name only; base object fields keep their defaults.
	 */
	public DeviceExternalTool(DeviceExternalTool other)
	{
		setDeviceId(other.getDeviceId());
		setExternalToolName(other.getExternalToolName());
	}

	@Override
	public boolean equals(final Object o) {

		return this == o;

	}

	@Override
	public int hashCode() {

		assert(false) : "hashCode not designed";
		return 42; // any arbitrary constant will do

	}

	public int getDeviceId()
	{
		return deviceId;
	}

	public void setDeviceId(int val)
	{
		deviceId = val;
	}

	public String getExternalToolName()
	{
		return toolname.toString();
	}

	public void setExternalToolName(String val)
	{
		toolname.setLength(0);
		toolname.append(val);
	}

	private int deviceId = 0;   // The device id
	private StringBuffer toolname = new StringBuffer(51);  // The external tool name

	private static final long serialVersionUID = 1L;
}
