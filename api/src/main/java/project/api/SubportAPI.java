package project.api;

import static project.api.constants.ConnectConstants.I_ERR_CONNECT_FAIL;
import static project.api.constants.ConnectConstants.I_ERR_CONNECT_FAIL_QUERY;
import static project.api.constants.ConnectConstants.I_ERR_CONNECT_QUERY;
import static project.api.constants.ConnectConstants.I_ERR_STRING_LEN;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Int64;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.MultiConnectResults;
import project.api.data.Subport;
import project.api.data.SubportAddress;
import project.api.data.XSLAssociation;

/**
 * Wraps the native subport and cross-switch association calls. The XSL counts and batch index are
 * kept in fields and are overwritten by later calls on the same instance.
 */
public class SubportAPI extends BaseAPI 
{
	//Subports
	//Long I_GetAllSubports(Integer hSwitch, Int32 *pSubportCount, I_SUBPORT **ppSubports);
	public Subport[] getAllSubports(int handle)
	{
		// Stays null when the call fails. A successful call with no subports returns an empty
		// array instead, so callers must tell the two apart.
		Subport[] subports = null;
			Int32 _hSwitch = new Int32(handle);
			
			Int32 _SubportCount = new Int32(0);
			Pointer _pSubportCount = new Pointer(_SubportCount);
			
			ComplexArray _Subports = new ComplexArray(new I_SUBPORT(),0);
			ExternalArrayPointer _pSubports = new ExternalArrayPointer(_Subports);
			Pointer _ppSubports = new Pointer(_pSubports);

			Function _iGetAllSubports = _ipath.getFunction("I_GetAllSubports");
			_iGetAllSubports.invoke(_Status, new Parameter[]{_hSwitch, _pSubportCount,_ppSubports});
			// The count and array are read only on status 0; any other status goes to
			// getSwitchError.
			if(_Status.getValue() == 0L)
			{
				int count = (int)_SubportCount.getValue();
				subports = new Subport[count];
				if (count > 0)
				{
					_pSubports.readArray(count);
					I_SUBPORT _element;
					for ( int i=0; i < count; i++)
					{
						_element = (I_SUBPORT) _Subports.getElement(i);
						subports[i] = _element.toObject();
						// Each subport is tagged with the switch handle it was read from.
						subports[i].setSwitchHandle(handle);
					}
					// The native buffer is freed only after every element has been converted.
					Function _iMemFree = _ipath.getFunction("I_MemFree");
					_iMemFree.invoke(null, _pSubports);
				}
			}
			else
			{
				getSwitchError(handle);
				
			}
		return subports;
	}
	
	/*
	* Used to get all locked subports associated to the switch.
	* 
	* Long I_GetAllLockedSubports(Integer hServer, Int32 *pLockedSubportCount, I_SUBPORT **ppLockedSubports)
	*
	* @param int handle  Server Handle
	* @return ArrayList<Subport>  List of Locked Subports   
	* @throws none
	*/
	public ArrayList<Subport> getAllLockedSubports(int handle)
	{
		Int32 _hSwitch = new Int32(handle);
		Int32 _SubportCount = new Int32(0);
		Pointer _pSubportCount = new Pointer(_SubportCount);

		ComplexArray _Subports = new ComplexArray(new I_SUBPORT(),0);
		ExternalArrayPointer _pSubports = new ExternalArrayPointer(_Subports);
		Pointer _ppSubports = new Pointer(_pSubports);

		Function _iGetAllLockedSubports = _ipath.getFunction("I_GetAllLockedSubports");
		_iGetAllLockedSubports.invoke(_Status, new Parameter[]{_hSwitch, _pSubportCount,_ppSubports});
		// Unlike getAllSubports, this returns an empty list both on failure and when nothing is
		// locked.
		ArrayList<Subport> subports = new ArrayList<Subport>();
		if(_Status.getValue() == 0L)
		{
			int count = (int)_SubportCount.getValue();
			if (count > 0)
			{
				_pSubports.readArray(count);
				I_SUBPORT _element;
				for ( int i=0; i < count; i++)
				{
					_element = (I_SUBPORT) _Subports.getElement(i);                                                                                                                                                                                                                                            
					Subport p = _element.toObject();
					p.setSwitchHandle(handle);
					subports.add(p);
				}
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pSubports);
			}
		} 
		else
		{
			getSwitchError(handle);
		}
		return subports;
	}// end getAllLockedSubports
	
	/*
	* Used to revise attributes for an existing subport on the switch.
	* 
	* Long I_ReviseSubport(Integer hServer, I_SUBPORT *pSubport)
	*
	* @param int handle  Switch Handle
	* @return boolean  Indicates if the operation was successful   
	* @throws none
	*/
	public boolean reviseSubport(int handle, Subport subport)
	{
		// True only on status 0; on failure getSwitchError is called and false is returned.
		boolean success = false;
		Int32 _hSwitch = new Int32(handle);
		
		I_SUBPORT _Subport = new I_SUBPORT(subport);
		Pointer _pSubport = new Pointer(_Subport);
		
		Function _iReviseSubport = _ipath.getFunction("I_ReviseSubport");
		_iReviseSubport.invoke(_Status, new Parameter[]{_hSwitch, _pSubport});
		if(_Status.getValue() == 0L)
		{
			success = true;
		}
		else
		{
			getSwitchError(handle);
		}
		
		return success;
	}
	
	/*
	* Used to revise attributes for the subports listed in the subports array parameter.
	* 
	* Long I_ReviseSubports(Integer hPort, I_SUBPORT *pSubport, Long rev_flags,  char *SubportPrefix, int count,  I_SUBPORT_ADDR * pSubports, Int32 * pErrorCount, char **pErrors);
	*
	* @param int handle  Switch Handle
	* @param Subport Subport attributes.
	* @param long Mask to indicate which port attributes are being revised.
 	* @param String Prefix string for port labels (optional).
 	* @param SubportAddress[] Array defining specific subports to be revised.
	* @return String[]  Array of response strings.   
	* @throws none
	*/
	public String[] reviseSubports(int handle, Subport subport, long revFields, String subportPrefix, SubportAddress[] subports)
	{
		// Null on failure; an empty array when the call succeeds without messages.
		String[] errorStrings = null;
		
		Int32 _hPort = new Int32(handle);
		AnsiString _SubportPrefix = new AnsiString(subportPrefix);
		Int32 _count = new Int32(subports.length);
		Pointer _pSubport = new Pointer(new I_SUBPORT(subport));
		// The revision mask is passed as 32 bits, matching the native Long parameter.
		Int32 _revFields = new Int32((int)revFields);
		ComplexArray _Subports = new ComplexArray(new I_SUBPORT_ADDR(), subports.length);
		for (int i=0; i < subports.length; i++)
		{
			_Subports.setElement(i, new I_SUBPORT_ADDR(subports[i]));
		}
		Pointer _pSubports = new Pointer(_Subports);
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		// The prototype element sets the width of each message slot read back, 256 here, and it
		// must match the native layout.
		ComplexArray _Errors = new ComplexArray(new AnsiString(256), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
	
		Function _iReviseSubports = _ipath.getFunction("I_ReviseSubports");
		// Argument order follows the native signature: the prefix comes after the mask, and the
		// count comes just before the address array.
		_iReviseSubports.invoke(_Status, new Parameter[]{_hPort, _pSubport, _revFields, _SubportPrefix, _count, _pSubports, _pErrorCount, _ppErrors});
		if(_Status.getValue() == 0L)
		{
			int count = (int)_ErrorCount.getValue();
			errorStrings = new String[count];
			if ( count > 0)
			{
				_pErrors.readArray(count);
				AnsiString _element;
				for (int i=0; i < count; i++)
				{
					_element = (AnsiString) _Errors.getElement(i);
					errorStrings[i] = _element.getValue(); 
				}
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pErrors);	
			}
		}
		else
		{
			getSwitchError(handle);
		}
		
		return errorStrings;
	}
	
	// Long I_UnlockSubports(Integer hSwitch, Int32 nCount, I_SUBPORT_ADDR *pSubportAddr, Int32 *pErrorCount, char **pErrors);
	public String[] unlockSubports(int handle, int[] swiIds, SubportAddress[] subports)
	{
		// Same contract as reviseSubports: null on failure, and an empty array when the call
		// succeeds without messages.
		String[] errorStrings = null;
		
		Int32 _hServer = new Int32(handle);
		Int32 _count = new Int32(subports.length);
		ComplexArray _Subports = new ComplexArray(new I_SUBPORT_ADDR(),subports.length);
		for (int i=0; i<subports.length; i++)
			_Subports.setElement(i, new I_SUBPORT_ADDR(subports[i]));
		Pointer _pSubports = new Pointer(_Subports);
		
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new AnsiString(256),0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);
		Function _iUnlockSubports = _ipath.getFunction("I_UnlockSubports");
		_iUnlockSubports.invoke(_Status,new Parameter[] {_hServer, _count, _pSubports, _pErrorCount, _ppErrors});
		if(_Status.getValue() == 0L)
		{
			int count = (int)_ErrorCount.getValue();
			errorStrings = new String[count];
			if ( count > 0)
			{
				_pErrors.readArray(count);
				AnsiString _element;
				for (int i=0; i < count; i++)
				{
					_element = (AnsiString) _Errors.getElement(i);
					errorStrings[i] = _element.getValue(); 
				}
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pErrors);	
			}
		}
		else
		{
			getSwitchError(handle);
		}
		return errorStrings;
	}
	
	/*############ XSL Related Function Calls  ###########################*/
	
	//Read the Cross-Switch Associations configured on the switch matrix. 
	//Long I_ReadXSLAssociations(Long hServer,  
	//Int32 * pConfiguredCount,
	//Int32 * pInuseCount,  
	//Int32  * pCount, XSL_ASSOCIATION  **ppCfgData)	
	//The configured count is the number that is configured in the matrix.  
	
	
	public XSLAssociation[] readXSLAssociations(int handle)
	{	
		// Null on failure; otherwise an array sized by the returned count.
		XSLAssociation[] xslAssocs = null;
		Int32 _hServer = new Int32(handle);
		Int32 _xslAssocCount = new Int32(0);
		Pointer _pxslAssocCount = new Pointer(_xslAssocCount);
		
		Int32 _xslCfgCount = new Int32(0);
		Pointer _pxslCfgCount = new Pointer(_xslCfgCount);
		
		Int32 _xslInUseCount = new Int32(0);
		Pointer _pxslInUseCount = new Pointer(_xslInUseCount);
		
		ComplexArray _xslAssocs = new ComplexArray(new I_XSL_ASSOCIATION(), 0);
		ExternalArrayPointer _pxslAssocs = new ExternalArrayPointer(_xslAssocs);
		Pointer _ppxslAssocs = new Pointer(_pxslAssocs);
		
		Function _iReadXSL = _ipath.getFunction("I_ReadXSLAssociations");
		// In the native signature the configured and in-use counts come before the returned count,
		// which is not the order the variables are declared in.
		_iReadXSL.invoke(_Status, new Parameter[]{_hServer, _pxslCfgCount, _pxslInUseCount, _pxslAssocCount, _ppxslAssocs});
			
		
		if (_Status.getValue() == 0L)
		{
			// These fields change only on success, so after a failure the getters still report the
			// previous call's values.
			xSLInUseCnt = (int)_xslInUseCount.getValue();
			xSLCfgCnt = (int)_xslCfgCount.getValue();
			
			int count = (int) _xslAssocCount.getValue();
			xslAssocs = new XSLAssociation[count];
			if (count > 0)
			{	
				_pxslAssocs.readArray(count);
				I_XSL_ASSOCIATION _element;
				for (int i = 0; i < count; i++)
				{
					_element = (I_XSL_ASSOCIATION) _xslAssocs.getElement(i);
					xslAssocs[i] = _element.toObject();
					// An association spans two switches, so each end's port is given its own
					// switch handle rather than the server handle.
					xslAssocs[i].getPortA().setSwitchHandle(xslAssocs[i].getSwitchHandleA());
					xslAssocs[i].getPortB().setSwitchHandle(xslAssocs[i].getSwitchHandleB());
					
				}	
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null,  _pxslAssocs);
			}			
		}
		else
		{
			getServerError(handle);
		}
	
		return xslAssocs;
	}
	
	/* 
	* Cross switch connect. Create cross-switch Associations, A to B (non directional). More than one port on a switch may be defined for each side, A and B. 
	* I_AddXSLAssociations(Long hServer, 
	*					Int32 nCount, 
	*					Int32 ActionMode, 
	*					I_XSLASSOCIATION *p_array, 
	*					Int32 *pQueryIndex, 
	*					Int32 *pErrorCount,
	*					char **pErrorMsgs)
	*/
	public MultiConnectResults addXSLAssociations( int handle, int actionMode, XSLAssociation[] xslAssoc)
	{
		long Stat = 0;
		// The native status is stored in the results whatever its value.
		MultiConnectResults results = new MultiConnectResults();
		
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(xslAssoc.length);
		Int32 _actionMode = new Int32(actionMode);
		//XSL Association is an Array
		ComplexArray _xslAssoc = new ComplexArray(new I_XSL_ASSOCIATION(), xslAssoc.length);
		for (int i= 0; i < xslAssoc.length; i++)
		{
			_xslAssoc.setElement(i, new I_XSL_ASSOCIATION(xslAssoc[i]));
		}
		Pointer _pxslAssoc = new Pointer(_xslAssoc);
		//Optional Query Index
		Int32 _queryIndex = new Int32(0);
		Pointer _pQueryIndex = new Pointer(_queryIndex);
		//Query Errors
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		// Each message slot is 2000 wide here, unlike the 256 used by the subport calls; it must
		// match the native layout.
		ComplexArray _Errors = new ComplexArray(new AnsiString(I_ERR_STRING_LEN), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iAddXSL = _ipath.getFunction("I_AddXSLAssociations");
		_iAddXSL.invoke(_Status, new Parameter[]{_hServer, _cnt, _actionMode, _pxslAssoc, _pQueryIndex, _pErrorCount, _ppErrors});
		
		Stat = _Status.getValue();
		results.setErrorCode((int)Stat);
		
		// Only these three statuses read back the batch index and messages; every other status is
		// passed to getSwitchError.
		if (Stat == I_ERR_CONNECT_FAIL || Stat == I_ERR_CONNECT_QUERY ||
				Stat == I_ERR_CONNECT_FAIL_QUERY)
		{
			//get back the index of the batch
			queryIndex =(int) _queryIndex.getValue();
			
			int count = (int) _ErrorCount.getValue();
			String[] strings = new String[count]; 
			if (count > 0)
			{
				_pErrors.readArray(count);
				AnsiString _element;
				for (int i = 0; i < count; i++)
				{
					_element = (AnsiString) _Errors.getElement(i);
					strings[i] = _element.getValue();
				}
				// setErrors is called only when at least one message came back.
				results.setErrors(strings);
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pErrors);
			}
		}
		else
		{
			getSwitchError(handle);
		}
		return results;
	}
		
	/**
	* Cross-switch disconnect. Delete one or more Associations from two different switches.
	* I_DelXSLAssociations(Long hServer, 
	*					Int32 nCount, 
	*					Int32 ActionMode, 
	*					I_XSLASSOCIATION *p_array, 
	*					Int32 *pQueryIndex, 
	*					Int32 *pErrorCount,
	*					char **pErrorMsgs)
	*/
	public MultiConnectResults deleteXSLAssociations(int handle, int actionMode, XSLAssociation[] xslAssoc)
	{
		long Stat = 0;
		MultiConnectResults results = new MultiConnectResults();
		
		Int32 _hServer = new Int32(handle);
		Int32 _cnt = new Int32(xslAssoc.length);
		Int32 _actionMode = new Int32(actionMode);
		//XSL Association is an Array
		ComplexArray _xslAssoc = new ComplexArray(new I_XSL_ASSOCIATION(), xslAssoc.length);
		for (int i= 0; i < xslAssoc.length; i++)
		{
			_xslAssoc.setElement(i, new I_XSL_ASSOCIATION(xslAssoc[i]));
		}
		Pointer _pxslAssoc = new Pointer(_xslAssoc);
		//Optional Query Index
		Int32 _queryIndex = new Int32(0);
		Pointer _pQueryIndex = new Pointer(_queryIndex);
		//Query Errors
		Int32 _ErrorCount = new Int32(0);
		Pointer _pErrorCount = new Pointer(_ErrorCount);
		ComplexArray _Errors = new ComplexArray(new AnsiString(I_ERR_STRING_LEN), 0);
		ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
		Pointer _ppErrors = new Pointer(_pErrors);

		Function _iDeleteXSL = _ipath.getFunction("I_DelXSLAssociations");
		_iDeleteXSL.invoke(_Status, new Parameter[]{_hServer, _cnt, _actionMode, _pxslAssoc, _pQueryIndex, _pErrorCount, _ppErrors});
		
		Stat = _Status.getValue();
		results.setErrorCode((int)Stat);
		
		// Same status handling as addXSLAssociations.
		if (Stat == I_ERR_CONNECT_FAIL || Stat == I_ERR_CONNECT_QUERY ||
				Stat == I_ERR_CONNECT_FAIL_QUERY)
		{
			//get back the index of the batch
			queryIndex =(int) _queryIndex.getValue();
			int count = (int) _ErrorCount.getValue();
			String[] strings = new String[count]; 
			if (count > 0)
			{
				_pErrors.readArray(count);
				AnsiString _element;
				for (int i = 0; i < count; i++)
				{
					_element = (AnsiString) _Errors.getElement(i);
					strings[i] = _element.getValue();
				}
				results.setErrors(strings);
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, _pErrors);
			}
		}
		else
		{
			getSwitchError(handle);
		}
		return results;
	}
	
	/**
	 * This is the last batch index from either adding or deleting XSL associations. It is set only
	 * when that call returned one of the three checked statuses; otherwise it keeps the earlier
	 * value.
	 */
	public int getQueryIndex()
	{
		return queryIndex;
	}
	
	public int getxSLCfgCount()
	{
		return xSLCfgCnt;
	}
	
	public int getxSLInUseCnt()
	{
		return xSLInUseCnt;
	}
	
	private int queryIndex = 0;
	private int xSLCfgCnt =0;
	private int xSLInUseCnt = 0;

}
