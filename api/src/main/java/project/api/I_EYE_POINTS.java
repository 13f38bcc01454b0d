/*
 * Holds one row of 56 signed 16-bit points in a packed native structure; I_EYE lays out 16 of
 * these rows in a row-indexed array.
 */
package project.api;

import com.jniwrapper.Int16;
import com.jniwrapper.Parameter;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.Structure;

class I_EYE_POINTS extends Structure
{
	public PrimitiveArray point = new PrimitiveArray(Int16.class, 56);
	
	public I_EYE_POINTS()
	{
		init(new Parameter[] { point }, (short) 1);
	}
	
	public I_EYE_POINTS(I_PORT_STATS that)
	{
		this();
		this.initFrom(that);
	}
	
	public Object clone()
	{ 
		I_EYE_POINTS clone = new I_EYE_POINTS();
		clone.initFrom(this);
		return clone;
	}
}
