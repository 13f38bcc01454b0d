/*
 * Mirrors a two-integer native PIM address, chassis number then PIM number, and converts it to and
 * from the PimAddress data object.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.PimAddress;

class I_PIM_ADDR extends Structure
{
	public I_PIM_ADDR()
	{
		init( 
			new Parameter[] {Chassis, Pim},
			(short) 1);
	}

	public I_PIM_ADDR(PimAddress pimAddr) {
		init( 
				new Parameter[] {Chassis, Pim},
				(short) 1);
		
		Chassis.setValue(pimAddr.getChassisNumber());
		Pim.setValue(pimAddr.getPimNumber());
	}
	
	public I_PIM_ADDR(I_PIM_ADDR another) {
        this();
        initFrom(another);
    }
	
	@Override
    public Object clone() {
        I_PIM_ADDR clone = new I_PIM_ADDR();
        clone.initFrom(this);
        return clone;
    }

	public PimAddress toObject() {
		// Values are cast to int for the PimAddress constructor, chassis first and PIM number
		// second.
		return new PimAddress((int)Chassis.getValue(), (int)Pim.getValue());
	}

	public Int32 Chassis = new Int32(0);
	public Int32 Pim = new Int32(0);
}
