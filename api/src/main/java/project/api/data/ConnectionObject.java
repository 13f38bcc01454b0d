/*
 * Pairs one base object with a list of related objects under a connection type, plus a sort value
 * used for ordering. Each instance works both as a Comparator and as a Comparable, ordering by
 * sort value from highest to lowest.
 */
package project.api.data;

import java.util.ArrayList;
import java.util.Comparator;

public class ConnectionObject implements Comparator<ConnectionObject>, Comparable<Object>{

    // Constructor(s)
    public ConnectionObject() {
    }
    public ConnectionObject(ConnectionObject conObject) {
        // The list is shared with the source rather than copied, so changes to it show in both
        // objects; update shares it the same way.
        obj1   = conObject.obj1;
        obj2V  = conObject.obj2V;
        conType = conObject.conType;
    }
    
    // Methods
    public void update(ConnectionObject conObject) {
        obj1    = conObject.obj1;
        obj2V   = conObject.obj2V;
        conType = conObject.conType;
    }
    public String toString() {
        // Needs obj1 set and obj2V non-empty, since only the first list element is named; on a
        // fresh object both are null and this throws, as does getMemberValuesString.
        return obj1.getObjectName() + " - " + obj2V.get(0).getObjectName() + " : " + conType;
    }
    public void setObject1(BaseObject obj) { 
        obj1 = obj; 
    }
    public BaseObject getObject1() { 
        return obj1; 
    }
    public void setObject2(ArrayList<BaseObject> objV) { 
        obj2V = objV; 
    }
    public ArrayList<BaseObject> getObject2() { 
        return obj2V; 
    }
    public int getConType() { 
        return conType; 
    }
    public void setConType(int contype) { 
        conType = contype; 
    }
    public String getMemberValuesString() {
        StringBuffer debug = new StringBuffer(200);
        debug.append("Connection Object1: " + obj1.getObjectName() + '\n');
        debug.append("Connection Object2:" + obj2V.get(0).getObjectName() + '\n');
        debug.append("Connection Type: " + conType + '\n');
        return(debug.toString());
    }
    /**
     * Higher sort values come first: 5 against 3 gives -1, so the 5 sorts ahead.
     */
    public int compare(ConnectionObject o1, ConnectionObject o2) {
        int sortValA = o1.getSortValue();
        int sortValB = o2.getSortValue();
        
        if(sortValA > sortValB)
            return(-1);
        if(sortValA < sortValB)
            return(1);
        return(0);
    }
    public int compareTo(Object o) {
        // Throws ClassCastException if given anything that is not a ConnectionObject.
        return(compare(this, (ConnectionObject)o));
    }
    
    public void setSortValue(int sortVal) {
        sortValue = sortVal;
    }
    public int getSortValue() {
        return(sortValue);
    }
    
    // Member Variables
    private BaseObject obj1;
    private ArrayList<BaseObject> obj2V;
    private int conType;
    private int sortValue;
    private static final long serialVersionUID = 1L;
}
