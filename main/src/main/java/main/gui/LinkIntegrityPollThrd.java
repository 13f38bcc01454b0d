/*
 * Polls link-integrity test results on a background thread and hands each result to the Swing
 * event thread for display. Execute starts the loop, which waits samplingRate seconds, calls
 * LinkIntegrityAPI.PollResults and posts a LinkIntegrityPollRsp through invokeLater. Polling ends
 * when a result reports test state 0, when a poll returns null (an ErrorHandler is then posted
 * with the API error string) or when StopPolling sets the shared volatile flag.
 */
package main.gui;

import ipath.cmds.ErrorHandler;
import ipath.cmds.LinkIntegrityPollRsp;

import javax.swing.SwingUtilities;

import project.api.LinkIntegrityAPI;
import project.api.data.LinkIntegrityPollResults;

public class LinkIntegrityPollThrd {

    public void Execute( final Object parentWindow, final int switchHandle, final int testId, final int samplingRate   )
    {

        // The flag is reset so a poller stopped earlier can be started again. Every thread started
        // from this object shares the same flag, so one StopPolling call ends all of them.
        bStopPolling = false;

        Runnable runCmd = new Runnable ( ) {
            public void run() {

                LinkIntegrityAPI linkIntegrityApi = new LinkIntegrityAPI();
                LinkIntegrityPollResults Results = null;

                // The flag is checked before the poll and again before posting, so a stop
                // requested during the delay or the poll prevents any further update.
                while (!bStopPolling ) {
                    // wait one sampling interval between polls
                    delay(samplingRate);

                    // polling may have been stopped during the delay
                    if( !bStopPolling )
                        Results = linkIntegrityApi.PollResults( switchHandle, testId);

                    if( !bStopPolling )
                    {
                        // update display with results...
                        if( Results != null )
                        {
                            // A new handler is built for each result, so a handler still queued on
                            // the event thread keeps its own Results even after the next poll.
                            rspHandler = new LinkIntegrityPollRsp();
                            rspHandler.parentWindow = parentWindow;
                            rspHandler.Results = Results;

                            SwingUtilities.invokeLater(rspHandler);

                            // test state 0: test finished
                            if( Results.getTestState() == 0)
                                bStopPolling = true;    // stop polling
                        }
                        else // error
                        {
                            // A null result is treated as failure. The API's error text is shown
                            // on the event thread, and polling ends after that single error.
                            ErrorHandler errHandler = new ErrorHandler(linkIntegrityApi.getErrorString());
                            SwingUtilities.invokeLater(errHandler);
                            bStopPolling = true;    // stop polling
                        }
                    }
                }
            }  // end run
        };   // end Runnable

        Thread runThread = new Thread( runCmd );
        runThread.start(); // start polling
    }

    void delay(final int seconds) {
        try {
            // Sleeps one second at a time, so samplingRate 5 waits about 5 s, and 0 or a negative
            // value means no wait. An interrupt abandons the rest of the delay quietly.
            for( int i = 0; i < seconds; ++i )
            Thread.sleep(1000); // one second per unit
        } catch (InterruptedException ignore) {
        }
    }

    public void StopPolling( ) {
        bStopPolling = true;
    }

    private LinkIntegrityPollRsp rspHandler = null;

    /**
     * volatile makes a StopPolling call from another thread visible to the polling loop without
     * locking.
     */
    private volatile boolean bStopPolling = false;
}
