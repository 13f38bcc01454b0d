package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a
 * unsigned 16-bit integer held in a Java object.
 */
public class UInt16 extends IntegerParameter
{
	public UInt16()
	{
		this(0);
	}

	public UInt16(long value)
	{
		super(16, false, value);
	}

	public Object clone()
	{
		return new UInt16(getValue());
	}
}
