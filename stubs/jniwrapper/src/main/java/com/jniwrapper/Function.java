package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): one
 * function of a loaded Library. invoke hands the call, by the function's name, to the stand-in
 * that serves the library.
 */
public class Function
{
	private final String name;
	private final LibraryStandIn standIn;

	Function(String name, LibraryStandIn standIn)
	{
		this.name = name;
		this.standIn = standIn;
	}

	public void invoke(Parameter returnValue, Parameter... params)
	{
		standIn.invoke(name, returnValue, params);
	}
}
