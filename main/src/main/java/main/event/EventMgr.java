/*
 * Turns incoming data-change callbacks into event objects for the rest of the client. Each
 * callback receives an int action code and usually one payload object. Nearly every callback first
 * calls GlobalVar.appMain.showWorking(true), then checks the action against the codes that payload
 * type accepts. It wraps the payload in the matching Event...Update built with that code and
 * passes it to the shared GlobalVar.eventMgrQueue; two callbacks post their event with
 * SwingUtilities.invokeLater instead. Codes outside a callback's accepted set usually end in an
 * IllegalArgumentException thrown back to the caller, and the class keeps no state of its own.
 */
package main.event;

import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.EventManager;
import project.api.data.Alarm;
import project.api.data.AlarmHardware;
import project.api.data.Application;
import project.api.data.AuditTrail;
import project.api.data.BackplaneState;
import project.api.data.Chassis;
import project.api.data.ConnSet;
import project.api.data.Connection;
import project.api.data.DateTime;
import project.api.data.Device;
import project.api.data.DeviceExternalTool;
import project.api.data.DeviceMember;
import project.api.data.DevicePacket;
import project.api.data.DevicePacketMember;
import project.api.data.Domain;
import project.api.data.DomainMember;
import project.api.data.DpiProtocol;
import project.api.data.DpiProtocolEntry;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.FilterMember;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.HalfPathAddr;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Maintenance;
import project.api.data.Packet;
import project.api.data.PacketAssociationEvent;
import project.api.data.PacketDef;
import project.api.data.PacketExternalTool;
import project.api.data.PacketMember;
import project.api.data.PacketReservation;
import project.api.data.PacketReservationRemoteExec;
import project.api.data.PacketSchedule;
import project.api.data.PceStatistics;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Probe;
import project.api.data.ProbeMember;
import project.api.data.ReconcileInProgressInfo;
import project.api.data.RemoteExecProfile;
import project.api.data.RemoteServer;
import project.api.data.ReservationReport;
import project.api.data.ReservationReportDeviceMember;
import project.api.data.RestoreStandbyDbInfo;
import project.api.data.Rule;
import project.api.data.ServerShutdownInfo;
import project.api.data.Statistics;
import project.api.data.StickyNote;
import project.api.data.Stream;
import project.api.data.StreamGenerator;
import project.api.data.StreamMember;
import project.api.data.Subport;
import project.api.data.Switch;
import project.api.data.SysParm;
import project.api.data.Threshold;
import project.api.data.TrunkStatistics;
import project.api.data.User;
import project.api.data.XSLAssocOverview;
import project.api.data.XSLAssociation;
import project.api.data.XSLTrunk;
import project.api.data.XSLTrunkMember;

/**
 * Adapter from the EventManager callback methods to this client's event delivery. Every method
 * reads only the static GlobalVar.appMain and GlobalVar.eventMgrQueue. Both must be assigned
 * before the first callback arrives, or the first dereference throws NullPointerException.
 */
public class EventMgr extends EventManager
{
	/**
	 * Nothing to initialise, because all state the callbacks touch is static in GlobalVar.
	 */
	public EventMgr( )
	{
	}

	/**
	 * Accepts action codes 1, 2, 3, 11 and 12. The Switch reference is stored unchanged in the
	 * event's swi field with no null check, so a null switch reaches the queue as null.
	 */
	public void SwitchEventsCallback( final int action, final Switch swi )
	{
		// showWorking(true) runs before the action is validated, so it has already been invoked
		// when an unknown code throws below; the same order holds in the other callbacks.
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			case 11: 
			case 12:
			{
				final EventSwitchUpdate evtUpdate = new EventSwitchUpdate( action );
				evtUpdate.swi = swi;

			    // The payload field is set before the event is enqueued, so the event is fully
			    // populated at the moment it enters the shared queue.
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    break;
			}
			default:
				// Unlike most callbacks here, the message embeds the rejected code: action 5, for
				// example, gives "unknown event action[5]".
				throw new IllegalArgumentException( "unknown event action["+action+"]" );
		}
	}
	
	/**
	 * Uses the same code set as the switch callback (1, 2, 3, 11, 12) and carries the
	 * BackplaneState in the event's bp field.
	 */
	public void BackplaneStateEventsCallback( final int action, final BackplaneState bp )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			case 11: 
			case 12:
			{
				final EventBackplaneStateUpdate evtUpdate = new EventBackplaneStateUpdate( action );
				evtUpdate.bp = bp;

			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action["+action+"]" );
		}
	}

	/**
	 * Accepts only codes 1 to 3. Any other value, including 0 or a negative number, throws with
	 * the plain message "unknown event action", without the code.
	 */
	public void ChassisEventsCallback( final int action, final Chassis cc )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventChassisUpdate evtUpdate = new EventChassisUpdate( action );
				evtUpdate.chassis = cc;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3 are accepted, and the Pim travels in the event's pim field.
	 */
	public void PimEventsCallback( final int action, final Pim pim )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventPimUpdate evtUpdate = new EventPimUpdate( action );
				evtUpdate.pim = pim;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Besides 1 to 3, code 13 is accepted here; among these callbacks only the subport handler
	 * also takes 13.
	 */
	public void PortEventsCallback( final int action, final Port port )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			case 13:
			{
				final EventPortUpdate evtUpdate = new EventPortUpdate( action );
				evtUpdate.port = port;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Mirrors the port callback's code set (1, 2, 3, 13) and fills the event's subport field.
	 */
	public void SubportEventsCallback( final int action, final Subport subport )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			case 13:
			{
				final EventSubportUpdate evtUpdate = new EventSubportUpdate( action );
				evtUpdate.subport = subport;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3 only; the Group goes into the event's group field.
	 */
	public void GroupEventsCallback( final int action, final Group group )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventGroupUpdate evtUpdate = new EventGroupUpdate( action );
				evtUpdate.group = group;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * The member object is stored in a field named member, the same name the other member-level
	 * events in this class use.
	 */
	public void GroupMemberEventsCallback( final int action, final GroupMember groupMember )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventGroupMemberUpdate evtUpdate = new EventGroupMemberUpdate( action );
				evtUpdate.member = groupMember;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Has the widest code set in the class: 1, 2, 3 and 6 through 9. Codes 4 and 5 are not in it
	 * and throw.
	 */
	public void ConnectionEventsCallback( final int action, final Connection connection )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			case 6:
			case 7:
			case 8:
			case 9:
			{
				final EventConnectionUpdate evtUpdate = new EventConnectionUpdate( action );
				evtUpdate.connection = connection;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * Accepts 1, 2, 3, 6 and 7. Its default branch only breaks, so any other code, for example 8,
	 * is dropped with no event and no exception, after showWorking(true) has already run.
	 */
	public void XSLAssociationEventsCallback( final int action, final XSLAssociation xSLAssociation )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			case 6:
			case 7:
			{
				final EventXSLAssociationUpdate evtUpdate = new EventXSLAssociationUpdate( action );
				evtUpdate.xSLAssociation = xSLAssociation;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    break;
			}
			default:
				break;
		}
	}

	/**
	 * Takes 1, 2, 3 and 6 through 8, which adds code 8 to the association callback's set. The
	 * XSLAssocOverview is stored in a field named xSLAssociation.
	 */
	public void XSLAssocOverviewEventsCallback( final int action, final XSLAssocOverview xSLAssociation )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			case 6:
			case 7:
			case 8:
			{
				final EventXSLAssocOverviewUpdate evtUpdate = new EventXSLAssocOverviewUpdate( action );
				evtUpdate.xSLAssociation = xSLAssociation;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Receives the same payload type and the same code set as the previous callback. It wraps the
	 * payload in EventXSLTrunkAssocOverviewUpdate, so the two kinds of overview reach the queue as
	 * distinct event classes.
	 */
	public void XSLTrunkAssocOverviewEventsCallback( final int action, XSLAssocOverview xSLAssociation )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			case 6:
			case 7:
			case 8:
			{
				final EventXSLTrunkAssocOverviewUpdate evtUpdate = new EventXSLTrunkAssocOverviewUpdate( action );
				evtUpdate.xSLAssociation = xSLAssociation;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Accepts codes 1, 2, 3, 6, 7 and 8; the trunk is stored in the event's curTrunk field.
	 */
	public void XSLTrunkEventsCallback( final int action, XSLTrunk xslTrunk )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			case 6:
			case 7:
			case 8:
			{
				final EventXSLTrunkUpdate evtUpdate = new EventXSLTrunkUpdate( action );
				evtUpdate.curTrunk = xslTrunk;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the ConnSet goes into the connset field.
	 */
	public void ConnSetEventsCallback( final int action, final ConnSet connset )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventConnSetUpdate evtUpdate = new EventConnSetUpdate( action );
				evtUpdate.connset = connset;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * Codes 1 to 3. The shutdown info is queued like an ordinary data change, not posted to the
	 * Swing thread as the next two callbacks do.
	 */
	public void ServerShutdownEventsCallback( final int action, final ServerShutdownInfo shutdownInfo )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventServerShutdownUpdate evtUpdate = new EventServerShutdownUpdate( action );
				evtUpdate.shutdownInfo = shutdownInfo;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * Codes 1 to 3, with the payload placed in restoreInfo. This event does not pass through
	 * eventMgrQueue.
	 */
	public void RestoreStandbyDbEventsCallback( final int action, final RestoreStandbyDbInfo restoreInfo )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventRestoreStandbyDbUpdate evtUpdate = new EventRestoreStandbyDbUpdate( action );
				evtUpdate.restoreInfo = restoreInfo;

				// invokeLater takes a Runnable, so the event object must implement it. The call
				// schedules run() on the Swing event dispatch thread and returns at once, and the
				// event is never added to eventMgrQueue.
				SwingUtilities.invokeLater( evtUpdate );
			    break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * Follows the same path as the standby restore callback: codes 1 to 3, payload in
	 * reconcileInfo, and delivery through SwingUtilities.invokeLater rather than the queue.
	 */
	public void ReconcileInProgressEventsCallback( final int action, final ReconcileInProgressInfo reconcileInfo )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventReconcileInProgressUpdate evtUpdate = new EventReconcileInProgressUpdate( action );
				evtUpdate.reconcileInfo = reconcileInfo;

				SwingUtilities.invokeLater( evtUpdate );
			    break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Accepts 1, 2, 3 and 7 and skips 4 to 6, so an alarm with code 5 throws here.
	 */
	public void AlarmEventsCallback( final int action, Alarm alarm )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			case 7:
			{
				final EventAlarmUpdate evtUpdate = new EventAlarmUpdate( action );
				evtUpdate.alarm = alarm;

			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
    /**
     * Valid codes are 4 and 5, none of which the alarm callback above accepts. The AlarmHardware
     * argument is never read, no event is built, and every other code throws.
     */
    public void AlarmHardwareEventsCallback( final int action, AlarmHardware alarm )
    {
    	GlobalVar.appMain.showWorking( true );	    
    	switch( action )
    	{
    		// hardware alarm actions are accepted but need no handling here
    		case 4:
    		{
    			break;
    		}
    		case 5:
    		{
    			break;
    		}
    		default:
    			throw new IllegalArgumentException( "unknown event action" );
    	}
    }

	/**
	 * Takes an AuditTrail, accepts the same codes as the alarm callback (1, 2, 3, 7) and stores it
	 * in the event's audit field.
	 */
	public void LogEventsCallback( final int action, AuditTrail audit )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			case 7:
			{
				final EventAuditTrailUpdate evtUpdate = new EventAuditTrailUpdate( action );
				evtUpdate.audit = audit;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Differs from its neighbours because it neither calls showWorking nor checks the action, so
	 * every code is forwarded. maint is dereferenced at once, so a null maint throws
	 * NullPointerException before anything is queued.
	 */
	public void MaintenanceEventsCallback( final int action, final Maintenance maint )
	{
		// The switch handle goes to the constructor together with the action, while the other four
		// fields are copied from the Maintenance object one at a time below.
		final EventMaintenanceUpdate evtUpdate = new EventMaintenanceUpdate( action, maint.getSwitchHandle() );

		evtUpdate.text = maint.getText();
		evtUpdate.fileName = maint.getFileName();
		evtUpdate.value = maint.getValue();
		// maintType is read from maint.getAction(). That value is separate from the callback's
		// action argument and is not compared with it.
		evtUpdate.maintType = maint.getAction();
		
	    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
	}

	/**
	 * Codes 1 to 3; the Domain is placed in the event's domain field.
	 */
	public void DomainEventsCallback( final int action, final Domain domain )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventDomainUpdate evtUpdate = new EventDomainUpdate( action );
				evtUpdate.domain = domain;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * Codes 1 to 3; the DomainMember is stored in member.
	 */
	public void DomainMemberEventsCallback( final int action, final DomainMember domainMember )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventDomainMemberUpdate evtUpdate = new EventDomainMemberUpdate( action );
				evtUpdate.member = domainMember;
				
			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );
			    break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Only codes 1 and 3 are accepted, so code 2 throws here even though most callbacks take it.
	 * The HalfPathAddr goes into the data field.
	 */
	public void DiagBadPathEventCallback( final int action, final HalfPathAddr pathData )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1: 
			case 3:
			{
				final EventDiagBadPathUpdate evtUpdate = new EventDiagBadPathUpdate( action );
				evtUpdate.data = pathData;

			    GlobalVar.eventMgrQueue.addEvent( evtUpdate );			    
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}	
	
	/**
	 * Codes 1 to 3. The local is named packetUpdate, but the flow is the same as elsewhere: set
	 * packet, then enqueue.
	 */
	public void PacketEventsCallback( final int action, final Packet packet )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventPacketUpdate packetUpdate = new EventPacketUpdate( action );
				packetUpdate.packet = packet;
				
			    GlobalVar.eventMgrQueue.addEvent( packetUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * Codes 1 to 3; the PacketMember goes into member.
	 */
	public void PacketMemberEventsCallback( final int action, final PacketMember member )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventPacketMemberUpdate packetMemberUpdate = new EventPacketMemberUpdate( action );
				packetMemberUpdate.member = member;
				
			    GlobalVar.eventMgrQueue.addEvent( packetMemberUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * The payload is itself an API event object and is passed on unchanged in associationEvent,
	 * for codes 1 to 3.
	 */
	public void PacketAssociationEventsCallback( final int action, final PacketAssociationEvent associationEvent )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventPacketAssociationUpdate packetAssociationUpdate = new EventPacketAssociationUpdate( action );
				packetAssociationUpdate.associationEvent = associationEvent;
				
			    GlobalVar.eventMgrQueue.addEvent( packetAssociationUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * Codes 1 to 3; the PacketSchedule is stored in schedule.
	 */
	public void PacketScheduleEventsCallback( final int action, final PacketSchedule schedule )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventPacketScheduleUpdate packetScheduleUpdate = new EventPacketScheduleUpdate( action );
				packetScheduleUpdate.schedule = schedule;
				
			    GlobalVar.eventMgrQueue.addEvent( packetScheduleUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the Ingress goes into the ingress field.
	 */
	public void IngressEventsCallback( final int action, final Ingress ingress )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventIngressUpdate ingressUpdate = new EventIngressUpdate( action );
				ingressUpdate.ingress = ingress;
				
			    GlobalVar.eventMgrQueue.addEvent( ingressUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the IngressMember is stored in member.
	 */
	public void IngressMemberEventsCallback( final int action, final IngressMember member )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventIngressMemberUpdate ingressMemberUpdate = new EventIngressMemberUpdate( action );
				ingressMemberUpdate.member = member;
				
			    GlobalVar.eventMgrQueue.addEvent( ingressMemberUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Trunk members accept only 1 to 3, fewer codes than the six the trunk callback accepts.
	 */
	public void TrunkMemberEventsCallback( final int action, final XSLTrunkMember member )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventTrunkMemberUpdate trunkMemberUpdate = new EventTrunkMemberUpdate( action );
				trunkMemberUpdate.member = member;
				
			    GlobalVar.eventMgrQueue.addEvent( trunkMemberUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the Filter is carried in filter.
	 */
	public void FilterEventsCallback( final int action, final Filter filter )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventFilterUpdate filterUpdate = new EventFilterUpdate( action );
				filterUpdate.filter = filter;
				
			    GlobalVar.eventMgrQueue.addEvent( filterUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * Codes 1 to 3; the FilterMember goes into member.
	 */
	public void FilterMemberEventsCallback( final int action, final FilterMember member )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventFilterMemberUpdate filterMemberUpdate = new EventFilterMemberUpdate( action );
				filterMemberUpdate.member = member;
				
			    GlobalVar.eventMgrQueue.addEvent( filterMemberUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the Stream is stored in the stream field.
	 */
	public void StreamEventsCallback( final int action, final Stream s )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventStreamUpdate sUpdate = new EventStreamUpdate( action );
				sUpdate.stream = s;

				GlobalVar.eventMgrQueue.addEvent( sUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the StreamMember goes into member.
	 */
	public void StreamMemberEventsCallback( final int action, final StreamMember member )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventStreamMemberUpdate sMemberUpdate = new EventStreamMemberUpdate( action );
				sMemberUpdate.member = member;
				
			    GlobalVar.eventMgrQueue.addEvent( sMemberUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the generator goes into streamGenerator.
	 */
	public void StreamGeneratorEventsCallback( final int action, final StreamGenerator sg )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventStreamGeneratorUpdate sUpdate = new EventStreamGeneratorUpdate( action );
				sUpdate.streamGenerator = sg;

				GlobalVar.eventMgrQueue.addEvent( sUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * Codes 1 to 3; the StickyNote is stored in stickyNote.
	 */
	public void StickyNoteEventsCallback( final int action, final StickyNote note )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventStickyNoteUpdate sUpdate = new EventStickyNoteUpdate( action );
				sUpdate.stickyNote = note;

				GlobalVar.eventMgrQueue.addEvent( sUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Laid out differently from its neighbours but follows the same rule: codes 1 to 3, with the
	 * payload in dpi_protocol.
	 */
	public void DpiProtocolEventsCallback( final int action, DpiProtocol dpi_protocol )
	{
		GlobalVar.appMain.showWorking( true );
		switch (action) {
		case 1:
		case 2:
		case 3: {
			final EventDpiProtocolUpdate protocol_update = new EventDpiProtocolUpdate(
					action);
			protocol_update.dpi_protocol = dpi_protocol;

			GlobalVar.eventMgrQueue.addEvent(protocol_update);
			break;
		}
		default:
			throw new IllegalArgumentException("unknown event action");
		}
	}

	/**
	 * Codes 1 to 3; the entry is stored in dpi_protocol_entry.
	 */
	public void DpiProtocolEntryEventsCallback( final int action, DpiProtocolEntry dpi_protocol_entry )
	{
		GlobalVar.appMain.showWorking( true );
		switch (action) {
		case 1:
		case 2:
		case 3: {
			final EventDpiProtocolEntryUpdate protocol_entry_update = new EventDpiProtocolEntryUpdate(
					action);
			protocol_entry_update.dpi_protocol_entry = dpi_protocol_entry;

			GlobalVar.eventMgrQueue.addEvent(protocol_entry_update);
			break;
		}
		default:
			throw new IllegalArgumentException("unknown event action");
		}
	}

	/**
	 * Codes 1 to 3; the Egress goes into egress.
	 */
	public void EgressEventsCallback( final int action, final Egress egress )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventEgressUpdate egressUpdate = new EventEgressUpdate( action );
				egressUpdate.egress = egress;
				
			    GlobalVar.eventMgrQueue.addEvent( egressUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the EgressMember is stored in member.
	 */
	public void EgressMemberEventsCallback( final int action, final EgressMember member )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventEgressMemberUpdate egressMemberUpdate = new EventEgressMemberUpdate( action );
				egressMemberUpdate.member = member;
				
			    GlobalVar.eventMgrQueue.addEvent( egressMemberUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the Rule goes into rule.
	 */
	public void RuleEventsCallback( final int action, final Rule rule )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventRuleUpdate ruleUpdate = new EventRuleUpdate( action );
				ruleUpdate.rule = rule;
				
			    GlobalVar.eventMgrQueue.addEvent( ruleUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * Codes 1 to 3; the Impairment goes into impairment.
	 */
	public void ImpairmentEventsCallback( final int action, final Impairment impairment )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventImpairmentUpdate impairmentUpdate = new EventImpairmentUpdate( action );
				impairmentUpdate.impairment = impairment;
				
			    GlobalVar.eventMgrQueue.addEvent( impairmentUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * Codes 1 to 3; the PacketDef is stored in packetdef.
	 */
	public void PacketDefEventsCallback( final int action, final PacketDef packetdef )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventPacketDefUpdate packetdefUpdate = new EventPacketDefUpdate( action );
				packetdefUpdate.packetdef = packetdef;
				
			    GlobalVar.eventMgrQueue.addEvent( packetdefUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3. The payload field is named statistics, the same name the PCE and trunk
	 * statistics events use.
	 */
	public void StatisticsEventsCallback( final int action, final Statistics statistics)
    {
        GlobalVar.appMain.showWorking( true );
        switch (action)
        {
            case 1:
            case 2:
            case 3:
            {
                final EventStatisticsUpdate statisticsUpdate = new EventStatisticsUpdate( action );
                statisticsUpdate.statistics = statistics;

                GlobalVar.eventMgrQueue.addEvent( statisticsUpdate );
                break;
            }
            default:
                throw new IllegalArgumentException( "unknown event action" );
        }
    }

	/**
	 * Codes 1 to 3; the PceStatistics goes into that event's statistics field.
	 */
	public void PceStatisticsEventsCallback( final int action, final PceStatistics statistics )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventPceStatisticsUpdate statisticsUpdate = new EventPceStatisticsUpdate( action );
				statisticsUpdate.statistics = statistics;
				
			    GlobalVar.eventMgrQueue.addEvent( statisticsUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

    /**
     * Codes 1 to 3; the TrunkStatistics is stored in statistics.
     */
    public void TrunkStatisticsEventsCallback( final int action, final TrunkStatistics statistics)
    {
        GlobalVar.appMain.showWorking( true );
        switch (action)
        {
            case 1:
            case 2:
            case 3:
            {
                final EventTrunkStatisticsUpdate statisticsUpdate = new EventTrunkStatisticsUpdate( action );
                statisticsUpdate.statistics = statistics;

                GlobalVar.eventMgrQueue.addEvent( statisticsUpdate );
                break;
            }
            default:
                throw new IllegalArgumentException( "unknown event action" );
        }
    }

	/**
	 * Only code 2 is valid, so 1 and 3, which most callbacks accept, both throw here. The DateTime
	 * goes into dateTime.
	 */
	public void ServerClockEventsCallback( final int action, final DateTime dateTime )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 2:
			{
				final EventServerClockUpdate serverClockUpdate = new EventServerClockUpdate( action );
				serverClockUpdate.dateTime = dateTime;
				
			    GlobalVar.eventMgrQueue.addEvent( serverClockUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Like the clock callback, this accepts only code 2. The SysParm is stored in sysParms.
	 */
	public void ServerSysParmsEventsCallback( final int action, final SysParm sysParms )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 2:
			{
				final EventServerSysParmsUpdate serverSysParmsUpdate = new EventServerSysParmsUpdate( action );
				serverSysParmsUpdate.sysParms = sysParms;
				
			    GlobalVar.eventMgrQueue.addEvent( serverSysParmsUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the Threshold goes into threshold.
	 */
	public void ThresholdEventsCallback( final int action, final Threshold threshold )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventThresholdUpdate thresholdUpdate = new EventThresholdUpdate( action );
				thresholdUpdate.threshold = threshold;
				
			    GlobalVar.eventMgrQueue.addEvent( thresholdUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the RemoteServer is stored in remoteServer.
	 */
	public void RemoteServerEventsCallback( final int action, final RemoteServer remoteServer )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventRemoteServerUpdate remoteServerUpdate = new EventRemoteServerUpdate( action );
				remoteServerUpdate.remoteServer = remoteServer;
				
			    GlobalVar.eventMgrQueue.addEvent( remoteServerUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the ReservationReport goes into report.
	 */
	public void ReservationReportEventsCallback( final int action, final ReservationReport report )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventReservationReportUpdate reportUpdate = new EventReservationReportUpdate( action );
				reportUpdate.report = report;
				
			    GlobalVar.eventMgrQueue.addEvent( reportUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * Codes 1 to 3; the device member of the report is stored in member.
	 */
	public void ReservationReportMemberEventsCallback( final int action, final ReservationReportDeviceMember member )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventReservationReportMemberUpdate reportMemberUpdate = new EventReservationReportMemberUpdate( action );
				reportMemberUpdate.member = member;
				
			    GlobalVar.eventMgrQueue.addEvent( reportMemberUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the User goes into user.
	 */
	public void UserEventsCallback( final int action, final User user )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventUserUpdate userUpdate = new EventUserUpdate( action );
				userUpdate.user = user;
				
			    GlobalVar.eventMgrQueue.addEvent( userUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the profile is stored in the rep field.
	 */
	public void RemoteExecProfileEventsCallback( final int action, final RemoteExecProfile rep )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventRemoteExecProfileUpdate remoteExecProfileUpdate = new EventRemoteExecProfileUpdate( action );
				remoteExecProfileUpdate.rep = rep;
				
			    GlobalVar.eventMgrQueue.addEvent( remoteExecProfileUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the PacketReservationRemoteExec goes into rre.
	 */
	public void ReservationRemoteExecEventsCallback( final int action, final PacketReservationRemoteExec rre )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventReservationRemoteExecUpdate rreUpdate = new EventReservationRemoteExecUpdate( action );
				rreUpdate.rre = rre;
				
			    GlobalVar.eventMgrQueue.addEvent( rreUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the Probe is stored in probe.
	 */
	public void ProbeEventsCallback( final int action, final Probe probe )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventProbeUpdate probeUpdate = new EventProbeUpdate( action );
				probeUpdate.probe = probe;

				GlobalVar.eventMgrQueue.addEvent( probeUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the ProbeMember goes into member.
	 */
	public void ProbeMemberEventsCallback( final int action, final ProbeMember probeMember )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventProbeMemberUpdate probeMemberUpdate = new EventProbeMemberUpdate( action );
				probeMemberUpdate.member = probeMember;
				
			    GlobalVar.eventMgrQueue.addEvent( probeMemberUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the Device is stored in device.
	 */
	public void DeviceEventsCallback( final int action, final Device device )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventDeviceUpdate deviceUpdate = new EventDeviceUpdate( action );
				deviceUpdate.device = device;
				
			    GlobalVar.eventMgrQueue.addEvent( deviceUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the DeviceMember goes into member.
	 */
	public void DeviceMemberEventsCallback( final int action, final DeviceMember deviceMember )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventDeviceMemberUpdate deviceMemberUpdate = new EventDeviceMemberUpdate( action );
				deviceMemberUpdate.member = deviceMember;
				
			    GlobalVar.eventMgrQueue.addEvent( deviceMemberUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}

	/**
	 * Codes 1 to 3; the PacketReservation is stored in reservation.
	 */
	public void PacketReservationEventsCallback( final int action, final PacketReservation reservation )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventPacketReservationUpdate packetReservationUpdate = new EventPacketReservationUpdate( action );
				packetReservationUpdate.reservation = reservation;
				
			    GlobalVar.eventMgrQueue.addEvent( packetReservationUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * Codes 1 to 3; the DevicePacket goes into devicePacket.
	 */
	public void DevicePacketEventsCallback( final int action, final DevicePacket devicePacket )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 2: 
			case 3:
			{
				final EventDevicePacketUpdate deviceUpdate = new EventDevicePacketUpdate( action );
				deviceUpdate.devicePacket = devicePacket;
				
			    GlobalVar.eventMgrQueue.addEvent( deviceUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}	
	
	/**
	 * Only codes 1 and 3 are accepted, and 2 throws. The DevicePacketMember is stored in member.
	 */
	public void DevicePacketMemberEventsCallback( final int action, final DevicePacketMember devicePacketMember )
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 3:
			{
				final EventDevicePacketMemberUpdate deviceUpdate = new EventDevicePacketMemberUpdate( action );
				deviceUpdate.member = devicePacketMember;
				
			    GlobalVar.eventMgrQueue.addEvent( deviceUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}	
	
	/**
	 * Takes no payload and has no switch, so every action code, known or not, produces an event
	 * and none is rejected here.
	 */
	public void ExternalToolsEventsCallback( final int action)
	{
		GlobalVar.appMain.showWorking( true );
		final EventExternalToolsUpdate etUpdate = new EventExternalToolsUpdate( action );

		GlobalVar.eventMgrQueue.addEvent( etUpdate );
	}
	
	/**
	 * Only codes 1 and 3 are accepted; the DeviceExternalTool goes into tool.
	 */
	public void DeviceExternalToolsEventsCallback( final int action, final DeviceExternalTool tool)
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 3:
			{
				final EventDeviceExternalToolUpdate deviceUpdate = new EventDeviceExternalToolUpdate( action );
				deviceUpdate.tool = tool;
				
			    GlobalVar.eventMgrQueue.addEvent( deviceUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	
	/**
	 * Only codes 1 and 3 are accepted; the PacketExternalTool is stored in tool.
	 */
	public void PacketExternalToolsEventsCallback( final int action, final PacketExternalTool tool)
	{
		GlobalVar.appMain.showWorking( true );
		switch( action )
		{
			case 1:
			case 3:
			{
				final EventPacketExternalToolUpdate packetUpdate = new EventPacketExternalToolUpdate( action );
				packetUpdate.tool = tool;
				
			    GlobalVar.eventMgrQueue.addEvent( packetUpdate );
				break;
			}
			default:
				throw new IllegalArgumentException( "unknown event action" );
		}
	}
	

	/**
	 * Only codes 1 and 3 are accepted. The Application is stored in the event's app field and then
	 * enqueued like the others.
	 */
	public void DeviceAppEventsCallback(int action, Application app) {
		GlobalVar.appMain.showWorking(true);
		switch (action) {
			case 1:
			case 3: {
				EventDeviceAppUpdate deviceUpdate = new EventDeviceAppUpdate(action);
				deviceUpdate.app = app;

				GlobalVar.eventMgrQueue.addEvent(deviceUpdate);
				break;
			}
			default:
				throw new IllegalArgumentException("unknown event action");
		}
	}
}
