/*
 * Wraps the native I_Decrypt call: decrypt passes the encrypted bytes and their size, receives a
 * string allocated on the native side, copies it into the caller's StringBuilder and releases the
 * native copy with I_MemFree.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

public class EncryptionAPI extends BaseAPI {

	public EncryptionAPI() {
		super();
	}
	
	public boolean decrypt(byte[] encrypted, StringBuilder decrypted, int encryptedSize) {
		boolean wasSuccessful = false;
		
		AnsiString _encrypted = new AnsiString(encrypted);
		Int32 _encryptedSize = new Int32(encryptedSize);
		ExternalStringPointer _pDecrypted = new ExternalStringPointer(false);
		Pointer _ppDecrypted = new Pointer(_pDecrypted);

		Function _iDecrypt = _ipath.getFunction("I_Decrypt");
		_iDecrypt.invoke(_Status, new Parameter[]{_encrypted, _ppDecrypted, _encryptedSize});
		
		// On a nonzero status the builder keeps its previous contents and false is returned; no
		// server error is fetched.
		if (_Status.getValue() == 0) {
			decrypted.setLength(0);
			decrypted.append(_pDecrypted.readString());
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, _pDecrypted);
			wasSuccessful = true;
		}
		return wasSuccessful;
	}

}
