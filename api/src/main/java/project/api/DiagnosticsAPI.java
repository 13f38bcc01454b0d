package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.CurrPortPathResults;
import project.api.data.DataPathResults;
import project.api.data.DiagCurrPortPathData;
import project.api.data.Eye;
import project.api.data.HalfPathAddr;
import project.api.data.Port;
import project.api.data.PortAddress;

/**
 * This class contains all of the switch 'diagnostic' api functions supported in the Hercules Library.
 * 
 * On failure, the methods fetch the last error of the switch or server that was called.
 */
public class DiagnosticsAPI extends BaseAPI {
	/**
   * Marks the given half paths as bad on the switch.
	 * 
	 * @param handle the handle of the switch used to mark the bad path(s)
	 * @param csIn Cross Section In
	 * @param csOut Cross Section Out
	 * @param ports An array used by this function that contains a port for every cross section that needs to be marked. 
	 * 							   For internal cross sections, the port contains the internal port path information. 
	 * 
	 * @return true if successful, false if not
	 */
  public boolean markBadPath( int handle, int csIn, int csOut, ArrayList< Port > ports ) {
		boolean success = false;
		
		Int32 _hSwitch = new Int32( handle );
		Int32 _csIn = new Int32( csIn );
		Int32 _csOut = new Int32( csOut );
		// Count and array length both come from ports.size(); a null list throws before any native
		// call.
		Int32 _portCount = new Int32( ports.size() );
		// Each Port is converted into an I_PORT element of a contiguous native array passed by
		// pointer.
		ComplexArray _PortsList = new ComplexArray( new I_PORT(), ports.size() );
		for ( int i = 0; i < ports.size(); i++ ) {
			_PortsList.setElement( i, new I_PORT( ports.get( i ) ) );
		}
		Pointer _pPorts = new Pointer( _PortsList );
			
		Function _iMarkBadPath = _ipath.getFunction( "I_MarkBadPath" );
		// Argument types and order must match I_MarkBadPath; _Status receives its return code,
		// where zero means success.
		_iMarkBadPath.invoke( _Status, new Parameter[]{ _hSwitch, _csIn, _csOut, _portCount, _pPorts } );
		
		if ( _Status.getValue() == 0 ) {
			success = true;
		} else {
			//error occurred
			getSwitchError( handle );
		}
			
		return success;
	}

/**
 * This function removes the previously marked half paths. The native call is only made when the list is not empty.
 *  
 * @param handle the handle of the switch used to unmark the bad path(s)
 * @param unMarkData the half paths that need to be un-marked.
 * 
 * @return 0 if successful, error code if not, see Error_Constants for more details
 */
  public int unMarkBadPath( int handle ,ArrayList< HalfPathAddr > unMarkData ) {
	int status = 0;
	String results = null;
	Int32 _hSwitch = new Int32( handle );
    Pointer _pPorts = null;
    
    // The array is built only for a non-empty list; a null or empty list leaves _pPorts null and
    // skips the native call.
    if ( unMarkData != null && unMarkData.size() > 0 ) {
    	ComplexArray _PortsList = new ComplexArray( new I_NAMED_HALF_PATH_ADDR(), unMarkData.size() );
    	for ( int index = 0; index < unMarkData.size(); index++ ) {
    		_PortsList.setElement( index, new I_NAMED_HALF_PATH_ADDR( unMarkData.get( index ) ) );
    	}
    	_pPorts = new Pointer( _PortsList );
    }
    
	if ( unMarkData != null && unMarkData.size() > 0 ) {
		Function _iRemoveBadPath = _ipath.getFunction( "I_RemoveBadPath" );
		// The count goes over as a 16-bit value here, unlike the 32-bit count used by
		// I_MarkBadPath.
		_iRemoveBadPath.invoke( _Status, new Parameter[]{ _hSwitch, new Int16( unMarkData.size() ), _pPorts } );
	}
	
	if ( _Status.getValue() != 0 ) {
		//error occurred
		getSwitchError( handle );
	}
	status = ( int )_Status.getValue();		
	return status;
}

/**
 * Reads all bad paths marked on the switch. On success each record is tagged with handle; on
 * failure the error code is stored in the result and the switch error fetched. With zero records
 * no data paths are set.
 */
public DataPathResults getBadPaths( int handle ) {

   DataPathResults results = new DataPathResults();
	Int32 _hSwitch = new Int32( handle );
	Int32 _RecCount = new Int32( 0 );
  // Out parameter: the native call writes the record count here.
  Pointer _pRecCount = new Pointer( _RecCount );

	ComplexArray _INamedHalfPathAddr = new ComplexArray( new I_NAMED_HALF_PATH_ADDR(), 0 );
  // The native library allocates the record array and writes its address through _ppBadPathRecs;
  // the zero-length array only serves as the element template.
  ExternalArrayPointer _pBadPathRecs = new ExternalArrayPointer( _INamedHalfPathAddr );
  Pointer _ppBadPathRecs = new Pointer( _pBadPathRecs );

  Function _iGetBadPaths = _ipath.getFunction( "I_GetBadPaths" );
	_iGetBadPaths.invoke( _Status, new Parameter[]
	                                            { _hSwitch, _pRecCount, _ppBadPathRecs} );
	
  ArrayList< HalfPathAddr > diagDispPathData = new ArrayList<HalfPathAddr>();
  if ( _Status.getValue() == 0 ) {
  	int count = ( int )_RecCount.getValue();
  	if ( count > 0 ) {
  		// Reads count records from native memory into _INamedHalfPathAddr; getElement(i) depends
  		// on this.
  		_pBadPathRecs.readArray( count );
  		for ( int i = 0; i < count; i++ ) {
				  I_NAMED_HALF_PATH_ADDR _element = ( I_NAMED_HALF_PATH_ADDR )_INamedHalfPathAddr.getElement( i );
				  HalfPathAddr addr = _element.toObject();
				  addr.setSwitchHandle( handle );
				  // As the bad path event does: the port address names the switch too.
				  addr.getPortAddress().setSwitchNumber( handle );
				  diagDispPathData.add( addr );
			}
  		results.setDataPaths( diagDispPathData );
			//call memFree
      Function _iMemFree = _ipath.getFunction( "I_MemFree" );
      // The native buffer is released only after every record has been converted; nothing may read
      // _pBadPathRecs after this.
      _iMemFree.invoke( null, new Parameter[]{ _pBadPathRecs } );
  	}
  } else {
  	getSwitchError( handle );
  	results.setErrorCode( ( int ) _Status.getValue() );
  }
	return results;
}


	/**
	 * This function takes a list of ports and returns the current port path records for them.
	 *  
	 * @param serverHandle the handle of the server, used for error lookup on failure
	 * @param swihandle the handle of the switch
	 * @param ports An Array used by this function that contains a port for every cross section that needs to be looked up.
	 * For internal cross sections, the port contains the internal port path information.
	 * 
	 * @return Current Port Paths, or the error code if failed. 
	 */
	public CurrPortPathResults getCurrentPortPaths( int serverHandle, int swihandle, ArrayList< Port > ports ) {

		CurrPortPathResults results = new CurrPortPathResults();
		Int32 _hServer = new Int32( serverHandle );
		Int32 _hSwitch = new Int32( swihandle );
		
		// Both counts are 16-bit here and must match the types I_GetCurrentPortPaths expects.
		Int16 _portCount = new Int16( ports.size() );
		ComplexArray _Ports = new ComplexArray( new I_PORT(), ports.size() );
		for ( int i = 0; i < ports.size(); i++ ) {
			_Ports.setElement( i, new I_PORT( ports.get( i ) ) );
		}
		Pointer _pPorts = new Pointer( _Ports );
		
		Int16 _RecCount = new Int16( 0 );
	  Pointer _pRecCount = new Pointer( _RecCount );

		ComplexArray _IPortPath = new ComplexArray( new I_PORT_PATH(), 0 );
	  ExternalArrayPointer _pCurrPortPathRecs = new ExternalArrayPointer( _IPortPath );
	  Pointer _ppCurrPortPathRecs = new Pointer( _pCurrPortPathRecs );

	  Function _iCurrentPortPathPort = _ipath.getFunction( "I_GetCurrentPortPaths" );
		_iCurrentPortPathPort.invoke( _Status, new Parameter[]
		                                            { _hServer, _hSwitch, _portCount, _pPorts, _pRecCount, _ppCurrPortPathRecs } );
		
	  ArrayList< DiagCurrPortPathData > diagCurrPortPathData = new ArrayList<DiagCurrPortPathData>();
	  if ( _Status.getValue() == 0 ) {
	  	int count = ( int )_RecCount.getValue();
	  	if ( count > 0 ) {
	  		_pCurrPortPathRecs.readArray( count );
	  		for ( int i = 0; i < count; i++ ) {
					  I_PORT_PATH _element = ( I_PORT_PATH )_IPortPath.getElement( i );
					  diagCurrPortPathData.add( _element.toObject() );
				}
				results.setCurrentPortPaths( diagCurrPortPathData );

				//call memFree
	      Function _iMemFree = _ipath.getFunction( "I_MemFree" );
	      // Freed only when records were returned; with zero records nothing is read or freed.
	      _iMemFree.invoke( null, new Parameter[]{ _pCurrPortPathRecs } );
	  	}
	  } else {
	  	// Errors for this call are looked up on the server handle, not the switch handle.
	  	getServerError( serverHandle );
	  	results.setErrorCode( ( int ) _Status.getValue() );
	  }
		return results;
	}

	/**
	 * This function takes a Chassis Number, a Board Number and a Link Number and returns the measured 
	 * signal quality of that cross section.  
	 *  
	 * @param handle the handle of the switch used to check the cross section
	 * @param chassis the chassis number of the cross section
	 * @param board the board number of the cross section
	 * @param link the index of the cross section (link)
	 * 
	 * @return an Eye object for the cross section
	 *         if failed, returns null, GetLastError for more information
	 */
	public Eye getTheEye( int handle, int chassis, int board, int link ) {

		Eye results = null;
		Int32 _hSwitch = new Int32( handle );
		Int32 _Chassis = new Int32( chassis );
		Int32 _Board = new Int32( board );
		Int32 _Link = new Int32( link );

		I_EYE _Eye = new I_EYE();
		// The native call fills _Eye through this pointer; it is converted only on success,
		// otherwise null is returned.
		Pointer _pEye = new Pointer( _Eye );

	  Function _iGetTheEye = _ipath.getFunction( "I_GetTheEye" );
		_iGetTheEye.invoke( _Status, new Parameter[]
		                                            { _hSwitch, _Chassis, _Board, _Link, _pEye } );
		
	  if ( _Status.getValue() == 0 ) {
	  	results = _Eye.toObject();
	  } else {
	  	getSwitchError( handle );
	  }
		return results;
	}

	/**This function gets the current diagnostic status associated with the given port
	 * of the switch, returned as a string.
	 * 
	 * @param handle the handle of the switch  
	 * @param portAddr port address id, must include switch, chassis, board, and port number
	 * @param cmdId the diagnostic command id
	 * 
	 * @return diag status or null, if failed. GetLastError for more information.
	 */
	public String GetDiagStatus( int handle, PortAddress portAddr, int cmdId ) {
		String strStatus = null;
	    Int32 _hSwitch = new Int32( handle );
	    Int32 _cmdId = new Int32( cmdId );

	    I_PORT_ADDR _portAddr = new I_PORT_ADDR( portAddr );
	    Pointer _pportAddr = new Pointer( _portAddr );
	    // The native side writes the address of a library-allocated string through _ppstrStatus.
	    ExternalStringPointer _pstrStatus = new ExternalStringPointer( false );
	    Pointer _ppstrStatus = new Pointer( _pstrStatus );
	    
	    Function _iGetDiagStatus = _ipath.getFunction( "I_DiagStatus" );
	    _iGetDiagStatus.invoke( _Status, new Parameter[]{ _hSwitch, _pportAddr, _cmdId, _ppstrStatus } );
				if ( _Status.getValue() != 0 ) {
					//error occurred
					getSwitchError( handle );
				} else {
					strStatus = _pstrStatus.readString();
			        //call memFree
			        Function _iMemFree = _ipath.getFunction( "I_MemFree" );
			        // Released after readString has taken the text into a Java String.
			        _iMemFree.invoke( null, new Parameter[]{ _pstrStatus } );
				}
	    return strStatus;
	}
	
	
}
