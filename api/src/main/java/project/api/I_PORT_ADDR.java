/*
 * Native four-integer port address (switch, chassis, pim, port in layout order), built empty,
 * copied, or filled from a PortAddress; I_PORT embeds it and also sets its fields directly.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.PortAddress;

class I_PORT_ADDR extends Structure
{

    public I_PORT_ADDR()
    {
        init(new Parameter[]{
            Swi, Chassis, Pim, Port
        }, (short) 1);
    }

    public I_PORT_ADDR(I_PORT_ADDR other)
    {
        this();
        initFrom(other);
    }

    /**
     * Copies each PortAddress number into the matching Int32, in layout order.
     */
    public I_PORT_ADDR(PortAddress p) {
        init(new Parameter[]{
            Swi, Chassis, Pim, Port
        }, (short) 1);
        Swi.setValue(p.getSwitchNumber());
        Chassis.setValue(p.getChassisNumber());
        Pim.setValue(p.getPimNumber());
        Port.setValue(p.getPortNumber());
    }
    public Int32 Swi = new Int32(0);
    public Int32 Chassis = new Int32(0);
    public Int32 Pim = new Int32(0);
    public Int32 Port = new Int32(0);

    public Object clone()
    {
        I_PORT_ADDR copy = new I_PORT_ADDR();
        copy.initFrom(this);
        return copy;
    }

}
