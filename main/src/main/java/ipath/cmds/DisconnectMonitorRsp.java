package ipath.cmds;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.gui.AddTestEquipDialog;

import project.api.constants.ConnectConstants;
import project.api.data.Port;

/**
 * The Class DisconnectMonitorRsp.
 * 
 * This class handles the response after the disconnect monitor command is issued from
 * AddTestEquipDialog to a destination port. It presently displays a verification
 * dialog and upon user presses OK, it again calls the DisconnectMonitorCmd. It
 * also re-enables the close button of the test dialog for further operations, if any.
 * 
 */
public class DisconnectMonitorRsp extends RspBase implements Runnable 
{
	/** The test name. */
	public String testName;
	
	/** The parent window. */
	public Object parentWindow;
	
	/** The row. */
	public int row;
	
	/** The col. */
	public int col;
	
	/**
	 * Index into the list of the test ports.
	 */
	public int testPortIndex;
	
	/** The status. */
	public long status;
	
	/** The force. */
	public boolean force;
	
    /**
     * Error string for the disconnect monitor operation.
     */
	public String errorString;
	
    /**
     * Test equipment dialog handle.
     */
	public AddTestEquipDialog testFrame;
	
	/**
	 * Test port to be disconnected from.
	 */
	public Port test;
	
	/** The conn set name. */
	public String connSetName;

	/**
	 * Handles the disconnect monitor command response. Currently if the user
	 * confirms disconnecting from the test device, then it calls the DisconnectMonitorCmd
	 * class with the necessary parameters. If the error status is set, then it displays an
	 * error to the user.
	 */
	public void run() 
	{
		// Runs only on the Swing event thread; the command posts it with invokeLater.
		ensureEventThread();

		// A -301 status asks for confirmation unless force is set. On OK the same port is
		// disconnected again with connectState 2.
		if (status == ConnectConstants.I_ERR_CONNECT_QUERY && !force)
		{
		    int confirm;
            confirm = JOptionPane.showConfirmDialog(testFrame,
                                                    errorString, "QUESTION",
                                                    JOptionPane.OK_CANCEL_OPTION,
                                                    JOptionPane.QUESTION_MESSAGE);

            // For an OK/Cancel dialog, OK returns OK_OPTION, which has the same value (0) as
            // YES_OPTION.
            if (confirm == JOptionPane.YES_OPTION)
            {
            	DisconnectMonitorCmd cmd;

                cmd = new DisconnectMonitorCmd(parentWindow);
                cmd.Execute(test, row, col, ConnectConstants.I_CONNECT_STATE, connSetName, force, testPortIndex);
            }
            else
            {
                // The close button is re-enabled on every path that ends here. A confirmed retry
                // leaves it to the next response.
                testFrame.disableCloseButton(false);
            }
		}
        else if (status != 0L)
        {
            // Any other non-zero status, including -301 when force is set, is reported as an
            // error.
            testFrame.disableCloseButton(false);
            ErrorHandler errHandler = new ErrorHandler(errorString);
            SwingUtilities.invokeLater(errHandler);
            
        }
        else
		{
            JList jList = testFrame.getAttachedList();
            DefaultListModel listModel = (DefaultListModel)jList.getModel();

            // The attached port is removed by position, and only if the list still has an entry at
            // testPortIndex.
            if (listModel.size() > testPortIndex) 
            {
                listModel.removeElementAt(testPortIndex);
            }
            testFrame.disableCloseButton(false);
		}
	}
}
