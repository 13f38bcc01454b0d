package project.api;

import static project.api.constants.ConnectConstants.I_ERR_CONNECT_FAIL;
import static project.api.constants.ConnectConstants.I_ERR_CONNECT_FAIL_QUERY;
import static project.api.constants.ConnectConstants.I_ERR_CONNECT_QUERY;
import static project.api.constants.ConnectConstants.I_ERR_STRING_LEN;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Int64;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;

import java.util.ArrayList;

import project.api.data.MultiConnectResults;
import project.api.data.PimAddress;
import project.api.data.Port;
import project.api.data.PortAddress;
import project.api.data.XSLAssocOverview;
import project.api.data.XSLAssociation;
import project.api.data.XSLTrunk;
import project.api.data.XSLTrunkMember;

/**
 * Wraps native port and XSL functions looked up by name through _ipath. Each method follows the
 * same pattern. It builds native arguments and invokes the function with _Status as the return
 * value. On status 0 it reads any returned array, converts it, and releases the buffer with
 * I_MemFree. On any other status it collects error detail through getSwitchError or
 * getServerError.
 */
public class PortAPI extends BaseAPI {

    /**
     * Get the collection of Port objects that exist on the Switch.
     *
     * @param handle Handle of the Connected Switch
     * @return an array of Port object references
     */
    public ArrayList<Port> getAllPorts(int handle) {

        // Initialize Arguments
        Int32 _hSwitch = new Int32(handle);
        Int32 _PortCount = new Int32(0);
        Pointer _pPortCount = new Pointer(_PortCount);
        // The array starts with zero elements. The native call allocates the port buffer and
        // writes its address through _ppPorts, and readArray later sizes this view to the returned
        // count.
        ComplexArray _Ports = new ComplexArray(new I_PORT(), 0);
        ExternalArrayPointer _pPorts = new ExternalArrayPointer(_Ports);
        Pointer _ppPorts = new Pointer(_pPorts);

        Function _iGetAllPorts = _ipath.getFunction("I_GetAllPorts");
        _iGetAllPorts.invoke(_Status, new Parameter[]{_hSwitch, _pPortCount, _ppPorts});

        ArrayList<Port> ports = new ArrayList<Port>();
        // Status 0 means success. On any other status the count and buffer are not touched, and
        // getSwitchError collects the error detail for this handle. The caller then receives an
        // empty list, never null.
        if (_Status.getValue() == 0) {
            int count = (int) _PortCount.getValue();
            if (count > 0) {
                // readArray must run before getElement, because until then the array has no
                // elements to read.
                _pPorts.readArray(count);
                for (int i = 0; i < count; i++) {
                    I_PORT _element = (I_PORT) _Ports.getElement(i);
                    Port p = _element.toObject();
                    p.setSwitchHandle(handle);
                    // Only this method also writes the handle into the address's switch number.
                    // The other port readers set just the switch handle.
                    p.getAddress().setSwitchNumber(handle);
                    ports.add(p);
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                // Every element has already been turned into a Port before this point, so
                // releasing the native buffer leaves the list intact. The free runs only when
                // count > 0; a zero count reads nothing and frees nothing.
                _iMemFree.invoke(null, _pPorts);
            }
        } else {
            getSwitchError(handle);
        }

        return ports;
    }

    /**
     * Get the collection of Port objects that are currently locked.
     *
     * @param handle Handle of the Connected Switch
     * @return an array of Port object references
     */
    public ArrayList<Port> getAllLockedPorts(int handle) {

        // Initialize Arguments
        Int32 _hSwitch = new Int32(handle);
        Int32 _PortCount = new Int32(0);
        Pointer _pPortCount = new Pointer(_PortCount);
        ComplexArray _Ports = new ComplexArray(new I_PORT(), 0);
        ExternalArrayPointer _pPorts = new ExternalArrayPointer(_Ports);
        Pointer _ppPorts = new Pointer(_pPorts);

        // Same native shape as I_GetAllPorts: a count plus an allocated array of I_PORT records.
        // Only the switch handle is set on each Port.
        Function _iGetAllLockedPorts = _ipath.getFunction("I_GetAllLockedPorts");
        _iGetAllLockedPorts.invoke(_Status, new Parameter[]{_hSwitch, _pPortCount, _ppPorts});

        ArrayList<Port> ports = new ArrayList<Port>();
        if (_Status.getValue() == 0) {
            int count = (int) _PortCount.getValue();
            if (count > 0) {
                _pPorts.readArray(count);
                for (int i = 0; i < count; i++) {
                    I_PORT _element = (I_PORT) _Ports.getElement(i);
                    Port p = _element.toObject();
                    p.setSwitchHandle(handle);
                    ports.add(p);
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pPorts);
            }
        } else {
            getSwitchError(handle);
        }

        return ports;
    }

    /**
     * Get all the Ports on the PIM.
     *
     * @param handle      Handle of the Connected Switch
     * @param pimAddress  Chassis and Pim number
     * @return If OK  array of Port object references has info for each port on PIM
     *         If Error empty list
     */
    public ArrayList<Port> getAllPortsOnPim(int handle, PimAddress pimAddress) {

        // Initialize Arguments
        Int32 _hSwitch = new Int32(handle);
        I_PIM_ADDR _PimAddr = new I_PIM_ADDR();
        // Only the chassis and pim numbers reach the native call, and pimAddress must not be null.
        _PimAddr.Chassis.setValue(pimAddress.getChassisNumber());
        _PimAddr.Pim.setValue(pimAddress.getPimNumber());
        Int32 _PortCount = new Int32(0);
        Pointer _pPortCount = new Pointer(_PortCount);

        ComplexArray _Ports = new ComplexArray(new I_PORT(), 0);
        ExternalArrayPointer _pPorts = new ExternalArrayPointer(_Ports);
        Pointer _ppPorts = new Pointer(_pPorts);

        Function _iGetAllPortsOnPim = _ipath.getFunction("I_GetAllPortsOnPim");
        _iGetAllPortsOnPim.invoke(_Status, new Parameter[]{_hSwitch, _PimAddr, _pPortCount, _ppPorts});

        ArrayList<Port> ports = new ArrayList<Port>();
        if (_Status.getValue() == 0) {
            int count = (int) _PortCount.getValue();
            if (count > 0) {
                _pPorts.readArray(count);
                for (int i = 0; i < count; i++) {
                    I_PORT _element = (I_PORT) _Ports.getElement(i);
                    Port p = _element.toObject();
                    p.setSwitchHandle(handle);
                    ports.add(p);
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pPorts);
            }
        } else {
            getSwitchError(handle);
        }

        return ports;
    }

    /**
     * Get all the Ports on the Switch that
     * use the transmit filter with the specified Filter Id.
     *
     * @param serverHandle Server Handle
     * @param filterId     The Transmit Filter Id
     * @return If OK  array of port ids that use the Filter Id
     *         If Error null reference
     */
    public int[] findPortsUsingEgressFilter(int serverHandle, int filterId) {

        // Null is returned when the call fails. A successful call with no matching ports returns
        // an empty array.
        int[] portIds = null;
        // Initialize Arguments
        Int32 _hServer = new Int32(serverHandle);
        Int32 _FilterId = new Int32(filterId);
        Int32 _PortCount = new Int32(0);
        Pointer _pPortCount = new Pointer(_PortCount);
        PrimitiveArray _PortIds = new PrimitiveArray(Int32.class, 0);
        ExternalArrayPointer _pPortIds = new ExternalArrayPointer(_PortIds);
        Pointer _ppPortIds = new Pointer(_pPortIds);

        Function _iFindPortsUsingEgressFilter = _ipath.getFunction("I_FindPortsUsingEgressFilter");
        _iFindPortsUsingEgressFilter.invoke(_Status, new Parameter[]{_hServer, _FilterId, _pPortCount, _ppPortIds});

        ArrayList<Port> ports = new ArrayList<Port>();
        if (_Status.getValue() == 0) {
            int count = (int) _PortCount.getValue();
            // The array is created before the count check, so a zero count yields an empty array
            // rather than null.
            portIds = new int[count];
            if (count > 0) {
                _pPortIds.readArray(count);
                for (int i = 0; i < count; i++) {
                    Int32 _portid = (Int32) _PortIds.getElement(i);
                    portIds[i] = (int) _portid.getValue();
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pPortIds);
            }
        } else {
            getServerError(serverHandle);
        }

        return portIds;
    }

    /**
     * Add a single port.
     *
     * @param port       Port object to add
     * @param subportXmitSuffix     Naming specification for transmit subports.
     * @param subportRcvSuffix     Naming specification for receive subports.
     **
     * @return If OK  true
     *         If Error false
     */
    public boolean addPort(int handle, Port port, String subportXmitSuffix,
                           String subportRcvSuffix) {

        boolean success = false;

        Int32 _hSwitch = new Int32(handle);
        // The Port is converted into a native I_PORT record and passed by pointer. The two
        // suffixes are passed as separate strings.
        I_PORT _Port = new I_PORT(port);
        Pointer _pPort = new Pointer(_Port);
        AnsiString _xmitSuffix = new AnsiString(subportXmitSuffix);
        AnsiString _rcvSuffix = new AnsiString(subportRcvSuffix);
        Function _iAddPort = _ipath.getFunction("I_AddPort");
        _iAddPort.invoke(_Status, new Parameter[]{_hSwitch, _pPort, _xmitSuffix, _rcvSuffix});

        if (_Status.getValue() == 0) {
            // I'm ok
            success = true;
        } else {

            // Call failed. The collection has error detail.
            getSwitchError(handle);
        }

        return success;
    }

    /**
     * Add one or more ports at the specified port addresses.
     *
     * @param handle     Handle of the Connected Switch
     * @param port       Port object to add
     * @param subportXmitSuffix     Naming specification for transmit subports.
     * @param subportRcvSuffix     Naming specification for receive subports.
     * @param ports      Array of port addresses
     **
     * @return If OK  array of error strings for ports not successfully added
     *         If Error null reference
     */
    public String[] addPorts(int handle, Port port, String subportXmitSuffix,
                                 String subportRcvSuffix, PortAddress[] ports) {

        String[] errorStrings = null;
        
        Int32 _hSwitch = new Int32(handle);
        Int32 _count = new Int32(ports.length);
        // A single port record is the template for every address in ports. The native call
        // receives the template, the count and the address array.
        Pointer _pPort = new Pointer(new I_PORT(port));

        AnsiString _xmitSuffix = new AnsiString(subportXmitSuffix);
        AnsiString _rcvSuffix = new AnsiString(subportRcvSuffix);
        ComplexArray _Ports = new ComplexArray(new I_PORT_ADDR(), ports.length);
        // ports must not be null. Its length sets both _count and the array size, so the two
        // always agree.
        for (int i = 0; i < ports.length; i++) {
            _Ports.setElement(i, new I_PORT_ADDR(ports[i]));
        }
        Pointer _pPorts = new Pointer(_Ports);

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);
        // Error strings come back as 256-character records, and this width must match what
        // I_AddPorts writes.
        ComplexArray _Errors = new ComplexArray(new AnsiString(256), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
        Pointer _ppErrors = new Pointer(_pErrors);

        Function _iAddPorts = _ipath.getFunction("I_AddPorts");
        _iAddPorts.invoke(_Status, new Parameter[]{_hSwitch, _pPort, _xmitSuffix, _rcvSuffix, _count, _pPorts, _pErrorCount, _ppErrors});

        if (_Status.getValue() != 0) {
            getSwitchError(handle);
        } else {
            int count = (int) _ErrorCount.getValue();
            // On success an empty array means every port was added. Null means the call itself
            // failed.
            errorStrings = new String[count];
            if (count > 0) {
                _pErrors.readArray(count);
                for (int i = 0; i < count; i++) {
                    AnsiString _element = (AnsiString) _Errors.getElement(i);
                    errorStrings[i] = _element.getValue();
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pErrors);
            }
        }

        return errorStrings;
    }

    /**
     * Revise a single port.
     *
     * @param port       Port object to revise
     * @param subportXmitSuffix     Naming specification for transmit subports.
     * @param subportRcvSuffix     Naming specification for receive subports.
     **
     * @return If OK  true
     *         If Error false
     */
    public boolean revisePort(int handle, Port port, String subportXmitSuffix,
                              String subportRcvSuffix) {

        boolean success = false;
        
        Int32 _hSwitch = new Int32(handle);
        AnsiString _xmit = new AnsiString(subportXmitSuffix);
        AnsiString _rcv = new AnsiString(subportRcvSuffix);
        I_PORT _Port = new I_PORT(port);
        Pointer _pPort = new Pointer(_Port);
        Function _iRevisePort = _ipath.getFunction("I_RevisePort");
        _iRevisePort.invoke(_Status, new Parameter[]{_hSwitch, _pPort, _xmit, _rcv});

        if (_Status.getValue() == 0) {
            // I'm ok
            success = true;
        } else {
            // Call failed. The collection has error detail.
            getSwitchError(handle);
        }

        return success;
    }

    /**
     * Revise the fields specified in 64 bit revFields of all ports specified
     * by the array of Port addresses, using the values of the port parameter.
     *
     * @param revFields  Port fields to revise
     * @param port       Port object with the revised values
     * @param portPrefix Port name prefix
     * @param subportXmitSuffix     Naming specification for transmit subports.
     * @param subportRcvSuffix     Naming specification for receive subports.
     * @param ports      Array of port addresses to revise
     **
     * @return error strings for ports not successfully changed,
     *         or null if there are none or the call failed
     */
    public String[] revisePorts(int handle, Port port, long revFields, String portPrefix,
                                String subportXmitSuffix, String subportRcvSuffix, PortAddress[] ports) {

        String[] errorStrings = null;
        
        Int32 _hSwitch = new Int32(handle);
        AnsiString _PortPrefix = new AnsiString(portPrefix);
        AnsiString _XmitSuffix = new AnsiString(subportXmitSuffix);
        AnsiString _RcvSuffix = new AnsiString(subportRcvSuffix);
        Int32 _count = new Int32(ports.length);
        Pointer _pPort = new Pointer(new I_PORT(port));
        // revFields is a 64-bit mask passed as Int64, so all 64 bits reach the native call. It
        // selects which fields of port are applied to each address.
        Int64 _revFields = new Int64(revFields);

        ComplexArray _Ports = new ComplexArray(new I_PORT_ADDR(), ports.length);
        for (int i = 0; i < ports.length; i++) {
            _Ports.setElement(i, new I_PORT_ADDR(ports[i]));
        }
        Pointer _pPorts = new Pointer(_Ports);

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);
        ComplexArray _Errors = new ComplexArray(new AnsiString(256), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
        Pointer _ppErrors = new Pointer(_pErrors);

        Function _iRevisePorts = _ipath.getFunction("I_RevisePorts");
        _iRevisePorts.invoke(_Status, new Parameter[]{
                    _hSwitch, _pPort, _revFields, _PortPrefix, _XmitSuffix, _RcvSuffix, _count, _pPorts, _pErrorCount, _ppErrors});

        if (_Status.getValue() == 0) {
            int count = (int) _ErrorCount.getValue();
            if (count > 0) {
                _pErrors.readArray(count);
                // Unlike addPorts, the array is created only when errors are returned. Null
                // therefore stands both for no errors and for a failed call.
                errorStrings = new String[count];
                for (int i = 0; i < count; i++) {
                    AnsiString _element = (AnsiString) _Errors.getElement(i);
                    errorStrings[i] = _element.getValue();
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pErrors);
            }
        } else {
            getSwitchError(handle);
        }

        return errorStrings;
    }

    /**
     * Delete a single port.
     *
     * @param port       Port object to delete
     **
     * @return If OK  true
     *         If Error false
     */
    public boolean deletePort(int handle, Port port) {

        boolean success = false;
        
        Int32 _hSwitch = new Int32(handle);
        I_PORT _Port = new I_PORT(port);
        Pointer _pPort = new Pointer(_Port);
        Function _iDeletePort = _ipath.getFunction("I_DeletePort");
        _iDeletePort.invoke(_Status, new Parameter[]{_hSwitch, _pPort});

        if (_Status.getValue() == 0) {
            // I'm ok
            success = true;
        } else {
            // Call failed. The collection has error detail.
            getSwitchError(handle);
        }

        return success;
    }

    /**
     * Delete the collection of Port objects from the Switch.
     *
     * @param port       One of the Port objects to be deleted.
     * @param ports      Array of port addresses to delete
     **
     * @return If OK  array of error strings for ports not successfully deleted
     *         If Error null reference
     */
    public String[] deletePorts(int handle, Port port, PortAddress[] ports) {

        String[] errorStrings = null;
        
        Int32 _hSwitch = new Int32(handle);
        Pointer _pPort = new Pointer(new I_PORT(port));
        Int32 _count = new Int32(ports.length);

        ComplexArray _Ports = new ComplexArray(new I_PORT_ADDR(), ports.length);
        for (int i = 0; i < ports.length; i++) {
            _Ports.setElement(i, new I_PORT_ADDR(ports[i]));
        }
        Pointer _pPorts = new Pointer(_Ports);

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);
        ComplexArray _Errors = new ComplexArray(new AnsiString(256), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
        Pointer _ppErrors = new Pointer(_pErrors);

        Function _iDeletePorts = _ipath.getFunction("I_DeletePorts");
        _iDeletePorts.invoke(_Status, new Parameter[]{_hSwitch, _pPort, _count, _pPorts, _pErrorCount, _ppErrors});

        if (_Status.getValue() == 0) {
            int count = (int) _ErrorCount.getValue();
            // Created before the count check, so a successful delete with no errors returns an
            // empty array, while failure returns null.
            errorStrings = new String[count];
            if (count > 0) {
                _pErrors.readArray(count);
                for (int i = 0; i < count; i++) {
                    AnsiString _element = (AnsiString) _Errors.getElement(i);
                    errorStrings[i] = _element.getValue();
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pErrors);
            }
        } else {
            getSwitchError(handle);
        }

        return errorStrings;
    }

    /**
     * Unlocks a collection of Port objects on the Switch.
     *
     * @param handle    Server Handle
     * @param swiIds    Array of switch ID's that correspond to the array of ports
     * @param ports     Array of port address to unlock
     *
     * @return If OK  array of error strings for ports not successfully unlocked
     *         If Error null reference
     */
    public String[] unlockPorts(int handle, int[] swiIds, PortAddress[] ports) {

        String[] errorStrings = null;
        
        Int32 _hServer = new Int32(handle);

        Int32 _count = new Int32(ports.length);

        // swiIds must hold at least ports.length entries, and entry i pairs with ports[i]. A
        // shorter array throws ArrayIndexOutOfBoundsException before the native call. Extra
        // entries are ignored.
        PrimitiveArray _swiIds = new PrimitiveArray(new Int32(), ports.length);
        Pointer _pSwids = new Pointer(_swiIds);
        for (int i = 0; i < ports.length; i++) {
            _swiIds.setElement(i, new Int32(swiIds[i]));
        }

        ComplexArray _Ports = new ComplexArray(new I_PORT_ADDR(), ports.length);
        for (int i = 0; i < ports.length; i++) {
            _Ports.setElement(i, new I_PORT_ADDR(ports[i]));
        }
        Pointer _pPorts = new Pointer(_Ports);

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);
        ComplexArray _Errors = new ComplexArray(new AnsiString(256), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
        Pointer _ppErrors = new Pointer(_pErrors);

        Function _iUnlockPorts = _ipath.getFunction("I_UnlockPorts");
        _iUnlockPorts.invoke(_Status, new Parameter[]{_hServer, _count, _pSwids, _pPorts, _pErrorCount, _ppErrors});

        if (_Status.getValue() == 0) {
            int count = (int) _ErrorCount.getValue();
            errorStrings = new String[count];
            if (count > 0) {
                _pErrors.readArray(count);
                for (int i = 0; i < count; i++) {
                    AnsiString _element = (AnsiString) _Errors.getElement(i);
                    errorStrings[i] = _element.getValue();
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pErrors);
            }
        } else {
            getSwitchError(handle);
        }

        return errorStrings;
    }

    /**
     * Get the available test ports of the given interface types.
     *
     * @param handle     Server Handle
     * @param ifcType    Interface type
     * @param ifcType2   Second interface type
     * @return If OK  array of available test Ports
     *         If Error null reference
     */
    public Port[] getAvailTestPorts(int handle, int ifcType, int ifcType2) {

        Port[] ports = null;
        
        Int32 _hServer = new Int32(handle);

        Int32 _ifcType = new Int32(ifcType);
        Int32 _ifcType2 = new Int32(ifcType2);
        Int32 _PortCount = new Int32(0);
        Pointer _pPortCount = new Pointer(_PortCount);

        ComplexArray _Ports = new ComplexArray(new I_PORT(), 0);
        ExternalArrayPointer _pPorts = new ExternalArrayPointer(_Ports);
        Pointer _ppPorts = new Pointer(_pPorts);

        Function _iGetAvailTestPorts = _ipath.getFunction("I_GetAvailableTestPorts");
        _iGetAvailTestPorts.invoke(_Status, new Parameter[]{_hServer, _ifcType, _ifcType2, _pPortCount, _ppPorts});

        if (_Status.getValue() == 0) {
            int count = (int) _PortCount.getValue();

            // Created before the count check, so success with no ports gives an empty array, while
            // failure leaves null.
            ports = new Port[count];
            if (count > 0) {
                _pPorts.readArray(count);
                for (int i = 0; i < count; i++) {
                    I_PORT _element = (I_PORT) _Ports.getElement(i);
                    ports[i] = _element.toObject();
                    ports[i].setSwitchHandle(handle);
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pPorts);
            }
        } else {
            getServerError(handle);
        }

        return ports;
    }

    /**
     * Gets all the ports connected to a source test port.
     *
     * @param handle   Server Handle
     * @param portName name of the source port
     *                 
     * @return If OK  array of ports that are connected to the source  
     *         If Error value returned is null
     */
    public Port[] getConnTestPorts(int handle, String portName) {

        Port[] ports = null;

        Int32 _hServer = new Int32(handle);
        AnsiString _portName = new AnsiString(portName);
        Int32 _PortCount = new Int32(0);
        Pointer _pPortCount = new Pointer(_PortCount);

        ComplexArray _Ports = new ComplexArray(new I_PORT(), 0);
        ExternalArrayPointer _pPorts = new ExternalArrayPointer(_Ports);
        Pointer _ppPorts = new Pointer(_pPorts);

        Function _iGetConnTestPorts = _ipath.getFunction("I_GetConnectedTestPorts");
        _iGetConnTestPorts.invoke(_Status, new Parameter[]{_hServer, _portName, _pPortCount, _ppPorts});
        
        if (_Status.getValue() == 0) {
            int count = (int) _PortCount.getValue();
            // As in getAvailTestPorts, success gives a possibly empty array and failure gives
            // null.
            ports = new Port[count];
            if (count > 0) {
                _pPorts.readArray(count);
                for (int i = 0; i < count; i++) {
                    I_PORT _element = (I_PORT) _Ports.getElement(i);
                    ports[i] = _element.toObject();
                    ports[i].setSwitchHandle(handle);
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pPorts);
            }
        } else {
            getServerError(handle);
        }

        return ports;
    }

    /**
     * Gets all the ports connected to a source test port and belonging to the connection set.
     *
     * @param handle   Switch Handle 
     * @param portName name of the source port
     * @param connSetName Connection Set Name       
     * @return If OK  array of ports that are connected to the source  and belong to connection set
     *         If Error value returned is null
     */
    public Port[] getConnSetTestPorts(int handle, String portName, String portName2, String connSetName) {

        Port[] ports = null;
        
        Int32 _hSwitch = new Int32(handle);
        AnsiString _portName = new AnsiString(portName);
        AnsiString _portName2 = new AnsiString(portName2);
        AnsiString _connSetName = new AnsiString(connSetName);
        Int32 _PortCount = new Int32(0);
        Pointer _pPortCount = new Pointer(_PortCount);

        ComplexArray _Ports = new ComplexArray(new I_PORT(), 0);
        ExternalArrayPointer _pPorts = new ExternalArrayPointer(_Ports);
        Pointer _ppPorts = new Pointer(_pPorts);

        Function _iGetConnTestPorts = _ipath.getFunction("I_GetConnSetTestPorts");
        _iGetConnTestPorts.invoke(_Status, new Parameter[]{_hSwitch, _portName, _portName2, _connSetName, _pPortCount, _ppPorts});

        if (_Status.getValue() == 0) {
            int count = (int) _PortCount.getValue();
            // As above, success gives a possibly empty array and failure gives null. This call
            // reports its errors through the switch, not the server.
            ports = new Port[count];
            if (count > 0) {
                _pPorts.readArray(count);
                for (int i = 0; i < count; i++) {
                    I_PORT _element = (I_PORT) _Ports.getElement(i);
                    ports[i] = _element.toObject();
                    ports[i].setSwitchHandle(handle);
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pPorts);
            }
        } else {
            getSwitchError(handle);
        }

        return ports;
    }

    /**
     * Arms or disarms a test port.
     *
     * @param handle     Handle of the Connected Switch
     * @param portName   name of the port
     * @param armState   Arm state
     *                  
     * @return If OK  true
     *         If Error false
     */
    public boolean armPort(int handle, String portName, int armState) {

        boolean success = false;
        
        Int32 _hSwitch = new Int32(handle);
        Int32 _armState = new Int32(armState);

        AnsiString _Name = new AnsiString(portName);
        // The port name is passed by pointer to a native string. armState goes through unchanged
        // as a 32-bit value.
        Pointer _pName = new Pointer(_Name);

        Function _iArmPort = _ipath.getFunction("I_ArmPort");
        _iArmPort.invoke(_Status, new Parameter[]{_hSwitch, _pName, _armState});

        if (_Status.getValue() == 0) {
            success = true;
        } else {
            getSwitchError(handle);
        }

        return success;
    }

    /**
     * Enable or disable a port.
     *
     * @param handle       Handle of the Connected Switch
     * @param portName   name of the port
     * @param enableState Enable or disable the port
     *                  
     * @return If OK  true
     *         If Error false
     */
    public boolean enablePort(int handle, String portName, int enableState) {

        boolean success = false;
        Int32 _hSwitch = new Int32(handle);
        Int32 _enableState = new Int32(enableState);

        AnsiString _Name = new AnsiString(portName);
        // The port name is passed by pointer, and enableState goes through unchanged as a 32-bit
        // value.
        Pointer _pName = new Pointer(_Name);

        Function _iEnablePort = _ipath.getFunction("I_EnablePort");
        _iEnablePort.invoke(_Status, new Parameter[]{_hSwitch, _pName, _enableState});

        if (_Status.getValue() == 0) {
            success = true;
        } else {
            getSwitchError(handle);
        }

        return success;
    }

    /**
     * Set a Beacon on or off for the specified collection of Port addresses.
     *
     * @param handle       Handle of the Connected Switch
     * @param portAddrs    Array of Port addresses to set/clear the specified beacon
     * @param bOn          Set/Clear the beacon
     *                     
     * @return If OK  true
     *         If Error false
     */
    public boolean setBeacon(int handle, PortAddress[] portAddrs, boolean bOn) {

        boolean success = false;
        // portAddrs must not be null. Its length is the count the native call uses to read
        // _pPorts.
        int nbrPorts = portAddrs.length;

        Int32 _hSwitch = new Int32(handle);
        // IntBool carries the flag as a native integer boolean.
        IntBool _bOn = new IntBool(bOn);
        Int32 _nbrPorts = new Int32(nbrPorts);
        ComplexArray _Ports = new ComplexArray(new I_PORT_ADDR(), portAddrs.length);
        for (int i = 0; i < portAddrs.length; i++) {
            _Ports.setElement(i, new I_PORT_ADDR(portAddrs[i]));
        }
        Pointer _pPorts = new Pointer(_Ports);

        Function _iSetBeacon = _ipath.getFunction("I_SetPortBeacon");
        _iSetBeacon.invoke(_Status, new Parameter[]{_hSwitch, _nbrPorts, _pPorts, _bOn});

        if (_Status.getValue() == 0) {
            success = true;
        } else {
            getSwitchError(handle);
        }

        return success;
    }

    /**
     * Reconfig Blade
     *
     * @param handle       Handle of the Connected Switch
     * @param portAddrs    Array of Blades to be Configured
     *                     
     * @return If OK  true
     *         If Error false
     */
    public boolean ReconfigureHardware(int handle, PortAddress[] portAddrs) {

        boolean success = false;
        // Although typed as port addresses, each entry names a blade to reconfigure.
        int nbrBlades = portAddrs.length;

        Int32 _hSwitch = new Int32(handle);
        Int32 _nbrBlades = new Int32(nbrBlades);

        ComplexArray _Blades = new ComplexArray(new I_PORT_ADDR(), portAddrs.length);
        for (int i = 0; i < portAddrs.length; i++) {
            _Blades.setElement(i, new I_PORT_ADDR(portAddrs[i]));
        }
        Pointer _pBlades = new Pointer(_Blades);

        Function _iReconfigHardware = _ipath.getFunction("I_ReconfigureHardware");
        _iReconfigHardware.invoke(_Status, new Parameter[]{_hSwitch, _nbrBlades, _pBlades});

        if (_Status.getValue() == 0) {
            success = true;
        } else {
            getSwitchError(handle);
        }

        return success;
    }

    /**
     * Read the XSL associations (hardware-matrix or Packet-Mapper)
     * Get the collection of XSL Association objects that exist on the server.
     *
     * @param handle Handle of the Connected Server
     * @return If OK  an array of XSLAssociation object references
     *         If Error null reference
     */
    public XSLAssociation[] readXSLAssociations(int handle) {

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
        _iReadXSL.invoke(_Status, new Parameter[]{_hServer, _pxslCfgCount, _pxslInUseCount, _pxslAssocCount, _ppxslAssocs});

        if (_Status.getValue() == 0) {

            // The config and in-use counts are stored on the instance only on success. Read them
            // through getxSLCfgCount and getxSLInUseCnt right after this call, before another XSL
            // read replaces them.
            xSLInUseCnt = (int) _xslInUseCount.getValue();
            xSLCfgCnt = (int) _xslCfgCount.getValue();

            int count = (int) _xslAssocCount.getValue();
            xslAssocs = new XSLAssociation[count];
            if (count > 0) {
                _pxslAssocs.readArray(count);
                for (int i = 0; i < count; i++) {
                    I_XSL_ASSOCIATION _element = (I_XSL_ASSOCIATION) _xslAssocs.getElement(i);
                    xslAssocs[i] = _element.toObject();
                    // Now we know the handles of the 2 switches
                    // so we can set the switch handles
                    xslAssocs[i].getPortA().setSwitchHandle(xslAssocs[i].getSwitchHandleA());
                    xslAssocs[i].getPortB().setSwitchHandle(xslAssocs[i].getSwitchHandleB());
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pxslAssocs);
            }
        } else {
            getServerError(handle);
        }

        return xslAssocs;
    }

    /**
     * Read the XSL association overview based on mode specified Get the collection of XSL Association objects that exist on the server.
     *
     * @param handle   Server Handle
     * @param xslmode  XSL mode
     * @param trunkId  Trunk ID
     * @return If OK  an array of XSLAssoc_Overview object references
     *         If Error empty list
     */
    public ArrayList<XSLAssocOverview> readXSLAssocOverview(int handle, int xslmode, int trunkId) {

        // The mode is stored before the native call, so getxSLMode returns it even when the call
        // fails.
        xslMode = xslmode;
        
        Int32 _hServer = new Int32(handle);
        Int32 _xslMode = new Int32(xslMode);
        Int32 _trunkId = new Int32(trunkId);
        Int32 _xslAssocCount = new Int32(0);
        Pointer _pxslAssocCount = new Pointer(_xslAssocCount);

        Int32 _xslCfgCount = new Int32(0);
        Pointer _pxslCfgCount = new Pointer(_xslCfgCount);

        Int32 _xslInUseCount = new Int32(0);
        Pointer _pxslInUseCount = new Pointer(_xslInUseCount);

        ComplexArray _xslAssocsOverview = new ComplexArray(new I_XSL_ASSOC_OVERVIEW(), 0);
        ExternalArrayPointer _pxslAssocs = new ExternalArrayPointer(_xslAssocsOverview);
        Pointer _ppxslAssocs = new Pointer(_pxslAssocs);

        Function _iReadXSL = _ipath.getFunction("I_ReadXSLAssocOverview");
        _iReadXSL.invoke(_Status, new Parameter[]{_hServer, _xslMode, _trunkId, _pxslCfgCount, _pxslInUseCount, _pxslAssocCount, _ppxslAssocs});

        ArrayList<XSLAssocOverview> xslAssocsOverview = new ArrayList<XSLAssocOverview>();

        if (_Status.getValue() == 0) {

            // As in readXSLAssociations, these counts are stored only on success.
            xSLInUseCnt = (int) _xslInUseCount.getValue();
            xSLCfgCnt = (int) _xslCfgCount.getValue();

            int count = (int) _xslAssocCount.getValue();
            if (count > 0) {
                _pxslAssocs.readArray(count);
                for (int i = 0; i < count; i++) {
                    I_XSL_ASSOC_OVERVIEW _element = (I_XSL_ASSOC_OVERVIEW) _xslAssocsOverview.getElement(i);
                    XSLAssocOverview xsl_assoc_overview = _element.toObject();
                    // Now we know the handles of the 2 switches connected
                    // so we can set the switch handles
                    xsl_assoc_overview.getPortA().setSwitchHandle(xsl_assoc_overview.getSwitchHandleA());
                    xsl_assoc_overview.getPortB().setSwitchHandle(xsl_assoc_overview.getSwitchHandleB());

                    // The index always equals the current size, so each element is appended in
                    // native order.
                    xslAssocsOverview.add(i, xsl_assoc_overview);
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pxslAssocs);
            }
        } else {
            getServerError(handle);
        }
        return xslAssocsOverview;
    }

    /**
     * Read the XSL Trunks (hardware-matrix or Packet-Mapper)
     * Retrieve all xsl trunks that exist on the server.
     *
     * @param handle Handle of the Connected Server
     * @return If OK  an array of XSLTrunk object references
     *         If Error null reference
     */
    public ArrayList<XSLTrunk> readXSLTrunks(int handle) {

        Int32 _hServer = new Int32(handle);
        Int32 _xslTrunkCount = new Int32(0);
        Pointer _pxslTrunkCount = new Pointer(_xslTrunkCount);

        ComplexArray _xslTrunks = new ComplexArray(new I_XSL_TRUNK(), 0);
        ExternalArrayPointer _pxslTrunks = new ExternalArrayPointer(_xslTrunks);
        Pointer _ppxslTrunks = new Pointer(_pxslTrunks);

        Function _iReadXSL = _ipath.getFunction("I_ReadXSLTrunks");
        _iReadXSL.invoke(_Status, new Parameter[]{_hServer, _pxslTrunkCount, _ppxslTrunks});

        // Stays null on failure. On success it becomes a list, empty when no trunks are returned.
        ArrayList<XSLTrunk> xslTrunks = null;
        if (_Status.getValue() == 0) {
            int count = (int) _xslTrunkCount.getValue();
            xslTrunks = new ArrayList<XSLTrunk>();
            if (count > 0) {
                _pxslTrunks.readArray(count);
                for (int i = 0; i < count; i++) {
                    I_XSL_TRUNK _element = (I_XSL_TRUNK) _xslTrunks.getElement(i);
                    XSLTrunk xsl_trunk = _element.toObject();
                    xsl_trunk.setSwitchHandle(xsl_trunk.getSwitchHandleA());
                    xsl_trunk.setSwitchHandle(xsl_trunk.getSwitchHandleB());

                    xslTrunks.add(i, xsl_trunk);
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pxslTrunks);
            }
        } else {
            getServerError(handle);
        }

        return xslTrunks;
    }

    /**
     * Retrieve all members of the specified trunk.
     *
     * @param handle    Server Handle
     * @param trunkId   Trunk ID
     * @return If OK  list of the trunk members
     *         If Error empty list
     */
    public ArrayList<XSLTrunkMember> getXSLTrunkMembers(int handle, int trunkId) {

        Int32 _hServer = new Int32(handle);
        Int32 _trunkId = new Int32(trunkId);
        Int32 _mbrCount = new Int32(0);
        Pointer _pMbrCount = new Pointer(_mbrCount);

        ComplexArray _Mbrs = new ComplexArray(new I_XSL_TRUNK_MEMBER(), 0);
        ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
        Pointer _ppMbrs = new Pointer(_pMbrs);

        Function _iGetMembers = _ipath.getFunction("I_GetXSLTrunkMembers");
        _iGetMembers.invoke(_Status, new Parameter[]{_hServer, _trunkId, _pMbrCount, _ppMbrs});

        ArrayList<XSLTrunkMember> members = new ArrayList<XSLTrunkMember>();
        if (_Status.getValue() == 0) {
            // Process the returned members
            members.addAll(getReturnMembers(_mbrCount, _pMbrs, _Mbrs));
        } else {
            getServerError(handle);
        }

        return members;
    }
    
    /* Helper function to process the returned arrays
       and return a arraylist of XSLTrunkMember
     */

    private ArrayList<XSLTrunkMember> getReturnMembers(Int32 _mbrCount,
            ExternalArrayPointer _pMbrs, ComplexArray _Mbrs) {
        // The caller must pass the count, pointer and array from the same native call, and only
        // after a successful status. The buffer is freed here only when count > 0.
        ArrayList<XSLTrunkMember> members = new ArrayList<XSLTrunkMember>();
        int count = (int) _mbrCount.getValue();
        if (count > 0) {
            _pMbrs.readArray(count);
            for (int i = 0; i < count; i++) {
                I_XSL_TRUNK_MEMBER _element;
                _element = (I_XSL_TRUNK_MEMBER) _Mbrs.getElement(i);
                members.add(_element.toObject());
            }

            // Free the memory used by the API for the buffer
            Function _iMemFree = _ipath.getFunction("I_MemFree");
            _iMemFree.invoke(null, _pMbrs);
        }
        return members;
    }

    /**
     * Add XSL Associations
     *
     * @param handle     Server Handle
     * @param actionMode ActionControl Flags used on Add
     * @param xslType    XSL-Mode
     * @param trunkId    Trunk ID
     * @param xslAssoc   Array of Associations to add
     *
     * @return MultiConnectResults reference
     */
    public MultiConnectResults addXSLAssociations(int handle,
                                                  int actionMode, int xslType, int trunkId, XSLAssociation[] xslAssoc) {
        long Stat = 0;
        MultiConnectResults results = new MultiConnectResults();

        Int32 _hServer = new Int32(handle);
        // xslAssoc must not be null. Its length is sent as the count, and it also sizes the native
        // array.
        Int32 _cnt = new Int32(xslAssoc.length);
        Int32 _actionMode = new Int32(actionMode);
        Int32 _xslType = new Int32(xslType);
        Int32 _trunkId = new Int32(trunkId);

        ComplexArray _xslAssoc = new ComplexArray(new I_XSL_ASSOCIATION(), xslAssoc.length);
        for (int i = 0; i < xslAssoc.length; i++) {
            _xslAssoc.setElement(i, new I_XSL_ASSOCIATION(xslAssoc[i]));
        }
        Pointer _pxslAssoc = new Pointer(_xslAssoc);

        Int32 _queryIndex = new Int32(0);
        Pointer _pQueryIndex = new Pointer(_queryIndex);

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);
        // Error records here are 2000 characters wide, unlike the 256 used by the port calls. The
        // width must match what the native call writes.
        ComplexArray _Errors = new ComplexArray(new AnsiString(I_ERR_STRING_LEN), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
        Pointer _ppErrors = new Pointer(_pErrors);

        Function _iAddXSL = _ipath.getFunction("I_AddXSLAssociations");
        _iAddXSL.invoke(_Status, new Parameter[]{_hServer, _cnt, _actionMode, _xslType, _trunkId, 
            _pxslAssoc, _pQueryIndex, _pErrorCount, _ppErrors});
        Stat = _Status.getValue();
        // The raw status is kept in the results whatever its value, so callers can inspect it even
        // when no error strings were read.
        results.setErrorCode((int) Stat);

        // Only for these four statuses are the query index and error strings read back. For every
        // other status they are not read, and error detail goes through getServerError instead.
        if ((Stat == I_ERR_CONNECT_FAIL) || (Stat == I_ERR_CONNECT_QUERY) || (Stat == -2) || (Stat == I_ERR_CONNECT_FAIL_QUERY)) {
            queryIndex = (int) _queryIndex.getValue();
            int count = (int) _ErrorCount.getValue();
            String[] strings = new String[count];
            if (count > 0) {
                _pErrors.readArray(count);
                for (int i = 0; i < count; i++) {
                    AnsiString _element = (AnsiString) _Errors.getElement(i);
                    strings[i] = _element.getValue();
                }
                // setErrors is called only when count > 0. With no error strings, the results keep
                // whatever error list they started with.
                results.setErrors(strings);
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pErrors);
            }
        } else {
            // Call failed. The collection has error detail.
            getServerError(handle);
        }
        return results;
    }

       
    /**
     * Add XSL Trunks.
     *
     * @param handle     Server Handle
     * @param xslAssoc   Array of xsl trunk objects
     *
     * @return MultiConnectResults reference
     */
    public MultiConnectResults addXSLTrunks(int handle, XSLTrunk[] xslAssoc) {
        long Stat = 0;
        MultiConnectResults results = new MultiConnectResults();

        Int32 _hServer = new Int32(handle);
        Int32 _cnt = new Int32(xslAssoc.length);
        // Trunk adds always pass an action mode of 0.
        Int32 _actionMode = new Int32(0);

        ComplexArray _xslAssoc = new ComplexArray(new I_XSL_TRUNK(), xslAssoc.length);
        for (int i = 0; i < xslAssoc.length; i++) {
            _xslAssoc.setElement(i, new I_XSL_TRUNK(xslAssoc[i]));
        }
        Pointer _pxslAssoc = new Pointer(_xslAssoc);

        Int32 _queryIndex = new Int32(0);
        Pointer _pQueryIndex = new Pointer(_queryIndex);

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);
        ComplexArray _Errors = new ComplexArray(new AnsiString(I_ERR_STRING_LEN), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
        Pointer _ppErrors = new Pointer(_pErrors);

        Function _iAddXSL = _ipath.getFunction("I_AddXSLTrunks");
        _iAddXSL.invoke(_Status, new Parameter[]{_hServer, _cnt, _actionMode,
                    _pxslAssoc, _pQueryIndex, _pErrorCount, _ppErrors});
        Stat = _Status.getValue();
        results.setErrorCode((int) Stat);
        // A positive status is the trunk ID
        if (Stat > 0) {
            // Only a positive status updates the stored trunk id. A zero or negative status keeps
            // the id from an earlier call. The error code in the returned results holds the same
            // status, so it tells whether getTrunkId is current.
            trunkId = (int) Stat;
        }

        // The same status check as addXSLAssociations, but -2 is not among the statuses that read
        // the query index and error strings here.
        if ((Stat == I_ERR_CONNECT_FAIL) || (Stat == I_ERR_CONNECT_QUERY) || (Stat == I_ERR_CONNECT_FAIL_QUERY)) {
            queryIndex = (int) _queryIndex.getValue();
            int count = (int) _ErrorCount.getValue();
            String[] strings = new String[count];
            if (count > 0) {
                _pErrors.readArray(count);
                for (int i = 0; i < count; i++) {
                    AnsiString _element = (AnsiString) _Errors.getElement(i);
                    strings[i] = _element.getValue();
                }
                results.setErrors(strings);
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pErrors);
            }
        } else {
            // Call failed. The collection has error detail.
            getServerError(handle);
        }

        return results;
    }

    /**
     * Delete XSL Trunks by Trunk ID
     *
     * @param handle     Server Handle
     * @param trunkIds   Array of Trunk IDs to delete
     *
     * @return MultiConnectResults reference
     */
    public MultiConnectResults deleteXSLTrunks(int handle, int[] trunkIds) {
        long Stat = 0;
        MultiConnectResults results = new MultiConnectResults();

        Int32 _hServer = new Int32(handle);
        Int32 _cnt = new Int32(trunkIds.length);

        // Trunk ids go as 32-bit values here, and the array length is sent as _cnt.
        PrimitiveArray _trunkIds = new PrimitiveArray(Int32.class, trunkIds.length);
        for (int i = 0; i < trunkIds.length; i++) {
            _trunkIds.setElement(i, new Int32(trunkIds[i]));
        }
        ExternalArrayPointer _pTrunkIds = new ExternalArrayPointer(_trunkIds);

        Int32 _queryIndex = new Int32(0);
        Pointer _pQueryIndex = new Pointer(_queryIndex);

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);
        ComplexArray _Errors = new ComplexArray(new AnsiString(I_ERR_STRING_LEN), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
        Pointer _ppErrors = new Pointer(_pErrors);

        Function _iDelXSLTrunks = _ipath.getFunction("I_DelXSLTrunks");
        _iDelXSLTrunks.invoke(_Status, new Parameter[]{_hServer, _cnt, _pTrunkIds, _pQueryIndex, _pErrorCount, _ppErrors});
        Stat = _Status.getValue();
        results.setErrorCode((int) Stat);

        if ((Stat == I_ERR_CONNECT_FAIL) || (Stat == I_ERR_CONNECT_QUERY) || (Stat == I_ERR_CONNECT_FAIL_QUERY)) {
            queryIndex = (int) _queryIndex.getValue();
            int count = (int) _ErrorCount.getValue();
            String[] strings = new String[count];
            if (count > 0) {
                _pErrors.readArray(count);
                for (int i = 0; i < count; i++) {
                    AnsiString _element = (AnsiString) _Errors.getElement(i);
                    strings[i] = _element.getValue();
                }
                results.setErrors(strings);
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pErrors);
            }
        } else {
            // Call failed. The collection has error detail.
            getServerError(handle);
        }

        return results;
    }

    /**
     * Revise the fields specified in 64 bit revFields for the array of Trunks specified by trunkIds.
     *
     * @param handle     Server Handle
     * @param xslTrunk    XSL Trunk object to revise each Trunk to
     * @param revFields  XSL Trunk fields to revise
     * @param trunkIds   Array of Trunks IDs to revise 
     *
     * @return            array of error strings if the call reported errors, otherwise null
     */
    public String[] reviseXSLTrunks(int handle, XSLTrunk xslTrunk, 
                long revFields, int[] trunkIds) {
        
        String[] errorStrings = null;
        
        Int32 _hServer = new Int32(handle);
        Int32 _cnt = new Int32(trunkIds.length);
        Int64 _revFields = new Int64(revFields);
        // One trunk record supplies the values. revFields selects which of its fields are applied
        // to each trunk id.
        Pointer _pxslTrunk = new Pointer(new I_XSL_TRUNK(xslTrunk));

        PrimitiveArray _trunkIds = new PrimitiveArray(Int32.class, trunkIds.length);
        for (int i = 0; i < trunkIds.length; i++) {
            _trunkIds.setElement(i, new Int32(trunkIds[i]));
        }
        ExternalArrayPointer _pTrunkIds = new ExternalArrayPointer(_trunkIds);

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);
        ComplexArray _Errors = new ComplexArray(new AnsiString(256), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
        Pointer _ppErrors = new Pointer(_pErrors);

        Function _iRevXSL = _ipath.getFunction("I_ReviseXSLTrunks");
        _iRevXSL.invoke(_Status, new Parameter[]{_hServer, _pxslTrunk,
                    _revFields, _cnt, _pTrunkIds, _pErrorCount, _ppErrors});
        
        if (_Status.getValue() != 0) {
            int count = (int) _ErrorCount.getValue();

            errorStrings = new String[count];
            if (count > 0) {
                _pErrors.readArray(count);
                for (int i = 0; i < count; i++) {
                    AnsiString _element = (AnsiString) _Errors.getElement(i);
                    errorStrings[i] = _element.getValue();
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pErrors);
            }
        } else {
            getServerError(handle);
        }

        return errorStrings;
    }
    
    /**
     * Delete XSL Associations by mode indicated and trunk specified.
     *
     * @param handle     Server Handle
     * @param actionMode ActionControl Flags used
     * @param xslMode     XSL Mode
     * @param xslAssoc   Array of XSL Association objects to remove
     *
     * @return  MultiConnectResults reference
     */
    public MultiConnectResults deleteXSLAssociations(int handle, 
                int actionMode, int xslMode, int trunkId, XSLAssociation[] xslAssoc) {
        
        long Stat = 0;
        MultiConnectResults results = new MultiConnectResults();

        Int32 _hServer = new Int32(handle);
        Int32 _cnt = new Int32(xslAssoc.length);
        Int32 _actionMode = new Int32(actionMode);
        Int32 _xslMode = new Int32(xslMode);
        Int32 _trunkId = new Int32(trunkId);

        ComplexArray _xslAssoc = new ComplexArray(new I_XSL_ASSOCIATION(), xslAssoc.length);
        for (int i = 0; i < xslAssoc.length; i++) {
            _xslAssoc.setElement(i, new I_XSL_ASSOCIATION(xslAssoc[i]));
        }
        Pointer _pxslAssoc = new Pointer(_xslAssoc);

        Int32 _queryIndex = new Int32(0);
        Pointer _pQueryIndex = new Pointer(_queryIndex);

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);
        ComplexArray _Errors = new ComplexArray(new AnsiString(I_ERR_STRING_LEN), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
        Pointer _ppErrors = new Pointer(_pErrors);

        Function _iDelXSLAssociations = _ipath.getFunction("I_DelXSLAssociations");
        _iDelXSLAssociations.invoke(_Status, new Parameter[]{_hServer, _cnt, _actionMode, _xslMode, _trunkId, 
            _pxslAssoc, _pQueryIndex, _pErrorCount, _ppErrors});
        
        Stat = _Status.getValue();
        results.setErrorCode((int) Stat);
        
        // Same four statuses as addXSLAssociations, including -2. Only these read the query index
        // and error strings.
        if ((Stat == I_ERR_CONNECT_FAIL) || (Stat == I_ERR_CONNECT_QUERY) || (Stat == -2) || (Stat == I_ERR_CONNECT_FAIL_QUERY)) {
            queryIndex = (int) _queryIndex.getValue();
            int count = (int) _ErrorCount.getValue();
            String[] strings = new String[count];
            if (count > 0) {
                _pErrors.readArray(count);
                for (int i = 0; i < count; i++) {
                    AnsiString _element = (AnsiString) _Errors.getElement(i);
                    strings[i] = _element.getValue();
                }
                results.setErrors(strings);
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pErrors);
            }
        } else {
            // Call failed. The collection has error detail.
            getServerError(handle);
        }

        return results;
    }

    /**
     * Convert xsl trunks to either hardware matrix trunks
     * or packet mapper trunks
     *
     * @param handle     Server Handle
     * @param xslMode     XSL Mode to convert to
     *
     * @return  MultiConnectResults reference
     */
    public MultiConnectResults ConvertXslTrunks(int handle, int xslMode) {
        
        long Stat = 0;
        MultiConnectResults results = new MultiConnectResults();

        Int32 _hServer = new Int32(handle);
        Int32 _xslMode = new Int32(xslMode);
        Int32 _CountConverted = new Int32(0);
        // Two separate counts come back: one for trunks converted and one for xsl trunks
        // converted. They are stored only on status 0.
        Pointer _pCountConverted = new Pointer(_CountConverted);
        Int32 _CountXslConverted = new Int32(0);
        Pointer _pCountXslConverted = new Pointer(_CountXslConverted);
        
        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);
        ComplexArray _Errors = new ComplexArray(new AnsiString(I_ERR_STRING_LEN), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
        Pointer _ppErrors = new Pointer(_pErrors);

        Function _iConvertXSLTrunks = _ipath.getFunction("I_ConvertXSLTrunks");
        _iConvertXSLTrunks.invoke(_Status, new Parameter[]{_hServer, _xslMode, 
            _pCountConverted, _pCountXslConverted, _pErrorCount, _ppErrors});
        
        Stat = _Status.getValue();
        results.setErrorCode((int) Stat);
        
        // The conversion counts are stored only when the status is 0. On any other status,
        // getCountConvertedXsls and getCountXslConvertedXsls keep the values from an earlier call.
        if (Stat == 0)  {
            countConverted = (int) _CountConverted.getValue();
            countXslConverted = (int) _CountXslConverted.getValue();
        }
        
        if ((Stat == I_ERR_CONNECT_FAIL) || (Stat == I_ERR_CONNECT_QUERY) || (Stat == I_ERR_CONNECT_FAIL_QUERY)) {
            int count = (int) _ErrorCount.getValue();
            String[] strings = new String[count];
            if (count > 0) {
                _pErrors.readArray(count);
                for (int i = 0; i < count; i++) {
                    AnsiString _element = (AnsiString) _Errors.getElement(i);
                    strings[i] = _element.getValue();
                }
                results.setErrors(strings);
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pErrors);
            }
        } else {
            // Call failed. The collection has error detail.
            getServerError(handle);
        }

        return results;
    }
    
    /**
     * Query connections between pims on the backplane.
     *
     * @param handle    Server Handle
     * @param switchId  Switch ID
     * @param fromPim   Chassis & Pim address
     * @param toPim   Chassis & Pim address
     *
     * @return connections string, or null on error
     */
    public String QueryBackplaneConnections(int handle, int switchId,
                PimAddress fromPim, PimAddress toPim) {
        
        long Stat = 0;
        String strConns = null;

        Int32 _hServer = new Int32(handle);
        Int32 _switchId = new Int32(switchId);
        // Both pim addresses are converted into native pim address records, so neither may be
        // null.
        I_PIM_ADDR _fromPim = new I_PIM_ADDR(fromPim);
        I_PIM_ADDR _toPim = new I_PIM_ADDR(toPim);
        ExternalStringPointer _pstrConns = new ExternalStringPointer(false);
        Pointer _ppStrConns = new Pointer(_pstrConns);

        Function _iQuery = _ipath.getFunction("I_QueryBackplaneConnections");
        _iQuery.invoke(_Status, new Parameter[]{_hServer, _switchId, _fromPim, _toPim, _ppStrConns});

        if (_Status.getValue() == 0) {
            // The native call allocates the connections string and stores its address through
            // _ppStrConns. The text is read into a Java String before I_MemFree releases the
            // native copy, so the read must stay ahead of the free.
            strConns = _pstrConns.readString();
            // Free the memory used by the API for the buffer
            Function _iMemFree = _ipath.getFunction("I_MemFree");
            _iMemFree.invoke(null, _pstrConns);
        } else {
            // Call failed. The collection has error detail.
            getServerError(handle);
        }
        return strConns;
    }
    
    /**
     * Get the available input ports on a switch between pims on the backplane.
     *
     * @param handle    Switch Handle
     * @param switchId  Switch ID
     * @param fromPim   Chassis & Pim address
     * @param toPim   Chassis & Pim address
     *
     * @return ArrayList of type Port
     */
    public ArrayList<Port> GetBackplaneInputPorts(int handle, int switchId,
                PimAddress fromPim, PimAddress toPim) {

        Int32 _hServer = new Int32(handle);
        Int32 _switchId = new Int32(switchId);
        I_PIM_ADDR _fromPim = new I_PIM_ADDR(fromPim);
        I_PIM_ADDR _toPim = new I_PIM_ADDR(toPim);
        Int32 _PortCount = new Int32(0);
        Pointer _pPortCount = new Pointer(_PortCount);
        ComplexArray _Ports = new ComplexArray(new I_PORT(), 0);
        ExternalArrayPointer _pPorts = new ExternalArrayPointer(_Ports);
        Pointer _ppPorts = new Pointer(_pPorts);
        
        Function _iQuery = _ipath.getFunction("I_GetBackplaneInputPorts");
        _iQuery.invoke(_Status, new Parameter[]{_hServer, _switchId, 
            _fromPim, _toPim, _pPortCount, _ppPorts});
        
        // Empty on failure, never null. Only the switch handle is set on each Port.
        ArrayList<Port> ports = new ArrayList<Port>();
        if (_Status.getValue() == 0) {
            int count = (int) _PortCount.getValue();
            if (count > 0) {
                _pPorts.readArray(count);
                for (int i = 0; i < count; i++) {
                    I_PORT _element = (I_PORT) _Ports.getElement(i);
                    Port p = _element.toObject();
                    p.setSwitchHandle(handle);
                    ports.add(p);
                }
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pPorts);
            }
        } else {
            getSwitchError(handle);
        }

        return ports;
    }
    
    /**
     * Query connections between two ports associated with trunk id.
     *
     * @param handle    Server Handle
     * @param trunkId   Trunk ID
     * @param xslPortId1   Port 1 ID
     * @param xslPortId2   Port 2 ID
     *                
     * @return connections string, or null on error
     */
    public String QueryXSLConnections(int handle, int trunkId,  
                int xslPortId1, int xslPortId2) {
        
        long Stat = 0;
        String strConns = null;
        
        Int32 _hServer = new Int32(handle);
        Int32 _xslTrunkId = new Int32(trunkId);
        Int32 _xslPortId1 = new Int32(xslPortId1);
        Int32 _xslPortId2 = new Int32(xslPortId2);
        ExternalStringPointer _pstrConns = new ExternalStringPointer(false);
        Pointer _ppStrConns = new Pointer(_pstrConns);

        Function _iQuery = _ipath.getFunction("I_QueryXSLConnections");
        _iQuery.invoke(_Status, new Parameter[]{_hServer, _xslTrunkId, 
            _xslPortId1, _xslPortId2, _ppStrConns});

        if (_Status.getValue() == 0) {
            // As in QueryBackplaneConnections, the natively allocated string is read before it is
            // released with I_MemFree.
            strConns = _pstrConns.readString();
            // Free the memory used by the API for the buffer
            Function _iMemFree = _ipath.getFunction("I_MemFree");
            _iMemFree.invoke(null, _pstrConns);
        } else {
            // Call failed. The collection has error detail.
            getServerError(handle);
        }
        return strConns;
    }
    
    /**
     * Attempt to reconnect connections between the specified ports.
     *
     * @param handle    Server Handle
     * @param xslPortId1  Port 1 ID
     * @param xslPortId2   Port 2 ID
     *                
     * @return MultiConnectResults reference
     */
    public MultiConnectResults ReconnectXSLConnections(
                int handle, int xslPortId1, int xslPortId2) {
        
        long Stat = 0;
        MultiConnectResults results = new MultiConnectResults();
        
        Int32 _hServer = new Int32(handle);
        Int32 _xslPortId1 = new Int32(xslPortId1);
        Int32 _xslPortId2 = new Int32(xslPortId2);
        Int32 _errCount = new Int32(0);
        Pointer _pErrCount = new Pointer(_errCount);
        ComplexArray _ErrConns = new ComplexArray(new AnsiString(I_ERR_STRING_LEN), 0);
        ExternalArrayPointer _pErrConns = new ExternalArrayPointer(_ErrConns);
        Pointer _ppErrConns = new Pointer(_pErrConns);

        Function _iReconnect = _ipath.getFunction("I_ReconnectXSLConnections");
        _iReconnect.invoke(_Status, new Parameter[]{_hServer, _xslPortId1, _xslPortId2, 
            _pErrCount, _ppErrConns});
        Stat = _Status.getValue();
        results.setErrorCode((int) Stat);
        
        if ((Stat == I_ERR_CONNECT_FAIL) || (Stat == I_ERR_CONNECT_QUERY) || (Stat == I_ERR_CONNECT_FAIL_QUERY)) {
            // Only these three statuses read back the error strings for failed reconnections.
            int count = (int) _errCount.getValue();
            String[] errStrings = new String[count];
            if (count > 0) {
                _pErrConns.readArray(count);
                for (int i = 0; i < count; i++) {
                    AnsiString _element = (AnsiString) _ErrConns.getElement(i);
                    errStrings[i] = _element.getValue();
                }
                results.setErrors(errStrings);
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pErrConns);
            }
        } else {
            // Call failed. The collection has error detail.
            getServerError(handle);
        }
        
        return results;
    }
    
    /**
     * Get trunk names associated with the list of Trunk IDs.
     *
     * @param handle    Server Handle
     * @param trunkIds   Array of Trunk IDs
     *                
     * @return trunk names, or null on error
     */
    public String[] getXslTrunkNames(int handle, int[] trunkIds) {
        
        String[] trunkNames = null;
        
        int count = trunkIds.length;
        Int32 _hServer = new Int32(handle);
        Int32 _trunkCount = new Int32(count);
        
        // Trunk ids are passed as 16-bit integers here, while deleteXSLTrunks and reviseXSLTrunks
        // pass them as 32-bit values.
        PrimitiveArray _trunkIds = new PrimitiveArray(new Int16(), count);
        for (int i = 0; i < count; i++) {
            _trunkIds.setElement(i, new Int16(trunkIds[i]));
        }
        Pointer _ptrunkIds = new Pointer(_trunkIds);

        ComplexArray _trunkNames = new ComplexArray(new AnsiString(111), 0);
        ExternalArrayPointer _ptrunkNames = new ExternalArrayPointer(_trunkNames);
        Pointer _ppTrunkNames = new Pointer(_ptrunkNames);

        Function _iGetTrunkNames = _ipath.getFunction("I_GetXSLTrunkNames");
        _iGetTrunkNames.invoke(_Status, new Parameter[]{_hServer, _trunkCount, _ptrunkIds, _ppTrunkNames});

        if (_Status.getValue() == 0) {
            trunkNames = new String[count];
            // I_GetXSLTrunkNames returns no count, so the buffer is read using the input count.
            // The native side must return exactly one name per id, in the same order. Each entry
            // is read as a 111-character string, and this width must match the records the native
            // side writes.
            _ptrunkNames.readArray(count);
            for (int i = 0; i < count; i++) {
                AnsiString _element = (AnsiString) _trunkNames.getElement(i);
                trunkNames[i] = _element.getValue();
            }
            // Free the memory used by the API for the buffer
            Function _iMemFree = _ipath.getFunction("I_MemFree");
            _iMemFree.invoke(null, _ptrunkNames);
        } else {
            // Call failed. The collection has error detail.
            getServerError(handle);
        }
        return trunkNames;
    }
    
    /**
     * Get the trunk ids associated with the trunk names.
     *
     * @param handle    Server Handle
     * @param trunkNames   Array of Trunk names
     *                
     * @return trunk ids, or null on error
     */
    public int[] getXslTrunkIDs(int handle, String[] trunkNames) {
        
        int[] trunkIds = null;
        
        int count = trunkNames.length;
        Int32 _hServer = new Int32(handle);
        Int32 _trunkCount = new Int32(count);
        
        // Each name is placed in a fixed 111-character slot, and the native side steps through the
        // array at that width. A name must fit in the slot.
        ComplexArray _trunkNames = new ComplexArray(new AnsiString(111), count);
        for (int i = 0; i < count; i++) {
            AnsiString temp = new AnsiString(111); 
            temp.setValue(trunkNames[i]);
            _trunkNames.setElement(i, temp);
        }
        Pointer _ptrunkNames = new Pointer(_trunkNames);

        PrimitiveArray _TrunkIds = new PrimitiveArray(Int16.class, 0);
        ExternalArrayPointer _pTrunkIds = new ExternalArrayPointer(_TrunkIds);
        Pointer _ppTrunkIds = new Pointer(_pTrunkIds);

        Function _iGetTrunkIDs = _ipath.getFunction("I_GetXSLTrunkIDs");
        _iGetTrunkIDs.invoke(_Status, new Parameter[]{_hServer, _trunkCount, _ptrunkNames, _ppTrunkIds});

        if (_Status.getValue() == 0) {
            trunkIds = new int[count];
            // As in getXslTrunkNames, the output is read with the input count: one id per name, in
            // input order. Each 16-bit id widens to an int.
            _pTrunkIds.readArray(count);
            for (int i = 0; i < count; i++) {
                Int16 _hTrunkId = (Int16) _TrunkIds.getElement(i);
                trunkIds[i] = (int) _hTrunkId.getValue();
            }
            // Free the memory used by the API for the buffer
            Function _iMemFree = _ipath.getFunction("I_MemFree");
            _iMemFree.invoke(null, _pTrunkIds);
        } else {
            // Call failed. The collection has error detail.
            getServerError(handle);
        }
        return trunkIds;
    }

    /**
     * Attempt to reconnect all connections on the trunk.
     *
     * @param handle    Server Handle
     * @param trunkId   Trunk Id
     *                
     * @return MultiConnectResults reference
     */
    public MultiConnectResults ReconnectXSLConnections(
                int handle, int trunkId) {
        
        long Stat = 0;
        MultiConnectResults results = new MultiConnectResults();
        
        Int32 _hServer = new Int32(handle);
        Int32 _trunkId = new Int32(trunkId);
        Int32 _errCount = new Int32(0);
        Pointer _pErrCount = new Pointer(_errCount);
        ComplexArray _ErrConns = new ComplexArray(new AnsiString(I_ERR_STRING_LEN), 0);
        ExternalArrayPointer _pErrConns = new ExternalArrayPointer(_ErrConns);
        Pointer _ppErrConns = new Pointer(_pErrConns);

        Function _iReconnect = _ipath.getFunction("I_ReconnectXSLConnections");
        _iReconnect.invoke(_Status, new Parameter[]{_hServer, _trunkId, 
            _pErrCount, _ppErrConns});
        Stat = _Status.getValue();
        results.setErrorCode((int) Stat);
        
        if ((Stat == I_ERR_CONNECT_FAIL) || (Stat == I_ERR_CONNECT_QUERY) || (Stat == I_ERR_CONNECT_FAIL_QUERY)) {
            // Same three statuses as the port-pair overload. Only these read back error strings.
            int count = (int) _errCount.getValue();
            String[] errStrings = new String[count];
            if (count > 0) {
                _pErrConns.readArray(count);
                for (int i = 0; i < count; i++) {
                    AnsiString _element = (AnsiString) _ErrConns.getElement(i);
                    errStrings[i] = _element.getValue();
                }
                results.setErrors(errStrings);
                // Free the memory used by the API for the buffer
                Function _iMemFree = _ipath.getFunction("I_MemFree");
                _iMemFree.invoke(null, _pErrConns);
            }
        } else {
            // Call failed. The collection has error detail.
            getServerError(handle);
        }
        
        return results;
    }
    
    /**
     * Adding and deleting xsl associations and trunks returns a query index.
     * @return the query Index
     */
    public int getQueryIndex() {
        // Set only when adding or deleting associations, or adding or deleting trunks, returns
        // -300, -301 or -302, and also -2 for associations. Otherwise it keeps the earlier value.
        return queryIndex;
    }
    
    /**
     * Reads of xsl associations return the xsl config count.
     * @return the xSLCfgCnt
     */
    public int getxSLCfgCount() {
        // Set by readXSLAssociations and readXSLAssocOverview, and only on success.
        return xSLCfgCnt;
    }
    
    /**
     * Reads of xsl associations return the xsl in use count.
     * @return the xSLInUseCnt
     */
    public int getxSLInUseCnt() {
        return xSLInUseCnt;
    }
    
    /**
     * The xsl mode last passed to readXSLAssocOverview.
     * @return the xslMode
     */
    public int getxSLMode() {
        // Set by readXSLAssocOverview before its native call, whether or not that call succeeds.
        return xslMode;
    }
    
    /**
     * Call to convert xsl trunks returns the number
     * of trunks converted.
     * @return the countConverted
     */
    public int getCountConvertedXsls() {
        return countConverted;
    }
    
    /**
     * Call to convert xsl trunks returns the number
     * of xsl trunks converted.
     * @return the countXslConverted
     */
    public int getCountXslConvertedXsls() {
        return countXslConverted;
    }
    
     /**
     * Adding xsl trunks returns the trunk id.
     * @return the trunkId
     */
    public int getTrunkId() {
        // Holds the last positive status returned by addXSLTrunks. It stays 0 until a trunk add
        // returns a positive status.
        return trunkId;
    }
    

    /**
     * These fields hold side results of the most recent call that set them, and all start at 0. A
     * call that fails, or returns a status that skips the assignment, leaves the earlier value in
     * place. A getter can therefore report a value from an older call. Every method on this
     * instance also reuses the same _Status object, so two calls running at once on one instance
     * overwrite each other's status.
     */
    private int queryIndex = 0, xSLCfgCnt = 0, xSLInUseCnt = 0, xslMode = 0,
            countConverted = 0, countXslConverted = 0, trunkId = 0;
}
