/*
 * Shows command errors on the event thread and then ends the wait state. The constructor keeps
 * only the text of each CommandError. run picks a dialog by how many texts there are, stops the
 * wait cursor when the parent is a JFrame, JDialog or JComponent, and calls statusBar2Clear on the
 * main window.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.data.CommandError;

public class GeneralCommandRsp extends RspBase implements Runnable {
	public GeneralCommandRsp(Object parent, ArrayList<CommandError> err, String stat)
	{
		parent_window = parent;
		for(CommandError e : err)
		{
			errors.add(e.getErrorText());
		}
		error_statement = stat;
	}
	
	public void run() {
		ensureEventThread();

		// Process any errors
        if (!errors.isEmpty()) { 
        	// One error goes to ErrorHandler alone as a simple dialog. Two or more are joined
        	// under error_statement as detail text.
        	if (errors.size() == 1) {
        		SwingUtilities.invokeLater(new ErrorHandler(errors.get(0), parent_window, false));
        	} else {
        		SwingUtilities.invokeLater(new ErrorHandler(error_statement, errors, parent_window, false));
        	}
        } 

        // Stop wait cursor
		if(parent_window instanceof JFrame)
			CursorControl.stopWaitCursor((JFrame)parent_window);
		else if(parent_window instanceof JDialog)
			CursorControl.stopWaitCursor((JDialog)parent_window);
		else if(parent_window instanceof JComponent)
			CursorControl.stopWaitCursor((JComponent)parent_window);
	    GlobalVar.appMain.statusBar2Clear();
	}
	
	// Data members
	private Object parent_window;	
	private ArrayList<String> errors = new ArrayList<String>();
	private String error_statement = "";
}
