/*
 * Holds the identifiers that tie one connection to its packet, ingress port, filter and egress,
 * together with a precedence value. The copy constructor and update copy the same six values
 * through the setters, so a new copy and an updated instance end up with the same data. Only the
 * constructors set the object type.
 */
package project.api.data;

public class PacketConnection extends BaseObject
{
	public PacketConnection()
	{
		setObjectType(OBJ_TYPE_PACKET_CONNECTION);
	}

	/**
	 * The object type is set last because none of the setters set it.
	 */
	public PacketConnection(PacketConnection connection)
	{
		setConnectionId(connection.getConnectionId());
		setPacketId(connection.getPacketId());
		setIngressPortId(connection.getIngressPortId());
		setFilterId(connection.getFilterId());
		setEgressId(connection.getEgressId());
		setPrecedence(connection.getPrecedence());
		setObjectType(OBJ_TYPE_PACKET_CONNECTION);
	}

	/**
	 * Leaves the inherited object id and object type as they were.
	 */
	public void update(PacketConnection connection)
	{
		setConnectionId(connection.getConnectionId());
		setPacketId(connection.getPacketId());
		setIngressPortId(connection.getIngressPortId());
		setFilterId(connection.getFilterId());
		setEgressId(connection.getEgressId());
		setPrecedence(connection.getPrecedence());
	}

	public void setConnectionId(int id)
	{
		connection_id = id;
	}

	public int getConnectionId()
	{
		return connection_id;
	}

	public void setPacketId(int id)
	{
		packet_id = id;
	}

	public int getPacketId()
	{
		return packet_id;
	}

	public void setIngressPortId(int id)
	{
		ingress_port_id = id;
	}

	public int getIngressPortId()
	{
		return ingress_port_id;
	}

	public void setFilterId(int id)
	{
		filter_id = id;
	}

	public int getFilterId()
	{
		return filter_id;
	}

	public void setEgressId(int id)
	{
		egress_id = id;
	}

	public int getEgressId()
	{
		return egress_id;
	}

	public void setPrecedence(int value)
	{
		precedence = value;
	}

	public int getPrecedence()
	{
		return precedence;
	}

	/**
	 * These fields have package access and are 0 until a setter runs.
	 */
	int connection_id;
	int packet_id;
	int ingress_port_id;
	int filter_id;
	int egress_id;
	int precedence;
    private static final long serialVersionUID = 1L;
}
