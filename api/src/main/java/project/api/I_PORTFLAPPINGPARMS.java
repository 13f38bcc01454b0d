/*
 * Native four-integer structure for port-flapping timing settings, which can be built empty,
 * copied from another instance, or filled from a PortFlappingCfg or from the cfg held by a
 * PortFlappingParms.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.PortFlappingParms;

class I_PORTFLAPPINGPARMS extends Structure
{

   public I_PORTFLAPPINGPARMS()
   {
      // This member order with alignment 1 defines the native layout; all three building
      // constructors repeat it and must keep it identical.
      init(new Parameter[]
              {
                  onTime,
                     offTime,
                     repeatCount,
                     sampleRate
              }, (short) 1);
   }

                        public Object clone()
                        {
                           I_PORTFLAPPINGPARMS copy = new I_PORTFLAPPINGPARMS();
                           copy.initFrom(this);
                           return copy;
                        }

    /**
     * Copy constructor: this() registers the members first, and only then can initFrom copy
     * other's values into them.
     */
    public I_PORTFLAPPINGPARMS(I_PORTFLAPPINGPARMS other)
    {
        this();
        initFrom(other);
    }
    
    public Int32 onTime = new Int32(0);
    public Int32 offTime = new Int32(0);
    public Int32 repeatCount = new Int32(0);
    public Int32 sampleRate = new Int32(0);
    
    public I_PORTFLAPPINGPARMS(PortFlappingParms.PortFlappingCfg p) {
        init(new Parameter[]{
            onTime,
                    offTime,
                    repeatCount,
                    sampleRate
        }, (short) 1);
        
        onTime.setValue(p.getOnTime());
        offTime.setValue(p.getOffTime());
        repeatCount.setValue(p.getRepeatCount());
        sampleRate.setValue(p.getSampleRate());
    }
    
    /**
     * Reads the same four values through p.getCfg(), so it gives the same result as the
     * PortFlappingCfg constructor called with p.getCfg(); getCfg() must not return null.
     */
    public I_PORTFLAPPINGPARMS(PortFlappingParms p) {
        init(new Parameter[]{
            onTime,
                    offTime,
                    repeatCount,
                    sampleRate
        }, (short) 1);
        onTime.setValue(p.getCfg().getOnTime());
        offTime.setValue(p.getCfg().getOffTime());
        repeatCount.setValue(p.getCfg().getRepeatCount());
        sampleRate.setValue(p.getCfg().getSampleRate());
    }



}
