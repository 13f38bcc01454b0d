package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a pointer
 * that a native function sets to an array it allocated. The caller reads count elements with
 * readArray(count) and then takes them from the array it gave here, through getElement(i).
 */
public class ExternalArrayPointer extends Parameter
{
	private final ElementArray array;
	private Parameter[] elements = new Parameter[0];

	public ExternalArrayPointer(ElementArray array)
	{
		this.array = array;
	}

	/** Part of the replacement, not JNIWrapper API: the elements the library hands back. */
	public void setElements(Parameter[] elements)
	{
		this.elements = elements;
	}

	/** Part of the replacement, not JNIWrapper API: the array given, which a library reads through this pointer. */
	public ElementArray array()
	{
		return array;
	}

	/** Makes the first count handed-back elements readable through the array's getElement. */
	public void readArray(int count)
	{
		array.load(elements, count);
	}

	public Object clone()
	{
		ExternalArrayPointer clone = new ExternalArrayPointer((ElementArray) array.clone());
		clone.copyFrom(this);
		return clone;
	}

	void copyFrom(Parameter source)
	{
		Parameter[] from = ((ExternalArrayPointer) source).elements;
		elements = new Parameter[from.length];
		for (int i = 0; i < from.length; i++)
			elements[i] = (Parameter) from[i].clone();
	}
}
