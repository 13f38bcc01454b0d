package main.gui;

import ipath.cmds.DataPathBoardPollRsp;
import ipath.cmds.ErrorHandler;

import javax.swing.SwingUtilities;

import project.api.DataPathAPI;
import project.api.data.DataPathPollResults;

/**
 * Polls results on a background thread and passes each result to the Swing event thread.
 * StopPolling ends the loop at its next check of the flag.
 */
public class DataPathBoardPollThrd
{
	/*******************************************************************
	 * FUNC :	DataPathBoardPollThrd::Execute
	 * DESC :	Executes the cmd to receive poll results from DataPathAPI.PollResults() method
	 * PARAM :	Object parentWindow - Parent window obj to report results to
	 * PARAM :	int switchHandle - Switch handle of poll request
	 * PARAM : 	int testID - Test identifier of poll request
	 * PARAM :  int samplingRate - Pause time between consecutive poll requests
	 * RTN :	none
	 *******************************************************************/
	public void Execute(Object parentWindow, int switchHandle, int testId, int samplingRate)
	{
		// Reset so the same object can start polling again after a stop.
		bStopPolling = false;

		// Run-able to poll the Results
		Runnable runCmd = new Runnable()
		{
			public void run()
			{
				DataPathAPI dataPathApi = new DataPathAPI();
				DataPathPollResults Results = null;

				while(!bStopPolling)
				{
					// samplingRate is in whole seconds; 5 means five one-second sleeps. Zero or a
					// negative value polls with no pause.
					delay(samplingRate);
					if(!bStopPolling)
						Results = dataPathApi.PollResults(switchHandle, testId);

					// The flag is checked again after the wait and after the poll, so a stop
					// requested in between delivers no further result.
					if(!bStopPolling)
					{

						if(Results != null)
						{
							// A new handler per result means a handler already queued keeps its
							// own Results when the next poll arrives.
							rspHandler = new DataPathBoardPollRsp();
							rspHandler.parentWindow = parentWindow;
							rspHandler.Results = Results;
							SwingUtilities.invokeLater(rspHandler);

							// Test state 0 ends the polling
							if(Results.getTestState() == 0)
								bStopPolling = true;
						}

						else
						{
							// A null result counts as failure: the API error string is shown on
							// the event thread and polling stops.
							ErrorHandler errHandler = new ErrorHandler(dataPathApi.getErrorString());
							SwingUtilities.invokeLater(errHandler);
							bStopPolling = true;
						}
					}

				}

			}
		};


		Thread runThread = new Thread(runCmd);
		runThread.start();
	}


	/*******************************************************************
	 * FUNC :	DataPathBoardPollThrd::delay
	 * DESC :	Delays a specific amount of time
	 * PARAM :	int seconds - Amount of time to pause
	 * RTN :	none
	 *******************************************************************/
	void delay(int seconds)
	{
		try
		{
			// An interrupt ends the wait early and is swallowed, so the loop just polls sooner.
			for (int i = 0; i < seconds; i++)
				Thread.sleep(1000);
		}
		catch (InterruptedException e)
		{
		}
	}

	/*******************************************************************
	 * FUNC :	DataPathBoardPollThrd::StopPolling
	 * DESC :	Signal to stop polling this thread
	 * PARAM :	none
	 * RTN :	none
	 ******************************************************************/
	public void StopPolling()
	{
		bStopPolling = true;
	}

	protected DataPathBoardPollRsp rspHandler = null;
	protected volatile boolean bStopPolling = false;
}
