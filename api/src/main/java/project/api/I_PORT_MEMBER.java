/*
 * Native pairing of a switch id with an embedded I_SUBPORT, converted to a Subport whose switch
 * handle is taken from SwId.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.Subport;

class I_PORT_MEMBER extends Structure
{

   public I_PORT_MEMBER()
   {
      init(new Parameter[]
       {
           SwId,
              Subport
       }, (short) 1);
   }

                     public Object clone()
                     {
                        I_PORT_MEMBER copy = new I_PORT_MEMBER();
                        copy.initFrom(this);
                        return copy;
                     }

    public I_PORT_MEMBER(I_PORT_MEMBER other)
    {
        this();
        initFrom(other);
    }
    
    public Subport toObject() {
        // Subport here names the field, which takes precedence over the type of the same name, so
        // this calls toObject on the embedded I_SUBPORT.
        Subport sp = Subport.toObject();
        sp.setSwitchHandle((int)SwId.getValue());
        return sp;
    }
    
    public Int32 SwId = new Int32(0);
    public I_SUBPORT Subport = new I_SUBPORT();
}
