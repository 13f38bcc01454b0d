/*
 * Wraps the native domain functions, which it looks up by name through _ipath. Each public method
 * packs its Java arguments into JNIWrapper structures and invokes the function. The inherited
 * _Status receives the return code, and the method turns output parameters back into Java lists.
 * Queries pass a count pointer and a pointer to an array that the native side allocates.
 * getReturnDomains and getReturnMembers read that array, convert each element with toObject and
 * release the block with I_MemFree. The batch mutators copy the input list into a fixed-size array
 * and return the error records that the native call reports.
 */
package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import java.util.ArrayList;

import project.api.data.CommandError;
import project.api.data.Domain;
import project.api.data.DomainMember;

public class DomainAPI extends BaseAPI {

    /**
     * Returns every domain on the server. An empty list means either that none exist or that the
     * call failed, and in the failure case getServerError is called with the same handle.
     */
    public ArrayList<Domain> getAllDomains(int serverHandle)
    {
        Int32 _hServer = new Int32(serverHandle);
        Int32 _DomainCount = new Int32(0);
        Pointer _pDomainCount = new Pointer( _DomainCount );
        // Zero-length placeholder array. The native call stores a pointer to memory it allocates
        // behind _ppDomains, and the real length is known only from _DomainCount afterwards.
        ComplexArray _Domains = new ComplexArray(new I_DOMAIN(), 0);
        ExternalArrayPointer _pDomains = new ExternalArrayPointer(_Domains);
        Pointer _ppDomains = new Pointer(_pDomains);


        Function _iGetAllDomains = _ipath.getFunction("I_GetDomains" );
        // Argument order must match the native signature: handle, pointer to count, pointer to
        // array pointer.
        _iGetAllDomains.invoke(_Status, new Parameter[] { _hServer, _pDomainCount, _ppDomains } );

        ArrayList<Domain> domains = new ArrayList<Domain>();
        // Output parameters are read only when the status is 0, so on failure nothing allocated by
        // the native side is read or freed here.
        if (_Status.getValue() == 0)
        {
            domains.addAll( getReturnDomains(_DomainCount, _pDomains, _Domains) );
        }
        else
        {
            getServerError(serverHandle);
        }
        return domains;
    }

    /**
     * Lists the members of the one domain selected by domainId, using the same count-then-array
     * output pattern as getAllDomains.
     */
    public ArrayList<DomainMember> getMembers(int handle, int domainId)
    {
        Int32 _hServer = new Int32(handle);
        Int32 _domainId = new Int32(domainId);
        Int32 _mbrCount = new Int32(0);
        Pointer _pMbrCount = new Pointer( _mbrCount );
        ComplexArray _Mbrs = new ComplexArray(new I_DOMAIN_MEMBER(), 0);
        ExternalArrayPointer _pMbrs = new ExternalArrayPointer(_Mbrs);
        Pointer _ppMbrs = new Pointer(_pMbrs);


        Function _iGetMembers = _ipath.getFunction("I_GetDomainMembers" );
        _iGetMembers.invoke(_Status, new Parameter[] { _hServer, _domainId, _pMbrCount, _ppMbrs } );

        ArrayList<DomainMember> members = new ArrayList<DomainMember>();
        if (_Status.getValue() == 0)
        {
            int count = (int)_mbrCount.getValue();
            if (count > 0)
            {
                members.addAll( getReturnMembers(_mbrCount, _pMbrs, _Mbrs) );
            }
        }
        else
        {
            getServerError(handle);
        }
        return members;
    }

    /**
     * Creates the given domains in one call and returns a mixed list: first the Domain objects the
     * native side reports back, then the error records from getErrors. For example, three domains
     * in, with two accepted and one rejected, gives [Domain, Domain, error], so callers must tell
     * the entries apart by type.
     */
    public ArrayList<Object> addDomains(int handle, ArrayList<Domain> domains)
    {
        Int32 _hServer = new Int32(handle);
        Int32 _cnt = new Int32( domains.size() );
        // The input array is sized to the list. A null list therefore fails here with
        // NullPointerException, and an empty list sends a count of 0.
        ComplexArray _Members = new ComplexArray( new I_DOMAIN(), domains.size() );
        for (int i=0; i<domains.size(); i++)
        {
            // Each Domain is copied into an I_DOMAIN struct at the same index, which keeps _cnt
            // equal to the array length.
            _Members.setElement( i, new I_DOMAIN( domains.get(i) ) );
        }
        Pointer _pMembers = new Pointer( _Members );

        Int32 _DomainCount = new Int32(0);
        Pointer _pDomainCount = new Pointer( _DomainCount );
        ComplexArray _Domains = new ComplexArray(new I_DOMAIN(), 0);
        ExternalArrayPointer _pDomains = new ExternalArrayPointer(_Domains);
        Pointer _ppDomains = new Pointer(_pDomains);

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer( _ErrorCount );
        ComplexArray _Errors = new ComplexArray( new I_ERROR(), 0 );
        ExternalArrayPointer _pErrors = new ExternalArrayPointer( _Errors );
        Pointer _ppErrors = new Pointer( _pErrors );

        Function _iAddDomains = _ipath.getFunction("I_AddDomains" );
        // _Status is not checked here. Both output lists are read regardless, and an output count
        // of 0 adds nothing to the result.
        _iAddDomains.invoke( _Status, new Parameter[] {_hServer,  _cnt, _pMembers, _pDomainCount, _ppDomains, _pErrorCount, _ppErrors} );

        ArrayList< Object > return_values = new ArrayList< Object >();
        return_values.addAll( getReturnDomains(_DomainCount, _pDomains, _Domains) );
        return_values.addAll( getErrors(_ErrorCount, _pErrors, _Errors) );

        return return_values;
    }

    /**
     * Updates the given domains. The status code is ignored, so failures surface only through the
     * returned error list.
     */
    public ArrayList<CommandError> reviseDomains(int handle, ArrayList<Domain> domains)
    {
        Int32 _hServer = new Int32(handle);
        Int32 _cnt = new Int32( domains.size() );
        ComplexArray _Members = new ComplexArray( new I_DOMAIN(), domains.size() );
        for (int i=0; i<domains.size(); i++)
        {
            _Members.setElement( i, new I_DOMAIN( domains.get(i) ) );
        }
        Pointer _pMembers = new Pointer( _Members );

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer( _ErrorCount );
        ComplexArray _Errors = new ComplexArray( new I_ERROR(), 0 );
        ExternalArrayPointer _pErrors = new ExternalArrayPointer( _Errors );
        Pointer _ppErrors = new Pointer( _pErrors );

        Function _iReviseDomains = _ipath.getFunction("I_ReviseDomains" );
        _iReviseDomains.invoke( _Status, new Parameter[] {_hServer,  _cnt, _pMembers, _pErrorCount, _ppErrors} );


        return getErrors(_ErrorCount, _pErrors, _Errors);
    }

    /**
     * Deletes the domains described by the I_DOMAIN structs built from the list. Like
     * reviseDomains, it returns only the error list.
     */
    public ArrayList<CommandError> deleteDomains(int handle, ArrayList<Domain> domains)
    {
        Int32 _hServer = new Int32(handle);
        Int32 _cnt = new Int32( domains.size() );
        ComplexArray _Members = new ComplexArray( new I_DOMAIN(), domains.size() );
        for (int i=0; i<domains.size(); i++)
        {
            _Members.setElement( i, new I_DOMAIN( domains.get(i) ) );
        }
        Pointer _pMembers = new Pointer( _Members );

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer( _ErrorCount );
        ComplexArray _Errors = new ComplexArray( new I_ERROR(), 0 );
        ExternalArrayPointer _pErrors = new ExternalArrayPointer( _Errors );
        Pointer _ppErrors = new Pointer( _pErrors );

        Function _iDeleteDomains = _ipath.getFunction("I_DeleteDomains" );
        _iDeleteDomains.invoke( _Status, new Parameter[] {_hServer,  _cnt, _pMembers, _pErrorCount, _ppErrors} );


        return getErrors(_ErrorCount, _pErrors, _Errors);
    }

    /**
     * Adds members in one batch. modeCopy is passed as a native boolean ahead of the count, and
     * the order of the six arguments must match the native signature.
     */
    public ArrayList<CommandError> addMembers(int handle, ArrayList<DomainMember> members, boolean modeCopy)
    {
        Int32 _hServer = new Int32(handle);
        IntBool _modeCopy = new IntBool( modeCopy );
        Int32 _cnt = new Int32( members.size() );
        ComplexArray _Members = new ComplexArray( new I_DOMAIN_MEMBER(), members.size() );
        for (int i=0; i<members.size(); i++)
        {
            _Members.setElement( i, new I_DOMAIN_MEMBER( members.get(i) ) );
        }
        Pointer _pMembers = new Pointer( _Members );

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer( _ErrorCount );
        ComplexArray _Errors = new ComplexArray( new I_ERROR(), 0 );
        ExternalArrayPointer _pErrors = new ExternalArrayPointer( _Errors );
        Pointer _ppErrors = new Pointer( _pErrors );

        Function _iAddMember = _ipath.getFunction("I_AddDomainMembers" );
        _iAddMember.invoke( _Status, new Parameter[] {_hServer, _modeCopy, _cnt, _pMembers, _pErrorCount, _ppErrors} );

        return getErrors(_ErrorCount, _pErrors, _Errors);
    }

    /**
     * Removes the given members using the same struct layout as addMembers, but without a mode
     * flag.
     */
    public ArrayList<CommandError> removeMembers(int handle, ArrayList<DomainMember> members)
    {
        Int32 _hServer = new Int32( handle );
        Int32 _nbrMbrs = new Int32( members.size() );
        ComplexArray _Mbrs = new ComplexArray( new I_DOMAIN_MEMBER(), members.size() );
        for (int i=0; i<members.size(); i++)
        {
            _Mbrs.setElement( i, new I_DOMAIN_MEMBER( members.get( i ) ) );
        }
        Pointer _pMbrs = new Pointer( _Mbrs );

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer( _ErrorCount );
        ComplexArray _Errors = new ComplexArray( new I_ERROR(), 0 );
        ExternalArrayPointer _pErrors = new ExternalArrayPointer( _Errors );
        Pointer _ppErrors = new Pointer( _pErrors );

        Function _iRemoveMember = _ipath.getFunction("I_RemoveDomainMembers" );
        _iRemoveMember.invoke(_Status, new Parameter[] { _hServer,  _nbrMbrs, _pMbrs, _pErrorCount, _ppErrors} );

        return getErrors(_ErrorCount, _pErrors, _Errors);
    }

    /**
     * Converts a native-allocated domain array into Java objects and then releases it. With a
     * count of 0 nothing is read and I_MemFree is not called.
     */
    private ArrayList<Domain> getReturnDomains(Int32 _DomainCount, ExternalArrayPointer _pDomains, ComplexArray _Domains)
    {
        ArrayList<Domain> domains = new ArrayList<Domain>();
        int i_count = (int)_DomainCount.getValue();
        if (i_count > 0)
        {
            // readArray pulls exactly i_count elements from the native pointer into _Domains.
            // Calling getElement before this would only see the zero-length placeholder.
            _pDomains.readArray( i_count );
            for (int i=0; i<i_count; i++)
            {
                I_DOMAIN _element = (I_DOMAIN)_Domains.getElement(i);
                domains.add( _element.toObject() );
            }

            // The block is released only after every element has been converted. Passing null as
            // the return value means no result is read from I_MemFree.
            Function _iMemFree = _ipath.getFunction("I_MemFree" );
            _iMemFree.invoke( null, _pDomains );
        }
        return domains;
    }

    /**
     * Follows the same read-convert-free sequence as getReturnDomains, for I_DOMAIN_MEMBER
     * elements.
     */
    private ArrayList<DomainMember> getReturnMembers(Int32 _mbrCount, ExternalArrayPointer _pMbrs, ComplexArray _Mbrs)
    {
        ArrayList<DomainMember> members = new ArrayList<DomainMember>();
        int count = (int)_mbrCount.getValue();
        if (count > 0)
        {
            _pMbrs.readArray( count );
            for (int i=0; i<count; i++)
            {
                I_DOMAIN_MEMBER _element = (I_DOMAIN_MEMBER)_Mbrs.getElement(i);
                members.add( _element.toObject() );
            }

            Function _iMemFree = _ipath.getFunction("I_MemFree" );
            _iMemFree.invoke( null, _pMbrs );
        }
        return members;
    }
}
