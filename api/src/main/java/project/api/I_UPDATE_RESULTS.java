package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;

import project.api.data.UpdateResults;

/**
 * Internal-use Structure for transferring in data about connection location update
 * results.
 * 
 */
class I_UPDATE_RESULTS extends Structure
{
    public Int32          swiId        =   new Int32(0);     //switch Id
    /**
     * Inline array of 160 Int32 status values. toObject assumes exactly this length.
     */
    public PrimitiveArray statArray    =   new PrimitiveArray(Int32.class, 160); 
    
    /**
     * Default constructor.
     */
    public I_UPDATE_RESULTS()
    {
      super();
      init(new Parameter[]
                         {
                           swiId, statArray
                         }
      , (short) 1);
    }
    
    /**
     * Copy Constructor.
     * 
     * @param o I_UPDATE_RESULTS object to copy
     */    
    public I_UPDATE_RESULTS(I_UPDATE_RESULTS o)
    {
      this();
      initFrom(o);
    }
    
    /**
     * Creates and returns a copy of this object.
     * 
     * @return a clone of this instance.
     */        
    public Object clone()
    {
      I_UPDATE_RESULTS that = new I_UPDATE_RESULTS();
      that.initFrom(this);
        
      return that;
    }
    
    /**
     * Converts this object to UpdateResults object.
     * 
     * @return a new instance of UpdateResults object
     */
    public UpdateResults toObject()
    {
      UpdateResults ur    = new UpdateResults();

      ur.setSwitchId((int)swiId.getValue());
      // The bound of 160 must match statArray's length. A smaller bound drops results, and a
      // larger one indexes past the array.
      int[] results = new int[160];
      for(int i = 0; i < 160; i++)
      {
          // getElement returns a Parameter, which must be cast to Int32 before its long value is
          // narrowed to int.
          results[i] = (int)((Int32)statArray.getElement(i)).getValue(); 
      }
      ur.setResults(results);
      
      return ur;
    }

}
