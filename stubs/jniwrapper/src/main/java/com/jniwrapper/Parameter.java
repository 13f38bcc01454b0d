package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): the base
 * of every value handed to a native function. Here a value lives in a Java object, not in native
 * memory.
 */
public abstract class Parameter
{
	/** A deep copy: a new object of the same class holding equal values. */
	public abstract Object clone();

	/**
	 * Part of the replacement, not JNIWrapper API: copies source's values into this object in
	 * place, as writing native memory over it would. source is of the same class.
	 */
	abstract void copyFrom(Parameter source);
}
