package ipath.cmds;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import main.global.GlobalVar;
import main.gui.CursorControl;

import project.api.data.Port;

/**
 * This runs on the eventThread after the <code>PortConfigPortCmd</code> 
 * work has completed on the background thread.  It is responsible 
 * for actually updating the UI after the work has been done.
 *
*/
public class PortConfigPortRsp extends RspBase implements Runnable
{
	/**
	 * When index equals port.length, the result is shown. Otherwise the next port is confirmed or
	 * the next command is started.
	 */
	public void run()
	{
	//	Verify that this is running on the event thread.
		ensureEventThread();

		// Read up front because the cursor branch below may need it.
		JTree systree = GlobalVar.appMain.getSystemTree();

		if(port.length == index)
		{
		//	Stop showing the processing pointer (hourglass).
			if(parentWindow instanceof JDialog)
			{
				CursorControl.stopWaitCursor((JDialog)parentWindow);
				((JDialog)parentWindow).setDefaultCloseOperation(
													 WindowConstants.
													 DISPOSE_ON_CLOSE);
			}
			else
			{
				CursorControl.stopWaitCursor(systree);
			}

			if(errorCount > 0)
			{
				ErrorHandler errHandler = null;

                // A single error shows errorStr by itself. Several errors show a summary, with
                // errorStr as the details.
                if(errorCount == 1)
                {
                    errHandler = new ErrorHandler(errorStr,
                                                  parentWindow,
                                                  disposeOnError);
                }
                else
                {
                    if (delete)
                    {
                        errHandler = new ErrorHandler(
                            "Error deleting ports! See details for more information!",
                                                      errorStr,
                                                      parentWindow,
                                                      disposeOnError);
                    }
                    else
                    {
                        errHandler = new ErrorHandler(
                            "Error configuring ports! See details for more information!",
                            errorStr,
                            parentWindow,
                            disposeOnError);
                    }
                }

                SwingUtilities.invokeLater(errHandler);
			}

			// The window is closed only when no error was counted.
			if(disposeOnSuccess && errorCount == 0)
			{
				((JDialog)parentWindow).dispose();
			}
		}
		else
		{
			// A previous answer of 0 ("Yes") means each further port is confirmed. Any other
			// prompt goes straight to the next command.
			if(prompt == JOptionPane.OK_OPTION)
			{
				// If every remaining port is answered "No", the loop ends and the result is
				// shown.
				while(index < port.length)
				{
					// This local prompt hides the field, so the field keeps the earlier answer.
					int prompt = 
					   JOptionPane.showOptionDialog(GlobalVar.appMain, 
					 "Are you sure you want to delete port " + 
					  port[index].getObjectName() + "?",
					  "QUESTION", JOptionPane.DEFAULT_OPTION, 
					  JOptionPane.QUESTION_MESSAGE, null, 
					  GlobalVar.yesNoAllValues,
					  GlobalVar.yesNoAllValues[0]);
		
					// 0 = "Yes", 1 = "Yes to All"
					if(prompt == JOptionPane.YES_OPTION || 
					   prompt == JOptionPane.NO_OPTION)
					{
						PortConfigPortCmd cmd = new 
							PortConfigPortCmd(parentWindow, disposeOnError, 
											  disposeOnSuccess);
		
						// The naming fields are null here and become "" in the command. Errors so
						// far are carried forward.
						cmd.Execute(port, delete, index, prompt, errorStr, 
									errorCount, revFields, null, null, null);
						// This response ends here; the command's own response continues the chain.
						return;			            
					}
					else
					if(prompt == 2)
					{
						// "No": skip this port and ask about the next one.
						index++;
					}
					else
					{
					//  If the user cancelled the dialog then stop showing the
					//	processing pointer (hourglass).
						if(parentWindow instanceof JDialog)
						{
							CursorControl.stopWaitCursor((JDialog)parentWindow);
							((JDialog)parentWindow).setDefaultCloseOperation(
												 WindowConstants.DISPOSE_ON_CLOSE);
						}
						else
						{
							CursorControl.stopWaitCursor((JComponent)parentWindow);
						}
						return;
					}
				}
				run();
			}
			else
			{
				PortConfigPortCmd cmd = new PortConfigPortCmd(
							parentWindow, disposeOnError, disposeOnSuccess);

				cmd.Execute(port, delete, index, prompt, errorStr, 
							errorCount, revFields, null, null, null);
			}
		}
	}

//	Data
//	{
	public Port[] port;
	public boolean delete;
	public int index;
	public String errorStr;
	public int errorCount;
	public int prompt;
	public long revFields;
	public Object parentWindow;
	public boolean disposeOnError;
	public boolean disposeOnSuccess;
//	}
}
