package ipath.cmds;

import ElriLio.ElriLioDialog;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalImages;
import main.global.GlobalVar;
import main.gui.CursorControl;
import main.gui.FloatablePanel;
import main.gui.HtmlDialog;
import main.gui.StatusBarIconBlinker;
import main.gui.Wizard;

/**
 * Displays iPath error messages being received from the API.  The message information includes the error
 * message and a detail message.  If a dialog is to be dismissed once the condition has been met, pass that dialog object to the class.
 * This class is an event handler for error messages being received from the API.
 * @throws "Not in Event Dispatch Thread" if not being executed on the EDT.
 *
 */
public class ErrorHandler implements Runnable {

  /**
   * Error Handler Class Constructor 
   * @param String
   * Single error message, no details
   */
  public ErrorHandler( String errorText ) {
	errorStr = errorText;
	parent = GlobalVar.appMain;
	close = false;
  }
  
  /**
   * Detail entries are joined with "\n\r" between them and no trailing separator, so ["a","b"]
   * gives "a\n\rb". An empty list gives "", which run() shows as a simple dialog.
   */
  public ErrorHandler( String errorText, ArrayList<String> errorDetails, Object parentWindow, boolean dispose ) {
		String detail = "";
		
		for(String s: errorDetails) {
			if(!detail.isEmpty()) 
				detail+="\n\r";
			
			detail+=s;
		}
		
		errorStr=errorText;
		detailStr=detail;
		parent=parentWindow;
		close=dispose;
  }

  
  /**
   * detailStr keeps its default "", so run() takes the simple-dialog path.
   */
  public ErrorHandler( String errorText, Object parentWindow, boolean dispose ) {
	errorStr = errorText;
	parent = parentWindow;
	close = dispose;
  }
  
  public ErrorHandler( String errorText, String errorDetails, Object parentWindow, boolean dispose ) {
	errorStr = errorText;
	detailStr = errorDetails;
	parent = parentWindow;
	close = dispose;
  }
  
  public ErrorHandler( String errorText, String errorDetails, Object parentWindow, boolean dispose, String titleTxt) {
	errorStr = errorText;
	detailStr = errorDetails;
	parent = parentWindow;
	close = dispose;
	titleText = titleTxt;
  }
  
  
  protected void ensureEventThread( ) {
    if ( SwingUtilities.isEventDispatchThread( ) ) {
      return;
    }
    throw new RuntimeException( "Not in Event Dispatch Thread" );
  }
  
  /**
   * Must run on the event thread. The wait cursor is stopped before any dialog is shown.
   */
  public void run( ) {
	ensureEventThread();
	boolean bServerGone=false;
	
	if (GlobalVar.appMain != null) CursorControl.stopWaitCursor(GlobalVar.appMain);
	

	// Only a non-null empty detailStr gives the simple dialog. A null detail from the
	// String-detail constructors goes to ElriLioDialog.
	if (detailStr != null && detailStr.isEmpty()) {
		// No Detail - Simple Dialog
		if ( parent instanceof Wizard ) {
			JOptionPane.showMessageDialog(((Wizard)parent).getDialog(), errorStr, titleText,JOptionPane.ERROR_MESSAGE);
		} else if (errorStr.contains("<html>")) {
			  // Display an HTML message window
			  HtmlDialog dlg = new HtmlDialog(GlobalVar.appMain,false);
			  dlg.setVisible(true);
			  dlg.setDialogInfo(errorStr,"ERROR");
		} else {
			JOptionPane.showMessageDialog((Component) parent, errorStr, titleText,JOptionPane.ERROR_MESSAGE);
		}
		
	    // Only the simple path checks for this text. It starts the status bar blinker below.
	    if(errorStr.contains("An existing connection was forcibly closed"))
	      bServerGone=true;

	} else {
		// Detail - ElriLioDialog
		if ( parent instanceof FloatablePanel ) {
			// A FloatablePanel is swapped for its window. Any parent that is still not a Window
			// falls back to appMain.
			parent = ((FloatablePanel)parent).getWindow();
		}
		
		if ( !(parent instanceof Window)) { 
			parent = GlobalVar.appMain;
		}
		
		// The default title "Error" selects the error dialog. Any other title from the
		// five-argument constructor shows an info dialog.
		if (titleText.equals("Error")) {
			ElriLioDialog.showErrorDialog((Window) parent, errorStr, detailStr);
		} else {
			ElriLioDialog.showInfoDialog((Window) parent, errorStr, detailStr);
		}
	}

	if(bServerGone) {
		GlobalVar.blinker = new StatusBarIconBlinker();
		GlobalVar.blinker.Execute(GlobalImages.cancelIcon16, "No active connection to the Server!");	
	}

	// close needs parent to be a JDialog at this point, or the cast throws ClassCastException.
	if ( close ) {
		((JDialog) parent).dispose( );
	}
 }
  
  //Data members
  private String detailStr = "";
  private String errorStr ="";
  private Object parent = null;
  private boolean close = false;
  private String titleText = "Error";

}
