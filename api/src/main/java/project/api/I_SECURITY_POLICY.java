/*
 * Mirrors the native login security policy, which has two unsigned 16-bit settings for login
 * lockout and minimum password length and two 32-bit flags. It converts the policy to and from
 * SecurityPolicy, with each flag stored as 1 or 0.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;

import project.api.data.SecurityPolicy;

class I_SECURITY_POLICY extends Structure
{
  UInt16 loginlock = new UInt16();
  UInt16 minpassword = new UInt16();
  Int32 complexpasswd = new Int32();
  Int32 singleLogin = new Int32();
  
  public I_SECURITY_POLICY()
  {
    this.init(new Parameter[] { loginlock, minpassword, complexpasswd, singleLogin}, (short) 1);
  }
  public I_SECURITY_POLICY(I_SECURITY_POLICY that) {
    this();
    this.initFrom(that);
  }
  
  public I_SECURITY_POLICY(SecurityPolicy sp) {
    this.init(new Parameter[] { loginlock, minpassword, complexpasswd, singleLogin}, (short) 1);
    
    loginlock.setValue(sp.getPasswordLockout());
    minpassword.setValue(sp.getMinimumPassword());
    // Booleans are written as 1 or 0, matching the equality test in toObject.
    complexpasswd.setValue(sp.isComplexPassword() ? 1 : 0);
    singleLogin.setValue(sp.isSingleLogin() ? 1: 0);
    
  }
  
  public Object clone()
  {
    I_SECURITY_POLICY clone = new I_SECURITY_POLICY();
    clone.initFrom(this);
    return clone;
  }
  
  public SecurityPolicy toObject(){
    SecurityPolicy sp = new SecurityPolicy();
    sp.setPasswordLockout((int)loginlock.getValue());
    sp.setMinimumPassword((int)minpassword.getValue());
    // A flag counts as true only when it equals 1, so any other nonzero value the native side
    // stores, such as 2, reads back as false.
    sp.setComplexPassword(complexpasswd.getValue()==1);
    sp.setSingleLogin(singleLogin.getValue()==1);
    return sp;
  }
}
