package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.SubportConstants;

/**
 * Native subport name, interface number and 64-bit status mask, nested inside I_SUBPORT.
 */
class I_SUBPORT_DATA extends Structure
{
	public AnsiString		SubportName = new AnsiString(SubportConstants.I_SUBPORT_NAME_LEN);
	public	Int32			SubportIfc = new Int32(0);
	/**
	 * I_SUBPORT.toObject() reads the High and Low halves of this mask separately; the Subport
	 * constructor of I_SUBPORT leaves it at its default.
	 */
	public I_INT64	SubportStatusMask = new I_INT64();
	
	public I_SUBPORT_DATA()
	{
		this.init( new Parameter[] { SubportName, SubportIfc, SubportStatusMask } , (short) 1 );
	}
	
	public I_SUBPORT_DATA( I_SUBPORT_DATA that )
	{
		this();
		this.initFrom(that);
	}

	public Object clone()
	{
		I_SUBPORT_DATA newStructure = new I_SUBPORT_DATA();
		newStructure.initFrom( this );
		return newStructure;
	}
}
