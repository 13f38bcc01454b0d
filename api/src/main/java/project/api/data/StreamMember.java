/*
 * Holds one entry of a stream: the ids of the stream and of its member, the member's position, and
 * an optional reference to the member object. Every position change goes through setPosition,
 * which keeps the previous value, so getOldPosition always reports the position before the latest
 * move.
 */
package project.api.data;

public class StreamMember extends BaseObject
{	
	public StreamMember( )
	{
		setObjectId(0);
		setObjectType(OBJ_TYPE_STREAM_MEMBER);
	}
	
	public StreamMember( int sid, int mid, int mposition )
	{
		setStreamId(sid);
		setMemberId(mid);
		setPosition(mposition);
		setObjectId(0);
		setObjectType(OBJ_TYPE_STREAM_MEMBER);
	}
	
	/**
	 * The member object reference is shared with the source, not duplicated. Because setPosition
	 * runs on a fresh object, oldposition ends at 0 rather than at the source's old position.
	 */
	public StreamMember( StreamMember source )
	{
		setStreamId(source.getStreamId());
		setMemberId(source.getMemberId());
		setPosition(source.getPosition());
		setMemberObject(source.getMemberObject());
		setObjectId(source.getObjectId());
		setObjectType(source.getObjectType());
	}
	
	/**
	 * Object id, object type and the member object stay unchanged. Because setPosition is used,
	 * moving from position 3 to 5 here leaves getOldPosition returning 3.
	 */
	public void update(StreamMember member)
	{
		setStreamId(member.getStreamId());
		setMemberId(member.getMemberId());
		setPosition(member.getPosition());
	}
	
	public int getStreamId()
	{
		return stream_id;
	}
	public void setStreamId(int id)
	{
		stream_id = id;
	}
	
	public int getMemberId()
	{
		return member_id;
	}
	
	public void setMemberId(int id)
	{
		member_id = id;
	}
	
	public int getMemberType()
	{
		return 116;
	}
	
	public String toString()
	{
		return member.getObjectName();
	}

	public int getPosition()
	{
		return position;
	}
	
	public void setPosition( int p)
	{
		oldposition = position;
		position = p;
	}
	
	public int getOldPosition()
	{
		return oldposition;
	}

	public BaseObject getMemberObject()
	{
		return member;
	}
	
	public void setMemberObject( BaseObject new_member )
	{
		member = new_member;
	}
	
	private int stream_id = 0;
	private int member_id = 0;
	private int position = 0;
	private int oldposition = 0;
	
	private BaseObject member;
	private int status;
	
	private static final long serialVersionUID = 1L;
}
