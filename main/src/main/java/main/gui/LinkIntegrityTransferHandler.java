/*
 * Handles drag-and-drop of Pim objects between BaseTable cells for a LinkIntegrityPanel.
 * createTransferable collects the Pim values from the selected rows of the selected column into a
 * BaseObjectTransferable. importData accepts them only if the Pim flavor is present, the target
 * column is model column 1, and every object comes from the server in GlobalVar.ServerIpAddress.
 * It then passes them to LinkIntegrityPanel.DropPims. Exporting does nothing after the drop, and
 * any exception turns into a rejected drop or no drag.
 */
package main.gui;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Pim;

public class LinkIntegrityTransferHandler extends TransferHandler
{
    /**
     * Receives accepted drops through DropPims; its return value decides whether importData
     * reports success.
     */
    private LinkIntegrityPanel linkIntegrityPanel;

    private static final String szInvalidDropLocation = "Cannot drop an object from a different server!";

    public LinkIntegrityTransferHandler(LinkIntegrityPanel linkIntegrity)
    {
        linkIntegrityPanel = linkIntegrity;
    }

    public boolean importData(JComponent c, Transferable t)
    {
        // The target cell is taken from the table's current selection, not from a drop location.
        // The component must be a BaseTable, and view indices are converted to model indices so
        // sorting or column moves do not misplace the drop.
        BaseTable target = (BaseTable)c;
        int col = target.getSelectedColumn();
        int row = target.getSelectedRow();
        int modelCol = target.convertColumnIndexToModel(col);
        int modelRow = target.convertRowIndexToModel(row);

        if (canImport(c, t.getTransferDataFlavors()))
        {
            try
            {
                if (hasDataFlavor(t.getTransferDataFlavors(), new Pim().getDataFlavor()))
                {
                    ArrayList<BaseObject> transferData;
                    // The unchecked cast relies on BaseObjectTransferable carrying an ArrayList of
                    // BaseObject for the Pim flavor. A different payload ends in the generic catch
                    // and returns false.
                    transferData = (ArrayList<BaseObject>)t.getTransferData(new Pim().getDataFlavor());

                    // Only model column 1 accepts drops; any other column falls through to return
                    // false.
                    if(modelCol == 1)
                    {

                        // The check is all-or-nothing. If one of three dragged Pims has a
                        // different server IP, the error dialog appears and none are dropped. An
                        // empty list passes and still goes to DropPims.
                        for (BaseObject obj : transferData) 
                        {
                            if(!GlobalVar.ServerIpAddress.equals(obj.getServerIP()))
                            {
                                JOptionPane.showMessageDialog(GlobalVar.appMain,
                                                szInvalidDropLocation, "ERROR", JOptionPane.ERROR_MESSAGE);
                                return false;
                            }
                        }
                        if(linkIntegrityPanel.DropPims(modelRow, modelCol, transferData))
                            return true;
                        else
                            return false;
                    }

                }
            }
            catch (IOException ioe) { return false; }
            catch (UnsupportedFlavorException ufe) {return false;}
            catch (Exception ex) {return false;}
        }
        return false;
    }
    protected Transferable createTransferable(JComponent c)
    {
        if(c instanceof JTable)
        {
            try
            {
                // Any failure in this block, such as a non-BaseTable component or a cell value
                // that is not a Pim, is caught and gives null, so no drag starts.
                BaseTable myTable = (BaseTable)c;
                BaseTableModel model = (BaseTableModel)myTable.getModel();
                int col = myTable.getSelectedColumn();
                int modelCol = myTable.convertColumnIndexToModel(col);
                int selRows[] = myTable.getSelectedRows();
                int nbrSelected = myTable.getSelectedRowCount();
                ArrayList<BaseObject> pims = new ArrayList<BaseObject>();
                // Uses one column for all selected rows. For example, rows 2 and 5 selected in
                // view column 1 yield the Pims at the model positions of those rows in that
                // column, in selection order.
                for(int i=0; i< nbrSelected; ++i)
                {
                    pims.add((Pim)model.getValueAt(myTable.convertRowIndexToModel(selRows[i]), modelCol));
                }

                return new BaseObjectTransferable(pims);
            } catch (Exception e) { return null;}
        }
        return null;
    }

    public int getSourceActions(JComponent c)
    {
        // Both copy and move are offered.
        return TransferHandler.COPY_OR_MOVE;
    }

    /**
     * Left empty, so a MOVE leaves the dragged Pims in the source table.
     */
    protected void exportDone(JComponent c, Transferable data,
                                  int action) {

    }

    public boolean canImport(JComponent c, DataFlavor[] flavors)
    {
        BaseTable target = (BaseTable)c;
        int hoverrow = target.getSelectedRow();
        int hovercol = target.getSelectedColumn();
        // The selected cell is outlined twice, the second rectangle offset by one pixel, directly
        // on the table's Graphics as drag feedback before the flavor check.
        Rectangle cellRect = target.getCellRect(hoverrow,hovercol, false);
        Graphics g = target.getGraphics();
        g.drawRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height);
        g.drawRect(cellRect.x-1, cellRect.y+1, cellRect.width, cellRect.height);
        g.dispose();

        // Acceptance depends on the Pim flavor alone; the column and server checks happen later in
        // importData.
        if (hasDataFlavor(flavors, new Pim().getDataFlavor()))
        {
               return true;
        }
        return false;
    }

    /**
     * Linear search that uses DataFlavor.equals. An empty flavor array returns false.
     */
    private boolean hasDataFlavor(DataFlavor[] flavors, DataFlavor flavor)
    {
        for (int i = 0; i < flavors.length; i++)
        {
            if (flavor.equals(flavors[i]))
            {
               return true;
            }
        }
        return false;
    }
}
