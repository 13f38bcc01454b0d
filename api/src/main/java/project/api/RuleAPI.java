/*
 * Reads, adds, revises and deletes server rules by calling native functions looked up through the
 * inherited _ipath, with each call's result code written to the inherited _Status. Each public
 * method wraps Rule objects as an I_RULE array and passes counts and pointers in the order the
 * native signature expects. Results come back through out-parameters. Rule lists returned by the
 * native side sit in a native-allocated buffer that getReturnRules reads and then releases with
 * I_MemFree, while error lists go through the inherited getErrors.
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
import project.api.data.Rule;

public class RuleAPI extends BaseAPI {

    /**
     * To get the rules defined at the server,
     *
     * @param handle - server handle
     * @return - An arraylist of Rule class
     *
     */
    public ArrayList<Rule> getRules(int handle) {

        // The count starts at zero and is passed by pointer so the native call can overwrite it
        // with the number of rules it returns; getReturnRules reads nothing while it stays zero.
        Int32 _hServer = new Int32(handle);
        Int32 _ruleCount = new Int32(0);           // Will hold the Rule Count.
        Pointer _pRuleCount = new Pointer(_ruleCount);
        // A zero-length I_RULE array only describes the element layout; the native call supplies
        // the real buffer, whose address reaches Java through the pointer-to-pointer built next.
        ComplexArray _defRules = new ComplexArray(new I_RULE(),0);
        ExternalArrayPointer _pDefRules = new ExternalArrayPointer(_defRules);
        Pointer _ppDefRules = new Pointer(_pDefRules);

        Function _iGetRules = _ipath.getFunction("I_GetRules");
        // Parameter order must match the native signature: server handle, count out-pointer, array
        // out-pointer.
        _iGetRules.invoke( _Status, new Parameter[] {_hServer, _pRuleCount, _ppDefRules});

        ArrayList<Rule> rules = new ArrayList<Rule>();
        // Only a zero status leads to reading the out-parameters; otherwise the list stays empty
        // and getServerError is called with the same handle.
        if (_Status.getValue() == 0L) { //command successful
            rules.addAll(getReturnRules(_ruleCount,_pDefRules,_defRules));
        }
        else {
            getServerError(handle);
        }
        return rules ;

    }

    /**
     *
     * To Add Rules
     *
     * @param handle - Server handle
     * @return  an arraylist of objects: the added rules followed by the error objects
     *
     */
    public  ArrayList<Object> addRules(int handle, ArrayList<Rule>rules, boolean bIsNamePrefix) {
        Int32 _hServer = new Int32(handle);
        // The input array is sized to rules.size() and each Rule is wrapped as an I_RULE, so the
        // count passed beside it matches the element count; an empty list sends a count of zero.
        Int32 _cnt = new Int32(rules.size());
        ComplexArray _Members = new ComplexArray(new I_RULE(), rules.size());
        for(int i=0; i< rules.size(); i++){
            _Members.setElement(i, new I_RULE (rules.get(i)));
        }
        Pointer _pMembers = new Pointer(_Members);

        // The name-prefix flag crosses to native code as an integer boolean.
        IntBool _bIsNamePrefix = new IntBool(bIsNamePrefix);

        // Two separate out-parameter sets follow, one for the rules reported as added and one for
        // errors, each a zero count plus an array pointer for the native call to fill.
        Int32 _RuleCount = new Int32(0);
        Pointer _pRuleCount = new Pointer(_RuleCount);
        ComplexArray _Rules = new ComplexArray(new I_RULE(), 0);
        ExternalArrayPointer _pRules = new ExternalArrayPointer(_Rules);
        Pointer _ppRules = new Pointer(_pRules);

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);
        ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
        Pointer _ppErrors = new Pointer(_pErrors);

        Function _iAddRules = _ipath.getFunction("I_AddRules");
        _iAddRules.invoke( _Status, new Parameter[] {_hServer, _cnt, _pMembers,_bIsNamePrefix, _pRuleCount, _ppRules, _pErrorCount, _ppErrors});

        // Both results go into one untyped list, rules first and then error objects, so callers
        // separate them by type rather than by a fixed position.
        ArrayList return_values = new ArrayList<Object>();
        return_values.addAll(getReturnRules(_RuleCount,_pRules,_Rules));
        return_values.addAll(getErrors(_ErrorCount,_pErrors,_Errors));
        return return_values;

    }

    /**
     *
     * To Revise  Rules
     *
     * @param handle - Server handle
     * @return  the errors/ warnings occured in the process of revising.
     *
     */

    public ArrayList<CommandError> reviseRules(int handle, ArrayList<Rule>rules){
        long Stat = 0;
        Int32 _hServer = new Int32(handle);

        // Members are marshalled as in addRules: one I_RULE per Rule with a matching count.
        Int32 _cnt = new Int32(rules.size());
        ComplexArray _Members = new ComplexArray(new I_RULE(), rules.size());
        for(int i=0; i< rules.size(); i++){
            _Members.setElement(i, new I_RULE (rules.get(i)));
        }
        Pointer _pMembers = new Pointer(_Members);

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);
        ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
        Pointer _ppErrors = new Pointer(_pErrors);

        Function _iReviseRules = _ipath.getFunction("I_ReviseRules");
        _iReviseRules.invoke( _Status, new Parameter[] {_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});
        Stat = _Status.getValue();
        // Errors are read only when the native call reported at least one; with a zero count a new
        // empty list is returned without reading the error buffer.
        if (_ErrorCount.getValue() > 0) {
            return getErrors(_ErrorCount, _pErrors, _Errors);
        }
        else {
            return new ArrayList<CommandError>();
        }
    }

    /**
     *
     * To Delete Rules
     *
     * @param handle - Server handle
     * @return  the errors/ warnings occured in the process of deleting.
     *
     */

    public ArrayList<CommandError> deleteRules(int handle, ArrayList<Rule>rules)
    {

        Int32 _hServer = new Int32(handle);

        Int32 _cnt = new Int32(rules.size());
        ComplexArray _Members = new ComplexArray(new I_RULE(), rules.size());
        for(int i=0; i< rules.size(); i++){
            _Members.setElement(i, new I_RULE (rules.get(i)));
        }
        Pointer _pMembers = new Pointer(_Members);

        Int32 _ErrorCount = new Int32(0);
        Pointer _pErrorCount = new Pointer(_ErrorCount);
        ComplexArray _Errors = new ComplexArray(new I_ERROR(), 0);
        ExternalArrayPointer _pErrors = new ExternalArrayPointer(_Errors);
        Pointer _ppErrors = new Pointer(_pErrors);

        Function _iDeleteRules = _ipath.getFunction("I_DeleteRules");
        _iDeleteRules.invoke( _Status, new Parameter[] {_hServer, _cnt, _pMembers, _pErrorCount, _ppErrors});
        // The list is returned as getErrors builds it from the count and buffer the native call
        // wrote.
        return getErrors(_ErrorCount,_pErrors, _Errors);

    }

    /**
     *To get rule from i_rule
     * @param _RuleCount - contains Rule Count
     * @param _pRules - Pointer to return rules
     * @param _Rules - Contains return Rules
     * @return - Array of rules
     *
     */
    private ArrayList<Rule> getReturnRules(Int32 _RuleCount, ExternalArrayPointer _pRules, ComplexArray _Rules){
        ArrayList<Rule> rules = new ArrayList<Rule>();
        // The native count is narrowed to int for indexing; a zero count returns an empty list and
        // skips I_MemFree.
        int i_count = (int)_RuleCount.getValue();
        if ( i_count > 0) {
            // readArray loads i_count elements from the native buffer into the _Rules view. For
            // example, a count of 3 reads three elements, produces three Rule objects, then makes
            // one I_MemFree call.
            _pRules.readArray(i_count);
            for(int i=0;i < i_count;i++) {
                I_RULE _element = (I_RULE)_Rules.getElement(i);
                rules.add(_element.toObject());
            }
            // The buffer is freed only after the loop has converted every element into a Rule.
            Function _iMemFree = _ipath.getFunction("I_MemFree");
            _iMemFree.invoke(null, _pRules);
        }
        return rules;
    }
}
