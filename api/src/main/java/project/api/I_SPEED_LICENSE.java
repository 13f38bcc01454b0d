/*
 * Mirrors a native table of license counts as a JNIWrapper Structure, with one signed 32-bit count
 * per category. One constructor copies a SpeedLicense value object into the thirty members, and
 * toObject copies them back into a new SpeedLicense. The default constructor gives an all-zero
 * record, while the copy constructor and clone duplicate a record through initFrom. The order of
 * members in init fixes their offsets in the native record.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.SpeedLicense;

/**
 * All thirty members are 4-byte Int32 values, so the record spans 30 × 4 = 120 bytes with no
 * padding between members.
 */
class I_SPEED_LICENSE extends Structure
{
	public Int32 Count_1_GE;
	public Int32 Count_10_GE;
	public Int32 Count_1_10_GE;
	public Int32 Count_1_2_4_FC;
	public Int32 Count_ALL;
	public Int32 Count_OC48;
	public Int32 Count_OC192;
	public Int32 Count_optical;
	public Int32 Count_4_FC;
	public Int32 Count_4_8_FC;
	public Int32 Count_1_PGE;
	public Int32 Count_1_10_PGE;
	public Int32 Count_40_PGE;
	public Int32 Count_100_PGE;
	public Int32 Count_1_ST_PGE;
	public Int32 Count_1_10_ST_PGE;
	public Int32 Count_40_ST_PGE;
	public Int32 Count_1_TS_PGE;
	public Int32 Count_1_10_TS_PGE;
	public Int32 Count_40_TS_PGE;
	public Int32 Count_1_PS_PGE;
	public Int32 Count_1_10_PS_PGE;
	public Int32 Count_40_PS_PGE;
	public Int32 Count_1_LB_PGE;
	public Int32 Count_1_10_LB_PGE;
	public Int32 Count_40_LB_PGE;
    /**
     * Count_40_GE, Count_CPRI, Count_OC3 and Count_OC12 sit after the LB counts rather than beside
     * related counts. Their position is part of the layout, so new counts go at the end, and
     * existing ones must not be regrouped by name in either init call.
     */
    public Int32 Count_40_GE;
    public Int32 Count_CPRI;
    public Int32 Count_OC3;
    public Int32 Count_OC12;

	/**
	 * Every count starts at 0. A record built here and passed to native code reads as no licenses
	 * in any category until something writes to it.
	 */
	public I_SPEED_LICENSE()
	{
		Count_1_GE = new Int32( 0 );
		Count_10_GE = new Int32( 0 );
		Count_1_10_GE = new Int32( 0 );
		Count_1_2_4_FC = new Int32( 0 );
		Count_ALL = new Int32( 0 );
		Count_OC48 = new Int32( 0 );
		Count_OC192 = new Int32( 0 );
		Count_optical = new Int32( 0 );
		Count_4_FC = new Int32( 0 );
		Count_4_8_FC = new Int32( 0 );
		Count_1_PGE = new Int32( 0 );
		Count_1_10_PGE = new Int32( 0 );
		Count_40_PGE = new Int32( 0 );
		Count_100_PGE = new Int32( 0 );
		Count_1_ST_PGE = new Int32( 0 );
		Count_1_10_ST_PGE = new Int32( 0 );
		Count_40_ST_PGE = new Int32( 0 );
		Count_1_TS_PGE = new Int32( 0 );
		Count_1_10_TS_PGE = new Int32( 0 );
		Count_40_TS_PGE = new Int32( 0 );
		Count_1_PS_PGE = new Int32( 0 );
		Count_1_10_PS_PGE = new Int32( 0 );
		Count_40_PS_PGE = new Int32( 0 );
		Count_1_LB_PGE = new Int32( 0 );
		Count_1_10_LB_PGE = new Int32( 0 );
		Count_40_LB_PGE = new Int32( 0 );
		Count_40_GE = new Int32( 0 );
		Count_CPRI = new Int32( 0 );
	    Count_OC3 = new Int32( 0 );
	    Count_OC12 = new Int32( 0 );

		
		// Array order is memory order and must match both the native record and the SpeedLicense
		// constructor below. Moving one entry swaps which count native code sees at that offset.
		super.init(new Parameter[]
		{
			Count_1_GE,
			Count_10_GE,
			Count_1_10_GE,
			Count_1_2_4_FC,
			Count_ALL,
			Count_OC48,
			Count_OC192,
			Count_optical,
			Count_4_FC,
			Count_4_8_FC,
			Count_1_PGE,
			Count_1_10_PGE,
			Count_40_PGE,
			Count_100_PGE,
			Count_1_ST_PGE,
			Count_1_10_ST_PGE,
			Count_40_ST_PGE,
			Count_1_TS_PGE,
			Count_1_10_TS_PGE,
			Count_40_TS_PGE,
			Count_1_PS_PGE,
			Count_1_10_PS_PGE,
			Count_40_PS_PGE,
			Count_1_LB_PGE,
			Count_1_10_LB_PGE,
			Count_40_LB_PGE,
			Count_40_GE,
			Count_CPRI,
			Count_OC3,
			Count_OC12

		}, (short)1);
	}	

	/**
	 * this() allocates thirty new members, and initFrom copies the counts of value into them, so
	 * the two records share no member objects.
	 */
	public I_SPEED_LICENSE(I_SPEED_LICENSE value)
    {
        this();
        initFrom(value);
    }

    /**
     * Returns an independent copy by the same route as the copy constructor.
     */
    public Object clone()
    {
        I_SPEED_LICENSE s = new I_SPEED_LICENSE();
        s.initFrom(this);
        return s;
    }
	
	/**
	 * Builds the record from a SpeedLicense. init first creates and registers each member, and
	 * then every count is copied across. licKey must not be null, because its getters are called
	 * right away.
	 */
	public I_SPEED_LICENSE(SpeedLicense licKey)
	{
		super.init(new Parameter[]
		{
			Count_1_GE 			= new Int32(),
			Count_10_GE 		= new Int32(),
			Count_1_10_GE 		= new Int32(),
			Count_1_2_4_FC 		= new Int32(),
			Count_ALL 			= new Int32(),
			Count_OC48 			= new Int32(),
			Count_OC192 		= new Int32(),
			Count_optical 		= new Int32(),
			Count_4_FC 			= new Int32(),
			Count_4_8_FC 		= new Int32(),
			Count_1_PGE 		= new Int32(),
			Count_1_10_PGE 		= new Int32(),
			Count_40_PGE 		= new Int32(), 
			Count_100_PGE 		= new Int32(), 
			Count_1_ST_PGE		= new Int32(), 
			Count_1_10_ST_PGE 	= new Int32(), 
			Count_40_ST_PGE		= new Int32(), 
			Count_1_TS_PGE		= new Int32(), 
			Count_1_10_TS_PGE	= new Int32(), 
			Count_40_TS_PGE		= new Int32(), 
			Count_1_PS_PGE		= new Int32(), 
			Count_1_10_PS_PGE	= new Int32(), 
			Count_40_PS_PGE		= new Int32(), 
			Count_1_LB_PGE		= new Int32(), 
			Count_1_10_LB_PGE	= new Int32(), 
			Count_40_LB_PGE 	= new Int32(),  
			Count_40_GE			= new Int32(), 
			Count_CPRI			= new Int32(), 
		    Count_OC3 			= new Int32(),
		    Count_OC12 			= new Int32()

		}, (short)1);
		
		  Count_1_GE.setValue( licKey.getCount_1_GE() );
		  Count_10_GE.setValue( licKey.getCount_10_GE() );
		  Count_1_10_GE.setValue( licKey.getCount_1_10_GE() );
		  Count_1_2_4_FC.setValue( licKey.getCount_1_2_4_FC() );
		  Count_ALL.setValue( licKey.getCount_ALL() );
		  Count_OC48.setValue( licKey.getCount_OC48() );
		  Count_OC192.setValue( licKey.getCount_OC192() );
		  // The lowercase field Count_optical pairs with getCount_Optical here and with
		  // setCount_Optical in toObject. Check both spellings when renaming.
		  Count_optical.setValue( licKey.getCount_Optical() );
		  Count_4_FC.setValue( licKey.getCount_4_FC() );
		  Count_4_8_FC.setValue( licKey.getCount_4_8_FC() );
		  Count_1_PGE.setValue( licKey.getCount_1_PGE() );
		  Count_1_10_PGE.setValue( licKey.getCount_1_10_PGE() );
		  Count_40_PGE.setValue( licKey.getCount_40_PGE() );
		  Count_100_PGE.setValue( licKey.getCount_100_PGE() );
		  Count_1_ST_PGE.setValue( licKey.getCount_1_ST_PGE() );
		  Count_1_10_ST_PGE.setValue( licKey.getCount_1_10_ST_PGE() );
		  Count_40_ST_PGE.setValue( licKey.getCount_40_ST_PGE() );
		  Count_1_TS_PGE.setValue( licKey.getCount_1_TS_PGE() );
		  Count_1_10_TS_PGE.setValue( licKey.getCount_1_10_TS_PGE() );
		  Count_40_TS_PGE.setValue( licKey.getCount_40_TS_PGE() );
		  Count_1_PS_PGE.setValue( licKey.getCount_1_PS_PGE() );
		  Count_1_10_PS_PGE.setValue( licKey.getCount_1_10_PS_PGE() );
		  Count_40_PS_PGE.setValue( licKey.getCount_40_PS_PGE() );
		  Count_1_LB_PGE.setValue( licKey.getCount_1_LB_PGE() );
		  Count_1_10_LB_PGE.setValue( licKey.getCount_1_10_LB_PGE() );
		  Count_40_LB_PGE.setValue( licKey.getCount_40_LB_PGE() );
		  Count_40_GE.setValue (licKey.getCount_40_GE() );
		  Count_CPRI.setValue (licKey.getCount_CPRI() );
		  Count_OC3.setValue( licKey.getCount_OC3() );
		  Count_OC12.setValue( licKey.getCount_OC12() );

	}

	/**
	 * Builds a new SpeedLicense from the current member values. Each Int32 value already lies
	 * within the int range, so the (int) casts lose nothing: a stored -1 stays -1 and 2147483647
	 * stays 2147483647. The setters run in a different order from the layout, but each one reads
	 * only its own member, so that order has no effect.
	 */
	public SpeedLicense toObject()
	{
	    SpeedLicense licKey = new SpeedLicense();

		licKey.setCount_1_GE			( (int) Count_1_GE.getValue() );
		licKey.setCount_10_GE			( (int) Count_10_GE.getValue() );
		licKey.setCount_40_GE			( (int) Count_40_GE.getValue() );
		licKey.setCount_1_10_GE			( (int) Count_1_10_GE.getValue() );
		licKey.setCount_1_2_4_FC		( (int) Count_1_2_4_FC.getValue() );
		licKey.setCount_ALL				( (int) Count_ALL.getValue() );
		licKey.setCount_OC48			( (int) Count_OC48.getValue() );
		licKey.setCount_OC192			( (int) Count_OC192.getValue() );
		licKey.setCount_Optical			( (int) Count_optical.getValue() );
		licKey.setCount_4_FC			( (int) Count_4_FC.getValue() );
		licKey.setCount_4_8_FC			( (int) Count_4_8_FC.getValue() );
		licKey.setCount_1_PGE			( (int) Count_1_PGE.getValue() );
		licKey.setCount_1_10_PGE		( (int) Count_1_10_PGE.getValue() );
		licKey.setCount_40_PGE			( (int) Count_40_PGE.getValue() );
		licKey.setCount_100_PGE			( (int) Count_100_PGE.getValue() );
		licKey.setCount_1_ST_PGE		( (int) Count_1_ST_PGE.getValue() );
		licKey.setCount_1_10_ST_PGE		( (int) Count_1_10_ST_PGE.getValue() );
		licKey.setCount_40_ST_PGE		( (int) Count_40_ST_PGE.getValue() );
		licKey.setCount_1_TS_PGE		( (int) Count_1_TS_PGE.getValue() );
		licKey.setCount_1_10_TS_PGE		( (int) Count_1_10_TS_PGE.getValue() );
		licKey.setCount_40_TS_PGE		( (int) Count_40_TS_PGE.getValue() );
		licKey.setCount_1_PS_PGE		( (int) Count_1_PS_PGE.getValue() );
		licKey.setCount_1_10_PS_PGE		( (int) Count_1_10_PS_PGE.getValue() );
		licKey.setCount_40_PS_PGE		( (int) Count_40_PS_PGE.getValue() );
		licKey.setCount_1_LB_PGE		( (int) Count_1_LB_PGE.getValue() );
		licKey.setCount_1_10_LB_PGE		( (int) Count_1_10_LB_PGE.getValue() );
		licKey.setCount_40_LB_PGE		( (int) Count_40_LB_PGE.getValue() );
		licKey.setCount_40_GE 			( (int) Count_40_GE.getValue() );		
		licKey.setCount_CPRI 			( (int) Count_CPRI.getValue() );
		licKey.setCount_OC3			( (int) Count_OC3.getValue() );		
		licKey.setCount_OC12 			( (int) Count_OC12.getValue() );

		return licKey;
	}
}
