package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.StatisticsApi;
import project.api.data.BaseObject;
import project.api.data.Heading;
import project.api.data.Port;
import project.api.data.Subport;

public class StatisticsActivateStatisticsCmd extends CmdBase
{
	/**
	 * closeOnError is passed to the error handler. closeOnSuccess requires the parent to be a
	 * JDialog.
	 */
	public StatisticsActivateStatisticsCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess)
	{
		parent_window = thisRef;
		disposeOnError = closeOnError;
		disposeOnSuccess = closeOnSuccess;
	}

	public void Execute(final int hServer, final Heading[] dHeading)
	{
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				StatisticsApi statisticsApi = new StatisticsApi();
				if (statisticsApi.activate(hServer, dHeading) != 0)
				{
					ErrorHandler errHandler = new ErrorHandler(statisticsApi.getErrorString(), parent_window, disposeOnError);
					SwingUtilities.invokeLater(errHandler);
				}
				else
				{
					// Cached objects are updated only after the whole API call succeeds. Headings
					// whose source is not cached are skipped.
					for (int i = 0; i < dHeading.length; i++)
					{
						// Turn on the appropriate statistics flags
						BaseObject sp = GlobalVar.SystemData.getDataObject(dHeading[i].getSourceId(), dHeading[i].getSourceType());
						if (null != sp)
						{
							if (sp instanceof Subport)
							{
								//there is no count for subports, so reset timestamp
								((Subport)sp).clearStatistics();
							}
							else if (sp instanceof Port)
							{
								//there is a count on the port (but not the subports), so add
								//to the count (but do not reset the timestamp)
								((Port)sp).incrementStatisticsCount();
							}

							//make sure that the packet manager gets updated to enable the checkbox for this port
							if (null != GlobalVar.packetManagerPanel)
							{
								// packetManagerPanel can be null, and then only the cached object
								// changes.
								GlobalVar.packetManagerPanel.updateMember(sp);
							}
						}
					}

					// parent_window must be a JDialog when disposeOnSuccess is true.
					if (disposeOnSuccess)
					{
						((JDialog) parent_window).dispose();
					}
				}
			}
		};

		runThread = new Thread(runCmd);
		runThread.start();
	}
}
