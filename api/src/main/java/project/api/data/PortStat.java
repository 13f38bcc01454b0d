package project.api.data;

public class PortStat extends BaseObject {

	/**
	 * Default constructor
	 */
	public PortStat() 
	{
		// Both constructors set the same object type, so a copy carries the type of a fresh
		// instance.
		this.setObjectType(OBJ_TYPE_PORT_STAT);
	}
	
	/**
	 * Copies only the fields listed; other BaseObject state is whatever its default constructor
	 * leaves.
	 */
	public PortStat(PortStat u) 
	{
		this.name = u.getName();
		this.collectTimeInSeconds = u.getCollectTimeInSeconds();
		this.disconnectedPercent = u.getDisconnectPercent();
		this.inusePercent = u.getInusePercent();
		this.idlePercent = u.getIdlePercent();

		this.setObjectType(OBJ_TYPE_PORT_STAT);
	}

	/**
	 * @return the port name
	 */
	public String getPortName() {
		return this.name;
	}

	/**
	 * @param i
	 *            the name to set
	 */
	public void setPortName(String i) {
		this.name = i;
	}
	
	/**
	 * @return the collect time in seconds
	 */
	public int getCollectTimeInSeconds() {
		return this.collectTimeInSeconds;
	}
	
	/**
	 * @param i
	 *            the collect time in seconds to set
	 */
	public void setCollectTimeInSeconds(int i) {
		this.collectTimeInSeconds = i;
	}

	/**
	 * @return the percentage of time the port is disconnected
	 */
	public int getDisconnectPercent() {
		return this.disconnectedPercent;
	}

	/**
	 * @param i
	 *            the disconnectedPercent to set
	 */
	public void setDisconnectPercent(int i) {
		this.disconnectedPercent = i;
	}

	public int getInusePercent() {
		return inusePercent;
	}

	public void setInusePercent(int i) {
		this.inusePercent = i;
	}

	public int getIdlePercent() {
		return idlePercent;
	}

	public void setIdlePercent(int i) {
		this.idlePercent = i;
	} 	
	
	// member data
	private String name = "";
	private int collectTimeInSeconds = 0;
	/**
	 * Setters store any int; nothing keeps these percentages within 0 to 100 or makes them add up.
	 */
	private int disconnectedPercent = 0;
	private int inusePercent = 0;
	private int idlePercent = 0;
	
	private static final long serialVersionUID = 1L;
	
}  // end PortStat class
