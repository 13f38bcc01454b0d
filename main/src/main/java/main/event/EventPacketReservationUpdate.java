/*
 * Applies a packet-reservation change (type 1 add, 2 revise, 3 remove) to the shared system data,
 * then refreshes the reservation dialog only for reservations whose member id is 0.
 */
package main.event;

import main.global.GlobalVar;

import project.api.data.PacketReservation;

public class EventPacketReservationUpdate extends EventUpdateBase
{
	public EventPacketReservationUpdate(int evtType)
	{
		eventType = evtType;
	}
	
	@Override
	public void runX() 
	{
		if(GlobalVar.SystemData == null)
			return;
		
		if(eventType == 1)
		{
			GlobalVar.SystemData.addDataObject(reservation);
		}
		else if(eventType == 2)
		{
			GlobalVar.SystemData.reviseDataObject(reservation);
		}
		else if(eventType == 3)
		{
			GlobalVar.SystemData.removeDataObject(reservation);
		}
		
		// The member id test runs for every event type, so reservation must be set before runX
		// even when the type matches no branch.
		if(GlobalVar.packetReservationDlg != null && reservation.getMemberId() == 0)
			GlobalVar.packetReservationDlg.refresh();

		turnOffWorking();
	}
	
	@Override
	public void turnOffWorking()
	{
		GlobalVar.appMain.showWorking(false);
	}
	
	public PacketReservation reservation = null;
	private int eventType = 0;
}
