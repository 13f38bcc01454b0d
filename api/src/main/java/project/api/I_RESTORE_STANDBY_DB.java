/*
 * Holds two Int32 members, serverHandle then state, packed with 1-byte alignment, and converts
 * between them and RestoreStandbyDbInfo. The copy constructor and clone duplicate values through
 * initFrom.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.RestoreStandbyDbInfo;

/*
 * Native layout of a standby database restore status entry.
 */

class I_RESTORE_STANDBY_DB extends Structure {

	public Int32 serverHandle = new Int32(0);
	public Int32 state = new Int32(0);

	public I_RESTORE_STANDBY_DB() {
		super();
		// The trailing comma is legal in a Java array initializer and adds no element, so exactly
		// two members are registered.
		init(new Parameter[] { serverHandle, state, }, (short) 1);
	}

	public I_RESTORE_STANDBY_DB(I_RESTORE_STANDBY_DB val) {
		this();
		initFrom(val);
	}

	public I_RESTORE_STANDBY_DB(RestoreStandbyDbInfo db) {
		init(new Parameter[] { serverHandle, state, }, (short) 1);
		this.serverHandle.setValue(db.getServerHandle());
		this.state.setValue(db.getState());
	}

	public Object clone() {
		I_RESTORE_STANDBY_DB that = new I_RESTORE_STANDBY_DB();
		that.initFrom(this);
		return that;
	}

	public RestoreStandbyDbInfo toObject() {

		RestoreStandbyDbInfo db= new RestoreStandbyDbInfo();

        // Both values come back as long and are narrowed to int.
        db.setServerHandle((int) serverHandle.getValue());
        db.setState((int) state.getValue());

		return db;
	}
}
