/*
 * Mirrors a byte-packed native trunk record: trunk id and name, the two switch handles, size,
 * bandwidth in each direction, mode, type, a congestion flag, a partition flag, a threshold and a
 * state structure for each end. The constructors register these fields with init in a fixed order.
 * One fills them from an XSLTrunk, one copies another structure through initFrom, and one leaves
 * them at defaults. toObject does the reverse conversion into a new XSLTrunk, turning 0x1 flags
 * and IntBool fields into booleans.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.XSLTrunk;

/**
 * This class represents the structure of XSL Trunk. This class indicates
 * various fields regarding the XSL Trunk.
 */
class I_XSL_TRUNK
    extends Structure
{
    /**
     * XSL trunk id
     */
    public Int32 trunkId = new Int32(0);
    /**
     * XSL trunk Name
     */
    public AnsiString trunkName = new AnsiString(111);
    /**
     * handle of A-switch
     */
    public Int32 swiHandleA = new Int32(0);
    /**
     * handle of B-switch
     */
    public Int32 swiHandleB = new Int32(0);
    /**
     * TrunkSize
     */
    public Int32 TrunkSize = new Int32(0);
    /**
     * bandwidth of A to B link
     */
    public Int32 A_To_B_Bandwidth = new Int32(0);
    /**
     * bandwidth of B to A link
     */
    public Int32 B_To_A_Bandwidth = new Int32(0);
    /**
     * Mode of trunk
     */
    public Int32 TrunkMode = new Int32(0);
    /**
     * Type of trunk
     */
    public Int32 TrunkType = new Int32(0);
    /**
     * Congestion enabled/disabled
     */
    public IntBool CongestionEnabled = new IntBool(true);
    /**
     * Trunk in partition
     */
    public Int32 InPartition = new Int32(0);
    /**
     * Trunk threshold
     */
    public I_THRESHOLD Threshold = new I_THRESHOLD();
    /**
     * Trunk state for A port
     */
    public I_TRUNK_STATE stateA = new I_TRUNK_STATE();
    /**
     * Trunk state for B port
     */
    public I_TRUNK_STATE stateB = new I_TRUNK_STATE();

    /**
    * Instantiates a newly allocated object
    */
    public I_XSL_TRUNK()
    {
        // Fields keep their initial values, so CongestionEnabled starts true and the other numbers
        // start at 0 until native code or initFrom overwrites them.
        super();
        // Registers the members in declaration order with byte packing. The field objects
        // themselves are the native storage, so changing this order changes how native data is
        // read.
        init(new Parameter[] {
            trunkId,
            trunkName,
            swiHandleA,
            swiHandleB,
            TrunkSize,
            A_To_B_Bandwidth,
            B_To_A_Bandwidth,
            TrunkMode,
            TrunkType,
            CongestionEnabled,
            InPartition,
            Threshold,
            stateA,
            stateB},
             (short) 1);
    }

    /**
     * Instantiates a newly allocated object as a copy of the given structure.
     * @param xslTrunk the structure to copy
    */
    public I_XSL_TRUNK(I_XSL_TRUNK xslTrunk)
    {
        // The layout is registered first so that initFrom can copy the other trunk's contents into
        // matching members.
        this();
        initFrom(xslTrunk);
    }
     /**
     * Instantiates a newly allocated object by using the Xsl Trunk.
     * @param xslTrunk trunk of xsl
    */

    public I_XSL_TRUNK(XSLTrunk xslTrunk)
    {
        // Fields are filled from the Java trunk before init, so the registered members carry these
        // values from the start.
        super();

        this.trunkId.setValue(xslTrunk.getTrunkId());
        this.swiHandleA.setValue(xslTrunk.getSwitchHandleA());
        this.swiHandleB.setValue(xslTrunk.getSwitchHandleB());

        // The name is stored in an AnsiString created with capacity 111.
        this.trunkName.setValue(xslTrunk.getTrunkName());
        this.TrunkSize.setValue(xslTrunk.getTrunkSize());

        this.A_To_B_Bandwidth.setValue(xslTrunk.getAToBBandWidth());
        this.B_To_A_Bandwidth.setValue(xslTrunk.getBToABandWidth());
        this.TrunkMode.setValue(xslTrunk.getTrunkMode());
        this.TrunkType.setValue(xslTrunk.getTrunkType());
        this.CongestionEnabled.setBooleanValue(xslTrunk.getCongestionEnabled());

         // The Java boolean is stored as the integer 0x1 or 0x0, which is the form toObject tests
         // for.
         if(xslTrunk.inPartition())
           this.InPartition.setValue(0x1);
        else
           this.InPartition.setValue(0x0);

         // The nested structures are replaced with newly built instances before init. Registering
         // them earlier would leave the old default objects as the layout members.
         this.Threshold = new I_THRESHOLD(xslTrunk.getThreshold());
         this.stateA = new I_TRUNK_STATE(xslTrunk.getTrunkStateA());
         this.stateB = new I_TRUNK_STATE(xslTrunk.getTrunkStateB());

        // Same member order and packing as the no-argument constructor, so trunks built either way
        // share one native layout.
        init(new Parameter[] {
            this.trunkId,
            this.trunkName,
            this.swiHandleA,
            this.swiHandleB,
            this.TrunkSize,
            this.A_To_B_Bandwidth,
            this.B_To_A_Bandwidth,
            this.TrunkMode,
            this.TrunkType,
            this.CongestionEnabled,
            this.InPartition,
            this.Threshold,
            this.stateA,
            this.stateB},
             (short) 1);
        }
	 /**
     * @see java.lang.Object#clone()
     */
    public Object clone()
    {
        // The copy is built with its own registered layout and then gets this trunk's native
        // contents. It shares no field objects with this instance.
        I_XSL_TRUNK copy = new I_XSL_TRUNK();
        copy.initFrom(this);
        return copy;
    }

    /**
     * Builds a new XSLTrunk from the current native values. The threshold and both trunk states
     * are written through getters, which assumes XSLTrunk creates those objects itself.
     */
    public XSLTrunk toObject()
    {
        XSLTrunk xslTrunk = new XSLTrunk();

        // The trunk id serves as both the object id and the trunk id, so an XSLTrunk built here
        // has these two values equal.
        xslTrunk.setObjectId((int)this.trunkId.getValue());

         xslTrunk.setTrunkId((int)this.trunkId.getValue());
        xslTrunk.setSwitchHandleA((int)this.swiHandleA.getValue());
        xslTrunk.setSwitchHandleB((int)this.swiHandleB.getValue());
        // The trunk name is used both as the generic object name and as the trunk-specific name.
        xslTrunk.setObjectName(this.trunkName.getValue());
        xslTrunk.setObjectId((int)this.trunkId.getValue());

        xslTrunk.setTrunkName(this.trunkName.getValue());
        xslTrunk.setTrunkSize((int)this.TrunkSize.getValue());

        xslTrunk.setAToBBandWidth((int)this.A_To_B_Bandwidth.getValue());
        xslTrunk.setBToABandWidth((int)this.B_To_A_Bandwidth.getValue());
        xslTrunk.setTrunkMode((int)this.TrunkMode.getValue());
        xslTrunk.setTrunkType((int)this.TrunkType.getValue());
        // CongestionEnabled is an IntBool, so it is read directly as a boolean instead of being
        // compared with 0x1.
        xslTrunk.setCongestionEnabled(this.CongestionEnabled.getBooleanValue());

        // Only the value 0x1 means the trunk is in a partition. Any other number, including ones
        // that native code might write, reads as false.
        if(this.InPartition.getValue() == 0x1)
        {
            xslTrunk.setInPartition(true);
        }
        else
        {
           xslTrunk.setInPartition(false);
        }
        // Threshold id, type, alarm levels and intervals are narrowed to int and copied one to
        // one.
        xslTrunk.getThreshold().setThresholdId((int)this.Threshold.Id.getValue());
        xslTrunk.getThreshold().setThresholdType((int)this.Threshold.Type.getValue());
        xslTrunk.getThreshold().setHighAlarm((int)this.Threshold.High_Alarm.getValue());
        xslTrunk.getThreshold().setHighAlarmReset((int)this.Threshold.High_Alarm_Reset.getValue());
        xslTrunk.getThreshold().setHighAlarmInterval((int)this.Threshold.High_Alarm_Interval.getValue());
        xslTrunk.getThreshold().setHighAlarmResetInterval((int)this.Threshold.High_Alarm_Reset_Interval.getValue());

        // High_Armed follows the same rule as InPartition: only exactly 0x1 counts as armed.
        if(this.Threshold.High_Armed.getValue() == 0x1)
            xslTrunk.getThreshold().setHighArmed(true);
        else
            xslTrunk.getThreshold().setHighArmed(false);


        // The alarm-state fields of the trunk state are IntBool and copy straight across as
        // booleans. The latched and live states are numbers narrowed to int.
        xslTrunk.getTrunkStateA().setLatchedThresholdAlarmState(this.stateA.latchedThresholdAlarmState.getBooleanValue());
        xslTrunk.getTrunkStateA().setLiveThresholdAlarmState(this.stateA.liveThresholdAlarmState.getBooleanValue());
        xslTrunk.getTrunkStateA().setLatchedCongestionAlarmState(this.stateA.latchedCongestionAlarmState.getBooleanValue());
        xslTrunk.getTrunkStateA().setLiveCongestionAlarmState(this.stateA.liveCongestionAlarmState.getBooleanValue());
        xslTrunk.getTrunkStateA().setLatchedState((int)this.stateA.latchedState.getValue());
        xslTrunk.getTrunkStateA().setLiveState((int)this.stateA.liveState.getValue());

        // Same mapping for the B-side state, read from stateB into getTrunkStateB.
        xslTrunk.getTrunkStateB().setLatchedThresholdAlarmState(this.stateB.latchedThresholdAlarmState.getBooleanValue());
        xslTrunk.getTrunkStateB().setLiveThresholdAlarmState(this.stateB.liveThresholdAlarmState.getBooleanValue());
        xslTrunk.getTrunkStateB().setLatchedCongestionAlarmState(this.stateB.latchedCongestionAlarmState.getBooleanValue());
        xslTrunk.getTrunkStateB().setLiveCongestionAlarmState(this.stateB.liveCongestionAlarmState.getBooleanValue());
        xslTrunk.getTrunkStateB().setLatchedState((int)this.stateB.latchedState.getValue());
        xslTrunk.getTrunkStateB().setLiveState((int)this.stateB.liveState.getValue());

        // The returned trunk is filled from this structure's values only and holds no reference
        // back to the native fields.
        return xslTrunk;
    }
}
