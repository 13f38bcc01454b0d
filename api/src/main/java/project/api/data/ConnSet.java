/*
 * Named connection set with an owning user name, a previous name, a global access flag and a
 * scheduled flag; its display text is its object name.
 */
package project.api.data;

/** 
   CONNSET object definition.
*/

public class ConnSet extends BaseObject {
    
    
    public ConnSet() {
        super();
        setObjectType(OBJ_TYPE_CONNSET);
    } //--constructor
    
    
    /**
     * The copy takes switch handle, name, access, user, old name and scheduled flag but not the
     * object id; appending into the newly created empty buffers copies their text.
     */
    public ConnSet(ConnSet tmp) {
        
        super();
        
        // get the values from another CONN SET object
        globAccess = tmp.globAccess;
        setSwitchHandle(tmp.getSwitchHandle());
        setObjectName(tmp.getObjectName());
        userName.append(tmp.userName);
        oldName.append(tmp.oldName);
        scheduled = tmp.scheduled;
        
        setObjectType(OBJ_TYPE_CONNSET);
    } //-- copy constructor
    
    
    // Returns the object name
    public String toString() {
        return this.getObjectName();
    }
    
    
    public boolean getGlobalAccess() {
        return globAccess;
    }
    
    
    public void setGlobalAccess(boolean access) {
        globAccess = access;
    }
    
    
    public boolean getScheduled() {
        return scheduled;
    }
    
    
    public void setScheduled(boolean sched) {
        scheduled = sched;
    }
    
    
    public String getUserName() {
        return userName.toString();
    }
    
    
    public void setUserName(String name) {
        userName.setLength(0);
        userName.append(name);
    }
    
    
    public String getOldName() {
        return oldName.toString();
    }
    
    
    public void setOldName(String name) {
        oldName.setLength(0);
        oldName.append(name);
    }
    
    
    // private class member declarations
    private boolean globAccess = true;
    private StringBuffer userName = new StringBuffer(51);
    private StringBuffer oldName = new StringBuffer(30);
    /**
     * A new set starts unscheduled, with global access on.
     */
    private boolean scheduled = false;
    private static final long serialVersionUID = 1L;
} //-- end of ConnSet.java
