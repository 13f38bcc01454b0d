/*
 * Asks the native I_GetAllChassis call for every chassis on a switch handle and turns each
 * returned I_CHASSIS record into a Chassis tagged with that handle. The native side fills in a
 * count and a pointer to an array it allocates. That array is read, converted, and then handed
 * back to I_MemFree.
 */
package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.Chassis;

public class ChassisAPI extends BaseAPI {
	public ArrayList<Chassis> getAllChassis(int handle) {
		Int32                  _hSwitch   = new Int32(handle);
	    Int32                  _CcCount   = new Int32(0);
	    Pointer                _pCcCount  = new Pointer(_CcCount);
	    // Starts with zero length because the real size is known only after the call, when
	    // readArray sizes it from the returned count.
	    ComplexArray           _Ccs       = new ComplexArray(new I_CHASSIS(), 0);
	    ExternalArrayPointer   _pChassis   = new ExternalArrayPointer(_Ccs);
	    Pointer                _ppChassis = new Pointer(_pChassis);
        
	    Function _iGetAllCCs = _ipath.getFunction("I_GetAllChassis");
	    _iGetAllCCs.invoke(
          _Status, new Parameter[]
          {
            _hSwitch,
            _pCcCount,
            _ppChassis   // Array of Chassis
          }
        );
	    
	    ArrayList<Chassis> chassis = new ArrayList<Chassis>();
        if (_Status.getValue() == 0) {
        	int count = (int)_CcCount.getValue();
        	// A count of 0 skips both reading and I_MemFree, so the list comes back empty; an
        	// error status also returns an empty list.
        	if (count > 0) {
        		_pChassis.readArray(count);
        		for(int i = 0; i < count; i++) {
        			I_CHASSIS _element = (I_CHASSIS)_Ccs.getElement(i);
        			Chassis chass = _element.toObject();
        			chass.setSwitchHandle(handle);
        			chassis.add(chass);
        		}
        		Function _iMemFree = _ipath.getFunction("I_MemFree");
        		_iMemFree.invoke( null, _pChassis);
        	}
         }
         else {
             getSwitchError(handle);
         }
		return chassis;
	}
}
