package com.jniwrapper;

import java.nio.charset.StandardCharsets;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a native
 * char buffer of fixed length holding a NUL-terminated string, so it keeps at most length - 1
 * characters (as I_LOCK_DATA describes: 51 bytes leave room for 50 characters). Made from a string,
 * the buffer is just long enough for it unless a length is given; made from bytes, it holds one
 * character per byte.
 */
public class AnsiString extends Parameter
{
	private final int length;
	private String value = "";

	public AnsiString(int length)
	{
		this.length = length;
	}

	public AnsiString(String value)
	{
		this(value.length() + 1);
		setValue(value);
	}

	public AnsiString(String value, int length)
	{
		this(length);
		setValue(value);
	}

	public AnsiString(byte[] bytes)
	{
		this(new String(bytes, StandardCharsets.ISO_8859_1));
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value.length() < length ? value : value.substring(0, Math.max(length - 1, 0));
	}

	public Object clone()
	{
		AnsiString clone = new AnsiString(length);
		clone.value = value;
		return clone;
	}

	void copyFrom(Parameter source)
	{
		setValue(((AnsiString) source).value);
	}
}
