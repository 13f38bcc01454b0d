/*
 * Shared state and helpers for commands: the owning window, dispose flags, a sync/async switch,
 * the worker thread and an error list. runCommand runs processCommand either on the caller's
 * thread or on a new worker. startWaitCursor and stopWaitCursor bracket the work through the
 * global wait flag, status bar and owner cursor. disposeOfParent closes a dialog owner based on
 * the collected errors.
 */
package ipath.cmds;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.data.CommandError;

public class CmdBase
{  
	Object parent_window = null;
	boolean disposeOnError = false;
	boolean disposeOnSuccess = false;
	boolean waitForReturn = false;
	int server = 0;
	Thread runThread;

	ArrayList<CommandError> errors = new ArrayList<CommandError>();
	
	public CmdBase() {}

	public CmdBase(boolean wait)
	{
		waitForReturn = wait;
	}
	
	public CmdBase(Object parent, boolean closeOnError, boolean closeOnSuccess, boolean wait)
	{
	    parent_window = parent;
	    disposeOnError = closeOnError;
	    disposeOnSuccess = closeOnSuccess;
		waitForReturn = wait;
	}
	
	public void runCommand()
	{
		// When waitForReturn is true, processCommand runs on the caller's thread and blocks it;
		// otherwise it runs on runThread and this returns at once.
		if( waitForReturn )
		{
			processCommand();
		} else
		{
			Runnable runCmd = new Runnable()
    		{
    			public void run()
    			{
					processCommand();
				}
    		};
		  
    		runThread = new Thread(runCmd);
    		runThread.start();
		}
	}
	
	/**
	 * Empty by default, so runCommand does nothing unless a subclass overrides this.
	 */
	public void processCommand() {}
	
	public void startWaitCursor(String status_string)
	{
		GlobalVar.waitCursor = true;
		GlobalVar.appMain.statusBar2Write(status_string,GlobalImages.workingGif);
		
		// Assign parent component to main window if it is null
		if(parent_window == null) parent_window = GlobalVar.appMain;
		
		// An owner that is not a JFrame, JDialog or JComponent gets no cursor change, though the
		// status bar and wait flag are still set.
		if(parent_window instanceof JFrame)
		{
		  // Start wait cursor
		  CursorControl.startWaitCursor((JFrame)parent_window);
		} else if (parent_window instanceof JDialog)
		{
		  // Start wait cursor
		  CursorControl.startWaitCursor((JDialog)parent_window);
		} else if( parent_window instanceof JComponent )
		{
			// Start wait cursor
			CursorControl.startWaitCursor((JComponent)parent_window);
		}
	}
	
	public void stopWaitCursor()
	{
		if(parent_window instanceof JFrame)
		{
			CursorControl.stopWaitCursor((JFrame)parent_window);
		} else if (parent_window instanceof JDialog)
		{
			CursorControl.stopWaitCursor((JDialog)parent_window);
		} else if( parent_window instanceof JComponent )
		{
			CursorControl.stopWaitCursor((JComponent)parent_window);
		}
		
		// Set status bar back to monitor state
		GlobalVar.appMain.statusBar2Clear();
		if(GlobalVar.listener != null) GlobalVar.listener.restartTimer();
    	GlobalVar.waitCursor = false;	
	}
	
	public void disposeOfParent()
	{
		// Handle disposition of parent if necessary
		if (	(parent_window == null) || (parent_window == GlobalVar.appMain)	)
		{
			// A null or main-window owner is never disposed, whatever the flags say.
			return;
		} 

		// For example, with disposeOnError true, one collected error and a JDialog owner, the
		// dialog is disposed; frames and components are never disposed here.
		if( (disposeOnError == true) && (!errors.isEmpty()) )
		{
			if (parent_window instanceof JDialog) ((JDialog)parent_window).dispose();
		}
		
		if( (disposeOnSuccess == true) && (errors.isEmpty()) )
		{
			if (parent_window instanceof JDialog) ((JDialog)parent_window).dispose();
		}
	}
}
