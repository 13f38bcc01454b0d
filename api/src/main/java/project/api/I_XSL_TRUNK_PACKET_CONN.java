/*
 * Mirrors a two-field native struct that pairs a trunk id with an association id, and converts it
 * to and from XSLTrunkPacketConn. The constructors register the fields in struct order and fill
 * them from a data object or from another instance. toObject reads them back.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.XSLTrunkPacketConn;

/**
 * I_XSL_TRUNK_PACKET_CONN
 *

    typedef struct
    {
        Int32 trunkId;
        Int32 associationId;
    } I_XSL_TRUNK_PACKET_CONN;
 */

class I_XSL_TRUNK_PACKET_CONN extends Structure
{
        public Int32 trunkId=new Int32(0);
        
        public Int32 associationId=new Int32(0);


        public I_XSL_TRUNK_PACKET_CONN()
        {
            super();
            init(new Parameter[]{trunkId, 
            		          	 associationId}, (short) 1);
        }

        public I_XSL_TRUNK_PACKET_CONN(I_XSL_TRUNK_PACKET_CONN source)
        {
            this();
            initFrom(source);
        }

        public I_XSL_TRUNK_PACKET_CONN(XSLTrunkPacketConn xslTrunkPacketConn)
        {
        	trunkId.setValue(xslTrunkPacketConn.getTrunkId());
        	associationId.setValue(xslTrunkPacketConn.getAssociationId());
        	
            init(new Parameter[]{trunkId, associationId}, (short) 1);
        }

        public Object clone()
        {
            // Starts from a fresh instance whose fields are already registered, then copies this
            // instance's values into it with initFrom.
            I_XSL_TRUNK_PACKET_CONN clone = new I_XSL_TRUNK_PACKET_CONN();
            clone.initFrom(this);
            return clone;
        }

        public XSLTrunkPacketConn toObject()
        {
        	XSLTrunkPacketConn xslTrunkPacketConn = new XSLTrunkPacketConn();
            
        	// getValue yields a long, so each value is cast back to int for the data object.
        	xslTrunkPacketConn.setTrunkId((int)trunkId.getValue());
        	xslTrunkPacketConn.setAssociationId((int)associationId.getValue());
                        
            return xslTrunkPacketConn;
        }

}
