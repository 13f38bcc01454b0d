/*
 * Native layout of one connection-graph edge, converted to and from ConnectionGraphEdge by reading
 * and writing the edge's public fields directly. The nested trunk record converts through
 * I_XSL_TRUNK in both directions.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.ConnectionGraphEdge;

class I_GRAPH_EDGE extends Structure {
    public Int32 id = new Int32(0);
    public Int32 fromId = new Int32(0);
    public Int32 toId = new Int32(0);
    /**
     * The fixed capacities of 51 and 111 characters are part of the native layout, so changing
     * them shifts every later field.
     */
    public AnsiString filterName = new AnsiString(51);
    public AnsiString label = new AnsiString(111);
    /**
     * A freshly built edge starts active, and the converting constructor overwrites this from the
     * source edge.
     */
    public IntBool active = new IntBool(true);
    public I_XSL_TRUNK xslTrunk = new I_XSL_TRUNK();


    public I_GRAPH_EDGE() {
        init(new Parameter[]{id, fromId, toId, filterName, label, active, xslTrunk}, (short) 1);
    }

    public I_GRAPH_EDGE(I_GRAPH_EDGE that) {
        this();
        initFrom(that);
    }
    
    public I_GRAPH_EDGE(ConnectionGraphEdge edge) {
        init(new Parameter[]{id, fromId, toId, filterName, label, active, xslTrunk}, (short) 1);
        
        id.setValue(edge.id);
        fromId.setValue(edge.fromId);
        toId.setValue(edge.toId);
        filterName.setValue(edge.filterName);
        label.setValue(edge.label);
        active.setBooleanValue(edge.active);
        // copy into the member registered with init() so the native layout sees it
        xslTrunk.initFrom(new I_XSL_TRUNK(edge.xslTrunk));
    }

    /**
     * Copies contents into a new instance rather than sharing the registered members.
     */
    public Object clone() {
        I_GRAPH_EDGE p = new I_GRAPH_EDGE();
        p.initFrom(this);
        return p;
    }

    public ConnectionGraphEdge toObject() {
        ConnectionGraphEdge edge = new ConnectionGraphEdge();

        edge.id = (int)id.getValue();
        edge.fromId = (int)fromId.getValue();
        edge.toId = (int)toId.getValue();

        edge.filterName = filterName.getValue();
        edge.label = label.getValue();
        edge.active = active.getBooleanValue();
        // The nested trunk record is converted through its own toObject.
        edge.xslTrunk = xslTrunk.toObject();
        
        return edge;
    }
}
