/*
 * Reads and writes the server's AAA parameter block through the native I_GetAAAParams and
 * I_ReviseAAAParams functions. Each method wraps the handle in an Int32 and passes a pointer to an
 * I_AAAPARMS structure. It then checks the _Status inherited from BaseAPI, and on a nonzero value
 * calls getServerError so that getErrorString can report the server's message.
 */
package project.api;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.AAAParm;

public class AAAParmAPI extends BaseAPI {

    public AAAParm getAAAParms(int handle) {
        // Stays null when the native status is nonzero, so callers get null on failure.
        AAAParm aaaParm = null;
        Int32 _hServer = new Int32(handle);
        I_AAAPARMS _aaaParm = new I_AAAPARMS();
        Pointer _pAaaParm = new Pointer( _aaaParm );

        Function _iGetAAA = _ipath.getFunction("I_GetAAAParams");
        _iGetAAA.invoke(_Status, 
                new Parameter[] { 
                _hServer, 
                _pAaaParm });

        if( _Status.getValue() == 0) {
            aaaParm = _aaaParm.toObject();
        } else {
            // some error occurred.
            this.getServerError(handle);
        }
        return aaaParm;
    }

    public boolean reviseAAAParams(int serverHandle, AAAParm aaaParm) {
        boolean retVal = true;
        Int32 _hServer = new Int32(serverHandle);
        I_AAAPARMS _aaaParm = new I_AAAPARMS(aaaParm);
        Pointer _pAaaParm = new Pointer( _aaaParm );

        Function _iReviseAAA = _ipath.getFunction("I_ReviseAAAParams");
        _iReviseAAA.invoke(_Status, 
                new Parameter[] { 
                _hServer, 
                _pAaaParm });
        if(_Status.getValue() != 0) {
            getServerError(serverHandle);
            retVal = false;
        }
        return retVal;
    }
}
