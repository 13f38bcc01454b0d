/*
 * Wraps one audit message string in a Serializable holder whose buffer is cleared and refilled on
 * each set.
 */
package project.api.data;

import java.io.Serializable;

@SuppressWarnings("serial")
public class AuditMsg implements Serializable {
	public AuditMsg() {
		
	}
	
	public AuditMsg(String audMsg) {
		this.auditMsg.setLength(0);
		this.auditMsg.append(audMsg);
		
	}
	 public String      getAuditMsg()
     {
		 return(auditMsg.toString());
     }

	 public void      setAuditMsg(String msg)
     {
		 this.auditMsg.setLength(0);
		 this.auditMsg.append(msg);
     }

	 
	 	@Override
		public String toString() {
			return("AuditMsg: " + auditMsg);
		}
		
		public String getMemberValuesString() {
			
			StringBuffer debug = new StringBuffer(100);
			debug.append("auditMsg: " + auditMsg+'\n');
	
			return (debug.toString());
		}
	
	 /**
	  * The 80000 is an initial capacity, reserved when each instance is created; longer messages
	  * still fit because the buffer grows.
	  */
	 private StringBuffer auditMsg = new StringBuffer(80000); 
	 
	 private static final long serialVersionUID = 1L;
}
