package com.jniwrapper;

import java.io.File;
import java.util.ServiceLoader;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a native
 * library by name. load() finds the LibraryStandIn registered (java.util.ServiceLoader) that serves
 * the name, and fails as a missing library does when none does; getFunction names its functions.
 */
public class Library
{
	private final String name;
	private final byte callingConvention;
	private LibraryStandIn standIn;

	public Library(String name, byte callingConvention)
	{
		this.name = name;
		this.callingConvention = callingConvention;
	}

	public void load()
	{
		for (LibraryStandIn candidate : ServiceLoader.load(LibraryStandIn.class))
		{
			if (candidate.serves(name))
			{
				standIn = candidate;
				return;
			}
		}
		throw new IllegalStateException("Library not found: " + name);
	}

	/** Loads from that directory: the stand-in is found by name alone. */
	public void load(File dir)
	{
		load();
	}

	public Function getFunction(String functionName)
	{
		return new Function(functionName, standIn);
	}
}
