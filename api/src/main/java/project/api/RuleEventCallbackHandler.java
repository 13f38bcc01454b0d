package project.api;

import com.jniwrapper.Callback;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Rule;

class RuleEventCallbackHandler extends Callback{

    /**
     * The parameter order must match the native callback: switch handle, action code, pointer to
     * rule data, then a void pointer. The callback returns an Int32.
     */
    public RuleEventCallbackHandler(EventManager evtMgr) {
        init
                (
                        new Parameter[]{_SwitchHandle, _EventAction, _pRuleUpd, _pVoid},
                        new Int32()
                );
        setCallingConvention( (byte) 1 );
        myEvtMgr = evtMgr;
    }

    public void callback() {
        Rule ruleUpd = _RuleUpd.toObject();
        // The switch handle arrives as a separate argument, so it is copied into the Rule before
        // dispatch.
        ruleUpd.setSwitchHandle((int)_SwitchHandle.getValue());
        myEvtMgr.RuleEventsCallback((int)_EventAction.getValue(), ruleUpd);
    }

    /**
     * Hold a switch handle associated with the Rule or zero in case of All Switches case.
     */
    private Int32 _SwitchHandle = new Int32();
    /**
     * Contains an action code caused this callback.
     */
    private Int32 _EventAction = new Int32();
    /**
     * Contains a Rule data.
     */
    private I_RULE _RuleUpd= new I_RULE();
    /**
     * Pointer to a Rule data.
     */
    private Pointer _pRuleUpd = new Pointer(_RuleUpd);
    /**
     * Pointer to a Void value.
     */
    private Pointer.Void _pVoid = new Pointer.Void();

    /**
     * The EventManager which implements call back wait loop.
     */
    private EventManager myEvtMgr = null;
}
