package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a
 * signed 16-bit integer held in a Java object.
 */
public class Int16 extends IntegerParameter
{
	public Int16()
	{
		this(0);
	}

	public Int16(long value)
	{
		super(16, true, value);
	}

	public Object clone()
	{
		return new Int16(getValue());
	}
}
