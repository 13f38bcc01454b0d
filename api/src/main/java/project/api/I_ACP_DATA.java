/*
 * Native structure holding two name strings of 51 bytes each, followed by two 4-byte mask arrays,
 * registered in that order with alignment 1.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt8;

class I_ACP_DATA extends Structure
{
	public AnsiString	acpName;
	public AnsiString	acpTapName;
	public PrimitiveArray acpAlmMask1;
	public PrimitiveArray acpAlmMask2;

	public I_ACP_DATA()
	{
		acpName		= new AnsiString(51);
		acpTapName	= new AnsiString(51);
		acpAlmMask1	= new PrimitiveArray(UInt8.class, 4);
		acpAlmMask2	= new PrimitiveArray(UInt8.class, 4);

		init(new Parameter[] { acpName, acpTapName, acpAlmMask1, acpAlmMask2 }, (short) 1);
	}

	/**
	 * Copies another instance's contents into a freshly allocated layout; clone() does the same
	 * for this instance.
	 */
	public I_ACP_DATA(I_ACP_DATA that)
	{
		this();

		initFrom(that);
	}

	public Object clone()
	{
		I_ACP_DATA clone = new I_ACP_DATA();
		clone.initFrom(this);
		return clone;
	}
}
