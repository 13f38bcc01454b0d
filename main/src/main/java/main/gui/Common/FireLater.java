/*
 * Fires Swing table model updates on the event dispatch thread. Every constructor stores its
 * arguments and immediately runs itself, directly when already on that thread and through
 * invokeLater otherwise. run prefers a BaseTableModel, where the row action chooses between
 * setting or clearing rows and firing insert, delete or update events. Without one it falls back
 * to a single cell update on a DefaultTableModel.
 */
package main.gui.Common;

import java.util.ArrayList;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import main.gui.BaseTableModel;

public class FireLater implements Runnable {
  public enum RowAction {
    ROWS_NONE, ROWS_INSERTED, ROWS_DELETED, ROWS_UPDATED
  }

  /**
   * With no row action and no data, run clears the table.
   */
  public FireLater(BaseTableModel table) {
    baseTable = table;
    rowAction = RowAction.ROWS_NONE;
    attemptRunNow();
  }

  public FireLater(BaseTableModel table, RowAction rowActionIn,
                   int firstRowIn, int lastRowIn) {
    baseTable = table;
    rowAction = rowActionIn;
    firstRow = firstRowIn;
    lastRow = lastRowIn;
    attemptRunNow();
  }

  public FireLater(BaseTableModel table,
                   Object obj,
                   RowAction rowActionIn,
                   int firstRowIn,
                   int lastRowIn) {
    baseTable = table;
    value = obj;
    rowAction = rowActionIn;
    firstRow = firstRowIn;
    lastRow = lastRowIn;
    attemptRunNow();
  }

  // For initRows
  public FireLater(BaseTableModel table, ArrayList<ArrayList<Object>> tableDataIn) {
    baseTable = table;
    tableData = tableDataIn;
    attemptRunNow();
  }

  // fireTableCellUpdated only..
  public FireLater(DefaultTableModel table, int rowIn, int colIn) {
    defaultTable = table;
    row = rowIn;
    col = colIn;
    attemptRunNow();
  }

  /**
   * Every constructor calls this last, because on the event thread run executes at once and must
   * see all fields already set.
   */
  private void attemptRunNow() {
    if (SwingUtilities.isEventDispatchThread()) {
      run();
    } else {
      SwingUtilities.invokeLater(this);
    }
  }

  /**
   * Guards run when it is called directly from another thread, throwing instead of touching the
   * model.
   */
  protected void ensureEventThread() {
    if (SwingUtilities.isEventDispatchThread()) {
      return;
    }
    throw new RuntimeException("Not in Event Dispatch Thread");
  }

  public void run() {
    ensureEventThread();

    // A base table takes precedence, and an instance with neither model set does nothing.
    if (baseTable != null) {
      processBaseTable();
    }
    else if (defaultTable != null) {
      processDefaultTable();
    }
  }

  private void processDefaultTable() {
    defaultTable.fireTableCellUpdated(row, col);
  }

  private void processBaseTable() {
    switch (rowAction) {
      case ROWS_NONE:
        if (tableData != null) {
          baseTable.initRows(tableData);
        }
        else {
          baseTable.clear();
        }
        break;

      case ROWS_UPDATED:
        baseTable.fireTableRowsUpdated(firstRow, lastRow);
        break;

      case ROWS_INSERTED:
        baseTable.fireTableRowsInserted(firstRow, lastRow);
        break;

      case ROWS_DELETED:
        baseTable.fireTableRowsDeleted(firstRow, lastRow);
        break;
    }
  }

  // For Default Table. fireTableCellUpdated
  private DefaultTableModel defaultTable = null;
  private int row;
  private int col;

  private Object value = null;
  private BaseTableModel baseTable = null;
  private RowAction rowAction = RowAction.ROWS_NONE;
  private int firstRow;
  private int lastRow;
  ArrayList<ArrayList<Object>> tableData = null;
}
