/*
 * Keeps one connection manager table in step with a single Connection event. runX picks the first
 * table whose set name equals the connection's set, or the first table of all for a reload, and
 * branches on eventType: it can add or refresh a row, change job id and comment, promote a
 * secondary row, delete rows, clear work flags or reload the set. A row is matched by the
 * connection's left name in column 3 or column 6, then by the right name in the opposite column,
 * then by the ValidForFromConnectionType and ValidForToConnectionType tables, and for packet
 * connections also by filter id. fSwapped records that a row stores the two ends in reverse.
 * UpdatePortMons raises or lowers the per-port monitor counts in columns 19 and 20 when monitor
 * connections come and go. The public connection field must be set before runX runs, because every
 * branch reads it.
 */
package main.event;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ImageIcon;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;
import main.gui.ConnectionManager;
import main.gui.ConnectionTable;
import main.gui.ConnectionType;
import main.gui.IconObject;
import main.gui.TableElementComponent;
import main.gui.TableUtilities;

import project.api.constants.ConnectConstants;
import project.api.data.BaseObject;
import project.api.data.Connection;
import project.api.data.Egress;
import project.api.data.EgressMember;
import project.api.data.Filter;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Impairment;
import project.api.data.Ingress;
import project.api.data.IngressMember;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.StreamGenerator;
import project.api.data.Subport;
import project.api.data.Switch;

/**
 * The purpose of this object is to update the connection table upon receipt of a Connection.
 */
public class EventConnectionUpdate extends EventUpdateBase {

	/**
	 * The code stored here picks runX's branch: 1 add, 2 job id and comment update, 3 delete, 6
	 * secondary row delete, 7 work flag clear, 8 reload, 9 secondary back to primary. Any other
	 * code only revalidates and refilters the matching table.
	 */
	public EventConnectionUpdate(int evtType) {
		eventType = evtType;
	}

	/**
	 * Update the Port Mon Count.
	 * @param model - The table model
	 * @param searchPort - The name of the port
	 * @param fAddMode - Set true if we are in add mode
	 * @param curConType - The type of connection
	 * @param fSwapped - Set true if the connection was found with its sides swapped
	 */
	public void UpdatePortMons(BaseTableModel model, String searchPort, boolean fAddMode, int curConType,
			boolean fSwapped) {
		// Find the location
		for (int col = 3; col <= 6; col++) {
			// findObject yields one row per column, so for each of columns 3 to 6 at most the
			// first row holding searchPort is adjusted; -1 means the name is not in that column
			// and the column is skipped.
			int objLocation = model.findObject(searchPort, col);
			if (objLocation != -1) {
				BaseObject obj =
					((TableElementComponent)model.getValueAt(objLocation,col)).getSource();
				// Do we have a port
				if (obj instanceof Port) {
					// Get the proper column numbers so we don't have to code the extra section
					int swappedCol = 3;
					// An unswapped row keeps the left end in column 3 with its count in column 19,
					// and the right end in column 6 with its count in column 20. A swapped row
					// reverses both pairs, so one block of code serves both layouts.
					int swappedMonCol = 19;
					int swappedOppCol = 20;
					if (fSwapped) {
						swappedCol = 6;
						swappedMonCol = 20;
						swappedOppCol = 19;
					}
					// A count moves only when the port was found in the column chosen above.
					// Example: fSwapped false and the port in column 3 means column 19 changes; a
					// hit in column 4 or 5 changes nothing.
					if (col == swappedCol) {
						// Get the current monitor count
						Integer curMons = (Integer)model.getValueAt(objLocation, swappedMonCol);
						int monPorts = curMons.intValue();
						// Update the count only if the connection is currently inactive
						if (connection.getConActive() == 0) {
							if (fAddMode) {
								++monPorts;
							} else {
								--monPorts;
							}
							// Update the count
							model.setValueAt(monPorts, objLocation, swappedMonCol);
							// For this connection type also adjust the opposite count
							if (curConType == 16384) {
								// Connection type 16384 moves both monitor columns of the row by
								// the same step, so the port is counted on the opposite side as
								// well.
								curMons = (Integer)model.getValueAt(objLocation, swappedOppCol);
								monPorts = curMons.intValue();
								if (fAddMode) {
									++monPorts;
								} else {
									--monPorts;
								}
								// Update the count
								model.setValueAt(monPorts, objLocation, swappedOppCol);
							}
						}
					}
					// Now check the other side
					swappedCol = 6;
					swappedMonCol = 20;
					swappedOppCol = 19;
					if (fSwapped) {
						swappedCol = 3;
						swappedMonCol = 19;
						swappedOppCol = 20;
					}
					if (col == swappedCol) {
						// Get the current monitor count
						Integer curMons = (Integer)model.getValueAt(objLocation, swappedMonCol);
						int monPorts = curMons.intValue();
						// Update the count only if the connection is currently inactive
						if (connection.getConActive() == 0) {
							if (fAddMode) {
								++monPorts;
							} else {
								--monPorts;
							}
							// Update the count
							model.setValueAt(monPorts, objLocation, swappedMonCol);
							// For this connection type also adjust the opposite count
							if (curConType == 16384) {
								curMons = (Integer)model.getValueAt(objLocation, swappedOppCol);
								monPorts = curMons.intValue();
								if (fAddMode) {
									++monPorts;
								} else {
									--monPorts;
								}
								// Update the count
								model.setValueAt(monPorts, objLocation, swappedOppCol);
							}
						}
					}
					// Fired for every Port hit, even when the connection was active and no count
					// changed, so the view repaints that row.
					model.fireTableRowsUpdated(objLocation, objLocation);
				}
			}
		}
	}

	/**
	 * Is this object valid for the connection type
	 * @param obj - The object
	 * @param conType - The connection type
	 * @return true if it is ok
	 */
	static public boolean ValidForFromConnectionType(BaseObject obj, int conType) {
		// Acceptance starts false and is set by the first rule whose object type and connection
		// type both match. An object type without a rule is rejected for every connection type.
		boolean fOk = false;
		int objType = obj.getObjectType();
		// The bit tests widen some rules. (conType & 4) == 4 accepts any type with bit 2 set, such
		// as 4 or 32772. (conType & 0x23) == 35 needs bits 0, 1 and 5 together, such as 35 or
		// 32803; 33 fails it because bit 1 is clear.
		if (objType == 3 &&
			(conType == 0 ||
			(conType & 4) == 4 ||
			(conType & 0x23) == 35 ||
			conType == 17 ||
			conType == 15 ||
			conType == 21 ||
			conType == 18)) {
			fOk = true;
		} else if (objType == 51 &&
				(conType == 32 ||
				(conType & 0x21) == 33 ||
				conType == 34)) {
			// Object type 51 takes 32 and 34 exactly, plus any type where (conType & 0x21) == 33,
			// which needs bits 0 and 5: 33, 35 and 32801 all pass.
			fOk = true;
		} else if (objType == 4 &&
				(conType == 1)) {
			fOk = true;
		} else if (objType == 5 &&
				(conType == 2)) {
			fOk = true;
		} else if ((objType == 62 ||
				objType == 3 ||
				objType == 51 ||
				objType == 4 ||
				objType == 120) &&
				conType == 41) {
			// Type 41 is the one connection type shared by several object types on the from side,
			// and object type 120 is accepted here only for it.
			fOk = true;
		}
		return fOk;
	}

	/**
	 * Is this object valid for the connection type
	 * @param obj - The object
	 * @param conType - The connection type
	 * @return true if it is ok
	 */
	static public boolean ValidForToConnectionType(BaseObject obj, int conType) {
		// Mirrors ValidForFromConnectionType for the receiving end with different sets. Types 21
		// and 34 move from object types 3 and 51 to object type 4. For type 41 this side accepts
		// object type 66 where the from side takes 62 and 120. runX accepts a table row as the
		// connection's row only when both checks pass for the row's own orientation.
		boolean fOk = false;
		int objType = obj.getObjectType();
		if (objType == 3 &&
			(conType == 0 ||
			(conType & 4) == 4 ||
			(conType & 0x23) == 35 ||
			conType == 17 ||
			conType == 15 ||
			conType == 18)) {
			fOk = true;
		} else if (objType == 51 &&
				(conType == 32 ||
				(conType & 0x21) == 33)) {
			fOk = true;
		} else if (objType == 4 &&
				(conType == 1 ||
				conType == 21 ||
				conType == 34)) {
			fOk = true;
		} else if (objType == 5 &&
				(conType == 2)) {
			fOk = true;
		} else if ((objType == 66 ||
					objType == 3 ||
					objType == 51 ||
					objType == 4) &&
				conType == 41) {
			fOk = true;
		}
		return fOk;
	}

	/**
	 * Go get the actual object that we need.
	 * @param obj - This could be a table element component or an actual object
	 * @return The object
	 */
	public BaseObject getBaseObject(Object obj) {
		// Column 4 holds a bare Filter while the end columns hold TableElementComponent wrappers,
		// so this unwraps either kind. A null cell comes back as null, and any non-BaseObject
		// value fails the cast.
		if (obj instanceof TableElementComponent) {
			return ((TableElementComponent)obj).getSource();
		} else {
			return (BaseObject)obj;
		}
	}

	/**
	 * The runX method is run when the thread is created for the EventConnectionUpdate event.
	 */
	@Override
	public void runX() {
		// Working value for the details column 18 while a new row is classified as primary or
		// secondary.
		String details = " ";
		int firstEmptyRow = -1;
		int objLocation = -1;
		BaseObject obj1 = null;
		BaseObject obj2 = null;
		BaseObject obj3 = null;
		Switch objTemp = null;
		ConnectionType conTypeTemp;
		TableElementComponent obj1Rend;
		TableElementComponent obj2Rend;
		IconObject iconObj = null;
		IconObject statsIconObj = null;
		Filter filter;
		StreamGenerator sg;
		Port portA = null;
		Port portB = null;
		Subport subportA = null;
		Subport subportB = null;
		Group grp;
		Group grpDest;
		Group grpA = null;
		Group grpB = null;
		Egress egress = null;
		boolean fAdd = true;
		boolean fSwapped = false;
		Impairment imp;
		// Member counts used only by the packet blade path. The row height there becomes
		// defaultRowHeight times the larger count plus one, so a 3-member ingress feeding a
		// 1-member egress gives 4 row heights.
		int nbrSrcPorts = 1;
		int nbrDestPorts = 1;
		// altCol[i] is the column opposite searchableCols[i]. Searching the left name in column 3
		// pairs it with column 6, and searching column 6 pairs it with column 3, which is how a
		// row stored with swapped ends is still found.
		int[] altCol = {6,3};
		int[] searchableCols = {3,6};
		// Update the ConnectionSetup table
		if (GlobalVar.ConMgrPnl != null) {
			ArrayList<ConnectionTable> tabConTbls =
				GlobalVar.ConMgrPnl.getTabConTbls();
			String connSet = connection.getConnSetName();
			int curConType = connection.getType();
			boolean bProcessed = false;
			int pbType = -1;
			int pbTypeLow = -1;
			// Pattern handed to ConvertUTCToTimeZone when the connection time is written into
			// column 12.
			String DATE_FORMAT = "MM/dd/yy hh:mm:ss aa";
			// bProcessed is set as soon as a table matches, so the loop ends after that table and
			// an event is written into one table at most.
			for (int i = 0; i < tabConTbls.size() && !bProcessed; ++i) {
				ConnectionTable conTable = tabConTbls.get(i);
				BaseTable jTable = conTable.getTable();
				// A reload (8) matches whichever table comes first in the list, because the reload
				// branch uses only connSet and not the table.
				if (conTable.getConnSetName().equals(connSet) ||
					eventType == 8) {
					bProcessed = true;
					BaseTableModel model = (BaseTableModel)jTable.getModel();
					int modelRowCnt = model.getRowCount();
					// Was this an Addition to the grid?
					if (eventType == 1) {
						fAdd = true;
						// If we are in the Live connections then only add connections that have
						// the active flag set to true
						if (connSet.equals("Live Connections") && connection.getConActive() == 0) {
							fAdd = false;
						}
						if (fAdd) {
							boolean bFound = false;
							fSwapped = false;
							boolean fContinue = true;
							// See if it already exists in this connection set
							for (int idx = 0; idx < searchableCols.length && !bFound; ++idx) {
								int col = searchableCols[idx];
								objLocation =
									model.findObject(connection.getLeftName(), col);
								while (objLocation != -1 && !bFound) {
									obj1Rend =
										(TableElementComponent)model.getValueAt(objLocation, col);
									obj2Rend =
										(TableElementComponent)model.getValueAt(objLocation, altCol[idx]);
									obj1 = obj1Rend.getSource();
									obj2 = obj2Rend.getSource();
									obj3 = (BaseObject)model.getValueAt(objLocation, 4);
									// Is this the right side
									fContinue = true;
									// A row matches only when the column opposite the search
									// column holds the connection's right name. For I_CT_PACKET
									// connections the filter id in column 4 must also equal
									// getFilterId(), or the search moves to the next row holding
									// the left name.
									if (obj2.getObjectName().equals(connection.getRightName())) {
										// If the packet blade types were specified and only the ids
										// of the filter did not match then continue to search
										if (connection.getType() == ConnectConstants.I_CT_PACKET && obj3 != null
												&& obj3.getObjectId() != connection.getFilterId()) {
											fContinue = false;
											objLocation =
												model.findNextObject(connection.getLeftName(), col, objLocation);
											fSwapped = false;
										}
										// Were we able to determine it is not a duplicate
										if (fContinue) {
											// Is the objects able to be in the connection type that was added?
											BaseObject objFrom;
											BaseObject objTo;
											// A hit in column 6 means the row stores the ends
											// reversed. The type checks then use the row's own
											// orientation, and fSwapped tells the fill code below
											// to put left-end data in column 6 and its address in
											// column 10.
											if (col == 6) {
												fSwapped = true;
												objFrom = obj2;
												objTo = obj1;
											} else {
												objFrom = obj1;
												objTo = obj2;
											}
											// Both ends must pass for the connection type. A name
											// match whose objects fail either table keeps
											// searching and clears fSwapped, so a later match
											// decides the orientation afresh.
											if (EventConnectionUpdate.
													ValidForFromConnectionType(objFrom, connection.getType())
												&& EventConnectionUpdate.
												ValidForToConnectionType(objTo, connection.getType())) {
												bFound = true;
											} else {
												objLocation =
													model.findNextObject(connection.getLeftName(), col, objLocation);
												fSwapped = false;
											}
										}
									} else {
										objLocation = model.findNextObject(connection.getLeftName(), col, objLocation);
									}
								}
							}
							// If we did not find it then add it as a row
							if (objLocation == -1) {
								firstEmptyRow = -1;
								// Search for the first empty row
								for (int j = 0;
									 j < modelRowCnt && firstEmptyRow == -1;
									 ++j) {
									// A placeholder row is one whose connection-type name ends in
									// a space and whose two end objects are plain base objects
									// (OBJ_TYPE_BASE_OBJECT). The first such row is reused before
									// the table grows.
									obj1Rend = (TableElementComponent)model.getValueAt(j, 3);
									obj2Rend = (TableElementComponent)model.getValueAt(j, 6);
									BaseObject objA = obj1Rend.getSource();
									BaseObject objB = obj2Rend.getSource();
									objTemp = (Switch)model.getValueAt(j, 8);
									conTypeTemp = (ConnectionType)model.getValueAt(j, 2);
									// See if it is a blank row
									if (conTypeTemp.getName().endsWith(" ") &&
										objA.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT &&
										objB.getObjectType() == BaseObject.OBJ_TYPE_BASE_OBJECT) {
										firstEmptyRow = j;
									}
								}
								// If we found an empty row then use it.
								if (firstEmptyRow != -1) {
									// From here modelRowCnt is the target row index, not a count.
									// It is a reused blank row, the row appended at the old count,
									// or the matching row found above.
									modelRowCnt = firstEmptyRow;
								} else { // Add a new row
									// addBlankEntry at the old row count appends, so the new row's
									// index equals that count. With 5 rows, for instance, the new
									// row is index 5.
									conTable.addBlankEntry(modelRowCnt);
								}
							} else { // Use the row we found this object on
								modelRowCnt = objLocation;
							}
							if (modelRowCnt >= 0) {
								// Initialize an empty spot for the connection parts
								iconObj = new IconObject(" ", (ImageIcon)null, conTable);
								// update Packet Blade columns
								if (curConType == 41) {
									pbType = connection.getPBType();
									// pbTypeLow drops the 0x8000 flag and maps 17 to 0, so 0, 17
									// and 32785 all take the 0 case. The values 0, 32 and 35 skip
									// the packet-specific fill below and fall to the generic fill
									// with curConType replaced by the full pbType.
									pbTypeLow = pbType & ~0x8000;
									if (pbTypeLow == 17) {
										pbTypeLow = 0;
									}
									ConnectionType conType = new ConnectionType(
										ConnectConstants.TxtPacketBlade,
										41,
										conTable);
									// Column 2 is set to the packet blade type first. If the row
									// later goes through the generic fill with a new curConType,
									// column 2 is written again there.
									model.setValueAt(conType, modelRowCnt, 2);
									if (pbTypeLow != 0 && pbTypeLow != 32 && pbTypeLow != 35) {
										// Ingress to X
										if (pbTypeLow == 37 ||
											pbTypeLow == 39 ||
											pbTypeLow == 54) {
											// For pbTypeLow 37, 39 and 54 the source is the
											// ingress fetched by the connection's ingress id with
											// code 62, and its member count feeds the row height.
											Ingress ingress = (Ingress)GlobalVar.SystemData.getDataObject(
												connection.getIngressId(), 62);
											model.setValueAt(
												new TableElementComponent(jTable, ingress,
													connSet.equals("Live Connections")),
												modelRowCnt, 3);
											ArrayList<IngressMember> ingPorts =
												ingress.getMembers();
											nbrSrcPorts = ingPorts.size();
										}
										if (pbTypeLow == 39) {
											// With 39 the destination is the egress fetched by
											// egress id with code 66, and column 4 shows the '
											// ---' placeholder filter instead of a looked-up one.
											egress = (Egress)GlobalVar.SystemData.getDataObject(
													connection.getEgressId(), 66);
											model.setValueAt(
												new TableElementComponent(jTable, egress,
													connSet.equals("Live Connections")),
												modelRowCnt, 6);
											ArrayList<EgressMember> egPorts =
												egress.getMembers();
											nbrDestPorts = egPorts.size();
											// Set the filter to none
											filter = new Filter();
											filter.setObjectName("  ---");
											model.setValueAt(filter, modelRowCnt, 4);
										// Group to Group
										} else if (pbTypeLow == 1) {
											// For pbTypeLow 1 both ends are groups fetched by
											// ingress id and egress id with code 4. A missing
											// group leaves its column and its member count
											// unchanged.
											grp =
												((Group)
												 GlobalVar.SystemData.getDataObject(
													 connection.getIngressId(), 4));
											if (null != grp) {
												model.setValueAt(
													new TableElementComponent(jTable, grp,
														connSet.equals("Live Connections")),
													modelRowCnt, 3);
												CopyOnWriteArrayList<GroupMember> grpPorts =
													grp.getMembers();
												nbrSrcPorts = grpPorts.size();
											}
											grpDest =
												((Group)
												 GlobalVar.SystemData.getDataObject(
													 connection.getEgressId(), 4));
											if (null != grpDest) {
												model.setValueAt(
													new TableElementComponent(
														jTable, grpDest,
														connSet.equals("Live Connections")),
													modelRowCnt, 6);
												CopyOnWriteArrayList<GroupMember> grpPorts =
													grpDest.getMembers();
												nbrDestPorts = grpPorts.size();
											}
										} else if (pbTypeLow != 50 && pbTypeLow != 48) {
											// Subport to X
											if (pbTypeLow == 52 ||
												pbTypeLow == 49 ||
												pbTypeLow == 34) {
												subportA =
													GlobalVar.SystemData.getSubport(connection.getLeftName());
												// The subport is shown only if it passes
												// ValidForFromConnectionType with curConType, which
												// is still 41 at this point.
												if (subportA != null && ValidForFromConnectionType(subportA, curConType)) {
													model.setValueAt(
														new TableElementComponent(jTable, subportA,
															connSet.equals("Live Connections")),
														modelRowCnt, 3);
													model.setValueAt(
														subportA.getInterfaceClass(),
														modelRowCnt, 7);
													model.setValueAt(
														subportA.getAddress().toString(), modelRowCnt, 9);
													if (subportA.isAlarmed()) {
														iconObj.setState("A", GlobalImages.problemIcon12);
													}
													model.setValueAt(iconObj, modelRowCnt, 1);
												}
												if (pbTypeLow == 49) {
													egress =
														((Egress)
														 GlobalVar.SystemData.getDataObject(
															 connection.getEgressId(), 66));
													model.setValueAt(
														new TableElementComponent(jTable, egress,
															connSet.equals("Live Connections")),
														modelRowCnt, 6);
													ArrayList<EgressMember> egPorts =
														egress.getMembers();
													nbrDestPorts = egPorts.size();
												}
												if (pbTypeLow == 34) {
													grp =
														((Group)
														 GlobalVar.SystemData.getDataObject(
															 connection.getEgressId(), 4));
													if (null != grp) {
														model.setValueAt(
															new TableElementComponent(jTable, grp,
																connSet.equals("Live Connections")),
															modelRowCnt, 6);
														CopyOnWriteArrayList<GroupMember> grpPorts =
															grp.getMembers();
														nbrDestPorts = grpPorts.size();
													}
												}
											}
										// Port to X
										} else {
											// For 50 and 48 the source is the port named by the
											// left name, and 48 also places an egress in column 6.
											portA =
												GlobalVar.SystemData.getPort(connection.getLeftName());
											if (portA != null && ValidForFromConnectionType(portA, curConType)) {
												model.setValueAt(
													new TableElementComponent(jTable, portA,
														connSet.equals("Live Connections")),
													modelRowCnt, 3);
												model.setValueAt(
													portA.getInterfaceClass(),
													modelRowCnt, 7);
												Pim pim = GlobalVar.SystemData.getPim(portA);
												// As everywhere else in this method for a port
												// looked up with its Pim, column 9 gets the port
												// address unless isPCEPort is true, in which case it
												// shows N/A.
												if (!portA.isPCEPort(pim)) {
													model.setValueAt(portA.getAddress().toString(),
														modelRowCnt, 9);
												} else {
													model.setValueAt("N/A",
														modelRowCnt, 9);
												}
												if (portA.isAlarmed()) {
													iconObj.setState("A",
														GlobalImages.problemIcon12);
												}
												model.setValueAt(iconObj, modelRowCnt, 1);
											}
											// Egress
											if (pbTypeLow == 48) {
												egress =
													((Egress)
													 GlobalVar.SystemData.getDataObject(
														 connection.getEgressId(), 66));
												model.setValueAt(
													new TableElementComponent(jTable, egress,
														connSet.equals("Live Connections")),
													modelRowCnt, 6);
												ArrayList<EgressMember> egPorts =
													egress.getMembers();
												nbrDestPorts = egPorts.size();
											}
										}
										// Sources 37, 50, 52 and 54 take the else branch, which
										// fills the filter and the destination. Any other value
										// fills something here only for 67, 68 and 69.
										if (pbTypeLow != 37 && pbTypeLow != 50 &&
											pbTypeLow != 52 && pbTypeLow != 54) {
											// Stream generator sources
											if (pbTypeLow == 67 || pbTypeLow == 68 || pbTypeLow == 69) {
												// For 67, 68 and 69 the source in column 3 is the
												// stream generator named by the left name, with N/A
												// as its address. The destination is a port when the
												// egress object type is OBJ_TYPE_PORT and a subport
												// otherwise, and it also supplies the interface
												// class and the switch in column 8.
												filter = (Filter)GlobalVar.SystemData.getDataObject(
													connection.getFilterId(), 64);
												// Column 4 shows the filter found by the
												// connection's filter id with code 64, or the '
												// ---' placeholder when the lookup yields null.
												if (null != filter) {
													model.setValueAt(filter, modelRowCnt, 4);
												} else { // Clear the entry (no Filter)
													filter = new Filter();
													filter.setObjectName("  ---");
													model.setValueAt(filter, modelRowCnt, 4);
												}
												sg = GlobalVar.SystemData.getStreamGenerator(connection.getLeftName());
												if (sg != null) {
													model.setValueAt(new TableElementComponent(jTable, sg, true),
														modelRowCnt, 3);
													model.setValueAt("N/A", modelRowCnt, 9);
													if (connection.getEgressObjType() == BaseObject.OBJ_TYPE_PORT) {
														portB = GlobalVar.SystemData.getPort(connection.getRightName());
														model.setValueAt(new TableElementComponent(jTable, portB, true),
															modelRowCnt, 6);
														if (portB.isAlarmed()) {
															iconObj.setState("A", GlobalImages.problemIcon12);
														}
														model.setValueAt(iconObj, modelRowCnt, 1);
														model.setValueAt(portB.getInterfaceClass(), modelRowCnt, 7);
														model.setValueAt(portB.getAddress().toString(), modelRowCnt, 10);
														Switch swi = GlobalVar.SystemData.getSwitch(portB.getSwitchHandle());
														model.setValueAt(swi, modelRowCnt, 8);
													} else {
														subportB = GlobalVar.SystemData.getSubport(connection.getRightName());
														model.setValueAt(new TableElementComponent(jTable, subportB, true),
															modelRowCnt, 6);
														if (subportB.isAlarmed()) {
															iconObj.setState("A", GlobalImages.problemIcon12);
														}
														model.setValueAt(iconObj, modelRowCnt, 1);
														model.setValueAt(subportB.getInterfaceClass(), modelRowCnt, 7);
														model.setValueAt(subportB.getAddress().toString(), modelRowCnt, 10);
														Switch swi = GlobalVar.SystemData.getSwitch(subportB.getSwitchHandle());
														model.setValueAt(swi, modelRowCnt, 8);
													}
												}
											}
										} else {
											// Do the filters as well
											filter = (Filter)GlobalVar.SystemData.getDataObject(
												connection.getFilterId(), 64);
											if (null != filter) {
												model.setValueAt(filter, modelRowCnt, 4);
											} else { // Clear the entry (no Filter)
												filter = new Filter();
												filter.setObjectName("  ---");
												model.setValueAt(filter, modelRowCnt, 4);
											}
											// update the egress side
											if (connection.getEgressObjType() == BaseObject.OBJ_TYPE_EGRESS) {
												egress =
													((Egress)
													 GlobalVar.SystemData.getDataObject(
														 connection.getEgressId(), 66));
												model.setValueAt(
													new TableElementComponent(jTable, egress,
														connSet.equals("Live Connections")),
													modelRowCnt, 6);
												ArrayList<EgressMember> egPorts =
													egress.getMembers();
												nbrDestPorts = egPorts.size();
											} else if (connection.getEgressObjType() != BaseObject.OBJ_TYPE_PORT && pbTypeLow != 54) {
												if (connection.getEgressObjType() == BaseObject.OBJ_TYPE_SUBPORT) {
													subportB = GlobalVar.SystemData.getSubport(connection.getRightName());
													if (subportB != null && ValidForToConnectionType(subportB, curConType)) {
														model.setValueAt(
															new TableElementComponent(jTable, subportB,
																connSet.equals("Live Connections")),
															modelRowCnt, 6);
														model.setValueAt(subportB.getAddress().toString(), modelRowCnt, 10);
														if (subportB.isAlarmed()) {
															iconObj.setState("A", GlobalImages.problemIcon12);
														}
														model.setValueAt(iconObj, modelRowCnt, 1);
														// Update the interface class if needed.
														if (subportA != null && !subportA.getInterfaceClass()
																.equals(subportB.getInterfaceClass())) {
															// Column 7 becomes source class, slash, destination
															// class only when the two differ. With equal classes
															// the source class written earlier stands; the
															// subport source is compared first, then the port
															// source.
															model.setValueAt(subportA.getInterfaceClass() + "/"
																+ subportB.getInterfaceClass(), modelRowCnt, 7);
														} else if (portA != null && !portA.getInterfaceClass()
																.equals(subportB.getInterfaceClass())) {
															model.setValueAt(portA.getInterfaceClass() + "/"
																+ subportB.getInterfaceClass(), modelRowCnt, 7);
														}
													}
												}
											} else {
												portB = GlobalVar.SystemData.getPort(connection.getRightName());
												if (portB != null && ValidForToConnectionType(portB, curConType)) {
													model.setValueAt(
														new TableElementComponent(jTable, portB,
															connSet.equals("Live Connections")),
														modelRowCnt, 6);
													Pim pim = GlobalVar.SystemData.getPim(portB);
													if (!portB.isPCEPort(pim)) {
														model.setValueAt(portB.getAddress().toString(), modelRowCnt, 10);
													} else {
														model.setValueAt("N/A", modelRowCnt, 10);
													}
													if (portB.isAlarmed()) {
														iconObj.setState("A", GlobalImages.problemIcon12);
													}
													model.setValueAt(iconObj, modelRowCnt, 1);
													// Update the interface class if needed.
													if (portA != null && !portA.getInterfaceClass()
															.equals(portB.getInterfaceClass())) {
														model.setValueAt(portA.getInterfaceClass() + "/"
															+ portB.getInterfaceClass(), modelRowCnt, 7);
													} else if (subportA != null && !subportA.getInterfaceClass()
															.equals(portB.getInterfaceClass())) {
														model.setValueAt(subportA.getInterfaceClass() + "/"
															+ portB.getInterfaceClass(), modelRowCnt, 7);
													}
												}
											}
										}
										// Connection-level fields for the packet row:
										// connected-by, the time converted to the configured zone
										// (left as it was when the time string is empty), job id,
										// comment and connection id.
										model.setValueAt(
											connection.getConnectedBy(), modelRowCnt, 11);
										String inTime = connection.getConnDateTimeString();
										if (!inTime.isEmpty()) {
											String conTime =
												GlobalVar.appMain.ConvertUTCToTimeZone(
													inTime, GlobalVar.timeZoneSettings.getTimeZone(),
													DATE_FORMAT);
											model.setValueAt(conTime, modelRowCnt, 12);
										}
										model.setValueAt(connection.getJobId(), modelRowCnt, 13);
										model.setValueAt(connection.getComment(), modelRowCnt, 14);
										model.setValueAt(connection.getConnId(), modelRowCnt, 21);
										// Packet rows store pbTypeLow in column 22, while the
										// generic fill stores the raw getPBType() value with its
										// flag bit.
										model.setValueAt(pbTypeLow, modelRowCnt, 22);
										// Test stream mode keeps a single row height. Otherwise
										// the row grows to fit the longer member list, e.g. 2
										// source and 5 destination members give 6 times
										// defaultRowHeight.
										if (GlobalVar.isTestStream) {
											TableUtilities.setPreferredRowHeight(
												jTable, modelRowCnt, conTable.defaultRowHeight);
										} else {
											// Use the row height needed by the member lists
											TableUtilities.setPreferredRowHeight(
												jTable, modelRowCnt,
												conTable.defaultRowHeight *
												Math.max(nbrSrcPorts + 1, nbrDestPorts + 1));
										}
										// The packet blade row is complete
										continue;
									}
									// Reached for packet blade rows only with pbTypeLow 0, 32 or
									// 35. The other values leave through the continue above, which
									// ends the table loop because bProcessed is already true.
									// Outside test stream mode curConType then takes the full
									// pbType, so pbType 32803 is handled below as connection type
									// 32803.
									if (!GlobalVar.isTestStream) {
										curConType = pbType;
									}
									TableUtilities.setPreferredRowHeight(
										jTable, modelRowCnt, conTable.defaultRowHeight);
								} else {
									// Init to blank
									filter = new Filter();
									filter.setObjectName("  ---");
									model.setValueAt(filter, modelRowCnt, 4);
								}
								// Connection-level fields: connected-by in 11, converted time in
								// 12 when a time string is present, job id 13, comment 14,
								// connection id 21 and packet blade type 22.
								model.setValueAt(
									connection.getConnectedBy(), modelRowCnt, 11);
								String inTime = connection.getConnDateTimeString();
								if (!inTime.isEmpty()) {
									String conTime =
										GlobalVar.appMain.ConvertUTCToTimeZone(
											inTime, GlobalVar.timeZoneSettings.getTimeZone(),
											DATE_FORMAT);
									model.setValueAt(conTime, modelRowCnt, 12);
								}
								model.setValueAt(
									connection.getJobId(), modelRowCnt, 13);
								model.setValueAt(
									connection.getComment(), modelRowCnt, 14);
								model.setValueAt(
									connection.getConnId(), modelRowCnt, 21);
								model.setValueAt(connection.getPBType(), modelRowCnt, 22);
								iconObj = new IconObject(" ", (ImageIcon)null, conTable);
								statsIconObj = new IconObject(" ", (ImageIcon)null, conTable);
								// Each end is looked up both as a port and as a subport by name.
								// Which lookups return an object decides which fill branch runs
								// for each side below.
								portA =
									GlobalVar.SystemData.getPort(
										connection.getLeftName());
								portB =
									GlobalVar.SystemData.getPort(
										connection.getRightName());
								subportA =
									GlobalVar.SystemData.getSubport(
										connection.getLeftName());
								subportB =
									GlobalVar.SystemData.getSubport(
										connection.getRightName());
								imp = new Impairment();
								imp.setObjectName("  ---");
								// Column 5 shows the destination's impairment. A port destination
								// uses its subport 1, a zero impairment id keeps the placeholder,
								// and with neither a port nor a subport on the right the
								// placeholder stays.
								if (! (null == portB && null == subportB)) {
									// If we connected to a port then go with its first subport
									if (null == subportB) {
										subportB =
											portB.getSubport(1);
									}
									// We have an impairment on this subport
									if (subportB.getImpairmentId() != 0) {
										imp = GlobalVar.SystemData.getImpairment(
											subportB.getImpairmentId());
									}
								}
								model.setValueAt(imp, modelRowCnt, 5);
								// Set the network addresses and port object columns
								if (null != portA && 1 != curConType && 2 != curConType) {
									// An unswapped row takes the left end in column 3 and its
									// address in 9, and a swapped row uses 6 and 10. A reused row
									// (objLocation not -1) keeps its cell object and only
									// refreshes it through update.
									if (!fSwapped) {
										// Now update the display name
										if (objLocation == -1) {
											model.setValueAt(
												new TableElementComponent(jTable, portA,
													connSet.equals("Live Connections")),
												modelRowCnt, 3);
										} else { // Just update what we grabbed
											((TableElementComponent)
											 model.getValueAt(modelRowCnt, 3)).
												update(portA);
										}
										Pim pim = GlobalVar.SystemData.getPim(portA);
										if (!portA.isPCEPort(pim)) {
											model.setValueAt(portA.getAddress().toString(), modelRowCnt, 9);
										} else {
											model.setValueAt("N/A", modelRowCnt, 9);
										}
									} else {
										// Now update the display name
										if (objLocation == -1) {
											model.setValueAt(
												new TableElementComponent(jTable, portA,
													connSet.equals("Live Connections")),
												modelRowCnt, 6);
										} else { // Just update what we grabbed
											((TableElementComponent)
											 model.getValueAt(modelRowCnt, 6)).
												update(portA);
										}
										Pim pim = GlobalVar.SystemData.getPim(portA);
										if (!portA.isPCEPort(pim)) {
											model.setValueAt(portA.getAddress().toString(), modelRowCnt, 10);
										} else {
											model.setValueAt("N/A", modelRowCnt, 10);
										}
									}
									model.setValueAt(portA.getInterfaceClass(), modelRowCnt, 7);
									if (portA.isAlarmed()) {
										iconObj.setState("A", GlobalImages.problemIcon12);
									}
									model.setValueAt(iconObj, modelRowCnt, 1);
									// If this is live connections then update the stats icon
									if (connSet.equals("Live Connections") && connection.getStatsActive() != 0) {
										statsIconObj.setState("A", GlobalImages.okIcon16);
									}
									// If we added a non-live connection to a set then we need to update the monitor counts
									if (!connSet.equals("Live Connections") && conTable.getConnSetName().equals(connSet)) {
										// Only update if the connection is inactive
										if (connection.getConActive() == 0) {
											if (!fSwapped) {
												model.setValueAt(connection.getLeftMonCnt(), modelRowCnt, 19);
												model.setValueAt(connection.getRightMonCnt(), modelRowCnt, 20);
											} else {
												model.setValueAt(connection.getLeftMonCnt(), modelRowCnt, 20);
												model.setValueAt(connection.getRightMonCnt(), modelRowCnt, 19);

											}
										} else {
											model.setValueAt(0, modelRowCnt, 19);
											model.setValueAt(0, modelRowCnt, 20);
										}
									} else {
										model.setValueAt(0, modelRowCnt, 19);
										model.setValueAt(0, modelRowCnt, 20);
									}
								// Do the subport if a normal connection else the group if it is set
								} else if (null != subportA && 1 != curConType && 2 != curConType) {
									// Same placement rules as the port source, except that a
									// subport address is written without the isPCEPort check.
									if (!fSwapped) {
										// Now update the display name
										if (objLocation == -1) {
											model.setValueAt(
												new TableElementComponent(jTable, subportA,
													connSet.equals("Live Connections")),
												modelRowCnt, 3);
										} else { // Just update what we grabbed
											((TableElementComponent)
											 model.getValueAt(modelRowCnt, 3)).
												update(subportA);
										}
										model.setValueAt(subportA.getAddress().toString(), modelRowCnt, 9);
									} else {
										// Now update the display name
										if (objLocation == -1) {
											model.setValueAt(
												new TableElementComponent(jTable, subportA,
													connSet.equals("Live Connections")),
												modelRowCnt, 6);
										} else { // Just update what we grabbed
											((TableElementComponent)
											 model.getValueAt(modelRowCnt, 6)).
												update(subportA);
										}
										model.setValueAt(subportA.getAddress().toString(), modelRowCnt, 10);
									}
									model.setValueAt(subportA.getInterfaceClass(), modelRowCnt, 7);
									if (subportA.isAlarmed()) {
										iconObj.setState("A", GlobalImages.problemIcon12);
									}
									model.setValueAt(iconObj, modelRowCnt, 1);
									// If this is live connections then update the stats icon
									if (connSet.equals("Live Connections") && connection.getStatsActive() != 0) {
										statsIconObj.setState("A", GlobalImages.okIcon16);
									}
									// If we added a non-live connection to a set then we need to update the monitor counts
									if (!connSet.equals("Live Connections") && conTable.getConnSetName().equals(connSet)) {
										// Only update if the connection is inactive
										if (connection.getConActive() == 0) {
											if (!fSwapped) {
												model.setValueAt(connection.getLeftMonCnt(), modelRowCnt, 19);
												model.setValueAt(connection.getRightMonCnt(), modelRowCnt, 20);
											} else {
												model.setValueAt(connection.getLeftMonCnt(), modelRowCnt, 20);
												model.setValueAt(connection.getRightMonCnt(), modelRowCnt, 19);

											}
										} else {
											model.setValueAt(0, modelRowCnt, 19);
											model.setValueAt(0, modelRowCnt, 20);
										}
									} else {
										model.setValueAt(0, modelRowCnt, 19);
										model.setValueAt(0, modelRowCnt, 20);
									}
								} else {
									// Falls back to a group source, written only for types other
									// than 2 and always into column 3, whatever fSwapped says. If
									// that cell is currently selected, setSelectedItem is called
									// on the new component.
									grpA =
										GlobalVar.SystemData.getGroup(connection.getLeftName());
									if (null != grpA && 2 != curConType) {
										// Update the display name
										model.setValueAt(
											new TableElementComponent(jTable, grpA,
												connSet.equals("Live Connections")),
											modelRowCnt, 3);
										// If the selected cell is the one that we are updating then
										// set the selected item
										if (jTable.isCellSelected(modelRowCnt, 3)) {
											((TableElementComponent)model.getValueAt(modelRowCnt, 3)).setSelectedItem();
										}
										if (grpA.isAlarmed()) {
											iconObj.setState("A",
												GlobalImages.problemIcon12);
										}
										model.setValueAt(iconObj, modelRowCnt, 1);
									}
								}
								// Port destinations are skipped for types 1, 2 and 21. The
								// combined interface class follows the row's column order, so a
								// swapped row shows the destination class first.
								if (null != portB && 1 != curConType &&
									2 != curConType && 21 != curConType) {
									if (!fSwapped) {
										// Update the display name
										if (objLocation == -1) {
											model.setValueAt(
												new TableElementComponent(jTable, portB,
													connSet.equals("Live Connections")),
												modelRowCnt, 6);
										} else { // Just update what we grabbed
											((TableElementComponent)
											 model.getValueAt(modelRowCnt, 6)).
												update(portB);
										}
										Pim pim = GlobalVar.SystemData.getPim(portB);
										if (!portB.isPCEPort(pim)) {
											model.setValueAt(portB.getAddress().toString(), modelRowCnt, 10);
										} else {
											model.setValueAt("N/A", modelRowCnt, 10);
										}
										// Update the interface class if needed.
										if (!portA.getInterfaceClass().
											equals(portB.getInterfaceClass())) {
											model.setValueAt(
												portA.getInterfaceClass() + "/" +
												portB.getInterfaceClass(),
												modelRowCnt, 7);
										}
									} else {
										// Update the display name
										if (objLocation == -1) {
											model.setValueAt(
												new TableElementComponent(jTable, portB,
													connSet.equals("Live Connections")),
												modelRowCnt, 3);
										} else { // Just update what we grabbed
											((TableElementComponent)
											 model.getValueAt(modelRowCnt, 3)).
												update(portB);
										}
										Pim pim = GlobalVar.SystemData.getPim(portB);
										if (!portB.isPCEPort(pim)) {
											model.setValueAt(portB.getAddress().toString(), modelRowCnt, 9);
										} else {
											model.setValueAt("N/A", modelRowCnt, 9);
										}
										// Update the interface class if needed.
										if (!portA.getInterfaceClass().
											equals(portB.getInterfaceClass())) {
											model.setValueAt(
												portB.getInterfaceClass() + "/" +
												portA.getInterfaceClass(),
												modelRowCnt, 7);
										}
									}
									if (portB.isAlarmed()) {
										iconObj.setState("A",
											GlobalImages.problemIcon12);
									}
									model.setValueAt(iconObj, modelRowCnt, 1);
									// If this a special GIGE then display differently
									if (ConnectionManager.isSpecialGIGE(
										portA, portB)) {
										String showInterface =
											portA.getInterfaceClass() + "/" +
											portB.getInterfaceClass();
										model.setValueAt(showInterface, modelRowCnt, 7);
									}
								} else if (subportB != null &&
										   connection.getType() != 1 &&
										   2 != curConType && 34 != curConType) {
									// Subport destinations are skipped for types 1, 2 and 34. They
									// reach this branch only when no port was found by the right
									// name.
									if (!fSwapped) {
										// Update the display name and object
										if (objLocation == -1) {
											model.setValueAt(
												new TableElementComponent(jTable, subportB,
													connSet.equals("Live Connections")),
												modelRowCnt, 6);
										} else { // Just update what we grabbed
											((TableElementComponent)
											 model.getValueAt(modelRowCnt, 6)).
												update(subportB);
										}
										model.setValueAt(subportB.getAddress().toString(), modelRowCnt, 10);
										// Update the interface class if needed.
										if (!subportA.getInterfaceClass().
											equals(subportB.getInterfaceClass())) {
											model.setValueAt(
												subportA.getInterfaceClass() + "/" +
												subportB.getInterfaceClass(),
												modelRowCnt, 7);
										}
									} else {
										// Update the display name and object
										if (objLocation == -1) {
											model.setValueAt(
												new TableElementComponent(jTable, subportB,
													connSet.equals("Live Connections")),
												modelRowCnt, 3);
										} else { // Just update what we grabbed
											((TableElementComponent)
											 model.getValueAt(modelRowCnt, 3)).
												update(subportB);
										}
										model.setValueAt(subportB.getAddress().toString(), modelRowCnt, 9);
										// Update the interface class if needed.
										if (portA != null ? !portA.getInterfaceClass().equals(subportB.getInterfaceClass())
											: !subportA.getInterfaceClass().equals(subportB.getInterfaceClass())) {
											model.setValueAt(
												subportB.getInterfaceClass() + "/" +
												(portA != null ? portA.getInterfaceClass() : subportA.getInterfaceClass()),
												modelRowCnt, 7);
										}
									}
									if (subportB.isAlarmed()) {
										iconObj.setState("A",
											GlobalImages.problemIcon12);
									}
									model.setValueAt(iconObj, modelRowCnt, 1);
								} else {
									// Group destinations are written for every type except 2.
									// Unlike the group source, they update the existing cell of a
									// reused row, and they always go into column 6.
									grpB =
										GlobalVar.SystemData.getGroup(connection.getRightName());
									if (null != grpB && connection.getType() != 2) {
										if (objLocation == -1) {
											model.setValueAt(
												new TableElementComponent(jTable, grpB,
													connSet.equals("Live Connections")),
												modelRowCnt, 6);
										} else { // Just update what we grabbed
											((TableElementComponent)
											 model.getValueAt(modelRowCnt, 6)).
												update(grpB);
										}
										if (grpB.isAlarmed()) {
											iconObj.setState("A",
												GlobalImages.problemIcon12);
										}
										model.setValueAt(iconObj, modelRowCnt, 1);
									}
								}
								// Handle switch name things
								if (curConType == 32 ||
									curConType == 0 ||
									curConType == 17 ||
									(curConType & ~0x8000) == 4 ||
									(curConType & ~0x8000) == 35 ||
									(curConType & ~0x8000) == 33 ||
									(curConType == 41 && (pbType == 0 || pbType == 32))) {
									Switch swi = GlobalVar.SystemData.getSwitch(
										connection.getSwitchHandle());
									model.setValueAt(swi, modelRowCnt, 8);
								}
								// Update the active Connection status column
								if (connection.getConActive() == 1) {
									model.setValueAt("A", modelRowCnt, 16);
								} else if (!connSet.equals("Live Connections")) {
									model.setValueAt("I", modelRowCnt, 16);
								}
								model.setValueAt(connection.getConnectedBy(), modelRowCnt, 11);
								inTime = connection.getConnDateTimeString();
								if (!inTime.isEmpty()) {
									String conTime =
										GlobalVar.appMain.ConvertUTCToTimeZone(
											inTime, GlobalVar.timeZoneSettings.getTimeZone(),
											DATE_FORMAT);
									model.setValueAt(conTime, modelRowCnt, 12);
								}
								model.setValueAt(connection.getJobId(), modelRowCnt, 13);
								model.setValueAt(connection.getComment(), modelRowCnt, 14);
								model.setValueAt(connection.getConnId(), modelRowCnt, 21);
								model.setValueAt(connection.getPBType(), modelRowCnt, 22);
								// Update the connection Type column and the details column
								if (curConType != 41 ||
									curConType == 33
									) {
									ConnectionType conType = new ConnectionType("P", 0, conTable);
									if (curConType == 32) {
										conType.setName("sP");
										conType.setConnectionType(32);
									} else if (1 == curConType) {
										conType.setName("G");
										conType.setConnectionType(1);
									} else if (2 == curConType) {
										conType.setName("S");
										conType.setConnectionType(2);
									} else if ((curConType & 0xf) == 15 ||
											   (curConType & 0x4000) == 16384) {
										conType.setName("MM");
										conType.setConnectionType(curConType);
										// Find and update the monitor counts
										UpdatePortMons(
											model, connection.getRightName(), true, curConType,
											fSwapped);
									} else if ((curConType & ~0x8000) == 4 ||
											   (curConType & ~0x8000) == 3 ||
											   (curConType & 0x15) == 21) {
										// B covers 4 and 3, with or without the 0x8000 flag, and
										// any type with bits 0, 2 and 4 set, such as 21. A plain 4
										// or 3 is secondary (S) and upgrades a P directly above it
										// to P+. A flagged type such as 32772, or a type like 21,
										// is classified as primary.
										String oldDetails = (String)model.getValueAt(modelRowCnt, 18);
										conType.setName("B");
										conType.setConnectionType(4);
										if ((connection.getType() & 0x8000) != 32768 &&
											(connection.getType() & 0x15) != 21) {
											details = "S";
											// Update the existing
											if (modelRowCnt > 0) {
												oldDetails =
													(String)model.getValueAt(modelRowCnt - 1, 18);
												if (oldDetails.equals("P")) {
													model.setValueAt("P+", modelRowCnt - 1, 18);
													model.fireTableRowsUpdated(modelRowCnt - 1, modelRowCnt - 1);
												}
											}
										} else {
											// The next row sends from the same port when its
											// source is a Port named like the left end and both
											// its destination and this row's destination are
											// Ports.
											boolean bSameSendPort = false;
											// See if the next row sends from the same port
											if (modelRowCnt + 1 < model.getRowCount()) {
												obj1Rend =
													(TableElementComponent)model.getValueAt(
														modelRowCnt + 1, 3);
												obj2Rend =
													(TableElementComponent)model.getValueAt(
														modelRowCnt + 1, 6);
												BaseObject nextObj =
													obj1Rend.getSource();
												BaseObject nextToObj =
													obj2Rend.getSource();
												obj1Rend =
													(TableElementComponent)model.getValueAt(
														modelRowCnt, 6);
												BaseObject thisToObj =
													obj1Rend.getSource();
												if ((nextObj instanceof Port) &&
													((Port)nextObj).getObjectName().equals(
														connection.getLeftName()) &&
													(nextToObj instanceof Port) &&
													(thisToObj instanceof Port)) {
													bSameSendPort = true;
												}
											}
											// 32772 makes the row P+ outright. Otherwise a row
											// that was not P+ becomes P+ only when the next row
											// sends from the same port. A row already P+ stays so
											// in that case and drops to P when it does not.
											// Example: oldDetails S and no matching next row give
											// P.
											if (curConType == 32772) {
												details = "P+";
											} else if (!oldDetails.equals("P+")) {
												if (!bSameSendPort) {
													details = "P";
												} else {
													details = "P+";
												}
											} else if (!bSameSendPort) {
												details = "P";
											} else {
												details = oldDetails;
											}
											// If an earlier row sends from the same port then make this one secondary
											if (details.equals("P") &&
												curConType != 21) {
												// Walks upward from the row above while each row
												// sends from the same left port to a port; row 0 is
												// never examined. toPort ends as the topmost such
												// row's destination. Example: the new row is 5, rows
												// 4 and 3 match and row 2 does not, so the loop
												// stops at row 2 and row+1 is 3.
												boolean bSamePort = true;
												int row = modelRowCnt - 1;
												Port toPort = null;
												Port savePort = null;
												String toPath = null;
												String savePath = null;
												while (row > 0 && bSamePort) {
													// Was there an entry sending from the same port
													obj1Rend =
														(TableElementComponent)model.getValueAt(row, 3);
													BaseObject prevObj =
														obj1Rend.getSource();
													// Did we send to yet another port
													obj2Rend =
														(TableElementComponent)model.getValueAt(row, 6);
													BaseObject toObj =
														obj2Rend.getSource();
													if (prevObj instanceof Port &&
														((Port)prevObj).getObjectName().equals(
															connection.getLeftName()) &&
														toObj instanceof Port) {
														toPort = (Port)toObj;
														toPath =
															(String)model.getValueAt(row, 10);
														obj1Rend =
															(TableElementComponent)model.getValueAt(
																modelRowCnt, 6);
														savePort = (Port)obj1Rend.getSource();
														savePath =
															(String)model.getValueAt(modelRowCnt, 10);
														--row;
													} else {
														bSamePort = false;
													}
												}
												// When rows above matched, the new row takes the
												// topmost matched row's destination and becomes S,
												// and that row (row+1) takes the new row's
												// destination and becomes P+. The primary thus stays
												// at the top of the run of rows sharing the port.
												if (toPort != null) {
													model.setValueAt(
														new TableElementComponent(jTable, toPort,
															connSet.equals("Live Connections")),
														modelRowCnt, 6);
													model.setValueAt(toPath, modelRowCnt, 10);
													// This one is secondary
													details = "S";
													// Set the value for the saved row
													model.setValueAt(new TableElementComponent(jTable,
															 savePort, connSet.equals("Live Connections")),
														row + 1, 6);
													Pim pim = GlobalVar.SystemData.getPim(savePort);
													if (!savePort.isPCEPort(pim)) {
														model.setValueAt(savePath, row + 1, 10);
													} else {
														model.setValueAt("N/A", row + 1, 10);
													}
													model.setValueAt("P+", row + 1, 18);
												}
											}
										}
										model.setValueAt(details, modelRowCnt, 18);
									} else if ((curConType & ~0x8000) == 35) {
										// MT mirrors the B rules with m-prefixed details for types
										// whose low bits equal 35. The row is secondary (mS)
										// unless the connection type or the packet blade type
										// carries 0x8000, and type 32803 makes it mP+ outright.
										// Unlike B, the moved destination addresses are rechecked
										// with isPCEPort.
										String oldDetails = (String)model.getValueAt(modelRowCnt, 18);
										conType.setName("MT");
										conType.setConnectionType(35);
										if ((connection.getType() & 0x8000) != 32768 &&
											(connection.getPBType() & 0x8000) != 32768) {
											details = "mS";
											// Update the existing
											if (modelRowCnt > 0) {
												oldDetails =
													(String)model.getValueAt(modelRowCnt - 1, 18);
												if (oldDetails.equals("mP")) {
													model.setValueAt("mP+", modelRowCnt - 1, 18);
													model.fireTableRowsUpdated(modelRowCnt - 1, modelRowCnt - 1);
												}
											}
										} else {
											boolean bSameSendPort = false;
											// See if the next row sends from the same port
											if (modelRowCnt + 1 < model.getRowCount()) {
												obj1Rend =
													(TableElementComponent)model.getValueAt(
														modelRowCnt + 1, 3);
												BaseObject nextObj =
													obj1Rend.getSource();
												obj2Rend =
													(TableElementComponent)model.getValueAt(
														modelRowCnt + 1, 6);
												BaseObject nextToObj =
													obj2Rend.getSource();
												obj1Rend =
													(TableElementComponent)model.getValueAt(
														modelRowCnt, 6);
												BaseObject thisToObj =
													obj1Rend.getSource();
												if ((nextObj instanceof Port) &&
													((Port)nextObj).getObjectName().equals(
														connection.getLeftName()) &&
													(nextToObj instanceof Port) &&
													(thisToObj instanceof Port)) {
													bSameSendPort = true;
												}
											}
											if (connection.getType() == 32803) {
												details = "mP+";
											} else if (!oldDetails.equals("mP+")) {
												if (!bSameSendPort) {
													details = "mP";
												} else {
													details = "mP+";
												}
											} else if (!bSameSendPort) {
												details = "mP";
											} else {
												details = oldDetails;
											}
											// If an earlier row sends from the same port then make this one secondary
											if (details.equals("mP")) {
												boolean bSamePort = true;
												int row = modelRowCnt - 1;
												Port toPort = null;
												Port savePort = null;
												String toPath = null;
												String savePath = null;
												while (row > 0 && bSamePort) {
													obj1Rend =
														(TableElementComponent)model.getValueAt(row, 3);
													BaseObject prevObj =
														obj1Rend.getSource();
													obj2Rend =
														(TableElementComponent)model.getValueAt(row, 6);
													BaseObject toObj =
														obj2Rend.getSource();
													if (prevObj instanceof Port &&
														((Port)prevObj).getObjectName().equals(
															connection.getLeftName()) &&
														toObj instanceof Port) {
														toPort = (Port)toObj;
														toPath =
															(String)model.getValueAt(row, 10);
														obj1Rend =
															(TableElementComponent)model.getValueAt(
																modelRowCnt, 6);
														savePort = (Port)obj1Rend.getSource();
														savePath =
															(String)model.getValueAt(modelRowCnt, 10);
														--row;
													} else {
														bSamePort = false;
													}
												}
												if (toPort != null) {
													model.setValueAt(
														new TableElementComponent(jTable, toPort,
															connSet.equals("Live Connections")),
														modelRowCnt, 6);
													Pim pim = GlobalVar.SystemData.getPim(toPort);
													if (!toPort.isPCEPort(pim)) {
														model.setValueAt(toPath, modelRowCnt, 10);
													} else {
														model.setValueAt("N/A", modelRowCnt, 10);
													}
													// This one is secondary
													details = "mS";
													// Set the value for the saved row
													model.setValueAt(new TableElementComponent(jTable,
															 savePort, connSet.equals("Live Connections")),
														row + 1, 6);
													pim = GlobalVar.SystemData.getPim(savePort);
													if (!savePort.isPCEPort(pim)) {
														model.setValueAt(savePath, row + 1, 10);
													} else {
														model.setValueAt("N/A", row + 1, 10);
													}
													model.setValueAt("mP+", row + 1, 18);
												}
											}
										}
										model.setValueAt(details, modelRowCnt, 18);
									} else if ((curConType & ~0x8000) == 33 ||
											   (curConType & 0x22) == 34) {
										// sM mirrors B with s-prefixed details for subport rows:
										// 33, 32801 and any type with bits 1 and 5 set, such as
										// 34. A plain 33 is secondary sS, and 32801 is sP+
										// outright. Type 34 counts as primary and never takes the
										// upward walk, because that walk excludes 34.
										String oldDetails = (String)model.getValueAt(modelRowCnt, 18);
										conType.setName("sM");
										conType.setConnectionType(33);
										if ((curConType & 0x8000) != 32768 &&
											(curConType & 0x22) != 34) {
											details = "sS";
											// Update the existing
											if (modelRowCnt > 0) {
												oldDetails =
													(String)model.getValueAt(modelRowCnt - 1, 18);
												if (oldDetails.equals("sP")) {
													model.setValueAt("sP+", modelRowCnt - 1, 18);
													model.fireTableRowsUpdated(modelRowCnt - 1, modelRowCnt - 1);
												}
											}
										} else {
											boolean bSameSendPort = false;
											// See if the next row sends from the same subport
											if (modelRowCnt + 1 < model.getRowCount()) {
												obj1Rend =
													(TableElementComponent)model.getValueAt(
														modelRowCnt + 1, 3);
												BaseObject nextObj =
													obj1Rend.getSource();
												obj2Rend =
													(TableElementComponent)model.getValueAt(
														modelRowCnt + 1, 6);
												BaseObject nextToObj =
													obj2Rend.getSource();
												obj1Rend =
													(TableElementComponent)model.getValueAt(
														modelRowCnt, 6);
												BaseObject thisToObj =
													obj1Rend.getSource();
												// Same test as the port forms, but every object
												// involved must be a Subport, since this branch
												// classifies subport rows.
												if ((nextObj instanceof Subport) &&
													((Subport)nextObj).getObjectName().equals(
														connection.getLeftName()) &&
													(nextToObj instanceof Subport) &&
													(thisToObj instanceof Subport)) {
													bSameSendPort = true;
												}
											}
											if (curConType == 32801) {
												details = "sP+";
											} else if (!oldDetails.equals("sP+")) {
												if (!bSameSendPort) {
													details = "sP";
												} else {
													details = "sP+";
												}
											} else if (!bSameSendPort) {
												details = "sP";
											} else {
												details = oldDetails;
											}
											// If an earlier row sends from the same subport then make this one secondary
											if (details.equals("sP") && connection.getType() != 34 &&
												curConType != 34) {
												boolean bSamePort = true;
												int row = modelRowCnt - 1;
												Subport toPort = null;
												Subport savePort = null;
												String toPath = null;
												String savePath = null;
												while (row > 0 && bSamePort) {
													obj1Rend =
														(TableElementComponent)model.getValueAt(row, 3);
													BaseObject prevObj =
														obj1Rend.getSource();
													obj2Rend =
														(TableElementComponent)model.getValueAt(row, 6);
													BaseObject toObj =
														obj2Rend.getSource();
													if (prevObj instanceof Subport &&
														((Subport)prevObj).getObjectName().equals(
															connection.getLeftName()) &&
														toObj instanceof Subport) {
														toPort = (Subport)toObj;
														toPath =
															(String)model.getValueAt(row, 10);
														obj1Rend =
															(TableElementComponent)model.getValueAt(
																modelRowCnt, 6);
														savePort = (Subport)obj1Rend.getSource();
														savePath =
															(String)model.getValueAt(modelRowCnt, 10);
														--row;
													} else {
														bSamePort = false;
													}
												}
												if (toPort != null) {
													model.setValueAt(
														new TableElementComponent(jTable, toPort,
															connSet.equals("Live Connections")),
														modelRowCnt, 6);
													model.setValueAt(toPath, modelRowCnt, 10);
													// This one is secondary
													details = "sS";
													// Set the value for the saved row
													model.setValueAt(new TableElementComponent(jTable,
															 savePort, connSet.equals("Live Connections")),
														row + 1, 6);
													model.setValueAt(savePath, row + 1, 10);
													model.setValueAt("sP+", row + 1, 18);
												}
											}
										}
										model.setValueAt(details, modelRowCnt, 18);
									} else if (curConType == 17 || curConType == 16) {
										conType.setName("T");
										conType.setConnectionType(17);
									} else if (curConType == 15 || curConType == 16384) {
										conType.setName("MM");
										conType.setConnectionType(16384);
									}
									model.setValueAt(conType, modelRowCnt, 2);
								}
								// If this row had a device member for each port then add in an extra row
								if ((((portA != null) && portA.getDeviceMemberId() != 0) ||
									((subportA != null) && subportA.getDeviceMemberId() != 0))
									&& (((portB != null) && portB.getDeviceMemberId() != 0) ||
									((subportB != null) && subportB.getDeviceMemberId() != 0))
									&& !bFound) {
									// The companion goes right after the connection row, so
									// modelRowCnt - 1 below still refers to that row when class
									// and switch are copied.
									modelRowCnt++;
									conTable.addBlankEntry(modelRowCnt);
									int devMemIdA = portA != null ? portA.getDeviceMemberId() :
										subportA.getDeviceMemberId();
									int devMemIdB = portB != null ? portB.getDeviceMemberId() :
										subportB.getDeviceMemberId();
									// For a tap source the device members and addresses are placed
									// the other way round: the destination's member is shown in
									// column 3 and the source's in column 6.
									if (portA != null && portA.isTap()) {
										model.setValueAt(
											new TableElementComponent(
												jTable,
												GlobalVar.SystemData.getDeviceMember(devMemIdB),
												true), modelRowCnt, 3);
										model.setValueAt(
											new TableElementComponent(
												jTable,
												GlobalVar.SystemData.getDeviceMember(devMemIdA),
												true), modelRowCnt, 6);
										model.setValueAt(portB.getAddress().toString(), modelRowCnt, 9);
										model.setValueAt(portA.getAddress().toString(), modelRowCnt, 10);
									} else {
										model.setValueAt(
											new TableElementComponent(
												jTable,
												GlobalVar.SystemData.getDeviceMember(devMemIdA),
												true), modelRowCnt, 3);
										model.setValueAt(
											new TableElementComponent(
												jTable,
												GlobalVar.SystemData.getDeviceMember(devMemIdB),
												true), modelRowCnt, 6);
										if (portA != null) {
											model.setValueAt(portA.getAddress().toString(), modelRowCnt, 9);
											model.setValueAt(portB.getAddress().toString(), modelRowCnt, 10);
										} else {
											model.setValueAt(subportA.getAddress().toString(), modelRowCnt, 9);
											model.setValueAt(subportB.getAddress().toString(), modelRowCnt, 10);
										}
									}
									// The companion row shows the same interface class and switch
									// as its connection row, the connection-level fields, and type
									// DP with code 70.
									model.setValueAt(model.getValueAt(modelRowCnt - 1, 7), modelRowCnt, 7);
									model.setValueAt(model.getValueAt(modelRowCnt - 1, 8), modelRowCnt, 8);
									model.setValueAt(connection.getConnectedBy(), modelRowCnt, 11);
									if (!inTime.isEmpty()) {
										String conTime =
											GlobalVar.appMain.ConvertUTCToTimeZone(
												inTime, GlobalVar.timeZoneSettings.getTimeZone(),
												DATE_FORMAT);
										model.setValueAt(conTime, modelRowCnt, 12);
									}
									model.setValueAt(connection.getJobId(), modelRowCnt, 13);
									model.setValueAt(connection.getComment(), modelRowCnt, 14);
									model.setValueAt(connection.getConnId(), modelRowCnt, 21);
									model.setValueAt(connection.getPBType(), modelRowCnt, 22);
									model.setValueAt(new ConnectionType("DP", 70, conTable),
										modelRowCnt, 2);
								}
								// Fire the table updated event so the connection table knows a row was added
								model.fireTableRowsUpdated(modelRowCnt, modelRowCnt);
								jTable.validate();
								conTable.invokeFilter();
							}
						}
					// Update the job id and comment of an existing row
					} else if (eventType == 2) {
						// Same search as the add branch, with getBaseObject used so that a bare
						// object in any searched cell is also accepted.
						boolean bFound = false;
						fSwapped = false;
						boolean fContinue = true;
						// See if it already exists in this connection set
						for (int idx = 0; idx < searchableCols.length && !bFound; ++idx) {
							int col = searchableCols[idx];
							objLocation =
								model.findObject(connection.getLeftName(), col);
							while (objLocation != -1 && !bFound) {
								Object object1 =
									model.getValueAt(objLocation, col);
								Object object2 =
									model.getValueAt(objLocation, altCol[idx]);
								Object object3 =
									model.getValueAt(objLocation, 4);
								obj1 = getBaseObject(object1);
								obj2 = getBaseObject(object2);
								obj3 = getBaseObject(object3);
								// Is this the right side
								fContinue = true;
								if (obj2.getObjectName().equals(connection.getRightName())) {
									// If the packet blade types were specified and only the ids of
									// the filter did not match then continue to search for that one
									if (connection.getType() == ConnectConstants.I_CT_PACKET && obj3 != null
											&& obj3.getObjectId() != connection.getFilterId()) {
										fContinue = false;
										objLocation =
											model.findNextObject(connection.getLeftName(), col, objLocation);
										fSwapped = false;
									}
									// Were we able to determine it is not a duplicate
									if (fContinue) {
										BaseObject objFrom;
										BaseObject objTo;
										if (col == 6) {
											fSwapped = true;
											objFrom = obj2;
											objTo = obj1;
										} else {
											objFrom = obj1;
											objTo = obj2;
										}
										if (EventConnectionUpdate.
												ValidForFromConnectionType(objFrom, connection.getType())
											&& EventConnectionUpdate.
											ValidForToConnectionType(objTo, connection.getType())) {
											bFound = true;
										} else {
											objLocation =
												model.findNextObject(connection.getLeftName(), col, objLocation);
											fSwapped = false;
										}
									}
								} else {
									objLocation = model.findNextObject(connection.getLeftName(), col, objLocation);
								}
							}
						}
						// If we found it then adjust the job id and comment
						if (objLocation != -1) {
							modelRowCnt = objLocation;
							model.setValueAt(connection.getJobId(), modelRowCnt, 13);
							model.setValueAt(connection.getComment(), modelRowCnt, 14);
						}
					// Change a secondary entry back to a primary one
					} else if (eventType == 9) {
						// nbrFound counts every row visited for the left name, matching or not,
						// across both columns. The search runs from the bottom, so a matching S
						// row with another same-named row below it becomes P+, and one visited
						// first becomes P.
						boolean bFound = false;
						fSwapped = false;
						int nbrFound = 0;
						int col = 3;
						int atlIndex = 0;
						// Loop over the columns from source to destination
						while (col <= 6) {
							// Search in reverse so we will find the 'P' primary connection first
							objLocation =
								model.findLastObject(connection.getLeftName(), col);
							while (objLocation != -1) {
								++nbrFound;
								obj2Rend =
									(TableElementComponent)model.getValueAt(objLocation, altCol[atlIndex]);
								obj2 = obj2Rend.getSource();
								obj1Rend =
									(TableElementComponent)model.getValueAt(objLocation, col);
								obj1 = obj1Rend.getSource();
								// Is this the right side
								if (obj2.getObjectName().equals(connection.getRightName())) {
									BaseObject objFrom;
									BaseObject objTo;
									if (col == 6) {
										fSwapped = true;
										objFrom = obj2;
										objTo = obj1;
									} else {
										objFrom = obj1;
										objTo = obj2;
									}
									if (EventConnectionUpdate.
											ValidForFromConnectionType(objFrom, connection.getType())
										&& EventConnectionUpdate.
										ValidForToConnectionType(objTo, connection.getType())) {
										// Get the current details and convert them
										String sDetails =
											(String)model.getValueAt(objLocation, 18);
										// Only the secondary forms S, sS and mS are converted; a
										// matching row with any other details keeps them.
										if (sDetails.equals("S")) {
											if (nbrFound > 1) {
												sDetails = "P+";
											} else {
												sDetails = "P";
											}
										} else if (sDetails.equals("sS")) {
											if (nbrFound > 1) {
												sDetails = "sP+";
											} else {
												sDetails = "sP";
											}
										} else if (sDetails.equals("mS")) {
											if (nbrFound > 1) {
												sDetails = "mP+";
											} else {
												sDetails = "mP";
											}
										}
										model.setValueAt(sDetails, objLocation, 18);
										bFound = true;
									} else {
										fSwapped = false;
									}
								}
								objLocation =
									model.findPrevObject(connection.getLeftName(), col, objLocation);
							}
							// col goes 3, then 6, then 9, which ends the loop, and atlIndex keeps
							// altCol in step with it.
							col += 3;
							++atlIndex;
						}
					// Check to see if this a delete
					} else if (eventType == 3) {
						// Find all rows from the bottom up that have the matching left name
						for (int idx = 0; idx < searchableCols.length; ++idx) {
							int col = searchableCols[idx];
							objLocation =
								model.findLastObject(connection.getLeftName(), col);
							while (objLocation != -1) {
								obj1Rend =
									(TableElementComponent)model.getValueAt(objLocation, col);
								obj1 = obj1Rend.getSource();
								obj2Rend =
									(TableElementComponent)model.getValueAt(objLocation, altCol[idx]);
								obj2 = obj2Rend.getSource();
								obj3 = (BaseObject)model.getValueAt(objLocation, 4);
								// Is this the a "right side" match
								boolean fContinue = true;
								if (obj2.getObjectName().equals(connection.getRightName())) {
									// If the Packet Blade Type is specified and we have the wrong filter
									// object ID then continue to look for another
									if (connection.getType() == ConnectConstants.I_CT_PACKET && obj3 != null &&
										obj3.getObjectId() != 0 &&
										obj3.getObjectId() != connection.getFilterId()) {
										fContinue = false;
										fSwapped = false;
									}
									// Should we continue
									if (fContinue) {
										BaseObject objFrom;
										BaseObject objTo;
										if (col == 6) {
											fSwapped = true;
											objFrom = obj2;
											objTo = obj1;
										} else {
											objFrom = obj1;
											objTo = obj2;
										}
										if (EventConnectionUpdate.
												ValidForFromConnectionType(objFrom, connection.getType())
											&& EventConnectionUpdate.
											ValidForToConnectionType(objTo, connection.getType())) {
											// The first table removes the row, the others mark it inactive
											if (i == 0) {
												// Get the current details and convert them
												details =
													(String)model.getValueAt(objLocation, 18);
												// When a P+ row goes, the row below takes over: it
												// becomes P+, then is lowered to P unless the row
												// after it is S. Example: rows 4, 5 and 6 hold P+, S
												// and S; deleting row 4 makes row 5 P+ because row 6
												// is S.
												if (details.equals("P+") &&
													((objLocation + 1) < model.getRowCount())) {
													model.setValueAt("P+", objLocation + 1, 18);
													if ((objLocation + 2) < model.getRowCount()) {
														String nextDetails =
															(String)model.getValueAt(objLocation + 2, 18);
														// If the next entry is not secondary then just change to 'P'
														if (!nextDetails.equals("S")) {
															model.setValueAt("P", objLocation + 1, 18);
														}
													}
												}
												if (details.equals("mP+")) {
													if ((objLocation + 1) < model.getRowCount()) {
														model.setValueAt("mP+", objLocation + 1, 18);
														if ((objLocation + 2) < model.getRowCount()) {
															details = (String)model.getValueAt(objLocation + 2, 18);
															if (!details.equals("mS")) {
																model.setValueAt("mP", objLocation + 1, 18);
															}
														}
													}
												} else if (details.equals("S")) {
													// When the last secondary of a group goes, the P+
													// directly above becomes P and column 17 gets N.
													// Another secondary exists when the next row is S;
													// when the next row is not S, or there is none, the
													// row above is checked for S.
													boolean bOtherSecExists = false;
													String prevDetails = "";
													// See if one follows or precedes us
													if ((objLocation + 1) < model.getRowCount()) {
														details = (String)model.getValueAt(objLocation + 1, 18);
														if (details.equals("S")) {
															bOtherSecExists = true;
														} else if ((objLocation - 1) >= 0) {
															prevDetails = (String)model.getValueAt(objLocation - 1, 18);
															if (prevDetails.equals("S")) {
																bOtherSecExists = true;
															}
														}
													} else if ((objLocation - 1) >= 0) {
														prevDetails = (String)model.getValueAt(objLocation - 1, 18);
														if (prevDetails.equals("S")) {
															bOtherSecExists = true;
														}
													} else {
														prevDetails = "";
													}
													if (!bOtherSecExists && prevDetails.equals("P+")) {
														model.setValueAt("P", objLocation - 1, 18);
														model.setValueAt("N", objLocation -1, 17);
													}
												} else if (details.equals("mS")) {
													boolean bOtherSecExists = false;
													String prevDetails = "";
													// See if one follows or precedes us
													if ((objLocation + 1) < model.getRowCount()) {
														details = (String)model.getValueAt(objLocation + 1, 18);
														if (details.equals("mS")) {
															bOtherSecExists = true;
														} else if ((objLocation - 1) >= 0) {
															prevDetails = (String)model.getValueAt(objLocation - 1, 18);
															if (prevDetails.equals("mS")) {
																bOtherSecExists = true;
															}
														}
													} else if ((objLocation - 1) >= 0) {
														prevDetails = (String)model.getValueAt(objLocation - 1, 18);
														if (prevDetails.equals("mS")) {
															bOtherSecExists = true;
														}
													} else {
														prevDetails = "";
													}
													if (!bOtherSecExists && prevDetails.equals("mP+")) {
														model.setValueAt("mP", objLocation - 1, 18);
														model.setValueAt("N", objLocation -1, 17);
													}
												} else if (details.equals("sP+")) {
													if ((objLocation + 1) < model.getRowCount()) {
														model.setValueAt("sP+", objLocation + 1, 18);
														if ((objLocation + 2) < model.getRowCount()) {
															details = (String)model.getValueAt(objLocation + 2, 18);
															if (!details.equals("sS")) {
																model.setValueAt("sP", objLocation + 1, 18);
															}
														}
													}
												} else if (details.equals("sS")) {
													boolean bOtherSecExists = false;
													String prevDetails = "";
													// See if one follows or precedes us
													if ((objLocation + 1) < model.getRowCount()) {
														details = (String)model.getValueAt(objLocation + 1, 18);
														if (details.equals("sS")) {
															bOtherSecExists = true;
														} else if ((objLocation - 1) >= 0) {
															prevDetails = (String)model.getValueAt(objLocation - 1, 18);
															if (prevDetails.equals("sS")) {
																bOtherSecExists = true;
															}
														}
													} else if ((objLocation - 1) >= 0) {
														prevDetails = (String)model.getValueAt(objLocation - 1, 18);
														if (prevDetails.equals("sS")) {
															bOtherSecExists = true;
														}
													} else {
														prevDetails = "";
													}
													if (!bOtherSecExists && prevDetails.equals("sP+")) {
														model.setValueAt("sP", objLocation - 1, 18);
														model.setValueAt("N", objLocation -1, 17);
													}
												}
												// Details are fixed before the row is removed,
												// because the neighbours are addressed by offsets
												// from objLocation.
												model.removeRow(objLocation);
												// If the destination object is a port mapped to a device port then we need to
												// delete the device port row
												if (objTo instanceof Port) {
													Port p = (Port)objTo;
													if (p.isMappedToDevicePort()) {
														objLocation = model.findLastObject(
														GlobalVar.SystemData.getDeviceMember(
																p.getDeviceMemberId()).getObjectName(),6);
														if (objLocation != -1) {
															model.removeRow(objLocation);
														} else {
															objLocation = model.findLastObject(
																GlobalVar.SystemData.getDeviceMember(
																		p.getDeviceMemberId()).getObjectName(),3);
														    if (objLocation != -1) {
														    	model.removeRow(objLocation);
														    }
														}
													}
												// If the destination object is a subport mapped to a device port then we need to
												// delete the device port row
												} else if (objTo instanceof Subport) {
													Subport sp = (Subport)objTo;
													if (sp.isMappedToDevicePort()) {
														objLocation = model.findLastObject(
														GlobalVar.SystemData.getDeviceMember(
																sp.getDeviceMemberId()).getObjectName(),6);
														if (objLocation != -1) {
															model.removeRow(objLocation);
														} else {
															objLocation = model.findLastObject(
																GlobalVar.SystemData.getDeviceMember(
																		sp.getDeviceMemberId()).getObjectName(),3);
														    if (objLocation != -1) {
														    	model.removeRow(objLocation);
														    }
														}
													}
												}
											// Else mark it as inactive
											} else if (!connSet.equals("Live Connections") && conTable.getConnSetName().equals(connSet)
													&& connection.getConActive() == 0) {
												// Marks the row inactive, refreshes both end cells
												// and stores the connection's monitor counts in the
												// row's orientation. Monitor types also lower the
												// port counts, and the connected-by, time, job id
												// and comment cells are cleared.
												model.setValueAt("I", objLocation, 16);
												((TableElementComponent)model.getValueAt(objLocation, 3)).update();
												((TableElementComponent)model.getValueAt(objLocation, 6)).update();
												// Update the monitor counts
												if (!fSwapped) {
													model.setValueAt(connection.getLeftMonCnt(), objLocation, 19);
													model.setValueAt(connection.getRightMonCnt(), objLocation, 20);
												} else {
													model.setValueAt(connection.getLeftMonCnt(), objLocation, 20);
													model.setValueAt(connection.getRightMonCnt(), objLocation, 19);
												}
												// If this was a monitor connection then remove 1 from the
												// monitor counts
												if ((curConType & 0xf) == 15 ||
													(curConType & 0x4000) == 16384) {
													// Find and update the monitor counts
													UpdatePortMons(
														model, connection.getRightName(), false, curConType,
														fSwapped);
												}
												// Clear cells having to do with full connection data
												model.setValueAt("", objLocation, 11);
												model.setValueAt("", objLocation, 12);
												model.setValueAt("", objLocation, 13);
												model.setValueAt("", objLocation, 14);
											}
										} else {
											fSwapped = false;
										}
									}
								}
								objLocation =
									model.findPrevObject(
										connection.getLeftName(), col, objLocation);
							}
						}
						// If there are no more rows then add a blank one
						if (model.getRowCount() == 0) {
							// A table emptied by deletes gets one placeholder row, matching the
							// blank rows the add branch looks for.
							conTable.addBlankEntry(0);
						}
					// Check to see if this is a secondary row delete
					} else if (eventType == 6) {
						// Removes every row matching the connection in either orientation, not
						// just the first one. Each removal of a monitor type also lowers the port
						// monitor counts.
						boolean bFound = false;
						fSwapped = false;
						int col = 3;
						int altIndex = 0;
						while (col <= 6) {
							// Search in reverse so we will find the 'P' primary connection first
							objLocation =
								model.findLastObject(connection.getLeftName(), col);
							while (objLocation != -1) {
								obj2Rend =
									(TableElementComponent)model.getValueAt(objLocation, altCol[altIndex]);
								obj2 = obj2Rend.getSource();
								obj1Rend =
									(TableElementComponent)model.getValueAt(objLocation, col);
								obj1 = obj1Rend.getSource();
								// Is this the right side
								if (obj2.getObjectName().equals(connection.getRightName())) {
									BaseObject objFrom;
									BaseObject objTo;
									if (col == 6) {
										fSwapped = true;
										objFrom = obj2;
										objTo = obj1;
									} else {
										objFrom = obj1;
										objTo = obj2;
									}
									if (EventConnectionUpdate.
											ValidForFromConnectionType(objFrom, connection.getType())
										&& EventConnectionUpdate.
										ValidForToConnectionType(objTo, connection.getType())) {
										model.removeRow(objLocation);
										// If this was a monitor connection then remove 1 from the
										// monitor counts
										if ((curConType & 0xf) == 15 ||
											(curConType & 0x4000) == 16384) {
											// Find and update the monitor counts
											UpdatePortMons(
												model, connection.getRightName(), false, curConType,
												fSwapped);
										}
										bFound = true;
									} else {
										fSwapped = false;
									}
								}
								objLocation =
									model.findPrevObject(connection.getLeftName(), col, objLocation);
							}
							col += 3;
							++altIndex;
						}
					// Check to see if we want to update the stats flag
					} else if (eventType == 2) {
						// Find the row entry and update
						if (conTable.getConnSetName().equals("Live Connections")) {
							objLocation = -1;
							boolean bFound = false;
							fSwapped = false;
							int col = 3;
							int altIndex = 0;
							while (col < 6 && !bFound) {
								objLocation =
									model.findObject(connection.getLeftName(), col);
								while (objLocation != -1 && !bFound) {
									obj2Rend =
										(TableElementComponent)model.getValueAt(objLocation, altCol[altIndex]);
									obj2 = obj2Rend.getSource();
									obj1Rend =
										(TableElementComponent)model.getValueAt(objLocation, col);
									obj1 = obj1Rend.getSource();
									// Is this the right side
									if (obj2.getObjectName().equals(connection.getRightName())) {
										BaseObject objFrom;
										BaseObject objTo;
										if (col == 6) {
											fSwapped = true;
											objFrom = obj2;
											objTo = obj1;
										} else {
											objFrom = obj1;
											objTo = obj2;
										}
										if (EventConnectionUpdate.
												ValidForFromConnectionType(objFrom, connection.getType())
											&& EventConnectionUpdate.
											ValidForToConnectionType(objTo, connection.getType())) {
											bFound = true;
										} else {
											fSwapped = false;
										}
									}
									if (!bFound) {
										objLocation =
											model.findNextObject(connection.getLeftName(), col, objLocation);
									}
								}
								// Now create the proper Icon
								statsIconObj =
									new IconObject(" ", (ImageIcon)null, conTable);
								// If we have active stats then the icon to show that they are active
								if (connection.getStatsActive() != 0) {
									statsIconObj.setState("A", GlobalImages.okIcon16);
								}
								// If we found the entry then get the left and right objects
								if (objLocation != -1) {
									obj1Rend =
										(TableElementComponent)model.getValueAt(objLocation, 3);
									obj1 = obj1Rend.getSource();
									obj2Rend =
										(TableElementComponent)model.getValueAt(objLocation, 6);
									obj2 = obj2Rend.getSource();
								}
								col = 6;
								++altIndex;
							}
						}
					// Check to see if this is a request to clear the work flags
					} else if (eventType == 7) {
						// Only in Live Connections: the first row whose ends carry the left and
						// right names, in either orientation, gets the last entered cell's work
						// flags cleared.
						if (conTable.getConnSetName().equals("Live Connections")) {
							objLocation = -1;
							boolean bFound = false;
							fSwapped = false;
							int col = 3;
							int altIndex = 0;
							while (col <= 6 && !bFound) {
								objLocation =
									model.findObject(connection.getLeftName(), col);
								while (objLocation != -1 && !bFound) {
									obj2Rend =
										(TableElementComponent)model.getValueAt(objLocation, altCol[altIndex]);
									obj2 = obj2Rend.getSource();
									obj1Rend =
										(TableElementComponent)model.getValueAt(objLocation, col);
									obj1 = obj1Rend.getSource();
									// Is this the right side
									if (obj2.getObjectName().equals(connection.getRightName())) {
										// Only the names are compared here, with no filter or type
										// checks, so the first row with both names wins.
										bFound = true;
										if (col == 6) {
											fSwapped = true;
										}
									}
									if (!bFound) {
										objLocation =
											model.findNextObject(connection.getLeftName(), col, objLocation);
									}
								}
								col += 3;
								++altIndex;
							}
							// If we are done then clear this cell
							if (objLocation != -1) {
								// Clear out the current work flags for this connection
								conTable.clearCell(objLocation, conTable.getLastColEntered());
							}
						}
					} else if (eventType == 8) {
						// Refetches the whole set, all active connections for Live Connections or
						// the named set's connections otherwise, instead of editing rows here.
						if (connSet.equals("Live Connections")) {
							GlobalVar.ConMgrPnl.GetAllActiveConnections();
						} else {
							GlobalVar.ConMgrPnl.GetConnSetConnections(connSet);
						}
					}
					// Relayouts the table and reapplies its filter so added, changed or removed
					// rows show up under the current filter.
					jTable.validate();
					conTable.invokeFilter();
				}
			}
			// Turn off the working icon
			turnOffWorking();
		}
	}


	/**
	 * Turn off the working image.
	 */
	@Override
	public void turnOffWorking() {
		// runX calls this after processing only when GlobalVar.ConMgrPnl is set;
		// showWorking(false) turns off the working indicator.
		GlobalVar.appMain.showWorking(false);
	}

//-----------------------------------------------------------------------------
// INTERNAL MEMBERS
//-----------------------------------------------------------------------------
	public Connection connection = null;
	/**
	 * Chosen in the constructor and read only by runX to pick its branch.
	 */
	private int eventType = 0;

}
