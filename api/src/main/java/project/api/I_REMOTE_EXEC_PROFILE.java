/*
 * Mirrors a native remote execution profile and converts it to and from RemoteExecProfile. The
 * record holds an id, a name, a remote server id, a command line and a description. The text
 * members are fixed buffers of 51, 513 and 251 characters.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.RemoteExecProfile;

/**
 * Native structure I_REMOTE_EXEC_PROFILE
 */

class I_REMOTE_EXEC_PROFILE extends Structure {

  public Int32 Id = new Int32(0);
  public AnsiString Name = new AnsiString(51);
  public Int32 RemoteServerId = new Int32(0);
  public AnsiString Cmd = new AnsiString(513);
  public AnsiString Description = new AnsiString(251);

  public I_REMOTE_EXEC_PROFILE() {
    init(new Parameter[]{Id, Name, RemoteServerId, Cmd, Description}, (short) 1);
  }

  public I_REMOTE_EXEC_PROFILE(I_REMOTE_EXEC_PROFILE that) {
    this();
    this.initFrom(that);
  }

  public I_REMOTE_EXEC_PROFILE(RemoteExecProfile remoteExecProfile){
    // Calls init before any setValue so the members are registered in native order. The remote
    // server is stored as its numeric id.
    init(new Parameter[]{Id, Name, RemoteServerId, Cmd, Description}, (short) 1);

    Id.setValue(remoteExecProfile.getObjectId());
    Name.setValue(remoteExecProfile.getObjectName());
    RemoteServerId.setValue(remoteExecProfile.getRemoteServer());
    Cmd.setValue(remoteExecProfile.getCmd());
    Description.setValue(remoteExecProfile.getDescription());
  }

  @Override
  public Object clone() {
    I_REMOTE_EXEC_PROFILE clone = new I_REMOTE_EXEC_PROFILE();
    clone.initFrom(this);
    return clone;
  }

  /**
   * Rebuilds a RemoteExecProfile from the native values, narrowing the two 32-bit ids from long to
   * int.
   */
  public RemoteExecProfile toObject(){
    RemoteExecProfile remoteExecProfile = new RemoteExecProfile();
    remoteExecProfile.setObjectId((int)Id.getValue());
    remoteExecProfile.setObjectName(Name.getValue());
    remoteExecProfile.setRemoteServer((int)RemoteServerId.getValue());
    remoteExecProfile.setCmd(Cmd.getValue());
    remoteExecProfile.setDescription(Description.getValue());
    return remoteExecProfile;
  }


}
