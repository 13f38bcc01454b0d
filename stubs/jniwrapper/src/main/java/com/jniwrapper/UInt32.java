package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a
 * unsigned 32-bit integer held in a Java object.
 */
public class UInt32 extends IntegerParameter
{
	public UInt32()
	{
		this(0);
	}

	public UInt32(long value)
	{
		super(32, false, value);
	}

	public Object clone()
	{
		return new UInt32(getValue());
	}
}
