/*
 * Copies server system parameters into client globals: the URL scheme and port, connection
 * comments, the reservation requirement, connection manager read-only mode, and the client timeout
 * handed to the main window.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.SysParm;

/*
This class applies the Server's system parameters to the client
*/
public class EventServerSysParmsUpdate extends EventUpdateBase
{
    public SysParm sysParms = null;
    private int eventType = 0;
    public EventServerSysParmsUpdate(int evtType)
    {
        super();
        eventType = evtType;
    }

    public void runX()
    {
    	if(sysParms.getHttpEnabled()){
			GlobalVar.strHttp = "http://";
			GlobalVar.strHttpPort = ":" + String.valueOf(sysParms.getHttpPort());
    	}else{
			GlobalVar.strHttp = "https://";
			GlobalVar.strHttpPort = ":" + String.valueOf(sysParms.getHttpsPort());
    	}
    	GlobalVar.ConnectionComments = sysParms.getConnCommentsEnabled();
    	GlobalVar.reserveNeeded = sysParms.getReservationNeeded();
    	GlobalVar.connMgrReadOnly = sysParms.getConnMgrReadOnly();
    	GlobalVar.appMain.updateListener(sysParms.getClientTimeOut());
        turnOffWorking();
    }

    public void turnOffWorking()
    {
        GlobalVar.appMain.showWorking(false);
    }
}
