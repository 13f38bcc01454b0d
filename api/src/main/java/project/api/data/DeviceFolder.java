/*
 * A device-folder object with a local object-reference data flavour, so it can be dragged within
 * the same JVM; it holds no fields of its own.
 */
package project.api.data;

import java.awt.datatransfer.DataFlavor;

public class DeviceFolder extends BaseObject
{

	public DeviceFolder()
	{
		setObjectType(OBJ_TYPE_DEVICE_FOLDER);
		setDataFlavor(new DataFlavor (DeviceFolder.class,"application/x-java-jvm-local-objectref;class=project.api.data.DeviceFolder"));
	}

	private static final long serialVersionUID = 1L;
}
