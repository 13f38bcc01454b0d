/*
 * Fills an XSLConMgrPanel association table on the Swing event thread from the list set by
 * XSLReadAssociationsCmd. run clears the model and adds max(40, count + 1) blank entries. For each
 * association it then writes the two ports, the connected end ports when they have names, and a
 * max-speed text. Finally it selects the first row or searches for the requested text, showing a
 * dialog when the search finds nothing.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import main.global.GlobalVar;
import main.gui.BaseTable;
import main.gui.BaseTableModel;
import main.gui.CursorControl;
import main.gui.XSLConMgrPanel;

import project.api.data.Port;
import project.api.data.XSLAssociation;

public class XSLReadAssociationsRsp extends RspBase implements Runnable
{

    /**
     * Number of entries read from aAssociations; run indexes the list from 0 up to this value.
     */
    public int iAssocCount = 0;

    public int cfgCount = 0;

    public int inUseCount = 0;

    public ArrayList<XSLAssociation> aAssociations = null;

    /**
     * Must be an XSLConMgrPanel, since run casts it without checking.
     */
    public Object parentWindow;

    public String searchString;

    public void run()
    {
        this.ensureEventThread();
      
        int iRows = 0;

        Port portA;
        Port portB;
        Port portConnA;
        Port portConnB;

        XSLConMgrPanel pConMgrFrm = (XSLConMgrPanel) this.parentWindow;
        BaseTable jTable = pConMgrFrm.getTable();
        BaseTableModel model = (BaseTableModel) jTable.getModel();

        int nbrToAdd = 0;

        model.clear();

        // For example, 10 associations give 40 blank rows and 60 give 61, so each association has
        // a row and one spare row remains.
        nbrToAdd = Math.max(40, iAssocCount + 1);
        
        if(nbrToAdd > 0)
        {
            for(int i = 0; i < nbrToAdd; i++)
                pConMgrFrm.addBlankEntry(i);
                        
                       
        }
        // The wait cursor is stopped once the blank rows exist, before the values are filled in.
        CursorControl.stopWaitCursor(pConMgrFrm);

        for (int i = 0; i < iAssocCount; i++)
        {
        	XSLAssociation curAssoc =  aAssociations.get(i);
            iRows++;

                portA = GlobalVar.SystemData.getPort(curAssoc.getPortA().getSwitchHandle(), 
                            curAssoc.getPortA().getAddress().getChassisNumber(), 
                            curAssoc.getPortA().getAddress().getPimNumber(), 
                            curAssoc.getPortA().getAddress().getPortNumber());
            if (portA != null)
            {
                // Model row i holds association i; a port that SystemData cannot resolve leaves
                // its cell empty.
                model.setValueAt(portA, i, XSLConMgrPanel.FROM_COL);
            }

            portB = GlobalVar.SystemData.getPort(curAssoc.getPortB().getSwitchHandle(), 
                            curAssoc.getPortB().getAddress().getChassisNumber(), 
                            curAssoc.getPortB().getAddress().getPimNumber(), 
                            curAssoc.getPortB().getAddress().getPortNumber());
            if (portB != null)
            {
                model.setValueAt(portB, i, XSLConMgrPanel.TO_COL);
            }

            // An empty name on a connected port means there is no end port, so no lookup is made
            // and its cell stays empty.
            if (!curAssoc.getPortConnA().getName().isEmpty())
            {
                // End ports are looked up with the association's own switch handles, not with a
                // handle taken from the connected port.
                portConnA = GlobalVar.SystemData.getPort(curAssoc.getSwitchHandleA(), 
                        curAssoc.getPortConnA().getAddress().getChassisNumber(), 
                        curAssoc.getPortConnA().getAddress().getPimNumber(), 
                        curAssoc.getPortConnA().getAddress().getPortNumber());
                if (portConnA != null)
                {
                    model.setValueAt(portConnA, i, XSLConMgrPanel.ENDPORTA_COL);
                }
            }

            if (!curAssoc.getPortConnB().getName().isEmpty())
            {
                portConnB = GlobalVar.SystemData.getPort(curAssoc.getSwitchHandleB(), 
                        curAssoc.getPortConnB().getAddress().getChassisNumber(), 
                        curAssoc.getPortConnB().getAddress().getPimNumber(), 
                        curAssoc.getPortConnB().getAddress().getPortNumber());
                if (portConnB != null)
                {
                    model.setValueAt(portConnB, i, XSLConMgrPanel.ENDPORTB_COL);
                }
            }
             
            // The panel builds the max-speed text from the two looked-up ports.
            model.setValueAt(pConMgrFrm.getMaxSpeedText(portA, portB), i, XSLConMgrPanel.MAXSPEED_COL);
        }

        if (searchString == null)
        {
            // select the first row
            jTable.changeSelection(0, 0, false , false);
        }
        else if (!jTable.searchForText(searchString, false, 4))
        {
            // searchForText returned false, meaning no row matched, so an information dialog names
            // the missing text.
            JOptionPane.showConfirmDialog(GlobalVar.appMain,
                    (Object) (searchString + " not found."),
                    "INFORMATION", JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.INFORMATION_MESSAGE);
        }
        
        // Revalidates the table so the refilled rows are laid out.
        jTable.validate();

    }
}
