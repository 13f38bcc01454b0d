/*
 * Converts link integrity test settings between LinkIntegrityParms and a native structure of port
 * speed, pattern type, an 8-byte user pattern, idle count, duration and loopback method. toObject
 * builds a new data object from the current members, and the LinkIntegrityParms constructor does
 * the reverse.
 */
package project.api;

import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;

import project.api.data.LinkIntegrityParms;

// Mirrors the native LINKINTEGRITYPARMS structure; member order matters.
class I_LINKINTEGRITYPARMS extends Structure
{
  public Int32 portSpd = new Int32(0);
  public Int32 patType = new Int32(0);
  public PrimitiveArray pat64 = new PrimitiveArray(UInt8.class, 8);    // 64 bit user pattern
  /**
   * Both Int16 members are 16-bit, so only values from -32768 to 32767 fit natively; toObject
   * widens them back to int.
   */
  public Int16 numIdles = new Int16(0);    // number idles between test data
  public Int16 execTime = new Int16(0);
  public Int32 loopType = new Int32(0);	    // loopback method

 
  public I_LINKINTEGRITYPARMS ()
  {
    init
      (
        new Parameter[]
	{
	 portSpd,
      patType,
      pat64,
      numIdles,
      execTime,
      loopType
    }
    , (short) 1);
  }

  public I_LINKINTEGRITYPARMS (I_LINKINTEGRITYPARMS rhl)
  { this (); initFrom (rhl);}

  @Override
  public Object clone ()
  {
    I_LINKINTEGRITYPARMS clone = new I_LINKINTEGRITYPARMS ();
    clone.initFrom (this);
    return clone;
  }

  public I_LINKINTEGRITYPARMS (LinkIntegrityParms setup)
  {
	  init
	  (
			  new Parameter[] 
			                {
		      portSpd,
		      patType,
		      pat64,
		      numIdles,
		      execTime,
		      loopType
			}
	  , (short) 1);

	  portSpd.setValue (setup.getPortSped());
	  patType.setValue (setup.getPatternType());

	  // Copies the pattern one byte at a time into the 8-slot UInt8 array, widening each byte to
	  // short before wrapping it.
	  byte tmp64[] = setup.getPat64();
	  for( int i = 0; i < tmp64.length; i++ )
		  pat64.setElement( i, new UInt8( (short) tmp64[ i ] ));

	  numIdles.setValue (setup.getNumIdles());
	  // The data object's duration maps to the native execTime member.
	  execTime.setValue (setup.getDurTime());
	  loopType.setValue (setup.getLoopBack());
  }
  
  public LinkIntegrityParms toObject()
  {
	  LinkIntegrityParms setup = new LinkIntegrityParms(
	    		);

	  setup.setLoopBack((int)loopType.getValue ());
	  setup.setPatternType((int)patType.getValue ());

	  // Reads the whole array back as raw bytes in one call.
	  setup.setPat64( pat64.getBytes() );

	  setup.setPortSped ((int)portSpd.getValue ());
	  setup.setDurTime((int)execTime.getValue ());
	  setup.setNumIdles((int)numIdles.getValue ());
	  

	  return setup;
  } 
}
