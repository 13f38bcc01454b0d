/*
 * Mirrors a data-path test setup as a native structure and converts it to and from DataPathParms.
 * The DataPathParms constructor loads every field, and toObject copies them back into a new
 * DataPathParms. The copy constructor and clone duplicate the native contents with initFrom. The
 * Parameter order given to init defines the native layout, which mixes 16-bit and 32-bit fields,
 * so both the types and the order must match the native side.
 */
package project.api;

import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;

import project.api.data.DataPathParms;

class I_DATAPATHPARMS extends Structure
{
	public Int32			portSpd = new Int32( 0);			// port speed: DataPath.VALID_XX_G_PORT_SPEED
	public Int32			patType = new Int32( 0);			// pattern type: DataPath.SEQ_4_BYTE_INC; DataPath.CNT_64_20B_IDLE_TX; DataPath.CNT_64_1B_IDLE_TX
	public PrimitiveArray	pat64 = new PrimitiveArray( UInt8.class, 8);				// pattern array (8 bytes) to sent over the facility
	/**
	 * A 16-bit field, like refresh, so it holds a narrower range than the int fields around it;
	 * toObject widens both back to int.
	 */
	public Int16			execTime = new Int16( 0);			// duration of the test
	public Int32			loopType = new Int32( 0);			// type of loopback: 0-no; 1 - external; 2 - internal
	public Int16			refresh = new Int16( 0);			// refresh time
	public Int32			testPath = new Int32( 0);			// test path
	public Int32			testPair = new Int32( 0);			// test pair
	public IntBool			bidirection = new IntBool( false);		// is bi-directional: yes or no

    public I_DATAPATHPARMS()
    {
        super();

        // Field order and the packing value of 1 define the native layout; the same list is
        // repeated in the DataPathParms constructor, and the two must change together.
        init(new Parameter[] {
                    portSpd,
                    patType,
                    pat64,
                    execTime,
                    loopType,
                    refresh,
                    testPath,
                    testPair,
                    bidirection,
        },  
        (short) 1);
    }

    public I_DATAPATHPARMS(I_DATAPATHPARMS rhs)
    {
        this();

        // Runs after this() has registered the fields, so initFrom copies into an initialized
        // layout.
        initFrom(rhs);
    }

    public I_DATAPATHPARMS(DataPathParms setup)
    {
        // Registers the fields itself rather than calling this(), so the list must stay identical
        // to the no-argument constructor's.
        init(new Parameter[] {
                    portSpd,
                    patType,
                    pat64,
                    execTime,
                    loopType,
                    refresh,
                    testPath,
                    testPair,
                    bidirection,
        },  
        (short) 1);

		portSpd.setValue(setup.getPortSped());
		patType.setValue(setup.getPatternType());
		// Each pattern byte is cast to short and wrapped in a UInt8; an 8-byte pattern fills
		// indexes 0 to 7.
		byte[] tmp64 = setup.getPat64();
		for (int i = 0; i < tmp64.length; i++ )
		{
			pat64.setElement(i,new UInt8((short)tmp64[i]));
		}
		execTime.setValue(setup.getDurTime());
		loopType.setValue(setup.getLoopBack());
		refresh.setValue(setup.getRefreshTime());
		testPath.setValue(setup.getTestPath());
		testPair.setValue(setup.getTestPair());
		// The boolean is stored in the native structure as an integer flag through IntBool.
		bidirection.setBooleanValue(setup.getBiDirection());
    }

    public Object clone()
    {
        final I_DATAPATHPARMS ret = new I_DATAPATHPARMS();
        ret.initFrom(this);
        return ret;
    }

	public DataPathParms toObject()
	{
		DataPathParms setup = new DataPathParms();
		// Each native value is narrowed to int by a cast, and the pattern comes back as the raw
		// bytes of pat64.
		setup.setLoopBack((int)loopType.getValue());
		setup.setPatternType((int)patType.getValue());
		setup.setPat64(pat64.getBytes());
		setup.setPortSped((int)portSpd.getValue());
		setup.setDurTime((int)execTime.getValue());
		setup.setRefreshTime((int)refresh.getValue());
		setup.setTestPath((int)testPath.getValue());
		setup.setTestPair((int)testPair.getValue());
		setup.setBiDirection(bidirection.getBooleanValue());
		return setup;
	}
}
