package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.LongInt;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * This class is the native data structure holding information about an active connection.
 */
class I_CONN_DATA extends Structure
{
    /**
     * The ConnUserid perperty contains the user name of the active connection in the connection set.
     *
     * SerialKey: CONN_DATA.conn_userid
     */
	public AnsiString 		conUserid = new AnsiString( 51);

    /**
     * The ConnDate property contains the date the connection was made.
     *
     * SerialKey: CONN_DATA.conn_date
     */
	public LongInt 			conDate = new LongInt( 0);     // FaaApiDate

    /**
     * The connTime property contains the time the connection was made.
     *
     * SerialKey: CONN_DATA.conn_time
     */
	public LongInt 			conTime = new LongInt( 0);     // FaaApiTime

    /**
     * The PathFinderName property is the name of the active connSet.
     *
     * SerialKey: CONN_DATA.name
     */
	public AnsiString 		Name = new AnsiString( 51);

    /**
     * The ConnectedToName property is the name of the object the active connSet is con to.
     *
     * SerialKey: CONN_DATA.name2
     */
	public AnsiString 		Name2 = new AnsiString( 51);

    /**
     * The RightPort property is the index of the ConnectableObject that completes the active connSet.
     *
     * SerialKey: CONN_DATA.right_port
     */
	public Int32         	RightPort = new Int32( 0);

    /**
     * The ConnLinkProp property defines the properties of the link used in the active ConnSet.
     *
     * SerialKey: CONN_DATA.conn_link_prop
     */
	public Int32        	ConnLinkProp = new Int32( 0);

    /**
     * Default constructor. The array order below is the native field order, and alignment 1 packs
     * the fields with no padding.
     */
    public I_CONN_DATA()
    {
        super();

        // Changing the order, or the 51 width of conUserid, Name or Name2, shifts every following
        // field in the native layout.
        init(new Parameter[] {
                    conUserid,
                    conDate,
                    conTime,
                    Name,
                    Name2,
                    RightPort,
                    ConnLinkProp,
        },  
        (short) 1);
    }

    /**
     * Lays out the fields first, then takes their values from rhs.
     */
    public I_CONN_DATA(I_CONN_DATA rhs)
    {
        this();

        initFrom(rhs);
    }

    /**
     * Returns a separate structure holding the same field values.
     */
    public Object clone()
    {
        final I_CONN_DATA ret = new I_CONN_DATA();
        ret.initFrom(this);
        return ret;
    }
}
