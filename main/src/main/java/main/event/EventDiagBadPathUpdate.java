/*
 * Passes a half-path address to GlobalVar.DspBadPathPathPnl when it is open, with true for event
 * type 1 and false for any other type, then clears the working indicator.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.HalfPathAddr;

public class EventDiagBadPathUpdate extends EventUpdateBase{
	public EventDiagBadPathUpdate(int evtType) {
		eventType = evtType;
	}
	
    public HalfPathAddr data = null;
    private int eventType = 0;
    
    public void runX() {
		if (GlobalVar.DspBadPathPathPnl != null){
			if (eventType == 1) {
				GlobalVar.DspBadPathPathPnl.updateTable(data, true);
			}
			else {
				GlobalVar.DspBadPathPathPnl.updateTable(data, false);
			}
		}
		turnOffWorking();
    }
	
	public void turnOffWorking(){
		GlobalVar.appMain.showWorking(false);		
	}

}
