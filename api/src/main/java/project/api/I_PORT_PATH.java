/*
 * Mirrors a native port path record and converts it into a DiagCurrPortPathData. The record holds
 * a start and an end port address around a csw value, a switch handle and a reserved slot. The
 * native side fills the structure, and toObject then reads each member into the Java object.
 */
package project.api;

import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.DiagCurrPortPathData;

/**
 * Native structure I_PORT_PATH
 */

class I_PORT_PATH extends Structure {

  public I_PORT_ADDR startPortAddress = new I_PORT_ADDR();
  public Int16 csw = new Int16(0);
  public Int32 swiHandle = new Int32(0);
  public Int16 reserved = new Int16(0);
  public I_PORT_ADDR endPortAddress = new I_PORT_ADDR();

  public I_PORT_PATH() {
    // Member order here is the native layout. The reserved slot keeps endPortAddress at its native
    // offset, and toObject does not carry it into the result.
    init(new Parameter[]{startPortAddress, csw, swiHandle, reserved, endPortAddress}, (short) 1);
  }

  public I_PORT_PATH(I_PORT_PATH that) {
    this();
    this.initFrom(that);
  }

  @Override
  public Object clone() {
    I_PORT_PATH clone = new I_PORT_PATH();
    clone.initFrom(this);
    return clone;
  }

  /**
   * Reads each native value as a long and narrows it to int. The start and end addresses of the
   * result are filled through their getters, so DiagCurrPortPathData has to supply those objects
   * itself.
   */
  public DiagCurrPortPathData toObject() {
    DiagCurrPortPathData diagCurrPortPathData = new DiagCurrPortPathData();
    diagCurrPortPathData.getStartPortAddress().setChassisNumber((int) startPortAddress.Chassis.getValue());
    diagCurrPortPathData.getStartPortAddress().setPimNumber((int) startPortAddress.Pim.getValue());
    diagCurrPortPathData.getStartPortAddress().setPortNumber((int) startPortAddress.Port.getValue());
    diagCurrPortPathData.setCsw((int) csw.getValue());
    diagCurrPortPathData.setSwitchHandle((int) swiHandle.getValue());
    diagCurrPortPathData.getEndPortAddress().setChassisNumber((int) endPortAddress.Chassis.getValue());
    diagCurrPortPathData.getEndPortAddress().setPimNumber((int) endPortAddress.Pim.getValue());
    diagCurrPortPathData.getEndPortAddress().setPortNumber((int) endPortAddress.Port.getValue());
    return diagCurrPortPathData;

  }
}
