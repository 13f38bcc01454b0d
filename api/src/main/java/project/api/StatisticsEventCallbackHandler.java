package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Statistics;

class StatisticsEventCallbackHandler extends Callback{

    public StatisticsEventCallbackHandler(EventManager evtMgr) {
        // The parameter order must match the native callback: switch handle, action code, pointer
        // to statistics data, then a void pointer.
        init
                (
                        new  Parameter[] { _SwitchHandle, _EventAction, _pStatistics, _pVoid },
                        new Int32()
                );
        setCallingConvention( (byte) 1 );
        myEvtMgr = evtMgr;
    }

    public void callback() {
        Statistics statistics = _Statistics.toObject();
        // The switch handle arrives as a separate argument, so it is copied into the Statistics
        // object before dispatch. Zero stands for all switches.
        statistics.setSwitchHandle((int)_SwitchHandle.getValue());
        myEvtMgr.StatisticsEventsCallback((int)_EventAction.getValue(), statistics);
    }

    /**
     * Hold a switch handle associated with the Statistics event or zero
     * in case of All Switches case.
     */
    private Int32 _SwitchHandle = new Int32();
    /**
     * Contains an action code caused this callback.
     */
    private Int32 _EventAction = new Int32();
    /**
     * Contains a Statistics data.
     */
    private I_STATISTICS _Statistics = new I_STATISTICS();
    /**
     * Pointer to a Statistics data.
     */
    private Pointer _pStatistics = new Pointer(_Statistics);
    /**
     * Pointer to a Void value.
     */
    private Pointer.Void _pVoid = new Pointer.Void();

    /**
     * The EventManager which implements call back wait loop.
     */
    private EventManager myEvtMgr = null;
}
