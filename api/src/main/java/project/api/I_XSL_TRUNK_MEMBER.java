/*
 * Mirrors a seven-field native struct of 32-bit integers that describes a trunk member, and
 * converts it to and from the XSLTrunkMember data object. The constructors register the fields
 * with the structure in a fixed order, then either leave them at zero, copy another instance, or
 * load them from an XSLTrunkMember. toObject goes the other way and narrows each value to int.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.XSLTrunkMember;

/**
 * I_XSL_TRUNK_MEMBER
 *

    typedef struct i_xsl_trunk_member 
    {
            Int32 Id;
            Int32 TrunkId;
            Int32 MemberId;
            Int32 MemberType;
            Int32 ConnectedToId;
            Int32 Position;
            Int32 Status;
    }

 */

class I_XSL_TRUNK_MEMBER extends Structure
{
        /**
         * Every field starts at zero, so an instance built with the no-argument constructor passes
         * all zeros to native code until a field is set.
         */
        public Int32 Id=new Int32(0);
        public Int32 TrunkId=new Int32(0);
        public Int32 MemberId=new Int32(0);
        public Int32 MemberType=new Int32(0);
        public Int32 ConnectedToId=new Int32(0);
        public Int32 Position=new Int32(0);
        public Int32 Status=new Int32(0);

        public I_XSL_TRUNK_MEMBER()
        {
            super();
            // The array order must match the native struct's field order, because that order fixes
            // where each value sits in memory.
            init(new Parameter[]{Id, TrunkId, MemberId, MemberType, ConnectedToId, Position, Status}, (short) 1);
        }
        public I_XSL_TRUNK_MEMBER(I_XSL_TRUNK_MEMBER source)
        {
            this();
            // This runs after this(), so the fields are already registered before initFrom copies
            // the source's values into them.
            initFrom(source);
        }

        public I_XSL_TRUNK_MEMBER(XSLTrunkMember trunkMem)
        {
        	 super();
        	 init(new Parameter[]{Id, TrunkId, MemberId, MemberType, ConnectedToId, Position, Status}, (short) 1);
        	 
             // The data object's object id goes into the Id field, and the other six fields map by
             // matching name.
             Id.setValue(trunkMem.getObjectId());
             TrunkId.setValue(trunkMem.getTrunkId());
             MemberId.setValue(trunkMem.getMemberId());
             MemberType.setValue(trunkMem.getMemberType());
             ConnectedToId.setValue(trunkMem.getConnectedToId());
             Position.setValue(trunkMem.getPosition());
             Status.setValue(trunkMem.getStatus());
        }

        /**
         * @see com.jniwrapper.Parameter#clone()
         */
        public Object clone()
        {
            I_XSL_TRUNK_MEMBER clone = new I_XSL_TRUNK_MEMBER();
            clone.initFrom(this);
            return clone;
        }

        public XSLTrunkMember toObject()
        {
        	XSLTrunkMember trunkMem = new XSLTrunkMember();

        	trunkMem.setObjectId((int)Id.getValue());
        	trunkMem.setTrunkId((int)TrunkId.getValue());
        	trunkMem.setMemberId((int)MemberId.getValue());
        	trunkMem.setMemberType((int)MemberType.getValue());
        	trunkMem.setConnectedToId((int)ConnectedToId.getValue());
        	trunkMem.setPosition((int)Position.getValue());
        	trunkMem.setStatus((int)Status.getValue());

            return trunkMem;
        }


}
