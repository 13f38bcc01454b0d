package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a pointer
 * that a native function sets to a string it owns; readString() returns that string.
 */
public class ExternalStringPointer extends Parameter
{
	private final boolean unicode;
	private String string;

	public ExternalStringPointer(boolean unicode)
	{
		this.unicode = unicode;
	}

	/** Part of the replacement, not JNIWrapper API: the string the library hands back. */
	public void setString(String string)
	{
		this.string = string;
	}

	public String readString()
	{
		return string;
	}

	public Object clone()
	{
		ExternalStringPointer clone = new ExternalStringPointer(unicode);
		clone.string = string;
		return clone;
	}

	void copyFrom(Parameter source)
	{
		string = ((ExternalStringPointer) source).string;
	}
}
