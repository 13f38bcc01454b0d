package ElriLio;

/**
 *  One incident as ElriLio shows it and hands it to an ErrorReporter: a
 *  short message for the user, the details behind it (may be empty), whether
 *  it is an error or only information.
 */

public class IncidentInfo {

	public IncidentInfo (String message, String details, boolean error) {
		this.message = (message == null) ? "" : message;
		this.details = (details == null) ? "" : details;
		this.error = error;
	}

	public String getMessage () { return message; }

	public String getDetails () { return details; }

	public boolean isError () { return error; }

	private final String message;
	private final String details;
	private final boolean error;
}
