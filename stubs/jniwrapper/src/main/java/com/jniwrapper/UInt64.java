package com.jniwrapper;

import java.math.BigInteger;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a
 * unsigned 64-bit integer held in a Java object.
 */
public class UInt64 extends IntegerParameter
{
	public UInt64()
	{
		this(0);
	}

	public UInt64(long value)
	{
		super(64, false, value);
	}

	/** Sets the low 64 bits of value. */
	public void setValue(BigInteger value)
	{
		setValue(value.longValue());
	}

	/** The value read as unsigned, so values at or above 2^63 stay positive. */
	public BigInteger toBigInteger()
	{
		return new BigInteger(Long.toUnsignedString(getValue()));
	}

	public Object clone()
	{
		return new UInt64(getValue());
	}
}
