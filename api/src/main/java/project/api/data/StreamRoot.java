/*
 * A bare BaseObject typed OBJ_TYPE_STREAM_ROOT whose toString returns a fixed label.
 */
package project.api.data;

public class StreamRoot extends BaseObject
{

	private static final long serialVersionUID = 1L;
	
	public StreamRoot( )
	{
		setObjectType(OBJ_TYPE_STREAM_ROOT);
	}
	
	public String toString()
	{
		return "Defined Streams";
	}

	
}
