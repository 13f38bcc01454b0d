/*
 * Wraps a native chassis record and converts it to and from Chassis. The record holds an id, an
 * address, a 64-bit status mask split into high and low words, two 132-byte strings and two
 * integers.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.Chassis;

/**
* CHASSIS data structure
*
*/
class I_CHASSIS extends Structure
{

	public Int32 id = new Int32(0);

	public Int32 Addr = new Int32(0);

	public I_INT64 statusMask = new I_INT64();
	
	public AnsiString vpi1 = new AnsiString(132);

	public AnsiString vpi2 = new AnsiString(132);

	public Int32 psu1 = new Int32(0);

	public Int32 psu2 = new Int32(0);


	public I_CHASSIS()
	{
		// Member order here is the native field order.
		init (new Parameter[] {   id, Addr, statusMask
					, vpi1, vpi2, psu1, psu2
							
							}, (short)1);
	}

	public I_CHASSIS(I_CHASSIS val)
	{
		this();
		this.initFrom(val);
	}

	public I_CHASSIS(Chassis val)
	{
		init(new Parameter[] { id, Addr, statusMask
				, vpi1, vpi2, psu1, psu2
				}, (short) 1);

		// The Chassis's object id maps to id, and its chassis number maps to Addr.
		this.id.setValue(val.getObjectId());
		this.Addr.setValue(val.getChassisNumber());
		// getStatusMask(false) supplies the High word and getStatusMask(true) the Low word;
		// toObject reverses the same pairing, so a round trip keeps both halves in place.
		this.statusMask.High.setValue(val.getStatusMask(false));
		this.statusMask.Low.setValue(val.getStatusMask(true));
		this.vpi1.setValue(val.getVpi1());
		this.vpi2.setValue(val.getVpi2());
		this.psu1.setValue(val.getPsu1());
		this.psu2.setValue(val.getPsu2());
	
	}

	@Override
	public Object clone()
	{
		I_CHASSIS newObj = new I_CHASSIS();
		newObj.initFrom(this);
		return newObj;
	}

	public Chassis toObject()
	{
		Chassis val = new Chassis();
		val.setObjectId((int)this.id.getValue());
		val.setChassisNumber((int)this.Addr.getValue());

		val.setStatusMask(true, (int)this.statusMask.Low.getValue());
		val.setStatusMask(false, (int)this.statusMask.High.getValue());
		val.setVpi1(this.vpi1.getValue());
		val.setVpi2(this.vpi2.getValue());
		val.setPsu1((int)this.psu1.getValue());
		val.setPsu2((int)this.psu2.getValue());
	
		return val;
	}

}
