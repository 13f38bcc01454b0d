/*
 * Mirrors the native connection record of thirty members and converts it to and from Connection.
 * The members cover two switch handles, port names, armed, alarm and auto-move states, timestamps,
 * the connection-set name, monitor counts, port addresses, interfaces, ingress, filter and egress
 * ids, user, job id, comment and connection id. The no-argument and copy constructors only set up
 * the layout, the Connection constructor fills it, and toObject builds a new Connection from the
 * current member values.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.GenConstants;
import project.api.data.Connection;

/***************************************************************************
* Connection data structure
***************************************************************************/
class I_CONNECTION extends Structure
{

/**
* switch handles
*/
public Int32 SwiHandle1 = new Int32(0);
public Int32 SwiHandle2 = new Int32(0);

/**
* connection type
*/
public Int32 ConType = new Int32(0);

 /**
 * set name of from port
 */
public AnsiString LeftName = new AnsiString(51);

/**
* set name of to port
*/
public AnsiString RightName = new AnsiString(51);

/**
* armed state of the two sides
*/
public Int32 Armed1 = new Int32(0);
/**
 * Armed1 maps to getArmed and setArmed, while Armed2 maps to getArmed2 and setArmed2.
 */
public Int32 Armed2 = new Int32(0);

/**
* the alarmed flag
*/
public Int32 Alarmed = new Int32(0);

/**
* auto move state of the two sides
*/
public Int32 AutomovedA = new Int32(0);
public Int32 AutomovedB = new Int32(0);

/**
* date of connection
*/
public Int32 conDate = new Int32(0);

/**
* time of connection
*/
public Int32 conTime = new Int32(0);

/**
* connection active flag
*/
public Int32 conActive = new Int32(0);

/**
* name of connection set this connection belongs to
*/
public AnsiString connSetName = new AnsiString(GenConstants.I_MAX_CONNSET_NAME_LEN);

/**
* left monitor count
*/
public Int32 LeftMonCnt = new Int32(0);

/**
* right monitor count
*/
public Int32 RightMonCnt = new Int32(0);

/**
* statistics active flag
*/
public Int32 StatsActive = new Int32(0);

/**
* new port address - from
*/
public I_PORT_ADDR FromPortAddr = new I_PORT_ADDR();

/**
* new port address - to
*/
public I_PORT_ADDR ToPortAddr = new I_PORT_ADDR();

/**
* ingress interface from-port
*/
public Int32 FromIfc = new Int32(0);

/**
* egress interface to-port
*/
public Int32 ToIfc = new Int32(0);

/**
* ingress, filter and egress ids
*/
public Int32 IngressId = new Int32(0);
public Int32 FilterId = new Int32(0);
public Int32 EgressId = new Int32(0);

/**
* PB connection type
*/
public Int32 PBType = new Int32(0);

/**
* Connected by user
*/
public AnsiString ConUser = new AnsiString(51);

/**
* Job ID for Scheduler
*/
public AnsiString JobId = new AnsiString(GenConstants.I_MAX_JOBID);

/**
* Comment
*/
public AnsiString Comment = new AnsiString(GenConstants.I_MAX_COMMENT_LEN);

/**
* Connection ID. A unique ID
*/
public Int32 Connid = new Int32(0);

/**
* Type of egress object
*/
public Int32 EgressObjType = new Int32(0);

/**
* Connection data structure
*/
public I_CONNECTION()
{
// The order of this list is the native field order, with alignment 1. The Connection constructor
// repeats the list, so adding or moving a member means editing both lists identically, or the two
// constructors produce different layouts.
init (new Parameter[] { SwiHandle1, SwiHandle2, ConType
		, LeftName, RightName
		, Armed1, Armed2, Alarmed
		, AutomovedA, AutomovedB
		, conDate, conTime, conActive
		, connSetName, LeftMonCnt, RightMonCnt, StatsActive
		, FromPortAddr, ToPortAddr, FromIfc, ToIfc
		, IngressId, FilterId, EgressId, PBType
		, ConUser, JobId, Comment, Connid, EgressObjType
				}, (short)1);
}

/**
* Connection data structure
*/
public I_CONNECTION(I_CONNECTION val)
{
// this() registers all thirty members before initFrom copies val into them.
this();
this.initFrom(val);
}

/**
 * Members not set below keep the zero or empty value they were given at declaration.
 */
public I_CONNECTION(Connection connectionObject)
{
	init (new Parameter[] { SwiHandle1, SwiHandle2, ConType
			, LeftName, RightName
			, Armed1, Armed2, Alarmed
			, AutomovedA, AutomovedB
			, conDate, conTime, conActive
			, connSetName, LeftMonCnt, RightMonCnt, StatsActive
			, FromPortAddr, ToPortAddr, FromIfc, ToIfc
			, IngressId, FilterId, EgressId, PBType
			, ConUser, JobId, Comment, Connid, EgressObjType
				 }, (short)1);


		// Values are copied member by member, and the order of these calls does not matter because
		// each one writes its own field, unlike the init list above.
		ConType.setValue(connectionObject.getType());
		LeftName.setValue(connectionObject.getLeftName());
		RightName.setValue(connectionObject.getRightName());
		IngressId.setValue(connectionObject.getIngressId());
	    FilterId.setValue(connectionObject.getFilterId());
	    EgressId.setValue(connectionObject.getEgressId());
	    PBType.setValue(connectionObject.getPBType());
	    Armed1.setValue(connectionObject.getArmed());
	    Armed2.setValue(connectionObject.getArmed2());
	    Alarmed.setValue(connectionObject.getAlarmed());
	    AutomovedA.setValue(connectionObject.getAutomovedA());
	    AutomovedB.setValue(connectionObject.getAutomovedB());
	    conDate.setValue(connectionObject.getConDate());
	    conTime.setValue(connectionObject.getConTime());
	    conActive.setValue(connectionObject.getConActive());
	    connSetName.setValue( connectionObject.getConnSetName());
	    LeftMonCnt.setValue(connectionObject.getLeftMonCnt());
	    RightMonCnt.setValue(connectionObject.getRightMonCnt());
	    StatsActive.setValue(connectionObject.getStatsActive());
	    // Port addresses are copied as three separate numbers into the nested I_PORT_ADDR members
	    // that init already registered, rather than replacing those members.
	    FromPortAddr.Chassis.setValue(connectionObject.getFromAddress().getChassisNumber());
	    FromPortAddr.Pim.setValue(connectionObject.getFromAddress().getPimNumber());
	    FromPortAddr.Port.setValue(connectionObject.getFromAddress().getPortNumber());
	    ToPortAddr.Chassis.setValue(connectionObject.getToAddress().getChassisNumber());
	    ToPortAddr.Pim.setValue(connectionObject.getToAddress().getPimNumber());
	    ToPortAddr.Port.setValue(connectionObject.getToAddress().getPortNumber());
	    FromIfc.setValue(connectionObject.getFromIfc());
	    ToIfc.setValue(connectionObject.getToIfc());
	    // The Connection's connectedBy property goes into the native ConUser string, which is a
	    // 51-byte buffer.
	    ConUser.setValue( connectionObject.getConnectedBy());
	    Comment.setValue(connectionObject.getComment());
	    // The JobId and Comment buffers, like connSetName, are sized by GenConstants, so changing
	    // those constants changes the native layout.
	    JobId.setValue(connectionObject.getJobId());
	    Connid.setValue(connectionObject.getConnId());
	    EgressObjType.setValue(connectionObject.getEgressObjType());
}

@Override
public Object clone()
{
I_CONNECTION newObj = new I_CONNECTION();
// The clone starts from a new default instance, so it owns its own member objects and changes to
// it do not reach this one.
newObj.initFrom(this);
return newObj;
}

public Connection toObject()
{
	// A new Connection is created on each call, so the result does not follow later changes to
	// this structure's members.
	Connection cn = new Connection();
	
	// SwiHandle1 maps to setSwitchHandle, and SwiHandle2 maps to setSwitchHandle2 further down.
	cn.setSwitchHandle((int)this.SwiHandle1.getValue());
	// Most Int32 values are cast to int before being set, while conDate and conTime are passed on
	// without a cast.
	cn.setType((int)this.ConType.getValue());
	cn.setLeftName(this.LeftName.getValue());
	cn.setRightName(this.RightName.getValue());
	cn.setFilterId((int)this.FilterId.getValue());
	cn.setIngressId((int)this.IngressId.getValue());
	cn.setEgressId((int)this.EgressId.getValue());
	cn.setPBType((int)this.PBType.getValue());
	cn.setSwitchHandle2((int)this.SwiHandle2.getValue());
	cn.setArmed((int)this.Armed1.getValue());
	cn.setArmed2((int)this.Armed2.getValue());
	cn.setAlarmed((int)this.Alarmed.getValue());
	cn.setAutomovedA((int)this.AutomovedA.getValue());
	cn.setAutomovedB((int)this.AutomovedB.getValue());
    cn.setConDate(this.conDate.getValue());
    cn.setConTime(this.conTime.getValue());
    cn.setConActive((int)this.conActive.getValue());
    cn.setConnSetName(this.connSetName.getValue());
    cn.setLeftMonCnt((int)this.LeftMonCnt.getValue());
    cn.setRightMonCnt((int)this.RightMonCnt.getValue());
    cn.setStatsActive((int)this.StatsActive.getValue());
    // The from and to addresses are written field by field into the address objects that the new
    // Connection returns from getFromAddress and getToAddress.
    cn.getFromAddress().setChassisNumber((int)this.FromPortAddr.Chassis.getValue());
    cn.getFromAddress().setPimNumber((int)this.FromPortAddr.Pim.getValue());
    cn.getFromAddress().setPortNumber((int)this.FromPortAddr.Port.getValue());
    cn.getToAddress().setChassisNumber((int)this.ToPortAddr.Chassis.getValue());
    cn.getToAddress().setPimNumber((int)this.ToPortAddr.Pim.getValue());
    cn.getToAddress().setPortNumber((int)this.ToPortAddr.Port.getValue());
   
    cn.setFromIfc((int)this.FromIfc.getValue());
    cn.setToIfc((int)this.ToIfc.getValue());
    cn.setConnectedBy(this.ConUser.getValue());
    cn.setComment(this.Comment.getValue());
    cn.setJobId(this.JobId.getValue());
    cn.setConnId((int)this.Connid.getValue());
    cn.setEgressObjType((int)this.EgressObjType.getValue());
    return cn;

}

}
