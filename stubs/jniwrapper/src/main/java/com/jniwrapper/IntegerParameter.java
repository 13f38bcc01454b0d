package com.jniwrapper;

/**
 * Part of the replacement for JNIWrapper, not a class project.api names: the common base of the
 * integer types (Int16, Int32, Int64, UInt8, UInt16, UInt32, UInt64, LongInt, ShortInt, IntBool),
 * so a library stand-in can read and set any of them through getValue/setValue. The value is kept
 * to the type's width, as native memory of that size would keep it.
 */
public abstract class IntegerParameter extends Parameter
{
	private final int bits;
	private final boolean signed;
	private long value;

	IntegerParameter(int bits, boolean signed, long value)
	{
		this.bits = bits;
		this.signed = signed;
		setValue(value);
	}

	public long getValue()
	{
		return value;
	}

	public void setValue(long value)
	{
		if (bits < 64)
		{
			long mask = (1L << bits) - 1;
			value &= mask;
			if (signed && (value & (1L << (bits - 1))) != 0)
				value |= ~mask;
		}
		this.value = value;
	}

	/** The value's bytes, low byte first, as the type's native memory holds them. */
	byte[] toBytes()
	{
		byte[] bytes = new byte[bits / 8];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) (value >>> (8 * i));
		return bytes;
	}

	void copyFrom(Parameter source)
	{
		setValue(((IntegerParameter) source).getValue());
	}
}
