/*
 * Holds authentication server settings as one Serializable bean. It covers a primary and a
 * secondary Radius server and a primary and a secondary Tacas server, each with an address, a port
 * and a secret, plus per-method priorities, timeouts, a Radius retransmit limit and Active
 * Directory settings. Every setter stores its value as given, with no range or format check. The
 * Active Directory text values are kept in reusable StringBuffers, and each getter returns a fresh
 * String, so callers never hold the live buffer.
 */
package project.api.data;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AAAParm implements Serializable {

	
	
	public String getPrimRadiusSecret() {
		return radiusPrimSecret;
	}

	public void setPrimRadiusSecret(String newSecret) {
		radiusPrimSecret = newSecret;
	}
	
	public String getPrimTacasSecret() {
		return tacasPrimSecret;
	}

	public void setPrimTacasSecret(String newSecret) {
		tacasPrimSecret = newSecret;
	}
	
	public String getSecRadiusSecret() {
		return radiusSecSecret;
	}

	public void setSecRadiusSecret(String newSecret) {
		radiusSecSecret = newSecret;
	}
	
	public String getSecTacasSecret() {
		return tacasSecSecret;
	}

	public void setSecTacasSecret(String newSecret) {
		tacasSecSecret = newSecret;
	}

	/**
	 * The address is stored as a raw long, and both toString and getMemberValuesString print it as
	 * that number rather than in dotted form.
	 */
	public long getPrimRadiusIP() {
		return radiusPrimIpv4;
	}

	public void setPrimRadiusIP(long ipAddr) {
		radiusPrimIpv4 = ipAddr;
	}
	
	public long getSecRadiusIP() {
		return radiusSecIpv4;
	}

	public void setSecRadiusIP(long ipAddr) {
		radiusSecIpv4 = ipAddr;
	}

	public long getPrimTacasIP() {
		return tacasPrimIpv4;
	}

	public void setPrimTacasIP(long ipAddr) {
		tacasPrimIpv4 = ipAddr;
	}
		
	public long getSecTacasIP() {
		return tacasSecIpv4;
	}

	public void setSecTacasIP(long ipAddr) {
		tacasSecIpv4 = ipAddr;
	}
	
	/**
	 * The Radius, Tacas, local and Active Directory priorities are independent ints that default
	 * to 0; nothing here orders them or rejects duplicates.
	 */
	public int  getRadiusPriority() {
		return radiusPriority;
	}

	public void setRadiusPriority(int priority) {
		radiusPriority = priority;
	}
	
	
	public int  getTacasPriority() {
		return tacasPriority;
	}

	public void setTacasPriority(int priority) {
		tacasPriority = priority;
	}	

	public int  getLocalPriority() {
		return localPriority;
	}

	public void setLocalPriority(int priority) {
		localPriority = priority;
	}
	
	public int getRadiusMaxRetransmit() {
		return radiusMaxRetransmits;
	}
	
	public void setRadiusMaxRetransmit(int max) {
		radiusMaxRetransmits = max;	
	}
	
	public int  getPrimRadiusPort() {
		return radiusPrimPort;
	}

	public void setPrimRadiusPort(int port) {
		radiusPrimPort = port;
	}
	
	public int  getSecRadiusPort() {
		return radiusSecPort;
	}

	public void setSecRadiusPort(int port) {
		radiusSecPort = port;
	}
	
	public int  getSecTacasPort() {
		return tacasSecPort;
	}

	public void setSecTacasPort(int port) {
		tacasSecPort = port;
	}
	

	public int getPrimTacasPort() {
		return tacasPrimPort;
	}
	
	public void setPrimTacasPort(int port) {
		tacasPrimPort = port;	
	}
	
	/**
	 * The Radius and Tacas timeouts are stored as given and default to 0, with no unit applied
	 * here.
	 */
	public int getRadiusTimeout() {
		return radiusTimeout;
	}
	
	public void setRadiusTimeout(int timeout) {
		radiusTimeout = timeout;
	}
	
	public int getTacasTimeout() {
		return tacasTimeout;
	}
	
	public void setTacasTimeout(int timeout) {
		tacasTimeout = timeout;
	}
	
	
	/**
	 * Each Active Directory setter clears its buffer before appending, so the value replaces the
	 * old one. A null argument does not fail: StringBuffer.append stores the four characters
	 * "null", and the matching getter then returns "null".
	 */
	public void setActiveDirectoryPrimaryFqdn(String fqdn) {
		adPrimaryFqdn.setLength(0);
		adPrimaryFqdn.append(fqdn);
	}

	public void setActiveDirectorySecondaryFqdn(String fqdn) {
		adSecondaryFqdn.setLength(0);
		adSecondaryFqdn.append(fqdn);
	}
	
	public void setActiveDirectoryRealm(String realm) {
		adRealm.setLength(0);
		adRealm.append(realm);
	}
	
	public void setActiveDirectoryKeyTabUser(String kt_user)  {
		adKeytabUser.setLength(0);
		adKeytabUser.append(kt_user);
	}
	
	public void setActiveDirectoryKeyTabPassword(String password) {
		adKeytabPassword.setLength(0);
		adKeytabPassword.append(password);
	}
	
	public void setActiveDirectoryKeyTabEncryption(String encryption_method) {
		adKeytabEncryption.setLength(0);
		adKeytabEncryption.append(encryption_method);		
	}
	
	public void setActiveDirectoryPriority(int ad_priority) {
		adPriority = ad_priority;
	}
	
	/**
	 * Each Active Directory getter builds a new String from the buffer, so later setter calls do
	 * not change a value already returned.
	 */
	public String getActiveDirectoryPrimaryFqdn() {
		return (adPrimaryFqdn.toString());
	}

	public String getActiveDirectorySecondaryFqdn() {
		return (adSecondaryFqdn.toString());
	}
	
	public String getActiveDirectoryRealm() {
		return (adRealm.toString());
	}
	
	public String getActiveDirectoryKeyTabUser()  {
		return (adKeytabUser.toString());
	}
	
	public String getActiveDirectoryKeyTabPassword() {
		return (adKeytabPassword.toString());
	}
	
	public String getActiveDirectoryKeyTabEncryption() {
		return (adKeytabEncryption.toString());		
	}
	
	public int getActiveDirectoryPriority() {
		return (adPriority);
	}
	
	
	
	/**
	 * Reports only the primary Radius address, so two objects with different other settings can
	 * print the same way.
	 */
	@Override
	public String toString() {
		return("Radius Prim IPt: " + radiusPrimIpv4);
	}	

	/**
	 * Produces one labelled line per Radius, Tacas and local setting, each ending in '\n'. The
	 * Active Directory fields are not included. Secrets that were never set print as "null".
	 */
	public String getMemberValuesString() {
		// The 100 is only a starting capacity; the buffer grows as the 18 lines are appended.
		StringBuffer debug = new StringBuffer(100);
		debug.append("RADIUS primary IP Address: "+radiusPrimIpv4+'\n');
		debug.append("RADIUS primary Port #    : "+radiusPrimPort+'\n');
		debug.append("RADIUS primary secret    : "+radiusPrimSecret+'\n');
		debug.append("RADIUS Secondary IP Address: "+radiusSecIpv4+'\n');
		debug.append("RADIUS Secondary Port #    : "+radiusSecPort+'\n');
		debug.append("RADIUS Secondary secret    : "+radiusSecSecret+'\n');
		debug.append("RADIUS Timeout           : "+radiusTimeout+'\n');
		debug.append("RADIUS Max Retransmits   : "+radiusMaxRetransmits+'\n');
		debug.append("RADIUS Prority           : "+radiusPriority+'\n');
		debug.append("TACAS+ primary IP Address: "+tacasPrimIpv4+'\n');
		debug.append("TACAS+ primary Port #    : "+tacasPrimPort+'\n');
		debug.append("TACAS+ primary secret    : "+tacasPrimSecret+'\n');
		debug.append("TACAS+ Secondary IP Address: "+tacasSecIpv4+'\n');
		debug.append("TACAS+ Secondary Port #    : "+tacasSecPort+'\n');
		debug.append("TACAS+ Secondary secret    : "+tacasSecSecret+'\n');
		debug.append("TACAS+ Timeout           : "+tacasTimeout+'\n');
		debug.append("TACAS+ Prority           : "+tacasPriority+'\n');
		debug.append("Local Prority            : "+localPriority+'\n');
	
		return (debug.toString());
	}
	

	/**
	 * Numeric settings all start at 0 until a setter is called.
	 */
	private int radiusPrimPort = 0;
	private int radiusSecPort = 0;
	private int tacasPrimPort = 0;
	private int tacasSecPort = 0;
	private long radiusPrimIpv4 = 0;
	private long radiusSecIpv4 = 0;
	private long tacasPrimIpv4 = 0;
	private long tacasSecIpv4 = 0;
	private int radiusPriority = 0;
	private int tacasPriority = 0;
	private int localPriority = 0;
	private int radiusTimeout = 0;
	private int tacasTimeout = 0;
	private int radiusMaxRetransmits = 0;
	/**
	 * Unlike the Active Directory buffers, these four secrets start as null, and their getters
	 * return null until set.
	 */
	private String radiusPrimSecret;
	private String radiusSecSecret;
	private String tacasPrimSecret;
	private String tacasSecSecret;
	
	/**
	 * Each buffer is created once and reused by its setter. The numbers are starting capacities,
	 * not length limits; longer text still fits.
	 */
	private StringBuffer adPrimaryFqdn = new StringBuffer(48);
	private StringBuffer adSecondaryFqdn = new StringBuffer(48);
	private StringBuffer adRealm = new StringBuffer(48);
	private StringBuffer adKeytabUser = new StringBuffer(48);
	private StringBuffer adKeytabPassword = new StringBuffer(96);
	private StringBuffer adKeytabEncryption = new StringBuffer(48);
	private int adPriority = 0;
	
	/**
	 * A fixed serialVersionUID keeps serialized forms compatible as long as the field layout stays
	 * the same.
	 */
	private static final long serialVersionUID = 1L;
	
	
	
}
