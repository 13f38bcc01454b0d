package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a native
 * 32-bit boolean, 0 false and anything else true, held in a Java object.
 */
public class IntBool extends IntegerParameter
{
	public IntBool()
	{
		this(false);
	}

	public IntBool(boolean value)
	{
		super(32, true, value ? 1 : 0);
	}

	public boolean getBooleanValue()
	{
		return getValue() != 0;
	}

	public void setBooleanValue(boolean value)
	{
		setValue(value ? 1 : 0);
	}

	public Object clone()
	{
		IntBool clone = new IntBool();
		clone.setValue(getValue());
		return clone;
	}
}
