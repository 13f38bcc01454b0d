/*
 * Native layout of one connection-graph node, converted to and from ConnectionGraphNode through
 * the node's public fields. Identifiers and type are 32-bit integers that are cast back to int on
 * read. The three text fields use 111-character buffers, and two flags mark the node as an
 * endpoint or an origin.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.ConnectionGraphNode;

class I_GRAPH_NODE extends Structure {
    public Int32 id = new Int32(0);
    public Int32 entityId = new Int32(0);
    public Int32 parentId = new Int32(0);
    public Int32 filterId = new Int32(0);
    /**
     * Each string buffer has a fixed 111-character capacity that is part of the native layout, and
     * the three are laid out back to back.
     */
    public AnsiString filterName = new AnsiString(111);
    public AnsiString label = new AnsiString(111);
    public AnsiString group = new AnsiString(111);
    public Int32 type = new Int32(0);
    /**
     * Both flags start false in an empty node.
     */
    public IntBool endPoint = new IntBool(false);
    public IntBool origin = new IntBool(false);

    public I_GRAPH_NODE() {
        // Member order must match the native record, and alignment 1 means no padding between the
        // last string and the following integer.
        init(new Parameter[]{id, entityId, parentId, filterId, filterName, label, group, type, endPoint, origin}, (short) 1);
    }

    public I_GRAPH_NODE(I_GRAPH_NODE that) {
        this();
        initFrom(that);
    }
    
    public I_GRAPH_NODE(ConnectionGraphNode node) {
        init(new Parameter[]{id, entityId, parentId, filterId, filterName, label, group, type, endPoint, origin}, (short) 1);

        id.setValue(node.id);
        entityId.setValue(node.entityId);
        parentId.setValue(node.parentId);
        filterId.setValue(node.filterId);
        filterName.setValue(node.filterName);
        label.setValue(node.label);
        group.setValue(node.group);
        type.setValue(node.type);
        endPoint.setBooleanValue(node.endPoint);
        origin.setBooleanValue(node.origin);
    }

    public Object clone() {
        I_GRAPH_NODE p = new I_GRAPH_NODE();
        p.initFrom(this);
        return p;
    }

    public ConnectionGraphNode toObject() {
        ConnectionGraphNode node = new ConnectionGraphNode();
  
        node.id = (int)id.getValue();
        node.entityId = (int)entityId.getValue();
        node.parentId = (int)parentId.getValue();
        node.filterId = (int)filterId.getValue();
        
        node.filterName = filterName.getValue();
        node.label = label.getValue();
        node.group = group.getValue();
        node.type = (int)type.getValue();
        
        node.endPoint = endPoint.getBooleanValue();
        node.origin = origin.getBooleanValue();
        
        return node;
    }
    
}
