/*
 * A fixed list node of the defined-device type whose label is always "Defined Devices"; it holds
 * no data.
 */
package project.api.data;

/**
 *
 * A defined device list node
 *
 */
public class DefinedDevice extends BaseObject
{
	public DefinedDevice()
	{
		setObjectType(OBJ_TYPE_DEFINED_DEVICE);
	}

	@Override
	public String toString()
	{
		return "Defined Devices";
	}

	private static final long serialVersionUID = 1L;
}
