package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

class I_SUBPORT_OPT_INFO extends Structure
{
	public AnsiString	Name = new AnsiString(51);
	/**
	 * Buffer sizes differ by field: Telephone is 22 bytes, Comment is 81 and the rest are 51. Each
	 * must match its C array.
	 */
	public AnsiString	Telephone = new AnsiString(22);
	public AnsiString	Contact = new AnsiString(51);
	public AnsiString	SubportNum = new AnsiString(51);
	public AnsiString	Comment = new AnsiString(81);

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
	 * The member layout is built first, then initFrom copies the other struct's contents.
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
