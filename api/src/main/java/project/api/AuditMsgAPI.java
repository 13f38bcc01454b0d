/*
 * Sends one audit message for the given transaction number to the server through I_AuditMsg. It
 * returns false and fills the error text via getServerError when the native status is nonzero.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;

public class AuditMsgAPI extends BaseAPI {

	public boolean AuditMsg(int serverHandle, int transaction, String auditMsg) {
		boolean retVal = true;
		Int32 _hServer = new Int32( serverHandle );
		Int32 _transaction = new Int32( transaction );
		AnsiString _pAuditMsg = new AnsiString( auditMsg );
	
		Function _iAuditMsg = _ipath.getFunction("I_AuditMsg");
		_iAuditMsg.invoke(_Status, 
				new Parameter[] { 
				_hServer, 
				_transaction,
				_pAuditMsg
		});
		if( _Status.getValue() != 0  ) {
			getServerError( serverHandle );
			retVal = false;
		}
		
		return retVal;
	}
}
