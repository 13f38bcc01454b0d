package standin.ipath;

import com.jniwrapper.AnsiString;
import com.jniwrapper.IntegerParameter;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.SingleFloat;
import com.jniwrapper.Structure;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for the native switch library (not the library itself): reads and writes
 * the members of the structures the client passes, by member name, as the native library knows
 * its own struct layouts.
 */
final class Structs
{
	private static final Map<Class<?>, String[]> NAMES = new HashMap<Class<?>, String[]>();

	private Structs()
	{
	}

	/** The structure of that native type name (I_PORT, I_ALARM, ...), with its default values. */
	static Structure make(String type)
	{
		try
		{
			Constructor<?> c = Class.forName("project.api." + type).getDeclaredConstructor();
			c.setAccessible(true);
			return (Structure) c.newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("stand-in library: no structure " + type, e);
		}
	}

	static String type(Parameter p)
	{
		return p.getClass().getSimpleName();
	}

	/** Member names in init order. */
	static synchronized String[] names(Structure s)
	{
		String[] names = NAMES.get(s.getClass());
		if (names == null)
		{
			Parameter[] members = s.getMembers();
			names = new String[members.length];
			for (Field f : s.getClass().getDeclaredFields())
			{
				if (!Parameter.class.isAssignableFrom(f.getType()))
					continue;
				try
				{
					f.setAccessible(true);
					Object v = f.get(s);
					for (int i = 0; i < members.length; i++)
						if (members[i] == v || (members[i] instanceof Pointer && ((Pointer) members[i]).getReferencedObject() == v && v != null))
							names[i] = f.getName();
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
			NAMES.put(s.getClass(), names);
		}
		return names;
	}

	static Parameter member(Structure s, String name)
	{
		String[] names = names(s);
		for (int i = 0; i < names.length; i++)
			if (name.equalsIgnoreCase(names[i]))
				return s.getMembers()[i];
		return null;
	}

	static long num(Structure s, String name)
	{
		Parameter p = member(s, name);
		return p instanceof IntegerParameter ? ((IntegerParameter) p).getValue() : 0;
	}

	static void num(Structure s, String name, double v)
	{
		Parameter p = member(s, name);
		if (p instanceof IntegerParameter)
			((IntegerParameter) p).setValue((long) v);
		else if (p instanceof SingleFloat)
			((SingleFloat) p).setValue(v);
	}

	static String str(Structure s, String name)
	{
		Parameter p = member(s, name);
		return p instanceof AnsiString ? ((AnsiString) p).getValue() : "";
	}

	static void str(Structure s, String name, String v)
	{
		Parameter p = member(s, name);
		if (p instanceof AnsiString)
			((AnsiString) p).setValue(v == null ? "" : v);
	}

	static Structure sub(Structure s, String name)
	{
		Parameter p = member(s, name);
		return p instanceof Structure ? (Structure) p : null;
	}

	/**
	 * Index of the member that is the object's own id (first member, an integer named id or
	 * <kind>Id, e.g. PortId in I_PORT), or -1 when the structure has none.
	 */
	static int idIndex(Structure s)
	{
		Parameter[] m = s.getMembers();
		if (m.length == 0 || !(m[0] instanceof IntegerParameter) || names(s)[0] == null)
			return -1;
		String n = names(s)[0].toUpperCase();
		String kind = type(s).substring(2).replace("_", "");
		return n.endsWith("ID") && kind.endsWith(n.substring(0, n.length() - 2)) ? 0 : -1;
	}

	static int id(Structure s)
	{
		int i = idIndex(s);
		return i < 0 ? 0 : (int) ((IntegerParameter) s.getMembers()[i]).getValue();
	}

	static void id(Structure s, int id)
	{
		int i = idIndex(s);
		if (i >= 0)
			((IntegerParameter) s.getMembers()[i]).setValue(id);
	}

	/** True when one of s's integer members named ...Id (not its own id) holds key. */
	static boolean refersTo(Structure s, long key)
	{
		String[] names = names(s);
		Parameter[] m = s.getMembers();
		for (int i = 0; i < m.length; i++)
			if (i != idIndex(s) && names[i] != null && names[i].toLowerCase().endsWith("id")
					&& m[i] instanceof IntegerParameter && ((IntegerParameter) m[i]).getValue() == key)
				return true;
		return false;
	}

	static boolean hasParentId(Structure s)
	{
		String[] names = names(s);
		for (int i = 0; i < names.length; i++)
			if (i != idIndex(s) && names[i] != null && names[i].toLowerCase().endsWith("id") && s.getMembers()[i] instanceof IntegerParameter)
				return true;
		return false;
	}

	/** True when a and b hold the same values in every integer member named ...Id but their own id. */
	static boolean sameRefs(Structure a, Structure b)
	{
		String[] names = names(a);
		for (int i = 0; i < names.length; i++)
			if (i != idIndex(a) && names[i] != null && names[i].toLowerCase().endsWith("id") && a.getMembers()[i] instanceof IntegerParameter
					&& ((IntegerParameter) a.getMembers()[i]).getValue() != ((IntegerParameter) b.getMembers()[i]).getValue())
				return false;
		return true;
	}
}
