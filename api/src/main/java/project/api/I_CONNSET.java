/*
 * Wraps a native connection-set record and converts it to and from ConnSet. The record holds the
 * set name, the owning user, a global-access flag, a previous name and a scheduled flag. The
 * members are created inside the constructors rather than at declaration, so each constructor must
 * create them before calling init.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.ConnSet;

/***************************************************************************
* Connection set data structure
***************************************************************************/
class
I_CONNSET extends Structure
{
/**
* objName
*/
public AnsiString ConnSetName;

/**
* userName
*/
public AnsiString userName;

/**
* globAccess
*/
public IntBool globAccess;


/**
* old name of connection set
*/
public AnsiString oldName;

/**
* Scheduled
*/
public IntBool scheduled;


/**
* Connection set data structure
*/
public I_CONNSET()
{
ConnSetName = new AnsiString(51);
userName = new AnsiString(51);
globAccess = new IntBool(false);
oldName = new AnsiString(51);
scheduled= new IntBool(false);

// init captures these five member objects, in this order, as the native layout, so assigning a new
// object to a field afterwards would leave init holding the old one.
init (new Parameter[] { ConnSetName, userName, globAccess, oldName, scheduled }, (short)1);

}

/**
* Connection set data structure
*/
public I_CONNSET(I_CONNSET val)
{
this();
this.initFrom(val);
}

public I_CONNSET(ConnSet val)
{
	ConnSetName = new AnsiString(51);
	userName = new AnsiString(51);
	globAccess = new IntBool(false);
	oldName = new AnsiString(51);
	scheduled= new IntBool(false);

	init (new Parameter[] { ConnSetName, userName, globAccess, oldName, scheduled }, (short)1);
			
			ConnSetName.setValue(val.getObjectName());
			userName.setValue(val.getUserName());
			// The IntBool members are set and read through their boolean accessors, which map true
			// and false to the native integer form.
			globAccess.setBooleanValue(val.getGlobalAccess());
			oldName.setValue(val.getOldName());
			scheduled.setBooleanValue(val.getScheduled());
			
}

@Override
public Object clone()
{
I_CONNSET newObj = new I_CONNSET();
newObj.initFrom(this);
return newObj;
}

public ConnSet toObject()
{
	ConnSet  val = new ConnSet();
	val.setGlobalAccess(this.globAccess.getBooleanValue());
	val.setObjectName(this.ConnSetName.getValue());
	val.setUserName(this.userName.getValue());
	val.setOldName(this.oldName.getValue());
	val.setScheduled(this.scheduled.getBooleanValue());
	return val;
}

}
