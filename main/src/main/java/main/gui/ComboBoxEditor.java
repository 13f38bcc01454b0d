/*
 * Edits a table cell through a combo box and, when the owning panel is a ConnectionTable, checks
 * the chosen connection type against the two endpoints of the edited row before accepting it.
 * getTableCellEditorComponent keeps the combo box in a field and defers focus to it. The table
 * then calls stopCellEditing and getCellEditorValue, which reads model columns 2, 3 and 6 of the
 * selected row. It returns either the new choice or, after an error dialog, the type the row
 * already holds. Validation applies only after setPanel has been given a ConnectionTable;
 * otherwise the selection is returned as an ItemObject.
 */
package main.gui;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import project.api.constants.PortConstants;
import project.api.data.BaseObject;
import project.api.data.Port;

public class ComboBoxEditor
	extends DefaultCellEditor
{
	/**
	 * The given items fill a new combo box; getComponent hands back that same combo created by the
	 * superclass, kept here as editor.
	 */
	public ComboBoxEditor(ConnectionType[] items) {
		super(new JComboBox(items));
		editor = (JComboBox) getComponent();
	}

	/**
	 * Decides which branch getCellEditorValue takes: only a ConnectionTable turns on
	 * connection-type validation, and its table is the one whose selected row is checked.
	 */
	public void setPanel(Component myPanel)
	{
		panel = myPanel;
	}
	
	/**
	 * Always reports success and notifies listeners, so JTable goes on to ask getCellEditorValue
	 * for the value; a rejected choice is therefore undone there by returning the old type, never
	 * by keeping the editor open.
	 */
	public boolean stopCellEditing()
	{
		fireEditingStopped();
		return true;
	}

	public Component getTableCellEditorComponent(JTable table,
			Object value, boolean isSelected,
			int row, int column)
	{
	    // Stored because getCellEditorValue reads the selection from this combo; until this method
	    // has run the field is null.
	    comboBox=(JComboBox)super.getTableCellEditorComponent(table, value, isSelected, row, column);
	    Runnable task = new Runnable()
	    {
	      public void run()
	      {
	    	  comboBox.requestFocusInWindow();
	      }
	    };
	    // Deferred because JTable adds the returned component to itself only after this method
	    // returns, and focus can only go to a component that is already shown.
	    SwingUtilities.invokeLater(task);
	    return comboBox;
	}

    /**
     * Every rejection shows a modal error and returns the row's current column-2 value, so the
     * table writes back the old type and the row is left as it was.
     */
    public Object getCellEditorValue()
    {
    	Object returnVal = null;
    	  
		if(panel instanceof ConnectionTable)
		{
			//Handle ConnTable type editable items
			ConnectionType conType = (ConnectionType)comboBox.getSelectedItem();
            
            //Verification and prevention of illegal connection types.
            ConTable = (ConnectionTable)panel;
            BaseTable table = ConTable.getTable();
            // The edited row is taken to be the selected row; converting the view index to a model
            // index keeps the lookup right while the table is sorted or filtered.
            int row = table.getSelectedRow();
            row = table.convertRowIndexToModel(row);
            BaseTableModel model = (BaseTableModel)table.getModel();
            // bTestPorts marks a test port at either end and bFromTestPorts one at the From end
            // only; the per-type checks below read both.
            boolean bTestPorts = false;
            boolean bFromTestPorts = false;
			int newConType = conType.getConnectionType();

            // Column 3 holds the From endpoint, column 6 the To endpoint, and column 2 the row's
            // present connection type, which every rejection returns.
            TableElementComponent objFrom = (TableElementComponent)model.getValueAt(row, 3);
            TableElementComponent objTo = (TableElementComponent)model.getValueAt(row, 6);
            int objFromType = objFrom.getSource().getObjectType();
            int objToType = objTo.getSource().getObjectType();
            ConnectionType ConType = (ConnectionType) model.getValueAt(row, 2);
            
            // object type 3 is a port; port type 2 is a test port
            if((objFromType == BaseObject.OBJ_TYPE_PORT && ((Port)objFrom.getSource()).getType() == PortConstants.I_PORT_LINETYPE_TEST) ||
            		(objToType == BaseObject.OBJ_TYPE_PORT && ((Port)objTo.getSource()).getType() == PortConstants.I_PORT_LINETYPE_TEST))
            {
            		// This check runs before the per-type checks, so a row with a test port at
            		// either end can only pass as type 17 or 35, and must then also meet that
            		// type's own rules below.
            		bTestPorts = true;
            		
            		if(objFromType == BaseObject.OBJ_TYPE_PORT && (((Port)objFrom.getSource()).getType() == PortConstants.I_PORT_LINETYPE_TEST))
            			bFromTestPorts = true;
            		
            		// only test (17) or mirror-test (35) connections may hold test ports
            		if(newConType != 17 && newConType != 35)
            		{
                        JOptionPane.showMessageDialog(ConTable, 
                                szTestErr,
                                "ERROR",
                                JOptionPane.ERROR_MESSAGE);
                        return ConType;
            		}
            }
            
            // For type 4, a group or supergroup at From and a supergroup at To are refused, while
            // a group at To passes; the first failing check picks the message.
            if(newConType == 4)
            {
            	if(bTestPorts)
            	{
                    JOptionPane.showMessageDialog(ConTable, 
                            szBCastTestErr,
                            "ERROR",
                            JOptionPane.ERROR_MESSAGE);
                    return ConType;
            	}
            	else if(objFromType == BaseObject.OBJ_TYPE_GROUP || objFromType == BaseObject.OBJ_TYPE_SUPERGROUP)
            	{
                    JOptionPane.showMessageDialog(ConTable, 
                            szBCastGrpErr,
                            "ERROR",
                            JOptionPane.ERROR_MESSAGE);
                    return ConType;
            	}
                else if(objToType == BaseObject.OBJ_TYPE_PORT)
            	{
            		if(((Port)objTo.getSource()).getType() == PortConstants.I_PORT_LINETYPE_TEST)
            		{
	                    JOptionPane.showMessageDialog(ConTable, 
	                            szBCastTestErr,
	                            "ERROR",
	                            JOptionPane.ERROR_MESSAGE);
	                    return ConType;
            		}
            	}
                else if(objToType == BaseObject.OBJ_TYPE_SUPERGROUP)
            	{
            		JOptionPane.showMessageDialog(ConTable, 
                            szBCastGrpErr,
                            "ERROR",
                            JOptionPane.ERROR_MESSAGE);
                    return ConType;
            	}

            }
            else if(newConType == 35)
            {
            	// For type 35 a test port is refused only at the From end, so a test port at To is
            	// accepted; groups and supergroups are refused at From, supergroups at To.
            	if(bFromTestPorts)
            	{
                    JOptionPane.showMessageDialog(ConTable, 
                            szMirrorTestErr,
                            "ERROR",
                            JOptionPane.ERROR_MESSAGE);
                    return ConType;
            	}
            	else if(objFromType == BaseObject.OBJ_TYPE_GROUP || objFromType == BaseObject.OBJ_TYPE_SUPERGROUP)
            	{
                    JOptionPane.showMessageDialog(ConTable, 
                            szMirrorGrpErr,
                            "ERROR",
                            JOptionPane.ERROR_MESSAGE);
                    return ConType;
            	}
                else if(objToType == BaseObject.OBJ_TYPE_SUPERGROUP)
            	{
            		JOptionPane.showMessageDialog(ConTable, 
                            szMirrorGrpErr,
                            "ERROR",
                            JOptionPane.ERROR_MESSAGE);
                    return ConType;
            	}

            }

            else if(newConType == 0)
            {
            	// Types 0, 1, 2 and 17 each allow, at both ends, a plain base object or one object
            	// type: port, group, supergroup and port respectively; From is tested before To.
            	// Example: type 1 with From a port and To a group fails at From, so szGrpErr is
            	// shown and the old type kept.
            	if(objFromType != BaseObject.OBJ_TYPE_BASE_OBJECT && objFromType != BaseObject.OBJ_TYPE_PORT)
            	{
                    JOptionPane.showMessageDialog(ConTable, 
                            	szPortErr,
                            	"ERROR",
                            	JOptionPane.ERROR_MESSAGE);
                    return ConType;
            	}
            	else if(objToType != BaseObject.OBJ_TYPE_BASE_OBJECT && objToType != BaseObject.OBJ_TYPE_PORT)
            	{
                    JOptionPane.showMessageDialog(ConTable, 
                        	szPortErr,
                        	"ERROR",
                        	JOptionPane.ERROR_MESSAGE);
                    return ConType;
            	}
            }
            else if(newConType == 1)
            {
            	if(objFromType != BaseObject.OBJ_TYPE_BASE_OBJECT && objFromType != BaseObject.OBJ_TYPE_GROUP)
            	{
                    JOptionPane.showMessageDialog(ConTable, 
                            szGrpErr,
                            "ERROR",
                            JOptionPane.ERROR_MESSAGE);
                    return ConType;
            	}
            	else if(objToType != BaseObject.OBJ_TYPE_BASE_OBJECT && objToType != BaseObject.OBJ_TYPE_GROUP)
            	{
                    JOptionPane.showMessageDialog(ConTable, 
                        	szGrpErr,
                        	"ERROR",
                        	JOptionPane.ERROR_MESSAGE);
                    return ConType;
            	}
            }
            else if(newConType == 2)
            {
            	if(objFromType != BaseObject.OBJ_TYPE_BASE_OBJECT && objFromType != BaseObject.OBJ_TYPE_SUPERGROUP)
            	{
                    JOptionPane.showMessageDialog(ConTable, 
                            szSGrpErr,
                            "ERROR",
                            JOptionPane.ERROR_MESSAGE);
                    return ConType;
            	}
            	else if(objToType != BaseObject.OBJ_TYPE_BASE_OBJECT && objToType != BaseObject.OBJ_TYPE_SUPERGROUP)
            	{
                    JOptionPane.showMessageDialog(ConTable, 
                        	szSGrpErr,
                        	"ERROR",
                        	JOptionPane.ERROR_MESSAGE);
                    return ConType;
            	}
            }
            else if(newConType == 17)
            {
            	if(objFromType != BaseObject.OBJ_TYPE_BASE_OBJECT && objFromType != BaseObject.OBJ_TYPE_PORT)
            	{
                    JOptionPane.showMessageDialog(ConTable, 
                            szTest1Err,
                            "ERROR",
                            JOptionPane.ERROR_MESSAGE);
                    return ConType;
            	}
            	else if(objToType != BaseObject.OBJ_TYPE_BASE_OBJECT && objToType != BaseObject.OBJ_TYPE_PORT)
            	{
                    JOptionPane.showMessageDialog(ConTable, 
                        	szTest1Err,
                        	"ERROR",
                        	JOptionPane.ERROR_MESSAGE);
                    return ConType;
            	}
            }
			// Reached only when no check rejected; a type not named in the branches above is
			// accepted unchecked as long as the test-port rule let it through.
			returnVal = conType;
		}
		else
		{
			//handle general items
			ItemObject itemObj = (ItemObject)comboBox.getSelectedItem();
			// Without a ConnectionTable panel the selected item is cast to ItemObject, so the
			// combo must then hold ItemObject entries or the cast throws ClassCastException.
			returnVal = itemObj;
		}

		return returnVal;
	}

	/**
	 * Set through setPanel; ConTable is the same object cast to ConnectionTable, refreshed on each
	 * validation and used as the parent of the error dialogs.
	 */
	private Component panel = null;
	private ConnectionTable ConTable=null;
	private JComboBox editor;
	private JComboBox comboBox = null;
	/**
	 * Messages shown by getCellEditorValue; each one belongs to one refused combination of
	 * connection type and endpoint.
	 */
	private static final String szBCastTestErr = "Cannot have a broadcast connection containing test ports!";
	private static final String szBCastGrpErr = "Cannot have a broadcast connection containing a group/supergroup in the \"From\" column!";
	private static final String szMirrorGrpErr = "Mirror-test connection cannot contain a group/supergroup!";
	private static final String szPortErr = "Cannot have a port connection containing groups/supergroups!";
	private static final String szGrpErr = "Cannot have a group connection containing ports or supergroups!";
	private static final String szSGrpErr = "Cannot have a supergroup connection containing ports or groups!";
	private static final String szTestErr = "Only test or mirror-test connections can contain test ports!";
	private static final String szTest1Err = "Test connections can only contain ports and test ports!";
	private static final String szMirrorTestErr = "Mirror-test connections cannot contain test ports in the left colunn!";
}
