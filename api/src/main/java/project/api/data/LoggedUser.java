package project.api.data;

/**
 * A user entry with its own name, domain, IP, TCP type and id buffers, which getters and setters
 * read and write here.
 */
public class LoggedUser extends BaseObject
{

	private static final long serialVersionUID = 1L;

	public LoggedUser()
	{
	}

	/**
	 * copy constructor
	 *
	 * @param a
	 *            LoggedUser to copy
	 */
	public LoggedUser(LoggedUser a)
	{
		// Only the name and domain are copied. The IP, TCP type and id stay empty or 0 in the
		// copy.
		setObjectName(a.getObjectName());
		setDomainName(a.getDomainName());
	}

	/**
	 * Like the copy constructor, this leaves the IP, TCP type and id unchanged.
	 */
	public void update(LoggedUser usr)
	{
		setObjectName(usr.getObjectName());
		setDomainName(new String(usr.getDomainName()));
	}

	@Override
	public String toString()
	{
		return getObjectName();
	}

	/**
	 * @return the name
	 */
	@Override
	public String getObjectName()
	{
		// The name lives in this class's own buffer, so getObjectName and setObjectName use it
		// instead of any name held by BaseObject.
		return Name.toString();
	}

	/**
	 * @param name the user name
	 */
	@Override
	public void setObjectName(String name)
	{
		Name.setLength(0);
		Name.append(name);
	}

	/**
	 * @return the domainname
	 */
	public String getDomainName()
	{
		return DomainName.toString();
	}

	/**
	 * @param name the domain name
	 */
	public void setDomainName(String name)
	{
		DomainName.setLength(0);
		DomainName.append(name);
	}

	/**
	 * @return the IP
	 */
	public String getIpAddress()
	{
		return IpAddress.toString();
	}

	/**
	 * @param ip the IP address
	 */
	public void setIpAddress(String ip)
	{
		IpAddress.setLength(0);
		IpAddress.append(ip);
	}

	/**
	 * @return the TCP type
	 */
	public String getTcpType()
	{
		return TcpType.toString();
	}

	public void setTcpType(String type)
	{
		TcpType.setLength(0);
		TcpType.append(type);
	}

	/**
	 * @return int the id set with setId
	 */
	@Override
	public int getObjectId()
	{
		// This reports only the value passed to setId, never an id stored through BaseObject.
		return id;
	}


	/*
	 *  Sets the id returned by getObjectId
	 */
	public void setId(int val)
	{
		id = val;
	}

	private StringBuffer Name = new StringBuffer(51);
	private StringBuffer TcpType = new StringBuffer(257);
	private StringBuffer IpAddress = new StringBuffer(257);
	private StringBuffer DomainName = new StringBuffer(51);
	private int id = 0;
}
