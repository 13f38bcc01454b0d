/*
 * Fetches current and historical alarms for the system or per port, and acknowledges alarms,
 * through native functions in the library held by BaseAPI. The four getters share one pattern. The
 * native call fills in a count and the address of an I_ALARM array that it allocated. The array is
 * read only when the status is zero and the count is positive, each element is converted with
 * toObject, and the native block is then released with I_MemFree. AckAlarm instead returns the
 * per-alarm errors that getErrors decodes.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.AckAllResults;
import project.api.data.Alarm;
import project.api.data.CommandError;

public class AlarmAPI extends BaseAPI {


    /**
     * Returns the system alarms as Alarm objects. An empty list can mean either no alarms or a
     * failed call, and getStatus or getErrorString tells the two apart.
     */
    public ArrayList<Alarm> GetSystemAlarms(int handle) {
        Int32 _hServer = new Int32(handle);
        Int32 _AlarmCount = new Int32( 0 );
        Pointer _pAlarmCount = new Pointer( _AlarmCount );
        // The template array starts with zero elements, and readArray later copies count elements
        // from the native array into it.
        ComplexArray _Alarms = new ComplexArray( new I_ALARM(), 0 );
        ExternalArrayPointer _pAlarms = new ExternalArrayPointer( _Alarms );
        // A pointer to the array pointer is passed so the native function can write back the
        // address of the array it allocated.
        Pointer _ppAlarms = new Pointer( _pAlarms );

        Function _iGetAlms = _ipath.getFunction("I_GetSystemAlarms");
        _iGetAlms.invoke(_Status, 
                new Parameter[] { 
                _hServer, 
                _pAlarmCount,
                _ppAlarms
        });

        ArrayList<Alarm> alarms = new ArrayList<Alarm>();
        if( _Status.getValue() == 0 ) {

            int count = (int)_AlarmCount.getValue();
            // With a count of zero, neither readArray nor I_MemFree runs.
            if( count > 0 ) {
                _pAlarms.readArray(count);

                for( int i = 0; i < count; i++ ) {
                    I_ALARM _element = (I_ALARM)_Alarms.getElement(i);
                    alarms.add( _element.toObject() );
                }

                // The release comes after readArray and the conversion loop, so every element has
                // been turned into an Alarm before the native block is handed back.
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pAlarms );
            }
        } else {
            // some error occurred.
            this.getServerError(handle);
        }

        return alarms;   
    }


    /**
     * Same steps as GetSystemAlarms, but calls the native I_GetPortAlarms entry point. On failure
     * it also returns an empty list with errorStr set.
     */
    public ArrayList<Alarm> GetPortAlarms(int handle) {
        Int32 _hServer = new Int32(handle);
        Int32 _AlarmCount = new Int32( 0 );
        Pointer _pAlarmCount = new Pointer( _AlarmCount );
        ComplexArray _Alarms = new ComplexArray( new I_ALARM(), 0 );
        ExternalArrayPointer _pAlarms = new ExternalArrayPointer( _Alarms );
        Pointer _ppAlarms = new Pointer( _pAlarms );

        Function _iGetAlms = _ipath.getFunction("I_GetPortAlarms");
        _iGetAlms.invoke(_Status, 
                new Parameter[] { 
                _hServer, 
                _pAlarmCount,
                _ppAlarms
        });

        ArrayList<Alarm> alarms = new ArrayList<Alarm>();
        if( _Status.getValue() == 0 ) {

            int count = (int)_AlarmCount.getValue();
            if( count > 0 ) {
                _pAlarms.readArray(count);

                for( int i = 0; i < count; i++ ) {
                    I_ALARM _element = (I_ALARM)_Alarms.getElement(i);
                    alarms.add( _element.toObject() );
                }

                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pAlarms );
            }
        } else {
            // some error occurred.
            this.getServerError(handle);
        }

        return alarms;   
    }

    /**
     * Same retrieval pattern using I_GetSystemAlarmHistory; only the native entry point differs
     * from GetSystemAlarms.
     */
    public ArrayList<Alarm> GetSystemAlarmHistory(int handle) {
        Int32 _hServer = new Int32(handle);
        Int32 _AlarmCount = new Int32( 0 );
        Pointer _pAlarmCount = new Pointer( _AlarmCount );
        ComplexArray _Alarms = new ComplexArray( new I_ALARM(), 0 );
        ExternalArrayPointer _pAlarms = new ExternalArrayPointer( _Alarms );
        Pointer _ppAlarms = new Pointer( _pAlarms );

        Function _iGetAlms = _ipath.getFunction("I_GetSystemAlarmHistory");
        _iGetAlms.invoke(_Status, 
                new Parameter[] { 
                _hServer, 
                _pAlarmCount,
                _ppAlarms
        });

        ArrayList<Alarm> alarms = new ArrayList<Alarm>();
        if( _Status.getValue() == 0 ) {
            int count = (int)_AlarmCount.getValue();
            if( count > 0 ) {
                _pAlarms.readArray(count);

                for( int i = 0; i < count; i++ ) {
                    I_ALARM _element = (I_ALARM)_Alarms.getElement(i);
                    alarms.add( _element.toObject() );
                }

                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pAlarms );
            }
        } else {
            // some error occurred.
            this.getServerError(handle);
        }

        return alarms;   
    }

    /**
     * Same retrieval pattern using I_GetPortAlarmHistory. A change to the shared pattern has to be
     * repeated in all four getters.
     */
    public ArrayList<Alarm> GetPortAlarmHistory(int handle) {
        Int32 _hServer = new Int32(handle);
        Int32 _AlarmCount = new Int32( 0 );
        Pointer _pAlarmCount = new Pointer( _AlarmCount );
        ComplexArray _Alarms = new ComplexArray( new I_ALARM(), 0 );
        ExternalArrayPointer _pAlarms = new ExternalArrayPointer( _Alarms );
        Pointer _ppAlarms = new Pointer( _pAlarms );

        Function _iGetAlms = _ipath.getFunction("I_GetPortAlarmHistory");
        _iGetAlms.invoke(_Status, 
                new Parameter[] { 
                _hServer, 
                _pAlarmCount,
                _ppAlarms
        });

        ArrayList<Alarm> alarms = new ArrayList<Alarm>();
        if( _Status.getValue() == 0 ) {
            int count = (int)_AlarmCount.getValue();
            if( count > 0 ) {
                _pAlarms.readArray(count);

                for( int i = 0; i < count; i++ ) {
                    I_ALARM _element = (I_ALARM)_Alarms.getElement(i);
                    alarms.add( _element.toObject() );
                }

                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pAlarms );
            }
        } else {
            // some error occurred.
            this.getServerError(handle);
        }

        return alarms;   
    }

    /**
     * Sends the given alarms to I_AckAlarms and returns the errors it reports. An empty list comes
     * back both on success and when a failing call reports no error entries. alarms must not be
     * null, because its size is read first.
     */
    public ArrayList<CommandError> AckAlarm( int handle, ArrayList<Alarm> alarms )
    {
        Int32 _hServer = new Int32( handle );
        Int32 _cnt = new Int32( alarms.size() );
        // Builds an input array as long as the list, with each slot holding an I_ALARM built from
        // the matching Alarm. An empty list sends a count of zero.
        ComplexArray _Members = new ComplexArray( new I_ALARM(), alarms.size() );
        for( int i = 0; i < alarms.size(); i++ ) {
            _Members.setElement( i, new I_ALARM(alarms.get(i)));
        }
        Pointer _pMembers = new Pointer( _Members );

        Int32 _ErrorCount = new Int32( 0 );
        Pointer _pErrorCount = new Pointer( _ErrorCount );
        // The error output is set up like the alarm getters: the native side fills in the count
        // and the array address through the next two pointers.
        ComplexArray _Errors = new ComplexArray( new I_ERROR(), 0 );
        ExternalArrayPointer _pErrors = new ExternalArrayPointer( _Errors );
        Pointer _ppErrors = new Pointer( _pErrors );

        Function _iAckAlarms = _ipath.getFunction("I_AckAlarms");
        _iAckAlarms.invoke(_Status, 
                new Parameter[] { 
                _hServer,
                _cnt,
                _pMembers, 
                _pErrorCount, 
                _ppErrors
        });

        // getErrors reads the _Status that this invoke has just set, and decodes errors only when
        // that status is nonzero.
        return this.getErrors( _ErrorCount, _pErrors, _Errors );
    }

	/**
	 * Acknowledges alarms of the given type on the named switches in one native call. It returns
	 * the status together with how many alarms were acknowledged and how many failed. Both
	 * branches build a result, so it is never null.
	 */
	public AckAllResults AckAllAlarms(int serverHandle, int almType, String[] switchNames) {
		AckAllResults ackResults = null;
		Int32 _hServer = new Int32( serverHandle );
		Int32 _alarmType = new Int32( almType );
		Int32 _swiCount = new Int32( switchNames.length );
		// Each name is copied into its own AnsiString of capacity 51, stored in a contiguous array
		// that is passed by pointer. An empty switchNames sends a count of zero.
		ComplexArray _switchNames = new ComplexArray( new AnsiString( 51 ), switchNames.length );
		for( int i = 0; i < switchNames.length; i++ ) {
			AnsiString temp = new AnsiString( 51 );
			temp.setValue(switchNames[i]);
			_switchNames.setElement( i, temp );
		}
		Pointer _pSwitchNames = new Pointer( _switchNames );
		Int32 _NbrAcked = new Int32( 0 );
		Pointer _pNbrAcked = new Pointer( _NbrAcked );
		Int32 _NbrErrs = new Int32( 0 );
		Pointer _pNbrErrs = new Pointer( _NbrErrs );

		Function _iAckAllAlarms = _ipath.getFunction("I_AckAllAlarms");
		_iAckAllAlarms.invoke(_Status, 
				new Parameter[] { 
				_hServer,
				_alarmType,
				_swiCount,
				_pSwitchNames,
				_pNbrAcked,
				_pNbrErrs
		});

		if( _Status.getValue() == 0 ) {
			// The counts are read only on success. On failure the result pairs the nonzero status
			// with zero for both counts.
			int nbrAcked = (int)_NbrAcked.getValue();
			int nbrErrs = (int)_NbrErrs.getValue();
			ackResults = new AckAllResults( _Status.getValue(), nbrAcked, nbrErrs );
		} else {
			// some error occurred.
			ackResults = new AckAllResults( _Status.getValue(), 0, 0 );
			// getServerError fills errorStr, so callers can read the server's message through
			// getErrorString alongside the status in the result.
			this.getServerError(serverHandle);
		}

		return ackResults;
	}
}
