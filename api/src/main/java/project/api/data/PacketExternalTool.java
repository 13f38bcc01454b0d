package project.api.data;

/**
 * This class is used as a object to pass data between server and client.
 */

public class PacketExternalTool extends BaseObject {
    
    /**
     * Constructor
     */
    public PacketExternalTool() { 
    }

    /**
     * Constructor to set values
     */    
    public PacketExternalTool(PacketExternalTool other) {
        // Only the packet id and tool name are copied. The object id and type keep their defaults.
        setPacketId(other.getPacketId());
        setExternalToolName(other.getExternalToolName());
    }
  
    /**
     * Identity comparison only
     */
    @Override
    public boolean equals(Object o) {
        return (this == o);
    }

    @Override
    public int hashCode() {
        // With assertions enabled, any hashing call fails here. Otherwise all instances share hash
        // 42, which stays consistent with identity-based equals.
        assert false: "hashCode not designed";
        return 42;
    }

    public int getPacketId() {
        return packetId;
    }
    public void setPacketId(int val) {
        packetId = val;
    }

    public String getExternalToolName() {
        return toolname.toString();
    }
    public void setExternalToolName(String val) {
        toolname.setLength(0);
        toolname.append(val);
    }

    private int packetId = 0;
    private StringBuffer toolname;
    {
        toolname = new StringBuffer(51);
    }
    
    /**
     *  Java serialization version id, used by object streams to serialize and deserialize object attributes
     */

     private static final long serialVersionUID = 1L;    
}
