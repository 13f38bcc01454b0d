/*
 * Mirrors a native record of five fixed-size text fields whose capacities come from PortConstants.
 * The order of the array passed to init fixes their native layout, so it must match the native
 * definition.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.PortConstants;

/**
 * Native structure I_PORT_OPT_INFO
 */

class I_PORT_OPT_INFO extends Structure {

  public AnsiString Name = new AnsiString(PortConstants.I_PORT_EXT_INFO_ID_NAME_LEN);
  public AnsiString Telephone = new AnsiString(PortConstants.I_PORT_EXT_INFO_PHONE_LEN);
  public AnsiString Contact = new AnsiString(PortConstants.I_PORT_EXT_INFO_CONTACT_LEN);
  public AnsiString PortNum = new AnsiString(PortConstants.I_PORT_EXT_INFO_PORTNUM_LEN);
  public AnsiString Comment = new AnsiString(PortConstants.I_PORT_EXT_INFO_COMMENT_LEN);


  public I_PORT_OPT_INFO() {
    // Registers the members in native order. The copy constructor runs this first so that initFrom
    // has a layout to copy into.
    init(new Parameter[]{Name, Telephone, Contact, PortNum, Comment}, (short) 1);
  }

  public I_PORT_OPT_INFO(I_PORT_OPT_INFO that) {
    this();
    this.initFrom(that);
  }

  @Override
  public Object clone() {
    I_PORT_OPT_INFO clone = new I_PORT_OPT_INFO();
    clone.initFrom(this);
    return clone;
  }
}
