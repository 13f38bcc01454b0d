/*
 * Lets a user type the name of a port, subport or group into a connection table cell, then
 * resolves that name against GlobalVar.SystemData when the table reads the edited value.
 * getTableCellEditorComponent saves the view row and column, and getCellEditorValue later uses
 * them to find the model cell, check the entry against the other endpoint in the same row, fill
 * related columns and possibly connect through ConnectionManager. The focus listener records the
 * text present when editing starts, so an unchanged name does not connect again. setPanel must be
 * given a ConnectionTable or XSLConMgrPanel first, or getCellEditorValue returns null.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Group;
import project.api.data.Port;
import project.api.data.Subport;
import project.api.data.Switch;

public class CustomTableCellEditor extends DefaultCellEditor {

	/**
	 * Component from the latest getTableCellEditorComponent call; getCellEditorValue reads the
	 * typed name from it, so that call must come first.
	 */
	protected JTextField textField;
	
	/**
	 * Text in the editor when it gained focus; getCellEditorValue connects only if the typed name
	 * differs from it.
	 */
	protected String strTextValue = null;
	
	/**
	 * Owner panel from setPanel; its runtime type picks the table, whether entries are live, and
	 * whether any validation or connecting happens.
	 */
	private Object panel = null;
	
	private ConnectionTable ConTable = null;
	private XSLConMgrPanel  xSLConMgrPnl = null;
	
	/**
	 * View coordinates, not model coordinates; getCellEditorValue converts them, since sorting or
	 * moving columns can make the two differ.
	 */
	private int savRow = 0;
	private int savCol = 0;
	
	private static final String szInvalidName = "Invalid port/group/supergroup name!";
	private static final String szSecGroupPort = "Port not in your domain!";
	private static final String szSecGroupPort2 = "Some ports in these groups are not in your domain!";
	
	/**
	 * Selecting all text on focus means typing replaces the old name instead of adding to it.
	 */
	@SuppressWarnings("serial")
	public CustomTableCellEditor() {
			super(new JTextField());
			final JTextField editor = (JTextField) getComponent();
			editor.setName("Table.editor");
			editor.setBorder(new LineBorder(Color.black));
		
			editor.addFocusListener(new FocusListener() {
			
			    public void focusGained(FocusEvent e) {
			        editor.selectAll();
			        strTextValue = editor.getText();
		        }
			
			    public void focusLost(FocusEvent e) {
			    }
			});
		
	}
	
	/**
	 * value.toString() is called directly, so the cell value must not be null. The focus request
	 * is queued with invokeLater so it runs after the table has installed the editor, and that
	 * focus gain also fills strTextValue.
	 */
	public Component getTableCellEditorComponent(JTable table,
				Object value,
				boolean isSelected,
				int row,
				int column) {
		textField = (JTextField)super.getTableCellEditorComponent(table, value, isSelected, row, column);
		
		textField.setText(value.toString());
		
		savRow = row;
		savCol = column;
		Runnable task = new Runnable() {
            public void run() {
                textField.requestFocusInWindow();
            }
		};
		SwingUtilities.invokeLater(task);
		return textField;
	}
	
	public void setPanel(final Object myPanel) {
		panel = myPanel;
	}
	
	/**
	 * Always ends editing and returns true without checking anything here; the checks run in
	 * getCellEditorValue when the table reads the value after this event.
	 */
	public boolean stopCellEditing() {
			fireEditingStopped();
	    	return true;
	}
	
	/**
	 * Returns the object to store in the cell: a new TableElementComponent for a port or subport,
	 * the Group itself, or the cell's current model value when the entry is rejected or nothing
	 * matched.
	 */
	public Object getCellEditorValue() {
		
		String name = textField.getText();
		Port port;
		Subport subport;
		Group group;
		boolean isLive;
		String strActive = null;
		String strDetails = null;
		
		BaseTable table = null;
		BaseObject obj2;
		BaseObject[] objA = new BaseObject[1];
		BaseObject[] objB = new BaseObject[1];
		ConnectionManager ConMgr = null;
		ConnectionType[] conTypes = new ConnectionType[1];
		TableElementComponent replacedObj;
		
		Switch swi;
		TableElementComponent e2;
		int[] cntB = new int[1];
		
		int altCol = 6;
		int col;
		int row;
		int modelCol;
		int modelRow;
		int pathCol;
		boolean fOkToContinue = true;
		ConnectionType conType = null; 
		ConnectionType tmpConType = null; 
		
		if (panel instanceof ConnectionTable) {
			ConTable = (ConnectionTable)panel;
			ConMgr = new ConnectionManager(ConTable);
			table = ConTable.getTable();
			isLive = ConTable.isLiveConnections;
		}
		else if (panel instanceof XSLConMgrPanel) {
			xSLConMgrPnl = (XSLConMgrPanel)panel;
			table = xSLConMgrPnl.getTable();
			isLive = false;
		}
		else {
			return null;
		}
		
		BaseTableModel model = (BaseTableModel)table.getModel();
		
		col = savCol;
		row = savRow;
         
        // Everything below reads and writes the model by these converted indices.
        modelCol = table.convertColumnIndexToModel(col);
        modelRow = table.convertRowIndexToModel(row);
 
        if (panel instanceof ConnectionTable) {
        	// Model column 2 holds the row's ConnectionType; a copy bound to ConTable is passed to
        	// the drop checks and doConnect.
        	tmpConType = (ConnectionType)model.getValueAt(modelRow,2);
       	
        	conType = new ConnectionType(tmpConType.getName(),tmpConType.getConnectionType(),ConTable);
        
			// Model columns 3 and 6 hold the two endpoints, and altCol points at the one not being
			// edited: editing 3 gives 6, editing 6 or any other column gives 3.
			if (modelCol == 3)
				altCol = 6;
			else
				altCol = 3;
			ConTable.setLastCellEntered(modelRow, modelCol, (TableElementComponent)model.getValueAt(modelRow, modelCol));
			// Columns 16 and 18 are read as strings and used only in the condition that decides
			// whether to connect.
			strActive = (String)model.getValueAt(modelRow, 16);
  	        strDetails = (String)model.getValueAt(modelRow, 18);
        }
		// Names are looked up as port, then subport, then group; the first match wins.
		port = GlobalVar.SystemData.getPort(name);
		
		// A port whose type is OBJ_TYPE_BASE_OBJECT counts as not found, so the name goes on to
		// the subport lookup.
		if (port != null && port.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {

			if (panel instanceof ConnectionTable){
				if (!port.inPartition()) {
					JOptionPane.showMessageDialog(ConTable, szSecGroupPort, "ERROR",
				        	JOptionPane.ERROR_MESSAGE);
					// If the object last replaced in this cell had a real source it is put back;
					// otherwise the cell is emptied. The value returned below is read after that
					// change.
					replacedObj = ConTable.getLastObjReplaced();
					
					if (replacedObj != null && replacedObj.getSource().getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
						ConTable.restoreCell(modelRow, modelCol);
					}	
					else {
						ConTable.clearCell(modelRow, modelCol);
					}
					return model.getValueAt(modelRow, modelCol);
				
				}
				
				e2 = (TableElementComponent)model.getValueAt(modelRow, altCol);
				obj2 = e2.getSource();
				
				// The other endpoint must be a Port in the partition; if not, the cell keeps its
				// current value and no message is shown.
				if (!(obj2 instanceof Port && ((Port)obj2).inPartition())) {
					return model.getValueAt(modelRow, modelCol);
				}
				
				if (!ConMgr.ValidPortDrop(table, table.convertRowIndexToModel(row), table.convertColumnIndexToModel(col), port, conType)) {
					
					replacedObj = ConTable.getLastObjReplaced();
					
					if (replacedObj != null && replacedObj.getSource().getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
						ConTable.restoreCell(modelRow, modelCol);
					}
					else {
						ConTable.clearCell(modelRow, modelCol);
					}
					return model.getValueAt(modelRow, modelCol);
					
				}
				
				// Column 7 gets the interface class, column 8 the switch, and column 9 or 10 the
				// address.
				model.setValueAt(port.getInterfaceClass(), modelRow, 7);
				model.setValueAt(new TableElementComponent(table, port, isLive), modelRow, modelCol);
				
				// The view column is compared with model column 3 in view order: editing model
				// column 3 writes the address to column 9, the other endpoint to column 10.
				if (col == table.convertColumnIndexToView(3)) //setting Source
					pathCol = 9;
				else
					pathCol = 10;
				
				model.setValueAt(port.getAddress().toString(), modelRow, pathCol);
				
				swi = GlobalVar.SystemData.getSwitch(port);
				model.setValueAt(swi, modelRow, 8);
				
				// doConnect takes arrays, so each holds one entry and the count is 1.
				objA[0] = port;
				objB[0] = obj2;
				conTypes[0] = conType;
				cntB[0] = 1;
				
				// Connects only when the other endpoint is a real object, column 16 is "A", the
				// name changed since focus, and not when column 18 is "sS" while column 3 is being
				// edited. For example, "sS" while editing column 6 still connects.
				if (obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT && strActive.equals("A") && (!strDetails.equals("sS") || modelCol != 3) && !strTextValue.equals(name)) {
					// When GlobalVar.ConnectionComments is set the comments dialog is shown first;
					// doConnect then gets GlobalVar.Connection_JobId and
					// GlobalVar.Connection_Comment.
					if (GlobalVar.ConnectionComments) {
						ConnectionCommentsDialog dialog = new ConnectionCommentsDialog(GlobalVar.appMain, true);
						dialog.setVisible(true);
					}
					
					ConMgr.doConnect(objA,objB,conTypes,cntB, false, GlobalVar.Connection_JobId, GlobalVar.Connection_Comment);
				}
				
				// A new TableElementComponent is returned, separate from the one already stored in
				// the model.
				return new TableElementComponent(table, port, isLive);
			
			}

		}
		
		else {  //not a valid Port, check if it's a valid Subport
			
			// Follows the port steps, but the other endpoint must be a Subport in the partition
			// and ValidSubportDrop does the check.
			subport = GlobalVar.SystemData.getSubport(name);
			
			if (subport != null && subport.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {

				if (panel instanceof ConnectionTable){
					if (!subport.inPartition()) {
						JOptionPane.showMessageDialog(ConTable, szSecGroupPort, "ERROR",
					        	JOptionPane.ERROR_MESSAGE);	
						
						replacedObj = ConTable.getLastObjReplaced();
						
						if (replacedObj != null && replacedObj.getSource().getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
							ConTable.restoreCell(modelRow, modelCol);
						}	
						else {
							ConTable.clearCell(modelRow, modelCol);
						}
						
						return model.getValueAt(modelRow, modelCol);
						
					}
					
					e2 = (TableElementComponent)model.getValueAt(modelRow, altCol);
					obj2 = e2.getSource();
					
					if (!(obj2 instanceof Subport && ((Subport)obj2).inPartition())) {
						return model.getValueAt(modelRow, modelCol);
					}
					
					if (!ConMgr.ValidSubportDrop(table, table.convertRowIndexToModel(row), table.convertColumnIndexToModel(col), subport, conType)) {
						
						replacedObj = ConTable.getLastObjReplaced();
						
						if (replacedObj != null && replacedObj.getSource().getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
							ConTable.restoreCell(modelRow, modelCol);
						}
						else {
							ConTable.clearCell(modelRow, modelCol);
						}
						return model.getValueAt(modelRow, modelCol);
						
					}
					
					model.setValueAt(subport.getInterfaceClass(), modelRow, 7);
					model.setValueAt(new TableElementComponent(table, subport, isLive), modelRow, modelCol);
					
					if (col == table.convertColumnIndexToView(3)) //setting Source
						pathCol = 9;
					else
						pathCol = 10;
					
					model.setValueAt(subport.getAddress().toString(), modelRow, pathCol);
					
					swi = GlobalVar.SystemData.getSwitch(subport);
					model.setValueAt(swi, modelRow, 8);
					
					objA[0] = subport;
					objB[0] = obj2;
					conTypes[0] = conType;
					cntB[0] = 1;
					
					if (obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT && strActive.equals("A") && (!strDetails.equals("sS") || modelCol != 3) && !strTextValue.equals(name)) {

						if (GlobalVar.ConnectionComments) {
							ConnectionCommentsDialog dialog = new ConnectionCommentsDialog(GlobalVar.appMain, true);
							dialog.setVisible(true);
						}
						
						ConMgr.doConnect(objA,objB,conTypes,cntB, false, GlobalVar.Connection_JobId, GlobalVar.Connection_Comment);
					}				

					return new TableElementComponent(table, subport, isLive);
				}
		
			}
			else { //not a valid Subport, check if it's a valid Group/SuperGroup
		
				group = GlobalVar.SystemData.getGroup(name);
			
				if (group != null) {

					if (panel instanceof ConnectionTable){
						e2 = (TableElementComponent)model.getValueAt(modelRow, altCol);
						obj2 = e2.getSource();
					
						// A secure group or an out-of-partition port on the other side stops the
						// edit with no message, and the cell keeps its current value.
						if (obj2 instanceof Group && ((Group)obj2).isSecure())
							fOkToContinue = false;
						else if (obj2 instanceof Port && !((Port)obj2).inPartition())
							fOkToContinue = false;					
					
						if (fOkToContinue) {
						
							// A secure group entered here is refused with a message, and the cell
							// is restored or cleared.
							if (group.isSecure()) {
      							JOptionPane.showMessageDialog(ConTable, szSecGroupPort2, "ERROR",
							    		JOptionPane.ERROR_MESSAGE);	
								
      							replacedObj = ConTable.getLastObjReplaced();
						
      							if (replacedObj != null && replacedObj.getSource().getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
      								ConTable.restoreCell(modelRow, modelCol);
      							}	
      							else {
      								ConTable.clearCell(modelRow, modelCol);
      							}
							
      							return model.getValueAt(modelRow, modelCol);
      						}
						
      						// Unlike the port and subport checks, the other endpoint is also
      						// passed to the group check.
      						if (!ConMgr.ValidGroupDrop(table, table.convertRowIndexToModel(row), table.convertColumnIndexToModel(col), group, obj2, conType)) {
						
      							replacedObj = ConTable.getLastObjReplaced();
      							
      							if (replacedObj != null && replacedObj.getSource().getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
      								ConTable.restoreCell(modelRow, modelCol);
      							}
      							else {
      								ConTable.clearCell(modelRow, modelCol);
      							}
      							return model.getValueAt(modelRow, modelCol);
      						}
						
      						// The Group is stored as it is, not wrapped, and neither the interface
      						// class nor an address column is set.
      						model.setValueAt(group, modelRow, modelCol);
      					
      						swi = GlobalVar.SystemData.getSwitch(group);
      						model.setValueAt(swi, modelRow, 8);
      					
                  			objA[0] = group;
                			objB[0] = obj2;
                			conTypes[0] = conType;
                			cntB[0] = 1;
                			
      						if (obj2.getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT && strActive.equals("A") && (!strDetails.equals("sS") || modelCol != 3) && !strTextValue.equals(name)) {
                  				if (GlobalVar.ConnectionComments) {
                  					ConnectionCommentsDialog dialog = new ConnectionCommentsDialog(GlobalVar.appMain, true);
                  					dialog.setVisible(true);
                  				}
                  			
                  				ConMgr.doConnect(objA,objB,conTypes,cntB, false, GlobalVar.Connection_JobId, GlobalVar.Connection_Comment);
                			}
                
                			return group;
						}	//end of if(fOkToContinue)
					}
					
				}
				else   { 
					/* name matches no port, subport or group */	
					if (name.length() != 0) {
						
						if (panel instanceof ConnectionTable) {
							replacedObj = ConTable.getLastObjReplaced();
							
							if (replacedObj != null && replacedObj.getSource().getObjectType() != BaseObject.OBJ_TYPE_BASE_OBJECT) {
								ConTable.restoreCell(modelRow, modelCol);
							}
							else {
								ConTable.clearCell(modelRow, modelCol);
							}
							
							// The message is shown after the cell is restored or cleared, so it
							// shows the value it returns to.
							JOptionPane.showMessageDialog(ConTable, szInvalidName, "ERROR",
				        			JOptionPane.ERROR_MESSAGE);
						}	
						
					}
				}
			
			}
		
		}
	
		// Reached when nothing was accepted, including every XSLConMgrPanel edit, since all
		// handling above needs a ConnectionTable.
		return model.getValueAt(modelRow, modelCol);
		
	}	
		
}
