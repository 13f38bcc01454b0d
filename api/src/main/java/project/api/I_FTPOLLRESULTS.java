/*
 * Mirrors a native fabric-test poll result record so it can be passed to or filled by native code,
 * and converts it to and from the FabricTestPollResults data object. The header fields (switch
 * handle, result code, PIM chassis and number, port mask) are copied one to one. The per-port
 * statistics go through I_FTSTATS element by element. Data objects come in through the converting
 * constructor and go out through toObject.
 */
package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.FabricTestPollResults;
import project.api.data.FabricTestStats;

class I_FTPOLLRESULTS extends Structure {

    public Int32 swiHandle = new Int32(0);
    public Int32 resultCode = new Int32(0);
    public I_PIM_ADDR PimAddress = new I_PIM_ADDR();
    public Int32 portMask = new Int32(0);
    /**
     * Fixed array of 12 per-port statistics records laid out inline, and toObject always reads all
     * 12 slots.
     */
    public ComplexArray Stats = new ComplexArray(new I_FTSTATS(), 12);

    public I_FTPOLLRESULTS() {
        // The array order is the field order of the native record, packed with alignment 1, so
        // adding or reordering members changes the layout native code expects.
        init(new Parameter[]{swiHandle, resultCode, PimAddress, portMask, Stats}, (short) 1);
    }

    public I_FTPOLLRESULTS(I_FTPOLLRESULTS that) {
        this();
        initFrom(that);
    }

    public I_FTPOLLRESULTS(FabricTestPollResults results) {
        
        init(new Parameter[]{swiHandle, resultCode, PimAddress, portMask, Stats}, (short) 1);
        
        swiHandle.setValue(results.getSwitchHandle());
        resultCode.setValue(results.getResultCode());
        PimAddress.Chassis.setValue(results.getAddress().getChassisNumber());
        PimAddress.Pim.setValue(results.getAddress().getPimNumber());
        portMask.setValue(results.getPortMask());
        
        // Only as many slots as the source array holds are written, so it must hold at most 12.
        // With fewer, the later slots keep their existing contents.
        FabricTestStats[] tmp = results.getPortStats();
        for (int i=0; i<tmp.length; i++)
            Stats.setElement(i, new I_FTSTATS(tmp[i]));
        
    }

    
    @Override
    public Object clone() {
        I_FTPOLLRESULTS p = new I_FTPOLLRESULTS();
        p.initFrom(this);
        return p;
    }

    public FabricTestPollResults toObject() {
        
        FabricTestStats[] tmp = new FabricTestStats[12];
        FabricTestPollResults results = new FabricTestPollResults();
        I_FTSTATS _element;
        
        results.setSwitchHandle((int)swiHandle.getValue());
        results.setResultCode((int)resultCode.getValue());
        results.getAddress().setChassisNumber((int)PimAddress.Chassis.getValue());
        results.getAddress().setPimNumber((int)PimAddress.Pim.getValue());
        results.setPortMask((int)portMask.getValue());
        
        for (int i=0; i<tmp.length; i++) {
            _element = (I_FTSTATS)(Stats.getElement(i));
            tmp[i] = _element.toObject();
        }
        results.setPortStats(tmp);
        
        return results;
    }
}
