/*
 * Wraps a native backplane-state record holding a switch id, two slot addresses and a trunk state,
 * and converts it to and from BackplaneState. The nested members are structures of their own, so
 * conversion goes through I_PIM_ADDR and I_TRUNK_STATE in both directions.
 */
package project.api;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

import project.api.data.BackplaneState;

/***************************************************************************
 * Backplane state data structure
 * 
 * 
 ***************************************************************************/
class I_BACKPLANE_STATE extends Structure {

	public UInt32 switchId = new UInt32(0L);
	
	public I_PIM_ADDR fromSlot = new I_PIM_ADDR();
	
	public I_PIM_ADDR toSlot = new I_PIM_ADDR();
	
	public I_TRUNK_STATE trunkState = new I_TRUNK_STATE();
	
	
	
	public I_BACKPLANE_STATE() {
		init(new Parameter[] { 
				switchId, fromSlot, toSlot, trunkState
							
				}, (short) 1);
	}

	public I_BACKPLANE_STATE(I_BACKPLANE_STATE val) {
		this();
		this.initFrom(val);
	}
	
	
	
	public I_BACKPLANE_STATE(BackplaneState val){
		init(new Parameter[] { 
				switchId, fromSlot, toSlot, trunkState
				}, (short) 1);
		
        switchId.setValue(val.getSwitchId());
        // A temporary I_PIM_ADDR is built from the data object and copied in with initFrom, so the
        // member instance that init registered stays the one in the layout.
        fromSlot.initFrom(new I_PIM_ADDR(val.getFromSlot()));
        toSlot.initFrom(new I_PIM_ADDR(val.getToSlot()));
        trunkState.initFrom(new I_TRUNK_STATE(val.getTrunkState()));
	}

	@Override
	public Object clone() {
		I_BACKPLANE_STATE newObj = new I_BACKPLANE_STATE();
		newObj.initFrom(this);
		return newObj;
	}
	
	public BackplaneState toObject(){
		BackplaneState bs=new BackplaneState();
		bs.setSwitchId((int)switchId.getValue());
		bs.setFromSlot(fromSlot.toObject());
		bs.setToSlot(toSlot.toObject());
		bs.setTrunkState(trunkState.toObject());
		
    return bs;
	}
}
