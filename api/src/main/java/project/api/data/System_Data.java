/*
 * Keeps one in-memory list for each kind of object the system knows about and finds, adds, revises
 * and removes entries in those lists. Incoming objects enter through addDataObject,
 * addDataObjects, reviseDataObject and removeDataObject, which pick a private helper by type.
 * Lookups are linear scans that return the first match or null. Member objects (group, ingress,
 * filter, egress, domain, stream, probe, XSL trunk, packet and device members) are stored inside
 * their parent, which is found by the parent id the member carries, so the parent must be
 * registered first. Hardware lists are linked: switches own chassis, pims, mcms, ports, subports
 * and backplane states by switch handle, and removing a switch cascades through them. The version
 * and test-stream flags are static, so every instance shares them.
 */
package project.api.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import project.api.constants.PimConstants;
import project.api.constants.ThresholdConstants;

/**
*This is the master registry of all the objects within the system.  It holds a reference to every "live" instance 
* of the object within the system and is used for updating the objects.
*/
public class System_Data extends BaseObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Static, so it is shared by all instances; the most recent constructor call decides the value
	 * that every getVersion caller sees.
	 */
	private static int UCMSVersion;
	private static boolean isTestStream = false;

	/**
	 * Both arguments are written to static fields, so constructing a second instance changes the
	 * values reported for the first as well.
	 */
	public System_Data(int v, boolean ts){
		UCMSVersion = v;
		isTestStream = ts;
	}

	/**
	 * Returns 0, the int default, until an instance has been constructed.
	 */
	public static int getVersion(){
		return UCMSVersion;
	}

	public void setVersion(){
	}

	/**
	 * Reads the static flag; false until a constructor has set it.
	 */
	public static boolean isTestStream(){
		return isTestStream;
	}

	/** 
	 * @return	String defining object type
	 */
	@Override
	public String toString() { return "System"; }

	// devicepackets
	public DevicePacket getDevicePacket(int id) {
		// Linear scan by object id; the first match wins and null means no packet with that id is
		// registered.
		for(int i=0; i<devicepackets.size(); i++) {				
			if(devicepackets.get(i).getObjectId() == id)
				return devicepackets.get(i);			
		}			
		return null;
	}

	/**
	 * Matches on device id rather than object id, so several packets can be returned; the list is
	 * built fresh on each call and is empty, never null, when nothing matches.
	 */
	public ArrayList<DevicePacket> getDevicePacketFromDeviceId(int id) {
		ArrayList<DevicePacket> dp = new ArrayList<DevicePacket>();
		for(int i=0; i<devicepackets.size(); i++) {
			if(devicepackets.get(i).getDeviceId() == id)
				dp.add(devicepackets.get(i));
		}
		return dp;
	}

	/**
	 * Returns the registry's own list, so anything a caller adds to or removes from it changes the
	 * registry directly.
	 */
	public ArrayList<DevicePacket> getAllDevicePackets() {	
		return devicepackets;		
	}
	
	/**
	 * Nulls are ignored. There is no duplicate check, so a second packet with the same object id
	 * is appended, and getDevicePacket then keeps returning the earlier one.
	 */
	private void addDevicePacket(DevicePacket devicepacket) {
		if(devicepacket!=null) {				
			devicepackets.add(devicepacket);
		}
	}
	/**
	 * The stored instance with the same object id takes the new values through update, so
	 * references already held elsewhere stay valid. The argument itself is never stored, and an id
	 * that is not registered changes nothing.
	 */
	private void reviseDevicePacket(DevicePacket devicepacket) {
		if(devicepacket!=null) {				
			for(int i=0; i<devicepackets.size(); i++) {				
				if(devicepackets.get(i).getObjectId() == devicepacket.getObjectId()) {
					devicepackets.get(i).update(devicepacket);
					return;				
				}
			}
		}
	}
	/**
	 * Only the first entry with the id is removed; the break stops the loop, so later duplicates
	 * stay in the list.
	 */
	private void removeDevicePacket(int id) {		
		for(int i=0; i<devicepackets.size(); i++) {
			if(devicepackets.get(i).getObjectId() == id) {
				devicepackets.remove(i);
				break;
			}
		}
	}
	
	// devices
	public Device getDevice(int id) {
		// First device whose object id equals id, or null; addDeviceMember and its siblings use
		// this to find the parent.
		for(int i=0; i<devices.size(); i++) {				
			if(devices.get(i).getObjectId() == id)
				return devices.get(i);			
		}			
		return null;
	}

	/**
	 * Live list, so callers share it with the registry.
	 */
	public ArrayList<Device> getAllDevices() {	
		return devices;		
	}
	private void addDevice(Device device) {
		if(device!=null) {				
			devices.add(device);
		}
	}
	private void reviseDevice(Device device) {
		if(device!=null) {				
			for(int i=0; i<devices.size(); i++) {				
				if(devices.get(i).getObjectId() == device.getObjectId()) {
					devices.get(i).update(device);
					return;				
				}
			}
		}
	}
	private void removeDevice(int id) {		
		for(int i=0; i<devices.size(); i++) {
			if(devices.get(i).getObjectId() == id) {
				devices.remove(i);
				break;
			}
		}
	}

	//DeviceMember
	public void addDeviceMember(DeviceMember e) {
		// The member is attached to the device named by its device id. If that device is not yet
		// registered, the member is dropped without notice, so devices must be added before their
		// members.
		if(e!=null){
			Device d = getDevice(e.getDeviceId());
			if (d!=null){
				d.addMember(e);	
			}
		}
	}
	/**
	 * Updated in place without reordering, unlike the stream, domain and group member revisions,
	 * which take the member out and put it back at its new position.
	 */
	public void reviseDeviceMember(DeviceMember dm){
		if(dm!=null){
			Device d = getDevice(dm.getDeviceId());
			if (d!=null){
				ArrayList<DeviceMember> members = d.getMembers();
				for(int j=0; j<members.size(); j++){
					if(members.get(j).getObjectId() == dm.getObjectId()){
						DeviceMember m = members.get(j);
						m.update(dm);
						return;
					}
				}
			}
		}
	}
	/**
	 * Null members and unknown parent devices are ignored; the device itself decides how a
	 * matching member is removed.
	 */
	public void removeDeviceMember(DeviceMember e){
		if(e!=null){
			Device d = getDevice(e.getDeviceId());
			if (d!=null){
				d.removeMember(e);	
			}
		}
	}
	/**
	 * Searches every device's member list in registry order, so the cost grows with devices times
	 * members. The first member with the id is returned.
	 */
	public DeviceMember getDeviceMember(int id) {
		ArrayList<Device> s = getAllDevices();
		for(int i=0; i<s.size(); i++) {	
			ArrayList<DeviceMember> members = s.get(i).getMembers();
			for(int j=0; j<members.size(); j++){
				if (members.get(j).getObjectId() == id)
					return members.get(j);				
			}				
		}			
		return null;
	}

	// Ingress
	public Ingress getIngress(int id) {
		// Also serves the ingress member helpers and threshold routing, which attach to the
		// ingress found here.
		for(int i=0; i<ingresses.size(); i++) {				
			if(ingresses.get(i).getObjectId() == id)
				return ingresses.get(i);			
		}			
		return null;
	}

	public ArrayList<Ingress> getAllIngresses() {	
		return ingresses;		
	}
	/**
	 * Only the Ingress itself is stored; its members arrive separately as IngressMember objects
	 * and are placed inside it by addIngressMember.
	 */
	private void addIngress(Ingress ingress) {
		if(ingress!=null) {				
			ingresses.add(ingress);
		}
	}
	private void reviseIngress(Ingress ingress) {
		if(ingress!=null) {				
			for(int i=0; i<ingresses.size(); i++) {				
				if(ingresses.get(i).getObjectId() == ingress.getObjectId()) {
					ingresses.get(i).update(ingress);
					return;				
				}
			}
		}
	}
	private void removeIngress(int id) {		
		for(int i=0; i<ingresses.size(); i++) {
			if(ingresses.get(i).getObjectId() == id) {
				ingresses.remove(i);
				break;
			}
		}
	}

	// Filter
	public Filter getFilter(int id) {
		// addFilterMember, reviseFilterMember and removeFilterMember reach their parent through
		// this lookup.
		for(int i=0; i<filters.size(); i++) {				
			if(filters.get(i).getObjectId() == id)
				return filters.get(i);			
		}			
		return null;
	}

	public ArrayList<Filter> getAllFilters() {	
		return filters;		
	}
	/**
	 * Appends without a duplicate check; the bulk path in addDataObjects uses filters.addAll and
	 * skips even the null check.
	 */
	private void addFilter(Filter filter) {
		if(filter!=null) {				
			filters.add(filter);
		}
	}
	private void reviseFilter(Filter filter) {
		if(filter!=null) {				
			for(int i=0; i<filters.size(); i++) {				
				if(filters.get(i).getObjectId() == filter.getObjectId()) {
					filters.get(i).update(filter);
					return;				
				}
			}
		}
	}
	private void removeFilter(int id) {		
		for(int i=0; i<filters.size(); i++) {
			if(filters.get(i).getObjectId() == id) {
				filters.remove(i);
				break;
			}
		}
	}

	// DpiProtocol
	public DpiProtocol getDpiProtocol(int id) {
		// The entry helpers find their parent protocol through this lookup, using the dpi id
		// carried by each entry.
		for(int i=0; i<dpi_protocols.size(); i++) {				
			if(dpi_protocols.get(i).getObjectId() == id)
				return dpi_protocols.get(i);			
		}			
		return null;
	}

	public ArrayList<DpiProtocol> getAllDpiProtocols() {	
		return dpi_protocols;		
	}
	private void addDpiProtocol(DpiProtocol protocol) {
		if(protocol!=null) {				
			dpi_protocols.add(protocol);
		}
	}
	private void reviseDpiProtocol(DpiProtocol protocol) {
		if(protocol!=null) {				
			for(int i=0; i<dpi_protocols.size(); i++) {				
				if(dpi_protocols.get(i).getObjectId() == protocol.getObjectId()) {
					dpi_protocols.get(i).update(protocol);
					return;				
				}
			}
		}
	}
	private void removeDpiProtocol(int id) {		
		for(int i=0; i<dpi_protocols.size(); i++) {
			if(dpi_protocols.get(i).getObjectId() == id) {
				dpi_protocols.remove(i);
				break;
			}
		}
	}

	// Egress
	public Egress getEgress(int id) {
		// Threshold routing for egress sources and the egress member helpers both rely on this
		// lookup.
		for(int i=0; i<egresses.size(); i++) {				
			if(egresses.get(i).getObjectId() == id)
				return egresses.get(i);			
		}			
		return null;
	}

	public ArrayList<Egress> getAllEgresses() {	
		return egresses;		
	}
	private void addEgress(Egress egress) {
		if(egress!=null) {				
			egresses.add(egress);
		}
	}
	private void reviseEgress(Egress egress) {
		if(egress!=null) {				
			for(int i=0; i<egresses.size(); i++) {				
				if(egresses.get(i).getObjectId() == egress.getObjectId()) {
					egresses.get(i).update(egress);
					return;				
				}
			}
		}
	}
	private void removeEgress(int id) {	
		for(int i=0; i<egresses.size(); i++) {
			if(egresses.get(i).getObjectId() == id) {
				egresses.remove(i);
				break;
			}
		}
	}

	// Rule
	public Rule getRule(int id) {
		// Also reached from getDataObject when a member or caller names a rule by type and id.
		for(int i=0; i<rules.size(); i++) {				
			if(rules.get(i).getObjectId() == id)
				return rules.get(i);			
		}			
		return null;
	}

	public ArrayList<Rule> getAllRules() {	
		return rules;		
	}
	private void addRule(Rule rule) {
		if(rule!=null) {				
			rules.add(rule);
		}
	}
	private void reviseRule(Rule rule) {
		if(rule!=null) {				
			for(int i=0; i<rules.size(); i++) {				
				if(rules.get(i).getObjectId() == rule.getObjectId()) {
					rules.get(i).update(rule);
					return;				
				}
			}
		}
	}
	private void removeRule(int id) {
		for(int i=0; i<rules.size(); i++) {
			if(rules.get(i).getObjectId() == id) {
				rules.remove(i);
				break;
			}
		}
	}
	// Impairment
	public Impairment getImpairment(int id) {
		// First impairment with a matching object id, or null.
		for(int i=0; i<impairments.size(); i++) {				
			if(impairments.get(i).getObjectId() == id)
				return impairments.get(i);			
		}			
		return null;
	}

	public ArrayList<Impairment> getAllImpairments() {	
		return impairments;		
	}
	private void addImpairment(Impairment impairment) {
		if(impairment!=null) {				
			impairments.add(impairment);
		}
	}
	private void reviseImpairment(Impairment impairment) {
		if(impairment!=null) {				
			for(int i=0; i<impairments.size(); i++) {				
				if(impairments.get(i).getObjectId() == impairment.getObjectId()) {
					impairments.get(i).update(impairment);
					return;				
				}
			}
		}
	}
	private void removeImpairment(int id) {
		for(int i=0; i<impairments.size(); i++) {
			if(impairments.get(i).getObjectId() == id) {
				impairments.remove(i);
				break;
			}
		}
	} 

	// PacketDef
	public PacketDef getPacketDef(int id) {
		// First packet definition with a matching object id, or null.
		for(int i=0; i<packetdefs.size(); i++) {				
			if(packetdefs.get(i).getObjectId() == id)
				return packetdefs.get(i);			
		}			
		return null;
	}
	
	public ArrayList<PacketDef> getAllPacketDefs() {	
		return packetdefs;		
	}
	private void addPacketDef(PacketDef packetdef) {
		if(packetdef!=null) {				
			packetdefs.add(packetdef);
		}
	}
	private void revisePacketDef(PacketDef packetdef) {
		if(packetdef!=null) {				
			for(int i=0; i<packetdefs.size(); i++) {				
				if(packetdefs.get(i).getObjectId() == packetdef.getObjectId()) {
					packetdefs.get(i).update(packetdef);
					return;				
				}
			}
		}
	}
	private void removePacketDef(int id) {
		for(int i=0; i<packetdefs.size(); i++) {
			if(packetdefs.get(i).getObjectId() == id) {
				packetdefs.remove(i);
				break;
			}
		}
	} 
	
	public Stream getStream(int id) {		
		// The stream member helpers find their parent through this lookup by the stream id carried
		// on each member.
		for(int i=0; i<streams.size(); i++) {				
			if(streams.get(i).getObjectId() == id)
				return streams.get(i);			
		}			
		return null;
	}
	public ArrayList<Stream> getAllStreams() {	
		return streams;		
	}
	private void addStream(Stream stream) {
		if(stream != null)
			streams.add(stream);
	}
	private void reviseStream(Stream stream) {
		if(stream != null) {				
			for(int i=0; i<streams.size(); i++) {				
				if(streams.get(i).getObjectId() == stream.getObjectId()){
					streams.get(i).update(stream);					
					return;				
				}
			}
		}
	}
	private void removeStream(int id) {
		for(int i=0; i<streams.size(); i++) {
			if(streams.get(i).getObjectId() == id) {
				streams.remove(i);
				break;
			}
		}
	}

	/**
	 * The referenced object is resolved with getDataObject before the parent stream is checked, so
	 * setMemberObject runs even when the stream is missing. It receives null if the referenced
	 * object is not registered or its type is not handled by getDataObject.
	 */
	private void addStreamMember(StreamMember e){
		if(e!=null){
			e.setMemberObject(getDataObject(e.getMemberId(), e.getMemberType()));
			Stream s = getStream(e.getStreamId());
			if (s!=null){
				s.addMember(e, e.getPosition());
			}
		}
	}

	/**
	 * Revising can move a member: it is taken out, updated, and put back at the position the
	 * update gave it.
	 */
	private void reviseStreamMember(StreamMember sm){

		if(sm!=null){
			Stream s = getStream(sm.getStreamId());
			
			if (s!=null){
				ArrayList<StreamMember> members = s.getMembers();
				for(int j=0; j<members.size(); j++){
					if(members.get(j).getObjectId() == sm.getObjectId()){
						StreamMember m = members.get(j);
						// Removing before updating means the new position is compared against the
						// shortened list. For [a,b,c] with b moving to position 2, the list
						// becomes [a,c] with size 2, so 2 >= 2 appends and gives [a,c,b]; position
						// 0 instead gives [b,a,c].
						members.remove(j);
						m.update(sm);
						// A position at or past the end is appended rather than passed to
						// add(index), which would throw IndexOutOfBoundsException for an index
						// greater than the size.
						if(m.getPosition()>=members.size()) 
							members.add(m);
						else
							members.add(m.getPosition(), m);
						return;						
					}
				}
			}
		}
	}

	private void removeStreamMember(StreamMember e){
		if(e!=null){
			Stream s = getStream(e.getStreamId());
			if (s!=null){
				s.removeMember(e);	
			}
		}
	}

	/**
	 * Searches all streams' members; getDataObject uses this for the stream member type.
	 */
	private StreamMember getStreamMember(int id) {
		ArrayList<Stream> s = getAllStreams();
		for(int i=0; i<s.size(); i++) {	
			ArrayList<StreamMember> members = s.get(i).getMembers();
			for(int j=0; j<members.size(); j++){
				if (members.get(j).getObjectId() == id)
					return members.get(j);				
			}				
		}			
		return null;
	}

	public Probe getProbe(int id) {
		for(int i=0; i<probes.size(); i++) {				
			if(probes.get(i).getObjectId() == id)
				return probes.get(i);			
		}			
		return null;
	}

	// looks a probe up by its address instead of its object id
	public Probe getProbe(int swiId, int ccNbr, int pimNbr, int probeId) {
		// All four address parts must match. The switch is compared through the address's switch
		// number, whereas the port address lookup compares the port's switch handle.
		Iterator<Probe> it = probes.iterator();
		while (it.hasNext()) {
			Probe curProbe = it.next();
			if (curProbe.getAddress().getSwitchNumber()==swiId && 
					curProbe.getAddress().getChassisNumber()==ccNbr && 
					curProbe.getAddress().getPimNumber()==pimNbr && 
					curProbe.getAddress().getProbeNumber()==probeId) {
				return curProbe;
			}
		}
		return null;
	}

	public ArrayList<Probe> getAllProbes() {	
		return probes;		
	}

	/**
	 * Nulls ignored; no duplicate check on object id.
	 */
	private void addProbe(Probe probe) {
		if(probe!=null) {				
			probes.add(probe);
		}
	}

	private void reviseProbe(Probe probe) {
		if(probe!=null) {				
			for(int i=0; i<probes.size(); i++) {				
				if(probes.get(i).getObjectId() == probe.getObjectId()) {
					probes.get(i).update(probe);
					return;				
				}
			}
		}
	}

	private void removeProbe(int id) { 	
		for(int i=0; i<probes.size(); i++) {
			if(probes.get(i).getObjectId() == id) {
				probes.remove(i);
				break;
			}
		}
	}

	private void addProbeMember(ProbeMember e){

		if(e!=null){
			// Unlike the other member adds, the type passed to getDataObject is the literal 3
			// rather than the member's own getMemberType value.
			e.setMemberObject(getDataObject(e.getMemberId(), 3));
			Probe p = getProbe(e.getProbeId());
			if (p!=null)
				p.addMember(e, e.getPosition());	
		}
	}

	/**
	 * Same take-out, update, reinsert sequence as the stream member revision, so a changed
	 * position moves the member within the probe's list.
	 */
	private void reviseProbeMember(ProbeMember pm){
		if(pm!=null){

			Probe p = getProbe(pm.getProbeId());
			if (p!=null){
				ArrayList<ProbeMember> members = p.getMembers();
				for(int j=0; j<members.size(); j++){
					if(members.get(j).getObjectId() == pm.getObjectId()){
						ProbeMember m = members.get(j);
						members.remove(j);
						m.update(pm);
						if(m.getPosition()>=members.size()) 
							members.add(m);
						else
							members.add(m.getPosition(), m);
						return;
					}
				}
			}
		}
	}

	private void removeProbeMember(ProbeMember e){
		if(e!=null){

			Probe p = getProbe(e.getProbeId());
			if (p!=null)
				p.removeMember(e);	
		}
	}

	/**
	 * Searches every probe's members in registry order and returns the first id match.
	 */
	private ProbeMember getProbeMember(int id) {
		ArrayList<Probe> s = getAllProbes();
		for(int i=0; i<s.size(); i++) {	
			ArrayList<ProbeMember> members = s.get(i).getMembers();
			for(int j=0; j<members.size(); j++){
				if (members.get(j).getObjectId() == id)
					return members.get(j);				
			}				
		}			
		return null;
	}

	/**
	 * First remote server whose object id equals id, or null.
	 */
	public RemoteServer getRemoteServer(int id) {
		for(int i=0; i<remoteservers.size(); i++) {				
			if(remoteservers.get(i).getObjectId() == id)
				return remoteservers.get(i);			
		}			
		return null;
	}

	public ArrayList<RemoteServer> getAllRemoteServers() {	
		return remoteservers;		
	}

	private void addRemoteServer(RemoteServer remoteserver) {
		if(remoteservers!=null) {				
			remoteservers.add(remoteserver);
		}
	}

	private void reviseRemoteServer(RemoteServer remoteserver) {
		if(remoteserver!=null) {				
			for(int i=0; i<remoteservers.size(); i++) {				
				if(remoteservers.get(i).getObjectId() == remoteserver.getObjectId()) {
					remoteservers.get(i).update(remoteserver);
					return;				
				}
			}
		}
	}

	private void removeRemoteServer(int id) {
		for(int i=0; i<remoteservers.size(); i++) {
			if(remoteservers.get(i).getObjectId() == id) {
				remoteservers.remove(i);
				break;
			}
		}
	}

	public RemoteExecProfile getRemoteExecProfile(int id) {
		for(int i=0; i<remoteexecprofiles.size(); i++) {				
			if(remoteexecprofiles.get(i).getObjectId() == id)
				return remoteexecprofiles.get(i);			
		}			
		return null;
	}

	public ArrayList<RemoteExecProfile> getAllRemoteExecProfiles() {	
		return remoteexecprofiles;		
	}

	private void addRemoteExecProfile(RemoteExecProfile rep) {
		if(remoteexecprofiles!=null) {				
			remoteexecprofiles.add(rep);
		}
	}

	private void reviseRemoteExecProfile(RemoteExecProfile rep) {
		if(rep!=null) {				
			for(int i=0; i<remoteexecprofiles.size(); i++) {				
				if(remoteexecprofiles.get(i).getObjectId() == rep.getObjectId()) {
					remoteexecprofiles.get(i).update(rep);
					return;				
				}
			}
		}
	}

	private void removeRemoteExecProfile(int id) {
		for(int i=0; i<remoteexecprofiles.size(); i++) {
			if(remoteexecprofiles.get(i).getObjectId() == id) {
				remoteexecprofiles.remove(i);
				break;
			}
		}
	}

	/**
	 * Keyed on object id; for a lookup by the reservation a record belongs to, use
	 * getReservationRemoteExecByReservationId.
	 */
	public PacketReservationRemoteExec getReservationRemoteExec(int id) {
		for(int i=0; i<rres.size(); i++) {				
			if(rres.get(i).getObjectId() == id)
				return rres.get(i);			
		}			
		return null;
	}
	
	/**
	 * Matches the reservation id field, and the first such record wins even if several share it.
	 */
	public PacketReservationRemoteExec getReservationRemoteExecByReservationId(int id) {
		for(int i=0; i<rres.size(); i++) {				
			if(rres.get(i).getReservationId() == id)
				return rres.get(i);			
		}			
		return null;
	}
	
	/**
	 * Keeps only records whose reservation id is 0. Records bound to a reservation are left out
	 * and are reached through the reservation-id lookup. The result is a new list.
	 */
	public ArrayList<PacketReservationRemoteExec> getAllReservationRemoteExecs() {	
		ArrayList<PacketReservationRemoteExec> list = new ArrayList<PacketReservationRemoteExec>();
		for(int i=0; i<rres.size(); i++) {
			if (rres.get(i).getReservationId()==0)
				list.add(rres.get(i));
		}
		return list;		
	}
	
	private void addReservationRemoteExec(PacketReservationRemoteExec rep) {
		if(rres!=null) {				
			rres.add(rep);
		}
	}
	
	private void reviseReservationRemoteExec(PacketReservationRemoteExec rre) {
		if(rre!=null) {				
			for(int i=0; i<rres.size(); i++) {				
				if(rres.get(i).getObjectId() == rre.getObjectId()) {
					rres.get(i).update(rre);
					return;				
				}
			}
		}
	}

	private void removeReservationRemoteExec(int id) {
		for(int i=0; i<rres.size(); i++) {
			if(rres.get(i).getObjectId() == id) {
				rres.remove(i);
				break;
			}
		}
	}
	
	/**
	 * First reservation report with a matching object id, or null.
	 */
	public ReservationReport getReservationReport(int id) {
		for(int i=0; i<resreports.size(); i++) {				
			if(resreports.get(i).getObjectId() == id)
				return resreports.get(i);			
		}			
		return null;
	}
	
	public ArrayList<ReservationReport> getAllReservationReports() {	
		return resreports;		
	}
	
	private void addReservationReport(ReservationReport rep) {
		if(resreports!=null) {				
			resreports.add(rep);
		}
	}
	
	private void reviseReservationReport(ReservationReport rep) {
		if(resreports!=null) {				
			for(int i=0; i<resreports.size(); i++) {				
				if(resreports.get(i).getObjectId() == rep.getObjectId()) {
					resreports.get(i).update(rep);
					return;				
				}
			}
		}
	}
	
	private void removeReservationReport(int id) {
		for(int i=0; i<resreports.size(); i++) {
			if(resreports.get(i).getObjectId() == id) {
				resreports.remove(i);
				break;
			}
		}
	}

	/**
	 * Users are keyed on user id, not object id. reviseUser and removeUser, reached through
	 * removeDataObject with getUserId, use the same key.
	 */
	public User getUser(int id) {
		for(int i=0; i<users.size(); i++) {				
			if(users.get(i).getUserId() == id)
				return users.get(i);			
		}			
		return null;
	}

	public ArrayList<User> getAllUsers() {	
		return users;		
	}

	private void addUser(User user) {
		if(users!=null) {				
			users.add(user);
		}
	}

	private void reviseUser(User user) {
		if(users!=null) {				
			for(int i=0; i<users.size(); i++) {				
				if(users.get(i).getUserId() == user.getUserId()) {
					users.get(i).update(user);
					return;				
				}
			}
		}
	}

	/**
	 * Removes the first user whose user id matches; break stops after one removal.
	 */
	private void removeUser(int id) {
		for(int i=0; i<users.size(); i++) {
			if(users.get(i).getUserId() == id) {
				users.remove(i);
				break;
			}
		}
	}


	/**
	 * First sticky note whose object id equals id, or null.
	 */
	public StickyNote getStickyNote(int id) {
		for(int i=0; i<notes.size(); i++) {				
			if(notes.get(i).getObjectId() == id)
				return notes.get(i);			
		}			
		return null;
	}

	public ArrayList<StickyNote> getAllStickyNotes() {	
		return notes;		
	}

	private void addStickyNote(StickyNote note) {
		if(note!=null) {				
			notes.add(note);
		}
	}

	private void reviseStickyNote(StickyNote note) {
		if(note!=null) {				
			for(int i=0; i<notes.size(); i++) {				
				if(notes.get(i).getObjectId() == note.getObjectId()) {
					notes.get(i).update(note);
					return;				
				}
			}
		}
	}

	private void removeStickyNote(int id) {		
		for(int i=0; i<notes.size(); i++) {
			if(notes.get(i).getObjectId() == id){ 
				notes.remove(i);
				break;
			}
		}
	}

	/**
	 * First stream generator with a matching object id, or null.
	 */
	public StreamGenerator getStreamGenerator(int id) {
		for(int i=0; i<streamgens.size(); i++) {				
			if(streamgens.get(i).getObjectId() == id)
				return streamgens.get(i);			
		}	
		
		return null;
	}
	
	/**
	 * Exact, case-sensitive equals on the object name; the first generator with that name is
	 * returned.
	 */
	public StreamGenerator getStreamGenerator(String name) {
		for(int i=0; i<streamgens.size(); i++) {				
			if(streamgens.get(i).getObjectName().equals(name))
				return streamgens.get(i);			
		}	

		return null;
	}

	public ArrayList<StreamGenerator> getAllStreamGenearators() {	
		return streamgens;		
	}

	private void addStreamGenerator(StreamGenerator streamgen) {
		if(streamgen!=null) {				
			streamgens.add(streamgen);
		}
	}

	private void reviseStreamGenerator(StreamGenerator streamgen) {
		if(streamgen!=null) {				
			for(int i=0; i<streamgens.size(); i++) {				
				if(streamgens.get(i).getObjectId() == streamgen.getObjectId()) {
					streamgens.get(i).update(streamgen);
					return;				
				}
			}
		}
	}

	/**
	 * Removes only the first generator with the id.
	 */
	private void removeStreamGenerator(int id) {
		for(int i=0; i<streamgens.size(); i++) {
			if(streamgens.get(i).getObjectId() == id) {
				streamgens.remove(i);
				break;
			}
		}
	}

	/**
	 * 
	 * @param id			The Switch Handle.
	 * @return Switch object matching the specified id, or null if not found
	 */
	public Switch getSwitch(int id) {
		// Compares the switch handle, not the object id, so callers pass a handle here.
		// getDataObject routes the switch type here, so it is handle-keyed too.
		for(int i=0; i<switches.size(); i++) {				
			if(switches.get(i).getSwitchHandle() == id)
				return switches.get(i);			
		}			
		return null;
	}
	/**
	 *
	 * @return first Switch object in switches collection, or null if none found
	 */
	public Switch getSwitch() {
		// First switch in insertion order, which is the order addSwitch or the bulk paths appended
		// them.
		if (switches.size()>0)
			return switches.get(0);
		else
			return null;			
	}
	public Switch getSwitch(String name) {
		for (int i=0; i<switches.size(); i++) {				
			if (switches.get(i).getObjectName().equals(name))
				return switches.get(i);
		}
		return null;
	}

	/**
	 * obj must not be null; its switch handle is passed to the handle lookup.
	 */
	public Switch getSwitch(BaseObject obj) {
		return getSwitch(obj.getSwitchHandle());			
	}

	public ArrayList<Switch> getAllSwitches() {	
		return switches;		
	}
	public ArrayList<Switch> getAllNetscoutSwitches() {
		// Builds a new list holding only the switches for which nonNetscoutSwitch() returns false.
		ArrayList<Switch> s = new ArrayList<Switch>();
		for(int i=0; i<switches.size(); i++) {				
			if(!switches.get(i).nonNetscoutSwitch())
				s.add(switches.get(i));			
		}			
		return s;		
	}

	/**
	 * Backplane states already in the registry for this switch's handle are attached before
	 * storing. States that arrived earlier than their switch are therefore not lost; later ones
	 * reach the switch through addBackplaneState.
	 */
	private void addSwitch(Switch s) {
		if (s!=null) {
			s.setBackplaneStates(getBackplaneStates(s.getSwitchHandle()));
			switches.add(s);
		}
	}

	private void reviseSwitch(Switch s) {
		if (s!=null) {
			for(int i=0; i<switches.size(); i++) {				
				if (switches.get(i).getObjectId() == s.getObjectId()) {
					// The incoming object is given the registry's current backplane states for its
					// handle before update runs, so the states passed on match backplaneStates
					// rather than whatever the incoming switch carried.
					s.setBackplaneStates(getBackplaneStates(s.getSwitchHandle()));
					switches.get(i).update(s);
					return;				
				}
			}
		}
	}

	/**
	 * Matching is on object id, but the children are owned by handle, so the cascade below first
	 * swaps to the handle.
	 */
	private void removeSwitch(int id) {
		int i = 0;
		while (i<switches.size()) {
			if (switches.get(i).getObjectId() == id) {
				// The parameter is overwritten with the switch handle because subports, ports,
				// pims, mcms, chassis and backplane states are matched on handle; the object id is
				// not needed after this point.
				id = switches.get(i).getSwitchHandle();
				// Children are matched on this switch's handle. Each loop
				// steps its index back after a removal so the element shifted into the freed slot
				// is still checked. Removing c at index 2 of [a,b,c,d] moves d to index 2, and the
				// next pass re-examines it.
				for (int j = 0; j<subports.size(); j ++) 
					if (subports.get(j).getSwitchHandle() == id){
						subports.remove(j);
						j--;
					}
				for (int k = 0; k<ports.size(); k ++) 
					if (ports.get(k).getSwitchHandle() == id){
						ports.remove(k);
						k--;
					}
				for (int l = 0; l<pims.size(); l ++) 
					if (pims.get(l).getSwitchHandle() == id){
						pims.remove(l);
						l--;
					}
				for (int m = 0; m<mcms.size(); m ++) 
					if (mcms.get(m).getSwitchHandle() == id){
						mcms.remove(m);
						m--;
					}
				for (int n = 0; n<chassis.size(); n ++) 
					if (chassis.get(n).getSwitchHandle() == id){
						chassis.remove(n);
						n--;
					}
				for (int o = 0; o<backplaneStates.size(); o ++) 
					if (backplaneStates.get(o).getSwitchHandle() == id){
						backplaneStates.remove(o);
						o--;
					}
				// The switch itself goes last, after all its dependents, and the method returns
				// after the first matching switch.
				switches.remove(i);
				return;
			} else {
				// The index only advances when nothing was removed, which is the case on every
				// non-matching pass.
				i++;
			}
		}
	}

	public Chassis getChassis(int id) {
		for(int i=0; i<chassis.size(); i++) {				
			if(chassis.get(i).getObjectId() == id)
				return chassis.get(i);			
		}			
		return null;
	}

	public Chassis getChassis(BaseObject obj) {
		// The kind of obj decides the match. A Chassis is matched by object id. A Pim, Port or
		// Subport is matched by switch handle plus the chassis number in its address. Any other
		// type never matches, so null is returned.
		for(int i=0; i<chassis.size(); i++) {				
			if(obj instanceof Chassis) {
				if(chassis.get(i).getObjectId() == ((Chassis)obj).getObjectId())
					return chassis.get(i);
			} else if (obj instanceof Pim) {
				if(chassis.get(i).getSwitchHandle() == ((Pim)obj).getSwitchHandle() && chassis.get(i).getChassisNumber() == ((Pim)obj).getAddress().getChassisNumber())
					return chassis.get(i);	
			}
			else if (obj instanceof Port) {
				if(chassis.get(i).getSwitchHandle() == ((Port)obj).getSwitchHandle() && chassis.get(i).getChassisNumber() == ((Port)obj).getAddress().getChassisNumber())
					return chassis.get(i);	
			}
			else if (obj instanceof Subport) {
				if(chassis.get(i).getSwitchHandle() == ((Subport)obj).getSwitchHandle() && chassis.get(i).getChassisNumber() == ((Subport)obj).getAddress().getChassisNumber())
					return chassis.get(i);	
			}
		}			
		return null;
	}
	/**
	 * New list of the chassis whose switch handle equals swi; empty when none.
	 */
	public ArrayList<Chassis> getAllChassisForSwitch(int swi) {
		ArrayList <Chassis> chassisList = new ArrayList<Chassis>();
		for (int i=0; i<chassis.size(); i ++) {
			if (chassis.get(i).getSwitchHandle() == swi) {
				chassisList.add(chassis.get(i));
			}
		}
		return chassisList;
	}
	public ArrayList<Chassis> getAllChassis() {	
		return chassis;		
	}
	/**
	 * The owning switch must already be registered. Otherwise getSwitch returns null and the next
	 * call throws NullPointerException after the chassis has already been appended.
	 */
	private void addChassis(Chassis s) {
		if (s!=null) {
			chassis.add(s);
			Switch swi = getSwitch(s.getSwitchHandle());
			// Two inventory entries are recorded on the switch, one for each of the chassis's two
			// vpi values, under the chassis number with 0 in the third argument.
			swi.setInventoryID(3, s.getChassisNumber(), 0, s.getVpi1());
			swi.setInventoryID(4, s.getChassisNumber(), 0, s.getVpi2());
		}
	}
	private void reviseChassis(Chassis s) {
		if (s!=null) {
			for (int i=0; i<chassis.size(); i++) {				
				if (chassis.get(i).getObjectId() == s.getObjectId()) {
					chassis.get(i).update(s);
					return;				
				}
			}
		}
	}

	/**
	 * Removes only the chassis entry; pims and ports with the same chassis number stay in their
	 * lists.
	 */
	private void removeChassis(int id) {
		for (int i=0; i<chassis.size(); i++) {
			if (chassis.get(i).getObjectId() == id) {
				chassis.remove(i);
				return;
			}
		}
	}
	public void removeAllChassisForSwitch(int swi){
		// Stepping i back after each removal rechecks the element that shifted into the freed
		// slot, so adjacent matches are all removed.
		for (int i=0; i<chassis.size(); i ++) {
			if (chassis.get(i).getSwitchHandle() == swi) {
				chassis.remove(i);
				i--;
			}
		}	
	}
	public Pim getPim(int id) {
		// Falls back to the mcms list when no pim has the id, so null means neither list holds it.
		for (int i=0; i<pims.size(); i++) {				
			if (pims.get(i).getObjectId() == id)
				return pims.get(i);			
		}
		return getMcm(id);
	}
	
	public Pim getPim(int swi, int cc, int board) {
		// Board numbers above 12 are looked up only in the mcms list. For example, board 13 goes
		// to getMcm(swi, cc, 13), while board 12 scans pims.
		if (board>12)
			return getMcm(swi, cc, board);
		for (int i=0; i<pims.size(); i++) {				
			if (pims.get(i).getSwitchHandle() == swi && pims.get(i).getAddress().getChassisNumber() == cc &&
					pims.get(i).getAddress().getPimNumber() == board)
				return pims.get(i);			
		}			
		return null;
	}
	public Pim getPim(BaseObject obj) {
		// First phase: any Pim, Port or Subport whose address carries a pim number above 12 is
		// answered from the mcms list. The pims scan below never runs for it.
		if (obj instanceof Pim) {
			if (((Pim) obj).getAddress().getPimNumber() > 12)
				return getMcm(((Pim) obj).getSwitchHandle(), ((Pim) obj).getAddress().getChassisNumber(), ((Pim) obj).getAddress().getPimNumber());
		} else if (obj instanceof Port) {
			if (((Port) obj).getAddress().getPimNumber() > 12)
				return getMcm(((Port) obj).getSwitchHandle(), ((Port) obj).getAddress().getChassisNumber(), ((Port) obj).getAddress().getPimNumber());
		} else if (obj instanceof Subport) {
			if (((Subport) obj).getAddress().getPimNumber() > 12)
				return getMcm(((Subport) obj).getSwitchHandle(), ((Subport) obj).getAddress().getChassisNumber(), ((Subport) obj).getAddress().getPimNumber());
		}
		
		// Second phase: a Pim is matched by object id, and a Port or Subport by switch handle,
		// chassis number and pim number. Any other type falls through to null.
		for (int i=0; i<pims.size(); i++) {				
			if (obj instanceof Pim) {
				if (pims.get(i).getObjectId() == ((Pim) obj).getObjectId())
					return pims.get(i);
			} else if (obj instanceof Port) {
				if (pims.get(i).getSwitchHandle()== ((Port) obj).getSwitchHandle() && pims.get(i).getAddress().getChassisNumber() == ((Port) obj).getAddress().getChassisNumber() &&
						pims.get(i).getAddress().getPimNumber() == ((Port) obj).getAddress().getPimNumber())
					return pims.get(i);
			} else if (obj instanceof Subport) {
				if (pims.get(i).getSwitchHandle()== ((Subport) obj).getSwitchHandle() && pims.get(i).getAddress().getChassisNumber() == ((Subport) obj).getAddress().getChassisNumber() &&
						pims.get(i).getAddress().getPimNumber() == ((Subport) obj).getAddress().getPimNumber())
					return pims.get(i);
			}			
		}			
		return null;
	}
	public ArrayList<Pim> getAllDefinedPims(int swi) {
		ArrayList <Pim> pimList = new ArrayList<Pim>();
		for (int i=0; i<pims.size(); i ++) {
			Pim pim = pims.get(i);
			// Only pims on the given switch handle that report isDefined() true; new list per
			// call.
			if (pim.getSwitchHandle() == swi && pim.isDefined()) {
				pimList.add(pims.get(i));
			}
		}
		return pimList;
	}
	/**
	 * Complement of getAllDefinedPims for the same switch: pims on the handle whose isDefined() is
	 * false.
	 */
	public ArrayList<Pim> getAllUndefinedPims(int swi) {
		ArrayList <Pim> pimList = new ArrayList<Pim>();
		for (int i=0; i<pims.size(); i ++) {
			Pim pim = pims.get(i);
			if (pim.getSwitchHandle() == swi && !pim.isDefined()) {
				pimList.add(pims.get(i));
			}
		}
		return pimList;
	}
	public ArrayList<Pim> getAllPimsForChassis(int swi, int ccs) {
		ArrayList <Pim> pimList = new ArrayList<Pim>();
		for (int i=0; i<pims.size(); i ++) {
			// Matches chassis number and switch handle; mcms are not included because they live in
			// their own list.
			if (pims.get(i).getAddress().getChassisNumber() == ccs  && pims.get(i).getSwitchHandle() == swi) {
				pimList.add(pims.get(i));
			}
		}
		return pimList;
	}
	public ArrayList<Pim> getAllPims() {	
		return pims;		
	}

	/**
	 * Like addChassis, this needs the owning switch already registered, or the inventory call
	 * throws after the pim has been appended.
	 */
	private void addPim(Pim s) {
		if (s!=null) {
			pims.add(s);
			Switch swi = getSwitch(s.getSwitchHandle());
			swi.setInventoryID(5, s.getAddress().getChassisNumber(), s.getAddress().getPimNumber(), s.getVpi1());		
		}
	}

	private void revisePim(Pim s) {
		if (s!=null) {
			for (int i=0; i<pims.size(); i++) {				
				if (pims.get(i).getObjectId() == s.getObjectId()) {
					pims.get(i).update(s);					
					return;				
				}

			}
		}
	}

	private void removePim(int id) {
		for (int i=0; i<pims.size(); i++) {
			if (pims.get(i).getObjectId() == id) {
				// Ports are removed before the PIM itself. removeAllPortsForPim matches ports on
				// switch handle, chassis number and PIM number.
				removeAllPortsForPim(pims.get(i));
				// Only the first pim with the id is handled; the return ends the method after it.
				pims.remove(i);
				return;
			}
		}
	}
	
	public void removeAllPortsForPim(Pim p) {
		// A port goes when its pim number, chassis number and switch handle all match p; stepping
		// i back keeps neighbouring ports from being skipped after a removal.
		for (int i=0; i<ports.size(); i++) {
			if (ports.get(i).getAddress().getPimNumber() == p.getAddress().getPimNumber() && 
					ports.get(i).getAddress().getChassisNumber() == p.getAddress().getChassisNumber() &&
					ports.get(i).getSwitchHandle() == p.getSwitchHandle()) {
				ports.remove(i);
				i--;
			}
		}		
	}
	/**
	 * Scans only mcms; getPim(int) falls back here, but this method does not look in pims.
	 */
	public Pim getMcm(int id) {
		for (int i=0; i<mcms.size(); i++) {				
			if (mcms.get(i).getObjectId() == id)
				return mcms.get(i);			
		}			
		return null;
	}
	
	/**
	 * Address lookup in the mcms list by switch handle, chassis number and board number.
	 */
	public Pim getMcm(int swi, int cc, int board) {
		for (int i=0; i<mcms.size(); i++) {				
			if (mcms.get(i).getSwitchHandle() == swi && mcms.get(i).getAddress().getChassisNumber() == cc &&
					mcms.get(i).getAddress().getPimNumber() == board)
				return mcms.get(i);			
		}			
		return null;
	}
	/**
	 * New list of the mcms on switch handle swi.
	 */
	public ArrayList<Pim> getAllMcms(int swi) {
		ArrayList <Pim> mcmList = new ArrayList<Pim>();
		for (int i=0; i<mcms.size(); i ++) {
			if (mcms.get(i).getSwitchHandle() == swi) {
				mcmList.add(mcms.get(i));
			}
		}
		return mcmList;
	}
	public ArrayList<Pim> getAllMcms() {	
		return mcms;		
	}

	private void addMcm(Pim s) {
		if (s!=null) {
			mcms.add(s);
			// The owning switch must already be registered, as for pims and chassis.
			Switch swi = getSwitch(s.getSwitchHandle());
			// Records one inventory entry keyed by chassis and pim number with the first vpi
			// value.
			swi.setInventoryID(6, s.getAddress().getChassisNumber(), s.getAddress().getPimNumber(), s.getVpi1());		
		}
	}

	private void reviseMcm(Pim s) {
		if (s!=null) {
			for (int i=0; i<mcms.size(); i++) {				
				if (mcms.get(i).getObjectId() == s.getObjectId()) {
					mcms.get(i).update(s);					
					return;				
				}
			}
		}
	}

	/**
	 * Removes only the mcm entry itself; ports at the same address stay in the ports list.
	 */
	private void removeMcm(int id) {
		for (int i=0; i<mcms.size(); i++) {
			if (mcms.get(i).getObjectId() == id) {
				mcms.remove(i);
				return;
			}
		}
	}
	
	/**
	 * First domain whose object id equals id, or null; isMyDomainMember and the domain member
	 * helpers depend on it.
	 */
	public Domain getDomain(int id) {
		for(int i=0; i<domains.size(); i++) {				
			if(domains.get(i).getObjectId() == id)
				return domains.get(i);			
		}			
		return null;
	}

	public ArrayList<Domain> getAllDomains() {	
		return domains;		
	}
	private void addDomain(Domain s) {
		if(s!=null) {				
			domains.add(s);
		}
	}
	private void reviseDomain(Domain s) {
		if(s!=null) {				
			for(int i=0; i<domains.size(); i++) {				
				if(domains.get(i).getObjectId() == s.getObjectId()) {
					domains.get(i).update(s);
					return;				
				}
			}
		}
	}
	private void removeDomain(int id) {
		for(int i=0; i<domains.size(); i++) {
			if(domains.get(i).getObjectId() == id) {
				domains.remove(i);
				break;
			}
		}
	}

	private void addDomainMember(DomainMember e){

		if(e!=null){
			// The member's target object is resolved first, so a domain member can be attached
			// while its target is still unregistered; its member object is then null.
			e.setMemberObject(getDataObject(e.getMemberId(), e.getMemberType()));
			Domain d = getDomain(e.getDomainId());
			if (d!=null)
				d.addMember(e, e.getPosition());	
		}
	}

	private void reviseDomainMember(DomainMember g){
		if(g!=null){
			Domain d = getDomain(g.getDomainId());
			if (d!=null){
				// Reordering follows the same remove, update and reinsert sequence as the other
				// positioned members, so the position check is made against the list without this
				// member.
				ArrayList<DomainMember> members = d.getMembers();
				for(int j=0; j<members.size(); j++){
					if(members.get(j).getObjectId() == g.getObjectId()){
						DomainMember m = members.get(j);
						members.remove(j);
						m.update(g);
						if(m.getPosition()>=members.size()) 
							members.add(m);
						else
							members.add(m.getPosition(), m);
						return;
					}
				}
			}
		}
	}

	private void removeDomainMember(DomainMember e){
		if(e!=null){
			Domain d = getDomain(e.getDomainId());
			if (d!=null)
				d.removeMember(e);	
		}
	}

	public boolean isMyDomainMember(int myDomainId, int memberId, int memberType) {
		// domain 0 contains every member
		if (myDomainId == 0)
			return true;
		// Both the member id and the member type must match, so an id that appears under a
		// different type does not count.
		Domain d = getDomain(myDomainId);
		if (d!=null){
			ArrayList<DomainMember> members = d.getMembers();
			for(int j=0; j<members.size(); j++){
				if (members.get(j).getMemberId() == memberId && members.get(j).getMemberType() == memberType)
					return true;
			}
		}
		return false;
	}

	public Packet getPacket(int id) {
		// Packets are keyed on packet id rather than object id; revisePacket and removePacket use
		// the same key.
		for(int i=0; i<packets.size(); i++) {
			if(packets.get(i).getPacketId() == id)
				return packets.get(i);
		}
		return null;
	}

	public Packet getPacket(String name) {
		// Exact match on the object name; the first packet with that name wins.
		for(int i=0; i<packets.size(); i++) {
			if(packets.get(i).getObjectName().equals(name))
				return packets.get(i);
		}
		return null;
	}

	public ArrayList<Packet> getAllPackets() {
		return packets;
	}

	private void addPacket(Packet s) {
		if(s!=null) {
			packets.add(s);
		}
	}

	/**
	 * The registry packet with the same packet id takes the new values.
	 */
	private void revisePacket(Packet s) {
		if(s!=null) {
			for(int i=0; i<packets.size(); i++) {
				if(packets.get(i).getPacketId() == s.getPacketId()) {
					packets.get(i).update(s);
					return;
				}
			}
		}
	}

	private void removePacket(int id) {
		for(int i=0; i<packets.size(); i++) {
			if(packets.get(i).getPacketId() == id) {
				packets.remove(i);
				break;
			}
		}
	}

	private void addPort(Port p) {
		// Ports whose name is empty are dropped. The bulk path in addDataObjects appends ports
		// with addAll and skips this check.
		if(p!=null && !p.getObjectName().isEmpty()) {
			ports.add(p);
		}
	}

	public Port getPort(BaseObject obj) {
		// A Port argument is returned as-is, not the registry instance with its id. A Subport is
		// mapped to the port at its address. Any other type gives null.
		if (obj instanceof Port)
			return (Port)obj;
		if (obj instanceof Subport)
			return getPort(((Subport)obj).getSwitchHandle(), ((Subport)obj).getAddress().getChassisNumber(),
					((Subport)obj).getAddress().getPimNumber(), ((Subport)obj).getAddress().getPortNumber());
		return null;
	}

	public Port getPort(int id) {
		for(int i=0; i<ports.size(); i++) {
			if(ports.get(i).getObjectId() == id)
				return ports.get(i);
		}
		return null;
	}

	public Port getPort(int swiId, int ccNbr, int pimNbr, int portId) {
		// All four values must match. This compares the port's switch handle, unlike the probe
		// address lookup, which uses the address's switch number.
		for (Port curPort : ports) {
			if (curPort.getSwitchHandle()==swiId && 
					curPort.getAddress().getChassisNumber()==ccNbr && 
					curPort.getAddress().getPimNumber()==pimNbr && 
					curPort.getAddress().getPortNumber()==portId) {
				return curPort;
			}
		}
		return null;
	}

	public Port getPort(String name) {
		// An empty name returns null at once, and only ports that report isDefined() can match, so
		// an undefined port with the name is skipped.
		if (!name.isEmpty()) {
			for (Port curPort : ports) {
				if (curPort.getObjectName().equals(name) && curPort.isDefined())
					return curPort;
			}
			return null;
		}
		return null;
	}

	public boolean anyPortsUsingEgressFilter(int filterId) {
		// The list is built only so that its size can be tested; the result is true when at least
		// one defined port has this destination filter id.
		ArrayList<Port> portList = new ArrayList<Port>();
		for (Port curPort : ports) {
			if (curPort.isDefined() && curPort.getDstFilterId() == filterId)
				portList.add(curPort);
		}
		return portList.size() > 0;
	}

	public ArrayList<Port> getDefinedPortsForPim(Pim blade) {
		// Delegates with the pim's switch handle, chassis number and pim number.
		return getDefinedPortsForPim(blade.getSwitchHandle(), blade.getAddress().getChassisNumber(), blade.getAddress().getPimNumber());
	}

	public ArrayList<Port> getDefinedPortsForPim(int swi, int ccs, int pm) {
		ArrayList<Port> portList = new ArrayList<Port>();
		for (Port curPort : ports) {
			if (curPort.isDefined() && curPort.getSwitchHandle() == swi &&
					curPort.getAddress().getChassisNumber() == ccs && curPort.getAddress().getPimNumber() == pm)
				portList.add(curPort);
		}
		return portList;
	}

	public ArrayList<Port> getConnectedPortsForPim(Pim blade) {
		return getConnectedPortsForPim(blade.getSwitchHandle(), blade.getAddress().getChassisNumber(), blade.getAddress().getPimNumber());
	}

	public ArrayList<Port> getConnectedPortsForPim(int swi, int ccs, int pm) {
		ArrayList<Port> portList = new ArrayList<Port>();
		for (Port curPort : ports) {
			// A port qualifies only when it is connected and inside the partition as well as at
			// the given address.
			if (curPort.isConnected() && curPort.inPartition() && curPort.getSwitchHandle() == swi &&
					curPort.getAddress().getChassisNumber() == ccs && curPort.getAddress().getPimNumber() == pm)
				portList.add(curPort);
		}
		return portList;
	}

	public ArrayList<Port> getCurrentPathPortsForPim(Pim blade) {
		return getCurrentPathPortsForPim(blade.getSwitchHandle(), blade.getAddress().getChassisNumber(), blade.getAddress().getPimNumber());
	}

	public ArrayList<Port> getCurrentPathPortsForPim(int swi, int ccs, int pm) {
		ArrayList<Port> portList = new ArrayList<Port>();
		for (Port curPort : ports) {
			// Uses isIngressConnected instead of isConnected; the partition and address tests are
			// the same as for connected ports.
			if (curPort.isIngressConnected() && curPort.inPartition() && curPort.getSwitchHandle() == swi &&
					curPort.getAddress().getChassisNumber() == ccs && curPort.getAddress().getPimNumber() == pm)
				portList.add(curPort);
		}
		return portList;
	}

	public int getTotalPortCount(int swi) {
		int totalCnt = 0;
		for (int i=0; i<ports.size(); i++) {
			Port port = ports.get(i);
			// The pim is looked up for each port so that isPCEPort and isBpClonePort can judge the
			// port against its own pim; a pim that cannot be found is passed on as null.
			Pim pim = getPim(port);
			if (port.getSwitchHandle() == swi && port.isDefined() && !port.isPCEPort(pim) && !port.isBpClonePort(pim))
				totalCnt++;
		}
		return totalCnt;
	}

	public int getTotalPortCountInDomain(int swi) {
		int totalCnt = 0;
		for (int i=0; i<ports.size(); i++) {
			Port port = ports.get(i);
			Pim pim = getPim(port);
			// Counts ports inside the partition without testing isDefined(), whereas
			// getAllDefinedPortsInDomain requires both.
			if (port.getSwitchHandle() == swi && port.inPartition() && !port.isPCEPort(pim) && !port.isBpClonePort(pim))
				totalCnt++;
		}
		return totalCnt;
	}

	public ArrayList<Port> getAllDefinedPorts(int swi) {
		ArrayList<Port> portList = new ArrayList<Port>();
		for (int i=0; i<ports.size(); i++) {
			Port port = ports.get(i);
			Pim pim = getPim(port);
			// Same filter as getTotalPortCount, but returns the ports themselves in a new list.
			if (port.getSwitchHandle() == swi && port.isDefined() && !port.isPCEPort(pim) && !port.isBpClonePort(pim))
				portList.add(port);
		}
		return portList;
	}

	public ArrayList<Port> getAllDefinedPortsInDomain(int swi) {
		ArrayList<Port> portList = new ArrayList<Port>();
		for (int i=0; i<ports.size(); i++) {
			Port port = ports.get(i);
			Pim pim = getPim(port);
			// Requires defined and in-partition, and excludes the same two port kinds, so its size
			// can differ from getTotalPortCountInDomain's count.
			if (port.getSwitchHandle() == swi && port.isDefined() && port.inPartition() && !port.isPCEPort(pim) &&
					!port.isBpClonePort(pim))
				portList.add(port);
		}
		return portList;
	}

	public ArrayList<Port> getAllPortsForPim(Pim blade) {
		return getAllPortsForPim(blade.getSwitchHandle(), blade.getAddress().getChassisNumber(), blade.getAddress().getPimNumber());
	}

	public ArrayList<Port> getAllPortsForPim(int swi, int ccs, int pm) {
		ArrayList<Port> portList = new ArrayList<Port>();
		for (int i=0; i<ports.size(); i++) {
			// No defined or partition test: every port at the address is returned.
			if (ports.get(i).getSwitchHandle() == swi && ports.get(i).getAddress().getChassisNumber() == ccs &&
					ports.get(i).getAddress().getPimNumber() == pm)
				portList.add(ports.get(i));
		}
		return portList;
	}

	public ArrayList<Port> getAllDefinedPortsForPim(int swi, int ccs, int pm) {
		ArrayList<Port> portList = new ArrayList<Port>();
		for (int i=0; i<ports.size(); i++) {
			if (ports.get(i).getSwitchHandle() == swi && ports.get(i).getAddress().getChassisNumber() == ccs &&
					ports.get(i).getAddress().getPimNumber() == pm && ports.get(i).isDefined())
				portList.add(ports.get(i));
		}
		return portList;
	}

	public ArrayList<Port> getAllPortsForSwitch(int swi) {
		ArrayList<Port> portList = new ArrayList<Port>();
		for (int i=0; i<ports.size(); i++) {
			if (ports.get(i).getSwitchHandle() == swi)
				portList.add(ports.get(i));
		}
		return portList;
	}

	public ArrayList<Port> getAllPorts() {
		return ports;
	}

	public ArrayList<Port> getAllClonePorts() {
		ArrayList<Port> pts = new ArrayList<Port>();
		for (int i=0; i<ports.size(); i++) {
			// Keeps ports whose isClone() is true, from every switch.
			if (ports.get(i).isClone())
				pts.add(ports.get(i));
		}
		return pts;
	}

	private void revisePort(Port p) {
		if(p!=null) {
			for(int i=0; i<ports.size(); i++) {
				// Matched on object id; an unknown port is not added.
				if(ports.get(i).getObjectId() == p.getObjectId()) {
					ports.get(i).update(p);
					return;
				}
			}
		}
	}

	private void removePort(int id) {
		for(int i=0; i<ports.size(); i++) {
			if(ports.get(i).getObjectId() == id) {
				ports.remove(i);
				break;
			}
		}
	}

	private void addSubport(Subport sp) {
		if(sp!=null) {
			// A subport is stored only when its parent port resolves. One that arrives before its
			// port is dropped, not queued, so ports must be loaded first.
			Port p = getPort(sp.getParent());
			if(p!=null) {
				subports.add(sp);
				// The parent port is linked to this subport through setSimplex, and removeSubport
				// undoes the link.
				p.setSimplex(sp);
			}
		}
	}

	public Subport getSubport(int id) {
		for(int i=0; i<subports.size(); i++) {
			if(subports.get(i).getObjectId() == id)
				return subports.get(i);
		}
		return null;
	}

	public Subport getSubport(String name) {
		// Exact match on the object name; the first subport wins.
		for(int i=0; i<subports.size(); i++) {
			if(subports.get(i).getObjectName().equals(name))
				return subports.get(i);
		}
		return null;
	}

	public ArrayList<Subport> getAllSubports(int swi) {
		ArrayList<Subport> subportList = new ArrayList<Subport>();
		for (int i=0; i<subports.size(); i++) {
			if (subports.get(i).getSwitchHandle() == swi)
				subportList.add(subports.get(i));
		}
		return subportList;
	}

	public ArrayList<Subport> getAllDefinedSubportsInDomain(int swi) {
		ArrayList<Subport> subportList = new ArrayList<Subport>();
		for (int i=0; i<subports.size(); i++) {
			Subport subport = subports.get(i);
			Pim pim = getPim(subport);
			Port parentPort = getPort(subport.getParent());
			// Subports qualify only when the parent port is known, simplex capable, and neither a
			// PCE nor a backplane clone port by its pim, and the subport is defined and in the
			// partition.
			if (parentPort != null && subport.getSwitchHandle() == swi && subport.isDefined() && subport.inPartition() &&
					!parentPort.isPCEPort(pim) && !parentPort.isBpClonePort(pim) && parentPort.isSimplexCapable()) {
				// Subport 1 needs a span, clone or normal parent, and subport 2 a tap, clone or
				// normal parent. A tap-only parent keeps subport 2 but not subport 1. Other
				// subport numbers are never added, and a subport has only one number, so it is
				// added at most once.
				if (subport.getAddress().getSubportNumber() == 1 &&
						(parentPort.isSpan() || parentPort.isClone() || parentPort.isNormal()))
					subportList.add(subport);
				if (subport.getAddress().getSubportNumber() == 2 &&
						(parentPort.isTap() || parentPort.isClone() || parentPort.isNormal()))
					subportList.add(subport);
			}
		}
		return subportList;
	}

	public int getTotalSubportCount(int swi) {
		int totalCnt = 0;
		for (int i=0; i<subports.size(); i++) {
			Subport subport = subports.get(i);
			Pim pim = getPim(subport);
			Port parentPort = getPort(subport.getParent());
			// Same rules as the in-domain list except that the partition test is left out, so this
			// can count subports the in-domain version skips.
			if (parentPort != null && subport.getSwitchHandle() == swi && subport.isDefined() && !parentPort.isPCEPort(pim) &&
					!parentPort.isBpClonePort(pim) && parentPort.isSimplexCapable()) {
				if (subport.getAddress().getSubportNumber() == 1 &&
						(parentPort.isSpan() || parentPort.isClone() || parentPort.isNormal()))
					totalCnt++;
				if (subport.getAddress().getSubportNumber() == 2 &&
						(parentPort.isTap() || parentPort.isClone() || parentPort.isNormal()))
					totalCnt++;
			}
		}
		return totalCnt;
	}

	public int getTotalSubportCountInDomain(int swi) {
		int totalCnt = 0;
		for (int i=0; i<subports.size(); i++) {
			Subport subport = subports.get(i);
			Pim pim = getPim(subport);
			Port parentPort = getPort(subport.getParent());
			// Counts with exactly the conditions used by getAllDefinedSubportsInDomain, so the two
			// stay consistent.
			if (parentPort != null && subport.getSwitchHandle() == swi && subport.isDefined() && subport.inPartition() &&
					!parentPort.isPCEPort(pim) && !parentPort.isBpClonePort(pim) && parentPort.isSimplexCapable()) {
				if (subport.getAddress().getSubportNumber() == 1 &&
						(parentPort.isSpan() || parentPort.isClone() || parentPort.isNormal()))
					totalCnt++;
				if (subport.getAddress().getSubportNumber() == 2 &&
						(parentPort.isTap() || parentPort.isClone() || parentPort.isNormal()))
					totalCnt++;
			}
		}
		return totalCnt;
	}

	public ArrayList<Subport> getAllSubports() {
		return subports;
	}

	private void reviseSubport(Subport sp) {
		if(sp!=null) {
			for(int i=0; i<subports.size(); i++) {
				if(subports.get(i).getObjectId() == sp.getObjectId()) {
					subports.get(i).update(sp);
					return;
				}
			}
		}
	}

	private void removeSubport(int id) {
		for(int i=0; i<subports.size(); i++) {
			if(subports.get(i).getObjectId() == id) {
				// The parent port's simplex link is cleared before the subport leaves the list, so
				// the port does not keep pointing at a removed subport.
				Port p = getPort(subports.get(i).getParent());
				if (p!=null)
					p.removeSimplex();
				subports.remove(i);
				break;
			}
		}
	}

	private void addGroup(Group g) {
		if(g!=null) {
			groups.add(g);
		}
	}

	public Group getGroup(int id) {
		for(int i=0; i<groups.size(); i++) {
			if(groups.get(i).getObjectId() == id)
				return groups.get(i);
		}
		return null;
	}

	public ArrayList<Group> getAllGroups() {
		return groups;
	}

	public Group getGroup(String name) {
		for(int i=0; i<groups.size(); i++) {
			if(groups.get(i).getObjectName().equals(name))
				return groups.get(i);
		}
		return null;
	}

	/**
	 * Matched on object id; group members are revised separately through reviseGroupMember.
	 */
	private void reviseGroup(Group g) {
		if(g!=null) {
			for(int i=0; i<groups.size(); i++) {
				if(groups.get(i).getObjectId() == g.getObjectId()) {
					groups.get(i).update(g);
					return;
				}
			}
		}
	}

	private void removeGroup(int id) {
		for(int i=0; i<groups.size(); i++) {
			if(groups.get(i).getObjectId() == id) {
				groups.remove(i);
				break;
			}
		}
	}

	private ArrayList<BaseObject> getAllPortsInGroup(String name) {
		// Collects the GroupMember entries themselves, not Port objects, for members whose type is
		// the port type.
		Group gro = getGroup(name);
		ArrayList<BaseObject> portMembers = new ArrayList<BaseObject>();
		if (gro != null) {
			CopyOnWriteArrayList<GroupMember> members = gro.getMembers();
			for (int i=0; i<members.size(); i ++) {
				if (members.get(i).getMemberType() == OBJ_TYPE_PORT){
					portMembers.add(members.get(i));
				}
			}
		}
		return portMembers;
	}

	// a group is secure when one of its members lies outside the partition
	public boolean isGroupSecure(String grpName) {
		Group gro = getGroup(grpName);
		if (gro != null) {
			CopyOnWriteArrayList<GroupMember> members = gro.getMembers();
			// Returns false when the group is unknown or has no members.
			for (int j=0; j<members.size(); j++) {
				if (!members.get(j).inPartition())
					return true;
			}
		}
		return false;
	}

	private void addGroupMember(GroupMember e){
		if(e!=null){
			// As with the other positioned members, the member object is resolved by its own type
			// before the parent group is looked up.
			e.setMemberObject(getDataObject(e.getMemberId(), e.getMemberType()));
			Group g = getGroup(e.getGroupId());
			if (g!=null)
				g.addMember(e, e.getPosition());
		}
	}

	private void reviseGroupMember(GroupMember g){
		if(g!=null){
			Group gro = getGroup(g.getGroupId());
			if (gro!=null){
				// Members are held in a CopyOnWriteArrayList, so the remove and the add each copy
				// the backing array; the reorder gives the same order as with the ArrayList-based
				// members.
				CopyOnWriteArrayList<GroupMember> members = gro.getMembers();
				for(int j=0; j<members.size(); j++){
					if(members.get(j).getObjectId() == g.getObjectId()){
						GroupMember m = members.get(j);
						members.remove(j);
						m.update(g);
						if(m.getPosition()>=members.size())
							members.add(m);
						else
							members.add(m.getPosition(), m);
						return;
					}
				}
			}
		}
	}

	private void removeGroupMember(GroupMember e){
		if(e!=null){
			Group g = getGroup(e.getGroupId());
			if (g!=null)
				g.removeMember(e);
		}
	}

	/**
	 * Searches every group's members and returns the first object id match.
	 */
	private GroupMember getGroupMember(int id) {
		ArrayList<Group> grps = getAllGroups();
		for(int i=0; i<grps.size(); i++) {
			CopyOnWriteArrayList<GroupMember> members = grps.get(i).getMembers();
			for(int j=0; j<members.size(); j++){
				if (members.get(j).getObjectId() == id)
					return members.get(j);
			}
		}
		return null;
	}

	private void addIngressMember(IngressMember e){
		if(e!=null){
			// The target object is resolved by its member type; the ingress parent must already
			// exist or the member is dropped.
			e.setMemberObject(getDataObject(e.getMemberId(), e.getMemberType()));
			Ingress i = getIngress(e.getIngressId());
			if (i!=null)
				i.addMember(e, e.getPosition());
		}
	}

	private void reviseIngressMember(IngressMember g){
		if(g!=null){
			Ingress i = getIngress(g.getIngressId());
			if (i!=null){
				ArrayList<IngressMember> members = i.getMembers();
				for(int j=0; j<members.size(); j++){
					if(members.get(j).getObjectId() == g.getObjectId()){
						IngressMember m = members.get(j);
						members.remove(j);
						m.update(g);
						if(m.getPosition()>=members.size())
							members.add(m);
						else
							members.add(m.getPosition(), m);
						return;
					}
				}
			}
		}
	}

	private void removeIngressMember(IngressMember e){
		if(e!=null){
			Ingress i = getIngress(e.getIngressId());
			if (i!=null)
				i.removeMember(e);
		}
	}

	/**
	 * Searches every ingress's members; used by getDataObject for the ingress member type.
	 */
	private IngressMember getIngressMember(int id) {
		ArrayList<Ingress> grps = getAllIngresses();
		for(int i=0; i<grps.size(); i++) {
			ArrayList<IngressMember> members = grps.get(i).getMembers();
			for(int j=0; j<members.size(); j++){
				if (members.get(j).getObjectId() == id)
					return members.get(j);
			}
		}
		return null;
	}

	private void addFilterMember(FilterMember e){
		if(e!=null){
			// Resolves the member's target, then places it in its filter at the member's position.
			e.setMemberObject(getDataObject(e.getMemberId(), e.getMemberType()));
			Filter f = getFilter(e.getFilterId());
			if (f!=null)
				f.addMember(e, e.getPosition());
		}
	}

	private void reviseFilterMember(FilterMember g){
		if(g!=null){
			Filter f = getFilter(g.getFilterId());
			if (f!=null){
				ArrayList<FilterMember> members = f.getMembers();
				for(int j=0; j<members.size(); j++){
					if(members.get(j).getObjectId() == g.getObjectId()){
						FilterMember m = members.get(j);
						members.remove(j);
						m.update(g);
						if(m.getPosition()>=members.size())
							members.add(m);
						else
							members.add(m.getPosition(), m);
						return;
					}
				}
			}
		}
	}

	private void removeFilterMember(FilterMember e){
		if(e!=null){
			Filter f = getFilter(e.getFilterId());
			if (f!=null)
				f.removeMember(e);
		}
	}

	/**
	 * Searches every filter's members in order; first match wins.
	 */
	private FilterMember getFilterMember(int id) {
		ArrayList<Filter> fs = getAllFilters();
		for(int i=0; i<fs.size(); i++) {
			ArrayList<FilterMember> members = fs.get(i).getMembers();
			for(int j=0; j<members.size(); j++){
				if (members.get(j).getObjectId() == id)
					return members.get(j);
			}
		}
		return null;
	}

	private void addEgressMember(EgressMember e){
		if(e!=null){
			// Egress members follow the same resolve, then place at position, order as the other
			// members.
			e.setMemberObject(getDataObject(e.getMemberId(), e.getMemberType()));
			Egress egr = getEgress(e.getEgressId());
			if (egr!=null)
				egr.addMember(e, e.getPosition());
		}
	}

	private void reviseEgressMember(EgressMember g){
		if(g!=null){
			Egress egr = getEgress(g.getEgressId());
			if (egr!=null){
				ArrayList<EgressMember> members = egr.getMembers();
				for(int j=0; j<members.size(); j++){
					if(members.get(j).getObjectId() == g.getObjectId()){
						EgressMember m = members.get(j);
						members.remove(j);
						m.update(g);
						if(m.getPosition()>=members.size())
							members.add(m);
						else
							members.add(m.getPosition(), m);
						return;
					}
				}
			}
		}
	}

	private void removeEgressMember(EgressMember e){
		if(e!=null){
			Egress egr = getEgress(e.getEgressId());
			if (egr!=null)
				egr.removeMember(e);
		}
	}

	/**
	 * Searches every egress's members in order.
	 */
	private EgressMember getEgressMember(int id) {
		ArrayList<Egress> grps = getAllEgresses();
		for(int i=0; i<grps.size(); i++) {
			ArrayList<EgressMember> members = grps.get(i).getMembers();
			for(int j=0; j<members.size(); j++){
				if (members.get(j).getObjectId() == id)
					return members.get(j);
			}
		}
		return null;
	}
	
	/**
	 * Searches all domains' members; used by getDataObject for the domain member type.
	 */
	private DomainMember getDomainMember(int id) {
		ArrayList<Domain> domains = getAllDomains();
		for(int i=0; i<domains.size(); i++) {	
			ArrayList<DomainMember> members = domains.get(i).getMembers();
			for(int j=0; j<members.size(); j++){
				if (members.get(j).getObjectId() == id)
					return members.get(j);				
			}				
		}			
		return null;
	}
	
	private void addXSLTrunkMember(XSLTrunkMember e){
		if(e!=null){
			e.setMemberObject(getDataObject(e.getMemberId(), e.getMemberType()));
			XSLTrunk i = getXSLTrunk(e.getTrunkId());
			
			if (i!=null) {
				// A member whose object id already appears in any trunk is revised rather than
				// added again, so resending a trunk member does not duplicate it.
				if(getXSLTrunkMember(e.getObjectId()) == null) {
					i.addMember(e, e.getPosition());
				} else {
					reviseXSLTrunkMember(e);
				}
			}
		}
	}

	private void reviseXSLTrunkMember(XSLTrunkMember g){
		if(g!=null) {
			XSLTrunk trunk = getXSLTrunk(g.getTrunkId());
			if (trunk != null){
				ArrayList<XSLTrunkMember> members = trunk.getMembers();
				for(int j=0; j<members.size(); j++){
					if(members.get(j).getObjectId() == g.getObjectId()){
						XSLTrunkMember m = members.get(j);
						members.remove(j);
						m.update(g);
						if(m.getPosition() >= members.size()) 
							members.add(m);
						else
							members.add(m.getPosition(), m);
						return;
					}
				}
			}
		}
	}

	private void removeXSLTrunkMember(XSLTrunkMember xslMbr) {
		if(xslMbr != null) {
			XSLTrunk xslTrunk = getXSLTrunk(xslMbr.getTrunkId());
			if(xslTrunk != null)
				xslTrunk.removeMember(xslMbr);
		}
	}
	
	/**
	 * Public and searches every trunk, so the id check in addXSLTrunkMember sees members of all
	 * trunks.
	 */
	public XSLTrunkMember getXSLTrunkMember(int id) {
		ArrayList<XSLTrunk> trunks = getAllXSLTrunks();
		for(int i=0; i<trunks.size(); i++) {	
			ArrayList<XSLTrunkMember> members = trunks.get(i).getMembers();
			for(int j=0; j<members.size(); j++){
				if (members.get(j).getObjectId() == id)
					return members.get(j);				
			}				
		}			
		return null;
	}

	public XSLTrunk findTrunkForMember(String searchString) {
		Iterator<XSLTrunk> iTrunk = xslTrunks.iterator();
		while (iTrunk.hasNext()) {
			XSLTrunk trunk = iTrunk.next();
			ArrayList<XSLTrunkMember> members = trunk.getMembers();
			Iterator<XSLTrunkMember> iMem = members.iterator();
			while (iMem.hasNext()) {
				XSLTrunkMember mbr = iMem.next();
				// Each trunk member's target object is cast to Port, so every member object must
				// be a non-null Port or the search throws.
				Port xSLMbr = (Port) mbr.getMemberObject();
				// Compares getName() on the port with the search string exactly; the first trunk
				// holding a matching port is returned.
				if (xSLMbr.getName().equals(searchString)) {
					return trunk;
				}
			}
		}
		return null;
	}
	
	private void addDpiProtocolEntry(DpiProtocolEntry e){

		if(e!=null){
			// Entries get no member object and no position, so their order is whatever the
			// protocol's addEntry gives.
			DpiProtocol dpi = getDpiProtocol(e.getDpiId());
			if (dpi!=null)
				dpi.addEntry(e);	
		}
	}

	private void reviseDpiProtocolEntry(DpiProtocolEntry g){
		if(g!=null){
			DpiProtocol dpi = getDpiProtocol(g.getDpiId());
			if (dpi!=null){
				ArrayList<DpiProtocolEntry> entries = dpi.getEntries();
				for(int j=0; j<entries.size(); j++){
					if(entries.get(j).getObjectId() == g.getObjectId()){
						// Entries are updated in place and never reordered.
						entries.get(j).update(g);
						return;						
					}
				}				
			}
		}
	}

	private void removeDpiProtocolEntry(DpiProtocolEntry e){
		if(e!=null){
			DpiProtocol dpi = getDpiProtocol(e.getDpiId());
			if (dpi!=null)
				dpi.removeEntry(e);	
		}
	}


	private void addPacketMember(PacketMember e){

		if(e!=null){
			e.setMemberObject(getDataObject(e.getMemberId(), e.getMemberType()));
			Packet pkt = getPacket(e.getPacketId());
			if (pkt!=null){
				// The packet is fetched a second time for the add; both calls return the same
				// first match, so the member lands in pkt.
				getPacket(e.getPacketId()).addMember(e);	
			}

		}
	}

	private void revisePacketMember(PacketMember g){
		if(g!=null){
			Packet pkt = getPacket(g.getPacketId());
			if (pkt!=null){
				ArrayList<PacketMember> members = pkt.getMembers();
				for(int j=0; j<members.size(); j++){
					if(members.get(j).getObjectId() == g.getObjectId()){
						members.get(j).update(g);
						return;						
					}
				}
			}
		}
	}

	private void removePacketMember(PacketMember e){
		if(e!=null){
			Packet pkt = getPacket(e.getPacketId());
			if (pkt!=null){
				pkt.removeMember(e);	
			}
		}
	}

	private void addPacketAssociation(PacketAssociation e){

		if(e!=null){
			Packet pkt = getPacket(e.getPacketId());
			if (pkt!=null){
				// Associations are handed to the packet as they are; the packet's own add, revise
				// and remove methods manage them.
				pkt.addAssociation(e);	
			}

		}
	}

	private void revisePacketAssociation(PacketAssociation g){
		if(g!=null){
			Packet pkt = getPacket(g.getPacketId());
			if (pkt!=null){
				pkt.reviseAssociation(g);
			}
		}
	}

	private void removePacketAssociation(PacketAssociation e){
		if(e!=null){
			Packet pkt = getPacket(e.getPacketId());
			if (pkt!=null){
				pkt.removeAssociation(e);	
			}
		}
	}


	private boolean addStatistics(Statistics s) {
		if (s != null){

			// The source id is narrowed to int with a cast before the port or subport lookup.
			if (s.getSourceType() ==  OBJ_TYPE_PORT) {
				Port p = getPort((int)s.getSourceId());
				if (p!=null)
					return p.addStatistic(s);
			} else if (s.getSourceType() == OBJ_TYPE_SUBPORT) {
				Subport sp = getSubport((int)s.getSourceId());
				if (sp!=null)
					return sp.addStatistic(s);
			}
		} 
		// False for a null statistic, an unknown source, or a source type other than port or
		// subport.
		return false;

	}

	private void reviseStatistics(Statistics s) {
		//no action
	}

	private void removeStatistics(Statistics s) {
		if (s != null){
			if (s.getSourceType() == OBJ_TYPE_PORT) {
				Port p = getPort((int)s.getSourceId());
				if (p!=null)
					p.deleteStatistic(s);
			} else if (s.getSourceType() == OBJ_TYPE_SUBPORT) {
				Subport sp = getSubport((int)s.getSourceId());
				if (sp!=null)
					sp.deleteStatistic(s);
			}
		}
	}


	private boolean addPceStatistics(PceStatistics s) {
		if (s != null){

			// Same routing as addStatistics, but to the PCE statistic lists on the port or
			// subport.
			if (s.getSourceType() ==  OBJ_TYPE_PORT) {
				Port p = getPort((int)s.getSourceId());
				if (p!=null)
					return p.addPceStatistic(s);
			} else if (s.getSourceType() == OBJ_TYPE_SUBPORT) {
				Subport sp = getSubport((int)s.getSourceId());
				if (sp!=null)
					return sp.addPceStatistic(s);
			}
		} 
		return false;

	}

	private void revisePceStatistics(PceStatistics s) {
		//no action
	}

	private void removePceStatistics(PceStatistics s) {
		if (s != null){
			if (s.getSourceType() == OBJ_TYPE_PORT) {
				getPort((int)s.getSourceId()).deletePceStatistic(s);
			} else if (s.getSourceType() == OBJ_TYPE_SUBPORT) {
				getSubport((int)s.getSourceId()).deletePceStatistic(s);
			}
		}
	}
	
	/**
	 * @return the stats_queue
	 */
	public ArrayList<BaseObject> getStatisticsQueue() {
		// Returns the live queue. RemoveSwitchPortsFromStatisticsQueue replaces the field with a
		// new list, so a reference obtained earlier stops reflecting the queue after that call.
		return stats_queue;
	}

	/**
	 * Add the subports of an object to the statistics queue.
	 * @param o is an object that may be added to the statistics queue.  Needs an objectId and objectType.
	 * @return true if at least one subport was added
	 */
	public boolean addToStatisticsQueue(BaseObject o) {
		
		boolean added = false;
		// The candidates are the subport itself, a port's subports, or a packet's subports. Any
		// other type leaves the list empty, so the method returns false.
		ArrayList<Subport> subports = new ArrayList<Subport>();
		if (o instanceof Subport) {
			Subport subport = (Subport)o;
			subports.add(subport);
		} else if (o instanceof Port) {
			Port port = (Port)o;
			// The variable is reassigned to the port's own list, which is only read by the loop
			// below.
			subports = port.getSubports();
		} else if (o instanceof Packet) {
			Packet packet = (Packet)o;
			subports = packet.getMySubports();
		}
		
		for (Subport subport : subports) {
			// Entries already queued, matched by object id and type, are skipped, so a subport is
			// queued at most once.
			if (!isInStatisticsQueue(subport)) {
				
				// The subport's pim must resolve; a null pim here throws NullPointerException on
				// getType.
				Pim pim = getPim(subport);
				// only these pim types provide statistics
				if ((pim.getType() == PimConstants.I_PIM_TYPE_BAM) || (pim.getType() == PimConstants.I_PIM_TYPE_PEGASUS) || (pim.getType() == PimConstants.I_PIM_TYPE_PEG_SL) || (pim.getType() == PimConstants.I_PIM_TYPE_PEG_L) || 
					(pim.getType() == PimConstants.I_PIM_TYPE_P40) || (pim.getType() == PimConstants.I_PIM_TYPE_B100x32) || (pim.getType() == PimConstants.I_PIM_TYPE_M100x32) || (pim.getType() == PimConstants.I_PIM_TYPE_M100x64)) {
				stats_queue.add(subport);
					// Set once at least one subport has been queued, so true does not mean every
					// candidate was added.
					added = true;
					}
			}
		}
		return added;
	}
	
	/**
	 * Add the subports of several objects to the statistics queue.
	 * @param o Arraylist containing objects that may be added to the statistics 
	 * queue.  Needs an objectId and objectType.
	 */
	public void addToStatisticsQueue(ArrayList<BaseObject> o) {
		
		// Adds each object's subports in turn; the per-object results are discarded.
		for(int i=0; i< o.size();i++){
			addToStatisticsQueue(o.get(i));				
		}		
	}
	
	/**
	 * Remove an object from the GUI statistics queue.
	 * @param o is an object that may be removed from the GUI statistics queue.
	 */
	public void RemoveFromStatisticsQueue(BaseObject o) {
		
		// Every matching entry is removed; stepping i back rechecks the element that shifted into
		// the freed slot.
		for(int i=0; i< stats_queue.size();i++){
			if ((stats_queue.get(i).getObjectId()==o.getObjectId()) && (stats_queue.get(i).getObjectType()==o.getObjectType())){
				stats_queue.remove(i);
				i--;
			}
		}
	}

	public void RemoveSwitchPortsFromStatisticsQueue(int swiHandle) {
		
		// Rebuilds the queue rather than removing in place. A handle of 0 keeps every subport, and
		// any other handle drops that switch's subports.
		ArrayList<BaseObject> newStatsQueue = new ArrayList<BaseObject>();
			
		Iterator<BaseObject> it_stats = stats_queue.iterator();
		while(it_stats.hasNext())
		{
			BaseObject obj = it_stats.next();
			// Only Subport entries are copied into the new queue, so entries of any other type are
			// dropped whatever the handle.
			if (obj instanceof Subport) {
				Subport subport = (Subport) obj;
				if ((swiHandle==0) || (subport.getSwitchHandle() != swiHandle)) {
					newStatsQueue.add(obj);
				}
			}
		}
		stats_queue = newStatsQueue;
	}

	/**
	 * Remove several objects from the GUI statistics queue.
	 * @param o the objects that may be removed from the GUI statistics queue.
	 */
	public void RemoveFromStatisticsQueue(ArrayList<Subport> o) {
		
		// Each subport is removed through the single-object version, which clears all of its
		// matching entries.
		for(int i=0; i< o.size();i++){
			RemoveFromStatisticsQueue(o.get(i));				
		}		
	}
	
	/**
	 * Check if an object is in the GUI statistics queue.
	 * @param o BaseObject that may be looked for in the GUI statistics queue. 
	 * @return true if the object is in the GUI statistics queue
	 */
	public boolean isInStatisticsQueue(BaseObject o) {
		
		for(int i=0; i< stats_queue.size();i++){
			// Membership is decided by object id and object type together, not by reference.
			if ((stats_queue.get(i).getObjectId()==o.getObjectId()) && (stats_queue.get(i).getObjectType()==o.getObjectType())){
				return true;
			}
		}
		return false;
	}
	
	private void addUtilization(Utilization u) {
		if(u != null) {
			// Utilization attaches only to subports; a source id that is not a registered subport
			// is ignored.
			Subport sp = getSubport((int)u.getSourceId());
			if(sp != null) {			
				sp.addUtilization(u);
			}
		}
	}


	public ArrayList<Threshold> getAllThresholdTemplates() {	
		// Only template thresholds are kept in the registry list; the others live on their source
		// objects. The result is a new list.
		ArrayList<Threshold> tthresholds = new ArrayList<Threshold>();
		for(int i=0; i<thresholds.size(); i++) {				
			if(thresholds.get(i).getThresholdType() == ThresholdConstants.I_THRESHOLD_TYPE_TEMPLATE)
				tthresholds.add(thresholds.get(i));			
		}			
		return tthresholds;		
	}


	private void addThresholds(ArrayList<Threshold> add_thresholds) {
		// Each threshold goes through addThreshold, so templates and per-source thresholds are
		// split the same way as for single adds.
		Iterator<Threshold> iter = add_thresholds.iterator();
		while(iter.hasNext()){
			addThreshold (iter.next());
		}
	}
	private void addThreshold(Threshold t) {
		// Without braces, the else belongs to the template test and the whole chain sits under the
		// null check. Templates are appended, and any other threshold is set on its port, subport,
		// ingress or egress.
		if (t!=null)
			if (t.getThresholdType() == ThresholdConstants.I_THRESHOLD_TYPE_TEMPLATE)
				thresholds.add(t);						
			else
				if (t.getSourceType() ==  OBJ_TYPE_PORT) {
					// Source ids are passed to the lookups without a cast here, unlike the
					// statistics path.
					Port p = getPort(t.getSourceId());
					if (p!=null)
						p.setThreshold(t);	
				} else if (t.getSourceType() == OBJ_TYPE_SUBPORT) {
					Subport sp = getSubport(t.getSourceId());
					if(sp!=null)
						sp.setThreshold(t);
				} else if (t.getSourceType() == OBJ_TYPE_INGRESS) {
					Ingress i = getIngress(t.getSourceId());
					if(i!=null)
						i.setThreshold(t);
				} else if (t.getSourceType() == OBJ_TYPE_EGRESS) {
					Egress e = getEgress(t.getSourceId());
					if(e!=null)
						e.setThreshold(t);
				}
	}
	private void reviseThreshold(Threshold t){
		if (t!=null){
			if (t.getThresholdType() == ThresholdConstants.I_THRESHOLD_TYPE_TEMPLATE) {
				// There is no return in the loop, so every stored template with this threshold id
				// is updated, duplicates included.
				for(int i=0; i<thresholds.size(); i++) {				
					if(thresholds.get(i).getThresholdId() == t.getThresholdId())
						thresholds.get(i).update(t);
				}
			} else
				if (t.getSourceType() ==  OBJ_TYPE_PORT) {
					// A non-template threshold is set again on its source; revising and adding do
					// the same thing for these.
					Port p = getPort(t.getSourceId());
					if (p!=null)
						p.setThreshold(t);
				} else if (t.getSourceType() == OBJ_TYPE_SUBPORT) {
					Subport sp = getSubport(t.getSourceId());
					if(sp!=null)
						sp.setThreshold(t);
				} else if (t.getSourceType() == OBJ_TYPE_INGRESS) {
					Ingress i = getIngress(t.getSourceId());
					if(i!=null)
						i.setThreshold(t);
				} else if (t.getSourceType() == OBJ_TYPE_EGRESS) {
					Egress e = getEgress(t.getSourceId());
					if(e!=null)
						e.setThreshold(t);
				}
		}
	}
	
	private void removeThreshold(Threshold t) {
		if (t!=null){
			if (t.getThresholdType() == ThresholdConstants.I_THRESHOLD_TYPE_TEMPLATE) {
				for(int i=0; i<thresholds.size(); i++) {				
					// The inner while removes matches at index i without advancing, so consecutive
					// duplicates all go. For ids [5,5,7] and a threshold with id 5, index 0 is
					// removed twice, leaving [7].
					while(i<thresholds.size() && thresholds.get(i).getThresholdId() == t.getThresholdId()) {
						thresholds.remove(i);						
					}
				}
			} else
				if (t.getSourceType() == OBJ_TYPE_PORT) {
					// Non-template thresholds are deleted from their source object; unknown
					// sources are ignored.
					Port p = getPort(t.getSourceId());
					if (p!=null)
						p.deleteThreshold(t);
				} else if (t.getSourceType() == OBJ_TYPE_SUBPORT) {
					Subport sp = getSubport(t.getSourceId());
					if(sp!=null)
						sp.deleteThreshold(t);
				} else if (t.getSourceType() == OBJ_TYPE_INGRESS) {
					Ingress i = getIngress(t.getSourceId());
					if(i!=null)
						i.deleteThreshold(t);
				} else if (t.getSourceType() == OBJ_TYPE_EGRESS) {
					Egress e = getEgress(t.getSourceId());
					if(e!=null)
						e.deleteThreshold(t);
				}
		}
	}
	

	public XSLTrunk getXSLTrunk(int id) {
		// Trunks are found by trunk id. reviseXSLTrunk matches on object id, while removeXSLTrunk
		// and getDataObject go by trunk id.
		for (int i=0; i<xslTrunks.size(); i++) {				
			if (xslTrunks.get(i).getTrunkId() == id)
				return xslTrunks.get(i);			
		}
		return null;
	}

	public ArrayList<XSLTrunk> getAllXSLTrunks() {	
		return xslTrunks;		
	}

	private void addXSLTrunk(XSLTrunk xslTrunk) {
		if (xslTrunk!=null) {				
			xslTrunks.add(xslTrunk);
		}
	}

	private void reviseXSLTrunk(XSLTrunk xslTrunk) {
		if (xslTrunk!=null) {				
			for (int i=0; i<xslTrunks.size(); i++) {				
				if (xslTrunks.get(i).getObjectId() == xslTrunk.getObjectId()) {
					xslTrunks.get(i).update(xslTrunk);
					return;				
				}
			}
		}
	}

	private void removeXSLTrunk(int id) {
		// Only the first trunk with this trunk id is removed.
		for (int i=0; i<xslTrunks.size(); i++) {
			if (xslTrunks.get(i).getTrunkId() == id) {
				xslTrunks.remove(i);
				break;
			}
		}
	}
	
	public boolean isPortInXslTrunk(Port port) {
		Iterator<XSLTrunk> it = xslTrunks.iterator();
		while(it.hasNext()) {
			XSLTrunk curTrunk = it.next();
			ArrayList<XSLTrunkMember> members = curTrunk.getMembers();
			for (int j=0; j<members.size(); j++) {
				// Compares the member id with the port's object id and ignores the member type.
				if (members.get(j).getMemberId() == port.getObjectId())
					return true;
			}
		}
		return false;
	}
	
	public ArrayList<BackplaneState> getBackplaneStates(int switchId) {
		ArrayList<BackplaneState> switchStates = new ArrayList<BackplaneState>();
		// Compares each state's switch id with the argument; addSwitch and reviseSwitch pass a
		// switch handle here. The result is a new list.
		for(int i = 0; i < backplaneStates.size(); i++) {
			BackplaneState bp = backplaneStates.get(i);
			if(bp.getSwitchId() == switchId)
				switchStates.add(bp);
		}
		return switchStates;
	}

	
	public BackplaneState getBackplaneState(int switchId, int fromPim, int toPim) {
		for(int i = 0; i < backplaneStates.size(); i++) {
			BackplaneState bp = backplaneStates.get(i);
			// A state is identified by switch id and the pim numbers of its from and to slots; the
			// first match wins.
			if(bp.getSwitchId() == switchId && 
					bp.getFromSlot().getPimNumber() == fromPim &&
					bp.getToSlot().getPimNumber() == toPim)
				return bp;
		}
		return null;
	}
	
	public ArrayList<BackplaneState> getAllBackplaneStates() {	
		return backplaneStates;		
	}
	private void addBackplaneState(BackplaneState backplaneState) {
		if (backplaneState != null) {		
			backplaneStates.add(backplaneState);
			// The state is also pushed onto its switch when that switch is already registered. If
			// the switch comes later, addSwitch collects it through getBackplaneStates.
			Switch sw = getSwitch((int) backplaneState.getSwitchId());
			if (null != sw)
			  sw.addBackplaneState(backplaneState);
		}
	}
	private void reviseBackplaneState(BackplaneState backplaneState) {
		if(backplaneState != null) {				
			for(int i=0; i<backplaneStates.size(); i++) {				
				// Revision uses the same switch id and slot pair as getBackplaneState, not the
				// object id, so a state whose slots changed will not find its stored entry.
				if(backplaneStates.get(i).getSwitchId() == backplaneState.getSwitchId() &&
						backplaneStates.get(i).getFromSlot().getPimNumber() == backplaneState.getFromSlot().getPimNumber() &&
						backplaneStates.get(i).getToSlot().getPimNumber() == backplaneState.getToSlot().getPimNumber()) {
					backplaneStates.get(i).update(backplaneState);
					return;				
				}
			}
		}
	}
	
	private ArrayList<BaseObject> getAllPortsInXSLTrunk(int trunkId) {
		// Returns the trunk's member entries whose type is the port type, not the ports
		// themselves.
		XSLTrunk xslTrunk = getXSLTrunk(trunkId);
		ArrayList<BaseObject> portMembers = new ArrayList<BaseObject>();
		if (xslTrunk != null) {
			ArrayList<XSLTrunkMember> members = xslTrunk.getMembers();
			for (int i=0; i<members.size(); i ++) {
				if (members.get(i).getMemberType() == OBJ_TYPE_PORT){
					portMembers.add(members.get(i));
				}
			}
		}
		return portMembers;		
	}

	public ArrayList<BaseObject> getAllParents(int id, int type) {

		ArrayList<BaseObject> parents = new ArrayList<BaseObject>();

		// Checks ingresses, then filters, then egresses, so the result lists parents in that
		// order; a container appears once even if it holds the object twice.
		ArrayList<Ingress> ing = getAllIngresses();
		for (int i=0; i<ing.size(); i++) {
			if (ing.get(i).isMember(id, type)) 
				parents.add(ing.get(i));
		}
		ArrayList<Filter> fil = getAllFilters();
		for (int j=0; j<fil.size(); j++) {
			if (fil.get(j).isMember(id, type)) 
				parents.add(fil.get(j));
		}
		ArrayList<Egress> egr = getAllEgresses();
		for (int k=0; k<egr.size(); k++) {
			if (egr.get(k).isMember(id, type)) 
				parents.add(egr.get(k));
		}
		return parents;
	}
	
	public PacketReservation isTopologyReservedNow(int id, long currentTime) {
		for(int i=0; i<packetReservation.size(); i++) {			
			PacketReservation resv = packetReservation.get(i);
			// The window is inclusive at both ends. For a reservation from 100 to 200, a current
			// time of 200 matches and 201 does not. The first matching reservation in list order
			// is returned.
			if( (resv.getPacketId() == id) 
					&& (resv.getStartDateTime() <= currentTime) 
						&& (resv.getEndDateTime() >= currentTime)) {				
				return resv;
			}
		}			
		return null;
	}
	
	public PacketReservation getPacketResrvation(int id) {
		for(int i=0; i<packetReservation.size(); i++) {				
			if(packetReservation.get(i).getId() == id)
				return packetReservation.get(i);			
		}			
		return null;
	}

	public PacketReservation getPacketResrvation(String name, long starttime) {
		for(int i=0; i<packetReservation.size(); i++) {				
			// Each reservation's member id is resolved as a DeviceMember; the name and an exact
			// start time must both match.
			DeviceMember m = getDeviceMember(packetReservation.get(i).getMemberId());
			if ((m != null) && m.getObjectName().equals(name) && (packetReservation.get(i).getStartDateTime() == starttime))
				return packetReservation.get(i);			
		}			
		return null;
	}
	
	public ArrayList<PacketReservation> getAllTopologyPacketReservations(int packetid, boolean withMembers) {	
		ArrayList<PacketReservation> list = new ArrayList<PacketReservation>();
		
		// Packet id 0 returns every reservation. Otherwise only that packet's reservations are
		// returned, and without withMembers only those whose member id is 0.
		if (packetid == 0){
			list.addAll(packetReservation);
		}
		else {
			for(int i=0; i < packetReservation.size(); i++) {			
				if(packetReservation.get(i).getPacketId()==packetid && 
						(withMembers == true || packetReservation.get(i).getMemberId()==0) )
					list.add(packetReservation.get(i));
			}
		}
		// Sorted with the reservations' natural ordering into a new list, so the registry order is
		// unchanged.
		Collections.sort(list);
		return list;
	}

	public ArrayList<PacketReservation> getAllMemberPacketReservations(int id) {	
		ArrayList<PacketReservation> list = new ArrayList<PacketReservation>();
		for(int i=0; i < packetReservation.size(); i++) {			
			// All reservations for the given member id, sorted in a new list.
			if(packetReservation.get(i).getMemberId()==id)
				list.add(packetReservation.get(i));
		}
		Collections.sort(list);
		return list;
	}

	private void addPacketReservation(PacketReservation resv) {
		if (resv!=null) 
			packetReservation.add(resv);
	}

	private void removePacketReservation(int id) {
		for(int i=0; i<packetReservation.size(); i++) {
			if(packetReservation.get(i).getId() == id) {
				packetReservation.remove(i);
				break;
			}
		}
	}

	private void revisePacketReservation(PacketReservation p){
		for(int i=0; i<packetReservation.size(); i ++){
			// Keyed on the reservation's id; only the first match is updated.
			if  (packetReservation.get(i).getId() == p.getId()){
				packetReservation.get(i).update(p);
				break;
			}
		}	
	}
	public BaseObject getDataObject(int id, int type) {
		// Dispatches by type constant. Types without a branch, such as users, packets and
		// thresholds, return null. The switch type goes to the handle-keyed lookup, and the pim
		// type also finds mcms.
		if(type==OBJ_TYPE_SUBPORT)
			return (BaseObject)getSubport(id);		
		else if(type==OBJ_TYPE_PORT)
			return (BaseObject)getPort(id);		
		else if(type==OBJ_TYPE_GROUP)
			return (BaseObject)getGroup(id);		
		else if(type==OBJ_TYPE_GROUP_MEMBER)
			return (BaseObject)getGroupMember(id);		
		else if(type==OBJ_TYPE_INGRESS)
			return (BaseObject)getIngress(id);		
		else if(type==OBJ_TYPE_INGRESS_MEMBER)
			return (BaseObject)getIngressMember(id);	
		else if(type==OBJ_TYPE_EGRESS)
			return (BaseObject)getEgress(id);		
		else if(type==OBJ_TYPE_EGRESS_MEMBER)
			return (BaseObject)getEgressMember(id);	
		else if(type==OBJ_TYPE_FILTER)
			return (BaseObject)getFilter(id);		
		else if(type==OBJ_TYPE_FILTER_MEMBER)
			return (BaseObject)getFilterMember(id);	
		else if(type==OBJ_TYPE_RULE)
			return (BaseObject)getRule(id);
		else if(type==OBJ_TYPE_SWITCH)
			return (BaseObject)getSwitch(id);		
		else if(type==OBJ_TYPE_CHASSIS)
			return (BaseObject)getChassis(id);		
		else if(type==OBJ_TYPE_PIM)
			return (BaseObject)getPim(id);
		else if(type==OBJ_TYPE_MCM)
			return (BaseObject)getMcm(id);
		else if(type==OBJ_TYPE_DOMAIN)
			return (BaseObject)getDomain(id);		
		else if(type==OBJ_TYPE_DOMAIN_MEMBER)
			return (BaseObject)getDomainMember(id);   
		else if(type==OBJ_TYPE_DPI_PROTOCOL)
			return (BaseObject)getDpiProtocol(id);		
		else if(type==OBJ_TYPE_XSLTRUNK)
			return (BaseObject)getXSLTrunk(id);		
		else if(type==OBJ_TYPE_XSLTRUNK_MEMBER)
			return (BaseObject)getXSLTrunkMember(id);		
		else if(type==OBJ_TYPE_IMPAIRMENT)
			return (BaseObject)getImpairment(id);
		else if(type==OBJ_TYPE_PACKET_DEF)
			return (BaseObject)getPacketDef(id);
		else if(type==OBJ_TYPE_STREAM)
			return (BaseObject)getStream(id);
		else if(type==OBJ_TYPE_STREAM_MEMBER)
			return (BaseObject)getStreamMember(id);
		else if(type==OBJ_TYPE_STREAM_GENERATOR)
			return (BaseObject)getStreamGenerator(id);
		else if(type==OBJ_TYPE_REMOTE_SERVER)
			return (BaseObject)getRemoteServer(id);
		else if(type==OBJ_TYPE_REMOTE_EXEC_PROFILE)
			return (BaseObject)getRemoteExecProfile(id);
		else if(type==OBJ_TYPE_PACKET_RESERVATION_REMOTE_EXEC)
			return (BaseObject)getReservationRemoteExec(id);
		else if(type==OBJ_TYPE_PROBE)
			return (BaseObject)getProbe(id);
		else if(type==OBJ_TYPE_PROBE_MEMBER)
			return (BaseObject)getProbeMember(id);
		else if(type==OBJ_TYPE_STICKY_NOTE)
			return (BaseObject)getStickyNote(id);
		else if(type==OBJ_TYPE_DEVICE)
			return (BaseObject)getDevice(id);
		else if(type==OBJ_TYPE_DEVICE_PACKET)
			return (BaseObject)getDevicePacket(id);
		else if(type==OBJ_TYPE_DEVICE_MEMBER)
			return (BaseObject)getDeviceMember(id);
		else if(type==OBJ_TYPE_PACKET_RESERVATION)
			return (BaseObject)getPacketResrvation(id);
		else
			return null;
	}

	public void addDataObject(BaseObject o) {	
		if(o!=null) {
			// The object's type code picks the helper. Backplane states have no case here and
			// reach the registry only through addDataObjects.
			int type = o.getObjectType();
			switch (type) {
			
			case OBJ_TYPE_SWITCH: addSwitch((Switch)o);		
							break;
			case OBJ_TYPE_CHASSIS: addChassis((Chassis)o);
							break;
			// A Pim is routed to the mcms or pims list by its isMcm flag.
			case OBJ_TYPE_PIM: if (((Pim)o).isMcm()) 
							addMcm((Pim)o);
						   else
						   	addPim((Pim)o);		
							break;
			case OBJ_TYPE_PORT: addPort((Port)o);		
							break;
			case OBJ_TYPE_SUBPORT:	addSubport((Subport)o);		
							break;
			case OBJ_TYPE_USER: addUser((User)o);		
							break;
			case OBJ_TYPE_STREAM_GENERATOR: addStreamGenerator((StreamGenerator)o);		
							break;
			case OBJ_TYPE_GROUP:	addGroup((Group)o);		
							break;
			case OBJ_TYPE_GROUP_MEMBER: addGroupMember((GroupMember)o);	
							break;
			case OBJ_TYPE_INGRESS: addIngress((Ingress)o);		
							break;
			case OBJ_TYPE_INGRESS_MEMBER:	addIngressMember((IngressMember)o);
							break;
			case OBJ_TYPE_FILTER: addFilter((Filter)o);		
							break;
			case OBJ_TYPE_FILTER_MEMBER: addFilterMember((FilterMember)o);	
							break;
			case OBJ_TYPE_EGRESS: addEgress((Egress)o);		
							break;
			case OBJ_TYPE_EGRESS_MEMBER: addEgressMember((EgressMember)o);
							break;
			case OBJ_TYPE_RULE: addRule((Rule)o);		
							break;
			case OBJ_TYPE_DOMAIN: addDomain((Domain)o);		
							break;
			case OBJ_TYPE_DOMAIN_MEMBER: addDomainMember((DomainMember)o);
							break;
			case OBJ_TYPE_XSLTRUNK: addXSLTrunk((XSLTrunk)o);		
							break;
			case OBJ_TYPE_XSLTRUNK_MEMBER: addXSLTrunkMember((XSLTrunkMember)o);
							break;
			case OBJ_TYPE_PACKET: addPacket((Packet)o);		
							break;
			case OBJ_TYPE_PACKET_MEMBER: addPacketMember((PacketMember)o);
							break;
			case OBJ_TYPE_PACKET_ASSOCIATION: addPacketAssociation((PacketAssociation)o);
							break;
			case OBJ_TYPE_STREAM: addStream((Stream)o);		
							break;
			case OBJ_TYPE_STREAM_MEMBER: addStreamMember((StreamMember)o);
							break;
			case OBJ_TYPE_DPI_PROTOCOL: addDpiProtocol((DpiProtocol)o);	
							break;
			case OBJ_TYPE_DPI_PROTOCOL_ENTRY: addDpiProtocolEntry((DpiProtocolEntry)o);
							break;
			case OBJ_TYPE_IMPAIRMENT: addImpairment((Impairment)o);
							break;
			case OBJ_TYPE_PACKET_DEF:	addPacketDef((PacketDef)o);
							break;
			case OBJ_TYPE_PROBE:	addProbe((Probe)o);
							break;
			case OBJ_TYPE_PROBE_MEMBER: addProbeMember((ProbeMember)o);
							break;
			case OBJ_TYPE_THRESHOLD:	addThreshold((Threshold)o);
							break;
			case OBJ_TYPE_UTILIZATION: addUtilization((Utilization)o);
							break;
			case OBJ_TYPE_STATISTICS: addStatistics((Statistics)o);
							break;
			case OBJ_TYPE_REMOTE_SERVER: addRemoteServer((RemoteServer)o);
							break;
		    case OBJ_TYPE_REMOTE_EXEC_PROFILE: addRemoteExecProfile((RemoteExecProfile)o);
		    				break;
			case OBJ_TYPE_PACKET_RESERVATION_REMOTE_EXEC: addReservationRemoteExec((PacketReservationRemoteExec)o);
							break;
			case OBJ_TYPE_RESERVATION_REPORT: addReservationReport((ReservationReport)o);
							break;
			case OBJ_TYPE_PCE_STATISTICS: addPceStatistics((PceStatistics)o);
							break;
			case OBJ_TYPE_STICKY_NOTE: addStickyNote((StickyNote)o);
							break;
		    case OBJ_TYPE_DEVICE: addDevice((Device)o);
		    				break;
		    case OBJ_TYPE_DEVICE_PACKET: addDevicePacket((DevicePacket)o);
		    				break;
		    case OBJ_TYPE_DEVICE_MEMBER: addDeviceMember((DeviceMember)o);
							break;
		    case OBJ_TYPE_PACKET_RESERVATION: addPacketReservation((PacketReservation)o);
							break;
			// Unknown types are printed to standard output and otherwise ignored.
			default: java.lang.System.out.println("Unhandled object type in addDataObject");
							break;
			}
		}
	}
	public void addDataObjects(ArrayList o) {	
		// The batch is raw and untyped, and its kind is decided by the first element alone, so
		// every element must share that type (isHomogeneous can check). Null or empty input does
		// nothing.
		if((o!=null)&&(!o.isEmpty())) {
			if (o.get(0) instanceof Subport)
				addSubports(o);									
			else if (o.get(0) instanceof Port)
				ports.addAll(o);				
			else if (o.get(0) instanceof Rule)
				rules.addAll(o);				
			else if (o.get(0) instanceof Threshold)
				addThresholds(o);				
			else if (o.get(0) instanceof Group)
				groups.addAll(o);				
			else if (o.get(0) instanceof Ingress)
				ingresses.addAll(o);				
			else if (o.get(0) instanceof Egress)
				egresses.addAll(o);				
			else if (o.get(0) instanceof Filter)
				filters.addAll(o);				
			else if (o.get(0) instanceof Chassis) 
				chassis.addAll(o);				
			else if (o.get(0) instanceof Pim) {
				// The isMcm flag of the first element decides the list for the whole batch.
				if(((Pim)o.get(0)).isMcm()) {
					Iterator<Pim> temp = o.iterator();
					while (temp.hasNext()){
						addMcm(temp.next());
					}
				}else {
					Iterator<Pim> temp = o.iterator();
					while (temp.hasNext()){
						addPim(temp.next());
					}
				}
			}	 			
			else if (o.get(0) instanceof Domain)
				domains.addAll(o);				
			else if (o.get(0) instanceof Packet)
				packets.addAll(o);				
			else if (o.get(0) instanceof DpiProtocol)
				dpi_protocols.addAll(o);				
			else if (o.get(0) instanceof XSLTrunk)
				xslTrunks.addAll(o);				
			else if (o.get(0) instanceof BackplaneState) {
				Iterator<BackplaneState> temp = o.iterator();
				while (temp.hasNext()){
					addBackplaneState(temp.next());
				}
			}	
			else if (o.get(0) instanceof Impairment)
				impairments.addAll(o);				
			else if (o.get(0) instanceof PacketDef)
				packetdefs.addAll(o);				
			else if (o.get(0) instanceof Stream)
				streams.addAll(o);				
			else if (o.get(0) instanceof StreamGenerator)
				streamgens.addAll(o);				
			else if (o.get(0) instanceof RemoteServer)
				remoteservers.addAll(o);				
			else if (o.get(0) instanceof RemoteExecProfile)
				remoteexecprofiles.addAll(o);				
			else if (o.get(0) instanceof PacketReservationRemoteExec)
				rres.addAll(o);
			else if (o.get(0) instanceof ReservationReport)
				resreports.addAll(o);
			else if (o.get(0) instanceof User)
				users.addAll(o);
			else if (o.get(0) instanceof Probe)
				probes.addAll(o);
			else if (o.get(0) instanceof StickyNote)
				notes.addAll(o);
			else if (o.get(0) instanceof Device)
				devices.addAll(o);
			else if (o.get(0) instanceof DevicePacket)
				devicepackets.addAll(o);
			else if (o.get(0) instanceof PacketReservation) {
				// Member types and any other unlisted kind fall through without an effect.
				packetReservation.addAll(o);
			}
		}
	}
	
	private void addSubports(ArrayList<Subport> sps) {
		// Each subport passes through addSubport, so subports whose parent port is not yet
		// registered are dropped.
		for(int i = 0; i< sps.size(); i++) {
			addSubport(sps.get(i));
		}
	}
	
	public BaseObject reviseDataObject(BaseObject o) {
		if(o!=null) {
			// The instanceof chain stops at the first matching branch, so the order of the
			// branches decides which helper runs.
			if(o instanceof Subport) {			
				reviseSubport((Subport)o);
			}
			else if(o instanceof Port) {			
				revisePort((Port)o);
			}
			else if(o instanceof Rule) {			
				reviseRule((Rule)o);
			}
			else if(o instanceof Statistics) {			
				reviseStatistics((Statistics)o);
			}
			else if(o instanceof PceStatistics) {			
				revisePceStatistics((PceStatistics)o);
			}
			else if(o instanceof Threshold) {			
				reviseThreshold((Threshold)o);
			}		
			else if(o instanceof Group) {			
				reviseGroup((Group)o);
			}
			else if(o instanceof GroupMember) {			
				reviseGroupMember((GroupMember)o);
			}
			else if(o instanceof Ingress) {			
				reviseIngress((Ingress)o);
			}
			else if(o instanceof IngressMember) {			
				reviseIngressMember((IngressMember)o);
			}
			else if(o instanceof Egress) {			
				reviseEgress((Egress)o);
			}
			else if(o instanceof EgressMember) {			
				reviseEgressMember((EgressMember)o);
			}		
			else if(o instanceof DomainMember) {			
				reviseDomainMember((DomainMember)o);
			}			
			else if(o instanceof Filter) {
				reviseFilter((Filter)o);
			}		
			else if(o instanceof FilterMember) {			
				reviseFilterMember((FilterMember)o);
			}			
			else if(o instanceof Switch){
				reviseSwitch((Switch)o);			
			}		
			else if(o instanceof Chassis){
				reviseChassis((Chassis)o);
			}		
			else if(o instanceof Pim){
				// Pims are revised in the list their isMcm flag selects, so the flag must match
				// where the object was first stored.
				if(((Pim)o).isMcm())
					reviseMcm((Pim)o);
				else
					revisePim((Pim)o);
			}	
			else if(o instanceof Domain){
			 	reviseDomain((Domain)o);
			}		
			else if(o instanceof DomainMember){
			 	reviseDomainMember((DomainMember)o);
			}		
			else if(o instanceof Packet){
			 	revisePacket((Packet)o);
			}		
			else if(o instanceof PacketMember){
			 	revisePacketMember((PacketMember)o);
			}	
			else if(o instanceof PacketAssociation){
			 	revisePacketAssociation((PacketAssociation)o);
			}
			else if(o instanceof DpiProtocol){
				reviseDpiProtocol((DpiProtocol)o);
			}	
			else if(o instanceof DpiProtocolEntry){
				reviseDpiProtocolEntry((DpiProtocolEntry)o);
			}	
			else if(o instanceof XSLTrunk){
				reviseXSLTrunk((XSLTrunk)o);
			}
			else if(o instanceof XSLTrunkMember){
				reviseXSLTrunkMember((XSLTrunkMember)o);
			}
			else if(o instanceof Impairment){
				reviseImpairment((Impairment)o);
			}
			else if(o instanceof PacketDef) {
				revisePacketDef((PacketDef)o);
			}
			else if(o instanceof Stream) {
				reviseStream((Stream)o);
			}
			else if(o instanceof StreamMember) {
				reviseStreamMember((StreamMember)o);
			}
			else if(o instanceof StreamGenerator) {
				reviseStreamGenerator((StreamGenerator)o);
			}
			else if(o instanceof RemoteServer) {
				reviseRemoteServer((RemoteServer)o);
			}
			else if(o instanceof RemoteExecProfile) {
				reviseRemoteExecProfile((RemoteExecProfile)o);
			}
			else if(o instanceof PacketReservationRemoteExec) {
				reviseReservationRemoteExec((PacketReservationRemoteExec)o);
			}
			else if(o instanceof ReservationReport) {
				reviseReservationReport((ReservationReport)o);
			}
			else if(o instanceof User) {
				reviseUser((User)o);
			}
			else if(o instanceof Probe) {
				reviseProbe((Probe)o);
			}
			else if(o instanceof ProbeMember) {
				reviseProbeMember((ProbeMember)o);
			}
			else if(o instanceof StickyNote) {
				reviseStickyNote((StickyNote)o);
			}
			else if(o instanceof Device) {
				reviseDevice((Device)o);
			}
			else if(o instanceof DevicePacket) {
				reviseDevicePacket((DevicePacket)o);
			}
			else if(o instanceof DeviceMember) {
				reviseDeviceMember((DeviceMember)o);
			}
			else if(o instanceof PacketReservation) {
				revisePacketReservation((PacketReservation)o);
			}

			// Returns the registry's instance, looked up again by object id and type, or null when
			// it is not found or its type has no branch in getDataObject. A null argument gets a
			// new BaseObject rather than null.
			return getDataObject(o.getObjectId(), o.getObjectType());
		} else return new BaseObject();		
	}

	public void removeDataObject(BaseObject o) {
		// Most kinds are removed by object id, but packets use packet id, XSL trunks use trunk id,
		// users use user id and packet reservations use getId. Member objects are removed through
		// their parent.
		if(o!=null) {
			if(o instanceof Subport) { 			
				removeSubport(((Subport)o).getObjectId());
			}
			else if(o instanceof Port) {			
				removePort(((Port)o).getObjectId());
			}
			else if(o instanceof Rule) {			
				removeRule(((Rule)o).getObjectId());
			}
			else if(o instanceof Statistics) {			
				removeStatistics((Statistics)o);
			}
			else if(o instanceof PceStatistics) {			
				removePceStatistics((PceStatistics)o);
			}
			else if(o instanceof Threshold) {			
				removeThreshold((Threshold)o);
			}
			else if(o instanceof Group) {			
				removeGroup(((Group)o).getObjectId());
			}
			else if(o instanceof GroupMember) {			
				removeGroupMember((GroupMember)o);
			}
			else if(o instanceof Ingress) {			
				removeIngress(((Ingress)o).getObjectId());
			}
			else if(o instanceof IngressMember) {			
				removeIngressMember((IngressMember)o);
			}
			else if(o instanceof Egress) {			
				removeEgress(((Egress)o).getObjectId());
			}
			else if(o instanceof EgressMember) {			
				removeEgressMember((EgressMember)o);
			}
			else if(o instanceof Filter) {			
				removeFilter(((Filter)o).getObjectId());
			}
			else if(o instanceof FilterMember) {			
				removeFilterMember((FilterMember)o);
			}
			else if(o instanceof Switch){
				// Removing a switch also removes its subports, ports, pims, mcms, chassis and
				// backplane states.
				removeSwitch(((Switch)o).getObjectId());			
			}
			else if(o instanceof Chassis){
				removeChassis(((Chassis)o).getObjectId());			
			}
			else if(o instanceof Pim){
				// The isMcm flag selects the list; removing a pim also removes its ports, removing
				// an mcm does not.
				if(((Pim)o).isMcm())
					removeMcm(((Pim)o).getObjectId());
				else
					removePim(((Pim)o).getObjectId());			
			}
			else if(o instanceof Domain){
			 	removeDomain(((Domain)o).getObjectId());			
			}
			else if(o instanceof DomainMember){
			 	removeDomainMember((DomainMember)o);			
			}
			else if(o instanceof Packet){
			 	removePacket(((Packet)o).getPacketId());			
			}
			else if(o instanceof PacketMember){
				removePacketMember((PacketMember)o);			
			}
			else if(o instanceof PacketAssociation){
				removePacketAssociation((PacketAssociation)o);			
			}
			else if(o instanceof DpiProtocol){
				removeDpiProtocol(o.getObjectId());			
			}
			else if(o instanceof DpiProtocolEntry){
				removeDpiProtocolEntry((DpiProtocolEntry)o);			
			}
			else if(o instanceof XSLTrunk){
				removeXSLTrunk(((XSLTrunk)o).getTrunkId());
			}
			else if(o instanceof XSLTrunkMember){
				removeXSLTrunkMember((XSLTrunkMember)o);
			}
			else if(o instanceof Impairment){
				removeImpairment(((Impairment)o).getObjectId());
			}
			else if(o instanceof PacketDef){
				removePacketDef(((PacketDef)o).getObjectId());
			}
			else if(o instanceof Stream){
				removeStream(((Stream)o).getObjectId());
			}
			else if(o instanceof StreamMember){
				removeStreamMember((StreamMember)o);
			}
			else if(o instanceof StreamGenerator){
				removeStreamGenerator(((StreamGenerator)o).getObjectId());
			}
			else if(o instanceof RemoteServer){
				removeRemoteServer(((RemoteServer)o).getObjectId());
			}
			else if(o instanceof RemoteExecProfile){
				removeRemoteExecProfile(((RemoteExecProfile)o).getObjectId());
			}
			else if(o instanceof PacketReservationRemoteExec){
				removeReservationRemoteExec(((PacketReservationRemoteExec)o).getObjectId());
			}
			else if(o instanceof ReservationReport) {
				removeReservationReport(((ReservationReport)o).getObjectId());
			}
			else if(o instanceof User) {
				removeUser(((User)o).getUserId());
			}
			else if(o instanceof Probe) {
				removeProbe(((Probe)o).getObjectId());
			}
			else if(o instanceof ProbeMember) {
				removeProbeMember((ProbeMember)o);
			}
			else if(o instanceof StickyNote) {
				removeStickyNote(((StickyNote)o).getObjectId());
			}
			else if(o instanceof Device) {
				removeDevice(((Device)o).getObjectId());
			}
			else if(o instanceof DevicePacket) {
				removeDevicePacket(((DevicePacket)o).getObjectId());
			}
			else if(o instanceof DeviceMember) {
				removeDeviceMember((DeviceMember)o);
			}
			else if(o instanceof PacketReservation) {
				removePacketReservation(((PacketReservation)o).getId());
			}
		}		
	}

	/**
	 * Package-private lists, one per kind of object, form the registry state that every lookup
	 * scans; the getAll methods return them directly.
	 */
	ArrayList<Domain> domains = new ArrayList<Domain>();
	ArrayList<Chassis> chassis = new ArrayList<Chassis>();
	ArrayList<Pim> pims = new ArrayList<Pim>();
	/**
	 * Holds the Pim objects whose isMcm is true, kept apart from pims so the lookups can route
	 * them separately.
	 */
	ArrayList<Pim> mcms = new ArrayList<Pim>();
	ArrayList<Port> ports = new ArrayList<Port>();
	ArrayList<Subport> subports = new ArrayList<Subport>();
	ArrayList<Group> groups = new ArrayList<Group>();
	ArrayList<Switch> switches = new ArrayList<Switch>();
	ArrayList<Ingress> ingresses = new ArrayList<Ingress>();
	ArrayList<Filter> filters = new ArrayList<Filter>();
	ArrayList<DpiProtocol> dpi_protocols = new ArrayList<DpiProtocol>();
	ArrayList<Egress> egresses = new ArrayList<Egress>();
	ArrayList<Rule> rules = new ArrayList<Rule>();
	/**
	 * Holds only template thresholds; per-source thresholds are stored on their port, subport,
	 * ingress or egress.
	 */
	ArrayList<Threshold> thresholds = new ArrayList<Threshold>();
	ArrayList<Packet> packets = new ArrayList<Packet>();
	/**
	 * Subports waiting for statistics; this field is replaced, not cleared, by
	 * RemoveSwitchPortsFromStatisticsQueue.
	 */
	ArrayList<BaseObject> stats_queue = new ArrayList<BaseObject>();
	ArrayList<XSLTrunk> xslTrunks = new ArrayList<XSLTrunk>();
	ArrayList<BackplaneState> backplaneStates = new ArrayList<BackplaneState>();
	ArrayList<Impairment> impairments = new ArrayList<Impairment>();
	ArrayList<PacketDef> packetdefs = new ArrayList<PacketDef>();
	ArrayList<Stream> streams = new ArrayList<Stream>();
	ArrayList<StreamGenerator> streamgens = new ArrayList<StreamGenerator>();
	ArrayList<Probe> probes = new ArrayList<Probe>();
	ArrayList<StickyNote> notes = new ArrayList<StickyNote>();
	ArrayList<Device> devices = new ArrayList<Device>();
	ArrayList<DevicePacket> devicepackets = new ArrayList<DevicePacket>();
	ArrayList<PacketReservation> packetReservation = new ArrayList<PacketReservation>();
	ArrayList<RemoteServer> remoteservers = new ArrayList<RemoteServer>();
	ArrayList<RemoteExecProfile> remoteexecprofiles = new ArrayList<RemoteExecProfile>();
	ArrayList<PacketReservationRemoteExec> rres = new ArrayList<PacketReservationRemoteExec>();
	ArrayList<ReservationReport> resreports = new ArrayList<ReservationReport>();
	ArrayList<User> users = new ArrayList<User>();

	
	public boolean isNameChanged(BaseObject test_object) {
		
		// The registry copy is found by object id and type and compared with the test object
		// through toString; false when no registry copy exists.
		BaseObject obj = getDataObject(test_object.getObjectId(), test_object.getObjectType());
		if (obj != null)
			if (!obj.toString().equals(test_object.toString()))
				return true;
		
			return false;
	}
	
	public boolean isHomogeneous(ArrayList<BaseObject> testing) {
		
		// An empty list counts as not homogeneous. Otherwise each element's object type is
		// compared with the first element's, matching the first-element rule addDataObjects relies
		// on.
		if (testing.isEmpty())
			return false;
		
		Iterator<BaseObject> iter = testing.iterator();
		while (iter.hasNext()) {
			BaseObject obj = iter.next();
			if (obj.getObjectType() != testing.get(0).getObjectType())
				return false;
		}
		return true;
	}
}
