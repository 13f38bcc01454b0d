package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;

/**
 * This class is the native data structure used to support the ServerConnection class.
 */
class I_CONN_INFO extends Structure
{
    /**
     * ProductType  non-ACE = 0; ACE = 1
     *
     * SerialKey: CONN.ProductType
     */
	public Int32 			ProductType = new Int32();

    /**
     * ProxyIPAdr is the IP address of the ProxyServer.
     *
     * SerialKey: CONN.ProxyIPAdr
     */
	public AnsiString 		ProxyIPAdr = new AnsiString( 256);

    /**
     * The ServerSocket property indicates which network socket ProtoGR listens on.
     * 
     * SerialKey: SERVER_INFO.SocketPort
     */
	public UInt16 			SocketPort = new UInt16();

    /**
     * The PollPort property is the network port the agent is polled on.
     * 
     * SerialKey: SERVER_INFO.PollPort
     */
	public UInt16 			PollPort = new UInt16();

    /**
     * The ServerUserId property contains the name of the logged in to the server.
     * 
     * SerialKey: SERVER_INFO.UserId
     */
	public AnsiString 		UserId = new AnsiString( 51);

    /**
     * The ServerPassword property is the encrypted password of the user logged in to the ProtoGR server
     * (Currently not used).
     * 
     * SerialKey: SERVER_INFO.Password
     */
	public AnsiString 		Password = new AnsiString( 92+5);

    /**
     * The ServerType parameter indicates the active connection type ProtoGR is using to go from the client
     * to the server.
     * 
     * SerialKey: SERVER_INFO.ActivePolling
     */
	public Int32         	ActivePolling = new Int32();

    /**
     * Default constructor. The array order is the native field order, and alignment 1 packs the
     * fields without padding.
     */
    public I_CONN_INFO()
    {
        super();

        // SocketPort and PollPort are unsigned 16-bit, so they hold ports 0 to 65535. Password is
        // 97 wide (92 + 5).
        init(new Parameter[] {
                    ProductType,
                    ProxyIPAdr,
                    SocketPort,
                    PollPort,
                    UserId,
                    Password,
                    ActivePolling,
        },  
        (short) 1);
    }

    /**
     * Lays out the fields first, then takes their values from rhs.
     */
    public I_CONN_INFO(I_CONN_INFO rhs)
    {
        this();

        initFrom(rhs);
    }

    /**
     * Returns a separate structure holding the same field values.
     */
    public Object clone()
    {
        final I_CONN_INFO ret = new I_CONN_INFO();
        ret.initFrom(this);
        return ret;
    }
}
