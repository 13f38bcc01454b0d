/*
 * Mirrors a native PIM record as a JNIWrapper structure and converts it to and from the Pim data
 * object. The member list given to init sets the native layout, which includes a nested address
 * structure and a 64-bit status mask split into high and low halves. Flags are stored as 0 or 1
 * integers on the way in, and any non-zero value reads back as true in toObject.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.Pim;

class I_PIM extends Structure
{
	public I_PIM()
	{
		init( 
			new Parameter[] {id, PimAddress, Type, actualType, NumPorts, Alarmed, Defined, Partner, TrunkStatus, LeftName, RightName,
				PimStatusMask, vpi1, pceEnabled, keyframeEnabled, ppsSource, utlLane},
			(short) 1);
	}

	public I_PIM(I_PIM another) 
	{
        this();
        initFrom(another);
    }

    public I_PIM(Pim pim)
	{
		// Repeats the member list of the no-argument constructor, so both lists must change
		// together to keep one layout.
		init( 
			new Parameter[] {id, PimAddress, Type, actualType, NumPorts, Alarmed, Defined, Partner, TrunkStatus, LeftName, RightName,
				PimStatusMask, vpi1, pceEnabled, keyframeEnabled, ppsSource, utlLane},
			(short) 1);
			
		id.setValue(pim.getObjectId());	
		// The nested address members are set in place rather than replacing PimAddress, because
		// that object is the one registered in the layout.
		PimAddress.Chassis.setValue(pim.getAddress().getChassisNumber());
		PimAddress.Pim.setValue(pim.getAddress().getPimNumber());			
		Type.setValue(pim.getType());
		actualType.setValue(pim.getActualType());
		NumPorts.setValue(pim.getPortCount());
		
		// Alarmed, Defined and Partner are written as 1 for true and 0 for false; toObject treats
		// any non-zero value as true, so a native 2 also reads back as true.
		if (pim.isAlarmed())
			Alarmed.setValue(1);
		else
			Alarmed.setValue(0);
		
		if (pim.isDefined())
			Defined.setValue(1);
		else
			Defined.setValue(0);
			
		if (pim.isPartner())
			Partner.setValue(1);
		else
			Partner.setValue(0);
		
		// TrunkStatus is part of the layout but is neither set here nor read in toObject, so it
		// stays 0 when built from a Pim.
		LeftName.setValue(pim.getLeftName());
		RightName.setValue(pim.getRightName());
		// getStatusMask(false) fills the High half and getStatusMask(true) the Low half; toObject
		// passes the same flags back with the same pairing.
		PimStatusMask.High.setValue(pim.getStatusMask(false));
		PimStatusMask.Low.setValue(pim.getStatusMask(true));
		vpi1.setValue(pim.getVpi1());
		pceEnabled.setValue(pim.getPCE()? 1 : 0);
		keyframeEnabled.setValue(pim.getKeyframe()? 1 : 0);
		ppsSource.setValue(pim.getPPSSource());
		utlLane.setValue(pim.getUtlLane());
	}
	
	@Override
    public Object clone() {
        I_PIM clone = new I_PIM();
        clone.initFrom(this);
        return clone;
    }

	public Pim toObject() {
		Pim pim = new Pim();
		
		// Int32 values are cast to int for the data object's setters.
		pim.setObjectId((int)id.getValue());
		pim.getAddress().setChassisNumber((int)PimAddress.Chassis.getValue());
		pim.getAddress().setPimNumber((int)PimAddress.Pim.getValue());
		pim.setType((int)Type.getValue());
		pim.setActualType((int)actualType.getValue());
		pim.setPortCount((int)NumPorts.getValue());
		if (Alarmed.getValue() == 0) 
			pim.setAlarmed(false);
		else
			pim.setAlarmed(true);
		if (Defined.getValue() == 0) 
			pim.setDefined(false);
		else
			pim.setDefined(true);
		if (Partner.getValue() == 0) 
			pim.setPartner(false);
		else
			pim.setPartner(true);

		pim.setLeftName(LeftName.getValue());
		pim.setRightName(RightName.getValue());
		pim.setStatusMask(false, (int)PimStatusMask.High.getValue());
		pim.setStatusMask(true, (int)PimStatusMask.Low.getValue());
		pim.setVpi1(vpi1.getValue());
		pim.setPCE(pceEnabled.getValue() != 0);
		pim.setKeyframe(keyframeEnabled.getValue() != 0);
		pim.setPPSSource((int)ppsSource.getValue());
		pim.setUtlLane((int)utlLane.getValue());
		return pim;
	}

	public Int32 id = new Int32(0);
	public I_PIM_ADDR PimAddress = new I_PIM_ADDR();
	public Int32 Type = new Int32(0);
	public Int32 actualType = new Int32(0);
	public Int32 NumPorts = new Int32(0);
	public Int32 Alarmed = new Int32(0);
	public Int32 Defined = new Int32(0);
	public Int32 Partner = new Int32(0);
	public Int32 TrunkStatus = new Int32(0);
	public AnsiString LeftName = new AnsiString(50);
	public AnsiString RightName = new AnsiString(50);
	public I_INT64 PimStatusMask = new I_INT64();
	public AnsiString vpi1 = new AnsiString(132);
	public Int32 pceEnabled = new Int32(0);
	public Int32 keyframeEnabled = new Int32(0);
	public Int32 ppsSource = new Int32(0);
	public Int32 utlLane = new Int32(0);
}
