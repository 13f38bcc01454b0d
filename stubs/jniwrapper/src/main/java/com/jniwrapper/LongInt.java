package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a
 * signed 32-bit integer held in a Java object.
 */
public class LongInt extends IntegerParameter
{
	public LongInt()
	{
		this(0);
	}

	public LongInt(long value)
	{
		super(32, true, value);
	}

	public Object clone()
	{
		return new LongInt(getValue());
	}
}
