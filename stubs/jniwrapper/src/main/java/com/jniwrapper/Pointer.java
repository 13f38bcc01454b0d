package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): the address
 * of the one Parameter it was made with, through which a native function reads or fills that
 * Parameter. Pointer.Void points at nothing.
 */
public class Pointer extends Parameter
{
	private final Parameter referenced;

	public Pointer(Parameter referenced)
	{
		this.referenced = referenced;
	}

	/** Part of the replacement, not JNIWrapper API: the Parameter this points at (Void: null). */
	public Parameter getReferencedObject()
	{
		return referenced;
	}

	public Object clone()
	{
		return new Pointer((Parameter) referenced.clone());
	}

	void copyFrom(Parameter source)
	{
		referenced.copyFrom(((Pointer) source).referenced);
	}

	/** Replaces JNIWrapper's Pointer.Void: a void pointer, here always a null one. */
	public static class Void extends Pointer
	{
		public Void()
		{
			super(null);
		}

		public Object clone()
		{
			return new Void();
		}

		void copyFrom(Parameter source)
		{
		}
	}
}
