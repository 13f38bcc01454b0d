/*
 * Links a PacketAssociation to a byte-packed native record of fourteen members: ids for a from
 * endpoint and a to endpoint, a connection type, a live flag, a precedence and remarks. The
 * PacketAssociation constructor copies getters into the members after init. toObject reads them
 * back and turns the live flag into either the connection type or the association type.
 * I_PACKET_ASSOCIATION_EVT embeds this structure as a member, so its layout also fixes the start
 * of that event record.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.PacketAssociation;

class I_PACKET_ASSOCIATION extends Structure
{
	public Int32 id             = new Int32(0);
    public Int32 packetId       = new Int32(0);
    public Int32 userId         = new Int32(0);
    public Int32 fromId         = new Int32(0);
    public Int32 fromType       = new Int32(0);
    public Int32 fromInstance   = new Int32(0);
    public Int32 toId           = new Int32(0);
    public Int32 toType         = new Int32(0);
    public Int32 toInstance     = new Int32(0);
    public Int32 connectionType = new Int32(0);
    /**
     * Encodes the choice between connection and association as one native boolean: true for a
     * connection, false for an association.
     */
    public IntBool   live             = new IntBool();
    public Int32 precedence     = new Int32(0);
    public AnsiString remarks   = new AnsiString(201);
    /**
     * Counts toward the native record size, but neither the PacketAssociation constructor nor
     * toObject reads or writes it. It keeps its default 0 or whatever initFrom copies in.
     */
    public Int32 duplexImp      = new Int32(0);

    public I_PACKET_ASSOCIATION()
    {
        // Order here must match the native struct field by field. With alignment 1 the IntBool
        // live sits directly between connectionType and precedence.
        init(new Parameter[]{id, packetId, userId, fromId, fromType, fromInstance, toId, toType, toInstance, connectionType, live, precedence, remarks, duplexImp}, (short) 1);
    }

    public I_PACKET_ASSOCIATION(I_PACKET_ASSOCIATION _data)
    {
        this();
        initFrom(_data);
    }

    public I_PACKET_ASSOCIATION(PacketAssociation _data)
    {
        init(new Parameter[]{id, packetId, userId, fromId, fromType, fromInstance, toId, toType, toInstance, connectionType, live, precedence, remarks, duplexImp}, (short) 1);
        id.setValue(_data.getObjectId());
        packetId.setValue(_data.getPacketId());
        userId.setValue(_data.getUserId());
        fromId.setValue(_data.getFromId());
        fromType.setValue(_data.getFromType());
        fromInstance.setValue(_data.getFromInstance());
        toId.setValue(_data.getToId());
        toType.setValue(_data.getToType());
        toInstance.setValue(_data.getToInstance());
        connectionType.setValue(_data.getConnectionType());
        // isConnection() is stored as the live flag, and toObject maps it back through
        // setTypeConnection or setTypeAssociation rather than through a boolean setter.
        live.setBooleanValue(_data.isConnection());
        precedence.setValue(_data.getPrecedence());
        remarks.setValue(_data.getRemarks());
    }

    @Override
    public Object clone()
    {
        I_PACKET_ASSOCIATION cloned = new I_PACKET_ASSOCIATION();
        cloned.initFrom(this);
        return cloned;
    }
    
    public PacketAssociation toObject()
    {
    	PacketAssociation p = new PacketAssociation();
    	p.setObjectId((int)this.id.getValue());
    	p.setPacketId((int)this.packetId.getValue());
    	p.setUserId((int)this.userId.getValue());
    	p.setFromId((int)this.fromId.getValue());
    	p.setFromType((int)this.fromType.getValue());
    	p.setFromInstance((int)this.fromInstance.getValue());
    	p.setToId((int)this.toId.getValue());
    	p.setToType((int)this.toType.getValue());
    	p.setToInstance((int)this.toInstance.getValue());
    	p.setConnectionType((int)this.connectionType.getValue());
    	p.setPrecedence((int)this.precedence.getValue());
    	p.setRemarks(this.remarks.getValue());
    	
    	// Example: a native live value of true gives setTypeConnection(), and false gives
    	// setTypeAssociation().
    	if (this.live.getBooleanValue())
    		p.setTypeConnection();
    	else
    		p.setTypeAssociation();
    	
        return p;
    }
    
}
