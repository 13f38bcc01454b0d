package main.global;

import project.api.data.BaseObject;

/**
 * Text the GUI builds its messages from.
 */
public class GlobalStrings {

	/**
	 * The readable name of an object type (BaseObject.OBJ_TYPE_*), as the confirmations put it in
	 * front of an object's name: "Are you sure you want to delete " + getStringByType(type) + name.
	 * The name is BaseObject's label for the type; the trailing space parts it from the object's
	 * name that follows.
	 *
	 * @param objType the object type
	 */
	public static String getStringByType(int objType) {
		return BaseObject.getObjectType(objType) + " ";
	}
}
