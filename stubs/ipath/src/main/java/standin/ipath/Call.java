package standin.ipath;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.IntBool;
import com.jniwrapper.IntegerParameter;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the native switch library: one call of a library function, with the
 * caller's parameters read and filled by their shapes (handles as integers, a pointer to a
 * structure, a pointer to a count followed by a pointer to an array the library hands back, a
 * pointer to a string the library hands back).
 */
final class Call
{
	final String fn;
	final Parameter ret;
	final Parameter[] p;
	final String[] outTypes;

	Call(String fn, Parameter ret, Parameter[] p, String[] outTypes)
	{
		this.fn = fn;
		this.ret = ret;
		this.p = p == null ? new Parameter[0] : p;
		this.outTypes = outTypes;
	}

	static Parameter deref(Parameter x)
	{
		return x instanceof Pointer ? ((Pointer) x).getReferencedObject() : x;
	}

	Parameter arg(int i)
	{
		return i < p.length ? deref(p[i]) : null;
	}

	/** The first parameter, the server or switch handle most functions begin with. */
	int handle()
	{
		return (int) num(0);
	}

	long num(int i)
	{
		Parameter a = arg(i);
		return a instanceof IntegerParameter ? ((IntegerParameter) a).getValue() : 0;
	}

	void num(int i, long v)
	{
		Parameter a = arg(i);
		if (a instanceof IntegerParameter)
			((IntegerParameter) a).setValue(v);
	}

	/** The strings given, in order (plain or through a pointer). */
	List<String> strings()
	{
		List<String> s = new ArrayList<String>();
		for (int i = 0; i < p.length; i++)
			if (arg(i) instanceof AnsiString)
				s.add(((AnsiString) arg(i)).getValue());
		return s;
	}

	String string(int k)
	{
		List<String> s = strings();
		return k < s.size() ? s.get(k) : "";
	}

	/** Plain integers given after the first, the keys of a Get (counts through pointers excluded). */
	List<Long> keys()
	{
		List<Long> k = new ArrayList<Long>();
		for (int i = 1; i < p.length; i++)
			if (p[i] instanceof IntegerParameter && !(p[i] instanceof IntBool))
				k.add(((IntegerParameter) p[i]).getValue());
		return k;
	}

	/** Structures given through pointers, single or as arrays (error arrays left out). */
	List<Structure> structs()
	{
		List<Structure> s = new ArrayList<Structure>();
		for (int i = 0; i < p.length; i++)
		{
			Parameter a = arg(i);
			if (a instanceof Structure)
				s.add((Structure) a);
			else if (a instanceof ComplexArray)
				for (int e = 0; e < ((ComplexArray) a).getElementCount(); e++)
					if (((ComplexArray) a).getElement(e) instanceof Structure)
						s.add((Structure) ((ComplexArray) a).getElement(e));
		}
		return s;
	}

	/** Strings given as an array (port names of a multi-port call, ...). */
	List<String> stringArray(int k)
	{
		List<String> s = new ArrayList<String>();
		int n = 0;
		for (int i = 0; i < p.length; i++)
			if (arg(i) instanceof ComplexArray && n++ == k)
				for (int e = 0; e < ((ComplexArray) arg(i)).getElementCount(); e++)
					if (((ComplexArray) arg(i)).getElement(e) instanceof AnsiString)
						s.add(((AnsiString) ((ComplexArray) arg(i)).getElement(e)).getValue());
		return s;
	}

	int outCount()
	{
		return outTypes.length;
	}

	String outType(int k)
	{
		return outTypes[k];
	}

	/** Hands back the k-th array: sets the count before it and the elements. */
	void out(int k, List<? extends Parameter> elements)
	{
		int n = 0;
		for (int i = 0; i < p.length; i++)
		{
			if (!(arg(i) instanceof ExternalArrayPointer) || n++ != k)
				continue;
			((ExternalArrayPointer) arg(i)).setElements(elements.toArray(new Parameter[0]));
			for (int j = i - 1; j >= 0; j--)
				if (p[j] instanceof Pointer && arg(j) instanceof IntegerParameter)
				{
					((IntegerParameter) arg(j)).setValue(elements.size());
					break;
				}
			return;
		}
	}

	/** Hands back a string through the first string pointer given (or the return value). */
	void text(String s)
	{
		if (ret instanceof ExternalStringPointer)
			((ExternalStringPointer) ret).setString(s);
		for (int i = 0; i < p.length; i++)
			if (arg(i) instanceof ExternalStringPointer)
			{
				((ExternalStringPointer) arg(i)).setString(s);
				return;
			}
	}
}
