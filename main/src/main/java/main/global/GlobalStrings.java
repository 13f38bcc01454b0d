package main.global;

import project.api.data.BaseObject;

/**
 * Text the GUI builds its messages from.
 */
public class GlobalStrings {

	/**
	 * The readable name of an object type (BaseObject.OBJ_TYPE_*), as the confirmations put it in
	 * front of an object's name: "Are you sure you want to delete " + getStringByType(type) + name.
	 * The name is BaseObject's label for the type, or for the types it has none for, the label
	 * here; the trailing space parts it from the object's name that follows.
	 *
	 * @param objType the object type
	 */
	public static String getStringByType(int objType) {
		switch (objType) {
		case BaseObject.OBJ_TYPE_IMPAIRMENT:
			return "impairment ";
		case BaseObject.OBJ_TYPE_PACKET_DEF:
			return "packet definition ";
		case BaseObject.OBJ_TYPE_STREAM:
			return "stream ";
		case BaseObject.OBJ_TYPE_STREAM_MEMBER:
			return "stream member ";
		case BaseObject.OBJ_TYPE_DEVICE:
			return "device ";
		case BaseObject.OBJ_TYPE_DEVICE_MEMBER:
			return "device member ";
		case BaseObject.OBJ_TYPE_STICKY_NOTE:
			return "sticky note ";
		}
		return BaseObject.getObjectType(objType) + " ";
	}
}
