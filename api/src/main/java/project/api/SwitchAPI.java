/*
 * Wraps the native switch-management functions reached through _ipath. Each method packs its Java
 * arguments into JNIWrapper parameter objects and invokes one named function with the inherited
 * _Status as the return slot. On a zero status it converts the output structures into data
 * objects. Most methods, on a nonzero status, call getServerError or getSwitchError with a handle
 * they were given and return a default such as 0, false, null or an empty list. Methods that
 * receive native arrays or strings convert them first and then pass the native pointer to
 * I_MemFree.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.BackplaneState;
import project.api.data.CommandError;
import project.api.data.DateTime;
import project.api.data.Switch;
import project.api.data.SwitchProperties;

public class SwitchAPI extends BaseAPI
{
    /**
     * Returns the handle the native call writes through _phSwitch, or 0 when the status is
     * nonzero, so 0 also marks failure; the error is looked up against the server handle, not a
     * switch.
     */
    public int addSwitch (int handle, Switch swi)
    {
        int hSwitch = 0;

        // Input
        Int32 _hServer = new Int32(handle);
        // The Switch is marshalled into a native struct and passed by pointer; nothing is read
        // back from it after the call.
        I_SWITCH _Switch = new I_SWITCH(swi);
        Pointer _pSwitch = new Pointer(_Switch);

        // Output
        Int32 _hSwitch = new Int32(0);
        Pointer _phSwitch = new Pointer(_hSwitch);

        Function _iAddSwitch = _ipath.getFunction("I_AddSwitch");
        _iAddSwitch.invoke(_Status, new Parameter[]{_hServer, _pSwitch, _phSwitch});
        if (_Status.getValue() == 0x00)
        {
            // Success.  return the handle for the newley added switch
            hSwitch = (int) _hSwitch.getValue();
        }
        else
        {
            // retrieve the error
            getServerError(handle);
        }
        return hSwitch;
    }

    /**
     * Success is judged by the error count the native call writes, not by _Status: a count of 0
     * yields an empty list, and a positive count hands the count, pointer and array to getErrors
     * to build the CommandError list.
     */
    public java.util.ArrayList<CommandError> reviseSwitch(int handle, Switch swi)
    {
        // input
        Int32 _hSwitch = new Int32(handle);
        I_SWITCH _Switch = new I_SWITCH(swi);
        Pointer _pSwitch = new Pointer(_Switch);

        // output
        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);
        // Starts with zero elements; the native side supplies the array through _ppErrors, so its
        // size is only known after the call.
        ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
        Pointer _ppErrors = new Pointer(_pErrors);

        Function _iReviseSwitch = _ipath.getFunction("I_ReviseSwitch");
        _iReviseSwitch.invoke(_Status, new Parameter[]{_hSwitch, _pSwitch, _pErrorCount, _ppErrors});
        if (_ErrorCount.getValue() > 0)
            return getErrors(_ErrorCount, _pErrors, _Errors);
        else
            return new java.util.ArrayList<CommandError>();
    }

    /**
     * Returns true only on a zero status; failures are looked up against the handle of the switch
     * being deleted.
     */
    public boolean deleteSwitch (int handle, boolean force)
    {
        boolean success = false;

        // Input
        Int32 _hSwitch = new Int32(handle);
        IntBool _force = new IntBool(force);

        Function _iDeleteSwitch = _ipath.getFunction("I_DeleteSwitch");
        _iDeleteSwitch.invoke(_Status, new Parameter[]{_hSwitch, _force});
        if (_Status.getValue() == 0x00)
        {
            // Success.
            success = true;
        }
        else
        {
            // retrieve the error
            getSwitchError(handle);
        }
        return success;
    }

    /**
     * Returns null on failure; on success the converted Switch is stamped with the handle it was
     * fetched by, as both switch handle and object id, the same way the event callback stamps
     * switches.
     */
    public Switch getSwitch (int handle)
    {
        Switch swi = null;

        // Input
        Int32 _hSwitch = new Int32(handle);


        // Output
        I_SWITCH _Switch = new I_SWITCH();
        Pointer _pSwitch = new Pointer(_Switch);
        Function _iGetSwitch = _ipath.getFunction("I_GetSwitch");
        _iGetSwitch.invoke(_Status, new Parameter[]{_hSwitch, _pSwitch});
        if (_Status.getValue() == 0x00)
        {
            // Success.  return the switch
            swi = _Switch.toObject();
            swi.setSwitchHandle(handle);
            swi.setObjectId(handle);
        }
        else
        {
            // retrieve the error
            getSwitchError(handle);
        }
        return swi;
    }
    
    /**
     * resetType is passed through unchanged, with no range check here.
     */
    public boolean resetSwitchDB(int handle, int resetType)
    {
        boolean success = false;

        // Input
        Int32 _hSwitch = new Int32(handle);
        Int32 _resetType = new Int32(resetType);


        Function _resetSwitch = _ipath.getFunction("I_ResetSwitchDB");
        _resetSwitch.invoke(_Status, new Parameter[]{_hSwitch, _resetType});
        if (_Status.getValue() == 0x00)
        {
            // Success.  
            success = true;
        }
        else
        {
            // retrieve the error
            getSwitchError(handle);
        }
        return success;
    }

    /**
     * Returns null when the call fails and otherwise an array sized to the reported count, so a
     * successful discovery that finds nothing gives a zero-length array rather than null.
     */
    public SwitchProperties[] discoverSwitches (int serverHandle)
    {
        SwitchProperties[] swi = null;

        // Input
        Int32 _hServer = new Int32(serverHandle);


        // Output
        Int32 _SwiCount = new Int32(0);
        Pointer _pSwiCount = new Pointer(_SwiCount);
        ComplexArray _Swi = new ComplexArray(new I_SWITCH_PROPERTIES(), 0);
        ExternalArrayPointer _pSwitch = new ExternalArrayPointer(_Swi);
        Pointer _ppSwitch = new Pointer(_pSwitch);
        Function _discoverSwitches = _ipath.getFunction("I_DiscoverSwitches");
        _discoverSwitches.invoke(_Status, new Parameter[]{_hServer, _pSwiCount, _ppSwitch});
        if (_Status.getValue() == 0x00)
        {
            // Success.  
            int count = (int)_SwiCount.getValue();
            
            swi = new SwitchProperties[count];
            if (count > 0)
            {
                // Sizes the ComplexArray from the native pointer so that getElement can reach
                // entries 0 to count-1; with a count of 3, elements 0, 1 and 2 are converted.
                _pSwitch.readArray(count);
                for (int i=0; i < count; i++)
                {	// convert the returned array into a Java object
		   I_SWITCH_PROPERTIES _element = (I_SWITCH_PROPERTIES)_Swi.getElement(i);
                   swi[i] = _element.toObject();
                }
                
                // Free Memory location where the data resides		
		Function _iMemFree = _ipath.getFunction("I_MemFree");
		_iMemFree.invoke(null, _pSwitch);
            }
        }
        else
        {
            // retrieve the error
            getServerError(serverHandle);
        }
        return swi;
    }
    
    /**
     * Returns 0 on success and otherwise the raw native status, so callers can tell failure codes
     * apart; cc, bpim and action are passed through unchanged.
     */
    public long shutDownSwitch (int switchHandle, int cc, int bpim, int action, boolean force)
    {
        long status;
        
        // input
        Int32 _hSwitch = new Int32(switchHandle);
        Int32 _cc = new Int32(cc);
        Int32 _bPim = new Int32(bpim);
        Int32 _action = new Int32(action);
        // force is sent as a plain Int32, with true becoming 1 and false 0.
        Int32 _force = new Int32(force ? 1:0);       
        
        Function _shutdownSwitch = _ipath.getFunction("I_GracefulSwitchShutdown");
        _shutdownSwitch.invoke(_Status, new Parameter[]{_hSwitch, _cc, _bPim, _action, _force});
        if (_Status.getValue() == 0x00)
        {
            // Success.  
            status = 0;
        }
        else
        {
            status = _Status.getValue();
            // retrieve the error
            getSwitchError(switchHandle);
        }
        return status;
    } 
    
    /**
     * Always returns a list, which is empty when the call fails or reports no entries; each entry
     * is stamped with hSwitch, and failures are looked up against hServer.
     */
    public java.util.ArrayList<BackplaneState> getSwitchBackplaneState (int hServer, int hSwitch)
    {
        // input
        Int32 _hServer = new Int32(hServer);
        Int32 _hSwitch = new Int32(hSwitch);

        // output
        Int32 _Count = new Int32(0);
        Pointer _pCount = new Pointer(_Count);
        ComplexArray _BackplaneStates = new ComplexArray(new I_BACKPLANE_STATE(), 0);
        ExternalArrayPointer _pBackplaneStates = new ExternalArrayPointer(_BackplaneStates);
        Pointer _ppBackplaneStates = new Pointer(_pBackplaneStates);
            
        Function _iGetSwitchBackplaneState = _ipath.getFunction("I_GetSwitchBackplaneState");
        _iGetSwitchBackplaneState.invoke(_Status, new Parameter[]{_hServer, _hSwitch, _pCount, _ppBackplaneStates});
        
        java.util.ArrayList<BackplaneState> backplaneStates = new java.util.ArrayList<BackplaneState>();
        if (_Status.getValue() == 0x00)
        {
            int count = (int)_Count.getValue();
            if (count > 0)
            {
                _pBackplaneStates.readArray(count);
                BackplaneState backplaneState;
                for (int i=0; i < count; i++)
                {	// convert the returned array into a Java object
                    I_BACKPLANE_STATE _element = (I_BACKPLANE_STATE)_BackplaneStates.getElement(i);
                    backplaneState = _element.toObject();
                    backplaneState.setSwitchHandle(hSwitch);
                    // The list starts empty and i rises by one each pass, so adding at index i
                    // appends in native order.
                    backplaneStates.add(i, backplaneState);
                }

                // Free Memory location where the data resides		
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                // The native buffer is released only after every entry has been converted.
                _iMemFree.invoke(null, _pBackplaneStates);
            }
        }
        else
        {
            getServerError(hServer);
        }

        return backplaneStates;   
    }
    
    /**
     * Returns true only on a zero status; bServer is sent as 1 or 0 and also selects the error
     * lookup, which receives switchHandle in both cases.
     */
    public boolean setDateTime(int switchHandle, int synch, int year, int month, int day, int hour, int minute, int second, String serverName, 
            boolean bServer)
    {
        // inputs
        Int32 _hSwitch = new Int32(switchHandle);
        Int32 _bServer = new Int32(bServer ? 1 : 0);
        Int32 _Synch = new Int32(synch);
        Int32 _Year = new Int32(year);
        Int32 _Month = new Int32(month);
        Int32 _Day = new Int32(day);
        Int32 _Hour = new Int32(hour);
        Int32 _Minute = new Int32(minute);
        Int32 _Second = new Int32(second);
        // serverName is converted to an ANSI string for the native call.
        AnsiString _serverName = new AnsiString(serverName);
        
        Function _setDateTime = _ipath.getFunction("I_SetDateTime");
        _setDateTime.invoke(_Status, new Parameter[] {_hSwitch, _Synch, _Year, _Month, _Day, _Hour, _Minute, _Second, _serverName, _bServer});  
        boolean bStatus;
        if (_Status.getValue() == 0x00)
        {
            // Success.
            bStatus = true;
        }
        else
        {
            bStatus = false;
            // retrieve the error
            if (bServer)
                getServerError(switchHandle);
            else
                getSwitchError(switchHandle);
        }
        return bStatus;
    }
    
    /**
     * Returns null on failure. As in setDateTime, the error lookup here is chosen by bServer, not
     * by whether the handle is 0.
     */
    public DateTime getDateTime(int switchHandle, boolean bServer)
    {
        DateTime dateTime = null;

        // Input
        Int32 _hSwitch = new Int32(switchHandle);
        Int32 _bServer = new Int32(bServer ? 1 : 0);

        // Output
        I_DATETIME _DateTime = new I_DATETIME();
        Pointer _pDateTime = new Pointer(_DateTime);
        // Receives a string that the native call allocates; it is read into the DateTime before
        // being released with I_MemFree.
        ExternalStringPointer _pNtpServer = new ExternalStringPointer(false);
        Pointer _ppNtpServer = new Pointer(_pNtpServer);
        
        Function _getDateTime = _ipath.getFunction("I_GetDateTime");
        _getDateTime.invoke(_Status, new Parameter[] {_hSwitch, _pDateTime, _ppNtpServer, _bServer});
        if (_Status.getValue() == 0x00)
        {
            // Success.
            dateTime = _DateTime.toObject();
            // This read must come before the I_MemFree call below, which releases the native
            // string.
            dateTime.setServerName(_pNtpServer.readString());

            // Free Memory location where the data resides		
            Function _iMemFree = _ipath.getFunction("I_MemFree");
            _iMemFree.invoke(null, _pNtpServer);
        }
        else
        {
	    if (bServer)
		getServerError(switchHandle);  
	    else
                // retrieve the error
		getSwitchError(switchHandle);  
        }
        return dateTime;
    }
}
