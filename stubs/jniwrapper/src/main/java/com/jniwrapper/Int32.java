package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a
 * signed 32-bit integer held in a Java object.
 */
public class Int32 extends IntegerParameter
{
	public Int32()
	{
		this(0);
	}

	public Int32(long value)
	{
		super(32, true, value);
	}

	public Object clone()
	{
		return new Int32(getValue());
	}
}
