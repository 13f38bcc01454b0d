/*
 * Retrieves the server's audit trail as AuditTrail objects through I_GetAuditTrail. The native
 * call fills in a count and the address of an I_AUDITTRAIL array that it allocated. On a zero
 * status the elements are copied with readArray and converted, and the native block is released
 * with I_MemFree. A nonzero status stores the server's error text and leaves the list empty.
 */
package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.AuditTrail;

public class AuditTrailAPI extends BaseAPI {

    public ArrayList<AuditTrail> GetAuditTrail( int handle )
    {
        Int32 _hServer = new Int32( handle );
        Int32 _Count = new Int32( 0 );
        Pointer _pCount = new Pointer( _Count );
        ComplexArray _Trans = new ComplexArray( new I_AUDITTRAIL(), 0 );
        ExternalArrayPointer _pTrans = new ExternalArrayPointer( _Trans );
        Pointer _ppTrans = new Pointer( _pTrans );

        Function _iGetAuditTrail = _ipath.getFunction("I_GetAuditTrail");
        _iGetAuditTrail.invoke(_Status, 
                new Parameter[] { 
                _hServer, 
                _pCount,
                _ppTrans
        });

        ArrayList<AuditTrail> trans = new ArrayList<AuditTrail>();
        if( _Status.getValue() == 0 ) {

            int count = (int)_Count.getValue();
            // A zero count skips both readArray and I_MemFree.
            if( count > 0 ) {
                _pTrans.readArray(count);

                for( int i = 0; i < count; i++ ) {
                    I_AUDITTRAIL _element = (I_AUDITTRAIL)_Trans.getElement(i);
                    trans.add( _element.toObject() );
                }

                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pTrans );
            }   
        }
        else {
            // some error occurred.
            this.getServerError(handle);
        }

        // An empty list does not by itself mean failure; getStatus tells the two cases apart.
        return trans ;  
    }
}
