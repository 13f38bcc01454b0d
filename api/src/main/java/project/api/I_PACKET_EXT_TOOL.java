/*
 * Pairs a packet id with an external tool name in a two-member packed structure. It is built from
 * raw values rather than from a data object, and toObject turns it into a PacketExternalTool.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.PacketExternalTool;

class I_PACKET_EXT_TOOL extends Structure
{
	public Int32 PacketId = new Int32(0);
    public AnsiString Name = new AnsiString(51);

    public I_PACKET_EXT_TOOL()
	{
		init(new Parameter[]{PacketId, Name}, (short) 1);
	}
	
	public I_PACKET_EXT_TOOL(I_PACKET_EXT_TOOL _data)
	{
		this();
		initFrom(_data);
	}
	
	/**
	 * Takes the id and name directly. init runs first so that the two setters write into members
	 * that are already registered.
	 */
	public I_PACKET_EXT_TOOL(int packetId, String name)
	{
		init(new Parameter[]{PacketId, Name}, (short) 1);
		PacketId.setValue(packetId);
		Name.setValue(name);
	}
	
    @Override
    public Object clone()
    {
        I_PACKET_EXT_TOOL cloned = new I_PACKET_EXT_TOOL();
        cloned.initFrom(this);
        return cloned;
    }
    
    public PacketExternalTool toObject()
    {
    	PacketExternalTool p = new PacketExternalTool();
    	p.setPacketId((int)this.PacketId.getValue());
    	p.setExternalToolName(this.Name.getValue());
    	
    	return p;
    }

}
