/*
 * Serializable holder of one integer purge-audit delete-all setting, zero by default, which
 * getMemberValuesString renders as a single labelled line ending in a newline for debug output.
 */
package project.api.data;

import java.io.Serializable;

public class PurgeAudit implements Serializable 
{
	public PurgeAudit()
	{
	}

	/***************************************************************
	 * Set/Get functions for members of PurgeAudit
	 */
	public int getPurgeAuditDeleteAll() { return(this.purgeAuditDeleteAll); }
	public void setPurgeAuditDeleteAll(int deleteAll) { this.purgeAuditDeleteAll = deleteAll; }
		
	public String getMemberValuesString()
	{		
		StringBuffer debug = new StringBuffer(100);

		debug.append("Purge Audit Delete All    : " + purgeAuditDeleteAll + '\n');
		
		return debug.toString();
	}
	
	
	// Variables
	private int purgeAuditDeleteAll = 0;
	private static final long serialVersionUID = 1L;
}  // end PurgeAudit.java
