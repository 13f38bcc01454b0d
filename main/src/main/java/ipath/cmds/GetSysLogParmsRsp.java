package ipath.cmds;

import main.gui.SysLogDialog;

import project.api.data.SysLogParm;

/**	This class contains the SysLog parms that was returned from an iPath appliance
 *	request to populate the syslog dialog fields for updating settings.
 *
 */
public class GetSysLogParmsRsp extends RspBase
	implements Runnable
{
	public Object parentWindow;
	public SysLogParm[] sysLogParms;
	public int facility;
	public int tlsSyslog;

	
	/**
	 * Queued by the command on success, so it runs on the event thread. The parent must be a
	 * SysLogDialog.
	 */
	public void run()
	{
		ensureEventThread();
		// process the response
		SysLogDialog syslogFrm = (SysLogDialog)parentWindow;
       	syslogFrm.setSysLogParms(sysLogParms, facility);
       	syslogFrm.setTLSParms(tlsSyslog);       	
  		// Buttons are enabled only after both the syslog and TLS settings are filled.
  		syslogFrm.enableButtons(true);
	}		
}
