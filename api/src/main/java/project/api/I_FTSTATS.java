/*
 * Native layout of one port's fabric-test counters, converted to and from FabricTestStats, and
 * I_FTPOLLRESULTS holds 12 of these inline. Word counts are 64-bit, frame and error counts are
 * 32-bit, and the loss-of-signal count and port status are single unsigned bytes.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Int64;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;

import project.api.data.FabricTestStats;

class I_FTSTATS extends Structure {

    public Int64 TXWords = new Int64(0);
    public Int64 RXWords = new Int64(0);
    public Int32 TXFrames = new Int32(0);
    public Int32 RXFrames = new Int32(0);
    public Int32 RXCodeErrors = new Int32(0);
    public Int32 RXCrcErrors = new Int32(0);
    public Int32 RXLostFrms = new Int32(0);
    public UInt8 LOSCnt = new UInt8();
    public UInt8 PortStatus = new UInt8();

    public I_FTSTATS() {
        // Member order here is the native field order with no padding, so the two trailing bytes
        // follow the 32-bit counters directly.
        init(new Parameter[]{TXWords, RXWords, TXFrames, RXFrames, RXCodeErrors, RXCrcErrors, RXLostFrms, LOSCnt, PortStatus}, (short) 1);
    }

    public I_FTSTATS(I_FTSTATS that) {
        this();
        initFrom(that);
    }

    public I_FTSTATS(FabricTestStats stats) {

        init(new Parameter[]{TXWords, RXWords, TXFrames, RXFrames, RXCodeErrors, RXCrcErrors, RXLostFrms, LOSCnt, PortStatus}, (short) 1);

        TXWords.setValue(stats.getTXWords());
        RXWords.setValue(stats.getRXWords());
        TXFrames.setValue(stats.getTXFrames());
        RXFrames.setValue(stats.getRXFrames());
        RXCodeErrors.setValue(stats.getRXCodeErrors());
        RXCrcErrors.setValue(stats.getRXCRCErrors());
        RXLostFrms.setValue(stats.getRXLostFrames());
        LOSCnt.setValue(stats.getLOSCnt());
        PortStatus.setValue(stats.getPortStatus());
    }
    
    @Override
    public Object clone() {
        I_FTSTATS p = new I_FTSTATS();
        p.initFrom(this);
        return p;
    }

    public FabricTestStats toObject() {

        FabricTestStats stats = new FabricTestStats();

        stats.setTXWords(TXWords.getValue());
        stats.setRXWords(RXWords.getValue());

        // RX and TX frames are set in the reverse of field order, which has no effect because each
        // setter writes its own field.
        stats.setRXFrames(RXFrames.getValue());
        stats.setTXFrames(TXFrames.getValue());
        stats.setRXCodeErrors(RXCodeErrors.getValue());
        stats.setRXCRCErrors(RXCrcErrors.getValue());
        stats.setRXLostFrames(RXLostFrms.getValue());
        
        // The unsigned byte is narrowed to a Java byte, so values above 127 come back negative: a
        // count of 200 becomes -56.
        stats.setLOSCnt((byte)LOSCnt.getValue());
        stats.setPortStatus((byte)PortStatus.getValue());

        return stats;
    }
}
