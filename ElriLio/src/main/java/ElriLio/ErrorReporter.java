package ElriLio;

/**
 *  Classes implementing this abstract class are used to handle error incidents.
 *  There is only one reporter registered to ElriLio and the reportIncident
 *  message send to it immediately after ElriLio recognized a new incident.
 *  But it is still possible that while reporting a new incident another one
 *  happens. To catch those additional incidents, the reportIncident:
 *  implementations should use the standard ElriLio mechanism to catch
 *  incidents. 
 *
 *  Client applications should register an instance of their own
 *  subclass of this abstract class to change the reporting behavior.
 *
 */

public abstract class ErrorReporter {
        /**
         *  Called immediately after an incident happend. The given reporter
         *  should confirm this incident, optionally report on this incident or
         *  store it for later reporting, and ensure to nofity the ElriLio
         *  framework once the problem usually causing this incidents is solved.
         */
	abstract public void reportIncident (IncidentInfo i);
	
        /**
         *  Returns the name of the action to take in case the user approves
         *  to report a particular incident. 
         *
         *
         */
	public String getActionName () { return null; }
}
