/*
 * Mirrors a native record of a switch's type, model, addresses, MAC and version as a JNIWrapper
 * Structure and converts it to and from SwitchProperties. The constructors register the eight
 * members in one fixed order that sets the layout. The SwitchProperties constructor then copies
 * values in, and toObject copies them out to a new SwitchProperties.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

import project.api.data.SwitchProperties;

class I_SWITCH_PROPERTIES extends Structure {
    public Int32      Type;
    public Int32      Model;

    public UInt32      IpAddress;
    public AnsiString Mac;         // char       [13];     //mac Address
    public Int32      version;              // unsigned   [1];     // Version of Packet

    public UInt32      IpAddress2;
    public UInt32      Server1IpAddress;
    public UInt32      Server2IpAddress;        

    public I_SWITCH_PROPERTIES() {
        super();
        Type = new Int32(0);
        Model = new Int32(0);
        IpAddress = new UInt32(0);
        Mac = new AnsiString(13);
        version = new Int32(0);
        IpAddress2 = new UInt32(0);
        Server1IpAddress = new UInt32(0);
        Server2IpAddress = new UInt32(0);

        // This order sets each member's offset in the native layout; the SwitchProperties
        // constructor repeats the list, and both must change together.
        init(new Parameter[] {
                            Type,
                            Model,
                            IpAddress,
                            Mac,
                            version,
                            IpAddress2,
                            Server1IpAddress,
                            Server2IpAddress
                             }, (short) 1);

    }
    
    public I_SWITCH_PROPERTIES(I_SWITCH_PROPERTIES val) {
        this();
        initFrom(val);
    }
    
    /**
     * s must be non-null; allocation and init are repeated here rather than delegated to this(),
     * and each member is then set from one getter.
     */
    public I_SWITCH_PROPERTIES(SwitchProperties s) {
        super();
        Type = new Int32(0);
        Model = new Int32(0);
        IpAddress = new UInt32(0);
        Mac = new AnsiString(13);
        version = new Int32(0);
        IpAddress2 = new UInt32(0);
        Server1IpAddress = new UInt32(0);
        Server2IpAddress = new UInt32(0);

        init(new Parameter[] {
                            Type,
                            Model,
                            IpAddress,
                            Mac,
                            version,
                            IpAddress2,
                            Server1IpAddress,
                            Server2IpAddress
                             }, (short) 1);
        Type.setValue(s.getType());
        Model.setValue(s.getModel());
        IpAddress.setValue(s.getIpAddress());
        // The second address comes from the secondary switch address getter and goes back through
        // setSecSwitchIpAddress in toObject.
        IpAddress2.setValue(s.getSecSwitchIpAddress());
        Mac.setValue(s.getMac());
        version.setValue(s.getVersion());
        Server1IpAddress.setValue(s.getServerIpAddress1());
        Server2IpAddress.setValue(s.getServerIpAddress2());        
    }
    
    //Override clone to perform deep cloning
    @Override
    public Object clone() {
        // Fresh members are allocated by the no-argument constructor, and initFrom copies this
        // instance's values into them.
        I_SWITCH_PROPERTIES theClone =  new  I_SWITCH_PROPERTIES();
        theClone.initFrom(this);
        return theClone;
    }
 
    public SwitchProperties toObject() {
        SwitchProperties s = new SwitchProperties();
        s.setType((int) Type.getValue());
        s.setModel((int)Model.getValue());
        // UInt32 readings are cast to int, so addresses above 2147483647 arrive negative; for
        // example, 4294967295 becomes -1.
        s.setIpAddress((int)IpAddress.getValue());
        s.setSecSwitchIpAddress((int)IpAddress2.getValue());
        s.setMac(Mac.getValue());
        s.setVersion((int)version.getValue());
        s.setServerIpAddress1((int)Server1IpAddress.getValue());
        s.setServerIpAddress2((int)Server2IpAddress.getValue());                
        return s;
    }
}
