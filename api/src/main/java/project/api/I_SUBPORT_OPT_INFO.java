/*
 * Native layout for a subport's optional extended information: name, telephone, contact, subport
 * number and comment, held as fixed-length strings. Each buffer length comes from
 * SubportConstants, so changing a constant changes the structure size and must match the native
 * side.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.SubportConstants;

class I_SUBPORT_OPT_INFO extends Structure
{
	public AnsiString	Name = new AnsiString(SubportConstants.I_SUBPORT_EXT_INFO_ID_NAME_LEN);
	public AnsiString	Telephone = new AnsiString(SubportConstants.I_SUBPORT_EXT_INFO_PHONE_LEN);
	public AnsiString	Contact = new AnsiString(SubportConstants.I_SUBPORT_EXT_INFO_CONTACT_LEN);
	public AnsiString	SubportNum = new AnsiString(SubportConstants.I_SUBPORT_EXT_INFO_SUBPORTNUM_LEN);
	public AnsiString	Comment = new AnsiString(SubportConstants.I_SUBPORT_EXT_INFO_COMMENT_LEN);

	/**
	 * The five strings are laid out in this order, which must match the native struct.
	 */
	public I_SUBPORT_OPT_INFO()
	{
		this.init( new Parameter[] {
				 Name,
				 Telephone,
				 Contact,
				 SubportNum,
				 Comment } , (short) 1 );		
	}
	
	/**
	 * Copy constructor: creates the empty layout, then copies the other structure's contents.
	 */
	public I_SUBPORT_OPT_INFO( I_SUBPORT_OPT_INFO that )
	{
		this();
		this.initFrom(that);
	}

	public Object clone()
	{
		I_SUBPORT_OPT_INFO newStructure = new I_SUBPORT_OPT_INFO();
		newStructure.initFrom( this );
		return newStructure;
	}
}
