/*
 * Converts a filter definition between Filter and a packed native structure of an id, a name, a
 * description, a type, a precedence and three boolean flags. The Filter constructor fills every
 * native field from the getters, and toObject copies them back into a new Filter.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.FilterConstants;
import project.api.data.Filter;

class I_FILTER extends Structure
{
	public Int32 Id = new Int32(0);
	public AnsiString Name = new AnsiString(FilterConstants.I_MAX_FILTER_NAME_LEN);
	/**
	 * Name capacity comes from FilterConstants, but the description buffer is fixed at 250 bytes
	 * here.
	 */
	public AnsiString Description = new AnsiString(250);
	public Int32 Type = new Int32(0);
	public Int32 Precedence = new Int32(0);
	/**
	 * The three flags use the native integer-sized boolean and cross the boundary through
	 * setBooleanValue and getBooleanValue.
	 */
	public IntBool InPartition = new IntBool(false);
	public IntBool ValidForEgress = new IntBool(false);
	public IntBool DenyLastRule = new IntBool(false);

	public I_FILTER()
	{
		init(new Parameter[] { Id,
				Name,
				Description,
				Type,
				Precedence,
				InPartition,
				ValidForEgress,
				DenyLastRule
		}, (short) 1);
	}

	public I_FILTER(I_FILTER that)
	{
		this();
		this.initFrom(that);
	}
	public I_FILTER(Filter filter)
	{
		// Must list the fields in the same order as the no-arg constructor, so both build the same
		// native layout.
		init(new Parameter[] { Id,
				Name,
				Description,
				Type,
				Precedence,
				InPartition,
				ValidForEgress,
				DenyLastRule }, (short) 1);

		Id.setValue(filter.getObjectId());
		Name.setValue(filter.getObjectName());
		Description.setValue(filter.getDescription());
		Type.setValue(filter.getType());
		Precedence.setValue(filter.getPrecedence());
		InPartition.setBooleanValue(filter.inPartition());
		ValidForEgress.setBooleanValue(filter.isValidForEgress());
		DenyLastRule.setBooleanValue(filter.isDenyLastRule());
	}
	public Object clone()
	{
		I_FILTER clone = new I_FILTER();
		clone.initFrom(this);
		return clone;
	}

	public Filter toObject() 
	{
		Filter filter = new Filter();
		filter.setObjectId((int)Id.getValue());
		filter.setObjectName(Name.getValue());
		filter.setDescription(Description.getValue());
		filter.setType((int)Type.getValue());
		filter.setPrecedence((int)Precedence.getValue());
		filter.setInPartition(InPartition.getBooleanValue());
		filter.setValidForEgress(ValidForEgress.getBooleanValue());
		filter.setDenyLastRule(DenyLastRule.getBooleanValue());
		return filter;
	}
}
