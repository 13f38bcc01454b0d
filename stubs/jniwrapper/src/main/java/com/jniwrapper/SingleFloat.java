package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a native
 * single-precision float held in a Java object, read and set as a double.
 */
public class SingleFloat extends Parameter
{
	private float value;

	public SingleFloat()
	{
	}

	public SingleFloat(double value)
	{
		setValue(value);
	}

	public double getValue()
	{
		return value;
	}

	public void setValue(double value)
	{
		this.value = (float) value;
	}

	public Object clone()
	{
		return new SingleFloat(value);
	}

	void copyFrom(Parameter source)
	{
		value = ((SingleFloat) source).value;
	}
}
