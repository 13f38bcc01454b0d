/*
 * Shows the wait cursor on the main window, runs a GetExternalToolsCmd, then clears the working
 * indicator, whatever the event type.
 */
package main.event;

import ipath.cmds.GetExternalToolsCmd;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.data.User;

public class EventExternalToolsUpdate extends EventUpdateBase{

	public EventExternalToolsUpdate(int evtType) {
		eventType = evtType;
	}
	
    public User user = null;
    private int eventType = 0;
    
    public void runX() {
		CursorControl.startWaitCursor(GlobalVar.appMain);
		GetExternalToolsCmd cmd = new GetExternalToolsCmd();
		cmd.Execute();
		turnOffWorking();
    }
	
	public void turnOffWorking(){
		GlobalVar.appMain.showWorking(false);		
	}

}
