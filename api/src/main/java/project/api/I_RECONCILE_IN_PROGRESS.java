/*
 * Mirrors a native record describing a reconcile that is under way and converts it to and from
 * ReconcileInProgressInfo. The record holds a switch handle, a 51-character name and a state
 * value.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.ReconcileInProgressInfo;

/**
 * Native structure I_RECONCILE_IN_PROGRESS
 */



class I_RECONCILE_IN_PROGRESS extends Structure {

  public Int32 switchHandle = new Int32(0);
  public AnsiString name = new AnsiString(51);
  public Int32 state = new Int32(0);

  public I_RECONCILE_IN_PROGRESS() {
    // Member order here fixes the native layout, and the ReconcileInProgressInfo constructor
    // repeats the same order.
    init(new Parameter[]{switchHandle, name, state}, (short) 1);
  }

  public I_RECONCILE_IN_PROGRESS(I_RECONCILE_IN_PROGRESS that) {
    this();
    this.initFrom(that);
  }

  /**
   * Copies the switch handle, the name and the state into the native fields.
   */
  public I_RECONCILE_IN_PROGRESS(ReconcileInProgressInfo info){
    init(new Parameter[]{switchHandle, name, state}, (short) 1);
    switchHandle.setValue(info.getSwitchHandle());
    name.setValue(info.getObjectName());
    state.setValue(info.getState());
  }

  @Override
  public Object clone() {
    I_RECONCILE_IN_PROGRESS clone = new I_RECONCILE_IN_PROGRESS();
    clone.initFrom(this);
    return clone;
  }

  /**
   * Copies the values back, narrowing the 32-bit handle and state from long to int. The order of
   * the setter calls has no effect on the result.
   */
  public ReconcileInProgressInfo toObject(){
    ReconcileInProgressInfo info = new ReconcileInProgressInfo();
    info.setSwitchHandle((int)switchHandle.getValue());
    info.setState((int)state.getValue());
    info.setObjectName(name.getValue());
    return info;
  }
}
