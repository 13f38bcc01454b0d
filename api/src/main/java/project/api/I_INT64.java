package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * 64-bit value held as a high and a low 32-bit half.
 */
class I_INT64 extends Structure {

    /**
     * High comes before Low in memory. Swapping these fields changes which half the native side
     * reads first.
     */
    public Int32 High = new Int32(0);
    public Int32 Low = new Int32(0);

    public I_INT64() {
        init(new Parameter[]{High, Low}, (short) 1);
    }


    public I_INT64(I_INT64 that) {
        this();
        this.initFrom(that);
    }

    public Object clone() {
        I_INT64 _this = new I_INT64();

        _this.initFrom(this);


        return _this;
    }

}
