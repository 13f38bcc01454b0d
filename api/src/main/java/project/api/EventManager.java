/*
 * Connects a native event library to Java: the constructor builds one callback handler per event
 * kind, and registerForCallbacks passes each one to its native register function for a given
 * server handle. There are 71 handler fields, and every one is both built and registered exactly
 * once. Each handler gets this manager when it is built. The public *EventsCallback methods are
 * empty hooks, one per event kind, each taking an int action and usually a data object. Build the
 * manager first, then call registerForCallbacks once a server handle exists, because registration
 * sends the handlers that the constructor created.
 */
package project.api;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;

import project.api.data.Alarm;
import project.api.data.AlarmHardware;
import project.api.data.Application;
import project.api.data.AuditTrail;
import project.api.data.BackplaneState;
import project.api.data.BoardInfo;
import project.api.data.Chassis;
import project.api.data.ConnSet;
import project.api.data.Connection;
import project.api.data.DataGenPollResults;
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
import project.api.data.Utilization;
import project.api.data.XSLAssocOverview;
import project.api.data.XSLAssociation;
import project.api.data.XSLCounts;
import project.api.data.XSLTrunk;
import project.api.data.XSLTrunkMember;

/**
* EventManager Class handles callbacks when any of the following modules goes a change
* 
* Switch
* Group
* GroupMember
* Connection
* Domain
* DomainMember
* Rule
* Packet
* PacketMember
* PacketAssociation
* PacketSchedule
* Ingress
* IngressMember
* Filter
* FilterMember
* Egress
* EgressMember
* Logs
* BoardInfo
* PIM Page
* User

*
* The *EventsCallback methods do nothing here; subclasses override them
* to react to the events.
*
* Usage : 
*             EventManager ev = new EventManager();
* 
*/

public class EventManager extends BaseAPI {

    /**
     * Each field holds one handler object from construction onward, so every handler stays
     * reachable for as long as this manager is. All are set to null here and then replaced in the
     * constructor. registerForCallbacks reads them, so a field added here must also be built in
     * the constructor and registered there, or it will stay null or never be sent.
     */
    private SwitchEventCallbackHandler swiCallback = null;
    private BackplaneStateEventCallbackHandler backplaneStateCallback = null;
    private PortEventCallbackHandler portCallback = null;
    private SubportEventCallbackHandler subportCallback = null;
    private ChassisEventCallbackHandler chassisCallback = null;
    private PimEventCallbackHandler pimCallback = null;
    private GroupEventCallbackHandler groupCallback = null;
    private ConnectionEventCallbackHandler connectionCallback = null;
    private XSLAssociationEventCallbackHandler xSLAssociationCallback = null;
    private XSLAssocOverviewEventCallbackHandler xSLAssocOverviewCallback = null;
    private XSLTrunkAssocOverviewEventCallbackHandler xSLTrunkAssocOverviewCallback = null;
    private XSLTrunkEventCallbackHandler xSLTrunkCallback = null;
    private XSLCountEventCallbackHandler xSLCountsCallback = null;
    private ConnSetEventCallbackHandler connSetCallback = null;
    private DataGenEventCallbackHandler dataGenCallback = null;
    private LogEventCallbackHandler logCallback = null;
    private AlarmEventCallbackHandler alarmCallback = null;
    private AlarmHardwareEventCallbackHandler alarmHardwareCallback = null;
    private MaintenanceEventCallbackHandler maintCallback = null;
    private GroupMemberEventCallbackHandler groupMemberCallback = null;
    private PacketEventCallbackHandler packetCallback = null;
    private PacketMemberEventCallbackHandler packetMemberCallback = null;
    private PacketAssociationEventCallbackHandler packetAssociationCallback = null;
    private PacketScheduleEventCallbackHandler packetScheduleCallback = null;
    private IngressEventCallbackHandler ingressCallback = null;
    private IngressMemberEventCallbackHandler ingressMemberCallback = null;
    private TrunkMemberEventCallbackHandler trunkMemberCallback = null;
    private FilterEventCallbackHandler filterCallback = null;
    private FilterMemberEventCallbackHandler filterMemberCallback = null;
    private EgressEventCallbackHandler egressCallback = null;
    private EgressMemberEventCallbackHandler egressMemberCallback = null;
    private BoardInfoEventCallbackHandler boardInfoCallback = null;
    private DomainEventCallbackHandler domainCallback = null;
    private DomainMemberEventCallbackHandler domainMemberCallback = null;
    private ServerShutdownEventCallbackHandler serverShutdownCallback = null;
    private RestoreStandbyDBEventCallbackHandler restoreStandbyDbCallback = null;
    private ReconcileInProgressEventCallbackHandler reconcileInProgressCallback = null;
    /**
     * The field name reads diagBath, not diagBad. It is used under that exact spelling in the
     * constructor and in the I_RegisterDiagBadPathEventCallback registration, so a rename must
     * change all three places.
     */
    private DiagBadPathEventCallbackHandler diagBathPathCallback = null;
    private RuleEventCallbackHandler ruleCallback = null;
    private StatisticsEventCallbackHandler statisticsCallback = null;
    private PceStatisticsEventCallbackHandler pceStatisticsCallback = null;
    private ServerClockEventCallbackHandler serverClockCallback = null;
    private ThresholdEventCallbackHandler thresholdCallback = null;
    /**
     * These two fields begin with a capital letter, unlike the others. Java treats them as
     * ordinary instance fields, so the spelling only matters when searching for them or renaming
     * them.
     */
    private DpiProtocolEventCallbackHandler DpiProtocolCallback = null;
    private DpiProtocolEntryEventCallbackHandler DpiProtocolEntryCallback = null;
    private ServerSysParmsEventCallbackHandler serverSysParmsCallback = null;
    private UtilizationEventCallbackHandler utilizationCallback = null;
    private TrunkStatisticsEventCallbackHandler trunkStatisticsCallback = null;
    private ImpairmentEventCallbackHandler impairmentCallback = null;
    /**
     * The field is spelled packetdefCallback in lower case, but it holds a
     * PacketDefEventCallbackHandler and is registered through I_RegisterPacketDefEventCallback.
     */
    private PacketDefEventCallbackHandler packetdefCallback = null;
    private StreamEventCallbackHandler streamCallback = null;
    private StreamMemberEventCallbackHandler streamMemberCallback = null;
    private StreamGeneratorEventCallbackHandler streamGeneratorCallback = null;
    private ProbeEventCallbackHandler probeCallback = null;
    private RemoteServerEventCallbackHandler remoteServerCallback = null;
    private ProbeMemberEventCallbackHandler probeMemberCallback = null;
    private StickyNoteEventCallbackHandler stickyNoteCallback = null;
    private DeviceEventCallbackHandler deviceCallback = null;
    private DeviceMemberEventCallbackHandler deviceMemberCallback = null;
    private PacketReservationEventCallbackHandler packetReservationCallback = null;
    private DevicePacketEventCallbackHandler devicePacketCallback = null;
    private DevicePacketMemberEventCallbackHandler devicePacketMemberCallback = null;
    private RemoteExecProfileEventCallbackHandler remoteExecProfileCallback = null;
    /**
     * The last several fields add "Event" before "Callback" in their names. They are still plain
     * handler holders, built and registered the same way as the fields above.
     */
    private ReservationRemoteExecEventCallbackHandler reservationRemoteExecEventCallback = null;
    private ReservationReportEventCallbackHandler reservationReportEventCallback = null;
    private ReservationReportMemberEventCallbackHandler reservationReportMemberEventCallback = null;
    private UserEventCallbackHandler userEventCallback = null;
    private ExternalToolsEventCallbackHandler externalToolsEventCallback = null;
    private DeviceExternalToolsEventCallbackHandler deviceExternalToolsEventCallback = null;
    private PacketExternalToolsEventCallbackHandler packetExternalToolsEventCallback = null;
    private DeviceAppEventCallbackHandler deviceAppEventCallback = null;
    
    /**
     * Builds all 71 handlers and passes each one this manager. When a subclass is instantiated,
     * this refers to the subclass object, but every handler is created before any subclass
     * constructor body or field initializer has run. Nothing is registered here. The handlers only
     * reach the native side when registerForCallbacks is called.
     */
    public EventManager() {
            // The build order here does not match the field order or the registration order. Each
            // handler is independent, so the order of these assignments has no effect on one
            // another.
            swiCallback = new SwitchEventCallbackHandler(this);
            backplaneStateCallback = new BackplaneStateEventCallbackHandler(this);
            chassisCallback = new ChassisEventCallbackHandler(this);
            portCallback = new PortEventCallbackHandler(this);
            subportCallback = new SubportEventCallbackHandler(this);
            pimCallback = new PimEventCallbackHandler(this);
            groupCallback = new GroupEventCallbackHandler(this);
            connectionCallback = new ConnectionEventCallbackHandler(this);
            xSLAssociationCallback = new XSLAssociationEventCallbackHandler(this);
            xSLAssocOverviewCallback = new XSLAssocOverviewEventCallbackHandler(
                    this);
            xSLCountsCallback = new XSLCountEventCallbackHandler(this);
            xSLTrunkAssocOverviewCallback = new XSLTrunkAssocOverviewEventCallbackHandler(
                    this);
            xSLTrunkCallback = new XSLTrunkEventCallbackHandler(this);
            connSetCallback = new ConnSetEventCallbackHandler(this);
            dataGenCallback = new DataGenEventCallbackHandler(this);
            alarmCallback = new AlarmEventCallbackHandler(this);
            alarmHardwareCallback = new AlarmHardwareEventCallbackHandler(this);
            logCallback = new LogEventCallbackHandler(this);
            maintCallback = new MaintenanceEventCallbackHandler(this);
            groupMemberCallback = new GroupMemberEventCallbackHandler(this);
            packetCallback = new PacketEventCallbackHandler(this);
            packetMemberCallback = new PacketMemberEventCallbackHandler(this);
            packetAssociationCallback = new PacketAssociationEventCallbackHandler(
                    this);
            packetScheduleCallback = new PacketScheduleEventCallbackHandler(this);
            ingressCallback = new IngressEventCallbackHandler(this);
            ingressMemberCallback = new IngressMemberEventCallbackHandler(this);
            // The trunk-member handler is created here without an XSL prefix. Its hook,
            // TrunkMemberEventsCallback, takes an XSLTrunkMember.
            trunkMemberCallback = new TrunkMemberEventCallbackHandler(this);
            filterCallback = new FilterEventCallbackHandler(this);
            filterMemberCallback = new FilterMemberEventCallbackHandler(this);
            egressCallback = new EgressEventCallbackHandler(this);
            egressMemberCallback = new EgressMemberEventCallbackHandler(this);
            boardInfoCallback = new BoardInfoEventCallbackHandler(this);
            domainCallback = new DomainEventCallbackHandler(this);
            domainMemberCallback = new DomainMemberEventCallbackHandler(this);
            serverShutdownCallback = new ServerShutdownEventCallbackHandler(this);
            restoreStandbyDbCallback = new RestoreStandbyDBEventCallbackHandler(
                    this);
            reconcileInProgressCallback = new ReconcileInProgressEventCallbackHandler(
                    this);
            // This assigns the handler into the field spelled diagBathPathCallback. The handler
            // class and the native register function both say DiagBadPath.
            diagBathPathCallback = new DiagBadPathEventCallbackHandler(this);
            ruleCallback = new RuleEventCallbackHandler(this);
            statisticsCallback = new StatisticsEventCallbackHandler(this);
            pceStatisticsCallback = new PceStatisticsEventCallbackHandler(this);
            serverClockCallback = new ServerClockEventCallbackHandler(this);
            thresholdCallback = new ThresholdEventCallbackHandler(this);
            DpiProtocolCallback = new DpiProtocolEventCallbackHandler(this);
            DpiProtocolEntryCallback = new DpiProtocolEntryEventCallbackHandler(
                    this);
            serverSysParmsCallback = new ServerSysParmsEventCallbackHandler(this);
            utilizationCallback = new UtilizationEventCallbackHandler(this);
            trunkStatisticsCallback = new TrunkStatisticsEventCallbackHandler(this);
            impairmentCallback = new ImpairmentEventCallbackHandler(this);
            packetdefCallback =  new PacketDefEventCallbackHandler(this);
            streamCallback =  new StreamEventCallbackHandler(this);
            streamMemberCallback =  new StreamMemberEventCallbackHandler(this);
            streamGeneratorCallback = new StreamGeneratorEventCallbackHandler(this);
            probeCallback = new ProbeEventCallbackHandler(this);
            remoteServerCallback = new RemoteServerEventCallbackHandler(this);
            probeMemberCallback = new ProbeMemberEventCallbackHandler(this);
            stickyNoteCallback = new StickyNoteEventCallbackHandler(this);
            deviceCallback = new DeviceEventCallbackHandler(this);
            deviceMemberCallback = new DeviceMemberEventCallbackHandler(this);
            packetReservationCallback = new PacketReservationEventCallbackHandler(this);
            devicePacketCallback =  new DevicePacketEventCallbackHandler(this);
            devicePacketMemberCallback =  new DevicePacketMemberEventCallbackHandler(this);
            remoteExecProfileCallback =  new RemoteExecProfileEventCallbackHandler(this);
            reservationRemoteExecEventCallback = new ReservationRemoteExecEventCallbackHandler(this);
            reservationReportEventCallback = new ReservationReportEventCallbackHandler(this);
            reservationReportMemberEventCallback = new ReservationReportMemberEventCallbackHandler(this);
            userEventCallback = new UserEventCallbackHandler(this);
            externalToolsEventCallback = new ExternalToolsEventCallbackHandler(this);
            deviceExternalToolsEventCallback = new DeviceExternalToolsEventCallbackHandler(this);
            packetExternalToolsEventCallback = new PacketExternalToolsEventCallbackHandler(this);
            // This is the last of the 71 handlers. A new event kind needs a field, a line here, a
            // registration in registerForCallbacks and, usually, an empty hook below.
            deviceAppEventCallback = new DeviceAppEventCallbackHandler(this);
    }




    /**
     * To register call back functions for various modules. 
     * @param serverHandle - server handle
     */
    public void registerForCallbacks(final int serverHandle) {
            // The server handle is wrapped once and the same Int32 object is reused as the first
            // argument of all 71 register calls. For example, with serverHandle 7, every native
            // register function receives 7.
            Int32 _ServerHandle = new Int32(serverHandle);
        // Each native function is looked up by its exported name in _ipath, which comes from
        // BaseAPI, every time this method runs. The name string must match the library's export
        // exactly, or the lookup cannot find it.
        Function _iSwitchEvent = _ipath
                .getFunction("I_RegisterSwitchEventCallback");
        // invoke writes the native return value into _Status, which comes from BaseAPI. The
        // arguments are the server handle, the handler, and a fresh untyped pointer as the third
        // argument. Every later call writes over _Status, so after this method returns it holds
        // only the result of the last registration. No status is inspected between registrations.
        _iSwitchEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                swiCallback, new Pointer.Void() });
        Function _iBackplaneStateEvent = _ipath
                .getFunction("I_RegisterBackplaneStateEventCallback");
        _iBackplaneStateEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                backplaneStateCallback, new Pointer.Void() });
        Function _iChassisEvent = _ipath
                .getFunction("I_RegisterChassisEventCallback");
        _iChassisEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                chassisCallback, new Pointer.Void() });
        // Pim is registered before Port and Subport, which is a different order from the
        // constructor. No registration here uses the result of an earlier one, so the order can
        // change without affecting the Java side.
        Function _iPimEvent = _ipath.getFunction("I_RegisterPimEventCallback");
        _iPimEvent.invoke(_Status, new Parameter[] { _ServerHandle, pimCallback,
                new Pointer.Void() });
        Function _iPortEvent = _ipath.getFunction("I_RegisterPortEventCallback");
        _iPortEvent.invoke(_Status, new Parameter[] { _ServerHandle, portCallback,
                new Pointer.Void() });
        Function _iSubportEvent = _ipath.getFunction("I_RegisterSubportEventCallback");
        _iSubportEvent.invoke(_Status, new Parameter[] { _ServerHandle, subportCallback,
                new Pointer.Void() });
        Function _iGroupEvent = _ipath
                .getFunction("I_RegisterGroupEventCallback");
        _iGroupEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                groupCallback, new Pointer.Void() });

        // Connection registration is followed by the five XSL registrations. Those cover
        // association, association overview, trunk association overview, trunk and counts, each
        // with its own native function name.
        Function _iConnectionEvent = _ipath
                .getFunction("I_RegisterConnectionEventCallback");
        _iConnectionEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                connectionCallback, new Pointer.Void() });

        Function _iXSLAssociationEvent = _ipath
                .getFunction("I_RegisterXSLAssociationEventCallback");
        _iXSLAssociationEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                xSLAssociationCallback, new Pointer.Void() });
        Function _iXSLAssocOverviewEvent = _ipath
                .getFunction("I_RegisterXSLAssocOverviewEventCallback");
        _iXSLAssocOverviewEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                xSLAssocOverviewCallback, new Pointer.Void() });
        Function _iXSLTrunkAssocOverviewEvent = _ipath
                .getFunction("I_RegisterXSLTrunkAssocOverviewEventCallback");
        _iXSLTrunkAssocOverviewEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                xSLTrunkAssocOverviewCallback, new Pointer.Void() });
        Function _iXSLTrunkEvent = _ipath
                .getFunction("I_RegisterXSLTrunkEventCallback");
        _iXSLTrunkEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                xSLTrunkCallback, new Pointer.Void() });
        // The counts handler sits in the xSLCountsCallback field, but the native name is singular:
        // I_RegisterXSLCountEventCallback.
        Function _iXSLCountsEvent = _ipath
                .getFunction("I_RegisterXSLCountEventCallback");
        _iXSLCountsEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                xSLCountsCallback, new Pointer.Void() });
        Function _iConnSetEvent = _ipath
                .getFunction("I_RegisterConnSetEventCallback");
        _iConnSetEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                connSetCallback, new Pointer.Void() });
        Function _iDataGenEvent = _ipath
                .getFunction("I_RegisterDataGenEventCallback");
        _iDataGenEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                dataGenCallback, new Pointer.Void() });

        // Server shutdown, standby database restore and reconcile-in-progress are registered as a
        // group. Their hooks take info objects rather than managed entities.
        Function _iServerShutdownEvent = _ipath
                .getFunction("I_RegisterServerShutdownEventCallback");
        _iServerShutdownEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                serverShutdownCallback, new Pointer.Void() });
        Function _iRestoreStandbyDBEvent = _ipath
                .getFunction("I_RegisterRestoreStandbyDBEventCallback");
        _iRestoreStandbyDBEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                restoreStandbyDbCallback, new Pointer.Void() });
        Function _iReconcileInProgressEvent = _ipath
                .getFunction("I_RegisterReconcileInProgressEventCallback");
        _iReconcileInProgressEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                reconcileInProgressCallback, new Pointer.Void() });

        Function _iGroupMemberEvent = _ipath
                .getFunction("I_RegisterGroupMemberEventCallback");
        _iGroupMemberEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                groupMemberCallback, new Pointer.Void() });

        Function _iPacketEvent = _ipath
                .getFunction("I_RegisterPacketEventCallback");
        _iPacketEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                packetCallback, new Pointer.Void() });

        Function _iPacketMemberEvent = _ipath
                .getFunction("I_RegisterPacketMemberEventCallback");
        _iPacketMemberEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                packetMemberCallback, new Pointer.Void() });

        Function _iPacketAssociationEvent = _ipath
                .getFunction("I_RegisterPacketAssociationEventCallback");
        _iPacketAssociationEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                packetAssociationCallback, new Pointer.Void() });

        Function _iPacketScheduleEvent = _ipath
                .getFunction("I_RegisterPacketScheduleEventCallback");
        _iPacketScheduleEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                packetScheduleCallback, new Pointer.Void() });

        Function _iIngressEvent = _ipath
                .getFunction("I_RegisterIngressEventCallback");
        _iIngressEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                ingressCallback, new Pointer.Void() });

        Function _iIngressMemberEvent = _ipath
                .getFunction("I_RegisterIngressMemberEventCallback");
        _iIngressMemberEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                ingressMemberCallback, new Pointer.Void() });

        // The trunk-member handler is registered under I_RegisterTrunkMemberEventCallback with no
        // XSL prefix, between the ingress and filter registrations.
        Function _iTrunkMemberEvent = _ipath
                .getFunction("I_RegisterTrunkMemberEventCallback");
        _iTrunkMemberEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                trunkMemberCallback, new Pointer.Void() });

        Function _iFilterEvent = _ipath
                .getFunction("I_RegisterFilterEventCallback");
        _iFilterEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                filterCallback, new Pointer.Void() });

        Function _iFilterMemberEvent = _ipath
                .getFunction("I_RegisterFilterMemberEventCallback");
        _iFilterMemberEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                filterMemberCallback, new Pointer.Void() });

        Function _iEgressEvent = _ipath
                .getFunction("I_RegisterEgressEventCallback");
        _iEgressEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                egressCallback, new Pointer.Void() });

        Function _iEgressMemberEvent = _ipath
                .getFunction("I_RegisterEgressMemberEventCallback");
        _iEgressMemberEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                egressMemberCallback, new Pointer.Void() });

        Function _iAlarmEvent = _ipath
                .getFunction("I_RegisterAlarmEventCallback");
        _iAlarmEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                alarmCallback, new Pointer.Void() });
        
        Function _iAlarmHardwareEvent = _ipath
                .getFunction("I_RegisterAlarmHardwareEventCallback");
        _iAlarmHardwareEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                alarmHardwareCallback, new Pointer.Void() });

        // The log handler is registered under the native name I_RegisterTranlogEventCallback, not
        // a Log name, so search for Tranlog when tracing audit-trail events from the native side.
        Function _iTranLogEvent = _ipath
                .getFunction("I_RegisterTranlogEventCallback");
        _iTranLogEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                logCallback, new Pointer.Void() });

        Function _iMaintEvent = _ipath
                .getFunction("I_RegisterMaintenanceEventCallback");
        _iMaintEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                maintCallback, new Pointer.Void() });

        Function _iBoardInfoEvent = _ipath
                .getFunction("I_RegisterBoardInfoEventCallback");
        _iBoardInfoEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                boardInfoCallback, new Pointer.Void() });
        Function _iDomainEvent = _ipath
                .getFunction("I_RegisterDomainEventCallback");
        _iDomainEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                domainCallback, new Pointer.Void() });
        Function _iDomainMemberEvent = _ipath
                .getFunction("I_RegisterDomainMemberEventCallback");
        _iDomainMemberEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                domainMemberCallback, new Pointer.Void() });

        // The handler held in diagBathPathCallback is registered under
        // I_RegisterDiagBadPathEventCallback.
        Function _iDiagBadPathEvent = _ipath
                .getFunction("I_RegisterDiagBadPathEventCallback");
        _iDiagBadPathEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                diagBathPathCallback, new Pointer.Void() });

        Function _iRuleEvent = _ipath.getFunction("I_RegisterRuleEventCallback");
        _iRuleEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                ruleCallback, new Pointer.Void() });
        
        // Three statistics families are registered one after another, each with its own handler:
        // general, Pce and trunk. Their hooks take Statistics, PceStatistics and TrunkStatistics.
        Function _iStatisticsEvent = _ipath.getFunction("I_RegisterStatisticsEventCallback");
        _iStatisticsEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                statisticsCallback, new Pointer.Void() });
        
        Function _iPceStatisticsEvent = _ipath.getFunction("I_RegisterPceStatisticsEventCallback");
        _iPceStatisticsEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		pceStatisticsCallback, new Pointer.Void() });
        
        Function _iTrunkStatisticsEvent = _ipath.getFunction("I_RegisterTrunkStatisticsEventCallback");
        _iTrunkStatisticsEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		trunkStatisticsCallback, new Pointer.Void() });   

        // The server clock and server system parameter handlers are registered next to each other.
        // Their hooks receive a DateTime and a SysParm.
        Function _iServerClockEvent = _ipath.getFunction("I_RegisterServerClockEventCallback");
        _iServerClockEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                serverClockCallback, new Pointer.Void() });

        Function _iServerSysParmsEvent = _ipath.getFunction("I_RegisterServerSysParmsEventCallback");
        _iServerSysParmsEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		serverSysParmsCallback, new Pointer.Void() });

        Function _iThresholdEvent = _ipath.getFunction("I_RegisterThresholdEventCallback");
        _iThresholdEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                thresholdCallback, new Pointer.Void() });

        // The DPI protocol and DPI protocol entry handlers are registered through separate native
        // functions, one for protocols and one for their entries.
        Function _iDpiProtocolEvent = _ipath.getFunction("I_RegisterDpiProtocolEventCallback");
        _iDpiProtocolEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		DpiProtocolCallback, new Pointer.Void() });

        Function _iDpiProtocolEntryEvent = _ipath.getFunction("I_RegisterDpiProtocolEntryEventCallback");
        _iDpiProtocolEntryEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		DpiProtocolEntryCallback, new Pointer.Void() });
        
        Function _iUtilizationEvent = _ipath.getFunction("I_RegisterUtilizationEventCallback");
        _iUtilizationEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		utilizationCallback, new Pointer.Void() });
        
        Function _iImpairmentEvent = _ipath.getFunction("I_RegisterImpairmentEventCallback");
        _iImpairmentEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		impairmentCallback, new Pointer.Void() });

        Function _iPacketDefEvent = _ipath.getFunction("I_RegisterPacketDefEventCallback");
        _iPacketDefEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		packetdefCallback, new Pointer.Void() });
        
        Function _iStreamEvent = _ipath.getFunction("I_RegisterStreamEventCallback");
        _iStreamEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		streamCallback, new Pointer.Void() });

        Function _iStreamMemberEvent = _ipath.getFunction("I_RegisterStreamMemberEventCallback");
        _iStreamMemberEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		streamMemberCallback, new Pointer.Void() });
        
        Function _iStreamGeneratorEvent = _ipath.getFunction("I_RegisterStreamGeneratorEventCallback");
        _iStreamGeneratorEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		streamGeneratorCallback, new Pointer.Void() });
        
        Function _iProbeEvent = _ipath.getFunction("I_RegisterProbeEventCallback");
        _iProbeEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                probeCallback, new Pointer.Void() });

        Function _iRemoteServerEvent = _ipath.getFunction("I_RegisterRemoteServerEventCallback");
        _iRemoteServerEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		remoteServerCallback, new Pointer.Void() });
 
        Function _iProbeMemberEvent = _ipath.getFunction("I_RegisterProbeMemberEventCallback");
        _iProbeMemberEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                probeMemberCallback, new Pointer.Void() });
        
        Function _iStickyNoteEvent = _ipath.getFunction("I_RegisterStickyNoteEventCallback");
        _iStickyNoteEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                stickyNoteCallback, new Pointer.Void() });
        
        Function _iDeviceEvent = _ipath.getFunction("I_RegisterDeviceEventCallback");
        _iDeviceEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                deviceCallback, new Pointer.Void() });
        
        Function _iDeviceMemberEvent = _ipath.getFunction("I_RegisterDeviceMemberEventCallback");
        _iDeviceMemberEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                deviceMemberCallback, new Pointer.Void() });
        
        // Packet reservation is registered between the device member and device packet
        // registrations, which is a different position from where it sits among the fields.
        Function _iPacketReservationEvent = _ipath.getFunction("I_RegisterPacketReservationEventCallback");
        _iPacketReservationEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                packetReservationCallback, new Pointer.Void() });
        
        Function _iDevicePacketEvent = _ipath.getFunction("I_RegisterDevicePacketEventCallback");
        _iDevicePacketEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		devicePacketCallback, new Pointer.Void() });
        
        Function _iDevicePacketMemberEvent = _ipath.getFunction("I_RegisterDevicePacketMemberEventCallback");
        _iDevicePacketMemberEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		devicePacketMemberCallback, new Pointer.Void() });
        
        Function _iRemoteExecProfileEvent = _ipath.getFunction("I_RegisterRemoteExecProfileEventCallback");
        _iRemoteExecProfileEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                remoteExecProfileCallback, new Pointer.Void() });

        // The reservation remote-exec, reservation report and report member handlers are
        // registered in that order. Their hooks take PacketReservationRemoteExec,
        // ReservationReport and ReservationReportDeviceMember.
        Function _iReservationRemoteExecEvent = _ipath.getFunction("I_RegisterReservationRemoteExecEventCallback");
        _iReservationRemoteExecEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                reservationRemoteExecEventCallback, new Pointer.Void() });

        Function _iReservationReportEvent = _ipath.getFunction("I_RegisterReservationReportEventCallback");
        _iReservationReportEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                reservationReportEventCallback, new Pointer.Void() });
       
        Function _iReservationReportMemberEvent = _ipath.getFunction("I_RegisterReservationReportMemberEventCallback");
        _iReservationReportMemberEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                reservationReportMemberEventCallback, new Pointer.Void() });
        
        Function _iUserEvent = _ipath.getFunction("I_RegisterUserEventCallback");
        _iUserEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                userEventCallback, new Pointer.Void() });
        
        // This registration is for the external tools handler. Its hook is the only one that takes
        // no data object.
        Function _iExternalToolsEvent = _ipath.getFunction("I_RegisterExternalToolsEventCallback");
        _iExternalToolsEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                externalToolsEventCallback, new Pointer.Void() });
        
        Function _iDeviceExternalToolsEvent = _ipath.getFunction("I_RegisterDeviceExternalToolsEventCallback");
        _iDeviceExternalToolsEvent.invoke(_Status, new Parameter[] { _ServerHandle,
                deviceExternalToolsEventCallback, new Pointer.Void() });
        
        Function _iPacketExternalToolsEvent = _ipath.getFunction("I_RegisterPacketExternalToolsEventCallback");
        _iPacketExternalToolsEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		packetExternalToolsEventCallback, new Pointer.Void() });
        
        // The device app registration is the last one. Once it has returned, all 71 handler fields
        // have been passed to the native side with the same server handle.
        Function _iDeviceAppEvent = _ipath.getFunction("I_RegisterDeviceAppEventCallback");
        _iDeviceAppEvent.invoke(_Status, new Parameter[] { _ServerHandle,
        		deviceAppEventCallback, new Pointer.Void() });
    }

    public void SwitchEventsCallback(int action, Switch swi) {
    }

    /**
     * This is an empty hook for backplane state events. An override gets the action code and a
     * BackplaneState.
     */
    public void BackplaneStateEventsCallback(int action, BackplaneState bp) {
    }

    public void ChassisEventsCallback(int action, Chassis cc) {
    }

    public void PimEventsCallback(int action, Pim pim) {
    }

    public void PortEventsCallback(int action, Port port) {
    }

    public void SubportEventsCallback(int action, Subport subport) {
    }
    
    /**
     * Group events and group member events have separate hooks and separate handlers. An override
     * of one does not see events delivered to the other.
     */
    public void GroupEventsCallback(int action, Group group) {
    }
    
    public void GroupMemberEventsCallback(int action, GroupMember groupMember) {
    }

    public void ConnectionEventsCallback(int action, Connection connection) {
    }
    
    /**
     * The parameter is named connection, but its type is XSLAssociation, not Connection.
     */
    public void XSLAssociationEventsCallback(int action, XSLAssociation connection) {
    }

    /**
     * This hook and XSLTrunkAssocOverviewEventsCallback take the same XSLAssocOverview type. An
     * override can only tell the two kinds apart by which hook was called, not by the argument
     * type.
     */
    public void XSLAssocOverviewEventsCallback(int action,
            XSLAssocOverview connection) {
    }
    
    /**
     * This hook takes an XSLAssocOverview, the same type as the non-trunk overview hook, even
     * though it has its own handler and its own native registration.
     */
    public void XSLTrunkAssocOverviewEventsCallback(int action, XSLAssocOverview connection) {
    }
    
    /**
     * The trunk hook takes an XSLTrunk. Trunk members go to TrunkMemberEventsCallback and trunk
     * statistics go to TrunkStatisticsEventsCallback.
     */
    public void XSLTrunkEventsCallback(int action, XSLTrunk trunk) {
    }

    /**
     * The counts hook takes an XSLCounts, and its handler is registered under the singular native
     * name I_RegisterXSLCountEventCallback.
     */
    public void XSLCountEventsCallback(int action, XSLCounts counts) {
    }

    public void ConnSetEventsCallback(int action, ConnSet connset) {
    }

    /**
     * The data generator hook receives poll results as a DataGenPollResults object, not a
     * generator entity.
     */
    public void DataGenEventsCallback(int action, DataGenPollResults dataGenResults) {
    }

    /**
     * The shutdown, restore and reconcile hooks each take their own info type. They have empty
     * bodies like every other hook here, so these events are ignored unless a subclass overrides
     * them.
     */
    public void ServerShutdownEventsCallback(int action, ServerShutdownInfo serverShutdownInfo) {
    }

    public void RestoreStandbyDbEventsCallback(int action, RestoreStandbyDbInfo restoreInfo) {
    }

    public void ReconcileInProgressEventsCallback(int action, ReconcileInProgressInfo reconcileInfo) {
    }

    public void AlarmEventsCallback(int action, Alarm alarm) {
    }
    
    public void AlarmHardwareEventsCallback(int action, AlarmHardware alarm) {
    }
    
    /**
     * The parameter type is AuditTrail. Its handler has the same Log stem but is registered under
     * I_RegisterTranlogEventCallback.
     */
    public void LogEventsCallback(int action, AuditTrail audit) {
    }

    public void MaintenanceEventsCallback(int action, Maintenance maint) {
    }

    public void PacketEventsCallback(int action, Packet packet) {
    }

    public void PacketMemberEventsCallback(int action, PacketMember packet) {
    }

    /**
     * The parameter type is PacketAssociationEvent, unlike most hooks, which take the entity type
     * itself.
     */
    public void PacketAssociationEventsCallback(int action, PacketAssociationEvent packetAssociationUpdEvt) {
    }

    public void PacketScheduleEventsCallback(int action, PacketSchedule packetScheduleUpd) {
    }

    /**
     * The packet reservation hook sits here among the packet hooks, but its handler is registered
     * later, with the device registrations.
     */
    public void PacketReservationEventsCallback(int action, PacketReservation packetReservationUpd) {
    }
    
    public void IngressEventsCallback(int action, Ingress ingress) {
    }

    public void IngressMemberEventsCallback(int action, IngressMember member) {
    }
    /**
     * The hook name has no XSL prefix, but it takes an XSLTrunkMember.
     */
    public void TrunkMemberEventsCallback(int action, XSLTrunkMember member) {
    }
    public void FilterEventsCallback(int action, Filter filter) {
    }

    public void FilterMemberEventsCallback(int action, FilterMember member) {
    }

    public void StreamEventsCallback(int action, Stream s) {
    }
    
    public void StreamMemberEventsCallback(int action, StreamMember member) {
    }

    public void StreamGeneratorEventsCallback(int action, StreamGenerator s) {
    }
    
    public void DpiProtocolEventsCallback(int action, DpiProtocol protocol) {
    }

    public void DpiProtocolEntryEventsCallback(int action, DpiProtocolEntry protocol_entry) {
    }
    
    public void EgressEventsCallback(int action, Egress egress) {
    }


    public void EgressMemberEventsCallback(int action, EgressMember member) {
    }

    public void BoardInfoEventsCallback(int action, BoardInfo boardInfo) {
    }

    public void DomainEventsCallback(int action, Domain domain) {
    }

    public void DomainMemberEventsCallback(int action, DomainMember domainMember) {
    }

    /**
     * The method name is singular, EventCallback rather than EventsCallback. A subclass that
     * writes DiagBadPathEventsCallback declares a new method and does not override this one.
     */
    public void DiagBadPathEventCallback(int action, HalfPathAddr pathData) {
    }

    public void RuleEventsCallback(int action, Rule rule) {
    }

    public void ImpairmentEventsCallback(int action, Impairment impairment) {
    }

    public void PacketDefEventsCallback(int action, PacketDef packetdef) {
    }

	/**
	 * The statistics hooks are indented with tabs instead of spaces. This changes nothing in Java;
	 * they are ordinary public hooks like the rest.
	 */
	public void StatisticsEventsCallback(int action, Statistics statistics) {
	}

	public void PceStatisticsEventsCallback(int action, PceStatistics statistics) {
	}

	public void TrunkStatisticsEventsCallback(int action, TrunkStatistics statistics) {
	}


	/**
	 * The utilization hook takes a Utilization. Its handler is registered right after the DPI
	 * protocol entry handler.
	 */
	public void UtilizationEventsCallback(int action,	Utilization utilization) {
	}

	/**
	 * The server clock hook receives the server's time as a DateTime.
	 */
	public void ServerClockEventsCallback(int action, DateTime dateTime) {
	}

	/**
	 * The parameter is named dateTime, but its type is SysParm, not DateTime.
	 */
	public void ServerSysParmsEventsCallback(int action, SysParm dateTime) {
	}

    public void ThresholdEventsCallback(int action, Threshold threshold) {
    }


    public void RemoteServerEventsCallback(int action, RemoteServer remoteserver) {
    }

    public void RemoteExecProfileEventsCallback(int action, RemoteExecProfile rep) {
    }

    public void ReservationRemoteExecEventsCallback(int action, PacketReservationRemoteExec rre) {
    }
        
    public void ReservationReportEventsCallback(int action, ReservationReport report) {
    }

    public void ReservationReportMemberEventsCallback(int action, ReservationReportDeviceMember member) {
    }
    
    public void UserEventsCallback(int action, User user) {
    }
    
    /**
     * This hook receives only the action code and no data object, so an override learns only that
     * an external tools event happened and what its action code was.
     */
    public void ExternalToolsEventsCallback(int action) {
    }
    
    public void ProbeEventsCallback(int action, Probe probe) {
    }
    
    public void ProbeMemberEventsCallback(int action, ProbeMember probeMember) {
    }
    
    public void StickyNoteEventsCallback(int action, StickyNote stickyNote) {
    }
    
    public void DeviceEventsCallback(int action, Device device) {
    }
    
    /**
     * The device and packet external tool hooks take DeviceExternalTool and PacketExternalTool.
     * Each has its own handler and its own registration.
     */
    public void DeviceExternalToolsEventsCallback(int action, DeviceExternalTool tool) {
    }
    
    public void PacketExternalToolsEventsCallback(int action, PacketExternalTool tool) {
    }
    
    /**
     * The device app hook is named DeviceApp but takes an Application object.
     */
    public void DeviceAppEventsCallback(int action, Application app) {
    }
    
    public void DeviceMemberEventsCallback(int action, DeviceMember device) {
    }
    
    public void DevicePacketEventsCallback(int action, DevicePacket devicePacket) {
    }
    
    /**
     * This is the last hook. As with every hook here, the empty body means the event is dropped
     * unless a subclass overrides it.
     */
    public void DevicePacketMemberEventsCallback(int action, DevicePacketMember devicePacketMember) {
    }
    

}
