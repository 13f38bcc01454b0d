/*
 * Mirrors a native poll result made of a handle, a 16-bit port count and an array of port
 * statistics structures, laid out in that order, with copy construction and clone both copying
 * contents through initFrom.
 */
package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;

class I_PFPOLLRESULTS extends Structure {
    public I_PFPOLLRESULTS() {
        init(new Parameter[] {swiHandle, portCount, portStats}, (short) 1);
    }

    public I_PFPOLLRESULTS(I_PFPOLLRESULTS another) {
        this();
        initFrom(another);
    }

    public Int32 swiHandle = new Int32(0);
    public UInt16 portCount = new UInt16(0);
    /**
     * Declared with zero elements of I_PORT_STATS; portCount is a separate member and nothing here
     * ties it to the array's length.
     */
    public ComplexArray portStats=new ComplexArray(new I_PORT_STATS(),0);
    

    @Override
    public Object clone() {
        I_PFPOLLRESULTS clone = new I_PFPOLLRESULTS();
        clone.initFrom(this);
        return clone;
    }
}
