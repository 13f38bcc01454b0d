package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): an array of
 * one integer type, given either as a class (UInt8.class) or as a prototype (new Int32()).
 */
public class PrimitiveArray extends ElementArray
{
	public PrimitiveArray(Class<? extends Parameter> type, int count)
	{
		this(newElement(type), count);
	}

	public PrimitiveArray(Parameter prototype, int count)
	{
		super(prototype, count);
	}

	private static Parameter newElement(Class<? extends Parameter> type)
	{
		try
		{
			return type.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException(type.getName(), e);
		}
	}

	/** The elements' bytes in order, each low byte first, as the array's native memory holds them. */
	public byte[] getBytes()
	{
		byte[] bytes = new byte[getLength()];
		int at = 0;
		for (int i = 0; i < getElementCount(); i++)
		{
			byte[] element = ((IntegerParameter) getElement(i)).toBytes();
			System.arraycopy(element, 0, bytes, at, element.length);
			at += element.length;
		}
		return bytes;
	}

	/** Length in bytes. */
	public int getLength()
	{
		return getElementCount() * ((IntegerParameter) getPrototype()).toBytes().length;
	}

	public Object clone()
	{
		PrimitiveArray clone = new PrimitiveArray(getPrototype(), 0);
		clone.copyFrom(this);
		return clone;
	}
}
