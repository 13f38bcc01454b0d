/*
 * Mirrors a native syslog settings record of address, port, minimum severity and an enable flag as
 * a JNIWrapper Structure, and converts it to and from SysLogParm; both value constructors register
 * the four members in the same order.
 */
package project.api;

import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;

import project.api.data.SysLogParm;

class I_SYSLOGPARMS extends Structure {
    
    public UInt32 ipAddr;
    public UInt16 syslogPort;
    public UInt32 minSeverity;
    public IntBool logEnabled;
    
    public I_SYSLOGPARMS() {
        super();
        ipAddr = new UInt32();
        syslogPort = new UInt16();
        minSeverity = new UInt32();
        logEnabled = new IntBool();
        
        // Registers the members in layout order with alignment 1; the trailing comma after
        // logEnabled is legal Java and adds no element.
        init(new Parameter[] {
                            ipAddr,
                            syslogPort,
                            minSeverity,
                            logEnabled,
        }, (short) 1);
    }
    
    public I_SYSLOGPARMS(SysLogParm conf) {        
        super();
        ipAddr = new UInt32();
        syslogPort = new UInt16();
        minSeverity = new UInt32();
        logEnabled = new IntBool();

        init(new Parameter[] {
                            ipAddr,
                            syslogPort,
                            minSeverity,
                            logEnabled,
        }, (short) 1);
        
        // Values are copied only after init, into members already registered in the layout; the
        // port is stored in a 16-bit unsigned member.
        syslogPort.setValue(conf.getPort());
        ipAddr.setValue(conf.getIPAddr());
        minSeverity.setValue(conf.getSeverity());        
        logEnabled.setBooleanValue(conf.getEnabled());
    }
    
    public I_SYSLOGPARMS(I_SYSLOGPARMS val) {
        this();
        initFrom(val);
    }

    
    //Override clone to perform deep cloning
    @Override
    public Object clone() {
        I_SYSLOGPARMS theClone =  new  I_SYSLOGPARMS();
        theClone.initFrom(this);
        return theClone;
    }

    
    public SysLogParm toObject() {
        SysLogParm conf = new SysLogParm();
        // The int cast holds any 16-bit port from 0 to 65535 unchanged; the enable flag is read
        // back as a boolean.
        conf.setPort((int)syslogPort.getValue());
        conf.setIPAddr(ipAddr.getValue());
        conf.setSeverity((int)minSeverity.getValue());
        conf.setEnabled(logEnabled.getBooleanValue());                
        return conf;
    }
}
