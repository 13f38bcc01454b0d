/*
 * Wraps a single 256-character version string in a native record and converts it to and from
 * PreviousUpdate.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.PreviousUpdate;

/**
 * Native structure I_PREVIOUS_UPDATE
 *
 */

class I_PREVIOUS_UPDATE extends Structure {

  public AnsiString Version = new AnsiString(256);

  public I_PREVIOUS_UPDATE() {
    init(new Parameter[]{Version}, (short) 1);
  }

  public I_PREVIOUS_UPDATE(I_PREVIOUS_UPDATE that) {
    this();
    this.initFrom(that);
  }

  public I_PREVIOUS_UPDATE(PreviousUpdate prevUpdate){
    // Registers the lone member before writing the version. Without init, the string would not be
    // part of the native layout.
    init(new Parameter[]{Version}, (short) 1);
    Version.setValue(prevUpdate.getVersion());

  }

  @Override
  public Object clone() {
    I_PREVIOUS_UPDATE clone = new I_PREVIOUS_UPDATE();
    clone.initFrom(this);
    return clone;
  }

  public PreviousUpdate toObject(){
    PreviousUpdate prevUpdate = new PreviousUpdate();
    prevUpdate.setVersion(Version.getValue());
    return prevUpdate;

  }

}
