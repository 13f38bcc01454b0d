package project.api;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.LicenseKey;
import project.api.data.ProductId;
import project.api.data.SpeedLicense;

/**
 * Each method passes a native struct by pointer for the call to fill in. On status 0 it converts
 * the struct to a data object; otherwise it returns null after fetching the error through
 * getServerError.
 */
public class LicenseKeyAPI extends BaseAPI {

   /**
    * The below function enters a License Key into a particular KVM/PM server.
    * 
    * @param handle - KVM/PM handle where licenses can be granted.
    * @param standby - Indicates that the keys are to be entered to an alternate server.
    * @return LicenseKey object if successful, null otherwise.
    */
	public LicenseKey EnterLicenseKey(int handle, boolean standby) {

		LicenseKey licenseKey = null;
		Int32 _hServer = new Int32(handle);
		// standby is sent to the native call as a 0/1 Int32.
		Int32 _Standby = new Int32(standby ? 1 : 0);
		I_LICENSEKEY _LicenseKey = new I_LICENSEKEY();
		Pointer _pLicenseKey = new Pointer(_LicenseKey);
		
		Function _iEnterLicKey = _ipath.getFunction("I_EnterLicenseKey");
		_iEnterLicKey.invoke(_Status, new Parameter[] {_hServer, _Standby, _pLicenseKey});
		if (_Status.getValue() == 0L) {
			// toObject reads the fields the native call wrote. It is done only on success, because
			// the struct content is otherwise not used.
			licenseKey = _LicenseKey.toObject();
		}  else {
			getServerError(handle);
		}
		return licenseKey;
	}
	
   /**
    * The below function gets the used license keys present in a particular KVM/PM server.
    * 
    * @param handle - KVM/PM handle where licenses have been granted.
    * @return LicenseKey object if successful with used keys, null otherwise.
    */
	public LicenseKey GetLicenseKey(int handle) {

		LicenseKey licenseKey = null;
		Int32 _hServer = new Int32(handle);
		I_LICENSEKEY _LicenseKey = new I_LICENSEKEY();
		Pointer _pLicenseKey = new Pointer(_LicenseKey);
		
		Function _iEnterLicKey = _ipath.getFunction("I_GetLicenseKey");
		_iEnterLicKey.invoke(_Status, new Parameter[] {_hServer, _pLicenseKey});
		if (_Status.getValue() == 0L) {
			licenseKey = _LicenseKey.toObject();
		}  else {
			getServerError(handle);
		}
		return licenseKey;
	}
	
   /**
    * The below function gets the product ID for a particular server.
    * 
    * @param handle - KVM/PM handle
    * @return productId object if successful, null otherwise.
    */
	public ProductId GetProductId(int handle) {

		ProductId productId = null;
		Int32 _hServer = new Int32(handle);
		I_PRODUCTID _ProductId = new I_PRODUCTID();
		Pointer _pProductId = new Pointer(_ProductId);
		
		Function _iGetProdId = _ipath.getFunction("I_GetProductId");
		_iGetProdId.invoke(_Status, new Parameter[] {_hServer, _pProductId});
		if (_Status.getValue() == 0L) {
			productId = _ProductId.toObject();
		} else { 
			getServerError(handle);
		}
		return productId;
	}
	
   /**
    * The below function gets the list of Speed License Keys in use along with
    * the License Key.
    * 
    * @param handle - KVM/PM handle
    * @return speedLicense object if successful, null otherwise.
    */
	public SpeedLicense GetSpeedLicenseKeysInUse(int handle) {

		SpeedLicense speedLicense = null;
		Int32 _hServer = new Int32(handle);
		I_SPEED_LICENSE _SpeedLicense = new I_SPEED_LICENSE();
		Pointer _pSpeedLicense = new Pointer(_SpeedLicense);
		
		Function _iGetSpeedLicenseKeysInUse = _ipath.getFunction("I_GetSpeedLicenseKeysInUse");
		_iGetSpeedLicenseKeysInUse.invoke(_Status, new Parameter[] {_hServer, _pSpeedLicense});
		if (_Status.getValue() == 0L) {
			speedLicense = _SpeedLicense.toObject();				
		} else { 
			getServerError(handle);
		}
		return speedLicense;
	}
}
