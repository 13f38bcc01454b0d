package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a
 * signed 64-bit integer held in a Java object.
 */
public class Int64 extends IntegerParameter
{
	public Int64()
	{
		this(0);
	}

	public Int64(long value)
	{
		super(64, true, value);
	}

	public Object clone()
	{
		return new Int64(getValue());
	}
}
