package ipath.cmds;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import project.api.StatisticsApi;
import project.api.data.BaseObject;
import project.api.data.Heading;
import project.api.data.Port;
import project.api.data.Subport;

public class StatisticsDeactivateStatisticsCmd extends CmdBase
{

	/**
	 * closeOnError is passed to the error handler. closeOnSuccess requires the parent to be a
	 * JDialog.
	 */
	public StatisticsDeactivateStatisticsCmd(Object thisRef, boolean closeOnError, boolean closeOnSuccess)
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
				if (statisticsApi.deactivate(hServer, dHeading) != 0)
				{
					ErrorHandler errHandler = new ErrorHandler(statisticsApi.getErrorString(), parent_window, disposeOnError);
					SwingUtilities.invokeLater(errHandler);
				}
				else
				{
					// Cached objects change only after the API call succeeds, and uncached sources
					// are skipped. For a Port the count is decremented and subports 0 and 1 are
					// cleared, so every Port here needs at least two subports.
					for (int i = 0; i < dHeading.length; i++)
					{
						// Turn off the appropriate statistics flags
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
								//there is a count on the port (but not the subports), so subtract
								//from the count (but do not reset the timestamp)
								((Port)sp).decrementStatisticsCount();

									((Port)sp).getSubport(0).clearStatistics();
									((Port)sp).getSubport(1).clearStatistics();
							}

							// With a null panel only the cached object is updated.
							if (null != GlobalVar.packetManagerPanel)
							{
								//make sure that the packet manager gets updated to disable
								//the checkbox for this port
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
