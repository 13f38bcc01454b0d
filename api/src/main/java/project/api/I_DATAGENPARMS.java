/*
 * Mirrors a data-generator setup as a native structure and converts it to and from DataGenParms.
 * The DataGenParms constructor copies each field in before a native call, and toObject reads them
 * back into a new DataGenParms. The copy constructor and clone duplicate the native contents
 * through initFrom. The order of the Parameter array given to init fixes the native field layout,
 * so it must match the native definition.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt64;
import com.jniwrapper.UInt8;

import project.api.data.DataGenParms;

class I_DATAGENPARMS extends Structure
{
	/** Configuration data for DataGenAction */
	public I_PIM_ADDR		pimAddress = new I_PIM_ADDR();
	public UInt64			portMask = new UInt64( 0);			// port mask (ex. 0x0000000000000001 -port 1, 0x0000000000000002 -port 2 etc.)
	public Int32			portConfig = new Int32( 0);			// port configuration (10b; 100b; 1Gb etc.) see DataGenerator.VALID_XX_G_CONFIG for a list of possible values
	public Int32			patType = new Int32( 0);			// pattern type: SEQ_4_BYTE_INC; CNT_64_20B_IDLE_TX; CNT_64_1B_IDLE_TX, 4_BYTE_USR_DEF
	public PrimitiveArray	pat64 = new PrimitiveArray( UInt8.class, 8);				// pattern array (8 bytes) to sent over the facility
	public Int32			numIdles = new Int32( 0);			// number of idles between each frames
	public Int32			sampleRate = new Int32( 0);			// sample rate

    public I_DATAGENPARMS()
    {
        super();

        // Field order here sets the native memory layout and the short value sets the packing;
        // adding or reordering a field needs the same change in both init calls.
        init(new Parameter[] {
                    pimAddress,
                    portMask,
                    portConfig,
                    patType,
                    pat64,
                    numIdles,
                    sampleRate,
        },  
        (short) 1);
    }

    public I_DATAGENPARMS(I_DATAGENPARMS rhs)
    {
        this();

        // Runs after this() has registered the fields, so initFrom has a layout to copy into.
        initFrom(rhs);
    }

    public I_DATAGENPARMS(DataGenParms setup)
    {
        // Calls init directly instead of this(), so this list must stay identical to the one in
        // the no-argument constructor.
        init(new Parameter[] {
                    pimAddress,
                    portMask,
                    portConfig,
                    patType,
                    pat64,
                    numIdles,
                    sampleRate,
        },  
        (short) 1);

		pimAddress.Chassis.setValue(setup.getAddress().getChassisNumber());
		pimAddress.Pim.setValue(    setup.getAddress().getPimNumber());
		portMask.setValue(          setup.getPortMask());
		portConfig.setValue(        setup.getPortConfig());
		patType.setValue(           setup.getPatternType());
		// Each source byte is cast to short before being wrapped in a UInt8; an 8-byte pattern
		// fills indexes 0 to 7 of the array.
		byte[] tmp64 = setup.getPat64();
		for (int i = 0; i < tmp64.length; i++ )
		{
			pat64.setElement(i,new UInt8((short)tmp64[i]));
		}
		numIdles.setValue(             setup.getNbrIdles());
		sampleRate.setValue(           setup.getSampleRate());
    }

    public Object clone()
    {
        final I_DATAGENPARMS ret = new I_DATAGENPARMS();
        ret.initFrom(this);
        return ret;
    }

	public DataGenParms toObject()
	{
		DataGenParms setup = new DataGenParms();
		// The address object comes from the new DataGenParms and is filled in place, and each
		// native value is narrowed to int by a cast.
		setup.getAddress().setChassisNumber((int) pimAddress.Chassis.getValue());
		setup.getAddress().setPimNumber((int) pimAddress.Pim.getValue());
		setup.setPortMask(portMask.getValue());
		setup.setPortConfig((int)portConfig.getValue());
		setup.setPatternType((int)patType.getValue());
		setup.setPat64(pat64.getBytes());
		setup.setNbrIdles((int)numIdles.getValue());
		setup.setSampleRate((int)sampleRate.getValue());
		return setup;
	}
}
