package main.gui;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelListener;
import main.global.GlobalVar;
import project.api.data.BaseObject;
import project.api.data.Group;
import project.api.data.GroupMember;
import project.api.data.Impairment;
import project.api.data.Pim;
import project.api.data.Port;
import project.api.data.Subport;

public class ConnectionTable extends FloatablePanel implements TableModelListener, MouseListener,
        MouseMotionListener {

	public boolean isLiveConnections;

	private TableElementEditor tblEditor = null;
	private ConMgrPanel conMgrPanel; 
	private ConTblModel model = null;
	/**
	 * The columnNames, types, canEdit and hasTreeMap arrays are indexed by model column and must
	 * each keep 23 entries in the same order.
	 */
	String[] columnNames = {"","","Type","Item 1", "<html><CENTER>Connection<p>Filter<html>",
			"<html><CENTER>Connection<p>Impairment<html>","Item 2","<html><CENTER>Interface<p>Class<html>",
			"Switch", "<html><CENTER>Item 1<p>Address<html>", "<html><CENTER>Item 2<p>Address<html>",
			"Connected By","Connect Time","Job Code","Comment","Stats","State",
			"Expand", "Details", "LM","RM","CONNID", "PBLADE CONN"  }; 
	Class [] types = new Class [] {
			java.lang.Integer.class, java.lang.Object.class, java.lang.Object.class, 
			java.lang.Object.class, java.lang.Object.class,java.lang.Object.class ,
			java.lang.Object.class,java.lang.String.class,java.lang.Object.class, 
			java.lang.String.class, java.lang.String.class, java.lang.String.class, 
			java.lang.String.class,java.lang.String.class,java.lang.String.class,
			java.lang.Object.class, java.lang.String.class, java.lang.String.class,
			java.lang.String.class, java.lang.Integer.class, java.lang.Integer.class,
			java.lang.Integer.class, java.lang.Integer.class
	};
	/**
	 * Only model columns 13 and 14 (Job Code, Comment) are editable.
	 */
	boolean [] canEdit = new boolean [] {
			false, false, false, false, false, false, false, false, false ,false,
			false, false, false, true,  true,  false, false, false, false, false, false, false, false
	};
	boolean [] hasTreeMap = new boolean [] {
			false,false,false,true,true, true, true,true,  true, false, false, true,  true,  true ,true ,false,false, false, false ,false, false, false, false
	};
	/**
	 * Searchable model columns run from 2 (Type) through 14 (Comment).
	 */
	int [] mySearchCols = new int [] {2,3,4,5,6,7,8,9,10,11,12,13,14};

	boolean bPktBladeConn = false;

	public void mouseClicked(MouseEvent me) {
	}

	public void mousePressed(MouseEvent evt) {

		BaseTable source = (BaseTable) evt.getSource();
		TableSelectionModel tsm=source.getTableSelectionModel();

		ConTblModel myModel = (ConTblModel)source.getModel();
		int column = source.columnAtPoint(evt.getPoint());
		int row = source.rowAtPoint(evt.getPoint());

		// Read-only mode leaves every button state unchanged and shows no popup.
		if (GlobalVar.connMgrReadOnly) return;

		if (row >= 0) {
			int modelRow = source.convertRowIndexToModel(row);
			int modelCol = source.convertColumnIndexToModel(column);
			// Clicks on unselected cells do not touch the button states.
			if (!jTableConnections.isCellSelected(row, column)) {
				return; // The clicked cell is not selected.
			}
			// This field is reused between presses, so it must be cleared before it is recomputed
			// for this row.
			bPktBladeConn = false;

			// Outside test-stream mode, one new editor is built from the clicked item's source and
			// shared by both item columns 3 and 6.
			if (!GlobalVar.isTestStream)
				if (modelCol == 3 || modelCol == 6) {
					TableElementComponent tblElm = (TableElementComponent)model.getValueAt(modelRow,modelCol);

					tblEditor = new TableElementEditor(new TableElementComponent(         
							jTableConnections, 
							tblElm.getSource(),
							source.getSelectionBackground(),
							isLiveConnections)
					);
					((XTableColumnModel) jTableConnections.getColumnModel() ).getColumnByModelIndex(3).setCellEditor(tblEditor);
					((XTableColumnModel) jTableConnections.getColumnModel() ).getColumnByModelIndex(6).setCellEditor(tblEditor);
			}
			BaseObject objFromB = null;
			BaseObject objToB = null;

			// Model columns 3 and 6 must hold TableElementComponent values, or these casts fail.
			TableElementComponent objFrom = (TableElementComponent)myModel.getValueAt(modelRow,3);
			TableElementComponent objTo = (TableElementComponent)myModel.getValueAt(modelRow,6);

			objFromB = objFrom.getSource();
			objToB = objTo.getSource();


			if ( ( (objFromB instanceof Port) || (objFromB instanceof Subport) )) {
				Pim pim = GlobalVar.SystemData.getPim(objFromB);
				if (pim.isEthernetBlade()) 
					bPktBladeConn = true;
			}
			if ( ( (objToB instanceof Port) || (objToB instanceof Subport) )) {
				if (!bPktBladeConn) {
					Pim pim = GlobalVar.SystemData.getPim(objToB);
					if (pim.isEthernetBlade()) 
						bPktBladeConn = true;
				}
			}

			// A group counts as a packet-blade connection if any member sits on an Ethernet blade.
			// Members with no Pim are skipped.
			if ((objFromB instanceof Group) && !bPktBladeConn) {
				Group gp = (Group) objFromB;
				CopyOnWriteArrayList<GroupMember> members = gp.getMembers();
				for (GroupMember member : members) {
					Pim pim = GlobalVar.SystemData.getPim(member.getMemberObject());
					if (pim != null && pim.isEthernetBlade()) {
						bPktBladeConn = true;
						break;
					}
				}	
			}
			if ((objToB instanceof Group) && !bPktBladeConn) {
				Group gp = (Group) objToB;
				CopyOnWriteArrayList<GroupMember> members = gp.getMembers();
				for (GroupMember member : members) {
					Pim pim = GlobalVar.SystemData.getPim(member.getMemberObject());
					if (pim != null && pim.isEthernetBlade()) {
						bPktBladeConn = true;
						break;
					}
				}	
			}

			// In row mode only Connect and Remove can be enabled. An object type of 0 on either
			// end allows only Remove.
			if(tsm.IsRowSelMode()){
				conMgrPanel.setDisconnectButton(false);
				if (objFromB.getObjectType() == 0|| objToB.getObjectType() == 0 ){
					conMgrPanel.setRemoveButton(true);//not a valid connection
					conMgrPanel.setConnectButton(false);
				} else if (InPartition(objFromB, objToB)) {				
					// Packet-blade connections inside the partition get neither Connect nor
					// Remove.
					if (bPktBladeConn) {
						conMgrPanel.setConnectButton(false);
						conMgrPanel.setRemoveButton(false);
					} else {
						Impairment imp = (Impairment) model.getValueAt(modelRow,5);
						// A nonzero impairment id disables Connect, but Remove stays enabled.
						if (imp.getObjectId() != 0) {
							conMgrPanel.setConnectButton(false);
						} else {
							conMgrPanel.setConnectButton(true);	
						}
						conMgrPanel.setRemoveButton(true);
					}
				} else {
					conMgrPanel.setConnectButton(false);
					conMgrPanel.setRemoveButton(false);
				}

			} else {

				// In cell mode only Disconnect can be enabled, and only for a click on an item
				// column of an in-partition, non-packet-blade connection.
				if (modelCol == 3 || modelCol == 6) {

					if (InPartition(objFromB, objToB)) {
						if (bPktBladeConn) {
							conMgrPanel.setDisconnectButton(false);
						} else {
							conMgrPanel.setDisconnectButton(true);
						}
					} else {
						conMgrPanel.setDisconnectButton(false);
					}
				}  else {
					conMgrPanel.setDisconnectButton(false);
				}
				conMgrPanel.setConnectButton(false);
				conMgrPanel.setRemoveButton(false);
			}
		}
		// The popup is checked on both press and release because platforms differ in which event
		// is the popup trigger.
		if (GlobalVar.isTestStream && (evt.isPopupTrigger())) showIfPopupMenu(evt);

	}

	public static void click(int x, int y, int buttonMask) throws AWTException {
		Robot bot = new Robot();
		bot.mousePress(buttonMask);
		bot.mouseRelease(buttonMask);
	}

	public void mouseReleased(MouseEvent me) {
		if (GlobalVar.connMgrReadOnly) return;

		if (GlobalVar.isTestStream && (me.isPopupTrigger())) showIfPopupMenu(me);

	}

	public void mouseEntered(MouseEvent evt) {
	}

	public void mouseExited(MouseEvent evt) {
	}

	public void mouseDragged(MouseEvent me) {
	}

	public void mouseMoved(MouseEvent evt) {
	}

	private JPanel jPanel1;
	private JScrollPane jScrollPane1;
	private BaseTable jTableConnections;
	private SearchBox searchBox1;
}
