/*
 * Data path test pattern codes, numbered like the data generator patterns (1 to 9, CJPAT through
 * SONET), plus test stage values.
 */
package project.api.constants;

public class DataPathConstants
{
	// Data path pattern types
	public final static int  I_DATAPATH_CJPAT       = 1;
	public final static int  I_DATAPATH_CRPAT       = 2;
	public final static int  I_DATAPATH_CSPAT       = 3;
    public final static int  I_DATAPATH_PRBS7       = 4;
    public final static int  I_DATAPATH_PRBS23      = 5;
    public final static int  I_DATAPATH_PRBS31      = 6;
    public final static int  I_DATAPATH_UER64       = 7;
    public final static int  I_DATAPATH_RANDOM      = 8;
    public final static int  I_DATAPATH_SONET      = 9;

    // test stage values
    public final static int I_DATAPATH_TEST_FIRST_STAGE = 0;
    /**
     * The first, second and third stages are 0 to 2, and end-to-end is 3.
     */
    public final static int I_DATAPATH_TEST_SECOND_STAGE = 1;
    public final static int I_DATAPATH_TEST_THIRD_STAGE = 2;
    public final static int I_DATAPATH_TEST_END_TO_END = 3;

	
}
