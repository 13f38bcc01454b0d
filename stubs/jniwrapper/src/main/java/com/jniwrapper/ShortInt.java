package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a
 * signed 16-bit integer held in a Java object.
 */
public class ShortInt extends IntegerParameter
{
	public ShortInt()
	{
		this(0);
	}

	public ShortInt(long value)
	{
		super(16, true, value);
	}

	public Object clone()
	{
		return new ShortInt(getValue());
	}
}
