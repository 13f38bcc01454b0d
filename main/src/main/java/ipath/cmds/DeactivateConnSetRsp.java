package ipath.cmds;

/**
 * <pre>
 * The response class for the Deactivate Connection Set Command call.  The
 * function to handle the generated response is run().
 * </pre>
 */
public class DeactivateConnSetRsp extends RspBase implements Runnable 
{
	public Object parentWindow;
	public String connSetName;
	
	/**
	 * <pre>
	 * Run the response.
	 * </pre>
	 * 
	 */
	public void run() 
	{
		// Only checks that it runs on the event thread; connSetName is set but not read here.
		ensureEventThread();
	}
}
