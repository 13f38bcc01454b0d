/*
 * A bare BaseObject typed OBJ_TYPE_SYSTEM; inside this package it shadows java.lang.System.
 */
package project.api.data;

public class System extends BaseObject
{

	private static final long serialVersionUID = 1L;
	
	public System( )
	{
		setObjectType(OBJ_TYPE_SYSTEM);
	}

	
	public String toString()
	{
		return "System";
	}
	
}
