/*
 * Wraps the native DPI protocol and protocol-entry functions, which it looks up by name through
 * _ipath, with the inherited _Status receiving each return code. The two list queries read a
 * native-allocated array of the reported length, convert each element and free the block with
 * I_MemFree. Single-item calls pass a pointer to a struct built from the Java object. Any nonzero
 * status leads to getServerError with the same handle. addDpiProtocol returns the converted struct
 * or null, while the other mutators return the raw status, where 0 means success.
 */
package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.DpiProtocol;
import project.api.data.DpiProtocolEntry;

public class DpiProtocolAPI extends BaseAPI {

    /**
     * Returns all protocols. A failed call and a server with no protocols both give an empty list.
     */
    public ArrayList<DpiProtocol> getDpiProtocols(int handle)
    {
        ArrayList<DpiProtocol> protocols = new ArrayList<DpiProtocol>();
        Int32 _hServer = new Int32(handle);
        Int32 _count = new Int32(0);
        Pointer _pCount = new Pointer( _count );
        ComplexArray _protocols = new ComplexArray(new I_DPI_PROTOCOL(), 0);
        ExternalArrayPointer _pProtocols = new ExternalArrayPointer(_protocols);
        Pointer _ppProtocols = new Pointer(_pProtocols);

        Function _iGetDpiProtocols = _ipath.getFunction("I_GetDpiProtocols" );
        _iGetDpiProtocols.invoke(_Status, new Parameter[] { _hServer, _pCount, _ppProtocols } );

        // The count and array are read only after a zero status, so on failure nothing returned by
        // the native side is touched.
        if (_Status.getValue() == 0)
        {
            int count = (int)_count.getValue();
            if (count > 0)
            {
                // readArray must run before getElement so that _protocols holds count elements
                // instead of the zero-length placeholder.
                _pProtocols.readArray( count );
                for (int i = 0; i < count; i++)
                {
                    I_DPI_PROTOCOL _element = (I_DPI_PROTOCOL)_protocols.getElement(i);
                    protocols.add( _element.toObject() );
                }
                // The block is freed only when count > 0, and only after every element has been
                // converted.
                Function _iMemFree = _ipath.getFunction("I_MemFree" );
                _iMemFree.invoke( null, _pProtocols );
            }
        }
        else
        {
            getServerError(handle);
        }
        return protocols;
    }

    /**
     * Returns the protocol converted back from the struct after the call, so any values the native
     * function wrote into it are included. Returns null on a nonzero status.
     */
    public DpiProtocol addDpiProtocol(int handle, DpiProtocol protocol)
    {
        DpiProtocol ret = null;
        Int32 _hServer = new Int32( handle );
        I_DPI_PROTOCOL _protocol = new I_DPI_PROTOCOL(protocol);
        Pointer _pProtocol = new Pointer( _protocol );

        Function _iAddProtocol = _ipath.getFunction("I_AddDpiProtocol" );
        _iAddProtocol.invoke( _Status, new Parameter[] { _hServer, _pProtocol } );
        if (_Status.getValue() == 0)
        {
            ret = _protocol.toObject();
        }
        else
        {
            getServerError(handle);
        }
        return ret;
    }

    /**
     * Returns the native status unchanged, for example 0 on success. Any other value has already
     * been passed to getServerError.
     */
    public long reviseDpiProtocol(int handle, DpiProtocol protocol)
    {
        long status = 0;
        Int32 _hServer = new Int32( handle );
        I_DPI_PROTOCOL _protocol = new I_DPI_PROTOCOL(protocol);
        Pointer _pProtocol = new Pointer( _protocol );

        Function _iReviseProtocol = _ipath.getFunction("I_ReviseDpiProtocol" );
        _iReviseProtocol.invoke( _Status, new Parameter[] { _hServer, _pProtocol } );
        status = _Status.getValue();
        if (_Status.getValue() != 0)
        {
            getServerError(handle);
        }
        return status;
    }

    /**
     * Uses the same status handling as reviseDpiProtocol, and sends the whole protocol struct
     * rather than just an identifier.
     */
    public long deleteDpiProtocol(int handle, DpiProtocol protocol)
    {
        long status = 0;
        Int32 _hServer = new Int32( handle );
        I_DPI_PROTOCOL _protocol = new I_DPI_PROTOCOL(protocol);
        Pointer _pProtocol = new Pointer( _protocol );

        Function _iDeleteProtocol = _ipath.getFunction("I_DeleteDpiProtocol" );
        _iDeleteProtocol.invoke( _Status, new Parameter[] { _hServer, _pProtocol } );
        status = _Status.getValue();
        if (_Status.getValue() != 0)
        {
            getServerError(handle);
        }
        return status;
    }

    /***************************** DPI ENTRY **********************************************/
    public ArrayList<DpiProtocolEntry> getDpiProtocolEntries(int handle, int protocolId)
    {
        // Lists the entries of the protocol selected by protocolId, using the same
        // count-then-array pattern as getDpiProtocols.
        Int32 _hServer = new Int32(handle);
        Int32 _protocolId = new Int32(protocolId);
        Int32 _mbrCount = new Int32(0);
        Pointer _pMbrCount = new Pointer( _mbrCount );
        ComplexArray _Mbrs = new ComplexArray(new I_DPI_PROTOCOL_ENTRY(), 0);
        ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
        Pointer _ppMbrs = new Pointer(_pMbrs);


        Function _iGetMembers = _ipath.getFunction("I_GetDpiProtocolEntries" );
        _iGetMembers.invoke(_Status, new Parameter[] { _hServer, _protocolId, _pMbrCount, _ppMbrs } );

        ArrayList<DpiProtocolEntry> entries = new ArrayList<DpiProtocolEntry>();
        if (_Status.getValue() == 0)
        {
            int count = (int)_mbrCount.getValue();
            if (count > 0)
            {
                _pMbrs.readArray(count);
                for (int i=0; i<count; i++)
                {
                    I_DPI_PROTOCOL_ENTRY _element = (I_DPI_PROTOCOL_ENTRY)_Mbrs.getElement(i);
                    entries.add( _element.toObject() );

                }
                Function _iMemFree = _ipath.getFunction("I_MemFree" );
                _iMemFree.invoke( null, _pMbrs );
            }
        }
        else
        {
            getServerError(handle);
        }
        return entries;
    }

    /**
     * Adds one entry. Unlike addDpiProtocol, it returns the status and does not read the struct
     * back.
     */
    public long addEntry(int handle, DpiProtocolEntry entry)
    {
        long status = 0;
        Int32 _hServer = new Int32( handle );
        I_DPI_PROTOCOL_ENTRY _Entry = new I_DPI_PROTOCOL_ENTRY( entry );
        Pointer _pEntry = new Pointer( _Entry );

        Function _iAddMember = _ipath.getFunction("I_AddDpiProtocolEntry" );
        _iAddMember.invoke( _Status, new Parameter[] { _hServer, _pEntry } );
        status = _Status.getValue();
        if (_Status.getValue() != 0)
        {
            getServerError(handle);
        }
        return status;
    }

    /**
     * Removes the one entry described by the struct built from it, and returns the raw status.
     */
    public long removeEntry(int handle, DpiProtocolEntry entry)
    {
        long status = 0;
        Int32 _hServer = new Int32(handle);
        I_DPI_PROTOCOL_ENTRY _Entry = new I_DPI_PROTOCOL_ENTRY(entry);
        Pointer _pEntry = new Pointer(_Entry);


        Function _iRemoveMember = _ipath.getFunction("I_RemoveDpiProtocolEntry" );
        _iRemoveMember.invoke(_Status, new Parameter[] { _hServer, _pEntry } );
        status = _Status.getValue();
        if (_Status.getValue() != 0)
        {
            getServerError(handle);
        }
        return status;
    }

    public long reviseEntry(int handle, DpiProtocolEntry entry, boolean notifyMe)
    {
        long status = 0;
        Int32 _hServer = new Int32(handle);
        I_DPI_PROTOCOL_ENTRY _Entry = new I_DPI_PROTOCOL_ENTRY(entry);
        Pointer _pEntry = new Pointer(_Entry);
        // The flag is sent as an Int32 of 1 or 0 in the third native argument; for example,
        // notifyMe true gives 1.
        Int32 _notifyMe = new Int32( (notifyMe)?1:0 );


        Function _iReviseMember = _ipath.getFunction("I_ReviseDpiProtocolEntry" );
        _iReviseMember.invoke(_Status, new Parameter[] { _hServer, _pEntry, _notifyMe } );
        status = _Status.getValue();
        if (_Status.getValue() != 0)
        {
            getServerError(handle);
        }
        return status;
    }
}
