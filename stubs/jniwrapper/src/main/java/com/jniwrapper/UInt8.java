package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a
 * unsigned 8-bit integer held in a Java object.
 */
public class UInt8 extends IntegerParameter
{
	public UInt8()
	{
		this(0);
	}

	public UInt8(long value)
	{
		super(8, false, value);
	}

	public Object clone()
	{
		return new UInt8(getValue());
	}
}
