/*
 * Holds a packet connection as six packed Int32 members and converts it to and from
 * PacketConnection. The members are a connection id, a packet id, an ingress port id, a filter id,
 * an egress id and a precedence. The PacketConnection constructor writes each getter after init,
 * and toObject narrows each long value back to int in a new object.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.PacketConnection;

class I_PACKET_CONNECTION extends Structure
{
	public Int32 connectionId = new Int32(0);
    public Int32 packetId     = new Int32(0);
    public Int32 ingressPortId= new Int32(0);
    public Int32 filterId     = new Int32(0);
    public Int32 egressId     = new Int32(0);
    public Int32 precedence   = new Int32();
	
	public I_PACKET_CONNECTION()
	{
		// Member order fixes the native offsets. Each Int32 takes four bytes and alignment 1 adds
		// no padding, so connectionId sits at byte 0 and precedence at byte 20.
		init(new Parameter[]{connectionId, packetId, ingressPortId, filterId, egressId, precedence}, (short) 1);
	}
	
	/**
	 * this() runs first so that init has registered the members before initFrom copies the other
	 * structure's values into them.
	 */
	public I_PACKET_CONNECTION(I_PACKET_CONNECTION _data)
	{
		this();
		initFrom(_data);
	}
	
	public I_PACKET_CONNECTION(PacketConnection _data)
	{
		init(new Parameter[]{connectionId, packetId, ingressPortId, filterId, egressId, precedence}, (short) 1);
		connectionId.setValue(_data.getConnectionId());
		packetId.setValue(_data.getPacketId());
		ingressPortId.setValue(_data.getIngressPortId());
		filterId.setValue(_data.getFilterId());
		egressId.setValue(_data.getEgressId());
		precedence.setValue(_data.getPrecedence());
	}
	
    @Override
    public Object clone()
    {
        I_PACKET_CONNECTION cloned = new I_PACKET_CONNECTION();
        cloned.initFrom(this);
        return cloned;
    }
    
    public PacketConnection toObject()
    {
    	PacketConnection p = new PacketConnection();
    	p.setConnectionId((int)this.connectionId.getValue());
    	p.setPacketId((int)this.packetId.getValue());
    	p.setIngressPortId((int)this.ingressPortId.getValue());
    	p.setFilterId((int)this.filterId.getValue());
    	p.setEgressId((int)this.egressId.getValue());
    	p.setPrecedence((int)this.precedence.getValue());
    	
    	return p;
    }

}
