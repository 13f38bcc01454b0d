package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): an array of
 * structures (or strings), each new element a clone of the prototype it was made with.
 */
public class ComplexArray extends ElementArray
{
	public ComplexArray(Parameter prototype, int count)
	{
		super(prototype, count);
	}

	public Object clone()
	{
		ComplexArray clone = new ComplexArray(getPrototype(), 0);
		clone.copyFrom(this);
		return clone;
	}
}
