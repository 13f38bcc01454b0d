/*
 * Holds a set of independent integer counters, one per license category, for a speed license. Each
 * counter has a getter and a setter that read or overwrite a single private field, and every field
 * starts at zero, so a fresh object from the implicit constructor reports zero for every category.
 * No method checks values or links one counter to another, so callers fill the object field by
 * field and read it back the same way.
 */
package project.api.data;

/**
 * This class contains the speed license data.
 */
public class SpeedLicense {
    /** The number of ports that are 1 GE license. */
    public int  getCount_1_GE()
    {
        // Returns the stored value unchanged; it stays 0 until setCount_1_GE is called.
        return count_1_GE;
    }
    /** The number of ports that are 1 GE license. */
    public void setCount_1_GE(int val)
    {
        // The new value replaces the old one rather than adding to it, and any int, including a
        // negative number, is accepted as is.
        count_1_GE = val;
    }

    /**
     * Reads only the 1_2_4_FC counter: changing count_4_FC or count_4_8_FC does not affect it,
     * because each name with its own speed list has its own field.
     */
    public int getCount_1_2_4_FC()
    {
        return count_1_2_4_FC;
    }
    public void setCount_1_2_4_FC(int val)
    {
        count_1_2_4_FC = val;
    }

    public int getCount_1_10_GE()
    {
        return count_1_10_GE;
    }
    public void setCount_1_10_GE(int val)
    {
        count_1_10_GE = val;
    }

    public int getCount_10_GE()
    {
        return count_10_GE;
    }
    public void setCount_10_GE(int val)
    {
        count_10_GE = val;
    }

    /**
     * count_ALL is stored on its own and is not computed from the other counters: after
     * setCount_1_GE(3) and setCount_10_GE(2) this still returns 0 until setCount_ALL is called.
     */
    public int getCount_ALL()
    {
        return count_ALL;
    }
    /**
     * Setting this value leaves the per-category counters untouched, so keeping it consistent with
     * them is up to the caller.
     */
    public void setCount_ALL(int val)
    {
        count_ALL = val;
    }

    public int getCount_OC3()
    {
        return count_OC3;
    }
    public void setCount_OC3(int val)
    {
        count_OC3 = val;
    }

    public int getCount_OC12()
    {
        return count_OC12;
    }
    public void setCount_OC12(int val)
    {
        count_OC12 = val;
    }

    public int getCount_OC48()
    {
        return count_OC48;
    }
    public void setCount_OC48(int val)
    {
        count_OC48 = val;
    }

    public int getCount_OC192()
    {
        return count_OC192;
    }
    public void setCount_OC192(int val)
    {
        count_OC192 = val;
    }

    public int getCount_Optical()
    {
        return count_Optical;
    }
    public void setCount_Optical(int val)
    {
        count_Optical = val;
    }

    public int getCount_4_FC()
    {
        return count_4_FC;
    }
    public void setCount_4_FC(int val)
    {
        count_4_FC = val;
    }

    public int getCount_4_8_FC()
    {
        return count_4_8_FC;
    }
    public void setCount_4_8_FC(int val)
    {
        count_4_8_FC = val;
    }

    /**
     * The PGE counters form a family in which each combination of speed prefix (1, 1_10, 40, 100)
     * and infix (none, ST, TS, PS, LB) that appears below has its own field; for example
     * count_1_PGE and count_1_ST_PGE are read and written independently of each other.
     */
    public int getCount_1_PGE()
    {
        return count_1_PGE;
    }
    public void setCount_1_PGE(int val)
    {
        count_1_PGE = val;
    }

    public int getCount_1_10_PGE()
    {
        return count_1_10_PGE;
    }
    public void setCount_1_10_PGE(int val)
    {
        count_1_10_PGE = val;
    }

    public int getCount_40_PGE()
    {
        return count_40_PGE;
    }
    public void setCount_40_PGE(int val)
    {
        count_40_PGE = val;
    }

    public int getCount_100_PGE()
    {
        return count_100_PGE;
    }
    public void setCount_100_PGE(int val)
    {
        count_100_PGE = val;
    }

    public int getCount_1_ST_PGE()
    {
        return count_1_ST_PGE;
    }
    public void setCount_1_ST_PGE(int val)
    {
        count_1_ST_PGE = val;
    }

    public int getCount_1_10_ST_PGE()
    {
        return count_1_10_ST_PGE;
    }
    public void setCount_1_10_ST_PGE(int val)
    {
        count_1_10_ST_PGE = val;
    }

    public int getCount_40_ST_PGE()
    {
        return count_40_ST_PGE;
    }
    public void setCount_40_ST_PGE(int val)
    {
        count_40_ST_PGE = val;
    }

    public int getCount_1_TS_PGE()
    {
        return count_1_TS_PGE;
    }
    public void setCount_1_TS_PGE(int val)
    {
        count_1_TS_PGE = val;
    }

    public int getCount_1_10_TS_PGE()
    {
        return count_1_10_TS_PGE;
    }
    public void setCount_1_10_TS_PGE(int val)
    {
        count_1_10_TS_PGE = val;
    }

    public int getCount_40_TS_PGE()
    {
        return count_40_TS_PGE;
    }
    public void setCount_40_TS_PGE(int val)
    {
        count_40_TS_PGE = val;
    }

    public int getCount_1_PS_PGE()
    {
        return count_1_PS_PGE;
    }
    public void setCount_1_PS_PGE(int val)
    {
        count_1_PS_PGE = val;
    }

    public int getCount_1_10_PS_PGE()
    {
        return count_1_10_PS_PGE;
    }
    public void setCount_1_10_PS_PGE(int val)
    {
        count_1_10_PS_PGE = val;
    }

    public int getCount_40_PS_PGE()
    {
        return count_40_PS_PGE;
    }
    public void setCount_40_PS_PGE(int val)
    {
        count_40_PS_PGE = val;
    }

    public int getCount_1_LB_PGE()
    {
        return count_1_LB_PGE;
    }
    public void setCount_1_LB_PGE(int val)
    {
        count_1_LB_PGE = val;
    }

    public int getCount_1_10_LB_PGE()
    {
        return count_1_10_LB_PGE;
    }
    public void setCount_1_10_LB_PGE(int val)
    {
        count_1_10_LB_PGE = val;
    }

    public int getCount_40_LB_PGE()
    {
        return count_40_LB_PGE;
    }
    public void setCount_40_LB_PGE(int val)
    {
        count_40_LB_PGE = val;
    }

    /**
     * count_40_GE is a separate field from count_40_PGE and from count_10_GE, and this getter
     * returns only its own field.
     */
    public int getCount_40_GE()
    {
        return count_40_GE;
    }
    public void setCount_40_GE(int val)
    {
        count_40_GE = val;
    }

    public int getCount_CPRI()
    {
        return count_CPRI;
    }
    public void setCount_CPRI(int val)
    {
        count_CPRI = val;
    }


    // Fields
    private int count_1_GE = 0;
    /**
     * The fields are declared in a different order from the accessors above; the order has no
     * effect, since each getter and setter names its field directly.
     */
    private int count_1_10_GE = 0;
    private int count_10_GE = 0;
    private int count_1_2_4_FC = 0;
    private int count_ALL = 0;
    private int count_OC3 = 0;
    private int count_OC12 = 0;
    private int count_OC48 = 0;
    private int count_OC192 = 0;
    private int count_Optical = 0;
    private int count_4_FC = 0;
    private int count_4_8_FC = 0;
    private int count_1_PGE = 0;
    private int count_1_10_PGE = 0;
    private int count_40_PGE = 0;
    private int count_100_PGE = 0;
    private int count_1_ST_PGE = 0;
    private int count_1_10_ST_PGE = 0;
    private int count_40_ST_PGE = 0;
    private int count_1_TS_PGE = 0;
    private int count_1_10_TS_PGE = 0;
    private int count_40_TS_PGE = 0;
    private int count_1_PS_PGE = 0;
    private int count_1_10_PS_PGE = 0;
    private int count_40_PS_PGE = 0;
    private int count_1_LB_PGE = 0;
    private int count_1_10_LB_PGE = 0;
    private int count_40_LB_PGE = 0;
    private int count_40_GE = 0;
    private int count_CPRI = 0;

    private static final long serialVersionUID = 1L;

}
