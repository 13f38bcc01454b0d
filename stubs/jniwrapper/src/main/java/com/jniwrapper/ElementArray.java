package com.jniwrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the replacement for JNIWrapper, not a class project.api names: what ComplexArray and
 * PrimitiveArray share, a row of elements of one type, each a copy of the prototype it was made with.
 */
public abstract class ElementArray extends Parameter
{
	private final Parameter prototype;
	private final List<Parameter> elements = new ArrayList<Parameter>();

	ElementArray(Parameter prototype, int count)
	{
		this.prototype = prototype;
		for (int i = 0; i < count; i++)
			elements.add((Parameter) prototype.clone());
	}

	public Parameter getElement(int index)
	{
		return elements.get(index);
	}

	public void setElement(int index, Parameter element)
	{
		elements.set(index, element);
	}

	/** Number of elements. */
	public int getElementCount()
	{
		return elements.size();
	}

	/** Makes this array hold copies of the first count of source's elements, as native memory read in. */
	void load(Parameter[] source, int count)
	{
		elements.clear();
		for (int i = 0; i < count; i++)
		{
			Parameter element = (Parameter) prototype.clone();
			element.copyFrom(source[i]);
			elements.add(element);
		}
	}

	Parameter getPrototype()
	{
		return prototype;
	}

	void copyFrom(Parameter source)
	{
		ElementArray array = (ElementArray) source;
		load(array.elements.toArray(new Parameter[0]), array.elements.size());
	}
}
