/*
 * Wraps a native backplane-usage record for a pair of slots, and converts it to and from
 * BackplaneUsage. The record holds per-speed counts of used and available connections, plus total
 * bandwidth and maximum connection size, all as unsigned 32-bit values. Construction from a
 * BackplaneUsage fills each member, converting the slot addresses through I_PIM_ADDR, and toObject
 * maps them back the other way.
 */
package project.api;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;

import project.api.data.BackplaneUsage;

/***************************************************************************
 * BACKPLANE USAGE data structure
 * 
 * 
 ***************************************************************************/
class I_BACKPLANE_USAGE extends Structure {

	public UInt32 switchHandle = new UInt32(0L);
	
	public I_PIM_ADDR fromSlot = new I_PIM_ADDR();
	
	public I_PIM_ADDR toSlot = new I_PIM_ADDR();

	public UInt32 nConnections1G = new UInt32(0L);
	
	public UInt32 nConnections10G = new UInt32(0L);

	public UInt32 nConnections40G = new UInt32(0L);
	
	public UInt32 nAvailConnections1G = new UInt32(0L);
	
	public UInt32 nAvailConnections10G = new UInt32(0L);
	
	public UInt32 nAvailConnections40G = new UInt32(0L);
	
	public UInt32 totalBandwidth = new UInt32(0L);
	
	public UInt32 maxConnectionSize = new UInt32(0L);
	
	
	public I_BACKPLANE_USAGE() {
		// Member order here fixes the native field order, and the constructor taking
		// BackplaneUsage repeats this list, so both lists must change together.
		init(new Parameter[] { 
				switchHandle, fromSlot, toSlot, nConnections1G, nConnections10G, nConnections40G, nAvailConnections1G, nAvailConnections10G, 
				nAvailConnections40G, totalBandwidth, maxConnectionSize
							
				}, (short) 1);
	}

	public I_BACKPLANE_USAGE(I_BACKPLANE_USAGE val) {
		this();
		// this() registers the members before initFrom copies val into them.
		this.initFrom(val);
	}
	
	
	
	public I_BACKPLANE_USAGE(BackplaneUsage val){
		init(new Parameter[] { 
				switchHandle, fromSlot, toSlot, nConnections1G, nConnections10G, nConnections40G, nAvailConnections1G, nAvailConnections10G, 
				nAvailConnections40G, totalBandwidth, maxConnectionSize
				}, (short) 1);
		
        switchHandle.setValue(val.getSwitchHandle());
        // Copying a freshly built I_PIM_ADDR into the existing member keeps the registered
        // instance in place, whereas assigning a new object to fromSlot would leave init holding
        // the old one.
        fromSlot.initFrom(new I_PIM_ADDR(val.getFromSlot()));
        toSlot.initFrom(new I_PIM_ADDR(val.getToSlot()));
        nConnections1G.setValue(val.getNConnections1G());
        nConnections10G.setValue(val.getNConnections10G());
        nConnections40G.setValue(val.getNConnections40G());
        nAvailConnections1G.setValue(val.getNAvailConnections1G());
        nAvailConnections10G.setValue(val.getNAvailConnections10G());
        nAvailConnections40G.setValue(val.getNAvailConnections40G());
        totalBandwidth.setValue(val.getTotalBandwidth());
        maxConnectionSize.setValue(val.getMaxConnectionSize());
	}

	@Override
	public Object clone() {
		I_BACKPLANE_USAGE newObj = new I_BACKPLANE_USAGE();
		newObj.initFrom(this);
		return newObj;
	}
	
	public BackplaneUsage toObject(){
		BackplaneUsage bu=new BackplaneUsage();
		// UInt32 values are cast to int, so anything above 2147483647 wraps to a negative number;
		// for example, 4294967295 becomes -1.
		bu.setSwitchHandle((int)switchHandle.getValue());
		bu.setFromSlot(fromSlot.toObject());
		bu.setToSlot(toSlot.toObject());
		bu.setNConnections1G((int)nConnections1G.getValue());
		bu.setNConnections10G((int)nConnections10G.getValue());
		bu.setNConnections40G((int)nConnections40G.getValue());
		bu.setNAvailConnections1G((int)nAvailConnections1G.getValue());
		bu.setNAvailConnections10G((int)nAvailConnections10G.getValue());
		bu.setNAvailConnections40G((int)nAvailConnections40G.getValue());
		bu.setTotalBandwidth((int)totalBandwidth.getValue());
		bu.setMaxConnectionSize((int)maxConnectionSize.getValue());
    return bu;
	}
}
