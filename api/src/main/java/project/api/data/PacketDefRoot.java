package project.api.data;

/**
 * This class is used as an object to pass data between server and client.
 */

public class PacketDefRoot extends BaseObject{

    /**
     * Constructor
     */
    public PacketDefRoot() {
        // Type 115 marks the packet definition root. PacketDef uses 116.
        setObjectType(OBJ_TYPE_PACKET_DEF_ROOT);
    }

    /**
     * Gets the label of the root node
     *
     * @return label of the root node
     */
    @Override
    public String toString() {
        // This is a fixed label, independent of any stored name.
        return "Defined Packets";
    }

    /**
     *  Java serialization version id, used by object streams to serialize and deserialize object attributes
     */

    private static final long serialVersionUID = 1L;
}
