package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a Java
 * function handed to a native one. The library calls it by setting the parameters given to init
 * (getParameters) and then calling callback().
 */
public abstract class Callback extends Parameter
{
	private Parameter[] parameters = new Parameter[0];
	private Parameter returnValue;
	private byte callingConvention;

	public void init(Parameter[] parameters, Parameter returnValue)
	{
		this.parameters = parameters;
		this.returnValue = returnValue;
	}

	/** Accepted and kept; a Java call has no calling convention. */
	public void setCallingConvention(byte callingConvention)
	{
		this.callingConvention = callingConvention;
	}

	/** Part of the replacement, not JNIWrapper API: the parameters given to init, for the library to set. */
	public Parameter[] getParameters()
	{
		return parameters;
	}

	public abstract void callback();

	/** A function address copies as itself: the copy is this same callback. */
	public Object clone()
	{
		return this;
	}

	void copyFrom(Parameter source)
	{
	}
}
