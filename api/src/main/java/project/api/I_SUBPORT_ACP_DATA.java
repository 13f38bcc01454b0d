/*
 * Holds a subport's ACP names and two four-byte alarm masks in native layout, as a nested member
 * of I_SUBPORT.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;

class I_SUBPORT_ACP_DATA extends Structure
{
	public AnsiString		acpName = new AnsiString(51);
	public AnsiString		acpTapName = new AnsiString(51);
	/**
	 * Four unsigned bytes per mask; I_SUBPORT fills them most significant byte first.
	 */
	public PrimitiveArray	acpAlmMask1 = new PrimitiveArray(UInt8.class, 4);
	public PrimitiveArray	acpAlmMask2 = new PrimitiveArray(UInt8.class, 4);
	
	public I_SUBPORT_ACP_DATA()
	{
		this.init( new Parameter[] {
				 acpName,
				 acpTapName,
				 acpAlmMask1,
				 acpAlmMask2 }
		, (short) 1 );
	}

	/**
	 * Copy constructor: builds the empty layout, then copies the field contents of the other
	 * structure.
	 */
	public I_SUBPORT_ACP_DATA( I_SUBPORT_ACP_DATA that )
	{
		this();
		this.initFrom(that);
	}

	public Object clone()
	{
		I_SUBPORT_ACP_DATA newStructure = new I_SUBPORT_ACP_DATA();
		newStructure.initFrom( this );
		return newStructure;
	}
}
