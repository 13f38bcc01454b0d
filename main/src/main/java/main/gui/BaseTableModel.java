package main.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.table.AbstractTableModel;

import main.gui.Common.FireLater;

import project.api.data.BaseObject;

@SuppressWarnings("serial")
public class BaseTableModel extends AbstractTableModel {
	private String[] columnNames;
	private boolean[] canEdit;
	private boolean[] hasTreeMap;
	private Class[] types;
	private ArrayList data;			// ArrayList<ArrayList>
	private String tableName;
	private BaseTable table;
	
	// TreeMap is used to look up a table row via a String key
	// TreeMap<String, ArrayList<Integer>>
	List<TreeMap<String, ArrayList<Integer>>> tMaps;

	public BaseTableModel(BaseTable myTable, String[] colNames, boolean[] editable,
			boolean[] hasTMap, Class[] colTypes) {
		columnNames = new String[colNames.length];
		canEdit = new boolean[colNames.length];
		hasTreeMap = new boolean[colNames.length];
		types = new Class[colNames.length];
		tMaps = new ArrayList<TreeMap<String, ArrayList<Integer>>>(colNames.length);
		
		table = myTable;
		for (int i=0; i < colNames.length; i++) {
			columnNames[i] = colNames[i];
			canEdit[i] = editable[i];
			hasTreeMap[i] = hasTMap[i];
			types[i] = colTypes[i];
		}
		data = new ArrayList(columnNames.length); 
		
		// Initialize the tree maps
		for (int i=0; i < columnNames.length; i++) {
			tMaps.add(new TreeMap<String, ArrayList<Integer>>());
		}
	}
	
	public ArrayList getDataArrayList() {
		return data;
	}
	
	public String getTableName() {
		return tableName;
	}
	
	public void setTableName(String name) {
		tableName = name;
	}
	
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
    	return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
    	return columnNames.length;
    }

    @Override
    public int getRowCount() {
		return data.size();
	}

    @Override
    public String getColumnName(int col) {
        return columnNames[col];
    }

    @Override
    public Object getValueAt(int row, int col) {
    	ArrayList colArrayList = (ArrayList)data.get(row);
        return colArrayList.get(col);
    }
    
    @Override
    public Class getColumnClass(int col) {
    	return types[col];
    }
    
	/**
	 * Replaces one cell and fires its update event, either now or, when later is true, through
	 * FireLater. If the column is indexed, it then moves the row from the old value's key list to
	 * the new value's key list. The old key is the previous cell's toString(), or "" when that
	 * cell was null.
	 */
	public void setValueAtGuts(Object obj, int row, int col, boolean later) {
		boolean bEmpty = false;
    	
        ArrayList colArrayList = (ArrayList)data.get(row);
        
        // get the existing cell data
        String oldKey;
    	// A null previous cell counts as the empty key, which is never stored in the map, so the
    	// lookup below finds nothing to remove.
    	if (colArrayList.get(col) != null)
    		oldKey = colArrayList.get(col).toString();
    	else
    		oldKey = "";
    	
        // The cell is overwritten before the event fires, so listeners that react to the event
        // read the new value.
        colArrayList.set(col, obj);
        if (later) {
        	new FireLater(this, FireLater.RowAction.ROWS_UPDATED, row, col);
        }
        else
        	fireTableCellUpdated(row, col);
        
        String name;
    	
        // The new key is the BaseObject's object name, otherwise the value's toString(), or "" for
        // null.
        if (obj instanceof BaseObject) {
        	name = ((BaseObject)obj).getObjectName();
        }
        else if (obj != null) {
        	name = obj.toString();
        }
        else
        	name = "";
        
        if (hasTreeMap[col]) {
        	TreeMap<String, ArrayList<Integer>> treeMap = tMaps.get(col);
        	// First remove the row from the row list of the old key
        	if (!oldKey.equals(name)) {
        		ArrayList<Integer> rowV = treeMap.get(oldKey);
        		if (rowV != null) {
        			for (int i=0; i < rowV.size(); i++) {
        				if (rowV.get(i) == row)
        					rowV.remove(i);
        			}
        		}
        	}
            ArrayList<Integer> rowV = treeMap.get(name);
        	if (rowV != null) {
        		boolean bFound = false;
        		// The loop stops as soon as the row is found, so a row already listed under this
        		// key is not added twice.
        		for (int i=0; i < rowV.size() && !bFound; i++) {
        			if (rowV.get(i) == row)
        				bFound = true;
        		}
        		if (!bFound) {
        			// Finds the first entry not below row, which keeps the list ascending; for
        			// example, inserting row 5 into [2, 7, 9] stops at pos 1 and gives [2, 5, 7,
        			// 9].
        			int pos = 0;
        			while (pos < rowV.size() && rowV.get(pos) < row)
        				pos++;
        			rowV.add(pos, row);
        		}
        	}
        	else {
        		// Create a new row list, place the row in it, then insert it in treeMap
        		rowV = new ArrayList<Integer>();
    			rowV.add(row);
        	}
        	
    		// Empty keys are never put into the map, so a cell set to null or "" cannot be found
    		// by the find methods.
    		bEmpty = name.isEmpty();
    		if (!bEmpty)
    			treeMap.put(name, rowV);
        }
	}
	
    @Override
    public void setValueAt(Object obj, int row, int col) {
    	setValueAtGuts(obj, row, col, false);
    }
    
    public void setValueAtLater(Object obj, int row, int col) {
    	setValueAtGuts(obj, row, col, true);
    }
    
    // returns -1 if no object found
    public int findObject(String srchString, int col) {
    	// Row lists are kept in ascending order, so entry 0 is the lowest row holding this key. A
    	// column without a tree map always answers -1.
    	if (hasTreeMap[col]) {
			ArrayList<Integer> rowV = tMaps.get(col).get(srchString);
			if (rowV == null || rowV.size() <= 0) 
				return -1;
			else
				return rowV.get(0);
    	}
    	else
    		return -1;
    }
    
    // returns -1 if no more objects found
    public int findNextObject(String srchString, int col, int curRow) {
    	// Finds curRow in the key's list and returns the entry after it. For example, with the
    	// list [2, 5, 9], curRow 5 gives 9, while curRow 9 or an unlisted row gives -1.
    	int nextRow = -1;
    	if (hasTreeMap[col]) {
			ArrayList<Integer> rowV = tMaps.get(col).get(srchString);
			if (rowV != null) {
				for (int i=0; i < rowV.size(); i++) {
					if ((rowV.get(i) == curRow) && (rowV.size() > i + 1))
						nextRow = rowV.get(i+1);
				}
			}
    	}
    	return nextRow;
    }
    
    // returns -1 if no object found
    public int findLastObject(String srchString, int col) {
    	// The last entry of the ascending list is the highest row holding this key.
    	if (hasTreeMap[col]) {
			ArrayList<Integer> rowV = tMaps.get(col).get(srchString);
			if (rowV == null || rowV.size() <= 0) 
				return -1;
			else
				return rowV.get(rowV.size() - 1);
    	}
    	else
    		return -1;
    }
    
    // returns -1 if no previous objects found
    public int findPrevObject(String srchString, int col, int curRow) {
    	// The loop stops at index 1, so it never matches the first entry; that entry has no
    	// predecessor and yields -1. For example, with the list [2, 5, 9], curRow 5 gives 2 and
    	// curRow 2 gives -1.
    	int prevRow = -1;
    	if (hasTreeMap[col]) {
			ArrayList<Integer> rowV = tMaps.get(col).get(srchString);
			if (rowV != null) {
				int lookRow;
				for (int i=rowV.size() - 1; i > 0; i--) {
					lookRow = rowV.get(i);
					if (lookRow == curRow)
						prevRow = rowV.get(i-1);
				}
			}
    	}
    	return prevRow;
    }
    
    public void removeRow(int row) {
    	// The selection model works in view coordinates, so the model row is converted while it
    	// still exists; -1 means the row is not shown in the view.
    	int viewRow = table.convertRowIndexToView(row);
    	if (viewRow != -1)
    		table.getTableSelectionModel().removeDeletedRow(viewRow);
    	
    	for (int col=0; col < columnNames.length; col++) {
    		if (hasTreeMap[col]) {
		    	TreeMap<String, ArrayList<Integer>> treeMap = tMaps.get(col);
		    	// The cell is read from data before data.remove at the end, which is why the
		    	// removal from data must come last.
		    	ArrayList rowData = (ArrayList)data.get(row);
		    	Object Obj = rowData.get(col);
		    	String name;
		    	if (Obj instanceof BaseObject)
		    		name = ((BaseObject)Obj).getObjectName();
		    	else if (Obj == null)
		    		name = "";
		    	else
		    		name = Obj.toString();
		        ArrayList<Integer> rowV = treeMap.get(name);
		    	if (rowV != null) {
		    		boolean bFound = false;
		    		// Searches from the end and stops at the first match, and drops the key
		    		// altogether once its list becomes empty.
		    		for (int i=rowV.size() - 1; i >= 0 && !bFound; i--) {
		    			if (rowV.get(i) == row) {
		    				rowV.remove(i);
		    				bFound = true;
		    				if (rowV.isEmpty())
		    					treeMap.remove(name);
		    				else	// Update entry with the new row list
		    					treeMap.put(name, rowV);
		    			}
		    		}
		    	}
		    	
		    	// Rows greater than the deleted row have to be adjusted
		    	Collection<ArrayList<Integer>> c = treeMap.values();
		    	// A TreeMap's values() and keySet() iterate in the same key order, so kit stays
		    	// paired with it. For example, removing row 3 from the list [1, 3, 6] leaves [1,
		    	// 6], and decrementing gives [1, 5].
		    	Iterator<ArrayList<Integer>> it = c.iterator();
		    	Set keys = treeMap.keySet();
	    		Iterator<String> kit = keys.iterator();
	    		ArrayList<Integer> rows;
	    		String curKey;
		    	while (it.hasNext()) {
		    		rows = it.next();
		    		curKey = kit.next();
		    		for (int j=0; j < rows.size(); j++) {
		    			int curRow = rows.get(j);
		    			if (curRow > row)
		    				rows.set(j, curRow - 1);
		    		}
		    		treeMap.put(curKey, rows);
		    	}
    		}
    	}
    	
    	// The row is removed from data only after every index is adjusted, and the deletion event
    	// fires last, when the model is consistent again.
    	data.remove(row);
    	super.fireTableRowsDeleted(row, row);
    }

	public void dumpData() {
		ArrayList rowData;
		Object Obj;
		for (int row=0; row < data.size(); row++) {
			rowData = (ArrayList)data.get(row);
			System.out.println("Row: " + row);
			for (int col=0; col < columnNames.length; col++) {
				Obj = rowData.get(col);
				// Calls toString() on every cell, so each cell in each row must be non-null.
				System.out.print(Obj.toString() + ", ");
			}
			System.out.println("\n**************************\n");
		}
	}

	public void dumpTreeMaps() {
		System.out.println("******************************************************************");
		for (int col=0; col < columnNames.length; col++) {
			if (hasTreeMap[col]) {
				TreeMap<String, ArrayList<Integer>> treeMap = tMaps.get(col);
				System.out.println("treeMap for col " + col + ":");
				System.out.println("--------------------------");
				System.out.println(treeMap.toString());			
				System.out.println();
			}
		}
		System.out.println("******************************************************************");
	}
	
    /**
     * Hands clear() to FireLater instead of running it on the calling thread now.
     */
    public void invokeClear() {
    	new FireLater(this);
    }

	/**
	 * Empties every column's tree map and all rows, then sends one data-changed event.
	 */
	public void clear() {
		// Clear the tree maps
		for (int col=0; col < columnNames.length; col++) {
    		if (hasTreeMap[col]) {
    			TreeMap<String, ArrayList<Integer>> treeMap = tMaps.get(col);
    			treeMap.clear();
    		}
		}
		data.clear();
    	super.fireTableDataChanged();	
	}
    
    /**
     * Appends a row. Its index equals the old row count, so no stored index needs shifting, and
     * adding it at the end keeps each list ascending. The emptiness test uses the object name for
     * a BaseObject, but the map key is the cell's toString().
     */
    public void insertRow(ArrayList newRow) {
    	boolean bEmpty = false;
    	int row = getRowCount();
    	data.add(newRow);
    	super.fireTableRowsInserted(row, row);
    	Object obj;
    	for (int col=0; col < columnNames.length; col++) {
    		if (hasTreeMap[col]) {
		    	TreeMap<String, ArrayList<Integer>> treeMap = tMaps.get(col);
		    	obj = newRow.get(col);
		    	if (obj instanceof BaseObject) {
		    		bEmpty = ((BaseObject)obj).getObjectName().isEmpty();
		    	}
		    	else
		    		bEmpty = obj == null || obj.toString().isEmpty();
		    	if (!bEmpty) {
		    		// Add the row to the row list for this key
		    		ArrayList<Integer> rowV = treeMap.get(obj.toString());
		    		if (rowV == null)
		    			rowV = new ArrayList<Integer>();
		    	
		    		// After the append, data.size() - 1 is the same value as row.
		    		rowV.add(data.size() - 1);
		    		treeMap.put(obj.toString(), rowV);
		    	}
    		}
		}
    }
    
    public void invokeInitRows(ArrayList<ArrayList<Object>> tableData) {
    	new FireLater(this, tableData);
    }
    
    /**
     * Loads many rows and sends one data-changed event at the end instead of one insert event per
     * row.
     */
    public void initRows(ArrayList<ArrayList<Object>> tableData) {
        boolean bEmpty = false;
        Object obj;

    	for (int i=0; i < tableData.size(); i++) {
    		// Copies each inner list, so the model's rows are separate lists from those in
    		// tableData, although the cell objects themselves are shared.
    		ArrayList values = new ArrayList(tableData.get(i));
    		data.add(values);
	    	for (int col=0; col < columnNames.length; col++) {
	    		if (hasTreeMap[col]) {
			    	TreeMap<String, ArrayList<Integer>> treeMap = tMaps.get(col);
			    	obj = values.get(col);
			    	if (obj instanceof BaseObject) {
			    		bEmpty = ((BaseObject)obj).getObjectName().isEmpty();
			    	}
			    	else
			    		bEmpty = obj == null || obj.toString().isEmpty();
			    	if (!bEmpty) {
			    		// Add the row to the row list for this key
			    		ArrayList<Integer> rowV = treeMap.get(obj.toString());
			    		if (rowV == null)
			    			rowV = new ArrayList<Integer>();
			    	
			    		// Rows are appended in order, so each key's list grows in ascending order.
			    		rowV.add(data.size() - 1);
			    		treeMap.put(obj.toString(), rowV);
			    	}
	    		}
	    	}
    	}
    	
       	super.fireTableDataChanged();
    }
    
    /**
     * Inserts newRow at the given position and fires the insert event. For each indexed column it
     * then shifts every stored index at or above row up by one, and only then lists the new row
     * under its key. For example, the list [2, 4] with an insert at row 3 becomes [2, 5], and then
     * [2, 3, 5] if the key matches.
     */
    public void insertRow(int row, ArrayList newRow) {
    	boolean bEmpty = false;

    	data.add(row, newRow);
    	super.fireTableRowsInserted(row, row);
        String name;
    	Object obj;
    	for (int col=0; col < columnNames.length; col++) {
    		if (hasTreeMap[col]) {
		    	TreeMap<String, ArrayList<Integer>> treeMap = tMaps.get(col);
		    	obj = newRow.get(col);
		    	  if (obj instanceof BaseObject) {
		        	name = ((BaseObject)obj).getObjectName();
		        }
		        else if (obj == null)
		        	name = "";
		        else
		        	name = obj.toString();
		    	bEmpty = name.isEmpty();
		    	
		    	// After data.add, the last index is getRowCount() - 1. If row equals it, the
		    	// insert was an append and no stored index needs shifting.
		    	if (row < getRowCount() - 1) {
			    	// Rows at or after the inserted row have to be shifted down
			    	Collection<ArrayList<Integer>> c = treeMap.values();
			    	Iterator<ArrayList<Integer>> it = c.iterator();
			    	Set keys = treeMap.keySet();
		    		Iterator<String> kit = keys.iterator();
		    		ArrayList<Integer> rows;
		    		String curKey;

			    	while (it.hasNext()) {
			    		rows = it.next();
			    		curKey = kit.next();
			    		for (int j=0; j < rows.size(); j++) {
			    			int curRow = rows.get(j);
			    			if (curRow >= row)
			    				rows.set(j, curRow + 1);
			    		}
			    		treeMap.put(curKey, rows);
			    	}
		    	}
		    	
		    	if (!bEmpty) {
			    	// Add the row to the row list for this name
			    	ArrayList<Integer> rowV = treeMap.get(name);
			    	if (rowV == null)
			    		rowV = new ArrayList<Integer>();
				    int pos = 0;
				    // Same ordered insertion as in setValueAtGuts, so the find methods still see
				    // ascending row lists.
				    while (pos < rowV.size() && rowV.get(pos) < row)
				    	pos++;
				    rowV.add(pos, row);
				    tMaps.get(col).put(name, rowV);
		    	}
    		}
    	}
    }	
}
