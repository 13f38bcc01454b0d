/*
 * Maps a packet record between the Packet data object and a byte-packed native structure of ten
 * members: ids, name, remarks, flags, a type and a user name. The no-arg and Packet constructors
 * both call init with the same member list, and its order defines the native layout. The Packet
 * constructor then fills the members from getters, and toObject builds a fresh Packet from the
 * current member values.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.Packet;

class I_PACKET extends Structure
{
	public Int32 PacketId = new Int32(0);
    public AnsiString Name = new AnsiString(51);
    public Int32 UserId = new Int32(0);
    public IntBool GlobalAccess = new IntBool();
    public AnsiString remarks = new AnsiString(201);
    public IntBool Columns = new IntBool();
	public IntBool InPartition = new IntBool(false);
	public Int32 PacketType = new Int32(0);
	public AnsiString UserName = new AnsiString(51);
	public IntBool HideFaaFolders = new IntBool();

	
	public I_PACKET()
	{
		// With alignment 1 the IntBool flags sit directly between their neighbours with no
		// padding. Reordering this list moves every later field's offset.
		init(new Parameter[]{PacketId, Name, UserId, GlobalAccess, remarks, Columns, InPartition, PacketType, UserName, HideFaaFolders}, (short) 1);
	}
	
	public I_PACKET(I_PACKET _data)
	{
		this();
		initFrom(_data);
	}
	
	public I_PACKET(Packet _data)
	{
		init(new Parameter[]{PacketId, Name, UserId, GlobalAccess, remarks, Columns, InPartition, PacketType, UserName, HideFaaFolders}, (short) 1);
		// These setters run after init, so they write into members that are already registered.
		// Their relative order therefore has no effect on the layout.
		PacketId.setValue(_data.getPacketId());
		Name.setValue(_data.getObjectName());
		remarks.setValue(_data.getRemarks());
		UserId.setValue(_data.getUserId());
		GlobalAccess.setBooleanValue(_data.getGlobalAccess());
		Columns.setBooleanValue(_data.getColumns());
		InPartition.setBooleanValue(_data.inPartition());
		PacketType.setValue(_data.getPacketType());
		HideFaaFolders.setBooleanValue(_data.getHideFaaFolders());

	}
	
    @Override
    public Object clone()
    {
        I_PACKET cloned = new I_PACKET();
        cloned.initFrom(this);
        return cloned;
    }
    
    /**
     * Builds a new Packet on every call and copies in only ints, booleans and strings, so editing
     * the result never writes back into this structure.
     */
    public Packet toObject()
    {
    	Packet p = new Packet();
    	p.setPacketId((int)this.PacketId.getValue());
    	p.setObjectName(this.Name.getValue());
    	p.setUserId((int)this.UserId.getValue());
    	p.setGlobalAccess(this.GlobalAccess.getBooleanValue());
    	p.setRemarks(this.remarks.getValue());
    	p.setColumns(this.Columns.getBooleanValue());
    	p.setInPartition(InPartition.getBooleanValue());
		p.setPacketType((int)this.PacketType.getValue());
		p.setUserName(this.UserName.getValue());
		p.setHideFaaFolders(this.HideFaaFolders.getBooleanValue());
		
		return p;
    }

}
