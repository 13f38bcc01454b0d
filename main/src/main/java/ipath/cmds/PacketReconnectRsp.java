/*
 * Shows the outcome of a reconnect request on the Swing thread once its MultiConnectResults
 * arrive. run stops the wait cursor and joins the result's error lines into one message. It then
 * reports a failure, asks the user whether to retry, or confirms success. A yes answer starts a
 * new PacketReconnectCmd with the swiPortMode, objIds and disconnectMode fields, so the caller
 * must fill those public fields before this response runs; only results comes through the
 * constructor.
 */
package ipath.cmds;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.constants.ConnectConstants;
import project.api.data.MultiConnectResults;

public class PacketReconnectRsp extends RspBase implements Runnable
{
    /**
     * run casts this to JFrame for the cursor calls, so any other window type throws
     * ClassCastException.
     */
    public Object parentWindow;
    public int disconnectMode;
    /**
     * Holds the user's answer to the retry question; no, cancel and closed are all stored as
     * CANCEL_OPTION.
     */
    public int prompt;
    public int objIds[];
    public int swiPortMode;
    public MultiConnectResults results;
    public String errorStr;
    
    public PacketReconnectRsp(MultiConnectResults myResults)
    {
        results = myResults;
    }
    
    public void run()
    {
        String msg = null;
        ensureEventThread();
        StringBuffer strBuf = new StringBuffer();
        int errCode = results.getErrorCode();
        
        CursorControl.stopWaitCursor((JFrame)parentWindow);
        
        if (errCode != 0)
        {
            // Display the error
            String[] strErrors = results.getErrors();
            
            // A query error, or one line or none, keeps every line as it is, one per line.
            if ((errCode == ConnectConstants.I_ERR_CONNECT_QUERY) ||
                (strErrors.length <= 1))
            {
                for (int i = 0; i < strErrors.length; i++)
                    strBuf.append(strErrors[i] + "\n");
            }
            else if (strErrors.length == 2)
            {
                // Exactly two lines: both are kept, with a blank line after the last one.
                for (int i = 0; i < strErrors.length-1; i++)
                    strBuf.append(strErrors[i] + "\n");
                strBuf.append(strErrors[strErrors.length-1] + "\n\n");
            }
            else
            {
                // Three or more lines: the buffer first collects all of them.
                for (int i = 0; i < strErrors.length; i++)
                    strBuf.append(strErrors[i] + "\n");
                
                // Except for a plain failure, the full text goes to an error dialog run directly
                // rather than queued, and the buffer is cut to the last line, which becomes the
                // question text. Example: lines a, b and c with a failure-query code show a, b and
                // c in the dialog, then ask with just c.
                if (errCode != ConnectConstants.I_ERR_CONNECT_FAIL)
                {
                	ErrorHandler errHandler = new ErrorHandler("Error during reconnect! See details for more information!", strBuf.toString(), GlobalVar.appMain, false);
                	errHandler.run();
                    strBuf.setLength(0);
                    strBuf.append(strErrors[strErrors.length-1] + "\n");
                }
            }
        }
        
        CursorControl.stopWaitCursor((JFrame)parentWindow);
        GlobalVar.appMain.statusBar2Clear();
        
        // A plain failure queues an error dialog with the whole buffer.
        if (errCode == ConnectConstants.I_ERR_CONNECT_FAIL)
        {
            ErrorHandler errHandler = new ErrorHandler("Error during reconnect! See details for more information!", strBuf.toString(), GlobalVar.appMain, false);
            SwingUtilities.invokeLater(errHandler);
        }
        else if ((errCode == ConnectConstants.I_ERR_CONNECT_QUERY) ||
            (errCode == ConnectConstants.I_ERR_CONNECT_FAIL_QUERY))
        {
            prompt = JOptionPane.showConfirmDialog
                (
                    GlobalVar.packetManagerPanel,
                    strBuf.toString(),
                    "QUESTION",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE
                );
            
            // Any answer but yes is folded into CANCEL_OPTION, which does nothing.
            if ((prompt == JOptionPane.NO_OPTION) ||
                (prompt == JOptionPane.CANCEL_OPTION) ||
                (prompt == JOptionPane.CLOSED_OPTION))
            {
                prompt = JOptionPane.CANCEL_OPTION;
            }
                
            // Yes retries the reconnect with the same object ids and modes, showing a wait cursor
            // and a status message meanwhile.
            if (prompt == JOptionPane.YES_OPTION)
            {
            	CursorControl.startWaitCursor((JFrame)parentWindow);
                msg = "Please wait while reconciling port connectivity....";
                GlobalVar.appMain.statusBar2Write(msg, GlobalImages.workingGif);
                PacketReconnectCmd cmd = new PacketReconnectCmd(parentWindow);
                cmd.Execute(swiPortMode, objIds, disconnectMode);
            }
            else if (prompt == JOptionPane.NO_OPTION)
            {
            	CursorControl.startWaitCursor((JFrame)parentWindow);
                msg = "Please wait while reconciling port connectivity....";
                GlobalVar.appMain.statusBar2Write(msg, GlobalImages.workingGif);
                PacketReconnectCmd cmd = new PacketReconnectCmd(parentWindow);
                cmd.Execute(swiPortMode, objIds, disconnectMode);
            }
            else if (prompt == JOptionPane.CANCEL_OPTION)
                ;
        }
        else if (swiPortMode == 1)
        {
            // Display dialog in parent
            Component parent = (Component)parentWindow;
            
            // Reached for any code other than the three handled above, including success, and only
            // when swiPortMode is 1.
            JOptionPane.showMessageDialog
            (
                parent,
                "Reconcile ports completed successfully!",
                "INFORMATION",
                JOptionPane.INFORMATION_MESSAGE
            );
        }
    }
}
