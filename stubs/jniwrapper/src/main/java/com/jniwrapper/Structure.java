package com.jniwrapper;

/**
 * Replaces the JNIWrapper class of this name (written from the callers in project.api): a native
 * struct, here the list of its member Parameters in the order init gave them. The alignment is
 * accepted; no memory layout is made.
 */
public class Structure extends Parameter
{
	private Parameter[] members = new Parameter[0];

	public void init(Parameter[] members, short alignment)
	{
		this.members = members;
	}

	/** Part of the replacement, not JNIWrapper API: the members in init order. */
	public Parameter[] getMembers()
	{
		return members;
	}

	/** Copies that structure's member values, member by member (deep), into this one's members. */
	public void initFrom(Structure that)
	{
		for (int i = 0; i < members.length; i++)
			members[i].copyFrom(that.members[i]);
	}

	/**
	 * A new structure of the same class (made by its no-argument constructor) holding copies of
	 * the member values. The structures of project.api override this and call initFrom themselves.
	 */
	public Object clone()
	{
		try
		{
			Structure clone = getClass().getDeclaredConstructor().newInstance();
			clone.initFrom(this);
			return clone;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(getClass().getName(), e);
		}
	}

	void copyFrom(Parameter source)
	{
		initFrom((Structure) source);
	}
}
