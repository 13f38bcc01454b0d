/*
 * Native layout of a group record, converted to and from the Group data object. Scalars copy one
 * to one, and the 64-bit status mask travels as two 32-bit halves in I_INT64. The connection
 * details are copied field by field into the nested I_CONN_DATA. The converting constructor and
 * toObject handle the same fields in the same order.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.GroupConstants;
import project.api.data.Group;

class I_GROUP extends Structure {

    public Int32 id = new Int32(0);
    /**
     * Name capacity comes from GroupConstants, so changing that constant changes this record's
     * layout.
     */
    public AnsiString Name = new AnsiString(GroupConstants.I_GROUP_NAME_LEN);

    //SWI_LINE_TYPE             LineType;
    public Int32 LineType = new Int32(0);

    /**
     * Written from Group.isAlarmed and read back through setAutoArm, so those two members of Group
     * carry the same flag.
     */
    public IntBool AutoArm = new IntBool(false);

    //UINT32                    AlmThreshold;
    public Int32 AlmThreshold = new Int32(0);

    //INT64                     GrpStatusMask;
    public I_INT64 GrpStatusMask = new I_INT64();

    //SWI_CONN_DATA             GrpConn;
    public I_CONN_DATA GrpConn = new I_CONN_DATA();

    //SWI_GROUP_TYPE            type;
    public Int32 type = new Int32(0);

    //SwiBoolean                InPartition;
    public IntBool InPartition = new IntBool(false);

    public I_GROUP() {
        // The order here is the native field order, and the nested mask and connection records are
        // laid out inline.
        init(new Parameter[]{id, Name, LineType, AutoArm, AlmThreshold, GrpStatusMask, GrpConn, type, InPartition}, (short) 1);
    }

    public I_GROUP(I_GROUP that) {
        this();
        initFrom(that);
    }

    /**
     * Copies id, name, line type, arming, threshold, status mask, connection data, type and partition
     * flag from the group.
     */
    public I_GROUP(Group grp) {
        init(new Parameter[]{id, Name, LineType, AutoArm, AlmThreshold, GrpStatusMask, GrpConn, type, InPartition}, (short) 1);

        id.setValue(grp.getObjectId());
        Name.setValue(grp.getObjectName());
        LineType.setValue(grp.getLineType());
        AutoArm.setBooleanValue(grp.isAlarmed());
        AlmThreshold.setValue(grp.getAlarmThreshold());
        // The boolean selects the half: false gives the high 32 bits and true the low 32 bits, and
        // toObject uses the same pairing.
        GrpStatusMask.High.setValue(grp.getStatusMask(false));
        GrpStatusMask.Low.setValue(grp.getStatusMask(true));

        // Connection user, date, time and connected-to name are copied individually because the
        // nested record is filled in place rather than replaced.
        GrpConn.conUserid.setValue(grp.getConnInfo().getUserId());
        GrpConn.conDate.setValue(grp.getConnInfo().getConnDate());
        GrpConn.conTime.setValue(grp.getConnInfo().getConnTime());
        GrpConn.Name.setValue(grp.getConnInfo().getConnectedToName());

        type.setValue(grp.getType());

        InPartition.setBooleanValue(grp.inPartition());

    }

    @Override
    public Object clone() {
        I_GROUP p = new I_GROUP();
        p.initFrom(this);
        return p;
    }

    public Group toObject() {
        Group grp = new Group();

        grp.setObjectId((int)id.getValue());
        grp.setObjectName(Name.getValue());
        grp.setLineType((int)LineType.getValue());
        grp.setAutoArm(AutoArm.getBooleanValue());
        grp.setAlarmThreshold((int)AlmThreshold.getValue());
        grp.setStatusMask(false, (int)GrpStatusMask.High.getValue());
        grp.setStatusMask(true, (int)GrpStatusMask.Low.getValue());

        grp.getConnInfo().setUserId(GrpConn.conUserid.getValue());
        grp.getConnInfo().setConnDate(GrpConn.conDate.getValue());
        grp.getConnInfo().setConnTime(GrpConn.conTime.getValue());
        grp.getConnInfo().setConnectedToName(GrpConn.Name.getValue());

        grp.setType((int)type.getValue());

        grp.setInPartition(InPartition.getBooleanValue());

        return grp;
    }
}
