/*
 * Converts a Domain (id and name) to and from a packed native structure. The name is a
 * fixed-capacity ANSI string sized by DomainConstants.I_DOMAIN_NAME_LEN. toObject always allocates
 * a new Domain rather than filling an existing one.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.DomainConstants;
import project.api.data.Domain;

class I_DOMAIN extends Structure
{
	public Int32 id = new Int32(0);
	public AnsiString Name = new AnsiString(DomainConstants.I_DOMAIN_NAME_LEN);

	public I_DOMAIN()
	{
		init(new Parameter[] { id, Name }, (short) 1);
	}

	public I_DOMAIN(I_DOMAIN that)
	{
		this();
		this.initFrom(that);
	}
	public I_DOMAIN(Domain grp)
	{
		// Same field order as the no-arg constructor, so both produce the same native layout.
		init(new Parameter[] { id, Name }, (short) 1);
		id.setValue(grp.getObjectId());
		Name.setValue(grp.getObjectName());
	}
	public Object clone()
	{
		I_DOMAIN clone = new I_DOMAIN();
		clone.initFrom(this);
		return clone;
	}

	public Domain toObject()
	{
		Domain domain = new Domain();
		domain.setObjectId((int)id.getValue());
		domain.setObjectName(Name.getValue());
		return domain;
	}
}
