package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.LongInt;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * Native record of a subport's connection data: user id, date, time, two connected-to names,
 * transmit flag and link property, laid out in this order.
 */
class I_SUBPORT_CONN_DATA extends Structure
{
	public  AnsiString		conUserid = new AnsiString(51);
	/**
	 * Date and time are native long integers, copied as-is to and from the Subport connection
	 * info.
	 */
	public  LongInt			conDate = new LongInt(0);
	public  LongInt			conTime = new LongInt(0);
	public  AnsiString		Name = new AnsiString(51);
	public  AnsiString		Name2 = new AnsiString(51);
	/**
	 * 1 means transmit is on; I_SUBPORT treats any other value as off.
	 */
	public	Int32			transmit = new Int32(0);
	public  Int32			ConnLinkProp = new Int32(0);
	
	public I_SUBPORT_CONN_DATA()
	{
		this.init( new Parameter[] {
				 conUserid,
				 conDate,
				 conTime,
				 Name,
				 Name2,
				 transmit,
				 ConnLinkProp } , (short) 1 );
	}

	/**
	 * Initialises from an I_CONN_DATA structure, a different type from this one, so its contents
	 * are copied in through initFrom().
	 */
	public I_SUBPORT_CONN_DATA( I_CONN_DATA that )
	{
		this();
		this.initFrom(that);
	}
	
	public Object clone()
	{
		I_SUBPORT_CONN_DATA newStructure = new I_SUBPORT_CONN_DATA();
		newStructure.initFrom( this );
		return newStructure;
	}
}
