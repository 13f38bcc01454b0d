/*
 * Receives native board-information events and forwards them to an EventManager. The fields given
 * to init take the native arguments in order: switch handle, event action, I_BOARD_INFO pointer,
 * and an untyped pointer that callback does not read. callback converts the structure into a
 * BoardInfo, sets its switch handle, and passes it with the action to BoardInfoEventsCallback.
 */
package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.BoardInfo;

/*************************************************************************
/
/ Function: BoardInfoEventCallbackHandler
/
/ Description:
/  This class assigns the callback for the 
/  I_Board_Information_Event.
/
/**************************************************************************/
class BoardInfoEventCallbackHandler extends Callback {
    
    private Int32	        _SwitchHandle   = new Int32();
    private Int32	        _EventAction    = new Int32();
    private I_BOARD_INFO	_BoardInfo      = new I_BOARD_INFO();
    /**
     * Built after _BoardInfo so that it wraps the structure the native call fills and callback
     * later converts.
     */
    private Pointer         _pBoardInfo     = new Pointer( _BoardInfo );
    private Pointer.Void    _pVoid          = new Pointer.Void();
    
    public BoardInfoEventCallbackHandler( EventManager evtMgr )
    {
    	// assign the callbacks.
        init(
                new Parameter[] { 
                        _SwitchHandle, 
                        _EventAction, 
                        _pBoardInfo,
                        _pVoid }
                , 
                new Int32() );
        setCallingConvention( (byte) 1 );
        
        // object to handle the callback responses.
        myEvtMgr = evtMgr;
    }
    
    public void callback()
    {
        BoardInfo boardInfo = _BoardInfo.toObject();
        boardInfo.setSwitchHandle( (int)_SwitchHandle.getValue() );
        myEvtMgr.BoardInfoEventsCallback( (int)_EventAction.getValue(), boardInfo );  
    }
 
    // reference to object where the calback routine resides
    private EventManager myEvtMgr = null;
}
